/*
 * Posts fixed-width trames to Outages01 through StockQueryJobsTest.post and reads back the rows
 * written to the outage database configured under NODE. It also runs Outages02 against a local
 * listener through StockQueryJobsTest.sendToListener. Each trame is built field by field at set
 * widths, so its length is exact.
 */
package com.cydenex.ocen.man.sap;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.Test;

import com.cydenex.ocen.util.Properties_helper;

/**
 * MAN-25: una petici&oacute;n de descargo (Outages01) se registra en la base de datos de descargos (ETIMS, su
 * sustituta de ocen.mantenimiento.sap) con el n&uacute;mero de descargo siguiente, que contesta.
 */
public class OutagesJobsTest {

	private static final String NODE = "ocen.mantenimiento.sap";

	/**
	 * Left-justifies value and pads it with spaces to size; a longer value is not cut, so it would
	 * push every later field along.
	 */
	private static String field(String value, int size) {
		return String.format("%-" + size + "s", value);
	}

	/** La trama de 6451 caracteres de una petici&oacute;n de la orden de trabajo dada. */
	private static String trame(String workOrder) {
		// Widths 12+1+8+3+9+19+19+50+16+50+11+4+157+19+19+2000+2000+4+50+2000 add up to 6451.
		return field(workOrder, 12) + "1" + field("", 8) + field("SI", 3) + field("INST95325", 9) + "10/03/2026 08:00:00" + "10/03/2026 16:00:00"
				+ field("Jefe de turno", 50) + field("U95325", 16) + field("", 50) + field("", 11) + "0   " + field("Cambio de interruptor", 157)
				+ field("", 19) + field("", 19) + field("Seccionador 1", 2000) + field("", 2000) + field("", 4) + field("Subestacion", 50)
				+ field("Abrir 1, cerrar 2", 2000);
	}

	@Test
	public void twoRequestsTakeTwoOutageNumbers() throws Exception {
		String first = StockQueryJobsTest.post(new Outages01(), trame("95325001"));
		String second = StockQueryJobsTest.post(new Outages01(), trame("95325002"));
		// A reply is "00" followed by the outage number, so the second number must be the first
		// plus one.
		assertEquals("00", first.substring(0, 2));
		assertEquals(Long.parseLong(first.substring(2)) + 1, Long.parseLong(second.substring(2)));
		// Looks up the second request's row by its number; the work order, installation and start
		// hour come from the trame, while status 30 is what the code under test must store.
		try (Connection con = DriverManager.getConnection(Properties_helper.getPropertyFromNode(NODE, "etims.url"),
				Properties_helper.getPropertyFromNode(NODE, "etims.user"), Properties_helper.getPropertyFromNode(NODE, "etims.password"));
				Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT WO_NUMBER, INSTALLATION_CODE, STATUS_CODE, TO_CHAR(PLANNED_STARTDATE, 'YYYY-MM-DD HH24') FROM ET_APPLICATIONS"
						+ " WHERE INCIDENCE_NUM = " + second.substring(2))) {
			rs.next();
			assertEquals("95325002 INST95325 30 2026-03-10 08", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4));
		}
	}

	@Test
	public void aTrameOfAnotherSizeIsRefused() throws Exception {
		// One space past 6451 characters must be refused with status 1 and the size message.
		assertEquals("1Trame size is not correct", StockQueryJobsTest.post(new Outages01(), trame("95325003") + " "));
	}

	/**
	 * MAN-25: el estado de un descargo que falta enviar (Outages02) va al sistema de &oacute;rdenes con sus puntos de
	 * aislamiento y su programa de maniobras.
	 */
	@Test
	public void anOutageIsSentWithItsIsolationPointsAndSwitchingProgram() throws Exception {
		try (Connection con = DriverManager.getConnection(Properties_helper.getPropertyFromNode(NODE, "etims.url"),
				Properties_helper.getPropertyFromNode(NODE, "etims.user"), Properties_helper.getPropertyFromNode(NODE, "etims.password"));
				Statement st = con.createStatement()) {
			st.execute("DELETE FROM ET_APPLICATIONS WHERE WO_NUMBER = '95399001'");
			st.execute("INSERT INTO ET_APPLICATIONS (INCIDENCE_NUM, PLANNED_STARTDATE, PLANNED_ENDDATE, INSTALLATION_CODE, STATUS_CODE,"
					+ " ISOLATION_POINTS, SWITCHING_PROGRAM, DTMMS_STATUS, WO_NUMBER) VALUES (95399, TIMESTAMP '2026-03-10 08:00:00',"
					+ " TIMESTAMP '2026-03-10 16:00:00', 'INST95399', '20', 'Seccionador 95399', 'Abrir 95399', '1', '95399001')");
		}
		List<String> trames = StockQueryJobsTest.sendToListener("1\n", () -> Outages02.main(new String[0]));
		// Picks the trame that opens with this work order padded to 12; get() fails the test if no
		// such trame was sent.
		String trame = trames.stream().filter(t -> t.startsWith(field("95399001", 12))).findFirst().get();
		assertEquals(true, trame.contains("Seccionador 95399"));
		assertEquals(true, trame.contains("Abrir 95399"));
	}
}
