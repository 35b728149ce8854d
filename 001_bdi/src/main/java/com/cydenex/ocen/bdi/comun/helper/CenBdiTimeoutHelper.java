/*
 * Reads a configured timeout expression by code and turns it into one timeout per attempt, in
 * seconds or in milliseconds. A missing or unparsable setting yields the single default.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtTimeout;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Arrays;

public class CenBdiTimeoutHelper {
	/**
	 * Default in seconds, returned as a one-element array.
	 */
	public static final int DEFAULT_TIMEOUT = 60;

	/**
	 * Each second value is multiplied as an int before widening to long, so {30,60} gives
	 * {30000,60000}.
	 */
	public static long[] getTimeoutsInMilliSeconds(CenRqHeaderData header, String code) throws SQLException{
		long[] timeoutsMs;
		int[] timeouts;

		timeouts = getTimeoutsInSeconds(header, code);

		timeoutsMs = new long[timeouts.length];
		for (int i=0; i<timeouts.length; i++) {
			timeoutsMs[i] = timeouts[i] * 1000;
		}

		return timeoutsMs;
	}

	// Accepts "timeout*attempts" or a comma separated list of timeouts
	public static int[] getTimeoutsInSeconds(CenRqHeaderData header, String code) throws SQLException {
		int timeout = 0;
		int attempts = 0;
		int[] timeouts  = new int[0];
		int[] defTimeout = {DEFAULT_TIMEOUT};
		CenbdtTimeout pTimeout = null;
		String sTimeoutExpression = null;
		boolean bError = false;

		pTimeout = CenbdtTimeout.read(header.getConn(), code);
		if (pTimeout == null) {
			timeouts = defTimeout;
			Log.getInstance().warning("Timeout not configured for " + code + ". Using default " + DEFAULT_TIMEOUT + " seconds");
		} else {
			try {
				sTimeoutExpression = pTimeout.getTimeout();
				// The '*' form is checked first: "30*3" gives {30,30,30}, and "10,20,40" gives
				// {10,20,40}. A lone number such as "30" has neither separator and falls back to
				// the default, as do parse errors, "5*" and a negative count.
				if (sTimeoutExpression.indexOf('*')>=0) {
					String[] sAux = sTimeoutExpression.split("\\*");
					timeout = Integer.parseInt(sAux[0]);
					attempts = Integer.parseInt(sAux[1]);
					timeouts = new int[attempts];
					Arrays.fill(timeouts, timeout);
				}
				else if (sTimeoutExpression.indexOf(',')>=0) {
					String[] sAux = sTimeoutExpression.split(",");
					timeouts = new int[sAux.length];
					for (int i=0; i<sAux.length; i++) {
						timeouts[i] = Integer.parseInt(sAux[i]);
					}
				}
				else {
					bError = true;
				}
			}
			catch (Exception e) {
				bError = true;
			}
		}

		if (bError == true) {
			timeouts = defTimeout;
			Log.getInstance().warning("Timeout bad configured for " + code + ": " + sTimeoutExpression + ". Using default " + DEFAULT_TIMEOUT + " seconds");
		}

		return timeouts;
	}
}
