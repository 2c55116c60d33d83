package com.daldelin.nypos.pay.thirdpay.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters of a call to the payment app: app id, signature and the request data (JSON).
 */
public class ThirdParam implements Parcelable {

	private String app_id;
	private String signature;
	private String data;

	public ThirdParam() {
	}

	/**
	 * Fields are read in the order writeToParcel writes them. A new field must go at the same
	 * position in both methods.
	 */
	protected ThirdParam(Parcel in) {
		app_id = in.readString();
		signature = in.readString();
		data = in.readString();
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(app_id);
		dest.writeString(signature);
		dest.writeString(data);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no content flags.
		return 0;
	}

	public static final Creator<ThirdParam> CREATOR = new Creator<ThirdParam>() {
		@Override
		public ThirdParam createFromParcel(Parcel in) {
			return new ThirdParam(in);
		}

		@Override
		public ThirdParam[] newArray(int size) {
			return new ThirdParam[size];
		}
	};
}
