/*
 * Home screen that lists either template projects or drafts in one RecyclerView and manages drafts
 * through overlay panels. A tab tap sets isTemplateTab, restyles the tabs and asks MainViewModel
 * to load the matching list. Each LiveData emission then builds a new DraftListAdapter. Each true
 * value from operationResult reloads the active tab. A row's more button stores selectedDraft and
 * opens a menu panel whose buttons all arrive in onClick, and the rename, copy and delete paths
 * all read selectedDraft, so it must be set first. Panels sit at index 1 of container, above its
 * first child.
 */
package com.brinotia.solvadex.home;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cache.SoftBytesCache;
import app.draft.DraftHolder;
import app.model.project.Project;
import app.util.FontTimeUtil;
import app.util.KeyboardUtil;
import app.util.StringUtils;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.databinding.ActivityMainBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.media.select.MediaSelectActivity;
import com.brinotia.solvadex.purchase.PurchaseActivity;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, DraftListAdapter.DraftActionListener {

    public ActivityMainBinding binding;
    public View panelView;
    public MainViewModel viewModel;
    public Draft selectedDraft;
    /**
     * false means the drafts tab. The flag decides which of the two list observers may set the
     * adapter and which load reloadList starts.
     */
    public boolean isTemplateTab = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        binding = ActivityMainBinding.bind(contentView);
        FontTimeUtil.setPrimaryFont(binding.titleText);
        FontTimeUtil.setPrimaryFont(binding.actionText);
        FontTimeUtil.setPrimaryFont(binding.subtitleText);

        binding.iconImage.setOnClickListener(this);
        binding.actionText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        findViewById(R.id.add_btn).setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        updateTabStyles();
        // Each emission builds a new adapter rather than updating the old one. This observer feeds
        // the template tab and the drafts observer feeds the other; an emission for the inactive
        // tab is ignored.
        viewModel.projects.observe(this, new Observer<List<DraftHolder>>() {
            @Override
            public void onChanged(List<DraftHolder> templates) {
                if (!isTemplateTab) {
                    return;
                }
                DraftListAdapter adapter = new DraftListAdapter(MainActivity.this, templates, MainActivity.this);
                binding.recyclerView.setAdapter(adapter);
            }
        });
        viewModel.drafts.observe(this, new Observer<List<DraftHolder>>() {
            @Override
            public void onChanged(List<DraftHolder> drafts) {
                if (isTemplateTab) {
                    return;
                }
                DraftListAdapter adapter = new DraftListAdapter(MainActivity.this, drafts, MainActivity.this);
                binding.recyclerView.setAdapter(adapter);
            }
        });
        viewModel.operationResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true triggers a reload, and the reload targets whichever tab is active when
                // the result arrives.
                if (aBoolean) {
                    if (isTemplateTab) {
                        viewModel.loadProjects(MainActivity.this);
                    } else {
                        viewModel.loadDrafts(MainActivity.this);
                    }
                }
            }
        });
    }

    public final void updateTabStyles() {
        // The active tab gets the primary color at 18dp and the other tab gets the secondary color
        // at 16dp. For example, with isTemplateTab true, actionText grows to 18dp and subtitleText
        // shrinks to 16dp.
        TextView selected = isTemplateTab ? binding.actionText : binding.subtitleText;
        selected.setTextColor(getResources().getColor(R.color.color_primary_font));
        selected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        TextView unselected = isTemplateTab ? binding.subtitleText : binding.actionText;
        unselected.setTextColor(getResources().getColor(R.color.color_secondary_font));
        unselected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    /**
     * This only starts a load. The list changes later, when the matching observer in onInitViews
     * receives the result.
     */
    public final void reloadList() {
        if (isTemplateTab) {
            viewModel.loadProjects(this);
        } else {
            viewModel.loadDrafts(this);
        }
    }

    /**
     * Reached from the menu panel's edit button, and it replaces that panel. Its delete button
     * then acts on the selectedDraft that onDraftMenu stored.
     */
    public final void showEditPanel() {
        panelView = LayoutInflater.from(this).inflate(R.layout.layout_edit_panel, container, false);
        // The container keeps at most one overlay panel above its first child
        if (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        container.addView(panelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FontTimeUtil.setPrimaryFont(panelView.findViewById(R.id.edit_title));
        TextView cancelView = panelView.findViewById(R.id.edit_cancel_btn);
        FontTimeUtil.setSecondaryFont(cancelView);
        cancelView.setOnClickListener(this);
        TextView deleteView = panelView.findViewById(R.id.delete_btn);
        FontTimeUtil.setSecondaryFont(deleteView);
        deleteView.setOnClickListener(this);
    }

    /**
     * Replaces the menu panel and fills the field from selectedDraft, so it relies on onDraftMenu
     * having set that draft first.
     */
    public final void showRenamePanel() {
        panelView = LayoutInflater.from(this).inflate(R.layout.layout_rename_panel, container, false);
        if (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        container.addView(panelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FontTimeUtil.setSecondaryFont(panelView.findViewById(R.id.title));
        final TextView nameEdit = panelView.findViewById(R.id.name_text);
        nameEdit.setText(selectedDraft.getName());
        nameEdit.requestFocus();
        KeyboardUtil.showKeyboard(this, nameEdit);
        FontTimeUtil.setPrimaryFont(nameEdit);
        panelView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(MainActivity.this, nameEdit);
                String name = nameEdit.getText().toString();
                // A blank name is not sent to the view model, but the panel still closes.
                if (!StringUtils.isBlank(name)) {
                    viewModel.renameDraft(selectedDraft, name);
                }
                if (container.getChildCount() > 1) {
                    container.removeViewAt(1);
                }
            }
        });
        panelView.findViewById(R.id.rename_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(MainActivity.this, nameEdit);
                if (container.getChildCount() > 1) {
                    container.removeViewAt(1);
                }
                selectedDraft = null;
            }
        });
    }

    @Override
    public void onDraftClick(final Project project) {
        // -1 is what gets passed to launch when the project has no thumbnail.
        int coverId = -1;
        if (project.getThumbnail() != null) {
            // The thumbnail bytes move into SoftBytesCache and only the returned id goes to
            // launch, so the Project handed over no longer carries the bytes.
            coverId = SoftBytesCache.getInstance().store(project.getThumbnail());
            project.setThumbnail(null);
        }
        VideoEditActivity.launch(this, project, coverId);
    }

    @Override
    public void onDraftMenu(final Draft draft) {
        // Kept for the rename, copy, edit and delete paths, which run on later taps in the panels.
        selectedDraft = draft;
        panelView = LayoutInflater.from(this).inflate(R.layout.layout_draft_panel, container, false);
        if (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        container.addView(panelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView renameView = panelView.findViewById(R.id.rename_btn);
        FontTimeUtil.setSecondaryFont(renameView);
        renameView.setOnClickListener(this);
        TextView copyView = panelView.findViewById(R.id.copy_btn);
        FontTimeUtil.setSecondaryFont(copyView);
        copyView.setOnClickListener(this);
        TextView editView = panelView.findViewById(R.id.edit_btn);
        FontTimeUtil.setSecondaryFont(editView);
        editView.setOnClickListener(this);
        panelView.findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Handles the two tabs, the add and purchase buttons, and the buttons of all three panels.
        // Panel buttons are told apart by id because each panel registers this activity as their
        // click listener.
        final int id = view.getId();
        if (id == R.id.subtitle_text) {
            isTemplateTab = false;
            updateTabStyles();
            reloadList();
        } else if (id == R.id.action_text) {
            isTemplateTab = true;
            updateTabStyles();
            reloadList();
        } else if (id == R.id.add_btn) {
            MediaSelectActivity.start(this, 0, null, null, 0, 0);
        } else if (id == R.id.rename_btn) {
            showRenamePanel();
        } else if (id == R.id.copy_btn) {
            if (selectedDraft == null) {
                return;
            }
            if (container.getChildCount() > 1) {
                container.removeViewAt(1);
            }
            // The copy gets a null id and the current time as its update time, so it does not
            // carry the source draft's id into addDraft.
            Draft copy = Draft.fromDraft(selectedDraft);
            copy.setId(null);
            copy.setUpdateTime(System.currentTimeMillis());
            viewModel.addDraft(this, copy);
            selectedDraft = null;
        } else if (id == R.id.edit_btn) {
            showEditPanel();
        } else if (id == R.id.cancel_btn) {
            // Both cancel buttons close the open panel and drop selectedDraft, so no later panel
            // action can act on it.
            if (container.getChildCount() > 1) {
                container.removeViewAt(1);
            }
            selectedDraft = null;
        } else if (id == R.id.edit_cancel_btn) {
            if (container.getChildCount() > 1) {
                container.removeViewAt(1);
            }
            selectedDraft = null;
        } else if (id == R.id.delete_btn) {
            if (container.getChildCount() > 1) {
                container.removeViewAt(1);
            }
            // deleteDraft receives selectedDraft before it is cleared. There is no null check
            // here, unlike the copy branch.
            viewModel.deleteDraft(selectedDraft);
            selectedDraft = null;
        } else if (id == R.id.icon_image) {
            PurchaseActivity.launch(this);
        }
    }

    @Override
    public void onResume() {
        // The active list reloads each time the screen returns to the foreground, in addition to
        // reloads after tab taps and true values from operationResult.
        super.onResume();
        reloadList();
    }
}
