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

public class CenMamEFFormulaGroupTotalHelper 
{  
	/**
	 * Tamaño inicial del vector de los datos recuperados
	 */
	private static final int _INITIAL_SIZE = 100;
	/**
	 * Constante para el string de null
	 */
	private static final String _NULL_STRING = "null";
	
	/**
	 * Constante para el string (
	 */
	private static final String _PARENTESIS_OPEN = "(";
	/**
	 * Constante para el string )
	 */
	private static final String _PARENTESIS_CLOSE = ")";
	
	/**
	 * Constante para el string ,
	 */
	private static final String _COMA = ",";
	private static final String _CERO_STRING = "0";
	
	private static final String _TOTP = "TOTp";
	
	private static final String _STRING = "";
	
	/**
	 * Returns "" when idProperty has no formula, and the literal "null" when the formula has no
	 * expression or evaluates to null. Otherwise it returns the double as text.
	 */
	public static String calculateTotalTotales(String[] sGroup,String idProperty,
			Hashtable hCalulateMeasurements,
			Hashtable hStrFormula,
			Hashtable hFormula,
			Hashtable hPropertyTypeActive,
			Connection conn)
	throws SQLException, CenBusinessRuleException
	{
		
		String idFormula = "";
		idFormula=(String)hFormula.get(idProperty);

		String strExpr = "";
		String lsValue ="";
		List vExpresion = new Vector(_INITIAL_SIZE);
		List vStrProperty = null;
		if (idFormula!=null && !idFormula.equals(""))
		{
			//verifica si la formula se encuentra en el hashtable
			if(hStrFormula.containsKey(idFormula))
			{
				strExpr=(String)hStrFormula.get(idFormula);
			}
			else
			{
				long llFormula = new Long (idFormula).longValue();
				strExpr=CenMamEFFormulaGroupHelper.readFormExpresion(llFormula,conn);
				// Only non-null expressions are cached, so a formula without an expression is read
				// again on every call.
				if (strExpr!=null)
					hStrFormula.put(idFormula,strExpr);
			}
			if (strExpr== null)
				lsValue = _NULL_STRING;
			else
			{
				// vExpresion works as a stack: index 0 always holds the current expression, and
				// each rewrite inserts the newer text in front of the older ones.
				vExpresion.add(0, strExpr);
				if(CenMamEFFormulaGroupHelper.isWeightedAverage(strExpr))
				{
					// Repeated ids are kept here because weighted averages are matched on
					// consecutive pairs. For "wa(p1,p2)+wa(p3,p1)" the list [1,2,3,1] yields the
					// pair (3,1), which a deduplicated [1,2,3] would never form.
					vStrProperty = CenMamEFFormulaGroupHelper.loadPropertyFromExpressionDupl((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());
					if(vStrProperty!= null)
					{
						// Para cada medida(numerador, denominador) se lanza el cálculo del promedio ponderado.
						calculateWeightedAverage(vExpresion,vStrProperty,idProperty,sGroup,hCalulateMeasurements,hPropertyTypeActive);	
					}
				}
				if(CenMamEFFormulaGroupHelper.isAverage(strExpr))
				{
					vStrProperty=CenMamEFFormulaGroupHelper.loadTextFromExpression((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());
					if(vStrProperty != null)
						calculateAverage(vExpresion,vStrProperty,idProperty,sGroup,hCalulateMeasurements,hPropertyTypeActive);	
				}
				vStrProperty=CenMamEFFormulaGroupHelper.loadTextFromExpression((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());
				if(CenMamEFFormulaGroupHelper.isAcum(strExpr))
				{
					if(vStrProperty!=null)
					{
						// Para cada propiedad se calcula el acumulado.
						calculateAccumulated(vExpresion,vStrProperty,idProperty,sGroup,hCalulateMeasurements,hPropertyTypeActive);
					}
					// The property list is read again because the accumulated step rewrote the
					// expression, and only properties still present should be substituted.
					vStrProperty=CenMamEFFormulaGroupHelper.loadTextFromExpression((String)vExpresion.get(0),CenBdiBdmEFShared.getEvaluatorProperty());
				}
				if(vStrProperty != null && !vStrProperty.isEmpty())	
				{
					//se le sustituyen los valores correspondientes a las propiedades
					String sKey="";
					for (int cont=0;cont<vStrProperty.size();cont++)
					{
						// Remaining properties take their total from key "TOTFp"+id, so property
						// "12" reads "TOTFp12". A missing or empty value is substituted as the
						// literal null.
						sKey="TOTFp"+(String)vStrProperty.get(cont);
						if (hCalulateMeasurements.containsKey(sKey))
						{
							lsValue = (String)hCalulateMeasurements.get(sKey);
							if (lsValue==null || lsValue.equals(""))
								lsValue=_NULL_STRING;
						}
						else
							lsValue = _NULL_STRING;
						strExpr = CenBdiBdmEFExpressionHelper.replaceParamValues((String)vExpresion.get(0), CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont),lsValue);
						vExpresion.add(0,strExpr);
					}
				}
				
				//En este punto, todas las medidas deben estar calculadas.
				//Ya todas las propiedades han sido sustituidas por sus valores correspondientes.
				Double ldValue = null;
				ldValue=CenBdiBdmEFFormulaHelper.evaluateExpression((String)vExpresion.get(0),new Vector(),new Hashtable());
				if(ldValue == null)			
				{	
					lsValue = _NULL_STRING;
				}
				else
					lsValue = (ldValue.doubleValue())+_STRING;

			}
		}
		Log.getInstance().trace("El valor obtenido: "+lsValue);
		vExpresion=null;
	return lsValue;
	}//fin calculateTotalTotales
	/**
	 * Calculo del promedio ponderado en Total_Totales para la propiedad sPropertyAct
	 * sGroup indica el coleccion de grupos a la cual perteneces la propiedad.
	* @param vExpresion expresion del promedio ponderado
	 * @param vStrProperty lista de propiedades en la expresion
	 * @param sPropertyAct Propiedad a la cual se quiere calcular el promedio ponderado
	 * @param sGroup colleccion de grupos
	* @param hCalulateMeasurements mediciones para calcular los totales
	 * @param hPropertyTypeActive  Hashtable que proporciona información sobre el tipo de la  propiedad.
	 * @throws java.sql.SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void calculateWeightedAverage( List vExpresion,List vStrProperty,String sPropertyAct,
			String[] sGroup,
			Hashtable hCalulateMeasurements,
			 Hashtable hPropertyTypeActive)
			throws SQLException,CenBusinessRuleException
	{
		Log.getInstance().trace("Calculando promedio en total_totales");
		boolean exitWeighted = true;
		String propertyCalculo = "";
		String propertyBase = "";
		String sAux = "";
		List vValues = null;

		// Tries each adjacent pair (cont, cont+1) as a call of the form marker(p_a,p_b). Pairs
		// that do not appear literally in the expression are skipped, and the loop stops once no
		// weighted average remains.
		for(int cont =0;exitWeighted && cont < vStrProperty.size()-1 ;cont++)
		{
			propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty() + (String)vStrProperty.get(cont);
			propertyBase = CenBdiBdmEFShared.getEvaluatorProperty() + (String)vStrProperty.get(cont+1);

			sAux = CenBdiBdmEFShared.getEvaluatorWeightedAverage() + _PARENTESIS_OPEN + propertyCalculo + _COMA + propertyBase + _PARENTESIS_CLOSE;

			if (CenMamEFFormulaGroupHelper.existWeightedAverage((String)vExpresion.get(0),sAux))
			{
				if ((CenBdiBdmEFShared.getEvaluatorProperty()+ (String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct()))
						sAux= sPropertyAct;
				else
					sAux = (String)vStrProperty.get(cont);

					vValues = new Vector(2);
					// Values are fetched for the resolved first member together with the second member
					// of the pair. That method always returns exactly two lists.
					vValues= getValuesMeasuresmentsWeightedAve(sAux,(String)vStrProperty.get(cont+1),sGroup,hCalulateMeasurements,hPropertyTypeActive);

					if(vValues != null && vValues.size() == 2)
							CenBdiBdmEFExpressionHelper.calculateWeightedAverage(propertyCalculo, propertyBase,vExpresion,(List)vValues.get(0),(List)vValues.get(1));

				exitWeighted = CenMamEFFormulaGroupHelper.isWeightedAverage((String)vExpresion.get(0));
			}

		}

	}
	/**
	 * Calculo del acumulado en Total_Totales para la propiedad sPropertyAct
	 * sGroup indica el coleccion de grupos a la cual perteneces la propiedad.
	 * @param vExpresion expresion del acumulado
	* @param vStrProperty lista de propiedades en la expresion
	 * @param sPropertyAct Propiedad a la cual se quiere calcular el acumulado
	 * @param sGroup colleccion de grupos
	* @param hCalulateMeasurements mediciones para calcular los totales
	 * @param hPropertyTypeActive  Hashtable que proporciona información sobre el tipo de la  propiedad.
	 * @throws java.sql.SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void calculateAccumulated( List vExpresion,List vStrProperty,String sPropertyAct,
			String[] sGroup,
			Hashtable hCalulateMeasurements,Hashtable hPropertyTypeActive)
			throws SQLException,CenBusinessRuleException
	{
		Log.getInstance().trace("Calculando acumulado en total_totales");
		int cont = 0;
		String propertyCalculo = "";
		String sAux = "";
		List vValues = null;
		
		boolean exitAccumulated = true;
		while(exitAccumulated && cont<vStrProperty.size())
		{
			// The active-property marker is resolved to sPropertyAct, so its totals are read under
			// "TOTp"+sPropertyAct instead of the marker text.
			if((CenBdiBdmEFShared.getEvaluatorProperty()+ (String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct()))
				sAux = _TOTP +sPropertyAct;
			else
				sAux = _TOTP +(String)vStrProperty.get(cont);

			vValues = getValuesMeasuresments(sAux,sPropertyAct,sGroup,hCalulateMeasurements,hPropertyTypeActive);
			propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont);
			CenBdiBdmEFExpressionHelper.calculateAccumulated(propertyCalculo,vExpresion,vValues,new Vector(),1L,false);

			// Stops as soon as no accumulated remains, even if properties are left unvisited.
			exitAccumulated = CenMamEFFormulaGroupHelper.isAcum((String)vExpresion.get(0));
			cont++;
		}
	}
	/**
	 * Calculo del promedio en Total_Totales para la propiedad sPropertyAct
	 * sGroup indica el coleccion de grupos a la cual perteneces la propiedad.
	* @param vExpresion expresion del promedio
	 * @param vStrProperty lista de propiedades en la expresion
	 * @param sPropertyAct Propiedad a la cual se quiere calcular el promedio
	 * @param sGroup colleccion de grupos
	* @param hCalulateMeasurements mediciones para calcular los totales
	 * @param hPropertyTypeActive  Hashtable que proporciona información sobre el tipo de la  propiedad.
	 * @throws java.sql.SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void calculateAverage( List vExpresion,List vStrProperty,String sPropertyAct,
			String[] sGroup,
			Hashtable hCalulateMeasurements,Hashtable hPropertyTypeActive)
			throws SQLException,CenBusinessRuleException
	{
		Log.getInstance().trace("Calculando media en total_totales");
		int cont=0;
		String propertyCalculo = "";
		String sAux = "";
		List vValues = null;
		boolean exitAverage = true;
		
		while(exitAverage && cont<vStrProperty.size())
		{
			if((CenBdiBdmEFShared.getEvaluatorProperty()+ (String)vStrProperty.get(cont)).equals(CenBdiBdmEFShared.getEvaluatorPropertyAct()))
				sAux = _TOTP +sPropertyAct;
			else
				sAux = _TOTP +(String)vStrProperty.get(cont);

			vValues = getValuesMeasuresments(sAux,sPropertyAct,sGroup,hCalulateMeasurements,hPropertyTypeActive);
			propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()+(String)vStrProperty.get(cont);
			CenBdiBdmEFExpressionHelper.calculateAverage(propertyCalculo,vExpresion,vValues,new Vector(),1L,false);
			
			// Stops as soon as no average remains in the current expression.
			exitAverage = CenMamEFFormulaGroupHelper.isAverage((String)vExpresion.get(0));
			cont++;
		}
	}
	/**
	 * Obtiene los valores de la propiedad "TOTp".... + idProperty para calcular total_totales
	 * @param idProperty
	 * @param sGroup lista de grupos
	 * @param hCalulateMeasurements valores de las mediciones para calcular los totales
	 * @param hPropertyTypeActive  Hashtable que proporciona información sobre el tipo de la  propiedad.
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static List getValuesMeasuresments(String idProperty,String idPropertyAct,String[] sGroup,Hashtable hCalulateMeasurements, Hashtable hPropertyTypeActive) throws CenBusinessRuleException{
		Log.getInstance().trace("Obteniendo los valores para el c\u00e1lculo: total_totales para la propiedad: " + idProperty);
		List vValues = new Vector(_INITIAL_SIZE);
		CenBdiBdmEFFormDataMeasurements pDataMea = null;		
		
		String lsValue = "";
		String key = "";
		String keyActive="";
		
		
		for (int s = 0;s<sGroup.length;s++)
		{
			pDataMea = new CenBdiBdmEFFormDataMeasurements();			
			// For idProperty "TOTp12" and group "3" the value key is "TOTp12_3" and the activity
			// key is "p"+idPropertyAct+"_3". A group is included only when both keys exist.
			key = idProperty +"_"+sGroup[s];
			keyActive = "p"+idPropertyAct+"_"+sGroup[s];
			if (hCalulateMeasurements.containsKey(key) && hPropertyTypeActive.containsKey(keyActive))
			{
				lsValue=(String)hCalulateMeasurements.get(key);
				// In plain totals an empty or "null" value counts as 0. Any other text must parse
				// as a double, or NumberFormatException is thrown.
				if (lsValue == null || lsValue.equals("") || lsValue.equals("null"))
					pDataMea.setValue(new Double(_CERO_STRING));
				else
					pDataMea.setValue(new Double(lsValue));

				pDataMea.setNumSamples(0);
				vValues.add(pDataMea);
			}
		}

		return vValues;
	}
	/**
	 * Obtiene los valores para calcular los vectores de la media ponderada
	 *
	 * @param propertyCal Propiedad del denominador
	 * @param propertyBase Propiedad del numerador
	 * @param sGroup lista de grupos
	 * @param hCalulateMeasurements valores de las mediciones para calcular los totales
	 * @param hPropertyTypeActive  Hashtable que proporciona información sobre el tipo de las propiedades.
	 * @throws java.sql.SQLException
	 * @throws CenBusinessRuleException
	 */ 
	public static List getValuesMeasuresmentsWeightedAve(String propertyCal,String propertyBase,String[] sGroup, Hashtable hCalulateMeasurements, Hashtable hPropertyTypeActive) throws CenBusinessRuleException, SQLException{
		Log.getInstance().trace("Obteniendo los valores para el c\u00e1lculo: total_totales para la propiedad: " + propertyCal);
		List vValues = new Vector(2);
		List vValuesOne = new Vector(_INITIAL_SIZE);
		List vValuesTwo = new Vector(_INITIAL_SIZE);

		CenBdiBdmEFFormDataMeasurements pDataMeaOne = null;				
		CenBdiBdmEFFormDataMeasurements pDataMeaTwo = null;
		
		String lsValue = "";
		String keyCal = "";
		String key = "";
		String keyActiveCal="";
		String keyActiveBase="";

			for (int g=0;g<sGroup.length;g++)
			{
				keyActiveCal = "p"+propertyCal+"_"+sGroup[g];				
				keyActiveBase= "p"+propertyBase+"_"+sGroup[g];
				// A group contributes only when both properties are active in it. Each such group
				// adds exactly one entry to each list, so index i in both lists refers to the same
				// group.
				if (hPropertyTypeActive.containsKey(keyActiveCal) && hPropertyTypeActive.containsKey(keyActiveBase))
				{
					lsValue = "";
					pDataMeaOne = new CenBdiBdmEFFormDataMeasurements();				
					pDataMeaTwo = new CenBdiBdmEFFormDataMeasurements();
					// propiedad del denominador
					
					keyCal = _TOTP +propertyCal + "_"+sGroup[g];
					lsValue = (String)hCalulateMeasurements.get(keyCal);
					// Unlike getValuesMeasuresments, a missing or "null" value is kept as a null
					// value instead of zero.
					if (lsValue == null || lsValue.equals("") || lsValue.equals("null"))
						pDataMeaOne.setValue(null);
					else
						pDataMeaOne.setValue(new Double(lsValue));
					
					key = _TOTP +propertyBase + "_"+sGroup[g];
					lsValue = "";
					lsValue = (String)hCalulateMeasurements.get(key);

					if (lsValue == null || lsValue.equals("") || lsValue.equals("null"))
						pDataMeaTwo.setValue(null);
					else
						pDataMeaTwo.setValue(new Double(lsValue));
	
				
					pDataMeaOne.setNumSamples(0);
					pDataMeaTwo.setNumSamples(0);
					
					vValuesOne.add(pDataMeaOne);
					vValuesTwo.add(pDataMeaTwo);
				}

			}
			

		// Positions are fixed: index 0 holds the propertyCal list and index 1 the propertyBase
		// list, which the caller reads in that order.
		vValues.add(0,vValuesOne);
		vValues.add(1,vValuesTwo);
		
		vValuesOne=null;
		vValuesTwo=null;
		
		return vValues;
	}

}
