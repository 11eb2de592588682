/*
 * Carries one approver entry. The factory methods copy the setting's type description and its
 * flags, and callers fill in name and step afterwards through the setters.
 */
package com.jz.jar.oa.wrapper;

import com.jz.jar.oa.enmus.WorkflowType;
import com.jz.jooq.oa.tables.pojos.WorkflowSetting;

/**
 * One approver of a workflow, built from one of its settings.
 */
public class WorkflowHandler {

	/**
	 * Only uid, handleName, the flags and isExt are set by of; name and step stay null until a
	 * caller sets them.
	 */
	private String uid;
	private String name;
	private String handleName;
	private Integer step;
	private boolean isAddPosition;
	private boolean isCarbonCopy;
	/**
	 * Copied as the raw Integer from the setting, so it may be null where booleans are not.
	 */
	private Integer isExt;
	// As WorkflowProxy passes it: true for the superior, finance, countersign and cao approvers
	private boolean flag;

	public static WorkflowHandler of(String uid, WorkflowSetting setting) {
		return of(uid, setting, false);
	}

	public static WorkflowHandler of(String uid, WorkflowSetting setting, boolean flag) {
		WorkflowHandler handler = new WorkflowHandler();
		handler.uid = uid;
		// valueOf throws IllegalArgumentException when the setting's type is not exactly a
		// WorkflowType constant name; the description is only a default that callers may
		// overwrite.
		handler.handleName = WorkflowType.valueOf(setting.getType()).getDesc();
		// Any value above zero counts as true, so 2 gives true and 0 or -1 give false.
		handler.isAddPosition = setting.getIsAddPosition() > 0;
		handler.isCarbonCopy = setting.getCarbonCopy() > 0;
		handler.isExt = setting.getIsExt();
		handler.flag = flag;
		return handler;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHandleName() {
		return handleName;
	}

	public void setHandleName(String handleName) {
		this.handleName = handleName;
	}

	public Integer getStep() {
		return step;
	}

	public void setStep(Integer step) {
		this.step = step;
	}

	public boolean getIsAddPosition() {
		return isAddPosition;
	}

	public boolean getIsCarbonCopy() {
		return isCarbonCopy;
	}

	public Integer getIsExt() {
		return isExt;
	}

	public boolean getFlag() {
		return flag;
	}

}
