/*
 * Changes the state of one or more work requests in one database transaction and, depending on the
 * new state, reports the change to outside interfaces. The entry method turns each request entry
 * into a detached CenmanEmSolicitudTrabajo that holds only the new values. modifyState then loads
 * the stored row, checks it is still in the requested state, copies those values onto it and
 * updates it. A rejection first runs the SGI cancellation interface and marks the linked incident
 * rows cancelled. An acceptance may create a service request through executeCreateMXSR and store
 * its ticket on the row, and status is sent through CenManEmIntAwareHelper. One pooled connection
 * is shared by all helpers and committed once after the last entry.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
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
import com.cydenex.ocen.man.maint_exec.servlets.SRKeyType;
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

/**
 * executeMaintenanceBusiness is the only public method; every helper is static and gets the
 * connection, bundle and request passed in.
 */
public class CenManEmModifyStateMainteTaskReqService extends CenManTraceService 
{	
	// error en llamada a la interface de notificacion de cancelacion de incidencia de SGI 
	private static final String _ERR_INT_CCCMAN012S    = "ErrorInterfaseCCCMAN012S";
	
	/**
	 * Pool profile used both to borrow and to free the connection; the two calls must name the
	 * same profile.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	/**
	 * Bundle key that launchException throws when the SGI integration parameter row is not found
	 * exactly once.
	 */
	private static final String strNotExistParam = "ErrorParametroNoEsta";
	
	
	// ****** Se modificán el estado de la solicitud de trabajo/intervención
	@Override
	public Result executeMaintenanceBusiness(Request request)throws InvalidValueFormatException, 
																				   MissingMandatoryFieldException,
																				   InvalidRequest, 
																				   GcgcCorruptedRegisterException,
																				   InvalidResult,
																				   SQLException,
																				   GcqsQuerySystemException,
																				   RemoteException,
																				   BusinessRuleException,
	                                                                               ParseException{
		Connection					  conn            				  = null;
		ICenManEmCStateWorkRdetResult.Global					rGlobal = null;
		ICenManEmCStateWorkRdetRequest					 modifyRequest= null;
		// Created up front but filled only after every entry has been processed.
		ICenManEmCStateWorkRdetResult						   result = new CenManEmCStateWorkRdetResultDOMImpl();
		// Stays 0 unless a parent number is sent, and is only written to rows when that same
		// number is present.
		long  								   idSolicitudPadre = 0;
		modifyRequest = (ICenManEmCStateWorkRdetRequest)request;
		// Runs before a connection is borrowed, so a missing field fails without any connection to
		// release.
		modifyRequest.validateMandatoryFields();
		ResourceBundle resourceBundle = obtainBundle(request);
		// Borrowed outside the try; the finally block is what returns it to the pool on every
		// exit.
		conn = Pool.getInstance().getConnection(_DB_PROFILE, getClass().getName());
		CenmanEmSolicitudTrabajo pSolTrab = null;
		CenmanEmSolicitudTrabajo pNewData = null;
		ICenManEmCStateWorkRdetRequest.Global global = null;
		// Kept as text because modifyState writes it into the row's update user.
		String strUserId = String.valueOf(request.getUser().getId());
		String strClassName = getClass().getName();
		CreateMXSRResponseType resultWS = null;
		MXStringType ticketId = null;
		String codParameter = null;
		try{
			// Manual commit, so the state changes, parent links and ticket numbers of all entries
			// commit or roll back together.
			conn.setAutoCommit(false);
			
			// The parent is checked once, before the loop, so a non-numeric or non-accepted parent
			// aborts before any request is touched.
			if (modifyRequest.getNumSolicitudPadre() != null  &&  !modifyRequest.getNumSolicitudPadre().equals(""))
				idSolicitudPadre = checkSolicitudPadre(conn, resourceBundle, modifyRequest.getNumSolicitudPadre());
			
			for (int i = 0; i < modifyRequest.getGlobalCount(); i++) {
			    global = modifyRequest.getGlobal(i);
			    // pNewData carries only the requested values; pSolTrab below is the stored row
			    // that modifyState read, changed and updated.
			    pNewData = obtainParameterRequest( global, resourceBundle);
			    pSolTrab = modifyState(pNewData, conn, strUserId, strClassName, resourceBundle, request);//Modificar el estado de la solicitud
			    
				// ****** Si el estado es aceptado se proceden a activa solicitudes al maximo.
				if (pNewData.getCodEstado().equals(CenManShared.getManReqStateAcept()))
				{
					codParameter = CenManShared.getManActivationMaximo();
					
					// Service request creation runs only when the installation parameter named by
					// getManActivationMaximo passes checkParametrizationInstalation.
					if (CenManVerifications.checkParametrizationInstalation(conn,resourceBundle,codParameter))
					{
							// Reset on each entry so a response from an earlier entry is never
							// taken for this one.
							resultWS = null;
							try
							{
								// Any exception from the call is logged and swallowed; a null
								// resultWS is then the only failure signal, and the message comes
								// from getError.
								resultWS = CenManEmInterfaseSRMaximo.executeCreateMXSR(conn, resourceBundle, pNewData);
							}
							catch (Exception e)
							{
								Log.getInstance().info("Error:"+e.getMessage());
							}
							
							if (resultWS == null)
							{
								// Throwing here skips the commit, so no entry of this call is
								// committed, earlier ones included.
								String exc = CenManEmInterfaseSRMaximo.getError();
								throw new CenBusinessRuleException(-100,
										   						   exc,	   
										   						   exc);
								
							}
							
							Log.getInstance().info("------------resultWS OK----------");
							
							SRKeyType[] resVuelta = resultWS.getSRMboKeySet();
							
							if (resVuelta == null)
								throw new CenBusinessRuleException(-100,
																   resourceBundle.getString("ErrorWebserviceCall"),	   
								   								   resourceBundle.getString("ErrorWebserviceCall"));
							// The ticket number is taken from the first key of the returned set.
							ticketId = resVuelta[0].getTICKETID();
							
							if (ticketId.get_value() == null)
							{
								throw new CenBusinessRuleException(-100,
																   resourceBundle.getString("ErrorWebserviceCallSRNumber"),	   
								   								   resourceBundle.getString("ErrorWebserviceCallSRNumber"));
							}
							
							String updateuser = "CenManEmModifyStateMainteTaskReqService";

							// A second update of the same row in the same transaction, which
							// replaces the audit user and program set by modifyState with these
							// fixed values.
							pSolTrab.setSrNumberMaximo(ticketId.get_value());
							pSolTrab.setUpdateUser("InterfaseSRMX");
							pSolTrab.setUpdateProgram(updateuser);
							pSolTrab.setUpdateDate(new Date(java.lang.System.currentTimeMillis()));
							
							// The service request state is set to the literal "1", with the
							// current date as its state date.
							pSolTrab.setSrEstadoMaximo("1");
							pSolTrab.setSrFecEstadoMaximoExtended(new Date(java.lang.System.currentTimeMillis()));
		
							pSolTrab.update(conn);
							
						}
					}
				// The parent id resolved before the loop is written to every modified row, with
				// one more update per entry.
				if (modifyRequest.getNumSolicitudPadre() != null  &&  !modifyRequest.getNumSolicitudPadre().equals(""))
				{
					pSolTrab.setIdSolicitudPadre(idSolicitudPadre);
					pSolTrab.update(conn);
				}
			}
			
			// pSolTrab holds only the last processed entry, so with several entries the response
			// reports only the last id, lock and ticket.
			rGlobal = returnResult(pSolTrab);
			result.setGlobal(rGlobal);
			
			
			// The single commit point for the whole request.
			conn.commit();
		}
		catch (SQLException sqle) 
		{
			// Only SQL failures are logged and rethrown here; other exceptions go straight to the
			// finally block.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
        finally
		{
        	// Runs on every exit: after the commit nothing is left to undo, and for exceptions
        	// other than SQLException this rollback discards the partial work.
        	conn.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
		}
		return result;
	}
	
	/**
	 * Resolves a parent request number to its internal id, and accepts only a parent that is
	 * currently in the accepted state.
	 */
	private long checkSolicitudPadre(Connection conn, ResourceBundle resourceBundle, String numSolicitudPadre) 
																			 throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		StringBuffer sWhere = new StringBuffer(150);
		List lstSolicitud = null;
		CenmanEmSolicitudTrabajo solicitudPadre = null;
		long lNumSolicitudPadre;
		
		// Solo se admite un numero, para no componer la consulta con texto libre
		try
		{
			// The number is trimmed and parsed, so " 123 " gives 123, while "12a" throws
			// NumberFormatException and is reported as ErrorDenyStateSolicit.
			lNumSolicitudPadre = Long.parseLong(numSolicitudPadre.trim());
		}
		catch (NumberFormatException e)
		{
			throw new CenBusinessRuleException(-100, 
												resourceBundle.getString("ErrorDenyStateSolicit"), 
												resourceBundle.getString("ErrorDenyStateSolicit"));
		}
		
		// The parsed long, not the raw text, is appended to the filter.
		sWhere.append("NUM_SOLICITUD = ");
		sWhere.append(lNumSolicitudPadre);
		sWhere.append(" AND ");
		sWhere.append("COD_ESTADO = ");
		// The accepted state code is read in SQL from the global constants table, not from
		// CenManShared.getManReqStateAcept as in the entry method.
		sWhere.append("(SELECT valor FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'MAN_STATE_acept_request_code')");
		
		lstSolicitud = CenmanEmSolicitudTrabajo.search(conn, sWhere.toString(), null);
		
		// No match gives the same ErrorDenyStateSolicit as a parse failure, so the caller cannot
		// tell the two apart.
		if (lstSolicitud.isEmpty())
			throw new CenBusinessRuleException(-100, 
												resourceBundle.getString("ErrorDenyStateSolicit"), 
												resourceBundle.getString("ErrorDenyStateSolicit"));
		else
		{
			// When several rows match, the first one in the returned list is used.
			solicitudPadre = (CenmanEmSolicitudTrabajo)lstSolicitud.get(0);
			long idSolicitud = solicitudPadre.getIdSolicitud();
			
			return idSolicitud;
		}
	}
	
