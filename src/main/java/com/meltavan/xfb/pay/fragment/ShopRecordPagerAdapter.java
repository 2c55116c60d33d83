/*
 * Provides NewShopRecordFragment's tab indicator with one text tab per entry in titles. Each
 * page's fragment comes from ShopRecordFragmentFactory by position.
 */
package com.meltavan.xfb.pay.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.StringUtil;
import com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter;

class ShopRecordPagerAdapter extends IndicatorFragmentPagerAdapter {

    final NewShopRecordFragment fragment;

    public ShopRecordPagerAdapter(NewShopRecordFragment fragment,
            FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Only a null convertView is inflated; a view the indicator passes back is reused as a
        // TextView.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.shop_recordtab, container, false);
        }
        TextView textView = (TextView) convertView;
        // The modulo wraps the position onto titles: with 3 titles, position 4 shows titles[1].
        textView.setText(fragment.titles[position % fragment.titles.length]);
        // Width is the measured text width times 1.3, cut to an int, plus 8dp in pixels; a
        // measured 101 px gives 131 plus that padding.
        textView.setWidth((int) (fragment.measureTabWidth(textView) * 1.3f)
                + StringUtil.dipToPx(fragment.activity, 8f));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return ShopRecordFragmentFactory.getFragment(position);
    }

    /**
     * Returning POSITION_NONE makes the ViewPager treat every page as changed on
     * notifyDataSetChanged, so the pages are rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter.POSITION_NONE
        return -2;
    }
}
