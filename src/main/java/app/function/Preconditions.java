package app.function;

import java.util.Arrays;

import app.IssueException;
import solvadex.editor.EditorStrings;

/**
 * Utility class for common error conditions.
 */
public class Preconditions {
	public static boolean equalsNullSafe(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
	
	public static void checkState(Object exp, String msg) {
		if (exp == null) {
			throw withTrimmedTrace(new IllegalStateException(msg + EditorStrings.decode("")));
		}
	}
	
	public static void checkNotNull(Object arg, String what) {
		if (arg == null) {
			throwIllegalArgument(what);
		}
	}
	
	public static void checkElementIndex(int i, String what) {
		throwUnsupported();
	}
	
	public static <T extends Throwable> T withTrimmedTrace(T t) {
		trimStackTrace(t, Preconditions.class.getName());
		return t;
	}
	
	public static <T extends Throwable> T trimStackTrace(T e, String onlyToInternalClassName) {
		// Drops every frame up to and including the last one of the given class
		int indexTopException = -1;
		StackTraceElement[] stackTrace = e.getStackTrace();
		int i = 0;
		int stackSize = stackTrace.length;
		for (i = 0; i < stackSize; i++) {
			if (onlyToInternalClassName.equals(stackTrace[i].getClassName())) {
				indexTopException = i;
			}
		}
		indexTopException++;
		e.setStackTrace(Arrays.copyOfRange(stackTrace, indexTopException, stackSize));
		return e;
	}
	
	public static void throwIssue() {
		throw withTrimmedTrace(new IssueException());
	}
	
	public static void throwIllegalArgument(String what) {
		// Index 3 is the caller of the public check method
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		String className = caller.getClassName();
		String methodName = caller.getMethodName();
		throw withTrimmedTrace(new IllegalArgumentException(EditorStrings.decode("")
				+ className + EditorStrings.decode("") + methodName + EditorStrings.decode("") + what));
	}
	
	public static void throwUnsupported() {
		unsupportedWith(EditorStrings.decode(""));
	}
	
	public static void unsupportedWith(String string) {
		throw new UnsupportedOperationException(string);
	}
}
