package com.velvania.app.shop.entity;

/**
 * The element type of HomeFragmentInterface.initApplicationAdapter. It carries no data.
 */
public class ApplicationInfo {
}
