package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.CenBdiServlet;

/**
 * Publicaci&oacute;n en el bus de mensajes enviada por XML al servlet de BDI, que la pasa al servicio de publicaci&oacute;n.
 */
public class TibcoPublishJobsTest {

	/** INT-08: publicar el resultado de una carga llega a lanzar su interfaz (TIBPINT007); sin interfaz configurada es un error de negocio. */
	@Test
	public void publishLaunchesItsInterface() throws Exception {
		Element root = ServletPost.post(new CenBdiServlet(), "<content method=\"CenIntExt15PVNE\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><Ext15PVNE><FecHorAct>2026-01-01 10:00:00</FecHorAct>"
				+ "<ListaElementos><CodElem>E1</CodElem><Fecha>2026-01-01 10:00:00</Fecha><DesExito>OK</DesExito></ListaElementos></Ext15PVNE></content>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Concept associated missing: Interface code", root.getAttribute("errormessage"));
	}
}
