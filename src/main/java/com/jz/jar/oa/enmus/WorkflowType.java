/*
 * Enumerates the approval step types of a workflow, each with a display description. Steps are
 * matched against configuration strings by constant name.
 */
package com.jz.jar.oa.enmus;

public enum WorkflowType {

	self("申请人"),
	superior("部门审核"),
	hr("HR"),
	finance("财务审核"),
	ceo("董事长审核"),
	cashier("出纳审核"),
	law("法务审核"),
	assets("资产管理人审核"),
	attendancer("行政审核"),
	cao("行政总监审核"),
	hr_countersign("人事会签"),
	administration_countersign("行政会签");

	private String desc;

	private WorkflowType(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Compares against the constant's name, such as "hr_countersign", not the description. A null
	 * argument gives false.
	 */
	public boolean equalsName(String name){
		return name().equals(name);
	}

	public static boolean containsName(String name){
		for (WorkflowType type : values())
			if (type.equalsName(name))
				return true;
		return false;
	}

}
