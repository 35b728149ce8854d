/*
 * Applies a modification request to an existing maintenance work order in a single transaction.
 * executeBusiness turns auto-commit off, runs exeMainBusiness, commits, and calls rollback in its
 * finally block, so a failure discards every write. exeMainBusiness copies the request's order
 * fields into instance fields through extractionOTData, validates dates, state, equipment and
 * purchase-order data, rebuilds the stored order in cargaDatosOT and saves it once. It then
 * replaces or upserts the dependent rows (tasks, linked requests, elements, stops, failures, state
 * log, e-mails, documents, welding data) and fires state-change notifications. The helpers share
 * instance fields, so extractionOTData must run first and cargaDatosOT must run before any helper
 * that reads pCenmanEmOrdenTrabajo.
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
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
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
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import java.util.HashMap;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.util.CenRqHeaderData;
import java.math.BigDecimal;
import java.util.ArrayList;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import java.util.Arrays;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInfDigitalConfig;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt25k;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExtTar;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtSoldadura;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;

/**
 * Service that modifies a work order.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {
	/* External objects */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Holds the order being modified, and is reassigned on each load.
	 *
	 * Work order shared by the instance methods; cargaDatosCorreos and comprobarDocSoldOT read its
	 * id and expect it to be loaded beforehand.
	 */
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	/**
	 * Working reference to the last request-to-order relation built by cargaDatosSolicitud. Each
	 * new relation replaces it, and the full set is returned as an array, so after that method
	 * this field holds only the last one built.
	 */
	private CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = null;
	/**
	 * Working reference set by compruebaEquipoOt while it walks the inventory links of a grouping.
	 * After the walk it holds the last link examined, or the fresh empty entity when the grouping
	 * has no links.
	 */
	private CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
	/* Global variables */
	private Long loIdOtOriginal = null;
	/**
	 * Optimistic-lock value sent by the client. cargaDatosOT copies it onto the order before
	 * exeMainBusiness saves the row.
	 */
	private Long loOptimistLock = null;
	private Long loIdNodoConexion = null;
	private Long loIdNodoGestion = null;
	/**
	 * New work description. cargaDatosOT compares it null-safely with the stored text to decide
	 * whether to raise the modified flag, then overwrites the stored text with it.
	 */
	private String strDesTrabajo = null;
	private String strDesTrabajoX = null;
	/**
	 * Inventory id of the single piece of equipment the order points at. When this or the element
	 * id is null, compruebaEquipoOt handles the order as a grouping order.
	 */
	private Long loIdSecuencialInventario = null;
	/**
	 * Element id of that equipment. It is also the entity id that obtainListDocum uses to find the
	 * element's welding documents.
	 */
	private Long loIdSecuencialElementos = null;
	/**
	 * Grouping id, null for orders on one piece of equipment. When it is set, new element rows
	 * built by cargaDatosElementos get a running order number.
	 */
	private Long loIdAgrupacion = null;
	private String strCodMotivo = null;
	private String strCodSolicitante = null;
	private String strCodServicioSolic = null;
	private Long loIdResponsable = null;
	private String strCodPrioridad = null;
	private Long loIdSolicitud = null;
	private Long loIdRevision = null;
	private Long loIdPadreRev = null;
	/**
	 * Executing service. compruebaEstadoOT refuses the planned, running, done and closed states
	 * while it is null, and compruebaServicioEjecutorContrato checks it against the purchase
	 * order's own service.
	 */
	private String strCodServicioEjec = null;
	private String strCodEquipTbjo = null;
	/**
	 * Operating condition. compruebaEstadoOT requires it for the same four states as the executing
	 * service.
	 */
	private String strCodCondOp = null;
	/**
	 * ID de tipo de trabajo
	 */
	private Long loIdTipoTrabajo = null;
	/**
	 * Discharge flag held as a number. cargaDatosOT stores null for null, false for 0 and true for
	 * any other value, and checkDocsPTP compares its boolean form with the flag stored before the
	 * update.
	 */
	private Long loFlgDescargo = null;
	/**
	 * Planned start in server time, converted from the user's time zone by extractionOTData. A
	 * date missing from the request, or a conversion that throws, leaves the field at its previous
	 * value, which is null on a fresh instance.
	 */
	private Timestamp dateFecPrevInicioTs = null;
	/**
	 * Fecha prevista del final de OT
	 */
	private Timestamp dateFecPrevFinalTs = null;
	/**
	 * Real start and end are handled like the planned dates. compruebaFechasOT and
	 * cargaDatosTareas read these fields directly instead of taking them as parameters.
	 */
	private Timestamp dateFecRealInicioTs = null;
	private Timestamp dateFecRealFinalTs = null;
	private Long loCodContratista = null;
	private Long loIdPedido = null;
	private Long loIdCuadro = null;
	private String strTipoAislan = null;
	/**
	 * Final state chosen in exeMainBusiness, either derived from the dates by compruebaEstadoOT or
	 * taken from the request's first state entry. cargaDatosOT writes it onto the order.
	 */
	private String strCodEstado = null;
	/**
	 * State of the order before this change. Only compruebaEstadoOT assigns it, so on paths that
	 * take the state from the request without calling that method it keeps its previous value.
	 * compruebaRevisiones and logChangeState both receive it.
	 */
	private String strCodEstadoInicial = null;
	private Boolean booFlgAveria = null;
	private Boolean booFlgRelevante = null;
	private Long loIdProyecto = null;
	private Boolean booFlgInstruccSegur = null;
	/**
	 * Print-type flag filled from getFlgModificacion. cargaDatosOT writes null for null and true
	 * for true, and leaves the stored column untouched when the value is false.
	 */
	private Boolean booExeChanges = null;
	/**
	 * Failure data of the first failure in the request, filled by cargaDatosAverias while it
	 * builds the failure row. The failure date keeps its previous value when the request carries
	 * none.
	 */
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
	/**
	 * Document entity type for welding orders. It stays 0 until insertDocSoldByOt looks it up, and
	 * cargaDatosSoldadura reads it right after that call to find the links just created.
	 */
	private long loTypeEntityOtSold = 0;
	/**
	 * Starts true. obtainListDocum clears it when the order's element has no welding documents,
	 * and exeMainBusiness then puts the matching error text in the result message instead of an
	 * empty one.
	 */
	private boolean boDocEquipos = true;
	private String costCenter = null;
	/**
	 * True only when the request's notification flag equals 1. extractionOTData unboxes that flag,
	 * so the request must carry it.
	 */
	private boolean booFlgNotificacion = false;

	/**
	 * Attributable code copied from the request and written unconditionally by cargaDatosOT.
	 * asociarDocExt later joins the stored value into the code of the external document it looks
	 * for.
	 */
	private String codAtribuible = null;

	/**
	 * Automatic-range flag. When the saved order has it set and a work type, exeMainBusiness calls
	 * asociarDocExt to link matching external documents.
	 */
	private boolean flgGamaAutom = false;

	private String strCodTurno = null;
	private String strCodTipoRutina = null;
	/**
	 * Mobile engineer user and manage-on-mobile flag, set only when present in the request.
	 * cargaDatosOT stores the user only when it is above 0, and treats a flag of 1 as true and
	 * anything else, or no flag, as false.
	 */
	private Long lIdUsuarioMovilidad = null;
	private Long lFlgGestMovilidad = null;

	/**
	 * Optional code. Unlike the other optional fields, extractionOTData resets it to null when the
	 * request lacks it, so cargaDatosOT then clears the stored value.
	 */
	private String strCodGamaSeos = null;
	/**
	 * Dose and contamination values. cargaDatosOT writes them only when they are present, so an
	 * absent value keeps what is stored on the order.
	 */
	private String strDosis = null;
	private String strContaminacion = null;

	/**
	 * Preventive resource and PCI-required flag. Both keep their defaults when the request lacks
	 * them and cargaDatosOT writes them unconditionally.
	 */
	private long lonRecursoPrev = 0;
	private boolean booReqPci = false;

	private String strCodUnidad;
	private String strCodEmpresa;
	/**
	 * Requesting and supervising user ids. 0 means none, and cargaDatosOT then stores null.
	 */
	private long lIdUsuarioSolic = 0;
	private long lIdUsuarioSuperv = 0;

	private boolean flgRevProveedor = false;
	private boolean flgRespOperacion = false;

	private String strCodEtiqueta;

	private String strCodExentoAutom;

	private String strTelefJefeTrab;

	// Campos para el código COM del paquete
	private Long strCom;

	/**
	 * COM SAP flag of the package. A null clears the column on the order and, through
	 * compruebaComPaquetes, on its child orders as well.
	 */
	private Boolean booComSap;

	/**
	 * Standard generic message error
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";

	/**
	 * Standar XML format error
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	/**
	 * Standar association doc by equip error
	 */
	private static final String _ERROR_ASOC_DOC_SOLD_BY_EQUIP = "ErrorAsocDocSoldByEquip";

	/**
	 * Standar modify OT node element error
	 */
	private static final String _ERROR_MODIFY_NODE_ELEM = "ErrorModifyNodeOTElement";

	private static final String _ID_DOCUM_EQ = " AND ID_DOCUMENTO = ";
	private static final String _ID_DOC_EQ = " AND ID_DOCUM = ";
	private static final String _ID_OT = "ID_OT = ";
	private static final String _ESTADO_AUTOR_OT = "ESTADO_AUTOR_OT";
	private static final String _ESTADO_EJEC_OT = "ESTADO_EJEC_OT";
	private static final String _ESTADO_CUMPLIM_OT = "ESTADO_CUMPLIM_OT";
	private static final String _FLG_EJEC_MOBILE = "FLG_EJEC_MOBILE";

	private static final String _TIPO_ENT_DOC_PERM_PERM = "TIPO_DOC_PERM";
	private static final String _AND_ID_TIPO_ENT_EQ = " AND ID_TIPO_ENTIDAD = ";
	private static final String _ID_ENTIDAD = "ID_ENTIDAD = ";

	private static final String _AND_ID_DOCUM_EQ = " AND ID_DOCUM = ";

	private static final String ID_OT_EQ = "ID_OT = ";
	private static final String _ENTIDAD_OT = "OT";
	private static final long _ACCION_MODIFICACION = 2;
	private static final String _OT_NOT_EQ = "__' and num_ot<>";

	private static final String _VIGOR = "VIG";
	private static final String _FILE_NAME = "pendiente_ocr.txt";
	private static final String _OTEC = "OTEC";
	private static final String _OTIC = "OTIC";
	private static final String _COD_TIPO_ENTIDAD = "COD_TIPO_ENTIDAD";

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cydenex.ocen.domain.CenManStandardService#executeBusiness(com.cydenex
	 * .ocen.domain.ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// The outer try/finally guarantees the rollback call. After a successful commit it has
		// nothing left to undo; after any exception it discards every write made since auto-commit
		// was turned off.
		try {
			try {
				ICenmanEmOrdenTrabajoModifyResult result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();

				// Set user
				try {
					// A failure to read the user is only logged, and the request is still
					// processed.
					result.setUser(object.getRequest().getUser());
				} catch (isf.servlets.InvalidRequest e) {
					Log.getInstance().info("Error Invalid Request:" + e.getMessage());
				}

				// With auto-commit off, everything exeMainBusiness and its helpers write forms one
				// transaction, committed below only if no exception escapes.
				object.getConnection().setAutoCommit(false);

				ICenmanEmOrdenTrabajoModifyRequest modifyRequest = null;

				// The cast requires the framework to hand this service a modification request; any
				// other request type fails here.
				modifyRequest = (ICenmanEmOrdenTrabajoModifyRequest) object.getRequest();

				ResourceBundle resourceBundle = object.getBundle();

				// The result built by exeMainBusiness takes the place of the one created above,
				// and it is stored as the business object that getResult returns.
				result = exeMainBusiness(object.getConnection(), resourceBundle, object, modifyRequest);
				// Commit changes
				object.getConnection().commit();

				// Set business object
				object.setBusinessObject(result);

			} catch (BusinessRuleException ex) {
				// Rule violations keep their own description, used as both message key and text,
				// with error code -100.
				throw new CenBusinessRuleException(-100, ex.getErrorDescription(), ex.getErrorDescription());

			} catch (InvalidResult ex) {
				throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_XML, _ERROR_XML);
			} catch (SQLException ex) {
				throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD);
			}

		} finally {
			try {
				// If the rollback itself fails, Java drops any exception already in flight and
				// this converted exception is thrown instead.
				object.getConnection().rollback();
			} catch (SQLException sqle) {
				throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, _ERROR_METHOD, _ERROR_METHOD);
			}
		}
	}

	/**
	 * Actualiza la tabla de modficaciones de OT con los valores nuevos y antiguos.
	 */
	private void updateHistorico(Connection conn, // Connection
			ExecuteObject object, // Execute service object
			ICenmanEmOrdenTrabajoModifyRequest modifyRequest) // XML Request
			throws BusinessRuleException {
		// Writes one history row for each of four fields whose value changes: description,
		// functional or grouping code, priority and work type. exeMainBusiness calls it before the
		// order row is saved, so the stored order still holds the old values.
		CenmanEmOtHistorico pCenmanEmOtHistorico = null; // Entity

		// All rows written in one call share this creation date, taken once from the system clock.
		java.sql.Date datCurrentDate = new java.sql.Date(System.currentTimeMillis());

		try {
			// Declarations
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

			// Obtenemos los datos de la OT anterior
			long loIdOt = 0;
			List llistOT = null;
			// The old values come from the stored order found by the request's original id. The
			// loop runs once per row that search returns, so no row means nothing is written.
			loIdOt = cenmanEmOrdenTrabajo.getIdOtOriginal();
			llistOT = CenmanEmOrdenTrabajo.search(conn, ID_OT_EQ + loIdOt, "");

			for (int i = 0; i < llistOT.size(); i++) {
				// Get OLD data
				strDescTrabajoOT = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getDesTrabajo();
				loIdSecElementos = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdSecuencialElementos();

				// A stored element id of 0 marks a grouping order, so the grouping id is used to
				// look up the old code instead.
				if (loIdSecElementos == 0) {
					loIdAgrupacion = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdAgrupacion();
				}
				strCodFunAgrup = obtainCodFunAgrup(loIdSecElementos, loIdAgrupacion, conn);
				strCodPrioridad = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getCodPrioridad();
				loTipoTrabajo = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdTipoTbjo();
				loIdOt = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdOt();

				// Get NEW data
				strDescTrabajoOTNew = cenmanEmOrdenTrabajo.getDesTrabajo();
				// For the new side the element id wins. The grouping id is read only when the
				// request has no element, so one of the two stays 0 and obtainCodFunAgrup uses the
				// other.
				if (null != cenmanEmOrdenTrabajo.getIdSecuencialElementos()) {
					loIdSecElementosNew = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
				} else {
					loIdAgrupacionNew = cenmanEmOrdenTrabajo.getIdAgrupacion();
				}
				// Both codes are resolved to text first, so a change of element within the same
				// grouping only shows up if the resolved codes differ.
				strCodFunAgrupNew = obtainCodFunAgrup(loIdSecElementosNew, loIdAgrupacionNew, conn);
				strCodPrioridadNew = cenmanEmOrdenTrabajo.getCodPrioridad();
				loTipoTrabajoNew = cenmanEmOrdenTrabajo.getIdTipoTbjo();

				// object
				pCenmanEmOtHistorico = new CenmanEmOtHistorico();

				// Descripción OT
				if ((null != strDescTrabajoOTNew) && (null != strDescTrabajoOT)) {
					// Descriptions are compared after trimming, so differences only in leading or
					// trailing spaces write nothing; a null on either side also writes nothing.
					if (!(strDescTrabajoOT.trim().equals(strDescTrabajoOTNew.trim()))) {
						pCenmanEmOtHistorico.newId(conn);
						pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
						pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));
						pCenmanEmOtHistorico.setIdOt(loIdOt);
						pCenmanEmOtHistorico.setValorNuevo(strDescTrabajoOTNew);
						pCenmanEmOtHistorico.setValorAntiguo(strDescTrabajoOT);
						pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistDescOT());
						pCenmanEmOtHistorico.insert(conn);
					}
				}

				// Codigo funcional o agrupación
				if ((null != strCodFunAgrup) || (null != strCodFunAgrupNew)) {
					// Unlike the other fields, a null on one side counts as a change: old null
					// with new X, and old X with new null, both write a row. Two nulls write
					// nothing.
					if (null == strCodFunAgrup || !(strCodFunAgrup.equals(strCodFunAgrupNew))) {
						pCenmanEmOtHistorico.newId(conn);
						pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
						pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));
						pCenmanEmOtHistorico.setIdOt(loIdOt);
						pCenmanEmOtHistorico.setValorNuevo(strCodFunAgrupNew);
						pCenmanEmOtHistorico.setValorAntiguo(strCodFunAgrup);
						pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistCodFunOT());
						pCenmanEmOtHistorico.insert(conn);
					}
				}

				// Prioridad
				if ((null != strCodPrioridad) && (null != strCodPrioridadNew)) {
					// Priority is recorded only when both sides are present and differ.
					if (!(strCodPrioridad.equals(strCodPrioridadNew))) {
						pCenmanEmOtHistorico.newId(conn);
						pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
						pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));
						pCenmanEmOtHistorico.setIdOt(loIdOt);
						pCenmanEmOtHistorico.setValorNuevo(strCodPrioridadNew);
						pCenmanEmOtHistorico.setValorAntiguo(strCodPrioridad);
						pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistPrioridadOT());
						pCenmanEmOtHistorico.insert(conn);
					}
				}

				// Tipo Trabajo
				if ((0 != loTipoTrabajo) && (0 != loTipoTrabajoNew)) {
					// A work type of 0 on either side is treated as absent. For example, old 3 and
					// new 5 writes a row with old value "3" and new value "5".
					if (!(loTipoTrabajo == loTipoTrabajoNew)) {
						pCenmanEmOtHistorico.newId(conn);
						pCenmanEmOtHistorico.setCreateDateExtended(datCurrentDate);
						pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));
						pCenmanEmOtHistorico.setIdOt(loIdOt);
						pCenmanEmOtHistorico.setValorNuevo(String.valueOf(loTipoTrabajoNew));
						pCenmanEmOtHistorico.setValorAntiguo(String.valueOf(loTipoTrabajo));
						pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistTipoTbjoOT());
						pCenmanEmOtHistorico.insert(conn);
					}
				}
			}

		} catch (SQLException sqleAux) {
			throw Exception_helper.convertToCenBusinessRuleException(sqleAux, -100, _ERROR_METHOD, _ERROR_METHOD);

		} catch (InvalidRequest e) {
			// Translated message
			String strMESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), 0);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _INVALID_XML_FORMAT, strMESSAGE);
		}
	}

	/**
	 * Calcula el código funcional de la OT a partir del id_secuencial_elementos o
	 * id_agrupacion.
	 */
	private String obtainCodFunAgrup(long loIdSecElementos, long loIdAgrupacion, Connection conn)
			throws BusinessRuleException {
		String strCodFuncAgrupacion = null;
		CenmanInvAgrupacion objCenmanInvAgrupacion = null;
		CenbdeElementos objCenbdeElementos = null;

		try {
			// An element id of 0 selects the grouping's code; any other id selects the element's
			// functional code. No matching row returns null, and with several rows the last one
			// read wins.
			if (loIdSecElementos == 0) {
				List lCodAgrupacion = CenmanInvAgrupacion.search(conn, "id_agrupacion = " + loIdAgrupacion, "");
				for (int k = 0; k < lCodAgrupacion.size(); k++) {
					objCenmanInvAgrupacion = (CenmanInvAgrupacion) lCodAgrupacion.get(k);
					strCodFuncAgrupacion = objCenmanInvAgrupacion.getCodAgrupacion();
				}
			} else {
				List lCodFuncional = CenbdeElementos.search(conn,
						"id_secuencial_elementos =" + loIdSecElementos, "");
				for (int j = 0; j < lCodFuncional.size(); j++) {
					objCenbdeElementos = (CenbdeElementos) lCodFuncional.get(j);
					strCodFuncAgrupacion = objCenbdeElementos.getCodFuncional();
				}
			}

		} catch (SQLException sqleAux) {
			throw Exception_helper.convertToCenBusinessRuleException(sqleAux, -100, _ERROR_METHOD, _ERROR_METHOD);
		}

		return strCodFuncAgrupacion;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cydenex.ocen.domain.CenManStandardService#getResult(com.cydenex.
	 * ocen.domain.ExecuteObject)
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Reads back the business object stored by executeBusiness, so it is only valid after that
		// method completed.
		ICenmanEmOrdenTrabajoModifyResult result = (ICenmanEmOrdenTrabajoModifyResult) object
				.getBusinessObject();
		return result;
	}

  /**
   * Actualizamos los PT y los informes de reglamento. <br>
   * @param loIdOtOriginal Identificador de la OT
   * @param loIdSecuencialElementos La parte del inventario que se va a cargar o cambiar de las OT's secundarias.
   * @param loIdSecuencialInventario Dato del inventario que se va a cargar o cambiar de las OT's secundarias.
   * @param loIdAgrupacion El id de la agrupaciÃ³n.
   * @param vecRows Vector con los PT y Averias de la OT.
   * @param conn La conexiÃ³n a la bd.
   * @param resourceBundle El recurso bundle.
   * @throws BusinessRuleException
   * @throws GcqsQuerySystemException
   * @throws SQLException
   * @throws InvalidRequest
   * @throws GcgcCorruptedRegisterException
   */
  public void actualizaPartesInformesReglamento(Long loIdOtOriginal,
      Long loIdSecuencialElementos, Long loIdSecuencialInventario,
      Long loIdAgrupacion, Vector vecRows, Connection conn,
      ResourceBundle resourceBundle) throws BusinessRuleException,
                                            GcqsQuerySystemException,
                                            SQLException, InvalidRequest,
                                            GcgcCorruptedRegisterException
  {
    CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
    CenmanEmOtElementos pCenmanEmOtElementos = null;

    // exeMainBusiness calls this before the order row is saved, so this read returns the stored
    // values and the checks below compare them with the request.
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(
        conn, loIdOtOriginal);

    // The four cases below are independent and run in order. Each one searches the rows again, so
    // when several cases match, the last one decides the ids the rows keep.
    Vector vecPpartes = null;

    // Case 1: the request names a different inventory than the stored one. Work parts and order
    // element rows of the order are moved to the request's element and inventory; a stored order
    // with no inventory skips this case.
    if (loIdSecuencialInventario != null
        && !pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario()
        && loIdSecuencialInventario.longValue() !=
        pCenmanEmOrdenTrabajo.getIdSecuencialInventario())
    {
      String strPTWhere = "id_ot =" +
          pCenmanEmOrdenTrabajo.getIdOt();

      vecPpartes = CenmanEmOtParteTrabajo.search(
          conn, strPTWhere, "");
      if (vecPpartes != null
          && !vecPpartes.isEmpty())
      {
        for (int intCont = 0; intCont < vecPpartes.size();
             intCont++)
        {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);
          pCenmanEmOtParteTrabajo.setIdSecuencialElementos(
              loIdSecuencialElementos);
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(
              loIdSecuencialInventario);
          pCenmanEmOtParteTrabajo.update(conn);
        }
      }
      String strElementosWhere = "id_ot= " + pCenmanEmOrdenTrabajo.getIdOt();
      Vector vecElementos = CenmanEmOtElementos.search(
          conn, strElementosWhere, "");
      if (vecElementos != null
          && !vecElementos.isEmpty())
      {
        for (int intCont = 0; intCont < vecElementos.size(); intCont++)
        {
          pCenmanEmOtElementos = (CenmanEmOtElementos) vecElementos.
              elementAt(
                  intCont);
          pCenmanEmOtElementos.setIdSecuencialElementos(
              loIdSecuencialElementos);
          pCenmanEmOtElementos.setIdSecuencialInventario(
              loIdSecuencialInventario);
          pCenmanEmOtElementos.update(conn);
        }
      }
    }
    //se actualiza el caso de agrupación
    if (loIdAgrupacion != null
        && !pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario())
    {
      // Case 2: the request has a grouping while the stored order has an inventory id. Parts and
      // element rows take the element and inventory recorded on the grouping; there is no equality
      // check, so this runs whenever both conditions hold.
      CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.
          read(
          conn, loIdAgrupacion);
      String strPTWhere = "ID_OT = " +
          pCenmanEmOrdenTrabajo.getIdOt();
      vecPpartes = CenmanEmOtParteTrabajo.search(
          conn, strPTWhere, "");
      if (vecPpartes != null
          && !vecPpartes.isEmpty())
      {
        for (int intCont = 0; intCont < vecPpartes.size(); intCont++)
        {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);
          pCenmanEmOtParteTrabajo.setIdSecuencialElementos(
              pCenmanInvAgrupacion.getIdSecuencialElementos());
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(
              pCenmanInvAgrupacion.getIdSecuencialInventario());
          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      String strElementosWhere2 = "id_ot=" +
          pCenmanEmOrdenTrabajo.getIdOt();

      Vector vecElementos2 = CenmanEmOtElementos.search(
          conn, strElementosWhere2, "");
      if (vecElementos2 != null
          && !vecElementos2.isEmpty())
      {
        for (int intCont = 0; intCont < vecElementos2.size(); intCont++)
        {
          pCenmanEmOtElementos = (CenmanEmOtElementos)
              vecElementos2.
              elementAt(intCont);
          pCenmanEmOtElementos.setIdSecuencialElementos(
              pCenmanInvAgrupacion.getIdSecuencialElementos());
          pCenmanEmOtElementos.setIdSecuencialInventario(
              pCenmanInvAgrupacion.getIdSecuencialInventario());
          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    //se actualiza el caso de instalaci?n
    if (loIdSecuencialInventario != null
        && !pCenmanEmOrdenTrabajo.isNullIdAgrupacion())
    {
      // Case 3: the request has an inventory while the stored order is a grouping order. Rows get
      // the new inventory, and the element only when the request sends one; otherwise they keep
      // their element.
      String strPTWhere = "id_ot= " +
          pCenmanEmOrdenTrabajo.getIdOt();

      vecPpartes = CenmanEmOtParteTrabajo.search(
          conn, strPTWhere, "");
      if (vecPpartes != null
          && !vecPpartes.isEmpty())
      {
        for (int intCont = 0; intCont < vecPpartes.size();
             intCont++)
        {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);
          if (loIdSecuencialElementos != null)
          {
            pCenmanEmOtParteTrabajo.setIdSecuencialElementos(
                loIdSecuencialElementos);
          }
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(
              loIdSecuencialInventario);
          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      String strElementosWhere3 = "id_ot=" +
          pCenmanEmOrdenTrabajo.getIdOt();

      Vector vecElementos3 = CenmanEmOtElementos.search(
          conn, strElementosWhere3, "");
      if (vecElementos3 != null
          && !vecElementos3.isEmpty())
      {
        for (int intCont = 0; intCont < vecElementos3.size(); intCont++)
        {
          pCenmanEmOtElementos = (CenmanEmOtElementos)
              vecElementos3.
              elementAt(intCont);
          if (loIdSecuencialElementos != null)
          {
            pCenmanEmOtElementos.setIdSecuencialElementos(
                loIdSecuencialElementos);
          }
          pCenmanEmOtElementos.setIdSecuencialInventario(
              loIdSecuencialInventario);
          pCenmanEmOtElementos.update(conn);
        }
      }
    }

    //se actualiza el caso de instalación y el de agrupaciÃ³n
    if (loIdAgrupacion != null
        && !pCenmanEmOrdenTrabajo.isNullIdAgrupacion()
        &&
        loIdAgrupacion.longValue() !=
        pCenmanEmOrdenTrabajo.getIdAgrupacion())
    {
      // Case 4: a different grouping on a grouping order. Rows take the new grouping's inventory,
      // and its element only when the request also carries an element id.
      CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.
          read(
          conn, loIdAgrupacion);
      String strPTWhere = "id_ot=" +
          pCenmanEmOrdenTrabajo.getIdOt();

      vecPpartes = CenmanEmOtParteTrabajo.search(
          conn, strPTWhere, "");
      if (vecPpartes != null
          && !vecPpartes.isEmpty())
      {
        for (int intCont = 0; intCont < vecPpartes.size(); intCont++)
        {
          pCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo) vecPpartes
              .elementAt(intCont);
          if (loIdSecuencialElementos != null)
          {
            pCenmanEmOtParteTrabajo.setIdSecuencialElementos(
                pCenmanInvAgrupacion.getIdSecuencialElementos());
          }
          pCenmanEmOtParteTrabajo.setIdSecuencialInventario(
              pCenmanInvAgrupacion.getIdSecuencialInventario());
          pCenmanEmOtParteTrabajo.update(conn);
        }
      }

      String strElementosWhere4 = "id_ot=" +
          pCenmanEmOrdenTrabajo.getIdOt();

      Vector vecElementos4 = CenmanEmOtElementos.search(
          conn, strElementosWhere4, "");
      if (vecElementos4 != null
          && !vecElementos4.isEmpty())
      {
        for (int intCont = 0; intCont < vecElementos4.size(); intCont++)
        {
          pCenmanEmOtElementos = (CenmanEmOtElementos)
              vecElementos4.
              elementAt(intCont);
          if (loIdSecuencialElementos != null)
          {
            pCenmanEmOtElementos.setIdSecuencialElementos(
                pCenmanInvAgrupacion.getIdSecuencialElementos());
          }
          pCenmanEmOtElementos.setIdSecuencialInventario(
              pCenmanInvAgrupacion.getIdSecuencialInventario());
          pCenmanEmOtElementos.update(conn);
        }
      }
    }
  }

  /**
   * MÃ©todo que carga los datos que se van a modificar <br>
   * @param booCambioContratista Boolean que indica si hay modificaciÃ³n de contrata
   * @param loIdOt El identificador de la Ã²rden de trabajo
   * @param conn  ConexiÃ³n a la bd
   * @param request Objeto con los datos de entrada
   * @param resourceBundle Objeto con las keys del correspondiente fichero .properties
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public void cargaDatosAModificarOtPrincipal(boolean booCambioContratista,
      long loIdOt, Connection conn, Request request,
      ResourceBundle resourceBundle) throws BusinessRuleException, SQLException,
                                            GcgcCorruptedRegisterException
  {
    // Without a purchase order in the request nothing happens. With one, a contract change (a
    // different order replacing a stored one, as computed by exeMainBusiness) removes the contract
    // data, and otherwise costs are refreshed from the order read here.
    if (loIdPedido != null)
    {
      CenmanPedido pCenmanPedido = CenmanPedido.read(conn, loIdPedido);
      if (booCambioContratista)
      {
        CenManEMAssocElemHelper.deleteContractData(loIdOt, conn);
      }
      else
      {
        CenManEMAssocElemHelper.updateCostPrADMUO(pCenmanPedido,
            loIdOt, conn);
      }
    }
  }

  /**
   * MÃ©todo que comprueba el estado de la Ã²rden a partir de los datos de fechas remitidos <br>
   * @param dateFecPrevInicioTs La fecha inicio de previsiÃ³n
   * @param dateFecPrevFinalTs La fecha final de previsiÃ³n
   * @param dateFecRealInicioTs La fecha inicio real
   * @param dateFecRealFinalTs La fecha final real
   * @param loIdOtOriginal El identificador de la Ã²rden
   * @param object Objeto con los datos de entrada
   * @return Un estado nuevo para la Ã²rden de trabajo
   * @throws BusinessRuleException
   * @throws SQLException
   */
  public String compruebaEstadoOT(Date dateFecPrevInicioTs,
      Date dateFecPrevFinalTs,
      Date dateFecRealInicioTs,
      Date dateFecRealFinalTs,
      Long loIdOtOriginal, ExecuteObject object) throws BusinessRuleException,
                                                        SQLException
  {
    // Trace: a requested order, approval parameter off, planned start given and no real dates. The
    // first block gives planned, the planned block is skipped because it tests the initial state,
    // the fallback parameter changes nothing, service and condition must be present, and a planned
    // e-mail is sent.
    String strEstadoFinal = "";
    String strEstadoInicial = "";
    // This local variable hides the field of the same name, so the e-mails below receive the row
    // as stored before this modification.
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;

    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(
        object.getConnection(), loIdOtOriginal);

    strEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();
    // Also sets the shared field, which compruebaRevisiones and the state log read later in
    // exeMainBusiness.
    strCodEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();

    // With the installation approval parameter off, only an order still in the requested state is
    // promoted from its dates: both real dates give done, a real start alone gives running, and a
    // planned start with no real dates gives planned. With the parameter on, the stored state is
    // the starting result.
    if (!CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(
        object.getConnection(), object.getBundle()))
    {
      if (strEstadoInicial.equals(CenManShared.getManOtEstadoSolic()))
      {
        if (dateFecRealInicioTs != null
            && dateFecRealFinalTs != null)
        {
          strEstadoFinal = CenManShared.getManOtEstadoReali();
        }

        if (dateFecRealInicioTs != null
            && dateFecRealFinalTs == null)
        {
          strEstadoFinal = CenManShared.getManOtEstadoEjec();
        }

        if (dateFecRealInicioTs == null
            && dateFecRealFinalTs == null
            && dateFecPrevInicioTs != null)
        {
          strEstadoFinal = CenManShared.getManOtEstadoPlanif();
        }

        if (dateFecRealInicioTs == null
            && dateFecRealFinalTs == null
            && dateFecPrevInicioTs == null
            && dateFecPrevFinalTs == null)
        {
          strEstadoFinal = strEstadoInicial;
        }
      }
    }
    else
    {
      strEstadoFinal = strEstadoInicial;
    }

    // A planned order must keep its planned start, and moves to running or done as real dates
    // appear. The test is on the initial state, so an order promoted in the block above is not
    // checked here.
    if (strEstadoInicial.equals(CenManShared.getManOtEstadoPlanif()))
    {
      if (dateFecPrevInicioTs == null)
      {
        throw new BusinessRuleException(object.getBundle().getString(
            "ErrorOTFecIniPrevNula"), -100);
      }
      if (dateFecRealInicioTs != null
          && dateFecRealFinalTs != null)
      {
        strEstadoFinal = CenManShared.getManOtEstadoReali();
      }

      if (dateFecRealInicioTs != null
          && dateFecRealFinalTs == null)
      {
        strEstadoFinal = CenManShared.getManOtEstadoEjec();
      }
    }

    // A running or done order must keep its real start, and a real end makes it done.
    if (strEstadoInicial.equals(CenManShared.getManOtEstadoEjec())
        || strEstadoInicial.equals(CenManShared.getManOtEstadoReali()))
    {
      if (dateFecRealInicioTs == null)
      {
        throw new BusinessRuleException(object.getBundle().getString(
            "ErrorOTFecIniRealNula"), -100);
      }
      if (dateFecRealFinalTs != null)
      {
        strEstadoFinal = CenManShared.getManOtEstadoReali();
      }
    }

    String strCodParametro = CenManShared.getManOtCambioEstadoRealiEjec();
    boolean boCambioEstado = leeParametro(strCodParametro, object.getConnection(),
        object.getBundle());

    // Fallback parameter off: a done or closed order must have both real dates and keeps its
    // state, overriding anything chosen above.
    if (boCambioEstado == false)
    {
      if (strEstadoInicial.equals(CenManShared.getManOtEstadoReali())
          || strEstadoInicial.equals(CenManShared.getManOtEstadoCerr()))
      {
        if (dateFecRealInicioTs == null
            || dateFecRealFinalTs == null)
        {
          throw new BusinessRuleException(object.getBundle().getString(
              "ErrorOTFecRealesNulas"), -100);
        }
        strEstadoFinal = strEstadoInicial;
      }
    }
    else
    {
      // Fallback parameter on: a real start without a real end gives running whatever the initial
      // state, so a done order can move back to running.
      if (dateFecRealInicioTs != null
          && dateFecRealFinalTs == null)
      {
        strEstadoFinal = CenManShared.getManOtEstadoEjec();
      }
    }

    // Entering any working state requires the executing service and operating condition, which
    // extractionOTData copied from the request into instance fields.
    if (strEstadoFinal.equals(CenManShared.getManOtEstadoPlanif())
        || strEstadoFinal.equals(CenManShared.getManOtEstadoEjec())
        || strEstadoFinal.equals(CenManShared.getManOtEstadoReali())
        || strEstadoFinal.equals(CenManShared.getManOtEstadoCerr()))
    {
      if (strCodServicioEjec == null)
      {
        throw new BusinessRuleException(object.getBundle().getString(
            "ErrorOTFaltaServicioEjecutor"), -100);
      }

      if (strCodCondOp == null)
      {
        throw new BusinessRuleException(object.getBundle().getString(
            "ErrorOTFaltaCondicionOperacion"), -100);
      }
    }

    // An empty result means no rule applied and the order keeps its state. Example: a running
    // order with approval off, the fallback parameter off, a real start and no real end ends as
    // running.
    if (strEstadoFinal == null
        || strEstadoFinal.equals(""))
    {
      strEstadoFinal = strEstadoInicial;
    }

    Log.getInstance().info("Estado inicial:" + strEstadoInicial);
    Log.getInstance().info("Estado final:" + strEstadoFinal);

    // Mail goes out only on a real change, and only for done, planned or running; a change to
    // closed, or to any other state, sends none.
    if (!strEstadoInicial.equals(strEstadoFinal))
    {
      if (strEstadoFinal.equals(CenManShared.getManOtEstadoReali()))
      {
        Log.getInstance().info("Enviando correo en realizada.");
        CenManEmOtCancelUpdateService.enviarCorreo(
            pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoReali(),
            object);
      }

      if (strEstadoFinal.equals(CenManShared.getManOtEstadoPlanif()))
      {
        Log.getInstance().info("Enviando correo en planificada.");
        CenManEmOtCancelUpdateService.enviarCorreo(
            pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoPlanif(),
            object);
      }

      if (strEstadoFinal.equals(CenManShared.getManOtEstadoEjec()))
      {
        Log.getInstance().info("Enviando correo en ejecuciÃ³n.");
        CenManEmOtCancelUpdateService.enviarCorreo(
            pCenmanEmOrdenTrabajo,
            CenManShared.getManOtEstadoEjec(),
            object);
      }
    }

    return strEstadoFinal;
  }

  /**
   * MÃ©todo que comprueba las fechas remitidas <br>
   * @param dateFecPrevInicioTs La fecha inicio de previsiÃ³n
   * @param dateFecPrevFinalTs La fecha final de previsiÃ³n
   * @param resourceBundle El recurso bundle
   * @throws BusinessRuleException
   */
  public void compruebaFechasOT(Date dateFecPrevInicioTs,
      Date dateFecPrevFinalTs, ResourceBundle resourceBundle) throws
      BusinessRuleException
  {
    // Equal dates pass, because before is strict. The planned pair comes from the parameters,
    // while the real pair is read from the instance fields filled by extractionOTData.
    if (dateFecPrevInicioTs != null
        && dateFecPrevFinalTs != null
        && dateFecPrevFinalTs.before(dateFecPrevInicioTs))
    {
      throw new BusinessRuleException(resourceBundle.getString(
          "ErrorOrdTrabFecPrev"), -100);
    }

    if (dateFecRealInicioTs != null
        && dateFecRealFinalTs != null
        && dateFecRealFinalTs.before(dateFecRealInicioTs))
    {
      throw new BusinessRuleException(resourceBundle.getString(
          "ErrorOrdTrabFecReal"), -100);
    }
  }

  /**
   * MÃ©todo que lee el valor de un parÃ¡metro y devuelve un boolean <br>
   * @param strCodParametro El cÃ³digo del parÃ¡metro
   * @param conn ConexiÃ³n a la bd
   * @param resourceBundle El recurso bundle
   * @return boolean: verdadero o falso
   * @throws BusinessRuleException, SQLException
   */
  public boolean leeParametro(String strCodParametro, Connection conn,
      ResourceBundle resourceBundle) throws BusinessRuleException, SQLException
  {
    // Used as a fallback when the search finds no row, so the null-value check below then runs on
    // this empty entity.
    CenmanParametrizacionInstalc cenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
    Vector vecParametros = null;
    boolean booResultado = false;
    // The code is put inside quotes in the condition; callers pass parameter codes obtained from
    // CenManShared.
    String strCondicion = " COD_PARAMETRO='" + strCodParametro + "'";

    vecParametros = CenmanParametrizacionInstalc.search(conn, strCondicion, "");
    if (vecParametros != null
        && !vecParametros.isEmpty())
    {
      cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)
          vecParametros.elementAt(0);
    }
    if (cenmanParametrizacionInstalc.isNullValor())
    {
      throw new BusinessRuleException(resourceBundle.getString(
          "ErrorParametroNoEsta"), -100);
    }
    // Only the exact enabled marker gives true; any other stored value gives false.
    if (cenmanParametrizacionInstalc.getValor().equals(CenManShared.
        getManEnabled()))
    {
      booResultado = true;
    }
    return booResultado;
  }

  /**
   * MÃ©todo que comprueba el tipo de trabajo remitido <br>
   * @param loIdTipoTrabajo El identificador del tipo de trabajo
   * @param loIdOtOriginal El identificador de la Ã²rden
   * @param loIdAgrupacion El id de la agrupaciÃ³n
   * @param cenmanEmOtAverias Las averÃ­as de la Ã²rden
   * @param strCodEstado El cÃ³digo del estado
   * @param conn ConexiÃ³n
   * @param request
   * @param resourceBundle
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws InvalidRequest
   * @throws GcgcCorruptedRegisterException
   */
  public void compruebaTipoTrabajo(Long loIdTipoTrabajo,
      Long loIdOtOriginal, Long loIdAgrupacion,
      ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias,
      String strCodEstado, Connection conn, Request request,
      ResourceBundle resourceBundle) throws BusinessRuleException, SQLException,
                                            InvalidRequest,
                                            GcgcCorruptedRegisterException
  {
    boolean booAveria = false;
    int intNumAverias;
    Long loNumOt = null;
    Long loNumOtPr = null;

    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal = null;
    Long loIdEmpresa = null;

    // exeMainBusiness calls this after the order row has been saved on the same connection, so
    // this read sees the modified order.
    pCenmanEmOrdenTrabajoOriginal = CenmanEmOrdenTrabajo.read(conn,
        loIdOtOriginal);
    loNumOt = pCenmanEmOrdenTrabajoOriginal.getNumOt();
    loIdEmpresa = CenManEmWorkOrderHelper.obtainIdEmpresaOT(
        pCenmanEmOrdenTrabajoOriginal, conn, request, resourceBundle);

    intNumAverias = 0;
    // The failure count passed to the work-type check is the number of failures in the request, or
    // 0 when that block is missing or empty.
    if (cenmanEmOtAverias != null
        && cenmanEmOtAverias.getAveriaCount() > 0)
    {
      intNumAverias = cenmanEmOtAverias.getAveriaCount();
    }

    // An order number ending in 00 marks a parent order with numbered children. Only then is
    // loNumOtPr set; for other orders it stays null.
    if (loNumOt.longValue() % 100 == 0)
    {
      loNumOtPr = loNumOt;
    }

    // The failure flag comes from the saved order, which cargaDatosOT already set from the
    // request.
    booAveria = pCenmanEmOrdenTrabajoOriginal.getFlgAveria();

    CenManEmWorkOrderHelper.checkWorkType(loIdTipoTrabajo,
        loNumOt, loNumOtPr, loIdEmpresa, intNumAverias, loIdAgrupacion,
        strCodEstado, booAveria, conn, request, resourceBundle);

    //Si el parÃ¡metro de instalaciÃ³n estÃ¡ activo, se actualiza el tipo de trabajo
    //de las Ã²rdenes auxiliares con el mismo tipo que la Ã²rden principal.
    boolean booOTMismoTipo = CenManMethodShared.
        readBooleanInstallationParameter(CenManShared.
                                         getManOtAuxSameTypeOtMain(),
                                         conn, resourceBundle);

    // With the same-type installation parameter on and a parent order, every child order takes the
    // parent's work type and is saved at once.
    if (booOTMismoTipo
        && loNumOt.longValue() % 100 == 0)
    {

      Vector vecOtAux = null;
      CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = null;

      String strCondition = "";
      // Children are found by number pattern. For parent 1234500 the pattern is '12345__', which
      // matches 1234501 to 1234599 and excludes the parent. Oracle applies LIKE to the number
      // directly; other databases convert it to text with to_char first.
      if (CenBdiComunHelper.isOracle())
      {
        strCondition = "num_ot like '" + loNumOt.longValue() / 100 + "__' and num_ot<>" +
            loNumOt.longValue();
      }
      else
      {
        strCondition = "to_char(num_ot,'999999999') like '" +
            loNumOt.longValue() / 100 + "__' and num_ot<>" +
            loNumOt.longValue();
      }

      vecOtAux = CenmanEmOrdenTrabajo.search(conn, strCondition, "num_ot");

      if (vecOtAux != null
          && !vecOtAux.isEmpty())
      {

        for (int intCont = 0; intCont < vecOtAux.size(); intCont++)
        {
          pCenmanEmOrdenTrabajoAux = (CenmanEmOrdenTrabajo)
              vecOtAux.elementAt(intCont);
          pCenmanEmOrdenTrabajoAux.setIdTipoTbjo(loIdTipoTrabajo);
          pCenmanEmOrdenTrabajoAux.update(conn);
        }
      }
    }
  }

	/**
	 * Copies the request's COM values to the child orders of a parent order. cargaDatosOT calls it
	 * at its end, so the children are saved before the parent row itself.
	 */
	public void compruebaComPaquetes(Long loIdOtOriginal ,Connection conn) throws SQLException, GcgcCorruptedRegisterException
	{
		
		Long                 loNumOt=null;
	     
		//Buscamos la OT original para obtener el num_ot y saber
	      //si es un padre con hijos.
	    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal = null;
	    // Only the order number is used from this read; the parent row has not been saved yet at
	    // this point.
	    pCenmanEmOrdenTrabajoOriginal
	    =CenmanEmOrdenTrabajo.read(conn,
	    									loIdOtOriginal);
	    
	    
	    loNumOt=pCenmanEmOrdenTrabajoOriginal.getNumOt();
	    
	    //Si loNumOt= xxxxx00, es una OT padre con sus hijos.
	    if (loNumOt.longValue()%100 ==0)
	    {
	      //Hay que grabar a los hijos los datos de COM del padre,
	      //o su valor, o null si no lo tiene.
	       
	       		
	    	Vector               vecOtAux=null;
	        String               strCondition = "";
	       
	        // Same child pattern as in compruebaTipoTrabajo: parent 1234500 selects orders 1234501
	        // to 1234599.
	        if (CenBdiComunHelper.isOracle())
	        {
	          strCondition= "num_ot like '"+
		    	loNumOt.longValue()/100+"__' and num_ot<>"+loNumOt.longValue();		
	        }
	        else
	        {
	          strCondition= "to_char(num_ot,'999999999') like '"+
		       loNumOt.longValue()/100+"__' and num_ot<>"+loNumOt.longValue();	         
	        }
	        //Los datos de los hijos se ordenan por su NUM_OT
	        vecOtAux=CenmanEmOrdenTrabajo.search(conn,strCondition,"num_ot");
	        if (vecOtAux!=null)
	        {
	        	if (!vecOtAux.isEmpty())
	          //Hay hijos: grabamos en ellos los datos de COM.
	        	{
	        		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = null;
	        		for(int intCont=0;intCont<vecOtAux.size();intCont++)
	        		{
	        			pCenmanEmOrdenTrabajoAux=(CenmanEmOrdenTrabajo)vecOtAux.elementAt(intCont);
							// The COM values are copied as they are, so a null in the request
							// clears the children's values as well.
							if(strCom==null)
							{
								pCenmanEmOrdenTrabajoAux.setNullCom();
							}
							else
							{
								pCenmanEmOrdenTrabajoAux.setCom(strCom);
							}
							if(booComSap==null)
							{
								pCenmanEmOrdenTrabajoAux.setNullComSap();
							}
							else
							{
								pCenmanEmOrdenTrabajoAux.setComSap(booComSap.booleanValue());
							}
	        			
	        			// Each child row is saved here at once, within the caller's transaction.
	        			pCenmanEmOrdenTrabajoAux.update(conn);
						
	        		}
	        	}
	        } 	      
	    }
	}
	/**
	 * Rejects equipment that the query system reports as inactive. On a grouping order it is
	 * enough for one linked item to be active, or for the grouping to carry the legal-technical
	 * flag; on a single-equipment order that equipment must not be reported inactive.
	 */
	public Vector compruebaEquipoOt(Long loIdSecuencialInventario,
                                       Long loIdSecuenciaslElementos,
                                       Long loIdAgrupacion,
                                       Request request,
                                       ResourceBundle resourceBundle,
                                       Connection conn)
    throws BusinessRuleException, InvalidRequest, GcqsQuerySystemException,
    SQLException
    {
		// Query-system method that reports whether an inventory item is active; the code reads its
		// first column, treating 1 as active and 0 as inactive.
		String                               strMethodName    = "CENMAN_EM_BDI_Verify_Equip_State";
        String                               strUserName      = request.getUser().getName();
        String                               strLanguage      = request.getLanguage().getLanguageCode();
        String                               strCountry       = request.getCountry().getCountryCode();
        long                                 loUserId         = request.getUser().getId();
        long                                 loProfileId      = request.getProfile().getId();
        GcqsQuerySystem                      querySystem=null;
        Vector                             vecArgumentsForQuery1=null;
        Vector                             vecResults       = null;
        Vector                             vecArgumentsValues=null;
        Vector                             vecAux           = null;
        ResultSet                            rs=null;
        int                                  intActivo        = 1;
        // The branch below tests the field loIdSecuencialElementos, since the parameter is spelled
        // differently. exeMainBusiness passes that same field, so both hold the same value.
        // Returns the grouping's inventory links, or null on the single-equipment path.
        Vector                             vecRows=null;
        //Cogemos las agrupaciones de inventario asociadas a la agrupación
        //para comprobar que están activas.
        if ((loIdSecuencialInventario==null)||
            (loIdSecuencialElementos==null))
            {
	          //Buscamos las agrupaciones de inventario a partir de la
	          //agrupación
	            pCenmanInvAgrupInventario= new CenmanInvAgrupInventario();
	            // The grouping id is unboxed here, so this path needs a grouping whenever either
	            // equipment id is missing.
	            vecRows=CenmanInvAgrupInventario.search(conn,"ID_AGRUPACION = "+loIdAgrupacion.longValue(),null);
	            // Checked up front: a grouping with the legal-technical flag is accepted even when
	            // all of its equipment is inactive.
	            boolean boSchedProc=boIsLegalGroup(conn,loIdAgrupacion);
	            boolean booInactivos = true;
	            //Comprobamos si algún equipo está activo.	
	            for (int j=0; j<vecRows.size(); j++)
	            {
	              // Each linked inventory item runs the query with its own id as the only
	              // argument, and the first active item ends the loop.
	              pCenmanInvAgrupInventario=(CenmanInvAgrupInventario)vecRows.elementAt(j);
	          			vecArgumentsForQuery1 =new Vector(1);			
	          	        vecArgumentsForQuery1.addElement(
	          				   String.valueOf(new Long(pCenmanInvAgrupInventario.getIdSecuencialInventario())));
	          			vecArgumentsValues = new Vector();
	          			vecArgumentsValues.addElement(vecArgumentsForQuery1);
	          		
	          			//Ejecutamos query, que nos da si el equipo está o no activo.
	          			querySystem= new GcqsQuerySystem(strMethodName, vecArgumentsValues,
	          						loUserId,
	          		                                   strUserName,  loProfileId,
	          		                                   strLanguage, strCountry);
	          			querySystem.setConnection(conn);
	          			querySystem.execute();
	          			 		 
	          			vecResults = querySystem.getResults();
	          			
	          			for ( int i = 0; i < vecResults.size(); i++ ){
	         	            						vecAux = (Vector)vecResults.elementAt(i);
	         	            						rs = (ResultSet)vecAux.elementAt(1);
	         	            						rs.next();
	         	            						
	         	            						if (rs.next())
	         	            							{
	         	            								// intActivo starts at 1 and only changes when a row
	         	            								// is read, so an item whose result yields no row
	         	            								// leaves the previous value in place.
	         	            								intActivo= rs.getInt(1);  	            						
	         	            							}
	         	            						
	         	            						if (intActivo==1)
	         	            						{
	         	            						  booInactivos=false;
	         	            						}
	         						}
	          			
	          			// Statements are closed after each item's query, before the loop either
	          			// continues or breaks.
	          			querySystem.closeStatements();
	            					
	          			if (booInactivos==false)
			          //Si un equipo está activo dejamos de buscar, para no cargar
	            		//de trabajo la máquina virtual
			            	{
	            			  break;
			            	} 
	            }
	            // Only an all-inactive grouping without the legal-technical flag is rejected.
	            if (booInactivos && !boSchedProc)//Están todos inactivos y la agrupación no es técnico legal
	            {
	            	
	            	throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivos"),-100);
	            }
	        }
	        else
	        {
	          // Single equipment: intActivo is reset to 1 for each result, so only an explicit 0
	          // rejects the order.
	          vecArgumentsForQuery1 =new Vector(1);
	          
	          vecArgumentsForQuery1.addElement(String.valueOf(loIdSecuencialInventario));
	          vecArgumentsValues = new Vector();
	          vecArgumentsValues.addElement(vecArgumentsForQuery1);
	          querySystem= new GcqsQuerySystem(strMethodName,
	        		  	vecArgumentsValues,loUserId,
	                       strUserName, loProfileId, strLanguage, strCountry);
	          		querySystem.setConnection(conn);
	          		querySystem.execute();
	          		
	          		vecResults = querySystem.getResults();
	          		
	          		
	          		//Recorremos el resultado de la query, que nos da si el equipo está o no activo.
	          		for ( int i = 0; i < vecResults.size(); i++ ){
	            						vecAux = (Vector)vecResults.elementAt(i);
	            						rs = (ResultSet)vecAux.elementAt(1);
	            						rs.next();
	            						intActivo= 1;	            						
	            						if (rs.next())
	            							{
	            								intActivo= rs.getInt(1);  	            						
	            							}	            						
	            						if (intActivo==0)
	            						{
	            							// Statements are closed before throwing, so the
	            							// rejection does not leave them open.
	            							querySystem.closeStatements();
	            							//Si un equipo está inactivo lanzamos una excepción 
	            							//ya que no podremos usar este equipo para crear o
	            							//modificar una OT.
	            							throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivo"),-100);
	            						}
	            				}
	          		querySystem.closeStatements();

	        }
        return vecRows;
    }	

	/**
	 * Returns true only when the grouping exists and its legal-technical flag is set; a missing
	 * grouping gives false.
	 */
	private static boolean boIsLegalGroup(Connection conn,
            long loIdAgrupacion)
		throws SQLException
	{
		CenmanInvAgrupacion pCenmanInvAgrupacion=null;
		boolean        boReturn=false;
	
	
		//Comprobamos que la agrupación de inventario tenga el check de
		//"técnico legal" tildado.
		pCenmanInvAgrupacion=CenmanInvAgrupacion.read(conn,loIdAgrupacion);
		if ((pCenmanInvAgrupacion!=null)&&
			(pCenmanInvAgrupacion.getFlgTecnicoLegal()))   
		{
			boReturn=true;
		}
		else
		{
			boReturn=false;
		}
	
	
		return boReturn;
	}
	
	/**
	 * Only stretches the purchase order's dates so they cover the work order's: an earlier start
	 * or a later end replaces the order's value, and an empty order date is filled in.
	 */
	public void compruebaFechasPedidosRevisiones(Long loIdRevision,Long loIdPedido,
    											Date dateFecPrevInicioTs,
    									        Date dateFecPrevFinalTs,
    									        Date dateFecRealInicioTs,
    									        Date dateFecRealFinalTs,
								                Request request,
								                ResourceBundle resourceBundle,
								                Connection conn)
throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException
	{


	Date pedFecPrevInicioTs=null;
	Date pedFecPrevFinalTs=null;
	Date pedFecRealInicioTs=null;
	Date pedFecRealFinalTs=null;
	
			//Ampliamos las Fechas del Pedido para que abarquen las de la OT
			if (loIdPedido!=null)
			{
				// Example: order planned from day 10 to day 20, work order planned from day 8 to
				// day 15; the order becomes planned from day 8 to day 20.
				CenmanPedido pCenmanPedido=CenmanPedido.read(conn,loIdPedido);
				pedFecPrevInicioTs=pCenmanPedido.getFecPrevInicio();
				pedFecPrevFinalTs=pCenmanPedido.getFecPrevFinal();
				pedFecRealInicioTs=pCenmanPedido.getFecRealInicio();
				pedFecRealFinalTs=pCenmanPedido.getFecRealFinal();
				
	
				if ((dateFecPrevInicioTs!=null)&&
				    ((pedFecPrevInicioTs==null)||
				     (dateFecPrevInicioTs.before(pedFecPrevInicioTs))))
				{
					
					pCenmanPedido.setFecPrevInicio(new java.sql.Date(dateFecPrevInicioTs.getTime()));
				}
				if ((dateFecPrevFinalTs!=null)&&
				    ((pedFecPrevFinalTs==null)||
				     (dateFecPrevFinalTs.after(pedFecPrevFinalTs))))
				{
					pCenmanPedido.setFecPrevFinal(new java.sql.Date(dateFecPrevFinalTs.getTime()));
				}
				if ((dateFecRealInicioTs!=null)&&
					((pedFecRealInicioTs==null)||
					 (dateFecRealInicioTs.before(pedFecRealInicioTs))))
				{                                                                      
					pCenmanPedido.setFecRealInicio(new java.sql.Date (dateFecRealInicioTs.getTime()));
				}
				if ((dateFecRealFinalTs!=null)&&
				    ((pedFecRealFinalTs==null)||
				     (dateFecRealFinalTs.after(pedFecRealFinalTs))))
				{
					pCenmanPedido.setFecRealFinal(new java.sql.Date (dateFecRealFinalTs.getTime()));
				}
				
				// The purchase order row is saved whenever an order id is given, even if no date
				// changed.
				pCenmanPedido.update(conn);
			}
	
	}		
	
	public void compruebaRevisiones (Long loIdRevision,
	    									     String strCodEstadoInicial,
	    									     String strCodEstadoFinal,
	    									     java.util.Date dateFecPrevInicioTs,
	    									     java.util.Date dateFecPrevFinalTs,
	    									     java.util.Date dateFecRealInicioTs,
	    									     java.util.Date dateFecRealFinalTs,
	                                             Request request,
	                                             ResourceBundle resourceBundle,
	                                             Connection conn)
throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException, InvalidResult, MissingMandatoryFieldException, DeviceException, InvalidValueFormatException
{
		// Delegates to the helper, adding the parent-revision id and the executing service from
		// the instance fields.
		CenManEmWorkOrderHelper.compruebaRevisiones ( 
				loIdRevision,loIdPadreRev, strCodServicioEjec,
	    		strCodEstadoInicial,strCodEstadoFinal,
	    		dateFecPrevInicioTs,dateFecPrevFinalTs,
	    		dateFecRealInicioTs,dateFecRealFinalTs,
	    		request,resourceBundle,conn);
	}
		
	
	
	 
	private void extractionOTData(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo, long lUserId) throws InvalidRequest
    {
	    String strFecha = null;
	    // Must run before every check and before cargaDatosOT, which read these fields instead of
	    // the request.
	    loIdOtOriginal            = cenmanEmOrdenTrabajo.getIdOtOriginal();
	    loOptimistLock            = cenmanEmOrdenTrabajo.getOptimistLock();
	    loIdNodoConexion          = cenmanEmOrdenTrabajo.getIdNodoConexion();
	    loIdNodoGestion           = cenmanEmOrdenTrabajo.getIdNodoGestion();
	    strDesTrabajo             = cenmanEmOrdenTrabajo.getDesTrabajo();
	    strDesTrabajoX            = cenmanEmOrdenTrabajo.getDesTrabajoX();
	    loIdSecuencialInventario  = cenmanEmOrdenTrabajo.getIdSecuencialInventario();
	    loIdSecuencialElementos   = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
	    loIdAgrupacion            = cenmanEmOrdenTrabajo.getIdAgrupacion();
	    strCodMotivo              = cenmanEmOrdenTrabajo.getCodMotivo();
	    strCodSolicitante         = cenmanEmOrdenTrabajo.getCodSolicitante();
	    strCodServicioSolic       = cenmanEmOrdenTrabajo.getCodServicioSolic();
	    loIdResponsable           = cenmanEmOrdenTrabajo.getIdResponsable();
	    strCodPrioridad           = cenmanEmOrdenTrabajo.getCodPrioridad();
	    loIdSolicitud             = cenmanEmOrdenTrabajo.getIdSolicitud();
	    loIdRevision              = cenmanEmOrdenTrabajo.getIdRevision();
	    loIdPadreRev              = cenmanEmOrdenTrabajo.getIdPadreRev();
	    strCodServicioEjec        = cenmanEmOrdenTrabajo.getCodServicioEjec();    
	    strCodEquipTbjo           = cenmanEmOrdenTrabajo.getCodEquipTbjo();
	    strCodCondOp              = cenmanEmOrdenTrabajo.getCodCondOp();
	    loIdTipoTrabajo           = cenmanEmOrdenTrabajo.getIdTipoTbjo();
	    loFlgDescargo	          = cenmanEmOrdenTrabajo.getFlgDescargo();
	
	    
	    try
	    {
		    // Each date goes through the user's time zone to server time, and Timestamp.valueOf
		    // parses the returned text. If a conversion throws, the error is only logged and the
		    // dates after it in this block keep their previous values.
		    if (cenmanEmOrdenTrabajo.getFecPrevInicioTs()!=null)
		    {
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecPrevInicioTs(),lUserId);
			    dateFecPrevInicioTs= Timestamp.valueOf(strFecha);
		    }
		    if (cenmanEmOrdenTrabajo.getFecPrevFinalTs()!= null)
		    {
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecPrevFinalTs(),lUserId);
			    dateFecPrevFinalTs = Timestamp.valueOf(strFecha);
		    }
		    if (cenmanEmOrdenTrabajo.getFecRealInicioTs()!=null)
		    {
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecRealInicioTs(),lUserId);
			    dateFecRealInicioTs= Timestamp.valueOf(strFecha);
		    }
		    if (cenmanEmOrdenTrabajo.getFecRealFinalTs()!=null)
		    {
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecRealFinalTs(),lUserId);
			    dateFecRealFinalTs = Timestamp.valueOf(strFecha);
		    }        
	    }
	
	    catch(ParseException e)
	    {
		    Log.getInstance().info("Error:" + e.getMessage());
	    }
	    
	    
	    loCodContratista          = cenmanEmOrdenTrabajo.getCodContratista();
	    loIdPedido                = cenmanEmOrdenTrabajo.getIdPedido();
	    loIdCuadro                = cenmanEmOrdenTrabajo.getIdCuadro();
	    strTipoAislan             = cenmanEmOrdenTrabajo.getTipoAislam(); 
	    booFlgAveria              = cenmanEmOrdenTrabajo.getFlgAveria();
	    booFlgRelevante           = cenmanEmOrdenTrabajo.getFlgRelevante();
	    loIdProyecto              = cenmanEmOrdenTrabajo.getIdProyecto();
	    booExeChanges             = cenmanEmOrdenTrabajo.getFlgModificacion();
	    booFlgInstruccSegur       = cenmanEmOrdenTrabajo.getFlgInstruccSegur();
	    booFlgSoldadura           = cenmanEmOrdenTrabajo.getFlgSoldadura();
	    costCenter                = cenmanEmOrdenTrabajo.getCostCenter();
	    Log.getInstance().info("##Modificando cuenta:"+costCenter);    	
	    // getFlgNotificacion is unboxed here, so the request must carry it; 1 maps to true and any
	    // other value to false.
	    booFlgNotificacion        = cenmanEmOrdenTrabajo.getFlgNotificacion().longValue()==1?true:false;    	
	    codAtribuible             = cenmanEmOrdenTrabajo.getCodAtribuible();    	
	    flgGamaAutom              =cenmanEmOrdenTrabajo.getGamaAutomat();    	
	    strCodTurno               = cenmanEmOrdenTrabajo.getCodTurno();
	    strCodTipoRutina          = cenmanEmOrdenTrabajo.getCodTipoRutina();
	    // Optional elements are read only when present. Absent ones keep the field's current
	    // value, the default on a fresh instance, and cargaDatosOT then writes those values.
	    if (cenmanEmOrdenTrabajo.existsIdUsuarioMobile())
	    {
	        lIdUsuarioMovilidad   = cenmanEmOrdenTrabajo.getIdUsuarioMobile();
	    }
	    if (cenmanEmOrdenTrabajo.existsFlgGestionarMobile())
	    {
	        lFlgGestMovilidad     = cenmanEmOrdenTrabajo.getFlgGestionarMobile();
	    }
	    if (cenmanEmOrdenTrabajo.existsCodGamaSeos())
	    {
	    	strCodGamaSeos        = cenmanEmOrdenTrabajo.getCodGamaSeos();
	    }
	    else
	    {
	    	strCodGamaSeos        = null;
	    }   
	    if (cenmanEmOrdenTrabajo.existsDosis())
	    { 
	        strDosis              = cenmanEmOrdenTrabajo.getDosis();
	    }
	    if (cenmanEmOrdenTrabajo.existsContaminacion())
	    { 
	        strContaminacion      = cenmanEmOrdenTrabajo.getContaminacion();
	    }
	    if (cenmanEmOrdenTrabajo.existsRecursoPreventivo())
	    {
	    	lonRecursoPrev = cenmanEmOrdenTrabajo.getRecursoPreventivo();
	    }
	    if (cenmanEmOrdenTrabajo.existsFlgRequierePci())
	    {
	    	booReqPci = cenmanEmOrdenTrabajo.getFlgRequierePci();
	    }
	    if (cenmanEmOrdenTrabajo.existsCodUnidad())
	    {
	    	strCodUnidad= cenmanEmOrdenTrabajo.getCodUnidad();
	    }		
		if (cenmanEmOrdenTrabajo.existsCodEmpresa())
	    {	
			strCodEmpresa=cenmanEmOrdenTrabajo.getCodEmpresa(); 
	    }
		if (cenmanEmOrdenTrabajo.existsIdUsuarioSolicitante())
		{
			lIdUsuarioSolic=cenmanEmOrdenTrabajo.getIdUsuarioSolicitante();
		}
		if (cenmanEmOrdenTrabajo.existsIdUsuarioSupervisor())
		{
			lIdUsuarioSuperv=cenmanEmOrdenTrabajo.getIdUsuarioSupervisor();
		}
		
		if (cenmanEmOrdenTrabajo.existsFlgRevProveedor())
		{
			flgRevProveedor=cenmanEmOrdenTrabajo.getFlgRevProveedor();
		}
		
		if (cenmanEmOrdenTrabajo.existsFlgRespOperacion())
		{
			flgRespOperacion=cenmanEmOrdenTrabajo.getFlgRespOperacion();
		}
		if (cenmanEmOrdenTrabajo.existsCodEtiqueta())
		{
			strCodEtiqueta=cenmanEmOrdenTrabajo.getCodEtiqueta();
		}
		
		if (cenmanEmOrdenTrabajo.existsCodExentoAutom())
		{
			strCodExentoAutom=cenmanEmOrdenTrabajo.getCodExentoAutom();
		}	
		if (cenmanEmOrdenTrabajo.existsTelefJefeTrab())
		{
			strTelefJefeTrab=cenmanEmOrdenTrabajo.getTelefJefeTrab();
		}
		if (cenmanEmOrdenTrabajo.existsCom())
		{
			strCom = cenmanEmOrdenTrabajo.getCom();
		}
		if (cenmanEmOrdenTrabajo.existsComSap())
		{
			booComSap = cenmanEmOrdenTrabajo.getComSap();
		}
		
	}

    /**
     * Carga datos al objeto CenmanEmOrdenTrabajo para modificar.
     */
    private CenmanEmOrdenTrabajo cargaDatosOT( 
                                                Long loIdOtOriginal,
                                                Request request, 
                                                Connection conn) throws BusinessRuleException, 
                                                                        SQLException, 
                                                                        InvalidRequest, 
                                                                        GcgcCorruptedRegisterException, 
                                                                        GcqsQuerySystemException
    {
        // Loads the stored order into the shared field and overwrites it with the request values.
        // Only the child orders updated by compruebaComPaquetes are saved here; exeMainBusiness
        // saves this row afterwards.
        pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);

        // Audit fields: the current date, the requesting user id and this class name.
        pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new Date().getTime()));
        pCenmanEmOrdenTrabajo.setUpdateUser( String.valueOf( request.getUser().getId() ) );
        pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());

        //Modifica el estado.
        pCenmanEmOrdenTrabajo.setCodEstado( strCodEstado );

        //Modifica el nodo de conexión.
        if ( null == loIdNodoConexion )
        {
            pCenmanEmOrdenTrabajo.setNullIdNodoConexion();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdNodoConexion(loIdNodoConexion);
        }

        //Modifica el nodo de gestion.
        if ( null == loIdNodoGestion )
        {
            pCenmanEmOrdenTrabajo.setNullIdNodoGestion();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdNodoGestion(loIdNodoGestion);
        }

        //Modifica el campo id central.
        long loCentralAssociated;
        // The plant comes from the element when one is given, or else from the element recorded on
        // the grouping. A helper result of 0, a missing grouping or no ids at all leave the plant
        // null.
        if ( null != loIdSecuencialElementos )
        {
            loCentralAssociated = CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos, request);
            if ( 0 == loCentralAssociated )
            {
                pCenmanEmOrdenTrabajo.setNullIdPlanta();
            }
            else
            {
                pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
            }
        }
        else
        {
            if (loIdAgrupacion != null && loIdAgrupacion > 0)
            {
                CenmanInvAgrupacion pIdAgrup = CenmanInvAgrupacion.read(conn, loIdAgrupacion);

                if (pIdAgrup != null)
                {
                    loCentralAssociated = CenManMethodShared.getCentralIdAssociated(pIdAgrup.getIdSecuencialElementos(), request);
                    if ( 0 == loCentralAssociated )
                    {
                        pCenmanEmOrdenTrabajo.setNullIdPlanta();
                    }
                    else
                    {
                        pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
                    }
                }
                else
                {
                    pCenmanEmOrdenTrabajo.setNullIdPlanta();
                }
            }
            else
            {
                pCenmanEmOrdenTrabajo.setNullIdPlanta();
            }
        }

        //Modifica Trabajo.
        if (strDesTrabajo == null ? pCenmanEmOrdenTrabajo.getDesTrabajo() != null
                                  : !strDesTrabajo.equals(pCenmanEmOrdenTrabajo.getDesTrabajo()))
            pCenmanEmOrdenTrabajo.setFlgOtMod(true);

        // The description is written after the comparison above, so the modified flag reflects a
        // difference from the stored text: null against text, or two different texts, raise it,
        // while equal texts or two nulls do not.
        pCenmanEmOrdenTrabajo.setDesTrabajo(strDesTrabajo);

        //Modifica Descripcion
            // Modifica desTrabajoX.
            if ( null == strDesTrabajoX )
            {
                pCenmanEmOrdenTrabajo.setNullDesTrabajoX();
            }
            else
            {
                pCenmanEmOrdenTrabajo.setDesTrabajoX(strDesTrabajoX);
            }

        //Modifica secuencial de elementos.
        if ((pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() && null != loIdSecuencialElementos)
            || (!pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() && null == loIdSecuencialElementos))
        {
            pCenmanEmOrdenTrabajo.setFlgOtMod(true);
        }
        //Comprueba si han modificado el valor del campo.
        else if (!pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos() 
                 && pCenmanEmOrdenTrabajo.getIdSecuencialElementos() != loIdSecuencialElementos.longValue())
        {
            pCenmanEmOrdenTrabajo.setFlgOtMod(true);
        }

        // The element comparison above must run before this write, since afterwards the entity
        // would already hold the request's value. A null request id there only reaches the value
        // test when the stored id is not null.
        if ( null == loIdSecuencialElementos )
        {
            pCenmanEmOrdenTrabajo.setNullIdSecuencialElementos();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
        }

        //Modifica secuencial inventario.
        if ( null == loIdSecuencialInventario )
        {
            pCenmanEmOrdenTrabajo.setNullIdSecuencialInventario();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
        }

        //Modifica secuencial de agrupacion.
        if ( null == loIdAgrupacion )
        {
            pCenmanEmOrdenTrabajo.setNullIdAgrupacion();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdAgrupacion(loIdAgrupacion);
        }

        //Comprobamos si se ha modificado a nivel de agrupacion.
        if (( pCenmanEmOrdenTrabajo.isNullIdAgrupacion() && null != loIdAgrupacion ) 
            || ( !pCenmanEmOrdenTrabajo.isNullIdAgrupacion() && null == loIdAgrupacion ))
        {
            pCenmanEmOrdenTrabajo.setFlgOtMod( true );
        }

        //Modifica el motivo.
        if ( null == strCodMotivo )
        {
            pCenmanEmOrdenTrabajo.setNullCodMotivo();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodMotivo(strCodMotivo);
        }

        //Modifica el servicio solicitante.
        if ( null == strCodServicioSolic )
        {
            pCenmanEmOrdenTrabajo.setNullCodServSolic();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodServSolic(strCodServicioSolic);
        }

        //Modifica el solicitante.
        if ( null == strCodSolicitante )
        {
            pCenmanEmOrdenTrabajo.setNullCodSolicitante();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodSolicitante(strCodSolicitante);
        }

        //Modifica el responsable.
        if ( null == loIdResponsable )
        {
            pCenmanEmOrdenTrabajo.setNullIdResponsable();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdResponsable(loIdResponsable);
        }

        //Modifica la prioridad.
        if ( null == strCodPrioridad )
        {
            pCenmanEmOrdenTrabajo.setNullCodPrioridad();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodPrioridad(strCodPrioridad);
        }

        //Modifica solicitud.
        if ( null == loIdSolicitud )
        {
            pCenmanEmOrdenTrabajo.setNullIdSolicitud();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdSolicitud(loIdSolicitud);
        }

        //Modifica padreRev.
        if ( null == loIdPadreRev )
        {
            pCenmanEmOrdenTrabajo.setNullIdPadreRev();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdPadreRev(loIdPadreRev);
        }

        //Modifica el servicio ejecutor.
        if ( null == strCodServicioEjec )
        {
            pCenmanEmOrdenTrabajo.setNullCodServEjec();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodServEjec(strCodServicioEjec);
        }

        //Modifica equipo de trabajo.
        if ( null == strCodEquipTbjo )
        {
            pCenmanEmOrdenTrabajo.setNullCodEquipTbjo();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodEquipTbjo(strCodEquipTbjo);
        }

        //Modifica condicionOp.
        if ( null == strCodCondOp )
        {
            pCenmanEmOrdenTrabajo.setNullCodCondicOp();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodCondicOp(strCodCondOp);
        }
        
        // Marca la OT como modificada si cambia el tipo de trabajo.
        if ( pCenmanEmOrdenTrabajo.getIdTipoTbjo() != loIdTipoTrabajo.longValue() )
        {
            pCenmanEmOrdenTrabajo.setFlgOtMod(true);
        }

        //Modifica id del tipo de trabajo.
        if ( null == loIdTipoTrabajo )
        {
            pCenmanEmOrdenTrabajo.setNullIdTipoTbjo();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdTipoTbjo(loIdTipoTrabajo);
        }

        //Modifica flgDescargo.
        if ( null == loFlgDescargo )
        {
            pCenmanEmOrdenTrabajo.setNullFlgDescargo();
        }
        else if ( loFlgDescargo == 0 )
        {
            pCenmanEmOrdenTrabajo.setFlgDescargo(false);
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgDescargo(true);
        }

        //Modifica Fec prev. Inicio.
        if ( null == dateFecPrevInicioTs )
        {
            pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFecPrevInicioTs(new Timestamp( dateFecPrevInicioTs.getTime() ));
        }

        //Modifica Fec prev. Final.
        if ( null == dateFecPrevFinalTs )
        {
            pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFecPrevFinalTs(new Timestamp( dateFecPrevFinalTs.getTime() ));
        }

       //Modifica Fec real. Inicio.
        if ( null == dateFecRealInicioTs )
        {
            pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFecRealInicioTs(new Timestamp( dateFecRealInicioTs.getTime() ));
        }

        //Modifica Fec real. Final.
        if ( null == dateFecRealFinalTs )
        {
            pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFecRealFinalTs(new Timestamp( dateFecRealFinalTs.getTime() ));
        }

        //Modifica contratista.
        if ( null == loCodContratista )
        {
            pCenmanEmOrdenTrabajo.setNullCodContratista();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setCodContratista(loCodContratista);
        }

        //Modifica Id pedido.
        if ( null == loIdPedido)
        {
            pCenmanEmOrdenTrabajo.setNullIdPedido();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdPedido( loIdPedido );
            // Cargamos el pedido para determinar el tipo de presupuesto de la OT.
            CenmanPedido pCenmanPedido = CenmanPedido.read( conn, loIdPedido );
            // An order without an expense-or-investment type leaves the budget type as it is
            // stored.
            if( ! pCenmanPedido.isNullTipoGastoInv() )
                pCenmanEmOrdenTrabajo.setTipoPresup( pCenmanPedido.getTipoGastoInv() );
        }

        //Modifica id del cuadro de pres.
        if ( null == loIdCuadro )
        {
            pCenmanEmOrdenTrabajo.setNullIdCuadro();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdCuadro(loIdCuadro);
        }

        //Modifica tipo de aislamiento.
        if ( null == strTipoAislan )
        {
            pCenmanEmOrdenTrabajo.setNullTipoAislam();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setTipoAislam(strTipoAislan);
        }

        //Modifica flg averia.
        if ( null == booFlgAveria )
        {
            pCenmanEmOrdenTrabajo.setNullFlgAveria();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgAveria(booFlgAveria);
        }

        //Modifica flg relevante.
        if ( null == booFlgRelevante )
        {
            pCenmanEmOrdenTrabajo.setNullFlgRelevante();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgRelevante(booFlgRelevante);
        }

        //Modifica idProyecto.
        if( null == loIdProyecto )
        {
            pCenmanEmOrdenTrabajo.setNullIdProyecto();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setIdProyecto(loIdProyecto);
        }

        //Modifica FlgTipoImpresion.
            if ( null == booExeChanges )
            {
                pCenmanEmOrdenTrabajo.setNullFlgTipoImpresion();
            }
            else if ( booExeChanges.equals(true) )
            {
                pCenmanEmOrdenTrabajo.setFlgTipoImpresion(booExeChanges);
            }

        //Modifica flg. Instrucc. Segur.

        if ( null == booFlgInstruccSegur )
        {
            pCenmanEmOrdenTrabajo.setNullFlgInstruccSegur();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgInstruccSegur(booFlgInstruccSegur);
        }

         //Modifica flg. Soldadura.
        if ( null == booFlgSoldadura )
        {
            pCenmanEmOrdenTrabajo.setNullFlgTbjoSoldadura();
        }
        else
        {
            pCenmanEmOrdenTrabajo.setFlgTbjoSoldadura(booFlgSoldadura);
        }

        //Modifica el codigo optimista.
        pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);

        // The cost centre is written as received, with no separate null branch.
        pCenmanEmOrdenTrabajo.setCodCentroGest(costCenter);
        Log.getInstance().info("#Modificando cuenta:" + costCenter);

        // The first row with STATUS=1 supplies the financial year code. With no ordering, which
        // row comes first is left to the database, and no row leaves the stored code.
        List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);

        CenmanFinancialYear pFinYear = null;
        if(!lstFinYear.isEmpty())
        {
            pFinYear = (CenmanFinancialYear)lstFinYear.get(0);
            pCenmanEmOrdenTrabajo.setFinancialYearCode(pFinYear.getCode());
        }


        //Modifica flg. Notificacion
        pCenmanEmOrdenTrabajo.setFlgNotificacion(this.booFlgNotificacion);

        //Modifica Cod. Atribuible
        pCenmanEmOrdenTrabajo.setCodAtribuible(this.codAtribuible);

        //Modifica flg. Gama automatica
        pCenmanEmOrdenTrabajo.setFlgGamaAutom(this.flgGamaAutom);

        // Modifica codTurno
        if(this.strCodTurno != null)
        {
            pCenmanEmOrdenTrabajo.setCodTurno(this.strCodTurno);
        }
        else
        {
            pCenmanEmOrdenTrabajo.setNullCodTurno();
        }
        
        // Modifica codTipoRutina
        if(this.strCodTipoRutina != null)
        {
            pCenmanEmOrdenTrabajo.setCodTipoRutina(this.strCodTipoRutina);
        }
        else
        {
            pCenmanEmOrdenTrabajo.setNullCodTipoRutina();
        }
        
        // Modifica idUsuarioMovilidad y flgGestionarMobile
        if (this.lIdUsuarioMovilidad != null && this.lIdUsuarioMovilidad > 0)
        {
            pCenmanEmOrdenTrabajo.setIdUsuarioIngenMobile(this.lIdUsuarioMovilidad);
        }
        else
        {
            pCenmanEmOrdenTrabajo.setNullIdUsuarioIngenMobile();
        }
        // The manage-on-mobile flag is true only for a value of 1; null or any other value stores
        // false.
        if (this.lFlgGestMovilidad != null)
            pCenmanEmOrdenTrabajo.setFlgGestionarMobile(this.lFlgGestMovilidad.longValue() == 1);
        else
            pCenmanEmOrdenTrabajo.setFlgGestionarMobile(false);

        if (this.strCodGamaSeos != null)
            pCenmanEmOrdenTrabajo.setCodGamaSeos(this.strCodGamaSeos);
        else
            pCenmanEmOrdenTrabajo.setNullCodGamaSeos();

        // Dose and contamination are only set when present, so this method never clears them.
        if (this.strDosis != null)
            pCenmanEmOrdenTrabajo.setDosis(this.strDosis);

        if (this.strContaminacion != null)
            pCenmanEmOrdenTrabajo.setContaminacion(this.strContaminacion);

        pCenmanEmOrdenTrabajo.setRecursoPreventivo(this.lonRecursoPrev);
        
        pCenmanEmOrdenTrabajo.setFlgPciRequerido(this.booReqPci);
        
        if (this.strCodUnidad != null)
            pCenmanEmOrdenTrabajo.setCodUnidad(this.strCodUnidad);
        else
            pCenmanEmOrdenTrabajo.setNullCodUnidad();
        
        if (this.strCodEmpresa != null)
            pCenmanEmOrdenTrabajo.setEmpresaPci(this.strCodEmpresa);
        else
            pCenmanEmOrdenTrabajo.setNullEmpresaPci();
        
        // Requesting and supervising users: 0 means none and clears the column.
        if(this.lIdUsuarioSolic > 0)
            pCenmanEmOrdenTrabajo.setIdUsuarioSolicitante(this.lIdUsuarioSolic);
        else
            pCenmanEmOrdenTrabajo.setNullIdUsuarioSolicitante();
        
        if (this.lIdUsuarioSuperv > 0)
            pCenmanEmOrdenTrabajo.setIdUsuarioSupervisor(this.lIdUsuarioSuperv);
        else
            pCenmanEmOrdenTrabajo.setNullIdUsuarioSupervisor();
        
        // Revision por proveedor
        pCenmanEmOrdenTrabajo.setFlgRevProveedor(this.flgRevProveedor);
        
        pCenmanEmOrdenTrabajo.setFlgRespOperacion(this.flgRespOperacion);
        if (strCodEtiqueta==null) pCenmanEmOrdenTrabajo.setNullCodEtiqueta();
        else pCenmanEmOrdenTrabajo.setCodEtiqueta(strCodEtiqueta);
        
        if (strCodExentoAutom==null) pCenmanEmOrdenTrabajo.setNullCodExentoAutom();
        else pCenmanEmOrdenTrabajo.setCodExentoAutom(strCodExentoAutom);

        if (strTelefJefeTrab==null) pCenmanEmOrdenTrabajo.setNullTelefJefeTrab();
        else pCenmanEmOrdenTrabajo.setTelefJefeTrab(strTelefJefeTrab);

        // Campos para el código COM del paquete
        if (strCom==null) pCenmanEmOrdenTrabajo.setNullCom();
        else pCenmanEmOrdenTrabajo.setCom(strCom);
        if (booComSap==null) pCenmanEmOrdenTrabajo.setNullComSap();
        else pCenmanEmOrdenTrabajo.setComSap(booComSap.booleanValue());

        // Child orders of a parent get the COM values now, before the caller saves this parent
        // row.
        compruebaComPaquetes(loIdOtOriginal,conn);
        return pCenmanEmOrdenTrabajo;
    }

	
    /**
     * Relaciona con la OT las incidencias nuevas y acepta las solicitudes sin OT asociada.
     *
     * @throws GcgcCorruptedRegisterException 
     * @throws SQLException 
     */
    private CenmanEmSolIncRelOts[] cargaDatosSolicitud (
					ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
					Request isfRequest, Connection conn) 
    			throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

    	// Builds new relations between the order and incidents from the request without inserting
    	// them; exeMainBusiness inserts each one later. Entries that name only a work request are
    	// accepted and tied to the order here.
    	Long idSolicitud = null;
    	
    	// "Hash" para identificar las Solicitudes existentes
    	HashMap hSolicitudes = new HashMap();
    	
        // Ids of incidents already linked to this order are keyed by their decimal text so that
        // request entries can be checked against them.
        Vector vecSolicitudes = CenmanEmSolIncRelOts.search ( conn , 	
        										"id_ot=" + this.pCenmanEmOrdenTrabajo.getIdOt() , "" ) ;
        
        // Si existen Solicitudes registradas metemos los elementos en el HashMap
        if(vecSolicitudes != null && !vecSolicitudes.isEmpty()) {
        	for(int intCount = 0; intCount < vecSolicitudes.size(); intCount++) {
	        	
	        	CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = (CenmanEmSolIncRelOts)vecSolicitudes.elementAt(intCount);	        	
	        	hSolicitudes.put(String.valueOf(pCenmanEmSolIncRelOts.getIdSolIncidencia()),"1");
        	}
		}
        
        //
        // Otros datos de la Solicitud
        //
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.SolicitudesAsociadas
        	cenmanEmOtSolicitud = null;
        
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.SolicitudesAsociadas.ListaSolicitudes
        	solicitud = null;
        
        
        //
        // SOLICITUD
        //
        cenmanEmOtSolicitud = cenmanEmOrdenTrabajoModifyGlobal.getSolicitudesAsociadas();
        
        // The associated-requests block is required: its count is read without a null check.
        int intNumeroDeSolicitudes = cenmanEmOtSolicitud.getListaSolicitudesCount ();
        
        int cont =0;
        // First pass only counts new incident ids, so the array can be sized before the relations
        // are built.
        for(int i=0; i<intNumeroDeSolicitudes; i++) {
        	solicitud = cenmanEmOtSolicitud.getListaSolicitudes (i);
        	if(solicitud.getIdOt() != null && solicitud.getIdSolIncidencia() != null) {
        		if(!hSolicitudes.containsKey(String.valueOf(solicitud.getIdSolIncidencia().longValue())))
        			cont++;
        	}
        }
        
        // The count skips ids already linked to this work order and entries without a work order
        // id, which the second loop skips too, so every slot is filled. Ids repeated within
        // the request are not merged: each occurrence is counted and gets its own new relation.
        CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = new CenmanEmSolIncRelOts[cont];
        
        int contAux = 0;
        
        for(int i=0; i<intNumeroDeSolicitudes; i++) {
        	solicitud = cenmanEmOtSolicitud.getListaSolicitudes (i);
        	
        	// Entries without an order id are ignored. Entries with one and an incident id become
        	// new relations unless already linked; entries with one but no incident id name a work
        	// request instead.
        	if(solicitud.getIdOt() == null)
        		continue;
        	
        	idSolicitud = solicitud.getIdSolIncidencia();
        	if (idSolicitud != null) {
                 if(!hSolicitudes.containsKey(String.valueOf(idSolicitud.longValue()))){
                	 
                	 // Built only, not inserted: exeMainBusiness inserts each relation, in one
                	 // mode only after an external interface accepts it.
                	 this.pCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();
                	 this.pCenmanEmSolIncRelOts.newId (conn);
                     this.pCenmanEmSolIncRelOts.setCreateDate( new java.sql.Date(new java.util.Date().getTime()));
                     this.pCenmanEmSolIncRelOts.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
                     this.pCenmanEmSolIncRelOts.setUpdateUser( String.valueOf(isfRequest.getUser().getId())); 
                     this.pCenmanEmSolIncRelOts.setUpdateProgram( this.getClass().getName());  
                     this.pCenmanEmSolIncRelOts.setIdOt( this.pCenmanEmOrdenTrabajo.getIdOt() );
                     this.pCenmanEmSolIncRelOts.setIdSolIncidencia( idSolicitud );
                     
                     pCenmanEmSolIncRelOtsArray [contAux] = this.pCenmanEmSolIncRelOts;
                     contAux ++;
                 }
        	} else {
        			// A work request not yet tied to any order is accepted and tied to this order
        			// at once; one already tied to an order is left as it is.
        			idSolicitud = solicitud.getIdSolicitud();      			
        			CenmanEmSolicitudTrabajo pSolicitud = CenmanEmSolicitudTrabajo.read(conn, idSolicitud);
        			if(pSolicitud.isNullIdOtAsoc()) {
	        			pSolicitud.setCodEstado(CenManShared.getManReqStateAcept());
	        			pSolicitud.setFecAceptacion(new java.sql.Date( System.currentTimeMillis() )); 
	        			pSolicitud.setIdOtAsoc(pCenmanEmOrdenTrabajo.getIdOt());
	        			pSolicitud.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
	        			pSolicitud.setUpdateUser( String.valueOf(isfRequest.getUser().getId())); 
	        			pSolicitud.setUpdateProgram( this.getClass().getName());
	        			
	        			pSolicitud.update(conn);
        			}
        	}
        }

        return pCenmanEmSolIncRelOtsArray;
     }
    
	/**
     * Construye las tareas de la OT validando sus fechas contra las de la OT.
     * 
     * @param cenmanEmOrdenTrabajoModifyGlobal	datos de la OT a modificar
     * @param conn								conexion a la base de datos
     * @param resourceBundle					textos de los mensajes de error
     * @throws GcgcCorruptedRegisterException 
     * @throws SQLException 
     */
    private CenmanEmOtTareas[] cargaDatosTareas (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
            		Connection conn, ResourceBundle resourceBundle, Request isfRequest, long idOt) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
    	
    	
    	//
    	// IDTAREA int
    	// DES_TAREA
    	// DES_TAREA_X
    	// COD_ESTADO
    	// FEC_PREV_INI_TS		timestamp
    	// FEC_PREV_FIN_TS		timestamp
    	// FEC_REAL_INI_TS		timestamp
    	// FEC_REAL_FIN_TS		timestamp
    	// FLG_PREFERENTE
    	
    	String strDesTarea = null;
    	// Builds one task entity per task in the request, in request order, validating its dates
    	// against the order's dates; nothing is saved here.
    	String strDesTareaX = null;
    	String strFecha = null;
    	Timestamp dateFecPrevInicioTsTareas = null;
    	Timestamp dateFecPrevFinalTsTareas = null;
    	Timestamp dateFecRealInicioTsTareas = null;
    	Timestamp dateFecRealFinalTsTareas = null;
    	Long loFlgPreferenteTareas = null;
    	Long loIdTarea = null;
    	CenmanEmOtTareas    pCenmanEmOtTareas = null;
		
     
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas  
        	cenmanEmOtTareas = null;
        
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas.Tarea
        	tarea = null;

        cenmanEmOtTareas = cenmanEmOrdenTrabajoModifyGlobal.getOTTareas(); 

        // The tasks block is required, and the array has one slot per task in the request.
        int intNumeroDeTareas = cenmanEmOtTareas.getTareaCount ();
        CenmanEmOtTareas[] pCenmanEmOtTareasArray = new CenmanEmOtTareas[intNumeroDeTareas];
        String strCodEstadoTar = null;
        // Highest task number handed out in this call, so that new tasks do not reuse a number
        // before they are saved.
        long loUltNumTarea = 0;

        for(int i=0; i<intNumeroDeTareas; i++) {
        	tarea = cenmanEmOtTareas.getTarea (i);
        	
        	//
            // COD TAREA
            //
        	loIdTarea = tarea.getIdTarea ();

            //
            // DES TAREA
            //
        	strDesTarea = tarea.getDesTarea ();
        	
        	//
            // DES TAREAX
            //
        	strDesTareaX = tarea.getDesTareaX ();

        	//
            // COD ESTADO
            //
        	if(tarea.existsCodEstado()) {
        		strCodEstadoTar = tarea.getCodEstado();
        	}

            //
            // FEC PREV INICIO
            //
        	try {
        		// When a conversion throws, the date variables not yet reached keep their values
        		// from the previous task, since they are declared outside the loop.
        		if (tarea.getFecPrevInicioTs() != null)
                {
                    strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate (tarea.getFecPrevInicioTs(), isfRequest.getUser().getId());
                    dateFecPrevInicioTsTareas =  Timestamp.valueOf (strFecha);
                }
                else
                {
                	dateFecPrevInicioTsTareas = null;
                }
        
        
	            //
	            // FEC PREV FINAL
	            //
	            if (tarea.getFecPrevFinalTs() != null)
	            {
	                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate (tarea.getFecPrevFinalTs(), isfRequest.getUser().getId());
	                dateFecPrevFinalTsTareas =  Timestamp.valueOf (strFecha);
	            }
	            else
	            {
	            	dateFecPrevFinalTsTareas = null;
	            }
	            
	            //
	            // FEC REAL INICIO
	            //
	            if (tarea.getFecRealInicioTs() != null)
	            {
	                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate (tarea.getFecRealInicioTs(), isfRequest.getUser().getId());
	                dateFecRealInicioTsTareas =  Timestamp.valueOf (strFecha);
	            }
	            else
	            {
	            	dateFecRealInicioTsTareas = null;
	            }
	        
	            //
	            // FEC REAL FINAL
	            //
	            if (tarea.getFecRealFinalTs() != null)
	            {
	                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate (tarea.getFecRealFinalTs(), isfRequest.getUser().getId());
	                dateFecRealFinalTsTareas =  Timestamp.valueOf (strFecha);
	            }
	            else
	            {
	            	dateFecRealFinalTsTareas = null;
	            }
        	}
        	catch (ParseException e) {
        		Log.getInstance().info ("Error: " + e.getMessage());
            }
            
            //
            // FLG PREFERENTE
            //
        	loFlgPreferenteTareas = tarea.getFlgPreferente ();
       
            // Comprobamos Fechas
            if((dateFecPrevInicioTsTareas != null) && (dateFecPrevFinalTsTareas != null)) {
            	// Every date check is skipped when either of its two dates is missing, and passes
            	// on equal dates; this one requires the task's planned end not to be before its
            	// planned start.
            	if(dateFecPrevFinalTsTareas.before(dateFecPrevInicioTsTareas))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTarea")
    	   									, -100L);	
            }
            
            // The order's dates used from here on are the instance fields filled by
            // extractionOTData, already in server time. The task's planned start may not be after
            // the order's planned end.
            if((dateFecPrevInicioTsTareas != null) && (dateFecPrevFinalTs != null)) {
            	if(dateFecPrevFinalTs.before(dateFecPrevInicioTsTareas))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTareaFin")
    	   									, -100L);	
            }
            
            // The task's planned start may not be before the order's planned start.
            if((dateFecPrevInicioTsTareas != null) && (dateFecPrevInicioTs != null)) {
            	if(dateFecPrevInicioTsTareas.before(dateFecPrevInicioTs))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTareaIni")
    	   									, -100L);	
            }
            
            // The task's planned end may not be after the order's planned end.
            if((dateFecPrevFinalTsTareas != null) && (dateFecPrevFinalTs != null)) {
            	if(dateFecPrevFinalTs.before(dateFecPrevFinalTsTareas))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecFPrevTareaFin")
    	   									, -100L);	
            }
            
            // The task's planned end may not be before the order's planned start.
            if((dateFecPrevFinalTsTareas != null) && (dateFecPrevInicioTs != null)) {
            	if(dateFecPrevFinalTsTareas.before(dateFecPrevInicioTs))
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecIPrevTareaIni")
    	   									, -100L);	
            }

            // The task's real end may not be before its real start.
            if((dateFecRealFinalTsTareas != null) && (dateFecRealInicioTsTareas != null))
            	if(dateFecRealFinalTsTareas.compareTo(dateFecRealInicioTsTareas)<0)
    				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecRealInicioMen")
    	   									, -100L);
            
            // The task's real start may not be before the order's real start.
            if((dateFecRealInicioTsTareas != null) && (dateFecRealInicioTs != null)) {
            	if(dateFecRealInicioTsTareas.compareTo(dateFecRealInicioTs)<0)
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecInicioTareaMenor")
    	   									, -100L);
            }
            
            // The task's real end may not be after the order's real end.
            if((dateFecRealFinalTsTareas != null) && (dateFecRealFinalTs != null)) {
            	if(dateFecRealFinalTsTareas.compareTo(dateFecRealFinalTs)>0)
            		throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecFinalTareaMenor")
    	   									, -100L);
            }
            
            
        	// A task without an id starts as a new entity with a null id; a task with an id is
        	// read from the database and overwritten with the request values.
        	pCenmanEmOtTareas = new CenmanEmOtTareas();
        	
        	// Tarea nueva sin id; si ya existe, se lee de la base de datos
        	if(null == loIdTarea) {
        		pCenmanEmOtTareas.setNullIdTarea();
        	} else {
        		pCenmanEmOtTareas = CenmanEmOtTareas.read(conn, loIdTarea);
        	}
        	
        	pCenmanEmOtTareas.setCreateDate( new java.sql.Date(new java.util.Date().getTime()));
        	pCenmanEmOtTareas.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
        	pCenmanEmOtTareas.setUpdateUser( String.valueOf(isfRequest.getUser().getId()));
        	pCenmanEmOtTareas.setUpdateProgram( this.getClass().getName());
        	pCenmanEmOtTareas.setIdOt( this.pCenmanEmOrdenTrabajo.getIdOt());

	        // Numbering: with the management-mode switch on, the request's number is kept when
	        // given; otherwise the next number after the highest stored one, or after the last
	        // number given in this call when that is higher. With the switch off, or no stored
	        // tasks, the number is the order number times 100 plus position plus 1.
	        if (CenManShared.getManEnableGestOtIberd())
	        {
		        if (tarea.existsNumTarea()) {
		        	pCenmanEmOtTareas.setNumTarea(Long.valueOf(tarea.getNumTarea()));
		        }
	        	else {
	        		Vector tareasAnt = CenmanEmOtTareas.search(conn, ("ID_OT = " + idOt),  "NUM_TAREA DESC");
	        		
	        		if(tareasAnt.isEmpty()) {
	        			// Example: order 1234500 with the first task in the request gives
	        			// 123450001.
	        			pCenmanEmOtTareas.setNumTarea(((this.pCenmanEmOrdenTrabajo.getNumOt()*100) + i + 1));
	        		} else {
	        			CenmanEmOtTareas ultTarea = (CenmanEmOtTareas)tareasAnt.get(0);
	        			// Results are sorted by NUM_TAREA descending, so index 0 holds the highest
	        			// stored number. Tasks built earlier in this call are not stored yet, so
	        			// the last number given in this call is also taken into account.
	        			long loNumTarea = ultTarea.getNumTarea()+1;
	        			// Example: stored maximum 7; the first new task gets 8, and the second
	        			// also computes 8 and is raised to 9.
	        			if (loNumTarea <= loUltNumTarea) {
	        				loNumTarea = loUltNumTarea + 1;
	        			}
	        			loUltNumTarea = loNumTarea;
	        			pCenmanEmOtTareas.setNumTarea(loNumTarea);
	        		}
	        	}
	        }
	        else
	        	pCenmanEmOtTareas.setNumTarea(((this.pCenmanEmOrdenTrabajo.getNumOt()*100) + i + 1));
        	
        	
        	
	        if(null == strDesTarea) {
        		pCenmanEmOtTareas.setNullDesTarea();
	        } else {
	        	pCenmanEmOtTareas.setDesTarea(strDesTarea);
	        }
        	
	        if(null == strDesTareaX) {
        		pCenmanEmOtTareas.setNullDesTareaX();
	        } else {
	        	pCenmanEmOtTareas.setDesTareaX(strDesTareaX);
	        }

	        if(null == dateFecPrevInicioTsTareas) {
        		pCenmanEmOtTareas.setNullFecPrevInicioTs();
	        } else {
	        	pCenmanEmOtTareas.setFecPrevInicioTs(new Timestamp(dateFecPrevInicioTsTareas.getTime()));
	        }

	        if(null == dateFecRealInicioTsTareas) {
        		pCenmanEmOtTareas.setNullFecRealInicioTs();
	        } else {
	        	pCenmanEmOtTareas.setFecRealInicioTs(new Timestamp(dateFecRealInicioTsTareas.getTime()));
	        }

	        if(null == dateFecPrevFinalTsTareas) {
        		pCenmanEmOtTareas.setNullFecPrevFinalTs();
	        } else {
	        	pCenmanEmOtTareas.setFecPrevFinalTs(new Timestamp(dateFecPrevFinalTsTareas.getTime()));
	        }

	        if(null == dateFecRealFinalTsTareas) {
        		pCenmanEmOtTareas.setNullFecRealFinalTs();
	        } else {
	        	pCenmanEmOtTareas.setFecRealFinalTs(new Timestamp(dateFecRealFinalTsTareas.getTime()));
	        }	
        	
        	// The task state follows the dates the entity ends up with: no planned dates gives
        	// requested, planned dates give planned, a real start gives running, and both real
        	// dates give done.
        	if (pCenmanEmOtTareas.isNullFecPrevInicioTs() && pCenmanEmOtTareas.isNullFecPrevFinalTs()) { 
        		strCodEstadoTar = CenManShared.getManOtEstadoSolic();	//plan solicitada
        	}
        	else { 
        		strCodEstadoTar = CenManShared.getManOtEstadoPlanif(); 
        	}
	
        	if(pCenmanEmOtTareas.isNullFecRealInicioTs() == false) { 
        		strCodEstadoTar = CenManShared.getManOtEstadoEjec();
        		
        		if(pCenmanEmOtTareas.isNullFecRealInicioTs() == false && pCenmanEmOtTareas.isNullFecRealFinalTs() == false) { 
        			strCodEstadoTar = CenManShared.getManOtEstadoReali();
        		}
        	}
		
        	if(strCodEstadoTar == null) {
        		pCenmanEmOtTareas.setNullCodEstado(); 
        	}
        	else {
        		pCenmanEmOtTareas.setCodEstado(strCodEstadoTar);
        	}
        	
	        
	        // Preferred flag: null clears it, 0 is false and any other value is true.
	        if(loFlgPreferenteTareas == null) {
        		pCenmanEmOtTareas.setNullFlgPreferente();
	        } else if(loFlgPreferenteTareas.longValue() == 0) {
	        	pCenmanEmOtTareas.setFlgPreferente(false);
	        } else {
	        	pCenmanEmOtTareas.setFlgPreferente(true);
	        } 
	       
        	pCenmanEmOtTareasArray [i] = pCenmanEmOtTareas;
           
        }

        return pCenmanEmOtTareasArray;
     }
	
    
    /**
     * With at least one element in the request, all stored element rows of the order are deleted
     * here and replaced by the new rows exeMainBusiness inserts. With none, the stored rows stay
     * and an empty array is returned.
     */
    private CenmanEmOtElementos[] cargaDatosElementos (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos, Long loIdAgrupacion,
    		Connection conn, Request isfRequest) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
            
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;   
        CenmanEmOtElementos pCenmanEmOtElementos = null;
        
		// The elements block is required: its count is read without a null check.
		int intNElementos = cenmanEmOtElementos.getElementoCount ();
		
		//borrar los actuales
		if(intNElementos > 0) {
			
	        Vector vecElementos = CenmanEmOtElementos.search(conn, "id_ot="+this.pCenmanEmOrdenTrabajo.getIdOt(), "" );
	        if(vecElementos != null && !vecElementos.isEmpty()) {
	        	for(int intCount = 0; intCount < vecElementos.size(); intCount++) {
	        		pCenmanEmOtElementos = (CenmanEmOtElementos)vecElementos.elementAt(intCount);
	        		if (!pCenmanEmOtElementos.isNullIdParada())
	        		{
		        		pCenmanEmOtElementos.delete(conn);
	        		}
	        		else
	        		{
	        			pCenmanEmOtElementos.delete(conn);
	        		}
	        	}
			}

		}
        
		CenmanEmOtElementos[] pCenmanEmOtElementosArray = new CenmanEmOtElementos[intNElementos];

		for(int i=0; i<intNElementos; i++) {
		    elemento = cenmanEmOtElementos.getElemento (i);
		    
		    pCenmanEmOtElementos = new CenmanEmOtElementos();
		    
		    pCenmanEmOtElementos.newId (conn);
		    pCenmanEmOtElementos.setCreateDate( new java.sql.Date(new java.util.Date().getTime()));
		    pCenmanEmOtElementos.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
		    pCenmanEmOtElementos.setUpdateUser( String.valueOf(isfRequest.getUser().getId()));
		    pCenmanEmOtElementos.setUpdateProgram( this.getClass().getName());  
		    pCenmanEmOtElementos.setIdOt( this.pCenmanEmOrdenTrabajo.getIdOt());
		    pCenmanEmOtElementos.setIdSecuencialElementos (elemento.getIdSecuencialElementos());
		    pCenmanEmOtElementos.setIdSecuencialInventario (elemento.getIdSecuencialInventario());
		    
		    // An empty or missing report text stores null.
		    if ((elemento.getDesInforme() != null) && (!elemento.getDesInforme().equals(""))) {
		    	pCenmanEmOtElementos.setInforme(elemento.getDesInforme());
		    }
		    else {
		    	pCenmanEmOtElementos.setNullInforme();
		    }

			// Only grouping orders number their elements, starting at 1 in request order.
			if (loIdAgrupacion != null)
			{
			    pCenmanEmOtElementos.setNumOrden(i+1);
			}

		    pCenmanEmOtElementosArray [i] = pCenmanEmOtElementos;
		}
		
		return pCenmanEmOtElementosArray;
	}
    

    /**
     * Updates the stored element rows in place with the first request element's ids; further
     * request elements are not read. The empty array tells exeMainBusiness that there is nothing
     * to insert.
     */
    private CenmanEmOtElementos[] cargaDatosElementosIbdrl (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos, Long loIdAgrupacion
    		, Connection conn, Request isfRequest) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
            
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;   
        CenmanEmOtElementos pCenmanEmOtElementos = null;
        
		int intNElementos = cenmanEmOtElementos.getElementoCount ();
		
		CenmanEmOtElementos[] pCenmanEmOtElementosArray = new CenmanEmOtElementos[0];
		
		//actualizar los actuales con el primer elemento recibido
		if(intNElementos > 0) {
			
			elemento = cenmanEmOtElementos.getElemento (0);
			
	        Vector vecElementos = CenmanEmOtElementos.search(conn, "id_ot="+this.pCenmanEmOrdenTrabajo.getIdOt(), "" );
	        if(vecElementos != null && !vecElementos.isEmpty()) {
	        	for(int intCount = 0; intCount < vecElementos.size(); intCount++) {
	        		pCenmanEmOtElementos = (CenmanEmOtElementos)vecElementos.elementAt(intCount);
	        		
	        		pCenmanEmOtElementos.setIdSecuencialElementos (elemento.getIdSecuencialElementos());
	        		pCenmanEmOtElementos.setIdSecuencialInventario (elemento.getIdSecuencialInventario());
	        		pCenmanEmOtElementos.setUpdateDate( new java.sql.Date(new java.util.Date().getTime()));
	        		pCenmanEmOtElementos.setUpdateUser( String.valueOf(isfRequest.getUser().getId()));
	        		pCenmanEmOtElementos.setUpdateProgram( this.getClass().getName());
	        		pCenmanEmOtElementos.update(conn);
	        	}
			}

		}
		
		return pCenmanEmOtElementosArray;
	}

	/**
	 * Replaces the order's stop links: every existing link is deleted, then each stop in the
	 * request is saved and linked again.
	 */
	private void cargaDatosParadas(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas cenmanEmOtParadas, Connection conn, Request request) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		Long lonIdParada = null;
		
		// The search uses the order loaded by cargaDatosOT, which must have run before this
		// method.
		Vector vListOtParadas = CenmanEmOtListaParadas.search(conn, "id_ot=" + pCenmanEmOrdenTrabajo.getIdOt(), null);
		CenmanEmOtListaParadas pOtParada = null;
		
		if(vListOtParadas != null)
		{
			for(int p = 0; p < vListOtParadas.size(); p++)
			{
				// When the interface switch is on, each stop is first reported to the delete-check
				// interface with its id, before its link is removed.
				if(CenManShared.getActivateInterfazOPEBorradoParadaOTs())
				{
					CenRqHeaderData rqHeaderData = null;
					ArrayList inputArguments = new ArrayList();
					ArrayList inputLabels = new ArrayList();
					
					pOtParada = (CenmanEmOtListaParadas) vListOtParadas.get(p);				
					lonIdParada = pOtParada.getIdParada();
					inputArguments.add(lonIdParada);
					inputLabels.add("IDPARADA");
					rqHeaderData = new CenRqHeaderData(request, conn);  
					CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCheckBorradoParadaOts(), inputArguments, inputLabels);
				}
				
				pOtParada = (CenmanEmOtListaParadas) vListOtParadas.get(p);
				pOtParada.delete(conn);
			}
		}	
		
		for(int i = 0; i < cenmanEmOtParadas.getParadaCount(); i++)
		{
			lonIdParada = cargaDatosElementosParada(cenmanEmOtParadas.getParada(i),conn,request);
			
			// A stop is linked only when cargaDatosElementosParada saved it and returned a
			// non-zero id.
			if(lonIdParada != null && lonIdParada.longValue() != 0) 
			{
				pOtParada = new CenmanEmOtListaParadas();
				pOtParada.newId(conn);
				pOtParada.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pOtParada.setIdParada(lonIdParada);
				pOtParada.setIdSecuencialElementos(cenmanEmOtParadas.getParada(i).getIdSecuencialElementos());
				pOtParada.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
				pOtParada.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
				pOtParada.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtParada.setUpdateProgram(this.getClass().getName());				
				pOtParada.insert(conn);				
			}
		}
	}

	/**
	 * Saves one stop from the request and returns its id, or 0 when the entry is not saved.
	 */
	private Long cargaDatosElementosParada(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas.Parada elemento,Connection conn,Request request) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		CenmanEmOtParadas pCenmanEmOtParadas = null;
		Long lonReturn = 0L;
		boolean booInsert = false;
		String strFecha = null;
		
		// An entry is saved only if it names an element and either has the stop flag set or
		// carries at least one date.
		if((null != elemento.getIdSecuencialElementos()) && ((null != elemento.getFlgParada() && elemento.getFlgParada().booleanValue()==true) || (null != elemento.getFecParadaInicioTs()) || (null != elemento.getFecParadaFinTs())))
		{
			//Si idparada viene con valor hay que hacer un update, sino uno por un insert
			if(elemento.getIdParada() != null && elemento.getIdParada().longValue() > 0)
			{
				// A positive stop id updates that stop; any other id creates a new one with a
				// fresh id.
				pCenmanEmOtParadas = CenmanEmOtParadas.read(conn, elemento.getIdParada());
				pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
			}
			else
			{
				pCenmanEmOtParadas = new CenmanEmOtParadas();
				pCenmanEmOtParadas.newId(conn);
				pCenmanEmOtParadas.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
				pCenmanEmOtParadas.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));				
				booInsert = true;
			}
	
			pCenmanEmOtParadas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtParadas.setUpdateProgram(this.getClass().getName());
	
			if(null == elemento.getFecParadaInicioTs())
			{
				pCenmanEmOtParadas.setNullFecParadaInicioTs();
				
			}
			else
			{
				try 
				{
					if(elemento.getFecParadaInicioTs() != null)
					{
						// A conversion error is only logged, and the date stays as it was on the
						// entity.
						strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(elemento.getFecParadaInicioTs(), request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaInicioTs(java.sql.Timestamp.valueOf(strFecha));
					}	
				} 
				catch (ParseException e) 
				{
					Log.getInstance().info("Error:" + e.getMessage());
				}			
			}
	
			if(null == elemento.getFecParadaFinTs())
			{
				pCenmanEmOtParadas.setNullFecParadaFinTs();
			}
			else
			{
				try 
				{
					if(elemento.getFecParadaFinTs() != null)
					{
						strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(elemento.getFecParadaFinTs(), request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaFinTs(java.sql.Timestamp.valueOf(strFecha));
					}	
				} 
				catch (ParseException e) 
				{
					Log.getInstance().info("Error:" + e.getMessage());
				}
			}
	
			// Hours are computed from the entity's dates and rounded half-up to two decimals, for
			// example 2.456 becomes 2.46. With either request date missing, the hours are cleared.
			if(null !=  elemento.getFecParadaInicioTs() && null != elemento.getFecParadaFinTs())
			{
				BigDecimal bDHours = new BigDecimal(CenManDatesHelper.calculateNumberOfHours(pCenmanEmOtParadas.getFecParadaInicioTs(),pCenmanEmOtParadas.getFecParadaFinTs()));
				bDHours = bDHours.setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
				pCenmanEmOtParadas.setHrsParada(bDHours.doubleValue());
			}
			else
			{
				pCenmanEmOtParadas.setNullHrsParada();
			}
			
			if(booInsert)
			{
				pCenmanEmOtParadas.insert(conn);
			}
			else
			{
				pCenmanEmOtParadas.update(conn);
			}
			lonReturn = pCenmanEmOtParadas.getIdParada();
		}
		return lonReturn;
	}

	/**
	 * Deletes all stored failures of the order and rebuilds only the first failure in the request.
	 * Returns null when the request has none, which leaves the order without failures.
	 */
	private CenmanEmOtAverias cargaDatosAverias(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias, Connection conn, Request request) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		String strFecha = null;
		
		Vector vecAverias = CenmanEmOtAverias.search(conn, "id_ot=" + pCenmanEmOrdenTrabajo.getIdOt(), "");
		
		if(vecAverias != null && !vecAverias.isEmpty())
		{
			for (int intCount = 0; intCount < vecAverias.size(); intCount++) 
			{
				CenmanEmOtAverias pCenmanEmOtAverias = (CenmanEmOtAverias)vecAverias.elementAt(intCount);
				pCenmanEmOtAverias.delete(conn);
			}
		}
		
		CenmanEmOtAverias pCenmanEmOtAverias = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias.Averia averia = null;

		// The failures block is required: its count is read without a null check.
		if(cenmanEmOtAverias.getAveriaCount()>0)
		{
			pCenmanEmOtAverias = new CenmanEmOtAverias();
			// The values also go to instance fields; a missing failure date keeps the field's
			// previous value.
			averia = cenmanEmOtAverias.getAveria(0);
			loIdSecuencialElementosAverias = averia.getIdSecuencialElementos();
			loIdSecuencialInventarioAverias = averia.getIdSecuencialInventario();
			loIdAveria = averia.getIdAveria();
			
			try 
			{
				if(averia.getFecAveriaTs() != null)
				{
					strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(averia.getFecAveriaTs(), request.getUser().getId());
					dateFecAveriaTs = java.sql.Timestamp.valueOf(strFecha);
				}	
			} 
			catch (ParseException e) 
			{
				Log.getInstance().info("Error:" + e.getMessage());
			}
			
			strCodSintoma = averia.getCodSintoma();
			strCodEfecto = averia.getCodEfecto();
			strCodCausa = averia.getCodCausa();
			strCodAcCorrec = averia.getCodAcCorrec();
			strCodParteObjeto = averia.getParteObjeto();

			pCenmanEmOtAverias.newId(conn);
			pCenmanEmOtAverias.setCreateDate(new java.sql.Date(new Date().getTime()));
			pCenmanEmOtAverias.setUpdateDate(new java.sql.Date(new Date().getTime()));
			pCenmanEmOtAverias.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtAverias.setUpdateProgram(this.getClass().getName());
			pCenmanEmOtAverias.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			if(dateFecAveriaTs != null)
				pCenmanEmOtAverias.setFecAveriaTs(new java.sql.Timestamp(dateFecAveriaTs.getTime()));
			else
				pCenmanEmOtAverias.setNullFecAveriaTs();

			if(null == loIdSecuencialElementosAverias)
				pCenmanEmOtAverias.setNullIdSecuencialElementos();
			else
				pCenmanEmOtAverias.setIdSecuencialElementos(loIdSecuencialElementosAverias);

			if(null == loIdSecuencialInventarioAverias)
				pCenmanEmOtAverias.setNullIdSecuencialInventario();
			else
				pCenmanEmOtAverias.setIdSecuencialInventario(loIdSecuencialInventarioAverias);
			
			if(null == loIdAveria)
				pCenmanEmOtAverias.setNullIdAveria();
			else
				pCenmanEmOtAverias.setIdAveria(loIdAveria);
			

			if(null == strCodSintoma)
				pCenmanEmOtAverias.setNullCodSintoma();
			else
				pCenmanEmOtAverias.setCodSintoma(strCodSintoma);
			

			if(null == strCodEfecto)
				pCenmanEmOtAverias.setNullCodEfecto();
			else
				pCenmanEmOtAverias.setCodEfecto(strCodEfecto);
			
			if(null == strCodCausa)
				pCenmanEmOtAverias.setNullCodCausa();
			else
				pCenmanEmOtAverias.setCodCausa(strCodCausa);
			
			if(null == strCodAcCorrec)
				pCenmanEmOtAverias.setNullCodAcCorrec();
			else
				pCenmanEmOtAverias.setCodAcCorrec(strCodAcCorrec);

			if(null == strCodParteObjeto)
				pCenmanEmOtAverias.setNullCodTipoObjeto();
			else
				pCenmanEmOtAverias.setCodTipoObjeto(strCodParteObjeto);
		
		}	
		
		return pCenmanEmOtAverias;
	}

	/**
	 * Builds the state-log row from the first state entry in the request, so the request must
	 * contain one. The row is not inserted here.
	 */
	private CenmanEmOtEstados cargaDatosEstados(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados, Request request, Connection conn) throws InvalidRequest, BusinessRuleException, SQLException
	{
		String strCodEstadoAve = null;
		String strCodResponsableAve = null;
		Date dateFecEstadoTs = null;
		String strCodMotivoAve = null;
		
		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado estado = null;
		
		estado = cenmanEmOtEstados.getEstado(0);
		
		strCodEstadoAve = estado.getCodEstado();
		strCodResponsableAve = estado.getCodResponsable();
		// The state timestamp is the current time, not a value from the request.
		dateFecEstadoTs = new Date();
		strCodMotivoAve = estado.getCodMotivo();
		
		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
		pCenmanEmOtEstados.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
		pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		
		if(null == strCodEstadoAve)
			pCenmanEmOtEstados.setNullCodEstado();
		else
			pCenmanEmOtEstados.setCodEstado(strCodEstadoAve);
		
		if(null == strCodResponsableAve)
			pCenmanEmOtEstados.setNullCodResponsable();
		else
			pCenmanEmOtEstados.setCodResponsable(strCodResponsableAve);
		
		pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(dateFecEstadoTs.getTime()));
		
		if(null == strCodMotivoAve)
			pCenmanEmOtEstados.setNullCodMotivo();
		else
			pCenmanEmOtEstados.setCodMotivo(strCodMotivoAve);

		// The label is copied from the order loaded by cargaDatosOT.
		if(pCenmanEmOrdenTrabajo.isNullCodEtiqueta())
			pCenmanEmOtEstados.setNullCodEtiqueta();
		else
			pCenmanEmOtEstados.setCodEtiqueta(pCenmanEmOrdenTrabajo.getCodEtiqueta());
		
		return pCenmanEmOtEstados;
	}

    /**
     * Both the service and the order must be given for the check to run; an order without its own
     * executing service accepts any service.
     */
    public void compruebaServicioEjecutorContrato(String strCodServicioEjec, Long loIdPedido,ResourceBundle resourceBundle,Connection conn) throws BusinessRuleException, SQLException
    {
        CenmanPedido tCenmanPedido;
        
        if(strCodServicioEjec!=null && loIdPedido!=null)
        {
            tCenmanPedido = CenmanPedido.read(conn,loIdPedido);
            if(!tCenmanPedido.isNullCodServEjec() && !strCodServicioEjec.equals(tCenmanPedido.getCodServEjec()))
            {
                throw new BusinessRuleException(resourceBundle.getString("ErrorOTServEjecutorContrato"),-100L);
            }
        }
    }
       
	/**
	 * Reports an equipment change only for a single-equipment order with exactly one element in
	 * the request and exactly one stored; both ids must be positive and differ.
	 */
	private boolean compruebaCambioEquipo(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos, Long loIdOtOriginal, Long loIdAgrupacion, Connection conn) throws BusinessRuleException, SQLException, InvalidRequest
	{
		long loIdSecuencialElementosAnt = 0L;
		long loIdSecuencialElementosAct = 0L;
		boolean boCambioEquipo = false;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;
		
		int intNElementos = cenmanEmOtElementos.getElementoCount();
		
		// Example: stored element 40 and request element 41 give true; stored 40 and request 40
		// give false, and so does a stored order with two element rows.
		if(intNElementos == 1 &&  loIdAgrupacion == null)
		{
			if(loIdOtOriginal != null)
			{
				Vector vecElementos = CenmanEmOtElementos.search(conn, "id_ot=" + loIdOtOriginal, "");
				if(vecElementos != null && vecElementos.size() == 1)
				{
					CenmanEmOtElementos pCenmanEmOtElementos = (CenmanEmOtElementos)vecElementos.elementAt(0);
					loIdSecuencialElementosAnt = pCenmanEmOtElementos.getIdSecuencialElementos();					
				}
				elemento = cenmanEmOtElementos.getElemento(0);
				loIdSecuencialElementosAct = elemento.getIdSecuencialElementos();
				if(loIdSecuencialElementosAnt > 0 && loIdSecuencialElementosAct > 0 && loIdSecuencialElementosAnt != loIdSecuencialElementosAct)
				{
					boCambioEquipo = true;
				}	
			}
		}	
		return boCambioEquipo;
	}

	
	/**
	 * This method executes the business logic associated to the service
	 * @param conn Connection object
	 * @param resourceBundle ResourceBundle object
	 * @param object Execution context
	 * @param modifyRequest Request with the data of the work order to modify
	 * @return Object with the operation result
	 */
	public ICenmanEmOrdenTrabajoModifyResult exeMainBusiness(Connection conn, ResourceBundle resourceBundle, ExecuteObject object, ICenmanEmOrdenTrabajoModifyRequest modifyRequest) throws BusinessRuleException {
		ICenmanEmOrdenTrabajoModifyResult result;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTParadas cenmanEmOtParadas;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTIncidence cenmanEmOtIncidencia = null;

		ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo resultadoModificacion;
		Vector vecRows = null;
		List lstPermTrab = null;
		List lstAcciones = null;
		List lstActions = null;

		CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray;
		CenmanEmSolicitudTrabajo solTrabajo;
		CenmanEmOtElementos[] pCenmanEmOtElementosArray;
		CenmanEmOrdenTrabajo pOT;
		CenmanEmOrdenTrabajo ogOt;
		CenmanInvAgrupacion pAgrup;
		CenmanEmOtAverias pCenmanEmOtAverias;
		CenmanEmOtEstados pCenmanEmOtEstados;
		CenmanParametrizacionInstalc cenmanParametrizacionInstalc;
		CenmanEmOtPermTrabData pPermTrab;		
		CenbdtWfAction pAction = null;
		CenmanAccionesEntidad pActionEnt = null;
		

		
		boolean booFlgGarantia = false;
		long loIdElemOt = 0;
		boolean booHayCambioEstado = false;

		
		
		
		try {
			result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();

			// Mandatory fields are validated before anything is read or written.
			modifyRequest.validateMandatoryFields();
			cenmanEmOrdenTrabajoModifyGlobal = null;
			cenmanEmOrdenTrabajo = null;
			cenmanEmOtElementos = null;
			cenmanEmOtAverias = null;
			cenmanEmOtEstados = null;
			cenmanEmOtParadas = null;

			cenmanEmOrdenTrabajoModifyGlobal = modifyRequest.getModifyGlobal();
			cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoModifyGlobal.getOrdenTrabajo();
			cenmanEmOtElementos = cenmanEmOrdenTrabajoModifyGlobal.getOTElementos();
			cenmanEmOtAverias = cenmanEmOrdenTrabajoModifyGlobal.getOTAverias();
			cenmanEmOtEstados = cenmanEmOrdenTrabajoModifyGlobal.getOTEstados();
			cenmanEmOtParadas = cenmanEmOrdenTrabajoModifyGlobal.getOTParadas();
			cenmanEmOtIncidencia = cenmanEmOrdenTrabajoModifyGlobal.getOTIncidence();
			// The incidence block is required; a non-null IMS flag enables the duplicate check now
			// and the incidence update near the end.
			String strFlagIMS = cenmanEmOtIncidencia.getFlgImsActive();
			// Snapshot of the order before any change, later compared with the request by
			// checkCambios.
			ogOt = CenmanEmOrdenTrabajo.read(conn, cenmanEmOrdenTrabajo.getIdOtOriginal());

			// The duplicate check runs before any write, so a rejection leaves nothing to undo.
			if (strFlagIMS != null) {
				isDuplicatedImsIncidence(cenmanEmOtIncidencia, conn, resourceBundle,cenmanEmOrdenTrabajo.getIdOtOriginal());
			}

			// Must precede every check below, since they read the instance fields this fills.
			extractionOTData(cenmanEmOrdenTrabajo, object.getRequest().getUser().getId());

			// Cargar parametros instalacion
			List lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = '55'", "");
			// Each row of this installation parameter holding the enabled value writes a full set
			// of history rows.
			for (int i = 0; i < lParametrizacion.size(); i++) {
				String strValorParam = ((CenmanParametrizacionInstalc)lParametrizacion.get(i)).getValor();
				if (strValorParam.equals(CenManShared.getManEnabled())) {
					updateHistorico(conn, object, modifyRequest);
				}
			}
    	
			// A nivel Planta
			if (cenmanEmOrdenTrabajo.existsIdPlanta() && cenmanEmOrdenTrabajo.getIdPlanta()>0){
				// The element for the scoped parameter search is the request's plant when above 0,
				// else its element, else the element of its grouping; it stays 0 when none
				// applies.
				loIdElemOt = cenmanEmOrdenTrabajo.getIdPlanta();
			} else {
				if (cenmanEmOrdenTrabajo.getIdSecuencialElementos() != null && cenmanEmOrdenTrabajo.getIdSecuencialElementos()>0){
					loIdElemOt = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
				} else {
					if(cenmanEmOrdenTrabajo.getIdAgrupacion() >0){
						pAgrup = CenmanInvAgrupacion.read(conn, cenmanEmOrdenTrabajo.getIdAgrupacion());
						loIdElemOt = pAgrup.getIdSecuencialElementos();
					}
				}
			}
			// Cargar parametros instalacion
			if(CenBdiComunHelper.isOracle()) {
				// Oracle: the parameter rows whose management node is the element or one of its
				// ancestors, walked upwards with CONNECT BY.
				lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = " + CenManShared.getManCodParamHabModActFis() + " and id_nodo_gestion in " +
															  "( select id_secuencial_elementos from cenbde_elementos connect by prior cod_funcional_padre = cod_funcional " +
															  "start with id_secuencial_elementos =" + loIdElemOt + ")", null);
			}
			
			/* Consulta equivalente para PostgreSQL */
			if (CenBdiComunHelper.isPostgreSql()) {
				// PostgreSQL: the parameter rows whose management node's hierarchy code starts
				// with the element's hierarchy code.
				lParametrizacion = CenmanParametrizacionInstalc.search(conn, "cod_parametro = '" + CenManShared.getManCodParamHabModActFis() + "' and id_nodo_gestion in " +
                        					"( select id_secuencial_elementos from cenbde_elementos where cod_jerarquia like (select cod_jerarquia from cenbde_elementos  where id_secuencial_elementos = " + loIdElemOt + ") || '%')", null);
				}
    		
			// On any other database the list still holds the rows from the first search and is
			// evaluated again; each enabled row writes history once more.
			for (int i = 0; i < lParametrizacion.size(); i++) {
				String strValorParam = ((CenmanParametrizacionInstalc)lParametrizacion.get(i)).getValor();
				if (strValorParam.equals(CenManShared.getManEnabled())) {
					updateHistorico(conn, object, modifyRequest);
				}
			}

			// Comprobacion de cambios de equipo
			compruebaCambioEquipo(cenmanEmOtElementos, loIdOtOriginal, loIdAgrupacion, conn);
			/**
			 * Compruebo si fecha inicio menor que fecha fin
			 */
			compruebaFechasOT(dateFecPrevInicioTs, dateFecPrevFinalTs, resourceBundle);
		
			// Comprobacion de correcion de estados
			String[] strPlantasPROTI = CenManShared.getIdCentralProti().split(";");
			// The plant list is a semicolon-separated string, compared as text with the request's
			// plant id.
			List<String> listaPlantasPROTI = Arrays.asList(strPlantasPROTI);
			if (CenManShared.getManEnableGestOtIberd() && !listaPlantasPROTI.contains(String.valueOf(cenmanEmOrdenTrabajo.getIdPlanta()))) {
				/** Estado */
				ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado)cenmanEmOtEstados.getEstado(0);
				// With the management-mode switch on and a plant not in the list, the state is
				// taken from the request's first state entry without deriving it from dates.
				strCodEstado = pEstado.getCodEstado();
			} else {
				// Otherwise the state is derived from the dates, which also records the initial
				// state in strCodEstadoInicial.
				strCodEstado = compruebaEstadoOT(dateFecPrevInicioTs,
											  dateFecPrevFinalTs,
											  dateFecRealInicioTs,
											  dateFecRealFinalTs,
											  loIdOtOriginal, object);
				// For plants in the list the derived state is kept only when it is planned; any
				// other result is replaced by the request's first state entry.
				if (listaPlantasPROTI.contains(String.valueOf(cenmanEmOrdenTrabajo.getIdPlanta())) && strCodEstado.equals(CenManShared.getManOtEstadoPlanif()) == false) {
					/** Estado */
					ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado)cenmanEmOtEstados.getEstado(0);
					strCodEstado = pEstado.getCodEstado();
				}
			}
			
			// With the installation approval parameter on, an order on a recurrent-budget project
			// keeps the state sent in the request.
			if (CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(conn, resourceBundle)){
				// Con proyecto recurrente se mantiene el estado recibido
				if (loIdProyecto != null) {
					CenmanEmProyecto pProy = CenmanEmProyecto.read(conn, loIdProyecto);
				
					if (pProy != null && pProy.getCodProyecto().equals(CenManShared.getManTipoPresupRecurrent())) {
						/** Estado */
						ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = (ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado)cenmanEmOtEstados.getEstado(0);
						strCodEstado = pEstado.getCodEstado();
					}
				}
			}
		
			// Revisar existencia del equipo en la ot
			vecRows = compruebaEquipoOt(loIdSecuencialInventario, loIdSecuencialElementos, loIdAgrupacion, modifyRequest ,resourceBundle, conn);

			// Purchase-order dates are widened before the contract checks read the order.
			compruebaFechasPedidosRevisiones(loIdRevision,
											  loIdPedido,
											  dateFecPrevInicioTs,
											  dateFecPrevFinalTs,
											  dateFecRealInicioTs,
											  dateFecRealFinalTs,
											  modifyRequest,
											  resourceBundle, conn);

			// checkear partes/informes/fichas de reglamento
			actualizaPartesInformesReglamento(loIdOtOriginal, loIdSecuencialElementos, loIdSecuencialInventario, loIdAgrupacion, vecRows, conn, resourceBundle);

			// Comprobar si hay servicio ejecutor
			compruebaServicioEjecutorContrato(strCodServicioEjec, loIdPedido, resourceBundle, conn);

			/** Comprobar si se ha modificado el pedido con valor **/
			pOT = CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);
			// Contract change: a stored order replaced by a different one. Contract deletion: a
			// stored order and none in the request. Example: stored 7 and request 9 is a change;
			// stored 7 and no request order is a deletion; both keep 7 as the old order.
			boolean booChangeContract = false;
			boolean booDeleteContract = false;
			long    loOldIdPedido = 0;
			/*
			 * Hay cambio de pedido si habia pedido y se informa otro distinto.
			 * Se borra el pedido si habia pedido y no se informa ninguno.
			 */
			if(pOT != null){
				booChangeContract = ((!pOT.isNullIdPedido()) && (loIdPedido != null) && (loIdPedido.longValue() != pOT.getIdPedido()));
				booDeleteContract = ((!pOT.isNullIdPedido()) && (loIdPedido == null));

				if(booChangeContract || booDeleteContract){
					loOldIdPedido = pOT.getIdPedido();
				}
			}

			// The state-change flag compares the chosen state with the stored one and drives the
			// external notifications and the state log.
			if(!pOT.getCodEstado().equals(strCodEstado)){
				booHayCambioEstado = true;
			}
			
			//Cargo la OT 
		  	CenmanEmOrdenTrabajo pCEOT =  CenmanEmOrdenTrabajo.read(conn, loIdOtOriginal);	      
		  	// The discharge flag as stored before this change, later compared with the request's
		  	// flag in checkDocsPTP.
		  	boolean flgDescargoOri = pCEOT.getFlgDescargo();
		  	
			// Loads the stored order into the shared field and applies the request; the row is
			// saved a few steps later.
			pCenmanEmOrdenTrabajo = cargaDatosOT(loIdOtOriginal, modifyRequest, conn);
			
			//Buscar el flag de garantia sobre la fecha actual del sistema.
			booFlgGarantia = CenManEmWorkOrderHelper.checkGuaranteesByEquipment(loIdSecuencialInventario, new java.sql.Date(new Date().getTime()), conn);

			// The guarantee flag is looked up for the request's inventory as of today.
			pCenmanEmOrdenTrabajo.setFlgGarantia(booFlgGarantia);
			
			String strParametro = CenManEmWorkOrderPartHelper.checkParametrization(conn, CenManShared.getManEnableCopyPlStartDate());
			// With the copy parameter set to SI or YES, an order that already had both real dates
			// and no planned start gets its real start as planned start, overriding what the
			// request set.
			if((strParametro.equalsIgnoreCase("SI") || strParametro.equalsIgnoreCase("YES")) && (!pOT.isNullFecRealInicioTs() && !pOT.isNullFecRealFinalTs())){
				Log.getInstance().info("ID OT = " + pOT.getIdOt() + " FECHA INICIO PLANIF = " + pOT.getFecPrevInicioTs());
				if(pOT.isNullFecPrevInicioTs()){
					pCenmanEmOrdenTrabajo.setFecPrevInicioTs(pOT.getFecRealInicioTs());
				}
			}	
			
			// Read before the save, so a different inventory in the request can be detected and
			// the equipment's default concepts copied after it.
			CenmanEmOrdenTrabajo pOtTemp = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOrdenTrabajo.getIdOt());		
			boolean booActConceptos = false;	
			if(cenmanEmOrdenTrabajo.getIdSecuencialInventario() != null && 
					cenmanEmOrdenTrabajo.getIdSecuencialInventario().longValue() != pOtTemp.getIdSecuencialInventario()){
				booActConceptos = true;	
			}
			
			// The single save of the order row; every helper after this point reads the modified
			// order from the same connection.
			pCenmanEmOrdenTrabajo.update(conn);
			
			Log.getInstance().info("Actualizando ot=" + pCenmanEmOrdenTrabajo.getNumOt());
			Log.getInstance().info("Actualizando cg=" + pCenmanEmOrdenTrabajo.getCodCentroGest());
			
			// A logbook entry is written when the saved state differs from the state before the
			// change.
			if (!pCEOT.getCodEstado().equals(pCenmanEmOrdenTrabajo.getCodEstado())){
				CenManEmWorkOrderHelper.insertLogBook(pCenmanEmOrdenTrabajo, object.getRequest(), object.getConnection());
			}
			
			//si se ha adjuntado un nuevo equipo se copian a la OT 
			//los conceptos por defecto del equipo.
			
			if(booActConceptos )
				CenManEmWorkOrderPartInsertService.copyConceptsToWo(pCenmanEmOrdenTrabajo, conn, String.valueOf(object.getRequest().getUser().getId()));
	
			// The contract data is deleted when the purchase order or price frame is removed, or
			// when either is replaced by a different one.
			Log.getInstance().info("ID Pedido: " + loIdPedido + " OT ID Pedido: " + pOT.getIdPedido());
			Log.getInstance().info("ID Cuadro: " + loIdCuadro + " OT ID Cuadro: " + pOT.getIdCuadro());
						
    		  if ((!pOT.isNullIdPedido() && (loIdPedido == null)) || (!pOT.isNullIdCuadro() && (loIdCuadro==null))){
    			  //Eliminar los datos del contratista
    			  Log.getInstance().info("Eliminando datos del contratista. (1)");       			      			  
      			  CenManEmWorkOrderHelper.deleteDataContractOt(loIdOtOriginal, object);
    		  }
    		  else if ((loIdPedido != null) && (!pOT.isNullIdPedido() && (pOT.getIdPedido() != loIdPedido.longValue())) ||
    			    ((loIdCuadro != null) && (!pOT.isNullIdCuadro() && (pOT.getIdCuadro() != loIdCuadro.longValue())))){
    			  //Eliminar los datos del parte y recursos y demas que tuviera asociado al contratista.
    			  Log.getInstance().info("Eliminando datos del parte/recursos asociados al contratista (2).");    			  
    			  CenManEmWorkOrderHelper.deleteDataContractOt(loIdOtOriginal, object);
    		  }
    		     

			// Revision checks receive both the state before this change and the state just saved.
			compruebaRevisiones(loIdRevision,
								 strCodEstadoInicial,
								 strCodEstado,
								 dateFecPrevInicioTs,
								 dateFecPrevFinalTs,
								 dateFecRealInicioTs,
								 dateFecRealFinalTs,
								 modifyRequest,
								 resourceBundle, conn);

			//
			// Insertar ELementos e informar las averias e incidencias
			//

			// Insertar TAREAS DE OT--- Borrar las que tenia y crear las nuevas
			CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
			// Tasks are built with the order id from the pre-change read, which is the same order.
			pCenmanEmOtTareasArray = cargaDatosTareas(cenmanEmOrdenTrabajoModifyGlobal, conn, resourceBundle, modifyRequest,pOT.getIdOt());

			boolean boOtDocSoldadura = false;
			// Welding pages are handled only when this parameter exists and holds SI or YES.
			Vector vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro = '" +
				CenManShared.getEnablePagesSoldadura()+ "'", "");

			if (!vecParam.isEmpty()) {
				cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
				if ((cenmanParametrizacionInstalc.getValor().equals("SI"))    ||
					(cenmanParametrizacionInstalc.getValor().equals("YES"))) {
					if (cenmanEmOrdenTrabajo.getFlgSoldadura()) {
						// With the welding flag set, the welding document links and records are
						// rebuilt from the request.
						cargaDatosSoldadura(cenmanEmOrdenTrabajoModifyGlobal, conn, modifyRequest);
                        if (boOtDocSoldadura){
                             insertDocOTByEquip(conn);
                        }
						// Then, if the element differs from the one stored before the change,
						// borraDatosSoldadura runs.
						if (loIdSecuencialElementos == null ? !pCEOT.isNullIdSecuencialElementos()
								: loIdSecuencialElementos.longValue() != pCEOT.getIdSecuencialElementos()){
							borraDatosSoldadura(conn);
						    //Realizar el alta de los documentos de OT asociados al equipo
                            if (boOtDocSoldadura){
                                insertDocOTByEquip(conn);
                            }
						}
                    } else {
						// With the welding flag clear, the order's welding records and links are
						// removed.
						borraDatosSoldadura(conn);
					}
				}
			}

			// The tasks built above are handed to the helper, which takes care of saving them.
			CenManEmWorkOrderHelper.setTaskForWorkOrder(pCenmanEmOtTareasArray, pCenmanEmOrdenTrabajo, conn, modifyRequest,resourceBundle);

			// Insertar los datos de SOLICITUDES DE INTERVENCIÓN RELACIONADAS
			pCenmanEmSolIncRelOtsArray = null;
			pCenmanEmSolIncRelOtsArray = cargaDatosSolicitud(cenmanEmOrdenTrabajoModifyGlobal, modifyRequest, conn);
			// Each new relation points at an incident whose work request is marked accepted below.
			int intNumeroSolicitudes = pCenmanEmSolIncRelOtsArray.length;
			solTrabajo = null;
			long numIncidencia = -1;
			// Las solicitudes relacionadas se marcan como aceptadas.
			for (int intCont=0; intCont<intNumeroSolicitudes; intCont++) {
				solTrabajo = CenmanEmSolicitudTrabajo.read(conn, CenmanEmSolIncidenciaDis.read(conn , pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia()).getIdSolicitud());
				solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
				solTrabajo.setFecAceptacion(new java.sql.Date(System.currentTimeMillis()));
				solTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				solTrabajo.setUpdateUser(String.valueOf(modifyRequest.getUser().getId()));
				solTrabajo.setUpdateProgram(getClass().getName());

				// The integration parameter is read for every relation, and must exist exactly
				// once.
				if (integracionOpenSGIHabilitada(conn, resourceBundle)) {
					// -1 is treated as no incident number. The relation is inserted and the work
					// request saved only when a number exists and the interface reports success;
					// otherwise neither is written.
					numIncidencia = solicitudAsociadaIncidenciaSGI(conn, pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());
					// Solo se asocia si hay numero de incidencia en el SGI y la interfaz con OpenSGI
					// se completa correctamente.
					if (numIncidencia != -1 && interfaseOpenSGI12S(conn, pCenmanEmOrdenTrabajo.getNumOt(), numIncidencia, resourceBundle, modifyRequest)) {
						pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
						solTrabajo.setNullIdOtAsoc();
						solTrabajo.update(conn);
					}
				} else {
					// Without the integration, every new relation is inserted and its work request
					// saved as accepted.
					pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
					solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
					solTrabajo.setNullIdOtAsoc();
					solTrabajo.update(conn);
				}
			}

			// Insertar datos asociados al EQUIPO

			pCenmanEmOtElementosArray = null;
			// With the management-mode switch off, stored elements are replaced by new rows; with
			// it on, they are updated in place by cargaDatosElementosIbdrl.
			if(CenManShared.getManEnableGestOtIberd()==false)
				pCenmanEmOtElementosArray = cargaDatosElementos(cenmanEmOtElementos, loIdAgrupacion, conn, modifyRequest);
			else
				pCenmanEmOtElementosArray = cargaDatosElementosIbdrl(cenmanEmOtElementos, loIdAgrupacion, conn, modifyRequest);
			
			// Stops are rebuilt before the state-dependent notifications run.
			cargaDatosParadas(cenmanEmOtParadas, conn, modifyRequest);
			
			// State-change data is exported only when the saved state differs from the pre-change
			// state.
			if(!pCEOT.getCodEstado().equals(pCenmanEmOrdenTrabajo.getCodEstado()))
			{
				// Enviar datos a SEOS			
				CenManEmIntSeosHelper.sendSeosData(pCenmanEmOrdenTrabajo, object.getRequest(), object.getConnection());
			}
			
			
			// External status notifications are sent on a state change; the second one also
			// depends on a CenManShared switch.
			if(booHayCambioEstado) {
				Log.getInstance().info("[INICIO] Llamada a AWARE");
				CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
				aware.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);
				Log.getInstance().info("[FIN] Llamada a AWARE");
				
				// Llamada co-externo a i-tower
				if (CenManShared.getMANCallCoExternoItower()) {
					CenManEmCoWsItowerHelper.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);
				}
			}

			// Insertar el elemento
			int intNumeroDeElementos = pCenmanEmOtElementosArray.length;
			for ( int intCont=0 ; intCont < intNumeroDeElementos; intCont++ ) {
				pCenmanEmOtElementosArray[intCont].insert(conn);
			}

			// Insertar la averia
			pCenmanEmOtAverias = cargaDatosAverias(cenmanEmOtAverias, conn, modifyRequest);
			// A null result means the request had no failure, and the stored failures are already
			// deleted.
			if (pCenmanEmOtAverias != null)
				pCenmanEmOtAverias.insert(conn);
			
			// Insertar estado de OT
			pCenmanEmOtEstados = cargaDatosEstados(cenmanEmOtEstados, modifyRequest, object.getConnection());

			// The state-log row is only built above; it is logged when the state changed or the
			// history parameter is on. The next check receives the state code from the request's
			// first state entry, not strCodEstado.
			if(booHayCambioEstado || CenManShared.getMANActiveAddSegasHist())
				//si cambia el estado se graba una linea en el log de seguimiento.
				CenManEmWorkOrderHelper.logChangeState(pCenmanEmOtEstados, strCodEstadoInicial, conn, resourceBundle);

			// Comprobacion del tipo de trabajo
			compruebaTipoTrabajo(loIdTipoTrabajo,
								 loIdOtOriginal,
								 loIdAgrupacion,
                                 cenmanEmOtAverias,
								 pCenmanEmOtEstados.getCodEstado() ,
								 conn , modifyRequest,resourceBundle);

			// Check de cambios en los datos de la orden principal
			cargaDatosAModificarOtPrincipal(booChangeContract, pCenmanEmOrdenTrabajo.getIdOt(), conn, modifyRequest, resourceBundle);
			
			// Audit values for the purchase-order family updates: the user id as text and this
			// class name.
			String strUser = Long.toString(modifyRequest.getUser().getId());
			String strClass = this.getClass().getName();
			//si se cambia el pedido se actualiza la familia del nuevo pedido.
			if(loIdPedido != null && loIdPedido.longValue() > 0)
				CenManEMAssocElemHelper.updateDateOrder(object, loIdPedido.longValue(), strUser, strClass);
			
			// The old order's family is updated too when the order was replaced or removed.
			if(booChangeContract || booDeleteContract){
				//si se cambia o borra el pedido se actualiza la familia del antiguo pedido.
				CenManEMAssocElemHelper.updateDateOrder(object, loOldIdPedido, strUser, strClass);
			}
			
			// The incidence is updated only when the IMS flag was present, as for the duplicate
			// check.
			if(strFlagIMS != null){
				updateAssociatedIncidence(cenmanEmOtIncidencia, conn, object.getRequest(),resourceBundle);
			}

			// A parent revision requires the order's element to lie within the revision element's
			// tree.
			if(cenmanEmOrdenTrabajo.getIdPadreRev() != null){
				validateNode(cenmanEmOrdenTrabajo, conn, resourceBundle);
			}

			// E-mail recipients are replaced wholesale by the request's list, so the e-mail block
			// is required.
			cargaDatosCorreos(cenmanEmOrdenTrabajoModifyGlobal.getEmail(),object.getRequest(),conn);			
			
			// Automatic external documents need the automatic-range flag and a work type on the
			// saved order.
			if ((pCenmanEmOrdenTrabajo.isNullFlgGamaAutom()== false) &&
				(pCenmanEmOrdenTrabajo.getFlgGamaAutom()) &&
				(pCenmanEmOrdenTrabajo.isNullIdTipoTbjo()==false)) {
				
				asociarDocExt(pCenmanEmOrdenTrabajo, conn);				
			}

			// Only existing routine tasks named in the request are updated.
			if (cenmanEmOrdenTrabajoModifyGlobal.existsListaTareasRut() == true)				
			{
				cargarDatosTareasRutinas (cenmanEmOrdenTrabajoModifyGlobal.getListaTareasRut(), object.getRequest(), conn);
			}
			
			// The logbook entry for rounds integration depends on its own installation parameter.
			if (CenManVerifications.checkParametrizationInstalation(object.getConnection(), object.getBundle(), CenManShared.getManIntegracionOPMTRondas()))
			{
				CenManEmWorkOrderHelper.insertLookBook(object, pCenmanEmOrdenTrabajo, pCenmanEmOrdenTrabajo.getCodEstado());
			}
			
			/*Cargamos los documentos*/
			cargaDatosDocumentos(cenmanEmOrdenTrabajoModifyGlobal, object.getRequest(), conn);

			// Si llega lista de documentos de tareas, se asocian
			if (cenmanEmOrdenTrabajoModifyGlobal.existsListaDocExtTareas() == true)
				cargaDatosDocsTareas(cenmanEmOrdenTrabajoModifyGlobal, object.getRequest(), conn);
			
			/*Si la planta de la OT es PROTI, sigo el circuito de Docs*/
			if(listaPlantasPROTI.contains(String.valueOf(pCenmanEmOrdenTrabajo.getIdPlanta()))){
					// Discharge-permit documents are handled only for plants in the special list,
					// using the discharge flag stored before the change.
					checkDocsPTP(conn, object.getRequest().getUser().getId(),pCenmanEmOrdenTrabajo,flgDescargoOri);
			}

			// Recalcular Semaforo
			if (CenManShared.getManEnableGestOtIberd()) {
				// The four indicators are recomputed from the saved order when the management-mode
				// switch is on.
				CenManAccionesWfHelper.recalcularSemaforoOtDep ("ESTADO_AUTOR_OT", pCenmanEmOrdenTrabajo, object);
				CenManAccionesWfHelper.recalcularSemaforoOtDep ("ESTADO_EJEC_OT",pCenmanEmOrdenTrabajo, object);
				CenManAccionesWfHelper.recalcularSemaforoOtDep ("ESTADO_CUMPLIM_OT",pCenmanEmOrdenTrabajo, object);	
				CenManAccionesWfHelper.recalcularSemaforoOtDep ("FLG_EJEC_MOBILE",pCenmanEmOrdenTrabajo, object);
			}
			// Fin recalcular Semaforo
			
			/* Resultado del servicio */

			resultadoModificacion = new ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo();
			// Read back after all writes so the result carries the stored number and
			// optimistic-lock value.
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pCenmanEmOrdenTrabajo.getIdOt());
			resultadoModificacion.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			resultadoModificacion.setNumOt(pCenmanEmOrdenTrabajo.getNumOt());
			resultadoModificacion.setOptimistLock(pCenmanEmOrdenTrabajo.getOptimistLock());
			// The welding-equipment message appears only when obtainListDocum found no documents
			// for the element.
			if (boDocEquipos == false){
				resultadoModificacion.setMensaje(resourceBundle.getString("ErrorAsocDocSoldByEquip"));
			} else {
				resultadoModificacion.setMensaje("");
			}
			
			//Si hay algún cambio relevante en la OT, se elimina o se anula el documento
			boolean hasChanges = checkCambios(cenmanEmOrdenTrabajo, ogOt);
			// A contractor of 0 marks an internal order.
			boolean isInterna = pCenmanEmOrdenTrabajo.getCodContratista() == 0;
			boolean isPlan = pCenmanEmOrdenTrabajo.getCodEstado().equals("PLANIF");
			// No reason means a null or empty reason code.
			boolean notHasMotiv = pCenmanEmOrdenTrabajo.getCodMotivo() == null || pCenmanEmOrdenTrabajo.getCodMotivo().isEmpty();
			
			// Internal, planned orders without a reason get their document replaced by
			// eliminarDocumento; any other case with a change goes through anularDocumento.
			if(hasChanges) {

				//Si es una OT interna, en planificación y sin motivo, se deberá borrar el documento
				//En cualquier otro caso se deberá anular el documento
				if(isInterna && isPlan && notHasMotiv) {
					eliminarDocumento(pCenmanEmOrdenTrabajo, cenmanEmOrdenTrabajoModifyGlobal, conn, object.getRequest());
				}else {
					anularDocumento(pCenmanEmOrdenTrabajo, cenmanEmOrdenTrabajoModifyGlobal, conn, object.getRequest());
				}
			}
			
			// The result is attached before the later steps, which do not change it.
			result.setCenmanEmOrdenTrabajo(resultadoModificacion);
			
    		// The semicolon-separated list of plants whose PDF is filled automatically, compared
    		// as text with the saved plant id.
    		String[] strPlantas = CenManShared.getListaPlantRellInfoPdf().split(";");
    		List<String> listaPlantas = Arrays.asList(strPlantas);
    		
    		// Relleno PDF automático
    		if( listaPlantas.contains(String.valueOf(pCenmanEmOrdenTrabajo.getIdPlanta()))) {
    				CenManFillPdfDocumentHelper.fillDocument(pCenmanEmOrdenTrabajo,object);
    		}
    		
    		// Si vienen datos de jefe de trabajo, actualizar la tabla de permiso de trabajo
    		if(!pCenmanEmOrdenTrabajo.isNullIdUsuarioIngenMobile()) {
    			// When the order has a mobile engineer, that user becomes the work chief on every
    			// work-permit row of the order.
    			lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), "ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt(), null);
    			int iNumRows =  lstPermTrab.size();
    			java.sql.Date datToday = new java.sql.Date(System.currentTimeMillis());
    			Log.getInstance().info("Actualizando jefe de trabajo en cenman_em_ot_perm_trab_data");
    			
    			for(int i=0;i<iNumRows;i++) {
    				pPermTrab = (CenmanEmOtPermTrabData)lstPermTrab.get(i);
    				Log.getInstance().info("Actualizando jefe de trabajo en cenman_em_ot_perm_trab_data, ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt() + "id_pt = " + pPermTrab.getIdPermTrabajo());
    				pPermTrab.setIdJefeTrabajoOt(pCenmanEmOrdenTrabajo.getIdUsuarioIngenMobile());
    				pPermTrab.setUpdateDateExtended(datToday);
    				pPermTrab.setUpdateProgram(this.getClass().getName());
					pPermTrab.setUpdateUser(String.valueOf(modifyRequest.getUser().getId()));   			
	             	pPermTrab.update(object.getConnection());       				
    			}
    		}
    		
    		// Ejecutar accion WorkFlow si la hubiera parametrizada al entrar en el estado
    		lstAcciones = CenmanAccionesEntidad.search(conn, "COD_ENTIDAD = 'OT' AND COD_ACCION = 2 AND ID_SECUENCIAL_ELEMENTOS = " + pCenmanEmOrdenTrabajo.getIdPlanta(), "orden");
    		// Workflow actions configured for entity OT, action code 2 and the order's plant run
    		// in their configured order; for each one the first matching action found is executed.
    		int iNumAcciones = lstAcciones.size();
    		for (int k=0; k < iNumAcciones; k++) {
    			pActionEnt = (CenmanAccionesEntidad) lstAcciones.get(k);
    			
    			lstActions = CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '" + pActionEnt.getCodAccionWf() + "'", null );
    			if (!lstActions.isEmpty()){
    				pAction = (CenbdtWfAction) lstActions.get(0);
    				CenManAccionesWfHelper.ejecutarAccion(pAction, pCenmanEmOrdenTrabajo, Long.valueOf(-1), object, "", "");
    			}	
    		}

			// Success path; the caller commits.
			return result;
		} catch (SQLException sqleAux) {
			// convertToCenBusinessRuleException is static, so calling it through a null-cast
			// reference resolves by type and does not dereference the null. Each failure type maps
			// to its own message key with code -100.
			throw ((Exception_helper)null).convertToCenBusinessRuleException(sqleAux,-100,"ErrorWhileExecutingMethod","ErrorWhileExecutingMethod");
		} catch (MissingMandatoryFieldException e) {
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"InvalidRequestXMLFormat","InvalidRequestXMLFormat");
		} catch (InvalidValueFormatException e) {
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"InvalidRequestXMLFormat","InvalidRequestXMLFormat");
		} catch (InvalidRequest e) {
			String strMessage = 
				String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Object[]
												   { new Integer(0)});
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"InvalidXMLFormat", strMessage);
		} catch (GcqsQuerySystemException e) {
			String strMessage = 
				String_helper.format(object.getBundleValue("ErrorCallingQuerySystem"), new Object[]
												   { new Integer(0)});
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"ErrorCallingQuerySystem",strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			String strMessage = 
				String_helper.format(object.getBundleValue("CorruptedRegister"), new Object[]
												   { new Integer(0)});
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"CorruptedRegister",strMessage);
		} catch (DeviceException e) {
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"ErrorWhileExecutingMethod","ErrorWhileExecutingMethod");
		} catch (InvalidResult e) {
			String strMessage = 
				String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Object[]
												   { new Integer(0)});
			throw ((Exception_helper)null).convertToCenBusinessRuleException(e,-100,"InvalidXMLFormat",strMessage);
		}
	}	// exeMainBusiness

    /*
     * Domain component in charge of modifying one or several work orders for maintenance execution.
     */
    /**
     * @param cenmanEmOrdenTrabajo request DTO of the work order
     * @param otOg stored work order
     * @return true if the contractor changes from or to none, false if not.
     */
    private boolean checkCambios(final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo,
            final CenmanEmOrdenTrabajo otOg) throws SQLException, InvalidRequest {
        // A missing contractor counts as 0. Returns true only when exactly one side is 0: stored 0
        // and request 15 gives true, stored 15 and request absent gives true, stored 15 and
        // request 20 gives false, equal values give false.
        Long empresaOt = (cenmanEmOrdenTrabajo.getCodContratista() == null) ? 0L
                : cenmanEmOrdenTrabajo.getCodContratista().longValue();
        if (otOg.getCodContratista() == empresaOt.longValue()) {
            return false;
        } else if ((otOg.getCodContratista() != 0L) && (empresaOt.longValue() != 0L)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param ot orden de trabajo
     * @param rqModify request DTO dentro del request DTO con las OTs
     * @param conn connection
     * @param request Request de la peticion original
     * @throws InvalidRequest if one parameter is wrong.
     * @throws GcgcCorruptedRegisterException if one database structure is wrong.
     * @throws SQLException if a database error happen.
     */
    private void eliminarDocumento(CenmanEmOrdenTrabajo ot, ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal rqModify,
            final Connection conn, final Request request) throws InvalidRequest, GcgcCorruptedRegisterException,
            SQLException, CenBusinessRuleException {
        // Replaces the order's external-type document with a new internal-type one. The first
        // configuration row for the internal type supplies the template id, and the order entity
        // type must exist.
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocExt rqListaDocExt = rqModify.getListaDocExt();
        Boolean hasDocVigor = false;
        Boolean hasOtic = false;

        int iRqListaDocInt = rqListaDocExt.getDocExtCount();

        String whereString = "COD_TIPO_DOCUM = 'OTIC'";
        List infDigConfigList = CenbdtInfDigitalConfig.search(conn, whereString, null);
        Long idPlantilla = ((CenbdtInfDigitalConfig) infDigConfigList.get(0)).getIdPlantilla();
        Vector<CenbdtDocTipoEntidad> entityOt = (CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null));
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();

        for (int k = 0; k < iRqListaDocInt; k++) {
            // The loop stops once an internal-type document has been found among the request's
            // documents.
            if (hasOtic) {
                break;
            }

            CenbdtDocumentos pDoc = CenbdtDocumentos.read(conn, rqListaDocExt.getDocExt(k).getIdDocumento());
            List docEntSearch = CenbdtDocEntidadesDocum.search(conn, "ID_DOCUM = '" + pDoc.getIdDocum()
                    + "' AND ID_TIPO_ENTIDAD = '" + idTipoEntidad + "' AND ID_ENTIDAD = '" + ot.getIdOt() + "'",
                    null);
            // Documents in the request that are not linked to this order are skipped.
            if (docEntSearch.isEmpty()) {
                continue;
            }
            // A current external-type document is deleted with both of its links, and a new
            // internal-type document is created in its place; several such documents each produce
            // a new one.
            if (pDoc.getCodEstadoDocum().equals("VIG") && pDoc.getCodTipoDocum().equals("OTEC")) {
                hasDocVigor = true;
                CenmanEmOtDocExt docExt = CenmanEmOtDocExt.read(conn, ot.getIdOt(), pDoc.getIdDocum());
                CenbdtDocEntidadesDocum docEnt = CenbdtDocEntidadesDocum.read(conn,
                        ((CenbdtDocEntidadesDocum) docEntSearch.get(0)).getIdEntidadesDocum());

                docExt.delete(conn);
                docEnt.delete(conn);
                pDoc.delete(conn);
                createDoc(String.valueOf(idPlantilla), ot, conn, request, idTipoEntidad, "OTIC", whereString);
            } else if (pDoc.getCodTipoDocum().equals("OTIC")) {
                // An existing internal-type document means nothing needs to be created.
                hasOtic = true;
            }
        }
        // With neither kind found, a new internal-type document is created anyway.
        if (!hasDocVigor && !hasOtic) {
            createDoc(String.valueOf(idPlantilla), ot, conn, request, idTipoEntidad, "OTIC", whereString);
        }
    }

    /**
     * @param ot orden de trabajo
     * @param rqModify request DTO dentro del request DTO con las OTs
     * @param conn connection
     * @param request Request de la peticion original
     * @throws InvalidRequest if one parameter is wrong.
     * @throws SQLException if a database error happen.
     * @throws GcgcCorruptedRegisterException if one database structure is wrong.
     */
    private void anularDocumento(CenmanEmOrdenTrabajo ot, ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal rqModify,
            final Connection conn, final Request request)
            throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

        // Mirror of eliminarDocumento: a current internal-type document is voided instead of
        // deleted, and a new external-type document is created.
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocExt rqListaDocExt = rqModify.getListaDocExt();
        int iRqListaDocExt = rqListaDocExt.getDocExtCount();

        String whereString = "COD_TIPO_DOCUM = 'OTEC'";
        List<CenbdtInfDigitalConfig> infDigConfigList = CenbdtInfDigitalConfig.search(conn, whereString, null);
        Long idPlantilla = infDigConfigList.get(0).getIdPlantilla();

        Boolean hasDocVigor = false;
        Boolean hasOtec = false;

        Vector<CenbdtDocTipoEntidad> entityOt = (CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null));
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();

        for (int k = 0; k < iRqListaDocExt; k++) {
            // The loop stops once an external-type document has been found.
            if (hasOtec == true) {
                break;
            }
            CenbdtDocumentos pDoc = CenbdtDocumentos.read(conn, rqListaDocExt.getDocExt(k).getIdDocumento());
            List docEntSearch = CenbdtDocEntidadesDocum.search(conn, "ID_DOCUM = '" + pDoc.getIdDocum()
                    + "' AND ID_TIPO_ENTIDAD = '" + idTipoEntidad + "' AND ID_ENTIDAD = '" + ot.getIdOt() + "'",
                    null);
            if (docEntSearch.isEmpty()) {
                continue;
            }
            // Voiding sets the state to NUL and records this class, the current date and the user
            // as the last update.
            if (pDoc.getCodEstadoDocum().equals("VIG") && pDoc.getCodTipoDocum().equals("OTIC") && !pDoc.getCodEstadoDocum().equals("NUL")) {
                hasDocVigor = true;
                pDoc.setCodEstadoDocum("NUL");
                pDoc.setProgramaAct(CenManEmModifyWorkOrderService.class.getName());
                pDoc.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
                pDoc.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
                pDoc.update(conn);
                createDoc(String.valueOf(idPlantilla), ot, conn, request, idTipoEntidad, "OTEC", whereString);
            } else if (pDoc.getCodTipoDocum().equals("OTEC")) {
                hasOtec = true;
            }
        }
        // With neither kind found, a new external-type document is created.
        if (!hasDocVigor && !hasOtec) {
            createDoc(String.valueOf(idPlantilla), ot, conn, request, idTipoEntidad, "OTEC", whereString);
        }
    }

    /**
     * Creates a new document of the given type for the work order, with the next version number,
     * and links it to the work order.
     *
     * @param idPlantilla template id stored as external code
     * @param ot orden de trabajo
     * @param conn connection
     * @param request Request de la peticion original
     * @param idTipoEntidad entity type of the work order
     * @param tipDoc document type
     * @param whereString filter on the document type used to find the previous versions
     * @throws SQLException if a database error happen.
     * @throws InvalidRequest if one parameter is wrong.
     */
    private void createDoc(String idPlantilla, CenmanEmOrdenTrabajo ot, final Connection conn, Request request, Long idTipoEntidad, String tipDoc, String whereString) throws SQLException, InvalidRequest {
        // Creates a current document from the template, saves it, and links it to the order in
        // both the order-document and the entity-document tables.
        CenbdtDocumentos newDoc = new CenbdtDocumentos();
        newDoc.newId();
        newDoc.setNodo(ot.getIdPlanta());
        newDoc.setCodEstadoDocum("VIG");
        newDoc.setCodExterno(idPlantilla);
        newDoc.setFechaElaboracion(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setFechaAprob(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setObservaciones("");
        newDoc.setDocFlag(true);
        newDoc.setUbicaDocum("");
        newDoc.setNombreFichero("pendiente_ocr.txt");
        newDoc.setFecHorCreacion(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setFechaAprob(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setProgramaAct(CenManEmModifyWorkOrderService.class.getName());
        newDoc.setTipoAlmacenamiento("template");
        newDoc.setCodTipoDocum(tipDoc);
        newDoc.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
        // Code is type, external number, work team and order number joined as text; a null part
        // appears as the text null. Example: "OTEC" with "X1", "EQ2" and 1234500 gives
        // "OTECX1EQ21234500".
        String codDoc = newDoc.getCodTipoDocum() + ot.getNumOtExterno() + ot.getCodEquipTbjo() + String.valueOf(ot.getNumOt());
        // quotes are doubled so the code cannot break out of the SQL literal
        List docInt = (CenbdtDocumentos.search(conn, whereString + " AND COD_DOCUM = '" + codDoc.replace("'", "''") + "'", "VERSION_DOCUM DESC"));
        // Version is one above the highest stored version for that code and type, so the first
        // document gets 1.
        long verDoc = docInt.isEmpty() ? 0L : ((CenbdtDocumentos) docInt.get(0)).getVersionDocum();
        newDoc.setCodDocum(codDoc);
        newDoc.setTituloDocum(codDoc);
        newDoc.setVersionDocum(verDoc + 1L);
        newDoc.insert(conn);

        CenmanEmOtDocExt docExt = new CenmanEmOtDocExt();
        docExt.setIdDocumento(newDoc.getIdDocum());
        docExt.setIdOt(ot.getIdOt());
        docExt.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        docExt.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
        docExt.setUpdateProgram(CenManEmModifyWorkOrderService.class.getName());
        docExt.setOptimistLock(0L);
        docExt.setUpdateUser(String.valueOf(request.getUser().getId()));
        docExt.insert(conn);

        CenbdtDocEntidadesDocum docEnt = new CenbdtDocEntidadesDocum();
        docEnt.newId();
        docEnt.setIdDocum(newDoc.getIdDocum());
        docEnt.setIdTipoEntidad(idTipoEntidad);
        docEnt.setIdEntidad(ot.getIdOt());
        docEnt.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        docEnt.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
        docEnt.setOptimistLock(0L);
        docEnt.insert(conn);

    }

	private void cargaDatosDocumentos(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal rqModify,
										Request request,
										Connection conn)
	throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		//Se cargan los subdocumentos
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocExt rqListaDocExt = rqModify.getListaDocExt();
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocExt.DocExt rqDocExt = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocInt rqListaDocInt = rqModify.getListaDocInt();
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocInt.DocInt rqDocInt = null;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocInt25k rqListaDocInt25k = rqModify.getListaDocInt25k();
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocInt25k.DocInt rqDocInt25k = null;

		CenmanEmDocumentoInt pDocInt = null;
		//Vemos si tiene permisos
		boolean booTienePermiso = false;

		// Se crean o actualizan las relaciones de los documentos externos con
		// la orden de trabajo.
		//
		int iRqListaDocExt = rqListaDocExt.getDocExtCount();
		// Each external document in the request is linked to the order or, when already linked,
		// updated; absent flags default to false and absent dates are cleared.
		for (int k = 0; k < iRqListaDocExt; ++k ) {
			rqDocExt = rqListaDocExt.getDocExt(k);
			//Comprobamos si ya se ha creado el documento
			List lstDocExt = CenmanEmOtDocExt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocExt.getIdDocumento().longValue(),null);

			//especificar IDs  y  campos documento OT
			if (lstDocExt.isEmpty()){
				CenmanEmOtDocExt pOtExt = new CenmanEmOtDocExt();
				pOtExt.newId(conn);
				pOtExt.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
				pOtExt.setIdDocumento(rqDocExt.getIdDocumento());

				if(rqDocExt.existsFlgEnviarMobile()==true)
					pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
				else pOtExt.setFlgEnviarMobile(false);

				if(rqDocExt.existsFlgDocEquipo()==true)
					pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
				else pOtExt.setFlgDocEquipo(false);

				if(rqDocExt.existsFechaInicio()==true)
					pOtExt.setFechaInicioExtended(new java.sql.Date(rqDocExt.getFechaInicio().getTime()));
				else pOtExt.setNullFechaInicio();

				if(rqDocExt.existsFechaFin()==true)
					pOtExt.setFechaFinExtended(new java.sql.Date(rqDocExt.getFechaFin().getTime()));
				else pOtExt.setNullFechaFin();

				if(rqDocExt.existsFlgCumplimentado()==true)
					pOtExt.setFlgEjec(rqDocExt.getFlgCumplimentado());

				pOtExt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtExt.setUpdateProgram(this.getClass().getName());
				pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));

				//insertamos pOtExt
				pOtExt.insert(conn);

				// Under the management mode, a document whose type is in the permission-type table
				// marks the order as having permission documents.
				CenbdtDocumentos pDoc = CenbdtDocumentos.read(conn, pOtExt.getIdDocumento());
				if (pDoc != null) {
					if(CenManShared.getManEnableGestOtIberd()){
						if (CenManFillPdfDocumentHelper.estaTipoDocTabla(pDoc.getCodTipoDocum(), "TIPO_DOC_PERM", conn)){
							booTienePermiso = true;
						}
					}
				}
			}else {
				// recuperamos el registro existente que coincide con el documento (y OT)
				CenmanEmOtDocExt pOtExt = (CenmanEmOtDocExt) lstDocExt.get(0);

				// Same values as for a new link, applied to the existing row, which is then saved.
				if(rqDocExt.existsFlgEnviarMobile()==true)
					pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
				else pOtExt.setFlgEnviarMobile(false);

				if(rqDocExt.existsFlgDocEquipo()==true)
					pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
				else pOtExt.setFlgDocEquipo(false);

				if(rqDocExt.existsFechaInicio()==true)
					pOtExt.setFechaInicioExtended(new java.sql.Date(rqDocExt.getFechaInicio().getTime()));
				else pOtExt.setNullFechaInicio();

				if(rqDocExt.existsFechaFin()==true)
					pOtExt.setFechaFinExtended(new java.sql.Date(rqDocExt.getFechaFin().getTime()));
				else pOtExt.setNullFechaFin();

				if(rqDocExt.existsFlgCumplimentado()==true)
					pOtExt.setFlgEjec(rqDocExt.getFlgCumplimentado());

				CenbdtDocumentos pDoc = CenbdtDocumentos.read(conn, pOtExt.getIdDocumento());
				if (pDoc != null) {
					if(CenManShared.getManEnableGestOtIberd()){
						if (CenManFillPdfDocumentHelper.estaTipoDocTabla(pDoc.getCodTipoDocum(), "TIPO_DOC_PERM", conn)){
							booTienePermiso = true;
						}
					}
				}

				pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtExt.setUpdateProgram(this.getClass().getName());
				pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtExt.update(conn);
			}
		}

		// Read after the main save, so it sees the modified order. Compliance state is reset to 0
		// whenever the request lists external documents; authorization state is 2 with permission
		// documents and 0 otherwise.
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, rqModify.getOrdenTrabajo().getIdOtOriginal());
		//Si se añade un docExt, nos aseguramos que el estado de la OT sea 0
		if(rqListaDocExt.getDocExtCount() > 0) pOt.setEstadoCumplimOt(new Long(0));
		//Estado de autorizacion segun haya documentos de permiso
		if (booTienePermiso){
			pOt.setEstadoAutorOt(new Long(2));
		}
		else pOt.setEstadoAutorOt(new Long(0));
		pOt.update(conn);

		// Se eliminan de la tabla CENMAN_EM_OT_DOC_EXT las relaciones con
		// documentos que no estén asociados a la orden de trabajo en
		// CENBDT_DOC_ENTIDADES_DOCUM (salvo documentos de equipo).
		//
		List lstDocsOt = null;
		CenbdtDocTipoEntidad pDocEnt = null;

		// Links in the order-document table whose document is no longer tied to the order in the
		// entity-document table are removed, except equipment documents.
		List lstTipoEnt = CenbdtDocTipoEntidad.search(conn,"COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
		if(!lstTipoEnt.isEmpty()){

			pDocEnt = (CenbdtDocTipoEntidad)lstTipoEnt.get(0);

			List lstDocExt = CenmanEmOtDocExt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue(), null);
			if(!lstDocExt.isEmpty()){
				int iLstDocExt = lstDocExt.size();

				for(int i = 0; i < iLstDocExt; ++i){
					CenmanEmOtDocExt pOtExt = (CenmanEmOtDocExt)lstDocExt.get(i);

					// Se realiza búsqueda para comprobar si la OT y el documento están asociados.
					lstDocsOt = CenbdtDocEntidadesDocum.search(conn,
							"ID_ENTIDAD = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() +
							" AND " +
							"ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() +
							" AND " +
							"ID_DOCUM = " + pOtExt.getIdDocumento(),
							null
							);

					//si no está asociada, se borra de la tabla CENMAN_EM_OT_DOC_EXT la relación.
					if(lstDocsOt.isEmpty() &&	!pOtExt.getFlgDocEquipo()){
						pOtExt.delete(conn);
					}
				}
			}
		}

		// Se procesan documentos internos
		for(int k = 0; k <  rqListaDocInt.getDocIntCount(); ++k){
			rqDocInt = rqListaDocInt.getDocInt(k);

			// Internal documents of the 25k type are skipped here and handled by the separate list
			// below; for the others a missing link is inserted and an existing one updated.
			pDocInt = CenmanEmDocumentoInt.read(conn, rqDocInt.getIdDocumento());
			//Comprobamos si ya se ha creado el documento
			List lstDocInt = CenmanEmOtDocInt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocInt.getIdDocumento().longValue(),null);

			//No se inserta registro si el tipo de documento es 25k.
			if (!pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k())){
				if (lstDocInt.isEmpty() && pDocInt != null) {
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
				else {
					CenmanEmOtDocInt pOtInt = (CenmanEmOtDocInt) lstDocInt.get(0);

					pOtInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());

					pOtInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOtInt.setUpdateProgram(this.getClass().getName());
					pOtInt.setUpdateUser(String.valueOf(request.getUser().getId()));

					pOtInt.update(conn);
				}
			}
		}

		//Procesamos documentos de 25k
		for (int k = 0; k < rqListaDocInt25k.getDocIntCount(); ++k){
			rqDocInt25k = rqListaDocInt25k.getDocInt(k);
			// For 25k documents every existing link for the same order and document gets the new
			// mobile flag.
			List lstDocInt25k = CenmanEmOtDocInt25k.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocInt25k.getIdDocumento().longValue(),null);
			if (lstDocInt25k.isEmpty()) {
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
			else {
				for (int i = 0; i < lstDocInt25k.size(); ++i){
					CenmanEmOtDocInt25k pOtInt25k = (CenmanEmOtDocInt25k) lstDocInt25k.get(i);
					pOtInt25k.setFlgEnviarMobile(rqDocInt25k.getFlgEnviarMobile());
					pOtInt25k.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOtInt25k.setUpdateProgram(this.getClass().getName());
					pOtInt25k.setUpdateUser(String.valueOf(request.getUser().getId()));
					pOtInt25k.update(conn);
				}
			}
		}
	}

	/**
	 * Keeps the discharge-permit documents of an order consistent with its discharge flag,
	 * creating one from a template or removing existing ones.
	 */
	private void checkDocsPTP(Connection conn, long userId, CenmanEmOrdenTrabajo pOtOrigi, boolean flgDescargoOri) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		String strDocsPTP = "";

		// Everything here is written in the caller's transaction, and auto-commit stays off on
		// this connection after the method returns.
		conn.setAutoCommit(false);
		java.sql.Date dFecAct = new java.sql.Date(System.currentTimeMillis());
		// Read after the main save, so the discharge flag here is the one the request set.
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, pOtOrigi.getIdOt());
		strDocsPTP = checkExistsPTPdocs(conn, pOt);

		// If the request left the flag as it was before the change, the flag is recomputed from
		// whether permit documents are linked; if the request changed it, the saved value stands.
		if (this.getBooleanFrLong(loFlgDescargo) == flgDescargoOri) {
			if (strDocsPTP.equals("")) {
				pOt.setFlgDescargo(false);
			} else {
				pOt.setFlgDescargo(true);
			}
			pOt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
			pOt.setUpdateUser(String.valueOf(userId));
			pOt.setUpdateDateExtended(dFecAct);
			pOt.setUpdateDate(dFecAct);
			pOt.update(conn);
		}

		// With the flag set and no permit document linked, a copy of the first current template is
		// created and linked; with the flag clear, linked permit documents are unlinked and
		// deleted.
		if (pOt.getFlgDescargo()) {
			//Crearemos un documento a partir de la plantilla
			Vector listDocsPTP = null;
			if (strDocsPTP.equals("")) {
				listDocsPTP = CenbdtDocumentos.search(conn, "COD_TIPO_DOCUM = '"+CenManShared.getManCodTipoPTP()+"' AND COD_ESTADO_DOCUM = 'VIG' AND FLAG_TEMPLATE = 1", null);
				if ((listDocsPTP != null) && (listDocsPTP.size() > 0)) {
					CenbdtDocumentos plantilla = (CenbdtDocumentos)listDocsPTP.get(0);
					CenbdtDocumentos newDocument = plantilla.copy();

					CenbdtDocEntidadesDocum pEntDocum = null;
					CenmanEmOtDocExt pDocExt = null;

					// Se recupera el tipo de entidad "Orden de Trabajo".
					Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);
					long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();

					//Comprobamos si ya existe un documento con ese código de plantilla + número de la OT, para establecerle la versión.
					List lstDocumsChk = CenbdtDocumentos.search(conn, "COD_DOCUM LIKE '" + plantilla.getCodDocum() + pOt.getNumOt() + "'",null);

					newDocument.newId(conn);
					newDocument.setFecHorCreacion(dFecAct);
					newDocument.setFecHorActExtended(dFecAct);
					newDocument.setFecHorAct(dFecAct);
					newDocument.setFecHorActExtended(dFecAct);
					newDocument.setCodUsuarioAct(String.valueOf(userId));
					newDocument.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());
					newDocument.setFlagTemplate(false);
					// Code is the template code followed by the order number, for example "T" and
					// 1234500 give "T1234500".
					newDocument.setCodDocum(plantilla.getCodDocum() + pOt.getNumOt());
					if (!lstDocumsChk.isEmpty()){
						// When that code already exists, a suffix with the copy's version plus one
						// is added: with version 3 the code becomes "T1234500_4".
						newDocument.setCodDocum(plantilla.getCodDocum() + pOt.getNumOt() + "_" + (newDocument.getVersionDocum() + 1l));
					}
					newDocument.setOptimistLock(0L);
					// The version is then set to 1 whatever suffix was chosen.
					newDocument.setVersionDocum(1l);

					newDocument.insert(conn);

					//Comprobamos si el documento ya está asociado a la OT
					List lstDocExt = CenbdtDocEntidadesDocum.search(conn,"ID_ENTIDAD = " + pOt.getIdOt() + " AND ID_DOCUM = " + newDocument.getIdDocum() + " AND ID_TIPO_ENTIDAD = "+ idTipoEntidad, null);
					// The link is created only if the new document is not already tied to the
					// order.
					if (lstDocExt !=null && lstDocExt.size() == 0){
						Log.getInstance().info("[MAN FLG TRUE] Asociando documento en CENBDT_DOC_ENTIDADES_DOCUM");

						//Si no hay coincidencia en la CENBDT_DOC_ENTIDADES_DOCUM se crea una nueva relación con el documento y la OT
						pEntDocum = new CenbdtDocEntidadesDocum();
						pEntDocum.newId(conn);
						pEntDocum.setIdDocum(newDocument.getIdDocum());
						pEntDocum.setIdTipoEntidad(idTipoEntidad);
						pEntDocum.setIdEntidad(pOt.getIdOt());
						pEntDocum.setFecHorCreacionExtended(dFecAct);
						pEntDocum.setFecHorActExtended(dFecAct);
						pEntDocum.setCodUsuarioAct(String.valueOf(userId));
						pEntDocum.setProgramaAct(CenManEmOtAsignFormJefe.class.getName());

						pEntDocum.insert(conn);
					}

					//Comprobamos si el documento ya está asociado a la OT en CENMAN_EM_OT_DOC_EXT
					List lstDocExtOt = CenmanEmOtDocExt.search(conn, "ID_OT = "+pOt.getIdOt()+" AND ID_DOCUMENTO = "+newDocument.getIdDocum(), null);
					// Planned dates of the order, when present, become the document's dates.
					if (lstDocExtOt != null && lstDocExtOt.size() == 0){
						Log.getInstance().info("[MAN FLG TRUE] Asociando documento en CENMAN_EM_OT_DOC_EXT");
						pDocExt=new CenmanEmOtDocExt();
						pDocExt.setIdDocumento(newDocument.getIdDocum());
						pDocExt.setIdOt(pOt.getIdOt());
						pDocExt.setFlgDocEquipo(false);
						pDocExt.setFlgEnviarMobile(false);
						pDocExt.setFlgAutoriz(new Long(0));
						pDocExt.setFlgEjec(new Long(0));
						pDocExt.setCreateDateExtended(dFecAct);
						pDocExt.setUpdateDateExtended(dFecAct);
						pDocExt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
						pDocExt.setUpdateUser(String.valueOf(userId));

						//En caso de disponer de fecha prevista de inicio/fin en la OT se la añadimos al documento.
						if(pOt.getFecPrevFinalTs() !=null)pDocExt.setFechaFin(new java.sql.Date(pOt.getFecPrevFinalTs().getTime()));
						if(pOt.getFecPrevInicioTs() !=null)pDocExt.setFechaInicio(new java.sql.Date(pOt.getFecPrevInicioTs().getTime()));

						pDocExt.insert(conn);
					}
				}
			}
		} else { //Si no hay flag de descargo eliminamos si ya existe
			// The entity-document search is by entity id alone; only rows whose document has the
			// permit type are deleted.
			Vector listDocsAsoEnt = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = "+pOt.getIdOt(), null);
			Vector listDocsAsoExt = CenmanEmOtDocExt.search(conn, "ID_OT = "+pOt.getIdOt(), null);
			if((listDocsAsoEnt != null) && (listDocsAsoEnt.size() > 0)) { //Hay documentos asociados
				for (int i = 0; i < listDocsAsoEnt.size(); i++) { //Recorro y elimino las PTP si es que hay
					CenbdtDocEntidadesDocum docEnt = (CenbdtDocEntidadesDocum) listDocsAsoEnt.get(i);
					CenbdtDocumentos docAux = CenbdtDocumentos.read(conn, docEnt.getIdDocum());
					if (docAux.getCodTipoDocum().equals(CenManShared.getManCodTipoPTP())) {
						Log.getInstance().info("[MAN FLG FALSE] Borramos asociaci\u00c3\u00b3n de documento con id "+docEnt.getIdDocum()+" de la CENBDT_DOC_ENTIDADES_DOCUM");
						docEnt.delete(conn);
					}
				}
			}

			//Borrado de las relaciones en CENMAN_EM_OT_DOC_EXT y de los documentos PTP
			if((listDocsAsoExt != null) && (listDocsAsoExt.size() > 0)) { //Hay documentos asociados
				for (int i = 0; i < listDocsAsoExt.size(); i++) { //Recorro y elimino las PTP si es que hay
					CenmanEmOtDocExt docExt = (CenmanEmOtDocExt) listDocsAsoExt.get(i);
					CenbdtDocumentos docAux = CenbdtDocumentos.read(conn, docExt.getIdDocumento());
					// Permit documents linked through the order-document table are unlinked and
					// the documents themselves deleted.
					if (docAux.getCodTipoDocum().equals(CenManShared.getManCodTipoPTP())) {
						Log.getInstance().info("[MAN FLG FALSE] Borramos asociaci\u00c3\u00b3n de documento con id "+docExt.getIdDocumento()+" de la CENMAN_EM_OT_DOC_EXT");
						docExt.delete(conn);
						docAux.delete(conn);
					}
				}
			}

		}
	}

	private boolean getBooleanFrLong(Long loFlgDescargo2) {
		// The result comes from the argument; null or 0 gives false and any other value gives
		// true.
		if (loFlgDescargo2 == null || loFlgDescargo2.longValue() == 0) return false;
		else return true;
	}

    
    /**
     * Returns the ids of permit-type documents linked to the order, joined as "11, 12", or an
     * empty string when there are none.
     */
    private static String checkExistsPTPdocs(Connection conn, CenmanEmOrdenTrabajo pOt) 
		throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
    	
    	String existsPTP = "";
    	CenmanEmOtDocExt docEnt;
    	CenbdtDocumentos docAux;
    	
		Vector listDocsAsoExt = CenmanEmOtDocExt.search(conn,
				"ID_OT = " + pOt.getIdOt(), 
				null);
        
        if( listDocsAsoExt != null && listDocsAsoExt.size() > 0){
            for(int i = 0 ; i < listDocsAsoExt.size() ; i++){
                docEnt = (CenmanEmOtDocExt) listDocsAsoExt.get(i);
                docAux = CenbdtDocumentos.read(conn, docEnt.getIdDocumento());
                if(docAux.getCodTipoDocum().equals(CenManShared.getManCodTipoPTP())){
                	Log.getInstance().info("[MAN] Se ha encontrado un documento PTP con id " + docEnt.getIdDocumento() + " en la CENBDT_DOC_ENTIDADES_DOCUM");
                	if (existsPTP.equals("")) {
                		existsPTP = docAux.getIdDocum() + "";
                	} else {
                		existsPTP += ", " + docAux.getIdDocum();
                	}
                }            
            }
        }
        
        return existsPTP;   
    }    

    /**
     * Links the request's external documents to their tasks, then removes task links whose
     * document no longer belongs to the task in the entity-document table.
     */
    private void cargaDatosDocsTareas(ModifyGlobal rqModify, Request request, Connection conn)
            throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
    	
        ModifyGlobal.ListaDocExtTareas rqListaDocExt = rqModify.getListaDocExtTareas();
        ModifyGlobal.ListaDocExtTareas.DocExt rqDocExt = null;

        List lstDocsOt = null;
        List lstTareasOt = null;
        CenbdtDocTipoEntidad pDocEnt = null;
        CenbdtDocEntidadesDocum pDocEntDoc = null;
        CenmanEmOtTareas pTar = null;
        CenmanEmOtDocExtTar pOtExt = null;

        // Without a task entity type the send-mobile update and the cleanup below are skipped.
        List lstTipoEnt = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = " + "'" + CenManShared.getManTarEntity() + "'", null);
        if (lstTipoEnt.isEmpty() == false) {
            pDocEnt = (CenbdtDocTipoEntidad)lstTipoEnt.get(0);
        }

        int iRqListaDocExt = rqListaDocExt.getDocExtCount();
        for(int k = 0; k < iRqListaDocExt; k++) {
            rqDocExt = rqListaDocExt.getDocExt(k);
            List lstDocExt = CenmanEmOtDocExtTar.search(conn, "ID_TAREA = " + rqDocExt.getIdTarea() + 
                    " AND ID_DOCUM = " + rqDocExt.getIdDocumento().longValue(), null);
            if(lstDocExt.isEmpty()){
                pOtExt = new CenmanEmOtDocExtTar();
                pOtExt.newId(conn);
                pOtExt.setIdTarea(rqDocExt.getIdTarea());
                pOtExt.setIdDocum(rqDocExt.getIdDocumento());
                // Absent authorized and compliance flags default to 0, both for new links and for
                // existing ones.
                if (rqDocExt.existsFlgAutorizado() == true) {
                	pOtExt.setFlgAutorizado(rqDocExt.getFlgAutorizado());
                } else {
                	pOtExt.setFlgAutorizado(0L);
                }
                if (rqDocExt.existsFlgCumplimentado() == true) {
                	pOtExt.setFlgCumplim(rqDocExt.getFlgCumplimentado());
                } else {
                	pOtExt.setFlgCumplim(0L);
                }                
                pOtExt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pOtExt.setUpdateProgram(this.getClass().getName());
                pOtExt.setUpdateUser(request.getUser().getId());
                pOtExt.insert(conn);
            }
            else{
                pOtExt = (CenmanEmOtDocExtTar) lstDocExt.get(0);
                if (rqDocExt.existsFlgAutorizado() == true) {
                	pOtExt.setFlgAutorizado(rqDocExt.getFlgAutorizado());
                } else {
                	pOtExt.setFlgAutorizado(0L);
                }
                if (rqDocExt.existsFlgCumplimentado() == true) {
                	pOtExt.setFlgCumplim(rqDocExt.getFlgCumplimentado());
                } else {
                	pOtExt.setFlgCumplim(0L);
                }                
                pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pOtExt.setUpdateProgram(this.getClass().getName());
                pOtExt.setUpdateUser(request.getUser().getId());
                pOtExt.update(conn);
            }

            
            // The send-mobile flag is stored on the entity-document row; 1 means true and any
            // other value false.
            if (rqDocExt.existsFlgSendMobile() == true && lstTipoEnt.isEmpty() == false) {
            	lstDocsOt = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = " + pOtExt.getIdTarea() + " AND ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() + " AND ID_DOCUM = " + pOtExt.getIdDocum(), null);
            	
            	if (lstDocsOt.isEmpty() == false) {
                    pDocEntDoc = (CenbdtDocEntidadesDocum)lstDocsOt.get(0);
                    pDocEntDoc.setSendMobile(1 == rqDocExt.getFlgSendMobile().longValue());
            		pDocEntDoc.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
            		pDocEntDoc.setProgramaAct(this.getClass().getName());
            		pDocEntDoc.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
            		pDocEntDoc.update(conn);
            	}
            }
            
        }
        
        // Borramos los documentos de CENMAN_EM_OT_DOC_EXT_TAR de las tareas de la OT
        // que ya no estan en CENBDT_DOC_ENTIDADES_DOCUM
        if (lstTipoEnt.isEmpty() == false) {
            // Cleanup runs over every task of the order, not only those named in the request.
            pDocEnt = (CenbdtDocTipoEntidad)lstTipoEnt.get(0);
        
            lstTareasOt = CenmanEmOtTareas.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue(), null);
            
            int iTamTar = lstTareasOt.size();
            for (int j=0; j<iTamTar; j++) {
            	pTar = (CenmanEmOtTareas)lstTareasOt.get(j);
                List lstDocExt = CenmanEmOtDocExtTar.search(conn, "ID_TAREA = " + pTar.getIdTarea(), null);
                if (lstDocExt.isEmpty() == false) {
                    int iLstDocExt = lstDocExt.size();
                    for (int i = 0; i < iLstDocExt; i++) {
                        pOtExt = (CenmanEmOtDocExtTar)lstDocExt.get(i);
                        lstDocsOt = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = " + pTar.getIdTarea() + " AND ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() + " AND ID_DOCUM = " + pOtExt.getIdDocum(), null);
                        if (lstDocsOt.isEmpty() == true) {
                            pOtExt.delete(conn);
                        }
                    }
                }
            }
        }
    }    

    /**
     * Replaces the order's e-mail recipients: all stored rows are deleted, then one row is
     * inserted per node in the request. It reads the order id from pCenmanEmOrdenTrabajo, so
     * cargaDatosOT must have run.
     */
    private void cargaDatosCorreos(ModifyGlobal.Email eMail, Request request, Connection conn)
            throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        CenmanEmOtCorreos pOtCorreo = null;
        ModifyGlobal.Email.Nodo nodoEmail = null;
        
        long lTamCorr = 0;
        List vCorreos = CenmanEmOtCorreos.search(conn, "ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt(), null);
        lTamCorr = vCorreos.size();
        
        //Borra todos los correos electrónicos asociados a la OT
        for (int i = 0; i < lTamCorr; i++) {
            pOtCorreo = (CenmanEmOtCorreos)vCorreos.get(i);
            pOtCorreo.delete(conn);
        }
        
        //Inserta todos los correos electrónicos
        for (int i = 0; i < eMail.getNodoCount(); i++) {
            nodoEmail = eMail.getNodo(i);
            pOtCorreo = new CenmanEmOtCorreos();
            pOtCorreo.newId(conn);
            pOtCorreo.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

            // A node may carry a single address, a group, both or neither; missing ids are stored
            // as null.
            if (nodoEmail.getIdCorreoElectronico() != null) {
            	pOtCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
            } else {
            	pOtCorreo.setNullIdCorreoElectronico();
            }
            if (nodoEmail.getIdCorreoGrupo() != null) {
            	pOtCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
            } else {
            	pOtCorreo.setNullIdCorreoGrupo();
            }
            
            pOtCorreo.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
            pOtCorreo.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
            pOtCorreo.setUpdateProgram(this.getClass().getName());
            pOtCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));
            pOtCorreo.insert(conn);
        }
        
    }    
    
    /**
     * Método que se encarga de comprobar que el elemento de un nodo se corresponde con uno que
     * está debajo del elemento de la revisión padre en su árbol.
     * 
     * @param ordenTrabajo Nodo que vamos a comprobar.
     * @param conn
     * @param resourceBundle
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private void validateNode(ModifyGlobal.OrdenTrabajo ordenTrabajo, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException, InvalidRequest {
        // Rejects the change when the order's element is not the parent revision's element or one
        // below it.
        try {
            CenmanRpElementos pRpElementos = CenmanRpElementos.read(conn, ordenTrabajo.getIdPadreRev());
            ArrayList lstViewEltos = new ArrayList();
            long loIdSecuencialElementos;
            
            // A grouping order uses the element recorded on the first grouping found for its id.
            if (ordenTrabajo.getIdSecuencialElementos() == null) {
                loIdSecuencialElementos = ((CenmanInvAgrupacion)CenmanInvAgrupacion.search(conn, "id_agrupacion=" + ordenTrabajo.getIdAgrupacion(), null).get(0)).getIdSecuencialElementos(); 
            } else {
                loIdSecuencialElementos = ordenTrabajo.getIdSecuencialElementos();
            }

            // Oracle walks down from the revision element with CONNECT BY and keeps only the
            // order's element.
            if (CenBdiComunHelper.isOracle() == true) {
                lstViewEltos = DynamicQueryObject.executeTempSentence(conn, "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = " + loIdSecuencialElementos + 
                        " START WITH ID_SECUENCIAL_ELEMENTOS = " + pRpElementos.getIdSecuencialElementos() +
                        " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL", false);
            } else if (CenBdiComunHelper.isPostgreSql() == true) {
                // PostgreSQL selects the order's element only if its hierarchy code starts with
                // the revision element's code.
                lstViewEltos = DynamicQueryObject.executeTempSentence(conn, "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_JERARQUIA LIKE " +
                        "(SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = " + pRpElementos.getIdSecuencialElementos() + ") || '%' " +
                        " AND ID_SECUENCIAL_ELEMENTOS = " + loIdSecuencialElementos +
                        " ORDER BY COD_FUNCIONAL", false);
            }

            // An empty list, which is also what any other database leaves, throws the node error.
            if(lstViewEltos.isEmpty()){
                throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorModifyNodeOTElement"), resourceBundle.getString("ErrorModifyNodeOTElement"));
            }
        }
        catch (CenDynamicQueryTooManyRowsException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (CenDynamicQueryTimeOutException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (CenDynamicQueryNoDataFoundException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
    }

    /**
     * Runs the welding-document query for the loaded order and returns true when the first result
     * list is empty and false otherwise.
     */
    private boolean comprobarDocSoldOT(Connection conn, ICenmanEmOrdenTrabajoModifyRequest rq, ResourceBundle rb) throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException {
    	boolean siTiene = false;
    	Vector vecQS = null;
        Object[][] obQueryValue = new Object[1][2];
    	obQueryValue[0][0] = pCenmanEmOrdenTrabajo.getIdOt();
    	obQueryValue[0][1] = CenManShared.getOtEntity();
        vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_GET_DOC_SOLDADURA_OT_METHOD", rq, rb, conn);
    	List vec = (Vector)vecQS.elementAt(0);
    	if (vec.isEmpty() == false) {
    		siTiene = false;
    	} else {
    		siTiene = true;
    	}
    	
    	return siTiene;
    			
    }
    
	/**
	 * The integration parameter must exist exactly once; otherwise a missing-parameter error is
	 * thrown. Only the enabled marker gives true.
	 */
	private static boolean integracionOpenSGIHabilitada(Connection conn,ResourceBundle resourceBundle) 
		throws SQLException, BusinessRuleException
	{
		boolean habilitada = false;
		Vector vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='"+CenManShared.getEnableSgiIntegration()+"'", null);
		if (vecParam.size()!=1) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"), -100L);
		} else {
			CenmanParametrizacionInstalc pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) habilitada = true;
		}
		
		return habilitada;
	}  
	
	/**
	 * Dada la incidencia SGI M500 identificada por su Nº de orden idSolicitud, obtiene el 
	 * número de incidencia SGI asociado.
	 * @param conn Conexión con BBDD.
	 * @param idSolicitud Nº de orden de la incidencia SGI en M500
	 * @return Número SGI de la incidencia M500.
	 * @throws SQLException
	 */	
	private static long solicitudAsociadaIncidenciaSGI(Connection conn,long idSolicitud) throws SQLException {
		// Returns the external incident number stored on the incident row.
		CenmanEmSolIncidenciaDis pSolicitud = CenmanEmSolIncidenciaDis.read(conn, idSolicitud);
		return pSolicitud.getNumIncidencia();
	}
	
	/**
	 * Runs the external interface and maps its three failure types to the same interface error
	 * message.
	 */
	private static ArrayList callOpenSGI12S(ArrayList inputArguments, ArrayList inputLabels, Connection conn, ResourceBundle resourceBundle, Request request)  
	   	throws CenBusinessRuleException
	{
    	CenRqHeaderData rqHeaderData = null;
    	ArrayList outputData = null;
    	
        try {
			rqHeaderData = new CenRqHeaderData(request, conn);
        	outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodInterfaseOpenSgi12S(), inputArguments, inputLabels);
    	}
    	catch (CenActionNotAllowedException e) {
    		throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorInterfaseCCCMAN012S"), resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
    	}
    	catch (BusinessRuleException e) {
    		throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorInterfaseCCCMAN012S"), resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
    	}
		catch (InvalidRequest e) {
    		throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorInterfaseCCCMAN012S"), resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
		}
		
		return outputData;

	}
	
	/**
	 * Builds the single frame argument: order number, incident number and operation, padded or cut
	 * by buildFieldTrame to widths 10, 7 and 2 and joined in that order. Both lists are cleared
	 * first so they can be reused.
	 */
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String numOt, String numIncidencia, String parametro) {
		
		inputParams.clear();
		
    	StringBuffer strBuffTrama = new StringBuffer();
         
    	// A null order number is sent as an empty field of width 10.
    	if (null==numOt) {
			strBuffTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", 10));
    	} else {
	    	strBuffTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(numOt, 10));
    	}
        strBuffTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia, 7));
    	strBuffTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(parametro, 2));

    	Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:" + strBuffTrama.toString() + "--");

    	inputParams.add(strBuffTrama.toString());
    	
    	inputLabels.clear();
    	inputLabels.add("str_trama");		
	}
	
	/**
	 * Sends the link between an order and an external incident with operation "CR" and reports
	 * whether the interface accepted it.
	 */
	private static boolean interfaseOpenSGI12S(Connection conn, long numOt, long numIncidencia, ResourceBundle resourceBundle, Request request)  
	   	throws CenBusinessRuleException
	{
    	
		boolean interfazOk = false;
    	ArrayList inputParams = new ArrayList(3);
    	ArrayList inputLabels = new ArrayList(3);
    	ArrayList outputData = null;
        
		/* *********************
		 * Preparamos los datos de entrada de la interface CCCMAN0012S
		 * Trama: <OT> || <INCIDENCIA> || <OPERACIÓN> (CR)
		 * **********************/		
		prepareInputParameters(inputParams, inputLabels, String.valueOf(numOt), String.valueOf(numIncidencia), "CR");
		/* *********************
		 * Realizamos llamada a la interface
		 * **********************/    	
		outputData = callOpenSGI12S(inputParams,inputLabels, conn, resourceBundle, request);
		/* ***********************
		 * Interpretamos los parámetros de salida (empieza por 0: ok):
		 * ***********************/
		Log.getInstance().info("------------VUELTA----------");
		for (int i=0; i<outputData.size(); i++) {
		  Log.getInstance().info(">" + outputData.get(i).toString());
		}		             
		// Success means the first field of the first output row starts with "0": "0OK" gives true
		// and "1ERR" gives false.
		if (((String)((ArrayList)outputData.get(0)).get(0)).startsWith("0")) {
		    interfazOk = true;
		} else {
		    interfazOk = false;
		}
		
		return interfazOk;

	}
	
	 /**
	   * Comprueba si existe una incidencia IMS ya asociada a otra OT. 
	   * @param cenmanEmOtIncidencia
	   * @throws InvalidRequest
	   */
	private void isDuplicatedImsIncidence(ModifyGlobal.OTIncidence cenmanEmOtIncidencia, Connection conn, ResourceBundle resourceBundle, long lIdOt) throws InvalidRequest, SQLException, BusinessRuleException
	{
		// Rejects an incident number and type already attached to a different order.
		List vIncidences = null;
		String strWhere = null;
		String strIncidenceNumber = null;
		String strIncidenceType = null;

		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
		strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();
		// Se escapan las comillas simples de los valores que se meten en la consulta
		if (strIncidenceNumber != null) {
			// Single quotes are doubled so the values stay inside the SQL literals; a null value
			// is concatenated as the text null.
			strIncidenceNumber = strIncidenceNumber.replace("'", "''");
		}
		if (strIncidenceType != null) {
			strIncidenceType = strIncidenceType.replace("'", "''");
		}
		strWhere = " NUM_INCIDENCE = '" + strIncidenceNumber + "' AND " +
				   " INCIDENCE_TYPE = '" + strIncidenceType + "' AND " +
				   " ID_OT <> " + lIdOt;
		vIncidences = CenmanEmIncidencesOt.search(conn, strWhere, "");
		
		if (vIncidences.isEmpty() == false) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorIncidenciaIMSDuplicada"), -100L);
		}
	}

	/********************************************************************************************************
	 *
	 * GESTION DOCUMENTOS DE SOLDADURA
	 *
	 *******************************************************************************************************/

	/**
	 * Borra los datos de soldadura relativos a una OT en concreto
	 */
	private void borraDatosSoldadura(
			Connection conn
		) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		// Removes welding records and their document links for the original order, under both the
		// welding-order and plain-order entity types, limited to documents of a welding type.
		Vector										vTbjoSoldadura							= null;
		Vector										vecBusq									= null;
		Vector										vecBusqEnt								= null;
		CenmanEmOtSoldadura							pCenmanEmOtSoldadura					= null;
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad					= new CenbdtDocTipoEntidad();
		CenbdtDocEntidadesDocum						pCenbdtDocEntidadesDocum				= new CenbdtDocEntidadesDocum();
		String										strWhere								= null;
		long										loTypeEntity							= 0;
		long										loIdEntidadDocum						= 0;

		// Obtenemos el tipo de entidad de la OT de soldadura y de la propia
		// OT
		vecBusq = com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad ='" + com.cydenex.ocen.man.common.domain.CenManShared.getOtSoldEntity() + "' or cod_tipo_entidad = '" + com.cydenex.ocen.man.common.domain.CenManShared.getOtEntity() + "'", "");

		for( int k = 0; k < vecBusq.size(); k++ ) {

			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(k);
			loTypeEntity = pCenbdtDocTipoEntidad.getIdTipoEntidad();
			// Welding document types are those listed by the view joined in the subquery.
			strWhere = "id_tipo_entidad = " + loTypeEntity + " AND id_entidad = " + loIdOtOriginal + " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
			vecBusqEnt = com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum.search(conn, strWhere, "");

			if( !vecBusqEnt.isEmpty() ) {

				for( int i = 0; i < vecBusqEnt.size(); i++ ) {

					pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
					loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();

					// Borramos los datos de soldadura y la relacion entre el
					// documento y la entidad u OT
					vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");
					for( int j = 0; j < vTbjoSoldadura.size(); j++ ) {

						pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
						pCenmanEmOtSoldadura.delete(conn);

					}
					// The link is deleted after its welding records.
					pCenbdtDocEntidadesDocum.delete(conn);

				}
			}

		}

	}

	/**
	 * Links the welding documents of the order's element to the order through the document
	 * association helper; nothing is called when the element has none.
	 */
	private void insertDocOTByEquip(
			Connection conn
		) throws SQLException, BusinessRuleException, GcqsQuerySystemException {

		Vector										vecBusq									= null;
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad					= null;
		long 										loTypeEntityOt;

		vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");

		if( !vecBusq.isEmpty() ) {

			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();

			{
				ArrayList									lDocum				= null;
				ArrayList									lEntity				= null;

				// Inserta registros en tabla Documentos_entidades_docum
				// relacionando la entidad OT con los documentos de soldadura
				// del elemento.

				// Obtenemos la lista de documentos
				lDocum = obtainListDocum(conn);

				// Cargamos la lista de entidades
				lEntity = new java.util.ArrayList(1);
				// The association takes a list of entities and a list of documents; here the
				// entity list holds only this order.
				lEntity.add(new Long(pCenmanEmOrdenTrabajo.getIdOt()));

				// Si no se han introducido documentos de soldadura, no llamar al
				// paquete de BDI
				if( !lDocum.isEmpty() ) {

					// Realizamos la asociacion
					Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");
					com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
					Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");

				}
			}

		}

	}

	/**
	 * Obtiene la lista de los ID_DOCUM de soldadura que estan declarados para
	 * el elemento de la OT.
	 *
	 */

	private ArrayList obtainListDocum(
			Connection conn
		) throws CenBusinessRuleException, SQLException {

		// Returns the welding documents linked to the order's element, or null when the element
		// entity type is not found. An empty result clears boDocEquipos.
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad					= null;
		Vector										vecBusq									= null;
		Vector										vecBusqDocum							= null;
		ArrayList									listDocum								= null;
		CenbdtDocEntidadesDocum						pCenbdtDocEntidadesDocum				= null;
		long										loIdDocum								= 0;
		long										loTypeEntityElem						= 0;

		// Obtenemos el tipo de entidad del propio elemento

		vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenBdiShared.getCodTipoEntidadElementos() + "'", "");

		if( !vecBusq.isEmpty() ) {

			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			loTypeEntityElem = pCenbdtDocTipoEntidad.getIdTipoEntidad();

			// The element id is the instance field from extractionOTData.
			String strWhere = "id_tipo_entidad=" + loTypeEntityElem + " and id_entidad=" + loIdSecuencialElementos + " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";

			vecBusqDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
			listDocum = new ArrayList(vecBusqDocum.size());

			if( vecBusqDocum.isEmpty() ) boDocEquipos = false;
			for( int i = 0; i < vecBusqDocum.size(); i++ ) {

				pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqDocum.elementAt(i);
				loIdDocum = pCenbdtDocEntidadesDocum.getIdDocum();
				listDocum.add(new Long(loIdDocum));

			}

		}
		return listDocum;

	}

	/**
	 * Insert Soldadura
	 */

	private void cargaDatosSoldadura(
			ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal		cenmanEmOrdenTrabajoModifyGlobal,
			Connection conn,Request request
		) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		// One welding entity is reused for every record; newId gives each insert its own id.
		CenmanEmOtSoldadura							pCenmanEmOtSoldadura					= new CenmanEmOtSoldadura();
		int											intNumeroDeTareas						= 0;
		ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTSoldadura				cenmanEmOtSoldadura			= null;
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTSoldadura.Soldadura 	soldadura                   = null;
        Long                                        loIdDocum								= null;
		Long                                        loIdPersonal							= null;
		String                                      strResultado							= null;
		String                                      strComentario							= null;
		ArrayList                                   lDocum									= null;

        cenmanEmOtSoldadura = cenmanEmOrdenTrabajoModifyGlobal.getOTSoldadura();

		intNumeroDeTareas = cenmanEmOtSoldadura.getSoldaduraCount();
		lDocum = new ArrayList(intNumeroDeTareas);
		for( int i = 0; i < intNumeroDeTareas; i++ ) {

            soldadura = cenmanEmOtSoldadura.getSoldadura(i);
            loIdDocum = soldadura.getIdDocum();
			lDocum.add(loIdDocum);

		}

		// Insertamos en base de datos los documentos relacionados con la OT.
		insertDocSoldByOt(conn, lDocum);

		// Runs after insertDocSoldByOt, which sets loTypeEntityOtSold used in the condition below.
		// The request's entries are read again by index, so the k-th document pairs with the k-th
		// entry.
		for( int k = 0; k < lDocum.size(); k++ ) {

			soldadura = cenmanEmOtSoldadura.getSoldadura(k);
			loIdPersonal = soldadura.getIdPersonal();
			strResultado = soldadura.getResultado();
			strComentario = soldadura.getComentario();

			// Obtenemos el id_entidades_docum para relacionar el documento con
			// la entidad de soldadura -OT
			String strWhere = "id_docum = " + lDocum.get(k) + "AND id_tipo_entidad = " + loTypeEntityOtSold + "AND id_entidad = " + loIdOtOriginal;
			// Every link of that document to the order gets one welding record with the entry's
			// person, result and comment.
			Vector vEntidadesDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");

			for( int j = 0; j < vEntidadesDocum.size(); j++ ) {

				CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vEntidadesDocum.get(j);
				long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();

				pCenmanEmOtSoldadura.newId(conn);

				pCenmanEmOtSoldadura.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmOtSoldadura.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));

				pCenmanEmOtSoldadura.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmOtSoldadura.setUpdateProgram(this.getClass().getName());

				if( loIdPersonal == null ) {

					pCenmanEmOtSoldadura.setNullIdPersonal();

				} else {

					pCenmanEmOtSoldadura.setIdPersonal(loIdPersonal);

				}
				if( strResultado == null ) {

					pCenmanEmOtSoldadura.setNullResultadoSoldadura();

				} else {

					pCenmanEmOtSoldadura.setResultadoSoldadura(strResultado);

				}
				if( pCenbdtDocEntidadesDocum.isNullIdEntidadesDocum() ) {

					pCenmanEmOtSoldadura.setNullIdEntidadesDocum();

				} else {

					pCenmanEmOtSoldadura.setIdEntidadesDocum(loIdEntidadDocum);

				}
				if( strComentario == null ) {

					pCenmanEmOtSoldadura.setNullComentarios();

				} else {

					pCenmanEmOtSoldadura.setComentarios(strComentario);

				}

				pCenmanEmOtSoldadura.insert(conn);

			}
		}

	} /* FIN DE INSERT SOLDADURA */

	/**
	 * Replaces the welding-type links of the original order: the entity type is stored in
	 * loTypeEntityOtSold, existing welding records and links are deleted, then the given documents
	 * are associated.
	 */
	private void insertDocSoldByOt(
			Connection conn,
			ArrayList docum
		) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		Vector 										vecBusq							= null;
		Vector 										vecBusqEnt						= null;
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad			= new CenbdtDocTipoEntidad();
		CenbdtDocEntidadesDocum						pCenbdtDocEntidadesDocum		= new CenbdtDocEntidadesDocum();

		// Inserta registros en tabla Documentos_entidades_docum
		// relacionando la entidad de soldadura con el documento.
		if( loIdOtOriginal != null ) {

			Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");

			// Obtenemos el tipo de entidad para soldadura
			vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtSoldEntity() + "'", "");
			// Without a welding entity type nothing is deleted or associated, and
			// loTypeEntityOtSold keeps its previous value.
			if( vecBusq != null && !vecBusq.isEmpty() ) {

				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
				loTypeEntityOtSold = pCenbdtDocTipoEntidad.getIdTipoEntidad();
				// Cargamos la lista de entidades
				ArrayList lEntity = new ArrayList(1);
				lEntity.add(new Long(pCenmanEmOrdenTrabajo.getIdOt()));

				// Se buscan los datos relativos a la OT para posteriormente
				// borrarlos de la tabla CENMAN_EM_OT_SOLDADURA
				vecBusqEnt = CenbdtDocEntidadesDocum.search(conn, "id_tipo_entidad = " + loTypeEntityOtSold + "AND id_entidad = " + loIdOtOriginal, "");
				// Records are deleted before the link they point to.
				for( int i = 0; i < vecBusqEnt.size(); i++ ) {

					pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
					long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();

					Vector vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");

					for( int j = 0; j < vTbjoSoldadura.size(); j++ ) {

						CenmanEmOtSoldadura pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
						pCenmanEmOtSoldadura.delete(conn);

					}

					pCenbdtDocEntidadesDocum.delete(conn);

				}

				// Realizamos la asociacion
				com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOtSold, lEntity, docum);

			}

		}

        Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");

	} /* FIN INSERTT DOCSOLD BY OT */

	/********************************************************************************************************
	 *
	 * GESTION DOCUMENTOS EXTERNOS
	 *
	 *******************************************************************************************************/

	/**
	 * Se asocian a la OT los documentos externos que esten relacionados con el
	 * modelo de su elemento, su codigo atribuible y su tipo de trabajo
	 */
	public static void asociarDocExt(
			CenmanEmOrdenTrabajo pOrdenT,
			Connection conn
		) throws SQLException, BusinessRuleException, GcqsQuerySystemException {

		// Looks for external documents coded after the equipment model, attributable code and work
		// type code, and links the ones not yet tied to the order.
		CenbdeInventario							inventario								= null;
		String										strTecnologia							= "";
		String										strCodDocum								= "";
		String										strCodTipoTbjo							= null;
		long										lIdSecuencialInventario					= -1;

		CenmanInvAgrupacion							pAgrup									= null;
		CenmanEmTipoTbjo							pTipoTbjo								= null;

		List										vDocum									= null;
		List										vAgrup									= null;
		List										vTipoTbjo								= null;
		List										vDocOt									= null;

		if( pOrdenT != null ) {

			// Obtenemos el identificador de inventario del elemento
			if( pOrdenT.isNullIdAgrupacion() ) {
				// A grouping order uses the inventory recorded on the grouping; -1 remains when
				// that grouping is not found.
				lIdSecuencialInventario = pOrdenT.getIdSecuencialInventario();
			} else {
				vAgrup = CenmanInvAgrupacion.search(conn,"ID_AGRUPACION = " + pOrdenT.getIdAgrupacion(), null);
				if (!vAgrup.isEmpty()){
					pAgrup = (CenmanInvAgrupacion)vAgrup.get(0);
					lIdSecuencialInventario = pAgrup.getIdSecuencialInventario();
				}
			}

			inventario = CenbdeInventario.read(conn, lIdSecuencialInventario);

			if( !pOrdenT.isNullIdTipoTbjo() ) {
				vTipoTbjo = CenmanEmTipoTbjo.search(conn, "ID_TIPO_TBJO = " + pOrdenT.getIdTipoTbjo(), null);
				if(!vTipoTbjo.isEmpty()){
					pTipoTbjo = (CenmanEmTipoTbjo) vTipoTbjo.get(0);
					strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
				}
			}

			if( inventario != null ) {

				strTecnologia = inventario.getModelo();

				// The code is built only when both model and work type code are known; example
				// "M10", "A" and "PRV" give "M10_A_PRV". Otherwise strCodDocum stays empty.
				if( strTecnologia != null && strCodTipoTbjo != null ) {
					strCodDocum = strTecnologia.concat("_").concat(pOrdenT.getCodAtribuible()).concat("_").concat(strCodTipoTbjo);
				}

			}

			Log.getInstance().info("Buscando por documento para asociar:"+strCodDocum);

			vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM = '" + strCodDocum.replace("'", "''") + "'", "");
 					ArrayList lDocum = null;


			if( !vDocum.isEmpty() ) {
				lDocum = new ArrayList(vDocum.size());
				for( int i = 0; i < vDocum.size(); i++ ) {
					CenbdtDocumentos pDocum = (CenbdtDocumentos) vDocum.get(i);

					vDocOt = CenbdtDocEntidadesDocum.search(conn, "ID_DOCUM = " + pDocum.getIdDocum() + " and id_entidad =" + pOrdenT.getIdOt(), ""); // hay doc

					// Si no esta el documento relacionado con la OT lo anadimos
					if( vDocOt.isEmpty() ) {
						// A document counts as linked when any link row has this document and the
						// order's id as entity.
						lDocum.add(new Long(pDocum.getIdDocum()));
					}
				}
				// asociaDocOT does nothing for an empty list.
				asociaDocOT(conn, lDocum, pOrdenT.getIdOt());
			}

		}

	}

	/**
	 * Asocia a la OT indicada la lista de documentos.
	 *
	 * @param conn
	 * @param lDocum
	 * @param loIdOt
	 */
	private static void asociaDocOT(
			Connection conn,
			ArrayList lDocum,
			long loIdOt
		) throws SQLException, BusinessRuleException, GcqsQuerySystemException {

		// Links the given documents to one order under the order entity type; nothing happens
		// without that type or with an empty list.
		Vector										vecBusq									= null;
		CenbdtDocTipoEntidad						pCenbdtDocTipoEntidad					= null;

		// Inserta registros en tabla Documentos_entidades_docum
		// relacionando la entidad OT con el documento.
		vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
		if( !vecBusq.isEmpty() ) {
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);

			long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();

			// Cargamos la lista de entidades
			ArrayList lEntity = new ArrayList(1);

			lEntity.add(new Long(loIdOt));

			// Realizamos la asociacion
			if( !lDocum.isEmpty() ) {

				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
				com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");

			}

		}

	}

	/**
	 * Sends the incident assignment to the external process, then stores the order's incident row:
	 * the first existing row is reused, otherwise a new one is created.
	 */
	private void updateAssociatedIncidence(
			com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTIncidence	cenmanEmOtIncidencia,
			Connection conn,
			Request request,
			ResourceBundle resourceBundle
		) throws CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException {

		String										strStatus								= null;
		String										strWoNumber								= null;
		String										strIncidenceNumber						= null;
		String										strIdOt									= null;
		String										strIncidenceType						= null;
		String										strIncidenceDesc						= null;
		List										vIncidencias							= null;
		CenmanEmIncidencesOt						pIncidence								= null;
		boolean										bNuevo									= false;

		strStatus = cenmanEmOtIncidencia.getStatus();
		strWoNumber = String.valueOf(pCenmanEmOrdenTrabajo.getNumOt());
		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
		strIncidenceDesc = cenmanEmOtIncidencia.getIncidenceDescription();
		strIdOt = String.valueOf(pCenmanEmOrdenTrabajo.getIdOt());

		strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();

		// A missing incident number is sent and stored as an empty string.
		if( strIncidenceNumber == null )
			strIncidenceNumber = "";

		CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType, strStatus, strWoNumber, strIncidenceNumber, request, conn, true, resourceBundle);

	 	//Buscamos si existe la incidencia relativa a la OT
		vIncidencias = CenmanEmIncidencesOt.search(conn, " ID_OT = " + strIdOt, "");

		if( vIncidencias == null || vIncidencias.isEmpty() ) {
			bNuevo = true;
		}

		//Si existe la incidencia se reutiliza la primera, si no se crea una nueva
		if( !bNuevo ) {
			pIncidence = (CenmanEmIncidencesOt) vIncidencias.get(0);
		} else {
			pIncidence = new CenmanEmIncidencesOt();
			pIncidence.newId(conn);
			pIncidence.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		}

		pIncidence.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		pIncidence.setNumIncidence(strIncidenceNumber);
		pIncidence.setDesIncidence(strIncidenceDesc);
		pIncidence.setIncidenceType(strIncidenceType);

		pIncidence.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
		pIncidence.setUpdateProgram((new CenManEmInsertWorkOrderService()).getClass().getName());
		pIncidence.setUpdateUser(String.valueOf(request.getUser().getId()));

		if( !bNuevo ) {

			// An existing row whose new number is blank is deleted instead of updated; a new row
			// is inserted even when the number is blank.
			if( pIncidence.getNumIncidence().trim().equals("") )
				pIncidence.delete(conn);
			else
				pIncidence.update(conn);

		} else {

			pIncidence.insert(conn);

		}

	}

	/**
	 * Updates only routine-task rows that the request names by id and that exist; entries without
	 * an id, or with an unknown id, are skipped.
	 */
	private void cargarDatosTareasRutinas(
			com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut			rqTarTur,
			Request 																												request,
			Connection conn
		) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {

		com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut.TareasRut 	rqTarea     = null;
		int 				iNumElem    = 0;
		com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas              pTarRut     = null;

		iNumElem = rqTarTur.getTareasRutCount();

		for( int i=0; i<iNumElem; i++ ) {

			rqTarea = rqTarTur.getTareasRut(i);

			if( rqTarea.existsIdOtTareasRutinas() ) {

				pTarRut = com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas.read(conn, rqTarea.getIdOtTareasRutinas());

				if( pTarRut != null ) {

					// The date is kept only when both a date and a value are sent; otherwise it is
					// cleared.
					if( rqTarea.existsFecha() && rqTarea.existsValor() ) {

						pTarRut.setFechaExtended(new java.sql.Date(rqTarea.getFecha().getTime()));

					} else {

						pTarRut.setNullFecha();
					}

					pTarRut.setValor(rqTarea.getValor());
					pTarRut.setComentarios(rqTarea.getComentarios());

					// The request's optimistic-lock value is copied onto the row before it is
					// saved.
					pTarRut.setOptimistLock(rqTarea.getOptimistLock());

					pTarRut.update(conn);
				}
			}

		}

	}
}
