/*
 * Exports configured master tables as semicolon-separated, double-quoted CSV text and hands each
 * table's file to the SEOS master-data outbound interface. main opens the execution monitor and
 * calls generarFichero, which loads the tables last sent at or before a cutoff, or never sent, in
 * ORDEN order. For each table it calls generarCsvTodosRegs for a full dump or generarCsvDifs for
 * rows added, modified or, for one table, deleted since the last send, then stamps and commits the
 * table. generarCsvDifs resets the static date range fields that buildCsvFile widens, and that
 * range ends up in the file name.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.persistence.CenmanCamposEnvInfMaestra;
import com.cydenex.ocen.man.common.persistence.CenmanTablasEnvInfMaestra;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 *  Implements the general custom operations for Send Seos Master Data
 */
public class CenManBatchSendSeosMasterData{

	/**
	 * Stored as the update program on each master-table row stamped after its file is sent.
	 */
	private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.man.common.domain.CenManBatchSendSeosMasterData";


	// Constant for a carriage return change
	private static final String _EOL = "\n";

	//Max Fecha from list
	private static Date dFecMax = null;

	//Original value for Max Fecha Modif
	private static Date dFecMaxOrig = null;

	//Min Fecha from list
	private static Date dFecMin = null;

	//Original value for Min Fecha Modif
	private static Date dFecMinOrig = null;


	//Texto del error
	private final static String _ERROR            = "Error :[";
	/**
	 * Both prefixes build the messages passed to CenBdiLogMonitor, here and in the per-table catch
	 * blocks.
	 */
	private final static String _ERROR_INESP      = "Error inesperado: ";

	/**
	 * Main operation for generate info to file
	 * @param args, arguments from call to method
	 */
	public static void main(String[] args) {

		// The outcome is reported only through CenBdiLogMonitor: endExecutionOK after a normal
		// return, endExecutionNOK after any exception. The finally block ends the JVM with status
		// 0 in both cases.
		try{
			// With no argument the cutoff is the current time. Otherwise args[0] must match
			// dd/MM/yyyy HH:mm:ss, or the ParseException reaches the catch below before
			// initExecution has been called.
			if (args == null || args.length == 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				CenBdiLogMonitor.initExecution("OCENMTSNDMD");
				generarFichero(new Date(calendar.getTimeInMillis()));
					CenBdiLogMonitor.endExecutionOK();
			}else{
				SimpleDateFormat dfFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
				Date fecha =(Date)dfFecha.parse(args[0]);
				Log.getInstance().info("Fecha entrada:" + fecha);
				CenBdiLogMonitor.initExecution("OCENMTSNDMD");
				generarFichero(new Date(fecha.getTime()));
					CenBdiLogMonitor.endExecutionOK();
		}

		}catch (Exception ex) {
			// Any exception is logged, recorded as critical and closes the execution as failed,
			// including the SQLException that wraps table-loop failures.
			Log.getInstance().info("Error:" + ex.getMessage());
			CenBdiLogMonitor.criticalError(
				_ERROR + ex.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(ex.toString(), ex));
		}finally{
			System.exit(0);
		}
	}//End main()

