/*
 * Serves operations on per-user time-zone data cached by CenBdiTimeZoneHelper, chosen by the
 * request's method name: clear all entries, clear one user's entries, reload one user's zone, or
 * dump the whole table. Each operation writes a one-line text message into a new result document
 * and stores it on the ExecuteObject, and getResult later returns it. executeBusiness wraps the
 * dispatch so that checked and unchecked failures leave as CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeZoneUserBean;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiResetTimeZoneOutResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiResetTimeZoneInRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiResetTimeZoneOutResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.Hashtable;

public class CenBdiResetTimeZoneData extends CenBdiStandardService {

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			// Business exceptions pass through unchanged. Without this clause, the generic
			// Exception handler below would rewrap them.
			throw cexc;
		} catch (InvalidRequest e) {
			// Request parsing errors map to code -100 with "InvalidRequestXMLFormat" as both key
			// and message.
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					_ERROR_XML,
					_ERROR_XML);
		} catch (Exception exc) {
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKEY = "ErrorWhileExecutingMethod";
			// Any other failure is printed and logged, then reported through the bundle text for
			// "ErrorWhileExecutingMethod", formatted with 0 as its argument.
			String strMessage = String_helper.format(object.getBundleValue(strKEY),
													 new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(exc,
																	 -100,
																	 strKEY,
																	 strMessage);
		}
	}

	protected void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException,
				   InvalidRequest,
				   InvalidResult {
		Method method = null;
	
		method = object.getRequest().getMethod();
		String methodName = method.getMethodName();
		// Matching is exact and case-sensitive. An unrecognised method name falls through without
		// setting any business object.
		if(methodName.equals("CenBdiResetTimeZoneData")) {
			this.resetTimeZoneData(object);
		} else if(methodName.equals("CenBdiResetTimeZoneDataByUser")) {
			this.resetTimeZoneDataByUser(object);
		} else if(methodName.equals("CenBdiReloadTimeZoneDataByUser")) {
			this.reloadTimeZoneDataByUser(object);
		} else if(methodName.equals("CenBdiGetTimeZoneData")) {
			this.getTimeZoneData(object);
		}
		
	}



	private void resetTimeZoneData(ExecuteObject object) throws InvalidResult {
		int iBorrados = -1;
		// The helper's return value is echoed as the count, e.g. 5 gives "5 registers deleted from
		// cache". The initial -1 is always overwritten before use.
		iBorrados = CenBdiTimeZoneHelper.resetHashTableValues();
		CenBdiResetTimeZoneOutResultDOMImpl rs =
				new CenBdiResetTimeZoneOutResultDOMImpl();
		
		ICenBdiResetTimeZoneOutResult.Salida rsSalida =
				new ICenBdiResetTimeZoneOutResult.Salida();
		
		rsSalida.setMensaje(""+iBorrados+" registers deleted from cache");
		rs.setSalida(rsSalida);
		object.setBusinessObject(rs);	
	}

	private void resetTimeZoneDataByUser(ExecuteObject object) throws InvalidResult, CenBusinessRuleException, InvalidRequest {
		int iBorrados = -1;
		// The request must be an ICenBdiResetTimeZoneInRequest. Any other request type throws
		// ClassCastException here, which executeBusiness rewraps with the generic error key.
		long userId = ((ICenBdiResetTimeZoneInRequest)object.getRequest()).getUserId();
		iBorrados = CenBdiTimeZoneHelper.resetHashTableValues(userId);
		CenBdiResetTimeZoneOutResultDOMImpl rs =
				new CenBdiResetTimeZoneOutResultDOMImpl();
		
		ICenBdiResetTimeZoneOutResult.Salida rsSalida =
				new ICenBdiResetTimeZoneOutResult.Salida();
		
		rsSalida.setMensaje(""+iBorrados+" registers deleted for user "+userId);
		rs.setSalida(rsSalida);
		object.setBusinessObject(rs);	
	}

	private void reloadTimeZoneDataByUser(ExecuteObject object) throws InvalidResult, CenBusinessRuleException, InvalidRequest {
		long userId = ((ICenBdiResetTimeZoneInRequest)object.getRequest()).getUserId();
		// reloadUserZone goes through the helper's singleton instance, unlike the static reset
		// calls. Its returned zone id is reported as the zone now cached for the user.
		long idZona = CenBdiTimeZoneHelper.getInstance().reloadUserZone(userId);
		CenBdiResetTimeZoneOutResultDOMImpl rs =
				new CenBdiResetTimeZoneOutResultDOMImpl();
		
		ICenBdiResetTimeZoneOutResult.Salida rsSalida =
				new ICenBdiResetTimeZoneOutResult.Salida();
		
		rsSalida.setMensaje("Information refreshed for user "+userId+". Current zone at cache: "+idZona);
		rs.setSalida(rsSalida);
		object.setBusinessObject(rs);	
	}

	private void getTimeZoneData(ExecuteObject object) throws InvalidResult, CenBusinessRuleException{
		
		Hashtable<Long,CenBdiTimeZoneUserBean> htTimeZoneUsers =
		CenBdiTimeZoneHelper.getHashTableValues();
		
		CenBdiResetTimeZoneOutResultDOMImpl rs =
				new CenBdiResetTimeZoneOutResultDOMImpl();
			
			ICenBdiResetTimeZoneOutResult.Salida rsSalida =
					new ICenBdiResetTimeZoneOutResult.Salida();
			
			// Hashtable.toString renders every entry as {key=value, ...}, so the message grows
			// with the number of cached users.
			rsSalida.setMensaje("User zones cache: "+htTimeZoneUsers.toString());
			rs.setSalida(rsSalida);
			object.setBusinessObject(rs);	
	}

	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		CenBdiResetTimeZoneOutResultDOMImpl result = null;
		// The cast targets the concrete DOM class, so every branch must store a
		// CenBdiResetTimeZoneOutResultDOMImpl.
		result = (CenBdiResetTimeZoneOutResultDOMImpl) object.getBusinessObject();
		return result;
	}
	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	
}
