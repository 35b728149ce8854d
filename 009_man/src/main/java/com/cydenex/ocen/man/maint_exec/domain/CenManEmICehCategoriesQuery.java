/*
 * Fetches category data from an external interface for one company and system code. getCategories
 * left-pads both codes with spaces to fixed widths, 2 for the company and 4 for the system code.
 * It pairs them with the labels COMPANY_CODE and SYSTEM_CODE and launches the interface through
 * CenBdiInterfaceLaunchHelper, returning its output list. Any of the three failures the launch can
 * raise becomes a CenBusinessRuleException with a localized message about the categories call. The
 * static logger is assigned at the start of every getCategories call and used by
 * prepareInputParameters, so input preparation depends on getCategories running first.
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

public class CenManEmICehCategoriesQuery {
    /**
     * Shared by all calls and threads; it is assigned on each getCategories call rather than at
     * class load.
     */
    private static Log _log = null;
   	
	private static final int _INPUT					=	0;
	/**
	 * Initial capacities only; the lists grow as needed and hold two entries here.
	 */
	private static final int _SIZE_INPUT_ARRAY_LIST =	37;  // Tamaño array entrada
	private static final int _OUTPUT_ARRAY_INITIAL_SIZE = 109;
	
	/**
	 * Field widths that normalizeStr pads to; a longer value is rejected.
	 */
	private static final int _SIZE_FIELD_COMPANY	 =  2;
	private static final int _SIZE_FIELD_SYSTEM_CODE =  4;
	
	private static final String _STR_SPACE = " ";
	
	private static final int _ERROR_BUSSINES_CODE = -100;
    
	/**
	 * Bundle key of the error text; it is also the key placed on the converted exception.
	 */
	private static final String _ERROR_CALLING_EHORIZON = "ErrorCallingEHorizon";
	/**
	 * Inserted into the error text as its argument, so the message names the categories call.
	 */
	private static final String _CATEGORIES 			= "Categories";
	private static final String _COMPANY_CODE 			= "COMPANY_CODE";
	private static final String _SYSTEM_CODE 			= "SYSTEM_CODE";


   	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	//-------------------------------------------------------------
    // METHOD: getCategories
    //
    // DESCRIPTION: 
    // Obtiene categorias 
    //-------------------------------------------------------------
	public static List getCategories(String  strCompany, String strSystem, ExecuteObject xo)
        throws CenBusinessRuleException {
        List inputParams=new ArrayList(_SIZE_INPUT_ARRAY_LIST);
        List inputLabels=new ArrayList(_SIZE_INPUT_ARRAY_LIST);
        List outputData=new ArrayList(_OUTPUT_ARRAY_INITIAL_SIZE);
        
        _log = Log.getInstance();
        // Se prepara la llamada al eHorizon
        prepareInputParameters(inputParams, inputLabels, strCompany, strSystem, xo.getBundle() );
        // llamada al eHorizon
        outputData = callEHorizon(inputParams,inputLabels, xo );
        
        return outputData;
     }


	//-------------------------------------------------------------
    // FUNCION: prepareInputParameters
    //
    // DESCRIPCION: prepara el array de entrada de la llamada al 
    // eHorizon.
    //-------------------------------------------------------------
    private static void prepareInputParameters(List inputParams,
                                       List inputLabels,
                                       String strCompany,
                                       String strSystemCode,
                                       ResourceBundle resourceBundle )
        throws CenBusinessRuleException
    {
    	// se normalizan la company y el codigo de sistema
    	strCompany 		 = normalizeStr(strCompany, _SIZE_FIELD_COMPANY, resourceBundle);
    	// Either normalization can throw, in which case the interface is never called.
    	strSystemCode  	 = normalizeStr(strSystemCode, _SIZE_FIELD_SYSTEM_CODE, resourceBundle);
    	
    	// Traces the joined message; company "1" and system "AB" give " 1" plus "  AB", length 6.
    	_log.trace("Mensaje a enviar: " + strCompany + strSystemCode + ", longitud: " + (strCompany.length() + strSystemCode.length()) );
    	
    	// Values and labels are added in the same order so that each label sits at the index of
    	// its value.
    	inputParams.add(strCompany);
    	inputLabels.add(_COMPANY_CODE);
    	
    	inputParams.add( strSystemCode );
    	inputLabels.add(_SYSTEM_CODE);
	}    

	/**
	 * llamada al eHorizon
	 * @throws CenBusinessRuleException
	 */
	private static List callEHorizon(List inputArguments,List inputLabels, ExecuteObject xo) throws CenBusinessRuleException {
		CenRqHeaderData rqHeaderData = null;
		List outputData=null;
		
		try {
			rqHeaderData = new CenRqHeaderData(xo.getRequest(),xo.getConnection());

			// The casts hold because getCategories always passes ArrayList instances.
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodGlobalCTEInterfaseCeh1(), (ArrayList)inputArguments, (ArrayList)inputLabels);
		} catch (CenActionNotAllowedException e) {
			// treatSQLException always throws, so the return below is reached only when the launch
			// succeeds.
			treatSQLException(e);
		} catch (BusinessRuleException e) {
			treatSQLException(e);
		} catch (InvalidRequest e) {
			treatSQLException(e);
		}
		return outputData;
	}

	/**
	 * Se lanza Excepcion correspondiente al encontrar un error llamando al interfaz de categorias.
	 */
	private static void treatSQLException(Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		//-- Obtencion del bundle para localizar el texto de error ------
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
								  		  new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
										  			 CenManEmInterfacesDataHelper.getInstance().getCountryCode()) );
		
		String KEY_ERR = _ERROR_CALLING_EHORIZON;
		Object[] ARGS = {_CATEGORIES};
		// Fills the argument "Categories" into the bundle text before the exception is built.
		String MESSAGE = String_helper.format( bundle.getString(_ERROR_CALLING_EHORIZON), new Integer(0), ARGS);
		throw Exception_helper.convertToCenBusinessRuleException(e,
														   _ERROR_BUSSINES_CODE, KEY_ERR,
														   MESSAGE);
	}
	
	// Normaliza la estructura a enviar rellenando con espacios a la izquierda
	private static String normalizeStr(String str, int iSize, ResourceBundle bun )
		throws CenBusinessRuleException
	{
		String string=str;

		// Null, or longer than the width, is rejected; a value exactly as long as the width is
		// returned unchanged.
		if( (string== null) || ( string.length()>iSize )){
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
				bun.getString("ErrBadInitializationField"),
				bun.getString("ErrBadInitializationField") );
		}
		int i=string.length();
		// Prepends one space per missing character, so "AB" at width 4 becomes "  AB".
		while(i<iSize){
			string=_STR_SPACE+string;
			i++;
		}
		return string;
	}
}
