package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmCStateWorkRdetResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CreateMXSRResponseType;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCStateWorkRdetRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCStateWorkRdetResult;
import com.cydenex.ocen.man.maint_exec.servlets.MXStringType;
import com.cydenex.ocen.man.maint_exec.servlets.ZINGEN_WS_SRV_REQUESTStub;
import com.cydenex.ocen.man.maint_exec.servlets.ws.SRKeyType;
import com.cydenex.ocen.man.maint_exec.servlets.ws.SRMboKeySetType;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/*
 **************************************************************************************************
 * Description:Atiende la modificacion del Estado de una Solicitud (Request) de trabajo en el MO  *
 *              Mantenimiento de Activos.                                                         *
 * Al aceptar una solicitud se llama a un WS para generar una SR.                                 *
 * Al denegar una solicitud se cancela la incidencia asociada si la hay (integración OpenSGI).    *
 **************************************************************************************************
 */

public class CenManEmModifyStateMainteTaskReqService extends CenManTraceService {

	/** Custom exception: interface CCCMAN0012S call problem */
	private final static String _ERR_INT_CCCMAN012S = "ErrorInterfaseCCCMAN012S";
	/**  BD profile  */
	private final static String _DB_PROFILE = "dbcenman";
	/**  Custom exception: parameter not exists  */
	private final static String strNotExistParam = "ErrorParametroNoEsta";
	/**  Custom exception: WS response without SR number  */
	private final static String _ERR_WEBSRV_CALL_SR = "ErrorWebserviceCallSRNumber";
        /**  Error genérico, no recibe datos WS  */
	private final static String _ERR_WEBSRV_CALL  = "ErrorWebserviceCall";


		
	/**
	 * Realiza las acciones de negocio asociadas al servicio.
	 *
	 * @param request Parametros de entrada.
	 * @return Parametros de salida.
	 *
	 * @throws InvalidValueFormatException Si alguno de los parametros no tiene un formato valido.
	 * @throws MissingMandatoryFieldException Si alguno de los parametros obligatorios viene vacio.
	 * @throws InvalidRequest Si alguno de los parametros de entrada es erroneo.
	 * @throws GcgcCorruptedRegisterException Si ha detectado algun registro corrupto.
	 * @throws InvalidResult Si el parametro resultante es incorrecto.
	 * @throws SQLException Si se ha producido un error de acceso a datos.
	 * @throws GcqsQuerySystemException Si se ha producido un error al realizar una busqueda.
	 * @throws RemoteException Se ha producido una excepcion.
	 * @throws BusinessRuleException Si se produce alguna otra incidencia.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws InvalidValueFormatException,
		MissingMandatoryFieldException, 
		InvalidRequest,
		GcgcCorruptedRegisterException,
		InvalidResult,
		SQLException,
		GcqsQuerySystemException,
		java.rmi.RemoteException,
		BusinessRuleException, 
                ParseException {

		Connection conn = null;
		ICenManEmCStateWorkRdetResult.Global rGlobal = null;
		ICenManEmCStateWorkRdetRequest modifyRequest = null;
		ICenManEmCStateWorkRdetResult result = new CenManEmCStateWorkRdetResultDOMImpl();
		long idSolicitudPadre = 0;                
                // These start as "0"/"0" and are overwritten only on the SAP path. strMensaje
                // stays null unless SAP sends a response.
                String strCodError         = "0";
                String strSucesso          = "0";
                String strMensaje  = null;


		modifyRequest = (ICenManEmCStateWorkRdetRequest) request;

		//Validate that all mandatory fields exists
		modifyRequest.validateMandatoryFields();
		
		//Obtenemos el bundle de resources
		ResourceBundle resourceBundle = obtainBundle(request);

		//Connect with database
		conn = Pool.getInstance().getConnection (this._DB_PROFILE, this.getClass().getName());

		CenmanEmSolicitudTrabajo pSolTrab = null;
		CenmanEmSolicitudTrabajo pNewData = null;
		ICenManEmCStateWorkRdetRequest.Global global = null;
		
		//Obtiene el identificador del usuario de la peticion
		String strUserId = String.valueOf(request.getUser().getId());
		
		//Obtiene el nombre de la clase
		String strClassName = this.getClass().getName();

		//Axis Datos respuesta WS
		CreateMXSRResponseType  resultWSAxis = null;
	
		com.cydenex.ocen.man.maint_exec.servlets.ws.CreateMXSRResponseType  resultWsJAX=null;
                //SAP Datos respuesta WS
		ZINGEN_WS_SRV_REQUESTStub.CreateSrvRequestResponse resultWSSap = null; 
                ZINGEN_WS_SRV_REQUESTStub.ZingenSCreateSrWsResponse respWsSap = null;
                ZINGEN_WS_SRV_REQUESTStub.ZingenSTicketInfo [] srTicketInfo = null;

		MXStringType ticketId = null;
		String codParameter=null;


		try {

			// Auto-commit is off, so all state changes, SR numbers and parent links for every
			// element are committed together. Nothing reaches the database unless the whole loop
			// completes.
			conn.setAutoCommit(false);

                        //Hay que pasar el padre
			if (modifyRequest.getNumSolicitudPadre()!=null && !modifyRequest.getNumSolicitudPadre().equals("")) {
		  	   // The parent is checked once, before the loop, against the state of the first
		  	   // element only. If the parent does not exist in that state, the whole request is
		  	   // rejected before any element is modified.
		  	   idSolicitudPadre=checkSolicitudPadre(conn,resourceBundle,modifyRequest.getNumSolicitudPadre(), modifyRequest.getGlobal(0).getCodEstado());
			} 

			// Each element is read, validated and updated in turn. A failure on any element aborts
			// the whole call.
			for(int i=0; i<modifyRequest.getGlobalCount(); i++){
		
				global = (ICenManEmCStateWorkRdetRequest.Global)modifyRequest.getGlobal(i);

				//Obtain data to update from parameters request
				pNewData = obtainParameterRequest(global, resourceBundle);

				//Modify information
				pSolTrab = modifyState(pNewData, conn, strUserId, strClassName, resourceBundle, request);

				// Only acceptance triggers SR creation. Denial is handled inside modifyState, and
				// other states only change the request.
				if (pNewData.getCodEstado().equals(CenManShared.getManReqStateAcept())) {
                                    
                                   codParameter=CenManShared.getManActivationMaximo();
                               
				   //-----------------------------------------
				   // Llamada a interface Maximo -> SAP/MAXIMO
                                   //-----------------------------------------
				   //Hacemos llamada segun PARAMETRO
                                   //-----------------------------------------
                                   if (CenManShared.getCteCallEemMadeiraSap()){

				   //---------------------------------------------    
				   // Estilo SAP
                                   //---------------------------------------------    
                                     resultWSSap = null;
                                     try {
				        // Any exception from the SAP call is only logged, so the response is left
				        // unset here. The null check below turns that into a business error
				        // instead of an unhandled failure.
				        resultWSSap = CenManEmInterfaseSRMaximo.callSap(conn,resourceBundle,pNewData);
                                     }catch(Exception e) {
                                           Log.getInstance().info("Stack:"+e.getStackTrace());
                                           Log.getInstance().info("Error:"+e.getMessage());
                                     }            
				     if (resultWSSap!=null && resultWSSap.getCreateSrResponse()!=null) {
					Log.getInstance().info("Hay datos respuesta SAP");
                                        strCodError=resultWSSap.getCreateSrResponse().getCodErro().toString();
                                        strSucesso=resultWSSap.getCreateSrResponse().getSucesso().toString();
                                        strMensaje=resultWSSap.getCreateSrResponse().getMensagemErro().toString();
                                        Log.getInstance().info("Mensaje error:"+strMensaje);
                                     } else {
					Log.getInstance().info("NO hay datos respuesta SAP");
					// Si no tenemos datos, tiraremos el error más abajo...
                                        strCodError="1";
                                        strSucesso="0";
                                      }    
                                      // Puede llegar error en el call o la respuesta ser erronea
   		                      if (resultWSSap==null 
                                         || 
                                          ((resultWSSap.getCreateSrResponse()==null) 
                                             || 
                                             ((!"0".equals(strCodError) ||((!"1".equals(strSucesso)))))
                                          )
                                       ) 
                                       {   
				              String strErrorSap;
					      if (strMensaje!=null) {
                                                  strErrorSap=strMensaje;
                                              } else {    
                                                  strErrorSap=_ERR_WEBSRV_CALL;
                                              }    
      					      Log.getInstance().info("Mensaje error:"+strErrorSap);
				              throw new CenBusinessRuleException(
							-100,
							strErrorSap,
							strErrorSap);
                                       }  
			               Log.getInstance().info("------------resultWS OK----------");

				       //---------------------------------------------    
				       //Extraigo número de ticket
                                       //---------------------------------------------    
                                       // Es la versión SAP
			               respWsSap = resultWSSap.getCreateSrResponse();
			               Log.getInstance().info("Resultado: "+respWsSap.getCodErro().toString());

			               ZINGEN_WS_SRV_REQUESTStub.ZingenTtTicketInfo srResponseTInfo = respWsSap.getServiceRequests();
			               srTicketInfo = srResponseTInfo.getItem(); 
     			               // Only the first ticket in the SAP response is read. Its char12
     			               // field is what gets stored as the SR number.
     			               if ((srTicketInfo[0].getTicketid())==null) {
					   throw new CenBusinessRuleException(-100,
									   resourceBundle.getString(_ERR_WEBSRV_CALL_SR),
									   resourceBundle.getString(_ERR_WEBSRV_CALL_SR));
		                       }
			               Log.getInstance().info("Resultado, ticked: "+srTicketInfo[0].getTicketid().getChar12().toString());
		
  			               //---------------------------------------------    
   			     	       //Actualiza el SR generado en la solicitud
                                       //---------------------------------------------    
				       // Es la versión SAP
			               final String updateuser="CenManEmModifyStateMainteTaskReqService";
                                       pSolTrab.setSrNumberMaximo(srTicketInfo[0].getTicketid().getChar12().toString());
                                       pSolTrab.setUpdateUser(String.valueOf(request.getUser().getId()));
                             	       pSolTrab.setUpdateProgram(updateuser);
		                       pSolTrab.setUpdateDate(new Date(new java.util.Date().getTime()));
                                       // An SR state of "1" marks the SR as just created, matching
                                       // the JAX and AXIS branches.
                                       pSolTrab.setSrEstadoMaximo("1");
                                       pSolTrab.setSrFecEstadoMaximoExtended(new Date(new java.util.Date().getTime()));
                                       pSolTrab.update(conn);

                                       // fin version SAP

                                   } else {    
                                      // The Maximo path runs only when the installation parameter
                                      // codParameter is enabled. Otherwise the request is accepted
                                      // without any SR being created or stored.
                                      if (CenManVerifications.checkParametrizationInstalation(conn, resourceBundle, codParameter)) {
				    
                                           CenmanEmSolicitudTrabajo pSolTrabajo = null;
                                           pSolTrabajo = CenmanEmSolicitudTrabajo.read (conn,
								         pNewData.getIdSolicitud());
	
				           // The sequential element id selects which node's CREATESR interface
				           // configuration applies to this request.
				           long idSec = pSolTrabajo.getIdSecuencialElementos();
					
                                           Log.getInstance().trace("Obtenemos configuración por nodo de la interfase...");
                                           //CENBDT_INTERFASE_CONFIG_NODO para el CENT con COD_INTERFASE y SIN_INTERFASE NULL
                                           CenbdtInterfaseConfigNodo configNodo = CenManEmInterfaseSRMaximo.getMaximoConfig(idSec, conn, "CREATESR");
				           // The node configuration decides the transport. callJax true uses JAX,
				           // false uses AXIS. A null configuration sends nothing and only logs,
				           // leaving the request accepted without an SR number.
				           if (configNodo!=null && configNodo.getCallJax()) {

                                              Log.getInstance().trace(" -- Llamada WS por JAX --");

				              //----------------------------------
                                              // Es la versión JAX
                                              //----------------------------------
                                              resultWsJAX = CenManEmInterfaseSRMaximo.executeCreateMXSRJAX(conn, resourceBundle, pNewData, configNodo, pSolTrabajo);
				              // A null result means the call failed. The error text is read from
				              // CenManEmInterfaseSRMaximo.getError() and becomes the exception
				              // message.
				              if (resultWsJAX==null) {
					          String exc=CenManEmInterfaseSRMaximo.getError();
			          	          throw new CenBusinessRuleException(-100,
		         				      			     exc,
		                 			      		             exc);
                                              }      
				              Log.getInstance().info("------------resultWsJAX OK----------");

				              //----------------------------------
                                              // Es la versión JAX
                                              //----------------------------------
				              SRMboKeySetType resVuelta = resultWsJAX.getSRMboKeySet();
				              // Only the first SR key of the key set is used. A missing key set or
				              // a null TICKETID is reported as a generic web service error.
				              if (resVuelta==null || ((SRKeyType)resVuelta.getSR().get(0)).getTICKETID().getValue()==null) {
					          throw new CenBusinessRuleException(-100,
									          resourceBundle.getString(_ERR_WEBSRV_CALL),
									          resourceBundle.getString(_ERR_WEBSRV_CALL));
				              }
				              Log.getInstance().trace("TICKET_ID value = "+((SRKeyType)resVuelta.getSR().get(0)).getTICKETID().getValue());

				              //----------------------------------
   					      //Actualiza el SR generado en la solicitud
                                              //----------------------------------
				              // Es la versión JAX
                                              //----------------------------------
			                      pSolTrab.setSrNumberMaximo(((SRKeyType)resVuelta.getSR().get(0)).getTICKETID().getValue());
				              pSolTrab.setUpdateUser(String.valueOf(request.getUser().getId()));
                             	              final String updateuser="CenManEmModifyStateMainteTaskReqService";
                             	              pSolTrab.setUpdateProgram(updateuser);
                             	              pSolTrab.setUpdateDate(new Date(new java.util.Date().getTime()));
                                              // El SR_ESTADO_MAXIMO es numerico pero lo usamos como flag 

                                              //Recien creado vale 1 al final del proceso es cuando vale 3
                                              pSolTrab.setSrEstadoMaximo("1");
                                              pSolTrab.setSrFecEstadoMaximoExtended(new Date(new java.util.Date().getTime()));
        	                              pSolTrab.update(conn);
				           } else { //Por AXIS

				              if (configNodo!=null && !configNodo.getCallJax()) {

                                                 Log.getInstance().trace(" -- Llamada WS por AXIS --");

				                 //---------------------------------------------
				                 // Es la llamada por AXIS
				                 //---------------------------------------------
				                 resultWSAxis = CenManEmInterfaseSRMaximo.executeCreateMXSRAxis(conn, resourceBundle, pNewData, configNodo);
				                 if (resultWSAxis==null) {
					             String exc=CenManEmInterfaseSRMaximo.getError();
				          	     throw new CenBusinessRuleException(
							-100,
		         					exc,
		                 				exc);
                                                 }      
				                 Log.getInstance().info("------------resultWSAxis OK----------");

				                 //---------------------------------------------
				                 //Extraigo número de ticket
	                                         //---------------------------------------------
                                                 // Es la versión AXIS
                                                 //---------------------------------------------
				                 com.cydenex.ocen.man.maint_exec.servlets.SRKeyType[] resVuelta = resultWSAxis.getSRMboKeySet();
				                 // Only the first element of the AXIS key array is used. A null
				                 // array or a null ticket value aborts with the generic web
				                 // service error.
				                 if (resVuelta==null || resVuelta[0].getTICKETID().get_value()==null) {
					            throw new CenBusinessRuleException(-100,
									    resourceBundle.getString(_ERR_WEBSRV_CALL),
									    resourceBundle.getString(_ERR_WEBSRV_CALL));
				                 }		
		
				                 ticketId = resVuelta[0].getTICKETID();
	
  				                 //---------------------------------------------
	                                         //Actualiza el SR generado en la solicitud
                                                 //---------------------------------------------
                                                 // Es la versión AXIS
                                                 //---------------------------------------------
                                                 final String updateuser="CenManEmModifyStateMainteTaskReqService";
                                                 pSolTrab.setSrNumberMaximo(ticketId.get_value());
                                                 pSolTrab.setUpdateUser(String.valueOf(request.getUser().getId()));
                             	                 pSolTrab.setUpdateProgram(updateuser);
		                                 pSolTrab.setUpdateDate(new Date(new java.util.Date().getTime()));

                                                 //Recien creado vale 1 al final del proceso es cuando vale 3
                                                 // El SR_ESTADO_MAXIMO es numerico pero lo usamos como flag 
                                                 pSolTrab.setSrEstadoMaximo("1");
                                                 pSolTrab.setSrFecEstadoMaximoExtended(new Date(new java.util.Date().getTime()));
                                                 pSolTrab.update(conn);
                                              } else  {
                                                  Log.getInstance().trace("No hay nada configurado en CENBDT_INTERFASE_CONFIG_NODO para MODULO = 'MAN' AND COD_INTERFASE NULL AND SIN_INTERFASE = 'CREATESR'");
                                              }
                                           }                              
					   //FIN VERSION AXIS
                                      } 
                                   }    

                               }//fin if aceptado



   			       //Actualiza el estado de la solicitud padre		
			       if (modifyRequest.getNumSolicitudPadre()!=null && !modifyRequest.getNumSolicitudPadre().equals("")) {
			          // The parent id is written to each element and saved with a second update.
			          // It reaches the database only through the commit at the end.
			          pSolTrab.setIdSolicitudPadre(idSolicitudPadre);		
                                  pSolTrab.update(conn);         
			       }	 	
		
		
			} //fin bucle

			//Return all entity information
			rGlobal = returnResult(pSolTrab);
			result.setGlobal(rGlobal);

			conn.commit();

			return result;
            

		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}finally{
			// This rollback runs on every exit. After the commit above, nothing is pending, so it
			// has no effect. When any other exception escapes the loop (for example a
			// CenBusinessRuleException from a web service check), it discards every update made in
			// this call, including those for earlier elements of the request.
			conn.rollback();
			Pool.getInstance().freeConnection(this._DB_PROFILE,
				this.getClass().getName(),
				conn);
		}
	}

	/**
	 * Consulta si el estado de la solicitud padre es el que se indica y devuelve número de solicitud.
	 *
	 * @param conn Conexion a base de datos
	 * @param resourceBundle Parametros de internacionalizacion
	 * @param numSolicitudPadre Numero de la solicitud de trabajo padre
         * @param strCodEstado String
	 *
	 * @exception InvalidRequest Si ha habido algún fallo en los parametros de entrada del metodo
	 * @exception SQLException Si ha habido algun problema con la BD
	 * @exception CenBusinessRuleException Si la solicitud padre no existe o no está en el estado indicado
	 * 
	 * @return long
	 */
	private long checkSolicitudPadre(Connection conn,
		ResourceBundle		resourceBundle, 
		String			numSolicitudPadre,
                String strCodEstado)
		throws InvalidRequest, 
		SQLException, 
		CenBusinessRuleException {			

		StringBuffer sWhere = new StringBuffer(150);
		List   lstSolicitud = null;
		CenmanEmSolicitudTrabajo solicitudPadre=null;

		// El numero de solicitud se concatena en la consulta: solo se admiten valores numericos
		long lNumSolicitudPadre;
		try {
			// The number is trimmed before parsing, so " 42 " becomes 42. Anything non-numeric is
			// reported with the same error as a missing parent.
			lNumSolicitudPadre = Long.parseLong(numSolicitudPadre.trim());
		} catch (NumberFormatException nfe) {
			throw new CenBusinessRuleException(-100,
			   	   resourceBundle.getString("ErrorDenyStateSolicit"),
				   resourceBundle.getString("ErrorDenyStateSolicit"));
		}
		// Single quotes are doubled so the state stays one SQL string literal. For example, A'B is
		// sent as 'A''B'. A null state is concatenated as the text null.
		String strEstado = (strCodEstado == null) ? null : strCodEstado.replace("'", "''");
		
		sWhere.append("NUM_SOLICITUD = ");
		sWhere.append(lNumSolicitudPadre);
		sWhere.append(" AND COD_ESTADO = '"+strEstado+"'");
	
		// Verifica existencia solicitud de trabajo padre	
		lstSolicitud = CenmanEmSolicitudTrabajo.search(conn, sWhere.toString(), null);

		if (lstSolicitud.isEmpty()) {
			throw new CenBusinessRuleException(-100,
			   	   resourceBundle.getString("ErrorDenyStateSolicit"),
				   resourceBundle.getString("ErrorDenyStateSolicit"));
		}
		// If several requests match the number and state, the first one returned is taken as the
		// parent.
		solicitudPadre=(CenmanEmSolicitudTrabajo)lstSolicitud.get(0);
		long idSolicitud=solicitudPadre.getIdSolicitud();
	
		return idSolicitud;

	}
	
