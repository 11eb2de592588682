// Stand-in for the maker's common utility library (com.jz.common.utils), which no registry serves.
package com.jz.common.utils.text;

import java.util.Arrays;

import org.springframework.util.StringUtils;

public class StringTools {

	// null or empty
	public static boolean isEmpty(String text) {
		return !StringUtils.hasLength(text);
	}

	public static boolean isAnyEmpty(String... texts) {
		return Arrays.stream(texts).anyMatch(StringTools::isEmpty);
	}

	// null, empty or blanks only
	public static boolean isEmptyAndBlank(String text) {
		return !StringUtils.hasText(text);
	}

}
