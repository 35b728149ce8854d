package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.analysis.servlets.CenLabTaskAnalysisCloseRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.CenLabTaskAnalysisCloseResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabTaskAnalysisCloseResult;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class implement the standard service. <br>
 * This class get the object of BD for save between Java Object and BD Entity, and invoke the change in BD.
 * Object ICenLabTaskAnalysisCloseResult is the interface implement for the result's servlet without change this objects
 * in the servlet. The Exception for this class is CenBusinessRuleException
 */
public class CenLabTaskAnalysisCloseService extends CenLabStandardService
{

    // Attributes

    /**
     * Update program
     */
    private static final String UPDATE_PROGRAM =
        "com.cydenex.ocen.lab.analysis.domain.CenLabTaskAnalysisCloseService";

    

    /**
     * Entry point called by the base service. All the work, the commit and the result setup happen
     * in executeBusinessImpl.
     */
    protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException
    {
        this.executeBusinessImpl(object);
    }

    /**
     * Change the parameter state and generate the priority notification
     * @param en   Enviromen variable
     * @param tsk  Task Analysis entity
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private void changeParamStateAndNotify  (final CenRqHeaderData en, final CenlabTasksAnalysis tsk)
      throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        final Log log = Log.getInstance();
        log.trace("Inicio changeParamStateAndNotify ");


        // This read must come before the update below. The map then holds only parameters that
        // were COMPLETED and linked to an analysis, and those values are what the notification
        // sends after they move to SEND.
        final Map<Long, Double> hParamValues = this.getParamTaskCompleted(en.getConn(), tsk.getIdTaskAnalysis());
        // The user id is passed as a string, as is done for the update user of the task row.
        this.updateParamState(en.getConn(), hParamValues, CenLabShared.getStateTaskParamSend(), tsk.getIdTaskAnalysis(), String.valueOf(en.getUser().getId()));

        // Runs after the state change, in the same transaction, before any commit.
        CenLabNotificationInterfaceHelper.notificationCMB(tsk, hParamValues, en);

        log.trace("Fin changeParamStateAndNotify ");    
    }

     /**
     * Read CENLAB_TASK_PARAMETERS entity for ID_TASK
     * @return Map of parameters
     * @param conn Connection
     * @param idTask Task identifier
     * @throws CenBusinessRuleException On error.
     * @throws SQLException On error.
     */
    private Map<Long,Double> getParamTaskCompleted(final Connection conn, final long idTask)
    throws  CenBusinessRuleException, SQLException
    {
       final Log log = Log.getInstance();
       log.trace("Inicio getParamTaskCompleted ID_TASK = " + idTask);

       final Map<Long, Double> hParamValues = new HashMap<Long, Double>();

       // "SELECT * FROM CENLAB_TASK_PARAMETERS WHERE ID_TASK_ANALYSIS = ? AND COD_STATE_PARAM = ? AND ID_ANALYSIS IS NOT NULL "
       final StringBuffer strWhere = new StringBuffer(200);
       // idTask is a long and the state comes from CenLabShared, so the clause is built by
       // concatenation. The empty string passed next is the order argument.
       strWhere.append("ID_TASK_ANALYSIS = ").append(idTask).append(" AND COD_STATE_PARAM = ").append(CenLabShared.getStateTaskParamCompleted()).append(" AND ID_ANALYSIS IS NOT NULL ");

       final List listParamTask = CenlabTaskParameters.search(conn, strWhere.toString(), "");

       for (int i = 0;i < listParamTask.size() ;i++ )
       {
          final CenlabTaskParameters labTaskParam = (CenlabTaskParameters) listParamTask.get(i);

          // If two rows share a parameter id, the later one in the list overwrites the earlier
          // value.
          hParamValues.put(labTaskParam.getIdParameter(),labTaskParam.getValueParam());
       }

       log.trace("Fin getParamTaskCompleted");
         return hParamValues;
    }

     /**
     * Update state and update date of CenlabTaskParameters for parameters in hParam
     * @param conn Database connection.
     * @param hParam Map of parameters to update.
     * @param codState New parameter state.
     * @param idTask Task identifier.
     * @param userId Identifier of user updating the parameter status.
     * @throws GcgcCorruptedRegisterException On error.
     * @throws SQLException On error.
     */
    private void updateParamState(final Connection conn, final Map hParam, final String codState, final long idTask, final String userId)
    throws SQLException, GcgcCorruptedRegisterException
    {
       final Log log = Log.getInstance();
       log.trace("Inicio updateParamState");

       Iterator iKey = null;
       iKey = hParam.keySet().iterator();

       Long idParameter = null;

       String sWhere = "";
       List listTaskParam = null;
       // One date is taken for the whole call, so every parameter updated here gets the same
       // update date.
       final Date datToday = new Date(new java.util.Date().getTime());

       while (iKey.hasNext())
       {
          idParameter = (Long) iKey.next();

          // "SELECT * FROM CENLAB_TASK_PARAMETERS WHERE ID_PARAMETER = ? AND ID_TASK_ANALYSIS = ? "
          sWhere =  "ID_PARAMETER = " + idParameter + " AND ID_TASK_ANALYSIS = " + idTask;
          listTaskParam = CenlabTaskParameters.search(conn, sWhere, "");
          // Parameters without a row for this task are skipped. When several rows match, only the
          // first is updated.
          if (!listTaskParam.isEmpty())
          {
             // Change state and update date
             final CenlabTaskParameters objParam = (CenlabTaskParameters) listTaskParam.get(0);

             objParam.setCodStateParam(codState);
             objParam.setUpdateDateExtended(datToday);
             objParam.setUpdateProgram(UPDATE_PROGRAM);
             objParam.setUpdateUser(userId);

             objParam.update(conn);
          }
       }
       log.trace("Fin updateParamState");
    }

