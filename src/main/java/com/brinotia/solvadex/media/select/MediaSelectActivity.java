package com.brinotia.solvadex.media.select;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solvadex.editor.EditorStrings;
import app.model.project.ClipConfig;
import app.model.project.Project;
import app.util.AppLog;
import app.util.FontTimeUtil;
import app.util.PermissionHelper;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.databinding.ActivityMediaSelectBinding;
import com.brinotia.solvadex.edit.VideoCropActivity;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.repository.AlbumBean;
import com.brinotia.solvadex.repository.AlbumMediaInfo;
import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaSelectActivity extends BaseActivity implements View.OnClickListener, AlbumListAdapter.AlbumSelectListener, MediaListAdapter.MediaSelectListener {

    public static final String EXTRA_MEDIA_LIST = EditorStrings.resolveText("");
    public static final String EXTRA_MEDIA = EditorStrings.resolveText("");
    public int currentTab = 0;
    public ActivityMediaSelectBinding binding;
    public MediaSelectViewModel viewModel;
    public AlbumBean currentAlbum;
    public AlbumMediaInfo albumMediaInfo;
    public boolean panelOpen = false;
    public ArrayList<MediaBean> selectedMedia = new ArrayList<>();
    public int mode = 0;
    public MediaBean replaceTarget;
    public MediaBean pendingMedia = null;

    public static void start(Activity activity, int mode, MediaBean media, ArrayList<MediaBean> mediaList, int delay, int requestCode) {
        Intent intent = new Intent(activity, MediaSelectActivity.class);
        if (media != null) {
            intent.putExtra(EXTRA_MEDIA, media);
        }
        if (mediaList != null && !mediaList.isEmpty()) {
            intent.putExtra(EXTRA_MEDIA_LIST, mediaList);
        }
        intent.putExtra(EditorStrings.resolveText(""), mode);
        intent.putExtra(EditorStrings.resolveText(""), delay);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void setAlbumMediaInfo(AlbumMediaInfo info) {
        this.albumMediaInfo = info;
        refreshMediaList();
    }

    public final void setPendingMedia(MediaBean mediaBean) {
        this.pendingMedia = mediaBean;
        binding.checkImage.setVisibility(View.VISIBLE);
    }

    public final void updateAlbumListVisibility() {
        if (!panelOpen) {
            binding.folderList.setVisibility(View.GONE);
        } else {
            binding.folderList.setVisibility(View.VISIBLE);
        }
    }

    public final void updateToggleView() {
        if (panelOpen) {
            binding.backImage.setVisibility(View.INVISIBLE);
            binding.previewImage.setImageResource(R.drawable.img_arrow_up);
        } else {
            binding.backImage.setVisibility(View.VISIBLE);
            binding.previewImage.setImageResource(R.drawable.img_arrow_down);
        }
    }

    public final void refreshMediaList() {
        if (albumMediaInfo == null) return;
        List<MediaBean> mediaBeans = getMediaForTab(albumMediaInfo);
        if (mediaBeans.isEmpty()) {
            binding.mediaList.setVisibility(View.GONE);
            binding.durationText.setVisibility(View.VISIBLE);
            binding.durationText.setText(getEmptyMessageRes());
            return;
        } else {
            binding.durationText.setVisibility(View.GONE);
            binding.mediaList.setVisibility(View.VISIBLE);
        }
        if (mode == 0) {
            MediaListAdapter adapter = new MediaListAdapter(this, mediaBeans, selectedMedia, this);
            binding.mediaList.setAdapter(adapter);
        } else if (mode == 1) {
            ReplaceMediaListAdapter adapter = new ReplaceMediaListAdapter(this
                    , mediaBeans, selectedMedia, replaceTarget, this);
            binding.mediaList.setAdapter(adapter);
        } else {
            AppendMediaListAdapter adapter = new AppendMediaListAdapter(this, mediaBeans, selectedMedia, this);
            binding.mediaList.setAdapter(adapter);
        }
    }

    public final void updateSelectedCount() {
        int count = selectedMedia.size();
        binding.dateText.setEnabled(count > 0);
        if (count > 0) {
            binding.dateText.setText(String.format(getResources().getString(R.string.select_ok_count), count));
        } else {
            binding.dateText.setText(R.string.select_ok);
        }
    }

    public final void updateDurationInfo() {
        int duration = 0;
        int videoCount = 0;
        int imageCount = 0;
        for (MediaBean mediaBean : selectedMedia) {
            if (mediaBean.getType() == MediaBean.Type.IMAGE) {
                imageCount++;
                duration += 3000;
            } else {
                videoCount++;
                duration += mediaBean.getDuration();
            }
        }
        binding.countText.setText(FontTimeUtil.formatCountSummary(this, videoCount, imageCount));
        binding.nameText.setVisibility(videoCount + imageCount > 0 ? View.VISIBLE : View.GONE);
        binding.nameText.setText(FontTimeUtil.formatDuration(duration));
    }

    public final int getEmptyMessageRes() {
        switch (currentTab) {
            case 0:
                return R.string.select_no_project;
            case 1:
                return R.string.select_no_video;
            default:
                return R.string.select_no_image;
        }
    }

    public final void updateTabs() {
        for (TextView tv : new TextView[]{binding.selectAllText, binding.doneText, binding.sizeText}) {
            if (currentTab == Arrays.asList(binding.selectAllText, binding.doneText, binding.sizeText).indexOf(tv)) {
                tv.setTextColor(getResources().getColor(R.color.theme));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.image_select_on);
            } else {
                tv.setTextColor(getResources().getColor(R.color.editor_text_secondary));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.image_select_off);
            }
        }
        refreshMediaList();
    }

    @Override
    public void onAlbumSelected(AlbumBean album) {
        this.currentAlbum = album;
        binding.folderList.setVisibility(View.GONE);
        loadMediaForAlbum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6001 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            ClipConfig clipConfig = pendingMedia.getConfig();
            int flipMode = data.getIntExtra(EditorStrings.resolveText(""), 0);
            int duration = data.getIntExtra(EditorStrings.resolveText(""), pendingMedia.getDuration());
            clipConfig.setFlipMode(flipMode);
            clipConfig.setColorIndex(duration);
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + flipMode + EditorStrings.resolveText("") + duration);
            intent.putExtra(EXTRA_MEDIA, pendingMedia);
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectAllText) {
            currentTab = 0;
            updateTabs();
        } else if (v.getId() == R.id.doneText) {
            currentTab = 1;
            updateTabs();
        } else if (v.getId() == R.id.sizeText) {
            currentTab = 2;
            updateTabs();
        } else if (v.getId() == R.id.backImage) {
            finish();
        } else if (v.getId() == R.id.checkImage) {
            if (pendingMedia != null) {
                // adding (mode 2) has no clip to replace: the new media keeps its own length
                MediaBean target = mode == 2 ? pendingMedia : replaceTarget;
                if (pendingMedia.getType() == MediaBean.Type.VIDEO) {
                    int duration = target.getPlayDuration();
                    VideoCropActivity.start(this, pendingMedia, duration, getIntent().getIntExtra(EditorStrings.resolveText(""), -1), 6001);
                } else if (pendingMedia.getType() == MediaBean.Type.IMAGE) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_MEDIA, pendingMedia);
                    pendingMedia.getConfig().setColorIndex(target.getPlayDuration());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (v.getId() == R.id.previewImage) {
            panelOpen = !panelOpen;
            updateToggleView();
            updateAlbumListVisibility();
        } else if (v.getId() == R.id.dateText) {
            Project project = new Project();
            for (MediaBean mediaBean : selectedMedia) {
                ClipConfig clipConfig = new ClipConfig();
                clipConfig.setDelayMs(mediaBean.getDuration());
                clipConfig.setBlendMode(mediaBean.getType() == MediaBean.Type.IMAGE ? 1 : 0);
                clipConfig.setPath(mediaBean.getUri());
                clipConfig.setColorIndex(mediaBean.getDuration());
                mediaBean.setConfig(clipConfig);
            }
            project.setMediaList(selectedMedia);
            VideoEditActivity.launch(this, project, -1);
            finish();
        }
    }

    @Override
    public void onMediaSelected(MediaBean media, boolean checked) {
        if (mode == 1 || mode == 2) {
            ClipConfig clipConfig = new ClipConfig();
            clipConfig.setDelayMs(media.getDuration());
            clipConfig.setBlendMode(media.getType() == MediaBean.Type.IMAGE ? 1 : 0);
            clipConfig.setPath(media.getUri());
            clipConfig.setColorIndex(media.getDuration());
            media.setConfig(clipConfig);
            setPendingMedia(media);
        } else {
            for (MediaBean mediaBean : selectedMedia) {
                if (media.getId().equals(mediaBean.getId())) {
                    if (!checked) {
                        selectedMedia.remove(mediaBean);
                        if (binding.albumList.getAdapter() != null) {
                            binding.albumList.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        return;
                    }
                    break;
                }
            }
            if (checked) {
                if (selectedMedia.size() == 20) {
                    Toast.makeText(this, R.string.solvadex_max_media_num_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedMedia.add(media);
            }
            binding.albumList.setAdapter(new SelectedMediaListAdapter(this, selectedMedia, this));
            binding.albumList.scrollToPosition(selectedMedia.size() - 1);
            if (binding.mediaList.getAdapter() != null) {
                binding.mediaList.getAdapter().notifyDataSetChanged();
            }
            updateDurationInfo();
            updateSelectedCount();
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        if (getIntent().hasExtra(EXTRA_MEDIA) && getIntent().getSerializableExtra(EXTRA_MEDIA) instanceof MediaBean) {
            replaceTarget = (MediaBean) getIntent().getSerializableExtra(EXTRA_MEDIA);
        }
        if (getIntent().hasExtra(EXTRA_MEDIA_LIST) && getIntent().getSerializableExtra(EXTRA_MEDIA_LIST) instanceof ArrayList) {
            selectedMedia = (ArrayList<MediaBean>) getIntent().getSerializableExtra(EXTRA_MEDIA_LIST);
        }
        mode = getIntent().getIntExtra(EditorStrings.resolveText(""), 0);
        viewModel = new ViewModelProvider(this).get(MediaSelectViewModel.class);
        binding = ActivityMediaSelectBinding.bind(contentView);
        if (mode == 1 || mode == 2) {
            binding.bottomPanel.setVisibility(View.GONE);
        } else {
            binding.bottomPanel.setVisibility(View.VISIBLE);
        }
        binding.checkImage.setVisibility(View.GONE);
        binding.checkImage.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        FontTimeUtil.setSecondaryFont(binding.folderName);
        binding.previewImage.setOnClickListener(this);
        updateToggleView();
        FontTimeUtil.setSecondaryFont(binding.countText);
        FontTimeUtil.setSecondaryFont(binding.nameText);
        updateDurationInfo();
        FontTimeUtil.setSecondaryFont(binding.durationText);
        FontTimeUtil.setSecondaryFont(binding.dateText);
        binding.dateText.setOnClickListener(this);
        updateSelectedCount();
        FontTimeUtil.setSecondaryFont(binding.selectAllText);
        FontTimeUtil.setSecondaryFont(binding.doneText);
        FontTimeUtil.setSecondaryFont(binding.sizeText);
        binding.selectAllText.setOnClickListener(this);
        binding.doneText.setOnClickListener(this);
        binding.sizeText.setOnClickListener(this);
        updateTabs();
        binding.mediaList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.albumList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.folderList.setLayoutManager(new LinearLayoutManager(this));
        viewModel.albumsLiveData.observe(this, this::onAlbumsLoaded);
        viewModel.mediaInfoLiveData.observe(this, this::setAlbumMediaInfo);
        PermissionHelper.requestPermissions(this, new String[]{EditorStrings.resolveText(""),
                EditorStrings.resolveText("")});
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_select;
    }

    @Override
    public void onPermissionsGranted() {
        viewModel.loadAlbums(this);
    }

    public final List<MediaBean> getMediaForTab(AlbumMediaInfo info) {
        switch (currentTab) {
            case 0:
                // 全部（视频+图片混合）
                List<MediaBean> all = new ArrayList<>(info.getVideos());
                all.addAll(info.getImages());
                java.util.Collections.sort(all, new java.util.Comparator<MediaBean>() {
                    @Override
                    public int compare(MediaBean o1, MediaBean o2) {
                        return Long.valueOf(o2.getModifyTime() - o1.getModifyTime()).intValue();
                    }
                });
                return all;
            case 1:
                // 视频
                return info.getVideos();
            case 2:
                // 图片
                return info.getImages();
            default:
                return new ArrayList<>(0);
        }
    }

    public final void loadMediaForAlbum() {
        if (currentAlbum != null) {
            binding.folderName.setText(currentAlbum.getName());
        }
        viewModel.loadMedia(this, currentAlbum);
        panelOpen = false;
        updateToggleView();
    }

    public void onAlbumsLoaded(List<AlbumBean> albums) {
        if (albums == null || albums.size() == 0) {
            binding.folderName.setText(R.string.no_media);
            return;
        }
        binding.folderList.setAdapter(new AlbumListAdapter(this, albums, this));
        int maxCount = 0;
        AlbumBean maxAlbum = null;
        boolean found = false;
        for (AlbumBean album : albums) {
            if (album.getCount() > maxCount) {
                maxCount = album.getCount();
                maxAlbum = album;
            }
            if (currentAlbum != null && currentAlbum.getId().equals(album.getId())) {
                found = true;
                break;
            }
        }
        if (!found) {
            currentAlbum = maxAlbum;
        }
        loadMediaForAlbum();
    }
}
