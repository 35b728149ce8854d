/*
 * Runs workflow actions against a work order (OT). Each `ejecutarAccion` overload compares the
 * action's type code with the constants below and, on a match, runs a local update method or hands
 * the action's table, column, value, document type code and target to a sibling helper. The
 * `ExecuteObject` overload takes the acting user from the web request. The
 * `CenManBatchSessionObject` overload reads user, profile, language and country from the
 * `ocen.mantenimiento.query_system_call` property node. The local update methods load rows through
 * the persistence classes, set the column named by the action, stamp update date, program and
 * user, write each row, and then commit once on the caller's connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExtTar;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Holds no instance state: every member is static, so each call works only on its arguments and on
 * the connection carried by the session object.
 */
public class CenManAccionesWfHelper {
	
	/**
	 * Table names are compared with `equalsIgnoreCase` against the action's table, so
	 * "cenman_em_ot_doc_ext" selects the same branch as the upper-case constant.
	 */
	private static final String _TABLA_DOC_OT						= "CENMAN_EM_OT_DOC_EXT";
	private static final String _TABLA_DOC_OT_TAR					= "CENMAN_EM_OT_DOC_EXT_TAR";
	/**
	 * Action type codes are compared with case-sensitive `equals` against `getActionType()` in
	 * both `ejecutarAccion` overloads. Their values are all distinct, so each call runs at most
	 * one branch.
	 */
	private static final String _ACT_SEM_OT							= "ACT_SEM_OT";
	private static final String _ACT_SEM_TAR						= "ACT_SEM_TAR";
	private static final String _ACT_SEM_DOC_OT						= "ACT_SEM_DOC_OT";
	private static final String _ACT_SEM_DOC_TAR					= "ACT_SEM_DOC_TAR";
	private static final String _ACT_EST_TAREA						= "ACT_EST_TAREA";
	private static final String _FIRMAR_DOCUM						= "FIRMAR_DOCUM";
	private static final String _RECALC_SEM_OT						= "RECALC_SEM_OT";	
	private static final String _RECALC_SEM_OT_DEP					= "REC_SEM_OT_DEP";
	/**
	 * Prefix of a WHERE fragment; the permit id is appended right after it, giving for example
	 * "ID_PERM_TRABAJO = 42". `_ID_PERM_TRAB_EQ` and `_ID_PT_EQ` hold the same text.
	 */
	private static final String _ID_PERM_TRABAJO					= "ID_PERM_TRABAJO = ";
	private static final String _FIRMAR_DOCUM_MAS					= "FIRMAR_DOCUM_MAS";
	/**
	 * These three fragments are always concatenated in this order. They restrict permit rows to
	 * those whose template document is in the state stored under the global constant
	 * 'DOC_state_in_effect'. `_AND_ID_DOCUM` and `_WHERE_COD_EST` each open one parenthesis and
	 * `_EST_VIGOR` closes both.
	 */
	private static final String _AND_ID_DOCUM						= " and id_docum_plantilla in "
																	+ "(select id_docum from cenbdt_documentos ";
	/**
	 * Opens the inner sub-select on `cenbdt_global_cte`. The constant's name is supplied by
	 * `_EST_VIGOR`, which must follow for the statement to parse.
	 */
	private static final String _WHERE_COD_EST						= " where cod_estado_docum = "
																	+ "(select valor from cenbdt_global_cte where global_cte =";
	/**
	 * Closes both sub-selects opened by the two fragments above. Appended alone, it would leave
	 * the SQL unbalanced.
	 */
	private static final String _EST_VIGOR							= " 'DOC_state_in_effect'))";
	/**
	 * Log prefix written before each permit-data WHERE clause is run, so the exact filter shows up
	 * in the log.
	 */
	private static final String _MSG_CONSULTA						= "Consulta acción cambio campo cenman_ot_perm_trab_data:";
	private static final String _ENVIAR_ESTADO						= "ENV_ESTADO";
	private static final String _ACT_PERM_OT						= "ACT_PERM_OT";
	private static final String _ENV_DESCARGOS_OPE					= "ENV_DESC";
	private static final String _REPARTIR_DOCS_CPE					= "REPA_DOCS_CPE";
	private static final String _REPARTIR_DOCS						= "REPA_DOCS";
	private static final String _ACT_PERM_OT_MAS					= "ACT_PERM_OT_MAS";
	private static final String _ACT_CAMPO_PAQ						= "ACT_CAMPO_PAQ";
	private static final String _FIRMAR_DOCUM_PLANT_ORIG			= "FIRMAR_DOCUM_PO";
	private static final String _FIRMAR_DOCUM_PLANT_DUPLIC			= "FIRMAR_DOCUM_PD";
	private static final String _ACT_EST_PAQ_MAS					= "ACT_EST_PAQ_MAS";
	private static final String _ACT_EST_PAQ_MAS_SOL				= "ACT_EST_PAQ_MAS_SOL";
	private static final String _VERSIONAR_DOCUM					= "VERSIONAR_DOCUM";
	private static final String _VERSIONAR_DOCUM_FORM				= "VERSIONAR_DOCUM_FORM";
	private static final String _FIRMAR_PDF							= "FIRMAR_PDF";
	private static final String _ACT_COM_MAS						= "ACT_COM_MAS";
	private static final String _ACT_EST_COM_MAS					= "ACT_EST_COM_MAS";
	private static final String _MOTIVO_RET_TEMP					= "MOTIVO_RET_TEMP";
	private static final String _SOLICITANTE_RT						= "SOLICITANTE_RT";
	private static final String _TRASLAD_COM_PRINC					= "TRASLAD_COM_PRINC";
	private static final String _TRASLAD_COM_AUX					= "TRASLAD_COM_AUX";
	private static final String _ACT_FLG_DESCARGO					= "ACT_FLG_DESCARGO";
	private static final String _TEXTO_PDF							= "TEXTO_PDF";
	private static final String _TEXTO_EXCEL						= "TEXTO_EXCEL";
	private static final String _ID_OT_EQ							= "ID_OT = ";
	/**
	 * Property node holding the batch identity. The keys below are read from it with
	 * `Properties_helper.getPropertyFromNode`, and the id keys are parsed with `Long.parseLong`,
	 * so a non-numeric value throws `NumberFormatException`.
	 */
	private static final String _NODE_QUERY_SYSTEM					= "ocen.mantenimiento.query_system_call";
	private static final String _NODE_USER_ID						= "user_id";
	private static final String _NODE_PROFILE_ID					= "profile_id";
	private static final String _NODE_LANGUAGE_CODE					= "language_code";
	private static final String _NODE_COUNTRY_CODE					= "country_code";
	private static final String _ID_PERM_TRAB_EQ					= "ID_PERM_TRABAJO = ";
	/**
	 * Compared ignoring case with the action value. Together with "1", it is the only input that
	 * makes the derived boolean true.
	 */
	private static final String _TRUE								= "TRUE";
	private static final String _TABLA_OT							= "CENMAN_EM_ORDEN_TRABAJO";
	private static final String _FLG_EJEC_MOBILE					= "FLG_EJEC_MOBILE";
	private static final String _FLG_STATEMENT_SEND					= "FLG_STATEMENT_SEND";
	private static final String _ID_USUARIO_INGEN_MOBILE			= "ID_USUARIO_INGEN_MOBILE";
	private static final String _FLG_OT_MOD_BATCH					= "FLG_OT_MOD_BATCH";
	private static final String _FECHA_MOD_BATCH					= "FECHA_MOD_BATCH";
	private static final String _FEC_REAL_INICIO_TS					= "FEC_REAL_INICIO_TS";
	private static final String _FEC_REAL_FINAL_TS					= "FEC_REAL_FINAL_TS";
	/**
	 * Log fragments joined in `actualizarCampoPermTrab` as prefix + table + `_CAMPO` + column +
	 * `_VALOR` + value.
	 */
	private static final String _CAMPO								= " campo = ";
	private static final String _MSG_CAMBIO							= "Acción cambio campo cenman_ot_perm_trab_data, tabla";
	private static final String _VALOR								= " valor = ";
	private static final String _REGLAS_ORO							= "FLG_REGLAS_ORO";
	private static final String _ACEPTACION							= "FLG_ACEPTACION";
	private static final String _DEVOLUCION							= "FLG_DEVOLUCION";
	private static final String _ACEP_DEVOL							= "FLG_ACEPTACION_DEVOL";
	private static final String _SOLIC_PRUEBAS						= "FLG_SOLIC_PRUEBAS";
	private static final String _ID_DOCUM_DUPLICADO					= "ID_DOCUM_DUPLICADO";
	private static final String _ID_ESTADO							= "ID_ESTADO";
	private static final String _FLG_SOL_RT							= "FLG_SOL_RT";
	private static final String _FLG_SOL_REPO						= "FLG_SOL_REPO";
	private static final String _AND_ID_PT_EQ						= " AND ID_PERM_TRABAJO = ";
	private static final String _ID_PT_EQ							= "ID_PERM_TRABAJO = ";
	private static final String _MSG_CAMBIO_USER					= "Acción cambio campo cenman_ot_perm_trab_data, id_jefe_trabajo(gcss_user) = ";
	/**
	 * Opens an IN list. The caller appends comma-separated task ids and the closing ")" itself.
	 */
	private static final String _ID_TAREA							= "ID_TAREA IN (";
	private static final String _FLG_AUTORIZ						= "FLG_AUTORIZ";
	private static final String _FLG_EJEC							= "FLG_EJEC";
	private static final String _FLG_CUMPLIM						= "FLG_CUMPLIM";
	private static final String _FLG_ENVIAR_MOBILE					= "FLG_ENVIAR_MOBILE";
	private static final String _FLG_AUTORIZADO						= "FLG_AUTORIZADO";
	private static final String _TABLA_TAREAS						= "CENMAN_EM_OT_TAREAS";
	/**
	 * The literal text "NULL" is what an action value uses to ask for a column to be cleared. It
	 * is compared ignoring case in `actualizarCampo`; for `SOLICITANTE_RT` it is lowered to "null"
	 * and compared exactly.
	 */
	private static final String _NULL								= "NULL";
	private static final String _COPIAR_JT							= "COPIAR_JT";
	private static final String _OPE_CALL_JT_NEW_OLD				= "OPE_CALL_JT_NEW_OLD";
	private static final String _RECALC_SEM_MOBILE					= "RECALC_SEM_MOBILE";
	private static final String _FLG_ENTREGA						= "FLG_ENTREGA";
	private static final String _UPDATE_FORM_STATE					= "UPDATE_FORM_STATE";
	private static final String _FLG_VERS_PRL						= "FLG_VERSIONADO_PRL";
	private static final String _ENV_INFO_DESCARGO					= "ENV_INFO_DESCARGO";
	private static final String _FLG_SUPERV_CONSOLA					= "FLG_SUPERV_CONSOLA";
	private static final String _ENV_BLQ_CAMP_FORM					= "ENV_BLQ_CAMP_FORM";
	private static final String _UPDT_FORM_DIN_OT					= "UPDT_FORM_DIN_OT";
	private static final String _COPIAR_CAMPOS_PTS_JT				= "COPIAR_CAMPOS_PTS_JT";
	private static final String _NOTIF_WF_OT						= "NOTIF_WF_OT";
	
