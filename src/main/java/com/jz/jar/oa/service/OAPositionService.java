/*
 * Fetches positions by id in one IN query and maps each id to a PositionWrapper that keeps only
 * the position's name.
 */
package com.jz.jar.oa.service;

import static com.jz.jooq.oa.Tables.POSITION;

import com.jz.jar.oa.wrapper.PositionWrapper;

import java.util.Map;
import java.util.Set;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OAPositionService {

	@Autowired
	private DSLContext dsl;

	/**
	 * Ids without a row are absent from the map, so callers must expect missing keys.
	 */
	public Map<String, PositionWrapper> mutiGetSimplePositionMap(Set<String> ids) {
		return dsl.selectFrom(POSITION).where(POSITION.ID.in(ids)).fetchMap(POSITION.ID, it -> new PositionWrapper(it.getName()));
	}

}
