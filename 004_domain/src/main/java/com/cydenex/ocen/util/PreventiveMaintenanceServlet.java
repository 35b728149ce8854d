package com.cydenex.ocen.util;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Ejecuci&oacute;n de las sentencias de mantenimiento preventivo de la base de datos en un perfil
 * del pool.
 */
public class PreventiveMaintenanceServlet {

	private static final String _PROCESS_NAME = "PreventiveMaintenance";
	private static final String _ERROR = "-1";
	private static final String _SEPARATOR = "\t";

	public PreventiveMaintenanceServlet() {
	}

	/**
	 * Ejecuta las sentencias en orden. Cada consulta a&ntilde;ade a la salida una l&iacute;nea con los nombres
	 * de columna y una por registro (valores separados por tabulador); cada actualizaci&oacute;n, el
	 * n&uacute;mero de filas afectadas. Si una sentencia falla la salida es "-1" seguido de la sentencia y
	 * del error, y se deshacen los cambios.
	 */
	public List<String> launcher(String szDbProfile, String[] szCommands) {
		List<String> output = new ArrayList<String>();
		Pool pool = Pool.getInstance();
		Connection conn = null;
		String current = null;
		try {
			conn = pool.getConnection(szDbProfile, _PROCESS_NAME);
			conn.setAutoCommit(false);
			for (int i = 0; i < szCommands.length; i++) {
				current = szCommands[i];
				Statement statement = conn.createStatement();
				try {
					if (statement.execute(current)) {
						ResultSet rs = statement.getResultSet();
						try {
							ResultSetMetaData metaData = rs.getMetaData();
							int columns = metaData.getColumnCount();
							StringBuilder line = new StringBuilder();
							for (int c = 1; c <= columns; c++) {
								line.append(c > 1 ? _SEPARATOR : "").append(metaData.getColumnLabel(c));
							}
							output.add(line.toString());
							while (rs.next()) {
								line = new StringBuilder();
								for (int c = 1; c <= columns; c++) {
									String value = rs.getString(c);
									line.append(c > 1 ? _SEPARATOR : "").append(value != null ? value : "");
								}
								output.add(line.toString());
							}
						}
						finally {
							rs.close();
						}
					}
					else {
						output.add(String.valueOf(statement.getUpdateCount()));
					}
				}
				finally {
					statement.close();
				}
			}
			conn.commit();
		}
		catch (SQLException e) {
			rollback(conn);
			output.clear();
			output.add(_ERROR);
			output.add(current != null ? current : "");
			output.add(e.toString());
		}
		finally {
			if (conn != null) {
				pool.freeConnection(szDbProfile, _PROCESS_NAME, conn);
			}
		}
		return output;
	}

	private static void rollback(Connection conn) {
		try {
			if (conn != null) {
				conn.rollback();
			}
		}
		catch (SQLException e) {
			// la conexi&oacute;n se libera igualmente
		}
	}
}
