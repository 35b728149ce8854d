/*
 * Finds the secondary work orders of a descargo whose current state and reason admit a given
 * workflow action. paquetesPend takes its own pooled "dbcenman" connection and selects the permit
 * rows for the descargo, restricted to the given work leaders. It reads each referenced order and
 * keeps those with a non-zero principal id for which a CenbdtWfAvancePaso row matches the action,
 * the origin state and the origin reason.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAvancePaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenManEstadoPaquetes {
	/* Devuelve las OTs secundarias del descargo cuyo estado y motivo admiten la acción indicada */
	public static List<Long> paquetesPend(Long lIdDescargo, String strAccion, List<Long> lstJefeTrabajo) {
		Log.getInstance().trace("Inicio paquetesPend, id_descargo: " + lIdDescargo + ", strAccion: " + strAccion
				+ ", lstJefeTrabajo: " + lstJefeTrabajo);

		Pool dbPool = Pool.getInstance();
		Connection conn = dbPool.getConnection("dbcenman", CenManEstadoPaquetes.class.getName());
		// Builds a comma-separated id list for the IN clause; for example, ids 3, 7 and 9 become
		// "3,7,9".
		StringBuffer strBuffJt = new StringBuffer(20);
		List<Long> returnList = new ArrayList<Long>();
		int iTamJt = lstJefeTrabajo.size();

		// Recogemos la lista de jefes de trabajo recibida en formato cadena.
		for (int i = 0; i < iTamJt; i++) {
			if (i == 0) {
				strBuffJt.append(lstJefeTrabajo.get(i));
			} else {
				strBuffJt.append(',').append(lstJefeTrabajo.get(i));
			}
		}

		StringBuffer addArgument = new StringBuffer(50);
		addArgument.append("ID_PERM_TRABAJO = ").append(lIdDescargo);
		addArgument.append(" AND ID_JEFE_TRABAJO_OT IN (" + strBuffJt.toString() + ')');

		try {
			List<?> descargos = CenmanEmOtPermTrabData.search(conn, addArgument.toString(), null);

			if (!descargos.isEmpty()) {
				for (int i = 0; i < descargos.size(); i++) {
					Long idOt = ((CenmanEmOtPermTrabData) descargos.get(i)).getIdOt();
					CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(conn, idOt);

					// A non-zero idOtPrincipal marks the order as secondary; principal orders are
					// skipped.
					if (ot.getIdOtPrincipal() != 0) {
						addArgument = new StringBuffer();
						addArgument.append("COD_ACTION_OP = '" + literalSql(strAccion) + '\'');
						addArgument.append(" AND COD_ESTADO_ORIGEN = '");
						addArgument.append(ot.getCodEstado() + '\'');
						addArgument.append(" AND COD_MOTIVO_ORIGEN = '");
						addArgument.append(ot.getCodMotivo() + '\'');
						List<?> lstAvancePaso = CenbdtWfAvancePaso.search(conn, addArgument.toString(), null);

						if (!lstAvancePaso.isEmpty()) {
							returnList.add(Long.valueOf(ot.getIdOt()));
						}
					}
				}
			}
		} catch (SQLException e) {
			// SQL errors are logged at info level, and the ids collected up to that point are
			// still returned.
			Log.getInstance().info("Error SQL: " + e);
		} finally {
			// The connection is returned to the pool and then closed; a failure while closing is
			// only logged.
			dbPool.freeConnection(conn);
			if (conn != null)
				try {
					conn.close();
				} catch (SQLException sqlEx) {
					Log.getInstance().info("Error SQL: " + sqlEx);
				}
		}
		Log.getInstance().trace("Fin paquetesPend");
		return returnList;
	}

	/* Duplica las comillas simples para usar el valor dentro de un literal SQL */
	private static String literalSql(String strValor) {
		return strValor == null ? null : strValor.replace("'", "''");
	}
}