	/**
	 * 
	 * @param pWfAct
	 * @param pOt
	 * @param lIdDescargo
	 * @param object
	 * @param strUsuarioSap 
	 * @param strPasswordSap 
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException 
	 */	
	public static void ejecutarAccion(CenbdtWfAction pWfAct, CenmanEmOrdenTrabajo pOt,
										Long lIdDescargo, ExecuteObject object, String strUsuarioSap, String strPasswordSap)
											throws SQLException, InvalidRequest, 
			GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		// Delegates with empty `strCodEstado` and `strCodMotivo`. Of all branches, only
		// `NOTIF_WF_OT` reads those two values.
		ejecutarAccion(pWfAct, pOt, lIdDescargo, object, strUsuarioSap, strPasswordSap, "", "");
	}

	/**
	 * 
	 * @param pWfAct
	 * @param pOt
	 * @param lIdDescargo
	 * @param object
	 * @param strUsuarioSap
	 * @param strPasswordSap
	 * @param strCodEstado
	 * @param strCodMotivo
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException
	 */
	public static void ejecutarAccion(CenbdtWfAction pWfAct, CenmanEmOrdenTrabajo pOt,
			Long lIdDescargo, ExecuteObject object, String strUsuarioSap, String strPasswordSap, String strCodEstado, String strCodMotivo)
					throws SQLException, InvalidRequest, 
			GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {

		// Logs develop code and type before any branch runs, so an action type that matches no
		// constant still leaves a trace even though nothing else happens.
		Log.getInstance().info("Ejecutando acción: "+pWfAct.getCodDevelop()+"/"+pWfAct.getActionType());
		Log.getInstance().info("Usuario SAP:"+strUsuarioSap);
		// Each branch is a separate if, not else-if. Because the constants differ, at most one
		// branch fires. A null action type makes the first `equals` call throw
		// `NullPointerException`.
		if (pWfAct.getActionType().equals(_ACT_SEM_OT)) {
			// All five "ACT_SEM_*"/"ACT_EST_TAREA" types end in the same `actualizarCampo`. The
			// row that changes is decided by the action's table and column, not by the type;
			// `getCodItf()` serves as the document type code filter.
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
														pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_SEM_TAR)) {
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
					pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_SEM_DOC_OT)) {
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
					pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_SEM_DOC_TAR)) {
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
					pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_EST_TAREA)) {
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
					pOt, object);
		}
		// Signs documents of the single given OT. The MAS variant below repeats this for every OT
		// tied to the permit.
		if (pWfAct.getActionType().equals(_FIRMAR_DOCUM)) {
			CenManAccionesWfHelper2.firmarDocumento(pOt, pWfAct, object);
		}
		if (pWfAct.getActionType().equals(_FIRMAR_DOCUM_MAS)) {
			// Builds the permit filter. With `lIdDescargo` 42 it reads "ID_PERM_TRABAJO = 42 and
			// id_docum_plantilla in (select id_docum from cenbdt_documentos where cod_estado_docum
			// = (select valor ... 'DOC_state_in_effect'))".
			StringBuffer strIn = new StringBuffer(300);			
			strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo).append(_AND_ID_DOCUM + _WHERE_COD_EST + _EST_VIGOR);
			Log.getInstance().info("Accion:" + _FIRMAR_DOCUM_MAS + " " + _MSG_CONSULTA + strIn.toString());
			// Each matching permit row names an OT that is re-read by id. Rows whose OT cannot be
			// read are skipped. Two rows pointing at the same OT make `firmarDocumento` run twice
			// for it.
			List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
			int iTam = lstPermTrab.size();
			for (int i=0; i<iTam; i++) {
				CenmanEmOtPermTrabData pOtPt = (CenmanEmOtPermTrabData)lstPermTrab.get(i);
				CenmanEmOrdenTrabajo pOtAct = CenmanEmOrdenTrabajo.read(object.getConnection(),pOtPt.getIdOt());
				if (pOtAct!=null) {
					CenManAccionesWfHelper2.firmarDocumento(pOtAct, pWfAct, object);
				}
			}
		}
		if (pWfAct.getActionType().equals(_RECALC_SEM_OT)) {
			CenManAccionesWfHelper2.recalcularSemaforoOt(pOt, object);
		}
		if (pWfAct.getActionType().equals(_ENVIAR_ESTADO)) {
			// The action value is passed as the state to send, along with the action's table and
			// column.
			CenManAccionesWfHelper4.enviarEstadoSap(pOt,pWfAct.getValor(),object,pWfAct.getTabla(),pWfAct.getCampo());
		}
		if (pWfAct.getActionType().equals(_RECALC_SEM_OT_DEP)) {
			CenManAccionesWfHelper4.recalcularSemaforoOtDep(pWfAct.getCampo(),pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_PERM_OT)) {
			// Passes true for `booActOtPrinc`, so every updated permit row is also propagated to
			// its principal OT through `actCampoTablaPrinc`.
			actualizarCampoPermTrab(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pOt, lIdDescargo,
											object, true);
		}
		if (pWfAct.getActionType().equals(_ACT_PERM_OT_MAS)) {
			// On the request path, the MAS variant goes to `CenManAccionesWfHelper2` without
			// `strUsuarioSap` and `strPasswordSap`. Here those parameters are only logged, at the
			// top of the method.
			CenManAccionesWfHelper2.actualizarCampoPermTrabMas(pWfAct.getTabla(),pWfAct.getCampo(),
										pWfAct.getValor(),pOt,lIdDescargo,pWfAct.getCodItf(),
										object);
		}
		if (pWfAct.getActionType().equals(_ENV_DESCARGOS_OPE)) {
			// The action's column field is reused as the `desmarcarEtiquetas` flag sent to the
			// interface, and its value as the new state.
			enviarDescargosOpe(pWfAct.getValor(), pWfAct.getCampo(), pOt, object);
		}
		// `REPA_DOCS` selects permit rows by the permit id, while `REPA_DOCS_CPE` below selects
		// them by the OT id.
		if (pWfAct.getActionType().equals(_REPARTIR_DOCS)) {
			repartirDocumentos(lIdDescargo, pOt, object);
		}
		if (pWfAct.getActionType().equals(_REPARTIR_DOCS_CPE)) {
			repartirDocumentosCPE(pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_CAMPO_PAQ)) {
			CenManAccionesWfHelper3.actualizarCampoPaq(pWfAct.getTabla(),pWfAct.getCampo(),pWfAct.getValor(),
														lIdDescargo,object);
		}
		// The final boolean tells `firmarDocumentoPlant` to work on the original template (false)
		// or the duplicate (true). Everything else matches the `_FIRMAR_DOCUM_PLANT_DUPLIC`
		// branch.
		if (pWfAct.getActionType().equals(_FIRMAR_DOCUM_PLANT_ORIG)) {
			CenManAccionesWfHelper3.firmarDocumentoPlant(lIdDescargo, pWfAct.getValor(), 
					pWfAct.getCodTarget(),pWfAct.getCodItf(), object, false);
		}
		if (pWfAct.getActionType().equals(_FIRMAR_DOCUM_PLANT_DUPLIC)) {
			CenManAccionesWfHelper3.firmarDocumentoPlant(lIdDescargo, pWfAct.getValor(), 
					pWfAct.getCodTarget(),pWfAct.getCodItf(), object, true);
		}
		if (pWfAct.getActionType().equals(_ACT_EST_PAQ_MAS)) {
			CenManAccionesWfHelper3.actualizarEstadoMasPaq(pWfAct.getValor(), pWfAct.getTabla(),
					pWfAct.getCampo(),lIdDescargo,object);
		}
		if (pWfAct.getActionType().equals(_ACT_EST_PAQ_MAS_SOL)) {
			CenManAccionesWfHelper3.actualizarEstadoMasPaqSol(pWfAct.getValor(), pWfAct.getTabla(),
					pWfAct.getCampo(),lIdDescargo,object);
		}
		if (pWfAct.getActionType().equals(_VERSIONAR_DOCUM)) {
			CenManAccionesWfHelper3.versionarDocumento(pWfAct.getCampo(),pOt,object);
		}
		if (pWfAct.getActionType().equals(_VERSIONAR_DOCUM_FORM)) {
			CenManAccionesWfHelper3.versionarDocumentoForm(pWfAct,pOt,object);
		}
		if (pWfAct.getActionType().equals(_FIRMAR_PDF)) {
			CenManAccionesWfHelper5.firmarPdf(pWfAct.getCampo(),pWfAct.getValor(),pWfAct.getCodItf(),
					pWfAct.getCodTarget(),pOt,object);
		}
		if (pWfAct.getActionType().equals(_ACT_COM_MAS)) {
			CenManAccionesWfHelper3.actualizarCampoComMas(pWfAct.getValor(),pOt,object);
		}
		if (pWfAct.getActionType().equals(_ACT_EST_COM_MAS)) {
			CenManAccionesWfHelper4.actualizarEstadoComMasPaq(pWfAct.getValor(), pOt, lIdDescargo, 
									pWfAct.getCodItf(), object);
		}
		if (pWfAct.getActionType().equals(_TRASLAD_COM_PRINC)) {
			CenManAccionesWfHelper4.trasladarCampoComOtPrinc(pWfAct.getCampo(),pWfAct.getValor(),
									pWfAct.getCodTarget(), pOt, object);
		}
		if (pWfAct.getActionType().equals(_TRASLAD_COM_AUX)) {
			CenManAccionesWfHelper4.trasladarCampoComOtAux(pWfAct.getCampo(),pWfAct.getValor(),
					pWfAct.getCodTarget(), pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_FLG_DESCARGO)) {
			CenManAccionesWfHelper4.actualizarFlagDescargo(pWfAct.getValor(), pOt, object);
		}
		if (pWfAct.getActionType().equals(_TEXTO_PDF)) {
			CenManAccionesWfHelper4.rellenarTextoPdf(pWfAct.getCampo(),pWfAct.getValor(),
										pWfAct.getCodTarget(),pOt,object);
		}
		if (pWfAct.getActionType().equals(_TEXTO_EXCEL)) {
			CenManAccionesWfHelper4.rellenarTextoExcel(pWfAct.getCampo(),pWfAct.getValor(),
				pWfAct.getCodTarget(),pOt,object);
		}
		if (pWfAct.getActionType().equals(_COPIAR_JT)) {
			// The OT is copied under the id of the session's current user.
			CenManAccionesWfHelper5.copiarJefeTrabajo(pOt,object.getSession().getUser().getId(),
					object.getConnection());
		}
		if (pWfAct.getActionType().equals(_OPE_CALL_JT_NEW_OLD)) {
			// Passes the session's full identity (user, profile, language, country) plus the
			// action value to the helper.
			CenManAccionesWfHelper5.llamarOpeJefeTrabNewOld(pOt,object.getSession().getUser(),
									object.getSession().getProfile(),object.getSession().getLanguage(),
									object.getSession().getCountry(),object.getConnection(),
									pWfAct.getValor());
		}
		if (pWfAct.getActionType().equals(_RECALC_SEM_MOBILE)) {
			CenManAccionesWfHelper5.updateSemaforo(pOt,lIdDescargo, object.getConnection(), 
												object.getSession());
		}
		if (pWfAct.getActionType().equals(_UPDATE_FORM_STATE)) {
			CenManAccionesWfHelper5.changeStateDocFormF1(object, pOt, pWfAct.getCampo(), pWfAct.getValor());
		}
		if (pWfAct.getActionType().equals(_ENV_INFO_DESCARGO)) {
			CenManAccionesWfHelper5.envInfoDescargoOPE(object,pOt, lIdDescargo,
					pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor());
		}
		if (pWfAct.getActionType().equals(_ENV_BLQ_CAMP_FORM)) {
			CenManAccionesWfHelper5.envBloqCamposForms(object, pOt.getIdOt(), pWfAct.getCampo(), 
					pWfAct.getValor(), pWfAct.getCodItf() );
		}
		if (pWfAct.getActionType().equals(_UPDT_FORM_DIN_OT)) {
			CenManAccionesWfHelper5.updtFormDinOt(object, pOt, pWfAct.getCodItf());
		}
		if (pWfAct.getActionType().equals(_COPIAR_CAMPOS_PTS_JT)) {
			CenManAccionesWfHelper6.copiarCamposPt(pOt.getIdOt(),lIdDescargo, object.getConnection(),
														object.getSession());
		}
		if (pWfAct.getActionType().equals(_NOTIF_WF_OT)) {
			// The only branch that consumes `strCodEstado` and `strCodMotivo`. Through the
			// six-argument overload, both are empty strings.
			CenManAccionesWfHelper6.enviarNotificationOt(pOt.getIdOt(), pWfAct.getValor(), 
					object.getConnection(), object.getSession(), strCodEstado, strCodMotivo);
		}
	}

	/**
	 * 	
	 * @param pWfAct
	 * @param pOt
	 * @param lIdDescargo
	 * @param object
	 * @param strUsuarioSap 
	 * @param strPasswordSap 
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException 
	 */
	public static void ejecutarAccion(CenbdtWfAction pWfAct, CenmanEmOrdenTrabajo pOt,
			Long lIdDescargo, CenManBatchSessionObject object, String strUsuarioSap, String strPasswordSap)
					throws SQLException, InvalidRequest, 
			GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {

		// Handles a subset of the request-path types. `FIRMAR_DOCUM_MAS`, `VERSIONAR_DOCUM`,
		// `VERSIONAR_DOCUM_FORM`, `FIRMAR_PDF`, `ACT_COM_MAS`, `ACT_EST_COM_MAS`,
		// `UPDATE_FORM_STATE`, `ENV_INFO_DESCARGO`, `ENV_BLQ_CAMP_FORM` and `UPDT_FORM_DIN_OT`
		// match no branch here and do nothing.
		Log.getInstance().info("Ejecutando acción: "+pWfAct.getCodDevelop()+"/"+pWfAct.getActionType());
		if (pWfAct.getActionType().equals(_ACT_SEM_OT)) {
			// Resolves to the batch `actualizarCampo` overload, which writes the caller's `pOt` as
			// given and stamps the configured batch user.
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
														pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_SEM_TAR)) {
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
					pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_SEM_DOC_OT)) {
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
					pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_SEM_DOC_TAR)) {
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
					pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_EST_TAREA)) {
			actualizarCampo(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pWfAct.getCodItf(),
					pOt, object);
		}
		if (pWfAct.getActionType().equals(_FIRMAR_DOCUM)) {
			CenManAccionesWfHelper2.firmarDocumento(pOt, pWfAct, object);
		}
		if (pWfAct.getActionType().equals(_RECALC_SEM_OT)) {
			CenManAccionesWfHelper2.recalcularSemaforoOt(pOt, object);
		}
		if (pWfAct.getActionType().equals(_ENVIAR_ESTADO)) {
			CenManAccionesWfHelper4.enviarEstadoSap(pOt,pWfAct.getValor(),object,pWfAct.getTabla(),pWfAct.getCampo());
		}
		if (pWfAct.getActionType().equals(_RECALC_SEM_OT_DEP)) {
			CenManAccionesWfHelper4.recalcularSemaforoOtDep(pWfAct.getCampo(),pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_PERM_OT)) {
			// Unlike the request path, this goes to
			// `CenManAccionesWfHelper2.actualizarCampoPermTrab`, since the local method only
			// accepts an `ExecuteObject`.
			CenManAccionesWfHelper2.actualizarCampoPermTrab(pWfAct.getTabla(), pWfAct.getCampo(), pWfAct.getValor(), pOt, lIdDescargo,
											object, true);
		}
		if (pWfAct.getActionType().equals(_ACT_PERM_OT_MAS)) {
			// The batch path sends the MAS update to `CenManAccionesWfHelper4` and is the only
			// place `strUsuarioSap` and `strPasswordSap` are forwarded.
			CenManAccionesWfHelper4.actualizarCampoPermTrabMas(pWfAct.getTabla(),pWfAct.getCampo(),
										pWfAct.getValor(),pOt,lIdDescargo,pWfAct.getCodItf(),strUsuarioSap, strPasswordSap,
										object);
		}
		if (pWfAct.getActionType().equals(_ENV_DESCARGOS_OPE)) {
			enviarDescargosOpe(pWfAct.getValor(), pWfAct.getCampo(), pOt, object);
		}
		if (pWfAct.getActionType().equals(_REPARTIR_DOCS)) {
			repartirDocumentos(lIdDescargo, pOt, object);
		}
		if (pWfAct.getActionType().equals(_REPARTIR_DOCS_CPE)) {
			repartirDocumentosCPE(pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_CAMPO_PAQ)) {
			CenManAccionesWfHelper3.actualizarCampoPaq(pWfAct.getTabla(),pWfAct.getCampo(),pWfAct.getValor(),
														lIdDescargo,object);
		}
		if (pWfAct.getActionType().equals(_FIRMAR_DOCUM_PLANT_ORIG)) {
			// Here template signing goes to `CenManAccionesWfHelper4`, whereas the request path
			// uses `CenManAccionesWfHelper3` for the same two types.
			CenManAccionesWfHelper4.firmarDocumentoPlant(lIdDescargo, pWfAct.getValor(), 
					pWfAct.getCodTarget(),pWfAct.getCodItf(), object, false);
		}
		if (pWfAct.getActionType().equals(_FIRMAR_DOCUM_PLANT_DUPLIC)) {
			CenManAccionesWfHelper4.firmarDocumentoPlant(lIdDescargo, pWfAct.getValor(), 
					pWfAct.getCodTarget(),pWfAct.getCodItf(), object, true);
		}
		if (pWfAct.getActionType().equals(_ACT_EST_PAQ_MAS)) {
			CenManAccionesWfHelper3.actualizarEstadoMasPaq(pWfAct.getValor(), pWfAct.getTabla(),
					pWfAct.getCampo(),lIdDescargo,object);
		}
		if (pWfAct.getActionType().equals(_ACT_EST_PAQ_MAS_SOL)) {
			CenManAccionesWfHelper3.actualizarEstadoMasPaqSol(pWfAct.getValor(), pWfAct.getTabla(),
					pWfAct.getCampo(),lIdDescargo,object);
		}
		if (pWfAct.getActionType().equals(_TRASLAD_COM_PRINC)) {
			CenManAccionesWfHelper4.trasladarCampoComOtPrinc(pWfAct.getCampo(),pWfAct.getValor(),
									pWfAct.getCodTarget(), pOt, object);
		}
		if (pWfAct.getActionType().equals(_TRASLAD_COM_AUX)) {
			CenManAccionesWfHelper4.trasladarCampoComOtAux(pWfAct.getCampo(),pWfAct.getValor(),
					pWfAct.getCodTarget(), pOt, object);
		}
		if (pWfAct.getActionType().equals(_ACT_FLG_DESCARGO)) {
			CenManAccionesWfHelper4.actualizarFlagDescargo(pWfAct.getValor(), pOt, object);
		}
		if (pWfAct.getActionType().equals(_TEXTO_PDF)) {
			CenManAccionesWfHelper4.rellenarTextoPdf(pWfAct.getCampo(),pWfAct.getValor(),
										pWfAct.getCodTarget(),pOt,object);
		}
		if (pWfAct.getActionType().equals(_TEXTO_EXCEL)) {
			CenManAccionesWfHelper4.rellenarTextoExcel(pWfAct.getCampo(),pWfAct.getValor(),
				pWfAct.getCodTarget(),pOt,object);
		}
		if (pWfAct.getActionType().equals(_COPIAR_JT)) {
			CenManAccionesWfHelper5.copiarJefeTrabajo(pOt,object.getSession().getUser().getId(),
					object.getConnection());
		}
		if (pWfAct.getActionType().equals(_OPE_CALL_JT_NEW_OLD)) {
			CenManAccionesWfHelper5.llamarOpeJefeTrabNewOld(pOt,object.getSession().getUser(),
									object.getSession().getProfile(),object.getSession().getLanguage(),
									object.getSession().getCountry(),object.getConnection(),
									pWfAct.getValor());
		}
		if (pWfAct.getActionType().equals(_RECALC_SEM_MOBILE)) {
			CenManAccionesWfHelper5.updateSemaforo(pOt,lIdDescargo, object.getConnection(), 
												object.getSession());
		}
		if (pWfAct.getActionType().equals(_COPIAR_CAMPOS_PTS_JT)) {
			CenManAccionesWfHelper6.copiarCamposPt(pOt.getIdOt(),lIdDescargo, object.getConnection(),
														object.getSession());
		}
		if (pWfAct.getActionType().equals(_NOTIF_WF_OT)) {
			// Batch notifications always carry an empty state code and an empty reason.
			CenManAccionesWfHelper6.enviarNotificationOt(pOt.getIdOt(), pWfAct.getValor(), 
					object.getConnection(), object.getSession(),"", "");
		}
	}

	/**
	 * 
	 * @param lIdDescargo
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void repartirDocumentos(Long lIdDescargo, CenmanEmOrdenTrabajo pOt,
							ExecuteObject object) throws SQLException, InvalidRequest, 
									BusinessRuleException, GcgcCorruptedRegisterException {
		// The distributing user is always the configured batch user, even on the request path; the
		// request's own user is not consulted.
		Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		// Finds every permit row with the given permit id. An empty result skips assignment
		// entirely.
		List lstPermTrabAsoc = CenmanEmOtPermTrabData.search(object.getConnection(), _ID_PERM_TRAB_EQ + lIdDescargo, null);
		if (!lstPermTrabAsoc.isEmpty()) {
			// The action code is forwarded so `asignarJefeDescWF` knows whether the rows came from
			// a permit-id or an OT-id lookup.
			CenManEmOtAsignFormJefe.asignarJefeDescWF(
					lstPermTrabAsoc, object.getConnection(),
					lUserId,  pOt, _REPARTIR_DOCS);
		}
	}

	/**
	 * 
	 * @param lIdDescargo
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void repartirDocumentos(Long lIdDescargo, CenmanEmOrdenTrabajo pOt,
										CenManBatchSessionObject object) throws SQLException, InvalidRequest,
													BusinessRuleException, GcgcCorruptedRegisterException {
		// Same logic as the request overload; only the session type differs, and only its
		// connection is used.
		Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		List lstPermTrabAsoc = CenmanEmOtPermTrabData.search(object.getConnection(), _ID_PERM_TRAB_EQ + lIdDescargo, null);
		if (!lstPermTrabAsoc.isEmpty()) {
			CenManEmOtAsignFormJefe.asignarJefeDescWF(
					lstPermTrabAsoc, object.getConnection(),
					lUserId,  pOt, _REPARTIR_DOCS);
		}
	}

	/**
	 * 
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static void repartirDocumentosCPE(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws SQLException, InvalidRequest, 
			BusinessRuleException, GcgcCorruptedRegisterException {
		Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		// Selects permit rows by the OT's id, for example "ID_OT = 100", instead of by permit id.
		List lstPermTrabAsoc = CenmanEmOtPermTrabData.search(object.getConnection(), _ID_OT_EQ+ pOt.getIdOt(), null);
		if (!lstPermTrabAsoc.isEmpty()) {
			CenManEmOtAsignFormJefe.asignarJefeDescWF(
					lstPermTrabAsoc, object.getConnection(),
					lUserId,  pOt, _REPARTIR_DOCS_CPE);
		}
	}

	/**
	 * 
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void repartirDocumentosCPE(CenmanEmOrdenTrabajo pOt,
								CenManBatchSessionObject object) 
			throws SQLException, InvalidRequest, BusinessRuleException, GcgcCorruptedRegisterException {
		Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		// Batch twin of the lookup above. It returns every permit row of the OT, in the order the
		// search yields them.
		List lstPermTrabAsoc = CenmanEmOtPermTrabData.search(object.getConnection(), _ID_OT_EQ + pOt.getIdOt(), null);
		if (!lstPermTrabAsoc.isEmpty()) {
			CenManEmOtAsignFormJefe.asignarJefeDescWF(
					lstPermTrabAsoc, object.getConnection(),
					lUserId,  pOt, _REPARTIR_DOCS_CPE);
		}
	}

	/**
	 * 
	 * @param valor
	 * @param strDesmarcarEtiquetas
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	private static void enviarDescargosOpe(String valor, String strDesmarcarEtiquetas, 
						CenmanEmOrdenTrabajo pOt, ExecuteObject object) 
								throws SQLException, InvalidRequest, BusinessRuleException {
		// The interface header takes its user, and the other session data it carries, from the
		// current request.
		CenRqHeaderData rqHeaderData = new CenRqHeaderData(object.getRequest(),object.getConnection());
		// All permit rows of the OT are gathered. Their ids go to the interface as one list, in
		// search order.
		Vector descargos = CenmanEmOtPermTrabData.search(
				object.getConnection(), _ID_OT_EQ + pOt.getIdOt(), null);
		ArrayList<Long> listDescargos = new ArrayList();
		for(int i=0; i<descargos.size(); i++){
		    CenmanEmOtPermTrabData descargo = (CenmanEmOtPermTrabData) descargos.get(i);
		    listDescargos.add(descargo.getIdPermTrabajo());
		}
		// Labels and arguments are parallel lists, so positions must stay aligned: 0
		// "listDescargos", 1 "nuevoEstado", 2 "desmarcarEtiquetas", 3 "usuario". Adding one
		// without the other shifts every later pairing.
		List inputLabels   = new ArrayList();
		List inputArguments = new ArrayList();	
		Log.getInstance().trace("call Interfase MANOPE0023");
		inputLabels.add("listDescargos");
		inputArguments.add(listDescargos);
		inputLabels.add("nuevoEstado");
		inputArguments.add(valor);
		inputLabels.add("desmarcarEtiquetas");
		inputArguments.add(strDesmarcarEtiquetas);
		inputLabels.add("usuario");
		// The user id is sent as text, for example 1234 becomes "1234".
		inputArguments.add(String.valueOf(rqHeaderData.getUser().getId()));
		Log.getInstance().trace("Usuario: "+Long.toString(rqHeaderData.getUser().getId()));
		// The interface code comes from `CenManShared`. The lists are cast to `ArrayList` because
		// that is the declared parameter type of `launchInterface`.
		CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
				CenManShared.getCodIntEnvDescOpe(),
				(ArrayList)inputArguments, (ArrayList)inputLabels);
		Log.getInstance().trace("END call Interfase MANOPE0023");
	}

	/**
	 * 
	 * @param valor
	 * @param strDesmarcarEtiquetas
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	private static void enviarDescargosOpe(String valor, String strDesmarcarEtiquetas, 
			CenmanEmOrdenTrabajo pOt, CenManBatchSessionObject object) 
				throws SQLException, InvalidRequest, BusinessRuleException {
		// Permit rows are read before the header is built. Both steps use the same batch
		// connection.
		Vector descargos = CenmanEmOtPermTrabData.search(
				object.getConnection(), _ID_OT_EQ + pOt.getIdOt(), null);
		// Without a request, each header component is built from the property node. Profile and
		// user ids must be numeric, or `parseLong` throws before the interface is called.
		Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		String sLanguageCode = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE_CODE);
		Long lProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
		String sCountryCode = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY_CODE);
		CenRqHeaderData bdiHeader = new CenRqHeaderData();	
		bdiHeader.setConn(object.getConnection());
		bdiHeader.setUser(new User(lUserId.longValue()));
		bdiHeader.setLanguage(new Language(sLanguageCode));
		bdiHeader.setProfile(new Profile(lProfileId.longValue()));
		bdiHeader.setCountry(new Country(sCountryCode));
		// Collects permit ids in search order. An OT with no permits sends an empty list rather
		// than skipping the call.
		ArrayList<Long> listDescargos = new ArrayList<Long>();
		for(int i=0; i<descargos.size(); i++){
		    CenmanEmOtPermTrabData descargo = (CenmanEmOtPermTrabData) descargos.get(i);
		    listDescargos.add(descargo.getIdPermTrabajo());
		}
		List inputLabels   = new ArrayList();
		List inputArguments = new ArrayList();	
		Log.getInstance().trace("call Interfase MANOPE0023");
		inputLabels.add("listDescargos");
		inputArguments.add(listDescargos);
		inputLabels.add("nuevoEstado");
		inputArguments.add(valor);
		inputLabels.add("desmarcarEtiquetas");
		inputArguments.add(strDesmarcarEtiquetas);
		inputLabels.add("usuario");
		// The configured batch user, not any session user, is reported as the one performing the
		// change.
		inputArguments.add(String.valueOf(lUserId));
		Log.getInstance().trace("Usuario: "+Long.toString(lUserId.longValue()));
		CenBdiInterfaceLaunchHelper.launchInterface(bdiHeader, 
				CenManShared.getCodIntEnvDescOpe(),
				(ArrayList)inputArguments, (ArrayList)inputLabels);
		Log.getInstance().trace("END call Interfase MANOPE0023");
	}

	/**
	 * 
	 * @param strTabla
	 * @param strCampo
	 * @param strValor
	 * @param strCodTipoDocum
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException 
	 */
	private static void actualizarCampo(String strTabla, String strCampo, String strValor,
                                       String strCodTipoDocum, CenmanEmOrdenTrabajo pOt, 
                                       ExecuteObject object) 
			throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, CenBusinessRuleException {
		// Dispatches on the table name, then on the column name. Numeric columns are filled with
		// `Long.parseLong(strValor)`, so "3" stores 3 and a non-numeric value throws
		// `NumberFormatException` before any write.
		CenmanEmOtTareas pTarea = null;
		CenmanEmOtDocExt pDocExt = null;
		CenbdtDocumentos pDocum = null;
		boolean booVal = false;
		// Re-reads the OT by id instead of trusting the caller's object, so the update runs
		// against the stored row and its current optimist lock. The OT and both task branches use
		// this copy.
		CenmanEmOrdenTrabajo pOtAct = CenmanEmOrdenTrabajo.read(object.getConnection(), pOt.getIdOt());
		CenmanEmOtPermTrabData pPermTrab = null;
		// Derives the boolean for flag columns: "TRUE" in any case or "1" gives true, while "0",
		// "yes" or null give false.
		if (strValor != null) {
			if (strValor.equalsIgnoreCase(_TRUE) || (strValor.equals("1"))) {
				booVal = true;
			}
		}
		Log.getInstance().info("Actualizando campo: "+strCampo+" con valor: "+booVal+"/"+strValor+" en tabla:"+strTabla);
		// At most one column branch matches, because the names are distinct. Even when none
		// matches, the audit stamp and `update` below still run.
		if (strTabla.equalsIgnoreCase(_TABLA_OT)) {			
			if ("ESTADO_AUTOR_OT".equals(strCampo)) {
				pOtAct.setEstadoAutorOt(Long.parseLong(strValor));
			}
			if ("ESTADO_EJEC_OT".equals(strCampo)) {
				pOtAct.setEstadoEjecOt(Long.parseLong(strValor));
			}
			if ("ESTADO_CUMPLIM_OT".equals(strCampo)) {
				pOtAct.setEstadoCumplimOt(Long.parseLong(strValor));
			}
			if (_FLG_EJEC_MOBILE.equals(strCampo)) {
				pOtAct.setFlgEjecMobile(Long.parseLong(strValor));
			}
			if (_FLG_STATEMENT_SEND.equals(strCampo)) {
				// Stored as a boolean compared with 1, so "1" gives true, "0" or "2" give false,
				// and "TRUE" throws `NumberFormatException`.
				pOtAct.setFlgStatementSend(Long.parseLong(strValor)==1);
			}
			// Setting the mobile user also mirrors it as job lead on the OT's first permit row. A
			// null or empty value clears both columns, and any other permit rows are left
			// untouched.
			if (_ID_USUARIO_INGEN_MOBILE.equals(strCampo)) {
				if ((strValor != null) && (!strValor.equals(""))) {
					pOtAct.setIdUsuarioIngenMobile(Long.parseLong(strValor));
				} else {
					pOtAct.setNullIdUsuarioIngenMobile();
				}
				//Actualizo el campo ID_JEFE_TRABAJO en la tabla CENMAN_EM_OT_PERM_TRAB_DATA
				List lstPermTrab = CenmanEmOtPermTrabData.search(
						object.getConnection(), _ID_OT_EQ + pOtAct.getIdOt(), "");
				if (!lstPermTrab.isEmpty()) {
					pPermTrab = (CenmanEmOtPermTrabData)lstPermTrab.get(0);
					// Si el valor es null, lo dejo a null
					if ((strValor != null) && (!strValor.equals(""))) {
						// Same id as the mobile user. Parsing happens before `update`, so a bad
						// value leaves the permit row unchanged.
						pPermTrab.setIdJefeTrabajoOt(Long.parseLong(strValor));
					} else {
						pPermTrab.setNullIdJefeTrabajoOt();
					}					
					pPermTrab.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pPermTrab.setUpdateProgram(CenManAccionesWfHelper.class.getName());
					pPermTrab.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					// Logs the lock value about to be written; a mismatch in `update` surfaces as
					// a failure of this call.
					Log.getInstance().info("Optimist_lock perm trab= "+pPermTrab.getOptimistLock());
					pPermTrab.update(object.getConnection());
				}
			}
			// Si el valor es NULL, lo dejo a null
			if (_FEC_REAL_INICIO_TS.equals(strCampo) && strValor.equalsIgnoreCase(_NULL)) {
				pOtAct.setNullFecRealInicioTs();
			}
			if (_FEC_REAL_FINAL_TS.equals(strCampo) && strValor.equalsIgnoreCase(_NULL)) {
				pOtAct.setNullFecRealFinalTs();
			}
			// On the request path the flag follows the derived boolean even for "NULL", which
			// gives false. The batch overload skips that case.
			if (_FLG_OT_MOD_BATCH.equals(strCampo)) {
				pOtAct.setFlgOtModBatch(booVal);
				Log.getInstance().info("Actualizado campo flg_ot_mod_batch");
			}
			// Any value other than "NULL" stamps today's date; its content is ignored, so "X" and
			// "2020" both store the current date.
			if (_FECHA_MOD_BATCH.equals(strCampo)) {
				if ((strValor != null) && (!strValor.equalsIgnoreCase(_NULL))) {
					pOtAct.setFechaModBatchExtended(new java.sql.Date(System.currentTimeMillis()));
				} else {
					pOtAct.setNullFechaModBatch();
				}
			}
			if (_FLG_SUPERV_CONSOLA.equals(strCampo)) {
				pOtAct.setFlgSupervConsola(booVal);
			}
			// Audit fields are stamped with the request user's id right before the single write of
			// the OT row.
			pOtAct.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtAct.setUpdateProgram(CenManAccionesWfHelper.class.getName());
			pOtAct.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			Log.getInstance().info("ID_OT ="+pOtAct.getIdOt()+"Optimist_lock = "+pOtAct.getOptimistLock());
			pOtAct.update(object.getConnection());			
		}
		// Every task of the OT receives the same value. A table match with an unknown column still
		// rewrites each task with new audit fields.
		if (strTabla.equalsIgnoreCase(_TABLA_TAREAS)) {
			List lstTareas = CenmanEmOtTareas.search(
					object.getConnection(), _ID_OT_EQ + pOtAct.getIdOt(), null);
			int iTamTar = lstTareas.size();
			for (int i=0; i<iTamTar; i++) {
				pTarea = (CenmanEmOtTareas)lstTareas.get(i);
				if ("ESTADO_AUTOR_TAREA".equals(strCampo)) {
					pTarea.setEstadoAutorTarea(Long.parseLong(strValor));
				}
				if ("ESTADO_EJEC_TAREA".equals(strCampo)) {
					pTarea.setEstadoEjecTarea(Long.parseLong(strValor));
				}
				if ("COD_ESTADO".equals(strCampo)) {
					pTarea.setCodEstado(strValor);
				}
				pTarea.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pTarea.setUpdateProgram(CenManAccionesWfHelper.class.getName());
				pTarea.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pTarea.update(object.getConnection());
			}
		}
		// Only OT documents whose catalogue entry has the action's document type code are changed.
		// Links whose document cannot be read are skipped.
		if (strTabla.equalsIgnoreCase(_TABLA_DOC_OT)) {
			List lstDocOt = CenmanEmOtDocExt.search(
					object.getConnection(), _ID_OT_EQ + pOt.getIdOt(), null);
			int iNumDocs = lstDocOt.size();
			for (int i=0; i<iNumDocs; i++) {
				pDocExt = (CenmanEmOtDocExt)lstDocOt.get(i);
				pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExt.getIdDocumento());
				if (pDocum != null) {				
					if (pDocum.getCodTipoDocum().equals(strCodTipoDocum)) {
						if (strCampo.equals(_FLG_AUTORIZ)) {
							pDocExt.setFlgAutoriz(Long.parseLong(strValor));
						}
						if (strCampo.equals(_FLG_EJEC)) {
							pDocExt.setFlgEjec(Long.parseLong(strValor));
						}
						if (strCampo.equals(_FLG_ENVIAR_MOBILE)) {
							// Here only exactly "1" gives true. Unlike the derived boolean, "TRUE"
							// stores false.
							pDocExt.setFlgEnviarMobile(("1".equals(strValor)? true:false));
						}
						if (strCampo.equals(_FLG_VERS_PRL)) {
							pDocExt.setFlgVersionadoPrl(booVal);
						}
						pDocExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						pDocExt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
						pDocExt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pDocExt.update(object.getConnection());
					}
				}
			}
		}
		// Joins task ids with commas, so tasks 10, 11 and 15 produce "ID_TAREA IN (10,11,15)".
		if (strTabla.equalsIgnoreCase(_TABLA_DOC_OT_TAR)) {
			// Recojo las tareas
			StringBuffer strBufIdTarea = new StringBuffer(50);
			CenmanEmOtTareas pOtTar = null;
			List lstTareas = CenmanEmOtTareas.search(
					object.getConnection(), _ID_OT_EQ + pOtAct.getIdOt(), null);
			int iTamTar = lstTareas.size();
			for (int i=0; i<iTamTar; i++) {
				pOtTar = (CenmanEmOtTareas)lstTareas.get(i);
				if (i==0) {
					strBufIdTarea.append(pOtTar.getIdTarea());
				} else {
					strBufIdTarea.append(',').append(pOtTar.getIdTarea());
				}
			}
			// With no tasks, the query is skipped and an empty list is used, because "ID_TAREA IN
			// ()" would not form a valid condition.
			List lstDocOtTar = (iTamTar == 0) ? new ArrayList() : CenmanEmOtDocExtTar.search(
					object.getConnection(), _ID_TAREA + strBufIdTarea.toString() + ")", null);
			CenmanEmOtDocExtTar pDocExtTar = null;
			int iNumDocs = lstDocOtTar.size();
			for (int i=0; i<iNumDocs; i++) {
				pDocExtTar = (CenmanEmOtDocExtTar)lstDocOtTar.get(i);
				// The type filter works the same way as for OT documents, but it reads the
				// document id through `getIdDocum`.
				pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExtTar.getIdDocum());
				if (pDocum != null) {
					if (pDocum.getCodTipoDocum().equals(strCodTipoDocum)) {
						if (strCampo.equals(_FLG_AUTORIZADO)) {
							pDocExtTar.setFlgAutorizado(Long.parseLong(strValor));
						}
						// TODO Revisar este campo
						if (strCampo.equals(_FLG_CUMPLIM)) {
							pDocExtTar.setFlgAutorizado(Long.parseLong(strValor));
						}
						pDocExtTar.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						pDocExtTar.setUpdateProgram(CenManAccionesWfHelper.class.getName());
						pDocExtTar.setUpdateUser(object.getRequest().getUser().getId());
						pDocExtTar.update(object.getConnection());
					}
				}
			}			
		}
		// One commit covers every row written in this call. If any step throws first, this commit
		// is never reached.
		object.getConnection().commit();
	}

	/**
	 * 
	 * @param strTabla
	 * @param strCampo
	 * @param strValor
	 * @param strCodTipoDocum
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException 
	 */
	private static void actualizarCampo(String strTabla, String strCampo, String strValor,
                                       String strCodTipoDocum, CenmanEmOrdenTrabajo pOt, 
                                       CenManBatchSessionObject object) 
			throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, CenBusinessRuleException {
		// Runs without a request, so the audit user is the configured batch user, parsed once per
		// call.
		Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		CenmanEmOtTareas pTarea = null;
		CenmanEmOtDocExt pDocExt = null;
		CenbdtDocumentos pDocum = null;
		CenmanEmOtPermTrabData pPermTrab = null;
		boolean booVal = false;
		if (strValor != null) {
			if (strValor.equalsIgnoreCase(_TRUE) || (strValor.equals("1"))) {
				booVal = true;
			}
		}
		// Works directly on the caller's `pOt` without re-reading it. Its in-memory values and
		// lock are what `update` writes.
		if (strTabla.equalsIgnoreCase(_TABLA_OT)) {			
			if ("ESTADO_AUTOR_OT".equals(strCampo)) {
				pOt.setEstadoAutorOt(Long.parseLong(strValor));
			}
			if ("ESTADO_EJEC_OT".equals(strCampo)) {
				pOt.setEstadoEjecOt(Long.parseLong(strValor));
			}
			if ("ESTADO_CUMPLIM_OT".equals(strCampo)) {
				pOt.setEstadoCumplimOt(Long.parseLong(strValor));
			}
			if (_FLG_EJEC_MOBILE.equals(strCampo)) {
				pOt.setFlgEjecMobile(Long.parseLong(strValor));
			}
			if (_FLG_STATEMENT_SEND.equals(strCampo)) {
				pOt.setFlgStatementSend(Long.parseLong(strValor)==1);
			}
			// As on the request path, the first permit row's job lead is kept equal to the mobile
			// user, and cleared together with it.
			if (_ID_USUARIO_INGEN_MOBILE.equals(strCampo)) {
				if ((strValor != null) && (!strValor.equals(""))) {
					pOt.setIdUsuarioIngenMobile(Long.parseLong(strValor));
				} else {
					pOt.setNullIdUsuarioIngenMobile();
				}
				//Actualizo el campo ID_JEFE_TRABAJO en la tabla CENMAN_EM_OT_PERM_TRAB_DATA
				List lstPermTrab = CenmanEmOtPermTrabData.search(
						object.getConnection(), _ID_OT_EQ + pOt.getIdOt(), "");
				if (!lstPermTrab.isEmpty()) {
					pPermTrab = (CenmanEmOtPermTrabData)lstPermTrab.get(0);
					// Si el valor es null, lo dejo a null
					if ((strValor != null) && (!strValor.equals(""))) {
						pPermTrab.setIdJefeTrabajoOt(Long.parseLong(strValor));
					} else {
						pPermTrab.setNullIdJefeTrabajoOt();
					}					
					pPermTrab.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pPermTrab.setUpdateProgram(CenManAccionesWfHelper.class.getName());
					pPermTrab.setUpdateUser(String.valueOf(lUserId));
					Log.getInstance().info("Optimist_lock perm trab= "+pPermTrab.getOptimistLock());
					pPermTrab.update(object.getConnection());
				}
			}
			// Si el valor es NULL, lo dejo a null
			if (_FEC_REAL_INICIO_TS.equals(strCampo) && strValor.equalsIgnoreCase(_NULL)) {
				pOt.setNullFecRealInicioTs();
			}
			if (_FEC_REAL_FINAL_TS.equals(strCampo) && strValor.equalsIgnoreCase(_NULL)) {
				pOt.setNullFecRealFinalTs();
			}
			// The batch path ignores "NULL" for this flag and leaves it unchanged, while
			// "TRUE"/"1" set it and other text clears it.
			if (_FLG_OT_MOD_BATCH.equals(strCampo) && !strValor.equalsIgnoreCase(_NULL)) {
				Log.getInstance().info("actualizando campo:"+strCampo);
				pOt.setFlgOtModBatch(booVal);
			}
			if (_FECHA_MOD_BATCH.equals(strCampo)) {
				Log.getInstance().info("actualizando campo:"+strCampo);
				if ((strValor != null) && (!strValor.equalsIgnoreCase(_NULL))) {
					pOt.setFechaModBatchExtended(new java.sql.Date(System.currentTimeMillis()));
				} else {
					pOt.setNullFechaModBatch();
				}
			}
			if (_FLG_SUPERV_CONSOLA.equals(strCampo)) {
				pOt.setFlgSupervConsola(booVal);
			}
			// Stamps and writes the OT even if no column branch matched, just as the request
			// overload does.
			pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
			pOt.setUpdateUser(String.valueOf(lUserId));
			pOt.update(object.getConnection());			
		}
		// Same per-task update as on the request path, stamped with the batch user id.
		if (strTabla.equalsIgnoreCase(_TABLA_TAREAS)) {
			List lstTareas = CenmanEmOtTareas.search(
					object.getConnection(), _ID_OT_EQ + pOt.getIdOt(), null);
			int iTamTar = lstTareas.size();
			for (int i=0; i<iTamTar; i++) {
				pTarea = (CenmanEmOtTareas)lstTareas.get(i);
				if ("ESTADO_AUTOR_TAREA".equals(strCampo)) {
					pTarea.setEstadoAutorTarea(Long.parseLong(strValor));
				}
				if ("ESTADO_EJEC_TAREA".equals(strCampo)) {
					pTarea.setEstadoEjecTarea(Long.parseLong(strValor));
				}
				if ("COD_ESTADO".equals(strCampo)) {
					pTarea.setCodEstado(strValor);
				}
				pTarea.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pTarea.setUpdateProgram(CenManAccionesWfHelper.class.getName());
				pTarea.setUpdateUser(String.valueOf(lUserId));
				pTarea.update(object.getConnection());
			}
		}
		// `FLG_ENVIAR_MOBILE` has no branch here, so on the batch path that column is never
		// changed.
		if (strTabla.equalsIgnoreCase(_TABLA_DOC_OT)) {
			List lstDocOt = CenmanEmOtDocExt.search(
					object.getConnection(), _ID_OT_EQ + pOt.getIdOt(), null);
			int iNumDocs = lstDocOt.size();
			for (int i=0; i<iNumDocs; i++) {
				pDocExt = (CenmanEmOtDocExt)lstDocOt.get(i);
				pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExt.getIdDocumento());
				if (pDocum != null) {				
					if (pDocum.getCodTipoDocum().equals(strCodTipoDocum)) {
						if (strCampo.equals(_FLG_AUTORIZ)) {
							pDocExt.setFlgAutoriz(Long.parseLong(strValor));
						}
						if (strCampo.equals(_FLG_EJEC)) {
							pDocExt.setFlgEjec(Long.parseLong(strValor));
						}
						if (strCampo.equals(_FLG_VERS_PRL)) {
							pDocExt.setFlgVersionadoPrl(booVal);
						}
						pDocExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						pDocExt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
						pDocExt.setUpdateUser(String.valueOf(lUserId));
						pDocExt.update(object.getConnection());
					}
				}
			}
		}
		// Builds the task id list the same way: the first id is bare and later ids are preceded by
		// a comma.
		if (strTabla.equalsIgnoreCase(_TABLA_DOC_OT_TAR)) {
			// Recojo las tareas
			StringBuffer strBufIdTarea = new StringBuffer(50);
			CenmanEmOtTareas pOtTar = null;
			List lstTareas = CenmanEmOtTareas.search(
					object.getConnection(), _ID_OT_EQ + pOt.getIdOt(), null);
			int iTamTar = lstTareas.size();
			for (int i=0; i<iTamTar; i++) {
				pOtTar = (CenmanEmOtTareas)lstTareas.get(i);
				if (i==0) {
					strBufIdTarea.append(pOtTar.getIdTarea());
				} else {
					strBufIdTarea.append(',').append(pOtTar.getIdTarea());
				}
			}
			// Guards against an empty IN list, exactly as the request overload does.
			List lstDocOtTar = (iTamTar == 0) ? new ArrayList() : CenmanEmOtDocExtTar.search(
					object.getConnection(), _ID_TAREA + strBufIdTarea.toString() + ")", null);
			CenmanEmOtDocExtTar pDocExtTar = null;
			int iNumDocs = lstDocOtTar.size();
			for (int i=0; i<iNumDocs; i++) {
				pDocExtTar = (CenmanEmOtDocExtTar)lstDocOtTar.get(i);
				pDocum = CenbdtDocumentos.read(object.getConnection(), pDocExtTar.getIdDocum());
				if (pDocum != null) {
					if (pDocum.getCodTipoDocum().equals(strCodTipoDocum)) {
						if (strCampo.equals(_FLG_AUTORIZADO)) {
							pDocExtTar.setFlgAutorizado(Long.parseLong(strValor));
						}
						// TODO Revisar este campo
						if (strCampo.equals(_FLG_CUMPLIM)) {
							pDocExtTar.setFlgAutorizado(Long.parseLong(strValor));
						}
						pDocExtTar.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						pDocExtTar.setUpdateProgram(CenManAccionesWfHelper.class.getName());
						pDocExtTar.setUpdateUser(lUserId);
						pDocExtTar.update(object.getConnection());
					}
				}
			}			
		}
		// The single commit for everything this batch call changed.
		object.getConnection().commit();
	}
	
	/**
	 * 
	 * @param strTabla
	 * @param strCampo
	 * @param strValor
	 * @param pOt
	 * @param lIdDescargo
	 * @param object
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 * @throws CenBusinessRuleException 
	 */
	private static void actualizarCampoPermTrab(String strTabla, String strCampo, String strValor,
			CenmanEmOrdenTrabajo pOt, Long lIdDescargo, ExecuteObject object, boolean booActOtPrinc) 
					throws SQLException, InvalidRequest, GcgcCorruptedRegisterException,
														 CenBusinessRuleException {
		// Updates flag columns on the permit rows tied to the OT and permit. With `booActOtPrinc`
		// set, it then pushes each row's change to the principal OT.
		CenmanEmOtPermTrabData pOtPt = null;
		boolean booVal = false;
		//id del jefe trajajo de la ot
		long lIdJefeTrab = 0;
		//Estados para los cuales sería necesario abrir documentos para asignarlos
		String [] strEstados = CenManShared.getListaEstAsignForm().split(";");
		// The state list comes from a ";"-separated setting. An empty setting yields a one-element
		// list holding "".
		List<String> lstEstados = Arrays.asList(strEstados); 
		StringBuffer strBuffInEst = new StringBuffer(20);
		// The same boolean rule applies: only "TRUE" in any case, or "1", counts as true.
		if (strValor != null) {
			if (strValor.equalsIgnoreCase(_TRUE) || ("1".equals(strValor))) {
				booVal = true;
			}
		}
		Log.getInstance().info(_MSG_CAMBIO+strTabla+_CAMPO+strCampo+_VALOR+strValor);
		// Maps the OT's responsible person to a user id by login name. If the person or the user
		// is not found, the id stays 0; here it only feeds the log line below.
		CenmanPersonal pPers = CenmanPersonal.read(object.getConnection(),pOt.getIdResponsable());
		if (pPers != null) {
			List lstUser = GcssUser.search(object.getConnection(),
					"LOGIN_NAME = '"+String.valueOf(pPers.getCodPersonal()).replace("'", "''")+"'", null);
			if (!lstUser.isEmpty()) {
				GcssUser pUser = (GcssUser)lstUser.get(0);
				lIdJefeTrab = pUser.getUserId();
			}
		}
		Log.getInstance().info(_MSG_CAMBIO_USER
				+lIdJefeTrab+" id_personal = "+pOt.getIdResponsable());
		// Recojo estados
		int iTamEstados = lstEstados.size();
		// Joins the states with commas, so a setting of "3;5;7" becomes "3,5,7".
		for (int i=0; i<iTamEstados; i++) {
			if (i == 0) {
				strBuffInEst.append(lstEstados.get(i));
			} else {
				strBuffInEst.append(','+lstEstados.get(i));
			}
		}
		StringBuffer strIn = new StringBuffer(300);
		// Centrales de ciclos y nucleares configuradas
		String [] strNodosCiclos = CenManShared.getManIdCentralCiclos().split(";"); 
		String [] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");		
		// Plant ids from the two ";"-separated settings decide the filter. The OT's plant id is
		// compared as text against each entry.
		List<String> lstNodosCiclos = Arrays.asList(strNodosCiclos);
		List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
		// Cycle plants filter by OT and permit, for example "ID_OT = 100 AND ID_PERM_TRABAJO = 42
		// and id_docum_plantilla in (...)". Nuclear plants filter by permit only. A plant in both
		// lists appends both fragments back to back.
		if (lstNodosCiclos.contains(String.valueOf(pOt.getIdPlanta()))) {
			strIn.append(_ID_OT_EQ).append(pOt.getIdOt())
			.append(_AND_ID_PT_EQ).append(lIdDescargo)
			.append(_AND_ID_DOCUM + _WHERE_COD_EST + _EST_VIGOR);
		}
		if (lstNodosNuclear.contains(String.valueOf(pOt.getIdPlanta()))) {
			strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo)
			.append(_AND_ID_DOCUM + _WHERE_COD_EST + _EST_VIGOR);
		}
		Log.getInstance().info(_MSG_CONSULTA+strIn.toString());
		List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
		int iTam = lstPermTrab.size();
		// Each matching row gets the same value. Boolean columns take the derived flag, and
		// `ID_DOCUM_DUPLICADO` and `ID_ESTADO` are parsed with `Long.valueOf`.
		for (int i=0; i<iTam; i++) {
			pOtPt = (CenmanEmOtPermTrabData)lstPermTrab.get(i);
			if (_REGLAS_ORO.equals(strCampo)) {
				pOtPt.setFlgReglasOro(booVal);
			}
			if (_ACEPTACION.equals(strCampo)) {
				pOtPt.setFlgAceptacion(booVal);
			}
			if (_DEVOLUCION.equals(strCampo)) {
				pOtPt.setFlgDevolucion(booVal);
			}
			if (_ACEP_DEVOL.equals(strCampo)) {
				pOtPt.setFlgAceptacionDevol(booVal);
			}
			if (_SOLIC_PRUEBAS.equals(strCampo)) {
				pOtPt.setFlgSolicPruebas(booVal);
			}
			if (_ID_DOCUM_DUPLICADO.equals(strCampo)) {
				pOtPt.setIdDocumDuplicado(Long.valueOf(strValor));
			}
			if (_ID_ESTADO.equals(strCampo) && (strValor!=null)) {
				pOtPt.setIdEstado(Long.valueOf(strValor));
			}
			if (_FLG_SOL_RT.equals(strCampo) && (strValor!=null)) {
				pOtPt.setFlgSolRt(booVal);
			}
			if (_FLG_SOL_REPO.equals(strCampo) && (strValor!=null)) {
				pOtPt.setFlgSolRepo(booVal);
			}
			// A null value clears the reason column; any other text, including "NULL", is stored
			// as written.
			if (_MOTIVO_RET_TEMP.equals(strCampo)) {
				if (strValor != null) {
					pOtPt.setMotivoRetTemp(strValor);
				} else {
					pOtPt.setNullMotivoRetTemp();
				}
			}
			// Exactly "null" and null force false, and any other value uses the derived flag. So
			// only "TRUE" or "1" set the column.
			if (_SOLICITANTE_RT.equals(strCampo)) {
				if ((strValor != null) && (!strValor.equals(_NULL.toLowerCase()))) {
					pOtPt.setSolicitanteRt(booVal);
				} else {
					pOtPt.setSolicitanteRt(false);
				}
			}
			if (_FLG_ENTREGA.equals(strCampo) && (strValor!=null)) {
				pOtPt.setFlgSolRepo(booVal);
			}
			pOtPt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtPt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
			pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			// Each row is written before any propagation, so `actCampoTablaPrinc` sees the updated
			// permit data on the same connection.
			pOtPt.update(object.getConnection());
			//booActOtPrinc=Para ampliaciones del trabajo no actualizamos campos
			//de la ot principal.
			if (booActOtPrinc) {
				// Propagation is keyed by the row's temporary OT number, and runs once per updated
				// row.
				CenManAccionesWfHelper4.actCampoTablaPrinc(pOtPt.getNumOtTemp(), object);				
			}
		}
		// Commits all permit rows, and whatever the propagation changed, in one step.
		object.getConnection().commit();
	}

	/**
	 * 
	 * @param strCampo
	 * @param pOtPrinc
	 * @param object
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	public static void recalcularSemaforoOtDep(String strCampo, CenmanEmOrdenTrabajo pOtPrinc,
								ExecuteObject object) 
			throws InvalidRequest,GcgcCorruptedRegisterException,SQLException, CenBusinessRuleException {
		// Public entry point that forwards unchanged to `CenManAccionesWfHelper4`, so outside
		// callers need not reference that class.
		CenManAccionesWfHelper4.recalcularSemaforoOtDep(strCampo,pOtPrinc, object);
	}

	/**
	 * 
	 * @param lIdStepModel
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static void rellenarDocyBloqCampos(long lIdStepModel, CenmanEmOrdenTrabajo pOt,
									ExecuteObject object) throws SQLException, 
											CenBusinessRuleException {
		// Forwards the step model id, OT and request session to `CenManAccionesWfHelper5`
		// unchanged.
		CenManAccionesWfHelper5.rellenarDocyBloqCampos(lIdStepModel, pOt, object);
	}

	/**
	 * 
	 * @param lIdStepModel
	 * @param pOt
	 * @param object
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static void rellenarDocyBloqCampos(long lIdStepModel, CenmanEmOrdenTrabajo pOt,
											CenManBatchSessionObject object) throws SQLException, 
													CenBusinessRuleException {
		// Batch twin of the request overload, also forwarding to `CenManAccionesWfHelper5`
		// unchanged.
		CenManAccionesWfHelper5.rellenarDocyBloqCampos(lIdStepModel, pOt, object);
	}

}
