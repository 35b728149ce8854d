package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Internal use class.
 * <b>Function: Retrieves a list of  Cost Centers Objects given a Company and a Business Unit strings
 */

public class CenManEmIOfCostCentersQuery
{
  public String toString() 
  {
    return ObjectAnalyzer.toString(this, false, true);
  }
 
/**
 *<b>Pre.</b>
 *<ul>
 *<li>strCompany != null; strBusinessUnit != null;
 *</ul><br>
 *<b> Post.</b>
 *<ul>
 *<li> List != null; outputData.size() >= 1.
 *</ul><br><p>
 *<b>Description:</b>
 * Invokes the external OF cost centers query interface.
 * Retrieves a list of a register(s) each one  corresponding to a Cost Centers information 
 * for a value Company and Business Unit parameters . Can actually return the size zero. 
 * Each list item corresponds to an  Cost Centers Objects. 
 * This service is processed invoking a call to the external interface OF. 
 * The company and business unit are sent as a single padded string parameter.
 *</p>
 * @param strCompany String. 
 * @param strBusinessUnit  String
 * @param object Object for accessing application context (bundle, request).
 * @return Object array with the results.
 *@exception CenBusinessRuleException
 */

 public static List getCostCenters (String strCompany, String strBusinessUnit, ExecuteObject object) 
                          throws CenBusinessRuleException 
 {
   List inputParams         = new ArrayList(_SIZE_INPUT_ARRAY_LIST);
   List inputLabels         = new ArrayList(_SIZE_INPUT_ARRAY_LIST);
   List outputData          = new ArrayList(_OUTPUT_ARRAY_INITIAL_SIZE);
   
   // This must be set before prepareInputParameters, which traces with it. The field starts as
   // null.
   _log = Log.getInstance(); 
   // Bad company or unit values are reported with the request's bundle before the interface is
   // called.
   prepareInputParameters(inputParams, inputLabels, strCompany, strBusinessUnit, object.getBundle());
   outputData               = callOF(inputParams, inputLabels, object);   
   
   return outputData;
  }//getCostCenters 

    
  /**
   * This logger is shared by all calls and is reassigned on every query.
   */
  private static Log _log                        = null;
  private static final int    _INPUT                = 0;
  private static final int    _SIZE_INPUT_ARRAY_LIST = 27;
  
  private static final int    _OUTPUT_ARRAY_INITIAL_SIZE =80; /* Cost Centers return register length */
  private static final int   _SIZE_FIELD_COMPANY         =  2;
  private static final int   _SIZE_FIELD_BUSINESS_UNIT   = 25;
  private static final int   _ZERO                       =  0;
  private static final String _STR_SPACE                  = " ";

  private static final int   _ERROR_BUSSINES_CODE   =  -100;
  private static final String _ERROR_CALLING_OF     = "ErrorCallingOF";
  private static final String _COST_CENTER            = "CostCenter";
  private static final String _COMPANY_CODE             = "COMPANY_CODE";
  private static final String _BUSINESS_UNIT_CODE       = "BUSINESS_UNIT_CODE";
    
 /**
  * Prepares each one of the input parameters needed by OF interface 
  * before call it
  * @param inputParams Array with all input parameter values 
  * @param inputLabels Array with all input parameter labels
  * @param strCompany String Company code
  * @param strBusinessUnit String Business unit code
  * @param resourceBundle ResourceBundle for error messages
  * @exception CenBusinessRuleException
  */ 
  private static void prepareInputParameters(List inputParams, 
                                             List inputLabels,  
                                             String strCompany, 
                                             String strBusinessUnit,
                                             ResourceBundle resourceBundle)
                                              throws CenBusinessRuleException
  {
    
    // The company is left-padded with spaces to 2 characters and the business unit to 25. Null or
    // longer values throw. For example, company "7" becomes " 7".
    strCompany = normalizeStr(strCompany, _SIZE_FIELD_COMPANY, resourceBundle);
    strBusinessUnit= normalizeStr(strBusinessUnit, _SIZE_FIELD_BUSINESS_UNIT, resourceBundle);
    // The trace is built eagerly, so it runs on every call whatever the log level is.
    _log.trace("Mensaje a enviar: "
                +strCompany 
                +strBusinessUnit
                +", longitud: "
                +(strCompany.length()
                + strBusinessUnit.length())); 
    // Both are sent as one 27-character value with the company first. For example, "01", then 23
    // spaces, then "AB".
    inputParams.add(strCompany + strBusinessUnit);    
  } //prepareInputParameters
 
