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

/**
 * Clase ayuda para el caculo de formulas para Total Propiedad en los forms_data_measurements para todos
 * los formularios del sistema
 * 
 */
public class CenMamEFFormulaGroupTotalPropertyHelper {

	/**
	 * Initial capacity for the expression and value vectors; they grow past it when needed.
	 */
	private static final int _INITIAL_SIZE = 100;
	private static final String _NULL_STRING = "null";
	private static final String _PARENTESIS_OPEN = "(";
	private static final String _PARENTESIS_CLOSE = ")";
	private static final String _COMA = ",";
	private static final String _CERO_STRING = "0";
	private static final String _STRING = "";
	/**
	 * A subtype equal to this text selects the "TOTp" key format instead of
	 * "p<property>s<subtype>".
	 */
	private static final String _TOTAL = "total";
	private static final String _TOTP = "TOTp";
	
	
	/**
	 * Calcula las formulas de TOTal Propiedad, y recalcula cada una de las propiedas a calcular. 
	 * Así como obtiene el valor de Tipo de Propiedad Activa.
	 * 
	 * @param sGroup
	 *            Arreglo con los grupos.
	 * @param idProperty
	 *            id de la propiedad.
	 * @param idSubtype
	 *            ide del tipo de medida.
	 * @param hCalulateMeasurements
	 *            Hashtable con los valores numericos para los formularios.
	 * @param hMeasures
	 *            hastable con los datos de las propiedades.
	 * @param hStrFormula
	 *            hashtable con las formulas obtenidas de la BD.
	 * @param hFormula
	 *            hashtable con las formulas de los formularios.
	 * @param hPropertyTypeActive
	 *            Hashtable con los tipos de propiedad para las mediciones Activas.
	 * @param conn
	 *            Connecion al sistema.
	 * @return cadena con el valor calculado.
	 * @throws SQLException
	 *             excepcion de base de datos
	 * @throws CenBusinessRuleException
	 *             excepcion de negocio.
	 */
	public static String calculateTotalProperty(String[] sGroup,
			String idProperty, String idSubtype,
			Hashtable hCalulateMeasurements, Hashtable hMeasures,
			Hashtable hStrFormula, Hashtable hFormula,
			Hashtable hPropertyTypeActive, Connection conn) throws SQLException,
			CenBusinessRuleException {

		String idFormula = "";
		idFormula = (String) hFormula.get(idProperty);

		String strExpr = "";
		String lsValue = "";
		List vExpresion = new Vector(_INITIAL_SIZE);
		List vStrProperty = null;

		// When the property has no formula the method returns the empty string, not "null".
		if (idFormula != null && !idFormula.equals("")) {
			if (hStrFormula.containsKey(idFormula)) {
				strExpr = (String) hStrFormula.get(idFormula);
			} else {
				// A formula id that is not numeric makes the Long constructor throw
				// NumberFormatException, which is not among the declared exceptions.
				long llFormula = (new Long(idFormula)).longValue();
				strExpr = CenMamEFFormulaGroupHelper.readFormExpresion(
						llFormula, conn);
				// Only non-empty expressions are cached, so a formula that reads back null or
				// empty is read from the database again on every call.
				if (strExpr != null && !strExpr.equals("")) {
					hStrFormula.put(idFormula, strExpr);
				}
			}
			if (strExpr == null) {
				lsValue = _NULL_STRING;
			} else {
				// The newest version of the expression is always inserted at index 0, and every
				// later step reads index 0. Each replacement pushes earlier versions down, so the
				// list grows by one entry per substituted property.
				vExpresion.add(0, strExpr);
				// Evaluar promedio ponderado
				if (CenMamEFFormulaGroupHelper.isWeightedAverage(strExpr)) {
					vStrProperty = CenMamEFFormulaGroupHelper
							.loadPropertyFromExpressionDupl(
									(String) vExpresion.get(0),
									CenBdiBdmEFShared.getEvaluatorProperty());
					if (vStrProperty != null) {
						calculateWeightedAverage(vExpresion, vStrProperty,
								idProperty, idSubtype, sGroup,
								hCalulateMeasurements, hMeasures,
								hPropertyTypeActive);
					}
				}

				// Evaluar promedio aritmetico
				if (CenMamEFFormulaGroupHelper.isAverage(strExpr)) {
					vStrProperty = CenMamEFFormulaGroupHelper
							.loadTextFromExpression((String) vExpresion.get(0),
									CenBdiBdmEFShared.getEvaluatorProperty());
					if (vStrProperty != null) {
						calculateAverage(vExpresion, vStrProperty, idProperty,
								idSubtype, sGroup, hCalulateMeasurements,
								hPropertyTypeActive);
					}
				}

				// The property list is reloaded from the current expression at index 0, so it
				// reflects whatever the average steps left there rather than the original formula.
				vStrProperty = CenMamEFFormulaGroupHelper
						.loadTextFromExpression((String) vExpresion.get(0),
								CenBdiBdmEFShared.getEvaluatorProperty());

				// Evaluar acumulado
				if (CenMamEFFormulaGroupHelper.isAcum(strExpr)) {
					if (vStrProperty != null) {
						calculateAccumulated(vExpresion, vStrProperty,
								idProperty, idSubtype, sGroup,
								hCalulateMeasurements, hPropertyTypeActive);
					}
					// The list is reloaded again after the accumulated step, so the substitution
					// loop below only sees properties still present in the expression.
					vStrProperty = CenMamEFFormulaGroupHelper
							.loadTextFromExpression((String) vExpresion.get(0),
									CenBdiBdmEFShared.getEvaluatorProperty());
				}

				// Se reemplazan las propiedades con los valores numericos
				if (vStrProperty != null && !vStrProperty.isEmpty()) {
					String sKey = "";
					for (int cont = 0; cont < vStrProperty.size(); cont++) {
						// Only the "_0" group suffix is read here, unlike the helpers, which go
						// over every entry of sGroup. For property "12", subtype "total" gives
						// "TOTp12_0" and subtype "3" gives "p12s3_0".
						if (idSubtype.equals(_TOTAL)) {
							sKey = _TOTP + (String) vStrProperty.get(cont) + "_0";
						} else {
							sKey = "p"
									+ (String) vStrProperty.get(cont)
									+ "s"
									+ idSubtype + "_0";
						}
						if (hCalulateMeasurements.containsKey(sKey)) {
							lsValue = (String) hCalulateMeasurements.get(sKey);
							// A missing or empty measurement is substituted as the literal text
							// "null", so the evaluator receives that token in place of a number.
							if (lsValue == null || lsValue.equals("")) {
								lsValue = _NULL_STRING;
							}
						} else {
							lsValue = _NULL_STRING;
						}
						strExpr = CenBdiBdmEFExpressionHelper
								.replaceParamValues((String) vExpresion.get(0),
										CenBdiBdmEFShared
										.getEvaluatorProperty()
										+ (String) vStrProperty
										.get(cont),
										lsValue);
						vExpresion.add(0, strExpr);
					}
				}

				// Se evalua la expresion
				Double ldValue = null;

				ldValue = CenBdiBdmEFFormulaHelper
						.evaluateExpression((String) vExpresion.get(0),
								new Vector(), new Hashtable());
				// A null result from the evaluator is reported as the text "null", the same marker
				// used for missing input values.
				if (ldValue == null) {
					lsValue = _NULL_STRING;
				} else {
					// String concatenation of a double always yields decimal form, for example 5
					// becomes "5.0".
					lsValue = ldValue.doubleValue() + "";
				}
			}
		}
		Log.getInstance().trace("El valor obtenido: " + lsValue);
		vExpresion = null;
		return lsValue;

	}

