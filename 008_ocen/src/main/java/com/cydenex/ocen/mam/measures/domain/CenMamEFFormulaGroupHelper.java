package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFEvalFormatString;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFExpressionHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

public class CenMamEFFormulaGroupHelper 
{
/**
	 * Constante para el string " "
	 */
	private static final String _SPACE_STRING = " ";
	
	/**
	 * Tamaño inicial del vector de los datos recuperados
	 */
	private static final int _INITIAL_SIZE = 100;

	/**
	 * Constante para el string de null
	 */
	private static final String _NULL_STRING = "null";

/**
 * Lee de BBDD la expresión de la fórmula loIdFormula y la deja preparada
 * para su evaluación (sin espacios, en minúsculas y con los retardos sustituidos).
 * @param loIdFormula
 * @param conn
 * @return la expresión formateada o null si la fórmula no tiene expresión
 * @throws java.sql.SQLException
 * @throws CenBusinessRuleException
 */
	public static String readFormExpresion( long loIdFormula, Connection conn ) 
		throws SQLException,CenBusinessRuleException
	{
		String strExpr = null;
		CenbdtFor			pFormula = null;
		pFormula = CenbdtFor.read(conn,loIdFormula);
		if(pFormula!=null && !pFormula.isNullDesIdiSql())
		{            
			strExpr = pFormula.getDesIdiSql();                               
			strExpr = eraseWhiteSpaces(strExpr);
			strExpr = strExpr.toLowerCase();
			// The delay substitution and the final formatting search the lowercased text with
			// spaces removed, so the markers they look for must be in that form to match.
			strExpr=formatAverageDelay(strExpr);
			strExpr=CenBdiBdmEFEvalFormatString.getInstance().formatEvalSentence(strExpr);
		}
		return strExpr;
	}

