/*
 * Runs named queries through CenBdiServlet's execute service and checks values that depend on
 * Oracle date and text functions: truncation, month spans, hourly offsets and a text subtraction.
 * Each test seeds its rows by id, calls execute with an XML argument list and reads attributes of
 * the returned row elements. The indicator test instead runs a batch main method and reads the
 * file it writes.
 */
package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.CenBdiServlet;
import com.cydenex.ocen.bdi.bdm.domain.CenBdtSendOperationalIndicators;

/**
 * Consultas de 001_bdi con SQL de Oracle que el stand-in reescribe para H2 (isf.db.OracleSqlForms): TRUNC de una
 * fecha a un formato (BDI-15), MONTHS_BETWEEN (BDI-14), una fecha m&aacute;s una fracci&oacute;n de d&iacute;as (BDI-12) y
 * la resta de dos textos (BDI-19).
 */
public class CenBdiOracleSqlJobsTest {

	/**
	 * Wraps the query name and its argument XML into the execute request body and returns the
	 * reply's root element.
	 */
	private static Element execute(String method, String args) throws Exception {
		return post(new CenBdiServlet(), "execute", "<method>" + method + "</method><ArgumentList>" + args + "</ArgumentList>");
	}

	/**
	 * Reads one attribute of the first row element; this throws NullPointerException if the reply
	 * has no rows.
	 */
	private static String first(Element root, String attribute) {
		return ((Element) root.getElementsByTagName("row").item(0)).getAttribute(attribute);
	}

	/** BDI-15: the recalculation truncates a date to its hour with select trunc(?, ?) from dual. */
	@Test
	public void dateIsTruncatedToItsHour() throws Exception {
		// Arguments are the date and the format mask hh24.
		Element root = execute("CENBDI_COMUN_MET_TRUNC_DATE", "<argument value=\"2026-03-17 14:35:20\"/><argument value=\"hh24\"/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Reads the first attribute of the first row, since the column name of the selected
		// expression is not fixed: 14:35:20 is truncated to 14:00:00.
		assertEquals("2026-03-17 14:00:00", ((Element) root.getElementsByTagName("row").item(0)).getAttributes().item(0).getNodeValue());
	}

	/** BDI-14: a monthly measure read from the month three months back to the month of the date is read in 4 periods. */
	@Test
	public void monthlyMeasureIsReadInItsPeriods() throws Exception {
		// Children are deleted before their parents (acquisition point, measure, interface, module
		// interface), so a rerun can insert the same ids again.
		update("DELETE FROM CENBDM_PUNTO_ADQUISICION WHERE COD_MEDIDA = 9533014");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9533014");
		update("DELETE FROM CENBDT_INTERFASE WHERE ID_INTERFASE = 9533014");
		update("DELETE FROM CENBDT_MOD_INTERFASE WHERE ID_MOD_INTERFASE = 9533014");
		// MERGE keeps period 650 present, whether or not it was seeded, as the monthly period the
		// measure uses.
		update("MERGE INTO CENBDT_PERIODO (COD_PERIODO, DES_PERIODO, EQV_REF_BD_N, EQV_REF_SS_N) KEY (COD_PERIODO) VALUES (650, 'Mensual', 30, 2592000)");
		update("INSERT INTO CENBDT_MOD_INTERFASE (ID_MOD_INTERFASE, MODULO_ORIGEN, MODULO_DESTINO, ACTIVO_FLAG) VALUES (9533014, 'BDI', 'BDM', 'S')");
		// The interface starts three months back (OFFSET_INI_MESES 3) and truncates both ends to
		// the month (TRUNC_INI and TRUNC_FIN MM); all other offsets are zero.
		update("INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, ID_MOD_INTERFASE, BATCH_FLAG, ACTIVO_FLAG, PERIOD_RECUP, NUM_PERIODOS, OFFSET_INI_MESES,"
				+ " OFFSET_INI_DIAS, OFFSET_INI_HORAS, OFFSET_INI_MINS, OFFSET_INI_SEGS, OFFSET_FIN_MESES, OFFSET_FIN_DIAS, OFFSET_FIN_HORAS,"
				+ " OFFSET_FIN_MINS, OFFSET_FIN_SEGS, TRUNC_INI, TRUNC_FIN) VALUES (9533014, 9533014, 'S', 'S', 9533, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'MM', 'MM')");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO) VALUES (9533014, 'Caudal 9533', 650)");
		update("INSERT INTO CENBDM_PUNTO_ADQUISICION (COD_MEDIDA, ID_INTERFASE, ACTIVO_FLAG) VALUES (9533014, 9533014, 'S')");
		// Among the arguments, the array element and the fourth argument are 9533, the interface's
		// PERIOD_RECUP, and the reference date is 2026-03-17 10:00:00.
		Element root = execute("CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS", "<argument value=\"0\"/><argument is_array=\"1\"><element value=\"9533\"/>"
				+ "</argument><argument value=\"0\"/><argument value=\"9533\"/><argument value=\"2026-03-17 10:00:00\"/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Worked example: 2026-03-17 truncated to the month gives 2026-03-01, and three months
		// back gives 2025-12-01.
		assertEquals("2025-12-01 00:00:00", first(root, "FEC_INI"));
		// From December 2025 through March 2026 there are four months: December, January, February
		// and March.
		assertEquals("4", first(root, "NUM_PERIODS"));
	}

	/** BDI-12: the hourly query (TRUNC(date) + (ROWNUM - 1)/24 for each hour) gives each measure its readings by hour. */
	@Test
	public void hourlyQueryReturnsTheReadingsOfTwoMeasures() throws Exception {
		// Old readings of both measures are removed, so each hour column holds only the values
		// inserted here.
		update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (9533121, 9533122)");
		update("MERGE INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA) KEY (COD_MEDIDA) VALUES (9533121, 'G1'), (9533122, 'G2')");
		// One reading per measure: 11.5 at midnight for the first and 20.25 at 10:00 for the
		// second.
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK) VALUES"
				+ " (20310301, 9533121, TIMESTAMP '2031-03-01 00:00:00', 11.5, 1, 1), (20310301, 9533122, TIMESTAMP '2031-03-01 10:00:00', 20.25, 1, 1)");
		// The same start and end date ask for a single day; the array carries both measure codes.
		Element root = execute("CENBDM_MEDICIONES_PERIOD_HORARIA_S", "<argument value=\"01/03/2031\"/><argument value=\"01/03/2031\"/>"
				+ "<argument is_array=\"1\"><element value=\"9533121\"/><element value=\"9533122\"/></argument>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// VALOR1 is the first hour column, the midnight reading of the first measure.
		assertEquals("11.5", first(root, "VALOR1"));
		// The second row is the second measure; its 10:00 reading appears in VALOR11, since hour 0
		// is VALOR1.
		assertEquals("20.25", ((Element) root.getElementsByTagName("row").item(1)).getAttribute("VALOR11"));
	}

