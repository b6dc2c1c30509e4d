/*
 * Checks ISO8601Utils.parse on extended and basic forms, fraction lengths, text without seconds,
 * second 60 and a date-only text. It also parses from an offset inside a longer string and checks
 * malformed input, including which exception is given as each failure's cause.
 */
package date;

import org.junit.Test;

import java.text.ParseException;
import java.text.ParsePosition;
import java.time.Instant;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ISO8601UtilsTest {

    /**
     * Besides returning the time, the helper asserts the parse consumed the whole text, using the
     * text itself as the failure message.
     */
    static long parse(String text) throws ParseException {
        ParsePosition position = new ParsePosition(0);
        long time = ISO8601Utils.parse(text, position).getTime();
        assertEquals(text, text.length(), position.getIndex());
        return time;
    }

    static long utc(String text) {
        return Instant.parse(text).toEpochMilli();
    }

    @Test
    public void parsesExtendedAndBasicUtcForms() throws Exception {
        // Fractions are read as milliseconds: ".5" gives 500 ms, ".12" gives 120 ms, and ".123456"
        // is cut to 123 ms rather than rounded.
        assertEquals(utc("2024-03-05T10:20:30.500Z"), parse("2024-03-05T10:20:30.5Z"));
        assertEquals(utc("2024-03-05T10:20:30.120Z"), parse("20240305T102030.12Z"));
        assertEquals(utc("2024-03-05T10:20:30.123Z"), parse("2024-03-05T10:20:30.123456Z"));
        assertEquals(utc("2024-03-05T10:20:00Z"), parse("2024-03-05T10:20Z"));
        // A seconds field of 60 comes out as second 59 of the same minute.
        assertEquals(utc("2024-03-05T10:20:59Z"), parse("2024-03-05T10:20:60Z"));
        // A date without a time is compared with GregorianCalendar in the default zone, so it
        // means local midnight, not UTC.
        assertEquals(new GregorianCalendar(2024, 2, 5).getTimeInMillis(), parse("2024-03-05"));

        // Starting at 3 skips "at "; the 20-character timestamp then ends the parse at index 23,
        // just before the ";".
        ParsePosition position = new ParsePosition(3);
        assertEquals(utc("2024-03-05T10:20:30Z"), ISO8601Utils.parse("at 2024-03-05T10:20:30Z;", position).getTime());
        assertEquals(23, position.getIndex());
    }

    @Test
    public void malformedTextFailsAtItsStart() throws Exception {
        // Each failure must report error offset 0 and leave the position at 0; the causes pair up
        // as missing zone, non-digit month, unknown zone letter and year only.
        String[] texts = {"2024-03-05T10:20:30", "2024-0x-05T10:20Z", "2024-03-05T10:20:30X", "2024"};
        Class<?>[] causes = {IllegalArgumentException.class, NumberFormatException.class,
                IndexOutOfBoundsException.class, NumberFormatException.class};
        for (int i = 0; i < texts.length; i++) {
            ParsePosition position = new ParsePosition(0);
            try {
                ISO8601Utils.parse(texts[i], position);
                fail(texts[i]);
            } catch (ParseException e) {
                assertEquals(0, e.getErrorOffset());
                assertEquals(0, position.getIndex());
                assertTrue(texts[i], causes[i].isInstance(e.getCause()));
            }
        }
        // A day the month lacks is refused too (the calendar is not lenient).
        ParseException e = assertThrows(ParseException.class, () -> parse("2024-02-30T10:20Z"));
        assertTrue(e.getCause() instanceof IllegalArgumentException);
    }
}
