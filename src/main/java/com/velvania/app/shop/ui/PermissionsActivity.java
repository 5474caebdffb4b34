/*
 * Runs a one-shot runtime permission prompt on behalf of another activity. The static starter
 * packs the permission names into the Intent and starts this activity for result with request code
 * 10. onCreate either reports success at once or asks the system. onRequestPermissionsResult then
 * folds the per-permission answers into one result code before finishing.
 */
package com.velvania.app.shop.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.velvania.app.shop.utils.PermissionUtils;

/**
 * Requests the runtime permissions it is started with, then finishes. It has no layout. The result
 * code is 0 when all are granted and 1 otherwise; never RESULT_OK, which the callers read as a
 * picked image, and never 2, which sends MainActivity to its home tab.
 */
public class PermissionsActivity extends AppCompatActivity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 10;
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final int PERMISSIONS_GRANTED = 0;
    private static final int PERMISSIONS_DENIED = 1;

    /**
     * The caller matches request code 10 in its own onActivityResult. The varargs become the
     * String array that onCreate reads back under EXTRA_PERMISSIONS.
     */
    public static void startActivityForResult(Activity activity, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // When lacksPermissions returns false, the system dialog is skipped entirely and the
        // answer is reported straight away.
        if (PermissionUtils.getInstance(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            setResult(PERMISSIONS_GRANTED);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = PERMISSIONS_GRANTED;
        // A single non-granted entry makes the whole result 1. With two permissions answered
        // granted and denied, result ends as 1 because later entries never reset it to 0.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = PERMISSIONS_DENIED;
            }
        }
        setResult(result);
        finish();
    }
}
