package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManLoadCacheOracleResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManLoadCacheOracleRequest;
import com.cydenex.ocen.man.common.servlets.ICenManLoadCacheOracleResult;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Service that starts the loading of a query-system method in the background and answers at once
 * with an empty result.
 */
public class CenManLoadCacheOracleService extends CenManStandardService {

	// -------- ToString Method -------- /

	/**
	 * Returns a String that represents the value of this object. It uses
	 * ObjectAnalyzer to retrieve the information to be displayed.
	 * 
	 * Returns : a string representation of this object.
	 */
	public String toString() {
		return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false,
				true);
	}

	protected void executeBusiness(ExecuteObject object)
			throws com.cydenex.ocen.util.CenBusinessRuleException {

		executeBusinessImpl(object);
	}

	/**
	 * Esta función es llamada por el framework del servicio; lee el método del
	 * QS de la petición y lanza la carga en un hilo por medio de
	 * CenManLoadCacheOracleHelper.
	 * 
	 * @param object
	 *            - ExecuteObject, It is a container of the reference objects
	 *            associated to the business execution of services.
	 * 
	 */

	private static void executeBusinessImpl(ExecuteObject object)
			throws com.cydenex.ocen.util.CenBusinessRuleException {

		ICenManLoadCacheOracleRequest request = (ICenManLoadCacheOracleRequest) (ICenManLoadCacheOracleRequest) object
				.getRequest();

		ICenManLoadCacheOracleRequest.Qs qs;

		String method = null;

		try {
			// The Qs element is read here so that a malformed request raises InvalidRequest on the
			// service's thread, before any background load starts.
			qs = request.getQs();
			method = qs.getMethod();

			// This returns before the load finishes. The helper reads the method name from the
			// request again on its own thread.
			CenManLoadCacheOracleHelper.principalWorkFlow(object);

		} catch (InvalidRequest ex) {
			// The request is not compliant with the DTD
			String key = _INVALID_XML_FORMAT;
			String message;
			message = String_helper.format(object.getBundleValue(key),
					new Integer(_INPUT));
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
					ex, _ERROR_BUSSINES_CODE, key, message);
		}

	}

	// -------- getResult Method -------- /
	/**
	 * Esta función la llama el framework del servicio y su misión es generar
	 * una estructura XML vacía de respuesta para el cliente del servicio.
	 * 
	 * @param object
	 *            - ExecuteObject, It is a container of the reference objects
	 *            associated to the business execution of services.
	 * 
	 */
	protected Result getResult(ExecuteObject object)
			throws com.cydenex.ocen.util.CenBusinessRuleException {

		ICenManLoadCacheOracleResult result = null;

		try {
			// The result is always empty and does not depend on whether the background load later
			// succeeds.
			result = new CenManLoadCacheOracleResultDOMImpl();

			return result;

		} catch (InvalidResult ex) {
			// InvalidResult: The values you're trying to insert into the DOM
			// result object aren't valid.
			String key = _INVALID_XML_FORMAT;
			String message;
			message = String_helper.format(object.getBundleValue(key),
					new Integer(_INPUT));
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
					ex, _ERROR_BUSSINES_CODE, key, message);
		}

	}

	// -------- Attributes -------- /
	/**
	 * Input sequence number.
	 */
	private static final int _INPUT = 0;

	/**
	 * Standard XML error key.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	private static final int _ERROR_BUSSINES_CODE = -100;

}
