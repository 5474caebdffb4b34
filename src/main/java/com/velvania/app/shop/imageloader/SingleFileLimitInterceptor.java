/*
 * Plugs into the image picker as a FileChooseInterceptor that checks file sizes when the picker
 * finishes. It is Parcelable, so the picker can carry it between activities. CREATOR rebuilds a
 * fresh instance because there is nothing to restore.
 */
package com.velvania.app.shop.imageloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcel;

import com.imnjh.imagepicker.FileChooseInterceptor;
import com.imnjh.imagepicker.PickerAction;
import com.velvania.app.shop.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Refuses a picked image larger than 10 MB: a dialog asks for another one and the picker stays
 * open. Cancelling the picker always passes. It has no state, so parcelling writes nothing.
 */
public class SingleFileLimitInterceptor implements FileChooseInterceptor {
    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes; the int product fits before it widens to long.
     */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    public SingleFileLimitInterceptor() {
    }

    @Override
    public boolean onFileChosen(Context context, ArrayList<String> selectedPic, boolean original, int resultCode, PickerAction action) {
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        for (String path : selectedPic) {
            // File.length() returns 0 for a missing or unreadable path, so such an entry passes.
            if (new File(path).length() > MAX_FILE_SIZE) {
                new AlertDialog.Builder(context)
                        .setMessage(R.string.view_image_too_large)
                        .setPositiveButton(R.string.dialog_confirm, null)
                        .show();
                // Stops at the first oversize file: with picks of 2, 12 and 4 MB, the dialog shows
                // once and false keeps the picker open.
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SingleFileLimitInterceptor> CREATOR = new Creator<SingleFileLimitInterceptor>() {
        @Override
        public SingleFileLimitInterceptor createFromParcel(Parcel source) {
            // There are no fields to read, so a new instance matches the one written.
            return new SingleFileLimitInterceptor();
        }

        @Override
        public SingleFileLimitInterceptor[] newArray(int size) {
            return new SingleFileLimitInterceptor[size];
        }
    };
}