	/**
	 * Retorna los datos de la entidad en un objeto GLOBAL de la respuesta que ha de devolver el servicio.
	 *
	 * @param pSolicitudTrabajo Entidad que representa la Solicitud de trabajo
	 *
	 * @return Global Objeto Global a devolver
	 *
	 * @throws InvalidResult Si el parametro resultante es incorrecto.
	 * @throws SQLException Si se ha producido un error de acceso a datos.
	 */
	private static ICenManEmCStateWorkRdetResult.Global returnResult(CenmanEmSolicitudTrabajo pSolicitudTrabajo)
		throws
		SQLException,
		InvalidResult {

	ICenManEmCStateWorkRdetResult.Global rGlobal = null;

		//Obtiene la informacion de los atributos de la entidad para el resultado
		rGlobal = new ICenManEmCStateWorkRdetResult.Global();
		rGlobal.setIdSolicitud(pSolicitudTrabajo.getIdSolicitud());
		rGlobal.setOptimistLock(pSolicitudTrabajo.getOptimistLock());
		
		//Añadimos el numero de SR generado en la llamada ws
		if (!pSolicitudTrabajo.isNullSrNumberMaximo()) {
		   rGlobal.setSrNumberMax(pSolicitudTrabajo.getSrNumberMaximo());
		}
		      
		return rGlobal;		
	}

