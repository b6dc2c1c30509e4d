/*
 * Checks TypeToken equality and construction. A token captured by an anonymous subclass must equal
 * one built from parts, with the same hash, raw type and string form. canonicalOf(String.class)
 * must give the String[] token. A subclass with no type argument and a null type must both be
 * refused.
 */
package typetoken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

public class TypeTokenTest {

    @Test
    public void tokensOfOneTypeAreEqualHoweverMade() {
        // The anonymous subclass's type argument is what supplies List<String> to the token.
        TypeToken<List<String>> captured = new TypeToken<List<String>>() {};
        TypeToken<?> made = TypeToken.parameterizedOf(List.class, String.class);
        assertEquals(captured, made);
        assertEquals(captured.hashCode(), made.hashCode());
        assertEquals(List.class, made.getRawType());
        assertEquals("java.util.List<java.lang.String>", made.toString());
        // A different type argument gives an unequal token, so equality depends on the arguments,
        // not just the raw List type.
        assertNotEquals(made, TypeToken.parameterizedOf(List.class, Integer.class));

        TypeToken<?> array = TypeToken.canonicalOf(String.class);
        assertEquals(TypeToken.of(String[].class), array);
        assertEquals(TypeToken.of(String[].class).hashCode(), array.hashCode());
        assertEquals(String[].class, array.getRawType());
        assertEquals(TypeToken.of(String.class), new TypeToken<String>() {});
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void tokenWithoutATypeIsRefused() {
        // A raw anonymous subclass has no type argument to capture, so building it throws.
        assertThrows(RuntimeException.class, () -> new TypeToken() {});
        assertThrows(NullPointerException.class, () -> TypeToken.of((Type) null));
    }
}
