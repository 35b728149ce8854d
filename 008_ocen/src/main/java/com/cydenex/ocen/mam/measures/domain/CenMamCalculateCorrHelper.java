/*
 * Recomputes the corrected values of stored BDM and form measurements for measures that have an FC
 * measure. For each measurement it reads the FC value at the measurement date, multiplies it into
 * the raw value, and may run a validation formula and a detection-limit clamp on the way.
 * updateMeasuresWithFc selects measures by date and advances each measure's LastDateMeaCorrTs
 * afterwards. updateMeasuresWithFcSection works on CenMamInfoForm items, either the delayed old
 * ones or a section's, and records a date per measure in hashMeasures. Both pass one hashData
 * Hashtable down every call: it caches FC and measure records under "id date" keys and is read
 * before, and written after, each computation.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamInfoForm;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds no per-instance data; the only shared state is the static list of valid validation codes,
 * so every instance and every call sees the same list once it is loaded.
 */
public class CenMamCalculateCorrHelper {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Starting capacity of the Vectors built in obtainMeasuresToCorrect and convertInfoData; they
     * grow past it as rows are added.
     */
    private static final int _INITIAL_SIZE = 10;
    /**
     * Filled on the first esValido call with the ids of validation codes that carry the "is valid"
     * property, then reused by all later calls because it is static and nothing shown resets it.
     */
    private static List vvecValCodesOk = null;
    /**
     * Resource-bundle key whose message accompanies a converted SQLException.
     */
    private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
    /**
     * Business error code passed with every exception converted in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Resource-bundle key used when the query system rejects a request.
     */
    private static final String _ERROR_INVALID_REQUEST = "ErrorInvalidRequest";
    /**
     * Resource-bundle key used when the query system itself fails.
     */
    private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";


    /**
     *	Metodo que calcula los Valores Corregidos de las mediciones en las que se a actualizado
     *	el Valor Final corregido de la medida
     *	@param hashData
     *	@param vecAlarms
     *	@param vecDates
     *  @param ldtDate
     */
    public void updateMeasuresWithFc (Hashtable hashData, List vecAlarms, List vecDates,
                                      Date ldtDate, CenMamBatchSessionObject object,
                                      long idDaemon) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
        // For each selected measure, the steps run in this order: correct its measurements,
        // register its alarms using the old LastDateMeaCorrTs, then move that date forward and
        // save.
        long loSize = 0;
        List vecMeasures = null;
        CenmamMeasures pMeasure = null;

        // The date only feeds the query parameters. idDaemon matters only when the dual-daemon
        // query is active.
        Log.getInstance().trace("Buscando medidas corregidas en la fecha : "
                + SQLLanguageHelper.simpleDateToFullString(ldtDate));
        // Obtiene las medidas que requieren recalculo
        vecMeasures = obtainMeasuresToCorrect(ldtDate, false, object, idDaemon);
        // Every measure returned is processed, with no cap, unlike the old-ones path of
        // updateMeasuresWithFcSection.
        loSize = vecMeasures.size();
        Log.getInstance().trace("Se han obtenido: " + loSize);

