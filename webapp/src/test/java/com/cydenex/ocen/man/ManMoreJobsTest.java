/*
 * Posts maintenance requests (work-order closing and cancelling, internal documents, inventory
 * economics, revisions, regulations, budgets) to the maintenance servlet, and also calls some
 * query and domain classes directly. Each case creates its own data. Some cases build codes and
 * ids from System.nanoTime so reruns do not collide. Others use fixed ids that
 * ManLeftoversJobsTest.query deletes and reseeds. Answers are checked with assertOk or an expected
 * errorcode of -100, and stored rows are read back with value or the ManLeftoversJobsTest helpers.
 * BdiJobRequests does parameterised inserts and element creation.
 */
package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_legal.domain.CenManDataEquipRelgBean;
import com.cydenex.ocen.man.maint_legal.domain.CenManMlInsertPlantillaCargaReglamento;
import com.cydenex.ocen.man.qs.CENMAN_EM_FILTER_RONDAS_METHOD_NEW;

import isf.db.Pool;

/**
 * Trabajos de mantenimiento enviados por XML a su servlet: cierre de &oacute;rdenes de trabajo, documentos internos, datos econ&oacute;micos del inventario y ofertas de revisi&oacute;n.
 */
public class ManMoreJobsTest {

	/**
	 * Builds the same content envelope and fixed identity as ManLeftoversJobsTest.post, so both
	 * classes reach the servlet as the same user.
	 */
	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	/**
	 * Runs a query with exactly one bound parameter and returns the first column of its first row,
	 * or null when no row matches. It does not commit.
	 */
	private static String value(String sql, Object value) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			// setObject lets callers bind either a String code or a Long id against the same kind
			// of SQL.
			ps.setObject(1, value);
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
		// An empty errorcode means success. The extended message is shown if the check fails.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/** MAN-08: un documento interno nuevo se guarda con su c&oacute;digo en may&uacute;sculas; otro con el mismo c&oacute;digo se rechaza. */
	@Test
	public void internalDocumentIsCreatedOncePerCode() throws Exception {
		// The lower-case "doc" prefix plus up to eight varying digits gives each run a new code.
		// The stored value is then looked up in upper case.
		String code = "doc" + (System.nanoTime() % 100000000L);
		String body = "<CenMan_em_documento_int><cod_documento>" + code + "</cod_documento><tipo_documento>P</tipo_documento>"
				+ "<cod_estado>E</cod_estado><des_documento>Procedimiento de prueba</des_documento><CenMan_em_doc_tareas/></CenMan_em_documento_int>";
		assertOk(post("CenManEmNewDocumentoInt", body));
		assertEquals("1", value("SELECT COUNT(*) FROM CENMAN_EM_DOCUMENTO_INT WHERE COD_DOCUMENTO = ?", code.toUpperCase()));
		// The same body posted again must be refused with -100 and the fixed message.
		Element again = post("CenManEmNewDocumentoInt", body);
		assertEquals("-100", again.getAttribute("errorcode"));
		assertEquals("Error code document exists", again.getAttribute("errormessage"));
	}

	/** MAN-27: los datos econ&oacute;micos de un elemento sin registro se dan de alta para ese elemento. */
	@Test
	public void inventoryEconomicsAreInsertedForElement() throws Exception {
		// Adds up to eight varying digits to 900000000, so each run uses an element id with no
		// economics row yet.
		long element = 900000000L + System.nanoTime() % 100000000L;
		// optimist_lock 0 and no stored row lead the service to insert.
		assertOk(post("CenManInvEconomicosUpdate", "<cenMan_inv_economicos><id_secuencial_elementos>" + element + "</id_secuencial_elementos>"
				+ "<num_factura>F-1</num_factura><imp_adquisicion>1500.5</imp_adquisicion><optimist_lock>0</optimist_lock></cenMan_inv_economicos>"));
		// The row is looked up by ID_SECUENCIAL_INVENTARIO although the request sent the id as
		// id_secuencial_elementos.
		assertEquals("F-1", value("SELECT NUM_FACTURA FROM CENMAN_INV_ECONOMICOS WHERE ID_SECUENCIAL_INVENTARIO = ?", element));
	}

	/** MAN-27: al modificar una agrupaci&oacute;n sin elemento propio, el equipo asociado guarda su elemento. */
	@Test
	public void groupingUpdateKeepsTheAssociatedElement() throws Exception {
		long id = 900000000L + System.nanoTime() % 100000000L;
		// The group has no element of its own, only a code, with OPTIMIST_LOCK 1.
		BdiJobRequests.update("INSERT INTO CENMAN_INV_AGRUPACION (ID_AGRUPACION, COD_AGRUPACION, OPTIMIST_LOCK) VALUES (?, ?, 1)", id, "AG" + id);
		// The one inventory entry uses the group id both as its inventory id and as its element
		// id, so the stored element can be checked against id.
		assertOk(post("CenManInvAgrupacionUpdate", "<agrupacion><id_agrupacion>" + id + "</id_agrupacion>"
				+ "<optimist_lock>1</optimist_lock><cod_agrupacion>AG" + id + "</cod_agrupacion><des_agrupacion>D</des_agrupacion>"
				+ "<tipo_agrupacion>F</tipo_agrupacion><id_responsable>1</id_responsable><flg_tecnico_legal>false</flg_tecnico_legal>"
				+ "<agrup><agrup_inventario><num_orden>1</num_orden><id_secuencial_inventario>" + id + "</id_secuencial_inventario>"
				+ "<id_secuencial_elementos>" + id + "</id_secuencial_elementos><flg_disponible>1</flg_disponible></agrup_inventario></agrup>"
				+ "</agrupacion>"));
		assertEquals(String.valueOf(id), value("SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_AGRUPACION = ?", id));
	}

