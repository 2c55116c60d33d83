/*
 * Routes a home-screen item tap to an action named by the tapped view's tag.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 主页项目点击
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomePageFragment homeFragment;

	HomeItemClickListener(HomePageFragment argHomePageFragment) {
		this.homeFragment = argHomePageFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The tag must be a String; a null tag passes null on to handleAction.
        String tag = (String) v.getTag();
        homeFragment.handleAction(tag);
    }
}
