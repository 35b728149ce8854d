/*
 * Stores a new fuel budget through the common servlet's BudgetData method, sending only the
 * general block, and checks the code the database ends up holding. A private query helper runs the
 * setup and lookup SQL on a pooled autocommit connection and returns the connection in finally.
 */
package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbCommonServlet;

import isf.db.Pool;

/**
 * CMB-25: el guardado de un presupuesto de combustibles con solo los bloques que trae la petici&oacute;n.
 */
public class CenCmbBudgetStorageJobsTest {

	/**
	 * Runs the statements in order on one Statement and ignores update counts. It returns the
	 * first column of the first row of the last statement that produced a result set, or null when
	 * no statement did or that result was empty.
	 */
	private static String query(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (Statement st = conn.createStatement()) {
			conn.setAutoCommit(true);
			String last = null;
			for (String s : statements) {
				if (st.execute(s)) {
					ResultSet rs = st.getResultSet();
					last = rs.next() ? rs.getString(1) : null;
				}
			}
			return last;
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** CMB-25: un presupuesto nuevo con solo sus datos generales se guarda con un c&oacute;digo de su tipo y a&ntilde;o. */
	@Test
	public void budgetWithOnlyItsGeneralDataIsStored() throws Exception {
		// Clears and recreates a draft (BOR) budget configuration for year 2096 under a fixed id,
		// so the new budget has a parent to attach to on every run.
		query("DELETE FROM CENCMB_PPT_PRESUPUESTOS WHERE ID_CFG_PRESUP = 987625101",
				"DELETE FROM CENCMB_PPT_CFG_PRESUP WHERE ID_CFG_PRESUP = 987625101",
				"INSERT INTO CENCMB_PPT_CFG_PRESUP (ID_CFG_PRESUP, COD_CFG_PRESUP, ANYO, COD_ESTADO, COD_EMPRESA, OPTIMIST_LOCK)"
						+ " VALUES (987625101, 'TEST', 2096, 'BOR', '987625', 0)");
		// Only the general element is sent; no other block of the budget is part of the request.
		Element root = ServletPost.post(new CenCmbCommonServlet(), "<content method=\"BudgetData\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><general><id_cfg_presup>987625101</id_cfg_presup>"
				+ "<cod_tipo_presup>T</cod_tipo_presup><fecha_presup>2096-01-01</fecha_presup><cod_estado>BOR</cod_estado><version>1</version>"
				+ "<flag_completo_existencias>0</flag_completo_existencias><flag_completo_consumos>0</flag_completo_consumos>"
				+ "<flag_completo_tipos_cambio>0</flag_completo_tipos_cambio><escenario>1</escenario><nivel_integracion>1</nivel_integracion>"
				+ "</general></content>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// The id the service assigned comes back in the response and is used to find the stored
		// row.
		String id = root.getElementsByTagName("id_presupuesto").item(0).getTextContent();
		String code = query("SELECT COD_PRESUPUESTO FROM CENCMB_PPT_PRESUPUESTOS WHERE ID_PRESUPUESTO = " + id + " AND ID_CFG_PRESUP = 987625101");
		// The expected code is the type T sent in cod_tipo_presup, then the year 2096, then five
		// digits, for example T-2096-00001. The code itself is the assertion message, so a
		// mismatch shows what was stored.
		assertTrue(code, code.matches("T-2096-\\d{5}"));
	}
}
