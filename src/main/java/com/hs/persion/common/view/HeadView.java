/*
 * Title bar that shows its title as plain text.
 */
package com.hs.persion.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 页面顶部的标题栏，样式见 @style/HeadBar
 */
public class HeadView extends TextView {

    /**
     * Only the XML constructor exists, so the view can be inflated from a layout but not created
     * in code with one argument.
     */
    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
