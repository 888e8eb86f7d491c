/*
 * Turns a number of seconds into readable text. getunixtime gives the current time in whole
 * seconds, and getTimeString splits a second count into fixed units, printing from the largest
 * nonzero unit down.
 */
package lib.cysavik.time;

/**
 * This class is there to help programmer to handle with time functionalities
 * 
 *
 */
public class TimeMgr {
	/**
	 * Integer division drops the milliseconds.
	 */
	public static long getunixtime() {
		return System.currentTimeMillis() / 1000L;
	}
	
	public static String getTimeString(long timestamp) {
		int year		= 0;
		int month		= 0;
		int day			= 0;
		int hour		= 0;
		int minute		= 0;
		int seconds		= 0;
		
		// Units are fixed: a year is 365 days and a month is 30 days. For example, 90061 gives 1
		// day, 1 hour, 1 minute and 1 second.
		while(timestamp>=31536000) {
			year++;
			timestamp-=31536000;
		}
		
		while(timestamp>=2592000) {
			month++;
			timestamp-=2592000;
		}
		
		while(timestamp>=86400) {
			day++;
			timestamp-=86400;
		}
		
		while(timestamp>=3600) {
			hour++;
			timestamp-=3600;
		}
		
		while(timestamp>=60) {
			minute++;
			timestamp-=60;
		}
		
		// The remainder is now below 60, so it fits in an int.
		seconds = (int)timestamp;
		
		if(year != 0) {
			return year + " Years, " + month + " Months, " + day + " Days, " + hour + " Hours, " + minute + " Minutes, " + seconds + " Seconds";
		} else if(year == 0 && month != 0) {
			return month + " Months, " + day + " Days, " + hour + " Hours, " + minute + " Minutes, " + seconds + " Seconds";
		} else if(year == 0 && month == 0 && day != 0) {
			return day + " Days, " + hour + " Hours, " + minute + " Minutes, " + seconds + " Seconds";
		} else if(year == 0 && month == 0 && day == 0 && hour != 0) {
			return hour + " Hours, " + minute + " Minutes, " + seconds + " Seconds";
		} else if(year == 0 && month == 0 && day == 0 && hour == 0 && minute != 0) {
			return minute + " Minutes, " + seconds + " Seconds";
		} else if(year == 0 && month == 0 && day == 0 && hour == 0 && minute==0 && seconds != 0) {
			return seconds + " Seconds";
		}
		
		// Reached when every unit is zero, such as for 0 or negative input.
		return "0 Seconds";
	}
}