	/**
 * Sustituye en la expresión el promedio con retardo por promedio o,
 * si no lo hay, el acumulado con retardo por acumulado.
 * @param strExpr
 * @return
 * @throws CenBusinessRuleException
 */
	public static String formatAverageDelay(String strExpr) throws CenBusinessRuleException
	{
		String strReturn=strExpr;
		//si hay promedio con retardo se remplaza por promedio; si no, el acumulado con retardo por acumulado.
		if(strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageDel())>=0)
		{
			strReturn=replaceAvgString(strExpr, CenBdiBdmEFShared.getEvaluatorAverageDel(), CenBdiBdmEFShared.getEvaluatorAverage());
		}
		else
		{
			if(strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulatedDel())>=0)
			{
				strReturn=replaceAvgString(strExpr, CenBdiBdmEFShared.getEvaluatorAccumulatedDel(), CenBdiBdmEFShared.getEvaluatorAccumulated());
			}
		}
		return strReturn;
	}
	
	/**
	 * Remplaza toda las ocurrencias del compareTo por el strValue
	 * a un String.
	 *
	 * @param       strOrig String original.
	 *
	 * @param       strCompareTo String que se va a comparar.
	 *
	 * @param       strValue String por el cual se va a reemplazar.
	 * 
	 * @return      Un String con todos remplazos posibles realizados
	 */
	public static String replaceAvgString(String strOrig, String strCompareTo, String strValue)
	{
		// Each pass searches again from the start of the already-rewritten text, so strCompareTo
		// must be non-empty and strValue must not contain it, or the loop never ends.
		int nIndex = 0;
		String strExprModif = strOrig;
	
		nIndex = strExprModif.indexOf ( strCompareTo );
		while ( nIndex >= 0 )
		{
			strExprModif=  strExprModif.substring ( 0, nIndex ) + strValue
				+ strExprModif.substring ( nIndex + strCompareTo.length(), strExprModif.length() );
	       	nIndex = strExprModif.indexOf ( strCompareTo );
		}
		return strExprModif;

	}
	
	/**
	 * Elimina todos los espacios en blanco de un String
	 *
	 * @param       strExpr String al que se le eliminan los espacios en blanco.
	 *
	 * @return      Un String con todos los espacios en blancos eliminados
	 * 				de strExpr.
	 */
	private static String eraseWhiteSpaces(String strExpr)
	{
		// Only the space character is removed; tabs and line breaks stay in the expression.
		String compareTo = CenMamEFFormulaGroupHelper._SPACE_STRING;
		int index = 0;
		
		String strReturn = strExpr;
		
		index = strReturn.indexOf ( compareTo );
		while ( index >= 0 )
		{
			strReturn =  strReturn.substring ( 0, index ) + strReturn.substring ( index + 1, strReturn.length() );
	   		index = strReturn.indexOf ( compareTo );
		}
		return strReturn;
	}
	/**
	 * 
	 * @param vecDataAuxActual
	 * @param vecDataAuxBase
	 * @param strKeyActual
	 * @param strKeyBase
	 * @param vecExpression
	 * @return
	 * @throws java.sql.SQLException
	 * @throws CenBusinessRuleException
	 */
	public static boolean processAverage(List vecDataAuxActual, List vecDataAuxBase, String strKeyActual, String strKeyBase, List vecExpression) 
	throws SQLException, CenBusinessRuleException
	{
		boolean booAverage = true;
		// The auxiliary data list passed is always new and empty, with factor 1L and flag false;
		// the result of the accumulated calculation is returned as is.
		booAverage=CenBdiBdmEFExpressionHelper.calculateAccumulated(strKeyActual,    	//String     
				vecExpression,   //List 
				vecDataAuxActual,//List 
				new Vector(1),/*Vector de datos auxiliares para las formulas*/  //List
				1L,
				false);//boolean
		return booAverage;
	}

	/**
	 * Verifica si en la expresión existe promedio ponderado
	 * @param strFormula
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean isWeightedAverage(String strFormula)  throws CenBusinessRuleException
	{
		boolean booReturn=false;
		// This is a plain substring test, so it is also true when the marker appears inside a
		// longer token. The same holds for the other is... checks.
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorWeightedAverage())>=0)
		{
			booReturn=true;
		}
		return booReturn;
	}

	/**
	 * Verifica si en la expresión existe promedio
	 * @param strFormula
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean isAverage(String strFormula) throws CenBusinessRuleException
	{
		boolean booReturn=false;
		
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAverage())>=0)
		{
			booReturn=true;
		}
		return booReturn;
	}

	/**
	 * Verifica si en la expresión existe acumulado
	 * @param strFormula
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean isAcum(String strFormula) throws CenBusinessRuleException
	{
		boolean booReturn=false;
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulated())>=0)
		{
			booReturn=true;
		}

		return booReturn;
	}//Fin isAcum
	
	/**
	 * Verifica si en la expresión existe un 
	 * Promedio ponderado con los paramentros sWeightedAverage
	 * @param strExp
	 * @param sWeightedAverage
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean existWeightedAverage(String strExp, String sWeightedAverage)
				throws CenBusinessRuleException
	{
		boolean booReturn=false;
		if (strExp.indexOf(sWeightedAverage)>=0)
		{
			booReturn=true;
		}
		return booReturn;
	}
	
	/**
	 * Verifica si en la expresión existe último valor
	 * @param strFormula
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean isLastValue(String strFormula) throws CenBusinessRuleException
	{
		boolean booReturn=false;

		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorLastValue())>=0)
			booReturn=true;


		return booReturn;
	}//Fin isLastValue
	
	/**
     * Obtiene los valores de la medida id_measure para calcular el total período
     * @param id_measure
     * @param hMeasurements
     * @return
     * @throws CenBusinessRuleException
     */
    public static SortedMap getValuesMeasuresments(long id_measure, Hashtable hMeasurements) throws CenBusinessRuleException {
        Log.getInstance().trace("Obteniendo los valores para el cálculo: total_periodicidad para la medida: " + id_measure);
        Iterator keyDate = null;
        SortedMap shMeaDate = null;
        List vValues = null;
        String ls_value = "";
        int i = 0;
        shMeaDate = new TreeMap();
        // Measurements are keyed by the measure id as a decimal string. A missing entry yields a
        // new empty map, so callers never get null.
        shMeaDate = (SortedMap) hMeasurements.get(id_measure + "");
        if (shMeaDate == null) {
            shMeaDate = new TreeMap();
        }
        return shMeaDate;
    } // fin getValuesMeasuresments
    
    /**
	 * Carga la parte numérica del parámetro
	 * strSearch que se encuentre en la expresión strExpression
	 * 
	 *
	 * @param	strExpression expresión de la cual se quiere recuperar
	 * 					la	parte numérica.
	 * @param	strSearch String que venía antes del valor numérico.
	 * @return	List con todos los valores númericos que devuelva strSearch
	 * 			encontrados en lsExpression.
	 * @exception	CenBusinessRuleException.
	 */
	public static List loadPropertyFromExpressionDupl(String strExpression, String strSearch) throws CenBusinessRuleException
	{
		int index=0, numCar=strExpression.length();
		List vIdProperty=new Vector(CenMamEFFormulaGroupHelper._INITIAL_SIZE);
		String strParameter=new String(), strCharacter=null;
		boolean lbNumeric=true, lbFirst=true;
		Long llIdObject=null;
		
		// Only the expression is lowercased, so strSearch must already be lowercase to be found.
		strExpression=strExpression.toLowerCase();	
		while (index<numCar){
			index=strExpression.indexOf(strSearch,index);
			if (index>=0) // Está el string de búsqueda
			{    
				lbNumeric=true;
				lbFirst=true;
				index=index+strSearch.length()-1;
				// Reads consecutive digit characters after strSearch; a match followed by a
				// non-digit adds nothing, so words that merely contain strSearch are skipped.
				while (lbNumeric && (index+1)<numCar){
					index++;
					strCharacter = strExpression.substring(index, index+1);
					try{
						Integer.parseInt(strCharacter);
						lbFirst=false;
						strParameter=strParameter.concat(strCharacter);
						// A digit run that ends the string has no following non-digit to trigger
						// the catch, so it is added here.
						if ((index+1)==numCar)
						{
							llIdObject=new Long(strParameter);
							vIdProperty.add(llIdObject+"");
						}
					}
					catch (NumberFormatException e){
						if (!lbFirst){
							llIdObject=new Long(strParameter);
							vIdProperty.add(llIdObject+"");
							strParameter="";
						}
						lbNumeric=false;
					}
				}
			}
			else{
				index=numCar;
			}
		}
		return vIdProperty;
	}
    
	/**
	 * Carga la parte numérica del parámetro
	 * strSearch que se encuentre en la expresión strExpression
	 * 
	 *
	 * @param	strExpression expresión de la cual se quiere recuperar
	 * 					la	parte numérica.
	 * @param	strSearch String que venía antes del valor numérico.
	 * @return	List con todos los valores númericos que devuelva strSearch
	 * 			encontrados en lsExpression.
	 * @exception	CenBusinessRuleException.
	 */
	public static List loadTextFromExpression(String strExpression, String strSearch) throws CenBusinessRuleException{
		int index=0, numCar=strExpression.length();
		List vIdSearch=new Vector(CenMamEFFormulaGroupHelper._INITIAL_SIZE);
		String strParameter=new String(), strCharacter=null;
		boolean lbNumeric=true, lbFirst=true;
		Long llIdObject=null;
		
		strExpression=strExpression.toLowerCase();
		while(index<numCar){
			index=strExpression.indexOf(strSearch,index);
			if (index>=0){
				lbNumeric=true;
				lbFirst=true;
				index=index+strSearch.length()-1;
				while (lbNumeric && (index+1)<numCar){
					index++;
					strCharacter = strExpression.substring(index, index+1);
					try{
						Integer.parseInt(strCharacter);
						lbFirst=false;
						strParameter=strParameter.concat(strCharacter);
						if ((index+1)==numCar){
							llIdObject=new Long(strParameter);
							if ( !vIdSearch.contains(llIdObject+"") )
								vIdSearch.add(llIdObject+"");
						}
					}
					catch (NumberFormatException e){
						if (!lbFirst){
							llIdObject=new Long(strParameter);
								if ( !vIdSearch.contains(llIdObject+"") )
								vIdSearch.add(llIdObject+"");
							strParameter="";
						}
						lbNumeric=false;
					}
				}
			}
			else
				index=numCar;
		}
		return vIdSearch;
	}
    
    /**
     * Devuelve la expresión de la fórmula, si esta se encuentra en el Hashtable
     * si no la recupera de BBDD
     * @param key
     * @param hMeasure
     * @param hFormulas
     * @param conn
     * @return
     * @throws java.sql.SQLException
     * @throws CenBusinessRuleException
     */
    public static String getExpression(String key,Hashtable hMeasure,Hashtable hFormulas,Connection conn)
    	throws SQLException, CenBusinessRuleException
    {
    	// The literal "null" is returned when there is no measure for the key or its
    	// total-periodicity formula id is 0.
    	String strExpr=CenMamEFFormulaGroupHelper._NULL_STRING;
    	CenMamGroupMeasures pMeasure = new CenMamGroupMeasures();
    	pMeasure=( CenMamGroupMeasures)hMeasure.get(key);
    	long id_formula=0L;
    	if(pMeasure != null)
    		id_formula=pMeasure.get_id_form_total_periodicity();
    	if(pMeasure != null && id_formula!=0L)
		{
			// La expresión está en el hashtable
			if(hFormulas.containsKey("" + pMeasure.get_id_form_total_periodicity()))
				strExpr = (String)hFormulas.get("" + pMeasure.get_id_form_total_periodicity());
			// La expresión NO está en el hashtable
			else
			{
				strExpr = readFormExpresion(pMeasure.get_id_form_total_periodicity(), conn);
				if (strExpr != null)
					hFormulas.put("" + pMeasure.get_id_form_total_periodicity(), strExpr);
			}
		}
    	return strExpr;
    }
  
    
}
