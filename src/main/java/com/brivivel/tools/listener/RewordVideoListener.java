package com.brivivel.tools.listener;

/**
 * The reward video view's close button.
 */
public interface RewordVideoListener {

    void onClickClose(boolean close);
}
