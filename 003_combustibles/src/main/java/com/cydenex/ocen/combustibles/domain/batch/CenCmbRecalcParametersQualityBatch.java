/*
 * Reads the batch user, language, country and company from properties, looks up that user, and
 * builds a request header that shares one connection with autocommit off. Only when the parameter
 * MEJ_CMB_RECALCULO_PCS equals "S" does it hand a CenCmbRecalcParametersQuality task, carrying
 * that header and the company, to a named work manager. The run is reported to CenBdiLogMonitor as
 * started and then ended OK or NOK. On any exception it reports NOK and tries a rollback.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbRecalcParametersQuality;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Proceso batch que lanza el recálculo de los parámetros de calidad
 */
public class CenCmbRecalcParametersQualityBatch extends CenCmbBatchProcessInterface
{
	/**
	 * Método main
	 */	
	public static void main (String args[]) 
	{
		// Runs the same path as a timer launch; command-line arguments are ignored.
		CenCmbRecalcParametersQualityBatch batch = new CenCmbRecalcParametersQualityBatch();
		batch.start();
	}
	
	
	/**
	 * Método start
	 */
	public void start (String args[]) 
	{
		// The arguments are ignored; this just delegates to the no-argument start.
		start();
	}
	
	/**
	 * Método start()
	 */
	public void start()
	{
		Pool dbPool = null;
    	Connection conn     = null;
    	long lonIdBatchUser = 0;
    	long lIdCompany		= 0;  
    	ResourceBundle errorBundle = null;
    	Log log = Log.getInstance();
    	log.trace("INIT CenCmbRecalcParametersQualityBatch.start()");
    	
    	try
    	{
	    	// Every exit path afterwards closes this execution with either endExecutionOK or
	    	// endExecutionNOK.
	    	CenBdiLogMonitor.initExecution("OCENCBSS"); 
	    	
	    	// Lectura del properties.
       		String sPathProperties = getPathProperties();  		
       		CenCmbProperties objProperties = new CenCmbProperties();
			
			String sLoginName = objProperties.getProperty(sPathProperties, "loginName");
			String sLanguage  = objProperties.getProperty(sPathProperties, "languageCode");
			String sCountry   = objProperties.getProperty(sPathProperties, "countryCode");
			// A missing or non-numeric companyCode throws NumberFormatException here. At that
			// point conn is still null, so the rollback in the catch fails and logs FAILED
			// ROLLBACK.
			lIdCompany        = Long.parseLong(objProperties.getProperty(sPathProperties, "companyCode"));
			
			errorBundle = ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(sLanguage, sCountry));     	
			
			// Conexión a base de datos.
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// Autocommit is off so that the catch block's rollback can undo work done on this
			// connection.
			conn.setAutoCommit(false);	
			
			// Se obtiene el idUser del sLoginName obtenido del properties.				
			List vUser = GcssUser.search(conn,"LOGIN_NAME = '" + sLoginName + "'","");
			// An unknown login name aborts with a BusinessRuleException before any header is
			// built.
			if (vUser.isEmpty())
			{
				throw new BusinessRuleException("Batch User " + sLoginName + " doesn't exist", 1);
			}
			lonIdBatchUser = ((GcssUser) vUser.get(0)).getUserId();
			
			// Se rellena el objHeader.
			User user = new User();
			user.setId(lonIdBatchUser);
			// The user name set here is the login name from properties, not a name read from
			// GcssUser.
			user.setName(sLoginName);
	
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			
			Country country = new Country();
			country.setCountryCode(sCountry);
	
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

			// Obtención del parámetro MEJ_CMB_RECALCULO_PCS
			String strParamRecalculoPCS = CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(), "MEJ_CMB_RECALCULO_PCS", errorBundle);

			// Putting the constant first means a null parameter value does not throw. Any value
			// other than "S" skips scheduling and still ends OK.
			if ("S".equals(strParamRecalculoPCS))
			{
				// Generamos el objeto CenCmbRecalcParametersQuality
				CenCmbRecalcParametersQuality recalParamThread = new CenCmbRecalcParametersQuality();
				recalParamThread.setObjHeader(rqHeader);
				recalParamThread.setlCompany(lIdCompany);
			
				// Asignación al WorkManager asociado al batch.
				IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
				IWorkManager workManager = (IWorkManager) workManagerFactory.getWorkManager("CMB_WORKMANAGER_RECAL_PARAM_QUALITY");
				// endExecutionOK follows this call directly, because this method does not wait on
				// the scheduled task.
				workManager.schedule(recalParamThread);
			}
	    		
			CenBdiLogMonitor.endExecutionOK();
    	}
		
		catch (Exception e)
		{
			e.printStackTrace();			
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			try
			{
				log.trace("Rollback CenCmbRecalcParametersQualityBatch.start");
	    		conn.rollback();					
	    	}
			catch (Exception e3) 
			{
				log.trace("**** FAILED ROLLBACK ****");
			}				
		}
		
    	finally 
    	{
    		// dbPool stays null when the failure happens before the pool is obtained, for example
    		// on a properties error, and then nothing is freed.
    		if (dbPool != null)
    		{
     	    	dbPool.freeConnection("dbcencom", getClass().getName(), conn);
    		}
     	   	conn = null;		
       	}
    	log.trace("END CenCmbRecalcParametersQualityBatch.start()");
	}
	
}
