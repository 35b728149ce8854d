/*
 * Runs a polling loop that, on each pass, applies queued analyzer activation changes, handles
 * notifications, loads humidity files and PI results when those are enabled, and then imports the
 * pending central-communication rows of one block for one analyzer. Marker files in a root
 * directory (the UbicacionFicheros system property, else the rootString setting) control it: the
 * start file blocks a second instance, the stop and stop-log files end the loop, and the wait file
 * pauses work. The static start, stop and wait methods create or remove these files. Each pass
 * takes a pooled connection through a batch session, commits or rolls back each stage separately,
 * frees the connection and sleeps. The static idAnalyzer holds the analyzer flagged as in
 * recalculation, so the exception path can clear that flag.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.mnto.domain.CenLabHistoricHelper;
import com.cydenex.ocen.lab.mnto.persistence.CenlabActiveEntry;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenLabGenerateResultAnalyzerThread implements IWork
{
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	


	/**
	 * Daemon entry point: registers the start file, loops until a stop file appears, and ends the
	 * JVM from its finally block.
	 */
	public void run ()
	{		
		Log log = Log.getInstance();
		long lSleepTime=0;
		boolean conFree=true;
		Connection conn = null; 
		Map hAnalyzer = null;
		CenlabComunicationsCentral objComunicationsCentral = null;
		List vResult = null;
		// Read once so that every pool release in this method and in manageException uses the same
		// profile name.
		String profileDB = Properties_helper.getPropertyFromNode(RECALC_RESULT, PROFILE);
		try
		{
			// If the start file already exists, the loop is skipped, but the finally block still
			// runs and exits without removing that file.
			if (!isRunning())
			{
				startProcess();
				initializeGlobal();
				// The configured value is multiplied by SLEEP_MINUTE (30000 ms), so a setting of 4
				// gives 120000 ms between passes.
				lSleepTime=new Long(CenLabShared.getSleepTime()).longValue() * SLEEP_MINUTE;
				
				// Both stop files are checked before every pass. While the wait file exists the
				// body is skipped and the checks repeat at once, with no sleep.
				while (!isStop(STOP_ORDER) && !isStop(STOP_LOG))
					if (!isWait())
					{
						// A fresh session and connection are opened each pass. conFree stays false
						// until that connection is returned to the pool at the end of the pass.
						batchSessionObject = CenLabResultHelper.initialize (CLASS_NAME);						
						conFree = false;
						// Each stage has its own try block, so a failing stage is rolled back and
						// logged and the later stages still run on the same connection.
						try
						{
							writeMonitor(batchSessionObject.getConnection(), "Inicio Activar / Desactivar Analizadores");
							Log.getInstance().trace("Inicio Activar / Desactivar Analizadores...");
							reviewActiveEntry(batchSessionObject);
							batchSessionObject.getConnection().commit();
							Log.getInstance().trace("Fin Activar / Desactivar Analizadores...");
						}
						catch (Exception e)
						{
							batchSessionObject.getConnection().rollback();
							e.printStackTrace();
						    Log.getInstance().error("Se ha producido  un error al intentar activar / desactivar analizadores");
						}
						try
						{
							writeMonitor(batchSessionObject.getConnection(), "Gestión Notificaciones");
							if (CenLabShared.activeNotification())
							{
								Log.getInstance().trace("Inicio Gestión Notificaciones...");
						    	CenLabNotificationInterfaceHelper.managementNotification(batchSessionObject);
						    	batchSessionObject.getConnection().commit();
						    	Log.getInstance().trace("Fin Gestión Notificaciones...");
						    }
							else
								Log.getInstance().trace("No esta Activada la gestión de Notificaciones");
						}
						catch (Exception e)
						{
							batchSessionObject.getConnection().rollback();
							e.printStackTrace();
						    Log.getInstance().error("Se ha producido  un error al intentar gestionar las notificaciones");
						}						
						try
						{
							writeMonitor(batchSessionObject.getConnection(), "Proceso de Carga de Ficheros de Humedades");
							if(CenLabShared.activeLoadFileH()) 
							{							
								Log.getInstance().trace("Inicio del Proceso de Carga de Ficheros de Humedades...");
								CenLabLoadFileFTPHelper.loadFilesFtp(batchSessionObject);
								Log.getInstance().trace("Se almacena en BBDD los resultados obtenidos por FTP");
								batchSessionObject.getConnection().commit();
								Log.getInstance().trace("Fin Carga Ficheros de Humedades...");	
							}
							else
								Log.getInstance().trace("No esta activada la carga Ficheros de Humedades...");
						}
						catch (Exception e)
						{
							batchSessionObject.getConnection().rollback();
							e.printStackTrace();
						    Log.getInstance().error("Se ha producido  un error al intentar cargar ficheros de humedades.");
						}
						try
						{
							writeMonitor(batchSessionObject.getConnection(), "Proceso de adquisición PI");
							if(CenLabShared.activeAdquisitionPI()) 
							{
								Log.getInstance().trace("Inicio del Proceso de adquisición PI...");
								CenLabAdquisitionResultHelper.loadResultPI(batchSessionObject);
								batchSessionObject.getConnection().commit();
								Log.getInstance().trace("Fin Proceso de adquisición PI...");
							}
						}
						catch (Exception e){
							batchSessionObject.getConnection().rollback();
							e.printStackTrace();
						    Log.getInstance().error("Se ha producido  un error al intentar obtener resultados de PI.");
						}
						writeMonitor(batchSessionObject.getConnection(), "Inicio del Proceso de Generación Resultados Analizador");
						Log.getInstance().trace("Inicio del Proceso de Generación Resultados Analizador ...");
						// Only pending rows that already have a block assigned are taken, ordered
						// by ID_COMUNICATION, so the earliest communications are considered first.
						String sWhere = "BLOCK is not null AND  COD_ADVANCE = '"+CenLabShared.getStateAvancePending()+"'";
						vResult = CenlabComunicationsCentral.search (batchSessionObject.getConnection (), sWhere, "ID_COMUNICATION");						
						// The keys are the analyzer ids already examined in this pass. The values
						// are unused.
						hAnalyzer = new HashMap();
						if (vResult!=null && !vResult.isEmpty())
						{								
							boolean blnEncon=false;
							// The scan stops at the first row whose analyzer is new and passes the
							// helper check. For example, with rows for analyzers 5, 5, 7: the
							// first 5 fails and is recorded, the second 5 is skipped, and 7 is
							// checked next.
							for (int cont=0;!blnEncon && cont < vResult.size();cont++)
							{
								objComunicationsCentral = (CenlabComunicationsCentral) vResult.get(cont);
								if (!hAnalyzer.containsKey(new Long(objComunicationsCentral.getIdAnalyzer()))
									&&	CenLabManagementResultAnalyzerHelper.analyzerActiveAndNotCentralRecalc(objComunicationsCentral.getIdAnalyzer(),objComunicationsCentral.getIdSecuencialElements(),batchSessionObject))
								{
									Log.getInstance().error("NO ERROR - Analizador = "+objComunicationsCentral.getIdAnalyzer()+" en recálculo o no activo...");
									Log.getInstance().trace(" Analizador = "+objComunicationsCentral.getIdAnalyzer()+" en recálculo o no activo...");
									blnEncon=true;
								}	
								// The id is recorded even when the check fails, so later rows for
								// the same analyzer are not checked again.
								hAnalyzer.put(new Long(objComunicationsCentral.getIdAnalyzer()),"");
								Log.getInstance().trace(" Analizadores en recálculo:..." + hAnalyzer);
							}
							if (blnEncon)
							{
								Log.getInstance().trace(" Se ha encontrado un analizador para procesar..."+objComunicationsCentral.getIdAnalyzer());
								CenLabClearObject.clear(hAnalyzer);
								Log.getInstance().trace(" Liberando hAnalyzer:..." + hAnalyzer);
								// All pending rows of the chosen block are reloaded, so the whole
								// block is imported together rather than only the matched row.
								sWhere = "BLOCK = "+ objComunicationsCentral.getBlock()+ " AND COD_ADVANCE = '"+CenLabShared.getStateAvancePending()+"'";								
								vResult = CenlabComunicationsCentral.search (batchSessionObject.getConnection (), sWhere, "ID_COMUNICATION");
								Log.getInstance().trace(" Se han localizando: " + vResult.size() + " registro para el bloque: " + objComunicationsCentral.getBlock() + " pendientes..."); 
								CenlabComunicationsCentral objComunication = null;
								objComunication = (CenlabComunicationsCentral) vResult.get(0);
								// The analyzer comes from the block's first row. It is kept in the
								// static idAnalyzer so manageException can clear its recalculation
								// flag if the import throws.
								idAnalyzer = objComunication.getIdAnalyzer();
								
								// The recalculation flag is set and committed before the import
								// begins, so it stays stored while the import runs, separately
								// from the import's own commit.
								CenLabManagementResultAnalyzerHelper.putRecalcAnalyzer(objComunication.getIdAnalyzer(), batchSessionObject.getConnection(), batchSessionObject.getResourceBundle(), true);
								batchSessionObject.getConnection().commit();
								CenLabManagementResultAnalyzerHelper.importResultAnalyzer(vResult,batchSessionObject);	
								Log.getInstance().trace("Generando análisis para el analizador: " + objComunicationsCentral.getIdAnalyzer());
								Log.getInstance().trace("Actualizando el analizador, ya no esta en recálculo...");
								// The reset runs only for a positive id. Setting the id back to -1
								// stops manageException from clearing the flag a second time.
								if (idAnalyzer > 0 ) {
									CenLabManagementResultAnalyzerHelper.putRecalcAnalyzer(idAnalyzer, batchSessionObject.getConnection(), batchSessionObject.getResourceBundle(), false);
									idAnalyzer = -1L;
								}
								batchSessionObject.getConnection().commit(); 
							}
							else
							{
								Log.getInstance().trace("No se han encontrado resultados para procesar...");
								Log.getInstance().error("No se han encontrado resultados para procesar...");
							}
						}
						else
						{
							Log.getInstance().trace("No se han encontrado  registros en la CENLAB_COMUNICATIONS_CENTRAL");
							Log.getInstance().error("NO ERROR - No se han encontrado  registros en la CENLAB_COMUNICATIONS_CENTRAL");
						}	
						writeMonitor(batchSessionObject.getConnection(), "Fin del Proceso de Generación Resultados Analizador");
					
								
						if (isInterrupted())
							CenLabSynchronizedToken.throwInterruptedException ();
					
						log.detail("Free Connection if necessary: " + batchSessionObject.getConnection());						
						// The connection is returned before the sleep so it is not held while
						// idle. Setting conFree to true keeps the finally block from releasing it
						// again.
						Pool.getInstance ().freeConnection (profileDB, new CenLabGenerateResultAnalyzerThread ().getClass ().getName (),batchSessionObject.getConnection());
						conFree=true;
						java.lang.System.gc ();
						Thread.currentThread();
						Thread.sleep (lSleepTime);
						// The collections are cleared only after the sleep, so they still hold the
						// pass's rows until the next pass starts.
						CenLabClearObject.clear(hAnalyzer);
						CenLabClearObject.clear(vResult);					
						Log.getInstance().trace("Fin del Proceso de Generación Resultados Analizador...");
					}		
				// When the loop ends through a stop file, the start file is deleted so that
				// isRunning accepts the next launch.
				exceptionProcess();
			}
		}
		catch (SQLException e)
		{
			// All four catch blocks pass the same session and profile to one handler, which
			// deletes the start file, rolls back and clears any recalculation flag.
			this.manageException(batchSessionObject, profileDB, e);
		}	
		catch (CenBusinessRuleException e)
		{
			this.manageException(batchSessionObject, profileDB, e);
		}
		catch (InterruptedException e)
		{
			this.manageException(batchSessionObject, profileDB, e);
		}
		catch (Exception e)
		{
			this.manageException(batchSessionObject, profileDB, e);
		}
		finally
		{
			Log.getInstance().trace("Ejecuntado sentencias FINALLY");
			try
			{
				// A new session is opened only to update the daemon node LAB1. If initialize
				// throws, the previous batchSessionObject is used instead.
				batchSessionObject = CenLabResultHelper.initialize (CLASS_NAME);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
			conn = batchSessionObject.getConnection();
			CenBdiMonitorDaemonHelper.updateDaemonNode(idLAB1, conn);
			
			try
			{
				// The release happens only when conFree is false, that is, when an exception left
				// the pass before its connection was returned.
				if(batchSessionObject != null && batchSessionObject.getConnection() != null && conFree==false)
				{
					log.detail("Free Connection if necessary");
					Pool.getInstance().freeConnection(profileDB, new CenLabGenerateResultAnalyzerThread().getClass().getName(), batchSessionObject.getConnection());
					conFree=true;
				}
			}
			catch(Exception e)
			{
				Log.getInstance().error("Error al liberar la conexión...");
				e.printStackTrace();
			}
			Log.getInstance().trace("Ejecución Exit (0)");
			// The JVM ends here after a normal stop, after an exception, and also when another
			// instance was detected.
			System.exit(0);  		   			
		}	
	}
		
    /**
     * Applies each queued activation entry to its analyzer and removes the entry. The caller
     * commits or rolls back the whole batch.
     */
    private static void reviewActiveEntry(CenLabBatchSessionObject batchSession) throws SQLException,GcgcCorruptedRegisterException, CenBusinessRuleException
    {    	    	    	 
    	Date datToday= new java.sql.Date(new java.util.Date().getTime());
    	CenlabActiveEntry objCenlabActiveEntry = null;
    	CenlabAnalyzer objAnalyzer = null;
    	CenlabAnalyzer objAnalyzerOld = null;
    	boolean bHistoric = CenLabShared.getActivateHistoric();
    	
		// Empty filter and order arguments are passed, so every queued entry is read.
		List vActive = CenlabActiveEntry.search(batchSession.getConnection(), "", "");
		if (vActive != null  && !vActive.isEmpty()){
			for (int i=0;i<vActive.size(); i++){
				objCenlabActiveEntry = (CenlabActiveEntry)vActive.get(i);
				
				objAnalyzer = CenlabAnalyzer.read(batchSession.getConnection(), objCenlabActiveEntry.getIdAnalyzer());
				// A copy is taken before the changes, so the historic record can compare the old
				// and new analyzer.
				objAnalyzerOld = objAnalyzer != null ? objAnalyzer.copy() : null;
				if( objAnalyzer != null)
				{				
					objAnalyzer.setActive(objCenlabActiveEntry.getActive());
					objAnalyzer.setUpdateDateExtended(datToday);
 					objAnalyzer.setUpdateProgram(UPDATE_PROGRAM);
					// The session user's numeric id is stored as text in the audit fields.
					objAnalyzer.setUpdateUser(batchSession.getSession().getUser().getId()+"");
					objAnalyzer.update(batchSession.getConnection());
					Log.getInstance().trace("Analizador "+objAnalyzer.getIdAnalyzer()+" ha sido activado/desactivado...");
					if(bHistoric){
						CenLabHistoricHelper.generateHistoric(objAnalyzer, objAnalyzerOld, batchSession.getConnection(), batchSession.getResourceBundle(), batchSession.getSession().getUser().getId()+"");
					}						
				}
				// The entry is deleted even when its analyzer was not found, so entries for
				// missing analyzers are dropped and not retried.
				objCenlabActiveEntry.delete(batchSession.getConnection());				
			}
		}	
    }
	
    /**
     * Steps run in order: the start file is deleted so a relaunch is possible, the rollback
     * discards partial work, and any analyzer still flagged is reset and committed alone before
     * the connection is freed. An SQL or business-rule failure in these steps skips the steps
     * after it and is only logged.
     */
    private static void manageException(CenLabBatchSessionObject batchSession, String profileDB, Exception exc) 
    {
    	try
    		{
        	exceptionProcess();
        	batchSession.getConnection().rollback();
        	
        	if ( idAnalyzer > 0 ) {
				CenLabManagementResultAnalyzerHelper.putRecalcAnalyzer(idAnalyzer, batchSession.getConnection(), batchSession.getResourceBundle(), false);
				idAnalyzer = -1L;
				batchSession.getConnection().commit();
			}
        	Pool.getInstance().freeConnection(profileDB, new CenLabGenerateResultAnalyzerThread().getClass().getName(), batchSession.getConnection()); 
    		Log.getInstance().error("Libera conexión por excepción");
			treatException(exc);
    		}
    	catch (SQLException ex)
    		{
    		treatException(ex);
    		}
    	catch (CenBusinessRuleException e)
    		{
    		treatException(e);
    		}    	
    }
    /**
     * Logs the message and stack trace only. Nothing is rethrown.
     */
    private static void treatException(Exception e)
	{
		Log.getInstance().error(e.getMessage());
		e.printStackTrace();
	}
    
	public void release ()
	{
	}
	
	public boolean isDaemon ()
	{
		return false;
	}
    
	public void setInterrupted (boolean interrupt)
	{
	}	
	
	/**
	 * Returns the static flag set by stopProcess. setInterrupted leaves it unchanged.
	 */
	public boolean isInterrupted ()
	{
		return bInterrupted;
	}
	
	/**
	 * Requests a stop: it writes the stop-order file that the loop checks, deletes the start file
	 * and sets the static interrupted flag.
	 */
	public static void stopProcess() {		
		StringBuffer			sRoot = new StringBuffer(INITIAL_SIZE);
		FileOutputStream	fFile = null;
		String						strUbiFile = null;		
		try {
			strUbiFile = System.getProperty(UBICACION_FICH);
			if (strUbiFile==null) {
				strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(SEPARATOR));			
			fFile = new FileOutputStream(sRoot.toString() + STOP_ORDER);						
			// The byte written does not matter; only the file's existence is tested.
			fFile.write(1);
			
			File f1 = new File(sRoot.toString() + START_ORDER);
			f1.delete();			
			f1 =null;
			
			bInterrupted = true;
		}catch(IOException e) {
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: " + "Excepcion IOException in stopProcess");
		}finally {
				try {
					if (fFile != null) {
						fFile.close();
					}
				}catch(IOException ioexception){
					Log.getInstance().error("Excepcion IOException");
				}
			}    
	}
	/**
	 * Writes the wait file, which makes the loop skip its passes until noWaitProcess removes the
	 * file.
	 */
	public static void waitProcess() {		
		StringBuffer			sRoot = new StringBuffer(INITIAL_SIZE);
		FileOutputStream	fFile = null;
		String						strUbiFile = null;		
		try {
			strUbiFile = System.getProperty(UBICACION_FICH);
			if (strUbiFile==null) {
				strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
			}	
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(SEPARATOR));			
			fFile = new FileOutputStream(sRoot.toString()+WAIT_ORDER);						
			fFile.write(1);
		}catch(IOException e) {
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: " + "Excepcion IOException in waitProcess");
		}finally {
				try {
					if (fFile != null) {
						fFile.close();
					}
				}catch(IOException ioexception){
					Log.getInstance().error("Excepcion IOException");
				}				
			}    		
	}
	
	/**
	 * Creates the start file that marks a running instance, and removes any wait file and any stop
	 * order file left by an earlier stop so the first pass is not held back.
	 */
	public static void startProcess() {				
		StringBuffer			sRoot = new StringBuffer(INITIAL_SIZE);
		FileOutputStream	fFile = null;
		String						strUbiFile = null;
		try {
			strUbiFile = System.getProperty(UBICACION_FICH);
			if (strUbiFile==null) {
				strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(SEPARATOR));			
			// FileOutputStream truncates an existing start file, so a repeated start leaves a
			// single byte.
			fFile = new FileOutputStream(sRoot.toString()+START_ORDER);						
			fFile.write(1);
			
			File f1 = new File(sRoot.toString() + WAIT_ORDER);
			f1.delete();		
			new File(sRoot.toString() + STOP_ORDER).delete();
			
		}catch(IOException e) {
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: " + "Excepcion IOException in startProcess");
		}finally {			
			try {
				if (fFile != null) {
					fFile.close();
				}
			}catch(IOException ioexception){
				Log.getInstance().error("Excepcion IOException");
			}				
		}		
	}
	
	/**
	 * Deletes the wait file so passes resume. Nothing happens when the file is absent, since
	 * File.delete then returns false.
	 */
	public static void noWaitProcess()
	{		
		StringBuffer sRoot = new StringBuffer (INITIAL_SIZE);
		String strUbiFile = null;
		
		strUbiFile = System.getProperty(UBICACION_FICH);
		if (strUbiFile==null) {
			strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append (strUbiFile);
		sRoot.append (System.getProperty(SEPARATOR));
		
		File fFile = new File(sRoot.toString() + WAIT_ORDER);
		fFile.delete();					
	}	
	
	/**
	 * Only the start file's existence is tested, and each outcome is logged. Removing the file is
	 * left to exceptionProcess and stopProcess.
	 */
	private static boolean isRunning() {
		StringBuffer sRoot = new StringBuffer (INITIAL_SIZE);
		File fFile = null;
		boolean booResult = false;
		String strUbiFile = null;
		strUbiFile = System.getProperty(UBICACION_FICH);
		if (strUbiFile==null) {
			strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(SEPARATOR));
		fFile = new File(sRoot.toString()+START_ORDER);		
		if(fFile.exists()){			
			Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
			booResult =  true;
		}else{
			Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
			booResult = false;
		}		
		return booResult;
	}
	
	/**
	 * The given name is resolved against the same root as the other marker files.
	 */
	private static boolean isStop (String file)
	{
		StringBuffer sRoot = new StringBuffer (INITIAL_SIZE);
		File fFile = null;
		boolean booResult = false;
		String strUbiFile =null;
		strUbiFile = System.getProperty(UBICACION_FICH);
		if (strUbiFile==null) {
			strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append (strUbiFile);
		sRoot.append (System.getProperty(SEPARATOR));		
		fFile =  new File (sRoot.toString() + file);		
		if (fFile.exists ()) booResult=true;
		else booResult=false;
		return booResult;				
	}	

	private static boolean isWait ()
	{
		StringBuffer sRoot = new StringBuffer (INITIAL_SIZE);
		boolean booResult = false;
		File fFile = null;
		String strUbiFile =null;
		strUbiFile = System.getProperty(UBICACION_FICH);
		if (strUbiFile==null) {
			strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append (strUbiFile);
		sRoot.append (System.getProperty(SEPARATOR));
		fFile =  new File (sRoot.toString()+WAIT_ORDER);
		if (fFile.exists ()) booResult=true;
		else booResult=false;
		return booResult;
	}
		
	/**
	 * Removes only the start file. Any stop or wait file stays in place.
	 */
	private static void  exceptionProcess(){
		StringBuffer sRoot = new StringBuffer (INITIAL_SIZE);
		String strUbiFile =null;
		strUbiFile = System.getProperty(UBICACION_FICH);
		if (strUbiFile==null) {
			strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append (strUbiFile);
		sRoot.append (System.getProperty(SEPARATOR));
		File f1 = new File (sRoot.toString() + START_ORDER);
		f1.delete ();
		f1 =null;
	}
	
	/**
	 * Deletes the text file named by the poolLogName setting under the root, and appends that root
	 * to the static sRootString.
	 */
	private void initializeGlobal ()
	{		
		String sName = STRING;
		String strUbiFile = null;
		sName = Properties_helper.getPropertyFromNode(RECALC_RESULT, POOL_LOG_NAME);
		strUbiFile = System.getProperty(UBICACION_FICH);
		if (strUbiFile==null) {
			strUbiFile = Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRootString.append (strUbiFile);
		sRootString.append (System.getProperty(SEPARATOR));		
		File file = new File (sRootString.toString () + sName + ".txt");
		file.delete ();
		file = null;
	}	
	/**
	 * The daemon status is written only when the constant LAB_DAEMON_MONITOR_UPDATE equals "S",
	 * and is stored under the node LAB1.
	 */
	private void writeMonitor(Connection conn, String strMessage) throws CenBusinessRuleException
	{
		if("S".equals(CenLabShared.getCteValue("LAB_DAEMON_MONITOR_UPDATE")))
		{
			CenBdiMonitorDaemonHelper.updateDaemonStatus(idLAB1, strMessage, conn);
		}
	} 
		
	/**
	 * Static, so a stopProcess call from any code in the same JVM is seen by isInterrupted.
	 */
	private static boolean bInterrupted = false;	
	private CenLabBatchSessionObject batchSessionObject = null;
	/**
	 * -1 means no analyzer is flagged. It is set before an import and reset once that import
	 * completes or fails.
	 */
	private static long idAnalyzer = -1L;
	private static final String CLASS_NAME = "CenLabGenerateResultAnalyzerThread";
	private static final String RECALC_RESULT = "ocen.lab.CenLabRecalculationsResult";
	private static final String PROFILE = "dbProfile";
	protected static final String STRING = "";
	private static final int INITIAL_SIZE = 10;
	private static final String STOP_ORDER = "stopLabOrder";
	private static final String STOP_LOG = "stopLabLog";
	private static final String POOL_LOG_NAME = "poolLogName";
	private static final String ROOT_STRING = "rootString";
	private static StringBuffer sRootString = new StringBuffer (INITIAL_SIZE);
	/**
	 * Milliseconds multiplied by the configured sleep value.
	 */
	private static final int SLEEP_MINUTE = 30000;
	private static final String UBICACION_FICH = "UbicacionFicheros";
	private static final String SEPARATOR = "file.separator";
	private static final String START_ORDER = "startLabOrder";
	private static final String WAIT_ORDER = "waitLabOrder";	
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabGenerateResultAnalyzerThread";
	private static final String idLAB1 = "LAB1";
}
