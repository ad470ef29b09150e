/*
 * Holds the display state of one calendar cell: its date, text and background colours, a selected
 * flag, and a spot flag with its own colour. The objects are plain holders and do no checking, so
 * any int is kept as given.
 */
package com.mivilia.home.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 类描述: 日历控件
 */

public class CalendarDay implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still be read after changes that leave
     * the fields compatible.
     */
    private static final long serialVersionUID = 1174439646514439946L;

    /**
     * The Date is stored and returned as the same object, so changing it outside also changes this
     * cell.
     */
    private Date mDate;
    private int mTextColor;
    private int mTextBackColor;
    /**
     * Only the six-argument constructor or setmSpotColo sets this; otherwise it stays 0.
     */
    private int mSpotColo;
    private boolean isSelect = false;
    private boolean isSpot = false;

    public CalendarDay() {
    }

    /**
     * The spot colour is left at 0 here even when isSpot is true.
     */
    public CalendarDay(Date date, int mTextColor, int mTextBackColor, boolean isSelect, boolean isSpot) {
        this.mDate = date;
        this.mTextColor = mTextColor;
        this.mTextBackColor = mTextBackColor;
        this.isSelect = isSelect;
        this.isSpot = isSpot;
    }

    public CalendarDay(Date date, int mTextColor, int mTextBackColor, boolean isSelect, boolean isSpot, int spotColo) {
        this.mDate = date;
        this.mTextColor = mTextColor;
        this.mTextBackColor = mTextBackColor;
        this.isSelect = isSelect;
        this.isSpot = isSpot;
        this.mSpotColo = spotColo;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public int getTextBackColor() {
        return mTextBackColor;
    }

    public void setTextBackColor(int textBackColor) {
        this.mTextBackColor = textBackColor;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSpot() {
        return isSpot;
    }

    public void setSpot(boolean isSpot) {
        this.isSpot = isSpot;
    }

    public int getmSpotColo() {
        return mSpotColo;
    }

    public void setmSpotColo(int mSpotColo) {
        this.mSpotColo = mSpotColo;
    }

}
