/*
 * Loads, for one magnitude code, an additive and a multiplicative constant for each unit of that
 * magnitude through the named query, then converts values between two units using them. Both
 * constructors run chargeUnits with the caller's request context, one taking an ExecuteObject and
 * the other a header, and that call fills two tables keyed by unit code. convertValue then only
 * reads those tables. A value goes from source to destination by removing the source offset,
 * dividing by the source factor, then multiplying by the destination factor and adding the
 * destination offset.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * <P>
 * <B>Convierte valores entre las unidades de una misma magnitud.</B>
 */
public class CenBdiUnitConverter {

	/**
	 * Unit code (Long) to its CTE_VALOR_SUM offset (Double); stays null if the query returns no
	 * result entry.
	 */
	Hashtable hashValuesAdd = null;
	/**
	 * Unit code (Long) to its CTE_VALOR_MULT factor (Double), filled row by row alongside
	 * hashValuesAdd so both share the same keys.
	 */
	Hashtable hashValuesMult = null;
	Log logInstance = null;

	private static final int _INITIAL_SIZE = 1;
	private static final String _STR_METHOD_UNITS = "CENBDT_UNITS_BY_MAGNITUDE_QUERY";

	private static final String _COLUMN_COD_UNIDAD = "COD_UNIDAD";
	private static final String _COLUMN_CTE_VALOR_SUM = "CTE_VALOR_SUM";
	private static final String _COLUMN_CTE_VALOR_MULT = "CTE_VALOR_MULT";

	/**
	 * Loads the tables using the user, profile, language, country and connection taken from the
	 * execute object's request, then obtains the logger used by convertValue.
	 */
	public CenBdiUnitConverter(long loCodMagnitude, ExecuteObject unitsExecObj) throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {
		super();
		chargeUnits(loCodMagnitude, unitsExecObj);
		logInstance = Log.getInstance();
	}

	public CenBdiUnitConverter(long loCodMagnitude, CenRqHeaderData sHeader) throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {
		super();
		chargeUnits(loCodMagnitude, sHeader);
		logInstance = Log.getInstance();
	}

	/**
	 * Each call that gets a result replaces both tables with new ones, so units from an earlier
	 * load are dropped; a unit code repeated in the rows keeps the constants of its last row.
	 */
	public void chargeUnits(long loCodMagnitude, ExecuteObject executeObject) throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {
		GcqsQuerySystem unitsQuery = null;

		ResultSet rsResultado = null;
		List inArgsList = new Vector(_INITIAL_SIZE);
		List vecArgs = new Vector(_INITIAL_SIZE);

		List vecResults = null;
		List rsList = null;

		long loCodUnit = 0;
		double doCteValueMult = 0;
		double doCteValueSum = 0;

		Long loKey = null;

		// The query takes a list of argument lists; here a single inner list holds the magnitude
		// code as text.
		vecArgs.add("" + loCodMagnitude);
		inArgsList.add(vecArgs);

		try {
			unitsQuery = new GcqsQuerySystem(_STR_METHOD_UNITS, (Vector)inArgsList, executeObject.getRequest().getUser().getId(), executeObject.getRequest().getUser().getName(),
																				executeObject.getRequest().getProfile().getId(), executeObject.getRequest().getLanguage().getLanguageCode(),
																				executeObject.getRequest().getCountry().getCountryCode());

			unitsQuery.setConnection(executeObject.getConnection());
			unitsQuery.execute();

			vecResults = unitsQuery.getResults();
			// Only the first result entry is read, and its element at index 1 is used as the row
			// set.
			if(vecResults.size() > 0) {
				rsList = (Vector)vecResults.get(0);
				rsResultado = (ResultSet)rsList.get(1);
				hashValuesAdd = new Hashtable();
				hashValuesMult = new Hashtable();
				while(rsResultado.next()) {
					loCodUnit = rsResultado.getLong(_COLUMN_COD_UNIDAD);
					doCteValueSum = rsResultado.getDouble(_COLUMN_CTE_VALOR_SUM);
					doCteValueMult = rsResultado.getDouble(_COLUMN_CTE_VALOR_MULT);

					// Key is built from the code's decimal text, so it equals the Long lookups
					// made in convertValue.
					loKey = new Long("" + loCodUnit);
					hashValuesAdd.put(loKey, new Double(doCteValueSum));
					hashValuesMult.put(loKey, new Double(doCteValueMult));
				}
			}
		} finally {
			// Statements are closed whether execute or row reading succeeds or throws.
			if (unitsQuery != null) { unitsQuery.closeStatements(); }
		}
	}

