// Stand-in for SImagePicker's picker screen: a grid of the jpg/jpeg/png files in the device's Pictures folder.
package com.imnjh.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.imnjh.imagepicker.FileChooseInterceptor;
import com.imnjh.imagepicker.ImageLoader;
import com.imnjh.imagepicker.PickerAction;
import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PhotoPickerActivity extends Activity implements PickerAction {
    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";
    public static final String EXTRA_RESULT_ORIGINAL = "EXTRA_RESULT_ORIGINAL";
    public static final String EXTRA_MAX_COUNT = "EXTRA_MAX_COUNT";
    public static final String EXTRA_ROW_COUNT = "EXTRA_ROW_COUNT";
    public static final String EXTRA_FILE_INTERCEPTOR = "EXTRA_FILE_INTERCEPTOR";

    private final ArrayList<String> selected = new ArrayList<>();
    private File[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png)"));
        images = files == null ? new File[0] : files;
        Arrays.sort(images);
        PickerConfig config = SImagePicker.getPickerConfig();
        ImageLoader loader = config == null ? null : config.getImageLoader();
        int columns = Math.max(1, getIntent().getIntExtra(EXTRA_ROW_COUNT, 4));
        int size = getResources().getDisplayMetrics().widthPixels / columns;

        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(size / 8, 24, 0, 24);
        title.setText(images.length == 0 ? "没有找到图片" : "选择图片");
        if (config != null) {
            title.setBackgroundColor(config.getToolbarColor());
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(columns);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public Object getItem(int position) {
                return images[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = (ImageView) convertView;
                if (view == null) {
                    view = loader == null ? new ImageView(PhotoPickerActivity.this) : loader.createImageView(PhotoPickerActivity.this);
                    view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                File image = images[position];
                if (loader == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 8;
                    view.setImageBitmap(BitmapFactory.decodeFile(image.getPath(), options));
                } else {
                    loader.bindImage(view, Uri.fromFile(image), size, size);
                }
                view.setAlpha(selected.contains(image.getAbsolutePath()) ? 0.5f : 1f);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> choose(images[position].getAbsolutePath(), view));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(grid);
        setContentView(root);
    }

    /** Toggles the image; once maxCount are chosen they go back to the caller unless an interceptor refuses them. */
    private void choose(String path, View view) {
        if (!selected.remove(path)) {
            selected.add(path);
        }
        view.setAlpha(selected.contains(path) ? 0.5f : 1f);
        if (selected.size() < getIntent().getIntExtra(EXTRA_MAX_COUNT, 1)) {
            return;
        }
        FileChooseInterceptor interceptor = getIntent().getParcelableExtra(EXTRA_FILE_INTERCEPTOR);
        ArrayList<String> result = new ArrayList<>(selected);
        if (interceptor == null || interceptor.onFileChosen(this, result, false, RESULT_OK, this)) {
            proceedResultAndFinish(result, false, RESULT_OK);
        }
    }

    @Override
    public void proceedResultAndFinish(ArrayList<String> selected, boolean original, int resultCode) {
        setResult(resultCode, new Intent()
                .putStringArrayListExtra(EXTRA_RESULT_SELECTION, selected)
                .putExtra(EXTRA_RESULT_ORIGINAL, original));
        finish();
    }
}
