/*
 * Handles the service call whose method name is cenBdiMailRequest by sending a mail built from the
 * request's recipient, subject and message. execute loads the error bundle for the request's
 * language and country and uses it to resolve the BDI profile name. It borrows a pooled connection
 * under that profile and then hands the bundle and the request to sendMail. sendMail validates the
 * request and passes its fields to CenMailHelper. The connection goes back to the pool in a
 * finally block on every path, and the returned result carries no data beyond the request's
 * Method.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import com.cydenex.ocen.bdi.funexp.servlets.CenBdiMailRequestDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICenBdiMailRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * This class handles the method <code>cenBdiMailRequest</code>, which
 * sends a mail with the recipient, subject and message of the request.
 *
 *
 */

public class CenBdiMailRequest implements Service{

    /**
     * Base name handed to ResourceBundle.getBundle; error texts are read by casting the loaded
     * bundle to CenBdiResourceBundle, so the name has to resolve to that class or the casts below
     * fail.
     */
    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    
    private static final String _szFileProperties               =   new String("ocen.mail.properties");
    /**
     * These are lookup keys in the error bundle, not the message texts themselves.
     */
    private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT =  "InvalidRequestXMLFormat";
    private static final String CEN_ERR_MISSING_MANDATORY_FIELD =     "MissingMandatoryFieldInRequestXML";
    private static final String CEN_ERR_UNKNOWN_METHOD =  "UnknownMethod";
    
    /**
     * Dispatches on the method name. The bundle is loaded first because the profile-name lookup
     * takes it as an argument.
     */
    public Result execute (Request request)
      throws BusinessRuleException, InvalidResult, InvalidRequest{

        Result rs = null;
        Language language = null;
        Country country = null;
        Method method = null;
        String methodName = null;
        String db = null;
        Pool dbPool  = null;
        Connection conn = null;
        Log logInstance = null;

        try{
            logInstance = Log.getInstance();
            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            methodName = method.getMethodName();

            ResourceBundle errorBundle = null;
            // The locale is built from the request's language and country codes, e.g. "es" and
            // "ES" give es_ES; getBundle falls back to less specific bundles when no exact match
            // exists.
            errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), 
                country.getCountryCode()));

            // The same profile name keys both getConnection and freeConnection in the finally
            // block, so it must not change in between.
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            dbPool = Pool.getInstance ();
            conn = dbPool.getConnection (db, this.getClass().getName());
        
            logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: "+
                "INICIO FUNCION - Método llamado :["+ methodName +"]");
        
            // compareTo returning 0 means an exact, case-sensitive match with the method name.
            if (methodName.compareTo ("cenBdiMailRequest") == 0){
                rs = sendMail(errorBundle, request);
            } else {
                    // This constructor takes the message first and the code second, the reverse of
                    // the (code, message, detail) form used in sendMail.
                    throw new BusinessRuleException (((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD), 
                                    -100); 
            }
        } finally {
            // conn is still null if anything failed before getConnection returned, so the pool is
            // only given back a connection it actually handed out.
            if (conn != null) {
                dbPool.freeConnection (db, this.getClass().getName(), conn);
                conn=null;
            }
        }
        // Reached only after sendMail returned normally, because every other branch throws.
        rs.setMethod(method);
        logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: "+"FIN FUNCION");
        return rs;
    }



    /**
     * 
     * This method is used for sending the mail described in the request.
     * 
     * @param errorBundle with the ResourceBundle that will be used in 
     * case of an error.
     * @param request with the data from the call.
     * @return a ResultDOMImpl instance from BDI.
     * @throws BusinessRuleException if one of the business rules has not been
     * accomplished.
     * @throws InvalidResult if the result is malformed.
     * @throws InvalidRequest if the request is malformed.
     */

     private ResultDOMImpl sendMail (ResourceBundle errorBundle, Request request)
      throws BusinessRuleException, InvalidResult, InvalidRequest{
       
      Log logInstance = Log.getInstance();
      ICenBdiMailRequest rq = null; 
      // A request that is not a CenBdiMailRequestDOMImpl fails here with ClassCastException, which
      // neither method catches.
      rq = (CenBdiMailRequestDOMImpl) request;
      ResultDOMImpl result = null;
      result = new ResultDOMImpl(); 
      CenRqHeaderData stHeader = null;

      try{
          // Validation happens before any mail work: a bad value maps to InvalidRequestXMLFormat
          // and a missing field to MissingMandatoryFieldInRequestXML, both with code -100.
          rq.validateMandatoryFields();
      } catch (InvalidValueFormatException e){ 
          logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+e.toString()+"]");
          throw new BusinessRuleException(-100,
              ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
      } catch (MissingMandatoryFieldException e) {
          logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+e.toString()+"]");
          throw new BusinessRuleException(-100,
              ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
      }
      // Any exception from creating the helper or sending is turned into a BusinessRuleException.
      try{
          //Obtain a handler for the mail.
          CenMailHelper objMail = new CenMailHelper(errorBundle);
          //Send the mail.
          objMail.sendMail(rq.getTO(), rq.getSUBJECT(), rq.getMESSAGE());
      } catch(Exception e){
        // Carries the original exception message and code -1, unlike the -100 used for validation
        // errors.
        throw new BusinessRuleException(e.getMessage(), -1L);
      } 
       // The result is empty; success is signalled only by the absence of an exception.
       return result;
    }

}
