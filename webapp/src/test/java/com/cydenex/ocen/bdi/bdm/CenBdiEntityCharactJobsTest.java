package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;

/**
 * BDI-06: caracter&iacute;sticas t&eacute;cnicas de entidad (CenBdmEntityCharactInsert): alta y rechazo de un nombre
 * ya dado de alta en el m&oacute;dulo.
 */
public class CenBdiEntityCharactJobsTest {

	@Test
	public void characteristicIsInsertedOncePerModule() throws Exception {
		String name = "CAR" + System.nanoTime();
		String body = "<list_charact><charact><nom_caracteristica>" + name + "</nom_caracteristica>"
				+ "<des_caracteristica>Caracteristica de prueba</des_caracteristica><modulo>BDI</modulo><cod_tipo_dato>N</cod_tipo_dato>"
				+ "<ind_historico>1</ind_historico></charact></list_charact>";
		Element root = post(new CenBdiBdmServlet(), "CenBdmEntityCharactInsert", body);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", text(root, "iderror"));
		assertEquals(text(root, "id_caracteristica"),
				query("SELECT ID_CARACTERISTICA FROM CENBDE_CARACT_ENTIDAD WHERE NOM_CARACTERISTICA = ? AND IND_HISTORICO = 1", name));

		Element again = post(new CenBdiBdmServlet(), "CenBdmEntityCharactInsert", body);
		assertEquals("-1", text(again, "iderror"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDE_CARACT_ENTIDAD WHERE NOM_CARACTERISTICA = ?", name));
	}
}
