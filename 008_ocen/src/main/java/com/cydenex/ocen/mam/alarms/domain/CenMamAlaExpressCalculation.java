/*
 * Runs the batch calculation of instant alarms. obtainListAlarms asks the query system for the ids
 * of alarms linked to MEA-type measures. calculateExpressAlarms reads each alarm row, loads its
 * measure ids and passes it to calculateAlarm, which picks a control class by alarm type and runs
 * it. All steps share the batch session's connection, which is committed once after the loop. SQL,
 * invalid-request and query-system failures are rethrown as CenBusinessRuleException with code
 * -100 and a message looked up in the session's resource bundle under the matching key.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Defines the overall behaviour of a CenMamAlaExpressCalculation.
 *
 */

public class CenMamAlaExpressCalculation {
	private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
	private static final int _ERROR_BUSSINES_CODE = -100;
	protected static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Name of the query-system query that obtainListAlarms runs to list the alarm ids to
	 * calculate.
	 */
	protected static final String _METHOD_NAME = "CENMAM_INSTANT_ALARMS_TO_CALCULATE_QUERY";
	private static final String _ERROR_INVALID_REQUEST = "ErrorInvalidRequest";
	private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
	/**
	 * Starting capacity of the Vector that collects alarm ids; the Vector grows past it as needed.
	 */
	private static final int _INITIAL_SIZE = 10;

	public String toString() {
	    return ObjectAnalyzer.toString(this, false, true);
	}

	// calculateExpressAlarms
	// ////////////////////////////////////////////////////////////////////
	public static void calculateExpressAlarms(CenMamBatchSessionObject object)
	throws CenBusinessRuleException {
		CenmamAlarms pAlarm = null;
		List vAlarm = null;
		CenMamInfoAlarmIdMeasures oInfoIdMea = null;

		Log.getInstance().trace("pasa a buscar datos de alarmas ");

		try {
			// The list holds Long alarm ids in the order the query returned them, and it may be
			// empty, in which case nothing is calculated but the commit still runs.
			vAlarm = obtainListAlarms(object);
			Log.getInstance().trace("alarmas obtenidas = " + vAlarm.size());

			for (int i = 0; i < vAlarm.size(); i++) {
				oInfoIdMea = new CenMamInfoAlarmIdMeasures();
				// Each alarm row is reread by id, so the calculation works on the row as stored
				// now rather than on the query's columns.
				pAlarm = CenmamAlarms.read(object.getConnection(), (Long) vAlarm.get(i)); // vAlarm is a list of Long
				oInfoIdMea.setIdAlarm(new Long(pAlarm.getIdAlarm()));
				// Measure ids must be loaded before calculateAlarm, because the control classes
				// get them through this info object.
				oInfoIdMea.loadIdMeasures(object.getConnection());

				calculateAlarm(object, pAlarm,oInfoIdMea);
			}
			// The commit comes only after every alarm is done, so if any alarm throws, none of the
			// batch's work is committed here.
			object.getConnection().commit();

		} catch (SQLException ex) {
		    final String KEY = _ERROR_SQL;
            final String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
 		}
	}

