package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.servlets.CenLabAnalyzerDeleteRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabAnalyzerDeleteResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabAnalyzerDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Service which executes all the business logic of Delete Analyzer Service.
 */
public class CenLabAnalyzerDeleteService extends com.cydenex.ocen.domain.CenLabStandardService
  {
    
    //Variables auxiliares
    protected final static int INITIAL_SIZE = 10;
    
    /**
     * Constructor Method.
     */
    public CenLabAnalyzerDeleteService()
      {
        
      }
    
    /**
     * This service provides the execution of DeleteAnalyzer business logic.
     *
     * @param object ExecuteObject provided by the CenlabStandardService with the needed info.
     * @throws com.cydenex.ocen.util.CenBusinessRuleException when there is an internal problem
     */
    protected void executeBusiness(ExecuteObject object)
    throws com.cydenex.ocen.util.CenBusinessRuleException
      {
        executeBusinessImpl(object);
      }
    
    /**
     * This method implements the execution of DeleteAnalyzer business logic.
     *
     *
     * @param object ExecuteObject provided by the CenlabStandardService with the needed info.
     * @throws CenBusinessRuleException when there is an internal problem.
     */
    private void executeBusinessImpl(ExecuteObject object)
    throws com.cydenex.ocen.util.CenBusinessRuleException
      {
        
        //Paso 0
        CenLabAnalyzerDeleteResultDOMImpl rs = null;
        ICenLabAnalyzerDeleteResult.CenLabAnalyzer cenLabAnalyzer = null;
        long result = 0;
        Log miLog = Log.getInstance();
        ResourceBundle errorBundle = null;
        try
          {
            rs = new CenLabAnalyzerDeleteResultDOMImpl();
            
            miLog.trace("BEGIN deleteProcess");
            // deleteAnalyzer returns -1 without deleting anything when the analyzer is still
            // referenced. The response then carries -1 as the id.
            result = deleteAnalyzer(object.getRequest(), object.getConnection(), object.getBundle());
            // The deletion is committed before the response is built. An InvalidResult after this
            // point is only translated, not rolled back here.
            object.commit();
            miLog.trace("COMMIT deleteProcess");
            
            cenLabAnalyzer = new ICenLabAnalyzerDeleteResult.CenLabAnalyzer();
            cenLabAnalyzer.setIdAnalyzer(new Long(result));
            
            rs.setCenLabAnalyzer(cenLabAnalyzer);
            object.setBusinessObject(rs);
            
            miLog.trace("END deleteProcess");
          }
        catch (InvalidResult e)
          {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
          }
      }
    
    /**
     * Method which executes the complex business logic and analyzes it
     *
     * @param request ExchangeObject with all request's data.
     * @param conn Current database connection
     * @param errorBundle Resource Bundle listing all errors messages for this servlet.
     * @throws CenBusinessRuleException when there is an internal problem.
     * @return long Id of correctly deleted Analyzer, or -1 if it is still in use.
     */
    private long deleteAnalyzer(Request request, Connection conn, ResourceBundle errorBundle)
    throws com.cydenex.ocen.util.CenBusinessRuleException
      {
        //Variables auxiliares
        long idAnalyzer = 0;
        long optimistLock = 0;
        com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer analyzer = null;
        List vAnalisisTemp = null;
        List vAnalisis = null;
        List vAux = null;
        List vAux2 = null;
        List vAux3 = null;
        String where = null;
        long resultado = -1;
        
        // The cast requires the request to be a CenLabAnalyzerDeleteRequestDOMImpl. Any other type
        // throws ClassCastException.
        CenLabAnalyzerDeleteRequestDOMImpl rq = (CenLabAnalyzerDeleteRequestDOMImpl)request;
        
        try
          {
            //Paso 1
            idAnalyzer = rq.getCenLabAnalyzer().getIdAnalyzer();
            optimistLock = rq.getCenLabAnalyzer().getOptimistLock();
            
            //Paso 2
            where = "ID_ANALYZER = " + idAnalyzer;
            vAnalisisTemp = com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral.search(conn,where,null);
            // Deletion goes ahead only when no communications-central rows refer to this analyzer.
            // Otherwise resultado stays -1.
            if(vAnalisisTemp.isEmpty())
              {
                //Pasos 3
                vAnalisis = com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis.search(conn,where,null);
                // Deletion is likewise blocked by any analysis row with this analyzer id.
                if(vAnalisis.isEmpty())
                  {
                    //Paso 4
                    vAux = com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam.search(conn,where,null);
                    // These start empty so the delete loops below run zero times when there are no
                    // parameters or ranks.
                    vAux2 = new ArrayList();
                    vAux3 = new ArrayList();
                    if(vAux.isEmpty())
                      {
                        Log.getInstance().trace("El analizado no tiene parámetros");
                      }
                    else
                      {
                        // getAnalyzerParamRank is only called with a non-empty list, which keeps
                        // its IN clause from being empty.
                        vAux2 = this.getAnalyzerParamRank(vAux, conn);
                      }
                    
                    if(vAux2.isEmpty())
                      {
                        Log.getInstance().trace("No existen tramos configurados en el analizador");
                      }
                    else
                      {
                        // The same guard applies to calibration lines: an empty rank list never
                        // reaches the IN query.
                        vAux3 = this.getAnalyzerLinesCalib(vAux2, conn);
                      }
                                  
                    //Pasos 5 y 6
                    for(int i = 0; i < vAux3.size(); i++)
                      {
                        ((com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerLinesCalib)vAux3.get(i)).delete(conn);
                      }
                    // Deletion runs from the most dependent rows up: calibration lines hold rank
                    // ids, ranks hold parameter ids, parameters hold the analyzer id. Keep this
                    // order before deleting the analyzer itself.
                    for(int i = 0; i < vAux2.size(); i++)
                      {
                        ((com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParamRank)vAux2.get(i)).delete(conn);
                      }
                    for(int i = 0; i < vAux.size(); i++)
                      {
                        ((com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam)vAux.get(i)).delete(conn);
                      }
                    //Fin Pasos 5 y 6
                    
                    //Leemos el analizador y lo borramos con su bloqueo optimista
                    analyzer = com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer.read(conn, idAnalyzer);
                    // The lock value comes from the request, not from the row just read, so the
                    // delete is tied to the version the client last saw.
                    analyzer.setOptimistLock(optimistLock);
                    analyzer.delete(conn);
                    
                    // Commits the dependent deletions and the analyzer deletion together.
                    conn.commit();
                    
                    resultado = idAnalyzer;
                  }//if vAnalisis
              }//if analisistemp
          }
        catch (InvalidRequest e)
          {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
          }
        catch (GcgcCorruptedRegisterException e)
          {
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
          }
        catch (java.sql.SQLException e)
          {
            // SQL failures also pass the operation and table labels. Other failures map without
            // them.
            throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle,"BORRADO", "CENLAB_ANALYZER");
          }

        // This is either the deleted analyzer's id or -1 when it was still referenced.
        return resultado;
      }
          
    /**
     * Gets a list with every analyzer parameter rank with this analyzer.
     *
     * @param vAux List with analyzer´s parameters.
     * @param conn Current database connection.
     * @throws SQLException when a query or update fails.
     * @return List
     */
    private List getAnalyzerParamRank(List vAux, Connection conn) throws java.sql.SQLException
      {
        // INITIAL_SIZE is only the starting capacity, and the buffer grows as ids are appended.
        // Parameters 5 and 7 give "ID_ANALYZER_PARAM in (5, 7)".
        StringBuffer where = new StringBuffer(INITIAL_SIZE);
        List vResult = null;
        
        where.append("ID_ANALYZER_PARAM in (");
        for(int i = 0; i < vAux.size(); i++)
          {
            // A separator goes before every id except the first.
            if(i > 0)
              {
                where.append(", ");
              }
              where.append(((com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam)vAux.get(i)).getIdAnalyzerParam());
          }
        where.append(')');       
        vResult =  com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParamRank.search(conn,where.toString(), null);

        return vResult;
      }
    /**
     *   Auxiliary Method which gets a list of Analyzer´s Lines Calib related to parameter ranks given by a list.
     *   @param vAux List of analyzer's parameter ranks.
     *   @param conn Current database connection.
     *   @throws SQLException when a query or update fails.
     *   @return List
     **/
    private List getAnalyzerLinesCalib(List vAux, Connection conn) throws java.sql.SQLException
      {
        // Built the same way as the rank query, so ranks 3 and 9 give "ID_ANALYZER_PARAM_RANK in
        // (3, 9)".
        StringBuffer where = new StringBuffer(INITIAL_SIZE);
        List vResult = null;

        where.append("ID_ANALYZER_PARAM_RANK in (");
        for(int i = 0; i < vAux.size(); i++)
          {
            if(i > 0)
              {
                where.append(", ");
              }
            where.append(((com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParamRank)vAux.get(i)).getIdAnalyzerParamRank());
          }
        where.append(')');       
        vResult =  com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerLinesCalib.search(conn,where.toString(), null);

        return vResult;
      }
    /**
      * Logging Method
      *
      * @return String
      */
    public String toString()
      {
        return ObjectAnalyzer.toString(this, false, true);
      }

    /**
     *
     * @param object ExecuteObject which includes all the information about the request.
     * @return Result
     * @throws CenBusinessRuleException
     */
    protected Result getResult(ExecuteObject object) throws com.cydenex.ocen.util
            .CenBusinessRuleException
      {
        // Relies on executeBusinessImpl having stored a delete result via setBusinessObject. Any
        // other object fails the cast.
        ICenLabAnalyzerDeleteResult result = (ICenLabAnalyzerDeleteResult)object.getBusinessObject();
        return result;
      }
  }
