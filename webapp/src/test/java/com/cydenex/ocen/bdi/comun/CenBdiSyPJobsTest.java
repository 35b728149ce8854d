/*
 * Drives the SyP services of CenBdiSyPServlet and CenBdiServlet, together with the context-sync,
 * profile-sync and consolidation batches, against one shared database. newUser and userWithEntries
 * build their fixtures through the services themselves, while other tests insert raw rows with
 * update under keys derived from System.nanoTime so that runs do not collide. Replies are checked
 * by their errorcode attribute, with extendederrormessage or errormessage as the failure text, and
 * their effects are read back with query. Order matters: the context sync runs before the newest
 * configuration is read, and consolidation runs only after a profile or composite profile has been
 * left pending.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.comun.domain.CenBdiSyPBatchConsolidation;
import com.cydenex.ocen.bdi.comun.domain.CenBdiSyPBatchContextSync;
import com.cydenex.ocen.bdi.comun.domain.CenBdiSyPBatchProfileSync;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPServlet;
import com.cydenex.ocen.util.CenBusinessRuleException;

/**
 * BDI-29/BDI-30: alta de un usuario con su configuraci&oacute;n (perfil) por CenBdiSyPManageUsers y
 * lectura posterior; el login con una contrase&ntilde;a err&oacute;nea se rechaza; sincronizaci&oacute;n del contexto y
 * de perfiles, y la consolidaci&oacute;n que deja actualizado un perfil duplicado (BDI-30).
 */
public class CenBdiSyPJobsTest {