        // Para cada una de las medidas obtenidas
        for(int i = 0; i < loSize; i++) {
        	// Obtiene cada uno de las medidas y actualiza sus valores
        	pMeasure = (CenmamMeasures)vecMeasures.get(i);
        	// Measure ids come straight from the query rows, so the same measure can appear more
        	// than once if the query returns it twice.
        	Log.getInstance().trace("Medida Obtenida : " + pMeasure.getIdMeasure());
        	// Rewrites the corrected values of the measure's unconsolidated measurements between
        	// the date after LastDateMeaCorrTs and LastDateMeasureTs. A failure on one measurement
        	// is swallowed inside, so the loop keeps going.
        	updateMeasureValues(pMeasure, hashData, object);
        	// Registra las alarmas a calcular para la medida de ser necesario.
        	CenMamMethodsAcqHelper.updateAlarmsToCalculate(pMeasure.getIdMeasure(),
					pMeasure.getLastDateMeaCorrTs(), vecAlarms, vecDates, object);
        	// This call has to come after updateAlarmsToCalculate, because the alarm step reads
        	// the previous LastDateMeaCorrTs as its starting point.
        	Log.getInstance().trace("Actualizando la fecha LastDateMeaCorrTs: " +
        			SQLLanguageHelper.simpleDateToFullString(pMeasure.getLastDateMeasureTs()));
        	// Marks the measure as corrected up to its last measured date, so the next run starts
        	// after this range. Example: if the last measurement is 10:00, the next run begins one
        	// period after 10:00.
        	pMeasure.setLastDateMeaCorrTs(pMeasure.getLastDateMeasureTs());
        	// Persists the new mark on the same connection used for the measurement updates.
        	pMeasure.update(object.getConnection());
        }
    }// FIN del updateMeasuresWithFc






    /**
     *	Metodo que obtiene las medidas con FC que deben ser corregidas, bien las antiguas
     *	o bien las de la seccion, y actualiza sus mediciones.
     *	@param hashData
     *	@param vecAlarms
     *	@param vecDates
     *  @param vecEndDates
     *  @param hashMeasures
     *  @param booOldOnes
     *  @param ldtDate
     */
    public void updateMeasuresWithFcSection (Hashtable hashData, List vecAlarms, List vecDates, List vecEndDates, Hashtable hashMeasures,
			boolean booOldOnes, Date ldtDate, CenMamBatchSessionObject object) throws SQLException,
            GcgcCorruptedRegisterException, CenBusinessRuleException {
        // loSize is the number of items processed. For old ones it is the smaller of the list size
        // and the configured cap; for a section it is the whole list.
        long loSize = 0;
        List vecMeasures = null;
        CenMamInfoForm pInfo = null;
        Timestamp ltsDate = null;


        // Obtener las medidas que deben ser corregidas
        Log.getInstance().trace("booOldOnes " + booOldOnes);
        // Old ones come from the delayed query and are turned into CenMamInfoForm objects so both
        // paths share one loop. Example: with 50 measures and a cap of 20, only the first 20 are
        // corrected in this run.
        if(booOldOnes) {
	        // idDaemon is 0 here; the old-value query ignores it.
	        vecMeasures = obtainMeasuresToCorrect(ldtDate, true, object, 0);
	        vecMeasures = convertInfoData(vecMeasures);
	        if(vecMeasures != null && !vecMeasures.isEmpty()) {
		        // The cap keeps one pass bounded; measures beyond it remain selectable by a later
		        // run because their dates are not moved here.
		        if(vecMeasures.size() >= CenMamShared.getNumOldValuesCalc()) {
		        	loSize = CenMamShared.getNumOldValuesCalc();
		        }
		        else loSize = vecMeasures.size();
	        }
	        else loSize = 0;
	        // Logs the full list size, which may be larger than the number actually processed.
	        Log.getInstance().trace("Se han obtenido " + vecMeasures.size() + " medidas con fc");
        }
        else {
        	// Section measures are not capped; a null result leaves loSize at 0 and skips the
        	// loop.
        	vecMeasures = CenMamMethodsCalcDelayHelper.obtainMeasuresCorrectSection(object);
            if(vecMeasures != null) loSize = vecMeasures.size();
    		Log.getInstance().trace("Se han obtenido " + loSize + " medidas con fc");
        }

        // Para las medidas obtenidas, actualizar sus valores
        for(int i = 0; i < loSize; i++) {
        	// Items are cast to CenMamInfoForm, so both sources must supply that type.
        	pInfo = (CenMamInfoForm)vecMeasures.get(i);
        	// Only for section items: if the item's end date is null or later than the stored
        	// LastDateMeaCorrTs, the end date is pulled back to the stored date (boAdd false, so
        	// no period is added).
        	if(!booOldOnes) compareLastDateMeaEndCorrTs(pInfo, object.getConnection(), false);
        	Log.getInstance().trace("Medida " + pInfo.getIdMeasure() + "LastDateMeaEndCorrTs: " + pInfo.getLastDateMeaEndCorrTs());
	        	// Corrects measurements from LastDateMeaCorrTs up to the item's end date, or up to
	        	// the current time when there is no end date.
	        	updateMeasureValuesSection(pInfo, hashData, object);
            	// Registra las alarmas a calcular para la medida de ser necesario.
            	CenMamMethodsCalcDelayHelper.updateAlarmsToCalculate(pInfo, vecAlarms, vecDates, vecEndDates, object);
            	// hashMeasures maps each measure id (as Long) to a Date. The first time a measure
            	// is seen, both paths store its LastDateMeaCorrTs.
            	if(!hashMeasures.containsKey(new Long(pInfo.getIdMeasure()))) {
               		// Al consolidar necesito guardar la fecha menor.
               		// Al interpolar lo necesito es la mayor.
            		if(booOldOnes) hashMeasures.put(new Long(pInfo.getIdMeasure()),
            				new Date(pInfo.getLastDateMeaCorrTs().getTime()));
               		else hashMeasures.put(new Long(pInfo.getIdMeasure()),
               				new Date(pInfo.getLastDateMeaCorrTs().getTime()));
            	}
            	else {
               		// Al consolidar necesito guardar la fecha menor.
               		// Al interpolar lo necesito la mayor.
               		if(booOldOnes) {
               			// On a repeat in the old-ones path, the stored date is replaced when the
               			// item's end date is later. Example: stored 10:00 and end 12:00 gives
               			// 12:00; end 09:00 leaves 10:00. In the section path a repeat leaves the
               			// entry unchanged.
               			ltsDate = new Timestamp(((Date)hashMeasures.get(new Long(pInfo.getIdMeasure()))).getTime());
			        	if(ltsDate.before(pInfo.getLastDateMeaEndCorrTs())) {
		        			hashMeasures.put(new Long(pInfo.getIdMeasure()),
		        					new Date(pInfo.getLastDateMeaEndCorrTs().getTime()));
			        	}
               		}
            	}
        }
    }// FIN del updateMeasuresWithFcSection



    /**
     *	Metodo que compara la fecha de <code>lastDateMeaEndCorrTs</code> del <code>CenMamInfoForm</code>
     *	con la <code>lastDateMeaCorrTs</code> obtenida de la base de datos y actualiza el valor.
     *	@param pInfo
     *  @param conn
     *  @param boAdd
     */
    public static void compareLastDateMeaEndCorrTs (CenMamInfoForm pInfo, Connection conn, boolean boAdd
    		) throws SQLException, CenBusinessRuleException {
    	// Changes only pInfo in memory; the database row is read and never written.
    	CenmamMeasures pMeasure = null;
    	Date dtNextDateEndCorrTs = null;

    	// Recuperando la medida
    	if(pInfo != null && pInfo.getIdMeasure() != 0) {
        	// Runs only for a non-null info with a nonzero id. A missing row or a null stored date
        	// leaves pInfo untouched.
        	pMeasure = CenmamMeasures.read(conn, pInfo.getIdMeasure());

        	// Si la fecha de fin es nula o es posterior a la almacenada en base de datos,
        	// se toma la fecha de base de datos (o la siguiente segun la periodicidad si boAdd).
	    	if(pMeasure != null && pMeasure.getLastDateMeaCorrTs() != null &&
	    			(pInfo.getLastDateMeaEndCorrTs() == null || pInfo.getLastDateMeaEndCorrTs().after(pMeasure.getLastDateMeaCorrTs()))) {
	    		// With boAdd, the new end date is one step past the stored date according to the
	    		// measure's periodicity units and periodicity. Without it, the stored date is used
	    		// as is. Example: stored 10:00 and info end 14:00 gives 10:00 when boAdd is false.
	    		if(boAdd) dtNextDateEndCorrTs = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
            		pMeasure.getPeriodicity(), null, pMeasure.getLastDateMeaCorrTs(), true);
	    		else dtNextDateEndCorrTs = new Date(pMeasure.getLastDateMeaCorrTs().getTime());
	    		// A null result from the period calculation leaves the existing end date in place.
	    		if(dtNextDateEndCorrTs != null) pInfo.setLastDateMeaCorrEndTs(new Timestamp(dtNextDateEndCorrTs.getTime()));
	    	}
    	}
    }// FIN del compareLastDateMeaEndCorrTs



    /**
     * Comprobar si el Código de validación es válido o no.
     *
     * @param loIdValCode
     * @param conn
     */
    public boolean esValido(long loIdValCode, Connection conn) throws SQLException, CenBusinessRuleException
    {
        // Returns true only when the id is in the cached list of codes with the "is valid"
        // property.
        boolean booReturn = false;

        // The list is loaded once per JVM with the caller's connection. Codes whose property
        // changes later are not seen until the static field is reset.
        if(vvecValCodesOk == null) vvecValCodesOk = CenMamValidationCodesHelper.getCvByIdProperty
        	 (new Long(CenMamSharedCV.getPropCvIsValid()), conn);
        // contains compares by equals, so the match works only if the helper's list holds Long
        // values.
        if(vvecValCodesOk.contains(new Long(loIdValCode))) booReturn = true;
        else booReturn = false;
        Log.getInstance().trace("Es valido el: " + loIdValCode + " --> " + booReturn);
        return booReturn;
    }



    /**
     *	Metodo que obtiene las medidas que se deben actualizar
	 * 	con el valor corregido.
     * 	@param  ldtDate
     * 	@return vecResult
     */
    public static List obtainMeasuresToCorrect (Date ldtDate, boolean booOldValue, CenMamBatchSessionObject object,
			long idDaemon)throws CenBusinessRuleException{

    	// Builds positional parameters for one of three named queries, reads the measure row for
    	// each returned id, and for the old-value case adds semester and annual measures.
    	Log.getInstance().trace("Fecha: " + SQLLanguageHelper.simpleDateToFullString(ldtDate));

        // Inicilizo variables
        List vecResult = new Vector(_INITIAL_SIZE);
        Iterator iterator = null;
        List vecQS = null;
        Object [] record = null;
        CenmamMeasures pMeasure = null;
        Long loIdMeasure = null;
        Object [] [] obQueryValue = null;
        String strMethodName = null;
        Hashtable hsMeasures = null;

        // The parameter arrays are positional and must match the query definitions: period
        // constants, the date as a Timestamp, the months-to-recalculate count, then the source
        // constant.
        if(booOldValue) {
        	strMethodName = "CENMAM_READ_MEASURES_FC_CORRECT_DELAY_METHOD";
        	obQueryValue = new Object [1][9];
	        obQueryValue [0][0] = CenMamShared.getMaxBdmPeriod();
	        obQueryValue [0][1] = CenMamShared.getDayPeriod();
	        obQueryValue [0][2] = CenMamShared.getHoursPeriod();
	        obQueryValue [0][3] = CenMamShared.getTwoHoursPeriod();
	        obQueryValue [0][4] = CenMamShared.getMinutePeriod();
	        obQueryValue [0][5] = CenMamShared.getMonthPeriod();
	        obQueryValue [0][6] = new Timestamp(ldtDate.getTime());
	        obQueryValue [0][7] = new Long(CenMamShared.getNumMonthsRecalc());
	        obQueryValue [0][8] = CenMamShared.getSourceConstant();
        }
        else {
            // The dual-daemon variant puts idDaemon first, so every later parameter moves one slot
            // compared with the other variants.
            if(CenMamShared.getActiveDualDaemon()) {
            	strMethodName = "CENMAM_READ_MEASURES_FC_CORRECT_DUAL_METHOD";
            	obQueryValue = new Object [1][10];
    	        obQueryValue [0][0] = idDaemon;
    	        obQueryValue [0][1] = CenMamShared.getMaxBdmPeriod();
    	        obQueryValue [0][2] = CenMamShared.getDayPeriod();
    	        obQueryValue [0][3] = CenMamShared.getHoursPeriod();
    	        obQueryValue [0][4] = CenMamShared.getTwoHoursPeriod();
    	        obQueryValue [0][5] = CenMamShared.getMinutePeriod();
    	        obQueryValue [0][6] = CenMamShared.getMonthPeriod();
    	        obQueryValue [0][7] = new Timestamp(ldtDate.getTime());
    	        obQueryValue [0][8] = new Long(CenMamShared.getNumMonthsRecalc());
    	        obQueryValue [0][9] = CenMamShared.getSourceConstant();
            }
            else {
            	strMethodName = "CENMAM_READ_MEASURES_FC_CORRECT_METHOD";
            	obQueryValue = new Object [1][9];
    	        obQueryValue [0][0] = CenMamShared.getMaxBdmPeriod();
    	        obQueryValue [0][1] = CenMamShared.getDayPeriod();
    	        obQueryValue [0][2] = CenMamShared.getHoursPeriod();
    	        obQueryValue [0][3] = CenMamShared.getTwoHoursPeriod();
    	        obQueryValue [0][4] = CenMamShared.getMinutePeriod();
    	        obQueryValue [0][5] = CenMamShared.getMonthPeriod();
    	        obQueryValue [0][6] = new Timestamp(ldtDate.getTime());
    	        obQueryValue [0][7] = new Long(CenMamShared.getNumMonthsRecalc());
    	        obQueryValue [0][8] = CenMamShared.getSourceConstant();
            }
        }

    	try {
        	// The session's user, language, country, profile and resource bundle are passed
        	// through on the shared batch connection.
        	vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName,
				object.getSession().getUser().getName(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(),
				object.getResourceBundle(),
				object.getConnection());

			// Comprobar si el query system ha obtenido resultados
			if(vecQS != null) {
				// Only the first result set is read, and the first column of each row must be the
				// measure id.
				List queryNumberOne = (List)vecQS.get(0);
				iterator = queryNumberOne.iterator();
				hsMeasures = new Hashtable();

				while (iterator.hasNext()) {
					record = (Object [])iterator.next();
					// The id is parsed from the column's string form, so any numeric column type
					// whose text is an integer converts.
					loIdMeasure = new Long(record[0]+"");

					if(loIdMeasure != null) {
						// Each id costs one more read. The measure object, not just the id, goes
						// into the result.
						pMeasure = CenmamMeasures.read(object.getConnection(), loIdMeasure);
						vecResult.add(pMeasure);
						// hsMeasures records the ids found by the main query, with empty-string
						// values, and is handed to the annual lookup.
						hsMeasures.put(loIdMeasure, "");
					}
				}
			}
			// Runs only when the query system returned no error; semester and annual measures are
			// appended after the regular ones.
			if(booOldValue) {
		        // Tratamiento especial para los anuales
		        obtainMeasuresAnualToCorrect(vecResult, hsMeasures, object);
			}
		}
		catch (InvalidRequest invReq) {
			// Each of the three failure types is converted into a CenBusinessRuleException using
			// the matching bundle message and code -100.
			String key = _ERROR_INVALID_REQUEST;
	        String message = object.getResourceBundle().getString(key);
	        Exception_helper.convertToCenBusinessRuleException(invReq, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (GcqsQuerySystemException gcqsSystem) {
			String key = _ERROR_QUERY_SYSTEM;
	        String message = object.getResourceBundle().getString(key);
	        Exception_helper.convertToCenBusinessRuleException(gcqsSystem, _ERROR_BUSSINES_CODE, key, message);
		}
		catch(SQLException sql) {
			String key = _ERROR_SQL;
	        String message = object.getResourceBundle().getString(key);
	        Exception_helper.convertToCenBusinessRuleException(sql, _ERROR_BUSSINES_CODE, key, message);
		}

		// Callers rely on a non-null list: when the query returns nothing the list is empty.
		return vecResult;
	}



	/**
	 * Obtener las medidas semestrales y anuales que se deben corregir y
	 * agregarlas a la lista de resultados.
	 *
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 */
	public static void obtainMeasuresAnualToCorrect(List vecResult, Hashtable hsMeasures,
			CenMamBatchSessionObject object) throws CenBusinessRuleException,
			SQLException, GcqsQuerySystemException, InvalidRequest {
        // Declaracion de variables
        String strMethodName = null;
        List vecQS = null;
        Iterator iterator = null;
        Object [] record = null;
        CenmamMeasures pMeasure = null;
        Long loIdMeasure = null;

		// A separate query for the semester and annual periods, both plain and meteo, restricted
		// by the same source constant.
		strMethodName = "CENMAM_READ_MEASURES_FC_CORRECT_ANUAL_METHOD";
        Object obQueryValue [][] = new Object [1][5];
        obQueryValue [0][0] = CenMamShared.getSixMonthPeriod();
        obQueryValue [0][1] = CenMamShared.getSixMonthMeteoPeriod();
        obQueryValue [0][2] = CenMamShared.getYearPeriod();
        obQueryValue [0][3] = CenMamShared.getYearMeteoPeriod();
        obQueryValue [0][4] = CenMamShared.getSourceConstant();

        // Errors are not caught here; they propagate to obtainMeasuresToCorrect, which converts
        // them.
        vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName,
				object.getSession().getUser().getName(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(),
				object.getResourceBundle(),
				object.getConnection());

		// Comprobar si el query system ha obtenido resultados
		if(vecQS != null) {
			// As in the main query, the first column of the first result set is the measure id.
			List queryNumberOne = (List)vecQS.get(0);
			iterator = queryNumberOne.iterator();
			while (iterator.hasNext()) {
				record = (Object [])iterator.next();
				loIdMeasure = new Long(record[0]+"");

				// Annual and semester measures are added only when mustCalculate (called with
				// true) allows it for this run.
				if(loIdMeasure != null && CenMamMethodsAcqHelper.mustCalculate(loIdMeasure, true, object)) {
					pMeasure = CenmamMeasures.read(object.getConnection(), loIdMeasure);
					vecResult.add(pMeasure);
				}
			}
		}
	}// FIN de obtainMeasuresAnualToCorrect



	/**
	 *	Metodo que actualiza los valosres de una medida con Mediciones BDM y Formularios.
	 *	@param pMeasure
	 *	@param hashData
	 */
	private void updateMeasureValues(CenmamMeasures pMeasure, Hashtable hashData,
			CenMamBatchSessionObject object) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		// Searches the measure's unconsolidated measurements in a date range and corrects each
		// one. BDM measurements take priority over form measurements.
		Date ldtDate = null;
		Date ldtEndDate = null;
		List vecResult = null;
		long loSize = 0;
		CenmamMeasures pMeasureFc = null;
		CenmamMeasurements pMeasurement = null;
		CenmamMeasurementsFormula pMeasurementFormula = null;
		String strCond = null;
		Connection conn = null;

		if(pMeasure != null) {
			conn = object.getConnection();
        	Log.getInstance().trace("Obtiene la medida correspondiente al FC");
        	// The FC measure must exist; if it does not, no measurement of this measure is
        	// touched.
        	pMeasureFc = CenmamMeasures.read(conn, pMeasure.getIdFc());
        	
        	if(pMeasureFc != null) {
            	Log.getInstance().trace("Fecha de la medida " +  pMeasure.getIdMeasure() +
            			" LastDateMeaCorrTs: " + SQLLanguageHelper.simpleDateToFullString(pMeasure.getLastDateMeaCorrTs()));
            	// The start date comes from LastDateMeaCorrTs via obtainDateByPeriods, using the
            	// measure's periodicity and LastDateMeasureTs, so a date already corrected is not
            	// processed again.
            	ldtDate = new Date(pMeasure.getLastDateMeaCorrTs().getTime());
            	ldtDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
                		pMeasure.getPeriodicity(), ldtDate, pMeasure.getLastDateMeasureTs(), true);
            	// BETWEEN includes both ends, so the measurement at LastDateMeasureTs itself is
            	// corrected.
            	ldtEndDate = new Date(pMeasure.getLastDateMeasureTs().getTime());
            	Log.getInstance().trace("Fecha de fin: " +
						SQLLanguageHelper.simpleDateToFullString(pMeasure.getLastDateMeasureTs()));
				
            	// Buscar si hay mediciones en esa fecha
				strCond = "id_measure_bdm in (select id_measure_bdm from cenmam_measures_bdm "
						+ "where id_measure = "
						+ pMeasure.getIdMeasure() + ") " + "and measurement_date_ts between "
						+ "to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDate)
						+ "','yyyy-mm-dd hh24:mi:ss') " + "and to_date('"
						+ SQLLanguageHelper.simpleDateToFullString(ldtEndDate)
						+ "', 'yyyy-mm-dd hh24:mi:ss') and consolidated = 0";

				// Only unconsolidated rows are selected; consolidated measurements keep their
				// stored corrected value.
				Log.getInstance().trace(
						"BDM Se buscan las mediciones entre la fecha: "
								+ SQLLanguageHelper.simpleDateToFullString(ldtDate)
								+ " y la fecha: "
								+ SQLLanguageHelper.simpleDateToFullString(ldtEndDate)
								+ " CONSOLIDATED = 0 y la medida: " + pMeasure.getIdMeasure());
				
				// Results are ordered by measurement date, so corrections and cache writes happen
				// in time order.
				vecResult = CenmamMeasurements.search(conn, strCond, "measurement_date_ts");
				loSize = vecResult.size();
				Log.getInstance().trace("Se han encontrado: " + loSize + " mediciones de la medida: " + pMeasure.getIdMeasure());
				
				// Actualiza sus valores corregidos
				if(loSize > 0) {
					for(int i = 0; i < loSize; i++) {
						pMeasurement = (CenmamMeasurements)vecResult.get(i);
						updateValueCorrMeasure(pMeasure.getIdFc(), pMeasure.getIdMeasure(), pMeasurement, hashData, object);
			     	}
				}
				else {
					// Buscar si hay mediciones en esa fecha
					strCond = "id_m_formula in (select id_m_formula from cenmam_measures_formula "
							+ "where id_measure = "
							+ pMeasure.getIdMeasure()
							+ ") "
							+ "and measurement_date_ts between "
							+ "to_date('"
							+ SQLLanguageHelper.simpleDateToFullString(ldtDate)
							+ "','yyyy-mm-dd hh24:mi:ss') "
							+ "and to_date('"
							+ SQLLanguageHelper.simpleDateToFullString(ldtEndDate)
							+ "', 'yyyy-mm-dd hh24:mi:ss') and consolidated = 0 ";

					Log.getInstance().trace(
							"FORM Se buscan las mediciones entre la fecha: "
									+ SQLLanguageHelper.simpleDateToFullString(ldtDate)
									+ " y la fecha: "
									+ SQLLanguageHelper.simpleDateToFullString(ldtEndDate)
									+ " CONSOLIDATED = 0 y la medida: " + pMeasure.getIdMeasure());
					
					// Same range and consolidation filter as above, applied to the measure's form
					// measurements.
					vecResult = CenmamMeasurementsFormula.search(conn, strCond, "measurement_date_ts");
					loSize = vecResult.size();
					Log.getInstance().trace("Se han encontrado: " + loSize);
					
					// Actualiza sus valores corregidos
					if(loSize > 0) {
						for(int i = 0; i < loSize; i++) {
							pMeasurementFormula = (CenmamMeasurementsFormula)vecResult.get(i);
							updateValueCorrMeasure(pMeasure.getIdFc(), pMeasure.getIdMeasure(),
									pMeasurementFormula, hashData, object);
				     	}
					}
				}
        	}
		}
	}// Fin de updateMeasureValues



	/**
	 *	Metodo que actualiza los valosres de una medida con Mediciones BDM y Formularios.
	 *	@param pInfo
	 *	@param hashData
	 */
	private void updateMeasureValuesSection(CenMamInfoForm pInfo, Hashtable hashData,
			CenMamBatchSessionObject object) throws SQLException,
			CenBusinessRuleException, GcgcCorruptedRegisterException {
		// Same correction as updateMeasureValues, except the range comes from a CenMamInfoForm and
		// the end defaults to now.
		Date ldtDate = null;
		Date ldtEndDate = null;
		List vecResult = null;
		long loSize = 0;
		CenmamMeasures pMeasureFc = null;
		CenmamMeasurements pMeasurement = null;
		CenmamMeasurementsFormula pMeasurementFormula = null;
		String strCond = null;
		Connection conn = null;

		// Si no esta puesta la fecha de fin de corrección se toma
		// la fecha actual como fecha de fin.
		Timestamp tsActualDate = new Timestamp(new java.util.Date().getTime());

		// An FC id of 0 means no FC. convertInfoData maps a null FC to 0, so such items are
		// skipped.
		if(pInfo.getIdFc() != 0) {
			conn = object.getConnection();
	        pMeasureFc = CenmamMeasures.read(conn, pInfo.getIdFc());
	        if(pMeasureFc != null) {
			   	// Unlike updateMeasureValues, the start is LastDateMeaCorrTs itself, so a
			   	// measurement on that exact date is corrected again.
			   	ldtDate = new Date(pInfo.getLastDateMeaCorrTs().getTime());
	
			   	// A null end date means correct up to the moment this method started.
			   	if(pInfo.getLastDateMeaEndCorrTs() != null) {
			   		ldtEndDate = new Date(pInfo.getLastDateMeaEndCorrTs().getTime());
			   		Log.getInstance().trace("Fecha de Fin 2: " +
				   		SQLLanguageHelper.simpleDateToFullString(ldtEndDate));
			   	} else {
			   		ldtEndDate = new Date(tsActualDate.getTime());
				   	Log.getInstance().trace("Fecha de Fin 1: " +
			   			SQLLanguageHelper.simpleDateToFullString(ldtEndDate));
			   	}
	
			   	// Buscar si hay mediciones en esa fecha
			   	strCond = "id_measure_bdm in (select id_measure_bdm from cenmam_measures_bdm "
                		+ "where id_measure = "
                		+ pInfo.getIdMeasure() + ") " + "and measurement_date_ts between "
						+ "to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDate)
						+ "','yyyy-mm-dd hh24:mi:ss') " + "and to_date('"
						+ SQLLanguageHelper.simpleDateToFullString(ldtEndDate)
						+ "', 'yyyy-mm-dd hh24:mi:ss') and consolidated = 0";

				// BDM measurements in the range, unconsolidated only, oldest first.
				vecResult = CenmamMeasurements.search(conn, strCond, "measurement_date_ts");
				Log.getInstance().trace("Busca las mediciones para la condición: " + strCond);
				loSize = vecResult.size();
				Log.getInstance().trace("Se han encontrado: " + loSize);

				// Actualiza sus valores corregidos
				if(loSize > 0) {
					// Each measurement is corrected and saved individually; a failure is swallowed
					// in updateValueCorrMeasure and the loop continues.
					for(int i = 0; i < loSize; i++) {
						pMeasurement = (CenmamMeasurements)vecResult.get(i);
						updateValueCorrMeasure(pInfo.getIdFc(), pInfo.getIdMeasure(), pMeasurement, hashData, object);
	             	}
				} else {
					// Buscar si hay mediciones en esa fecha
					strCond = "id_m_formula in (select id_m_formula from cenmam_measures_formula "
							+ "where id_measure = "
							+ pInfo.getIdMeasure()
							+ ") and measurement_date_ts between "
							+ "to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDate)
							+ "','yyyy-mm-dd hh24:mi:ss') " + "and to_date('"
							+ SQLLanguageHelper.simpleDateToFullString(ldtEndDate)
							+ "', 'yyyy-mm-dd hh24:mi:ss') and consolidated = 0 ";
	
					// Reached only when no BDM measurement lies in the range.
					vecResult = CenmamMeasurementsFormula.search(conn, strCond, "measurement_date_ts");
					loSize = vecResult.size();
	
					// Actualiza sus valores corregidos
					if(loSize > 0) {
						for(int i = 0; i < loSize; i++) {
							pMeasurementFormula = (CenmamMeasurementsFormula)vecResult.get(i);
							updateValueCorrMeasure(pInfo.getIdFc(), pInfo.getIdMeasure(), pMeasurementFormula, hashData, object);
	                   	}
					}
				}
	        }
		}		
	}// fin de updateMeasureValuesSection



	/**
	 * Para cada una de las mediciones debe buscar el fc correspondiente a la fecha y
	 * operar con los dos valores.
	 *
	 *	@param loIdFc
	 *	@param loIdMeasures
	 *	@param pMeasurement
	 *	@param hashData
	 */
	private void updateValueCorrMeasure(long loIdFc, long loIdMeasures, Object pMeasurement,
			Hashtable hashData, CenMamBatchSessionObject object) {
		// Computes and saves one measurement's corrected value. The measurement's date is the key
		// for the FC lookup.
		CenmamMeasurements pMeasurementsBDM = null;
		CenmamMeasurementsFormula pMeasurementsFormula = null;
		Date ldtDate = null;
		Connection conn = null;
		boolean booBdm = false;
		CenBdiBdmEFFormDataMeasurements pDataFc = null;

		// All reads and the final update use the batch session's single connection.
		conn = object.getConnection();

        try {
    		conn = object.getConnection();

    		// Primero obtenemos la fecha de la medicion
			if (pMeasurement instanceof CenmamMeasurements) {
				pMeasurementsBDM = (CenmamMeasurements)pMeasurement;
				booBdm = true;
				ldtDate = new Date(pMeasurementsBDM.getMeasurementDateTs().getTime());
			}
			else {
				pMeasurementsFormula = (CenmamMeasurementsFormula)pMeasurement;
				ldtDate = new Date(pMeasurementsFormula.getMeasurementDateTs().getTime());
			}
			// The FC value is read for the measurement's exact date (booInstant false), through
			// the shared cache first.
			pDataFc = readValueFc(loIdFc, ldtDate, hashData, false, object);

			// Luego calculamos el valor corregido de la medicion
    		if(booBdm) {
    			updateValueCorrBdm(pMeasurementsBDM, pDataFc, hashData, loIdMeasures, object);
    			Log.getInstance().trace("Medida: " + loIdMeasures + " BDM Actualizando el VC de la medición: "
    					+ pMeasurementsBDM.getIdMeasurement() + " para la fecha: " +
    					SQLLanguageHelper.simpleDateToFullString(ldtDate));
    			// The update persists the corrected value, any changed validation code and the
    			// update timestamp set by updateValueCorrBdm.
    			pMeasurementsBDM.update(conn);
    		}
    		else {
    			updateValueCorrFormula(pMeasurementsFormula, pDataFc, hashData, loIdMeasures, object);
    			Log.getInstance().trace("Medida: " + loIdMeasures + "FORM Actualizando el VC de la medición: "
    					+ pMeasurementsFormula.getIdMeasurementForm() + " para la fecha: " +
    					SQLLanguageHelper.simpleDateToFullString(ldtDate));
    			pMeasurementsFormula.update(conn);
    		}
		} catch (CenBusinessRuleException ex) {
			// Business, SQL and corrupted-register errors are printed and swallowed, so that
			// measurement is left unsaved and the caller moves on to the next one.
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (GcgcCorruptedRegisterException ex) {
			ex.printStackTrace();
		}
	}// Fin de updateValueCorrMeasure



	/**
	 * Leer el valor de la medida FC, de la cache o de base de datos.
	 *
	 *	@param loIdFc
	 *	@param ldtDate
	 *	@param hashData
	 *	@return CenBdiBdmEFFormDataMeasurements
	 */
	private CenBdiBdmEFFormDataMeasurements readValueFc(long loIdFc, Date ldtDate, Hashtable hashData,
			boolean booInstant, CenMamBatchSessionObject object) throws CenBusinessRuleException {
		// Returns the FC record for the date, or null when none is cached or found. SQL errors are
		// converted.
		String strKey = null;
		Object doObject = null;
		CenBdiBdmEFFormDataMeasurements pDataValue = null;
		Connection conn = null;

		try {
			conn = object.getConnection();
			// The key is the FC id, a space, and the full date string. Measure records use the
			// same format, so FC and measure entries share the table and differ only by id.
			strKey = loIdFc + " " + SQLLanguageHelper.simpleDateToFullString(ldtDate);
			Log.getInstance().trace("FC - Fecha: " + strKey);

			// Leer el valor corregido de la medida FC
			if(hashData.containsKey(strKey)) {
				doObject = hashData.get(strKey);
				if(doObject instanceof CenBdiBdmEFFormDataMeasurements)
					pDataValue = (CenBdiBdmEFFormDataMeasurements)doObject;
			}
			else {
				// On a miss the read helper receives hashData too, along with the exact date and
				// instant flag.
				pDataValue = CenMamReadMeasurementHelper.readValueFC(new Long(loIdFc), hashData,
					ldtDate, booInstant, conn);
			}

			if(pDataValue != null) {
				Log.getInstance().trace("Corregido: " + pDataValue.getCorrValue());
				Log.getInstance().trace("Bruto: " + pDataValue.getValue());
				Log.getInstance().trace("CV: " + pDataValue.getIdValCode());
				// Found records are written back under the same key, so later measurements on that
				// date skip the read.
				hashData.put(strKey, pDataValue);
			}
			else {
				// A missing FC value is only logged; callers then set the corrected value to null.
				Log.getInstance().error("La medida: " + loIdFc + " es FC y no tiene registro en la tabla de mediciones.");
			}
		}
		catch(SQLException sql) {
			String key = _ERROR_SQL;
	        String message = object.getResourceBundle().getString(key);
	        Exception_helper.convertToCenBusinessRuleException(sql, _ERROR_BUSSINES_CODE, key, message);
		}
		return pDataValue;
	}// Fin de readValueFc



	/**
	 * Actualiza el valor corregido para una medicion BDM.
	 *
	 *	@param pMeasurementsBDM
	 *	@param pDataFc
	 *	@param hashData
	 *	@param loIdMeasure
	 */
	private void updateValueCorrBdm(CenmamMeasurements pMeasurementsBDM, CenBdiBdmEFFormDataMeasurements pDataFc,
			Hashtable hashData, long loIdMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException {
		// Sets the BDM measurement's corrected value and validation code in memory and refreshes
		// the cached record for this measure and date; the caller saves the row.
		Date ldtDate = new Date(pMeasurementsBDM.getMeasurementDateTs().getTime());
		Double doCorrValue = null;
		CenBdiBdmEFFormDataMeasurements pDataValue = null;
		String strKey = null;
		Double doValue = null;
		Connection conn = null;
		CenmamMeasures pCenmamMeasure = null;
		Double dbValAux = null;

		// Same key format as readValueFc, but built with the measure id instead of the FC id.
		strKey = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(ldtDate);
		Log.getInstance().trace("Medida + Fecha: " + strKey);

		conn = object.getConnection();
		try {
			// The measure row supplies the validation and calculate-after flags that pick the
			// branch below.
			pCenmamMeasure = CenmamMeasures.read(object.getConnection(), loIdMeasure);
			// A null raw value always gives a null corrected value, and the cached record gets a
			// null corrected value as well.
			if(pMeasurementsBDM.isNullValue()) {
				Log.getInstance().trace("El valor de la medida BDM es nulo");
				pMeasurementsBDM.setNullCorrectedValue();
			} else {
				CenmamMeasuresBdm bdm = CenmamMeasuresBdm.read(object.getConnection(), pMeasurementsBDM.getIdMeasureBdm());
				// A measurement already coded as detection, on a BDM with correction active and
				// flgDetCorr off, keeps its raw value as the corrected value and the FC is not
				// applied.
				if(pMeasurementsBDM.getIdCode() == CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDetection()), object.getConnection()) && !bdm.getFlgDetCorr() && bdm.getActiveCorr()) {
					pMeasurementsBDM.setCorrectedValue(pMeasurementsBDM.getValue());
				} else {

					if(pDataFc != null) {
						doValue = pDataFc.getValue();
					}
					else {
						doValue = null;
					}

					// The FC value exists and both the FC record's code and the measurement's code
					// are in the valid list; otherwise the corrected value becomes null.
					if(doValue != null && esValido(pDataFc.getIdValCode(), conn)
							&& esValido(pMeasurementsBDM.getIdCode(), conn)) {
						// Si no hay validación se multiplica
						if(pCenmamMeasure != null && pCenmamMeasure.isNullIdValidation()) {
						    if(!bdm.isNullDetectionLimit() && (pMeasurementsBDM.getValue() * doValue <= bdm.getDetectionLimit()) && bdm.getActiveCorr()) {
						    	pMeasurementsBDM.setCorrectedValue(bdm.getDetectionLimit());
						    	if(bdm.getFlgDetCorr()) {
									// With flgDetCorr, the code becomes whichever of the current
									// code and the detection code calculateCVPriority ranks first.
									long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDetection()), object.getConnection());
									List arrayL = new ArrayList(2);
									arrayL.add(new Long(pMeasurementsBDM.getIdCode()));
									arrayL.add(new Long(cvDetectionLimit));
									pMeasurementsBDM.setIdCode(CenMamValidationCodesHelper.calculateCVPriority(arrayL, object.getConnection()));
						    	}
						    	doCorrValue = new Double(bdm.getDetectionLimit());
						    } else {
							    pMeasurementsBDM.setCorrectedValue(pMeasurementsBDM.getValue() * doValue);
								doCorrValue = new Double(pMeasurementsBDM.getValue() * doValue.doubleValue());
						    }
						}
						else {
							// Si no se calcula despues, se evalua la formula antes de multiplicar
							if(pCenmamMeasure != null && !pCenmamMeasure.getCalculateAfter()) {
								dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(loIdMeasure,
									new Date(pMeasurementsBDM.getMeasurementDateTs().getTime()),
									new Double(pMeasurementsBDM.getValue()),
									object.getConnection(), object.getResourceBundle());

								if(dbValAux != null) {
							    	if(!bdm.isNullDetectionLimit() && (dbValAux * doValue <= bdm.getDetectionLimit()) && bdm.getActiveCorr()) {
							    		pMeasurementsBDM.setCorrectedValue(bdm.getDetectionLimit());
							    		if(bdm.getFlgDetCorr()) {
											long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDetection()), object.getConnection());
											List arrayL = new ArrayList(2);
											arrayL.add(new Long(pMeasurementsBDM.getIdCode()));
											arrayL.add(new Long(cvDetectionLimit));
											pMeasurementsBDM.setIdCode(CenMamValidationCodesHelper.calculateCVPriority(arrayL, object.getConnection()));
							    		}
							    	} else {
										pMeasurementsBDM.setCorrectedValue(dbValAux * doValue);
							    	}
								}
								else {
									pMeasurementsBDM.setNullCorrectedValue();
								}
							}

							// Si se calcula despues, se evalua la formula sobre el valor multiplicado.
							if(pCenmamMeasure != null
									&& pCenmamMeasure.getCalculateAfter()) {
								// With calculate-after on, the formula runs on raw value times FC.
								// The clamp compares the formula
								// result itself with the limit, with no FC factor.
								dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(loIdMeasure,
									new Date(pMeasurementsBDM.getMeasurementDateTs().getTime()),
									new Double(pMeasurementsBDM.getValue() * doValue.doubleValue()), object.getConnection(),
									object.getResourceBundle());

								// A null formula result clears the corrected value. Otherwise the
								// result is clamped to the limit or stored as is.
								if(dbValAux == null) {
									pMeasurementsBDM.setNullCorrectedValue();
								} else {
							    	if(!bdm.isNullDetectionLimit() && (dbValAux <= bdm.getDetectionLimit()) && bdm.getActiveCorr()) {
						    			pMeasurementsBDM.setCorrectedValue(bdm.getDetectionLimit());
						    			if(bdm.getFlgDetCorr()) {
											long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDetection()), object.getConnection());
											List arrayL = new ArrayList(2);
											arrayL.add(new Long(pMeasurementsBDM.getIdCode()));
											arrayL.add(new Long(cvDetectionLimit));
											pMeasurementsBDM.setIdCode(CenMamValidationCodesHelper.calculateCVPriority(arrayL, object.getConnection()));
							    		}
							    	} else {
								    	pMeasurementsBDM.setCorrectedValue(dbValAux);
							    	}
								}
							}
						}

						// For the formula branches, doCorrValue is taken from the measurement, so
						// clamped values also reach the cache. If the measure row was missing,
						// neither formula branch ran and the previously stored corrected value is
						// what is taken.
						if(!pMeasurementsBDM.isNullCorrectedValue()) {
							doCorrValue = new Double(pMeasurementsBDM.getCorrectedValue());
						}
					} else {
						Log.getInstance().trace("doValue : " + doValue);
						Log.getInstance().trace("Pone el vcorregido a nulo");
						pMeasurementsBDM.setNullCorrectedValue();
					}
			   	}
		   	}

			if(hashData.contains(strKey))
				pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
			else
				pDataValue = CenMamReadMeasurementHelper.readBDMValue(new Long(loIdMeasure), ldtDate, hashData, conn);

			// The record for this measure and date receives the new corrected value, or null, and
			// is put back under strKey so later reads in the same run see it.
			if(doCorrValue == null) pDataValue.setNullCorrValue();
			else pDataValue.setCorrValue(doCorrValue);

			// The update date is the current time; it is saved when the caller persists the
			// measurement.
			pMeasurementsBDM.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			hashData.put(strKey, pDataValue);
		} catch (SQLException ex) {
			String key = _ERROR_SQL;
	        String message = object.getResourceBundle().getString(key);
	        // SQL errors are converted with the SQL bundle message and code -100.
	        Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key, message);
		}
	}



	/**
	 * Actualiza el valor corregido para una medicion de formulario.
	 *
	 *	@param pMeasureFor
	 *	@param pDataFc
	 *	@param hashData
	 *	@param loIdMeasure
	 */
	private void updateValueCorrFormula(CenmamMeasurementsFormula pMeasureFor, CenBdiBdmEFFormDataMeasurements pDataFc,
			Hashtable hashData, long loIdMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException {
		// Form counterpart of updateValueCorrBdm. It has no detection-code or detection-limit
		// handling; the corrected value is the product or the formula result.
		Date ldtDate = new Date(pMeasureFor.getMeasurementDateTs().getTime());
		Double doCorrValue = null;
		CenBdiBdmEFFormDataMeasurements pDataValue = null;
		String strKey = null;
		Double doValue = null;
		Connection conn = null;
		CenmamMeasures pCenmamMeasure = null;
		List vMeasures = null;
		Double dbValAux = null;

		strKey = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(ldtDate);

		// Obtengo la medida
		try {
			conn = object.getConnection(); 
			// The measure is found by search on id_measure and the first row is used. With no row,
			// neither formula branch runs.
			vMeasures = CenmamMeasures.search(object.getConnection(), " id_measure = " + loIdMeasure, null);
			if (!vMeasures.isEmpty())
				pCenmamMeasure = (CenmamMeasures)vMeasures.get(0);

			// A null raw value gives a null corrected value, as in the BDM case.
			if(pMeasureFor.isNullValue()) pMeasureFor.setNullCorrectedValue();
			else {
				if(pDataFc != null) {
					doValue = pDataFc.getValue();
				}
				else {
					doValue = null;
				}

				// Same validity gate as for BDM: an FC value must exist and both codes must be
				// valid, otherwise null.
				if(doValue != null && esValido(pDataFc.getIdValCode(),conn)
						&& esValido(pMeasureFor.getIdCode(), conn)) {
					// Si no hay validación se multiplica
					if(pCenmamMeasure != null && pCenmamMeasure.isNullIdValidation()) {
						// No validation formula: corrected = raw × FC. Example: raw 10 and FC 1.2
						// give 12.
						pMeasureFor.setCorrectedValue(pMeasureFor.getValue() * doValue);
						doCorrValue = new Double(pMeasureFor.getValue() * doValue.doubleValue());
					}
					else {
						// Si no se calcula despues, se evalua la formula antes de multiplicar
						if(pCenmamMeasure != null && !pCenmamMeasure.getCalculateAfter()) {

							// Formula before FC: the formula runs on the raw value and its result
							// is multiplied by FC; a null result clears the corrected value.
							dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(loIdMeasure,
								ldtDate, new Double(pMeasureFor.getValue()),
								object.getConnection(), object.getResourceBundle());

							if(dbValAux != null) {
								pMeasureFor.setCorrectedValue(dbValAux * doValue);
								doCorrValue = new Double(dbValAux.doubleValue() * doValue.doubleValue());
							}
							else pMeasureFor.setNullCorrectedValue();
						}

						// Si se calcula despues, se evalua la formula sobre el valor multiplicado.
						if(pCenmamMeasure != null && pCenmamMeasure.getCalculateAfter()) {
							// Here calculate-after feeds the formula raw times FC. Example: raw 10
							// and FC 1.2 evaluate the formula on 12, as in the BDM variant.
							dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(loIdMeasure,
								ldtDate, new Double(pMeasureFor.getValue() * doValue.doubleValue()),
								object.getConnection(), object.getResourceBundle());

							// A null formula result clears the corrected value; otherwise the
							// formula result is stored unchanged, with no clamp.
							if(dbValAux == null) {
								pMeasureFor.setNullCorrectedValue();
							} else {
								pMeasureFor.setCorrectedValue(dbValAux);
								doCorrValue = new Double(dbValAux.doubleValue());
							}
						}
					}
				} else {
					pMeasureFor.setNullCorrectedValue();
				}
			}

			// The form record for this measure and date is taken from hashData or read through
			// readFormValue; it must be non-null because it is updated next.
			if(hashData.contains(strKey)) {
				pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
			}
			else {
				pDataValue = CenMamReadMeasurementHelper.readFormValue(new Long(loIdMeasure), ldtDate, hashData, conn);
			}

			if(doCorrValue == null) pDataValue.setNullCorrValue();
			else pDataValue.setCorrValue(doCorrValue);

			// Timestamped now; saved when updateValueCorrMeasure calls update.
			pMeasureFor.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			hashData.put(strKey, pDataValue);
		}
		catch(SQLException sql) {
			String key = _ERROR_SQL;
	        String message = object.getResourceBundle().getString(key);
	        Exception_helper.convertToCenBusinessRuleException(sql, _ERROR_BUSSINES_CODE, key, message);
		}
	}



	/**
	 *	Metodo que convierte una lista de CenmamMeasures en una lista de
	 *	CenMamInfoForm, que tiene el campo sustituto al LastDateMeaEndTs.
	 *	@param  vecMeasures
	 */
	private List convertInfoData(List vecMeasures) {
		// A null list gives null; otherwise one CenMamInfoForm per measure, in the same order.
		List vecReturn = null;
		int nSize = 0;
		CenMamInfoForm pInfo = null;
		CenmamMeasures pMeasure = null;

		if(vecMeasures != null) {
			vecReturn = new Vector(_INITIAL_SIZE);
			nSize = vecMeasures.size();
			for(int i = 0; i < nSize; i++) {
				pInfo = new CenMamInfoForm();
				pMeasure = (CenmamMeasures)vecMeasures.get(i);
				pInfo.setIdMeasure(pMeasure.getIdMeasure());
				// Null FC and validation ids become 0, which the section path treats as "none".
				if(pMeasure.isNullIdFc()) pInfo.setIdFc(0);
				else pInfo.setIdFc(pMeasure.getIdFc());

				if(pMeasure.isNullIdValidation()) pInfo.setIdValidation(0);
				else pInfo.setIdValidation(pMeasure.getIdValidation());
				Log.getInstance().trace("Convertiendo la medida " + pMeasure.getIdMeasure() + "el fc: " + pInfo.getIdFc());
				// Only the measure id, FC, validation and the two dates are copied; no
				// end-of-correction date is set.
				pInfo.setLastDateMeasureTs(pMeasure.getLastDateMeasureTs());
				pInfo.setLastDateMeaCorrTs(pMeasure.getLastDateMeaCorrTs());
				vecReturn.add(pInfo);
			}
		}
		return vecReturn;
	}
}