	/**
	 * Obtiene los datos de la peticion y los almacena en la entidad a crear o modificar en el
	 * nuevo estado.
	 *
	 * @param global Parametros del request.
	 * @param resourceBundle Parametros de internacionalizacion.
	 *
	 * @return SolicitudTrabajo entidad con los datos obtenidos.
	 *
	 * @throws InvalidRequest Si hay algun error en los parametros de entrada.
	 * @throws CenBusinessRuleException Cuando un campo no puede contener un valor determinado.
	 * @throws SQLException Cuando se produce un error en BD.
	 */
	private static CenmanEmSolicitudTrabajo obtainParameterRequest(ICenManEmCStateWorkRdetRequest.Global global,	ResourceBundle resourceBundle) throws 
	          InvalidRequest,
		   	  SQLException,
		 	  CenBusinessRuleException {

	CenmanEmSolicitudTrabajo pSolTrabajo = new CenmanEmSolicitudTrabajo();

	//Obtiene los datos del request
	Long loIdSolicitud  = null;
	Long loOptimistLock = null;
	String strCodEstado = null;
	String strObservaciones = null;

		//Obtiene los datos del parametro de entrada.
		loIdSolicitud  = global.getIdSolicitud();
		loOptimistLock = global.getOptimistLock();
		strCodEstado   = global.getCodEstado();

		//Identificador de entrada
		if (loOptimistLock==null) {
			pSolTrabajo.setNullOptimistLock();
		}else pSolTrabajo.setOptimistLock(loOptimistLock);

		//En el caso de denegar la solicitud, las observaciones deben ser rellenadas
		if (strCodEstado.equals(CenManShared.getManReqStateDeneg())) {
			//Observaciones
			strObservaciones = global.getObservaciones();
			// A denial needs observations. Only null is rejected, so an empty string is accepted.
			if (strObservaciones==null) {
				throw new CenBusinessRuleException(-100,
				                    resourceBundle.getString("DenyStateSolicitObs"),
				                    resourceBundle.getString("DenyStateSolicitObs"));	
			}
			pSolTrabajo.setObservaciones(strObservaciones);
			// Dates are stamped here, and modifyState copies them onto the stored entity only for
			// the matching state.
			pSolTrabajo.setFecAnulacion(new Date(new java.util.Date().getTime()));

		}else if (strCodEstado.equals(CenManShared.getManReqStateAcept())) {
			pSolTrabajo.setFecAceptacion(new Date(new java.util.Date().getTime()));
		}

		pSolTrabajo.setCodEstado(strCodEstado);

		//Identificador 
		pSolTrabajo.setIdSolicitud(loIdSolicitud);		

		return pSolTrabajo;
	}

