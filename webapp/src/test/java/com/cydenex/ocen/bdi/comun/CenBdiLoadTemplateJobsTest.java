package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * BDI-34: alta de una plantilla de carga de datos desde Excel (CenBdiLoadTemplateInsUpService).
 */
public class CenBdiLoadTemplateJobsTest {

	@Test
	public void newTemplateIsInsertedWithItsFields() throws Exception {
		String code = "PL" + System.nanoTime();
		Element root = post(new CenBdiServlet(), "CenBdiLoadTemplateInsUpService", "<template_data>"
				+ "<id_plantilla_carga>-1</id_plantilla_carga><tipo_plantilla>1</tipo_plantilla><codigo>" + code + "</codigo>"
				+ "<descripcion>Plantilla de prueba</descripcion><activo>1</activo><tipo_acceso>L</tipo_acceso>"
				+ "<ruta_acceso>/tmp</ruta_acceso><nombre_fichero>carga.xlsx</nombre_fichero><borrar>0</borrar><renombrar>1</renombrar>"
				+ "<renombrar_error>0</renombrar_error><periodicidad>D</periodicidad><optimist_lock>1</optimist_lock>"
				+ "<convertir_csv>0</convertir_csv><separador_csv>;</separador_csv><concepto>P</concepto></template_data>"
				+ "<fields_data><register><id_plantilla_campo>-1</id_plantilla_campo><id_tipo_campo>2</id_tipo_campo>"
				+ "<hoja>Hoja1</hoja><columna>B</columna><activo>1</activo><optimist_lock>1</optimist_lock></register></fields_data>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Long id = Long.valueOf(text(root, "id_plantilla_carga"));
		assertEquals(code, query("SELECT CODIGO FROM CENBDT_PLANTILLA_CARGA WHERE ID_PLANTILLA_CARGA = ?", id));
		assertEquals("B", query("SELECT COLUMNA FROM CENBDT_PLANTILLA_CAMPOS WHERE ID_PLANTILLA_CARGA = ?", id));
	}
}
