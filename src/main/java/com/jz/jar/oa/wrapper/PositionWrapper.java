/*
 * Immutable holder for a position's name, built by OAPositionService from each row.
 */
package com.jz.jar.oa.wrapper;

public class PositionWrapper {

	private final String name;

	public PositionWrapper(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
