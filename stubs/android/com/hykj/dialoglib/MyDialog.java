/*
 * Stand-in for the dialog library com.hykj.dialoglib, which no registry serves: a dialog with an
 * optional icon (-1 for none), a title, a message and two buttons. 确定 calls sureOnClick and 取消
 * calls cancleOnClick; each closes the dialog first.
 */
package com.hykj.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyDialog extends Dialog {

    public MyDialog(Context context, int icon, String title, String msg, final MyDialogOnClick onClick) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView message = new TextView(context);
        message.setText(msg);
        if (icon != -1) {
            message.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        layout.addView(buttons);
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClick.cancleOnClick(v);
            }
        });
        Button sure = new Button(context);
        sure.setId(android.R.id.button1);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClick.sureOnClick(v);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setContentView(layout);
    }
}
