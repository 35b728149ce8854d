package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFReplaceForHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmsCalcHelper;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaValidData;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * CenMamFormulaHelper Clase que permite obtener el resultado de una f&oacute;rmula.
 */
public class CenMamFormulaHelper {
	
	/**
	 * Provides a string representation for the object
	 * @return String representing the object in java language format.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * This computes the measure's value for adtDate and caches the measurement in hashData. It
	 * returns null when the measure cannot be read.
	 */
	public static CenBdiBdmEFFormDataMeasurements evaluateFormula(long loIdMeasure, Hashtable hashData, Date adtDate, boolean booCorr, boolean booInstant, CenMamBatchSessionObject object)
	throws SQLException, CenBusinessRuleException {

		String strKey = null;
		CenBdiBdmEFFormData pData = null;
		CenmamMeasures pMeasure = null;
		Double doValue = null;
		double doValueAux = 0;
		CenBdiBdmEFFormDataMeasurements pReturnData = null;
		long loIdFormula = 0;
		long loIdCode = 0;

		Log.getInstance().trace("--Calculate formula to measure: " +
								loIdMeasure +
								" en la fecha: " +
								new Timestamp(adtDate.getTime()));
		pMeasure = CenmamMeasures.read(object.getConnection(), loIdMeasure);

		strKey = loIdMeasure + " " +
		SQLLanguageHelper.simpleDateToFullString(adtDate);

		if (pMeasure != null) {
			pData = new CenBdiBdmEFFormData();
			loIdFormula = prepareDataEvaluation(pMeasure, pData, hashData, booInstant, false, adtDate, object);
			CenBdiBdmEFFormulaHelper.evaluateFormula(loIdFormula, pData, booCorr, false, adtDate, object.getConnection());
			doValue = pData.getValMeasurement();

			/** Se aplican las constantes de la medida al valor: valor * constMul + constAdd. **/
			if(doValue != null){
				doValueAux = doValue.doubleValue();
				// The measure constants are applied only to a non-null result. For example, a raw
				// value of 10 with constMul 2 and constAdd 3 gives 10 * 2 + 3 = 23.
				doValueAux = (doValueAux * pMeasure.getConstMulValue()) + pMeasure.getConstAddValue();
				doValue = new Double(doValueAux);
			}

			if(booCorr) {
				// In correction mode the measurement already cached (or read back from storage) is
				// reused and only its corrected value is replaced. Its validation code is kept,
				// since a code is computed below only when booCorr is false.
				pReturnData = (CenBdiBdmEFFormDataMeasurements) hashData.get(strKey);

				if(pReturnData == null) {
					pReturnData = CenMamReadMeasurementHelper.readFormValue(new Long(loIdMeasure), adtDate, hashData,object.getConnection());
				}
				if(pReturnData == null) {
					Log.getInstance().error("ERROR AL CORREGIR " + loIdMeasure);
				} else {
					pReturnData.setCorrValue(doValue);
				}

				if(pReturnData != null) {
					Log.getInstance().trace("CV booCorr:  se obtiene el CV:" + pReturnData.getIdValCode()
											+ " para el valor " +doValue
											+ " en la fecha: " + SQLLanguageHelper.simpleDateToFullString(adtDate));
				}
			}
			else{
				pReturnData = new CenBdiBdmEFFormDataMeasurements();
				pReturnData.setValue(doValue);
			}

			if(pReturnData != null && pData.isAverage() && pData.getNumSamples() != null){
				pReturnData.setNumSamples(pData.getNumSamples().intValue());
			}

			if(!booCorr) {
				if(booInstant) {
					// pReturnData cannot be null here because the non-correction branch always
					// creates it. In instant mode only the limits are checked.
					loIdCode = obtainValCode(pMeasure, pReturnData.getValue(), new Long(0), null, hashData, adtDate, true, object);
					Log.getInstance().trace("CV !booCorr, booInstant:  se obtiene el CV:" + loIdCode
											+ " para el valor " +pReturnData.getValue()
											+ " en la fecha: " + SQLLanguageHelper.simpleDateToFullString(adtDate));
				}
				else {
					// The same pData is prepared again, now with the validation-code formula.
					// Because obtainFormulaData only sets the average flag when preparing the
					// value formula, isAverage() still holds the value from the first call, and
					// calculateValidationCodes branches on it.
					prepareDataEvaluation(pMeasure, pData, hashData, false, true, adtDate, object);
					loIdCode = calculateValidationCodes(pMeasure, pData, adtDate, hashData, pReturnData.getValue(), object);
					Log.getInstance().trace("CV !booCorr, !booInstant:  se obtiene el CV:" + loIdCode
											+ " para el valor " +pReturnData.getValue()
											+ " en la fecha: " + SQLLanguageHelper.simpleDateToFullString(adtDate));
				}
				pReturnData.setIdValCode(loIdCode);
			}


			// This is reached only in correction mode when no existing measurement was found. A
			// new one is built with the computed value as both raw and corrected value, the
			// null-value code, and the requested date.
			if(pReturnData == null) {
				pReturnData = new CenBdiBdmEFFormDataMeasurements();
				pReturnData.setValue(doValue);
				pReturnData.setCorrValue(doValue);

				// Si no tiene CV por sus tablas se le coloca por defecto
				// el CV de valor nulo.
				if (loCvNullValue == 0) {
					loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getCvNullValue()), object.getConnection());
				}
				pReturnData.setIdValCode(loCvNullValue);

				pReturnData.setDateMeasurement(adtDate);
				Log.getInstance().trace( "Se crea una medición con el valor: " + doValue + " para la fecha: " + SQLLanguageHelper.simpleDateToFullString(adtDate));
			}