 /** Executes a call to the OF interface with the parameters loaded 
  * in the code method. 
  * @param inputArguments Array with all input parameter values
  * @param inputLabels Array with all input parameter label
  * @param object      ExecuteObject for the request
  * @exception CenBusinessRuleException 
  */
  private static List callOF(List inputArguments, 
                                             List inputLabels, 
                                             ExecuteObject object) 
                                             throws CenBusinessRuleException
  {
    CenRqHeaderData rqHeaderData = null;
    List outputData = null;
    try  
    {
     rqHeaderData = new CenRqHeaderData (object.getRequest(),  object.getConnection());
     // Both lists must be ArrayList instances for these casts to succeed. getCostCenters always
     // builds them that way.
     outputData = CenBdiInterfaceLaunchHelper.launchInterface(
                  rqHeaderData,
                  CenManShared.getCodInterfaseOFCostCentersQuery(),
                  (ArrayList)inputArguments, 
                  (ArrayList)inputLabels
                 );
    } 
    catch (CenActionNotAllowedException e)
    {
      // All three failures are reported alike: code -100, key ErrorCallingOF, and a message naming
      // CostCenter.
      treatSQLException(e);
    }
    catch (BusinessRuleException e)
    {
      treatSQLException(e);
    }
    catch (InvalidRequest e)
    {
      treatSQLException(e);
    }
     
    // This still holds null if a handler above returns without throwing.
    return outputData;
  }//callOF
   
   
 /**
  * Manages SQL exceptions 
  * @param sqlException Internal SQL exception 
  * @exception CenBusinessRuleException
  */
 private static void treatSQLException(Exception sqlException) throws CenBusinessRuleException
  {
    
   // The locale comes from CenManEmInterfacesDataHelper, not from the request. A missing
   // ErrorCallingOF key throws MissingResourceException.
   ResourceBundle bundle = null;
   
   //Initializing variables.
   bundle           = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                           CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
   String KEY_ERR = _ERROR_CALLING_OF;
   // "CostCenter" is the argument placed into the ErrorCallingOF text.
   Object ARGS[]  = { _COST_CENTER};
   String MESSAGE = String_helper.format(bundle.getString(_ERROR_CALLING_OF), new Integer(_INPUT), ARGS);
   
   //External Interface execution Error
   Exception_helper.convertToCenBusinessRuleException(sqlException,
                                                     _ERROR_BUSSINES_CODE,
                                                     _ERROR_CALLING_OF,
                                                      MESSAGE);
  }//treatSQLException
 
  
 /**
  * Normalize strings to be sent to OF interface 
  * @param str String string to normalize
  * @param iSize int to normalize this string
  * @param bun ResourceBundle
  * @exception CenBusinessRuleException 
  */
 private static String normalizeStr(String str, int iSize, ResourceBundle bun)
                                         throws CenBusinessRuleException  
 {
   int i = 0;
   
   // Null and over-long values are rejected, and the ErrBadInitializationField text is used as
   // both key and message. A value of exactly iSize characters passes unchanged.
   if ( (str == null) || (str.length() > iSize) )
     throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                        bun.getString("ErrBadInitializationField"),
                                        bun.getString("ErrBadInitializationField"));
     
   // This right-aligns the value by prepending spaces. For example, "AB" with size 25 gets 23
   // leading spaces, and an empty string becomes all spaces.
   for (i = str.length(); i<iSize; i++) str = _STR_SPACE + str;
   
   return str;   
}//normalizeStr
       
}//CenManEmIOfCostCentersQuery