	/** MAN-27: una b&uacute;squeda de equipos con otro criterio no sigue la anterior, que dej&oacute; filas por leer. */
	@Test
	public void newEquipmentSearchDoesNotContinueThePreviousOne() throws Exception {
		// Element type TBOMBA is inserted only when missing, so reruns share it.
		BdiJobRequests.update("INSERT INTO CENBDE_TIPO_ELEMENTO (COD_TIPO_ELEMENTO, NOM_TIPO_ELEMENTO, TABLA_ELEMENTO, LEVANTABLE, OPTIMIST_LOCK)"
				+ " SELECT 'TBOMBA', 'Bomba', 'CENBDE_VALOR_CARAC_TIPO', 1, 1 FROM DUAL"
				+ " WHERE NOT EXISTS (SELECT 1 FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = 'TBOMBA')");
		// The EMP to TBOMBA relation uses fixed id 990008 and is also inserted only when missing.
		BdiJobRequests.update("INSERT INTO CENBDT_RELACIONES (ID_RELACIONES, COD_TIPO_PADRE, COD_TIPO_HIJO, OPTIMIST_LOCK) SELECT 990008, 'EMP', 'TBOMBA', 1"
				+ " FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM CENBDT_RELACIONES WHERE ID_RELACIONES = 990008)");
		String company = BdiJobRequests.query("SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_EMPRESA WHERE NOM_EMPRESA = 'OCEN'");
		String code = "EQ" + System.nanoTime() % 100000;
		// Two codes share the A prefix and one ends in B. The first search pattern "A%" matches
		// both A elements but not the B one.
		for (String element : new String[] { code + "A1", code + "A2", code + "B" }) {
			// createElement answers with an element whose id_inventory is read back for the next
			// insert.
			Element created = BdiJobRequests.createElement(company, element, "OCEN", "TBOMBA", "");
			assertOk(created);
			// Each element gets a maintenance row only if it has none. The same inventory id is
			// bound to both placeholders.
			BdiJobRequests.update("INSERT INTO CENMAN_INV_MANTENIMIENTO (ID_SECUENCIAL_INVENTARIO, OPTIMIST_LOCK) SELECT ?, 1 FROM DUAL"
					+ " WHERE NOT EXISTS (SELECT 1 FROM CENMAN_INV_MANTENIMIENTO WHERE ID_SECUENCIAL_INVENTARIO = ?)",
					Long.valueOf(BdiJobRequests.text(created, "id_inventory")), Long.valueOf(BdiJobRequests.text(created, "id_inventory")));
		}
		String node = BdiJobRequests.query("SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = 'OCEN'");
		// Inventory codes are "I" plus the element code, as the final check expects. The search
		// stays open before cod_inventario so each call appends its own pattern.
		String search = "<equipments_query><fin>1</fin><normal>1</normal><id_nodo_conexion>" + node
				+ "</id_nodo_conexion><cod_inventario>";
		// The first search, on the A pattern, is only checked for success. Its rows are left
		// unread.
		assertOk(post("CenManInvEquipmentsQuery", search + "I" + code + "A%</cod_inventario></equipments_query>"));
		Element root = post("CenManInvEquipmentsQuery", search + "I" + code + "B</cod_inventario></equipments_query>");
		assertOk(root);
		// The second search must answer the B element. An answer still serving rows of the A
		// search would fail here.
		assertEquals("I" + code + "B", BdiJobRequests.text(root, "cod_inventario"));
	}

	/** MAN-31: una oferta de revisi&oacute;n nueva se guarda; otra con el mismo c&oacute;digo en la misma revisi&oacute;n se rechaza. */
	@Test
	public void revisionOfferIsCreatedOncePerCode() throws Exception {
		String code = "OF" + (System.nanoTime() % 100000000L);
		// The offer uses fixed revision 987651, and its code varies each run.
		String body = "<insertOffer><global><cod_oferta>" + code + "</cod_oferta><des_oferta>Oferta de prueba</des_oferta>"
				+ "<id_revision>987651</id_revision><fec_limite>2026-12-31</fec_limite><flg_duplicado>false</flg_duplicado>"
				+ "<flg_generico>false</flg_generico></global><ots/><contractors/><uuoos/><ofer_cuadros/></insertOffer>";
		assertOk(post("CenManRpInsertOffer", body));
		assertEquals("1", value("SELECT COUNT(*) FROM CENMAN_RP_OFERTA WHERE COD_OFERTA = ?", code));
		Element again = post("CenManRpInsertOffer", body);
		assertEquals("-100", again.getAttribute("errorcode"));
		// Still one row after the refusal, so the refused request stored nothing.
		assertEquals("1", value("SELECT COUNT(*) FROM CENMAN_RP_OFERTA WHERE COD_OFERTA = ?", code));
	}

	/** MAN-03: cerrar una orden de trabajo que no existe es un error de negocio. */
	@Test
	public void closingUnknownWorkOrderIsBusinessError() throws Exception {
		// Order 987654321 is taken to be absent, and closing it must answer -100 with "Cant find
		// entity".
		Element root = post("CenManEmOtCloseUpdate", "<Global><IdOtClose><id_ot>987654321</id_ot><optimist_lock>1</optimist_lock>"
				+ "<replanificar_costs>false</replanificar_costs><call_sga>false</call_sga><call_iof>false</call_iof>"
				+ "<id_connection_node>1</id_connection_node></IdOtClose></Global>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Cant find entity", root.getAttribute("errormessage"));
	}

	/**
	 * Cerrar (CenManEmOtCloseUpdate) la &uacute;ltima OT de un elemento de una revisi&oacute;n de actualizaci&oacute;n autom&aacute;tica
	 * finaliza ese elemento y, con todos sus hijos finalizados, tambi&eacute;n el elemento de encima.
	 */
	@Test
	public void closingTheLastWorkOrderOfARevisionElementFinishesTheElementsAbove() throws Exception {
		// Template arguments: element id, parent element id, and a state given as an SQL
		// expression.
		String element = "INSERT INTO CENMAN_RP_ELEMENTOS (ID_ELEMENTO, ID_REVISION, ID_PADRE_REV, COD_ESTADO, OPTIMIST_LOCK) VALUES (%d, 9533070, %d, %s, 1)";
		// The finished state comes from a global constant through a subquery. It is used both as a
		// seeded value and in the final check, so the case holds whatever the constant is set to.
		String fina = "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_REVISION_STATE_ESTRUCT_FINA')";
		// Revision 9533070 has FLG_ACT_AUTO 1. Its element tree is root 9533070 (pending, parent
		// 0), child 9533071 (pending), and grandchildren 9533072 and 9533073 (already finished).
		// Order 9533070 sits on child 9533071 in the executed state, with real start and end dates
		// in the past and one work report.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_PARTE = 9533070", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9533070",
				"DELETE FROM CENMAN_RP_REVISION WHERE ID_REVISION = 9533070", "DELETE FROM CENMAN_RP_ELEMENTOS WHERE ID_REVISION = 9533070",
				"INSERT INTO CENMAN_RP_REVISION (ID_REVISION, COD_REVISION, FLG_ACT_AUTO, OPTIMIST_LOCK) VALUES (9533070, 'RV9533070', 1, 1)",
				String.format(element, 9533070, 0, "'P'"), String.format(element, 9533071, 9533070, "'P'"),
				String.format(element, 9533072, 9533071, fina), String.format(element, 9533073, 9533071, fina),
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, DES_TRABAJO, COD_ESTADO, ID_TIPO_TBJO, ID_SECUENCIAL_ELEMENTOS, ID_PLANTA, ID_REVISION,"
						+ " ID_PADRE_REV, FEC_GENERACION_TS, FEC_REAL_INICIO_TS, FEC_REAL_FINAL_TS, OPTIMIST_LOCK) SELECT 9533070, 95330701, 'Revisar bomba', VALOR,"
						+ " 2, 1, 1, 9533070, 9533071, SYSDATE - 5, SYSDATE - 3, SYSDATE - 2, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_REALI'",
				"INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO (ID_PARTE, ID_OT, OPTIMIST_LOCK) VALUES (9533070, 9533070, 1)");
		assertOk(post("CenManEmOtCloseUpdate", "<Global><IdOtClose><id_ot>9533070</id_ot><optimist_lock>1</optimist_lock>"
				+ "<replanificar_costs>false</replanificar_costs><call_sga>false</call_sga><call_iof>false</call_iof>"
				+ "<id_connection_node>1</id_connection_node><docs_asociar/></IdOtClose></Global>"));
		// Closing the child's last order must finish 9533071, because all its children are
		// finished, and then root 9533070, whose only child is now finished. That makes 2.
		assertEquals("2", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO IN (9533070, 9533071) AND COD_ESTADO = " + fina));
	}

