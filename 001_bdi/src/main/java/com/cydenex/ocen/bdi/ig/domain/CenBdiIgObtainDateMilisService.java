/*
 * Converts the request's date into a millisecond number shifted by the default time zone's
 * offsets. The result also echoes the original date. executeBusiness stores that result on the
 * ExecuteObject, and getResult returns it from there. Request and result format errors are turned
 * into business rule exceptions.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgObtainDatesMilisResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgObtainDatesMilisRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgObtainDatesMilisResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.util.Calendar;

public class CenBdiIgObtainDateMilisService extends CenBdiStandardService {

	/**
	 * Service's constructor
	 */
	public CenBdiIgObtainDateMilisService() {
		super();
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Service's logic.
	 * 
	 * @exception CenBusinessRuleException
	 *                Exception that contains the error associated with the
	 *                final process result
	 */
	protected void executeBusiness(ExecuteObject pExecute)
			throws CenBusinessRuleException {
		// request document object
		ICenBdiIgObtainDatesMilisRequest requestObj = (ICenBdiIgObtainDatesMilisRequest) pExecute
				.getRequest();

		try {
			// result document generation
			ICenBdiIgObtainDatesMilisResult result = new CenBdiIgObtainDatesMilisResultDOMImpl();
			// result document main element generation
			ICenBdiIgObtainDatesMilisResult.Global globalResult = new ICenBdiIgObtainDatesMilisResult.Global();

			// The calendar uses the JVM's default time zone, so the shift depends on the server's
			// zone. Take a zone offset of +1 hour and no DST: the stored value is the epoch
			// milliseconds plus 3,600,000. The DST offset is read and added before the zone
			// offset.
			Calendar pCalendar = Calendar.getInstance();
			pCalendar.setTime(requestObj.getGlobal().getFecha());
			pCalendar
					.add(Calendar.MILLISECOND, pCalendar
							.get(Calendar.DST_OFFSET));
			pCalendar.add(Calendar.MILLISECOND, pCalendar
					.get(Calendar.ZONE_OFFSET));
			// fecha al número en milisegundos
			globalResult.setValue(new Double(pCalendar.getTimeInMillis()));
			// The untouched request date is returned next to the shifted number, so callers get
			// both values.
			globalResult.setFecha(requestObj.getGlobal().getFecha());

			result.setGlobal(globalResult);
			// setting result document
			pExecute.setBusinessObject(result);
		} catch (InvalidResult e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecute
					.getBundle());
		} catch (InvalidRequest e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecute
					.getBundle());
		}

	}

	/**
	 * Service's result
	 */
	protected Result getResult(ExecuteObject pExecute)
			throws CenBusinessRuleException {
		// Casts the object stored by executeBusiness, which must have run on this ExecuteObject
		// first.
		ICenBdiIgObtainDatesMilisResult result = (ICenBdiIgObtainDatesMilisResult) pExecute
				.getBusinessObject();
		return result;
	}

}
