package base.util;

public class Timeutils {

    public static String padTwoDigits(long value) {
        if (value >= 0 && value < 10) {
            return "0" + Long.toString(value);
        } else {
            return value + "";
        }
    }

    /** Formats a duration given in seconds as mm:ss or hh:mm:ss. */
    public static String formatDuration(long total) {
        if (total <= 0) {
            return "00:00";
        }

        if (total < 60 * 60) {
            long minutes = total / 60;
            long seconds = total % 60;
            return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else {
            long hours = total / (60 * 60);
            if (hours > 99) {
                return "99:59:59";
            }
            long minutes = (total % (60 * 60)) / 60;
            long seconds = total % 60;
            return padTwoDigits(hours) + ":" + padTwoDigits(minutes)
                    + ":" + padTwoDigits(seconds);
        }
    }
}
