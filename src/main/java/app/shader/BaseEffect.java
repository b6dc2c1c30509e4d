/*
 * Routes frames through a group of nodes. A frame from any producer but the exit node goes to the
 * entry node. A frame from the exit node is passed on to the group's targets, with the group named
 * as its producer. setTerminalFilter makes the group a target of the exit node, which closes the
 * loop, so the entry must be set before any outside frame arrives.
 */
package app.shader;

import java.util.ArrayList;

import app.gl.effect.ShaderEffect;
import gfx.resource.OffscreenRenderer;
import gl.output.FrameListener;

/**
 * Node made of other nodes: a frame handed to the group goes to its entry node, and what its exit
 * node draws goes on to the group's targets. The group draws nothing itself.
 */
public class BaseEffect extends ShaderEffect {

    /**
     * Only collected; frame routing uses entry and exit alone.
     */
    public ArrayList<ShaderEffect> nodes = new ArrayList<>();
    public ShaderEffect entry;
    public ShaderEffect exit;

    public void addFilter(ShaderEffect node) {
        nodes.add(node);
    }

    public void setInitialFilter(ShaderEffect node) {
        entry = node;
    }

    public void setTerminalFilter(ShaderEffect node) {
        exit = node;
        // This subscription is how the exit's drawn frames come back in with renderer == exit.
        node.addTarget(this);
    }

    @Override
    public void onFrameAvailable(int texture, OffscreenRenderer renderer, boolean updated) {
        if (renderer != exit) {
            entry.onFrameAvailable(texture, renderer, updated);
            return;
        }
        // Targets that ask the group for its size then see the exit's frame size.
        setWidth(renderer.getWidth());
        setHeight(renderer.getHeight());
        synchronized (lock) {
            for (FrameListener target : targets) {
                // Passing this, not the exit, makes the group look like a single node to
                // downstream targets.
                target.onFrameAvailable(texture, this, updated);
            }
        }
    }

    public void addNode(ShaderEffect node) {
        addFilter(node);
    }

    public void registerEffect(ShaderEffect node) {
        addFilter(node);
    }

    public void setSource(ShaderEffect node) {
        setInitialFilter(node);
    }

    public void setInitialEffect(ShaderEffect node) {
        setInitialFilter(node);
    }

    public void setFirstFilter(ShaderEffect node) {
        setInitialFilter(node);
    }

    public void setInputNode(ShaderEffect node) {
        setInitialFilter(node);
    }

    public void setOutput(ShaderEffect node) {
        setTerminalFilter(node);
    }

    public void setTerminalEffect(ShaderEffect node) {
        setTerminalFilter(node);
    }

    public void setLastFilter(ShaderEffect node) {
        setTerminalFilter(node);
    }

    public void setOutputNode(ShaderEffect node) {
        setTerminalFilter(node);
    }
}
