/*
 * Renders a millisecond duration as compact text such as +1h2m3s4ms into the static char buffer
 * and returns how many chars were written. formatDuration splits the value into days, hours,
 * minutes, seconds and milliseconds, and appendValue writes each one as digits plus a unit letter.
 * Every call shares the one buffer, so print holds LOCK while it formats and while it copies the
 * buffer into a String.
 */
package app.util2;

import java.io.PrintWriter;

/**
 * Helpful utilities for formatting duration values.
 */
public final class TimeFormatter {

    public static final Object LOCK = new Object();

    public static char[] buffer = new char[24];

    /**
     * Helper for dumping a duration value.
     */
    public static void print(long duration, PrintWriter pw) {
        // Both steps sit inside the lock so that another print cannot overwrite the buffer between
        // formatting and copying.
        synchronized (LOCK) {
            int i = formatDuration(duration);
            pw.print(new String(buffer, 0, i));
        }
    }

    /**
     * Writes the duration into the shared buffer and returns the number of characters written.
     */
    public static int formatDuration(long duration) {
        if (buffer.length < 0) buffer = new char[0];
        char[] buffer = TimeFormatter.buffer;

        // Zero writes just "0", with no sign and no unit.
        if (duration == 0) {
            buffer[0] = '0';
            return 1;
        }

        int len = 0;

        // always add sign
        if (duration > 0) {
            buffer[len++] = '+';
        } else {
            buffer[len++] = '-';
            duration = -duration;
        }

        int ms = (int) (duration % 1000);
        int seconds = (int) Math.floor(duration / 1000);
        int days = 0, hours = 0, minutes = 0;

        if (seconds >= SECONDS_PER_DAY) {
            days = seconds / SECONDS_PER_DAY;
            seconds -= days * SECONDS_PER_DAY;
        }
        if (seconds >= SECONDS_PER_HOUR) {
            hours = seconds / SECONDS_PER_HOUR;
            seconds -= hours * SECONDS_PER_HOUR;
        }
        if (seconds >= SECONDS_PER_MINUTE) {
            minutes = seconds / SECONDS_PER_MINUTE;
            seconds -= minutes * SECONDS_PER_MINUTE;
        }

        // always print first non-zero unit
        len = appendValue(buffer, days, 'd', len, false, 0);
        // len != 1 means something followed the sign, so once a unit prints every later unit
        // prints even at zero: 3600000 ms gives +1h0m0s0ms.
        len = appendValue(buffer, hours, 'h', len, len != 1, 0);
        len = appendValue(buffer, minutes, 'm', len, len != 1, 0);
        len = appendValue(buffer, seconds, 's', len, len != 1, 0);
        // milliseconds end with "m" here and get their trailing "s" below
        len = appendValue(buffer, ms, 'm', len, true, 0);
        buffer[len++] = 's';
        return len;
    }

    private final static int SECONDS_PER_MINUTE = 60;

    private final static int SECONDS_PER_HOUR = 60 * 60;

    private final static int SECONDS_PER_DAY = 24 * 60 * 60;

    public static int appendValue(char[] buffer, int value,
            char unit, int len, boolean overwrite, int precision) {
        // Without overwrite, a zero or negative value writes nothing and len comes back unchanged.
        if (!overwrite && value <= 0) return len;
        int start = len;
        if ((overwrite && precision >= 3) || value > 99) {
            int dig = value / 100;
            buffer[len++] = (char) (dig + '0');
            value -= dig * 100;
        }
        // start != len forces the tens digit after a hundreds digit, so 105 becomes "105" rather
        // than "15".
        if ((overwrite && precision >= 2) || value > 9 || start != len) {
            int dig = value / 10;
            buffer[len++] = (char) (dig + '0');
            value -= dig * 10;
        }
        buffer[len++] = (char) (value + '0');
        buffer[len++] = unit;
        return len;
    }
}