	/**
	 * Lanza la excepción de negocio.
	 *
	 * @param strKey Mensaje de error.
	 * 
	 * @throws CenBusinessRuleException Excepción específica.
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException
	{
		int iErrBusinessCode = -100;

		// The message is derived from the key, and the key itself is kept as the error code text.
		String strMessage = String_helper.format(strKey, 0);

		CenBusinessRuleException exc = new CenBusinessRuleException(iErrBusinessCode,
						     strKey, strMessage);
	
		throw exc;

	}
	
	/**
	 * Determina si se debe realizar una notificación a Open-SGI en el caso de cancelar o denegar una solicitud
	 * teniendo en cuenta si está parametrizada la integración.
	 * 
	 * @param pConn Conexión a BD
	 * 
	 * @return boolean Habilitada
	 * 
	 * @throws SQLException Problema conexion BD
	 * @throws CenBusinessRuleException Problema generico
	 */
	private static boolean integracionOpenSGIHabilitada(Connection pConn) throws SQLException, CenBusinessRuleException {
		
		boolean habilitada = false;

		// verificamos si se puede activar la notificacion a Open-SGI        
		List vecParam = CenmanParametrizacionInstalc.search(pConn, "cod_parametro='" + CenManShared.getEnableSgiIntegration() + "'", null);

		// Exactly one parameter row is required. Zero or several rows raise strNotExistParam
		// rather than treating the integration as disabled.
		if (vecParam.size() == 1){

			CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
			
			// The integration counts as enabled only when the value equals the platform's enabled
			// constant.
			if(pParamInstalc.getValor().equals(CenManShared.getManEnabled())) {
				habilitada = true;
			}
			
		} else launchException(strNotExistParam);
		
		return habilitada;
	}
	
