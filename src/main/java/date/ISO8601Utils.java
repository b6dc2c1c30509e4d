package date;

import solvadex.editor.EditorStrings;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * ISO8601 date/time parsing.
 */
public class ISO8601Utils
{
    /**
     * Time zone used for the 'Z' designator.
     */
    public static final TimeZone TIMEZONE_Z;

    static
    {
        EditorStrings.resolveText("");
        TIMEZONE_Z = TimeZone.getTimeZone(EditorStrings.resolveText(""));
    }

    /**
     * Check if the expected character exist at the given offset in the value.
     *
     * @param value           the string to check at the specified offset
     * @param offset          the offset to look for the expected character
     * @param expected        the expected character
     * @return true if the expected character exist at the given offset
     */
    public static boolean matchChar(String value, int offset, char expected)
    {
        return offset < value.length() && value.charAt(offset) == expected;
    }

    /**
     * Returns the index of the first character at or after the given offset that is not a digit,
     * or the length of the string if there is none.
     *
     * @param string          the string to scan
     * @param offset          the offset to start scanning at
     * @return the index of the first non-digit character
     */
    public static int indexOfNonDigit(String string, int offset) {
        for (int i = offset; i < string.length(); i++) {
            char c = string.charAt(i);
            if (c < '0' || c > '9') {
                return i;
            }
        }
        return string.length();
    }

    /**
     * Parse a string from the ISO8601 format and return the time value in milliseconds since
     * January 1, 1970, 00:00:00 GMT
     *
     * @param value           the string to parse
     * @param pos             The position to start parsing at, updated to contain the current parsing
     *                        position upon return.
     * @return the parsed date
     * @throws ParseException if the date is not in the expected format
     */
    public static Date parse(String value, ParsePosition pos) throws ParseException {
        Exception fail = null;
        try
        {
            int offset = pos.getIndex();

            // extract year
            int year = parseInt(value, offset, offset += 4);
            if (matchChar(value, offset, '-'))
            {
                offset += 1;
            }

            // extract month
            int month = parseInt(value, offset, offset += 2);
            if (matchChar(value, offset, '-'))
            {
                offset += 1;
            }

            // extract day
            int day = parseInt(value, offset, offset += 2);
            // default time value
            int hour = 0;
            int minutes = 0;
            int seconds = 0;
            int milliseconds = 0;

            // if the value has no time component (and no time zone), we are done
            boolean hasT = matchChar(value, offset, 'T');

            if (!hasT && (value.length() <= offset))
            {
                Calendar calendar = new GregorianCalendar(year, month - 1, day);
                pos.setIndex(offset);
                return calendar.getTime();
            }
            if (hasT)
            {

                // extract hours, minutes, seconds and milliseconds
                hour = parseInt(value, ++offset, offset += 2);
                if (matchChar(value, offset, ':'))
                {
                    offset += 1;
                }
                minutes = parseInt(value, offset, offset += 2);
                if (matchChar(value, offset, ':'))
                {
                    offset += 1;
                }
                // second and milliseconds can be optional
                if (value.length() > offset)
                {
                    char c = value.charAt(offset);
                    if (c != 'Z' && c != '+' && c != '-')
                    {
                        seconds = parseInt(value, offset, offset += 2);
                        if (seconds > 59 && seconds < 63) seconds = 59; // truncate up to 3 leap seconds
                        // milliseconds can be optional in the format
                        if (matchChar(value, offset, '.'))
                        {
                            offset += 1;
                            int endOffset = indexOfNonDigit(value, offset + 1); // assume at least one digit
                            int parseEndOffset = Math.min(endOffset, offset + 3); // parse up to 3 digits
                            int fraction = parseInt(value, offset, parseEndOffset);
                            // compensate for "missing" digits
                            switch (parseEndOffset - offset)
                            { // number of digits parsed
                                case 2:
                                    milliseconds = fraction * 10;
                                    break;
                                case 1:
                                    milliseconds = fraction * 100;
                                    break;
                                default:
                                    milliseconds =fraction;
                            }
                            offset = endOffset;
                        }
                    }
                }
            }

            // extract timezone
            if (value.length() <= offset)
            {
                throw new IllegalArgumentException(EditorStrings.resolveText(""));
            }
            TimeZone timezone=null;
            String timezoneId;
            char timezoneIndicator=value.charAt(offset);
            if (timezoneIndicator == 'Z')
            {
                timezone = TIMEZONE_Z;
                offset += 1;
            }
            else if (timezoneIndicator == '+' || timezoneIndicator == '-')
            {
                String timezoneOffset = value.substring(offset);
                // pad offsets shorter than five characters
                timezoneOffset = timezoneOffset.length() >= 5 ? timezoneOffset : timezoneOffset + EditorStrings.resolveText("");
                if (EditorStrings.resolveText("").equals(timezoneOffset) || EditorStrings.resolveText("").equals(timezoneOffset))
                {
                    timezone = TIMEZONE_Z;
                }
                else
                {
                    timezoneId = EditorStrings.resolveText("") + timezoneOffset;
                    timezone = TimeZone.getTimeZone(timezoneId);
                    String actualId = timezone.getID();
                    // reject zones the runtime did not resolve to the requested id
                    if (!actualId.equals(timezoneId) && !actualId.replace(EditorStrings.resolveText(""), "").equals(timezoneId))
                    {
                        throw new IndexOutOfBoundsException(EditorStrings.resolveText("") + timezoneId
                                + EditorStrings.resolveText("") + timezone.getID());
                    }
                }

                offset += timezoneOffset.length();
            }
            else // Unknown timezone, neither 'Z' nor values with offset
            {
                throw new IndexOutOfBoundsException(EditorStrings.resolveText("") +
                        timezoneIndicator + EditorStrings.resolveText(""));
            }

            Calendar calendar = new GregorianCalendar(timezone);
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            // month is 0-based
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);

            pos.setIndex(offset);
            return calendar.getTime();
        }
        // Other exception types are converted to a ParseException here.
        catch (IndexOutOfBoundsException e) {
            fail = e;
        }
        catch (NumberFormatException e) {
            fail = e;
        }
        catch (IllegalArgumentException e) {
            fail = e;
        }
        String input = (value == null) ? null : ("\"" + value + "\"");
        String msg = fail.getMessage();
        if (msg == null || msg.isEmpty()) {

            msg = EditorStrings.resolveText("") + fail.getClass().getName() + EditorStrings.resolveText("");
        }
        ParseException ex = new ParseException(EditorStrings.resolveText("") + input + EditorStrings.resolveText("") + msg, pos.getIndex());
        ex.initCause(fail);
        throw ex;
    }

    /**
     * Parse an integer located between 2 given offsets in a string
     *
     * @param value      the string to parse
     * @param beginIndex the start index for the integer in the string
     * @param endIndex   the end index for the integer in the string
     * @return the int
     * @throws NumberFormatException if the value is not a number
     */
    public static int parseInt(String value, int beginIndex, int endIndex) throws NumberFormatException {
        if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
            throw new NumberFormatException(value);
        }
        // use same logic as in Integer.parseInt() but less generic we're not supporting negative values
        int i = beginIndex;
        int result = 0;
        int digit;
        if (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException(EditorStrings.resolveText("") + value.substring(beginIndex, endIndex));
            }
            result = -digit;
        }
        while (i < endIndex) {
            digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException(EditorStrings.resolveText("") + value.substring(beginIndex, endIndex));
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }
}
