/*
 * Workflow actions for the work-permit rows of a descargo and for the documents of a work order.
 * Most methods first select the CenmanEmOtPermTrabData rows whose permit id is lIdDescargo and
 * whose template document is in effect. They then either set one field on every such row, stamp
 * signature codes and text into that row's template or duplicate document, or move each linked
 * secondary work order to a workflow step through CenManEmOtUpdateSem.cambiarEstado. The
 * versioning methods copy each in-effect document of a given type into a new version and annul the
 * old one, cloning its entity link, its work-order extension, and in the form variants its form
 * rows, before signing the new version. Most actions come as a pair, one taking an interactive
 * ExecuteObject and one taking a CenManBatchSessionObject, and differ mainly in where the user id
 * comes from. All database work goes through the connection of the object passed in; only
 * actualizarCampoPaq commits in the shown code.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDocSignatureHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFormularios;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Only static constants and static methods, with no instance state, so each call depends only on
 * its arguments and on what the connection it is given reads from the database.
 */
public class CenManAccionesWfHelper3 {

	/**
	 * Tokens recognised in the ';'-separated strCamposGuardar list of firmarDocumentoPlant; each
	 * one adds one piece of text to the value written into the PDF form field.
	 */
	private static final String _NOMBRE = "NOMBRE"; //$NON-NLS-1$
	private static final String _FECHA = "FECHA"; //$NON-NLS-1$
	private static final String _HORA = "HORA"; //$NON-NLS-1$
	private static final String _FEC_HORA = "FEC_HORA"; //$NON-NLS-1$
	private static final String _FIRM_DIGITAL = "FIRM_DIGITAL"; //$NON-NLS-1$
	/**
	 * Work-order filter prefix used for CenmanEmOtDocExt and CenmanFormularios searches; the id is
	 * appended straight after the equals sign.
	 */
	private static final String _ID_OT_EQ = "ID_OT = ";
	private static final String _TRUE = "TRUE"; //$NON-NLS-1$
	/**
	 * Together with the next two constants this builds a subquery that keeps only rows whose
	 * template document has the state stored under global constant 'DOC_state_in_effect'; for
	 * descargo 42 the full filter reads ID_PERM_TRABAJO = 42 and id_docum_plantilla in (select
	 * id_docum from cenbdt_documentos where cod_estado_docum = (select valor from
	 * cenbdt_global_cte where global_cte = 'DOC_state_in_effect')).
	 */
	private static final String _AND_ID_DOCUM = " and id_docum_plantilla in (select id_docum from cenbdt_documentos ";
	private static final String _WHERE_COD_EST = " where cod_estado_docum = (select valor from cenbdt_global_cte where global_cte =";
	/**
	 * The two closing parentheses close both the inner select and the in list, so nothing may be
	 * appended between this and the optional flag filters.
	 */
	private static final String _EST_VIGOR = " 'DOC_state_in_effect'))";
	private static final String _ALIAS = "ALIAS"; //$NON-NLS-1$
	/**
	 * Field names accepted as strCampo by actualizarCampoPaq; they are compared with
	 * String.equals, so the match is exact and case sensitive.
	 */
	private static final String _REGLAS_ORO = "FLG_REGLAS_ORO"; //$NON-NLS-1$
	private static final String _ACEPTACION = "FLG_ACEPTACION"; //$NON-NLS-1$
	private static final String _DEVOLUCION = "FLG_DEVOLUCION"; //$NON-NLS-1$
	private static final String _ACEP_DEVOL = "FLG_ACEPTACION_DEVOL"; //$NON-NLS-1$
	private static final String _SOLIC_PRUEBAS = "FLG_SOLIC_PRUEBAS"; //$NON-NLS-1$
	private static final String _ID_DOCUM_DUPLICADO = "ID_DOCUM_DUPLICADO"; //$NON-NLS-1$
	private static final String _ID_ESTADO = "ID_ESTADO"; //$NON-NLS-1$
	/**
	 * The descargo id is appended as text, so a null Long becomes "= null", which SQL never treats
	 * as true, and the search then returns no rows.
	 */
	private static final String _ID_PERM_TRABAJO = "ID_PERM_TRABAJO = "; //$NON-NLS-1$
	private static final String _CAMPO = " campo = ";	
	private static final String _MSG_CAMBIO = "Acción cambio campo cenman_ot_perm_trab_data, tabla";
	private static final String _VALOR = " valor = ";	
	private static final String _MSG_CONSULTA = "Consulta acción cambio campo cenman_ot_perm_trab_data:";
	/**
	 * Date and time patterns for the FECHA, HORA and FEC_HORA tokens; for example, HORA renders
	 * 9:05 in the morning as 09:05.
	 */
	private static final String _FORMAT_FECHA_F = "dd/MM/yyyy"; //$NON-NLS-1$
	private static final String _FORMAT_FECHA_H = "HH:mm"; //$NON-NLS-1$
	private static final String _FORMAT_FECHA_FH = "dd/MM/yyyy HH:mm"; //$NON-NLS-1$
	private static final String _WHITE_SPACE = " "; //$NON-NLS-1$
	private static final String _MSG_DOCUMENTO = "Localizando documento, firma a introducir:";
	private static final String _ID_DOCUMENTO = " AND ID_DOCUMENTO = ";
	private static final String _AND_ID_TIPO_ENT = " AND ID_TIPO_ENTIDAD = ";
	private static final String _FLG_SOL_RT = "FLG_SOL_RT"; //$NON-NLS-1$
	private static final String _FLG_SOL_REPO = "FLG_SOL_REPO"; //$NON-NLS-1$
	private static final String _MOTIVO_RET_TEMP = "MOTIVO_RET_TEMP"; //$NON-NLS-1$
	private static final String _SOLICITANTE_RT = "SOLICITANTE_RT"; //$NON-NLS-1$
	/**
	 * Filter fragments for the actualizarEstadoMasPaq variants; the flag values are appended as
	 * given, so callers must pass SQL-ready text such as 1 or 0.
	 */
	private static final String _COD_TIPO_ENTIDAD_EQ = "COD_TIPO_ENTIDAD = ";
	private static final String _AND_FLG_ACEPTACION_EQ = " AND FLG_ACEPTACION = ";
	private static final String _AND_FLG_DEVOLUCION_EQ = " AND FLG_DEVOLUCION = ";
	private static final String _AND_FLG_OT_PRINC_EQ_CERO = " AND FLG_OT_PRINC = 0";
	private static final String _ID_PT_LOG = " id_pt = ";
	private static final String _FLG_OT_OT_PRINC_LOG = " flg_ot_ot_princ = ";
	private static final String _ID_STEP_MODEL_LOG = " a id_step_model = ";
	/**
	 * Property node and key that hold the numeric user id recorded as the updater by the batch
	 * overload of actualizarCampoPaq.
	 */
	private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
	private static final String _NODE_USER_ID = "user_id";
	private static final String _ID_ENTIDAD = "ID_ENTIDAD = ";
	private static final String _ID_OT_PRINCIPAL_EQ = "ID_OT_PRINCIPAL = ";
	/**
	 * Log fragments that bracket the old and new document ids, codes and versions while a document
	 * is being versioned.
	 */
	private static final String _VERSIONANDO = "Versionando documento: ";
	private static final String _CODIGO = " Código: ";
	private static final String _VERSION = " Versión: ";
	private static final String _AND_ID_DOCUM_EQ = " and ID_DOCUM =";
	private static final String _FLG_ENTREGA = "FLG_ENTREGA"; //$NON-NLS-1$

