package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitorBatch;
import com.cydenex.ocen.bdi.comun.domain.CenBdtPickupFileBatch;

/**
 * BDI-35 y BDI-36 sobre la semilla y el esquema entregados: el monitor de procesos recorre los demonios registrados
 * sin pedir una consulta que ninguno tiene, y la adquisici&oacute;n de ficheros externos lee sus operaciones FTP.
 */
public class CenBdiMonitorSeedJobsTest {

	private static final String PICKUP = "INSERT INTO CENBDT_PICKUP_FILE (ID_PICKUP_FILE, CREATE_DATE, ESTADO, NOMBRE, FICHERO, OPTIMIST_LOCK)"
			+ " VALUES (?, SYSDATE, 'PTE', ?, ?, 1)";

	/** BDI-35 */
	@Test
	public void processMonitorFindsNoDaemonQueryToRun() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			CenBdiLogMonitorBatch.main(new String[0]);
		}
		finally {
			System.setOut(console);
		}
		String log = captured.toString("UTF-8");
		assertTrue(log, log.contains("No existen demonios configurados."));
	}

	/** BDI-36 */
	@Test
	public void ftpOperationsOfTheAcquisitionAreRead() throws Exception {
		Element root = post(new CenBdiBdmServlet(), "execute", "<method>CENBDI_BDM_FTP_OPERATIONS</method><ArgumentList/>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
	}

	/**
	 * BDI-36: la recogida de ficheros registra su ejecuci&oacute;n con su c&oacute;digo (OCENMASS) y carga las dos filas de la
	 * hoja de un libro; un fichero que no es un libro queda NOK.
	 */
	@Test
	public void pickupBatchRunsUnderItsLogCode() throws Exception {
		long id = 9936000000L + System.nanoTime() % 100000 * 10;
		String runs = "SELECT COUNT(*) FROM CENBDT_LOG_EXE WHERE ID_LOG_CONFIG = (SELECT ID_LOG_CONFIG FROM CENBDT_LOG_CONFIG WHERE CODE = 'OCENMASS')";
		int before = Integer.parseInt(query(runs));
		byte[] file = book(new String[][] { { "LABEL", "DESCR" }, { "Uno", "Carpeta " + id }, { "Dos", "Carpeta " + id } });
		update(PICKUP, id, "carpetas.xlsx", file);
		update(PICKUP, id + 1, "carpetas.txt", file);
		runPickup();
		assertEquals(before + 1, Integer.parseInt(query(runs)));
		assertEquals("OK", query("SELECT ESTADO FROM CENBDT_PICKUP_FILE WHERE ID_PICKUP_FILE = ?", id));
		assertEquals("2", query("SELECT COUNT(*) FROM CENBDT_SYP_MENUFLEX_FOLDER WHERE DESCR = ?", "Carpeta " + id));
		assertEquals("NOK", query("SELECT ESTADO FROM CENBDT_PICKUP_FILE WHERE ID_PICKUP_FILE = ?", id + 1));
	}

	/** BDI-36: un n&uacute;mero de la hoja se carga con todos sus decimales. */
	@Test
	public void pickupLoadsEveryDecimalOfANumber() throws Exception {
		long id = 9937000000L + System.nanoTime() % 100000 * 10;
		update(PICKUP, id, "decimales.xlsx", book(new Object[][] { { "LABEL", "DESCR" }, { "Decimales " + id, 1.23456 } }));
		runPickup();
		assertEquals("1.23456", query("SELECT DESCR FROM CENBDT_SYP_MENUFLEX_FOLDER WHERE LABEL = ?", "Decimales " + id));
	}

	/** Libro con la hoja CENBDT_SYP_MENUFLEX_FOLDER y esas filas (un Double va como celda num&eacute;rica, lo dem&aacute;s como texto). */
	private static byte[] book(Object[][] cells) throws Exception {
		XSSFWorkbook book = new XSSFWorkbook();
		XSSFSheet sheet = book.createSheet("CENBDT_SYP_MENUFLEX_FOLDER");
		for (int r = 0; r < cells.length; r++) {
			XSSFRow row = sheet.createRow(r);
			for (int c = 0; c < cells[r].length; c++) {
				Object v = cells[r][c];
				if (v instanceof Double) {
					row.createCell(c).setCellValue((Double) v);
				}
				else {
					row.createCell(c).setCellValue((String) v);
				}
			}
		}
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		book.write(file);
		return file.toByteArray();
	}

	/** Una pasada de la recogida de ficheros, sin salir de la JVM. */
	private static void runPickup() {
		new CenBdtPickupFileBatch() {
			protected void exit(int exitStatus) {
			}
		}.start(new String[0]);
	}
}
