/*
 * Batch job that finds scheduled template rows whose next generation date has passed and that have
 * an installation id, builds an Excel report from each template's document, and emails it as an
 * attachment. start opens a pooled connection through initialize and may first refresh template
 * document ids at a configured hour. It then keeps rows within five minutes of their configured
 * hour and, per row, catches up one daily period at a time, advancing and committing the next date
 * after each mail. The connection travels inside CenRqHeaderData and goes back to the pool in
 * finally.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiListMailHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.persistence.CenbdtBatchPlantilla;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CenBdiSendReportTemplateBatch {

	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE = "dbProfile";
	private static final String _PROFILE_ID = "userId";
	
	/**
	 * Properties node under which every batch setting (user, language, country, profile, database
	 * profile) is read.
	 */
	private static final String _BATCH ="ocen.bdi.reports.CenBdiSendReportTemplateBatch";
	
	/**
	 * Compared case-insensitively in sendMail to choose the attachment suffix.
	 */
	public static final String _XLS="xls";
	public static final String _XLSX="xlsx";
	
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	public static void main(String[] args) {
		CenBdiSendReportTemplateBatch batch = new CenBdiSendReportTemplateBatch();
		batch.start(args);
	}

	public void start(String[] args) {
		String profileDb = Properties_helper.getPropertyFromNode(_BATCH, _PROFILE);
		CenRqHeaderData cenRqData = null;
		CenbdtBatchPlantilla bdtBatch = null;
		CenbdtInformePlantilla bdtPlantilla = null;
		// Document id in force for the current template, passed to sendMail so the attachment
		// extension matches the generated workbook.
		long lIdDocum = 0;
		
		try{
			
			Log.getInstance().trace("INIT CenBdiSendReportTemplateBatch");
			
			Date dateGenerate = null;
			Date dateGenerateNext = null;
			ByteArrayOutputStream templateExcel = new ByteArrayOutputStream();
			List lParam = new ArrayList();
						
			
			// Opens the monitor record for this run; endExecutionOK or endExecutionNOK below
			// closes it.
			CenBdiLogMonitor.initExecution("OCENSRTE");
			// The connection comes back with autocommit off, so every change below persists only
			// through an explicit commit.
			cenRqData = initialize();
			
			//OBTENEMOS EL TIPO DE PERIODICIDAD DIARIA
			CenbdtPeriodo bdtPeriodoDaily= CenbdtPeriodo.read(cenRqData.getConn(), Long.parseLong(CenBdiShared.getBDIDailyPeriodicity()));
			
			java.util.Date currentTime = new java.util.Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Date dateToday = new Date(System.currentTimeMillis());
			
			// Runs before the search; it ends with a rollback of its own, and its errors never
			// stop the batch.
			updateTemplatesIdDocum(cenRqData, dateToday);
			
			StringBuffer strBuffer = new StringBuffer(100);
			// Selects rows due at or before now, as text matching the TO_DATE mask; rows without
			// installation are excluded because the installation id is the first template
			// parameter.
			strBuffer.append("DATE_GENERATION_NEXT <= TO_DATE('").append(dateFormat.format(currentTime)).append("','dd/MM/yyyy HH24:mi:ss') AND ID_INSTALACION IS NOT NULL");
			
			List listBatch = CenbdtBatchPlantilla.search(cenRqData.getConn(), strBuffer.toString(), "");
			Log.getInstance().trace("[" + strBuffer.toString() + "]=" + listBatch.size());
			
			for (int i=0; i<listBatch.size(); i++) {
				bdtBatch = (CenbdtBatchPlantilla)listBatch.get(i);
				// A due row outside its execution window is skipped this run and stays due, so a
				// later run inside the window still generates it.
				if(isHourOfExecute(dateToday, bdtBatch.getHourExeBatchTemplate())){					
					// bError stops the catch-up loop for this row after the first failure;
					// otherwise it repeats while the next date is not after now, e.g. a next date
					// three days behind yields three reports and three mails.
					boolean bError = false;
					//CALCULAMOS LA FECHA DE GENERACION (PUEDE QUE LA FECHA DE GENERACION SEA ENCESARIO HACERLO EN EL DIA QUE SE LANZA EL PROCESO)								
					while((!bError) && bdtBatch.getDateGenerationNext().getTime() <= dateToday.getTime()) {
						try {
							bdtBatch.setDateGenerationExtended(new Date(currentTime.getTime()));					
							// The report covers the day before the next generation date, e.g. a
							// next date of day 10 produces the day 9 report and a mail titled with
							// day 9.
							dateGenerate = new Date(CenBdiPeriodicitiesManagement.addPeriodDate(cenRqData.getConn(), bdtBatch.getDateGenerationNext(), bdtPeriodoDaily, -1).getTime());
							//OBTENEMOS EL IDDOCUM DE LA PLANTILLA
							bdtPlantilla = CenbdtInformePlantilla.read(cenRqData.getConn(), bdtBatch.getCodReportTemplate());
							//comprobamos que existe
							if (bdtPlantilla == null) {
								// Setting bError makes the continue re-check exit the while loop,
								// so a missing template is reported once and not retried forever.
								bError = true;
								CenBdiLogMonitor.dataError(
									"No existe el informe " + bdtBatch.getCodReportTemplate(), true);
								continue;
							}
							
							// A fresh list each pass so parameters from the previous day do not
							// accumulate.
							lParam = new ArrayList();
	
							//El parametro de instalacion va en la posicion 0
							lParam.add(String.valueOf(bdtBatch.getIdInstalacion()));
							// java.sql.Date prints as yyyy-mm-dd, so the parameter reads as that
							// day at midnight.
							lParam.add(dateGenerate+" 00:00:00");
							// Resolves the document version currently in force for the template's
							// document id.
							lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(cenRqData.getConn(), cenRqData.getErrBundle(), bdtPlantilla.getIdDocum(), cenRqData.getUser().getId());
							
							Log.getInstance().detail("Generamos el informe " + bdtBatch.getCodReportTemplate() + " fecha " +
								bdtBatch.getDateGenerationNext() + " e instalación " + bdtBatch.getIdInstalacion());
							
							// Fills the template with the parameters and returns the workbook
							// bytes, using the row's update user.
							templateExcel= CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocum,lParam,bdtBatch.getUpdateUser());
							// The mail goes out before the next date is stored; if the update or
							// commit below fails, the row keeps its old next date and is due again
							// on a later run.
							sendMail(cenRqData, templateExcel, dateGenerate, bdtBatch, lIdDocum);
				    		// Next date moves forward by one daily period from its current value,
				    		// not from today, which is what lets the loop catch up.
				    		dateGenerateNext = new Date (CenBdiPeriodicitiesManagement.addPeriodDate(cenRqData.getConn(), bdtBatch.getDateGenerationNext(), bdtPeriodoDaily, 1).getTime());						
							
			    			bdtBatch.setDateGenerationNextExtended(dateGenerateNext);
			    			bdtBatch.update(cenRqData.getConn());
			    			
			    			Log.getInstance().detail("Next date: " +dateGenerateNext.toString());
			    			
			    			// Commit per generated day, so days already sent stay recorded if a
			    			// later day fails.
			    			cenRqData.getConn().commit();
						} catch (Exception e) {
							bError = true;
							CenBdiLogMonitor.businessError(
								"Error al generar el informe " + bdtBatch.getCodReportTemplate() + ": "
								+ Exception_helper.getStackTrace(e), true);
						}
					}
				}
			}		
			CenBdiLogMonitor.endExecutionOK();
			Log.getInstance().trace("END CenBdiSendReportTemplateBatch");
		} catch (Exception ex) {
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(ex));
		} finally {
			if (cenRqData != null && cenRqData.getConn() != null) {
				// Returned under the same database profile used to obtain it in initialize.
				Pool.getInstance().freeConnection(profileDb, getClass().getName(), cenRqData.getConn());
			}
			Log.getInstance().dump();
		}
	}
	
	/**
	 * Subject and body get the report date appended in dd/MM/yyyy form; the workbook is attached
	 * under a name built from the row's file name, a yyyyMMdd date and the template extension.
	 */
	private void sendMail(CenRqHeaderData cenRqData, ByteArrayOutputStream templateExcel, Date dateGen,CenbdtBatchPlantilla bdtBatch, long lIdDocum) 
					throws BusinessRuleException, SQLException {
		
		CenMailHelper cenMail = new CenMailHelper(cenRqData.getErrBundle());
			
		//DESTINATARIOS
		String[] bufTo= mailBuffTo(cenRqData, bdtBatch.getMailTo());
		cenMail.setBufTo(bufTo);

		String szTitleDate = new SimpleDateFormat("dd/MM/yyyy").format(dateGen);		
		cenMail.setSubject(bdtBatch.getTitleMailBatchTemplate() + " " + szTitleDate);
		cenMail.setText(bdtBatch.getBodyMailBatchTemplate() + " " + szTitleDate);

		szTitleDate = new SimpleDateFormat("yyyyMMdd").format(dateGen);
		
		Map hNomBytesDocum = new HashMap();
		// Fallback name used when the extension is null, empty, or neither xls nor xlsx.
		String szFileName = "default.xls";
		String stExtension=null;
		CenBdiGenerateReportHelper objReportHelper = null;
		
		objReportHelper = new CenBdiGenerateReportHelper();
		stExtension=objReportHelper.extensionPlantilla(lIdDocum,cenRqData.getConn(), cenRqData.getErrBundle());
		
		if (stExtension!=null && !stExtension.equals("") && stExtension.equalsIgnoreCase(_XLS) ){
			szFileName = bdtBatch.getNameFileBatchTemplate() + " " + szTitleDate + ".xls";
		} else if (stExtension!=null && !stExtension.equals("") && stExtension.equalsIgnoreCase(_XLSX) ){
			szFileName = bdtBatch.getNameFileBatchTemplate() + " " + szTitleDate + ".xlsx";
		}

		
		Log.getInstance().trace("szFileName = " + szFileName);
		
		// toByteArray copies the buffer, so the attachment stream reads its own snapshot of the
		// workbook.
		InputStream inputStream = new ByteArrayInputStream(templateExcel.toByteArray());
		
		hNomBytesDocum.put (szFileName, inputStream);
		
		cenMail.setHNomBytesFich(hNomBytesDocum);
	    cenMail.sendMailAttachment();		
	}
	
	/**
	 * Obtenemos las direcciones de correo a partir del campo MAIL_TO
	 * Si MAIL_TO es un identificador de grupo buscaremos los mails relacionados.
	 * Si es una lista de direcciones de correo. La devolvemos
	 * @param header
	 * @param sDirecciones
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static String[] mailBuffTo(CenRqHeaderData header, String sDirecciones)
			throws CenBusinessRuleException {
		long lIdCorreoGrupo = -1;
		StringTokenizer ntokens = null;
		// A null MAIL_TO returns this empty array, so the mail is built with no recipients.
		String[] stTo = new String[0];
		int intCount = 0;
		int i = 0;

		if (sDirecciones != null) {
			// An all-digit value is a mail group id resolved to its address list; anything else is
			// split on semicolons with no trimming, e.g. "a;b" gives two entries.
			if (String_helper.isNumeric(sDirecciones)) {
				
				lIdCorreoGrupo = Long.valueOf(sDirecciones);
				stTo = CenBdiListMailHelper.getMailList(header, lIdCorreoGrupo);

			} else {
				stTo = sDirecciones.split(";");
			}
		}

		Log.getInstance().detail("Destinatarios: " + Arrays.toString(stTo));

		return stTo;
	}

	
	/**
	 * Reads user, language, country and profile settings from the batch node, opens a pooled
	 * connection, and wraps them with a locale-specific error bundle; a missing or non-numeric
	 * user or profile id makes Long.parseLong throw.
	 */
	private static CenRqHeaderData initialize() throws SQLException{
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Country country = null;
		Language language = null;
		CenRqHeaderData batchSessionObject = null;
		String strUserName = null;
		String strLanguage = null;
		String strCountry = null;
		String userId = null;
		String profileId = null;
		String profileDB = null;
	
		strUserName = Properties_helper.getPropertyFromNode(_BATCH, _USER_NAME);
		strLanguage = Properties_helper.getPropertyFromNode(_BATCH, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_BATCH, _COUNTRY_CODE);
		userId = Properties_helper.getPropertyFromNode(_BATCH, _USER_ID);
		profileId = Properties_helper.getPropertyFromNode(_BATCH, _PROFILE_ID);
		profileDB = Properties_helper.getPropertyFromNode(_BATCH, _PROFILE);
		
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, CenBdiSendReportTemplateBatch.class.getName());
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
	
		// Bundle locale is built from the configured language and country, so messages follow the
		// batch settings rather than the JVM default.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(language.getLanguageCode(),country.getCountryCode()));
	
		batchSessionObject = new CenRqHeaderData(conn, user, profile, language, country);
		batchSessionObject.setErrBundle(errorBundle);
		
		return batchSessionObject;
	}
	
	
	/**
	 * Comprueba si la hora actual esta dentro del rango aceptado para ejecución para la plantilla.
	 * Se acepteran ejecuciones con un margen de 5 minutos antes y 5 minutos despues.
	 * 
	 * @param today
	 * @param hourExeBatchTemplate
	 * @return isHour
	 */
	private boolean isHourOfExecute(Date today, String hourExeBatchTemplate){
		
		boolean isHour = false;
		String hour = "";
		String minutos="";
		Log log = Log.getInstance();
		String strHourMinu = hourExeBatchTemplate;
		log.info("Hora en columna HOUR_EXE_BATCH_TEMPLATE de CENBDT_BATCH_PLANTILLA = "+strHourMinu);
		//Si tenemos la hora a null, no ejecutamos (es dato obligatorio)
		if(strHourMinu!=null && !strHourMinu.equals("") && strHourMinu.length()==5){			
			int posDosPuntos = strHourMinu.indexOf(":");
			if(posDosPuntos==2){ // Debe coger hora HH:MM				
				hour = strHourMinu.substring(0, posDosPuntos);
				minutos = strHourMinu.substring( posDosPuntos+1,strHourMinu.length());
				
				// A non-numeric minute part throws NumberFormatException, which reaches the outer
				// catch in start and ends the whole run.
				int intMinutos = new Long(minutos).intValue();  
				
				SimpleDateFormat formatterHour = new SimpleDateFormat("HH");
				String hourAct = formatterHour.format(today);
				
				SimpleDateFormat formatterMinu = new SimpleDateFormat("mm");
				String minuAct = formatterMinu.format(today);
				
				// The window covers minutes only within the same hour: configured 10:58 at 10:55
				// gives 50 to 60, so it runs, while configured 11:02 at 10:58 fails the hour
				// comparison.
				int intMinActInf = new Long(minuAct).intValue()-5; 
				int intMinActSup = new Long(minuAct).intValue()+5; 

				log.info("Hora actual = "+hourAct+":"+minuAct);
				
				//Si coincide la hora y el minuto esta dentro del margen --> isHour a True
				if(hourAct.equals(hour) && intMinutos >= intMinActInf && intMinutos <= intMinActSup){										
					isHour = true;
					log.info("Hora actual igual que la parametrizada, se ejecutar\u00e1 el batch");
				}else{
					log.info("Hora actual distinta que la parametrizada, NO se ejecutar\u00e1 el batch");
				}
			}
		}	
		
		return isHour;
	}

	/**
	 * Acts only when the current hour equals the BDI_EXCEL_UPDATE_TEMPL_IDDOCUM constant: it logs
	 * the result of the query function, runs the maintenance procedure, then commits.
	 */
	private static void updateTemplatesIdDocum(CenRqHeaderData header, Date dateToday){
		int cteActivacionHora = 0;
		Calendar calToday = null;
		try {
			cteActivacionHora = Integer.parseInt(
				CenBdiShared.getCteValueWithOutException("BDI_EXCEL_UPDATE_TEMPL_IDDOCUM"));
			calToday = Calendar.getInstance(); 
			calToday.setTime(dateToday);
			if (cteActivacionHora == calToday.get(Calendar.HOUR_OF_DAY)) {
				Object result = DynamicQueryObject.callFunction(header.getConn(),
					"CENBDT_QRY_INFORMES_IDDOCUM()", true, Types.VARCHAR);
				Log.getInstance().detail("Updating reports and formulas id_docum:\n" + result.toString());
				DynamicQueryObject.callProcedure(header.getConn(), "CENBDT_MTO_INFORMES_IDDOCUM()", true);
				header.getConn().commit();
			}
		} catch (Exception e) {
			// Errors, including an unparseable constant, are only logged as a warning, so report
			// generation still proceeds.
			Log.getInstance().warning(
				"Error updating templates ids: " + Exception_helper.getStackTrace(e));
		} finally {
			try {
				// The rollback always runs; after a commit it finds nothing pending, and after a
				// failure it discards partial changes before start continues on the same
				// connection.
				header.getConn().rollback();
			} catch (SQLException e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}		
		}
	}
}
