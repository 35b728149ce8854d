/*
 * Builds yearly spreadsheets and CSV files of work orders from the database, then sends them to
 * external destinations. main starts a monitored execution and generarFicheros asks
 * obtenerAnnosFicheros which generation years to export. It then calls generarFicheroOts once per
 * year, which runs a named query-system method and writes each result row into an XLSX sheet and a
 * CSV buffer in the same column order. Each finished pair is passed to enviarArchivosFtp (CSV
 * content through an interface, workbook over SFTP) and to enviarArchivosSharepoint. The database
 * connection carried in the header is shared by all steps and returned to the pool only at the end
 * of generarFicheros.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.jcraft.jsch.SftpException;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSharepointUploadFile;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CenManBatchGenFichOts{
  	
	/**
	 * Name of the single sheet created in each workbook.
	 */
	private static final String _SHEET1 = "Hoja1";
  
	/**
	 * Bundle key and message used when wrapping query, file and IO failures into business rule
	 * exceptions.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	
	/**
	 * Entry point: registers the run with the log monitor, reports success only when
	 * generarFicheros returns true, and reports critical errors for anything thrown past it; the
	 * false case has already been reported as failed inside generarFicheros.
	 */
	public static void main (String[] args){
		try{
			CenBdiLogMonitor.initExecution("OCENMTCALMTL");
			
			if (generarFicheros(args)){
    			CenBdiLogMonitor.endExecutionOK();
			}
		}
		catch (Exception ex){
			ex.printStackTrace();
			Log.getInstance().info("Error: "+ ex.getMessage());
			CenBdiLogMonitor.criticalError("Error :["+ex.toString()+"]", true);
    		CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(ex.toString(), ex));
		}
		finally{
			// The process exit status is 0 on every path, so failure is visible only through the
			// log monitor.
			System.exit(0);	
		}
	}
	
	/**
	 * Drives the whole run on the header's connection: picks the years to export, generates and
	 * sends one file pair per year, and returns false after reporting any exception to the
	 * monitor.
	 */
	private static boolean generarFicheros(String[] args) throws SQLException, CenBusinessRuleException, GcqsQuerySystemException	{
		
		CenRqHeaderData header = null;
		try{
			header = CenManBatchIntSapABMRptoHelper.getHeaderData();
			
			RegOutBD registro = null;
			
			boolean booTodos = false;			
			// Only a first argument of exactly "1" selects every year; no argument or any other
			// value exports just the years whose orders were updated yesterday.
			if (args.length > 0 && args[0].equals("1")){ 
				booTodos = true;	
				Log.getInstance().info(" ---- Se van a generar todos los OTs");
			}
			
			// The yesterday flag is fixed to true here, so the today query in obtenerAnnosFicheros
			// is not reached from this path.
			List lstYears = obtenerAnnosFicheros(header.getConn(),booTodos,true);
			int iTam = lstYears.size();
			Log.getInstance().info(" ---- Se van a generar OTs para "+ iTam +" años.");

			for(int i=0;i<iTam;i++){
				registro = (RegOutBD) lstYears.get(i);
				// Each row carries a four-character year string from to_char, e.g. "2019" gives
				// 2019; every year is generated with XLSX naming and a period ending yesterday.
				int iAnio = Integer.parseInt(registro.getString());
				generarFicheroOts(iAnio, header, true, true);
			}
			return true;
		}
		catch (Exception ex){
			ex.printStackTrace();
			Log.getInstance().info("Error: "+ ex.getMessage());
			CenBdiLogMonitor.criticalError("Error :["+ex.toString()+"]", true);
    		CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(ex.toString(), ex));
			return false;
		}
		finally{
			// Runs on success and failure alike so the pooled connection is always handed back,
			// after which the header no longer holds it.
			freeConnection(header.getConn());
			header.setConn(null);
		}

	}
    
    /**
     * Returns the distinct generation years as query rows: every year when booTodos is set,
     * otherwise only years of orders whose UPDATE_DATE falls on yesterday or today by truncated
     * day. Query helper errors are rethrown as business rule exceptions with code -100, so a "no
     * data" signal makes the whole run fail in generarFicheros.
     */
    private static List obtenerAnnosFicheros(Connection conn, boolean booTodos, boolean booYesterday) throws SQLException, CenBusinessRuleException {
   
     	List lstRetorno = null;
     
        try	{
        	
        	String strSql;		 
	    	if (booTodos){
				Log.getInstance().info(" ---- QRY para retornar todos los OTs");
	 			strSql = "SELECT distinct to_char(FEC_GENERACION_TS,'YYYY') as year " +
						 " FROM CENMAN_EM_ORDEN_TRABAJO ORDER BY 1";									 
			}else{
				Log.getInstance().info(" ---- QRY para retornar los OTs de un año en concreto");
				if (booYesterday){ //ayer
					strSql = "SELECT distinct to_char(FEC_GENERACION_TS,'YYYY') as year " +
							 "FROM CENMAN_EM_ORDEN_TRABAJO " +
					 		 "WHERE TRUNC(UPDATE_DATE) = TRUNC(SYSDATE - 1)";						 
				}else{//hoy
	 				strSql = "SELECT distinct to_char(FEC_GENERACION_TS,'YYYY') as year " +
	 						 "FROM CENMAN_EM_ORDEN_TRABAJO " +
	 				 		 "WHERE TRUNC(UPDATE_DATE) = TRUNC(SYSDATE)";
				}
			}			
			    
	        lstRetorno = DynamicQueryObject.executeTempSentence(conn, strSql, false);
	  
        }catch (CenDynamicQueryTooManyRowsException e){
          final String strKEY = _ERROR_METHOD;
          throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEY, strKEY);
        }catch (CenDynamicQueryTimeOutException e){
          final String strKEY = _ERROR_METHOD;
          throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEY, strKEY);
        }catch (CenDynamicQueryNoDataFoundException e){
          final String strKEY = _ERROR_METHOD;
          throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEY, strKEY);
        }                 
        return lstRetorno;   	       
    }
  	
	/**
	 * Writes the XLSX and CSV files for one generation year, covering orders from the start of
	 * that year to the computed end instant, then attempts both deliveries. Delivery errors are
	 * only logged; SQL, file and IO errors are rethrown as business rule exceptions.
	 */
	public static void generarFicheroOts(int year, CenRqHeaderData header, Boolean bXlsx, boolean booYesterday) throws CenBusinessRuleException, GcqsQuerySystemException, SQLException {
		Log.getInstance().info(" ---- Generando OTs para el año " + year);		
		XSSFWorkbook libroExcel = null;
		XSSFSheet hojaTrabajo = null;	
		GcqsQuerySystem querySystem = null;
		ResultSet rs= null;
		String sSeparadorCsv = ",";
		String stQuery= "CENMAN_EM_ENVIO_DATOS_OTS_BATCH_METHOD";
		Vector vecArgumentsValues = null;
		Vector vecArgumentsForQuery = null;
		StringBuffer strBufCsv = new StringBuffer(1000);
		int iContador = 1;
		// Both paths start as the temporary folder followed by the year, e.g. folder + "2020" +
		// name suffix + ".CSV".
		StringBuffer strFicheroExcel = new StringBuffer(CenManShared.getManTmpFolderRutaFichGenOts()+year);
		StringBuffer strFicheroCsv = new StringBuffer(CenManShared.getManTmpFolderRutaFichGenOts()+year);
		String sNameFileSubfix = CenManShared.getManOtInform365Name();
		sSeparadorCsv = CenManShared.getManOtInform365CsvSeparator();
		// The configured separator may hold the two characters backslash and t; that is turned
		// into a real tab, any other value is used as it is.
		if ("\\t".equals(sSeparadorCsv)){
			sSeparadorCsv = "\t";
		}

		//Se obtiene el nombre del fichero
		if (bXlsx){
			// The workbook is always built as XSSF; the flag only changes the extension in the
			// file name.
			strFicheroExcel.append(sNameFileSubfix).append(".XLSX");
		}else{
			strFicheroExcel.append(sNameFileSubfix).append(".XLS");			
		}
		strFicheroCsv.append(sNameFileSubfix).append(".CSV");
		Log.getInstance().info(" ---- Nombre del fichero excel: "+ strFicheroExcel.toString());
		Log.getInstance().info(" ---- Nombre del fichero csv: "+ strFicheroCsv.toString());
		
		Calendar calIni = Calendar.getInstance();
		calIni.setTimeInMillis(System.currentTimeMillis());
		// Start of period is January 1 of the requested year at 00:00.
		calIni.set(year,0,1,0,0);

		Calendar calFin = Calendar.getInstance();

		// Fin del periodo: ayer a las 23:59:59.999
		if (booYesterday){
			// Calendar is lenient, so subtracting one from day 1 rolls back to the last day of the
			// previous month.
			calFin.set(calFin.DATE,(calFin.get(calFin.DATE)-1));
			calFin.set(calFin.HOUR_OF_DAY,23);
			calFin.set(calFin.MINUTE,59);
			calFin.set(calFin.SECOND,59);
			calFin.set(calFin.MILLISECOND,999);
		}
		
		// Para años distintos del actual el periodo acaba el 31 de diciembre
		if (calFin.get(calFin.YEAR)!=year){
			calFin.set(calFin.DATE,31);
			calFin.set(calFin.MONTH,11);
			calFin.set(calFin.YEAR,year);
			calFin.set(calFin.HOUR_OF_DAY,23);
			calFin.set(calFin.MINUTE,59);
			calFin.set(calFin.SECOND,59);
			calFin.set(calFin.MILLISECOND,999);
		}
		
		Timestamp tsFecIniGen = new Timestamp(calIni.getTimeInMillis());
		Timestamp tsFecFinGen = new Timestamp(calFin.getTimeInMillis());

		//Se crean los argumentos para el querysystem
		vecArgumentsForQuery = new Vector(3);
		// Both bounds are passed as Timestamp.toString text (yyyy-mm-dd hh:mm:ss.fffffffff)
		// together with the company root node, in the order start, end, node.
		String sFechaIni = tsFecIniGen.toString();
		vecArgumentsForQuery.add(sFechaIni);
		vecArgumentsForQuery.add(tsFecFinGen.toString());
    	vecArgumentsForQuery.add(CenManShared.getManNodoRaizEmpresa());
    	vecArgumentsValues = new Vector(1);
    	// The query system takes a vector of argument sets; exactly one set is supplied.
    	vecArgumentsValues.add(vecArgumentsForQuery);

		// Se inicializan el libro y la hoja
		try{
			libroExcel = new XSSFWorkbook();
			hojaTrabajo = libroExcel.createSheet(_SHEET1);
													
			// Se crea la cabecera
			crearCabecera(hojaTrabajo,libroExcel); 
			strBufCsv.append(generarCabeceraCsv(sSeparadorCsv));

			// Ejecucion del Query System para obtener los datos
			Log.getInstance().info(" ---- Lanzando método QuersySystem: "+ stQuery);
			querySystem= new GcqsQuerySystem(stQuery, vecArgumentsValues, header.getUser().getId(), header.getUser().getName(),
					header.getProfile().getId(), header.getLanguage().toString(), header.getCountry().toString());    
			querySystem.setConnection(header.getConn());

			querySystem.execute();
			Vector vecResults = querySystem.getResults();
			Vector vecAux= (Vector)vecResults.elementAt(0);
			// The ResultSet sits at position 1 of the first result entry returned by the query
			// system.
			rs = (ResultSet)vecAux.elementAt(1);
			// This style is local to this method; the style that addExcelField applies to
			// timestamp cells is the class field.
			CellStyle cellStyleDate = libroExcel.createCellStyle();
			cellStyleDate.setDataFormat((short)14);

			Log.getInstance().info(" ---- Procesando resultado del método QuerySystem");
			Log.getInstance().info(" ---- Creación del XSSFWorkbook para el fichero excel xlsx");

			Log.getInstance().info(" ---- Inicio del while para procesar query y generar ficheros");
			iContador = 1;
			// Each result row becomes one CSV line and one sheet row in the same order of 33
			// columns; that order is not the result-set column order (e.g. sheet column 2 comes
			// from result column 6), and result columns 3 and 9 are not exported.
			while(rs.next()){
				// Rellenado de cada celda considerando que la celda 0 crea la fila nueva
				Log.getInstance().info(" ---- Año: "+ year +". Fila: "+ iContador);
			 
				strBufCsv.append(prepareDataCsv(rs.getString(1))).append(sSeparadorCsv);			
				// Only the first field of each row passes true, which makes addExcelField create
				// the next sheet row; the later fields reuse that row.
				addExcelField(hojaTrabajo,true,0,rs.getString(1));			  		 		  		  
				  
				strBufCsv.append(prepareDataCsv(rs.getString(2))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,1,rs.getString(2));  
	  			  
				strBufCsv.append(prepareDataCsv(rs.getString(6))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,2,rs.getString(6)); 
	  			  
				strBufCsv.append(prepareDataCsv(rs.getString(5))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,3,rs.getString(5));
                  
				strBufCsv.append(prepareDataCsv(rs.getString(4))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,4,rs.getString(4));

				strBufCsv.append(prepareDataCsv(rs.getString(7))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,5,rs.getString(7));

				strBufCsv.append(prepareDataCsv(rs.getString(10))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,6,rs.getString(10));	
				  
				strBufCsv.append(prepareDataCsv(rs.getString(8))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,7,rs.getString(8)); 
				  
				strBufCsv.append(prepareDataCsv(rs.getString(11))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,8,rs.getString(11));
				  
				strBufCsv.append(prepareDataCsv(rs.getString(12))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,9,rs.getString(12));      			  
				  
		        strBufCsv.append(prepareDataCsv(rs.getString(13))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,10,rs.getString(13));

				strBufCsv.append(prepareDataCsv(rs.getString(14))).append(sSeparadorCsv);
				// Date columns go to the CSV as the driver's string form but to the sheet as
				// Timestamps, which addExcelField formats as dd/MM/yyyy HH:mm:ss text.
				addExcelField(hojaTrabajo,false,11,rs.getTimestamp(14));

				strBufCsv.append(prepareDataCsv(rs.getString(15))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,12,rs.getString(15));

				strBufCsv.append(prepareDataCsv(rs.getString(16))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,13,rs.getString(16));

				strBufCsv.append(prepareDataCsv(rs.getString(17))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,14,rs.getTimestamp(17));

				strBufCsv.append(prepareDataCsv(rs.getString(18))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,15,rs.getTimestamp(18));

				strBufCsv.append(prepareDataCsv(rs.getString(19))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,16,rs.getTimestamp(19));

				strBufCsv.append(prepareDataCsv(rs.getString(20))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,17,rs.getString(20));
				 
				strBufCsv.append(prepareDataCsv(rs.getString(21))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,18,rs.getString(21));

				strBufCsv.append(prepareDataCsv(rs.getString(22))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,19,rs.getString(22));
				 
				strBufCsv.append(prepareDataCsv(rs.getString(23))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,20,rs.getString(23));

				// getDouble yields 0 for SQL NULL, so the CSV shows "0.0", while getBigDecimal
				// yields null and addExcelField then writes no cell.
				strBufCsv.append(prepareDataCsv(rs.getDouble(24))).append(sSeparadorCsv);
                addExcelField(hojaTrabajo,false,21,rs.getBigDecimal(24));

				strBufCsv.append(prepareDataCsv(rs.getDouble(25))).append(sSeparadorCsv);
                addExcelField(hojaTrabajo,false,22,rs.getBigDecimal(25));

				strBufCsv.append(prepareDataCsv(rs.getDouble(26))).append(sSeparadorCsv);				
				addExcelField(hojaTrabajo,false,23,rs.getBigDecimal(26));

				strBufCsv.append(prepareDataCsv(rs.getDouble(27))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,24,rs.getBigDecimal(27));

				strBufCsv.append(prepareDataCsv(rs.getDouble(28))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,25,rs.getBigDecimal(28));

				strBufCsv.append(prepareDataCsv(rs.getDouble(29))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,26,rs.getBigDecimal(29));

				strBufCsv.append(prepareDataCsv(rs.getDouble(30))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,27,rs.getBigDecimal(30));

				strBufCsv.append(prepareDataCsv(rs.getDouble(31))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,28,rs.getBigDecimal(31));

				strBufCsv.append(prepareDataCsv(rs.getDouble(32))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,29,rs.getBigDecimal(32));

				// Total is the sum of result columns 26 to 32, leaving out the hour columns 24 and
				// 25; e.g. amounts 10, 20, 0, 5, 0, 0, 15 give 50.0 in both outputs.
				strBufCsv.append(prepareDataCsv(rs.getDouble(26)+rs.getDouble(27)+rs.getDouble(28)+rs.getDouble(29)+
						rs.getDouble(30)+rs.getDouble(31)+rs.getDouble(32))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,30,rs.getDouble(26)+rs.getDouble(27)+rs.getDouble(28)+rs.getDouble(29)+
						rs.getDouble(30)+rs.getDouble(31)+rs.getDouble(32));
				
				// Result column 34 is written before column 33, matching the header order of the
				// last two labels.
				strBufCsv.append(prepareDataCsv(rs.getString(34))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,31,rs.getTimestamp(34));
	
				strBufCsv.append(prepareDataCsv(rs.getString(33))).append(sSeparadorCsv);
				addExcelField(hojaTrabajo,false,32,rs.getTimestamp(33));
				
				strBufCsv.append("\r\n");
					
				iContador ++;
	        }
			// Cierre de query y ajuste del tamaño columnas
			for(int i=0 ; i < 33 ; i++){
				hojaTrabajo.autoSizeColumn(i);                  
			}
			rs.close();
		  
			//Creacion fichero excel de salida
			Log.getInstance().info(" ---- Se crea el fichero Excel");		
			// The workbook stream stays open until the CSV has also been written; a failure
			// between these steps leaves it unclosed.
			FileOutputStream salidaExcel = new FileOutputStream(strFicheroExcel.toString());
			libroExcel.write(salidaExcel);
			salidaExcel.flush();	

			//Creacion fichero csv de salida
			Log.getInstance().info(" ---- Se crea el fichero Csv");
			FileWriter ficheroCsv = new FileWriter(strFicheroCsv.toString());
			PrintWriter pwCsv = new PrintWriter(ficheroCsv);
			pwCsv.append(strBufCsv.toString());
			pwCsv.flush();
		 
			salidaExcel.close();
			ficheroCsv.close();
			

			// Both files are already on disk; FTP and SharePoint failures are caught separately so
			// one failing delivery does not stop the other or the year.
			try{
				//Envio de los ficheros		
				enviarArchivosFtp(strFicheroExcel.toString(),strBufCsv.toString(),strFicheroCsv.toString(),header);
			}catch(Exception e){
				Log.getInstance().info("@@ERROR@@ ---- Error en la llamada a la interfaz FTPS");	
				Log.getInstance().error(_ERROR_MASK + Exception_helper.getStackTrace(e));
				Log.getInstance().info(_ERROR_MASK + Exception_helper.getStackTrace(e));
			}
			
			try{
				enviarArchivosSharepoint(header,strFicheroExcel.toString(),strFicheroCsv.toString());
			}catch(Exception e){
				Log.getInstance().info("@@ERROR@@ ---- Error en la llamada a la interfaz Sharepoint");
				Log.getInstance().error(_ERROR_MASK + Exception_helper.getStackTrace(e));
				Log.getInstance().info(_ERROR_MASK + Exception_helper.getStackTrace(e));
			}

			// Reloads the header's error bundle after the deliveries.
			header.setErrBundle(CenManBatchIntSapABMRptoHelper.getErrorBundleBDI()); 
		  
		}catch(SQLException e){
			final String strKEY = "ErrorWhileOperatingDatabase";
			// The bundle message is formatted with a class name as its single argument.
			final String strMESSAGE = String_helper.format(header.getErrBundle().getString(strKEY), new Object[]{CenManBatchGenFichOts.class.getClass().getName()});
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEY, strMESSAGE);
		}catch(FileNotFoundException e){
		   	Log.getInstance().error(Exception_helper.getStackTrace(e));
		   	throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}catch(BusinessRuleException e){
		   	Log.getInstance().error(Exception_helper.getStackTrace(e));
		}catch(IOException e){
		   	Log.getInstance().error(Exception_helper.getStackTrace(e));
		   	throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}finally {
			// The result set is closed here only when the query system was created.
			try {
				if (querySystem != null) {
					querySystem.closeStatements();
					if (rs != null)
						rs.close();
				}
			} catch (SQLException e) {
				Log.getInstance().info("Error:" + e.getMessage());
			}
		}
	}	
		
	/**
	 * Builds the CSV header line: labels joined by the separator, last separator cut off, CRLF
	 * added, e.g. "Núm OT,Descripción,...,Fec Cier/Canc Ot\r\n" with a comma separator. Labels
	 * must stay in the same order as crearCabecera and the row loop.
	 */
	private static String generarCabeceraCsv(String sSeparadorCsv){
  	String []sArrayString = new String [33];
		StringBuffer strRet = new StringBuffer(500);
		String sReturn = "";
		
		sArrayString[0] = "Núm OT"; // 0
		sArrayString[1] = "Descripción";
		sArrayString[2] = "Elemento";
		sArrayString[3] = "Descripción elemento";
		sArrayString[4] = "Estado"; 
		sArrayString[5] = "Num Ot Relac";
		sArrayString[6] = "Serv Ejecutor";
		sArrayString[7] = "Solicitante";
		sArrayString[8] = "Tipo Trabajo";
		sArrayString[9] = "Prioridad"; 
		sArrayString[10] = "Motivo"; //10
		sArrayString[11] = "Fec Generación";
		sArrayString[12] = "Observaciones";
		sArrayString[13] = "Informe";
		sArrayString[14] = "Fec Real Inicio";
		sArrayString[15] = "Fec Real Final"; 
		sArrayString[16] = "Fec Cierre";
		sArrayString[17] = "Condición Operación";
		sArrayString[18] = "Acc Mto";
		sArrayString[19] = "Frec/Caso";
		sArrayString[20] = "Serv Solicitante";  // 20
		sArrayString[21] = "Horas Propias";
		sArrayString[22] = "Horas Ajenas";
		sArrayString[23] = "Importe Mat Propio";
		sArrayString[24] = "Importe Mat Ajeno"; 
		sArrayString[25] = "Importe Pers Propio";
		sArrayString[26] = "Importe Pers Ajeno";
		sArrayString[27] = "Importe Uuoo";
		sArrayString[28] = "Importe Otros Propios";
		sArrayString[29] = "Importe Otros Ajenos";
		sArrayString[30] = "Total Importes OT";
		sArrayString[31] = "F Fin Real/Esp";
		sArrayString[32] = "Fec Cier/Canc Ot";
		
		for(Object oObject: sArrayString){
			strRet.append(oObject).append(sSeparadorCsv);
		}

		sReturn = strRet.toString();
		// Removes exactly one trailing separator, using its length so multi-character separators
		// are trimmed whole.
		sReturn = sReturn.substring(0,strRet.length()-sSeparadorCsv.length());
		sReturn = sReturn + "\r\n";
		
		return sReturn;
	
	}
	
	/**
	 * Writes the 33 labels into sheet row 0, each cell bold and centred; row 0 must exist before
	 * any data field is added, because addExcelField places data after the last row.
	 */
	private static void crearCabecera(XSSFSheet hojaTrabajo,XSSFWorkbook libroExcel){

		Row row = null;
		Cell cell = null;
		Log.getInstance().info(" ---- Creando cabeceras del Excel");	

		ArrayList lstCabecera = new ArrayList(Arrays.asList("Núm OT",
		"Descripción","Elemento","Descripción elemento","Estado","Num Ot Relac","Serv Ejecutor","Solicitante",
		"Tipo Trabajo","Prioridad","Motivo","Fec Generación","Observaciones","Informe","Fec Real Inicio","Fec Real Final",
		"Fec Cierre","Condición Operación","Acc Mto","Frec/Caso","Serv Solicitante","Horas Propias","Horas Ajenas",
		"Importe Mat Propio","Importe Mat Ajeno","Importe Pers Propio","Importe Pers Ajeno","Importe Uuoo","Importe Otros Propios","Importe Otros Ajenos","Total Importes OT","F Fin Real/Esp","Fec Cier/Canc Ot"));

		int iNumCampos = lstCabecera.size();

     	row = hojaTrabajo.createRow(0);
					
		for (int i = 0; i < iNumCampos; i++){   
			Log.getInstance().info(" ---- Aplicando estilos a la celda "+ i);  	  	
			// A new style and font are created for every header cell rather than shared.
			CellStyle style = libroExcel.createCellStyle();
		    XSSFFont font =  libroExcel.createFont();
		    font.setBoldweight((short)700);
			style.setFont(font);				    
		    style.setAlignment((short)2);		
		    row = hojaTrabajo.getRow(0);
		  	cell = row.getCell(i);
		  	if (cell == null){
		  		cell = row.createCell((short)i);
		  	}
		  	cell.setCellType(Cell.CELL_TYPE_STRING);
		  	Log.getInstance().info(" ---- Nombrando celda "+ i +" como '"+ (String)lstCabecera.get(i) +"'");  	  	
		  	cell.setCellValue((String) lstCabecera.get(i));
		  	cell.setCellStyle(style);    	
		  }
	}
	  
	/**
	 * Sends the CSV content, not the file, as the "TRAMA" argument of the configured interface
	 * under the bare CSV file name, then uploads the workbook file over SFTP to the external
	 * server's access path.
	 */
	private static void enviarArchivosFtp(String strFicheroExcel, String strDatosCsv, String strFicheroCsv, CenRqHeaderData header) throws BusinessRuleException, SQLException{
		ArrayList inputArguments = new ArrayList(10);
		ArrayList inputLabels = new ArrayList(10);
		// Removing the temporary folder prefix leaves the bare file name, e.g. folder +
		// "2020X.CSV" becomes "2020X.CSV".
		String strFicheroCsvAux = strFicheroCsv.replace(CenManShared.getManTmpFolderRutaFichGenOts(),"");
		String strFicheroExcelAux = strFicheroExcel.replace(CenManShared.getManTmpFolderRutaFichGenOts(),"");
		
		//Envio CSV mediante interfaz FTPS
		inputLabels.add("TRAMA");
		inputArguments.add(strDatosCsv);
		Log.getInstance().info(" ---- Envio del fichero CSV al FTPS");	
		CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header,CenBdiInterfaceLaunchHelper.getInterfaceId(header,CenManShared.getManCodIntGenOtsMina()),inputArguments,inputLabels,strFicheroCsvAux);
		Log.getInstance().info(" ---- Envio del fichero CSV realizado con exito");
		
		//Envio Excel mediante conexion FTPS
		Log.getInstance().info(" ---- Envio del fichero Excel al FTPS");
		CenbdtServidoresExternos sExterno = null;
    	// The external server record is read by its configured id on the shared connection.
    	sExterno = CenbdtServidoresExternos.read(header.getConn(),CenManShared.getManIdServExtFichGenOts());
    		    	
		try {
	    	CenBdiSFTPHelper ftp = connectSFTP(sExterno);
			// A null helper means the connection could not be opened; the workbook is then not
			// sent, and only connectSFTP logs the cause.
			if (ftp != null) {
				Log.getInstance().info(" ---- Conexión al servidor FTPS establecida");
				
				ftp.setFTPRemoteAndLocalDirectories(sExterno.getRutaAcceso(),CenManShared.getManTmpFolderRutaFichGenOts());
				ftp.mput(strFicheroExcelAux);				
				
				ftp.closeFTPConnection();
				Log.getInstance().info(" ---- Envio del fichero Excel realizado con exito");
			}
		}catch (SftpException ioe){
			Log.getInstance().info("Error conectando SFtp:"+ ioe.getLocalizedMessage());		
		}
	}

	/**
	 * Returns the connection to the "dbcenman" pool under the helper class name.
	 */
	private static void freeConnection(Connection connection){
		Pool refPool = null;
		refPool = Pool.getInstance();
		refPool.freeConnection("dbcenman",new CenManBatchIntSapABMRptoHelper().getClass().getName(),connection);
	}

  	/**
  	 * Uploads the workbook and the CSV to their configured SharePoint sites; each upload is
  	 * skipped on its own when its site id is the disabled marker.
  	 */
  	private static void enviarArchivosSharepoint(CenRqHeaderData header,String strFileExcel,String strFileCsv) throws CenBusinessRuleException{
	
		long lIdServerSharepointExcelSite = CenManShared.getManOtMinaSharepointExcelSite();
		long lIdServerSharepointCsvSite = CenManShared.getManOtMinaSharepointCsvSite();

		
		if (lIdServerSharepointExcelSite != _SHAREPOINT_UNABLE){
			Log.getInstance().info(" ----Comunicando con interfaz para el envio del Excel al Sharepoint");
			File fileExcel = new File(strFileExcel);
			CenBdiSharepointUploadFile.uploadFiletoSharepoint(header,lIdServerSharepointExcelSite,fileExcel);
		}else{
			Log.getInstance().info(" ---- El envio del Excel al Sharepoint está desactivado");
		}
		
		if (lIdServerSharepointCsvSite != _SHAREPOINT_UNABLE){
			Log.getInstance().info(" ----Comunicando con interfaz para el envio del CSV al Sharepoint");
			File fileCsv = new File(strFileCsv);
			CenBdiSharepointUploadFile.uploadFiletoSharepoint(header,lIdServerSharepointCsvSite,fileCsv);
		}else{
			Log.getInstance().info(" ---- El envio del CSV Sharepoint está desactivado");
		}
		
	}						
	
    /**
     * Opens an SFTP session with the server's host, user and password, each passed through the
     * translate helper first; returns null when the record is null, the open reports false or any
     * exception occurs.
     */
    private static CenBdiSFTPHelper connectSFTP(CenbdtServidoresExternos sExterno){
		CenBdiSFTPHelper ftp=null;
     	boolean bFTPConnOpened=false;
		
		Log.getInstance().info(" ---- Intentando conectar con el SFTP");
		
     	try {    		
			if ( sExterno != null) {

				ftp = new CenBdiSFTPHelper();
				bFTPConnOpened = ftp.openSFTPConnection(	
                    (CenBdiTranslateFilesHelper.getInstance()).translate(sExterno.getNombreMaquina()),
                    (CenBdiTranslateFilesHelper.getInstance()).translate(sExterno.getUsuario()),
                    (CenBdiTranslateFilesHelper.getInstance()).translate(sExterno.getPassword()));
			}
			if (!bFTPConnOpened) {
				ftp = null;
			}
		} catch (Exception ex) {
			if (ftp != null && !bFTPConnOpened)
				ftp = null;
			Log.getInstance().info(" ---- Eror al conectar con el SFTP");
			Log.getInstance().info("Error:" + ex.getLocalizedMessage());
		}
		return ftp;
	}  
	
	/**
	 * Writes one value into column iPos of the current data row. Only String, Timestamp,
	 * BigDecimal and Double get a cell; null or any other type leaves the cell absent.
	 */
	private static void addExcelField(XSSFSheet hoja, boolean booInsRow,int iPos,Object obj){
	
		// The target row index is one past the last row; e.g. after header row 0 the first field
		// creates row 1.
		int iFila = hoja.getLastRowNum() + 1;
		Row row = null;
		Cell cell = null;
		SimpleDateFormat sdfFormato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
		if (booInsRow){
			row = hoja.createRow(iFila);
		}else{
			row = hoja.getRow(iFila);
			if (row == null){
				// For fields after the first, row lastRowNum + 1 does not exist yet, so the value
				// goes into the last row, the one just created.
				row = hoja.getRow(hoja.getLastRowNum());
			}
		}

	  	// Strings are stored as text; timestamps are also stored as text in dd/MM/yyyy HH:mm:ss
	  	// form.
	  	if (obj!=null && (obj instanceof String || obj instanceof Timestamp)){
	  		cell = row.createCell((short)iPos);
	  		if (obj instanceof String){
	  			cell.setCellValue((String)obj);
	  		  			  
			  cell.setCellType(Cell.CELL_TYPE_STRING);
		 	}else{
		 		java.sql.Date dFecha = new java.sql.Date(((Timestamp)obj).getTime());
		 		cell.setCellValue(sdfFormato.format(dFecha));
		 		cell.setCellType(Cell.CELL_TYPE_STRING);
		 		cell.setCellStyle(cellStyleDate);
		 	}
		}
	  	// BigDecimal values become numeric cells through doubleValue.
	  	if (obj instanceof java.math.BigDecimal){
	  		cell = row.createCell((short)iPos);
	  		cell.setCellType(Cell.CELL_TYPE_NUMERIC);
	  		cell.setCellValue(((BigDecimal)obj).doubleValue());
	  	}
		// The computed total reaches here as a boxed Double and becomes a numeric cell.
		if (obj instanceof Double){
			cell = row.createCell((short)iPos);
			cell.setCellType(Cell.CELL_TYPE_NUMERIC);
			cell.setCellValue(((Double)obj).doubleValue());
		}
	}
	
	/**
	 * Turns a null string into an empty CSV field; other values pass unchanged.
	 */
	private static String prepareDataCsv(String strCadena){
		String strRetorno;
		if (strCadena == null){
			strRetorno="";
		}else{
			strRetorno=strCadena;
		}
		return strRetorno;
	}
	
	/**
	 * Turns a null date into an empty field, otherwise the date's toString form.
	 */
	private static String prepareDataCsv(java.sql.Date datCadena){
		String strRetorno;
		if (datCadena == null){
			strRetorno="";
		}else{
			strRetorno=datCadena.toString();
		}
		return strRetorno;
	}

	/**
	 * getDouble returns a primitive that is boxed to pick this overload, so the null branch is not
	 * reached from the row loop; appended values print as Double.toString, e.g. "12.5".
	 */
	private static Double prepareDataCsv(Double dblCadena){
		Double dblRetorno;
		if (dblCadena == null){
			dblRetorno = new Double(0.0);
		}else{
			dblRetorno=dblCadena;
		}
		return dblRetorno;
	}
  
	private static CellStyle cellStyleDate = null;
	public static final String BIN = "bin" ;

	/**
	 * Site id marking a SharePoint upload as disabled.
	 */
	private final static long _SHAREPOINT_UNABLE = -1;
	/**
	 * Prefix marking error lines in the log.
	 */
	private static final String _ERROR_MASK = "@@ERROR@@";
}
