package com.cydenex.ocen.man.budgeting.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpPresupuesto;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpPrpsCptos;
import com.cydenex.ocen.man.budgeting.servlets.CenmanPrpChangeBudgetStateResultDOMImpl;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpChangeBudgetStateRequest;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpChangeBudgetStateResult;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <p/>
 * <b>Description:</b>
 * <p/>
 * <p> Changes the state of a budget (E -> V -> CL, V -> CA).
 *
 * @category Transactions
 */
public class CenManPrpChangeBudgetStateService extends CenManStandardService {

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
    private static final String _INCORRECT_STATE = "IncorrectState";
    private static final String _GET_STATUS_DESC_METHOD = "CENMAN_PRP_GET_STATUS_DESCRIPTION";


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
     * Changes the state of the requested budget and, when the budget is closed, stores its costs.
     *
     * @param object The execution object with all the information that this method need to work
     * @throws CenBusinessRuleException If an error occurs.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        Connection conn = null;
        ResourceBundle resourceBundle = null;
        ICenmanPrpChangeBudgetStateRequest stateRequest = null;
        ICenmanPrpChangeBudgetStateResult result = null;
        long lIdUser = 0;
        CenmanPrpPresupuesto pBudget = null;
        String strStateDescription = null;

        _log = Log.getInstance();
        resourceBundle = object.getBundle();

        Request request = object.getRequest();

