/*
 * Reads the single DeleteMeasure element of the request into a CenBdiMeasurementData and calls
 * CenBdiMeasuresHelper.deleteMeasurement with a header built from the ExecuteObject. It then sets
 * an empty result and commits. Request and result format errors become CenBusinessRuleException
 * with code -100; business errors are converted with the bundle.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresHelper;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiDeleteMeasurementRequest;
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

/**
 * Deletes a measure (Cod_Measure with its Optimist_Lock) through CenBdiMeasuresHelper.deleteMeasurement,
 * which leaves the commit to its caller.
 */
public final class CenBdiDeleteMeasurementService extends CenBdiStandardService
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
			ICenBdiDeleteMeasurementRequest.DeleteMeasure rq = ((ICenBdiDeleteMeasurementRequest) object.getRequest()).getDeleteMeasure();
			// Only the code and the lock value are copied, so the helper sees no other field of
			// the request.
			CenBdiMeasurementData data = new CenBdiMeasurementData();
			data.setMeasurementCode(rq.getCodMeasure());
			data.setOptimistLock(rq.getOptimistLock());
			CenBdiMeasuresHelper.deleteMeasurement(new CenRqHeaderData(object), data, object.getBundle());

			// The result is set and the commit issued only after the helper has returned without
			// an exception.
			object.setBusinessObject(new ResultDOMImpl());
			object.commit();

		} catch (InvalidRequest e) {
			// _INPUT, which is 0, is the argument formatted into the bundle text for a malformed
			// request.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			// Passed on unchanged, instead of being converted by the BusinessRuleException clause
			// below.
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}
}
