/*
 * Full-screen guide that shows three page views in a ViewPager. The constructor inflates the
 * banner layout, builds the pages, wraps them in a LoopPagerAdapter and opens page currentIndex.
 * The last page's icon routes clicks through BannerClickListener to the callback set with
 * setGuideClickListener. BannerPageChangeListener and BannerHandler read and write the
 * package-private currentIndex and viewPager fields.
 */
package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.LoopPagerAdapter;

import java.util.ArrayList;

// banner
public class BootView extends FrameLayout {
    private Context mContext;
    private LinearLayout indicatorLayout;
    private LoopPagerAdapter pagerAdapter;
    /**
     * Shared with BannerPageChangeListener, which writes the selected page, and BannerHandler,
     * which increments it. It starts at initialPage, which is 0.
     */
    int currentIndex;
    private int currentPage = 0;
    private int initialPage = 0;
    private ArrayList pageViews;
    /**
     * Read by BannerClickListener at click time, so a callback set after construction still
     * receives clicks.
     */
    ClickCallback bannerClickListener;
    ViewPager viewPager;
    private boolean autoPlay;
    private Handler handler = new BannerHandler(this);

    public BootView(Context paramContext, boolean paramBoolean) {
        super(paramContext);
        currentIndex = initialPage;
        mContext = paramContext;
        autoPlay = paramBoolean;
        initView();
        addPageChangeListener();
    }


    private void initView() {
        inflate(mContext, R.layout.layout_banner, this);

        viewPager = (ViewPager) findViewById(R.id.vp_banner);
        indicatorLayout = (LinearLayout) findViewById(R.id.layout_banner_indicator);
        pageViews = new ArrayList();
        // The pages must be in the list before the adapter is created from it.
        addPageViews();
        pagerAdapter = new LoopPagerAdapter(pageViews, false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Builds three pages from the same item layout, each with its own background. Only the third
     * page shows the icon and wires its click.
     */
    private void addPageViews() {
        View bootItem;
        ImageView bootIcon;

        bootItem = inflate(mContext, R.layout.item_boot_view, null);
        bootIcon = (ImageView) bootItem.findViewById(R.id.iv_boot);
        bootIcon.setVisibility(GONE);
        bootItem.setBackgroundResource(R.drawable.boot1);
        pageViews.add(bootItem);

        bootItem = inflate(mContext, R.layout.item_boot_view, null);
        bootIcon = (ImageView) bootItem.findViewById(R.id.iv_boot);
        bootIcon.setVisibility(GONE);
        bootItem.setBackgroundResource(R.drawable.boot2);
        pageViews.add(bootItem);

        bootItem = inflate(mContext, R.layout.item_boot_view, null);
        bootIcon = (ImageView) bootItem.findViewById(R.id.iv_boot);
        bootItem.setBackgroundResource(R.drawable.boot3);
        bootIcon.setVisibility(VISIBLE);
        bootIcon.setOnClickListener(new BannerClickListener(this));
        pageViews.add(bootItem);
    }

    private void addPageChangeListener() {
        // Runs after initView, because viewPager is only assigned there.
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

    public void setGuideClickListener(ClickCallback listener) {
        bannerClickListener = listener;
    }
}
