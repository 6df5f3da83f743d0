/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served here): up to three wheels of
 * options in the custom layout (the first three WheelViews found in it, left to right);
 * returnData reports their current indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final List<WheelView> wheels = new ArrayList<>();

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener optionsSelectListener, boolean isDialog,
                             boolean outSideCancelable, int itemVisibleCount) {
        super(context);
        this.optionsSelectListener = optionsSelectListener;
        this.isDialog = isDialog;
        this.outSideCancelable = outSideCancelable;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        findWheels(contentView);
        for (WheelView wheel : wheels) wheel.setItemsVisibleCount(itemVisibleCount);
        if (customListener != null) customListener.customLayout(contentView);
    }

    private void findWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) findWheels(group.getChildAt(i));
        }
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /**
     * Three independent option lists; a null list hides its wheel.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < wheels.size() && i < 3; i++) {
            wheels.get(i).setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            wheels.get(i).setItems(lists[i]);
        }
    }

    public void setSelectOptions(int option1) {
        if (!wheels.isEmpty()) wheels.get(0).setCurrentItem(option1);
    }

    public void returnData() {
        if (optionsSelectListener == null) return;
        int[] options = new int[3];
        for (int i = 0; i < wheels.size() && i < 3; i++) options[i] = wheels.get(i).getCurrentItem();
        optionsSelectListener.onOptionsSelect(options[0], options[1], options[2], clickView);
    }
}
