/*
 * Extends the AndroidX FileProvider with no added behaviour, under its own class name.
 */
package com.velvania.app.shop.view;

import androidx.core.content.FileProvider;

public class ShopFileProvider extends FileProvider {

}
