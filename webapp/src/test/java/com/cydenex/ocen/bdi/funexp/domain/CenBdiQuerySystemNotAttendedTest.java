/*
 * Checks that a query started through the not-attended service runs on the work manager and that
 * its result can be collected later through the state service. The test commits a new formula row
 * and launches the formula method with that row's description as argument. It then polls the state
 * service until the answer contains ID_FORMULA, and finally removes the row.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.sql.Connection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulas;

import isf.db.Pool;
import isf.servlets.Result;
import isf.servlets.gcqs.RequestQuerySystemDOMImp;

/**
 * La consulta "no atendida" se lanza en el gestor de trabajos y su resultado se recoge despu&eacute;s
 * con el servicio de estado.
 */
public class CenBdiQuerySystemNotAttendedTest {

	/**
	 * Builds the request both services receive: an execute envelope for the formula method whose
	 * only argument is the description.
	 */
	private static RequestQuerySystemDOMImp request(String description) throws Exception {
		String xml = "<content method=\"execute\" user=\"1\" userName=\"test\" language=\"es\" country=\"ES\" sessionId=\"S-NA\">"
				+ "<method>CENLAB_MNTO_FORMULA_METHOD</method><ArgumentList><argument value=\"" + description + "\"/></ArgumentList></content>";
		return new RequestQuerySystemDOMImp(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))));
	}

	@Test
	public void queryRunsOnTheWorkManagerAndItsResultIsCollected() throws Exception {
		Connection conn = Pool.getInstance().getConnection();
		CenlabFormulas formula = new CenlabFormulas();
		try {
			formula.newId(conn);
			formula.setDescription("NA-" + System.nanoTime());
			formula.insert(conn);
			// The commit comes before the launch because the query does not receive this
			// connection and must still see the new row.
			conn.commit();

			new CenBdiQuerySystemNotAttended().execute(request(formula.getDescription()));
			String xml = null;
			// Polls at most 200 times with 50 ms pauses, about ten seconds in all.
			for (int i = 0; i < 200 && xml == null; i++) {
				Result state = new CenBdiQuerySystemNotAttendedState().execute(request(formula.getDescription()));
				if (state.toString().contains("ID_FORMULA")) {
					xml = state.toString();
				}
				else {
					Thread.sleep(50);
				}
			}
			if (xml == null) {
				fail("the work item did not run");
			}
			assertTrue(xml, xml.contains("ID_FORMULA=\"" + formula.getIdFormula() + "\""));
		}
		finally {
			// Runs even when an assertion fails, so the formula row is always removed and the
			// connection returned to the pool.
			formula.delete(conn);
			conn.commit();
			Pool.getInstance().freeConnection(conn);
		}
	}
}
