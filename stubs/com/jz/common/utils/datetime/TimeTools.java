// Stand-in for the maker's common utility library (com.jz.common.utils), which no registry serves.
package com.jz.common.utils.datetime;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class TimeTools {

	// The instant in the pattern, in the machine's zone
	public static String getDateTime(long millis, String pattern) {
		return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(millis));
	}

}
