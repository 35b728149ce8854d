/*
 * Runs the year-range job away from the request thread. generate copies its arguments into locals
 * that a local IWork class captures, and schedules that work on the default work manager. The
 * work's run method calls execute, which records a thread-session row and then handles each year
 * from start to end in turn. Each year runs in a separate JVM started by executeInf365ByYear.
 * After the loop, execute marks the session finished and mails the requester a body that holds
 * both years and an OK or KO text. A year counts as failed when the child process exits with a
 * non-zero code or prints the error marker on either output stream.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidRequest;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Title: CenManExecuteMtGfotThread<br>
 */

public class CenManExecuteMtGfotThread {

	private static final Log LOGGER = Log.getInstance();
	private static final String _KEY_SUBJECT = "otExecuteMtGfotAsunto";
	private static final String _KEY_TEXT = "otExecuteMtGfotCuerpo";
	/**
	 * Marker searched for in the child's output. If it appears on stdout or stderr, the year is
	 * marked failed whatever the exit code.
	 */
	private static final String _ERROR_MASK = "@@ERROR@@";
	/**
	 * Name of the properties file that supplies the java_share_point, classpath_java_share_point,
	 * https_protocols and JVM option keys.
	 */
	private static final String _OCEN_MAN_GENERAL_PROP = "ocen.mantenimiento.general.properties";
	private static final String _OT_CUERPO_KO = "otExecuteMtGfotCuerpoKo";
	private static final String LITERAL_LOG_ERROR = "]: Error [";
	private static final int ERROR_BUSSINES_CODE = -100;
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * The copies into locals give the local class below values it can capture. Failures while
	 * getting the work manager or scheduling are only logged, so the caller is never told about
	 * them.
	 */
	public void generate(ExecuteObject object, String mail, long yearIni, long yearEnd, String strKeySession ) {
		ExecuteObject exObject = object;
		String sMailFinal = mail;
		long lYearIniFinal = yearIni;
		long lYearEndFinal = yearEnd;
		String sKeySession = strKeySession;
		
		try {
			IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
			IWorkManager workManager = workManagerFactory.getWorkManager( CenBdiShared.getWorkManagerDefault());
			
			// run executes on a work-manager thread. Any exception from execute is only logged
			// there, and if it happens before sendMail, no mail is sent.
			class ThreadReport implements IWork {
			    public void run() {
			    	try {
			    		execute( exObject, sMailFinal, lYearIniFinal, lYearEndFinal, sKeySession );
			    	} catch (Exception ex) {
			    		LOGGER.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + LITERAL_LOG_ERROR + 
			    					Exception_helper.getStackTrace(ex) + "]" );
			    	}
			    }
			    public void release()  {}
			    public boolean isDaemon()
			    {
			        // The work is declared as not a daemon.
			        return false;
			    }
			};

			workManager.schedule(  new ThreadReport() );

		} catch (Exception e) {
			LOGGER.error( "Error en WorkManager: " + Exception_helper.getStackTrace(e) );
		} 

	} // generate
	
	
	private void execute( ExecuteObject object, String sMail, long lYearIni, long lYearEnd, String strKeySession ) throws CenBusinessRuleException {
		
		// Single-element recipient array, because CenMailHelper takes an array of addresses.
		String sArrayMail[] = new String[1];
		sArrayMail[0] = sMail;
		CenRqHeaderData header = null;
		boolean bResultOk = true;
		// The long years are narrowed to int for the loop counter.
		int iYearIni = (int)lYearIni;
		int iYearEnd = (int)lYearEnd;
		
		try {
			header = new CenRqHeaderData ( object.getRequest(), object.getConnection() );
		    header.setErrBundle( object.getBundle() );
		    
			// Se inserta el registro de la sesión del hilo
            String sType = CenManShared.getManOtThreadSessionType();
		    // The session row is inserted before any year runs, and updateThread below closes it
		    // under the same key and type.
		    CenBdtThreadSessionHelper.insertThread(header, strKeySession, sType);
    	    
		    // sResult starts as the OK text. Every later assignment sets the KO text, so one
		    // failed year is enough to make the final mail report KO.
		    String sResult = object.getBundleValue("otExecuteMtGfotCuerpoOk");
		    int i = iYearIni;
		    // The range is inclusive: start 3 and end 5 runs years 3, 4 and 5 one after another.
		    // If start is greater than end, no child runs and the mail still carries the OK text.
		    while ( i <= iYearEnd ) {
		    	try {
		    		// Exceptions are caught per year and not rethrown, so the loop moves on to the
		    		// next year. When a call throws, bResultOk keeps the value from the previous
		    		// year, but sResult has already been set to KO.
		    		bResultOk = executeInf365ByYear( i );
		    	} catch ( IOException e ) {
		    		LOGGER.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + LITERAL_LOG_ERROR + 
		    					e.toString() + "]" );
		    		sResult = object.getBundleValue("otExecuteMtGfotCuerpoKo");
		    	} catch ( InterruptedException e ) {
		    		LOGGER.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + LITERAL_LOG_ERROR + 
	    					e.toString() + "]" );
		    		sResult = object.getBundleValue("otExecuteMtGfotCuerpoKo");
		    	} catch ( Exception e ) {
		    		LOGGER.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + LITERAL_LOG_ERROR + 
	    					e.toString() + "]" );
		    		sResult = object.getBundleValue("otExecuteMtGfotCuerpoKo");
		    	}
				if ( !bResultOk ) {
					sResult = object.getBundleValue("otExecuteMtGfotCuerpoKo");
				}
				i++;
		    }
		    // The session is marked "Terminado" with value 1 even when some years failed.
		    CenBdtThreadSessionHelper.updateThread(header, strKeySession, new Long(1), "Terminado", sType);
		    
		    // The original long years are sent as strings, so the mail shows the range as
		    // requested.
		    sendMail ( object, sArrayMail, header.getErrBundle(), String.valueOf(lYearIni), String.valueOf(lYearEnd), sResult );
		    
	    } catch (InvalidRequest e) {
            final String key = INVALID_XML_FORMAT;
            final String message = object.getBundleValue(key); 
            Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
		
	} // private void execute()
	
	
	/**
	 * The subject is a fixed bundle text. The body comes from the otExecuteMtGfotCuerpo pattern
	 * filled with the start year, the end year and the OK or KO text, in that order.
	 */
	private void sendMail( ExecuteObject object, String[] strMails, ResourceBundle bundle, 
			               String yearIni, String yearEnd, String result ) throws CenBusinessRuleException {
		LOGGER.trace( "Se envia correo para informar de la finaización del proceso" );
		String strAsunto = "";
		String strCuerpo = "";
        CenMailHelper objMail = new CenMailHelper( bundle );
        objMail.setBufTo( strMails );
        Object[] arg = new Object[3];
        arg[0] = yearIni;
        arg[1] = yearEnd;
        arg[2] = result;
        
        strAsunto = object.getBundleValue( _KEY_SUBJECT );
        strCuerpo = object.getBundleValue( _KEY_TEXT, arg );
        
		objMail.setSubject( strAsunto );
		objMail.setText( strCuerpo );
		objMail.sendMail();     
	} // sendMail
	
	
	private boolean executeInf365ByYear( int year ) throws IOException, InterruptedException {
		boolean bResultOk = true;
		String strExec = "";
		String strJavaHome = "";
		String strJavaClassPath = "";
		// System properties serve as defaults, and are used here only to get file.separator.
		Properties properties = new Properties(System.getProperties());
		Properties propsMan = PropertiesLoader.getInstance().getProperties( _OCEN_MAN_GENERAL_PROP );
		String sYear = String.valueOf(year);
		InputStream is = null;
		InputStream isErr = null;
		BufferedReader br = null; 
		BufferedReader brErr = null; 
		StringBuffer strOut = null;
		String aux = "";
		int iErrorIni = 0;
		Process exeProcess = null;
		BufferedReader reader = null;
		try {
			strJavaHome = propsMan.getProperty("java_share_point");
			if ( strJavaHome != null ) {
				// Builds <java_share_point>/bin/java using the platform's separator.
				strExec = strJavaHome + properties.getProperty("file.separator") + "bin" +
			    	  properties.getProperty("file.separator") + "java";
			}
			
			String strFilePropClassPath = propsMan.getProperty("classpath_java_share_point");
			
			LOGGER.trace( "File_Properties = "+ strFilePropClassPath );
			StringBuffer strBClassPath = new StringBuffer();
			// Reads the classpath from the file named by classpath_java_share_point. Its lines are
			// joined with nothing between them, so the file must contain the path separators
			// itself.
			reader = new BufferedReader ( new FileReader ( strFilePropClassPath ) );
			String linea = reader.readLine();
			while ( linea != null ) {
				strBClassPath.append( linea );
				linea = reader.readLine();
			}
			LOGGER.trace( "File_Properties path=["+ strBClassPath + "]" );
			
			strJavaClassPath = strBClassPath.toString();
			
			String strHttpsProtocols = propsMan.getProperty("https_protocols");
			String strJavaProp = propsMan.getProperty("java_prop_dfile");
			String strXms = propsMan.getProperty("java_prop_xms");
			String strXmx = propsMan.getProperty("java_prop_xmx");
			
			// Command layout: java, four JVM option values from the properties, -cp, the
			// classpath, the child main class, and the year. The year comes last, so the child
			// reads it as args[0].
			String[] cmdarray = new String[9];
			cmdarray[0] = strExec;
			cmdarray[1] = strJavaProp;
			cmdarray[2] = strHttpsProtocols;
			cmdarray[3] = strXms;
			cmdarray[4] = strXmx;
			cmdarray[5] = "-cp";
			cmdarray[6] = strJavaClassPath.trim();
			cmdarray[7] = "com.cydenex.ocen.man.maint_exec.domain.CenManExecuteMtGfotYear";
			cmdarray[8] = sYear;
			LOGGER.trace( "Número argumentos: " + (cmdarray.length) );
			for( int i = 0; i < cmdarray.length; i++ ) {
				LOGGER.trace( "ARGUMENTO " + i + ": " + cmdarray[i] );
			}
				
			Runtime env = Runtime.getRuntime();
			LOGGER.trace( ">>> Antes de Runtime exec" );
			// The array form of exec passes each element as one argument, without a shell.
			exeProcess = env.exec(cmdarray);
			LOGGER.trace( ">>> Despues de Runtime exec" );

			// waitFor blocks this work thread until the child exits. A non-zero exit status marks
			// the year as failed.
			if ( exeProcess.waitFor() != 0 ) {
				LOGGER.trace( ">>> ERROR en la ejecución del proceso CenManExecuteMtGfotYear" );
				bResultOk = false;
			}
			LOGGER.trace( ">>> Despues de WaitFor" );
			
			// After waitFor, exitValue returns the same status, so this check repeats the one
			// above with its own log message.
			if ( exeProcess.exitValue() != 0 ) {
				LOGGER.trace( ">>> ERROR inesperado en la ejecución del proceso CenManExecuteMtGfotYear" );
				bResultOk = false;
			}
			LOGGER.trace( ">>> Despues de ExitValue" );
			
			is = exeProcess.getInputStream();
			isErr = exeProcess.getErrorStream();
			br = new BufferedReader ( new InputStreamReader ( is ) );
			brErr = new BufferedReader ( new InputStreamReader ( isErr ) );
			strOut = new StringBuffer();
			aux = br.readLine();
			while ( aux != null ) {
				strOut.append( aux );
				aux = br.readLine();
			}
			LOGGER.trace( ">>> Lectura de InputStream: " + strOut.toString() );
			iErrorIni = strOut.indexOf( _ERROR_MASK );
			if ( iErrorIni > -1 ) {
				LOGGER.error( ">>> InputStream. Se ha registrado un error al generar y enviar los informes" );
				bResultOk = false;
			}
			// A fresh buffer keeps stdout text out of the stderr search.
			strOut = new StringBuffer();
			aux = brErr.readLine();
			while ( aux != null ) {
				strOut.append( aux );
				aux = brErr.readLine();
			}
			LOGGER.trace( ">>> Lectura de ErrorStream: " + strOut.toString() );
			iErrorIni = strOut.indexOf( _ERROR_MASK );
			if ( iErrorIni > -1 ) {
				LOGGER.error( ">>> ErrorStream. Se ha registrado un error al generar y enviar los informes" );
				bResultOk = false;
			}
			
		} finally {
			// Streams, the process and the classpath file reader are released whether or not an
			// error occurred. An IOException from a close call propagates to the caller.
			if (is != null) {
				is.close();
			}
			if (isErr != null) {
				isErr.close();
			}
			if (exeProcess!=null) {
				exeProcess.destroy();
			}
			if ( br != null ) {
				br.close();
			}
			if ( brErr != null ) {
				brErr.close();
			}
			if ( reader != null ) {
				reader.close();
			}
		}
		
		return bResultOk;
		
	}
	
}
