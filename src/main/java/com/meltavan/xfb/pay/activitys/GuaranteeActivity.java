/*
 * Collects collateral details, showing either a car fragment or a house fragment in one container,
 * and registers itself with ActivityCollector. initView reads the infotype and userinfoid extras
 * and shows the car fragment first. Tapping the tab row goes through GuaranteeTypeClickListener,
 * and switchTab then shows the fragment and label matching currentTab.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.fragment.CarGuaranteeFragment;
import com.meltavan.xfb.pay.fragment.HouseGuaranteeFragment;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.view.TitleBar;

public class GuaranteeActivity extends BaseActivity {
    private TitleBar titleBar;
    private CarGuaranteeFragment carFragment;
    private HouseGuaranteeFragment houseFragment;
    private String infoType;
    private String userInfoId;
    LinearLayout tabLayout;
    private TextView tabLabel;
    private int initialTab = 1;
    /**
     * 0 selects car and 1 selects house. switchTab ignores any other value.
     */
    int currentTab = 0;


    @Override
    protected void initView() {
        super.initView();
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_guarantee_layout);
        titleBar = (TitleBar) findViewById(R.id.guarantee_std_titlebar);
        titleBar.setTitleText("填写抵押物品资料");
        //初始化头部模块
        tabLayout = (LinearLayout) findViewById(R.id.guarantee_std_tab);
        tabLabel = (TextView) findViewById(R.id.guarantee_tab_label);
        // The fragments must exist before showFragment. The extras must be read before the first
        // showFragment so they go into its arguments.
        createFragments();
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        infoType = getIntent().getExtras().getString("infotype");
        userInfoId = getIntent().getExtras().getString("userinfoid");
        showFragment(CarGuaranteeFragment.class.getSimpleName());
    }

    @Override
    protected void loadData() {
        super.loadData();
        // bindTitleBar is given the title bar found in initView, so initView must run before
        // loadData.
        bindTitleBar(titleBar);
        //切换tab的点击事件
        tabLayout.setOnClickListener(new GuaranteeTypeClickListener(this));
    }

    final void switchTab() {
        switch (currentTab) {
            case 0:
                tabLabel.setText("汽车");
                showFragment(CarGuaranteeFragment.class.getSimpleName());
                break;
            case 1:
                tabLabel.setText("房产");
                showFragment(HouseGuaranteeFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    private void createFragments() {
        carFragment = new CarGuaranteeFragment();
        houseFragment = new HouseGuaranteeFragment();
    }

    /**
     * Builds a new Bundle for each call. Both keys are added only when infoType is non-null, and
     * userinfoid may still be null then. A name matching neither fragment adds nothing.
     */
    private void showFragment(String name) {
        if (CarGuaranteeFragment.class.getSimpleName().equals(name)) {
            Bundle args = new Bundle();
            if (infoType != null) {
                args.putString("infotype", infoType);
                args.putString("userinfoid", userInfoId);
            }
            addFragmentWithArgs(R.id.guarantee_std_content, carFragment, args);
        } else if (HouseGuaranteeFragment.class.getSimpleName().equals(name)) {
            Bundle args = new Bundle();
            if (infoType != null) {
                args.putString("infotype", infoType);
                args.putString("userinfoid", userInfoId);
            }
            addFragmentWithArgs(R.id.guarantee_std_content, houseFragment, args);
        }
    }
}
