/*
 * Processes pending requests to add a parameter to a lab analysis task. managementNewParamTask
 * loads every CenlabTaskNewParameter in the pending state and hands each one to manageTaskParam.
 * It then stamps the request as processed or errored and saves it. manageTaskParam either reuses
 * an existing task parameter row or inserts a new pending one, then generates dependent parameters
 * and recomputes values from the linked sample. Both paths copy the request's NIdCalidadCmb onto
 * the task through actualiceNIdCalidad and may reopen the task by setting it pending, rewriting
 * its observation and rerunning consolidation. All database work goes through the connection, user
 * and error bundle in the CenRqHeaderData built at the start.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskNewParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskObservations;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenLabManagementNewParamTaskHelper {
    /**
     * Written as the update program on every row this class inserts or updates, so those rows can
     * be traced back to this helper.
     */
    public static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabManagementNewParamTaskHelper";
    private static final String STRING = "";
    /**
     * Resource bundle key whose text is written into the task's CMB observations whenever a task
     * is reopened.
     */
    private static final String REAPERTURA_SOLICITUD       = "Reapertura_solicitud_CMB";
    /**
     * Batch entry point that works through every pending new-parameter request in one pass. An
     * exception from any request is rethrown as CenBusinessRuleException, which ends the loop and
     * leaves the later requests pending.
     */
    public static void managementNewParamTask(CenLabBatchSessionObject object) throws CenBusinessRuleException{
        List vecNewParam = null;
        boolean result = true;
        // Taken once, so every request updated in this run gets the same update date.
        Date datToday = new Date(new java.util.Date().getTime());
        CenRqHeaderData rq = new CenRqHeaderData();
        CenlabTaskNewParameter objCenlabTaskNewParameter = null ;

        try {
            // Must run first, because manageTaskParam and every helper it calls read the
            // connection, user and error bundle from rq.
            CenLabResultHelper.createObjectRequest(rq, object);
            // The pending state code is concatenated straight into the filter text, so only rows
            // whose COD_STATE equals that code are returned.
            vecNewParam = CenlabTaskNewParameter.search(object.getConnection(),  " COD_STATE = " + CenLabShared.getStateNewParamPending(), STRING);
            if(vecNewParam != null && !vecNewParam.isEmpty()){
                for(int i = 0; i < vecNewParam.size(); i++){
                    objCenlabTaskNewParameter = (CenlabTaskNewParameter) vecNewParam.get(i); 
                    // A false result comes only from a missing analysis task or from
                    // actualiceNIdCalidad returning false in the existing-parameter branch.
                    // Exceptions do not produce false; they propagate instead.
                    result = manageTaskParam(objCenlabTaskNewParameter, rq);
                    if(result){
                        objCenlabTaskNewParameter.setCodState(CenLabShared.getStateNewParamProcess());
                    }else{
                        objCenlabTaskNewParameter.setCodState(CenLabShared.getStateNewParamError());
                    }
                    objCenlabTaskNewParameter.setUpdateDateExtended(datToday);
                    objCenlabTaskNewParameter.setUpdateProgram(UPDATE_PROGRAM);
                    objCenlabTaskNewParameter.setUpdateUser(object.getSession().getUser().getId() + "");                     
                    // Each request is saved inside the loop, so requests handled before a later
                    // failure keep their new state.
                    objCenlabTaskNewParameter.update(object.getConnection());
                }
            }else{
                Log.getInstance().trace("No existen solicitudes para añadir nuevos parámetros");
            }
        } catch (SQLException e) {
              throw(CenLabTreatExceptions.getBusinessRuleException(e ,object.getResourceBundle()));              
        } catch (Exception e) {
            throw(CenLabTreatExceptions.getBusinessRuleException(e ,object.getResourceBundle()));
        }
    }
    
    /**
     * Returns true when the parameter was added or already existed and the quality id was applied,
     * and false when the task is missing. Every exception, including CenBusinessRuleException from
     * nested helpers, is rewrapped through CenLabTreatExceptions using the request's error bundle.
     */
    public static boolean manageTaskParam(CenlabTaskNewParameter objCenlabTaskNewParameter, CenRqHeaderData rq) throws CenBusinessRuleException{
        boolean result = true; 
        CenlabTasksAnalysis objTask = null;
        List vParam = null;
        CenlabTaskParameters objTaskParam = null;
        Date datToday = new Date(new java.util.Date().getTime());
        StringBuffer sb = null;
        try {
            // A null read means the referenced analysis task does not exist; the request is then
            // reported as failed with nothing written.
            objTask  = CenlabTasksAnalysis.read(rq.getConn(), objCenlabTaskNewParameter.getIdTaskAnalysis());
            if(objTask == null){
                Log.getInstance().trace("No se ha localizado la tarea de análisis: " + objCenlabTaskNewParameter.getIdTaskAnalysis());
                result = false;
            }else{
                // Filter that matches the single task/parameter pair, for example ID_TASK_ANALYSIS
                // = 5 AND ID_PARAMETER = 9.
                sb = new StringBuffer();
                sb.append("ID_TASK_ANALYSIS = ");
                sb.append(objCenlabTaskNewParameter.getIdTaskAnalysis());
                sb.append(" AND ID_PARAMETER = ");
                sb.append(objCenlabTaskNewParameter.getIdParameter());
                vParam = CenlabTaskParameters.search(rq.getConn(), sb.toString(), STRING);
                if(vParam != null && !vParam.isEmpty()){
                    Log.getInstance().trace("El parámetro : " +  objCenlabTaskNewParameter.getIdParameter() + " ya existe para la solicitud: " + objCenlabTaskNewParameter.getIdTaskAnalysis());
                    CenlabTaskParameters objCenlabTaskParameters = null; 
                    objCenlabTaskParameters = (CenlabTaskParameters)vParam.get(0); 
                    // The task is reopened only when the existing row is still in the pending
                    // parameter state. Rows in any other state are left alone, and only the
                    // quality id is applied.
                    if(objCenlabTaskParameters.getCodStateParam().equals(CenLabShared.getStateTaskParamPending())){
                        updateTaskObservationAndCons(objTask, datToday, objTask.getIdTaskAnalysis(), rq);
                    }
                    // On this branch the result is whatever actualiceNIdCalidad returns. That is
                    // false when the request carries no NIdCalidadCmb, which makes the caller mark
                    // the request as errored.
                    result = actualiceNIdCalidad(objCenlabTaskNewParameter, objTask, datToday, rq);
                }else{                    
                    objTaskParam = new CenlabTaskParameters();
                    // An id is taken from the connection before the setters run, so the insert
                    // below has its key.
                    objTaskParam.newId(rq.getConn());
                    objTaskParam.setCodStateParam(CenLabShared.getStateTaskParamPending());
                    objTaskParam.setIdTaskAnalysis(objCenlabTaskNewParameter.getIdTaskAnalysis());
                    objTaskParam.setIdParameter(objCenlabTaskNewParameter.getIdParameter());
                    objTaskParam.setLowerLimit(objCenlabTaskNewParameter.getLowerLimit());
                    objTaskParam.setUpperLimit(objCenlabTaskNewParameter.getUpperLimit());
                    objTaskParam.setCreateDateExtended(datToday);
                    objTaskParam.setUpdateDateExtended(datToday);
                    objTaskParam.setUpdateProgram(UPDATE_PROGRAM);
                    objTaskParam.setUpdateUser(rq.getUser().getId() + "");      
                    objTaskParam.insert(rq.getConn());  
                    //añadir el parámetro calculado
                    List lParamDep = new ArrayList();
                    lParamDep.add(new Long(objCenlabTaskNewParameter.getIdParameter()));
                    CenLabInterfazTaskAnalysisHelper.generateParamDepTask(lParamDep, new Long(objCenlabTaskNewParameter.getIdTaskAnalysis()), rq, true);
                    CenlabSampleTask objSampleTask = null;
                    // Only the first sample linked to the task is used to recompute the values; an
                    // empty or null result skips the recomputation.
                    List vSampleTask = CenlabSampleTask.search(rq.getConn(), "ID_TASK_ANALYSIS = " + objTask.getIdTaskAnalysis(), STRING);
                    if(vSampleTask != null && !vSampleTask.isEmpty()){
                        objSampleTask = (CenlabSampleTask)vSampleTask.get(0); 
                        CenLabManagementResultAnalysisHelper.managementValueParamTask(objTask.getIdTaskAnalysis(), objSampleTask.getIdSample(), rq);
                        CenLabClearObject.clear(vSampleTask);
                    }
                    result = actualiceNIdCalidad(objCenlabTaskNewParameter, objTask, datToday, rq);
                    // A task already in the send state gets a new parameter that has not been
                    // sent, so it is put back to pending and reconsolidated.
                    if(objTask.getCodState().equals(CenLabShared.getStateTaskSend())){
                        Log.getInstance().trace("Se vuelve a poner a pendiente la solicitud: " + objTask.getIdTaskAnalysis());
                        updateTaskObservationAndCons(objTask, datToday, objCenlabTaskNewParameter.getIdTaskAnalysis(), rq);
                    }
                    // Forces success on this branch, so the caller marks the request as processed
                    // even when actualiceNIdCalidad returned false.
                    result = true;
                }
            }        
        } catch (SQLException e) {
              throw(CenLabTreatExceptions.getBusinessRuleException(e ,rq.getErrBundle()));
        } catch (Exception e) {
              throw(CenLabTreatExceptions.getBusinessRuleException(e ,rq.getErrBundle()));
        }
        return result;
    }
    
    /**
     * Reopens a task: it saves the task as pending, then writes the reopening observation, then
     * reruns consolidation on the same objTask instance. That last step reads the task's source
     * and passes the object on to updateTask.
     */
    private static void updateTaskObservationAndCons(CenlabTasksAnalysis objTask, Date datToday, long idTasksAnalysis, CenRqHeaderData rq) throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
        objTask.setCodState(CenLabShared.getStateTaskPending());
        objTask.setUpdateDateExtended(datToday);
        objTask.setUpdateProgram(UPDATE_PROGRAM);
        objTask.setUpdateUser(rq.getUser().getId() + "");
        objTask.update(rq.getConn());
        actualiceObservations(idTasksAnalysis, rq);
        reviewParamAnalysisConsolidateForSample(objTask, rq);
    }
    
    /**
     * Upserts the reopening text into the task's observations. When rows exist, only the first one
     * returned is overwritten. When none exist, a new row is inserted with the same text and
     * today's create and update dates.
     */
    public static void actualiceObservations(long idTaskAnalysis, CenRqHeaderData rq) throws SQLException, GcgcCorruptedRegisterException {
        List vObs  = null;
        CenlabTaskObservations objTaskObs = null;
        vObs = CenlabTaskObservations.search(rq.getConn(), "ID_TASK_ANALYSIS = " + idTaskAnalysis, STRING);
        if(vObs != null && !vObs.isEmpty()){
            objTaskObs = (CenlabTaskObservations)vObs.get(0);
            
            objTaskObs.setObservationsCmb(rq.getErrBundle().getString(REAPERTURA_SOLICITUD));
            objTaskObs.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            objTaskObs.setUpdateProgram(UPDATE_PROGRAM);
            objTaskObs.setUpdateUser(rq.getUser().getId() + ""); 
            objTaskObs.update(rq.getConn());
        }else{
            objTaskObs = new CenlabTaskObservations();
            objTaskObs.newId(rq.getConn());
            objTaskObs.setObservationsCmb(rq.getErrBundle().getString(REAPERTURA_SOLICITUD));
            objTaskObs.setIdTaskAnalysis(idTaskAnalysis);
            objTaskObs.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            objTaskObs.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            objTaskObs.setUpdateProgram(UPDATE_PROGRAM);
            objTaskObs.setUpdateUser(rq.getUser().getId() + "");     
            objTaskObs.insert(rq.getConn());
        }
        CenLabClearObject.clear(vObs);
    }
    
    /**
     * Applies the request's NIdCalidadCmb to the task and returns true whenever the request
     * carries one. When the value is null, nothing is changed and the result is false. When the
     * value differs and the task comes from the CMB source, it first re-notifies every parameter
     * already in the send state.
     */
    public static boolean actualiceNIdCalidad(CenlabTaskNewParameter objCenlabTaskNewParameter,CenlabTasksAnalysis objTask, Date datToday, CenRqHeaderData rq) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
        Map hDataParam = new HashMap();
        List vParamSend = null;
        boolean lbResult = false;
        CenlabTaskParameters objTaskParam = null;
        //Actualizar el n_id_calidad_cmb y enviar todos los parámetros calculados que ya se encontraban calculados
        if(!objCenlabTaskNewParameter.isNullNIdCalidadCmb()){
            Log.getInstance().trace("Se actualiza el nIdCalidadCMB de " +  objTask.getNIdCalidadCmb() + " por " + objCenlabTaskNewParameter.getNIdCalidadCmb() );
            // Example: task holds 10 and request holds 12 on a CMB task, so each sent parameter is
            // notified again. If both hold 12, or the source is not CMB, only the task row is
            // rewritten.
            if(objCenlabTaskNewParameter.getNIdCalidadCmb() != objTask.getNIdCalidadCmb() && objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())){
                // Builds a map from parameter id to its CMB code so each notification below can
                // send the code instead of the internal id.
                obtainParamCMB(hDataParam, objTask.getIdTaskAnalysis(), rq);
                // Uses the same send-state filter as obtainParamCMB, so every row found here has a
                // matching key in hDataParam.
                vParamSend = CenlabTaskParameters.search(rq.getConn(), "ID_TASK_ANALYSIS = " + objTask.getIdTaskAnalysis() + " AND COD_STATE_PARAM = " + CenLabShared.getStateTaskSend() , STRING);
                for(int i =0; i < vParamSend.size(); i++){
                    objTaskParam = (CenlabTaskParameters)vParamSend.get(i); 
                    // One notification is created per sent row, carrying that row's current value.
                    CenLabNotificationInterfaceHelper.createNotification(objTask.getIdTaskAnalysis(),CenLabShared.getLabSendCmbInsert(), (String)hDataParam.get(new Long(objTaskParam.getIdParameter())) , objTaskParam.getValueParam(), rq);
                    
                    lbResult = true;
                }
            }
            // The task is saved with the new id whether or not any notifications were sent.
            objTask.setNIdCalidadCmb(objCenlabTaskNewParameter.getNIdCalidadCmb());
            objTask.setUpdateDateExtended(datToday);
            objTask.setUpdateProgram(UPDATE_PROGRAM);
            objTask.setUpdateUser(rq.getUser().getId() + "");
            objTask.update(rq.getConn());
            lbResult = true;
        }
        CenLabClearObject.clear(hDataParam);
        CenLabClearObject.clear(vParamSend);
         
                
        return lbResult;
    }
    
    /**
     * Fills the caller's map with Long parameter id to CMB code for each parameter of the task in
     * the send state. The map is not cleared first, and an id seen twice keeps the last code.
     */
    public static void obtainParamCMB(Map hDataParam, long idTaskAnalysis, CenRqHeaderData rq) throws CenBusinessRuleException, SQLException{
        List vResult = null;
        CenlabParameter objCenlabParameter = null; 
        vResult = CenlabParameter.search(rq.getConn(), "ID_PARAMETER in (select ID_PARAMETER from CENLAB_TASK_PARAMETERS where ID_TASK_ANALYSIS = " + idTaskAnalysis 
                                                        + " AND COD_STATE_PARAM = " + CenLabShared.getStateTaskSend() + ")", STRING);
        
        if(vResult != null && !vResult.isEmpty()){
            for(int i = 0; i < vResult.size(); i++){
                objCenlabParameter = (CenlabParameter)vResult.get(i); 
                hDataParam.put(new Long(objCenlabParameter.getIdParameter()), objCenlabParameter.getCodParamCmb());
            }
        }
    }
    
    /**
     * Recomputes the consolidated parameter values for the first sample linked to the task and
     * writes them through updateTask. With no linked sample, or no consolidated values, nothing is
     * written.
     */
    public static void reviewParamAnalysisConsolidateForSample(CenlabTasksAnalysis objTask, CenRqHeaderData rq) throws CenBusinessRuleException {
      CenlabSampleTask      objSampleTask   = null;
      List                  vResult         = null;
      Map                   hValues = null;
      try {
          vResult = CenlabSampleTask.search(rq.getConn(), "ID_TASK_ANALYSIS = " + objTask.getIdTaskAnalysis(), STRING);
          if(vResult != null && !vResult.isEmpty()){
              objSampleTask = (CenlabSampleTask)vResult.get(0); 
              Log.getInstance().trace("La tarea de análisis " + objTask.getIdTaskAnalysis() + " tiene relacionada la muestra: " + objSampleTask.getIdSample());
              hValues = new HashMap();
              CenLabTaskAnalysisHelper.obtainParamAnalysisConsolidateForSample(new Long(objSampleTask.getIdSample()), new Long(objTask.getIdTaskAnalysis()), hValues, rq);
              if(hValues != null && !hValues.isEmpty()){
                  String codState = STRING;
                  // Chooses the state to write. Manual tasks always get completed. Other tasks get
                  // send when consolidated values are configured to go to CMB, and completed
                  // otherwise.
                  if(objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskManual())){
                      codState = CenLabShared.getStateTaskParamCompleted();
                  }else{
                      if(CenLabShared.sendParamConsolCMB()){
                          codState = CenLabShared.getStateTaskParamSend();
                      }else{
                          codState = CenLabShared.getStateTaskParamCompleted(); 
                      }
                  }
                  CenLabTaskAnalysisHelper.updateTask(objTask, hValues, codState, rq); 
                  // The CMB notification goes out only when the task's source is CMB, the CMB send
                  // interface is active, and consolidated sending is enabled.
                  if(objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb()) && CenLabShared.activeInterfaceCMBSendParam() 
                     && CenLabShared.sendParamConsolCMB()) {
                      CenLabNotificationInterfaceHelper.notificationCMB(objTask, hValues, rq);
                  }
              }
          }
      } catch (SQLException e) {
          throw(CenLabTreatExceptions.getBusinessRuleException(e ,rq.getErrBundle()));
      }catch (Exception e) {
          throw(CenLabTreatExceptions.getBusinessRuleException(e ,rq.getErrBundle()));
      }
      
      
    }
}
