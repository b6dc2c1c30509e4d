package com.brinotia.solvadex.music.extract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solvadex.editor.EditorStrings;
import app.util.FontTimeUtil;
import app.util.PermissionHelper;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.music.video.VideoListActivity;
import com.brinotia.solvadex.repository.ExtractMusicBean;

import java.util.List;

public class ExtractListActivity extends BaseActivity implements View.OnClickListener,
    ExtractMusicListAdapter.ExtractMusicListener {

  private RecyclerView recyclerView;
  private ExtractMusicViewModel viewModel;

  public static void start(Activity context, int requestCode) {
    Intent intent = new Intent(context, ExtractListActivity.class);
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  public int getLayoutId() {
    return 2131492895;
  }

  @Override
  public void onInitViews() {
    super.onInitViews();
    viewModel = new ViewModelProvider(this).get(ExtractMusicViewModel.class);
    TextView title = findViewById(androidx.loader.R.id.title);
    FontTimeUtil.setSecondaryFont(title);
    findViewById(R.id.back_button).setOnClickListener(this);
    final TextView actionButton = findViewById(R.id.action_button);
    actionButton.setOnClickListener(this);
    FontTimeUtil.setPrimaryFont(actionButton);
    final TextView secondaryButton = findViewById(R.id.secondary_action_button);
    FontTimeUtil.setPrimaryFont(secondaryButton);
    secondaryButton.setOnClickListener(this);
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    final TextView emptyView = findViewById(R.id.txt_empty);
    FontTimeUtil.setSecondaryFont(emptyView);
    viewModel.musicList.observe(this, new Observer<List<ExtractMusicBean>>() {
      @Override
      public void onChanged(List<ExtractMusicBean> musicList) {
        if (musicList != null && !musicList.isEmpty()) {
          actionButton.setVisibility(View.VISIBLE);
          secondaryButton.setVisibility(View.GONE);
          recyclerView.setVisibility(View.VISIBLE);
          emptyView.setVisibility(View.GONE);
          recyclerView.setAdapter(new ExtractMusicListAdapter(ExtractListActivity.this, musicList,
              ExtractListActivity.this));
        } else {
          actionButton.setVisibility(View.GONE);
          secondaryButton.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
          emptyView.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    PermissionHelper.requestPermissions(this, new String[]{
        EditorStrings.resolveText(""),
        EditorStrings.resolveText(
                "")
        , EditorStrings.resolveText(
        "")
    });
  }

  @Override
  public void onPermissionsGranted() {
    viewModel.loadMusic();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.back_button) {
      finish();
    } else if (v.getId() == R.id.action_button || v.getId() == R.id.secondary_action_button) {
      VideoListActivity.start(this, 4001);
    }
  }

  @Override
  public void onPlayToggle(ExtractMusicBean bean) {
    viewModel.togglePlay(this, bean);

    if (recyclerView.getAdapter() != null) {
      recyclerView.getAdapter().notifyDataSetChanged();
    }
  }

  @Override
  public void onMusicPicked(ExtractMusicBean bean) {
    Intent intent = new Intent();
    intent.putExtra(EditorStrings.resolveText(""), bean.getConfig());
    setResult(RESULT_OK, intent);
    finish();
  }
}
