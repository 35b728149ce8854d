/*
 * Exercises the element, inventory, constant, technical-characteristic and query operations of the
 * BDI servlets under the seeded company OCEN. Each test builds unique codes from a prefix plus
 * System.nanoTime() modulo 100000. It posts an XML body to CenBdiBdinstServlet or
 * CenBdiAdminServlet through BdiJobRequests.post, reads the errorcode attribute of the reply root,
 * and then checks the tables with direct SQL. The @BeforeClass step runs before any test and
 * inserts the TBOMBA type and its relation under EMP, which createElement uses. Query-system
 * methods are reached through the servlet's execute operation, with the argument list that the
 * execute helper builds.
 */
package com.cydenex.ocen.bdi.bdinst;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiAdminServlet;
import com.cydenex.ocen.bdi.bdinst.qs.CENAP_DOCUM_ELEMENTO;
import com.cydenex.ocen.bdi.bdinst.qs.CENBDE_GET_OVERLAYS_METHOD;
import com.cydenex.ocen.bdi.bdinst.qs.CENBDI_ARBOL_VIRTUAL_ELEM;
import com.cydenex.ocen.bdi.bdinst.qs.CENBDI_ARBOL_VIRTUAL_ELEM_HIJOS;
import com.cydenex.ocen.bdi.bdinst.qs.CENBDI_ARBOL_VIRTUAL_IDFUNC_INICIAL;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiBdinstServlet;
import com.cydenex.ocen.bdi.comun.qs.CENBDI_COMUN_CONSULTA_MENU_COMPANIA;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

/**
 * BDI-01 y BDI-08: elementos colgados de la empresa que trae la semilla (c&oacute;digo funcional OCEN), con los estados
 * de CENBDT_RELACIONES_ESTADOS y las constantes de c&oacute;digos funcionales entregadas; BDI-03 (camino de un elemento) y
 * BDI-04 (b&uacute;squeda r&aacute;pida) sobre ellos. El tipo de elemento y su
 * relaci&oacute;n con el de empresa son datos de la prueba.
 */
public class CenBdiElementsJobsTest {

	@BeforeClass
	public static void elementType() throws Exception {
		// INSERT ... SELECT FROM DUAL WHERE NOT EXISTS makes the setup idempotent: a second run
		// finds TBOMBA and inserts nothing instead of failing on the key.
		update("INSERT INTO CENBDE_TIPO_ELEMENTO (COD_TIPO_ELEMENTO, NOM_TIPO_ELEMENTO, TABLA_ELEMENTO, LEVANTABLE, OPTIMIST_LOCK)"
				+ " SELECT 'TBOMBA', 'Bomba', 'CENBDE_VALOR_CARAC_TIPO', 1, 1 FROM DUAL"
				+ " WHERE NOT EXISTS (SELECT 1 FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = 'TBOMBA')");
		// Relation 990008 lets a TBOMBA element hang directly under an EMP node. It is guarded the
		// same way, so it is inserted only once.
		update("INSERT INTO CENBDT_RELACIONES (ID_RELACIONES, COD_TIPO_PADRE, COD_TIPO_HIJO, OPTIMIST_LOCK) SELECT 990008, 'EMP', 'TBOMBA', 1"
				+ " FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM CENBDT_RELACIONES WHERE ID_RELACIONES = 990008)");
	}

	/**
	 * Looks up OCEN's company id, then creates a TBOMBA element with the given code under the
	 * given parent code, passing "" as the last argument. The reply root carries id_funtional and
	 * id_inventory.
	 */
	private static Element createElement(String code, String parent) throws Exception {
		return BdiJobRequests.createElement(query("SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_EMPRESA WHERE NOM_EMPRESA = 'OCEN'"), code, parent,
				"TBOMBA", "");
	}

	/** BDI-01 */
	@Test
	public void elementIsCreatedActiveUnderTheCompany() throws Exception {
		// The modulo keeps the suffix to five digits or fewer. For example, 1234567890123 % 100000
		// = 90123 gives OCEN90123, so repeated runs rarely collide on the code.
		String code = "OCEN" + System.nanoTime() % 100000;
		Element root = createElement(code, "OCEN");
		// An empty errorcode means success; the extended message is shown only when the assertion
		// fails.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The three state codes are concatenated, so "100" reads as active 1, deleted 0, available
		// 0. The row is found by the id_funtional the reply returned, converted to a Long.
		assertEquals("100", query("SELECT COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO || COD_ESTADO_DISPONIBLE FROM CENBDE_ELEMENTOS"
				+ " WHERE ID_SECUENCIAL_ELEMENTOS = ?", Long.valueOf(text(root, "id_funtional"))));
	}

