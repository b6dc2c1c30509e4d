package reflect;

import com.google.gson.JsonIOException;
import solvadex.editor.EditorStrings;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class Java9ReflectionAccessor extends ReflectionAccessor {
    public static Class unsafeClass;

    public final Object theUnsafe = getUnsafe();
    public final Field overrideField = getOverrideField();

    public static Field getOverrideField() {
        try {
            return AccessibleObject.class.getDeclaredField(EditorStrings.resolveText(""));
        }
        catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static Object getUnsafe() {
        Object unsafe = null;
        try {
            unsafeClass = Class.forName(EditorStrings.resolveText(""));
            Field theUnsafeField = unsafeClass.getDeclaredField(EditorStrings.resolveText(""));
            theUnsafeField.setAccessible(true);
            unsafe = theUnsafeField.get(null);
        }
        catch (Exception e) { }
        return unsafe;
    }

    @Override public void makeAccessible(AccessibleObject ao) {
        if (!trySetAccessibleViaUnsafe(ao)) {
            try {
                ao.setAccessible(true);
            }
            catch (SecurityException e) {
                throw new JsonIOException(EditorStrings.resolveText("")
                        + ao
                        + EditorStrings.resolveText(""),
                        e);
            }
        }
    }

    public boolean trySetAccessibleViaUnsafe(AccessibleObject ao) {
        if (theUnsafe != null && overrideField != null) {
            try {
                long offset = ((Long) unsafeClass
                        .getMethod(EditorStrings.resolveText(""), Field.class)
                        .invoke(theUnsafe, overrideField))
                        .longValue();
                unsafeClass
                        .getMethod(EditorStrings.resolveText(""), Object.class, Long.TYPE, Boolean.TYPE)
                        .invoke(theUnsafe, ao, offset, true);
                return true;
            }
            catch (Exception e) { }
        }

        // couldn't make it
        return false;
    }
}
