/*
 * Runs the usage-statistics batch and single statistic queries against the seeded database, and
 * checks each result against direct SQL on the same tables. The batch tests call
 * CenBdiCalculateUseStatisticsMain.main and read CENBDT_EST_USO_CALCULADA afterwards. The query
 * tests build a GcqsQuerySystem from a method name and a vector of argument blocks, execute it,
 * read a named result set and close its statements in finally. The module-size test adds its own
 * module, concept, central and parameter rows with id -1, and removes them child-first when it
 * ends.
 */
package com.cydenex.ocen.bdi.adm;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;

import com.cydenex.ocen.bdi.adm.helper.CenBdiCalculateUseStatisticsMain;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.DateConverse;

/**
 * BDI-09: el batch de estad&iacute;sticas de uso calcula, con las definiciones de la semilla, un valor por
 * concepto (seis) para el d&iacute;a.
 */
public class CenBdiUseStatisticsJobsTest {

	@Test
	public void statisticsOfTheDayAreCalculated() throws Exception {
		// Only calculated values joined to a central are counted, so the count moves by the values
		// tied to concept centrals.
		String sql = "SELECT COUNT(*) FROM CENBDT_EST_USO_CALCULADA C JOIN CENBDT_EST_USO_CENTRAL E ON E.ID_CENTRAL = C.ID_CENTRAL";
		int before = Integer.parseInt(query(sql));
		CenBdiCalculateUseStatisticsMain.main(new String[0]);
		// Each run must add exactly six rows. For example, 10 rows before means 16 after; rows
		// left by earlier runs only raise the baseline.
		assertEquals(before + 6, Integer.parseInt(query(sql)));
	}

	/** The users whose configuration changed today are counted in today's statistic. */
	@Test
	public void statisticOfTheDayCountsTheRowsOfTheDay() throws Exception {
		// Stamping user 1 with the current time puts that row inside the day window, so the day's
		// count includes a row changed just now.
		update("UPDATE CENBDT_CONFIG_USU SET FEC_HOR_ACT = CURRENT_TIMESTAMP WHERE USER_ID = 1");
		CenBdiCalculateUseStatisticsMain.main(new String[0]);
		// The highest ID_CALCULADA for the users concept is the value that the batch run above has
		// just written.
		String users = query("SELECT C.VALOR FROM CENBDT_EST_USO_CALCULADA C JOIN CENBDT_EST_USO_CENTRAL E ON E.ID_CENTRAL = C.ID_CENTRAL"
				+ " JOIN CENBDT_EST_USO_CONCEPTO Q ON Q.ID_CONCEPTO = E.ID_CONCEPTO WHERE Q.QUERY = 'CENBDI_EST_USO_BDI_USUARIOS'"
				+ " ORDER BY C.ID_CALCULADA DESC FETCH FIRST 1 ROWS ONLY");
		// The expected count reads its start date from the same parameter (key 905), parsed as
		// YYYY-MM-DD, so both sides count rows changed since one date.
		assertEquals(query("SELECT COUNT(*) FROM CENBDT_CONFIG_USU WHERE FEC_HOR_ACT >= TO_DATE((SELECT CODIGO FROM CENBDT_REF_COD_PARAM"
				+ " WHERE COD_CLAVE = 905), 'YYYY-MM-DD')"), users);
	}

