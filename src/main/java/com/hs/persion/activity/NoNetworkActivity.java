/*
 * Screen shown when there is no network. On resume, and when the reload text is tapped, it checks
 * connectivity. If a GlobalInfo.viewable is registered, it closes itself and asks that viewable to
 * refresh. A tap with no network shows a toast instead. If the network is up but no viewable is
 * set, nothing happens.
 */
package com.hs.persion.activity;

import android.view.View;

import butterknife.OnClick;

import com.hs.persion.R;
import com.hs.persion.base.GlobalInfo;
import com.hs.persion.common.util.Tools;

public class NoNetworkActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_network;
    }

    @OnClick({R.id.tv_reload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                if (Tools.isNetworkAvailable(this)) {
                    if (GlobalInfo.viewable != null) {
                        finish();
                        GlobalInfo.viewable.refresh();
                    }
                } else {
                    showToast("请检查您的网络");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every return to the screen, so restoring the network elsewhere and
        // coming back closes it without a tap.
        if (Tools.isNetworkAvailable(this)) {
            if (GlobalInfo.viewable != null) {
                finish();
                GlobalInfo.viewable.refresh();
            }
        }
    }

}
