package com.brinotia.solvadex.music.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import solvadex.editor.EditorStrings;
import app.util.FontTimeUtil;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.databinding.ActivityVideoGridBinding;
import com.brinotia.solvadex.media.select.MediaListAdapter;
import com.brinotia.solvadex.music.extract.ExtractListActivity;
import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements View.OnClickListener,
        MediaListAdapter.MediaSelectListener {

    public static final String EXTRA_SOURCE_TYPE = EditorStrings.resolveText("");

    public ActivityVideoGridBinding binding;
    public VideoListViewModel viewModel;

    public List<MediaBean> mediaList = new ArrayList<>();
    public int type;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        if (requestCode == 1001) {
            intent.putExtra(EXTRA_SOURCE_TYPE, 0);
        } else if (requestCode == 4001) {
            intent.putExtra(EXTRA_SOURCE_TYPE, 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
        }
    }

    @Override
    public void onMediaSelected(MediaBean bean, boolean select) {
        mediaList.clear();
        mediaList.add(bean);
        binding.videoRecycler.getAdapter().notifyDataSetChanged();
        viewModel.extractAudio(this, bean);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        type = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, 0);
        viewModel = new ViewModelProvider(this).get(VideoListViewModel.class);
        binding = ActivityVideoGridBinding.bind(contentView);
        binding.backImage.setOnClickListener(this);
        FontTimeUtil.setSecondaryFont(binding.titleText);
        binding.videoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        viewModel.videos.observe(this, new Observer<List<MediaBean>>() {
            @Override
            public void onChanged(List<MediaBean> mediaBeans) {
                if (mediaBeans == null || mediaBeans.isEmpty()) {
                    return;
                }
                binding.videoRecycler.setAdapter(new MediaListAdapter(VideoListActivity.this,
                        mediaBeans, mediaList, VideoListActivity.this));
            }
        });
        viewModel.extractResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    if (type == 1) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (type == 0) {
                        ExtractListActivity.start(VideoListActivity.this,
                                5000);
                    }
                }
            }
        });

        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
        viewModel.loadVideos(this);
    }

    @Override
    public int getLayoutId() {
        return 2131492906;
    }
}
