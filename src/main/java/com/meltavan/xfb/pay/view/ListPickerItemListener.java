package com.meltavan.xfb.pay.view;

/**
 * 列表选择框的选项监听，转给{@link ListPickerCallback}
 * 
 */
final class ListPickerItemListener implements OnPickerItemSelectedListener {

	final ListPickerCallback callback;

	ListPickerItemListener(ListPickerCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemSelected(String value, int position, int action) {
		// A null callback is allowed and the selection is then dropped. The action value is passed
		// on as the tag.
		if (callback != null) {
			callback.onItemSelected(value, position, action);
		}
	}
}
