/*
 * Tests Preconditions. checkState throws IllegalStateException and checkNotNull throws
 * IllegalArgumentException, only for null. In both cases the stack trace is trimmed so its top
 * frame is the calling method. trimStackTrace drops every frame up to and including the last one
 * of the named class.
 */
package app.function;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class PreconditionsTest {

    @Test
    public void failedChecksThrowFromTheCaller() {
        Preconditions.checkState("ok", "unused");
        Preconditions.checkNotNull("ok", "unused");
        try {
            Preconditions.checkState(null, "state");
            fail();
        } catch (IllegalStateException e) {
            // The message starts with the given text.
            assertTrue(e.getMessage().startsWith("state"));
            assertEquals("failedChecksThrowFromTheCaller", e.getStackTrace()[0].getMethodName());
        }
        try {
            Preconditions.checkNotNull(null, "argument");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("failedChecksThrowFromTheCaller", e.getStackTrace()[0].getMethodName());
            // The message names the caller's class and method and ends with the given text.
            assertTrue(e.getMessage().contains(getClass().getName()));
            assertTrue(e.getMessage().contains("failedChecksThrowFromTheCaller"));
            assertTrue(e.getMessage().endsWith("argument"));
        }
    }

    @Test
    public void trimDropsFramesUpToTheLastOfTheClass() {
        Exception e = new Exception();
        // The last P is at index 2, so only R is left.
        e.setStackTrace(new StackTraceElement[]{frame("P"), frame("Q"), frame("P"), frame("R")});
        Preconditions.trimStackTrace(e, "P");
        assertEquals(1, e.getStackTrace().length);
        assertEquals("R", e.getStackTrace()[0].getClassName());
        // No frame matches, so the single R frame stays; this also shows that the call returns the
        // exception.
        assertEquals(1, Preconditions.trimStackTrace(e, "absent").getStackTrace().length);
    }

    static StackTraceElement frame(String className) {
        // No file name and line -1 mean the source line is unknown.
        return new StackTraceElement(className, "m", null, -1);
    }
}
