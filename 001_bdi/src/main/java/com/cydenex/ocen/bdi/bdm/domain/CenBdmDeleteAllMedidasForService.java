/*
 * Reads the measure code and optimist lock from the request's Medida element and passes them to
 * CenBdiMeasuresHelper.deleteAllMedidasFor with the request header and bundle. The code and lock
 * in the data it returns are boxed into the result. The result is set before the commit, so a
 * failure in the helper prevents the commit.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmDeleteAllMedidasForResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDeleteAllMedidasForRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDeleteAllMedidasForResult;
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

/**
 * Deletes every formula assignment of a measure through CenBdiMeasuresHelper.deleteAllMedidasFor,
 * which leaves the commit to its caller; the result holds the measure's code and new optimist lock.
 */
public final class CenBdmDeleteAllMedidasForService extends CenBdiStandardService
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
			// The cast and the Medida lookup sit inside the try, unlike the other services, so
			// request errors raised here reach the handlers.
			ICenBdmDeleteAllMedidasForRequest.Medida rq = ((ICenBdmDeleteAllMedidasForRequest) object.getRequest()).getMedida();
			CenBdiMeasurementData data = new CenBdiMeasurementData();
			// Both the code and the lock must be present, since longValue on a missing value
			// throws an exception none of the handlers catch.
			data.setMeasurementCode(rq.getCodMedida().longValue());
			data.setOptimistLock(rq.getOptimistLock().longValue());
			// The returned data replaces the local one; its lock is the value after the delete.
			data = CenBdiMeasuresHelper.deleteAllMedidasFor(new CenRqHeaderData(object), data, object.getBundle());

			ICenBdmDeleteAllMedidasForResult result = new CenBdmDeleteAllMedidasForResultDOMImpl();
			ICenBdmDeleteAllMedidasForResult.Medida rsMedida = new ICenBdmDeleteAllMedidasForResult.Medida();
			// Boxed into Long because the result's Medida holds objects.
			rsMedida.setCodMedida(new Long(data.getMeasurementCode()));
			rsMedida.setOptimistLock(new Long(data.getOptimistLock()));
			result.setMedida(rsMedida);
			object.setBusinessObject(result);
			// Commit happens here after the result is attached, not in the helper.
			object.commit();

		} catch (InvalidRequest e) {
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, MESSAGE);
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, object.getBundleValue(_ERROR_XML));
		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, object.getBundle());
		}
	}
}
