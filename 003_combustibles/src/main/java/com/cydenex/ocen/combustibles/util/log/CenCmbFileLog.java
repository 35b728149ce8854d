/*
 * Implements ILog by writing tab-separated lines, with error-path output redirected to a file and
 * a second file used for standard output. Construction loads an optional properties resource and,
 * for each file name it finds, redirects System.out or System.err to that file. Critical errors
 * and errors go through logErr to System.err; warnings, info, detail and trace go through log to
 * the shared Log instance's trace. Each path holds its own static lock, reopens its file if that
 * file no longer exists, and prints a banner on first use and after each reopening. All
 * configuration and state is static, so every instance shares it.
 */
package com.cydenex.ocen.combustibles.util.log;

import isf.util.DateConverse;
import isf.util.PropertiesLoader;
import isf.util.log.ExecutionInfo;
import isf.util.log.ILog;
import isf.util.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Date;
import java.util.Properties;

class CenCmbFileLog implements ILog {

	/**
	 * The leading slash makes Class.getResource look this name up from the classpath root rather
	 * than from this class's package.
	 */
	private static String PROPERTIES_FILE = "/CenCmbFileLog.properties";

	private static String PROP_ERROR_FILE   = "error_file";
	private static String PROP_MESSAGE_FILE = "message_file";
	private static String PROP_APPEND = "append";

	/**
	 * Each tag is exactly four characters, so the level column has a constant width.
	 */
	private static String CRITICAL_ERROR_TAG	= "ERR+";
	private static String ERROR_TAG 			= "ERRO";
	private static String WARNING_TAG 		= "WARN";
	private static String INFO_TAG 		= "INFO";
	private static String DETAIL_TAG 		= "DETA";
	private static String TRACE_TAG 		= "TRAC";


	/**
	 * Two separate locks let an error write and a message write proceed at the same time without
	 * either waiting on the other.
	 */
	private static Object obCritErr = new Object(); // Critical section for error log
	private static Object obCritOut = new Object(); // Critical section for out log

	/**
	 * False means the next write on that path prints a banner first; logErr and log reset these to
	 * false whenever they reopen a missing file.
	 */
	private static boolean bErrInitialized = false;
	private static boolean bOutInitialized = false;

