/*
 * Posts two validation codes with the same priority to CenBdmValidationCodesUpdate. The first must
 * be stored with that priority; the second must be refused with errorcode -100 and leave no row.
 * Names and the priority come from nanoTime so reruns do not collide with stored codes.
 */
package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;

/**
 * BDI-16: c&oacute;digos de validaci&oacute;n (CenBdmValidationCodesUpdate): alta de un c&oacute;digo y rechazo de otro
 * con la misma prioridad.
 */
public class CenBdiValidationCodesJobsTest {

	/**
	 * Builds the update request for one new code with optimist_lock 0 and delete_flag 0.
	 */
	private static String code(String code, long priority) {
		return "<Global><CenBdm_validation_codes><ValidationCode><code>" + code + "</code><description>Codigo de prueba</description>"
				+ "<priority>" + priority + "</priority><optimist_lock>0</optimist_lock><delete_flag>0</delete_flag></ValidationCode>"
				+ "</CenBdm_validation_codes></Global>";
	}

	@Test
	public void codeWithAPriorityInUseIsRefused() throws Exception {
		// The priority is offset by nanoTime modulo 90000, so a rerun usually picks a priority no
		// stored code uses.
		long priority = 900000L + System.nanoTime() % 90000;
		String first = "V" + System.nanoTime();
		Element root = post(new CenBdiBdmServlet(), "CenBdmValidationCodesUpdate", code(first, priority));
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(String.valueOf(priority), query("SELECT PRIORITY FROM CENBDM_VALIDATION_CODES WHERE CODE = ?", first));

		String second = "W" + System.nanoTime();
		Element again = post(new CenBdiBdmServlet(), "CenBdmValidationCodesUpdate", code(second, priority));
		// The second code reuses the first code's priority and is refused.
		assertEquals("-100", again.getAttribute("errorcode"));
		// A refused code leaves no row, so the lookup answers null.
		assertNull(query("SELECT ID_CODE FROM CENBDM_VALIDATION_CODES WHERE CODE = ?", second));
	}
}