	/**
	 * Cancelar una OT de una acci&oacute;n peri&oacute;dica fija atrasada (CenManEmOtCancelUpdate) lleva la pr&oacute;xima generaci&oacute;n de
	 * las acciones activas del mismo c&oacute;digo a la de su periodo, tambi&eacute;n la de una que tiene en curso otra OT.
	 */
	@Test
	public void cancellingAWorkOrderMovesTheNextDateOfTheSameCodeActions() throws Exception {
		// Template arguments: action id and ID_OT_CURSO. Both actions share code AM9533050, are
		// active and of fixed type, and have a past next-generation date.
		String action = "INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA,"
				+ " COD_ESTADO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, DIAS_ADELANTO, ID_OT_CURSO, FEC_PROXIMA_GEN,"
				+ " OPTIMIST_LOCK) VALUES (%d, 1, 1, 'AM9533050', 0, 'A', 'F', 1, 0, 0, 0, 0, %d, DATE '2020-01-01', 1)";
		// Each action's period is one month counted from a reference date 100 days back.
		String period = "INSERT INTO CENMAN_EM_AC_MTO_GEN_PERIOD (ID_ACCION_MTO, FEC_REFERENCIA, CAN_PERIODO, UND_PERIODO, OPTIMIST_LOCK)"
				+ " VALUES (%d, TRUNC(SYSDATE) - 100, 1, 'M', 1)";
		// Action 9533050's current order is order 9533050, the one to cancel. Action 9533051
		// points at order 9533059, which this case never creates.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9533050",
				"DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO IN (9533050, 9533051)",
				"DELETE FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE ID_ACCION_MTO IN (9533050, 9533051)",
				String.format(action, 9533050, 9533050), String.format(action, 9533051, 9533059), String.format(period, 9533050),
				String.format(period, 9533051),
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, DES_TRABAJO, COD_ESTADO, ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_PLANTA, OPTIMIST_LOCK)"
						+ " SELECT 9533050, 95330501, 'Revisar bomba', VALOR, 9533050, 1, 1, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_PLANIF'");
		assertOk(post("CenManEmOtCancelUpdate", "<Global><IdOtCancel><id_ot>9533050</id_ot><optimist_lock>1</optimist_lock><call_sga>false</call_sga>"
				+ "</IdOtCancel></Global>"));
		// The cancelled order's state must equal the value of the MAN_OT_ESTADO_CANC constant.
		assertEquals(ManLeftoversJobsTest.query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC'"),
				ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9533050"));
		// Action 9533051, which has another order in progress, must have its next date equal to
		// its period row's FEC_PROX_GEN. That date must be later than the reference date, so it
		// has left the past date it was seeded with.
		assertEquals("1", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_ACCION_MANTENIMIENTO A, CENMAN_EM_AC_MTO_GEN_PERIOD G"
				+ " WHERE A.ID_ACCION_MTO = 9533051 AND G.ID_ACCION_MTO = A.ID_ACCION_MTO AND A.FEC_PROXIMA_GEN = G.FEC_PROX_GEN"
				+ " AND G.FEC_PROX_GEN > TRUNC(SYSDATE) - 100"));
	}

	/**
	 * Sacar de su revisi&oacute;n dos OT con fechas previstas (CenManEmSaveRyPWorkOrder), una solicitada y otra planificada, deja
	 * un cambio de estado en el hist&oacute;rico de la solicitada y ninguno en la planificada.
	 */
	@Test
	public void savingTwoWorkOrdersRecordsTheStateChangeOfTheRequestedOneOnly() throws Exception {
		// %d is the order id and %1$d1 appends a 1 to it for NUM_OT. For example, 9533060 gives
		// 95330601. %s names the state constant.
		String order = "INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, DES_TRABAJO, COD_ESTADO, ID_SECUENCIAL_ELEMENTOS, ID_PLANTA, ID_REVISION,"
				+ " OPTIMIST_LOCK) SELECT %d, %1$d1, 'Revisar bomba', VALOR, 1, 1, 9533060, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = '%s'";
		// The revision is planned. Order 9533060 is requested and order 9533061 is planned.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (9533060, 9533061)",
				"DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT IN (9533060, 9533061)", "DELETE FROM CENMAN_RP_REVISION WHERE ID_REVISION = 9533060",
				"INSERT INTO CENMAN_RP_REVISION (ID_REVISION, COD_REVISION, COD_ESTADO, OPTIMIST_LOCK) SELECT 9533060, 'RV9533060', VALOR, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_REV_STATE_PLANIFICATED'",
				String.format(order, 9533060, "MAN_OT_ESTADO_SOLIC"), String.format(order, 9533061, "MAN_OT_ESTADO_PLANIF"));
		// Each order is sent with weight 1, lock 1, and planned start and end one day apart.
		String ot = "<ot_ppal><id_ot>%d</id_ot><peso>1</peso><optimist_lock>1</optimist_lock><fec_ini_prev>2026-06-01 08:00:00</fec_ini_prev>"
				+ "<fec_fin_prev>2026-06-02 08:00:00</fec_fin_prev></ot_ppal>";
		// desasociar true takes both orders out of the revision in one request.
		assertOk(post("CenManEmSaveRyPWorkOrder", "<Global><desasociar>true</desasociar><ot_ppal_sec>" + String.format(ot, 9533060)
				+ String.format(ot, 9533061) + "</ot_ppal_sec><ot_sec/></Global>"));
		assertEquals("1", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9533060"));
		assertEquals("0", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9533061"));
	}

	/** Guardar de nuevo una SRF existente (CenManAddSrfService) cambia sus datos y conserva su fecha de alta. */
	@Test
	public void savingAnExistingSrfKeepsItsCreationDate() throws Exception {
		long srf = 900000000L + System.nanoTime() % 100000000L;
		// The SRF is seeded with purpose 'Repuestos' and a fixed creation date.
		BdiJobRequests.update("INSERT INTO CENMAN_EM_OT_MASTER_SRF (SRF_NUMBER, WORK_ORDER, PURPOSE, CREATE_DATE, OPTIMIST_LOCK)"
				+ " VALUES (?, 1, 'Repuestos', DATE '2025-01-15', 1)", srf);
		// The request changes the purpose to 'Bombas' and sends no creation date.
		assertOk(post("CenManAddSrfService", "<inf_general><srf_number>" + srf + "</srf_number><work_order>1</work_order>"
				+ "<applicant>ADMIN</applicant><applicant_group>MAN</applicant_group><request_type>N</request_type><purpose>Bombas</purpose>"
				+ "<status>A</status></inf_general><srf_detail_list/>"));
		assertEquals("Bombas", value("SELECT PURPOSE FROM CENMAN_EM_OT_MASTER_SRF WHERE SRF_NUMBER = ?", srf));
		// TO_CHAR shows only the date part, which must still be the seeded one.
		assertEquals("2025-01-15", value("SELECT TO_CHAR(CREATE_DATE, 'YYYY-MM-DD') FROM CENMAN_EM_OT_MASTER_SRF WHERE SRF_NUMBER = ?", srf));
	}

	/** Modificar una caracter&iacute;stica (CenManMlCaractUpdate) con un valor ya guardado devuelve el id de ese valor, no 0. */
	@Test
	public void updatingACharacteristicAnswersTheIdOfItsStoredValue() throws Exception {
		long id = 900000000L + System.nanoTime() % 100000000L;
		// The characteristic and its stored value 'Rojo' share the same id.
		BdiJobRequests.update("INSERT INTO CENMAN_ML_CARACTERISTICA (ID_ML_CARACT, DES_CARACT, OPTIMIST_LOCK) VALUES (?, 'Color', 1)", id);
		BdiJobRequests.update("INSERT INTO CENMAN_ML_CARACT_VAL (ID_ML_CARACT_VAL, ID_ML_CARACT, DES_VALOR, OPTIMIST_LOCK) VALUES (?, ?, 'Rojo', 1)", id, id);
		// The value is sent by its text only, with no id, so the answer has to find the stored
		// value's id.
		Element root = post("CenManMlCaractUpdate", "<caract><id_ml_caract>" + id + "</id_ml_caract><des_caract>Color</des_caract>"
				+ "<optimist_lock>1</optimist_lock><caract_vals><caract_val><des_valor>Rojo</des_valor></caract_val></caract_vals></caract>");
		assertOk(root);
		assertEquals(String.valueOf(id), BdiJobRequests.text(root, "id_ml_caract_val"));
	}

	/** Cambiar el estado de un reglamento (CenManMlChangeStateReg) guarda el estado nuevo y conserva su fecha de alta. */
	@Test
	public void changingARegulationStateKeepsItsCreationDate() throws Exception {
		long id = 900000000L + System.nanoTime() % 100000000L;
		// The regulation starts in state ML_REGULATION_ON with a fixed creation date.
		BdiJobRequests.update("INSERT INTO CENMAN_ML_REGLAMENTO (ID_REGLAMENTO, COD_REGLAMENTO, COD_ESTADO, CREATE_DATE, OPTIMIST_LOCK)"
				+ " VALUES (?, 'RG', 'ML_REGULATION_ON', DATE '2025-01-15', 1)", id);
		assertOk(post("CenManMlChangeStateReg", "<state><id_reglamento>" + id + "</id_reglamento>"
				+ "<optimist_lock>1</optimist_lock><cod_estado>ML_REGULATION_OFF</cod_estado></state>"));
		assertEquals("ML_REGULATION_OFF", value("SELECT COD_ESTADO FROM CENMAN_ML_REGLAMENTO WHERE ID_REGLAMENTO = ?", id));
		assertEquals("2025-01-15", value("SELECT TO_CHAR(CREATE_DATE, 'YYYY-MM-DD') FROM CENMAN_ML_REGLAMENTO WHERE ID_REGLAMENTO = ?", id));
	}

	/** Quitar de una OT la actuaci&oacute;n de un tipo que el equipo no tiene (CenManMlDeletePerfomanceOT) no desliga de la OT otra actuaci&oacute;n. */
	@Test
	public void deletingAPerformanceTypeTheEquipmentLacksKeepsItsOtherPerformanceOnTheOrder() throws Exception {
		long id = 900000000L + System.nanoTime() % 100000000L;
		// The four inserts share one id. The equipment has a performance of type 'REV' linked to
		// order id, and that order exists.
		BdiJobRequests.update("INSERT INTO CENMAN_ML_FICHA_ACTUACIONES (ID_ML_TIPO_ACTUACION, COD_ACTUACION, OPTIMIST_LOCK) VALUES (?, 'REV', 1)", id);
		BdiJobRequests.update("INSERT INTO CENMAN_ML_REGLAMENTO_EQUIPOS (ID_ML_REG_EQUIPOS, ID_SECUENCIAL_INVENTARIO, OPTIMIST_LOCK) VALUES (?, ?, 1)", id, id);
		BdiJobRequests.update("INSERT INTO CENMAN_ML_VAL_EQUIP_ACT (ID_ML_VAL_EQUIP_ACT, ID_ML_REG_EQUIPOS, ID_ML_TIPO_ACTUACION, ID_OT, OPTIMIST_LOCK)"
				+ " VALUES (?, ?, ?, ?, 1)", id, id, id, id);
		BdiJobRequests.update("INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, DES_TRABAJO, ID_SECUENCIAL_ELEMENTOS, ID_PLANTA, OPTIMIST_LOCK)"
				+ " VALUES (?, ?, 'Revisar bomba', 1, 1, 1)", id, id);
		// The request removes type INS, which the equipment does not have.
		assertOk(post("CenManMlDeletePerfomanceOT", "<Data_delete_perfomance><id_ot>" + id + "</id_ot><id_reglamento>1</id_reglamento>"
				+ "<tipo_actuacion>INS</tipo_actuacion><id_secuencial_inventario>" + id + "</id_secuencial_inventario><id_ml_reg_equipos>" + id
				+ "</id_ml_reg_equipos></Data_delete_perfomance>"));
		// The REV performance must still point at the order.
		assertEquals(String.valueOf(id), value("SELECT ID_OT FROM CENMAN_ML_VAL_EQUIP_ACT WHERE ID_ML_VAL_EQUIP_ACT = ?", id));
	}

	/** MAN-ML: un reglamento nuevo (CenManMlModifyDetailRegulations) sin el indicador de f&oacute;rmula de horas equivalentes se da de alta. */
	@Test
	public void newRegulationWithoutFormulaFlagIsCreated() throws Exception {
		String code = "RG" + (System.nanoTime() % 100000000L);
		// The request omits flg_formula_horas_equ and sends id 0 with one new equipment type.
		assertOk(post("CenManMlModifyDetailRegulations", "<Global><delete_regl>false</delete_regl><id_reglamento>0</id_reglamento>"
				+ "<optimist_lock>0</optimist_lock><id_nodo_conexion>1</id_nodo_conexion><cod_reglamento>" + code + "</cod_reglamento>"
				+ "<des_reglamento>Reglamento de prueba</des_reglamento><tipo_equipo><tipo_equipo_sec><id_regl_tipo_equipo>0</id_regl_tipo_equipo>"
				+ "<cod_tipo_equipo>TBOMBA</cod_tipo_equipo><optimist_lock>0</optimist_lock></tipo_equipo_sec></tipo_equipo>"
				+ "<tipo_actuacion/><tipo_caracteristica/></Global>"));
		assertEquals("1", value("SELECT COUNT(*) FROM CENMAN_ML_REGLAMENTO WHERE COD_REGLAMENTO = ?", code));
	}

	/**
	 * MAN-ML: al guardar un reglamento (CenManMlModifyDetailRegulations) sin dos de sus tipos de equipo, ambos con equipos asociados,
	 * la respuesta da los dos como no borrados.
	 */
	@Test
	public void bothOmittedEquipmentTypesInUseAreReportedAsNotDeleted() throws Exception {
		// Template arguments: equipment-type row id and type code, both under regulation 9555030.
		String type = "INSERT INTO CENMAN_ML_REGL_TIPO_EQUIPO (ID_REGL_TIPO_EQUIPO, COD_TIPO_EQUIPO, ID_REGLAMENTO, OPTIMIST_LOCK) VALUES (%d, '%s', 9555030, 1)";
		// %1$d reuses the first argument, so each equipment's id, inventory id and type-row id are
		// equal.
		String equip = "INSERT INTO CENMAN_ML_REGLAMENTO_EQUIPOS (ID_ML_REG_EQUIPOS, ID_SECUENCIAL_INVENTARIO, ID_REGL_TIPO_EQUIPO, OPTIMIST_LOCK)"
				+ " VALUES (%d, %1$d, %1$d, 1)";
		// Regulation 9555030 has types TVALVULA (9555031) and TMOTOR (9555032), and each type has
		// one equipment.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_ML_REG_EQUIPOS IN (9555031, 9555032)",
				"DELETE FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE ID_REGLAMENTO = 9555030", "DELETE FROM CENMAN_ML_REGLAMENTO WHERE ID_REGLAMENTO = 9555030",
				"INSERT INTO CENMAN_ML_REGLAMENTO (ID_REGLAMENTO, ID_NODO_CONEXION, COD_REGLAMENTO, DES_REGLAMENTO, OPTIMIST_LOCK)"
						+ " VALUES (9555030, 1, 'RG9555030', 'Reglamento de prueba', 1)",
				String.format(type, 9555031, "TVALVULA"), String.format(type, 9555032, "TMOTOR"), String.format(equip, 9555031),
				String.format(equip, 9555032));
		// The save lists only a new TBOMBA type (id 0), leaving out both stored types, which still
		// have equipment.
		Element root = post("CenManMlModifyDetailRegulations", "<Global><delete_regl>false</delete_regl><id_reglamento>9555030</id_reglamento>"
				+ "<optimist_lock>1</optimist_lock><id_nodo_conexion>1</id_nodo_conexion><cod_reglamento>RG9555030</cod_reglamento>"
				+ "<des_reglamento>Reglamento de prueba</des_reglamento><flg_formula_horas_equ>0</flg_formula_horas_equ><tipo_equipo><tipo_equipo_sec>"
				+ "<id_regl_tipo_equipo>0</id_regl_tipo_equipo><cod_tipo_equipo>TBOMBA</cod_tipo_equipo><optimist_lock>0</optimist_lock>"
				+ "</tipo_equipo_sec></tipo_equipo><tipo_actuacion/><tipo_caracteristica/></Global>");
		assertOk(root);
		// The first tipo_equipo_no_bo element must hold two tipo_equipo_sec entries, one for each
		// type kept because it is in use.
		assertEquals(2, ((Element) root.getElementsByTagName("tipo_equipo_no_bo").item(0)).getElementsByTagName("tipo_equipo_sec").getLength());
	}

	/**
	 * MAN-ML: en la carga de reglamentos por plantilla, dos equipos del mismo tipo sin una caracter&iacute;stica obligatoria con valor por
	 * defecto reciben cada uno la suya.
	 */
	@Test
	public void regulationLoadGivesEachEquipmentOfATypeTheDefaultCharacteristic() throws Exception {
		// Type row 9555040 gets characteristic 9555040 of type NUM with value 12.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_ML_FICHA_CARACT WHERE ID_ML_FICHA_CARACT = 9555040", "INSERT INTO CENMAN_ML_FICHA_CARACT"
				+ " (ID_ML_FICHA_CARACT, ID_REGL_TIPO_EQUIPO, TIPO, VALOR_NUMERICO, OPTIMIST_LOCK) VALUES (9555040, 9555040, 'NUM', 12, 1)");
		List<CenManDataEquipRelgBean> equipments = new ArrayList<>();
		// Two equipments of the same type row 9555040, on inventories 9555041 and 9555042.
		for (long inventory : new long[] { 9555041L, 9555042L }) {
			CenManDataEquipRelgBean equipment = new CenManDataEquipRelgBean();
			equipment.setIdReglTipoEquipo(9555040L);
			equipment.setIdSecuencialInventario(inventory);
			equipments.add(equipment);
		}
		// This output list is filled by checkCharactsEquipments.
		List<Object> characteristics = new ArrayList<>();
		// The session object starts without a connection and gets a pooled one before the call.
		CenManBatchSessionObject object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			object.setConnection(conn);
			CenManMlInsertPlantillaCargaReglamento.checkCharactsEquipments(equipments, characteristics, new ArrayList<>(), object);
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
		// One characteristic per equipment gives 2. A characteristic added only once for the type
		// would give 1.
		assertEquals(2, characteristics.size());
	}

	/**
	 * The reports that separate hours and costs by element and by technical group count two work reports of the element with the same
	 * hours and costs twice (2 + 2 own hours at 10 an hour: 4 hours, 40 of cost), not as one.
	 */
	@Test
	public void separatingReportsCountTwoEqualWorkReports() throws Exception {
		// Element 9732001 has one order with two reports on the same day, each with 2 own hours at
		// 10 an hour.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE ID_RECURSO IN (9732001, 9732002)",
				"DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_PARTE IN (9732001, 9732002)", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9732001",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9732001",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL) VALUES (9732001, 'E9732001', 'Bomba')",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, FLG_PROGRAMADO, OPTIMIST_LOCK) VALUES (9732001, '97320010', 0, 1)",
				"INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO (ID_PARTE, ID_OT, ID_SECUENCIAL_ELEMENTOS, FEC_EJECUCION, OPTIMIST_LOCK)"
						+ " VALUES (9732001, 9732001, 9732001, DATE '2026-03-05', 1), (9732002, 9732001, 9732001, DATE '2026-03-05', 1)",
				"INSERT INTO CENMAN_EM_PARTE_RRHH_PROPIO (ID_RECURSO, ID_PARTE, NUM_HORAS, IMP_HORA, OPTIMIST_LOCK)"
						+ " VALUES (9732001, 9732001, 2, 10, 1), (9732002, 9732002, 2, 10, 1)");
		// These 14 filter values are shared by both argument sets below.
		Object[] filter = { "2026-03-01", "2026-03-31", "1", "2026-03-01", "2026-03-31", "1", "0", "0", "0", "0", "0", "0", "0", "0" };
		// The first query takes 15 arguments and the second 17. For example, params[1] is the
		// element id, the element id again, the 14 filter values at indexes 2 to 15, and the
		// element id once more at index 16.
		Object[][] params = { new Object[15], new Object[17] };
		params[0][0] = "9732001";
		System.arraycopy(filter, 0, params[0], 1, 14);
		params[1][0] = "9732001";
		params[1][1] = "9732001";
		System.arraycopy(filter, 0, params[1], 2, 14);
		params[1][16] = "9732001";
		List hours = ManLeftoversJobsTest.queryRows("CENMAN_EM_PrintReportSeparatingHours_Query", params);
		assertEquals(1, hours.size());
		// Column 3 holds the hours, 2 + 2 = 4.
		assertEquals(4, ((Number) ((Object[]) hours.get(0))[3]).doubleValue(), 0.001);
		List costs = ManLeftoversJobsTest.queryRows("CENMAN_EM_PrintReportSeparatingCost_Query", params);
		assertEquals(1, costs.size());
		// Cost is 2 × 10 + 2 × 10 = 40. Merging the two identical reports into one would give 20.
		assertEquals(40, ((Number) ((Object[]) costs.get(0))[3]).doubleValue(), 0.001);
		// The technical-group queries take only the first, 15-value argument set.
		hours = ManLeftoversJobsTest.queryRows("CENMAN_EM_PrintingReportSepTechHours_Query", new Object[][] { params[0] });
		assertEquals(1, hours.size());
		assertEquals(4, ((Number) ((Object[]) hours.get(0))[3]).doubleValue(), 0.001);
		costs = ManLeftoversJobsTest.queryRows("CENMAN_EM_PrintingReportSepTechCosts_Query", new Object[][] { params[0] });
		assertEquals(1, costs.size());
		assertEquals(40, ((Number) ((Object[]) costs.get(0))[3]).doubleValue(), 0.001);
	}

	/**
	 * The node check of a work order without grouping on two elements below the node (the check the work-order print runs
	 * too) gives both elements instead of failing.
	 */
	@Test
	public void nodeCheckOfWorkOrderOnTwoElements() throws Exception {
		// Group 9732010 has children 9732011 and 9732012. Order 9732011 lists both children in its
		// element rows.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_ELEMENTO IN (9732011, 9732012)",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9732011",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9732010, 9732011, 9732012)",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE)"
						+ " VALUES (9732010, 'E9732010', 'Grupo', NULL), (9732011, 'E9732011', 'Bomba', 'E9732010'), (9732012, 'E9732012', 'Motor', 'E9732010')",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK) VALUES (9732011, '97320110', 9732011, 1)",
				"INSERT INTO CENMAN_EM_OT_ELEMENTOS (ID_ELEMENTO, ID_OT, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK)"
						+ " VALUES (9732011, 9732011, 9732011, 1), (9732012, 9732011, 9732012, 1)");
		// The arguments are the order id and the group id. One row per element gives 2.
		assertEquals(2, ManLeftoversJobsTest.queryRows("CENMAN_EM_IS_NODE_BELLOW", new Object[][] { { "9732011", "9732010" } }).size());
	}

	/** MAN-30: storing the weights of an empty list of revision elements answers a result, not an error. */
	@Test
	public void revisionElementWeightsWithEmptyListAnswerAResult() throws Exception {
		assertOk(post("CenManRPCalculateWeightElementRevision", "<ListElement/>"));
	}

	/** MAN-30: modifying a revision with a stale optimistic lock is a business error and the revision keeps its state. */
	@Test
	public void modifyingRevisionWithStaleLockIsBusinessError() throws Exception {
		// The revision is seeded in state A with OPTIMIST_LOCK 5.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_RP_HIST_ESTADOS WHERE ID_REVISION = 9533080",
				"DELETE FROM CENMAN_RP_REVISION WHERE ID_REVISION = 9533080",
				"INSERT INTO CENMAN_RP_REVISION (ID_REVISION, COD_REVISION, COD_ESTADO, NUM_NIVELES, OPTIMIST_LOCK) VALUES (9533080, 'RV9533080', 'A', 1, 5)");
		// The request sends lock 1, which is older than the stored 5, and asks for state B.
		Element root = post("CenManRPModifyDetailedRevision", "<Id_Revision>9533080</Id_Revision>"
				+ "<Cod_Revision>RV9533080</Cod_Revision><Cod_Type>R</Cod_Type><Des_C>Revision</Des_C><Cod_State>B</Cod_State>"
				+ "<Id_Sec_Elem>1</Id_Sec_Elem><Fec_Ini_Ant>2026-06-01 08:00:00</Fec_Ini_Ant><Fec_End_Ant>2026-06-30 08:00:00</Fec_End_Ant>"
				+ "<Hours_Ant>10</Hours_Ant><Cost_Ant>100</Cost_Ant><Num_levels>1</Num_levels><Old_NumLevels>1</Old_NumLevels>"
				+ "<Level_Ot>1</Level_Ot><Level_Budget>1</Level_Budget><Optimist_Lock>1</Optimist_Lock><Cod_Serv_Exe>S</Cod_Serv_Exe>"
				+ "<Type_Budget>C</Type_Budget><Type_Modifying>3</Type_Modifying><Flg_Act_Auto>false</Flg_Act_Auto>");
		assertEquals("-100", root.getAttribute("errorcode"));
		// The state must stay A after the refusal.
		assertEquals("A", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_RP_REVISION WHERE ID_REVISION = 9533080"));
	}

	/** MAN-32: a query of an inspection plan's clearances whose outside interface cannot be called is a business error, not an empty success. */
	@Test
	public void inspectionPlanClearancesWithoutInterfaceIsBusinessError() throws Exception {
		Element root = post("CenManPlanInspecGetDescargos", "<DatosGenerales><datos><id_secuencial_elementos>1</id_secuencial_elementos>"
				+ "<cod_tipo_inspeccion>I</cod_tipo_inspeccion></datos></DatosGenerales><Fechas><fecha_inicio>2026-06-01</fecha_inicio>"
				+ "<fecha_fin>2026-06-30</fecha_fin></Fechas>");
		// The expected answer is -100, not a success with no rows.
		assertEquals("-100", root.getAttribute("errorcode"));
	}

	/** MAN-30: shifting a level 2 revision element keeps its real end date; the check is run with its real start and end. */
	@Test
	public void shiftingRevisionElementKeepsItsRealEndDate() throws Exception {
		// Template arguments: element id, level id and parent expression. Planned dates span 19
		// days, and real start and end are 9 days apart.
		String element = "INSERT INTO CENMAN_RP_ELEMENTOS (ID_ELEMENTO, ID_REVISION, ID_NIVEL, ID_PADRE_REV, FEC_PREV_INICIO, FEC_PREV_FINAL,"
				+ " FEC_REAL_INICIO, FEC_REAL_FINAL, OPTIMIST_LOCK) VALUES (%d, 9533090, %d, %s, DATE '2026-03-01', DATE '2026-03-20',"
				+ " TIMESTAMP '2026-03-01 00:00:00', TIMESTAMP '2026-03-10 00:00:00', 1)";
		// Level 1 holds root element 9533090 and level 2 holds its child 9533091.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_RP_ELEMENTOS WHERE ID_REVISION = 9533090",
				"DELETE FROM CENMAN_RP_REVISION_NIVEL WHERE ID_REVISION = 9533090", "DELETE FROM CENMAN_RP_REVISION WHERE ID_REVISION = 9533090",
				"INSERT INTO CENMAN_RP_REVISION (ID_REVISION, COD_REVISION, OPTIMIST_LOCK) VALUES (9533090, 'RV9533090', 1)",
				"INSERT INTO CENMAN_RP_REVISION_NIVEL (ID_NIVEL, ID_REVISION, NUM_NIVEL, OPTIMIST_LOCK) VALUES (9533090, 9533090, 1, 1), (9533091, 9533090, 2, 1)",
				String.format(element, 9533090, 9533090, "NULL"), String.format(element, 9533091, 9533091, "9533090"));
		// Shifts level 2 element 9533091 by 2 days.
		assertOk(post("CenManRPAdvanceDelayElementRevision", "<num_dias>2</num_dias><id_elemento>9533091</id_elemento>"));
		// The planned start is now two days after the seeded one.
		assertEquals("2026-03-03 00:00:00", ManLeftoversJobsTest.query("SELECT FEC_PREV_INICIO FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO = 9533091"));
		// The real end must be the seeded one, unchanged by the shift.
		assertEquals("2026-03-10 00:00:00", ManLeftoversJobsTest.query("SELECT FEC_REAL_FINAL FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO = 9533091"));
	}

	/** MAN-30: the introduction and conclusion read from a revision come back marked as revision data (type table 2), not element data. */
	@Test
	public void revisionIntroductionIsMarkedAsRevisionData() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_RP_REVISION_INTRO_CONCL WHERE ID_REVISION = 9533095",
				"INSERT INTO CENMAN_RP_REVISION_INTRO_CONCL (ID_REV_INTRO_CONCL, ID_REVISION, OPTIMIST_LOCK) VALUES (9533095, 9533095, 1)");
		// Asks for the introduction of revision 9533095 with Type_Table 2.
		Element root = post("CenManRpGetIntroConcl", "<Id>9533095</Id><Type_Table>2</Type_Table>");
		assertOk(root);
		assertEquals("9533095", BdiJobRequests.text(root, "IdIntroConcl"));
		assertEquals("2", BdiJobRequests.text(root, "Type_Table"));
	}

	/**
	 * MAN-32: guardar un presupuesto anual (CenManUpdatePresupAnual) o un plan de inspecciones (CenManUpdatePlanInspecDet) con un
	 * bloqueo ya superado se contesta con el error de registro corrupto, no como hecho.
	 */
	@Test
	public void staleAnnualBudgetAndInspectionPlanSavesAreRefused() throws Exception {
		// The budget and the inspection plan are both seeded with OPTIMIST_LOCK 2.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_RP_PRESUP_ANUAL WHERE ID_PRESUP_ANUAL = 9581001",
				"DELETE FROM CENMAN_RP_PLAN_INSPECCIONES WHERE ID_PLAN_INSPECCIONES = 9581001",
				"INSERT INTO CENMAN_RP_PRESUP_ANUAL (ID_PRESUP_ANUAL, COD_PRESUPUESTO, DESC_PRESUPUESTO, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK)"
						+ " VALUES (9581001, 'PA9581001', 'Presupuesto', 1, 2)",
				"INSERT INTO CENMAN_RP_PLAN_INSPECCIONES (ID_PLAN_INSPECCIONES, CODIGO, NUM_VERSION, OPTIMIST_LOCK) VALUES (9581001, 'PI9581001', 1, 2)");
		// Mode M sends lock 1, which is older than the stored 2.
		Element root = post("CenManUpdatePresupAnual", "<DatosGenerales><id_presup_anual>9581001</id_presup_anual>"
				+ "<id_secuencial_elementos>1</id_secuencial_elementos><cod_presupuesto>PA9581001</cod_presupuesto><desc_presupuesto>Cambiado"
				+ "</desc_presupuesto><fec_presupuesto>2026-01-01</fec_presupuesto><optimist_lock>1</optimist_lock><modo>M</modo></DatosGenerales>"
				+ "<Detalle/>");
		assertEquals("-100", root.getAttribute("errorcode"));
		// The description must still be the seeded 'Presupuesto'.
		assertEquals("Presupuesto", value("SELECT DESC_PRESUPUESTO FROM CENMAN_RP_PRESUP_ANUAL WHERE ID_PRESUP_ANUAL = ?", 9581001));
		// The plan save also sends lock 1 against the stored 2.
		root = post("CenManUpdatePlanInspecDet", "<DatosGenerales><id_plan_inspecciones>9581001</id_plan_inspecciones>"
				+ "<optimist_lock>1</optimist_lock><versionar>0</versionar></DatosGenerales><Detalle/>");
		assertEquals("-100", root.getAttribute("errorcode"));
	}

	/** MAN-32: dar de baja un presupuesto anual (CenManUpdatePresupAnual) con l&iacute;neas de detalle en la petici&oacute;n no deja detalle suyo. */
	@Test
	public void deletingAnAnnualBudgetLeavesNoDetail() throws Exception {
		// The budget has one detail row for the first month.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_RP_PRESUP_ANUAL_DETALLE WHERE ID_PRESUP_ANUAL = 9581002",
				"DELETE FROM CENMAN_RP_PRESUP_ANUAL WHERE ID_PRESUP_ANUAL = 9581002",
				"INSERT INTO CENMAN_RP_PRESUP_ANUAL (ID_PRESUP_ANUAL, COD_PRESUPUESTO, DESC_PRESUPUESTO, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK)"
						+ " VALUES (9581002, 'PA9581002', 'Presupuesto', 1, 1)",
				"INSERT INTO CENMAN_RP_PRESUP_ANUAL_DETALLE (ID_PRESUP_ANUAL_DETALLE, ID_PRESUP_ANUAL, ID_SECUENCIAL_ELEMENTOS, ANO, MES, OPTIMIST_LOCK)"
						+ " VALUES (9581002, 9581002, 1, 2026, 1, 1)");
		// Mode B removes the budget, while its one detail line is sent with mode M.
		assertOk(post("CenManUpdatePresupAnual", "<DatosGenerales><id_presup_anual>9581002</id_presup_anual>"
				+ "<id_secuencial_elementos>1</id_secuencial_elementos><cod_presupuesto>PA9581002</cod_presupuesto><desc_presupuesto>Presupuesto"
				+ "</desc_presupuesto><fec_presupuesto>2026-01-01</fec_presupuesto><optimist_lock>1</optimist_lock><modo>B</modo></DatosGenerales>"
				+ "<Detalle><valor><id_presup_anual_det>9581002</id_presup_anual_det><id_presup_anual>9581002</id_presup_anual>"
				+ "<id_secuencial_elementos>1</id_secuencial_elementos><ano>2026</ano><mes>1</mes><optimist_lock>1</optimist_lock><modo>M</modo>"
				+ "</valor></Detalle>"));
		assertEquals("0", value("SELECT COUNT(*) FROM CENMAN_RP_PRESUP_ANUAL WHERE ID_PRESUP_ANUAL = ?", 9581002));
		// No detail row of the removed budget may remain.
		assertEquals("0", value("SELECT COUNT(*) FROM CENMAN_RP_PRESUP_ANUAL_DETALLE WHERE ID_PRESUP_ANUAL = ?", 9581002));
	}

	/** MAN-30: guardar un elemento de revisi&oacute;n sin cambiar su nodo (CenManRPSaveDetailedElementRevision) deja a su hijo en su propio nodo. */
	@Test
	public void savingARevisionElementWithoutNodeChangeKeepsTheChildNode() throws Exception {
		// Element 9581011 on element 555 has child 9581012 on element 777, both in revision
		// 9581010.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_RP_ELEMENTOS WHERE ID_REVISION = 9581010", "DELETE FROM CENMAN_RP_REVISION WHERE ID_REVISION = 9581010",
				"DELETE FROM CENMAN_RP_REVISION_NIVEL WHERE ID_NIVEL = 9581010",
				"INSERT INTO CENMAN_RP_REVISION (ID_REVISION, COD_REVISION, COD_ESTADO, OPTIMIST_LOCK) VALUES (9581010, 'RV9581010', 'P', 1)",
				"INSERT INTO CENMAN_RP_REVISION_NIVEL (ID_NIVEL, ID_REVISION, NUM_NIVEL, OPTIMIST_LOCK) VALUES (9581010, 9581010, 1, 1)",
				"INSERT INTO CENMAN_RP_ELEMENTOS (ID_ELEMENTO, ID_REVISION, ID_NIVEL, COD_ELEMENTO, COD_ESTADO, ID_SECUENCIAL_ELEMENTOS, FEC_PREV_INICIO,"
						+ " FEC_PREV_FINAL, OPTIMIST_LOCK) VALUES (9581011, 9581010, 9581010, 'EL9581011', 'REVISION_STATE_ESTRUCT_PREV', 555, DATE '2026-06-01',"
						+ " DATE '2026-06-10', 1)",
				"INSERT INTO CENMAN_RP_ELEMENTOS (ID_ELEMENTO, ID_REVISION, ID_NIVEL, ID_PADRE_REV, COD_ELEMENTO, COD_ESTADO, ID_SECUENCIAL_ELEMENTOS,"
						+ " OPTIMIST_LOCK) VALUES (9581012, 9581010, 9581010, 9581011, 'EL9581012', 'REVISION_STATE_ESTRUCT_PREV', 777, 1)");
		// The save sends the element's own node 555 unchanged, marks it as having children, and
		// sends empty lists.
		String save = "<modo>M</modo><id_elemento>9581011</id_elemento><optimist_lock>1</optimist_lock>"
				+ "<id_revision>9581010</id_revision><tipo_elemento>9581010</tipo_elemento><cod_elemento>EL9581011</cod_elemento>"
				+ "<des_elemento>Caldera</des_elemento><estado>REVISION_STATE_ESTRUCT_PREV</estado><fec_prev_inic>2026-06-01</fec_prev_inic>"
				+ "<fec_prev_fin>2026-06-10</fec_prev_fin><tiene_hijos>1</tiene_hijos>"
				+ "<id_secuencial_elementos>555</id_secuencial_elementos><ListElementRecalculateState/><ListOTModifiedWeightOldAssociated/>"
				+ "<ListOTNewAssociated/><ListDeleteOT/>";
		assertOk(post("CenManRPSaveDetailedElementRevision", save));
		// The child must keep 777 and not be moved to its parent's 555.
		assertEquals("777", value("SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO = ?", 9581012));
	}

	/** Two rounds of work type 98714 on element 9871401, numbered 9871401 and 9871402. */
	private static void twoRounds() throws Exception {
		// Deletes round elements before rounds and the element. Then it seeds two rounds of work
		// type 98714, each with one round-element row on element 9871401.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_RONDA_ELEMENTOS WHERE ID_ELEMENTO IN (9871401, 9871402)",
				"DELETE FROM CENMAN_EM_RONDAS WHERE ID_RONDA IN (9871401, 9871402)", "DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9871401",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL) VALUES (9871401, 'E9871401', 'Caldera')",
				"INSERT INTO CENMAN_EM_RONDAS (ID_RONDA, NUM_RONDA, ID_TIPO_TBJO, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK)"
						+ " VALUES (9871401, 9871401, 98714, 9871401, 1), (9871402, 9871402, 98714, 9871401, 1)",
				"INSERT INTO CENMAN_EM_RONDA_ELEMENTOS (ID_ELEMENTO, ID_RONDA, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK)"
						+ " VALUES (9871401, 9871401, 9871401, 1), (9871402, 9871402, 9871401, 1)");
	}

	/** The arguments of the round filter (CENMAN_EM_FILTER_RONDAS_METHOD_NEW) for a round number on element 9871401: every other filter off, its value empty. */
	private static Vector roundFilter(String round) {
		// Starts with 62 empty strings, one slot per argument of the round filter.
		Vector filter = new Vector(Collections.nCopies(62, ""));
		// These flag slots are set to "0" so every filter is off unless turned on below.
		for (int flag : new int[] { 0, 2, 4, 6, 10, 12, 14, 18, 20, 22, 24, 26, 28, 30, 32, 35, 37, 39, 41, 43, 45, 47, 49, 51, 53, 56, 58, 60 })
			filter.set(flag, "0");
		// Slots 5 and 25 take a one-element String array rather than a String.
		filter.set(5, new String[] { "" });
		filter.set(25, new String[] { "" });
		// Slot 8 turns the round-number filter on, and slot 9 carries its value.
		filter.set(8, "1");
		filter.set(9, round);
		// Slot 16 turns the element filter on, and slot 17 names element 9871401.
		filter.set(16, "1");
		filter.set(17, "9871401");
		// Slot 55 carries the work type 98714 of both rounds.
		filter.set(55, "98714");
		return filter;
	}

	/** MAN: a round is found by its number alone (CENMAN_EM_FILTER_RONDAS_METHOD_NEW), the values of the filters that are off left empty. */
	@Test
	public void roundIsFoundByItsNumberWithTheOtherFilterValuesEmpty() throws Exception {
		twoRounds();
		// toArray turns the filter into the single argument set of the method's first query.
		List rows = ManLeftoversJobsTest.queryRows("CENMAN_EM_FILTER_RONDAS_METHOD_NEW", new Object[][] { roundFilter("9871401").toArray() });
		// The number 9871401 must match one of the two seeded rounds only.
		assertEquals(1, rows.size());
	}

	/** The round filter run again with another round's number (execute with the method and its arguments) gives that round. */
	@Test
	public void roundFilterRunAgainGivesTheNewRound() throws Exception {
		twoRounds();
		// The query class is used directly: init with the method and its first arguments, execute,
		// then execute again with the second round's number.
		CENMAN_EM_FILTER_RONDAS_METHOD_NEW filter = new CENMAN_EM_FILTER_RONDAS_METHOD_NEW();
		filter.init("CENMAN_EM_FILTER_RONDAS_METHOD_NEW", new Vector(Collections.singletonList(roundFilter("9871401"))), 1, "ADMIN", 1, "es", "ES");
		try {
			filter.execute();
			filter.execute("CENMAN_EM_FILTER_RONDAS_METHOD_NEW", new Vector(Collections.singletonList(roundFilter("9871402"))));
			// The result set is taken by query name after the second execute. Its first row must
			// be round 9871402, not the first round.
			ResultSet rs = filter.getResultSet("CENMAN_EM_FILTER_RONDAS_QUERY_NEW");
			rs.next();
			assertEquals(9871402, rs.getLong("NUM_RONDA"));
		}
		finally {
			// The statements are closed even when a check fails.
			filter.closeStatements();
		}
	}
}
