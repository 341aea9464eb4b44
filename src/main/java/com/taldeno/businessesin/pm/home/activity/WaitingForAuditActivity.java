package com.taldeno.businessesin.pm.home.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;

/**
 * Plays the video of a customer's need (extra "video_url", from the need page).
 */
public class WaitingForAuditActivity extends BaseActivity {

    protected VideoView mVideoView;
    protected TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("视频");
        mVideoView = findViewById(R.id.video_view);
        mTvTitle = findViewById(R.id.tv_video_title);
        mVideoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void initData() {
        play(getIntent().getStringExtra("video_url"));
    }

    protected void play(String url) {
        if (TextUtils.isEmpty(url)) return;
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
