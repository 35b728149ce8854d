/*
 * Helpers shared by the BDI job tests. post() wraps a body in the content envelope with user ADMIN
 * and sends it through ServletPost. createElement() builds one createElement request, and text()
 * reads a tag's text. cte(), update() and query() work on the test pool "dbcenbdi". update() and
 * query() each borrow their own connection and return it in finally, and update() commits every
 * statement, so its changes stay for later tests.
 */
package com.cydenex.ocen.bdi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServlet;

import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiBdinstServlet;

import isf.db.Pool;

/**
 * Peticiones de los trabajos de 001_bdi: env&iacute;o del XML a un servlet, constantes de
 * CENBDT_GLOBAL_CTE y lecturas de la base de datos de prueba.
 */
public final class BdiJobRequests {

	private BdiJobRequests() {
	}

	public static Element post(HttpServlet servlet, String method, String body) throws Exception {
		return ServletPost.post(servlet, "<content method=\"" + method + "\" user=\"1\" userName=\"ADMIN\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	/** Alta de un elemento de la empresa bajo el padre por el servicio createElement (BDI-01). */
	public static Element createElement(String company, String code, String parent, String type, String technical) throws Exception {
		return post(new CenBdiBdinstServlet(), "createElement", "<DataGeneral><type>1</type><cod_company>" + company + "</cod_company><cod_funtional>"
				+ code + "</cod_funtional><name_funtional>" + code + "</name_funtional><funtional_parent>" + parent + "</funtional_parent><level>1</level>"
				+ "<type_element>" + type + "</type_element><cod_inventory>I" + code + "</cod_inventory><name_inventory>I" + code
				+ "</name_inventory><item_f>1</item_f></DataGeneral><DataTechnical>" + technical + "</DataTechnical><list/>");
	}

	public static String text(Element root, String tag) {
		// Searches the whole subtree: null when the tag is absent, otherwise the text of the first
		// match.
		return root.getElementsByTagName(tag).getLength() == 0 ? null : root.getElementsByTagName(tag).item(0).getTextContent();
	}

	/** Da de alta la constante si no existe. */
	public static void cte(String name, String value) throws Exception {
		// INSERT ... SELECT FROM DUAL WHERE NOT EXISTS inserts nothing when a row with this
		// GLOBAL_CTE already exists, so an existing value is kept, not replaced. The name is bound
		// twice, once for the insert and once for the check, and the id comes from
		// CENBDT_SEQ_GLOBAL_CTE.
		update("INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE,"
				+ " FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK) SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, ?, ?, 'test', 'BDI', 0,"
				+ " CURRENT_TIMESTAMP, 'test', 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = ?)",
				name, value, name);
	}

	public static int update(String sql, Object... args) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				// JDBC parameters count from 1, hence i + 1. setObject leaves the SQL type to the
				// driver, which is how a byte array such as a workbook file can be bound.
				ps.setObject(i + 1, args[i]);
			}
			int n = ps.executeUpdate();
			// Committing at once makes the rows visible to the servlets and batches under test,
			// which read through their own connections.
			conn.commit();
			return n;
		}
		finally {
			// Returned in finally, so a failing statement still gives the connection back to the
			// pool.
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** Primera columna de la primera fila, o null. */
	public static String query(String sql, Object... args) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				// Returns the first column of the first row as a string. An empty result gives
				// null, and so does a NULL value in that column.
				return rs.next() ? rs.getString(1) : null;
			}
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}
}
