/*
 * Evaluates a group formula of the total-periodicity kind for one property, subtype and group, and
 * returns the result as text, or the text "null" when there is no formula or no value.
 * calculateTotalPeriodicity fetches the expression and rewrites it in stages. The private helpers
 * resolve weighted averages, averages, accumulations and last values by finding the referenced
 * group measure in hMeasure, loading its dated values from hMeasurements and passing them to
 * CenBdiBdmEFExpressionHelper. Remaining property tokens are then filled from
 * hCalulateMeasurements, fuel tokens are swapped for subtype codes, and the final text is
 * evaluated. All stages share one list whose index 0 holds the current expression; each rewrite
 * made here inserts at index 0, pushing older versions down.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFExpressionHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Holds only static methods and constants, so every call works purely from its parameters and
 * keeps nothing between calls.
 */
public class CenMamEFFormulaGroupTotalPeriodicityHelper
{
	/**
     * Initial Size para los vectores
     */
    private static final int _INITIAL_SIZE = 100;

    /**
     * Constante para el valor nulo
     */
    private static final String _NULL_STRING = "null";

    /**
     * Constantes para String
     */
    private static final String _PARENTESIS_OPEN = "(";
    /**
     * Parenthesis and comma text, used to rebuild the exact weighted-average call text that is
     * searched for and replaced.
     */
    private static final String _PARENTESIS_CLOSE = ")";
    /**
     * Separates the calculated and base property tokens inside that call text.
     */
    private static final String _COMA = ",";
    /**
     * Besides serving as an initial value, appending this empty string turns a measure id into its
     * hMeasurements key, e.g. 42 becomes "42".
     */
    private static final String _STRING = "";
    
    /**
	 * M&eacute;todo que se encarga de obtener los valores de los measurements,
	 * dada una medida y la tabla Hash completa
	 * de las medidas
	 *@param idMeasure, identificador de la medida
	 *@param hMeasurements, valores del formulario
	 */
	 public static List getValuesMeasuresments(long idMeasure,Hashtable hMeasurements)throws CenBusinessRuleException
	 {
		// Turns the date-to-text map stored for one measure into a list with one
		// CenBdiBdmEFFormDataMeasurements per date, in the map's key order. It returns null when
		// the measure has no entry or an empty map, and the callers here pass that null on as is.
		Log.getInstance().trace("Obteniendo los valores para el cálculo: total_periodicidad para la medida: "+idMeasure);
		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		Iterator keyDate = null;
		SortedMap shMeaDate = null;
		List vValues = null;
		String lsValue = _STRING;
		int i=0;
		
		shMeaDate = new TreeMap();
		shMeaDate = (SortedMap)hMeasurements.get(idMeasure+_STRING);
		
		//Si existen meausrements para la medida obtenemos los dato
		if(shMeaDate!=null && shMeaDate.size()>0)
        {
            keyDate = shMeaDate.keySet().iterator();
            vValues = new Vector(_INITIAL_SIZE);
            pDataMea = new CenBdiBdmEFFormDataMeasurements();
            i=0;
			while(keyDate.hasNext())
			{
				pDataMea = new CenBdiBdmEFFormDataMeasurements();
				// Null, empty and "null" text become an explicit null value rather than a number.
				// Any other text must parse as a double, or new Double throws
				// NumberFormatException.
				lsValue = (String)shMeaDate.get(keyDate.next());
				//Comprobamos que el valor no sea nulo
				if(lsValue != null && !lsValue.equals(_STRING) && !lsValue.equals(_NULL_STRING))
					pDataMea.setValue(new Double(lsValue));
				else
					pDataMea.setNullValue();
				pDataMea.setNumSamples(0);//El numero de muestras se pone a 0
				
				// Here i always equals the current size, so this appends and keeps the date order.
				vValues.add(i,pDataMea);
				i++;	
			}
        }
		shMeaDate = null;
		return vValues;
	 }
	 
