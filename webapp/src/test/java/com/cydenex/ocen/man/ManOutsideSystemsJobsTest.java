package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchCargaAdjuntosSeos;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmCoWsItowerHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmIMaximoSrWoCreation;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmISapValidateMaterial;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInternalOrderApproval;
import com.cydenex.ocen.man.maint_exec.domain.CenManInterfaceOclSgd03;
import com.cydenex.ocen.man.maint_exec.domain.CenManInterfasesOpenSGI14S;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;

/**
 * Trabajos de mantenimiento que consultan a un sistema externo: la llamada sale por el cliente del servicio web
 * y el fallo del servidor vuelve al trabajo como su propio error de negocio.
 */
public class ManOutsideSystemsJobsTest {

	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	private static void update(Connection conn, String sql, Object... values) throws Exception {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		ps.executeUpdate();
		ps.close();
	}

	/** El valor de la constante MAN que trae la instalaci&oacute;n. */
	private static String constant(Connection conn, String key) throws Exception {
		PreparedStatement ps = conn.prepareStatement("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = ? AND MODULOS = 'MAN'");
		ps.setString(1, key);
		ResultSet rs = ps.executeQuery();
		String found = rs.next() ? rs.getString(1) : null;
		ps.close();
		return found;
	}

	/**
	 * MAN-25: la consulta de proveedores de un repuesto con la interfaz SAP activa llama al servicio web de SAP;
	 * el servidor no disponible vuelve como error de negocio del trabajo con el texto del fallo.
	 */
	@Test
	public void supplierQueryReportsUnreachableSapServer() throws Exception {
		long id = 987650200L;
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			String enabled = constant(conn, "MAN_ENABLED");
			String interfaceCode = constant(conn, "MAN_code_int_cons_prov");
			// the SEGAS interface on (the seed ships it off), the SAGGAS one off
			update(conn, "UPDATE CENMAN_PARAMETRIZACION_INSTALC SET VALOR = ? WHERE COD_PARAMETRO = ? AND ID_SECUENCIAL_EMPRESA = 1",
					enabled, constant(conn, "MAN_enable_sap_segas_int"));
			update(conn, "UPDATE CENMAN_PARAMETRIZACION_INSTALC SET VALOR = 'no' WHERE COD_PARAMETRO = ? AND ID_SECUENCIAL_EMPRESA = 1",
					constant(conn, "MAN_enable_sap_saggas_int"));
			update(conn, "MERGE INTO CENMAN_REPUESTO (ID_RPTO, COD_RPTO_ALT, OPTIMIST_LOCK) KEY (ID_RPTO) VALUES (?, 'RPTO-SAP', 1)", id);
			update(conn, "MERGE INTO CENMAN_RPTO_ALMACEN (ID_RPTO_ALM, ID_RPTO, COD_ALMACEN, OPTIMIST_LOCK) KEY (ID_RPTO_ALM) VALUES (?, ?, 'ALM-SAP', 1)", id, id);
			update(conn, "MERGE INTO CENMAN_ALMACEN_EMPRESA (ID_ALMACEN_EMPRESA, COD_ALMACEN, COD_EMPRESA, OPTIMIST_LOCK) KEY (ID_ALMACEN_EMPRESA)"
					+ " VALUES (?, 'ALM-SAP', 'E001', 1)", id);
			update(conn, "DELETE FROM CENBDT_INTERFASE WHERE COD_INTERFASE = ?", interfaceCode);
			update(conn, "INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, COD_INTERFASE, OPTIMIST_LOCK) VALUES (?, ?, 1)", id, interfaceCode);
			update(conn, "MERGE INTO CENBDT_INTERFASE_WEBSERVICE (ID_INTERFASE, WEBSERVICE_URL, OPTIMIST_LOCK) KEY (ID_INTERFASE) VALUES (?, ?, 1)",
					id, "http://127.0.0.1:9/sap/vendors");
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
		Element root;
		try {
			root = post("CenmanEmIsgaSuppliersQuery", "<SupplyId>" + id + "</SupplyId>");
		}
		finally {
			// both switches back to the shipped value (off)
			conn = Pool.getInstance().getConnection("dbcenbdi", "test");
			try {
				update(conn, "UPDATE CENMAN_PARAMETRIZACION_INSTALC SET VALOR = ? WHERE COD_PARAMETRO IN (?, ?) AND ID_SECUENCIAL_EMPRESA = 1",
						constant(conn, "MAN_DISABLED"), constant(conn, "MAN_enable_sap_segas_int"), constant(conn, "MAN_enable_sap_saggas_int"));
				conn.commit();
			}
			finally {
				Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
			}
		}
		assertEquals(root.getAttribute("extendederrormessage"), "-100", root.getAttribute("errorcode"));
		assertEquals("Service not available: ZTrfcWsVendorQuery", root.getAttribute("errormessage"));
	}

