package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.text.TextUtils;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.TerminalAdapter;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.AircraftInfo;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门店设备列表，每页 10 条，下拉刷新、上拉加载更多
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class DeviceListActivity extends BaseActivity {

	private TitleBar titleBar;

	private XListView listView;

	private TerminalAdapter adapter;

	private ArrayList deviceList = new ArrayList();

	/** 门店编号 */
	String storeCode;

	/** 页码 */
	int pageIndex = 1;

	/** 每页显示多少条 */
	int pageSize = 10;

	/** 是否刷新（第一页） */
	boolean isRefresh = true;

	/** 没有正在进行的加载 */
	boolean isIdle = true;

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);

		switch (msg.what) {
		// 第一页：替换列表
		case 1:
			// When payOrder is null, the current list is left untouched.
			if (payOrder != null) {
				ArrayList items = parseDevices();
				// Clears and refills the same list instance that the adapter holds, so notify sees
				// the change.
				deviceList.clear();
				deviceList.addAll(items);
				adapter.notifyDataSetChanged();
				if (items.size() == 0) {
					ToastUtil.show("暂无设备");
				}
			}
			break;
		// 下一页：追加
		case 2:
			if (payOrder != null) {
				ArrayList items = parseDevices();
				if (items.size() > 0) {
					deviceList.addAll(items);
					adapter.notifyDataSetChanged();
				} else {
					// 没有更多数据时页码退回
					pageIndex--;
					ToastUtil.show("没有更多了");
				}
			}
			break;
		case 18:
			// 加载失败时页码退回
			if (!isRefresh && pageIndex > 1) {
				// Only a failed next page rolls back. A failed first page stays at 1.
				pageIndex--;
			}
			break;
		default:
			break;
		}
	}

	private ArrayList parseDevices() {
		ArrayList items = new ArrayList();
		// Rows that fromMap cannot read are skipped, so a page may show fewer than pageSize items.
		ArrayList<HashMap> rows = payOrder.getTrades();
		if (rows != null) {
			for (HashMap row : rows) {
				AircraftInfo item = AircraftInfo.fromMap(row);
				if (item != null) {
					items.add(item);
				}
			}
		}
		return items;
	}

	@Override
	protected void initView() {
		super.initView();

		setContentView(R.layout.activity_device_list);
		titleBar = (TitleBar) findViewById(R.id.device_list_title_bar);
		listView = (XListView) findViewById(R.id.device_list_view);
		// The adapter keeps deviceList itself, which is why the list is only ever cleared and
		// refilled, never replaced.
		adapter = new TerminalAdapter(this, deviceList);
		listView.setAdapter(adapter);

		storeCode = getIntent().getStringExtra("storecode");
		// 没有传门店编号时查看当前门店
		if (TextUtils.isEmpty(storeCode)) {
			// With no store code passed in, the logged-in merchant's devices are shown.
			storeCode = AppConfig.merchantId;
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setTitle("设备列表");
		titleBar.setBackClickListener(new DeviceListBackClickListener(this));
		listView.setRefreshListener(new DeviceListRefreshListener(this));

		// Each time the page opens it starts again from page 1 as a refresh.
		isRefresh = true;
		pageIndex = 1;
		LoadingDialog.showLoadingWithListener(this, true, new DeviceListCancelListener(this));
		loadDeviceList();
	}

	/**
	 * 加载一页设备；上一次加载未结束时不重复请求
	 */
	final void loadDeviceList() {
		// isIdle is set back to true only by stopLoad. Until stopLoad is called, every later load
		// request is ignored.
		if (!isIdle) {
			return;
		}
		isIdle = false;
		ThreadPoolManager.getInstance().execute(new DeviceListLoadTask(this));
	}

	/**
	 * 结束下拉刷新和加载更多
	 */
	final void stopLoad() {
		isIdle = true;
		// Both are stopped, because either a pull-down or a load-more may have started this load.
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}