	/**
	 * Metodo para calcular el promedio ponderado.
	 * 
	 * @param vExpresion
	 *            Vector con las formulas.
	 * @param vStrProperty
	 *            Vector con las propiedades contenidas en las formulas.
	 * @param sPropertyAct
	 *            String con el nombre de la propiedad que se esta calculando.
	 * @param sSubtype
	 *            Cadena con el ID de subtipo (WHOLE, PLATELET POOL, EL (RBC...))
	 * @param sGroup
	 * 			  String[] 
	 * @param hCalulateMeasurements
	 *            Hashtable Con los valores de mediciones para todos los
	 *            formularios del sistema.
	 * @param hMeasures
	 *            Hashtable con los valores de mediciones para los
	 *            FORMS_DATA_MEASUREMENTS en la base de datos.
	 * @param hPropertyTypeActive
	 *            Hashtable con los tipos de propiedad para las mediciones Activas.
	 * @throws SQLException
	 *             excepcion de Base de datos
	 * @throws CenBusinessRuleException
	 *             excepcion de negocio.
	 */
	private static void calculateWeightedAverage(List vExpresion,
			List vStrProperty, String sPropertyAct, String sSubtype,
			String[] sGroup, Hashtable hCalulateMeasurements,
			Hashtable hMeasures, Hashtable hPropertyTypeActive)
					throws SQLException, CenBusinessRuleException {
		Log.getInstance().trace("Calculando promedio en total_propiedad");
		boolean exitWeighted = true;
		String propertyCalculo = "";
		String propertyBase = "";
		String sAux = "";
		List vValues = null;

		// Properties are taken as consecutive pairs (calculation, base), so the loop stops one
		// short of the end. With fewer than two properties it does not run. It also ends early
		// once no weighted average remains in the expression.
		for (int cont = 0; exitWeighted
				&& cont < (vStrProperty.size() - 1); cont++) {
			propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()
					+ (String) vStrProperty.get(cont);
			propertyBase = CenBdiBdmEFShared.getEvaluatorProperty()
					+ (String) vStrProperty.get(cont + 1);
			sAux = CenBdiBdmEFShared.getEvaluatorWeightedAverage()
					+ _PARENTESIS_OPEN + propertyCalculo + _COMA + propertyBase
					+ _PARENTESIS_CLOSE;
			if (CenMamEFFormulaGroupHelper.existWeightedAverage(
					(String) vExpresion.get(0), sAux)) {
				// When the property is the evaluator's active-property placeholder, the id of the
				// property being calculated is used to look up values instead.
				if ((CenBdiBdmEFShared.getEvaluatorProperty() + (String) vStrProperty
						.get(cont)).equals(CenBdiBdmEFShared
								.getEvaluatorPropertyAct())) {
					sAux = sPropertyAct;
				} else {
					sAux = (String) vStrProperty.get(cont);
				}

				vValues = new Vector(2);
				vValues = getValuesMeasurementsWeightedAverage(sPropertyAct,
						sAux, (String) vStrProperty.get(cont + 1), sSubtype, sGroup,
						hCalulateMeasurements, hMeasures,
						hPropertyTypeActive);
				if (vValues != null && vValues.size() == 2) {
					CenBdiBdmEFExpressionHelper.calculateWeightedAverage(
							propertyCalculo, propertyBase, vExpresion,
							(List) vValues.get(0), (List) vValues.get(1));
				}
				// The loop continues only while a weighted-average call remains in the expression
				// at index 0.
				exitWeighted = CenMamEFFormulaGroupHelper
						.isWeightedAverage((String) vExpresion.get(0));
			}
		}
	}

