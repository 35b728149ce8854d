/*
 * Marks maintenance templates whose expiry date is today or earlier as inactive with one SQL
 * UPDATE, optionally limited to the element subtree under a time zone's nodes. The statement is
 * built as text for Oracle or PostgreSQL and run on a pooled connection with auto-commit off. It
 * is then committed, or on SQL failure rolled back and rethrown.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * <p>Description: Clase encargada de cambiar el estado de las plantillas de Mantenimiento Vencidas a inactivo.</p>
  */
public class CenManBatchPlantInactivateUpdate {
	
	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}
  /**
   * Method to update fecha vencimiento which is equal or less than current date
   * @param loIdZonaHoraria Long Id de husos horarios sobre el cual se obtendran los datos.
   *      Si es null debera obtenerse de todos los nodos.
   * @throws SQLException when there is a database error updating the templates.
   */
  public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException,BusinessRuleException {

		//obtain the session and connection for batch
	    CenManBatchSessionObject  object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
	    // The pool key is this class name, the same one passed to freeConnection in the finally
	    // block.
	    object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),(new CenManBatchPlantInactivateUpdate()).getClass().getName())) ;

    Date dateFecVencimiento = null;
    Statement stmt = null;
    
    try {
      //set the connection as manual
      object.getConnection().setAutoCommit(false);
      //current date
      dateFecVencimiento = new Date(new java.util.Date().getTime());
      String strUpdate      = "";
      //Query by zones
      if(loIdZonaHoraria==null) {
        // Every affected row gets OPTIMIST_LOCK raised by one along with the inactive state code
        // from configuration.
        strUpdate = "UPDATE CENMAN_EM_PLANTILLAS " +
         "SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1 " +
         ", COD_ESTADO='"+CenManShared.getEmInactiveStateMaintenanceAction()+"' "+
         "WHERE FEC_VENCIMIENTO <= TO_DATE ('"+dateFecVencimiento.toString()+"' , 'YYYY-MM-DD' )";
      } else {
        long loNumNivel = CenManShared.getNumNivelElementos();
        // Only Oracle and PostgreSQL have a zone-limited statement. Oracle walks down the element
        // hierarchy from the zone's nodes with CONNECT BY on COD_FUNCIONAL, keeping elements whose
        // NUM_NIVEL is above the configured level.
        if(CenBdiComunHelper.isOracle()){
	        strUpdate =
	            "UPDATE CENMAN_EM_PLANTILLAS "+
	            "SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1 " +
	            ", COD_ESTADO='"+CenManShared.getEmInactiveStateMaintenanceAction()+"' "+
	            "WHERE FEC_VENCIMIENTO <= TO_DATE ('"+dateFecVencimiento.toString()+"' , 'YYYY-MM-DD' ) "+
	            "AND ID_SECUENCIAL_ELEMENTOS IN " +
	            "(SELECT ID_SECUENCIAL_ELEMENTOS " +
	            " FROM CENBDE_ELEMENTOS " +
	            "  START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
	            "IN( " +
	            " SELECT ID_SECUENCIAL_ELEMENTOS"+
	            " FROM CENBDT_ZONA_HORARIA_NODO " +
	            " WHERE ID_ZONA_HORARIA = " + loIdZonaHoraria+") "+
	            "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE  AND NUM_NIVEL > "+loNumNivel+
	            ")";
        }else if(CenBdiComunHelper.isPostgreSql()){
	        // PostgreSQL selects the same subtree by prefix matching. An element qualifies when
	        // its cod_jerarquia starts with the cod_jerarquia of one of the zone's nodes, again
	        // limited to NUM_NIVEL above the configured level.
	        strUpdate =
	            "UPDATE CENMAN_EM_PLANTILLAS "+
	            "SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1 " +
	            ", COD_ESTADO='"+CenManShared.getEmInactiveStateMaintenanceAction()+"' "+
	            "WHERE FEC_VENCIMIENTO <= TO_DATE ('"+dateFecVencimiento.toString()+"' , 'YYYY-MM-DD' ) "+
	            "AND ID_SECUENCIAL_ELEMENTOS IN " +
	            "(SELECT ID_SECUENCIAL_ELEMENTOS " +
	            " FROM CENBDE_ELEMENTOS " +
	            "where exists (select 1 from cenbde_elementos aux where aux.id_secuencial_elementos " +
	            "IN(SELECT ID_SECUENCIAL_ELEMENTOS "+
	            "FROM CENBDT_ZONA_HORARIA_NODO " +
	            "WHERE ID_ZONA_HORARIA = " + loIdZonaHoraria+") AND CENBDE_ELEMENTOS.cod_jerarquia like aux.cod_jerarquia || '%') AND NUM_NIVEL > "+loNumNivel+
	            ")";
        }
      }
      stmt = object.getConnection().createStatement();
      stmt.executeUpdate(strUpdate);
      object.getConnection().commit();
    } catch (SQLException sqle) {
        if(stmt != null) {
            stmt.close();
        }
        Log.getInstance().error(sqle.toString() );
      object.getConnection().rollback();
      throw sqle;
    } finally {
        if(stmt != null) {
            stmt.close();
        }
        // After the commit this rollback undoes nothing; on failure paths it clears pending work
        // before the connection is returned.
        object.getConnection().rollback();
        Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),(new CenManBatchPlantInactivateUpdate()).getClass().getName(), object.getConnection());
    }
  }
}
