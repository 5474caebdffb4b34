/*
 * Plays a video whose path or URL arrives in the video_url intent extra, with a MediaController
 * for play, pause and seek, and closes when the close image is tapped. Nothing plays when the
 * extra is missing or empty.
 */
package com.velvania.app.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ui.BaseAppCompatActivity;

public class VideoViewActivity extends BaseAppCompatActivity {
    private static final String TAG = "VideoViewActivity";

    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.path_tv)
    TextView path_tv;
    MediaController mMediaController;//MediaController可以调动播放窗体的控件  比如暂停 开始 卡屏 等等
    /**
     * Static, so the path is shared by every instance of this activity; each init overwrites it.
     */
    private static String mMP4Path;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_video_layout);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        super.init();

        mMP4Path = getIntent().getStringExtra("video_url");
        mMediaController = new MediaController(this);

        // With a path, playback starts from the beginning at once; the path label gets the text
        // but stays hidden.
        if (!TextUtils.isEmpty(mMP4Path)) {
            video_view.setVideoPath(mMP4Path);
            video_view.setMediaController(mMediaController);
            video_view.seekTo(0);
            video_view.requestFocus();
            video_view.start();
            path_tv.setText(mMP4Path);
            path_tv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.img_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }
}
