/*
 * Modifies an existing work order from a modify request inside one JDBC transaction.
 * executeBusiness turns auto-commit off, hands the work to exeMainBusiness and commits, and
 * getResult returns the result it stored. exeMainBusiness copies the request's order fields into
 * instance fields and validates dates, state, equipment, contract and revision. It then rewrites
 * the stored order row and replaces or upserts its child rows: tasks, incident links, elements,
 * stops, faults, states, welding data, mails, routine tasks and documents. Most helpers read those
 * instance fields and the reloaded order in pCenmanEmOrdenTrabajo, so extractionOTData must run
 * first and cargaDatosOT must run before the load methods that need the order id.
 */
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
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import java.util.Vector;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.util.genbundle.DeviceException;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import java.sql.ResultSet;
import java.text.ParseException;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import java.util.HashMap;
import java.util.Objects;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.util.CenRqHeaderData;
import java.math.BigDecimal;
import java.util.ArrayList;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt25k;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtSoldadura;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;

public class CenManEmModifyWorkOrderService extends CenManStandardService {
	
	// *****************CLASS CONSTANTS****************
	
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	// private values to be set
	
	/**
	 * Instancia de la entidad actualizada
	 */
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	/**
	 * Last incident-request link built by cargaDatosSolicitud; each new link is also stored in the
	 * array that method returns, so this field only ever holds the final one.
	 */
	private CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = null;
	/**
	 * Cursor used by compruebaEquipoOt while it walks the grouping's inventory rows; after that
	 * loop it holds the last row examined.
	 */
	private CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
	/**
	 * Identificador de la Orden de trabajo original en BBDD
	 */
	private Long loIdOtOriginal = null;
	/**
	 * Optimistic lock value taken from the request; cargaDatosOT writes it back onto the reloaded
	 * order just before exeMainBusiness updates it.
	 */
	private Long loOptimistLock = null;
	/**
	 * Connection node from the request; when null, cargaDatosOT clears the column instead of
	 * keeping the stored value.
	 */
	private Long loIdNodoConexion = null;
	/**
	 * Management node from the request; a null value clears the column in cargaDatosOT.
	 */
	private Long loIdNodoGestion = null;
	/**
	 * New work description; cargaDatosOT compares it with the stored description to decide whether
	 * to raise the modified flag before overwriting it.
	 */
	private String strDesTrabajo = null;
	private String strDesTrabajoX = null;
	/**
	 * Inventory sequential of the target equipment from the request. When it or the element id is
	 * null, compruebaEquipoOt checks the grouping's equipment instead of a single item.
	 */
	private Long loIdSecuencialInventario = null;
	/**
	 * Identificador de los elementos del paquete de trabajo
	 */
	private Long loIdSecuencialElementos = null;
	/**
	 * Grouping id from the request; cargaDatosOT uses it for the plant when no element is given,
	 * and compruebaEquipoOt falls back to it when the inventory or element id is missing.
	 */
	private Long loIdAgrupacion = null;
	private String strCodMotivo = null;
	private String strCodSolicitante = null;
	private String strCodServicioSolic = null;
	/**
	 * Responsible person from the request; null clears the stored value.
	 */
	private Long loIdResponsable = null;
	private String strCodPrioridad = null;
	/**
	 * Work request id copied onto the order; null clears it.
	 */
	private Long loIdSolicitud = null;
	private Long loIdRevision = null;
	/**
	 * Parent revision id; it is passed to the revision helper and, when present in the request,
	 * makes exeMainBusiness run validateNode.
	 */
	private Long loIdPadreRev = null;
	/**
	 * Executing service code; compruebaEstadoOT requires it for every state other than requested,
	 * and compruebaServicioEjecutorContrato compares it with the contract's.
	 */
	private String strCodServicioEjec = null;
	private String strCodEquipTbjo = null;
	/**
	 * Operating condition code; compruebaEstadoOT requires it for the planned, in execution, done
	 * and closed states.
	 */
	private String strCodCondOp = null;
	/**
	 * New work type id. cargaDatosOT raises the modified flag when it differs from the stored one,
	 * and compruebaTipoTrabajo validates it and may copy it to auxiliary orders.
	 */
	private Long loIdTipoTrabajo = null;
	/**
	 * Discharge flag carried as a number; cargaDatosOT stores 0 as false, any other value as true
	 * and null as a null column.
	 */
	private Long loFlgDescargo = null;
	/**
	 * Planned start in server time. extractionOTData converts it from the user's time zone; it
	 * stays at its earlier value (null on a fresh instance) when the request omits it or
	 * conversion fails.
	 */
	private Timestamp dateFecPrevInicioTs = null;
	/**
	 * Planned end in server time, filled the same way as the planned start.
	 */
	private Timestamp dateFecPrevFinalTs = null;
	/**
	 * Real start in server time; compruebaEstadoOT and compruebaFechasOT read this field directly,
	 * and it drives the move into the in-execution and done states.
	 */
	private Timestamp dateFecRealInicioTs = null;
	/**
	 * Real end in server time; together with the real start it moves an order to done in
	 * compruebaEstadoOT.
	 */
	private Timestamp dateFecRealFinalTs = null;
	/**
	 * Contractor code from the request; null clears it on the order.
	 */
	private Long loCodContratista = null;
	/**
	 * Contract id from the request. It drives contract date widening, the service check, the
	 * budget type copy, the contract-data deletion and the date refresh of the contract.
	 */
	private Long loIdPedido = null;
	/**
	 * Framework id (cuadro) from the request; removing or changing it makes exeMainBusiness delete
	 * the order's contract data.
	 */
	private Long loIdCuadro = null;
	private String strTipoAislan = null;
	/**
	 * New state: computed by compruebaEstadoOT, or replaced by the first received state for
	 * recurrent-budget projects. cargaDatosOT writes it onto the order.
	 */
	private String strCodEstado = null;
	/**
	 * State stored before the change. It is set as a side effect of compruebaEstadoOT and later
	 * passed to compruebaRevisiones and logChangeState, so those steps must follow
	 * compruebaEstadoOT.
	 */
	private String strCodEstadoInicial = null;
	/**
	 * Fault flag from the request; null clears the column on the order.
	 */
	private Boolean booFlgAveria = null;
	private Boolean booFlgRelevante = null;
	/**
	 * Project id; in exeMainBusiness a recurrent-budget project with approval parametrization on
	 * makes the first received state win.
	 */
	private Long loIdProyecto = null;
	private Boolean booFlgInstruccSegur = null;
	/**
	 * Modification flag from the request. cargaDatosOT maps null to a null print-type flag and
	 * true to true; false leaves the stored print-type flag untouched.
	 */
	private Boolean booExeChanges = null;
	
	/**
	 * The fault fields below are filled only by cargaDatosAverias, from the first fault in the
	 * request, and are then copied onto the new fault row.
	 */
	private Long loIdSecuencialElementosAverias = null;
	private Long loIdSecuencialInventarioAverias = null;
	private Long loIdAveria = null;
	/**
	 * Fault timestamp converted to server time; a ParseException leaves it at its earlier value.
	 */
	private Date dateFecAveriaTs = null;
	private String strCodSintoma = null;
	private String strCodEfecto = null;
	private String strCodCausa = null;
	private String strCodAcCorrec = null;
	private String strCodParteObjeto = null;
	private static final String _ERROR_INTERFASE_CCCMAN012S = "ErrorInterfaseCCCMAN012S";
	/**
	 * Welding flag from the request, stored on the order as the welding-work flag; exeMainBusiness
	 * decides on welding data from the request's own flag.
	 */
	private Boolean booFlgSoldadura = null;
	/**
	 * ID de la Entidad (En la tabla de documentos) OT SOLDADURA
	 */
	private long loTypeEntityOtSold = 0L;
	/**
	 * Starts true. When it is false, the result message is the ErrorAsocDocSoldByEquip bundle
	 * text; otherwise the message is empty.
	 *
	 * Boolean para saber si hay documentos en los elementos asociados
	 */
	private boolean boDocEquipos = true;
	/**
	 * Cost center from the request; cargaDatosOT writes it to the management centre code and both
	 * methods log it.
	 */
	private String costCenter = null;
	/**
	 * true only when the request's notification flag equals 1; any other number gives false.
	 */
	private boolean booFlgNotificacion = false;
	/**
	 * Attributable code copied onto the order; asociarDocExt also uses the order's attributable
	 * code to build the document code it looks for.
	 */
	private String codAtribuible = null;
	