	/**
	 * Maps the stored row to the response: id and optimistic lock always, and the service request
	 * number only when that column is not null.
	 */
	private static ICenManEmCStateWorkRdetResult.Global returnResult(CenmanEmSolicitudTrabajo pSolicitudTrabajo) throws SQLException, InvalidResult
	{
		ICenManEmCStateWorkRdetResult.Global rGlobal = null;
		rGlobal = new ICenManEmCStateWorkRdetResult.Global();
		rGlobal.setIdSolicitud(pSolicitudTrabajo.getIdSolicitud());
		rGlobal.setOptimistLock(pSolicitudTrabajo.getOptimistLock());
		if(! pSolicitudTrabajo.isNullSrNumberMaximo())
		{
			rGlobal.setSrNumberMax(pSolicitudTrabajo.getSrNumberMaximo());
		}
		
		return rGlobal;
	}

	/**
	 * Builds a detached row from one entry holding just what modifyState copies: id, lock, state,
	 * and the date or remarks that go with that state.
	 */
	private static CenmanEmSolicitudTrabajo obtainParameterRequest(ICenManEmCStateWorkRdetRequest.Global global, ResourceBundle resourceBundle) throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		CenmanEmSolicitudTrabajo pSolTrabajo = new CenmanEmSolicitudTrabajo();
		Long    loIdSolicitud = null;
		Long loOptimistLock   = null;
		String strCodEstado   = null;
		String strObservaciones = null;
		