	/**
	 * Obtiene el número de incidencia asociada a la solicitud
	 * 
	 * @param pConn Conexión a BD
	 * @param lIdSolicitud Identificador unívoco de la solicitud
	 * 
	 * @return long numIncidencia
	 * @throws SQLException Problema conexión BD
	 */
	private static long solicitudAsociadaIncidenciaSGI(Connection pConn, long lIdSolicitud) throws SQLException {

		// -1 means no incident is linked. When several links exist, only the first incident number
		// is returned.
		long lNumInc = -1;

		// obtenemos el num. incidencia asociado a la solicitud
		List vecSolicitud = CenmanEmSolIncidenciaDis.search(pConn, "ID_SOLICITUD = " + lIdSolicitud, null);
		
		if (!vecSolicitud.isEmpty()) {
			lNumInc = ((CenmanEmSolIncidenciaDis) vecSolicitud.get(0)).getNumIncidencia();
		}

		return lNumInc;

	}
	
	/**
	 * Interfaz con OPENSGI 12S
	 * 
	 * @param inputArguments Argumentos de entrada.
	 * @param inputLabels Etiquetas para cada argumentos.
	 * @param conn Conexion a la BD
	 * @param resourceBundle Objeto con los datos de como mostrar los textos segun localizacion.
	 * @param request Peticion al servicio web del mantenimiento.
	 *
	 * @return Datos devueltos por la interface. 
	 * @throws CenBusinessRuleException Problema generico
	 */
	
