/*
 * Computes the "total subtype" value of a group measure by reading its form expression and
 * resolving aggregate functions and property references into numbers before evaluating it.
 * calculateTotalSubtype drives the process, and vExpresion is shared state: position 0 always
 * holds the newest rewrite of the expression. It runs weighted averages, then arithmetic averages,
 * then accumulators, each through a private loop that gathers per-subtype values with the two
 * getValues methods and hands them to CenBdiBdmEFExpressionHelper. Remaining property tokens are
 * then replaced by group totals, and the final text is evaluated. Missing values travel as the
 * text "null".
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
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenMamEFFormulaGroupTotalSubtypeHelper {
	private static final int _INITIAL_SIZE = 100;
	
	/**
	 * Text marker for a missing value; it is written into expressions and is also what callers get
	 * back when nothing can be computed.
	 */
	private static final String _NULL_STRING = "null";
	private static final String _PARENTESIS_OPEN="(";
	private static final String _PARENTESIS_CLOSE=")";
	private static final String _COMA=",";
	private static final String _CERO_STRING = "0";
	private static final String _STRING = "";
	
	/**
	 * Returns the evaluated total as the text of a double, for example "12.5", or "null" when the
	 * form has no expression or evaluation yields null. hCalulateMeasurements must already hold
	 * the per-subtype and total values keyed by property and group.
	 */
	public static String calculateTotalSubtype(String sGroupAct, String[] sSubtype, String sPropertyCalcule, Hashtable hCalulateMeasurements, Hashtable hMeasures, CenMamGroupMeasures pGroupMeasure, Connection conn) throws SQLException, CenBusinessRuleException {
		String strExpr = _STRING;
		String lsValue = _NULL_STRING;
		
		List vExpresion = new Vector(1);    //Generalmente es <=1 pero cuando se sustituyen los hijos se generan mas expresiones.
		List vStrProperty = null;
		
		strExpr = CenMamEFFormulaGroupHelper.readFormExpresion(pGroupMeasure.get_id_form_total_subtype(), conn);
		Log.getInstance().trace("Calculando la expresión: "+strExpr);
		
		if (strExpr==null) {
			lsValue = _NULL_STRING;
		} else {
			// Each later rewrite is inserted at index 0, so every step below reads the current
			// expression through get(0).
			vExpresion.add(0,strExpr);
			if(CenMamEFFormulaGroupHelper.isWeightedAverage(strExpr)){
				//Verificar la existencia de promedios ponderados 
				vStrProperty = CenMamEFFormulaGroupHelper.loadPropertyFromExpressionDupl((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());
				if(vStrProperty!=null){
					calculateWeightedAverage(vExpresion,vStrProperty,sPropertyCalcule,sSubtype,sGroupAct,hCalulateMeasurements,hMeasures);
				}
			}
			if(CenMamEFFormulaGroupHelper.isAverage(strExpr)){
				//Verificar la existencia de promedios aritméticos 
				vStrProperty = CenMamEFFormulaGroupHelper.loadTextFromExpression((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());
				if(vStrProperty!=null){
					calculateAverage(vExpresion,vStrProperty,sPropertyCalcule,sSubtype,sGroupAct,hCalulateMeasurements);
				}
			}
			//Verificar la existencia de acumuladores 
			vStrProperty = CenMamEFFormulaGroupHelper.loadTextFromExpression((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());
			if(CenMamEFFormulaGroupHelper.isAcum(strExpr)){				
				if(vStrProperty!=null){
					calculateAccumulated(vExpresion,vStrProperty,sPropertyCalcule,sSubtype, sGroupAct,hCalulateMeasurements);
				}
				//Nuevamente ir a buscar las p<id_property>, ya que se acaban de sustituir las medidas de la propiedad act
				vStrProperty = CenMamEFFormulaGroupHelper.loadTextFromExpression((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());
			}
			
			if(vStrProperty !=null && !vStrProperty.isEmpty()){
				//Sustituir VALORES si aparecen en la expresión
				String sPropCalculada = "";
				String sKey = _STRING;
				
				for(int cont = 0; cont < vStrProperty.size(); cont++){
					sPropCalculada = (String)vStrProperty.get(cont);
	            	// Group totals are keyed as "TOT" plus the token, for example property "12" in
	            	// group "G1" gives "TOTp12_G1". A missing or empty entry is substituted as
	            	// "null".
	            	sKey = "TOTp"+sPropCalculada+"_"+sGroupAct;
	            	if(hCalulateMeasurements.containsKey(sKey)){
	            		lsValue = (String)hCalulateMeasurements.get(sKey);
	            		if(lsValue== null  || lsValue.equals(_STRING)){
	            			lsValue = _NULL_STRING;
	            		}
	            	}
					else{
						lsValue = _NULL_STRING;
					}
					
					// Replaces the property token of this entry with its value and pushes the
					// result. The next pass therefore works on an expression that already holds
					// the earlier substitutions.
					strExpr = CenBdiBdmEFExpressionHelper.replaceParamValues((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty()+sPropCalculada,lsValue);
					vExpresion.add(0,strExpr);
				}
			}
			
			Double ldValue = null;
			// Evaluation runs with empty parameter and value collections, because every property
			// token should already have been replaced by a literal.
			ldValue = CenBdiBdmEFFormulaHelper.evaluateExpression((String)vExpresion.get(0),new Vector(), new Hashtable());
			if (ldValue==null) {
				lsValue = _NULL_STRING;
			} else {
				lsValue = ldValue.doubleValue() + _STRING;
			}
		}
		Log.getInstance().trace("El valor obtenido: "+lsValue);
		
		vExpresion=null;
		vStrProperty=null;
		
		return lsValue;
	}

	/**
	 * Walks consecutive pairs in vStrProperty and treats entry cont as the averaged property and
	 * entry cont+1 as its weight. The bound size()-1 guarantees a partner, so a list of fewer than
	 * two entries does nothing. The loop ends early once no weighted average is left in the
	 * expression.
	 */
	private static void calculateWeightedAverage(List vExpresion,List vStrProperty,String sPropertyAct,String[] sSubtype,String sGroupAct, Hashtable hCalulateMeasurements, Hashtable hMeasures)throws SQLException,CenBusinessRuleException {
		Log.getInstance().trace("Calculando promedio en total_subtipo");
		
		boolean exitWeighted = true;
		int cont = 0;
		String propertyCalculo =_STRING;
		String propertyBase =_STRING;
		String sAux = _STRING;
		
		List vValues = null;
		
		while(exitWeighted && cont<vStrProperty.size()-1){
			propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont);
			propertyBase = CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont + 1); 		
			
			// Builds the exact call text to look for, such as the weighted-average evaluator name
			// followed by "(" + the property prefix + "12" + "," + the property prefix + "13" +
			// ")". A pair that does not occur in that form is skipped.
			sAux = CenBdiBdmEFShared.getEvaluatorWeightedAverage()+_PARENTESIS_OPEN+propertyCalculo+_COMA+propertyBase+_PARENTESIS_CLOSE;
			if(CenMamEFFormulaGroupHelper.existWeightedAverage((String)vExpresion.get(0),sAux)){
				// A token equal to the evaluator's act property stands for the property being
				// calculated, so its values are read under sPropertyAct instead.
				if((CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct())){
					sAux=sPropertyAct;
				}
				else{
					sAux=(String)vStrProperty.get(cont);
				}
				vValues = new Vector(2);
				vValues = getValuesMeasuresmentsWeightedAve(sPropertyAct,sAux,(String)vStrProperty.get(cont + 1),sGroupAct,sSubtype,hCalulateMeasurements,hMeasures);
				
				// Replacement happens only when both value lists come back. The expression is
				// checked again afterwards either way.
				if(vValues != null && vValues.size() == 2){
					CenBdiBdmEFExpressionHelper.calculateWeightedAverage(propertyCalculo,propertyBase,vExpresion,(List)vValues.get(0),(List)vValues.get(1));
				}
				exitWeighted = CenMamEFFormulaGroupHelper.isWeightedAverage((String)vExpresion.get(0));
			}
			cont++;
		}
	}		
	
	/**
	 * Resolves accumulator calls one property at a time, mapping the act token to sPropertyAct,
	 * and stops as soon as the rewritten expression has no accumulator left.
	 */
	private static void calculateAccumulated(List vExpresion,List vStrProperty,String sPropertyAct,String[] sSubtype, String sGroupAct, Hashtable hCalulateMeasurements)throws SQLException,CenBusinessRuleException {
		Log.getInstance().trace("Calculando acumulado en total_subtipo");
		
		boolean exitAccumulated = true;
		int cont = 0;
		String propertyCalculo =_STRING;
		String sAux = _STRING;
		List vValues = null;
		
		while(exitAccumulated && cont<vStrProperty.size()){
			if((CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct())){
				sAux=sPropertyAct;
			}
			else{
				sAux=(String)vStrProperty.get(cont);
			}
			vValues = getValuesMeasuresments(sAux, sGroupAct,sSubtype, hCalulateMeasurements);
			propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont);
			CenBdiBdmEFExpressionHelper.calculateAccumulated(propertyCalculo,vExpresion,vValues,new Vector(),1L,false);
			
			exitAccumulated = CenMamEFFormulaGroupHelper.isAcum((String)vExpresion.get(0));
			
			cont++;
		}
	}
	
	/**
	 * Works like calculateAccumulated but for arithmetic averages. Each property's per-subtype
	 * values are passed to the average replacement until none remain.
	 */
	private static void calculateAverage(List vExpresion,List vStrProperty,String sPropertyAct,String[] sSubtype,String sGroupAct, Hashtable hCalulateMeasurements)throws SQLException,CenBusinessRuleException {
		Log.getInstance().trace("Calculando media aritmética en total_subtipo");
		int cont=0;
		String propertyCalculo=_STRING;
		List vValues=null;
		
		String idProdAux = _STRING;
		
		boolean exitAverage = true;
		
		while(exitAverage && cont<vStrProperty.size()){
			if((CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct())){
				idProdAux=sPropertyAct;
			}
			else{
				idProdAux=(String)vStrProperty.get(cont);
			}
			vValues=getValuesMeasuresments(idProdAux, sGroupAct, sSubtype, hCalulateMeasurements);
			propertyCalculo=CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont);
			CenBdiBdmEFExpressionHelper.calculateAverage(propertyCalculo,vExpresion,vValues,new Vector(),1L,false);
			
			exitAverage = CenMamEFFormulaGroupHelper.isAverage((String)vExpresion.get(0));
			cont++;
		}
	}
	
	/**
	 * Builds one measurement per subtype whose key is present. Subtypes with no key are left out
	 * entirely, so the list may be shorter than sSubtype or empty. A present key whose value is
	 * null, empty or "null" counts as 0. A value that is present but not numeric makes new Double
	 * throw NumberFormatException.
	 */
	public static List getValuesMeasuresments(String idProperty, String sGroupAct, String[] sSubtype, Hashtable hCalulateMeasurements) throws CenBusinessRuleException{
		Log.getInstance().trace("Obteniendo los valores para el cálculo: total_subtipo para la propiedad: "+idProperty);
		
		List vValues= new Vector(_INITIAL_SIZE);
	
		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		
		String lsValue = _STRING;
		String key = _STRING;
		
		for (int s=0; s<sSubtype.length; s++) {
			pDataMea = new CenBdiBdmEFFormDataMeasurements();

			// Per-subtype key format, for example property "12", subtype "3" and group "G1" give
			// "p12s3_G1".
			key = "p"+idProperty+"s"+sSubtype[s]+"_"+sGroupAct;
			if(hCalulateMeasurements.containsKey(key)){
				lsValue = (String)hCalulateMeasurements.get(key);
				if(lsValue != null && !lsValue.equals(_STRING) && !lsValue.equals(_NULL_STRING)){
					pDataMea.setValue(new Double(lsValue));
				} 
				else{
					//el resultado de la medición del subtipo es null se asume 0.
					pDataMea.setValue(new Double(_CERO_STRING));
				}
				pDataMea.setNumSamples(0);
				vValues.add(pDataMea);
			}
		}
		
		return vValues;
	}
		
	/**
	 * Returns a two-element list with the averaged property's values at index 0 and the base
	 * property's values at index 1. Both are filled together, so entries at the same index belong
	 * to the same subtype.
	 */
	public static List getValuesMeasuresmentsWeightedAve(String propertyCal,String property,String propertyBase,String sGroupAct,String[] sSubtype,Hashtable hCalulateMeasurements,Hashtable hMeasures) throws CenBusinessRuleException{
		Log.getInstance().trace("Obteniendo los valores para el cálculo: total_subtipo para la propiedad: "+propertyCal);
		
		List vValues = new Vector(2);
		
		List vValuesOne = new Vector(_INITIAL_SIZE);
		List vValuesTwo = new Vector(_INITIAL_SIZE);
		
		CenBdiBdmEFFormDataMeasurements pDataMeaOne = null;	
		CenBdiBdmEFFormDataMeasurements pDataMeaTwo = null;
		
		String lsValue = _STRING;
		String keyCal = _STRING;
		String key = _STRING;
		
		for (int s=0; s<sSubtype.length; s++) {
			keyCal = "p"+propertyCal+"s"+sSubtype[s]+"_"+sGroupAct;
			// Whether a subtype takes part depends on hMeasures and propertyCal, the property
			// being calculated, not on the two properties whose values are read below.
			if(hMeasures.containsKey(keyCal)){
				pDataMeaOne = new CenBdiBdmEFFormDataMeasurements();
				pDataMeaTwo = new CenBdiBdmEFFormDataMeasurements();
				
				lsValue=_STRING;
				key = "p"+property+"s"+sSubtype[s]+"_"+sGroupAct;
				// Values always come from hCalulateMeasurements. A key that is absent there yields
				// null here and so becomes 0, not a skipped subtype.
				lsValue = (String)hCalulateMeasurements.get(key);
				if(lsValue != null && !lsValue.equals(_STRING) && !lsValue.equals(_NULL_STRING)){
					pDataMeaOne.setValue(new Double(lsValue));
				} 
				else{
					//el resultado de la medición del subtipo es null se asume 0.
					pDataMeaOne.setValue(new Double(_CERO_STRING));
				}
				
				key = "p"+propertyBase+"s"+sSubtype[s]+"_"+sGroupAct;
				lsValue=_STRING;
				lsValue = (String)hCalulateMeasurements.get(key);
				if(lsValue != null && !lsValue.equals(_STRING) && !lsValue.equals(_NULL_STRING)){
					pDataMeaTwo.setValue(new Double(lsValue));
				} 
				else{
					//el resultado de la medición del subtipo es null se asume 0.
					pDataMeaTwo.setValue(new Double(_CERO_STRING));
				}
				
				pDataMeaOne.setNumSamples(0);
				pDataMeaTwo.setNumSamples(0);
				
				vValuesOne.add(pDataMeaOne);
				vValuesTwo.add(pDataMeaTwo);
			}
		}
		
		//Lista que contiene todos los valores para la propiedad a la que se le calcula el promedio ponderado
		vValues.add(0,vValuesOne);		
		//Lista que contiene todos los valores para la propiedad base	
		vValues.add(1,vValuesTwo);
		
		vValuesOne = null;
		vValuesTwo = null;
		
		return vValues;
	}
}
