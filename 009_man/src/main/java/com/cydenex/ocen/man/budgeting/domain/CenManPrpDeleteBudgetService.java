package com.cydenex.ocen.man.budgeting.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpPresupuesto;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpPrpsCptos;
import com.cydenex.ocen.man.budgeting.servlets.CenmanPrpDeleteBudgetResultDOMImpl;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpDeleteBudgetRequest;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpDeleteBudgetResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <p/>
 * <b>Description:</b>
 * <p/>
 * <p> This transaction class removes a budget and its concepts from the database.
 *
 * @category Transactions
 */
public class CenManPrpDeleteBudgetService extends CenManStandardService {

    /** The name of the database that the class should get a connection from */
    private static final String DB_PROFILE = "dbcenman";

    /** The object to log any message that should be issued. */
    private static Log _log = null;

    private static final int _INPUT = 0;
    /* *********************
     CONSTANT DEFINITIONS
 ********************* */


    private static final int _ERROR_BUSSINES_CODE = -100;
    //ERROR KEYS
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _REGISTER_NOT_FOUND = "RegisterNotFound";

    // -----------------------------------------
    // INHERITED FROM Service
    // -----------------------------------------

    /** Returns a representation of the object. */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, /* Outermost recursion */ false, /* Include superclass */ true);
    }

    /**
     * <b>Description:</b>
     * <p/>
     * Deletes the concepts of the requested budget and then the budget itself.
     *
     * @param object The execution object with all the information that this method need to work
     * @throws CenBusinessRuleException If an error occurs.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        Connection conn = null;
        ResourceBundle resourceBundle = null;
        ICenmanPrpDeleteBudgetRequest deleteRequest = null;
        ICenmanPrpDeleteBudgetResult result = null;
        long lIdUser = 0;
        resourceBundle = object.getBundle();

        Request request = object.getRequest();

        _log = Log.getInstance();

        try {
            result = new CenmanPrpDeleteBudgetResultDOMImpl();
            deleteRequest = (ICenmanPrpDeleteBudgetRequest) request;
            deleteRequest.validateMandatoryFields();

            // Get a connection from the pool.
            conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
            // Auto-commit is off so the concept deletes and the budget delete are committed
            // together by the commit below, or rolled back together on failure.
            conn.setAutoCommit(false);



            //*************************
            // BUSINESS LOGIC
            //*************************
            _log.trace("The detail is going to be deleted for Id_presup: " + deleteRequest.getIdPresup().longValue());
            // Concepts are removed before their budget.
            deleteDetail(deleteRequest.getIdPresup(), conn);
            _log.trace("Detail deleted. Now the budget is going to be deleted.");
            // Throws RegisterNotFound if the budget id does not exist. By then the concept deletes
            // have already been issued on this connection.
            deleteBudget(deleteRequest.getIdPresup(), deleteRequest.getOptimistLock(), conn, resourceBundle);
            _log.trace("Budget correctly deleted.");
            result.setIdPresup(new Long(deleteRequest.getIdPresup().longValue()));
            //*************************
            // END OF BUSINESS RULES
            //*************************

            // Commit.
            conn.commit();

            // The result is stored only after the commit succeeds; getResult returns it.
            object.setBusinessObject(result);

        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            threatException(sqle, resourceBundle, _SAVING_ERROR);
            return;
        } catch (MissingMandatoryFieldException e) {
            threatException(e, resourceBundle, _INVALID_XML_FORMAT);
            return;
        } catch (InvalidValueFormatException e) {
            threatException(e, resourceBundle, _INVALID_XML_FORMAT);
            return;
        } catch (InvalidRequest e) {
            threatException(e, resourceBundle, _INVALID_XML_FORMAT);
            return;
        } catch (GcgcCorruptedRegisterException e) {
            threatException(e, resourceBundle, _SAVING_ERROR);
            return;
        } catch (CenBusinessRuleException ex) {
            // Kept as thrown so the RegisterNotFound key is not replaced by the generic
            // ErrorBusinessRuleException.
            throw ex;
        } catch (Exception e) {
            // Some unexpected error has occurred.
            threatException(e, resourceBundle, _BUSINESS_ERROR);
            return;
        } finally {
            // Always rolls back uncommitted work (after the commit nothing is left to undo) and
            // returns the connection to the pool, on success or failure.
            rollback(conn);
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }
    }

    private void deleteDetail(long lIdPresup, Connection conn) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {
        CenmanPrpPrpsCptos pConcept = null;
        int iCont = 0;
        int iTotalRows = 0;
        List vConcepts = null;

        //We search for all the concepts linked to the budget we are going to delete
        vConcepts = CenmanPrpPrpsCptos.search(conn, "ID_PRESUP = " + lIdPresup, "");

        //Now we go through the resultset...
        iTotalRows = vConcepts.size();
        for (iCont = 0; iCont < iTotalRows; iCont++) {
            //Get each item
            pConcept = (CenmanPrpPrpsCptos) vConcepts.get(iCont);

            //Delete each item
            pConcept.delete(conn);
        }
    }

    private void deleteBudget(long lIdPresup, long lOptimistLock, Connection conn, ResourceBundle resourceBundle) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {
        List vPresupuesto = null;
        CenmanPrpPresupuesto pBudget = null;

        //We search for the budget specified in the request
        vPresupuesto = CenmanPrpPresupuesto.search(conn, "ID_PRESUP = " + lIdPresup, "");
        // An empty search means the id does not exist. launchException always throws, so pBudget
        // is set before it is used below.
        if (vPresupuesto.size() > 0) {
            pBudget = (CenmanPrpPresupuesto) vPresupuesto.get(0);
        } else launchException(_REGISTER_NOT_FOUND, resourceBundle);
        // The lock value is taken from the request, not from the row just read.
        pBudget.setOptimistLock(lOptimistLock);
        pBudget.delete(conn);
    }

    /**
     * Always throws. A missing bundle key makes getString throw MissingResourceException instead
     * of the business exception.
     */
    private static void threatException(Exception e, ResourceBundle resourceBundle, String KEY_ERR) throws CenBusinessRuleException {
        String MESSAGE = resourceBundle.getString(KEY_ERR);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
    }

    private static void rollback(Connection conn) throws CenBusinessRuleException {
        try {
            if (conn != null) {
                conn.rollback();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static void launchException(String strKey, ResourceBundle resourceBundle) throws CenBusinessRuleException {
        String MESSAGE = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);

    }

    
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenmanPrpDeleteBudgetResult result = null;
        result = (ICenmanPrpDeleteBudgetResult) object.getBusinessObject();
        return result;
    }
}
