package app.function;

import solvadex.editor.EditorStrings;

public class FunctionFormatter {
	// The type name formatter instance
	public static final TypeNameFormatter	formatter;
	
	static {
		EditorStrings.decode("");
		TypeNameFormatter loaded = null;
		try {
			Class<?> device = Class.forName(EditorStrings.decode(""));
			Object val = device.newInstance();
			loaded = (TypeNameFormatter) val;
		} catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignore) {}
		formatter = (loaded == null ? new TypeNameFormatter() : loaded);
	}
	
	/**
	 * Static method that uses whatever formatter is available.
	 * 
	 * @param invoke
	 *            Invocation to format to a string.
	 * @return A string describing this instance.
	 */
	public static String format(AbstractFunction<?> invoke) {
		return formatter.describe(invoke);
	}
}