	/**
     * Método que se encarga de calcular el acumulado
     */
	private static void calculateAccumulated(List vExpresion, List vStrProperty,          
    		String sPropertyAct, String sSubtypeAct, String sGroupAct, 
    		Hashtable hMeasure, Hashtable hMeasurements)throws SQLException, CenBusinessRuleException
    {
		// Walks the property tokens in the order they were loaded and resolves one accumulation
		// for each property that has a group measure. It stops once isAcum finds no accumulation
		// left in the current expression or the tokens run out.
		Log.getInstance().trace("Calculando acumulado en total_periodicidad");
		int cont=0;
		
		String propertyCalculo = _STRING;
		String sAux = _STRING;
		
		CenMamGroupMeasures pGroupMeasureCalcule = null;
		List vValues = null;
		
		boolean exitAccumulated = true;   
		
		//Recorremos la expresion para calcular el acumulado
		while(exitAccumulated && cont<vStrProperty.size())
		{
			// Builds the hMeasure key, e.g. property "12", subtype "3", group "7" gives "p12s3_7".
			// When the token is the current-property marker, sPropertyAct is used instead of the
			// token text.
			if((CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct()))
				sAux = "p"+sPropertyAct+"s"+sSubtypeAct+"_"+sGroupAct;
			else
				sAux = "p"+(String)vStrProperty.get(cont)+"s"+sSubtypeAct+"_"+sGroupAct;	
		
			//Buscamos el groupMeasure calculado, ya que existe en el hashtable
			pGroupMeasureCalcule = new CenMamGroupMeasures();
			// A property with no group measure is skipped, and its accumulation stays in the
			// expression text.
			pGroupMeasureCalcule=(CenMamGroupMeasures)hMeasure.get(sAux);
			if(pGroupMeasureCalcule!=null )
			{
				//Calculamos el acumulado
				vValues = getValuesMeasuresments(pGroupMeasureCalcule.get_id_measure(), hMeasurements);
				// The helper is given the full token, marker plus name, as it appears in the
				// expression text.
				propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()+ (String)vStrProperty.get(cont);
				CenBdiBdmEFExpressionHelper.calculateAccumulated(propertyCalculo,vExpresion, vValues, 
                    				new Vector(),1L, false);				
			}
			//Comprobamos si queda mas acumulados
			exitAccumulated = CenMamEFFormulaGroupHelper.isAcum((String)vExpresion.get(0));
			cont ++;
		}
    }
    
