package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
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

	/**
	 * MAN-20: the corrective-maintenance KPI adds up the counts of its queries as BigDecimals (as Oracle's driver gives
	 * a COUNT), here for the company's element, where no work order is closed.
	 */
	@Test
	public void correctiveKpiCountsAreBigDecimals() throws Exception {
		java.sql.Date from = java.sql.Date.valueOf("2026-01-01");
		java.sql.Date to = java.sql.Date.valueOf("2026-02-01");
		String[] groups = { "X" };
		long type = CenManShared.getManTipoTbjoOtCorrectivo();
		Object[][] params = { { "OCEN", type, from, to, CenManShared.getManOtEstadoCerr(), groups },
				{ "OCEN", type, CenManShared.getManStateCanceladaWorkOrderCode(), from, to, groups }, { "OCEN", type, from, to, groups },
				{ "OCEN", 1, type, from, to, CenManShared.getManReqStateReq(), 0, 0, groups } };
		Connection conn = Pool.getInstance().getConnection("dbcenman", "test");
		try {
			List result = CenManVerifications.callQuerySystem(params, "CENMAN_EM_GET_KPI_CUMP_MTO_CORR_METHOD", "ADMIN", "es", "ES", 1, 1,
					ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle"), conn);
			BigDecimal closed = BigDecimal.ZERO;
			for (Object row : (List) result.get(0)) {
				closed = closed.add((BigDecimal) ((Object[]) row)[0]);
			}
			assertEquals(BigDecimal.ZERO, closed);
		}
		finally {
			Pool.getInstance().freeConnection("dbcenman", "test", conn);
		}
	}
}
