/*
 * Registers a REST entry that routes CenManAlmacenUpdate to the maintenance servlet. It then calls
 * CenBdiRestInterfaceListener.callServletGET directly, with dynamic-proxy request and response
 * objects and a JSON body that creates a warehouse. It passes when the answer contains id_almacen
 * and exactly one CENMAN_ALMACEN row has the generated code. Both helpers borrow a pooled
 * "dbcenbdi" connection for "test" and return it in finally, even when the statement fails.
 */
package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import isf.db.Pool;

/**
 * Interfaces ejecutadas desde fuera por el listener REST: la llamada llega, por la entrada configurada en
 * CENBDT_SYP_CONFIG_ENT, al servicio del servlet que la atiende.
 */
public class InterfaceListenerJobsTest {

	/**
	 * Binds each value to the placeholder at its position, counting from 1, then commits before
	 * the connection goes back to the pool.
	 */
	private static void update(String sql, Object... values) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
			ps.close();
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/**
	 * Expects a one-row aggregate query: the result of rs.next() is not checked, so getInt reads
	 * the first column of that row.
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
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** INT-09: GET /rest/CenManAlmacenUpdate con la petici&oacute;n en JSON da de alta el almac&eacute;n. */
	@Test
	public void restCallRunsTheConfiguredService() throws Exception {
		// A fixed ID_ENTRADA with MERGE lets reruns reuse the same entry instead of adding rows.
		update("MERGE INTO CENBDT_SYP_CONFIG_ENT (ID_ENTRADA, SECTION_ENTRADA, U_METHOD, U_SERVLET, DES_ENTRADA, OPTIMIST_LOCK)"
				+ " KEY (ID_ENTRADA) VALUES (?, '4', ?, ?, 'REST test entry', 1)",
				987650101L, "CenManAlmacenUpdate", "servlet/com.cydenex.ocen.man.common.servlets.CenManServlet");
		// The code keeps the last eight digits of nanoTime: 123456789012 gives "R56789012", so
		// each run usually inserts a fresh warehouse and the count of 1 holds.
		String code = "R" + (System.nanoTime() % 100000000L);
		// Only getRemoteAddr gets a value. Methods returning boolean get false, and every other
		// method gets null, so a method returning int or long would fail when null is unboxed.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					if ("getRemoteAddr".equals(method.getName())) {
						return "127.0.0.1";
					}
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		String json = new CenBdiRestInterfaceListener().callServletGET(request, response, "CenManAlmacenUpdate", "1", "es_ES", "s1", "a1", null, null,
				"{\"Global\":{\"cod_almacen\":\"" + code + "\",\"des_almacen\":\"Almacen REST\",\"flag_defecto\":0,\"optimist_lock\":0}}");
		assertTrue(json, json.contains("\"id_almacen\""));
		// Counting by the generated code confirms the row was committed by the servlet call.
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_ALMACEN WHERE CODIGO = ?", code));
	}
}
