/*
 * Integration tests for WorkflowProxy against the MariaDB and Redis that Example configures.
 * Before any test runs, the five OA tables are dropped and rebuilt from the oa.sql and data.sql
 * resources, so every expected string depends on those rows. Each case calls getWorkflowHandlers
 * with a fixed company list and hr uid, then compares steps, uids, names or exception messages.
 */
package com.jz.jar.oa.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jz.jar.oa.Example;
import com.jz.jar.oa.wrapper.WorkflowHandler;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import org.jooq.DSLContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class WorkflowProxyTest {

	// The companies as the caller lists them: setting index 0 is cb, 1 is ca
	private static final List<String> COMPANIES = List.of("cb", "ca");
	/**
	 * Set once in load and shared by every test.
	 */
	private static WorkflowProxy proxy;

	@BeforeAll
	static void load() throws Exception {
		// The context is never closed and lives for the whole test class.
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Example.class);
		proxy = context.getBean(WorkflowProxy.class);
		DSLContext dsl = context.getBean(DSLContext.class);
		// Dropping first lets the scripts run again on a database left over from an earlier run.
		dsl.execute("DROP TABLE IF EXISTS `user`, company, work_address, `position`, workflow_setting");
		// Each script is split on every ';', so its statements must not hold a semicolon inside a
		// literal; the blank piece after the last ';' is skipped.
		for (String file : List.of("/oa.sql", "/data.sql"))
			for (String sql : new String(WorkflowProxyTest.class.getResourceAsStream(file).readAllBytes(), StandardCharsets.UTF_8).split(";"))
				if (!sql.isBlank())
					dsl.execute(sql);
	}

	private static List<WorkflowHandler> handlers(String uid, String wfid) {
		// The fourth argument is left null and the hr uid is hrx, the uid that fills the HR and
		// 人事会签 rows expected in everySettingType.
		return proxy.getWorkflowHandlers(uid, COMPANIES, wfid, null, "hrx");
	}

	// step uid handleName name isExt
	private static String describe(List<WorkflowHandler> handlers) {
		return handlers.stream().map(it -> it.getStep() + " " + it.getUid() + " " + it.getHandleName() + " " + it.getName() + " " + it.getIsExt()).collect(Collectors.joining(", "));
	}

	private static List<String> uids(String uid, String wfid) {
		return handlers(uid, wfid).stream().map(WorkflowHandler::getUid).collect(Collectors.toList());
	}

	/**
	 * Passes only if the call throws a NullPointerException whose message is exactly this text.
	 */
	private static void fails(String message, Executable executable) {
		assertEquals(message, assertThrows(NullPointerException.class, executable).getMessage());
	}

	@Test
	void everySettingType() {
		// Workflow all yields steps rising by 10, from the applicant at 10 to 180. The two
		// trailing entries have no step and are the same pair that workflow cc alone returns.
		// isExt is 1 only for mgr and acc.
		assertEquals("10 emp 申请人 员工 0, 40 mgr 部门审核 经理 1, 50 vp 部门审核(副总裁) 副总 0, 60 acc 财务审核 会计 1, 70 cfo 财务审核 财务总监 0, "
				+ "80 lw 出纳审核 法务 0, 90 lw 法务审核 法务 0, 100 csh 资产管理人审核 出纳 0, 110 hrx HR 人事 0, 120 tk 行政审核 行政 0, "
				+ "130 cao 行政总监审核 行政总监 0, 140 hrx 人事会签 人事 0, 150 cho 人事会签 人事总监 0, 160 tk 行政会签 行政 0, "
				+ "170 cao 行政会签 行政总监 0, 180 ohtwbdzdbqvbrlwl 董事长审核 董事长 0, null dir 部门审核 总监 0, null vp 部门审核 副总 0",
				describe(handlers("emp", "all")));
	}

	@Test
	void superiorBranches() {
		// The superior chain gives a different length and end for each starting user: emp reaches
		// vp, while dir and vp reach the CEO uid.
		assertEquals(List.of("mgr", "vp"), uids("emp", "sup"));
		assertEquals(List.of("vp", "ohtwbdzdbqvbrlwl"), uids("dir", "sup"));
		assertEquals(List.of("ohtwbdzdbqvbrlwl"), uids("vp", "sup"));
		assertEquals("null dir 部门审核 总监 0, null vp 部门审核 副总 0", describe(handlers("emp", "cc")));
	}

	@Test
	void failures() {
		// A uid with no user yields null rather than an exception.
		assertNull(handlers("ghost", "sup"));
		fails("无法找到流程配置信息 : [none]", () -> handlers("emp", "none"));
		// A fourth argument that returns an empty list triggers the no-approval-info failure for
		// sup.
		fails("流程无审核信息 : [sup]", () -> proxy.getWorkflowHandlers("emp", COMPANIES, "sup", it -> List.of(), "hrx"));
		// nobody is a user whose work address is rejected, per the message.
		fails("无效的工作地点信息", () -> handlers("nobody", "sup"));
		// A company list holding only cx fails as incomplete company info, unlike the two-company
		// list.
		fails("公司信息不完整", () -> proxy.getWorkflowHandlers("emp", List.of("cx"), "sup", null, "hrx"));
		// An hr uid with no user leaves the HR step of workflow all without a handler.
		fails("Cann't found workflow handler for [emp], [all], [HR]", () -> proxy.getWorkflowHandlers("emp", COMPANIES, "all", null, "ghost"));
	}

	@Test
	void identitiesFollowTheCounter() {
		String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		String first = proxy.getIdentify(), second = proxy.getIdentify();
		// Each identity is 25 characters. The first eight are today as yyyyMMdd, and the counter
		// value starts at index 17, so two calls in a row differ by one there.
		assertEquals(25, first.length());
		assertEquals(25, second.length());
		assertTrue(first.startsWith(today) && second.startsWith(today));
		assertEquals(Long.parseLong(first.substring(17)) + 1, Long.parseLong(second.substring(17)));
	}

}
