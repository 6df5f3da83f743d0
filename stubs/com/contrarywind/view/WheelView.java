/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served here): a
 * vertical wheel of options; dragging scrolls it and it settles on the option nearest the centre,
 * which is the current item.
 */
package com.contrarywind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private List<?> items = new ArrayList<>();
    private int itemsVisibleCount = 7;
    private float offset;
    private float lastY;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(16 * sp);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#FFA8A8A8"));
        centerPaint.setTextSize(18 * sp);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#FF2A2A2A"));
        linePaint.setColor(Color.parseColor("#FFD5D5D5"));
    }

    public void setItems(List<?> items) {
        this.items = items == null ? new ArrayList<>() : items;
        offset = 0;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = Math.max(3, count | 1);
        requestLayout();
    }

    public void setCurrentItem(int index) {
        offset = Math.max(0, Math.min(items.size() - 1, index)) * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        if (items.isEmpty()) return 0;
        return Math.max(0, Math.min(items.size() - 1, Math.round(offset / itemHeight())));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * 2.2f;
    }

    private String textOf(Object item) {
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ih = itemHeight();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - ih / 2, getWidth(), center - ih / 2, linePaint);
        canvas.drawLine(0, center + ih / 2, getWidth(), center + ih / 2, linePaint);
        int current = getCurrentItem();
        for (int i = 0; i < items.size(); i++) {
            float y = center + i * ih - offset;
            if (y < -ih || y > getHeight() + ih) continue;
            Paint p = i == current ? centerPaint : textPaint;
            canvas.drawText(textOf(items.get(i)), getWidth() / 2f, y - (p.descent() + p.ascent()) / 2, p);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging stops at the first and last item: this stub never wraps round, where
                // the library's wheel can be made cyclic with setCyclic, and lifting the finger
                // gives no fling.
                offset = Math.max(0, Math.min((items.size() - 1) * itemHeight(), offset + lastY - event.getY()));
                invalidate();
                break;
            default:
                setCurrentItem(getCurrentItem());
                // The listener runs at once on every lift or cancel, even when the item did not
                // change, and a tap does not move to the tapped row; the library posts the
                // selection after the wheel settles and scrolls a tapped row to the centre.
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
                break;
        }
        lastY = event.getY();
        return true;
    }
}
