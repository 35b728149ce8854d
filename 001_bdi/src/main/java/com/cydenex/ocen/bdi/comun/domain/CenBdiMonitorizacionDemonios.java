package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoDestinatarios;
import com.cydenex.ocen.bdi.persistence.CenbdtHcoMonitorDaemon;
import com.cydenex.ocen.bdi.persistence.CenbdtMonitorDaemon;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que recoge los demonios a monitorizar, si se debe o no monitorizar y
 * los datos necesarios.
 */
public class CenBdiMonitorizacionDemonios {

	// CONSTANT STRINGS
	/** CONSTANTE DE NOMBRE DE BATCH */
	private static final String _BDI_MONITOR_BATCH = "ocen.bdi.comun.CenBdiMonitorBatch";

	/** Perfil de BBDD. */
	private static final String _PROFILE = "dbProfile";

	/** Clase. */
	private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorizacionDemonios";

	/** User Login name. */
	private static final String _LOGIN_NAME = "loginName";

	/** Language code. */
	private static final String _LANGUAGE_CODE = "languageCode";

	/** Country code. */
	private static final String _COUNTRY_CODE = "countryCode";

	/** User Id. */
	private static final String _USER_ID = "userId";

	/** Profile Id. */
	private static final String _PROFILE_ID = "ProfileId";

	/** VALOR OK. */
	private static final String _OK = "OK";

	/** VALOR NO OK. */
	private static final String _NOOK = "NO OK";

	/** VALOR 0. */
	private static final long _VALUE_DEMON_0 = 0;

	/** VALOR 1. */
	private static final long _VALUE_DEMON_1 = 1;


	/**
	 * Execution for the monitorization process
	 *
	 * @param args not used
	 */
	public static void main(String[] args) {

		// Read outside the try so the handlers can free the connection under the same profile that
		// initialize used.
		String profileDb = Properties_helper.getPropertyFromNode(_BDI_MONITOR_BATCH, _PROFILE);
		// Stays null until initialize succeeds; manageException uses that to skip the rollback and
		// the connection release.
		CenRqHeaderData cenRqData = null;

		try {	

			// The execution is opened before initialize, so a failure while reading properties or
			// getting the connection is still closed as NOK by treatException.
			CenBdiLogMonitor.initExecution("OCENMONDAEMON");

		    cenRqData = initialize();
		    
		    // The host name is the key matched against the NODO column, both for this node's
		    // control row and for the daemons assigned to it.
		    InetAddress localHost = InetAddress.getLocalHost();
		    String hostName = localHost.getHostName();
		    
		    // Actualizamos fecha del nodo actual
		    updateDateNode(cenRqData.getConn(), hostName);

            // Runs after the heartbeat commit in updateDateNode, so the heartbeat is kept even if
            // processing the daemons fails.
            start(cenRqData, hostName);
            // Buscamos bloques de demonios de otros nodos
            searchOtherBlock(cenRqData.getConn(), hostName); 
            
            
			// searchOtherBlock already commits on this same connection, so the history rows and
			// REINICIAR resets from start are persisted by then; this commit covers anything left
			// pending.
			cenRqData.getConn().commit();
			CenBdiLogMonitor.endExecutionOK();

			// Liberamos la conexión
			Pool.getInstance().freeConnection(profileDb, _CLASS_NAME, cenRqData.getConn());

		} catch (SQLException e) {
			// Every handler goes to manageException; its rollback only undoes work not yet
			// committed by updateDateNode or searchOtherBlock.
			manageException(cenRqData, profileDb, e);
		} catch (BusinessRuleException e) {
			manageException(cenRqData, profileDb, e);
		} catch (IOException e) {
			manageException(cenRqData, profileDb, e);
		}catch (Exception ex) {
			manageException(cenRqData, profileDb, ex);
		}

	}

