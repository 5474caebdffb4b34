/*
 * Static helper that selects a spinner entry by its displayed text.
 */
package com.velvania.app.shop.utils;

import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * Spinner helpers.
 */
public class SpinnerUtils {

    /**
     * Selects the first item whose text equals value; nothing happens for null or no match. The
     * spinner's onItemSelected fires in either case: Spinner itself does not fire it for the item
     * already selected, so that case calls the listener directly.
     */
    public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        if (value == null || adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matching uses each item's toString, so adapters of custom objects match on that
            // text.
            if (value.equals(adapter.getItem(i).toString())) {
                AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
                // Example: item 2 is already selected and matches. setSelection(2) would not
                // notify, so the listener is called here with the current view and item id.
                // Without a listener, setSelection runs and changes nothing.
                if (spinner.getSelectedItemPosition() == i && listener != null) {
                    listener.onItemSelected(spinner, spinner.getSelectedView(), i, adapter.getItemId(i));
                } else {
                    spinner.setSelection(i);
                }
                return;
            }
        }
    }
}
