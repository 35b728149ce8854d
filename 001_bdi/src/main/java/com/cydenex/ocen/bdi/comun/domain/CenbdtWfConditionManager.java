/*
 * Evaluates workflow conditions and applies action associations for one work item by building SQL
 * filter strings and querying the association, action and step-change tables. evaluateEntrance and
 * evaluateExit walk the pending conditions or mandatory actions, test each through
 * evaluateCondition, finish it through CenBdiWfActivityManager, and then run
 * associationActionExecuted. When an association enables or disables an action, the work item's
 * intReturn becomes 1 and the walk restarts from a fresh query. evaluateCondition loads the
 * condition class named in the database by reflection. associationActionInserted uses
 * confirmActionFinish to decide which associations apply. Messages come from the ResourceBundle
 * given to the constructor.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfActProcessName;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfActionAsoc;
import com.cydenex.ocen.bdi.persistence.CenbdtWfChangeStep;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.BusinessRuleException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenbdtWfConditionManager {

    /**
     * Supplies the messages for business errors 314, 325 and 328; error 302 is read from the work
     * item's own bundle instead.
     */
    private ResourceBundle oBundle = null;

    public CenbdtWfConditionManager(ResourceBundle bundle) {
        oBundle = bundle;
    }

    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal, for example O'Neil
     * becomes O''Neil; null is passed through unchanged.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

