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
 * <b>Function: Retrieves a list of  Business Objects given a Company
 */


public class CenManEmIOfBusinessUnitsQuery
{     
  public String toString() 
  {
    return ObjectAnalyzer.toString(this, false, true);
  }
 
/**
 *<b>Pre.</b>
 *<ul>
 *<li>strCompany != null.
 *</ul><br>
 *<b> Post.</b>
 *<ul>
 *<li> List != null; outputData.size() >= 1.
 *</ul><br><p>
 *<b>Description:</b>
 * Invokes the external OF business unit query interface.
 * Retrieves a list of a register(s) each one  corresponding to a Company, which can actually have the size zero. 
 * Each list item corresponds to an  Business Objects. 
 * This function is processed invoking a call to the external interface OF. The parameters
 * are properly loaded into <code>inputParams</code> and <code>labelsIn</code> lists, in the order needed 
 * by the interface OF.
 *</p>
 * @param strCompany String. 
 * @param object Object for accessing application context (bundle, request).
 * @return Object array with the results. 
 *         Each item corresponds to a Business unit Object.
 *@exception CenBusinessRuleException
 */

 public static List getBusinessUnitByCompany (String strCompany, ExecuteObject object) 
                          throws CenBusinessRuleException 
 {
   List inputParams         = new ArrayList(_SIZE_INPUT_ARRAY_LIST);
   List inputLabels         = new ArrayList(_SIZE_INPUT_ARRAY_LIST);
   List outputData          = new ArrayList(_OUTPUT_ARRAY_INITIAL_SIZE);
   
   // _log must be set here, before prepareInputParameters traces with it. The field starts as
   // null.
   _log = Log.getInstance(); 
   // A null strCompany fails inside prepareInputParameters with a NullPointerException, before any
   // call to OF.
   prepareInputParameters(inputParams, inputLabels, strCompany);
   // The list created above is replaced by whatever the OF interface returns.
   outputData               = callOF(inputParams, inputLabels, object);   
   return outputData;
  }//getBusinessUnitByCompany 

    
  /**
   * This logger is shared by all calls and is reassigned on every query.
   */
  private static Log _log                        = null;
  private static final int    _INPUT                = 0;
  private static final int    _SIZE_INPUT_ARRAY_LIST = 1;
  /**
   * This matches the service's register of 25 code characters plus 240 description characters, 265
   * in all.
   */
  private static final int    _OUTPUT_ARRAY_INITIAL_SIZE =265; /* Business Unit return register length */
  private static final int   _ERROR_BUSSINES_CODE   =  -100;
  private static final String _ERROR_CALLING_OF     = "ErrorCallingOF";
  private static final String _BUSINESS_UNIT            = "BusinessUnit";
  private static final String _COMPANY_CODE             = "COMPANY_CODE";
    
 /**
  * Prepares each one of the input parameters needed by OF interface 
  * before call it
  * @param inputParams Array with all input parameter values 
  * @param inputLabels Array with all input parameter labels
  * @param strCompany String Company designation
  * @exception None
  */ 
  private static void prepareInputParameters(List inputParams, List inputLabels,  String strCompany)
  {
    // The trace text is built before trace is called, so strCompany.length() runs on every call
    // and a null company throws here whatever the log level is.
    _log.trace("Mensaje a enviar: "+strCompany+", longitud: "+strCompany.length()); 
    // Each value and its label go in at the same index. The interface pairs them by position.
    inputParams.add(strCompany);
    inputLabels.add(_COMPANY_CODE);   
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
     // Both lists must be ArrayList instances or these casts throw ClassCastException.
     // getBusinessUnitByCompany always creates them as ArrayList.
     outputData = CenBdiInterfaceLaunchHelper.launchInterface(
                  rqHeaderData,
                  CenManShared.getCodInterfaseOFBusinessUnitQuery(),
                  (ArrayList)inputArguments, 
                  (ArrayList)inputLabels
                 );
    } 
    catch (CenActionNotAllowedException e)
    {
      // All three failure types are reported the same way: code -100, key ErrorCallingOF, and a
      // message naming BusinessUnit.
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
    
   // The locale comes from CenManEmInterfacesDataHelper, not from the request's bundle. A missing
   // ErrorCallingOF key makes getString throw MissingResourceException.
   ResourceBundle bundle = null;
   
   //Initializing variables.
   bundle           = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                           CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
   String KEY_ERR = _ERROR_CALLING_OF;
   // "BusinessUnit" is the argument placed into the ErrorCallingOF text.
   Object ARGS[]  = { _BUSINESS_UNIT };
   String MESSAGE = String_helper.format(bundle.getString(_ERROR_CALLING_OF), new Integer(_INPUT), ARGS);
   
   //External Interface execution Error
   Exception_helper.convertToCenBusinessRuleException(sqlException,
                                                     _ERROR_BUSSINES_CODE,
                                                     _ERROR_CALLING_OF,
                                                      MESSAGE);
  }//treatSQLException
}//CenManEmIOfBusinessUnitsQuery
