/*
 * Tests maintenance services through XML posted to CenManServlet, plus direct SQL checks of what
 * they store. post and kpiQuery wrap a body in a content element with a fixed user and either a
 * fixed or a per-request session, and count runs a one-parameter COUNT query on the dbcenbdi pool
 * entry. Seeding goes through ManLeftoversJobsTest.query under fixed ids, deleting first so reruns
 * start from the same rows. Asynchronous services are started once and then polled: kpiResult
 * re-posts the same session with nueva_peticion 0, and finished reads the session's status row.
 * queryMethod posts the generic "execute" method with its argument lists and returns every row
 * element.
 */
package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.servlets.CenManServlet;

import isf.db.Pool;

/**
 * Trabajos de mantenimiento enviados por XML a su servlet: maestros (tipos de trabajo), par&aacute;metros
 * generales y el borrado de una acci&oacute;n de mantenimiento que no existe.
 */
public class ManJobsTest {

	/**
	 * Each test's body goes inside a content element naming the service method, with a fixed
	 * session s1 and authority a1.
	 */
	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	/**
	 * Binds value as the only string parameter and returns the first column of the first row; a
	 * COUNT query has a row even when nothing matches, so the unchecked rs.next() still lands on
	 * it.
	 */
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
			// This helper returns the connection with the three-argument freeConnection, naming
			// the pool entry it came from.
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** MAN-35: un tipo de trabajo con id 0 se da de alta. */
	@Test
	public void workTypeIsCreated() throws Exception {
		// nanoTime modulo 100000000 keeps up to eight digits, e.g. 123456789012 gives "T56789012",
		// so each run inserts a code not used before.
		String code = "T" + (System.nanoTime() % 100000000L);
		// id_tipo_tbjo 0 marks a new row, and the empty deleteList removes nothing.
		Element root = post("CenManCfgTipoTbjo", "<tbjos><tbjo><id_tipo_tbjo>0</id_tipo_tbjo><cod_tipo_tbjo>" + code
				+ "</cod_tipo_tbjo><des_tipo_tbjo>Prueba</des_tipo_tbjo><orden>1</orden></tbjo></tbjos><deleteList/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Exactly one row must carry the fresh code.
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_EM_TIPO_TBJO WHERE COD_TIPO_TBJO = ?", code));
	}

	/** MAN-36: un par&aacute;metro general nuevo queda guardado. */
	@Test
	public void generalParameterIsInserted() throws Exception {
		// Same fresh-code scheme as the work-type test, with prefix P.
		String code = "P" + (System.nanoTime() % 100000000L);
		Element root = post("CenManInsertGeneralParam", "<CenMan_Insert_General_Param><cod_parametro>" + code
				+ "</cod_parametro><descripcion>Par&#225;metro de prueba</descripcion><valor>V1</valor></CenMan_Insert_General_Param>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Exactly one general parameter row must carry the fresh code.
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_PARAMETRIZACION_GENERAL WHERE COD_PARAMETRO = ?", code));
	}

	/** MAN-07: borrar una acci&oacute;n de mantenimiento que no existe es un error de negocio. */
	@Test
	public void deletingUnknownMaintenanceActionIsBusinessError() throws Exception {
		// The id is one no test seeds, and the lock 1 is irrelevant since the row cannot be found.
		Element root = post("CenmanEmAccionMantenimientoDelete", "<cenman_EmAccionMantenimiento><id_accion_mto>987654321</id_accion_mto>"
				+ "<optimist_lock>1</optimist_lock></cenman_EmAccionMantenimiento>");
		// -100 with the message "Cant find entity" is the business-error answer expected here, not
		// an empty errorcode.
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Cant find entity", root.getAttribute("errormessage"));
	}

	/**
	 * Two actions included in a master that generates by period and by counter, one by period and one by counter: each is
	 * checked against the master, not against the included action before it.
	 */
	@Test
	public void includedActionsAreCheckedAgainstTheMaster() throws Exception {
		// Shared column list; the four flags after TIPO_ACTUALIZ are by period, by measure, by
		// counter and by case.
		String columns = "INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO,"
				+ " NUM_TAREA, COD_ESTADO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, FLG_ASOCIADAS, OPTIMIST_LOCK) VALUES (";
		// Master 9741001 generates by period and by counter, 9741002 by period only and 9741003 by
		// counter only; checking 9741003 against 9741002 would compare a counter action with a
		// period-only one.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO IN (9741001, 9741002, 9741003)",
				"DELETE FROM CENMAN_EM_AC_MTO_COMPRENDIDAS WHERE ID_ACCION_COMP = 9741001",
				columns + "9741001, 9741000, 1, 'AM9741001', 0, 'A', 'F', 1, 0, 1, 0, 0, 1)",
				columns + "9741002, 9741000, 1, 'AM9741002', 0, 'A', 'F', 1, 0, 0, 0, 0, 1)",
				columns + "9741003, 9741000, 1, 'AM9741003', 0, 'A', 'F', 0, 0, 1, 0, 0, 1)");
		// The master is named once in the outer ac_mto_comprendidas element, and the two included
		// actions are listed in comprendidas.
		Element root = post("CenmanEmAcMtoComprendidasUpdate", "<UpdateGlobal><ac_mto_comprendidas><id_accion_mto>9741001</id_accion_mto>"
				+ "</ac_mto_comprendidas><comprendidas><ac_mto_comprendidas><id_accion_comp>9741002</id_accion_comp></ac_mto_comprendidas>"
				+ "<ac_mto_comprendidas><id_accion_comp>9741003</id_accion_comp></ac_mto_comprendidas></comprendidas></UpdateGlobal>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Both included actions must be stored against the master, which this table's query finds
		// by ID_ACCION_COMP = 9741001.
		assertEquals("2", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS WHERE ID_ACCION_COMP = 9741001"));
	}

	/** The same through the service's own method (CenmanEmAcMtoComprendidasUpdateService). */
	@Test
	public void includedActionsAreCheckedAgainstTheMasterByTheUpdateService() throws Exception {
		// Same flags as the previous test under the 9569010xx ids, so the two tests never share
		// rows.
		String columns = "INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO,"
				+ " NUM_TAREA, COD_ESTADO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, FLG_ASOCIADAS, OPTIMIST_LOCK) VALUES (";
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO IN (956901001, 956901002, 956901003)",
				"DELETE FROM CENMAN_EM_AC_MTO_COMPRENDIDAS WHERE ID_ACCION_MTO = 956901001",
				columns + "956901001, 956901000, 1, 'AM956901001', 0, 'A', 'F', 1, 0, 1, 0, 0, 1)",
				columns + "956901002, 956901000, 1, 'AM956901002', 0, 'A', 'F', 1, 0, 0, 0, 0, 1)",
				columns + "956901003, 956901000, 1, 'AM956901003', 0, 'A', 'F', 0, 0, 1, 0, 0, 1)");
		// Same request shape, sent to the update-service method instead.
		Element root = post("CenmanEmAcMtoComprendidasUpdateService", "<UpdateGlobal><ac_mto_comprendidas><id_accion_mto>956901001"
				+ "</id_accion_mto></ac_mto_comprendidas><comprendidas><ac_mto_comprendidas><id_accion_comp>956901002</id_accion_comp>"
				+ "</ac_mto_comprendidas><ac_mto_comprendidas><id_accion_comp>956901003</id_accion_comp></ac_mto_comprendidas>"
				+ "</comprendidas></UpdateGlobal>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Here the two stored rows are counted by ID_ACCION_MTO of the master.
		assertEquals("2", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS WHERE ID_ACCION_MTO = 956901001"));
	}

	/** A maintenance action's state is changed through its state service, checked against the listed states. */
	@Test
	public void actionStateIsChanged() throws Exception {
		// The action starts in state 'A' with lock 1, and its task number is 1.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = 956909001",
				"INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO,"
						+ " NUM_TAREA, COD_ESTADO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, FLG_ASOCIADAS, OPTIMIST_LOCK)"
						+ " VALUES (956909001, 956909000, 1, 'AM956909001', 1, 'A', 'F', 1, 0, 0, 0, 0, 1)");
		// The new state 'I' sits in a nodo element together with the current lock 1.
		Element root = post("CenmanEmAccionMantenimientoStateUpdate", "<cenman_EmAccionMantenimiento><nodo><id_accion_mto>956909001"
				+ "</id_accion_mto><cod_estado>I</cod_estado><optimist_lock>1</optimist_lock></nodo></cenman_EmAccionMantenimiento>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The stored state must now be 'I'.
		assertEquals("I", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = 956909001"));
	}

	/**
	 * Versions action id (code AM+id, task 0, node 1) with a periodic block and no next generation date, asking for the
	 * management node given; associated tells whether the action has associated actions.
	 */
	private static Element versionAction(long id, int associated, long node) throws Exception {
		// Deletes every version by code, makes sure generation condition 956901012 exists without
		// duplicating it, then writes version 1 with management node 1 and FLG_ASOCIADAS taken
		// from associated.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE COD_ACCION_MTO = 'AM" + id + "'",
				"MERGE INTO CENMAN_EM_CONDICION_GEN (ID_CONDIC_GEN) KEY (ID_CONDIC_GEN) VALUES (956901012)",
				"INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_AGRUPACION, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA,"
						+ " NUM_VERSION, COD_ESTADO, TIPO_ACTUALIZ, COD_CONDIC_OP, ID_CONDIC_GEN, COD_GRUPO_TEC, COD_PRIORIDAD, FLG_FISICO_FUNC,"
						+ " FEC_ENT_VIGOR, FEC_VENCIMIENTO, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, FLG_ASOCIADAS, ID_NODO_GESTION,"
						+ " OPTIMIST_LOCK) VALUES (" + id + ", 956901010, 1, 'AM" + id + "', 0, 1, 'A', 'F', 'C', 956901012, 'G', 'P', 0,"
						+ " DATE '2026-01-01', DATE '2027-01-01', 1, 0, 0, 0, " + associated + ", 1, 1)");
		// id_AM_versionar names the row to version, and the periodica block carries a reference
		// date and a one-month period with no next generation date.
		return post("CenmanEmAccionMantenimientoVersionService", "<InsertGlobal><AccionMantenimiento><cod_accion_mto>AM" + id
				+ "</cod_accion_mto><id_nodo_conexion>1</id_nodo_conexion><id_planta>0</id_planta><id_nodo_gestion>" + node
				+ "</id_nodo_gestion><num_tarea>0</num_tarea><des_trabajo>Version 2</des_trabajo><flg_fisico_func>0</flg_fisico_func>"
				+ "<id_agrupacion>956901010</id_agrupacion><cod_condic_op>C</cod_condic_op><id_condic_gen>956901012</id_condic_gen>"
				+ "<cod_grupo_tec>G</cod_grupo_tec><cod_prioridad>P</cod_prioridad><flg_descargo>1</flg_descargo><fec_ent_vigor>2026-01-01"
				+ "</fec_ent_vigor><fec_vencimiento>2027-01-01</fec_vencimiento><tipo_actualiz>F</tipo_actualiz><id_secuencial_empresa>1"
				+ "</id_secuencial_empresa><id_AM_versionar>" + id + "</id_AM_versionar><optimist_lock>1</optimist_lock></AccionMantenimiento>"
				+ "<periodica><fec_referencia>2026-01-01</fec_referencia><can_periodo>1</can_periodo><und_periodo>M</und_periodo></periodica>"
				+ "<email/><listaMedidas/><listaTareasRut/><listaDocInt/><listaDocExt/></InsertGlobal>");
	}

	/** MAN-07: a principal action (task 0, with associated actions) is versioned with a periodic block and no next generation date. */
	@Test
	public void actionIsVersionedWithoutNextGenerationDate() throws Exception {
		// Associated 1 and the same node 1 as the stored version.
		Element root = versionAction(956901011L, 1, 1);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The old and the new version share the code, so two rows are expected.
		assertEquals("2", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE COD_ACCION_MTO = 'AM956901011'"));
	}

	/** MAN-07: the new version of an action takes the management node its request gives (the old version's is 1). */
	@Test
	public void actionVersionTakesTheRequestedManagementNode() throws Exception {
		// Asks for node 956901020 while the stored version has node 1.
		Element root = versionAction(956901021L, 0, 956901020L);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The new version is the row with the code whose id differs from the seeded 956901021.
		assertEquals("956901020", ManLeftoversJobsTest.query("SELECT ID_NODO_GESTION FROM CENMAN_EM_ACCION_MANTENIMIENTO"
				+ " WHERE COD_ACCION_MTO = 'AM956901021' AND ID_ACCION_MTO <> 956901021"));
	}

	/** The logbook states configured for a node come back with the ids they were stored under. */
	@Test
	public void logbookStatesReturnTheirIds() throws Exception {
		// Both states are configured for the same node 9740001.
		String node = "<id_secuencial_elementos>9740001</id_secuencial_elementos>";
		Element root = post("CenManCfgInsertConfigEstadosLb", "<Global><EstadoNodo>" + node + "<cod_estado>A</cod_estado></EstadoNodo>"
				+ "<EstadoNodo>" + node + "<cod_estado>B</cod_estado></EstadoNodo></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The response returns one id element per stored state.
		NodeList ids = root.getElementsByTagName("id_config_estados_logbook");
		assertEquals(2, ids.getLength());
		// The second returned id must belong to a row of node 9740001.
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_CONFIG_ESTADOS_LOGBOOK WHERE ID_SECUENCIAL_ELEMENTOS = 9740001"
				+ " AND ID_CONFIG_ESTADOS_LOGBOOK = ?", ids.item(1).getTextContent()));
	}

	/** A regulation relation saved again with its parent and child unchanged is no repeated relation. */
	@Test
	public void relationSavedUnchangedIsAccepted() throws Exception {
		// nanoTime makes both codes unique per run, so a relation with the same parent and child
		// from an earlier run cannot get in the way.
		String codes = "<cod_regl_padre>P" + System.nanoTime() + "</cod_regl_padre><cod_regl_hijo>H" + System.nanoTime() + "</cod_regl_hijo>";
		// id 0 creates the relation.
		Element created = post("CenmanCfgReglaRelacion", "<reglamento><relacion><id_regl_relacion>0</id_regl_relacion>" + codes
				+ "</relacion></reglamento><deleteList/>");
		assertEquals(created.getAttribute("extendederrormessage"), "", created.getAttribute("errorcode"));
		String id = created.getElementsByTagName("id_regl_relacion").item(0).getTextContent();
		// The current lock is read from the table, so the second save is not refused as stale.
		String lock = ManLeftoversJobsTest.query("SELECT OPTIMIST_LOCK FROM CENMAN_ML_REGL_RELACION WHERE ID_REGL_RELACION = " + id);
		// Saves the same relation again with its own id, unchanged codes and current lock; it must
		// not be reported as a repeated relation.
		Element root = post("CenmanCfgReglaRelacion", "<reglamento><relacion><id_regl_relacion>" + id + "</id_regl_relacion>" + codes
				+ "<optimist_lock>" + lock + "</optimist_lock></relacion></reglamento><deleteList/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/**
	 * MAN-20: the corrective-maintenance KPI adds up the counts of its queries as BigDecimals (as Oracle's driver gives
	 * a COUNT), here for the company's element, where no work order is closed.
	 */
	@Test
	public void correctiveKpiCountsAreBigDecimals() throws Exception {
		// The period covers January 2026, and "X" is the only group passed.
		java.sql.Date from = java.sql.Date.valueOf("2026-01-01");
		java.sql.Date to = java.sql.Date.valueOf("2026-02-01");
		String[] groups = { "X" };
		long type = CenManShared.getManTipoTbjoOtCorrectivo();
		// One parameter row per query of the method, in the order of its placeholders; the
		// closed-state, cancelled-state and requested-state codes come from CenManShared.
		Object[][] params = { { "OCEN", type, from, to, CenManShared.getManOtEstadoCerr(), groups },
				{ "OCEN", type, CenManShared.getManStateCanceladaWorkOrderCode(), from, to, groups }, { "OCEN", type, from, to, groups },
				{ "OCEN", 1, type, from, to, CenManShared.getManReqStateReq(), 0, 0, groups } };
		BigDecimal closed = BigDecimal.ZERO;
		// Each result row's first column is cast to BigDecimal; any other number type there would
		// throw ClassCastException and fail the test.
		for (Object row : ManLeftoversJobsTest.queryRows("CENMAN_EM_GET_KPI_CUMP_MTO_CORR_METHOD", params)) {
			closed = closed.add((BigDecimal) ((Object[]) row)[0]);
		}
		// No work order of the company's element is closed in the period, so the sum stays zero.
		assertEquals(BigDecimal.ZERO, closed);
	}

	/**
	 * MAN-20: the KPIs of two nodes of the company, each with its own KPI measure (the installation's parameter 1 of the
	 * node, written by CenManInsertParamInstalacion) and a reading of it in the period: the cost per productive unit is the
	 * total cost over the node's reading.
	 */
	@Test
	public void kpisOfTwoNodes() throws Exception {
		// Two group nodes under OCEN with one measure each and one reading on 2025-12-30: 500 for
		// node A and 250 for node B.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_PARAMETRIZACION_INSTALC WHERE ID_NODO_GESTION IN (9720001, 9720002)",
				"DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (9720011, 9720012)", "DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA IN (9720011, 9720012)",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9720001, 9720002)",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA)"
						+ " VALUES (9720001, 'K9720A', 'Grupo A', 'GRP', 'OCEN', 1), (9720002, 'K9720B', 'Grupo B', 'GRP', 'OCEN', 1)",
				"INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_TIPO_VALOR, GESTION_CALENDARIO, F_EMERGENCIA, COD_PART_AGR, OPTIMIST_LOCK)"
						+ " VALUES (9720011, 'Energia A', 4, 1, 'N', 0, 1, 1), (9720012, 'Energia B', 4, 1, 'N', 0, 1, 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)"
						+ " SELECT CENBDM_F_MESAGR(F), M, F, V, 0, SYSDATE, 'test', 1 FROM (VALUES (9720011, 500), (9720012, 250)) X(M, V),"
						+ " (SELECT TIMESTAMP '2025-12-30 00:00:00' F FROM DUAL)");
		// Node i is paired with measure i through the installation parameter written in the loop.
		String[] nodes = { "9720001", "9720002" };
		String[] measures = { "9720011", "9720012" };
		String[] sessions = new String[2];
		for (int i = 0; i < 2; i++) {
			// Writes the KPI-measure parameter of node i, with the measure's code as its value.
			Element param = post("CenManInsertParamInstalacion", "<CenMan_Insert_Param_Instalacion><id_secuencial_empresa>1</id_secuencial_empresa>"
					+ "<id_nodo_gestion>" + nodes[i] + "</id_nodo_gestion><cod_parametro>" + CenManShared.getParamMedidasKpiCentral()
					+ "</cod_parametro><descripcion>Medidas KPI</descripcion><valor>" + measures[i] + "</valor></CenMan_Insert_Param_Instalacion>");
			assertEquals(param.getAttribute("extendederrormessage"), "", param.getAttribute("errorcode"));
			// A fresh session per node keeps the two computations apart.
			sessions[i] = "kpi" + System.nanoTime();
			// nueva_peticion 1 starts the computation; the result is fetched later by kpiResult.
			Element started = kpiQuery(sessions[i], "<id_sec_elem>" + nodes[i] + "</id_sec_elem>", 1);
			assertEquals(started.getAttribute("extendederrormessage"), "", started.getAttribute("errorcode"));
		}
		// kpiQuery sends tot_cost_man 1000, so node A gives 1000 / 500 = 2.0 and node B gives 1000
		// / 250 = 4.0.
		assertEquals("2.0", kpiResult(sessions[0], nodes[0]));
		assertEquals("4.0", kpiResult(sessions[1], nodes[1]));
	}

	/**
	 * MAN-20: the node's production KPI (CENMAN_EM_GET_KPI_5) adds up, month by month, the last reading of its KPI measures,
	 * here one kept in CENBDM_MEDICION_S.
	 */
	@Test
	public void productionKpiTakesTheLastReadingOfTheSTable() throws Exception {
		// Node 9721001 gets parameter '127' whose value is measure 9721011, which has one reading
		// of 500 on 2026-01-30.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_PARAMETRIZACION_INSTALC WHERE ID_PARAMETRO = 9721001",
				"DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9721011", "DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9721011",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9721001",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA)"
						+ " VALUES (9721001, 'K9721A', 'Grupo K', 'GRP', 'OCEN', 1)",
				"INSERT INTO CENMAN_PARAMETRIZACION_INSTALC (ID_PARAMETRO, ID_NODO_GESTION, COD_PARAMETRO, ID_SECUENCIAL_EMPRESA, VALOR)"
						+ " VALUES (9721001, 9721001, '127', 1, '9721011')",
				"INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_TIPO_VALOR, GESTION_CALENDARIO, F_EMERGENCIA, COD_PART_AGR, OPTIMIST_LOCK)"
						+ " VALUES (9721011, 'Energia K', 4, 1, 'N', 0, 1, 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)"
						+ " SELECT CENBDM_F_MESAGR(F), 9721011, F, 500, 0, SYSDATE, 'test', 1 FROM (SELECT TIMESTAMP '2026-01-30 00:00:00' F FROM DUAL)");
		// One parameter row for the single query: node, date string, parameter code '127' and
		// element type 'GRP'.
		Object[][] params = { { "9721001", "15012026", "127", "GRP" } };
		List rows = ManLeftoversJobsTest.queryRows("CENMAN_EM_GET_KPI_5", params);
		assertEquals(1, rows.size());
		// The fourth column is normalised with stripTrailingZeros and toPlainString, so 500.00 or
		// 5E+2 both compare as "500".
		assertEquals("500", new BigDecimal(((Object[]) rows.get(0))[3].toString()).stripTrailingZeros().toPlainString());
	}

	/** MAN-20: a KPI request without the node is refused as a malformed request and starts no computation. */
	@Test
	public void kpiRequestWithoutNodeIsRefused() throws Exception {
		String session = "kpi" + System.nanoTime();
		// An empty node fragment means the request carries no id_sec_elem.
		Element root = kpiQuery(session, "", 1);
		assertEquals("-100", root.getAttribute("errorcode"));
		// No thread-session row may exist under any key that begins with this session, so nothing
		// was started.
		assertEquals(0, count("SELECT COUNT(*) FROM CENBDT_THREAD_SESSION WHERE KEY_SESSION LIKE ?", session + "%"));
	}

	/**
	 * The session goes in as sessionId; the start date and total cost are fixed. newRequest 1
	 * starts a computation and 0 asks for its result.
	 */
	private static Element kpiQuery(String session, String node, int newRequest) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"CenManEmKpiQuery\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"" + session + "\" authorityId=\"a1\"><global>" + node
				+ "<start_date>2025-06-01</start_date><tot_cost_man>1000</tot_cost_man><nueva_peticion>" + newRequest + "</nueva_peticion></global></content>");
	}

	/** Asks for the result of the session's request until its threads have stored it. */
	private static String kpiResult(String session, String node) throws Exception {
		// Up to 60 polls 500 ms apart, about 30 seconds; it returns null if no result arrives,
		// which makes the caller's assertEquals fail.
		for (int i = 0; i < 60; i++) {
			Element root = kpiQuery(session, "<id_sec_elem>" + node + "</id_sec_elem>", 0);
			// The result counts as ready once the response contains cost_man_per_prod_unit.
			if (root.getElementsByTagName("cost_man_per_prod_unit").getLength() > 0) {
				return root.getElementsByTagName("cost_man_per_prod_unit").item(0).getTextContent();
			}
			Thread.sleep(500);
		}
		return null;
	}

	/** MAN-20: an hours-by-node query whose start date cannot be read is not reported as finished. */
	@Test
	public void hoursByNodeQueryWithUnreadableDateIsNotFinished() throws Exception {
		String session = "hn" + System.nanoTime();
		// "never" is the unreadable start date; filtering by group is off (0).
		Element started = hoursByNode(session, "never", "X", 0);
		assertEquals(started.getAttribute("extendederrormessage"), "", started.getAttribute("errorcode"));
		// Ten tries, about five seconds, must not find a finished status.
		assertEquals(0, finished(session, 10));
	}

	/** The same query by technical group (des_grupo_tec 1) numbers the groups by ROWNUM and ends as finished. */
	@Test
	public void hoursByTechnicalGroupQueryIsFinished() throws Exception {
		// Adds a technical group with code GT9722 to CENBDT_TABLA under IDTAB 'M02'.
		ManLeftoversJobsTest.query("DELETE FROM CENBDT_TABLA WHERE ID_TABLA = 9722001",
				"INSERT INTO CENBDT_TABLA (IDTAB, COD, DES, ID_TABLA) VALUES ('M02', 'GT9722', 'Grupo', 9722001)");
		String session = "hg" + System.nanoTime();
		// byGroup 1 turns on the group filter and des_grupo_tec, with a readable start date.
		Element started = hoursByNode(session, "2026/01/01", "GT9722", 1);
		assertEquals(started.getAttribute("extendederrormessage"), "", started.getAttribute("errorcode"));
		// Twenty tries, about ten seconds, to see the request marked finished.
		assertEquals(1, finished(session, 20));
	}

	/** Starts an hours-by-node query (request F1) of the session; byGroup is both filtro_grupo_tecnico and des_grupo_tec. */
	private static Element hoursByNode(String session, String startDate, String group, int byGroup) throws Exception {
		// fecha_peticion F1 names the request; finished looks for the key formed from the session,
		// a space and F1.
		return ServletPost.post(new CenManServlet(), "<content method=\"CenManEMHoursDataByNodeService\" user=\"1\" userName=\"test\""
				+ " profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"" + session + "\" authorityId=\"a1\"><data><id_elem>1</id_elem>"
				+ "<fecha_ini>" + startDate + "</fecha_ini><fecha_fin>2026/12/31</fecha_fin><filtro_fecha>1</filtro_fecha><cod_servicio>X</cod_servicio>"
				+ "<filtro_servicio>0</filtro_servicio><id_tipo_tbjo>0</id_tipo_tbjo><filtro_tipo_tbjo>0</filtro_tipo_tbjo><flg_programado>0</flg_programado>"
				+ "<filtro_programado>0</filtro_programado><id_proyecto>0</id_proyecto><filtro_proyecto>0</filtro_proyecto><grupo_tecnico>" + group
				+ "</grupo_tecnico><filtro_grupo_tecnico>" + byGroup + "</filtro_grupo_tecnico><clase_elemento></clase_elemento>"
				+ "<filtro_clase_elemento>1</filtro_clase_elemento><des_grupo_tec>" + byGroup + "</des_grupo_tec><cod_amb_externo>EXT</cod_amb_externo>"
				+ "<cod_amb_propio>PROP</cod_amb_propio><fecha_peticion>F1</fecha_peticion><nueva_peticion>1</nueva_peticion></data></content>");
	}

	/** Looks every half second, at most tries times, for the session's request F1 stored as finished (1) or not (0). */
	private static int finished(String session, int tries) throws Exception {
		// Starts at 0 and stops at the first look that finds the status 1 row.
		int finished = 0;
		for (int i = 0; i < tries && finished == 0; i++) {
			// The sleep comes before each look, so a run that never finishes takes tries × 500 ms.
			Thread.sleep(500);
			finished = count("SELECT COUNT(*) FROM CENBDT_THREAD_SESSION WHERE KEY_SESSION = ? AND STATUS = 1", session + " F1");
		}
		return finished;
	}

	/** A work order generated in the afternoon is found by its number and element with bounds around that afternoon hour. */
	@Test
	public void afternoonWorkOrderIsWithinItsDateBounds() throws Exception {
		// The work order is generated at 15:30 on its element 9731001 and has number 97310010.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_ELEMENTO = 9731001",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9731001", "DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9731001",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL) VALUES (9731001, 'E9731001')",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, FEC_GENERACION_TS) VALUES (9731001, 97310010, TIMESTAMP '2026-03-05 15:30:00')",
				"INSERT INTO CENMAN_EM_OT_ELEMENTOS (ID_ELEMENTO, ID_OT, ID_SECUENCIAL_ELEMENTOS) VALUES (9731001, 9731001, 9731001)");
		// The last two arguments bound the search from 15:00 to 16:00, around the 15:30 generation
		// time.
		NodeList rows = queryMethod("CENMAN_EM_workOrderQueryByNumOtReubic", "<ArgumentList><argument value=\"X\"/><argument value=\"0\"/>"
				+ "<argument value=\"9731001\"/><argument value=\"97310010\"/><argument value=\"2026-03-05 15:00:00\"/>"
				+ "<argument value=\"2026-03-05 16:00:00\"/></ArgumentList>");
		assertEquals(1, rows.getLength());
	}

