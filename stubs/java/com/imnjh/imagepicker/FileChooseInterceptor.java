// Stand-in for SImagePicker's FileChooseInterceptor: checks the chosen files before the picker returns them.
package com.imnjh.imagepicker;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;

public interface FileChooseInterceptor extends Parcelable {
    /**
     * @return true when the interceptor takes over: it then calls action.proceedResultAndFinish itself,
     * or not at all to keep the picker open; false lets the picker return the files
     */
    boolean onFileChosen(Context context, ArrayList<String> selected, boolean original, int resultCode, PickerAction action);
}
