package app.function;

import java.io.Serializable;

import solvadex.editor.EditorStrings;

/**
 * Base class for functions with a fixed arity.
 * 
 * @param <R>
 *            Return type of this function.
 */
public abstract class AbstractFunction<R> implements Invokable<R>, Serializable {
	public final int	arity;
	
	public AbstractFunction(int arity) {
		this.arity = arity;
	}
	
	public int getArity() {
		return arity;
	}
	
	/**
	 * Describes this function using FunctionFormatter.
	 */
	@Override
	public String toString() {
		String val = FunctionFormatter.format(this);
		Preconditions.checkState(val, EditorStrings.decode(""));
		return val;
	}
}
