package com.cydenex.ocen.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;

import isf.db.Pool;

/**
 * Trabajos de medio ambiente que leen m&eacute;todos de consulta escritos para ellos (issue 27).
 */
public class MamQueryMethodsTest {

	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenMamServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	private static void sql(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		try {
			Statement st = conn.createStatement();
			for (String s : statements)
				st.executeUpdate(s);
			st.close();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/** MAM-10: the measure tree of a virtual node holds its child node and the child's measure. */
	@Test
	public void measureTreeOfAVirtualNode() throws Exception {
		sql("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL) KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (9802701, 'C27', 'Central 27')",
				"MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL) KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (9802702, 'G27', 'Grupo 27')",
				"MERGE INTO CENBDT_ARBOL_VIRTUAL_ELEM (ID_ELEM_ARBOL, ID_ARBOL, ID_ELEMENTO, ID_ELEMENTO_PADRE, ID_ELEM_ARBOL_PADRE, F_EMPRESA, ORDEN) KEY (ID_ELEM_ARBOL) VALUES ('9802701', 9802700, 9802701, NULL, NULL, 0, 1)",
				"MERGE INTO CENBDT_ARBOL_VIRTUAL_ELEM (ID_ELEM_ARBOL, ID_ARBOL, ID_ELEMENTO, ID_ELEMENTO_PADRE, ID_ELEM_ARBOL_PADRE, F_EMPRESA, ORDEN) KEY (ID_ELEM_ARBOL) VALUES ('9802702', 9802700, 9802702, 9802701, '9802701', 0, 1)",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, ACTIVE) KEY (ID_MEASURE) VALUES (9802710, 'SO2 27', '9802702', 1, 'H', 'BDI', 1)");
		Element root = post("CenMamVirtualTreeService", "<Global><id_virtual_node>9802701</id_virtual_node><show_active>true</show_active>"
				+ "<filter_active>true</filter_active><type_tree>1</type_tree><filter_group>false</filter_group><filter_level>false</filter_level>"
				+ "<list_no_visible><source_type>MAN</source_type></list_no_visible><list_group_types><group_type>X</group_type></list_group_types></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String tree = root.getElementsByTagName("arbol").item(0).getTextContent();
		assertTrue(tree, tree.startsWith("<Root ID_ELEM_ARBOL=\"9802701\""));
		assertTrue(tree, tree.contains("<Row ID_ELEM_ARBOL=\"9802702\" ID_ELEM_ARBOL_PADRE=\"9802701\" ID_ELEMENTO=\"9802702\" ID_ELEMENTO_PADRE=\"9802701\" DES_ELEM=\"Grupo 27\""));
		assertTrue(tree, tree.contains("<Row ID_ELEM_ARBOL=\"9802710\" ID_ELEM_ARBOL_PADRE=\"9802702\" ID_ELEMENTO=\"9802710\" ID_ELEMENTO_PADRE=\"9802702\" DES_ELEM=\"SO2 27\" TYPE_ENTITY=\"1\" PER=\"1\" PER_UNITS=\"H\" SOURCE_VAL=\"BDI\"></Row></Row></Root>"));
	}
}
