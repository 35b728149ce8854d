package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcSection;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Business Logic Class which implements the recalculation of values codes.
 * <p>
 * <b>Nombre:</b> CenMamRecalculateValCodesHelper
 * <p>
 * <b>Descripción:</b> Clase lógica con las funcionalidades específicas 
 * para la recalculación de códigos de validación.
 * 
 */
public class CenMamRecalculateValCodesHelper {
	
	/**Constant with the name of the program, to be used as update_program in BD.*/
	private static final String _CLASS_NAME = "com.cydenex.ocen.mam.domain.CenMamRecalculateValCodesHelper";
	
	
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false,true);
	}
	
	/**
	 * Update cvs for the indicated node.
	 * @param strNode
	 * @param hashData Data passed to the validation code calculation.
	 * @param object Object with the actual session information
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	public void updateValCodes(String strNode, Hashtable hashData, CenMamBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		CenmamMeasures pMeasure = null;
		CenmamMeasurements pMeasurement = null;
		List vecMeasurements = null;
		List vecMeasures = null;
		long loSize = 0;
		Date ldtDate = null;
		String strQuery = "";
		Connection conn = object.getConnection();
		
		// quotes are doubled so the node stays inside the SQL literal
		String strNodeSql = String.valueOf(strNode).replace("'", "''");
		// This covers the node and every descendant in the element tree, handled in
		// calculate_order.
		vecMeasures = CenmamMeasures.search(conn, "last_date_mea_cv_ts is not null and cenmam_measures.id_secuencial_elementos in (select  id_elem_arbol from cenbdt_v_arbol_virtual_elem  start with id_elem_arbol = '" + strNodeSql + "' connect by prior id_elem_arbol = id_elem_arbol_padre) ", "calculate_order");
		
		loSize = vecMeasures.size();
		for (int i = 0; i < loSize; i++){
			pMeasure = (CenmamMeasures) vecMeasures.get(i);
			// when measurements have to dates, will be that need be recalculated
			ldtDate = new Date(pMeasure.getLastDateMeaCvTs().getTime());

			Log.getInstance().warning("Pasa a recalcular cv de medida " + pMeasure.getIdMeasure());
			strQuery = "id_measure_bdm in " +
				"(select id_measure_bdm from cenmam_measures_bdm where id_measure = "+ pMeasure.getIdMeasure()+
				") and measurement_date_ts > to_date('"+ SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss') ";
			if (pMeasure.isNullIdFormulaVc()){
				//when the measure not has a cv, the limit date will be of calculating, not overcoming it
				strQuery +=	"and measurement_date_ts <= " +
						"(select last_date_measure_ts from cenmam_measures " +
						"where id_measure = " + pMeasure.getIdMeasure()+ ")";
			}
			vecMeasurements = CenmamMeasurements.search(conn, strQuery, null);
			for (int j = 0; j < vecMeasurements.size(); j++){
				pMeasurement = (CenmamMeasurements) vecMeasurements.get(j);
				updateMeasurementValCode(pMeasurement, pMeasure, hashData, object);
			}
			// Alarms are queued only for measures without a calculation code.
			if (pMeasure.isNullIdFc()){
				//add records to cenmam_measures_alarm_calc, to calculate measures
				CenMamMeasureBdmAcq.insertAlarmsToRecalc(pMeasure.getIdMeasure(), pMeasure.getLastDateMeaCvTs(), object, true);
			}		
			
			// The flag is cleared only after every measurement is updated. An exception before the
			// update at the next lines leaves the measure flagged, so a later run picks it up
			// again.
			pMeasure.setNullLastDateMeaCvTs();
			pMeasure.setUpdateProgram(_CLASS_NAME);
			pMeasure.update(conn);
		}
		
	}

	/**
	 * Update cvs for the indicated section.
	 * @param hashData Data passed to the validation code calculation.
	 * @param vecAlarms List of alarms to recalculate.
	 * @param vecDates List of dates of measurements.
	 * @param vecEndDates List of end dates of measurements.
	 * @param object Object with the actual session information
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	public void updateValCodesSection(Hashtable hashData, List vecAlarms, List vecDates, List vecEndDates, CenMamBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		CenmamMeasuresRecalcSection pMeasureSect = null;
		CenmamMeasurements pMeasurement = null;
		CenmamMeasures pMeasure = null;
		List vecMeasurements = null;
		List vecMeasures = null;
		long loSize = 0;
		Date ldtDate = null;
		Date ldtEndDate = null;
		String strQuery = "";
		Connection conn = object.getConnection();
		
		vecMeasures = obtainListSectionRecalculate(object);

		loSize = vecMeasures.size();
		for (int i = 0; i < loSize; i++){
			pMeasureSect = (CenmamMeasuresRecalcSection) vecMeasures.get(i);
			// when measurements have to dates, will be that need be recalculated
			ldtDate = new Date(pMeasureSect.getLastDateMeaCvTs().getTime());
			pMeasure = CenmamMeasures.read(conn, pMeasureSect.getIdMeasure());
			
			Log.getInstance().warning("Pasa a recalcular cv de medida " + pMeasureSect.getIdMeasure());
			strQuery = "id_measure_bdm in " +
				"(select id_measure_bdm from cenmam_measures_bdm where id_measure = "+ pMeasureSect.getIdMeasure()+
				") and measurement_date_ts >= to_date('"+ SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss') ";
			// With no section end, or a measure whose last date is before it, the range ends
			// before the measure's last date. Otherwise it ends at the section end, inclusive.
			// Example: section end 10:00 and measure last date 09:00 gives "< 09:00".
			if (pMeasureSect.isNullLastDateMeaCvEndTs() || pMeasure.getLastDateMeasureTs().before(pMeasureSect.getLastDateMeaCvEndTs())){
				//the end date of points is the end date of measure validation
				ldtEndDate = new Date(pMeasure.getLastDateMeasureTs().getTime());
				strQuery +=	"and measurement_date_ts < to_date('"+ SQLLanguageHelper.simpleDateToFullString(ldtEndDate) + "', 'yyyy-mm-dd hh24:mi:ss') ";
			}
			else {
				//the end date of points is the end date of the section
				ldtEndDate = new Date(pMeasureSect.getLastDateMeaCvEndTs().getTime());
				strQuery +=	"and measurement_date_ts <= to_date('"+ SQLLanguageHelper.simpleDateToFullString(ldtEndDate) + "', 'yyyy-mm-dd hh24:mi:ss') ";
			}
			
			vecMeasurements = CenmamMeasurements.search(conn, strQuery, null);
			for (int j = 0; j < vecMeasurements.size(); j++){
				pMeasurement = (CenmamMeasurements) vecMeasurements.get(j);
				updateMeasurementValCode(pMeasurement, pMeasure, hashData, object);
			}

			//add records to cenmam_measures_alarm_calc, to calculate measures
			CenMamMethodsCalcDelayHelper.updateAlarmsToCalculateBDM(pMeasureSect, vecAlarms, vecDates, vecEndDates, object);
		}
		
	}

	/**
	 * Update unique measurement with all cv's recalculation.
	 * @param pMeasurement Measurement to calculate.
	 * @param pMeasure Measure associated to measurement.
	 * @param hashData Data passed to the validation code calculation.
	 * @param object Object with the actual session information
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private void updateMeasurementValCode(CenmamMeasurements pMeasurement, CenmamMeasures pMeasure, Hashtable hashData, CenMamBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		Double doValue = null;
		long loIdValCode = 0;
		CenmamMeasuresBdm bdm = null;
		Double dbValAux = null;
		long loIdMeasureValidated = 0;
		
		Date ldtMeasurement = new Date(pMeasurement.getMeasurementDateTs().getTime());
		loIdMeasureValidated = CenMamMeasuresValidateGMv10Helper.obtainMeasureValidated(pMeasure.getIdMeasure(), ldtMeasurement, object);

		// obtain the bdm measure
		bdm = CenmamMeasuresBdm.read(object.getConnection(), pMeasurement.getIdMeasureBdm());
		// A consolidated measurement is touched only through canUpdateMeasure, which rejects it.
		// The validating-measure branch also requires it to be unconsolidated.
		if (canUpdateMeasure(pMeasurement, object.getConnection()) 
		|| (loIdMeasureValidated > 0 && pMeasurement.getConsolidated() == false)){
			//when can update measure, after validation and with not consolidated
			
			//obtain value for update
			if (pMeasurement.isNullValue() == false){
				// doValue stays null for a null value and is passed on as null.
				doValue = new Double(pMeasurement.getValue());
			}
			//obtain code for update
			if (loIdMeasureValidated > 0){
				loIdValCode = CenMamMeasuresValidateGMv10Helper.obtainValCodeMeasurement(loIdMeasureValidated, ldtMeasurement, hashData, object.getConnection(), object.getResourceBundle());
			}

			// The formula code is computed only when no validating measure gave a code. A nonzero
			// code from the validating measure skips this block, so the corrected value is left as
			// stored.
			if (loIdValCode == 0 && canUpdateMeasure(pMeasurement, object.getConnection())){
				loIdValCode = CenMamFormulaHelper.obtainValCode(pMeasure, doValue, new Long(pMeasurement.getSamples()), null, hashData, new Date(pMeasurement.getMeasurementDateTs().getTime()), false, object);
				if (bdm != null){
					// The detection-limit code is merged only for a value between the measure's
					// lower limit (exclusive) and the detection limit (inclusive), with correction
					// active. calculateCVPriority then picks the code that wins.
					if (bdm.isNullDetectionLimit() == false && doValue != null && doValue <= bdm.getDetectionLimit() && bdm.getFlgDetCorr() == false && bdm.getActiveCorr() && doValue > pMeasure.getLimitDown()){
						long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDetection()), object.getConnection());
						List arrayL = new ArrayList(2);
						arrayL.add(new Long(loIdValCode));
						arrayL.add(new Long(cvDetectionLimit));
						loIdValCode = CenMamValidationCodesHelper.calculateCVPriority(arrayL, object.getConnection());
					}
				}
				else {
					Log.getInstance().error("No encontrada medida de bdm: " + pMeasurement.getIdMeasureBdm());
				}
				if (pMeasure.isNullIdFc()){
					//without calculation code
					if (_vecValCodesOk == null){
						_vecValCodesOk = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropCvIsValid()), object.getConnection());
					}
					// The lookup compares boxed Long values, so a match depends on the cached list
					// holding Long elements.
					if (_vecValCodesOk.contains(new Long(loIdValCode))){
						//validation code admited
						if (pMeasurement.isNullValue()){
							// A null value always gives a null corrected value.
							pMeasurement.setNullCorrectedValue();
						}
						else {
							if (pMeasure.isNullIdValidation()){
								//when it is not own validation, corrected_value = value
								pMeasurement.setCorrectedValue(pMeasurement.getValue());
							}
							else {
								//when it is own validation, corrected_value = value validated
								dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(pMeasure.getIdMeasure(), new Date(pMeasurement.getMeasurementDateTs().getTime()), doValue, object.getConnection(), object.getResourceBundle());
								if (dbValAux == null){
									//didn't meet the requirements for validation
									pMeasurement.setNullCorrectedValue();
								}
								else {
									//value obtained by measure validation 
									if (bdm != null && bdm.isNullDetectionLimit() == false && dbValAux <= bdm.getDetectionLimit() && bdm.getActiveCorr()){
										//when is down detection limit, corrected_value=detection_limit
										pMeasurement.setCorrectedValue(bdm.getDetectionLimit());
										// This merge needs flgDetCorr true, while the one at the
										// formula step needs it false, so the detection-limit code
										// is merged into a measurement at most once.
										if (bdm.getFlgDetCorr()){
											//put the cv of detection limit down
											long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDetection()), object.getConnection());
											List arrayL = new ArrayList(2);
											arrayL.add(new Long(loIdValCode));
											arrayL.add(new Long(cvDetectionLimit));
											loIdValCode = CenMamValidationCodesHelper.calculateCVPriority(arrayL, object.getConnection());
										}
									}
									else {	
										pMeasurement.setCorrectedValue(dbValAux);
									}
								}	
							}
						}
					}//end if value code is ok 
					else {
						//validation code with problems
						pMeasurement.setNullCorrectedValue();
					}
				}		
			}
			
			// If neither source produced a code, the measurement is stored with code 0.
			pMeasurement.setIdCode(loIdValCode);
			pMeasurement.setUpdateProgram(_CLASS_NAME);
			// The update date is the current time, not the measurement date.
			pMeasurement.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pMeasurement.update(object.getConnection());
			
		}//end if used value	
		
	}
	
	/**
	 * Obtein a list with the list of sections for recalculation.
	 * @param object The CenMamObjectBath.
	 * @return List with the sections for recalculation.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private List obtainListSectionRecalculate(CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException{
		List vecResult = new Vector(_INITIAL_SIZE);
		List vecQS = null;
		List queryNumberOne = null;
		Iterator iterator = null;
		Object[] record = null;		
		Object[][] obQueryValue = null;
		long loIdSection = 0;

		try{
			// This named query takes no parameters.
			obQueryValue = new Object[1][0];
			vecQS = CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_GET_RECALC_CV_SECTIONS_ORDER_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());
			// A null result returns an empty list. Only the first sentence's rows are read.
			if (vecQS != null){
				//set result of the first sentence
				queryNumberOne = (List) vecQS.get(0);
				//go through the result of the first sentence
				for (iterator = queryNumberOne.iterator(); iterator.hasNext();){
					record = (Object[]) iterator.next();
					// The id goes through its string form, so an integral value such as 12 parses
					// to 12. A text like "12.0" would throw NumberFormatException.
					loIdSection = new Long(record[0] + "").longValue();
					vecResult.add(CenmamMeasuresRecalcSection.read(object.getConnection(), loIdSection));
				}
			}
			
		}
		catch(GcqsQuerySystemException e){
			// Query-system and request errors reach callers only as business rule exceptions.
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		catch(InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		return vecResult;
	}
	
	/**
	 * Verifies if one measurement can be updated.
	 *
	 * <p><b>Description: </b> Verifies if one measurement can be updated basing on its consolidation and validation code.
	 * @param pMeasurement The measurement to verify.
	 * @param conn The database connection.
	 * @return true if the measurement be updated.
	 * @throws SQLException The SQLException.
	 * @throws CenBusinessRuleException The CenBusinessRuleException.
	 */
	private boolean canUpdateMeasure(CenmamMeasurements pMeasurement, Connection conn) throws CenBusinessRuleException, SQLException{
		boolean booResult = false;
		
		// A consolidated measurement can never be updated. A measurement with no code always can.
		// Any other code must carry the recalculate property.
		if (pMeasurement.getConsolidated() == false){
			//not consolidated
			if (pMeasurement.isNullIdCode()){
				booResult = true;
			}
			else {
				//verify if cv can be updated
				if (_vecUpdateVc == null){
					_vecUpdateVc = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropCvRecalculate()), conn);
				}
				if (_vecUpdateVc.contains(new Long(pMeasurement.getIdCode()))){
					booResult = true;
				}
			}
		}
		
		return booResult;
	}

	/** Static vector with values codes considered valid*/
	private static List _vecValCodesOk = null;
	/** Static vector with values codes that allow recalculation*/
	private static List _vecUpdateVc = null; 

	/**
	 * Initial size.
	 */
	private static int _INITIAL_SIZE = 50;
	
}
