/*
 * Builds a CenBdiFormulateData from the request and passes it with the open connection and bundle
 * to CenBdiFormulateHelper.updateFor. The value it returns becomes the result's Codigo. No commit
 * call appears here.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulateData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulateHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiUpdateForResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateForRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateForResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.SQLException;

/**
 * Creates (CodFormula 0) or modifies a formula with its detail rows through
 * CenBdiFormulateHelper.updateFor, which commits; the result holds the formula's code.
 */
public final class CenBdiUpdateForService extends CenBdiStandardService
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
			// The data constructor reads the request; format errors it raises go to the
			// InvalidRequest handler below.
			CenBdiFormulateData data = new CenBdiFormulateData((ICenBdiUpdateForRequest) object.getRequest());

			ICenBdiUpdateForResult result = new CenBdiUpdateForResultDOMImpl();
			ICenBdiUpdateForResult.Codigo rsCodigo = new ICenBdiUpdateForResult.Codigo();
			// The helper's return value is used as the code, so after a creation the caller gets
			// the newly assigned one.
			rsCodigo.setValue(CenBdiFormulateHelper.updateFor(data, object.getConnection(), object.getBundle()));
			result.setCodigo(rsCodigo);
			object.setBusinessObject(result);

		} catch (InvalidRequest e) {
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		} catch (SQLException e) {
			// Database errors from the helper are converted with the bundle, like rule exceptions.
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}
}