	/**
	 * Procesa todos los demonios configurados.
	 * @param cenRqData
	 * @param hostName
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws IOException
	 * @throws GcgcCorruptedRegisterException
	 */	
    public static void start (CenRqHeaderData cenRqData, String hostName) throws SQLException, BusinessRuleException, IOException, GcgcCorruptedRegisterException {
		// Rows with DEMONIO 0 are the per-node control rows kept by updateDateNode and
		// searchOtherBlock, so they are left out here.
		List procesos = null;
		CenbdtMonitorDaemon pMonDaemon = null;

		// Buscamos todos los demonios configurados en la tabla CENBDT_MONITOR_DAEMON (DEMONIO distinto de 0)
		procesos = CenbdtMonitorDaemon.search(cenRqData.getConn(), "DEMONIO <> " + _VALUE_DEMON_0 + "", "");

		Log.getInstance().trace("** Empezamos a procesar los demonios configurados en la tabla CENBDT_MONITOR_DAEMON **");

		// A null result means no daemon is processed and no history row is written.
		if (procesos != null) {

			for (int i = 0; i < procesos.size() ; i++) {

				pMonDaemon = (CenbdtMonitorDaemon)procesos.get(i);

			    // An exception from one daemon stops the loop, and main then rolls back whatever
			    // is still uncommitted.
			    procesDaemon(pMonDaemon, cenRqData, hostName);

			} // Fin de for
		}
    }
	
