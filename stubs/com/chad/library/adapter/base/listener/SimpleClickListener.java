// Stand-in for BaseRecyclerViewAdapterHelper v2.9.x (not served): a RecyclerView item-touch
// listener that turns taps and long presses on a BaseQuickAdapter's items into item clicks, and
// taps on the views a holder registered with addOnClickListener into item-child clicks.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(@NonNull MotionEvent ev) {
                    return dispatch(ev, false);
                }

                @Override
                public void onLongPress(@NonNull MotionEvent ev) {
                    dispatch(ev, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatch(MotionEvent e, boolean longPress) {
        View item = recyclerView.findChildViewUnder(e.getX(), e.getY());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        if (item == null || adapter == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
        // The adapter position is used as is; the library subtracts the header count and also
        // ignores header and footer views.
        int position = holder.getAdapterPosition();
        // The empty view and the load-more footer are no items.
        if (position == RecyclerView.NO_POSITION || position >= adapter.getData().size()) {
            return false;
        }
        if (longPress) {
            // No haptic feedback or pressed state is shown here, unlike the library.
            onItemLongClick(adapter, item, position);
            return true;
        }
        Rect rect = new Rect();
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = item.findViewById(id);
            if (child != null && child.isShown() && child.isEnabled()) {
                child.getDrawingRect(rect);
                recyclerView.offsetDescendantRectToMyCoords(child, rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    onItemChildClick(adapter, child, position);
                    return true;
                }
            }
        }
        onItemClick(adapter, item, position);
        return true;
    }

    public abstract void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    /** Called for no view here: this stand-in registers no long-click child views. */
    public abstract void onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