	/** A statistic under a node (CENBDI_EST_USO_BDI_BDM_ELE), run as the batch runs it, counts the elements changed today too. */
	@Test
	public void statisticUnderANodeCountsTheRowsOfTheEndDay() throws Exception {
		// Marks the OCEN elements as changed now, so they fall inside the window counted below.
		update("UPDATE CENBDE_ELEMENTOS SET FEC_HOR_ACT = CURRENT_TIMESTAMP WHERE COD_FUNCIONAL = 'OCEN'");
		String start = query("SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 905");
		// The block holds the functional code, the start date and the current time as the end, in
		// the same order the batch passes them.
		Vector block = new Vector(Arrays.asList("OCEN", start, DateConverse.dateToString_yyyy_MM_dd_HHmmss(new Date())));
		GcqsQuerySystem querySystem = new GcqsQuerySystem("CENBDI_EST_USO_BDI_BDM_ELE", new Vector(Arrays.asList(block)), 1, "ADMIN", 1, "es", "ES");
		try {
			querySystem.execute();
			// The result is read under the inner query's name, not under the node name given to
			// the constructor.
			ResultSet count = querySystem.getResultSet("CENBDI_EST_USO_BDI_ELEMENTOS");
			count.next();
			// The expected value walks the tree from OCEN through COD_FUNCIONAL_PADRE with CONNECT
			// BY, so descendants changed since the start date count along with OCEN itself.
			assertEquals(query("SELECT COUNT(1) FROM (SELECT FEC_HOR_ACT FROM CENBDE_ELEMENTOS START WITH COD_FUNCIONAL = 'OCEN'"
					+ " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) WHERE FEC_HOR_ACT >= TO_DATE(?, 'YYYY-MM-DD')", start), count.getString(1));
		}
		finally {
			// Closing in finally releases the statements even when an assertion fails.
			querySystem.closeStatements();
		}
	}

	/** The size of a module (CENBDI_EST_USO_NUM_PARAM) counts the parameters of its own centrals only: none here. */
	@Test
	public void moduleSizeCountsOnlyItsOwnParameters() throws Exception {
		// Module OTRO (id -1) gets a central whose parameter is OCEN. A count kept to BDI's own
		// centrals must not see it.
		update("INSERT INTO CENBDT_EST_USO_MODULO (ID_ESTADISTICA, COD_MODULO, METODO, FLAG_ACTIVO) VALUES (-1, 'OTRO', 'CENBDI_EST_USO_BDI_BDM_ELE', 0)");
		update("INSERT INTO CENBDT_EST_USO_CONCEPTO (ID_CONCEPTO, NUM_FILA, ID_ESTADISTICA) VALUES (-1, 1, -1)");
		update("INSERT INTO CENBDT_EST_USO_CENTRAL (ID_CENTRAL, NUM_COLUMNA, ID_CONCEPTO) VALUES (-1, 1, -1)");
		update("INSERT INTO CENBDT_EST_USO_PARAMETRO (ID_PARAMETRO, ID_CENTRAL, VALOR, ORDEN) VALUES (-1, -1, 'OCEN', 1)");
		// Runs the size statistic with one block that holds only the module code BDI.
		GcqsQuerySystem querySystem = new GcqsQuerySystem("CENBDI_EST_USO_NUM_PARAM", new Vector(Arrays.asList(new Vector(Arrays.asList("BDI")))), 1, "ADMIN", 1, "es", "ES");
		try {
			querySystem.execute();
			ResultSet size = querySystem.getResultSet("CENBDI_EST_USO_NUM_PARAM");
			assertTrue(size.next());
			assertEquals(query("SELECT COUNT(*) FROM CENBDT_EST_USO_MODULO WHERE COD_MODULO = 'BDI'"), size.getString("NUM_MODULOS"));
			// NUM_PARAMETROS is null, not a count. The -1 parameter belongs to OTRO, so it must
			// not be counted for BDI.
			assertNull(size.getString("NUM_PARAMETROS"));
		}
		finally {
			querySystem.closeStatements();
			// Deletes go child-first (parameter, central, concept, module), so no row is removed
			// while a row inserted above still refers to it.
			update("DELETE FROM CENBDT_EST_USO_PARAMETRO WHERE ID_PARAMETRO = -1");
			update("DELETE FROM CENBDT_EST_USO_CENTRAL WHERE ID_CENTRAL = -1");
			update("DELETE FROM CENBDT_EST_USO_CONCEPTO WHERE ID_CONCEPTO = -1");
			update("DELETE FROM CENBDT_EST_USO_MODULO WHERE ID_ESTADISTICA = -1");
		}
	}
}
