/*
 * Exercises the document servlet through the shared post helper. The tests create documents with
 * keys, copy a document from an original, change its state, associate it with an entity, delete a
 * concession under an optimistic lock, and run two listing methods through execute. Each test
 * seeds or clears its own rows with SQL, posts a request, and then checks both the response and
 * the rows left behind. Generated codes take System.nanoTime modulo 10^9, so every run writes
 * fresh documents. Tests that use fixed ids delete those rows before inserting.
 */
package com.cydenex.ocen.bdi.docum;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.docum.servlets.CenBdiDocumServlet;

/**
 * BDI-23: alta de un documento con sus claves por CenBdiExternalDocument y su asociaci&oacute;n a una entidad.
 */
public class CenBdiDocumJobsTest {

	/** BDI-23: a new document that names no original (id_docum_original 0) is created with its keys. */
	@Test
	public void documentIsCreatedWithItsKeys() throws Exception {
		// The modulo keeps the numeric part to at most nine digits, so the code is never longer
		// than twelve characters.
		String code = "DOC" + System.nanoTime() % 1000000000L;
		// id_docum 0 asks for a new document, id_docum_original 0 names no source, and one global
		// key is sent along.
		Element root = post(new CenBdiDocumServlet(), "CenBdiExternalDocument", "<documentos><header><id_docum>0</id_docum>"
				+ "<optimist_lock>1</optimist_lock><cod_docum>" + code + "</cod_docum><cod_tipo_docum>PLANO</cod_tipo_docum>"
				+ "<titulo_docum>Plano de prueba</titulo_docum><version_docum>1</version_docum><nodo>1</nodo>"
				+ "<cod_estado_docum>VIG</cod_estado_docum><doc_flag>false</doc_flag><id_docum_original>0</id_docum_original>"
				+ "</header></documentos><clavesGlobal><clave><clave_des>turbina</clave_des></clave></clavesGlobal><usuarios/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The new id comes from the response and is then used to find both the document row and
		// its key row.
		Long id = Long.valueOf(text(root, "id_docum"));
		assertEquals(code, query("SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ?", id));
		assertEquals("turbina", query("SELECT CLAVE FROM CENBDT_DOC_CLAVES WHERE ID_DOCUM = ?", id));
	}

	/** BDI-23: the association asks its interface actions by code (COD_ACCION IN 'ACC-030') and stores the entity. */
	@Test
	public void documentIsAssociatedToAWorkOrder() throws Exception {
		// The entity id is fixed, so any association left by an earlier run is removed first and
		// the final query finds only this one.
		update("DELETE FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_ENTIDAD = 9533023");
		// The entity type id is looked up by its code rather than written as a number.
		String type = query("SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = 'MAN_OT'");
		Element root = post(new CenBdiDocumServlet(), "CenBdiDocAssociation", "<id_docum>1</id_docum><id_tipo_entidad>" + type
				+ "</id_tipo_entidad><accion>1</accion><entidades><entidad><id_entidad>9533023</id_entidad></entidad></entidades>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(type, query("SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_ENTIDAD = 9533023"));
	}

	/** A new version copied from an original stores the original's bytes unchanged. */
	@Test
	public void documentCopiedFromOriginalKeepsItsBytes() throws Exception {
		String code = "DOB" + System.nanoTime() % 1000000000L;
		String header = "<optimist_lock>1</optimist_lock><cod_docum>" + code + "</cod_docum><cod_tipo_docum>PLANO</cod_tipo_docum>"
				+ "<titulo_docum>Plano de prueba</titulo_docum><nodo>1</nodo><cod_estado_docum>VIG</cod_estado_docum>";
		Element original = post(new CenBdiDocumServlet(), "CenBdiExternalDocument", "<documentos><header><id_docum>0</id_docum>"
				+ header + "<version_docum>1</version_docum><doc_flag>true</doc_flag></header></documentos><clavesGlobal/><usuarios/>");
		assertEquals(original.getAttribute("extendederrormessage"), "", original.getAttribute("errorcode"));
		Long idOriginal = Long.valueOf(text(original, "id_docum"));
		// The creation request carries no content, so a short fixed byte array is written directly
		// into the original's row for the copy to take over.
		update("UPDATE CENBDT_DOCUMENTOS SET DOC_BYTES = ? WHERE ID_DOCUM = ?", new byte[] { 'P', 'K', (byte) 0xFF, (byte) 0x80, 0 }, idOriginal);
		// Sends the same header with version 2 and id_docum_original pointing at the first
		// document.
		Element copy = post(new CenBdiDocumServlet(), "CenBdiExternalDocument", "<documentos><header><id_docum>0</id_docum>"
				+ header + "<version_docum>2</version_docum><doc_flag>true</doc_flag><id_docum_original>" + idOriginal
				+ "</id_docum_original></header></documentos><clavesGlobal/><usuarios/>");
		assertEquals(copy.getAttribute("extendederrormessage"), "", copy.getAttribute("errorcode"));
		// RAWTOHEX turns both binary values into comparable text, so any byte that differs makes
		// the assertion fail.
		assertEquals(query("SELECT RAWTOHEX(DOC_BYTES) FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ?", idOriginal),
				query("SELECT RAWTOHEX(DOC_BYTES) FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ?", Long.valueOf(text(copy, "id_docum"))));
	}

	/** Putting a document in force with no earlier version returns that document's id, not 0. */
	@Test
	public void documentPutInForceReturnsItsId() throws Exception {
		String code = "DOC" + System.nanoTime() % 1000000000L;
		Element root = post(new CenBdiDocumServlet(), "CenBdiExternalDocument", "<documentos><header><id_docum>0</id_docum>"
				+ "<optimist_lock>1</optimist_lock><cod_docum>" + code + "</cod_docum><cod_tipo_docum>PLANO</cod_tipo_docum>"
				+ "<titulo_docum>Plano en edicion</titulo_docum><version_docum>1</version_docum><nodo>1</nodo>"
				+ "<cod_estado_docum>EDI</cod_estado_docum><doc_flag>false</doc_flag></header></documentos>"
				+ "<clavesGlobal/><usuarios/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String id = text(root, "id_docum");
		// The current lock is read so that the state change carries the value the row has now.
		String lock = query("SELECT OPTIMIST_LOCK FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ?", Long.valueOf(id));
		root = post(new CenBdiDocumServlet(), "CenBdiDOCChangeState", "<id_docum>" + id + "</id_docum><cod_estado_docum>VIG</cod_estado_docum>"
				+ "<usuario>ADMIN</usuario><optimist_lock>" + lock + "</optimist_lock>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("VIG", query("SELECT COD_ESTADO_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = ?", Long.valueOf(id)));
		// The returned id must be this document's own id, not 0.
		assertEquals(id, text(root, "id_docum"));
	}

	/** Deleting a concession with an outdated optimist_lock is refused and the concession stays. */
	@Test
	public void concessionDeleteWithOutdatedLockIsRefused() throws Exception {
		Long id = Long.valueOf(9553051L);
		// Deleting and then inserting gives a row with lock 3, whatever an earlier run left.
		update("DELETE FROM CENBDT_CONCESION WHERE ID_CONCESION = ?", id);
		update("INSERT INTO CENBDT_CONCESION (ID_CONCESION, CONCESION, COD_USUARIO_ACT, OPTIMIST_LOCK) VALUES (?, ?, ?, ?)", id, "C86", "test", Long.valueOf(3L));
		// The request sends lock 1, which is older than the stored 3.
		Element root = post(new CenBdiDocumServlet(), "CenBdiRegDocConcessionsDelete", "<id_concesion>" + id + "</id_concesion><optimist_lock>1</optimist_lock>");
		// The row must still exist after the refused delete, and errorcode must not be empty.
		assertEquals(id.toString(), query("SELECT ID_CONCESION FROM CENBDT_CONCESION WHERE ID_CONCESION = ?", id));
		org.junit.Assert.assertNotEquals("", root.getAttribute("errorcode"));
	}

	/** The header of an inventory that no element holds still gives its code and name. */
	@Test
	public void inventoryHeaderIsGivenWithoutElement() throws Exception {
		// Ids fall between 9860000 and 9869999 and vary from run to run.
		long id = 9860000L + System.nanoTime() % 10000;
		update("INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, COD_INVENTARIO, NOM_INVENTARIO) VALUES (?, ?, 'Inventario suelto')",
				id, "INV" + id);
		// Runs the header method through the generic execute operation with the inventory id as
		// its only argument. No element row refers to this inventory.
		Element root = post(new CenBdiDocumServlet(), "execute", "<method>CENBDI_DOC_ENTITY_CAB_BDI_INV</method><ArgumentList><argument value=\""
				+ id + "\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(1, root.getElementsByTagName("row").getLength());
		assertEquals("INV" + id, ((Element) root.getElementsByTagName("row").item(0)).getAttribute("INVENTORY_CODE"));
	}

	/** The Documentum list from a Wednesday to the same Wednesday leaves out a document created on the Monday before. */
	@Test
	public void documentumListKeepsToTheRequestedDays() throws Exception {
		String path = "P" + System.nanoTime() % 1000000000L + "/";
		// Both documents are stored with revisions A and B, all under a path prefix unique to this
		// run.
		for (String revision : new String[] { "A", "B" }) {
			update("INSERT INTO CENBDT_DOC_EXT_EDMS (COD_DOCUM, COD_REVISION, PATH_DOCUM, DESC_DOCUM, ID_CHRONICAL, FEC_HOR_CREACION)"
					+ " VALUES (?, ?, ?, 'Lunes', ?, TIMESTAMP '2024-03-04 10:00:00')", path + "LUN", revision, path + "lun", path + "1");
			update("INSERT INTO CENBDT_DOC_EXT_EDMS (COD_DOCUM, COD_REVISION, PATH_DOCUM, DESC_DOCUM, ID_CHRONICAL, FEC_HOR_CREACION)"
					+ " VALUES (?, ?, ?, 'Miercoles', ?, TIMESTAMP '2024-03-06 09:00:00')", path + "MIE", revision, path + "mie", path + "2");
		}
		// Of the seven value pairs, only those that start with 1 carry a value: the path prefix
		// with a trailing % wildcard, and the Wednesday date twice.
		Element root = post(new CenBdiDocumServlet(), "execute", "<method>CENBDI_DOCUMENTUM_LIST</method><ArgumentList>"
				+ "<argument value=\"0\"/><argument value=\"\"/><argument value=\"0\"/><argument value=\"\"/>"
				+ "<argument value=\"1\"/><argument value=\"" + path + "%\"/>"
				+ "<argument value=\"1\"/><argument value=\"2024-03-06\"/><argument value=\"1\"/><argument value=\"2024-03-06\"/>"
				+ "<argument value=\"0\"/><argument value=\"\"/><argument value=\"0\"/><argument value=\"\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Only one row is expected even though each document has two revisions, and it must be the
		// Wednesday document, not the Monday one.
		assertEquals(1, root.getElementsByTagName("row").getLength());
		assertEquals(path + "MIE", ((Element) root.getElementsByTagName("row").item(0)).getAttribute("COD_DOCUM"));
	}
}
