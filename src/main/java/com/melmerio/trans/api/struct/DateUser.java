package com.melmerio.trans.api.struct;

/**
 * Date: year (2 bytes), month, day and day of week (1 byte each).
 */
public class DateUser {
    /**
     * SetTime_Api writes year as four digits and month and day as two.
     */
    private short year; //年
    /**
     * A byte holds up to 127, enough for any month or day.
     */
    private byte mon; //月
    private byte day; //日
    private byte dow; //星期

    public DateUser() {
    }

    public short getYear() {
        return year;
    }

    public void setYear(short year) {
        this.year = year;
    }

    public byte getMon() {
        return mon;
    }

    public void setMon(byte mon) {
        this.mon = mon;
    }

    public byte getDay() {
        return day;
    }

    public void setDay(byte day) {
        this.day = day;
    }

    public byte getDow() {
        return dow;
    }

    public void setDow(byte dow) {
        this.dow = dow;
    }
}