	/**
	 * Sets one named field on every in-effect permit row of descargo lIdDescargo, then stamps the
	 * audit columns and commits each row. strTabla is only written to the log. A strCampo that
	 * matches no known name still rewrites the audit columns of every row.
	 */
	public static void actualizarCampoPaq(String strTabla, String strCampo, String strValor, Long lIdDescargo, ExecuteObject object) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, CenBusinessRuleException {
		CenmanEmOtPermTrabData pOtPt = null;
		boolean booVal = false;
		// Boolean fields take true only for "TRUE" in any case or "1"; null, "0", "yes" and every
		// other value give false.
		if(strValor!=null && (strValor.equalsIgnoreCase(_TRUE) || "1".equals(strValor))){
			booVal = true;
		}
		
		Log.getInstance().info(_MSG_CAMBIO +strTabla +_CAMPO +strCampo +_VALOR +strValor);
		
		StringBuffer strIn = new StringBuffer(300);
		strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo)
			.append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);
		Log.getInstance().info(_MSG_CONSULTA +strIn.toString());
		// Rows come from the filter built above, so permits whose template document is not in
		// effect are never touched.
		List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
		
		int iTam = lstPermTrab.size();
		// The checks are separate ifs rather than else-ifs, but strCampo can equal at most one
		// constant, so at most one setter runs per row.
		for (int i = 0; i < iTam; i++) {
			pOtPt = (CenmanEmOtPermTrabData)lstPermTrab.get(i);
			if(_REGLAS_ORO.equals(strCampo)){
				pOtPt.setFlgReglasOro(booVal);
			} 
			if(_ACEPTACION.equals(strCampo)){
				pOtPt.setFlgAceptacion(booVal);
			} 
			if(_DEVOLUCION.equals(strCampo)){
				pOtPt.setFlgDevolucion(booVal);
			} 
			if(_ACEP_DEVOL.equals(strCampo)){
				pOtPt.setFlgAceptacionDevol(booVal);
			} 
			if(_SOLIC_PRUEBAS.equals(strCampo)){
				pOtPt.setFlgSolicPruebas(booVal);
			} 
			// A non-null value must be numeric, because Long.valueOf throws NumberFormatException
			// on text such as "abc"; null clears the column.
			if(_ID_DOCUM_DUPLICADO.equals(strCampo)){
				if(strValor!=null){
					pOtPt.setIdDocumDuplicado(Long.valueOf(strValor));
				} else {
					pOtPt.setNullIdDocumDuplicado();
				}				
			} 
			// A null state is ignored rather than cleared, unlike ID_DOCUM_DUPLICADO above.
			if(_ID_ESTADO.equals(strCampo) && strValor!=null){
				pOtPt.setIdEstado(Long.valueOf(strValor));
			} 
			if(_FLG_SOL_RT.equals(strCampo) && strValor!=null){
				pOtPt.setFlgSolRt(booVal);
			} 
			if(_FLG_SOL_REPO.equals(strCampo) && strValor!=null){
				pOtPt.setFlgSolRepo(booVal);
			} 
			if(_MOTIVO_RET_TEMP.equals(strCampo)){
				if(strValor!=null){
					pOtPt.setMotivoRetTemp(strValor);
				} else {
					pOtPt.setNullMotivoRetTemp();
				}				
			} 
			if(_SOLICITANTE_RT.equals(strCampo)){
				// The literal text "null" is treated like a real null here, and both give false.
				if(strValor!=null && !strValor.equals("null")){
					pOtPt.setSolicitanteRt(booVal);
				} else {
					pOtPt.setSolicitanteRt(false);
				}
			}
			if(_FLG_ENTREGA.equals(strCampo) && strValor!=null){
				pOtPt.setFlgSolRepo(booVal);
			} 

			pOtPt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOtPt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
			pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			// Committing inside the loop means that if a later row fails, the rows already
			// processed stay saved.
			pOtPt.update(object.getConnection());
			object.getConnection().commit();
		}
	}
	/**
	 * Batch form of the method above. The updater id comes from a configuration property instead
	 * of a request user, and there is no SOLICITANTE_RT branch, so that field name only refreshes
	 * the audit columns.
	 */
	public static void actualizarCampoPaq(String strTabla, String strCampo, String strValor, Long lIdDescargo, CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, CenBusinessRuleException {
		// Parsed before any query runs; a missing or non-numeric property makes Long.parseLong
		// throw NumberFormatException, and nothing is read or written.
		Long lUserId = Long.parseLong( Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID ));
		CenmanEmOtPermTrabData pOtPt = null;
		boolean booVal = false;
		if(strValor!=null && (strValor.equalsIgnoreCase(_TRUE) || "1".equals(strValor))){
			booVal = true;
		}
		
		Log.getInstance().info(_MSG_CAMBIO +strTabla +_CAMPO +strCampo +_VALOR +strValor);
		
		StringBuffer strIn = new StringBuffer(300);
		strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo)
			.append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);
		Log.getInstance().info(_MSG_CONSULTA +strIn.toString());
		List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
		
		int iTam = lstPermTrab.size();
		for (int i = 0; i < iTam; i++) {
			pOtPt = (CenmanEmOtPermTrabData)lstPermTrab.get(i);
			if(_REGLAS_ORO.equals(strCampo)){
				pOtPt.setFlgReglasOro(booVal);
			} 
			if(_ACEPTACION.equals(strCampo)){
				pOtPt.setFlgAceptacion(booVal);
			} 
			if(_DEVOLUCION.equals(strCampo)){
				pOtPt.setFlgDevolucion(booVal);
			} 
			if(_ACEP_DEVOL.equals(strCampo)){
				pOtPt.setFlgAceptacionDevol(booVal);
			} 
			if(_SOLIC_PRUEBAS.equals(strCampo)){
				pOtPt.setFlgSolicPruebas(booVal);
			} 
			if(_ID_DOCUM_DUPLICADO.equals(strCampo)){
				if(strValor!=null){
					pOtPt.setIdDocumDuplicado(Long.valueOf(strValor));
				} else {
					pOtPt.setNullIdDocumDuplicado();
				}				
			} 
			if(_ID_ESTADO.equals(strCampo) && strValor!=null){
				pOtPt.setIdEstado(Long.valueOf(strValor));
			} 
			if(_FLG_SOL_RT.equals(strCampo) && strValor!=null){
				pOtPt.setFlgSolRt(booVal);
			} 
			if(_FLG_SOL_REPO.equals(strCampo) && strValor!=null){
				pOtPt.setFlgSolRepo(booVal);
			} 
			if(_MOTIVO_RET_TEMP.equals(strCampo)){
				if(strValor!=null){
					pOtPt.setMotivoRetTemp(strValor);
				} else {
					pOtPt.setNullMotivoRetTemp();
				}				
			} 
			if(_FLG_ENTREGA.equals(strCampo) && strValor!=null){
				pOtPt.setFlgSolRepo(booVal);
			} 

			pOtPt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOtPt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
			// Every row is stamped with the same configured id, whatever triggered the batch.
			pOtPt.setUpdateUser(String.valueOf(lUserId));
			pOtPt.update(object.getConnection());
			object.getConnection().commit();
		}
	}
	/**
	 * Writes the signature codes strCodFirmas into the work-order extension of each in-effect
	 * permit row's document and, when a form field is named, fills that PDF field with text built
	 * from the requested tokens. booFirmarDup chooses the duplicate document of each row instead
	 * of its template.
	 */
	public static void firmarDocumentoPlant(Long lIdDescargo, String strCampoFormulario,
			String strCamposGuardar, String strCodFirmas, ExecuteObject object, boolean booFirmarDup) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {		

		StringBuffer strIn = new StringBuffer(300);
		strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo)
			.append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);
		
		List lstDocOt = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
		CenmanEmOtPermTrabData pPermTrab = null;
		CenmanEmOtDocExt pDocExt = null;
		CenbdtDocumentos pDocum = null;
		// The formatters are created per call and used only inside this call, so they are not
		// shared between threads.
		SimpleDateFormat sdfFecha = new SimpleDateFormat (_FORMAT_FECHA_F, Locale.getDefault());
		SimpleDateFormat sdfHora = new SimpleDateFormat (_FORMAT_FECHA_H, Locale.getDefault());
		SimpleDateFormat sdfFecHora = new SimpleDateFormat (_FORMAT_FECHA_FH, Locale.getDefault());
		StringBuffer strValores = new StringBuffer();

		// strCamposGuardar must not be null, because split would throw; unknown tokens are
		// skipped, and repeated tokens append their text again.
		List<String> items = Arrays.asList(strCamposGuardar.split(";"));
		int iTamSize=items.size();
		// Pieces are joined in token order with single spaces; for example, "NOMBRE;HORA" yields
		// the user name, a space and a time such as 09:05.
		for (int i = 0; i < iTamSize; i++) {
			
			if(items.get(i).equals(_NOMBRE)){
				if(strValores.length() == 0){
					strValores.append(object.getRequest().getUser().getName());
				} else {
					strValores.append(_WHITE_SPACE + object.getRequest().getUser().getName());
				}
			}
			if(items.get(i).equals(_FEC_HORA)){
				if(strValores.length() == 0){
					strValores.append(sdfFecHora.format(new Date(System.currentTimeMillis())));
				} else {
					strValores.append(_WHITE_SPACE + sdfFecHora.format(new Date(System.currentTimeMillis())));
				}
			}
			if(items.get(i).equals(_FECHA)){
				if(strValores.length() == 0){
					strValores.append(sdfFecha.format(new Date(System.currentTimeMillis())));
				} else {
					strValores.append(_WHITE_SPACE +  sdfFecha.format(new Date(System.currentTimeMillis())));
				}
			}
			if(items.get(i).equals(_HORA)){
				if(strValores.length() == 0){
					strValores.append(sdfHora.format(new Date(System.currentTimeMillis())));
				} else {
					strValores.append(_WHITE_SPACE +  sdfHora.format(new Date(System.currentTimeMillis())));
				}
			}

			if(items.get(i).equals(_FIRM_DIGITAL)){
				if(strValores.length() == 0){
					strValores.append(CenManShared.getStrFirmadoDigitalmente());
				} else {
					strValores.append(_WHITE_SPACE +  CenManShared.getStrFirmadoDigitalmente());
				}
			}
			
			// When the user has no CenbdtConfigUsu row, ALIAS adds nothing, not even the
			// separating space.
			if(items.get(i).equals(_ALIAS)){
				if(strValores.length() == 0){
					CenbdtConfigUsu pUser = CenbdtConfigUsu.read(object.getConnection(), object.getRequest().getUser().getId());
					if(pUser!=null){
						strValores.append(pUser.getAliasAdm());
					}
				} else {
					CenbdtConfigUsu pUser = CenbdtConfigUsu.read(object.getConnection(), object.getRequest().getUser().getId());
					if(pUser!=null){
						strValores.append(_WHITE_SPACE +  pUser.getAliasAdm());
					}
				}
			}
		}
		// The buffer only wraps strCodFirmas unchanged; its initial capacity of 20 does not limit
		// the length.
		StringBuffer strBufFirmas = new StringBuffer(20);
		strBufFirmas.append(strCodFirmas);
		
		int iNumDocs=lstDocOt.size();
		Log.getInstance().info("Número docs perm trab ot: "+iNumDocs);
		for (int i = 0; i< iNumDocs; i++) {
			pPermTrab = (CenmanEmOtPermTrabData)lstDocOt.get(i);	
			List lstDocum = null;
			// The permit search only checked the template's state, so a duplicate document can be
			// in any state; the state check below is what filters it.
			if(booFirmarDup){
				pDocum = CenbdtDocumentos.read(object.getConnection(), pPermTrab.getIdDocumDuplicado());
				lstDocum = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ +pPermTrab.getIdOt() + _ID_DOCUMENTO + pPermTrab.getIdDocumDuplicado(), null); 
				Log.getInstance().info("Se va a firmar el documento duplicado.");
			} else {
				pDocum = CenbdtDocumentos.read(object.getConnection(), pPermTrab.getIdDocumPlantilla());
				lstDocum = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ +pPermTrab.getIdOt() + _ID_DOCUMENTO + pPermTrab.getIdDocumPlantilla(), null); 
				Log.getInstance().info("Se va a firmar el documento plantilla.");
			}
			
			// Only the first extension record for the work order and document is used, even if the
			// search returns several.
			if(!lstDocum.isEmpty()){
				pDocExt = (CenmanEmOtDocExt)lstDocum.get(0);
			}
			
			// Documents that are missing or not in effect are skipped entirely, so they get
			// neither signature codes nor PDF text.
			if(pDocum!=null && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect())){
				Log.getInstance().info(_MSG_DOCUMENTO+strBufFirmas.toString());
				if(pDocExt!=null){
					// Both branches store the same value, so any signature codes already present
					// are replaced, not extended.
					if(pDocExt.isNullFirmas()){
						pDocExt.setFirmas(strBufFirmas.toString());
					} else {
						pDocExt.setFirmas(strBufFirmas.toString());
					}
					
					pDocExt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pDocExt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
					pDocExt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pDocExt.update(object.getConnection());
				} 
				
				// The PDF is rewritten only when both a field name and some text are present; for
				// example, an empty token list leaves strValores empty and the file untouched.
				if(strCampoFormulario != null && !strCampoFormulario.equals("") && strValores!=null && strValores.length()!=0){
					Log.getInstance().info("Actualizando PDF para documento:"+pDocum.getIdDocum()+" Valores: "+strValores);
					// The update is handed to CenManAccionesWfHelper5.actualizarPdf together with
					// the document id and its file name.
					CenManAccionesWfHelper5.actualizarPdf(pDocum.getIdDocum(), pDocum.getNombreFichero(), strCampoFormulario,strValores.toString(), object);
				}
			}
			
		}
	}
	/**
	 * Advances each secondary work order under descargo lIdDescargo to the workflow step whose id
	 * is in strValor. Rows can be narrowed by optional acceptance and return flags. No commit is
	 * made here.
	 */
	public static void actualizarEstadoMasPaq(String strValor, String flgAcept, String flgDevo, Long lIdDescargo, ExecuteObject object) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		CenbdtWfStepModel pStepModel = null;
		Log.getInstance().info("Ejecutando acción actualizarEstadoMasPaq");
		// With a null strValor no step model is read, so the loop below only logs and advances
		// nothing.
		if(strValor!=null){
			pStepModel = CenbdtWfStepModel.read(object.getConnection(), Long.valueOf(strValor));
		}
		
		StringBuffer strIn = new StringBuffer(300);
		strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo)
		.append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);
	
		// Example: flgAcept "1" and flgDevo null add " AND FLG_ACEPTACION = 1" and then " AND
		// FLG_OT_PRINC = 0", leaving the return flag unfiltered.
		if(flgAcept!=null){
			strIn.append(_AND_FLG_ACEPTACION_EQ).append(flgAcept);
		}
		if(flgDevo!=null){
			strIn.append(_AND_FLG_DEVOLUCION_EQ).append(flgDevo);
		}
		// Always appended, so rows flagged as the principal work order never take part in the mass
		// change.
		strIn.append(_AND_FLG_OT_PRINC_EQ_CERO);
		Log.getInstance().info("[ACT_MAS_PQT_CTR] SQL = "+ strIn.toString());
		
		List lstOtPt = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
		int iNumRegs = lstOtPt.size();
		Log.getInstance().info("[ACT_MAS_PQT_CTR] num registros = "+ iNumRegs);
		for (int i = 0; i < iNumRegs; i++) {			
			CenmanEmOtPermTrabData pPermTrabData = (CenmanEmOtPermTrabData)lstOtPt.get(i);
			Log.getInstance().info("[ACT_MAS_PQT_CTR] procesando registro, id_ot = "+ pPermTrabData.getIdOt()+_ID_PT_LOG+ pPermTrabData.getIdPermTrabajo() 
										+_FLG_OT_OT_PRINC_LOG+ pPermTrabData.getFlgOtPrinc());
			
			// The principal-flag check repeats the SQL filter in Java; a row without a work-order
			// id is skipped because there is nothing to advance.
			if(!pPermTrabData.isNullIdOt() && pStepModel != null && !pPermTrabData.getFlgOtPrinc()){	
				CenmanEmOrdenTrabajo pOtAvanzar = CenmanEmOrdenTrabajo.read(object.getConnection(), pPermTrabData.getIdOt());
				Log.getInstance().info("[ACT_MAS_PQT_CTR] Avanzando estado de ot = "+ pOtAvanzar.getIdOt()+ _ID_STEP_MODEL_LOG + pStepModel.getIdStepModel());
				// The descargo id is passed on so that cambiarEstado can tie the state change to
				// this permit.
				CenManEmOtUpdateSem.cambiarEstado(pStepModel, pOtAvanzar.getIdOt(), lIdDescargo.longValue(), object);				
			}
		}
	}
	/**
	 * Batch form of actualizarEstadoMasPaq; the filter and the per-row checks are the same, and
	 * only the session object given to cambiarEstado differs.
	 */
	public static void actualizarEstadoMasPaq(String strValor, String flgAcept, String flgDevo, Long lIdDescargo, CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		CenbdtWfStepModel pStepModel = null;
		
		Log.getInstance().info("Ejecutando acción actualizarEstadoMasPaq");
		if(strValor!=null){
			pStepModel = CenbdtWfStepModel.read(object.getConnection(), Long.valueOf(strValor));
		}
		
		StringBuffer strIn = new StringBuffer(300);
		strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo)
		.append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);
	
		if(flgAcept!=null){
			strIn.append(_AND_FLG_ACEPTACION_EQ).append(flgAcept);
		}
		if(flgDevo!=null){
			strIn.append(_AND_FLG_DEVOLUCION_EQ).append(flgDevo);
		}
		strIn.append(_AND_FLG_OT_PRINC_EQ_CERO);
		Log.getInstance().info("[ACT_MAS_PQT_CTR] SQL = "+ strIn.toString());
		
		List lstOtPt = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
		int iNumRegs = lstOtPt.size();
		Log.getInstance().info("[ACT_MAS_PQT_CTR] num registros = "+ iNumRegs);
		for (int i = 0; i < iNumRegs; i++) {			
			CenmanEmOtPermTrabData pPermTrabData = (CenmanEmOtPermTrabData)lstOtPt.get(i);
			Log.getInstance().info("[ACT_MAS_PQT_CTR] procesando registro, id_ot = "+ pPermTrabData.getIdOt()+_ID_PT_LOG+ pPermTrabData.getIdPermTrabajo() 
										+_FLG_OT_OT_PRINC_LOG+ pPermTrabData.getFlgOtPrinc());
			
			if(!pPermTrabData.isNullIdOt() && pStepModel != null && !pPermTrabData.getFlgOtPrinc()){	
				CenmanEmOrdenTrabajo pOtAvanzar = CenmanEmOrdenTrabajo.read(object.getConnection(), pPermTrabData.getIdOt());
				Log.getInstance().info("[ACT_MAS_PQT_CTR] Avanzando estado de ot = "+ pOtAvanzar.getIdOt()+ _ID_STEP_MODEL_LOG + pStepModel.getIdStepModel());
				CenManEmOtUpdateSem.cambiarEstado(pStepModel, pOtAvanzar.getIdOt(), lIdDescargo.longValue(), object);				
			}
		}
	}

	
	/**
	 * Like actualizarEstadoMasPaq, but only rows whose FLG_SOL_RT flag is set are advanced; that
	 * flag is checked per row in Java and is not part of the SQL filter.
	 */
	public static void actualizarEstadoMasPaqSol(String strValor, String flgAcept, String flgDevo, Long lIdDescargo, CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		CenbdtWfStepModel pStepModel = null;
		
		Log.getInstance().info("Ejecutando acción actualizarEstadoMasPaqSol");
		if(strValor!=null){
			pStepModel = CenbdtWfStepModel.read(object.getConnection(), Long.valueOf(strValor));
		}
		
		StringBuffer strIn = new StringBuffer(300);
		strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo)
		.append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);
	
		if(flgAcept!=null){
			strIn.append(_AND_FLG_ACEPTACION_EQ).append(flgAcept);
		}
		if(flgDevo!=null){
			strIn.append(_AND_FLG_DEVOLUCION_EQ).append(flgDevo);
		}
		strIn.append(_AND_FLG_OT_PRINC_EQ_CERO);
		Log.getInstance().info("[ACT_EST_PAQ_MAS_SOL] SQL = "+ strIn.toString());
		
		List lstOtPt = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
		int iNumRegs = lstOtPt.size();
		Log.getInstance().info("[ACT_EST_PAQ_MAS_SOL] num registros = "+ iNumRegs);
		for (int i = 0; i < iNumRegs; i++) {			
			CenmanEmOtPermTrabData pPermTrabData = (CenmanEmOtPermTrabData)lstOtPt.get(i);
			Log.getInstance().info("[ACT_EST_PAQ_MAS_SOL] procesando registro, id_ot = "+ pPermTrabData.getIdOt()+_ID_PT_LOG+ pPermTrabData.getIdPermTrabajo() 
										+_FLG_OT_OT_PRINC_LOG+ pPermTrabData.getFlgOtPrinc());
			
			// All four conditions must hold; a secondary work order without FLG_SOL_RT is logged
			// as processed but keeps its state.
			if(!pPermTrabData.isNullIdOt() && pStepModel != null && !pPermTrabData.getFlgOtPrinc() && pPermTrabData.getFlgSolRt()){	
				CenmanEmOrdenTrabajo pOtAvanzar = CenmanEmOrdenTrabajo.read(object.getConnection(), pPermTrabData.getIdOt());
				Log.getInstance().info("[ACT_EST_PAQ_MAS_SOL] Avanzando estado de ot = "+ pOtAvanzar.getIdOt()+ _ID_STEP_MODEL_LOG + pStepModel.getIdStepModel());
				CenManEmOtUpdateSem.cambiarEstado(pStepModel, pOtAvanzar.getIdOt(), lIdDescargo.longValue(), object);				
			}
		}
	}
	/**
	 * Interactive form of actualizarEstadoMasPaqSol, with the same filter and the same FLG_SOL_RT
	 * requirement.
	 */
	public static void actualizarEstadoMasPaqSol(String strValor, String flgAcept, String flgDevo, Long lIdDescargo, ExecuteObject object) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		CenbdtWfStepModel pStepModel = null;
		
		Log.getInstance().info("Ejecutando acción actualizarEstadoMasPaqSol");
		if(strValor!=null){
			pStepModel = CenbdtWfStepModel.read(object.getConnection(), Long.valueOf(strValor));
		}
		
		StringBuffer strIn = new StringBuffer(300);
		strIn.append(_ID_PERM_TRABAJO).append(lIdDescargo)
		.append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);
	
		if(flgAcept!=null){
			strIn.append(_AND_FLG_ACEPTACION_EQ).append(flgAcept);
		}
		if(flgDevo!=null){
			strIn.append(_AND_FLG_DEVOLUCION_EQ).append(flgDevo);
		}
		strIn.append(_AND_FLG_OT_PRINC_EQ_CERO);
		Log.getInstance().info("[ACT_EST_PAQ_MAS_SOL] SQL = "+ strIn.toString());
		
		List lstOtPt = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
		int iNumRegs = lstOtPt.size();
		Log.getInstance().info("[ACT_EST_PAQ_MAS_SOL] num registros = "+ iNumRegs);
		for (int i = 0; i < iNumRegs; i++) {			
			CenmanEmOtPermTrabData pPermTrabData = (CenmanEmOtPermTrabData)lstOtPt.get(i);
			Log.getInstance().info("[ACT_EST_PAQ_MAS_SOL] procesando registro, id_ot = "+ pPermTrabData.getIdOt()+_ID_PT_LOG+ pPermTrabData.getIdPermTrabajo() 
										+_FLG_OT_OT_PRINC_LOG+ pPermTrabData.getFlgOtPrinc());
			
			if(!pPermTrabData.isNullIdOt() && pStepModel != null && !pPermTrabData.getFlgOtPrinc() && pPermTrabData.getFlgSolRt()){	
				CenmanEmOrdenTrabajo pOtAvanzar = CenmanEmOrdenTrabajo.read(object.getConnection(), pPermTrabData.getIdOt());
				Log.getInstance().info("[ACT_EST_PAQ_MAS_SOL] Avanzando estado de ot = "+ pOtAvanzar.getIdOt()+ _ID_STEP_MODEL_LOG + pStepModel.getIdStepModel());
				CenManEmOtUpdateSem.cambiarEstado(pStepModel, pOtAvanzar.getIdOt(), lIdDescargo.longValue(), object);				
			}
		}
	}
	
	/**
	 * Creates a new version of every in-effect document of type strCodTipoDocum linked to work
	 * order pOt, and annuls the previous version. The new version gets a copied entity link and,
	 * when one exists, a copied work-order extension. Nothing is committed, so the caller's
	 * transaction decides whether all the inserts and updates persist.
	 */
	public static void versionarDocumento(String strCodTipoDocum, CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		// The work-order entity type must exist; get(0) throws if the search finds no row.
		Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), _COD_TIPO_ENTIDAD_EQ + "'" +  CenManShared.getOtEntity()+"'", null);
		long idTipoEntidad= entityOt.get(0).getIdTipoEntidad();
		Date dFecAct = new Date(System.currentTimeMillis());
		
		// The link list is read once before the loop, so links inserted during the loop are not
		// visited again and a new version is never versioned twice in one call.
		List lstDocum = CenbdtDocEntidadesDocum.search(object.getConnection(), _ID_ENTIDAD + pOt.getIdOt() + _AND_ID_TIPO_ENT + idTipoEntidad, null);
		int iTamEntDoc = lstDocum.size();
		for (int i = 0; i < iTamEntDoc; i++) {
			CenbdtDocEntidadesDocum pEntDocum = (CenbdtDocEntidadesDocum)lstDocum.get(i);
			CenbdtDocumentos pDocum = CenbdtDocumentos.read(object.getConnection(), pEntDocum.getIdDocum());
			if(pDocum!=null && pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect())){
				
				Log.getInstance().info(_VERSIONANDO + pDocum.getIdDocum() + _CODIGO + pDocum.getCodDocum() + _VERSION + pDocum.getVersionDocum());
				
				CenbdtDocumentos pDocumNew = pDocum.copy();
				pDocumNew.newId(object.getConnection());
				// Version numbers go up by one from the source; for example, version 3 produces
				// version 4, while the copy keeps the source's code.
				pDocumNew.setVersionDocum(pDocum.getVersionDocum()+1L);
				pDocumNew.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());
				pDocumNew.setFecHorActExtended(dFecAct);
				pDocumNew.setFecHorCreacionExtended(dFecAct);
				pDocumNew.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				pDocumNew.setProgramaAct(CenManAccionesWfHelper.class.getName());
				// The optimistic-lock counter restarts at 1 because the copy is a new row.
				pDocumNew.setOptimistLock(1L);
				Log.getInstance().info(_VERSIONANDO + pDocumNew.getIdDocum() + _CODIGO + pDocumNew.getCodDocum() + _VERSION + pDocumNew.getVersionDocum());

				// The new version is inserted before the old one is annulled, so at this point
				// both rows are in effect within the same transaction.
				pDocumNew.insert(object.getConnection());
				
				pDocum.setCodEstadoDocum(CenBdiShared.getDocStateAnnul());
				pDocum.setFecHorActExtended(dFecAct);
				pDocum.setFecHorCreacionExtended(dFecAct);
				pDocum.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				pDocum.setProgramaAct(CenManAccionesWfHelper.class.getName());
				pDocum.update(object.getConnection());
				
				
				// The old link is kept and still points to the annulled document; the copy points
				// to the new version.
				CenbdtDocEntidadesDocum pEntDocumNew = pEntDocum.copy();
				pEntDocumNew.newId(object.getConnection());
				pEntDocumNew.setIdEntidad(pOt.getIdOt());
				pEntDocumNew.setIdDocum(pDocumNew.getIdDocum());
				pEntDocumNew.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				pEntDocumNew.setFecHorActExtended(dFecAct);
				pEntDocumNew.setProgramaAct(CenManAccionesWfHelper.class.getName());
				pEntDocumNew.insert(object.getConnection());
				
				// Only the first extension record is cloned; its execution flag is reset to 0 on
				// the copy so that the new version starts out unexecuted.
				List lstOtDocExt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ +pOt.getIdOt()+_ID_DOCUMENTO +pDocum.getIdDocum(), null);
				if(!lstOtDocExt.isEmpty()){
					CenmanEmOtDocExt pDocExt = (CenmanEmOtDocExt)lstOtDocExt.get(0);
					
					CenmanEmOtDocExt pDocExtNew = pDocExt.copy();
					pDocExtNew.newId(object.getConnection());
					pDocExtNew.setIdOt(pOt.getIdOt());
					pDocExtNew.setIdDocumento(pDocumNew.getIdDocum());
					pDocExtNew.setCreateDateExtended(dFecAct);
					pDocExtNew.setUpdateDateExtended(dFecAct);
					pDocExtNew.setUpdateProgram(CenManAccionesWfHelper.class.getName());
					pDocExtNew.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pDocExtNew.setFlgEjec(0L);
					pDocExtNew.insert(object.getConnection());
				} 				
			} 				
		} 
	} 
	/**
	 * Same versioning as versionarDocumento, with the document type taken from the action's campo.
	 * It also copies every form row of the old document to the new version and then signs the new
	 * version.
	 */
	public static void versionarDocumentoForm(CenbdtWfAction pWfAct, CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), _COD_TIPO_ENTIDAD_EQ + "'" +  CenManShared.getOtEntity()+"'", null);
		long idTipoEntidad= entityOt.get(0).getIdTipoEntidad();
		Date dFecAct = new Date(System.currentTimeMillis());
		
		long lIdTipoFirma = -1L;
		// Batch-modified work orders, whose flag is non-null and true, use the action's Fd
		// signature type; all others, including a null flag, use the normal signature type.
		if(!pOt.isNullFlgOtModBatch() && pOt.getFlgOtModBatch()){
			lIdTipoFirma = pWfAct.getIdTipoDocFirmaFd();
		} else {
			lIdTipoFirma = pWfAct.getIdTipoDocFirma();
		}
		
		String strCodTipoDocum = pWfAct.getCampo();
		
		List lstDocum = CenbdtDocEntidadesDocum.search(object.getConnection(), _ID_ENTIDAD + pOt.getIdOt() + _AND_ID_TIPO_ENT + idTipoEntidad, null);
		int iTamEntDoc = lstDocum.size();
		for (int i = 0; i < iTamEntDoc; i++) {
			CenbdtDocEntidadesDocum pEntDocum = (CenbdtDocEntidadesDocum)lstDocum.get(i);
			CenbdtDocumentos pDocum = CenbdtDocumentos.read(object.getConnection(), pEntDocum.getIdDocum());
			
			if(pDocum!=null && pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect())){
				
				Log.getInstance().info(_VERSIONANDO + pDocum.getIdDocum() + _CODIGO + pDocum.getCodDocum() + _VERSION + pDocum.getVersionDocum());
				
				CenbdtDocumentos pDocumNew = pDocum.copy();
				pDocumNew.newId(object.getConnection());
				pDocumNew.setVersionDocum(pDocum.getVersionDocum()+1L);
				pDocumNew.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());
				pDocumNew.setFecHorActExtended(dFecAct);
				pDocumNew.setFecHorCreacionExtended(dFecAct);
				pDocumNew.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				pDocumNew.setProgramaAct(CenManAccionesWfHelper3.class.getName());
				pDocumNew.setOptimistLock(1L);
				Log.getInstance().info(_VERSIONANDO + pDocumNew.getIdDocum() + _CODIGO + pDocumNew.getCodDocum() + _VERSION + pDocumNew.getVersionDocum());

				pDocumNew.insert(object.getConnection());
				
				pDocum.setCodEstadoDocum(CenBdiShared.getDocStateAnnul());
				pDocum.setFecHorActExtended(dFecAct);
				pDocum.setFecHorCreacionExtended(dFecAct);
				pDocum.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				pDocum.setProgramaAct(CenManAccionesWfHelper3.class.getName());
				pDocum.update(object.getConnection());
				
				
				CenbdtDocEntidadesDocum pEntDocumNew = pEntDocum.copy();
				pEntDocumNew.newId(object.getConnection());
				pEntDocumNew.setIdEntidad(pOt.getIdOt());
				pEntDocumNew.setIdDocum(pDocumNew.getIdDocum());
				pEntDocumNew.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				pEntDocumNew.setFecHorActExtended(dFecAct);
				pEntDocumNew.setProgramaAct(CenManAccionesWfHelper3.class.getName());
				pEntDocumNew.insert(object.getConnection());
				
				List lstOtDocExt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ +pOt.getIdOt()+_ID_DOCUMENTO +pDocum.getIdDocum(), null);
				if(!lstOtDocExt.isEmpty()){
					CenmanEmOtDocExt pDocExt = (CenmanEmOtDocExt)lstOtDocExt.get(0);
					
					CenmanEmOtDocExt pDocExtNew = pDocExt.copy();
					pDocExtNew.newId(object.getConnection());
					pDocExtNew.setIdOt(pOt.getIdOt());
					pDocExtNew.setIdDocumento(pDocumNew.getIdDocum());
					pDocExtNew.setCreateDateExtended(dFecAct);
					pDocExtNew.setUpdateDateExtended(dFecAct);
					pDocExtNew.setUpdateProgram(CenManAccionesWfHelper3.class.getName());
					pDocExtNew.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pDocExtNew.setFlgEjec(0L);
					pDocExtNew.insert(object.getConnection());
				} 

				// Every form row of the work order that points to the old document is duplicated
				// to point to the new version, and the old form rows are left in place.
				List lstForms = CenmanFormularios.search(object.getConnection(), _ID_OT_EQ +pOt.getIdOt() + _AND_ID_DOCUM_EQ + pDocum.getIdDocum(), null);
				if(!lstForms.isEmpty()){
					int iTamForms = lstForms.size();
					for (int j = 0; j < iTamForms; j++) {
						CenmanFormularios pForm = (CenmanFormularios)lstForms.get(j);
						CenmanFormularios pFormNew = pForm.copy();
						pFormNew.newId(object.getConnection());
						pFormNew.setIdDocum(pDocumNew.getIdDocum());
						pFormNew.setCreateDateExtended(dFecAct);
						pFormNew.setUpdateDateExtended(dFecAct);
						pFormNew.setUpdateProgram(CenManAccionesWfHelper3.class.getName());
						pFormNew.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pFormNew.insert(object.getConnection());

					} 
				}
				//Firmar el documento si se ha creado correctamente
				CenBdiDocSignatureHelper.signDocument(object.getConnection(),CenManAccionesWfHelper2.getErrorBundleBDI(object.getSession().getLanguage(),object.getSession().getCountry()),idTipoEntidad, String.valueOf(pOt.getIdOt()),pDocumNew.getIdDocum(),lIdTipoFirma,1L,object.getSession().getUser().getId(),new java.util.Date(System.currentTimeMillis()), object.getSession().getUser().getId());  				
			} 
			 				
		} 
	}
	/**
	 * Batch form of versionarDocumentoForm; the user ids for the audit columns and for the
	 * signature come from the batch session.
	 */
	public static void versionarDocumentoForm(CenbdtWfAction pWfAct, CenmanEmOrdenTrabajo pOt, CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), _COD_TIPO_ENTIDAD_EQ + "'" +  CenManShared.getOtEntity()+"'", null);
		long idTipoEntidad= entityOt.get(0).getIdTipoEntidad();
		Date dFecAct = new Date(System.currentTimeMillis());
		
		long lIdTipoFirma = -1L;
		// Batch-modified work orders with a non-null, true flag take the Fd signature type; any
		// other case takes the normal one.
		if(!pOt.isNullFlgOtModBatch() && pOt.getFlgOtModBatch()){
			lIdTipoFirma = pWfAct.getIdTipoDocFirmaFd();
		} else {
			lIdTipoFirma = pWfAct.getIdTipoDocFirma();
		}
		
		String strCodTipoDocum = pWfAct.getCampo();
		
		List lstDocum = CenbdtDocEntidadesDocum.search(object.getConnection(), _ID_ENTIDAD + pOt.getIdOt() + _AND_ID_TIPO_ENT + idTipoEntidad, null);
		int iTamEntDoc = lstDocum.size();
		for (int i = 0; i < iTamEntDoc; i++) {
			CenbdtDocEntidadesDocum pEntDocum = (CenbdtDocEntidadesDocum)lstDocum.get(i);
			CenbdtDocumentos pDocum = CenbdtDocumentos.read(object.getConnection(), pEntDocum.getIdDocum());
			
			if(pDocum!=null && pDocum.getCodTipoDocum().equals(strCodTipoDocum) && pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect())){
				
				Log.getInstance().info(_VERSIONANDO + pDocum.getIdDocum() + _CODIGO + pDocum.getCodDocum() + _VERSION + pDocum.getVersionDocum());
				
				CenbdtDocumentos pDocumNew = pDocum.copy();
				pDocumNew.newId(object.getConnection());
				pDocumNew.setVersionDocum(pDocum.getVersionDocum()+1L);
				pDocumNew.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());
				pDocumNew.setFecHorActExtended(dFecAct);
				pDocumNew.setFecHorCreacionExtended(dFecAct);
				pDocumNew.setCodUsuarioAct(String.valueOf(object.getSession().getUser().getId()));
				pDocumNew.setProgramaAct(CenManAccionesWfHelper.class.getName());
				pDocumNew.setOptimistLock(1L);
				Log.getInstance().info(_VERSIONANDO + pDocumNew.getIdDocum() + _CODIGO + pDocumNew.getCodDocum() + _VERSION + pDocumNew.getVersionDocum());

				pDocumNew.insert(object.getConnection());
				
				pDocum.setCodEstadoDocum(CenBdiShared.getDocStateAnnul());
				pDocum.setFecHorActExtended(dFecAct);
				pDocum.setFecHorCreacionExtended(dFecAct);
				pDocum.setCodUsuarioAct(String.valueOf(object.getSession().getUser().getId()));
				pDocum.setProgramaAct(CenManAccionesWfHelper3.class.getName());
				pDocum.update(object.getConnection());
				
				
				CenbdtDocEntidadesDocum pEntDocumNew = pEntDocum.copy();
				pEntDocumNew.newId(object.getConnection());
				pEntDocumNew.setIdEntidad(pOt.getIdOt());
				pEntDocumNew.setIdDocum(pDocumNew.getIdDocum());
				pEntDocumNew.setCodUsuarioAct(String.valueOf(object.getSession().getUser().getId()));
				pEntDocumNew.setFecHorActExtended(dFecAct);
				pEntDocumNew.setProgramaAct(CenManAccionesWfHelper3.class.getName());
				pEntDocumNew.insert(object.getConnection());
				
				List lstOtDocExt = CenmanEmOtDocExt.search(object.getConnection(), _ID_OT_EQ +pOt.getIdOt()+_ID_DOCUMENTO +pDocum.getIdDocum(), null);
				if(!lstOtDocExt.isEmpty()){
					CenmanEmOtDocExt pDocExt = (CenmanEmOtDocExt)lstOtDocExt.get(0);
					
					CenmanEmOtDocExt pDocExtNew = pDocExt.copy();
					pDocExtNew.newId(object.getConnection());
					pDocExtNew.setIdOt(pOt.getIdOt());
					pDocExtNew.setIdDocumento(pDocumNew.getIdDocum());
					pDocExtNew.setCreateDateExtended(dFecAct);
					pDocExtNew.setUpdateDateExtended(dFecAct);
					pDocExtNew.setUpdateProgram(CenManAccionesWfHelper3.class.getName());
					pDocExtNew.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
					pDocExtNew.setFlgEjec(0L);
					pDocExtNew.insert(object.getConnection());
				} 

				// Form rows are copied only after the new document id exists, because each copy is
				// re-pointed at that id.
				List lstForms = CenmanFormularios.search(object.getConnection(), _ID_OT_EQ +pOt.getIdOt() + _AND_ID_DOCUM_EQ + pDocum.getIdDocum(), null);
				if(!lstForms.isEmpty()){
					int iTamForms = lstForms.size();
					for (int j = 0; j < iTamForms; j++) {
						CenmanFormularios pForm = (CenmanFormularios)lstForms.get(j);
						CenmanFormularios pFormNew = pForm.copy();
						pFormNew.newId(object.getConnection());
						pFormNew.setIdDocum(pDocumNew.getIdDocum());
						pFormNew.setCreateDateExtended(dFecAct);
						pFormNew.setUpdateDateExtended(dFecAct);
						pFormNew.setUpdateProgram(CenManAccionesWfHelper3.class.getName());
						pFormNew.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
						pFormNew.insert(object.getConnection());
					} 
				}
				// The new version is signed with the work-order entity type, the work-order id as
				// text and the chosen signature type, using the session user as both signer and
				// updater.
				CenBdiDocSignatureHelper.signDocument(object.getConnection(),CenManAccionesWfHelper2.getErrorBundleBDI(object.getSession().getLanguage(),object.getSession().getCountry()),idTipoEntidad, String.valueOf(pOt.getIdOt()),pDocumNew.getIdDocum(),lIdTipoFirma,1L,object.getSession().getUser().getId(),new java.util.Date(System.currentTimeMillis()), object.getSession().getUser().getId());  				
			} 
			 				
		} 
	}

	/**
	 * Sets the flgComConcedido flag on every work order whose principal id equals pOt's principal
	 * id, so all sibling work orders get the same value. The flag is true only for "TRUE" in any
	 * case, and a null strValor throws. Each row is updated without a commit.
	 */
	public static void actualizarCampoComMas(String strValor, CenmanEmOrdenTrabajo pOt, ExecuteObject object)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		Date dFecAct = new Date(System.currentTimeMillis());
		// The siblings are looked up through pOt's principal id, not pOt's own id, so pOt itself
		// is included only when its ID_OT_PRINCIPAL field matches.
		List lstOtsHermanas = CenmanEmOrdenTrabajo.search(object.getConnection(), _ID_OT_PRINCIPAL_EQ +pOt.getIdOtPrincipal(), null);
		int iTamOts = lstOtsHermanas.size();
		CenmanEmOrdenTrabajo pOtNew = null;
		for (int i = 0; i < iTamOts; i++) {
			pOtNew = (CenmanEmOrdenTrabajo)lstOtsHermanas.get(i);
			pOtNew.setFlgComConcedido(strValor.equalsIgnoreCase(_TRUE));
			pOtNew.setUpdateDateExtended(dFecAct);
			pOtNew.setUpdateProgram(CenManAccionesWfHelper.class.getName());
			pOtNew.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
			pOtNew.update(object.getConnection());
		}
		
	}
			
}
