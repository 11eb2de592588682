/*
 * Spring configuration and runnable entry point in one. It wires a jOOQ DSLContext on a local
 * MariaDB connection and a Redis template, then scans com.jz.jar.oa to pick up the services. main
 * asks WorkflowProxy for the approvers of one user and workflow, prints them, and prints a fresh
 * identity. WorkflowProxyTest reuses this class as its context.
 */
package com.jz.jar.oa;

import com.jz.jar.oa.proxy.WorkflowProxy;
import com.jz.jar.oa.wrapper.WorkflowHandler;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * The caller's part: supplies the connections, then prints an approver list and an identity.
 * Arguments: uid wfid hr companyId...
 */
@Configuration
@ComponentScan("com.jz.jar.oa")
public class Example {

	@Bean
	public DSLContext dslContext() throws SQLException {
		// One JDBC connection, opened when the bean is built, serves every query; there is no
		// pool.
		return DSL.using(DriverManager.getConnection("jdbc:mariadb://localhost:3306/oa", "oa", "oa"), SQLDialect.MARIADB);
	}

	// Redis on localhost:6379
	@Bean
	public LettuceConnectionFactory redisConnectionFactory() {
		return new LettuceConnectionFactory();
	}

	@Bean
	public StringRedisTemplate redisTemplate(LettuceConnectionFactory factory) {
		return new StringRedisTemplate(factory);
	}

	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Example.class)) {
			WorkflowProxy proxy = context.getBean(WorkflowProxy.class);
			// args[0] is the uid, args[1] the wfid, args[2] the hr uid, and everything from index
			// 3 on is a company id, so at least three arguments are needed. The fourth parameter,
			// which the test fills with a lambda, is null here.
			List<WorkflowHandler> handlers = proxy.getWorkflowHandlers(args[0], Arrays.asList(args).subList(3, args.length), args[1], null, args[2]);
			// The test shows this null for a uid that has no user.
			if (null == handlers)
				System.out.println("No such user, or no approvers");
			else
				for (WorkflowHandler it : handlers)
					System.out.println(it.getStep() + "\t" + it.getHandleName() + "\t" + it.getName() + "\t" + it.getUid() + (it.getIsCarbonCopy() ? "\tcarbon copy" : ""));
			// Each call advances the shared Redis counter, so every run prints a different
			// identity.
			System.out.println(proxy.getIdentify());
		}
	}

}
