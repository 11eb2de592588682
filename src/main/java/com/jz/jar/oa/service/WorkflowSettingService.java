/*
 * Reads the setting rows of one workflow through jOOQ.
 */
package com.jz.jar.oa.service;

import static com.jz.jooq.oa.Tables.WORKFLOW_SETTING;

import com.jz.jooq.oa.tables.pojos.WorkflowSetting;

import java.util.List;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WorkflowSettingService {

	@Autowired
	private DSLContext dsl;

	// The workflow's settings in id order
	public List<WorkflowSetting> getWorkflowSetting(String wfid) {
		// An unknown wfid gives an empty list, not null, since fetchInto returns an empty list
		// when nothing matches.
		return dsl.selectFrom(WORKFLOW_SETTING).where(WORKFLOW_SETTING.WFID.eq(wfid)).orderBy(WORKFLOW_SETTING.ID).fetchInto(WorkflowSetting.class);
	}

}
