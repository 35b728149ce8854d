/*
 * Marks the same day of one element twice through CenBdiCalLabModificacion, first as a holiday and
 * then not. It checks that the second call replaces the first entry instead of adding one.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * BDI-33: calendario laboral de un elemento modificado por CenBdiCalLabModificacion.
 */
public class CenBdiCalendarJobsTest {

	/**
	 * Sends one calendar element for 2024-05-01 with id_calendario 0; holiday is written as true
	 * or false.
	 */
	private static Element setDay(long node, boolean holiday) throws Exception {
		return post(new CenBdiServlet(), "CenBdiCalLabModificacion", "<Global><id_secuencial_elementos>" + node
				+ "</id_secuencial_elementos><elements><element><id_calendario>0</id_calendario><festivo>" + holiday
				+ "</festivo><dia>2024-05-01</dia><optimist_lock>1</optimist_lock></element></elements></Global>");
	}

	@Test
	public void aDayMarkedAgainReplacesTheElementsEarlierEntry() throws Exception {
		// A node id offset by nanoTime modulo 1000, so a rerun usually starts with no calendar
		// rows for it.
		long node = 990033000L + System.nanoTime() % 1000;
		Element root = setDay(node, true);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		root = setDay(node, false);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// After two calls the element still has a single row.
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDT_CALENDARIO_LABORAL WHERE ID_SECUENCIAL_ELEMENTOS = ?", node));
		// The row holds the second call's value, stored as 0 for false.
		assertEquals("0", query("SELECT FESTIVO FROM CENBDT_CALENDARIO_LABORAL WHERE ID_SECUENCIAL_ELEMENTOS = ?", node));
	}
}
