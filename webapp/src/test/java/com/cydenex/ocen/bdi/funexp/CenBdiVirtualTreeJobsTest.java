/*
 * Seeds a parent element and one child in virtual tree 990005, then posts a reorder request that
 * gives the child position 3. It reads both rows back to check that the parent is now marked as
 * ordered and that the child's position was stored.
 */
package com.cydenex.ocen.bdi.funexp;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.funexp.servlets.CenBdiSapServlet;

/**
 * BDI-05: orden de los hijos de un nodo de un &aacute;rbol virtual (CenBdiVirtualTreeModifOrder).
 */
public class CenBdiVirtualTreeJobsTest {

	@Test
	public void childrenAreOrderedUnderTheirParent() throws Exception {
		String parent = "P" + System.nanoTime();
		String child = "C" + System.nanoTime();
		// Both rows start with ORDENADO 0 and lock 1. The parent is inserted first with a null
		// parent, so the child can point at it.
		String sql = "INSERT INTO CENBDT_ARBOL_VIRTUAL_ELEM (ID_ELEM_ARBOL, ID_ARBOL, ID_ELEM_ARBOL_PADRE, ORDENADO, OPTIMIST_LOCK)"
				+ " VALUES (?, 990005, ?, 0, 1)";
		update(sql, parent, null);
		update(sql, child, parent);
		Element root = post(new CenBdiSapServlet(), "CenBdiVirtualTreeModifOrder", "<parent>" + parent + "</parent>"
				+ "<element><id_elem_arbol>" + child + "</id_elem_arbol><orden>3</orden></element>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", query("SELECT ORDENADO FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ELEM_ARBOL = ?", parent));
		assertEquals("3", query("SELECT ORDEN FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ELEM_ARBOL = ?", child));
	}
}
