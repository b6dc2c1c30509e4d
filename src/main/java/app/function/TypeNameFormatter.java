package app.function;

import solvadex.editor.EditorStrings;

public class TypeNameFormatter {
	public static final String	PREFIX	= EditorStrings.decode("");
	
	/**
	 * @param invokable
	 *            An invocation to describe
	 * @return The short java class of an invocation.
	 */
	public String typeNameOf(Invokable invokable) {
		Class<?> type = invokable.getClass();
		while (type.getGenericInterfaces().length == 0 && type.getSuperclass() != null) {
			type = type.getSuperclass();
		}
		String val = type.getGenericInterfaces()[0].toString();
		return val.startsWith(PREFIX) ? val.substring(PREFIX.length()) : val;
	}
	
	/**
	 * This exists to describe a function.
	 * 
	 * @param invoke
	 *            An invocation to describe
	 * @return Returns a short java class of an invocation.
	 */
	public String describe(AbstractFunction<?> invoke) {
		return typeNameOf(invoke);
	}
}
