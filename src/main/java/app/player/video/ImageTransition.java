package app.player.video;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SizeF;

import app.shader.BaseEffect;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import app.shader.effect.PassthroughFilter;
import app.shader.effect.RegionFilter;
import gfx.resource.BitmapRenderer;

public class ImageTransition extends BaseEffect {
    public Bitmap currentBitmap;
    public Bitmap shadowBitmap;

    public ShaderEffect currentNode;
    public BitmapRenderer toNode;
    public PassthroughFilter rootNode;
    public RegionFilter groupNode;

    public Region fromRegion;
    public Region toRegion;

    public ImageTransition(Bitmap initialBitmap, Region fromRegion, Region toRegion) {
        currentBitmap = initialBitmap;

        this.fromRegion = fromRegion;
        this.toRegion = toRegion;

        currentNode = new PassthroughEffect();
        toNode = new BitmapRenderer(null, currentBitmap);

        rootNode = new PassthroughFilter();
        groupNode = new RegionFilter();
        groupNode.setInverted(false);
        groupNode.setCenter(new PointF(0.5f, 0.5f));
        groupNode.setSoftness(1f);
        groupNode.setRadius(0f);
        groupNode.setSize(new SizeF(fromRegion.width / toRegion.width, fromRegion.height / toRegion.height));
        groupNode.setOrigin(new PointF((fromRegion.x + fromRegion.width / 2) / toRegion.width, (toRegion.height - fromRegion.height - fromRegion.y + fromRegion.height / 2) / toRegion.height));

        currentNode.addTarget(groupNode);
        toNode.addTarget(groupNode);
        groupNode.setInput(currentNode, 0);
        groupNode.setInput(toNode, 1);

        currentNode.addTarget(rootNode);
        groupNode.addTarget(rootNode);
        rootNode.setInput(currentNode, 0);
        rootNode.setInput(groupNode, 1);

        currentNode.addListener(new ShaderEffect.NodeListener() {
            @Override
            public void onFrameDrawn() {
                // Swap in the pending bitmap before it is handed to the renderer.
                if (shadowBitmap != null) {
                    currentBitmap.recycle();

                    currentBitmap = shadowBitmap;
                    shadowBitmap = null;
                }

                toNode.setBitmap(currentBitmap);
                toNode.renderBase();
            }
        });

        addFilter(currentNode);
        addFilter(rootNode);
        setInitialFilter(currentNode);
        setTerminalFilter(rootNode);
    }

    public void updateShadow(Bitmap bitmap) {
        if (bitmap != null) {
            shadowBitmap = bitmap;
        }
    }

    public void setRegion(Region newRegion, int angle) {
        this.fromRegion = newRegion;

        groupNode.setRadius((float) ((float) (angle / 180.0) * Math.PI));
        groupNode.setSize(new SizeF(fromRegion.width / toRegion.width, fromRegion.height / toRegion.height));
        groupNode.setOrigin(new PointF((fromRegion.x + fromRegion.width / 2) / toRegion.width, (toRegion.height - fromRegion.height - fromRegion.y + fromRegion.height / 2) / toRegion.height));
    }

    @Override
    public void destroy() {
        super.destroy();

        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }

        if (currentNode != null) {
            currentNode.destroy();
            currentNode = null;
        }

        if (toNode != null) {
            toNode.destroy();
            toNode = null;
        }

        if (groupNode != null) {
            groupNode.destroy();
            groupNode = null;
        }
    }
}
