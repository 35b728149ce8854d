/*
 * Posts XML requests through ServletPost to a new CenLabServlet and checks the root element it
 * answers. The first test inserts and commits a formula on a pooled connection. It then deletes
 * the formula by service name and confirms, on another connection, that the row is gone. The
 * second test checks error codes: -1 for a method name the servlet does not know, and -100 for a
 * delete request that lacks its id.
 */
package com.cydenex.ocen.lab.common.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulas;

import isf.db.Pool;

/**
 * Peticiones XML enviadas al servlet del laboratorio: un servicio de su &iacute;ndice, un m&eacute;todo
 * que no est&aacute; en &eacute;l y una petici&oacute;n que no pasa la validaci&oacute;n.
 */
public class CenLabServletTest {

	/**
	 * Wraps the given inner XML in a content envelope that names the method and a fixed user,
	 * language and country.
	 */
	private static String formulaDelete(String method, String formula) {
		return "<content method=\"" + method + "\" user=\"1\" userName=\"test\" language=\"es\" country=\"ES\">"
				+ "<CenLab_formula>" + formula + "</CenLab_formula></content>";
	}

	@Test
	public void serviceOfTheIndexAnswersItsResult() throws Exception {
		Connection conn = Pool.getInstance().getConnection();
		long id;
		try {
			CenlabFormulas formula = new CenlabFormulas();
			formula.newId(conn);
			formula.setDescription("Fórmula de prueba");
			formula.insert(conn);
			// Committed before the connection goes back to the pool, so the delete posted next has
			// a committed row to remove.
			conn.commit();
			id = formula.getIdFormula();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}

		Element root = ServletPost.post(new CenLabServlet(), formulaDelete("CenLabFormulaDelete",
				"<id_formula>" + id + "</id_formula><optimist_lock>1</optimist_lock>"));
		// An empty errorcode attribute marks success. The answer also echoes the method name and
		// the deleted id.
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("CenLabFormulaDelete", root.getAttribute("method"));
		assertEquals(String.valueOf(id), root.getElementsByTagName("id_formula").item(0).getTextContent());

		conn = Pool.getInstance().getConnection();
		try {
			// A read on a new connection must return null once the delete has taken effect.
			assertNull(CenlabFormulas.read(conn, id));
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	@Test
	public void unknownMethodAndInvalidRequestAreErrorResults() throws Exception {
		Element unknown = ServletPost.post(new CenLabServlet(), formulaDelete("CenLabNoSuchMethod", "<id_formula>1</id_formula>"));
		assertEquals("-1", unknown.getAttribute("errorcode"));
		// The extended message doubles as the assertion text, so a failure shows what the servlet
		// answered.
		assertTrue(unknown.getAttribute("extendederrormessage"), unknown.getAttribute("extendederrormessage").contains("CenLabNoSuchMethod"));

		// Uses the same known method but leaves out id_formula. The answer must be the validation
		// code -100, and the method name is still echoed.
		Element invalid = ServletPost.post(new CenLabServlet(), formulaDelete("CenLabFormulaDelete", "<optimist_lock>1</optimist_lock>"));
		assertEquals("-100", invalid.getAttribute("errorcode"));
		assertEquals("CenLabFormulaDelete", invalid.getAttribute("method"));
	}
}
