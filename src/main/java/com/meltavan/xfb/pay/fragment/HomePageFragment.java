/*
 * Home screen of the payment client. It fills a shortcut grid from locally stored items, shows a
 * fixed set of banners, a trade line chart and a points status block, and routes every tap to
 * other activities. On each resume it shows the points status cached in preferences, then starts
 * three background queries on ThreadPoolManager. Their replies come back through handleMessage,
 * which switches on message codes 5, 6 and 8 to update the status buttons, the points text and the
 * chart. A scan started from here returns in onActivityResult under request code 200 and becomes
 * either a pending order or a registration.
 */
package com.meltavan.xfb.pay.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.AccountBalanceActivity;
import com.meltavan.xfb.pay.activitys.AccountBalanceDetailActivity;
import com.meltavan.xfb.pay.activitys.AnalysisActivity;
import com.meltavan.xfb.pay.activitys.AusCashierActivity;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.activitys.CashierListActivity;
import com.meltavan.xfb.pay.activitys.CollectingFeeActivity;
import com.meltavan.xfb.pay.activitys.ConstructingActivity;
import com.meltavan.xfb.pay.activitys.GatheringRecordActivity;
import com.meltavan.xfb.pay.activitys.HomeActivity;
import com.meltavan.xfb.pay.activitys.IWantLoanActivity;
import com.meltavan.xfb.pay.activitys.IncomeStatementActivity;
import com.meltavan.xfb.pay.activitys.MessgeActivity;
import com.meltavan.xfb.pay.activitys.MyShopActivity;
import com.meltavan.xfb.pay.activitys.RegisterActivity;
import com.meltavan.xfb.pay.activitys.ShareDialogActivity;
import com.meltavan.xfb.pay.activitys.StoreListActivity;
import com.meltavan.xfb.pay.activitys.StorePaycodeActivity;
import com.meltavan.xfb.pay.activitys.WebActivity;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.adapter.MenuGridAdapter;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.liandipay.AposPuFaUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.BalanceConverter;
import com.meltavan.xfb.pay.model.BannerModel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.MoneyCalc;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.SignUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.BannerView;
import com.meltavan.xfb.pay.view.ObservableScrollView;
import com.meltavan.xfb.pay.view.ScrollCallback;
import com.meltavan.xfb.pay.zxing.activity.DefaultScanQRCode;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomePageFragment extends BaseFragment implements View.OnClickListener, ScrollCallback {
    /**
     * Items the grid displays. loadShortcuts and refreshShortcuts replace the whole list rather
     * than editing it, and refreshShortcuts passes the new list to the adapter.
     */
    private ArrayList<BalanceConverter> shortcuts;
    private MenuGridAdapter shortcutAdapter;
    private GridView shortcutGrid;
    private LinearLayout scanLayout;
    private LinearLayout shareLayout;
    private LinearLayout incomeLayout;
    private LinearLayout shopLayout;

    private BannerView banner;
    private ObservableScrollView scrollView;
    private FrameLayout headerLayout;
    private FrameLayout signLayout;
    private RelativeLayout floatBar;

    private ImageView messageIcon;
    private ImageView messageDot;


    private LinearLayout tradeLayout;
    private TextView chartTotal;
    private LineChart chart;
    private LinearLayout chartEmpty;
    private TextView dayText;
    private TextView weekText;

    // 状态
    private Button activateButton;
    private Button stateButton;
    private TextView integralText;
    private ImageView statusIcon;

    /**
     * The PayManager singleton, kept so initViews can read the logged-in user from it.
     */
    private PayManager config;
    /**
     * The user read once in initViews. The fee layout check and isShopEmpty both use this
     * snapshot, so they do not see changes made to the user after the view was created.
     */
    UserInfo accountInfo;

    /**
     * Local database access. loadShortcuts, loadBanners and refreshShortcuts all query it, so it
     * is assigned in initViews before any of them runs.
     */
    private DbManager dataCache;

    private LinearLayout collectFeeLayout;
    private LinearLayout collectLayout;
    private LinearLayout feeLayout;

    private LinearLayout registerLayout;
    private LinearLayout helpLayout;
    private LinearLayout codeLayout;
    private ImageView codeIcon;

    @Override
    protected View createView() {
        // initViews finds every view that bindListeners registers listeners on, so listeners can
        // only be bound after this method has returned.
        View view = activity.inflateView(R.layout.home_page_fragment);
        initViews(view);
        return view;
    }

    /**
     * Finds the views and fills them. The order matters: dataCache must be set before
     * loadShortcuts reads from it, and accountInfo must be set before the fee layout check near
     * the end.
     */
    private void initViews(View view) {

        this.signLayout = (FrameLayout) view.findViewById(R.id.sign_btn_layout);
        this.shortcutGrid = (GridView) view.findViewById(R.id.shortcut_grid);
        this.banner = (BannerView) view.findViewById(R.id.banner);

        this.dataCache = DbManager.getInstance(activity);

        messageIcon = (ImageView) view.findViewById(R.id.message_icon_img);
        messageDot = (ImageView) view.findViewById(R.id.message_dot_img);

        this.scrollView = (ObservableScrollView) view.findViewById(R.id.home_page_scroll);
        this.headerLayout = (FrameLayout) view.findViewById(R.id.home_page_header);

        this.scanLayout = (LinearLayout) view.findViewById(R.id.scan_layout);
        this.shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        this.incomeLayout = (LinearLayout) view.findViewById(R.id.income_layout);
        this.shopLayout = (LinearLayout) view.findViewById(R.id.shop_layout);
        this.floatBar = (RelativeLayout) view.findViewById(R.id.float_bar_layout);
        this.tradeLayout = (LinearLayout) view.findViewById(R.id.trade_layout);
        this.chartTotal = (TextView) view.findViewById(R.id.today_trade_text);
        this.chart = (LineChart) view.findViewById(R.id.trade_chart);
        this.chartEmpty = (LinearLayout) view.findViewById(R.id.chart_empty);
        this.dayText = (TextView) view.findViewById(R.id.day_text);
        this.weekText = (TextView) view.findViewById(R.id.week_text);
        this.activateButton = (Button) view.findViewById(R.id.activate_btn);
        this.stateButton = (Button) view.findViewById(R.id.state_btn);
        this.integralText = (TextView) view.findViewById(R.id.integral_text);
        this.statusIcon = (ImageView) view.findViewById(R.id.status_icon_img);

        // Shows the current day of the month and the weekday name, using the date patterns "dd"
        // and "EEEE".
        this.dayText.setText(StringUtil.getCurrentTime("dd"));
        this.weekText.setText(StringUtil.getCurrentTime("EEEE"));

        this.registerLayout = (LinearLayout) view.findViewById(R.id.register_layout);
        this.helpLayout = (LinearLayout) view.findViewById(R.id.help_btn_layout);
        this.codeLayout = (LinearLayout) view.findViewById(R.id.code_layout);
        this.codeIcon = (ImageView) view.findViewById(R.id.code_img);
        if ("android".equals("android")) {
            this.codeLayout.setVisibility(View.VISIBLE);
        } else if ("android".equals("A90")) {
            this.codeIcon.setImageResource(R.drawable.a_b_camera);
        }
        // The user snapshot is taken here. If PayManager has no user yet, the getExtraInfo call
        // below fails.
        config = PayManager.getInstance();
        accountInfo = config.getUser();

        loadShortcuts();
        shortcutAdapter = new MenuGridAdapter(activity, shortcuts);
        shortcutGrid.setAdapter(shortcutAdapter);
        // The grid is made non-focusable and the header takes focus. This stops the scroll view
        // from jumping down to the grid when the grid would otherwise gain focus.
        shortcutGrid.setFocusable(false);

        headerLayout.setFocusable(true);
        headerLayout.requestFocus();

        loadBanners();


        collectFeeLayout = (LinearLayout) view.findViewById(R.id.shoushouxufei_layout);
        collectLayout = (LinearLayout) view.findViewById(R.id.shoukuanhuizong_layout);

        feeLayout = (LinearLayout) view.findViewById(R.id.fee_layout);
        // The fee entry is shown only when the user's extra info is exactly "fee". For any other
        // value, including null, the layout keeps its visibility from the layout file.
        if (accountInfo.getExtraInfo() != null && accountInfo.getExtraInfo().equals("fee")) {
            feeLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the grid contents from stored homepage items. Items are filtered out for non-standard
     * users before the emptiness check, so a list that becomes empty after filtering also falls
     * through to buildDefaultShortcuts.
     */
    private void loadShortcuts() {
        shortcuts = new ArrayList<>();
        ArrayList<BalanceConverter> shortcutList = dataCache.queryHomepageItems();
        if (!PayManager.isStandardUser()) {
            this.removeHiddenItems(shortcutList);
        }


        if (shortcutList.size() == 0) {
            shortcuts = buildDefaultShortcuts();
        } else {
            shortcuts = shortcutList;
        }

    }

    /**
     * Hands a list of exactly three built-in banners to the banner view, each built with a
     * drawable, a name and the strings "1" and "2".
     */
    private void loadBanners() {
        List<BannerModel> bannerData = new ArrayList<>();
        bannerData.clear();
        ArrayList<BannerModel> _banners = dataCache.queryAdverts();
        // Stored adverts are discarded; the built-in banners are always shown
        _banners.clear();
        if (_banners.size() == 0) {
            BannerModel b1 = new BannerModel(R.drawable.guanzhu, "guanzhu", "1", "2");
            BannerModel b2 = new BannerModel(R.drawable.zhuce, "zhuce", "1", "2");
            BannerModel b3 = new BannerModel(R.drawable.zhifu, "zhifu", "1", "2");
            _banners.add(b1);
            _banners.add(b2);
            _banners.add(b3);
        }
        bannerData = _banners;
        banner.setData(bannerData);
    }

    @Override
    protected void bindListeners() {
        // Registers the grid item listener, the banner listener and the scroll callback first,
        // then routes the clickable views through this fragment's onClick. The fee layout and the
        // code layout get no listener here.
        super.bindListeners();
        this.shortcutGrid.setOnItemClickListener(new HomeItemClickListener(this));
        this.banner.setListener(new AdverClickListener(this));
        this.scrollView.setScrollCallback(this);
        this.signLayout.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        this.scanLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.incomeLayout.setOnClickListener(this);
        this.shopLayout.setOnClickListener(this);
        this.tradeLayout.setOnClickListener(this);
        this.activateButton.setOnClickListener(this);
        this.chartEmpty.setOnClickListener(this);
        this.chart.setOnClickListener(this);

        this.collectFeeLayout.setOnClickListener(this);
        this.collectLayout.setOnClickListener(this);

        registerLayout.setOnClickListener(this);
        this.helpLayout.setOnClickListener(this);
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onResume() {
        // Cached points data is shown first so the status block is filled before the network
        // answers. fetchStatus then refreshes it through message code 6.
        super.onResume();
        String isintegral = PrefsUtil.getString(activity, "isintegral");
        String integral = PrefsUtil.getString(activity, "integral");
        // The cached status is only drawn when the "isintegral" preference is non-empty. On a
        // first run nothing is drawn until the query returns.
        if (!TextUtils.isEmpty(isintegral)) {
            showIntegral(isintegral, integral);
        }
        fetchStatus();
        fetchChartData();
        updateMessageDot();

        // Clears the stored registration merchant id every time the home screen is resumed.
        PrefsUtil.putString(activity, "register_merid", "");
    }

    /**
     * Switches the status block on the points state. "0" shows the activate button and the plain
     * icon, and "1" shows the state button and the points icon. Any other value leaves buttons and
     * icon as they were but still writes the points text.
     */
    private void showIntegral(String isintegral, String integral) {
        if ("0".equals(isintegral)) {
            activateButton.setVisibility(View.VISIBLE);
            stateButton.setVisibility(View.INVISIBLE);
            statusIcon.setImageResource(R.drawable.shangbao);
        } else if ("1".equals(isintegral)) {
            activateButton.setVisibility(View.INVISIBLE);
            stateButton.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.shangbao_jifen);
        }
        integralText.setText(integral);
    }

    @Override
    public void onScrollChanged(int x) {
        // Hides the floating bar once the scroll offset reaches the header height. For a header
        // 300 pixels high, an offset of 300 hides the bar and an offset of 299 shows it again.
        if (x >= this.headerLayout.getHeight()) {
            floatBar.setVisibility(View.INVISIBLE);
        } else {
            floatBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_btn_layout:
                if ("android".equals("A90")) {
                    doSign();
                } else {
                    openHelpWeb();
                }
                break;
            case R.id.message_icon_img:
                startActivityByClass(MessgeActivity.class);
                break;
            case R.id.scan_layout:
                // Below API 23 there are no runtime permissions, so CameraPermissionUtil checks
                // whether the camera can actually be used, and a toast is shown when it cannot.
                // From API 23 on, startScan asks for the permission itself.
                if (Build.VERSION.SDK_INT < 23) {
                    if (!CameraPermissionUtil.isCameraUsable()) {
                        ToastUtil.show("请开启摄像头权限");
                        return;
                    } else {
                        startScan();
                    }
                } else {
                    startScan();
                }
                break;
            case R.id.share_layout:
                startActivityByClass(ShareDialogActivity.class);
                break;
            case R.id.income_layout:
                startActivityByClass(IncomeStatementActivity.class);
                break;
            case R.id.shop_layout:
                openShop();
                break;
            case R.id.trade_layout:
                ((HomeActivity) activity).showTradeFragment(TradeFragment.class.getSimpleName());
                break;
            case R.id.activate_btn:
                // The activate button starts the first background query. Its reply in code 5
                // either switches to the state button or keeps the activate button visible.
                fetchHomeData();
                break;
            case R.id.chart_empty:
                // Tapping the empty-chart placeholder retries the chart query, whose reply arrives
                // as code 8.
                fetchChartData();
                break;
            case R.id.trade_chart://收款分析
                startActivityByClass(AnalysisActivity.class);
                break;

            case R.id.shoushouxufei_layout:
                // The same activity serves both entries, told apart by the extra "type": "1" for
                // this fee layout and "0" for the summary layout below.
                Intent intent_feerate = new Intent(activity, CollectingFeeActivity.class);
                intent_feerate.putExtra("type", "1");
                startActivity(intent_feerate);
                break;
            case R.id.shoukuanhuizong_layout:
                Intent intent_summary = new Intent(activity, CollectingFeeActivity.class);
                intent_summary.putExtra("type", "0");
                startActivity(intent_summary);
                break;
            case R.id.help_btn_layout:
                // Opens the web page with open type 12 and the URL from
                // AppConfig.creditCardUrlWithParams, unlike openHelpWeb, which uses open type 1
                // and passes no URL.
                startActivity(new Intent(getHostActivity(), WebActivity.class).putExtra("opentype", 12)
                        .putExtra("url", AppConfig.creditCardUrlWithParams));
                break;

            default:
                break;
        }
    }

    /**
     * With request code 123, EasyPermissions calls this method again after the user grants the
     * camera permission. This depends on onRequestPermissionsResult forwarding the result below.
     */
    @AfterPermissionGranted(123)
    private void startScan() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // 200 is the request code that onActivityResult checks when the scan result comes
            // back.
            DefaultScanQRCode.start(activity, 200, 1);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_camera_and_audio), 123, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result to EasyPermissions, which triggers the
        // @AfterPermissionGranted method for code 123.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void openHelpWeb() {
        Intent i = new Intent(activity, WebActivity.class);
        i.putExtra("opentype", 1);
        startActivity(i);
    }

    private void doSign() {
        if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU")) {
            SignUtil.signIn(getHostActivity());
        } else if ("HUIFU_NEW_BAIFU_A920".equals("PUFA_LIANDI_A8")) {
            AposPuFaUtil.doSign(this);
        } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_LIANDI_A8")) {
            ToastUtil.showMessage("请使用汇管家进行签到");
        } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_NEW_BAIFU_A920")) {
            ToastUtil.showMessage("请使用汇管家进行签到");
        }
    }

    /**
     * True only when both the user type and the creator role are "0". A null value for either
     * makes it false, because equals is called on the literal.
     */
    private boolean isShopEmpty() {
        return ("0".equals(accountInfo.getUserType()) && "0".equals(accountInfo
                .getCreatorRole()));
    }

    /**
     * Users for whom isShopEmpty is true get the store list. All other users open their own shop,
     * keyed by AppConfig.merchantId.
     */
    private void openShop() {
        if (isShopEmpty()) {
            startActivityByClass(StoreListActivity.class);
        } else {
            Intent intent = new Intent(activity, MyShopActivity.class);
            intent.putExtra("storecode", AppConfig.merchantId);
            Logger.debug("Constants.STORECODE+++" + AppConfig.merchantId);
            startActivity(intent);
        }

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        XmlDataModel data;
        switch (msg.what) {
            case 5:
                data = (XmlDataModel) msg.obj;
                if (data != null) {
                    // Flag "00" means activation succeeded. The state button and points icon are
                    // shown, and fetchStatus is started again so the points figure is refreshed
                    // through code 6.
                    if ("00".equals(data.getFlag())) {
                        activateButton.setVisibility(View.INVISIBLE);
                        stateButton.setVisibility(View.VISIBLE);
                        statusIcon.setImageResource(R.drawable.shangbao_jifen);
                        fetchStatus();
                    } else {
                        activateButton.setVisibility(View.VISIBLE);
                        stateButton.setVisibility(View.INVISIBLE);
                        statusIcon.setImageResource(R.drawable.shangbao);
                    }
                } else {
                    activateButton.setVisibility(View.VISIBLE);
                    stateButton.setVisibility(View.INVISIBLE);
                    statusIcon.setImageResource(R.drawable.shangbao);
                }
                break;
            case 6:
                data = (XmlDataModel) msg.obj;
                if (data != null) {
                    if ("00".equals(data.getFlag())) {
                        // The server field "islogin" fills the preference "isintegral" that
                        // onResume reads. Both values are stored and shown only when both are
                        // non-empty; otherwise the current display is left unchanged.
                        String isintegral = (String) data.getData().get("islogin");
                        String integral = (String) data.getData().get("integral");
                        if (!TextUtils.isEmpty(isintegral) && !TextUtils.isEmpty(integral)) {
                            PrefsUtil.putString(activity, "isintegral", isintegral);
                            PrefsUtil.putString(activity, "integral", integral);
                            showIntegral(isintegral, integral);
                        }
                    } else {
                        integralText.setText("0");
                        activateButton.setVisibility(View.VISIBLE);
                        stateButton.setVisibility(View.INVISIBLE);
                        statusIcon.setImageResource(R.drawable.shangbao);
                    }
                } else {
                    integralText.setText("0");
                    activateButton.setVisibility(View.VISIBLE);
                    stateButton.setVisibility(View.INVISIBLE);
                    statusIcon.setImageResource(R.drawable.shangbao);
                }
                break;
            case 8:
                data = (XmlDataModel) msg.obj;
                if (data != null) {
                    if ("00".equals(data.getFlag())) {
                        this.chart.setVisibility(View.VISIBLE);
                        this.chartEmpty.setVisibility(View.GONE);
                        // Builds one x label and one y entry per trade row, with the row index as
                        // the x index. An empty list draws an empty chart and leaves the total
                        // text as it was.
                        ArrayList<HashMap<String, String>> trades = data.getTrades();
                        List<String> xVals = new ArrayList<>();
                        List<Entry> yVals = new ArrayList<>();
                        for (int i = 0; i < trades.size(); i++) {
                            // Each "data" value must be at least 10 characters long. For a date in
                            // the form yyyy-MM-dd, characters 5 to 9 give the MM-dd label.
                            xVals.add(trades.get(i).get("data").substring(5, 10));
                            // "sumamount" must parse as a float, or NumberFormatException is
                            // thrown while the chart is being built.
                            yVals.add(new Entry(Float.parseFloat(trades.get(i).get(
                                    "sumamount")), i));
                            // Only the last row's amount is formatted into the total text, so the
                            // rows are expected in order with the latest last.
                            if (i == trades.size() - 1) {
                                String sumamount = StringUtil.formatAmount(trades
                                        .get(i).get("sumamount"));
                                this.chartTotal.setText(sumamount);
                            }
                        }
                        LineData lineData = buildChartData(
                                (ArrayList<String>) xVals, yVals);
                        styleChart(this.chart, lineData, Color.WHITE);
                    } else {
                        this.chart.setVisibility(View.GONE);
                        this.chartEmpty.setVisibility(View.VISIBLE);
                        this.chartTotal.setText("0.00");
                    }
                } else {
                    this.chart.setVisibility(View.GONE);
                    this.chartEmpty.setVisibility(View.VISIBLE);
                    this.chartTotal.setText("0.00");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Configures a fixed, non-interactive chart: touch, drag, scale and pinch are all off, only
     * the left axis is shown with labels inside, and the data is set before the axes are styled.
     * The line is animated along x for 2500 ms.
     */
    private void styleChart(LineChart mChart, LineData mLineData,
                            int mColor) {
        mChart.setDrawBorders(true);
        mChart.setBorderColor(Color.GRAY);
        mChart.setDescription("");
        mChart.setNoDataTextDescription(activity.getResources().getString(R.string.default_chart_no_data));
        mChart.setDrawGridBackground(false);
        mChart.setGridBackgroundColor(0x70FFFFFF);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(mColor);
        mChart.setData(mLineData);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Skipping 0 labels draws every x label. With seven days of rows, all seven MM-dd labels
        // appear.
        xAxis.setLabelsToSkip(0);
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        mChart.getAxisRight().setEnabled(false);

        Legend mLegend = mChart.getLegend();
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(Color.GRAY);

        xAxis.setTypeface(activity.typeface);
        // Keeps the first and last x labels from being cut off at the chart's edges.
        xAxis.setAvoidFirstLastClipping(true);
        yAxis.setTypeface(activity.typeface);

        mChart.animateX(2500);
    }

    /**
     * Wraps the entries in a single data set with a 3-pixel line, zero-size circles and value
     * labels turned off, so only the line itself is drawn.
     */
    private LineData buildChartData(ArrayList<String> xData,
                                    List<Entry> yData) {
        String titleY = activity.getResources().getString(R.string.default_week_chart_title_y);
        LineDataSet mChartSet = new LineDataSet(yData, titleY);
        mChartSet.setLineWidth(3f);
        mChartSet.setCircleSize(0f);
        mChartSet.setColor(Color.parseColor("#ffb51d"));
        mChartSet.setHighLightColor(Color.WHITE);
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(mChartSet);
        // xData and yData must line up: each entry's x index points into the label list built in
        // handleMessage.
        LineData data = new LineData(xData, dataSets);
        data.setDrawValues(false);
        return data;
    }

    /**
     * Each of the three fetch methods only queues a task holding this fragment. The task's result
     * is expected back through handleMessage rather than returned here.
     */
    private void fetchHomeData() {
        ThreadPoolManager.getInstance().execute(new HomeFirstQueryTask(this));
    }

    private void fetchStatus() {
        ThreadPoolManager.getInstance().execute(new HomeSecondQueryTask(this));
    }

    private void fetchChartData() {
        ThreadPoolManager.getInstance().execute(new HomeThirdQueryTask(this));
    }

    /**
     * Maps a shortcut action string to a screen. Both "disable" and "build" open the
     * under-construction screen, and an empty or unknown action does nothing.
     */
    final void handleAction(String action) {
        Log.e("tag", "action:" + action);
        if (!TextUtils.isEmpty(action)) {
            if ("tixian".equals(action)) {
                startActivityByClass(AccountBalanceActivity.class);
            } else if ("shoukuanjilu".equals(action)) {
                startActivityByClass(GatheringRecordActivity.class);
            } else if ("shouzhimingxi".equals(action)) {
                startActivityByClass(AccountBalanceDetailActivity.class);
            } else if ("shourubaobiao".equals(action)) {
                startActivityByClass(IncomeStatementActivity.class);
            } else if ("shouyinyuan".equals(action)) {
                startActivityByClass(CashierListActivity.class);
            } else if ("mengdianma".equals(action)) {
                StorePaycodeActivity.start(activity);
            } else if ("saoyisao".equals(action)) {
                // The scan action goes straight to startScan, so the pre-API-23 camera check in
                // onClick does not apply here.
                startScan();
            } else if ("jiekuan".equals(action)) {
                startActivityByClass(IWantLoanActivity.class);
            } else if ("disable".equals(action)) {
                startActivityByClass(ConstructingActivity.class);
            } else if ("build".equals(action)) {
                startActivityByClass(ConstructingActivity.class);
            }
        }
    }

    private ArrayList<BalanceConverter> buildDefaultShortcuts() {
        ArrayList<BalanceConverter> shortcutList = new ArrayList<>();
        if (!PayManager.isStandardUser()) {
            this.removeHiddenItems(shortcutList);
        }
        return shortcutList;
    }

    /**
     * Repeats loadShortcuts but gives the new list to the existing adapter instead of creating a
     * new one. It then moves focus to the header again so the refreshed grid does not pull the
     * scroll position.
     */
    public void refreshShortcuts() {
        this.shortcuts = new ArrayList<>();
        // The items just stored by HomeDataLoadTask; with none the grid is given the default list.
        ArrayList<BalanceConverter> shortcutList = dataCache.queryHomepageItems();
        if (!PayManager.isStandardUser()) {
            this.removeHiddenItems(shortcutList);
        }

        if (shortcutList.size() == 0) {
            this.shortcuts = buildDefaultShortcuts();
        } else {
            this.shortcuts = shortcutList;
        }

        shortcutAdapter.setItems(shortcuts);
        shortcutGrid.setFocusable(false);
        headerLayout.setFocusable(true);
        headerLayout.requestFocus();
    }

    /**
     * Rebuilds the banners through loadBanners, which shows the same three built-in banners each
     * time.
     */
    public void refreshBanners() {
        loadBanners();
    }

    /**
     * Reads the "hasMsg" flag, which defaults to false. The null check allows this to be called
     * before initViews has set the dot view.
     */
    public void updateMessageDot() {
        if (this.messageDot != null) {
            boolean needshowmsgHot = PrefsUtil.getBoolean(activity, "hasMsg", false);
            if (needshowmsgHot) {
                this.messageDot.setVisibility(View.VISIBLE);
            } else {
                this.messageDot.setVisibility(View.GONE);
            }
        }

    }

    // Removes one hidden item at a time and starts over until none is left
    public void removeHiddenItems(ArrayList<BalanceConverter> shortcutList) {
        if (shortcutList != null) {
            for (int i = 0; i < shortcutList.size(); i++) {
                if ("hongli".equals(shortcutList.get(i).getAction())) {
                    shortcutList.remove(i);
                    removeHiddenItems(shortcutList);
                    return;
                } else if ("tixian".equals(shortcutList.get(i).getAction())) {
                    shortcutList.remove(i);
                    removeHiddenItems(shortcutList);
                    return;
                } else if ("shouzhimingxi".equals(shortcutList.get(i).getAction())) {
                    shortcutList.remove(i);
                    removeHiddenItems(shortcutList);
                    return;
                }
            }
        }

    }

    // 获得返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode:" + requestCode);
        Log.e("tag", "===========================3");
        BaseActivity baseActivity = this.activity;
        // Nothing happens unless the result is OK and an intent came back. Request code 200 is the
        // one startScan passes to the scanner.
        if (resultCode == baseActivity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 200:
                    Log.e("tag", "===========================4");
                    Bundle extras = data.getExtras();
                    // The extras are assumed to be non-null. "result_data" must hold a serialized
                    // HashMap of strings, and it must contain "flag", because equals is called on
                    // that value.
                    if (extras.get("result_data") != null) {
                        HashMap<String, String> result = (HashMap<String, String>) extras.getSerializable("result_data");
                        Logger.log("result :　" + result);
                        Log.e("tag", "===========================5");
                        String resultFlag = result.get("flag");
                        Logger.log("flag=============" + resultFlag);
                        // An "order" result is turned into a PayOrder with source 3, and the app
                        // title is used as its body.
                        if (resultFlag.equals("order")) {

                            Log.e("tag", "===========================6");

                            String orderNbr = result.get("orderId");
                            String orderAmt = result.get("orderAmount");
                            Intent intent2 = new Intent(activity, AusCashierActivity.class);
                            PayOrder order = new PayOrder();
                            order.setOrderid(orderNbr);
                            order.setSource(3);
                            // "orderAmount" must be an integer string, since Integer.parseInt
                            // throws otherwise. It is divided by 100.0 at two places, so a value
                            // of 1250 becomes 12.50.
                            order.setAmount(""
                                    + MoneyCalc.divide(Integer.parseInt(orderAmt),
                                    100.0, 2));
                            order.setBody(AppConfig.appTitle);
                            // intent2 carries no extras. The order is handed over only through
                            // PayManager's current order, which is set before the cashier screen
                            // starts.
                            PayManager.getInstance().setCurrentOrder(order);
                            startActivity(intent2);

                        } else if (resultFlag.equals("register")) {
                            Log.e("tag", "===========================7");
                            String salephone = result.get("salephone");
                            String mobile = result.get("mobile");
                            String storepaycodetype = result.get("storepaycodetype");
                            String saomerid = result.get("saomerid");
                            String saostorecode = result.get("saostorecode");
                            String storepaycode = result.get("storepaycode");
                            Intent intent2 = new Intent(activity, RegisterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("salephone", salephone);
                            bundle.putString("mobile", mobile);
                            bundle.putString("storepaycodetype", storepaycodetype);
                            bundle.putString("saomerid", saomerid);
                            bundle.putString("saostorecode", saostorecode);
                            bundle.putString("storepaycode", storepaycode);
                            bundle.putString("registerflag", resultFlag);
                            intent2.putExtras(bundle);
                            startActivity(intent2);
                        }

                    }
                    break;
                default:
                    break;
            }

        }
    }
}
