/*
 * Drives two batch jobs of the fuel module end to end against the dbcenbdi test database. The
 * first test posts a CenCmbBatchProcessList request to the batch servlet and searches the returned
 * batchProcess elements for the contract start-validity class. The second inserts a signed
 * contract and runs that batch's main method in the same JVM. It then reads back the contract and
 * its history rows over a pooled connection, which it returns to the pool in a finally block.
 */
package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbStartValidityFuelContractsBatch;
import com.cydenex.ocen.combustibles.servlets.batch.CenCmbBatchServlet;

import isf.db.Pool;

/**
 * Procesos batch de combustibles: la lista de procesos configurados y un batch del ciclo de vida de
 * los contratos sobre filas que inserta la prueba.
 */
public class CenCmbBatchJobsTest {

	/** CMB-34: la lista de procesos sale de los ficheros de configuraci&oacute;n del nodo batchProcessList. */
	@Test
	public void batchListShowsTheConfiguredProcesses() throws Exception {
		Element root = ServletPost.post(new CenCmbBatchServlet(), "<content method=\"CenCmbBatchProcessList\" user=\"1\" userName=\"test\""
				+ " profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"/>");
		// An empty errorcode attribute is how the response reports success; a business or
		// validation error fills it in.
		assertEquals("", root.getAttribute("errorcode"));
		NodeList processes = root.getElementsByTagName("batchProcess");
		String found = null;
		for (int i = 0; i < processes.getLength(); i++) {
			Element process = (Element) processes.item(i);
			// Each batchProcess is expected to have className and description children. If one is
			// missing, item(0) gives null and the test fails with a NullPointerException. When
			// several entries match, found keeps the last one.
			if (process.getElementsByTagName("className").item(0).getTextContent().endsWith(".CenCmbStartValidityFuelContractsBatch")) {
				found = process.getElementsByTagName("description").item(0).getTextContent();
			}
		}
		assertTrue(processes.getLength() > 10);
		assertEquals("Inicio de vigencia de los contratos de combustible", found);
	}

	/** CMB-03: el batch de inicio de vigencia pone vigente un contrato firmado cuya vigencia incluye hoy. */
	@Test
	public void startValidityBatchMakesSignedContractsValid() throws Exception {
		// Fixed contract id. The rows for it are deleted before inserting, so a rerun starts from
		// the same state.
		long id = 987650301L;
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			// Autocommit makes the deletes and the insert visible to the batch, which works on
			// connections of its own.
			conn.setAutoCommit(true);
			for (String table : new String[] { "CENCMB_HISTORICOS", "CENCMB_CONTRATOS" }) {
				try (PreparedStatement ps = conn.prepareStatement("DELETE FROM " + table + " WHERE N_CONTRATOS = ?")) {
					ps.setLong(1, id);
					ps.executeUpdate();
				}
			}
			// COD_ESTADO FIR with a validity from yesterday to 30 days ahead puts today inside the
			// range, which is the case the batch is expected to move to VIG.
			try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CENCMB_CONTRATOS (N_CONTRATOS, COD_CONTRATO, COD_ESTADO,"
					+ " FEC_VIGENCIA_DESDE, FEC_VIGENCIA_HASTA, OPTIMIST_LOCK) VALUES (?, 'TEST-VIG', 'FIR', CURRENT_DATE - 1, CURRENT_DATE + 30, 0)")) {
				ps.setLong(1, id);
				ps.executeUpdate();
			}
			CenCmbStartValidityFuelContractsBatch.main(new String[0]);
			// The third column counts history rows of document type CCO in state VIG for this
			// contract; exactly one is expected after a single run.
			try (PreparedStatement ps = conn.prepareStatement("SELECT C.COD_ESTADO, C.N_USUARIO, (SELECT COUNT(*) FROM CENCMB_HISTORICOS H"
					+ " WHERE H.N_CONTRATOS = C.N_CONTRATOS AND H.COD_TIPO_DOCUMENTO = 'CCO' AND H.COD_ESTADO = 'VIG') FROM CENCMB_CONTRATOS C WHERE C.N_CONTRATOS = ?")) {
				ps.setLong(1, id);
				ResultSet rs = ps.executeQuery();
				assertTrue(rs.next());
				assertEquals("VIG", rs.getString(1));
				assertEquals(1L, rs.getLong(2));
				assertEquals(1, rs.getInt(3));
			}
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}
}
