/*
 * Holds one process-wide, in-memory list of FunctionIconItem objects behind a lazily created
 * singleton from get(). setIconItems replaces the list's contents in place, getIconItems hands
 * back that same list object, and clear empties it; each of these locks on the class object.
 */
package com.hyphenate.agora;

import java.util.ArrayList;
import java.util.List;

public class FunctionUtils {

    private static FunctionUtils sFunctionUtils;

    private List<FunctionIconItem> mIconItems = new ArrayList<>();

    private FunctionUtils() {

    }

    public static  FunctionUtils get(){
        if (sFunctionUtils == null){
            sFunctionUtils = new FunctionUtils();
        }
        return sFunctionUtils;
    }

    /**
     * Copies the given items into the existing list rather than keeping a reference to the
     * caller's list.
     */
    public void setIconItems(List<FunctionIconItem> iconItems) {
        synchronized (FunctionUtils.class){
            if (mIconItems != null){
                mIconItems.clear();
                mIconItems.addAll(iconItems);
            }
        }
    }

    public List<FunctionIconItem> getIconItems(){
        synchronized (FunctionUtils.class){
            if (mIconItems == null){
                mIconItems = new ArrayList<>();
            }
        }
        return mIconItems;
    }

    public void clear(){
        synchronized (FunctionUtils.class){
            mIconItems.clear();
        }
    }

}
