/*
 * Runs one batch pass over warning alarms: a named query lists the warnings to generate, and each
 * is re-read by id and dispatched by its type to the email, sound or operation register book
 * generator. Each generator acts and then stamps the warning's last-warning timestamp. After all
 * of them, a second query lists warnings whose sent flag is then cleared. Every step uses the
 * connection, session and resource bundle of the batch session object. Failures in the query steps
 * become CenBusinessRuleException with code -100 and a localized message, but generateWarnings
 * only logs them and never rethrows.
 */
package com.cydenex.ocen.mam.warnings.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.warnings.persistence.CenmamWarningAlarms;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class contains helper methods for warnings management
 * 
 */
public class CenMamWarningsHelper {
	
	/** Initial capacity of the list of warnings to generate. */
	private static final int _INITIAL_SIZE = 10; 
	
	/**
	 * Resource bundle keys for the localized error messages, plus the business code that every
	 * converted exception carries.
	 */
	private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_INVALID_REQUEST = "ErrorInvalidRequest";
	private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
	
	/**
	 * This method analyzes all warnings of the scheme and generates those who 
	 * need to be generated.
	 * @param obj with information about session, connection, resource bundles, etc.
	 * 
	 */
	public static void generateWarnings(CenMamBatchSessionObject obj) {
		long lSize = 0;
		
		// Any exception stops the whole pass: warnings later in the list are not handled and
		// resetFlagSent is skipped, because it is only reached after the loop ends normally.
		try {
			// obtain list of warnings to generate.
			List vCenMamWarningAlarms = obtainListOfWarnings(obj);
			
			lSize = vCenMamWarningAlarms.size();
			for(int i = 0; i < lSize; i++) {
				// Elements are the WarningToGenerate objects built in obtainListOfWarnings, so the
				// cast holds.
				WarningToGenerate warning = (WarningToGenerate) vCenMamWarningAlarms.get(i);
				// manages warning generation						
				manageWarning(obj, warning);
			}
			// reset the Flg_send controlled field
			resetFlagSent(obj);			
		} catch(SQLException e) {
			Log.getInstance().error("Error SQL al procesar warnings: " + Exception_helper.getStackTrace(e));
		} catch(CenBusinessRuleException e) {
			Log.getInstance().error("Error CenBusiness al procesar warnings: " + Exception_helper.getStackTrace(e));
		} catch(GcgcCorruptedRegisterException e) {
			Log.getInstance().error("Error GcgcCorrupted al procesar warnings: " + Exception_helper.getStackTrace(e));
		} catch(Exception e) {
			Log.getInstance().error("Error Exception al procesar warnings: " + Exception_helper.getStackTrace(e));
		}
	}
		