	/** BDI-19: the indicator file carries the value read for its measure (the readings query subtracts TO_CHAR texts). */
	@Test
	public void indicatorFileCarriesTheReadingOfItsMeasure() throws Exception {
		// A name built from nanoTime makes each run write a new file, so the assertion never reads
		// a file left by an earlier run.
		String file = "IND" + System.nanoTime();
		// Each entry is a table and its key column; appending " = 9533019" builds the DELETE that
		// clears leftovers of an earlier run before the inserts.
		for (String table : new String[] { "CENBDT_CONFIG_FICHEROS WHERE ID_FICHERO", "CENBDT_CONFIG_CAMPOS_FICHEROS WHERE ID_FICHERO",
				"CENBDT_TECNOLOGIAS WHERE ID_TECNOLOGIA", "CENBDT_IND_OPER_TECNOLOGIA WHERE ID_TECNOLOGIA", "CENBDT_INSTALACIONES WHERE ID_TECNOLOGIA",
				"CENBDT_INDICADORES_OPERATIVOS WHERE ID_IND_OPERATIVO", "CENBDT_MED_IND_OPERATIVOS WHERE ID_IND_OPERATIVO",
				"CENBDM_MEDIDAS WHERE COD_MEDIDA", "CENBDM_MEDICION_S WHERE COD_MEDIDA" })
			update("DELETE FROM " + table + " = 9533019");
		// File configuration: three fields, ';' between fields, '.' as decimal separator and no
		// group separator.
		update("INSERT INTO CENBDT_CONFIG_FICHEROS (ID_FICHERO, NOMBRE_FICHERO, EXTENSION, ENVIO_FTP, NOMBRE_MAQUINA, PUERTO_FTP, NUM_CAMPOS,"
				+ " SEPARADOR_CAMPOS, FECHA_ENVIO, SEPARADOR_DECIMALES, SEPARADOR_GRUPOS, CODE_FICHERO, PROCESO)"
				+ " VALUES (9533019, ?, '.txt', 1, '127.0.0.1', 1, 3, ';', '15', '.', '', 'OCEN_REG_ORD', 'B')", file);
		// Field 2 carries the indicator code and field 3 the value, formatted with the pattern
		// 0.00.
		update("INSERT INTO CENBDT_CONFIG_CAMPOS_FICHEROS (ID_CAMPO, ID_FICHERO, NOMBRE_CAMPO, TIPO_CAMPO, ORDEN, LONGITUD, FORMATO) VALUES"
				+ " (9533019, 9533019, 'COD_INDICADOR', 'STRING', 2, 20, ''), (9533020, 9533019, 'VALOR', 'NUMBER', 3, 20, '0.00')");
		update("INSERT INTO CENBDT_TECNOLOGIAS (ID_TECNOLOGIA, REGIMEN) VALUES (9533019, 'ORD')");
		update("INSERT INTO CENBDT_IND_OPER_TECNOLOGIA VALUES (9533019, 9533019)");
		update("INSERT INTO CENBDT_INSTALACIONES (COD_INSTALACION, ID_INSTALACION, ID_TECNOLOGIA) VALUES ('C1', 9533019, 9533019)");
		update("INSERT INTO CENBDT_INDICADORES_OPERATIVOS (COD_INDICADOR, ID_IND_OPERATIVO) VALUES ('PROD_G1', 9533019)");
		update("INSERT INTO CENBDT_MED_IND_OPERATIVOS (ID_IND_OPERATIVO, ID_INSTALACION, COD_MEDIDA) VALUES (9533019, 9533019, '9533019')");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_PART_AGR, GESTION_CALENDARIO) VALUES (9533019, 'G1', 3, 1, 'N')");
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, FEC_HOR_ACT, OPTIMIST_LOCK)"
				+ " VALUES (20210201, 9533019, TIMESTAMP '2021-02-01 00:00:00', 42.75, 1, CURRENT_TIMESTAMP, 1)");
		// Runs the batch in-process with one argument, a date in dd/MM/yyyy form.
		CenBdtSendOperationalIndicators.main(new String[] { "15/03/2021" });
		File written = new File(System.getProperty("java.io.tmpdir"), "ocen/" + file + "_1.txt");
		// The line carries the file name with _1, the indicator code PROD_G1 and the reading
		// 42.75, each followed by ';'.
		assertEquals(file + "_1;PROD_G1;42.75;", new String(Files.readAllBytes(written.toPath())));
	}
}