	/** BDI-02: levantar un elemento deja vac&iacute;os su hueco y el de los elementos que cuelgan de &eacute;l (CONNECT BY). */
	@Test
	public void raisingAnElementEmptiesItsSubtree() throws Exception {
		// Relation 990009 allows TBOMBA under TBOMBA, which is needed for the child element
		// created below under the parent.
		update("INSERT INTO CENBDT_RELACIONES (ID_RELACIONES, COD_TIPO_PADRE, COD_TIPO_HIJO, OPTIMIST_LOCK) SELECT 990009, 'TBOMBA', 'TBOMBA', 1"
				+ " FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM CENBDT_RELACIONES WHERE ID_RELACIONES = 990009)");
		String code = "LEV" + System.nanoTime() % 100000;
		Element parent = createElement(code, "OCEN");
		createElement(code + "H", code);
		// The raise request carries both ids, lock value 1 for each, a reason, a comment and an
		// empty special_location.
		Element root = post(new CenBdiBdinstServlet(), "raiseElement", "<code><id_funtional>" + text(parent, "id_funtional")
				+ "</id_funtional><id_inventory>" + text(parent, "id_inventory") + "</id_inventory><optimist_funtional>1</optimist_funtional>"
				+ "<optimist_inventory>1</optimist_inventory><reason>R</reason><comment>C</comment><special_location/></code>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Parent and child must both end with no inventory and states "101" (active 1, deleted 0,
		// available 1). This shows the raise reaches the whole subtree, not only the named
		// element.
		assertEquals("2", query("SELECT COUNT(*) FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL IN (?, ?) AND ID_SECUENCIAL_INVENTARIO IS NULL"
				+ " AND COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO || COD_ESTADO_DISPONIBLE = '101'", code, code + "H"));
	}

	/** BDI-02: el inventario levantado sin ubicaci&oacute;n especial vuelve a su hueco vac&iacute;o, que queda ocupado. */
	@Test
	public void raisedInventoryIsRelocatedBackIntoItsSlot() throws Exception {
		String code = "REU" + System.nanoTime() % 100000;
		Element el = createElement(code, "OCEN");
		String ids = "<id_funtional>" + text(el, "id_funtional") + "</id_funtional><id_inventory>" + text(el, "id_inventory") + "</id_inventory>";
		// The raise is sent with an empty special_location, so the inventory goes to no other
		// place and its slot is left empty for the relocate step.
		post(new CenBdiBdinstServlet(), "raiseElement", "<code>" + ids + "<optimist_funtional>1</optimist_funtional>"
				+ "<optimist_inventory>1</optimist_inventory><reason>R</reason><comment>C</comment><special_location/></code>");
		// Both lock values are read fresh after the raise rather than reused from creation. The
		// inventory row is looked up by "I" plus the element code.
		Element root = post(new CenBdiBdinstServlet(), "relocateElement", "<code>" + ids + "<optimist_funtional>"
				+ query("SELECT OPTIMIST_LOCK FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = ?", code) + "</optimist_funtional><optimist_inventory>"
				+ query("SELECT OPTIMIST_LOCK FROM CENBDE_INVENTARIO WHERE COD_INVENTARIO = ?", "I" + code) + "</optimist_inventory></code>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// After the relocate the element is back to "100" and again holds the inventory id it was
		// created with. For example, id 57 gives "100 57".
		assertEquals("100 " + text(el, "id_inventory"), query("SELECT COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO || COD_ESTADO_DISPONIBLE || ' ' || ID_SECUENCIAL_INVENTARIO"
				+ " FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = ?", code));
	}

	/** BDI-01: una modificaci&oacute;n que no trae el c&oacute;digo funcional lo deja como estaba. */
	@Test
	public void modifyingWithoutTheFunctionalCodeKeepsIt() throws Exception {
		String code = "MOD" + System.nanoTime() % 100000;
		Element el = createElement(code, "OCEN");
		Element root = post(new CenBdiBdinstServlet(), "modifyElement", "<DataGeneral><type>1</type><modify>100</modify><id_funtional>"
				+ text(el, "id_funtional") + "</id_funtional><id_inventory>" + text(el, "id_inventory") + "</id_inventory><optimist_lock_funtional>1"
				+ "</optimist_lock_funtional><optimist_lock_inventory>1</optimist_lock_inventory><name_funtional>N" + code + "</name_funtional>"
				+ "<type_element>TBOMBA</type_element><cod_inventory>I" + code + "</cod_inventory><name_inventory>I" + code
				+ "</name_inventory></DataGeneral><DataTechnical/><list/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Finding the row by its new name and reading back the original code shows that the
		// missing field left COD_FUNCIONAL unchanged.
		assertEquals(code, query("SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NOM_FUNCIONAL = ?", "N" + code));
	}

	/** Constantes: si una de las constantes pedidas no existe, no se cambia ninguna. */
	@Test
	public void failedConstantChangeLeavesTheOthersAsTheyWere() throws Exception {
		String name = "BDI_TEST_CTE" + System.nanoTime() % 100000;
		// Seeds one constant with value A before the mixed request.
		BdiJobRequests.cte(name, "A");
		// One request carries two constants: the first exists and would become B, the second (name
		// plus "X") does not exist.
		Element root = post(new CenBdiBdinstServlet(), "modifyConstant", "<Constant><Cte_Name>" + name + "</Cte_Name><Value>B</Value></Constant>"
				+ "<Constant><Cte_Name>" + name + "X</Cte_Name><Value>C</Value></Constant>");
		// Here the reply must carry a non-empty errorcode; its message is shown if it does not.
		assertEquals(root.getAttribute("errormessage"), false, root.getAttribute("errorcode").isEmpty());
		// The existing constant still holds A, so its change to B was not applied once its sibling
		// failed.
		assertEquals("A", query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = ?", name));
	}

	/** BDI-08 */
	@Test
	public void importedRowsAreLoadedUnderTheCompany() throws Exception {
		String code = "OCENIMP" + System.nanoTime() % 100000;
		StringBuilder rows = new StringBuilder("<elements_data>");
		for (int i = 1; i <= 2; i++) {
			rows.append("<element><cod_funcional>").append(code).append(i).append("</cod_funcional><cod_funcional_padre>OCEN</cod_funcional_padre>")
					.append("<nombre_elemento>").append(code).append(i).append("</nombre_elemento><cod_tipo_element>TBOMBA</cod_tipo_element>")
					.append("<cod_inventario>I").append(code).append(i).append("</cod_inventario><nombre_inventario>I").append(code).append(i)
					.append("</nombre_inventario></element>");
		}
		Element root = post(new CenBdiBdinstServlet(), "CenBdiImportElements", rows.append("</elements_data>").toString());
		// The reply must hold one flag_result per imported row, and each must be "1". The reply
		// text is shown on failure.
		assertEquals(root.getTextContent(), 2, root.getElementsByTagName("flag_result").getLength());
		for (int i = 0; i < 2; i++) {
			assertEquals(root.getTextContent(), "1", root.getElementsByTagName("flag_result").item(i).getTextContent());
		}
		// The inventory of the second row gets class GEN, although the request sent no class
		// field.
		assertEquals("GEN", query("SELECT I.COD_CLASE_ELEMENTO FROM CENBDE_INVENTARIO I JOIN CENBDE_ELEMENTOS E"
				+ " ON E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO WHERE E.COD_FUNCIONAL = ?", code + "2"));
	}

	/**
	 * Wraps each argument as an argument element with a value attribute, in the order given, and
	 * posts it with the method name to the servlet's execute operation.
	 */
	private static Element execute(String method, String... args) throws Exception {
		StringBuilder list = new StringBuilder();
		for (String arg : args)
			list.append("<argument value=\"").append(arg).append("\"/>");
		return post(new CenBdiBdinstServlet(), "execute", "<method>" + method + "</method><ArgumentList>" + list + "</ArgumentList>");
	}

	/**
	 * Joins the COD_FUNCIONAL attribute of every row element in document order, with single
	 * spaces, e.g. "OCEN CAM1 CAM1H". A reply with no rows gives "".
	 */
	private static String codes(Element root) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < root.getElementsByTagName("row").getLength(); i++)
			sb.append(((Element) root.getElementsByTagName("row").item(i)).getAttribute("COD_FUNCIONAL")).append(' ');
		return sb.toString().trim();
	}

	/** BDI-03: el camino de un elemento hasta la empresa (la consulta lee COD_ESTADO_ACTIVO de dos tablas). */
	@Test
	public void pathOfAnElementGoesUpToTheCompany() throws Exception {
		String code = "CAM" + System.nanoTime() % 100000;
		createElement(code, "OCEN");
		createElement(code + "H", code);
		// The arguments are the company id, the deepest element (code plus H) and the top code
		// OCEN.
		Element root = execute("CENBDI_BDI_INFO_CAMINO", query("SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_EMPRESA WHERE NOM_EMPRESA = 'OCEN'"),
				code + "H", "OCEN");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The path is listed from the company down: OCEN, then the parent, then the child.
		assertEquals("OCEN " + code + " " + code + "H", codes(root));
	}

	/** BDI-04: la b&uacute;squeda r&aacute;pida bajo la empresa encuentra los dos elementos de un patr&oacute;n de c&oacute;digo. */
	@Test
	public void quickSearchFindsTwoElementsByCodePattern() throws Exception {
		String code = "QS" + System.nanoTime() % 100000;
		createElement(code + "A", "OCEN");
		createElement(code + "B", "OCEN");
		// The pattern is the code followed by "_". The two elements differ from it only in the
		// last character, A and B. The trailing empty strings fill the remaining search fields.
		Element root = execute("CENBDI_BDI_QUICK_FUNCTIONAL", query("SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_EMPRESA WHERE NOM_EMPRESA = 'OCEN'"),
				"OCEN", "0", code + "_", "", "", "", "", "", "", "", "", "", "");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Exactly these two rows must come back, A before B, with no other element of OCEN.
		assertEquals(code + "A " + code + "B", codes(root));
	}

	/**
	 * Posts a technical characteristic with the given name and description: not obligatory, data
	 * type STR, size 10, lock 0. Returns the reply root.
	 */
	private static Element techChar(String name, String desc) throws Exception {
		return post(new CenBdiAdminServlet(), "CenBdiModifyTechChrtcs", "<TechCharData><Tech_Char_Name>" + name + "</Tech_Char_Name><Tech_Char_Desc>"
				+ desc + "</Tech_Char_Desc><Obligatory>N</Obligatory><Cod_Data_Type>STR</Cod_Data_Type><Size>10</Size><Optimist_Lock>0</Optimist_Lock></TechCharData>");
	}

	/** Una caracter&iacute;stica con la descripci&oacute;n de otra se rechaza con error. */
	@Test
	public void technicalCharacteristicWithARepeatedDescriptionIsRefused() throws Exception {
		String name = "CR" + System.nanoTime() % 100000;
		// The first characteristic uses its own name as its description and must succeed.
		assertEquals("", techChar(name, name).getAttribute("errorcode"));
		// A second, differently named characteristic that reuses the same description must get a
		// non-empty errorcode.
		assertNotEquals("", techChar(name + "B", name).getAttribute("errorcode"));
	}

	/** Un tipo de elemento cuya tabla no existe se borra sin error. */
	@Test
	public void elementTypeWhoseTableDoesNotExistIsDeleted() throws Exception {
		String code = "TD" + System.nanoTime() % 100000;
		// The type names a table T_ plus code that this test never creates, so the delete meets a
		// missing table.
		update("INSERT INTO CENBDE_TIPO_ELEMENTO (COD_TIPO_ELEMENTO, NOM_TIPO_ELEMENTO, TABLA_ELEMENTO, LEVANTABLE, OPTIMIST_LOCK) VALUES (?, ?, ?, 1, 1)",
				code, code, "T_" + code);
		Element root = post(new CenBdiAdminServlet(), "CenBdiDeleteElmntTypes", "<ElmntTypeDataDel><Cod_Elmnt_Type>" + code + "</Cod_Elmnt_Type><Elmnt_Type_Name>"
				+ code + "</Elmnt_Type_Name><Elmnt_Table>T_" + code + "</Elmnt_Table><Optimist_Lock>1</Optimist_Lock></ElmntTypeDataDel>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// A count of zero shows that the type row itself was removed despite the missing table.
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = ?", code));
	}

	/** BDI-04: la b&uacute;squeda del inventario sin elemento de una empresa no trae el de otra empresa. */
	@Test
	public void quickSearchOfUnallocatedInventoryKeepsToTheCompany() throws Exception {
		String company = query("SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_EMPRESA WHERE NOM_EMPRESA = 'OCEN'");
		String item = "DI" + System.nanoTime() % 100000;
		// Inserts the same item twice as inventory with no element: once for OCEN's id and once
		// for that id plus one. The codes are item plus owner, e.g. "DI42" with owners 7 and 8
		// gives DI427 and DI428.
		for (long owner : new long[] { Long.parseLong(company), Long.parseLong(company) + 1 })
			update("INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, NOM_INVENTARIO, ITEM,"
					+ " COD_TIPO_ELEMENTO, COD_ESTADO_ACTIVO, COD_ESTADO_LEVANTADO, COD_ESTADO_BORRADO, OPTIMIST_LOCK)"
					+ " SELECT NEXT VALUE FOR CENBDE_SEQ_INVENTARIO, ?, ?, ?, ?, 'TBOMBA', 1, 1, 0, 1 FROM DUAL", owner, item + owner, item, item);
		// Both the exact-match and the pattern variants of the search are checked with the same
		// arguments.
		for (String method : new String[] { "CENBDI_BDI_QUICK_FUNC_DEALLOCINV_EXACTA", "CENBDI_BDI_QUICK_FUNC_DEALLOCINV" }) {
			Element root = execute(method, company, "OCEN", "0", item, item, "", "", "", "", item, item, "", "", "", "");
			assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
			assertEquals(method, 1, root.getElementsByTagName("row").getLength());
			// The single row must be the one owned by OCEN, so the copy with the neighbouring
			// company id is left out.
			assertEquals(method, item + company, ((Element) root.getElementsByTagName("row").item(0)).getAttribute("COD_INVENTARIO"));
		}
	}

	/** Exportaci&oacute;n: con tipos de informaci&oacute;n del formato nuevo (12) y del antiguo (2) mezclados, salen los dos elementos. */
	@Test
	public void exportMixingInformationTypesKeepsEveryElement() throws Exception {
		String company = query("SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_EMPRESA WHERE NOM_EMPRESA = 'OCEN'");
		String code = "EXP" + System.nanoTime() % 100000;
		createElement(code + "A", "OCEN");
		createElement(code + "B", "OCEN");
		StringBuilder body = new StringBuilder();
		// Element A asks for information type 2 and element B for type 12 in one body, so both
		// formats are mixed in a single request.
		for (String[] item : new String[][] { { code + "A", "2" }, { code + "B", "12" } })
			body.append("<code><code>").append(item[0]).append("</code><id_company>").append(company).append("</id_company><type>1</type>")
					.append("<type_information>").append(item[1]).append("</type_information></code>");
		Element root = post(new CenBdiBdinstServlet(), "CenBdiGetExportElementDetail", body.toString());
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Both codes must appear in the reply text; the text is shown on failure.
		assertTrue(root.getTextContent(), root.getTextContent().contains(code + "A") && root.getTextContent().contains(code + "B"));
	}

	/**
	 * Consultas: un m&eacute;todo de consulta reci&eacute;n creado, sin init, comprueba y usa los argumentos que se le pasan a
	 * execute (el servlet de consultas llama antes a init con los mismos argumentos y luego a execute sin ellos).
	 */
	@Test
	public void queryMethodChecksAndRunsTheArgumentsItIsGiven() throws Exception {
		try {
			// A fresh method called with two empty blocks must throw GcqsQuerySystemException with
			// error code 6.
			new CENAP_DOCUM_ELEMENTO().execute("CENAP_DOCUM_ELEMENTO", new Vector(Arrays.asList(new Vector(), new Vector())));
			fail();
		}
		catch (GcqsQuerySystemException e) {
			assertEquals(6, e.getErrorCode());
		}
		// blocks[i] is the argument block for methods[i], so the two arrays must keep the same
		// order and length.
		IExecutorMethod[] methods = { new CENBDE_GET_OVERLAYS_METHOD(), new CENBDI_ARBOL_VIRTUAL_ELEM(), new CENBDI_ARBOL_VIRTUAL_ELEM_HIJOS(),
				new CENBDI_ARBOL_VIRTUAL_IDFUNC_INICIAL(), new CENBDI_COMUN_CONSULTA_MENU_COMPANIA() };
		String[][] blocks = { {}, { "1", "1" }, { "1", "1" }, { "1" }, { "1" } };
		for (int i = 0; i < methods.length; i++) {
			try {
				// Each method is called by its simple class name and must return true when given
				// its block directly, with no init call.
				assertTrue(methods[i].getClass().getSimpleName(), methods[i].execute(methods[i].getClass().getSimpleName(),
						new Vector(Arrays.asList(new Vector(Arrays.asList(blocks[i]))))));
			}
			finally {
				// Each method's statements are closed in finally, even when its assertion fails.
				methods[i].closeStatements();
			}
		}
	}
}
