package com.jz.jar.oa.proxy;

import com.google.common.collect.Lists;
import com.jz.jar.oa.service.OAUserService;
import com.jz.jooq.oa.tables.pojos.User;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OAUserProxy {

	// The CEO's uid, as WorkflowProxy names it
	private static final String CEO = "ohtwbdzdbqvbrlwl";

	@Autowired
	private OAUserService userService;

	/**
	 * The users above this one along superior_id, nearest first, ending before the CEO, at an
	 * empty superior or at a uid with no user.
	 */
	public List<String> getLeadersWithoutCEO(String uid) {
		// For emp → mgr → vp → CEO this gives [mgr, vp]. A uid with no user, or one whose superior
		// is the CEO, gives an empty list.
		List<String> leaders = Lists.newArrayList();
		User user = userService.getUser(uid);
		while (null != user && !CEO.equals(user.getSuperiorId())) {
			// A superior with no user row ends the loop without being added.
			user = userService.getUser(user.getSuperiorId());
			if (null != user)
				leaders.add(user.getUid());
		}
		return leaders;
	}

}
