package com.cydenex.ocen.util;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;

/**
 * Vuelca el estado del pool de conexiones a un fichero de traza del proceso
 * (directorio temporal del sistema, fichero NOMBRE_PROCESO_pool.txt).
 */
public final class CenDBPoolToFile {

	private static final String _SUFFIX = "_pool.txt";

	private CenDBPoolToFile() {
	}

	public static void printTracePool(String processName) {
		File file = new File(System.getProperty("java.io.tmpdir"), processName + _SUFFIX);
		try {
			PrintWriter out = new PrintWriter(new FileWriter(file, false));
			try {
				out.println(new Date() + " -- " + processName);
				List<String[]> status = Pool.getInstance().getStatus();
				if (status != null) {
					for (String[] row : status) {
						out.println(String.join(" | ", row));
					}
				}
			}
			finally {
				out.close();
			}
		}
		catch (IOException e) {
			Log.getInstance().warning("CenDBPoolToFile: " + e);
		}
	}
}
