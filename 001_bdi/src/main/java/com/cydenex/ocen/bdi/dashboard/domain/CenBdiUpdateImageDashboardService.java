/*
 * Runs the update-image dashboard operation. executeBusiness hands off to a static pipeline that
 * casts the request and builds a fresh DOM result. It updates the dashboard image through
 * CenBdiDashboardHelper only when the request carries a dashboard, then fills the result's session
 * data from a login bean. The result is stored on the ExecuteObject before commit, which is where
 * getResult reads it back. Request, result and SQL failures all become a CenBusinessRuleException
 * with code -100 and the bundle message keyed by _ERROR_XML.
 */
package com.cydenex.ocen.bdi.dashboard.domain;

import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardHelper;
import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardLoginBean;
import com.cydenex.ocen.bdi.dashboard.servlets.CenBdiUpdateImageDashboardResultDOMImpl;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiUpdateImageDashboardRequest;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiUpdateImageDashboardResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.SQLException;

public final class CenBdiUpdateImageDashboardService extends CenBdiStandardService {

	/**
	 * Placeholder argument substituted into the bundle message, used only when reading the request
	 * fails.
	 */
	private static final int _INPUT = 0;
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	public CenBdiUpdateImageDashboardService() {
	}
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
		executeBusinessImpl(executeObject);
	}
	/**
	 * Commit runs only after manageDashboard returns and the business object is set, so any
	 * exception thrown inside skips the commit. A CenBusinessRuleException raised inside is not
	 * caught here and propagates unchanged.
	 */
	private static void executeBusinessImpl(ExecuteObject executeObject) throws CenBusinessRuleException {
		
		ICenBdiUpdateImageDashboardRequest request = null;
		ICenBdiUpdateImageDashboardResult businessObject = null;
		String msg = null;

		try {
			request = (ICenBdiUpdateImageDashboardRequest) executeObject.getRequest();
			businessObject = new CenBdiUpdateImageDashboardResultDOMImpl();

			manageDashboard(request, businessObject, executeObject);
			executeObject.setBusinessObject(businessObject);
			executeObject.commit();
		
		} catch (InvalidRequest exc) {
			msg = executeObject.getBundleValue(_ERROR_XML);
			// Only this path formats the message, filling its placeholder with 0; the result and
			// SQL paths use the raw bundle text.
			msg = String_helper.format(msg, new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, -100, _ERROR_XML, msg);

		} catch (InvalidResult exc) {
			msg = executeObject.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(exc, -100, _ERROR_XML, msg);

		} catch (SQLException exc) {
			msg = executeObject.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(exc, -100, _ERROR_XML, msg);
		}
	}
	/**
	 * The order is required: the login bean must exist before the image update uses it. The result
	 * is built after the update, so its tokens reflect whatever the bean holds once the helper has
	 * run.
	 */
	private static void manageDashboard(ICenBdiUpdateImageDashboardRequest request, 
			ICenBdiUpdateImageDashboardResult result, ExecuteObject executeObject) 
					throws CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException {
		
		CenBdiDashboardLoginBean loginBean = null;
		
		loginBean = createLoginInstance(request);
		updateDashboardImage(loginBean, request, executeObject);

		processResult(loginBean, result);
	}
	private static void updateDashboardImage(CenBdiDashboardLoginBean login, 
			ICenBdiUpdateImageDashboardRequest request, ExecuteObject executeObject) 
					throws InvalidRequest, CenBusinessRuleException, SQLException {
		// When the request has no dashboard, nothing is updated, yet a result with session data is
		// still built and committed.
		if(request.existsDashboard()) {
			CenBdiDashboardHelper.updateImage(login, request.getDashboard().getId(), executeObject);
		}
	}
	/**
	 * Copies the bean's token and refresh token into a new SessionData and replaces the result's
	 * session data with it.
	 */
	private static void processResult(CenBdiDashboardLoginBean loginBean, ICenBdiUpdateImageDashboardResult result) throws InvalidResult {
		ICenBdiUpdateImageDashboardResult.SessionData sessionData = null;
		sessionData = new ICenBdiUpdateImageDashboardResult.SessionData();
		sessionData.setToken(loginBean.getToken());
		sessionData.setRefreshToken(loginBean.getRefreshToken());
		result.setSessionData(sessionData);
	}
	/**
	 * Takes only the login name and token from the request's session data; the refresh token is
	 * not set here.
	 */
	private static CenBdiDashboardLoginBean createLoginInstance(ICenBdiUpdateImageDashboardRequest request) throws InvalidRequest {
		CenBdiDashboardLoginBean loginBean = new CenBdiDashboardLoginBean();
		loginBean.setLoginName(request.getSessionData().getLoginName());
		loginBean.setToken(request.getSessionData().getToken());
		return loginBean;
	}
	@Override
	protected ICenBdiUpdateImageDashboardResult getResult(ExecuteObject executeObject) {
		return (ICenBdiUpdateImageDashboardResult) executeObject.getBusinessObject();
	}
}
