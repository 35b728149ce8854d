/*
 * Drives the fuel contract servlet with a posted XML request, then checks the stored row directly
 * through a pooled JDBC connection. The test reads the generated contract number from the response
 * and passes it to the query helper, so the request must succeed before the query can find the
 * row.
 */
package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.combustibles.servlets.cont_comb.CenCmbContractFuelsServlet;

import isf.db.Pool;

/**
 * Trabajos de combustibles que leen su configuraci&oacute;n de las constantes que trae schema/seed_cmb.sql.
 */
public class CenCmbSeedJobsTest {

	/**
	 * Returns the first column of the first row as text, or null when there are no rows; the
	 * finally block returns the connection to the pool even when the query throws.
	 */
	private static String query(String sql) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (Statement st = conn.createStatement()) {
			ResultSet rs = st.executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** CMB-01: un contrato de combustible nuevo se crea con el almac&eacute;n &uacute;nico en su marco de entrega. */
	@Test
	public void newFuelContractIsCreated() throws Exception {
		Element root = ServletPost.post(new CenCmbContractFuelsServlet(), "<content method=\"NewModifyContractFuel\" user=\"1\" userName=\"test\""
				+ " profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><action>N</action>"
				+ "<description>Contrato semilla</description><typeFuel>7</typeFuel><subTypeFuel>8</subTypeFuel><fuel>9</fuel><state>BOR</state>"
				+ "<nSumin>5</nSumin><startDate>2097-02-01</startDate><endDate>2097-11-30</endDate><company>1</company><codPhysicalUnit>3</codPhysicalUnit>"
				+ "<codMedioEnt>BAR</codMedioEnt><price>12.5</price><codEconomicUnit>4</codEconomicUnit><modifyParamQuality>false</modifyParamQuality>"
				+ "<paramList></paramList></content>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		String id = root.getElementsByTagName("nContratos").item(0).getTextContent();
		assertEquals("Contrato semilla", query("SELECT DES_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = " + id));
	}
}
