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
 * Service that modifies a work order.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {
	/* External objects */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	private CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = null;
	private CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
	/* Global variables */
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
	private long loTypeEntityOtSold = 0;
	private boolean boDocEquipos = true;
	private String costCenter = null;
	private boolean booFlgNotificacion = false;

	private String codAtribuible = null;

	private boolean flgGamaAutom = false;

	private String strCodTurno = null;
	private String strCodTipoRutina = null;
	private Long lIdUsuarioMovilidad = null;
	private Long lFlgGestMovilidad = null;

	private String strCodGamaSeos = null;
	private String strDosis = null;
	private String strContaminacion = null;

	private long lonRecursoPrev = 0;
	private boolean booReqPci = false;

	private String strCodUnidad;
	private String strCodEmpresa;
	private long lIdUsuarioSolic = 0;
	private long lIdUsuarioSuperv = 0;

	private boolean flgRevProveedor = false;
	private boolean flgRespOperacion = false;

	private String strCodEtiqueta;

	private String strCodExentoAutom;

	private String strTelefJefeTrab;

	private Long strCom;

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
		try {
			try {
				ICenmanEmOrdenTrabajoModifyResult result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();

				// Set user
				try {
					// A request without a readable user is only logged; processing carries on.
					result.setUser(object.getRequest().getUser());
				} catch (isf.servlets.InvalidRequest e) {
					Log.getInstance().info("Error Invalid Request:" + e.getMessage());
				}

				// Auto-commit is turned off so that all writes of the modification are committed
				// together by the single commit below, or rolled back in the finally block.
				object.getConnection().setAutoCommit(false);

				ICenmanEmOrdenTrabajoModifyRequest modifyRequest = null;

				modifyRequest = (ICenmanEmOrdenTrabajoModifyRequest) object.getRequest();

				ResourceBundle resourceBundle = object.getBundle();

				// The result built above is replaced by the one returned here.
				result = exeMainBusiness(object.getConnection(), resourceBundle, object, modifyRequest);
				// Commit changes
				object.getConnection().commit();

				// Set business object
				object.setBusinessObject(result);

			} catch (BusinessRuleException ex) {
				// The rule description is passed as both the message key and the message text.
				throw new CenBusinessRuleException(-100, ex.getErrorDescription(), ex.getErrorDescription());

			} catch (InvalidResult ex) {
				throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_XML, _ERROR_XML);
			} catch (SQLException ex) {
				throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD);
			}

		} finally {
			// Runs on every exit; after a successful commit there is nothing left to undo, and on
			// any exception it discards the partial changes. An exception thrown here replaces the
			// one already propagating.
			try {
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
		CenmanEmOtHistorico pCenmanEmOtHistorico = null; // Entity

		// All history rows of one call share this date.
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
			loIdOt = cenmanEmOrdenTrabajo.getIdOtOriginal();
			// Reads the stored work order by its original id; an empty list writes no history at
			// all.
			llistOT = CenmanEmOrdenTrabajo.search(conn, ID_OT_EQ + loIdOt, "");

			for (int i = 0; i < llistOT.size(); i++) {
				// Get OLD data
				strDescTrabajoOT = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getDesTrabajo();
				loIdSecElementos = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdSecuencialElementos();

				// The grouping id is read only when the order has no element; otherwise it stays 0
				// and the functional code comes from the element.
				if (loIdSecElementos == 0) {
					loIdAgrupacion = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdAgrupacion();
				}
				strCodFunAgrup = obtainCodFunAgrup(loIdSecElementos, loIdAgrupacion, conn);
				strCodPrioridad = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getCodPrioridad();
				loTipoTrabajo = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdTipoTbjo();
				// Rows are stamped with the id of the stored order, not the one taken from the
				// request.
				loIdOt = ((CenmanEmOrdenTrabajo) llistOT.get(i)).getIdOt();

				// Get NEW data
				strDescTrabajoOTNew = cenmanEmOrdenTrabajo.getDesTrabajo();
				// With no element id in the request, the element id stays 0, so the code is looked
				// up by the requested grouping id.
				if (null != cenmanEmOrdenTrabajo.getIdSecuencialElementos()) {
					loIdSecElementosNew = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
				} else {
					loIdAgrupacionNew = cenmanEmOrdenTrabajo.getIdAgrupacion();
				}
				strCodFunAgrupNew = obtainCodFunAgrup(loIdSecElementosNew, loIdAgrupacionNew, conn);
				strCodPrioridadNew = cenmanEmOrdenTrabajo.getCodPrioridad();
				loTipoTrabajoNew = cenmanEmOrdenTrabajo.getIdTipoTbjo();

				// object
				pCenmanEmOtHistorico = new CenmanEmOtHistorico();

				// Descripción OT
				if ((null != strDescTrabajoOTNew) && (null != strDescTrabajoOT)) {
					// Compared after trimming, so "Pump " changed to "Pump" writes no row. A null
					// on either side also writes no row.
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
					// Unlike the other fields, a change to or from null is recorded: old null with
					// new "A" writes a row, and old "A" with new null writes one too. Only two
					// equal non-null codes are skipped.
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
			if (loIdSecElementos == 0) {
				// An element id of 0 selects the grouping lookup, so a grouping id of 0 here
				// returns whatever grouping rows have that id.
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
		ICenmanEmOrdenTrabajoModifyResult result = (ICenmanEmOrdenTrabajoModifyResult) object
				.getBusinessObject();
		return result;
	}
}