        try {
            result = new CenmanPrpChangeBudgetStateResultDOMImpl();
            stateRequest = (ICenmanPrpChangeBudgetStateRequest) request;
            stateRequest.validateMandatoryFields();

            // Get a connection from the pool.
            conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
            // Auto-commit is off so the state change and, on close, the cost snapshot are
            // committed together by the single commit below, or rolled back together on
            // any error.
            conn.setAutoCommit(false);



            //*************************
            // BUSINESS LOGIC
            //*************************
            _log.trace("Llamada al cambio de estado al estado: "+stateRequest.getCodState());
            // Throws RegisterNotFound or IncorrectState as a CenBusinessRuleException before
            // anything else is read, so no result is built for a rejected transition.
            pBudget = changeBudgetState(stateRequest, request.getUser().getId(), conn, resourceBundle);
            result.setIdPresup(new Long(stateRequest.getIdPresup().longValue()));
            result.setCodState(stateRequest.getCodState());
            // The description is read through the connection held by object, not through conn, so
            // it does not depend on the uncommitted update above.
            strStateDescription = queryStateDescription(stateRequest.getCodState(), object);
            result.setDesState(strStateDescription);
            // The lock returned is the one set on the updated record, so the client can send it
            // with its next change.
            result.setOptimistLock(new Long(pBudget.getOptimistLock()));
            _log.trace("Se ha cambiado el estado del id_presup "+stateRequest.getIdPresup().longValue()+". ");


            //If this change has closed the budget -> we are going to calculate costes...
            if (stateRequest.getCodState().equals("CL")) {
                _log.trace("Se calculan los costes al haberse cerrado.");
                calculateCostsForBudget(pBudget.getIdPresup(), conn, object);
            }

            //*************************
            // END OF BUSINESS RULES
            //*************************

            // Commit.
            conn.commit();

            // The result is stored only after a successful commit; getResult hands back whatever
            // was stored here.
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
            // Rethrown as is so the key and message from launchException reach the caller instead
            // of being rewrapped as ErrorBusinessRuleException by the generic catch below.
            throw ex;
        } catch (Exception e) {
            // Some unexpected error has occurred.
            threatException(e, resourceBundle, _BUSINESS_ERROR);
            return;
        } finally {
            // Runs on every path, including the thrown ones, so uncommitted work is rolled back
            // (after the commit nothing is left to undo) and the pooled connection is always
            // handed back.
            rollback(conn);
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }
    }


    /**
     * Copies the follow-up cost figures of each concept into its closed-cost columns, inside the
     * caller's transaction.
     */
    private void calculateCostsForBudget(long idPresup, Connection conn, ExecuteObject object) throws InvalidRequest, GcqsQuerySystemException, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
        CenmanPrpPrpsCptos pConcepts = null;
        Object[] conceptRecord = null;
        List resultOfQuery = null;
        List searchOfConcepts = null;
        long ll_total_concepts = 0;
        long ll_id_prps_cptos = 0;

        long ll_data = 0;
        int iIndexQuery = 0;


        CenManPrpFollowUpHelper followUpQuery = new CenManPrpFollowUpHelper();
        followUpQuery.setIdPresup(new Long(idPresup));
        _log.trace("Lanzamos la consulta de costes en el momento del cierre");
        resultOfQuery = followUpQuery.executeQuery(false, object.getRequest(), object.getBundle(), conn);
        searchOfConcepts = CenmanPrpPrpsCptos.search(conn, "ID_PRESUP = " + idPresup, "");
        ll_total_concepts = searchOfConcepts.size();
        _log.trace("Obtenidos los costes, los almacenamos después  del cierre de ID_PRESUP: " + idPresup);
        for (int iContPersist = 0; iContPersist < ll_total_concepts; iContPersist++) {
            pConcepts = (CenmanPrpPrpsCptos) searchOfConcepts.get(iContPersist);
            ll_id_prps_cptos = pConcepts.getIdPrpsCptos();
            // The follow-up rows are matched to a concept by comparing column 0 with the concept
            // id. The scan covers every row the query returned; a concept with no row is reported
            // as not found.
            for (iIndexQuery = 0; iIndexQuery < resultOfQuery.size(); iIndexQuery++) {
                conceptRecord = (Object[]) resultOfQuery.get(iIndexQuery);
                ll_data = ((BigDecimal) conceptRecord[0]).longValue();
                //We search for the row of the concept
                if (ll_data == ll_id_prps_cptos) break;
            }
            if (iIndexQuery == resultOfQuery.size()) launchException(_REGISTER_NOT_FOUND, object.getBundle());
            // Column mapping: 14 is planned, 15 personnel, 16 material, 17 UO and 18 others. Every
            // column must be a non-null BigDecimal, or the cast or the call fails.
            pConcepts.setCostePlanificadoCerrado(new Double(((BigDecimal) conceptRecord[14]).doubleValue()));
            pConcepts.setCosteRealMaterialCerrado(new Double(((BigDecimal) conceptRecord[16]).doubleValue()));
            pConcepts.setCosteRealOtrosCerrado(new Double(((BigDecimal) conceptRecord[18]).doubleValue()));
            pConcepts.setCosteRealPersonalCerrado(new Double(((BigDecimal) conceptRecord[15]).doubleValue()));
            pConcepts.setCosteRealUoCerrado(new Double(((BigDecimal) conceptRecord[17]).doubleValue()));

            pConcepts.update(conn);
        }

        
    }

    /**
     * Returns column 1 of the last row of the first result set. If there are no rows, the result
     * is null.
     */
    private String queryStateDescription(String codState, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
        Object[][] queryParams = null;
        List listOfOffers = null;
        List resultOfQuery = null;
        List queryNumberOne = null;
        Object[] record = null;
        Iterator iterator = null;
        String strDescription = null;


        queryParams = new Object[1][1];
        queryParams[0][0] = codState; 


        // Launch query to get the description of the state
        resultOfQuery = CenManVerifications.callQuerySystem(queryParams, _GET_STATUS_DESC_METHOD, object.getRequest(), object.getBundle(), object.getConnection());


        //first query
        queryNumberOne = (List) resultOfQuery.get(0);
        iterator = queryNumberOne.iterator();

        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();
            strDescription = (String) record[1];
        }

        return strDescription;
    }

    /**
     * Transition rules: V only from E, and CL or CA only from V. Any other target code is written
     * without a check.
     */
    private CenmanPrpPresupuesto changeBudgetState(ICenmanPrpChangeBudgetStateRequest stateRequest, long lIdUser, Connection conn, ResourceBundle resourceBundle) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
        List vPresupuesto = null;
        CenmanPrpPresupuesto pBudget = null;
        long lIdPresup = 0;
        long lOptimistLock = 0;
        String strOldState = null;
        String strNewState = null;

        //Get all params from the request
        lIdPresup = stateRequest.getIdPresup()        ;
        lOptimistLock = stateRequest.getOptimistLock();

        //We search for the budget specified in the request
        vPresupuesto = CenmanPrpPresupuesto.search(conn, "ID_PRESUP = " + lIdPresup, "");
        // launchException always throws, so pBudget is never null past this point.
        if (!vPresupuesto.isEmpty()) {
            pBudget = (CenmanPrpPresupuesto) vPresupuesto.get(0);
        } else launchException(_REGISTER_NOT_FOUND, resourceBundle);

        //get current state
        strOldState = pBudget.getEstado();
        //get a shot of the new state
        strNewState = stateRequest.getCodState();

        //Check that the current state is the previous step in the state chain
        if (strNewState.equals("V"))        {
            if (!strOldState.equals("E"))
                launchException(_INCORRECT_STATE, resourceBundle);
        }
        else if (strNewState.equals("CL")){
            if (!strOldState.equals("V"))
                launchException(_INCORRECT_STATE, resourceBundle);
        }
        else if(strNewState.equals("CA")){
            if (!strOldState.equals("V"))
                launchException(_INCORRECT_STATE, resourceBundle);
        }
        pBudget.setEstado(strNewState);
        // The lock value comes from the request, not from the row just read.
        pBudget.setOptimistLock(lOptimistLock);
        pBudget.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        // The user id is stored as its decimal text, e.g. 42 becomes "42".
        pBudget.setUpdateUser(String.valueOf(lIdUser));
        pBudget.setUpdateProgram(this.getClass().getName());
        pBudget.update(conn);

        return pBudget;
    }

    /**
     * Always throws. The message comes from the bundle under KEY_ERR, and a missing key makes
     * getString throw MissingResourceException instead.
     */
    private static void threatException(Exception e, ResourceBundle resourceBundle, String KEY_ERR) throws CenBusinessRuleException {
        String strMESSAGE = resourceBundle.getString(KEY_ERR);
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, strMESSAGE);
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

    /**
     * <b>Description:</b>
     * <p/>
     * Launches an exception. The only thing it does is grab a message from the resource bundle and use it to report an exception.
     * @param strKey		a String object which is the key for the string that we want to retrieve from resource bundle
     * @throws CenBusinessRuleException		If an error occurs
     */
    private static void launchException(String strKey, ResourceBundle resourceBundle) throws CenBusinessRuleException {
        // The bundle message is formatted with the constant 0 as its only argument.
        String strMESSAGE = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);

    }



    
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenmanPrpChangeBudgetStateResult result = null;
        result = (ICenmanPrpChangeBudgetStateResult) object.getBusinessObject();
        return result;
    }
}