	/**
	 * Comprueba el estado de un demonio y registra el resultado en el histórico.
	 * @param pMonDaemon
	 * @param cenRqData
	 * @param hostName
	 * @throws BusinessRuleException
	 * @throws IOException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void procesDaemon (CenbdtMonitorDaemon pMonDaemon, CenRqHeaderData cenRqData, String hostName) throws BusinessRuleException, IOException, SQLException, GcgcCorruptedRegisterException {
		
		String sMsje = "";
		CenbdtHcoMonitorDaemon pHcoMonDaemon = null;
		
		// Si tiene nodo comprobamos que coincide con nuestro nodo
		if (pMonDaemon.getNodo()==null || pMonDaemon.getNodo().equals(hostName) || pMonDaemon.getNodo().equals("")) {
	
			// Reached only when NODO is null, empty or exactly this host name (case-sensitive);
			// daemons owned by another node get no history row from this node.
			Log.getInstance().trace("** DEMONIO: " + pMonDaemon.getCode() + " **");
	
			pHcoMonDaemon = new CenbdtHcoMonitorDaemon();
			// The id is drawn before branching, since every path below ends in one insert.
			pHcoMonDaemon.newId(cenRqData.getConn());
			
			// 1.1.- Calculamos el tiempo de referencia del última vez reportada según la hora de control
			double doRes = new Long(new java.util.Date().getTime()).doubleValue();
	
			// HourCheck is multiplied by 24 h, so it is taken in days: 2 gives 172,800,000 ms,
			// meaning the daemon must have reported within the last two days.
			double doTiempo = pMonDaemon.getHourCheck() * 24d * 3600d * 1000d;
			
			doRes = doRes - doTiempo;
			
			// Now minus the window; a LastUpdateTs earlier than this means the daemon is overdue.
			Timestamp tsFechaRef = new Timestamp(new Double(doRes).longValue());
			
			// 1.2.- Comprobamos si se ha reiniciado manualmente el demonio
			if (!pMonDaemon.isNullReiniciar() && pMonDaemon.getReiniciar()){
				
				// Se ha purgado el proceso debido a reinicio manual por soporte
		        killProcess(pMonDaemon);
		        
		        // REINICIAR takes precedence over the overdue check. The kill runs whatever
		        // LastUpdateTs says, and killProcess issues nothing when PID is 0 or negative.
		        Log.getInstance().trace("Se ha reiniciado MANUALMENTE el demonio " + pMonDaemon.getCode());
		        
                sMsje = pMonDaemon.getCode().concat(" - ").concat(cenRqData.getErrBundle().getString("ReinicioDemonioMan"));
                
		        // Establecemos el mensaje en función del PID
		        if(pMonDaemon.getPid() > 0){
			        pHcoMonDaemon.setDescripcion(cenRqData.getErrBundle().getString("HcoDaemonReinicioMan"));	
		        } else {
			        // The PID value itself is appended to the text, e.g. a PID of 0 ends the
			        // description with "0".
			        pHcoMonDaemon.setDescripcion(cenRqData.getErrBundle().getString("HcoDaemonNoPID").concat((new Long(pMonDaemon.getPid())).toString()));	
		        }
				
				
		        // Notificamos por correo el reinicio del demonio
		        if (pMonDaemon.getActive()) {
		            // Se envía un correo si el demonio está activo
		            sendMail(sMsje, pMonDaemon, cenRqData);
		        }
		        
		        // A manual restart is recorded as OK, not NO OK.
		        pHcoMonDaemon.setEstado(_OK);

		        // Clearing the flag keeps the next run from killing the daemon again. It is only
		        // persisted once the connection is committed.
		        pMonDaemon.setReiniciar(false);
		        pMonDaemon.update(cenRqData.getConn());
		        
			}
			// 1: El demonio no se ha reportado dentro del tiempo de referencia
			else if((pMonDaemon.getLastUpdateTs().compareTo(tsFechaRef) < 0) && pMonDaemon.getActive()){ 
	
				// 1.a) Comprobamos si existe el fichero de stop
				if(!pMonDaemon.isNullFileStop()){	
					
					// A stop file means the daemon was stopped on purpose; PARADA_MANUAL only
					// chooses which message and description are used.
					File fichero = new File(pMonDaemon.getFileStop());
					
					if (fichero.exists()) {
						
						Log.getInstance().trace("El fichero de stop existe en la ruta: " + pMonDaemon.getFileStop());
						
						// 1.a.1) El fichero de stop existe, comprobamos que esté parado manualmente (que lo hayan parado con el fichero manualmente)
						if (pMonDaemon.getParadoManual()) { 
		                    
		                    Log.getInstance().trace("Demonio parado manualmente.");
		                    
		                    // 1.a.1.1) Notificamos por correo que el demonio está caido 
		                    // En todos los demonios se comprobará primero si se ha parado manualmente, 
		                    // y sino se ejecuta cada demonio su acción con el demonio caido (ya que son muchos los casos).
		                    
		                    sMsje = pMonDaemon.getCode().concat(" - ").concat(cenRqData.getErrBundle().getString("ParadaManualDemonios"));
		                    
		                    // Establecemos la descripción para el historico de ejecución
		                    pHcoMonDaemon.setDescripcion(cenRqData.getErrBundle().getString("HcoDaemonParadaSoporte"));
						
						}
						else {
							
		                    Log.getInstance().trace("Existe fichero de stop pero el campo PARADA_MANUAL = 0");

		                    // 1.a.1.1) Notificamos por correo que el demonio está caido y no se ha detenido manualmente
		                     
		                    sMsje = pMonDaemon.getCode().concat(" - ").concat(cenRqData.getErrBundle().getString("ParadaNoManualDemonios"));
		                    
					        // Establecemos la descripción para el historico de ejecución
					        pHcoMonDaemon.setDescripcion(cenRqData.getErrBundle().getString("HcoDaemonParada"));
							
							
						}
	
					}
					else {
						
		                // No stop file means the daemon died without a stop request.
		                Log.getInstance().trace("El fichero de stop NO existe, por lo que matamos el proceso con PID: " + pMonDaemon.getPid());
		                
		                // 1.a.1.2) Matamos el proceso que ejecute el demonio según su PID.
		                
		                // ESTE PUNTO PODRÁ O NO REALIZARSE, SEGÚN PARÁMETRO DE CONFIGURACIÓN MANUAL
		                
		                if(pMonDaemon.getForzarReinicio()) {
			                // The kill only happens when FORZAR_REINICIO is set.
			                killProcess(pMonDaemon);
			            
			                Log.getInstance().trace("Se ha reiniciado el demonio " + pMonDaemon.getCode());
			                sMsje = pMonDaemon.getCode().concat(" - ").concat(cenRqData.getErrBundle().getString("ReinicioDemonio"));
			            
				            if(pMonDaemon.getPid() > 0){
				                // Establecemos la descripción para el historico de ejecución
				                pHcoMonDaemon.setDescripcion(cenRqData.getErrBundle().getString("HcoDaemonReinicio"));
				            } else {
				                pHcoMonDaemon.setDescripcion(cenRqData.getErrBundle().getString("HcoDaemonNoPID").concat(((new Long(pMonDaemon.getPid())).toString())));	
				            }
		                }
		                
		                else {
		                	// Without a forced restart, the configured ACTION text becomes the
		                	// mail body.
		                	sMsje = pMonDaemon.getAction();
			                Log.getInstance().trace("No se ha matado el proceso porque no esta permitido según parametrización.");
		                	// Establecemos la descripción para el historico de ejecución
		                	pHcoMonDaemon.setDescripcion(cenRqData.getErrBundle().getString("HcoDaemonNoReinicio"));
		                	
		                }
	            
					}
	
				} else {
					// With no stop-file path, sMsje keeps its initial empty value for the mail
					// below, and the history is still marked NO OK.
					Log.getInstance().trace("No existe la ruta del fichero de stop configurada para demonio " + pMonDaemon.getCode());	
				}
	
	
                // 1.a.2) Notificamos por correo que el demonio está caido, y las acciones realizadas
                if(pMonDaemon.getActive()) {
                    // Se envía un correo si el demonio está activo
                    sendMail(sMsje, pMonDaemon, cenRqData);
                }

                // Establecemos el estado del historico de ejecución
                pHcoMonDaemon.setEstado(_NOOK);
			
			} else {
				// Also reached by inactive daemons, even overdue ones, so they are always recorded
				// as OK.
				pHcoMonDaemon.setEstado(_OK);
				Log.getInstance().trace("El demonio " + pMonDaemon.getCode() + " está levantado." );
			}
			
			
			// Seteamos los datos a insertar en el historico de ejecución
			pHcoMonDaemon.setNMonitorDaemon(pMonDaemon.getNMonitorDaemon());
			pHcoMonDaemon.setFechaTs(new Timestamp(System.currentTimeMillis()));			
			pHcoMonDaemon.setFecHorActExtended(new java.sql.Date(new java.sql.Date(System.currentTimeMillis()).getTime()));
			// The user id comes from the batch properties loaded in initialize.
			pHcoMonDaemon.setCodUsuarioAct(new Long(cenRqData.getUser().getId()).toString());
			pHcoMonDaemon.setOptimistLock(1);
			pHcoMonDaemon.setUpdateProgram("CenBdiMonitorizacionDemonios");

			// The insert is not committed here; it waits for the commits in searchOtherBlock or
			// main.
			pHcoMonDaemon.insert(cenRqData.getConn());

		} // Fin de if que lo procesa el nodo propietario
	}
	
	/**
	 * Envía el correo de aviso a los destinatarios configurados del demonio.
	 * @param sMsje
	 * @param pMonDaemon
	 * @param cenRqData
	 * @throws SQLException
	 * @throws BusinessRuleException 
	 */
	private static void sendMail(String sMsje, CenbdtMonitorDaemon pMonDaemon, CenRqHeaderData cenRqData) throws SQLException, BusinessRuleException{
	
		List listTO = null;
		List listCC = null;
		int iContador = 0;
		String[] sBufTo = null;
		String[] sBufCc = null;
		CenbdtCorreoDestinatarios pCorreoDest = null;
		CenMailHelper objMail = null;
	
		// With neither list configured, no mail is sent at all.
		if(pMonDaemon.isNullMailTo() && pMonDaemon.isNullMailCc()){
	
			Log.getInstance().trace("El demonio " + pMonDaemon.getCode() + " no tiene destinatarios configurados.");
		
		}
		else {
	
			// Obtenemos la lista de destinatarios TO
			if(!pMonDaemon.isNullMailTo()){
				
				// MAIL_TO is a group id; every recipient row with that ID_CORREO_CONCEPTOS is
				// read.
				listTO= CenbdtCorreoDestinatarios.search(cenRqData.getConn(),"ID_CORREO_CONCEPTOS = "+ pMonDaemon.getMailTo(),"");
				
				if (listTO != null && !listTO.isEmpty()) {
					
					//Destinatarios
					sBufTo = new String[listTO.size()];
					
					// The array is sized to all rows but only ENVIAR rows are filled, so 3 rows
					// with 1 enabled give [email, null, null].
					for (int i =0; i < listTO.size(); i++) {
						pCorreoDest = (CenbdtCorreoDestinatarios)listTO.get(i);
						
						if (pCorreoDest.getEnviar()) {
							sBufTo[iContador]= pCorreoDest.getEmail();
							iContador++;
						}
					}
					
				}
			}
			
			// Reset so the CC array is filled from index 0.
			iContador = 0;
			
			// Obtenemos la lista de destinatarios CC
			if(!pMonDaemon.isNullMailCc()){
	
				listCC= CenbdtCorreoDestinatarios.search(cenRqData.getConn(),"ID_CORREO_CONCEPTOS = "+ pMonDaemon.getMailCc(),"");
			
				if (listCC != null && !listCC.isEmpty()) {
	
					//Destinatarios
					sBufCc = new String[listCC.size()];
	
					for (int i =0; i < listCC.size(); i++) {
						pCorreoDest = (CenbdtCorreoDestinatarios)listCC.get(i);
						
						if (pCorreoDest.getEnviar()) {
							sBufCc[iContador]= pCorreoDest.getEmail();
							iContador++;
						}
					}
				}
	
			}
			
			// A list that is not configured or is empty leaves its buffer null.
			objMail = new CenMailHelper(cenRqData.getErrBundle());
			
			objMail.setBufTo(sBufTo);
			objMail.setBufCc(sBufCc);
			
			objMail.setSubject(cenRqData.getErrBundle().getString("SubjectMailDaemon"));
			objMail.setText(sMsje);
			// An empty map means the mail goes out without attachments.
			objMail.setHNomBytesFich(new Hashtable());
			
			// Enviamos el correo
			objMail.sendMailAttachment();
			
			Log.getInstance().trace("**** CORREO ENVIADO PARA DEMONIO: " + pMonDaemon.getCode() + " ****");
			Log.getInstance().trace("MENSAJE: " + sMsje);
		}
	
	}

