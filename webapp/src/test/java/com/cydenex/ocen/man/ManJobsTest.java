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
 * Trabajos de mantenimiento enviados por XML a su servlet: maestros (tipos de trabajo), par&aacute;metros
 * generales y el borrado de una acci&oacute;n de mantenimiento que no existe.
 */
public class ManJobsTest {

	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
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

	/** MAN-35: un tipo de trabajo con id 0 se da de alta. */
	@Test
	public void workTypeIsCreated() throws Exception {
		String code = "T" + (System.nanoTime() % 100000000L);
		Element root = post("CenManCfgTipoTbjo", "<tbjos><tbjo><id_tipo_tbjo>0</id_tipo_tbjo><cod_tipo_tbjo>" + code
				+ "</cod_tipo_tbjo><des_tipo_tbjo>Prueba</des_tipo_tbjo><orden>1</orden></tbjo></tbjos><deleteList/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_EM_TIPO_TBJO WHERE COD_TIPO_TBJO = ?", code));
	}

	/** MAN-36: un par&aacute;metro general nuevo queda guardado. */
	@Test
	public void generalParameterIsInserted() throws Exception {
		String code = "P" + (System.nanoTime() % 100000000L);
		Element root = post("CenManInsertGeneralParam", "<CenMan_Insert_General_Param><cod_parametro>" + code
				+ "</cod_parametro><descripcion>Par&#225;metro de prueba</descripcion><valor>V1</valor></CenMan_Insert_General_Param>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(1, count("SELECT COUNT(*) FROM CENMAN_PARAMETRIZACION_GENERAL WHERE COD_PARAMETRO = ?", code));
	}

	/** MAN-07: borrar una acci&oacute;n de mantenimiento que no existe es un error de negocio. */
	@Test
	public void deletingUnknownMaintenanceActionIsBusinessError() throws Exception {
		Element root = post("CenmanEmAccionMantenimientoDelete", "<cenman_EmAccionMantenimiento><id_accion_mto>987654321</id_accion_mto>"
				+ "<optimist_lock>1</optimist_lock></cenman_EmAccionMantenimiento>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Cant find entity", root.getAttribute("errormessage"));
	}
}
