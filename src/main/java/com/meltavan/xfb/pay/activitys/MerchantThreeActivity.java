/*
 * Loads a merchant tree in the background and shows it as expandable groups of third-level
 * merchants under a pinned group header. initView calls loadMerchants, which shows a loading
 * dialog and runs LoadTreeTask on the default executor. A message with code 200 carries the parsed
 * XmlDataModel to showMerchants. showMerchants fills two parallel lists through buildLists and
 * installs a new adapter over them. The activity supplies the pinned header view through getView
 * and attachView, and through interceptTouch it decides when the StickyLayout may take touches.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.MerchantDataSource;
import com.meltavan.xfb.pay.adapter.MerchantExpandableAdapter;
import com.meltavan.xfb.pay.api.ResponseData;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.MerchantGroup;
import com.meltavan.xfb.pay.model.ThirdLevelMerchant;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.PinnedHeaderExpandableListView;
import com.meltavan.xfb.pay.view.StickyLayout;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.TouchInterceptor;
import com.meltavan.xfb.pay.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantThreeActivity extends BaseActivity implements ViewProvider, TouchInterceptor {
    private StickyLayout stickyLayout;
    PinnedHeaderExpandableListView expandableListView;
    private View footerView;
    MerchantExpandableAdapter adapter;
    private TitleBar titleBar;
    int merchantPage = 1;
    /**
     * Passed to each new adapter together with the group total read from the response.
     */
    int merchantPageSize = 10;
    private int replyPage = 1;
    int replyPageSize = 10;
    private ArrayList merchants;
    private ArrayList replyLists;
    /**
     * Created once with this activity and handed to every adapter that showMerchants builds, so
     * item requests from any reload go through the same loader.
     */
    private MerchantDataSource itemListener = new MenuDataLoader(this);

    @Override
    protected void handleCustomMessage(Message msg) {
        super.handleCustomMessage(msg);

        switch (msg.what) {
            // Code 200 is the only one handled here, and its obj must be an XmlDataModel. Any
            // other code gets only the base-class handling.
            case 200:
                showMerchants((XmlDataModel) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_merchant3);
        titleBar = (TitleBar) findViewById(R.id.merchant_three_title_bar);
        titleBar.setTitleText(getString(R.string.text_three_level_merchant));
        expandableListView = (PinnedHeaderExpandableListView) findViewById(R.id
                .activity_home_sub_expandablelistview2);
        stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);

        // Inflated once with no parent so the same view can be added and removed repeatedly by
        // showFooter and hideFooter.
        footerView = LayoutInflater.from(this).inflate(R.layout.query_history_item_more, null);

        loadMerchants();
        // The header is not sticky, and interceptTouch decides, touch by touch, whether the layout
        // takes the gesture.
        stickyLayout.setHeaderSticky(false);
        stickyLayout.setTouchInterceptor(this);
    }

    private void loadMerchants() {
        LoadingDialog.showLoading(this);
        LoadTreeTask task = new LoadTreeTask(this);
        ThreadPoolManager.getDefaultExecutor().execute(task);
    }

    private void showMerchants(XmlDataModel result) {
        // A null result leaves the current lists and adapter untouched.
        if (result == null) {
            return;
        }

        // "totalnumber" must be present as a numeric string. Integer.parseInt throws on null or
        // non-digits, and that exception is not caught here.
        int groupTotal = Integer.parseInt((String) result.getData().get("totalnumber"));
        ArrayList data = result.getResponseItems();
        // When the response has no items, merchants and replyLists keep their previous values,
        // which are null before the first successful load, and are still passed to the new
        // adapter.
        if (data != null) {
            // Fresh lists on every load, so a reload replaces the earlier groups instead of
            // appending to them.
            replyLists = new ArrayList();
            merchants = new ArrayList();
            buildLists(data, merchants, replyLists);
        }

        // A new adapter is built on each call rather than updating the old one. The pinned-header
        // provider and the expand listener are attached again below.
        adapter = new MerchantExpandableAdapter(this, merchants, replyLists, merchantPageSize, groupTotal);
        adapter.setDataSource(itemListener);
        expandableListView.setAdapter(adapter);
        expandableListView.setHeaderViewProvider(this);

        expandableListView.setOnGroupExpandListener(new ExclusiveGroupExpandListener(this));
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds one MerchantGroup per response item and one list to replyLists, holding the children of
     * every entry whose "threereplyList" is a List, or an empty list when the item has no list
     * map, so group index and reply-list index match. An exception ends the loop, and entries
     * added before it stay.
     */
    final void buildLists(ArrayList data, ArrayList merchants, ArrayList replyLists) {
        try {
            for (int i = 0; i < data.size(); i++) {
                ResponseData groups = (ResponseData) data.get(i);
                MerchantGroup merchantGroup = new MerchantGroup();
                merchantGroup.setMerchantName((String) groups.getMap().get("subcname"));
                // A missing or non-numeric "submeridtotal" throws here and stops the whole loop,
                // leaving only the groups built so far.
                merchantGroup.setChildMerchantTotal(Integer.parseInt((String) groups.getMap().get(
                        "submeridtotal")));
                merchantGroup.setMerchantId((String) groups.getMap().get("submerid"));
                merchants.add(merchantGroup);

                ArrayList groupData = ((ResponseData) data.get(i)).getListMap();
                if (groupData != null) {
                    ArrayList childOfGroup = new ArrayList();
                    for (int j = 0; j < groupData.size(); j++) {
                        HashMap childItem = (HashMap) groupData.get(j);
                        // Entries without a list under "threereplyList" add no children.
                        if (childItem.get("threereplyList") != null
                                && (childItem.get("threereplyList") instanceof List)) {
                            ArrayList groupValues = (ArrayList)((HashMap)groupData.get(j)).get("threereplyList");

                            for (int k = 0; k < groupValues.size(); k++) {
                                HashMap merchantItem = (HashMap) groupValues.get(k);
                                ThirdLevelMerchant childMerchant = new ThirdLevelMerchant();
                                // Each child carries its parent group's id, not an id of its own
                                // from the response.
                                childMerchant.setMerchantId(merchantGroup.getMerchantId());
                                childMerchant.setMerchantName((String) merchantItem.get("threesubcname"));
                                childMerchant.setMerchantPhone((String) merchantItem.get("threemobile"));
                                childMerchant.setRegisterDate((String) merchantItem.get("threeadddate"));
                                childOfGroup.add(childMerchant);
                            }
                        }
                    }
                    // Exactly one child list is added per group, even when no entry held children,
                    // so adapter index i finds group i's children at replyLists index i.
                    replyLists.add(childOfGroup);
                } else {
                    replyLists.add(new ArrayList());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        bindTitleBar(titleBar);
    }

    public void showFooter() {
        if (expandableListView != null) {
            // Removing first keeps the footer from being attached twice when showFooter is called
            // repeatedly.
            hideFooter();
            expandableListView.addFooterView(footerView);
        }
    }

    public void hideFooter() {
        if (expandableListView != null) {
            expandableListView.removeFooterView(footerView);
        }
    }

    @Override
    public boolean interceptTouch(MotionEvent event) {
        // Returns true only when the list is scrolled fully to the top. For example, after
        // scrolling 5px the first row's top is -5, so the result is false and the list keeps the
        // gesture.
        if (expandableListView.getFirstVisiblePosition() == 0) {
            View view = expandableListView.getChildAt(0);
            if (view != null && view.getTop() >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView() {
        // A new header view is inflated on each call. It gets AbsListView layout params because
        // the pinned-header list lays it out like a list row.
        ViewGroup merchantViewContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_merchant_title, null);
        merchantViewContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return merchantViewContainer;
    }

    @Override
    public void attachView(View view, int i) {
        // A negative index leaves the header view as it was. Otherwise the adapter group at that
        // index fills the name and the child count.
        if (i >= 0) {
            MerchantGroup group = adapter.getGroupAt(i);
            TextView title = (TextView) view.findViewById(R.id.third_level_merchant_name);
            TextView detail = (TextView) view.findViewById(R.id.third_level_merchant_summary);

            title.setText(group.getMerchantName());
            // The child count is shown with the "个" counter suffix, e.g. 12 becomes "12个".
            detail.setText(group.getChildMerchantTotal() + "个");
        }
    }
}
