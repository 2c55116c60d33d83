/*
 * Lazily loads data when a fragment is shown: each setUserVisibleHint call records the visibility
 * in visible and calls onVisible, which runs loadData, or onInvisible, which does nothing unless
 * overridden.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public abstract class LazyLoadFragment extends BaseFragment {

    protected boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    /*
     * Fragment可见时加载数据
     */
    protected void onVisible() {
        loadData();
    }

    /*
     * Fragment不可见时调用
     */
    protected void onInvisible() {
    }

    /*
     * 可见时加载数据
     */
    protected abstract void loadData();
}
