package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * Trabajos de 001_bdi servidos por CenBdiServlet: b&uacute;squedas guardadas (BDI-04), certificados (BDI-37), tabl&oacute;n de mensajes (BDI-38)
 * e idiomas de la sesi&oacute;n (BDI-39).
 */
public class CenBdiComunJobsTest {

	@Test
	public void certificateIsRegistered() throws Exception {
		String code = "CERT" + System.nanoTime() % 1000000;
		Element root = post(new CenBdiServlet(), "CenBdiControlCertificates", "<cod_certif>" + code + "</cod_certif>"
				+ "<des_certif>Certificado</des_certif><accion>A</accion><fec_ini_vigencia>2024-01-01 00:00:00</fec_ini_vigencia>"
				+ "<fec_fin_vigencia>2030-01-01 00:00:00</fec_fin_vigencia><dias_previos>5</dias_previos><alarma>0</alarma>"
				+ "<aviso>0</aviso><lista_correos/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("Certificado", query("SELECT DESC_CERTIFICADO FROM CENBDT_CERTIFICADOS WHERE COD_CERTIFICADO = ?", code));
	}

	@Test
	public void noticeBoardMessageIsInserted() throws Exception {
		String text = "Aviso " + System.nanoTime();
		Element root = post(new CenBdiServlet(), "CenBdiMensajeInsert", "<mensaje><id_nodo>1</id_nodo>"
				+ "<fec_inicio>2024-01-01 00:00:00</fec_inicio><descripcion>" + text + "</descripcion><user>tibco</user>"
				+ "<opt_lock>1</opt_lock><flag_doc>0</flag_doc></mensaje>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(text, query("SELECT DESCRIPCION FROM CENBDT_MENSAJES WHERE ID_MENSAJE = ?", Long.valueOf(text(root, "id_mensaje"))));
	}

	@Test
	public void languagesAreListed() throws Exception {
		update("INSERT INTO CENBDT_LANGUAGE (ID_LANGUAGE, COUNTRY_CODE, LANGUAGE_CODE, LANGUAGE_DESCRIPTION, LANGUAGE_DEFAULT)"
				+ " SELECT 990039, 'QZ', 'qz', 'Idioma de prueba', 0 FROM DUAL WHERE NOT EXISTS"
				+ " (SELECT 1 FROM CENBDT_LANGUAGE WHERE ID_LANGUAGE = 990039)");
		Element root = post(new CenBdiServlet(), "CenBdiGetLanguages", "");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertTrue(text(root, "regList"), text(root, "regList").contains("Idioma de prueba"));
	}

	@Test
	public void savedSearchIsStoredForItsScreen() throws Exception {
		update("INSERT INTO CENBDT_PANTALLA (ID_PANTALLA, COD_PANTALLA, DES_PANTALLA) SELECT 990004, 'PZ04', 'Pantalla de prueba'"
				+ " FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM CENBDT_PANTALLA WHERE ID_PANTALLA = 990004)");
		String name = "Busqueda " + System.nanoTime();
		Element root = post(new CenBdiServlet(), "CenBdiComunNewModifySearches", "<busqueda><type>I</type>"
				+ "<cod_pantalla>PZ04</cod_pantalla><des_filtrado>" + name + "</des_filtrado><privado>1</privado></busqueda><datos_list/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(name, query("SELECT DES_FILTRADO FROM CENBDT_FILTR_FILTRADOS WHERE ID_FILTR_FILTRADO = ? AND ID_PANTALLA = 990004",
				Long.valueOf(text(root, "id_filtr_filtrado"))));

		Element unknown = post(new CenBdiServlet(), "CenBdiComunNewModifySearches", "<busqueda><type>I</type>"
				+ "<cod_pantalla>NO-SUCH-SCREEN</cod_pantalla><des_filtrado>x</des_filtrado><privado>1</privado></busqueda><datos_list/>");
		assertEquals("-100", unknown.getAttribute("errorcode"));
		assertTrue(unknown.getTextContent(), unknown.getTextContent().contains("searchesCodeNotCorrect"));
	}
}