	/**
	 * Same load as the ExecuteObject overload, but the user data and connection come from the
	 * request header.
	 */
	public void chargeUnits(long loCodMagnitude, CenRqHeaderData sHeader) throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {
		GcqsQuerySystem unitsQuery = null;

		ResultSet rsResultado = null;
		List inArgsList = new Vector(_INITIAL_SIZE);
		List vecArgs = new Vector(_INITIAL_SIZE);

		List vecResults = null;
		List rsList = null;

		long loCodUnit = 0;
		double doCteValueMult = 0;
		double doCteValueSum = 0;

		Long loKey = null;

		vecArgs.add("" + loCodMagnitude);
		inArgsList.add(vecArgs);

		try {
			unitsQuery = new GcqsQuerySystem(_STR_METHOD_UNITS, (Vector)inArgsList, sHeader.getUser().getId(), sHeader.getUser().getName(),
																				sHeader.getProfile().getId(), sHeader.getLanguage().getLanguageCode(),
																				sHeader.getCountry().getCountryCode());

			unitsQuery.setConnection(sHeader.getConn());
			unitsQuery.execute();

			vecResults = unitsQuery.getResults();
			if(vecResults.size() > 0) {
				rsList = (Vector)vecResults.get(0);
				rsResultado = (ResultSet)rsList.get(1);
				hashValuesAdd = new Hashtable();
				hashValuesMult = new Hashtable();
				while(rsResultado.next()) {
					loCodUnit = rsResultado.getLong(_COLUMN_COD_UNIDAD);
					doCteValueSum = rsResultado.getDouble(_COLUMN_CTE_VALOR_SUM);
					doCteValueMult = rsResultado.getDouble(_COLUMN_CTE_VALOR_MULT);

					loKey = new Long("" + loCodUnit);
					hashValuesAdd.put(loKey, new Double(doCteValueSum));
					hashValuesMult.put(loKey, new Double(doCteValueMult));
				}
			}
		} finally {
			if (unitsQuery != null) { unitsQuery.closeStatements(); }
		}
	}

	/**
	 * Returns the value expressed in the destination unit. Example: source offset 32 and factor
	 * 1.8, destination offset 0 and factor 1; 212 gives ((212 - 32) / 1.8) * 1 + 0 = 100. If any
	 * of the four constants is absent, the input comes back unchanged and a trace line is logged.
	 */
	public double convertValue(double doValue, long loCodUnitSource, long loCodUnitDestiny)  {
		double doValueConvert = 0;
		double doCteValSumSource = 0, doCteValSumDestiny = 0;
		double doCteValueMultSource = 0, doCteValueMultDestiny = 0;
		boolean booConvert = true;
		String strUnit = null;
		// Equal codes skip every lookup, so a value passes through even for a unit that was never
		// loaded.
		if(loCodUnitSource == loCodUnitDestiny) {
			doValueConvert = doValue;
		} else {

			if (hashValuesAdd.containsKey(new Long(loCodUnitSource))) {
				doCteValSumSource = ((Double)hashValuesAdd.get(new Long(loCodUnitSource))).doubleValue();
			} else {
				booConvert = false;
			}

			if (hashValuesAdd.containsKey(new Long(loCodUnitDestiny))) {
				doCteValSumDestiny = ((Double)hashValuesAdd.get(new Long(loCodUnitDestiny))).doubleValue();
			} else {
				booConvert = false;
				// strUnit only feeds the trace message and ends up holding the last missing code
				// found in the order of these checks.
				strUnit = "" + loCodUnitDestiny;
			}

			if (hashValuesMult.containsKey(new Long(loCodUnitSource))) {
				doCteValueMultSource = ((Double)hashValuesMult.get(new Long(loCodUnitSource))).doubleValue();
			} else {
				booConvert = false;
				strUnit = "" + loCodUnitSource;
			}

			if (hashValuesMult.containsKey(new Long(loCodUnitDestiny))) {
				doCteValueMultDestiny = ((Double)hashValuesMult.get(new Long(loCodUnitDestiny))).doubleValue();
			} else {
				booConvert = false;
				strUnit = "" + loCodUnitDestiny;
			}

			if(booConvert) {
				// Source offset and factor take the value to the common base; the destination
				// factor and offset take it from there to the target unit.
				doValueConvert = (((doValue - doCteValSumSource)/doCteValueMultSource)*doCteValueMultDestiny) + doCteValSumDestiny;
			} else {
				// Falls back to the unconverted value rather than failing the caller.
				doValueConvert = doValue;
				logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: No se encuentra la unidad [" + strUnit + "]");
			}
		}
		return doValueConvert;
	}

}
