/*
 * Exercises services of CenBdiServlet, CenBdiReportGenericServlet and
 * CenBdiControlCertificatesUploadFileServlet in-process. Success cases post XML through the shared
 * post helper, expect an empty errorcode, and read the stored row back by an id or name from the
 * reply. Failure cases expect errorcode -100, a non-empty errorcode, or an exception from doPost,
 * then check that nothing was stored or written. The request and response helpers give proxies for
 * the servlets called directly.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * Trabajos de 001_bdi servidos por CenBdiServlet: b&uacute;squedas guardadas (BDI-04), certificados (BDI-37), tabl&oacute;n de mensajes (BDI-38)
 * e idiomas de la sesi&oacute;n (BDI-39).
 */
public class CenBdiComunJobsTest {

	@Test
	public void certificateIsRegistered() throws Exception {
		// The code is built from nanoTime so each run registers a new certificate.
		String code = "CERT" + System.nanoTime() % 1000000;
		Element root = post(new CenBdiServlet(), "CenBdiControlCertificates", "<cod_certif>" + code + "</cod_certif>"
				+ "<des_certif>Certificado</des_certif><accion>A</accion><fec_ini_vigencia>2024-01-01 00:00:00</fec_ini_vigencia>"
				+ "<fec_fin_vigencia>2030-01-01 00:00:00</fec_fin_vigencia><dias_previos>5</dias_previos><alarma>0</alarma>"
				+ "<aviso>0</aviso><lista_correos/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("Certificado", query("SELECT DESC_CERTIFICADO FROM CENBDT_CERTIFICADOS WHERE COD_CERTIFICADO = ?", code));
	}

	@Test
	public void noticeBoardMessageIsInserted() throws Exception {
		String text = "Aviso " + System.nanoTime();
		Element root = post(new CenBdiServlet(), "CenBdiMensajeInsert", "<mensaje><id_nodo>1</id_nodo>"
				+ "<fec_inicio>2024-01-01 00:00:00</fec_inicio><descripcion>" + text + "</descripcion><user>tibco</user>"
				+ "<opt_lock>1</opt_lock><flag_doc>0</flag_doc></mensaje>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The reply's id_mensaje selects the stored message, and its description must be the text
		// sent.
		assertEquals(text, query("SELECT DESCRIPCION FROM CENBDT_MENSAJES WHERE ID_MENSAJE = ?", Long.valueOf(text(root, "id_mensaje"))));
	}

	@Test
	public void languagesAreListed() throws Exception {
		// INSERT ... WHERE NOT EXISTS adds the test language only once across runs.
		update("INSERT INTO CENBDT_LANGUAGE (ID_LANGUAGE, COUNTRY_CODE, LANGUAGE_CODE, LANGUAGE_DESCRIPTION, LANGUAGE_DEFAULT)"
				+ " SELECT 990039, 'QZ', 'qz', 'Idioma de prueba', 0 FROM DUAL WHERE NOT EXISTS"
				+ " (SELECT 1 FROM CENBDT_LANGUAGE WHERE ID_LANGUAGE = 990039)");
		Element root = post(new CenBdiServlet(), "CenBdiGetLanguages", "");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The language list is returned as the text of regList.
		assertTrue(text(root, "regList"), text(root, "regList").contains("Idioma de prueba"));
	}

	@Test
	public void savedSearchIsStoredForItsScreen() throws Exception {
		// The test screen is inserted only if absent; the search refers to it by code.
		update("INSERT INTO CENBDT_PANTALLA (ID_PANTALLA, COD_PANTALLA, DES_PANTALLA) SELECT 990004, 'PZ04', 'Pantalla de prueba'"
				+ " FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM CENBDT_PANTALLA WHERE ID_PANTALLA = 990004)");
		String name = "Busqueda " + System.nanoTime();
		Element root = post(new CenBdiServlet(), "CenBdiComunNewModifySearches", "<busqueda><type>I</type>"
				+ "<cod_pantalla>PZ04</cod_pantalla><des_filtrado>" + name + "</des_filtrado><privado>1</privado></busqueda><datos_list/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The stored search is found by the id in the reply and must belong to screen 990004.
		assertEquals(name, query("SELECT DES_FILTRADO FROM CENBDT_FILTR_FILTRADOS WHERE ID_FILTR_FILTRADO = ? AND ID_PANTALLA = 990004",
				Long.valueOf(text(root, "id_filtr_filtrado"))));

		// An unknown screen code is refused with -100, and the reply text contains the key
		// searchesCodeNotCorrect.
		Element unknown = post(new CenBdiServlet(), "CenBdiComunNewModifySearches", "<busqueda><type>I</type>"
				+ "<cod_pantalla>NO-SUCH-SCREEN</cod_pantalla><des_filtrado>x</des_filtrado><privado>1</privado></busqueda><datos_list/>");
		assertEquals("-100", unknown.getAttribute("errorcode"));
		assertTrue(unknown.getTextContent(), unknown.getTextContent().contains("searchesCodeNotCorrect"));
	}

	/**
	 * MAN-10: la lista de plantillas y rutinas que CenBdiServlet pide a mantenimiento por su interfaz da de cada acci&oacute;n
	 * su prioridad y el elemento al que pertenece.
	 */
	@Test
	public void templateListGivesEachActionsElement() throws Exception {
		// nanoTime modulo 100000 is multiplied by 10, so this run's ids n to n+4 are unlikely to
		// clash with another run's.
		long n = 9937000000L + System.nanoTime() % 100000 * 10;
		String code = "TPR" + n;
		update("INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NUM_NIVEL) VALUES (?, ?, 1)", n, "T" + n);
		update("INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, COD_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, COD_PRIORIDAD, ID_TIPO_TBJO)"
				+ " VALUES (?, ?, ?, 'P1', 0)", n + 1, code, n);
		// Copies ID_MOD_INTERFASE from the existing MAMREP-01 interface; if that row is absent,
		// nothing is inserted.
		update("INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE, ACTIVO_FLAG,"
				+ " BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK) SELECT ?, ?,"
				+ " 'Plantillas y rutinas', 1, ID_MOD_INTERFASE, 'S', 'N', 'S', 'S', 'N', 0, 0, 1 FROM CENBDT_INTERFASE WHERE COD_INTERFASE = 'MAMREP-01'",
				n + 2, code);
		// The interface runs getTemplatesRoutines of the named class; CAMPOS_IDA and
		// CLASE_DATOS_IDA point to data lists n+3 and n+4.
		update("INSERT INTO CENBDT_INTERFASE_SERVLET (ID_INTERFASE, NOM_CLASE, NOM_METODO, CAMPOS_IDA, CLASE_DATOS_IDA, OPTIMIST_LOCK) VALUES"
				+ " (?, 'com.cydenex.ocen.man.maint_exec.domain.CenManEmTemplatesAndRountines', 'getTemplatesRoutines', ?, ?, 1)", n + 2, n + 3, n + 4);
		// List n+3 names the outgoing fields arrayLabels and arrayValores, and list n+4 gives
		// java.util.ArrayList as the class of each, in the same order.
		update("INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, DATO, OPTIMIST_LOCK) VALUES (?, 1, 'arrayLabels', 1), (?, 2,"
				+ " 'arrayValores', 1), (?, 1, 'java.util.ArrayList', 1), (?, 2, 'java.util.ArrayList', 1)", n + 3, n + 3, n + 4, n + 4);
		// Filters by the element's functional code and the action code inserted above.
		Element root = post(new CenBdiServlet(), "CenBdiTemplatesRoutines", "<interfase>" + code + "</interfase><Campos><campo>cod_funcional"
				+ "</campo><valor>" + n + "</valor></Campos><Campos><campo>cod_accion_mto</campo><valor>" + code + "</valor></Campos>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The reply gives the action's priority P1 and the element it belongs to, id n.
		assertEquals("P1", text(root, "cod_prioridad"));
		assertEquals(String.valueOf(n), text(root, "id_secuencial_elementos"));
	}

	/** A concept list that fails on its second concept (no date) stores none of its concepts. */
	@Test
	public void failedConceptListStoresNothing() throws Exception {
		// A concept id from nanoTime, so the count below starts at zero.
		long concept = System.nanoTime() % 1000000000L;
		String first = "<Concepto><version>1</version><optimist_lock>1</optimist_lock><valor>5</valor><fecha>2024-01-01 00:00:00</fecha>"
				+ "<cod_informe>1</cod_informe><des_concepto>Concepto</des_concepto><id_concepto>" + concept + "</id_concepto></Concepto>";
		// The list has the full concept, then a copy without fecha that must fail.
		Element root = post(new CenBdiServlet(), "CenBdtInfConceptosAlta", "<ListaConceptos>" + first
				+ first.replace("<fecha>2024-01-01 00:00:00</fecha>", "") + "</ListaConceptos>");
		assertTrue(root.getAttribute("errorcode"), !"".equals(root.getAttribute("errorcode")));
		// No rows remain for the concept, so the first concept, which was valid, was not kept
		// either.
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDT_INF_PLAN_CONCEPTO_DATOS WHERE ID_CONCEPTO = ?", concept));
	}

	@Test
	public void periodListGivesEachPeriodOnce() throws Exception {
		// Asks for periods from 00:00 to 03:00 on 2026-01-01 with periodicidad 3 in time zone 1.
		Element root = post(new CenBdiServlet(), "CenBdiMTZRelPeriodList",
				"<fecha_inicio>2026-01-01 00:00:00</fecha_inicio><fecha_fin>2026-01-01 03:00:00</fecha_fin>"
				+ "<id_zona_horaria>1</id_zona_horaria><periodicidad>3</periodicidad>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Two fecha elements, the second 02:00, each listed once.
		assertEquals(2, root.getElementsByTagName("fecha").getLength());
		assertEquals("2026-01-01 02:00:00", root.getElementsByTagName("fecha").item(1).getTextContent());
	}

	/** A report asked with a start date in the wrong format answers an error, not an empty PDF. */
	@Test(expected = javax.servlet.ServletException.class)
	public void reportWithBadStartDateAnswersAnError() throws Exception {
		// fechaIni has no time part, and doPost must throw ServletException.
		new com.cydenex.ocen.bdi.comun.servlets.CenBdiReportGenericServlet().doPost(request("idReport", "1", "fechaIni", "2024-01-01"), response());
	}

	/** A certificate file that cannot be written to disk answers an error, not a silent success. */
	@Test(expected = RuntimeException.class)
	public void certificateFileNotWrittenAnswersAnError() throws Exception {
		// The folder does not exist, so the file cannot be written and doPost must throw.
		String folder = new java.io.File(System.getProperty("java.io.tmpdir"), "no-such-folder-" + System.nanoTime()).getPath();
		new com.cydenex.ocen.bdi.comun.servlets.CenBdiControlCertificatesUploadFileServlet().doPost(request("rutaFile", folder, "nameFile", "cert.cer"),
				response());
	}

	/** A certificate file name that leads out of the folder given is refused and written nowhere. */
	@Test
	public void certificateFileNameOutsideItsFolderIsRefused() throws Exception {
		java.io.File parent = new java.io.File(System.getProperty("java.io.tmpdir"), "certs-" + System.nanoTime());
		java.io.File folder = new java.io.File(parent, "sub");
		assertTrue(folder.mkdirs());
		try {
			// The name ../cert.cer would resolve to the parent folder.
			new com.cydenex.ocen.bdi.comun.servlets.CenBdiControlCertificatesUploadFileServlet().doPost(request("rutaFile", folder.getPath(),
					"nameFile", "../cert.cer"), response());
		}
		catch (RuntimeException e) {
			// answered with an error
		}
		// The test passes whether or not an exception was thrown, as long as no cert.cer exists in
		// the parent folder.
		assertTrue(!new java.io.File(parent, "cert.cer").exists());
	}

	/**
	 * A request whose getParameter gives the value after each name given (name, value, name, value...) and null for any other
	 * name; its other methods answer null.
	 */
	private static javax.servlet.http.HttpServletRequest request(String... parameters) {
		// Parameters are read in pairs: an even index holds a name and the next index holds its
		// value; the first matching name wins.
		return (javax.servlet.http.HttpServletRequest) java.lang.reflect.Proxy.newProxyInstance(CenBdiComunJobsTest.class.getClassLoader(),
				new Class<?>[] { javax.servlet.http.HttpServletRequest.class }, (proxy, method, args) -> {
					if ("getParameter".equals(method.getName())) {
						for (int i = 0; i < parameters.length; i += 2) {
							if (parameters[i].equals(args[0])) {
								return parameters[i + 1];
							}
						}
					}
					return null;
				});
	}

	/** A response whose methods all answer null. */
	private static javax.servlet.http.HttpServletResponse response() {
		// Every method answers null.
		return (javax.servlet.http.HttpServletResponse) java.lang.reflect.Proxy.newProxyInstance(CenBdiComunJobsTest.class.getClassLoader(),
				new Class<?>[] { javax.servlet.http.HttpServletResponse.class }, (proxy, method, args) -> null);
	}
}
