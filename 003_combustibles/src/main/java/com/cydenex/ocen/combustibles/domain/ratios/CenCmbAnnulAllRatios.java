/*
 * A service entry point that checks an "annul all ratios" request and hands the actual work to a
 * `CenCmbAnnulAllRatiosThread` run on a named work manager, then returns an empty result at once.
 * `executeBusiness` stores that result on the `ExecuteObject`, and `getResult` reads it back, so
 * `getResult` relies on `executeBusiness` having run first. The work manager's name is read from a
 * global constant through the pooled connection, and the annulment finishes after this call has
 * returned.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.servlets.ratios.AnnulAllRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * CenCmbAnnulAllRatios. 
 * 
 * Empleado para anular todos los ratios del periodo informado.
 */
public class CenCmbAnnulAllRatios extends CenCmbStandardService {
	
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns whatever `executeBusiness` stored as the business object.
		return (Result)object.getBusinessObject();
	}
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Connection conn = null;
		Pool dbPool = null;		
		Log log = Log.getInstance();
		log.trace("START method CenCmbAnnulAllRatios ");

		try {			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false);	
			
			AnnulAllRatiosRequestDOMImpl rq = (AnnulAllRatiosRequestDOMImpl)object.getRequest();			
			// Validation happens before the thread is scheduled, so a bad request fails straight
			// away rather than inside the background job.
			rq.validateMandatoryFields();	
						
			// The result carries no data; the caller learns only that the job was scheduled.
			Result rs = new ResultDOMImpl();
			
			// Necesario para obtener el texto de error en el idioma del usuario			
			ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode()));
			
			// Lanzamos el thread
			CenCmbAnnulAllRatiosThread ratioThread = new CenCmbAnnulAllRatiosThread(rq);
							
			IWorkManagerFactory wManagerFactory = WorkManagerHelper.getWorkManagerFactory();
			// The work manager name comes from the constant CMB_WORKMANAGER_ANNUL_ALL_RATIOS, so
			// the job's pool can be changed through configuration.
			String strNameWM = CenCmbShared.getGlobalCteString(conn, "CMB_WORKMANAGER_ANNUL_ALL_RATIOS",errorBundle); 
			IWorkManager workManager = wManagerFactory.getWorkManager(strNameWM);
			workManager.schedule(ratioThread);
			Log.getInstance().trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenCmbAnnulAllRatiosThread lanzado");
			
			conn.commit();
			
			object.setBusinessObject(rs);
		}
		catch (SQLException e) {
			e.printStackTrace();
			// SQL and request errors become code 1 with the exception message as both key and
			// text; any other exception becomes code 100 with key "1".
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}
		finally {
	    	try {
				if(conn != null) {
					// Rollback runs on every path before the connection goes back to the pool.
					// After a successful commit it has nothing left to undo.
					conn.rollback();				
					dbPool.freeConnection("dbcencom", getClass().getName(), conn);
					conn = null;				
				}
			}
			catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
		
		log.trace("END method CenCmbAnnulAllRatios");
	}
}
