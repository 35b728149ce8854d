/*
 * Checks against the test pool "dbcenbdi" that one persistence class from each module folder can
 * insert a row and read it back by its key, and that the shipped settings make CenBdiComunHelper
 * report Oracle and not PostgreSQL. Each test borrows a connection in open() and turns off
 * auto-commit, so every insert stays in one transaction. close() rolls that transaction back and
 * returns the connection, so no row written here outlives the test.
 */
package com.cydenex.ocen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcCombustibles;
import com.cydenex.ocen.emi.manage.persistence.CenemiGroupRecalc;
import com.cydenex.ocen.mam.measures.persistence.CenmamDaemonRootNodes;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvIntercambRpto;
import com.cydenex.ocen.sap.persistence.CensapAnnotations;

import isf.db.Pool;

/**
 * El esquema cargado en la base de datos de pruebas recibe y devuelve una fila por una clase de
 * persistencia de cada carpeta que las tiene (la del laboratorio est&aacute; en LabPersistenceTest), y
 * la configuraci&oacute;n entregada toma las ramas Oracle.
 */
public class DatabaseTest {

	private Connection conn;

	@Before
	public void open() throws Exception {
		conn = Pool.getInstance().getConnection("dbcenbdi", "DatabaseTest");
		// With auto-commit off the inserts wait for close() to undo them; with it on they would be
		// committed and left in the shared schema.
		conn.setAutoCommit(false);
	}

	@After
	public void close() throws Exception {
		// JDBC commits a pending transaction when auto-commit is switched back on, so the rollback
		// has to come first.
		conn.rollback();
		conn.setAutoCommit(true);
		// The connection goes back under the same pool name and owner tag it was taken with.
		Pool.getInstance().freeConnection("dbcenbdi", "DatabaseTest", conn);
	}

	@Test
	public void shippedSettingsTakeTheOracleBranches() {
		// The two predicates are read separately, so a setting that made both true would still
		// fail here.
		assertTrue(CenBdiComunHelper.isOracle());
		assertFalse(CenBdiComunHelper.isPostgreSql());
	}

	@Test
	public void eachFolderWritesAndReadsBackARow() throws Exception {
		// 001_bdi
		CenbdtGlobalCte cte = new CenbdtGlobalCte();
		// newId(conn) runs before the setters and insert, and the key it sets is the one
		// getIdGlobalCte later passes to read.
		cte.newId(conn);
		cte.setGlobalCte("TEST_CTE");
		cte.setValor("valor");
		cte.setModulos("BDI");
		cte.insert(conn);
		// The static read uses the same connection, so it sees the row that is not yet committed.
		assertEquals("valor", CenbdtGlobalCte.read(conn, cte.getIdGlobalCte()).getValor());

		// 003_combustibles
		CencmbSieCcCombustibles fuel = new CencmbSieCcCombustibles();
		fuel.newId(conn);
		fuel.setCodCombustibleSie("GN");
		fuel.insert(conn);
		assertEquals("GN", CencmbSieCcCombustibles.read(conn, fuel.getNSieCcCombustibles()).getCodCombustibleSie());

		// 005_emi
		CenemiGroupRecalc recalc = new CenemiGroupRecalc();
		recalc.newId(conn);
		recalc.setIdGroup(12);
		recalc.insert(conn);
		assertEquals(12, CenemiGroupRecalc.read(conn, recalc.getIdGroupRecalc()).getIdGroup());

		// 006_interfaces
		CensapAnnotations annotation = new CensapAnnotations();
		annotation.newId(conn);
		annotation.setAnnotation("Anotación");
		annotation.insert(conn);
		assertEquals("Anotación", CensapAnnotations.read(conn, annotation.getIdAnnotation()).getAnnotation());

		// 008_ocen
		CenmamDaemonRootNodes root = new CenmamDaemonRootNodes();
		root.newId(conn);
		root.setIdSecuencialElementos("1,2");
		root.setDaemonType(3);
		root.insert(conn);
		assertEquals("1,2", CenmamDaemonRootNodes.read(conn, root.getIdRoot()).getIdSecuencialElementos());

		// 009_man
		CenmanInvIntercambRpto spare = new CenmanInvIntercambRpto();
		// This class gets no newId call: its key is the pair 5 and 6 set here, and read(conn, 5,
		// 6) looks the row up by that same pair.
		spare.setIdSecuencialInventario(5);
		spare.setIdRpto(6);
		spare.setUpdateUser("test");
		spare.insert(conn);
		assertEquals("test", CenmanInvIntercambRpto.read(conn, 5, 6).getUpdateUser());
	}
}
