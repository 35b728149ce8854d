package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * BDI-20: cat&aacute;logo de f&oacute;rmulas: alta de un m&oacute;dulo de formulaci&oacute;n (CenBdiForUpdateModule) y
 * rechazo de otro con la misma descripci&oacute;n.
 */
public class CenBdiFormulaJobsTest {

	@Test
	public void moduleIsInsertedOnceByDescription() throws Exception {
		String name = "Modulo " + System.nanoTime();
		String body = "<ForModule><Cod_Modulo>0</Cod_Modulo><Des_Modulo>" + name + "</Des_Modulo>"
				+ "<Coment_Obligatorio>1</Coment_Obligatorio></ForModule>";
		Element root = post(new CenBdiServlet(), "CenBdiForUpdateModule", body);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertNotNull(query("SELECT COD_FOR_MOD FROM CENBDT_FOR_MOD WHERE DES_FOR_MOD = ?", name));

		Element again = post(new CenBdiServlet(), "CenBdiForUpdateModule", body);
		assertEquals("-100", again.getAttribute("errorcode"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDT_FOR_MOD WHERE DES_FOR_MOD = ?", name));
	}
}
