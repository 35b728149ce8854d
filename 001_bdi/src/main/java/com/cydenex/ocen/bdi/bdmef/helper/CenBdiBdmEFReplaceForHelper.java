package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Contiene los métodos para realizar la sustitución de parametros dentro de la formula
 */
public class CenBdiBdmEFReplaceForHelper  {	
	
	/**
	 * Scales the samples/periods ratio to a percentage. For example, 30 samples over 60 periods
	 * gives 100 * 30.0 / 60 = 50.0.
	 */
	private static final long _NUM_PERCENT = 100;
	/**
	 * Literal text written into the expression in place of a missing value.
	 */
	private static final String _NULL_STRING = "null";
	private static final String _OPEN_BRACE = "(";
    private static final String _CLOSE_BRACE = ")";
    private static final String _COMA = ",";

	private static final String _SPACE_STRING = " ";

	
	/**
     * Obtiene la representación del objeto de acuerdo con el método <code>toString</code> de isf
     * @return representacipon textual del objeto en isf
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * Este metodo cambio el id de pĺegetD de carcteristica por el id de característica de medida.
	 * @param strExpr la expresión
	 * @param hashProp tabla de propiedades
	 * @return Hace el cambio de Property del id de property por el id de proprty measurement
	 * @throws CenBusinessRuleException error de negocio
	 */
	public static String replacePropertyMeasure(String strExpr, Hashtable hashProp) throws  CenBusinessRuleException {
		
		String strReturn = null;
		Long loIdMeaProp = null;
		Long loCard = null;
		List vIdCard = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strExpr, CenBdiBdmEFShared.getEvaluatorProperty(), true);
		
		int nSize = vIdCard.size();
		strReturn = strExpr;
		
