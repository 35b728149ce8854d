/*
 * Checks three refusals in comun services served by CenBdiServlet, each leaving stored data as it
 * was. The cases are a recipient update with a stale lock, a certificate change that fails on a
 * mail list deletion, and a log listing for a folder outside the import-log folder. Each test
 * reads the rows or files back afterwards to show nothing changed.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * Servicios de comun/domain servidos por CenBdiServlet: destinatarios de notificaci&oacute;n de una UP y
 * modificaci&oacute;n de certificados (BDI-37).
 */
public class CenBdiComunDomainJobsTest {

	@Test
	public void staleRecipientUpdateIsAnsweredWithAnError() throws Exception {
		// Deletes and re-inserts the recipient with OPTIMIST_LOCK 3, so each run starts from the
		// same row.
		update("DELETE FROM CENBDT_IT_UP_NOTIF WHERE ID_NOTIF = 990771");
		update("INSERT INTO CENBDT_IT_UP_NOTIF (ID_NOTIF, ID_UP_SEC, EMAIL, OPTIMIST_LOCK) VALUES (990771, 1, 'antes@ocen.es', 3)");
		// Otro usuario ya ha modificado el destinatario: el cliente env&iacute;a un optimist_lock antiguo.
		Element root = post(new CenBdiServlet(), "CenBdiAdmUPNotifService", "<destinatary_mail><destinatary><id_notif>990771</id_notif>"
				+ "<id_up_sec>1</id_up_sec><email>despues@ocen.es</email><optimist_lock>1</optimist_lock></destinatary></destinatary_mail>"
				+ "<destinatary_mail_deletes/>");
		// The request carries lock 1 against the stored 3, so the update is refused.
		assertEquals("-100", root.getAttribute("errorcode"));
		// The stored email is unchanged after the refusal.
		assertEquals("antes@ocen.es", query("SELECT EMAIL FROM CENBDT_IT_UP_NOTIF WHERE ID_NOTIF = 990771"));
	}

	@Test
	public void failedCertificateModifyKeepsTheStoredCertificate() throws Exception {
		// A code built from nanoTime keeps each run's certificate apart from earlier ones.
		String code = "CERTM" + System.nanoTime() % 1000000;
		String dates = "<fec_ini_vigencia>2024-01-01 00:00:00</fec_ini_vigencia><fec_fin_vigencia>2030-01-01 00:00:00</fec_fin_vigencia>"
				+ "<dias_previos>5</dias_previos><alarma>0</alarma><aviso>0</aviso>";
		Element created = post(new CenBdiServlet(), "CenBdiControlCertificates", "<cod_certif>" + code + "</cod_certif>"
				+ "<des_certif>Certificado</des_certif><accion>A</accion>" + dates + "<lista_correos/>");
		assertEquals(created.getAttribute("extendederrormessage"), "", created.getAttribute("errorcode"));
		// The generated id is read back by code, because the modification request must name it.
		String id = query("SELECT ID_CERTIFICADO FROM CENBDT_CERTIFICADOS WHERE COD_CERTIFICADO = ?", code);

		// El destinatario que se pide borrar ya no existe: la modificaci&oacute;n falla entera.
		Element root = post(new CenBdiServlet(), "CenBdiControlCertificates", "<id_certif>" + id + "</id_certif><cod_certif>" + code
				+ "</cod_certif><des_certif>Cambiado</des_certif><accion>M</accion><optimist_lock>1</optimist_lock>" + dates
				+ "<lista_correos><correo><id_dest_correo>990772</id_dest_correo><accion>B</accion></correo></lista_correos>");
		// The whole modification is refused because it asks to delete recipient 990772, which does
		// not exist.
		assertEquals("-100", root.getAttribute("errorcode"));
		// The description keeps its first value, so the failed modification changed nothing.
		assertEquals("Certificado", query("SELECT DESC_CERTIFICADO FROM CENBDT_CERTIFICADOS WHERE ID_CERTIFICADO = ?", Long.valueOf(id)));
	}

	/** Los logs de una carpeta fuera de la de logs de importaci&oacute;n (dirFile) ni se listan ni se borran. */
	@Test
	public void importLogsOutsideTheLogsFolderAreKept() throws Exception {
		// A fresh folder under the temp directory, outside the import-log folder.
		java.io.File folder = new java.io.File(System.getProperty("java.io.tmpdir"), "logs-" + System.nanoTime());
		// The log is named after the login of user 1 and a timestamp.
		java.io.File log = new java.io.File(folder, query("SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = 1") + "_20200101_000000.log");
		// Setting the last-modified time to 0 makes the file as old as possible before the listing
		// is asked for.
		assertTrue(folder.mkdirs() && log.createNewFile() && log.setLastModified(0));
		Element root = post(new CenBdiServlet(), "CenBdiListImportLogsPath", "<path>" + folder.getPath() + "</path>");
		// The folder is refused with -100, and the file is still there afterwards.
		assertEquals("-100", root.getAttribute("errorcode"));
		assertTrue(log.exists());
	}
}
