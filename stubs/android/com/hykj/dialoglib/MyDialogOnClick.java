/*
 * Stand-in for the dialog library com.hykj.dialoglib, which no registry serves: the two button
 * callbacks of MyDialog.
 */
package com.hykj.dialoglib;

import android.view.View;

public interface MyDialogOnClick {
    void sureOnClick(View v);

    void cancleOnClick(View v);
}
