/*
 * Implements Service directly and manages its own pooled connection and transaction. execute takes
 * a connection, loads the bundle for the request's language and country, turns auto-commit off and
 * dispatches CenBdmExecuteCalc to executeCalc. executeCalc builds one data object per Execute
 * entry, runs CenBdiAssignForToMeasurementHelper.calculateMeasure and commits. Any other method
 * name is refused with UnknownMethod. Once a connection has been obtained, the finally block rolls
 * back and returns it to the pool under the same profile and class name it was taken with.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiExecuteCalcRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiExecuteCalcResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiExecuteCalcRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio de medidas de BDM: cálculo de las medidas pedidas (método CenBdmExecuteCalc).
 */
public class CenBdiMedidas implements Service {

	/**
	 * The pool profile used both to take and to free the connection; the two calls must use the
	 * same value.
	 */
	private static final String dbProfile = "db";
	/**
	 * The class name given to ResourceBundle.getBundle. The bundle it loads is cast to
	 * CenBdiResourceBundle so the getString overload that takes arguments can be used.
	 */
	private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	/**
	 * The code given to converted request, result, database and field errors; the unknown-method
	 * error uses 100 instead.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	public Result execute(Request request) throws BusinessRuleException {
		Result rs = null;
		Method method = null;
		String methodName = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logInstance = Log.getInstance();
		ResourceBundle errorBundle = null;

		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(dbProfile, this.getClass().getName());
			method = request.getMethod();
			methodName = method.getMethodName();
			// The locale is built from the request's language and country codes, so es and ES give
			// es_ES.
			errorBundle = ResourceBundle.getBundle(szBundleClassName, new Locale(
					request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			// With auto-commit off, the whole calculation is one transaction: executeCalc commits
			// it, and otherwise the finally block rolls it back.
			conn.setAutoCommit(false);

			logInstance.detail("INICIO FUNCION - Método llamado :[" + methodName + "]");

			// compareTo returning 0 means the two names are identical.
			if (methodName.compareTo("CenBdmExecuteCalc") == 0) {
				rs = this.executeCalc(conn, request, errorBundle);
			} else {
				// The method name and the service name fill the placeholders of the UnknownMethod
				// text.
				Object[] errores = new Object[] { methodName, "CenBdiMedidas" };
				throw new CenBusinessRuleException(100, CEN_ERR_UNKNOWN_METHOD,
						((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores));
			}
			// The request's Method is set on the result before it is returned.
			rs.setMethod(method);
		} catch (CenBusinessRuleException e) {
			logInstance.error("Error en la lógica de negocio: [" + e.toString() + "]");
			throw e;
		} catch (InvalidRequest e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_INVALID_REQUEST_XML_FORMAT,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (InvalidResult e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_INVALID_REQUEST_XML_FORMAT,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (SQLException e) {
			// The text of the SQLException is the argument of the database error message.
			Object[] msg = new Object[] { e.toString() };
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, msg));
		} catch (InvalidValueFormatException e) {
			// Value format errors share the invalid-XML key and message.
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_INVALID_REQUEST_XML_FORMAT,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_MISS_MANDATORY_FIELD,
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
		} finally {
			// Tras el commit el rollback no deshace nada; ante un error descarta lo escrito.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sex) {
					// A failing rollback is only traced, so it neither replaces the exception in
					// flight nor stops the connection from being freed.
					logInstance.trace("error making rollback");
				}
				dbPool.freeConnection(dbProfile, this.getClass().getName(), conn);
				conn = null;
			}
		}
		logInstance.detail("FIN FUNCION");
		return rs;
	}

	/**
	 * Calcula cada medida pedida entre sus fechas inicial y final y confirma la transacción.
	 */
	private Result executeCalc(Connection conn, Request request, ResourceBundle errorBundle)
			throws InvalidRequest, InvalidResult, SQLException, BusinessRuleException,
			MissingMandatoryFieldException, InvalidValueFormatException {
		CenBdiExecuteCalcRequestDOMImpl rq = (CenBdiExecuteCalcRequestDOMImpl) request;
		// Mandatory fields are checked before any entry is read. A missing field ends in
		// MissingMandatoryFieldException, which execute maps to its own message.
		rq.validateMandatoryFields();
		// The header carries the request, the connection and the bundle to the helper.
		CenRqHeaderData header = new CenRqHeaderData(request, conn, errorBundle);
		List lstData = new ArrayList();
		for (int i = 0; i < rq.getExecuteCount(); i++) {
			ICenBdiExecuteCalcRequest.Execute execute = rq.getExecute(i);
			CenBdiAssignForToMeasurementData data = new CenBdiAssignForToMeasurementData();
			data.setMeasureCode(execute.getCodMeasure().longValue());
			// Both dates are optional for each entry. A missing one leaves that bound of the data
			// object unset, and a present one is copied as a Timestamp.
			if (execute.existsFechaIni()) {
				data.setFechaDesde(new Timestamp(execute.getFechaIni().getTime()));
			}
			if (execute.existsFechaFin()) {
				data.setFechaHasta(new Timestamp(execute.getFechaFin().getTime()));
			}
			lstData.add(data);
		}
		CenBdiAssignForToMeasurementHelper.calculateMeasure(header, lstData);
		// The commit comes after every measure has been calculated, so a failure on any entry
		// leaves the whole request to the rollback in execute.
		conn.commit();
		return new CenBdiExecuteCalcResultDOMImpl();
	}
}
