package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import com.cydenex.ocen.combustibles.domain.batch.CenCmbStartValidityServContractsBatch;

import isf.db.Pool;

/**
 * Procesos batch de combustibles que anotan su ejecuci&oacute;n en el monitor de logs bajo el c&oacute;digo que trae seed_cmb.sql.
 */
public class CenCmbLogMonitorJobsTest {

	private static String query(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (Statement st = conn.createStatement()) {
			conn.setAutoCommit(true);
			String last = null;
			for (String s : statements) {
				if (st.execute(s)) {
					ResultSet rs = st.getResultSet();
					last = rs.next() ? rs.getString(1) : null;
				}
			}
			return last;
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** CMB-03: el batch de inicio de vigencia de los contratos de servicio anota su ejecuci&oacute;n como correcta (OCENCBVS). */
	@Test
	public void serviceContractsValidityBatchRecordsItsRun() throws Exception {
		query("DELETE FROM CENBDT_LOG_EXE WHERE ID_LOG_CONFIG IN (SELECT ID_LOG_CONFIG FROM CENBDT_LOG_CONFIG WHERE CODE = 'OCENCBVS')");
		CenCmbStartValidityServContractsBatch.main(new String[0]);
		assertEquals("OK", query("SELECT E.STATE FROM CENBDT_LOG_EXE E, CENBDT_LOG_CONFIG C WHERE E.ID_LOG_CONFIG = C.ID_LOG_CONFIG AND C.CODE = 'OCENCBVS'"));
	}
}
