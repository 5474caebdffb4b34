// Stand-in for SImagePicker's PickerAction: the picker finishing with a selection.
package com.imnjh.imagepicker;

import java.util.ArrayList;

public interface PickerAction {
    void proceedResultAndFinish(ArrayList<String> selected, boolean original, int resultCode);
}
