/*
 * Wraps each row of the request in a data object, passes the list with a request header and the
 * bundle to the duplicating helper, then sets an empty result and commits. Framework exceptions
 * are converted to CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiDuplicateMeasurementsData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresHelper;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiDuplicateMeasuresRequest;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import java.util.ArrayList;

/**
 * Duplicates measures: each Row of Measures becomes a CenBdiDuplicateMeasurementsData (its constructor reads the row)
 * for CenBdiMeasuresHelper.duplicateMeasurements, which leaves the commit to its caller.
 */
public final class CenBdiDuplicateMeasuresService extends CenBdiStandardService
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
			ICenBdiDuplicateMeasuresRequest.Measures rq = ((ICenBdiDuplicateMeasuresRequest) object.getRequest()).getMeasures();
			ArrayList lstData = new ArrayList();
			// The list keeps the rows in request order. With no rows, an empty list still reaches
			// the helper and the commit.
			for (int i = 0; i < rq.getRowCount(); i++) {
				// The data class reads the fields of the row, so nothing is parsed in this method.
				lstData.add(new CenBdiDuplicateMeasurementsData(rq.getRow(i)));
			}
			CenBdiMeasuresHelper.duplicateMeasurements(new CenRqHeaderData(object), lstData, object.getBundle());

			object.setBusinessObject(new ResultDOMImpl());
			// Reached only after the helper has returned; an exception raised earlier skips the
			// commit.
			object.commit();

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