    /**
     * Método que se encarga de calcular la Media
     */
	private static void calculateAverage( List vExpresion, List vStrProperty,          
			String sPropertyAct, String sSubtypeAct, String sGroupAct, 
			Hashtable hMeasure, Hashtable hMeasurements)throws SQLException, CenBusinessRuleException
	{
		// Follows the same loop as calculateAccumulated, but it stops when isAverage finds no
		// average left in the current expression.
		Log.getInstance().trace("Calculando media en total_periodicidad");
		int cont=0;
		
		boolean exitAverage = true;
		String propertyCalculo = _STRING;
		String sAux = _STRING;
		
		CenMamGroupMeasures pGroupMeasureCalcule = null;
		List vValues = null;
		
		//Recorremos la expresion para calcular la media
		while(exitAverage && cont<vStrProperty.size())
		{
			if((CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct()))
				sAux = "p"+sPropertyAct+"s"+sSubtypeAct+"_"+sGroupAct;
			else
				sAux = "p"+(String)vStrProperty.get(cont)+"s"+sSubtypeAct+"_"+sGroupAct;	
			//Buscamos el groupMeasure calculado, ya que existe en el hashtable
			pGroupMeasureCalcule = new CenMamGroupMeasures();
			// Properties without a group measure are skipped, leaving their average untouched.
			pGroupMeasureCalcule=(CenMamGroupMeasures)hMeasure.get(sAux);
			if(pGroupMeasureCalcule!=null )
			{
				//Calculamos la media
				vValues = getValuesMeasuresments(pGroupMeasureCalcule.get_id_measure(), hMeasurements);
				propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont);
				CenBdiBdmEFExpressionHelper.calculateAverage(propertyCalculo,vExpresion, vValues, 
						new Vector(),1L, false);
			}
			//Comprobamos si queda mas accion de medias
			exitAverage = CenMamEFFormulaGroupHelper.isAverage((String)vExpresion.get(0));
			cont ++;
		}
	}
	
	/**
     * Método que se encarga de calcular el EndValue
     */
     private static void calculateLastValue( List vExpresion,List vStrProperty,           
			String sPropertyAct, String sSubtypeAct, String sGroupAct, 
			Hashtable hMeasure, Hashtable hMeasurements)throws SQLException, CenBusinessRuleException
	{
		// Follows the same loop as calculateAccumulated, but loads values through
		// CenMamEFFormulaGroupHelper.getValuesMeasuresments and copies them into a TreeMap. The
		// helper therefore receives a map ordered by key instead of a list.
		Log.getInstance().trace("Calculando ultimo valor en total_periodicidad");
		int cont=0;
		
		boolean exitEndValue = true;
		String propertyCalculo = _STRING;
		String sAux = _STRING;
		
		CenMamGroupMeasures pGroupMeasureCalcule = null;
		SortedMap shMeaDate = null;
		
		//Recorremos la expresion para calcular el ultimo valor
		while(exitEndValue && cont<vStrProperty.size())
		{
			if((CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct()))
				sAux = "p"+sPropertyAct+"s"+sSubtypeAct+"_"+sGroupAct;
			else
				sAux = "p"+(String)vStrProperty.get(cont)+"s"+sSubtypeAct+"_"+sGroupAct;
			//Buscamos el groupMeasure calculado, ya que existe en el hashtable
			pGroupMeasureCalcule = new CenMamGroupMeasures();
			pGroupMeasureCalcule=(CenMamGroupMeasures)hMeasure.get(sAux);
			if(pGroupMeasureCalcule!=null )
			{
				//Calculamos el ultimo valor	
				propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()+ (String)vStrProperty.get(cont);   
				shMeaDate = new TreeMap(CenMamEFFormulaGroupHelper.getValuesMeasuresments(pGroupMeasureCalcule.get_id_measure(), hMeasurements));
				CenBdiBdmEFExpressionHelper.calculateLastValue(
						propertyCalculo,
						vExpresion, 
						shMeaDate);
			}
			//Comprobamos si queda mas accion de ultimo valor
			exitEndValue = CenMamEFFormulaGroupHelper.isLastValue((String)vExpresion.get(0));
			cont ++;
			// Cleared so each pass builds its own map.
			shMeaDate = null;
		}
	}		
  
  /**
     * Método que se encarga de evaluar la diferente expresión de un total_periodicidad.
     * Devolverá el valor obtenido o el null
     */

    public static String calculateTotalPeriodicity(Hashtable hMeasure, Hashtable hMeasurements, 
    		String sGroupAct, String sSubtipoAct, String sPropertyAct, 
    		Hashtable hCalulateMeasurements, Connection conn, Hashtable hFormulas) throws SQLException, CenBusinessRuleException
    {
    	String strExpr = null;
		String lsValue = _STRING; //Valor obtenido
		List vExpresion= new Vector(1); //Expresión
		List vStrProperty = null;
		List vStrSubtype = null;
		// This key, in the form "p<property>s<subtype>_<group>", identifies both the formula and
		// the group measure of the value being computed.
		String key = "p"+sPropertyAct+"s"+sSubtipoAct+"_"+sGroupAct;
		
    	strExpr = CenMamEFFormulaGroupHelper.getExpression(key, hMeasure,
                                                         hFormulas, conn);
    	
    	Log.getInstance().trace("Calculando la expresión...: "+strExpr);
        
    	if (strExpr == null){
    		// Without a formula the result is the text "null", and no stage or evaluation runs.
    		lsValue = _NULL_STRING;
    	}
    	else{
    	    // From here on, index 0 is the expression every later step reads and rewrites.
    	    vExpresion.add(0, strExpr);
            
            // averige de medias ponderadas
    	    if (CenMamEFFormulaGroupHelper.isWeightedAverage(strExpr)){
                  
                // Weighted averages come first, and their properties are loaded with
                // loadPropertyFromExpressionDupl instead of loadTextFromExpression.
                // calculateWeightedAverage pairs consecutive entries of this list as calculated
                // and base.
                vStrProperty = CenMamEFFormulaGroupHelper.loadPropertyFromExpressionDupl((String) vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());  
                
                if (vStrProperty != null){
                      calculateWeightedAverage(vExpresion, vStrProperty, sPropertyAct, sSubtipoAct, sGroupAct, hMeasure, hMeasurements);
                 
                }
            }
            
            // averige 
            if (CenMamEFFormulaGroupHelper.isAverage(strExpr)){
            	
            	// Reloaded from the current expression, which the weighted-average stage may
            	// already have changed.
            	vStrProperty = CenMamEFFormulaGroupHelper.loadTextFromExpression(
                        (String) vExpresion.get(0),
                        CenBdiBdmEFShared.getEvaluatorProperty());
                
                if (vStrProperty != null){
                    calculateAverage(vExpresion, vStrProperty, sPropertyAct, sSubtipoAct, sGroupAct, hMeasure, hMeasurements);
                } 
            }
            
            // Reloaded again so the accumulation and last-value stages, and the value filling
            // below, see only the tokens still left in the text.
            vStrProperty = CenMamEFFormulaGroupHelper.loadTextFromExpression(
                    (String) vExpresion.get(0),
                    CenBdiBdmEFShared.getEvaluatorProperty());
            
            // acum
            if (CenMamEFFormulaGroupHelper.isAcum(strExpr)){
                
                if (vStrProperty != null){
                    calculateAccumulated(vExpresion, vStrProperty, sPropertyAct, sSubtipoAct, sGroupAct, hMeasure, hMeasurements);
                }
                
                // Refreshed after the accumulation rewrite so the next stages skip tokens that are
                // already resolved.
                vStrProperty = CenMamEFFormulaGroupHelper.loadTextFromExpression(
                        (String) vExpresion.get(0),
                        CenBdiBdmEFShared.getEvaluatorProperty());
            } 
            
            // lastValue
            if (CenMamEFFormulaGroupHelper.isLastValue((String) vExpresion.get(0))){
                
                if (vStrProperty != null){
                    calculateLastValue(vExpresion, vStrProperty, sPropertyAct, sSubtipoAct, sGroupAct, hMeasure, hMeasurements);
                }
                
                // Refreshed after the last-value rewrite; this list drives the value filling
                // below.
                vStrProperty = CenMamEFFormulaGroupHelper.loadTextFromExpression((String) vExpresion.get(0),
                                                        CenBdiBdmEFShared.getEvaluatorProperty());
            }
            
            //cargamos los valores de las medidas en la expresión 
            if (vStrProperty != null && !vStrProperty.isEmpty()){
            	
                String sPropCalculada = _STRING;     //identificador de la propiedad
                String sKey = _STRING;
                
                // Replaces each remaining property token with its stored value, looked up by
                // "p<token>s<subtype>_<group>". A missing key, a null value or an empty value
                // becomes "null", so the evaluator gets a null operand instead of an unknown
                // token.
                for (int cont = 0; cont <  vStrProperty.size(); cont++) {
                    sPropCalculada = (String) vStrProperty.get(cont);
                    sKey = "p"+sPropCalculada+"s"+sSubtipoAct+"_"+sGroupAct;
                    if(hCalulateMeasurements.containsKey(sKey)){
	                    lsValue = (String) hCalulateMeasurements.get(sKey);
	                    if (lsValue == null || lsValue.equals(_STRING))
	                        lsValue = _NULL_STRING;
                    }
                    else lsValue = _NULL_STRING;
                    
                    strExpr = CenBdiBdmEFExpressionHelper.replaceParamValues((String) vExpresion.get(0),
                            CenBdiBdmEFShared.getEvaluatorProperty() + sPropCalculada,
                            lsValue);
                    // Each replacement is pushed to index 0, so the next one builds on it.
                    vExpresion.add(0, strExpr);
                }
            }
            
            //Cargamos los valor correspondiente al subtipo de combustible                                                    
            vStrSubtype = CenMamEFFormulaGroupHelper.loadTextFromExpression((String) vExpresion.get(0),
                            CenBdiBdmEFShared.getEvaluatorFuel());
            
            // Fuel tokens are handled next. The current-fuel marker is replaced by sSubtipoAct,
            // and any other fuel token is replaced by its own text without the marker prefix.
            String sSubCalculado = _STRING;
            String sSub = _STRING;
            
            // reemplazamos el subtipo nuetro por el subtipo que correspodna
            if (vStrSubtype != null && !vStrSubtype.isEmpty()){
                    
                // All fuel replacements are chained on one local string and pushed to index 0
                // once, after the loop.
                strExpr = (String) vExpresion.get(0);
                
                for (int s = 0; s < vStrSubtype.size(); s++) {
                    sSubCalculado = (String) vStrSubtype.get(s);
                    sSub = (CenBdiBdmEFShared.getEvaluatorFuel() + sSubCalculado);
                    if (sSub.equals(CenBdiBdmEFShared.getEvaluatorFuelAct()))
                        strExpr = CenBdiBdmEFExpressionHelper.replaceParamValues(strExpr, sSub, sSubtipoAct);
                    else
                        strExpr = CenBdiBdmEFExpressionHelper.replaceParamValues(strExpr, sSub, sSubCalculado);    
                }
                 
                vExpresion.add(0, strExpr);
            }
            
            // Evaluates the final text with an empty vector and an empty hashtable. A null result
            // becomes "null"; otherwise the result is the double's text, e.g. 12.5 gives "12.5".
            Double ldValue = null;
            //Evaluamos la expresion resultante
            ldValue = CenBdiBdmEFFormulaHelper.evaluateExpression((String) vExpresion.get(0),
                    new Vector(),
                    new Hashtable());
            
            //si el valor es nulo o no existe el valor calculado salvamos el valor nulo
            if(ldValue==null)
                lsValue = _NULL_STRING ;
            else
            	lsValue = ldValue.doubleValue() + "";
            
        }
    	
		Log.getInstance().trace("Valor obtenido es: "+lsValue);
    	vExpresion = null;
        vStrProperty = null;
        vStrSubtype = null;
    	
    	// Returns either a numeric string or the text "null", never a Java null.
    	return lsValue;
    }
    
    /**
     * Método que se encarga de calcular Medias Ponderadas
     */
    private static void calculateWeightedAverage(List vExpresion,List vStrProperty,
			String sPropertyAct, String sSubtypeAct, String sGroupAct, 
			Hashtable hMeasure, Hashtable hMeasurements)throws SQLException, CenBusinessRuleException
    {
    	// Takes the property tokens in consecutive pairs (cont, cont+1) as calculated and base, so
    	// the loop ends one short of the list size. A list with fewer than two tokens does
    	// nothing.
    	int cont=0; 
    	
    	Log.getInstance().trace("Calculando promedio en total_periodicidad");
    	String sAux= _STRING;
    	String propertyCalculo=_STRING;
    	String propertyBase=_STRING;
    	String strExpr = _STRING;
    	CenMamGroupMeasures pGroupMeasureBase = null;
    	CenMamGroupMeasures pGroupMeasureCalculo = null;
    	  
    	boolean exitWeighted = true;
    	List vValues = null;
    	
    	//Recorremos accion de medias ponderadas
      	while(exitWeighted && cont<vStrProperty.size()-1)
    	{
    		strExpr = (String)vExpresion.get(0);
    		propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont);
    		propertyBase = CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont+1);
    		
    		//Comprobamos si la cadena contiene un promedio
    	    sAux =  CenBdiBdmEFShared.getEvaluatorWeightedAverage()+_PARENTESIS_OPEN+propertyCalculo+_COMA+propertyBase+_PARENTESIS_CLOSE;
            
            if(CenMamEFFormulaGroupHelper.existWeightedAverage(strExpr,sAux))
            {
	            // Only the calculated property gets the current-property substitution; the base
	            // key at the next step always uses the token text.
	            if((CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct()))
	        		sAux = "p"+sPropertyAct+"s"+sSubtypeAct+"_"+sGroupAct;
	        	else
	        		sAux = "p"+(String)vStrProperty.get(cont)+"s"+sSubtypeAct+"_"+sGroupAct;
	        	//Buscamos el groupMeasure calculado, ya que existe en el hashtable
	        	pGroupMeasureCalculo = new CenMamGroupMeasures();
				pGroupMeasureCalculo=(CenMamGroupMeasures)hMeasure.get(sAux);
	        	sAux = "p"+(String)vStrProperty.get(cont+1)+"s"+sSubtypeAct+"_"+sGroupAct;
	        	pGroupMeasureBase= new CenMamGroupMeasures();
				pGroupMeasureBase=(CenMamGroupMeasures)hMeasure.get(sAux);
					
				// Both group measures are needed to fetch values aligned by date.
				if(pGroupMeasureCalculo!=null && pGroupMeasureBase!=null)
		        {
					//Calculamos el promedio
					vValues = getValuesMeasuresmentsDate(pGroupMeasureCalculo.get_id_measure(), 
						pGroupMeasureBase.get_id_measure(), hMeasurements);
					// getValuesMeasuresmentsDate always returns two elements, and both are null
					// when either measure has no entry in hMeasurements.
					if(vValues!=null&&vValues.size()==2)
					{
						CenBdiBdmEFExpressionHelper.calculateWeightedAverage(
							propertyCalculo, propertyBase, vExpresion, (List)vValues.get(0), (List)vValues.get(1));	
					}
				}
				else
				{
				    // When either group measure is missing, the whole call text is replaced by
				    // "null". The evaluator then sees a null operand, and later checks no longer
				    // find this call.
				    strExpr = (String)vExpresion.get(0);
				    String replace = CenBdiBdmEFShared.getEvaluatorWeightedAverage()+"("+propertyCalculo+","+propertyBase+ ")";
				    vExpresion.add(0, CenBdiBdmEFExpressionHelper.replaceParamValues(strExpr, replace, "null")); 
				}
	        }
            //Comprobamos si queda acción de media ponderada
            exitWeighted = CenMamEFFormulaGroupHelper.isWeightedAverage((String)vExpresion.get(0));
            cont++;
    	}
    }
    
    /**
	 * Método que se encarga de obtener los valores de los measurements,
	 * dada un conjunto de medidas y la tabla Hash completa
	 * de las medidas
	 *@param idMeasure, identificador de la medida
	 *@param idMeasureBase, identificador de la medida base
	 *@param hMeasurements, valores del formulario
	 */
	 public static List getValuesMeasuresmentsDate(long idMeasure, long idMeasureBase, Hashtable hMeasurements)throws CenBusinessRuleException
	 {
		// Returns a two-element list: the values of the measure and of its base, aligned index by
		// index. Both elements are null unless hMeasurements has entries for both ids.
		Log.getInstance().trace("Obteniendo los valores para el cálculo: total_periodicidad para las medidas: "+idMeasure +" , "+idMeasureBase);
		SortedMap shMeaDate = null;
		SortedMap shMeaDateBase = null;
		List vValuesReturn = new Vector(2);
		List vValues = null;
		List vValuesBase = null;
		
         if(hMeasurements.containsKey(idMeasure+_STRING)&&hMeasurements.containsKey(idMeasureBase+_STRING))
         {
            // Both maps are copied because generateData removes matched dates from the base map.
            // Copying leaves the maps held in hMeasurements untouched.
            shMeaDate = new TreeMap((SortedMap)hMeasurements.get(idMeasure+_STRING));
            shMeaDateBase = new TreeMap((SortedMap)hMeasurements.get(idMeasureBase+_STRING));
            
            vValues = new Vector(_INITIAL_SIZE);
            vValuesBase = new Vector(_INITIAL_SIZE);
            generateData(shMeaDate, shMeaDateBase, vValues, vValuesBase);
		}
		shMeaDate = null;
		shMeaDateBase = null;
		// The positions are fixed: element 0 holds the calculated values and element 1 the base
		// values.
		vValuesReturn.add(0,vValues);
		vValuesReturn.add(1,vValuesBase);
		return vValuesReturn;
	 }
	 
	 /**
	   * Método que se encarga de generar los datos alineando ambos maps de valores
	   * por fecha; las fechas sin valor toman 0.
	   */
	  private static void generateData(SortedMap shMeaDate, SortedMap shMeaDateBase, 
	  	List vValues, List vValuesBase)
	{
  	    // Fills the two lists to equal length so index i pairs a calculated value with a base
  	    // value. It first adds one entry per date of shMeaDate in sorted order, then one per
  	    // base-only date. Missing or null-like values become 0.0. For example, calc {d1:"2",
  	    // d3:"4"} and base {d1:"10", d2:"20"} give calc [2, 4, 0] and base [10, 0, 20].
  	    Iterator keyDate = null;
  	    Iterator keyDateBase = null;
  	    keyDate= shMeaDate.keySet().iterator();	
  		CenBdiBdmEFFormDataMeasurements pDataMea = null;
  		CenBdiBdmEFFormDataMeasurements pDataMeaBase = null;
  		String lsValue = _STRING;
  		String lsValueBase = _STRING;
  		Timestamp date = null;
  		int i=0;
  		keyDate = shMeaDate.keySet().iterator();
  		keyDateBase = shMeaDateBase.keySet().iterator();
  		while(keyDate.hasNext())
		{
			pDataMea = new CenBdiBdmEFFormDataMeasurements();
			pDataMeaBase = new CenBdiBdmEFFormDataMeasurements();
			lsValue = _STRING;
			lsValueBase = _STRING;
			// Keys are cast to Timestamp, so any other key type fails with ClassCastException.
			date = (Timestamp)keyDate.next();
			lsValue = (String)shMeaDate.get(date);
			if(lsValue!=null&&!lsValue.equals(_STRING)&&!lsValue.equals(_NULL_STRING))
				pDataMea.setValue(new Double(lsValue));
			else
				pDataMea.setValue(new Double(0.0));
			// A date absent from the base map pairs the calculated value with 0.0.
			if(shMeaDateBase.containsKey(date))
			{
				lsValueBase = (String)shMeaDateBase.get(date);
				if(lsValueBase!=null&&!lsValueBase.equals(_STRING)&&!lsValueBase.equals(_NULL_STRING))
					pDataMeaBase.setValue(new Double(lsValueBase));
				else
					pDataMeaBase.setValue(new Double(0.0));
				// Removing matched dates leaves only base-only dates for the second pass. This
				// changes the caller's map, which is why getValuesMeasuresmentsDate passes copies.
				shMeaDateBase.remove(date);
			}
			else
				pDataMeaBase.setValue(new Double(0.0));
			vValues.add(i,pDataMea);
			vValuesBase.add(i,pDataMeaBase);
			i++;
		}
		// Base-only dates are appended after all calculated dates, so the lists are aligned with
		// each other but not in overall date order.
		if(shMeaDateBase.size()>0)
		{
			keyDateBase = shMeaDateBase.keySet().iterator();
			while(keyDateBase.hasNext())
			{
				pDataMea = new CenBdiBdmEFFormDataMeasurements();
				pDataMeaBase = new CenBdiBdmEFFormDataMeasurements();
				date = (Timestamp)keyDateBase.next();
				lsValueBase = _STRING;
				// These dates have no calculated value, so the calculated side gets 0.0.
				pDataMea.setValue(new Double(0.0));
				lsValueBase = (String)shMeaDateBase.get(date);
				if(lsValueBase!=null&&!lsValueBase.equals(_STRING)&&!lsValueBase.equals(_NULL_STRING))
					pDataMeaBase.setValue(new Double(lsValueBase));
				else
					pDataMeaBase.setValue(new Double(0.0));
				vValues.add(i,pDataMea);
				vValuesBase.add(i,pDataMeaBase);
				i++;
			}
		
		}
  	}
}
