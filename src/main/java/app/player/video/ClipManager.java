package app.player.video;

import android.content.Context;
import android.graphics.Bitmap;

import media.gl.image.filter.FilterGraph;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;

import java.util.ArrayList;

public class ClipManager {
    public int nextClipId = 11000;
    public int currentTime = 0;

    public ArrayList<ClipEntry> clipEntries;
    public ShaderEffect inputFilter;
    public ShaderEffect outputFilter;
    public ArrayList<ShaderEffect> filterList;
    public FilterGraph filterGraph;

    public ClipManager(Context context) {
        inputFilter = new PassthroughEffect();
        outputFilter = new PassthroughEffect();
        filterList = new ArrayList();
        filterGraph = new FilterGraph(filterList, inputFilter, outputFilter);
        clipEntries = new ArrayList();
    }

    public int addVideoClip(String folderPath, int startTime, int endTime, Region sourceRegion, Region targetRegion) {
        int clipId = nextClipId++;
        ClipEntry entry = new ClipEntry();
        entry.isImage = false;
        entry.path = folderPath;
        entry.clipId = clipId;
        entry.startTime = startTime;
        entry.endTime = endTime;
        entry.sourceRegion = sourceRegion;
        entry.targetRegion = targetRegion;
        entry.filter = new ImageSequenceClip(folderPath, sourceRegion, targetRegion);

        clipEntries.add(entry);

        if (currentTime >= startTime && currentTime <= endTime) {
            filterGraph.addNode(entry.filter);
        }
        return clipId;
    }

    public int addImageClip(Bitmap bitmap, int startTime, int endTime, Region sourceRegion, Region targetRegion) {
        int clipId = nextClipId++;
        ClipEntry entry = new ClipEntry();
        entry.isImage = true;
        entry.bitmap = bitmap;
        entry.clipId = clipId;
        entry.startTime = startTime;
        entry.endTime = endTime;
        entry.sourceRegion = sourceRegion;
        entry.targetRegion = targetRegion;
        entry.filter = new ImageTransition(bitmap, sourceRegion, targetRegion);

        clipEntries.add(entry);

        if (currentTime >= startTime && currentTime <= endTime) {
            filterGraph.addNode(entry.filter);
        }
        return clipId;
    }

    public ArrayList<ClipEntry> getClipEntries() {
        return clipEntries;
    }

    public void removeVideoClip(int clipId) {
        for (ClipEntry entry : clipEntries) {
            if (!entry.isImage && entry.clipId == clipId) {
                filterGraph.removeNode(entry.filter);
                clipEntries.remove(entry);
                break;
            }
        }
    }

    public void removeImageClip(int clipId) {
        for (ClipEntry entry : clipEntries) {
            if (entry.isImage && entry.clipId == clipId) {
                filterGraph.removeNode(entry.filter);
                clipEntries.remove(entry);
                break;
            }
        }
    }

    public void updateClipsAt(int timeMs) {
        currentTime = timeMs;
        for (ClipEntry entry : clipEntries) {
            if (timeMs >= entry.startTime && timeMs <= entry.endTime) {
                if (!filterGraph.containsNode(entry.filter)) {
                    filterGraph.addNode(entry.filter);
                }
            } else if (filterGraph.containsNode(entry.filter)) {
                filterGraph.removeNode(entry.filter);
            }
        }
    }

    public void updateVideoClip(int clipId, Region sourceRegion, int startTime, int endTime, int rotation) {
        for (ClipEntry entry : clipEntries) {
            if (!entry.isImage && entry.clipId == clipId) {
                entry.startTime = startTime;
                entry.endTime = endTime;
                entry.rotation = rotation;
                ((ImageSequenceClip) entry.filter).setRectAndRotation(sourceRegion, rotation);
                updateClipsAt(currentTime);
                break;
            }
        }
    }

    public void updateImageClipBitmap(int clipId, Bitmap bitmap) {
        for (ClipEntry entry : clipEntries) {
            if (entry.isImage && entry.clipId == clipId) {
                ((ImageTransition) entry.filter).updateShadow(bitmap);
                updateClipsAt(currentTime);
                break;
            }
        }
    }

    public void updateImageClip(int clipId, Region sourceRegion, int startTime, int endTime, int rotation) {
        for (ClipEntry entry : clipEntries) {
            if (entry.isImage && entry.clipId == clipId) {
                entry.startTime = startTime;
                entry.endTime = endTime;
                entry.rotation = rotation;
                ((ImageTransition) entry.filter).setRegion(sourceRegion, rotation);
                updateClipsAt(currentTime);
                break;
            }
        }
    }

    public ClipManager(Context context, ArrayList<ClipEntry> entries) {
        this(context);
        for (ClipEntry entry : entries) {
            if (entry.isImage) {
                int clipId = addImageClip(entry.bitmap, entry.startTime, entry.endTime, entry.sourceRegion, entry.targetRegion);
                if (entry.rotation != 0) {
                    updateImageClip(clipId, entry.sourceRegion, entry.startTime, entry.endTime, entry.rotation);
                }
            } else {
                int clipId = addVideoClip(entry.path, entry.startTime, entry.endTime, entry.sourceRegion, entry.targetRegion);
                if (entry.rotation != 0) {
                    updateVideoClip(clipId, entry.sourceRegion, entry.startTime, entry.endTime, entry.rotation);
                }
            }
        }
    }
}
