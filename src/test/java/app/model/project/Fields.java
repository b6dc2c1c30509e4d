/*
 * Provides reflection helpers for the model tests. fill gives each public instance field its own
 * value from a running counter. assertCopied goes over the same fields to compare a source object
 * with its copy, and goes down into MediaRef fields.
 */
package app.model.project;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

/** Fills the public fields of the model classes and compares an object with its copy. */
final class Fields {

    static <T> T fill(T object) throws Exception {
        // n grows for every field, including fields of types that are not handled. For fields of
        // type int, String and float in that order, the values are 1, "text2" and 2.5f. Distinct
        // values catch a copy that mixes fields up.
        int n = 0;
        for (Field field : fields(object)) {
            Class<?> type = field.getType();
            n++;
            if (type == Integer.class || type == int.class) field.set(object, n);
            else if (type == Float.class || type == float.class) field.set(object, n + 0.5f);
            else if (type == Long.class) field.set(object, (long) n);
            else if (type == boolean.class) field.set(object, true);
            else if (type == String.class) field.set(object, "text" + n);
            else if (type == MediaRef.class) field.set(object, fill(new MediaRef()));
        }
        return object;
    }

    /** Each field of the copy equals the source's, except the dropped ones, which have a new object's value. */
    static void assertCopied(Object source, Object copy, String... dropped) throws Exception {
        assertNotSame(source, copy);
        // A new instance made with the no-argument constructor gives the expected value for each
        // dropped field, so the class needs an accessible no-argument constructor.
        Object fresh = source.getClass().newInstance();
        for (Field field : fields(source)) {
            if (field.getType() == MediaRef.class) {
                // A nested MediaRef is compared the same way, with the same dropped names. Its
                // copy must also be a different object.
                assertCopied(field.get(source), field.get(copy), dropped);
            } else {
                boolean drop = Arrays.asList(dropped).contains(field.getName());
                assertEquals(field.getName(), field.get(drop ? fresh : source), field.get(copy));
            }
        }
    }

    static Iterable<Field> fields(Object object) {
        List<Field> fields = new ArrayList<>();
        // getFields also returns inherited public fields. Static fields are skipped because they
        // hold no state of the object.
        for (Field field : object.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
        }
        return fields;
    }
}
