package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Static helpers that scan formula text for measure ids, date-shift and group functions, and that
 * rewrite date patterns in a formula into date literals.
 */
public class CenBdiBdmEFFormulExprHelper {

	/**
	 * Only the starting capacity of the vectors built here; it does not limit how many items they
	 * can hold.
	 */
	private static final int _INITIAL_SIZE = 100;
	private static final String _CLOSE_BRACE = ")";
	private static final String _SPACE_STRING = " ";
	private static final String _OPEN_BRACE = "(";
	private static final String _OPEN_CORCH = "[";

	private static final String _CLOSE_CORCH = "]";
	private static final String _COMA = ",";

	/**
	 * A date-shift call must have exactly this many comma-separated arguments, or it is skipped.
	 */
	private static final int _SIZE_PARAM_DESPL = 6;
	
	/***********************************************
	 * loadParameterFromExpression(String strExpression)
	 * @param strExpression
	 * @return
	 * @throws CenBusinessRuleException
	 * devuelve un vector de objetos Long que ser·n los ids de las
	 * mediciones que aparezcan en la expresiÛn
	 ***********************************************/
	public static List loadParameterFromExpression(String strExpression)
			throws CenBusinessRuleException {
		// Returns the distinct, non-zero numeric ids that follow the identifiers searched for in
		// the three passes below, in the order they are found, pass by pass.
		int position;
		int numCar = strExpression.length();
		List vIdMeasures = new Vector(_INITIAL_SIZE);
		String strParameter = null;
		String strCharacter = null;
		boolean lbNumeric = true;
		boolean lbFirst = true;
		Long llIdMeasure = null;
		
		// Only the expression is lowercased, so an identifier from CenBdiShared or
		// CenBdiBdmEFShared matches only if it is already lowercase.
		strExpression = strExpression.toLowerCase();
		
		// Pass 0 looks for the formula parameter identifier, pass 1 for the CV identifier, and
		// pass 2 for the evaluator samples measure.
		for(int i=0;i<3;i++){
			position = 0;
			strParameter="";
			strCharacter="";
			lbNumeric = true;
			lbFirst = true;
			
			while (position < numCar) {
				if (i == 0){
					position = strExpression.indexOf(CenBdiShared
					.getFormulParameterIdentify(), position);
				}
				else{
					if (i == 1){
						
						position = strExpression.indexOf(CenBdiShared
								.getFormulCVIdentify(), position);
						// In pass 1 the digit scan starts one character later than in the other
						// passes.
						if (position >= 0) position++;
					}
					else{
						position = strExpression.indexOf(CenBdiBdmEFShared
							.getEvaluatorSamplesMeasure(), position);
					}
				}
				
				if (position >= 0) {
					lbNumeric = true;
					lbFirst = true;

					// The digit scan starts at the character right after the match position, one
					// digit at a time. A run that ends the string is stored inside the try block,
					// because no non-digit follows it.
					while (lbNumeric && (position + 1 < numCar)) {
						position++;

						strCharacter = strExpression.substring(position,
								position + 1);
						// A NumberFormatException from parseInt is how the end of a number is
						// detected. With lbFirst still true, no digit was read and nothing is
						// stored.
						try {
							Integer.parseInt(strCharacter);
							lbFirst = false;
							strParameter = strParameter.concat(strCharacter);

							if (position + 1 == numCar) {
								llIdMeasure = new Long(strParameter);
								// An id of 0 and an id already in the list are never added.
								if (!vIdMeasures.contains(llIdMeasure) && llIdMeasure.longValue()!=0) {
									vIdMeasures.add(llIdMeasure);
								}
							}
						} catch (NumberFormatException e) {

							if (!lbFirst) {
								// A run of digits too long for a long makes new Long throw
								// NumberFormatException here, outside any catch, so it leaves the
								// method.
								llIdMeasure = new Long(strParameter);
								if (!vIdMeasures.contains(llIdMeasure) && llIdMeasure.longValue()!=0) {
									vIdMeasures.add(llIdMeasure);
								}
								strParameter = "";
							}
							lbNumeric = false;
						}

					}
				} else
					position = numCar;
			}
		}

		return vIdMeasures;
	}
	
	/**
	 * Same as the three-argument form with booSelf false, so ids equal to 0 are left out.
	 */
	public static List loadParameterFromExpression(String strExpression, String strSearch)
	throws CenBusinessRuleException{
		
		return loadParameterFromExpression(strExpression,strSearch,false);
	}
	
