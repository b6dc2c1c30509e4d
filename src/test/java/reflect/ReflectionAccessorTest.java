/*
 * Checks that both reflection accessors make a private field readable. getInstance must give the
 * Java 9 accessor on this runtime, and the pre-Java-9 accessor is also tried directly; each must
 * read Secret's value of 7.
 */
package reflect;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReflectionAccessorTest {

    @Test
    public void accessorsOpenPrivateFields() throws Exception {
        assertTrue(ReflectionAccessor.getInstance() instanceof Java9ReflectionAccessor);
        for (ReflectionAccessor accessor : new ReflectionAccessor[]{ReflectionAccessor.getInstance(), new PreJava9ReflectionAccessor()}) {
            // Each accessor gets a fresh Field from getDeclaredField, so the second cannot pass on
            // access granted by the first.
            Field field = Secret.class.getDeclaredField("value");
            accessor.makeAccessible(field);
            assertEquals(7, field.get(new Secret()));
        }
    }
}

class Secret {
    private int value = 7;
}
