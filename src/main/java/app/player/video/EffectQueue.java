package app.player.video;

import android.content.Context;
import android.graphics.Bitmap;

import media.gl.image.filter.FilterGraph;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;

import java.util.ArrayList;

public class EffectQueue {
    public ShaderEffect fromNode;
    public ShaderEffect toNode;
    public ArrayList<ShaderEffect> nodes;
    public FilterGraph manager;

    public ArrayList<QueueItem> queue;
    public int nextId = 13000;
    public int position = 0;

    public EffectQueue(Context context) {
        super();

        fromNode = new PassthroughEffect();
        toNode = new PassthroughEffect();

        nodes = new ArrayList<>();
        manager = new FilterGraph(nodes, fromNode, toNode);

        queue = new ArrayList<>();
    }

    public EffectQueue(Context context, ArrayList<QueueItem> queue) {
        this(context);

        for (QueueItem item: queue) {
            addItem(item.bitmap, item.start, item.end, item.kind);
        }
    }

    public int addItem(Bitmap bitmap, int start, int end, MediaClip.Kind kind) {
        int itemId = nextId++;

        QueueItem item = new QueueItem();
        item.id = itemId;
        item.bitmap = bitmap;
        item.start = start;
        item.end = end;
        item.kind = kind;
        item.effect = new TransitionEffect(bitmap, kind);
        queue.add(item);

        if (position >= start && position <= end) {
            manager.addEffect(item.effect);
        }

        return itemId;
    }

    public ArrayList<QueueItem> getQueue() {
        return queue;
    }

    public void removeItem(int id) {
        for (QueueItem item: queue) {
            if (item.id == id) {
                manager.removeEffect(item.effect);
                queue.remove(item);
                break;
            }
        }
    }

    public void seekTo(int position) {
        this.position = position;

        for (QueueItem item: queue) {
            if (position >= item.start && position <= item.end) {
                if (manager.hasEffect(item.effect) == false) {
                    manager.addEffect(item.effect);
                }

                // Update transition effect based on position.
                float progress = (float)(this.position - item.start) / (item.end - item.start);
                ((TransitionEffect)item.effect).setProgress(progress);
            } else {
                if (manager.hasEffect(item.effect)) {
                    manager.removeEffect(item.effect);
                }
            }
        }
    }
}
