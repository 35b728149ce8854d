package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaNameFilter;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * 
 * 
 * CenBdiGenerateExcelLog: Escribe en los ficheros de log los DML que se encuentran en los informes.
 * 
 */
public final class CenBdiGenerateExcelLog {
	
	// Patrón para que JAVA garantice una única instancia de la clase en tiempo de ejecución
	private static CenBdiGenerateExcelLog instance = null;
	
	// Objetos de bloqueo para la escritura y la creación de la instancia
	private final Object lockWrite = new Object();
	private static final Object lockInstance = new Object();
	
	// Extensión de los ficheros de log
	private static final String EXTENSION = ".log";
	
	// Formato de fecha establecido para identificar los ficheros 
	private static final String FORMATOFECHA = "ddMMyyyy";
	
	//Propiedad del .properties donde se encuentra el path de los ficheros de log
	private static final String PATH_EXCEL_LOG = "ocen.bdi.reports.ExcelPathLog";
	
	/**
	 * Constructor
	 */
	protected CenBdiGenerateExcelLog() {
	}
	
	/**
	 * Obtiene la instancia de la clase. Sigue el patrón Singleton
	 * 
	 * @return la instancia de CenBdiGenerateExcelLog
	 */
	public static CenBdiGenerateExcelLog getInstance() {
		// Creation is synchronized so concurrent first calls cannot build two instances.
		synchronized (lockInstance) {
			if (instance == null) {
				instance = new CenBdiGenerateExcelLog();
			}
		}
		return instance;
	}
	
	/**
	 * Escribe en un fichero log situado en una ruta los DML pertenecientes a un informe.
	 * 
	 * @param lDML Lista con todas las sentencias DML que forman el informe.
	 * @param bean Contiene datos generales para identificar el informe asociado a las sentencias DML.
	 */
	public void writeLog(List lDML, CenBdiExcelBean bean){
		
		// Every caller shares the single instance, so this lock lets only one report write at a
		// time and keeps blocks from interleaving.
		synchronized (lockWrite) {

			File file = null;
			FileWriter objFileWriter = null;
			BufferedWriter objBufferedWriter = null;
			PrintWriter objPrintWriter =  null;
			String stPathFile= null;
			String stNameFile=null;
			PropertiesManager propManager = PropertiesManager.getInstance();
			
			try {
				// Recuperamos del properties la ruta donde está el fichero de log
				Properties batchProp = propManager.getProperties(PATH_EXCEL_LOG);
				stPathFile = batchProp.getProperty("path", "");
				
				stNameFile = getNameFile(bean); 
				
				file = createFileIntoPath(stPathFile, stNameFile);
				
				// The file is opened in append mode, so every report whose start date falls on the
				// same day adds its block to the same file.
				objFileWriter = new FileWriter(file, true);
				
				objBufferedWriter = new BufferedWriter(objFileWriter);
				objPrintWriter = new PrintWriter(objBufferedWriter);
				
				writeHeader(bean, objPrintWriter);
				
				writeData(lDML, objPrintWriter);
				
				objPrintWriter.println();
				
			} catch (Exception ex) {
				// Write errors are logged and never reach the caller, so report generation
				// continues without the log entry.
				CenBdiLogMonitor.businessError("Error al escribir en el log: " + file);
				CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
			} finally {
				// Closing the PrintWriter also closes the writers it wraps. The later close calls
				// matter only when construction stopped before the PrintWriter existed.
				if (objPrintWriter != null) {
					objPrintWriter.close();
				}

				try {
					if (objBufferedWriter != null) {
						objBufferedWriter.close();
					}
				} catch (IOException ex) {
					CenBdiLogMonitor.criticalError("Error al cerrar buffer BufferedWriter: " + Exception_helper.getStackTrace(ex));
		    	}

				try {
					if (objFileWriter != null) {
						objFileWriter.close();
					}
				} catch (IOException ex) {
					CenBdiLogMonitor.criticalError("Error al cerrar buffer FileWriter: " + Exception_helper.getStackTrace(ex));
		    	}
			}
			
		}
	}

