package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPAssignMassiveResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignMassiveRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignMassiveResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.bdi.persistence.CenbdtServiciosUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtSypMobile;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenBdiSyPAssignMassiveService extends CenBdiStandardService {
	private static final String _CANT_MAKE_ACT_IN_TABLE = "CantMakeTheActionInTable";

	private static final String _INVALID_XML_FORMAT 	= "InvalidXMLFormat";
	
	private static final String _CORRUPTED_REGISTER		= "CorruptedRegister";
	
	/**
	 * Argument passed to the InvalidXMLFormat message.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Stored as the update program on inserted mobile rows.
	 */
	private static final String _CLASS_NAME =
			"com.cydenex.ocen.bdi.comun.domain.CenBdiSyPAssignMassiveService";
	
	/**
	 * Column name used to build the search filter, e.g. userId 15 gives "USER_ID=15".
	 */
	private static final String _USER_ID	= "USER_ID";
	
	/**
	 * Constructor by default.
	 */
	public CenBdiSyPAssignMassiveService() {

	}
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl( object ); 
	}
	
	/**
	 * Returns a new, empty result each call. Nothing from the processed users is copied into it.
	 */
	private static ICenBdiSyPAssignMassiveResult obtainResult() throws InvalidResult{

		// Asigno los resultados
		ICenBdiSyPAssignMassiveResult result = new CenBdiSyPAssignMassiveResultDOMImpl();

		return result;
		
	}
	
	/**
	 * Metodo que realiza la asignacion masiva
	 * 
	 * @param object
	 * <br>
	 * &nbsp;where <code>object</code>: objeto ExecuteObject de ocenservlets
	 * @return void
	 * @throws CenBusinessRuleException
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		try {
			// Insercion de las tablas de configuracion de usuario
			assignMassive(object);
			ICenBdiSyPAssignMassiveResult result = obtainResult();
			object.setBusinessObject(result);
			// Commit runs only after every user has been processed and the result object has been
			// built, so a failure in obtainResult also prevents the commit.
			object.commit(); 
		}
		catch( SQLException e ) {
			Log.getInstance().error( e.getMessage() );
			String key = _CANT_MAKE_ACT_IN_TABLE;
			String message = object.getBundleValue(_CANT_MAKE_ACT_IN_TABLE);
			// All four handlers log the message and rethrow with code -100. Only the bundle key
			// and message differ.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
		}
        catch( InvalidRequest e ) {
            Log.getInstance().error( e.getMessage() );
            String key = _INVALID_XML_FORMAT;
            // The InvalidXMLFormat message is formatted with _INPUT (0) as its argument. The
            // InvalidResult handler below reuses the same key and argument.
            String message = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
        }
		catch( GcgcCorruptedRegisterException e ) {
			Log.getInstance().error( e.getMessage() );
			String key = _CORRUPTED_REGISTER;
			String message = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
		}
        catch( InvalidResult e ) {
            Log.getInstance().error( e.getMessage() );
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
        }
	}

	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// The cast assumes the business object is the DOM implementation stored by
		// executeBusinessImpl. Any other type throws ClassCastException.
		ICenBdiSyPAssignMassiveResult result = (CenBdiSyPAssignMassiveResultDOMImpl) object.getBusinessObject();
		return result;
	}

	/**
	 * Metodo que asigna masivamente datos de configuracion de usuario
	 * 
	 * @param object (ExecuteOject)
	 * @return void
	 * @throws CenBusinessRuleException
	 */
	private static void assignMassive(ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {
		ICenBdiSyPAssignMassiveRequest request	= (ICenBdiSyPAssignMassiveRequest) object.getRequest();
		Connection conn							= null;
		
		conn = object.getConnection();
		// Autocommit is switched off so that the writes for every user in the request are
		// committed together by the commit in executeBusinessImpl. An exception thrown part way
		// skips that commit.
		conn.setAutoCommit(false);

		Session session = object.getSession();
		
		// Recupero los ids de usuario a tratar 
		int usersCount = request.getAssingMassive().getUsers().getUserIdCount();
		
		// Recupero los datos de usuario de la peticion
		ICenBdiSyPAssignMassiveRequest.AssingMassive.UserData reqUserData = 
			request.getAssingMassive().getUserData();
		
		// Recorro los ids recogidos para todos ellos hacer lo mismo
		for (int i = 0; i < usersCount; i++) {
			
			// Each user goes through the same five steps in this order. All of them use the same
			// connection and therefore the same transaction.
			Long userId = request.getAssingMassive().getUsers().getUserId(i);
			
			// Actualizo los datos en la tabla CEN_BDT_CONFIG_USU (si existe)
			setUserData(conn, userId, reqUserData);
			
			// Actualizo los datos en las tablas CENBDT_CONFIG_USU_BDI
			setNodesByModules(conn, session, userId, request);
			
			// Actualizo los datos en la tabla CENBDT_CONFIG_USU_SYP
			setProfileNodes(conn, session, userId, request);
			
			// Actualizo los datos en la CENBDT_SERVICIOS_USU
			setAutomaticService(conn, session, userId, request);
			
			// Actualizo los datos en CENBDT_SYP_MOBILE(Moviles)
			setInGENModules(conn, session, userId, request);
			
		}
	}

	/**
	 * Metodo que asigna los moviles a un usuario segun modulo
	 * 
	 * @param conn
	 * @param session
	 * @param userId
	 * @param request
	 * @throws InvalidRequest 
	 * @throws SQLException 
	 */
	private static void setInGENModules(Connection conn, Session session, Long userId,
			ICenBdiSyPAssignMassiveRequest request) 
	throws InvalidRequest, SQLException {
		// Si existen moviles en la peticion
		if (request.getAssingMassive().existsIngenModules()) {
			// Busco los ya registrados
			List<CenbdtSypMobile> vVector = 
				CenbdtSypMobile.search(conn, _USER_ID + "=" + userId.toString(), null );
			
			// Recorro los moviles de la peticion
			int ingenModCount = request.getAssingMassive().getIngenModules().getCodPerfilCount();
			
			// Assignment is additive: mobiles already stored but absent from the request are kept,
			// and only missing ones are inserted.
			for (int i = 0; i < ingenModCount; i++) {
				boolean found = false;
				
				// Pongo recuperar el codigo de perfil
				String codPerfil = request.getAssingMassive().getIngenModules().getCodPerfil(i);
				
				// Recorro los registrados a ver si existen
				int size = vVector.size();
				
				// vVector is read once before the outer loop, so rows inserted during this call
				// are not in it. A code repeated in the request is not found on its second
				// occurrence and is inserted again.
				for (int j = 0; j < size; j++) {
					CenbdtSypMobile sypMobile = (CenbdtSypMobile) vVector.get(j);
					
					// Si localizo el movil, ya existe
					if (codPerfil.equals(sypMobile.getCodPerfil())) {
						found = true;
					}
				}
				
				// Si no se encontro lo inserto
				if (!found) {
					CenbdtSypMobile sypMobile = new CenbdtSypMobile();
					// Id
					sypMobile.newId(conn);
					
					// Codigo perfil
					sypMobile.setCodPerfil(codPerfil);
					
					// Codigo de usuario
					sypMobile.setUserId(userId);
					
					// Fijo el programa que lo ha creado
					sypMobile.setUpdateProgram(_CLASS_NAME);
					
					// Fijo el usuario que hizo esta operacion
					sypMobile.setCodUsuarioAct(String.valueOf(session.getUser().getId()));
					
					// Obtengo la fecha actual de sistema y se la asigno al
					// campo fecha_ultima actualizacion
					sypMobile.setFecHorActExtended(new Date(System.currentTimeMillis()));
					
					// The row has its id from newId and is audited with the session user's id and
					// the current time.
					sypMobile.insert(conn);
				}	
			}
		}	
	}

	/**
	 * Método que asigna servicios automaticos al usuario especificado
	 * 
	 * @param conn.
	 * @param session
	 * @param userId
	 * @param request
	 * @throws SQLException 
	 */
	private static void setAutomaticService(Connection conn, Session session,
			Long userId, ICenBdiSyPAssignMassiveRequest request) 
	throws SQLException, InvalidRequest {
		// Si existen servicios automaticos en la peticion
		if (request.getAssingMassive().existsAutomaticServices()) {
		
			// Recuperamos los servicios almacenados en BBDD para el usuario
			List<CenbdtServiciosUsu> vVector =
				CenbdtServiciosUsu.search(conn, _USER_ID + "=" + userId.toString(), null );
			
			// Recorro la peticion
			int autoServCount = request.getAssingMassive().getAutomaticServices().getCodServicioCount();
			
			// Same rule as the mobiles: only services not yet stored for the user are inserted,
			// and none are removed.
			for (int i = 0; i < autoServCount; i++) {
				boolean found = false;
				
				// Pongo recuperar el servicio
				Long codServicio = request.getAssingMassive().getAutomaticServices().getCodServicio(i);
				
				// Recorro los registrados a ver si existen
				int size = vVector.size();
				
				for (int j = 0; j < size; j++) {
					CenbdtServiciosUsu serviciosUsu = (CenbdtServiciosUsu) vVector.get(j);
					
					// Si localizo el registro
					if (codServicio.equals(serviciosUsu.getCodServicio())) {
						found = true;
					}
				}
			
				// Si no se encontro lo inserto
				if (!found) {
					CenbdtServiciosUsu serviciosUsu = null;
					serviciosUsu = new CenbdtServiciosUsu();
					
					// Anado el id de usuario
					serviciosUsu.setUserId(userId);
					
					// Anado el codigo de servicio
					serviciosUsu.setCodServicio(codServicio);
					
					// Anado el usuario
					serviciosUsu.setCodUsuarioAct(String.valueOf(session.getUser().getId()));
					
					// Anado la fecha
					serviciosUsu.setFecHorActExtended(new Date(System.currentTimeMillis()));
					
					// Anado el optimistlock
					serviciosUsu.setOptimistLock(new Long(0));
					
					// Hago el insert
					serviciosUsu.insert(conn);
				}
			}
		}		
	}

	/**
	 * Método que asigna perfiles al usuario especificado
	 * 
	 * @param conn
	 * @param session
	 * @param userId
	 * @param request
	 * @throws SQLException 
	 */
	private static void setProfileNodes(Connection conn, Session session,
			Long userId, ICenBdiSyPAssignMassiveRequest request) throws InvalidRequest, SQLException {
		// Si existen perfiles de nodo en la peticion
		if (request.getAssingMassive().existsUserProfileNode()) {
		
			// Recuperamos los nodos almacenados en BBDD para el usuario
			List<CenbdtConfigUsuSyp> vVector =
				CenbdtConfigUsuSyp.search(conn, _USER_ID + "=" + userId.toString(), null );
			
			// Recorro la peticion para el perfil nodo
			int profileNodeCount = request.getAssingMassive().getUserProfileNode().getIdPerfilNodeCount();
			
			// Same rule again: profile nodes already stored are left untouched, and only new ones
			// are inserted.
			for (int i = 0; i < profileNodeCount; i++) {
				boolean found = false;
				
				// Pongo recuperar el codigo de perfil nodo
				Long idPerfilNode = request.getAssingMassive().getUserProfileNode().getIdPerfilNode(i);
				
				// Recorro los registrados a ver si existen
				int size = vVector.size();
				for (int j = 0; j < size; j++) {
					CenbdtConfigUsuSyp configUsuSyp = (CenbdtConfigUsuSyp) vVector.get(j);
					
					// Si localizo el perfil nodo, ya existe
					if (idPerfilNode.equals(configUsuSyp.getIdPerfilNode())) {
						found = true;
					}					
				}
				
				// Si no se encontro lo inserto
				if (!found) {
					CenbdtConfigUsuSyp pConfigUsuSyp = new CenbdtConfigUsuSyp();

					// Id
					pConfigUsuSyp.newId(conn);	
					// Codigo usuario
					pConfigUsuSyp.setCodUsuario(String.valueOf(session.getUser().getId()));
					// Id perfil de nodo
					pConfigUsuSyp.setIdPerfilNode(idPerfilNode);
					// Id de usuario
					pConfigUsuSyp.setUserId(userId);
					
					// Obtengo la fecha actual de sistema y se la 
					// asigno al campo fecha_ultima actualizacion
					pConfigUsuSyp.setFecHorActExtended(new Date(System.currentTimeMillis()));
					
					pConfigUsuSyp.insert(conn);
				}
			}
		}		
	}

	/**
	 * Metodo que inserta o actualiza los nodos por modulo para un usuario
	 * 
	 * @param conn (Connection);
	 * @param session (Session);
	 * @param userId (Long);
	 * @param request (ICenBdiSyPAssignMassiveRequest);
	 * @return void
	 * @throws SQLException 
	 */
	private static void setNodesByModules(Connection conn, Session session,
			Long userId, ICenBdiSyPAssignMassiveRequest request) 
	throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		
		// Recuperamos los nodos almacenados en BBDD para el usuario
		List<CenbdtConfigUsuBdi> vVector =
			CenbdtConfigUsuBdi.search(conn, _USER_ID + "=" + userId.toString(), null );
		
		// Si hay peticion hago la insercion de todos los nodos de la misma
		if (request.getAssingMassive().existsNodesByModule()) {

			int nodesByModCount = request.getAssingMassive().getNodesByModule().getNodeCount();
	
			// Nodes whose module already exists for the user are updated in place, and the rest
			// are inserted. Stored modules absent from the request are left as they are.
			for (int i = 0; i < nodesByModCount; i++) {
				boolean found = false;
				
				// Pongo recuperar cada nodo
				ICenBdiSyPAssignMassiveRequest.AssingMassive.NodesByModule.Node nbm =
					request.getAssingMassive().getNodesByModule().getNode(i);
				
				int size = vVector.size();
				// Recorro los registrados a ver si existen
				for (int j = 0; j < size; j++) {
					// No break: every stored row whose initial module matches is updated, not just
					// the first one.
					CenbdtConfigUsuBdi confUsuBdi = (CenbdtConfigUsuBdi) vVector.get(j);
					
					// Si el modulo es igual quiere decir que se va a actualizar
					if (nbm.getModuloBdiIni().equals(confUsuBdi.getModuloBdiIni())) {
						// Marco que el nodo ya existe
						found = true;

						// Asigno el elemento inicial
						confUsuBdi.setElementoBdiIni(nbm.getElementoBdiIni());

						// Asigno el flag empresa
						confUsuBdi.setFlagEmpresa(nbm.getFlagEmpresa());

						// Fijo el usuario que hizo esta operacion
						confUsuBdi.setCodUsuarioAct(String.valueOf(session.getUser().getId()));

						// Obtengo la fecha actual de sistema y se la 
						// asigno al campo fecha_ultima actualizacion
						confUsuBdi.setFecHorActExtended(new Date(System.currentTimeMillis()));
						
						// The update is written within the same uncommitted transaction as the
						// inserts.
						confUsuBdi.update(conn);
					}
										
				}
				
				// Si no se encontro lo inserto
				if (!found) {
					CenbdtConfigUsuBdi confUsuBdiIns = new CenbdtConfigUsuBdi();

					// Anade el id de usuario
					confUsuBdiIns.setUserId(userId);
					
					// Anade el modulo inicial
					confUsuBdiIns.setModuloBdiIni(nbm.getModuloBdiIni());
					
					// Anade el el elemento inicial
					confUsuBdiIns.setElementoBdiIni(nbm.getElementoBdiIni());
					
					// Anade el flag empresa
					confUsuBdiIns.setFlagEmpresa(nbm.getFlagEmpresa());
					
					// Fijo el usuario que hizo esta operacion
					confUsuBdiIns.setCodUsuarioAct(String.valueOf(session.getUser().getId()));
					
					// Obtengo la fecha actual de sistema y se la 
					// asigno al campo fecha_ultima actualizacion
					confUsuBdiIns.setFecHorActExtended(new Date(System.currentTimeMillis()));
					
					// El optimistlock
					confUsuBdiIns.setOptimistLock(new Long(0));
					
					// New module rows also start their optimistic lock counter at 0.
					confUsuBdiIns.insert(conn);	
				}	
			}
		}
	}

	/**
	 * Metodo para actualizar los datos del usuario especificado
	 * 
	 * @param conn
	 * @param userId
	 * @param reqUserData
	 */
	private static void setUserData(Connection conn, Long userId,
			ICenBdiSyPAssignMassiveRequest.AssingMassive.UserData reqUserData) 
	throws InvalidRequest, SQLException,
	GcgcCorruptedRegisterException {

		// User.data
		CenbdtConfigUsu pConfigUsu = CenbdtConfigUsu.read(conn, userId);
		
		// A user without a CenbdtConfigUsu row gets no flag update here, but the other four tables
		// are still processed for that user.
		if (pConfigUsu != null) {
			// Carga de mensajes erroneos
			if (reqUserData.getCargaMsgErrorIni().equals(new Long(1))) {
				pConfigUsu.setCargaMsgErrorIni("S");
			}
			else if (reqUserData.getCargaMsgErrorIni().equals(new Long(0))) {
				pConfigUsu.setCargaMsgErrorIni("N");
			}
			
			// Modificacion de correo de grupo
			if (reqUserData.getModifPubGroupMail().equals(new Long(1))) {
				pConfigUsu.setModifPubGroupMail("S");
			}
			else if (reqUserData.getModifPubGroupMail().equals(new Long(0))) {
				pConfigUsu.setModifPubGroupMail("N");
			}

			// Modificacion de correo personal
			if (reqUserData.getModifPubUserMail().equals(new Long(1))) {
				pConfigUsu.setModifPubUserMail("S");
			}
			else if (reqUserData.getModifPubUserMail().equals(new Long(0))) {
				pConfigUsu.setModifPubUserMail("N");
			}

			// Usuario InGEN mobile
			if (reqUserData.getUserIngenMobile().equals(new Long(1))) {
				// Unlike the three flags above, this one is stored as the number itself, not as
				// "S" or "N".
				pConfigUsu.setUserIngenMobile(new Long(1));				
			}
			else if (reqUserData.getUserIngenMobile().equals(new Long(0))) {
				pConfigUsu.setUserIngenMobile(new Long(0));				
			}
			
			// The update is issued even when none of the four request values was 0 or 1.
			pConfigUsu.update(conn); 
		}
	}
	
}
