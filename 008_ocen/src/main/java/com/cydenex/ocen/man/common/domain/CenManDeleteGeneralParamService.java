/*
 * Deletes one general parameter row identified by the id in the request. The request is validated
 * and read into a transient parameter object holding only the id and the optimistic lock value.
 * The stored row is then loaded by that id, given the caller's lock value, deleted and committed.
 * The id and lock read back after the delete are returned through a result object that getResult
 * later reads from the ExecuteObject. Validation, format, database and corrupted-row errors all
 * become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.common.servlets.CenManDeleteGeneralParamResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManDeleteGeneralParamRequest;
import com.cydenex.ocen.man.common.servlets.ICenManDeleteGeneralParamResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManDeleteGeneralParamService extends CenManStandardService
   {

       /**
        * This key is used both as the message key and as the message text for corrupted-row
        * errors.
        */
       private static final String _ERROR_METHOD     = "ErrorWhileExecutingMethod";
       /**
        * Every request parsing or result building failure in this class reports this key.
        */
       private static final String _ERROR_XML        = "InvalidRequestXMLFormat";
       private static final int    _CODE_ERROR_BSSN  = -100;
       
   protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException
       {
       Connection conn                                             = null;
       CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;
       CenmanParametrizacionGeneral pParametrizacionGeneral       = null;
       CenManDeleteGeneralParamResultDOMImpl result               = null;
       ResourceBundle   resourceBundle                             = null;

       conn = object.getConnection();
       resourceBundle = object.getBundle();

       long optimist_lock = 0;
       long id_parametro = 0;
       try {
           // The request is parsed before the database is touched, so a malformed request fails
           // without any read or delete.
           pParametrizacionGeneral = CenManDeleteGeneralParamService.getRequestParametrizacionGeneral(
                                       object.getRequest());
           optimist_lock = pParametrizacionGeneral.getOptimistLock();
           pCenmanParametrizacionGeneral = CenmanParametrizacionGeneral.read(conn, pParametrizacionGeneral.getIdParametro());
           // The loaded row's lock value is replaced by the one the caller sent, so delete
           // receives the caller's version rather than the one just read.
           pCenmanParametrizacionGeneral.setOptimistLock(optimist_lock);
           pCenmanParametrizacionGeneral.delete(conn);
           // The id and lock returned to the caller are read from the row object after delete has
           // run.
           id_parametro = pCenmanParametrizacionGeneral.getIdParametro();    
           optimist_lock = pCenmanParametrizacionGeneral.getOptimistLock();
              
           // The commit happens only after a successful delete; any exception above skips it.
           object.commit();      
        
           result = obtainResult(id_parametro, optimist_lock);
           object.setBusinessObject(result);

             
               
       } catch (SQLException e) {          
           final String KEY = "ErrorWhileOperatingDatabase";
           final String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"),this.getClass().getName());

           throw Exception_helper.convertToCenBusinessRuleException(e, _CODE_ERROR_BSSN,  KEY, MESSAGE);           
       

       } catch  (GcgcCorruptedRegisterException e)
       	{
       	// A corrupted row is reported with the method error key as both key and message.
       	throw Exception_helper.convertToCenBusinessRuleException(e, _CODE_ERROR_BSSN,  _ERROR_METHOD, _ERROR_METHOD);
       } 
   }

   protected Result getResult (ExecuteObject object) throws CenBusinessRuleException {
       ICenManDeleteGeneralParamResult result =  (ICenManDeleteGeneralParamResult)object.getBusinessObject();
         
       return result;
   }

   
   /**
    * Casts the request to the delete request type and validates its mandatory fields. A null
    * request yields null, and each validation or format exception becomes a business error with
    * the XML error key.
    */
   private static ICenManDeleteGeneralParamRequest.CenManDeleteGeneralParam getRequestData (Request request)
   throws CenBusinessRuleException{
   ICenManDeleteGeneralParamRequest.CenManDeleteGeneralParam data = null;
   
   if (request != null) {
       try {
           ICenManDeleteGeneralParamRequest rqCenManDeleteGeneralParamRequest  = null;
           ICenManDeleteGeneralParamRequest.CenManDeleteGeneralParam rqCenManDeleteGeneralParamRequestData   = null;

           rqCenManDeleteGeneralParamRequest  = (ICenManDeleteGeneralParamRequest)  request; 
           // Validation runs before the data block is read, so a missing field fails here instead
           // of when the id is read.
           rqCenManDeleteGeneralParamRequest.validateMandatoryFields();
           rqCenManDeleteGeneralParamRequestData  = rqCenManDeleteGeneralParamRequest.getCenManDeleteGeneralParam();

           data = rqCenManDeleteGeneralParamRequestData;
       }catch (MissingMandatoryFieldException e) 
       {
           throw Exception_helper.convertToCenBusinessRuleException(e,_CODE_ERROR_BSSN, _ERROR_XML,_ERROR_XML);                                               
       }
       catch (InvalidValueFormatException e) 
       {
           throw Exception_helper.convertToCenBusinessRuleException(e,_CODE_ERROR_BSSN, _ERROR_XML,_ERROR_XML);                                               
       }
       catch (InvalidRequest e) 
       {
           throw Exception_helper.convertToCenBusinessRuleException(e,_CODE_ERROR_BSSN, _ERROR_XML,_ERROR_XML);                                               
       }
   }
   return  data;   
    
}
   /**
    * Builds the transient parameter object. When getRequestData returns null, the object is
    * returned with neither the id nor the lock set.
    */
   private static CenmanParametrizacionGeneral getRequestParametrizacionGeneral(Request request)
   throws CenBusinessRuleException {
       ICenManDeleteGeneralParamRequest.CenManDeleteGeneralParam rqData    = null;
       Long loIdParametro                                                  = null;
       Long optimist_lock                                                  = null;
       CenmanParametrizacionGeneral pCenmanParametrizacionGeneral          = new CenmanParametrizacionGeneral();
       
       rqData = getRequestData(request);
       if (rqData != null) {
           try{
           	loIdParametro	= rqData.getIdParametro();
			optimist_lock	= rqData.getOptimistLock();
           	pCenmanParametrizacionGeneral.setIdParametro(loIdParametro);
			pCenmanParametrizacionGeneral.setOptimistLock(optimist_lock);
           }catch (InvalidRequest e) 
        	{
        	throw Exception_helper.convertToCenBusinessRuleException(e,_CODE_ERROR_BSSN, _ERROR_XML,_ERROR_XML);	
        	}
		}
       return pCenmanParametrizacionGeneral;                                       
   }
   

   
   /**
    * Wraps the id and lock into the response structure; a failure while setting them becomes a
    * business error with the XML error key.
    */
   private static  CenManDeleteGeneralParamResultDOMImpl  obtainResult(long  id_parametro, long optimist_lock)
   throws CenBusinessRuleException
{
	try {

		ICenManDeleteGeneralParamResult.CenManDeleteGeneralParam rsDeleteGeneralParam = new ICenManDeleteGeneralParamResult.CenManDeleteGeneralParam();		
		CenManDeleteGeneralParamResultDOMImpl  result =  new CenManDeleteGeneralParamResultDOMImpl ();
                        		
		rsDeleteGeneralParam.setIdParametro (new Long(id_parametro)); 	
		rsDeleteGeneralParam.setOptimistLock (new Long(optimist_lock)); 	

		result.setCenManDeleteGeneralParam(rsDeleteGeneralParam);			    
	    
	          
		return result;

	}catch (InvalidResult e) 
	{
		throw Exception_helper.convertToCenBusinessRuleException(e,_CODE_ERROR_BSSN, _ERROR_XML,_ERROR_XML);	
	}
	
}

}
