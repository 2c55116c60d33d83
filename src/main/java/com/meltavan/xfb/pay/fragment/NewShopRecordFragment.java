/*
 * Sets up a tabbed page of shop records. createView inflates the layout and connects a scrolling
 * tab indicator to a ViewPager through IndicatorViewPager. That pager's adapter,
 * ShopRecordPagerAdapter, is given this fragment and the child fragment manager. loadData is
 * empty, so all setup happens in createView.
 */
package com.meltavan.xfb.pay.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class NewShopRecordFragment extends LazyLoadFragment {
    private View view;
    LayoutInflater inflater;
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private com.shizhefei.view.indicator.IndicatorViewPager indicatorPager;
    String[] titles = {"全部","待付款","待发货","已发货","已完成","已关闭"};

    @Override
    protected View createView() {
        view = activity.inflateView(R.layout.new_shop_record);
        inflater = LayoutInflater.from(activity);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        indicatorView = (ScrollIndicatorView) view.findViewById(R.id.indicator);

        setupIndicator();

        return view;
    }

    @Override
    protected void loadData() {

    }


    /**
     * 标签文字的实际宽度（像素）
     */
    int measureTabWidth(TextView textView) {
        // Uses Paint.measureText, which gives the text's advance width, so the result can differ
        // from the bounds-based width in measureTextWidth.
        return (int) textView.getPaint().measureText(textView.getText().toString());
    }

    public void setupIndicator() {
        // The selected tab is drawn in #2196F3 at 1.3 times the size (15.6 against 12), and the
        // others in gray at 12. The bar under the tabs uses the same blue with a height of 4.
        indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(Color.parseColor("#2196F3"), Color.GRAY).setSize(12 * 1.3f, 12));
        indicatorView.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(activity, Color.parseColor("#2196F3"), 4));
        // Keeps two pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(2);
        // 3.这是一个ViewPager进行简单适配组合的Parent类indicatorViewPager,一个indicator对应一个ViewPager
        indicatorPager = new com.shizhefei.view.indicator.IndicatorViewPager(indicatorView, viewPager);
        // 4.设置适配器，构造参数为FragmentManager类型
        indicatorPager.setAdapter(new ShopRecordPagerAdapter(this,getChildFragmentManager()));
    }

    /**
     * Adds bounds.left to the bounds width so that any left offset of the glyphs is counted. A
     * null view gives 0.
     */
    private int measureTextWidth(TextView textView) {
        if (textView != null) {
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            TextPaint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.width() + bounds.left;
            return width;
        }
        return 0;
    }
}