	private static void calculateAlarm(
			CenMamBatchSessionObject batchSessionObject,
			CenmamAlarms cenMamAlarms,
			CenMamInfoAlarmIdMeasures oInfoIdMea)
    throws CenBusinessRuleException {
		String sIdAlarmType = null;
		CenMamAlarmInstantGeneral pAlarmInstGeneral = null;

		// The numeric type id is turned into a String so it can be compared with the string codes
		// from CenMamShared.
		sIdAlarmType = String.valueOf(cenMamAlarms.getIdAlarmType());

		try {
			// Instancia las clases de control que se usaran para Alarmas Instantaneas a partir
			// del tipo de alarma de la tabla cenmam_alarms
			if (sIdAlarmType.equals(CenMamShared.getAlarm24PAI())) {
				// Exactly one branch can match; if the type matches none of the seven codes, the
				// object stays null and the alarm is skipped without an error.
				pAlarmInstGeneral = new CenMamAlarmInstant24PAI(cenMamAlarms, oInfoIdMea, batchSessionObject);
			} else if (sIdAlarmType.equals(CenMamShared.getAlarmSitAdmDiaria())) {
				pAlarmInstGeneral = new CenMamAlarmInstantSitAdmDiaria(cenMamAlarms, oInfoIdMea,batchSessionObject);
			} else if (sIdAlarmType.equals(CenMamShared.getAlarm48PAI())) {
				pAlarmInstGeneral = new CenMamAlarmInstant48PAI(cenMamAlarms,oInfoIdMea, batchSessionObject);
			} else if (sIdAlarmType.equals(CenMamShared.getAlarmMensualPAI())) {
				pAlarmInstGeneral = new CenMamAlarmInstantMensualPAI(cenMamAlarms,oInfoIdMea, batchSessionObject);
			} else if (sIdAlarmType.equals(CenMamShared.getAlarmContador())) {
				pAlarmInstGeneral = new CenMamAlarmInstantContador(cenMamAlarms,oInfoIdMea, batchSessionObject);
			} else if (sIdAlarmType.equals(CenMamShared.getAlarmGiornalera())) {
				pAlarmInstGeneral = new CenMamAlarmInstantGiornalera(cenMamAlarms,oInfoIdMea, batchSessionObject);
			} else if (sIdAlarmType.equals(CenMamShared.getAlarmSitAdmMensual())) {
				pAlarmInstGeneral = new CenMamAlarmInstantSitAdmMensual(cenMamAlarms,oInfoIdMea, batchSessionObject);
			}

			// A null here means an unknown alarm type, and calculation is skipped for that alarm.
			if (null != pAlarmInstGeneral) {
				pAlarmInstGeneral.calculateAlarm();
			}

		} catch (SQLException e) {
            final String KEY = _ERROR_SQL;
            final String MESSAGE = batchSessionObject.getResourceBundle().getString(_ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
		}
	}

	/*
	 * Operacion que retorna un List que contiene todos los Id_Alarma que tienen asociadas medidas
	 * de tipo MEA
	 */
	private static List obtainListAlarms(CenMamBatchSessionObject object) throws CenBusinessRuleException {
		// Returned as is when the query gives no result, so callers get an empty list rather than
		// null.
		List vAlarm = new Vector(_INITIAL_SIZE);
		List queryNumberOne = null; //query_result[0]
		Iterator iterator = null;
		Object[] record = null;
		
		
		/* CONFIGURACION DE LA LLAMADA A LA QUERY */
		Object obQueryValue[][] = new Object[1][1];
		// The query takes a single parameter, the MEA measure type code, in row 0, column 0.
		obQueryValue[0][0] = CenMamShared.getAlaMeaTypeMea();

		try {
			/* Llamada a la query */
			List vec_QS = CenMamVerifications
			.callQuerySystem(obQueryValue,
					_METHOD_NAME,
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(), object.getConnection());

			/* Se recupera el resultado de la query */
			if (vec_QS != null) {
				// Only the first result set is read, and each of its rows is an Object[] whose
				// column 0 holds an alarm id.
				queryNumberOne = (List)vec_QS.get(0);
				iterator = queryNumberOne.iterator();
				//Loop over the rows
				while(null != iterator &&  iterator.hasNext() ){
					record = (Object[])iterator.next(); //record[0] the first column
					// The column value is turned into text and parsed, so a numeric value of any
					// Java type, for example 42, becomes the Long 42.
					vAlarm.add(new Long(record[0]+""));
				}
			}
		} catch (InvalidRequest e) {
	        final String KEY = _ERROR_INVALID_REQUEST;
	        final String MESSAGE = object.getResourceBundle().getString(_ERROR_INVALID_REQUEST);
	        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_INVALID_REQUEST, MESSAGE);
		} catch (GcqsQuerySystemException e) {
	        final String KEY = _ERROR_QUERY_SYSTEM;
	        final String MESSAGE = object.getResourceBundle().getString(_ERROR_QUERY_SYSTEM);
	        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_QUERY_SYSTEM, MESSAGE);
		} catch (SQLException e) {
            final String KEY = _ERROR_SQL;
            final String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
		}
		// Ids keep the row order of the query result.
		return vAlarm;
	}
}
