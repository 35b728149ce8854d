package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchOrderStateUpdate;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * <h3>Proceso batch que lanza la actualización del estado de las órdenes</h3>
 */
public class CenManBatchRequestsMain {


    /**
     * Constantes
     */
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    private static final String _CHARACTERISTIC = "Characteristic";
    private static final int _INPUT = 0;
    private static final int  _ERROR_BUSSINES_CODE  = -100;

    /**
     * toString
     */
    public String toString() {
        return ObjectAnalyzer.toString(this , false , true);
    }

    /**
    * Rutina que traduce las excepciones SQL.
    *
    * @param   errorException  Excepcion SQL procesada.
    */
    private static void treatException(SQLException errorException) {
        // Used only when the final rollback fails. It maps that failure to ErrorSavingInDB with
        // code -100.
        final String KEY = _SAVING_ERROR;
        final Object[] ARGS = {_CHARACTERISTIC};
        final String MESSAGE = String_helper.format(_SAVING_ERROR, new Integer(_INPUT), ARGS);

        Exception_helper.convertToCenBusinessRuleException(
            errorException, _ERROR_BUSSINES_CODE, KEY,
            MESSAGE); // Convertimos e imprimimos la excepción.

    }

    /**
     * Método principal del proceso batch.
     * Se llama desde la línea de comando del sistema operativo.
     *
     * @param args String[] no se usa.
     * @see isf.db.Pool
     * @see java.sql.Date
     * @see java.sql.Connection
     * @see com.cydenex.ocen.util.CenBusinessRuleException
     * @see isf.persistence.GcgcCorruptedRegisterException
     * @see isf.util.GcqsQuerySystemException
     * @see com.cydenex.ocen.util.Exception_helper
     * @see com.cydenex.ocen.util.String_helper
     */
    public static void main(String[] args) throws SQLException{

        //Objetos del método
        Date sysDate = null;

        CenManBatchSessionObject object = null;

    //Pool
    Connection conn = null; // Objeto para realizar la conexion.
    // Pool key for the connection used by this run.
    String profileDB = CenManBatchRequestsHelper.getProfileDB();

    // monitor para controlar los datos de la trasmisión.
    CenBdiLogMonitor.initExecution("OCENMTFR");

        // Obtención del objecto batch
        object = CenManBatchRequestsHelper.obtainObjectWithoutConn();

        // Obtención de la conexión
        conn = Pool.getInstance().getConnection(profileDB, new CenManBatchRequestsMain().getClass().getName());
        // The run date is passed on as the reference date for the order state update.
        sysDate = new java.sql.Date(new java.util.Date().getTime());

    try{

        // Autocommit is off so that all state updates commit or roll back together.
        conn.setAutoCommit(false);
            object.setConnection(conn);

            // The session object receives the pooled connection first, because it was created
            // without one.
            CenManBatchOrderStateUpdate.executeMaintenanceBusiness(sysDate,object);

            conn.commit();

            Log.getInstance().trace("Commit hecho. Terminó Ok");

        CenBdiLogMonitor.endExecutionOK();

        }catch (SQLException e) {
        // Each handled failure rolls back, records a critical error and closes the monitor run as
        // NOK with the exception text.
        e.printStackTrace();
        conn.rollback();
        CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]");
        CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +
                                             CenBdiLogMonitor.standardMessage(e.toString(), e));

        } catch (GcgcCorruptedRegisterException e) {
        e.printStackTrace();
        conn.rollback();
        CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]");
        CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +
                                             CenBdiLogMonitor.standardMessage(e.toString(), e));

        } catch (GcqsQuerySystemException e) {
        e.printStackTrace();
          conn.rollback();
        CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]");
        CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +
                                             CenBdiLogMonitor.standardMessage(e.toString(), e));
        }catch (CenBusinessRuleException e){
          e.printStackTrace();
          conn.rollback();
        CenBdiLogMonitor.criticalError("Error :["+e.toString()+"]");
        CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +
                                             CenBdiLogMonitor.standardMessage(e.toString(), e));
        }
        finally{
        try{
                 // After a successful commit this rollback has nothing to undo. Its own failure is
                 // routed to treatException.
                 conn.rollback();
        }
        catch(SQLException sqle) {
            CenManBatchRequestsMain.treatException(sqle);
        }

      }


  }

}
