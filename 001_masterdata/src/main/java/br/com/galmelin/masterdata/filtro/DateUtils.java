/*
 * Widens a date to the bounds of its calendar day in the JVM's default time zone, for use as
 * inclusive range limits; a null date is returned as null.
 */
package br.com.galmelin.masterdata.filtro;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

	private DateUtils() {
		super();
	}

	public static Date lowDateTime(Date date) {
		if (date != null) {
			Calendar aux = Calendar.getInstance();
			aux.setTime(date);
			aux.set(Calendar.HOUR_OF_DAY, 0);
			aux.set(Calendar.MINUTE, 0);
			aux.set(Calendar.SECOND, 0);
			aux.set(Calendar.MILLISECOND, 0);
			return aux.getTime();
		}
		return date;
	}

	public static Date highDateTime(Date date) {
		if (date != null) {
			Calendar aux = Calendar.getInstance();
			aux.setTime(date);
			aux.set(Calendar.HOUR_OF_DAY, 23);
			aux.set(Calendar.MINUTE, 59);
			aux.set(Calendar.SECOND, 59);
			// Millisecond 999 makes the result the last instant before midnight, so 14:30 becomes
			// 23:59:59.999 of the same day.
			aux.set(Calendar.MILLISECOND, 999);
			return aux.getTime();
		}
		return date;
	}
}
