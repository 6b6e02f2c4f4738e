/*
 * Checks that mFormatDate turns a service timestamp into day-first form without seconds. Text that
 * does not parse as a date comes back unchanged, and so does an impossible date.
 */
package com.taldavex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstantsTest {

    @Test
    public void serviceDatesAreShownDayFirstAndOtherTextAsItCame() {
        assertEquals("05.01.2014 18:07", Constants.mFormatDate("2014-01-05 18:07:59"));
        assertEquals("dün", Constants.mFormatDate("dün"));
        assertEquals("2014-13-45 10:00:00", Constants.mFormatDate("2014-13-45 10:00:00"));
    }
}
