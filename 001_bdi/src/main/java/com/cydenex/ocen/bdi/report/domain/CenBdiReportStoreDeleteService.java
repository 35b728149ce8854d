/*
 * Deletes one stored report row, chosen by the id in the request, and returns a result holding 1
 * when the delete succeeds. executeBusiness passes control to executeBusinessImpl. That method
 * validates the request and calls deleteReport, which reads the row, deletes it and commits on the
 * ExecuteObject's connection. It then stores the result on the ExecuteObject, where getResult
 * later reads it. Checked failures are turned into a CenBusinessRuleException with code -100 and a
 * bundle message key.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportStoreDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportStoreDeleteRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportStoreDeleteResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

/**
 * This class represents the stored report delete service.
 */
public class CenBdiReportStoreDeleteService extends CenBdiStandardService {
	/**
	 * Format argument placed into the invalid-format bundle message for validation, value-format
	 * and request errors.
	 */
	private static final int INPUT = 0;

	/**
	 * Error code attached to every CenBusinessRuleException this service builds, whatever the
	 * cause.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Bundle key for SQL failures; its message is formatted with OPERATION and TABLE_NAME as its
	 * two arguments.
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String OPERATION = "Insert";

	private static final String TABLE_NAME = "CENBDT_INFORME_ALMACENADO";

	/**
	 * Bundle keys whose messages are used exactly as read from the bundle, with no format
	 * arguments.
	 */
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String ERRORREADINGFILE = "ErrorReadingFile";
	private static final String ERRORFORMATEXCEL = "ErrorFormatExcel";

	/**
	 * To string method.
	 * 
	 * @return The object in string format.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		String key;
		String message;
		ICenBdiReportStoreDeleteRequest request = (ICenBdiReportStoreDeleteRequest) object
				.getRequest();

		ICenBdiReportStoreDeleteResult result = null;
		try {
			// Runs before any database access, so a request without its mandatory fields fails as
			// MissingMandatoryFieldException and nothing is read or deleted.
			request.validateMandatoryFields();

			deleteReport(request, object);

			result = new CenBdiReportStoreDeleteResultDOMImpl();

			// The value 1 is set only after deleteReport has returned without throwing, so a
			// result always means the delete and commit completed.
			result.setResultado(new Long(1));

			object.setBusinessObject(result);

			object.rollback();
		} catch (InvalidValueFormatException e) {
			key = _INVALID_XML_FORMAT;
			message = String_helper.format(object.getBundleValue(key),
					new Integer(INPUT));
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (java.io.IOException e) {
			key = ERRORREADINGFILE;
			message = object.getBundleValue(key);
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (org.apache.poi.openxml4j.exceptions.InvalidFormatException e) {
			key = ERRORFORMATEXCEL;
			message = object.getBundleValue(key);
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (InvalidResult e) {
			key = _INVALID_XML_FORMAT;
			message = object.getBundleValue(key);
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (MissingMandatoryFieldException e) {
			key = _INVALID_XML_FORMAT;
			message = String_helper.format(object.getBundleValue(key),
					new Integer(INPUT));
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (InvalidRequest e) {
			key = _INVALID_XML_FORMAT;
			message = String_helper.format(object.getBundleValue(key),
					new Integer(INPUT));
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (SQLException e) {
			key = CANT_MAKE_ACTION_IN_TABLE;
			message = String_helper.format(object.getBundleValue(key),
					OPERATION, TABLE_NAME);
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (GcgcCorruptedRegisterException e) {
			key = CORRUPTED_REGISTER;
			message = object.getBundleValue(key);
			throw (Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message));
		} catch (CenBusinessRuleException e) {
			// Rethrown as is, so it keeps its own code and message instead of being wrapped a
			// second time.
			throw e;
		} catch (BusinessRuleException ex) {
			// Any other business rule error keeps its own error code, as text, as the message key
			// and its description as the message, under the common code -100.
			throw (Exception_helper.convertToCenBusinessRuleException(ex,
					ERROR_BUSSINES_CODE, Long.toString(ex.getErrorCode()),
					ex.getErrorDescription()));
		}
	}

	/**
	 * The read, the delete and the commit all go through object.getConnection(), so the commit
	 * applies to the delete made on that same connection.
	 */
	private static void deleteReport(ICenBdiReportStoreDeleteRequest request,
			ExecuteObject object) throws InvalidRequest, SQLException,
			InvalidFormatException, java.io.IOException,
			GcgcCorruptedRegisterException, BusinessRuleException {
		CenbdtInformeAlmacenado pAlmacenado = null;
		
		// Buscamos registro a borrar con id
		Log
				.getInstance()
				.trace("Informe a eliminar de la tabla CENBDT_INFORME_ALMACENADO con id: "
						+ request.getIdInformeAlmacenado());
		
			pAlmacenado = CenbdtInformeAlmacenado.read(object
					.getConnection(), request.getIdInformeAlmacenado());
			pAlmacenado.delete(object.getConnection());

		object.getConnection().commit();
	}

	/**
	 * Returns the object stored by executeBusinessImpl; it is set only on success, because every
	 * failure path throws before setBusinessObject is reached.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {

		return (Result) object.getBusinessObject();
	}

}
