package com.cydenex.ocen.combustibles.domain.batch;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSFTPHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbBillingSAPReport;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbCloseInterfaceReport;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbGenerateSAPFile;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInterfaceStci;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPHelper;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSTCIHelper;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * @class CenCmbSendSAPDataBatch
 * 
 * Se encarga de enviar los datos pendientes a SAP.
 * 
 */
public class CenCmbSendSAPDataBatch extends CenCmbBatchProcessInterface 
{	
	private static final String _RUN_AS_DAEMON			= "runAsDaemon";
	private static final String _SLEEP_PERIOD			= "sleepPeriod";
	private static final String _DELETE_DATA_FILE		= "deleteDataFile";	
	private static final String _SPLIT_FILE		= "split_file";
	

	/******************************************************************************************
	 * 																FUNCIONALIDAD PRINCIPAL
	 ******************************************************************************************/	
	/**
	 * Se encarga de leer los parametros de entrada y llamar la funcion principal
	 * para enviar las notas a SAP. (Llamada desde jar)
	 * @param args
	 */
	public static void main (String args[])
	{		
		CenCmbSendSAPDataBatch batch = new CenCmbSendSAPDataBatch();
		
		batch.start(args);
	} // main
	
	// Contiene el tipo de datos a enviar
	public long typeData = -1;

	/**
	 * Se encarga de leer los parametros de entrada y llamar la funcion principal
	 * para enviar las notas a SAP.
	 * @param args
	 */
	@Override
	public void start(String args[])	
	{
		Log.getInstance().trace("INIT CenCmbSendSAPDataBatch.start" );
		boolean bManualExe			= false;
		
    	if (args.length > 0) {
			try {
				Log.getInstance().trace(args[0]);
				
				// If the first argument does not parse, typeData stays -1. If the second argument
				// does not parse, typeData is already set and the run is treated as scheduled.
				typeData = Long.valueOf(args[0]);
				
				if (args.length > 1) {
					Log.getInstance().trace("Argumento "+args.length+" = " +args[args.length-1]);
					// Only the value 1 marks a manual run. Any other number means a scheduled run.
					long execManual		= new Long(args[1]).longValue();
					if (execManual == 1) {
						bManualExe = true;
					} else {
						bManualExe = false;
					}
					
				}
				
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
				Log.getInstance().trace("Parametros incorrectos");
			}
    	}
		
		start(bManualExe);
		Log.getInstance().trace("END CenCmbSendSAPDataBatch.start" );
	} // start

	/**
	 * Se encarga de llamar la funcion principal
	 * para enviar las notas a SAP (Llamada desde el cliente).
	 */
	@Override
	public void start()	
	{
		// A call from the client is always treated as manual, so it makes a single pass.
		start(true);
	} // start
	
	/**
	 * Se encarga de leer los parametros de entrada y llamar la funcion principal
	 * para enviar las notas a SAP.
	 * @param bManualExe: Indica si la ejecucion se esta realizando de forma manual o esta en plan.
	 */
	public void start(boolean bManualExe)
	{		
		long lSleepPeriod  			= -1;
		long lDeleteFile			= 0;
		String sPathProperties			= null;
		String sLoginName			= null;		// Usuario de la aplicacion
		String sLanguage			= null;		// Identificador del lenguaje,
		String sCountry				= null;		// Identificador del pais
		CenCmbProperties cmbProperties    	= null; // Gestion de las properties
		Log log	= Log.getInstance();		
		
		try {
			
			sPathProperties = getPathProperties();
			cmbProperties = new CenCmbProperties();
			
			sLoginName = cmbProperties.getProperty(sPathProperties, "loginName");
			sLanguage  = cmbProperties.getProperty(sPathProperties, "languageCode");
			sCountry   = cmbProperties.getProperty(sPathProperties, "countryCode");

			// Comprobamos si debe funcionar como demonio o ejecucion plan.
			String sAux  = cmbProperties.getProperty(sPathProperties, _RUN_AS_DAEMON);
			// Only the value "1" enables daemon mode. The period is given in seconds and converted
			// to milliseconds, so sleepPeriod 30 gives 30000 ms. Any other value leaves -1, which
			// means a single pass. A missing property makes compareTo fail, and the catch below
			// ends the run.
			if (sAux.compareTo(String.valueOf(1)) == 0) {
				lSleepPeriod = cmbProperties.getPropertyLong(sPathProperties, _SLEEP_PERIOD) * 1000;				
			}

			// Comprobamos si se debe borrar el fichero.
			lDeleteFile = cmbProperties.getPropertyLong(sPathProperties, _DELETE_DATA_FILE);
			
			sendDataToSap(sLoginName, sLanguage, sCountry, bManualExe, lSleepPeriod, lDeleteFile);
			
		} catch (Exception e) {
			e.printStackTrace();			
			log.error("CenCmbSendSAPDataBatch: " + e.getMessage());
			return;
		}finally {
			// The log is dumped whether the run succeeds or fails.
			log.dump();
		}
	} // start
	
	
	
