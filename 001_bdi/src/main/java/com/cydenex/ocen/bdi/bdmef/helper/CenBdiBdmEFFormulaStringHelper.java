/*
 * Evaluates a stored formula for one text value and one date. evaluateFormula reads the formula's
 * expression by id and strips its white space. readMeasureConstantValues fills a name-to-value map
 * with date parts, the text value under several names, and punctuation constants.
 * evaluateExpression loads that map into a fresh JEP parser and evaluates the expression. A "null"
 * value travels through the parser as positive infinity. An infinite, NaN or null-code result
 * comes back as null.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.evaluator.JEP;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CenBdiBdmEFFormulaStringHelper {

	private static final int _INITIAL_SIZE = 100;
	private static final String _NULL_STRING = "null";
	private static final String _OPEN_BRACE = "(";
	private static final String _CLOSE_BRACE = ")";
	private static final String _DOUBLE_QUOTE = "\"";
	private static final String _SINBLE_QUOTE = "'";
	private static final String _SPACE = " ";
	private static final char _GUION_BAJO = '_';
	private static final String _GUION = "_";
	private static final String _VACIO = ""; 
	private static final char _BAR_RIGHT = '/';
	private static final char _SUMA = '+';
	private static final char _RESTA = '-';
	private static final char _MULTIPLY = '*';

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Delegates with isDataParam false, so '+' and '-' in the text value are also turned into
	 * underscores.
	 */
	public static String evaluateFormula (long loIdFormula, String strExpression, Timestamp ltsDate, 
										  Connection conn ) throws SQLException, CenBusinessRuleException{
		return evaluateFormula(loIdFormula, strExpression, ltsDate, conn, false);
	}
	
	
	/**
	 * Returns null when the formula record or its expression is absent, when the expression is
	 * literally null or (null), or when evaluation yields null. ltsDate must be non-null, because
	 * its getTime() is called below.
	 */
	public static String evaluateFormula (long loIdFormula, String strExpression, Timestamp ltsDate, 
										  Connection conn, boolean isDataParam ) throws SQLException, CenBusinessRuleException{
		String strValue = null;
		Object objReturn = null;
		String strExpr = null;
		// Filled by readMeasureConstantValues and then read by evaluateExpression; neither keeps
		// it after the call.
		HashMap hashAllValues = new HashMap (100);
		
		strExpr = readFormExpresion (loIdFormula, conn);
		if (strExpr == null){
			strValue = null;				
		} else {
			Log.getInstance().trace("-- [LAB] Formul expression before replaces: " + strExpr);
			
	
			// Values are read before the null-expression check, so the map is built even when
			// evaluation is then skipped.
			readMeasureConstantValues (strExpr, strExpression, new java.sql.Date(ltsDate.getTime()), hashAllValues, isDataParam);
	
			if (strExpr.equals(_NULL_STRING) || strExpr.equals(_OPEN_BRACE + _NULL_STRING + _CLOSE_BRACE)) {
				objReturn = null;
			}else {
				Log.getInstance().trace("values: " + hashAllValues);
				objReturn = evaluateExpression (strExpr, hashAllValues);
			}
	
			if(objReturn == null)
			{
				Log.getInstance().trace("-- [LAB] Final value is null");  
				strValue = null;
			}
			else
			{
				// evaluateExpression returns only a String, a Double or null, so one branch always
				// applies; for example, a Double of 5.0 becomes "5.0".
				if ( objReturn instanceof String )
					strValue = (String) objReturn;
				else if ( objReturn instanceof Double )
					strValue = String.valueOf( (Double) objReturn);
					
				if (strValue != null)
					Log.getInstance().trace("-- [LAB] Final value is: " + strValue);
			}
		}

		return strValue;
	}

	
	public static void readMeasureConstantValues(String strExpr, String sValue, Date adtDate, HashMap hashAllValues) throws CenBusinessRuleException{				
		readMeasureConstantValues(strExpr, sValue,  adtDate, hashAllValues, false);
	}
	
	/**
	 * Each date constant is added only when its name occurs as a case-sensitive substring of
	 * strExpr. A constant whose name sits inside a longer name also matches. Each date part is
	 * stored as a whole-number string, so 7.0 becomes "7". A null date, or a null part, stores the
	 * string "null" instead. The text and punctuation entries after the date parts are added
	 * unconditionally.
	 */
	public static void readMeasureConstantValues(String strExpr, String sValue, Date adtDate, HashMap hashAllValues, boolean isDataParam) throws CenBusinessRuleException{
		String strCompareTo = null;
		int index = 0;
		Double doValue = null;
		String strNull = _NULL_STRING;
		// sValue must be non-null, since replace is called on this copy below.
		String sValueAux = sValue;
		
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteYear();
		index = strExpr.indexOf(strCompareTo);
		if (index >= 0){
			if (adtDate == null)
				hashAllValues.put(strCompareTo, strNull);
			else{ 
				doValue = CenBdiBdmEFReplaceForHelper.readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteYear());
				if (doValue != null)
					hashAllValues.put(strCompareTo, String.valueOf(doValue.longValue()));
				else
					hashAllValues.put(strCompareTo, strNull);
			}
		}
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteMonth();
		index = strExpr.indexOf(strCompareTo);
		if (index >= 0){
			if (adtDate == null)
				hashAllValues.put(strCompareTo, strNull);
			else{ 
				doValue = CenBdiBdmEFReplaceForHelper.readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteMonth());
				if (doValue != null)
					hashAllValues.put(strCompareTo, String.valueOf(doValue.longValue()));
				else
					hashAllValues.put(strCompareTo, strNull);
			}
		}
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteDay();
		index = strExpr.indexOf(strCompareTo);
		if (index >= 0){
			if (adtDate == null)
				hashAllValues.put(strCompareTo, strNull);
			else{ 
				doValue = CenBdiBdmEFReplaceForHelper.readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteDay());
				if (doValue != null)
					hashAllValues.put(strCompareTo, String.valueOf(doValue.longValue()));
				else
					hashAllValues.put(strCompareTo, strNull);
			}
		}
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteHour();
		index = strExpr.indexOf(strCompareTo);
		if (index >= 0){
			if (adtDate == null)
				hashAllValues.put(strCompareTo, strNull);
			else{ 
				doValue = CenBdiBdmEFReplaceForHelper.readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteHour());
				if (doValue != null)
					hashAllValues.put(strCompareTo, String.valueOf(doValue.longValue()));
				else
					hashAllValues.put(strCompareTo, strNull);
			}
		}
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteMinute();
		index = strExpr.indexOf(strCompareTo);
		if (index >= 0){
			if (adtDate == null)
				hashAllValues.put(strCompareTo, strNull);
			else{ 
				doValue = CenBdiBdmEFReplaceForHelper.readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteMinute());
				if (doValue != null)
					hashAllValues.put(strCompareTo, String.valueOf(doValue.longValue()));
				else
					hashAllValues.put(strCompareTo, strNull);
			}
		}
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteSecond();
		index = strExpr.indexOf(strCompareTo);
		if (index >= 0){
			if (adtDate == null)
				hashAllValues.put(strCompareTo, strNull);
			else{ 
				doValue = CenBdiBdmEFReplaceForHelper.readDateValue(adtDate, CenBdiBdmEFShared.getEvaluatorCteSecond());
				if (doValue != null)
					hashAllValues.put(strCompareTo, String.valueOf(doValue.longValue()));
				else
					hashAllValues.put(strCompareTo, strNull);
			}
		}
		


		// The text constant is keyed only by its lower-case name, while the value constant further
		// down gets both spellings.
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteText().toLowerCase();
		// '/' and '*' always become '_'. For example, "a/b+c" becomes "a_b_c" normally, but
		// "a_b+c" when isDataParam is true.
		sValueAux = sValueAux.replace(_BAR_RIGHT, _GUION_BAJO);
		sValueAux = sValueAux.replace(_MULTIPLY, _GUION_BAJO);
		
		if( !isDataParam ) {
			sValueAux = sValueAux.replace(_SUMA, _GUION_BAJO);
			sValueAux = sValueAux.replace(_RESTA, _GUION_BAJO);
		}
		
        // Text and value names share the same cleaned string, so either can be used in a formula.
        hashAllValues.put(strCompareTo, sValueAux);
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteValue();
		hashAllValues.put(strCompareTo, sValueAux);
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteValue().toLowerCase();
		hashAllValues.put(strCompareTo, sValueAux);
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteDoubleQuote().toLowerCase();
		hashAllValues.put(strCompareTo, _DOUBLE_QUOTE);
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteSingleQuote().toLowerCase();
		hashAllValues.put(strCompareTo, _SINBLE_QUOTE);
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorCteSpace().toLowerCase();
		hashAllValues.put(strCompareTo, _SPACE);
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorGuion().toLowerCase();
		hashAllValues.put(strCompareTo, _GUION);
		
		strCompareTo = CenBdiBdmEFShared.getEvaluatorVacio().toLowerCase();
		hashAllValues.put(strCompareTo, _VACIO);

	}
	
		
	/**
	 * Returns null when no record exists for the id or its expression column is null. Otherwise it
	 * returns the expression after the helper erases its white space.
	 */
	public static String readFormExpresion (long loIdFormula, Connection conn) throws SQLException, CenBusinessRuleException {
		String strExpr = null;
		CenbdtFor pFormula = null;
		
		pFormula = CenbdtFor.read (conn,loIdFormula);
		if (pFormula != null && !pFormula.isNullDesIdiSql()){
			strExpr = pFormula.getDesIdiSql(); 
			strExpr = CenBdiBdmEFReplaceForHelper.eraseWhiteSpaces(strExpr);
		}
		
		return strExpr;		
	}		
	
	/**
	 * A new parser is built on every call, so no variables leak between evaluations. Undeclared
	 * names are allowed, so a name missing from the map does not stop parsing.
	 */
	public static Object evaluateExpression (String strExpr, Map hashAllValues) throws CenBusinessRuleException {
		JEP parser = new JEP(); 	    
		int nSize = 0;
		Double ldValue = null;
		Object objParser = null;
		Object objReturn = null;
		String key = null;
		Object value = null;
		boolean nullMeasureControl = true;
		List vecValues = new Vector (_INITIAL_SIZE);

		parser.addStandardFunctions(); 
		parser.addStandardConstants(); 
		parser.setAllowUndeclared(true);
		
	    // With an empty map, only the "null" variable and the function sets are registered.
	    nSize = hashAllValues.size();
	    if( nSize>0 ){
	    	
	    	Iterator i = hashAllValues.keySet().iterator();
			// nullMeasureControl is not changed inside this method, so every entry of the map is
			// visited.
			while( i.hasNext() && nullMeasureControl ){
				key = (String)i.next();
				value = hashAllValues.get(key);
				// vecValues acts as a one-slot buffer: nullControl overwrites slot 0 with the
				// converted value of the current entry.
				nullControl(value, vecValues);
				
				// After nullControl runs, the buffer is never empty, so the registered value is
				// always the converted one, e.g. "null" becomes +Infinity.
				if( !vecValues.isEmpty()) 
					value = vecValues.get(0);
				parser.addVariableAsObject(key, value);
			}
		}
	    
		// "null" in an expression evaluates to infinity, which is turned back into a null result below
		parser.addVariableAsObject(_NULL_STRING, new Double(Double.POSITIVE_INFINITY));
		// Function sets are added after the variables and the "null" constant, before parsing.
		parser.addMAMFunctions();
		parser.addLABFunctions();
		if (!strExpr.equals(_NULL_STRING)){
			parser.parseExpression(strExpr);
			// A parse error is logged with the parser's details, and the method returns null
			// instead of throwing.
			if (parser.hasError()){
				Log.getInstance().error("-- [LAB] Error while parsing " + strExpr);
				Log.getInstance().error(parser.getErrorInfo());
				
				ldValue = null;
			}
			else {
				objParser = parser.getValueAsObject();
				// A result that is neither a Double nor a String leaves both locals null, so null
				// is returned.
				if (objParser instanceof Double)
					ldValue = (Double)objParser;
				else if(objParser instanceof String)
					objReturn = objParser;
			
				if (ldValue != null){
					if (Double.isNaN(ldValue.doubleValue())){
						Log.getInstance().error("El resultado de la expresi\u00f3n es NaN, "
								+" la expresi\u00f3n es: " + strExpr + " el valor se pone a NULL"); 
						ldValue = null;
					} else {
						// Any arithmetic with the "null" variable stays infinite, e.g. null+1 =
						// +Infinity. Such results, and results equal to the evaluator's null code,
						// are reported as null.
						if (ldValue.equals(new Double (CenBdiBdmEFShared.getEvaluatorCodeNull())) ||
								ldValue.doubleValue() == Double.POSITIVE_INFINITY  || 
								ldValue.doubleValue() == Double.NEGATIVE_INFINITY)
							ldValue = null;
					}
					objReturn = ldValue;
				}
			}
		}
		return objReturn;
	} 
	
	/**
	 * Puts into slot 0 of vecValue either +Infinity, for the string "null", or the value itself.
	 * This includes null and non-String values. It adds when the list is empty and replaces slot 0
	 * otherwise.
	 */
	private static void nullControl(Object value, List vecValue) throws CenBusinessRuleException{
		if( value instanceof String ){	
			if( value.equals(_NULL_STRING) )  {
				if (vecValue.isEmpty()) {
					vecValue.add(new Double (Double.POSITIVE_INFINITY));
				} else {
					vecValue.set(0, new Double (Double.POSITIVE_INFINITY)); 
				}
			}
			else {
				if (vecValue.isEmpty()) {
					vecValue.add(value);
				} else {
					vecValue.set(0, value);
				}
			}
		}
		else {
			if (vecValue.isEmpty()) {
				vecValue.add(value);
			} else {
				vecValue.set(0, value);
			}
		}	
	}
	

}
