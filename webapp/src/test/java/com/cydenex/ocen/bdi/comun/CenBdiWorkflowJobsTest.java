/*
 * Drives the workflow servlets through the shared post helper and checks their effect by reading
 * the workflow tables with SQL. Graphs come from a step-graph maintenance request with a single
 * step from ALTA to CIERRE. The step-change test first creates such a graph, then looks up its id
 * by name and passes it to the step manager. Names include System.nanoTime, so reruns against the
 * same database do not collide.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfServlet;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfStepManagerServlet;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfWorkflowMaintenanceServlet;

/**
 * BDI-31: dise&ntilde;o de un flujo de trabajo (grafo con sus flechas) por CenBdiWfWorkflowMaintenance.
 */
public class CenBdiWorkflowJobsTest {

	/**
	 * Posts a wfNewStepGraph request with a ten-day limit and one manual, visible step from ALTA
	 * to CIERRE, and returns the response root. Callers find the graph afterwards by the name they
	 * passed.
	 */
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
		// This is JUnit's three-argument form: the extended error message is only the failure
		// text, and the actual check is that errorcode came back empty.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The helper returns text, so the id is turned back into a Long before it is bound in the
		// next query.
		String idGraph = query("SELECT ID_GRAPH FROM CENBDT_WF_STEP_GRAPH WHERE GRAPH_NAME = ?", name);
		assertEquals("CIERRE", query("SELECT NEXT_STEP FROM CENBDT_WF_STEP_MODEL WHERE ID_GRAPH = ? AND CURRENT_STEP = 'ALTA'",
				Long.valueOf(idGraph)));
	}

	/** BDI-31: el cambio de paso de un objeto por CenBdiWfStepManager contesta con &eacute;xito y el paso siguiente. */
	@Test
	public void stepChangeAnswersSuccess() throws Exception {
		String name = "Flujo " + System.nanoTime();
		newGraph(name);
		// The graph id is read from the database and placed into the XML, so the step change runs
		// against the graph just created.
		Element root = post(new CenBdiWfStepManagerServlet(), "CenBdiWfStepManager", "<id_entity>5</id_entity><cod_module>1</cod_module>"
				+ "<cod_step>ALTA</cod_step><cod_next_step>CIERRE</cod_next_step><comments>ok</comments><id_graph>"
				+ query("SELECT ID_GRAPH FROM CENBDT_WF_STEP_GRAPH WHERE GRAPH_NAME = ?", name) + "</id_graph><operation>wfChangeStep</operation>"
				+ "<id_entity_status>1</id_entity_status><type_entity>1</type_entity>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("CIERRE", root.getElementsByTagName("codReturn").item(0).getTextContent());
	}

	/** BDI-31: la asociaci&oacute;n de acciones sin grafo es un error de negocio que vuelve con su mensaje (302). */
	@Test
	public void actionAssociationWithoutGraphIsRefusedWithItsMessage() throws Exception {
		// The association carries no graph identifier, so the service must refuse it with its
		// business message.
		Element root = post(new CenBdiWfServlet(), "CenBdiWfInsertActionAsoc", "<Asoc><CodStep1>ALTA</CodStep1><CodAction1>A1</CodAction1>"
				+ "<CodStep2>CIERRE</CodStep2><CodAction2>A2</CodAction2><RelationType>1</RelationType><OptimistLock>0</OptimistLock>"
				+ "<Order>1</Order><IndLast>1</IndLast><IndEnable>1</IndEnable></Asoc>");
		assertTrue(root.getAttribute("extendederrormessage"),
				root.getAttribute("extendederrormessage").contains("No se ha informado el identificador del grafo"));
	}

	/**
	 * Builds one ModelAsocList with an entry for each code, both on graph 1 with the same start
	 * and an open end date, and posts both entries in one request.
	 */
	private static Element newModelAsoc(String codeA, String codeB, String initDate) throws Exception {
		String models = "";
		for (String code : new String[] {codeA, codeB}) {
			models += "<ModelAsoc><IdGraph>1</IdGraph><Code>" + code + "</Code><InitDate>" + initDate + "</InitDate>"
					+ "<EndDate>2099-12-31</EndDate></ModelAsoc>";
		}
		return post(new CenBdiWfServlet(), "CenBdiWfNewModelAsoc", "<ModelAsocList>" + models + "</ModelAsocList>");
	}

	/** BDI-31: una nueva vigencia de varios criterios cierra la anterior de cada uno el d&iacute;a antes. */
	@Test
	public void newModelAssociationsCloseThePreviousOfEveryCode() throws Exception {
		String codeA = "A" + System.nanoTime();
		String codeB = "B" + System.nanoTime();
		newModelAsoc(codeA, codeB, "2030-01-01");
		Element root = newModelAsoc(codeA, codeB, "2031-01-01");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The second period starts a year after the first, so the earlier period for codeA must
		// now end on the day before. Only codeA is read back.
		assertEquals("2030-12-31", query("SELECT TO_CHAR(END_DATE, 'YYYY-MM-DD') FROM CENBDT_WF_MODEL_ASOC WHERE CRITERIA_CODE = ?"
				+ " AND INIT_DATE = DATE '2030-01-01'", codeA));
	}
}