	/**
	 * Generate file with info from entries with date less than Date gvin date
	 * @param dFecGenFich, limit date for entries to send
	 */
	private static void generarFichero(Date dFecGenFich) throws SQLException, GcgcCorruptedRegisterException {

		//La fecha hora de inicio se usa para guardarla como ultima fecha de envio

		//La fecha y hora formateada a Sring se usa para enviarselo a la query

		SimpleDateFormat dFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		// The cutoff is turned into text only for the TO_DATE literal in the table filter below,
		// so this pattern must stay in step with the DD/MM/YYYY HH24:MI:SS mask.
		String strFechaForm=dFecha.format(dFecGenFich);
		// Taken once before the loop, so every table processed in this run gets the same last-send
		// and update stamp: the time this method started, not the cutoff passed in.
		java.sql.Date dFecHorAct = new java.sql.Date(System.currentTimeMillis());

		//First generate the header for the conversation
		// Get application called parameters
		// -------------------------------------
		CenRqHeaderData header = CenManBatchIntSapABMRptoHelper.getHeaderData();
		// Set auto-commit off
		// ---------------------------------------------------
		// Connection:setAutoCommit()
		header.getConn().setAutoCommit(false);


		Log.getInstance().info("*** Inicio envío de información a SEOS ***");

		CenmanTablasEnvInfMaestra pTablaMaestra = null;
		try{
			// Selects tables whose FECHA_ULTIMO_ENVIO is at or before the cutoff or is null,
			// ordered by ORDEN. A table stamped later than the cutoff is skipped in this run.
			List vTablas = CenmanTablasEnvInfMaestra.search(
					header.getConn(),
					"FECHA_ULTIMO_ENVIO <= TO_DATE('"
					+ strFechaForm
					+ "','DD/MM/YYYY HH24:MI:SS') "
					+ "OR FECHA_ULTIMO_ENVIO IS NULL",
					"ORDEN");
			Log.getInstance().info("Número de tablas a procesar:" + vTablas.size());
			for (int i = 0; i < vTablas.size(); i++) {
				pTablaMaestra = (CenmanTablasEnvInfMaestra)vTablas.get(i);
				Log.getInstance().info("Procesando tabla:" + pTablaMaestra.getNombreTabla());

				// generarCsvTodosRegs does not rethrow the exceptions it catches, so the table is
				// still stamped after such a failure. generarCsvDifs rethrows query errors, which
				// skips the stamp and ends the loop.
				if (pTablaMaestra.getFlgEnviarTodosRegs()) {
					//Process total table
					generarCsvTodosRegs(pTablaMaestra, header);
				}else {
					//process changes in table
					generarCsvDifs(pTablaMaestra, header);
				}
				// This stamp becomes the lower bound that generarCsvDifs uses on the next
				// change-set run of this table.
				pTablaMaestra.setFechaUltimoEnvioExtended(dFecHorAct);
				// Set updates date and user
				pTablaMaestra.setUpdateDateExtended(dFecHorAct);
				pTablaMaestra.setUpdateProgram(_UPDATE_PROGRAM);
				pTablaMaestra.setUpdateUser(
						String.valueOf(header.getUser().getId()));

				// Save record
				// --------------------------------------------------------------
				pTablaMaestra.update(header.getConn());
				// Auto-commit was switched off above, so this commit makes each table's stamp
				// durable on its own. Tables committed before a later failure keep their new date.
				header.getConn().commit();
			}

		}catch(Exception ex){
			// Any exception ends the loop here and is logged and passed on, so the remaining
			// tables wait for the next run.
			Log.getInstance().info("Error:"+ex.getMessage());
			throw new SQLException(ex.toString(), ex);
		}
	}//generarFichero

