/*
 * Callback handing an implementer the ApplicationInfo list to build its adapter from.
 */
package com.velvania.app.shop.ui.ui_interface;

import com.velvania.app.shop.entity.ApplicationInfo;

import java.util.List;

public interface HomeFragmentInterface {
    void initApplicationAdapter(List<ApplicationInfo> applicationInfos);
}