	/** A work order with only one part of its own material cost and of its contract cost shows that part, not 0. */
	@Test
	public void workOrderShowsItsOnlyCostPart() throws Exception {
		// Only the general own material (120) and the contract administration staff cost (30) are
		// set; the other cost parts stay empty.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9731002",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COSTE_MATERIAL_PROPIO_GENERALE, COSTE_PERSONAL_CONTRATA_ADMINI)"
						+ " VALUES (9731002, 97310020, 120, 30)");
		// Three argument lists, one per query of the method, all naming work order 9731002.
		NodeList rows = queryMethod("CENMAN_EM_WorkOrderDetailed_Query", "<ArgumentList><argument value=\"9731002\"/><argument value=\"9731002\"/>"
				+ "<argument value=\"X\"/></ArgumentList><ArgumentList><argument value=\"9731002\"/></ArgumentList><ArgumentList>"
				+ "<argument value=\"9731002\"/><argument value=\"9731002\"/><argument value=\"9731002\"/><argument value=\"9731002\"/></ArgumentList>");
		Element row = (Element) rows.item(0);
		// compareTo ignores scale, so 120 and 120.00 both count as equal.
		assertEquals(0, new BigDecimal("120").compareTo(new BigDecimal(row.getAttribute("COSTE_MATERIAL_PROPIO"))));
		assertEquals(0, new BigDecimal("30").compareTo(new BigDecimal(row.getAttribute("COSTE_CONTRATA"))));
	}

	/** The rows of a query method posted to the servlet with the argument lists given (one per query). */
	private static NodeList queryMethod(String method, String argumentLists) throws Exception {
		// Checks that no error came back, then returns every row element in the response whichever
		// query produced it.
		Element root = post("execute", "<method>" + method + "</method>" + argumentLists);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		return root.getElementsByTagName("row");
	}

	/**
	 * The record book of a regulated item (CENMAN_ML_record_book_query) shows the type of its own equipment, while the
	 * regulation has other equipment types too.
	 */
	@Test
	public void recordBookShowsTheTypeOfItsEquipment() throws Exception {
		// Regulation 9812001 has two equipment types, T9812A (Caldera) and T9812B (Grua), but item
		// 9812001 is linked only to T9812A.
		ManLeftoversJobsTest.query("DELETE FROM CENBDT_TABLA WHERE ID_TABLA IN (9812001, 9812002)",
				"DELETE FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE ID_REGL_TIPO_EQUIPO IN (9812001, 9812002)",
				"DELETE FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_ML_REG_EQUIPOS = 9812001",
				"INSERT INTO CENBDT_TABLA (IDTAB, COD, DES, ID_TABLA) VALUES ('M1H', 'T9812A', 'Caldera', 9812001), ('M1H', 'T9812B', 'Grua', 9812002)",
				"INSERT INTO CENMAN_ML_REGL_TIPO_EQUIPO (ID_REGL_TIPO_EQUIPO, COD_TIPO_EQUIPO, ID_REGLAMENTO, OPTIMIST_LOCK)"
						+ " VALUES (9812001, 'T9812A', 9812001, 1), (9812002, 'T9812B', 9812001, 1)",
				"INSERT INTO CENMAN_ML_REGLAMENTO_EQUIPOS (ID_ML_REG_EQUIPOS, ID_SECUENCIAL_INVENTARIO, ID_REGL_TIPO_EQUIPO, DES_SUBTIPO_EQUIPO, OPTIMIST_LOCK)"
						+ " VALUES (9812001, 9812001, 9812001, 'A', 1)");
		// Four argument lists, one per query of the method; the third carries the 2026 date range.
		Element root = post("execute", "<method>CENMAN_ML_record_book_query</method><ArgumentList><argument value=\"9812001\"/>"
				+ "<argument value=\"9812001\"/><argument value=\"A\"/><argument value=\"0\"/></ArgumentList><ArgumentList>"
				+ "<argument value=\"9812001\"/></ArgumentList><ArgumentList><argument value=\"9812001\"/><argument value=\"9812001\"/>"
				+ "<argument value=\"A\"/><argument value=\"0\"/></ArgumentList><ArgumentList><argument value=\"9812001\"/>"
				+ "<argument value=\"9812001\"/><argument value=\"2026-01-01\"/><argument value=\"2026-12-31\"/><argument value=\"A\"/>"
				+ "<argument value=\"0\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Only the rows under the equipment-type query's element are counted, not those of the
		// other queries.
		NodeList rows = ((Element) root.getElementsByTagName("CENMAN_ML_TYPE_EQUIP_RB_QUERY").item(0)).getElementsByTagName("row");
		assertEquals(1, rows.getLength());
		// The expected text is the upper-case form of the stored 'Caldera'.
		assertEquals("CALDERA", ((Element) rows.item(0)).getAttribute("DES_TIPO_EQUIPO"));
	}

	/**
	 * The own costs of a revision by service (CENMAN_RP_BUS_DETAIL_REV_CI_PROPIOS) count the general material of a work order
	 * that has no specific material.
	 */
	@Test
	public void revisionOwnCostsCountMaterialOfOneKind() throws Exception {
		// The service S9812 points at element 9812101, and the work order of revision 9812101 has
		// only general own material of 120.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9812101", "DELETE FROM CENBDT_TABLA WHERE ID_TABLA = 9812101",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9812101",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL) VALUES (9812101, 'F9812')",
				"INSERT INTO CENBDT_TABLA (IDTAB, COD, DES, NODO, ID_TABLA) VALUES ('M04', 'S9812', 'Servicio', 9812101, 9812101)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_SERV_EJEC, TIPO_PRESUP, ID_REVISION, COSTE_MATERIAL_PROPIO_GENERALE, OPTIMIST_LOCK)"
						+ " VALUES (9812101, 98121010, 'S9812', 'P', 9812101, 120, 1)");
		// The same three arguments open each list, and the last two lists add 'PROPIO'.
		String block = "<argument value=\"9812101\"/><argument value=\"P\"/><argument value=\"9812101\"/>";
		Element root = post("execute", "<method>CENMAN_RP_BUS_DETAIL_REV_CI_PROPIOS</method><ArgumentList>" + block + "</ArgumentList><ArgumentList>"
				+ block + "</ArgumentList><ArgumentList>" + block + "</ArgumentList><ArgumentList>" + block + "<argument value=\"PROPIO\"/>"
				+ "</ArgumentList><ArgumentList>" + block + "<argument value=\"PROPIO\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The rows are taken under the real-own-costs query's element.
		NodeList rows = ((Element) root.getElementsByTagName("CENMAN_RP_DET_REV_CI_PROPIOS_REALES_QUERY").item(0)).getElementsByTagName("row");
		assertEquals(1, rows.getLength());
		// The one row must report the 120 of general material.
		assertEquals(0, new BigDecimal("120").compareTo(new BigDecimal(((Element) rows.item(0)).getAttribute("MATERIALES"))));
	}

	/**
	 * The legal maintenance schedule of the equipment in special locations (CENMAN_ML_SCHEDULE) lists an action of an item once,
	 * with the technical-legal grouping of that item, whatever other items are grouped.
	 */
	@Test
	public void specialLocationScheduleListsAnActionOnceWithItsGrouping() throws Exception {
		// Item 9812201 is in a special location and in the technical-legal grouping G9812 together
		// with a second item 9812202, and it has one action due on 2026-06-01.
		ManLeftoversJobsTest.query("DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9812201",
				"DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = 9812201",
				"DELETE FROM CENBDT_UBICACION_ESPECIAL WHERE COD_UBICACION_ESPECIAL = 'U9812'",
				"DELETE FROM CENMAN_ML_REGLAMENTO WHERE ID_REGLAMENTO = 9812201", "DELETE FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE ID_REGL_TIPO_EQUIPO = 9812201",
				"DELETE FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_ML_REG_EQUIPOS = 9812201", "DELETE FROM CENMAN_ML_VAL_EQUIP WHERE ID_ML_VAL_EQUIP = 9812201",
				"DELETE FROM CENMAN_ML_FICHA_ACTUACIONES WHERE ID_ML_TIPO_ACTUACION = 9812201",
				"DELETE FROM CENMAN_ML_VAL_EQUIP_ACT WHERE ID_ML_VAL_EQUIP_ACT = 9812201", "DELETE FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = 9812201",
				"DELETE FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_AGRUP_INVEN IN (9812201, 9812202)",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL) VALUES (9812201, 'F9812U')",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, COD_INVENTARIO, COD_UBICACION_ESPECIAL) VALUES (9812201, 'I9812U', 'U9812')",
				"INSERT INTO CENBDT_UBICACION_ESPECIAL (COD_UBICACION_ESPECIAL, ID_SECUENCIAL_ELEMENTOS) VALUES ('U9812', 9812201)",
				"INSERT INTO CENMAN_ML_REGLAMENTO (ID_REGLAMENTO, COD_REGLAMENTO, COD_ESTADO, OPTIMIST_LOCK) VALUES (9812201, 'R9812', 'A', 1)",
				"INSERT INTO CENMAN_ML_REGL_TIPO_EQUIPO (ID_REGL_TIPO_EQUIPO, COD_TIPO_EQUIPO, ID_REGLAMENTO, OPTIMIST_LOCK) VALUES (9812201, 'T9812U', 9812201, 1)",
				"INSERT INTO CENMAN_ML_REGLAMENTO_EQUIPOS (ID_ML_REG_EQUIPOS, ID_SECUENCIAL_INVENTARIO, ID_REGL_TIPO_EQUIPO, OPTIMIST_LOCK)"
						+ " VALUES (9812201, 9812201, 9812201, 1)",
				"INSERT INTO CENMAN_ML_VAL_EQUIP (ID_ML_VAL_EQUIP, ID_ML_REG_EQUIPOS, OPTIMIST_LOCK) VALUES (9812201, 9812201, 1)",
				"INSERT INTO CENMAN_ML_FICHA_ACTUACIONES (ID_ML_TIPO_ACTUACION, ID_REGL_TIPO_EQUIPO, COD_ACTUACION, OPTIMIST_LOCK) VALUES (9812201, 9812201, 'A9812', 1)",
				"INSERT INTO CENMAN_ML_VAL_EQUIP_ACT (ID_ML_VAL_EQUIP_ACT, ID_ML_REG_EQUIPOS, ID_ML_TIPO_ACTUACION, FEC_PROX_INSPECCION, OPTIMIST_LOCK)"
						+ " VALUES (9812201, 9812201, 9812201, DATE '2026-06-01', 1)",
				"INSERT INTO CENMAN_INV_AGRUPACION (ID_AGRUPACION, COD_AGRUPACION, FLG_TECNICO_LEGAL, OPTIMIST_LOCK) VALUES (9812201, 'G9812', 1, 1)",
				"INSERT INTO CENMAN_INV_AGRUP_INVENTARIO (ID_AGRUP_INVEN, ID_AGRUPACION, ID_SECUENCIAL_INVENTARIO, OPTIMIST_LOCK)"
						+ " VALUES (9812201, 9812201, 9812201, 1), (9812202, 9812201, 9812202, 1)");
		// Arguments of the general schedule query, covering 2026 for element 9812201.
		String[] schedule = { "0", "2026-01-01", "0", "9812201", "0", "x", "0", "%", "0", "%", "0", "%", "0", "%", "0", "0", "0", "0", "%", "0", "%",
				"A", "2026-12-31", "0", "0", "0", "0", "0", "1" };
		// Arguments of the special-location query, which starts with element 9812201.
		String[] special = { "9812201", "x", "0", "%", "0", "2026-01-01", "0", "2026-12-31", "0", "%", "0", "%", "0", "%", "0", "0", "0", "0", "%", "0",
				"%", "0", "0", "0", "0", "0", "1" };
		// Builds two argument lists, one per query, in the order of the arrays.
		StringBuilder args = new StringBuilder("<ArgumentList>");
		for (String v : schedule)
			args.append("<argument value=\"").append(v).append("\"/>");
		args.append("</ArgumentList><ArgumentList>");
		for (String v : special)
			args.append("<argument value=\"").append(v).append("\"/>");
		Element root = post("execute", "<method>CENMAN_ML_SCHEDULE</method>" + args + "</ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Only the special-location rows are counted.
		NodeList rows = ((Element) root.getElementsByTagName("CENMAN_ML_SCHEDULE_SPECIAL_UBI").item(0)).getElementsByTagName("row");
		// A second grouped item must not duplicate the action's row.
		assertEquals(1, rows.getLength());
		// The row carries the grouping of the scheduled item.
		assertEquals("G9812", ((Element) rows.item(0)).getAttribute("COD_AGRUPACION"));
	}

	/** The planned own material of an element (CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_MAT_PRO_METHOD) counts each spare part and own material once. */
	@Test
	public void plannedOwnMaterialCountsEachLineOnce() throws Exception {
		// Planned spare parts cost 10 × 1 + 5 × 2 = 20, own material 7 + 3 = 10, and the 100 of
		// 'EXTERNO' material must stay out: 30 in all.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = 9803001", "DELETE FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = 9803001",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9803001", "DELETE FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO = 9803001",
				"DELETE FROM CENMAN_RP_REVISION_NIVEL WHERE ID_NIVEL = 9803001",
				"INSERT INTO CENMAN_RP_REVISION_NIVEL (ID_NIVEL, ID_REVISION, NUM_NIVEL) VALUES (9803001, 9803001, 1)",
				"INSERT INTO CENMAN_RP_ELEMENTOS (ID_ELEMENTO, ID_REVISION, ID_NIVEL) VALUES (9803001, 9803001, 9803001)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_REVISION, ID_PADRE_REV, COD_SERV_EJEC) VALUES (9803001, '98030010', 9803001, 9803001, 'S9803')",
				"INSERT INTO CENMAN_EM_OT_PR_REPUESTOS (ID_REPUESTO, ID_OT, IMP_UNITARIO, CAN_PREVISTA) VALUES (9803001, 9803001, 10, 1), (9803002, 9803001, 5, 2)",
				"INSERT INTO CENMAN_EM_OT_PR_MATERIAL (ID_MATERIAL, ID_OT, IMP_TOTAL, COD_AMBITO) VALUES (9803001, 9803001, 7, 'PROPIO'),"
						+ " (9803002, 9803001, 3, 'PROPIO'), (9803003, 9803001, 100, 'EXTERNO')");
		// The same four arguments repeated for each of the three queries.
		NodeList rows = queryMethod("CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_MAT_PRO_METHOD", "<ArgumentList><argument value=\"9803001\"/><argument value=\"1\"/>"
				+ "<argument value=\"x\"/><argument value=\"0\"/><argument value=\"9803001\"/><argument value=\"1\"/><argument value=\"x\"/>"
				+ "<argument value=\"0\"/><argument value=\"9803001\"/><argument value=\"1\"/><argument value=\"x\"/><argument value=\"0\"/></ArgumentList>");
		// Keeps the last row whose CLASE is 'PLANIFICADO'.
		Element planned = null;
		for (int i = 0; i < rows.getLength(); i++)
			if ("PLANIFICADO".equals(((Element) rows.item(i)).getAttribute("CLASE")))
				planned = (Element) rows.item(i);
		// 20 of spare parts plus 10 of own material gives 30; any line counted twice would give
		// more.
		assertEquals(0, new BigDecimal("30").compareTo(new BigDecimal(planned.getAttribute("IMP_MAT_PROPIO"))));
	}

	/** An element whose only contractor is on one of its two work orders (CENMAN_RP_GET_ELEM_COST_METHOD) shows that contractor. */
	@Test
	public void elementCostShowsItsOnlyContractor() throws Exception {
		// Revision 9803201 has two work orders, one with no contractor and one with contractor
		// 9803201.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (9803201, 9803202)", "DELETE FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO = 9803201",
				"DELETE FROM CENMAN_RP_REVISION WHERE ID_REVISION = 9803201", "DELETE FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA = 9803201",
				"INSERT INTO CENBDT_CONTRATA_EMPRESA (COD_CONTRATA, EMP_DES_CONTRATA) VALUES (9803201, 'Contrata 9803')",
				"INSERT INTO CENMAN_RP_REVISION (ID_REVISION, COD_REVISION) VALUES (9803201, 'RV9803201')",
				"INSERT INTO CENMAN_RP_ELEMENTOS (ID_ELEMENTO, ID_REVISION) VALUES (9803201, 9803201)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_REVISION, ID_PADRE_REV, COD_CONTRATISTA) VALUES (9803201, '98032010', 9803201, 9803201, NULL),"
						+ " (9803202, '98032020', 9803201, 9803201, 9803201)");
		// Both lists start with the element id; the costs list then has 15 arguments with "x" at
		// positions 2, 4 and 8, and the budget list 12 with "x" at 2 and 4.
		StringBuilder costs = new StringBuilder("<ArgumentList><argument value=\"9803201\"/>"), budget = new StringBuilder("<ArgumentList><argument value=\"9803201\"/>");
		for (int i = 1; i < 16; i++)
			costs.append("<argument value=\"").append(i == 2 || i == 4 || i == 8 ? "x" : "0").append("\"/>");
		for (int i = 1; i < 13; i++)
			budget.append("<argument value=\"").append(i == 2 || i == 4 ? "x" : "0").append("\"/>");
		// The third list names the element twice and ends the arguments of the method.
		NodeList rows = queryMethod("CENMAN_RP_GET_ELEM_COST_METHOD", costs + "</ArgumentList>" + budget + "</ArgumentList><ArgumentList><argument value=\"x\"/>"
				+ "<argument value=\"0\"/><argument value=\"1\"/><argument value=\"9803201\"/><argument value=\"1\"/><argument value=\"9803201\"/></ArgumentList>");
		// The first row must show the description of the one contractor, not an empty one from the
		// work order without a contractor.
		assertEquals("Contrata 9803", ((Element) rows.item(0)).getAttribute("EMPRESA"));
	}
}