	/******************************************************************************************
	 * 																		FUNCIONES PRIVADAS
	 ******************************************************************************************/	
	/**
	 * Envia los datos que no se hayan enviado ya a SAP.
	 * @param sUserName: nombre del usuario
	 * @param sLanguage: identificador del idioma
	 * @param sCountry: identificador del pais
	 * @param bManualExe: Indica si es ejecucion manual o plan.
	 * @param lSleepPeriod: tiempo de espera entre ejecuciones (negativo: una sola ejecucion).
	 * @param lDeleteFile: Indica si queremos borrar el fichero de datos una vez enviado.
	 */
	private void sendDataToSap(String sUserName, String sLanguage, String sCountry, boolean bManualExe, long lSleepPeriod, long lDeleteFile)
	{
		Log log	= Log.getInstance();
		Pool dbPool = null;
		Connection conn = null;
		long idBatchUser = 0;
		
		log.trace("BEGIN CenCmbSendSAPDataBatch");
		
		
		// Si la ejecucion es manual hacemos un solo barrido
		if (bManualExe) {
			log.trace("User invoke execution.");
			// A manual run always forces a single pass, whatever the properties say.
			lSleepPeriod = -1;
		} else {
			log.trace("Batch execution.");
		}
		
		ResourceBundle errorBundle	= null;	
		// The bundle is loaded outside the try. A missing bundle therefore leaves this method
		// before any connection is taken, and the error is logged by start.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(sLanguage, sCountry));
		try {
						
			// Obtenemos conexion
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection ( "dbcencom", getClass().getName() );
            // Auto-commit is off, so every step between explicit commits is undone together on
            // failure.
            conn.setAutoCommit ( false );
			
			// Buscamos usuario.
            Vector vUser = GcssUser.search ( conn, "LOGIN_NAME = '"+sUserName+"'", "" );
			if (vUser.size() <= 0) {
				throw new Exception("Batch User " +sUserName+ " doesn't exist");
			} 
			idBatchUser    = ((GcssUser) vUser.elementAt ( 0 )).getUserId ();
            
			
			// Creamos los datos importantes del request
            User user = new User();
            user.setId(idBatchUser);
			user.setName(sUserName);
			
			Language     language = new Language ();
            language.setLanguageCode ( sLanguage );
			
			Country country = new Country();
            country.setCountryCode(sCountry);
            
            Profile      profile	 = new Profile ();
            // The batch always runs with profile id 1.
            profile.setId(1L);
			
			// Creamos el request
            CenRqHeaderData rqHeader = new CenRqHeaderData();
            
            rqHeader.setCountry(country);
            rqHeader.setLanguage(language);
            rqHeader.setProfile(profile);
            rqHeader.setUser(user);
            rqHeader.setErrBundle(errorBundle);
            rqHeader.setConn(conn);
            
            // Si el parametro SAP_EON_DAEMON tiene el valor N, entonces NO se ejecuta como daemon.
            if ("N".equals(CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(), "SAP_EON_DAEMON", errorBundle))) {
            	// The function parameter SAP_EON_DAEMON = N overrides the properties file and also
            	// forces a single pass.
            	lSleepPeriod = -1;
            }
            
            // Inicio
            do {
            	log.trace("**** Batch sendDataToSap daemon started ****");
            	CenCmbSTCIHelper sTCIHelper = CenCmbSTCIHelper.getInstance();
            	sTCIHelper.loadErrors(conn, rqHeader);
            	
				// Lee la propiedad para crear los dos ficheros.
			    CenCmbProperties objProperties = new CenCmbProperties();
			    // The property is read on every pass of the loop, not once per start.
			    long sPLITFILE = objProperties.getPropertyLong(getPathProperties(),_SPLIT_FILE);
        		
			    // With split_file = 1, typeData is ignored. Interface 0 is sent and committed,
			    // then after a 60-second pause interface 1 is sent. Otherwise everything goes in
			    // one file for typeData, which stays -1 unless a first argument parsed.
			    if(sPLITFILE==1){
        		
	        		// Actualiza los flags de recepcion con los nuevos ACKs.
	            	CenCmbManageSendingFlags.updateReceivedFlagWithNewACKs(log, conn, errorBundle,0);
	        		
	        		// Por cada tipo creamos un fichero.
	        		log.trace("Create two files.........");
	        		// Primer fichero
	        		sendNewDataToSap(rqHeader, lDeleteFile,0,bManualExe);
	        		//confirmamos
	        		conn.commit();
	        		
	        		//esperamos 1 minuto hasta la siguiente
	        		Thread.sleep(60000);
	        		
	            	CenCmbManageSendingFlags.updateReceivedFlagWithNewACKs(log, conn, errorBundle,1);
	        		// Segundo fichero
	        		sendNewDataToSap(rqHeader, lDeleteFile,1,bManualExe);
        			
        		}else
        		{
        			// Actualiza los flags de recepcion con los nuevos ACKs.
            		CenCmbManageSendingFlags.updateReceivedFlagWithNewACKs(log, conn, errorBundle,typeData);
            		// En caso contrario enviamos todo en un solo fichero.
            		log.trace("Create one file.........");
            		sendNewDataToSap(rqHeader, lDeleteFile,typeData,bManualExe);
        		}
        		
        		conn.commit();
            	
            	log.trace("**** Batch sendDataToSap daemon stop ****");  
            	
            	// Si se tiene que dormir el proceso
        		if (lSleepPeriod > 0 ) {
        			Thread.sleep(lSleepPeriod);
        		}    				              
            } while ( lSleepPeriod >= 0 );
			
			
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			
			try {
				log.trace("Rollback sendDataToSap");
				// This only rolls back work since the last commit. In split mode, a failure on the
				// second file leaves the first one committed.
				conn.rollback();
			} catch (Exception e2) {
				log.trace("**** FAILED ROLLBACK ****");
			}
		} finally {		
			// Liberamos la conexion
			dbPool.freeConnection ( "dbcencom", getClass().getName(), conn );
			conn = null;
		}// Finally
		
