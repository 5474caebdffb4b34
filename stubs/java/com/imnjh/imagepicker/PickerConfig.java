// Stand-in for SImagePicker's PickerConfig: the image loader and title bar colour of the picker.
package com.imnjh.imagepicker;

import android.content.Context;

public class PickerConfig {
    private final ImageLoader imageLoader;
    private final int toolbarColor;

    private PickerConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        toolbarColor = builder.toolbarColor;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private int toolbarColor;

        public Builder setAppContext(Context context) {
            // The context is dropped in this stub, whereas SImagePicker's builder keeps it in the
            // config.
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setToolbaseColor(int color) {
            toolbarColor = color;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
