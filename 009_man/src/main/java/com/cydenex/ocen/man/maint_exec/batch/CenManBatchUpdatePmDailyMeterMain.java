package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchUpdatePmDailyMeter;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Proceso batch que lanza la actualizaci?n de consumos de daily meter.
 */
public class CenManBatchUpdatePmDailyMeterMain {
  
  //Pool de conexi?n.
  private static final String _DB_PROFILE = "dbcenman";
  
  // Class name. Attribute for tracing purposes.
  private static final String _CLASS_NAME 
      = "CenManBatchUpdatePmDailyMeterMain";


  /**
   * Returns a string representing the object.
   * 
   * @return String representing the object.
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);

  } //-- toString


  /**
   * Main method.
   * 
   * @param args method parameters.
   */
  public static void main(String[] args) {
    //SE CREA OBJECTESSION SIN CONEXION PARA UTILIZAR EL LENGUAJE DEL PERFIL
      CenManBatchSessionObject object = null;
      // The session object is built without a connection, so the connection is attached
      // afterwards.
      object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
      // The connection is taken before the try, so a failure here leaves nothing to free.
      Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, _CLASS_NAME);
      object.setConnection(conn);
      
      try{        
        // With autocommit off, the changes persist only through the commit below. Any caught
        // exception skips that commit.
        conn.setAutoCommit(false);
        object.setConnection(conn);
        CenManBatchUpdatePmDailyMeter.executeMaintenanceBusiness(object);
        conn.commit();
        Log.getInstance().trace("Actualizaci\u00f3n daily meter termin\u00f3 Ok.");
        
      } catch (SQLException e) {
        e.printStackTrace();
        Log.getInstance().error(e.getMessage());
        
      } catch (GcgcCorruptedRegisterException e) {
        e.printStackTrace();
        Log.getInstance().error(e.getMessage());
        
      } catch (GcqsQuerySystemException e) {
        e.printStackTrace();
        Log.getInstance().error(e.getMessage());
        
      } catch (CenBusinessRuleException e) {
        e.printStackTrace();
        Log.getInstance().error(e.getMessage());
        
      } finally{
        // Exceptions not listed above propagate to the caller, but the connection is still freed.
        Pool.getInstance().freeConnection(_DB_PROFILE,
            new CenManBatchRequestsMain().getClass().getName(),
                object.getConnection());
      }
    
  } //-- main
}