    /**
     * Mata el proceso del demonio según su PID.
     * @param pMonDaemon
     * @throws IOException
     */
    private static void killProcess (CenbdtMonitorDaemon pMonDaemon) throws IOException{
        
        String sComando = null;
        Process p = null;

        String osName = System.getProperty("os.name");
        
        // A PID of 0 or less issues no command.
        if (pMonDaemon.getPid() > 0){

            if(osName.toUpperCase().contains("WIN")){
                sComando = "cmd /c taskkill /F /PID " + pMonDaemon.getPid();
            }
            else {
                sComando = "kill -9 " + pMonDaemon.getPid();
            }
            
            Log.getInstance().trace("KILL - Comando que se ejecuta: " + sComando);
            
            // The command is launched without waiting for it or reading its exit code.
            p = Runtime.getRuntime().exec(sComando);
        }
    }
    
	/**
	 * Initializes whatever is needed.
	 * @return a cenRqData for the BDD connection
	 * @throws SQLException 
	 */
	private static CenRqHeaderData initialize() throws SQLException {
		
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Country country = null;
		Language language = null;
		CenRqHeaderData batchSessionObject = null;
		String strUserName = null;
		String strLanguage = null;
		String strCountry = null;
		String userId = null;
		String profileId = null;
		String profileDB = null;
		
		strUserName = Properties_helper.getPropertyFromNode(_BDI_MONITOR_BATCH, _LOGIN_NAME);
		strLanguage = Properties_helper.getPropertyFromNode(_BDI_MONITOR_BATCH, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_BDI_MONITOR_BATCH, _COUNTRY_CODE);
		userId = Properties_helper.getPropertyFromNode(_BDI_MONITOR_BATCH, _USER_ID);
		profileId = Properties_helper.getPropertyFromNode(_BDI_MONITOR_BATCH, _PROFILE_ID);
		profileDB = Properties_helper.getPropertyFromNode(_BDI_MONITOR_BATCH, _PROFILE);

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB,_CLASS_NAME);
		
