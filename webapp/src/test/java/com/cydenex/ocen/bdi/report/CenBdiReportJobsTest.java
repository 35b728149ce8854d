package com.cydenex.ocen.bdi.report;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.CenBdiServlet;

/**
 * BDI-27: definici&oacute;n de un informe con sus criterios por CenBdiReportInsertUpdate.
 */
public class CenBdiReportJobsTest {

	@Test
	public void reportTemplateIsDefinedWithItsCriteria() throws Exception {
		String name = "Informe " + System.nanoTime();
		Element root = post(new CenBdiServlet(), "CenBdiReportInsertUpdate", "<Global><Detail>"
				+ "<id_informe_plantilla>-1</id_informe_plantilla><descripcion>" + name + "</descripcion><plantilla>1</plantilla>"
				+ "<nodo>1</nodo><tipo_informe>XLS</tipo_informe><clase_informe>GEN</clase_informe><modulo>BDI</modulo>"
				+ "<optimist_lock>1</optimist_lock><activo>1</activo><almacenar>0</almacenar><envio_content>0</envio_content></Detail>"
				+ "<criteriaList><dataCriteria><id_criteria>-1</id_criteria><orden>1</orden><description>Fecha</description>"
				+ "<id_type_criteria>FECHA</id_type_criteria><opcional>0</opcional><opcional_dep>0</opcional_dep><accion>1</accion>"
				+ "<optimist_lock>1</optimist_lock></dataCriteria></criteriaList></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Long id = Long.valueOf(text(root, "id_informe_plantilla"));
		assertEquals(name, query("SELECT DESCRIPCION FROM CENBDT_INFORME_PLANTILLA WHERE COD_INFORME_PLANTILLA = ?", id));
		assertEquals("FECHA", query("SELECT ID_TIPO_CRITERIO FROM CENBDT_INFORME_CRITERIO WHERE COD_INFORME_PLANTILLA = ?", id));
	}
}
