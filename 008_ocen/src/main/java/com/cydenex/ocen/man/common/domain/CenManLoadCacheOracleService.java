/*
 * Handles the request for loading Oracle log cache tables by handing the whole ExecuteObject to
 * CenManLoadCacheOracleHelper.principalWorkFlow. Before that, it reads the request's query section
 * and its method, so an unreadable request fails early as an InvalidXMLFormat business error with
 * code -100. getResult does not read anything stored by executeBusiness. It builds a new, empty
 * DOM result on each call.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManLoadCacheOracleResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManLoadCacheOracleRequest;
import com.cydenex.ocen.man.common.servlets.ICenManLoadCacheOracleResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * <p>Servicio que implementa la funcionalidad para Cargar tablas CACHE del log
 * de oracle.</p>
 */
public class CenManLoadCacheOracleService extends CenManStandardService {
	/**
	 * Argument formatted into the InvalidXMLFormat message.
	 */
	private static final int _INPUT = 0;
	/**
	 * Bundle key used for both request and result format errors.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Error code given to every converted CenBusinessRuleException.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
    /**
    * @see java.lang.Object#toString()
    */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * @see com.cydenex.ocen.domain.CenManStandardService#
     * executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected void executeBusiness(ExecuteObject object) throws  CenBusinessRuleException{
    	executeBusinessImpl(object);
    }
    
    /**
     * Reading the query section first means an InvalidRequest is raised before the helper starts,
     * and it is converted here to a business error.
     */
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        ICenManLoadCacheOracleRequest request = (ICenManLoadCacheOracleRequest) object.getRequest();
		ICenManLoadCacheOracleRequest.Qs qs = null;
		String method = null;
		try {
			qs = request.getQs();
			method = qs.getMethod();
			// The helper receives the ExecuteObject itself, so it gets the request, connection and
			// bundle through it.
			CenManLoadCacheOracleHelper.principalWorkFlow(object);
        } catch (InvalidRequest ex) {
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(
								_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,					
								_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
								message);
		}
    }

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenManLoadCacheOracleResult result = null;
		try {
        	// A new result object is built on each call, independent of what the workflow did. A
        	// construction failure is converted with the same key and code as a request error.
        	result = new CenManLoadCacheOracleResultDOMImpl();
	   		return result;
		} catch (InvalidResult ex) {
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
																						message);
		}
	}

}
