/*
 * Holds a named, flagged moment as a seconds timestamp plus display strings; formatFields fills
 * date, time, dateTime and weekday from timestamp, so it has to run after setTimestamp and again
 * after any change to it.
 */
package activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeInfo {
	public String name;
	// 标识
	public int flag;
	// 月-日
	public String date;
	// 时:分:秒
	public String time;
	// 日期/时间
	public String dateTime;
	// 秒级时间戳
	public long timestamp;
	// 星期
	public int weekday;

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getName() {
		return name;
	}

	public int getFlag() {
		return flag;
	}

	public int getWeekday() {
		return weekday;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void formatFields() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getDefault());
		// Seconds become milliseconds; in a UTC default zone, timestamp 0 gives "01-01",
		// "00:00:00", "01/01 00:00" and weekday 5 (Thursday, as DAY_OF_WEEK counts 1 for Sunday).
		calendar.setTimeInMillis(timestamp * 1000);
		Date date = calendar.getTime();
		this.date = dateFormat.format(date);
		this.time = timeFormat.format(date);
		this.dateTime = dateTimeFormat.format(date);
		this.weekday = calendar.get(Calendar.DAY_OF_WEEK);
	}
}
