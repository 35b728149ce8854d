package com.cydenex.ocen.man;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfWorkflowMaintenanceServlet;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchFinDiariaAutom;

/**
 * MAN-04: la finalizaci&oacute;n diaria autom&aacute;tica (CenManBatchFinDiariaAutom) de la segregaci&oacute;n de la empresa.
 */
public class ManDailyCloseJobsTest {

	/**
	 * Two work orders in execution with the state and reason the installation links to its arrow EJE -> REA move to REA and
	 * get the shipped daily-close action (no longer executed on a mobile device); an exempt one (M4K ORDEN 1) stays; the run
	 * registers as ended well under the root element's process code.
	 */
	@Test
	public void dailyCloseAdvancesItsWorkOrdersAndSkipsTheExemptOne() throws Exception {
		String reason = "FD" + System.nanoTime() % 1000000;
		ManLeftoversJobsTest.query("DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9561001, 9561002)",
				"DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = 9561002",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA)"
						+ " VALUES (9561001, 'C9561', 'CENTRAL', 'OCEN', 1), (9561002, 'C9561-B1', 'EQU', 'C9561', 1)",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, COD_ESTADO_ACTIVO) VALUES (9561002, 1, 'B9561', 1)");
		String company = ManLeftoversJobsTest.query("SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = 'OCEN' AND ES_EMPRESA = 1");
		String graph = "Cierre diario " + reason;
		Element root = post(new CenBdiWfWorkflowMaintenanceServlet(), "CenBdiWfWorkflowMaintenance", "<operation>wfNewStepGraph</operation>"
				+ "<stepGraph><maxGraphDays>10</maxGraphDays><graphName>" + graph + "</graphName><graphDesc>Cierre diario</graphDesc>"
				+ "<firstStep>EJE</firstStep><codModule>1</codModule><node>" + company + "</node><stepModelList><stepModel><current>EJE</current>"
				+ "<next>REA</next><indAutomatic>1</indAutomatic><indVisible>1</indVisible><indValidate>0</indValidate>"
				+ "<indIsManual>0</indIsManual></stepModel></stepModelList></stepGraph>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// no service writes CENMAN_EM_OT_TRANSAC_AUTOM: the installation links its state and reason to its arrow
		ManLeftoversJobsTest.query("INSERT INTO CENMAN_EM_OT_TRANSAC_AUTOM (ID_SECUENCIAL_ELEMENTOS, COD_ESTADO, COD_MOTIVO, ID_STEP_MODEL, OPTIMIST_LOCK)"
				+ " SELECT " + company + ", 'EJE', '" + reason + "', M.ID_STEP_MODEL, 1 FROM CENBDT_WF_STEP_MODEL M, CENBDT_WF_STEP_GRAPH G"
				+ " WHERE M.ID_GRAPH = G.ID_GRAPH AND G.GRAPH_NAME = '" + graph + "'");
		String[] ots = new String[3];
		for (int i = 0; i < ots.length; i++) {
			root = post(new CenManServlet(), "CenmanEmOrdenTrabajoInsert", "<InsertGlobal><OrdenTrabajo><id_planta>9561001</id_planta><des_trabajo>Revisar</des_trabajo>"
					+ "<cod_estado>EJE</cod_estado><cod_motivo>" + reason + "</cod_motivo><cod_solicitante>test</cod_solicitante>"
					+ "<cod_prioridad>M</cod_prioridad><id_tipo_tbjo>2</id_tipo_tbjo><id_secuencial_elementos>9561002</id_secuencial_elementos>"
					+ "<id_secuencial_inventario>9561002</id_secuencial_inventario><flg_soldadura>0</flg_soldadura></OrdenTrabajo><OTTareas/>"
					+ "<OTElementos/><OTParadas/><OTAverias/><OTEstados><estado><cod_estado>EJE</cod_estado></estado></OTEstados><OTIncidence/>"
					+ "<OTagrupacion/><OTasociacion/><SolicitudesAsociadas/><email/></InsertGlobal>");
			assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
			ots[i] = text(root, "id_ot");
		}
		// no service of the build writes the exemption code (the work-order insert does not read it)
		ManLeftoversJobsTest.query("UPDATE CENMAN_EM_ORDEN_TRABAJO SET COD_EXENTO_AUTOM = 'EXENTA_FIN_DIA', FLG_EJEC_MOBILE = 1 WHERE ID_OT = " + ots[2]);
		// main termina con System.exit: se ejecuta en su propia JVM, sobre la misma base de datos
		Process batch = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Disf.db.dir=" + System.getProperty("isf.db.dir"),
				CenManBatchFinDiariaAutom.class.getName(), company).redirectErrorStream(true).start();
		String log = new String(batch.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(log, 0, batch.waitFor());
		assertEquals(log, "2", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (" + ots[0] + ", " + ots[1]
				+ ") AND COD_ESTADO = 'REA' AND FLG_OT_MOD_BATCH = 1 AND FLG_EJEC_MOBILE = 0"));
		assertEquals(log, "EJE1", ManLeftoversJobsTest.query("SELECT COD_ESTADO || FLG_EJEC_MOBILE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = " + ots[2]));
		assertEquals(log, "OK", ManLeftoversJobsTest.query("SELECT E.STATE FROM CENBDT_LOG_EXE E, CENBDT_LOG_CONFIG C WHERE E.ID_LOG_CONFIG = C.ID_LOG_CONFIG"
				+ " AND C.CODE = 'OCENMTFINDIAOCEN' ORDER BY E.ID_LOG_EXE DESC"));
	}
}
