/*
 * Reads users from the USER table with jOOQ: one by uid, several by a set of uids, or one by
 * position.
 */
package com.jz.jar.oa.service;

import static com.jz.jooq.oa.Tables.USER;

import com.jz.jooq.oa.tables.pojos.User;

import java.util.Map;
import java.util.Set;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OAUserService {

	@Autowired
	private DSLContext dsl;

	public User getUser(String uid) {
		// fetchOneInto gives null when no row matches; OAUserProxy's walk up the superiors stops
		// on that null.
		return dsl.selectFrom(USER).where(USER.UID.eq(uid)).fetchOneInto(User.class);
	}

	public Map<String, User> mutiGetUserMap(Set<String> uids) {
		return dsl.selectFrom(USER).where(USER.UID.in(uids)).fetchMap(USER.UID, User.class);
	}

	// One user who holds the position, or null
	public User getUserByPosition(String positionId) {
		// limit(1) keeps fetchOne from throwing when several users hold the position; with no
		// ordering, which one comes back is not fixed.
		return dsl.selectFrom(USER).where(USER.POSITION_ID.eq(positionId)).limit(1).fetchOneInto(User.class);
	}

}