	/**
	 * Metodo para calcular el acumulado.
	 * 
	 * @param vExpresion
	 *            Vector con las formulas.
	 * @param vStrProperty
	 *            Vector con las propiedades contenidas en las formulas.
	 * @param sPropertyAct
	 *            String con el nombre de la propiedad que se esta calculando.
	 * @param sSubtypeAct
	 *            cadena con el ID de subtipo (WHOLE, PLATELET POOL,
	 *            EL (RBC...))
	 * @param sGroup
	 * 			  String[] 
	 * @param hCalulateMeasurements
	 *            Hashtable Con los valores de mediciones para todos los
	 *            formularios del sistema.
	 * @param hPropertyTypeActive
	 *            Hashtable con los tipos de propiedad para las mediciones Activas.
	 * @throws SQLException
	 *             excepcion de Base de datos
	 * @throws CenBusinessRuleException
	 *             excepcion de negocio.
	 */
	private static void calculateAccumulated(List vExpresion,
			List vStrProperty, String sPropertyAct, String sSubtypeAct,
			String[] sGroup, Hashtable hCalulateMeasurements,
			Hashtable hPropertyTypeActive) throws SQLException,
			CenBusinessRuleException {
		Log.getInstance().trace("Calculando acumulado en Total Propiedad");
		int cont = 0;
		String propertyCalculo = "";
		String idProperty = "";
		List vValues = null;

		boolean exitAccumulated = true;
		// Properties are processed in list order until they run out or no accumulated call remains
		// in the expression at index 0.
		while (exitAccumulated && cont < vStrProperty.size()) {
			if ((CenBdiBdmEFShared.getEvaluatorProperty() + (String) vStrProperty.get(cont))
					.equals(CenBdiBdmEFShared.getEvaluatorPropertyAct())) {
				idProperty = sPropertyAct;
			} else {
				idProperty = (String) vStrProperty.get(cont);
			}
			vValues = getValuesMeasuresments(idProperty, sPropertyAct,
					sSubtypeAct, sGroup, hCalulateMeasurements, hPropertyTypeActive);
			propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()
					+ (String) vStrProperty.get(cont);
			CenBdiBdmEFExpressionHelper.calculateAccumulated(propertyCalculo,
					vExpresion, vValues, new Vector(), 1L, false);
			exitAccumulated = CenMamEFFormulaGroupHelper
					.isAcum((String) vExpresion.get(0));
			cont++;
		}
	}

