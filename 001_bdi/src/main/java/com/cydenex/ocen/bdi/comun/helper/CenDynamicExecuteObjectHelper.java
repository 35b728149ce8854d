package com.cydenex.ocen.bdi.comun.helper;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Ejecuta las sentencias dinamicas de un CenDynamicExecuteObjectData y deja en el su salida.
 * Tipo 1: consulta; su salida es el primer valor de la primera fila y guarda las estadisticas (filas,
 * tiempo de la consulta y de la consulta con el recorrido de las filas). Resto de tipos: sentencia
 * SQL de otro tipo; su salida es el numero de filas afectadas.
 * Un error de una sentencia queda en su codigo de error y su salida, y se sigue con la siguiente.
 */
public class CenDynamicExecuteObjectHelper {

	private static final int TIPO_CONSULTA = 1;
	private static final long ERROR_GENERICO = -1L;

	public static void executeDynamicSentence(CenDynamicExecuteObjectData data, Connection conn) {
		for (int i = 0; i < data.size(); i++) {
			String szSentence = data.getSentence(i);
			Log.getInstance().trace("Sentencia dinamica [" + data.getPosition(i) + "] tipo " + data.getType(i) + ": " + szSentence);
			if (conn == null) {
				data.getOutList(i).add("No hay conexion de base de datos para la sentencia");
				data.setErrorCode(i, ERROR_GENERICO);
				continue;
			}
			try {
				if (data.getType(i) == TIPO_CONSULTA) {
					executeQuery(data, i, conn, szSentence);
				} else {
					executeOther(data, i, conn, szSentence);
				}
			} catch (SQLException e) {
				Log.getInstance().error("Error en la sentencia dinamica [" + data.getPosition(i) + "]: " + e.toString());
				data.getOutList(i).clear();
				data.getOutList(i).add(e.getMessage());
				data.setErrorCode(i, e.getErrorCode() != 0 ? e.getErrorCode() : ERROR_GENERICO);
			}
		}
	}

	private static void executeQuery(CenDynamicExecuteObjectData data, int i, Connection conn, String szSentence) throws SQLException {
		Statement st = conn.createStatement();
		try {
			long lIni = System.currentTimeMillis();
			ResultSet rs = st.executeQuery(szSentence);
			data.setQueryTime(i, (System.currentTimeMillis() - lIni) / 1000.0);
			String szValue = "";
			long lRows = 0;
			while (rs.next()) {
				if (lRows == 0 && rs.getString(1) != null) {
					szValue = rs.getString(1);
				}
				lRows++;
			}
			rs.close();
			data.setQueryTimeAndFetch(i, (System.currentTimeMillis() - lIni) / 1000.0);
			data.setNumRows(i, lRows);
			data.getOutList(i).add(szValue);
			data.setErrorCode(i, 0L);
		} finally {
			st.close();
		}
	}

	private static void executeOther(CenDynamicExecuteObjectData data, int i, Connection conn, String szSentence) throws SQLException {
		Statement st = conn.createStatement();
		try {
			st.execute(szSentence);
			data.getOutList(i).add(String.valueOf(Math.max(st.getUpdateCount(), 0)));
			data.setErrorCode(i, 0L);
		} finally {
			st.close();
		}
	}
}
