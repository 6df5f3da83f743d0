/*
 * Row item for the contrarywind picker. getPickerViewText returns cardNo, so that text is the
 * label shown for the row, while id is carried alongside and not shown. A null cardNo is passed to
 * the picker as is.
 */
package com.brivivel.tools.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class TimeSelectResponseBean implements IPickerViewData {
    int id;
    String cardNo;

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
