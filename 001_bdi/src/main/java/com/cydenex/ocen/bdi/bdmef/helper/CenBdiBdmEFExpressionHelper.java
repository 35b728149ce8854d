package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.SortedMap;
import java.util.StringTokenizer;

/**
 * Static helpers that compute values for the functions of an expression and splice them, as text,
 * into the expression held at index 0 of a list. No method uses instance state.
 */
public class CenBdiBdmEFExpressionHelper
{
	
	/** Constante: de cadena cero */
	private static final String _ZERO = "0";
	private static final String _PARENTESIS_OPEN = "(";
	private static final String _PARENTESIS_CLOSE = ")";
	
	/** Constante: porcentaje total */
	private static final long _NUM_PERCENT = 100;
	
	/** String: cadena nula. */
	private static final String _NULL_STRING = "null";
	private static final String _COMA = ",";
	
	/**
	 * Obtiene la cadena en formato String con todos los valores del objeto.
	 * @return cadena en formato String con todos los valores
	 * @see com.cydenex.ocen.util.ObjectAnalyzer#toString(java.lang.Object, boolean, boolean)
	 */
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Calcula el valor de un parámetro a partir de la función agX.
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión. (pX agX, cardX o
	 *            fX)
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el agX.
	 * @param vecNumSamples
	 *            contendrá el número de muestras.
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                Error al procesar la función agX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función agX.
	 */
	public static boolean calculateAverage(String strParameter, List vecExpression,
	        List vecData, List vecNumSamples, long loNumPer,
	        boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		boolean booReturn = false;
		String compareTo = null;
		String compareToPer = null;
		int index = 0;
		int indexP = 0;
		double ldPercent = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		// A missing value is written into the expression as the word null.
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		
		compareTo = CenBdiBdmEFShared.getEvaluatorAverage() + _PARENTESIS_OPEN +
		        strParameter + _PARENTESIS_CLOSE;
		compareToPer = CenBdiBdmEFShared.getEvaluatorPercent();
		
		// Detection is a case-sensitive match on the text as given, while the replacement itself
		// ignores case. A call written in a different case is left as it is.
		index = strExpr.indexOf(compareTo);
		
		if (index >= 0)
		{
			ldPercent = obtainAverageValue(pData, vecData, vecNumSamples, loNumPer, booCorr);
			if (booCorr)
			{
				doValue = pData.getCorrValue();
			}
			else
			{
				doValue = pData.getValue();
			}
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
			
			// The percent token is substituted only after this function's own call was found.
			// Every occurrence receives this parameter's percentage.
			indexP = strExpr.indexOf(compareToPer);
			if (indexP >= 0)
			{
				// Double.toString writes whole numbers with a trailing ".0", so a percentage of 29
				// appears as 29.0.
				strExpr = replaceParamValues(strExpr, compareToPer, new Double(ldPercent).toString());
			}
		}
		
		// The result tells the caller whether strParameter still appears anywhere. After a
		// replacement, this search runs over the lowercased text.
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		// add(0, ...) inserts the new text ahead of the old expression instead of replacing it.
		// Index 0 always holds the newest text, and the list grows by one entry per call.
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Calcula el valor de un parámetro a partir de la función agX. obtiene el último valor para el
	 * periodo
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión. (pX agX, cardX o
	 *            fX)
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el agX.
	 * @param vecNumSamples
	 *            contendrá el número de muestras.
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @param ldtDate
	 *            del último valor
	 * @param pDataMeasure
	 *            contiene la medicion anterior para el caso en que no hubiera el valor de campo y
	 *            se calculara una media de estos hasta entonces
	 * 
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                Error al procesar la función agX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función agX.
	 */
	public static boolean calculateAverageValueDefault(String strParameter, List vecExpression,
	        List vecData, List vecNumSamples, long loNumPer,
	        boolean booCorr, Date ldtDate,
	        CenBdiBdmEFFormData pDataMeasure)
	       throws SQLException,
	        CenBusinessRuleException
	{
		boolean booReturn = false;
		String compareTo = null;
		String compareToPer = null;
		int index = 0;
		int indexEnd = 0;
		int indexP = 0;
		double ldPercent = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		List vecParam = null;
		
		strExpr = (String)vecExpression.get(0);
		
		// Here the function name is followed by a comma, not a closing parenthesis, because this
		// call carries more arguments after strParameter. Only its opening is matched.
		compareTo = CenBdiBdmEFShared.getEvaluatorAverageVd() + _PARENTESIS_OPEN + strParameter +
		        _COMA;
		compareToPer = CenBdiBdmEFShared.getEvaluatorPercent();
		
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			// The call is taken to end at the first ')' after its start, so its arguments contain
			// no parentheses. The whole call text, arguments included, becomes the token that is
			// replaced.
			indexEnd = strExpr.indexOf(_PARENTESIS_CLOSE, index);
			compareTo = strExpr.substring(index, indexEnd + 1);
			// obtainDataAverageVD parses that full call text, and its result travels on as vParam.
			vecParam = CenBdiBdmEFFormulaHelper.obtainDataAverageVD(compareTo, CenBdiBdmEFShared.getEvaluatorAverageVd());
			ldPercent = obtainAverageValueDefault(pData, vecData, vecNumSamples, loNumPer,
			        booCorr, ldtDate, pDataMeasure, vecParam);
			if (booCorr)
			{
				doValue = pData.getCorrValue();
			}
			else
			{
				doValue = pData.getValue();
			}
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
			
			indexP = strExpr.indexOf(compareToPer);
			if (indexP >= 0)
			{
				strExpr = replaceParamValues(strExpr, compareToPer, new Double(ldPercent).toString());
			}
		}
		
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Obtiene el valor de una medicion si tiene mediciones PAI, en caso contrario 0
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión.
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el agX.
	 * @param vecNumSamples
	 *            contendrá el número de muestras.
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @param ldtDate
	 *            del último valor
	 * @param pDataMeasure
	 *            contiene la medicion anterior para el caso en que no hubiera el valor de campo y
	 *            se calculara una media de estos hasta entonces
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                Error al procesar la función agX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función agX.
	 */
	public static boolean calculateAverageValueDefaultPai(String strParameter,
	        List vecExpression,
	        List vecData, List vecNumSamples,
	        long loNumPer, boolean booCorr,
	        Date ldtDate,
	        CenBdiBdmEFFormData pDataMeasure)
	       throws SQLException,
	        CenBusinessRuleException
	{
		boolean booReturn = false;
		String compareTo = null;
		String compareToPer = null;
		int index = 0;
		int indexEnd = 0;
		int indexP = 0;
		double ldPercent = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		List vecParam = null;
		
		strExpr = (String)vecExpression.get(0);
		
		// As in calculateAverageValueDefault, the call has extra arguments. It ends at the first
		// ')' and is parsed with the PAI function name.
		compareTo = CenBdiBdmEFShared.getEvaluatorAverageVdPai() + _PARENTESIS_OPEN + strParameter +
		        _COMA;
		compareToPer = CenBdiBdmEFShared.getEvaluatorPercent();
		
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			indexEnd = strExpr.indexOf(_PARENTESIS_CLOSE, index);
			compareTo = strExpr.substring(index, indexEnd + 1);
			vecParam = CenBdiBdmEFFormulaHelper.obtainDataAverageVD(compareTo,
			        CenBdiBdmEFShared.getEvaluatorAverageVdPai());
			
			// If obtainAverageValueDefaultPai finds no PAI measurements, the value substituted is
			// 0 rather than null.
			ldPercent = obtainAverageValueDefaultPai(pData, vecData, vecNumSamples, loNumPer,
			        booCorr, ldtDate, pDataMeasure, vecParam);
			if (booCorr)
			{
				doValue = pData.getCorrValue();
			}
			else
			{
				doValue = pData.getValue();
			}
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
			
			indexP = strExpr.indexOf(compareToPer);
			if (indexP >= 0)
			{
				strExpr = replaceParamValues(strExpr, compareToPer, new Double(ldPercent).toString());
			}
		}
		
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Calcula el valor de un parámetro a partir de la función accumX.
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión. (pX agX, cardX o
	 *            fX)
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el accumX.
	 * @param vecNumSamples
	 *            contendrá el número de muestras.
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                Error al procesar la función accumX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función accumX.
	 */
	public static boolean calculateAccumulated(String strParameter, List vecExpression,
	        List vecData, List vecNumSamples, long loNumPer,
	        boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		boolean booReturn = false;
		String compareTo = null;
		String compareToPer = null;
		int index = 0;
		double ldPercent = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		
		compareTo = CenBdiBdmEFShared.getEvaluatorAccumulated() + _PARENTESIS_OPEN + strParameter +
		        _PARENTESIS_CLOSE;
		compareToPer = CenBdiBdmEFShared.getEvaluatorPercent();
		
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			ldPercent = obtainAccumValue(pData, vecData, vecNumSamples, loNumPer, booCorr);
			if (booCorr)
			{
				doValue = pData.getCorrValue();
			}
			else
			{
				doValue = pData.getValue();
			}
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
			// Here the percent token is replaced without first checking for it, because
			// replaceParamValues does nothing when it is absent. ldPercent + "" gives the same
			// text as Double.toString, such as 29.0.
			strExpr = replaceParamValues(strExpr, compareToPer, ldPercent + "");
		}
		
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Calcula el valor de un parametro a partir de la funci&oacute;n accPer. Acumulado total con la
	 * media para el resto:
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión. (pX agX, cardX o
	 *            fX)
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el accumX.
	 * @param vecNumSamples
	 *            contendrá el número de muestras.
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @param ldtDate
	 *            fecha del último valor
	 * @param pDataMeasure
	 *            contiene los datos de la medición, valor y número de sunmeters
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                error al procesar la función accumX
	 * @exception CenBusinessRuleException
	 *                error al procesar la función accumX
	 */
	public static boolean calculateAccumulatedPer(String strParameter, List vecExpression,
	        List vecData, List vecNumSamples, long loNumPer,
	        boolean booCorr, Date ldtDate,
	        CenBdiBdmEFFormData pDataMeasure)
	       throws SQLException,
	        CenBusinessRuleException
	{
		boolean booReturn = false;
		String compareTo = null;
		String compareToPer = null;
		int index = 0;
		double ldPercent = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		
		compareTo = CenBdiBdmEFShared.getEvaluatorAcumPer() + _PARENTESIS_OPEN + strParameter +
		        _PARENTESIS_CLOSE;
		compareToPer = CenBdiBdmEFShared.getEvaluatorPercent();
		
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			ldPercent = obtainAccumValuePer(pData, vecData, vecNumSamples, loNumPer,
			        booCorr, ldtDate, pDataMeasure);
			if (booCorr)
			{
				doValue = pData.getCorrValue();
			}
			else
			{
				doValue = pData.getValue();
			}
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
			// The percentage written here comes from the list size, so it reflects every element,
			// including null entries.
			strExpr = replaceParamValues(strExpr, compareToPer, ldPercent + "");
		}
		
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Calcula el valor de un parámetro a partir de la función accumWX.
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión. (pX agX, cardX o
	 *            fX)
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el accumWX.
	 * @param vecNumSamples
	 *            contendrá el número de muestras.
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                Error al procesar la función accumWX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función accumWX.
	 */
	public static boolean calculateAccumulatedW(String strParameter, List vecExpression,
	        List vecData, List vecNumSamples, long loNumPer,
	        boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		boolean booReturn = false;
		String compareTo = null;
		String compareToPer = null;
		int index = 0;
		double ldPercent = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		compareTo = CenBdiBdmEFShared.getEvaluatorAccumW() + _PARENTESIS_OPEN + strParameter +
		        _PARENTESIS_CLOSE;
		compareToPer = CenBdiBdmEFShared.getEvaluatorPercent();
		
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			ldPercent = obtainAccumValueW(pData, vecData, vecNumSamples, loNumPer, booCorr);
			if (booCorr)
			{
				doValue = pData.getCorrValue();
			}
			else
			{
				doValue = pData.getValue();
			}
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
			// The value written is the mean scaled by the number of periods, while the percentage
			// still reflects the sample count.
			strExpr = replaceParamValues(strExpr, compareToPer, ldPercent + "");
		}
		
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Darle el ultimo valor
	 * 
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param hMeaDate
	 *            coleccion con formato <<fecha medici&oacute;n>-><valor de la medici&oacute;n>>
	 * @param strProperty
	 *            nombre de la variable en el evaluador
	 * @exception SQLException
	 *                Error al procesar la función lastValue.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función lastValue.
	 */
	public static void calculateLastValue(String strProperty, List vecExpression,
	        SortedMap hMeaDate)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		String compareTo = null;
		int index = 0;
		Double doValue = null;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		compareTo = CenBdiBdmEFShared.getEvaluatorLastValue() + _PARENTESIS_OPEN + strProperty + _PARENTESIS_CLOSE;
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			// This call may remove trailing empty entries from hMeaDate, so later readers of the
			// same map see it shortened.
			doValue = obtainLastValueNotEmpty(hMeaDate);
			
			if (doValue == null)
			{
				strValue = "null";
			}
			else
			{
				strValue = doValue.toString();
			}
			
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
		}
		
