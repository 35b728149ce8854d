package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHistorico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoModifyResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This service runs a work order modification request in a single transaction. updateHistorico
 * writes one CENMAN_EM_OT_HISTORICO row for each tracked field whose value changed.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {
	
	// *****************CLASS CONSTANTS****************
	
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	// private values to be set
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	private CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = null;
	private CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
	private Long loIdOtOriginal = null;
	private Long loOptimistLock = null;
	private Long loIdNodoConexion = null;
	private Long loIdNodoGestion = null;
	private String strDesTrabajo = null;
	private String strDesTrabajoX = null;
	private Long loIdSecuencialInventario = null;
	private Long loIdSecuencialElementos = null;
	private Long loIdAgrupacion = null;
	private String strCodMotivo = null;
	private String strCodSolicitante = null;
	private String strCodServicioSolic = null;
	private Long loIdResponsable = null;
	private String strCodPrioridad = null;
	private Long loIdSolicitud = null;
	private Long loIdRevision = null;
	private Long loIdPadreRev = null;
	private String strCodServicioEjec = null;
	private String strCodEquipTbjo = null;
	private String strCodCondOp = null;
	private Long loIdTipoTrabajo = null;
	private Long loFlgDescargo = null;
	private Timestamp dateFecPrevInicioTs = null;
	private Timestamp dateFecPrevFinalTs = null;
	private Timestamp dateFecRealInicioTs = null;
	private Timestamp dateFecRealFinalTs = null;
	private Long loCodContratista = null;
	private Long loIdPedido = null;
	private Long loIdCuadro = null;
	private String strTipoAislan = null;
	private String strCodEstado = null;
	private String strCodEstadoInicial = null;
	private Boolean booFlgAveria = null;
	private Boolean booFlgRelevante = null;
	private Long loIdProyecto = null;
	private Boolean booFlgInstruccSegur = null;
	private Boolean booExeChanges = null;
	private Long loIdSecuencialElementosAverias = null;
	private Long loIdSecuencialInventarioAverias = null;
	private Long loIdAveria = null;
	private Date dateFecAveriaTs = null;
	private String strCodSintoma = null;
	private String strCodEfecto = null;
	private String strCodCausa = null;
	private String strCodAcCorrec = null;
	private String strCodParteObjeto = null;
	private static final String _ERROR_INTERFASE_CCCMAN012S = "ErrorInterfaseCCCMAN012S";
	private Boolean booFlgSoldadura = null;
	private long loTypeEntityOtSold = 0L;
	
	private boolean boDocEquipos = true;
	private String costCenter = null;
	private boolean booFlgNotificacion = false;
	private String codAtribuible = null;
	
	private boolean flgGamaAutom = false;
	private String strCodTurno = null;
	private String strCodTipoRutina = null;
	private Long lIdUsuarioMovilidad = null;
	private Long lFlgGestMovilidad = null;
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	
	private static final String _ERROR_ASOC_DOC_SOLD_BY_EQUIP  = "ErrorAsocDocSoldByEquip";
	private static final String _ERROR_MODIFY_NODE_ELEM= "ErrorModifyNodeOTElement";



	// ********************** EXECUTE_BUSINESS **************************
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		try {
			
			ICenmanEmOrdenTrabajoModifyResult result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();
			
			try{
				// A request without a valid user is only logged and does not stop the
				// modification.
				result.setUser(object.getRequest().getUser());
			}catch(InvalidRequest e){
				Log.getInstance().info("Error Invalid Request:"+e.getMessage());
			}
			
			// Autocommit is off so that everything written through this connection up to the
			// commit below is committed together or rolled back together in the finally block.
			object.getConnection().setAutoCommit(false);
			
			ICenmanEmOrdenTrabajoModifyRequest modifyRequest = null;
			modifyRequest = (ICenmanEmOrdenTrabajoModifyRequest) object.getRequest();
			
			ResourceBundle resourceBundle = object.getBundle();
			
			
			result = this.exeMainBusiness(object.getConnection(), resourceBundle, object, modifyRequest);
				
			object.getConnection().commit();
			object.setBusinessObject(result);
			
		} catch(BusinessRuleException e) {
			
			// All failures reach the caller as CenBusinessRuleException with code -100. Business
			// rule errors keep their own description; invalid results and SQL errors get fixed
			// message keys.
			throw new CenBusinessRuleException(-100, e.getErrorDescription(),e.getErrorDescription());
			
		} catch (InvalidResult ex) {
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "InvalidRequestXMLFormat","InvalidRequestXMLFormat");
			
		} catch (SQLException ex) {
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "ErrorWhileExecutingMethod","ErrorWhileExecutingMethod");
			
		} finally {
			try {
				// This always runs. After a successful commit there is nothing pending, so it
				// changes nothing; after any exception it discards every uncommitted write on this
				// connection. An SQLException here replaces whatever exception was already
				// propagating.
				object.getConnection().rollback();
			} catch (SQLException sqle) {
				throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, "ErrorWhileExecutingMethod","ErrorWhileExecutingMethod");
			}
		}
		
	}

	/**
	 * Insercion en CENMAN_EM_OT_HISTORICO los cambios sobre los datos obligatorios para la OT
	 * 1.	Si en DES_TRABAJO, existe diferencia, INSERT con los valores correspondientes
	 * 2.	Si en N_PLANIFICAC o ID_FUNC_AGRUP, existe diferencia, INSERT con los valores correspondientes
	 * 3.	Si en COD_PRIORIDAD, existe diferencia, INSERT con los valores correspondientes
	 * 4.	Si en ID_TIPO_TBJO, existe diferencia, INSERT con los valores correspondientes
	 */
	private void updateHistorico(Connection conn, ExecuteObject object, ICenmanEmOrdenTrabajoModifyRequest modifyRequest) throws BusinessRuleException {

		CenmanEmOtHistorico pCenmanEmOtHistorico = null;
		// Every history row written in one call gets this same date.
		java.sql.Date datCurrentDate = new java.sql.Date(System.currentTimeMillis());
		
		try{	
				String strDescTrabajoOT = null;	
				String strDescTrabajoOTNew = null;	
				long loIdSecElementos = 0;
				long loIdSecElementosNew = 0;
				String strCodPrioridad = null;
				String strCodPrioridadNew = null;
				long loTipoTrabajo = 0;
				long loTipoTrabajoNew = 0;
				String strCodFunAgrup = null;
				String strCodFunAgrupNew = null;
				long loIdAgrupacion = 0;
				long loIdAgrupacionNew = 0;				
				
				ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal = null;
				ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo = null;

				cenmanEmOrdenTrabajoModifyGlobal = modifyRequest.getModifyGlobal();	
				
				cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoModifyGlobal.getOrdenTrabajo();
				
				long loIdOt = 0;				
				loIdOt = cenmanEmOrdenTrabajo.getIdOtOriginal();
				// The old values come from the stored row. If no row matches the original id, no
				// history is written.
				List llistOT = CenmanEmOrdenTrabajo.search(conn, "id_ot = " + loIdOt, "");
				
				for (int i = 0; i < llistOT.size(); i++) {
					// Rellena los datos antiguos de OT
					strDescTrabajoOT = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getDesTrabajo();
					loIdSecElementos = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdSecuencialElementos();
					// The grouping id is read only when no element is set. Otherwise it stays 0,
					// and obtainCodFunAgrup looks the code up by element instead.
					if (loIdSecElementos == 0) {
						loIdAgrupacion = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdAgrupacion();
					}
					strCodFunAgrup = obtainCodFunAgrup(loIdSecElementos, loIdAgrupacion, conn);
					
					strCodPrioridad = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getCodPrioridad();
					loTipoTrabajo = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdTipoTbjo();
												
					loIdOt = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdOt();

					strDescTrabajoOTNew = cenmanEmOrdenTrabajo.getDesTrabajo();
					
					// The request's element wins when present. Its grouping id is used only when
					// the element is null.
					if (cenmanEmOrdenTrabajo.getIdSecuencialElementos() != null) {
						loIdSecElementosNew = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
					} else {
						loIdAgrupacionNew = cenmanEmOrdenTrabajo.getIdAgrupacion();
					}				
					strCodFunAgrupNew = obtainCodFunAgrup(loIdSecElementosNew, loIdAgrupacionNew, conn);
					
					strCodPrioridadNew = cenmanEmOrdenTrabajo.getCodPrioridad();
					loTipoTrabajoNew = cenmanEmOrdenTrabajo.getIdTipoTbjo();
					
					pCenmanEmOtHistorico = new CenmanEmOtHistorico();
					
					//	1.	Si en DES_TRABAJO, existe diferencia, INSERT con los valores correspondientes
					if (null != strDescTrabajoOTNew && null != strDescTrabajoOT && !strDescTrabajoOT.trim().equals(strDescTrabajoOTNew.trim())) {
						// One history object is reused for every rule. newId must run before each
						// insert, or the second and later inserts would reuse the first row's id.
						pCenmanEmOtHistorico.newId(conn);// inicializar el id
						pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
						// The history row records the requesting user's id as text.
						pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));											
						pCenmanEmOtHistorico.setIdOt(loIdOt);
						pCenmanEmOtHistorico.setValorNuevo(strDescTrabajoOTNew);
						pCenmanEmOtHistorico.setValorAntiguo(strDescTrabajoOT);
						pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistDescOT());
						pCenmanEmOtHistorico.insert(conn);
					}
					
					//	2.	Si en N_PLANIFICAC o ID_FUNC_AGRUP, existe diferencia, INSERT con los valores correspondientes
					if (null != strCodFunAgrup || null != strCodFunAgrupNew) {
						// Unlike rules 1 and 3, a change to or from null is recorded: old null
						// with new "A" stores old null, and old "A" with new null stores new null.
						// Only both null is skipped, by the outer test.
						if (null == strCodFunAgrup || !strCodFunAgrup.equals(strCodFunAgrupNew)) {
							pCenmanEmOtHistorico.newId(conn);// inicializar el id
							pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
							pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));											
							pCenmanEmOtHistorico.setIdOt(loIdOt);
							pCenmanEmOtHistorico.setValorNuevo(strCodFunAgrupNew);
							pCenmanEmOtHistorico.setValorAntiguo(strCodFunAgrup);
							pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistCodFunOT());
							pCenmanEmOtHistorico.insert(conn);							
						}						
					}
					
					//	3.	Si en COD_PRIORIDAD, existe diferencia, INSERT con los valores correspondientes
					if (null != strCodPrioridad && null != strCodPrioridadNew && !strCodPrioridad.equals(strCodPrioridadNew)) {
						pCenmanEmOtHistorico.newId(conn);// inicializar el id
						pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
						pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));											
						pCenmanEmOtHistorico.setIdOt(loIdOt);
						pCenmanEmOtHistorico.setValorNuevo(strCodPrioridadNew);
						pCenmanEmOtHistorico.setValorAntiguo(strCodPrioridad);
						pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistPrioridadOT());
						pCenmanEmOtHistorico.insert(conn);							
					}
					
					//	4.	Si en ID_TIPO_TBJO, existe diferencia, INSERT con los valores correspondientes
					if (0 != loTipoTrabajo && 0 != loTipoTrabajoNew && loTipoTrabajo!= loTipoTrabajoNew) {
						pCenmanEmOtHistorico.newId(conn);// inicializar el id
						pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
						pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));											
						pCenmanEmOtHistorico.setIdOt(loIdOt);
						pCenmanEmOtHistorico.setValorNuevo(String.valueOf(loTipoTrabajoNew));
						pCenmanEmOtHistorico.setValorAntiguo(String.valueOf(loTipoTrabajo));
						pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistTipoTbjoOT());
						pCenmanEmOtHistorico.insert(conn);							
					}						
				}
				
		}catch(SQLException sqleAux){
			throw Exception_helper.convertToCenBusinessRuleException(sqleAux, -100, _ERROR_METHOD, _ERROR_METHOD);
		}catch(InvalidRequest e){
			// The error text comes from the bundle entry for _INVALID_XML_FORMAT, formatted with
			// the argument 0.
			String strMESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _INVALID_XML_FORMAT, strMESSAGE);
		}
	
	}
	
	private String obtainCodFunAgrup(long loIdSecElementos, 
			long loIdAgrupacion, Connection conn) throws BusinessRuleException {
			
		String strCodFuncAgrupacion = null;

		try{
			
			// An element id of 0 means the work order hangs from a grouping, so the code is the
			// grouping code; otherwise it is the element's functional code. If several rows match,
			// the last one wins. If none match, the result is null.
			if (loIdSecElementos == 0) {
				List lCodAgrupacion = CenmanInvAgrupacion.search(conn, "id_agrupacion = " + loIdAgrupacion, "");
				for (int k = 0; k < lCodAgrupacion.size(); k++) {
					strCodFuncAgrupacion = ((CenmanInvAgrupacion) lCodAgrupacion.get(k)).getCodAgrupacion();
				}								
			} else {
				List lCodFuncional = CenbdeElementos.search(conn, "id_secuencial_elementos =" + loIdSecElementos, "");
				for (int j = 0; j < lCodFuncional.size(); j++) {
					strCodFuncAgrupacion = ((CenbdeElementos) lCodFuncional.get(j)).getCodFuncional();
				}				
			}
			
		}catch(SQLException sqleAux){
			throw Exception_helper.convertToCenBusinessRuleException(sqleAux, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		}
		
		return strCodFuncAgrupacion;
	}

	// *********************** GET RESULT ****************************
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

			// This returns the result that executeBusiness stored after a successful commit.
			ICenmanEmOrdenTrabajoModifyResult result = (ICenmanEmOrdenTrabajoModifyResult)object.getBusinessObject();
		
			return result;
	}
}