	/**
	 * Crea en el sistema de ficheros un fichero con datos de log.
	 * 
	 * @param szHostPath.
	 * @param szFileName.
	 * @return File.
	 * @throws IOException.
	 */
	private File createFileIntoPath(String szHostPath, String szFileName) throws IOException {
		
		File dirNew = null;
		File fileNew = null;

		dirNew = new File(szHostPath);
		fileNew = new File(szHostPath, szFileName);
		
		if (!dirNew.exists()) {
			dirNew.mkdirs();
		}

		// Old-file cleanup runs only when a new log file is created, which happens at most once
		// per date prefix.
		if (!fileNew.exists()) {
			fileNew.createNewFile();
			
			//Borramos los ficheros antiguos
			deleteOldFiles(dirNew);
		}
		return fileNew;
		
	}
	
	
	/**
	 * Borra los ficheros antiguos
	 * 
	 * @param dirNew directorio donde se borrarán los ficheros antiguos
	 */
	private static void deleteOldFiles(File dirNew) {
		
		CenBdiPlantillaNameFilter filter = null;
		StringBuffer sb = new StringBuffer(10);
		String stFileName = null;
		String stDate = null;
		File[] searchFiles = null;
		File fAux = null;
		Date dtDate = null;
		
		// The pattern matches any prefix followed by the configured log name and the extension.
		sb.append('*');
		sb.append(CenBdiShared.getExcelNameLog());
		sb.append(EXTENSION);
		
		filter = new CenBdiPlantillaNameFilter(sb.toString());
		
		searchFiles = dirNew.listFiles(filter);
		
		for (int i = 0; i < searchFiles.length; i++) {
			
			fAux = searchFiles[i];
		
			if (fAux != null) {
				
				stFileName = fAux.getName();
				
				// File names must be longer than the eight-character ddMMyyyy prefix. That prefix
				// is parsed as the file's date.
				if (stFileName != null && stFileName.length() > FORMATOFECHA.length()) {
				
					stDate = stFileName.substring(0, FORMATOFECHA.length());
				
					dtDate = CenBdiDateFunctionsHelper.convertStringToDate(stDate, FORMATOFECHA);
					
					deleteFile(dtDate, fAux);
				
				}
		
			}
			
		}
	}

	/**
	 * Borra el fichero antiguo si su antigüedad en días supera la configurada.
	 * 
	 * @param dtDate contiene la fecha en la que generó el fichero.
	 * @param fAux objeto del tipo FILE, contiene información sobre el fichero.
	 */
	private static void deleteFile(Date dtDate, File fAux) {
		
		Date dtNow = null;
		
		// A file whose prefix did not convert to a date is kept.
		if (dtDate != null) {
		
			dtNow = new Date();
			
			// The file is deleted only when the day count between now and its date exceeds the
			// configured number of days.
			if ((CenBdiDateFunctionsHelper.daysBetweenDates(dtNow, dtDate)) > CenBdiShared.getExcelDMLDaysLog()) {
		
				Log.getInstance().trace("Se borra el fichero: " + fAux.getName());
			
				fAux.delete();
			}
		}
	}

	/**
	 * Devuelve el nombre del fichero de log, a partir de la fecha de inicio del informe y el nombre
	 * configurado para el log.
	 * 
	 * @param bean Contiene información relativa a los DML del informe..
	 * @return Nombre a asignar al fichero generado en log.
	 * @throws Exception
	 */
	private String getNameFile(CenBdiExcelBean bean) throws Exception {
		
		DateFormat dtFormatIn = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		DateFormat dtFormatOut = new SimpleDateFormat(FORMATOFECHA);
		StringBuffer sbNameFile = null;
		String nameDate=null, nameCte=null;
		
		sbNameFile = new StringBuffer(12);
		Date dtDate = null;
		
		// The start date must match dd/MM/yyyy HH:mm:ss. Only its day, month and year go into the
		// name, giving ddMMyyyy + configured name + ".log". A parse failure is thrown to writeLog,
		// which logs it and writes nothing.
		dtDate = dtFormatIn.parse(bean.getStartDate());
	
		nameDate = dtFormatOut.format(dtDate);
		
		nameCte = CenBdiShared.getExcelNameLog();
		
		sbNameFile.append(nameDate);
		sbNameFile.append(nameCte);
		sbNameFile.append(EXTENSION);
		
		return sbNameFile.toString();
		
	}
	
	/**
	 * Escribe en el fichero la cabecera identificativa del informe.
	 * 
	 * @param bean Información identificativa del informe.
	 * @param objPrintWriter 
	 * 
	 */
	private static void writeHeader(CenBdiExcelBean bean, PrintWriter objPrintWriter) {
		
		// The separator and a blank line mark where each report's block starts in the shared daily
		// file.
		objPrintWriter.println("---------------------------------------------------------------------");
		objPrintWriter.println();
		objPrintWriter.println("INFORME: " + bean.getDescription());
		objPrintWriter.println("FECHA: " + bean.getStartDate());
		objPrintWriter.println("USUARIO: " + bean.getUser());
		objPrintWriter.println("SENTENCIAS:");
		
	}
	
	
	/**
	 * Escribe en el fichero las sentencias DML que aparecen en la lista <b>lDML</b>.
	 * 
	 * @param lDML Lista que contiene todas las sentencias DML a escribirse en un fichero.
	 * @param objPrintWriter 
	 * 
	 */
	private static void writeData(List lDML, PrintWriter objPrintWriter) {
		
		for(int i = 0; i < lDML.size(); i++){
			// Each element is written on its own line through its string form.
			objPrintWriter.println(lDML.get(i));
		}
		
	}
	
}
