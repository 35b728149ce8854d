/*
 * Fetches rebill calculation replies by launching a named interface once for each rebill code in
 * the request and collecting the replies into a DOM result. executeBusiness borrows a "dbcencor"
 * connection with autocommit off and validates the request. It then builds a CenRqHeaderData
 * holding the connection, locale, error bundle, log, profile and user, and passes it to
 * CenBdiInterfaceLaunchHelper on each launch. Each reply is unpacked by CenCorOpenLink.getOutput,
 * its error text is read by getError, and generateResult turns it into one result entry. The
 * finished result is stored on the ExecuteObject, where getResult reads it, so executeBusiness has
 * to run first; once obtained, the connection is rolled back and returned to the pool whatever the
 * outcome.
 */
package com.cydenex.ocen.cencor.domain.rebills;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.rebills.IRebillCalculationRequest;
import com.cydenex.ocen.cencor.servlets.rebills.IRebillCalculationResult;
import com.cydenex.ocen.cencor.servlets.rebills.RebillCalculationResultDOMImpl;
import com.cydenex.ocen.cencor.util.CenCorOpenLink;
import com.cydenex.ocen.cencor.util.CenCorShared;
import com.cydenex.ocen.domain.CenCorStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCorRebillCalculation extends CenCorStandardService {
	/**
	 * Returns the RebillCalculationResultDOMImpl that executeBusiness stored on the ExecuteObject,
	 * cast to Result.
	 */
	protected Result getResult(
		ExecuteObject executeObject) 
			throws CenBusinessRuleException{
 	  	return ((Result)(executeObject.getBusinessObject()));
  }

	/**
	 * Failures inside the try become a CenBusinessRuleException with CenCorShared.ERROR_CODE. SQL,
	 * request and result errors pass their message as both texts, while any other exception,
	 * including a missing resource bundle, passes "1" as the second argument.
	 */
	protected void executeBusiness(ExecuteObject executeObject) 
			throws CenBusinessRuleException{
  
	    	Pool pool = null;
	        
	        Request request = null;
	        
	        Connection conn = null;
	        
	        Log log = Log.getInstance();
	        
	        log.trace("START method CenCorRebillCalculation CCCRF51N");	      
	        
	        //Obtenemos el Request del executeObject
	        request = executeObject.getRequest();
	        try {
	            // fetch connection
	            pool = Pool.getInstance();
	            // The same database name and class name are passed to freeConnection in the
	            // finally block when the connection is returned.
	            conn = pool.getConnection("dbcencor",this.getClass().getName());
	            
	            // this is a "quiet unit of work" - set autocommit to false
	            conn.setAutoCommit(false);
	            
	            // validate input data
	            IRebillCalculationRequest requestAux = (IRebillCalculationRequest)request;
	            requestAux.validateMandatoryFields();	         
	            
	            IRebillCalculationRequest.RefacturaList refactList = requestAux.getRefacturaList();
	            IRebillCalculationRequest.RefacturaList.Refactura refactura = null;
	            	            
	            RebillCalculationResultDOMImpl result = new RebillCalculationResultDOMImpl();
	            IRebillCalculationResult.RefacturaList refListRes = new IRebillCalculationResult.RefacturaList();
	            IRebillCalculationResult.RefacturaList.Refactura ferRes = null;
	            
	          //obtain resource bundle in error resource bundle
	            Language language = request.getLanguage();
	            // The language and country codes form the bundle locale, for example "es" and "ES"
	            // give es_ES; if no bundle matches, getBundle throws MissingResourceException,
	            // which the generic catch reports.
	            Country country = request.getCountry();
	            
	            // create an instance of the error resource bundle 
	            ResourceBundle errBundle = 
	                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenCorResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
	                        
	            //---------------------------------------------------------
	            // create header data object that can be passed to all helper 
	            // classes/methods
	            //---------------------------------------------------------
	            CenRqHeaderData rqHeaderData = new CenRqHeaderData();
	            // The launch helper receives the connection through this header object, together
	            // with the locale, error bundle and user data.
	            rqHeaderData.setConn(conn);
	            rqHeaderData.setCountry(country);
	            rqHeaderData.setErrBundle(errBundle);
	            rqHeaderData.setLanguage(language);
	            rqHeaderData.setLog(log);
	            rqHeaderData.setProfile(requestAux.getProfile());
	            rqHeaderData.setUser(requestAux.getUser());  
	          //invocamos a openLink
	            String nameFuncOpenLink =  requestAux.getFunctionName();	           	            
	            
	            
	            // One interface launch per rebill in the request; an empty list leaves refListRes
	            // empty, and that empty list is set on the result.
	            for(int i =0;i<refactList.getRefacturaCount();i++){
	            	refactura = refactList.getRefactura(i);                
	                // Each launch gets a fresh map holding just the rebill code under
	                // COD_REFACTURA.
	                HashMap<String, String> inputParam = new HashMap<>(1);
	                inputParam.put("COD_REFACTURA", refactura.getCodRefactura());
	                	              
	                // Passed to getOutput as false here, whereas the management service passes
	                // true.
	                boolean tramaPlana =  false;
	                List output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(rqHeaderData, nameFuncOpenLink, inputParam);
	                List listReturn = CenCorOpenLink.getOutput(output, tramaPlana);	                
	                String descError = getError(output);
	                // The result holds a single error text, so each pass overwrites it and the
	                // value left is the one from the last rebill; a null or empty description is
	                // stored as "".
	                if(descError!=null && !descError.equals(""))
	                 	result.setDescError(descError);
	                else
	                	result.setDescError("");                
	                	                                
	                // generateResult returns null when listReturn is empty.
	                ferRes = generateResult(listReturn); 
	                
	                refListRes.addRefactura(ferRes);
	                
	              }
	              
	              result.setRefacturaList(refListRes);
	              
	             // set the DOM Document to the Result
	            executeObject.setBusinessObject(result);
	    	}
        catch (SQLException se) {
            log.trace(se.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, se.getMessage(), se.getMessage());
        } 
        catch (InvalidRequest e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
        }
        catch (InvalidResult e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	log.trace(ex.getMessage());
	    	throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, "1", ex.getMessage());
        }
        finally {
            // Autocommit is off and nothing commits, so rolling back discards any uncommitted work
            // on this connection before release; the inner finally frees the connection even if
            // rollback throws. A SQLException here becomes a CenBusinessRuleException with code 1,
            // which replaces any exception already leaving the try.
            try {
                if (conn != null) {
                    try {
                        conn.rollback();
                    } finally {
                        pool.freeConnection("dbcencor",this.getClass().getName(),conn);
                        conn = null;
                    }
                }
            } catch (SQLException e) {
                log.trace(e.getMessage());
                throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
            }
        }
	    log.trace("END method CenCorRebillCalculation CCCRF51N");
	}
	
	// error description carried in the fifth output element, if any
	private String getError(List output){
		// Starts as "" so the caller gets an empty string, not null, when the output has fewer
		// than five elements or the fifth is not a CenBusinessRuleException.
		String descError = "";
		if(output.size()>=5 && output.get(4) instanceof CenBusinessRuleException){
			CenBusinessRuleException cenBus = (CenBusinessRuleException) output.get(4);
			descError =  cenBus.getErrorDescription();            	                	                
    	}
		return descError;
	}
	
	/**
	 * Builds an entry whose description is the first element of listDatas cast to String; with an
	 * empty listDatas the loop never runs and null is returned.
	 */
	private IRebillCalculationResult.RefacturaList.Refactura  generateResult(List listDatas)throws Exception{
		IRebillCalculationResult.RefacturaList.Refactura ferRes = null;
		for(int i=0;i<listDatas.size();i++){				
			ferRes =  new IRebillCalculationResult.RefacturaList.Refactura();			
			ferRes.setDescripcion((String)listDatas.get(0));
		} 
		return ferRes;
	}
}
