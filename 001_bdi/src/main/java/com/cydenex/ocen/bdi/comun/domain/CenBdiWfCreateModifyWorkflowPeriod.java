/*
 * Creates or updates one workflow period row and, on update, replaces its list of cancel steps.
 * The overridden steps share one CenBdiWfWorkflowClass workitem: getDomainData fills it from the
 * request and sets its bundle, connection and session, validateData checks it, execute writes it
 * and getReturnData builds the answer. validateData and the write methods need the values
 * getDomainData stores, so it has to run first. The session's method name picks the path:
 * CenBdiWfInsertWorkflowPeriod inserts a new row, and any other name reads the row by id, copies
 * only changed fields and updates it. Failures surface as BusinessRuleException with a numeric
 * code whose text comes from the workitem's resource bundle.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfCreateModifyWorkflowPeriodResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfCreateModifyWorkflowPeriodRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPeriod;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPeriodCancelStep;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.LogFactory;

/**
 * Componente bussines que se encarga de
 * Insertar o actualizar un periodo del workflow.
 */
public class CenBdiWfCreateModifyWorkflowPeriod extends CenBdiWfDomain {

    /**
     * Session method name that selects the insert path. getDomainData and execute both compare
     * against it, so any other method name is handled as an update.
     */
    private static final String INSERT_WF_PERIOD = "CenBdiWfInsertWorkflowPeriod";
    /**
     * Alert type code under which updateWfPeriod applies a changed skip step. With any other alert
     * type the stored skip step is kept.
     */
    private static final String COD_ALERTA_PASOS = "2";
    /**
     * When the first cancel step in the list equals this empty string, statusCancel deletes the
     * stored steps but inserts none.
     */
    private static final String VACIO = "";

