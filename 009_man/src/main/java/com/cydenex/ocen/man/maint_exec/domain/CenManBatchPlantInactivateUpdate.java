/*
 * Marks maintenance templates in CENMAN_EM_PLANTILLAS as inactive once their expiry date has
 * passed, using one UPDATE on a pooled connection with autocommit off. The single entry point
 * builds one of two statements. One covers every expired template. The other covers only templates
 * whose element lies in the hierarchy under the nodes of a given time zone. Each matched row also
 * has its OPTIMIST_LOCK counter raised by one, so a holder of the older lock value sees the row as
 * changed.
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
import java.sql.Statement;


public class CenManBatchPlantInactivateUpdate {
    public CenManBatchPlantInactivateUpdate() {

    }

    public String toString() {
        StringBuffer cadena = new StringBuffer();
        cadena.append( ObjectAnalyzer.toString(this, false, true) );
        return cadena.toString();
    }


    /**
     * The connection is taken from the pool under this class's name, and the finally block returns
     * it under the same profile and name. A null zone id selects the unrestricted statement.
     */
    public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, BusinessRuleException{
        String strUpdate = null;
        CenManBatchSessionObject sessionObject = null;
        Date dateFecVencimiento = null;
        Statement stmt = null;
        sessionObject  = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
        sessionObject.setConnection (Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),
                                                                      new CenManBatchPlantInactivateUpdate().getClass().getName()));
        try
        {
			sessionObject.getConnection().setAutoCommit(false);
            // java.sql.Date.toString yields yyyy-mm-dd, which matches the 'YYYY-MM-DD' mask below,
            // so TO_DATE gives the start of today and the <= test catches every expiry up to that
            // point.
            dateFecVencimiento = new Date(new java.util.Date().getTime());

            if (loIdZonaHoraria==null)
            {
                strUpdate = "UPDATE CENMAN_EM_PLANTILLAS " +
                              "SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1" +
                              " , COD_ESTADO='"+ CenManShared.getEmInactiveStateMaintenanceAction() + "' " +
                              "WHERE FEC_VENCIMIENTO <= TO_DATE ('" + dateFecVencimiento.toString() + "' ," +
                                                                " 'YYYY-MM-DD' )";
            }
            else
            {
                // restricted to the element tree below the nodes of the given time zone
                long loNumNivel = CenManShared.getNumNivelElementos();
                // START WITH picks the elements linked to the zone. CONNECT BY PRIOR
                // COD_FUNCIONAL=COD_FUNCIONAL_PADRE walks down to their children, and the
                // NUM_NIVEL condition admits only children whose level is above the configured
                // one. The start elements themselves are always kept.
                strUpdate = "UPDATE CENMAN_EM_PLANTILLAS " +
                    		"SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1" +
                              " , COD_ESTADO='"+ CenManShared.getEmInactiveStateMaintenanceAction() + "' " +
                            "WHERE FEC_VENCIMIENTO <= TO_DATE ('" + dateFecVencimiento.toString() + "' ," + 
                                                                " 'YYYY-MM-DD' ) AND " +
                            "ID_SECUENCIAL_ELEMENTOS IN " +
                            "(SELECT ID_SECUENCIAL_ELEMENTOS " +
                            " FROM CENBDE_ELEMENTOS  " +
                            " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN( " +
                            " SELECT ID_SECUENCIAL_ELEMENTOS " +
                                            "FROM CENBDT_ZONA_HORARIA_NODO "+
                            " WHERE ID_ZONA_HORARIA = "+loIdZonaHoraria+")"+
                            " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
                            " AND NUM_NIVEL > " + loNumNivel + ")";
            }

            stmt = sessionObject.getConnection().createStatement();
            stmt.executeUpdate(strUpdate);
            sessionObject.getConnection().commit();
        }
        catch(SQLException sqle)
        {
            if( stmt != null )
                stmt.close();

            Log.getInstance().error(sqle.toString());
            sessionObject.getConnection().rollback();
            throw sqle;
        }
        finally
        {
            if( stmt != null )
                stmt.close();
			// This also runs after a successful commit, where it undoes nothing. Otherwise it
			// drops uncommitted work before the connection goes back to the pool.
			sessionObject.getConnection().rollback();
            Pool.getInstance().freeConnection( CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantInactivateUpdate().getClass().getName(), sessionObject.getConnection());
        }
    }
}
