/*
 * Submits the dates, invoice type and IVA of all requested rebills in a single interface launch
 * and returns the reply's code and name entries with any error description. executeBusiness
 * borrows a "dbcencor" connection with autocommit off and validates the request. It then builds a
 * CenRqHeaderData with the connection, locale, error bundle, log, profile and user. Unlike the
 * other two services in this package, it first resolves the interface id from the function name
 * and then launches by id with a positional parameter list. getError reads the error text from the
 * raw output, generateResult builds a new RebillNewResultDOMImpl from the unpacked reply and that
 * text, and the result is stored for getResult; the connection is rolled back and released
 * whatever the outcome.
 */
package com.cydenex.ocen.cencor.domain.rebills;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.rebills.IRebillNewRequest;
import com.cydenex.ocen.cencor.servlets.rebills.IRebillNewResult;
import com.cydenex.ocen.cencor.servlets.rebills.RebillNewResultDOMImpl;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCorRebillNew  extends CenCorStandardService {
	/**
	 * Returns what executeBusiness stored as the business object, so executeBusiness has to run
	 * first.
	 */
	protected Result getResult(
		ExecuteObject executeObject) 
			throws CenBusinessRuleException{
 	  	return ((Result)(executeObject.getBusinessObject()));
  }

	/**
	 * SQL, request and result errors are rethrown as a CenBusinessRuleException with
	 * CenCorShared.ERROR_CODE and their message; any other exception, such as a ClassCastException
	 * from generateResult, uses "1" as the second argument.
	 */
	protected void executeBusiness(ExecuteObject executeObject) 
			throws CenBusinessRuleException{
  
	    	Pool pool = null;
	        
	        Request request = null;
	        
	        Connection conn = null;
	        
	        Log log = Log.getInstance();
	        
	        log.trace("START method CenCorRebillNew CCCRF15N");	      
	        
	        //Obtenemos el Request del executeObject
	        request = executeObject.getRequest();
	        try {
	            // fetch connection
	            pool = Pool.getInstance();
	            // The finally block hands this connection back with the same database name and
	            // class name.
	            conn = pool.getConnection("dbcencor",this.getClass().getName());
	            
	            // this is a "quiet unit of work" - set autocommit to false
	            conn.setAutoCommit(false);
	            
	            // validate input data
	            IRebillNewRequest requestAux = (IRebillNewRequest)request;
	            requestAux.validateMandatoryFields();	         
	            
	            IRebillNewRequest.RefacturaList refactList = requestAux.getRefacturaList();
	            IRebillNewRequest.RefacturaList.Refactura refactura = null;
	            	            
	            RebillNewResultDOMImpl result = new RebillNewResultDOMImpl();	            
	            
	          //obtain resource bundle in error resource bundle
	            Language language = request.getLanguage();
	            // These codes make the bundle locale, for example "es" and "ES" give es_ES;
	            // without a matching bundle, getBundle throws and the generic catch reports it.
	            Country country = request.getCountry();
	            // create an instance of the error resource bundle 
	            ResourceBundle errBundle = 
	                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenCorResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
	                        
	            //---------------------------------------------------------
	            // create header data object that can be passed to all helper 
	            // classes/methods
	            //---------------------------------------------------------
	            CenRqHeaderData rqHeaderData = new CenRqHeaderData();
	            // The header carries the connection and locale into both getInterfaceId and
	            // launchInterface.
	            rqHeaderData.setConn(conn);
	            rqHeaderData.setCountry(country);
	            rqHeaderData.setErrBundle(errBundle);
	            rqHeaderData.setLanguage(language);
	            rqHeaderData.setLog(log);
	            rqHeaderData.setProfile(requestAux.getProfile());
	            rqHeaderData.setUser(requestAux.getUser());  
	          //invocamos a openLink
	            String nameFuncOpenLink =  requestAux.getFunctionName();	                                                   	                
	            // positional parameters, four per rebill
	            ArrayList parameterList = new ArrayList();
	            	            
		        // Values are appended per rebill in the order fechaIni, fechaFin, tipoFactura,
		        // iva, so two rebills give eight entries and rebill i starts at index 4*i;
		        // changing this order shifts every later position.
		        for(int i =0;i<refactList.getRefacturaCount();i++){
		            refactura = refactList.getRefactura(i);
		        	parameterList.add(refactura.getFechaIni());
		        	parameterList.add(refactura.getFechaFin());
		        	parameterList.add(refactura.getTipoFactura());
		        	parameterList.add(refactura.getIva());
		        }	
		        
		        // Passed to getOutput as false, as in the calculation service.
		        boolean tramaPlana =  false;
	            
		        // The id is looked up by function name first; the launch then goes by id with the
		        // positional list and an empty second list.
		        long idInterfase = CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeaderData, nameFuncOpenLink);
	            List output = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, idInterfase, parameterList, new ArrayList());
	            List listReturn = CenCorOpenLink.getOutput(output, tramaPlana);	                
	            		        
		        // The error is taken from the raw output rather than from listReturn, because
		        // getError looks for a CenBusinessRuleException at index 4 of what the helper
		        // returned.
		        String descError = getError(output);   			        	                                
	            
	            result = generateResult(listReturn,descError);
	            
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
	    log.trace("END method CenCorRebillNew CCCRF15N");
	}
	// error description carried in the fifth output element, if any
	private String getError(List output){
		String descError = "";
		if(output.size()>=5 && output.get(4) instanceof CenBusinessRuleException){
			CenBusinessRuleException cenBus = (CenBusinessRuleException) output.get(4);
			descError =  cenBus.getErrorDescription();            	                	                
    	}
		return descError;
	}
	
	/**
	 * Builds a new result rather than reusing the caller's. With an empty listDatas the
	 * RefacturaList is empty; otherwise entries take codRefactura from element 0 and nomRefactura
	 * from element 1, both cast to String.
	 */
	private RebillNewResultDOMImpl generateResult(List listDatas, String descError)throws Exception{
		RebillNewResultDOMImpl result = new RebillNewResultDOMImpl();
		IRebillNewResult.RefacturaList.Refactura rebill = null;
		IRebillNewResult.RefacturaList refactList = new IRebillNewResult.RefacturaList();		
		for(int i=0;i<listDatas.size();i++){				
        	rebill =  new IRebillNewResult.RefacturaList.Refactura();        	
        	rebill.setCodRefactura((String)listDatas.get(0));
        	rebill.setNomRefactura((String)listDatas.get(1));
        	refactList.addRefactura(rebill);
        }
		// A null or empty description is stored as "", so setDescError is called on every result.
		if(descError!=null && !descError.equals(""))
                 result.setDescError(descError);
			else
				result.setDescError("");
		
        result.setRefacturaList(refactList);
        return result;
	}
		
}
