/*
 * Sends the conformity for one invoice and reports whether it was sent. The servlet borrows a
 * pooled connection, checks the mandatory fields, copies the user, session, locale and header data
 * into instance fields, and builds a CenCmbSendConformityProcess from them. When sendingProcess
 * succeeds and the invoice row exists, the invoice's conformity flag is set to 1 and committed,
 * and the output is 1; otherwise the output is 0. Checked failures become BusinessRuleException
 * through the error bundle, and the connection is returned to the pool in finally.
 */
package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.CenCmbSendConformityProcessClientRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.CenCmbSendConformityProcessClientResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.CenCmbSendConformityProcessExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.ICenCmbSendConformityProcessClientRequest;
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
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * loadAttributes fills the instance fields on each call to execute, and they keep those values
 * after the call returns.
 */
public class CenCmbSendConformityProcessClientServlet implements Service {

	public Result execute(Request request) throws 	InvalidRequest, 
													InvalidResult, 
													BusinessRuleException  {
		
		_log.trace ("BEGIN CenCmbSendConformityProcessClientServlet");
		
		Pool dbPool = null;
		Connection conn = null;
		
		// This cast runs before the try block, so a request of another type escapes as
		// ClassCastException and does not become a business rule error.
		ICenCmbSendConformityProcessClientRequest rq = (CenCmbSendConformityProcessClientRequestDOMImpl) request;
		CenCmbSendConformityProcessExtendedRequestDOMImpl rqExtend = new CenCmbSendConformityProcessExtendedRequestDOMImpl();
		CenCmbSendConformityProcessClientResultDOMImpl resultClient = new CenCmbSendConformityProcessClientResultDOMImpl();
		Result rs = new ResultDOMImpl();
		
		try { 	
			
			//Leemos el pool de conexiones
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			
			// Auto-commit is off, so the invoice update below is saved only by the explicit
			// commit.
			conn.setAutoCommit(false);
			
	        // Campos obligatorios
		    rq.validateMandatoryFields();
		    // This runs after the mandatory-field check, so a validation failure reaches the catch
		    // blocks before this call has set the error bundle.
		    loadAttributes(rq, conn);
			
	    	// Creamos un objeto proceso de envio de conformidad 
		    CenCmbSendConformityProcess cmbSendConformityProcess = null;
			
		    // The constructor takes the connection and the values that loadAttributes just stored,
		    // so it must come after that call.
		    cmbSendConformityProcess = new CenCmbSendConformityProcess(	conn, 						_log, 				_profileId, 				_userName,
		    															_userId, 					_cCountry, 			_lLanguage, 					_sessionId,
		    															_sessionAuthorityId, 		_header, 			_errorBundle);
		    
		    long lIdFactura = rq.getNFacturas();
		  
		    long lSending = 0;
		    //Hacer el envio de conformidad
		    if(cmbSendConformityProcess.sendingProcess(cmbSendConformityProcess,lIdFactura) ){
		    	
		    	//cambiar estado de envio de la cfactura
		    	CencmbFacturas cfaFacturas = null;
		    	
		        // This is reached only when sendingProcess returns true. The invoice is read again
		        // by the same id, and if no row comes back nothing is updated or committed.
		        cfaFacturas = CencmbFacturas.read(conn,lIdFactura);
		        if(cfaFacturas != null){
		        	cfaFacturas.setEnvioConformidad(1);
		        	cfaFacturas.update(conn);
		        	conn.commit();
		        	// Example: if sending succeeds and the invoice exists, the flag becomes 1, the
		        	// change is committed and the output is 1. If sending fails, the output stays
		        	// 0.
		        	lSending = 1;
		        }
		    	
		    }
		    
		    //seteamos el resultado cliente 
		    resultClient.setOutput(new Long(lSending));
		         
		    rs = resultClient;
		    
			_log.trace ("END CenCmbSendConformityProcessClientServlet");	
			
		} catch (MissingMandatoryFieldException mmfe) {
			_log.error(mmfe.getMessage());
			// Each checked failure is logged and turned into a BusinessRuleException from the
			// error bundle. A BusinessRuleException is rethrown unchanged, and any other exception
			// is wrapped in RuntimeException.
			throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
		} catch (InvalidValueFormatException ivfe) {
			_log.error(ivfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
		} catch (InvalidRequest irq) {
			_log.error(irq.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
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
		        // conn is set only after dbPool, so dbPool is not null here. The connection goes
		        // back under the same pool name and class name it was taken with.
		        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
		        conn = null;
		    } 
		}
				
		_log.trace ("END CenCmbSieCcInterfaceMovementsServlet");	
		return rs ;
	}
	
	/**
     * Loads the request user, country and language attributes.
     *
     * @param 	rq	request from where we take the attributes
     * @param 	conn connection to the database
     * @exception	InvalidRequest in case of error
     */	
    
     private void loadAttributes(ICenCmbSendConformityProcessClientRequest rq, Connection conn) throws InvalidRequest {
    	_userId=rq.getUser().getId();
    	_cCountry =rq.getCountry();
        _countryCode=_cCountry.getCountryCode();
        _lLanguage =rq.getLanguage();
        _languageCode=_lLanguage.getLanguageCode();
        _sessionId=rq.getSessionId();
        _sessionAuthorityId=rq.getSessionAuthorityId();
        // The locale comes from the request's codes. For example, language es with country ES
        // gives the locale es_ES.
        _errorBundle=ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale (_languageCode, _countryCode));
        _userName = rq.getUser().getName();
		_profileId = rq.getProfile().getId();
		// The header is built from the request and the open connection, so this method needs a
		// live connection.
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
