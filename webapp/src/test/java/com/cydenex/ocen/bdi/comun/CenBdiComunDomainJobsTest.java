package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * Servicios de comun/domain servidos por CenBdiServlet: destinatarios de notificaci&oacute;n de una UP de una UP.
 */
public class CenBdiComunDomainJobsTest {

	@Test
	public void staleRecipientUpdateIsAnsweredWithAnError() throws Exception {
		update("DELETE FROM CENBDT_IT_UP_NOTIF WHERE ID_NOTIF = 990771");
		update("INSERT INTO CENBDT_IT_UP_NOTIF (ID_NOTIF, ID_UP_SEC, EMAIL, OPTIMIST_LOCK) VALUES (990771, 1, 'antes@ocen.es', 3)");
		// Otro usuario ya ha modificado el destinatario: el cliente env&iacute;a un optimist_lock antiguo.
		Element root = post(new CenBdiServlet(), "CenBdiAdmUPNotifService", "<destinatary_mail><destinatary><id_notif>990771</id_notif>"
				+ "<id_up_sec>1</id_up_sec><email>despues@ocen.es</email><optimist_lock>1</optimist_lock></destinatary></destinatary_mail>"
				+ "<destinatary_mail_deletes/>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("antes@ocen.es", query("SELECT EMAIL FROM CENBDT_IT_UP_NOTIF WHERE ID_NOTIF = 990771"));
	}
}
