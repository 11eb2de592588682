// Stand-in for the maker's common utility library (com.jz.common.utils), which no registry serves.
package com.jz.common.utils.collection;

import java.util.Collection;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class ArrayMapTools {

	public static boolean isEmpty(Collection<?> collection) {
		return CollectionUtils.isEmpty(collection);
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return CollectionUtils.isEmpty(map);
	}

}