	/**
	 * Null means that stream is not redirected and the per-write existence check is skipped.
	 */
	private static String Str_ErrorFile   = null;
	private static String Str_MessageFile = null;
	/**
	 * When false, every opening truncates the target file.
	 */
	private static boolean boo_Append = false;

/***************************************************************************************
// CenCmbFileLog::CenCmbFileLog Constructor
**************************************************************************************/
	public CenCmbFileLog() {
		// Must run before the redirects, because they read the file names and append flag that
		// this call fills in.
		loadProviderProperties();

		if ( null != Str_MessageFile ) {
			redirectOut();
		}

		if ( null != Str_ErrorFile ) {
			redirectErr();
		}
	} // CenCmbFileLog


/***************************************************************************************
// CenCmbFileLog::redirectOut
**************************************************************************************/
	private void redirectOut() {
		try {
			// If the file cannot be opened, the exception goes to the current System.err and
			// System.out stays as it was.
			FileOutputStream Fichero = new FileOutputStream(Str_MessageFile, boo_Append) ;
			System.setOut(new PrintStream(Fichero));
		}
		catch(FileNotFoundException e) {
			System.err.println(e);
		}
	} // redirectOut

/***************************************************************************************
// CenCmbFileLog::redirectErr
**************************************************************************************/
	private void redirectErr() {
		try {
			// On failure System.err is still the previous stream, so the exception is printed
			// there.
			FileOutputStream Fichero = new FileOutputStream(Str_ErrorFile, boo_Append) ;
			System.setErr(new PrintStream(Fichero));
		}
		catch(FileNotFoundException e) {
			System.err.println(e);
		}
	} // redirectErr

/***************************************************************************************
// CenCmbFileLog::criticalError
**************************************************************************************/
	public void criticalError(ExecutionInfo ei, String logString) {
		// Level numbers match the composeLine switch: 2 and 3 go to the error path, while 1, 4, 5
		// and 6 go to the message path.
		logErr(2,ei,logString);
	} // criticalError

/***************************************************************************************
// CenCmbFileLog::error
**************************************************************************************/
	public void error(ExecutionInfo ei, String logString) {
		logErr(3,ei,logString);
	} // error

/***************************************************************************************
// CenCmbFileLog::warning
**************************************************************************************/
	public void warning(ExecutionInfo ei, String logString) {
		log(4,ei,logString);
	} // warning

/***************************************************************************************
// CenCmbFileLog::info
**************************************************************************************/
	public void info(ExecutionInfo ei, String logString) {
		log(1,ei,logString);
	} // info


/***************************************************************************************
// CenCmbFileLog::detail
**************************************************************************************/
	public void detail(ExecutionInfo ei, String logString) {
		log(5,ei,logString);
	} // detail


/***************************************************************************************
// CenCmbFileLog::trace
**************************************************************************************/
	public void trace(ExecutionInfo ei, String logString) {
		log(6,ei,logString);
	} // trace

/***************************************************************************************
// CenCmbFileLog::composeLine
**************************************************************************************/
	private String composeLine(int nTraceLevel,ExecutionInfo ei, String logString) {

		StringBuffer strBuff = new StringBuffer();

		// Formateo de la fecha actual
		String string = DateConverse.dateToString_ddMMyyhhmmss( new Date() );
		strBuff.append(string);

		strBuff.append("\t");
		// A level outside 1 to 6 appends no tag, which leaves two tabs in a row. For example,
		// level 7 gives "date", two tabs, then the class name.
		switch (nTraceLevel) {
			case 2: {
				strBuff.append( CRITICAL_ERROR_TAG );
				break;
			}
			case 3: {
				strBuff.append( ERROR_TAG );
				break;
			}
			case 4: {
				strBuff.append( WARNING_TAG );
				break;
			}
			case 1: {
				strBuff.append( INFO_TAG );
				break;
			}
			case 5: {
				strBuff.append( DETAIL_TAG );
				break;
			}
			case 6: {
				strBuff.append( TRACE_TAG );
				break;
			}
		}
		strBuff.append("\t");
		// ei must be non-null; calling its getters on null throws NullPointerException.
		strBuff.append(ei.getClassName());
		strBuff.append("\t");
		strBuff.append(ei.getMethodName());
		strBuff.append("\t");

		// With no line position the column reads "?". For example, a warning from method run in
		// class A with text "x" becomes the date, WARN, A, run, ?, x, each separated by tabs.
		if (null == ei.getLinePos()) {
			strBuff.append( "?" );
		}
		else {
			strBuff.append( ei.getLinePos() );
		}
		strBuff.append("\t");
		strBuff.append(logString);

		return strBuff.toString();
	} // composeLine

/***************************************************************************************
// CenCmbFileLog::logErr
**************************************************************************************/
	protected void logErr(int nTraceLevel,ExecutionInfo ei, String logString) {

		// The lock covers the existence check, the reopening, the banner and the print, so
		// concurrent callers cannot interleave lines or reopen the file twice.
		synchronized( obCritErr ) {

			// Comprobacion de la capacidad del fichero de salida de errores.
			if ( Str_ErrorFile != null ) {
				File Fil_Err = new File(Str_ErrorFile);

				// Inicializacion el log si existe un problema con el fichero de errores.
				if ( !Fil_Err.exists() ) {
					redirectErr();
					bErrInitialized = false;
				}
			}

			if ( false == bErrInitialized ) {
				System.err.println( " ------------------------------------------------------- " );
				System.err.println( " Error log initialized : " + DateConverse.dateToString_ddMMyyhhmmss( new Date() ) );
				System.err.println( " ------------------------------------------------------- " );
				bErrInitialized = true;
			}

			// This printed line is the only output besides the banner; composeLine stamps the
			// current time.
			System.err.println( composeLine(nTraceLevel,ei,logString) );
		}
	} // logErr

/***************************************************************************************
// CenCmbFileLog::log
**************************************************************************************/
	protected void log(int nTraceLevel,ExecutionInfo ei, String logString) {
		synchronized( obCritOut ) {

			// Comprobacion de la capacidad del fichero de salida de mensajes.
			if ( Str_MessageFile != null ) {
				File Fil_Out = new File(Str_MessageFile);

		// Inicializacion el log si existe un problema con el fichero de mensajes.
				if ( !Fil_Out.exists() ) {
					redirectOut();
					bOutInitialized = false;
				}
			}

			if ( false == bOutInitialized ) {
				// The banner goes through Log's trace, like the logged lines, rather than straight
				// to System.out.
				Log.getInstance().trace( " ------------------------------------------------------- " );
				Log.getInstance().trace( " Log initialized : " + DateConverse.dateToString_ddMMyyhhmmss( new Date() ) );
				Log.getInstance().trace( " ------------------------------------------------------- " );
				bOutInitialized = true;
			} 

			Log.getInstance().trace( composeLine(nTraceLevel,ei,logString) );
		}
	} // log

/***************************************************************************************
// CenCmbFileLog::loadProviderProperties
**************************************************************************************/
	protected void loadProviderProperties() {

		URL urlConfigFile = null;

		urlConfigFile = this.getClass().getResource(PROPERTIES_FILE);

		// With no resource, the static settings keep their earlier values (null and false at
		// first), so the constructor redirects nothing.
		if (null == urlConfigFile) {
			return;
		}

		// The resource must be reachable as a plain readable file on disk; otherwise the method
		// returns and changes no settings.
		File file = new File( urlConfigFile.getFile() );

		if ( (false == file.exists()) || (false == file.canRead() )) {
			return;
		}

		Properties props = PropertiesLoader.getInstance().getProperties( file.getAbsolutePath());

		// Each key is optional, and a missing key keeps the value set by an earlier load.
		String strValAux = props.getProperty(PROP_ERROR_FILE);
		
		if (null != strValAux) {
			Str_ErrorFile = strValAux;
		}
		
		strValAux = props.getProperty(PROP_MESSAGE_FILE);
		if (null != strValAux) {
			Str_MessageFile = strValAux;
		}

		strValAux = props.getProperty(PROP_APPEND);
		if (null != strValAux) {
			// Boolean.valueOf yields true only for "true" in any letter case; any other text turns
			// appending off.
			boo_Append = Boolean.valueOf(strValAux).booleanValue();
		}

	} // loadProviderProperties

/***************************************************************************************
// CenCmbFileLog::dump
**************************************************************************************/

	public void dump() {}

} // CenCmbFileLog
