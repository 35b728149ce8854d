/*
 * Gives the passed CencmbEntregas its NEntregas key by reading the next CENCMB_SEQ_ENTREGAS
 * sequence value through the caller's connection, which is never closed here.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CencmbEntregasHelper {

	public static void newId(Connection _connection, CencmbEntregas _cencmbEntregas) throws SQLException {
		Connection conn = null;

		ResultSet rs = null;

		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_ENTREGAS.NEXTVAL " + "FROM DUAL");
			// An empty result leaves the existing key untouched and raises no error.
			if (rs.next()) {
				_cencmbEntregas.setNEntregas(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}

	}

}