		index = strExpr.indexOf(strProperty);
		vecExpression.add(0, strExpr);
	}
	
	/**
	 * sustituye todos los valores de la expresión introducida
	 * 
	 * @return expresion
	 * @param strCompareTo
	 *            cadena a comparar de la expresión
	 * @param strExpr
	 *            expresión a la que corresponde calcular el valor
	 * @param strValue
	 *            de sustitución de la cadena a comparar
	 */
	public static String replaceParamValues(String strExpr, String strCompareTo, String strValue)
	{
		int index = 0;
		String strExprModif = null;
		String strComp = null;
		
		strComp = strCompareTo.toLowerCase();
		// The whole expression is lowercased, not only the replaced part. The returned string is
		// always lowercase, so later case-sensitive searches on it find only lowercase tokens.
		strExprModif = strExpr.toLowerCase();
		index = strExprModif.indexOf(strComp);
		while (index >= 0)
		{
			// Each pass splices strValue over the match and then searches again from the start of
			// the modified text. Every occurrence is replaced, and matching ignores case.
			strExprModif = strExprModif.substring(0, index) + strValue +
			        strExprModif.substring(index + strComp.length(), strExprModif.length());
			index = strExprModif.indexOf(strComp);
		}
		
		return strExprModif;
	}
	
	/**
	 * Calcula el valor de un parámetro a partir de la función maxX.
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión. (pX agX, cardX o
	 *            fX)
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el Max.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                Error al procesar la función Max.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función Max
	 * 
	 */
	public static boolean calculateMaximum(String strParameter, List vecExpression,
	        List vecData,
	        boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		boolean booReturn = false;
		String compareTo = null;
		int index = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		// Maximum and minimum take no period count, so no percentage is substituted for them.
		compareTo = CenBdiBdmEFShared.getEvaluatorMax() + _PARENTESIS_OPEN + strParameter + _PARENTESIS_CLOSE;
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			processMaxValue(vecData, pData, booCorr);
			if (booCorr)
			{
				doValue = pData.getCorrValue();
			}
			else
			{
				doValue = pData.getValue();
			}
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
		}
		
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Calcula el valor de un parámetro a partir de la función minX.
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión. (pX agX, cardX o
	 *            fX)
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el minX
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                Error al procesar la función minX
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función minX
	 * 
	 */
	public static boolean calculateMinimum(String strParameter, List vecExpression,
	        List vecData,
	        boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		boolean booReturn = false;
		String compareTo = null;
		int index = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		compareTo = CenBdiBdmEFShared.getEvaluatorMin() + _PARENTESIS_OPEN + strParameter +
		        _PARENTESIS_CLOSE;
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			processMinValue(vecData, pData, booCorr);
			if (booCorr)
			{
				doValue = pData.getCorrValue();
			}
			else
			{
				doValue = pData.getValue();
			}
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
		}
		
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Obtiene el contador de almacenados en la lista.
	 * 
	 * @param strParameter
	 *            parametro por el que se está obteniendo el valor en la expresión. (pX agX, cardX o
	 *            fX)
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=exression.
	 * @param vecData
	 *            contiene los datos de todas las mediciones a contar
	 * @return <B>true</B> si sigue habiendo parámetro en la expresión; <B>false</B> en caso
	 *         contrario
	 * @exception SQLException
	 *                Error al procesar la función Count
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función Count
	 * 
	 */
	public static boolean calculateCounter(String strParameter, List vecExpression,
	        List vecData)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		boolean booReturn = false;
		String compareTo = null;
		int index = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		compareTo = CenBdiBdmEFShared.getEvaluatorCount() + _PARENTESIS_OPEN + strParameter +
		        _PARENTESIS_CLOSE;
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			processCountValue(vecData, pData);
			// The count is always read from value, because processCountValue fills nothing else.
			doValue = pData.getValue();
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
		}
		
		index = strExpr.indexOf(strParameter);
		if (index >= 0)
		{
			booReturn = true;
		}
		
		vecExpression.add(0, strExpr);
		
		return booReturn;
	}
	
	/**
	 * Calcula el valor referente a una media ponderada. Dados los valores ponderando por otros
	 * <P>
	 * La función como primer argumento P1 se le pasan los datos a los que se les va a aplicar la
	 * ponderabilidad. Como segundo argumento P2, los valores de peso que se les aplicará a los
	 * introducidos en P1.<br>
	 * La función tiene la siguiente estructura:<br>
	 * P1*P2/P2<br>
	 * P1={01.fN,07.fV}<br>
	 * P2={01.agV,07.agV}<br>
	 * (01.fN*01.agV+07.fV*07.agV)/(01.agV+07.agV)
	 * </P>
	 * 
	 * @param strKeyCalcule
	 *            nombre del primer argumento
	 * @param strKeyBase
	 *            nombre del segundo argumento
	 * @param vecExpression
	 *            conjunto que contiene la expresión con el igual separado por comas.<br>
	 *            vecExpression(0)=expression
	 * @param vecDataCalcule
	 *            contiene los datos del primer argumento.
	 * @param vecDataBase
	 *            contiene los datos del segundo argumento.
	 * @exception SQLException
	 *                error al procesar la función weightedAverage
	 * @exception CenBusinessRuleException
	 *                error al procesar la función weightedAverage
	 */
	public static void calculateWeightedAverage(String strKeyCalcule, String strKeyBase,
	        List vecExpression, List vecDataCalcule,
	        List vecDataBase)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		String compareTo = null;
		int index = 0;
		Double doValue = null;
		String strNull = _NULL_STRING;
		String strValue = null;
		String strExpr = null;
		
		strExpr = (String)vecExpression.get(0);
		
		// Si la expresion contiene la media ponderada se obtiene el valor.
		compareTo = CenBdiBdmEFShared.getEvaluatorWeightedAverage() + _PARENTESIS_OPEN +
		        strKeyCalcule + _COMA + strKeyBase + _PARENTESIS_CLOSE;
		
		// The token is name(key1,key2) with no spaces, and it is detected only on an exact,
		// case-sensitive match.
		index = strExpr.indexOf(compareTo);
		if (index >= 0)
		{
			doValue = obtainWeightedAverageValue(vecDataCalcule, vecDataBase);
			
			if (doValue == null)
			{
				strValue = strNull;
			}
			else
			{
				strValue = doValue.toString();
			}
			strExpr = replaceParamValues(strExpr, compareTo, strValue);
		}
		
		// The expression list grows here as in the other functions. No flag is returned, so the
		// caller cannot tell whether the keys remain.
		vecExpression.add(0, strExpr);
	}
	
	/**
	 * Obtiene la media o acumudado de los valores, si
	 * <I>booAverage</I> est&aacute; a true hace la media si no hace el acumulado así como el
	 * n&uacute;mero de registros.
	 * 
	 * @param booAverage
	 *            indicador de si se quiere hacer la media o el acumulado
	 * @param vecValues
	 *            de las mediciones
	 * @return CenBdiBdmEFFormDataMeasurements con la medida y el número de muestras
	 */
	public static CenBdiBdmEFFormDataMeasurements processAverageAcum(List vecValues,
	        boolean booAverage)
	{
		double doAux = 0;
		int i = 0;
		int iCont = 0;
		int nSize = 0;
		Double doValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		
		doAux = 0;
		iCont = 0;
		if (vecValues != null)
		{
			nSize = vecValues.size();
		}
		for (i = 0; i < nSize; i++)
		{
			// The elements are Doubles and must be non-null, because each is unboxed.
			doValue = (Double)vecValues.get(i);
			doAux += doValue.doubleValue();
			iCont++;
			
		}
		// Calculo media
		if ((booAverage) && (iCont > 0))
		{
			pData.setValue(new Double(doAux / iCont));
		} else
		// Calculo acumulado
		if ((!booAverage) && (iCont > 0))
		{
			pData.setValue(new Double(doAux));
		}
		
		pData.setNumSamples(iCont);
		return pData;
	}
	
	/**
	 * Obtiene el valor máximo o mínimo de los valores, si <I>booMax</I> est&aacute; a true obtiene
	 * el m&aacute;ximo si no el m&iacute;nimo, así como el n&uacute;mero de registros.
	 * 
	 * @param booMax
	 *            indicador de si se quiere obtener el m&aacute;ximo o el m&iacute;nimo
	 * @param vecValues
	 *            de las mediciones
	 * @return CenBdiBdmEFFormDataMeasurements con la medida y el número de muestras
	 */
	public static CenBdiBdmEFFormDataMeasurements processMaxMin(List vecValues, boolean booMax)
	{
		Double doAux = null;
		Double doValue = null;
		int i = 0;
		int nSize = 0;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		
		if (vecValues != null)
		{
			nSize = vecValues.size();
		}
		for (i = 0; i < nSize; i++)
		{
			// The elements are expected to be non-null Doubles, because after the first one each
			// is compared by unboxing.
			doValue = (Double)vecValues.get(i);
			if (doAux == null)
			{
				doAux = doValue;
			} else
			if (doAux != null)
			{
				if (booMax)
				{
					if (doAux.doubleValue() < doValue.doubleValue())
					{
						doAux = doValue;
					}
				} else
				{
					if (doAux.doubleValue() > doValue.doubleValue())
					{
						doAux = doValue;
					}
				}
			}
		}
		
		pData.setValue(doAux);
		// The sample count is the list size, not the number of distinct or usable values.
		pData.setNumSamples(nSize);
		return pData;
	}
	
	/**
	 * Obtiene el valor de un parámetro agX en su versión más baja.
	 * 
	 * @param pData
	 *            objeto contando dentro de el valor, el número de mediciones y el id de la medición
	 * @param vecData
	 *            contiene los datos de la medicion
	 * @param vecNumSamples
	 *            contiene el número de mediciones
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos.
	 * @exception SQLException
	 *                error al procesar el agX
	 * @exception CenBusinessRuleException
	 *                error al procesar el agX
	 * @return double porcentaje de valores encontrados en el periodo respecto de los
	 *         existentes, 0 si el número de periodos es 0
	 */
	public static double obtainAverageValue(CenBdiBdmEFFormDataMeasurements pData,
	        List vecData,
	        List vecNumSamples, long loNumPer,
	        boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		double ldReturn = 0;
		
		if (vecData != null)
		{
			processAverage(vecData, pData, booCorr);
		}
		
		vecNumSamples.add(new Long(pData.getNumSamples()));
		if (loNumPer != 0)
		{
			// numSamples times 100 is a long divided by a long, so the percentage is truncated
			// before it becomes a double. For example, 7 samples over 24 periods gives 700 / 24 =
			// 29, not 29.17. A loNumPer of 0 leaves the percentage at 0.
			ldReturn = (pData.getNumSamples() * _NUM_PERCENT) / loNumPer;
		} else
		{
			Log.getInstance().trace(" El número de periodos es 0 para la medida: " +
			        pData.getIdMeasure());
		}
		return ldReturn;
	}
	
	/**
	 * construye la clave que identificará a mediciones de este conjunto.
	 * 
	 * @return String con la clave del registro.
	 * @param strAuxExpr
	 *            String con los datos de configuración.
	 * @param loIdMeasure
	 *            medici&oacute;n sobre la que se est&aacute; calculando el valor por expresión
	 *            auxiliar
	 * @param vParameters
	 *            vector de parámetros formateados (agrupación, card, combustible)
	 */
	public static String readGroupExpression(String strAuxExpr, long loIdMeasure,
	        List vParameters)
	       throws CenBusinessRuleException
	{
		String strKey = null;
		String strExpr = null;
		
		strExpr = strAuxExpr;
		if (strExpr != null)
		{
			strExpr = strExpr.trim();
			// Spaces are removed first, so the key does not depend on how the configuration was
			// spaced.
			strExpr = CenBdiBdmEFReplaceForHelper.eraseWhiteSpaces(strExpr);
			// Pasar las expresiones a minúsculas
			strExpr = strExpr.toLowerCase();
			// StringTokenizer skips empty tokens, so "a,,b" yields two tokens and is rejected
			// below.
			StringTokenizer tokens = new StringTokenizer(strExpr, ",");
			// The expression must have exactly three parts: group, card and fuel. Otherwise the
			// error is logged, null is returned and vParameters is left untouched.
			if (tokens.countTokens() == 3)
			{
				String strGroup = tokens.nextToken();
				String strCard = tokens.nextToken();
				String strFuel = tokens.nextToken();
				strGroup = strGroup.trim();
				strCard = strCard.trim();
				strFuel = strFuel.trim();
				
				strGroup = strGroup.toLowerCase();
				strCard = strCard.toLowerCase();
				strFuel = strFuel.toLowerCase();
				
				// If any part is the zero form, the measurement id is appended, so id 57 gives
				// "<expr>_57". Such keys are per measurement; all other keys are shared by every
				// measurement with the same expression.
				if (isZeroParameter(strGroup, strCard, strFuel))
				{
					strKey = strExpr + "_" + loIdMeasure;
				} else
				{
					strKey = strExpr;
				}
				// Callers read the three parts in this order: group, card, fuel.
				vParameters.add(strGroup);
				vParameters.add(strCard);
				vParameters.add(strFuel);
			} else
			{
				Log.getInstance().error(
				        "Error al preparar los datos para la expresión: " + strExpr +
				                ". Debe tener 3 parámetros (agX, cardX, fX)");
			}
		} else
		{
			Log.getInstance().error("Error al preparar los datos, la expresión es nula.");
		}
		
		return strKey;
	}
	
	/**
	 * Evaluación de que los parametros introducidos no sea 0, (agrupaci&oacute;n, tipo
	 * configuraci&oacute;n o combustible).
	 * 
	 * @param strGroup
	 *            agrupaci&oacute;n
	 * @param strCard
	 *            tipo configuraci&oacute;n
	 * @param strFuel
	 *            tipo combustible
	 * @exception CenBusinessRuleException
	 *                error al procesar el agX
	 * @return true si alguno de los valaores es 0
	 */
	private static boolean isZeroParameter(String strGroup, String strCard, String strFuel)
	       throws CenBusinessRuleException
	{
		String strZeroGroup = null;
		String strZeroCard = null;
		String strZeroFuel = null;
		boolean isZero = false;
		
		// The zero form is the prefix followed by "0". The comparison below is exact, so the
		// prefix followed by "00" does not count as zero.
		strZeroGroup = CenBdiBdmEFShared.getGroupFunctionGroup() + _ZERO;
		strZeroCard = CenBdiBdmEFShared.getEvaluatorProperty() + _ZERO;
		strZeroFuel = CenBdiBdmEFShared.getEvaluatorFuel() + _ZERO;
		
		strZeroGroup = strZeroGroup.toLowerCase();
		strZeroCard = strZeroCard.toLowerCase();
		strZeroFuel = strZeroFuel.toLowerCase();
		
		// One zero part is enough to make the key measurement specific.
		if ((strZeroGroup.equals(strGroup.toLowerCase())) ||
		        (strZeroCard.equals(strCard.toLowerCase())) ||
		        (strZeroFuel.equals(strFuel.toLowerCase())))
		{
			isZero = true;
		}
		
		return isZero;
	}
	
	/**
	 * Obtiene el valor de un parámetro agX en su versión más baja, si no se ha encontrado usa el
	 * &uacute;ltimo valor introducido
	 * 
	 * @param pData
	 *            objeto contando dentro de el valor, el número de mediciones y el id de la medición
	 * @param vecData
	 *            contiene los datos de la medicion
	 * @param vecNumSamples
	 *            contiene el número de mediciones
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @param ldtDate
	 *            del último valor
	 * @param pDataMeasure
	 *            valor de la medida anterior
	 * @exception SQLException
	 *                Error al procesar la función agX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función agX.
	 * @return double porcentaje de valores encontrados en el periodo respecto de los
	 *         existentes, 0 si el número de periodos es 0
	 */
	public static double obtainAverageValueDefault(CenBdiBdmEFFormDataMeasurements pData,
	        List vecData,
	        List vecNumSamples, long loNumPer,
	        boolean booCorr, Date ldtDate,
	        CenBdiBdmEFFormData pDataMeasure,
	        List vParam)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		double ldReturn = 0;
		CenBdiBdmEFFormDataMeasurements pDataLast = null;
		
		if (vecData != null)
		{
			// A single element is copied as it is instead of averaged. A null in the selected
			// series becomes 0.
			if (vecData.size() == 1)
			{
				pDataLast = (CenBdiBdmEFFormDataMeasurements)vecData.get(0);
				pData.setCorrValue(pDataLast.getCorrValue());
				pData.setValue(pDataLast.getValue());
				pData.setDateMeasurement(pDataLast.getDateMeasurement());
				pData.setIdMeasure(pDataLast.getIdMeasure());
				pData.setIdValCode(pDataLast.getIdValCode());
				if (booCorr)
				{
					if (pDataLast.getCorrValue() == null)
					{
						pData.setCorrValue(new Double(0));
					}
				} else
				{
					// In the uncorrected case a null value sets both series to 0.
					if (pDataLast.getValue() == null)
					{
						pData.setValue(new Double(0));
						pData.setCorrValue(new Double(0));
					}
				}
				// The sample count is taken from pDataLast's own values. A 0 filled in above still
				// counts as no sample when both of its values were null.
				if ((pDataLast.getCorrValue() == null) && (pDataLast.getValue() == null))
				{
					pData.setNumSamples(0);
				} else
				{
					pData.setNumSamples(1);
				}
			} else
			{
				// processAverageDefault reads the last element, so vecData must not be empty here.
				processAverageDefault(vecData, pData, booCorr, ldtDate, pDataMeasure);
			}
		} else
		{
			// If vecData is null and vParam is null or empty, pData is left as created, and only
			// its sample count is reported.
			Log.getInstance().trace("Obtener el valor por defecto...");
			if ((vParam != null) && (!vParam.isEmpty()))
			{
				// vParam element 0 is itself a list. Its entry 2 is the measure id used to find
				// the stored last value.
				List vAux = (List)vParam.get(0);
				Long idMeasureAux = (Long)vAux.get(2);
				
				String key = idMeasureAux + "";
				Date dDateAux = null;
				// This path checks getListDatesMeasurements for null before using it.
				if ((pDataMeasure.getListDatesMeasurements() != null) &&
				        (pDataMeasure.getListDatesMeasurements().containsKey(idMeasureAux)))
				{
					dDateAux = (Date)pDataMeasure.getListDatesMeasurements().get(idMeasureAux);
				}
				if (dDateAux != null)
				{
					// The lookup key is the id, a space, and the date as simpleDateToFullString
					// formats it. It must match the key form used to fill getHashData.
					key = key + " " + SQLLanguageHelper.simpleDateToFullString(dDateAux);
					// getHashData must hold an entry for this key, because pDataLast is read
					// without a check.
					pDataLast = (CenBdiBdmEFFormDataMeasurements)pDataMeasure.getHashData().get(key);
					pData.setCorrValue(pDataLast.getCorrValue());
					pData.setValue(pDataLast.getValue());
					pData.setDateMeasurement(pDataLast.getDateMeasurement());
					pData.setIdMeasure(pDataLast.getIdMeasure());
					pData.setIdValCode(pDataLast.getIdValCode());
					// A value taken from the stored last measurement counts as zero samples, so
					// the percentage returned is 0.
					pData.setNumSamples(0);
				} else
				{
					Log.getInstance().trace(
					        "No se ha encontrador la fecha del  último valor en la getListDatesMeasurements..." +
					                "para la medida: " + idMeasureAux +
					                " se recoge el valor de la medición anterior");
					// Without a stored date, the previous measurement's values, code and sample
					// count are used. getPrevNumSamples must not be null.
					pData.setCorrValue(pDataMeasure.getPrevMeasurementCorr());
					pData.setValue(pDataMeasure.getPrevMeasurement());
					pData.setIdMeasure(pDataMeasure.getIdMeasure());
					pData.setIdValCode(pDataMeasure.getPrevIdCode());
					
					pData.setNumSamples(pDataMeasure.getPrevNumSamples().intValue());
				}
			}
		}
		
		vecNumSamples.add(new Long(pData.getNumSamples()));
		if (loNumPer != 0)
		{
			// The same truncating long division applies here: 7 samples over 24 periods gives 29.
			ldReturn = (pData.getNumSamples() * _NUM_PERCENT) / loNumPer;
		} else
		{
			Log.getInstance().trace(" El número de periodos es 0 para la medida: " +
			        pData.getIdMeasure());
		}
		return ldReturn;
	}
	
	/**
	 * Obtiene el valor de una medicion si tiene mediciones PAI, en caso contrario 0
	 * 
	 * @param pData
	 *            objeto contando dentro de el valor, el número de mediciones y el id de la medición
	 * @param vecData
	 *            contiene los datos de la medicion
	 * @param vecNumSamples
	 *            contiene el número de mediciones
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @param ldtDate
	 *            del último valor
	 * @param pDataMeasure
	 *            valor de la medida anterior
	 * @exception SQLException
	 *                Error al procesar la función agX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función agX.
	 * @return double porcentaje de valores encontrados en el periodo respecto de los
	 *         existentes, 0 si el número de periodos es 0
	 */
	public static double obtainAverageValueDefaultPai(CenBdiBdmEFFormDataMeasurements pData,
	        List vecData,
	        List vecNumSamples, long loNumPer,
	        boolean booCorr, Date ldtDate,
	        CenBdiBdmEFFormData pDataMeasure,
	        List vParam)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		double ldReturn = 0;
		CenBdiBdmEFFormDataMeasurements pDataLast = null;
		Long idMeasureAux = null;
		// This defaults to true. A null vParam, or an id with no entry in getListMeaPai, behaves
		// as if PAI measurements exist.
		boolean existMeasurementsPai = true;
		Boolean blnPai = null;
		
		if (vParam != null)
		{
			// When vParam is not null it must hold at least one list. Entry 0 of that list is the
			// id for the PAI lookup, while the default-value path below uses entry 2.
			List vAux = (List)vParam.get(0);
			idMeasureAux = (Long)vAux.get(0);
			// getListMeaPai must not be null whenever vParam is given.
			blnPai = (Boolean)pDataMeasure.getListMeaPai().get(idMeasureAux);
			if (blnPai != null)
			{
				existMeasurementsPai = blnPai.booleanValue();
			}
		}
		
		// With no PAI measurements, both series are forced to 0 at ldtDate with no samples, so the
		// percentage is also 0.
		if (existMeasurementsPai == false)
		{
			Log.getInstance().trace("No existen mediciones PAI para la medida: " + idMeasureAux);
			pData.setCorrValue(new Double(0));
			pData.setValue(new Double(0));
			pData.setDateMeasurement(ldtDate);
			pData.setNumSamples(0);
		} else
		{
			if (vecData != null)
			{
				if (vecData.size() == 1)
				{
					pDataLast = (CenBdiBdmEFFormDataMeasurements)vecData.get(0);
					pData.setCorrValue(pDataLast.getCorrValue());
					pData.setValue(pDataLast.getValue());
					pData.setDateMeasurement(pDataLast.getDateMeasurement());
					pData.setIdMeasure(pDataLast.getIdMeasure());
					pData.setIdValCode(pDataLast.getIdValCode());
					if (booCorr)
					{
						if (pDataLast.getCorrValue() == null)
						{
							pData.setCorrValue(new Double(0));
						}
					} else
					{
						if (pDataLast.getValue() == null)
						{
							pData.setValue(new Double(0));
							pData.setCorrValue(new Double(0));
						}
					}
					if ((pDataLast.getCorrValue() == null) && (pDataLast.getValue() == null))
					{
						pData.setNumSamples(0);
					} else
					{
						pData.setNumSamples(1);
					}
				} else
				{
					processAverageDefault(vecData, pData, booCorr, ldtDate, pDataMeasure);
				}
			} else
			{
				Log.getInstance().trace("Obtener el valor por defecto...");
				if ((vParam != null) && (!vParam.isEmpty()))
				{
					List vAux = (List)vParam.get(0);
					idMeasureAux = (Long)vAux.get(2);
					
					String key = idMeasureAux + "";
					// getListDatesMeasurements must not be null on this path.
					Date dDateAux = (Date)pDataMeasure.getListDatesMeasurements().get(
					        idMeasureAux);
					if (dDateAux != null)
					{
						key = key + " " + SQLLanguageHelper.simpleDateToFullString(dDateAux);
						pDataLast = (CenBdiBdmEFFormDataMeasurements)pDataMeasure.getHashData().get(
						        key);
						pData.setCorrValue(pDataLast.getCorrValue());
						pData.setValue(pDataLast.getValue());
						pData.setIdMeasure(pDataLast.getIdMeasure());
						pData.setIdValCode(pDataLast.getIdValCode());
						
						// A stored last value counts as zero samples here as well.
						pData.setNumSamples(0);
					} else
					{
						Log.getInstance().trace(
						        "No se ha encontrador la fecha del  último valor en la getListDatesMeasurements..." +
						                "para la medida: " + idMeasureAux +
						                " se recoge el valor de la medición anterior");
						pData.setCorrValue(pDataMeasure.getPrevMeasurementCorr());
						pData.setValue(pDataMeasure.getPrevMeasurement());
						pData.setIdMeasure(pDataMeasure.getIdMeasure());
						pData.setIdValCode(pDataMeasure.getPrevIdCode());
						
						pData.setNumSamples(pDataMeasure.getPrevNumSamples().intValue());
					}
				}
			}
		}
		
		vecNumSamples.add(new Long(pData.getNumSamples()));
		if (loNumPer != 0)
		{
			// The same truncating long division applies here. With no PAI measurements the sample
			// count is 0, so this yields 0.
			ldReturn = (pData.getNumSamples() * _NUM_PERCENT) / loNumPer;
		} else
		{
			Log.getInstance().trace(" El número de periodos es 0 para la medida: " +
			        pData.getIdMeasure());
		}
		return ldReturn;
	}
	
	/**
	 * Obtiene el valor de un parámetro a partir de la función accumWX: la media de los valores
	 * multiplicada por el número de periodos.
	 * 
	 * @param pData
	 *            objeto contando dentro de el valor, el número de mediciones y el id de la medición
	 * @param vecData
	 *            contiene los datos de todas las mediciones calculadas previamente con el accumWX.
	 * @param vecNumSamples
	 *            contendrá el número de muestras.
	 * @param loNumPer
	 *            número de periodos que delimitan el intervalo de fechas.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @return double porcentaje de valores encontrados en el periodo respecto de los
	 *         existentes, 0 si el número de periodos es 0
	 * @exception SQLException
	 *                Error al procesar la función accumWX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función accumWX.
	 */
	public static double obtainAccumValueW(CenBdiBdmEFFormDataMeasurements pData, List vecData,
	        List vecNumSamples, long loNumPer,
	        boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		double ldReturn = 0;
		Double ldValue = null;
		
		if (vecData != null)
		{
			processAverage(vecData, pData, booCorr);
		}
		
		// Only the selected series is scaled; the other keeps its plain mean. A series with no
		// mean stays null.
		if (booCorr)
		{
			ldValue = pData.getCorrValue();
			if (ldValue != null)
			{
				// The mean is multiplied by the number of periods. For example, a mean of 2.5 over
				// 24 periods gives 60. A loNumPer of 0 gives 0.
				ldValue = new Double(ldValue.doubleValue() * loNumPer);
				pData.setCorrValue(ldValue);
			}
		} else
		{
			ldValue = pData.getValue();
			if (ldValue != null)
			{
				ldValue = new Double(ldValue.doubleValue() * loNumPer);
				pData.setValue(ldValue);
			}
		}
		
		vecNumSamples.add(new Long(pData.getNumSamples()));
		if (loNumPer != 0)
		{
			// The percentage uses the sample count, not the scaled value, and is truncated as a
			// long: 7 of 24 gives 29.
			ldReturn = (pData.getNumSamples() * _NUM_PERCENT) / loNumPer;
		} else
		{
			Log.getInstance().trace(" El número de periodos es 0 para la medida: " +
			        pData.getIdMeasure());
		}
		return ldReturn;
	}
	
	/**
	 * Obtiene el valor de un parámetro a partir de la función accumX. Suma todos los valores con o
	 * sin decimales
	 * 
	 * @param pData
	 *            contiene el número de muestras
	 * @param vecValues
	 *            vector de los valores
	 * @param vecNumSamples
	 *            número de muestras
	 * @param loNumPer
	 *            número de periodos del intervalo de fecha.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @return double porcentaje de valores encontrados en el periodo respecto de los
	 *         existentes, 0 si el número de periodos es 0
	 * @exception SQLException
	 *                Error al procesar la función accumX.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función accumX.
	 */
	public static double obtainAccumValue(CenBdiBdmEFFormDataMeasurements pData,
	        List vecValues,
	        List vecNumSamples, long loNumPer,
	        boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		double ldReturn = 0;
		
		if (vecValues != null)
		{
			processAccumValue(vecValues, pData, booCorr);
		}
		
		vecNumSamples.add(new Long(pData.getNumSamples()));
		if (loNumPer != 0)
		{
			// The same truncating long division applies here: 7 of 24 gives 29.
			ldReturn = (pData.getNumSamples() * _NUM_PERCENT) / loNumPer;
		} else
		{
			Log.getInstance().trace(" El número de periodos es 0 para la medida: " +
			        pData.getIdMeasure());
		}
		return ldReturn;
	}
	
	/**
	 * Obtiene el valor de un parámetro a partir de la función accPer. Suma todos los valores con o
	 * sin decimales
	 * 
	 * @param pData
	 *            contiene el número de muestras
	 * @param vecValues
	 *            vector de los valores
	 * @param vecNumSamples
	 *            número de muestras
	 * @param loNumPer
	 *            número de periodos del intervalo de fecha.
	 * @param booCorr
	 *            indicador de si los datos a procesar son del valor corregido o no corregido.
	 *            true=corregidos false:no corregidos
	 * @param ldtDate
	 *            fecha del último valor
	 * @param pDataMeasure
	 *            contiene los datos de la medicion (valor, número de sumeters)
	 * @return double porcentaje de valores encontrados en el periodo respecto de los
	 *         existentes, 0 si el número de periodos es 0
	 * @exception SQLException
	 *                error al procesar la funcion accPer
	 * @exception CenBusinessRuleException
	 *                error al procesar la funcion accPer
	 */
	public static double obtainAccumValuePer(CenBdiBdmEFFormDataMeasurements pData,
	        List vecValues,
	        List vecNumSamples, long loNumPer,
	        boolean booCorr,
	        Date ldtDate,
	        CenBdiBdmEFFormData pDataMeasure)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		double ldReturn = 0;
		
		if (vecValues != null)
		{
			processAccumValuesPer(vecValues, pData, booCorr, ldtDate, pDataMeasure);
		}
		
		vecNumSamples.add(new Long(pData.getNumSamples()));
		if (loNumPer != 0)
		{
			// The sample count here is the full list size, nulls included. So 24 elements over 24
			// periods always gives 100.
			ldReturn = (pData.getNumSamples() * _NUM_PERCENT) / loNumPer;
		} else
		{
			Log.getInstance().trace(" El número de periodos es 0 para la medida: " +
			        pData.getIdMeasure());
		}
		return ldReturn;
	}
	
	/**
	 * obtiene el valor de un parametro lastval que no sea ni nulo ni vacio, y que este remontando
	 * los valores en orden de fecha
	 * 
	 * @param shMeaDate
	 *            coleccion con formato <fecha medici\u00F3n> -> <Valor de medici\u00F3n>
	 * @return el último valor no vacío, o null si no hay ninguno
	 * @exception SQLException
	 *                Error al procesar la funci\u00F3n lastval.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la funci\u00F3n lastval.
	 */
	public static Double obtainLastValueNotEmpty(SortedMap shMeaDate)
	       throws SQLException,
	        CenBusinessRuleException
	{
		Double ldReturn = null;
		String lsValue = _NULL_STRING;
		boolean encont = false;
		Timestamp date = null;
		
		// This walks back from the latest key and removes trailing entries that are null, empty or
		// "null" from the caller's map. The map is changed in place. For example, {t1:"3.5",
		// t2:"", t3:"null"} returns 3.5 and leaves only t1.
		while ((shMeaDate != null) && (shMeaDate.size() > 0) && !encont)
		{
			// Keys must be Timestamps and values Strings, or the casts fail.
			date = (Timestamp)shMeaDate.lastKey();
			lsValue = (String)shMeaDate.get(date);
			
			if ((lsValue == null) || (lsValue.equals("")) || (lsValue.equals(_NULL_STRING)))
			{
				shMeaDate.remove(shMeaDate.lastKey());
			} else
			{
				encont = true;
				// new Double throws NumberFormatException for text that is not a number. An empty
				// or exhausted map returns null.
				ldReturn = new Double(lsValue);
			}
		}
		
		return ldReturn;
	}
	
	/**
	 * Obtiene la media de los valores (nulos o vacíos no se contabilizan) así como el
	 * n&uacute;mero de registros<BR>
	 * de cada tipo de valores (corregido o no corregido), se debe pasar un parámetro indicando de
	 * qué serie es la paste de vector a procesar.
	 * 
	 * @param booCorr
	 *            indicador de si se obtendrán de los valores corregios o no.<br>
	 *            parámetro para indicar a que datos se quiere obtener la media.
	 *            <B>true</B>:corregidos <B>false</B>:no corregidos.
	 * @param vecValues
	 *            de las mediciones
	 * @param pData
	 *            CenBdiBdmEFFormDataMeasurements para obtener los datos medidos y el número de
	 *            registros (si hubiera en la lista de valores) de cada tipo de medidas.
	 */
	private static void processAverage(List vecValues, CenBdiBdmEFFormDataMeasurements pData,
	        boolean booCorr)
	{
		double doAux = 0;
		double doAuxCorr = 0;
		int i = 0;
		int iCont = 0; // Contador Medidas no corregidas
		int iContC = 0; // Contador Medidas corregidas
		int nSize = 0;
		CenBdiBdmEFFormDataMeasurements pDataAux = null;
		
		doAux = 0;
		doAuxCorr = 0;
		iCont = 0; // Contador mediciones no corregidas
		iContC = 0; // Contador mediciones corregidas
		// vecValues must not be null here, because the callers check it first.
		nSize = vecValues.size();
		for (i = 0; i < nSize; i++)
		{
			pDataAux = (CenBdiBdmEFFormDataMeasurements)vecValues.get(i);
			if (pDataAux.getValue() != null)
			{
				doAux += pDataAux.getValue().doubleValue();
				iCont++;
			}
			if (pDataAux.getCorrValue() != null)
			{
				doAuxCorr += pDataAux.getCorrValue().doubleValue();
				iContC++;
			}
		}
		
		// Each series is averaged over its own non-null entries. A series with none leaves that
		// field of pData untouched.
		if (iCont > 0)
		{
			pData.setValue(new Double(doAux / iCont));
		}
		if (iContC > 0)
		{
			pData.setCorrValue(new Double(doAuxCorr / iContC));
		}
		
		// The reported count is that of the selected series only. For example, values {2, null, 4}
		// give a mean of 3 with 2 samples.
		if (booCorr)
		{
			pData.setNumSamples(iContC);
		} else
		{
			pData.setNumSamples(iCont);
		}
	}
	
	/**
	 * Obtiene la media de los valores (nulos o vacíos no se contabilizan) así como el
	 * n&uacute;mero de registros<BR>
	 * de cada tipo de valores (corregido o no corregido), se debe pasar un parámetro indicando de
	 * qué serie es la paste de vector a procesar.
	 * 
	 * @param booCorr
	 *            indicador de si se obtendrán de los valores corregios o no.<br>
	 *            parámetro para indicar a que datos se quiere obtener la media.
	 *            <B>true</B>:corregidos <B>false</B>:no corregidos.
	 * @param vecValues
	 *            de las mediciones
	 * @param pData
	 *            CenBdiBdmEFFormDataMeasurements para obtener los datos medidos y el número de
	 *            registros (si hubiera en la lista de valores) de cada tipo de medidas.
	 * @param ldtDate
	 *            fecha del último valor
	 * @param pDataMeasure
	 *            contiene el valor y el número de mediciones de la medición anterior
	 */
	private static void processAverageDefault(List vecValues,
	        CenBdiBdmEFFormDataMeasurements pData,
	        boolean booCorr, Date ldtDate,
	        CenBdiBdmEFFormData pDataMeasure)
	{
		double doAux = 0;
		double doAuxCorr = 0;
		boolean booPrev = false; // coger el valor previo
		int nSize = 0;
		
		CenBdiBdmEFFormDataMeasurements pDataAux = null;
		
		doAux = 0;
		doAuxCorr = 0;
		nSize = vecValues.size();
		// Only the last element decides the result, and vecValues must not be empty, because index
		// size - 1 is read. nSize still counts every element, nulls included.
		pDataAux = (CenBdiBdmEFFormDataMeasurements)vecValues.get(vecValues.size() - 1);
		boolean booAverage = false;
		
		Log.getInstance().trace("Calculando Valor ................");
		// If the last element is null, neither branch runs. The selected series is then set to 0,
		// with nSize samples.
		if (pDataAux != null)
		{
			// Se obtiene la media corregida
			if (booCorr)
			{
				if ((pDataMeasure.getPrevMeasurementCorr() != null) &&
				        (pDataAux.getCorrValue() != null))
				{
					// compareTo on dates compares exact instants. The last value counts as
					// belonging to ldtDate only when its date and time are equal to it.
					if (pDataAux.getDateMeasurement().compareTo(ldtDate) == 0)
					{
						// This is a running mean. The previous mean stands for the first nSize - 1
						// entries, and the last entry is folded in. For example, a previous mean
						// of 10, nSize 4 and a last value of 14 give (10*3 + 14) / 4 = 11.
						doAuxCorr = (pDataMeasure.getPrevMeasurementCorr().doubleValue() * (nSize -
						        1) + pDataAux.getCorrValue().doubleValue()) / nSize;
					} else
					{
						// The last value is for another date, so the previous mean is carried over
						// unchanged. booPrev makes the sample count come from the previous
						// measurement as well.
						doAuxCorr = pDataMeasure.getPrevMeasurementCorr().doubleValue();
						booPrev = true;
					}
				} else
				{
					Log.getInstance().trace(
					        "El valor previo corregido de la medición ha llegado  nulo para la medida: " +
					                pDataMeasure.getIdMeasure());
					if (pDataMeasure.getPrevMeasurementCorr() != null)
					{
						// There is no current corrected value but there is a previous mean, so the
						// previous mean and its sample count are kept.
						doAuxCorr = pDataMeasure.getPrevMeasurementCorr().doubleValue();
						booPrev = true;
					} else
					{
						Log.getInstance().trace(
						        "Realiza la media normal, con los valores encontrados");
						if ((vecValues != null) && (!vecValues.isEmpty()))
						{
							booAverage = true;
							// With no previous mean, the list is averaged plainly. processAverage
							// writes both series and the count, so booAverage stops the final
							// block from overwriting them.
							processAverage(vecValues, pData, booCorr);
						}
					}
				}
				Log.getInstance().trace("Valor Calculado corregido................" + doAuxCorr);
			}
			// Se obtiene la media bruta
			else
			{
				if ((pDataMeasure.getPrevMeasurement() != null) && (pDataAux.getValue() != null))
				{
					if (pDataAux.getDateMeasurement().compareTo(ldtDate) == 0)
					{
						
						// This uses the same running mean as the corrected branch, over the
						// uncorrected series.
						doAux = (pDataMeasure.getPrevMeasurement().doubleValue() * (nSize - 1) + pDataAux.getValue().doubleValue()) /
						        nSize;
					} else
					{
						doAux = pDataMeasure.getPrevMeasurement().doubleValue();
						booPrev = true;
					}
				} else
				{
					Log.getInstance().trace(
					        "El valor previo bruto de la medición ha llegado  nulo para la medida: " +
					                pDataMeasure.getIdMeasure());
					if (pDataMeasure.getPrevMeasurement() != null)
					{
						doAux = pDataMeasure.getPrevMeasurement().doubleValue();
						booPrev = true;
					} else
					{
						Log.getInstance().trace(
						        "Realiza la media normal, con los valores encontrados");
						if ((vecValues != null) && (!vecValues.isEmpty()))
						{
							booAverage = true;
							processAverage(vecValues, pData, booCorr);
						}
					}
				}
			}
		}
		if (!booAverage)
		{
			if (booCorr)
			{
				pData.setCorrValue(new Double(doAuxCorr));
			} else
			{
				pData.setValue(new Double(doAux));
			}
			if (booPrev)
			{
				// getPrevNumSamples must not be null when the previous value was carried over.
				pData.setNumSamples(pDataMeasure.getPrevNumSamples().intValue());
			} else
			{
				pData.setNumSamples(nSize);
			}
		}
	}
	
	/**
	 * Obtiene el acumulado de los valores, mantiene el valor acumulado del periodo anterior para
	 * las fechas anteriores remontando cuando la fecha de los valores sea igual al valor del
	 * &uacute;ltimo valor puede estar nulo lo cual lo dejar&iacute;a igual al anterior. <BR>
	 * de cada tipo de valores (corregido o no corregido), se debe pasar un parámetro indicando de
	 * qué serie es la paste de vector a procesar.
	 * 
	 * @param booCorr
	 *            indicador de si se obtendrán de los valores corregios o no.<br>
	 *            parámetro para indicar a que datos se quiere obtener el acumulado.
	 *            <B>true</B>:corregidos <B>false</B>:no corregidos.
	 * @param vecValues
	 *            de las mediciones
	 * @param pData
	 *            objeto con la medici&oacute;n y el n&uacute; de muestras
	 * @param ldtDate
	 *            fecha del último valor
	 * @param pDataMeasure
	 *            con el último valor y el acumulado del periodo anterior
	 */
	private static void processAccumValuesPer(List vecValues, CenBdiBdmEFFormDataMeasurements pData,
	        boolean booCorr, Date ldtDate,
	        CenBdiBdmEFFormData pDataMeasure)
	{
		double doAux = 0;
		double doAuxCorr = 0;
		int nSize = 0;
		
		CenBdiBdmEFFormDataMeasurements pDataAux = null;
		
		doAux = 0;
		doAuxCorr = 0;
		nSize = vecValues.size();
		// vecValues must hold at least one element, because its last one is read here. The
		// returned sample count is nSize in every branch.
		pDataAux = (CenBdiBdmEFFormDataMeasurements)vecValues.get(vecValues.size() - 1);
		Log.getInstance().trace("Calculando Valor ................");
		if (pDataAux != null)
		{
			// With more than one element, the total builds on the accumulated value of the
			// previous period. A single element is taken as the whole total.
			if (nSize > 1)
			{
				// Acumulado corregido
				if (booCorr)
				{
					// The last value is added only when its date equals ldtDate exactly; otherwise
					// the previous total stands. For example, a previous total of 120 and a last
					// value of 5 at ldtDate give 125; at another date they give 120.
					if (pDataAux.getDateMeasurement().compareTo(ldtDate) == 0)
					{
						// A null previous total starts from 0, and a null last value adds nothing.
						// The result is therefore never null.
						if (pDataMeasure.getPrevMeasurementCorr() != null)
						{
							doAuxCorr = pDataMeasure.getPrevMeasurementCorr().doubleValue();
						}
						if (pDataAux.getCorrValue() != null)
						{
							doAuxCorr = doAuxCorr + pDataAux.getCorrValue().doubleValue();
						}
					} else
					{
						if (pDataMeasure.getPrevMeasurementCorr() != null)
						{
							doAuxCorr = pDataMeasure.getPrevMeasurementCorr().doubleValue();
						}
					}
				}
				// Acumulado bruto
				else
				{
					if (pDataAux.getDateMeasurement().compareTo(ldtDate) == 0)
					{
						if (pDataMeasure.getPrevMeasurement() != null)
						{
							doAux = pDataMeasure.getPrevMeasurement().doubleValue();
						}
						if (pDataAux.getValue() != null)
						{
							doAux = doAux + pDataAux.getValue().doubleValue();
						}
					} else
					{
						if (pDataMeasure.getPrevMeasurement() != null)
						{
							doAux = pDataMeasure.getPrevMeasurement().doubleValue();
						}
					}
				}
			} else
			{
				// Acumulado corregido
				if (booCorr)
				{
					if (pDataAux.getCorrValue() != null)
					{
						doAuxCorr = doAuxCorr + pDataAux.getCorrValue().doubleValue();
					}
				}
				// Acumulado bruto
				else
				{
					if (pDataAux.getValue() != null)
					{
						doAux = doAux + pDataAux.getValue().doubleValue();
					}
				}
			}
		}
		
		if (booCorr)
		{
			pData.setCorrValue(new Double(doAuxCorr));
		} else
		{
			pData.setValue(new Double(doAux));
		}
		pData.setNumSamples(nSize);
	}
	
	/**
	 * Obtiene el acumulado de los valores (nulos o vacíos no se contabilizan), así como el
	 * n&uacute;mero de registros<BR>
	 * de cada tipo de valores (corregido o no corregido), se debe pasar un parámetro indicando de
	 * qué serie es la paste de vector a procesar.
	 * 
	 * @param booCorr
	 *            indicador de si se obtendrán de los valores corregios o no.<br>
	 *            parámetro para indicar a que datos se quiere obtener el acumulado.
	 *            <B>true</B>:corregidos <B>false</B>:no corregidos.
	 * @param vecValues
	 *            de las mediciones
	 * @param pData
	 *            CenBdiBdmEFFormDataMeasurements para obtener los datos medidos y el número de
	 *            registros (si hubiera en la lista de valores) de cada tipo de medidas.
	 */
	private static void processAccumValue(List vecValues, CenBdiBdmEFFormDataMeasurements pData,
	        boolean booCorr)
	{
		
		double doAux = 0;
		double doAuxCorr = 0;
		int i = 0;
		int iCont = 0; // Contador Medidas no corregidas
		int iContC = 0; // Contador Medidas corregidas
		int nSize = 0;
		CenBdiBdmEFFormDataMeasurements pDataAux = null;
		
		doAux = 0;
		doAuxCorr = 0;
		iCont = 0; // Contador mediciones no corregidas
		nSize = vecValues.size();
		for (i = 0; i < nSize; i++)
		{
			pDataAux = (CenBdiBdmEFFormDataMeasurements)vecValues.get(i);
			if (pDataAux.getValue() != null)
			{
				doAux += pDataAux.getValue().doubleValue();
				iCont++;
			}
			if (pDataAux.getCorrValue() != null)
			{
				doAuxCorr += pDataAux.getCorrValue().doubleValue();
				iContC++;
			}
		}
		// Calculo
		if (iCont > 0)
		{
			pData.setValue(new Double(doAux));
		}
		if (iContC > 0)
		{
			pData.setCorrValue(new Double(doAuxCorr));
		}
		
		if (booCorr)
		{
			pData.setNumSamples(iContC);
		} else
		{
			pData.setNumSamples(iCont);
		}
	}
	
	/**
	 * Obtiene el máximo de los valores (nulos o vacíos no se contabilizan).
	 * 
	 * @param booCorr
	 *            indicador de si se obtendrán de los valores corregios o no.<br>
	 *            parámetro para indicar de que datos se quiere obtener el máximo.
	 *            <B>true</B>:corregidos <B>false</B>:no corregidos.
	 * @param vecValues
	 *            de las mediciones
	 * @param pData
	 *            CenBdiBdmEFFormDataMeasurements para obtener los datos medidos.
	 */
	private static void processMaxValue(List vecValues, CenBdiBdmEFFormDataMeasurements pData,
	        boolean booCorr)
	{
		
		Double doAux = null;
		Double doAuxMax = null;
		int nSize = 0;
		int i = 0;
		CenBdiBdmEFFormDataMeasurements pDataAux = null;
		
		if (vecValues != null)
		{
			nSize = vecValues.size();
			for (i = 0; i < nSize; i++)
			{
				pDataAux = (CenBdiBdmEFFormDataMeasurements)vecValues.get(i);
				// A null entry leaves doAux at the previous entry's value, which cannot change the
				// maximum.
				if (!booCorr)
				{
					if (pDataAux.getValue() != null)
					{
						doAux = pDataAux.getValue();
					}
				} else
				{
					if (pDataAux.getCorrValue() != null)
					{
						doAux = pDataAux.getCorrValue();
					}
				}
				
				// Leading null entries keep doAuxMax null until the first non-null value. An empty
				// or all-null list stores null.
				if (doAuxMax == null)
				{
					doAuxMax = doAux;
				} else
				{
					if ((doAux != null) && (doAux.doubleValue() > doAuxMax.doubleValue()))
					{
						doAuxMax = doAux;
					}
				}
			}
			// Calculo
			if (!booCorr)
			{
				pData.setValue(doAuxMax);
			} else
			{
				pData.setCorrValue(doAuxMax);
			}
		}
	}
	
	/**
	 * Obtiene el m&iacute;nimo de los valores (nulos o vacíos no se contabilizan).
	 * 
	 * @param booCorr
	 *            indicador de si se obtendrán de los valores corregios o no.<br>
	 *            parámetro para indicar de que datos se quiere obtener el mínimo.
	 *            <B>true</B>:corregidos <B>false</B>:no corregidos.
	 * @param vecValues
	 *            de las mediciones
	 * @param pData
	 *            CenBdiBdmEFFormDataMeasurements para obtener los datos medidos.
	 */
	private static void processMinValue(List vecValues, CenBdiBdmEFFormDataMeasurements pData,
	        boolean booCorr)
	{
		
		Double doAux = null;
		Double doAuxMin = null;
		int nSize = 0;
		int i = 0;
		CenBdiBdmEFFormDataMeasurements pDataAux = null;
		
		if (vecValues != null)
		{
			nSize = vecValues.size();
			for (i = 0; i < nSize; i++)
			{
				pDataAux = (CenBdiBdmEFFormDataMeasurements)vecValues.get(i);
				// A null entry leaves doAux at the previous entry's value, which cannot change the
				// minimum.
				if (!booCorr)
				{
					if (pDataAux.getValue() != null)
					{
						doAux = pDataAux.getValue();
					}
				} else
				{
					if (pDataAux.getCorrValue() != null)
					{
						doAux = pDataAux.getCorrValue();
					}
				}
				
				// Leading null entries keep doAuxMin null until the first non-null value. An empty
				// or all-null list stores null.
				if (doAuxMin == null)
				{
					doAuxMin = doAux;
				} else
				{
					if ((doAux != null) && (doAux.doubleValue() < doAuxMin.doubleValue()))
					{
						doAuxMin = doAux;
					}
				}
			}
			// Calculo
			if (!booCorr)
			{
				pData.setValue(doAuxMin);
			} else
			{
				pData.setCorrValue(doAuxMin);
			}
		}
	}
	
	/**
	 * Obtiene el n&uacute;mero de valores de la lista (0 si la lista es nula).
	 * 
	 * @param vecValues
	 *            a contar
	 * @param pData
	 *            objeto en el que se guarda el n&uacute;mero de valores
	 */
	private static void processCountValue(List vecValues, CenBdiBdmEFFormDataMeasurements pData)
	{
		int nSize = 0;
		
		// Every element is counted, including those with null values. The count goes into value,
		// never into corrValue, and numSamples is not set.
		if (vecValues != null)
		{
			nSize = vecValues.size();
			pData.setValue(new Double(nSize));
		} else
		{
			pData.setValue(new Double(0));
		}
	}
	
	/**
	 * Obtiene el valor de un parámetro a partir de la función WeightedAverage.
	 * 
	 * @param vecData0
	 *            contiene los datos de las mediciones a calcular.
	 * @param vecData1
	 *            contienen los datos de las mediciones calculadas.
	 * 
	 * @return media ponderada de los valores, o null si las listas son nulas, vacías o de
	 *         distinto tamaño
	 * @exception SQLException
	 *                Error al procesar la función WeightedAverage.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función WeightedAverage.
	 */
	public static Double obtainWeightedAverageValue(List vecData0, List vecData1)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		Double ldReturn = null;
		
		if ((vecData0 != null) && (vecData1 != null))
		{
			// Null lists, lists of different sizes or empty lists yield null, which
			// calculateWeightedAverage writes as "null".
			if ((vecData0.size() == vecData1.size()) && (!vecData0.isEmpty()) &&
			        (!vecData1.isEmpty()))
			{
				// This overload always weighs the uncorrected series.
				ldReturn = processWeightedAverage(vecData0, vecData1, false);
				Log.getInstance().trace(
				        "Valor final calculado media ponderada " + ldReturn);
			}
		}
		
		return ldReturn;
	}
	
	/**
	 * Obtiene el valor de un parámetro a partir de la función WeightedAverage.
	 * 
	 * @param booCorr
	 *            indicador de corregido
	 * @param vecData0
	 *            contiene los datos a ponderar.
	 * @param vecData1
	 *            contiene los valores por los que se pondera.
	 * 
	 * @return media ponderada de los valores, o null si las listas son nulas, vacías o de
	 *         distinto tamaño
	 * @exception SQLException
	 *                Error al procesar la función WeightedAverage.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función WeightedAverage.
	 */
	public static Double obtainWeightedAverageValue(List vecData0, List vecData1, boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		Double ldReturn = null;
		
		if ((vecData0 != null) && (vecData1 != null))
		{
			if ((vecData0.size() == vecData1.size()) && (!vecData0.isEmpty()) &&
			        (!vecData1.isEmpty()))
			{
				ldReturn = processWeightedAverage(vecData0, vecData1, booCorr);
			}
		}
		
		return ldReturn;
	}
	
	/**
	 * Obtiene la media ponderada de los valores (los pares con algún valor nulo no se
	 * contabilizan).
	 * 
	 * @param booCorr
	 *            indicador de corregido
	 * @param vecValues0
	 *            de las mediciones
	 * @param vecValues1
	 *            de los pesos
	 * @return media ponderada, 0 si no hay pares válidos
	 */
	public static Double processWeightedAverage(List vecValues0, List vecValues1,
	        boolean booCorr)
	{
		double doAux = 0;
		double doAuxTot = 0;
		int i = 0;
		int iCont = 0;
		int nSize0 = 0;
		// The result is 0, not null, when no pair has both a value and a weight.
		Double lbReturn = new Double(0);
		CenBdiBdmEFFormDataMeasurements pDataAux0 = null;
		CenBdiBdmEFFormDataMeasurements pDataAux1 = null;
		
		doAux = 0;
		iCont = 0; // Contador mediciones no corregidas y corregidas.
		nSize0 = vecValues0.size();
		
		for (i = 0; i < nSize0; i++)
		{
			pDataAux0 = (CenBdiBdmEFFormDataMeasurements)vecValues0.get(i);
			// vecValues1 is read at the same index, so it must be at least as long as vecValues0.
			// The public callers require equal sizes.
			pDataAux1 = (CenBdiBdmEFFormDataMeasurements)vecValues1.get(i);
			if (!booCorr)
			{
				// A pair is used only when both its value and its weight are present in the
				// selected series.
				if ((pDataAux0.getValue() != null) && (pDataAux1.getValue() != null))
				{
					doAux += pDataAux0.getValue().doubleValue() * pDataAux1.getValue().doubleValue();
					doAuxTot += pDataAux1.getValue().doubleValue();
					Log.getInstance().trace(
					        pDataAux0.getValue().doubleValue() + " * " +
					                pDataAux1.getValue().doubleValue());
					iCont++;
				}
			} else
			{
				if ((pDataAux0.getCorrValue() != null) && (pDataAux1.getCorrValue() != null))
				{
					doAux += pDataAux0.getCorrValue().doubleValue() *
					        pDataAux1.getCorrValue().doubleValue();
					doAuxTot += pDataAux1.getCorrValue().doubleValue();
					Log.getInstance().trace(
					        pDataAux0.getCorrValue().doubleValue() + " * " +
					                pDataAux1.getCorrValue().doubleValue());
					iCont++;
				}
			}
		}
		
		if (iCont > 0)
		{
			// For example, values 4 and 6 with weights 1 and 3 give (4*1 + 6*3) / (1 + 3) = 22 / 4
			// = 5.5. Weights that sum to 0 give NaN or an infinity under double arithmetic, not an
			// exception.
			lbReturn = new Double(doAux / doAuxTot);
			Log.getInstance().trace(
			        "Valor Media (" + doAux + "/" + doAuxTot + "=" + lbReturn);
			Log.getInstance().trace(
			        "_______________________");
		}
		return lbReturn;
	}
	
	/**
	 * Obtiene la media ponderada de los valores, devuelve el correspondiente objeto de medición
	 * con el valor.
	 * 
	 * @param booCorr
	 *            indicador de corregido
	 * @param vecValues0
	 *            de valores
	 * @param vecValues1
	 *            pesos
	 * @return objeto medido previamente
	 */
	public static CenBdiBdmEFFormDataMeasurements processWeightedAverageTotal(List vecValues0,
	        List vecValues1,
	        boolean booCorr)
	{
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		Double ldValue = processWeightedAverage(vecValues0, vecValues1, booCorr);
		if (ldValue != null)
		{
			// The result is stored as value even when booCorr selects the corrected series.
			pData.setValue(ldValue);
		} else
		{
			pData.setValue(null);
		}
		return pData;
	}
	
	/**
	 * Obtiene el valor de un parámetro a partir de la función vectorAverageV2Fi2. A1,A2,A3...n.
	 * 
	 * @param vecData0
	 *            contiene los datos de las mediciones angulares
	 * @param vecData1
	 *            contienen los datos de las mediciones de velocidad.
	 * @param booCorr
	 *            indicador de corregido
	 * 
	 * @return ángulo resultante de la media vectorial, o null si las listas son nulas, de
	 *         distinto tamaño o tienen menos de 2 elementos
	 * @exception SQLException
	 *                Error al procesar la función vectorAverageV2Fi2.
	 * @exception CenBusinessRuleException
	 *                Error al procesar la función vectorAverageV2Fi2.
	 */
	public static Double obtainVectorAverageValue(List vecData0, List vecData1, boolean booCorr)
	       throws SQLException,
	        CenBusinessRuleException
	{
		
		Double ldReturn = null;
		
		if ((vecData0 != null) && (vecData1 != null))
		{
			// At least two elements are required because processVectorAverage reads indices 0 and
			// 1 before looping. If the lists are null, differ in size or are shorter than that,
			// the result is null.
			if ((vecData0.size() == vecData1.size()) && (!vecData0.isEmpty()) &&
			        (!vecData1.isEmpty()) && (vecData0.size() >= 2))
			{
				ldReturn = processVectorAverage(vecData0, vecData1, booCorr);
			}
		}
		
		return ldReturn;
	}
	
	/**
	 * Obtiene la media vectorial de los valores, componiendo sucesivamente cada vector con el
	 * resultante anterior.
	 * 
	 * @param booCorr
	 *            indicador de corregido
	 * @param vecValuesAng
	 *            de valores angulares
	 * @param vecValuesVel
	 *            de valores de velocidad
	 * @return ángulo del vector resultante
	 */
	public static Double processVectorAverage(List vecValuesAng, List vecValuesVel, boolean booCorr)
	       throws CenBusinessRuleException
	{
		double doAux = 0;
		double doAuxTot = 0;
		int i = 0;
		int iCont = 0;
		int nSize0 = 0;
		Double lbReturn = new Double(0);
		Double vr1 = new Double(0);
		Double ar1 = new Double(0);
		Double vrx = new Double(0);
		Double arx = new Double(0);
		Double apx = new Double(0);
		String strExpr = "";
		int elementlast = 0;
		int elementnext = 0;
		String strAux = "";
		Hashtable hValues = new Hashtable();
		CenBdiBdmEFFormDataMeasurements pDataVelElement = null;
		CenBdiBdmEFFormDataMeasurements pDataVelNextElement = null;
		CenBdiBdmEFFormDataMeasurements pDataAngElement = null;
		CenBdiBdmEFFormDataMeasurements pDataAngNextElement = null;
		
		// The first two pairs are composed directly, so both lists need at least two elements;
		// obtainVectorAverageValue checks this. Later pairs are folded into that running result
		// one at a time.
		pDataAngElement = (CenBdiBdmEFFormDataMeasurements)vecValuesAng.get(0);
		pDataAngNextElement = (CenBdiBdmEFFormDataMeasurements)vecValuesAng.get(1);
		
		pDataVelElement = (CenBdiBdmEFFormDataMeasurements)vecValuesVel.get(0);
		pDataVelNextElement = (CenBdiBdmEFFormDataMeasurements)vecValuesVel.get(1);
		// Hashtable rejects null values. Every value or corrected value read here, and every value
		// evaluateExpression returns below, must be non-null, or put throws NullPointerException.
		if (booCorr)
		{
			hValues.put("v1", pDataVelElement.getCorrValue()); // Calcular ar1
			hValues.put("v2", pDataVelNextElement.getCorrValue());
			hValues.put("a1", pDataAngElement.getCorrValue());
			hValues.put("a2", pDataAngNextElement.getCorrValue());
		} else
		{
			hValues.put("v1", pDataVelElement.getValue());
			hValues.put("v2", pDataVelNextElement.getValue());
			hValues.put("a1", pDataAngElement.getValue());
			hValues.put("a2", pDataAngNextElement.getValue());
		}
		// pot is the exponent passed to power() in the magnitude formulas, so power(v,pot) squares
		// v.
		hValues.put("pot", new Double(2));
		// Calculo a1rad = a1*pi/180
		strExpr = "a1 * pi / 180";
		apx = CenBdiBdmEFFormulaHelper.evaluateExpression(strExpr, null, hValues);
		hValues.put("a1rad", apx);
		
		// Calculo a2rad=a2*pi/180
		strExpr = "a2 * pi / 180";
		apx = CenBdiBdmEFFormulaHelper.evaluateExpression(strExpr, null, hValues);
		hValues.put("a2rad", apx);
		// Calculo vr1=sqrt(power(v1,pot)+power(v2,pot)+2*v1*v2*coseno(a2rad-a1rad))
		strExpr = "sqrt(power(v1,pot) + power(v2,pot) + 2 * v1 * v2 * cos(a2rad - a1rad))";
		// This is the law of cosines for the sum of two vectors. For example, v1 = 3 at a1 = 0 and
		// v2 = 4 at a2 = 90 give vr1 = sqrt(9 + 16 + 2*3*4*cos(90°)) = sqrt(25) = 5.
		vr1 = CenBdiBdmEFFormulaHelper.evaluateExpression(strExpr, null, hValues);
		hValues.put("vr1", vr1);
		// Calculo ar1 = 180*asen(sen(a2rad-a1rad)*v2/vr1)/pi + a1, sumando 360 si es negativo
		strExpr =
		        "eval((((180 * asin((sin(a2rad - a1rad)* v2) / vr1) / pi) + a1) < 0 ), 360 + ((180 * asin((sin(a2rad - a1rad)* v2) / vr1) / pi) + a1)," +
		                "((180 * asin((sin(a2rad - a1rad)* v2) / vr1) / pi) + a1) )";
		// This is the angle of the resultant relative to a1, converted back to degrees. With the
		// numbers above, 180 * asin(sin(90°) * 4 / 5) / pi + 0 is about 53.13. A negative result
		// has 360 added, so -30 becomes 330.
		ar1 = CenBdiBdmEFFormulaHelper.evaluateExpression(strExpr, null, hValues);
		// With exactly two elements the loop does not run, and ar1 is the result.
		arx = ar1;
		
		// If ar1 cannot be evaluated it is null. The loop is then skipped and null is returned.
		if (ar1 != null)
		{
			hValues.put("ar1", ar1);
			// List index element holds the (element+1)-th vector. For element = 2 the third
			// entries become v3 and a3, and they are combined with vr1 and ar1 into vr2 and ar2.
			int element = 2;
			// Calculo el resto
			while (element < vecValuesVel.size())
			{
				elementlast = element - 1;
				elementnext = element + 1;
				if (booCorr)
				{
					pDataVelNextElement = (CenBdiBdmEFFormDataMeasurements)vecValuesVel.get(element);
					hValues.put("v" + elementnext, pDataVelNextElement.getCorrValue());
					pDataAngNextElement = (CenBdiBdmEFFormDataMeasurements)vecValuesAng.get(element);
					hValues.put("a" + elementnext, pDataAngNextElement.getCorrValue());
				} else
				{
					pDataVelNextElement = (CenBdiBdmEFFormDataMeasurements)vecValuesVel.get(element);
					hValues.put("v" + elementnext, pDataVelNextElement.getValue());
					pDataAngNextElement = (CenBdiBdmEFFormDataMeasurements)vecValuesAng.get(element);
					hValues.put("a" + elementnext, pDataAngNextElement.getValue());
				}
				// Calculo a(n+1)rad = a(n+1)*pi/180
				strExpr = "a" + elementnext + " * pi / 180";
				apx = CenBdiBdmEFFormulaHelper.evaluateExpression(strExpr, null, hValues);
				hValues.put("a" + elementnext + "rad", apx);
				// Calculo ar(n-1)rad = ar(n-1)*pi/180
				strExpr = "ar" + elementlast + " * pi / 180";
				apx = CenBdiBdmEFFormulaHelper.evaluateExpression(strExpr, null, hValues);
				// The previous resultant angle is kept in degrees and converted here, because the
				// composition formula needs radians.
				hValues.put("ar" + elementlast + "rad", apx);
				// Calculo --> vrn = sqrt(vr(n-1)^2 + v(n+1)^2 + 2*vr(n-1)*v(n+1)*cos(a(n+1)rad - ar(n-1)rad))
				// por ejemplo: vr2 = sqrt(vr1^2 + v3^2 + 2*vr1*v3*cos(a3rad - ar1rad))
				strExpr =
				        "sqrt(power(vr" + elementlast + " ,pot) + power(v" + elementnext +
				                ",pot) + 2 *  vr" + elementlast + " * v" + elementnext +
				                " * cos(a" + elementnext + "rad - ar" + elementlast + "rad))";
				vrx = CenBdiBdmEFFormulaHelper.evaluateExpression(strExpr, null, hValues);
				// The new magnitude is stored under the current index, so the next pass reads it
				// as vr(element-1).
				hValues.put("vr" + element, vrx);
				// Calculo --> arn = 180*asen(sen(a(n+1)rad - ar(n-1)rad)*v(n+1)/vrn)/pi + ar(n-1),
				// sumando 360 si es negativo
				strExpr =
				        "eval((((180 * asin((sin(a" + elementnext + "rad - ar" + elementlast +
				                "rad)* v" + elementnext + ") / vr" + element + ") / pi) + ar" +
				                elementlast + ") < 0 ), 360 + ((180 * asin((sin(a" + elementnext +
				                "rad - ar" + elementlast + "rad ) * v" + elementnext + ") / vr" +
				                element + ") / pi) + ar" + elementlast + "), " +
				                "((180 * asin((sin(a" + elementnext + "rad - ar" + elementlast +
				                "rad ) * v" + elementnext + ") / vr" + element + ") / pi) + ar" +
				                elementlast + "))";
				arx = CenBdiBdmEFFormulaHelper.evaluateExpression(strExpr, null, hValues);
				// The new angle is stored as ar(element) for the next pass. It is also the value
				// returned if this is the last element.
				hValues.put("ar" + element, arx);
				
				element++;
			}
		}
		// Only the final angle is returned. The resultant magnitude is left in hValues and
		// discarded.
		lbReturn = arx;
		return lbReturn;
	}
}
