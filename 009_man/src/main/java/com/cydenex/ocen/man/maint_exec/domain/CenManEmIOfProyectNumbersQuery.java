/*
 * Launches the project-number query interface for a company, business unit and cost center, and
 * returns its raw output list. getProyectNumbers left-pads the three values with spaces to 2, 25
 * and 10 characters and joins them into one 37-character parameter labelled COMPANY_CODE. It
 * passes that parameter to CenBdiInterfaceLaunchHelper.launchInterface with a header built from
 * the request and its connection. A null or too-long value stops the call with a bundle-driven
 * CenBusinessRuleException, and launch failures are handed to treatSQLException.
 */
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

public class CenManEmIOfProyectNumbersQuery{

  
  /**
   * toString
   * @return String
   */
  public String toString(){
  	return ObjectAnalyzer.toString(this, false, true);
  }




	private static Log _log = null;
	private static final int _INPUT = 0;
	/**
	 * Equals 2 + 25 + 10, the length of the joined parameter, though here it serves only as the
	 * initial capacity of the parameter and label lists.
	 */
	private static final int _SIZE_INPUT_ARRAY_LIST = 37;
	
	/**
	 * Initial capacity of the output <code>ArrayList</code>
	 */
	private static final int _OUTPUT_ARRAY_INITIAL_SIZE = 125;

	private static final int _ERROR_BUSSINES_CODE=-100;
	private static final String _ERROR_CALLING_OF 					= "ErrorCallingOF";
 
  // Constants to fix de variables strings sizes
 	private static final int _SIZE_FIELD_COMPANY         = 2;
  private static final int _SIZE_FIELD_BUSINESS_UNIT  = 25;
  private static final int _SIZE_FIELD_COST_CENTER    = 10;
 	private static final String _STR_SPACE = " ";

	private static final String _BUSINESS_UNIT = "BusinessUnit";  // Value to use into constructor of 
	                                     // <code>Object</code> <code>Object[]</code>

	private static final String _COMPANY_CODE = "COMPANY_CODE"; 
	private static final String _BUSINESS_UNIT_CODE = "BUSINESS_UNIT_CODE";
	private static final String _COST_CENTER_CODE = "COST_CENTER_CODE";

	public static List getProyectNumbers(String strCompany ,String strBusinessUnit,String strCostCenter,ExecuteObject object) throws  CenBusinessRuleException{
    List inputParams;
    List inputLabels;
    List outputData;
    
    inputParams = new ArrayList(_SIZE_INPUT_ARRAY_LIST);
    inputLabels = new ArrayList(_SIZE_INPUT_ARRAY_LIST);
    outputData = new ArrayList(_OUTPUT_ARRAY_INITIAL_SIZE);
    
    // Must precede prepareInputParameters, which traces through the shared static _log.
    _log = Log.getInstance();

    prepareInputParameters(inputParams,inputLabels,strCompany,strBusinessUnit,strCostCenter,object.getBundle());
    outputData = callOF(inputParams,inputLabels,object);

    return outputData;
	}
	
	private static void prepareInputParameters(List inputParams,List inputLabels,
																						 String strCompany,
																						 String strBusinessUnit,
																						 String strCostCenter,
																						 ResourceBundle resourceBundle) throws CenBusinessRuleException{

    // Each field is padded or rejected before concatenation, so the fixed offsets of the joined
    // string always hold. Example: company "7", business unit "SALES" and cost center "CC01" give
    // " 7" + 20 spaces + "SALES" + 6 spaces + "CC01", 37 characters in all.
    strCompany       = normalizeStr(strCompany,_SIZE_FIELD_COMPANY,resourceBundle);
    strBusinessUnit  = normalizeStr(strBusinessUnit,_SIZE_FIELD_BUSINESS_UNIT,resourceBundle);
    strCostCenter    = normalizeStr(strCostCenter,_SIZE_FIELD_COST_CENTER,resourceBundle);
 
		_log.trace("Mensaje a enviar: " + strCompany + strBusinessUnit +strCostCenter + ", longitud: " + strCompany.length() + strBusinessUnit.length());
		// The three fields travel as one parameter with a single label, so each list ends up with
		// exactly one element.
		inputParams.add(strCompany + strBusinessUnit +strCostCenter);
		inputLabels.add(_COMPANY_CODE);
	}
	
	private static List callOF(List inputArguments,List inputLabels,ExecuteObject object) throws CenBusinessRuleException{
   	CenRqHeaderData rqHeaderData                  = null;
   	List outputData                               = null;
   	
		try{
		  rqHeaderData     = new CenRqHeaderData(object.getRequest(),object.getConnection());
      // The interface code comes from CenManShared; the casts require the caller's lists to be
      // ArrayLists, which getProyectNumbers provides.
      outputData = CenBdiInterfaceLaunchHelper.launchInterface(
						                           rqHeaderData,
					                             CenManShared.getCodInterfaseOFProyectNumbersQuery(),
					                             (ArrayList)inputArguments,
					                             (ArrayList)inputLabels);
		}catch(CenActionNotAllowedException e){
			// Not-allowed actions, business rule errors and invalid requests all get the same
			// ErrorCallingOF message.
			treatSQLException(e);
		}catch(BusinessRuleException e){
			treatSQLException(e);
		}catch(InvalidRequest e){
			treatSQLException(e);
		}
		return outputData;
  }

  
	// Use always that we have to treat a SQLException into a
	// Business Exception
	private static void treatSQLException(Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		
		// The locale comes from CenManEmInterfacesDataHelper rather than from the request bundle
		// that normalizeStr uses.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
																			new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
																	CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String KEY_ERR				             = _ERROR_CALLING_OF;
		Object[] ARGS								     = {_BUSINESS_UNIT};
		String MESSAGE							     = String_helper.format(bundle.getString(_ERROR_CALLING_OF),
																													new Integer(_INPUT),
																														ARGS);
		Exception_helper.convertToCenBusinessRuleException(
											e,
											_ERROR_BUSSINES_CODE,
											KEY_ERR,
											MESSAGE);
	}

	private static String normalizeStr(String str,int iSize,ResourceBundle bun) throws CenBusinessRuleException{
		// An empty string is accepted and becomes iSize spaces; only null or over-long values are
		// refused, with the ErrBadInitializationField text used as both key and message.
		if(str == null ||str.length()>iSize)
		    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		                                       bun.getString("ErrBadInitializationField"),
		                                       bun.getString("ErrBadInitializationField"));
		// Pads on the left, right-aligning the value. Example: "AB1" with iSize 10 gets seven
		// leading spaces.
		for(int i=str.length(); i < iSize ;i++)
			str = " " + str;
		return str;
	}	
	

}
