package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import com.cydenex.ocen.combustibles.domain.batch.CenCmbMarginOfDailyContribution;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbSendReportREEBatch;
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

	private static String lastError(String code) throws Exception {
		return query("SELECT R.ERROR FROM CENBDT_LOG_ERROR R, CENBDT_LOG_EXE E, CENBDT_LOG_CONFIG C WHERE R.ID_LOG_EXE = E.ID_LOG_EXE"
				+ " AND E.ID_LOG_CONFIG = C.ID_LOG_CONFIG AND C.CODE = '" + code + "' ORDER BY R.ID_LOG_ERROR DESC");
	}

	/** CMB-28: el margen de contribuci&oacute;n diaria de una empresa de CENCMB_CONFIG_DESPACHO llega al servidor DIV, de fuera (OCENCBDD). */
	@Test
	public void dailyMarginReachesTheDivServer() throws Exception {
		query("INSERT INTO CENCMB_CONFIG_DESPACHO (N_CONFIG_DESPACHO, COD_EMPRESA_DD, COD_GRUPO, COD_EMPRESA_DIV, OPTIMIST_LOCK)"
				+ " VALUES (987652801, '1', 1, 'OCEN', 0)");
		try {
			CenCmbMarginOfDailyContribution.main(new String[0]);
		} finally {
			query("DELETE FROM CENCMB_CONFIG_DESPACHO WHERE N_CONFIG_DESPACHO = 987652801");
		}
		assertTrue(lastError("OCENCBDD"), lastError("OCENCBDD").contains("DIV service not available"));
	}

	/** El informe diario a REE se genera y su env&iacute;o anota el error de FTP de su interfaz DIA_REE (OCENCBREED). */
	@Test
	public void reeReportRecordsItsFtpError() throws Exception {
		CenCmbSendReportREEBatch.main(new String[0]);
		assertTrue(lastError("OCENCBREED"), lastError("OCENCBREED").contains("Ftp connection error des: 127.0.0.1"));
	}
}
