/*
 * Builds a text file that turns each query row into twenty label/value lines and sends it through
 * an interface launcher. main opens a monitored execution, calls generarFichero with the current
 * time, and closes the run as OK or NOK. generarFichero computes a window from the start of the
 * previous day to the end of the current one, runs a named query on the header's connection and
 * writes a five-column header. Then, for each row, it emits one line per attribute holding the row
 * id, an attribute label, the value and two empty fields. The buffer is passed as a single
 * DATA_FILE argument, and the connection is rolled back and returned to the pool in finally.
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
import java.util.regex.Pattern;

/**
 * CenManBatchFileSpecificData <P> Servicio batch Generación de fichero de
 * datos específicos de las OT. </P> 
 */
public final class CenManBatchFileSpecificData {

	/**
	 * Constructor Utilizado por el modificador final para bloquear la instancia
	 */
    private CenManBatchFileSpecificData() {
    }

    private static final String _ERROR = "Error :[";
    /**
     * Written between every field of every line; it is three characters long, so readers must
     * split on the whole string rather than on '|'.
     */
    private static final String _SEPARATOR = "|@|";    
    private static final String _ERROR_INESP = "Error inesperado: ";
	private static final String _EOL = "\n";
	
	private static final String _HOUR_INITIAL = " 00:00:00";
	private static final String _HOUR_END = " 23:59:59";

	/**
	 * These labels, together with the two affected-element labels below, are written as the second
	 * field of each data line; each switch case pairs one label with one row element.
	 */
	private static final String _TIPO_ENTIDAD = "T.ENTIDAD";
	private static final String _DES = "DESCRIPCION";
	private static final String _CRITICIDAD = "CRITICIDAD";
	private static final String _EQUI_TBJO = "EQUI. TRABAJO";
	private static final String _SOLICITANTE = "SOLICITANTE";
	private static final String _CONTRATISTA = "CONTRATISTA";
	private static final String _F_INI_PREVISTA = "FX.INI.PREVISTA";
	private static final String _F_FIN_PREVISTA = "FX.FIN.PREVISTA";
	private static final String _F_INI_REAL = "FX.INI.REAL";
	private static final String _F_FIN_REAL = "FX.FIN.REAL";
	private static final String _F_AVERIA = "FEC.AVERIA";
	private static final String _TIPO_AVERIA = "T.AVERIA";
	private static final String _EMP_PADRE = "EMP.PADRE";
	private static final String _FEC_CANCEL = "FEC.CANCEL";
	private static final String _RESPONSABLE = "RESPONSABLE";
	private static final String _MOV_STATUS = "MOTIVO";
	private static final String _USER_MOD = "USUARIO.MOD";
	private static final String _LAST_MOD = "ULTIMA.MOD";
	/**
	 * Number of lines emitted per query row, matching switch cases 0 to 19. Because case 19 reads
	 * element 20, each row must hold at least 21 elements: the id plus twenty attributes.
	 */
	private static final int _NUMBER_TOTAL_COLUMNS = 20;
	private static final String _EMPTY_DATA = "";
	/**
	 * String.valueOf on a null element yields this text, which getDataNotNull turns into an empty
	 * field.
	 */
	private static final String _NULL_DATA = "null";
	private static final String _DB_PROFILE = "dbcenman";

	private static final String _COD_ELE_AFEC = "COD.ELE.AFEC";
	private static final String _DES_ELE_AFEC = "DES.ELE.AFEC";
	
	
	private static final String _ID_OOTT = "ID_OOTT";
	private static final String _CO_DATO = "CO_DATO";
	private static final String _TX_VALOR_DATO = "TX_VALOR_DATO";
	private static final String _IN_OPER_DATO = "IN_OPER_DATO";
	private static final String _CO_AGRUP_DATO = "CO_AGRUP_DATO";

