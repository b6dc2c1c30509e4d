package gfx.resource;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solvadex.editor.EditorStrings;
import app.render.QuadProgram;
import app.render.RenderTarget;
import gl.output.FrameListener;

/**
 * 离线渲染
 */

public abstract class OffscreenRenderer extends QuadProgram {

    public boolean useDepth = false;

    public Object lock = new Object();

    public List<FrameListener> targets;

    public RenderTarget framebuffer;

    public boolean dirty;

    public OffscreenRenderer() {
        targets = new ArrayList<FrameListener>();
        this.toString();
    }

    public final void drawBase() {
        super.draw();
    }

    public void drawContent() {
        drawBase();
    }

    public Object getLock() {
        return lock;
    }

    public List<FrameListener> getTargets() {
        return targets;
    }

    public void createFramebuffer() {
        if (framebuffer != null) {
            framebuffer.release();
        }

        framebuffer = new RenderTarget(getWidth(), getHeight());
        framebuffer.setHighPrecision(useDepth);
        framebuffer.allocate(getWidth(), getHeight());

        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            if (useDepth) {
                if (framebuffer != null) {
                    framebuffer.release();
                }
                framebuffer = new RenderTarget(getWidth(), getHeight());
                useDepth = false;
                framebuffer.setHighPrecision(useDepth);
                framebuffer.allocate(getWidth(), getHeight());

                status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
                if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    throw new RuntimeException(this + EditorStrings.decode("") + status + EditorStrings.decode("") + GLES20.glGetError());
                }
            } else {
                throw new RuntimeException(this + EditorStrings.decode("") + status + EditorStrings.decode("") + GLES20.glGetError());
            }
        }
    }

    public void markDirty() {
        dirty = true;
    }

    public void removeTarget(FrameListener frameTarget) {
        synchronized (lock) {
            targets.remove(frameTarget);
        }

    }

    @Override
    public void release() {
        super.release();

        if(framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }
    }

    @Override
    public void draw() {
        System.currentTimeMillis();

        if (framebuffer == null) {
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            createFramebuffer();
        }

        if (framebuffer != null && framebuffer.getFramebufferIds() == null) {
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            createFramebuffer();
        }

        boolean dirtyCache = dirty;
        if (dirty) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFramebufferIds()[0]);
            GLES20.glClearColor(getClearRed(), getClearGreen(), getClearBlue(), getClearAlpha());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            drawContent();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        System.currentTimeMillis();

        synchronized (lock) {
            FrameListener frameTarget;
            for (Iterator<FrameListener> i = targets.iterator(); i.hasNext(); ) {
                frameTarget = i.next();
                if( frameTarget != null && framebuffer != null) {
                    frameTarget.onFrameAvailable(framebuffer.getTextureIds()[0], this, dirtyCache);
                }
            }
        }
    }

    @Override
    public void updateSize() {
        createFramebuffer();
    }

    @Override
    public void destroy() {
        super.destroy();

        if(framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }
    }

    public synchronized void addTarget(FrameListener frameTarget) {
        synchronized (lock) {
            if(targets != null && targets.contains(frameTarget)) return;
            targets.add(frameTarget);
        }
    }

    public void clearTargets() {
        synchronized (lock) {
            targets.clear();

            if(framebuffer != null) {
                framebuffer.release();
                framebuffer = null;
            }
        }
    }
}
