/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): the
 * confirmed option indexes of the three wheels, and the view the picker was shown from.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