	/**
	 * The load of SEOS attachments from a local folder (CenManBatchCargaAdjuntosSeos) skips a file whose name lacks the
	 * "-gama" part and marks it as read, so that the next runs do not stop on it again.
	 */
	@Test
	public void seosAttachmentWithoutGamaIsMarkedAsRead() throws Exception {
		File dir = Files.createTempDirectory("seos").toFile();
		Files.write(new File(dir, "SEOS_1.pdf").toPath(), "x".getBytes(StandardCharsets.ISO_8859_1));
		ManLeftoversJobsTest.query("UPDATE CENBDT_GLOBAL_CTE SET VALOR = 'D' WHERE GLOBAL_CTE = 'MAN_tipo_con_seos_adjuntos'",
				"UPDATE CENBDT_GLOBAL_CTE SET VALOR = '" + dir.getPath() + "' WHERE GLOBAL_CTE = 'MAN_ruta_direct_con_seos_adjuntos'",
				"UPDATE CENBDT_GLOBAL_CTE SET VALOR = 'SEOS_*' WHERE GLOBAL_CTE = 'MAN_nombre_fich_con_seos_adjuntos'");
		// main termina con System.exit: se ejecuta en su propia JVM, sobre la misma base de datos
		Process batch = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Disf.db.dir=" + System.getProperty("isf.db.dir"),
				CenManBatchCargaAdjuntosSeos.class.getName()).redirectErrorStream(true).start();
		String log = new String(batch.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		batch.waitFor();
		assertTrue(log, new File(dir, "ReadSEOS_1.pdf").exists());
	}

