/*
 * Workflow domain step for updating an action: reads the action code and object id from the
 * request into the workitem, rejects the request if either is missing, and returns a result with
 * return value 1. execute and validateResult pass the workitem through unchanged, so this class
 * writes nothing to the database.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfActionGenericalResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfUpdateActionRequest;
import com.cydenex.ocen.domain.ExecuteObject;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.ResourceBundle;

public class CenBdiWfUpdateActionWorkflow
        extends CenBdiWfDomain {

    @Override
    public CenBdiWfWorkflowClass getDomainData(ExecuteObject object, CenBdiWfWorkflowClass workitem)
            throws Exception {
        ICenBdiWfUpdateActionRequest rq = (ICenBdiWfUpdateActionRequest) object.getRequest();

        ICenBdiWfUpdateActionRequest.WfAction action = null;
        try {
            // Bundle, connection and session are copied before the action is read, so validateData
            // still has the bundle if reading the request fails.
            workitem.setResourceBundleT(object.getBundle());
            workitem.setConnection(object.getConnection());
            workitem.setSession(object.getSession());
            action = rq.getWfAction();
            workitem.setCodAction(action.getActionCode());
            workitem.setIdObject(action.getIdObject());
        } catch (InvalidRequest e) {
            // On InvalidRequest the error is logged with a timestamp and the workitem is returned
            // with whatever was set.
            Log.getInstance().error(
                    "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }

        return workitem;
    }

    @Override
    public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass workitem)
            throws BusinessRuleException {
        ResourceBundle errorBundle = workitem.getResourceBundleT();
        // The action code is checked before the object id, so when both are missing only the
        // action code error is raised.
        if (workitem.getCodAction() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(304L)),
                    300L);
        } else if (workitem.getIdObject() == null) {
            throw new BusinessRuleException(errorBundle.getString(Long.toString(471L)),
                    302L);
        }
        return workitem;

    }

    @Override
    public CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass workitem) {

        return workitem;
    }

    @Override
    public CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass workitem) throws Exception {

        return workitem;
    }

    @Override
    public Result getReturnData(CenBdiWfWorkflowClass workitem)
            throws Exception {

        // The result reports 1 whenever this method is reached.
        CenBdiWfActionGenericalResultDOMImpl rs = new CenBdiWfActionGenericalResultDOMImpl();
        rs.setIntReturn(1);
        return rs;
    }

}
