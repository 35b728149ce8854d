/*
 * Posts one execute request to each module's servlet and checks that each one answers a query from
 * its module's query system without an error. answers() builds the request XML around the method
 * name and sends it through ServletPost. It then expects an empty errorcode and exactly one
 * element named after the query in the reply.
 */
package com.cydenex.ocen;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServlet;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.CenBdiServlet;
import com.cydenex.ocen.combustibles.servlets.adm.CenCmbAdmServlet;
import com.cydenex.ocen.emi.common.servlets.CenEmiServlet;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmIQueryIsolationServlet;

/**
 * Cada carpeta contesta por su servlet a una consulta de su sistema de consultas (la del
 * laboratorio y sus servicios est&aacute;n en CenLabServletTest).
 */
public class FolderServletsTest {

	private static void answers(HttpServlet servlet, String queryMethod, String queryName) throws Exception {
		Element root = ServletPost.post(servlet, "<content method=\"execute\" user=\"1\" userName=\"test\" language=\"es\" country=\"ES\">"
				+ "<method>" + queryMethod + "</method><ArgumentList/></content>");
		// The extended error message is the assertion message, so a failure shows the servlet's
		// own explanation.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Method and query names differ, so this checks the mapping between them; for example
		// CENCMB_MET_GET_UNIDADES_GAS must answer with one CENCMB_QRY_GET_UNIDADES_GAS element.
		assertEquals(1, root.getElementsByTagName(queryName).getLength());
	}

	@Test
	public void bdi() throws Exception {
		answers(new CenBdiServlet(), "CENBDM_GET_CODE_FORMAT", "CENBDM_GET_CODE_FORMAT_QUERY");
	}

	@Test
	public void combustibles() throws Exception {
		answers(new CenCmbAdmServlet(), "CENCMB_MET_GET_UNIDADES_GAS", "CENCMB_QRY_GET_UNIDADES_GAS");
	}

	@Test
	public void emi() throws Exception {
		answers(new CenEmiServlet(), "CENEMI_PROPERTY_TYPE_METHOD", "CENEMI_PROPERTY_TYPE_QUERY");
	}

	@Test
	public void mam() throws Exception {
		answers(new CenMamServlet(), "CENMAM_InstantMeaPeriodicity_Query", "CENMAM_INSTANT_MEA_PERIODICITY_QUERY");
	}

	/** A servlet that only extends its module's servlet serves the module's index. */
	@Test
	public void man() throws Exception {
		answers(new CenManEmIQueryIsolationServlet(), "CENMAN_failuresTypeQuery", "CENMAN_FAILURES_TYPE_QUERY");
	}
}
