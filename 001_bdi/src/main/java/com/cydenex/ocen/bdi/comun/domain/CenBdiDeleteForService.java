/*
 * Hands the raw request, the open connection and the bundle to CenBdiFormulateHelper.deleteFor and
 * wraps its return value in the result's Modified element. Unlike the measure services, no request
 * data object is built here and object.commit is not called. Parsing and database errors from the
 * helper are mapped to CenBusinessRuleException codes here.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulateHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiDeleteForResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteForResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;

import java.sql.SQLException;

/**
 * Deletes the formula named by For_Code through CenBdiFormulateHelper.deleteFor, which commits;
 * the result's modified value is what the helper returns.
 */
public final class CenBdiDeleteForService extends CenBdiStandardService
{
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;

	public String toString() {
		return (ObjectAnalyzer.toString(this,false,true));
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		try {
			ICenBdiDeleteForResult result = new CenBdiDeleteForResultDOMImpl();
			ICenBdiDeleteForResult.Modified rsModified = new ICenBdiDeleteForResult.Modified();
			// The helper reads the request itself, which is why format, missing-field and SQL
			// exceptions are handled here.
			rsModified.setValue(CenBdiFormulateHelper.deleteFor(object.getRequest(), object.getConnection(), object.getBundle()));
			result.setModified(rsModified);
			object.setBusinessObject(result);

		} catch (InvalidRequest e) {
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (InvalidValueFormatException e) {
			// A badly formatted value maps to -100 with the same message as an invalid request.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (MissingMandatoryFieldException e) {
			// A missing mandatory field maps to -100 under its own bundle key and message.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "MissingMandatoryFieldInRequestXML",
					object.getBundleValue("MissingMandatoryFieldInRequestXML"));
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		} catch (SQLException e) {
			// Database errors are converted using the bundle, without a fixed code.
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}
}
