package com.cydenex.ocen.bdi.docum;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.docum.servlets.CenBdiDocumServlet;

/**
 * BDI-23: alta de un documento con sus claves por CenBdiExternalDocument.
 */
public class CenBdiDocumJobsTest {

	@Test
	public void documentIsCreatedWithItsKeys() throws Exception {
		String code = "DOC" + System.nanoTime() % 1000000000L;
		Element root = post(new CenBdiDocumServlet(), "CenBdiExternalDocument", "<documentos><header><id_docum>0</id_docum>"
				+ "<optimist_lock>1</optimist_lock><cod_docum>" + code + "</cod_docum><cod_tipo_docum>PLANO</cod_tipo_docum>"
				+ "<titulo_docum>Plano de prueba</titulo_docum><version_docum>1</version_docum><nodo>1</nodo>"
				+ "<cod_estado_docum>VIG</cod_estado_docum><doc_flag>false</doc_flag></header></documentos>"
				+ "<clavesGlobal><clave><clave_des>turbina</clave_des></clave></clavesGlobal><usuarios/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Long id = Long.valueOf(text(root, "id_docum"));
		assertEquals(code, query("SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ?", id));
		assertEquals("turbina", query("SELECT CLAVE FROM CENBDT_DOC_CLAVES WHERE ID_DOCUM = ?", id));
	}
}
