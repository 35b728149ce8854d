package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchGenFichOts;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.util.CenRqHeaderData;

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
	 * MAN-26: el fichero de OTs del a&ntilde;o lleva los grupos de mantenimiento ejecutor y solicitante de cada OT, los
	 * que cuelgan de su elemento o de un antecesor (CENMAN_F_GET_MAINT_GROUP).
	 */
	@Test
	public void workOrderFileCarriesTheMaintenanceGroups() throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		String folder;
		try {
			conn.setAutoCommit(true);
			update(conn, "DELETE FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_OT = 987260");
			update(conn, "MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE) KEY"
					+ " (ID_SECUENCIAL_ELEMENTOS) VALUES (987261, 'C26', 'Central 26', 'OCEN'), (987262, 'C26-B1', 'Bomba 26', 'C26')");
			update(conn, "MERGE INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, NODO) KEY (ID_TABLA)"
					+ " VALUES (987263, 'M04', 'MEC26', 'Mecanico 26', 987261), (987264, 'M04', 'ELE26', 'Electrico 26', 987262)");
			update(conn, "MERGE INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, DES_TRABAJO, COD_SERV_EJEC, COD_SERV_SOLIC, FEC_GENERACION_TS) KEY (ID_OT)"
					+ " VALUES (987260, 987260, 'Revisar bomba', 'MEC26', 'ELE26', TIMESTAMP '2019-03-05 10:00:00')");
			update(conn, "INSERT INTO CENMAN_EM_OT_ELEMENTOS (ID_ELEMENTO, ID_OT, ID_SECUENCIAL_ELEMENTOS, NUM_ORDEN) VALUES (987265, 987260, 987262, 1)");
			folder = constant(conn, "MAN_tmp_folder_ruta_fich_gen_ots") + "2019" + constant(conn, "MAN_ot_inform365_name");
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
		new java.io.File(folder).getParentFile().mkdirs();
		CenRqHeaderData header = CenManBatchIntSapABMRptoHelper.getHeaderData();
		try {
			CenManBatchGenFichOts.generarFicheroOts(2019, header, true, true);
		} finally {
			Pool.getInstance().freeConnection("dbcenman", CenManBatchIntSapABMRptoHelper.class.getName(), header.getConn());
		}
		String csv = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(folder + ".CSV")), "ISO-8859-1");
		String row = csv.substring(csv.indexOf("987260;")).split("\n")[0];
		assertTrue(row, row.contains(";Mecanico 26;") && row.contains(";Electrico 26;"));
	}
}
