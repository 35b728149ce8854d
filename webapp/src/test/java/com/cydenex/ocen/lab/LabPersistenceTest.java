/*
 * Tests two laboratory persistence classes and one named query method against a pooled dbcenlab
 * connection. open() takes a fresh connection for each test, and close() rolls it back before
 * freeing it, so any row a test does not commit disappears. The first test follows one formula row
 * through insert, read, update and delete, checking the optimistic lock counter. The second test
 * commits its rows so the query system can find them, and its finally block deletes and commits
 * them again. The third test checks that an update of an analysis or of a parameter keeps the
 * stored creation date.
 */
package com.cydenex.ocen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulas;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcqs.NameNotFoundException;
import isf.persistence.GcgcCorruptedRegisterException;

/**
 * Una clase de persistencia del laboratorio contra la base de datos (H2 en modo Oracle) y un
 * m&eacute;todo de consulta suyo a trav&eacute;s del sistema de consultas.
 */
public class LabPersistenceTest {

	/**
	 * The helper and every test share this connection, which holds one uncommitted transaction per
	 * test.
	 */
	private Connection conn;

	@Before
	public void open() {
		conn = Pool.getInstance().getConnection("dbcenlab", "LabPersistenceTest");
	}

	@After
	public void close() throws Exception {
		// The rollback has to come before the connection goes back to the pool; otherwise rows
		// inserted by the first and third tests would remain pending on a pooled connection.
		conn.rollback();
		Pool.getInstance().freeConnection("dbcenlab", "LabPersistenceTest", conn);
	}

	/**
	 * Assigns an id through newId before insert and leaves the row uncommitted, so close() removes
	 * it unless the test itself commits.
	 */
	private CenlabFormulas insert(String description) throws Exception {
		CenlabFormulas formula = new CenlabFormulas();
		formula.newId(conn);
		formula.setDescription(description);
		formula.insert(conn);
		return formula;
	}

	@Test
	public void insertReadUpdateWithOptimisticLockAndDelete() throws Exception {
		long id = insert("Poder calorífico").getIdFormula();

		CenlabFormulas read = CenlabFormulas.read(conn, id);
		assertEquals("Poder calorífico", read.getDescription());
		// A newly inserted row starts with a lock value of 1.
		assertEquals(1, read.getOptimistLock());

		// This copy is read before the update and keeps lock value 1.
		CenlabFormulas stale = CenlabFormulas.read(conn, id);
		read.setDescription("Poder calorífico inferior");
		read.update(conn);
		// The update raises the lock value in the object from 1 to 2, so the next update of read
		// stays valid.
		assertEquals(2, read.getOptimistLock());
		assertEquals("Poder calorífico inferior", CenlabFormulas.read(conn, id).getDescription());

		stale.setDescription("otra");
		// stale still carries lock value 1 while the row holds 2, so both the update and the
		// delete must throw GcgcCorruptedRegisterException.
		try {
			stale.update(conn);
			fail("an update with an old lock value was written");
		}
		catch (GcgcCorruptedRegisterException e) {
			// esperado
		}
		try {
			stale.delete(conn);
			fail("a delete with an old lock value was done");
		}
		catch (GcgcCorruptedRegisterException e) {
			// esperado
		}

		read.delete(conn);
		// read returns null once no row has the id.
		assertNull(CenlabFormulas.read(conn, id));
	}

	@Test
	public void queryMethodReturnsTheRowsWritten() throws Exception {
		long a = insert("QS-prueba A").getIdFormula();
		long b = insert("QS-prueba B").getIdFormula();
		CenlabFormulas other = insert("Otra fórmula");
		// The query system receives no connection here, so the three rows are committed first.
		conn.commit();
		try {
			Vector<Object> block = new Vector<Object>();
			// The LIKE pattern QS-prueba% matches A and B but not Otra fórmula, so exactly two
			// rows must come back.
			block.add("QS-prueba%");
			Vector<Object> arguments = new Vector<Object>();
			arguments.add(block);
			GcqsQuerySystem qs = new GcqsQuerySystem("CENLAB_MNTO_FORMULA_METHOD", arguments, 1, "test", 1, "es", "ES");
			assertTrue(qs.execute());
			ResultSet rs = qs.getResultSet("CENLAB_MNTO_FORMULA_QUERY");
			assertTrue(rs.next());
			long first = rs.getLong("ID_FORMULA");
			assertTrue(rs.next());
			long second = rs.getLong("ID_FORMULA");
			assertFalse(rs.next());
			// Comparing the sums checks both ids without depending on the order in which the query
			// returns the rows.
			assertEquals(a + b, first + second);
			qs.closeStatements();

			try {
				// An unknown method name is expected to raise NameNotFoundException rather than
				// run anything.
				new GcqsQuerySystem("CENLAB_NO_SUCH_METHOD", arguments, 1, "test", 1, "es", "ES").execute();
				fail("an unknown query method ran");
			}
			catch (NameNotFoundException e) {
				// esperado
			}
		}
		finally {
			// Each row is read again before the delete so it carries its current lock value, and
			// the commit is needed because these rows were already committed.
			for (long id : new long[] { a, b }) {
				CenlabFormulas.read(conn, id).delete(conn);
			}
			other.delete(conn);
			conn.commit();
		}
	}

	/** An update of an analysis or of its parameter keeps the row's creation date. */
	@Test
	public void updateKeepsTheCreationDate() throws Exception {
		java.sql.Date created = java.sql.Date.valueOf("2020-01-02");
		CenlabAnalysis analysis = new CenlabAnalysis();
		analysis.newId(conn);
		analysis.setCreateDate(created);
		analysis.insert(conn);
		// The update is made on a freshly read copy, so it works from the stored row.
		analysis = CenlabAnalysis.read(conn, analysis.getIdAnalysis());
		analysis.setObservaciones("x");
		analysis.update(conn);
		// Comparing toString values compares only the calendar day, because java.sql.Date prints
		// as yyyy-mm-dd.
		assertEquals(created.toString(), CenlabAnalysis.read(conn, analysis.getIdAnalysis()).getCreateDate().toString());

		CenlabAnalysisParameter param = new CenlabAnalysisParameter();
		param.newId(conn);
		param.setCreateDate(created);
		param.insert(conn);
		param = CenlabAnalysisParameter.read(conn, param.getIdAnalysisParam());
		param.setValue(2.5);
		param.update(conn);
		assertEquals(created.toString(), CenlabAnalysisParameter.read(conn, param.getIdAnalysisParam()).getCreateDate().toString());
	}
}
