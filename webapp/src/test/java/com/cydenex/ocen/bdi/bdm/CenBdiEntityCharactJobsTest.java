/*
 * Posts entity-characteristic requests and checks both the response and the stored rows. One test
 * inserts a characteristic and then resends the same body, which must be refused without a second
 * row. The other sends a history item whose values are all empty, which must be refused while the
 * stored value stays as it was.
 */
package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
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
		// The nanoTime suffix gives a name not yet stored, so the first insert cannot hit an
		// earlier row.
		String name = "CAR" + System.nanoTime();
		String body = "<list_charact><charact><nom_caracteristica>" + name + "</nom_caracteristica>"
				+ "<des_caracteristica>Caracteristica de prueba</des_caracteristica><modulo>BDI</modulo><cod_tipo_dato>N</cod_tipo_dato>"
				+ "<ind_historico>1</ind_historico></charact></list_charact>";
		Element root = post(new CenBdiBdmServlet(), "CenBdmEntityCharactInsert", body);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// On success iderror is 0, and the returned id_caracteristica must match the stored row
		// with IND_HISTORICO 1.
		assertEquals("0", text(root, "iderror"));
		assertEquals(text(root, "id_caracteristica"),
				query("SELECT ID_CARACTERISTICA FROM CENBDE_CARACT_ENTIDAD WHERE NOM_CARACTERISTICA = ? AND IND_HISTORICO = 1", name));

		// Resending the identical body, with the same name and module, must give iderror -1 and
		// leave exactly one row.
		Element again = post(new CenBdiBdmServlet(), "CenBdmEntityCharactInsert", body);
		assertEquals("-1", text(again, "iderror"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDE_CARACT_ENTIDAD WHERE NOM_CARACTERISTICA = ?", name));
	}

	@Test
	public void historyItemWithOnlyEmptyValuesKeepsTheStoredHistory() throws Exception {
		long asoc = 990006000L + System.nanoTime() % 100000;
		// The history row for asoc starts with VALOR_CADENA 'valor' from 2024-01-01.
		update("INSERT INTO CENBDE_CARACT_ENTIDAD_ASOC_HIS (ID_ASOC_HIST, ID_ASOC, VALOR_CADENA, FEC_HOR_INICIO, OPTIMIST_LOCK)"
				+ " VALUES (?, ?, 'valor', TIMESTAMP '2024-01-01 00:00:00', 1)", asoc, asoc);
		// The item carries a new start date, but both valor_enum and valor_cadena are empty.
		Element root = post(new CenBdiBdmServlet(), "CenBdmEntityCharactValueStoricoUpdate", "<id_asoc>" + asoc + "</id_asoc><list_charact_value>"
				+ "<charact><valor_enum></valor_enum><valor_cadena></valor_cadena><fec_hor_inicio>2024-02-01 00:00:00</fec_hor_inicio></charact></list_charact_value>");
		assertEquals("-100", root.getAttribute("errorcode"));
		// Error -100 alone is not enough; the stored string must still read 'valor'.
		assertEquals("valor", query("SELECT VALOR_CADENA FROM CENBDE_CARACT_ENTIDAD_ASOC_HIS WHERE ID_ASOC = ?", asoc));
	}
}
