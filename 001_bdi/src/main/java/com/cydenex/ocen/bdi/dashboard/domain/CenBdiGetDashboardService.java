/*
 * Serves a request to list dashboards: it builds a login bean from the request's login name and
 * optional token, asks CenBdiDashboardHelper for the dashboards for that login, and copies each
 * returned bean into a Dashboard element of a new result. The result is stored as the business
 * object and the operation committed. Request, result and SQL failures are turned into a
 * CenBusinessRuleException with code -100 and a message from the bundle. The result's session data
 * carries the token and refresh token that the login bean holds after the helper call.
 */
package com.cydenex.ocen.bdi.dashboard.domain;

import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardBean;
import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardHelper;
import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardLoginBean;
import com.cydenex.ocen.bdi.dashboard.servlets.CenBdiGetDashboardResultDOMImpl;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiGetDashboardRequest;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiGetDashboardResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.SQLException;
import java.util.List;

public final class CenBdiGetDashboardService extends CenBdiStandardService {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	// Sirve para hacer la ejecución propiamente dicha
	protected void executeBusiness(ExecuteObject operation) throws CenBusinessRuleException {
		// Framework entry point. All work runs in static methods, so no state is kept on the
		// instance between calls.
		executeBusinessImpl(operation);
	}

	// Propiedades para uso general en el servicio
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Single argument formatted into the invalid-request message, filling its first placeholder
	 * with 0.
	 */
	private static final int _INPUT = 0;

	// Para el mensaje de error de base de datos.
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * These two constants are used only to fill the placeholders of the database error message.
	 */
	private static final String _OPERATION = "CenBdmUpdateEquivalence";
	private static final String _TABLE_NAME = "CENBDM_MEA_EQUIVALENCE_CODES";

	// Logica propiamente de la operacion
	private static void executeBusinessImpl(ExecuteObject pEo) throws CenBusinessRuleException {

		ICenBdiGetDashboardRequest request = null;
		ICenBdiGetDashboardResult result = null;

		try {
			// The request must implement ICenBdiGetDashboardRequest; a ClassCastException from
			// another type is not caught by any of the handlers below.
			request = (ICenBdiGetDashboardRequest) pEo.getRequest();
			result = new CenBdiGetDashboardResultDOMImpl();

			manageDashboard(request, result, pEo);

			// The result is stored before the commit so that getResult can return it. If
			// manageDashboard throws, neither the store nor the commit runs.
			pEo.setBusinessObject(result);
			pEo.commit();
			
			return;

		} catch (InvalidRequest e) {
			// A malformed request uses the InvalidRequestXMLFormat message formatted with 0. A
			// result failure uses the same key, but without formatting.
			Object[] arguments = { new Integer(_INPUT) };
			String key = _ERROR_XML;
			String message = String_helper.format(pEo.getBundleValue(key), arguments);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key,
					message);
		} catch (InvalidResult e) {
			String key = _ERROR_XML;
			String message = pEo.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key,
					message);
		} catch (SQLException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			// An SQLException from the dashboard lookup is reported with the table-action message,
			// its placeholders filled with the operation and table constants.
			String message = String_helper.format(pEo.getBundleValue(key), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key,
					message);
		}

	}

	private static void manageDashboard(ICenBdiGetDashboardRequest request, ICenBdiGetDashboardResult result,
			ExecuteObject pEo) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult {
		CenBdiDashboardLoginBean login = null;
		List<CenBdiDashboardBean> listDashboards = null;

		// The login bean is built first because it is passed to the helper and is read again
		// afterwards for the session data.
		login = createLoginInstance(request);

		// Obtenemos los Dashboards.
		listDashboards = CenBdiDashboardHelper.getDashBoards(login, pEo, request);

		processResult(login, listDashboards, result);
	}

	private static CenBdiDashboardLoginBean createLoginInstance(ICenBdiGetDashboardRequest request)
			throws InvalidRequest {
		CenBdiDashboardLoginBean login = new CenBdiDashboardLoginBean();

		// The login name is always copied. The token is copied only when the request has one;
		// otherwise the bean keeps its default.
		login.setLoginName(request.getLoginName());

		if (request.existsToken() == true) {
			login.setToken(request.getToken());
		}

		return login;
	}

	private static void processResult(CenBdiDashboardLoginBean login, List<CenBdiDashboardBean> listDashboards,
			ICenBdiGetDashboardResult result) throws InvalidResult {

		ICenBdiGetDashboardResult.Dashboard resultDashboard = null;
		ICenBdiGetDashboardResult.SessionData sessionData = null;
		CenBdiDashboardBean beanDashboard = null;
		int size = 0;

		// Recorremos el arreglo de dashboards, para agregarlo en la salida.
		if (listDashboards != null) {

			// An empty list still adds one Dashboard with no fields set, so the caller gets a
			// single blank entry. A null list adds no entries at all.
			if (listDashboards.isEmpty() == true) {
				resultDashboard = new ICenBdiGetDashboardResult.Dashboard();
				result.addDashboard(resultDashboard);
			} else {
				size = listDashboards.size();

				for (int i = 0; i < size; i++) {
					beanDashboard = listDashboards.get(i);
					resultDashboard = new ICenBdiGetDashboardResult.Dashboard();
					/*
					 * Ahora se procede con el llenado de los datos a devolver en la clase result de
					 * acuerdo al objeto de Dashboard.
					 */
					resultDashboard.setIdDashboard(beanDashboard.getId());
					resultDashboard.setNameDashboard(beanDashboard.getIdentification());
					resultDashboard.setNodo(beanDashboard.getNodo());
					resultDashboard.setCreateDate(beanDashboard.getCreateDate());
					resultDashboard.setDescNodo(beanDashboard.getDescNodo());
					resultDashboard.setOptimistLock(beanDashboard.getOptimistLock());
					// Turns the boolean back into a numeric flag: true gives 1L and false gives
					// 0L.
					resultDashboard.setPublico(beanDashboard.isPublico() ? 1L : 0L);
					resultDashboard.setUpdatedDate(beanDashboard.getUpdateDate());
					resultDashboard.setUrlEdit(beanDashboard.getEditUrl());
					resultDashboard.setUrlView(beanDashboard.getViewUrl());
					resultDashboard.setUserDesc(beanDashboard.getUserDesc());
					resultDashboard.setUserId(beanDashboard.getUserId());
					resultDashboard.setFavourite(beanDashboard.isFavourite());
					// A null image becomes an empty string, so every element has an image value.
					resultDashboard.setImage(beanDashboard.getImage() != null ? beanDashboard.getImage() : "");

					result.addDashboard(resultDashboard);
				}
			}
		}

		// Session data is filled in whether or not any dashboards were found.
		sessionData = new ICenBdiGetDashboardResult.SessionData();
		sessionData.setToken(login.getToken());
		sessionData.setRefreshToken(login.getRefreshToken());
		result.setSessionData(sessionData);
	}
	
	@Override
	protected ICenBdiGetDashboardResult getResult(ExecuteObject pEo) {
		return (ICenBdiGetDashboardResult) pEo.getBusinessObject();
	}

}