	/**
	 * Metodo para calcular el promedio Artmetico.
	 * 
	 * @param vExpresion
	 *            Vector con las formulas.
	 * @param vStrProperty
	 *            Vector con las propiedades contenidas en las formulas.
	 * @param sPropertyAct
	 *            String con el nombre de la propiedad que se esta calculando.
	 * @param sSubtypeAct
	 *            cadena con el ID de subtipo (WHOLE, PLATELET POOL, EL (RBC...))
	 * @param sGroup
	 * 			  String[].
	 * @param hCalulateMeasurements
	 *            Hashtable Con los valores de mediciones para todos los
	 *            formularios del sistema.
	 * @param hPropertyTypeActive
	 *            Hashtable con los tipos de propiedad para las mediciones Activas.
	 * @throws SQLException
	 *             excepcion de Base de datos
	 * @throws CenBusinessRuleException
	 *             excepcion de negocio.
	 */
	private static void calculateAverage(List vExpresion,
			List vStrProperty, String sPropertyAct, String sSubtypeAct,
			String[] sGroup, Hashtable hCalulateMeasurements,
			Hashtable hPropertyTypeActive) throws SQLException,
			CenBusinessRuleException {
		Log.getInstance().trace("Calculando media aritmética en Total Propiedad");
		int cont = 0;
		String propertyCalculo = "";
		String idProperty = "";
		List vValues = null;

		boolean exitAverage = true;
		// Properties are processed in list order until they run out or no average call remains in
		// the expression at index 0.
		while (exitAverage && cont < vStrProperty.size()) {
			if ((CenBdiBdmEFShared.getEvaluatorProperty() + (String) vStrProperty.get(cont))
					.equals(CenBdiBdmEFShared.getEvaluatorPropertyAct())) {
				idProperty = sPropertyAct;
			} else {
				idProperty = (String) vStrProperty.get(cont);
			}
			vValues = getValuesMeasuresments(idProperty, sPropertyAct,
					sSubtypeAct, sGroup, hCalulateMeasurements,
					hPropertyTypeActive);
			propertyCalculo = CenBdiBdmEFShared.getEvaluatorProperty()
					+ (String) vStrProperty.get(cont);
			CenBdiBdmEFExpressionHelper.calculateAverage(propertyCalculo,
					vExpresion, vValues, new Vector(), 1L, false);
			exitAverage = CenMamEFFormulaGroupHelper
					.isAverage((String) vExpresion.get(0));
			cont++;
		}
	}