	/**
	 * Metodo principal
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// The run is registered with the monitor before generarFichero, so the end call below
			// has an execution to close.
			CenBdiLogMonitor.initExecution("OCENMTSNDMD");

			generarFichero(new Date(calendar.getTimeInMillis()));

			CenBdiLogMonitor.endExecutionOK();

		} catch (Exception ex) {
			Log.getInstance().info(_ERROR + ex.getMessage());			
			CenBdiLogMonitor.criticalError(_ERROR + ex.toString() + "]", true);
			// Failures, including the RuntimeException wrapping from generarFichero, end the run
			// as NOK with the exception text.
			CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(ex.toString(), ex));
		} finally {
			// The process exits with status 0 on both paths; the outcome is recorded only through
			// the monitor.
			System.exit(0);
		}
	}

	/**
	 * Writes and sends the file for the window from the start of the day before dFecGenFich to the
	 * end of that day; the header's connection is rolled back and released in finally.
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

		// Calendar.add moves back one calendar day across month and year boundaries, so a run on
		// day D queries from D-1 at " 00:00:00" to D at " 23:59:59", both in dd/MM/yyyy form.
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		strFechaFrom = dFecha.format(calendar.getTime());
	    strFechaFrom = strFechaFrom.concat(_HOUR_INITIAL);

		strFechaTo = strFechaTo.concat(_HOUR_END);
		
		StringBuffer strData = new StringBuffer(100);
		StringBuffer strNombreFich= new StringBuffer(50);
		ArrayList inputArguments= new ArrayList(1);
		ArrayList inputLabels= new ArrayList(1);
		strNombreFich.append(CenManShared.getManFileNameSpecificDataFile());
		// The timestamp comes from a new clock reading rather than from dFecGenFich, producing the
		// configured prefix, then yyyyMMddHHmmss, then ".csv".
		strNombreFich.append(dfFormat.format(new Date(System.currentTimeMillis())));
		strNombreFich.append(".csv");
		CenRqHeaderData header=null;

		try {
			// The header carries the user, language, country, profile, error bundle and the
			// connection used by the query, the interface launch and the finally cleanup.
			header = CenManBatchIntSapABMRptoHelper.getHeaderData();

			//Metemos la cabecera
			strData.append(_ID_OOTT);
			// Five header columns correspond to the five fields of every data line: row id,
			// attribute label, value and two empty fields.
			strData.append(_SEPARATOR);
			strData.append(_CO_DATO);
			strData.append(_SEPARATOR);
			strData.append(_TX_VALOR_DATO);
			strData.append(_SEPARATOR);			
			strData.append(_IN_OPER_DATO);
			strData.append(_SEPARATOR);
			strData.append(_CO_AGRUP_DATO);
			strData.append(_EOL);

			Log.getInstance().info("*** Inicio envío de información a IMIDES ***");
			//Parámetros de la consulta: desde el inicio del día anterior hasta el final del día actual
			Object[][] obQueryValue = new Object[1][2];
			// The query takes one parameter row: index 0 is the from-timestamp and index 1 the
			// to-timestamp.
			obQueryValue[0][0] = strFechaFrom;
			obQueryValue[0][1] = strFechaTo;
			Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_GET_DATA_OT_FOR_FILE_DATA_SPECIFIC_METHOD",header.getUser().getName(),header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode(),header.getUser().getId(),header.getProfile().getId(),header.getErrBundle(),header.getConn());


			// Element 0 of the query result is the Vector of Object[] rows.
			Vector vecElementos = (Vector)vecQS.elementAt(0);
			for (int i = 0; i < vecElementos.size(); i++) {				
				Object[] objRow = (Object[])vecElementos.elementAt(i);
				// Null rows are skipped, and each non-null row produces exactly twenty lines, so
				// three rows give sixty data lines after the header line.
				if (objRow != null) {
					for (int j = 0; j < _NUMBER_TOTAL_COLUMNS; j++) {
						// The row id at index 0 starts every one of the twenty lines, so each line
						// can be grouped back to its source row.
						strData.append(getDataNotNull(String.valueOf(objRow[0])));
						strData.append(_SEPARATOR);							
						// Case j writes label j and row element j+1. For example, id "7" at j=2
						// with element 3 equal to "A" produces "7|@|CRITICIDAD|@|A|@||@|" and a
						// newline.
						switch (j) { 
					        case 0:
					        	strData.append(_TIPO_ENTIDAD);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[1])));
					            break; 
					        case 1:
					        	strData.append(_DES);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[2])));
					            break; 
					        case 2:
					        	strData.append(_CRITICIDAD);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[3])));
					            break; 
					        case 3:
					        	strData.append(_EQUI_TBJO);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[4])));
					            break; 
					        case 4:
					        	strData.append(_SOLICITANTE);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[5])));
					            break; 
					        case 5:
					        	strData.append(_CONTRATISTA);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[6])));
					            break; 
					        case 6:
					        	strData.append(_F_INI_PREVISTA);
					        	strData.append(_SEPARATOR);
								// Date-type attributes (planned and real start and end, fault
								// date, cancel date, last modification) go through getDateFormat
								// instead of getDataNotNull, which drops any text after the first
								// dot.
								strData.append(getDateFormat(String.valueOf(objRow[7])));
					            break; 
					        case 7:
					        	strData.append(_F_FIN_PREVISTA);
					        	strData.append(_SEPARATOR);
					        	strData.append(getDateFormat(String.valueOf(objRow[8])));
					            break; 
					        case 8:
					        	strData.append(_F_INI_REAL);
					        	strData.append(_SEPARATOR);
								strData.append(getDateFormat(String.valueOf(objRow[9])));
					            break; 
					        case 9:
					        	strData.append(_F_FIN_REAL);
					        	strData.append(_SEPARATOR);
								strData.append(getDateFormat(String.valueOf(objRow[10])));
					            break; 
					        case 10:
					        	strData.append(_F_AVERIA);
					        	strData.append(_SEPARATOR);
								strData.append(getDateFormat(String.valueOf(objRow[11])));
					            break; 
					        case 11:
					        	strData.append(_TIPO_AVERIA);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[12])));
					            break; 
					        case 12:
					        	strData.append(_EMP_PADRE);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[13])));
					            break; 
					        case 13:
					        	strData.append(_FEC_CANCEL);
					        	strData.append(_SEPARATOR);
								strData.append(getDateFormat(String.valueOf(objRow[14])));
					            break; 
					        case 14:
					        	strData.append(_RESPONSABLE);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[15])));
					            break; 
					        case 15:
					        	strData.append(_MOV_STATUS);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[16])));
					            break; 
					        case 16:
					        	strData.append(_USER_MOD);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[17])));
					            break; 
					        case 17:
					        	strData.append(_LAST_MOD);
					        	strData.append(_SEPARATOR);
								strData.append(getDateFormat(String.valueOf(objRow[18])));
					            break; 
					        case 18:
					        	strData.append(_COD_ELE_AFEC);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[19])));																		            
					            break; 
					        case 19:
					        	strData.append(_DES_ELE_AFEC);
					        	strData.append(_SEPARATOR);
								strData.append(getDataNotNull(String.valueOf(objRow[20])));																		            
					            break; 					            					            
					        default: 
					        	break;
					    }						
						// This separator closes the value field; the two empty fields after it
						// bring each line to five fields, matching the header.
						strData.append(_SEPARATOR);
						
						/*Estas columnas están vacías*/
						strData.append(_EMPTY_DATA);
						strData.append(_SEPARATOR);
						strData.append(_EMPTY_DATA);										
						strData.append(_EOL);
					}
				}
			}
			// The whole file content travels as one argument labelled DATA_FILE.
			inputArguments.add(strData.toString());
			inputLabels.add("DATA_FILE");

			// The interface id is looked up from the configured interface code, and strNombreFich
			// replaces the interface's file name.
			CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header, CenBdiInterfaceLaunchHelper.getInterfaceId(header, CenManShared.getManInterfSpecificDataFile()), inputArguments, inputLabels, strNombreFich.toString());

		} catch (SQLException ex) {
			Log.getInstance().info(_ERROR + ex.getMessage());
			throw new RuntimeException(ex);
		} catch (Exception ex) {
			// Both catch branches log and rethrow unchecked, so main receives a RuntimeException
			// whose cause is the original exception.
			Log.getInstance().info(_ERROR + ex.getMessage());
			throw new RuntimeException(ex);
		} finally {
			try {
				// Nothing is committed here, so the rollback discards any open transaction state
				// before the connection returns to the pool. A rollback failure is only logged, so
				// the release below still runs.
				header.getConn().rollback();
			} catch (SQLException ex1) {
				Log.getInstance().info(_ERROR + ex1.getMessage());
			}
			// Returns the connection under the dbcenman profile, passing the helper's class name.
			Pool.getInstance().freeConnection(_DB_PROFILE,new CenManBatchIntSapABMRptoHelper().getClass().getName(),header.getConn());
			Log.getInstance().info("*** libera la conexion de bbdd***");
		}
	}

	/**
	 * Maps null and the literal text "null" to the empty string and returns any other value
	 * unchanged, so a stored value that reads "null" is also blanked.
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
	
	// Quita la parte fraccionaria de los segundos (lo que sigue al primer punto)
	private static String getDateFormat(String dateCheck) {
		String dateReturn = dateCheck;
		// A null or "null" input becomes "" and is returned without splitting.
		dateReturn = getDataNotNull(dateCheck);
		
		if (!dateReturn.equals(_EMPTY_DATA)) {			
			// split takes a regular expression in which a bare "." matches any character, so
			// Pattern.quote makes it a literal dot. "10:15:30.0" splits into "10:15:30" and "0",
			// and the first part is kept; a value without a dot is returned whole.
			String[] dates = dateReturn.split(Pattern.quote("."));
			dateReturn = dates[0];	
		}
		return dateReturn;
	}
}
