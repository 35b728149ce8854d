/*
 * Deletes one simulation record identified by the request, applying the optimistic-lock value the
 * client sent. It opens its own "dbcencom" pooled connection with auto-commit off and commits
 * after the delete. SQL, request, result and corrupted-register failures trigger a best-effort
 * rollback and are rethrown as CenBusinessRuleException with code -100. The connection is returned
 * to the pool in the finally block.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbSimulacion;
import com.cydenex.ocen.combustibles.servlets.consume.IDeleteSimulationConsumeRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbDeleteSimulation implements Service {

	/**
	 * Bundle keys used to build the error messages for the converted exceptions.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _CORRUPTED_REGISTER =  "CorruptedRegister";
	/**
	 * Format argument that is substituted into the localized messages.
	 */
	private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _ERROR_EXISTING_SIM = "ErrorExistingSimulation";
    
    /*
     * 
     *  toString
     * 
     * 
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this,false,true);
    }
    
    /*
     * 
     * execute method
     * 
     */
   	public Result execute(Request request) 
   	throws 
   		CenBusinessRuleException, InvalidResult,
   		InvalidRequest, SQLException, BusinessRuleException	
    {    
        // All of the work happens in executeBusinessImpl, and execute only delegates to it.
        return executeBusinessImpl(request);    		   		
    }
    
    /*
     * 
     * deletes the simulation given in the request
     * 
     */
    private Result executeBusinessImpl(Request request)
    throws CenBusinessRuleException, BusinessRuleException, InvalidRequest, SQLException
    {	
		
		request.getLanguage();
		request.getCountry();
		// The bundle is resolved for the request's locale and supplies both the not-found text and
		// the conversion messages.
		ResourceBundle errorBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(
					request.getLanguage().getLanguageCode(),
					request.getCountry().getCountryCode()));		
		
        Connection conn = null;
        Pool dbPool = null;
        
        CencmbSimulacion pCencmbSimulacion = null;
        
        Result rs = null;
        
		// Getting a db access		
		dbPool = Pool.getInstance();
		// Auto-commit is turned off so that the delete becomes visible only at the explicit
		// commit.
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		conn.setAutoCommit(false);        
        
        try{
            rs = new ResultDOMImpl();
            //get data from the request.
            IDeleteSimulationConsumeRequest req = 
                (IDeleteSimulationConsumeRequest)request;
            
            IDeleteSimulationConsumeRequest.Data data = req.getData();
            
            req.getUser().getId();
            // Both the simulation number and the lock value come from the request's Data block.
            Long idSim = data.getNSimulacion();            
            
            Long optimistLock = data.getOptimistLock();
            
            //read the Simulation 
            pCencmbSimulacion = CencmbSimulacion.read(conn,idSim);
            
            // A missing simulation is reported with the bundle's "errDeletingRegister" text and
            // code -100.
            if(null == pCencmbSimulacion){
                throw new BusinessRuleException(errorBundle.getString("errDeletingRegister"),
                 _ERROR_BUSSINES_CODE);
            }
            //set the lock
            pCencmbSimulacion.setOptimistLock(optimistLock);
            
                         
            //delete the simulation.
            pCencmbSimulacion.delete(conn);
            
            //commit the db operation.
            conn.commit();
            
        }catch (SQLException ex){
            // SQL failures use "ErrorWhileExecutingMethod" as both the key and the message, so
            // this text is not localized.
            try { conn.rollback(); }catch (Exception ex2 ) {    }
            throw Exception_helper.convertToCenBusinessRuleException(
                ex,_ERROR_BUSSINES_CODE,_ERROR_METHOD,_ERROR_METHOD);
        }catch (InvalidResult ex){
            try { conn.rollback(); }catch (Exception ex2 ) {    }
            final String KEY = _INVALID_XML_FORMAT;
            // The localized invalid-format text is formatted with argument 0.
            final String MESSAGE = String_helper.format(
                errorBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT) );            
            throw Exception_helper.convertToCenBusinessRuleException(
                ex,_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,MESSAGE);            
        }catch (InvalidRequest ex){
            try { conn.rollback(); }catch (Exception ex2 ) {    }
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(
                errorBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT) );
            throw Exception_helper.convertToCenBusinessRuleException(
                ex,_ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,MESSAGE);            
        } catch (GcgcCorruptedRegisterException ex) {
            // A corrupted register is reported through the bundle's "CorruptedRegister" text,
            // after rolling back.
            try { conn.rollback(); }catch (Exception ex2 ) {    }
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = String_helper.format(
                errorBundle.getString(_CORRUPTED_REGISTER), new Integer(_INPUT) );
            throw Exception_helper.convertToCenBusinessRuleException(
                ex,_ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER,MESSAGE);            
        } finally {
			// Returns the connection under the same pool key and class name that were used to
			// obtain it.
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
		}
        
        // A successful delete returns an empty ResultDOMImpl.
        return rs;
    }
    

    
}
