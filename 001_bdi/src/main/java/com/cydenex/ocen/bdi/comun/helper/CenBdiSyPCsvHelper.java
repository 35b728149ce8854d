/*
 * Parses two-column text into a key/value map and answers lookups by key. The map is static, so
 * every instance shares it, and each constructor replaces it with an empty map.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class CenBdiSyPCsvHelper {
	
	public CenBdiSyPCsvHelper() {
		// Replaces the shared map and drops values parsed earlier.
		CenBdiSyPCsvHelper._hmValues = new HashMap(CenBdiSyPCsvHelper._INI_CAPCITY);
	}

	public CenBdiSyPCsvHelper(String text) {
		CenBdiSyPCsvHelper._hmValues = new HashMap(CenBdiSyPCsvHelper._INI_CAPCITY);
		CenBdiSyPCsvHelper.parse(text);
	}
	
	public static String get(String parameter) {
		String retval = null;
		if (CenBdiSyPCsvHelper._hmValues.containsKey(parameter)) {
			retval = (String)CenBdiSyPCsvHelper._hmValues.get(parameter);
		}
		return retval;
	}

	public static void parse(String text) {
		StringTokenizer stLines = null;
		StringTokenizer stValues = null;

		// Lines split on newlines; fields split on tabs or spaces. Only lines with exactly two
		// fields are kept, so "A\t1" stores A=1 and "A 1 2" is ignored. A repeated key keeps its
		// last value.
		stLines = new StringTokenizer(text, "\n");

		while (stLines.hasMoreElements()) {
			stValues = new StringTokenizer(stLines.nextToken(),
					"\t ");

			if (stValues.countTokens() == 2) {
				CenBdiSyPCsvHelper._hmValues.put(stValues.nextToken(), stValues
						.nextToken().trim());
			}
		}
	}
	
	public static Iterator getKeyIterator() {
		return CenBdiSyPCsvHelper._hmValues.keySet().iterator();
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	private static HashMap _hmValues = null;
	
	private final static int _INI_CAPCITY = 10;
}
