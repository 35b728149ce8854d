/*
 * Runs the send-conformity process for a request and returns the data it collects. The servlet
 * borrows a pooled connection, checks the mandatory fields, stores the user, session, locale and
 * header data in instance fields, and builds a CenCmbSendConformityProcess from them.
 * sendConformityProcess returns a list, setResult copies it into an extended request object, and
 * that object's toResult() is the response. Checked failures, including InvalidResult, become
 * BusinessRuleException through the error bundle; other exceptions are wrapped in
 * RuntimeException.
 */
package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.servlets.billing_cycle.CenCmbSendConformityProcessExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.CenCmbSendConformityProcessRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.ICenCmbSendConformityProcessRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The instance fields are set again by loadAttributes on every call to execute, and the process
 * object reads them afterwards.
 */
public class CenCmbSendConformityProcessServlet implements Service {
	
	
	public Result execute(Request request) throws 	InvalidRequest, 
													InvalidResult, 
													BusinessRuleException  {
		
		_log.trace ("BEGIN " + "CenCmbSieCcSendConformityProcessServlet");
		
		Pool dbPool = null;
		Connection conn = null;
		
		// The cast is outside the try block, so a request of the wrong type throws
		// ClassCastException directly.
		ICenCmbSendConformityProcessRequest rq = (CenCmbSendConformityProcessRequestDOMImpl) request;
		CenCmbSendConformityProcessExtendedRequestDOMImpl result = new CenCmbSendConformityProcessExtendedRequestDOMImpl();
		Result rs = new ResultDOMImpl();
		
		try { 	
			
  	        // Varliables para el envio de la información recuperada
			ArrayList al_invInf = null;
			
			//Leemos el pool de conexiones
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			
			// Auto-commit is off, and this method calls neither commit nor rollback itself.
			conn.setAutoCommit(false);
			
	        // Campos obligatorios
		    rq.validateMandatoryFields();
		    // This comes after validation, so the error bundle used in the catch blocks is not set
		    // yet if validation fails.
		    loadAttributes(rq, conn);
			
	    	// Creamos un objeto proceso de envio de conformidad 
		    CenCmbSendConformityProcess cmbSendConformityProcess = null;
			
		    // The process is given the values that loadAttributes stored, so it has to be built
		    // after that call.
		    cmbSendConformityProcess = new CenCmbSendConformityProcess(	conn, 						_log, 				_profileId, 				_userName,
		    															_userId, 					_cCountry, 			_lLanguage, 					_sessionId,
		    															_sessionAuthorityId, 		_header, 			_errorBundle);
		    
		      // The returned list goes straight to setResult and is not examined here.
		      al_invInf = cmbSendConformityProcess.sendConformityProcess(rq);
		      
             
		      // setResult fills result in place, and the next line converts that same object into
		      // the response.
		      cmbSendConformityProcess.setResult(al_invInf,result);
		         
		      // rs is replaced here; if an exception is thrown earlier, execute throws and the
		      // empty ResultDOMImpl is never returned.
		      rs = result.toResult();
		    
			_log.trace ("END " + "CenCmbSieCcSendConformityProcessServlet");	
			
		} catch (MissingMandatoryFieldException mmfe) {
			_log.error(mmfe.getMessage());
			// Each catch logs the message and maps the exception into a BusinessRuleException; an
			// existing BusinessRuleException passes through unchanged.
			throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
		} catch (InvalidValueFormatException ivfe) {
			_log.error(ivfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
		} catch (InvalidRequest irq) {
			_log.error(irq.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
		} catch (InvalidResult irs) {
			_log.error(irs.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irs, _errorBundle);
		} catch (SQLException sqle) {
			_log.error(sqle.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle);
		} catch (GcgcCorruptedRegisterException cre) {
			_log.error(cre.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(cre, _errorBundle);
		} catch (GcqsQuerySystemException qse) {
			_log.error(qse.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(qse, _errorBundle);
		} catch (BusinessRuleException bre) {
			_log.error(bre.getMessage());
			throw bre;			
		}catch (Exception exc) {
		      _log.error (exc.getMessage());		      
		      throw new RuntimeException(exc);
		      
		}finally {	
			//Cerrramos las conexiones
		    if (conn != null) {
		        // dbPool is always set before conn, so it is not null when conn is. The release
		        // uses the same pool name and class name as getConnection.
		        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
		        conn = null;
		    } 
		}
				
		_log.trace ("END " + "CenCmbSieCcInterfaceMovementsServlet");	
		return rs ;
	}
	
	/**
     * Loads the request user, country and language attributes.
     *
     * @param 	rq	request from where we take the attributes
     * @param 	conn connection to the database
     * @exception	InvalidRequest in case of error
     */	
    
     private void loadAttributes(ICenCmbSendConformityProcessRequest rq, Connection conn) throws InvalidRequest {
    	_userId=rq.getUser().getId();
    	_cCountry =rq.getCountry();
        _countryCode=_cCountry.getCountryCode();
        _lLanguage =rq.getLanguage();
        _languageCode=_lLanguage.getLanguageCode();
        _sessionId=rq.getSessionId();
        _sessionAuthorityId=rq.getSessionAuthorityId();
        // For example, request codes es and ES load the bundle for the locale es_ES.
        _errorBundle=ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale (_languageCode, _countryCode));
        _userName = rq.getUser().getName();
		_profileId = rq.getProfile().getId();
		// The header is built with the connection, so loadAttributes can only run once a
		// connection is open.
		_header = new CenRqHeaderData(rq, conn);
     }
  
     /**
     * Log object.
     */
    private Log _log=Log.getInstance();
       
    /**
     * Profile identifier.
     */
    private long _profileId=0;
    
    /**
     * Name of the user.
     */
    private String _userName=null;
    
    /**
     * User identifier.
     */
    private long _userId=0;
    
    /**
     * The contry for the session
     */
    private Country _cCountry;
    
    /**
     * Country code for the session
     */
    private String _countryCode=null;
    
    /**
     * Language for the session
     */
    private Language _lLanguage;
    
    /**
     * Language code for the session
     */
    private String _languageCode=null;

    /**
     * The session id
     */
    private String _sessionId=null;
    
    /**
     * The entity who authorize the session.
     */
    private String _sessionAuthorityId=null;
    
    /**
     * common validation data.
     */
    private CenRqHeaderData _header=null;

    /**
     * Resource bundle.
     */
    private ResourceBundle _errorBundle=null;
}
