package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * BDI-32: datos maestros (magnitudes) dados de alta por CenBdiServlet.
 */
public class CenBdiMasterDataJobsTest {

	@Test
	public void magnitudeIsInsertedOnceByName() throws Exception {
		String name = "Magnitud " + System.nanoTime();
		String body = "<cenbdt_magnitude><multiidioma><des_magnitude>" + name + "</des_magnitude>"
				+ "<description>Magnitud de prueba</description><cod_idioma>es</cod_idioma></multiidioma></cenbdt_magnitude>";
		Element root = post(new CenBdiServlet(), "CenBdiInsertMagnitude", body);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String code = text(root, "cod_magnitud");
		assertEquals(name, query("SELECT DES_MAGNITUD FROM CENBDT_MAGNITUD WHERE COD_MAGNITUD = ?", Long.valueOf(code)));
		assertEquals("es", query("SELECT COD_IDIOMA FROM CENBDT_MAGNITUD_IDIOMA WHERE COD_MAGNITUD = ?", Long.valueOf(code)));

		Element again = post(new CenBdiServlet(), "CenBdiInsertMagnitude", body.replace(name, name.toUpperCase()));
		assertEquals("-1", again.getAttribute("errorcode"));
		assertEquals("Exists magnitude", again.getAttribute("errormessage"));
	}
}
