/*
 * Builds the ordered list of approvers for a workflow. It loads the applicant, the workflow's step
 * settings (which the caller may optionally transform), the applicant's work address and the
 * companies involved. It then maps each setting to one or more handlers through addWorkflowHandler
 * and its helpers. Once every handler uid resolves to a user, it fills in names and optional
 * position suffixes, numbers the regular steps and moves carbon-copy handlers to the end.
 * getIdentify separately builds a 25-character id from the current timestamp and a cached sequence
 * value.
 */
package com.jz.jar.oa.proxy;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.common.utils.datetime.TimeTools;
import com.jz.common.utils.text.StringTools;
import com.jz.jar.oa.cache.WorkflowIdentifyCache;
import com.jz.jar.oa.enmus.WorkflowType;
import com.jz.jar.oa.service.OACompanyService;
import com.jz.jar.oa.service.OAPositionService;
import com.jz.jar.oa.service.OAUserService;
import com.jz.jar.oa.service.OAWorkAddressService;
import com.jz.jar.oa.service.WorkflowSettingService;
import com.jz.jar.oa.wrapper.PositionWrapper;
import com.jz.jar.oa.wrapper.WorkflowHandler;
import com.jz.jooq.oa.tables.pojos.Company;
import com.jz.jooq.oa.tables.pojos.User;
import com.jz.jooq.oa.tables.pojos.WorkAddress;
import com.jz.jooq.oa.tables.pojos.WorkflowSetting;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class WorkflowProxy {

	@Autowired
	private WorkflowSettingService workflowSettingService;
	@Autowired
	private OACompanyService companyService;
	@Autowired
	private OAUserService userService;
	@Autowired
	private OAUserProxy userProxy;
	@Autowired
	private OAWorkAddressService workAddressService;
	@Autowired
	private OAPositionService positionService;
	@Autowired
	private WorkflowIdentifyCache workflowIdentifyCache;

	/**
	 * Returns null when the applicant is missing, when no handler is produced or when none of the
	 * handler uids resolve. Incomplete configuration instead raises NullPointerException with a
	 * message. The hr argument is the uid used for the hr and hr_countersign steps.
	 */
	public List<WorkflowHandler> getWorkflowHandlers(String uid, List<String> companyIds, String wfid, UnaryOperator<List<WorkflowSetting>> unaryOperator, String hr){
		User user = userService.getUser(uid);
		if (null == user)
			return null;
		List<WorkflowSetting> settings = workflowSettingService.getWorkflowSetting(wfid);
		if (ArrayMapTools.isEmpty(settings))
			throw new NullPointerException("无法找到流程配置信息 : ["+wfid+"]");

		// The operator may drop or reorder steps; if it leaves none, the check below throws.
		if (null != unaryOperator)
			settings = unaryOperator.apply(settings);

		if (ArrayMapTools.isEmpty(settings))
			throw new NullPointerException("流程无审核信息 : [" + wfid + "]");

		// The timekeeper is only needed by attendancer and administration_countersign steps, yet
		// it is required for every workflow.
		WorkAddress workAddress = workAddressService.getWorkAddress(user.getWorkAddrId());
		if (null == workAddress || StringTools.isEmpty(workAddress.getTimekeeper()))
			throw new NullPointerException("无效的工作地点信息");

		List<Company> companies = companyService.multiGetCompanies(companyIds);
		if (ArrayMapTools.isEmpty(companies))
			throw new NullPointerException("无效的公司信息");
		// Every company must have its cashier, accounter, assets keeper and law set, even if the
		// workflow uses none of them.
		for (Company c: companies)
			if (StringTools.isAnyEmpty(c.getCashier(), c.getAccounter(), c.getAssetsKeeper(), c.getLaw()))
				throw new NullPointerException("公司信息不完整");
		
		List<WorkflowHandler> handlers = Lists.newArrayList();
		for (WorkflowSetting workflowSetting : settings) {
			// Each setting's companyIdx must be a valid index into the returned company list.
			addWorkflowHandler(user, companies.get(workflowSetting.getCompanyIdx()), workAddress, handlers, workflowSetting, hr);
		}

		if (handlers.isEmpty())
			return null;

		Set<String> uids = Sets.newHashSet();
		handlers.forEach(it->uids.add(it.getUid()));
		// Handler uids are collected into a set, so each user is fetched once.
		Map<String, User> users = userService.mutiGetUserMap(uids);
		if (ArrayMapTools.isEmpty(users))
			return null;
		
		Set<String> positionIds = users.values().stream().map(User::getPositionId).collect(Collectors.toSet());
		Map<String, PositionWrapper> positions = positionService.mutiGetSimplePositionMap(positionIds);
		// A null position map is replaced with an empty one, so later lookups simply skip the
		// suffix.
		if (null == positions)
			positions = Maps.newHashMap();
		
		List<WorkflowHandler> resultHandlers = Lists.newArrayList();
		List<WorkflowHandler> carbonCopy = Lists.newArrayList();
		// i counts every handler, carbon copies included, so regular steps can have gaps: for
		// handlers A, carbon-copy B and C the steps are 10 and 30.
		int i = 0;
		for (WorkflowHandler handler : handlers) {
			// A uid missing from the user map fails the whole call instead of skipping that
			// handler.
			if (StringTools.isEmpty(handler.getUid()) || !users.containsKey(handler.getUid()))
				throw new NullPointerException("Cann't found workflow handler for ["+uid+"], ["+wfid+"], ["+handler.getHandleName()+"]");
			i++;
			User tempUser = users.get(handler.getUid()); 
			handler.setName(tempUser.getChineseName());
			if (handler.getIsAddPosition() && positions.containsKey(tempUser.getPositionId())) {
				String positionName = positions.get(tempUser.getPositionId()).getName();
				handler.setHandleName(handler.getHandleName() + "(" + positionName + ")");
			}
			// Carbon-copy handlers get no step here and are appended after all regular handlers,
			// in their original order.
			if (handler.getIsCarbonCopy()) {
				carbonCopy.add(handler);
				continue;
			}
			handler.setStep(i * 10);
			resultHandlers.add(handler);
		}
		if (!carbonCopy.isEmpty()) {
			resultHandlers.addAll(carbonCopy);
		}

		return resultHandlers;
	}

	/**
	 * Dispatches on the setting's type string by exact enum name. A type that matches no constant
	 * adds nothing.
	 */
	private void addWorkflowHandler(User user, Company company, WorkAddress workAddress, List<WorkflowHandler> handlers, WorkflowSetting workflowSetting, String hr){

		if (WorkflowType.superior.equalsName(workflowSetting.getType())) {
			// With carbonCopy set, the superior's leader chain is added through the two-argument
			// factory and the regular superior steps are skipped. An empty chain adds nothing.
			if (workflowSetting.getCarbonCopy() > 0) {
				List<String> carbonCopyUids = userProxy.getLeadersWithoutCEO(user.getSuperiorId());
				if (ArrayMapTools.isNotEmpty(carbonCopyUids)) {
					carbonCopyUids.forEach(it -> handlers.add(WorkflowHandler.of(it, workflowSetting)));
				}
				return;
			}

			addSuperiorHandlers(user, workflowSetting, handlers);
		}

		else if (WorkflowType.finance.equalsName(workflowSetting.getType()))
			addFinanceHandlers(company.getAccounter(), workflowSetting, handlers);

		else if (WorkflowType.administration_countersign.equalsName(workflowSetting.getType()))
			addAdmCountersign(workAddress.getTimekeeper(), workflowSetting, handlers);

		else if (WorkflowType.hr_countersign.equalsName(workflowSetting.getType()))
			addHrCountersign(hr, workflowSetting, handlers);

		else if (WorkflowType.law.equalsName(workflowSetting.getType()))
			handlers.add(WorkflowHandler.of(company.getLaw(), workflowSetting));

		else if (WorkflowType.hr.equalsName(workflowSetting.getType()))
			handlers.add(WorkflowHandler.of(hr, workflowSetting));

		else if (WorkflowType.cashier.equalsName(workflowSetting.getType()))
			handlers.add(WorkflowHandler.of(company.getCashier(), workflowSetting));

		else if (WorkflowType.assets.equalsName(workflowSetting.getType()))
			handlers.add(WorkflowHandler.of(company.getAssetsKeeper(), workflowSetting));

		else if (WorkflowType.attendancer.equalsName(workflowSetting.getType()))
			handlers.add(WorkflowHandler.of(workAddress.getTimekeeper(), workflowSetting));

		else if (WorkflowType.cao.equalsName(workflowSetting.getType()))
			addCaoHandler(workflowSetting, handlers);

		else if (WorkflowType.ceo.equalsName(workflowSetting.getType()))
			handlers.add(WorkflowHandler.of("ohtwbdzdbqvbrlwl", workflowSetting));

		else if (WorkflowType.self.equalsName(workflowSetting.getType()))
			handlers.add(WorkflowHandler.of(user.getUid(), workflowSetting));

	}

	/**
	 * Adds the direct superior, then one higher leader: the last entry of the superior's leader
	 * chain, or the hard-coded ceo uid when that chain is empty. With no superior, no handler is
	 * added.
	 */
	private void addSuperiorHandlers(User user, WorkflowSetting workflowSetting, List<WorkflowHandler> handlers){
		if (StringTools.isEmptyAndBlank(user.getSuperiorId()))
			return;
		handlers.add(WorkflowHandler.of(user.getSuperiorId(), workflowSetting, true));
		// The superior is the CEO, nobody above
		if ("ohtwbdzdbqvbrlwl".equals(user.getSuperiorId()))
			return;
		// Resets isExt on the setting object itself before any further leader is added, and the
		// change stays on that object in the settings list.
		if (workflowSetting.getIsExt() > 0)
			workflowSetting.setIsExt(0);

		List<String> leaders = userProxy.getLeadersWithoutCEO(user.getSuperiorId());
		if (ArrayMapTools.isEmpty(leaders)) {
			handlers.add(WorkflowHandler.of("ohtwbdzdbqvbrlwl", workflowSetting, true));
			return;
		}

		handlers.add(WorkflowHandler.of(leaders.get(leaders.size()-1), workflowSetting, true));
	}

	/**
	 * Adds the accounter, then every leader from the accounter's chain in list order. isExt is
	 * reset only when such leaders exist.
	 */
	private void addFinanceHandlers(String accounter, WorkflowSetting workflowSetting, List<WorkflowHandler> handlers) {
		handlers.add(WorkflowHandler.of(accounter, workflowSetting, true));
		List<String> financeLeaders = userProxy.getLeadersWithoutCEO(accounter);
		if (ArrayMapTools.isEmpty(financeLeaders))
			return;
		if (workflowSetting.getIsExt() > 0)
			workflowSetting.setIsExt(0);

		for (String leader : financeLeaders) 
			handlers.add(WorkflowHandler.of(leader, workflowSetting, true));
	}

	/**
	 * Adds the timekeeper, then the holder of a fixed position through addCaoHandler.
	 */
	private void addAdmCountersign(String adm, WorkflowSetting workflowSetting, List<WorkflowHandler> handlers) {
		handlers.add(WorkflowHandler.of(adm, workflowSetting, true));
		addCaoHandler(workflowSetting, handlers);
	}

	/**
	 * Looks up the user holding a fixed position id. If none is found, no handler is added and no
	 * error is raised.
	 */
	private void addCaoHandler(WorkflowSetting workflowSetting, List<WorkflowHandler> handlers) {
		User cao = userService.getUserByPosition("jeeybrjhq2ustyx1");
		if (null == cao)
			return;
		handlers.add(WorkflowHandler.of(cao.getUid(), workflowSetting, true));
	}

	/**
	 * Adds the given HR uid, then the holder of another fixed position if one exists.
	 */
	private void addHrCountersign(String hrId, WorkflowSetting workflowSetting, List<WorkflowHandler> handlers) {
		handlers.add(WorkflowHandler.of(hrId, workflowSetting, true));
		User cho = userService.getUserByPosition("4y2i4nqhvyroskir");
		if (null == cho)
			return;
		handlers.add(WorkflowHandler.of(cho.getUid(), workflowSetting, true));
	}

	/**
	 * The date pattern yields 17 characters, so the identity is padded to 8: identity "42" becomes
	 * "00000042", giving 25 characters in total. A longer identity is kept whole and makes the
	 * result longer.
	 */
	public String getIdentify() {
		long timeInMillis = Calendar.getInstance().getTimeInMillis();
		String today = TimeTools.getDateTime(timeInMillis, "yyyyMMddHHmmssSSS");
		String identity = workflowIdentifyCache.getWorkflowIdentity();

		return today + append(identity, 25-today.length());
	}

	// Left-pads the text with zeros up to the given length
	private String append(String text, int length){
		// Recurses, adding one zero per call until the length is reached. Text already at or
		// beyond the length is returned unchanged.
		if (text.length() >= length)
			return text;
		return append("0" + text, length);
	}
	
}
