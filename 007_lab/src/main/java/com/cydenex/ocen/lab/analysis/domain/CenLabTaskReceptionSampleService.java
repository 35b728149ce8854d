/*
 * Records or withdraws the reception of task samples from a request that carries an action code
 * and a list of task-sample ids. executeBusiness fills a CenRqHeaderData from the ExecuteObject,
 * which supplies the connection, user and error bundle, and calls reception. reception then stores
 * the result DOM back on the ExecuteObject, where getResult later reads it. All inserts and
 * deletes run on the header connection and are committed together once the loop finishes, and
 * failures are turned into CenBusinessRuleException.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskCommon;
import com.cydenex.ocen.lab.analysis.servlets.CenLabReceptionSampleRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.CenLabReceptionSampleResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabReceptionSampleRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabReceptionSampleResult;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 * Service for one request type; getResult only works after executeBusiness has stored the business
 * object.
 */
public class CenLabTaskReceptionSampleService extends CenLabStandardService{
	/**
	 * Stored as the update program on every CenlabTaskCommon row this service inserts.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabTaskReceptionSampleService";
        private static final String STRING = "";

	/**
	 * Entry point called by the standard service; all work is delegated to executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject eto) throws CenBusinessRuleException{
        executeBusinessImpl(eto);
    }

	private void executeBusinessImpl(ExecuteObject eto) throws CenBusinessRuleException{

        ResourceBundle errorBundle = null;
        CenLabReceptionSampleResultDOMImpl rs = null;
        try{
        	Log.getInstance().trace("BEGIN CenLabTaskReceptionSampleService");
            
            CenRqHeaderData rqH = new CenRqHeaderData();

            // Fills rqH with the connection, user and error bundle; a SQLException here is mapped
            // with the "CONSULTA" and "CENLAB_RESULT_HELPER" labels.
            CenLabResultHelper.createObjectRequest(rqH, eto);

            rs = reception(eto.getRequest(), rqH);

            // The stored DOM is what getResult returns, so this must happen before getResult is
            // called.
            eto.setBusinessObject(rs);
            
            Log.getInstance().trace("END CenLabTaskReceptionSampleService");
        } catch (SQLException sqlex){
            throw CenLabTreatExceptions.getBusinessRuleException(sqlex, errorBundle, "CONSULTA", "CENLAB_RESULT_HELPER");
        }    	
    	
    }

    /**
     * Builds the result DOM: one insert or delete pass per requested task sample, then commit and
     * result code.
     */
    private CenLabReceptionSampleResultDOMImpl reception(Request request, CenRqHeaderData rqH) throws CenBusinessRuleException{

        boolean booOk = true;
        // A single timestamp is taken per request, so every inserted row gets the same create and
        // update date.
        Date datToday = new Date(new java.util.Date().getTime());
        CenLabReceptionSampleRequestDOMImpl rq = (CenLabReceptionSampleRequestDOMImpl) request;
        CenLabReceptionSampleResultDOMImpl rs = null;
        Vector vResults = new Vector();
        
        ICenLabReceptionSampleRequest.Global objData;
        
        try{
            rs = new CenLabReceptionSampleResultDOMImpl();
            objData = rq.getGlobal();
            boolean reception = false;
            // Action 1 selects reception and any other value selects removal; for example, action
            // 1 with three task samples inserts three rows.
            if(objData.getAction().longValue()== 1L){
            	reception = true;
            }
            
            for(int i=0;i<objData.getListTaskSample().getDataTaskSampleCount();i++){
            	 CenlabTaskCommon taskCommon = new CenlabTaskCommon();
            	 long idTaskSample = objData.getListTaskSample().getDataTaskSample(i).getIdTaskSample();
            	 if(reception){
	            	 // A new key is taken from the connection before the fields are filled and the
	            	 // row is inserted.
	            	 taskCommon.newId(rqH.getConn());
	            	 taskCommon.setCreateDate(datToday);
	            	 taskCommon.setUpdateDate(datToday);
	            	 taskCommon.setUpdateProgram(UPDATE_PROGRAM);
	            	 taskCommon.setUpdateUser(STRING+rqH.getUser().getId());
	            	 taskCommon.setIdTaskAnalysis(idTaskSample);
	            	 taskCommon.setReception(reception);
	            	 taskCommon.insert(rqH.getConn());
            	 }else{
            		 // The id is concatenated into the filter, e.g. 42 gives "ID_TASK_ANALYSIS =
            		 // 42", and every matching row is deleted, so a sample with no rows is simply
            		 // skipped.
            		 String where="ID_TASK_ANALYSIS = "+idTaskSample;
            		 vResults = CenlabTaskCommon.search(rqH.getConn(), where, "");
            		 for (int j=0;j<vResults.size();j++){
            			 taskCommon=(CenlabTaskCommon)vResults.get(j);
            			 taskCommon.delete(rqH.getConn());
            		 }

            	 }
            }
            ICenLabReceptionSampleResult.Global global = new ICenLabReceptionSampleResult.Global();
            if (booOk) {
                
                // One commit covers all inserts or deletes made in the loop.
                rqH.getConn().commit();
                global.setResult(new Long(0L));
            }
            else {
                rqH.getConn().rollback();
                global.setResult(new Long(-1L));
            }
            rs.setGlobal(global);
            
            return rs;
        } catch (InvalidRequest irex) {
            booOk = false;
            throw CenLabTreatExceptions.getBusinessRuleException(irex, rqH.getErrBundle());
        } catch (SQLException sqlex) {
            booOk = false;
            throw CenLabTreatExceptions.getBusinessRuleException(sqlex, rqH.getErrBundle(), "INSERT", "CENLAB_TASK_COMMON");
        } catch (InvalidResult irex) {
            booOk = false;
            throw CenLabTreatExceptions.getBusinessRuleException(irex, rqH.getErrBundle());
        } catch (GcgcCorruptedRegisterException gcgcCrEx) {
        	booOk = false;
            throw CenLabTreatExceptions.getBusinessRuleException(gcgcCrEx, rqH.getErrBundle(), "CONSULTA", "CENLAB_TASK_COMMON");
        }
    }
	
    /**
     * Returns the DOM stored by executeBusiness, cast to the result interface.
     */
    protected Result getResult(ExecuteObject eto) throws CenBusinessRuleException{
    	
    	ICenLabReceptionSampleResult result = (ICenLabReceptionSampleResult)eto.getBusinessObject();
        return result;
    	
    }
	

}
