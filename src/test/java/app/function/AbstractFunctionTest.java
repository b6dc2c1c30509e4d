package app.function;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AbstractFunctionTest {

    static class Length extends AbstractFunction<Integer> implements Invokable<Integer> {
        Length() {
            super(1);
        }
    }

    @Test
    public void describesItselfByItsFunctionInterface() {
        assertTrue(new Length().toString().endsWith("Invokable<java.lang.Integer>"));
    }
}
