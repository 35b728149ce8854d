/*
 * Runs as a standalone job that validates the information-management records configured for the
 * current hour. main takes a reference time from its arguments or the clock and derives a window
 * covering the following day. initialize opens a pooled connection with auto-commit off and builds
 * the session header. executeConfiguredValidations then reloads each matching record's
 * measurements and recalculates or deletes those of its related records over the periodicity dates
 * in the window. sendingMailSms notifies the configured groups, and the work is committed per
 * record and once more before the connection goes back to the pool.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiStartupInterfacesLauncher;
import com.cydenex.ocen.bdi.ig.helper.CenBdiIgValidateDataHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtIgConfigMailSms;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtIgRelOtherIg;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiIgValidateDataBatch {
	
	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE = "dbProfile";
	private static final String _PROFILE_ID = "userId";
	private static final String _BDI_IG_VAL_BATCH = "ocen.bdi.ig.CenBdiIgValidationBatch";
	private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.ig.domain.CenBdiIgValidateDataBatch";
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	public static void main(String[] args) {

		// Read here as well as in initialize because main needs the same profile name to hand the
		// connection back to the pool at the end.
		String profileDb = Properties_helper.getPropertyFromNode(_BDI_IG_VAL_BATCH, _PROFILE);
        
		CenRqHeaderData cenRqData = null;
		Date fecha = null;
		java.sql.Date ldtDateIni = null, ldtDateEnd = null;
		Calendar cal = Calendar.getInstance();
		Calendar calAux = Calendar.getInstance();
		
		try {
			// Without arguments the run uses the current time; with arguments both a date and a
			// time are required, and a single argument raises an exception that the catch below
			// logs as a failed execution.
			if (args == null || args.length == 0){
				fecha = new Date(System.currentTimeMillis());
			} 
			else {
				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:SS");
				fecha = df.parse(args[0] + " " + args[1]);
				
				Log.getInstance().info("Fecha de entrada:" + fecha);
			}
			
			// cal is only used to read the hour of day, which selects the records whose
			// hour_val_batch matches.
			cal.setTime(fecha);
			cal.set(Calendar.MILLISECOND,0); 
			
			// Validation range: the following day, from 00:00 to 23:00
			calAux.setTime(fecha);
			// Example: a reference time of day D at 17:30 gives ldtDateIni = D+1 00:00 and
			// ldtDateEnd = D+1 23:00, whatever hour the job runs.
			calAux.add(Calendar.DAY_OF_YEAR,+1);
			calAux.set(Calendar.HOUR_OF_DAY, 0);
			calAux.set(Calendar.MINUTE, 0);
			calAux.set(Calendar.SECOND, 0);
			calAux.set(Calendar.MILLISECOND, 0); 
			ldtDateIni = new java.sql.Date(calAux.getTime().getTime());
			calAux.add(Calendar.HOUR_OF_DAY, +23);
			ldtDateEnd = new java.sql.Date(calAux.getTime().getTime());
			
			// Execution tracking starts before startup and initialize so that their failures are
			// also reported through endExecutionNOK.
			CenBdiLogMonitor.initExecution("OCENIGVAL");

			CenBdiStartupInterfacesLauncher.startup();
			
			cenRqData = initialize();

			executeConfiguredValidations(cal.get(Calendar.HOUR_OF_DAY), ldtDateIni, ldtDateEnd, cenRqData);
			
			// Final commit covers the notification work done after the last per-record commit.
			cenRqData.getConn().commit();
			
			CenBdiLogMonitor.endExecutionOK();
			
			Pool.getInstance().freeConnection(profileDb, _CLASS_NAME, cenRqData.getConn());

			Thread.sleep(5000);

		} catch (Exception ex) {
			ex.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de validacion de IG finalizado con errores", ex));
		}

	}

	
	
	/**
	 * Processes every record whose validation hour equals loHour, in list order; lDates is
	 * recomputed per record and reused for all of that record's relations.
	 */
	private static void executeConfiguredValidations(long loHour, java.sql.Date ldtDateIni, java.sql.Date ldtDateEnd, 
													 CenRqHeaderData rqHeader) throws CenBusinessRuleException {
		
		List<CenbdtInfoManagement> lInfoMgs =  null;
		CenbdtInfoManagement pInfo = null;
		
		CenbdtPeriodo pPeriodo =null;
		List<CenbdtIgRelOtherIg> lRel = null;
		CenbdtIgRelOtherIg pIgRel = null;
		List<Date> lDates =  new ArrayList<Date>();
		boolean booDelete = false;
		
		try {
			Log.getInstance().trace("Buscamos igs a validar en la hora: " + loHour);
			
			// Filter is built by string concatenation; loHour is a long in the range 0 to 23
			// coming from Calendar.HOUR_OF_DAY.
			lInfoMgs = CenbdtInfoManagement.search(rqHeader.getConn(), "hour_val_batch = " + loHour, null);
			
			for (int i = 0; i < lInfoMgs.size(); i++) {
				pInfo = (CenbdtInfoManagement)lInfoMgs.get(i);
			
				// Periodicity is read once per record and passed to every recalculation of its
				// related records.
				pPeriodo = CenbdtPeriodo.read(rqHeader.getConn(), pInfo.getCodPeriodicity());
				
				// Dates of this record's periodicity that fall inside the window; an empty list
				// makes the inner date loop below do nothing.
				lDates = CenBdiDateFunctionsHelper.getDateRangeFromBdi(rqHeader.getConn(), ldtDateIni, ldtDateEnd,
																	pInfo.getCodPeriodicity(), rqHeader.getErrBundle());

				CenBdiIgValidateDataHelper.deleteAndInsertMeasurements(pInfo, ldtDateIni, ldtDateEnd, lDates, rqHeader);
					
				// Commits the reloaded measurements before the related records are touched, so a
				// later failure does not roll them back.
				rqHeader.getConn().commit();

				// Only relations flagged for deletion or recalculation are returned.
				lRel = CenbdtIgRelOtherIg.search(rqHeader.getConn(), 
												 "id_info_management = " + pInfo.getIdInfoManagement() +
												  " and (is_ig_del = 1 or is_ig_rec = 1)", null);

				Log.getInstance().trace("Buscando igs asociadas a " + pInfo.getIdInfoManagement());
				
				for (int j = 0; j < lRel.size(); j++) {
					pIgRel = (CenbdtIgRelOtherIg)lRel.get(j);
					
					Log.getInstance().trace("Ig relacionada en validación " + pIgRel.getIdInfoManagRel());
					
					// Reset for each relation: the delete flag alone decides the mode, so a
					// relation with both flags set is passed true, and one with only is_ig_rec is
					// passed false.
					booDelete = false;
					if (pIgRel.getIsIgDel()){
						booDelete = true;
					}

					Log.getInstance().trace("Se borra -->" + booDelete + " y se recalcula  --> " + pIgRel.getIsIgRec());
					
					// One helper call per periodicity date, each using the related record's id and
					// the parent's periodicity.
					for (int k = 0; k < lDates.size(); k++) {
						Log.getInstance().trace("Buscamos igs a validar en la hora: " + loHour);
						CenBdiIgValidateDataHelper.recalculateOrDeleteMeasurements(pIgRel.getIdInfoManagRel(), 
								lDates.get(k), pPeriodo, rqHeader, booDelete, null);
					}
				}

				// Notification runs once per processed record, after all its relations have been
				// handled.
				sendingMailSms(pInfo, rqHeader);
			}
		}
		catch (SQLException e) {
			// SQL errors become business-rule exceptions using the session's error bundle;
			// CenBusinessRuleException from the helpers propagates unchanged.
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());	
		}
	}
	

	/**
	 * Finds relations in which this record is the related side with is_ig_val set. It uses the
	 * owning record of the first such relation to load the mail/SMS configuration, and only the
	 * first configuration row is used.
	 */
	private static void sendingMailSms(CenbdtInfoManagement pInfo, CenRqHeaderData header) throws CenBusinessRuleException {
		List lValElem = new ArrayList();				
		CenbdtIgConfigMailSms pConfig =  null;
		List<CenbdtIgConfigMailSms> lConfig =  null;
		Date dtNow = new Date();
		List<CenbdtIgRelOtherIg> lRel =  null;
		
		try {
			lRel = CenbdtIgRelOtherIg.search(header.getConn(), 
					 "is_ig_val = 1 and id_info_manag_rel = " + pInfo.getIdInfoManagement(), null);
			
			if (!lRel.isEmpty()){
				lConfig = CenbdtIgConfigMailSms.search(header.getConn(), "id_info_management = " + lRel.get(0).getIdInfoManagement(), null);
				if (!lConfig.isEmpty()){
					pConfig = (CenbdtIgConfigMailSms)lConfig.get(0);
				}
			
				if (pConfig != null) {

					Log.getInstance().trace("Obtenemos la lista de nodos asociados ");
					// The node list belongs to the validated record itself; when it is empty
					// neither mail nor SMS is sent.
					lValElem = CenBdiIgValidateDataHelper.getCentralList(pInfo.getIdInfoManagement(), header);

					if (pConfig.getFlagMail() && !lValElem.isEmpty()){
						Log.getInstance().trace("Realizamos envio de correo por validación");
						// Mail is sent with type 2 and the mail group, while SMS below uses type 1
						// and the SMS group; both go out when both flags are set.
						CenBdiIgValidateDataHelper.sendSmsMail(2, pInfo.getDescription(), dtNow, lValElem, true, 
															   pConfig.getIdCorreoGroup(), header);
					}

					if (pConfig.getFlagSms() && !lValElem.isEmpty()){
						Log.getInstance().trace("Realizamos envio de sms por validación");
						CenBdiIgValidateDataHelper.sendSmsMail(1, pInfo.getDescription(), dtNow, lValElem, true, 
									   						   pConfig.getIdSmsGroup(), header);
					}
				}
			}
		}
		catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, header.getErrBundle());	
		}
	}
	
	
	/**
	 * Builds the batch session from the properties node; a missing or non-numeric user or profile
	 * id makes Long.parseLong throw NumberFormatException, which reaches main's catch.
	 */
	private static CenRqHeaderData initialize() throws SQLException {
	    
	    Pool dbPool = null;
	    ResourceBundle errorBundle = null;
	    Connection conn = null;
	    User user = null;
	    Profile profile = null;
	    Country country = null;
	    Language language = null;
	    CenRqHeaderData batchSessionObject = null;
		String strUserName, strCountry, strLanguage, userId, profileId, profileDB;
		
	    strUserName = Properties_helper.getPropertyFromNode(_BDI_IG_VAL_BATCH, _USER_NAME);
	    strLanguage = Properties_helper.getPropertyFromNode(_BDI_IG_VAL_BATCH, _LANGUAGE_CODE);
	    strCountry = Properties_helper.getPropertyFromNode(_BDI_IG_VAL_BATCH, _COUNTRY_CODE);
	    userId = Properties_helper.getPropertyFromNode(_BDI_IG_VAL_BATCH, _USER_ID);
	    profileId = Properties_helper.getPropertyFromNode(_BDI_IG_VAL_BATCH, _PROFILE_ID);
	    profileDB = Properties_helper.getPropertyFromNode(_BDI_IG_VAL_BATCH, _PROFILE);
	    
	    
	    dbPool = Pool.getInstance();
	    
		conn =  dbPool.getConnection(profileDB, _CLASS_NAME);
	    // Auto-commit is turned off, so nothing is persisted until the explicit commits in
	    // executeConfiguredValidations and main.
	    conn.setAutoCommit(false);
	    
	    user = new User();
	    user.setId(Long.parseLong(userId));
	    user.setName(strUserName);
	    country = new Country();
	    country.setCountryCode(strCountry);
	    language = new Language();
	    language.setLanguageCode(strLanguage);
	    profile = new Profile();
		profile.setId(Long.parseLong(profileId));
	    
	    // Error messages are localised with the configured language and country codes.
	    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
	                                           new Locale(language.getLanguageCode(), country.getCountryCode()));
		batchSessionObject = new CenRqHeaderData(conn, user, profile, language, country);
		batchSessionObject.setErrBundle(errorBundle);

		return batchSessionObject;
	}
}
