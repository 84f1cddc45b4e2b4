package org.talvovia.forge.tcmp.common;

import java.awt.Color;

import org.talvovia.forge.tcmp.model.AbstractTag;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diverse helper methods
 */
public class Utils {

    private static final Logger LOGGER = LoggerFactory.getLogger(Utils.class);

    /**
     * @param numeric String value which should be checked
     * @return if a String is a numeric value
     */
    public static boolean isNumeric(String numeric) {
        // Repeated signed groups also match, e.g. "1+2" or "1.5-3"; "" fails and null throws.
        return numeric.matches("((-|\\+)?[0-9]+(\\.[0-9]+)?)+");
    }

    /**
     * truncates a double to the given number of decimals
     */
    public static double roundToDecimals(double value, int decimals) {
        // Truncates toward zero: 2.349 with 2 decimals gives 234 and then 2.34, and -2.349 gives
        // -2.34. Products beyond the int range saturate.
        int temp = (int) (value * Math.pow(10d, decimals));
        return temp / Math.pow(10d, decimals);
    }

    /**
     * @return font-size:'size'px;
     */
    public static String fontSizeFormatter(double size) {
        return "font-size:".concat(String.valueOf(size)).concat("px;");
    }

    /**
     * @param color is a String with a hexadecimal color code
     * @return color:#'colorvalue';
     */
    public static String colorFormatter(String color) {
        return "color:#".concat(color).concat(";");
    }

    public static String cssStyleFormatter() {
        return null;
    }

    /**
     * @return always null
     */
    public static String cssStyleFormatter(AbstractTag tag, boolean writeToNode) {
        return null;
    }

    public static String getHexOfColor(Color color) {
        // getRGB puts alpha in the top byte, so an opaque red gives "ffff0000" and then "ff0000";
        // this relies on alpha taking two hex digits.
        String value = Integer.toHexString(color.getRGB());
        value = value.substring(2, value.length());
        return value;
    }

    public static int stringHexToIntDec(String value) {
        // Accepts plain hex digits with an optional sign, with no '#'. Anything else throws
        // NumberFormatException.
        return Integer.valueOf(value, 16);
    }

    /**
     * convert a decimal integer into a hex string
     */
    public static String intDecToStringHex(int value) {
        // No zero padding: 15 gives "f" and 255 gives "ff".
        return Integer.toHexString(value);
    }

    /**
     * Calculate the difference of a count
     */
    public static int getDifferenceInt(int count, String difference) {
        // count 5 with "-3" gives 2, count 3 with "-3" gives 1 (floor of 1), and "+3" gives 8. Any
        // first character other than '-' is skipped as a sign. A null difference throws, since
        // only NumberFormatException is caught.
        try {
            // keine - oder + Angabe?
            if (difference.length() <= 1) {
                return count;
                // '-' am Anfang?        
            } else if (difference.startsWith("-")) {
                if (count - Integer.parseInt(difference.substring(1)) > 0) {
                    return count - Integer.parseInt(difference.substring(1));
                } else {
                    return 1;
                }
            } else {
                if (difference.length() < 2) {
                    return count;
                } else {
                    return count + Integer.parseInt(difference.substring(1));
                }
            }
        } catch (NumberFormatException e) {
            LOGGER.error("wrong number format" + difference, e);
            return count;
        }

    }

}
