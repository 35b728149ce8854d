package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.CenBdiServlet;

/**
 * Consultas de 001_bdi con SQL de Oracle que el stand-in reescribe para H2 (isf.db.OracleSqlForms): TRUNC de una
 * fecha a un formato (BDI-15) y MONTHS_BETWEEN (BDI-14).
 */
public class CenBdiOracleSqlJobsTest {

	private static Element execute(String method, String args) throws Exception {
		return post(new CenBdiServlet(), "execute", "<method>" + method + "</method><ArgumentList>" + args + "</ArgumentList>");
	}

	private static String first(Element root, String attribute) {
		return ((Element) root.getElementsByTagName("row").item(0)).getAttribute(attribute);
	}

	/** BDI-15: the recalculation truncates a date to its hour with select trunc(?, ?) from dual. */
	@Test
	public void dateIsTruncatedToItsHour() throws Exception {
		Element root = execute("CENBDI_COMUN_MET_TRUNC_DATE", "<argument value=\"2026-03-17 14:35:20\"/><argument value=\"hh24\"/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("2026-03-17 14:00:00", ((Element) root.getElementsByTagName("row").item(0)).getAttributes().item(0).getNodeValue());
	}

	/** BDI-14: a monthly measure read from the month three months back to the month of the date is read in 4 periods. */
	@Test
	public void monthlyMeasureIsReadInItsPeriods() throws Exception {
		update("DELETE FROM CENBDM_PUNTO_ADQUISICION WHERE COD_MEDIDA = 9533014");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9533014");
		update("DELETE FROM CENBDT_INTERFASE WHERE ID_INTERFASE = 9533014");
		update("DELETE FROM CENBDT_MOD_INTERFASE WHERE ID_MOD_INTERFASE = 9533014");
		update("MERGE INTO CENBDT_PERIODO (COD_PERIODO, DES_PERIODO, EQV_REF_BD_N, EQV_REF_SS_N) KEY (COD_PERIODO) VALUES (650, 'Mensual', 30, 2592000)");
		update("INSERT INTO CENBDT_MOD_INTERFASE (ID_MOD_INTERFASE, MODULO_ORIGEN, MODULO_DESTINO, ACTIVO_FLAG) VALUES (9533014, 'BDI', 'BDM', 'S')");
		update("INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, ID_MOD_INTERFASE, BATCH_FLAG, ACTIVO_FLAG, PERIOD_RECUP, NUM_PERIODOS, OFFSET_INI_MESES,"
				+ " OFFSET_INI_DIAS, OFFSET_INI_HORAS, OFFSET_INI_MINS, OFFSET_INI_SEGS, OFFSET_FIN_MESES, OFFSET_FIN_DIAS, OFFSET_FIN_HORAS,"
				+ " OFFSET_FIN_MINS, OFFSET_FIN_SEGS, TRUNC_INI, TRUNC_FIN) VALUES (9533014, 9533014, 'S', 'S', 9533, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 'MM', 'MM')");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO) VALUES (9533014, 'Caudal 9533', 650)");
		update("INSERT INTO CENBDM_PUNTO_ADQUISICION (COD_MEDIDA, ID_INTERFASE, ACTIVO_FLAG) VALUES (9533014, 9533014, 'S')");
		Element root = execute("CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS", "<argument value=\"0\"/><argument is_array=\"1\"><element value=\"9533\"/>"
				+ "</argument><argument value=\"0\"/><argument value=\"9533\"/><argument value=\"2026-03-17 10:00:00\"/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("2025-12-01 00:00:00", first(root, "FEC_INI"));
		assertEquals("4", first(root, "NUM_PERIODS"));
	}
}
