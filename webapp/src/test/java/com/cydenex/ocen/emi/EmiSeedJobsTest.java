package com.cydenex.ocen.emi;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;


import isf.db.Pool;

/**
 * Trabajos de emisiones que leen su configuraci&oacute;n de las constantes que trae schema/seed_emi.sql.
 */
public class EmiSeedJobsTest {

	private static String query(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			String last = "";
			for (String s : statements) {
				if (st.execute(s)) {
					ResultSet rs = st.executeQuery(s);
					last = rs.next() ? rs.getString(1) : null;
				}
			}
			st.close();
			conn.commit();
			return last;
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/** Runs the daemon's main as the README runs a batch: its own JVM, this class path and database, a new folder for its order files. */
	private static Process startDaemon() throws Exception {
		File orders = Files.createTempDirectory("orders").toFile();
		return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"-Disf.db.dir=" + System.getProperty("isf.db.dir"), "-DUbicacionFicheros=" + orders.getPath(),
				"com.cydenex.ocen.emi.manage.domain.CenEmiPeriodificationDaemon", "START").inheritIO().start();
	}

	/** EMI-03: the periodification daemon starts and marks a pending deal as processed. */
	@Test
	public void periodificationDaemonPeriodifiesADeal() throws Exception {
		query("DELETE FROM CENEMI_DEAL_RECALC WHERE ID_DEAL_RECALC = 9300031",
				"DELETE FROM CENEMI_TRADING_DEAL WHERE ID_TRADING_DEAL = 9300031",
				"INSERT INTO CENEMI_TRADING_DEAL (ID_TRADING_DEAL, ID_DEAL, NAME, CONSOLIDATED, APPL_DATE_FROM, APPL_DATE_TO, OPTIMIST_LOCK) "
						+ "VALUES (9300031, 9300031, 'T', 0, DATE '2024-01-01', DATE '2024-01-03', 1)",
				"INSERT INTO CENEMI_DEAL_RECALC (ID_DEAL_RECALC, ID_DEAL, TOTAL, STATUS, OPTIMIST_LOCK) VALUES (9300031, 9300031, 1, "
						+ "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_STATUS_PENDIENTE' AND MODULOS = 'EMI'), 1)");
		String pending = query("SELECT STATUS FROM CENEMI_DEAL_RECALC WHERE ID_DEAL_RECALC = 9300031");
		Process daemon = startDaemon();
		try {
			String status = pending;
			for (int i = 0; i < 60 && pending.equals(status); i++) {
				Thread.sleep(500);
				status = query("SELECT STATUS FROM CENEMI_DEAL_RECALC WHERE ID_DEAL_RECALC = 9300031");
			}
			assertEquals(query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_STATUS_PROCESADO' AND MODULOS = 'EMI'"), status);
		}
		finally {
			daemon.destroyForcibly().waitFor();
		}
	}
}
