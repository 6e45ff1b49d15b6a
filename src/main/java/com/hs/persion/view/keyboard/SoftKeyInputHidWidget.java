/*
 * Gives the system status bar height in pixels.
 */
package com.hs.persion.view.keyboard;

import android.content.Context;

/**
 * 软键盘相关的尺寸
 */
public class SoftKeyInputHidWidget {

    /**
     * 状态栏高度（像素），系统没有这个尺寸时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
