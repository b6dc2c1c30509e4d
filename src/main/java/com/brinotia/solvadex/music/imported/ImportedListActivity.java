package com.brinotia.solvadex.music.imported;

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
import com.brinotia.solvadex.music.main.MusicMainActivity;
import com.brinotia.solvadex.repository.MusicBean;

import java.util.List;

public class ImportedListActivity extends BaseActivity implements View.OnClickListener,
    ImportedMusicListAdapter.ImportedMusicListener {

  private RecyclerView recyclerView;
  private ImportedMusicViewModel viewModel;

  public static void start(Activity context, int requestCode) {
    Intent intent = new Intent(context, ImportedListActivity.class);
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  public int getLayoutId() {
    return 2131492895;
  }

  @Override
  public void onInitViews() {
    super.onInitViews();
    viewModel = new ViewModelProvider(this).get(ImportedMusicViewModel.class);
    TextView title = findViewById(androidx.loader.R.id.title);
    FontTimeUtil.setSecondaryFont(title);
    title.setText(2131689542);
    findViewById(R.id.back_button).setOnClickListener(this);
    final TextView actionButton = findViewById(R.id.action_button);
    actionButton.setOnClickListener(this);
    actionButton.setText(2131689544);
    FontTimeUtil.setPrimaryFont(actionButton);
    final TextView secondaryButton = findViewById(R.id.secondary_action_button);
    FontTimeUtil.setPrimaryFont(secondaryButton);
    secondaryButton.setText(2131689544);
    secondaryButton.setOnClickListener(this);
    secondaryButton.setVisibility(View.GONE);
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    final TextView emptyView = findViewById(R.id.txt_empty);
    FontTimeUtil.setSecondaryFont(emptyView);
    viewModel.musicList.observe(this, new Observer<List<MusicBean>>() {
      @Override
      public void onChanged(List<MusicBean> musicList) {
        if (musicList != null && !musicList.isEmpty()) {
          actionButton.setVisibility(View.VISIBLE);
          secondaryButton.setVisibility(View.GONE);
          recyclerView.setVisibility(View.VISIBLE);
          emptyView.setVisibility(View.GONE);
          recyclerView.setAdapter(new ImportedMusicListAdapter(ImportedListActivity.this, musicList,
              ImportedListActivity.this));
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
      MusicMainActivity.startForSelect(this, 9001);
    }
  }

  @Override
  public void onPlayToggle(MusicBean music) {
    viewModel.togglePlay(this, music);

    if (recyclerView.getAdapter() != null) {
      recyclerView.getAdapter().notifyDataSetChanged();
    }
  }

  @Override
  public void onMusicPicked(MusicBean music) {
    Intent intent = new Intent();
    intent.putExtra(EditorStrings.resolveText(""), music.getConfig());
    setResult(RESULT_OK, intent);
    finish();
  }
}
