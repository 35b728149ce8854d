package com.cydenex.ocen.combustibles;

import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbCommonServlet;

/**
 * Trabajos que leen las tablas de schema/tables.sql que ninguna clase de persistencia guarda: los tipos de
 * IVA de una empresa (CENCMB_IVA) que la consulta CENCMB_IVA_EMPRESA devuelve.
 */
public class CenCmbSchemaTablesJobsTest {

	/** Los tipos de IVA de la empresa, en su orden, con el c&oacute;digo delante de la descripci&oacute;n. */
	@Test
	public void vatCodesOfACompanyComeInTheirOrder() throws Exception {
		update("DELETE FROM CENCMB_IVA WHERE COD_EMPRESA IN (9220006, 9220007)");
		update("INSERT INTO CENCMB_IVA (COD_EMPRESA, CODIGO_IVA, DESCRIPCION, PORCENTAJE, COD_IVA_POR_DEFECTO, ORDEN)"
				+ " VALUES (9220006, '21', 'General', 21, 'S', 2), (9220006, '10', 'Reducido', 10, 'N', 1), (9220007, '4', 'Otra', 4, 'N', 1)");
		Element root = ServletPost.post(new CenCmbCommonServlet(), "<content method=\"execute\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><method>CENCMB_IVA_EMPRESA</method>"
				+ "<ArgumentList><argument value=\"9220006\"/></ArgumentList></content>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		NodeList rows = root.getElementsByTagName("row");
		assertEquals(2, rows.getLength());
		assertEquals("10-Reducido", ((Element) rows.item(0)).getAttribute("DESCRIPCION"));
		assertEquals("General", ((Element) rows.item(1)).getAttribute("DESCRIPCION_CORTA"));
		assertEquals("21", ((Element) rows.item(1)).getAttribute("PORCENTAJE"));
	}
}
