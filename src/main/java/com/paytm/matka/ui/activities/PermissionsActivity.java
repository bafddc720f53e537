/*
 * Takes the user through two runtime permission requests in a fixed order: storage first, then
 * camera. Each button asks the system for one permission, and the answer comes back through
 * onRequestPermissionsResult, which uses the request code to tell the two apart. A storage grant
 * swaps the storage card for the camera card. A camera grant hides both cards and moves on to
 * SplashActivity.
 */
package com.paytm.matka.ui.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;

public class PermissionsActivity extends BaseAppCompactActivity {

    /**
     * Request codes the system returns to onRequestPermissionsResult. They must stay distinct so
     * the switch there can route each answer.
     */
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_PHONE_STORAGE = 103;

    @BindView(R.id.rl_storage_permission)
    RelativeLayout rlStoragePermission;

    @BindView(R.id.rl_camera_permission)
    RelativeLayout rlCameraPermission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        ButterKnife.bind(this);
        // The first-time-login flag is cleared as soon as this screen is created, before either
        // permission has been answered.
        mPermissionPrefManager.putFirstTimeLogin(false);

    }

    @OnClick(R.id.btn_storage_permission)
    public void onStoragePermissionClick() {
        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // The answer arrives later, in onRequestPermissionsResult, under REQUEST_PHONE_STORAGE.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PHONE_STORAGE);
    }

    @OnClick(R.id.btn_camera_permission)
    public void onCameraPermissionClick() {
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        // Passes mActivity as the calling activity, where the storage request passes this. The
        // answer returns under REQUEST_CAMERA.
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_CAMERA:
                // Each request asks for exactly one permission, so only the first entry is read.
                // An empty result array counts as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    rlStoragePermission.setVisibility(View.GONE);
                    rlCameraPermission.setVisibility(View.GONE);
                    startActivityOnTop(SplashActivity.class, true);

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // A denial asks again at once, unless the user chose not to be asked again; then
                    // the card stays. No branch leaves this screen without the grant.
                    requestCameraPermission();
                }
                break;
            case REQUEST_PHONE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    rlStoragePermission.setVisibility(View.GONE);
                    // Storage granted: its card is hidden and the camera card is shown, so camera
                    // can only be requested after storage.
                    rlCameraPermission.setVisibility(View.VISIBLE);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Same rule as the camera case. The request is repeated only while the system
                    // would still show a rationale; otherwise the storage card stays on screen.
                    requestStoragePermission();
                }
                break;
        }
    }

}
