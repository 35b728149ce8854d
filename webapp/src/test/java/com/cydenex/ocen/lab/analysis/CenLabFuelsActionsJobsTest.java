/*
 * Runs the fuels-to-laboratory action against the test database and counts the analysis tasks it
 * creates. The first test seeds a sample type, a parameter and a property, all linked under
 * element key 991900, and builds two delivery requests. It then runs action CMBLAB-01 through
 * CenBdiActionHelper.executeAction, with a header that carries a pooled connection. The second
 * test repeats that whole run, then calls CenLabInterfazAddTaskAnalysis.addTaskAnalysis directly:
 * first with a request that has errors, then with an empty list. The empty list must get an empty
 * answer of its own.
 */
package com.cydenex.ocen.lab.analysis;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.lab.analysis.domain.CenLabInterfazAddTaskAnalysis;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;

/**
 * LAB-19: la acci&oacute;n CMBLAB-01 que combustibles lanza hacia el laboratorio (CenBdiActionHelper.executeAction, de CMB a
 * LAB, argumento DATA) ejecuta su interfaz, CenLabInterfazAddTaskAnalysis.addTaskAnalysis, que crea la solicitud de
 * an&aacute;lisis de cada una de las dos peticiones de entrega recibidas.
 */
public class CenLabFuelsActionsJobsTest {

	/**
	 * Builds one delivery request as a positional list. Index 0 holds 991900, the key the seeded
	 * rows and the final count use. Index 3 holds the given reference. Index 9 holds a one-entry
	 * list of limits, 0.5 to 1.5, for the seeded parameter 991902. The second test reaches into
	 * index 9, entry 0, so moving that position breaks it.
	 */
	private static ArrayList<Object> request(String reference) {
		HashMap<String, Object> limits = new HashMap<String, Object>();
		limits.put("IdParameter", Long.valueOf(991902));
		limits.put("LowerLimit", Double.valueOf(0.5));
		limits.put("UpperLimit", Double.valueOf(1.5));
		Date day = Date.valueOf("2031-05-02");
		return new ArrayList<Object>(Arrays.asList(Long.valueOf(991900), day, Long.valueOf(1), reference, day, Double.valueOf(1000),
				Long.valueOf(10), Long.valueOf(1), "1", new ArrayList<Object>(Arrays.asList(limits)), "", "1", "1", new ArrayList<Object>(),
				Long.valueOf(1), "C", null, null));
	}

	@Test
	public void analysisRequestsOfFuelsCreateTheirTasks() throws Exception {
		// Clears tasks left under key 991900 by earlier runs, so the final count sees only this
		// run's tasks. Without this, a repeated run would count more than two.
		update("DELETE FROM CENLAB_TASKS_ANALYSIS WHERE ID_SECUENCIAL_ELEMENTS = 991900");
		// MERGE with KEY makes the seeding repeatable: a rerun updates the fixed-id rows instead
		// of failing on duplicate keys.
		update("MERGE INTO CENLAB_TYPE_SAMPLE (ID_TYPE_SAMPLE, DESCRIPTION, ID_SECUENCIAL_ELEMENTS, ACTIVE, COD_TYPE_SOURCE_CMB, OPTIMIST_LOCK)"
				+ " KEY (ID_TYPE_SAMPLE) VALUES (991901, 'Entregas 19', 991900, 1, '1', 1)");
		update("MERGE INTO CENLAB_PARAMETER (ID_PARAMETER, SHOW_PANEL_TASK, COD_PARAM_CMB, OPTIMIST_LOCK) KEY (ID_PARAMETER)"
				+ " VALUES (991902, 1, '991902', 1)");
		// Links parameter 991902 to sample type 991901. This is the same parameter id that each
		// request's limits name.
		update("MERGE INTO CENLAB_TYPE_SAMPLE_PARAM (ID_TYPE_SAMPLE_PARAM, ID_TYPE_SAMPLE, ID_PARAMETER, OPTIMIST_LOCK)"
				+ " KEY (ID_TYPE_SAMPLE_PARAM) VALUES (991903, 991901, 991902, 1)");
		update("MERGE INTO CENLAB_PROPERTIES (ID_PROPERTY, ID_SECUENCIAL_ELEMENTS, REFERENCE, OPTIMIST_LOCK) KEY (ID_PROPERTY)"
				+ " VALUES (991904, 991900, 1, 1)");
		// Links the property seeded under key 991900 to the same sample type.
		update("MERGE INTO CENLAB_TYPE_SAMPLE_PROP (ID_TYPE_SAMPLE_PROP, ID_TYPE_SAMPLE, ID_PROPERTY, OPTIMIST_LOCK)"
				+ " KEY (ID_TYPE_SAMPLE_PROP) VALUES (991905, 991901, 991904, 1)");
		ArrayList<Object> requests = new ArrayList<Object>(Arrays.asList(request("R19-1"), request("R19-2")));
		// Takes a connection from the named pool. The finally below gives it back even when
		// executeAction throws.
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			User user = new User();
			user.setId(1);
			user.setName("tibco");
			Language language = new Language();
			language.setLanguageCode("es");
			Country country = new Country();
			country.setCountryCode("ES");
			// The header bundles the connection with user 1, profile 1 and the es/ES language and
			// country.
			CenRqHeaderData header = new CenRqHeaderData(conn, user, new Profile(1L), language, country);
			// Looks the action id up by its code instead of fixing a number. If the action is
			// missing, the query gives no number and parseLong throws.
			long action = Long.parseLong(query("SELECT ID_ACCION FROM CENBDT_ACCIONES WHERE COD_ACCION = 'CMBLAB-01'"));
			// The requests list is wrapped once more, so the action gets a single argument, named
			// DATA in the parallel names list, holding both requests. CMB and LAB are passed as
			// the two module codes.
			CenBdiActionHelper.executeAction(header, action, "CMB", new ArrayList<Object>(Arrays.asList(requests)),
					new ArrayList<Object>(Arrays.asList("DATA")), "LAB");
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
		// Two requests should give two tasks. The count comes back from query as text.
		assertEquals("2", query("SELECT COUNT(*) FROM CENLAB_TASKS_ANALYSIS WHERE ID_SECUENCIAL_ELEMENTS = 991900"));
	}

	/** LAB-19: a call with no request answers no errors, not those of the call before. */
	@Test
	@SuppressWarnings("unchecked")
	public void errorsOfAnEarlierCallAreNotAnsweredAgain() throws Exception {
		// Runs the whole first test, so an earlier call has already happened before the two calls
		// checked here.
		analysisRequestsOfFuelsCreateTheirTasks();
		// Takes a fresh request and points its only limit at parameter 991999, which this test
		// never seeds, so the next call has errors to answer.
		ArrayList<Object> request = request("R19-4");
		((HashMap<String, Object>) ((ArrayList<Object>) request.get(9)).get(0)).put("IdParameter", Long.valueOf(991999));
		assertEquals(false, CenLabInterfazAddTaskAnalysis.addTaskAnalysis(new ArrayList<Object>(Arrays.asList(request))).isEmpty());
		// An empty request list must answer zero errors, not the ones the call just above
		// produced.
		assertEquals(0, CenLabInterfazAddTaskAnalysis.addTaskAnalysis(new ArrayList<Object>()).size());
	}
}
