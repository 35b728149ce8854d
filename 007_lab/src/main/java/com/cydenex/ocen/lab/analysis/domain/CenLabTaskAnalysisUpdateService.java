/*
 * Applies an update request to one lab task analysis and its child rows of observations,
 * properties and parameters, all through the ExecuteObject's connection. executeBusiness runs
 * updateTaskAnalysis, commits, and stores the result object, which getResult then hands back.
 * updateTaskAnalysis reads the request's action code. Action "0" rewrites the main task record,
 * clears all properties and parameters when the sample type changes, sends a notification, and
 * then upserts observations, properties and parameters in that order. Action "1" touches only the
 * observation row. The returned result carries the task id and the optimistic-lock values of the
 * task and observation rows.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskObservations;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.analysis.servlets.CenLabTaskAnalysisResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.CenLabTaskAnalysisUpdateRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabTaskAnalysisResult;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * executeBusiness stores the result on the ExecuteObject and getResult reads it back from there,
 * so getResult only finds a result after a successful executeBusiness on the same object.
 */
public class CenLabTaskAnalysisUpdateService extends CenLabStandardService {
    /**
     * Written into the update-program column of every task, observation, property and parameter
     * record this service inserts or updates.
     */
    private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabTaskAnalysisUpdateService";
    /**
     * Marker value for a selected parameter; any other getMarcado value counts as unmarked.
     */
    private static final long MARCADO = 1L;
    /**
     * Prefix of every search condition built here; the numeric id is appended straight after it,
     * so id 42 gives "id_task_analysis = 42".
     */
    private static final String IDTASKANALYSIS = "id_task_analysis = ";
     /**
      * Operation label passed with a table name when a SQLException is turned into a business-rule
      * exception.
      */
     private static final String BORRADO = "BORRADO";
    private static final String _CENLAB_TASK_PARAMETERS = "CENLAB_TASK_PARAMETERS";

