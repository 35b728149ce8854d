/*
 * Deletes measurements that are queued as pending in a batch table and mails each requester a
 * tab-separated report of the outcome. main opens a pooled connection with autocommit off and
 * builds a request header from the properties file. It then calls
 * CenBdiMeasurementHelper.deleteMeasure for every pending row, writes the resulting state back to
 * the row and keeps each returned measurement value in a table keyed by code and date. After one
 * commit it walks the same ordered rows again, grouping consecutive rows by user and send date;
 * fillLine appends one report line per row and sendmail sends each finished group as an
 * attachment.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionDelBatch;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no instance state; every member is static and main runs the whole job once per process.
 */
public class CenBdiDeleteMeasurementBatchMain {

    /**
     * Properties file read by obtenerConexion, liberarConexion and fillHeader; it supplies the
     * pool profile and the login, language and country used for the run.
     */
    private static final String _szFileProperties = "ocen.bdi.bdm.CenBdiDeleteMeasurementBatch.properties"; //$NON-NLS-1$

    /**
     * Key of the pool profile name, read again on release so the connection goes back to the same
     * profile it came from.
     */
    private static final String CTE_DB = "dbProfile"; //$NON-NLS-1$

    
    
    /**
     * Fragment placed between the timestamp and the SQL error text in the connection failure log
     * line.
     */
    private static final String _ERROR = "]: Error ["; //$NON-NLS-1$

    /**
     * Bundle key used for the connection error message; when no bundle is available the key itself
     * becomes the message.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase"; //$NON-NLS-1$
    private static final String CEN_ERR_USER_NOT_FOUND = "ErrorUserNotValid"; //$NON-NLS-1$

    
    /**
     * Property keys read by fillHeader to identify the user the batch runs as and the locale of
     * its default bundle.
     */
    private static final String CTE_LOGIN_NAME = "loginName"; //$NON-NLS-1$
    private static final String CTE_LANGUAGE_CODE = "languageCode"; //$NON-NLS-1$
    private static final String CTE_COUNTRY_CODE = "countryCode"; //$NON-NLS-1$

     /**
      * Second-precision format shared by the send-date grouping in main and the value-table keys,
      * so both passes must format with this same pattern.
      */
     private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$

     private static final String DATE_FORMAT_SHOW = "dd/MM/yyyy HH:mm:ss"; //$NON-NLS-1$
     
     /**
      * Report header cells are read from the bundle under this prefix followed by the digits 1 to
      * 4.
      */
     private static final String PREFIX_COD_NAME_FILECOL = "DelBatchReportFileCol"; //$NON-NLS-1$

     /**
      * Column widths of the report; every header cell and line cell is cut or padded to its width,
      * e.g. the measure description always fills 60 characters.
      */
     private static final int LONG_COL_FILE1 = 60;
     private static final int LONG_COL_FILE2 = 19;
     private static final int LONG_COL_FILE3 = 15;
     private static final int LONG_COL_FILE4 = 31;
     
    /**
     * Runs the two passes in order: first delete and flag every pending row, commit, then build
     * and send the reports. Any header, connection or SQL failure outside the per-row handling
     * ends the run as failed through CenBdiLogMonitor.
     */
    public static void main(String[] args) throws BusinessRuleException {
        Connection conn = null;
		ResourceBundle errorBundle = null;

		CenRqHeaderData header = null;
		CenBdiDeleteMeasurementBatchData retBorrado = null;
		
		Vector vMeasurement = null;
		CenbdmMedicionDelBatch medDelB = null;
		
		long lastUserID = 0;
		String lastSendDate = "";
		String lastMail = "";
		long idTimeZone = 0;
		Locale localeUser = null;
		ResourceBundle errorBundleMail = null;
		String headerMail = "";
		
		// Caches measure descriptions by measure code across all report groups, so each code is
		// read from the database at most once.
		Hashtable hashMeasures = new Hashtable();
		// Filled in the delete pass with the values returned by deleteMeasure and read in the
		// report pass for rows flagged DELETED.
		Hashtable hashMeasurements = new Hashtable();
		
		StringBuffer fileMail = new StringBuffer();
		
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

		String daysBeforeWhere;
		long daysBeforeSearch;

		
        
        Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()
				+ "]: Init Batch Delete of Measurements in Batch Mode."); //$NON-NLS-1$
        // Registers this run with the execution monitor; endExecutionOK or endExecutionNOK closes
        // it later.
        CenBdiLogMonitor.initExecution("OCENMDELB"); //$NON-NLS-1$
		Log logInstance = Log.getInstance();

