/*
 * Accepts a request to generate ratios, validates it and hands the work to a
 * CenCmbGenerateRatiosThread scheduled on a named work manager. It returns an empty result without
 * waiting for that work. A pooled connection is used only to read the work manager name from a
 * global constant. executeBusiness stores the result on the ExecuteObject, and getResult reads it
 * back from there.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.servlets.ratios.GenerateRatiosRequestDOMImpl;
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

public class CenCmbGenerateRatios extends CenCmbStandardService{
	  @Override
	  protected Result getResult(ExecuteObject eObj) throws CenBusinessRuleException{
	    // Returns the object that executeBusiness stored on success.
	    return (Result)eObj.getBusinessObject();
	  }

	  @Override
	  protected void executeBusiness(ExecuteObject eObj) throws CenBusinessRuleException{

		Connection conn = null;
	   	Pool dbPool = null;
		Log log = Log.getInstance();
		log.trace("START method CenCmbGenerateRatios ");
		
		try{
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			conn.setAutoCommit(false);
	      
			GenerateRatiosRequestDOMImpl rq = (GenerateRatiosRequestDOMImpl)eObj.getRequest();
			// Validation runs before anything is scheduled, so an incomplete request throws
			// InvalidRequest and no thread starts.
			rq.validateMandatoryFields();
			
			Result rs = new ResultDOMImpl();
			
			ResourceBundle errorBundle = ResourceBundle.getBundle(
	                "com.cydenex.ocen.util.bundle.CenComResourceBundle",
	                new Locale(rq.getLanguage().getLanguageCode(),rq.getCountry().getCountryCode())
	        );

	        CenCmbGenerateRatiosThread ratioThread = new CenCmbGenerateRatiosThread(rq);
	        IWorkManagerFactory wManagerFactory = WorkManagerHelper.getWorkManagerFactory();
	        String strNameWM = CenCmbShared.getGlobalCteString(conn,"CMB_WORKMANAGER_GENERATE_ALL_RATIOS", errorBundle);
	        IWorkManager workManager = wManagerFactory.getWorkManager(strNameWM);
	        // Scheduling returns at once. Errors during ratio generation happen on the work
	        // manager's thread and are not reported through this call.
	        workManager.schedule(ratioThread);

	        Log.getInstance().trace("[" + new Timestamp( System.currentTimeMillis()).toString() +
			  "]: Thread CenCmbGenerateRatiosThread lanzado");

	        conn.commit(); 
	        
	        // The result is stored only when scheduling succeeds; on failure an exception is
	        // thrown instead.
	        eObj.setBusinessObject(rs);
	        
		}catch (SQLException e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}finally{
			// The rollback runs on every path, including after the commit, and the connection is
			// then returned to the pool.
			try{
	 	        if(conn != null){
				    conn.rollback();
				    dbPool.freeConnection("dbcencom" , this.getClass().getName() , conn);
			    	conn = null;
			    }
			}catch(SQLException sqle){
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}

		log.trace("END method CenCmbGenerateRatios");
	  } 
}
