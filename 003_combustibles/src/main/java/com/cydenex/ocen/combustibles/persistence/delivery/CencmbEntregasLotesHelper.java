/*
 * Sets the passed CencmbEntregasLotes key (NEntregasLote) from the next CENCMB_SEQ_ENTREGAS_LOTES
 * sequence value, using the caller's connection and leaving it open.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CencmbEntregasLotesHelper {

	public static void newId(Connection _connection, CencmbEntregasLotes _cencmbEntregasLotes) throws SQLException {
		Connection conn = null;

		ResultSet rs = null;

		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_ENTREGAS_LOTES.NEXTVAL " + "FROM DUAL");
			// Each call draws a new sequence value, so calling twice on one entity replaces its
			// first key.
			if (rs.next()) {
				_cencmbEntregasLotes.setNEntregasLote(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}

	}

}
