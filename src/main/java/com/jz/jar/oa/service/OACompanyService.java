/*
 * Loads companies by id through jOOQ and hands them back in the caller's order. One IN query fills
 * a map keyed by id, and the given id list is then walked, so order and repeats follow the input.
 */
package com.jz.jar.oa.service;

import static com.jz.jooq.oa.Tables.COMPANY;

import com.jz.jooq.oa.tables.pojos.Company;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OACompanyService {

	@Autowired
	private DSLContext dsl;

	// The companies in the order of the ids given, those not found left out
	public List<Company> multiGetCompanies(List<String> ids) {
		Map<String, Company> companies = dsl.selectFrom(COMPANY).where(COMPANY.ID.in(ids)).fetchMap(COMPANY.ID, Company.class);
		// For ids [b, x, a] with no row for x this gives [company b, company a]; an empty id list
		// always yields an empty list.
		return ids.stream().filter(companies::containsKey).map(companies::get).collect(Collectors.toList());
	}

}
