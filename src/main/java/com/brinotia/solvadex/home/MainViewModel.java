/*
 * Loads saved projects and drafts from the draft repository and turns each row back into an
 * editable project by parsing its JSON columns. It also deletes, renames and adds rows. Every
 * operation subscribes on the IO scheduler and delivers on the Android main thread, so LiveData is
 * written with setValue there. Loaded lists go into projects or drafts. The three write operations
 * share operationResult, reporting true or false, and each failure also forwards the throwable's
 * message through postMessage. loadProjects and loadDrafts both go through loadDraftList and
 * differ only in the source query and the LiveData they fill.
 */
package com.brinotia.solvadex.home;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import solvadex.editor.EditorStrings;
import app.draft.DraftHolder;
import app.model.project.ClipConfig;
import app.model.project.ClipFrame;
import app.model.project.OverlayInfo;
import app.model.project.Project;
import app.model.project.StickerInfo;
import app.model.project.TextConfig;
import app.util.AppLog;
import app.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.brinotia.solvadex.base.BaseViewModel;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.repository.DraftRepository;
import com.brinotia.solvadex.repository.MediaBean;
import com.brinotia.solvadex.repository.MediaRepository;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends BaseViewModel {

    /**
     * Receives the holders built from the repository's project query and is replaced whole on each
     * successful load.
     */
    public MutableLiveData<List<DraftHolder>> projects = new MutableLiveData<>();
    /**
     * Filled like projects but from the draft query; the two loads run on their own, so their
     * results may arrive in either order.
     */
    public MutableLiveData<List<DraftHolder>> drafts = new MutableLiveData<>();

    /**
     * Shared by delete, rename and add, so an observer cannot tell which operation a true or false
     * came from; it holds only the latest outcome.
     */
    public MutableLiveData<Boolean> operationResult = new MutableLiveData<>();

    public void loadProjects(Context context) {
        loadDraftList(context, DraftRepository.getInstance().getAllProjects(), projects);
    }

    public void loadDrafts(Context context) {
        loadDraftList(context, DraftRepository.getInstance().getAllDrafts(), drafts);
    }

    /**
     * Maps every Draft row to a DraftHolder off the main thread and publishes the list to target.
     * The base Project comes from the config column. Each non-blank extra column is then parsed
     * and replaces the matching list on the project, while a blank column leaves whatever the base
     * config produced. An exception in the query or in any row's parsing ends the chain in
     * onError, so one bad row drops the whole list and target keeps its old value.
     */
    public final void loadDraftList(Context context, Single<List<Draft>> draftSingle, final MutableLiveData<List<DraftHolder>> target) {
        draftSingle
                .map(drafts -> {
                    // Presized to the row count; an empty query result still yields an empty list
                    // that reaches target.
                    List<DraftHolder> holders = new ArrayList<>(drafts.size());

                    for (Draft draft : drafts) {
                        Project project = JSON.parseObject(draft.getConfig(), Project.class);
                        // The stored update time overwrites any creation time the JSON carried,
                        // and the cover image becomes the thumbnail.
                        project.setCreateTimeMs(draft.getUpdateTime());
                        project.setThumbnail(draft.getCoverImg());

                        // 还原 media
                        if (!StringUtils.isBlank(draft.getMediaConfig())) {
                            // Each clip config is resolved through the media store by its path,
                            // and the resulting list keeps the stored order of the configs.
                            List<ClipConfig> configs = JSON.parseArray(draft.getMediaConfig(), ClipConfig.class);
                            ArrayList<MediaBean> medias = new ArrayList<>(configs.size());
                            for (ClipConfig config : configs) {
                                MediaBean bean;
                                // A blend mode of 1 is looked up as an image and any other value
                                // as a video; both branches then attach the config and take the
                                // duration from the delay.
                                if (config.getBlendMode() == 1) {
                                    bean = MediaRepository.getInstance().queryImageByUri(context, Uri.parse(config.getPath()));
                                    if (null == bean) {
                                        // 查询不到时用占位代替
                                        AppLog.debug(EditorStrings.decode("MwAHNTE5D0kfHGYfDAkcMAMBfWQSMipDGQggJy4CBhoLIx8="));
                                        // The placeholder keeps the stored path as its URI and the
                                        // stored delay as its duration, so the clip keeps its
                                        // place and length in the list.
                                        bean = new MediaBean(MediaBean.Type.PLACEHOLDER, "", "", 0, "", config.getDelayMs(), System.currentTimeMillis());
                                        bean.setUri(config.getPath());
                                    }
                                    // Done after the lookup so that found beans and placeholders
                                    // alike carry their config; the duration always comes from
                                    // getDelayMs, overriding any duration the query set.
                                    bean.setConfig(config);
                                    bean.setDuration(config.getDelayMs());
                                    medias.add(bean);
                                } else {
                                    // Same lookup-or-placeholder steps as the image branch, but
                                    // queried as video.
                                    bean = MediaRepository.getInstance().queryVideoByUri(context, Uri.parse(config.getPath()));
                                    if (null == bean) {
                                        // 查询不到时用占位代替
                                        AppLog.debug(EditorStrings.decode("FQAAJCtrAxpWHSMABhIWIkpFJDcCYT8PCAckLCQGDRMd"));
                                        bean = new MediaBean(MediaBean.Type.PLACEHOLDER, "", "", 0, "", config.getDelayMs(), System.currentTimeMillis());
                                        bean.setUri(config.getPath());
                                    }
                                    bean.setConfig(config);
                                    bean.setDuration(config.getDelayMs());
                                    medias.add(bean);
                                }
                            }
                            project.setMediaList(medias);
                        }
                        if (!StringUtils.isBlank(draft.getTextConfig())) {
                            List<TextConfig> configs = JSON.parseArray(draft.getTextConfig(), TextConfig.class);
                            project.setTextOverlays(new ArrayList<>(configs));
                        }
                        if (!StringUtils.isBlank(draft.getMusicConfig())) {
                            // The music column is parsed as ClipFrame entries and stored as the
                            // project's clips.
                            List<ClipFrame> frames = JSON.parseArray(draft.getMusicConfig(), ClipFrame.class);
                            project.setClips(new ArrayList<>(frames));
                        }
                        if (!StringUtils.isBlank(draft.getStickerConfig())) {
                            List<StickerInfo> stickerInfos = JSON.parseArray(draft.getStickerConfig(), StickerInfo.class);
                            project.setStickers(new ArrayList<>(stickerInfos));
                        }
                        if (!StringUtils.isBlank(draft.getEffectConfig())) {
                            List<OverlayInfo> overlayInfos = JSON.parseArray(draft.getEffectConfig(), OverlayInfo.class);
                            project.setOverlays(new ArrayList<>(overlayInfos));
                        }

                        // The holder pairs the raw row with the rebuilt project, so later delete
                        // or rename calls can still be given the Draft itself.
                        DraftHolder draftHolder = new DraftHolder(draft, project);
                        holders.add(draftHolder);
                    }

                    return holders;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<DraftHolder>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull List<DraftHolder> draftHolders) {
                        // Runs on the main thread because of observeOn, as setValue requires.
                        target.setValue(draftHolders);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the message is forwarded; target is left unchanged.
                        postMessage(e.getMessage());
                    }
                });
    }

    /**
     * Removes the row in the background and reports through operationResult; projects and drafts
     * are not touched here and change only when a load method runs again.
     */
    public void deleteDraft(Draft draft) {
        DraftRepository.getInstance()
                .deleteDraft(draft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        operationResult.setValue(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure sets false and also posts the message, whereas the load path
                        // only posts the message.
                        operationResult.setValue(false);
                        postMessage(e.getMessage());
                    }
                });
    }

    /**
     * Sends the draft and its new name to the repository; the returned Integer is ignored, so an
     * update that matches zero rows still reports true.
     */
    public void renameDraft(Draft draft, String newDraftName) {
        DraftRepository.getInstance()
                .updateDraft(draft, newDraftName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        operationResult.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        operationResult.setValue(false);
                        postMessage(e.getMessage());
                    }
                });
    }

    /**
     * Inserts the draft and reports success without reading the returned Long; the new row appears
     * in the lists only after the next load.
     */
    public void addDraft(Context context, Draft draft) {
        DraftRepository.getInstance()
                .addDraft(draft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        operationResult.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        operationResult.setValue(false);
                        postMessage(e.getMessage());
                    }
                });
    }
}