		//Obtener las medidas que tienen valor constante.
		for (int i = 0; i < nSize; i++) {
			loCard = (Long)vIdCard.get(i);
			// The table is keyed by the id as a String. An id with no entry puts the text "null"
			// after the parameter prefix.
			loIdMeaProp = (Long)hashProp.get(loCard.toString());
			//Se reemplaza la medida por el id valor de la medida
			strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, CenBdiBdmEFShared.getEvaluatorProperty() + loCard, CenBdiBdmEFShared.getEvaluatorParameter() + loIdMeaProp);
		}
		
		return strReturn;
	}    
	
	/**
	 * Modifica la expresión de combustibles
	 * @param strExpr la expresión
	 * @param pData los datos
	 * @throws CenBusinessRuleException error de negocio
	 * @return retorna una expresion con los datos de combustible cambiados
	 */
	public static String replaceFuelData(String strExpr, CenBdiBdmEFFormData pData) throws  CenBusinessRuleException {
		
		String strReturn = strExpr;		
		String strToReplace = null;
		int nPosIni = 0;		
		String strValue = null;
		
		//Obtener los datos de combustible
		if (pData.getValMeasurement() != null)
			strValue = pData.getValMeasurement().toString();
		else
			strValue = _NULL_STRING;

		nPosIni = strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorFuelCmb());
		if (nPosIni >= 0) {
			// The call runs from its token to the first ')' after it, inclusive, so the argument
			// is replaced together with the name. Nested parentheses are not handled.
			strToReplace = strExpr.substring(nPosIni,  (strExpr.indexOf(_CLOSE_BRACE, nPosIni) + 1));
			strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strExpr, strToReplace, strValue);
		}

		//Obtener los datos de combustible
		nPosIni = strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorFuelMam());
		if (nPosIni >= 0) {
			strToReplace = strExpr.substring(nPosIni,  (strExpr.indexOf(_CLOSE_BRACE, nPosIni) + 1));
			strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strToReplace, strValue);
		}
		
		return strReturn;
	}    
	
	/**
	 * Modifica la funcion que calcula los indices PAI en la expresion
	 * @param strExpr la expresion
	 * @param adtDate la fecha
	 * @throws CenBusinessRuleException error de negocio
	 * @param pData El pData
	 * @return retorna una expresion
	 */
	public static String replaceFunctionPai(String strExpr, Date adtDate, CenBdiBdmEFFormData pData) throws  CenBusinessRuleException {
		
		String strReturn = strExpr;		

		// The presence test uses the lowercase constant, but the original form is passed on, and
		// replacePaiData lowercases the call itself. Each check runs on the result of the previous
		// replacement.
		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiFunctHour()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiFunctHour());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiFunctPower()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiFunctPower());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiFunctEnergy()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiFunctEnergy());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiNoxConc()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiNoxConc());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiNoxEnerEsp()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiNoxEnerEsp());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiNoxEnerTotal()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiNoxEnerTotal());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiNoxPi()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiNoxPi());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiSO2Conc()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiSO2Conc());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiSO2EnerEsp()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiSO2EnerEsp());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiSO2EnerTotal()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiSO2EnerTotal());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiSO2Pi()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiSO2Pi());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiPstConc()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiPstConc());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiPstEnerEsp()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiPstEnerEsp());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiPstEnerTotal()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiPstEnerTotal());
		}

		if (strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorPaiPstPi()
				.toLowerCase()) >= 0) {
			strReturn = replacePaiData(strReturn, adtDate, pData,
					CenBdiBdmEFShared.getEvaluatorPaiPstPi());
		}
		
		return strReturn;
	}    

	/**
	 * Sustituye en la expresión las funciones PAI de la constante indicada por su valor.
	 * 
	 * @param strExpr la expresion
	 * @param adtDate la fecha
	 * @param pData El pData
	 * @param strConst la constante
	 * @throws CenBusinessRuleException error de negocio
	 * @return retorna una expresion con los datos pai cambiados
	 */
	private static String replacePaiData(String strExpr, Date adtDate,
			CenBdiBdmEFFormData pData, String strConst)
			throws CenBusinessRuleException {

		String strReturn = strExpr;
		String strToReplace = null;
		int nPosIni = 0;
		String strValue = null;
		String sNode = "";
		String sKey = "";
		String sFunction = "";

		// The values of this table are virtual node ids as strings. Hashtable enumeration order is
		// not defined, so nodes are handled in no fixed order.
		Hashtable hNodesVir = CenBdiBdmEFFormulaHelper
				.loadNodeVirtualFromExpression(strExpr, strConst);

		if (hNodesVir.size() > 0) {

			Enumeration eNodesVir = hNodesVir.elements();

			while (eNodesVir.hasMoreElements()) {
				sNode = (String) eNodesVir.nextElement();

				sKey = strConst + _SPACE_STRING
						+ SQLLanguageHelper.simpleDateToFullString(adtDate)
						+ _SPACE_STRING + sNode;

				strValue = _NULL_STRING;

				// Obtener el valor de la función PAI de ese nodo virtual
				if (pData.getHashData().containsKey(sKey)) {

					strValue = (String)pData.getHashData().get(sKey);

					// Elimino la medición obtenida de la tabla de datos
					pData.getHashData().remove(sKey);

					Log.getInstance().trace("Eliminar la medición: "+ sKey + " valor: "+strValue);
				}

				sFunction = strConst + _OPEN_BRACE + CenBdiBdmEFShared.getEvaluatorNode() + sNode	+ _CLOSE_BRACE;
				
				// The call text is searched in lowercase in the unchanged strExpr, while
				// replacements build up in strReturn. The matched span is cut with the length of
				// sFunction, which assumes lowercasing does not change that length.
				nPosIni = strExpr.indexOf(sFunction.toLowerCase());

				if (nPosIni >= 0) {
					strToReplace = strExpr.substring(nPosIni,  (nPosIni + sFunction.length()));
					strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strToReplace, strValue);
				}
			}

		}
		return strReturn;
	}
		
	/**
	 * Obtiene los valores constantes desde el vector de la medida
	 * @param pData P Data
	 * @throws CenBusinessRuleException error de negocio
	 * @param adtDate La fecha 
	 * @param strExpr la expression
	 * @param hashMeasures la tabla con las medidas
	 */
	public static void readMeasureConstantValues (CenBdiBdmEFFormData pData,
                                                     Date adtDate,
                                                     Hashtable hashMeasures,
                                                     String strExpr) throws CenBusinessRuleException {
		
		String  strCond = ""; 
		int nIndex = -1;
		Double valueAux = null;
		// Missing values are stored as the text "null", since Hashtable does not accept null
		// values.
		String sValueNull = "null";
					
		
		//Medición
		strCond = CenBdiBdmEFShared.getEvaluatorMeasurement();
		// indexOf matches the token anywhere in the expression, including inside a longer word
		// that contains it.
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {   
			if (pData.getValMeasurement()==null)
				hashMeasures.put(strCond, sValueNull);
			else
				hashMeasures.put(strCond, pData.getValMeasurement());
		}	

		//Id código
		strCond = CenBdiBdmEFShared.getEvaluatorCV0();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {              
			if (pData.getIdCode()==null)
				hashMeasures.put(strCond, sValueNull);
			else
				hashMeasures.put(strCond, pData.getIdCode());
		}	
		
		//Gradiente
		strCond = CenBdiBdmEFShared.getEvaluatorGradient();
		nIndex = strExpr.indexOf(strCond);
		// The gradient token alone also adds the period count and the gradient value, whether or
		// not their own tokens appear.
		if (nIndex >= 0) {   
			
			if (pData.getPrevMeasurement()==null)
				hashMeasures.put(strCond, sValueNull);
			else
				hashMeasures.put(strCond, pData.getPrevMeasurement());

			strCond = CenBdiBdmEFShared.getEvaluatorGradientPeriod();							
			if (pData.getNumPeriods()==null)
				hashMeasures.put(strCond, sValueNull);
			else
				hashMeasures.put(strCond, new Double(pData.getNumPeriods().doubleValue()));

			strCond = CenBdiBdmEFShared.getEvaluatorGradientVal();			
			if (pData.getGradient()==null)
				hashMeasures.put(strCond, sValueNull);
			else
				hashMeasures.put(strCond, pData.getGradient());
					
		}			
		
		//Medida persistencia
		strCond = CenBdiBdmEFShared.getEvaluatorPersistence();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {           
			if (pData.getPersistence()==null)
				hashMeasures.put(strCond, sValueNull);
			else			
				hashMeasures.put(strCond, new Double(pData.getPersistence().longValue()));
		}				

		//Límite superior
		strCond = CenBdiBdmEFShared.getEvaluatorUpLimit();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {            
			// Stored as returned. Hashtable.put throws NullPointerException on a null value, so
			// the upper limit must be set whenever the expression uses this token.
			hashMeasures.put(strCond, pData.getLimitUp());
		}	

		//Límite inferior
		strCond = CenBdiBdmEFShared.getEvaluatorDownLimit();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {                       
			// The same rule applies here: the lower limit must not be null when its token is
			// present.
			hashMeasures.put(strCond, pData.getLimitDown());
		}
		
		//Muestras
		strCond = CenBdiBdmEFShared.getEvaluatorSamples();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {            
			
			// Unlike the other entries, a missing sample count is stored as 0.0, not as "null".
			if (pData.getNumSamples()==null)
				hashMeasures.put(strCond, new Double(0));
			else
				hashMeasures.put(strCond, new Double(pData.getNumSamples().longValue()));		
			
		}			

		//Porcentaje		
		strCond = CenBdiBdmEFShared.getEvaluatorPercent();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {    				
			
			if (pData.getNumSamples()==null || pData.getNumPeriods()==null)
				hashMeasures.put(strCond, sValueNull);
			else{				
				// The numerator is a double, so the division is floating point. Zero periods
				// yields Infinity, or NaN when samples are also zero, and no exception is thrown.
				valueAux = new Double (_NUM_PERCENT	* pData.getNumSamples().doubleValue()
						           / pData.getNumPeriods().longValue()); 
				hashMeasures.put(strCond, valueAux);				
			}								
			
		}	

		strCond = CenBdiBdmEFShared.getEvaluatorFlagPi();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {            
			
			if (pData.getFlagPi()==null)
				hashMeasures.put(strCond, sValueNull);
			else			
				hashMeasures.put(strCond, new Double(pData.getFlagPi()));
			
		}
		
		//Constantes de fecha del mes
		strCond = CenBdiBdmEFShared.getEvaluatorCteMonth();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {      			
			
			// readDateValue needs a non-null date, so a null date is handled here. A null result
			// from readDateValue also becomes "null".
			if (adtDate== null){
				hashMeasures.put(strCond, sValueNull);
			}
			else{
				valueAux = readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteMonth());
				
				if (valueAux != null)
					hashMeasures.put(strCond, valueAux);
				else
					hashMeasures.put(strCond, sValueNull);
			}
		}
		
		//Constantes de fecha del día
		strCond = CenBdiBdmEFShared.getEvaluatorCteDay();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {      			
			
			if (adtDate== null){
				hashMeasures.put(strCond, sValueNull);
			}
			else{
				valueAux = readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteDay());
				
				if (valueAux != null)
					hashMeasures.put(strCond, valueAux);
				else
					hashMeasures.put(strCond, sValueNull);
			}
		}
		
		//Constantes de fecha de la hora
		strCond = CenBdiBdmEFShared.getEvaluatorCteHour();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {      			
			
			if (adtDate == null){
				hashMeasures.put(strCond, sValueNull);
			}
			else{
				valueAux = readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteHour());
				
				if (valueAux != null)
					hashMeasures.put(strCond, valueAux);
				else
					hashMeasures.put(strCond, sValueNull);
			}
		}
		
		//Constantes de fecha del minuto
		strCond = CenBdiBdmEFShared.getEvaluatorCteMinute();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {      			
			
			if (adtDate == null){
				hashMeasures.put(strCond, sValueNull);
			}
			else{
				valueAux = readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteMinute());
				
				if (valueAux != null)
					hashMeasures.put(strCond, valueAux);
				else
					hashMeasures.put(strCond, sValueNull);
			}
		}
		
		//Constantes de fecha del segundo
		strCond = CenBdiBdmEFShared.getEvaluatorCteSecond();
		nIndex = strExpr.indexOf(strCond);
		if (nIndex >= 0) {      			
			
			if (adtDate== null){
				hashMeasures.put(strCond, sValueNull);
			}
			else{
				valueAux = readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteSecond());
				
				if (valueAux != null)
					hashMeasures.put(strCond, valueAux);
				else
					hashMeasures.put(strCond, sValueNull);
			}
		}		
	}
		
	/**
	 * Obtiene el valor de la constante de tiempo.
	 * @param adtDate fecha
	 * @param sPatron patron
	 * @throws CenBusinessRuleException error de negocio
	 * @return retorna el valor leído con la constantes de fecha
	 */
	public static Double readDateValue(Date adtDate, String sPatron) throws CenBusinessRuleException {
		
		// Calendar.getInstance uses the default time zone and locale, so the fields read depend on
		// them.
		java.util.Calendar cal = java.util.Calendar.getInstance();
		String sPatronAux = sPatron;
		
		cal.setTime(new java.util.Date(adtDate.getTime()));
		Double ldValue = null;
		
		// The pattern is compared in lowercase with spaces removed. A pattern that matches no date
		// constant returns null.
		sPatronAux = sPatronAux.toLowerCase();
		sPatronAux = eraseWhiteSpaces (sPatronAux);
				
		if (sPatronAux.equals(CenBdiBdmEFShared.getEvaluatorCteYear().toLowerCase()))
			ldValue = new Double(cal.get(java.util.Calendar.YEAR));		

		// Calendar months start at 0, so March yields 2 + 1 = 3.
		if (sPatronAux.equals(CenBdiBdmEFShared.getEvaluatorCteMonth().toLowerCase()))
			ldValue = new Double(cal.get(java.util.Calendar.MONTH)+1);

		if (sPatronAux.equals(CenBdiBdmEFShared.getEvaluatorCteDay().toLowerCase()))
			ldValue = new Double(cal.get(java.util.Calendar.DATE));	
		
		if (sPatronAux.equals(CenBdiBdmEFShared.getEvaluatorCteHour().toLowerCase()))
			ldValue = new Double(cal.get(java.util.Calendar.HOUR_OF_DAY));	
		
		if (sPatronAux.equals(CenBdiBdmEFShared.getEvaluatorCteMinute().toLowerCase()))
			ldValue = new Double(cal.get(java.util.Calendar.MINUTE));		

		if (sPatronAux.equals(CenBdiBdmEFShared.getEvaluatorCteSecond().toLowerCase()))
			ldValue = new Double(cal.get(java.util.Calendar.SECOND));
		
		return ldValue; 
	}

	
	/**
	 * Elimina los espacios en blanco.
	 * @param strExpr la expresion a limpiar
	 * @return retorna la expresion con los espacios en blanco sustituidos
	 */
	public static String eraseWhiteSpaces(String strExpr) {
		
		String _BLANK_SPACES = " ";
		int index = 0;
		String strReturn = strExpr;
		
		// Only the ' ' character is removed; tabs and other white space stay. For example, "a b
		// c" becomes "abc".
		index = strReturn.indexOf(_BLANK_SPACES);
		
		while (index >= 0){			
			strReturn = strReturn.substring(0,index) + strReturn.substring(index+1, strReturn.length());			
			index = strReturn.indexOf(_BLANK_SPACES);
		}
		
		return strReturn;
	}
	
	/**
	 * Valida si existe en la hastable de datos la función de existe
	 * @param strExpr la expresión
	 * @param adtDate la fecha
	 * @param pData el pData
	 * @param strConst la constante
	 * @throws CenBusinessRuleException error de negocio
	 * @return retorna una expresion con los datos cambiados
	 */
	public static String replaceExistData(String strExpr, Date adtDate, CenBdiBdmEFFormData pData, String strConst) throws  CenBusinessRuleException {
		
		String strReturn = strExpr;		
		String strToReplace = null;
		int nPosIni = 0;		
		String strValue = null;
		Boolean bValue = null;
		String sNode = "";
		String sKey = "";
		String sFunction = "";		
						
		Hashtable hNodesVir = CenBdiBdmEFFormulaHelper.loadNodeVirtualFromExpression(strExpr, strConst);
		
		if (hNodesVir.size() > 0){
			
			Enumeration eNodesVir = hNodesVir.elements();
			
			while (eNodesVir.hasMoreElements()){							
				sNode = (String)eNodesVir.nextElement();
				
				sKey = strConst + _SPACE_STRING +
				       SQLLanguageHelper.simpleDateToFullString(adtDate)  + _SPACE_STRING + 
				       sNode;								
				
				// Entries under this key must be Boolean. The value becomes "1==1" or "1==0" so
				// the evaluator receives a boolean expression, and a missing key gives "null".
				// Unlike the PAI data, the entry stays in the table.
				if (pData.getHashData().containsKey(sKey)){			

					bValue = (Boolean)pData.getHashData().get(sKey);
					
					if (bValue.booleanValue())
						 strValue = "1==1";
					else
						strValue = "1==0";
				}
				else{
					strValue = _NULL_STRING;
				}
				
				sFunction = strConst + _OPEN_BRACE + CenBdiBdmEFShared.getEvaluatorNode() + sNode	+ _CLOSE_BRACE;
				
				nPosIni = strExpr.indexOf(sFunction.toLowerCase());
				
				if (nPosIni >= 0) {								
					strToReplace = strExpr.substring(nPosIni, (nPosIni + sFunction.length()));
					strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strToReplace, strValue);					
				}
			}						
		}
		
		return strReturn;
	}    
	
	/**
	 * Modifica las funciones que contiene las fechas de combinación.
	 * @param strExpr la expresión	 
	 * @param adtDate  la fecha
	 * @param booCorr si es correciión
	 * @param pData el pData
	 * @throws CenBusinessRuleException error de negocio
	 * @return  retorna una expresion con las fechas de combinación cambiadas
	 */
	public static String replaceFunctionDateComb(String strExpr, Date adtDate, boolean booCorr, CenBdiBdmEFFormData pData) throws  CenBusinessRuleException {
		
		String strReturn = strExpr;		
		String strToReplace = null;
		int nPosIni = 0;		
		String strValue = null;		
		CenBdiBdmEFFormDataMeasurements pDataMeasurement = null;
		Double ldValue = null;
		String sKeyAux = "";
		String sFunction = "";	
		
		List vAux = null;
		
		Hashtable hNodesVir = CenBdiBdmEFFormulaHelper.loadMeasureAndNodeVirtualFromExpression(strExpr, CenBdiBdmEFShared.getEvaluatorDateComb());
		
		if (hNodesVir.size() > 0){
			
			Enumeration eNodesVir = hNodesVir.elements();
			
			while (eNodesVir.hasMoreElements()){							
				// Each element is a Vector: item 0 is the measure id and item 1 the virtual node
				// id, both strings.
				vAux = (Vector)eNodesVir.nextElement();
				ldValue = null;
				
				String sKey = CenBdiBdmEFShared.getEvaluatorDateComb() + _SPACE_STRING +
							  SQLLanguageHelper.simpleDateToFullString(adtDate) + _SPACE_STRING + 
							  (String)vAux.get(0);
				
				// This takes two lookups. listDatesMeasurements maps the date-combination key to a
				// key of the data table, whose entry is a CenBdiBdmEFFormDataMeasurements. An
				// absent or empty key finds no value.
				if (pData.getListDatesMeasurements() != null && pData.getListDatesMeasurements().containsKey(sKey)){
					sKeyAux = (String)pData.getListDatesMeasurements().get(sKey);
					
					if (sKeyAux != null && (!sKeyAux.equals("")) && pData.getHashData().containsKey(sKeyAux)) {
						pDataMeasurement = (CenBdiBdmEFFormDataMeasurements)pData.getHashData().get(sKeyAux);
						// booCorr selects the corrected value instead of the raw one.
						if (booCorr)
							ldValue = pDataMeasurement.getCorrValue();
						else
							ldValue = pDataMeasurement.getValue();
					}			
				}			
				
				if (ldValue == null)
					strValue = _NULL_STRING;
				else
					strValue = ldValue.toString();
				
				// The call is rebuilt as "<dateComb>(<param><measure>,<node><node id>)" with no
				// spaces. It only matches calls written in exactly that form once lowercased.
				sFunction = CenBdiBdmEFShared.getEvaluatorDateComb() + _OPEN_BRACE + 
					        CenBdiBdmEFShared.getEvaluatorParameter() + (String)vAux.get(0) + _COMA +
					        CenBdiBdmEFShared.getEvaluatorNode() + (String)vAux.get(1) + _CLOSE_BRACE;
				
				nPosIni = strExpr.indexOf(sFunction.toLowerCase());
				
				if (nPosIni >= 0) {								
					strToReplace = strExpr.substring(nPosIni, (nPosIni + sFunction.length()));
					strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strToReplace, strValue);					
				}
			}						
		}
		
		return strReturn;
	}	    
		
	
	/**
	 * Función que calcula el valor de retardo.
	 * @param strExpr la expresión
	 * @param adtDate la fecha
	 * @param booCorr si es corrección
	 * @param pData El pData
	 * @throws CenBusinessRuleException error de negocio
	 * @return  retorna una expresion con los datos de la funcion de retardo
	 */
	public static String replaceFunctionValueDespl(String strExpr, Date adtDate, boolean booCorr, CenBdiBdmEFFormData pData) throws  CenBusinessRuleException {
		
		String strReturn = strExpr;
		String strToReplace = null;
		int nPosIni = 0;
		String strValue = null;			
		
		CenBdiBdmEFFormDataMeasurements pDataMeasurement = null;		
		
		Double ldValue = null;
		String sFunction = ""; 
		String sKey = "";
		
				
		Hashtable hPeriods = CenBdiBdmEFFormulaHelper.obtainListPeriods(strExpr);	
		Long llMeasure = null;
		Long nPeriods = null;
		
		if (hPeriods.size() > 0 ){
			// The periods table is handed to pData before any lookup, so it is set whenever such
			// calls exist, even if no value is found.
			pData.setHMeasuresDespl(hPeriods);			
			
			Enumeration eMeasures = hPeriods.keys();
			
			while (eMeasures.hasMoreElements()){
				// Keys are measure ids and values are period counts, both Long. The value is
				// looked up under "<measure> <date>".
				llMeasure = (Long)eMeasures.nextElement();
				nPeriods = (Long)hPeriods.get(llMeasure);
				ldValue = null;
				
				sKey = llMeasure + _SPACE_STRING +
				   	   SQLLanguageHelper.simpleDateToFullString(adtDate);	

				if (pData.getListValueDespl().containsKey(sKey)) {
					pDataMeasurement = (CenBdiBdmEFFormDataMeasurements)pData.getListValueDespl().get(sKey);
					// booCorr selects the corrected value instead of the raw one.
					if (booCorr)
						ldValue = pDataMeasurement.getCorrValue();
					else
						ldValue = pDataMeasurement.getValue();
				}
				
				if (ldValue == null)
					strValue = _NULL_STRING;
				else
					strValue = ldValue.toString();								
				
				// The call is rebuilt as "<valueDespl>(<param><measure>,<periods>)" with no
				// spaces. Other spellings are not replaced.
				sFunction = CenBdiBdmEFShared.getEvaluatorValueDespl()  + _OPEN_BRACE + 
							CenBdiBdmEFShared.getEvaluatorParameter() + llMeasure + _COMA +
							nPeriods + _CLOSE_BRACE;	
				
				nPosIni = strExpr.indexOf(sFunction.toLowerCase());				
				
				if (nPosIni >= 0) {				
					strToReplace = strExpr.substring(nPosIni,  (nPosIni + sFunction.length()));
					strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strToReplace, strValue);
				}
			}		
		}
		
		return strReturn;
	}
		
	
	/**
	 * Se deja el promedio de para calcular en las pais
	 * @param strExpr la expresion
	 * @throws CenBusinessRuleException error de negocio
	 * @return retorna una expresion con los datos pai cambiados
	 */
	public static String formatAveragePAI (String strExpr) throws CenBusinessRuleException {
		
		String strReturn =  strExpr;//Iniciar
		
		int nIndex = 0;
		int nIndexClose = 0;
		
		int nIndexPai = 0;   
		int nIndexFirstPai = -1;
		
		boolean booPai = false;
		
		strReturn =  strExpr;
		
		// Each pass renames every occurrence of one PAI name to its plain counterpart. Names are
		// tried in this order: average, accumulated, count, accumW, max, min. The loop ends only
		// when none of them is left, which leaves nIndexPai at -1.
		while (nIndexPai >= 0) {      
			
			nIndexPai = strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorAveragePAI());
			
			if (nIndexPai >= 0) {      
				
				strReturn = replaceAvgString(strReturn, CenBdiBdmEFShared.getEvaluatorAveragePAI(), CenBdiBdmEFShared.getEvaluatorAverage());					
				
				booPai = true;
			}
			
			else{								
				nIndexPai = strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulatedPAI());
				
				if (nIndexPai >= 0) {      
					
					strReturn = replaceAvgString(strReturn, CenBdiBdmEFShared.getEvaluatorAccumulatedPAI(), CenBdiBdmEFShared.getEvaluatorAccumulated());												
					
					booPai = true;
				}	
				
				else{
					nIndexPai = strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorCountPAI());
					
					if (nIndexPai >= 0) {      
						
						strReturn = replaceAvgString(strReturn, CenBdiBdmEFShared.getEvaluatorCountPAI(), CenBdiBdmEFShared.getEvaluatorCount());											
						
						booPai = true;
					}
					
					else{
						nIndexPai = strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorAccumWPAI());
						
						if (nIndexPai >= 0) {      					
							
							strReturn = replaceAvgString(strReturn, CenBdiBdmEFShared.getEvaluatorAccumWPAI(),CenBdiBdmEFShared.getEvaluatorAccumW());											
							
							booPai = true;
						}
						
						else{
							nIndexPai = strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorMaxPAI());
							
							if (nIndexPai >= 0) {      					
								
								strReturn = replaceAvgString(strReturn, CenBdiBdmEFShared.getEvaluatorMaxPAI(),CenBdiBdmEFShared.getEvaluatorMax());							
								
								booPai = true;
							}
							else{
								nIndexPai = strReturn.indexOf(CenBdiBdmEFShared.getEvaluatorMinPAI());
								
								if (nIndexPai >= 0) {      					
									
									strReturn = replaceAvgString(strReturn, CenBdiBdmEFShared.getEvaluatorMinPAI(),CenBdiBdmEFShared.getEvaluatorMin());										
									
									booPai = true;
								}	
							}
						}					
					}
				}
			}
			
			// This is the position of the first PAI call, taken before its name was renamed. The
			// argument cut below starts from it.
			if (booPai && nIndexFirstPai < 0)
				nIndexFirstPai = nIndexPai;									
		}
		
		// After every PAI name has been renamed, the arguments of the first PAI call are cut. The
		// text from the first ',' after that call up to the next ')' becomes ")", so "F(a,b)" ends
		// as "F(a)". replaceAvgString swaps every copy of that text, not only the one at this
		// position. The first PAI call must hold a ',' before its ')'.
		if (booPai){
					
			nIndex = strReturn.indexOf(',', nIndexFirstPai);
			nIndexClose = strReturn.indexOf(')', nIndex);
			
			strReturn = replaceAvgString(strReturn, strReturn.substring(nIndex,nIndexClose+1), ")");
			
		}
		
		return strReturn;
	}	    

	/**
	 * Cambia por todos los módulos la función promedio.
	 * @param strOrig String original
	 * @param strCompareTo a comparar
	 * @param strValue el valor
	 * @return retorn la cadena reemplazada
	 */	
	public static String replaceAvgString(String strOrig, String strCompareTo, String strValue){
		
		int nIndex = 0;		
		String strExprModif = strOrig;
		
		nIndex = strExprModif.indexOf(strCompareTo);
		
		// The search restarts from the beginning after each swap, so strValue must not contain
		// strCompareTo or the loop never ends. For example, replacing "-" with "+" in "a-b-c"
		// gives "a+b+c".
		while (nIndex >= 0){   					
			
			strExprModif = strExprModif.substring(0,nIndex) + strValue +
			strExprModif.substring(nIndex + strCompareTo.length(), strExprModif.length());					
			
			nIndex = strExprModif.indexOf(strCompareTo);							
		}	
		
		return strExprModif;
	}
	
	/**
	 * Se obtiene la funcion total por periodo
	 * @param strExpr la expresion
	 * @throws CenBusinessRuleException error de negocio
	 * @param pData El pData
	 * @return retorna una expresion con los datos de la funcion de total de periodos
	 */
	public static String replaceFunctionGrouping (String strExpr, CenBdiBdmEFFormData pData) throws CenBusinessRuleException{
		
		String strReturn = strExpr;
		int loIndexGr = 0;		
		int loIndexEnd = 0;
		Long loIdMeasure = null;
		String strExprToReplace = null;
		String strNewExpr = null;
		
		//Cambiar el cálculo por todos los modulos.
		loIndexGr = strExpr.indexOf(CenBdiBdmEFShared.getFormulaTotalPeriodMea());
		
		while (loIndexGr >= 0){
			loIndexEnd = strExpr.indexOf(")",loIndexGr);
			strExprToReplace = strExpr.substring(loIndexGr, loIndexEnd + 1);
			loIdMeasure = pData.getCardMeasures(strExprToReplace);
			
			if (loIdMeasure != null) {
				// The grouping template has its placeholder filled with the parameter prefix and
				// the measure id.
				strNewExpr = CenBdiBdmEFExpressionHelper.replaceParamValues(CenBdiBdmEFShared.getFinalTextGrouping(),
					CenBdiBdmEFShared.getFinalTextGroupingParam(), CenBdiBdmEFShared.getEvaluatorParameter() + loIdMeasure.toString());
            				
				strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strExprToReplace, strNewExpr);
			}
			// Searching on from the previous ')' skips the call just handled.
			loIndexGr = strExpr.indexOf(CenBdiBdmEFShared.getFormulaTotalPeriodMea(), loIndexEnd);
		}		
		
		return strReturn;		
	}
	
	/**
	 * Reemplaza la función disponible, totalidad, total de un formulario entre $
	 * @param strExpr la expresion
	 * @param strForm la forma
	 * @param strTextReplace la cadena de reemplazo
	 * @throws CenBusinessRuleException error de negocio
	 * @return retorna una expresion con los datos de la función reemplazada
	 */
	public static String replaceFunction(String strExpr, String strForm, String strTextReplace) throws CenBusinessRuleException{
		
		int loIndexGr = 0;		
		int loIndexEnd = 0;
		Long loIdMeasure = null;
		String strExprToReplace = null;		
		String strReturn = strExpr;
		
		//Cambiar el cálculo por todos los modulos.
		loIndexGr = strExpr.indexOf(strForm);
		
		while (loIndexGr >= 0){
			// Each call spans from strForm to the first ')' that follows it.
			loIndexEnd = strExpr.indexOf(")",loIndexGr);
			strExprToReplace = strExpr.substring(loIndexGr, loIndexEnd + 1);
			
			strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strExprToReplace, CenBdiShared.getFormulParameterIdentify() + loIdMeasure);				
			loIndexGr = strExpr.indexOf(strForm, loIndexEnd);			
		}		
		
		return strReturn;	
	}
	
	/**
	 * Se obtiene el valor de la función refag
	 * @param strExpr la expresión
	 * @throws CenBusinessRuleException error de negocio
	 * @param pData el pData
	 * @return  retorna una expresion con los datos de refag
	 */
	public static String replaceFunctionRefag (String strExpr, CenBdiBdmEFFormData pData) throws CenBusinessRuleException{
		
		int loIndexGr = 0;
		int loIndexEnd = 0;
		List vParameters = null;
		Long loIdMeasure = null;
		String strExprToReplace = null;	
		String strNewExpr = null;
		String strReturn = strExpr;
		String strKey = null;
		
		//Cambiar el cálculo por todos los modulos.
		loIndexGr = strExpr.indexOf(CenBdiBdmEFShared.getGroupFormulaRefag());
		
		while (loIndexGr >= 0){
							
			vParameters = new ArrayList(3);
			
			// A call spans from its name to the first ')' after it. The text between its first '('
			// and that ')' goes to readGroupExpression along with the current measure id.
			loIndexEnd = strExpr.indexOf(_CLOSE_BRACE, loIndexGr);
			strExprToReplace = strExpr.substring(loIndexGr, loIndexEnd + 1);	
			
			// loIndexGr is reused here for the '(' position inside the call. It is set again from
			// loIndexEnd at the end of the pass.
			loIndexGr = strExprToReplace.indexOf(_OPEN_BRACE,0);
			
			if (loIndexGr >= 0){
				strNewExpr = strExprToReplace.substring(loIndexGr + 1, strExprToReplace.length() - 1);
				// The key built from the arguments selects an id in pData. An unresolved key
				// leaves the call as written; otherwise it becomes a formula parameter reference.
				strKey = CenBdiBdmEFExpressionHelper.readGroupExpression(strNewExpr, pData.getIdMeasure(), vParameters);
				loIdMeasure = pData.getGroupPropTypeValue(strKey);
				
				if (loIdMeasure != null) {
					strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strExprToReplace, CenBdiShared.getFormulParameterIdentify() + loIdMeasure);
				}
			}
			
			loIndexGr = strExpr.indexOf(CenBdiBdmEFShared.getGroupFormulaRefag(), loIndexEnd);
		}		
		
		return strReturn;		
	}
	
	/**
	 * Se obtiene el valor de la función REFCV
	 * @param strExpr la expresión
	 * @throws CenBusinessRuleException error de negocio
	 * @param pData P Data
	 * @return retorna una expresion con los datos de refcv
	 */
	public static String replaceFunctionRefcv (String strExpr, CenBdiBdmEFFormData pData) throws CenBusinessRuleException{
		
		int loIndexGr = 0;
		int loIndexEnd = 0;
		List vParameters = null;
		Long loIdMeasure = null;
		String strExprToReplace = null;	
		String strNewExpr = null;
		String strReturn = strExpr;
		String strKey = null;
		
		//Cambiar el cálculo por todos los modulos.
		loIndexGr = strExpr.indexOf(CenBdiBdmEFShared.getGroupFormulaRefcv());
		
		while (loIndexGr >= 0){
							
			vParameters = new ArrayList(3);
			
			loIndexEnd = strExpr.indexOf(_CLOSE_BRACE, loIndexGr);
			strExprToReplace = strExpr.substring(loIndexGr, loIndexEnd + 1);	
			
			loIndexGr = strExprToReplace.indexOf(_OPEN_BRACE,0);
			
			if (loIndexGr >= 0){
				strNewExpr = strExprToReplace.substring(loIndexGr + 1, strExprToReplace.length() - 1);
				strKey = CenBdiBdmEFExpressionHelper.readGroupExpression(strNewExpr, pData.getIdMeasure(), vParameters);
				loIdMeasure = pData.getGroupPropTypeValue(strKey);
				
				if (loIdMeasure != null) {
					// This is the same scan as replaceFunctionRefag, but the result is a CV
					// reference instead of a parameter reference.
					strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strExprToReplace, CenBdiShared.getFormulCVIdentify() + loIdMeasure);
				}
			}
			
			loIndexGr = strExpr.indexOf(CenBdiBdmEFShared.getGroupFormulaRefcv(), loIndexEnd);
		}		
			
		return strReturn;		
	}
	
	/**
	 * Se cambia el valor de las medias de nval
	 * @param strExpr la expresión
	 * @param strSearch a buscar
	 * @param strChange a reemplazar
	 * @throws CenBusinessRuleException error de negocio
	 * @return retorna una expresion reemplazando los datos de medias nval
	 */
	public static String replaceFunctionMediaNVal (String strExpr, String strSearch, String strChange) throws CenBusinessRuleException{
		
		int nIndexNVal = 0;
		int nIndexComa = 0;
		int nCloseBrace = 0;
		String strReturn = strExpr;
		String strMiddle = null;
		String strSecondPass = null;
			
		nIndexNVal = strReturn.indexOf(strSearch);					
		
		// Each pass turns "S(a,b,...)" into "C(a)": the call is cut at its first ',' and closed
		// again, then strSearch is renamed to strChange. The search restarts from the start of the
		// changed text. Every occurrence must therefore hold a ',' before its ')', and strChange
		// must not contain strSearch, or the same call is found again.
		while (nIndexNVal >= 0){
		
			nCloseBrace = strReturn.indexOf(')', nIndexNVal);
			strMiddle = strReturn.substring(nIndexNVal, nCloseBrace+1);
			nIndexComa = strMiddle.indexOf(',');
			if (nIndexComa > 0) {
				strMiddle = strMiddle.substring(0, nIndexComa) + ")";
				strSecondPass = replaceAvgString(strMiddle, strSearch, strChange);				
			}
			
			if (strSecondPass != null && nIndexComa > 0 && nIndexNVal >= 0 && nCloseBrace > 0)
				strReturn = strReturn.substring(0,nIndexNVal) + strSecondPass + strReturn.substring(nCloseBrace+1, strReturn.length());
			
			nIndexNVal = strReturn.indexOf(strSearch);
		}
		
		return strReturn;		
	}
		
	/**
	 * Se obtiene el valor de la medida LABCI
	 * @param strExpr la expresión
	 * @throws CenBusinessRuleException error de negocio
	 * @param pData el pData
	 * @return retorna una expresion con la medida LABCI
	 */
	public static String replaceFunctionLabci (String strExpr, CenBdiBdmEFFormData pData) throws CenBusinessRuleException{
		
		int loIndexGr = 0;
		int loIndexEnd = 0;		
		String strExprToReplace = null;		
		String strReturn = strExpr;
		Double dbValue = null;
		
		//Cambiar el cálculo por todos los módulos.
		loIndexGr = strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorLabci());
		
		// Only the first LABCI call is located. It is replaced up to its first ')' by the LABCI
		// value from pData, or by "null" when that value is missing.
		if (loIndexGr >= 0){							
			
			loIndexEnd = strExpr.indexOf(_CLOSE_BRACE, loIndexGr);
			strExprToReplace = strExpr.substring(loIndexGr, loIndexEnd + 1);	
			
			dbValue = pData.getLabciValue();
			
			if (dbValue == null) {
				strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strExprToReplace, _NULL_STRING);
			}
			else {
				strReturn = CenBdiBdmEFExpressionHelper.replaceParamValues(strReturn, strExprToReplace, dbValue.toString());			
			}
		}
		
		return strReturn;		
	}
	
}
