/*
 * Holds an outgoing command as a fixed binary layout and carries it through an Android Parcel as
 * one byte array. toBytes writes Command, Lc, DataIn, Le and EnableCancel in order and zero-pads
 * to a multiple of 4, and toBean reads them back in the same order using the current array
 * lengths. writeToParcel sends toBytes(), and CREATOR rebuilds the object by filling a buffer
 * sized from a fresh instance and passing it to toBean.
 */
package com.melmerio.trans.api.struct;

import android.os.Parcel;
import android.os.Parcelable;

import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class ApduSend implements Parcelable {

	public byte[] Command;
	public short Lc;
	public byte[] DataIn;
	public short Le;
	public byte EnableCancel;

	public byte[] getCommand() {
		return Command;
	}

	public void setCommand(byte[] command) {
		Command = command;
	}

	public short getLc() {
		return Lc;
	}

	public void setLc(short lc) {
		Lc = lc;
	}

	public byte[] getDataIn() {
		return DataIn;
	}

	public void setDataIn(byte[] dataIn) {
		DataIn = dataIn;
	}

	public short getLe() {
		return Le;
	}

	public void setLe(short le) {
		Le = le;
	}

	public byte getEnableCancel() {
		return EnableCancel;
	}

	public void setEnableCancel(byte enableCancel) {
		EnableCancel = enableCancel;
	}

	public byte[] toBytes() {
		byte[] result = new byte[size()];
		int offSet = 0;
		ByteUtils.memcpy(result, offSet, Command, 0, Command.length);
		offSet += Command.length;
		byte[] byLc = CommonConvert.shortToBytes(Lc);
		ByteUtils.memcpy(result, offSet, byLc, 0, byLc.length);
		// The offset steps a fixed 2 for Lc, matching size(); Le below is handled the same way.
		offSet += 2;
		ByteUtils.memcpy(result, offSet, DataIn, 0, DataIn.length);
		offSet += DataIn.length;
		byte[] byLe = CommonConvert.shortToBytes(Le);
		ByteUtils.memcpy(result, offSet, byLe, 0, byLe.length);
		offSet += 2;
		ByteUtils.memcpy(result, offSet, new byte[] { EnableCancel }, 0, 1);
		offSet += 1;
		// pad to a 4-byte boundary
		if (offSet % 4 != 0) {
			int len = 4 - offSet % 4;
			ByteUtils.memcpy(result, offSet, new byte[len], 0, len);
			offSet += len;
		}
		return result;
	}

	/**
	 * Worked example with the defaults: 4 + 2 + 300 + 2 + 1 = 309, and 309 % 4 = 1, so 3 bytes are
	 * added, giving 312.
	 */
	public int size() {
		int iLen = 0;
		iLen += Command.length;
		iLen += 2;
		iLen += DataIn.length;
		iLen += 2;
		iLen += 1;
		if (iLen % 4 != 0) {
			iLen += 4 - iLen % 4;
		}
		return iLen;
	}

	/**
	 * The field offsets come from the current Command and DataIn lengths, so those must match the
	 * layout that produced bean; both arrays are replaced by new ones of the same length.
	 */
	public void toBean(byte[] bean) {
		int offSet = 0;
		byte[] byVal_Command = new byte[Command.length];
		ByteUtils.memcpy(byVal_Command, 0, bean, offSet, byVal_Command.length);
		this.Command = byVal_Command;
		offSet += byVal_Command.length;
		byte[] byVal_Lc = new byte[2];
		ByteUtils.memcpy(byVal_Lc, 0, bean, offSet, byVal_Lc.length);
		this.Lc = CommonConvert.bytesToShort(byVal_Lc);
		offSet += byVal_Lc.length;
		byte[] byVal_DataIn = new byte[DataIn.length];
		ByteUtils.memcpy(byVal_DataIn, 0, bean, offSet, byVal_DataIn.length);
		this.DataIn = byVal_DataIn;
		offSet += byVal_DataIn.length;
		byte[] byVal_Le = new byte[2];
		ByteUtils.memcpy(byVal_Le, 0, bean, offSet, byVal_Le.length);
		this.Le = CommonConvert.bytesToShort(byVal_Le);
		offSet += byVal_Le.length;
		byte[] byVal_EnableCancel = new byte[1];
		ByteUtils.memcpy(byVal_EnableCancel, 0, bean, offSet, byVal_EnableCancel.length);
		this.EnableCancel = byVal_EnableCancel[0];
		offSet += byVal_EnableCancel.length;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Sets the default 4-byte Command and 300-byte DataIn; size(), toBytes and toBean read both
	 * lengths, so neither array may be null.
	 */
	public ApduSend() {
		Command = new byte[4];
		DataIn = new byte[300];
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeByteArray(toBytes());

	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		// The buffer is sized from a new instance's defaults (312 bytes), so the sender must also
		// keep the 4-byte Command and 300-byte DataIn for this read to match what writeToParcel
		// wrote.
		public ApduSend createFromParcel(Parcel in) {
			ApduSend result = new ApduSend();
			byte[] byRePacket = new byte[result.size()];
			in.readByteArray(byRePacket);
			result.toBean(byRePacket);
			return result;
		}

		public ApduSend[] newArray(int size) {
			return new ApduSend[size];
		}
	};
}