	/**
	 * Metodo para obtener los valores para el calculo del Total Propiedad con artmetico ponderado.
	 * 
	 * @param propertyCal
	 *            String con el Nombre de la propiedad que se calcula.
	 * @param property
	 *            Cadena con el nombre de la propiedad.
	 * @param propertyBase
	 *            Cadena con la propiedad base.
	 * @param idSubtype
	 *            Cadena con el ID de subtipo (WHOLE, PLATELET POOL, EL (RBC...))
	 * @param sGroup
	 * 			  String[]
	 * @param hCalulateMeasurements
	 *            Hashtable Con los valores de mediciones para todos los
	 *            formularios del sistema.
	 * @param hMeasures
	 *            Hashtable con los valores de mediciones para los
	 *            FORMS_DATA_MEASUREMENTS en la base de datos.
	 * @param hPropertyTypeActive
	 *            Hashtable con los tipos de propiedad para las mediciones Activas.
	 * @return lista con los valores para el calculo.
	 * @throws CenBusinessRuleException
	 *             excepcion de negocio.
	 */
	public static List getValuesMeasurementsWeightedAverage(
			String propertyCal, String property, String propertyBase,
			String idSubtype, String[] sGroup, Hashtable hCalulateMeasurements,
			Hashtable hMeasures, Hashtable hPropertyTypeActive)
					throws CenBusinessRuleException {

		Log.getInstance().trace("Obteniendo los valores para el cálculo: total_propiedad para la propiedad: "
				+ propertyCal);

		List vValues = new Vector(2);
		List vValuesOne = new Vector(_INITIAL_SIZE);
		List vValuesTwo = new Vector(_INITIAL_SIZE);
		CenBdiBdmEFFormDataMeasurements pDataMeaOne = null;
		CenBdiBdmEFFormDataMeasurements pDataMeaTwo = null;
		String lsValue = "";
		String keyCal = "";
		String key = "";
		boolean lbnPropAct = true;
		String keyPropAct = "";
		// An empty group array yields two empty lists, still wrapped in a list of size two.
		for (int g = 0; g < sGroup.length; g++) {
			if (idSubtype.equals(_TOTAL)) {
				keyCal = _TOTP + propertyCal + "_" + sGroup[g];
				// For the "total" subtype the key is registered in hMeasures just before the
				// containsKey check below, so that check always passes and only the active-type
				// lookup decides whether a group is used. The caller's hMeasures table keeps these
				// added entries.
				hMeasures.put(keyCal, keyCal);
				keyPropAct = "p" + propertyCal + "_" + sGroup[g];
				lbnPropAct = hPropertyTypeActive.containsKey(keyPropAct);
			} else {
				keyCal = "p" + propertyCal + "s"
				+ idSubtype + "_" + sGroup[g];
				lbnPropAct = true;
			}
			// A missing or empty value on either side is stored as 0 rather than skipped. Both
			// lists therefore get exactly one entry per accepted group and stay aligned by index.
			if (hMeasures.containsKey(keyCal) && lbnPropAct) {
				pDataMeaOne = new CenBdiBdmEFFormDataMeasurements();
				pDataMeaTwo = new CenBdiBdmEFFormDataMeasurements();
				lsValue = "";

				if (idSubtype.equals(_TOTAL)) {
					key = _TOTP + property + "_" + sGroup[g];
				} else {
					key = "p" + property + "s"
					+ idSubtype + "_" + sGroup[g];
				}
				lsValue = (String) hCalulateMeasurements.get(key);
				if (lsValue != null && !lsValue.equals("") && !lsValue.equals(_NULL_STRING)) {
					// Non-numeric text in the measurement table makes the Double constructor throw
					// NumberFormatException.
					pDataMeaOne.setValue(new Double(lsValue));
				} else {
					pDataMeaOne.setValue(new Double(_CERO_STRING));
				}

				if (idSubtype.equals(_TOTAL)) {
					key = _TOTP + propertyBase + "_" + sGroup[g];
				} else {
					key = "p" + propertyBase
					+ "s" + idSubtype + "_"
					+ sGroup[g];
				}

				lsValue = "";
				lsValue = (String) hCalulateMeasurements.get(key);
				if (lsValue != null && !lsValue.equals("") && !lsValue.equals(_NULL_STRING)) {
					pDataMeaTwo.setValue(new Double(lsValue));
				} else {
					pDataMeaTwo.setValue(new Double(_CERO_STRING));
				}

				pDataMeaOne.setNumSamples(0);
				pDataMeaTwo.setNumSamples(0);
				vValuesOne.add(pDataMeaOne);
				vValuesTwo.add(pDataMeaTwo);
			}
		}

		vValues.add(0, vValuesOne);
		vValues.add(1, vValuesTwo);
		vValuesOne = null;
		vValuesTwo = null;
		return vValues;

	}

