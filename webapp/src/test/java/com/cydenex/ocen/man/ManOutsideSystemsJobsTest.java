package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.man.common.servlets.CenManServlet;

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

	/** Da de alta la constante MAN si no est&aacute; y devuelve el valor con el que queda. */
	private static String constant(Connection conn, long id, String key, String value) throws Exception {
		PreparedStatement ps = conn.prepareStatement("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = ? AND MODULOS = 'MAN'");
		ps.setString(1, key);
		ResultSet rs = ps.executeQuery();
		String found = rs.next() ? rs.getString(1) : null;
		ps.close();
		if (found != null) {
			return found;
		}
		update(conn, "INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, MODULOS, OPTIMIST_LOCK) VALUES (?, ?, ?, 'MAN', 1)", id, key, value);
		return value;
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
			String enabled = constant(conn, id + 1, "MAN_ENABLED", "1");
			String segas = constant(conn, id + 2, "MAN_enable_sap_segas_int", "MAN_SAP_SEGAS");
			String interfaceCode = constant(conn, id + 3, "MAN_code_int_cons_prov", "MANSAP06");
			constant(conn, id + 4, "MAN_max_num_proveed", "5");
			String saggas = constant(conn, id + 5, "MAN_enable_sap_saggas_int", "MAN_SAP_SAGGAS");
			update(conn, "DELETE FROM CENMAN_PARAMETRIZACION_INSTALC WHERE COD_PARAMETRO IN (?, ?) AND ID_SECUENCIAL_EMPRESA = 1", segas, saggas);
			update(conn, "INSERT INTO CENMAN_PARAMETRIZACION_INSTALC (ID_PARAMETRO, COD_PARAMETRO, ID_SECUENCIAL_EMPRESA, VALOR, OPTIMIST_LOCK)"
					+ " VALUES (?, ?, 1, ?, 1)", id, segas, enabled);
			update(conn, "INSERT INTO CENMAN_PARAMETRIZACION_INSTALC (ID_PARAMETRO, COD_PARAMETRO, ID_SECUENCIAL_EMPRESA, VALOR, OPTIMIST_LOCK)"
					+ " VALUES (?, ?, 1, 'no', 1)", id + 1, saggas);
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
		Element root = post("CenmanEmIsgaSuppliersQuery", "<SupplyId>" + id + "</SupplyId>");
		assertEquals(root.getAttribute("extendederrormessage"), "-100", root.getAttribute("errorcode"));
		assertEquals("Service not available: ZTrfcWsVendorQuery", root.getAttribute("errormessage"));
	}
}