		try {
			// errorBundle is still null here, so a connection failure reports the raw error key
			// instead of a translated message.
			conn = obtenerConexion("conn", errorBundle); //$NON-NLS-1$

			header = new CenRqHeaderData();
			fillHeader(conn, header);
			// Default bundle, built from the language and country set in the header; it is used
			// for deletes and as the fallback for any mail recipient whose locale cannot be found.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
					new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));
			
			
			
			// Zero disables the date window. With 7, the filter becomes "FECHA_ENVIO BETWEEN
			// (SYSDATE - 7) AND SYSDATE AND FLAG_PROCESO = 'PTE'", so only requests sent in the
			// last seven days are processed.
			daysBeforeSearch = getDaysBeforeSearch(); 
			if (daysBeforeSearch == 0)
			{
				daysBeforeWhere = "";
			}
			else
			{
				daysBeforeWhere = 
						"FECHA_ENVIO BETWEEN  (SYSDATE - " + daysBeforeSearch + ")" + "  AND SYSDATE " + "AND "  ;
			}
			// The ordering by send date and then user keeps all rows of one request adjacent,
			// which the grouping in the report loop relies on.
			vMeasurement = CenbdmMedicionDelBatch.search(conn, daysBeforeWhere + 
					" FLAG_PROCESO = '" + "PTE" + "'",
					"FECHA_ENVIO, USUARIO, COD_MEDIDA, FECHA");
			
			Log.getInstance().detail("Measurements to delete: " + vMeasurement.size());
			
			for (int indexMed = 0; indexMed <vMeasurement.size(); indexMed++)
			{
				try
				{


					medDelB = (CenbdmMedicionDelBatch) vMeasurement.elementAt(indexMed);
					

					// Each row is processed on its own: a business rule failure on one row only
					// flags that row and the loop continues with the next.
					retBorrado =CenBdiMeasurementHelper.deleteMeasure(new Long(medDelB.getCodMedida()), new Timestamp(medDelB.getFecha().getTime()), new Long(medDelB.getCalenDesp()),
							null, conn , errorBundle, header, true);
					
					// The state returned here, such as DELETED or NOT_FOUND, is what fillLine
					// later turns into the status column.
					medDelB.setFlagProceso(retBorrado.getState());
					
					// Only rows that came back with a value get an entry; rows missing from the
					// table are printed by fillLine without a stored value.
					if (retBorrado.getValue() != null)
					{
						storeMeasurement(hashMeasurements, medDelB,retBorrado.getValue(), dateFormat);
					}
					
				} catch (CenBusinessRuleException e)
				{
					Log.getInstance().trace("Error deleting measure. Med:" + medDelB.getCodMedida() + " - " + medDelB.getFecha() + 
							"-" + Exception_helper.getStackTrace(e));
					
					// The two known rule codes get their own flags so the report can tell a
					// protected measure from one held by a block measurement; any other code
					// becomes ERR.
					if (e.getCode().equals("MeasureIsProtectedOrNotUpdatable"))
					{
						medDelB.setFlagProceso("ERR_PROT");
					}else if (e.getCode().equals("MeasureNotDeleteHaveBlockMeasurement"))
					{
						medDelB.setFlagProceso("ERR_BLOC");
					}
					else
					{
						medDelB.setFlagProceso("ERR");
					}
				}
				catch (BusinessRuleException e)
				{
					Log.getInstance().trace("Error deleting measure. Med:" + medDelB.getCodMedida() + " - " + medDelB.getFecha() + 
							"-" + Exception_helper.getStackTrace(e));
					// The more general rule exception carries no code to inspect, so it always
					// maps to the plain ERR flag.
					medDelB.setFlagProceso("ERR");
				}
				
				
				if (medDelB != null)
				{
					try {
						// The flag is written even for failed rows, so they leave the PTE state
						// and are not picked up again; a failed update is only logged.
						medDelB.update(conn);
					} catch (GcgcCorruptedRegisterException e) {
		    			Log.getInstance().trace("Error updating flag in delete batch:" + Exception_helper.getStackTrace(e));
					} catch (SQLException e) {
		    			Log.getInstance().trace("Error updating flag in delete batch:" + Exception_helper.getStackTrace(e));
					}
					
					
				}
				
			}

			// Single commit for all deletes and flag updates; the rollback in the finally block
			// afterwards only discards work done after this point.
			conn.commit();//We have finished the measurement 
			
			//File generation--------------
			if (vMeasurement.size() >= 1)
			{
				// Primes the grouping state from the first row, so the report loop starts by
				// adding to this group instead of sending an empty mail.
				medDelB = (CenbdmMedicionDelBatch) vMeasurement.elementAt(0);
				lastUserID = medDelB.getUsuario();
				lastSendDate = dateFormat.format(medDelB.getFechaEnvio());
				lastMail = medDelB.getEmail();
				
				localeUser = null;
				
				// Default in case the locale lookup below returns null.
				errorBundleMail = errorBundle;

				// Time zone and locale are looked up per recipient using the row's email and user
				// id; header.getConn() is the same connection that fillHeader stored.
				idTimeZone = CenBdiUserHelper.getUserZoneFromMail(conn, lastMail, lastUserID, true);

				localeUser = CenBdiUserHelper.getUserLocaleFromMail(header.getConn(), lastMail, lastUserID, true);

				//If the user's locale cannot be obtained, the bundle of the running application is used
				if (localeUser != null)
				{
					errorBundleMail = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
							localeUser);
				}
				else
				{
					errorBundleMail = errorBundle;
				}

				fileMail = new StringBuffer();
				
				// The header row is built once here, using the first group's bundle; later groups
				// copy this same text from headerMail.
				fileMail.append(cutAndRightPad(errorBundleMail.getString(PREFIX_COD_NAME_FILECOL + "1"), LONG_COL_FILE1, ' '));
				fileMail.append('\t');
				fileMail.append(cutAndRightPad(errorBundleMail.getString(PREFIX_COD_NAME_FILECOL + "2"), LONG_COL_FILE2, ' '));
				fileMail.append('\t');
				fileMail.append(cutAndRightPad(errorBundleMail.getString(PREFIX_COD_NAME_FILECOL + "3"), LONG_COL_FILE3, ' '));
				fileMail.append('\t');
				fileMail.append(cutAndRightPad(errorBundleMail.getString(PREFIX_COD_NAME_FILECOL + "4"), LONG_COL_FILE4, ' '));
				fileMail.append("\r\n");
				
				// Saved so every new group's buffer can start with the header row.
				headerMail = fileMail.toString();
				
			}
			
			// Second pass over the same vector, now with flags set by the delete pass; rows with
			// the same user and the same send date, formatted to the second, go into one mail.
			for (int indexMed = 0; indexMed <vMeasurement.size(); indexMed++)
			{
				// When user or send date changes, the finished buffer is sent first, then the time
				// zone, locale and buffer are switched to the new recipient before its first line
				// is added.
				medDelB = (CenbdmMedicionDelBatch) vMeasurement.elementAt(indexMed);

				//First lines after the header
				if (lastUserID == medDelB.getUsuario() && lastSendDate.equals(dateFormat.format(medDelB.getFechaEnvio())))
				{
					fillLine(fileMail, medDelB, hashMeasures, hashMeasurements, conn, errorBundleMail, idTimeZone);
				} else //We have changed their user / date send 
				{
					
					// Sends the group that has just ended, still with the previous recipient's
					// bundle and time zone.
					sendmail(lastUserID, lastSendDate, fileMail, lastMail, errorBundleMail, idTimeZone);
					lastUserID = medDelB.getUsuario();
					lastSendDate = dateFormat.format(medDelB.getFechaEnvio());
					lastMail = medDelB.getEmail();
					
					idTimeZone = CenBdiUserHelper.getUserZoneFromMail(conn, lastMail, lastUserID, true);
					localeUser = CenBdiUserHelper.getUserLocaleFromMail(header.getConn(), lastMail, lastUserID, true);
					//If the user's locale cannot be obtained, the bundle of the running application is used
					if (localeUser != null)
					{
						errorBundleMail = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
								localeUser);
					}
					else
					{
						errorBundleMail = errorBundle;
					}
					
					fileMail = new StringBuffer();
					
					// A new group starts with the saved header row followed by its first line.
					fileMail.append(headerMail);
					fillLine(fileMail, medDelB, hashMeasures, hashMeasurements, conn, errorBundleMail, idTimeZone);
					
					
				}
				
				
			}
			
			//At the end if there is some shipment 
				
				if (fileMail.length() > 0)
				{
					// Sends the last group, which the loop never closes itself; with no pending
					// rows the buffer is still empty and nothing is sent.
					sendmail(lastUserID, lastSendDate, fileMail, lastMail, errorBundleMail, idTimeZone);
				}
				
			
			

			
			// Reached only when no exception escaped the run; mail failures are logged inside
			// sendmail and do not prevent this.
			CenBdiLogMonitor.endExecutionOK();		
			
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: End Batch Delete of Measurements in Batch Mode."); //$NON-NLS-1$
		} catch (CenBusinessRuleException e) {
			// The three failure branches log the stack trace as a critical error and close the
			// monitored run as failed.
			CenBdiLogMonitor.criticalError("[" + "Error SQLException in Delete of Measurements in Batch Mode"
					+ "] " + Exception_helper.getStackTrace(e)); //$NON-NLS-1$ //$NON-NLS-2$
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch Delete of Measurements in Batch Mode  ende with errors", e)); //$NON-NLS-1$
			
		}   catch (BusinessRuleException e) {
			CenBdiLogMonitor.criticalError("[" + "Error SQLException in Delete of Measurements in Batch Mode" + "] " + Exception_helper.getStackTrace(e)); //$NON-NLS-1$ //$NON-NLS-2$
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch Delete of Measurements in Batch Mode  ende with errors", e)); //$NON-NLS-1$
			
		}    catch (SQLException e) {
			CenBdiLogMonitor.criticalError("[" + "Error SQLException in Delete of Measurements in Batch Mode" + "] " + Exception_helper.getStackTrace(e)); //$NON-NLS-1$ //$NON-NLS-2$
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch Delete of Measurements in Batch Mode  ende with errors", e)); //$NON-NLS-1$			
		} 
		   finally {

			// Runs on success and failure alike; after a successful commit nothing committed is
			// undone, while on failure any uncommitted deletes and flag updates are discarded.
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e) {
				Log.getInstance().error("[" + "Error SQLException in rollback for Delete Measurements in Batch Mode"
						+ "] :" + Exception_helper.getStackTrace(e)); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// Called even when conn is null, for example when the pool could not supply a
			// connection.
			liberarConexion("conn", conn);//$NON-NLS-1$

			// Flushes the collected log output at the very end of the run.
			logInstance.dump();

		}

    }
 
    /**
     * Sends one group's report to a single recipient as a text attachment, with subject and body
     * taken from the recipient's bundle. Failures are only logged, so one bad address does not
     * stop the other groups.
     */
    public static void sendmail(long userID, String sendDate, StringBuffer fileMailAdj, String userMail, ResourceBundle errorBundle,
    		long idTimeZone)
    {
    	CenMailHelper objMail = null;
    	String[] bufTo;
    	ByteArrayInputStream stream;
    	HashMap fileAdj;
    	String nameFileAdj, sendDateTZUser = "";
    	try
    	{
    		 // The report buffer is encoded as UTF-8 so translated header and status text keep
    		 // their characters in the attachment.
    		 stream = new ByteArrayInputStream(fileMailAdj.toString().getBytes("UTF-8"));	
    		 fileAdj = new HashMap();
    		 bufTo = new String[1];
    		 bufTo[0] = userMail;
    		 objMail = new CenMailHelper(errorBundle);
    		 objMail.setBufTo(bufTo);
    		 objMail.setSubject(errorBundle.getString("DelBatchReportSubject"));
    		 objMail.setText(errorBundle.getString("DelBatchReportContent"));

    		 
    		 
    		 // The file name shows the send date in the recipient's time zone, not the server's.
    		 sendDateTZUser = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(sendDate, idTimeZone);			 
    		 // Spaces become underscores and colons are dropped, so a time part "12:30:05" becomes
    		 // "123005"; the name starts with the user id, e.g. user 42 gives a name starting with
    		 // "42_".
    		 nameFileAdj = userID + "_" + errorBundle.getString("DelBatchReportNameFile") + "_" + sendDateTZUser.replace(' ', '_').replaceAll(":", "") + ".txt";     			
    		 
    		 fileAdj.put(nameFileAdj ,stream);
  			 objMail.setHNomBytesFich(fileAdj);
  			 objMail.sendMailAttachment();

    	} catch (BusinessRuleException e) {
			// sendDateTZUser stays empty in this log line when the failure happens before the time
			// zone conversion.
			Log.getInstance().trace("Error sending mail in Measurements Delete Batch. User Id:" + userID + " Send Date:" + sendDate + " Send Date TZ User:" + sendDateTZUser + " Email:" + userMail);
			Log.getInstance().trace("Detailed Error:" + Exception_helper.getStackTrace(e));
		} catch (UnsupportedEncodingException e) {
			Log.getInstance().trace("Error sending mail in Measurements Delete Batch. User Id:" + userID + " Send Date:" + sendDate + " Send Date TZ User:" + sendDateTZUser + " Email:" + userMail);
			Log.getInstance().trace("Detailed Error:" + Exception_helper.getStackTrace(e));
		}
    }
    
    /**
     * Appends one CRLF-terminated line of four tab-separated, fixed-width columns to the group
     * buffer: description, local date, deleted value and status. It reads the value table that
     * main filled during the delete pass.
     */
    public static void fillLine(StringBuffer fileMail, CenbdmMedicionDelBatch medDelB, Hashtable hashMeasures, Hashtable hashMeasurements,
    		Connection conn, ResourceBundle errorBundle, long idTimeZone)
    {
    	SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_SHOW);
    	SimpleDateFormat dateFormatHash  = new SimpleDateFormat(DATE_FORMAT);

    	String desMeasure, valueMea;
    	Double valueMeasurement;
    	CenbdmMedidas bdmMedidas;


		// Autoboxed to Long for the cache lookups, so keys match the ones stored by earlier calls.
		long codMedida = medDelB.getCodMedida();

		
		// Cache hit avoids a database read for codes already seen in this run, also across
		// different mail groups.
		if (hashMeasures.containsKey(codMedida))
		{
			desMeasure = (String) hashMeasures.get(codMedida);
		}
		else
		{
			try
			{
				// A missing record or a read failure both fall back to a placeholder text with the
				// code, which is then cached like a real description.
				bdmMedidas = CenbdmMedidas.read(conn, codMedida);
				if (bdmMedidas == null)
				{
					desMeasure = " Cod Measure:" + codMedida;
				}
				else
				{
					desMeasure = bdmMedidas.getDesMedida();
				}
				
			} catch (SQLException e)
			{
				desMeasure = " Cod Measure:" + codMedida;
			}
			hashMeasures.put(codMedida, desMeasure);
		}
		
		fileMail.append(cutAndRightPad(desMeasure, LONG_COL_FILE1, ' '));
		fileMail.append('\t');
		
		// A null offset is passed on as null rather than zero, so adjustDate can tell an unset
		// offset from a zero one.
		Long lCalenDesp = medDelB.isNullCalenDesp() ? null : Long.valueOf(medDelB.getCalenDesp());
		// The stored date is shifted back by the offset with direction -1, then converted to the
		// recipient's time zone for the date column.
		Date dtDate = CenBdiTimeZoneHelper.getInstance().adjustDate(medDelB.getFecha(), lCalenDesp , -1);
		
		fileMail.append(cutAndRightPad(CenBdiTimeZoneHelper.getInstance().convertToClientDateStrByIdTimeZone(dtDate, idTimeZone), LONG_COL_FILE2, ' '));
		fileMail.append('\t');
		
		// Only deleted rows show a value; any other state leaves a single blank that is padded to
		// the column width.
		if (medDelB.getFlagProceso().equals("DELETED"))
		{
			// Uses the same key format as storeMeasurement; if no value was stored for the key,
			// String.valueOf prints the text null.
			valueMeasurement = getMeasurement(hashMeasurements, medDelB, dateFormatHash);
			valueMea = String.valueOf(valueMeasurement);
		}
		else
		{
			valueMea = " ";
		}
		fileMail.append(cutAndRightPad(valueMea, LONG_COL_FILE3, ' '));
		fileMail.append('\t');
		
		String flagProceso = medDelB.getFlagProceso();
		String flagStr;
		
		// Known states map to translated bundle texts; an unknown state is shown as "Other:" plus
		// the raw flag, so the report still covers it.
		if (flagProceso.equals("DELETED"))
		{
			flagStr = errorBundle.getString("DelBatchStateDeleted");
		}
		else if (flagProceso.equals("NOT_FOUND"))
		{
			flagStr = errorBundle.getString("DelBatchStateNofFound");
		}
		else if (flagProceso.equals("ERR_PROT"))
		{
			flagStr = errorBundle.getString("DelBatchStateErrorProt");
		}
		else if (flagProceso.equals("ERR_BLOC"))
		{
			flagStr = errorBundle.getString("DelBatchStateErrorBloc");
		}
		else if (flagProceso.equals("ERR"))
		{
			flagStr = errorBundle.getString("DelBatchStateError");
		}
		else
		{
			//If it has been added a state and we do not contemplate it
			flagStr = "Other:" + flagProceso;
		}
		
		// The status column is the last one, so the line ends with CRLF instead of a tab.
		fileMail.append(cutAndRightPad(flagStr, LONG_COL_FILE4, ' '));
		fileMail.append("\r\n");
		
    }
    
    /**
     * Auxiliary method to store the value of a Measurement whose delete has been carried out
     * @param medDelB
     * @param value
     * @param dateFormat
     */
    private static void storeMeasurement(Hashtable hashMeasurements, CenbdmMedicionDelBatch medDelB, Double value, SimpleDateFormat dateFormat)
    {
    	// Key is the measure code, a dash and the date at second precision, e.g. code 42 gives a
    	// key starting with "42-"; two rows that differ only in milliseconds share one key and the
    	// later value wins.
    	String key = medDelB.getCodMedida() + "-" + dateFormat.format(medDelB.getFecha());
    	hashMeasurements.put(key, value);
    }

    /**
     * It is coming to obtain a MEASUREMENT according to the IDENTIFICATION CODE AND DATE OF MEASUREMENT
     * @param hashMeasurements
     * @param medDelB
     * @param dateFormat
     * @return
     */
    private static Double getMeasurement(Hashtable hashMeasurements, CenbdmMedicionDelBatch medDelB, SimpleDateFormat dateFormat)
    {
    	// Must match the key built by storeMeasurement exactly, which is why main and fillLine
    	// both pass the DATE_FORMAT pattern.
    	String key = medDelB.getCodMedida() + "-" + dateFormat.format(medDelB.getFecha());
    	return (Double) hashMeasurements.get(key);
    }

    /**
	 * It executes open connection
	 * @param assignedTo
	 * @param errorBundle
	 * @return
	 * @throws BusinessRuleException
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws BusinessRuleException {

		// Takes a named connection from the pool under the profile set in the properties file and
		// turns autocommit off.
		Log logInstance = Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;
		Properties propiedades = null;
		String profileDB;

		// Properties are read again on each call instead of being kept in a field.
		propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);

		profileDB = propiedades.getProperty(CTE_DB);
		try {
			// obtain a connection and do autocommit false
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDB, assignedTo);
			// Autocommit off lets main commit all row changes at once and roll back on failure.
			refConnection.setAutoCommit(false);
			return refConnection;
		} catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR
					+ sqle.toString() + "]"); //$NON-NLS-1$
			// Code -100; the message is translated only when a bundle is given, which needs it to
			// be a CenBdiResourceBundle for the cast to succeed.
			throw new BusinessRuleException(-100, errorBundle != null
					? ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB) : CEN_ERR_OPERATING_DB, sqle.toString());
		}
	}

    /**
	 * it frees the connection
	 * 
	 * @param assignedTo name the connection was assigned to
	 * @param connection
	 * @return
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection) {

		Properties propiedades = null;
		String profileDB;
		Pool refPool = null;

		// Frees the connection under the same profile and name it was taken with; both must match
		// obtenerConexion.
		propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		profileDB = propiedades.getProperty(CTE_DB);
		refPool = Pool.getInstance();
		refPool.freeConnection(profileDB, assignedTo, connection);
		// Always returns null; main ignores the result.
		return null;
	}

	/**
	 * Looks up the configured login, puts its user id, language, country and a profile of -1 into
	 * the header, and stores the connection there so header.getConn() returns it.
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData header)
			throws SQLException, CenBusinessRuleException {

		Log logInstance = Log.getInstance();
		String sWhere = null;
		Vector vUser = null;
		Properties propiedades = null;
		String loginName, sLanguage, sCountry;
		User user;
		Language language;
		Country country;
		Profile prof;

		propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);

		//search in DB User, Language, Country, Profile
		loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
		// The login name from the properties file is concatenated into the filter as is.
		sWhere = "LOGIN_NAME" + " = '" + loginName + "'";
		// When several users match, the first one returned is used.
		vUser = GcssUser.search(conn, sWhere, "");
		if (vUser != null && vUser.size() > 0) {
			user = new User();
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			language = new Language();
			language.setLanguageCode(sLanguage);
			country = new Country();
			country.setCountryCode(sCountry);
			// don't want to launch exception if profile does not exists
			prof = new Profile(-1);
		} else {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error: User not found.");
			// With no matching user the run stops before any row is touched, and main ends it as
			// failed.
			throw new CenBusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND, CEN_ERR_USER_NOT_FOUND, "");
		}

		//set the objects
		header.setConn(conn);
		// The language and country set here decide the locale of main's default bundle.
		header.setUser(user);
		header.setLanguage(language);
		header.setCountry(country);
		header.setProfile(prof);

	}
	
	/**
	 * Returns the day window for pending requests, read from a shared constant; zero means no date
	 * limit.
	 */
	private static long getDaysBeforeSearch() 
	{
		String lsCteDays = null;
		long cteDays = 0;
		
		try {
			// A missing constant returns null and keeps the default of zero days.
			lsCteDays = CenBdiShared.getCteValueWithOutException("BDM_delete_batch_days_search_PTE");
			if(lsCteDays != null) {
				cteDays = Long.parseLong(lsCteDays);
			}
		} catch (Exception e) {
			Log.getInstance().warning(Exception_helper.getStackTrace(e));
			// A value that is not a whole number, e.g. "7.5", is logged as a warning and also
			// gives zero, which disables the date filter.
			cteDays = 0;
		}
		
		return cteDays;
	}
    
	/**
	 * Makes a string exactly size characters long: shorter strings are padded with padChar through
	 * String_helper.rightPad, and longer ones are cut.
	 */
	public static String cutAndRightPad(String str, int size, char padChar)
	{
		String returnVal;
		
		// With size 15, "12.5" has 4 characters and takes the padding branch.
		if (str.length() < size)
		{
			returnVal  = String_helper.rightPad(str, size, padChar); 
		}
		else if (str.length() == size)
		{
			returnVal = str;
		}
		else
		{
			// A 20-character text with size 15 keeps only its first 15 characters, so long
			// descriptions lose their ends without any marker.
			returnVal = str.substring(0, size);
		}
		
		return returnVal;
	}
    
    
}
