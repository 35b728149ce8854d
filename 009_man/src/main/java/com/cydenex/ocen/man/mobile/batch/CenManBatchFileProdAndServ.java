/*
 * Builds a text file of product and service rows returned by a query over a two-day window and
 * hands the whole content to an interface launcher. main opens a monitored execution, calls
 * generarFichero with the current time, and closes the execution as OK or NOK. generarFichero
 * computes the window, runs a named query on the connection carried by the shared header, and
 * writes a header line plus one line per result row into a buffer. That buffer goes to the
 * interface as a single argument, and the connection is rolled back and returned to the pool in
 * the finally block.
 */
package com.cydenex.ocen.man.mobile.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * CenManBatchFileProdAndServ <P> Servicio batch Generación de fichero de
 * productos y servicios de una OT </P>
 */
public final class CenManBatchFileProdAndServ {

	/**
	 * Constructor Utilizado por el modificador final para bloquear la instancia
	 */
    private CenManBatchFileProdAndServ() {
    }

    private static final String _ERROR = "Error :[";
    /**
     * Written between every pair of values and header names; it is three characters long, so
     * readers of the file must split on the whole string, not on '|' alone.
     */
    private static final String _SEPARATOR = "|@|";    
    private static final String _ERROR_INESP = "Error inesperado: ";
	private static final String _EOL = "\n";
	
	private static final String _HOUR_INITIAL = " 00:00:00";
	private static final String _HOUR_END = " 23:59:59";
	private static final String _HOURS = "h";
	private static final String _EMPTY_DATA = "";
	/**
	 * String.valueOf on a null array element yields this text, which is why getDataNotNull
	 * compares against it to blank out missing values.
	 */
	private static final String _NULL_DATA = "null";

	private static final String _ID_OOT = "ID_OOT";
	private static final String _CO_PRODSERV = "CO_PRODSERV";
	private static final String _CO_PRODSERV_PADRE = "CO_PRODSERV_PADRE";
	private static final String _CO_OPERAC_PROD = "CO_OPERAC_PROD";
	private static final String _CO_TIPO_PRODUCTO = "CO_TIPO_PRODUCTO";
	private static final String _CO_TIPO_UNIDADES = "CO_TIPO_UNIDADES";
	private static final String _CA_UNIDADES_PR = "CA_UNIDADES_PR";
	private static final String _DB_PROFILE = "dbcenman";

	private static final String _CO_REGIM_COMERCIAL = "CO_REGIM_COMERCIAL";
	private static final String _TP_NU_COMER = "TP_NU_COMER";
	private static final String _NU_COMERCIAL = "NU_COMERCIAL";
	
