// Stand-in for SImagePicker: opens the picker screen for a result on the calling activity.
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.imnjh.imagepicker.activity.PhotoPickerActivity;

public class SImagePicker {
    private static PickerConfig config;
    private final Activity activity;
    private int maxCount = 1;
    private int rowCount = 4;
    private FileChooseInterceptor interceptor;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** Optional: without it the picker shows plain image views. */
    public static void init(PickerConfig pickerConfig) {
        config = pickerConfig;
    }

    public static PickerConfig getPickerConfig() {
        return config;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Columns of the grid. */
    public SImagePicker rowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    /** No camera tile here: only files already in Pictures are offered. */
    public SImagePicker showCamera(boolean showCamera) {
        return this;
    }

    /** Only plain image selection here, whatever the mode. */
    public SImagePicker pickMode(int mode) {
        return this;
    }

    public SImagePicker fileInterceptor(FileChooseInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(PhotoPickerActivity.EXTRA_ROW_COUNT, rowCount)
                .putExtra(PhotoPickerActivity.EXTRA_FILE_INTERCEPTOR, interceptor);
        activity.startActivityForResult(intent, requestCode);
    }
}
