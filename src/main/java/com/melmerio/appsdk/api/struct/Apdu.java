package com.melmerio.appsdk.api.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One APDU exchange with a card: the command sent (Command, Lc, DataIn, Le) and the response the
 * service writes back into the same object (LenOut, DataOut, SWA, SWB).
 */
public class Apdu implements Parcelable {

	/**
	 * Default sizes only; readFromParcel replaces the arrays with whatever lengths were written.
	 */
	public byte[] Command = new byte[4];
	public short Lc;
	public byte[] DataIn = new byte[512];
	public short Le;
	public short LenOut;
	public byte[] DataOut = new byte[512];
	public byte SWA;
	public byte SWB;

	public Apdu() {
	}

	protected Apdu(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(Command);
		// Short fields travel as ints and are cast back on read, so the write and read order must
		// stay identical.
		dest.writeInt(Lc);
		dest.writeByteArray(DataIn);
		dest.writeInt(Le);
		dest.writeInt(LenOut);
		dest.writeByteArray(DataOut);
		dest.writeByte(SWA);
		dest.writeByte(SWB);
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them.
	 */
	public void readFromParcel(Parcel in) {
		Command = in.createByteArray();
		// The cast is exact for values that came from a short.
		Lc = (short) in.readInt();
		DataIn = in.createByteArray();
		Le = (short) in.readInt();
		LenOut = (short) in.readInt();
		DataOut = in.createByteArray();
		SWA = in.readByte();
		SWB = in.readByte();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Apdu> CREATOR = new Creator<Apdu>() {
		@Override
		public Apdu createFromParcel(Parcel in) {
			return new Apdu(in);
		}

		@Override
		public Apdu[] newArray(int size) {
			return new Apdu[size];
		}
	};
}
