/*
 * Pins the Utils helpers with worked values: CSS colour and font-size strings, hex conversion,
 * adding or subtracting a signed difference with a floor of one, numeric checks and cutting to a
 * number of decimals.
 */
package org.talvovia.forge.tcmp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void formatsCssAndConvertsHex() {
        assertEquals("color:#3300cc;", Utils.colorFormatter(Utils.getHexOfColor(new Color(0x33, 0x00, 0xcc))));
        assertEquals("font-size:16.0px;", Utils.fontSizeFormatter(16));
        assertEquals(255, Utils.stringHexToIntDec("ff"));
        assertEquals("f", Utils.intDecToStringHex(15));
        assertNull(Utils.cssStyleFormatter(null, false));
    }

    @Test
    public void differenceIsAddedOrSubtractedWithAFloorOfOne() {
        assertEquals(2, Utils.getDifferenceInt(5, "-3"));
        // 3 - 3 gives 0, which the floor raises to 1.
        assertEquals(1, Utils.getDifferenceInt(3, "-3"));
        assertEquals(8, Utils.getDifferenceInt(5, "+3"));
        assertEquals(5, Utils.getDifferenceInt(5, ""));
        // An empty or non-numeric difference leaves the value unchanged.
        assertEquals(5, Utils.getDifferenceInt(5, "-x"));
    }

    @Test
    public void numericValuesAndTruncation() {
        assertTrue(Utils.isNumeric("-1.5"));
        assertFalse(Utils.isNumeric("50%"));
        assertFalse(Utils.isNumeric(""));
        // 2.349 becomes 2.34, not 2.35, so digits are cut rather than rounded, and a negative
        // value is cut toward zero in the same way.
        assertEquals(2.34, Utils.roundToDecimals(2.349, 2), 0);
        assertEquals(-2.34, Utils.roundToDecimals(-2.349, 2), 0);
    }
}