    /**
     * Logic implements for this service. You get the Connection for the BD, Request for Request
     * You save the parameters and exceptions for the exceptions treat. If you want to Commit the BD
     * you only Commit the Connection, all the hierarchy is included
     * @param object      Enviroment for the servlet.
     * @throws CenBusinessRuleException      Exception Treat.
     */
    private void executeBusinessImpl(final ExecuteObject object) throws CenBusinessRuleException
    {
        CenLabTaskAnalysisCloseResultDOMImpl rs = null;
        final Log miLog = Log.getInstance();
        try
        {
            rs = new CenLabTaskAnalysisCloseResultDOMImpl();

            miLog.trace("BEGIN closeTasksAnalysis");
            // Any failure arrives as a CenBusinessRuleException, which leaves this method before
            // the commit.
            rs = closeTaskAnalysis(object);

            object.commit();
            miLog.trace("COMMIT closeTasksAnalysis");

            object.setBusinessObject(rs);

            miLog.trace("END closeTasksAnalysis");

        }
        catch (InvalidResult e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }

        // Reached only after the try block ends normally, so this always follows the commit.
        object.rollback();
        miLog.trace("ROLLBACK closeTasksAnalysis");
     }

    /**
     * Close Task Analisis
     * @param object  Enviroment for the servlet.
     * @throws CenBusinessRuleException      Exception Treat.
     */
    private CenLabTaskAnalysisCloseResultDOMImpl closeTaskAnalysis (final ExecuteObject object)
      throws CenBusinessRuleException
    {
        // variables for validations and parameters
        CenlabTasksAnalysis labTasksAnalysis = new CenlabTasksAnalysis();
        final CenLabTaskAnalysisCloseRequestDOMImpl rq = (CenLabTaskAnalysisCloseRequestDOMImpl) object.getRequest();

        CenLabTaskAnalysisCloseResultDOMImpl rs = null;
        try
        {
            rs = new CenLabTaskAnalysisCloseResultDOMImpl();
            // 0 means not finished. It becomes 1 only after every task in the request is
            // processed.
            rs.setResult(new Long(0));

            // An empty list skips the loop and still yields result 1.
            for (int i = 0;i<rq.getListTaskAnalysis().getCenLabTaskAnalysisCount() ;i++ )
            {

                // Search  CenlabTasksAnalysis
                labTasksAnalysis = CenlabTasksAnalysis.read(object.getConnection(),
                    rq.getListTaskAnalysis().getCenLabTaskAnalysis(i).getIdTaskAnalysis());

                // Tasks whose source equals getCodSourceTaskCmb go to the SEND state and all
                // others end as COMPLETED. Both values are parameter-state constants.
                if (labTasksAnalysis.getCodSourceTask().equals(CenLabShared.getCodSourceTaskCmb()))
                {
                  labTasksAnalysis.setCodState(CenLabShared.getStateTaskParamSend());
                }
                else
                {
                   labTasksAnalysis.setCodState(CenLabShared.getStateTaskParamCompleted());
                }
                labTasksAnalysis.setUpdateUser(new Long(rq.getUser().getId()).toString());
                labTasksAnalysis.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                labTasksAnalysis.setUpdateProgram(UPDATE_PROGRAM);

                // The task row is updated before its parameters, all on the same connection.
                labTasksAnalysis.update(object.getConnection());

                // This test uses getSourceTaskCmb, not the getCodSourceTaskCmb used for the state
                // above.
                if (labTasksAnalysis.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb()))
                {
                  CenRqHeaderData rqHeader = new CenRqHeaderData();

                  // Fills the header data, whose connection and user are used by the parameter
                  // update and notification.
                  CenLabResultHelper.createObjectRequest(rqHeader, object);
                  // Change param_state and notify
                  this.changeParamStateAndNotify(rqHeader, labTasksAnalysis);
                }
                // Notify the close of the task
                if (labTasksAnalysis.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb()))
                {
                    // The task is read again so the notification is built from the row as just
                    // updated.
                    CenLabNotificationInterfaceHelper.createNotification(CenlabTasksAnalysis.read(object.getConnection(),
                        labTasksAnalysis.getIdTaskAnalysis()), CenLabShared.getLabSendCmbCloseTask(), object.getConnection(),
                         object.getBundle());
                }
            }

            rs.setResult(new Long(1));
            return rs;
        }
        catch (InvalidRequest e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
        catch (Exception  e)
        {
            e.printStackTrace();
            // Any other failure, SQL errors included, is wrapped the same way after its stack
            // trace is printed.
            throw CenLabTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }

    }



    protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException
    {
        // The business object is set by executeBusinessImpl only after a successful commit.
        final ICenLabTaskAnalysisCloseResult result = (ICenLabTaskAnalysisCloseResult) object.getBusinessObject();
        return result;
    }

}
