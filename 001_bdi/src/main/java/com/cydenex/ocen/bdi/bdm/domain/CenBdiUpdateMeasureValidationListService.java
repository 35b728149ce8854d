/*
 * Reads the whole request into a CenBdiUpdateMeasureValidationListData. It passes the data, with
 * the connection, the bundle and the request's user, profile, language and country, to the helper.
 * The boolean the helper returns is sent back in the Modified element of a
 * CenBdiUpdateMeasureValidationListResultDOMImpl. Framework exceptions are converted to
 * CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiUpdateMeasureValidationListData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiValidationRangeHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiUpdateMeasureValidationListResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateMeasureValidationListRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateMeasureValidationListResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

/**
 * Stores the validation ranges of measures (CENBDM_VAL_RANGO): the request is read by CenBdiUpdateMeasureValidationListData's
 * constructor for CenBdiValidationRangeHelper.updateMeasureValidationList, which commits itself.
 */
public final class CenBdiUpdateMeasureValidationListService extends CenBdiStandardService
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

		// The cast runs before the try block, so a request of another type fails with
		// ClassCastException outside the conversions below.
		ICenBdiUpdateMeasureValidationListRequest REQUEST = (ICenBdiUpdateMeasureValidationListRequest) object.getRequest();

		try {
			CenBdiUpdateMeasureValidationListData data = new CenBdiUpdateMeasureValidationListData(REQUEST);
			// The helper gets the request's context values one by one, not through a header
			// object.
			boolean modified = CenBdiValidationRangeHelper.updateMeasureValidationList(data, object.getConnection(), object.getBundle(),
					REQUEST.getUser(), REQUEST.getProfile(), REQUEST.getLanguage(), REQUEST.getCountry());

			// The boolean is wrapped in a Modified element, so a false value is reported as well.
			ICenBdiUpdateMeasureValidationListResult result = new CenBdiUpdateMeasureValidationListResultDOMImpl();
			ICenBdiUpdateMeasureValidationListResult.Modified value = new ICenBdiUpdateMeasureValidationListResult.Modified();
			value.setValue(modified);
			result.setModified(value);
			object.setBusinessObject(result);

		} catch (InvalidRequest e) {
			// Malformed request: code -100, with the bundle text formatted using _INPUT, which is
			// 0.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			// Rethrown unchanged so that the BusinessRuleException clause does not convert it
			// again.
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}
}
