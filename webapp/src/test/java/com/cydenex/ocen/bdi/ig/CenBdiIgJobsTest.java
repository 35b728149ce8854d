package com.cydenex.ocen.bdi.ig;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.ig.servlets.CenBdiIGServlet;

/**
 * BDI-21: configuraci&oacute;n de la informaci&oacute;n de gesti&oacute;n (tipos de IG) por CenBdiIGServlet; BDI-22: la
 * modificaci&oacute;n manual de un hist&oacute;rico devuelve las medidas cuyas f&oacute;rmulas leen su celda.
 */
public class CenBdiIgJobsTest {

	@Test
	public void typeOfIgIsCreatedAndKeptWhileAnIgUsesIt() throws Exception {
		String name = "Tipo IG " + System.nanoTime();
		Element root = post(new CenBdiIGServlet(), "CenBdiIgUpdateTypeIG", "<Global><InsertUpdate><TypeIG>"
				+ "<id_type_info_manage>-1</id_type_info_manage><description>" + name + "</description><active>1</active>"
				+ "<optimist_lock>1</optimist_lock></TypeIG></InsertUpdate></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", text(root, "result"));
		String id = query("SELECT ID_TYPE_INFO_MANAGE FROM CENBDT_TYPE_INFO_MANAGE WHERE DESCRIPTION = ?", name);
		assertEquals("1", query("SELECT ACTIVE FROM CENBDT_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE = ?", Long.valueOf(id)));

		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, ID_TYPE_INFO_MANAGE, DESCRIPTION, OPTIMIST_LOCK)"
				+ " VALUES (?, ?, 'IG de prueba', 1)", 990021000000L + Long.parseLong(id), Long.valueOf(id));
		Element delete = post(new CenBdiIGServlet(), "CenBdiIgUpdateTypeIG", "<Global><Delete><TypeIG><id_type_info_manage>" + id
				+ "</id_type_info_manage><optimist_lock>1</optimist_lock></TypeIG></Delete></Global>");
		assertEquals("-1", text(delete, "result"));
		assertTrue(text(delete, "errormessage"), text(delete, "errormessage").contains("CENBDT_INFO_MANAGEMENT"));
		assertEquals(name, query("SELECT DESCRIPTION FROM CENBDT_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE = ?", Long.valueOf(id)));
	}

	@Test
	public void manualHistoricEntryListsTheMeasuresOfItsFormulas() throws Exception {
		long id = 990022000L + System.nanoTime() % 1000;
		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, DESCRIPTION, OPTIMIST_LOCK) VALUES (?, 'IG', 1)", id);
		update("INSERT INTO CENBDT_HISTORIC_DATA (ID_HIST_DATA, ID_INFO_MANAGEMENT, DATE_INFO_INI_TS, DATE_INFO_END_TS, OPTIMIST_LOCK)"
				+ " VALUES (?, ?, TIMESTAMP '2024-01-01 00:00:00', TIMESTAMP '2024-01-02 00:00:00', 1)", id, id);
		update("INSERT INTO CENBDT_FOR (COD_FOR, DES_IDI_SQL) VALUES (?, ?)", id, "f_celda_hist(" + id + ", 1, 1)");
		update("INSERT INTO CENBDM_MEDIDAS_FOR (COD_MEDIDA, COD_FOR, FECHA_DESDE) VALUES (?, ?, TIMESTAMP '2024-01-01 00:00:00')", id, id);
		Element root = post(new CenBdiIGServlet(), "CenBdiIgUpdateHistoricData", "<Global><id_hist_data>" + id + "</id_hist_data></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(String.valueOf(id), text(root, "cod_measure"));
	}
}
