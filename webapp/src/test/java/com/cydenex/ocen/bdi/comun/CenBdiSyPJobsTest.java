package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.comun.domain.CenBdiSyPBatchConsolidation;
import com.cydenex.ocen.bdi.comun.domain.CenBdiSyPBatchContextSync;
import com.cydenex.ocen.bdi.comun.domain.CenBdiSyPBatchProfileSync;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPServlet;

/**
 * BDI-29/BDI-30: alta de un usuario con su configuraci&oacute;n (perfil) por CenBdiSyPManageUsers y
 * lectura posterior; el login con una contrase&ntilde;a err&oacute;nea se rechaza; sincronizaci&oacute;n del contexto y
 * de perfiles, y la consolidaci&oacute;n que deja actualizado un perfil duplicado (BDI-30).
 */
public class CenBdiSyPJobsTest {

	private static String newUser(String login, String password) throws Exception {
		Element root = post(new CenBdiSyPServlet(), "CenBdiSyPManageUsers", "<user_data><company_id>1</company_id><name>" + login
				+ "</name><password>" + password + "</password><creation_date>2024-01-01 00:00:00</creation_date><login_name>"
				+ login + "</login_name><id_config>7</id_config><modif_pub_group_mail>N</modif_pub_group_mail>"
				+ "<modif_pub_user_mail>N</modif_pub_user_mail><carga_msg_error_ini>N</carga_msg_error_ini>"
				+ "<modulo_ini>BDI</modulo_ini><direccion_correo>" + login + "@example.org</direccion_correo></user_data>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		return text(root, "user_id");
	}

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
		update("DELETE FROM CENBDT_SYP_PERFIL_ENT WHERE ID_PERFIL = 987630");
		update("INSERT INTO CENBDT_SYP_PERFIL_ENT (ID_PERFIL, ID_ENTRADA, OPTIMIST_LOCK) VALUES (987630, 987631, 1)");
		Element root = post(new CenBdiSyPServlet(), "CenBdiSyPMassAssignPerm", "<activar><lista_perfiles><id_perfil>987630</id_perfil>"
				+ "</lista_perfiles><lista_entradas><id_entrada>987631</id_entrada><id_entrada>987632</id_entrada></lista_entradas></activar>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("2", query("SELECT COUNT(*) FROM CENBDT_SYP_PERFIL_ENT WHERE ID_PERFIL = 987630"));
	}

	@Test
	public void syncedProfileDuplicatedIsConsolidated() throws Exception {
		CenBdiSyPBatchContextSync.main(new String[] { "1" });
		CenBdiSyPBatchProfileSync.main(new String[] { "1" });
		String profile = query("SELECT MAX(ID_PERFIL) FROM CENBDT_SYP_PERFIL WHERE COD_USUARIO = 'CenBdiSyPBatchProfileSync'");
		assertNotNull(profile);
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
		long n = 9939000000L + System.nanoTime() % 100000 * 10;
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
		assertTrue(menu, menu.contains("desc=\"Carpeta de prueba\"") && menu.contains("title=\"Lecturas del dia\"")
				&& menu.contains("screen =\"scrLecturas\"") && menu.contains("index=\"3\""));

		Element refused = post(new CenBdiServlet(), "CenBdiMenuIngenService", "<filterFlex>0</filterFlex>");
		assertEquals("-100", refused.getAttribute("errorcode"));
	}
}
