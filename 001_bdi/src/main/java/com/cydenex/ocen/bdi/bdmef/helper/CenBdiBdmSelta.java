/*
 * Fetches measurement readings from the Selta Expert web service for one interface. The interface
 * ID comes from the first request element. callLecturas reads two configuration records for that
 * ID through the request header's connection. It checks them, takes the server, function code and
 * optional recovery period from them, and then sends the request to the matching
 * CenBdiWsAccesoSelta method. Any configuration or database problem is logged, and the method
 * returns an empty list instead of throwing.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Internal class with methods to access Selta Expert.
 * 
 */
public final class CenBdiBdmSelta {
	/**
	 * Prefix for critical database errors; seltaErrMessageReadIn prefixes logged messages about
	 * missing or unknown configuration.
	 */
	private static final String seltaErrMessageStandard = "Interfase Ocen-Selta Remote error: ";
	private static final String seltaErrMessageReadIn = "Error Reading Parameters";

	/**
	 * Gets the readings data from Selta Expert web service
	 * 
	 * @param  lRequest       List whose first element is a <code>CenBdiMeasureInfoInterChangeData</code>
	 * @param  rqHeader       Header of the request
	 * @return list with the data returned by the Selta Expert web service, empty if nothing could be read
	 * @throws CenBusinessRuleException
	 * @see CenBdiMeasureInfoInterChangeData
	 */
	public static List callLecturas(final List lRequest, final CenRqHeaderData rqHeader)
			throws CenBusinessRuleException {

		Log logInstance = Log.getInstance();
		List arrReturn = new ArrayList();
		CenbdtInterfase bdtInterfase = null;
		CenbdtInterfaseServlet bdtInterfaseServlet = null;
		// Set to false once either record is missing or lacks a server or function, which skips
		// the web service call entirely.
		boolean parametersOK = true;
		String period = "";
		String function = "";
		long lInterfaseID = 0;
		CenBdiMeasureInfoInterChangeData objMeasureData = null;

		// An empty request returns the empty list with no database access or logging.
		if (!lRequest.isEmpty()) {
			objMeasureData = (CenBdiMeasureInfoInterChangeData) lRequest.get(0);
			// The interface code must parse as a long; only SQLException is caught below.
			lInterfaseID = Long.parseLong(objMeasureData.getInterfaceCode());

			if (CenBdiShared.isActiveWsPIIntTraze()) {
				logInstance.trace("Calling CenBdiBdmSelta lecturas, interfase ID: " + lInterfaseID);
			}

			try {
				bdtInterfase = CenbdtInterfase.read(rqHeader.getConn(), lInterfaseID);
				bdtInterfaseServlet = CenbdtInterfaseServlet.read(rqHeader.getConn(), lInterfaseID);

				if ((bdtInterfase == null) || (bdtInterfaseServlet == null)) {
					parametersOK = false;
				}

				// Runs only after both records are known to be non-null.
				if (parametersOK
						&& (bdtInterfaseServlet.getServidor().equals("") || bdtInterfaseServlet.getFuncion().equals(""))) {
					parametersOK = false;
				}

				if (parametersOK) {
					// A null recovery period leaves the empty string, so a period of 15 is passed
					// as "15" and none as "".
					if (!bdtInterfase.isNullPeriodRecup()) {
						period = String.valueOf(bdtInterfase.getPeriodRecup());
					}

					function = bdtInterfaseServlet.getFuncion();

					// Exact codes pick single methods, while calculated values match by prefix
					// alone, so both "S46N" and "S46X" go to getCalculatedValues.
					if ("S55N".equals(function)) {
						arrReturn =
								CenBdiWsAccesoSelta.getLastValue(lRequest, rqHeader, bdtInterfaseServlet.getServidor(),
										function, period);
					} else if ("S41N".equals(function)) {
						arrReturn =
								CenBdiWsAccesoSelta.getRealValues(lRequest, rqHeader, bdtInterfaseServlet.getServidor(),
										function, period);
					} else if ("S40N".equals(function)) {
						arrReturn =
								CenBdiWsAccesoSelta.getFilteredRealValuesByDate(lRequest, rqHeader,
										bdtInterfaseServlet.getServidor(), function, period);
					} else if ("S43N".equals(function)) {
						arrReturn =
								CenBdiWsAccesoSelta.getEventValues(lRequest, rqHeader, bdtInterfaseServlet.getServidor(),
										function, period);
					} else if (function.startsWith("S45") || function.startsWith("S46") || function.startsWith("S47")
							|| function.startsWith("S49") || function.startsWith("S50") || function.startsWith("S51")) {
						arrReturn =
								CenBdiWsAccesoSelta.getCalculatedValues(lRequest, rqHeader,
										bdtInterfaseServlet.getServidor(), function, period);
					} else {
						// An unrecognised function is only a warning, and the result stays empty.
						logInstance.warning(seltaErrMessageReadIn + ". Unknown function:" + function);
					}
				} else {
					logInstance.error(seltaErrMessageReadIn + " Reading Interfase Parameters Error");
				}
			} catch (SQLException sqe) {
				// The database failure is reported as a critical error with the full stack trace,
				// and the empty list is still returned.
				CenBdiLogMonitor.criticalError(seltaErrMessageStandard + Exception_helper.getStackTrace(sqe), false);
			}
		}

		return arrReturn;
	}

	/**
	 * Returns a short description of this class.
	 */
	public String toString() {
		return "Class for calling Selta Expert Web services";
	}
}
