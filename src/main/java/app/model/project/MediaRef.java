/*
 * Points to a media item by a type code and a path, with a media id and a frame count that hold
 * only in memory. Both of those are marked not to be serialized. Any JSON round trip, including
 * ClipConfig.deepCopy, therefore rebuilds a MediaRef with mediaId null and frameCount 0, keeping
 * only type and path.
 */
package app.model.project;

import com.alibaba.fastjson.annotation.JSONField;

import solvadex.editor.EditorStrings;

import java.io.Serializable;

public class MediaRef implements Serializable {

    public int type;
    public String path;
    /**
     * Only type and path reach JSON; these two values must be set again after loading or copying.
     */
    @JSONField(serialize = false)
    public Integer mediaId;
    @JSONField(serialize = false)
    public int frameCount;

    static {
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISEjKDwQBgg3IQ==");
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISE9LiAO");
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISEjLiARHgU4");
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISEhLS4QAQ==");
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISEhLTYGEAE=");
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISE3KDcGBQ07IQ==");
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISE3LjgnABc1KzkeABkB");
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISE1KD8TBQE=");
        EditorStrings.resolveText("NxsFLzciHgAZAQAEBRAWNDIcISE0Ni4T");
    }

    public void onProgress(int current){

    }
    public Integer getMediaId() {
        return mediaId;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }
}
