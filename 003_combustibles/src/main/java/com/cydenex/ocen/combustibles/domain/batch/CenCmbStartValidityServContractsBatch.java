/*
 * Moves service contracts for fuel supply in state FIR whose validity window contains today to
 * state VIG, in a single transaction. The start method opens a monitor execution, reads the batch
 * login and locale from properties, calls startValidityServContracts and closes the execution as
 * OK or NOK. The worker looks up the batch user's id, then for each matching contract updates its
 * state, user and timestamp and records a CSE history entry. Any error rolls back all changes and
 * is rethrown, so start marks the run NOK.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Este batch pone en estado Vigente varios Contratos de Servicios para Suministro de
 * Combustibles.
 */
public class CenCmbStartValidityServContractsBatch extends CenCmbBatchProcessInterface {

	/**
	 * Command-line arguments are not used; behaviour comes from the properties file.
	 */
	public void start(String[] args) {

		this.start();
	}
	
	public static void main(String[] args) {
		CenCmbStartValidityServContractsBatch batch = new CenCmbStartValidityServContractsBatch();
		batch.start();
		
	}

	/**
	 * Catches every exception and Throwable and reports it to the monitor rather than throwing it.
	 */
	public void start() {
		
		String sPathProperties;
		Log log = Log.getInstance();
		
		try {
			// Starts the monitor execution closed later by endExecutionOK or endExecutionNOK.
			CenBdiLogMonitor.initExecution("OCENCBVS");
			
            //Obtenemos el path de properties
            sPathProperties = getPathProperties();
            							
			// Leemos los ficheros de propiedades
            CenCmbProperties properties = new CenCmbProperties();
			String strLoginName = properties.getProperty(sPathProperties,"loginName");
			String strLanguage = properties.getProperty(sPathProperties,"languageCode");
			String strCountry = properties.getProperty(sPathProperties,"countryCode");

			// Reached only on success; after the commit the execution is reported OK.
			this.startValidityServContracts(strLoginName, strLanguage, strCountry);
			
			//Informamos el monitor de la ejecucion del programa
			CenBdiLogMonitor.endExecutionOK();
			
		} catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
			return;
			
		} catch(Throwable e){
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
			return;
			
		} finally {
			// Executes even after the returns in the catches, so the log is dumped on every path.
			log.dump();
		}
		
	}
	
	/** 
	 * Mediante esta funcion se ponen en estado Vigente los Contratos de Servicios para
	 * Suministro de combustible.
	 */
	private void startValidityServContracts(String loginName, String language, String country) throws Exception {
		Log log = Log.getInstance();
		log.trace("INIT startValidityServContracts");
		
		ResourceBundle errorBundle = null;
		Pool dbPool = null;
		Connection conn = null;
		long idBatchUser;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			
		// A single "today" value is shared by the filter, the timestamps and the history rows.
		Date datToday = new Date((new java.util.Date()).getTime());
		String strToday = formatter.format(datToday);		
		StringBuffer strWhere = new StringBuffer(500);
		
		try {
			//Obtenemos la referencia al bundle con el idioma
       	    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));
		
		    //Obtenemos una conexion
		    dbPool = Pool.getInstance();
		    conn = dbPool.getConnection("dbcencom",getClass().getName());
		    // Disabling auto-commit makes the whole loop one unit: either all contracts become VIG
		    // or none do.
		    conn.setAutoCommit(false);
		    
		    //Obtenemos el usuario del Batch
	        List vUser = GcssUser.search(conn,"LOGIN_NAME = '" + loginName + "'", "");
			// An unknown login aborts the run before any contract is touched.
			if (vUser.isEmpty()) {
				throw new Exception("Batch User " + loginName + " doesn't exist");
			}
			// When several users share the login, the first result is taken.
			idBatchUser = ((GcssUser)vUser.get(0)).getUserId();
		
			//Obtenemos los Contratos de Servicios para Suministro de Combustibles que hay que poner Vigentes
			strWhere.append("COD_ESTADO='").append("FIR");
			// Start date up to and including today, end date strictly after today: a contract
			// ending today is skipped.
			strWhere.append("' AND FEC_VIGENCIA_DESDE<=TO_DATE('").append(strToday);
			strWhere.append("','YYYY-MM-DD') AND FEC_VIGENCIA_HASTA>TO_DATE('").append(strToday);
			strWhere.append("','YYYY-MM-DD')");
	        List vContratos = CencmbContServicios.search(conn, strWhere.toString(), null);	
	        for(int i=0;i<vContratos.size();i++) {
	        	CencmbContServicios contServicios = (CencmbContServicios)vContratos.get(i);
	        	contServicios.setCodEstado("VIG");
	        	contServicios.setNUsuario(idBatchUser);
	        	contServicios.setFecHorActExtended(datToday);
	        	// Updated before the history write; if the history write fails, the rollback
	        	// reverts this row.
	        	contServicios.update(conn);
	        	
                if (!CenCmbSaveHistoric.saveHistoric(conn, "CSE" , "VIG", 
                										datToday, " ", contServicios.getNContServicios(), idBatchUser)) {
                    // A false result from saveHistoric becomes a BusinessRuleException so the
                    // catch below rolls everything back.
                    CenBdiLogMonitor.businessError(CenCmbError.getString(errorBundle, "errUpdating", "histErr"), true);
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errUpdating", "histErr"), 1L);
                }
	        }
	        
	        //Commit
	        conn.commit();
			log.trace("Commit");
			
		} catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(),e) + "]");
		    try {
		       	// Rollback
				log.trace("Rollback");
				// Reverts every contract updated before the failure in this run.
				conn.rollback();
		        
		    } catch (Exception e2) {
				// Only logs the rollback failure; the original exception is rethrown.
				CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e2.toString(),e2) + "]", true);
		    }
			//Propagamos la excepcion
			//Para que se devuelva el error y salga el mensaje por monitor.
			throw e;
			
		} finally {
			// Always returns the connection to the pool, whether the run committed or failed.
			dbPool.freeConnection("dbcencom",getClass().getName(),conn);
			conn = null;
		}

		log.trace("END startValidityServContracts");
	}

}
