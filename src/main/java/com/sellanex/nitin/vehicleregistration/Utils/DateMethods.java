/*
 * Static helpers that report the current date, date-time or hour as text or a number, or today's
 * date moved back a given number of days.
 */
package com.sellanex.nitin.vehicleregistration.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateMethods {

    public static String getCurrentDate(){

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime());
    }
    public static int getCurrentHour(){
        Calendar c = Calendar.getInstance(); 
        // Reads the hour (0–23) in the zone named IST, while the date formatters use the JVM
        // default zone.
        c.setTimeZone(TimeZone.getTimeZone("IST"));
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static String getCurrentDateTime(){

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(c.getTime());
    }

    public static void main(String[] args) {
       System.out.println(subtractDayFromDate(2));
    }

    public static String subtractDayFromDate(int day){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Negating the count makes a positive argument go back in time; add rolls over month and
        // year ends, and a negative argument moves forward.
        calendar.add(Calendar.DAY_OF_MONTH ,day * (-1));
        return sdf.format(calendar.getTime());
    }
}
