package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiGestDocumData;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.domain.CenManIExternalDocsHelper;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmRepOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderMassiveChangesRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartUpdateRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRepOtResult;

import isf.db.Pool;
import isf.servlets.User;

/**
 * Trabajos de mantenimiento enviados por XML a su servlet: incidencias de pedidos, almacenes, cuadros de precios, evaluaci&oacute;n de
 * contratistas, acciones de mejora y presupuestos.
 */
public class ManServiceJobsTest {

	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	private static String code(String prefix) {
		return prefix + (System.nanoTime() % 100000000L);
	}

	private static int count(String sql, String value) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1, value);
			ResultSet rs = ps.executeQuery();
			rs.next();
			int n = rs.getInt(1);
			ps.close();
			return n;
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	private static String value(String sql, String key) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1, key);
			ResultSet rs = ps.executeQuery();
			String found = rs.next() ? rs.getString(1) : null;
			ps.close();
			return found;
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	private static void assertOk(Element root) {
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/** MAN-01: las incidencias nuevas de un pedido se numeran por pedido, una tras otra. */
	@Test
	public void requestIncidencesAreNumberedPerRequest() throws Exception {
		long order = 900000000L + System.nanoTime() % 100000000L;
		String body = "<modo>N</modo><id_pedido>" + order + "</id_pedido><des_incidencia>Incidencia</des_incidencia>"
				+ "<flg_informe>1</flg_informe><tipo_incidencia>T</tipo_incidencia>";
		Element first = post("CenManModifyRequestIncidence", body);
		assertOk(first);
		assertEquals("1", first.getElementsByTagName("num_incidencia").item(0).getTextContent());
		assertEquals("2", post("CenManModifyRequestIncidence", body).getElementsByTagName("num_incidencia").item(0).getTextContent());
	}

	/** MAN-02: una orden de trabajo fuera de los estados solicitada, planificada o cancelada no se borra. */
	@Test
	public void workOrderInOtherStateIsNotDeleted() throws Exception {
		long id = 987650400L;
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			PreparedStatement ps = conn.prepareStatement("MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, COD_ESTADO, OPTIMIST_LOCK) KEY (ID_OT) VALUES (?, 'EN-EJECUCION-TEST', 1)");
			ps.setLong(1, id);
			ps.executeUpdate();
			ps.close();
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
		Element root = post("CenManEmDeleteWorkOrderService", "<cenman_EmOrdenTrabajoDeleteGlobal><cenman_EmOrdenTrabajo><id_ot>" + id
				+ "</id_ot><optimist_lock>1</optimist_lock></cenman_EmOrdenTrabajo></cenman_EmOrdenTrabajoDeleteGlobal>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Error state work order delete", root.getAttribute("errormessage"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CAST(? AS BIGINT)", String.valueOf(id)));
	}

	/**
	 * Marcar como rechazadas, con el motivo de espera de la PDA, una OT solicitada y otra realizada: la realizada no lo admite,
	 * la petici&oacute;n es un error de negocio y la OT realizada no se marca.
	 */
	@Test
	public void pdaWaitReasonIsRefusedForEachOrderInAnotherState() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (987650410, 987650411)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, ID_USUARIO_INGEN_MOBILE, FLG_RECHAZADA, OPTIMIST_LOCK)"
						+ " SELECT 987650410, 987650410, VALOR, 1, 0, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_SOLIC'",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, ID_USUARIO_INGEN_MOBILE, FLG_RECHAZADA, OPTIMIST_LOCK)"
						+ " SELECT 987650411, 987650411, VALOR, 1, 0, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_REALI'");
		String order = "<Ot_Data><id_ot>%d</id_ot><optimist_lock>1</optimist_lock><cod_motivo>"
				+ ManLeftoversJobsTest.query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_motivo_espera_pda'")
				+ "</cod_motivo><cancelar_ot>2</cancelar_ot></Ot_Data>";
		Element root = post("CenManEmWaitWorkOrderService", String.format(order, 987650410L) + String.format(order, 987650411L));
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("0", ManLeftoversJobsTest.query("SELECT FLG_RECHAZADA FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987650411"));
	}

	/** El sem&aacute;foro de autorizaci&oacute;n de una OT con un documento autorizado y otro sin autorizar queda parcial (1). */
	@Test
	public void authorizationLightOfPartlyAuthorizedOrderIsPartial() throws Exception {
		long id = 987650401L;
		BdiJobRequests.update("MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, COD_ESTADO, OPTIMIST_LOCK) KEY (ID_OT) VALUES (?, 'PLANIF', 1)", id);
		BdiJobRequests.update("MERGE INTO CENMAN_EM_OT_DOC_EXT (ID_OT, ID_DOCUMENTO, FLG_AUTORIZ) KEY (ID_OT, ID_DOCUMENTO) VALUES (?, 1, 1), (?, 2, 0)", id, id);
		assertOk(post("CenManEmOtUpdateSem", "<Global><NodeOtActSemaforoAutor><id_ot>" + id
				+ "</id_ot><optimist_lock>1</optimist_lock></NodeOtActSemaforoAutor></Global>"));
		assertEquals("1", value("SELECT ESTADO_AUTOR_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CAST(? AS BIGINT)", String.valueOf(id)));
	}

	/** Los documentos internos que se asocian a una OT vuelven todos en la respuesta, no solo el &uacute;ltimo. */
	@Test
	public void workOrderInternalDocumentsAreAllAnswered() throws Exception {
		long id = 987650410L;
		BdiJobRequests.update("MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, COD_ESTADO, OPTIMIST_LOCK) KEY (ID_OT) VALUES (?, 'PLANIF', 1)", id);
		BdiJobRequests.update("MERGE INTO CENMAN_EM_DOCUMENTO_INT (ID_DOCUMENTO, COD_DOCUMENTO, OPTIMIST_LOCK) KEY (ID_DOCUMENTO) VALUES (?, 'DI1', 1), (?, 'DI2', 1)",
				id, id + 1);
		String node = "<Document_Internal_Nodo><id_documento>%d</id_documento></Document_Internal_Nodo>";
		Element root = post("CenManEmOtDocumentInternalUpdate", "<Document_InternalUpdateGlobal><id_ot>" + id + "</id_ot><Document_Internal_Sec>"
				+ String.format(node, id) + String.format(node, id + 1) + "</Document_Internal_Sec></Document_InternalUpdateGlobal>");
		assertOk(root);
		assertEquals(2, root.getElementsByTagName("Document_Internal").getLength());
		assertEquals(2, count("SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CAST(? AS BIGINT)", String.valueOf(id)));
	}

	/** El gestor documental asocia un documento externo a una OT y luego lo desasocia: la asociaci&oacute;n se guarda y se borra. */
	@Test
	public void externalDocumentIsLinkedToWorkOrderAndUnlinked() throws Exception {
		long id = 987650420L;
		BdiJobRequests.update("DELETE FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = ?", id);
		CenBdiGestDocumData data = new CenBdiGestDocumData();
		data.setcodTipoEntidad(CenManShared.getOtEntity());
		data.setlistIdEntidad(new ArrayList(Arrays.asList(Long.valueOf(id))));
		data.setlistIdDocum(new ArrayList(Arrays.asList(Long.valueOf(id + 1))));
		ArrayList input = new ArrayList(Arrays.asList(data));
		assertEquals(Long.valueOf(1), CenManIExternalDocsHelper.insertAssociations(null, input).get(0));
		String sql = "SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CAST(? AS BIGINT) AND ID_DOCUMENTO = " + (id + 1);
		assertEquals(1, count(sql, String.valueOf(id)));
		assertEquals(Long.valueOf(1), CenManIExternalDocsHelper.deleteAssociations(null, input).get(0));
		assertEquals(0, count(sql, String.valueOf(id)));
	}

	/**
	 * El avance de periodo de almacenes informa el a&ntilde;o en curso aunque ning&uacute;n periodo pase de 12, y al pasar de 12 avanza
	 * el a&ntilde;o una sola vez aunque sean dos las filas de periodo.
	 */
	@Test
	public void warehousePeriodAdvanceReportsYearAndAdvancesItOnce() throws Exception {
		long id = 987650430L;
		String merge = "MERGE INTO CENMAN_PARAM_ALMACENES (ID_PARAM_ALMACENES, COD_CAMPO, VALOR, COD_TIPO_TRANSAC, OPTIMIST_LOCK)"
				+ " KEY (ID_PARAM_ALMACENES) VALUES (?, 'PERIODO', ?, ?, 1), (?, 'PERIODO', ?, ?, 1), (?, 'ANO', '2026', ?, 1)";
		String type = CenManShared.getManGenericTrans();
		BdiJobRequests.update(merge, id, "5", type, id + 1, "5", type, id + 2, type);
		Element root = post("CenmanAdvancedPeriodAndYear", "");
		assertOk(root);
		assertEquals("6", BdiJobRequests.text(root, "periodo"));
		assertEquals("2026", BdiJobRequests.text(root, "year"));
		BdiJobRequests.update(merge, id, "12", type, id + 1, "12", type, id + 2, type);
		root = post("CenmanAdvancedPeriodAndYear", "");
		assertOk(root);
		assertEquals("1", BdiJobRequests.text(root, "periodo"));
		assertEquals("2027", BdiJobRequests.text(root, "year"));
		assertEquals("2027", value("SELECT VALOR FROM CENMAN_PARAM_ALMACENES WHERE ID_PARAM_ALMACENES = CAST(? AS BIGINT)", String.valueOf(id + 2)));
	}

	/** MAN-13: un almac&eacute;n nuevo (sin id) se da de alta. */
	@Test
	public void warehouseIsCreated() throws Exception {
		String code = code("A");
		assertOk(post("CenManAlmacenUpdate", "<Global><cod_almacen>" + code + "</cod_almacen><des_almacen>Almacen de prueba</des_almacen>"
				+ "<flag_defecto>0</flag_defecto><optimist_lock>0</optimist_lock></Global>"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_ALMACEN WHERE CODIGO = ?", code));
	}

	/** MAN-13: una lista de nodos de almac&eacute;n con un bloqueo pasado se rechaza entera; el nodo anterior no se guarda. */
	@Test
	public void warehouseNodeListWithStaleLockIsRefused() throws Exception {
		BdiJobRequests.update("MERGE INTO CENMAN_ALMACEN_NODO (ID_ALMACEN_NODO, COD_ALMACEN, FLG_ALMACEN_DEFECTO, ID_NODO, OPTIMIST_LOCK)"
				+ " KEY (ID_ALMACEN_NODO) VALUES (?, 'AN1', 0, 1, 1), (?, 'AN1', 0, 1, 1)", 987650501L, 987650502L);
		String node = "<almacen><id_almacen_nodo>%d</id_almacen_nodo><id_nodo>7</id_nodo><flg_almacen_defecto>0</flg_almacen_defecto>"
				+ "<optimist_lock>%d</optimist_lock></almacen>";
		Element root = post("CenmanAlmacenNodo", "<almacenes>" + String.format(node, 987650501L, 1L) + String.format(node, 987650502L, 5L)
				+ "</almacenes><deleteList/>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("1", value("SELECT ID_NODO FROM CENMAN_ALMACEN_NODO WHERE ID_ALMACEN_NODO = CAST(? AS BIGINT)", "987650501"));
	}

	/** MAN-13: un grupo de almacenes sin almacenes recibe el primero: la petici&oacute;n se acepta y el almac&eacute;n queda en el grupo. */
	@Test
	public void storeGroupTakesItsFirstStore() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_GRUPO_ALMACEN_LISTA WHERE ID_GRUPO_ALMACEN = 987650800",
				"MERGE INTO CENMAN_INV_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS) KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (987650800)",
				"MERGE INTO CENMAN_GRUPO_ALMACEN (ID_GRUPO_ALMACEN, ID_NODO, COD_GRUPO, DES_GRUPO_ALMACEN, OPTIMIST_LOCK) KEY (ID_GRUPO_ALMACEN)"
						+ " VALUES (987650800, 987650800, 'GA800', 'Grupo', 1)");
		assertOk(post("CenManEmStoreGroupListModify", "<header><id_grupo_almacen>987650800</id_grupo_almacen><id_nodo>987650800</id_nodo><cod_grupo>GA800</cod_grupo>"
				+ "<des_grupo_almacen>Grupo</des_grupo_almacen><optimist_lock>1</optimist_lock></header><AlmacenGlobal><Almacen>"
				+ "<id_grupo_almacen_lista>0</id_grupo_almacen_lista><id_grupo_almacen>987650800</id_grupo_almacen><id_almacen>987650801</id_almacen><optimist_lock>1</optimist_lock></Almacen>"
				+ "</AlmacenGlobal>"));
		assertEquals("987650801", ManLeftoversJobsTest.query("SELECT ID_ALMACEN FROM CENMAN_GRUPO_ALMACEN_LISTA WHERE ID_GRUPO_ALMACEN = 987650800"));
	}

	/** MAN-13: una lista de stocks de un repuesto (CenManEmSpareUpdateStockListService) con un almac&eacute;n sin modo se contesta con error y no cambia nada. */
	@Test
	public void spareStockListWithAnEntryWithoutModeIsAnError() throws Exception {
		BdiJobRequests.update("MERGE INTO CENMAN_RPTO_ALMACEN (ID_RPTO_ALM, ID_RPTO, COD_ALMACEN, OPTIMIST_LOCK) KEY (ID_RPTO_ALM) VALUES (?, ?, 'AS1', 1)",
				987650511L, 987650511L);
		Element root = post("CenManEmSpareUpdateStockListService", "<Global><id_rpto>987650511</id_rpto></Global><Almacenes><Almacen><almacen>AS2</almacen>"
				+ "<optimist_lock>1</optimist_lock></Almacen></Almacenes>");
		assertTrue(root.getAttribute("errorcode").length() > 0);
		assertEquals("AS1", value("SELECT COD_ALMACEN FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO_ALM = CAST(? AS BIGINT)", "987650511"));
	}

	/** MAN-16: un cuadro de precios gen&eacute;rico nuevo queda guardado. */
	@Test
	public void genericPriceTableIsCreated() throws Exception {
		String code = code("C");
		assertOk(post("CenManPricesTableGenInsert", "<CenMan_prices_table_gen><id_nodo>1</id_nodo><cod_cuadro_gen>" + code
				+ "</cod_cuadro_gen><cod_estado>A</cod_estado><periodo>2026</periodo><des_cuadro_gen>Cuadro de prueba</des_cuadro_gen>"
				+ "<CenMan_categories_gen/></CenMan_prices_table_gen>"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_CP_GENERICO WHERE COD_CUADRO = ?", code));
	}

	/** MAN-16: borrar un cuadro de precios que tiene pedidos es un error de negocio y sus documentos asociados quedan. */
	@Test
	public void priceTableWithOrdersKeepsItsDocumentsWhenNotDeleted() throws Exception {
		long id = 987658850L;
		BdiJobRequests.update("MERGE INTO CENBDT_DOC_TIPO_ENTIDAD (ID_TIPO_ENTIDAD, COD_MODULO, COD_TIPO_ENTIDAD, OPTIMIST_LOCK) KEY (ID_TIPO_ENTIDAD)"
				+ " VALUES (?, 'MAN', (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAN' AND GLOBAL_CTE = 'MAN_C_PREC'), 1)", id);
		BdiJobRequests.update("MERGE INTO CENMAN_CUADRO_PRECIOS (ID_CUADRO, OPTIMIST_LOCK) KEY (ID_CUADRO) VALUES (?, 1)", id);
		BdiJobRequests.update("MERGE INTO CENMAN_PEDIDO (ID_PEDIDO, ID_CUADRO, OPTIMIST_LOCK) KEY (ID_PEDIDO) VALUES (?, ?, 1)", id, id);
		BdiJobRequests.update("MERGE INTO CENBDT_DOC_ENTIDADES_DOCUM (ID_ENTIDADES_DOCUM, ID_DOCUM, ID_TIPO_ENTIDAD, ID_ENTIDAD, OPTIMIST_LOCK)"
				+ " KEY (ID_ENTIDADES_DOCUM) VALUES (?, 1, ?, ?, 1)", id, id, id);
		Element root = post("CenManPricesTableDelete", "<CenMan_prices_table><id_cuadro>" + id + "</id_cuadro><optimist_lock>1</optimist_lock>"
				+ "</CenMan_prices_table>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_ENTIDAD = CAST(? AS BIGINT)", String.valueOf(id)));
	}

	/**
	 * MAN-16: al actualizar dos cuadros de precios en una petici&oacute;n, el segundo sin indicador de OTs queda sin &eacute;l
	 * (no hereda el del primero), y el precio nuevo llega a la OT cuyo inicio real cae el d&iacute;a de fin, pasada la medianoche.
	 */
	@Test
	public void pricesTablesUpdateKeepsFlagPerTableAndRepricesOrderOfEndDay() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_CONTR_CUADRO_PRECIOS WHERE ID_CUADRO IN (987650900, 987650901)",
				"DELETE FROM CENMAN_CUADRO_PRECIOS WHERE ID_CUADRO IN (987650900, 987650901)",
				"DELETE FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE ID_RECURSO = 987650904", "DELETE FROM CENMAN_EM_PARTE_ADMIN WHERE ID_PARTE = 987650903",
				"DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_PARTE = 987650903", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987650902",
				"DELETE FROM CENMAN_PEDIDO WHERE ID_PEDIDO = 987650905",
				"INSERT INTO CENMAN_CUADRO_PRECIOS (ID_CUADRO, ID_NODO, COD_CUADRO, FLG_OTS, OPTIMIST_LOCK) VALUES (987650900, 1, 'CP1', 0, 1),"
						+ " (987650901, 1, 'CP2', 0, 1)",
				"INSERT INTO CENMAN_PEDIDO (ID_PEDIDO, ID_CUADRO, OPTIMIST_LOCK) VALUES (987650905, 987650901, 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_PEDIDO, COD_ESTADO, FEC_REAL_INICIO_TS, OPTIMIST_LOCK)"
						+ " VALUES (987650902, 98765090, 987650905, 'PLA', TIMESTAMP '2026-03-05 10:00:00', 1)",
				"INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO (ID_PARTE, ID_OT, OPTIMIST_LOCK) VALUES (987650903, 987650902, 1)",
				"INSERT INTO CENMAN_EM_PARTE_ADMIN (ID_PARTE, IMP_TOTAL, OPTIMIST_LOCK) VALUES (987650903, 20, 1)",
				"INSERT INTO CENMAN_EM_PARTE_RRHH_ADMIN (ID_RECURSO, ID_PARTE, COD_CATEGORIA, TIPO_HORA, NUM_HORAS, IMP_HORA, OPTIMIST_LOCK)"
						+ " VALUES (987650904, 987650903, 'C1', 'N', 2, 10, 1)");
		String table = "<CenMan_prices_table><id_cuadro>%d</id_cuadro><id_nodo_gestion>1</id_nodo_gestion><cod_contratista>7</cod_contratista>"
				+ "<cod_cuadro>CP</cod_cuadro><des_cuadro>Cuadro</des_cuadro><cod_estado>A</cod_estado><actualizar_am>0</actualizar_am>"
				+ "<actualizar_ot>%d</actualizar_ot><actualizar_ot_prev>0</actualizar_ot_prev><optimist_lock>1</optimist_lock>%s"
				+ "<CenMan_categories><CenMan_category><cod_categoria>C1</cod_categoria><tipo_hora>N</tipo_hora><imp_hora>30</imp_hora>"
				+ "</CenMan_category></CenMan_categories></CenMan_prices_table>";
		assertOk(post("CenManPricesTableUpdate", String.format(table, 987650900L, 0, "<flg_ots>1</flg_ots>")
				+ String.format(table, 987650901L, 1, "<fec_inicio_ot>2026-03-01</fec_inicio_ot><fec_fin_ot>2026-03-05</fec_fin_ot>")));
		assertEquals("1", value("SELECT FLG_OTS FROM CENMAN_CUADRO_PRECIOS WHERE ID_CUADRO = CAST(? AS BIGINT)", "987650900"));
		assertEquals("0", value("SELECT FLG_OTS FROM CENMAN_CUADRO_PRECIOS WHERE ID_CUADRO = CAST(? AS BIGINT)", "987650901"));
		assertEquals(30, Double.parseDouble(value("SELECT IMP_HORA FROM CENMAN_EM_PARTE_RRHH_ADMIN WHERE ID_RECURSO = CAST(? AS BIGINT)",
				"987650904")), 0);
	}

	/** La configuraci&oacute;n de KPIs de una central cuyo c&oacute;digo no es un n&uacute;mero es un error, no un &eacute;xito sin resultado. */
	@Test
	public void kpiConfigurationOfNonNumericCentralIsAnError() throws Exception {
		Element root = post("CenManInsertConfigKpiIn", "<cod_func_central>CENTRAL</cod_func_central><Configuracion><elemento>"
				+ "<cod_serv_ejec>S</cod_serv_ejec></elemento></Configuracion>");
		assertEquals("-100", root.getAttribute("errorcode"));
	}

	/** MAN-17: una evaluaci&oacute;n de contratista se da de alta; otra con la misma descripci&oacute;n (en otras may&uacute;sculas) se rechaza. */
	@Test
	public void contractorEvaluationIsCreatedOnceByDescription() throws Exception {
		String des = code("Eval");
		String body = "<evaluation><id_nodo_gestion>1</id_nodo_gestion><cod_contratista>7</cod_contratista><id_ficha>1</id_ficha>"
				+ "<des_evaluacion>%s</des_evaluacion><forms/></evaluation>";
		assertOk(post("CenManEmEvaluationInsert", String.format(body, des)));
		Element again = post("CenManEmEvaluationInsert", String.format(body, des.toUpperCase()));
		assertEquals("-100", again.getAttribute("errorcode"));
		assertEquals("Error cod evaluation exist", again.getAttribute("errormessage"));
	}

	/** MAN-18: una acci&oacute;n de mejora nueva recibe su c&oacute;digo con el prefijo de la constante MAN_code_ac_mejora. */
	@Test
	public void improvementActionIsCreatedWithGeneratedCode() throws Exception {
		String prefix = value("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAN' AND GLOBAL_CTE = ?", "MAN_code_ac_mejora");
		Element root = post("CenManAcMejoraInsert", "<Global><bo_inserta>true</bo_inserta><id_mejora>0</id_mejora><des_ac_mejora>Mejora de prueba"
				+ "</des_ac_mejora><parque>1</parque><optimist_lock>0</optimist_lock><ErroresMejora/><EquiposMejora/></Global>");
		assertOk(root);
		String generated = root.getElementsByTagName("cod_ac_mejora").item(0).getTextContent();
		assertTrue(generated, generated.startsWith(prefix));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_ACCION_MEJORA WHERE CODIGO = ?", generated));
	}

	/** Duplicar una orden de trabajo sin el indicador de soldadura (opcional en la petici&oacute;n) crea la copia. */
	@Test
	public void workOrderIsDuplicatedWithoutWeldingFlag() throws Exception {
		String ot = "<OrdenTrabajo>%s<id_planta>1</id_planta><des_trabajo>Revisar</des_trabajo><cod_estado>SOL</cod_estado><cod_solicitante>test</cod_solicitante>"
				+ "<cod_prioridad>M</cod_prioridad><id_tipo_tbjo>2</id_tipo_tbjo><id_secuencial_elementos>1</id_secuencial_elementos>"
				+ "<id_secuencial_inventario>1</id_secuencial_inventario>%s</OrdenTrabajo><OTTareas/><OTElementos/><OTParadas/><OTAverias/>"
				+ "<OTEstados><estado><cod_estado>SOL</cod_estado></estado></OTEstados><OTIncidence/>";
		Element root = post("CenmanEmOrdenTrabajoInsert", "<InsertGlobal>" + String.format(ot, "", "<flg_soldadura>0</flg_soldadura>")
				+ "<OTagrupacion/><OTasociacion/><SolicitudesAsociadas/><email/></InsertGlobal>");
		assertOk(root);
		String id = root.getElementsByTagName("id_ot").item(0).getTextContent();
		assertOk(post("CenmanEmOrdenTrabajoDuplicadaInsert", "<InsertGlobal>" + String.format(ot, "<id_ot_original>" + id + "</id_ot_original>",
				"<flg_notificacion>0</flg_notificacion>") + "<SolicitudesAsociadas/><email/><listaDocInt/><listaDocInt25k/><listaDocExt/></InsertGlobal>"));
	}

	/** MAN-34: un presupuesto nuevo se guarda; modificar uno que no existe es un error de negocio. */
	@Test
	public void budgetIsCreatedAndUnknownBudgetIsRejected() throws Exception {
		String code = code("P");
		String general = "<cod_presup>" + code + "</cod_presup><des_presup>Presupuesto de prueba</des_presup><tipo>A</tipo>"
				+ "<id_secuencial_elementos>1</id_secuencial_elementos><estado>A</estado><fecha_ini>2026-01-01</fecha_ini><fecha_fin>2026-12-31</fecha_fin>";
		assertOk(post("CenmanPrpModifyBudget", "<node_global><budget_general>" + general + "</budget_general><budget_detail/></node_global>"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_PRP_PRESUPUESTO WHERE COD_PRESUP = ?", code));
		Element unknown = post("CenmanPrpModifyBudget", "<node_global><budget_general><id_presup>987654321</id_presup>" + general
				+ "<optimist_lock>1</optimist_lock></budget_general><budget_detail/></node_global>");
		assertEquals("Register not found", unknown.getAttribute("errormessage"));
	}

	/** MAN-34: un presupuesto nuevo con un concepto que no existe no se guarda. */
	@Test
	public void newBudgetWithUnknownConceptIsNotSaved() throws Exception {
		String code = code("P");
		Element root = post("CenmanPrpModifyBudget", "<node_global><budget_general><cod_presup>" + code + "</cod_presup><des_presup>Presupuesto</des_presup>"
				+ "<tipo>A</tipo><id_secuencial_elementos>1</id_secuencial_elementos><estado>A</estado><fecha_ini>2026-01-01</fecha_ini>"
				+ "<fecha_fin>2026-12-31</fecha_fin></budget_general><budget_detail><concept><id_prps_cptos>987654321</id_prps_cptos>"
				+ "<id_concepto>1</id_concepto><cod_trabajo>P</cod_trabajo><tipo_presup>O</tipo_presup></concept></budget_detail></node_global>");
		assertEquals("Register not found", root.getAttribute("errormessage"));
		assertEquals(0, count("SELECT COUNT(*) FROM CENMAN_PRP_PRESUPUESTO WHERE COD_PRESUP = ?", code));
	}

	/** MAN-34: borrar un presupuesto con un bloqueo optimista caducado no borra sus conceptos. */
	@Test
	public void budgetDeleteWithStaleLockKeepsConcepts() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_PRP_PRPS_CPTOS WHERE ID_PRESUP = 987650600", "DELETE FROM CENMAN_PRP_PRESUPUESTO WHERE ID_PRESUP = 987650600",
				"INSERT INTO CENMAN_PRP_PRESUPUESTO (ID_PRESUP, COD_PRESUP, ESTADO, OPTIMIST_LOCK) VALUES (987650600, 'P987650600', 'E', 3)",
				"INSERT INTO CENMAN_PRP_PRPS_CPTOS (ID_PRPS_CPTOS, ID_PRESUP, ID_CONCEPTO, OPTIMIST_LOCK) VALUES (987650601, 987650600, 1, 1)");
		Element root = post("CenmanPrpDeleteBudget", "<id_presup>987650600</id_presup><optimist_lock>1</optimist_lock>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_PRP_PRPS_CPTOS WHERE ID_PRESUP = CAST(? AS BIGINT)", "987650600"));
	}

	/** Borrar un descargo de OT con un bloqueo optimista caducado es un error de negocio y el descargo queda. */
	@Test
	public void dischargeDeleteWithStaleLockIsAnError() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_DESCARGO_DIS WHERE ID_DESCARGO_DIS = 987650700",
				"INSERT INTO CENMAN_EM_OT_DESCARGO_DIS (ID_DESCARGO_DIS, OPTIMIST_LOCK) VALUES (987650700, 3)");
		Element root = post("CenmanEmDeleteDescargoOrdenTrabajo", "<Descargo><id_descargo>987650700</id_descargo>"
				+ "<optimist_lock>1</optimist_lock></Descargo>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_EM_OT_DESCARGO_DIS WHERE ID_DESCARGO_DIS = CAST(? AS BIGINT)", "987650700"));
	}

	/**
	 * Cambios masivos de OTs: una OT en ejecuci&oacute;n con inicio real lleva su fecha al pedido que no la ten&iacute;a; otra
	 * en ejecuci&oacute;n sin inicio real es un error de negocio y se devuelve sin procesar (0).
	 */
	@Test
	public void massiveChangesFillOrderRealStartAndReportFailedOt() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (987650510, 987650520)",
				"DELETE FROM CENMAN_PEDIDO WHERE ID_PEDIDO = 987650511",
				"INSERT INTO CENMAN_PEDIDO (ID_PEDIDO, OPTIMIST_LOCK) VALUES (987650511, 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_PEDIDO, COD_ESTADO, COD_SERV_EJEC, COD_CONDIC_OP, OPTIMIST_LOCK)"
						+ " VALUES (987650510, 98765051, 987650511, 'EJE', 'S', 'M', 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, COD_SERV_EJEC, COD_CONDIC_OP, OPTIMIST_LOCK)"
						+ " VALUES (987650520, 98765052, 'EJE', 'S', 'M', 1)");
		Element root = post("CenManEmWorkOrderMassiveChanges", "<CenManEmWorkOrderMassiveChanges><CenManWorkOrder><id_ot>987650510</id_ot>"
				+ "<fec_real_inicio_ts>2025-06-02 08:00:00</fec_real_inicio_ts></CenManWorkOrder><CenManWorkOrder><id_ot>987650520</id_ot>"
				+ "</CenManWorkOrder></CenManEmWorkOrderMassiveChanges>");
		assertOk(root);
		assertEquals("0", root.getElementsByTagName("processResult").item(1).getTextContent());
		assertEquals("2025-06-02", ManLeftoversJobsTest.query("SELECT FORMATDATETIME(FEC_REAL_INICIO, 'yyyy-MM-dd') FROM CENMAN_PEDIDO"
				+ " WHERE ID_PEDIDO = 987650511"));
	}

	static Document document(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/** Las fechas de los cambios masivos se convierten con la sesi&oacute;n de su petici&oacute;n aunque otro hilo lea otra sin usuario. */
	@Test
	public void massiveChangesDatesKeepTheirSessionWhileAnotherRequestIsRead() throws Exception {
		final String body = "<CenManEmWorkOrderMassiveChanges><CenManWorkOrder><id_ot>956950501</id_ot><fec_real_inicio_ts>2025-06-02 08:00:00"
				+ "</fec_real_inicio_ts></CenManWorkOrder></CenManEmWorkOrderMassiveChanges></content>";
		CenManEmWorkOrderMassiveChangesRequestDOMImpl mine = new CenManEmWorkOrderMassiveChangesRequestDOMImpl(document(
				"<content method=\"CenManEmWorkOrderMassiveChanges\" user=\"1\" userName=\"test\">" + body));
		Thread other = new Thread(() -> {
			try {
				new CenManEmWorkOrderMassiveChangesRequestDOMImpl(document("<content method=\"CenManEmWorkOrderMassiveChanges\">" + body));
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		other.start();
		other.join();
		assertNotNull(mine.getCenManEmWorkOrderMassiveChanges().getCenManWorkOrder(0).getFecRealInicioTs());
	}

	/** Una OT planificada que pasa a ejecuci&oacute;n lleva su inicio real al pedido que no lo ten&iacute;a. */
	@Test
	public void executedWorkOrderStoresOrderRealStart() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 987650530", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987650530",
				"DELETE FROM CENMAN_PEDIDO WHERE ID_PEDIDO = 987650531", "INSERT INTO CENMAN_PEDIDO (ID_PEDIDO, OPTIMIST_LOCK) VALUES (987650531, 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_PEDIDO, COD_ESTADO, COD_SERV_EJEC, COD_CONDIC_OP, DES_TRABAJO, COD_PRIORIDAD,"
						+ " ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK) VALUES (987650530, 98765053, 987650531, 'PLA', 'S', 'M', 'OT', 'M', 1, 1)");
		assertOk(post("CenManEmExecutionWorkOrderService", "<Ot_Global><Ot_Data><id_ot>987650530</id_ot><optimist_lock>1</optimist_lock>"
				+ "</Ot_Data></Ot_Global>"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_PEDIDO WHERE FEC_REAL_INICIO IS NOT NULL AND ID_PEDIDO = CAST(? AS BIGINT)", "987650531"));
	}

	/** Una OT planificada de un pedido, sin inicio real ni ella ni el pedido, vuelve a solicitada (CenManEmOtStateSolicit). */
	@Test
	public void plannedOrderOfPurchaseOrderWithoutRealStartReturnsToRequested() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 987650540", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987650540",
				"DELETE FROM CENMAN_PEDIDO WHERE ID_PEDIDO = 987650541", "INSERT INTO CENMAN_PEDIDO (ID_PEDIDO, OPTIMIST_LOCK) VALUES (987650541, 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_PEDIDO, COD_ESTADO, COD_SERV_EJEC, COD_CONDIC_OP, DES_TRABAJO, COD_PRIORIDAD,"
						+ " ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK) VALUES (987650540, 98765054, 987650541, 'PLA', 'S', 'M', 'OT', 'M', 1, 1)");
		assertOk(post("CenManEmOtStateSolicit", "<Ot_Global><Ot_Data><id_ot>987650540</id_ot><optimist_lock>1</optimist_lock>"
				+ "</Ot_Data></Ot_Global>"));
		assertEquals("SOL", value("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CAST(? AS BIGINT)", "987650540"));
	}

	/** Modificar dos partes de una OT en una petici&oacute;n suma a la OT el coste de los dos, no s&oacute;lo el del &uacute;ltimo. */
	@Test
	public void updatingTwoPartsAddsBothCostsToTheOrder() throws Exception {
		long id = 987658870L;
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_PARTE_OTROS WHERE ID_PARTE IN (987658871, 987658872)",
				"DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 987658870", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987658870",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, COD_SERV_EJEC, COD_CONDIC_OP, DES_TRABAJO, COD_PRIORIDAD,"
						+ " ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, COSTE_OTROS_EXTERNO, OPTIMIST_LOCK)"
						+ " VALUES (987658870, 98765887, 'EJE', 'S', 'M', 'OT', 'M', 1, 1, 0, 1)",
				"INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO (ID_PARTE, ID_OT, NUM_PARTE, ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS,"
						+ " FLG_REGULARIZACION, OPTIMIST_LOCK) VALUES (987658871, 987658870, 1, 1, 1, 0, 1), (987658872, 987658870, 2, 1, 1, 0, 1)");
		String part = "<work_order_part><id_parte>%d</id_parte><id_secuencial_inventario>1</id_secuencial_inventario>"
				+ "<id_secuencial_elementos>1</id_secuencial_elementos><flg_regularizacion>0</flg_regularizacion>"
				+ "<flg_change_to_state_to_realizate_ot>0</flg_change_to_state_to_realizate_ot><optimist_lock>1</optimist_lock>"
				+ "<Boo_Others>T</Boo_Others><own_personnel/><external_personnel/><cash_settlement/><material/><work_units/>"
				+ "<others><others_list><cod_ambito>EXTERNO</cod_ambito><tipo_otros>T</tipo_otros><can_real>1</can_real>"
				+ "<imp_unitario>%d</imp_unitario></others_list></others><tasks/></work_order_part>";
		assertOk(post("CenManEmWorkOrderPartUpdateService", String.format(part, id + 1, 10) + String.format(part, id + 2, 20)));
		assertEquals(30, Double.parseDouble(value("SELECT COSTE_OTROS_EXTERNO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CAST(? AS BIGINT)",
				String.valueOf(id))), 0);
	}

	/** Las fechas del personal de un parte se convierten con la sesi&oacute;n de su petici&oacute;n aunque otro hilo lea otra sin usuario. */
	@Test
	public void partPersonnelDatesKeepTheirSessionWhileAnotherRequestIsRead() throws Exception {
		final String body = "<work_order_part><id_parte>956950502</id_parte><own_personnel><own_personnel_list><fec_inicio>2025-06-02 08:00:00"
				+ "</fec_inicio></own_personnel_list></own_personnel></work_order_part></content>";
		CenManEmWorkOrderPartUpdateRequestDOMImpl mine = new CenManEmWorkOrderPartUpdateRequestDOMImpl(document(
				"<content method=\"CenManEmWorkOrderPartUpdateService\" user=\"1\" userName=\"test\">" + body));
		Thread other = new Thread(() -> {
			try {
				new CenManEmWorkOrderPartUpdateRequestDOMImpl(document("<content method=\"CenManEmWorkOrderPartUpdateService\">" + body));
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		other.start();
		other.join();
		assertNotNull(mine.getWorkOrderPart(0).getOwnPersonnel().getOwnPersonnelList(0).getFecInicio());
	}

	/** Una OT que no existe se devuelve entre las no generadas al pasar a ejecuci&oacute;n, sin fallar la petici&oacute;n. */
	@Test
	public void unknownWorkOrderIsReportedAsNotExecuted() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987650535");
		Element root = post("CenManEmExecutionWorkOrderService", "<Ot_Global><Ot_Data><id_ot>987650535</id_ot><optimist_lock>1</optimist_lock>"
				+ "</Ot_Data></Ot_Global>");
		assertOk(root);
		Element notExecuted = (Element) root.getElementsByTagName("no_generadas").item(0);
		assertEquals("987650535", notExecuted.getElementsByTagName("id_ot").item(0).getTextContent());
	}

	/** Validaci&oacute;n de condiciones de WF: una OT que no cumple la condici&oacute;n de su paso no es v&aacute;lida aunque la &uacute;ltima condici&oacute;n sea de la tablet. */
	@Test
	public void unmetConditionFailsWhenLastConditionIsTablet() throws Exception {
		ManLeftoversJobsTest.query("MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, DES_TRABAJO, OPTIMIST_LOCK) KEY (ID_OT) VALUES (987650490, 'Revisar bomba', 1)",
				"MERGE INTO CENBDT_WF_CONDITION_ENTITY_TAB (ID_ENTITY_TABLE, TABLE_NAME) KEY (ID_ENTITY_TABLE)"
						+ " VALUES (987650491, 'CENMAN_EM_ORDEN_TRABAJO'), (987650492, 'Tablet')",
				"MERGE INTO CENBDT_WF_CONDITION_FIELD (ID_FIELD, ID_ENTITY_TABLE, COLUMN_NAME) KEY (ID_FIELD)"
						+ " VALUES (987650491, 987650491, 'DES_TRABAJO'), (987650492, 987650492, 'FIRMA')",
				"MERGE INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES) KEY (ID_TABLA) VALUES (987650490, 'I16', 'VAC', 'Vacio')",
				"MERGE INTO CENBDT_WF_CONDITION (ID_CONDITION, ID_FIELD, ID_STEP_MODEL, ID_ENTITY_TABLE, ID_OPERATION) KEY (ID_CONDITION)"
						+ " VALUES (987650491, 987650491, 987650490, 987650491, 'VAC'), (987650492, 987650492, 987650490, 987650492, 'VAC')");
		Element root = post("CenManValidCondiciones", "<Global><Ot><id_ot>987650490</id_ot><id_step_model>987650490</id_step_model>"
				+ "<id_jefe_trabajo>1</id_jefe_trabajo></Ot></Global>");
		assertOk(root);
		assertEquals("0", root.getElementsByTagName("resultado").item(0).getTextContent());
	}

	/** MAN-35: un c&oacute;digo de acci&oacute;n de s&oacute;lo d&iacute;gitos que no cabe en un int propone el mismo c&oacute;digo que uno num&eacute;rico. */
	@Test
	public void actionCodeOfDigitsTooLongForAnIntIsNumeric() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = 9538001",
				"INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA,"
						+ " COD_ESTADO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, OPTIMIST_LOCK)"
						+ " VALUES (9538001, 1, 1, '9538001', 0, 'A', 'F', 0, 0, 0, 0, 1)");
		String body = "<CodigoAM><codigo>%s</codigo></CodigoAM>";
		Element numeric = post("CenmanEmGetAcMtoCode", String.format(body, "1"));
		Element tooLong = post("CenmanEmGetAcMtoCode", String.format(body, "99999999999"));
		assertOk(numeric);
		assertOk(tooLong);
		assertEquals(numeric.getElementsByTagName("cod_Accion_Mto").item(0).getTextContent(),
				tooLong.getElementsByTagName("cod_Accion_Mto").item(0).getTextContent());
	}

	/** Una modificaci&oacute;n masiva de OTs con un bloqueo optimista caducado es un error de negocio, no un &eacute;xito sin resultado. */
	@Test
	public void massiveChangeOfStaleOrderIsAnError() throws Exception {
		long id = 987658810L;
		BdiJobRequests.update("MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, COD_ESTADO, OPTIMIST_LOCK) KEY (ID_OT) VALUES (?, 'SOLIC', 5)", id);
		Element root = post("CenManEmMassiveChangeOt", "<ListOts><ot><id_ot>" + id
				+ "</id_ot><optimist_lock>1</optimist_lock></ot></ListOts><ListRrhh></ListRrhh>");
		assertEquals("-100", root.getAttribute("errorcode"));
	}

	/**
	 * Una modificaci&oacute;n masiva de acciones de mantenimiento que solo trae datos de periodo se guarda, y deja como estaba el
	 * contador de la acci&oacute;n relacionada que genera por contador.
	 */
	@Test
	public void massiveActionChangeWithOnlyPeriodDataKeepsRelatedCounter() throws Exception {
		long id = 987658820L;
		String code = code("AM");
		BdiJobRequests.update("MERGE INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, COD_ACCION_MTO, NUM_TAREA, FLG_GEN_PERIOD, FLG_GEN_CONTAD,"
				+ " DIAS_ADELANTO, OPTIMIST_LOCK) KEY (ID_ACCION_MTO) VALUES (?, ?, 1, 1, 0, 0, 1), (?, ?, 2, 0, 1, 0, 1)", id, code, id + 1, code);
		BdiJobRequests.update("MERGE INTO CENMAN_EM_AC_MTO_GEN_PERIOD (ID_ACCION_MTO, FEC_REFERENCIA, CAN_PERIODO, UND_PERIODO, FEC_PROX_GEN, OPTIMIST_LOCK)"
				+ " KEY (ID_ACCION_MTO) VALUES (?, DATE '2026-01-01', 1, 'M', DATE '2026-02-01', 1)", id);
		BdiJobRequests.update("MERGE INTO CENMAN_EM_AC_MTO_GEN_CONTADOR (ID_ACCION_MTO, VAL_REFERENCIA, VAL_INTERVALO, VAL_PROX_GEN, OPTIMIST_LOCK)"
				+ " KEY (ID_ACCION_MTO) VALUES (?, 100, 10, 110, 1)", id + 1);
		assertOk(post("CenManEmAmMassiveModification", "<ListaAcciones><Accion><id_accion_mto>" + id
				+ "</id_accion_mto><optimist_lock>1</optimist_lock><fecha_referencia>2026-03-01 00:00:00</fecha_referencia>"
				+ "<valor_frecuencia>2</valor_frecuencia><tipo_frecuencia>M</tipo_frecuencia><fecha_prox_gen>2026-05-01 00:00:00</fecha_prox_gen>"
				+ "</Accion></ListaAcciones>"));
		assertEquals(110, Double.parseDouble(value("SELECT VAL_PROX_GEN FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE ID_ACCION_MTO = CAST(? AS BIGINT)",
				String.valueOf(id + 1))), 0);
	}

	/**
	 * Con la aprobaci&oacute;n de OTs activa, los datos de gesti&oacute;n de una OT con centro y cuenta contable y sin id de control
	 * de gesti&oacute;n se guardan con una cuenta nueva.
	 */
	@Test
	public void managementDataWithoutControlIdAddsAccountWhenApprovalIsOn() throws Exception {
		long id = 987658840L;
		BdiJobRequests.update("MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, COD_ESTADO, OPTIMIST_LOCK) KEY (ID_OT) VALUES (?, 'SOLIC', 1)", id);
		BdiJobRequests.update("MERGE INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES) KEY (ID_TABLA) VALUES (?, 'EM_CENTRO_GESTION', 'CG987658840', 'Centro')", id);
		BdiJobRequests.update("DELETE FROM CENMAN_EM_OT_ACCOUNTS WHERE ID_OT = ?", id);
		String where = " WHERE ID_SECUENCIAL_EMPRESA = 1 AND DESCRIPCION = 'MAN_activate_ot_approval'";
		String before = BdiJobRequests.query("SELECT VALOR FROM CENMAN_PARAMETRIZACION_INSTALC" + where);
		BdiJobRequests.update("UPDATE CENMAN_PARAMETRIZACION_INSTALC SET VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_ENABLED')" + where);
		try {
			assertOk(post("CenManEmManagementWorkOrderUpdate", "<ManagementWorkOrderUpdate><id_ot>" + id + "</id_ot><optimist_lock>1</optimist_lock>"
					+ "<cod_centro_gest>CG987658840</cod_centro_gest><cuenta_cble>C1</cuenta_cble></ManagementWorkOrderUpdate>"));
			assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_EM_OT_ACCOUNTS WHERE ID_OT = CAST(? AS BIGINT)", String.valueOf(id)));
		}
		finally {
			BdiJobRequests.update("UPDATE CENMAN_PARAMETRIZACION_INSTALC SET VALOR = ?" + where, before);
		}
	}

	/** Cambios masivos de OTs: una OT solicitada con fin real y sin inicio real sigue solicitada, no queda sin estado. */
	@Test
	public void massiveChangeOfRequestedOtWithOnlyRealEndKeepsItRequested() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987650550",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, COD_SERV_EJEC, COD_CONDIC_OP, OPTIMIST_LOCK)"
						+ " VALUES (987650550, 98765055, 'SOL', 'S', 'M', 1)");
		assertOk(post("CenManEmWorkOrderMassiveChanges", "<CenManEmWorkOrderMassiveChanges><CenManWorkOrder><id_ot>987650550</id_ot>"
				+ "<fec_real_final_ts>2025-06-02 09:00:00</fec_real_final_ts></CenManWorkOrder></CenManEmWorkOrderMassiveChanges>"));
		assertEquals("SOL", value("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CAST(? AS BIGINT)", "987650550"));
	}

	/** MAN-16: en un alta de varios cuadros de precios, uno sin el indicador de OTs se guarda sin &eacute;l aunque el anterior lo lleve. */
	@Test
	public void priceTableWithoutOtFlagAfterOneWithItIsStoredWithout() throws Exception {
		String first = code("C");
		String second = first + "B";
		String table = "<CenMan_prices_table><id_nodo_gestion>1</id_nodo_gestion><cod_contratista>7</cod_contratista><cod_cuadro>%s</cod_cuadro>"
				+ "<des_cuadro>Cuadro de prueba</des_cuadro>%s<CenMan_categories/></CenMan_prices_table>";
		assertOk(post("CenManPricesTableInsert", String.format(table, first, "<flg_ots>1</flg_ots>") + String.format(table, second, "")));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_CUADRO_PRECIOS WHERE FLG_OTS = 1 AND COD_CUADRO = ?", first));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_CUADRO_PRECIOS WHERE FLG_OTS = 0 AND COD_CUADRO = ?", second));
	}

	/** Cerrar tareas de documentos de integraci&oacute;n 25kV con un bloqueo optimista caducado es un error de negocio, no un &eacute;xito sin resultado. */
	@Test
	public void docInt25kTaskUpdateWithStaleLockIsAnError() throws Exception {
		ManLeftoversJobsTest.query("MERGE INTO CENMAN_EM_OT_DOC_INT_25K (ID_DOCUMENTO_25K, ID_OT, FLG_REALIZAR, OPTIMIST_LOCK) KEY (ID_DOCUMENTO_25K)"
				+ " VALUES (987650560, 987650560, 0, 3)");
		Element root = post("CENMAN.updateDocInt25k", "<ModifyOtDoc25k><DocTareas><tarea><id_documento_25k>987650560</id_documento_25k>"
				+ "<flg_realizar>1</flg_realizar><optimist_lock>1</optimist_lock></tarea></DocTareas></ModifyOtDoc25k>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT_25K WHERE FLG_REALIZAR = 0 AND ID_DOCUMENTO_25K = CAST(? AS BIGINT)", "987650560"));
	}

	/** Un alta de partes de trabajo de varias OTs guarda el avance y el resumen de cada parte en su columna. */
	@Test
	public void severalPartInsertStoresProgressAndSummaryInTheirColumns() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 987650570", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987650570",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) VALUES (987650570, 98765057, 'EJE', 1)");
		assertOk(post("CenManEmWorkOrderSeveralPartInsert", "<work_order_part><id_ot>987650570</id_ot><flg_change_to_state_to_realizate_ot>false"
				+ "</flg_change_to_state_to_realizate_ot><des_avance>Avance</des_avance><des_resumen>Resumen</des_resumen><elementos><elemento>"
				+ "<id_secuencial_inventario>1</id_secuencial_inventario><id_secuencial_elementos>1</id_secuencial_elementos></elemento></elementos>"
				+ "<own_personnel/><external_personnel/><cash_settlement/><material/><work_units/><others/><tasks/></work_order_part>"));
		assertEquals("Avance", value("SELECT DES_AVANCE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CAST(? AS BIGINT)", "987650570"));
		assertEquals("Resumen", value("SELECT DES_RESUMEN FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CAST(? AS BIGINT)", "987650570"));
	}

	/** Una consulta din&aacute;mica de OTs que se ejecuta bien devuelve el resultado 0 (correcto), no 1. */
	@Test
	public void dynamicWorkOrderQueryThatRunsReportsSuccess() throws Exception {
		Element root = post("CenManEmOtDynamicQuery", "<doc>P1</doc><grouping_text>P2</grouping_text><nodo_conexion>1</nodo_conexion>"
				+ "<fec_ini_gen>01/01/2025 00:00:00</fec_ini_gen><fec_fin_gen>31/01/2025 00:00:00</fec_fin_gen>");
		assertOk(root);
		assertEquals("0", BdiJobRequests.text(root, "result"));
	}

	/** Con la copia de la fecha de inicio planificada activa, modificar una OT con fechas reales y sin inicio planificado le guarda el inicio real. */
	@Test
	public void modifiedWorkOrderWithRealDatesGetsPlannedStart() throws Exception {
		long id = 987658850L;
		BdiJobRequests.update("MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_PLANTA, ID_SECUENCIAL_ELEMENTOS, DES_TRABAJO, COD_ESTADO, COD_PRIORIDAD,"
				+ " COD_CONDIC_OP, ID_TIPO_TBJO, FEC_PREV_INICIO_TS, FEC_REAL_INICIO_TS, FEC_REAL_FINAL_TS, OPTIMIST_LOCK) KEY (ID_OT) VALUES (?, ?, 1, 1,"
				+ " 'OT', 'PLANIF', 'M', 'M', 1, NULL, TIMESTAMP '2025-06-02 08:00:00', TIMESTAMP '2025-06-02 09:00:00', 1)", id, id * 100);
		String where = " WHERE ID_SECUENCIAL_EMPRESA = 1 AND DESCRIPCION = 'MAN_enable_copy_pl_start_date'";
		String before = BdiJobRequests.query("SELECT VALOR FROM CENMAN_PARAMETRIZACION_INSTALC" + where);
		BdiJobRequests.update("UPDATE CENMAN_PARAMETRIZACION_INSTALC SET VALOR = 'SI'" + where);
		try {
			assertOk(post("CenManEmModifyWorkOrderService", "<ModifyGlobal><OrdenTrabajo><id_ot_original>" + id + "</id_ot_original><optimist_lock>1"
					+ "</optimist_lock><id_planta>1</id_planta><des_trabajo>OT</des_trabajo><id_secuencial_elementos>1</id_secuencial_elementos>"
					+ "<id_secuencial_inventario>1</id_secuencial_inventario><cod_prioridad>M</cod_prioridad><cod_cond_op>M</cod_cond_op><id_tipo_tbjo>1"
					+ "</id_tipo_tbjo><fec_real_inicio_ts>2025-06-02 08:00:00</fec_real_inicio_ts><fec_real_final_ts>2025-06-02 09:00:00</fec_real_final_ts>"
					+ "<flg_notificacion>0</flg_notificacion><gama_automat>false</gama_automat></OrdenTrabajo><OTTareas/><OTElementos/>"
					+ "<OTParadas/><OTAverias/><OTEstados><estado/></OTEstados><OTIncidence/><SolicitudesAsociadas/><OTSoldadura/><email/><listaTareasRut/>"
					+ "<listaDocInt/><listaDocInt25k/><listaDocExt/></ModifyGlobal>"));
			assertEquals("2025-06-02 08:00:00", value("SELECT TO_CHAR(FEC_PREV_INICIO_TS, 'YYYY-MM-DD HH24:MI:SS') FROM CENMAN_EM_ORDEN_TRABAJO"
					+ " WHERE ID_OT = CAST(? AS BIGINT)", String.valueOf(id)));
		}
		finally {
			BdiJobRequests.update("UPDATE CENMAN_PARAMETRIZACION_INSTALC SET VALOR = ?" + where, before);
		}
	}

	/** Una plantilla inactiva, la &uacute;nica de su acci&oacute;n, se borra con su bloqueo optimista; con uno anterior, no. */
	@Test
	public void templateIsDeletedOnlyWithItsCurrentLock() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA = 956902001",
				"INSERT INTO CENMAN_EM_PLANTILLAS (ID_PLANTILLA, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA, COD_ESTADO, OPTIMIST_LOCK)"
						+ " SELECT 956902001, 1, 'AM956902001', 0, VALOR, 3 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_EM_INACTIVE_STATE_MAINTENANCE_ACTION'");
		String body = "<cenman_EmAccionMantenimiento><id_accion_mto>956902001</id_accion_mto><optimist_lock>%d"
				+ "</optimist_lock></cenman_EmAccionMantenimiento>";
		assertTrue(!"".equals(post("CenmanEmPlantillaDeleteService", String.format(body, 2)).getAttribute("errorcode")));
		assertEquals("1", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA = 956902001"));
		assertOk(post("CenmanEmPlantillaDeleteService", String.format(body, 3)));
		assertEquals("0", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA = 956902001"));
	}

	/**
	 * El informe de OTs (CenManEmRepOt) llena sus filas en el hilo que lanza tras poner el usuario al resultado: sus fechas se
	 * convierten con el usuario de la petici&oacute;n que lo lanz&oacute;.
	 */
	@Test
	public void workOrderReportRowsAreFilledOnTheThreadItLaunches() throws Exception {
		new CenManEmRepOtResultDOMImpl().setUser(new User(1L, "test"));
		final Throwable[] failure = new Throwable[1];
		Thread report = new Thread() {
			public void run() {
				try {
					new ICenManEmRepOtResult.DataGlobal.Global().setFecRealInicioTs(new Date());
				}
				catch (Throwable e) {
					failure[0] = e;
				}
			}
		};
		report.start();
		report.join();
		assertNull(String.valueOf(failure[0]), failure[0]);
	}

	/** Guardar una configuraci&oacute;n de estad&iacute;sticas sin elementos es v&aacute;lido: borra la guardada (el elemento no es obligatorio). */
	@Test
	public void emptyStatConfigurationClearsTheSavedOne() throws Exception {
		assertOk(post("CenManInsertConfigStatIn", "<Configuracion><elemento><tipo_elem>T956906001</tipo_elem><cod_elem>956906001</cod_elem>"
				+ "</elemento></Configuracion>"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_EM_CONFIG_REPORT_STAT WHERE TIPO_ELEM = ?", "T956906001"));
		assertOk(post("CenManInsertConfigStatIn", "<Configuracion/>"));
		assertEquals(0, count("SELECT COUNT(*) FROM CENMAN_EM_CONFIG_REPORT_STAT WHERE TIPO_ELEM = ?", "T956906001"));
	}

	/** The log of an internal document shows, on each change, the name of the user who made that change. */
	@Test
	public void documentLogNamesTheEditorOfEachChange() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_DOC_INT_CAMB WHERE ID_DOCUMENTO = 9735001", "DELETE FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = 9735001",
				"DELETE FROM GCSS_USER WHERE USER_ID IN (9735001, 9735002)",
				"INSERT INTO GCSS_USER (USER_ID, NAME, LOGIN_NAME) VALUES (9735001, 'Editor 9735A', 'u9735001'), (9735002, 'Editor 9735B', 'u9735002')",
				"INSERT INTO CENMAN_EM_DOCUMENTO_INT (ID_DOCUMENTO, COD_DOCUMENTO, NUM_VERSION, COD_EDITADO_POR, OPTIMIST_LOCK) VALUES (9735001, 'D9735', 1, '9735001', 1)",
				"INSERT INTO CENMAN_EM_DOC_INT_CAMB (ID_CAMBIO, ID_DOCUMENTO, COD_EDITADO_POR, OPTIMIST_LOCK) VALUES (9735001, 9735001, '9735001', 1), (9735002, 9735001, '9735002', 1)");
		org.w3c.dom.NodeList rows = ManOracleSqlJobsTest.queryMethodRows("CENMAN_EM_InternalDocumentLogQuery", "9735001");
		assertEquals(2, rows.getLength());
		for (int i = 0; i < 2; i++) {
			Element row = (Element) rows.item(i);
			assertEquals(row.getAttribute("COD_EDITADO_POR").equals("9735002") ? "Editor 9735B" : "Editor 9735A", row.getAttribute("DES_EDITADO_POR"));
		}
	}

	/** The categories of the price table of a work order's express part are those of that price table. */
	@Test
	public void expressPartListsTheCategoriesOfItsPriceTable() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_CONTR_CUADRO_PRECIOS WHERE ID_CONTR_CUADRO IN (9735001, 9735002)",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9735001",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_CUADRO, OPTIMIST_LOCK) VALUES (9735001, '97350010', 9735001, 1)",
				"INSERT INTO CENMAN_CONTR_CUADRO_PRECIOS (ID_CONTR_CUADRO, ID_CUADRO, COD_CATEGORIA, TIPO_HORA, IMP_HORA, OPTIMIST_LOCK)"
						+ " VALUES (9735001, 9735001, 'C9735A', 'N', 10, 1), (9735002, 9735002, 'C9735B', 'N', 20, 1)");
		Object[] block = { "9735001", "1", "9735001", "1" };
		List rows = ManLeftoversJobsTest.queryRows("CENMAN_EM_LoadDataPartExpressOt_Query",
				new Object[][] { block, block, { "9735001" }, block, new Object[0] });
		assertEquals(1, rows.size());
		assertEquals("C9735A", ((Object[]) rows.get(0))[0]);
	}

	/** The lines of a warehouse transaction (CENMAN_GET_TRANSAC_LINEA_METHOD) leave out a movement in the excluded state that matches on its reservation code. */
	@Test
	public void transactionLinesLeaveOutMovementsInTheExcludedState() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_LINEAS_TRANSACCION WHERE ID_LINEA_TRANSACCION IN (9806001, 9806002)",
				"DELETE FROM CENMAN_RPTO_MOVIMIENTOS WHERE ID_MOVIMIENTO IN (9806001, 9806002)",
				"INSERT INTO CENMAN_RPTO_MOVIMIENTOS (ID_MOVIMIENTO, CODIGO, COD_RESERVA, ESTADO, OPTIMIST_LOCK)"
						+ " VALUES (9806001, 'Q9806', 'Q9806', 'A', 1), (9806002, 'Q9806', 'Q9806', 'X', 1)",
				"INSERT INTO CENMAN_LINEAS_TRANSACCION (ID_LINEA_TRANSACCION, ID_RPTO_MOVIMIENTOS, COD_RPTO, CANTIDAD, CANTIDAD_DISP, NUM_LINEA, OPTIMIST_LOCK)"
						+ " VALUES (9806001, 9806001, 'R9806A', 10, 10, 1, 1), (9806002, 9806002, 'R9806B', 5, 5, 2, 1)");
		List rows = ManLeftoversJobsTest.queryRows("CENMAN_GET_TRANSAC_LINEA_METHOD",
				new Object[][] { { "Q9806", "-", "-", "-", "-", "-", "X" } });
		assertEquals(1, rows.size());
		assertEquals("R9806A", ((Object[]) rows.get(0))[3]);
	}

	@Test
	public void wrongContractorPasswordIsNotAnsweredWithTheContractorsCode() throws Exception {
		String login = code("CTL");
		BdiJobRequests.update("INSERT INTO CENMAN_CONTRATISTAS_LOGIN (ID_CONTRATISTAS_LOGIN, COD_CONTRATISTA, LOGIN, PASSWORD) VALUES (?, 1, ?, 'clave')",
				Long.valueOf(System.nanoTime() % 100000000L), login);
		Element root = post("CenManRPWebLoadContractor", "<contractData><cod_userRACF>" + login + "</cod_userRACF><sin_RACF>1</sin_RACF>"
				+ "<pass_userSinRACF>otra</pass_userSinRACF></contractData>");
		// Wrong password, not contractor 1.
		assertEquals("-2", BdiJobRequests.text(root, "codContratista"));
	}
}