	/**
	 * Generate file with all entries on table
	 * @param pTablaMaestra, table information
	 * @param header, connection information
	 */
	private static void generarCsvTodosRegs(CenmanTablasEnvInfMaestra pTablaMaestra,
			CenRqHeaderData header)
		throws SQLException, BusinessRuleException {
		//variables
		Charset.forName("ISO-8859-1");
		Charset.forName("UTF-8");
		CenmanCamposEnvInfMaestra pCamposMaes = null;
		List lstResults = null;
		RegOutBD registro = null;
		// These are parallel lists: the value at each index is sent under the label at the same
		// index.
		ArrayList inputArguments = new ArrayList(10);
		ArrayList inputLabels    = new ArrayList(10);
		SimpleDateFormat dfFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		// Pattern for the FECHA_MODIFICACION column: ISO-style date and time with a numeric zone
		// offset such as +0100.
		SimpleDateFormat dfFechaModif = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
		StringBuffer strNombreFich = new StringBuffer();
		StringBuffer  strHeader = new StringBuffer(100);
		StringBuffer  strData = new StringBuffer(100);
		String strValor = null;
		// One timestamp is shared by every row of this dump, because a full dump has no per-row
		// change date.
		Date dFecAct = new Date(System.currentTimeMillis());

		//Create filename

		strNombreFich.append(dfFormat.format(new Date(System.currentTimeMillis())));
		// The name has the form yyyyMMddHHmmss_yyyyMMddHHmmss_yyyyMMddHHmmss_<DescTabla>.csv. This
		// matches the layout of generarCsvDifs, but all three slots hold the current time, which
		// can differ if the clock ticks between calls.
		strNombreFich.append('_');
		strNombreFich.append(dfFormat.format(new Date(System.currentTimeMillis())));
		strNombreFich.append('_');
		strNombreFich.append(dfFormat.format(new Date(System.currentTimeMillis())));
		strNombreFich.append('_');
		strNombreFich.append(pTablaMaestra.getDescTabla());
		strNombreFich.append(".csv");

		// Column definitions for the table, in ORDEN order. This order fixes both the SELECT
		// columns and the header labels, so the two stay aligned.
		List vCampos = CenmanCamposEnvInfMaestra.search(header.getConn(),
				"ID_TABLAS_ENVIO = " + pTablaMaestra.getIdTablasEnvio(),
				"ORDEN");
		//Construir SELECT
		StringBuffer  strSelect = new StringBuffer(100);
		// DISTINCT collapses identical rows, so a duplicated row appears only once in the file.
		strSelect.append("SELECT DISTINCT ");
		int iTam = vCampos.size();
		for(int i =0 ; i<iTam; i++){
			pCamposMaes = (CenmanCamposEnvInfMaestra)vCampos.get(i);
			// The first column gets no leading separator. The query lists NombreCampo separated by
			// commas, while the header lists DescCampo separated by semicolons.
			if(i == 0){
				strSelect.append(pCamposMaes.getNombreCampo());
				strHeader.append(pCamposMaes.getDescCampo());
			}else{
				strSelect.append(',');
				strSelect.append(pCamposMaes.getNombreCampo());
				strHeader.append(';');
				strHeader.append(pCamposMaes.getDescCampo());
			}
		}

		// These two trailing labels match the date and change-type values appended to every data
		// row.
		strHeader.append(";FECHA_MODIFICACION;TIPO_CAMBIO");
		strHeader.append(_EOL);


		strSelect.append(" FROM ").append(pTablaMaestra.getNombreTabla());
		try {
			// Generate file
			lstResults = DynamicQueryObject.executeTempSentence(header.getConn(),
				strSelect.toString(),
				false);
				// With no rows, no file is sent for this table at all.
				if(!lstResults.isEmpty()){
					iTam = lstResults.size();
					for(int i = 0 ; i<iTam; i++){
						registro = (RegOutBD)lstResults.get(i);
						// getString() takes no index, so each call is relied on to return the next
						// column in SELECT order. get_numero() bounds the loop as the column
						// count.
						for(int j= 0; j<registro.get_numero();j++){
							strValor = registro.getString();
							// Nulls become empty quoted fields: a row (ABC, null) is written as
							// "ABC";"".
							if(    strValor == null)
							{
								strValor = "";
							}


							if(j == 0){
								strData.append('"');
								strData.append(strValor);
								strData.append('"');
							}else{
								strData.append(";\"");
								strData.append(strValor);
								strData.append('"');
							}
						}
						// Add the latest column
						strData.append(';').append('"');
						// Every row gets the same FECHA_MODIFICACION and change type A, so the
						// receiver sees a full dump as all additions.
						strData.append(dfFechaModif.format(dFecAct));
						strData.append("\";\"A\"");
						strData.append(_EOL);
					}

					//Generar el fichero
					InputStream is = new ByteArrayInputStream((strHeader.toString()+strData.toString()).getBytes("UTF-8"));
					// The \A delimiter makes the Scanner return the whole text as one token. The
					// empty fallback applies only to empty input.
					Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
					String strValue = s.hasNext() ? s.next() : "";
					inputArguments.add(strValue);
					inputLabels.add("TRAMA_SALIDA");

					// The interface id is looked up from the SEOS master-data code, and the
					// generated name replaces the interface's file name.
					CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header,
														CenBdiInterfaceLaunchHelper.getInterfaceId(header,  CenManShared.getCodInterfaseMasterDataSeos()),
														inputArguments,
														inputLabels,
														strNombreFich.toString());
				}
			} catch (CenDynamicQueryTooManyRowsException e) {
				// Errors are recorded on the monitor but not rethrown. generarFichero then stamps
				// this table and moves on, and main later also calls endExecutionOK.
				CenBdiLogMonitor.criticalError(
						_ERROR + e.toString() + "]", true);
				CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));
			} catch (CenDynamicQueryTimeOutException e) {
				CenBdiLogMonitor.criticalError(
						_ERROR + e.toString() + "]", true);
				CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));
			} catch (CenDynamicQueryNoDataFoundException e) {
				CenBdiLogMonitor.criticalError(
						_ERROR + e.toString() + "]", true);
				CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));
			} catch (UnsupportedEncodingException e) {
				CenBdiLogMonitor.criticalError(
						_ERROR + e.toString() + "]", true);
				CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));
			}
	}//generarCsvTodosRegs

