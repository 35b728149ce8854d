/*
 * Applies a batch of work-order updates from one request and builds the matching result.
 * executeBusiness switches off autocommit and runs executeBusinessImpl, which calls four steps in
 * a fixed order: authorization state, document association, document signatures, and workflow
 * state change. Each step reads its own node list from the request and appends result nodes to one
 * shared result Global. A state change writes a history row, runs the step's configured actions
 * and sends its notifications. The public static cambiarEstado overloads do the same state change
 * for callers that hold an ExecuteObject or a batch session, and isElementFromProti has a matching
 * pair of overloads.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoDocumAutoriz;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfNotifications;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPciBasicData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtUpdateSemResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class CenManEmOtUpdateSem extends CenManStandardService {

	/**
	 * Pattern used to turn the current time into the text literal that cargarDatosHistEstados
	 * compares against FEC_ESTADO_TS, so the duplicate lookup matches to the second.
	 */
	private static final String					_DATE_FORMAT_DATE 				= "dd-MM-yyyy HH:mm:ss";
	/**
	 * Where-clause prefix for filtering by work order id; callers append the numeric id directly,
	 * e.g. "ID_OT = 42".
	 */
	private static final String _ID_OT_EQ = "ID_OT = ";
	/**
	 * Bundle key and error code shared by every request-format exception mapped in
	 * executeBusiness.
	 */
	private static final String _ERROR_XML									= "InvalidRequestXMLFormat";
	private static final String _ERR_CORRUPT_REG							= "CorruptedRegister";
	private static final String _ERR_CALL_QS								= "ErrorCallingQuerySystem";	
	/**
	 * Property node and key that the batch cambiarEstado reads to get the numeric user id it
	 * stamps on updates and history rows.
	 */
	private static final String						_NODE_QUERY_SYSTEM 		=	"ocen.mantenimiento.query_system_call";
	private static final String						_NODE_USER_ID 			= 	"user_id";
	/**
	 * Query-system method called by both isElementFromProti overloads with the element id as its
	 * single parameter.
	 */
	private static final String						_METHOD_NAME_VALID_PROTI = "CENMAN_EM_VALIDATE_NODE_PROTI_METHOD";
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	
	/**
	 * Each checked exception becomes a CenBusinessRuleException with code -100: request-format
	 * errors use _ERROR_XML as code and text, SQL errors keep the vendor error code and message,
	 * and business-rule errors keep their own code and description.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try
		{
				// Autocommit is off so the four steps share one transaction that ends at the
				// commit below, except where cambiarEstado commits partway through.
				object.getConnection().setAutoCommit(false);
				executeBusinessImpl(object);
				object.getConnection().commit();
		}
		catch (InvalidResult e) {
			// Excepcion de entrada de datos del Request.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		catch (MissingMandatoryFieldException e) {
			// Excepcion de entrada de datos del Request.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		catch (InvalidValueFormatException e) {
			// Excepcion de entrada de datos del Request.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		catch (SQLException e) {
			// Excepcion de sql base de datos.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, String.valueOf(e.getErrorCode()), e.getMessage());
		}
		catch (InvalidRequest e) {
			// Excepcion de entrada de datos del Request.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
		catch (GcgcCorruptedRegisterException e) {
			// Excepcion de registro corrupto.
			String strMessage = String_helper.format(object.getBundleValue(_ERR_CORRUPT_REG), 0);
			// The bundle text is formatted with 0 as its argument before it is wrapped.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERR_CORRUPT_REG, strMessage);
		}
		catch (GcqsQuerySystemException e) {
			// Excepcion en la llamada al query system.
			String strMessage = String_helper.format(object.getBundleValue(_ERR_CALL_QS), 0);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERR_CALL_QS, strMessage);
		}
		catch (BusinessRuleException e) {
			// Excepcion de regla de negocio.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, String.valueOf(e.getErrorCode()), e.getErrorDescription());
		}
		finally{
			// The finally block runs on success too; after a commit the rollback finds nothing
			// pending, and after a failure it discards the uncommitted writes. A failed rollback
			// is only logged, so the exception already being thrown is not replaced.
			try { 
				object.getConnection().rollback(); 
			}
			catch(SQLException ex) 
			{ 
				Log.getInstance().info("Error rollback:" + ex.getMessage());}
			}
	}
	
	private  void executeBusinessImpl(ExecuteObject object) throws InvalidResult, MissingMandatoryFieldException, 
		InvalidValueFormatException, SQLException, InvalidRequest, GcgcCorruptedRegisterException, GcqsQuerySystemException, BusinessRuleException
	{
		// The request is cast to the service's own interface; a request of another type fails here
		// with ClassCastException.
		ICenManEmOtUpdateSemRequest rq = (ICenManEmOtUpdateSemRequest)object.getRequest();
		ICenManEmOtUpdateSemResult.Global res = new ICenManEmOtUpdateSemResult.Global();
		ICenManEmOtUpdateSemResult result = new CenManEmOtUpdateSemResultDOMImpl();
		
		// Order matters: the authorization state is computed from FLG_AUTORIZ values as they stand
		// before autorizarDoc recomputes them in this same call. If the same OT also appears in
		// the association nodes, asociarDoc can then reset its state to 0.
		actualizarSemaforo(rq, res, object);
		asociarDoc(rq, res, object);
		autorizarDoc(rq, res, object);
		cambiarEstado(rq, res, object);
		
		// The shared Global is attached only after all four steps succeed, and getResult later
		// returns this stored object.
		result.setGlobal(res);
		object.setBusinessObject(result);
	}

	/**
	 * 
	 * @param rq
	 * @param res
	 * @param object
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void actualizarSemaforo(ICenManEmOtUpdateSemRequest rq, ICenManEmOtUpdateSemResult.Global res, ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		// For each requested OT, its document links are read and a state is derived: 2 if every
		// link has FLG_AUTORIZ = 1, 1 if at least one does, and 0 if none does. For example, flags
		// 1, null and 0 give partial true and total false, so the state is 1.
		int iTam 											= rq.getGlobal().getNodeOtActSemaforoAutorCount();
		List vDocExt 									= null;
		boolean booAutorizParc 				= false;
		boolean booAutorizTotal 			= false;
		ICenManEmOtUpdateSemRequest.Global.NodeOtActSemaforoAutor rqNodeAutOt = null;
		
		//Nodo "Actualizar semaforo de autorizacion para la ot".
		for(int i = 0; i < iTam ; i++ )
		{
			rqNodeAutOt =  rq.getGlobal().getNodeOtActSemaforoAutor(i);
			long lIdOt = rqNodeAutOt.getIdOt();
			
			vDocExt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + lIdOt, null);
			booAutorizParc 				= false;
			// Both flags are reset for each OT; total starts true and is cleared by any link that
			// is not authorized.
			booAutorizTotal 			= true;
			
			int iTamDoc = vDocExt.size();
			for(int j = 0; j < iTamDoc ; j++)
			{
				//Obtenemos los documentos de cada OT y comprobamos si estan autorizados o no para cambiar el estado de autorizacion de la OT
				CenmanEmOtDocExt	pDocExt	= (CenmanEmOtDocExt)vDocExt.get(j);
				// A null flag counts as not authorized, the same as 0.
				if(pDocExt.isNullFlgAutoriz() == false && pDocExt.getFlgAutoriz() == 1)
				{
					booAutorizParc	= true;
				}
				else
				{
					booAutorizTotal = false;
				}
			}
			// With no links, total would still be true. This guard keeps such an OT unchanged and
			// leaves it out of the result.
			if(iTamDoc > 0)
			{
				ICenManEmOtUpdateSemResult.Global.NodeOtActSemaforoAutor resActSem = new ICenManEmOtUpdateSemResult.Global.NodeOtActSemaforoAutor();

				//Cambiamos el estado de autorizacion de la OT dependiendo si los docuemtos estan autorizados o no
				CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
				if(booAutorizTotal )
				{
					pOt.setEstadoAutorOt(2);
				}
				else if(booAutorizParc)
				{
					pOt.setEstadoAutorOt(1);
				}
				else
				{
					pOt.setEstadoAutorOt(0);
				}
				// The client's optimistic-lock value is copied onto the record before update; the
				// value echoed in the result is read back after update.
				pOt.setOptimistLock(rqNodeAutOt.getOptimistLock());
				
				
				pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOt.setUpdateProgram(CenManEmOtUpdateSem.class.getName());
				pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				
				pOt.update(object.getConnection());
				
				// The id and lock returned to the client come from the record after update.
				resActSem.setIdOt(pOt.getIdOt());
				resActSem.setOptimistLock(pOt.getOptimistLock());
				
				res.addNodeOtActSemaforoAutor(resActSem);
			}
			
		}
	}
	
	private static void asociarDoc(ICenManEmOtUpdateSemRequest rq, ICenManEmOtUpdateSemResult.Global res, ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		// For each node, the document's type code is read and its authorization rows are looked
		// up. If the type has at least one row, the OT's authorization state drops to 0 and the OT
		// is saved; otherwise the OT is left unchanged. This method writes only the OT.
		int iTam 						= rq.getGlobal().getNodeAsocDocsCount();
		ICenManEmOtUpdateSemRequest.Global.NodeAsocDocs rqNodeAsocDocs = null;
		List vDocTipoAut 				= null;
		
		//Nodo "Relacionar documentos con la ot".
		for(int i = 0; i < iTam ; i++ )
		{
			ICenManEmOtUpdateSemResult.Global.NodeAsocDocs resNodeAsoc = new ICenManEmOtUpdateSemResult.Global.NodeAsocDocs();
			
			rqNodeAsocDocs 	=  rq.getGlobal().getNodeAsocDocs(i);
			long lIdOt 			= rqNodeAsocDocs.getIdOt();
			long lIdDocum 	= rqNodeAsocDocs.getIdDocum();
			
			//Hacemos la consulta para obtener el tipo de documento
			CenbdtDocumentos pDoc = CenbdtDocumentos.read(object.getConnection(), lIdDocum);
			String strCodTipoDoc = pDoc.getCodTipoDocum();
			
			// The type code is placed inside single quotes in the where clause.
			vDocTipoAut = CenbdtDocTipoDocumAutoriz.search(object.getConnection(), "COD_TIPO_DOCUM = '" + strCodTipoDoc +"'", null);
			CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
			
			if(vDocTipoAut.isEmpty() == false)
			{
				pOt.setEstadoAutorOt(0);
				
				pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOt.setUpdateProgram(CenManEmOtUpdateSem.class.getName());
				pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				
				pOt.update(object.getConnection());
			}
			
			// A result node is added for every request node, with the lock as read or as updated.
			resNodeAsoc.setIdOt(pOt.getIdOt());
			resNodeAsoc.setOptimistLock(pOt.getOptimistLock());
			
			res.addNodeAsocDocs(resNodeAsoc);
		}		
	}
		
	/**
	 * 
	 * @param rq
	 * @param res
	 * @param object
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws CenBusinessRuleException
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws GcqsQuerySystemException 
	 */
	private static void autorizarDoc(ICenManEmOtUpdateSemRequest rq, ICenManEmOtUpdateSemResult.Global res, ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException
	{
		// For each node, the OT–document link gets the new signature code appended to its
		// ';'-separated list. Its flag is then recomputed from the query-system signature status
		// of the whole OT. A node whose link does not exist adds no result node.
		int iTam 														=	rq.getGlobal().getNodeFirmaDocCount();
		ICenManEmOtUpdateSemRequest.Global.NodeFirmaDoc rqNodeFirmaDocs 	= null; 
		List vDocExt 												= null;
		CenmanEmOtDocExt pDocExt 										= null;
		
	    // One buffer is reused across nodes; it is emptied with setLength(0) before each
	    // document's list is built.
	    StringBuffer strFirmas = new StringBuffer( 10 );
	    
	    String strMethodNameAutoriz = "CENMAN_EM_GET_DOCS_FIRMAS_OT_METHOD";
	    Vector lConsultaDatos 			= null;
	    Object[] objRow 						= null;
		List vecResults 						= null;
		Object [][] objQueryValue 	= null;
		
	    // Starts true and is reset for each document; any status row other than 1 clears it.
	    boolean booAutoriz 					= true;
	    
		for(int i = 0; i < iTam ; i++ )
		{
			ICenManEmOtUpdateSemResult.Global.NodeFirmaDoc resNodeFirmaDocs = new ICenManEmOtUpdateSemResult.Global.NodeFirmaDoc();
			rqNodeFirmaDocs 	=  rq.getGlobal().getNodeFirmaDoc(i);
			
			//Obtenemos el documento con id_ot y id docuemnto 
			vDocExt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ + rqNodeFirmaDocs.getIdOt() + " AND ID_DOCUMENTO = " + rqNodeFirmaDocs.getIdDocum(), null);
			
			if(vDocExt.isEmpty() == false)
			{
				pDocExt = (CenmanEmOtDocExt)vDocExt.get(0);
				
				//Las firmas se calculan para cada documento
				strFirmas.setLength(0);
				booAutoriz = true;
				
				//Si el campo firma es nulo lo creamos igualado al campo cod_tipo_firma
				if(pDocExt.isNullFirmas() == false)
				{
					
					// Existing list "A;B" plus new code "C" gives "A;B;C", while a null list gives
					// just "C".
					strFirmas.append(pDocExt.getFirmas());
					strFirmas.append(';').append(rqNodeFirmaDocs.getCodTipoFirma());
				}
				else
				{
					strFirmas.append(rqNodeFirmaDocs.getCodTipoFirma());
				}
				
				//Actualizamos el campo firmas
				pDocExt.setFirmas(strFirmas.toString());
				pDocExt.setUpdateDateExtended( new java.sql.Date(System.currentTimeMillis()));
				pDocExt.setUpdateProgram( CenManEmOtUpdateSem.class.getName());
				pDocExt.setUpdateUser( String.valueOf( object.getRequest().getUser().getId()));
				
				// This first update stores the signatures; the flag is stored by a second update
				// of the same record further down.
				pDocExt.update(object.getConnection());
				
				//Rellenamos el nodo de resultado con el documento y la ot
				resNodeFirmaDocs.setIdDocum(pDocExt.getIdDocumento());
				resNodeFirmaDocs.setIdOt(pDocExt.getIdOt());
				
				//Se añaden los resultados de cada nodofirmadocs a la lista de resultados
				res.addNodeFirmaDoc(resNodeFirmaDocs);
				
		        // One parameter row of three values: the OT id and two zeros. The status query is
		        // keyed by OT only, so the flag reflects every signature row returned for that OT.
		        objQueryValue = new Object[1][3];
				objQueryValue[0] = new Object[3];
		        
		        //Creamos los diferentes campos con sus valores
		        objQueryValue[0][0] = rqNodeFirmaDocs.getIdOt();
		        objQueryValue[0][1] = 0;
		        objQueryValue[0][2] = 0;
		        
				//Llamamos a la query para comprobar si el documento esta autorizado o no
				vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodNameAutoriz, 
						object.getRequest(), object.getBundle(), object.getConnection());
				
				// An empty result leaves booAutoriz true, so the flag becomes 1. Only the first
				// result set is read, and its column 5 is cast to BigDecimal.
				if (vecResults.isEmpty() == false)
				{
					lConsultaDatos 		= (Vector) vecResults.get(0) ;
					long lTam			= lConsultaDatos.size();
					
					for(int j = 0; j<lTam; j++){
						objRow = (Object[]) lConsultaDatos.get(j);
						
						if(((BigDecimal) objRow[5]).longValue() != 1)
						{
							booAutoriz = false;
						}
					}
				}
				
				//Si se autoriza el docuemnto ponemos el campo flag autoriza igual a 1 y no autorizado igual a 0
				if (booAutoriz == true)
				{
					pDocExt.setFlgAutoriz(1);
				}	
				else
				{
					pDocExt.setFlgAutoriz(0);
				}
				
				//Actualizamos la base de datos 
				pDocExt.update(object.getConnection());
				
			}
		}
	}
	
	/**
	 * 
	 * @param rq
	 * @param res
	 * @param object
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException 
	 */
	private static void cambiarEstado(ICenManEmOtUpdateSemRequest rq, ICenManEmOtUpdateSemResult.Global res, ExecuteObject object) throws InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
	{
		// For each node whose OT exists, the method sets the requested state, reason and label,
		// optionally appends comments, applies the PCI field rule, saves and commits. It then
		// writes history, fills step documents, runs the step's actions in IND_ORDER order and
		// sends the step's notifications.
		int iTam 											= rq.getGlobal().getNodeOtEstadoCount(); 
		ICenManEmOtUpdateSemRequest.Global.NodeOtEstado rqNodeEstado = null;
		List vOt 											= null;
		List vAcciones 								= null;
		List vNotif 									= null;
		List lstWfActions							= null;
		CenmanEmOrdenTrabajo pOt 			= null;
		CenbdtWfStepAction 	pWfStepAct 		= null;
		CenbdtWfNotifications 	pWfNotif 	= null;
		CenbdtWfAction 	pAction 					= null;
		CenbdtWfStepModel 	pStepModel 		= null;
		String strUserSap 						= null;
		String strPasswordSap					= null;
		long lIdDescargo 							= 0;

		for(int i = 0; i < iTam ; i++ )
		{
			ICenManEmOtUpdateSemResult.Global.NodeOtEstado resNodeEstado = new ICenManEmOtUpdateSemResult.Global.NodeOtEstado();
			rqNodeEstado =  rq.getGlobal().getNodeOtEstado(i);
			Log.getInstance().info("Avance de paso para id_ot = " + rqNodeEstado.getIdOt() + " id_step_model = " + rqNodeEstado.getIdStepModel());
			
			vOt = CenmanEmOrdenTrabajo.search(object.getConnection(), "ID_OT = " + rqNodeEstado.getIdOt(), null);
			if(vOt.isEmpty() == false)
			{
				pOt = (CenmanEmOrdenTrabajo)vOt.get(0);
				pOt.setCodEstado(rqNodeEstado.getCodEstadoProx());
				pOt.setCodMotivo(rqNodeEstado.getCodMotivoProx());
				// When the request carries no label, the OT's label is cleared rather than kept.
				if(rqNodeEstado.existsCodEtiqueta() ==true)
				{
					pOt.setCodEtiqueta(rqNodeEstado.getCodEtiqueta());
				}
				else
				{
					pOt.setNullCodEtiqueta();
				}
				
				pStepModel = CenbdtWfStepModel.read(object.getConnection(), rqNodeEstado.getIdStepModel());
				
				//Metemos los comentarios del avance de paso en la ot si hay que trasladar comentarios
				if((pStepModel.isNullFlgTrasladComent() == false) && pStepModel.getFlgTrasladComent() && rqNodeEstado.existsComentarios() && (rqNodeEstado.getComentarios() != null))
				{
					pOt.setObservaciones(pOt.getObservaciones() + ' ' + rqNodeEstado.getComentarios());
				}
				//Comprobacion de modificacion de CODUNIDAD
				comprobarCambioCamposPci(pOt, pStepModel, object);
				
				pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOt.setUpdateProgram(CenManEmOtUpdateSem.class.getName());
				pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				
				pOt.update(object.getConnection());
				//ejecutamos el commit antes de rellenar al historico
				object.getConnection().commit();
				
				// The history row carries the request comments, which may be null, and the time of
				// this call.
				cargarDatosHistEstados(pOt, object.getConnection(), String.valueOf(object.getRequest().getUser().getId()), rqNodeEstado.getComentarios());
				resNodeEstado.setOptimistLock(pOt.getOptimistLock());
				resNodeEstado.setIdOt(pOt.getIdOt());
				
				//Rellenamos documentos y bloqueo de campos del paso
				CenManAccionesWfHelper.rellenarDocyBloqCampos(rqNodeEstado.getIdStepModel().longValue(), pOt, object);
				
				//Buscamos todas las acciones que hay en el id_step model actual.
				vAcciones = CenbdtWfStepAction.search(object.getConnection(), "ID_GRAPH = " + rqNodeEstado.getIdGraph() + " AND " +
						"ID_STEP_MODEL = " + rqNodeEstado.getIdStepModel(), "IND_ORDER ASC");
				// The SAP user and password from the request are passed unchanged to every action
				// of this step.
				strUserSap = rqNodeEstado.getCodUsuarioSap();
				strPasswordSap = rqNodeEstado.getPasswordSap();
				int iTamAcc = vAcciones.size();
				Log.getInstance().info("[Cambio de paso] Acciones a ejecutar:" + iTamAcc);
				for(int j = 0; j < iTamAcc ; j++ )
				{
					pWfStepAct = (CenbdtWfStepAction)vAcciones.get(j);
					
					// Only the first action definition with a matching COD_DEVELOP and FLG_MOBILE
					// greater than 1 is run; step actions with no such definition are skipped.
					lstWfActions 						= CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '" + pWfStepAct.getCodAction()+ "' AND FLG_MOBILE > 1", null);
					if(lstWfActions.isEmpty() ==false)
					{
						pAction 								= (CenbdtWfAction)lstWfActions.get(0);
						// The descargo id is taken from the request when present. Otherwise it is
						// the permit id of the first work-permit row whose ID_OT matches or whose
						// NUM_OT_TEMP equals the OT number, and 0 when no row matches. It is
						// recomputed for each action.
						if(rqNodeEstado.existsIdDescargo() ==true)
						{
							lIdDescargo	= rqNodeEstado.getIdDescargo();
						}
						else
						{
							lIdDescargo = 0;
							List lstOtPts	= CenmanEmOtPermTrabData.search(object.getConnection(), "ID_OT = " +pOt.getIdOt()+" OR NUM_OT_TEMP = "+pOt.getNumOt(), null);
							if(lstOtPts.isEmpty() ==false)
							{
								CenmanEmOtPermTrabData pOtPt	= (CenmanEmOtPermTrabData)lstOtPts.get(0);
								lIdDescargo = pOtPt.getIdPermTrabajo();
							}
						}
						Log.getInstance().info("[Cambio de paso] Ejecutando acci\u00f3n: "+pAction.getCodDevelop());
						// This overload also passes the step model's next step and next reason to
						// the action.
						CenManAccionesWfHelper.ejecutarAccion(pAction, pOt, lIdDescargo, object, strUserSap, strPasswordSap, pStepModel.getNextStep(), pStepModel.getCodNextReason());
					}

					
				}
				
				// Notifications for the step model are sent after all actions, one call per
				// configured row.
				vNotif = CenbdtWfNotifications.search(object.getConnection(), "ID_STEP_MODEL = " + rqNodeEstado.getIdStepModel(), null);
				int iTamNotif = vNotif.size();
				for(int j = 0; j < iTamNotif ; j++ )
				{
					pWfNotif = (CenbdtWfNotifications)vNotif.get(j);
					CenManNotificacionesWfHelper.enviarNotificacion(pWfNotif, pOt, object);	
				}
			}
			
			// A result node is added even when the OT is not found; it then carries no id or lock.
			res.addNodeOtEstado(resNodeEstado);
		}
		
	}

	/**
	 * 
	 * @param pOt
	 * @param conn
	 * @param strUserId
	 * @param strComentarios
	 * @throws SQLException
	 */
	public static void cargarDatosHistEstados(CenmanEmOrdenTrabajo pOt, Connection conn, String strUserId, String strComentarios) throws SQLException{
		// Inserts a history row for the OT's current state and reason at the current time. If a
		// row already exists for the same OT, state, reason and second, nothing is inserted. For
		// example, two calls at 10:15:30 with the same state and reason leave one row.
		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
		// One time value feeds the lookup literal and every date field, so the row inserted here
		// is the one a repeated call at that second would find.
		java.sql.Date dateFecEstadoTs = new java.sql.Date(System.currentTimeMillis());
		String strDateFormatted = "";
		SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
		strDateFormatted = formatter.format(new java.sql.Timestamp(dateFecEstadoTs.getTime()));
		// State and reason codes are quote-escaped before being placed inside the SQL literals.
		String strCond = "ID_OT = " + pOt.getIdOt() 
				+ " AND COD_ESTADO = '" + escaparLiteral(pOt.getCodEstado())
				+ "'  AND FEC_ESTADO_TS = to_date ('" + strDateFormatted
				+ "','DD/MM/YYYY HH24:MI:SS') AND COD_MOTIVO = '" + escaparLiteral(pOt.getCodMotivo()) + "'";
		List lstOtEstados	= CenmanEmOtEstados.search(conn, strCond, null);
		if(lstOtEstados.isEmpty() == true){
			// A new id is assigned before the fields are filled; insert is the last step.
			pCenmanEmOtEstados.newId(conn);
			pCenmanEmOtEstados.setCreateDateExtended(new java.sql.Date(dateFecEstadoTs.getTime()));
			pCenmanEmOtEstados.setUpdateDateExtended(new java.sql.Date(dateFecEstadoTs.getTime()));
			pCenmanEmOtEstados.setUpdateUser(strUserId);
			pCenmanEmOtEstados.setUpdateProgram(CenManEmOtUpdateSem.class.getName());
			pCenmanEmOtEstados.setIdOt(pOt.getIdOt());
			pCenmanEmOtEstados.setCodEstado(pOt.getCodEstado());
			pCenmanEmOtEstados.setCodResponsable(strUserId);
			pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(dateFecEstadoTs.getTime()));
			pCenmanEmOtEstados.setCodMotivo(pOt.getCodMotivo());
			// A null comment leaves the column unset, but the empty string passed by the static
			// cambiarEstado overloads is stored as given.
			if(strComentarios != null)
			{
				pCenmanEmOtEstados.setComentarios(strComentarios);
			}
			pCenmanEmOtEstados.insert(conn);
		}
	}

	private static String escaparLiteral(String str)
	{
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b
		// becomes a''b; null is returned unchanged.
		return (str == null) ? null : str.replace("'", "''");
	}
	
	/**
	 * 
	 * @param pStepModel
	 * @param lIdOt
	 * @param lIdDescargo
	 * @param object
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException 
	 */
	public static void cambiarEstado(CenbdtWfStepModel pStepModel, long lIdOt, long lIdDescargo, ExecuteObject object) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
	{
		// Moves the OT to the step model's next state and reason, records history with an empty
		// comment, and fills documents only for PROTI elements. It then runs the step actions with
		// empty SAP credentials and sends the step notifications. Unlike the other two
		// state-change paths, it does not commit and does not touch the label.
		List vAcciones 				= null;
		List vNotif 				= null;
		List lstWfActions			= null;
		CenmanEmOrdenTrabajo pOt 	= null;
		CenbdtWfStepAction 	pWfStepAct = null;
		CenbdtWfNotifications 	pWfNotif = null;
		CenbdtWfAction 	pAction 	= null;
		String strUserSap 			= "";
		String strPasswordSap		= "";
			
				//Obtenemos la OT a cambiar de pasos y le cambiamos los campos
				pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
				// An OT that cannot be read is skipped without error.
				if(pOt != null)
				{
					pOt.setCodEstado(pStepModel.getNextStep());
					pOt.setCodMotivo(pStepModel.getCodNextReason());
					
					pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOt.setUpdateProgram(CenManEmOtUpdateSem.class.getName());
					pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					
					pOt.update(object.getConnection());
					
					cargarDatosHistEstados(pOt, object.getConnection(), String.valueOf(object.getRequest().getUser().getId()), "");
					
					//Solo para elementos de PROTI se rellenan documentos y bloqueo de campos
					if (isElementFromProti(pOt.getIdSecuencialElementos(), object)) {
						CenManAccionesWfHelper.rellenarDocyBloqCampos(pStepModel.getIdStepModel(), pOt, object);					
					}
					
					//Buscamos todas las acciones que hay en el id_step model actual.
					vAcciones = CenbdtWfStepAction.search(object.getConnection(), "ID_GRAPH = " + pStepModel.getIdGraph() + " AND " +
							"ID_STEP_MODEL = " + pStepModel.getIdStepModel(), "IND_ORDER ASC");
					int iTamAcc = vAcciones.size();
					for(int j = 0; j < iTamAcc ; j++ )
					{
						pWfStepAct = (CenbdtWfStepAction)vAcciones.get(j);
						
						lstWfActions 						= CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '" + pWfStepAct.getCodAction()+ "' AND FLG_MOBILE > 1", null);
						if(lstWfActions.isEmpty() ==false)
						{
							pAction 								= (CenbdtWfAction)lstWfActions.get(0);
							
							// This overload of ejecutarAccion receives no next step or reason,
							// unlike the request-driven path.
							CenManAccionesWfHelper.ejecutarAccion(pAction, pOt, lIdDescargo, object, strUserSap, strPasswordSap);
						}
					}
					
					vNotif = CenbdtWfNotifications.search(object.getConnection(), "ID_STEP_MODEL = " + pStepModel.getIdStepModel(), null);
					int iTamNotif = vNotif.size();
					for(int j = 0; j < iTamNotif ; j++ )
					{
						pWfNotif = (CenbdtWfNotifications)vNotif.get(j);
						CenManNotificacionesWfHelper.enviarNotificacion(pWfNotif, pOt, object);	
					}
			}
	}

	/**
	 * 
	 * @param pStepModel
	 * @param lIdOt
	 * @param lIdDescargo
	 * @param object
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException 
	 */
	public static void cambiarEstado(CenbdtWfStepModel pStepModel, long lIdOt, long lIdDescargo, CenManBatchSessionObject object) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException
	{
		// The user id comes from configuration rather than a request; a non-numeric property value
		// fails here with NumberFormatException before anything is read.
		Long	lUserId				= Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		List vAcciones 				= null;
		List vNotif 				= null;
		List lstWfActions			= null;
		CenmanEmOrdenTrabajo pOt 	= null;
		CenbdtWfStepAction 	pWfStepAct = null;
		CenbdtWfNotifications 	pWfNotif = null;
		CenbdtWfAction 	pAction 	= null;
		String strUserSap 			= "";
		String strPasswordSap		= "";
			
				//Obtenemos la OT a cambiar de pasos y le cambiamos los campos
				pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);
				if(pOt != null)
				{
					pOt.setCodEstado(pStepModel.getNextStep());
					pOt.setCodMotivo(pStepModel.getCodNextReason());
					// The label follows the step model: it is cleared when the model's label is
					// null and copied otherwise.
					if(pStepModel.isNullCodEtiqueta())
					{
						pOt.setNullCodEtiqueta();
					}
					else
					{
						pOt.setCodEtiqueta(pStepModel.getCodEtiqueta());
					}
						
					pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOt.setUpdateProgram(CenManEmOtUpdateSem.class.getName());
					pOt.setUpdateUser(String.valueOf(lUserId));
					
					pOt.update(object.getConnection());
					
					//ejecutamos el commit antes de rellenar al historico
					object.getConnection().commit();
					
					Log.getInstance().info("[cambiarEstado] Cambiada de estado ID_OT = "+ lIdOt +" a " + pOt.getCodEstado() + "/" + pOt.getCodMotivo());
					
					// History and the update stamp both use the configured user id, not a session
					// user.
					cargarDatosHistEstados(pOt, object.getConnection(), String.valueOf(lUserId), "");
					
					//Solo para elementos de PROTI se rellenan documentos y bloqueo de campos
					if (isElementFromProti(pOt.getIdSecuencialElementos(), object)) {
						CenManAccionesWfHelper.rellenarDocyBloqCampos(pStepModel.getIdStepModel(), pOt, object);					
					}
					
					//Buscamos todas las acciones que hay en el id_step model actual.
					vAcciones = CenbdtWfStepAction.search(object.getConnection(), "ID_GRAPH = " + pStepModel.getIdGraph() + " AND " +
							"ID_STEP_MODEL = " + pStepModel.getIdStepModel(), "IND_ORDER ASC");
					int iTamAcc = vAcciones.size();
					for(int j = 0; j < iTamAcc ; j++ )
					{
						pWfStepAct = (CenbdtWfStepAction)vAcciones.get(j);
						
						lstWfActions 						= CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '" + pWfStepAct.getCodAction()+ "' AND FLG_MOBILE > 1", null);
						if(lstWfActions.isEmpty() ==false)
						{
							pAction 								= (CenbdtWfAction)lstWfActions.get(0);
							
							CenManAccionesWfHelper.ejecutarAccion(pAction, pOt, lIdDescargo, object, strUserSap, strPasswordSap);
						}
					}
					
					vNotif = CenbdtWfNotifications.search(object.getConnection(), "ID_STEP_MODEL = " + pStepModel.getIdStepModel(), null);
					int iTamNotif = vNotif.size();
					for(int j = 0; j < iTamNotif ; j++ )
					{
						pWfNotif = (CenbdtWfNotifications)vNotif.get(j);
						CenManNotificacionesWfHelper.enviarNotificacion(pWfNotif, pOt, object);	
					}
			}
	}

	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns the object stored by executeBusinessImpl; it is cast to the service's result
		// interface.
		return (ICenManEmOtUpdateSemResult)object.getBusinessObject();
	}
	
	/**
	 * 
	 * @param lIdSecElem
	 * @param object
	 * @throws InvalidRequest 
	 * @throws SQLException 
	 * @throws GcqsQuerySystemException 
	 * @throws CenBusinessRuleException 
	 */
	public static boolean isElementFromProti(long lIdSecElem, ExecuteObject object) throws InvalidRequest, GcqsQuerySystemException, SQLException, CenBusinessRuleException
	{
		//valor a almacenar de retorno
		boolean booRetorno		= false;
		
		//datos para llamada a querysystem
		Object [][] objQueryValue 	= new Object[1][1];
        // Returns true when any row of the first result set has column 0 greater than 0; an empty
        // result gives false. For example, rows [0] and [3] give true, and a single row [0] gives
        // false.
        objQueryValue[0] = new Object[ 1 ];
        objQueryValue[0][0] = lIdSecElem;
		Object[] objRow 			= null;
		
		//resultados de querysystem
		List vecResults	= CenManVerifications.callQuerySystem(objQueryValue, _METHOD_NAME_VALID_PROTI,
				object.getRequest(), object.getBundle(), object.getConnection());
		if (vecResults.isEmpty() == false)
		{
			Vector lConsultaDatos	= (Vector) vecResults.get(0) ;
			//si el valor que viene es mayor que cero -> es proti por tanto true
			long lTam				= lConsultaDatos.size();
			for(int j = 0; j < lTam; j++){
				objRow = (Object[]) lConsultaDatos.get(j);
				// Column 0 is cast to BigDecimal, so the query must return a numeric value there.
				if(((BigDecimal) objRow[0]).longValue()> 0){
					booRetorno	= true;					
				}
			}
		}
		return booRetorno;
	}
	
	/**
	 * 
	 * @param lIdSecElem
	 * @param object
	 * @return
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static boolean isElementFromProti(long lIdSecElem, CenManBatchSessionObject object) throws InvalidRequest, GcqsQuerySystemException, SQLException, CenBusinessRuleException
	{
		//valor a almacenar de retorno
		boolean booRetorno		= false;
		
		//datos para llamada a querysystem
		Object [][] objQueryValue 	= new Object[1][1];
        // Same rule as the ExecuteObject overload, but the query-system call receives the
        // session's user name, language, country, user id, profile id and resource bundle
        // explicitly.
        objQueryValue[0] = new Object[ 1 ];
        objQueryValue[0][0] = lIdSecElem;
		Object[] objRow 			= null;
		
		//resultados de querysystem
		List vecResults	= CenManVerifications.callQuerySystem(objQueryValue, _METHOD_NAME_VALID_PROTI,
				object.getSession().getUser().getName(), 
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(),
				object.getResourceBundle(), object.getConnection());
		// As in the other overload, only the first result set is read, and a single row above zero
		// is enough for true.
		if (vecResults.isEmpty() == false)
		{
			Vector lConsultaDatos	= (Vector) vecResults.get(0) ;
			//si el valor que viene es mayor que cero -> es proti por tanto true
			long lTam				= lConsultaDatos.size();
			for(int j = 0; j < lTam; j++){
				objRow = (Object[]) lConsultaDatos.get(j);
				if(((BigDecimal) objRow[0]).longValue()> 0){
					booRetorno	= true;					
				}
			}
		}
		return booRetorno;
	}
	
	/**
	 * Modificacion de campo equipo
	 * 
	 * @param pOt
	 * @param pStepModel
	 * @param object
	 * @throws InvalidRequest 
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 */
	private static void comprobarCambioCamposPci(CenmanEmOrdenTrabajo pOt, CenbdtWfStepModel pStepModel, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest{
		//id_step_model query
		String [] strIdStepModel	= CenManShared.getManPciIdStepModelAct().split(";");
		// Applies only when the current step id appears in the shared ';'-separated list, e.g.
		// "12;40" with step 40, and the OT has PCI basic data. The requesting user then becomes
		// supervisor, and the unit becomes the work-team code of the personnel row whose code
		// equals the user's login name.
		List<String> lstIdStepModel	= Arrays.asList(strIdStepModel);
		String strCodUnidad	= "";
		// The step id is compared as text against the list entries.
		if(lstIdStepModel.contains(String.valueOf(pStepModel.getIdStepModel()))){
			List lstPciOt	= CenmanEmOtPciBasicData.search(object.getConnection(), "ID_OT = "+pOt.getIdOt(), null);
			if(lstPciOt.isEmpty() ==false){
				pOt.setIdUsuarioSupervisor(object.getRequest().getUser().getId());
				GcssUser	pUser			= GcssUser.read(object.getConnection(), object.getRequest().getUser().getId());
				List		lstPersonal		= CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '"+pUser.getLoginName()+"'", null);
				if(lstPersonal.isEmpty() == false){
					CenmanPersonal pPersonal	= (CenmanPersonal)lstPersonal.get(0);
					strCodUnidad	= pPersonal.getCodEquipTbjo();
				}
				// When no personnel row is found the code stays empty and the unit is cleared;
				// changes stay on pOt until the caller's update.
				if(!"".equals(strCodUnidad)){
					pOt.setCodUnidad(strCodUnidad);	
				}
				else{
					pOt.setNullCodUnidad();
				}
			}
		}
	}
}
