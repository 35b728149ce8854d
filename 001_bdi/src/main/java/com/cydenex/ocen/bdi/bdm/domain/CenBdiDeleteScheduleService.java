/*
 * Collects the batch id and optimistic lock of every schedule entry into a list. It passes the
 * list, with a request header and the bundle, to the helper. Once the helper returns, it sets an
 * empty result and commits. Errors raised while reading the entries or inside the helper are
 * turned into CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiDeleteScheduleData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementsCalculateHelper;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiDeleteScheduleRequest;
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
 * Deletes calculation schedules of measures (CENBDM_MEDIDAS_CALC_BATCH) through
 * CenBdiMeasurementsCalculateHelper.deleteScheduleCalcBatchMeasure: each Schedule_Delete becomes one
 * CenBdiDeleteScheduleData of the list it takes.
 */
public final class CenBdiDeleteScheduleService extends CenBdiStandardService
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

		// The cast happens outside the try block, so a request of another type throws
		// ClassCastException before any of the conversions below can apply.
		ICenBdiDeleteScheduleRequest REQUEST = (ICenBdiDeleteScheduleRequest) object.getRequest();
		ArrayList lstData = new ArrayList();

		try {
			CenRqHeaderData header = new CenRqHeaderData(object);
			// A request with no entries gives an empty list, which is still passed to the helper
			// and then committed.
			for (int i = 0; i < REQUEST.getScheduleDeleteCount(); i++) {
				ICenBdiDeleteScheduleRequest.ScheduleDelete rq = REQUEST.getScheduleDelete(i);
				CenBdiDeleteScheduleData data = new CenBdiDeleteScheduleData();
				data.setIdBatch(rq.getIdBatch());
				data.setOptimistLock(rq.getOptimistLock());
				lstData.add(data);
			}
			CenBdiMeasurementsCalculateHelper.deleteScheduleCalcBatchMeasure(header, lstData, object.getBundle());

			// The commit follows the helper call, so an exception thrown by the helper reaches the
			// catch clauses without a commit.
			object.setBusinessObject(new ResultDOMImpl());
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