/**
	 * Generate file with the entries added, modified or deleted since the last sending
	 * @param pTablaMaestra, table information
	 * @param header, connection information
	 */
	private static void generarCsvDifs(CenmanTablasEnvInfMaestra pTablaMaestra,
			CenRqHeaderData header)
		throws SQLException, BusinessRuleException {
		//variables
		int iIndexFieldDate = 0;
		Charset.forName("ISO-8859-1");
		Charset.forName("UTF-8");
		CenmanCamposEnvInfMaestra pCamposMaes = null;
		ArrayList lstResults = null;
		ArrayList inputArguments = new ArrayList(10);
		ArrayList inputLabels    = new ArrayList(10);
		// This pattern matches the DD/MM/YYYY HH24:MI:SS mask used both for the TO_DATE bounds and
		// for the to_char date column that the queries return.
		SimpleDateFormat dfSql = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		SimpleDateFormat dfFecha = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		StringBuffer strNombreFich = new StringBuffer(100);
		StringBuffer  strHeader = new StringBuffer(100);
		StringBuffer  strData = new StringBuffer(100);
		StringBuffer strSelectAlta = new StringBuffer(100);
		StringBuffer strSelectModif = new StringBuffer(100);
		StringBuffer strSelectDelete = new StringBuffer(100);
		Date dFecUltEnvio = null;

		// With no previous send, the lower bound is now, so the first run selects only rows whose
		// date column is at or after this moment.
		if(pTablaMaestra.isNullFechaUltimoEnvio())
			dFecUltEnvio = new Date(System.currentTimeMillis());
		else
			dFecUltEnvio = pTablaMaestra.getFechaUltimoEnvio();

		// Calendar.MONTH is zero-based, so 1 means February, and the time of day stays the current
		// one. This low sentinel seeds the maximum so that any record date is after it.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR,1900);
		cal.set(Calendar.MONTH,1);
		cal.set(Calendar.DAY_OF_MONTH,1);
		// The static range is reset for each table because buildCsvFile widens whatever values it
		// holds. The Orig references let the code see later whether any record moved either end.
		dFecMax = new java.sql.Date(cal.getTimeInMillis());
		dFecMaxOrig = dFecMax;

		// This high sentinel seeds the minimum so that any record date is before it.
		cal.set(Calendar.YEAR,3000);
		cal.set(Calendar.MONTH,1);
		cal.set(Calendar.DAY_OF_MONTH,1);
		dFecMin = new java.sql.Date(cal.getTimeInMillis());
		dFecMinOrig = dFecMin;

		// Columns are qualified with the table name below so they stay unambiguous in the join
		// with CENBDE_INVENTARIO.
		List vCampos = CenmanCamposEnvInfMaestra.search(header.getConn(),
				"ID_TABLAS_ENVIO = " + pTablaMaestra.getIdTablasEnvio(),
				"ORDEN");
		//Construir SELECT
		StringBuffer  strSelect = new StringBuffer(100);
		strSelect.append("SELECT DISTINCT ");
		int iTam = vCampos.size();
		for(int i =0 ; i<iTam; i++){
			pCamposMaes = (CenmanCamposEnvInfMaestra)vCampos.get(i);
			if(i == 0){
				strSelect.append(pTablaMaestra.getNombreTabla());
				strSelect.append('.');
				strSelect.append(pCamposMaes.getNombreCampo());
				strHeader.append(pCamposMaes.getDescCampo());
			}else{
				strSelect.append(',');
				strSelect.append(pTablaMaestra.getNombreTabla());
				strSelect.append('.');
				strSelect.append(pCamposMaes.getNombreCampo());
				strHeader.append(';');
				strHeader.append(pCamposMaes.getDescCampo());
			}
			// This ends equal to the field count, which is the zero-based index of the to_char
			// date column that each query appends after the fields. With three fields, the date is
			// column 3.
			iIndexFieldDate++;
		}
		strHeader.append(";FECHA_MODIFICACION;TIPO_CAMBIO");
		strHeader.append(_EOL);
		// The shared column list is copied into separate queries that differ only in the date
		// column returned and the WHERE clause.
		strSelectAlta.append(strSelect);
		strSelectAlta.append(",to_char(");
		strSelectAlta.append(pTablaMaestra.getNombreTabla());
		strSelectAlta.append('.');
		strSelectAlta.append(pTablaMaestra.getCampoAlta());
		strSelectAlta.append(",'DD/MM/YYYY HH24:MI:SS') ");
		strSelectAlta.append(" FROM ");
		strSelectAlta.append(pTablaMaestra.getNombreTabla());
		// Additions are rows whose CampoAlta is at or after the last send. The bound is inclusive.
		strSelectAlta.append(" WHERE ");
		strSelectAlta.append(pTablaMaestra.getCampoAlta());
		strSelectAlta.append(" >= TO_DATE('");
		strSelectAlta.append(dfSql.format(dFecUltEnvio));
		strSelectAlta.append("','DD/MM/YYYY HH24:MI:SS')");

		// Modifications use CampoMod the same way. A row whose two dates both qualify appears once
		// as A and once as M.
		strSelectModif.append(strSelect);
		strSelectModif.append(",to_char(");
		strSelectModif.append(pTablaMaestra.getNombreTabla());
		strSelectModif.append('.');
		strSelectModif.append(pTablaMaestra.getCampoMod());
		strSelectModif.append(",'DD/MM/YYYY HH24:MI:SS')");
		strSelectModif.append(" FROM ");
		strSelectModif.append(pTablaMaestra.getNombreTabla());
		strSelectModif.append(" WHERE ");
		strSelectModif.append(pTablaMaestra.getCampoMod());
		strSelectModif.append(" >= TO_DATE('");
		strSelectModif.append(dfSql.format(dFecUltEnvio));
		strSelectModif.append("','DD/MM/YYYY HH24:MI:SS')");
		try {
			// Generate file
			lstResults = DynamicQueryObject.executeTempSentence(header.getConn(),
				strSelectAlta.toString(),
				false);
				// Rows are appended in the order A, M, then D. buildCsvFile converts each date
				// column and feeds it into the min/max range.
				if(!lstResults.isEmpty()){
					strData.append(buildCsvFile(lstResults, "A", iIndexFieldDate));
				}

			lstResults = DynamicQueryObject.executeTempSentence(header.getConn(),
				strSelectModif.toString(),
				false);
				if(!lstResults.isEmpty()){
					strData.append(buildCsvFile(lstResults, "M", iIndexFieldDate));
				}

				//If table is Elementos, add the deleted, inactive
				//or removed elements
				if(pTablaMaestra.getNombreTabla().equals("CENBDE_ELEMENTOS")){
					// Deleted rows are returned with their modify date. The alta <> mod test
					// leaves out rows whose modify date still equals their add date. The join
					// matches each element to its inventory row through ID_SECUENCIAL_INVENTARIO.
					strSelectDelete.append(strSelect);
					strSelectDelete.append(",to_char(");
					strSelectDelete.append(pTablaMaestra.getNombreTabla());
					strSelectDelete.append('.');
					strSelectDelete.append(pTablaMaestra.getCampoMod());
					strSelectDelete.append(",'DD/MM/YYYY HH24:MI:SS') ");
					strSelectDelete.append(" FROM ");
					strSelectDelete.append(pTablaMaestra.getNombreTabla());
					strSelectDelete.append(" ,CENBDE_INVENTARIO");
					strSelectDelete.append(" WHERE ");
					strSelectDelete.append(pTablaMaestra.getNombreTabla());
					strSelectDelete.append('.');
					strSelectDelete.append(pTablaMaestra.getCampoAlta());
					strSelectDelete.append(" <> ");
					strSelectDelete.append(pTablaMaestra.getNombreTabla());
					strSelectDelete.append('.');
					strSelectDelete.append(pTablaMaestra.getCampoMod());
					strSelectDelete.append(" AND ");
					strSelectDelete.append(pTablaMaestra.getNombreTabla());
					strSelectDelete.append('.');
					strSelectDelete.append(pTablaMaestra.getCampoMod());
					strSelectDelete.append(" >= TO_DATE('");
					strSelectDelete.append(dfSql.format(dFecUltEnvio));
					strSelectDelete.append("','DD/MM/YYYY HH24:MI:SS')");
					strSelectDelete.append(" AND (CENBDE_ELEMENTOS.COD_ESTADO_BORRADO = 1 OR");
					strSelectDelete.append(" CENBDE_ELEMENTOS.COD_ESTADO_ACTIVO = 0");
					strSelectDelete.append(" OR CENBDE_INVENTARIO.COD_ESTADO_LEVANTADO = 1)");
					strSelectDelete.append(" AND CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO =");
					strSelectDelete.append(" CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO");


					lstResults = DynamicQueryObject.executeTempSentence(header.getConn(),
							strSelectDelete.toString(),
							false);
							if(!lstResults.isEmpty()){
								strData.append(buildCsvFile(lstResults, "D",iIndexFieldDate));
							}
				}
				//Proceed to build filename
				// Build the file name
				if(dFecMax.equals(dFecMaxOrig)){
					// If no record moved the range, both ends fall back to the current time, so
					// the file name still carries valid dates.
					dFecMax =  new Date(System.currentTimeMillis());
				}

				if(dFecMin.equals(dFecMinOrig)){
					dFecMin =  new Date(System.currentTimeMillis());
				}

				// The name is now_min_max_<DescTabla>.csv in yyyyMMddHHmmss form, where min and
				// max are the earliest and latest record dates written.
				strNombreFich.append(dfFecha.format(new Date(System.currentTimeMillis())));
				strNombreFich.append('_');
				strNombreFich.append(dfFecha.format(dFecMin));
				strNombreFich.append('_');
				strNombreFich.append(dfFecha.format(dFecMax));
				strNombreFich.append('_');
				strNombreFich.append(pTablaMaestra.getDescTabla());
				strNombreFich.append(".csv");

				//Generar el fichero
				InputStream is = new ByteArrayInputStream((strHeader.toString()+strData.toString()).getBytes("UTF-8"));
				// Unlike the full dump, this file is sent even when every query returns nothing,
				// and then it carries only the header line.
				Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
				String strValue = s.hasNext() ? s.next() : "";
				inputArguments.add(strValue);
				inputLabels.add("TRAMA_SALIDA");

				CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header,
													CenBdiInterfaceLaunchHelper.getInterfaceId(header,  CenManShared.getCodInterfaseMasterDataSeos()),
													inputArguments,
													inputLabels,
													strNombreFich.toString());

			} catch (CenDynamicQueryTooManyRowsException e) {
				// Query errors are logged and rethrown as SQLException, so generarFichero stops
				// before stamping this table. An encoding error is only logged, and the table is
				// still stamped.
				CenBdiLogMonitor.criticalError(
						_ERROR + e.toString() + "]", true);
				CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));
				throw new SQLException(e.toString(), e);
			} catch (CenDynamicQueryTimeOutException e) {
				CenBdiLogMonitor.criticalError(
						_ERROR + e.toString() + "]", true);
				CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));
				throw new SQLException(e.toString(), e);
			} catch (CenDynamicQueryNoDataFoundException e) {
				CenBdiLogMonitor.criticalError(
						_ERROR + e.toString() + "]", true);
				CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));
				throw new SQLException(e.toString(), e);
			} catch (UnsupportedEncodingException e) {
				CenBdiLogMonitor.criticalError(
						_ERROR + e.toString() + "]", true);
				CenBdiLogMonitor.endExecutionNOK(_ERROR_INESP + CenBdiLogMonitor.standardMessage(e.toString(), e));
			}
	}//generarCsvDifs

	/**
	 * Turns query rows into CSV lines and widens the shared dFecMin/dFecMax range. Each row holds
	 * the configured fields followed by the date text. The date at iIdxFieldDate is rewritten to
	 * the ISO-style pattern, and the change code goes last: fields (X, null) with op M give
	 * "X";"";"<date>";"M".
	 */
	private static StringBuffer buildCsvFile(ArrayList lstResults,
			String strOperation,
			int iIdxFieldDate) {

		SimpleDateFormat dfSql = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		SimpleDateFormat dfFechaModif = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

		Date dFecReg = null;
		RegOutBD registro = null;
		StringBuffer strData = new StringBuffer();

		int iTam = lstResults.size();
		for(int i = 0 ; i<iTam; i++){
			registro = (RegOutBD)lstResults.get(i);
			for(int j= 0; j<registro.get_numero();j++){
				String strValor = registro.getString();
				String strValorOrig = strValor;
				//If j is equal to indexdate position change date order
				if(j == iIdxFieldDate){

				// If the text does not parse, the failure is only logged and the raw value is
				// written unchanged.
				try {
					dFecReg = dfSql.parse(strValor);
					strValor = dfFechaModif.format(dFecReg);
				} catch (ParseException ex) {
					Log.getInstance().info("Error :[" + ex.getMessage());
				}
				}

				// Recuperar la ultima fecha del registro para
				// Actualizar la ultima fecha y modificar el cursor de busqueda
				if(j == (registro.get_numero() - 1) && strValorOrig != null ){

				// Parses strValorOrig because strValor may already hold the reformatted text.
				// Every query ends with the date column, so this is the same value. The parsed
				// date then raises dFecMax or lowers dFecMin when it lies outside the current
				// range.
				try {
					dFecReg = dfSql.parse(strValorOrig);
				} catch (ParseException ex) {
					Log.getInstance().info("Error :[" + ex.getMessage());
				}
				//Update max date
				if(dFecReg.after(dFecMax))
					dFecMax = dFecReg;

				if(dFecReg.before(dFecMin))
					dFecMin = dFecReg;
				}

				// Null values become empty quoted fields, after the date handling above has
				// skipped them.
				if(    strValor == null)
				{
					strValor = "";
				}

				if(j == 0){
					strData.append('"');
					strData.append(strValor);
					strData.append('"');
				}else{
					strData.append(';');
					strData.append('"');
					strData.append(strValor);
					strData.append('"');
				}
			}
			// Add opeartion type

			strData.append(";\"" + strOperation +"\"");
			strData.append(_EOL);
		}
		// Callers append the returned rows. The shared range holds the widest dates seen across
		// all calls for the current table.
		return strData;
	}
}//End class
