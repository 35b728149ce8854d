package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskObservations;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.analysis.servlets.CenLabTaskAnalysisDeleteRequestDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.CenLabTaskAnalysisResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabTaskAnalysisResult;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class implement the standard service. <br>
 * This class get the object of BD for save between Java Object and BD Entity, and invoke the change in BD.
 * Object ICenLabTaskAnalysisResult is the interface implement for the result's servlet without change this objects
 * in the servlet. The Exception for this class is CenBusinessRuleException
 */
public class CenLabTaskAnalysisDeleteService extends CenLabStandardService
{

    /**
     * Entry point called by the base service. The work and the commit happen in
     * executeBusinessImpl.
     */
    protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException
    {
        this.executeBusinessImpl(object);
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
        CenLabTaskAnalysisResultDOMImpl rs = null;
        long result = 0;
        final Log miLog = Log.getInstance();
        ResourceBundle errorBundle = null;
        try
        {
            rs = new CenLabTaskAnalysisResultDOMImpl();

            miLog.trace("BEGIN deleteTasksAnalysis");
            // Returns the deleted task id, or -1 when the task is linked to a sample and nothing
            // was deleted. The commit below runs in both cases.
            result = this.deleteTaskAnalysis(object.getRequest(),object.getConnection(),object.getBundle());

            object.commit();
            miLog.trace("COMMIT deleteTasksAnalysis");

            // When deletion was refused, the client gets -1 in the id field.
            rs.setIdTaskAnalysis(new Long(result));
            object.setBusinessObject(rs);

            miLog.trace("END deleteTasksAnalysis");

        }
        catch (InvalidResult e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
        }
        // Reached only after the try block ends normally, so it follows the commit. A
        // CenBusinessRuleException from deleteTaskAnalysis leaves before either call.
        object.rollback();
     }

    /**
     * Delete Task Analisis
     * @param request      Request of the servlet.
     * @param conn         Database connection.
     * @param errorBundle  Bundle for the error messages.
     * @return Identifier of the deleted task, or -1 if the task is related to a sample.
     * @throws CenBusinessRuleException      Exception Treat.
     */
    private long deleteTaskAnalysis (final Request request,final Connection conn, final ResourceBundle errorBundle)
      throws CenBusinessRuleException
     {

        long idTaskAnalysis = 0;
        long optimistLock = 0;
        CenlabTasksAnalysis cenlabTasksAnalysis = new CenlabTasksAnalysis();
        CenlabTaskParameters cenlabTaskParameters = new CenlabTaskParameters();
        CenlabTaskProperties cenlabTaskProperties = new CenlabTaskProperties();
        CenlabTaskObservations cenlabTaskObservations = new CenlabTaskObservations();
        
        List vCenlabAnalisis = null;
        List vCenlabTaskProperties = null;
        List vCenlabTaskPamameters = null;
        List vCenlabTaskObservations = null;
        String where = null;
        // Stays -1 unless every delete step completes.
        long resultado = -1;

        final CenLabTaskAnalysisDeleteRequestDOMImpl rq = (CenLabTaskAnalysisDeleteRequestDOMImpl) request;
      try
      {
            /** 1ro se identifica la instancia en la base de datos **/
             idTaskAnalysis=rq.getCenLabTaskAnalysis().getIdTaskAnalysis();

             /** 2do de localiza el optimistLock **/
             optimistLock=rq.getCenLabTaskAnalysis().getOptimistLock();

             /** 3ero se verifica que la tarea no se encuetra relacionada a una muestra, en tal caso,
                           no se permitira eliminarla **/
             where="ID_TASK_ANALYSIS =" + idTaskAnalysis;

             // The same clause filters the sample link and all three child tables. null is passed
             // as the order argument.
             vCenlabAnalisis = CenlabSampleTask.search(conn,where,null);
             // Any sample row for the task blocks the whole deletion, and no table is touched.
             if (vCenlabAnalisis.isEmpty())
             {
                 /** 4to Eliminar la informacion de CenLAb_Task_Properties, si la encuentra **/
                 vCenlabTaskProperties = CenlabTaskProperties.search(conn,where,null);
                 // Child rows are removed before the task row, so none of these tables still
                 // refers to the task when it is deleted.
                 for (int k = 0; k < vCenlabTaskProperties.size(); k++)
                 {
                     cenlabTaskProperties = (CenlabTaskProperties)vCenlabTaskProperties.get(k);
                     cenlabTaskProperties.delete(conn);
                 }
                 /** 5to Eliminar la informacion de CenLAb_Task_Parameters, si la encuentra **/
                 vCenlabTaskPamameters = CenlabTaskParameters.search(conn,where,null);
                 for (int k = 0; k < vCenlabTaskPamameters.size(); k++)
                 {
                     cenlabTaskParameters =(CenlabTaskParameters)vCenlabTaskPamameters.get(k);
                     cenlabTaskParameters.delete(conn);
                 }
                 /** 6to Eliminar la informacion de CenLAb_Task_Observations, si la encuentra **/
                 vCenlabTaskObservations = CenlabTaskObservations.search(conn,where,null);
                 if (!vCenlabTaskObservations.isEmpty())
                 {
                     // Only the first matching observation row is deleted.
                     cenlabTaskObservations = (CenlabTaskObservations)vCenlabTaskObservations.get(0);
                     cenlabTaskObservations.delete(conn);
                 }
                 /** 7mo Eliminar la informacion de CenLAb_Task_Analysis **/
                 cenlabTasksAnalysis=CenlabTasksAnalysis.read(conn,idTaskAnalysis);
                 // The lock value from the request replaces the one just read, so the delete
                 // carries the version the client sent.
                 cenlabTasksAnalysis.setOptimistLock(optimistLock);
                 cenlabTasksAnalysis.delete(conn);

             //devuelvo el id de la instancia eliminada
             resultado=idTaskAnalysis;
            }
        }
        catch(InvalidRequest e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }
        catch(GcgcCorruptedRegisterException e)
        {
            // Corrupted-register errors are mapped the same way as request errors.
            throw CenLabTreatExceptions.getBusinessRuleException(e,errorBundle);
        }
        catch(SQLException e)
        {
            // SQL errors also carry the operation name and the table name for the error message.
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle,
                    "BORRADO", "CENLAB_TASKS_ANALYSIS");
        }        
        //devuelve el id de la instancia eliminada de la base de datos
        return resultado;

      }



    protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException
    {
        final ICenLabTaskAnalysisResult result = (ICenLabTaskAnalysisResult) object.getBusinessObject();
        return result;
    }

}
