/*
 * Downloads CGE reports within one monitored run, once for each batch user entry configured under
 * this class's UsersBatch properties. Each entry's login name is resolved to a user id on a pooled
 * connection. CenCmbCgeReportDownload then receives the company, locale, user and a reason text
 * and downloads the reports for the current date. main runs it as a scheduled execution, while
 * both start overrides run it as a manual one, which changes the flag passed down and the bundle
 * label used for the reason.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.cge.CenCmbCgeReportDownload;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Realiza el proceso de descarga de informes de CGE.
 * 
 */
public class CenCmbDownloadReportsCGEBatch extends CenCmbBatchProcessInterface {

	/**
	 * Constructor por defecto
	 */
	public CenCmbDownloadReportsCGEBatch() {
		super();
	}

	/**
	 * The arguments are ignored.
	 */
	@Override
	public void start(String[] arg0) {
		start();
	}

	/**
	 * Main del proceso Batch de descarga de informes de CGE.
	 */
	public static void main(String[] args) {
		CenCmbDownloadReportsCGEBatch batch = new CenCmbDownloadReportsCGEBatch();
		// false marks a scheduled run, which selects the reportCGESourceBath label.
		batch.start(false);
	}

	@Override
	public void start() {
		// Calls through this override count as manual executions.
		start(true);
	}
	
	/**
	 * Start del proceso Batch de descarga de informes de CGE.
	 */
	public void start(boolean bManualExe) {
		Log log = Log.getInstance();
		String sClass;
		
		try {

			// Opened before the configuration is read, so any failure below closes the run as NOK.
			CenBdiLogMonitor.initExecution("OCENCBDE");
		
	    	sClass = this.getClass().getName();
			
	    	// 2. Obtener Propiedades
		    // 2.1. Obtener Propiedades del Proceso por Usuario
	      	String sPathProperties=
	       			"ocen.combustible.batchProcessList"+sClass.substring(sClass.lastIndexOf('.'));
	      	       			sPathProperties+=".UsersBatch";
	 		PropertiesManager propManager=PropertiesManager.getInstance();
	 		
	      	IDirectoryBrowser dirBrowser=
					propManager.getBrowserForURL(sPathProperties);
	     
	     	// A failure in one entry ends the loop, so later entries are not processed.
	     	Enumeration batchList=dirBrowser.getAll();
	     	while (batchList.hasMoreElements())
	     	{
	       			IDirectoryBrowser dirBatch=(IDirectoryBrowser)batchList.nextElement();
	              URL url=dirBatch.getURL();
				  Properties batchProp=propManager.getProperties(url.getRef());
	
				  // 3. Establecer Propiedades
				  String sLoginName = batchProp.getProperty("loginName");
				  String sLanguage = batchProp.getProperty("languageCode");
				  String sCountry = batchProp.getProperty("countryCode");
				  long idCompany = Long.parseLong(batchProp.getProperty("companyCode"));
					
				  // 4. Ejecutar Proceso
				  downloadReportsCGE(idCompany, sLoginName, sLanguage,
						  															sCountry, bManualExe);
				}

			// Reached only when every entry finished without an exception.
			CenBdiLogMonitor.endExecutionOK();

		} 
		catch (Exception e){
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("CenCmbDownloadReportsCGEBatch: "+
						CenBdiLogMonitor.standardMessage(e.toString(),e));
		}
		finally {
			// Runs on success and failure alike.
			log.dump();
		}
	}
		
	/**
	 * Obtiene el usuario batch y descarga los informes de CGE.
	 */
	private void downloadReportsCGE(long idCompany, String sUserName, String sLanguage,
			String sCountry, boolean bManualExe) throws Exception{

		Log log = Log.getInstance();
		Pool dbPool=null;
		Connection conn = null;
		long lonIdBatchUser = 0;
		// Captured once, before the database work, and passed as the report date.
		Date today = new Date(System.currentTimeMillis());
		boolean bError;
		ResourceBundle errorBundle = null;
		log.trace("BEGIN downloadReportsCGE");
		
		bError = true;
		
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(sLanguage,sCountry));
		
		// Obtencion codigo usuario batch
		try{
			dbPool=Pool.getInstance();
			conn=dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false);
			
			List vUser = GcssUser.search(conn,"LOGIN_NAME = '"+
					sUserName.replace("'", "''")+"'","");
			// An unknown login only writes a trace. The id stays 0, and the download below still
			// runs with it.
			if (vUser.isEmpty()){
				log.trace("ERROR Batch User "+sUserName+" doesn't exist");
			}
			else{
				lonIdBatchUser= ((GcssUser) vUser.get(0)).getUserId();
			}
			bError = false;
			conn.commit();
		}
		catch (Exception e){
			CenBdiLogMonitor.criticalError("Error :["+CenBdiLogMonitor.standardMessage(e.toString(),e)+"]");
			try{
				log.trace("Rollback downloadReportsCGE");
				// A rollback failure is ignored so that the original exception is the one
				// rethrown.
				conn.rollback();
			}
			catch(Exception e2){
				e2.printStackTrace();
				// Se puede ignorar
			}
			throw e;
		}
		finally{
			// The connection is released before the download, which does not use it.
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}
		
		if (!bError){
			// Descarga de informes a traves de CenCmbCgeReportDownload
			User user = new User();
			user.setId(lonIdBatchUser);
			user.setName(sUserName);
			
			Language language = new Language();
			language.setLanguageCode(sLanguage);
		
			Country country = new Country();
			country.setCountryCode(sCountry);
			
			Profile profile = new Profile();
			profile.setId(1L);
			
			String sLabelBundle;
			// The label only chooses the reason text; bManualExe is also passed to
			// downloadReports.
			if(bManualExe){
				sLabelBundle = "reportCGESourceManual";
			}
			else{
				sLabelBundle = "reportCGESourceBath";
			}
			String sDownloadReason = CenCmbError.getString(errorBundle, sLabelBundle);
			
			CenCmbCgeReportDownload cgeReportDownload =
					new CenCmbCgeReportDownload(idCompany, language, country, user, profile,
																			errorBundle);
			
			cgeReportDownload.downloadReports(today, bManualExe, sDownloadReason);
		}

		log.trace("END downloadReportsCGE");
	}
}