	/**
	 * Automatic range flag; when the saved order has it set and also has a work type,
	 * exeMainBusiness calls asociarDocExt.
	 */
	private boolean flgGamaAutom = false;
	/**
	 * Shift code; null clears it on the order.
	 */
	private String strCodTurno = null;
	/**
	 * Routine type code; null clears it on the order.
	 */
	private String strCodTipoRutina = null;
	/**
	 * Mobile user id, set only when the request includes it; cargaDatosOT keeps it on the order
	 * only when it is positive and clears it otherwise.
	 */
	private Long lIdUsuarioMovilidad = null;
	/**
	 * Mobile management flag, set only when present; cargaDatosOT stores true for 1 and false for
	 * any other value or when absent.
	 */
	private Long lFlgGestMovilidad = null;
	/**
	 * Bundle key used when an SQLException is turned into a rule exception in updateHistorico.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	
	private static final String _ERROR_ASOC_DOC_SOLD_BY_EQUIP  = "ErrorAsocDocSoldByEquip";
	private static final String _ERROR_MODIFY_NODE_ELEM= "ErrorModifyNodeOTElement";



	// ********************** EXECUTE_BUSINESS **************************
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		// Runs the whole modification on the request's connection, so every write done by
		// exeMainBusiness either commits together below or is discarded in the finally block.
		try {
			
			ICenmanEmOrdenTrabajoModifyResult result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();
			
			try{
				// A request that cannot supply its user is only logged here; processing continues.
				result.setUser(object.getRequest().getUser());
			}catch(InvalidRequest e){
				Log.getInstance().info("Error Invalid Request:"+e.getMessage());
			}
			
			// Auto-commit is turned off so that only the explicit commit below makes the child-row
			// deletes, inserts and updates visible.
			object.getConnection().setAutoCommit(false);
			
			ICenmanEmOrdenTrabajoModifyRequest modifyRequest = null;
			modifyRequest = (ICenmanEmOrdenTrabajoModifyRequest) object.getRequest();
			
			ResourceBundle resourceBundle = object.getBundle();
			
			
			// All validation and every write happen here; any failure leaves before the commit and
			// reaches the catch blocks below.
			result = this.exeMainBusiness(object.getConnection(), resourceBundle, object, modifyRequest);
				
			// Commits only after exeMainBusiness returned without throwing.
			object.getConnection().commit();
			// getResult later returns exactly this stored object.
			object.setBusinessObject(result);
			
		} catch(BusinessRuleException e) {
			
			// A rule failure is rewrapped with code -100, using its description both as the key
			// and as the message.
			throw new CenBusinessRuleException(-100, e.getErrorDescription(),e.getErrorDescription());
			
		} catch (InvalidResult ex) {
			
			// A malformed result maps to the InvalidRequestXMLFormat key with code -100.
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "InvalidRequestXMLFormat","InvalidRequestXMLFormat");
			
		} catch (SQLException ex) {
			
			// A database failure maps to the ErrorWhileExecutingMethod key with code -100.
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "ErrorWhileExecutingMethod","ErrorWhileExecutingMethod");
			
		} finally {
			// The rollback runs on every path: after a successful commit there is nothing pending
			// to undo, and on failure it discards the partial writes. An exception thrown from
			// this block replaces any exception already leaving the try block.
			try {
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

		// One history object is reused for every field that changed; newId gives it a fresh id
		// before each insert, so each change becomes its own row.
		CenmanEmOtHistorico pCenmanEmOtHistorico = null;
		// A single date stamps every history row written by this call.
		java.sql.Date datCurrentDate = new java.sql.Date(System.currentTimeMillis());
		
		try{	
				String strDescTrabajoOT = null;	
				String strDescTrabajoOTNew = null;	
				// Element and grouping ids are primitive longs here, so 0 means absent;
				// obtainCodFunAgrup reads the grouping code when the element id is 0.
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
				// The stored order is searched by the request's original id, concatenated into the
				// condition; finding no row writes no history at all.
				loIdOt = cenmanEmOrdenTrabajo.getIdOtOriginal();
				List llistOT = CenmanEmOrdenTrabajo.search(conn, "id_ot = " + loIdOt, "");
				
				// Each stored row found is compared with the request and can produce up to four
				// history rows: description, functional or grouping code, priority and work type.
				for (int i = 0; i < llistOT.size(); i++) {
					// Rellena los datos antiguos de OT
					strDescTrabajoOT = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getDesTrabajo();
					loIdSecElementos = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdSecuencialElementos();
					// When the stored order has no element (0), its grouping supplies the code;
					// otherwise loIdAgrupacion stays 0 and the element's functional code is used.
					if (loIdSecElementos == 0) {
						loIdAgrupacion = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdAgrupacion();
					}
					strCodFunAgrup = obtainCodFunAgrup(loIdSecElementos, loIdAgrupacion, conn);
					
					strCodPrioridad = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getCodPrioridad();
					loTipoTrabajo = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdTipoTbjo();
												
					loIdOt = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdOt();

					strDescTrabajoOTNew = cenmanEmOrdenTrabajo.getDesTrabajo();
					
					// The new side follows the same rule: an element id wins, otherwise the
					// request's grouping id is used for the code lookup.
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
						// Descriptions are compared after trimming, so a change in leading or
						// trailing spaces alone writes no row; a null on either side also writes
						// none.
						pCenmanEmOtHistorico.newId(conn);// inicializar el id
						pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
						pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));											
						pCenmanEmOtHistorico.setIdOt(loIdOt);
						pCenmanEmOtHistorico.setValorNuevo(strDescTrabajoOTNew);
						pCenmanEmOtHistorico.setValorAntiguo(strDescTrabajoOT);
						pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistDescOT());
						pCenmanEmOtHistorico.insert(conn);
					}
					
					//	2.	Si en N_PLANIFICAC o ID_FUNC_AGRUP, existe diferencia, INSERT con los valores correspondientes
					if (null != strCodFunAgrup || null != strCodFunAgrupNew) {
						// A row is written when the codes differ, including old null with a new
						// code and old code with a new null, since equals on null is false; both
						// null writes nothing.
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
						// Priority history is written only when both the old and the new codes are
						// non-null and differ.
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
						// Work types use 0 as absent, so a change to or from no type writes
						// nothing. Example: stored type 3, requested 7 writes old value 3 and new
						// value 7 as text.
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
			// Database failures become rule exceptions with code -100 and the
			// ErrorWhileExecutingMethod key.
			throw Exception_helper.convertToCenBusinessRuleException(sqleAux, -100, _ERROR_METHOD, _ERROR_METHOD);
		}catch(InvalidRequest e){
			// The InvalidXMLFormat bundle text is formatted with the argument 0 before being used
			// as the message.
			String strMESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _INVALID_XML_FORMAT, strMESSAGE);
		}
	
	}
	
	/**
	 * Returns the element's functional code, or the grouping code when the element id is 0. If
	 * several rows match, the last one read wins; if none match, null is returned.
	 */
	private String obtainCodFunAgrup(long loIdSecElementos, 
			long loIdAgrupacion, Connection conn) throws BusinessRuleException {
			
		String strCodFuncAgrupacion = null;

		try{
			
			// 0 is the marker for no element, so only then is the grouping table searched.
			if (loIdSecElementos == 0) {
				List lCodAgrupacion = CenmanInvAgrupacion.search(conn, "id_agrupacion = " + loIdAgrupacion, "");
				for (int k = 0; k < lCodAgrupacion.size(); k++) {
					strCodFuncAgrupacion = ((CenmanInvAgrupacion) lCodAgrupacion.get(k)).getCodAgrupacion();
				}								
			} else {
				// The element id is concatenated into the condition; the functional code of each
				// matching element overwrites the previous one.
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

			// Returns the object that executeBusiness stored on its successful path.
			ICenmanEmOrdenTrabajoModifyResult result = (ICenmanEmOrdenTrabajoModifyResult)object.getBusinessObject();
		
			return result;
	}

  /**
   * Repoints the order's work parts and element rows when its target moves between elements and
   * groupings. Four independent checks run in sequence against the order as stored before this
   * request; several may apply, and a later one overwrites what an earlier one set.
   * exeMainBusiness calls it before cargaDatosOT, which is what keeps these stored values the old
   * ones.
   */
  public void actualizaPartesInformesReglamento(Long loIdOtOriginal,
      Long loIdSecuencialElementos, Long loIdSecuencialInventario,
      Long loIdAgrupacion, Vector vecRows, Connection conn,
      ResourceBundle resourceBundle) throws BusinessRuleException,
      GcqsQuerySystemException, SQLException, InvalidRequest,
      GcgcCorruptedRegisterException {

    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    Vector vecPpartes = null;

    CenmanEmOtElementos pCenmanEmOtElementos = null;
    Vector vecElementos = null;

    // Read once; every check below compares the request with these stored, pre-update values.
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,
        loIdOtOriginal);

    // Se comprueba si el secuencial de inventario viene informado y que en caso
    // afirmativo es distinto al que tiene actualmente la orden de trabajo. Si
    // esto se cumple indica que se cambiado el elemento con el cual se realiza
    // el trabajo, en ese caso se deben actualizar todos los partes y los datos
    // del elemento con el nuevo secuencial de inventario
    if ((loIdSecuencialInventario != null)
        && (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario())
        && (loIdSecuencialInventario.longValue() != pCenmanEmOrdenTrabajo
            .getIdSecuencialInventario())) {

      // First case: the request names an inventory item different from the stored one, so every
      // part and element row of the order takes the request's element and inventory ids.
      vecPpartes = CenmanEmOtParteTrabajo.search(conn, "id_ot ="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecPpartes != null && !vecPpartes.isEmpty()) {

        for (int intCont = 0; intCont < vecPpartes.size(); intCont++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);

          pCenmanEmOtParteTrabajo
              .setIdSecuencialElementos(loIdSecuencialElementos);
          pCenmanEmOtParteTrabajo
              .setIdSecuencialInventario(loIdSecuencialInventario);

          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      vecElementos = CenmanEmOtElementos.search(conn, "id_ot= "
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecElementos != null && !vecElementos.isEmpty()) {

        for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
              .elementAt(intCont);

          pCenmanEmOtElementos
              .setIdSecuencialElementos(loIdSecuencialElementos);
          pCenmanEmOtElementos
              .setIdSecuencialInventario(loIdSecuencialInventario);

          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    // Se comprueba que la agrupacion venga informada y que el secuencial de
    // inventario de la OT sea distinto de nulo esto quiere decir que el trabajo
    // se ha planificado sobre un elemento, si ahora se cambia a la agrupacion
    // del elemento se deben actualizar los partes con los datos de la
    // agrupacion
    if ((loIdAgrupacion != null)
        && (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario())) {

      // Second case: the stored order was on an inventory item and the request names a grouping,
      // so the rows take the grouping's own element and inventory ids. It does not check whether
      // the grouping itself is new.
      CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.read(
          conn, loIdAgrupacion);

      vecPpartes = CenmanEmOtParteTrabajo.search(conn, "id_ot = "
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecPpartes != null && !vecPpartes.isEmpty()) {
        for (int intCont = 0; intCont < vecPpartes.size(); intCont++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);

          pCenmanEmOtParteTrabajo.setIdSecuencialElementos(pCenmanInvAgrupacion
              .getIdSecuencialElementos());
          pCenmanEmOtParteTrabajo
              .setIdSecuencialInventario(pCenmanInvAgrupacion
                  .getIdSecuencialInventario());

          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      vecElementos = CenmanEmOtElementos.search(conn, "id_ot="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecElementos != null && !vecElementos.isEmpty()) {

        for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
              .elementAt(intCont);

          pCenmanEmOtElementos.setIdSecuencialElementos(pCenmanInvAgrupacion
              .getIdSecuencialElementos());
          pCenmanEmOtElementos
              .setIdSecuencialInventario(pCenmanInvAgrupacion
                  .getIdSecuencialInventario());

          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    // Se comprueba que el secuencial de inventario venga informado y que la
    // agrupacion de la OT sea distinta de nula indica que se ha cambiado el
    // trabajo de tal manera que es sobre un elemento pero no sobre agrupacion,
    // por lo tanto se debe actualizar la informacion de los partes con los
    // datos del elemento
    if (loIdSecuencialInventario != null
        && !pCenmanEmOrdenTrabajo.isNullIdAgrupacion()) {

      // Third case: the request names an inventory item while the stored order has a grouping; the
      // element id is only replaced when the request also carries one, the inventory id always is.
      vecPpartes = CenmanEmOtParteTrabajo.search(conn, "id_ot= "
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecPpartes != null && !vecPpartes.isEmpty()) {

        for (int intCont = 0; intCont < vecPpartes.size(); intCont++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);

          if (loIdSecuencialElementos != null) {
            pCenmanEmOtParteTrabajo
                .setIdSecuencialElementos(loIdSecuencialElementos);
          }

          pCenmanEmOtParteTrabajo
              .setIdSecuencialInventario(loIdSecuencialInventario);

          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      vecElementos = CenmanEmOtElementos.search(conn, "id_ot="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecElementos != null && !vecElementos.isEmpty()) {
        for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
              .elementAt(intCont);

          if (loIdSecuencialElementos != null) {
            pCenmanEmOtElementos
                .setIdSecuencialElementos(loIdSecuencialElementos);
          }

          pCenmanEmOtElementos
              .setIdSecuencialInventario(loIdSecuencialInventario);

          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    // Si la agrupacion venia informada y el trabajo se realizaba sobre la
    // agrupacion pero se ha cambiado a otra agrupacion entonces se deben
    // actualizar los datos de los partes y el elemento
    if ((loIdAgrupacion != null)
        && (!pCenmanEmOrdenTrabajo.isNullIdAgrupacion())
        && (loIdAgrupacion.longValue() != pCenmanEmOrdenTrabajo
            .getIdAgrupacion())) {
      // Fourth case: the grouping changed to a different one, so the rows take the new grouping's
      // inventory id, and its element id only when the request also carries an element id.
      CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.read(
          conn, loIdAgrupacion);

      vecPpartes = CenmanEmOtParteTrabajo.search(conn, "id_ot="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecPpartes != null && !vecPpartes.isEmpty()) {
        for (int intCont = 0; intCont < vecPpartes.size(); intCont++) {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);

          if (loIdSecuencialElementos != null) {
            pCenmanEmOtParteTrabajo.setIdSecuencialElementos(pCenmanInvAgrupacion
                .getIdSecuencialElementos());
          }

          pCenmanEmOtParteTrabajo
              .setIdSecuencialInventario(pCenmanInvAgrupacion
                  .getIdSecuencialInventario());

          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      vecElementos = CenmanEmOtElementos.search(conn, "id_ot="
          + pCenmanEmOrdenTrabajo.getIdOt(), "");

      if (vecElementos != null && !vecElementos.isEmpty()) {
        for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
              .elementAt(intCont);

          if (loIdSecuencialElementos != null) {
            pCenmanEmOtElementos.setIdSecuencialElementos(pCenmanInvAgrupacion
                .getIdSecuencialElementos());
          }

          pCenmanEmOtElementos
              .setIdSecuencialInventario(pCenmanInvAgrupacion
                  .getIdSecuencialInventario());

          pCenmanEmOtElementos.update(conn);
        }
      }
    }

  }

  /**
   * Adjusts contract data of the order only when the field loIdPedido is set: a changed contract
   * deletes the contract data, otherwise the cost is recalculated from the contract. It reads the
   * instance field, so extractionOTData must already have run.
   */
  public void cargaDatosAModificarOtPrincipal(boolean booCambioContratista,
      long loIdOt, Connection conn, Request request,
      ResourceBundle resourceBundle) throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {

    // Se trata de obtener la informacion de contratista de la OT Principal
    if (loIdPedido != null) {
      // The contract row is read here and is needed only by the cost update branch.
      CenmanPedido pCenmanPedido = CenmanPedido.read(conn, loIdPedido);

      // Si se ha cambiado al contratista se borran los datos del contrato,
      // en caso contrario se actualiza el coste
      if (booCambioContratista) {
        // Change of contract: the order's contract data are removed by the helper.
        CenManEMAssocElemHelper.deleteContractData(loIdOt, conn);
      } else {
        // Same contract: the helper updates the cost from the contract row.
        CenManEMAssocElemHelper.updateCostPrADMUO(pCenmanPedido, loIdOt, conn);
      }
    }
  }

  /**
   * Derives the new state from the stored state and the four dates, enforces the date and
   * mandatory-field rules, and sends a mail when the state changes. It reads the fields
   * strCodServicioEjec and strCodCondOp, and it sets strCodEstadoInicial as a side effect.
   */
  public String compruebaEstadoOT(Date dateFecPrevInicioTs,
      Date dateFecPrevFinalTs, Date dateFecRealInicioTs,
      Date dateFecRealFinalTs, Long loIdOtOriginal,
      ExecuteObject object)
      throws BusinessRuleException, SQLException {

    String strEstadoFinal = "";
    String strEstadoInicial = "";
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;

    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), loIdOtOriginal);
    strEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();
    // The stored state is kept in the field so later steps (revisions, change log) know what the
    // order was before.
    strCodEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();

    // Si la ot es de OTs de instalacion de aprobacion entonces se deja el mismo estado que tenia
    if (!CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(object.getConnection(), object.getBundle())) {

      // Requested orders move by their dates. Example: real start and real end give done; only a
      // real start gives in execution; no real dates but a planned start gives planned; no dates
      // at all keep the state. With only a planned end none match and the result stays empty until
      // the fallback below.
      if (strEstadoInicial
          .equals(CenManShared.getManOtEstadoSolic())) {

        if (dateFecRealInicioTs != null && dateFecRealFinalTs != null) {
          strEstadoFinal = CenManShared.getManOtEstadoReali();
        }
        if (dateFecRealInicioTs != null && dateFecRealFinalTs == null) {
          strEstadoFinal = CenManShared.getManOtEstadoEjec();
        }
        if (dateFecRealInicioTs == null && dateFecRealFinalTs == null
            && dateFecPrevInicioTs != null) {
          strEstadoFinal = CenManShared.getManOtEstadoPlanif();
        }
        if (dateFecRealInicioTs == null && dateFecRealFinalTs == null
            && dateFecPrevInicioTs == null && dateFecPrevFinalTs == null) {
          strEstadoFinal = strEstadoInicial;
        }
      }

    } else { // La aprobacion no cambiara el estado
      // With approval parametrization on, this step keeps the stored state; the planned and
      // execution rules below can still replace it.
      strEstadoFinal = strEstadoInicial;
    }

    // A planned order must keep its planned start; real dates then move it to done or in
    // execution.
    if (strEstadoInicial.equals(CenManShared.getManOtEstadoPlanif())) {

      if (dateFecPrevInicioTs == null) {

        throw new BusinessRuleException(
            object.getBundle().getString("ErrorOTFecIniPrevNula"),
            (long) -100);
      }

      if (dateFecRealInicioTs != null && dateFecRealFinalTs != null) {
        strEstadoFinal = CenManShared.getManOtEstadoReali();
      }
      if (dateFecRealInicioTs != null && dateFecRealFinalTs == null) {
        strEstadoFinal = CenManShared.getManOtEstadoEjec();
      }
    }

    // An in-execution or done order must keep its real start; adding a real end makes it done.
    if (strEstadoInicial.equals(CenManShared.getManOtEstadoEjec())
        || strEstadoInicial.equals(CenManShared.getManOtEstadoReali())) {

      if (dateFecRealInicioTs == null) {

        throw new BusinessRuleException(
            object.getBundle().getString("ErrorOTFecIniRealNula"),
            (long) -100);
      }

      if (dateFecRealFinalTs != null) {
        strEstadoFinal = CenManShared.getManOtEstadoReali();
      }
    }

    // Se comprueba si se permite el cambio de estado entre realizada y en ejecucion
    String strCodParametro = CenManShared.getManOtCambioEstadoRealiEjec();
    // Reads the installation switch that allows moving between done and in execution; a missing or
    // null parameter value throws.
    boolean boCambioEstado = leeParametro(strCodParametro, object.getConnection(),
        object.getBundle());

    // Without the switch, a done or closed order needs both real dates and keeps its current
    // state, overriding any earlier result.
    if (!boCambioEstado) {

      if (strEstadoInicial.equals(CenManShared.getManOtEstadoReali())
          || strEstadoInicial.equals(CenManShared.getManOtEstadoCerr())) {
        if (dateFecRealInicioTs == null || dateFecRealFinalTs == null) {
          throw new BusinessRuleException(
              object.getBundle().getString("ErrorOTFecRealesNulas"),
              (long) -100);
        } else {
          strEstadoFinal = strEstadoInicial;
        }
      }
    } else {
      // Si se permite el cambio y la fecha real final no esta informada
      // entonces la OT pasa a estar en ejecucion
      if (dateFecRealInicioTs != null && dateFecRealFinalTs == null) {
        // With the switch on, a real start without a real end puts the order in execution, even
        // when it was done.
        strEstadoFinal = CenManShared.getManOtEstadoEjec();
      }
    }

    // Se comprueba que si el estado es distinto de solicitada entonces se
    // comprueban que vengan informados el codigo servicio ejecutor y el
    // codigo de condicion de operacion
    if (strEstadoFinal.equals(CenManShared
        .getManOtEstadoPlanif())
        || strEstadoFinal
            .equals(CenManShared.getManOtEstadoEjec())
        || strEstadoFinal
            .equals(CenManShared.getManOtEstadoReali())
        || strEstadoFinal
            .equals(CenManShared.getManOtEstadoCerr())) {
      // Every state other than requested needs an executing service and an operating condition;
      // both come from the fields filled by extractionOTData.
      if (strCodServicioEjec == null) {
        throw new BusinessRuleException(
            object.getBundle().getString("ErrorOTFaltaServicioEjecutor"),
            (long) -100);
      }

      if (strCodCondOp == null) {
        throw new BusinessRuleException(
            object.getBundle().getString(
                "ErrorOTFaltaCondicionOperacion"), (long) -100);
      }
    }

    // An empty result means no rule matched, so the stored state is kept.
    if (strEstadoFinal == null || strEstadoFinal.equals("")) {
      strEstadoFinal = strEstadoInicial;
    }
    Log.getInstance().info("Estado inicial:" + strEstadoInicial);
    Log.getInstance().info("Estado final:" + strEstadoFinal);

    // Se comprueba si se ha cambiado el estado de la OT, en caso afirmativo se
    // debera enviar un correo informando del cambio
    if (!strEstadoInicial.equals(strEstadoFinal)) {

      // Mail is sent only for a change into done, planned or in execution; other changes, such as
      // into closed, send nothing.
      if (strEstadoFinal.equals(CenManShared
          .getManOtEstadoReali())) {

        Log.getInstance().info("Enviando correo en realizada.");
        CenManEmOtCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoReali(),
            object);
      }

      if (strEstadoFinal.equals(CenManShared.getManOtEstadoPlanif())) {

        Log.getInstance().info("Enviando correo en planificada.");
        CenManEmOtCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoPlanif(),
            object);
      }

      if (strEstadoFinal.equals(CenManShared.getManOtEstadoEjec())) {
        Log.getInstance().info("Enviando correo en ejecuci\u00ef\u00bf\u00bdn.");
        CenManEmOtCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoEjec(),
            object);
      }
    }

    return strEstadoFinal;
  }

  /**
   * Rejects a planned end before the planned start, then a real end before the real start; equal
   * instants pass because before is strict. Planned dates come in as parameters, while the real
   * dates are read from the instance fields.
   */
  public void compruebaFechasOT(Date dateFecPrevInicioTs,
      Date dateFecPrevFinalTs, ResourceBundle resourceBundle)
      throws BusinessRuleException {

    if (dateFecPrevInicioTs != null && dateFecPrevFinalTs != null) {

      if (dateFecPrevFinalTs.before(dateFecPrevInicioTs)) {

        throw new BusinessRuleException(resourceBundle
            .getString("ErrorOrdTrabFecPrev"), (long) -100);
      }
    }

    if (dateFecRealInicioTs != null && dateFecRealFinalTs != null) {

      if (dateFecRealFinalTs.before(dateFecRealInicioTs)) {

        throw new BusinessRuleException(resourceBundle
            .getString("ErrorOrdTrabFecReal"), (long) -100);
      }
    }
  }

	/* PARAMETRIZACIÓN DE LA INSTALACIÓN */

  public boolean leeParametro(String strCodParametro, Connection conn,
      ResourceBundle resourceBundle) throws BusinessRuleException,
      SQLException {

    // Only the first matching parameter row is read when several exist.
    CenmanParametrizacionInstalc cenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
    Vector vecParametros = null;
    boolean booResultado = false;

    // The code is quoted into the condition, so the lookup is by exact text.
    String strCondicion = " COD_PARAMETRO='" + strCodParametro + "'";

    vecParametros = CenmanParametrizacionInstalc.search(conn, strCondicion, "");

    if (vecParametros != null && !vecParametros.isEmpty()) {
      cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParametros
          .elementAt(0);
    }

    // A parameter with no value is an error, reported with the ErrorParametroNoEsta text.
    if (cenmanParametrizacionInstalc.isNullValor()) {

      throw new BusinessRuleException(resourceBundle
          .getString("ErrorParametroNoEsta"), (long) -100);
    }

    // true only when the stored value equals the shared enabled marker; any other value gives
    // false.
    if (cenmanParametrizacionInstalc.getValor().equals(
        CenManShared.getManEnabled())) {
      booResultado = true;
    }

    return booResultado;
  }

  /**
   * Validates the new work type through CenManEmWorkOrderHelper.checkWorkType, then, when the
   * installation parameter asks for it and the order is a main one, copies the type to that
   * order's auxiliary orders.
   */
  public void compruebaTipoTrabajo(Long loIdTipoTrabajo,
      Long loIdOtOriginal, Long loIdAgrupacion,
      ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias,
      String strCodEstado, Connection conn, Request request,
      ResourceBundle resourceBundle) throws BusinessRuleException,
      SQLException, InvalidRequest, GcgcCorruptedRegisterException {

    boolean booAveria = false;
    Long loNumOt = null, loNumOtPr = null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal = null;
    Long loIdEmpresa = null;

    pCenmanEmOrdenTrabajoOriginal = CenmanEmOrdenTrabajo.read(conn,
        loIdOtOriginal);
    // The stored order number decides below whether this is a main order.
    loNumOt = pCenmanEmOrdenTrabajoOriginal.getNumOt();

    // The company of the stored order is passed to the work type check.
    loIdEmpresa = CenManEmWorkOrderHelper.ObtainIdEmpresaOT(
        pCenmanEmOrdenTrabajoOriginal, conn, request, resourceBundle);

    int intNumAverias = 0;

    // Fault count comes from the request; it stays 0 when the fault section is absent or empty.
    if (cenmanEmOtAverias != null && cenmanEmOtAverias.getAveriaCount() > 0) {
      intNumAverias = cenmanEmOtAverias.getAveriaCount();

    }

    // A number divisible by 100 is treated as a main order and passed as loNumOtPr; otherwise
    // loNumOtPr stays null. Example: 1200 qualifies, 1201 does not.
    if (loNumOt.longValue() % 100 == 0) {
      loNumOtPr = loNumOt;
    }

    // The stored fault flag, not the request's, is passed to the check.
    booAveria = pCenmanEmOrdenTrabajoOriginal.getFlgAveria();

    CenManEmWorkOrderHelper.checkWorkType(loIdTipoTrabajo,
        loNumOt, loNumOtPr, loIdEmpresa, intNumAverias,
        loIdAgrupacion, strCodEstado, booAveria, conn, request,
        resourceBundle);

    // Si se pide actualizar todas las OTS de una planificacion sus auxiliares
    // que tengan el tipo de trabajo de la principal tambien se debera cambiar
    // segun el parametro.

    boolean booOTMismoTipo = CenManMethodShared
        .readBooleanInstallationParameter(
            CenManShared
                .getManOtAuxSameTypeOtMain(),
            conn, resourceBundle);
    // Auxiliary orders share the main number's leading digits with a two-character suffix.
    // Example: for 1200 the condition is num_ot like '12__' and num_ot<>1200, which matches 1201
    // to 1299 read as text.
    if (booOTMismoTipo && loNumOt.longValue() % 100 == 0) {

      Vector vecOtAux = null;
      CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = null;

      String strCondition = "num_ot like '" + loNumOt.longValue() / 100
          + "__' and num_ot<>" + loNumOt.longValue();

      vecOtAux = CenmanEmOrdenTrabajo.search(conn, strCondition, "num_ot");

      if (vecOtAux != null && !vecOtAux.isEmpty()) {

        for (int intCont = 0; intCont < vecOtAux.size(); intCont++) {
          pCenmanEmOrdenTrabajoAux = (CenmanEmOrdenTrabajo) vecOtAux
              .elementAt(intCont);
          // Every matching auxiliary row gets the new type, whatever its current type, and is
          // written at once.
          pCenmanEmOrdenTrabajoAux.setIdTipoTbjo(loIdTipoTrabajo);
          pCenmanEmOrdenTrabajoAux.update(conn);
        }
      }
    }
  }

	/**
 	* Comprueba los estados de los equipos.
 	* @param loIdSecuencialInventario   Secuencial de inventario. NULL si llega agrupación.
 	* @param loIdSecuenciaslElementos   Secuencial de elemento. NULL si llega agrupación. 
 	* @param loIdAgrupacion         	 Identificador de agrupación. NULL si llega equipo y elemento.
 	* @param request                    The request
 	* @param connection		            Connection jdbc object
 	*/
	public Vector compruebaEquipoOt (Long loIdSecuencialInventario, Long loIdSecuenciaslElementos, Long loIdAgrupacion,
										  Request request, ResourceBundle resourceBundle, Connection connection)
										  throws BusinessRuleException, InvalidRequest,
										  GcqsQuerySystemException, SQLException
	{
		// Each check runs this named query through GcqsQuerySystem with one inventory sequential
		// as argument; the first column of the returned row is the equipment's active indicator.
		String strMethodName			= "CENMAN_EM_BDI_Verify_Equip_State";					
		String strUserName				= request.getUser().getName(); 								//Obtenemos el usuario de la sesion
		String strLanguage				= request.getLanguage().getLanguageCode(); 					//Obtenemos el lenguaje de la sesion
		String strCountry				= request.getCountry().getCountryCode(); 					//Obtenemos el pais de la sesion
		long loUserId					= request.getUser().getId(); 								//Obtenemos el id de usuario
		long loProfileId				= request.getProfile().getId(); 							//Obtenemos el id de perfil
		GcqsQuerySystem querySystem		= null;
		Vector vecArgumentsForQuery1	= null; 
		Vector vecResults				= null;
		Vector vecArgumentsValues		= null;
		Vector vecAux 					= null;
		ResultSet rs 					= null;
		int intActivo 					= 1;

		Vector vecRows = null;
		
		// Si no llega el secuencial de inventario con el elemento, se usa la agrupación
		if ( loIdSecuencialInventario == null || loIdSecuenciaslElementos == null )
		{
		    // Obtenemos los equipos de la agrupación
			pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
			// Grouping path, taken when the inventory or element id is missing: lists the
			// grouping's inventory rows, with the grouping id concatenated into the condition.
			vecRows = CenmanInvAgrupInventario.search(connection, "ID_AGRUPACION = " + loIdAgrupacion.longValue(), null);
			// Technical-legal groupings are exempt from the all-inactive error below.
			boolean boSchedProc = boIsLegalGroup(connection, loIdAgrupacion);
			// Stays true until an active item is seen; an empty grouping leaves it true.
			boolean booInactivos = true;
		
			// Recorremos los equipos de la agrupación.
			// Basta con un equipo activo para permitir la creación de la OT.
			for (int j = 0; j < vecRows.size(); j++)
			{
				// Each inventory row of the grouping is queried in turn until one is active.
				pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecRows.elementAt(j);
				// Creamos el vector con el identificador secuencial del inventario del
				// equipo.
				vecArgumentsForQuery1 = new Vector(1);
				// The query takes its single argument as text, one value per query call.
				vecArgumentsForQuery1.addElement (String.valueOf (new Long(pCenmanInvAgrupInventario.getIdSecuencialInventario())));
				// Creamos el vector de consultas
				vecArgumentsValues = new Vector();
				vecArgumentsValues.addElement (vecArgumentsForQuery1);
				
				//Creamos el GcqsQuerySystem
				querySystem = new GcqsQuerySystem(strMethodName,vecArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
		
				querySystem.setConnection(connection);
				querySystem.execute();
				vecResults = querySystem.getResults();
				
				for (int i = 0; i < vecResults.size(); i++)
				{
					vecAux = (Vector)vecResults.elementAt(i);
					rs = (ResultSet) vecAux.elementAt (1);
					// The active flag is read from the row, when one exists.
					if (rs.next())
						intActivo = rs.getInt(1); // indicador de activo del equipo
					// A result with no row leaves intActivo as it was, starting from 1, so
					// such equipment counts as active.
					if (intActivo == 1)
						booInactivos = false;
				}
				querySystem.closeStatements();
				// One active item is enough, so the loop stops at the first.
				if (booInactivos == false)
					break;
			}
			
			// Fails only when no active item was found, including a grouping with no items at all,
			// and the grouping is not technical-legal.
			if (booInactivos && !boSchedProc)
			{
				throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivos"), -100L);
			}
			
			// Returns the grouping's inventory rows to the caller.
			return vecRows;
		}

		// Creamos el vector con el identificador secuencial del inventario del
		// equipo.
		vecArgumentsForQuery1 = new Vector(1);
		// Element path: both ids are present, so only the order's own inventory item is checked.
		vecArgumentsForQuery1.addElement (String.valueOf (loIdSecuencialInventario));
		// Creamos el vector de consultas
		vecArgumentsValues = new Vector();
        vecArgumentsValues.addElement (vecArgumentsForQuery1);

        //Creamos el GcqsQuerySystem
		querySystem = new GcqsQuerySystem(strMethodName,vecArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);

		querySystem.setConnection(connection);
		querySystem.execute();
		vecResults = querySystem.getResults();
		
		for (int i=0; i < vecResults.size(); i++)
		{
			vecAux = (Vector)vecResults.elementAt(i);
			rs = (ResultSet) vecAux.elementAt (1);
			// Reset per result, so a result with no row counts as active.
			intActivo = 1;
			// A result with no row leaves intActivo at 1, so only an explicit 0 fails.
			if (rs.next())
				intActivo = rs.getInt(1); // indicador de activo del equipo
			if (intActivo == 0)
			{
				// Statements are closed before throwing so the inactive error leaves no open
				// cursor behind.
				querySystem.closeStatements();
				throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivo"), -100L);
			}	
		}
		querySystem.closeStatements();
		// On this path vecRows was never assigned, so the caller receives null.
		return vecRows;
	}

	// Determina si se trata de una OT asociada a una agrupación que lleva equipos del 
	// tipo técnico legal
	private static boolean boIsLegalGroup(Connection connection, long loIdAgrupacion) throws SQLException
	{
		// Reads the grouping by id; true only when it exists and its technical-legal flag is set.
		CenmanInvAgrupacion pCenmanInvAgrupacion = null;
		boolean boReturn = false;
		
		// Obtenemos la agrupación
		pCenmanInvAgrupacion = CenmanInvAgrupacion.read(connection, loIdAgrupacion);
		
		if (pCenmanInvAgrupacion!=null && pCenmanInvAgrupacion.getFlgTecnicoLegal())
		{
			boReturn = true;
		}
		else
		{
			boReturn = false;
		}
		
		return boReturn;
	}
	
	/**
     * Comprueba las revisiones
     * @param loIdRevision                      Identificador de la revision para leerla de la bd.
     * @param strCodEstadoInicial				Estado inicial de la revisión
     * @param strCodEstadoFinal					Estado final de la revisión
     * @param dateFecPrevInicioTs    			Fecha prevista de inicio
     * @param dateFecPrevFinalTs 				Fecha prevista del final
     * @param dateFecRealInicioTs    			Fecha real inicio
     * @param dateFecRealFinalTs 				Fecha real del final
     * @param request                           The request
     * @param resourceBundle             		To refer messages inside properties file
     * @param connection		                Connection jdbc object
 	 */
	public void compruebaRevisiones(Long loIdRevision, String strCodEstadoInicial, String strCodEstadoFinal,
											  Date dateFecPrevInicioTs, Date dateFecPrevFinalTs,
											  Date dateFecRealInicioTs, Date dateFecRealFinalTs,											
											  Request request, ResourceBundle resourceBundle, Connection connection) 
											  throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException,
											  GcgcCorruptedRegisterException, InvalidResult, MissingMandatoryFieldException,
											  DeviceException, InvalidValueFormatException
	{
		// Delegates to the helper, adding the fields loIdPadreRev and strCodServicioEjec that this
		// signature does not carry.
		CenManEmWorkOrderHelper.compruebaRevisiones(loIdRevision, loIdPadreRev,
			    strCodServicioEjec,
			    strCodEstadoInicial,
			    strCodEstadoFinal,
			    dateFecPrevInicioTs,
			    dateFecPrevFinalTs,
			    dateFecRealInicioTs,
			    dateFecRealFinalTs,
			    request,
			    resourceBundle,
				connection );
	}
	
	/**
     * Amplía las fechas del pedido con las fechas recibidas
     * @param loIdRevision                      Identificador de la revision
     * @param loIdPedido                        Identificador del pedido para leerlo de la bd.
     * @param dateFecPrevInicioTs    			Fecha prevista de inicio
     * @param dateFecPrevFinalTs 				Fecha prevista del final
     * @param dateFecRealInicioTs    			Fecha real inicio
     * @param dateFecRealFinalTs 				Fecha real del final
     * @param request                           The request
     * @param resourceBundle             		To refer messages inside properties file
     * @param connection		                Connection jdbc object
 	 */
	public void compruebaFechasPedidosRevisiones (Long loIdRevision, Long loIdPedido,
													   Date dateFecPrevInicioTs, Date dateFecPrevFinalTs,
													   Date dateFecRealInicioTs, Date dateFecRealFinalTs, 
													   Request request, ResourceBundle resourceBundle, Connection connection) 
															   throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException,
															   GcgcCorruptedRegisterException
	{
		// Widens the contract's date ranges so they cover the order's dates: starts only move
		// earlier, ends only move later, and a null contract date takes the order's value.
		// Example: contract planned start on day 10 and order planned start on day 8 gives day 8;
		// an order start on day 12 leaves day 10.
		CenmanPedido  pCenmanPedido 		 = null;
		Date dateFecPrevInicioPedido = null;
		Date dateFecPrevFinalPedido  = null;
		Date dateFecRealInicioPedido = null;
		Date dateFecRealFinalPedido  = null;
		
		// Si llega el identificador de pedido
		if ( loIdPedido != null )
		{
			// Only runs when the request names a contract; the contract row is reread here.
			pCenmanPedido  				= CenmanPedido.read(connection,loIdPedido);
			dateFecPrevInicioPedido 	= pCenmanPedido.getFecPrevInicio();
			dateFecPrevFinalPedido  	= pCenmanPedido.getFecPrevFinal();				
			dateFecRealInicioPedido 	= pCenmanPedido.getFecRealInicio();
			dateFecRealFinalPedido  	= pCenmanPedido.getFecRealFinal();
			// Actualizar la fecha prevista de inicio
			if ( dateFecPrevInicioTs != null )
				if ( (dateFecPrevInicioPedido == null) || (dateFecPrevInicioTs.before(dateFecPrevInicioPedido)) )
					pCenmanPedido.setFecPrevInicio( new java.sql.Date(dateFecPrevInicioTs.getTime()) );
			
			// Actualizar la fecha prevista de fin
			if ( dateFecPrevFinalTs != null ) 
				if ( (dateFecPrevFinalPedido == null) || (dateFecPrevFinalTs.after(dateFecPrevFinalPedido)) )
					pCenmanPedido.setFecPrevFinal( new java.sql.Date(dateFecPrevFinalTs.getTime()) );
			
			// Actualizar la fecha de ejecucion de inicio
			if ( dateFecRealInicioTs != null ) 
				if ( (dateFecRealInicioPedido == null) || (dateFecRealInicioTs.before(dateFecRealInicioPedido)) )
					pCenmanPedido.setFecRealInicio( new java.sql.Date(dateFecRealInicioTs.getTime()) );
			
			// Actualizar la fecha de ejecucion de fin
			if ( dateFecRealFinalTs != null ) 
				if ( (dateFecRealFinalPedido == null) || (dateFecRealFinalTs.after(dateFecRealFinalPedido)) )
					pCenmanPedido.setFecRealFinal( new java.sql.Date(dateFecRealFinalTs.getTime()) );
			
			// The contract row is written whenever a contract is given, even if no date moved.
			pCenmanPedido.update(connection);
			pCenmanPedido = null;
		}// if (llega pedido)
		
		return;
	}

	/**
	 * Copies every order field of the request into the instance fields; the checks and load
	 * methods that follow read these fields, not the request.
	 */
	private void extractionOTData ( ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo, long lUserId) 
												    throws InvalidRequest
	{
		String strFecha	= null;

		// The original id is unboxed later as the key for reading and updating the stored order.
		loIdOtOriginal				= cenmanEmOrdenTrabajo.getIdOtOriginal();
		loOptimistLock				= cenmanEmOrdenTrabajo.getOptimistLock();
		loIdNodoConexion			= cenmanEmOrdenTrabajo.getIdNodoConexion();
		loIdNodoGestion				= cenmanEmOrdenTrabajo.getIdNodoGestion();
		strDesTrabajo				= cenmanEmOrdenTrabajo.getDesTrabajo();
		strDesTrabajoX				= cenmanEmOrdenTrabajo.getDesTrabajoX();
		loIdSecuencialInventario	= cenmanEmOrdenTrabajo.getIdSecuencialInventario();
		loIdSecuencialElementos		= cenmanEmOrdenTrabajo.getIdSecuencialElementos();
		loIdAgrupacion				= cenmanEmOrdenTrabajo.getIdAgrupacion();
		strCodMotivo				= cenmanEmOrdenTrabajo.getCodMotivo();
		strCodSolicitante			= cenmanEmOrdenTrabajo.getCodSolicitante();
		strCodServicioSolic			= cenmanEmOrdenTrabajo.getCodServicioSolic();
		loIdResponsable				= cenmanEmOrdenTrabajo.getIdResponsable();
		strCodPrioridad				= cenmanEmOrdenTrabajo.getCodPrioridad();
		loIdSolicitud				= cenmanEmOrdenTrabajo.getIdSolicitud();
		loIdRevision				= cenmanEmOrdenTrabajo.getIdRevision();
		loIdPadreRev				= cenmanEmOrdenTrabajo.getIdPadreRev();
		strCodServicioEjec			= cenmanEmOrdenTrabajo.getCodServicioEjec();
		strCodEquipTbjo				= cenmanEmOrdenTrabajo.getCodEquipTbjo();
		strCodCondOp				= cenmanEmOrdenTrabajo.getCodCondOp();		
		loIdTipoTrabajo				= cenmanEmOrdenTrabajo.getIdTipoTbjo();
		loFlgDescargo				= cenmanEmOrdenTrabajo.getFlgDescargo();


		// Each date is converted from the user's time zone to server time and parsed with
		// Timestamp.valueOf, which expects the yyyy-mm-dd hh:mm:ss text form. A ParseException is
		// only logged and skips the remaining dates in this block, which keep their earlier
		// values.
		try
		{
			if(cenmanEmOrdenTrabajo.getFecPrevInicioTs() != null)
			{
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecPrevInicioTs(), lUserId);
				dateFecPrevInicioTs = Timestamp.valueOf(strFecha);
			}
				
			if(cenmanEmOrdenTrabajo.getFecPrevFinalTs() != null)
			{
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecPrevFinalTs(), lUserId);
				dateFecPrevFinalTs = Timestamp.valueOf(strFecha);
			}	
				
			if(cenmanEmOrdenTrabajo.getFecRealInicioTs() != null)
			{
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecRealInicioTs(), lUserId);
				dateFecRealInicioTs = Timestamp.valueOf(strFecha);
			}	
				
			if(cenmanEmOrdenTrabajo.getFecRealFinalTs() != null)
			{
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecRealFinalTs(), lUserId);	
				dateFecRealFinalTs = Timestamp.valueOf(strFecha);
			}
		}
		catch (ParseException e)
		{
			Log.getInstance().info("Error:" + e.getMessage());
		}
		
		loCodContratista    		= cenmanEmOrdenTrabajo.getCodContratista();
		loIdPedido          		= cenmanEmOrdenTrabajo.getIdPedido();
		loIdCuadro		    		= cenmanEmOrdenTrabajo.getIdCuadro();
		strTipoAislan	    		= cenmanEmOrdenTrabajo.getTipoAislam();
		booFlgAveria	    		= cenmanEmOrdenTrabajo.getFlgAveria();
		booFlgRelevante			 	= cenmanEmOrdenTrabajo.getFlgRelevante();
		loIdProyecto		    	= cenmanEmOrdenTrabajo.getIdProyecto();
		booExeChanges 				= cenmanEmOrdenTrabajo.getFlgModificacion();
		booFlgInstruccSegur			= cenmanEmOrdenTrabajo.getFlgInstruccSegur();
		booFlgSoldadura 			= cenmanEmOrdenTrabajo.getFlgSoldadura();
		costCenter 					= cenmanEmOrdenTrabajo.getCostCenter();
		Log.getInstance().info("##Modificando cuenta:" + costCenter);
		// The request's notification flag is unboxed, so it must be present; only 1 gives true.
		booFlgNotificacion			= (cenmanEmOrdenTrabajo.getFlgNotificacion().longValue()==1)
																	?true:false;
		codAtribuible				= cenmanEmOrdenTrabajo.getCodAtribuible();
		flgGamaAutom				= cenmanEmOrdenTrabajo.getGamaAutomat();
		strCodTurno                 = cenmanEmOrdenTrabajo.getCodTurno();
		strCodTipoRutina		    = cenmanEmOrdenTrabajo.getCodTipoRutina();
		
		// Mobile fields are copied only when present, so an absent one keeps its earlier value.
		if (cenmanEmOrdenTrabajo.existsIdUsuarioMobile()){	// Identificador del usuario móvil
	    	lIdUsuarioMovilidad = cenmanEmOrdenTrabajo.getIdUsuarioMobile();
    	}
	    if ( cenmanEmOrdenTrabajo.existsFlgGestionarMobile() ){
	    	lFlgGestMovilidad = cenmanEmOrdenTrabajo.getFlgGestionarMobile();
	    }
		
		return;
	}

	/**
	 * En esta función voy a actualizar con los datos enviados los campos de la
	 * orden de trabajo (excepto condiciones, ni tareas incidentes, ni nada por
	 * el estilo)
	 */
	private CenmanEmOrdenTrabajo cargaDatosOT(Long loIdOtOriginal,
			Request request, Connection conn) throws BusinessRuleException,
			SQLException, InvalidRequest, GcqsQuerySystemException {
		// Reloads the stored order and overwrites it field by field from the instance fields. The
		// object is kept in pCenmanEmOrdenTrabajo, which the later load methods read for the order
		// id and number. Nothing is written here; exeMainBusiness calls update.
		this.pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn,
				loIdOtOriginal);
		this.pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(
				(new Date()).getTime()));
		this.pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request
				.getUser().getId()));
		this.pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());

		// The state comes from compruebaEstadoOT, so that method must have run first.
		this.pCenmanEmOrdenTrabajo.setCodEstado(this.strCodEstado);

		// Nullable request fields follow one rule throughout this method: null clears the column,
		// otherwise the value is set.
		if (null == this.loIdNodoConexion) {
			this.pCenmanEmOrdenTrabajo.setNullIdNodoConexion();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdNodoConexion(this.loIdNodoConexion);
		}

		if (null == this.loIdNodoGestion) {
			this.pCenmanEmOrdenTrabajo.setNullIdNodoGestion();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdNodoGestion(this.loIdNodoGestion);
		}

		// La planta se obtiene del elemento o, si no lo hay, de la agrupación
		if( null != this.loIdSecuencialElementos )
		{
		    // The plant is the central linked to the element; a result of 0 means none and clears
		    // the plant column.
		    long loCentralAssociated = CenManMethodShared.getCentralIdAssociated( this.loIdSecuencialElementos.longValue(), request );
		    if ( 0 == loCentralAssociated )
		    {
		        this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
		    }
		    else
		    {
		        this.pCenmanEmOrdenTrabajo.setIdPlanta( loCentralAssociated );
		    }
		}
		else if(loIdAgrupacion != null && loIdAgrupacion > 0)
		{
		    // Without an element, the grouping's own element decides the plant; a grouping not
		    // found, or no grouping at all, clears the plant.
		    CenmanInvAgrupacion pIdAgrup = CenmanInvAgrupacion.read(conn, loIdAgrupacion);
		    if(pIdAgrup != null)
		    {
		        long loCentralAssociated = CenManMethodShared.getCentralIdAssociated( pIdAgrup.getIdSecuencialElementos(), request );
                if ( 0 == loCentralAssociated )
                {
                    this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
                }
                else
                {
                    this.pCenmanEmOrdenTrabajo.setIdPlanta( loCentralAssociated );
                }
		    }
		    else
		    {
		        this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
		    }
		}
		else
		{
		    this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
		}
		
		// setFlgOtMod marks the order as modified when the description, element or work type
		// changes; this method only ever sets it to true, never back to false.
		if(!Objects.equals(this.pCenmanEmOrdenTrabajo.getDesTrabajo(), strDesTrabajo)){
		    this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}
        this.pCenmanEmOrdenTrabajo.setDesTrabajo(this.strDesTrabajo);

		if (null == this.strDesTrabajoX) {
			this.pCenmanEmOrdenTrabajo.setNullDesTrabajoX();
		} else {
			this.pCenmanEmOrdenTrabajo.setDesTrabajoX(this.strDesTrabajoX);
		}

		// The element counts as changed when it goes from none to some, from some to none, or to a
		// different id. The comparison runs before the setter below, so it sees the stored value.
		if ((this.pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() && null != this.loIdSecuencialElementos)
		        || (!this.pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() && null == this.loIdSecuencialElementos))
		{
			this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}
		else if (!this.pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos()
		        && this.pCenmanEmOrdenTrabajo.getIdSecuencialElementos() != this.loIdSecuencialElementos
	                .longValue())
		{
		    this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}

		if (null == this.loIdSecuencialElementos) {
			this.pCenmanEmOrdenTrabajo.setNullIdSecuencialElementos();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setIdSecuencialElementos(this.loIdSecuencialElementos);
		}

		if (null == this.loIdSecuencialInventario) {
			this.pCenmanEmOrdenTrabajo.setNullIdSecuencialInventario();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setIdSecuencialInventario(this.loIdSecuencialInventario);
		}

		if (null == this.loIdAgrupacion) {
			this.pCenmanEmOrdenTrabajo.setNullIdAgrupacion();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdAgrupacion(this.loIdAgrupacion);
		}
		
		if ((this.pCenmanEmOrdenTrabajo.isNullIdAgrupacion() && null != this.loIdAgrupacion)
		        || (!this.pCenmanEmOrdenTrabajo.isNullIdAgrupacion() && null == this.loIdAgrupacion))
		{
			this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}
		

		if (null == this.strCodMotivo) {
			this.pCenmanEmOrdenTrabajo.setNullCodMotivo();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodMotivo(this.strCodMotivo);
		}

		if (null == this.strCodServicioSolic) {
			this.pCenmanEmOrdenTrabajo.setNullCodServSolic();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodServSolic(this.strCodServicioSolic);
		}

		if (null == this.strCodSolicitante) {
			this.pCenmanEmOrdenTrabajo.setNullCodSolicitante();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodSolicitante(this.strCodSolicitante);
		}

		if (null == this.loIdResponsable) {
			this.pCenmanEmOrdenTrabajo.setNullIdResponsable();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdResponsable(this.loIdResponsable);
		}

		if (null == this.strCodPrioridad) {
			this.pCenmanEmOrdenTrabajo.setNullCodPrioridad();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodPrioridad(this.strCodPrioridad);
		}

		if (null == this.loIdSolicitud) {
			this.pCenmanEmOrdenTrabajo.setNullIdSolicitud();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdSolicitud(this.loIdSolicitud);
		}

		if (null == this.loIdPadreRev) {
			this.pCenmanEmOrdenTrabajo.setNullIdPadreRev();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdPadreRev(this.loIdPadreRev);
		}

		if (null == this.strCodServicioEjec) {
			this.pCenmanEmOrdenTrabajo.setNullCodServEjec();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodServEjec(this.strCodServicioEjec);
		}

		if (null == this.strCodEquipTbjo) {
			this.pCenmanEmOrdenTrabajo.setNullCodEquipTbjo();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodEquipTbjo(this.strCodEquipTbjo);
		}

		if (null == this.strCodCondOp) {
			this.pCenmanEmOrdenTrabajo.setNullCodCondicOp();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodCondicOp(this.strCodCondOp);
		}
		
		// The work type comparison also runs before its setter, so it compares the stored type
		// with the new one.
		if(null != this.loIdTipoTrabajo
		        && this.pCenmanEmOrdenTrabajo.getIdTipoTbjo() != this.loIdTipoTrabajo.longValue()){
		    this.pCenmanEmOrdenTrabajo.setFlgOtMod(true);
		}
		if (null == this.loIdTipoTrabajo) {
			this.pCenmanEmOrdenTrabajo.setNullIdTipoTbjo();
		} else
		{
		    this.pCenmanEmOrdenTrabajo.setIdTipoTbjo(this.loIdTipoTrabajo);
		}
		if (null == this.loFlgDescargo) {
			this.pCenmanEmOrdenTrabajo.setNullFlgDescargo();
		} else {
			// 0 stores false and any other number stores true.
			if (this.loFlgDescargo.longValue() == 0) {
				this.pCenmanEmOrdenTrabajo.setFlgDescargo(false);
			} else {
				this.pCenmanEmOrdenTrabajo.setFlgDescargo(true);
			}
		}

		if (null == this.dateFecPrevInicioTs) {
			this.pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFecPrevInicioTs(new Timestamp(
							this.dateFecPrevInicioTs.getTime()));
		}

		if (null == this.dateFecPrevFinalTs) {
			this.pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFecPrevFinalTs(new Timestamp(
							this.dateFecPrevFinalTs.getTime()));
		}

		if (null == this.dateFecRealInicioTs) {
			this.pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFecRealInicioTs(new Timestamp(
							this.dateFecRealInicioTs.getTime()));
		}

		if (null == this.dateFecRealFinalTs) {
			this.pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
		} else {
			this.pCenmanEmOrdenTrabajo.setFecRealFinalTs(new Timestamp(
					this.dateFecRealFinalTs.getTime()));
		}

		if (null == this.loCodContratista) {
			this.pCenmanEmOrdenTrabajo.setNullCodContratista();
		} else {
			this.pCenmanEmOrdenTrabajo.setCodContratista(this.loCodContratista);
		}

		if (null == this.loIdPedido) {
			this.pCenmanEmOrdenTrabajo.setNullIdPedido();
		} else {
			// The budget type is copied from the contract only when the contract has one;
			// otherwise the order keeps its stored budget type.
			this.pCenmanEmOrdenTrabajo.setIdPedido(this.loIdPedido);
			
			// Obtengo el tipo de presupuesto del pedido
            CenmanPedido pCenmanPedido = CenmanPedido.read(conn, this.loIdPedido);
            if(!pCenmanPedido.isNullTipoGastoInv())
            {
                this.pCenmanEmOrdenTrabajo.setTipoPresup(pCenmanPedido.getTipoGastoInv());
            }
		}

		if (null == this.loIdCuadro) {
			this.pCenmanEmOrdenTrabajo.setNullIdCuadro();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdCuadro(this.loIdCuadro);
		}

		if (null == this.strTipoAislan) {
			this.pCenmanEmOrdenTrabajo.setNullTipoAislam();
		} else {
			this.pCenmanEmOrdenTrabajo.setTipoAislam(this.strTipoAislan);
		}

		if (null == this.booFlgAveria) {
			this.pCenmanEmOrdenTrabajo.setNullFlgAveria();
		} else {
			this.pCenmanEmOrdenTrabajo.setFlgAveria(this.booFlgAveria);
		}

		if (null == this.booFlgRelevante) {
			this.pCenmanEmOrdenTrabajo.setNullFlgRelevante();
		} else {
			this.pCenmanEmOrdenTrabajo.setFlgRelevante(this.booFlgRelevante);
		}

		if (null == this.loIdProyecto) {
			this.pCenmanEmOrdenTrabajo.setNullIdProyecto();
		} else {
			this.pCenmanEmOrdenTrabajo.setIdProyecto(this.loIdProyecto);
		}

		// false from the request leaves the stored print-type flag unchanged.
		if (null == this.booExeChanges) {
			this.pCenmanEmOrdenTrabajo.setNullFlgTipoImpresion();
		} else if (this.booExeChanges) {
			this.pCenmanEmOrdenTrabajo.setFlgTipoImpresion(this.booExeChanges);
		}

		if (null == this.booFlgInstruccSegur) {
			this.pCenmanEmOrdenTrabajo.setNullFlgInstruccSegur();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFlgInstruccSegur(this.booFlgInstruccSegur);
		}

		if (null == this.booFlgSoldadura) {
			this.pCenmanEmOrdenTrabajo.setNullFlgTbjoSoldadura();
		} else {
			this.pCenmanEmOrdenTrabajo
					.setFlgTbjoSoldadura(this.booFlgSoldadura);
		}
		
		// The request's lock value goes onto the object so the update below carries it.
		this.pCenmanEmOrdenTrabajo.setOptimistLock(this.loOptimistLock);		
		this.pCenmanEmOrdenTrabajo.setCodCentroGest(this.costCenter);
		Log.getInstance().info( "#Modificando cuenta:"+ this.costCenter );
		
		// Ejercicio financiero activo
		List lstFinYear = CenmanFinancialYear.search( conn, "STATUS=1", null);
        
        CenmanFinancialYear pFinYear = null;
        // The first financial year with STATUS=1 is stamped on the order; with none, the stored
        // code stays as it was.
        if(!lstFinYear.isEmpty()){
            pFinYear = (CenmanFinancialYear)lstFinYear.get(0);
            this.pCenmanEmOrdenTrabajo.setFinancialYearCode(pFinYear.getCode());
        }
		// These three fields are always overwritten, with no null branch.
		this.pCenmanEmOrdenTrabajo.setFlgNotificacion(this.booFlgNotificacion);
		this.pCenmanEmOrdenTrabajo.setCodAtribuible(this.codAtribuible);
		this.pCenmanEmOrdenTrabajo.setFlgGamaAutom(this.flgGamaAutom);
		
		if (this.strCodTurno != null){
			this.pCenmanEmOrdenTrabajo.setCodTurno(this.strCodTurno);
		}else{
			this.pCenmanEmOrdenTrabajo.setNullCodTurno();
		}
		
		if (this.strCodTipoRutina != null){
			this.pCenmanEmOrdenTrabajo.setCodTipoRutina(this.strCodTipoRutina);
		}else{
			this.pCenmanEmOrdenTrabajo.setNullCodTipoRutina();
		}
		
		// The mobile user is kept only when positive; 0, a negative value or absence clears it.
		if (this.lIdUsuarioMovilidad != null && this.lIdUsuarioMovilidad > 0){
			this.pCenmanEmOrdenTrabajo.setIdUsuarioIngenMobile(this.lIdUsuarioMovilidad);
		}else{
			this.pCenmanEmOrdenTrabajo.setNullIdUsuarioIngenMobile();
			}
	
		
		// Mobile management is true only for 1; any other value or absence stores false.
		if (this.lFlgGestMovilidad != null){
			this.pCenmanEmOrdenTrabajo.setFlgGestionarMobile(this.lFlgGestMovilidad.longValue() == 1);
		}else{
			this.pCenmanEmOrdenTrabajo.setFlgGestionarMobile(false);
		}
		return this.pCenmanEmOrdenTrabajo;
	}

	/**
	 * Para la orden de trabajo cargada, prepara las relaciones con todas las
	 * solicitudes de incidencia seleccionadas en el árbol
	 * (SolicitudesAsociadas) que no estuvieran ya en la OT. A la vez, marca
	 * como Aceptadas las solicitudes del árbol que todavía no tengan OT
	 * asociada.
	 */
	private CenmanEmSolIncRelOts[] cargaDatosSolicitud(
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
			Request request, Connection conn) throws InvalidRequest,
			BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		// Returns unsaved link rows for the tree's incident requests not yet linked to the order;
		// exeMainBusiness inserts them after its own checks. Entries with only a work request id
		// are accepted here and written at once.
		Long idSolicitud = null;
		HashMap hSolicitudes = new HashMap();

		// Primero voy a repasar todas las relaciones para saber cuáles ya
		// estaban insertadas
		Vector vecSolicitudes = CenmanEmSolIncRelOts.search(conn, "id_ot="
				+ this.pCenmanEmOrdenTrabajo.getIdOt(), "");
		// The order's existing links are keyed by incident-request id as text, for the membership
		// tests below.
		if (vecSolicitudes != null && !vecSolicitudes.isEmpty()) {
			for (int intCount = 0; intCount < vecSolicitudes.size(); intCount++) {
				CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = (CenmanEmSolIncRelOts) vecSolicitudes
						.elementAt(intCount);

				hSolicitudes.put(String.valueOf(pCenmanEmSolIncRelOts
						.getIdSolIncidencia()), "1");
			}
		}

		// Ahora voy a repasar todas las solicitudes del árbol para ver si hay
		// alguna que ya estuviera insertada
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.SolicitudesAsociadas cenmanEmOtSolicitud = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.SolicitudesAsociadas.ListaSolicitudes solicitud = null;
		cenmanEmOtSolicitud = cenmanEmOrdenTrabajoModifyGlobal
				.getSolicitudesAsociadas();
		// The request's tree must be present; an empty tree gives an empty array.
		int intNumeroDeSolicitudes = cenmanEmOtSolicitud
				.getListaSolicitudesCount();
		int cont = 0;
		// This first pass sizes the result array. It counts every entry with an OT id and an
		// incident id not yet linked, as the second pass does. A repeated id is counted each time,
		// because the map is not updated while counting.
		for (int i = 0; i < intNumeroDeSolicitudes; i++) {
			solicitud = cenmanEmOtSolicitud.getListaSolicitudes(i);

			// Cuento las solicitudes del cliente que aún no están en BD para la OT
			if (solicitud.getIdOt() != null && solicitud.getIdSolIncidencia() != null
					&& !hSolicitudes.containsKey(String.valueOf(solicitud
							.getIdSolIncidencia().longValue()))) {
				cont++;
			}
		}

		// Me creo un objeto con un tamaño suficiente para colocar todas las
		// solicitudes que no estuvieran ya puestas
		CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = new CenmanEmSolIncRelOts[cont];
		// Slots are filled in request order, with contAux advancing only when a new link is built.
		for (int i = 0, contAux = 0; i < intNumeroDeSolicitudes; i++) {
			solicitud = cenmanEmOtSolicitud.getListaSolicitudes(i);

			// Entries without an OT id are skipped entirely; the first pass does not count them.
			if (solicitud.getIdOt() != null) {
				idSolicitud = solicitud.getIdSolIncidencia();
				if (idSolicitud != null) {
					// Si ya estaba, pues no hago nada
					if (hSolicitudes.containsKey(String.valueOf(idSolicitud
							.longValue())))
						continue;

					// The link is only prepared here; it gets its id but is not inserted.
					this.pCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();

					// id
					this.pCenmanEmSolIncRelOts.newId(conn);

					// create_date
					this.pCenmanEmSolIncRelOts.setCreateDate(new java.sql.Date(
							(new Date()).getTime()));

					// updatedate
					this.pCenmanEmSolIncRelOts.setUpdateDate(new java.sql.Date(
							(new Date()).getTime()));

					// updateuser
					this.pCenmanEmSolIncRelOts.setUpdateUser(String
							.valueOf(request.getUser().getId()));

					// updateprogram
					this.pCenmanEmSolIncRelOts.setUpdateProgram(this.getClass()
							.getName());

					// IdOt
					this.pCenmanEmSolIncRelOts.setIdOt(this.pCenmanEmOrdenTrabajo
							.getIdOt());

					// IdSolIncidencia
					this.pCenmanEmSolIncRelOts.setIdSolIncidencia(idSolicitud);

					// Stored in the returned array; the field above also keeps a reference to the
					// last one.
					pCenmanEmSolIncRelOtsArray[contAux++] = this.pCenmanEmSolIncRelOts;
				} else {
					// Si es una solicitud ya existente, marco el estado a
					// Aceptada
					idSolicitud = solicitud.getIdSolicitud();
					// An entry with an OT id but no incident id is read as a work request; it is
					// accepted and tied to this order only when it has no order yet.
					CenmanEmSolicitudTrabajo pSolicitud = CenmanEmSolicitudTrabajo
							.read(conn, idSolicitud);
					// A request already tied to an order is left untouched.
					if (pSolicitud.isNullIdOtAsoc()) {
						pSolicitud.setCodEstado(CenManShared
								.getManReqStateAcept());
						// En Fecha de aceptación pongo la fecha del sistema
						pSolicitud.setFecAceptacion(new java.sql.Date(System
								.currentTimeMillis()));
						// Guardo, en id_ot_asoc, la OT en la que quedó
						// convertida la solicitud
						pSolicitud
								.setIdOtAsoc(this.pCenmanEmOrdenTrabajo
										.getIdOt());

						// updatedate
						pSolicitud.setUpdateDate(new java.sql.Date(new Date()
								.getTime()));
						// updateuser
						pSolicitud.setUpdateUser(String.valueOf(request
								.getUser().getId()));
						// updateprogram
						pSolicitud.setUpdateProgram(this.getClass().getName());

						pSolicitud.update(conn);
					}
				}
			}
		}

		return pCenmanEmSolIncRelOtsArray;
	}

	/**
	 * Builds one task row per request task: a new object when the task has no id, otherwise the
	 * stored task reread by id. Task dates are validated against each other and against the order
	 * dates in the fields. Rows are returned unsaved to exeMainBusiness, which hands them to
	 * CenManEmWorkOrderHelper.setTaskForWorkOrder; pCenmanEmOrdenTrabajo must already be loaded.
	 */
	private CenmanEmOtTareas[] cargaDatosTareas(
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal, Connection conn,
			ResourceBundle resourceBundle, Request request)
			throws InvalidRequest, BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		int i;
		String strDesTarea = null;
		String strDesTareaX = null;
		String strFecha = null;
		Timestamp dateFecPrevInicioTsTareas = null;
		Timestamp dateFecPrevFinalTsTareas = null;
		Timestamp dateFecRealInicioTsTareas = null;
		Timestamp dateFecRealFinalTsTareas = null;
		Long loFlgPreferenteTareas = null;
		Long loIdTarea = null;
		int intNumeroDeTareas = 0;
		CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
		CenmanEmOtTareas pCenmanEmOtTareas = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas cenmanEmOtTareas = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas.Tarea tarea = null;
		/* Tareas */
		cenmanEmOtTareas = cenmanEmOrdenTrabajoModifyGlobal.getOTTareas();
		intNumeroDeTareas = cenmanEmOtTareas.getTareaCount();
		// One slot per request task, so the returned array has exactly the request's length.
		pCenmanEmOtTareasArray = new CenmanEmOtTareas[intNumeroDeTareas];

		for (i = 0; i < intNumeroDeTareas; i++) {

			tarea = cenmanEmOtTareas.getTarea(i);
			loIdTarea = tarea.getIdTarea();
			strDesTarea = tarea.getDesTarea();
			strDesTareaX = tarea.getDesTareaX();
			// Dates are cleared on each pass so one task's dates never carry over to the next.
			dateFecPrevInicioTsTareas = null;
			dateFecPrevFinalTsTareas = null;
			dateFecRealInicioTsTareas = null;
			dateFecRealFinalTsTareas = null;

			// Each date is converted to server time; a ParseException is logged and skips the
			// task's later dates, which stay null.
			try {
				if (tarea.getFecPrevInicioTs() != null) {
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(tarea.getFecPrevInicioTs(), request.getUser().getId());
					dateFecPrevInicioTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecPrevFinalTs() != null) {
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(tarea.getFecPrevFinalTs(), request.getUser().getId());
					dateFecPrevFinalTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecRealInicioTs() != null) {
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(tarea.getFecRealInicioTs(), request.getUser().getId());
					dateFecRealInicioTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecRealFinalTs() != null) {
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(tarea.getFecRealFinalTs(), request.getUser().getId());
					dateFecRealFinalTsTareas = Timestamp.valueOf(strFecha);
				}
			} catch (ParseException e) {
				Log.getInstance().info("Error: " + e.getMessage());
			}
			
			loFlgPreferenteTareas = tarea.getFlgPreferente();

			// Planned checks: task end not before task start, task start not after the order's
			// planned end nor before its planned start, task end within the same bounds. Equal
			// instants pass.
			if ((dateFecPrevInicioTsTareas != null)
					&& (dateFecPrevFinalTsTareas != null)
					&& (dateFecPrevFinalTsTareas
							.before(dateFecPrevInicioTsTareas))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecPrevTarea"), -100L);
			}
			if ((dateFecPrevInicioTsTareas != null)
					&& (dateFecPrevFinalTs != null)
					&& (dateFecPrevFinalTs
							.before(dateFecPrevInicioTsTareas))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecPrevTareaFin"), -100L);
			}
			if ((dateFecPrevInicioTsTareas != null)
					&& (dateFecPrevInicioTs != null)
					&& (dateFecPrevInicioTsTareas
							.before(dateFecPrevInicioTs))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecPrevTareaIni"), -100L);
			}
			if ((dateFecPrevFinalTsTareas != null)
					&& (dateFecPrevFinalTs != null)
					&& (dateFecPrevFinalTs
							.before(dateFecPrevFinalTsTareas))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecFPrevTareaFin"), -100L);
			}
			if ((dateFecPrevFinalTsTareas != null)
					&& (dateFecPrevInicioTs != null)
					&& (dateFecPrevFinalTsTareas
							.before(dateFecPrevInicioTs))) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecIPrevTareaIni"), -100L);
			}
			// Real checks: task end not before task start, task start not before the order's real
			// start, and task end not after the order's real end. A missing date on either side
			// skips that check.
			if ((dateFecRealFinalTsTareas != null)
					&& (dateFecRealInicioTsTareas != null)
					&& (dateFecRealFinalTsTareas
							.compareTo(dateFecRealInicioTsTareas) < 0)) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecRealInicioMen"), -100L);
			}
			if ((dateFecRealInicioTsTareas != null)
					&& (dateFecRealInicioTs != null)
					&& (dateFecRealInicioTsTareas
							.compareTo(dateFecRealInicioTs) < 0)) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecInicioTareaMenor"), -100L);
			}
			if ((dateFecRealFinalTsTareas != null)
					&& (dateFecRealFinalTs != null)
					&& (dateFecRealFinalTsTareas
							.compareTo(dateFecRealFinalTs) > 0)) {
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFecFinalTareaMenor"), -100L);
			}
			// Creo ficha para insertar datos de la tarea
			pCenmanEmOtTareas = new CenmanEmOtTareas();
			// A task with an id is reread so its other stored columns survive; a task without one
			// starts empty with a null id.
			if (null == loIdTarea) {
				pCenmanEmOtTareas.setNullIdTarea();
			} else {
				pCenmanEmOtTareas = CenmanEmOtTareas.read(conn, loIdTarea);
			}
			pCenmanEmOtTareas.setCreateDate(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmanEmOtTareas.setUpdateDate(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmanEmOtTareas.setUpdateUser(String.valueOf(request.getUser()
					.getId()));
			pCenmanEmOtTareas.setUpdateProgram(this.getClass().getName());
			pCenmanEmOtTareas.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				// Numero de tarea: numero de la OT * 100 + posicion de la tarea
				long principalCode = pCenmanEmOrdenTrabajo.getNumOt() * 100L;
				// Tasks are renumbered by position every time. Example: order number 4500 and the
				// third task (i = 2) gives 450003.
				pCenmanEmOtTareas.setNumTarea(principalCode + i
						+ 1L);
			if (null == strDesTarea) {
				pCenmanEmOtTareas.setNullDesTarea();
			} else {
				pCenmanEmOtTareas.setDesTarea(strDesTarea);
			}
			if (null == strDesTareaX) {
				pCenmanEmOtTareas.setNullDesTareaX();
			} else {
				pCenmanEmOtTareas.setDesTareaX(strDesTareaX);
			}
			if (null == dateFecPrevInicioTsTareas) {
				pCenmanEmOtTareas.setNullFecPrevInicioTs();
			} else {
				pCenmanEmOtTareas.setFecPrevInicioTs(new Timestamp(
						dateFecPrevInicioTsTareas.getTime()));
			}
			if (null == dateFecRealInicioTsTareas) {
				pCenmanEmOtTareas.setNullFecRealInicioTs();
			} else {
				pCenmanEmOtTareas.setFecRealInicioTs(new Timestamp(
						dateFecRealInicioTsTareas.getTime()));
			}
			if (null == dateFecPrevFinalTsTareas) {
				pCenmanEmOtTareas.setNullFecPrevFinalTs();
			} else {
				pCenmanEmOtTareas.setFecPrevFinalTs(new Timestamp(
						dateFecPrevFinalTsTareas.getTime()));
			}
			if (null == dateFecRealFinalTsTareas) {
				pCenmanEmOtTareas.setNullFecRealFinalTs();
			} else {
				pCenmanEmOtTareas.setFecRealFinalTs(new Timestamp(
						dateFecRealFinalTsTareas.getTime()));
			}

			if (loFlgPreferenteTareas == null) {
				pCenmanEmOtTareas.setNullFlgPreferente();
			} else {
				// 0 stores false and any other number stores true.
				if (loFlgPreferenteTareas == 0) {
					pCenmanEmOtTareas.setFlgPreferente(false);

				} else {
					pCenmanEmOtTareas.setFlgPreferente(true);
				}
			}

			pCenmanEmOtTareasArray[i] = pCenmanEmOtTareas;
		}
		return pCenmanEmOtTareasArray;
	}

	/**
	 * Replaces the order's element rows: when the request lists any element, all stored rows are
	 * deleted here, and new unsaved rows are returned for exeMainBusiness to insert. An empty list
	 * leaves the stored rows untouched and returns an empty array.
	 */
	private CenmanEmOtElementos[] cargaDatosElementos(
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos, Long loIdAgrupacion, Connection conn,
			Request request) throws InvalidRequest, BusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {

		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;
		CenmanEmOtElementos pCenmanEmOtElementos = null;
		Vector vecElementos;
		int intCount;

		pCenmanEmOtElementos = null;
		/* Elementos */
		int intNElementos = cenmanEmOtElementos.getElementoCount();
		// Borro los elementos actuales
		if (intNElementos > 0) {
			// Deletion happens only when the request brings elements.
			vecElementos = CenmanEmOtElementos.search(conn, "id_ot="
					+ pCenmanEmOrdenTrabajo.getIdOt(), "");
			if (vecElementos != null && !vecElementos.isEmpty()) {
				for (intCount = 0; intCount < vecElementos.size(); intCount++) {
					pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos
							.elementAt(intCount);
					// Every stored row is deleted, whether or not it is linked to a stop.
					if (!pCenmanEmOtElementos.isNullIdParada()) {
						pCenmanEmOtElementos.delete(conn);
					} else {
						pCenmanEmOtElementos.delete(conn);
					}
				}
			}
		}
		// Carga elementos
		CenmanEmOtElementos[] pCenmanEmOtElementosArray = null;
		pCenmanEmOtElementosArray = new CenmanEmOtElementos[intNElementos];

		for (int i = 0; i < intNElementos; i++) {
			elemento = cenmanEmOtElementos.getElemento(i);

			pCenmanEmOtElementos = new CenmanEmOtElementos();
			// Each new row gets a fresh id here but is inserted later by exeMainBusiness.
			pCenmanEmOtElementos.newId(conn);
			pCenmanEmOtElementos.setCreateDate(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmanEmOtElementos.setUpdateDate(new java.sql.Date(
					new java.util.Date().getTime()));
			pCenmanEmOtElementos.setUpdateUser(String.valueOf(request.getUser()
					.getId()));
			pCenmanEmOtElementos.setUpdateProgram(this.getClass().getName());
			pCenmanEmOtElementos.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			pCenmanEmOtElementos.setIdSecuencialElementos(elemento
					.getIdSecuencialElementos());
			pCenmanEmOtElementos.setIdSecuencialInventario(elemento
					.getIdSecuencialInventario());

			// An empty or null report is stored as null.
			if ((elemento.getDesInforme() == null)
					|| (elemento.getDesInforme().equals(""))) {
				pCenmanEmOtElementos.setNullInforme();
			} else {
				pCenmanEmOtElementos.setInforme(elemento.getDesInforme());
			}

			// Sequence numbers 1, 2, 3 and so on are set only for grouping orders; element orders
			// leave the number unset.
			if (loIdAgrupacion != null) {
				// El orden es el de creacion de los elementos
				pCenmanEmOtElementos.setNumOrden(i + 1);
			}

			pCenmanEmOtElementosArray[i] = pCenmanEmOtElementos;
		}
		return pCenmanEmOtElementosArray;
	}

	/**
	 * Rebuilds the order's stop list: every stored list row is deleted, then each request stop is
	 * saved by cargaDatosElementosParada and, when that returns a non-zero id, linked to the order
	 * by a new list row.
	 */
	private void cargaDatosParadas(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas cenmanEmOtParadas, Connection conn, Request request)
			throws InvalidRequest, BusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {

		Long lonIdParada = null;
		// The order's current stop list rows, all of which are deleted below.
		Vector vListOtParadas = CenmanEmOtListaParadas.search(conn, "id_ot="
				+ pCenmanEmOrdenTrabajo.getIdOt(), null);
		CenmanEmOtListaParadas pOtParada = null;

		if (vListOtParadas != null) {
			for (int p = 0; p < vListOtParadas.size(); p++) {
				// When the stop-deletion interface switch is on, each stop id is sent through
				// launchInterface under the label IDPARADA before its list row is deleted.
				if(CenManShared.getActivateInterfazOPEBorradoParadaOTs()){
					CenRqHeaderData rqHeaderData=null;
					ArrayList inputArguments=new ArrayList();
					ArrayList inputLabels=new ArrayList();
					pOtParada = (CenmanEmOtListaParadas)vListOtParadas.get(p);
					lonIdParada = pOtParada.getIdParada();
					inputArguments.add(lonIdParada);
					inputLabels.add("IDPARADA");
					rqHeaderData= new CenRqHeaderData(request, conn);
					CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCheckBorradoParadaOts(), inputArguments, inputLabels);
				}
				pOtParada = (CenmanEmOtListaParadas) vListOtParadas.get(p);
				pOtParada.delete(conn);
			}
		}

		// Each request stop is saved first; only a stop that was actually saved gets a list row.
		for (int i = 0; i < cenmanEmOtParadas.getParadaCount(); i++) {
			lonIdParada = cargaDatosElementosParada(cenmanEmOtParadas
					.getParada(i), conn, request);
			// 0 means the stop had no element, or no flag and no dates, so no list row is made.
			if (lonIdParada != null && lonIdParada != 0) {
				pOtParada = new CenmanEmOtListaParadas();
				pOtParada.newId(conn);
				pOtParada.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pOtParada.setIdParada(lonIdParada);
				pOtParada.setIdSecuencialElementos(cenmanEmOtParadas
						.getParada(i).getIdSecuencialElementos());
				pOtParada.setCreateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pOtParada.setUpdateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pOtParada.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtParada.setUpdateProgram(this.getClass().getName());
				pOtParada.insert(conn);
			}
		}
	}

	/**
	 * Saves one stop when it names an element and has the stop flag set or either date, and
	 * returns its id; returns 0 when nothing qualified.
	 */
	private Long cargaDatosElementosParada(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas.Parada elemento, Connection conn,
			Request request)
			throws InvalidRequest, 
			SQLException,
			GcgcCorruptedRegisterException {

		CenmanEmOtParadas pCenmanEmOtParadas = null;
		Long lonReturn = (long) 0;
		boolean booInsert = false;
		String strFecha = null;

		if ((null != elemento.getIdSecuencialElementos())
				&& ((null != elemento.getFlgParada() && elemento.getFlgParada()) 
						|| (null != elemento.getFecParadaInicioTs())
						|| (null != elemento.getFecParadaFinTs()))) {

			// A positive id updates the stored stop; otherwise a new stop is created and inserted.
			if (elemento.getIdParada() != null && elemento.getIdParada() > 0) {
				pCenmanEmOtParadas = CenmanEmOtParadas.read(conn, elemento
						.getIdParada());
				pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
			} else {
				pCenmanEmOtParadas = new CenmanEmOtParadas();
				pCenmanEmOtParadas.newId(conn);
				pCenmanEmOtParadas.setCreateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				booInsert = true;
			}
			pCenmanEmOtParadas.setUpdateUser(String.valueOf(request.getUser()
					.getId()));
			pCenmanEmOtParadas.setUpdateProgram(this.getClass().getName());

			// Each date is converted from the user's time zone; a ParseException is only logged
			// and leaves that date as it was on the object.
			if (null == elemento.getFecParadaInicioTs()) {
				pCenmanEmOtParadas.setNullFecParadaInicioTs();
			} else {
				try {
					if (elemento.getFecParadaInicioTs() != null) {
						strFecha = CenBdiTimeZoneHelper.getInstance()
								.convertToServerDate(
										elemento.getFecParadaInicioTs(),
										request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaInicioTs(Timestamp
								.valueOf(strFecha));
					}
				} catch (ParseException e) {
					Log.getInstance().info("Error:" + e.getMessage());
				}
			}
			if (null == elemento.getFecParadaFinTs()) {
				pCenmanEmOtParadas.setNullFecParadaFinTs();
			} else {
				try {
					if (elemento.getFecParadaFinTs() != null) {
						strFecha = CenBdiTimeZoneHelper.getInstance()
								.convertToServerDate(
										elemento.getFecParadaFinTs(),
										request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaFinTs(Timestamp
								.valueOf(strFecha));
					}
				} catch (ParseException e) {
					Log.getInstance().info("Error:" + e.getMessage());
				}
			}
			// Hours are computed from the dates now on the object and rounded half-up to two
			// decimals. Example: 3.456 hours is stored as 3.46. With either request date missing,
			// the hours are cleared.
			if (null != elemento.getFecParadaInicioTs()
					&& null != elemento.getFecParadaFinTs()) {
				BigDecimal bDHours = new BigDecimal(CenManDatesHelper
						.calculateNumberOfHours(pCenmanEmOtParadas
								.getFecParadaInicioTs(), pCenmanEmOtParadas
								.getFecParadaFinTs()));
				bDHours = bDHours.setScale(2, BigDecimal.ROUND_HALF_UP);
				pCenmanEmOtParadas.setHrsParada(bDHours.doubleValue());
			} else {
				pCenmanEmOtParadas.setNullHrsParada();
			}
			// New stops are inserted and existing ones updated; either way the id is returned.
			if (booInsert) {
				pCenmanEmOtParadas.insert(conn);
			} else {
				pCenmanEmOtParadas.update(conn);
			}
			lonReturn = pCenmanEmOtParadas.getIdParada();
		}
		return lonReturn;
	}

	/**
	 * Deletes every stored fault of the order and builds one new unsaved row from the first
	 * request fault only, also filling the fault instance fields. Returns null when the request
	 * has no fault, so the order ends with no fault rows.
	 */
	private CenmanEmOtAverias cargaDatosAverias(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias, Connection conn, Request request)
			throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias.Averia averia = null;
		String strFecha = null;
		CenmanEmOtAverias pCenmanEmOtAverias = null;		
				
		// Remove the faults already stored for the work order before loading the new one
		Vector vecAverias = CenmanEmOtAverias.search(conn, "id_ot=" + this.pCenmanEmOrdenTrabajo.getIdOt(), "");
		// Stored faults are removed before the new one is built, whether or not the request brings
		// one.
		if(vecAverias != null && !vecAverias.isEmpty()){
			for(int intCount=0; intCount < vecAverias.size(); intCount++){
				pCenmanEmOtAverias = (CenmanEmOtAverias)vecAverias.elementAt(intCount);
				pCenmanEmOtAverias.delete(conn);
			}
			
		}
		pCenmanEmOtAverias = null;
		// Any faults after the first one in the request are ignored.
		if (cenmanEmOtAverias.getAveriaCount() > 0) {
			pCenmanEmOtAverias = new CenmanEmOtAverias();
			averia = cenmanEmOtAverias.getAveria(0);
			this.loIdSecuencialElementosAverias = averia.getIdSecuencialElementos();
			this.loIdSecuencialInventarioAverias = averia.getIdSecuencialInventario();
			this.loIdAveria = averia.getIdAveria();						
			try{
				if (averia.getFecAveriaTs() != null){
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							averia.getFecAveriaTs(), request.getUser().getId());
					// A ParseException leaves dateFecAveriaTs at its earlier value.
					this.dateFecAveriaTs = Timestamp.valueOf(strFecha);
				}			
			} catch (ParseException e){
				Log.getInstance().info("Error:"+e.getMessage());
			}
			this.strCodSintoma = averia.getCodSintoma();
			this.strCodEfecto = averia.getCodEfecto();
			this.strCodCausa = averia.getCodCausa();
			this.strCodAcCorrec = averia.getCodAcCorrec();		
			this.strCodParteObjeto = averia.getParteObjeto();
					
			// The row gets its id here; exeMainBusiness inserts it.
			pCenmanEmOtAverias.newId(conn);
			pCenmanEmOtAverias.setCreateDate(new java.sql.Date(new Date()
						.getTime()));
			pCenmanEmOtAverias.setUpdateDate(new java.sql.Date(new Date()
						.getTime()));
			pCenmanEmOtAverias
						.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtAverias.setUpdateProgram(this.getClass().getName());		
					
			pCenmanEmOtAverias.setIdOt(this.pCenmanEmOrdenTrabajo.getIdOt());

			if (null != this.dateFecAveriaTs) 
				pCenmanEmOtAverias.setFecAveriaTs(new Timestamp(this.dateFecAveriaTs.getTime()));					
			else 
				pCenmanEmOtAverias.setNullFecAveriaTs();
							
			if (null == this.loIdSecuencialElementosAverias) 
				pCenmanEmOtAverias.setNullIdSecuencialElementos();
			else 
				pCenmanEmOtAverias.setIdSecuencialElementos(this.loIdSecuencialElementosAverias);

			if (null == this.loIdSecuencialInventarioAverias) 
				pCenmanEmOtAverias.setNullIdSecuencialInventario();
			else 
				pCenmanEmOtAverias.setIdSecuencialInventario(this.loIdSecuencialInventarioAverias);

			if (null == this.loIdAveria) 
				pCenmanEmOtAverias.setNullIdAveria();				
			else 
				pCenmanEmOtAverias.setIdAveria(this.loIdAveria);

			if (null == this.strCodSintoma) 
				pCenmanEmOtAverias.setNullCodSintoma();				
			else 
				pCenmanEmOtAverias.setCodSintoma(this.strCodSintoma);

			if (null == this.strCodEfecto) 
				pCenmanEmOtAverias.setNullCodEfecto();
			else 
				pCenmanEmOtAverias.setCodEfecto(this.strCodEfecto);

			if (null == this.strCodCausa) 
				pCenmanEmOtAverias.setNullCodCausa();
			else 
				pCenmanEmOtAverias.setCodCausa(this.strCodCausa);

			if (null == this.strCodAcCorrec) 
				pCenmanEmOtAverias.setNullCodAcCorrec();
			else 
				pCenmanEmOtAverias.setCodAcCorrec(this.strCodAcCorrec);

			if (null == this.strCodParteObjeto) 
				pCenmanEmOtAverias.setNullCodTipoObjeto();
			else 
				pCenmanEmOtAverias.setCodTipoObjeto(this.strCodParteObjeto);					

		}

		return pCenmanEmOtAverias;
	}
	
	/**
	 * Builds one unsaved state row from the request's first state, stamped with the current time;
	 * the request must carry at least one state. exeMainBusiness passes the row to logChangeState
	 * and compruebaTipoTrabajo.
	 */
	private CenmanEmOtEstados cargaDatosEstados(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados, Request request, Connection conn)
			throws InvalidRequest, BusinessRuleException, SQLException
	{

		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado estado = null;
		String strCodEstadoAve = null;
		String strCodResponsableAve = null;
		Date dateFecEstadoTs = null;
		String strCodMotivoAve = null;

		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();

		// Only the first state entry is read; any others are ignored.
		estado = cenmanEmOtEstados.getEstado(0);

		strCodEstadoAve = estado.getCodEstado();
		strCodResponsableAve = estado.getCodResponsable();
		// The state timestamp is the server's current time, not a date from the request.
		dateFecEstadoTs = new Date();				
				
		strCodMotivoAve = estado.getCodMotivo();	

		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDateExtended(new java.sql.Date(new Date()
				.getTime()));
		pCenmanEmOtEstados.setUpdateDateExtended(new java.sql.Date(new Date()
				.getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
		pCenmanEmOtEstados.setIdOt(this.pCenmanEmOrdenTrabajo.getIdOt());
		
		if (null == strCodEstadoAve) 
			pCenmanEmOtEstados.setNullCodEstado();
		else 
			pCenmanEmOtEstados.setCodEstado(strCodEstadoAve);

		if (null == strCodResponsableAve) 
			pCenmanEmOtEstados.setNullCodResponsable();
		else 
			pCenmanEmOtEstados.setCodResponsable(strCodResponsableAve);

		pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(dateFecEstadoTs
					.getTime()));

		if (null != strCodMotivoAve) 
			pCenmanEmOtEstados.setCodMotivo(strCodMotivoAve);
		else 
			pCenmanEmOtEstados.setNullCodMotivo();			

		return pCenmanEmOtEstados;
	}	
	/**
	 * Rejects an executing service that differs from the contract's own when both are given; a
	 * contract with no service accepts any.
	 */
	public void compruebaServicioEjecutorContrato(String strCodServicioEjec, Long loIdPedido, ResourceBundle bundle, Connection conn)
	throws BusinessRuleException, SQLException
	{
		if(strCodServicioEjec != null && loIdPedido != null){
			CenmanPedido tCenmanPedido = CenmanPedido.read(conn,loIdPedido);
			// The comparison is exact text equality on the codes.
			if (!tCenmanPedido.isNullCodServEjec()
					&& !strCodServicioEjec.equals(tCenmanPedido.getCodServEjec())){
				throw new BusinessRuleException(bundle.getString("ErrorOTServEjecutorContrato"),-100L);
			}
		}
	}		

	/**
	 * true only when the request has exactly one element, no grouping, the stored order has
	 * exactly one element row, and both element ids are positive and different. Example: stored 10
	 * and requested 11 gives true; stored none (0) gives false.
	 */
	private boolean compruebaCambioEquipo(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos
			,Long loIdOtOriginal, Long loIdAgrupacion,Connection conn)		
	throws BusinessRuleException, SQLException, InvalidRequest{		
		long loIdSecuencialElementosAnt = 0;
		long loIdSecuencialElementosAct = 0;
		boolean boCambioEquipo = false;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;
		int intNElementos = cenmanEmOtElementos.getElementoCount();
		// Any other shape (several elements, a grouping, no original id) returns false without
		// reading the database.
		if (intNElementos == 1 && loIdAgrupacion == null
				&& loIdOtOriginal != null){
			Vector vecElementos = CenmanEmOtElementos.search(conn, "id_ot=" + loIdOtOriginal.longValue(), "");
			if(vecElementos != null && vecElementos.size() == 1){
				CenmanEmOtElementos pCenmanEmOtElementos = (CenmanEmOtElementos)vecElementos.elementAt(0);
				loIdSecuencialElementosAnt = pCenmanEmOtElementos.getIdSecuencialElementos();

			}

			elemento = cenmanEmOtElementos.getElemento(0);
			loIdSecuencialElementosAct = elemento.getIdSecuencialElementos();


			// 0 for the stored side means no single stored element was found.
			if (loIdSecuencialElementosAnt > 0 && loIdSecuencialElementosAct>0
					&& loIdSecuencialElementosAnt != loIdSecuencialElementosAct){
				boCambioEquipo = true;
			}
		}
		return boCambioEquipo;
	}	

	/**
	 * Main method to perform the modification of the work order.
	 *
	 */

	public ICenmanEmOrdenTrabajoModifyResult exeMainBusiness(
			Connection conn,
			ResourceBundle resourceBundle,
			ExecuteObject object,
            ICenmanEmOrdenTrabajoModifyRequest modifyRequest
			) throws BusinessRuleException
	{

		// Main flow: validate the request, copy its fields, run the checks, update the order row,
		// then reload every child collection and notify helpers. The order of steps matters
		// because later ones read fields and snapshots set by earlier ones.
		boolean booFlgGarantia = false;
		long loIdElemOt = 0;

		CenmanEmOrdenTrabajo pCEOT;
		CenmanEmOtAverias pCenmanEmOtAverias = null;
		CenmanEmOtEstados pCenmanEmOtEstados = null;
		CenmanInvAgrupacion pAgrup = null;
		boolean booHayCambioEstado = false;
		Vector vecRows = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTIncidence cenmanEmOtIncidencia = null;

		try
		{

			// The result built here is the one returned at the end.
			ICenmanEmOrdenTrabajoModifyResult result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();
			// Exceptions raised here are mapped by the catch blocks below, for example a
			// MissingMandatoryFieldException to InvalidRequestXMLFormat.
			modifyRequest.validateMandatoryFields();
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados = null;
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas cenmanEmOtParadas = null;

			cenmanEmOrdenTrabajoModifyGlobal = modifyRequest.getModifyGlobal();

			cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoModifyGlobal.getOrdenTrabajo();
			cenmanEmOtElementos = cenmanEmOrdenTrabajoModifyGlobal.getOTElementos();
			cenmanEmOtAverias = cenmanEmOrdenTrabajoModifyGlobal.getOTAverias();
			cenmanEmOtEstados = cenmanEmOrdenTrabajoModifyGlobal.getOTEstados();
			cenmanEmOtParadas = cenmanEmOrdenTrabajoModifyGlobal.getOTParadas();
			cenmanEmOtIncidencia = cenmanEmOrdenTrabajoModifyGlobal.getOTIncidence();

		// INCIODENCIA OPENSGI. COMPROBACION QUE EL ID DE TRABAJO INDICADO ESTE LIBRE
		String strFlagIMS = cenmanEmOtIncidencia.getFlgImsActive();

		// The incident block is read unconditionally; its duplicate check and the later save only
		// run when its active flag is present, whatever its value.
		if(strFlagIMS != null) {

		    isDuplicatedImsIncidence(cenmanEmOtIncidencia, conn, resourceBundle, cenmanEmOrdenTrabajo.getIdOtOriginal());
		}
         	// Must come before every check below: it fills the instance fields they read.
         	extractionOTData(cenmanEmOrdenTrabajo, object.getRequest().getUser().getId());

         	// History is written when the installation parameter with code 55 holds the enabled
         	// value; each enabled row found calls updateHistorico.
         	List lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = 55", "");
      		for (int i=0; i< lParametrizacion.size(); i++){
    	        String strValorParam = ((CenmanParametrizacionInstalc)lParametrizacion.get(i)).getValor();
    	        if (strValorParam.equals(CenManShared.getManEnabled())){
    	        	//insert en historico
    	        	updateHistorico(conn, object, modifyRequest);
    	        }
      		}
      		//Comprobación de los nodos con los que opera el usuario y la modificación del histórico de la planta.
  			if ( cenmanEmOrdenTrabajo.existsIdPlanta() && cenmanEmOrdenTrabajo.getIdPlanta() > 0) {
         		// Node for the per-node history parameter: the request's plant when positive, else
         		// its element, else the grouping's element; it stays 0 when none apply.
         		loIdElemOt = cenmanEmOrdenTrabajo.getIdPlanta();
         	} else {
	      		if ( cenmanEmOrdenTrabajo.getIdSecuencialElementos() != null && cenmanEmOrdenTrabajo.getIdSecuencialElementos() > 0 ) {
	      			loIdElemOt = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
	      		} else {
	    			if ( cenmanEmOrdenTrabajo.getIdAgrupacion() > 0 ) {
	    		        pAgrup = CenmanInvAgrupacion.read(conn, cenmanEmOrdenTrabajo.getIdAgrupacion());
	    		        loIdElemOt = pAgrup.getIdSecuencialElementos();
	    			}
	      		}
         	}
         	// Looks for the parameter on the node or any ancestor: the CONNECT BY walks from the
         	// element up through cod_funcional_padre. Each enabled row found calls
         	// updateHistorico.
         	lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = " + CenManShared.getManCodParamHabModActFis() + " and id_nodo_gestion in (" +
  							" select id_secuencial_elementos from cenbde_elementos " +
  							" connect by prior cod_funcional_padre = cod_funcional " +
  							" start with id_secuencial_elementos = " + loIdElemOt + ")", null);
  			for(int i = 0; i< lParametrizacion.size(); i++){
  				String strValorParam = ((CenmanParametrizacionInstalc)lParametrizacion.get(i)).getValor();
  				if(strValorParam.equals(CenManShared.getManEnabled())){
  					//insert en historico
  					updateHistorico(conn, object, modifyRequest);
  				}
  			}

			compruebaCambioEquipo(cenmanEmOtElementos, loIdOtOriginal, loIdAgrupacion, conn);

	      	// Planned dates come as arguments; the real dates are read inside from the fields.
	      	compruebaFechasOT(dateFecPrevInicioTs, dateFecPrevFinalTs, resourceBundle);

// 		      	comprobacion de estado

		      	strCodEstado = compruebaEstadoOT(dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, dateFecRealFinalTs, loIdOtOriginal, object);

		      	// With approval parametrization on and a project whose code is the recurrent
		      	// budget type, the first received state replaces the computed one.
		      	if (CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(conn, resourceBundle) && loIdProyecto != null) {
			    	CenmanEmProyecto pProy = CenmanEmProyecto.read(conn, loIdProyecto);
			    	if (pProy != null && pProy.getCodProyecto().equals(CenManShared.getManTipoPresupRecurrent())) {
			    		//Asignar a la OT el primer estado recibido
			    		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = cenmanEmOtEstados.getEstado(0);
						strCodEstado = pEstado.getCodEstado();
			    	}
		      	}

		      	// Fails on inactive equipment; the returned rows are the grouping's items, or null
		      	// on the element path.
		      	vecRows = compruebaEquipoOt(loIdSecuencialInventario, loIdSecuencialElementos, loIdAgrupacion, modifyRequest, resourceBundle, conn);

		      	// The contract's dates are widened before the order itself changes.
		      	compruebaFechasPedidosRevisiones(loIdRevision, loIdPedido, dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, dateFecRealFinalTs, modifyRequest, resourceBundle, conn);

		      	// Runs before cargaDatosOT so it still sees the stored, old element or grouping.
		      	actualizaPartesInformesReglamento(loIdOtOriginal, loIdSecuencialElementos, loIdSecuencialInventario, loIdAgrupacion, vecRows, conn, resourceBundle);

		      	// Rejects a contract whose executing service differs from the request's.
		      	compruebaServicioEjecutorContrato(strCodServicioEjec, loIdPedido, resourceBundle, conn);

		    	CenmanEmOrdenTrabajo pOT;
		    	// Snapshot of the stored order before the update.
		    	pOT = CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);
		    	boolean booChangeContract = false;
		    	boolean booDeleteContract = false;
		    	long loOldIdPedido = 0;

		        if (pOT != null) {
			        // A contract change means old and new contracts are both set and different; a
			        // deletion means the old one is set and the new one is null. Either records
			        // the old contract id for the date refresh at the end.
			        booChangeContract = (!pOT.isNullIdPedido() && ((loIdPedido != null) && (loIdPedido.longValue() != pOT.getIdPedido())));
			        booDeleteContract = (!pOT.isNullIdPedido() && (loIdPedido == null));
			        if (booChangeContract || booDeleteContract) {
			        	loOldIdPedido = pOT.getIdPedido();
			        }
		        }

				// Obtener el estado inicial para comparar si cambia el estado de la OT
				if ( !pOT.getCodEstado().equals( strCodEstado ) )
				{
					// Compares the stored state with the state computed above, including any
					// recurrent-project override.
					booHayCambioEstado = true;
				}

		    	// A second pre-update snapshot, used later to compare state and element after the
		    	// update.
		    	pCEOT = CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);
		    	pCenmanEmOrdenTrabajo = cargaDatosOT(loIdOtOriginal, modifyRequest, conn);

				// The guarantee flag is derived from the equipment's guarantees as of today.
				booFlgGarantia = CenManEmWorkOrderHelper.checkGuaranteesByEquipment(loIdSecuencialInventario,
																				   new java.sql.Date(new java.util.Date().getTime()), conn);

				pCenmanEmOrdenTrabajo.setFlgGarantia(booFlgGarantia);


				//Asignación de FechaPrevInicio con la FechaRealInicio
				String strParametro= CenManEmWorkOrderPartHelper.checkParametrization(conn, CenManShared.getManEnableCopyPlStartDate());
				// When the copy-planned-start parametrization is SI or YES and the stored order
				// already had both real dates, a missing stored planned start is filled from the
				// stored real start, replacing what cargaDatosOT set from the request.
				if ((strParametro.equalsIgnoreCase("SI") || strParametro.equalsIgnoreCase("YES")) && !pOT.isNullFecRealInicioTs() && !pOT.isNullFecRealFinalTs()) {
					isf.util.log.Log.getInstance().info("ID OT = "+pOT.getIdOt() +" FECHA INICIO PLANIF = "+pOT.getFecPrevInicioTs());

					if( pOT.isNullFecPrevInicioTs()){
						pCenmanEmOrdenTrabajo.setFecPrevInicioTs(pOT.getFecRealInicioTs());
					}
				}


				// Reread before the update so the inventory comparison uses the stored value; a
				// changed inventory triggers copying concepts once the order is saved.
				CenmanEmOrdenTrabajo pOtTemp = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOrdenTrabajo.getIdOt());

				boolean booActConceptos = false;
				if (
					    (cenmanEmOrdenTrabajo.getIdSecuencialInventario() != null) &&
					    (cenmanEmOrdenTrabajo.getIdSecuencialInventario().longValue() != pOtTemp.getIdSecuencialInventario())
				    )
				{
					booActConceptos = true;
				}

			    // The only write of the order row in this flow.
			    pCenmanEmOrdenTrabajo.update(conn);

				Log.getInstance().info("Actualizando ot="+pCenmanEmOrdenTrabajo.getNumOt());
				Log.getInstance().info("Actualizando cg="+pCenmanEmOrdenTrabajo.getCodCentroGest());

				// The state comparison uses the pre-update snapshot; a change adds a logbook
				// entry.
				if (!pCEOT.getCodEstado().equals(pCenmanEmOrdenTrabajo.getCodEstado())) {
					//insert en historico
					CenManEmWorkOrderHelper.insertLogBook(pCenmanEmOrdenTrabajo, object.getRequest(), object.getConnection());
				}

				// Concepts are copied only after the order row carries its new inventory.
				if (booActConceptos) {
					CenManEmWorkOrderPartInsertService.copyConceptsToWo(pCenmanEmOrdenTrabajo, conn, String.valueOf(object.getRequest().getUser().getId()));
				}

				Log.getInstance().info("ID Pedido: "+loIdPedido+" OT ID Pedido: "+pOT.getIdPedido());
				Log.getInstance().info("ID Cuadro: "+loIdCuadro+" OT ID Cuadro: "+pOT.getIdCuadro());

				// Contract data are deleted when the order loses its contract or cuadro, or when
				// either one is replaced by a different id.
				if ((!pOT.isNullIdPedido() && loIdPedido == null) || (!pOT.isNullIdCuadro() && loIdCuadro == null)) {
					Log.getInstance().info("Eliminando datos del contratista. (1)");
					CenManEmWorkOrderHelper.deleteDataContractOt(loIdOtOriginal, object);

				} else if ((loIdPedido != null && !pOT.isNullIdPedido() && pOT.getIdPedido() != loIdPedido.longValue()) ||
						   (loIdCuadro != null && !pOT.isNullIdCuadro() && pOT.getIdCuadro() != loIdCuadro.longValue())) {
					Log.getInstance().info("Eliminando datos del parte/recursos asociados al contratista (2).");
					CenManEmWorkOrderHelper.deleteDataContractOt(loIdOtOriginal, object);
				}

		      	// Receives both the stored state from compruebaEstadoOT and the new state.
		      	compruebaRevisiones(loIdRevision, strCodEstadoInicial, strCodEstado, dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, dateFecRealFinalTs, modifyRequest, resourceBundle, conn);

		      	//Inicializamos el objeto con la representación DOM implementation a null
		      	CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
		      	// Tasks are built after the order row is saved so they use its number.
		      	pCenmanEmOtTareasArray = cargaDatosTareas(cenmanEmOrdenTrabajoModifyGlobal,conn, resourceBundle, modifyRequest);

		      	boolean boOtDocSoldadura = false;
		      	// true when the order has no welding documents associated.
		      	boOtDocSoldadura = comprobarDocSoldOT(conn, modifyRequest, resourceBundle);

				// With the welding pages parameter set to SI or YES, a welding order reloads its
				// welding documents and a non-welding order has its welding data removed; without
				// the parameter, welding data are left as they are.
				Vector vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro = " + CenManShared.getEnablePagesSoldadura(), "");
				if ( !vecParam.isEmpty() ) {
					CenmanParametrizacionInstalc cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);

					if ( cenmanParametrizacionInstalc.getValor().equals("SI") || cenmanParametrizacionInstalc.getValor().equals("YES") ) {
						// The request's welding flag decides, not the stored one.
						if ( cenmanEmOrdenTrabajo.getFlgSoldadura() ) {
					      	cargaDatosSoldadura(cenmanEmOrdenTrabajoModifyGlobal, conn, modifyRequest);
		                    if (boOtDocSoldadura) {
		                    	insertDocOTByEquip(conn);
		                    }

						      // A null new element against a stored one counts as a change; a
						      // different id also does, and clears the welding documents again.
						      if ( loIdSecuencialElementos == null ? !pCEOT.isNullIdSecuencialElementos()
						      		: loIdSecuencialElementos.longValue() != pCEOT.getIdSecuencialElementos() ) {
						      	borraDatosSoldadura(conn);
		                           if (boOtDocSoldadura) {
		                        	   insertDocOTByEquip(conn);
		                           }

						      }
						  } else {
						  	// Non-welding order: its welding associations and result rows are
						  	// removed.
						  	borraDatosSoldadura(conn);
						  }
					}
				}

				// Hands the built task rows to the helper with the saved order.
				CenManEmWorkOrderHelper.setTaskForWorkOrder(pCenmanEmOtTareasArray, pCenmanEmOrdenTrabajo, conn,modifyRequest, resourceBundle);

		      	//Inicializamos el objeto con la representación DOM implementation a null
		      	CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = null;


		      	// Builds new links and accepts tree entries that only name a work request.
		      	pCenmanEmSolIncRelOtsArray = cargaDatosSolicitud(cenmanEmOrdenTrabajoModifyGlobal, modifyRequest, conn);

		      	int intNumeroSolicitudes = pCenmanEmSolIncRelOtsArray.length;

		      	CenmanEmSolicitudTrabajo solTrabajo = null;

		      	long numIncidencia = -1;

		      	// For each new link, the work request behind the incident request is accepted.
		      	// With the integration on, the link is inserted only when the incident number is
		      	// not -1 and the interface answers with a leading 0; otherwise it is inserted
		      	// directly.
		      	for(int intCont = 0; intCont < intNumeroSolicitudes; intCont++)
		    	{
		            solTrabajo = CenmanEmSolicitudTrabajo.read(
		            		conn, (CenmanEmSolIncidenciaDis.read(conn,
		            				pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia())).getIdSolicitud());
							solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
							solTrabajo.setFecAceptacion(new java.sql.Date(System.currentTimeMillis()));
                            solTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                            solTrabajo.setUpdateUser(String.valueOf(modifyRequest.getUser().getId()));
                            solTrabajo.setUpdateProgram(this.getClass().getName());

                            // The integration parameter is reread for each link; a missing or
                            // duplicated parameter row throws.
                            if (integracionOpenSGIHabilitada(conn, resourceBundle)) {

                                numIncidencia = solicitudAsociadaIncidenciaSGI(conn, pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());

                                if(numIncidencia != -1) {

                                    // A false answer leaves the link uninserted and the work
                                    // request unsaved.
                                    if(interfaseOpenSGI12S(conn, pCenmanEmOrdenTrabajo.getNumOt(), numIncidencia, resourceBundle, modifyRequest)) {

                                        pCenmanEmSolIncRelOtsArray[intCont].insert(conn);

                                        solTrabajo.setNullIdOtAsoc();

                                        solTrabajo.update(conn);
                                    }
                                }
                            } else {
                                // Without integration the link is inserted and the request
                                // accepted with no associated order.
                                pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
                                solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
                                solTrabajo.setNullIdOtAsoc();
                                solTrabajo.update(conn);
                            }
		    	}

		      //Inicializamos el objeto con la representación DOM implementation a null
		      CenmanEmOtElementos[] pCenmanEmOtElementosArray = null;
	      	  // Deletes the stored element rows here; the new rows are inserted further down.
	      	  pCenmanEmOtElementosArray = cargaDatosElementos(cenmanEmOtElementos, loIdAgrupacion, conn, modifyRequest);

	      	 // Stop rows are rebuilt independently of the element rows.
	      	 cargaDatosParadas(cenmanEmOtParadas, conn, modifyRequest);

			// Compares with the pre-update snapshot pCEOT.
			if (!pCEOT.getCodEstado().equals(pCenmanEmOrdenTrabajo.getCodEstado())) {
	            // Llamada a envío de datos a SEOS
	            CenManEmIntSeosHelper.sendSeosData(pCenmanEmOrdenTrabajo, object.getRequest(), object.getConnection());
	      	}

			// The two status helpers are notified only when the state changed.
			if ( booHayCambioEstado ) {
				Log.getInstance().info( "[INICIO] Llamada a AWARE" );
				CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
				aware.sendWorkOrderStatus( pCenmanEmOrdenTrabajo );
				Log.getInstance().info( "[FIN] Llamada a AWARE" );

				CenManEmCoWsItowerHelper.sendWorkOrderStatus( pCenmanEmOrdenTrabajo );
			}

	      		// Inserts the element rows built by cargaDatosElementos, after it has deleted the
	      		// old ones.
	      		int intNumeroDeElementos = pCenmanEmOtElementosArray.length;
		    	for( int intCont = 0; intCont< intNumeroDeElementos; intCont ++ )
		    	{
		    		pCenmanEmOtElementosArray[intCont].insert(conn);
	            }

	      	// The old faults are deleted inside; only a request fault yields a new row.
	      	pCenmanEmOtAverias = cargaDatosAverias(cenmanEmOtAverias, conn, modifyRequest);

	      	if (pCenmanEmOtAverias != null)
	      	{
	      		pCenmanEmOtAverias.insert(conn);
	      	}

	      	// The state row is built from the request's first state and is not inserted here.
	      	pCenmanEmOtEstados = cargaDatosEstados(cenmanEmOtEstados, modifyRequest, object.getConnection());

			// The state change is logged when it happened or when the history switch is on.
			if (booHayCambioEstado || CenManShared.getMANActiveAddSegasHist())
			{
				CenManEmWorkOrderHelper.logChangeState(pCenmanEmOtEstados, strCodEstadoInicial, conn, resourceBundle);
			}

			// Receives the code of the first received state, not the computed state.
			compruebaTipoTrabajo(loIdTipoTrabajo, loIdOtOriginal, loIdAgrupacion, cenmanEmOtAverias, pCenmanEmOtEstados.getCodEstado(), conn, modifyRequest, resourceBundle);

			// A contract change deletes its data; otherwise the cost is recalculated.
			cargaDatosAModificarOtPrincipal(booChangeContract, pCenmanEmOrdenTrabajo.getIdOt(), conn, modifyRequest, resourceBundle);

			String strUser = Long.toString(modifyRequest.getUser().getId());
            String strClass = this.getClass().getName();

			// The new contract's dates are refreshed, and the old contract's as well when it was
			// changed or removed.
			if(loIdPedido != null && loIdPedido > 0){
                CenManEMAssocElemHelper.updateDateOrder(object, loIdPedido.longValue(), strUser, strClass);
            }

            if(booChangeContract || booDeleteContract){
                CenManEMAssocElemHelper.updateDateOrder(object, loOldIdPedido, strUser, strClass);
			}

            // The incident row is saved only when the incident's active flag was present.
            if (strFlagIMS != null) {
                updateAssociatedIncidence(cenmanEmOtIncidencia, conn, object.getRequest(), resourceBundle);
            }

            // Only orders with a parent revision are checked against that revision's node.
            if(cenmanEmOrdenTrabajo.getIdPadreRev() != null){
            	validateNode(cenmanEmOrdenTrabajo, conn, resourceBundle);
			}

	      	// The request's mail section must be present; the stored mails are replaced.
	      	cargaDatosCorreos(cenmanEmOrdenTrabajoModifyGlobal.getEmail(), object.getRequest(), conn);


			//Asocia automaticamente el doc externo cuando la OT tiene gama automatica y tipo de trabajo
			if ( !pCenmanEmOrdenTrabajo.isNullFlgGamaAutom() && pCenmanEmOrdenTrabajo.getFlgGamaAutom() && !pCenmanEmOrdenTrabajo.isNullIdTipoTbjo() ) {
				// Associates external documents matched by model, attributable code and work type
				// code.
				asociarDocExt(pCenmanEmOrdenTrabajo, conn);
			}

            // Routine task values are updated only when the request carries that list.
            if(cenmanEmOrdenTrabajoModifyGlobal.existsListaTareasRut()){
            	cargarDatosTareasRutinas(cenmanEmOrdenTrabajoModifyGlobal.getListaTareasRut(), object.getRequest(), conn);
            }

            // COMPRUEBA QUE LA PARAMETRIZACION ESTE ACTIVADA
		      if (CenManVerifications.checkParametrizationInstalation(object.getConnection(),object.getBundle(), CenManShared.getManIntegracionOPMTRondas())) {
		    	  // Adds a logbook entry when the rounds integration parameter is active.
		    	  CenManEmWorkOrderHelper.insertLookBook(object, pCenmanEmOrdenTrabajo, pCenmanEmOrdenTrabajo.getCodEstado());
				}
              // Documents are processed last, keyed by the request's original order id.
              cargaDatosDocumentos(cenmanEmOrdenTrabajoModifyGlobal, object.getRequest(), conn);
            ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo resultadoModificacion = new ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo();

	      	resultadoModificacion.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
	    	resultadoModificacion.setNumOt(pCenmanEmOrdenTrabajo.getNumOt());
	    	resultadoModificacion.setOptimistLock(pCenmanEmOrdenTrabajo.getOptimistLock());
	    	// boDocEquipos turns false when obtainListDocum found no welding documents on the
	    	// element; the result then carries that bundle text as a message instead of failing.
	    	if(!boDocEquipos){
	    		resultadoModificacion.setMensaje(resourceBundle.getString("ErrorAsocDocSoldByEquip"));
	    	}else{
	    		resultadoModificacion.setMensaje("");
	    	}

	    	result.setCenmanEmOrdenTrabajo(resultadoModificacion);

	      	// IMPORTANTE !!!! NO PONER COMMITS EN LA LIBRERIA

	    	return result;

	  	} catch (SQLException sqleAux) {
            // Every database failure in the flow becomes ErrorWhileExecutingMethod with code -100;
            // the transaction is rolled back by executeBusiness.
            throw Exception_helper.convertToCenBusinessRuleException(sqleAux, 
	    			-100, 
	    			"ErrorWhileExecutingMethod",
					"ErrorWhileExecutingMethod");
		} catch (MissingMandatoryFieldException e) {
			// Missing mandatory fields and bad value formats both map to InvalidRequestXMLFormat.
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"InvalidRequestXMLFormat", 
					"InvalidRequestXMLFormat");
		} catch (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"InvalidRequestXMLFormat", 
					"InvalidRequestXMLFormat");
		} catch (InvalidRequest e) {
			// The InvalidXMLFormat bundle text is formatted with the argument 0.
			String strMessage = String_helper.format(object.getBundleValue("InvalidXMLFormat"), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"InvalidXMLFormat", 
					strMessage);
		} catch (GcqsQuerySystemException e) {
			// Query system failures, for example from the equipment check, map to
			// ErrorCallingQuerySystem.
			String strMessage = String_helper.format(object.getBundleValue("ErrorCallingQuerySystem"), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"ErrorCallingQuerySystem", 
					strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			// Corrupted register failures map to the CorruptedRegister key.
			String strMessage = String_helper.format(object.getBundleValue("CorruptedRegister"), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100,
					"CorruptedRegister",
					strMessage);
		} catch (DeviceException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"ErrorWhileExecutingMethod", 
					"ErrorWhileExecutingMethod");		
		} catch (InvalidResult e) {
			String strMessage = String_helper.format(object.getBundleValue("InvalidXMLFormat"), Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
					-100, 
					"InvalidXMLFormat", 
					strMessage);         
		}
	}

	/*
	 * Servicio de modificacion de ordenes de trabajo.
	 */
	
	/** Graba los documentos externos, internos y 25k de la OT recibidos en la peticion
     */ 
	private void cargaDatosDocumentos(ModifyGlobal rqModify, Request request, Connection conn) 
	throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		// Upserts external documents by order and document id, deletes external rows that lost
		// their entity association unless flagged as equipment documents, then upserts internal
		// non-25k documents and 25k documents the same way.
		ModifyGlobal.ListaDocExt rqListaDocExt = rqModify.getListaDocExt();
		ModifyGlobal.ListaDocExt.DocExt rqDocExt = null;
		
		ModifyGlobal.ListaDocInt rqListaDocInt = rqModify.getListaDocInt();
		ModifyGlobal.ListaDocInt.DocInt rqDocInt = null;
		
		ModifyGlobal.ListaDocInt25k rqListaDocInt25k = rqModify.getListaDocInt25k();
		ModifyGlobal.ListaDocInt25k.DocInt rqDocInt25k = null;
		CenmanEmDocumentoInt pDocInt = null;
		
		// anadir los registros de los docs externos a la entidad

		for (int k = 0; k < rqListaDocExt.getDocExtCount(); k++) 
		{
			rqDocExt = rqListaDocExt.getDocExt(k);
			
			// Looks up an existing link by the request's original order id and the document id.
			List lstDocExt = 
				   CenmanEmOtDocExt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocExt.getIdDocumento().longValue(), null);
			   
			// No row means insert; otherwise the first matching row gets the new flags and audit
			// data.
			if (lstDocExt.isEmpty())
			{	   
				CenmanEmOtDocExt pOtExt = new CenmanEmOtDocExt();
				pOtExt.newId(conn);
				
				pOtExt.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
				pOtExt.setIdDocumento(rqDocExt.getIdDocumento());
				pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
				pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
				pOtExt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
				pOtExt.setUpdateProgram(this.getClass().getName());
				pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));
				
				pOtExt.insert(conn);
	        }
			else
			{	
				CenmanEmOtDocExt pOtExt = (CenmanEmOtDocExt)lstDocExt.get(0);
				pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
				pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
				pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
				pOtExt.setUpdateProgram(this.getClass().getName());
				pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));
				
			    pOtExt.update(conn);
		    }	
	    }	
		
		//borramos los docs de la entidad que al estar asociados los documentos a equipos ya no tienen su correspondencia en la OT.
		List lstDocsOt = null;
		CenbdtDocTipoEntidad pDocEnt = null;
		// The order entity type is looked up by code; without it no cleanup happens.
		List lstTipoEnt = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);
		if (!lstTipoEnt.isEmpty())
		{
			pDocEnt = (CenbdtDocTipoEntidad)lstTipoEnt.get(0);
		
			// All external rows of the order are checked, including those just inserted.
			List lstDocExt = CenmanEmOtDocExt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue(), null);
			if (!lstDocExt.isEmpty())
			{
				for (int i = 0; i < lstDocExt.size(); i++)
				{
	    			/**
	    			 * Item de la entidad (Lista de documentos de la ot)
	    			 */
					CenmanEmOtDocExt pOtExt = (CenmanEmOtDocExt)lstDocExt.get(i);
					

					lstDocsOt =
						 CenbdtDocEntidadesDocum.search (conn,"ID_ENTIDAD = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + 
																	" AND ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() + " AND ID_DOCUM = " + pOtExt.getIdDocumento(),null);
					// A row with no matching entity-document association is deleted unless it is
					// flagged as an equipment document.
					if (lstDocsOt.isEmpty())
					{
						//si no tiene flag_doc_equipo a true quiere decir que se ha dado de baja y no es un doc de equipo, debe borrarse el registro
						if (!pOtExt.getFlgDocEquipo())
							pOtExt.delete(conn);
					}
					
				}
			}
		}
		
		// anadir los registros de los docs internos a la entidad

		for (int k = 0; k < rqListaDocInt.getDocIntCount(); k++) 
		{
			// The document's own type decides the list: 25k documents named in the internal list
			// are skipped here.
			rqDocInt = rqListaDocInt.getDocInt(k);
			//Comprobamos el tipo del documento. Los documentos 25k no se tratan aqui
			pDocInt = CenmanEmDocumentoInt.read(conn, rqDocInt.getIdDocumento());
		    
			// Existing links for this order and document decide between insert and update.
			List lstDocInt = CenmanEmOtDocInt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocInt.getIdDocumento().longValue(), null);
			if (!pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k()))
			{	
				if (lstDocInt.isEmpty() && pDocInt != null)
				{	   
					CenmanEmOtDocInt pOtInt = new CenmanEmOtDocInt();
					pOtInt.newId(conn);
				
					pOtInt.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
					pOtInt.setIdDocumento(rqDocInt.getIdDocumento());
					pOtInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());
					pOtInt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOtInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
					pOtInt.setUpdateProgram(this.getClass().getName());
					pOtInt.setUpdateUser(String.valueOf(request.getUser().getId()));
		        
					pOtInt.insert(conn);
				}
				else
				{	
					CenmanEmOtDocInt pOtInt = (CenmanEmOtDocInt)lstDocInt.get(0);
					pOtInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());
					pOtInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
					pOtInt.setUpdateProgram(this.getClass().getName());
					pOtInt.setUpdateUser(String.valueOf(request.getUser().getId()));
		        
					pOtInt.update(conn);
				}	
			}
	    }	

		// 25k documents get their own table and the same upsert rule.
		for (int k = 0; k < rqListaDocInt25k.getDocIntCount(); k++) 
		{
			rqDocInt25k = rqListaDocInt25k.getDocInt(k);
			
			List lstDocInt25k = CenmanEmOtDocInt25k.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocInt25k.getIdDocumento().longValue(), null);
			if (lstDocInt25k.isEmpty())
			{	   
				CenmanEmOtDocInt25k pOtInt25k = new CenmanEmOtDocInt25k();
				pOtInt25k.newId(conn);
				
				pOtInt25k.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
				pOtInt25k.setIdDocumento(rqDocInt25k.getIdDocumento());
				pOtInt25k.setFlgEnviarMobile(rqDocInt25k.getFlgEnviarMobile());
				pOtInt25k.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtInt25k.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
				pOtInt25k.setUpdateProgram(this.getClass().getName());
				pOtInt25k.setUpdateUser(String.valueOf(request.getUser().getId()));
			        
				pOtInt25k.insert(conn);
			}
			else
			{	
				// Every matching 25k row is updated, unlike the other lists, which only touch the
				// first match.
				for (int i = 0; i < lstDocInt25k.size(); i++)
				{
					CenmanEmOtDocInt25k pOtInt25k = (CenmanEmOtDocInt25k)lstDocInt25k.get(i);
					pOtInt25k.setFlgEnviarMobile(rqDocInt25k.getFlgEnviarMobile());
					pOtInt25k.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
					pOtInt25k.setUpdateProgram(this.getClass().getName());
					pOtInt25k.setUpdateUser(String.valueOf(request.getUser().getId()));
			        
					pOtInt25k.update(conn);
				}
			}
	    }	
	}

	/** Metodo privado que graba los registros de correo que se recibieron opcionalmente en el XML de entrada,
	 *  sustituyendo los que ya tenia la OT.
     */ 
	private void cargaDatosCorreos(ModifyGlobal.Email eMail, Request request, Connection conn) 
			throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		// Deletes every stored mail row of the order and inserts one per request node; each node
		// may carry an individual address id, a group id, both or neither.
		CenmanEmOtCorreos pOtCorreo = null;
		ModifyGlobal.Email.Nodo nodoEmail = null;
		long lTamCorr = 0;
	    
		// Reads pCenmanEmOrdenTrabajo, so cargaDatosOT must have run first.
		List vCorreos = CenmanEmOtCorreos.search(conn,"ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt(),null);
		lTamCorr = vCorreos.size();
	    
		for (int i = 0; i < lTamCorr; i++)
		{
			pOtCorreo = (CenmanEmOtCorreos)vCorreos.get(i);
			pOtCorreo.delete(conn);
		}
	    
		// An empty node list leaves the order with no mail rows.
		for (int i = 0; i < eMail.getNodoCount(); i++)
		{
			nodoEmail = eMail.getNodo(i);
	    	
			pOtCorreo = new CenmanEmOtCorreos();
			pOtCorreo.newId(conn);
	    	
			pOtCorreo.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
	    		    	
			if (nodoEmail.getIdCorreoElectronico() != null)
				pOtCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
			else
				pOtCorreo.setNullIdCorreoElectronico();
	    	
			if (nodoEmail.getIdCorreoGrupo() != null)
				pOtCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
			else
				pOtCorreo.setNullIdCorreoGrupo();
	    
			pOtCorreo.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
			pOtCorreo.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
			pOtCorreo.setUpdateProgram(this.getClass().getName());
			pOtCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));
	    	
			pOtCorreo.insert(conn);
		}
	}

	/**
	 * Valida que el elemento de la OT cuelga del nodo padre de la revision.
	 * 
	 * @param rqOrdenTrabajo
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 */
	private void validateNode(ModifyGlobal.OrdenTrabajo rqOrdenTrabajo, Connection conn, ResourceBundle resourceBundle)
		throws CenBusinessRuleException, SQLException, InvalidRequest
	{
		// Confirms that the order's element, or its grouping's element, lies in the subtree of the
		// revision's parent element; an empty result raises ErrorModifyNodeOTElement.
		try
		{
			CenmanRpElementos pRpElementos = CenmanRpElementos.read(conn, rqOrdenTrabajo.getIdPadreRev());

			ArrayList lstViewEltos = new ArrayList();
			
			long loIdSecuencialElementos;
			if (rqOrdenTrabajo.getIdSecuencialElementos() == null)
			{
				CenmanInvAgrupacion pAgrupacion = null;
				List vAgrupacion =
					CenmanInvAgrupacion.search(conn,"id_agrupacion=" + rqOrdenTrabajo.getIdAgrupacion(), null);
				pAgrupacion = (CenmanInvAgrupacion)vAgrupacion.get(0);
				loIdSecuencialElementos = pAgrupacion.getIdSecuencialElementos();
			}
			else
			{	
				loIdSecuencialElementos = rqOrdenTrabajo.getIdSecuencialElementos();
			}
	
			// The CONNECT BY walks down from the parent element through COD_FUNCIONAL_PADRE, and
			// the WHERE keeps only the order's element, so a row exists only when it is a
			// descendant or the parent itself.
			lstViewEltos = DynamicQueryObject.executeTempSentence(
			        conn,
			        "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
			        "WHERE ID_SECUENCIAL_ELEMENTOS = " + loIdSecuencialElementos + " " +
			        "START WITH ID_SECUENCIAL_ELEMENTOS = " + pRpElementos.getIdSecuencialElementos() + " " +
			        "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
					"ORDER BY COD_FUNCIONAL",
			        false);
			
			if (lstViewEltos.isEmpty())
			{
				throw new CenBusinessRuleException(
						-100, 
						resourceBundle.getString("ErrorModifyNodeOTElement"),
						resourceBundle.getString("ErrorModifyNodeOTElement"));
			}
			
        }
        catch (CenDynamicQueryTooManyRowsException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (CenDynamicQueryTimeOutException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (CenDynamicQueryNoDataFoundException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
	}
	
	
	/**
	 * Consulta los documentos de soldadura asociados a la OT.
	 * Devuelve true si la consulta no devuelve ninguno.
	 * 
	 * @param conn
	 * @param req
	 * @param resourceBundle
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException
	 */
	private boolean comprobarDocSoldOT(Connection conn, ICenmanEmOrdenTrabajoModifyRequest req, ResourceBundle resourceBundle)
	throws  SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException
	{
		// Reads pCenmanEmOrdenTrabajo, so it must run after cargaDatosOT.
		boolean siTiene = false;
		
		/**
		 * Vector que devuelve la Query al invocarla
		 */
		Vector vecQS = null;
		
		/**
		 * Valores que se pasan a la Query
		 */
		Object[][] obQueryValue = new Object[1][2];
		// The query takes the order id and the order entity code as its only two values.
		obQueryValue[0][0] = pCenmanEmOrdenTrabajo.getIdOt();		
		obQueryValue[0][1] = CenManShared.getOtEntity();
		
		/**
		 * Se invoca a la metodo de CenManVerifications
		 */
		vecQS = CenManVerifications.callQuerySystem(
			    obQueryValue, 
			    "CENMAN_GET_DOC_SOLDADURA_OT_METHOD", 
			    req, 
			    resourceBundle, 
			    conn);
		
		/**
		 * Vector devuelto por el metodo
		 */
		List vec = (Vector)vecQS.elementAt(0);
		    
		// Only the first result vector returned by the query is inspected.
		if (!vec.isEmpty())
		{
			siTiene=false;
		}
		else
		{
			siTiene=true;
	    }

	    return siTiene;		
	}
	
	/**
	 * Devuelve true si la integración con OpenSGI está habilitada.
	 * 
	 * @param conn Conexión con la base de datos.
	 * @return true si está habilitada.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static boolean integracionOpenSGIHabilitada(Connection conn, ResourceBundle resourceBundle)
		throws SQLException, BusinessRuleException
	{
		/** Parámetro que indica si se habilita la integracion de OpenSGI */
		boolean habilitada = false;
		// Exactly one parameter row must exist; zero or several raise ErrorParametroNoEsta.
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		
		Vector vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getEnableSgiIntegration() + "'", null);
		if (vecParam.size() != 1)
		{
			throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"), -100L);
		}
		pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
		// Enabled only when the value equals the shared enabled marker.
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) habilitada = true;
		
		return habilitada;
	}
	
	/**
	 * Lee la solicitud de incidencia asociada a la solicitud dada y devuelve su numero.
	 * 
	 * @param conn Conexión con la base de datos.
	 * @param idSolicitud Id de la solicitud de incidencia de la que se leera el 
	 * numero de incidencia asociada.
	 * @return Numero de incidencia asociada a la solicitud.
	 * @throws SQLException 
	 */
	private static long solicitudAsociadaIncidenciaSGI(Connection conn, long idSolicitud) throws SQLException
	{
		/** Solicitud devuelta. */
		CenmanEmSolIncidenciaDis pSolicitud = CenmanEmSolIncidenciaDis.read(conn,idSolicitud);
		
		// The id passed in is an incident-request id, read from CenmanEmSolIncidenciaDis.
		return  pSolicitud.getNumIncidencia();
	}	

	/**
	 * Pone en un array de objetos el resultado de llamar a la interfaz 
	 * CCCMAN0012S. 
	 * 
	 * @param inputArguments Argumentos de entrada a la interfaz.
	 * @param inputLabels Etiquetas para los parametros de entrada.
	 * @param conn Conexion con la base de datos
	 * @param resourceBundle Con los mensajes de error
	 * @param request Request del usuario
	 * @return El recultado de la llamada.
	 * @throws CenBusinessRuleException si el usuario no puede lanzar la interfaz.
	 */
	private static ArrayList callOpenSGI12S(ArrayList inputArguments, 
			ArrayList inputLabels, 
			Connection conn, 
			ResourceBundle resourceBundle, 
			Request request
	) throws CenBusinessRuleException
	{
		// Every failure from the launch, whether not allowed, a rule failure or a bad request,
		// becomes the same ErrorInterfaseCCCMAN012S error with code -100.
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;
		
		try
		{
			// The header data are built from the user's request and the current connection.
			rqHeaderData = new CenRqHeaderData(request, conn);
			
			outputData = 
				CenBdiInterfaceLaunchHelper.launchInterface(
						rqHeaderData, 
						CenManShared.getCodInterfaseOpenSgi12S(), 
						inputArguments, 
						inputLabels);
		}
		catch(CenActionNotAllowedException e)
		{
			throw new CenBusinessRuleException(
					-100, 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"), 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
		}
		catch(BusinessRuleException e)
		{
			throw new CenBusinessRuleException(
					-100, 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"), 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
		}
		catch(InvalidRequest e)
		{
			throw new CenBusinessRuleException(
					-100, 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"), 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
		}

		return outputData;
	}
	
	/**
	 * Prepara los parametros de entrada para la interfaz CCCMAN0012S.
	 * 
	 * @param inputParams Array resultado, con los parametros de entrada de la interfaz.
	 * @param inputLabels Array resultado, con las etiquetas para los parametros.
	 * @param numOt Numero de OT que se envia a OpenSGI.
	 * @param numIncidencia Numero de incidencia que se envia a OpenSGI.
	 * @param parametro Codigo de dos caracteres que se envia al final de la trama.
	 */
	private static void prepareInputParameters(ArrayList inputParams, 
			ArrayList inputLabels, 
			String numOt,
			String numIncidencia,
			String parametro
	)
	{
		// Both lists are cleared first, so each ends with a single entry: the frame text and the
		// label str_trama.
		inputParams.clear();
		StringBuffer strBuffTrama = new StringBuffer();
		
		if (numOt==null){
			// The frame is buildFieldTrame of the order number at width 10, then the incident
			// number at width 7 and the code at width 2; a null order number is built from an
			// empty field.
			strBuffTrama.append("" + CenManEmInsertWorkOrderService.buildFieldTrame("",10));
		}else{
			strBuffTrama.append("" + CenManEmInsertWorkOrderService.buildFieldTrame(numOt,10));
		}
		strBuffTrama.append("" + CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia,7));
		strBuffTrama.append("" + CenManEmInsertWorkOrderService.buildFieldTrame(parametro,2));		
		Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:"+strBuffTrama.toString()+"--");
		inputParams.add(strBuffTrama.toString());
		inputLabels.clear();
		inputLabels.add("str_trama");
	}

	
	/**
	 * Llama a la interfaz CCCMAN0012S para vincular la OT con una incidencia 
	 * en OpenSGI. 
	 * Si en la vuelta de la interfaz el primer caracter es un '0' consideramos que ha ido bien
	 * 
	 * @param conn Conexión con la base de datos
	 * @param numOt Ot
	 * @param numIncidencia Numero de incidencia
	 * @param resourceBundle
	 * @param request
     * @return boolean with the output status of the function 
	 * @throws CenBusinessRuleException
	 */
	private static boolean interfaseOpenSGI12S (Connection conn,long numOt,long numIncidencia,ResourceBundle resourceBundle,Request request) 
	throws CenBusinessRuleException 
	{
		// Sends the order number, incident number and code CR; any answer whose first string does
		// not start with 0 returns false, and exeMainBusiness then skips inserting the link.
		boolean interfazOk = false; 
		
		ArrayList inputParams = new ArrayList(3);
		ArrayList inputLabels = new ArrayList(3);
		ArrayList outputData = null;
		
		// The numbers are passed as decimal text.
		prepareInputParameters(inputParams, inputLabels, String.valueOf(numOt), String.valueOf(numIncidencia),"CR");
		
		outputData = callOpenSGI12S(
				inputParams, 
				inputLabels, 
				conn, 
				resourceBundle,
				request);
		Log.getInstance().info("------------VUELTA----------");
		for (int i=0;i<outputData.size();i++){
			Log.getInstance().info(">"+outputData.get(i).toString());	
		}
		
		
		//Ahora miramos el 0
		if (((String)((ArrayList)outputData.get(0)).get(0)).startsWith("0")){
			//andamos bien
			interfazOk = true; 
		}//if
		else{
			interfazOk = false; 
		}//else
		return interfazOk;
	}//interfaseOpenSGI12S
	
	/** Metodo privado que valida que el num de incidencia IMS, con su tipo, no esta ya en otra OT
     */ 
	private void isDuplicatedImsIncidence(ModifyGlobal.OTIncidence cenmanEmOtIncidencia, Connection conn, ResourceBundle resourceBundle, long lIdOt) throws InvalidRequest, SQLException, BusinessRuleException
	{
		// Fails when another order, with an id different from lIdOt, already has the same incident
		// number and type.
		List vIncidences = null;
		String strWhere = null;
		String strIncidenceNumber = null;
		String strIncidenceType = null; 
		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();	
		strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();
		// se doblan las comillas simples para que los valores no alteren la sentencia
		strWhere = "NUM_INCIDENCE = '"+(strIncidenceNumber == null ? null : strIncidenceNumber.replace("'", "''"))
				+"' AND INCIDENCE_TYPE = '"+(strIncidenceType == null ? null : strIncidenceType.replace("'", "''"))
				+"' AND ID_OT <> "+lIdOt;
		// The request's own order is excluded, so keeping its current incident passes.
		vIncidences = CenmanEmIncidencesOt.search(conn, strWhere, "");
		if (!vIncidences.isEmpty())
		{
			throw new BusinessRuleException(resourceBundle.getString("ErrorIncidenciaIMSDuplicada"), -100L);
		}	
	}

    private void borraDatosSoldadura(Connection conn)
    throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
        // For both the welding-order and order entity types, removes this order's associations to
        // welding-type documents, deleting their welding result rows first; the order is
        // identified by loIdOtOriginal.
        Vector vecBusq = null;
        Vector vecBusqEnt = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = new CenbdtDocTipoEntidad();
        CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();

        long loTypeEntity = 0;

        // Both entity types are looked up in one search by their codes.
        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad =" + "'" +
                CenManShared.getOtSoldEntity() + "'" + " or cod_tipo_entidad = " +
                "'" + CenManShared.getOtEntity() + "'", "");
        for (int k = 0; k < vecBusq.size(); k++){
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(k);
            loTypeEntity = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            // Only documents whose type code appears in the welding document view are affected.
            String strWhere = "id_tipo_entidad = " + loTypeEntity +
            " AND id_entidad = " + loIdOtOriginal + " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura " +
            "where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
            vecBusqEnt = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
            if (!vecBusqEnt.isEmpty()){
                for (int i = 0; i < vecBusqEnt.size(); i++) {
                    pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
                    long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();
                    Vector vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");
                    for (int j = 0; j < vTbjoSoldadura.size(); j++){
                        CenmanEmOtSoldadura pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
                        pCenmanEmOtSoldadura.delete(conn);
                    }
                    // The welding rows are deleted before the association row they reference.
                    pCenbdtDocEntidadesDocum.delete(conn);
                }
            }
        }
    }

    private void insertDocOTByEquip(Connection conn) throws SQLException, BusinessRuleException,
                                                    GcqsQuerySystemException{
        // Associates the element's welding documents with the order under the order entity type;
        // nothing happens when that type is missing or the element has no such documents.
        Vector vecBusq = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
        long loTypeEntityOt = 0;

        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad=" + "'" +
                CenManShared.getOtEntity() + "'", "");
        if (!vecBusq.isEmpty()) {
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            ArrayList lDocum = null;
            // Also sets boDocEquipos false when the element has none.
            lDocum = obtainListDocum(conn);
            ArrayList lEntity = new ArrayList(1);
            lEntity.add(Long.valueOf(pCenmanEmOrdenTrabajo.getIdOt()));
            if (!lDocum.isEmpty()){
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");
            }
        }
    }

    private ArrayList obtainListDocum(Connection conn) throws CenBusinessRuleException,
                                                        SQLException{
        // Collects the welding-type document ids linked to the element in loIdSecuencialElementos;
        // returns null when the element entity type is not found.
        ArrayList listDocum = null;
        Vector vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad=" + "'" +
                CenBdiShared.getCodTipoEntidadElementos() + "'", "");
        if (!vecBusq.isEmpty()) {
            CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            long loTypeEntityElem = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            // Filters by element entity type, the element id and document types listed in the
            // welding view.
            String strWhere = "id_tipo_entidad=" +
            loTypeEntityElem + " and id_entidad=" + loIdSecuencialElementos +
            " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura " +
            "where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
            Vector vecBusqDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
            listDocum = new ArrayList(vecBusqDocum.size());
            // No documents on the element turns boDocEquipos false, which later shows as a message
            // in the result.
            if (vecBusqDocum.isEmpty()){
                boDocEquipos = false;
            }

            for (int i = 0; i < vecBusqDocum.size(); i++) {
                CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum =
                        (CenbdtDocEntidadesDocum) vecBusqDocum.elementAt(i);
                long loIdDocum = pCenbdtDocEntidadesDocum.getIdDocum();
                listDocum.add(Long.valueOf(loIdDocum));
            }
        }

        return listDocum;
    }

    private void cargaDatosSoldadura(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
            Connection conn, Request request)
    throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

        // One welding row object is reused; newId before each insert gives every row its own id.
        CenmanEmOtSoldadura pCenmanEmOtSoldadura = new CenmanEmOtSoldadura();

        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTSoldadura cenmanEmOtSoldadura = null;
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTSoldadura.Soldadura soldadura = null;

        cenmanEmOtSoldadura = cenmanEmOrdenTrabajoModifyGlobal.getOTSoldadura();
        // One document per request welding entry, kept in request order.
        int intNumeroDeTareas = cenmanEmOtSoldadura.getSoldaduraCount();

        Long loIdDocum = null;
        Long loIdPersonal = null;
        String strResultado = null;
        String strComentario = null;
        ArrayList lDocum = null;
        lDocum = new ArrayList(intNumeroDeTareas);
        
        for (int i = 0; i < intNumeroDeTareas; i++){
            soldadura = cenmanEmOtSoldadura.getSoldadura(i);
            loIdDocum = soldadura.getIdDocum();
            lDocum.add(loIdDocum);
        }
        // Replaces the order's welding associations and sets loTypeEntityOtSold, which the search
        // below needs, so it must run first.
        insertDocSoldByOt(conn, lDocum);
        //ESCRIBO EN CENMAN_EM_OT_SOLDADURA
        for (int k = 0; k < lDocum.size(); k++) {
            soldadura = cenmanEmOtSoldadura.getSoldadura(k);
            loIdPersonal = soldadura.getIdPersonal();
            strResultado = soldadura.getResultado();
            strComentario = soldadura.getComentario();
            // Entry k's person, result and comment go to every association row found for document
            // k.
            String strWhere = "id_docum = " + lDocum.get(k) +
                "AND id_tipo_entidad = " + loTypeEntityOtSold +
                "AND id_entidad = " + loIdOtOriginal;
            Vector vEntidadesDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
            for (int j = 0; j < vEntidadesDocum.size(); j++){
                CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum =
                            (CenbdtDocEntidadesDocum) vEntidadesDocum.get(j);
                long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();
                pCenmanEmOtSoldadura.newId(conn);
                pCenmanEmOtSoldadura.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
                pCenmanEmOtSoldadura.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
                pCenmanEmOtSoldadura.setUpdateUser(String.valueOf(request.getUser().getId()));
                pCenmanEmOtSoldadura.setUpdateProgram(this.getClass().getName());
                if (loIdPersonal == null){
                    pCenmanEmOtSoldadura.setNullIdPersonal();
                } else {
                    pCenmanEmOtSoldadura.setIdPersonal(loIdPersonal);
                }
                if (strResultado == null){
                    pCenmanEmOtSoldadura.setNullResultadoSoldadura();
                } else {
                    pCenmanEmOtSoldadura.setResultadoSoldadura(strResultado);
                }
                if (pCenbdtDocEntidadesDocum.isNullIdEntidadesDocum()){
                    pCenmanEmOtSoldadura.setNullIdEntidadesDocum();
                } else {
                    pCenmanEmOtSoldadura.setIdEntidadesDocum(loIdEntidadDocum);
                }
                if (strComentario == null){
                    pCenmanEmOtSoldadura.setNullComentarios();
                } else {
                    pCenmanEmOtSoldadura.setComentarios(strComentario);
                }
                pCenmanEmOtSoldadura.insert(conn);
            }
            
        }
    }

    private void insertDocSoldByOt(Connection conn, ArrayList docum)
    throws SQLException,BusinessRuleException , GcgcCorruptedRegisterException {

        //Si existe una OT Original crea las asociaciones entre docum y OT
        if (loIdOtOriginal != null){
            // Only an order with an original id has its associations replaced.
            Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");
            Vector vecBusq = null;
            Vector vecBusqEnt = null;
            CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = new CenbdtDocTipoEntidad();
            CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();

            vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad=" + "'" +
                    CenManShared.getOtSoldEntity() + "'", "");
            if (vecBusq != null && !(vecBusq.isEmpty())){
                pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
                loTypeEntityOtSold = pCenbdtDocTipoEntidad.getIdTipoEntidad();
                ArrayList lEntity = new ArrayList(1);
                lEntity.add(Long.valueOf(pCenmanEmOrdenTrabajo.getIdOt()));
                // Existing welding associations of the order are deleted together with their
                // welding rows before the new ones are added.
                vecBusqEnt = CenbdtDocEntidadesDocum.search(conn,
                        "id_tipo_entidad = " + loTypeEntityOtSold + "AND id_entidad = " +
                        loIdOtOriginal, "");
                for (int i = 0; i < vecBusqEnt.size(); i++){
                    //Buscamos los datos de soldadura asociados
                    //y los borramos de cenman_em_ot_soldadura
                    pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
                    long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();
                    Vector vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");
                    for (int j = 0; j < vTbjoSoldadura.size(); j++){
                        CenmanEmOtSoldadura pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
                        pCenmanEmOtSoldadura.delete(conn);
                    }
                    //lo mismo con los documentos
                    pCenbdtDocEntidadesDocum.delete(conn);
                    
                }
                // Associates the new document list with the order under the welding-order entity
                // type.
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOtSold, lEntity, docum);
            }
        }
        Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");
    }

    public static void asociarDocExt(CenmanEmOrdenTrabajo pOrdenT, Connection conn)
        throws SQLException, BusinessRuleException, GcqsQuerySystemException {

        // Builds the document code as model, attributable code and work type code joined by
        // underscores, then associates every document with that code not yet linked to the order.
        // Example: model M1, attributable A and type code T give M1_A_T.
        String strTecnologia = "";
        String strCodDocum = "";
        String strCodTipoTbjo = null;
        long lIdSecuencialInventario = -1;
        CenmanInvAgrupacion pAgrup = null;
        CenmanEmTipoTbjo pTipoTbjo = null;
        List vAgrup = null;
        List vTipoTbjo = null;


        // A null order does nothing.
        if (pOrdenT != null){
            // Without a grouping the order's own inventory item is used; with a grouping that is
            // not found, the inventory id stays -1.
            if (pOrdenT.isNullIdAgrupacion()) {
                lIdSecuencialInventario = pOrdenT.getIdSecuencialInventario();
            } else {
                //Buscamos agrupación en BBDD
                vAgrup = CenmanInvAgrupacion.search(conn, "ID_AGRUPACION = " + pOrdenT.getIdAgrupacion(), null);
                if (!vAgrup.isEmpty()) {
                    pAgrup = (CenmanInvAgrupacion) vAgrup.get(0);
                    lIdSecuencialInventario = pAgrup.getIdSecuencialInventario();
                }
            }
            //Cogemos el inventario y su atribuible
            CenbdeInventario inventario = CenbdeInventario.read(conn, lIdSecuencialInventario);
            //Cogemos el tipo de trabajo
            if (!pOrdenT.isNullIdTipoTbjo()){
                vTipoTbjo = CenmanEmTipoTbjo.search(conn, "ID_TIPO_TBJO = " +
                    pOrdenT.getIdTipoTbjo(), null);
                if (!vTipoTbjo.isEmpty()){
                    pTipoTbjo = (CenmanEmTipoTbjo) vTipoTbjo.get(0);
                    strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
                }
                
            }
            //Cogemos la tecnología
            if (inventario != null){
                strTecnologia = inventario.getModelo();
                if (strTecnologia != null && strCodTipoTbjo != null){
                    // The code is built only when both the model and the work type code were
                    // found.
                    strCodDocum = strTecnologia.concat("_")
                        .concat(pOrdenT.getCodAtribuible()).concat("_").concat(strCodTipoTbjo);
                }
            }
    
            Log.getInstance().info("Buscando por documento para asociar:" + strCodDocum);
    
            //Realizamos la búsqueda de documentos
            Vector vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM = '" + strCodDocum.replace("'", "''") + "'", "");
            ArrayList lDocum = null;
            if (!vDocum.isEmpty()) {
                lDocum = new ArrayList(vDocum.size());
                for (int i = 0; i < vDocum.size(); i++) {
                    //Cogemos los ids de documentos
                    //Los insertamos en el array de ids de documentos
                    CenbdtDocumentos pDocum = (CenbdtDocumentos) vDocum.get(i);
                    //Antes de asociar a una OT el documento,
                    //buscar si ya está asociado
                    Vector vDocOt = CenbdtDocEntidadesDocum.search(conn,
                            "ID_DOCUM = " +
                            pDocum.getIdDocum() + " and id_entidad =" + pOrdenT.getIdOt(),
                            "");
                    // A document already linked to the order under any entity type is skipped,
                    // since the check filters only by document and entity id.
                    if (vDocOt.isEmpty()){
                        lDocum.add(Long.valueOf(pDocum.getIdDocum()));
                    }
                }
                // May receive an empty list, in which case asociaDocOT adds nothing.
                asociaDocOT(conn, lDocum, pOrdenT.getIdOt());
            }
        }

    }

    private static void asociaDocOT(Connection conn, ArrayList lDocum, long loIdOt)
    throws SQLException, BusinessRuleException, GcqsQuerySystemException {

        // Links the documents to the order under the order entity type; does nothing when that
        // type is missing or the list is empty.
        Vector vecBusq = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
        long loTypeEntityOt = 0;

        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad=" + "'" +
                CenManShared.getOtEntity() + "'", "");
        // Only the first entity type row with the order code is used.
        if (!vecBusq.isEmpty()) {
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            ArrayList lEntity = new ArrayList(1);
            lEntity.add(Long.valueOf(loIdOt));
            if (!lDocum.isEmpty()){
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
            }
        }
    }

    /**
     * Método para dar de alta, modificar o borrar en la tabla el registro que
     * contiene la incidencia asociada a la WO
     * @param cenmanEmOtIncidencia Datos de la IWO
     * @param conn Conexion
     * @param request Parametros invocacion
     * @param resourceBundle claves para reglas de negocio
     * @throws CenBusinessRuleException log de Fallo
     * @throws InvalidRequest log de Fallo
     * @throws InvalidResult log de Fallo
     * @throws SQLException log de Conexion
     * @throws GcgcCorruptedRegisterException log de Fallo
     */
    private void updateAssociatedIncidence(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTIncidence cenmanEmOtIncidencia,
            Connection conn, Request request, ResourceBundle resourceBundle) throws
            CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException,
            GcgcCorruptedRegisterException {

            // Runs processCallIWOIncidence with the incident data, then upserts the order's
            // incident row; an existing row whose number is now blank is deleted instead.
            List vIncidencias = null;
            
            boolean bNuevo = false;
            
            String strStatus = cenmanEmOtIncidencia.getStatus();
            
            String strWoNumber = String.valueOf(pCenmanEmOrdenTrabajo.getNumOt());
            
            String strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
                
            String strIncidenceDesc = cenmanEmOtIncidencia.getIncidenceDescription();
                
            String strIdOt = String.valueOf(pCenmanEmOrdenTrabajo.getIdOt());
                
            String strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();

            // A null number becomes an empty string before the call and the save below.
            if(strIncidenceNumber == null){
                strIncidenceNumber = "";
            }
            
            // The external call runs before the local row changes, and its failures propagate to
            // the caller.
            CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType,
                    strStatus,
                    strWoNumber,
                    strIncidenceNumber,
                    request, conn, true, resourceBundle);

            CenmanEmIncidencesOt pIncidence = null;
        
            vIncidencias = CenmanEmIncidencesOt.search(conn, " ID_OT = " + strIdOt, "");
                
            // No rows, or a null list, means a new incident row is created.
            bNuevo = vIncidencias == null ? true : (vIncidencias.isEmpty() ? true : false);
                        
            if (!bNuevo) {                
                pIncidence = (CenmanEmIncidencesOt) vIncidencias.get(0);
            } else {
                pIncidence = new CenmanEmIncidencesOt();
                pIncidence.newId(conn);
                pIncidence.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
            }

            pIncidence.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());            
            pIncidence.setNumIncidence(strIncidenceNumber);
            pIncidence.setDesIncidence(strIncidenceDesc);
            pIncidence.setIncidenceType(strIncidenceType);
            pIncidence.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
            pIncidence.setUpdateProgram(new CenManEmInsertWorkOrderService().getClass().getName());
            pIncidence.setUpdateUser(String.valueOf(request.getUser().getId()));

            // An existing row whose trimmed number is empty is deleted; otherwise it is updated. A
            // new row is always inserted.
            if (!bNuevo) {
                if (pIncidence.getNumIncidence().trim().equals("")) {
                    pIncidence.delete(conn);
                } else {
                    pIncidence.update(conn);
                }
            } else {
                pIncidence.insert(conn);
            }    
    }

    private void cargarDatosTareasRutinas(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut rqTarTur,
            Request request, Connection conn)
            throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {

            // Updates only routine tasks that carry an id and are still stored; entries without an
            // id are not created.
            ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut.TareasRut rqTarea = null;
            CenmanEmOtTareasRutinas pTarRut = null;

            int iNumElem = rqTarTur.getTareasRutCount();

            for (int i = 0; i < iNumElem; i++) {

                rqTarea = rqTarTur.getTareasRut(i);
                // A task id not found in the database is skipped.
                if (rqTarea.existsIdOtTareasRutinas()) {
                    pTarRut = CenmanEmOtTareasRutinas.read(conn, rqTarea.getIdOtTareasRutinas());
                    if (pTarRut != null) {
                        // The date is kept only when both the date and the value are present, and
                        // cleared otherwise; value, comments and lock are always overwritten.
                        if (rqTarea.existsFecha() && rqTarea.existsValor()) {
                            pTarRut.setFechaExtended(new java.sql.Date(rqTarea.getFecha().getTime()));
                        } else {
                            pTarRut.setNullFecha();
                        }
                        pTarRut.setValor(rqTarea.getValor());
                        pTarRut.setComentarios(rqTarea.getComentarios());
                        pTarRut.setOptimistLock(rqTarea.getOptimistLock());
                        pTarRut.update(conn);
                    }
                }
            }
    }
}
// CenManEmModifyWorkOrderService