	/**
	 * MAN: el aviso del estado de una OT a iTower pide el token por POST y manda el aviso por GET, el m&eacute;todo
	 * del servicio de consulta; el aviso no lleva cuerpo.
	 */
	@Test
	public void itowerStatusNoticeIsSentAsGet() throws Exception {
		final ServerSocket server = new ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(20000);
		final List<String> calls = new ArrayList<String>();
		Thread listener = new Thread() {
			public void run() {
				for (int i = 0; i < 2; i++) {
					try (Socket socket = server.accept()) {
						String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1")).readLine();
						calls.add(line.substring(0, line.indexOf('?')));
						OutputStream out = socket.getOutputStream();
						out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}".getBytes("ISO-8859-1"));
						out.flush();
					}
					catch (Exception e) {
						calls.add(e.toString());
					}
				}
			}
		};
		listener.start();
		String base = "http://127.0.0.1:" + server.getLocalPort();
		String[][] settings = { { "MAN_call_co_externo_itower", "true" }, { "MAN_itower_estados_aviso", "CAN" },
				{ "MAN_url_itower_token", base + "/token" }, { "MAN_url_itower_ws_co_externo", base + "/aviso" } };
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			for (String[] setting : settings) {
				String shipped = constant(conn, setting[0]);
				update(conn, "UPDATE CENBDT_GLOBAL_CTE SET VALOR = ? WHERE GLOBAL_CTE = ? AND MODULOS = 'MAN'", setting[1], setting[0]);
				setting[1] = shipped;
			}
			conn.commit();
			CenManShared.refreshHashTableValues();
			CenmanEmOrdenTrabajo ot = new CenmanEmOrdenTrabajo();
			ot.setCodEstado("CAN");
			ot.setNumOtExterno("INC1");
			CenManEmCoWsItowerHelper.sendWorkOrderStatus(ot);
			listener.join(20000);
		}
		finally {
			for (String[] setting : settings) {
				update(conn, "UPDATE CENBDT_GLOBAL_CTE SET VALOR = ? WHERE GLOBAL_CTE = ? AND MODULOS = 'MAN'", setting[1], setting[0]);
			}
			conn.commit();
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
			CenManShared.refreshHashTableValues();
			server.close();
		}
		assertEquals("[POST /token, GET /aviso]", calls.toString());
	}

	/**
	 * SAP part data (CenManBatchIntSapABMRptoHelper) on a part already in a warehouse: the file's all-zero valid-from date
	 * is stored as no date, as on insert, and a template's new price (the typed call, with no location) is stored.
	 */
	@Test
	public void partInWarehouseTakesZeroDateAsNoneAndNewPrice() throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			update(conn, "MERGE INTO CENMAN_REPUESTO (ID_RPTO, COD_RPTO, OPTIMIST_LOCK) KEY (ID_RPTO) VALUES (987650301, 'R987650301', 1)");
			update(conn, "MERGE INTO CENMAN_RPTO_ALMACEN (ID_RPTO_ALM, ID_RPTO, COD_ALMACEN, PRECIO_DESDE, VALIDO_DESDE, OPTIMIST_LOCK)"
					+ " KEY (ID_RPTO_ALM) VALUES (987650301, 987650301, 'A987650301', 5, DATE '2026-01-01', 1)");
			CenManBatchIntSapABMRptoHelper.insertRepuestoAlmacen("A987650301", "R987650301", "", "", "00000000", conn);
			CenManBatchIntSapABMRptoHelper.insertRepuestoAlmacen("A987650301", "R987650301", "", 12.5, null, conn);
			ResultSet rs = conn.createStatement().executeQuery("SELECT VALIDO_DESDE, PRECIO_DESDE FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO_ALM = 987650301");
			rs.next();
			assertEquals(null, rs.getDate(1));
			assertEquals(12.5, rs.getDouble(2), 0);
		}
		finally {
			conn.rollback();
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/**
	 * SAP material validation (CenManEmISapValidateMaterial): a part in three warehouses whose nodes are not all the
	 * same (only the last one shares the first's node) is still checked against the kits of its warehouse's node.
	 */
	@Test
	public void materialInThreeWarehousesOfTwoNodesIsFoundInKit() throws Exception {
		String[] cleanUp = { "DELETE FROM CENMAN_RPTO_KIT WHERE ID_KIT = 987650601",
				"DELETE FROM CENMAN_GRUPO_RPTO WHERE ID_GRUPO_RPTO = 987650601",
				"DELETE FROM CENMAN_ALMACEN_NODO WHERE ID_ALMACEN_NODO BETWEEN 987650601 AND 987650603",
				"DELETE FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO_ALM BETWEEN 987650601 AND 987650603",
				"DELETE FROM CENMAN_REPUESTO WHERE ID_RPTO = 987650601",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (987650601, 987650602)" };
		ManLeftoversJobsTest.query(cleanUp);
		ManLeftoversJobsTest.query(
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL) VALUES (987650601, 'N987650601')",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL) VALUES (987650602, 'N987650602')",
				"INSERT INTO CENMAN_REPUESTO (ID_RPTO, COD_RPTO, OPTIMIST_LOCK) VALUES (987650601, 'R987650601', 1)",
				"INSERT INTO CENMAN_RPTO_ALMACEN (ID_RPTO_ALM, ID_RPTO, COD_ALMACEN, OPTIMIST_LOCK) VALUES (987650601, 987650601, 'A9876501', 1)",
				"INSERT INTO CENMAN_RPTO_ALMACEN (ID_RPTO_ALM, ID_RPTO, COD_ALMACEN, OPTIMIST_LOCK) VALUES (987650602, 987650601, 'A9876502', 1)",
				"INSERT INTO CENMAN_RPTO_ALMACEN (ID_RPTO_ALM, ID_RPTO, COD_ALMACEN, OPTIMIST_LOCK) VALUES (987650603, 987650601, 'A9876503', 1)",
				"INSERT INTO CENMAN_ALMACEN_NODO (ID_ALMACEN_NODO, COD_ALMACEN, ID_NODO, OPTIMIST_LOCK) VALUES (987650601, 'A9876501', 987650601, 1)",
				"INSERT INTO CENMAN_ALMACEN_NODO (ID_ALMACEN_NODO, COD_ALMACEN, ID_NODO, OPTIMIST_LOCK) VALUES (987650602, 'A9876502', 987650602, 1)",
				"INSERT INTO CENMAN_ALMACEN_NODO (ID_ALMACEN_NODO, COD_ALMACEN, ID_NODO, OPTIMIST_LOCK) VALUES (987650603, 'A9876503', 987650601, 1)",
				"INSERT INTO CENMAN_GRUPO_RPTO (ID_GRUPO_RPTO, ID_NODO, OPTIMIST_LOCK) VALUES (987650601, 987650601, 1)",
				"INSERT INTO CENMAN_RPTO_KIT (ID_KIT, ID_GRUPO_RPTO, ID_RPTO, OPTIMIST_LOCK) VALUES (987650601, 987650601, 987650601, 1)");
		try {
			// 2 characters ignored, the part code (18) and the warehouse (8)
			List result = CenManEmISapValidateMaterial.interfaseValidateMaterial("00R987650601        A9876503");
			assertEquals("[1Material en uso en kit de repuestos.]", result.toString());
		}
		finally {
			ManLeftoversJobsTest.query(cleanUp);
		}
	}

	/**
	 * Maximo work order notice (CenManEmIMaximoSrWoCreation) for a known work order whose status date is not in the
	 * dd/MM/yyyy HH:mm:ss format: refused as a badly formatted message.
	 */
	@Test
	public void maximoWorkOrderWithBadStatusDateIsRefusedAsBadFormat() throws Exception {
		String[] cleanUp = { "DELETE FROM CENMAN_EM_OT_EXTERNAS WHERE ID_OT_EXT = 987650701",
				"DELETE FROM CENBDT_INTERFASE_CONFIG_NODO WHERE ID_INTERFASE_CONFIG_NODO = 987650701",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 987650701" };
		ManLeftoversJobsTest.query(cleanUp);
		ManLeftoversJobsTest.query(
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL) VALUES (987650701, 'N987650701')",
				"INSERT INTO CENBDT_INTERFASE_CONFIG_NODO (ID_INTERFASE_CONFIG_NODO, COD_INTERFASE, ID_NODO) VALUES (987650701, 'MX987650701', 987650701)",
				"INSERT INTO CENMAN_EM_OT_EXTERNAS (ID_OT_EXT, NUM_OT_EXT, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK) VALUES (987650701, 'W987650701', 987650701, 1)");
		CenBdiInterfaceData data = new CenBdiInterfaceData();
		data.setInterfaceCod("MX987650701");
		try {
			new CenManEmIMaximoSrWoCreation().associateWorkOrderToSr("<wo><wo_number>W987650701</wo_number><wo_status>COMP</wo_status>"
					+ "<wo_status_date>2026-12-15 10:00</wo_status_date></wo>", data);
			fail("a status date in another format was taken");
		}
		catch (CenBusinessRuleException e) {
			assertEquals("ErrBadFormatMessage", e.getCode());
		}
		finally {
			ManLeftoversJobsTest.query(cleanUp);
		}
	}

	/**
	 * La aprobaci&oacute;n de la orden interna que manda SAP para la OT 9876588300 pasa a planificada su auxiliar 9876588301, no
	 * la OT 987658831, cuyo n&uacute;mero solo empieza por las mismas cifras.
	 */
	@Test
	public void internalOrderApprovalLeavesOrdersOfOtherNumbers() throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			update(conn, "MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) KEY (ID_OT)"
					+ " VALUES (987658830, 9876588300, 'SOLIC', 1), (987658831, 9876588301, 'SOLIC', 1), (987658832, 987658831, 'SOLIC', 1)");
			conn.commit();
			CenManEmInternalOrderApproval.interfaseInternalOrderApproval(String.format("%-4s%-20s%-20s", "EMP", "9876588300", "IO987658830"));
			ResultSet rs = conn.createStatement().executeQuery("SELECT ID_OT, COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (987658831, 987658832) ORDER BY ID_OT");
			rs.next();
			assertEquals(CenManShared.getManOtEstadoPlanif(), rs.getString(2));
			rs.next();
			assertEquals("SOLIC", rs.getString(2));
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** Trama SGI-14S de ancho fijo (comentarios de 2000): OT, operaci&oacute;n, descargo, fechas previstas, tiempo de reposici&oacute;n y comentario. */
	private static String sgi14sFrame(long numOt, String operation, String discharge, String start, String end, String comment) {
		return String.format("%-10s%s%-30s%-16s%-3s%-25s%-19s%-19s%-50s%-11s0000%-157s%-19s%-19s%-2000s%-2000s", numOt, operation,
				discharge, "tibco", "", "", start, end, "", "", "", "", "", "", comment);
	}

	/**
	 * SGI-14S: los descargos de una OT se solicitan y modifican por trama. El c&oacute;digo 0042 encuentra el descargo 42 aunque la OT
	 * tenga otro de c&oacute;digo no num&eacute;rico, el tiempo de reposici&oacute;n en blanco queda vac&iacute;o y las 12:30 se guardan
	 * como mediod&iacute;a.
	 */
	@Test
	public void sgiDischargeFramesFindCodeAndKeepTimes() throws Exception {
		long id = 987650720L;
		BdiJobRequests.update("MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) KEY (ID_OT) VALUES (?, ?, 'PLANIF', 1)", id, id);
		BdiJobRequests.update("MERGE INTO CENMAN_EM_OT_DESCARGO_DIS (ID_DESCARGO_DIS, ID_OT, COD_DESCARGO, COD_ESTADO, TIEMPO_REP_HH, OPTIMIST_LOCK)"
				+ " KEY (ID_DESCARGO_DIS) VALUES (?, ?, 'D-7', 'OTRO', NULL, 1), (?, ?, '42', ?, 5, 1)", id, id, id + 1, id, CenManShared.getStateDescargoDefinido());
		assertEquals("0", CenManInterfasesOpenSGI14S.operacionInterfaseOpenSGI14S(sgi14sFrame(id, "S", "0042", "", "", "")).get(0));
		assertEquals(CenManShared.getStateDescargoSolicitado(), BdiJobRequests.query("SELECT COD_ESTADO FROM CENMAN_EM_OT_DESCARGO_DIS WHERE ID_DESCARGO_DIS = ?", id + 1));
		assertEquals("0", CenManInterfasesOpenSGI14S.operacionInterfaseOpenSGI14S(sgi14sFrame(id, "M", "42", "15/03/2026 12:30:00", "15/03/2026 18:00:00",
				"Cambio de fechas")).get(0));
		assertEquals("2026-03-15 12:30", BdiJobRequests.query("SELECT TO_CHAR(FEC_PREV_INI_DES, 'YYYY-MM-DD HH24:MI') FROM CENMAN_EM_OT_DESCARGO_DIS"
				+ " WHERE ID_DESCARGO_DIS = ?", id + 1));
		assertEquals(null, BdiJobRequests.query("SELECT TIEMPO_REP_HH FROM CENMAN_EM_OT_DESCARGO_DIS WHERE ID_DESCARGO_DIS = ?", id + 1));
	}

	/** OCL-SGD03: an exit of one part charged to a cancelled work order is refused, not answered as done. */
	@Test
	public void oclSupplyToCancelledWorkOrderIsRefused() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 987658840",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) SELECT 987658840, 987658840, VALOR, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' AND MODULOS = 'MAN'",
				"MERGE INTO CENMAN_REPUESTO (ID_RPTO, COD_RPTO, OPTIMIST_LOCK) KEY (ID_RPTO) VALUES (987658840, 'R98765', 1)");
		// company 2, user 8, system 3, exit note 11, type 2, work order 17; ten part codes (6), quantities (9) and amounts (16)
		String input = String.format("%-2s%-8s%-3s%-11s%-2s%-17s%-60s%-90s%-160s", "01", "USER", "OCL", "VS1", "SA", "OT987658840", "R98765",
				"000000001", "0000000000001000");
		try {
			CenManInterfaceOclSgd03.interfaseSupplyWorkOrder(input);
			fail("a supply to a cancelled work order is answered as done");
		}
		catch (CenBusinessRuleException e) {
			assertTrue(e.getMessage(), String.valueOf(e.getMessage()).startsWith("90000100"));
		}
	}
}