	private static ArrayList callOpenSGI12S(
			ArrayList inputArguments,
			ArrayList inputLabels,
			Connection conn,
			ResourceBundle resourceBundle,
			Request request) throws CenBusinessRuleException{

			CenRqHeaderData rqHeaderData = null;
			ArrayList outputData = null;

			try{
				//create request header data
				rqHeaderData = new CenRqHeaderData (request, conn);
	
				outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodInterfaseOpenSgi12S(), inputArguments, inputLabels);
	
				Log.getInstance().info("------------VUELTA----------");

				// Each returned row is logged to trace the interface response.
				int iTam = outputData.size();
				for(int i=0; i < iTam; i++){
					Log.getInstance().info(">"+outputData.get(i).toString());
				}				
	
				return outputData;
	
				}catch(CenActionNotAllowedException e){
					throw new CenBusinessRuleException(-100,
								       resourceBundle.getString(_ERR_INT_CCCMAN012S),
								       resourceBundle.getString(_ERR_INT_CCCMAN012S));
				}catch (BusinessRuleException e) {
					throw new CenBusinessRuleException(-100,
								       resourceBundle.getString(_ERR_INT_CCCMAN012S),
								       resourceBundle.getString(_ERR_INT_CCCMAN012S));
				}catch (InvalidRequest e){
					throw new CenBusinessRuleException(-100,
								       resourceBundle.getString(_ERR_INT_CCCMAN012S),
								       resourceBundle.getString(_ERR_INT_CCCMAN012S));
				}
	}

	/**
	 * Prepara los parametros de entrada para la llamada a la interfaz CCCMAN0012S
	 * 
	 * @param inputParams lista de parametros a pasar a la interfaz
	 * @param inputLabels nombres de los parametros a pasar a la interfaz
	 * @param strNumOt numero de OT
	 * @param strIncNumber numero de la incidencia
	 * @param strParametro parametro de entrada a la interfaz (SR)
	 */
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, 
			String strNumOt, String strIncNumber, String strParametro){

		/* Se deja preparado el ArrayList de parametros a enviar a la interface*/
		
		inputParams.clear();
		// Both lists are cleared first, so the frame is always the only argument passed.
		StringBuffer strTrama = new StringBuffer(100);
		// A null work order number is sent as an empty field, keeping the width of the first field
		// at 10.
		if(strNumOt == null){

			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("",10));
		}
		else{
			strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(
					strNumOt,10));
		}
		// The frame is three fields in fixed order with widths 10, 7 and 2, sent as a single
		// argument labelled str_trama.
		strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strIncNumber,7));
		strTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(strParametro,2));
		Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:"+strTrama+"--");
		inputParams.add(strTrama.toString());
		inputLabels.clear();
		inputLabels.add("str_trama");
		
	}
	
	/**
	 * Interfaz con CCCMAN0012S
	 * 
	 * @param conn Conexion a la BD
	 * @param lNumIncidencia numero de la incidencia
	 * @param resourceBundle Objeto con los textos segun localizacion
	 * @param request Peticion al servicio
	 * @return true puede continuar
	 * @throws CenBusinessRuleException si la interfaz no responde satisfactoriamente
	 */
	private static boolean interfaseOpenSGI12S(Connection conn,long lNumIncidencia, ResourceBundle resourceBundle, 
			Request request) throws CenBusinessRuleException {

	boolean booIntOk = false;

	ArrayList inputParams = new ArrayList(3);

	ArrayList inputLabels = new ArrayList(3);


	ArrayList outputData = null;



	// Sends no work order, the incident number and the parameter "SR".
	prepareInputParameters(inputParams, inputLabels, null, String.valueOf(lNumIncidencia),"SR");

	outputData = callOpenSGI12S(inputParams, inputLabels, conn, resourceBundle, request);

	
	//Si el primer caracter es '0', la interfaz fue satisfactoria
        if(((String)( (ArrayList)(outputData.get(0))).get(0)).startsWith("0"))
		{
			booIntOk = true;
		}

		else
		{
		    throw new CenBusinessRuleException(-100,
				       				resourceBundle.getString(_ERR_INT_CCCMAN012S),
				       	      outputData.get(0).toString());
		}

	return booIntOk;

	}
	
	/**
	 * Al cancelar o denegar la solicitud, actualizamos la incidencia asociada en Open-SGI
	 * 
	 * @param pConn Conexión a BD
	 * @param lIdSolicitud Identificador unívoco de la solicitud
	 * 
	 * @throws SQLException Problema conexión BD
	 * @throws CenBusinessRuleException Problema generico
     * @throws GcgcCorruptedRegisterException
     * @throws InvalidRequest
	 */
	private static void actualizarIncidenciaAsociada(Connection pConn, long lIdSolicitud, Request request) throws SQLException, CenBusinessRuleException, 
		GcgcCorruptedRegisterException, InvalidRequest {
		
		CenmanEmSolIncidenciaDis pSolIncidencia = null;
		List vSolicitud = CenmanEmSolIncidenciaDis.search(pConn, "ID_SOLICITUD = " + lIdSolicitud, null);
		
		//Actualizamos la incidencia 
		if (!vSolicitud.isEmpty()) {
			try {
				int iTam = vSolicitud.size();
				
				// Every incident row linked to the request is marked closed-or-cancelled (flag 1)
				// with the cancelled state.
				for (int i = 0; i < iTam; i++) {
					
					pSolIncidencia = (CenmanEmSolIncidenciaDis) vSolicitud.get(i);
					
					pSolIncidencia.setFlgCerrCanc(1L);
					pSolIncidencia.setEstado(CenManShared.getStateSolIncidenciaCancelada());
					pSolIncidencia.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pSolIncidencia.setUpdateProgram("actualizarIncidenciaAsociada");
					pSolIncidencia.setUpdateUser(String.valueOf(request.getUser().getId()));
					pSolIncidencia.update(pConn);
				}	
			} catch (Exception e) {
				Log.getInstance().info("Error:"+e.getMessage());
			}
		}

	}	

	/**
	 * Si la solicitud está asociada a una incidencia del SGI y está activa la integración, notificaremos el cambio
	 * de estado a open-sgi
	 * 
	 * @param pConn Conexión a BD
	 * @param lIdSolicitud Identificador unívoco de la solicitud
	 * 
	 * @throws SQLException Problema conexión BD
	 * @throws CenBusinessRuleException Problema generico
     * @throws GcgcCorruptedRegisterException
     * @throws InvalidRequest
	 */
	private static void notificacionCancelacionSolicitudOpenSGI(Connection pConn, long lIdSolicitud, ResourceBundle resourceBundle, 
		Request request) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {
		
		long lNumIncidencia = -1;
		
		if (integracionOpenSGIHabilitada(pConn)) {
			
			// obtenemos el num. incidencia asociado a la solicitud
			lNumIncidencia = solicitudAsociadaIncidenciaSGI(pConn, lIdSolicitud);
			
			// Open-SGI is called only when the integration is enabled and the request has a linked
			// incident. The local incident rows are updated only after the interface accepts.
			if (lNumIncidencia != -1) {
				
				// llamamos al servicio para actualizar el estado de la incidencia
				if (interfaseOpenSGI12S(pConn, lNumIncidencia, resourceBundle, request)) {
					
					// actualizar los datos de la incidencia en BD
					actualizarIncidenciaAsociada(pConn, lIdSolicitud, request);
				}
			}

		}
	}
	
	
	/**
	 * Modifica la informacion de la solicitud de trabajo.
	 *
	 * @param pNewData Informacion a modificar de la entidad.
	 * @param conn Conexion a base de datos.
	 * @param strUserId Identificador del usuario.
	 * @param strClassName Nombre de la clase.
	 * @param resourceBundle Objeto con todo el texto en el idioma correspondiente.
	 *
	 * @return SolicitudTrabajo entidad modificada.
	 *
	 * @throws SQLException Si se ha producido un error de acceso a datos.
	 * @throws CenBusinessRuleException 
	 * @throws InvalidResult 
	 * @throws GcqsQuerySystemException 
	 * @throws MissingMandatoryFieldException 
	 * @throws InvalidValueFormatException 
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static CenmanEmSolicitudTrabajo modifyState(
		CenmanEmSolicitudTrabajo pNewData, Connection conn, 
		String strUserId, String strClassName, ResourceBundle resourceBundle, 
		Request request) 
		
		throws SQLException, CenBusinessRuleException, InvalidRequest, MissingMandatoryFieldException,
		InvalidValueFormatException, InvalidResult, GcqsQuerySystemException, GcgcCorruptedRegisterException {

		CenmanEmSolicitudTrabajo pCenmanEmSolTrab = null;
		CenmanEmOrdenTrabajo pOt = null;
		
		//----------------------------------------------------
		//Obtiene la entidad a modificar mediante su identificador
		//----------------------------------------------------
		pCenmanEmSolTrab = CenmanEmSolicitudTrabajo.read (conn,
				      				pNewData.getIdSolicitud());

		// A missing request is a business error rather than a null returned to the caller.
		if (null == pCenmanEmSolTrab){
			throw new CenBusinessRuleException(-100,
							   resourceBundle.getString("CantFindEntity"),
							   resourceBundle.getString("CantFindEntity"));

		}

		//----------------------------------------------------
		//Verifica las condiciones especificas para poder cambiar de estado
		//----------------------------------------------------
		verifySpecificConditions (pCenmanEmSolTrab, resourceBundle);
			
		//----------------------------------------------------
		//Actualiza la informacion del bean con los nuevos datos a cambiar.
		//----------------------------------------------------
		pCenmanEmSolTrab.setCodEstado(pNewData.getCodEstado());
		// The optimistic lock sent by the client is copied onto the stored entity before the
		// update below.
		pCenmanEmSolTrab.setOptimistLock(pNewData.getOptimistLock());

		//En el caso de denegar la solicitud, las observaciones deben ser rellenadas
		//Y la fecha de anulacion de la solicitud
		if (pNewData.getCodEstado().equals(CenManShared.getManReqStateDeneg())) {
			
			// Antes de denegar la solicitud, notificamos la cancelación al SGI
			notificacionCancelacionSolicitudOpenSGI(conn, pNewData.getIdSolicitud(), resourceBundle, request);
			
			pCenmanEmSolTrab.setObservaciones(
					pNewData.getObservaciones());
			pCenmanEmSolTrab.setFecAnulacion(
				pNewData.getFecAnulacion());	

		}else if (pNewData.getCodEstado().equals(CenManShared.getManReqStateAcept())) {
			pCenmanEmSolTrab.setFecAceptacion(
					pNewData.getFecAceptacion());		
		}

		//----------------------------------------------------
		//Metemos los parametros para el update >estados y auditoria
		//----------------------------------------------------
		pCenmanEmSolTrab.setUpdateDate(new Date(new java.util.Date().getTime()));
		pCenmanEmSolTrab.setUpdateUser(strUserId);
		pCenmanEmSolTrab.setUpdateProgram(strClassName);

		// This first update saves the state change. The SR number and parent id are saved by later
		// updates to the same entity.
		pCenmanEmSolTrab.update(conn);

		// On acceptance, Aware is notified only when the request has a mobile code and Aware is
		// enabled. Only the first work order found for the request gets the mobile code as its
		// external number.
		if(pNewData.getCodEstado().equals(CenManShared.getManReqStateAcept())) {
			
			if(!pCenmanEmSolTrab.isNullCodSolicitudMobile() && CenManShared.getMANAwareEnable()) {
				
				List lstOt = CenmanEmOrdenTrabajo.search(conn, "ID_SOLICITUD = " + pCenmanEmSolTrab.getIdSolicitud(), null);
				
				if (!lstOt.isEmpty()) {

					pOt = (CenmanEmOrdenTrabajo)lstOt.get(0);
					pOt.setNumOtExterno(pCenmanEmSolTrab.getCodSolicitudMobile());
					pOt.update(conn);
					
					CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
					aware.sendWorkRequestStatus(pCenmanEmSolTrab, pOt);
					aware.sendWorkOrderStatus(pOt);
				}

			}
		} else {
			// For any state other than acceptance, the request status is sent to Aware with no
			// work order.
			CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
			aware.sendWorkRequestStatus(pCenmanEmSolTrab, null);
		}
		
		return pCenmanEmSolTrab;
	}

	/**
	 * Crea el resource bundle con al informacion de internacionalizacion.
	 *
	 * @param request Peticion del servicio con los datos de pais y lenguage.
	 *
	 * @return Objeto con los datos de como mostrar los textos segun localizacion del cliente.
	 * 
	 * @exception InvalidRequest Si no hay informacion del pais y del idioma.
	 */
	private static ResourceBundle obtainBundle(Request request) throws InvalidRequest {

		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();

		ResourceBundle resourceBundle = null;

		// The locale is built from the request's language and country codes, so texts follow the
		// client's locale.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(strLanguage, strCountry));
	
		return resourceBundle;

	}
	
	/**
	 * Verifica las condiciones especificas necesarias para poder cambiar el estado.
	 *
	 *
	 * @param pSolicitudTrabajo Entidad la cual se va a modificar
	 * @param resourceBundle Objeto con todo el texto en el idioma correspondiente
	 * 
	 * @exception SQLException Si se ha producido un error de acceso a datos.
	 * @exception CenBusinessRuleException Si la solicitud no está en el estado requerido.
	 * @exception InvalidRequest Si ha habido algún fallo en los parametros del request
	 */
	 private static void verifySpecificConditions (CenmanEmSolicitudTrabajo pSolicitudTrabajo, ResourceBundle resourceBundle) 
			throws SQLException, CenBusinessRuleException, InvalidRequest {

		// Only requests still in the requested state may be accepted or denied. Any other current
		// state is rejected before anything is written.
		if (!pSolicitudTrabajo.getCodEstado().equals(CenManShared.getManReqStateReq()) ) {
			throw new CenBusinessRuleException(-100,
		   	   resourceBundle.getString("AceptDenyStateSolicit"),
			   resourceBundle.getString("AceptDenyStateSolicit"));
		}

	}
}