		// With auto-commit off, changes wait for the explicit commits or for the rollback in
		// manageException.
		conn.setAutoCommit(false);

		user = new User();
		// A missing or non-numeric userId throws NumberFormatException, which main's generic
		// handler reports while cenRqData is still null.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);

		country = new Country();
		country.setCountryCode(strCountry);

		language = new Language();
		language.setLanguageCode(strLanguage);

		profile = new Profile();
		profile.setId(Long.parseLong(profileId));

		// The keys read by procesDaemon and sendMail must exist in this bundle for this locale, or
		// getString throws MissingResourceException.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

		batchSessionObject = new CenRqHeaderData(conn, user, profile, language, country);
		
		
		
		batchSessionObject.setErrBundle(errorBundle);

		return batchSessionObject;
	}
	/**
	 * Manages the possible exceptions.
	 * @param batchSession the object to which the BDD connection belongs
	 * @param exc the exception
	 */
	private static void manageException(CenRqHeaderData batchSession, String profileDB, Exception exc){

		// Null means initialize did not complete, so there is nothing to roll back.
		if (batchSession == null) {
			treatException(exc);
			return;
		}

		try {
			// The rollback goes first so the connection goes back to the pool without pending
			// work.
			batchSession.getConn().rollback();
			Pool.getInstance().freeConnection(profileDB,_CLASS_NAME,batchSession.getConn());
			treatException(exc);
		} catch (SQLException ex) {
			// If the rollback or release fails, this SQLException is the one reported instead of
			// the original.
			treatException(ex);
		}
		
	}
	
	/**
	 * Processes an exception.
	 * @param e the exception
	 */
	private static void treatException(Exception e) {

		CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));

	}		
	
    /*
	 * updateDateNode
	 * Actualizamos fecha y hora del nodo actual
	 * @param conn BBDD
	 * @param nodo actual 
	 */
    @SuppressWarnings("unchecked")
	private static void updateDateNode(Connection conn, String hostN) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

    	Vector<CenbdtMonitorDaemon> arrayResult;
    	Date currentDate = new java.util.Date();
    	long lnMilisegundos = currentDate.getTime();
    	
    	Timestamp sqlTimeStamp = new java.sql.Timestamp(lnMilisegundos);
    	
    	// Actualizar el nodo actual y fecha              
    	arrayResult = CenbdtMonitorDaemon.search (conn,"NODO = '" + hostN + "' "
                                                  + "AND DEMONIO = " + _VALUE_DEMON_0 + "", "N_MONITOR_DAEMON");
    	// Only the first control row by N_MONITOR_DAEMON is touched. Without a row for this host,
    	// no heartbeat is recorded.
    	if(arrayResult.size() > 0){
    		arrayResult.get(0).setLastUpdateTs(sqlTimeStamp);
    		arrayResult.get(0).update(conn);
    	    // Committed at once so the heartbeat survives a later rollback.
    	    conn.commit();
    	}
        
    }
    
    /*
	 * searchOtherBlock
	 * Comprobamos la caida de los demas nodos del cluster
	 * @param conn BBDD
	 * @param nodo actual 
	 */
    @SuppressWarnings("unchecked")
	private static void searchOtherBlock(Connection conn, String hostN) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

    	Vector<CenbdtMonitorDaemon> arrayOthersBlock;
    	Vector<CenbdtMonitorDaemon> arrayAllBlockNode;
    	
    	// Buscamos los registros de control activos de los demás nodos
    	arrayOthersBlock = CenbdtMonitorDaemon.search (conn, "NODO != '" + hostN + "' "
    	                                                     + "AND DEMONIO = " + _VALUE_DEMON_0 + " "
    	                                                     + "AND ACTIVE = " + _VALUE_DEMON_1 + "" , "'NODO'");

    	
    	// Each active control row of another node is checked against its own HourCheck window.
    	for( int i = 0; i < arrayOthersBlock.size(); i++) {
    		
	        double doRes = new Long(new java.util.Date().getTime()).doubleValue();
	        double doTiempo = (arrayOthersBlock.get(i)).getHourCheck() * 24 * 3600d * 1000d;
	        doRes -= doTiempo;
	        Timestamp tsFechaRef = new Timestamp(new Double(doRes).longValue());
	        // An overdue control row means that node is treated as down.
	        if( (arrayOthersBlock.get(i)).getLastUpdateTs().compareTo(tsFechaRef) < 0){

	        // purgamos NODO en los demonios del nodo caído
	        arrayAllBlockNode = CenbdtMonitorDaemon.search (conn, "NODO = '" + arrayOthersBlock.get(i).getNodo().toString() + "' "
	        		                                              + "AND DEMONIO = " + _VALUE_DEMON_1 + "" , "'NODO'");
	        	// Clearing NODO on its DEMONIO 1 rows lets any node pick them up, since
	        	// procesDaemon accepts a null NODO.
	        	for( int j = 0; j < arrayAllBlockNode.size(); j++) {

	        		arrayAllBlockNode.get(j).setNullNodo();	        	
	        		arrayAllBlockNode.get(j).update(conn);

	        	}
	        }
	    }
    	
        // Commits everything pending on the connection, including the work done in start.
        conn.commit();
    }
      
    
}// CenBdiMonitorizacionDemonios