		loIdSolicitud = global.getIdSolicitud();
		loOptimistLock = global.getOptimistLock();
		strCodEstado = global.getCodEstado();
		// A missing lock is set explicitly to null rather than left unset on the new object.
		if(loOptimistLock == null)
		{
			pSolTrabajo.setNullOptimistLock();
		}
		else
		{
			pSolTrabajo.setOptimistLock(loOptimistLock);
		}
		
		// A rejection needs remarks: null throws DenyStateSolicitObs, while an empty string
		// passes.
		if (strCodEstado.equals(CenManShared.getManReqStateDeneg()))
		{
			strObservaciones = global.getObservaciones();
			if (strObservaciones == null)
				throw new CenBusinessRuleException(-100, 
						resourceBundle.getString("DenyStateSolicitObs"), 
						resourceBundle.getString("DenyStateSolicitObs"));
			
			pSolTrabajo.setObservaciones(strObservaciones);
			// The cancellation date is set to today only for a rejection.
			pSolTrabajo.setFecAnulacion(new Date(java.lang.System.currentTimeMillis()));
		}
		else
			if (strCodEstado.equals(CenManShared.getManReqStateAcept()))
				pSolTrabajo.setFecAceptacion(new Date(java.lang.System.currentTimeMillis()));
			
		pSolTrabajo.setCodEstado(strCodEstado);
		pSolTrabajo.setIdSolicitud(loIdSolicitud);
		
