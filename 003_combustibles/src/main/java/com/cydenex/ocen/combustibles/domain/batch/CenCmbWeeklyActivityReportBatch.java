/*
 * Builds a spreadsheet report of activity over a configurable number of past days and mails it to
 * a configured list of recipients. start reads the login, language and country from a properties
 * file and looks up the batch user. It then builds a CenRqHeaderData holding the user, profile,
 * locale bundle and connection, and calls sendWeeklyReport only when that user's function
 * parameter is "S". sendWeeklyReport reads the day count on its own short-lived connection,
 * computes the date range and passes the workbook to sendReport, which writes it to a local file,
 * mails it and then deletes the file.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbWeeklyActivityReport;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class CenCmbWeeklyActivityReportBatch extends CenCmbBatchProcessInterface {

	/**
	 * Command-line arguments are ignored; the job takes all its settings from the properties file
	 * and the database.
	 */
	public static void main(String[] args) {
		CenCmbWeeklyActivityReportBatch batch = new CenCmbWeeklyActivityReportBatch();	
		batch.start();
	}
	
	/**
	 * Ignores args and runs the same no-argument entry point as main.
	 */
	@Override
	public void start(String[] args) {		
		start();
	}

	@Override
	public void start() {
		Pool dbPool								= null;
		Connection conn							= null;
		long lonIdBatchUser						= 0L;
		ResourceBundle errorBundle				= null;
		
		Log log									= Log.getInstance();
		log.trace("INIT CenCmbWeeklyActivityReportBatch.start()");

		try {		
			
			// Opens the monitor record under this job's code; the try closes it with
			// endExecutionOK and the catch with endExecutionNOK.
			CenBdiLogMonitor.initExecution("OCENCBWA");
			
			// get parameters
			String sPathProperties  = getPathProperties();
			CenCmbProperties objProperties = new CenCmbProperties();

			String sLoginName = objProperties.getProperty(sPathProperties, 
					"loginName");
			String sLanguage = objProperties.getProperty(sPathProperties,
					"languageCode");
			String sCountry = objProperties.getProperty(sPathProperties,
					"countryCode");

			// The locale comes from the properties file, and the bundle travels in the request
			// header for error messages built further down.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
					sLanguage, sCountry));

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// start itself never commits; when any exception reaches the catch, this connection is
			// rolled back.
			conn.setAutoCommit(false);
			
			// get user
			List vUser = GcssUser.search(conn,"LOGIN_NAME = '" + sLoginName + "'", "");

			// Throws a BusinessRuleException, which the catch below turns into an NOK monitor
			// record rather than letting it escape.
			if (vUser.isEmpty()) {
				throw new BusinessRuleException("Batch User " + sLoginName + " doesn't exist",1);
			}

			// If several users share the login, the first one returned is used.
			lonIdBatchUser = ((GcssUser) vUser.get(0)).getUserId();

			User user = new User();
			user.setId(lonIdBatchUser);
			user.setName(sLoginName);

			Language language = new Language();
			language.setLanguageCode(sLanguage);

			Country country = new Country();
			country.setCountryCode(sCountry);

			// The profile id is fixed at 1 for every run.
			Profile profile = new Profile();
			profile.setId(1);

			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(country);
			rqHeader.setLanguage(language);
			rqHeader.setProfile(profile);
			rqHeader.setUser(user);
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);
			rqHeader.setLog(log);
			
			// The report is sent only when the parameter is exactly "S". Any other value,
			// including null, skips sending but still ends the run as OK.
			if ("S".equals(CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(), "MEJ_CMB_INFORME_SEMANAL_ACTIVIDAD", errorBundle))) {				
				sendWeeklyReport(rqHeader);
			}

			CenBdiLogMonitor.endExecutionOK();
			
		} catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(e.toString(), e));
			try {
				log.trace("Rollback CenCmbWeeklyActivityReportBatch.start()");
				// If the failure happened before a connection was obtained, conn is null; the
				// exception this raises is caught and logged as a failed rollback.
				conn.rollback();
			} catch (Exception e2) {
				log.trace("**** FAILED ROLLBACK ****");
			}
		} finally {
			// The connection is returned only when the pool was obtained, which covers failures
			// that happen before Pool.getInstance.
			if (dbPool != null) {
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			}
			conn = null;
		}
		
		log.trace("END CenCmbWeeklyActivityReportBatch.start()");
	}
	
	/**
	 * Computes the reporting window and delegates generation and mailing. Any exception propagates
	 * to start, which marks the run as failed.
	 */
	private void sendWeeklyReport(CenRqHeaderData rqHeader) throws Exception {
		Pool dbPool = null;
		Connection conn = null;
		int iDays		= 0;
		Date datHasta	= null;
		Date datDesde	= null;
		
		CenCmbWeeklyActivityReport report = null;
		HSSFWorkbook wb = null;
		
		Log log = Log.getInstance();
		log.trace("BEGIN sendWeeklyReport");
		
		ResourceBundle errorBundle = null;
		errorBundle = rqHeader.getErrBundle();
		
		dbPool = Pool.getInstance();
		// This is a second connection, separate from the one in rqHeader; the finally returns it
		// right after the constant is read, even if the read fails.
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		try {
			conn.setAutoCommit(false);
			
			// The constant must be an integer string. A non-numeric value throws
			// NumberFormatException, which ends the run as NOK.
			iDays		= new Integer(CenCmbShared.getGlobalCteString(conn, "CMB_DIAS_ATRAS_INFORME_SEMANAL_ACTIVIDAD", errorBundle));
		} finally {
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		
		datHasta	= new Date(new java.util.Date().getTime());
		// Counts back from the current moment; with a constant of 7 the window runs from seven
		// days ago to now, and the mail text calls both ends inclusive.
		datDesde	= CenCmbDate.calculaFecha(datHasta, "DIA", -1*iDays);
		
		report = new CenCmbWeeklyActivityReport();
		wb = report.generateReport(rqHeader, datDesde, datHasta);
		sendReport(wb, rqHeader, datDesde, datHasta);
		
		log.trace("END sendWeeklyReport");
	}

	private void sendReport(HSSFWorkbook wb, CenRqHeaderData rqHeader, Date fechaDesde, Date fechaHasta) throws BusinessRuleException, SQLException, PathNotFoundException, IOException{
		File fileSend = null;
		List listAttachFile = new ArrayList();
		List lstDestinatarios = new ArrayList();
		String sTemp = "";
		boolean lbResult = false;
		
		Log log = Log.getInstance();
		
		String sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");

		// Uses a fixed file name in the configured directory, so each run overwrites the previous
		// file.
		fileSend = new File(sPathLocal, "Informe Semanal de Facturación.xls");

		OutputStream out = new FileOutputStream(fileSend);
		wb.write(out);
		out.flush();
		out.close();

		String subject = "Informe Semanal de Facturación";

		String message = "Adjunto se envía el Informe Semanal de Facturación desde "
				+ CenCmbDate.getDateString(fechaDesde, "dd/MM/yyyy")
				+ " hasta "
				+ CenCmbDate.getDateString(fechaHasta, "dd/MM/yyyy")
				+ " (ambos inclusive).";
		
		// Recipients come from one semicolon-separated constant. StringTokenizer skips empty
		// tokens, so "a@x;;b@y" yields two recipients.
		StringTokenizer sbufDestin =  new StringTokenizer(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_EMAIL_WEEKLY_REPORT_ACTIVITY", rqHeader.getErrBundle()),";");

		while(sbufDestin.hasMoreTokens()){
			sTemp = sbufDestin.nextToken();
			lstDestinatarios.add(sTemp);
		}

		listAttachFile.add(fileSend);

		// With no recipients nothing is mailed, lbResult stays false, and the failure message is
		// logged.
		if(!lstDestinatarios.isEmpty())
			lbResult = CenCmbGeneralCalc
					.sendMessageMailWithAttachmentAuthenticate(message,
							rqHeader.getConn(), rqHeader.getErrBundle(),
							lstDestinatarios, subject, listAttachFile);
		
		// The local file is removed whether or not the mail succeeded.
		if(fileSend.exists())
			fileSend.delete();

		if(lbResult)
			log.trace("Fichero enviado correctamente.");
		else
			log.trace("Error al enviar el informe semanal de actividades.");
	}

}
