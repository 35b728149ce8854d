package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import com.cydenex.ocen.combustibles.domain.batch.CenCmbLoadNominationBatch;

import isf.db.Pool;

/**
 * CMB-08: el batch de carga de nominaciones corre con el usuario de su nodo UsersBatch y anota su
 * ejecuci&oacute;n en la tabla de procesos (tipo NOM), hasta la conexi&oacute;n con el servidor FTP de su interfaz (README).
 */
public class CenCmbLoadNominationBatchTest {

	@Test
	public void nominationBatchRunsAsItsConfiguredUser() throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			conn.setAutoCommit(true);
			long lastRun = 0;
			try (PreparedStatement ps = conn.prepareStatement("SELECT NVL(MAX(ID_EJEC), 0) FROM CENCMB_PROCESOS")) {
				ResultSet rs = ps.executeQuery();
				rs.next();
				lastRun = rs.getLong(1);
			}
			new CenCmbLoadNominationBatch().start();
			try (PreparedStatement ps = conn.prepareStatement("SELECT COUNT(*) FROM CENCMB_PROCESOS P, GCSS_USER U"
					+ " WHERE P.ID_EJEC > ? AND P.TIPO_PROCESO = 'NOM' AND P.N_USUARIO = U.USER_ID AND U.LOGIN_NAME = 'tibco'")) {
				ps.setLong(1, lastRun);
				ResultSet rs = ps.executeQuery();
				rs.next();
				assertTrue(rs.getInt(1) > 0);
			}
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}
}
