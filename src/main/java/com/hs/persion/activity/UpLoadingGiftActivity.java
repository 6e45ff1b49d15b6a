/*
 * Screen where an ID card number is typed and photos are picked for upload as a gift record.
 * Picked photos are copied into the cache folder and gathered in mImgFiles, and each pick adds to
 * that list. Upload sends the ID text with every file gathered so far through
 * UserService.recordGift and shows the server's result as a toast.
 */
package com.hs.persion.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hs.persion.R;
import com.hs.persion.common.view.HeadView;
import com.hs.persion.service.impl.UserService;
import com.hs.persion.service.listener.CommonResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 上传礼品
 */

public class UpLoadingGiftActivity extends BaseActivity {
    @BindView(R.id.hv_head)
    HeadView hvHead;
    @BindView(R.id.edt_id_card)
    EditText mIdCard;
    @BindView(R.id.btn_pick)
    Button mPick;
    @BindView(R.id.txt_picked)
    TextView mPicked;
    @BindView(R.id.btn_upload)
    Button mUpload;

    /**
     * Request code that onActivityResult matches to the picker started by the pick button.
     */
    private static final int REQUEST_PICK_IMAGE = 200;
    /**
     * The picked photos, each copied to a file in the cache folder.
     */
    private List<File> mImgFiles = new ArrayList<>();
    /**
     * Created in initView, which BaseActivity runs in onCreate, before any click can arrive.
     */
    private UserService mUserService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_loading_gift;
    }

    @Override
    protected void initView() {
        super.initView();
        mUserService = new UserService(this);
    }

    @Override
    protected void initData() {
        super.initData();
        hvHead.setTitle("上传礼品");
    }

    @OnClick({R.id.btn_pick, R.id.btn_upload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
            case R.id.btn_upload:
                // Sends whatever the field holds, even an empty string, together with every photo
                // picked so far; CommonResultListener already provides the loading indicator and
                // the failure toasts, so only success is handled here.
                mUserService.recordGift(mIdCard.getText().toString(), mImgFiles, new CommonResultListener<String>(this) {
                    @Override
                    public void successHandle(String result) throws JSONException {
                        showToast(result);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result changes nothing.
        if (resultCode != RESULT_OK || requestCode != REQUEST_PICK_IMAGE || data == null) return;
        // Several photos come as clip data, a single one as the data uri.
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // A photo that cannot be read is skipped with a toast, and the remaining photos are still
        // copied.
        for (Uri uri : uris) {
            try {
                mImgFiles.add(copyToCache(uri));
            } catch (IOException e) {
                showToast("读取照片失败");
            }
        }
        // Shows the total held, earlier picks included; for example, picking two photos and then
        // three more shows 5.
        mPicked.setText("已选 " + mImgFiles.size() + " 张照片");
    }

    private File copyToCache(Uri uri) throws IOException {
        // The current list size goes into the name, so photos copied in the same millisecond still
        // get distinct files; for example, three photos at time t become gift_t_0.jpg,
        // gift_t_1.jpg and gift_t_2.jpg.
        File file = new File(getCacheDir(), "gift_" + System.currentTimeMillis() + "_" + mImgFiles.size() + ".jpg");
        // try-with-resources closes both streams even when a read or write throws, and the
        // IOException then reaches onActivityResult.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