    /**
     * Copies the request's period into the workitem. Bundle, connection and session are set first
     * because validateData, execute and the write methods read them back from the workitem. On
     * InvalidRequest the error is only logged and the workitem is returned as far as it was
     * filled, which leaves missing fields to validateData's null checks.
     */
    @Override
    public CenBdiWfWorkflowClass getDomainData(ExecuteObject object, CenBdiWfWorkflowClass workitem)
        throws CenBusinessRuleException {
        ICenBdiWfCreateModifyWorkflowPeriodRequest rq = (ICenBdiWfCreateModifyWorkflowPeriodRequest) object.getRequest();
        ICenBdiWfCreateModifyWorkflowPeriodRequest.WfWorflowPeriod wfPeriod = null;

        try {
            workitem.setResourceBundleT(object.getBundle());
            workitem.setConnection(object.getConnection());
            workitem.setSession(object.getSession());

            wfPeriod = rq.getWfWorflowPeriod();

            ICenBdiWfCreateModifyWorkflowPeriodRequest.WfWorflowPeriod.CodStatusCanceledList codStatusCanceledList = null;

            // The period id is copied only for updates. On insert, insertWfPeriod calls newId on
            // the new row, so an id sent with an insert request is not used.
            if (!workitem.getSession().getMethod().getMethodName().equals(INSERT_WF_PERIOD)) {
                workitem.setIdPeriod(wfPeriod.getIdPeriod());
            }
            workitem.setOptimistLock(wfPeriod.getOptimistLock());
            workitem.setIdGraph(wfPeriod.getIdGraph());
            workitem.setIdExploitation(wfPeriod.getIdExploitation());
            workitem.setCodModule(wfPeriod.getModule());
            workitem.setEntityType(wfPeriod.getEntityType());
            workitem.setInitState(wfPeriod.getInitState());
            workitem.setEndState(wfPeriod.getEndState());
            workitem.setIndDaysHours(wfPeriod.getIndDaysHours());
            workitem.setPeriodDays(wfPeriod.getPeriodDays());
            workitem.setIndStopPeriod(wfPeriod.getIndStopPeriod());
            workitem.setCodAlertType(wfPeriod.getCodAlertType());
            workitem.setCodLetterType(wfPeriod.getCodLetterType());
            workitem.setCodActivityType(wfPeriod.getCodActivityType());
            workitem.setIdSobType(wfPeriod.getIdSobType());
            workitem.setCodReceiverType(wfPeriod.getCodReceiverType());
            workitem.setIndActive(wfPeriod.getIndActive());
            workitem.setSkipState(wfPeriod.getSkipState());

            // Without a cancel list in the request, the workitem keeps whatever list it already
            // had (none), and statusCancel leaves the stored cancel steps.
            if (null != wfPeriod.getCodStatusCanceledList()) {
                // Each requested status becomes a cancel-step record holding only its step code.
                // Dates, user, lock and the period id are filled in by statusCancel just before
                // insert. An empty list in the request still yields an empty vector, and
                // statusCancel treats that as delete all.
                Vector<CenbdtWfPeriodCancelStep> listCodPeriodsCancel = new Vector<CenbdtWfPeriodCancelStep>();

                codStatusCanceledList = wfPeriod.getCodStatusCanceledList();

                int codStatusCanceledListSize = codStatusCanceledList.getStatusDataCount();
                for (int i = 0; i < codStatusCanceledListSize; i++) {
                    CenbdtWfPeriodCancelStep codPeriod = new CenbdtWfPeriodCancelStep();
                    codPeriod.setCancelStep(codStatusCanceledList.getStatusData(i).getCodStatus());
                    listCodPeriodsCancel.add(codPeriod);
                }
                workitem.setCodStatusCancelList(listCodPeriodsCancel);
            }
        } catch (InvalidRequest e) {
            Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" +
                e.toString() + "]");
        }
        return workitem;
    }

    /**
     * Checks required fields in a fixed order and throws on the first null, so a request missing
     * both module and entity type reports 300, not 450. The message is looked up in the bundle
     * under the code as a string, for example key "305" for a missing lock.
     */
    @Override
    public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {

        ResourceBundle errorBundle = workitem.getResourceBundleT();

        if (workitem.getOptimistLock() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(305)), 305);
        }
        if (workitem.getCodModule() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(300)), 300);
        }
        if (workitem.getEntityType() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(450)), 450);
        }
        if (workitem.getInitState() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(451)), 451);
        }
        if (workitem.getEndState() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(452)), 452);
        }
        if (workitem.getIndStopPeriod() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(455)), 455);
        }
        if (workitem.getCodAlertType() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(456)), 456);
        }
        return workitem;
    }

    /**
     * Dispatches on the same method name test as getDomainData, so the update path always gets a
     * workitem whose period id was copied from the request.
     */
    @Override
    public CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {

        Session sesion = workitem.getSession();
        
        if (sesion.getMethod().getMethodName().equals(INSERT_WF_PERIOD)) {
            insertWfPeriod(workitem);
        } else {
            updateWfPeriod(workitem);
        }
        return workitem;
    }

    @Override
    public CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass workitem) {
        return workitem;
    }

    /**
     * Answers 1 whenever the earlier steps returned without throwing. That includes updates where
     * nothing differed and cancel-step errors that updateWfPeriod only logged.
     */
    @Override
    public Result getReturnData(CenBdiWfWorkflowClass workitem) throws InvalidResult {
        CenBdiWfCreateModifyWorkflowPeriodResultDOMImpl rs = new CenBdiWfCreateModifyWorkflowPeriodResultDOMImpl();
        rs.setReturn(1L);
        return rs;
    }

    /*
     * Insertar nuevo periodo de workflow
     * @param workitem
     */
    public void insertWfPeriod(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {

        // Builds a fresh row. Create and update dates are today, the lock starts at 1, and the
        // update user is the session user's id as a string.
        CenbdtWfPeriod refCenbdtWfPeriod = new CenbdtWfPeriod();

        Session session = workitem.getSession();
        ResourceBundle errorBundle = workitem.getResourceBundleT();

        refCenbdtWfPeriod.setCreateDateExtended(new Date(new java.util.Date().getTime()));
        refCenbdtWfPeriod.setUpdateDateExtended(new Date(new java.util.Date().getTime()));

        // The update program records the calling method name, or null when the session has none.
        if (null == session.getMethod().getMethodName()) {
            refCenbdtWfPeriod.setNullUpdateProgram();
        } else {
            refCenbdtWfPeriod.setUpdateProgram(session.getMethod().getMethodName());
        }
        refCenbdtWfPeriod.setUpdateUser(String.valueOf(session.getUser().getId()));
        refCenbdtWfPeriod.setOptimistLock(1L);
        refCenbdtWfPeriod.setUpdateProgram(session.getMethod().getMethodName());

        refCenbdtWfPeriod.setIdGraph(workitem.getIdGraph());
        refCenbdtWfPeriod.setIdUtilityCompany(workitem.getIdExploitation());
        refCenbdtWfPeriod.setCodModule(workitem.getCodModule());
        refCenbdtWfPeriod.setEntityType(workitem.getEntityType());
        refCenbdtWfPeriod.setInitialState(workitem.getInitState());
        refCenbdtWfPeriod.setEndState(workitem.getEndState());
        refCenbdtWfPeriod.setSkypStep(workitem.getSkipState());
        // The single period value in the request goes to days when IndDaysHours is 1 and to hours
        // otherwise, and the other column is nulled. For example, IndDaysHours 2 with a value of
        // 48 stores 48 hours and no days.
        if (workitem.getIndDaysHours() == 1) {
            refCenbdtWfPeriod.setPeriodDays(workitem.getPeriodDays());
            refCenbdtWfPeriod.setNullPeriodHours();
        } else {
            refCenbdtWfPeriod.setPeriodHours(workitem.getPeriodDays());
            refCenbdtWfPeriod.setNullPeriodDays();
        }
        // Long flags from the request become booleans. Only 1 is true, so 0 or any other value
        // stores false.
        refCenbdtWfPeriod.setIndStopPeriod(workitem.getIndStopPeriod() == 1);
        // A code of "0" means none and is stored as null. The numeric activity and sob type ids
        // below use 0 the same way, and a null letter type stays null.
        if ("0".equals(workitem.getCodAlertType())) {
            refCenbdtWfPeriod.setNullCodAlertType();
        } else {
            refCenbdtWfPeriod.setCodAlertType(workitem.getCodAlertType());
        }
        if (workitem.getCodLetterType() == null) {
            refCenbdtWfPeriod.setNullCodLetterType();
        } else {
            refCenbdtWfPeriod.setCodLetterType(workitem.getCodLetterType());
        }
        if (workitem.getCodActivityType() == 0) {
            refCenbdtWfPeriod.setNullIdActivityType();
        } else {
            refCenbdtWfPeriod.setIdActivityType(workitem.getCodActivityType());
        }
        if (workitem.getIdSobType() == 0) {
            refCenbdtWfPeriod.setNullIdSobType();
        } else {
            refCenbdtWfPeriod.setIdSobType(workitem.getIdSobType());
        }

        if ("0".equals(workitem.getCodReceiverType())) {
            refCenbdtWfPeriod.setNullCodReceiverType();
        } else {
            refCenbdtWfPeriod.setCodReceiverType(workitem.getCodReceiverType());
        }

        if (workitem.getSkipState() == null) {
            refCenbdtWfPeriod.setNullSkypStep();
        } else {
            refCenbdtWfPeriod.setSkypStep(workitem.getSkipState());
        }

        refCenbdtWfPeriod.setIndActive(workitem.getIndActive() == 1);
        // newId runs on the same connection before insert. A SQL error in either call is logged
        // and reported as code 462.
        try {
            refCenbdtWfPeriod.newId(workitem.getConnection());
            refCenbdtWfPeriod.insert(workitem.getConnection());
        } catch (SQLException e) {
            LogFactory.getLog(getClass()).error(e.getMessage(), e);
            throw new BusinessRuleException(errorBundle.getString(Long.toString(462)), 462);
        }
    }

    /*
     * Actualizar un periodo de workflow
     * @param workitem
     */
    public void updateWfPeriod(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {

        // modify starts false and becomes true when any field differs from the stored row. The row
        // is written only when it ends true.
        boolean modify = false;
        Long auxBool;
        Session session = workitem.getSession();
        ResourceBundle errorBundle = workitem.getResourceBundleT();
        Long lidPeriod = workitem.getIdPeriod();

        // An update needs the period id that getDomainData copies for non-insert methods. Without
        // it the call fails with 463 before any read.
        if (lidPeriod == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(463)), 463);
        }

        CenbdtWfPeriod refCenbdtWfPeriod = new CenbdtWfPeriod();
        // Leo la persistencia del regitro y comparo
        try {
            // The stored row is the baseline for every comparison below. A read error gives 464,
            // and a missing row gives 465.
            refCenbdtWfPeriod = CenbdtWfPeriod.read(workitem.getConnection(), lidPeriod);
        } catch (SQLException e) {
            LogFactory.getLog(getClass()).error(e.getMessage(), e);
            throw new BusinessRuleException(errorBundle.getString(Long.toString(464)), 464);
        }
        if (refCenbdtWfPeriod == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(465)), 465);
        }
        // Audit fields are refreshed on the read row even when nothing else changes, but they are
        // saved only if modify becomes true.
        refCenbdtWfPeriod.setUpdateDateExtended(new Date(new java.util.Date().getTime()));

        if (null == session.getMethod().getMethodName()) {
            refCenbdtWfPeriod.setNullUpdateProgram();
        } else {
            refCenbdtWfPeriod.setUpdateProgram(session.getMethod().getMethodName());
        }
        refCenbdtWfPeriod.setUpdateUser(Long.toString(session.getUser().getId()));
        // The lock from the request replaces the stored one, so the value passed to update is the
        // client's lock, not the one just read.
        refCenbdtWfPeriod.setOptimistLock(workitem.getOptimistLock());

        // Each field below that differs from the stored value is copied onto the row and sets
        // modify. Equal fields leave the row untouched.
        if (refCenbdtWfPeriod.getIdGraph() != workitem.getIdGraph()) {
            modify = true;
            refCenbdtWfPeriod.setIdGraph(workitem.getIdGraph());
        }
        if (refCenbdtWfPeriod.getIdUtilityCompany() != workitem.getIdExploitation()) {
            modify = true;
            refCenbdtWfPeriod.setIdUtilityCompany(workitem.getIdExploitation());
        }
        if (refCenbdtWfPeriod.getCodModule() != workitem.getCodModule()) {
            modify = true;
            refCenbdtWfPeriod.setCodModule(workitem.getCodModule());
        }
        if (!refCenbdtWfPeriod.getEntityType().equals(workitem.getEntityType())) {
            modify = true;
            refCenbdtWfPeriod.setEntityType(workitem.getEntityType());
        }
        if (!refCenbdtWfPeriod.getInitialState().equals(workitem.getInitState())) {
            modify = true;
            refCenbdtWfPeriod.setInitialState(workitem.getInitState());
        }
        if (!refCenbdtWfPeriod.getEndState().equals(workitem.getEndState())) {
            modify = true;
            refCenbdtWfPeriod.setEndState(workitem.getEndState());
        }
        // As on insert, the request's period value goes to days when IndDaysHours is 1 and to
        // hours otherwise. In both branches the change test compares it with the stored days
        // value.
        if (workitem.getIndDaysHours() == 1) {
            if (refCenbdtWfPeriod.getPeriodDays() != workitem.getPeriodDays()) {
                modify = true;
                refCenbdtWfPeriod.setPeriodDays(workitem.getPeriodDays());
                refCenbdtWfPeriod.setNullPeriodHours();
            }
        } else {
            if (refCenbdtWfPeriod.getPeriodDays() != workitem.getPeriodDays()) {
                modify = true;
                refCenbdtWfPeriod.setPeriodHours(workitem.getPeriodDays());
                refCenbdtWfPeriod.setNullPeriodDays();
            }
        }

        // The stored boolean is turned into 1L or 0L so it can be compared with the request's
        // Long. For example, stored true and request 0 give 1L against 0L, which marks a change
        // and stores false.
        if (refCenbdtWfPeriod.getIndStopPeriod()) { //Checkbox is: Boolean To long
            auxBool = 1L;
        } else {
            auxBool = 0L;
        }
        if (!auxBool.equals(workitem.getIndStopPeriod())) {
            modify = true;
            refCenbdtWfPeriod.setIndStopPeriod(workitem.getIndStopPeriod() == 1);
        }
        // Objects.equals counts two nulls as equal, so a null code on both sides is no change. A
        // stored null against a request "0" differs, so modify is set and the column is written as
        // null again.
        if (!Objects.equals(refCenbdtWfPeriod.getCodAlertType(), workitem.getCodAlertType())) {
            modify = true;
            if ("0".equals(workitem.getCodAlertType())) {
                refCenbdtWfPeriod.setNullCodAlertType();
            } else {
                refCenbdtWfPeriod.setCodAlertType(workitem.getCodAlertType());
            }
        }

        // Actualizar tipo de carta
        if (!Objects.equals(refCenbdtWfPeriod.getCodLetterType(), workitem.getCodLetterType())) {
            modify = true;
            if (workitem.getCodLetterType() == null) {
                refCenbdtWfPeriod.setNullCodLetterType();
            } else {
                refCenbdtWfPeriod.setCodLetterType(workitem.getCodLetterType());
            }
        }
        // Actualizar tipo Actividades
        if (refCenbdtWfPeriod.getIdActivityType() != workitem.getCodActivityType()) {
            modify = true;
            if (workitem.getCodActivityType() == 0) {
                refCenbdtWfPeriod.setNullIdActivityType();
            } else {
                refCenbdtWfPeriod.setIdActivityType(workitem.getCodActivityType());
            }
        }

        if (refCenbdtWfPeriod.getIdSobType() != workitem.getIdSobType()) {
            modify = true;
            if (workitem.getIdSobType() == 0) {
                refCenbdtWfPeriod.setNullIdSobType();
            } else {
                refCenbdtWfPeriod.setIdSobType(workitem.getIdSobType());
            }
        }

        if (!Objects.equals(refCenbdtWfPeriod.getCodReceiverType(), workitem.getCodReceiverType())) {
            modify = true;
            if ("0".equals(workitem.getCodReceiverType())) {
                refCenbdtWfPeriod.setNullCodReceiverType();
            } else {
                refCenbdtWfPeriod.setCodReceiverType(workitem.getCodReceiverType());
            }
        }

        // The skip step is compared only when a stored skip step exists and the request's alert
        // type is "2". validateData has already ensured the alert type is not null. A stored null
        // skip step is never set here, and a request value of "0" clears it.
        if (null != refCenbdtWfPeriod.getSkypStep() && workitem.getCodAlertType().equals(COD_ALERTA_PASOS)) {
            if (!refCenbdtWfPeriod.getSkypStep().equals(workitem.getSkipState())) {
                modify = true;
                if ("0".equals(workitem.getSkipState())) {
                    refCenbdtWfPeriod.setNullSkypStep();
                } else {
                    refCenbdtWfPeriod.setSkypStep(workitem.getSkipState());
                }
            }
        }

        // Same 1L/0L conversion as for the stop flag, applied to the active indicator.
        if (refCenbdtWfPeriod.getIndActive()) { //Checkbox is: Boolean To long
            auxBool = 1L;
        } else {
            auxBool = 0L;
        }

        if (!auxBool.equals(workitem.getIndActive())) {
            modify = true;
            refCenbdtWfPeriod.setIndActive(workitem.getIndActive() == 1);
        }

        // When the request carries a cancel list, its steps replace the stored ones, even when
        // modify stays false. Their SQL and register errors are only logged, so the period update
        // below still runs.
        try {
            statusCancel(workitem);
        } catch (SQLException e) {
            Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" +
                e.toString() + "]");
        } catch (GcgcCorruptedRegisterException e) {
            Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" +
                e.toString() + "]");
        }

        // Only a changed row is written. SQL and corrupted-register errors both map to 466, and
        // only the SQL error is logged first.
        if (modify) {
            try {
                refCenbdtWfPeriod.update(workitem.getConnection());
                modify = false;
            } catch (SQLException e) {
                LogFactory.getLog(getClass()).error(e.getMessage(), e);
                throw new BusinessRuleException(errorBundle.getString(Long.toString(466)), 466);
            } catch (GcgcCorruptedRegisterException e) {
                throw new BusinessRuleException(errorBundle.getString(Long.toString(466)), 466);
            }

        }
    }

    /**
     * Reports whether any period row matches the graph id and the current/next step pair. It
     * builds a where clause from the three values, searches, and returns true when at least one
     * row comes back. A SQL error is logged and raised as 373.
     */
    private boolean validateChangeStep(Connection refConnection, ResourceBundle errorBundle, long idGraph,
        String initState, String nextState) throws BusinessRuleException {

        boolean find = true;
        Vector vecWfPeriod = null;
        long size = 0;
        String where = "ID_GRAPH_1 =" +
            idGraph + " AND CURRENT_STEP = " +
            initState + " AND NEXT_STEP = " + nextState;

        try {
            vecWfPeriod = CenbdtWfPeriod.search(refConnection, where, "");
        } catch (SQLException e) {
            LogFactory.getLog(getClass()).error(e.getMessage(), e);
            throw new BusinessRuleException(errorBundle.getString(Long.toString(373)), 373);
        }

        size = vecWfPeriod.size();

        if (size <= 0) {
            find = false;
        }

        return find;
    }

    /* Modifica los estados del cancelado*/
    private void statusCancel(CenBdiWfWorkflowClass workitem) throws SQLException, GcgcCorruptedRegisterException {
        // Replaces the period's cancel steps with the workitem's list. SQLException and
        // GcgcCorruptedRegisterException propagate to updateWfPeriod, which logs them and goes on.
        Session session = workitem.getSession();
        Vector<CenbdtWfPeriodCancelStep> insertList = workitem.getCodStatusCancelList();
        // A request without a cancel list leaves the stored cancel steps as they are.
        if (null == insertList) {
            return;
        }

        // Every stored step with this ID_PERIOD is deleted one by one before any insert. An empty
        // request list therefore clears them all, and a list of two steps ends with just those two
        // inserted.
        String where = "ID_PERIOD = " + workitem.getIdPeriod();
        Vector deleteList = CenbdtWfPeriodCancelStep.search(workitem.getConnection(), where, "");

        if (null != deleteList && !deleteList.isEmpty()) {
            int deleteListSize = deleteList.size();
            for (int i = 0; i < deleteListSize; i++) {
                CenbdtWfPeriodCancelStep aux = (CenbdtWfPeriodCancelStep) deleteList.get(i);
                aux.delete(workitem.getConnection());
            }
        }

        if (insertList.isEmpty()) {
            return;
        }
        CenbdtWfPeriodCancelStep p = insertList.get(0);

        // Only the first element is tested for the empty code. If it is empty, nothing is
        // inserted. Otherwise every element is inserted, each with today's dates, the session
        // user, lock 1 and this period's id.
        if (!p.getCancelStep().equals(VACIO)) {
            int insertListSize = insertList.size();
            
            for (int i = 0; i < insertList.size(); i++) {
                CenbdtWfPeriodCancelStep aux = insertList.get(i);

                aux.setCreateDate(new Date(new java.util.Date().getTime()));
                aux.setUpdateDate(new Date(new java.util.Date().getTime()));
                aux.setUpdateUser(String.valueOf(session.getUser().getId()));

                if (null == session.getMethod().getMethodName()) {
                    aux.setNullUpdateProgram();
                } else {
                    aux.setUpdateProgram(session.getMethod().getMethodName());
                }
                aux.setOptimistLock(1L);
                aux.setIdPeriod(workitem.getIdPeriod());
                aux.setCancelStep(insertList.get(i).getCancelStep());
                // newId takes no connection here, unlike the period row's newId, and runs before
                // each step's insert.
                aux.newId();
                aux.insert(workitem.getConnection());
            }
        }
    }
}