	/**
	 * This method gets a list of warnings that are active and must be generated.
	 * @return the list of warnings.
	 * @param object connection to the database, resource bundle, etc.
	 * @throws CenBusinessRuleException error
	 */
	private static List obtainListOfWarnings(CenMamBatchSessionObject object) throws CenBusinessRuleException {
		List vWarToGenerate = new Vector(_INITIAL_SIZE);
		
		Iterator iterator = null;
		Object[] record = null;
		// One row with zero values is passed as the parameter array of the named query.
		Object[][] obQueryValue = new Object[1][0];
		String key = null;
		
		try {
			// The named query runs with the session's user name, language, country, user id and
			// profile id.
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, 
					"CENMAM_WAR_ReadWarningsToGenerate_Method", 
                    object.getSession().getUser().getName(), 
                    object.getSession().getLanguage().getLanguageCode(),
                    object.getSession().getCountry().getCountryCode(), 
                    object.getSession().getUser().getId(), 
                    object.getSession().getProfile().getId(), 
                    object.getResourceBundle(),
                    object.getConnection());
				
			// final processing
			if (vecQS != null) {
				// Only the first result set is read; a null result leaves the list empty, so the
				// caller's loop does nothing.
				List queryNumberOne = (List) vecQS.get(0);
				iterator = queryNumberOne.iterator();
				while (iterator.hasNext()) {
					record = (Object[]) iterator.next();
					
					// Columns are parsed from their string form, so the value 5 becomes "5" and
					// then 5. A null column becomes "null", which throws NumberFormatException;
					// that is not caught here and reaches the general handler in generateWarnings.
					WarningToGenerate warning = new WarningToGenerate(new Long(record[0] + ""), new Integer(
							record[1] + ""), new Integer(
							record[2] + ""));
					vWarToGenerate.add(warning);
				}
			}				
		} catch (InvalidRequest e) {
			// Each failure type maps to its own bundle key, and the original exception is wrapped
			// together with that message and code -100.
			key = _ERROR_INVALID_REQUEST;
            String message = object.getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (GcqsQuerySystemException e) {
			key = _ERROR_QUERY_SYSTEM;
            String message = object.getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch(SQLException e) {
			key = _ERROR_SQL;
            String message = object.getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		
		return vWarToGenerate;
	}
	
	/**
	 * This method resets the controlled field of the warnings that must not be sent.
	 * @param object connection to the database, resource bundle, etc.
	 * @throws CenBusinessRuleException error
	 * @throws GcgcCorruptedRegisterException error
	 * @throws SQLException error
	 */
	private static void resetFlagSent(CenMamBatchSessionObject object) throws CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException {		
		Iterator iterator = null;
		Object[] record = null;
		Object[][] obQueryValue = new Object[1][0];
		String key = null;
		
		try {
			// Same call pattern as obtainListOfWarnings, but this query returns the warnings whose
			// sent flag must be cleared.
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, 
					"CENMAM_WAR_GET_NOT_TO_BE_SENT_METHOD", 
                    object.getSession().getUser().getName(), 
                    object.getSession().getLanguage().getLanguageCode(),
                    object.getSession().getCountry().getCountryCode(), 
                    object.getSession().getUser().getId(), 
                    object.getSession().getProfile().getId(), 
                    object.getResourceBundle(),
                    object.getConnection());
				
			// final processing
			if (vecQS != null) {
				List queryNumberOne = (List) vecQS.get(0);
				iterator = queryNumberOne.iterator();
				while (iterator.hasNext()) {
					record = (Object[]) iterator.next();
					
					long lIdWarning = new Long(record[0] + "");
					// Each returned id is read, changed and written back one at a time on the
					// shared connection.
					CenmamWarningAlarms cenMamWarningAlarms = CenmamWarningAlarms.read(object.getConnection(), lIdWarning);
					cenMamWarningAlarms.setFlgSent(false);
					cenMamWarningAlarms.update(object.getConnection());
				}
			}				
		} catch (InvalidRequest e) {
			key = _ERROR_INVALID_REQUEST;
            String message = object.getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (GcqsQuerySystemException e) {
			key = _ERROR_QUERY_SYSTEM;
            String message = object.getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch(SQLException e) {
			key = _ERROR_SQL;
            String message = object.getResourceBundle().getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}
	
	/**
	 * This method manages the generation of a warning. 
	 * @param obj 
	 * @param warning
	 * @throws SQLException error
	 * @throws GcgcCorruptedRegisterException error
	 * @throws CenBusinessRuleException error
	 */
	private static void manageWarning(CenMamBatchSessionObject obj, WarningToGenerate warning) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		long lIdWarAlarm = warning.getIdWarning();
		// The warning row is re-read from the database so that the generator sees its current
		// type, alarm and sent flag.
		CenmamWarningAlarms cenMamWarningAlarms = CenmamWarningAlarms.read(obj.getConnection(), lIdWarAlarm);		
		
		String strTypeEmail = CenMamShared.getMamWarningTypeEmail();
		String strTypeSound = CenMamShared.getMamWarningTypeSound();
		String strTypeRegBook = CenMamShared.getMamWarningTypeRegBook();
		// The type is compared against the shared type codes; a type that matches none of them is
		// skipped silently, and a null type throws NullPointerException.
		String strType = cenMamWarningAlarms.getIdType();
		
		// Only the email path receives the recognized values; the sound and register book paths
		// ignore them.
		if(strType.equals(strTypeEmail)) {
			// Warning by MAIL				
			generateWarningEmail(obj, cenMamWarningAlarms, warning.getRecognized(), warning.getDisableRecognized());
		} else if(strType.equals(strTypeSound)) {
			// Warning by SOUND				
			generateWarningSound(obj, cenMamWarningAlarms);
		} else if(strType.equals(strTypeRegBook)) {
			// Warning by OPERATION REG BOOK				
			generateWarningRegBook(obj, cenMamWarningAlarms);
		}				
	}
	
	
	
	/**
	 * Remove the Flg_Sound flag
	 * @param conn
	 * @throws SQLException error
	 * @throws GcgcCorruptedRegisterException error
	 */
	private static void resetFlagSound(Connection conn) throws SQLException, GcgcCorruptedRegisterException {
		List vCenMamAlarmsSupervision = null;
		CenmamAlarmsSupervision cenMamAlarmsSupervision = null;
		String strWhere = null;
		
		// Selects supervision rows whose alarm appears either in an inactive warning, or in a
		// warning whose PERCENT_MAX exceeds the supervision's PERCENT_MAX for the same alarm and
		// whose periodicity has elapsed. PERIODICITY_HOURS/24 turns hours into days for date
		// arithmetic, so 12 hours means the condition holds once half a day has passed since
		// LAST_WARNING_DATE_TS.
		strWhere = "ID_ALARM IN(SELECT CENMAM_WARNING_ALARMS.ID_ALARM FROM CENMAM_WARNING_ALARMS, " +
				"CENMAM_ALARMS_SUPERVISION " +
				"WHERE CENMAM_WARNING_ALARMS.ACTIVE = 0 " +
				"OR (CENMAM_WARNING_ALARMS.PERCENT_MAX  > CENMAM_ALARMS_SUPERVISION.PERCENT_MAX " +
					"AND CENMAM_WARNING_ALARMS.ID_ALARM = CENMAM_ALARMS_SUPERVISION.ID_ALARM " +
					"AND LAST_WARNING_DATE_TS + (PERIODICITY_HOURS/24) <= SYSDATE))";
		vCenMamAlarmsSupervision = CenmamAlarmsSupervision.search(conn, strWhere, null);
		for (int i = 0; i < vCenMamAlarmsSupervision.size(); i++) {
			cenMamAlarmsSupervision = (CenmamAlarmsSupervision) vCenMamAlarmsSupervision.get(i);
			// Each matched row gets its sound flag cleared and is written back individually.
			cenMamAlarmsSupervision.setFlagSound(false);
			cenMamAlarmsSupervision.update(conn);
		}
	}
	
	/**
	 * Remove the Flg_Sound flag
	 * @param vecAlarms
	 * @param conn
	 * @throws SQLException error
	 * @throws GcgcCorruptedRegisterException error
	 */
	public static void resetFlagSound(List vecAlarms, Connection conn) throws SQLException, GcgcCorruptedRegisterException {
		List vCenMamAlarmsSupervision = null;
		CenmamAlarmsSupervision cenMamAlarmsSupervision = null;
		String strWhere = null;
		String strAlarms = null;
		int i = 0;
		// At most 900 ids go into each IN list. With 2000 alarms, lFin takes the values 900, 1800
		// and 2000, giving three searches over indices 0–899, 900–1799 and 1800–1999.
		int lMaxUpdate = 900;
		int lInicio = 0;
		int lFin = 0;
		 
		// A null or empty list does nothing, which also avoids building an empty IN list.
		if (vecAlarms != null && !vecAlarms.isEmpty()){ 
		lInicio = 0;
		lFin = 0;
		while (lFin < vecAlarms.size()) {
			if(lFin + lMaxUpdate > vecAlarms.size()) {
				lFin = vecAlarms.size();
			} else {
				lFin = lFin + lMaxUpdate;
			}
		
			strAlarms = " AND ID_ALARM IN (";
			// Every id except the last in the batch is followed by ", ". The loop leaves i at lFin
			// - 1 even for a one-element batch, so the next line closes the list with the batch's
			// final id.
			for (i = lInicio; i < (lFin - 1); i++) {
				strAlarms = strAlarms.concat((((CenmamAlarms) vecAlarms.get(i)).getIdAlarm() + ", "));
			}
			strAlarms = strAlarms.concat((((CenmamAlarms) vecAlarms.get(i)).getIdAlarm() + ")"));
		 
			// Same subquery as the private resetFlagSound. The appended AND applies to the outer
			// condition, so only alarms that are both in this batch and matched by the subquery
			// are reset.
			strWhere = "ID_ALARM IN(SELECT CENMAM_WARNING_ALARMS.ID_ALARM FROM CENMAM_WARNING_ALARMS, " +
					"CENMAM_ALARMS_SUPERVISION " +
					"WHERE CENMAM_WARNING_ALARMS.ACTIVE = 0 " +
					"OR (CENMAM_WARNING_ALARMS.PERCENT_MAX  > CENMAM_ALARMS_SUPERVISION.PERCENT_MAX " +
						"AND CENMAM_WARNING_ALARMS.ID_ALARM = CENMAM_ALARMS_SUPERVISION.ID_ALARM " +
						"AND LAST_WARNING_DATE_TS + (PERIODICITY_HOURS/24) <= SYSDATE))" + strAlarms;
		
			vCenMamAlarmsSupervision = CenmamAlarmsSupervision.search(conn, strWhere, null);
			for (i = 0; i < vCenMamAlarmsSupervision.size(); i++) {
				cenMamAlarmsSupervision = (CenmamAlarmsSupervision) vCenMamAlarmsSupervision.get(i);
				cenMamAlarmsSupervision.setFlagSound(false);
				cenMamAlarmsSupervision.update(conn);
			}
			// The next batch starts where this one ended.
			lInicio = lFin;
		    } 
		}
	}
	
	/**
	 * Method that manages the generation of an SOUND Warning
	 * @param obj 
	 * @param cenMamWarningAlarms
	 * @throws SQLException error 
	 * @throws GcgcCorruptedRegisterException error
	 */
	private static void generateWarningSound(CenMamBatchSessionObject obj, CenmamWarningAlarms cenMamWarningAlarms) throws SQLException, GcgcCorruptedRegisterException {
		String strMessage = null;
		Date datToday = null;
		Connection conn = obj.getConnection();
		long lIdAlarm = cenMamWarningAlarms.getIdAlarm();
		String strWhere = "ID_ALARM = " + lIdAlarm;
		
		// The sound flag is set only on the first supervision row found for the alarm, and only if
		// it is not already set, which avoids a redundant update.
		List vCenMamAlarmsSupervision = CenmamAlarmsSupervision.search(conn, strWhere, "");
		if(!vCenMamAlarmsSupervision.isEmpty()) {
			CenmamAlarmsSupervision cenMamAlarmsSupervision = (CenmamAlarmsSupervision) vCenMamAlarmsSupervision.get(0);
			if(!cenMamAlarmsSupervision.getFlagSound()) {
				cenMamAlarmsSupervision.setFlagSound(true);
				cenMamAlarmsSupervision.update(conn);
			}
		}
		
		// The log entry and the timestamp update happen even when the alarm has no supervision
		// row.
		strMessage = "Sound Warning Generated for alarm " + lIdAlarm;
		// log the warning
		Log.getInstance().trace(strMessage);
		
		// update warning
		datToday = new Date(new java.util.Date().getTime());
		cenMamWarningAlarms.setLastWarningDateTs(new Timestamp(datToday.getTime()));
		cenMamWarningAlarms.update(obj.getConnection());
	}
	
	/**
	 * Method that manages the generation of an Operation Register Warning 
	 * @param obj
	 * @param cenMamWarningAlarms
	 * @throws SQLException error
	 * @throws CenBusinessRuleException error
	 * @throws GcgcCorruptedRegisterException error
	 */
	private static void generateWarningRegBook(CenMamBatchSessionObject obj, CenmamWarningAlarms cenMamWarningAlarms) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		CenMamWarToRegBookOpe toRegBook = new CenMamWarToRegBookOpe();
		// The register book entry is written first; if it throws, the warning's timestamp is not
		// updated.
		toRegBook.writeOpeRegBook(cenMamWarningAlarms, obj);
				
		// update warning
		Date datToday = new Date(new java.util.Date().getTime());
		cenMamWarningAlarms.setLastWarningDateTs(new Timestamp(datToday.getTime()));
		cenMamWarningAlarms.update(obj.getConnection());		
	}
	
	
	/**
	 * Method that manages the generation of an EMAIL Warning 
	 * @param obj 
	 * @param cenMamWarningAlarms
	 * @param recognized
	 * @param disableRecognized
	 * @throws SQLException error
	 * @throws GcgcCorruptedRegisterException error
	 * @throws CenBusinessRuleException error
	 */
	private static void generateWarningEmail(CenMamBatchSessionObject obj, CenmamWarningAlarms cenMamWarningAlarms, int recognized, int disableRecognized) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		Date datToday = null;
		String strMsg = "Processing Warning (E-Mail) with ID = " + cenMamWarningAlarms.getIdWarningAlarm() +
					" (Recognized = " + recognized +
					", Disable_Recognized = " + disableRecognized +
					", Flg_Sent = " + cenMamWarningAlarms.getFlgSent() + ")";
		Log.getInstance().trace(strMsg);
		
		// The email is sent if the warning was not sent yet, or if it was sent and is unrecognized
		// (0), or if it was sent and recognized (1) with disableRecognized 0. So a sent warning
		// with recognized 1 and disableRecognized 1, or with any other recognized value, sends
		// nothing and keeps its old timestamp.
		if(!cenMamWarningAlarms.getFlgSent() || 
			(cenMamWarningAlarms.getFlgSent() && recognized == 0) ||
			(cenMamWarningAlarms.getFlgSent() && recognized == 1 && 
			disableRecognized == 0)) {
				// send the email
				CenMamWarToEmail warToEmail = new CenMamWarToEmail();
				// The timestamp and flag are written only after sendWarningMail returns; if
				// sending throws, the warning stays unsent.
				warToEmail.sendWarningMail(cenMamWarningAlarms, obj);
				
				// update warning
				datToday = new Date(new java.util.Date().getTime());
				cenMamWarningAlarms.setLastWarningDateTs(new Timestamp(datToday.getTime()));
				// Marking the warning as sent makes later passes apply the recognized rules above,
				// until resetFlagSent clears the flag for warnings its query returns.
				cenMamWarningAlarms.setFlgSent(true);
				cenMamWarningAlarms.update(obj.getConnection());
		}		
	}
}
