package app.player.video;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SizeF;

import solvadex.editor.EditorStrings;

import com.blankj.utilcode.util.ImageUtils;

import app.shader.BaseEffect;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import app.shader.effect.PassthroughFilter;
import app.shader.effect.RegionFilter;
import gfx.resource.BitmapRenderer;

import java.io.File;
import java.util.ArrayList;

public class ImageSequenceClip extends BaseEffect {
    public int frameIndex = 0;
    public ShaderEffect slideFilter;
    public ArrayList<String> imagePaths;
    public RegionFilter transformFilter;
    public BitmapRenderer imageOutput;
    public PassthroughFilter renderFilter;

    public Region sourceRegion;
    public Region targetRegion;
    public Bitmap currentBitmap;

    public ImageSequenceClip(String folderPath, Region srcRegion, Region dstRegion) {
        sourceRegion = srcRegion;
        targetRegion = dstRegion;

        imagePaths = listImagePaths(folderPath);

        if (imagePaths.size() > 0) {
            slideFilter = new PassthroughEffect();
            currentBitmap = ImageUtils.getBitmap(imagePaths.get(frameIndex));

            frameIndex = (frameIndex + 1) % imagePaths.size();
            imageOutput = new BitmapRenderer(null, currentBitmap);
            renderFilter = new PassthroughFilter();
            transformFilter = new RegionFilter();
            transformFilter.setInverted(false);
            transformFilter.setCenter(new PointF(0.5f, 0.5f));
            transformFilter.setSoftness(1f);
            transformFilter.setRadius(0f);
            transformFilter.setSize(new SizeF(sourceRegion.width / targetRegion.width, sourceRegion.height / targetRegion.height));

            transformFilter.setOrigin(new PointF((sourceRegion.x + sourceRegion.width / 2f) / targetRegion.width, (targetRegion.height - sourceRegion.height - sourceRegion.y + sourceRegion.height / 2f) / targetRegion.height));

            slideFilter.addTarget(transformFilter);
            imageOutput.addTarget(transformFilter);
            transformFilter.setInput(slideFilter, 0);
            transformFilter.setInput(imageOutput, 1);
            slideFilter.addTarget(renderFilter);
            transformFilter.addTarget(renderFilter);
            renderFilter.setInput(slideFilter, 0);
            renderFilter.setInput(transformFilter, 1);

            // 每次更新时切换到下一张图片，循环播放
            slideFilter.setNodeListener(new ShaderEffect.NodeListener() {
                @Override
                public void onUpdate() {
                    if (currentBitmap != null) {
                        currentBitmap.recycle();
                    }
                    currentBitmap = ImageUtils.getBitmap(imagePaths.get(frameIndex));
                    frameIndex++;
                    if (frameIndex >= imagePaths.size()) {
                        frameIndex = 0;
                    }
                    imageOutput.setBitmap(currentBitmap);
                    imageOutput.renderBase();
                }
            });

            addNode(slideFilter);

            addNode(renderFilter);

            setInputNode(slideFilter);
            setOutputNode(renderFilter);
        }
    }

    public final ArrayList listImagePaths(String folderPath) {
        ArrayList<String> paths = new ArrayList<String>();
        File directory = new File(folderPath);
        File[] files = directory.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isDirectory()) {
                    String name = files[i].getName();
                    if (name.endsWith(EditorStrings.decode("")) || name.endsWith(EditorStrings.decode("")) || name.endsWith(EditorStrings.decode("")) || name.endsWith(EditorStrings.decode(""))) {
                        paths.add(files[i].getAbsolutePath());
                    }
                }
            }
        }
        return paths;
    }

    public void setRectAndRotation(Region src, int rotation) {
        sourceRegion = src;
        if (transformFilter == null) {
            return;
        }
        transformFilter.setRadius((float) ((float) (rotation / 180.0) * Math.PI));
        transformFilter.setSize(new SizeF(sourceRegion.width / targetRegion.width, sourceRegion.height / targetRegion.height));
        transformFilter.setOrigin(new PointF((sourceRegion.x + sourceRegion.width / 2f) / targetRegion.width, (targetRegion.height - sourceRegion.height - sourceRegion.y + sourceRegion.height / 2f) / targetRegion.height));
    }

    @Override
    public void release() {
        super.release();

        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }

        if (slideFilter != null) {
            slideFilter.release();
            slideFilter = null;
        }

        if (imageOutput != null) {
            imageOutput.release();
            imageOutput = null;
        }
        if (transformFilter != null) {
            transformFilter.release();
            transformFilter = null;
        }
    }
}