	/***********************************************
	 * loadParameterFromExpression(String strExpression, String strSearch, boolean booSelf)
	 * @param booSelf: indica si puede devolver los argumentos que contengan 0
	 * @return
	 * @throws CenBusinessRuleException
	 * devuelve un vector de objetos Long que ser·n los ids de las
	 * mediciones que aparezcan en la expresiÛn
	 ***********************************************/
	public static List loadParameterFromExpression(String strExpression, String strSearch, boolean booSelf)
			throws CenBusinessRuleException {
		// Returns the distinct numeric ids that follow each occurrence of strSearch. An id of 0 is
		// kept only when booSelf is true.
		int position;
		int numCar = strExpression.length();
		List vIdMeasures = new Vector(_INITIAL_SIZE);
		String strParameter = "";
		String strCharacter = null;
		boolean lbNumeric = true;
		boolean lbFirst = true;
		Long llIdObject = null;

		// strSearch is not lowercased, so it must be given in lowercase to match.
		strExpression = strExpression.toLowerCase();
		position = 0;

		while (position < numCar) {
			position = strExpression.indexOf(strSearch,
					position);
			if (position >= 0) {
				lbNumeric = true;
				lbFirst = true;

				// Moves to the last character of strSearch, so the digits read next start right
				// after it.
				position += strSearch.length() - 1;

				while (lbNumeric && (position + 1 < numCar)) {
					position++;
					strCharacter = strExpression.substring(position,
							position + 1);
					try {
						Integer.parseInt(strCharacter);
						lbFirst = false;
						strParameter = strParameter.concat(strCharacter);

						if (position + 1 == numCar) {
							llIdObject = new Long(strParameter);
							if (!vIdMeasures.contains(llIdObject) && (llIdObject.longValue()!=0||booSelf)) {
								vIdMeasures.add(llIdObject);
							}
						}
					} catch (NumberFormatException e) {

						if (!lbFirst) {
							llIdObject = new Long(strParameter);
							if (!vIdMeasures.contains(llIdObject) && (llIdObject.longValue()!=0||booSelf)) {
								vIdMeasures.add(llIdObject);
							}
							strParameter = "";
						}
						lbNumeric = false;
					}

				}
			} else
				position = numCar;
		}

		return vIdMeasures;
	}
	
	
	/***********************************************
	 * isFunctionMultipleMea(String strExpr)
	 * @param strExpr
	 * @return
	 * @throws CenBusinessRuleException
	 * Devuelve un boolean que indica si la expresion
	 * es una funcion mltiple de mediciones
	 ***********************************************/
	public static boolean isFunctionMultipleMea(String strExpr) throws CenBusinessRuleException{
		boolean booReturn = false;
	
		// Plain text search with no lowercasing, so the match depends on case. Any occurrence
		// anywhere in the expression counts.
		if ((strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorMultipleAccum()) >= 0) ||
		   (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorMultipleAve()) >= 0) ||
		   (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorWeightedAverage())) >= 0){
			booReturn = true;
		}
		
		return booReturn;		
	}
	
	public static boolean isFunctionMultipleCV(String strExpr) throws CenBusinessRuleException{
		boolean booReturn = false;
	
		if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorMultipleCV()) >= 0){
			booReturn = true;
		}
		
		return booReturn;		
	}
	
	public static boolean isMeasureInFunction(String strFormula, String strExpr, long loIdMeasure) throws CenBusinessRuleException{
		int nIndex = 0;
		int nIndexEnd = 0;
		boolean booIsMeasure = false;
		String strAux = null;
				
		// True if, for any occurrence of strExpr, the id's digits appear as text between that
		// occurrence and the next ')'. Digits inside a longer number do not count.
		nIndex = strFormula.indexOf(strExpr);
		
		while (nIndex > -1){
			// Each occurrence must be followed by a ')'. Otherwise nIndexEnd is -1 and substring
			// throws.
			nIndexEnd = strFormula.indexOf(_CLOSE_BRACE, nIndex);
			strAux = strFormula.substring(nIndex,nIndexEnd);
			if (Pattern.compile("(^|\\D)" + Long.toString(loIdMeasure) + "(\\D|$)").matcher(strAux).find()) booIsMeasure = true;

			nIndex = strFormula.indexOf(strExpr, nIndexEnd);
		}
		
		return booIsMeasure;		
	}
	
	/*****************************************************
	 * eraseWhiteCharacter(String strExpr,String strSearch)
	 * 	 @param strExpr: expresion donde buscar el caracter
	 * 	 @param strSearch: caracter a borrar
	 * Borra todas las apariciones del caracter en el string
	 ******************************************************/
	private static String eraseWhiteCharacter(String strExpr,String strSearch){
		// Removes exactly one character at each match, so strSearch is expected to be a single
		// character.
		String compareTo = strSearch;
		int index= 0;
		String strReturn = strExpr;
		
		index = strReturn.indexOf(compareTo);
		while (index >= 0){
			strReturn = strReturn.substring(0,index) + strReturn.substring(index+1,strReturn.length());
			index = strReturn.indexOf(compareTo);
		}
		
		return strReturn;
	}
	
	
	
	/**********************************************************************
	 * loadParameterFromExpressionDes(String strExpression,List vecObjectsDes,int column) 
	 * @param strExpression
	 * @throws CenBusinessRuleException
	 * rellena vecObjectsDes con vectores con los desplazamientos de
	 * fechas indicados en la expresion
	 *********************************************************************/
	public static void loadParameterFromExpressionDes(String strExpression,List vecObjectsDes,int column) 
	throws CenBusinessRuleException{
		// Adds one seven-element list to vecObjectsDes for each date-shift call found: the
		// measure, the second argument, years, months, days and hours as Integer, and the column.
		List vArg = null;
		int ind=-1;
		int indP=-1;
		String sAux = "";
		// With spaces removed, the arguments carry no padding, and the numeric fields can go to
		// new Integer directly.
		strExpression = eraseWhiteCharacter(strExpression,_SPACE_STRING);// Borramos espacios en blanco
		
		ind = strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorDespl());
		while (ind >= 0){
			vArg = new Vector(_INITIAL_SIZE);
			indP = strExpression.indexOf(_CLOSE_BRACE,ind);
			if (indP >= 0){
				// Obtenemosel contenido del parntesis y lo analizamos
				sAux = strExpression.substring(ind+CenBdiBdmEFShared.getEvaluatorDespl().length()+1,indP);
				sAux = eraseWhiteCharacter(sAux,_CLOSE_BRACE);// Borramos )
				sAux = eraseWhiteCharacter(sAux,_OPEN_BRACE);// Borramos (
				StringTokenizer tokens = new StringTokenizer( sAux, _COMA);
				String p1;
				
				// A call without exactly six arguments adds nothing and raises no error.
				if (tokens.countTokens() == _SIZE_PARAM_DESPL){
					// [0]Mediciones
					p1 = tokens.nextToken();
					if (p1.indexOf(CenBdiBdmEFShared.getEvaluatorParameter()) >= 0){
						p1 = p1.substring(CenBdiBdmEFShared.getEvaluatorParameter().length());
					}
					vArg.add(p1);
					vArg.add(tokens.nextToken());
					// [2]aÒos
					vArg.add(new Integer(tokens.nextToken()));
					// [3]meses
					vArg.add(new Integer(tokens.nextToken()));
					// [4]dÌas
					vArg.add(new Integer(tokens.nextToken()));
					// [5]horas
					vArg.add(new Integer(tokens.nextToken()));
					// [6]columna
					vArg.add(new Integer(column));
					vecObjectsDes.add(vArg);
				}
			}
			// The next search starts after the ')' of this call; without one, the scan ends.
			ind = (indP >= 0) ? strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorDespl(),indP+1) : -1;
		}
	}
	
	
	/*****************************************************
	 * replaceDatesGroup(Hashtable hDespl,String strExpression,Calendar dtCal,Calendar dtCalEnd,int column)
	 * @param hDespl: lista donde van a ir los desplazamientos agrupados (Columna-Desplazamiento))
	 * @param strExpression: expresion donde buscar los grupos de fechas
	 * @param dtCal: fecha de inicio del per√≠odo de evaluacion o fecha inicial del grupo
	 * @param dtCalEnd: fecha de fin de periodo de evaluaciÛn
	 * @param column: columna de la expresion
	 ******************************************************/
	public static String replaceDatesGroup(Hashtable hDespl,String strExpression,Calendar dtCal,Calendar dtCalEnd, int column)throws CenBusinessRuleException{
				
		// Replaces each date pattern in turn. Each step works on the result of the previous one,
		// so when one pattern's text occurs inside another's, whichever step runs first consumes
		// it. Returns the expression spaces-free and lowercased.
		strExpression = eraseWhiteCharacter(strExpression,_SPACE_STRING);// Borramos espacios en blanco
		strExpression = strExpression.toLowerCase();		
		
		// Buscamos DF=fechas especial
		if (strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorNoMoveDateIni().toLowerCase()) >=0){
			// The calendar a pattern does not use is passed as null; replaceForDate dereferences
			// only the calendar its pattern needs.
			strExpression = replaceForDate(strExpression,hDespl,column,CenBdiBdmEFShared.getEvaluatorNoMoveDateIni(),dtCal,null);	
		}
		
		// Buscamos DFF=fechas especial
		if (strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorNoMoveDateEnd().toLowerCase()) >=0){
			strExpression = replaceForDate(strExpression,hDespl,column,CenBdiBdmEFShared.getEvaluatorNoMoveDateEnd(),null,dtCalEnd);	
		}
		
		// Buscamos DDF=fechas especial
		if (strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorNoMoveDate().toLowerCase()) >=0){
			strExpression = replaceForDate(strExpression,hDespl,column,CenBdiBdmEFShared.getEvaluatorNoMoveDate(),dtCal,dtCalEnd);	
		}
		
		// Buscamos F=fechas probables
		if (strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorGroupDate()+_OPEN_BRACE.toLowerCase()) >=0){
			strExpression = replaceForDate(strExpression,hDespl,column,CenBdiBdmEFShared.getEvaluatorGroupDate()+_OPEN_BRACE,dtCal,dtCalEnd);
		}
		// Buscamos FI==fecha inicial probable
		if (strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorGroupDateIni().toLowerCase()) >=0){
			strExpression = replaceForDate(strExpression,hDespl,column,CenBdiBdmEFShared.getEvaluatorGroupDateIni(),dtCal,null);	
		}
		
		// Buscamos FF=fecha final probable
		if (strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorGroupDateFin().toLowerCase()) >=0){
			strExpression = replaceForDate(strExpression,hDespl,column,CenBdiBdmEFShared.getEvaluatorGroupDateFin(),null,dtCalEnd);	
		}
		
		return strExpression;
	}
	
	/*****************************************************
	 * replaceForDate(String strExp,Hashtable hDespl,int column,String sPatron,Calendar cal1, Calendar call2)
	 * @param strExp: expresion donde buscar los grupos de fechas
	 * @param hDespl: lista donde van a ir los desplazamientos agrupados
	 * @param column: numero de columna de la expresion
	 * @param sPatron: expresion a sustituir en la expresion
	 * @param cal1: fecha calendar inicial
	 * @param call2: fecha calendar final
	 ******************************************************/
	public static String replaceForDate(String strExp,Hashtable hDespl,int column,String sPatron,Calendar cal1,
										Calendar call2)throws CenBusinessRuleException{
					
		// Handles the one pattern given in sPatron. Each occurrence is replaced with formatted
		// dates, and the offset arguments of group patterns are recorded in hDespl under
		// column+"_F", "_FI" or "_FF".
		sPatron = sPatron.toLowerCase();
		Timestamp dtAux1=null;
		Timestamp dtAux2=null;
		String sAux="";
		String sReplace="";
		int ind=-1;
		int indP=-1;
				
		if (sPatron.equals(CenBdiBdmEFShared.getEvaluatorNoMoveDateIni().toLowerCase())&& (strExp.indexOf(CenBdiBdmEFShared.getEvaluatorNoMoveDateIni().toLowerCase()) >=0)){
			dtAux1 = new Timestamp(cal1.getTime().getTime());
			strExp = CenBdiBdmEFExpressionHelper.replaceParamValues(strExp, sPatron , SQLLanguageHelper.simpleDateToFullString(dtAux1));
		}	
		
		if (sPatron.equals(CenBdiBdmEFShared.getEvaluatorNoMoveDateEnd().toLowerCase()) &&(strExp.indexOf(CenBdiBdmEFShared.getEvaluatorNoMoveDateEnd().toLowerCase()) >=0)){
			dtAux2 = new Timestamp(call2.getTime().getTime());
			strExp = CenBdiBdmEFExpressionHelper.replaceParamValues(strExp, sPatron , SQLLanguageHelper.simpleDateToFullString(dtAux2));						
		}
		
		if (sPatron.equals(CenBdiBdmEFShared.getEvaluatorNoMoveDate().toLowerCase())&& (strExp.indexOf(CenBdiBdmEFShared.getEvaluatorNoMoveDate().toLowerCase()) >=0)){
			dtAux1 = new Timestamp(cal1.getTime().getTime());
			dtAux2 = new Timestamp(call2.getTime().getTime());
			strExp = CenBdiBdmEFExpressionHelper.replaceParamValues(strExp, sPatron , SQLLanguageHelper.simpleDateToFullString(dtAux1)+","+SQLLanguageHelper.simpleDateToFullString(dtAux2));
		}
		
		// Buscamos Fechas 1=fecha inicial (F(D,AA,ME,DD,HH),2)
		// 2=fecha final (F(D,AA,ME,DD,HH),2)
		if (sPatron.equals(CenBdiBdmEFShared.getEvaluatorGroupDate()+_OPEN_BRACE.toLowerCase()) && (strExp.indexOf(CenBdiBdmEFShared.getEvaluatorGroupDate()+_OPEN_BRACE.toLowerCase()) >= 0)){			
			// Calculamos fecha inicial y final
			dtAux1 = new Timestamp(cal1.getTime().getTime());
			dtAux2 = new Timestamp(call2.getTime().getTime());
			// getMoveDate is given copies of cal1 and call2, so every occurrence is shifted
			// from the original dates.
			ind = strExp.indexOf(sPatron.toLowerCase());
			while(ind >= 0){			
				// Buscamos los parametros en el desplazamiento
				indP = strExp.indexOf(_CLOSE_BRACE,ind);
				if (indP >= 0){
					sAux = strExp.substring(ind+sPatron.length(),indP);
					// The text replaced runs from the pattern to one character past the ')'.
					sReplace = strExp.substring(ind,indP+2);
					// Calculamos desplazamiento de la fecha
					dtAux1 = CenBdiBdmEFFormulExprHelper.getMoveDate((Calendar)cal1.clone() , sAux);
					dtAux2 = CenBdiBdmEFFormulExprHelper.getMoveDate((Calendar)call2.clone(), sAux);
					strExp = CenBdiBdmEFExpressionHelper.replaceParamValues(strExp, sReplace, SQLLanguageHelper.simpleDateToFullString(dtAux1)+","+SQLLanguageHelper.simpleDateToFullString(dtAux2));
					// Only the last occurrence's arguments remain under this key for the column.
					hDespl.put(column+"_F",sAux);					
				}
				else{
					break;
				}
				// The search restarts at 0, so the loop ends once the pattern no longer
				// occurs in strExp or has no ')' after it.
				ind = strExp.indexOf(sPatron.toLowerCase());
			}
		}	
		
		// Buscamos Fechas FI_column=fecha inicial probable (FI(D,AA,ME,DD,HH))
		if (sPatron.equals(CenBdiBdmEFShared.getEvaluatorGroupDateIni().toLowerCase()) && (strExp.indexOf(CenBdiBdmEFShared.getEvaluatorGroupDateIni().toLowerCase()) >=0)){
			dtAux1 = null;
			// Calculamos fecha inicial probable
			dtAux1 = new Timestamp(cal1.getTime().getTime());
			ind = strExp.indexOf(sPatron.toLowerCase());
			while(ind >= 0){			
				// Buscamos los parametros en el desplazamiento
				indP = strExp.indexOf(_CLOSE_BRACE,ind);
				if (indP >= 0){
					// This slice also takes the ')' and one more character. getMoveDate removes
					// parentheses before splitting.
					sAux = strExp.substring(ind+sPatron.length()+1,indP+2);
					sReplace = strExp.substring(ind,indP+2);
					// Calculamos desplazamiento de la fecha
					dtAux1 = CenBdiBdmEFFormulExprHelper.getMoveDate((Calendar)cal1.clone(),sAux);
					strExp = CenBdiBdmEFExpressionHelper.replaceParamValues(strExp, sReplace, SQLLanguageHelper.simpleDateToFullString(dtAux1));
					hDespl.put(column+"_FI",sAux);
				}
				else{
					break;
				}
				ind = strExp.indexOf(sPatron.toLowerCase());
			}
		}
		// Buscamos Fechas FF_column=fecha final probable (FF(D,AA,ME,DD,HH)),2)
		if (sPatron.equals(CenBdiBdmEFShared.getEvaluatorGroupDateFin().toLowerCase()) && (strExp.indexOf(CenBdiBdmEFShared.getEvaluatorGroupDateFin().toLowerCase()) >=0)){
			dtAux2 = null;
			// Calculamos fecha final probable
			dtAux2 = new Timestamp(call2.getTime().getTime());
			ind = strExp.indexOf(sPatron.toLowerCase());
			while(ind >= 0){			
				// Buscamos los parametros en el desplazamiento
				indP = strExp.indexOf(_CLOSE_BRACE,ind);
				if (indP >= 0){
					sAux = strExp.substring(ind+sPatron.length()+1,indP+2);
					sReplace = strExp.substring(ind,indP+2);
					// Calculamos desplazamiento de la fecha
					dtAux2 = CenBdiBdmEFFormulExprHelper.getMoveDate((Calendar)call2.clone(),sAux);
					strExp = CenBdiBdmEFExpressionHelper.replaceParamValues(strExp, sReplace, SQLLanguageHelper.simpleDateToFullString(dtAux2));
					hDespl.put(column+"_FF",sAux);
				}
				else{
					break;
				}
				ind = strExp.indexOf(sPatron.toLowerCase());
			}
		}
		
		
		return strExp;
	}	
	
	
	/*****************************************************
	 * getMoveDate(Calendar c,String strForm)
	 * @param c: fecha a desplazar
	 * @param strForm: parametros del desplazamiento
	 * Desplaza la fecha y devuelve un timestamp con la misma
	 * fecha de c, pero con los campos desplazados
	 ******************************************************/
	public static Timestamp getMoveDate(Calendar c,String strForm)throws CenBusinessRuleException{
		// Splits the argument text into truncation unit, years, months, days and hours, then
		// shifts c. For example, "(x,1,-2,3,4)" gives aa=1, mm=-2, dd=3 and hh=4. Returns null
		// unless there are exactly five fields.
		int aa=0;
		int mm=0;
		int dd=0;
		int hh=0;
		String strTrun="";
		String strVal="";
		Timestamp dtAux = null;
		strForm = eraseWhiteCharacter(strForm,_CLOSE_BRACE);// Borramos )
		strForm = eraseWhiteCharacter(strForm,_OPEN_BRACE);// Borramos (
		StringTokenizer tokens = new StringTokenizer( strForm, _COMA);
		// StringTokenizer skips empty fields, so every one of the five must be written out. A
		// missing one changes the count and yields null.
		if (tokens.countTokens() == 5){
		
			
			strTrun = tokens.nextToken();
			strTrun = strTrun.trim();
			// aÒo
			strVal = tokens.nextToken();
			if (strVal != null && !strVal.equals("")){
				strVal = strVal.trim();
				aa = Integer.valueOf(strVal).intValue();
			}
			// mes
			strVal = tokens.nextToken();
			if (strVal != null && !strVal.equals("")){
				strVal = strVal.trim();
				mm = Integer.valueOf(strVal).intValue();
			}
			// dia
			strVal = tokens.nextToken();
			if (strVal != null && !strVal.equals("")){
				strVal = strVal.trim();
				dd = Integer.valueOf(strVal).intValue();
			}
			// hora
			strVal = tokens.nextToken();
			if (strVal != null && !strVal.equals("")){
				strVal = strVal.trim();
				hh = Integer.valueOf(strVal).intValue();
			}
			// moveDate truncates and shifts the caller's Calendar itself, not a copy.
			dtAux = moveDate(c,strTrun,aa,mm,dd,hh);
		}
		
		return dtAux;
	}
	
	
	/**********************************************************************
	 * loadParameterFromExpressionGroup(String strExpression,List vObjectGroup,String strPatron,int column)
	 * @param strExpression expresion a analizar
	 * @param vObjectGroup vector de objetos CenBdiGroupData que se rellena
	 * con los parametros de cada agrupacion encontrada en la expresion
	 * @param strPatron funcion de agrupacion a buscar
	 * @param column columna de la expresion
	 * @throws CenBusinessRuleException
	 *********************************************************************/
	public static void loadParameterFromExpressionGroup(String strExpression,List vObjectGroup,String strPatron,int column)
	throws CenBusinessRuleException{
		// Adds one CenBdiGroupData to vObjectGroup for each call of strPatron up to its first ')'.
		// A bracketed list, if present, becomes its group as strings, split on commas.
		int ind=-1;
		int indP=-1;
		String sAux = "";
		String nParam = "";
		String strFormula = "";
		String strGroup = "";
		int indCorBegin = -1;
		int indCorEnd = -1;
		boolean blnGroup = false;
		StringTokenizer tokens=null;
		boolean bldParamOk = true;
		CenBdiGroupData pCenBdiGroupData=null;
		
		// Only the formula is lowercased, so strPatron must be given in lowercase.
		strFormula = strExpression.toLowerCase();
		
		ind = strFormula.indexOf(strPatron);
		while (ind >= 0){
			bldParamOk = true;
			blnGroup = false;
			indP = strFormula.indexOf(_CLOSE_BRACE,ind);
			if (indP >= 0){
				// Obtenemos el contenido del parntesis
				// Analizamos si est·n determindas las mediciones que
				// queremos agrupar, ejemplo: TOTGRUPO(aa,tipoaa,p,dateIni,dateEnd,[100,200,300])
				sAux = strFormula.substring(ind+strPatron.length()+1,indP);				
				indCorBegin = sAux.indexOf(_OPEN_CORCH);
				if (indCorBegin >= 0){
					// Tenemos un grupo
					indCorEnd = sAux.indexOf(_CLOSE_CORCH,indCorBegin); 
					strGroup = sAux.substring(indCorBegin,indCorEnd);
					sAux = sAux.substring(indCorEnd+1);
					blnGroup = true;
					strGroup = eraseWhiteCharacter(strGroup,_CLOSE_CORCH);
					strGroup = eraseWhiteCharacter(strGroup,_OPEN_CORCH);
				}
								
				// Obtenemos los parametros antes del grupo [100,200,300]
				pCenBdiGroupData = obtainParam(sAux,strPatron);
				pCenBdiGroupData.setColumn(column);
				List vParam = new Vector(_INITIAL_SIZE);
				// Aadimos las mediciones asociadas al grupo
				if (blnGroup){
					tokens = new StringTokenizer( strGroup, _COMA);
					while(tokens.hasMoreTokens()){
						nParam = tokens.nextToken();
						vParam.add(nParam);						
					}
					// Replaces the group that obtainParam may have set from the first argument.
					pCenBdiGroupData.setStrGroup(vParam);
					vObjectGroup.add(pCenBdiGroupData);	
				}
				else{
					vObjectGroup.add(pCenBdiGroupData);	
				}	
			}
			else{
				bldParamOk = false; // No hay m·s desplazamientos
			}
			
			if (bldParamOk){
				// The next search starts at this call's ')'. A call with no ')' ends the scan.
				ind = strFormula.indexOf(strPatron,indP);
			}
			else{
				ind = -1;
			}
		}
	}
	
	/******************************************************
	 * obtainParam(String strForm,String strPatron)
	 * @param strForm formula a analizar
	 * @param strPatron indica el tipo de operacion (TOTGRUPO,...)
	 * Obtiene los parametros asociados a strForm
	 * @return
	 ******************************************************/
	public static CenBdiGroupData obtainParam(String strForm,String strPatron)
	throws CenBusinessRuleException{
		// Fills a CenBdiGroupData from comma-separated arguments, using the layout chosen by the
		// function name in strPatron. Arguments past the expected count are ignored.
		StringTokenizer tokens=null;
		String nParam = "";
		int contParam = 0;
		CenBdiGroupData pCenMamGroupData = new CenBdiGroupData();
		
		// One tokenizer serves all three branches below. The first branch that matches consumes
		// every token, and a later match sees none.
		tokens = new StringTokenizer(strForm,_COMA);
		List vParam = null;
		// Analizamos el tipo de funcion
		if (strPatron.indexOf(CenBdiBdmEFShared.getEvaluatorGroupMeasurements().toLowerCase()) >=0 ||
			strPatron.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotPer().toLowerCase()) >=0) {
			
			nParam = "";
			contParam = 0;
			while(tokens.hasMoreTokens()){
				nParam = tokens.nextToken();
				contParam++;
				// 1) aÒo | 4 | ?
				if (contParam == 1) {
					vParam = new Vector(1);
					vParam.add(nParam);
					pCenMamGroupData.setStrGroup(vParam);				
				}
				// 2) aÒo | 4 | total (SUM)
				if (contParam == 2) {
					pCenMamGroupData.setStrSubtype(nParam);
				}
				// 3) aÒo | 4 | total (SUM)	| P
				if (contParam == 3) {
					pCenMamGroupData.setStrProperty(nParam);
				}
				// 4)  aÒo | 4 | total (SUM) | P | 01/01/2006 0:00:00 AM
				if (contParam == 4){
					pCenMamGroupData.setDateBegin(nParam);
				}
				// 5) aÒo | 4 | total (SUM) | P | 01/01/2006 0:00:00 AM 01/01/2007 0:00:00 AM
				if (contParam == 5){					
					pCenMamGroupData.setDateEnd(nParam);					
				}
			}
			
		}
		// With "(" appended, the checks below match only a strPatron that ends with that function
		// name, not one that merely contains it.
		strPatron = strPatron + _OPEN_BRACE;
		
		// Analizamos el tipo de funcion
		if (strPatron.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal()+_OPEN_BRACE.toLowerCase()) >=0) {
			nParam = "";
			contParam = 0;
			while(tokens.hasMoreTokens()){
				nParam = tokens.nextToken();
				contParam++;
				// 1) P
				if (contParam == 1) {
					pCenMamGroupData.setStrProperty(nParam);
				}
				// 2) P | 01/01/2006 0:00:00 AM
				if (contParam == 2){
					pCenMamGroupData.setDateBegin(nParam);
				}
				// 3) P | 01/01/2006 0:00:00 AM 01/01/2007 0:00:00 AM
				if (contParam == 3){					
					pCenMamGroupData.setDateEnd(nParam);					
				}				
				
			}			
			// Functions handled by this branch have no subtype argument, so a fixed "X" is stored.
			pCenMamGroupData.setStrSubtype("X");
		}	
		
		// Analizamos el tipo de funcion
		if (strPatron.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp().toLowerCase()) >=0) {
			nParam = "";
			contParam = 0;
			while(tokens.hasMoreTokens()){
				nParam = tokens.nextToken();
				contParam++;
				// 1) total(SUM)
				if (contParam == 1) {
					pCenMamGroupData.setStrSubtype(nParam);
				}
				// 2) total(SUM) | P
				if (contParam == 2) {
					pCenMamGroupData.setStrProperty(nParam);					
				}
				// 3) total(SUM) | P | 01/01/2006 0:00:00 AM
				if (contParam == 3){
					pCenMamGroupData.setDateBegin(nParam);
				}
				// 4) total(SUM)| P | 01/01/2006 0:00:00 AM 01/01/2007 0:00:00 AM
				if (contParam == 4){					
					pCenMamGroupData.setDateEnd(nParam);					
				}					
			}			
		}
		// The stored form includes the appended "(".
		pCenMamGroupData.setStrForm(strPatron);
	
		return pCenMamGroupData;
	}
	
	/***********************************************
	 * moveDate(Calendar c,String strTrun, int aa,int mm,int dd,int hh) 
	 * @param c: fecha "Calendar" a desplazar
	 * @param aa:desplazamiento en aÒos
	 * @param mm:desplazamiento en meses
	 * @param dd:desplazamiento en dÌas
	 * @param hh:desplazamiento en horas
	 * @return 
	 * @throws CenBusinessRuleException
	 * Devuelve la fecha desplazada;
	 ***********************************************/
	public static Timestamp moveDate(Calendar c,String strTrun, int aa,int mm,int dd,int hh) 
	throws CenBusinessRuleException{
		
		// A null unit means hour truncation. An unit that matches none of the four below truncates
		// nothing, and only the offsets are applied.
		if (strTrun == null) strTrun = CenBdiBdmEFShared.getEvaluatorTrunHour();
		
		strTrun = strTrun.trim();
		strTrun = strTrun.toLowerCase();
		// por defecto horas
		if (strTrun.equals(CenBdiBdmEFShared.getEvaluatorTrunHour())){
			c.set(Calendar.MINUTE,0);
			c.set(Calendar.SECOND,0);
		}
		// dias
		else if (strTrun.equals(CenBdiBdmEFShared.getEvaluatorTrunDay())){
			c.set(Calendar.HOUR_OF_DAY,0);
			c.set(Calendar.MINUTE,0);
			c.set(Calendar.SECOND,0);
		}
		// meses
		else if (strTrun.equals(CenBdiBdmEFShared.getEvaluatorTrunMonth())){
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.HOUR_OF_DAY,0);
			c.set(Calendar.MINUTE,0);
			c.set(Calendar.SECOND,0);
		}
		// aÒos
		else if (strTrun.equals(CenBdiBdmEFShared.getEvaluatorTrunAnyo())){
			c.set(Calendar.MONTH,0);
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.HOUR_OF_DAY,0);
			c.set(Calendar.MINUTE,0);
			c.set(Calendar.SECOND,0);
		}
		
		// Sumamos hora
		if (hh !=0 ) c.add(Calendar.HOUR,hh);
		// Sumamos dias
		if (dd !=0 ) c.add(Calendar.DAY_OF_YEAR,dd);
		// Sumamos meses
		if (mm !=0 ) c.add(Calendar.MONTH,mm);
		// Sumamos aÒos
		if (aa !=0 ) c.add(Calendar.YEAR,aa);
	
		// The returned Timestamp reflects c, which itself stays truncated and shifted.
		return new Timestamp(c.getTime().getTime());
	}	
	
	
	
	/*****************************************************
	 * sortVectDate(List vData,List vDataBase)
	 * @param vData: mediciones a ordenar por fecha
	 * @param vDataBase: mediciones base
	 * Devuelve una lista con dos vectores: vData ordenado por fecha
	 * y las mediciones base correspondientes a cada fecha, rellenando
	 * con ceros las que falten en vDataBase respecto a vData
	 ******************************************************/
	public static List sortVectDate (List vData,List vDataBase){
		// Returns [vData sorted by ascending date, base measurements aligned to those dates]. Base
		// entries on dates absent from vData are dropped. A null list is treated as empty.
		List vResult=new Vector(2);
		SortedMap shData = new TreeMap();
		
		Hashtable hDataBase = new Hashtable();
		
		CenBdiBdmEFFormDataMeasurements pData=null;
		CenBdiBdmEFFormDataMeasurements pDataBase=null;
		
		if (vData != null)
			for(int i=0;i<vData.size();i++){
				pData = (CenBdiBdmEFFormDataMeasurements)vData.get(i);
				// Dates are map keys, so of two measurements on the same date only the later one
				// in the list is kept. A null date makes put throw NullPointerException.
				shData.put(pData.getDateMeasurement(),pData);
			}
		if (vDataBase != null)
			for(int i=0;i<vDataBase.size();i++){
				pData = (CenBdiBdmEFFormDataMeasurements)vDataBase.get(i);
				hDataBase.put(pData.getDateMeasurement(),pData);
			}
		
		vDataBase = new Vector();
		vData = new Vector();
		
		if (shData != null){

			
			Iterator keyDate=null;			
			keyDate = shData.keySet().iterator();
			
			Date dtDateKey = null;
			
			while (keyDate.hasNext()) {
				dtDateKey = (Date)keyDate.next();
				pData = (CenBdiBdmEFFormDataMeasurements)shData.get(dtDateKey);
				vData.add(pData);
				if (hDataBase != null && hDataBase.containsKey(dtDateKey))
					pDataBase = (CenBdiBdmEFFormDataMeasurements)hDataBase.get(dtDateKey);
				else {
					pDataBase = new CenBdiBdmEFFormDataMeasurements();
					pDataBase.setDateMeasurement(pData.getDateMeasurement());
					pDataBase.setValue(new Double(0));
					pDataBase.setCorrValue(new Double(0));
				}
				vDataBase.add(pDataBase);
			}
			
			
			
			vResult.add(vData);
			vResult.add(vDataBase);
		}else {
			Log.getInstance().trace("No existen mediciones para realizar el c\u00e1lculo");
			vResult = null;
		}
		
		
		return vResult;
	}
	
	/**********************************************************
	 * isFunctionVectorAverage(String strExpr)
	 * @param strExpr: formula a analizar
	 * @return
	 * @throws CenBusinessRuleException
	 * Indica si la expresion es una formula de vectores
	 *********************************************************/
	public static boolean isFunctionVectorAverage(String strExpr) throws CenBusinessRuleException{
		boolean booReturn = false;
	
		if (strExpr.indexOf(CenBdiBdmEFShared.getFormulaVectorAverage()) >= 0){
			booReturn = true;
		}
		
		return booReturn;	
	}
}
