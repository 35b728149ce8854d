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

	/** Runs a main as the README runs a batch: its own JVM, this class path and database, a new folder for a daemon's order files. */
	private static Process start(String mainClass, String... args) throws Exception {
		File orders = Files.createTempDirectory("orders").toFile();
		java.util.List<String> command = new java.util.ArrayList<String>(java.util.Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Disf.db.dir=" + System.getProperty("isf.db.dir"), "-DUbicacionFicheros=" + orders.getPath(), mainClass));
		command.addAll(java.util.Arrays.asList(args));
		return new ProcessBuilder(command).inheritIO().start();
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
		Process daemon = start("com.cydenex.ocen.emi.manage.domain.CenEmiPeriodificationDaemon", "START");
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

	/** EMI-04: the acquisition daemon reads a deals file from the folder of the seeded interface EMISIONES_CO2 and keeps its deal. */
	@Test
	public void acquisitionDaemonKeepsTheDealOfAFile() throws Exception {
		query("DELETE FROM CENEMI_HIST_GROUP WHERE ID_DEAL = 9300041");
		File folder = new File("/tmp/ocen/emi/co2");
		folder.mkdirs();
		Files.write(new File(folder, "co2_9300041.txt").toPath(), "9300041;UC1;CP1;10;C;2024-01-02;2024-01-01;EUA;100;0;10;;;;;EU\n".getBytes());
		Process daemon = start("com.cydenex.ocen.emi.manage.domain.CenEmiAcquisitionDaemon", "START");
		try {
			String file = null;
			for (int i = 0; i < 60 && file == null; i++) {
				Thread.sleep(500);
				file = query("SELECT FILE_NAME FROM CENEMI_HIST_GROUP WHERE ID_DEAL = 9300041");
			}
			assertEquals("co2_9300041.txt", file);
		}
		finally {
			daemon.destroyForcibly().waitFor();
		}
	}

	/** EMI-04: a first line that is no deal (a line of column names) is skipped and the deal after it is kept. */
	@Test
	public void acquisitionDaemonSkipsAFirstLineThatIsNoDeal() throws Exception {
		query("DELETE FROM CENEMI_HIST_GROUP WHERE ID_DEAL = 9300047");
		File folder = new File("/tmp/ocen/emi/co2");
		folder.mkdirs();
		Files.write(new File(folder, "co2_9300047.txt").toPath(), ("DEAL;UNIT;COUNTERPART;QUANTITY;TYPE;DELIVERY;TRACE;COMMODITY;AMOUNT;FEES;"
				+ "PRICE;EXPIRATION;PREMIUM;STRIKE;OPTION;REGION\n9300047;UC1;CP1;10;C;2024-01-02;2024-01-01;EUA;100;0;10;;;;;EU\n").getBytes());
		Process daemon = start("com.cydenex.ocen.emi.manage.domain.CenEmiAcquisitionDaemon", "START");
		try {
			String file = null;
			for (int i = 0; i < 60 && file == null; i++) {
				Thread.sleep(500);
				file = query("SELECT FILE_NAME FROM CENEMI_HIST_GROUP WHERE ID_DEAL = 9300047");
			}
			assertEquals("co2_9300047.txt", file);
		}
		finally {
			daemon.destroyForcibly().waitFor();
		}
	}

	/**
	 * EMI-04: the daemon takes both deals of a file and goes on past the connection it gave back (freed again and
	 * logged) to manage them: each is a new deal (IN) with the commodity and product of the file, as their views show them.
	 */
	@Test
	public void acquisitionDaemonManagesBothDealsOfAFile() throws Exception {
		query("DELETE FROM CENEMI_HIST_GROUP WHERE ID_DEAL IN (9300043, 9300044)", "DELETE FROM CENEMI_TRADING_DEAL WHERE ID_DEAL IN (9300043, 9300044)");
		File folder = new File("/tmp/ocen/emi/co2");
		folder.mkdirs();
		Files.write(new File(folder, "co2_9300043.txt").toPath(), ("9300043;UC1;CP1;10;C;2024-01-02;2024-01-01;EUA;100;0;10;;;;;EU\n"
				+ "9300044;UC1;CP1;20;V;2024-01-03;2024-01-01;EUA;200;0;12;;;;;EU\n").getBytes());
		Process daemon = start("com.cydenex.ocen.emi.manage.domain.CenEmiAcquisitionDaemon", "START");
		try {
			String deals = null;
			for (int i = 0; i < 60 && !"2".equals(deals); i++) {
				Thread.sleep(500);
				deals = query("SELECT COUNT(*) FROM CENEMI_TRADING_DEAL d JOIN CENBDT_V_EMI_TRAD_COMMODITY c ON c.CODIGO = TO_CHAR(d.ID_COMMODITY) "
						+ "JOIN CENBDT_V_EMI_TRAD_PRODUCT p ON p.CODIGO = TO_CHAR(d.ID_PRODUCT) WHERE d.ID_DEAL IN (9300043, 9300044) "
						+ "AND c.DESCRIPCION = 'EUA' AND p.DESCRIPCION = 'EUA SPOT'");
			}
			assertEquals("2", deals);
			assertEquals("2", query("SELECT COUNT(*) FROM CENEMI_HIST_GROUP WHERE ID_DEAL IN (9300043, 9300044) AND COD_STATE_PROCESSED = 'IN'"));
		}
		finally {
			daemon.destroyForcibly().waitFor();
		}
	}

	/**
	 * EMI-04: a deal sent again in a later file (with a header's filter date) updates its deal, and a deal that file no
	 * longer carries is marked with the file's name as deleted (EMI_ACTIVE_ALEGRO_FILTER_DELETE false); the daemon runs on.
	 */
	@Test
	public void dealSentAgainIsUpdatedAndADealNoLongerSentIsMarkedDeleted() throws Exception {
		String deals = "(9300045, 9300046)";
		query("DELETE FROM CENEMI_TRADING_DAILY_DEAL WHERE ID_TRADING_DEAL IN (SELECT ID_TRADING_DEAL FROM CENEMI_TRADING_DEAL WHERE ID_DEAL IN " + deals + ")",
				"DELETE FROM CENEMI_TRADING_DEAL WHERE ID_DEAL IN " + deals, "DELETE FROM CENEMI_OPERATION_GROUP WHERE ID_DATA_SOURCE IN " + deals,
				"DELETE FROM CENEMI_HIST_GROUP WHERE ID_DEAL IN " + deals);
		File folder = new File("/tmp/ocen/emi/co2");
		folder.mkdirs();
		Files.write(new File(folder, "co2_9300045a.txt").toPath(), ("9300045;UC1;CP1;150;C;2031-01-02;2030-12-01;EUA;1500;0;10;;;;;EU\n"
				+ "9300046;UC1;CP1;20;V;2031-01-03;2030-12-01;EUA;200;0;10;;;;;EU\n").getBytes());
		Process daemon = start("com.cydenex.ocen.emi.manage.domain.CenEmiAcquisitionDaemon", "START");
		try {
			String count = null;
			for (int i = 0; i < 60 && !"2".equals(count); i++) {
				Thread.sleep(500);
				count = query("SELECT COUNT(*) FROM CENEMI_TRADING_DEAL WHERE ID_DEAL IN " + deals);
			}
			assertEquals("2", count);
			Files.write(new File(folder, "co2_9300045b.txt").toPath(), ("000000;H;H;0;C;2031-01-01;2030-12-01;EUA;0;0;0;;;;;EU\n"
					+ "9300045;UC1;CP1;180;C;2031-01-02;2030-12-01;EUA;1800;0;10;;;;;EU\n").getBytes());
			String deleted = null;
			for (int i = 0; i < 120 && deleted == null; i++) {
				Thread.sleep(500);
				deleted = query("SELECT FILE_NAME_DELETED FROM CENEMI_OPERATION_GROUP WHERE ID_DATA_SOURCE = 9300046");
			}
			assertEquals("co2_9300045b.txt", deleted);
			assertEquals(180, Double.parseDouble(query("SELECT SUM(DD.REAL_QUANTITY) FROM CENEMI_TRADING_DEAL D, CENEMI_TRADING_DAILY_DEAL DD"
					+ " WHERE DD.ID_TRADING_DEAL = D.ID_TRADING_DEAL AND D.ID_DEAL = 9300045")), 1e-9);
			// Its next cycle (30 s on) reads the pending rows beside the filtered ones and goes on.
			assertEquals(false, daemon.waitFor(35, java.util.concurrent.TimeUnit.SECONDS));
		}
		finally {
			daemon.destroyForcibly().waitFor();
		}
	}

	/** EMI-13: a due dimension send writes its file through the seeded interface EMI_DIMENSIONES. */
	@Test
	public void dimensionSendWritesItsFile() throws Exception {
		File sent = new File("/tmp/ocen/emi/dim9300042");
		sent.delete();
		query("DELETE FROM CENEMI_BATCH_INDICADORES_SEND WHERE ID_BATCH_SEND = 9300042",
				"INSERT INTO CENEMI_BATCH_INDICADORES_SEND (ID_BATCH_SEND, CODE, NEXT_DATE_SEND_TS, ACTIVE, NAME_FILE, COD_INTERFASE, SEP_FILE, PERIODICITY, "
						+ "PERIODICITY_UNITS, VIEW_NAME) VALUES (9300042, 'D9300042', TIMESTAMP '2024-01-01 00:00:00', '1', 'dim9300042', 'EMI_DIMENSIONES', ';', 1, 1, 'V')");
		start("com.cydenex.ocen.emi.batch.domain.CenEmiBatchDimensiones").waitFor();
		assertEquals(true, sent.isFile());
	}
}