			pReturnData.setBooUpdate(pData.isUpdateValue());
			// The result is cached under "idMeasure date", the same key format used by
			// readValueFromParam and obtainValCode, so later lookups for this measure and date
			// reuse it instead of recalculating.
			hashData.put(strKey, pReturnData);
		}
		return pReturnData;
	}

	/*
	 * Obtiene el código de validación de una medida formulada.
	 */
	public static long obtainValCode(CenmamMeasures pMeasure,
									 Double doValue,
									 Long loNumSamples,
									 String strFlagPi,
									 Hashtable hashData,
									 Date adtDate,
									 boolean booInstant,
									 CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
		long loValCode = 0;
		CenBdiBdmEFFormData pData = null;
		String strKey = null;
		CenBdiBdmEFFormDataMeasurements pMeasurement = null;

		/*
			En modo instantaneo se validan los limites de la medida
		*/
		if(booInstant){
			loValCode = validateLimits(doValue,pMeasure,object.getConnection());
		} else {
			if (pMeasure != null) {

				if (!pMeasure.isNullIdFormulaVc()) {
					pData = new CenBdiBdmEFFormData();
					prepareDataEvaluation(pMeasure, pData,  hashData, false, true, adtDate, object);
					// Only non-null arguments override what prepareDataEvaluation left in pData.
					if(doValue!=null)	pData.setValMeasurement(doValue);
					if(loNumSamples!=null)	pData.setNumSamples(loNumSamples);
					if(strFlagPi!=null)	pData.setFlagPi(strFlagPi);
					evaluateValCode(pData, pMeasure, hashData, adtDate, object);

					if (pData.getIdCode()==null) {
						if (loCvNullValue == 0) {
							loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getCvNullValue()), object.getConnection());
						}
						loValCode = loCvNullValue;
					} else {
						loValCode = pData.getIdCode().longValue();
					}
				}

				/*
					Si no tiene formula de VC compruebo:
						1- Si esta activado el parámetro de validar limites, se validan los limites.
						2- Si no, si el Flag no es nulo, el CV es el del Flag.
						3- Si no, el CV de valor nulo.
				*/

				else if (pMeasure.isNullIdFormulaVc()) {
					if (CenMamShared.getMeasureValidateLimits().equals("1")){
						loValCode = validateLimits(doValue,pMeasure,object.getConnection());
					} else{
						if (strFlagPi == null) {
							if (loCvNullValue == 0) {
								loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
										CenMamSharedCV.getCvNullValue()), object.getConnection());
							}
							loValCode = loCvNullValue;
						} else {
							// The flag must be a decimal number, because it is parsed directly as
							// the code and a non-numeric flag throws NumberFormatException.
							loValCode = new Long(strFlagPi).longValue();
						}
					}
				}

				strKey = pMeasure.getIdMeasure() + " " + SQLLanguageHelper.simpleDateToFullString(adtDate);
				// The code is also written onto the cached measurement for this measure and date,
				// when one exists.
				if(hashData.containsKey(strKey)){
					pMeasurement = (CenBdiBdmEFFormDataMeasurements) hashData.get(strKey);
					pMeasurement.setIdValCode(loValCode);
				}

			}
		}

		return loValCode;
	}
	
	/**
	 * Realiza las validaciones de l&iacute;mites para calcular el c&oacute;digo de validaci&oacute;n,
	 * para el m&eacute;todo obtainValCode de la clase CenMamFormulaHelper
	 * @param doValue Valor de la medici&oacute;n
	 * @param pMeasure Objeto pojo de la medici&oacute;n
	 * @param conn Objeto de la conexi&oacute;n con la fuente de datos
	 * @return C&oacute;digo de validaci&oacute;n
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static long validateLimits(Double doValue, CenmamMeasures pMeasure,Connection conn) throws CenBusinessRuleException, SQLException{

		long loValCode = 0;

		// Se obtiene el código por defecto para valores dentro de los límites.
		if (loCvDefaultOk == 0) {
			loCvDefaultOk = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
					CenMamSharedCV.getPropCvDefaultOk()), conn);
		}

		// Se obtiene el código para valores fuera de rango.
		if (loCvOutRange == 0) {
			loCvOutRange = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
					CenMamSharedCV.getPropCvOutRange()), conn);
		}

		if (loCvNullValue == 0) {
			loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
					CenMamSharedCV.getCvNullValue()), conn);

		}

		// Método que verifica en que rango comprendido se encuentra el valor que desea medir
		if (doValue == null) {
			loValCode = loCvNullValue;

		} else {
			// Both limits are inclusive. With limitDown 0 and limitUp 100, a value of 100 gets the
			// default OK code and 100.5 gets the out-of-range code. NaN fails both comparisons and
			// so is treated as out of range.
			if ((doValue.doubleValue() <= pMeasure.getLimitUp()) && (doValue.doubleValue() >= pMeasure.getLimitDown()))
				loValCode = loCvDefaultOk;
			else {
				loValCode = loCvOutRange;
			}
		}

		return loValCode;

	}

	/**
	 * Without a validation-code formula, averaged measures take the priority code of their
	 * averaged values. Non-averaged measures with no dependencies have their limits checked.
	 * Others take the null-value code for a null value, or otherwise the priority of their
	 * dependencies' codes.
	 */
	private static long calculateValidationCodes(CenmamMeasures pMeasure, CenBdiBdmEFFormData pData, Date adtDate, Hashtable hashData,
												 Double doValue, CenMamBatchSessionObject object)
	throws SQLException, CenBusinessRuleException {

		long loIdCode = 0;
		if (pMeasure.isNullIdFormulaVc()) {
			if (pData.isAverage()) {
				Log.getInstance().trace("No tiene Formula de VC y es media");
				loIdCode = obtainValCodesPriority(pData.isAverage(), pData.getListData(), null, null, adtDate, hashData, pData,
												  object.getConnection());
			} else {
				Log.getInstance().trace( "No tiene Formula de VC y NO es media");
				// With no dependencies there are no codes to combine, so the value is judged
				// against the measure limits.
				if (pData.getListMeaDep().size() == 0){
					loIdCode = validateLimits(doValue, pMeasure, object.getConnection());
					Log.getInstance().trace( "Validando Límites: " + " CV = " + loIdCode);
				} else{
					if (doValue == null) {
						loIdCode = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getCvNullValue()),
																					object.getConnection());
						Log.getInstance().trace("El valor de la medición es NULO, el CV: " + loIdCode);
					} else {
						loIdCode = obtainValCodesPriority(pData.isAverage(), null, pData.getListMeaDep(), pData.getListDatesMeasurements(),
														  adtDate, hashData, pData, object.getConnection());
						Log.getInstance().trace("El valor de la medición NO es NULO, el CV: " + loIdCode);
					}
				}
			}
		} else {
			Log.getInstance().trace("Se tiene Formula de VC, se evalua la formula...");
			evaluateValCode(pData, pMeasure, hashData, adtDate, object);
			if (pData.getIdCode() == null) {
				if (loCvNullValue == 0) {
					loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getCvNullValue()), object.getConnection());
				}
				loIdCode = loCvNullValue;
				Log.getInstance().trace("El CV obtenido es nulo, _loCvNullValue:" + loCvNullValue);
			} else {
				loIdCode = pData.getIdCode().longValue();
				Log.getInstance().trace("El CV obtenido NO es nulo, loIdCode:" + loIdCode);

			}
		}

		/*++++++++++++++++++++++++++++++++++++++++++++ Validación de datos inválidos   ++++++++++++++++++++++++++++++++++++++*/
		if(pMeasure != null && adtDate != null){
			/*		Si la medida es inválida se asigna su CV Inválida		*/
			if(pMeasure.getFlgInvalid()){
				loIdCode = calculateInvalidCode(adtDate, loIdCode, pMeasure.getIdMeasure(), object.getConnection());
			}
		}

		return loIdCode;
	}

	/**
	 * Procesa los datos inválidos.
	 *
	 * @param adtDate Fecha de la medida que se esta calculando
	 * @param loIdCode	Código del VC obtenido.
	 * @param loIdMeasure  Id de la medida que se esta calculando
	 * @param conn Objeto de la conexión.
	 * @return Código de validación resultante
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static long calculateInvalidCode(Date adtDate, long loIdCode, long loIdMeasure, Connection conn) throws SQLException, CenBusinessRuleException {

		Calendar cal= Calendar.getInstance();
		long loCode=loIdCode;
		long loCodeInv=0;

		cal.setTime(adtDate);

		CenmamAlaValidData cenmamInvalidData = null;
		CenmamAlaValidData cenmamInvalidRecalc = null;
		ArrayList aListCodes = null;

		/* 	Si la fecha tiene hora se avanza un día para la búsqueda de datos inválidos.	 */
		if(cal.get(Calendar.HOUR_OF_DAY)>0){
			cal.add(Calendar.DATE, 1);
		}
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);

		// If a recalculated invalid-data record exists, the incoming code is returned unchanged.
		// Only a plain invalid-data record, without a recalculated one, merges in the invalid
		// code.
		cenmamInvalidRecalc = CenMamAlarmsCalcHelper.searchInvalidData(cal, new Long(loIdMeasure), true, conn);
		/* 	Primero se busca el dato inválido recalculado y, si no existe, se busca el dato inválido.	*/
		if(cenmamInvalidRecalc == null){

			cenmamInvalidData = CenMamAlarmsCalcHelper.searchInvalidData(cal, new Long(loIdMeasure), false, conn);

			if(cenmamInvalidData != null){
				loCodeInv = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvIsInvalidData()),conn);
				aListCodes = new ArrayList(2);
				aListCodes.add(new Long(loCode));
				aListCodes.add(new Long(loCodeInv));
				// The current code and the invalid-data code are combined by priority rather than
				// simply replaced, so the higher-priority code of the two wins.
				loCode = CenMamValidationCodesHelper.calculateCVPriority(aListCodes, conn);
			}
		}

		return loCode;
	}

	private static List vecValCodes = null;

	/**
	 * This fills pData with everything the formula evaluator needs and returns the formula id: the
	 * value formula, or the validation-code formula when booValCode is true. It returns 0 when the
	 * measure has no formula row. When the expression cannot be read, pData gets only the id, the
	 * dependency list and the limits.
	 */
	private static long prepareDataEvaluation(CenmamMeasures pMeasure, CenBdiBdmEFFormData pData, Hashtable hashData, boolean booInstant, boolean booValCode, Date adtDate, CenMamBatchSessionObject object) throws SQLException, CenBusinessRuleException {
		/* variables locales para guardar la información de la función	 */
		long loIdFormula = 0;
		CenmamMeasuresDependences pMeaDep = null;
		String strExpr = null;
		String strExprCv = null;
		List vecMeaDep = new Vector<Long>(10);
		List vecMeaDepObj = new Vector<CenmamMeasuresDependences>(10);
		List vecAuxData = null;

		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		Date ldtDate = adtDate;
		long desp = pMeasure.getNPeriodsDateShow();

		loIdFormula = obtainFormulaData(pMeasure, pData, booInstant, booValCode, object.getConnection());
		/* Leer las dependencias de la medida   */
		pMeaDep = readMeasureDependences(pMeasure.getIdMeasure(), vecMeaDep, vecMeaDepObj, object.getConnection());
		pData.setIdMeasure(pMeasure.getIdMeasure());
		pData.setMeaDepList(vecMeaDep);
		if (pMeaDep != null) {
			pData.setNumPeriods(new Long(pMeaDep.getPeriodicity()));
		}

		strExpr = CenBdiBdmEFFormulaHelper.readFormExpresion(loIdFormula, object.getConnection());

		// Se lee la formula de validar la calidad si existe
		if (!pMeasure.isNullIdFormulaVc()) {
			strExprCv = CenBdiBdmEFFormulaHelper.readFormExpresion(pMeasure.getIdFormulaVc(),
					  object.getConnection());
		}

		if (strExpr != null) {
			/* Inicializar el vector de códigos de validación válidos    */
			if (vecValCodes == null) {
				vecAuxData = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropCvIsValid()),
						  object.getConnection());
				vecValCodes = new Vector<Double>(10);
				for(int i=0; i<vecAuxData.size();i++){
					vecValCodes.add(new Double(((Long)vecAuxData.get(i)).longValue()));
				}

			}
			pData.setValCodesList(vecValCodes);
			/*++++++++++ Verifica si hay una función  refag(Grupo I, Tipo I);  ++++++++++++++++++++*/
			if (isFunction(strExpr, CenBdiBdmEFShared.getGroupFormulaRefag())) {
				Log.getInstance().trace("Se ha encontrador la función refag...");
				CenMamGroupFormulationHelper.readGroupPropType(pData, pMeasure.getIdMeasure(), strExpr,CenBdiBdmEFShared.getGroupFormulaRefag(), object);
				strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionRefag(strExpr, pData);
			}
			if (isFunction(strExpr, CenBdiBdmEFShared.getGroupFormulaRefcv())) {
				Log.getInstance().trace("Se ha encontrador la función refcv...");
				CenMamGroupFormulationHelper.readGroupPropType(pData, pMeasure.getIdMeasure(), strExpr,CenBdiBdmEFShared.getGroupFormulaRefcv(),object);
				strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionRefcv(strExpr, pData);
			}

			if (strExprCv!=null && isFunction(strExprCv, CenBdiBdmEFShared.getGroupFormulaRefag())) {
				CenMamGroupFormulationHelper.readGroupPropType(pData, pMeasure.getIdMeasure(), strExprCv,CenBdiBdmEFShared.getGroupFormulaRefag(), object);
				strExprCv = CenBdiBdmEFReplaceForHelper.replaceFunctionRefag(strExprCv, pData);
			}

			if (strExprCv!=null && isFunction(strExprCv, CenBdiBdmEFShared.getGroupFormulaRefcv())) {
				CenMamGroupFormulationHelper.readGroupPropType(pData, pMeasure.getIdMeasure(), strExprCv,CenBdiBdmEFShared.getGroupFormulaRefcv(),object);
				strExprCv = CenBdiBdmEFReplaceForHelper.replaceFunctionRefcv(strExprCv, pData);
			}

			/* Leer los datos de las medidas dependientes para las medidas promediadas */
			if (pData.isAverage() && pMeaDep != null) {
				readDataForAverages(strExpr, pMeaDep, adtDate, vecMeaDep, pData, hashData, object);
			}

			if (isFuelFunction(strExpr)) {
				if(strExpr != null && strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorFuelCmb()) >= 0){
					Log.getInstance().error("(NO ES UN ERROR) fórmula cmbi: " + strExpr
											+ " Medida = " + pData.getIdMeasure()
											+ " para la Fecha: " + SQLLanguageHelper.simpleDateToFullString(adtDate));
				}

				pData.setValMeasurement(CenMamCmbFormulaHelper.obtainFuelValue(strExpr,pMeasure, adtDate, object));
			}
			/*** Evaluador labCi */
			if (isLabConsumptionFunction(strExpr)) {
				Log.getInstance().trace("fórmula labci: " + strExpr
										+ " Medida = " + pData.getIdMeasure()
										+ " para la Fecha: "
										+ SQLLanguageHelper.simpleDateToFullString(adtDate));
				pData.setLabciValue(CenMamLabFormulaHelper.obtainFuelValue(strExpr,pMeasure, adtDate, object));
				if (pData.getLabciValue() == null) {
					pData.setUpdateValue(false);
				}
				// The labci call is replaced in the expression with the value just read. A null
				// value also marks the result as not to be updated.
				strExpr = CenBdiBdmEFReplaceForHelper.replaceFunctionLabci(strExpr, pData);
			}
			if (isFunction(strExpr, CenBdiBdmEFShared.getExistFuelConstant())) {
				Log.getInstance().trace("Se ha encontrador la función existFuel...");
				CenMamFormulaConstantByNodeHelper.searchExistFuel(strExpr, adtDate, hashData,object);
			}

			if (isFunction(strExpr, CenBdiBdmEFShared.getExistPaiConstant())) {
				Log.getInstance().trace("Se ha encontrador la función existPai...");
				CenMamFormulaConstantByNodeHelper.searchExistPai(strExpr, adtDate, hashData, object,desp);
			}

			// Se obtiene el valor de la constante existPai si esta dentro de la formula de validar calidad
			if (strExprCv!=null) {
				if (isFunction(strExprCv, CenBdiBdmEFShared.getExistPaiConstant())) {
					Log.getInstance().trace("Se ha encontrador la función existPai en CV...");
					CenMamFormulaConstantByNodeHelper.searchExistPai(strExprCv, adtDate, hashData, object,desp);
				}
			}

			if (isFunction(strExpr, CenBdiBdmEFShared.getExistConsolidatedPai())) {
				Log.getInstance().trace("Se ha encontrador la función existConsPai...");
				CenMamFormulaConstantByNodeHelper.searchExistConsPai(strExpr, adtDate, hashData, object, desp);
			}

			// Se obtiene el valor de la constante existConsPai si esta dentro de la formula de validar calidad
			if (strExprCv!=null) {
				if (isFunction(strExprCv, CenBdiBdmEFShared.getExistConsolidatedPai())) {
					Log.getInstance().trace("Se ha encontrador la función existConsPai...");
					CenMamFormulaConstantByNodeHelper.searchExistConsPai(strExprCv, adtDate, hashData, object, desp);
				}
			}

			if (isPAIFuction(strExpr)) {
				Log.getInstance().trace("Se ha encontrador la función  para obtener información pai...");
				CenMamFormulaConstantByNodeHelper.obtainValuePai(strExpr, pMeasure.getPeriodicityUnits(), adtDate, hashData, object, desp);
			}

			if (isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorDateComb())) {
				Log.getInstance().trace("Se ha encontrador la función  dateComb...");
				CenMamFormulaConstantByNodeHelper.readValueDateComb(strExpr, pMeasure, adtDate, hashData, pData, object);
			}
			if (isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorValueDespl())) {
				readMeasurementsValuesDespl(vecMeaDepObj, hashData, ldtDate, booInstant, pData, strExpr, object.getConnection());
			}

			if (isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorMeasurement())
			|| isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorCV0())) {
				// The measure's own stored value and code for this date are preloaded into pData,
				// but only when a stored value exists.
				pDataMea = readValueFromParam(new Long(pMeasure.getIdMeasure()), hashData, ldtDate, booInstant, object.getConnection());
				if (pDataMea != null && pDataMea.getValue() != null) {
					pData.setValMeasurement(pDataMea.getValue());
					pData.setIdCode(new Long(pDataMea.getIdValCode()));
				}
			}

			if (isFunction(strExpr, CenBdiBdmEFShared.getFormulaTotalPeriodMea())) {
				CenMamGroupFormulationHelper.readValuesGrouping(pData, pMeasure.getIdMeasure(), object);
				CenBdiBdmEFReplaceForHelper.replaceFunction(strExpr, CenBdiBdmEFShared.getFormulaTotalPeriodMea(), "0");
			}

			if( isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorProperty()) ){
				CenMamCmbFormulaHelper.readPropertyMeasures(pData, loIdFormula, object);
			}

			/* Leer los valores de las mediciones requeridas en la formula (los parametros)   */
			readMeasurementsValues(vecMeaDep, hashData, ldtDate, booInstant, pData, strExpr, object.getConnection());
			pData.setMeasureData(hashData);

		}
		return loIdFormula;
	}

	/*
	 * Lee los valores de las medidas dependientes para las funciones promediadas.
	 */
	private static void readDataForAverages(String strExpr, CenmamMeasuresDependences pMeaDep, Date adtDate, List vecMeaDep,
											CenBdiBdmEFFormData pData, Hashtable hashData,
											CenMamBatchSessionObject object)
	throws CenBusinessRuleException, SQLException {
		List vecExpr = new Vector<String>(1);
		Date ldtDate = null;
		Hashtable hashListBadMea = null;
		Hashtable hashListGoodMea = null;
		Hashtable hHashMeasurePai = null;
		List vecValCodesAux = null;
		long loNumPeriods = 0;
		CenmamMeasures pMeasureAux = null;
		boolean booReset = false;
		boolean booValuePrev = false;
		boolean booSearchPai = false;
		Connection conn = object.getConnection();

		vecExpr.add(strExpr);

		pMeasureAux = CenmamMeasures.read(conn, pMeaDep.getIdMeasureDep());
		// pMeaDep is the last dependency row read, and the start date is computed with that
		// dependency's own measure.
		ldtDate = calcAvgInitialDate(adtDate, strExpr, pMeasureAux, pMeaDep);
		if (vecValAverage == null) {
			vecValAverage = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
					CenMamSharedCV.getPropAverage()), conn);
		}
		if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAccumW()) > -1) {
			if (vecValAccumWeigh == null) {
				vecValAccumWeigh = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
						CenMamSharedCV.getPropAccumW()), conn);
			}
			if (vecValAccWBad == null) {
				vecValAccWBad = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
						CenMamSharedCV.getPropAccumWBad()), conn);
			}
			/* Las medidas con CV de accumW y las de accumWBad se obtienen en tablas separadas. */
			hashListGoodMea = obtainAverageValue(null, ldtDate, vecMeaDep, vecValAccumWeigh, booReset, pMeaDep, false, strExpr, object);
			hashListBadMea = obtainAverageValue(null, ldtDate, vecMeaDep, vecValAccWBad, booReset, pMeaDep, false, strExpr, object);
			pData.setMeasureList(hashListGoodMea);
			Long loIdMeasure = null;
			Hashtable hashAuxPeriods = pData.getListPeriods();

			for (int i = 0; i < vecMeaDep.size(); i++) {
				loIdMeasure = (Long) vecMeaDep.get(i);
				// The period count of each dependency is its number of good values plus bad
				// values, with a minimum of 1. For example, 3 good and 2 bad give 5, and none
				// gives 1.
				loNumPeriods = 0;
				loNumPeriods += obtainNumPeriods(hashListGoodMea, loIdMeasure);
				loNumPeriods += obtainNumPeriods(hashListBadMea, loIdMeasure);
				if (hashAuxPeriods == null) {
					hashAuxPeriods = new Hashtable(10);
				}

				if (loNumPeriods > 0) {
					hashAuxPeriods.put(loIdMeasure, new Long(loNumPeriods));
				}
				else {
					hashAuxPeriods.put(loIdMeasure, new Long(1));
				}
			}
			pData.setListPeriods(hashAuxPeriods);
			// A period count of -1 means the per-measure counts in listPeriods apply instead of a
			// single count.
			pData.setNumPeriods(new Long( -1));
		}
		else {
			/* Las funciones con múltiples medidas trabajan sólo con los códigos de validación válidos. */
			if (CenBdiBdmEFFormulExprHelper.isFunctionMultipleMea(strExpr)) {
				vecValCodesAux = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
						CenMamSharedCV.getPropCvIsValid()), conn);
			}
			else if (CenBdiBdmEFFormulExprHelper.isFunctionMultipleCV(strExpr)) {
				vecValCodesAux = null;
			}
			else if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAveragePer()) >= 0) {
				booReset = true;
				vecValCodesAux = vecValAverage;

			}
			else if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageVd()) >= 0
					 || strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAcumPer()) >= 0
					 || strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageVdPai()) >= 0) {
				booReset = true;
				booValuePrev = true;
				vecValCodesAux = vecValAverage;
				if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageVdPai()) >= 0) {
					booSearchPai = true;
				}
			}
			else if (isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorAccumulatedPAI())
					 || isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorAveragePAI())
					 || isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorCountPAI())
					 || isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorMaxPAI())
					 || isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorMinPAI())) {
				if (vecValAveragePAI == null) {
					vecValAveragePAI = CenMamValidationCodesHelper.getCvByIdProperty(
							new Long(CenMamSharedCV.getPropCvPaiFunctions()), conn);
				}
				vecValCodesAux = vecValAveragePAI;
			}
			else {
				vecValCodesAux = vecValAverage;
			}
			hHashMeasurePai = new Hashtable(10);
			pData.setMeasureList(obtainAverageValue(hHashMeasurePai, ldtDate, vecMeaDep, vecValCodesAux, booReset, pMeaDep, booSearchPai, strExpr, object));
			pData.setListMeaPai(hHashMeasurePai);
			pData.setNumPeriods(new Long(CenMamMethodsAcqHelper.numberOfRealPeriods(pMeaDep, ldtDate, pMeaDep.getPeriodicity(),
																					pMeaDep.getPeriodicityUnits(), booReset, conn)));

			// si la función es averageVd
			if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageVd()) >= 0
				|| strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageVdPai()) >= 0) {

				if (pData.getListDatesMeasurements() == null) {
					pData.setListDatesMeasurements(new Hashtable(10));
				}
				// The last value for averageVd is read here only when exactly one real period is
				// found. Otherwise it is taken from the previous measurement.
				if (pData.getNumPeriods().longValue() == 1) {
					obtainMeasurementLastValue(hashData, pData, ldtDate, strExpr, conn);
				}
				else {
					Log.getInstance().trace( "En ese caso el ultimo valor por defecto se " + " tomará de la medición anterior  ");
				}
			}
			// For these functions the measure's own value from the previous period is attached,
			// and it is read only when the measure comes from a formula. The fresh hDataPrev keeps
			// that read out of the shared hashData.
			if (booValuePrev) {
				Hashtable hDataPrev = new Hashtable();
				CenmamMeasures pMeasure = new CenmamMeasures();
				pMeasure = CenmamMeasures.read(conn, pData.getIdMeasure());
				Date ldtDatePrev = null;
				ldtDatePrev = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
																		 pMeasure.getPeriodicity(), ldtDate, new Timestamp(ldtDate.getTime()), false);
				if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
					CenBdiBdmEFFormDataMeasurements pDataPrev = null;
					pDataPrev = CenMamReadMeasurementHelper.readFormValue(new Long(pMeasure.getIdMeasure()),
							  ldtDatePrev, hDataPrev, conn);
					if (pDataPrev != null) {
						pData.setPrevMeasurement(pDataPrev.getValue());
						pData.setPrevMeasurementCorr(pDataPrev.getCorrValue());
						pData.setPrevNumSamples(new Long(pDataPrev.getNumSamples()));
						pData.setPrevIdCode(new Long(pDataPrev.getIdValCode()));
					}
				}
				else {
					Log.getInstance().trace( "Error el tipo de Medida es incorrecto, " + " debe ser tipo formula para la medida: " + pMeasure.getIdMeasure());
				}
			}
		}
	}

	/**
	 * obtainValCodesPriority
	 * @param booIsAverage true si la formula es promediada
	 * @param hashMeasures los valores de las medidas si lo es
	 * @param vecData identificadores de las medidas dependientes si no lo es
	 * @param hashDatesMeasures tabla con las claves de las fechas de las mediciones
	 * @param adtDate fecha del valor.
	 * @param hashData tabla con lo ya calculado.
	 * @param pData datos de la formula.
	 * @param conn conexión con la base de datos.
	 */
	private static long obtainValCodesPriority(boolean booIsAverage, Hashtable hashMeasures, List vecData, Hashtable hashDatesMeasures,
											   Date adtDate, Hashtable hashData, CenBdiBdmEFFormData pData, Connection conn)
	throws SQLException, CenBusinessRuleException {
		List vecCodes = null;
		List vecDataAux = null;
		int nSize = 0;
		int nSizeAux = 0;
		String strKey = null;

		CenBdiBdmEFFormDataMeasurements pDataMea = null;
		long loResult = 0;
		Long loValCode = null;
		Enumeration e = null;
		Long loIdMeasure = null;

		if (booIsAverage) {
			if (hashMeasures != null) {
				nSize = hashMeasures.size();
				if (nSize > 0) {
					vecCodes = new Vector<Long>(10);
				}
				e = hashMeasures.keys();
				while (e.hasMoreElements()) {
					loIdMeasure = (Long) e.nextElement();
					vecDataAux = (Vector) hashMeasures.get(loIdMeasure);
					nSizeAux = vecDataAux.size();
					for (int j = 0; j < nSizeAux; j++) {
						pDataMea = (CenBdiBdmEFFormDataMeasurements) vecDataAux.get(j);
						loValCode = new Long(pDataMea.getIdValCode());
						// vecCodes is non-null here because the enumeration yields elements only
						// when the table size is greater than 0.
						if (!vecCodes.contains(loValCode)) {
							vecCodes.add(loValCode);
						}
					}
				}

			}
		}
		else {
			nSize = vecData.size();
			if (nSize > 0) {
				vecCodes = new Vector<Long>(10);
			}
			for (int i = 0; i < nSize; i++) {
				strKey = ((Long) vecData.get(i)).longValue() + " "
						 + SQLLanguageHelper.simpleDateToFullString(adtDate);
				/* Las medidas con desplazamiento toman el CV del valor desplazado. */

				if (pData.getHMeasuresDesp() != null
					&& pData.getHMeasuresDesp().containsKey((Long) vecData.get(i))) {
					pDataMea = (CenBdiBdmEFFormDataMeasurements) pData.getListValueDespl().get(strKey);
					if (pDataMea != null) {
						loValCode = new Long(pDataMea.getIdValCode());
						if (!vecCodes.contains(loValCode)) {
							vecCodes.add(loValCode);
						}
					}
				}
				else if (hashData.containsKey(strKey)) {
					pDataMea = (CenBdiBdmEFFormDataMeasurements) hashData.get(strKey);
					loValCode = new Long(pDataMea.getIdValCode());
					if (!vecCodes.contains(loValCode)) {
						vecCodes.add(loValCode);
					}
				}
				else {
					// Se busca la medición mediante la clave de dateComb
					strKey = CenBdiBdmEFShared.getEvaluatorDateComb() + " " +
					SQLLanguageHelper.simpleDateToFullString(adtDate) + " " +
					((Long) vecData.get(i)).longValue();
					if (hashDatesMeasures != null && hashDatesMeasures.containsKey(strKey)) {
						String strKeyAux = (String) hashDatesMeasures.get(strKey);

						if (hashData.containsKey(strKeyAux)) {
							pDataMea = (CenBdiBdmEFFormDataMeasurements) hashData.get(strKeyAux);
							loValCode = new Long(pDataMea.getIdValCode());
							if (!vecCodes.contains(loValCode)) {
								vecCodes.add(loValCode);
							}
						}
					}
				}
			}
		}

		if (vecCodes != null && !vecCodes.isEmpty()) {
			loResult = CenMamValidationCodesHelper.calculateCVPriority(vecCodes, conn);
		}
		else {
			if (loCvNullValue == 0) {
				loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getCvNullValue()), conn);
			}
			loResult = loCvNullValue;
		}
		return loResult;
	}


	/**
	 * The previous value for gradients and the persistence count are set before evaluation,
	 * because the validation-code formula reads them. When the expression is null, pData is left
	 * untouched and keeps whatever code it held.
	 */
	private static void evaluateValCode(CenBdiBdmEFFormData pData, CenmamMeasures pMeasure, Hashtable hashData, Date adtDate, CenMamBatchSessionObject object)
	throws SQLException, CenBusinessRuleException {
		String strExpr = null;
		Connection conn = object.getConnection();
		Double doValue = null;
		Long loValue = null;
		long loIdFormula = 0;

		loIdFormula = pMeasure.getIdFormulaVc();
		strExpr = CenBdiBdmEFFormulaHelper.readFormExpresion(loIdFormula, conn);
		if (strExpr == null) {
			Log.getInstance().detail("Formula nula para " + loIdFormula);
		}
		else {
			doValue = readGradientValues(pMeasure, strExpr, hashData, adtDate, conn);
			pData.setPrevMeasurement(doValue);
			loValue = CenMamMethodsAcqHelper.readPersistenceValues(pMeasure, strExpr, adtDate, pData.getValMeasurement(), conn);
			pData.setPersistence(loValue);
			CenBdiBdmEFFormulaHelper.evaluateFormula(loIdFormula, pData, false, true, adtDate, conn);
		}
	}

	private static final String _COMA = ",";
	/**
	 * obtainAverageValue este método devuelve una tabla cuyas llaves son una lista de medidas
	 * y la lista de valores de las mismas en caso de ser una función promediada.
	 * el método funciona tanto para las funciones accunW y accunWeigBad.
	 * @param adtMedida fecha actual
	 * @param vecMeaDep todas las dependedencia de la medida (estas son las que la afecta necesariamente).
	 * @param vecCodes los códigos de validación que se buscan para las medidas.
	 * @param booReset indica si se recupera el contador.
	 * @param pMeaDep objeto correspondiente a la dependencia donde está el número de periodos
	 * @param object objeto contenedor de todos los objetos necesarios
	 */
	private static Hashtable obtainAverageValue(Hashtable hMeasuresPai, Date adtMedida, List vecMeaDep, List vecCodes, boolean booReset, CenmamMeasuresDependences pMeaDep, boolean booSearchPai, String strExpr, CenMamBatchSessionObject object )
	throws SQLException, CenBusinessRuleException {

		int intSize = 0;
		Long loIdMeasure = null;
		List vecValues = null;
		List vecNValConn = null;
		long loNumPer = 0;
		String lsUnit = null;
		boolean booPai= true;
		Connection conn = object.getConnection();
		CenmamMeasures oMeasure = null ;
		intSize = vecMeaDep.size();
		Hashtable hashReturn = new Hashtable(10);
		List vecParameters = null;

		/* Función avgNval	*/
		if(isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorAverageNVal())) {
			// For avgNval, the first function parameter and the session object are passed to the
			// BDM and formula readers.
			vecParameters = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strExpr, _COMA);
			vecNValConn = new ArrayList(2);

			//se agrega al vector el primer parametro de la función
			vecNValConn.add(vecParameters.get(0));
			//se agrega el objeto de sesión.
			vecNValConn.add(object);

		}



		for (int i = 0; i < intSize; i++) {

			loIdMeasure = (Long) vecMeaDep.get(i);
			booPai = true;
			if (loIdMeasure != null) {
				loNumPer = pMeaDep.getPeriodicity();
				lsUnit = pMeaDep.getPeriodicityUnits();

				oMeasure = CenmamMeasures.read(conn, loIdMeasure);
				if(oMeasure != null && oMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())) {
					vecValues = new Vector(10);
					booPai = CenMamReadMeasurementHelper.readBDMValueList(vecValues, loIdMeasure, adtMedida, loNumPer, lsUnit,
																		  vecCodes, booReset, booSearchPai, vecNValConn, conn);

				} else if (oMeasure != null && oMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
					vecValues = new Vector(10);
					booPai = CenMamReadMeasurementHelper.readFormValueList(vecValues, loIdMeasure, adtMedida, loNumPer, lsUnit, vecCodes, booReset, booSearchPai, vecNValConn, conn);

				} else if(oMeasure != null  && oMeasure.getSourceValue().equals(CenMamShared.getSourceFuel())) {
					vecValues = new Vector(10);
					booPai = CenMamReadMeasurementConsHelper.readFuelValueList(vecValues, loIdMeasure, adtMedida, loNumPer, lsUnit, vecCodes, booReset, conn);

				}  else if(oMeasure != null && oMeasure.getSourceValue().equals(CenMamShared.getSourceConstant())) {
					vecValues = new Vector(10);
					booPai = CenMamReadMeasurementConsHelper.readConstValueList(vecValues, oMeasure, adtMedida, loNumPer, lsUnit, booReset, object);
				}
			}
			if (vecValues != null && !vecValues.isEmpty()) {

				if(isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorAccumulatedPAI())
				   || isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorAveragePAI())
				   || isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorCountPAI())
				   || isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorMaxPAI())
				   || isFunction(strExpr, CenBdiBdmEFShared.getEvaluatorMinPAI())) {

					vecParameters = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strExpr, CenBdiBdmEFShared.getEvaluatorParameter());
					// The PAI hours are filtered with parameters 1 and 2 when there are more than
					// two parameters, with parameters 0 and 1 when there are exactly two, and not
					// at all otherwise.
					if (vecParameters.size() > 2) {
						vecValues = CenMamPAIFormulaHelper.validatePAIHours(vecValues, (Long)vecParameters.get(1), (Long) vecParameters.get(2), adtMedida, loNumPer, lsUnit, object);
					} else if (vecParameters.size() > 1) {
						vecValues = CenMamPAIFormulaHelper.validatePAIHours(vecValues, (Long)vecParameters.get(0), (Long) vecParameters.get(1), adtMedida, loNumPer, lsUnit, object);
					}

				}
				hashReturn.put(loIdMeasure, vecValues);
			}
			if (hMeasuresPai != null) {
				if (booPai) {
					hMeasuresPai.put(loIdMeasure, Boolean.TRUE);
				}
				else {
					hMeasuresPai.put(loIdMeasure, Boolean.FALSE);
				}
			}

		}
		return hashReturn;
	}

	private static void readLastValue(Hashtable hashData, CenBdiBdmEFFormData pData, Date adtMedida, List vecCodes, Long loIdMeasure, Connection conn)
	throws SQLException, CenBusinessRuleException {
		CenmamMeasures oMeasure = null;
		oMeasure = CenmamMeasures.read(conn, loIdMeasure);
		if (oMeasure != null) {
			CenMamReadMeasurementHelper.readMeasurementLastValue(oMeasure, adtMedida, vecCodes, hashData, pData.getListDatesMeasurements(), conn);
		}
	}

	/**
	 * readValueFromParam Este método lee el valor de una medida para una fecha especificada.
	 * @param loIdMeasure id de la medida a leer
	 * @param hashData tabla donde se guardarán los valores
	 * @param adtDate fecha específica donde se leerá la medida
	 * @param booInstant indica si se lee en modo instantáneo
	 * @param conn conexión con la base de datos
	 * @return CenBdiBdmEFFormDataMeasurements elemento que contiene la medida con el valor que se guardó en la tabla
	 * @throws CenBusinessRuleException excepción lanzada dentro de este método
	 */
	public static CenBdiBdmEFFormDataMeasurements readValueFromParam(Long loIdMeasure, Hashtable hashData, Date adtDate,
																	 boolean booInstant, Connection conn) throws SQLException, CenBusinessRuleException {
		String strKey = null;
		CenBdiBdmEFFormDataMeasurements pData = null;

		strKey = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(adtDate);
		/* Si la medida no está en la tabla se lee según su origen. */
		if (!hashData.containsKey(strKey)) {
			if (booInstant) {
				pData = CenMamReadMeasurementHelper.readInstantValue(loIdMeasure, hashData, adtDate, conn);
				if (pData == null || pData.getValue() == null) {
					pData = CenMamReadMeasurementHelper.readFormValue(loIdMeasure, adtDate, hashData, conn);
				}
				if (pData == null || pData.getValue() == null) {
					pData = CenMamReadMeasurementHelper.readConstValue(loIdMeasure, adtDate, hashData, conn);
				}
			}
			else {
				CenmamMeasures pMeasure = new CenmamMeasures();
				pMeasure = CenmamMeasures.read(conn, loIdMeasure);
				if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())) {
					pData = CenMamReadMeasurementHelper.readBDMValue(loIdMeasure, adtDate, hashData, conn);
				}
				if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
					pData = CenMamReadMeasurementHelper.readFormValue(loIdMeasure, adtDate, hashData, conn);
				}
				if (pMeasure.getSourceValue().equals(CenMamShared.getSourceConstant()) ||
					pMeasure.getSourceValue().equals(CenMamShared.getSourceFuel())) {
					pData = CenMamReadMeasurementHelper.readConstValue(loIdMeasure, adtDate, hashData, conn);
				}
			}
		}
		else {
			pData = (CenBdiBdmEFFormDataMeasurements) hashData.get(strKey);
		}

		return pData;

	}

	/**
	 * Lee los valores de las medidas dependientes requeridas en la fórmula.
	 */
	private static void readMeasurementsValues(List vecMeaDep, Hashtable hashData, Date adtDate,
											   boolean booInstant, CenBdiBdmEFFormData pData, String strFormula, Connection conn)
	throws SQLException, CenBusinessRuleException {

		int nSize = 0;
		Long loIdMeasure = null;
		String key = null;
		Date adtDatePrev = null;
		CenmamMeasures pMeasure = null;

		if (isGradFunction(strFormula)) {
			pMeasure = new CenmamMeasures();
			pMeasure = CenmamMeasures.read(conn, pData.getIdMeasure());
			adtDatePrev = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), adtDate, new Timestamp(adtDate.getTime()), false);
			pData.setDatePrevMeasurement(new Timestamp(adtDatePrev.getTime()));
		}
		nSize = vecMeaDep.size();

		for (int i = 0; i < nSize; i++) {
			loIdMeasure = (Long) vecMeaDep.get(i);
			readValueFromParam(loIdMeasure, hashData, adtDate, booInstant, conn);
			if(strFormula != null && hashData != null && strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorFuelCmb()) >= 0){
				String strKey = loIdMeasure + " " +
				SQLLanguageHelper.simpleDateToFullString(adtDate);
				CenBdiBdmEFFormDataMeasurements pAux = null;
				if(hashData.containsKey(strKey)){
					pAux = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
					if(pAux != null){
						Log.getInstance().error("(NO ES UN ERROR) Se recupera para la medida: " +pAux.getIdMeasure()
												+ " un valor bruto de: " + pAux.getValue()
												+ "un valor corregido de: "+pAux.getCorrValue());
					}
				}
			}
			// A dependency is also read at the previous period only when the expression contains
			// the gradient name directly followed by its id. For example, for dependency 42 the
			// search text is the gradient name plus "42".
			if (isGradFunction(strFormula)) {
				key = CenBdiBdmEFShared.getEvaluatorGradientMeasure() + loIdMeasure;

				if (strFormula.indexOf(key) >= 0) {
					readValueFromParam(loIdMeasure, hashData, adtDatePrev, booInstant, conn);
				}
			}
		}
	}

	private static void readMeasurementsValuesDespl(List vecMeaDep, Hashtable hashData, Date adtDate,
													boolean booInstant, CenBdiBdmEFFormData pData, String strFormula, Connection conn)
	throws SQLException, CenBusinessRuleException {

		int nSize = 0;
		Long loIdMeasure = null;
		Date adtDateAux = null;
		CenmamMeasuresDependences pMeasureDep = null;
		CenBdiBdmEFFormDataMeasurements pDataAux = null;

		pData.setListValueDespl(new Hashtable(10));
		String key = "";

		nSize = vecMeaDep.size();
		long llPeriods = -1;

		for (int i = 0; i < nSize; i++) {
			pMeasureDep = (CenmamMeasuresDependences) vecMeaDep.get(i);
			if (pMeasureDep != null) {
				loIdMeasure = new Long(pMeasureDep.getIdMeasureDep());
				key = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(adtDate);
				if (!pData.getListValueDespl().containsKey(key)) {
					llPeriods = pMeasureDep.getPeriodicity();
					// The shift is the periodicity multiplied by nPeriodsDateShow when that value
					// is non-zero. For example, a periodicity of 1 and nPeriodsDateShow of 3 shift
					// the date by 3 periods.
					if (pMeasureDep.getNPeriodsDateShow() != 0) {
						llPeriods *= pMeasureDep.getNPeriodsDateShow();
					}
					adtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasureDep.getPeriodicityUnits(), llPeriods, adtDate, new Timestamp(adtDate.getTime()), false);
					pDataAux = readValueFromParam(loIdMeasure, hashData, adtDateAux, booInstant, conn);
					if (pDataAux != null) {
						Log.getInstance().trace( "Guardando el valor de la medida: " + loIdMeasure +
								"buscando en la fecha: " + SQLLanguageHelper.simpleDateToFullString(adtDateAux) + " para la fecha: " + SQLLanguageHelper.simpleDateToFullString(adtDate) + " El valor: " + pDataAux.getValue());
						// The shifted value is stored under the unshifted date's key, so lookups
						// at adtDate find it. The first dependency row for a measure wins.
						pData.getListValueDespl().put(key, pDataAux);
					}
				}
			}
		}
	}

	/**
	 *
	 * @param loIdMeasure identificador de la medida
	 * @param vecMeaDep vector con los identificadores de las dependencias
	 * @param vecMeaDepObj vector de objetos MeasuresDependences
	 * @param conn conexión con la base de datos
	 * @return MeasuresDependences elementos que contiene la información de las dependencias
	 * @throws SQLException lanzada dentro del método
	 */
	private static CenmamMeasuresDependences readMeasureDependences(long loIdMeasure, List vecMeaDep, List vecMeaDepObj, Connection conn)
	throws SQLException {
		List vecValues = null;
		String strCond = null;
		int nSize = 0;
		CenmamMeasuresDependences pMeasuresDependences = null;

		strCond = "id_measure = " + loIdMeasure + "and (flg_dep_calc = 1 or flg_dep_calc is null)";

		vecValues = CenmamMeasuresDependences.search(conn, strCond, null);

		nSize = vecValues.size();

		for (int i = 0; i < nSize; i++) {
			pMeasuresDependences = (CenmamMeasuresDependences) vecValues.get(i);
			vecMeaDep.add(new Long(pMeasuresDependences.getIdMeasureDep()));
			vecMeaDepObj.add(pMeasuresDependences);
		}
		vecValues = null;

		return pMeasuresDependences;
	}

	/**
	 * readGradientValues
	 * @param pMeasure Medida que se calcula
	 * @param strFormula Formula bruta de características
	 * @param hashData Lista de las medidas
	 * @param ldtActualDate Fecha actual.
	 * @return Devuelve el valor anterior de la medida.
	 * @throws SQLException
	 */
	private static Double readGradientValues(CenmamMeasures pMeasure, String strFormula, Hashtable hashData, Date ldtActualDate,
											 Connection conn)
	throws CenBusinessRuleException, SQLException {
		Date ldtPrevDate = null;
		CenBdiBdmEFFormDataMeasurements pData = null;
		Double doValue = null;

		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorGradient()) >= 0) {
			ldtPrevDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), ldtActualDate, pMeasure.getLastDateMeasureTs(), false);
			pData = readValueFromParam(new Long(pMeasure.getIdMeasure()), hashData, ldtPrevDate, false, conn);
			if (pData != null) {
				doValue = pData.getValue();
			}
		}
		return doValue;
	}


	/**
	 * The limits are always copied into pData. In instant mode the instant-formula table is
	 * preferred, with the normal formula table as fallback. Only the first row is used. The
	 * average flag is set only for the non-instant value formula.
	 */
	private static long obtainFormulaData(CenmamMeasures pMeasure, CenBdiBdmEFFormData pData,
										  boolean booInstant, boolean booValCode, Connection conn)
	throws SQLException{
		long loIdFormula = 0;
		CenmamMeasuresFormula pFormula = null;
		CenmamInstantMeasurFormula pFormulaInst = null;
		List vecFormula = null;

		pData.setLimitUp(new Double(pMeasure.getLimitUp()));
		pData.setLimitDown(new Double(pMeasure.getLimitDown()));

		if(booInstant){

			vecFormula = CenmamInstantMeasurFormula.search(conn, "id_measure = " + pMeasure.getIdMeasure(), "");
			if(!vecFormula.isEmpty()) {
				pFormulaInst = (CenmamInstantMeasurFormula)vecFormula.get(0);
				loIdFormula = pFormulaInst.getIdFormula();
			} else {
				vecFormula = CenmamMeasuresFormula.search(conn, "id_measure = " + pMeasure.getIdMeasure(), "");
				if(!vecFormula.isEmpty()) {
					pFormula = (CenmamMeasuresFormula)vecFormula.get(0);
					loIdFormula = pFormula.getIdFormula();
				}
			}

		} else {

		/* Para el código de validación se usa la fórmula de VC de la medida */
			if(booValCode){
				loIdFormula = pMeasure.getIdFormulaVc();
			} else {

				vecFormula = CenmamMeasuresFormula.search(conn, "id_measure = " + pMeasure.getIdMeasure(), "");
				if(!vecFormula.isEmpty()) {
					pFormula = (CenmamMeasuresFormula)vecFormula.get(0);
					loIdFormula = pFormula.getIdFormula();
					pData.setAverage(pFormula.getFlgAverage());
				}
			}
		}

		return loIdFormula;

	}


	/**
	 * For the Del variants the start date is moved by one period of the dependency's measure.
	 * Every other expression keeps adtDate.
	 */
	private static Date calcAvgInitialDate(Date adtDate, String strExpr, CenmamMeasures pMeasure,
										   CenmamMeasuresDependences pMeaDep)
	throws CenBusinessRuleException {
		Date dtReturn = null;

		if(strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverageDel()) < 0
		   && strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulatedDel()) < 0){
			dtReturn = adtDate;
		} else {

			dtReturn = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), adtDate, null, false);
		}
		return dtReturn;
	}

	private static long obtainNumPeriods(Hashtable hashData, Long loIdMeasure){
		long nPeriods = 0;
		List vecData = null;
		vecData = (Vector)hashData.get(loIdMeasure);
		if(vecData != null){
			nPeriods = vecData.size();
		}
		return nPeriods;
	}


	private static boolean isFuelFunction(String strFormula) throws CenBusinessRuleException {
		boolean booReturn = false;

		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorFuelCmb()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorFuelMam()) >= 0) {
			booReturn = true;
		}
		return booReturn;
	}
	private static boolean isLabConsumptionFunction(String strFormula) throws CenBusinessRuleException {
		boolean booReturn = false;
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorLabci()) >= 0) {
			booReturn	= true;
		}
		return	booReturn;
	}


	private static boolean isPAIFuction(String strFormula) throws CenBusinessRuleException{
		boolean booReturn = false;
		// Only the function names are lowercased here, so the formula must contain these names in
		// lower case to match.
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiFunctHour().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiFunctPower().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiFunctEnergy().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiNoxConc().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiNoxEnerEsp().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiNoxEnerTotal().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiNoxPi().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiPstConc().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiPstEnerEsp().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiPstEnerTotal().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiPstPi().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiSO2Conc().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiSO2EnerEsp().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiSO2EnerTotal().toLowerCase()) >= 0
			|| strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorPaiSO2Pi().toLowerCase()) >= 0) {
			booReturn = true;
		}
		return	booReturn;
	}

	private static boolean isGradFunction(String strFormula) throws CenBusinessRuleException{
		boolean booReturn = false;
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorGradientMeasure()) >= 0) {
			booReturn	= true;
		}
		return	booReturn;
	}


	/**
	 * isFunction Esta función revisa si la formula contiene la función que se quiere utilizar.
	 * @param strFormula formula bruta de características
	 * @param sFuncion nombre de la función
	 * @return boolean indicador si existe la función.
	 * @throws CenBusinessRuleException petición del uso de la función con errores.
	 */
	public static boolean isFunction(String strFormula, String sFuncion)
	throws CenBusinessRuleException{
		boolean booReturn = false;
		// The match is a case-insensitive substring test, so any expression containing the name
		// matches, including inside a longer name. The other is*Function helpers compare
		// case-sensitively.
		if (strFormula.toLowerCase().indexOf(sFuncion.toLowerCase()) >= 0) {
			booReturn = true;
		}
		return booReturn;
	}

	/**
	 * obtainMeasurementLastValue Lee el último valor de las medidas de las funciones averageVd y averageVdPai
	 * que no tienen valores en el periodo.
	 */
	private static void obtainMeasurementLastValue(Hashtable hashData, CenBdiBdmEFFormData pData,Date adtMedida, String strExpr, Connection conn)
	throws SQLException, CenBusinessRuleException{


		List vData = null;
		List vAux = null;
		String key = "";


		// The "(" suffix means the name must be directly followed by a bracket, so a longer
		// function name that starts with this one does not match.
		key = CenBdiBdmEFShared.getEvaluatorAverageVdPai() + "(";

		/* Cada elemento contiene el identificador de la medida, la propiedad del código de validación
		 * a buscar y la medida de la que se lee el último valor.
		 */
		if(strExpr.indexOf(key) >= 0){
			vData = CenBdiBdmEFFormulaHelper.obtainDataAverageVD(strExpr, CenBdiBdmEFShared.getEvaluatorAverageVdPai());
			if(vData!=null){
				for(int i=0; i<vData.size();i++){
					vAux = (List)vData.get(i);
					Long ldMeasureAux = (Long)vAux.get(0);

					Hashtable hData = pData.getListData();
					// Each element holds the measure id, the validation-code property and the
					// measure to read the last value from. It applies only to measures with no
					// values in the period, and for averageVdPai also only to measures flagged as
					// PAI.
					if(!hData.containsKey(ldMeasureAux)) {
						if (pData.getListMeaPai() != null
							&& ((Boolean)pData.getListMeaPai().get(ldMeasureAux)).booleanValue()) {

							List vecCodes = null;
							vecCodes = CenMamValidationCodesHelper.getCvByIdProperty((Long) vAux.get(1), conn);
							readLastValue(hashData, pData, adtMedida, vecCodes, (Long) vAux.get(2), conn);
						}
					}
				}
			} else {
				Log.getInstance().trace( "La formula esta mal formada: " + strExpr +
						" no se ha podido recuperar el valor del tercer parámetro");
			}
		}

		key = CenBdiBdmEFShared.getEvaluatorAverageVd()+ "(";
		/* Cada elemento contiene el identificador de la medida, la propiedad del código de validación
		 * a buscar y la medida de la que se lee el último valor.
		 */
		if(strExpr.indexOf(key) >= 0){
			vData = CenBdiBdmEFFormulaHelper.obtainDataAverageVD(strExpr, CenBdiBdmEFShared.getEvaluatorAverageVd());
			if(vData!=null){
				for(int i=0; i<vData.size();i++){
					vAux = (List)vData.get(i);
					Long ldMeasureAux = (Long)vAux.get(0);

					Hashtable hData = pData.getListData();
					if(!hData.containsKey(ldMeasureAux)) {

							List vecCodes = null;
							vecCodes = CenMamValidationCodesHelper.getCvByIdProperty((Long) vAux.get(1), conn);
							readLastValue(hashData, pData, adtMedida, vecCodes, (Long) vAux.get(2), conn);
					    }
				}
			} else {
				Log.getInstance().trace( "La formula esta mal formada: " + strExpr +
						" no se ha podido recuperar el valor del tercer parámetro");
			}
		}

	}

	/**
	 * @param strExpression cadena donde se guarda la expresión a evaluar
	 * @param loIdMeasure identificador de la medida
	 * @param object objeto de sesión
	 * @return List vector que contiene las medidas dependientes requeridas para evaluar la función
	 */
	public static List loadParameterFromExpression(String strExpression, long loIdMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException {

		List vDepGroup = null;
		List vDepBdi = null;
		CenBdiBdmEFFormData pData = null;

		pData = new CenBdiBdmEFFormData();

		vDepBdi = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strExpression);

		/*++++++++++++++++++++++++++++++++++++++++++ Para configurar las dependencias que surgen a partir de la función refag  ++++++++++++++++++++++++++*/
		if (isFunction(strExpression, CenBdiBdmEFShared.getGroupFormulaRefag())) {
			vDepGroup = CenMamGroupFormulationHelper.readGroupPropType(pData, loIdMeasure, strExpression,CenBdiBdmEFShared.getGroupFormulaRefag(), object);
			addIntoDependences(vDepBdi, vDepGroup, pData);
		}

		/*++++++++++++++++++++++++++++++++++++++++++ Para configurar las dependencias que surgen a partir de la función refcv  ++++++++++++++++++++++++++*/
		if (isFunction(strExpression, CenBdiBdmEFShared.getGroupFormulaRefcv())) {
			vDepGroup = CenMamGroupFormulationHelper.readGroupPropType(pData, loIdMeasure, strExpression,CenBdiBdmEFShared.getGroupFormulaRefcv(), object);
			addIntoDependences(vDepBdi, vDepGroup, pData);
		}

		return vDepBdi;
	}

	/**
	 * @param vDepBdi identificadores de las medidas
	 * @param vDepGroup vector que contiene las medidas
	 * @param pData objeto con la información del grupo medido.
	 */
	public static void addIntoDependences(List vDepBdi, List vDepGroup, CenBdiBdmEFFormData pData){

		Hashtable hAux = null;
		String strKey = null;

		if(vDepBdi != null &&
		   vDepGroup  != null &&
		   pData != null){
		
			hAux = pData.getHGroupPropType();
			for(int i=0;i<vDepGroup.size();i++){
				
				strKey = (String)vDepGroup.get(i);
				
				if(hAux.containsKey(strKey)){
					if(!vDepBdi.contains((Long)hAux.get(strKey))){
						vDepBdi.add((Long)hAux.get(strKey));
					}
				}
			}
		}
	}  /*   Fin de addIntoDependences(List vDepBdi, List vDepGroup, CenBdiBdmEFFormData pData)  */


	/**
	 * These are lazy caches shared by every call: 0 or null means not loaded. Nothing shown resets
	 * them, so once loaded they keep their values for the life of the class.
	 */
	private static long loCvDefaultOk = 0;
	private static long loCvOutRange  = 0;
	private static long loCvNullValue = 0;
	private static List vecValAverage = null;
	private static List vecValAccumWeigh = null;
	private static List vecValAccWBad = null;
	private static List vecValAveragePAI = null;
}
