/*
 * Root layout that reports the keyboard opening or closing by comparing its height with the
 * tallest height it has had. It notifies its listener only when that state flips, passing the
 * height it has lost.
 */
package com.hs.persion.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 监听软键盘弹出和收起的根布局：窗口 adjustResize 时，高度比最高时少了四分之一以上即认为键盘弹出
 */
public class KeyboardLayout extends FrameLayout {

    private KeyboardLayoutListener mListener;
    private boolean mIsKeyboardActive = false;
    /**
     * Only ever grows, so it holds the height the layout had with the keyboard closed.
     */
    private int mMaxHeight = 0;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMaxHeight = Math.max(mMaxHeight, h);
        int keyboardHeight = mMaxHeight - h;
        // For example, with a tallest height of 1920 and a new height of 1200, the keyboard height
        // is 720, which is above 480, so the keyboard counts as open; a return to 1920 gives 0 and
        // closed.
        boolean isActive = keyboardHeight > mMaxHeight / 4;
        // Repeated size changes in the same state make no callback.
        if (isActive != mIsKeyboardActive) {
            mIsKeyboardActive = isActive;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(isActive, keyboardHeight);
            }
        }
    }

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
