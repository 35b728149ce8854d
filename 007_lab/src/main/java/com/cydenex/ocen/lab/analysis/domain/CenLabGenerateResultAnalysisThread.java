package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class CenLabGenerateResultAnalysisThread implements IWork{
	
	/**
	 * @return A String built with the object
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Ejecucion del Hilo
	 */
	public void run() {
		Log log= Log.getInstance();
		boolean conFree=true; //Controla la liberacion de la conexion
		long lSleepTime=0; //Tiempo Libre del proceso
		Long idSecuencialElements = null;  //id de la central
		boolean booValidate=true;  //Valor de retorno de la validacion de los elementos a revisar
		List vecCentrals=null;  //Listado de centrales
		Connection conn = null;
		int loSize=0;  //Tamano del vector vecCentrals
		hashCentral= new Hashtable(INITIAL_SIZE);
		
		//Perfil de trabajo
		String profileDB=Properties_helper.getPropertyFromNode(RECALC_RESULT, PROFILE);
		
		try{
			// The start control file acts as a lock. If it exists, another instance is taken to be
			// running and the loop is skipped, though the finally block still runs.
			if (!isRunning()){
				//Prepara el entorno de trabajo
				startProcess();
				initializeGlobal();
				// Each pass checks the stop files first, then the wait file. While the wait file
				// exists, the pass does no work and goes straight back to the checks. startProcess
				// has removed a stop order left by an earlier STOP; a stop log file still present
				// ends the run on its first pass.
				while (true){
					//Comprueba la existencia de los ficheros de parada
					if (isStop(STOP_ORDER) || isStop(STOP_LOG)){
						break;
					}else if (!isWait()){
					
						//Time de espera del Thread antes de relanzarse
						lSleepTime=new Long(CenLabShared.getSleepTimeRecalc()).longValue()*SLEEP_MINUTE;
						
						//Inicializa el Objeto para  Objetos de lab 
						batchSessionObject = CenLabResultHelper.initialize(CLASS_NAME);
						// From here until the connection is freed after the centrals, the finally
						// block must free it if the run ends early.
						conFree=false;
						
						// Relacion Solicitudes con Muestras
						try{
							// Each stage commits on success and rolls back only its own work on
							// failure. An error in one stage therefore does not stop the later
							// stages or the recalculation.
							writeMonitor(batchSessionObject.getConnection(), "Inicio Revisi\u00f3n de Solicitudes para enlazar con Muestras");
							if(CenLabShared.activeRelTaskSample()){	
								log.trace("Inicio Revisi\u00f3n de Solicitudes  para enlazar con Muestras...");
								CenLabNotificationInterfaceHelper.managementRelTaskSample(batchSessionObject);
								batchSessionObject.getConnection().commit();
								log.trace("Fin Revisi\u00f3n de Solicitudes para enlazar con Muestras...");
							}else{
								log.trace("No esta Activada la Revisi\u00f3n de  Solicitudes para enlazar con Muestras");
							}
						}catch(Exception e){
						    batchSessionObject.getConnection().rollback();
							e.printStackTrace();
							log.error("Se ha producido  un error al intentar Revisar Solicitudes para enlazar con Muestras");
						}
					
						
						// Inicio de trabajo
						try{
							writeMonitor(batchSessionObject.getConnection(), "Gesti\u00f3n de nuevos par\u00e1metros en solicitudes");
							if (CenLabShared.activeReviewNewParamTask()){
								CenLabManagementNewParamTaskHelper.managementNewParamTask(batchSessionObject);
								batchSessionObject.getConnection().commit();
							}else{
								log.trace("No esta Activada la gesti\u00f3n "+
										" de nuevos par\u00e1metros en solicitudes");
							}
						}catch (Exception e) {
						    batchSessionObject.getConnection().rollback();
							e.printStackTrace();
							log.error("Se ha producido "+ 
							" un error al gestionar nuevos par\u00e1metros de tareas");
						}
						
						try{		// Inicio de trabajo
							writeMonitor(batchSessionObject.getConnection(), "Gesti\u00f3n de cierres solicitudes");
							if (CenLabShared.activeCloseTask()){
								CenLabTaskAnalysisHelper.managementCloseTask(batchSessionObject);
								batchSessionObject.getConnection().commit();
							}else{
								log.trace("No esta Activada la gesti\u00f3n "+
									" de cierres solicitudes");
							}
						}catch (Exception e) {
						    batchSessionObject.getConnection().rollback();

							e.printStackTrace();
							log.error("Se ha producido " +
							"un error al gestionar de cierres");
						}
					
						//Comienza el proceso de Generacion del Recalculo de Resultados Analisis
						vecCentrals=CenLabManagementResultAnalysisHelper.obtainCentralList(batchSessionObject);
						CenLabRecalculateThread recal;
						//Tamano del vector de centrales
						loSize=vecCentrals.size();
						
						log.detail(CLASS_NAME + " -> Recupera centrales y lanza "+
								loSize+ " hilos"); 
						
						//Reservamos memoria para el numero de hilos de ejecucion 
						//necesarios en cada etapa
						lstDataRunnables=new CenLabRecalculateThread[(new Long (loSize)).intValue()];
						for(int i=0;i< loSize;i++){
							//Origen de Datos a revisar
							idSecuencialElements = (Long)vecCentrals.get(i);
							//Anadimos la central al listado de centrales en proceso
							hashCentral.put(idSecuencialElements, idSecuencialElements);
							
							// Escribimos en log de la tabla de control de los daemon 
							writeMonitor(batchSessionObject.getConnection(), "Proceso de Rec\u00e1lculo de Resultados An\u00e1lisis central: "+ 
									idSecuencialElements);
							
							//Creamos un nuevo proceso que por cada origen realice la regeneracion
							//de los resultados
							log.trace("Lanza el nuevo hilo para la central: "+ idSecuencialElements);
							recal=new CenLabRecalculateThread(idSecuencialElements,hashCentral);
							
							lstDataRunnables[i]=recal;
							IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
							IWorkManager workManager = workManagerFactory.getWorkManager(CenLabShared.getWorkManagerRecalcResultAnalysisCentral());
							workManager.schedule(recal);	
							log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
									"Thread CenLabRecalculateThread [idSecuencialElements = " + idSecuencialElements + 
									"] lanzado"); 
							// Centrals are processed one at a time. The next one is scheduled only
							// when updateThreadsCalc finds no Long value left in hashCentral,
							// which is checked every 15 seconds, or when bInterrupted is set.
							booValidate=false;
							//Espera a que el Hilo se termine de ejecutar
							while(!booValidate && !isInterrupted()){
								//Espera 15 segundos
								Thread.currentThread().sleep(15*1000);
								booValidate=updateThreadsCalc();
							}
							if(isInterrupted()){
								// An interruption request aborts the whole cycle through the
								// exception handlers instead of moving on to the next central.
								CenLabSynchronizedToken.throwInterruptedException();
							}
							log.trace("Fin del Proceso de Rec\u00e1lculo de Resultados An\u00e1lisis central: "+ 
							idSecuencialElements);
							//Libera memoria
							System.gc();
							
						}
						
						
						//Libera la conexion si esta no es vacia
						log.detail("Free Connection if necessary: "+ batchSessionObject.getConnection());
						Pool pool=null;
						pool=Pool.getInstance();
						// The session connection goes back to the pool at the end of every cycle.
						// The next cycle gets a new one through initialize.
						pool.freeConnection(profileDB,CenLabGenerateResultAnalysisThread.class.getName(),
											  batchSessionObject.getConnection());
						conFree=true;
						//Liberar Memoria
						System.gc();
						log.trace("Fin del Proceso de Rec\u00e1lculo de Resultados An\u00e1lisis");
						//Tiramos una cantidad de tiempo libre antes de reactivar 
						//el Thread
						Thread.currentThread().sleep(lSleepTime);
					}
				}
				//Eliminamos el fichero de control de inicio
				exceptionProcess();
			}
		}catch(SQLException e){
			//Tratamiento de SQLException
			manageException(batchSessionObject,profileDB,e);
		}catch(CenBusinessRuleException e){
			//Tratamiento de CenBusinessRuleException
			manageException(batchSessionObject,profileDB,e);
		}catch(InterruptedException e){
			//Tratamiento de InterruptedException
			manageException(batchSessionObject,profileDB,e);
		}catch (Exception e){
			//Tratamiento general de Exception
			manageException(batchSessionObject,profileDB,e);
		}finally{
			
	    	try{
	    		//Obtiene una conexion
	    		batchSessionObject = CenLabResultHelper.initialize(CLASS_NAME);
	    	}catch(SQLException e){
	    		e.printStackTrace();
	    	}
	    	// This block runs on every exit, including when another instance was already running.
	    	// It takes a fresh session only to update the monitor node of daemon LAB2, frees the
	    	// cycle's connection if a stage left it open, and then ends the JVM with status 0.
	    	conn=batchSessionObject.getConnection();
	    	CenBdiMonitorDaemonHelper.updateDaemonNode(idLAB2,conn);
	    	
			try{
				//Libera la conexion si esta no es vacia y no esta liberada
				if (batchSessionObject!=null &&
					batchSessionObject.getConnection()!=null){
					if (!conFree){
						log.detail("Free Connection if necessary");
						Pool pool=null;
						pool=Pool.getInstance();
						pool.freeConnection(profileDB,CenLabGenerateResultAnalysisThread.class.getName(),
											 batchSessionObject.getConnection());	
						conFree=true;
			        }	
					
				}
	
			}catch (Exception e) {
				log.error("Error al liberar la conexi\u00f3n...");
				e.printStackTrace();
			}
			
			//Finaliza la JVM
			System.exit(0);
	
		}
	}
	/**
	 * Tratamiento de las excepciones producidas durante el proceso
	 * @param batchSession Objeto de Sesion
	 * @param profileDB Perfil de Acceso a la BBDD
	 * @param exc Excepcion producida anteriormente
	 */
	private static void manageException(CenLabBatchSessionObject batchSession, String profileDB, Exception exc){
		// The start file is deleted before the database is touched, so a later START is not
		// blocked even if rollback or freeing fails. If either of those throws SQLException, only
		// that exception is logged, not exc.
		try{
			//Eliminamos el fichero de control de inicio
			exceptionProcess();
			
			//Deshacemos los posibles cambios realizados
			batchSession.getConnection().rollback();
			
			Pool pool=null;
			
			//Intentamos liberar la conexion 
			pool=Pool.getInstance();
			pool.freeConnection(profileDB, CenLabGenerateResultAnalysisThread.class.getName(),
								batchSession.getConnection());
			
			Log.getInstance().error("Libera conexi\u00f3n por excepci\u00f3n");
			treatException(exc);
		}catch(SQLException ex){
			//Tratamos el error de la BBDD
			treatException(ex);
		}
				
	}
	/**
	 * Proceso general de tratamiento de errores 
	 */
	private static void treatException(Exception e){
				
			//Log de Error
			Log.getInstance().error(e.getMessage());
			//Traza de Error
			e.printStackTrace();
	}
	/**
	 * Liberamos los objetos pendientes del Hilo
	 */
	public void release() {
		Log.getInstance().trace("Method release");		
	}
	/**
	 * @return false, el hilo no es un demonio
	 */
	public boolean isDaemon() {
		return false;
		
	}

	/**
	 * Marca el hilo como no interrumpido; solo se aplica el valor false
	 * @param bInterrupted valor de interrupcion
	 */
	public void setInterrupted(boolean bInterrupted) {
		if(! bInterrupted){
			this.bInterrupted=bInterrupted;
		}
	}
	/**
	 * Returns true if a worker thread has been interrupted 
	 * due to a shutdown request. Returns false if the 
	 * worker thread has not been interrupted. 
	 */
	public boolean isInterrupted() {	
		
		// bInterrupted is static, so this reflects stopProcess calls made anywhere in this JVM,
		// not just on this instance.
		return bInterrupted;
	}
	
	
	
	/**
	 * Crea el fichero de parada y elimina el fichero de control de inicio
	 */
	public static void stopProcess(){
		StringBuffer sRoot=new StringBuffer(INITIAL_SIZE);
		FileOutputStream fFile = null ;
		String strUbiFile=null;
		
		try{
			//obtenemos la ubicacion de los ficheros de control
			//a traves de una propiedad de la VM y sino
			//a traves del fichero de Properties_helper
			strUbiFile=System.getProperty(UBICACION_FICH);
			if (strUbiFile==null){
				strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(SEPARATOR));
			
		
			// Only the file's existence is checked, so the single byte written has no meaning.
			fFile = new FileOutputStream(sRoot.toString()+STOP_ORDER);
			fFile.write(1);
						
			//Eliminamos el fichero de control de Inicio
			File f1=new File(sRoot.toString()+START_ORDER);
			// Once the start file is gone, isRunning no longer blocks a new START, even before the
			// running loop has seen the stop file.
			f1.delete();
			f1=null;
			
			bInterrupted = true;
			
		}catch (IOException e){
			//Log de Error				
			Log.getInstance().error("Excepcion IOException");
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
					              "Excepcion IOException in stopProcess");
		}finally{
			try{
				if (fFile!=null){
					fFile.close();
				}
			}catch (IOException ex){
				Log.getInstance().error("Excepcion IOException");
			}
		}
	}
	
	/**
	 * Crea el fichero de control de espera
	 */
	public static void waitProcess(){
		StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
		FileOutputStream fFile=null;
		String strUbiFile=null;
		
		try{
			//obtenemos la ubicacion de los ficheros de control
			//a traves de una propiedad de la VM y sino
			//a traves del fichero de Properties_helper
			strUbiFile=System.getProperty(UBICACION_FICH);
			if (strUbiFile==null){
				strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(SEPARATOR));
			
			fFile = new FileOutputStream(sRoot.toString()+WAIT_ORDER);
			fFile.write(1);
		}catch(IOException e){
			//Log de Error
			Log.getInstance().error("Excepcion IOException");
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
					              "Excepcion IOException in waitProcess");
		}finally{
			try{
				if (fFile!=null){
					fFile.close();
				}
			}catch (IOException ex){
				Log.getInstance().error("Excepcion IOException");
			}
		}
		
	}
	
	/**
	 * Metodo para generar un fichero de inicio que indique que el proceso ha empezado
	 * 
	 */
	public static void startProcess(){
		StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
		FileOutputStream fFile=null;
		String strUbiFile=null;
		
		try{
			
			//obtenemos la ubicacion de los ficheros de control
			//a traves de una propiedad de la VM y sino
			//a traves del fichero de Properties_helper
			strUbiFile=System.getProperty(UBICACION_FICH);
			if (strUbiFile==null){
				strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(SEPARATOR));
			
			fFile = new FileOutputStream(sRoot.toString()+START_ORDER);
			fFile.write(1);
			
			//Eliminamos el fichero de control de espera
			File f1=new File(sRoot.toString()+WAIT_ORDER);
			// Starting clears any pending WAIT, so a new run does not begin paused, and any stop
			// order left by an earlier STOP, so it does not end at once.
			f1.delete();
			new File(sRoot.toString()+STOP_ORDER).delete();
			
		}catch(IOException e){
			//Log de Error
			Log.getInstance().error("Excepcion IOException");
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
					              "Excepcion IOException in startProcess");
		}finally{
			try{
				if (fFile!=null){
					fFile.close();
				}
			}catch (IOException ex){
				Log.getInstance().error("Excepcion IOException");
			}
		}
	}
	
	/**
	 * Elimina el fichero de control de espera
	 *
	 */
	public static void noWaitProcess(){
		StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
		
		String strUbiFile=null;
		
		//obtenemos la ubicacion de los ficheros de control
		//a traves de una propiedad de la VM y sino
		//a traves del fichero de Properties_helper
		strUbiFile=System.getProperty(UBICACION_FICH);
		if (strUbiFile==null){
			strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(SEPARATOR));
			
		//Eliminamos el fichero de control de espera
		File fFile=new File(sRoot.toString()+WAIT_ORDER);
		fFile.delete();
		
	}
	
	/**
	 * Returns true when the start control file exists. startProcess creates it, and it is removed
	 * on stop or on error.
	 */
	private static boolean isRunning(){
		StringBuffer sRoot=new StringBuffer(INITIAL_SIZE);
		
		File fFile=null;
		boolean booResult=false;
		String strUbiFile=null;
		
		//obtenemos la ubicacion de los ficheros de control
		//a traves de una propiedad de la VM y sino
		//a traves del fichero de Properties_helper
		strUbiFile=System.getProperty(UBICACION_FICH);
		if (strUbiFile==null){
			strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(SEPARATOR));
		
		//Comprobamos si existe el fichero de control de inicio
		fFile=new File(sRoot.toString()+START_ORDER);
		if (fFile.exists()){
			Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
			booResult=true;
		}else{
			Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
			booResult=false;
		}
		return booResult;
		
	}
	private static boolean isStop(String file){
		StringBuffer sRoot=new StringBuffer(INITIAL_SIZE);
		File fFile=null;
		boolean booResult=false;
		String strUbiFile=null;
		
		//obtenemos la ubicacion de los ficheros de control
		//a traves de una propiedad de la VM y sino
		//a traves del fichero de Properties_helper
		strUbiFile=System.getProperty(UBICACION_FICH);
		if (strUbiFile==null){
			strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(SEPARATOR));
	
		//Comprobamos si existe el fichero de parada indicado
		fFile=new File(sRoot.toString()+file);
		if (fFile.exists()){
			booResult=true;
		}else{
			booResult=false;
		}
		return booResult;
		
	}
	
	private static boolean isWait(){
		StringBuffer sRoot=new StringBuffer(INITIAL_SIZE);
		boolean booResult=false;
		File fFile=null;
		String strUbiFile=null;
		
		//obtenemos la ubicacion de los ficheros de control
		//a traves de una propiedad de la VM y sino
		//a traves del fichero de Properties_helper
		strUbiFile=System.getProperty(UBICACION_FICH);
		if (strUbiFile==null){
			strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(SEPARATOR));
	
		//Comprobamos si existe el fichero de control de espera
		fFile=new File(sRoot.toString()+WAIT_ORDER);
		if (fFile.exists()){
			booResult=true;
		}else{
			booResult=false;
		}
		return booResult;
		
	}
	/**
	 * Elimina el fichero de control de inicio para indicar
	 * que el proceso ya no esta levantado
	 */
	private static void exceptionProcess(){
		StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
		String strUbiFile=null;
		
		//obtenemos la ubicacion de los ficheros de control
		//a traves de una propiedad de la VM y sino
		//a traves del fichero de Properties_helper
		strUbiFile=System.getProperty(UBICACION_FICH);
		if (strUbiFile==null){
			strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(SEPARATOR));
		//Eliminamos el fichero de control de inicio
		File f1=new File(sRoot.toString()+START_ORDER);
		f1.delete();
		
		f1=null;
	}
	
	/**
	 * Elimina el fichero de log asociado al Pool
	 */
	private void initializeGlobal(){
		String strUbiFile=null;
		String sName="";
		
		sName=Properties_helper.getPropertyFromNode(RECALC_RESULT,POOL_LOG_NAME);
	
		//obtenemos la ubicacion de los ficheros de control
		//a traves de una propiedad de la VM y sino
		//a traves del fichero de Properties_helper
		strUbiFile=System.getProperty(UBICACION_FICH);
		if (strUbiFile==null){
			strUbiFile=Properties_helper.getPropertyFromNode(RECALC_RESULT, ROOT_STRING);
		}
		
		srootString.append(strUbiFile);
		srootString.append(System.getProperty(SEPARATOR));
		//Eliminamos el fichero de log del Pool
		File file =new File(srootString.toString()+sName+".txt");
		file.delete();
		file=null;
	}
	
	/**
	 * Se recorre la hashtable donde se almacenan las centrales
	 * en proceso
	 * 
	 * @return boolean que determina si el hilo ha terminado o no
	 */
	private boolean updateThreadsCalc() 
		throws SQLException, CenBusinessRuleException
	{
		boolean booValidate=true;
		
		Long strKey=null;
		Enumeration e=null;
		
		e=hashCentral.keys();
		//recorremos al hashtable
		while(e.hasMoreElements()){
			strKey=(Long)e.nextElement();
			// Only Long values count as pending. Any other value, or an empty table, yields true.
			if (hashCentral.get(strKey) instanceof Long){
				booValidate &=false;
			}
		}
		return booValidate;
	}
	
	/**
	 * Escritura de trazas en monitor
	 */
	private void writeMonitor(Connection conn, String strMessage) 
		throws CenBusinessRuleException
	{
		// Monitor updates are written only when the constant LAB_DAEMON_MONITOR_UPDATE equals "S"
		// exactly.
		if ( "S".equals(CenLabShared.getCteValue("LAB_DAEMON_MONITOR_UPDATE")) ){
			CenBdiMonitorDaemonHelper.updateDaemonStatus(idLAB2, strMessage, conn);
		}
	}
	
	// *****  Atributos  ***** //
	
	//Tabla de centrales en proceso
	private static Hashtable hashCentral=null;
	//boolean para determinar si el hilo debe parar
	private static boolean bInterrupted=false;
	
	private CenLabRecalculateThread[] lstDataRunnables=null;
	//Objeto de Sesion
	private CenLabBatchSessionObject batchSessionObject = null;
	
	//Constantes privadas para la gestion de los ficheros y errores
	protected static final String STRING="";
	private static final int INITIAL_SIZE=10;
	private static final String STOP_ORDER="stopLabRecalcOrder";
	private static final String STOP_LOG="stopLabRecalcLog";	
	private static final String POOL_LOG_NAME="poolLogName";
	private static final String ROOT_STRING="rootString";
	private StringBuffer srootString = new StringBuffer(INITIAL_SIZE);
	private static final int SLEEP_MINUTE=60000; //Constante para el tiempo de sleep del Thread
	
	private static final String UBICACION_FICH="UbicacionFicheros";
    private static final String SEPARATOR="file.separator";
    private static final String START_ORDER="startLabRecalcOrder";
    private static final String WAIT_ORDER="waitLabRecalcOrder";
    private static final String RECALC_RESULT="ocen.lab.CenLabRecalculationsResult";
    private static final String PROFILE="dbProfile";
    private static final String CLASS_NAME="CenLabGenerateResultAnalysisThread";	
    private static final String idLAB2="LAB2";
    
}
