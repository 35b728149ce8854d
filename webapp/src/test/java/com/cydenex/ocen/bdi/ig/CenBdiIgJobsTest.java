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
 * BDI-21: configuraci&oacute;n de la informaci&oacute;n de gesti&oacute;n (tipos de IG) por CenBdiIGServlet.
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
}
