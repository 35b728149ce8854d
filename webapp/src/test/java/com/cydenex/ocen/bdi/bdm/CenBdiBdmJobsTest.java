package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;

/**
 * Trabajos de medidas de 001_bdi servidos por CenBdiBdmServlet: alta de tags (BDI-10) y modo de emergencia de
 * una medida (BDI-13); la consulta de la matriz de medidas (BDI-12) rechaza un panel sin configurar.
 */
public class CenBdiBdmJobsTest {

	@Test
	public void newTagIsStored() throws Exception {
		String value = "TAG" + System.nanoTime();
		Element root = post(new CenBdiBdmServlet(), "CenBdmUpdateTags", "<Main_Update_Tag_Det><Update_Tag_Det><Id_Tag>0</Id_Tag>"
				+ "<Optimist_Lock>0</Optimist_Lock><Code_Tag_Type>PI</Code_Tag_Type><Des_Tag>Tag de prueba</Des_Tag>"
				+ "<Valor_Tag>" + value + "</Valor_Tag></Update_Tag_Det></Main_Update_Tag_Det>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(value, query("SELECT COD_TAG_MEDIDA FROM CENBDM_TAG WHERE ID_TAG = ?", Long.valueOf(text(root, "Id_Tag"))));
	}

	@Test
	public void measureIsSwitchedToEmergencyMode() throws Exception {
		long measure = 990013000L + System.nanoTime() % 1000;
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, F_EMERGENCIA, OPTIMIST_LOCK) VALUES (?, 0, 1)", measure);
		Element root = post(new CenBdiBdmServlet(), "CenBdmEmergencyManagement", "<measuresList><measure><cod_med>" + measure
				+ "</cod_med><f_emergencia>true</f_emergencia></measure></measuresList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", query("SELECT F_EMERGENCIA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ?", measure));
	}

	@Test
	public void matrixQueryOfAPanelNotConfiguredIsRefused() throws Exception {
		Element root = post(new CenBdiBdmServlet(), "CenBdmMeaMatrixDataQuery", "<Filter><panel>NO-SUCH-PANEL-" + System.nanoTime()
				+ "</panel><node>1</node><date>2024-01-01 00:00:00</date><table><table_name>T1</table_name></table></Filter>");
		assertEquals("100", root.getAttribute("errorcode"));
		assertTrue(root.getAttribute("errormessage"), root.getAttribute("errormessage").contains("not config panel"));
	}
}
