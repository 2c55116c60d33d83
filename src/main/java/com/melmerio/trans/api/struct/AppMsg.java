/*
 * Describes an application entry as a fixed binary record and converts it to and from bytes.
 * toBytes writes name through loadTime, then mainEntry and eventEntry as 4 bytes each, then num
 * and reserve, and pads to a multiple of 4. toBean reads the same order back into new arrays of
 * the current lengths. size() sets the buffer length for toBytes, so all three methods must list
 * the same fields in the same order. The constructor fixes the default widths, but the setters may
 * install arrays of other lengths, and that moves every later field.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class AppMsg implements StructInterface {

	private byte[] name;
	private byte[] aID;
	private byte[] version;
	private byte[] provider;
	private byte[] descript;
	private byte[] loadTime;
	/**
	 * This is held as a long but takes 4 bytes in the record; eventEntry is laid out the same way.
	 */
	private long mainEntry;
	private long eventEntry;
	private byte num;
	/**
	 * Its default of 73 bytes brings the default record to exactly 256 bytes.
	 */
	private byte[] reserve;

	public byte[] getName() {
		return name;
	}

	public void setName(byte[] name) {
		this.name = name;
	}

	public byte[] getaID() {
		return aID;
	}

	public void setaID(byte[] aID) {
		this.aID = aID;
	}

	public byte[] getVersion() {
		return version;
	}

	public void setVersion(byte[] version) {
		this.version = version;
	}

	public byte[] getProvider() {
		return provider;
	}

	public void setProvider(byte[] provider) {
		this.provider = provider;
	}

	public byte[] getDescript() {
		return descript;
	}

	public void setDescript(byte[] descript) {
		this.descript = descript;
	}

	public byte[] getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(byte[] loadTime) {
		this.loadTime = loadTime;
	}

	public long getMainEntry() {
		return mainEntry;
	}

	public void setMainEntry(long mainEntry) {
		this.mainEntry = mainEntry;
	}

	public long getEventEntry() {
		return eventEntry;
	}

	public void setEventEntry(long eventEntry) {
		this.eventEntry = eventEntry;
	}

	public byte getNum() {
		return num;
	}

	public void setNum(byte num) {
		this.num = num;
	}

	public byte[] getReserve() {
		return reserve;
	}

	public void setReserve(byte[] reserve) {
		this.reserve = reserve;
	}

	public byte[] toBytes() {
		byte[] result = new byte[size()];
		int offSet = 0;
		ByteUtils.memcpy(result, offSet, name, 0, name.length);
		offSet += name.length;
		ByteUtils.memcpy(result, offSet, aID, 0, aID.length);
		offSet += aID.length;
		ByteUtils.memcpy(result, offSet, version, 0, version.length);
		offSet += version.length;
		ByteUtils.memcpy(result, offSet, provider, 0, provider.length);
		offSet += provider.length;
		ByteUtils.memcpy(result, offSet, descript, 0, descript.length);
		offSet += descript.length;
		ByteUtils.memcpy(result, offSet, loadTime, 0, loadTime.length);
		offSet += loadTime.length;
		byte[] byMainEntry = CommonConvert.longToBytes(mainEntry);
		ByteUtils.memcpy(result, offSet, byMainEntry, 0, byMainEntry.length);
		// The offset steps a fixed 4 whatever length longToBytes returns, which keeps it in line
		// with size() and toBean.
		offSet += 4;
		byte[] byEventEntry = CommonConvert.longToBytes(eventEntry);
		ByteUtils.memcpy(result, offSet, byEventEntry, 0, byEventEntry.length);
		offSet += 4;
		ByteUtils.memcpy(result, offSet, new byte[] { num }, 0, 1);
		offSet += 1;
		ByteUtils.memcpy(result, offSet, reserve, 0, reserve.length);
		offSet += reserve.length;
		// pad to a 4-byte boundary
		if (offSet % 4 != 0) {
			int len = 4 - offSet % 4;
			ByteUtils.memcpy(result, offSet, new byte[len], 0, len);
			offSet += len;
		}
		return result;
	}

	/**
	 * Trace with the defaults: 32 + 16 + 16 + 32 + 64 + 14 = 174 bytes of byte fields, plus 4 + 4
	 * + 1 makes 183, plus 73 reserve makes 256. That is already a multiple of 4, so no padding is
	 * added.
	 */
	public int size() {
		int iLen = 0;
		iLen += name.length;
		iLen += aID.length;
		iLen += version.length;
		iLen += provider.length;
		iLen += descript.length;
		iLen += loadTime.length;
		iLen += 4;
		iLen += 4;
		iLen += 1;
		iLen += reserve.length;
		if (iLen % 4 != 0) {
			iLen += 4 - iLen % 4;
		}
		return iLen;
	}

	/**
	 * Each offset comes from the current array lengths, so the object's arrays must match the
	 * record being read; each array field is replaced by a new array, not overwritten in place.
	 */
	public void toBean(byte[] bean) {
		int offSet = 0;
		byte[] byVal_name = new byte[name.length];
		ByteUtils.memcpy(byVal_name, 0, bean, offSet, byVal_name.length);
		this.name = byVal_name;
		offSet += byVal_name.length;
		byte[] byVal_aID = new byte[aID.length];
		ByteUtils.memcpy(byVal_aID, 0, bean, offSet, byVal_aID.length);
		this.aID = byVal_aID;
		offSet += byVal_aID.length;
		byte[] byVal_version = new byte[version.length];
		ByteUtils.memcpy(byVal_version, 0, bean, offSet, byVal_version.length);
		this.version = byVal_version;
		offSet += byVal_version.length;
		byte[] byVal_provider = new byte[provider.length];
		ByteUtils.memcpy(byVal_provider, 0, bean, offSet, byVal_provider.length);
		this.provider = byVal_provider;
		offSet += byVal_provider.length;
		byte[] byVal_descript = new byte[descript.length];
		ByteUtils.memcpy(byVal_descript, 0, bean, offSet, byVal_descript.length);
		this.descript = byVal_descript;
		offSet += byVal_descript.length;
		byte[] byVal_loadTime = new byte[loadTime.length];
		ByteUtils.memcpy(byVal_loadTime, 0, bean, offSet, byVal_loadTime.length);
		this.loadTime = byVal_loadTime;
		offSet += byVal_loadTime.length;
		byte[] byVal_mainEntry = new byte[4];
		ByteUtils.memcpy(byVal_mainEntry, 0, bean, offSet, byVal_mainEntry.length);
		// The 4 bytes read here are turned into the long by CommonConvert.bytesToLong.
		this.mainEntry = CommonConvert.bytesToLong(byVal_mainEntry);
		offSet += byVal_mainEntry.length;
		byte[] byVal_eventEntry = new byte[4];
		ByteUtils.memcpy(byVal_eventEntry, 0, bean, offSet, byVal_eventEntry.length);
		this.eventEntry = CommonConvert.bytesToLong(byVal_eventEntry);
		offSet += byVal_eventEntry.length;
		byte[] byVal_num = new byte[1];
		ByteUtils.memcpy(byVal_num, 0, bean, offSet, byVal_num.length);
		this.num = byVal_num[0];
		offSet += byVal_num.length;
		byte[] byVal_reserve = new byte[reserve.length];
		ByteUtils.memcpy(byVal_reserve, 0, bean, offSet, byVal_reserve.length);
		this.reserve = byVal_reserve;
		offSet += byVal_reserve.length;
	}

	/**
	 * Sets the default field widths; size(), toBytes and toBean read every array's length, so none
	 * may be null when they run.
	 */
	public AppMsg() {
		this.name = new byte[32];
		this.aID = new byte[16];
		this.version = new byte[16];
		this.provider = new byte[32];
		this.descript = new byte[64];
		this.loadTime = new byte[14];
		this.reserve = new byte[73];
	}
}
