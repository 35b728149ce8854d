/*
 * Applies cancellation, rejection and wait-state changes to maintenance rounds listed in a
 * request, one item at a time. executeBusiness runs executeMaintenanceBusiness and turns any
 * exception into a CenBusinessRuleException with code -100. getResult later returns the result
 * object that the maintenance step stored on the ExecuteObject. For each item the round is read
 * and its state checked. Then either a cancel-mode action is applied, or the round is moved to the
 * wait state and a new state-history row is written. When the reason is the PDA wait reason,
 * checkWoPtcc first calls an external interface through callInterface to confirm approval, and
 * treatException maps failures of that call.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtStateUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtStateUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtStateUpdateResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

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

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmWaitRoundService extends CenManStandardService 
{

	/**
	 * Error code attached to every business exception raised in this class, whether built here or
	 * produced by the conversions in executeBusiness and treatException.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Resource-bundle keys for the cancel prefix written into element reports, and for the
	 * messages about an unapproved PT check, a round id that reads no row, and a round that is
	 * already loaded.
	 */
	private static final String _TEXTO_CANCEL = "TextoCancel";
	private static final String _ERROR_PT_NO_APROBADO = "ErrorPtccNotAuthorized";
	private final static String _ERROR_CANT_FIND_ENTITY = "CantFindEntity";
	private final static String _ERROR_RONDA_YA_CARGADA = "ErrorRondaYaCargada";
	
	/** 
	* method to execute business actions
	* @param object
	* @throws CenBusinessRuleException 
	*/
	protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException
	{		
		// The CenBusinessRuleException handler comes first so such exceptions are rethrown as they
		// are. A BusinessRuleException keeps its description, passed as both the second and third
		// constructor arguments. Any other exception is logged and wrapped under the generic
		// ErrorWhileExecutingMethod message.
		try
		{
			executeMaintenanceBusiness(object);
		}
		catch (CenBusinessRuleException cexc)
		{
			throw cexc;
		}
		catch (BusinessRuleException ex)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,ex.getErrorDescription(),ex.getErrorDescription());
		}
		catch (Exception exc)
		{
			Log.getInstance().error(exc.toString());
			String strKEY = "ErrorWhileExecutingMethod";
			String strMessage = String_helper.format(object.getBundleValue(strKEY),new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,strKEY,strMessage);
		}
	}
	


	/** 
	 * Getting the corresponding Result object
	 * @param object
	 * @return the Result object. If null, Result object is not generated
	 */
	protected Result getResult (ExecuteObject object)
	{
		// Returns whatever executeMaintenanceBusiness stored with setBusinessObject; the cast
		// assumes that object is an ICenManEmOtStateUpdateResult.
		return (ICenManEmOtStateUpdateResult)object.getBusinessObject();
	}

	

	
	/** 
	 * Update the ots received
	 * @param object 
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws InvalidResult 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws MissingMandatoryFieldException 
	 * @throws InvalidValueFormatException 
	 * @throws GcqsQuerySystemException 
	 */
	public void executeMaintenanceBusiness(ExecuteObject object)	throws BusinessRuleException,
																		   SQLException, 
																		   InvalidRequest, 
																		   InvalidResult,
																		   GcgcCorruptedRegisterException, 
																		   MissingMandatoryFieldException, 
																		   InvalidValueFormatException,
																		   GcqsQuerySystemException
	{
		Connection conn								= null;
		ICenManEmOtStateUpdateResult.OtData rOtData	= null;
		ICenManEmOtStateUpdateRequest updateRequest	= null;
		// One result object receives, through setOtData, the id and lock of each processed round.
		// It is stored on the ExecuteObject only after the whole loop finishes.
		ICenManEmOtStateUpdateResult result			= new CenManEmOtStateUpdateResultDOMImpl();
		
		updateRequest = (ICenManEmOtStateUpdateRequest)object.getRequest();
		// Mandatory fields are validated before the connection is touched, so a malformed request
		// fails without any database work.
		updateRequest.validateMandatoryFields();
		
		CenManResourceBundle resourceBundle = (CenManResourceBundle) object.getBundle();
		
		CenmanEmRondas pCenmanEmRondas 							= null;
		CenmanEmRondaEstados pCenmanEmRondaEstados 				= null;
		CenmanEmRondaElementos pRoundElem						= null;
	
		Long loIdRound                                             = null;
		String strCodMotivo                                        = null;
		Long loOptimistLock                                        = null;
		String strTextoCancel                                      = null;
		String strMotivoCancel                                     = null;
		String strDescMotivo                                       = null;
		Long loCodUsuPDA                                         = null;
		
		
		
		
		ICenManEmOtStateUpdateRequest.OtData otData			= null;
		int iNumOtData										= 0;

		conn = object.getConnection();

		try 
		{
			// Auto-commit is turned off so the round update, element updates and state insert of
			// one item are committed together by the explicit commit at the end of each branch.
			conn.setAutoCommit(false);
			iNumOtData = updateRequest.getOtDataCount();

			for (int k=0; k<iNumOtData ; k++ )
			{
				otData = updateRequest.getOtData(k);
				
				loIdRound						= otData.getIdOt();
		        loOptimistLock                 = otData.getOptimistLock();
		        strCodMotivo                   = otData.getCodMotivo();
		        loCodUsuPDA                  = otData.getUsuarioPda();



				// Each round is read fresh by its id. A missing row stops the whole request, but
				// items committed in earlier iterations stay in place.
				pCenmanEmRondas = CenmanEmRondas.read(conn, loIdRound);
				

				
				if ((null == pCenmanEmRondas))
				{
					throw new BusinessRuleException(resourceBundle.getString(_ERROR_CANT_FIND_ENTITY), _ERROR_BUSSINES_CODE);
				
				}
				//Comprobamos si es posible realizar el cambio
				if (!pCenmanEmRondas.getCodEstado().equals(CenManShared.getManOtEstadoSolic())&&
					!pCenmanEmRondas.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()) &&
					!pCenmanEmRondas.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))				
				{
					// Only requested, planned or waiting rounds may change; any other state is
					// rejected here, before any of the branches below runs.
					throw new BusinessRuleException(resourceBundle.getString("ErrEstRonda"), _ERROR_BUSSINES_CODE);
				}
				
				// For the PDA wait reason two extra rules apply, in this order: the external PT
				// interface must report the round as approved, and the round must not already have
				// a load date.
				if (strCodMotivo.equals(CenManShared.getMotivoEsperaPDA()))
				{
					//comprobar si la ronda esta aprobado en PT. Si no lo esta, lanzar excepcion	
					if(!checkWoPtcc(loIdRound,object.getRequest(),conn))
					{
						// checkWoPtcc returns false both for a negative answer and for an empty or
						// unrecognised reply, so either case raises this error.
						Log.getInstance().info("Error pt no aprobado");
						String strKEY = _ERROR_PT_NO_APROBADO;
						String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), new Integer(0));
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKEY, strMESSAGE);				
					}					
				}

				if (strCodMotivo.equals(CenManShared.getMotivoEsperaPDA()))
				{
					//comprobar si la ronda ya ha sido cargada. Si lo esta, lanzar excepcion	
					if(!pCenmanEmRondas.isNullFecCargaRonda())
					{
						// A non-null load date means the round has already been loaded, so the
						// wait cannot be applied.
						Log.getInstance().info("Error ot ya cargada");
						String strKEY = _ERROR_RONDA_YA_CARGADA;
						String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), new Integer(0));
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKEY, strMESSAGE);				
					}			
				}		
				
								
				// A non-null cancel flag selects one of three actions without changing the round's
				// state code: 1 cancels and annotates the elements, 2 marks the round rejected,
				// and 3 clears the rejection. A null flag falls to the wait-state branch. Any
				// other flag value matches no branch, so nothing is written or committed for that
				// item.
				if (otData.getCancelarOt() != null)
				{
					//Si el usuario desea cancelar la OT. -> Se anotara en los elementos un informe con el motivo de cancelacion
					if (otData.getCancelarOt().equals("1"))
					{
						Log.getInstance().info("Cancelando.");
						
					    // The localized cancel prefix is the first part of the text added to every
					    // element report below.
					    strTextoCancel = (String) resourceBundle.getString(_TEXTO_CANCEL);
					    
					    
						//Actualizo los datos de la ronda
			        	pCenmanEmRondas.setUpdateDate(new Date((new java.util.Date()).getTime()));
			        	pCenmanEmRondas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			        	pCenmanEmRondas.setUpdateProgram(this.getClass().getName());
			        	// The lock value sent by the client is set on the record before
			        	// update(conn) writes it.
			        	pCenmanEmRondas.setOptimistLock(loOptimistLock);
						if(null == strCodMotivo)
							pCenmanEmRondas.setNullCodMotivo();
						else
							pCenmanEmRondas.setCodMotivo(strCodMotivo);						
						Log.getInstance().info("2.2");
						// strMotivoCancel is never null after this if/else, because it holds
						// either the request's reason or an empty string. The element text
						// therefore always ends in a parenthesised part, which may be empty.
						if (otData.getMotivoCancelacion() != null)
						{
							pCenmanEmRondas.setMotivoCancel(otData.getMotivoCancelacion());
							strMotivoCancel = otData.getMotivoCancelacion();					
						}
						else
						{
							pCenmanEmRondas.setNullMotivoCancel();
							strMotivoCancel = "";
						}
						
						// The description is looked up before the round is updated; a code with no
						// row in the reason table yields an empty description.
						strDescMotivo = obtenerDescMotivo(strCodMotivo,conn);						
						
						// Written on the same connection as the element updates below, so none of
						// these changes is committed until the commit at the end of this branch.
						pCenmanEmRondas.update(conn);
						

						//Obtener los elementos de las rondas
			        	List vCenmanEmRondaElementos	= null;
						// Elements are found with a filter on ID_RONDA built from the numeric
						// round id.
						vCenmanEmRondaElementos = CenmanEmRondaElementos.search(conn, "ID_RONDA = " + loIdRound, null);
						if (vCenmanEmRondaElementos != null)
						{
							long lTam = vCenmanEmRondaElementos.size();
				        	for (int i=0 ; i<lTam ; i++)
				        	{
				        		pRoundElem = (CenmanEmRondaElementos)vCenmanEmRondaElementos.get(i);
				        		// Worked example: with cancel text T, description D and reason R,
				        		// an empty report becomes "TD (R)". An existing report A becomes
				        		// A, then \n\r, then "TD (R)".
				        		if(pRoundElem.isNullInforme())
				        		{
									if (strMotivoCancel != null)
										pRoundElem.setInforme(strTextoCancel + strDescMotivo + " (" + strMotivoCancel + ")");						
									else
										pRoundElem.setInforme(strTextoCancel + strDescMotivo);						
				        		}
				        		else
				        		{
									//Se anade el texto de cancelacion al informe existente
									if (strMotivoCancel != null)
										pRoundElem.setInforme(pRoundElem.getInforme() + "\n\r"+strTextoCancel + strDescMotivo + " (" + strMotivoCancel + ")");						
									else
										pRoundElem.setInforme(pRoundElem.getInforme() + "\n\r"+strTextoCancel + strDescMotivo);					        			
				        		}
							    // Each element gets its own audit fields and is updated on its
							    // own; a null search result skips the loop entirely.
							    pRoundElem.setUpdateDate(new Date((new java.util.Date()).getTime()));
							    pRoundElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
							    pRoundElem.setUpdateProgram(this.getClass().getName());								
							    pRoundElem.update(conn);
				        		
				        	}
						}
						

						// The lock returned is read from the record after update(conn), so the
						// client receives the value the update left on it.
						rOtData = new ICenManEmOtStateUpdateResult.OtData();
						rOtData.setIdOt(new Long(pCenmanEmRondas.getIdRonda()));
						rOtData.setOptimistLock( new Long(pCenmanEmRondas.getOptimistLock()) );

						result.setOtData(rOtData);

						// Because each item is committed on its own, a failure in a later item
						// does not undo this one.
						conn.commit();	  		
			     
					}
					else if (otData.getCancelarOt().equals("2"))
					{
						//Actualizo los datos de la ronda y la marco como rechazada
			        	pCenmanEmRondas.setUpdateDate(new Date((new java.util.Date()).getTime()));
			        	pCenmanEmRondas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			        	pCenmanEmRondas.setUpdateProgram(this.getClass().getName());
			        	pCenmanEmRondas.setOptimistLock(loOptimistLock);
						if(null == strCodMotivo)
							pCenmanEmRondas.setNullCodMotivo();
						else
							pCenmanEmRondas.setCodMotivo(strCodMotivo);						
						
						// Rejection sets only the flag, the reason code, the audit fields and the
						// lock; the round's state and its elements are left unchanged.
						pCenmanEmRondas.setFlgRechazada(true);
						
						pCenmanEmRondas.update(conn);						
						
						rOtData = new ICenManEmOtStateUpdateResult.OtData();
						rOtData.setIdOt(new Long(pCenmanEmRondas.getIdRonda()));
						rOtData.setOptimistLock( new Long(pCenmanEmRondas.getOptimistLock()) );

						result.setOtData(rOtData);

						conn.commit();	  		
						
					}
					else if (otData.getCancelarOt().equals("3"))
					{
						//Actualizo los datos de la ronda y quito la marca de rechazada
			        	pCenmanEmRondas.setUpdateDate(new Date((new java.util.Date()).getTime()));
			        	pCenmanEmRondas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			        	pCenmanEmRondas.setUpdateProgram(this.getClass().getName());
			        	pCenmanEmRondas.setOptimistLock(loOptimistLock);
						// Clearing the rejection also clears the reason code, whatever code the
						// request sent.
						pCenmanEmRondas.setNullCodMotivo();		
						pCenmanEmRondas.setFlgRechazada(false);
						
						pCenmanEmRondas.update(conn);						
						
						rOtData = new ICenManEmOtStateUpdateResult.OtData();
						rOtData.setIdOt(new Long(pCenmanEmRondas.getIdRonda()));
						rOtData.setOptimistLock( new Long(pCenmanEmRondas.getOptimistLock()) );

						result.setOtData(rOtData);

						conn.commit();	  		
						
					}
				}else{
					//Comprobamos si es posible realizar el cambio
					if (!pCenmanEmRondas.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())&&
						!pCenmanEmRondas.getCodEstado().equals(CenManShared.getManOtEstadoSolic())&&
						!pCenmanEmRondas.getCodEstado().equals(CenManShared.getManOtEstadoEjec())&&
						!pCenmanEmRondas.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))				
					{
						throw new BusinessRuleException(resourceBundle.getString("ErrorStateCodeIncorrect"), _ERROR_BUSSINES_CODE);
					}

 					
					// Each move to waiting writes a new history row with its own id. The row is
					// stamped with the current time and has the requesting user as responsible,
					// alongside the update of the round itself.
					pCenmanEmRondaEstados = new CenmanEmRondaEstados();
					pCenmanEmRondaEstados.newId(conn);
					pCenmanEmRondaEstados.setCreateDate(new Date(( new java.util.Date()).getTime()));
					pCenmanEmRondaEstados.setUpdateDate(new Date(( new java.util.Date()).getTime()));
					pCenmanEmRondaEstados.setUpdateUser( String.valueOf(object.getRequest().getUser().getId()));
					pCenmanEmRondaEstados.setUpdateProgram( this.getClass().getName());
					pCenmanEmRondaEstados.setCodResponsable( String.valueOf(object.getRequest().getUser().getId()));
			
					pCenmanEmRondaEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
					pCenmanEmRondaEstados.setIdRonda(loIdRound);
					pCenmanEmRondaEstados.setCodEstado(CenManShared.getManOtEstadoEspera());
					
		        	pCenmanEmRondas.setUpdateDate(new Date((new java.util.Date()).getTime()));
		        	pCenmanEmRondas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		        	pCenmanEmRondas.setUpdateProgram(this.getClass().getName());
		        	
		        	// The round and its history row receive the same waiting state and reason
		        	// code, so the current state matches its latest history entry.
		        	pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoEspera());
		        	
		        	// A missing lock or PDA user in the request is written as an explicit null,
		        	// not left at the value read from the database.
		        	if(null == loOptimistLock)
		        		pCenmanEmRondas.setNullOptimistLock();
		        	else
		        		pCenmanEmRondas.setOptimistLock(loOptimistLock);		
		        	
		        	if(null == strCodMotivo)
		        	{	
		        		pCenmanEmRondaEstados.setNullCodMotivo();
		        		pCenmanEmRondas.setNullCodMotivo();		
		        	}
		        	else{	
		        		pCenmanEmRondaEstados.setCodMotivo(strCodMotivo);
		        		pCenmanEmRondas.setCodMotivo(strCodMotivo);		
		        	}
				  
		        	if(null == loCodUsuPDA)
		        		pCenmanEmRondas.setNullCodUsuarioPda();
		        	else
		        		pCenmanEmRondas.setCodUsuarioPda(loCodUsuPDA);		
		        	
		        	// The round is updated first and the history row inserted second, both inside
		        	// this item's transaction.
		        	pCenmanEmRondas.update(conn);
		        	pCenmanEmRondaEstados.insert(conn);
					
					//Control de errores PCT
					if (CenManVerifications.checkParametrizationInstalation(object.getConnection(),
																			object.getBundle(),
																			CenManShared.getManIntegracionOPMTRondas()))
    		        {
						// A logbook entry with the round's new waiting state is added only when
						// the OPMT rounds integration parametrization is installed.
						CenManEmRondaHelper.insertLookBook(object,pCenmanEmRondas,pCenmanEmRondas.getCodEstado());
				    }					
					
					
					
					rOtData = new ICenManEmOtStateUpdateResult.OtData();
					rOtData.setIdOt(new Long(pCenmanEmRondas.getIdRonda()));
					rOtData.setOptimistLock( new Long(pCenmanEmRondas.getOptimistLock()) );
	
					result.setOtData(rOtData);
	
					conn.commit();	  		
				}


			}
			// The result is stored only when every item succeeds; if an exception is thrown, this
			// run leaves no business object on the ExecuteObject.
			object.setBusinessObject(result);
		} 	
		catch (SQLException sqle) 
		{
			// Only an SQLException is caught here. The current item's uncommitted changes are
			// rolled back and the exception is rethrown for executeBusiness to wrap; items
			// committed earlier stay committed.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
	}
	

	/**
	 * Returns the description of a reason code from the generic table rows with IDTAB M0V. Only
	 * the first matching row is used, and an empty string is returned when no row matches.
	 */
	private String obtenerDescMotivo(String strCodMotivo, Connection conn) throws SQLException
	{
		String strDescMotivo = "";
		CenbdtTabla pTabla = null;
		// Se escapan las comillas simples del codigo recibido en la peticion
		String strCodMotivoEsc = (strCodMotivo == null) ? null : strCodMotivo.replace("'", "''");
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0V' and COD = '" + strCodMotivoEsc +"'", null);
		if (vTabla != null && !vTabla.isEmpty())
		{
			pTabla = (CenbdtTabla)vTabla.get(0);
			strDescMotivo = pTabla.getDes();
		}
		return strDescMotivo;
	}
	

	
	
	/**
	 * Asks the external interface whether the round is approved, passing the round id under the
	 * label ID_OT. The answer is the first value of the first returned row when that value is a
	 * Boolean; a null or empty reply, or a non-Boolean first value, gives false.
	 */
	private boolean checkWoPtcc(Long lIdOt,Request request,Connection conn) throws CenBusinessRuleException{
		boolean booResult = false;
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		ArrayList outputData = null;

		inputParams.add(lIdOt);
		inputLabels.add("ID_OT");

		// callInterface throws when the call fails instead of returning, so a failed call aborts
		// the request rather than counting as not approved.
		outputData = callInterface(inputParams,inputLabels,request,conn);
		
		if(outputData!=null && !outputData.isEmpty()){
			Log.getInstance().info("Hay datos vuelta.");
			ArrayList obj = (ArrayList)outputData.get(0);
			
			Log.getInstance().info("Tipo:"+obj.get(0).getClass().getName());
			Log.getInstance().info("Tam:"+obj.size());
			if(obj != null && obj.get(0) instanceof Boolean){
				booResult = ((Boolean)obj.get(0)).booleanValue();
				Log.getInstance().info("Valor:"+booResult);
			}
		}
		
		return booResult;
	}
	
	/**
	 * Method for launching the interface.
	 * @param inputArguments parameters to the call
	 * @param inputLabels labels of the parameters
	 * @param request request used to build the header data of the call
	 * @param conn connection
	 * @return response from call
	 * @throws CenBusinessRuleException
	 */
	private static ArrayList callInterface(ArrayList inputArguments, ArrayList inputLabels,Request request,Connection conn)
														 throws CenBusinessRuleException 
	{
		// The header data is built from the request and the connection, and the interface code to
		// launch comes from CenManShared.
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;
		try {
			rqHeaderData = new CenRqHeaderData(request,conn);
			Log.getInstance().info("Llamando a interfaz: "+CenManShared.getManCodIntPtAprobadosOpe());
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
																   CenManShared.getManCodIntPtAprobadosOpe(), 
																   inputArguments, inputLabels);
		}
		catch (CenActionNotAllowedException e) {
			// treatException always throws, so the return below is reached only after a successful
			// launch; exception types not listed here propagate unchanged.
			treatException(e);
		}
		catch (BusinessRuleException e) {
			treatException(e);
		}
		catch (InvalidRequest e) {
			treatException(e);
		}
		return outputData;
	}
	private static void treatException(Exception e) throws CenBusinessRuleException  {
				
		ResourceBundle  bundle = null;
		    
		// The message bundle is loaded for the language and country held by
		// CenManEmInterfacesDataHelper, because this static method has no ExecuteObject to supply
		// a bundle.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
						CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
				
		String strKEY = "ErrorCallingV10";
		Object[] objARGS = {};
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(0), objARGS);			
		// Always throws: the caught exception is converted under the key ErrorCallingV10 with the
		// class error code -100.
		throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);			
	}	

}