	/**
	 * Metodo principal
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// The run is registered with the monitor before any work, so the endExecutionOK or
			// endExecutionNOK call below has an execution to close.
			CenBdiLogMonitor.initExecution("OCENMTSNDMD");

			generarFichero(new Date(calendar.getTimeInMillis()));

			CenBdiLogMonitor.endExecutionOK();

		} catch (Exception ex) {
			// Any failure ends the run as NOK with the exception text, including the
			// RuntimeException that generarFichero wraps around its own errors.
			Log.getInstance().info(_ERROR + ex.getMessage());			
			CenBdiLogMonitor.criticalError(_ERROR + ex.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(ex.toString(), ex));
		} finally {
			// The process exits with status 0 on both paths, so success or failure is visible only
			// through the monitor calls.
			System.exit(0);
		}
	}

	/**
	 * Writes and sends the file for the window from the start of the day before dFecGenFich to the
	 * end of that day, using the header's connection, which is rolled back and freed in finally.
	 */
	private static void generarFichero(Date dFecGenFich) throws GcgcCorruptedRegisterException, CenBusinessRuleException {
		SimpleDateFormat dfFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault());
		SimpleDateFormat dFecha = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());
		String strFechaFrom;
		String strFechaTo;
		Calendar calendar;
		
		calendar = Calendar.getInstance();
		calendar.setTime(dFecGenFich);
		strFechaTo = dFecha.format(calendar.getTime());

		// Calendar.add carries across month and year boundaries, so a run at any hour on day D
		// gives a from-value of D-1 at " 00:00:00" and a to-value of D at " 23:59:59", both in
		// dd/MM/yyyy form, covering up to 48 hours.
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		strFechaFrom = dFecha.format(calendar.getTime());
	    strFechaFrom = strFechaFrom.concat(_HOUR_INITIAL);
		strFechaTo = strFechaTo.concat(_HOUR_END);
		
		StringBuffer strData = new StringBuffer(100);
		StringBuffer strNombreFich= new StringBuffer(50);
		ArrayList inputArguments= new ArrayList(1);
		ArrayList inputLabels= new ArrayList(1);
		strNombreFich.append(CenManShared.getManFileNamePdoServFile());
		// The timestamp in the name comes from a new clock reading, not from dFecGenFich, giving
		// the configured prefix, then yyyyMMddHHmmss, then ".csv".
		strNombreFich.append(dfFormat.format(new Date(System.currentTimeMillis())));
		strNombreFich.append(".csv");
		CenRqHeaderData header=null;

		try {
			// The header supplies the user, language, country, profile, error bundle and database
			// connection used by the query, by the interface launch and by the cleanup in finally.
			header = CenManBatchIntSapABMRptoHelper.getHeaderData();
			Log.getInstance().info("*** Inicio envío de información a IMIDES ***");
			//Parámetros de la consulta: desde el inicio del día anterior hasta el final del día actual
			Object[][] obQueryValue = new Object[1][2];
			// The query takes one parameter row: index 0 holds the from-timestamp and index 1 the
			// to-timestamp, both as the strings built above.
			obQueryValue[0][0] = strFechaFrom;
			obQueryValue[0][1] = strFechaTo;

			Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_GET_DATA_OT_FOR_FILE_PDO_AND_SERV_METHOD",header.getUser().getName(),header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode(),header.getUser().getId(),header.getProfile().getId(),header.getErrBundle(),header.getConn());

			// Element 0 of the query result is itself a Vector whose entries are the Object[] rows
			// iterated below.
			Vector vecElementos = (Vector)vecQS.elementAt(0);

			//Metemos la cabecera
			strData.append(_ID_OOT);
			// The header names ten columns, in the same order as the ten values written for each
			// row; a column added here needs a matching value in the loop.
			strData.append(_SEPARATOR);
			strData.append(_CO_PRODSERV);
			strData.append(_SEPARATOR);
			strData.append(_CO_PRODSERV_PADRE);
			strData.append(_SEPARATOR);
			strData.append(_CO_OPERAC_PROD);
			strData.append(_SEPARATOR);
			strData.append(_CO_TIPO_PRODUCTO);
			strData.append(_SEPARATOR);
			strData.append(_CO_REGIM_COMERCIAL);
			strData.append(_SEPARATOR);
			strData.append(_CO_TIPO_UNIDADES);
			strData.append(_SEPARATOR);
			strData.append(_CA_UNIDADES_PR);
			strData.append(_SEPARATOR);
			strData.append(_TP_NU_COMER);			
			strData.append(_SEPARATOR);
			strData.append(_NU_COMERCIAL);
			strData.append(_EOL);

			// Null rows are skipped. Each row must hold at least nine elements because index 8 is
			// read; indexes 4 and 7 are never written.
			for (int i = 0; i < vecElementos.size(); i++) {
				Object[] objRow = (Object[])vecElementos.elementAt(i);
				if (objRow != null) {
					strData.append(getDataNotNull(String.valueOf(objRow[0])));
					strData.append(_SEPARATOR);
					strData.append(getDataNotNull(String.valueOf(objRow[1])));
					strData.append(_SEPARATOR);

					// Esta columna tiene un valor vacío
					strData.append(_EMPTY_DATA);
					strData.append(_SEPARATOR);					

					// The operation and product type columns take row elements 2 and 3, and the
					// commercial regime column takes element 8, so output order does not follow
					// row order.
					strData.append(getDataNotNull(String.valueOf(objRow[2])));
					strData.append(_SEPARATOR);
					strData.append(getDataNotNull(String.valueOf(objRow[3])));
					strData.append(_SEPARATOR);
					strData.append(getDataNotNull(String.valueOf(objRow[8])));
					strData.append(_SEPARATOR);

					// The units type and units amount values are cut to their first two
					// characters: "ABCD" becomes "AB", while "A" or an empty value is written
					// unchanged.
					if (getDataNotNull(String.valueOf(objRow[5])).length() > 2) {
						strData.append(getDataNotNull(String.valueOf(objRow[5])).substring(0, 2));
					} else {
						strData.append(getDataNotNull(String.valueOf(objRow[5])));
					}

					strData.append(_SEPARATOR);
					
					if (getDataNotNull(String.valueOf(objRow[6])).length() > 2) {
						strData.append(getDataNotNull(String.valueOf(objRow[6])).substring(0, 2));
					} else {
						strData.append(getDataNotNull(String.valueOf(objRow[6])));
					}
					
					// The parent code column and the last two columns are written empty on every
					// row, which keeps each line at ten fields to match the header.
					strData.append(_SEPARATOR);

					// Esta columna tiene un valor vacío					
					strData.append(_EMPTY_DATA);
					strData.append(_SEPARATOR);					

					// Esta columna tiene un valor vacío					
					strData.append(_EMPTY_DATA);										
					strData.append(_EOL);
				}
			}

			// The entire file content travels as one argument labelled DATA_FILE.
			inputArguments.add(strData.toString());
			inputLabels.add("DATA_FILE");

			// The interface id is looked up from the configured interface code, and strNombreFich
			// replaces the interface's file name.
			CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header, CenBdiInterfaceLaunchHelper.getInterfaceId(header, CenManShared.getManInterfPdoServFile()), inputArguments, inputLabels, strNombreFich.toString());

		} catch (SQLException ex) {
			Log.getInstance().info(_ERROR + ex.getMessage());
			throw new RuntimeException(ex);
		} catch (Exception ex) {
			// Both catch branches log the message and rethrow unchecked, so main receives a
			// RuntimeException whose cause is the original exception.
			Log.getInstance().info(_ERROR + ex.getMessage());
			throw new RuntimeException(ex);
		} finally {
			try {
				// Nothing is committed here, so the rollback discards any transaction state left
				// on the connection before it goes back to the pool. A rollback failure is only
				// logged, so the connection is still freed.
				header.getConn().rollback();
			} catch (SQLException ex1) {
				Log.getInstance().info(_ERROR + ex1.getMessage());
			}
			// Returns the connection under the dbcenman profile, passing the helper's class name.
			Pool.getInstance().freeConnection(_DB_PROFILE,new CenManBatchIntSapABMRptoHelper().getClass().getName(),header.getConn());
			Log.getInstance().info("*** Libera conexion ***");
		}
	}

	/**
	 * Maps null and the literal text "null" to the empty string and returns any other value
	 * unchanged; "0" stays "0", but a stored value that reads "null" also becomes empty.
	 */
	private static String getDataNotNull(String dataCheck) {
		String dataReturn = dataCheck;

		if (null == dataCheck) {
			dataReturn = _EMPTY_DATA;
		} else {
			if (dataCheck.equals(_NULL_DATA)) {
				dataReturn = _EMPTY_DATA;
			}
		}
		return dataReturn;
	}
}
