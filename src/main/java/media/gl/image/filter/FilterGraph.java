package media.gl.image.filter;

import java.util.ArrayList;

import app.gl.effect.ShaderEffect;

/**
 * Chain between two fixed nodes: frames go from the first node through the effects in list order
 * to the last node, and adding or removing an effect rewires the chain.
 */
public class FilterGraph {

    public ArrayList<ShaderEffect> effects;
    /** The first node, where frames enter the chain. */
    public ShaderEffect input, outputNode;
    /** The last node, whose targets get the chain's result. */
    public ShaderEffect output, inputNode;

    /**
     * The list is kept as given, not copied; changing it other than through addNode and removeNode
     * leaves the links out of step with it.
     */
    public FilterGraph(ArrayList<ShaderEffect> effects, ShaderEffect first, ShaderEffect last) {
        this.effects = effects;
        input = outputNode = first;
        output = inputNode = last;
        link(true);
    }

    /**
     * Links or unlinks the whole chain in order: input, each effect, output. With no effects,
     * input links straight to output.
     */
    public final void link(boolean connect) {
        ShaderEffect previous = input;
        for (ShaderEffect next : effects) {
            link(previous, next, connect);
            previous = next;
        }
        link(previous, output, connect);
    }

    public final void link(ShaderEffect from, ShaderEffect to, boolean connect) {
        if (connect) {
            from.addTarget(to);
        } else {
            from.removeTarget(to);
        }
    }

    public void addNode(ShaderEffect effect) {
        // Unlinking the whole chain before the list changes keeps no link from the old order once
        // the chain is relinked.
        link(false);
        effects.add(effect);
        link(true);
    }

    public void removeNode(ShaderEffect effect) {
        link(false);
        // ArrayList.remove drops only the first match. Removing an effect that is not in the list
        // relinks the same chain.
        effects.remove(effect);
        link(true);
    }

    public boolean containsNode(ShaderEffect effect) {
        return effects.contains(effect);
    }

    public void add(ShaderEffect effect) {
        addNode(effect);
    }

    public void addEffect(ShaderEffect effect) {
        addNode(effect);
    }

    public void remove(ShaderEffect effect) {
        removeNode(effect);
    }

    public void removeEffect(ShaderEffect effect) {
        removeNode(effect);
    }

    public boolean contains(ShaderEffect effect) {
        return containsNode(effect);
    }

    public boolean hasEffect(ShaderEffect effect) {
        return containsNode(effect);
    }
}
