/*
 * Checks that WorkflowType.containsName matches constant names exactly, case included, and returns
 * false for null rather than throwing.
 */
package com.jz.jar.oa.enmus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorkflowTypeTest {

	@Test
	void containsName() {
		assertTrue(WorkflowType.containsName("hr_countersign"));
		assertFalse(WorkflowType.containsName("HR_COUNTERSIGN"));
		assertFalse(WorkflowType.containsName(null));
	}

}