	/**
	 * Creates a user through CenBdiSyPManageUsers with configuration 7 and a mail address built
	 * from the login. It fails the calling test unless errorcode is empty and returns the user_id
	 * text. Login and password are pasted verbatim into the XML, so they must not contain markup
	 * characters.
	 */
	private static String newUser(String login, String password) throws Exception {
		Element root = post(new CenBdiSyPServlet(), "CenBdiSyPManageUsers", "<user_data><company_id>1</company_id><name>" + login
				+ "</name><password>" + password + "</password><creation_date>2024-01-01 00:00:00</creation_date><login_name>"
				+ login + "</login_name><id_config>7</id_config><modif_pub_group_mail>N</modif_pub_group_mail>"
				+ "<modif_pub_user_mail>N</modif_pub_user_mail><carga_msg_error_ini>N</carga_msg_error_ini>"
				+ "<modulo_ini>BDI</modulo_ini><direccion_correo>" + login + "@example.org</direccion_correo></user_data>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		return text(root, "user_id");
	}

	/**
	 * Reads the new user back from three tables: GCSS_USER for the login, CENBDT_CONFIG_USU for
	 * the id_config 7 that newUser sends, and CENBDT_CORREO_ELECTRONICO for the mail address.
	 */
	@Test
	public void userCreatedWithItsProfileIsReadBack() throws Exception {
		String login = "SYP" + System.nanoTime() % 1000000;
		String userId = newUser(login, "pw1");
		assertEquals(login, query("SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = ?", Long.valueOf(userId)));
		assertEquals("7", query("SELECT ID_CONFIG FROM CENBDT_CONFIG_USU WHERE USER_ID = ?", Long.valueOf(userId)));
		assertEquals(login + "@example.org",
				query("SELECT DIRECCION_CORREO FROM CENBDT_CORREO_ELECTRONICO WHERE USER_ID = ?", Long.valueOf(userId)));
	}

	@Test
	public void loginWithAWrongPasswordIsRefused() throws Exception {
		String login = "LGN" + System.nanoTime() % 1000000;
		newUser(login, "right1");
		// Posts through ServletPost directly, with the method and the credentials as attributes of
		// the content element. A wrong password must yield errorcode -1002 with the exception name
		// in the text. The same login with the right password must then succeed and return a
		// sessionId, which shows that the refusal came from the password and not from an unknown
		// user.
		Element refused = ServletPost.post(new CenBdiServlet(), "<content method=\"login\" language=\"es\" country=\"ES\""
				+ " authorityId=\"a1\"><credentials login=\"" + login + "\" password=\"wrong1\"/></content>");
		assertEquals("-1002", refused.getAttribute("errorcode"));
		assertTrue(refused.getTextContent(), refused.getTextContent().contains("InvalidUserCredentialsException"));

		Element accepted = ServletPost.post(new CenBdiServlet(), "<content method=\"login\" language=\"es\" country=\"ES\""
				+ " authorityId=\"a1\"><credentials login=\"" + login + "\" password=\"right1\"/></content>");
		assertEquals(accepted.getAttribute("errormessage"), "", accepted.getAttribute("errorcode"));
		assertNotNull(text(accepted, "sessionId"));
	}

	/** BDI-30: la asignaci&oacute;n masiva salta la entrada que el perfil ya tiene (ORA-00001) y da de alta las dem&aacute;s. */
	@Test
	public void massAssignSkipsAnEntryTheProfileHas() throws Exception {
		// Clearing the profile's entries first keeps the count exact across reruns. The seeded
		// pair 987630/987631 makes the assignment of 987631 and 987632 hit one existing pair and
		// one new one. The expected result is 1 kept plus 1 added, giving 2 rows and no error.
		update("DELETE FROM CENBDT_SYP_PERFIL_ENT WHERE ID_PERFIL = 987630");
		update("INSERT INTO CENBDT_SYP_PERFIL_ENT (ID_PERFIL, ID_ENTRADA, OPTIMIST_LOCK) VALUES (987630, 987631, 1)");
		Element root = post(new CenBdiSyPServlet(), "CenBdiSyPMassAssignPerm", "<activar><lista_perfiles><id_perfil>987630</id_perfil>"
				+ "</lista_perfiles><lista_entradas><id_entrada>987631</id_entrada><id_entrada>987632</id_entrada></lista_entradas></activar>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("2", query("SELECT COUNT(*) FROM CENBDT_SYP_PERFIL_ENT WHERE ID_PERFIL = 987630"));
	}

	@Test
	public void syncedProfileDuplicatedIsConsolidated() throws Exception {
		// Syncs context 1 and then its profiles. The highest profile id stamped with COD_USUARIO
		// 'CenBdiSyPBatchProfileSync' is taken as a synced profile to duplicate.
		CenBdiSyPBatchContextSync.main(new String[] { "1" });
		CenBdiSyPBatchProfileSync.main(new String[] { "1" });
		String profile = query("SELECT MAX(ID_PERFIL) FROM CENBDT_SYP_PERFIL WHERE COD_USUARIO = 'CenBdiSyPBatchProfileSync'");
		assertNotNull(profile);
		// Duplicating returns a new id_perfil whose ESTADO is M. Once the consolidation batch has
		// run, the same copy must read A.
		Element root = post(new CenBdiSyPServlet(), "CenBdiSyPDuplicatePerfil", "<perfil><id_perfil>" + profile + "</id_perfil></perfil>");
		String copy = text(root, "id_perfil");
		assertEquals("M", query("SELECT ESTADO FROM CENBDT_SYP_PERFIL WHERE ID_PERFIL = ?", Long.valueOf(copy)));
		CenBdiSyPBatchConsolidation.main(new String[0]);
		assertEquals("A", query("SELECT ESTADO FROM CENBDT_SYP_PERFIL WHERE ID_PERFIL = ?", Long.valueOf(copy)));
	}

	/**
	 * BDI-39: el men&uacute; de un usuario lee sus entradas (una carpeta y una pantalla de su perfil) con los datos de
	 * pantalla del nodo; sin usuario se rechaza.
	 */
	@Test
	public void userMenuShowsTheEntriesOfItsProfile() throws Exception {
		// n is a base id in the 9939000000 band. The nanoTime part is multiplied by ten, so
		// offsets n to n+5 from one run never overlap those of a run with a different base. For
		// example, nanoTime%100000 = 123 gives n = 9939001230 and ids up to 9939001235.
		long n = 9939000000L + System.nanoTime() % 100000 * 10;
		// These rows form the chain that the menu service follows. User n+5 leads to profile node
		// n+3, then to profile n+4, then to folder entry n+1 (type 1) and screen entry n+2 (type
		// 2, parent n+1), both under item n. The screen's OBJET links to the MENUFLEX_NODE row
		// that supplies the title, screen and index.
		update("INSERT INTO CENBDT_SYP_CONFIG_MOD (ID_ITEM, ID_ITEM_ORDER) VALUES (?, 1)", n);
		update("INSERT INTO CENBDT_SYP_CONFIG_ENT (ID_ENTRADA, ID_ITEM, SECTION_ENTRADA, ID_ENTRADA_ORDER, TYPE_ENTRADA, DES_ENTRADA)"
				+ " VALUES (?, ?, '1', 1, '1', 'Carpeta de prueba')", n + 1, n);
		update("INSERT INTO CENBDT_SYP_CONFIG_ENT (ID_ENTRADA, ID_ITEM, SECTION_ENTRADA, ID_ENTRADA_PARENT, ID_ENTRADA_ORDER, TYPE_ENTRADA,"
				+ " DES_ENTRADA, OBJET) VALUES (?, ?, '1', ?, 2, '2', 'Pantalla de prueba', ?)", n + 2, n, n + 1, "OBJ" + n);
		update("INSERT INTO CENBDT_SYP_MENUFLEX_NODE (LABEL, OBJET, TITLE, SCREEN, IND) VALUES ('Lecturas', ?, 'Lecturas del dia', 'scrLecturas', 3)",
				"OBJ" + n);
		update("INSERT INTO CENBDT_SYP_PERFIL_NODE (ID_PERFIL_NODE, ID_PERFIL) VALUES (?, ?)", n + 3, n + 4);
		update("INSERT INTO CENBDT_CONFIG_USU_SYP (USER_ID, ID_PERFIL_NODE) VALUES (?, ?)", n + 5, n + 3);
		update("INSERT INTO CENBDT_SYP_PERFIL_ENT (ID_PERFIL, ID_ENTRADA) VALUES (?, ?), (?, ?)", n + 4, n + 1, n + 4, n + 2);
		Element root = post(new CenBdiServlet(), "CenBdiMenuIngenService", "<user_id>" + (n + 5) + "</user_id><filterFlex>0</filterFlex>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String menu = text(root, "menuXml");
		// Matches the exact attribute spellings of the menu XML, including the space in "screen
		// ="; index 3 comes from the node's IND column.
		assertTrue(menu, menu.contains("desc=\"Carpeta de prueba\"") && menu.contains("title=\"Lecturas del dia\"")
				&& menu.contains("screen =\"scrLecturas\"") && menu.contains("index=\"3\""));

		// With no user_id the same service must answer errorcode -100.
		Element refused = post(new CenBdiServlet(), "CenBdiMenuIngenService", "<filterFlex>0</filterFlex>");
		assertEquals("-100", refused.getAttribute("errorcode"));
	}

	/**
	 * BDI-39: una carpeta y una pantalla dadas de alta por CenBdiSyPManagementEntry, en un perfil asignado al usuario por los
	 * servicios de SyP, salen en el men&uacute; que el usuario pide.
	 */
	@Test
	public void userMenuListsTheEntriesMadeForItsProfile() throws Exception {
		String name = "Medidas " + System.nanoTime();
		String[] made = userWithEntries(name);
		String folder = made[0], screen = made[1], userId = made[2], login = made[3];
		// Unlike the previous test, the request carries user, userName and session attributes on
		// content. The expected markup puts the folder at nivel 1 with an empty idEntP, and the
		// screen at nivel 2 with idEntP set to the folder id.
		Element root = ServletPost.post(new CenBdiServlet(), "<content method=\"CenBdiMenuIngenService\" user=\"" + userId + "\" userName=\"" + login
				+ "\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><user_id>" + userId
				+ "</user_id><filterFlex>0</filterFlex></content>");
		String menu = text(root, "menuXml");
		assertTrue(menu, menu.contains("idEnt=\"" + folder + "\" idEntP=\"\" nivel=\"1\" desc=\"" + name + "\"")
				&& menu.contains("idEnt=\"" + screen + "\" idEntP=\"" + folder + "\" nivel=\"2\" desc=\"Lecturas\" image=\"\" objet=\"scrLecturas\""));
	}

	/**
	 * BDI-30: la consolidaci&oacute;n env&iacute;a el men&uacute; del perfil compuesto que la asignaci&oacute;n de un perfil crea,
	 * con el DTD que lo valida (DTDMenuValidator), y deja el perfil compuesto actualizado.
	 */
	@Test
	public void compositeProfileMenuIsConsolidatedWithItsDtd() throws Exception {
		String name = "Consolidado " + System.nanoTime();
		// Index 4 of the fixture is the profile. Assigning its node created the composite profile
		// listed in CENBDT_SYP_PERFIL_COMP_ENT, which consolidation must turn to A.
		String profile = userWithEntries(name)[4];
		String comp = query("SELECT ID_PERFIL_COMP FROM CENBDT_SYP_PERFIL_COMP_ENT WHERE ID_PERFIL = ?", Long.valueOf(profile));
		CenBdiSyPBatchConsolidation.main(new String[0]);
		assertEquals("A", query("SELECT ESTADO FROM CENBDT_SYP_PERFIL_COMP WHERE ID_PERFIL_COMP = ?", Long.valueOf(comp)));
		// The join reaches the stored menu from the composite profile: COD_PERFIL_COMP is a
		// functional group id, and that group's parent id is the USER_ID of the GCSS_USER_MENU
		// row.
		String from = " FROM GCSS_USER_MENU M, GCSS_FUNCTIONAL_GROUP G, CENBDT_SYP_PERFIL_COMP C WHERE C.ID_PERFIL_COMP = ?"
				+ " AND G.FUNCTIONAL_GROUP_ID = C.COD_PERFIL_COMP AND M.USER_ID = G.PARENT_FUNCTIONAL_GROUP_ID";
		String menu = query("SELECT M.MENU" + from, Long.valueOf(comp));
		assertTrue(menu, menu.contains("<container ES=\"" + name + "\""));
		// The DTD is stored apart from the menu, so it is spliced in right after the first "?>",
		// which ends the XML declaration. A DOCTYPE must sit between that declaration and the root
		// element.
		int start = menu.indexOf("?>") + 2;
		DocumentBuilderFactory validating = DocumentBuilderFactory.newInstance();
		validating.setValidating(true);
		DocumentBuilder builder = validating.newDocumentBuilder();
		// The default handler ignores validity errors; rethrowing them makes any DTD violation
		// fail the parse and the test.
		builder.setErrorHandler(new DefaultHandler() {
			@Override
			public void error(SAXParseException e) throws SAXParseException {
				throw e;
			}
		});
		builder.parse(new InputSource(new StringReader(menu.substring(0, start) + query("SELECT M.DTD" + from, Long.valueOf(comp))
				+ menu.substring(start))));
	}

	/**
	 * Una carpeta y una pantalla dadas de alta por CenBdiSyPManagementEntry, en un perfil asignado a un usuario nuevo por
	 * los servicios de SyP: carpeta, pantalla, usuario, login, perfil y nodo del perfil.
	 */
	private static String[] userWithEntries(String name) throws Exception {
		// The context sync for context 1 runs first, so the newest CENBDT_SYP_CONFIG row and its
		// CONFIG_MOD item can be read.
		CenBdiSyPBatchContextSync.main(new String[] { "1" });
		String config = query("SELECT MAX(ID_CONFIG) FROM CENBDT_SYP_CONFIG");
		String item = query("SELECT ID_ITEM FROM CENBDT_SYP_CONFIG_MOD WHERE ID_CONFIG = ?", Long.valueOf(config));
		// The new entries use negative placeholder ids. The screen names -1 as its parent, which
		// is the folder's placeholder, so one request creates both and links them. The stored ids
		// are then found by the unique name and by parent.
		Element root = post(new CenBdiSyPServlet(), "CenBdiSyPManagementEntry", "<entries><id_config>" + config + "</id_config>"
				+ "<delete_entries/><modify_entries/><new_entries><entry><type_entrada>1</type_entrada><section_entrada>1</section_entrada>"
				+ "<id_item>" + item + "</id_item><id_entrada>-1</id_entrada><id_entrada_order>1</id_entrada_order><des_entrada>" + name
				+ "</des_entrada></entry><entry><objet>scrLecturas</objet><type_entrada>2</type_entrada><section_entrada>1</section_entrada>"
				+ "<id_item>" + item + "</id_item><id_entrada_parent>-1</id_entrada_parent><id_entrada>-2</id_entrada>"
				+ "<id_entrada_order>2</id_entrada_order><des_entrada>Lecturas</des_entrada></entry></new_entries></entries>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		String folder = query("SELECT ID_ENTRADA FROM CENBDT_SYP_CONFIG_ENT WHERE DES_ENTRADA = ?", name);
		String screen = query("SELECT ID_ENTRADA FROM CENBDT_SYP_CONFIG_ENT WHERE ID_ENTRADA_PARENT = ?", Long.valueOf(folder));
		// Creates the profile with id -1 and estado M holding both entries, then a profile node
		// wrapping it; a fresh user is then made and assigned that node.
		String profile = text(post(new CenBdiSyPServlet(), "CenBdiSyPManagementPerfil", "<perfil><id_perfil>-1</id_perfil><des_perfil>" + name
				+ "</des_perfil><id_config>" + config + "</id_config><optimist_lock>0</optimist_lock><estado>M</estado><entries><new_entries>"
				+ "<entry><id_entrada>" + folder + "</id_entrada></entry><entry><id_entrada>" + screen + "</id_entrada></entry>"
				+ "</new_entries></entries></perfil>"), "id_perfil");
		String node = text(post(new CenBdiSyPServlet(), "CenBdiSyPManagementPerfilNodo", "<perfil_node><id_perfil_node>-1</id_perfil_node>"
				+ "<id_perfil>" + profile + "</id_perfil><des_perfil_node>" + name + "</des_perfil_node><optimist_lock>0</optimist_lock>"
				+ "</perfil_node>"), "id_perfil_node");
		String login = "MNU" + System.nanoTime() % 1000000;
		String userId = newUser(login, "pw1");
		root = assign(userId, node, profile);
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Returns, in order: folder, screen, user id, login, profile and node. Callers index the
		// array by these positions.
		return new String[] { folder, screen, userId, login, profile, node };
	}

	/** Asigna al usuario el nodo del perfil por CenBdiSyPAssignPerfilNodoUser. */
	private static Element assign(Object userId, String node, String profile) throws Exception {
		// One request adds the node to the user's configuration and lists the profile. userId is
		// an Object so that callers can pass either a created user's id text or a bare long.
		return post(new CenBdiSyPServlet(), "CenBdiSyPAssignPerfilNodoUser", "<user_perfil_node><user_id>" + userId + "</user_id>"
				+ "<company_id>1</company_id><config_usu><new_config_usu><new_item><id_perfil_node>" + node + "</id_perfil_node></new_item>"
				+ "</new_config_usu><del_config_usu/></config_usu><profiles_list><perfil_item><id_perfil>" + profile + "</id_perfil>"
				+ "</perfil_item></profiles_list></user_perfil_node>");
	}

	/** An assignment that fails for a second user leaves the first user in the composite profile both would share. */
	@Test
	public void failedAssignKeepsTheCompositeProfileOfAnotherUser() throws Exception {
		String[] made = userWithEntries("Compartido " + System.nanoTime());
		String comp = query("SELECT C.COD_PERFIL_COMP FROM CENBDT_SYP_PERFIL_COMP C, CENBDT_SYP_PERFIL_COMP_ENT E"
				+ " WHERE E.ID_PERFIL = ? AND C.ID_PERFIL_COMP = E.ID_PERFIL_COMP", Long.valueOf(made[4]));
		// The second user id is drawn from a band where no user is created, so the assignment must
		// fail with -100. The composite profile's functional group must still map to the first
		// user.
		Element root = assign(9950000000L + System.nanoTime() % 100000, made[5], made[4]);
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals(made[2], query("SELECT USER_ID FROM GCSS_USER_FUNCTIONAL_GROUP WHERE FUNCTIONAL_GROUP_ID = ?", Long.valueOf(comp)));
	}

	/** A profile in a node that a user has (so also combined) is not deleted. */
	@Test
	public void profileInANodeAndCombinedIsNotDeleted() throws Exception {
		String profile = userWithEntries("Borrar " + System.nanoTime())[4];
		// The profile sits in a node that is assigned to a user, so the delete must fail with -100
		// and leave F_BORRADO unset. The current OPTIMIST_LOCK is read and sent so that the lock
		// value matches the stored row.
		Element root = post(new CenBdiSyPServlet(), "CenBdiSyPDeletePerfil", "<perfil><id_perfil>" + profile + "</id_perfil><optimist_lock>"
				+ query("SELECT OPTIMIST_LOCK FROM CENBDT_SYP_PERFIL WHERE ID_PERFIL = ?", Long.valueOf(profile)) + "</optimist_lock></perfil>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDT_SYP_PERFIL WHERE ID_PERFIL = ? AND F_BORRADO = 1", Long.valueOf(profile)));
	}

	/** The profile sync of a context that has no company ends in an error, not as done. */
	@Test(expected = CenBusinessRuleException.class)
	public void profileSyncOfAContextWithoutCompanyFails() throws Exception {
		// Context 987654 is expected to have no company, so main must throw
		// CenBusinessRuleException rather than return normally.
		CenBdiSyPBatchProfileSync.main(new String[] { "987654" });
	}

	/**
	 * BDI-30: el filtro de nodos de los perfiles de un usuario con dos elementos de inicio parte del de menor nivel (el
	 * de arriba), sea cual sea el m&oacute;dulo que lo nombra.
	 */
	@Test
	public void profileNodesStartAtTheUsersTopStartElement() throws Exception {
		long n = 9938000000L + System.nanoTime() % 100000 * 10;
		// Element n is at level 1 with no parent, and n+1 is at level 2 beneath it. User n+2 gets
		// n+1 under module AAA and n under module ZZZ, so picking by module name would yield n+1.
		// The expected id_sec_elem is n, the top-level element.
		update("INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_FUNCIONAL_PADRE, NUM_NIVEL) VALUES"
				+ " (?, ?, NULL, 1), (?, ?, ?, 2)", n, "T" + n, n + 1, "T" + n + "B", "T" + n);
		update("INSERT INTO CENBDT_CONFIG_USU_BDI (USER_ID, MODULO_BDI_INI, ELEMENTO_BDI_INI) VALUES (?, 'AAA', ?), (?, 'ZZZ', ?)",
				n + 2, String.valueOf(n + 1), n + 2, String.valueOf(n));
		// User n+2 leads to node n+3 and then to profile n+4, whose element n carries the
		// condition "1 = 1". This gives the profile an element filter, so aplicate_filter must be
		// 1.
		update("INSERT INTO CENBDT_CONFIG_USU_SYP (USER_ID, ID_PERFIL_NODE) VALUES (?, ?)", n + 2, n + 3);
		update("INSERT INTO CENBDT_SYP_PERFIL_NODE (ID_PERFIL_NODE, ID_PERFIL) VALUES (?, ?)", n + 3, n + 4);
		update("INSERT INTO CENBDT_SYP_PERFIL_ELEMENTOS (ID_PERFIL, INCL_CONDITION, ID_SECUENCIAL_ELEMENTOS) VALUES (?, '1 = 1', ?)", n + 4, n);
		Element root = post(new CenBdiSyPServlet(), "CenBdiSyPNodesProfiles", "<user_id>" + (n + 2) + "</user_id>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", text(root, "aplicate_filter"));
		assertEquals(String.valueOf(n), text(root, "id_sec_elem"));
	}
}