		return pSolTrabajo;
	}
	
  /**
   * Always throws; strKey is passed as the exception text, and the message is what
   * String_helper.format returns for it.
   */
  private static void launchException(String strKey) throws CenBusinessRuleException 
  {
    int iErrBusinessCode = -100;
    String strMessage = String_helper.format(strKey, 0);
    CenBusinessRuleException exc = new CenBusinessRuleException(iErrBusinessCode,
                                                                strKey,
                                                                strMessage);
    throw exc;
  }  
  
  /** Determina si esta habilitada la integracion con OpenSGI */
  private static boolean integracionOpenSGIHabilitada(Connection conn) throws SQLException,
  																			  CenBusinessRuleException
  {
    boolean habilitada = false;
    List vecParam = null;
    
    // Looks up the installation parameter row whose code is getEnableSgiIntegration.
    vecParam = CenmanParametrizacionInstalc.search(conn,
    		"cod_parametro='" + 
            CenManShared.getEnableSgiIntegration() + "'",
              null);
     
    // Exactly one row is required; zero or several rows throw through launchException instead of
    // returning false.
    if (vecParam.size() == 1)
    {
    	CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc)vecParam.get(0);
    	// The integration is on only when the value equals getManEnabled; any other value returns
    	// false.
    	if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
    		habilitada = true;
    }
    else
    {
		launchException(strNotExistParam);
    }
    return habilitada;	
  }
  
  /** A partir del id de solicitud de trabajo, obtiene el nº de incidencia de SGI asociada /
   *  -1 en caso de no encontrar asociacion */
  private static long solicitudAsociadaIncidenciaSGI(Connection conn, long lIdSolicitud) throws SQLException 
  {
	List vecSolicitud = null;
	// -1 is the "no incident" value that notificacionCancelacionSolicitudOpenSGI tests for.
	long lNumInc = -1;
	
	vecSolicitud = CenmanEmSolIncidenciaDis.search(conn, "ID_SOLICITUD = " + lIdSolicitud, null);
	
	if (!vecSolicitud.isEmpty())
	{
		// When several link rows exist, the number from the first one is used.
		lNumInc = ((CenmanEmSolIncidenciaDis)vecSolicitud.get(0)).getNumIncidencia();
	}
		  
	return lNumInc;
  }
  
  /** Invoca la interfaz de cancelacion de incidencia hacia OpenSGI. */
  private static ArrayList callOpenSGI12S(ArrayList inputArguments, ArrayList inputLabels, Connection conn, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException
  {
	CenRqHeaderData rqHeaderData = null;
	ArrayList outputData = null;
	  
	try
	{      
		rqHeaderData = new CenRqHeaderData(request, conn);
		// Launches the interface coded getCodInterfaseOpenSgi12S, with arguments and labels as
		// parallel lists.
		outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
				CenManShared.getCodInterfaseOpenSgi12S(), 
				inputArguments, 
				inputLabels);
		
		Log.getInstance().info("------------VUELTA----------");
		
		// Each returned element is logged; the list itself goes back unchanged to
		// interfaseOpenSGI12S.
		for (int i = 0; i < outputData.size(); i++)
		{
			Log.getInstance().info(">"+outputData.get(i).toString());
		}
			
	}
	catch (CenActionNotAllowedException e){
		
      // Each of the three caught exception types becomes the same CenBusinessRuleException built
      // from _ERR_INT_CCCMAN012S.
      throw (new CenBusinessRuleException(-100, 
          resourceBundle.getString(_ERR_INT_CCCMAN012S),
          resourceBundle.getString(_ERR_INT_CCCMAN012S))); 
    }
    catch (BusinessRuleException e){
    	
      throw (new CenBusinessRuleException(-100, 
          resourceBundle.getString(_ERR_INT_CCCMAN012S),
          resourceBundle.getString(_ERR_INT_CCCMAN012S))); 	
    }		  
	catch (InvalidRequest e){
		
		throw (new CenBusinessRuleException(-100, 
		          resourceBundle.getString(_ERR_INT_CCCMAN012S),
		          resourceBundle.getString(_ERR_INT_CCCMAN012S)));
	}
  	  
	return outputData;
  }
  
  /** Prepara la trama para la interfaz de cancelacion de incidencia en SGI:
   *  nº de OT (10), nº de incidencia (7) y parametro (2).
   */ 
  private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String strNumOt, 
		                                     String strIncNumber,String strParametro)
  {
	  
	  // Both lists are cleared so that each ends with exactly one element.
	  inputParams.clear();
  	
	  String strTrama = "";
	  
	  // A null order number is built as an empty value of width 10, so the frame always holds an
	  // order field, then the incident (7) and the parameter (2).
	  if (strNumOt == null)
		  strTrama += CenManEmInsertWorkOrderService.buildFieldTrame("", 10);
	  else
		  strTrama += CenManEmInsertWorkOrderService.buildFieldTrame(strNumOt, 10);
	  
	  strTrama += CenManEmInsertWorkOrderService.buildFieldTrame(strIncNumber, 7);
	  strTrama += CenManEmInsertWorkOrderService.buildFieldTrame(strParametro, 2);
	  
	  Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:" + strTrama + "--");
    
	  // The whole frame is sent as one argument labelled str_trama.
	  inputParams.add(strTrama);
	  
	  inputLabels.clear();
	  inputLabels.add("str_trama");
  }
  
  private static boolean interfaseOpenSGI12S(Connection conn, long lNumIncidencia, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException 
  {
	boolean booIntOk = false;
	ArrayList inputParams = new ArrayList(3);
  	ArrayList inputLabels = new ArrayList(3);
  	ArrayList outputData = null;
  	
  	// No order number is sent; the incident number goes as text, with the fixed parameter "SR".
  	prepareInputParameters(inputParams, inputLabels, null, String.valueOf(lNumIncidencia), "SR");
  	
  	outputData = callOpenSGI12S(inputParams, inputLabels, conn, resourceBundle, request);
  	
  	// Success is read from the first element of the first output row: text starting with "0" means
  	// success, anything else throws with that row as the message, so this returns true or throws.
  	if (((String)((ArrayList)outputData.get(0)).get(0)).startsWith("0"))
  		booIntOk = true;
  	else
  		throw (new CenBusinessRuleException(-100, 
  				resourceBundle.getString(_ERR_INT_CCCMAN012S),
                outputData.get(0).toString())); 	
	  
	return booIntOk;
  }
  
  /** Actualiza el estado de la incidencia a baja */
  private static void actualizarIncidenciaAsociada(Connection conn, long lIdSolicitud, Request request) throws SQLException, 
  																				   CenBusinessRuleException,
  																				   GcgcCorruptedRegisterException,
  																				   InvalidRequest 
  {
	List vSolicitud = null;
	CenmanEmSolIncidenciaDis pSolIncidencia = null;
	
	// Same lookup as solicitudAsociadaIncidenciaSGI, but here every linked row is updated, not
	// only the first.
	vSolicitud = CenmanEmSolIncidenciaDis.search(conn, "ID_SOLICITUD = " + lIdSolicitud, null);
	
	if (!vSolicitud.isEmpty())
	{
		for (int i = 0; i < vSolicitud.size(); i++)
		{
			try
			{
				pSolIncidencia = (CenmanEmSolIncidenciaDis) vSolicitud.get(i);
				
				// Each link row gets flag 1, the cancelled state and fresh audit fields.
				pSolIncidencia.setFlgCerrCanc(1L);
				pSolIncidencia.setEstado(CenManShared.getStateSolIncidenciaCancelada());
				pSolIncidencia.setUpdateDateExtended(new Date(java.lang.System.currentTimeMillis()));
				pSolIncidencia.setUpdateProgram("actualizarIncidenciaAsociada");
				pSolIncidencia.setUpdateUser(String.valueOf(request.getUser().getId()));
				pSolIncidencia.update(conn);
			}
			catch (Exception e)
			{
				// A failure on one row is logged and the loop goes on with the remaining rows.
				Log.getInstance().info("Error:"+e.getMessage());
			}
		}
	}
	  
  }
  
  /** Procedimiento de notificacion de cancelacion de Solicitudes de trabajo a OpenSGI.
   *  Si la solicitud tiene incidencia asociada, se invoca la interfaz y se marca la incidencia como cancelada. */
  private static void notificacionCancelacionSolicitudOpenSGI(Connection conn, long lIdSolicitud, ResourceBundle resourceBundle, 
		                                                      Request request) throws SQLException, 
		                                                                              CenBusinessRuleException,
		                                                                              GcgcCorruptedRegisterException,
		                                                                              InvalidRequest 
  {
	long lNumIncidencia = -1;
		
	// When the integration is off nothing happens; a missing parameter row throws, which aborts
	// the state change.
	if (integracionOpenSGIHabilitada(conn))
	{  
		lNumIncidencia = solicitudAsociadaIncidenciaSGI(conn, lIdSolicitud);
	
		if (lNumIncidencia != -1)
		{      
			// The incident rows are updated only after the interface reports success; on failure
			// it throws before any row changes.
			if (interfaseOpenSGI12S(conn, lNumIncidencia, resourceBundle, request))
			{
				actualizarIncidenciaAsociada(conn, lIdSolicitud, request);
			}
		}
	} 
	  
  }
		

  private static CenmanEmSolicitudTrabajo modifyState(CenmanEmSolicitudTrabajo pNewData, Connection conn, String strUserId, 
                                                      String strClassName, 
                                                      ResourceBundle resourceBundle, 
                                                      Request request)throws SQLException, 
																					 CenBusinessRuleException,
																					 InvalidRequest, 
																					 MissingMandatoryFieldException,
																					 InvalidValueFormatException, 
																					 InvalidResult, 
																					 GcqsQuerySystemException,
																					 GcgcCorruptedRegisterException
  {
  	CenmanEmSolicitudTrabajo		pCenmanEmSolTrab  = null;
  	CenmanEmOrdenTrabajo		                 pOt  = null;
  	
	// Reads the stored row by the id from the request; a missing row throws CantFindEntity.
	pCenmanEmSolTrab = CenmanEmSolicitudTrabajo.read(conn, pNewData.getIdSolicitud());
	if (null == pCenmanEmSolTrab){
		throw new CenBusinessRuleException(-100, 
								   resourceBundle.getString("CantFindEntity"), 
								   resourceBundle.getString("CantFindEntity"));
	}
	
	// Must run before setCodEstado below, since it checks the state as it was read from the
	// database.
	verifySpecificConditions(pCenmanEmSolTrab, resourceBundle);
	
	pCenmanEmSolTrab.setCodEstado(pNewData.getCodEstado());
	// The lock value sent by the client replaces the stored one before the update.
	pCenmanEmSolTrab.setOptimistLock(pNewData.getOptimistLock());
	
	if (pNewData.getCodEstado().equals(CenManShared.getManReqStateDeneg()))	
	{
		// The SGI notification runs before this row is updated, so an interface failure throws
		// while the row still holds its old state.
		notificacionCancelacionSolicitudOpenSGI(conn, pNewData.getIdSolicitud(), resourceBundle, request);
		
		pCenmanEmSolTrab.setObservaciones(pNewData.getObservaciones());
		pCenmanEmSolTrab.setFecAnulacion(pNewData.getFecAnulacion());
	}
	else	
		if (pNewData.getCodEstado().equals(CenManShared.getManReqStateAcept()))
			pCenmanEmSolTrab.setFecAceptacion(pNewData.getFecAceptacion());
	
	// Audit fields are set on every state change, whatever the state.
	pCenmanEmSolTrab.setUpdateDate(new Date(java.lang.System.currentTimeMillis()));
	pCenmanEmSolTrab.setUpdateUser(strUserId);
	pCenmanEmSolTrab.setUpdateProgram(strClassName);
		  	    
	// One update writes the new state, the dates or remarks and the audit fields.
	pCenmanEmSolTrab.update(conn);
	
	if (pNewData.getCodEstado().equals(CenManShared.getManReqStateAcept()))
	{
		// The order link and status messages for an acceptance need a mobile request code and
		// getMANAwareEnable to be true.
		if(! pCenmanEmSolTrab.isNullCodSolicitudMobile())
		{
			if (CenManShared.getMANAwareEnable())
			{
				// The first work order linked to this request takes the mobile request code as its
				// external number.
				List lstOt = CenmanEmOrdenTrabajo.search(conn, "ID_SOLICITUD = " + pCenmanEmSolTrab.getIdSolicitud(), null);
			  	if (! lstOt.isEmpty())
			  	{
			  		pOt = (CenmanEmOrdenTrabajo)lstOt.get(0);
			  	
			  		pOt.setNumOtExterno(pCenmanEmSolTrab.getCodSolicitudMobile());
			  		pOt.update(conn);
			  		
	  		   		// Integracion con AWARE
	    			CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
	    			// The request status is sent together with the order, then the order status on
	    			// its own.
	    			aware.sendWorkRequestStatus(pCenmanEmSolTrab, pOt);
	    			aware.sendWorkOrderStatus(pOt);
			  	}
			}
		}
	}
	else
	{
		// Any state other than accepted sends a request status with no order, whatever the mobile
		// code or the getMANAwareEnable flag.
		CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
		aware.sendWorkRequestStatus(pCenmanEmSolTrab, null);
	}
	return pCenmanEmSolTrab;
  }
 
  private static ResourceBundle obtainBundle(Request request) throws InvalidRequest 
  {
  	// The bundle locale is built from the request's language and country codes.
  	String strLanguage = request.getLanguage().getLanguageCode();
	String strCountry = request.getCountry().getCountryCode();
	ResourceBundle resourceBundle = null;
	  
	resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(strLanguage, strCountry));
	return resourceBundle;
  }
  
  /**
   * Only a request whose stored state is getManReqStateReq may change; any other stored state
   * throws AceptDenyStateSolicit, and the new state code itself is not checked here.
   */
  private static void verifySpecificConditions(CenmanEmSolicitudTrabajo pSolicitudTrabajo, ResourceBundle resourceBundle) throws SQLException, 
  																							  CenBusinessRuleException,
  																							  InvalidRequest
  {	

	if (!pSolicitudTrabajo.getCodEstado().equals(CenManShared.getManReqStateReq()))
	{
		throw new CenBusinessRuleException(-100, 
				resourceBundle.getString("AceptDenyStateSolicit"), 
				resourceBundle.getString("AceptDenyStateSolicit"));
	}
  }
}