/**
 * This method realized condition to enter in action or step to graph
 *
 *
 * @param workitem CenBdiWfWorkflowClass
 * 
 * @return boolean
 * 
 * @exception BusinessRuleException
 * @exception SQLException 
 *
 */
    public boolean evaluateEntrance(CenBdiWfWorkflowClass workitem) throws BusinessRuleException, SQLException {
        // Returns true when every entrance condition passes and false as soon as one does not; an
        // empty condition list gives true. Because evaluateCondition throws rather than returning
        // false for a failed evaluation, false here only comes from a condition that is not of the
        // evaluable action and process type.
        CenBdiWfActivityManager oActivityManager = null;
        CenBdiWfActivityStruct oActivityStruct = null;
        CenBdiWfActivityStruct oCondition = null;
        ArrayList aConditions = null;
        long numConditions = 0;
        int count = 0;
        int intReturn = 0;
        int modificado = 0;
        String aux = null;
        boolean result = true;
        boolean repetir = true;
        oActivityManager = new CenBdiWfActivityManager(workitem);
        // Each pass re-reads the conditions, because an association run during the previous pass
        // may have enabled or disabled actions; result is reset so an earlier pass does not leak
        // into this one.
        while (repetir) {
            repetir = false;
            result = true;
            // get the entrance conditions
            aConditions = oActivityManager.getEntranceConditions(workitem.getCodModule(), workitem.getIdEntity());
            numConditions = aConditions.size();
            if (numConditions > 0) {
                result = true;
                //Iterate for the conditions
                for (count = 0; count < numConditions && result && !repetir; count++) {
                    oCondition = (CenBdiWfActivityStruct) aConditions.get(count);
                    // evaluate the condition
                    if (!evaluateCondition(workitem, oCondition.getCodAction())) {
                            result = false;
                    } else {
                        // get the current action and finish it
                        oActivityStruct = oActivityManager.getCurrentAction(workitem.getCodModule(), workitem.getIdEntity(), oCondition.getCodAction());
                        long idOffice = 0l;
                        if (workitem.getIdOffice() <= 0) {
                            idOffice = workitem.getResponsibleData().getIdOffice();
                        } else {
                            idOffice = workitem.getIdOffice();
                }
                        long idEmployee = 0l;
                        if (workitem.getIdEmployee() <= 0)  {
                            idEmployee = workitem.getResponsibleData().getIdEmployee();
                        } else {
                            idEmployee = workitem.getIdEmployee();
                        }
                        oActivityManager.finishAction(oActivityStruct);
                        // execute the conditions association
                        try {
                            // Saves intReturn and codAction, zeroes intReturn and points codAction
                            // at this condition so associationActionExecuted reads the
                            // associations of this condition, then restores both; intReturn after
                            // the call is 1 only if some association enabled or disabled an
                            // action.
                            intReturn = workitem.getIntReturn();
                            aux = workitem.getCodAction();
                            workitem.setIntReturn(0);
                            workitem.setCodAction(oCondition.getCodAction());
                            workitem = associationActionExecuted(workitem);
                            modificado = workitem.getIntReturn();
                            workitem.setCodAction(aux);
                            workitem.setIntReturn(intReturn);
                        } catch (Exception condEx) {
                            // Any exception from the association step is rethrown with code -100
                            // and the same message; in that case the saved codAction and intReturn
                            // are not restored.
                            throw new CenBusinessRuleException(-100, condEx.getMessage(), condEx.getMessage());
                        }
                        // A change in enabled actions makes the list read at the top of the loop
                        // out of date, so another pass is forced.
                        if (modificado == 1) {
                            repetir = true;
                        }
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

/**
 * This method realized conditions to exit or action or step to graph
 *
 * @param workitem CenBdiWfWorkflowClass
 * 
 * @return boolean
 *
 * @exception BusinessRuleException
 * @exception SQLException 
 *
 */
    public boolean evaluateExit(CenBdiWfWorkflowClass workitem) throws BusinessRuleException, SQLException {
        // Mirrors evaluateEntrance for the actions of the current step, but only mandatory actions
        // whose status is ACTSTA0001 take part. Returns true when there are no actions or none of
        // them blocks.
        CenBdiWfActivityManager oActivityManager = new CenBdiWfActivityManager(workitem);
        CenBdiWfActivityStruct oActivityStruct = null;
        ArrayList aActions = null;
        CenBdiWfActivityStruct oAction = null;
        long numActions = 0;
        int count = 0;
        int intReturn = 0;
        int modificado = 0;
        boolean result = true;
        boolean salir = false;
        boolean repetir = true;
        String aux = null;

        // As in evaluateEntrance, a pass repeats whenever an association run changed the enabled
        // actions, and result starts each pass as true.
        while (repetir) {
            repetir = false;
            result = true;

            //get the actions belong the actual step
            aActions = oActivityManager.getActionsActualStep(workitem.getCodModule(), workitem.getIdEntity());
            numActions = aActions.size();
            if (numActions > 0) {
                salir = false;
                //iterate for the actions
                for (count = 0; count < numActions && !salir && !repetir; count++) {
                    oAction = (CenBdiWfActivityStruct) aActions.get(count);
                    // Actions that are optional, or whose status is not ACTSTA0001, are skipped
                    // without affecting result.
                    if (oAction.getIndMandatory() && "ACTSTA0001".equals(oAction.getActionStatus())) {
                        // An ACTTYP0002 action ends the scan with true at once, so any later
                        // actions in the list are not checked.
                        if ("ACTTYP0002".equals(oAction.getActionType())) {
                            result = true;
                            salir = true;
                        } else if ("ACTTYP0005".equals(oAction.getActionType())) {
                            //evaluate the action condition
                            if (!evaluateCondition(workitem, oAction.getCodAction())) {
                                // A failed ACTTYP0005 condition ends the scan with false; action
                                // types other than ACTTYP0002 and ACTTYP0005 are ignored.
                                result = false;
                                salir = true;
                            } else {
                                oActivityStruct = oActivityManager.getCurrentAction(workitem.getCodModule(), workitem.getIdEntity(), oAction.getCodAction());
                                oActivityManager.finishAction(oActivityStruct);
                                // execute the conditions association
                                try {
                                    // Same save, redirect and restore of codAction and intReturn
                                    // as in evaluateEntrance, so the associations of this action
                                    // are applied and the caller's values come back afterwards.
                                    intReturn = workitem.getIntReturn();
                                    aux = workitem.getCodAction();
                                    workitem.setIntReturn(0);
                                    workitem.setCodAction(oAction.getCodAction());
                                    workitem = associationActionExecuted(workitem);
                                    modificado = workitem.getIntReturn();
                                    workitem.setCodAction(aux);
                                    workitem.setIntReturn(intReturn);
                                } catch (Exception condEx) {
                                    throw new CenBusinessRuleException(-100, condEx.getMessage(), condEx.getMessage());
                                }
                                // Restarts the pass so the action list is read again after the
                                // association changed it.
                                if (modificado == 1) {
                                    repetir = true;
                                }
                            }
                        }
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

/**
 * This method executed action association
 *
 * @param workitem CenBdiWfWorkflowClass
 * 
 * @return CenBdiWfWorkflowClass
 * 
 * @exception BusinessRuleException
 * 
 */
    public CenBdiWfWorkflowClass associationActionExecuted(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
        CenbdtWfActionAsoc oCenbdtWfActionAsoc = null;
        Vector vActionsAsoc = null;
        CenBdiWfActivityManager oActivityManager = null;
        long numActions = 0;
        int count = 0;
        String asocType = null;
        String where = null;
        String sort = null;
        Long codModule = null;
        Long idGraph = null;
        Long idEntity = null;
        String codStep = null;
        String codAction = null;
        String codActionAsoc = null;

        // Finds the associations whose source is the current graph, step and action and whose
        // target lies in the same graph and step, in IND_ORDER order. ASOTYP0001 enables the
        // target action and ASOTYP0002 disables it; both set intReturn to 1, which callers read as
        // a signal that something changed. Other association types are ignored and leave intReturn
        // untouched.
        codModule = workitem.getCodModule();
        idGraph = workitem.getIdGraph();
        idEntity = workitem.getIdEntity();
        codStep = workitem.getCodStep();
        codAction = workitem.getCodAction();
        // initilize the where
        where = "ID_GRAPH_1 =" + idGraph + " AND ";
        where = where + "COD_STEP_1 = '" + escapeQuotes(codStep) + "' AND ";
        where = where + "COD_ACTION_1 = '" + escapeQuotes(codAction) + "' AND ";
        where = where + "ID_GRAPH_2 =" + idGraph + " AND ";
        where = where + "COD_STEP_2 = '" + escapeQuotes(codStep) + "' ";
        // initialize the sort
        sort = "IND_ORDER ASC";

        // Only SQLException from the search is wrapped with code -100; other exceptions propagate
        // unchanged.
        try {
            //obtain the associated actions
            vActionsAsoc = CenbdtWfActionAsoc.search(workitem.getConnection(), where, sort);
        } catch (SQLException e1) {
            throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
        }
        numActions = vActionsAsoc.size();
        // The activity manager is created only when there is at least one association to apply.
        if (numActions > 0) {
            oActivityManager = new CenBdiWfActivityManager(workitem);
            //iterate for the actions
            for (count = 0; count < numActions; count++) {
                oCenbdtWfActionAsoc = (CenbdtWfActionAsoc) vActionsAsoc.elementAt(count);
                asocType = oCenbdtWfActionAsoc.getAsocType();
                codActionAsoc = oCenbdtWfActionAsoc.getCodAction2();
                // realize the actions associated
                if ("ASOTYP0001".equals(asocType)) {
                    oActivityManager.enableAction(codModule, idEntity, codActionAsoc, true);
                    // intReturn is set but never cleared here, so callers must zero it beforehand
                    // to tell a change from a stale value.
                    workitem.setIntReturn(1);
                } else if ("ASOTYP0002".equals(asocType)) {
                    oActivityManager.enableAction(codModule, idEntity, codActionAsoc, false);
                    workitem.setIntReturn(1);
                }
            }
        }
        return workitem;
    }

/**
 * This method executed action associations after insert a entity
 *
 * @param workitem             CenBdiWfWorkflowClass Object,
 * @param actions              ArrayList object
 * 
 * @return CenBdiWfWorkflowClass
 * 
 * @exception BusinessRuleException
 * 
 */
    public CenBdiWfWorkflowClass associationActionInserted(CenBdiWfWorkflowClass workitem, ArrayList actions) throws BusinessRuleException {
        CenbdtWfActionAsoc oCenbdtWfActionAsoc = null;
        CenBdiWfActivityManager oActivityManager = null;
        Vector vActionsAsoc = null;
        CenBdiWfActivityStruct oAction = null;
        long numAsoc = 0;
        long numActions = 0;
        int countAsoc = 0;
        int countActions = 0;
        boolean encontrada = false;
        Long codModule = null;
        Long idEntity = null;
        Long idGraph = null;
        String codStep = null;
        String where = null;
        String sort = null;
        String typeAsoc = null;

        // Applies every association whose target is the current graph and step. Each target action
        // must appear in the supplied actions list, or error 325 is thrown; the association is
        // applied only when confirmActionFinish accepts its source.
        codModule = workitem.getCodModule();
        idGraph = workitem.getIdGraph();
        idEntity = workitem.getIdEntity();
        codStep = workitem.getCodStep();
        // initialization the where
        where = "ID_GRAPH_2 = " + idGraph + " AND ";
        where = where + "COD_STEP_2 ='" + escapeQuotes(codStep) + "' ";
        // initialization the sort variable
        sort = "IND_ORDER ASC";
        // Any exception from the search, not only SQLException, is wrapped with code -100.
        try {
            //obtain the actions associated 
            vActionsAsoc = CenbdtWfActionAsoc.search(workitem.getConnection(), where, sort);
        } catch (Exception exActionAsoc) {
            throw new CenBusinessRuleException(-100, exActionAsoc.getMessage(), exActionAsoc.getMessage());
        }
        // With no matching associations the work item is returned untouched.
        if (vActionsAsoc.size() > 0) {
            oActivityManager = new CenBdiWfActivityManager(workitem);
            numAsoc = vActionsAsoc.size();
            //iterate for the actions
            for (countAsoc = 0; countAsoc < numAsoc; countAsoc++) {
                oCenbdtWfActionAsoc = (CenbdtWfActionAsoc) vActionsAsoc.elementAt(countAsoc);
                encontrada = false;
                numActions = actions.size();
                // The scan stops on the first match, so oAction keeps the matching entry after the
                // loop and is used for the enable or disable call below.
                for (countActions = 0; countActions < numActions && !encontrada; countActions++) {
                    oAction = (CenBdiWfActivityStruct) actions.get(countActions);
                    // get the action associated
                    if (oAction.getCodAction().equals(oCenbdtWfActionAsoc.getCodAction2())) {
                        encontrada = true;
                    }
                }
                // A target action missing from the supplied list aborts the whole call;
                // associations applied earlier in this loop are not undone here.
                if (!encontrada) {
                    throw new BusinessRuleException(oBundle.getString(Long.toString(325)), 325);
                }
                // Association types other than ASOTYP0001 and ASOTYP0002 are ignored even when the
                // source is confirmed.
                typeAsoc = oCenbdtWfActionAsoc.getAsocType();
                // confirm that the action finish
                if (confirmActionFinish(workitem, oCenbdtWfActionAsoc)) {
                    // realize the actions associated
                    if ("ASOTYP0001".equals(typeAsoc)) {
                        // Uses the action code from the supplied list, which equals the
                        // association's target code because of the match above.
                        oActivityManager.enableAction(codModule, idEntity, oAction.getCodAction(), true);
                    } else if ("ASOTYP0002".equals(typeAsoc)) {
                        oActivityManager.enableAction(codModule, idEntity, oAction.getCodAction(), false);
                    }
                }
            }
        }
        return workitem;
    }

/**
 * This method confirm that a action is finished, to finished consider all the steps between the actuals step and to the
 * involved step.
 *
 * @param workitem             CenBdiWfWorkflowClass Object
 * @param oCenbdtWfActionAsoc  CenbdtWfActionAsoc object
 * 
 * @return boolean
 * 
 * @exception BusinessRuleException
 * 
 */
    private boolean confirmActionFinish(CenBdiWfWorkflowClass workitem, CenbdtWfActionAsoc oCenbdtWfActionAsoc) throws BusinessRuleException {
        CenBdiWfActivityManager oActivityManager = null;
        Vector vChangeStep = null;
        CenbdtWfChangeStep oChangeStep = null;
        CenBdiWfActivityStruct oAction = null;
        Long codModule = null;
        Long idEntity = null;
        Long idGraph = null;
        String codStep = null;
        String codAction = null;
        String where = null;
        String sort = null;
        boolean result = false;
        int numActions = 0;
        int count = 0;
        ArrayList aActions = null;

        // Decides whether the association's source graph, step and action count as finished for
        // this entity, using four cases in order. A source of step STEPWI0001 with action
        // ACTIWF0004 throws error 302 when the graph is null or -1. With a graph set, it needs an
        // ACTIWF0001 action in that graph, or throws error 314. Any other ACTIWF0004 source is
        // checked against step-change records. Every other source is checked against the entity's
        // last actions.
        codModule = workitem.getCodModule();
        idEntity = workitem.getIdEntity();
        idGraph = oCenbdtWfActionAsoc.getIdGraph1();
        codStep = oCenbdtWfActionAsoc.getCodStep1();
        codAction = oCenbdtWfActionAsoc.getCodAction1();

        oActivityManager = new CenBdiWfActivityManager(workitem);
        // A graph of null or -1 counts as unset, and this case is tested before the one with a
        // graph so it takes priority.
        if ((idGraph == null || idGraph.longValue() == -1) && "STEPWI0001".equals(codStep) && "ACTIWF0004".equals(codAction)) {
            throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(302)), 302);
        } else if ("STEPWI0001".equals(codStep) && "ACTIWF0004".equals(codAction)) {
            // Passing null as the step looks up ACTIWF0001 in the given graph without fixing a
            // step; an empty result is an error, not false.
            aActions = oActivityManager.getLastAction(codModule, idEntity, idGraph, null, "ACTIWF0001");
            if (aActions.size() > 0) {
                result = true;
            } else {
                throw new BusinessRuleException(oBundle.getString(Long.toString(314)), 314);
            }
        } else if ("ACTIWF0004".equals(codAction)) {
            //get the change step 
            if (oCenbdtWfActionAsoc.getIndLast()) {
                where = "COD_MODULE = '" + codModule + "' AND ID_OBJECT = " + idEntity + " AND ";
                where = where + "ID_GRAPH = " + idGraph + " AND PREVIOUS_STEP = '" + escapeQuotes(codStep) + "' ";
            } else {
                where = "COD_MODULE = '" + codModule + "' AND ID_OBJECT = " + idEntity + " AND ";
                where = where + "ID_GRAPH = " + idGraph + " AND PREVIOUS_STEP = '" + escapeQuotes(codStep) + "' AND ";
                where = where + "CHANGE_STATUS = 'CHASTA0001' ";
            }
            // Newest change first, so element 0 is the latest change out of the previous step.
            sort = "ID_CHANGE DESC";
            try {
                vChangeStep = CenbdtWfChangeStep.search(workitem.getConnection(), where, sort);
            } catch (Exception exActivity2) {
                throw new CenBusinessRuleException(-100, exActivity2.getMessage(), exActivity2.getMessage());
            }
            if (vChangeStep.size() > 0) {
                // With IndLast only the latest change matters and it must have status CHASTA0001;
                // without IndLast the filter already kept only CHASTA0001 rows, so finding any row
                // is enough.
                if (oCenbdtWfActionAsoc.getIndLast()) {
                    //retour the state
                    oChangeStep = (CenbdtWfChangeStep) vChangeStep.elementAt(0);
                    // For example, if the latest change has another status, result is false even
                    // when an older change was CHASTA0001.
                    result = ("CHASTA0001".equals(oChangeStep.getChangeStatus()));
                } else {
                    result = true;
                }
            } else {
                result = false;
            }
        } else {
            // get the actions
            aActions = oActivityManager.getLastAction(codModule, idEntity, idGraph, codStep, codAction);
            if (aActions.size() > 0) {
                // With IndLast only the first returned action is checked; otherwise any returned
                // action with status ACTSTA0002 is enough.
                if (oCenbdtWfActionAsoc.getIndLast()) {
                    // check the state
                    oAction = (CenBdiWfActivityStruct) aActions.get(0);
                    // Depends on getLastAction returning its entries in an order where index 0 is
                    // the one to check.
                    result = ("ACTSTA0002".equals(oAction.getActionStatus()));
                } else {
                    // Stops at the first ACTSTA0002 entry; if none is found, result stays false.
                    numActions = aActions.size();
                    result = false;
                    for (count = 0; count < numActions && !result; count++) {
                        // check the state
                        oAction = (CenBdiWfActivityStruct) aActions.get(count);
                        if ("ACTSTA0002".equals(oAction.getActionStatus())) {
                            result = true;
                        }
                    }
                }
            } else {
                result = false;
            }
        }
        return result;
    }

/**
 * This method evaluate codCondition.
 */
    public boolean evaluateCondition(CenBdiWfWorkflowClass workitem, String codCondition) throws BusinessRuleException, SQLException {

        // Looks up the action whose COD_DEVELOP equals codCondition, then its process-name row,
        // and runs the condition class named there. Returns true when that class reports code 1
        // and throws error 341 with its message for any other code. Returns false when the action
        // is not ACTTYP0005 with process type ACTPRO0002 and a non-blank process name.
        CenbdtWfAction oCenbdtWfAction = null;
        CenbdtWfActProcessName oProcessName = null;
        Class claseGenerica = null;
        Vector vIdRef = null;
        CenBdiWfModuleConditionClass oModuleCondition = null;
        Long idEntity = null;
        String codStep = null;
        String codStepMaster = null;
        String codActionMaster = null;
        String claseCondition = null;
        String conditionTarget = null;
        Long codModule = null;
        boolean result = false;

        // get the action identify
        idEntity = workitem.getIdEntity();
        codStep = workitem.getCodStep();
        codModule = workitem.getCodModule();

        try {
        	// Only the first matching row is used; an empty sort string leaves the row order to
        	// the search method.
        	List<CenbdtWfAction> wfActionList = CenbdtWfAction.search(workitem.getConnection(), "COD_DEVELOP = '" + escapeQuotes(codCondition) + "'", "");
        	if (null != wfActionList && !wfActionList.isEmpty()) {
        		oCenbdtWfAction = wfActionList.get(0);
        	}
        } catch (SQLException e1) {
            throw new CenBusinessRuleException(-100, e1.getMessage(), e1.getMessage());
        }
        // An unknown condition code raises error 328 rather than returning false.
        if (oCenbdtWfAction == null) {
            throw new BusinessRuleException(oBundle.getString(Long.toString(328)), 328);
        }
        conditionTarget = oCenbdtWfAction.getCodTarget();
        try {
        	// A missing process-name row leaves oProcessName null, which sends control to the
        	// false branch below instead of raising an error.
        	List<CenbdtWfActProcessName> wfActProcessNameList = CenbdtWfActProcessName.search(workitem.getConnection(), "COD_DEVELOP = '" + escapeQuotes(oCenbdtWfAction.getProcessName()) + "'", "");
        	if (null != wfActProcessNameList && !wfActProcessNameList.isEmpty()) {
        		oProcessName = wfActProcessNameList.get(0);
        	}
        } catch (SQLException eProcess) {
            throw new CenBusinessRuleException(-100, eProcess.getMessage(), eProcess.getMessage());
        }
        // Each part is checked in order, so the null checks on oProcessName guard the trim call.
        if ("ACTTYP0005".equals(oCenbdtWfAction.getActionType()) && "ACTPRO0002".equals(oCenbdtWfAction.getProcessType()) && oProcessName != null && oProcessName.getProcessName() != null && oProcessName.getProcessName().trim().length() > 0) {

            claseCondition = oProcessName.getProcessName();
            // load the class with the action
            try {
                // The stored name is trimmed first, since padded text would not match any class
                // name.
                claseGenerica = Class.forName(claseCondition.trim());
            } catch (ClassNotFoundException cnfe) {
                throw new CenBusinessRuleException(-100, cnfe.getMessage(), cnfe.getMessage());
            }
            try {
                // Needs a public no-argument constructor; a class that is not a
                // CenBdiWfModuleConditionClass fails with a ClassCastException, which is not
                // caught here.
                oModuleCondition = (CenBdiWfModuleConditionClass) claseGenerica.newInstance();
            } catch (IllegalAccessException iae) {
                throw new CenBusinessRuleException(-100, iae.getMessage(), iae.getMessage());
            } catch (InstantiationException ie) {
                throw new CenBusinessRuleException(-100, ie.getMessage(), ie.getMessage());
            }
            // The module class is called with the master step and action codes, not the work
            // item's own codes; if either cannot be resolved, error 325 is thrown.
            codStepMaster = CenBdiWfWorkflowInterface.getStepMaster(workitem.getConnection(), workitem.getCodModule(), codStep);
            codActionMaster = CenBdiWfWorkflowInterface.getActionMaster(workitem.getConnection(), workitem.getCodModule(), codCondition);
            if (codStepMaster == null || codActionMaster == null) {
                throw new BusinessRuleException(oBundle.getString(Long.toString(325)), 325);
            }
            // Only ACTFUN0001 targets get reference ids from ASOTYP0004 associations; for other
            // targets setIdRef is not called here.
            if ("ACTFUN0001".equals(conditionTarget)) {
                vIdRef = getConditionActionAsoc(workitem, codCondition);
                oModuleCondition.setIdRef(vIdRef);
            }

            // The class receives the work item's connection and session, so any database work it
            // does shares that connection.
            CenBdiWfModuleConditionClass.ReturnError objReturnError = oModuleCondition.evaluateCondition(workitem.getConnection(), workitem.getSession(), codModule, idEntity, codStepMaster, codActionMaster);

            // Code 1 is the only success value; any other code becomes error 341 with the module's
            // message.
            if (objReturnError.getiCodError() != 1) {
                throw new BusinessRuleException(objReturnError.getStrMesagge(),341);
            } else {
                result = true;
            }
        } else {
            // Actions that are not evaluable conditions count as not passed rather than as errors.
            result = false;
        }
        return result;
    }

/**
 * This method get the action asociations.
 *
 * @param workitem             CenBdiWfWorkflowClass object
 * @param codCondition         String class with the development condition
 * 
 * @return Vector object with the values
 * 
 * @exception BusinessRuleException
 * 
 */
    private Vector getConditionActionAsoc(CenBdiWfWorkflowClass workitem, String codCondition) throws BusinessRuleException {

        // Collects the reference ids of finished target actions for the ASOTYP0004 associations
        // that start at the current graph and step with this condition. An empty Vector is
        // returned when there are no associations or no action qualifies.
        CenbdtWfActionAsoc oCenbdtWfActionAsoc = null;
        CenBdiWfActivityManager oActivityManager = null;
        CenBdiWfActivityStruct oAction = null;
        Vector vActionsAsoc = null;
        ArrayList aActions = null;
        Vector vReturn = new Vector();

        Long idGraph = null;
        String codStep = null;
        String where = null;
        String sort = null;

        long numAsoc = 0;
        long numActivities = 0;
        int count = 0;
        int countActions = 0;
        //actions variables
        Long idGraph2 = null;
        String codStep2 = null;
        String codAction2 = null;

        //variables identify
        Long idEntity = null;
        Long codModule = null;

        codModule = workitem.getCodModule();
        idEntity = workitem.getIdEntity();

        idGraph = workitem.getIdGraph();
        codStep = workitem.getCodStep();
        // initialize the where variable
        where = "ID_GRAPH_1 = " + idGraph + " AND ";
        where = where + "COD_STEP_1 ='" + escapeQuotes(codStep) + "' AND ";
        where = where + "COD_ACTION_1 ='" + escapeQuotes(codCondition) + "' AND ";
        where = where + "ASOC_TYPE = 'ASOTYP0004' ";
        // initialize the sort variable
        sort = "IND_ORDER ASC";

        // Any exception from the search is wrapped with code -100.
        try {
            // get the action associated 
            vActionsAsoc = CenbdtWfActionAsoc.search(workitem.getConnection(), where, sort);
        } catch (Exception exActionAsoc) {
            throw new CenBusinessRuleException(-100, exActionAsoc.getMessage(), exActionAsoc.getMessage());
        }

        // The activity manager is created only when there are associations to follow.
        numAsoc = vActionsAsoc.size();
        if (numAsoc > 0) {
            oActivityManager = new CenBdiWfActivityManager(workitem);

            for (count = 0; count < numAsoc; count++) {
                oCenbdtWfActionAsoc = (CenbdtWfActionAsoc) vActionsAsoc.elementAt(count);
                idGraph2 = oCenbdtWfActionAsoc.getIdGraph2();
                codStep2 = oCenbdtWfActionAsoc.getCodStep2();
                codAction2 = oCenbdtWfActionAsoc.getCodAction2();

                // Each association can point to another graph and step, so the lookup uses the
                // association's target graph, step and action, not the work item's.
                aActions = oActivityManager.getLastAction(codModule, idEntity, idGraph2, codStep2, codAction2);
                numActivities = aActions.size();
                if (numActivities > 0) {
                    for (countActions = 0; countActions < numActivities; countActions++) {
                        oAction = (CenBdiWfActivityStruct) aActions.get(countActions);

                        // An action counts only when its step status is STESTA0001 or STESTA0002
                        // and its action status is ACTSTA0002; one association can add several
                        // ids, and duplicates are kept.
                        if (("STESTA0002".equals(oAction.getStepStatus()) || "STESTA0001".equals(oAction.getStepStatus())) && "ACTSTA0002".equals(oAction.getActionStatus())) {

                            vReturn.addElement(oAction.getIdRef());
                        }
                    }
                }
            }
        }
        return vReturn;
    }
}
