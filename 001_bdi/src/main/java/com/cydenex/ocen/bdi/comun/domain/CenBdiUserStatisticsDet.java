/*
 * A Service entry point for the "CenBdiUpdateUserStatisticsDet" method, following the same
 * transaction flow as the plain statistics service. execute resolves the localized bundle, borrows
 * a BDI pooled connection with auto-commit off, runs updateUserStatisticsDet and commits. Its
 * inner finally rolls back and releases the connection. Errors become business rule exceptions,
 * which are swallowed into an empty result only when this method name was requested. The detail
 * variant also records the caller's IP address and a per-panel modify value for each panel sent to
 * its helper.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiUpdateUserStatisticsDetData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserStatisticsDetHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiUpdateUserStatisticsDetRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateUserStatisticsDetRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <P>
 * <B>Componente para saber:
 * 		Updates User Statistics Det
 * </B>
 */
public class CenBdiUserStatisticsDet implements Service {

	/**
	 * Bundle base name; the locale comes from the request's language and country codes.
	 */
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Message keys for the localized error texts below.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

	private static final String _ERROR = "Error: [";

	/**
	 * Returns the helper's empty result with the method set, or an empty result when the handled
	 * method fails; errors for any other method name propagate.
	 */
	public Result execute(Request rq) throws BusinessRuleException {

		Result result = null;
		Language lang = null;
		Country ri = null;
		Method method = null;
		String methodName = null;
		Pool pool = null;
		Connection conn = null;
		String profileName = null;
		Log logInstance = null;

		// Establish language in order to retrieve the correct text.
		ResourceBundle errBundle = null;

		try {
			// Inner block converts all failures; outer block chooses between hiding and rethrowing
			// them.
			try {
				// Get language and country
				lang = rq.getLanguage();
				ri = rq.getCountry();
				method = rq.getMethod();

				methodName = method.getMethodName();
				errBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(lang.getLanguageCode(), ri.getCountryCode()));

				// Log Instance.
				logInstance = Log.getInstance();

				// Get a connection for the BDI profile from the pool.
				profileName = CenFilePropertiesHelper.getProfileNameBDI(errBundle);
				pool = Pool.getInstance();
				// Borrowed under profile plus class name; the same pair is used when freeing it.
				conn = pool.getConnection(profileName, this.getClass().getName());
				// disable auto-commit
				try {
					// Auto-commit is disabled so all panel updates commit together or not at all.
					conn.setAutoCommit(false);
				} catch (SQLException e) {
					logInstance.error(_ERROR + e.toString() + "]");
					logInstance.error(Exception_helper.getStackTrace(e));
					// Auto-commit failure is reported with the database error text and code -100.
					throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errBundle).getString(CEN_ERR_OPERATING_DB));
				}
				logInstance.detail("INICIO FUNCION - Método llamado :[" + methodName + "]");
				// Call to update user statistics det
				// ******************************
				// *CenBdiUpdateUserStatisticsDet*
				// ******************************
				if (methodName.compareTo("CenBdiUpdateUserStatisticsDet") == 0) {
					// Get and validate the request XML document
					result = updateUserStatisticsDet(conn, errBundle, rq);
				} else {
					// Unknown method
					Object[] errores = new Object[] { methodName, this.getClass().getName() };
					// Any other method name is rejected with code 100 and a message naming the
					// method and this class.
					throw new BusinessRuleException(((CenBdiResourceBundle) errBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores), 100L);
				}
				// commit transaction
				conn.commit();
				// Set only after the commit succeeds.
				result.setMethod(method);
			} catch (BusinessRuleException e) {
				// Lets already-built business exceptions reach the outer catch unwrapped.
				throw e;
			} catch (InvalidRequest irq) {
				logInstance.error(_ERROR + irq.toString() + "]");
				logInstance.error(Exception_helper.getStackTrace(irq));
				// InvalidRequest and InvalidResult are both reported as an invalid XML format with
				// code -100.
				throw Exception_helper.convertToCenBusinessRuleException(irq, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle) errBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
			} catch (InvalidResult e) {
				logInstance.error(_ERROR + e.toString() + "]");
				logInstance.error(Exception_helper.getStackTrace(e));
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle) errBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
			} catch (Exception e) {
				logInstance.error(_ERROR + e.toString() + "]");
				logInstance.error(Exception_helper.getStackTrace(e));
				// Catches everything else, including a commit failure or a request of the wrong
				// type, as the generic execution error.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) errBundle).getString(CEN_ERR_EXECUTING_METHOD));
			} finally {
				// Rollback after a commit discards nothing committed; clearing conn stops the
				// outer finally from freeing it again.
				if (conn != null) {
					try {
						conn.rollback();
					} catch (SQLException sex) {
						logInstance.error("error making rollback");
					}
					pool.freeConnection(profileName, this.getClass().getName(), conn);
					conn = null;
				}
			}
		} catch (BusinessRuleException e) {
			// Requests for this method get an empty ResultDOMImpl instead of the error; a null
			// methodName leads to rethrow.
			if ("CenBdiUpdateUserStatisticsDet".equals(methodName)) {
				// Return empty result without exception
				try {
					result = new ResultDOMImpl();
				} catch (InvalidResult ir) {
					logInstance.error(ir.toString());
				}
			} else
				throw e;
		} finally {
			// Only acts if the inner finally did not already release the connection.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sex) {
					logInstance.error("error making rollback");
				}
				pool.freeConnection(profileName, this.getClass().getName(), conn);
				conn = null;
			}
		}
		logInstance.detail("FIN FUNCION - Método llamado :[" + methodName + "]");
		return result;
	}

	/**
	 * Casts the request to the detail DOM type, validates it, and builds one data object per panel
	 * in request order. Each object holds the access count, panel code, the request's IP address
	 * and the panel's modify value. The list is handed with a header to the detail helper, and the
	 * result returned is empty.
	 */
	private Result updateUserStatisticsDet(Connection conn, ResourceBundle errBundle, Request rq) throws BusinessRuleException, InvalidResult, InvalidRequest {

		CenBdiUpdateUserStatisticsDetRequestDOMImpl request = null;
		ICenBdiUpdateUserStatisticsDetRequest.UserStatisticsDet rqUserStatistics = null;
		ICenBdiUpdateUserStatisticsDetRequest.UserStatisticsDet.Panels rqPanelList = null;
		ICenBdiUpdateUserStatisticsDetRequest.UserStatisticsDet.Panels.Panel rqPanel = null;

		ResultDOMImpl result = null;

		CenRqHeaderData sHeader = null;

		ArrayList aData = null;

		CenBdiUpdateUserStatisticsDetData datUserStatistics = null;

		// Get the request object.
		request = (CenBdiUpdateUserStatisticsDetRequestDOMImpl) rq;

		// Get a new result object
		result = new ResultDOMImpl();

		// Validate mandatory fields
		try {
			request.validateMandatoryFields();
		} catch (InvalidValueFormatException e) {
			// Validation failures become code -100 exceptions with the localized message and the
			// original exception text.
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
		} catch (MissingMandatoryFieldException e) {
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
		}

		// Get the request header
		sHeader = new CenRqHeaderData(rq, conn);
		// Attaches the bundle so the header carries connection, request data and localized
		// messages together.
		sHeader.setErrBundle(errBundle);

		// Get the list of panels
		rqUserStatistics = request.getUserStatisticsDet();
		rqPanelList = rqUserStatistics.getPanels();

		// Transform the list of panels into an array.
		int size = rqPanelList.getPanelCount();
		// Sized to the panel count; with zero panels an empty list still reaches the helper.
		aData = new ArrayList(size);
		// Read once per request, so every panel row gets the same address.
		String accessIp = request.getIPAddress();

		// loop the list and update the array
		for (int i = 0; i < size; i++) {

			rqPanel = rqPanelList.getPanel(i);
			datUserStatistics = new CenBdiUpdateUserStatisticsDetData();
			datUserStatistics.setAccessesCount(rqPanel.getAccessesCount());
			datUserStatistics.setCodPanel(rqPanel.getCodPanel());
			datUserStatistics.setLoAccessIp(accessIp);
			// The modify value is taken per panel, unlike the shared IP address.
			datUserStatistics.setSzModify(rqPanel.getModify());
			aData.add(datUserStatistics);
		}

		// Execute the method
		CenBdiUserStatisticsDetHelper.updateUserStatisticsDet(sHeader, aData);

		// return
		return result;
	}
}