	/**
	 * Metodo para obtener los valores para el calculo del Total Propiedad con artmetico y acumulado.
	 * 
	 * @param idPropertyCal
	 *            ID de la propiedad calculada.
	 * @param idPropertyAct
	 *            ID de la propiedad que se calcula.
	 * @param idSubtype
	 *            Cadena con el ID de subtipo (WHOLE, PLATELET POOL, EL (RBC...))
	 * @param sGroup
	 * 			  String[]
	 * @param hCalulateMeasurements
	 *            Hashtable Con los valores de mediciones para todos los
	 *            formularios del sistema.
	 * @param hPropertyTypeActive
	 *            Hashtable con los tipos de propiedad para las mediciones Activas.
	 * @return lista con los valores para el calculo.
	 * @throws CenBusinessRuleException
	 *             excpecion de negocio.
	 */
	public static List getValuesMeasuresments(String idPropertyCal,
			String idPropertyAct, String idSubtype, String[] sGroup,
			Hashtable hCalulateMeasurements, Hashtable hPropertyTypeActive)
					throws CenBusinessRuleException {
		Log.getInstance().trace("Obteniendo los valores para el cálculo: total_propiedad para la propiedad: " + idPropertyAct);

		// One entry is produced per accepted group, in sGroup order; an empty group array gives an
		// empty list.
		List vValues = new Vector(_INITIAL_SIZE);
		CenBdiBdmEFFormDataMeasurements pDataMea = null;

		String lsValue = "";
		String key = "";
		String keyAct = "";
		boolean lbnPropAct = true;


		for (int g = 0; g < sGroup.length; g++) {
			pDataMea = new CenBdiBdmEFFormDataMeasurements();
			// The active-type key is built from the property being computed, not the property
			// being read. Every property in the expression is therefore gated by the same active
			// flag per group.
			keyAct = "p" + idPropertyAct + "_" + sGroup[g];
			if (idSubtype.equals(_TOTAL)) {
				key = _TOTP + idPropertyCal + "_" + sGroup[g];
				lbnPropAct = hPropertyTypeActive.containsKey(keyAct);
			} else {
				key = "p" + idPropertyCal + "s" + idSubtype + "_" + sGroup[g];
				lbnPropAct = true;
			}

			// A group whose key is absent is skipped entirely, while a key present with an empty
			// or "null" value is added as 0. The two cases give lists of different lengths to the
			// average and accumulated helpers.
			if (hCalulateMeasurements.containsKey(key) && lbnPropAct) {
				lsValue = (String) hCalulateMeasurements.get(key);
				if (lsValue != null && !lsValue.equals("")
						&& !lsValue.equals(_NULL_STRING)) {
					pDataMea.setValue(new Double(lsValue));
				} else {
					pDataMea.setValue(new Double(_CERO_STRING));
				}
				pDataMea.setNumSamples(0);
				vValues.add(pDataMea);
			}
		}

		return vValues;
	}
}