    /**
     * Delegates to executeBusinessImpl.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        // Overwritten by the value updateTaskAnalysis returns; the object built first is never
        // stored.
        CenLabTaskAnalysisResultDOMImpl rs = null;
        Log miLog = Log.getInstance();
        // Bundle used to turn an InvalidResult into a localized business-rule exception.
        ResourceBundle errorBundle = object.getBundle();

        try {
            rs = new CenLabTaskAnalysisResultDOMImpl();
            miLog.trace("BEGIN updateTasksAnalysis");

            // The commit comes only after updateTaskAnalysis returns, so a
            // CenBusinessRuleException thrown from it skips the commit, the setBusinessObject call
            // and the trace lines, and propagates to the caller.
            rs = updateTaskAnalysis(object.getRequest(), object.getConnection(), object.getBundle());
            object.commit();
            miLog.trace("COMMIT updateTasksAnalysis");
            object.setBusinessObject(rs);
            miLog.trace("END updateTasksAnalysis");
        } catch (InvalidResult e) {
            // Only InvalidResult is caught here; other exceptions leave the method unchanged.
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
        }
        // Reached only on the normal path, after commit and setBusinessObject have already run.
        object.rollback();
    }

    /**
     * Deletes every property row of the given task one by one, using the row list from a search on
     * the task id. An empty search result deletes nothing. SQL errors are reported as a BORRADO on
     * CENLAB_TASK_PROPERTIES, and any other exception goes through the generic translation.
     */
    private void deleteAllProperties(long idTaskAnalysis, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException{
        try{
            // 19 is only the starting capacity; the buffer grows to hold longer ids.
            StringBuffer sbSearchAllTaskProperties = new StringBuffer(19);
            List vAllTaskProperties = new ArrayList();
            CenlabTaskProperties cenlabAllTaskProperties = null;
            sbSearchAllTaskProperties.append(IDTASKANALYSIS);
            sbSearchAllTaskProperties.append(idTaskAnalysis);
            vAllTaskProperties = CenlabTaskProperties.search(conn, sbSearchAllTaskProperties.toString(), "");
            if (!vAllTaskProperties.isEmpty()){
                for (int k=0; k<vAllTaskProperties.size(); k++){
                    cenlabAllTaskProperties = (CenlabTaskProperties) vAllTaskProperties.get(k);
                    cenlabAllTaskProperties.delete(conn);
                }
            }
        }
        catch (SQLException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle,
                                                                 BORRADO,
                                                                 "CENLAB_TASK_PROPERTIES");
        } catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
        }
    }

    /**
     * Deletes every parameter row of the given task in the same way as deleteAllProperties. SQL
     * errors are reported as a BORRADO on CENLAB_TASK_PARAMETERS.
     */
    private void deleteAllParameters(long idTaskAnalysis, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException{
        try{
            StringBuffer sbSearchAllTaskParameters = new StringBuffer();
            List vAllTaskParameters = new ArrayList();
            CenlabTaskParameters cenlabAllTaskParameters = null;
            sbSearchAllTaskParameters.append(IDTASKANALYSIS);
            sbSearchAllTaskParameters.append(idTaskAnalysis);
            vAllTaskParameters = CenlabTaskParameters.search(conn, sbSearchAllTaskParameters.toString(), "");
            if (!vAllTaskParameters.isEmpty()){
                for (int k=0; k<vAllTaskParameters.size(); k++){
                    cenlabAllTaskParameters = (CenlabTaskParameters) vAllTaskParameters.get(k);
                    cenlabAllTaskParameters.delete(conn);
                }
            }
        }
        catch (SQLException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle,BORRADO,
                                                                 _CENLAB_TASK_PARAMETERS);
        } catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
        }
    }


    /**
     * For each parameter in the request, looks up the stored row with the same task id and
     * parameter id, then picks one of four cases. Marked with no row inserts a new one. Marked
     * with a row updates the first match. Unmarked with a row deletes the first match. Unmarked
     * with no row does nothing. If the search returns several rows, only the first is updated or
     * deleted.
     */
    private void updateParameters(CenLabTaskAnalysisUpdateRequestDOMImpl rq, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException {
        try {
            CenlabTaskParameters cenlabTaskParameters = null;
            // The bound is read from the request again on each pass; an empty parameter list skips
            // the loop.
            for (int k = 0;
                         k <
                         rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParametersCount();
                         k++) {
                // A fresh condition is built per parameter: task id 42 and parameter 7 give
                // "id_task_analysis = 42 and id_parameter = 7".
                StringBuffer sbSearchTaskParameters = new StringBuffer(20);
                List vTaskParameters = new ArrayList();
                sbSearchTaskParameters.append(IDTASKANALYSIS);
                sbSearchTaskParameters.append(rq.getCenLabTaskAnalysis().getIdTaskAnalysis());
                sbSearchTaskParameters.append(" and id_parameter = ");
                sbSearchTaskParameters.append(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getIdParameter());
                vTaskParameters = CenlabTaskParameters.search(conn, sbSearchTaskParameters.toString(), "");

                // Marked parameters are inserted or updated; unmarked existing ones are deleted
                if (vTaskParameters.isEmpty() && rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getMarcado().longValue()==MARCADO) {
                    cenlabTaskParameters = new CenlabTaskParameters();
                    // Gives the new record its id from the connection before any field is set or
                    // the row is inserted.
                    cenlabTaskParameters.newId(conn);
                    cenlabTaskParameters.setUpdateUser(new Long(rq.getUser().getId()).toString());
                    cenlabTaskParameters.setUpdateProgram(new Long(rq.getUser().getId()).toString());
                    cenlabTaskParameters.setIdTaskAnalysis(rq.getCenLabTaskAnalysis().getIdTaskAnalysis());
                    cenlabTaskParameters.setIdParameter(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getIdParameter());
                    cenlabTaskParameters.setCodStateParam(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getCodStateParam().toString());
                    // A missing limit is stored through setNullLowerLimit instead of being left
                    // unset; the upper limit below follows the same rule.
                    if (rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getLowerLimit()==null){
                        cenlabTaskParameters.setNullLowerLimit();
                    }else{
                        cenlabTaskParameters.setLowerLimit(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getLowerLimit());
                    }
                    if (rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getUpperLimit()==null){
                        cenlabTaskParameters.setNullUpperLimit();
                    }else{
                        cenlabTaskParameters.setUpperLimit(rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getUpperLimit());
                    }
                    // Creation and update stamps come from two separate clock reads, each
                    // converted to java.sql.Date.
                    cenlabTaskParameters.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                    cenlabTaskParameters.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                    cenlabTaskParameters.setUpdateProgram(UPDATE_PROGRAM);
                    cenlabTaskParameters.insert(conn);
                } else if (rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getMarcado().longValue()==MARCADO) {
                    // The limits are overwritten from the request, so a null limit in the request
                    // clears a stored one. The state code and parameter id of the existing row are
                    // left as they are.
                    cenlabTaskParameters = (CenlabTaskParameters)vTaskParameters.get(0);
                    if (rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getLowerLimit()==null){
                        cenlabTaskParameters.setNullLowerLimit();
                    }else{
                        cenlabTaskParameters.setLowerLimit(rq.getCenLabTaskAnalysis().
                                                           getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getLowerLimit());
                    }
                    if (rq.getCenLabTaskAnalysis().getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getUpperLimit()==null){
                        cenlabTaskParameters.setNullUpperLimit();
                    }else{
                        cenlabTaskParameters.setUpperLimit(rq.getCenLabTaskAnalysis().
                                                           getListTaskAnalysisParameters().getTaskAnalysisParameters(k).getUpperLimit());
                    }
                    cenlabTaskParameters.setUpdateUser(new Long(rq.getUser().getId()).toString());
                    cenlabTaskParameters.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                    cenlabTaskParameters.setUpdateProgram(UPDATE_PROGRAM);
                    cenlabTaskParameters.update(conn);
                } else if (!vTaskParameters.isEmpty()) {
                    cenlabTaskParameters = (CenlabTaskParameters)vTaskParameters.get(0);
                    cenlabTaskParameters.delete(conn);
                }
            }
        } catch (InvalidRequest e) {
            // InvalidRequest thrown by the request getters is translated with the error bundle.
            throw CenLabTreatExceptions.getBusinessRuleException(e,
                                                                 errorBundle);
        } catch (SQLException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle,
                                                                 BORRADO,_CENLAB_TASK_PARAMETERS);
        } catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,
                                                                 errorBundle);
        }

    }

    /**
     * Upserts each property of the request by task id and property id. An empty search inserts a
     * new row; otherwise the first match is updated. Unlike parameters, properties have no marker,
     * so this method never deletes a row. A property left out of the request keeps its stored row.
     */
    private void updateProperties (CenLabTaskAnalysisUpdateRequestDOMImpl rq, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException {
        try {
            CenlabTaskProperties cenlabTaskProperties = null;
            for (int k = 0;
                         k <
                         rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisPropertiesCount();
                         k++) {
                // Example condition: task 42 and property 3 give "id_task_analysis = 42 and
                // id_property = 3".
                StringBuffer sbSearchTaskProperties = new StringBuffer(19);
                List vTaskProperties = new ArrayList();
                sbSearchTaskProperties.append(IDTASKANALYSIS);
                sbSearchTaskProperties.append(rq.getCenLabTaskAnalysis().getIdTaskAnalysis());
                sbSearchTaskProperties.append(" and id_property = ");
                sbSearchTaskProperties.append(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdProperty());
                vTaskProperties = CenlabTaskProperties.search(conn, sbSearchTaskProperties.toString(), "");

                if (vTaskProperties.isEmpty()) {
                    cenlabTaskProperties = new CenlabTaskProperties();
                    cenlabTaskProperties.newId(conn);
                    cenlabTaskProperties.setUpdateUser(new Long(rq.getUser().getId()).toString());
                    cenlabTaskProperties.setIdTaskAnalysis(rq.getCenLabTaskAnalysis().getIdTaskAnalysis());
                    cenlabTaskProperties.setIdProperty(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdProperty());
                    // A null id-value or value in the request is written as an explicit null
                    // through the setNull methods, on both the insert path and the update path.
                    if (rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdValueProperty()==null){
                        cenlabTaskProperties.setNullIdValueProperty();
                    }else{
                        cenlabTaskProperties.setIdValueProperty(rq.getCenLabTaskAnalysis().
                                                                getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdValueProperty());
                    }
                    if (rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getValue()==null){
                        cenlabTaskProperties.setNullValue();
                    }else{
                        cenlabTaskProperties.setValue(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getValue());
                    }
                    cenlabTaskProperties.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                    cenlabTaskProperties.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                    cenlabTaskProperties.setUpdateProgram(UPDATE_PROGRAM);
                    cenlabTaskProperties.insert(conn);
                }else{
                    // Update path: the first matching row is changed in place and written back
                    // with update.
                    cenlabTaskProperties = (CenlabTaskProperties)vTaskProperties.get(0);
                    cenlabTaskProperties.setUpdateUser(new Long(rq.getUser().getId()).toString());
                    cenlabTaskProperties.setIdProperty(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdProperty());
                    if (rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdValueProperty()==null){
                        cenlabTaskProperties.setNullIdValueProperty();
                    }else{
                        cenlabTaskProperties.setIdValueProperty(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getIdValueProperty());
                    }
                    if (rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getValue()==null){
                        cenlabTaskProperties.setNullValue();
                    }else{
                        cenlabTaskProperties.setValue(rq.getCenLabTaskAnalysis().getListTaskAnalysisProperties().getTaskAnalysisProperties(k).getValue());
                    }
                    cenlabTaskProperties.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                    cenlabTaskProperties.setUpdateProgram(UPDATE_PROGRAM);
                    cenlabTaskProperties.update(conn);
                 }
            }
        }catch (InvalidRequest e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        } catch (SQLException e) {
            // SQL errors here are reported with the same table name as for parameters.
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle,BORRADO,_CENLAB_TASK_PARAMETERS);
        } catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }
    }

    /**
     * Keeps a single observation row per task. It inserts the row when the task has none and
     * otherwise updates the first match, then returns the record it wrote so the caller can report
     * its optimistic lock. A null observations value in the request is stored as null.
     */
    private CenlabTaskObservations updateObservations(CenLabTaskAnalysisUpdateRequestDOMImpl rq, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException {

        CenlabTaskObservations cenlabTaskObservations = null;
        try {
            StringBuffer sbSearchTaskObservations = new StringBuffer(19);
            List vTaskObservations = new ArrayList();
            sbSearchTaskObservations.append(IDTASKANALYSIS);
            sbSearchTaskObservations.append(rq.getCenLabTaskAnalysis().getIdTaskAnalysis());
            // Searches by task id alone, so the lookup finds any observation row of the task.
            vTaskObservations = CenlabTaskObservations.search(conn, sbSearchTaskObservations.toString(), "");
            if (vTaskObservations.isEmpty()) {
                cenlabTaskObservations = new CenlabTaskObservations();
                // Insert path: a new id is taken before the fields are set; no optimistic-lock
                // value from the request is applied here.
                cenlabTaskObservations.newId(conn);
                cenlabTaskObservations.setIdTaskAnalysis(rq.getCenLabTaskAnalysis().getIdTaskAnalysis());
                if (rq.getCenLabTaskAnalysis().getObservationsCmb()==null){
                    cenlabTaskObservations.setNullObservationsCmb();
                }else{
                    cenlabTaskObservations.setObservationsCmb(rq.getCenLabTaskAnalysis().getObservationsCmb().toString());
                }
                cenlabTaskObservations.setUpdateUser(new Long(rq.getUser().getId()).toString());
                cenlabTaskObservations.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                cenlabTaskObservations.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                cenlabTaskObservations.setUpdateProgram(UPDATE_PROGRAM);
                cenlabTaskObservations.insert(conn);
            }else{
                cenlabTaskObservations = (CenlabTaskObservations)vTaskObservations.get(0);
                cenlabTaskObservations.setUpdateUser(new Long(rq.getUser().getId()).toString());
                if (rq.getCenLabTaskAnalysis().getObservationsCmb()==null){
                    cenlabTaskObservations.setNullObservationsCmb();
                }else{
                    cenlabTaskObservations.setObservationsCmb(rq.getCenLabTaskAnalysis().getObservationsCmb().toString());
                }
                cenlabTaskObservations.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                cenlabTaskObservations.setUpdateProgram(UPDATE_PROGRAM);
                // Only the update path passes the request's observation lock value to the record
                // before update.
                cenlabTaskObservations.setOptimistLock(rq.getCenLabTaskAnalysis().getOptimistLockObs());
                cenlabTaskObservations.update(conn);
            }
        }catch (InvalidRequest e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        } catch (SQLException e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle,BORRADO,_CENLAB_TASK_PARAMETERS);
        } catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }
        return cenlabTaskObservations;
    }


    /**
     * Precondition: request must be a CenLabTaskAnalysisUpdateRequestDOMImpl. Any other type makes
     * the cast throw a ClassCastException, which the final catch translates. An action code other
     * than "0" or "1" writes nothing and returns a result with no fields set. A null action code
     * throws a NullPointerException, which is translated the same way.
     */
    private CenLabTaskAnalysisResultDOMImpl updateTaskAnalysis(Request request, Connection conn,
                                                               ResourceBundle errorBundle) throws
            CenBusinessRuleException {
        CenlabTasksAnalysis cenlabTasksAnalysis = new CenlabTasksAnalysis();
        CenLabTaskAnalysisUpdateRequestDOMImpl rq =
            (CenLabTaskAnalysisUpdateRequestDOMImpl)request;
        CenLabTaskAnalysisResultDOMImpl rs = null;
        try {
            rs = new CenLabTaskAnalysisResultDOMImpl();

            // Action "0" updates the whole task; action "1" only its observations
            if (rq.getCenLabTaskAnalysis().getAccion().equals("0")){
                // The stored record is read first so that its current sample type can be compared
                // below and all unchanged columns are kept on update.
                cenlabTasksAnalysis = CenlabTasksAnalysis.read(conn,
                        rq.getCenLabTaskAnalysis().getIdTaskAnalysis());
                cenlabTasksAnalysis.setCodTypeAccion(rq.getCenLabTaskAnalysis().
                                                     getCodTypeAccion());
                // The request must carry both dates, because getTime on a null date would throw.
                cenlabTasksAnalysis.setDateRequest(new Date(rq.getCenLabTaskAnalysis().getDateRequest().getTime()));
                cenlabTasksAnalysis.setDateSample(new Date(rq.getCenLabTaskAnalysis().getDateSample().getTime()));
                cenlabTasksAnalysis.setIdSecuencialElements(rq.getCenLabTaskAnalysis().getIdSecuencialElements());
                // A change of sample type discards the existing properties and parameters
                if (cenlabTasksAnalysis.getIdTypeSample() != rq.
                      getCenLabTaskAnalysis().getIdTypeSample().longValue()) {
                    deleteAllProperties(rq.getCenLabTaskAnalysis().getIdTaskAnalysis(), conn, errorBundle);
                    deleteAllParameters(rq.getCenLabTaskAnalysis().getIdTaskAnalysis(), conn, errorBundle);
                }
                cenlabTasksAnalysis.setIdTypeSample(rq.getCenLabTaskAnalysis().
                                                    getIdTypeSample());
                cenlabTasksAnalysis.setUpdateUser(new Long(rq.getUser().getId()).toString());
                // Both the update-user and task-user columns are set to the requesting user's id.
                cenlabTasksAnalysis.setTaskUserId(new Long(rq.getUser().getId()).toString());
                cenlabTasksAnalysis.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                cenlabTasksAnalysis.setUpdateProgram(UPDATE_PROGRAM);
                // Carries the optimistic-lock value the client holds into the update of the task
                // record.
                cenlabTasksAnalysis.setOptimistLock(rq.getCenLabTaskAnalysis().getOptimistLock());
                cenlabTasksAnalysis.update(conn);
                // The notification is built from a fresh read after the update, so it sees the
                // values just written rather than the in-memory object.
                CenLabNotificationInterfaceHelper.createNotification(CenlabTasksAnalysis.read(conn,
                        cenlabTasksAnalysis.getIdTaskAnalysis()),
                        CenLabShared.getLabSendCmbInsert(),
                        conn,
                        errorBundle);

                CenlabTaskObservations objObs = null;
                // Observations are written before properties and parameters. The returned record
                // supplies the observation lock reported in the result.
                objObs = updateObservations(rq, conn, errorBundle);
                updateProperties(rq, conn, errorBundle);
                updateParameters (rq, conn, errorBundle);
                // The id and lock come from the in-memory task object after its update call.
                rs.setIdTaskAnalysis(new Long (cenlabTasksAnalysis.getIdTaskAnalysis()));
                rs.setOptimistLock(new Long(cenlabTasksAnalysis.getOptimistLock()));
                if(objObs!=null) {
                 rs.setOptimistLockObs(new Long(objObs.getOptimistLock()));
                 }
            }
            // This branch only reads the task, to report its id and lock. The task record,
            // properties and parameters are left unchanged.
            if (rq.getCenLabTaskAnalysis().getAccion().equals("1")){
              cenlabTasksAnalysis = CenlabTasksAnalysis.read(conn,
                      rq.getCenLabTaskAnalysis().getIdTaskAnalysis());
              CenlabTaskObservations objObs = null;
              objObs = updateObservations(rq, conn, errorBundle);
              // The result fields are filled only when updateObservations returns a record.
              if(objObs!=null) {
               rs.setIdTaskAnalysis(new Long (cenlabTasksAnalysis.getIdTaskAnalysis()));
               rs.setOptimistLock(new Long(cenlabTasksAnalysis.getOptimistLock()));
               rs.setOptimistLockObs(new Long(objObs.getOptimistLock()));
              }
            }

            return rs;
        }

        catch (InvalidRequest e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,
                    errorBundle);
        } catch (SQLException e) {
            // SQL errors raised directly in this method are reported as a MODIFICACION of
            // CENLAB_TASKS_ANALYSIS.
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle,
                    "MODIFICACION", "CENLAB_TASKS_ANALYSIS");
        } catch (Exception e) {
            throw CenLabTreatExceptions.getBusinessRuleException(e,
                    errorBundle);
        }
    }


    /**
     * Returns the object stored by executeBusinessImpl, cast to the result interface. If nothing
     * was stored, the result is null.
     */
    protected Result getResult(ExecuteObject object) throws
            CenBusinessRuleException {
        ICenLabTaskAnalysisResult result = (ICenLabTaskAnalysisResult)
                                           object.getBusinessObject();
        return result;
    }
}
