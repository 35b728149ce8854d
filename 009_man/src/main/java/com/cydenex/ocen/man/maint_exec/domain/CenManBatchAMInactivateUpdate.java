/*
 * Marks maintenance actions inactive once their expiry date is today or earlier. The single static
 * method borrows a pooled connection, runs one UPDATE with autocommit off and commits it. In
 * finally it rolls back and returns the connection to the pool. Given a time zone id, it only
 * updates actions whose element lies in that zone's hierarchy.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

/**
 * <b>Batch process to update an action plan to inactive status if the expiry date is reached.</b>
 * 
 */
public class CenManBatchAMInactivateUpdate {

    public String toString(){
    	 return ObjectAnalyzer.toString(this, false, true);
    }
	/**
	 * Sets to inactive the maintenance actions whose expiry date has been reached,
	 * restricted to the elements of the given time zone when one is passed.
	 */
	public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws java.sql.SQLException, BusinessRuleException {

		CenManBatchSessionObject object =  CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchAMInactivateUpdate()).getClass().getName()));
		Date dateFecVencimiento = null;

		try {
			object.getConnection().setAutoCommit(false);
			// java.sql.Date.toString yields yyyy-mm-dd, which matches the 'YYYY-MM-DD' mask passed
			// to TO_DATE below.
			dateFecVencimiento = new Date((new java.util.Date()).getTime());
			String strUpdate = "";
			// A null zone updates expired actions for every element.
			if(loIdZonaHoraria==null){
				// Each updated row also gets its OPTIMIST_LOCK counter raised by one.
				strUpdate = "UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , COD_ESTADO='" 
					+ CenManShared.getEmInactiveStateMaintenanceAction() + "' " +
				  "WHERE FEC_VENCIMIENTO <= TO_DATE ('" + dateFecVencimiento.toString() + "' , 'YYYY-MM-DD' )"; 
			}else{
				// Elements at or below this level number are left out of the zone hierarchy in the
				// subquery.
				long loNumNivel  = CenManShared.getNumNivelElementos();
				// CONNECT BY walks down from the zone's nodes through COD_FUNCIONAL_PADRE, keeping
				// only descendants whose NUM_NIVEL is above loNumNivel.
				strUpdate = "UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , COD_ESTADO='" 
					+ CenManShared.getEmInactiveStateMaintenanceAction() + "' " +
					"WHERE FEC_VENCIMIENTO <= TO_DATE ('" + dateFecVencimiento.toString() + "' , 'YYYY-MM-DD' ) AND ID_SECUENCIAL_ELEMENTOS IN " +
					"(SELECT ID_SECUENCIAL_ELEMENTOS  FROM CENBDE_ELEMENTOS  " +
					" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( " +
					" SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO " +
					" WHERE ID_ZONA_HORARIA = " +  loIdZonaHoraria + ")" +
					" CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
					" AND NUM_NIVEL > " +  loNumNivel + ")";
			}
			//Realizamos el update de todo
			object.getConnection().createStatement().executeUpdate(strUpdate);

			//commit
			object.getConnection().commit();

		} catch (SQLException sqle) {
			if (object.getConnection().createStatement() != null) {
				object.getConnection().createStatement().close();
			}
			Log.getInstance().error(sqle.toString());
			//Liberamos la transacción
			object.getConnection().rollback();
			// The error is rethrown after the rollback; finally still runs and frees the
			// connection.
			throw sqle;
		} finally {
			// This rollback runs on every path; after a commit it has nothing left to undo.
			object.getConnection().createStatement().close();
			//Liberamos la transacción
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchAMInactivateUpdate()).getClass().getName(),  object.getConnection() ); 
		}
	}

}
