/*
 * Picker option that pairs an int id with the text cardNo; both fields are public and can also be
 * set through the constructor or setters.
 */
package com.android.mvideo.tools.bean;

import pickerview.IPickerViewData;

public class TimeSelectResponseBean implements IPickerViewData {
    public int id;
    public String cardNo;

    public TimeSelectResponseBean() {
    }

    public TimeSelectResponseBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getId() {
        return id;
    }

    /**
     * The picker shows cardNo as the row label; id is only carried along for the caller.
     */
    @Override
    public String getPickerViewText() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }


    public void setId(int id) {
        this.id = id;
    }
}
