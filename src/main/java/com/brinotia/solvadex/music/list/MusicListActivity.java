package com.brinotia.solvadex.music.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import solvadex.editor.EditorStrings;
import app.player.MusicPlayer;
import app.model.project.ClipFrame;
import app.net.ProgressCallback;
import app.util.PermissionHelper;
import app.util.StringUtils;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.databinding.ActivityMusicListBinding;
import com.brinotia.solvadex.repository.BaseMusicBean;
import com.brinotia.solvadex.repository.CategoryBean;
import com.brinotia.solvadex.repository.MusicBean;

public class MusicListActivity extends BaseActivity implements View.OnClickListener,
    MusicListAdapter.OnMusicActionListener, MusicPlayer.TrackCompletionListener {

    public static final String EXTRA_CATEGORY = EditorStrings.resolveText("");

    private CategoryBean category;

    private ActivityMusicListBinding binding;

    private MusicListViewModel viewModel;

    public static void start(Activity activity, CategoryBean categoryBean, int requestCode) {
        Intent intent = new Intent(activity, MusicListActivity.class);
        intent.putExtra(EXTRA_CATEGORY, categoryBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        if (!(getIntent().getSerializableExtra(EXTRA_CATEGORY) instanceof CategoryBean)) {
            finish();
            return;
        }
        MusicPlayer.getInstance().setCompletionListener(this);

        viewModel = new ViewModelProvider(this).get(MusicListViewModel.class);
        category = (CategoryBean) getIntent().getSerializableExtra(EXTRA_CATEGORY);
        binding = ActivityMusicListBinding.bind(contentView);
        binding.titleText.setText(category.getCategories_name());
        binding.backImage.setOnClickListener(this);
        binding.songList.setLayoutManager(new LinearLayoutManager(this));
        viewModel.musicListLiveData.observe(this, musicBeans -> {
            binding.songList.setAdapter(new MusicListAdapter(this, musicBeans, this));
        });
        viewModel.loading.observe(this, isLoading -> {
            binding.progressLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        });
        viewModel.message.observe(this, msg -> {
            boolean showMsg = !StringUtils.isBlank(msg);
            binding.emptyView.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        });
        //检查权限
        PermissionHelper.requestPermissions(this, new String[]{
            EditorStrings.resolveText(""),
            EditorStrings.resolveText(""),
            EditorStrings.resolveText(""),
            EditorStrings.resolveText("")});

    }

    @Override
    public void onPermissionsGranted() {
        viewModel.loadMusic(category);
    }

    @Override
    public void onMusicPlay(MusicBean musicBean) {
        viewModel.togglePlay(this, musicBean);
        if (binding.songList.getAdapter() != null) {
            binding.songList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onMusicConfirm(MusicBean musicBean) {
        Intent intent = new Intent();
        intent.putExtra(EditorStrings.resolveText(""), musicBean.getConfig());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMusicDownload(MusicBean musicBean) {
        viewModel.stopPlayback();
        ProgressCallback callback = new ProgressCallback() {
            @Override
            public void onStart() {
                musicBean.setDownloadStatus(MusicBean.DOWNLOAD_STATUS_DOWNLOADING);
                if (binding.songList.getAdapter() != null) {
                    binding.songList.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(long read, long count) {

            }

            @Override
            public void onError(Throwable msg) {
                musicBean.setDownloadStatus(MusicBean.DOWNLOAD_STATUS_DOWNLOAD_FAILED);
                if (binding.songList.getAdapter() != null) {
                    binding.songList.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(String data) {
                musicBean.setPath(data);
                ClipFrame config = musicBean.getConfig();
                config.setPath(data);
                config.setLayerIndex(musicBean.getDuration());
                config.setVolume(musicBean.getDuration());
                config.setStartMs(musicBean.getDuration());
                musicBean.setDownloadStatus(MusicBean.DOWNLOAD_STATUS_DOWNLOADED);
                if (binding.songList.getAdapter() != null) {
                    binding.songList.getAdapter().notifyDataSetChanged();
                }
                viewModel.togglePlay(MusicListActivity.this, musicBean);
            }
        };
        viewModel.downloadMusic(this, musicBean, callback);
    }

    @Override
    public void onTrackCompleted(BaseMusicBean musicBean) {
        if (binding.songList.getAdapter() != null) {
            binding.songList.getAdapter().notifyDataSetChanged();
        }
        viewModel.clearPlayingMusic(musicBean);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backImage) {
            viewModel.releasePlayer();
            finish();
        }
    }
}
