/*
 * Pins DateMethods' formats to java.time: dates are ISO yyyy-MM-dd and are counted back by whole
 * days, and the date-time is the date, a space and two-digit hours, minutes and seconds.
 */
package com.sellanex.nitin.vehicleregistration;

import com.sellanex.nitin.vehicleregistration.Utils.DateMethods;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DateMethodsTest {

    @Test
    public void datesAreFormattedAndCountedBack() {
        assertEquals(LocalDate.now().minusDays(2).toString(), DateMethods.subtractDayFromDate(2));
        assertEquals(LocalDate.now().toString(), DateMethods.getCurrentDate());
        // Compared with a pattern because the seconds are not known in advance.
        assertTrue(DateMethods.getCurrentDateTime().matches(LocalDate.now() + " \\d\\d:\\d\\d:\\d\\d"));
    }
}
