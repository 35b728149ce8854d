/*
 * Handles a request to modify one installation parameter row. executeBusiness turns the request
 * into a detached CenmanParametrizacionInstalc and reads the stored row with the same id. It then
 * merges the request values and audit fields into that stored row, writes it, commits, and stores
 * a result DOM with the id and optimistic lock for getResult to return. The steps must run in this
 * order because updateParamInstalacion edits the object read from the database, not the request
 * copy. Request, database and result errors all leave as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.servlets.CenManModifyParamInstalacionResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManModifyParamInstalacionRequest;
import com.cydenex.ocen.man.common.servlets.ICenManModifyParamInstalacionResult;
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
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManModifyParamInstalacionService extends CenManStandardService
{
     /**
      * Bundle key, also used as the message, for any request or result XML that cannot be read or
      * built.
      */
     private static final String _ERROR_XML = "InvalidRequestXMLFormat";
     /**
      * Key and message used when the stored row is reported as a corrupted register.
      */
     private static final String _ERROR_METHOD  = "ErrorWhileExecutingMethod";
      
     /**
      * Runs parse, read, merge, write and commit on the connection from the ExecuteObject, then
      * stores the result as the business object.
      */
     protected void executeBusiness(ExecuteObject object) throws  CenBusinessRuleException
     {

       Connection                     conn                            = null; 
       CenmanParametrizacionInstalc   pCenmanParametrizacionInstalc   = null;
       CenmanParametrizacionInstalc   pParametrizacionInstalc         = null;
       CenManModifyParamInstalacionResultDOMImpl result               = null;
       ResourceBundle                 resourceBundle                  = null;
       
      
       conn                            = object.getConnection();
       resourceBundle                  = object.getBundle();
       long                           optimist_lock                   = 0;
       long                           id_parametro                    = 0;

       try
       {  

          // Parsing first makes a malformed request fail before any database access; the parsed id
          // chooses which row is read.
          pParametrizacionInstalc = getRequestParametrizacionInstalc(object.getRequest());
          pCenmanParametrizacionInstalc = CenmanParametrizacionInstalc.read(conn,pParametrizacionInstalc.getIdParametro());
             
          // Merging onto the row just read keeps the stored values of fields that the request
          // leaves blank.
          updateParamInstalacion(pParametrizacionInstalc, pCenmanParametrizacionInstalc, object.getRequest());
          pCenmanParametrizacionInstalc.update(conn);
     			 
			 	// Read after update, so the response reports the id and lock value that update
			 	// leaves on the object.
			 	id_parametro =  pCenmanParametrizacionInstalc.getIdParametro();
			 	optimist_lock = pCenmanParametrizacionInstalc.getOptimistLock();

          // commit the changes
          object.commit();    
      
          // set data to response DOM
          result = obtainResult(id_parametro, 
                                optimist_lock);
          // getResult later reads this business object, so it has to be set on every successful
          // path.
          object.setBusinessObject(result);
		
       } catch (SQLException e) {
	
		        			// The bundle text is formatted with this class name, so the resulting
		        			// message names the failing service.
		        			final String KEY = "ErrorWhileOperatingDatabase";
			        		final String MESSAGE =
				                			String_helper.format(
					                				object.getBundleValue(KEY),
							                		getClass().getName());

			        		throw Exception_helper.convertToCenBusinessRuleException(
					                	e,
							                -100,
							                KEY,
							                MESSAGE);


       } catch (GcgcCorruptedRegisterException e) {

              // Unlike the SQL case, no bundle text is looked up here; the key itself is passed as
              // the message.
              throw 
                 Exception_helper.convertToCenBusinessRuleException(
                       e,
                       -100, 
                       _ERROR_METHOD,
                       _ERROR_METHOD);
       }
      
      
     }
     
     /**
      * Casts the business object that executeBusiness stored back to the result interface.
      */
     protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

        ICenManModifyParamInstalacionResult result = 
                  (ICenManModifyParamInstalacionResult)object.getBusinessObject();
  
        return result;
     }

    
    
     /**
      * Casts the generic request to the modify-request interface, checks its mandatory fields and
      * returns its data section. A null request yields null instead of an error.
      */
     private static ICenManModifyParamInstalacionRequest.CenManModifyParamInstalacion
                 getRequestData(Request request) throws CenBusinessRuleException {

        ICenManModifyParamInstalacionRequest.CenManModifyParamInstalacion data = null;
       
        if (request != null) {
         
             try {
             
               ICenManModifyParamInstalacionRequest rqCenManModifyParamInstalacionRequest = 
                         null;
               ICenManModifyParamInstalacionRequest.CenManModifyParamInstalacion rqCenManModifyParamInstalacionRequestData = null;
                
               rqCenManModifyParamInstalacionRequest = 
                         (ICenManModifyParamInstalacionRequest) request;
                    
               // Validation runs before the section is read, so missing fields surface as an
               // XML-format business error rather than as later nulls.
               rqCenManModifyParamInstalacionRequest.validateMandatoryFields();
        
               rqCenManModifyParamInstalacionRequestData  = 
                         rqCenManModifyParamInstalacionRequest.getCenManModifyParamInstalacion();
            
               data = rqCenManModifyParamInstalacionRequestData;
            
             } catch (MissingMandatoryFieldException e) {
             
                 throw 
                    Exception_helper.convertToCenBusinessRuleException(
                           e,
                           -100, 
                           _ERROR_XML, 
                           _ERROR_XML);
                
             } catch (InvalidValueFormatException e) {
             
                 throw 
                    Exception_helper.convertToCenBusinessRuleException(
                           e,
                           -100, 
                           _ERROR_XML, 
                           _ERROR_XML);
             } catch (InvalidRequest e) {
             
                 throw 
                    Exception_helper.convertToCenBusinessRuleException(
                           e,
                           -100, 
                           _ERROR_XML, 
                           _ERROR_XML);
             }

        }
     

       return data;
     }

     
     /**
      * Copies the request data into a new, unsaved CenmanParametrizacionInstalc. When there is no
      * request data, the empty object is returned.
      */
     private static CenmanParametrizacionInstalc
              getRequestParametrizacionInstalc(Request request) throws CenBusinessRuleException {
     
         ICenManModifyParamInstalacionRequest.CenManModifyParamInstalacion rqData = null;
          
         Long    loIdParametro = null;
         Long    loIdSecuencialEmpresa = null;
         String  strCodParametro = null;
         String  strDescripcion = null;
         String  strValor = null;
         Long    optimist_lock = null;
        
         CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = 
                                            new CenmanParametrizacionInstalc();      
                    
         rqData = getRequestData(request);

         if (rqData != null) {
            
             try { 
                
               loIdParametro = rqData.getIdParametro();     
               optimist_lock = rqData.getOptimistLock();				
												 	

               strCodParametro = rqData.getCodParametro();   				
               strDescripcion=rqData.getDescripcion();
               strValor=rqData.getValor();
               loIdSecuencialEmpresa=rqData.getIdSecuencialEmpresa();
           
          			
               // Id and lock are copied even when null: the id drives the database read and the
               // lock is later copied onto the stored row.
               pCenmanParametrizacionInstalc.setIdParametro(loIdParametro);
               pCenmanParametrizacionInstalc.setOptimistLock(optimist_lock);
               
             
               // Blank or whitespace-only text counts as absent. For example, a code of "  "
               // leaves the code unset, so the stored code survives the merge.
               if (strCodParametro != null && !strCodParametro.trim().equals(""))
               		pCenmanParametrizacionInstalc.setCodParametro(strCodParametro);

               if (strDescripcion != null && !strDescripcion.trim().equals(""))
               		pCenmanParametrizacionInstalc.setDescripcion(strDescripcion);
           
               // Valor is handled differently: if it is absent or blank it is marked null, and the
               // merge then clears the stored value instead of keeping it.
               if (strValor != null && !strValor.trim().equals(""))
               		pCenmanParametrizacionInstalc.setValor(strValor);
               else	
               		pCenmanParametrizacionInstalc.setNullValor();
           
               // The company id is only set when the request supplies it.
               if (loIdSecuencialEmpresa !=null )
               		pCenmanParametrizacionInstalc.setIdSecuencialEmpresa(loIdSecuencialEmpresa);
               
             } catch (InvalidRequest e) {
             
                 throw 
                    Exception_helper.convertToCenBusinessRuleException(
                           e,
                           -100, 
                           _ERROR_XML, 
                           _ERROR_XML);
             
             }
         }
         
         return pCenmanParametrizacionInstalc;  
      }      

               
      /**
       * Merges the parsed values into the row read from the database and stamps the audit fields.
       * It only changes the in-memory object; executeBusiness writes it afterwards.
       */
      private void updateParamInstalacion(
                   CenmanParametrizacionInstalc pNewParamInstalacion,
                   CenmanParametrizacionInstalc pOldParamInstalacion,
                   Request request) throws CenBusinessRuleException {
                 	


        
			String  strCod_parametro = null;
			String  strDescripcion = null;
			String  strValor = null;
			long 		loIdSecuencialEmpresa = 0;

       
        
			try {  				
       
				   // The lock value the client sent replaces the one just read, so update works
				   // with the version the client last saw.
				   pOldParamInstalacion.setOptimistLock(pNewParamInstalacion.getOptimistLock());
							
           		   // Audit fields: the current time as a SQL date, the requesting user's id as
           		   // text, and this class name as the program.
           		   pOldParamInstalacion.setUpdateDate(new java.sql.Date (new java.util.Date().getTime()));
	           	   pOldParamInstalacion.setUpdateUser(request.getUser().getId()+"");
    	    		 pOldParamInstalacion.setUpdateProgram(this.getClass().getName());

					strCod_parametro = pNewParamInstalacion.getCodParametro();

					strDescripcion = pNewParamInstalacion.getDescripcion(); 
				                         	
					strValor = pNewParamInstalacion.getValor();
				
				   
				    loIdSecuencialEmpresa=pNewParamInstalacion.getIdSecuencialEmpresa();


				    // Same blank rule as in parsing: a blank code or description keeps the stored
				    // text.
				    if ( (strCod_parametro !=null) && !strCod_parametro.trim().equals(""))
				    		pOldParamInstalacion.setCodParametro(strCod_parametro);
				    	
				    if ( (strDescripcion !=null) && !strDescripcion.trim().equals(""))  	
				    		pOldParamInstalacion.setDescripcion(strDescripcion);
				     	
				    // Valor is always written, either as the new text or as null, so omitting it
				    // in the request clears the stored value.
				    if ( (strValor !=null) && !strValor.trim().equals(""))  		
				    		pOldParamInstalacion.setValor(strValor);
				    else	
				    		pOldParamInstalacion.setNullValor();
				    	
				    // Zero is taken as no change. For example, 0 keeps the stored company id,
				    // while 15 replaces it.
				    if (loIdSecuencialEmpresa != 0)
				    		pOldParamInstalacion.setIdSecuencialEmpresa(loIdSecuencialEmpresa);

        
               
   			   } catch (InvalidRequest e) {
             
                 throw 
                    Exception_helper.convertToCenBusinessRuleException(
                           e,
                           -100, 
                           _ERROR_XML, 
                           _ERROR_XML);
             
             }

          

   }
 
    
    /**
     * Boxes the id and lock into the result section and attaches it to a new result DOM. An
     * InvalidResult raised while building it becomes an XML-format business error.
     */
    private static CenManModifyParamInstalacionResultDOMImpl 
                   obtainResult(long    id_parametro,
                                long	optimist_lock) 
                                            throws CenBusinessRuleException {

                                           	
                                           	
     try {
     
       ICenManModifyParamInstalacionResult.CenManModifyParamInstalacion rsModifyParamInstalacion =
             new ICenManModifyParamInstalacionResult.CenManModifyParamInstalacion();  
             
       CenManModifyParamInstalacionResultDOMImpl result = new CenManModifyParamInstalacionResultDOMImpl();

			 rsModifyParamInstalacion.setIdParametro(new Long(id_parametro));
			 rsModifyParamInstalacion.setOptimistLock(new Long(optimist_lock));




       result.setCenManModifyParamInstalacion(rsModifyParamInstalacion);

       return result;
     
     } catch (InvalidResult e) {
     
        throw 
           Exception_helper.convertToCenBusinessRuleException(
                 e,
                 -100, 
                 _ERROR_XML, 
                 _ERROR_XML);
     }
     
     
 }
 	
}
