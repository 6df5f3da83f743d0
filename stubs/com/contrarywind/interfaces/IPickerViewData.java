/*
 * Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview, not served here): the
 * text an option shows in a WheelView.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
