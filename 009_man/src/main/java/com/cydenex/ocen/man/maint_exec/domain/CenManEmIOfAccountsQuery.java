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
 * <p>This class launches the OF accounts query interface for a given company,
 * business unit and cost center, and returns the raw data returned by the OF.</p>
 */
public class CenManEmIOfAccountsQuery  {

   
  /**
   * This method generates a String representation of this object.
   *
   * @return  String A String representation of this object.
   */

  public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
  }

	public static List getAccounts(String strCompany, String strBusinessUnit, String strCostCenter, ExecuteObject object) throws CenBusinessRuleException {
		//Definición de variables auxiliares.
		List inputParams = new ArrayList(_SIZE_INPUT_ARRAY_LIST);             //Lista con los parametros de entrada
		List inputLabels =  new ArrayList(_SIZE_INPUT_ARRAY_LIST);            //Lista con las etiquetas asociadas a cada uno de los parametros de entrada
		List outputData =  new ArrayList(_OUTPUT_ARRAY_INITIAL_SIZE);         //Lista con los datos de salida que devuelve la OF
		_log = Log.getInstance();

		// A bad field aborts here, so callOF is reached only with all three fields padded to size.
		prepareInputParameters(inputParams, inputLabels, strCompany, strBusinessUnit, strCostCenter, object.getBundle());
		outputData = CenManEmIOfAccountsQuery.callOF(inputParams, inputLabels, object);
		return outputData;
	}
  
	/////////////////////////////////////////
	// Variables de clase
	/////////////////////////////////////////
	private static Log _log = null;
	private final static int _INPUT = 0;
	private static final int _SIZE_INPUT_ARRAY_LIST	= 37;
	private static final int _OUTPUT_ARRAY_INITIAL_SIZE	= 265;
	private static final int _SIZE_FIELD_COMPANY = 2;
	private static final int _SIZE_FIELD_BUSINESS_UNIT = 25;
	private static final int _SIZE_FIELD_COST_CENTER = 10;
	private static final String _STR_SPACE = " ";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_CALLING_OF = "ErrorCallingOF";
	private static final String _ACCOUNTS = "Accounts";
	private static final String _COMPANY_CODE = "COMPANY_CODE";
	private static final String _BUSINESS_UNIT_CODE = "BUSINESS_UNIT_CODE";
	private static final String _COST_CENTER_CODE = "COST_CENTER_CODE";
	
	
	
	
	private static void prepareInputParameters(List inputParams, List inputLabels, String strCompany, String strBusinessUnit, String strCostCenter, ResourceBundle resourceBundle) throws CenBusinessRuleException {
		//Rellenamos los campos con blancos hasta llegar a la longitud esperada
		//Compañía
		strCompany = normalizeStr(strCompany,_SIZE_FIELD_COMPANY,resourceBundle);

		//Unidad de negocio
		strBusinessUnit = normalizeStr(strBusinessUnit,_SIZE_FIELD_BUSINESS_UNIT,resourceBundle);
        
		//Centro de costo
		strCostCenter = normalizeStr(strCostCenter,_SIZE_FIELD_COST_CENTER,resourceBundle);
 
		 //Creamos el mensaje completo 
		_log.trace("Mensaje a enviar: " + strCompany + strBusinessUnit + strCostCenter + ", longitud: " + (strCompany + strBusinessUnit + strCostCenter).length());
	
		// The three padded fields travel as one positional parameter of fixed length 2 + 25 + 10 =
		// 37. For example, company "1" is sent as " 1" in the first two characters.
		inputParams.add(strCompany + strBusinessUnit + strCostCenter);
		// One label for the single combined parameter, so the label list and the parameter list
		// stay the same size.
		inputLabels.add(_COMPANY_CODE);
	}

	
	private static List callOF(List inputArguments, List inputLabels, ExecuteObject object) throws CenBusinessRuleException {	
		CenRqHeaderData rqHeaderData = null;
		List outputData = null;
		
		try {
			rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());	
			// The casts hold because getAccounts builds both lists as ArrayList.
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,CenManShared.getCodInterfaseOFAccountsQuery(),(ArrayList) inputArguments, (ArrayList) inputLabels);
			
		} catch (CenActionNotAllowedException e) {
			treatSQLException(e);
		} catch (BusinessRuleException e) {
			treatSQLException(e);
		} catch (InvalidRequest e) {
			treatSQLException(e);
		}
		
		return outputData;	
	}

	/**
	* treatSQLException.
	* 
	* @param       e Exception
	* @exception CenBusinessRuleException
	*/
	private static void treatSQLException(Exception e) throws CenBusinessRuleException{
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEY_ERR = _ERROR_CALLING_OF;
		Object[] objARGS = {_ACCOUNTS};
		String strMESSAGE = String_helper.format(bundle.getString(_ERROR_CALLING_OF), new Integer(_INPUT), objARGS);
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_CALLING_OF, strMESSAGE);
	}

	/**
	 * normalizeStr.
	 * 
	 * @param       String str Cadena inicial
	 * @param       int iSize Tamaño hasta el que se va a rellenar
	 * @param       ResourceBundle bun Objeto con las etiquetas identificativas de los mensajes a mostrar en pantallas. Es utilizado para acceder al mensaje definido para este método
	 * @return       final cadena normalizada con el tamaño especificado
	 * @exception CenBusinessRuleException
	 */
	private static String normalizeStr(String str, int iSize, ResourceBundle bun) throws CenBusinessRuleException{
		// Null input, or input longer than the field, is rejected before the OF is called. Input
		// of exactly the field size passes unchanged.
		if ((str == null) || (str.length()>iSize)) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, bun.getString("ErrBadInitializationField"), bun.getString("ErrBadInitializationField"));
		}

		// Rellenamos la cadena hasta llegar al tamaño que se nos especifica
		for (int i=str.length(); i<iSize; i++) {
			// Pads on the left with spaces. "AB" with size 10 becomes eight spaces followed by
			// "AB", and an empty string becomes all spaces.
			str = _STR_SPACE + str;
		}
		return str;
	}	  
 

}
