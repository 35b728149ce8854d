package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfWorkflowMaintenanceServlet;

/**
 * BDI-31: dise&ntilde;o de un flujo de trabajo (grafo con sus flechas) por CenBdiWfWorkflowMaintenance.
 */
public class CenBdiWorkflowJobsTest {

	private static Element newGraph(String name) throws Exception {
		return post(new CenBdiWfWorkflowMaintenanceServlet(), "CenBdiWfWorkflowMaintenance", "<operation>wfNewStepGraph</operation>"
				+ "<stepGraph><maxGraphDays>10</maxGraphDays><graphName>" + name + "</graphName><graphDesc>Flujo de prueba</graphDesc>"
				+ "<firstStep>ALTA</firstStep><codModule>1</codModule><node>1</node><stepModelList><stepModel><current>ALTA</current>"
				+ "<next>CIERRE</next><indAutomatic>0</indAutomatic><indVisible>1</indVisible><indValidate>0</indValidate>"
				+ "<indIsManual>1</indIsManual></stepModel></stepModelList></stepGraph>");
	}

	@Test
	public void graphIsStoredWithItsSteps() throws Exception {
		String name = "Flujo " + System.nanoTime();
		Element root = newGraph(name);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String idGraph = query("SELECT ID_GRAPH FROM CENBDT_WF_STEP_GRAPH WHERE GRAPH_NAME = ?", name);
		assertEquals("CIERRE", query("SELECT NEXT_STEP FROM CENBDT_WF_STEP_MODEL WHERE ID_GRAPH = ? AND CURRENT_STEP = 'ALTA'",
				Long.valueOf(idGraph)));
	}
}