		log.trace("END CenCmbSendSAPDataBatch");
	} // sendDataToSap
	
	
	/**
	 * Funcionalidad principal:
	 * 	Genera el fichero donde se guardan todas las lineas de las notas pendientes y lo envia.
	 * @param rqHeader: Datos para su posterior consulta.  
	 * @param lDeleteFile: Indica si se debe borrar o no los ficheros.
	 * @param lCierre: Indica a que interface pertenece el envio
	 * @param bManualExe: Indica si es ejecucion manual o plan.
	 * @throws Exception.
	 */
	public void sendNewDataToSap(CenRqHeaderData rqHeader, long lDeleteFile,long lCierre, boolean bManualExe) throws Exception
	{
		Log log = Log.getInstance();		
		log.trace("BEGIN sendNewDataToSap; Ejecución Manual= " + bManualExe);		
		
		Connection conn = rqHeader.getConn();
		ResourceBundle errorBundle = rqHeader.getErrBundle();
		
		String strFileName		= null;
		// One timestamp is shared by the flags, the file and the STCI date and time fields, so
		// they all match.
		Date dtEnvoy  			= new Date(new java.util.Date().getTime());
	
		
		// Registramos las notas pendientes que no se pueden enviar.
		CenCmbManageSendingFlags.LogExistDataCanNotBeSent(log, conn, rqHeader);
		// Obtenemos todas las notas pendientes de enviar a SAP.
		List lstEnvios = CenCmbManageSendingFlags.GetDataToBeSend(lCierre,conn, rqHeader);
		
		CenCmbProperties objProperties= new CenCmbProperties();
 	   	long eMPTYFILE= objProperties.getPropertyLong(CenCmbSAPHelper.getNameNodeInterface(lCierre), "empty_file");
		
		// A null list skips everything. An empty list still produces and sends a file when the
		// interface node has empty_file = 1.
		if (lstEnvios != null && (lstEnvios.size() > 0||eMPTYFILE==1)) {
			// Registramos la informacion de envio para que no se vuelva a enviar hasta que recibamos una respuesta.
			CenCmbManageSendingFlags.SetSendInformation(lstEnvios, dtEnvoy, true, conn, errorBundle);
			// Actualizamos los flags de envio
			CenCmbManageSendingFlags.UpdateAllSendingFlags(lstEnvios, dtEnvoy, conn, errorBundle);			
			
			// Generamos el fichero.
			strFileName = CenCmbGenerateSAPFile.generateFile(dtEnvoy, rqHeader, lCierre, bManualExe);	
			// This commit makes the send flags and the generated file durable before any transfer.
			// A later failure or rollback in sendDataToSap cannot undo them, so those rows are not
			// picked up again unless the -100 branch or a failed FTP transfer resets them.
			conn.commit();

			// Comprobamos si se utiliza la libreria STCI de conexion a SAP o no
			String useLibSTCI = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "useLibrarySTCI", rqHeader.getErrBundle() );
			if("S".equals(useLibSTCI)){
				
				// Enviamos los datos a STCI.
				int iSendingResult = sendToStci(strFileName, dtEnvoy, errorBundle, lCierre);			
				
				// The -100 acknowledgement error undoes the send information and the sending
				// flags, so the same rows are selected on the next pass. The received information
				// is still stored with the raw STCI result.
				int iCodeError	   = CenCmbManageSendingFlags.getAccusedCodeError(iSendingResult);
				switch (iCodeError) {
					// Error de acuse: deshacemos la informacion de envio para volver a enviar.
					case -100:
						CenCmbManageSendingFlags.SetSendInformation(lstEnvios, dtEnvoy, false, conn, errorBundle);
						CenCmbManageSendingFlags.CancelUpdateOfAllSendingFlags(lstEnvios, conn, errorBundle);
						CenCmbManageSendingFlags.SetReceivedInformation(lstEnvios, iSendingResult, conn, errorBundle);
						break;
					default:
						// Registramos la informacion de recepcion
						CenCmbManageSendingFlags.SetReceivedInformation(lstEnvios, iSendingResult, conn, errorBundle);
						break;
				}
				// Borramos el fichero de datos si se ha indicado
				if (lDeleteFile == 1) {
					CenCmbGenerateSAPFile.deleteFile(strFileName, lCierre);
				}
				
			}else{
				
				String ftpActivate = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "ftpSAPactivate", rqHeader.getErrBundle() );
				// A transfer happens only in a manual run with ftpSAPactivate set to S. Otherwise
				// no file leaves this host, yet the received information below is still recorded
				// with result 0.
				if( bManualExe && "S".equals(ftpActivate)){
					
					// Obtenemos la configuracion de envio por FTP/SFTP
 					String ftpSAPmode = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "ftpSAPmode", rqHeader.getErrBundle() );
 					String ftpSAPhost = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "ftpSAPhost", rqHeader.getErrBundle() );
 			 	   	String ftpSAPuser = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "ftpSAPuser", rqHeader.getErrBundle() );
 			 	   	String ftpSAPpass = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "ftpSAPpass", rqHeader.getErrBundle() );
 			 	   	String ftpSAPlocalPath  = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "ftpSAPlocalPath", rqHeader.getErrBundle() );
 			 	   	String ftpSAPremotePath = CenCmbParamFuncComb.getParamStringByUser( rqHeader.getConn(), rqHeader.getUser().getId(), "ftpSAPremotePath", rqHeader.getErrBundle() );
 			 	   	// Any mode other than exactly "SFTP", including null, goes through plain FTP.
 			 	   	try {
 			 	   	if("SFTP".equals(ftpSAPmode))
 			 	   		sendSFTP(ftpSAPhost, ftpSAPuser, ftpSAPpass, ftpSAPlocalPath, ftpSAPremotePath, strFileName);
 			 	   	else sendFTP(ftpSAPhost, ftpSAPuser, ftpSAPpass, ftpSAPlocalPath, ftpSAPremotePath, strFileName);
 			 	   	} catch (Exception e) {
 			 	   		// Deshacemos la informacion de envio para volver a enviar.
 			 	   		CenCmbManageSendingFlags.SetSendInformation(lstEnvios, dtEnvoy, false, conn, errorBundle);
 			 	   		CenCmbManageSendingFlags.CancelUpdateOfAllSendingFlags(lstEnvios, conn, errorBundle);
 			 	   		conn.commit();
 			 	   		throw e;
 			 	   	}
				}
				
				// Registramos la informacion de recepcion
				CenCmbManageSendingFlags.SetReceivedInformation(lstEnvios, 0, conn, errorBundle);
				
			}
			
			
			// Generamos el informe de Anotaciones: Envíos a Sistemas Económicos
			try {				
				// Report failures are only printed. They never affect the send already committed.
				CenCmbBillingSAPReport.generateReport(rqHeader, lstEnvios);							
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//Generamos el informe de Close Interface
			try {
				// The close-interface report is built only for interface 1. It uses the first row
				// whose ratio id is non-null and non-zero. If there is no such row, no report is
				// made.
				if(lCierre==1 && !lstEnvios .isEmpty()){
        			log.trace("Buscamos el ID N_RATIOS_CONSUMO");
        			long nRatios=0L;
        			for(int i=0;i<lstEnvios.size();i++){
        				CencmbEnviosSistemaEconDet cmbNote = (CencmbEnviosSistemaEconDet)lstEnvios.get(i);
    			    	if(!cmbNote.isNullRatioConsumo()&& cmbNote.getNRatiosConsumo()!=0){
    			    		nRatios= cmbNote.getNRatiosConsumo();
    			    		break;
    			    	}
        			}
    			    if(nRatios != 0){
    			    	CencmbRatiosConsumo cmbRatios = CencmbRatiosConsumo.read(conn, nRatios);
    			    	CenCmbCloseInterfaceReport.generateReport(rqHeader, cmbRatios.getCodTipoRatio(),cmbRatios.getFecRatio(),cmbRatios.getCodEmpresa());
    			    }
				}else
				{
					log.trace("No generamos informe Report Close lCierre="+lCierre );
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		log.trace("END sendNewDataToSap");
	} // sendNewDataToSap
	

	/**
	 * Se encarga de realizar el envio del fichero por SFTP a SAP.
	 * @param szHost: Host del servidor FTP.
	 * @param szSFTPUser: Usuario del servidor FTP.
	 * @param szSFTPPassw: Password del servidor FTP.
	 * @param szLocalPath: Path local donde se ha generado la nota.
	 * @param szRemotePath: Path del FTP donde se debe añadir el fichero.
	 * @param szPutFile: Fichero que queremos enviar.
	 */
	private void sendSFTP(String szHost, String szSFTPUser, String szSFTPPassw, String szLocalPath, String szRemotePath, String szPutFile){
		
		Log log = Log.getInstance();
		
		log.trace("Inicio sendSFTP ["+szHost+"]["+szLocalPath+"]["+szRemotePath+"]" );
			
		CenBdiSFTPHelper ftpHelper = new CenBdiSFTPHelper();
		boolean result;
		
		try {
			
			// A false result only logs an authentication error. Nothing is thrown, so the caller
			// records the received information anyway.
			result = ftpHelper.openSFTPConnection( szHost, szSFTPUser, szSFTPPassw );
			if(result) {
 		 	   		 		 	   		
				ftpHelper.setFTPRemoteAndLocalDirectories( szRemotePath, szLocalPath );
 		 	   	   
				// Nos vamos al szRemotePath
            	ftpHelper.cd( szRemotePath );
            	// Nos vamos al szLocalPath
            	ftpHelper.lcd( szLocalPath );
            	// Enviamos el fichero
            	ftpHelper.put( szPutFile );
        
 		 	   	ftpHelper.closeFTPConnection();
 		 	   	log.trace("Fichero enviado ["+szPutFile+"]");
 		 	
 		 	   }else {
 		 	   	log.trace("Error autenticación user=["+szSFTPUser+"]");
 	 		}
 	 		
 	 	} catch (JSchException e) {
 	 		throw new RuntimeException(e);
 	 	} catch (SftpException e) {
 	 		throw new RuntimeException(e);
 	 	}
 		log.trace("Fin sendSFTP" );

	} // sendSFTP
	
	

	 /**
	  * This does the same as sendSFTP over plain FTP. A failed connection, login or transfer is
	  * rethrown to the caller.
	  */
	 private void sendFTP(String szHost, String szFTPUser, String szFTPPassw, String szLocalPath, String szRemotePath, String szPutFile){
    	
    	Log log = Log.getInstance();
    	
    	boolean result;
		log.trace("Inicio sendFTP ["+szHost+"]["+szLocalPath+"]["+szRemotePath+"]" );
    	
 		try {
 		
 	// Inicializamos el helper
 	 CenBdiFTPHelper ftpHelper = new CenBdiFTPHelper();
 	 result = ftpHelper.openFTPConnection( szHost, szFTPUser, szFTPPassw );
 	 if(result) {
 		 	   	   	   	
 	 	    	ftpHelper.setFTPRemoteAndLocalDirectories( szRemotePath, szLocalPath );
 	 	   		 	   	   	
 	 	    	ftpHelper.cd( szRemotePath );
	            ftpHelper.lcd( szLocalPath );
	            ftpHelper.put( szPutFile );
    
 	    	ftpHelper.closeFTPConnection();
 	   
 	  }
 			
		} catch (UnavailableFTPClientException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		log.trace("Fin sendFTP" );

    }
	 

	
	/**
	 * Se encarga de realizar el envio del fichero a STCI.
	 * @param filename
	 * @param dtEnvoy
	 * @param errBundle
	 * @param loNumInterfaz: Indica a que interface pertenece el envio
	 * @return int: retorna un valor entero con el error.	
	 * @throws CenBusinessRuleException
	 */
	private int sendToStci(String filename, Date dtEnvoy, ResourceBundle errBundle, long loNumInterfaz) throws CenBusinessRuleException{
		int ireturn = 50000;
		String zClaveInterface		= null;		// Clave de la interfaz
		String zLocalizacion		= null;		// Localizacion del fichero
		String zAreaFuncional		= null;		// Area funcional
		String zFecha				= null;		// Fecha del fichero
		String zHora				= null;		// Hora del fichero
		String zOrigen				= null;		// Origen del fichero
		String zDuplicado			= null;		// El fichero ya ha sido enviado previamente?
		String zNombreFicDatos 		= null;		// Nombre del fichero de datos
		String sapNodeInterface		= null;
		
		// Obtenemos el nodo de la interfaz.
		sapNodeInterface	= CenCmbSAPHelper.getNameNodeInterface(loNumInterfaz);
		
		// Obtenemos los datos de configuracion por medio del fichero properties...
		// Campo ZCLAVE_INTERFACE (Clave para definir tipo de transferencia)
		zClaveInterface	= Properties_helper.getPropertyFromNode(sapNodeInterface, "interface");
		// Rellenamos con blancos hasta 8 caracteres
		zClaveInterface += String_helper.appendBlanks("", 8-zClaveInterface.length());
		
		// Nombre del fichero de datos.
		zNombreFicDatos = filename;
		// Rellenamos con blancos hasta 250 caracteres
		zNombreFicDatos += String_helper.appendBlanks("", 250-zNombreFicDatos.length());
		
		// Localizacion del fichero de datos.
		zLocalizacion = Properties_helper.getPropertyFromNode(sapNodeInterface, "path_ftp_data");	
		// Rellenamos con blancos hasta 250 caracteres
		zLocalizacion += String_helper.appendBlanks("", 250-zLocalizacion.length());
		
		// The origin and duplicate fields are always sent as 250 blanks.
		zOrigen	= "";
		// Rellenamos con blancos hasta 250 caracteres
		zOrigen += String_helper.appendBlanks("", 250-zOrigen.length());
		
		// El fichero ya ha sido enviado previamente?
		zDuplicado	= "";
		// Rellenamos con blancos hasta 250 caracteres
		zDuplicado += String_helper.appendBlanks("", 250-zDuplicado.length());
		
		// Fecha del fichero
		zFecha	= CenCmbDate.getDateString(dtEnvoy, "yyyyMMdd");
		// Hora del fichero
		zHora	= CenCmbDate.getDateString(dtEnvoy, "HH:mm:ss");	
		
		// Area Funcional
		zAreaFuncional = Properties_helper.getPropertyFromNode(sapNodeInterface, "area");		
		zAreaFuncional += String_helper.appendBlanks("", 250-zAreaFuncional.length());
		
		// Enviamos a STCI los datos que se encuentran en el valor filename
		ireturn = CenCmbInterfaceStci.sendToStci(zClaveInterface,zNombreFicDatos,zLocalizacion,
													zOrigen,zDuplicado,zFecha,zHora,zAreaFuncional, errBundle);
		
		// Retornamos
		return(ireturn);
	} // sendToStci
	
}
