/*
 * Handles the request for the CenManExecuteMtGfot service. It checks the request's mandatory
 * fields, reads the mail address and the year range, builds a session key and hands the work to
 * CenManExecuteMtGfotThread.generate, which only schedules it. It then stores a result with error
 * 0 and an empty description straight away, so the caller is told the job was accepted, not how it
 * ended. getResult returns that stored object. Request validation failures are each mapped to a
 * message key in the bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManExecuteMtGfotRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManExecuteMtGfotResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManExecuteMtGfotResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.Date;

/**
 * Clase con la lógica de negocio para ejecutar el proceso del servicio CenManExecuteMtGfot.
 * Title: CenManExecuteMtGfot<br>
 */
public class CenManExecuteMtGfot extends CenManStandardService {
	
	/**
	 * Constructor.
	 */
	public CenManExecuteMtGfot() {
		super();
	}
	
	@Override
	public String toString() {
		// Delegates to ObjectAnalyzer to render the object's fields as text.
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Entry point used by the service base class; the real work is in executeBusinessImpl, which
	 * leaves its result in the ExecuteObject for getResult.
	 */
	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException {
		executeBusinessImpl( object );
	}

	@Override
	protected final Result getResult( ExecuteObject object )
	throws CenBusinessRuleException {
		// Relies on executeBusinessImpl having stored the result object at the end of a successful
		// run.
		return (Result) object.getBusinessObject();
	}
	
	private void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException {
		try {
	        LOGGER.trace( "** INICIO SERVICIO CenManExecuteMtGfot **");
	        
	        CenManExecuteMtGfotRequestDOMImpl rq = (CenManExecuteMtGfotRequestDOMImpl)object.getRequest();
	        // Validation runs before any field is read, so a missing field is reported through the
	        // MissingMandatoryFieldException branch rather than failing later.
	        rq.validateMandatoryFields();
	        
            ICenManExecuteMtGfotResult resultExecuteMtGfot = new CenManExecuteMtGfotResultDOMImpl();
            
            String sMail = rq.getInfExecute().getMail();
            // The years stay as long here; the worker narrows them to int before looping over
            // them.
            long lYearIni = rq.getInfExecute().getYearIni();
            long lYearEnd = rq.getInfExecute().getYearEnd();
            
			// Se crea un hilo para ejecutar el proceso asincronamente
            CenManExecuteMtGfotThread executeJava8Inf365Thread = new CenManExecuteMtGfotThread();
            // The key joins the session id, a space and the current time in milliseconds. For
            // example, session "S1" at 1234 ms gives "S1 1234".
            String strKeySession = rq.getSessionId() + " " + new Date().getTime();
            // Keys longer than 99 characters keep only their first 99. A 120-character key loses
            // its last 21 characters, which are the timestamp digits.
            if (strKeySession.length()>99) {
                strKeySession = strKeySession.substring(0,99);
            }

            // generate returns as soon as the work is scheduled. The per-year runs happen later on
            // a work-manager thread, and their outcome is reported only by mail.
            executeJava8Inf365Thread.generate(object, sMail, lYearIni, lYearEnd, strKeySession);
            
            // Error code 0 with an empty description means the request was accepted.
            resultExecuteMtGfot.setError( (long)0 );
            resultExecuteMtGfot.setErrorDescription( "" );
            
            object.setBusinessObject( resultExecuteMtGfot );
            
            LOGGER.trace( "** FIN SERVICIO CenManExecuteMtGfot **");
            
        } catch ( InvalidResult e) {
            // InvalidResult and InvalidRequest both map to the same InvalidXMLFormat message key.
            final String key = INVALID_XML_FORMAT;
            final String message = object.getBundleValue(key); 
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } catch ( MissingMandatoryFieldException e) {
            final String key = CEN_ERR_MISSING_MANDATORY_FIELD;
            final String message = object.getBundleValue(key); 
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } catch ( InvalidValueFormatException e ) {
            final String key = _INVALID_REQUEST;
            final String message = object.getBundleValue(key); 
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } catch ( InvalidRequest e ) {
            final String key = INVALID_XML_FORMAT;
            final String message = object.getBundleValue(key); 
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        } 
	}
	
	private static final Log LOGGER = Log.getInstance();
	/**
	 * Business error code passed with every converted exception.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;

    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    private static final String _INVALID_REQUEST = "InvalidRequestXMLFormat";
}
