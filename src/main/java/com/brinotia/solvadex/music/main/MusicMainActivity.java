package com.brinotia.solvadex.music.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import solvadex.editor.EditorStrings;
import app.util.FontTimeUtil;
import app.util.StringUtils;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.databinding.ActivityMusicMainBinding;
import com.brinotia.solvadex.music.extract.ExtractListActivity;
import com.brinotia.solvadex.music.imported.ImportedListActivity;
import com.brinotia.solvadex.music.list.MusicListActivity;
import com.brinotia.solvadex.repository.CategoryBean;

import java.util.List;

public class MusicMainActivity extends BaseActivity implements View.OnClickListener,
        CategoryListAdapter.OnCategoryClickListener {

    public boolean selectMode = false;

    public ActivityMusicMainBinding binding;
    public int currentTab = 0;
    public MusicMainViewModel viewModel;

    public static void startForSelect(Activity activity, int request) {
        Intent intent = new Intent(activity, MusicMainActivity.class);
        intent.putExtra(EditorStrings.resolveText(""), 0);
        intent.putExtra(EditorStrings.resolveText(""), Boolean.TRUE);
        activity.startActivityForResult(intent, request);
    }

    public static void startWithTab(Activity activity, int index, int request) {
        Intent intent = new Intent(activity, MusicMainActivity.class);
        intent.putExtra(EditorStrings.resolveText(""), index);
        activity.startActivityForResult(intent, request);
    }

    @Override
    public int getLayoutId() {
        return 2131492899;
    }

    public final void updateTabs() {
        TextView hightLight = currentTab == 0 ? binding.musicText : binding.soundText;
        TextView normal = currentTab == 1 ? binding.musicText : binding.soundText;

        hightLight.setTextColor(getResources().getColor(2131100142));
        hightLight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 2131231042);

        normal.setTextColor(getResources().getColor(2131099829));
        normal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        loadCategories();
    }

    @Override
    public void onCategoryClick(CategoryBean category) {
        MusicListActivity.start(this, category, 8000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8000) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.music_text:
                currentTab = 0;
                updateTabs();
                break;
            case R.id.sound_text:
                currentTab = 1;
                updateTabs();
                break;
            case R.id.second_text:
                ExtractListActivity.start(this, 8000);
                break;
            case R.id.home_text:
                ImportedListActivity.start(this, 8000);
                break;
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        selectMode = getIntent().getBooleanExtra(EditorStrings.resolveText(""), false);
        currentTab = getIntent().getIntExtra(EditorStrings.resolveText(""), 0);
        viewModel = new ViewModelProvider(this).get(MusicMainViewModel.class);
        binding = ActivityMusicMainBinding.bind(contentView);
        binding.closeButton.setOnClickListener(this);
        FontTimeUtil.setSecondaryFont(binding.titleText);
        if (selectMode) {
            binding.headerLayout.setVisibility(View.GONE);
        } else {
            FontTimeUtil.setSecondaryFont(binding.secondText);
            binding.secondText.setOnClickListener(this);
            FontTimeUtil.setSecondaryFont(binding.homeText);
            binding.homeText.setOnClickListener(this);
        }

        FontTimeUtil.setSecondaryFont(binding.musicText);
        binding.musicText.setOnClickListener(this);
        FontTimeUtil.setSecondaryFont(binding.soundText);
        binding.soundText.setOnClickListener(this);
        binding.songList.setLayoutManager(new LinearLayoutManager(this));
        binding.songList.setNestedScrollingEnabled(false);
        viewModel.musicCategories.observe(this, new Observer<List<CategoryBean>>() {
            @Override
            public void onChanged(List<CategoryBean> categoryBeans) {
                if (currentTab != 0) {
                    return;
                }
                if (categoryBeans == null) {
                    return;
                }
                CategoryListAdapter adapter = new CategoryListAdapter(MusicMainActivity.this,
                        categoryBeans, MusicMainActivity.this);
                binding.songList.setAdapter(adapter);
            }
        });

        viewModel.soundCategories.observe(this, new Observer<List<CategoryBean>>() {
            @Override
            public void onChanged(List<CategoryBean> categoryBeans) {
                if (currentTab != 1) {
                    return;
                }
                if (categoryBeans == null) {
                    return;
                }
                CategoryListAdapter adapter = new CategoryListAdapter(MusicMainActivity.this,
                        categoryBeans, MusicMainActivity.this);
                binding.songList.setAdapter(adapter);
            }
        });

        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                binding.songList.setVisibility(loading ? View.GONE : View.VISIBLE);
                binding.musicProgressLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.message.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                boolean show = !StringUtils.isBlank(s);
                binding.songList.setVisibility(show ? View.GONE: View.VISIBLE);
                binding.musicEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        updateTabs();
    }

    public final void loadCategories() {
        if (currentTab == 0) {
            List<CategoryBean> categoryBeans = viewModel.musicCategories.getValue();
            if (categoryBeans != null && !categoryBeans.isEmpty()) {
                binding.songList.setAdapter(new CategoryListAdapter(this, categoryBeans, this));
                return;
            }
            viewModel.loadMusicCategories();
        } else {
            List<CategoryBean> categoryBeans = viewModel.soundCategories.getValue();
            if (categoryBeans != null && !categoryBeans.isEmpty()) {
                binding.songList.setAdapter(new CategoryListAdapter(this, categoryBeans, this));
                return;
            }
            viewModel.loadSoundCategories();
        }
    }
}
