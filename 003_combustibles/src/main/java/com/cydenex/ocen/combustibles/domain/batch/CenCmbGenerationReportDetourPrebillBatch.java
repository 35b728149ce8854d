/*
 * Builds the prefactura deviation control report and emails it as an Excel file to configured
 * recipients. A reference date comes from the first argument or from the current time.
 * start(boolean) opens the monitored run and reads the batch user, locale and company.
 * processBillDatas runs only if the user's parameter allows it; it gathers the report rows for the
 * date range derived from the reference date, sorts them, and passes them to sendMails. sendMails
 * builds the subject, body and recipient list, and sends the file through the report helper.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoConceptos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoDestinatarios;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportDetourPrebillHelper;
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
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbGenerationReportDetourPrebillBatch extends CenCmbBatchProcessInterface {
	
	/**
	 * This is the reference date from which the report's date range is derived; it is set before
	 * start(boolean) uses it.
	 */
	private Date datFecha;
	
	public static void main(String[] args) {
		
		CenCmbGenerationReportDetourPrebillBatch cmb = new CenCmbGenerationReportDetourPrebillBatch();
		
		cmb.start(args);
	}
	
	/**
	 * With an argument, the reference date is parsed from it; without one, the current time is
	 * used. Either way, the run then goes through start(false).
	 */
	public void start(String[] args){

		Log log = Log.getInstance();
		
		log.trace("INIT CenCmbGenerationReportDetourPrebillBatch.start");

		if (args.length>0){
			
			// The argument must match the default locale's SHORT date format, because that is the
			// format used to parse it.
			DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
			
			try {
				
				datFecha = new Date(df.parse(args[0]).getTime());
				
			} catch (ParseException e) {
				
				e.printStackTrace();
				// A parse failure is only logged, and the run still continues. datFecha keeps its
				// earlier value, which is null on a new instance, because start(false) does not
				// fill it in.
				CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
				
			}
			
		}else{
			
			datFecha = new Date(new java.util.Date().getTime());
		}
		
		start(false);
		
		log.trace("END CenCmbGenerationReportDetourPrebillBatch.start");
	}
	
	/**
	 * An entry with no arguments counts as a manual run, so a date that is still unset defaults to
	 * today.
	 */
	public void start() {
		
		start (true);
		
	}
	
	public void start(boolean bManualExe){

		Log log = Log.getInstance();

		try{
			
			// Inicializa el monitor de la batch
			CenBdiLogMonitor.initExecution("OCENCBDP");	
			
			if (bManualExe && datFecha==null){ 
			
				datFecha = new Date(new java.util.Date().getTime());
			}
			
			String sPathProperties 	= getPathProperties();
			
			CenCmbProperties objProperties = new CenCmbProperties();
			
			String sLoginName = objProperties.getProperty(sPathProperties, "loginName");
			
			String sLanguage = objProperties.getProperty(sPathProperties, "languageCode");
			
			String sCountry = objProperties.getProperty(sPathProperties, "countryCode");
			
			// companyCode must hold a number; a missing or non-numeric value throws here and ends
			// the run as NOK through the catch below.
			long lCompanyCode =  new Long(objProperties.getProperty(sPathProperties, "companyCode")).longValue();
			
			processBillDatas(sLoginName, sLanguage, sCountry, lCompanyCode);
			
			CenBdiLogMonitor.endExecutionOK();
			
		}catch (Exception e) {
			
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			
		}catch (Throwable e) {
			
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			
		}finally {
			
			log.dump();
		
		}
		
	}
	
	private void processBillDatas(String sUserName, String sLanguage, String sCountry, long lCompany)throws Exception {
		Log log = Log.getInstance();
		Pool dbPool = null;
		Connection conn = null;
		long lonIdBatchUser = 0L;
		String sContinueExecution=null;
		Collection lDatos=null;
		Collection lDatosOrdenados=null;
		List lisFechas=null;
		
		log.trace("BEGIN processBillDatas");
		
		ResourceBundle errorBundle = null;
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(sLanguage, sCountry));
		
		try{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			
			conn.setAutoCommit(false);
			// The first user with this login supplies the id used in the header and in the
			// parameter lookup.
			Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '"+sUserName+"'", "");
			if (vUser.isEmpty()){
				CenBdiLogMonitor.businessError("Batch User " + sUserName + " doesn't exist", true);
				throw (new BusinessRuleException ("Batch User " + sUserName + " doesn't exist", 1L));
					
			}
			lonIdBatchUser = ((GcssUser) vUser.elementAt(0)).getUserId();
			
			User user = new User();
			user.setId(lonIdBatchUser);
			user.setName(sUserName);
			
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			
			Country country = new Country();
			country.setCountryCode(sCountry);
			
			Profile profile = new Profile();
			// The header gets a fixed profile id of 1, together with the connection, bundle and
			// log that the helper methods read from it.
			profile.setId(1L);

			
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(country);
			rqHeader.setLanguage(language);
			rqHeader.setProfile(profile);
			rqHeader.setUser(user);
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);
			rqHeader.setLog(log);
			
			
			// Only the exact value "S" runs the report; any other value, including null, skips
			// straight to the commit.
			sContinueExecution=CenCmbParamFuncComb.getParamStringByUser(conn, lonIdBatchUser, "CMB_EXEC_ENV_INF_DESVIO_PREFAC", errorBundle);
			
			if("S".equals(sContinueExecution)){
				
				// The helper turns the reference date into a list of strings; its first two
				// entries are passed on as the start and end of the query range.
				lisFechas=CenCmbReportDetourPrebillHelper.getDatesToFilter(datFecha);
				
				lDatos=CenCmbReportDetourPrebillHelper.getDataReportFromQS(rqHeader,(String)lisFechas.get(0),(String)lisFechas.get(1), lCompany);
				
				// With no rows, no mail is sent and the run still finishes normally.
				if(!lDatos.isEmpty()){
					
					lDatosOrdenados=CenCmbReportDetourPrebillHelper.sortByCentral(lDatos);
					
					sendMails(rqHeader,lDatosOrdenados,sLanguage);
					
				}
				
			}	
				
			conn.commit();
			
		}catch (Exception e) {
			
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");

			// A failed rollback is only traced, and the original exception is still rethrown to
			// start(boolean).
			try {
				
				log.trace("Rollback processBillDatas");
				conn.rollback();
				
			}catch (Exception e2) {
				
				log.trace("**** FAILED ROLLBACK ****");
				
			}
			throw e;
			
		}finally{
			
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
			
		}

		log.trace("END processBillDatas");
		
	}

	/**
	 * Errors inside this method are logged as critical and swallowed, so a mail failure does not
	 * reach processBillDatas, whose transaction still commits.
	 */
	private void sendMails(CenRqHeaderData rqHeader,Collection lDatos, String sLanguage) throws BusinessRuleException {
		String sMensaje=null;
		String sSubject=null;
		StringBuffer sbMensaje=new StringBuffer();
		List lisDestinatarios=new ArrayList();
		List lisCorreoConceptos=null;
		List lisCorreoDesti=null;
		Date datFechaActual=new Date(new java.util.Date().getTime());
		CenCmbReportDetourPrebillHelper objReportDetourPrebillHelper=new CenCmbReportDetourPrebillHelper();
		CenbdtCorreoDestinatarios objCenbdtCorreoDestinatarios=null;
		CenbdtCorreoConceptos objCenbdtCorreoConceptos=null;
		Locale locale = new Locale(sLanguage);
		String[] asNameSheet=null;
		
		try {
			
			if(lDatos!=null){
				
				// The subject and body use the month of the send time, not the reference date.
				sSubject="Informe control desvíos "+CenCmbDate.getDateString(datFechaActual, "MM/yyyy");
				sbMensaje.append("Adjunto se envía la información económica de compras que permitirá realizar el control de desvíos en prefacturas de 12 meses móviles ");
				sbMensaje.append(CenCmbDate.getDateString(datFechaActual, "MM/yyyy"));
				sbMensaje.append('.');
				
				// The mail concept type comes from a global constant; only the first matching
				// concept is used for recipients.
				lisCorreoConceptos=CenbdtCorreoConceptos.search(rqHeader.getConn(), 
														"TIPO_CONCEPTO = '"+
														CenCmbShared.getGlobalCteString(rqHeader.getConn(), 
																						"CMB_INFORME_DESVIO_PREFAC", 
																						rqHeader.getErrBundle())+"'", 
														null);
				
				// With no concept found, the recipient list stays empty, but the send is still
				// attempted.
				if(!lisCorreoConceptos.isEmpty()){
					
					objCenbdtCorreoConceptos=(CenbdtCorreoConceptos)lisCorreoConceptos.get(0);
					
					lisCorreoDesti=CenbdtCorreoDestinatarios.search(rqHeader.getConn(),
															"ID_CORREO_CONCEPTOS = "+objCenbdtCorreoConceptos.getIdCorreoConceptos(),
															null);
					
					for(int i=0; i<lisCorreoDesti.size(); i++){
						
						objCenbdtCorreoDestinatarios=(CenbdtCorreoDestinatarios)lisCorreoDesti.get(i);
						
						// Only recipients flagged to be sent to are added.
						if(objCenbdtCorreoDestinatarios.getEnviar()){
							
							lisDestinatarios.add(objCenbdtCorreoDestinatarios.getEmail());
							
						}
						
					}
					
				}
				
				// The body is encoded to UTF-8 bytes and decoded again with the platform's default
				// charset.
				sMensaje=new String(sbMensaje.toString().getBytes("UTF-8"));
				// The helper returns sheet names in the same sorted order as the data, one per
				// sheet of the workbook.
				asNameSheet=CenCmbReportDetourPrebillHelper.getCentralsSort(lDatos);
				
				objReportDetourPrebillHelper.sendFileExcelFromBeanCol(lDatos,
        															  "InformeControlDesviosPrefacturas.jasper",
        															  "InformeControlDesviosPrefacturas.xls",	
        															  lisDestinatarios,
        															  sSubject,
        															  sMensaje,
        															  rqHeader,
        															  asNameSheet,
        															  locale);
			}
			
			
		}catch (Exception ex) {
			
			ex.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(ex.toString(), ex) + "]", true);
			
		}
	
	}
	
}
