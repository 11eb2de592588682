/*
 * Looks up one work address by its id with jOOQ and returns null when no row has that id.
 */
package com.jz.jar.oa.service;

import static com.jz.jooq.oa.Tables.WORK_ADDRESS;

import com.jz.jooq.oa.tables.pojos.WorkAddress;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OAWorkAddressService {

	@Autowired
	private DSLContext dsl;

	public WorkAddress getWorkAddress(String id) {
		return dsl.selectFrom(WORK_ADDRESS).where(WORK_ADDRESS.ID.eq(id)).fetchOneInto(WorkAddress.class);
	}

}
