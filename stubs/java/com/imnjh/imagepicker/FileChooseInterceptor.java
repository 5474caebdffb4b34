// Stand-in for SImagePicker's FileChooseInterceptor: checks the chosen files before the picker returns them.
package com.imnjh.imagepicker;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;

public interface FileChooseInterceptor extends Parcelable {
    /**
     * @return true lets the picker return the files; false keeps the picker open
     */
    boolean onFileChosen(Context context, ArrayList<String> selected, boolean original, int resultCode, PickerAction action);
}
