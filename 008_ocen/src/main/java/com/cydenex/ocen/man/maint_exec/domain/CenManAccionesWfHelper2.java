/*
 * Workflow actions on a work order (OT). They set one field on the OT's work-permit data rows, and
 * they stamp signature codes on the OT's in-effect external documents and fill a form field in
 * those PDFs, or sign the documents through the BDI signature helper. They also recompute the
 * order's three state indicators from its documents and task documents. Each action has a batch
 * form taking a CenManBatchSessionObject, which audits with the system user id read from the
 * ocen.mantenimiento.query_system_call property node, and a request form taking an ExecuteObject,
 * which audits with the request user. Saved permit rows go on to
 * CenManAccionesWfHelper4.actCampoTablaPrinc, and PDF filling goes to
 * CenManAccionesWfHelper5.actualizarPdf. All state lives in the database behind the caller's
 * connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDocSignatureHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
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
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Static methods and string constants only; there is no instance state shared between calls.
 */
public class CenManAccionesWfHelper2 {
  
  /**
   * Property node and keys read through Properties_helper for the system user's id and name, used
   * by the batch forms. The id must parse as a long, or Long.parseLong throws
   * NumberFormatException.
   */
  private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
  private static final String _NODE_USER_ID = "user_id";
  private static final String _NODE_USER_NAME = "user_name";
  /**
   * Tokens accepted in the ';'-separated field list of a signing action (the workflow action's
   * codTarget). Each recognised token adds one value to the text written into the PDF form field.
   */
  private static final String _NOMBRE = "NOMBRE";
  private static final String _FECHA = "FECHA";
  private static final String _HORA = "HORA";
  private static final String _FEC_HORA = "FEC_HORA";
  private static final String _FIRM_DIGITAL = "FIRM_DIGITAL";
  /**
   * SQL fragments concatenated into search criteria. _AND_ID_DOCUM, _WHERE_COD_EST and _EST_VIGOR
   * are appended in that order to form one subquery that keeps only rows whose template document
   * is in the state stored under the global constant 'DOC_state_in_effect'. The parentheses only
   * balance when all three are used together.
   */
  private static final String _ID_OT_EQ = "ID_OT = ";
  private static final String _TRUE = "TRUE";
  private static final String _AND_ID_PT_EQ = " AND ID_PERM_TRABAJO = ";
  private static final String _AND_ID_DOCUM = " and id_docum_plantilla in (select id_docum from cenbdt_documentos ";
  private static final String _WHERE_COD_EST = " where cod_estado_docum = (select valor from cenbdt_global_cte where global_cte =";
  private static final String _EST_VIGOR = " 'DOC_state_in_effect'))";
  private static final String _ALIAS = "ALIAS";
  /**
   * Field names accepted in strCampo by the permit-data update methods; each one selects which
   * setter is applied to every matched row.
   */
  private static final String _REGLAS_ORO = "FLG_REGLAS_ORO";
  private static final String _ACEPTACION = "FLG_ACEPTACION";
  private static final String _DEVOLUCION = "FLG_DEVOLUCION";
  private static final String _ACEP_DEVOL = "FLG_ACEPTACION_DEVOL";
  private static final String _SOLIC_PRUEBAS = "FLG_SOLIC_PRUEBAS";
  private static final String _ID_DOCUM_DUPLICADO = "ID_DOCUM_DUPLICADO";
  private static final String _ID_ESTADO = "ID_ESTADO";
  /**
   * _ID_TAREA opens an IN list that the caller must close with ')'.
   */
  private static final String _ID_PERM_TRABAJO = "ID_PERM_TRABAJO = ";
  private static final String _ID_TAREA = "ID_TAREA IN (";
  private static final String _CAMPO = " campo = ";
  private static final String _MSG_CAMBIO = "Acci\u00f3n cambio campo cenman_ot_perm_trab_data, tabla";
  private static final String _VALOR = " valor = ";
  private static final String _MSG_CAMBIO_USER = "Acci\u00f3n cambio campo cenman_ot_perm_trab_data, id_jefe_trabajo(gcss_user) = ";
  private static final String _MSG_CONSULTA = "Consulta acci\u00f3n cambio campo cenman_ot_perm_trab_data:";
  /**
   * Patterns for the signature date, time and combined date-time, formatted in the JVM default
   * locale at the moment each token is processed.
   */
  private static final String _FORMAT_FECHA_F = "dd/MM/yyyy";
  private static final String _FORMAT_FECHA_H = "HH:mm";
  private static final String _FORMAT_FECHA_FH = "dd/MM/yyyy HH:mm";
  private static final String _WHITE_SPACE = " ";
  private static final String _MSG_DOCUMENTO = "Localizando documento, firma a introducir:";
  
  /**
   * More field names with the same role as above; _VACIO instead is a field-list token accepted
   * only by the request signing form.
   */
  private static final String _FLG_SOL_RT = "FLG_SOL_RT";
  private static final String _FLG_SOL_REPO = "FLG_SOL_REPO";
  private static final String _VACIO = "VACIO";
  /**
   * Name of the document-type table passed to CenManFillPdfDocumentHelper.estaTipoDocTabla to
   * decide which documents count toward the authorization state.
   */
  private static final String _TIPO_ENT_DOC_PERM_PERM = "TIPO_DOC_PERM";
  private static final String _MOTIVO_RET_TEMP = "MOTIVO_RET_TEMP";
  private static final String _SOLICITANTE_RT = "SOLICITANTE_RT";
  private static final String _NUM_DOCS_EXT_OT = "N\u00famero docs externos ot: ";
  private static final String _LOC_TIPO_DOC_OT = "Localizando tipo documento de la ot:";
  private static final String _TIPO_DOC_BUSCAR = " tipo docum a buscar: ";
  
  /**
   * Class name of the ResourceBundle that getErrorBundleBDI loads for the signature helper.
   */
  private static final String _BUNDLE_CLASS_BDI = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  
  private static final String _FLG_ENTREGA = "FLG_ENTREGA";
    
  /**
   * Batch form: sets field strCampo to strValor on the permit-data rows of one OT and one permit
   * (lIdDescargo) whose template document is in effect. Each row is audited with the system user
   * id from properties and committed as soon as it is saved, with one more commit at the end. When
   * booActPrinc is true, each saved row is also passed by its temporary OT number to
   * CenManAccionesWfHelper4.actCampoTablaPrinc. strTabla is only logged.
   */
  public static void actualizarCampoPermTrab(String strTabla, String strCampo, String strValor,
      CenmanEmOrdenTrabajo pOt, Long lIdDescargo, CenManBatchSessionObject object, boolean booActPrinc) throws SQLException, InvalidRequest,
      GcgcCorruptedRegisterException, CenBusinessRuleException {
    // Parsed before anything else, so a non-numeric property value aborts the action before any
    // row is read.
    Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(CenManAccionesWfHelper2._NODE_QUERY_SYSTEM,
        CenManAccionesWfHelper2._NODE_USER_ID));
    CenmanEmOtPermTrabData pOtPt = null;
    boolean booVal = false;
    long lIdJefeTrab = 0;
    String[] strEstados = CenManShared.getListaEstAsignForm().split(";");
    List<String> lstEstados = Arrays.asList(strEstados);
    StringBuffer strBuffInEst = new StringBuffer(20);
    // Boolean reading shared by all flag fields: only "TRUE" in any letter case or "1" give true;
    // null, "0", "yes" or "false" all give false.
    if (strValor != null) {
      if (strValor.equalsIgnoreCase(CenManAccionesWfHelper2._TRUE)||"1".equals(strValor)) {
        booVal = true;
      }
    }
    
    Log.getInstance().info(
    CenManAccionesWfHelper2._MSG_CAMBIO + strTabla + CenManAccionesWfHelper2._CAMPO + strCampo + CenManAccionesWfHelper2._VALOR + strValor);
    // Resolves the OT's responsible person to a platform user whose login name equals the
    // personnel code. The resulting id only feeds the log line below, and it stays 0 when either
    // lookup finds nothing.
    CenmanPersonal pPers = CenmanPersonal.read(object.getConnection(), pOt.getIdResponsable());
    if (pPers != null) {
      List lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + pPers.getCodPersonal() + "'", null);
      if (!lstUser.isEmpty()) {
        GcssUser pUser = (GcssUser) lstUser.get(0);
        lIdJefeTrab = pUser.getUserId();
      }
    }
    Log.getInstance().info(
        CenManAccionesWfHelper2._MSG_CAMBIO_USER + lIdJefeTrab + " id_personal = " + pOt.getIdResponsable());
    int iTamEstados = lstEstados.size();
    for (int i = 0; i < iTamEstados; i++) {
      if (i == 0) {
        strBuffInEst.append(lstEstados.get(i));
      } else {
        strBuffInEst.append(',' + lstEstados.get(i));
      }
    }
    StringBuffer strIn = new StringBuffer(300);
    // Example: OT 15 and permit 3 give ID_OT = 15 AND ID_PERM_TRABAJO = 3 and id_docum_plantilla
    // in (select ...), so only rows of that order and permit whose template is in effect are
    // touched.
    strIn.append(CenManAccionesWfHelper2._ID_OT_EQ).append(pOt.getIdOt()).append(CenManAccionesWfHelper2._AND_ID_PT_EQ)
        .append(lIdDescargo).append(CenManAccionesWfHelper2._AND_ID_DOCUM).append(CenManAccionesWfHelper2._WHERE_COD_EST)
        .append(CenManAccionesWfHelper2._EST_VIGOR);
    Log.getInstance().info(CenManAccionesWfHelper2._MSG_CONSULTA + strIn.toString());
    // An empty result updates nothing, but the commit after the loop still runs.
    List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
    int iTam = lstPermTrab.size();
    // The field constants are all distinct, so at most one branch below fires per row. The
    // separate ifs are independent tests, not a chain.
    for (int i = 0; i < iTam; i++) {
      pOtPt = (CenmanEmOtPermTrabData) lstPermTrab.get(i);
      if (CenManAccionesWfHelper2._REGLAS_ORO.equals(strCampo)) {
        pOtPt.setFlgReglasOro(booVal);
      }
      if (CenManAccionesWfHelper2._ACEPTACION.equals(strCampo)) {
        pOtPt.setFlgAceptacion(booVal);
      }
      if (CenManAccionesWfHelper2._DEVOLUCION.equals(strCampo)) {
        pOtPt.setFlgDevolucion(booVal);
      }
      if (CenManAccionesWfHelper2._ACEP_DEVOL.equals(strCampo)) {
        pOtPt.setFlgAceptacionDevol(booVal);
      }
      if (CenManAccionesWfHelper2._SOLIC_PRUEBAS.equals(strCampo)) {
        pOtPt.setFlgSolicPruebas(booVal);
      }
      // For the numeric fields, a non-numeric strValor makes Long.valueOf throw
      // NumberFormatException, and rows committed earlier stay saved. A null value clears the
      // duplicate-document id but leaves ID_ESTADO as it was.
      if (CenManAccionesWfHelper2._ID_DOCUM_DUPLICADO.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setIdDocumDuplicado(Long.valueOf(strValor));
        } else {
          pOtPt.setNullIdDocumDuplicado();
        }
      }
      if (CenManAccionesWfHelper2._ID_ESTADO.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setIdEstado(Long.valueOf(strValor));
        }
      }
      // These flags change only when a value is given. Null leaves them untouched, unlike the
      // first five flags, where null sets false.
      if (CenManAccionesWfHelper2._FLG_SOL_RT.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setFlgSolRt(booVal);
        }
      }
      if (CenManAccionesWfHelper2._FLG_SOL_REPO.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setFlgSolRepo(booVal);
        }
      }
      // Null clears the reason instead of storing an empty text.
      if (CenManAccionesWfHelper2._MOTIVO_RET_TEMP.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setMotivoRetTemp(strValor);
        } else {
          pOtPt.setNullMotivoRetTemp();
        }
      }
      // Both null and the literal text "null" set false. Any other value goes through the TRUE/1
      // rule, so "1" gives true and "x" gives false.
      if (CenManAccionesWfHelper2._SOLICITANTE_RT.equals(strCampo)) {
        if (strValor != null && !strValor.equals("null")) {
          pOtPt.setSolicitanteRt(booVal);
        }
        else {
          pOtPt.setSolicitanteRt(false);
        }
      }
      if (CenManAccionesWfHelper2._FLG_ENTREGA.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setFlgEntrega(booVal);
        }
      }
      // Audit fields are stamped on every matched row, even when strCampo matched none of the
      // branches. The program name recorded is that of CenManAccionesWfHelper.
      pOtPt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOtPt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
      pOtPt.setUpdateUser(String.valueOf(lUserId));
      pOtPt.update(object.getConnection());
      // Committing per row means a failure in a later row or in actCampoTablaPrinc leaves the
      // earlier rows saved. Work done by actCampoTablaPrinc for the last row is saved by the
      // commit after the loop.
      object.getConnection().commit();
      if (booActPrinc) {
        CenManAccionesWfHelper4.actCampoTablaPrinc(pOtPt.getNumOtTemp(), object);
      }
    }
    object.getConnection().commit();
  }
  
  /**
   * Request form of the permit-data update. It applies to every permit-data row of permit
   * lIdDescargo with an in-effect template, across all OTs rather than only pOt. When strFiltJefe
   * is "TRUE" or "1", rows are further limited to those whose ID_JEFE_TRABAJO_OT equals the
   * platform user looked up from pOt's mobile user id. Audit uses the request user, each saved row
   * always goes to actCampoTablaPrinc, and there is one commit at the end.
   */
  public static void actualizarCampoPermTrabMas(String strTabla, String strCampo, String strValor,
      CenmanEmOrdenTrabajo pOt, Long lIdDescargo, String strFiltJefe, ExecuteObject object) throws SQLException, InvalidRequest,
      GcgcCorruptedRegisterException, CenBusinessRuleException {
    CenmanEmOtPermTrabData pOtPt = null;
    boolean booVal = false;
    boolean booFiltJefe = false;
    long lIdJefeTrab = 0;
    String[] strEstados = CenManShared.getListaEstAsignForm().split(";");
    List<String> lstEstados = Arrays.asList(strEstados);
    StringBuffer strBuffInEst = new StringBuffer(20);
    if (strValor != null) {
      if (strValor.equalsIgnoreCase(CenManAccionesWfHelper2._TRUE)||"1".equals(strValor)) {
        booVal = true;
      }
    }
    // strFiltJefe must not be null, because equalsIgnoreCase is called on it.
    if (strFiltJefe.equalsIgnoreCase(CenManAccionesWfHelper2._TRUE)||"1".equals(strFiltJefe)) {
      booFiltJefe = true;
    }
    Log.getInstance().info(
        CenManAccionesWfHelper2._MSG_CAMBIO + strTabla + CenManAccionesWfHelper2._CAMPO + strCampo + CenManAccionesWfHelper2._VALOR + strValor);
    // If no user matches, lIdJefeTrab stays 0, and the filter below then reads ID_JEFE_TRABAJO_OT
    // = 0, which selects only rows holding 0.
    List lstUser = GcssUser.search(object.getConnection(), "USER_ID = " + pOt.getIdUsuarioIngenMobile(), null);
    if (!lstUser.isEmpty()) {
      GcssUser pUser = (GcssUser) lstUser.get(0);
      lIdJefeTrab = pUser.getUserId();
    }
    Log.getInstance().info(CenManAccionesWfHelper2._MSG_CAMBIO_USER + lIdJefeTrab);
    int iTamEstados = lstEstados.size();
    for (int i = 0; i < iTamEstados; i++) {
      if (i == 0) {
        strBuffInEst.append(lstEstados.get(i));
      } else {
        strBuffInEst.append(',' + lstEstados.get(i));
      }
    }
    StringBuffer strIn = new StringBuffer(300);
    // There is no ID_OT condition here. Example: permit 3 without the boss filter updates the
    // in-effect rows of permit 3 for every order.
    strIn.append(CenManAccionesWfHelper2._ID_PERM_TRABAJO).append(lIdDescargo).append(CenManAccionesWfHelper2._AND_ID_DOCUM).append(
        CenManAccionesWfHelper2._WHERE_COD_EST).append(CenManAccionesWfHelper2._EST_VIGOR);
    if (booFiltJefe) {
      strIn.append(" AND ID_JEFE_TRABAJO_OT IS NOT NULL AND ID_JEFE_TRABAJO_OT = ").append(lIdJefeTrab);
    }
    Log.getInstance().info(CenManAccionesWfHelper2._MSG_CONSULTA + strIn.toString());
    List lstPermTrab = CenmanEmOtPermTrabData.search(object.getConnection(), strIn.toString(), null);
    int iTam = lstPermTrab.size();
    for (int i = 0; i < iTam; i++) {
      pOtPt = (CenmanEmOtPermTrabData) lstPermTrab.get(i);
      // Same field dispatch as actualizarCampoPermTrab, with the same null and TRUE/1 rules for
      // each field.
      if (CenManAccionesWfHelper2._REGLAS_ORO.equals(strCampo)) {
        pOtPt.setFlgReglasOro(booVal);
      }
      if (CenManAccionesWfHelper2._ACEPTACION.equals(strCampo)) {
        pOtPt.setFlgAceptacion(booVal);
      }
      if (CenManAccionesWfHelper2._DEVOLUCION.equals(strCampo)) {
        pOtPt.setFlgDevolucion(booVal);
      }
      if (CenManAccionesWfHelper2._ACEP_DEVOL.equals(strCampo)) {
        pOtPt.setFlgAceptacionDevol(booVal);
      }
      if (CenManAccionesWfHelper2._SOLIC_PRUEBAS.equals(strCampo)) {
        pOtPt.setFlgSolicPruebas(booVal);
      }
      if (CenManAccionesWfHelper2._ID_DOCUM_DUPLICADO.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setIdDocumDuplicado(Long.valueOf(strValor));
        } else {
          pOtPt.setNullIdDocumDuplicado();
        }
      }
      if (CenManAccionesWfHelper2._ID_ESTADO.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setIdEstado(Long.valueOf(strValor));
        }
      }
      if (CenManAccionesWfHelper2._FLG_SOL_RT.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setFlgSolRt(booVal);
        }
      }
      if (CenManAccionesWfHelper2._FLG_SOL_REPO.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setFlgSolRepo(booVal);
        }
      }
      if (CenManAccionesWfHelper2._MOTIVO_RET_TEMP.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setMotivoRetTemp(strValor);
        } else {
          pOtPt.setNullMotivoRetTemp();
        }
      }
      if (CenManAccionesWfHelper2._SOLICITANTE_RT.equals(strCampo)) {
        if (strValor != null && !strValor.equals("null")) {
          pOtPt.setSolicitanteRt(booVal);
        }
        else {
          pOtPt.setSolicitanteRt(false);
        }
      }
      if (CenManAccionesWfHelper2._FLG_ENTREGA.equals(strCampo)) {
        if (strValor != null) {
          pOtPt.setFlgEntrega(booVal);
        }
      }
      pOtPt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
      pOtPt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
      pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
      pOtPt.update(object.getConnection());
      // There is no commit inside the loop. If a later row fails, none of the earlier updates have
      // been committed by this method.
      CenManAccionesWfHelper4.actCampoTablaPrinc(pOtPt.getNumOtTemp(), object);
    }
    object.getConnection().commit();
  }
  
  /**
   * Batch signing action for the OT's external documents whose type code equals the action's campo
   * and whose state is in effect. When the action has neither signature type id, the signature
   * code (codItf) is appended to each matching document's firmas list. If the action also names a
   * form field (valor) and the built text is non-empty, that text is written into the document's
   * PDF. Otherwise each matching document is signed through CenBdiDocSignatureHelper. This method
   * issues no commit of its own.
   */
  public static void firmarDocumento(CenmanEmOrdenTrabajo pOt,CenbdtWfAction pWfAct,CenManBatchSessionObject object)
      throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
    // The workflow action's generic columns are reused: campo holds the document type code, valor
    // the PDF form field, codTarget the token list (a number in the signing branch), and codItf
    // the signature code.
    String strCodTipoDocum = pWfAct.getCampo();
    String strCampoFormulario = pWfAct.getValor();
    String strCamposGuardar = pWfAct.getCodTarget();
    String strCodFirmas = pWfAct.getCodItf();
    // Both ids null selects stamping; if either id is set, the signature-helper branch runs.
    if((pWfAct.isNullIdTipoDocFirma())&&(pWfAct.isNullIdTipoDocFirmaFd())) {
      // Used for NOMBRE, ALIAS and the audit user in this branch.
      String lUserName = Properties_helper.getPropertyFromNode(CenManAccionesWfHelper2._NODE_QUERY_SYSTEM,CenManAccionesWfHelper2._NODE_USER_NAME);
      Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(CenManAccionesWfHelper2._NODE_QUERY_SYSTEM,CenManAccionesWfHelper2._NODE_USER_ID));
      
      List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(),CenManAccionesWfHelper2._ID_OT_EQ + pOt.getIdOt(),null);
      CenmanEmOtDocExt pDocExt = null;
      CenbdtDocumentos pDocum = null;
      SimpleDateFormat sdfFecha = new SimpleDateFormat(CenManAccionesWfHelper2._FORMAT_FECHA_F,Locale.getDefault());
      SimpleDateFormat sdfHora = new SimpleDateFormat(CenManAccionesWfHelper2._FORMAT_FECHA_H,Locale.getDefault());
      SimpleDateFormat sdfFecHora = new SimpleDateFormat(CenManAccionesWfHelper2._FORMAT_FECHA_FH,Locale.getDefault());
      StringBuffer strValores = new StringBuffer();
      // Builds the form-field text from the tokens in order, separated by single spaces with no
      // leading space; unknown tokens add nothing. Example: "NOMBRE;FECHA" yields the system user
      // name, a space and today's date as dd/MM/yyyy, and "FECHA;HORA" gives the same shape as
      // "FEC_HORA".
      List<String> items = Arrays.asList(strCamposGuardar.split(";"));
      int iTamSize = items.size();
      for(int i=0;i<iTamSize;i++) {
        if(items.get(i).equals(CenManAccionesWfHelper2._NOMBRE)) {
          if(strValores.length()==0) {
            strValores.append(lUserName);
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+lUserName);
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._FEC_HORA)) {
          if(strValores.length()==0) {
            strValores.append(sdfFecHora.format(new Date(System.currentTimeMillis())));
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+sdfFecHora.format(new Date(System.currentTimeMillis())));
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._FECHA)) {
          if(strValores.length()==0) {
            strValores.append(sdfFecha.format(new Date(System.currentTimeMillis())));
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+sdfFecha.format(new Date(System.currentTimeMillis())));
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._HORA)) {
          if(strValores.length()==0) {
            strValores.append(sdfHora.format(new Date(System.currentTimeMillis())));
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+sdfHora.format(new Date(System.currentTimeMillis())));
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._FIRM_DIGITAL)) {
          if(strValores.length()==0) {
            strValores.append(CenManShared.getStrFirmadoDigitalmente());
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+CenManShared.getStrFirmadoDigitalmente());
          }
        }
        // ALIAS reads the user's config row each time it appears. When no row exists, nothing is
        // appended, not even the space.
        if(items.get(i).equals(CenManAccionesWfHelper2._ALIAS)) {
          if(strValores.length()==0) {
            CenbdtConfigUsu pUser = CenbdtConfigUsu.read(object.getConnection(), lUserId);
            if(pUser!=null) {
              strValores.append(pUser.getAliasAdm());
            }
          }else {
            CenbdtConfigUsu pUser = CenbdtConfigUsu.read(object.getConnection(), lUserId);
            if(pUser!=null) {
              strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+pUser.getAliasAdm());
            }
          }
        }
      }
      // The same signature code is appended to every matching document.
      StringBuffer strBufFirmas = new StringBuffer(20);
      strBufFirmas.append(strCodFirmas);
      int iNumDocs = lstDocOt.size();
      Log.getInstance().info(CenManAccionesWfHelper2._NUM_DOCS_EXT_OT+iNumDocs);
      // A document is skipped unless both its type code and its in-effect state match; a document
      // of the right type in any other state is left untouched.
      for(int i=0;i<iNumDocs;i++) {
        pDocExt = (CenmanEmOtDocExt)lstDocOt.get(i);
        pDocum = CenbdtDocumentos.read(object.getConnection(),pDocExt.getIdDocumento());
        Log.getInstance().info(CenManAccionesWfHelper2._LOC_TIPO_DOC_OT+pDocum.getCodTipoDocum()+CenManAccionesWfHelper2._TIPO_DOC_BUSCAR+strCodTipoDocum);
        if((pDocum.getCodTipoDocum().equals(strCodTipoDocum))&&(pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect()))) {
          Log.getInstance().info(CenManAccionesWfHelper2._MSG_DOCUMENTO+strBufFirmas.toString());
          // firmas is a ';'-separated list, and a repeated action appends the code again without
          // checking for it. Example: existing "A" and code "B" give "A;B".
          if(pDocExt.isNullFirmas()) {
            pDocExt.setFirmas(strBufFirmas.toString());
          }else {
            pDocExt.setFirmas(pDocExt.getFirmas()+";"+strBufFirmas.toString());
          }
          pDocExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
          pDocExt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
          pDocExt.setUpdateUser(String.valueOf(lUserId));
          pDocExt.update(object.getConnection());
          // The PDF is rewritten only when there is both a target field and some text. An empty
          // token list, or one of unknown tokens only, leaves the PDF as it is, though firmas has
          // already been updated.
          if((strCampoFormulario!=null)&&(!strCampoFormulario.equals(""))&&(strValores!=null)&&(strValores.length()!=0)) {
            CenManAccionesWfHelper5.actualizarPdf(pDocExt.getIdDocumento(),pDocum.getNombreFichero(), strCampoFormulario,
            strValores.toString(),object);
          }
        }
      }
    }else {
      // Signing branch. The entity type id for the OT entity code is taken from the first matching
      // row, stays -1 when none matches, and is passed to signDocument as it is.
      long lIdTipoEntOt = -1;
      long lIdTipoFirma = -1;
      List entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'",null);
      if(!entityOt.isEmpty()) {
        lIdTipoEntOt = ((CenbdtDocTipoEntidad)entityOt.get(0)).getIdTipoEntidad();
      }
      // Batch-mode OTs (flgOtModBatch true) take the Fd signature type and all others take the
      // plain one; a null flag counts as not batch-mode.
      if((!pOt.isNullFlgOtModBatch())&&(pOt.getFlgOtModBatch())) {
        if(!pWfAct.isNullIdTipoDocFirmaFd()) {
          lIdTipoFirma = pWfAct.getIdTipoDocFirmaFd();
        }
      }else {
        if(!pWfAct.isNullIdTipoDocFirma()) {
          lIdTipoFirma = pWfAct.getIdTipoDocFirma();
        }
      }
      Log.getInstance().info("Tipo entidad a firmar:"+lIdTipoEntOt+" Id entidad: "+pOt.getIdOt()+" Tipo firma:"+lIdTipoFirma);
      List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(),CenManAccionesWfHelper2._ID_OT_EQ + pOt.getIdOt(),null);
      CenmanEmOtDocExt pDocExt = null;
      CenbdtDocumentos pDocum = null;
      int iNumDocs = lstDocOt.size();
      Log.getInstance().info(CenManAccionesWfHelper2._NUM_DOCS_EXT_OT+iNumDocs);
      for(int i=0;i<iNumDocs;i++) {
        pDocExt = (CenmanEmOtDocExt)lstDocOt.get(i);
        pDocum = CenbdtDocumentos.read(object.getConnection(),pDocExt.getIdDocumento());
        Log.getInstance().info(CenManAccionesWfHelper2._LOC_TIPO_DOC_OT+pDocum.getCodTipoDocum()+CenManAccionesWfHelper2._TIPO_DOC_BUSCAR+strCodTipoDocum);
        if((pDocum.getCodTipoDocum().equals(strCodTipoDocum))&&(pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect()))) {
          // Only positive type ids sign. codTarget must be numeric here, or Long.valueOf throws
          // NumberFormatException at the first matching document. The session user id is passed
          // twice, with the current time.
          if(lIdTipoFirma>0) {
            Log.getInstance().info("Firmando documento:"+pDocum.getIdDocum()+" Tipo Firma:"+lIdTipoFirma);
            CenBdiDocSignatureHelper.signDocument(object.getConnection(),CenManAccionesWfHelper2.getErrorBundleBDI(object.getSession().getLanguage(),object.getSession().getCountry()),
                lIdTipoEntOt,String.valueOf(pOt.getIdOt()),pDocum.getIdDocum(),lIdTipoFirma,
                Long.valueOf(strCamposGuardar),object.getSession().getUser().getId(),new java.util.Date(System.currentTimeMillis()),
                object.getSession().getUser().getId());
          }
        }
      }
    }
  }
  
  /**
   * Request form of firmarDocumento, with the same two branches and the same document matching.
   * NOMBRE, ALIAS and the audit user come from the request user, a VACIO token is also accepted,
   * and the PDF is written whenever a form field is named, even with empty text. Like the batch
   * form, this method commits nothing itself.
   */
  public static void firmarDocumento(CenmanEmOrdenTrabajo pOt,CenbdtWfAction pWfAct,ExecuteObject object)
      throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
    String strCodTipoDocum = pWfAct.getCampo();
    String strCampoFormulario = pWfAct.getValor();
    String strCamposGuardar = pWfAct.getCodTarget();
    String strCodFirmas = pWfAct.getCodItf();
    if((pWfAct.isNullIdTipoDocFirma())&&(pWfAct.isNullIdTipoDocFirmaFd())) {
      List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(),CenManAccionesWfHelper2._ID_OT_EQ + pOt.getIdOt(),null);
      CenmanEmOtDocExt pDocExt = null;
      CenbdtDocumentos pDocum = null;
      SimpleDateFormat sdfFecha = new SimpleDateFormat(CenManAccionesWfHelper2._FORMAT_FECHA_F,Locale.getDefault());
      SimpleDateFormat sdfHora = new SimpleDateFormat(CenManAccionesWfHelper2._FORMAT_FECHA_H,Locale.getDefault());
      SimpleDateFormat sdfFecHora = new SimpleDateFormat(CenManAccionesWfHelper2._FORMAT_FECHA_FH,Locale.getDefault());
      StringBuffer strValores = new StringBuffer();
      List<String> items = Arrays.asList(strCamposGuardar.split(";"));
      int iTamSize = items.size();
      for(int i=0;i<iTamSize;i++) {
        if(items.get(i).equals(CenManAccionesWfHelper2._NOMBRE)) {
          if(strValores.length()==0) {
            strValores.append(object.getRequest().getUser().getName());
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+object.getRequest().getUser().getName());
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._FEC_HORA)) {
          if(strValores.length()==0) {
            strValores.append(sdfFecHora.format(new Date(System.currentTimeMillis())));
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+sdfFecHora.format(new Date(System.currentTimeMillis())));
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._FECHA)) {
          if(strValores.length()==0) {
            strValores.append(sdfFecha.format(new Date(System.currentTimeMillis())));
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+sdfFecha.format(new Date(System.currentTimeMillis())));
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._HORA)) {
          if(strValores.length()==0) {
            strValores.append(sdfHora.format(new Date(System.currentTimeMillis())));
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+sdfHora.format(new Date(System.currentTimeMillis())));
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._FIRM_DIGITAL)) {
          if(strValores.length()==0) {
            strValores.append(CenManShared.getStrFirmadoDigitalmente());
          }else {
            strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+CenManShared.getStrFirmadoDigitalmente());
          }
        }
        if(items.get(i).equals(CenManAccionesWfHelper2._ALIAS)) {
          if(strValores.length()==0) {
            CenbdtConfigUsu pUser = CenbdtConfigUsu.read(object.getConnection(), object.getRequest().getUser().getId());
            if(pUser!=null) {
              strValores.append(pUser.getAliasAdm());
            }
          }else {
            CenbdtConfigUsu pUser = CenbdtConfigUsu.read(object.getConnection(), object.getRequest().getUser().getId());
            if(pUser!=null) {
              strValores.append(CenManAccionesWfHelper2._WHITE_SPACE+pUser.getAliasAdm());
            }
          }
        }
        // VACIO appends its own literal text with no separating space, whatever its position.
        // Example: "NOMBRE;VACIO" gives the user name immediately followed by VACIO.
        if(items.get(i).equals(CenManAccionesWfHelper2._VACIO)) {
         strValores.append(CenManAccionesWfHelper2._VACIO);
        }
      }
      StringBuffer strBufFirmas = new StringBuffer(20);
      strBufFirmas.append(strCodFirmas);
      int iNumDocs = lstDocOt.size();
      Log.getInstance().info(CenManAccionesWfHelper2._NUM_DOCS_EXT_OT+iNumDocs);
      for(int i=0;i<iNumDocs;i++) {
        pDocExt = (CenmanEmOtDocExt)lstDocOt.get(i);
        pDocum = CenbdtDocumentos.read(object.getConnection(),pDocExt.getIdDocumento());
        Log.getInstance().info(CenManAccionesWfHelper2._LOC_TIPO_DOC_OT+pDocum.getCodTipoDocum()+CenManAccionesWfHelper2._TIPO_DOC_BUSCAR+strCodTipoDocum);
        if((pDocum.getCodTipoDocum().equals(strCodTipoDocum))&&(pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect()))) {
          Log.getInstance().info(CenManAccionesWfHelper2._MSG_DOCUMENTO+strBufFirmas.toString());
          if(pDocExt.isNullFirmas()) {
            pDocExt.setFirmas(strBufFirmas.toString());
          }else {
            pDocExt.setFirmas(pDocExt.getFirmas()+";"+strBufFirmas.toString());
          }
          pDocExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
          pDocExt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
          pDocExt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
          pDocExt.update(object.getConnection());
          // Unlike the batch form, empty text does not block the PDF update: actualizarPdf then
          // receives an empty string, so a named field is always written.
          if((strValores==null)||(strValores.length()==0)) {
            strValores = new StringBuffer();
            strValores.append("");
          }
          if((strCampoFormulario!=null)&&(!"".equals(strCampoFormulario))) {
            CenManAccionesWfHelper5.actualizarPdf(pDocExt.getIdDocumento(),pDocum.getNombreFichero(), strCampoFormulario,
            strValores.toString(),object);
          }
        }
      }
    }else {
      // Signing branch, the same as in the batch form: the OT entity type id or -1, and one
      // signDocument call per in-effect document of the type, with codTarget parsed as a number.
      long lIdTipoEntOt = -1;
      long lIdTipoFirma = -1;
      List entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'",null);
      if(!entityOt.isEmpty()) {
        lIdTipoEntOt = ((CenbdtDocTipoEntidad)entityOt.get(0)).getIdTipoEntidad();
      }
      // As in the batch variant, a null id on the chosen branch leaves -1, and then the signing
      // below is skipped.
      if((!pOt.isNullFlgOtModBatch())&&(pOt.getFlgOtModBatch())) {
        if(!pWfAct.isNullIdTipoDocFirmaFd()) {
          lIdTipoFirma = pWfAct.getIdTipoDocFirmaFd();
        }
      }else {
        if(!pWfAct.isNullIdTipoDocFirma()) {
          lIdTipoFirma = pWfAct.getIdTipoDocFirma();
        }
      }
      List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(),CenManAccionesWfHelper2._ID_OT_EQ + pOt.getIdOt(),null);
      CenmanEmOtDocExt pDocExt = null;
      CenbdtDocumentos pDocum = null;
      Log.getInstance().info("Tipo entidad a firmar:"+lIdTipoEntOt+" Id entidad: "+pOt.getIdOt());
      int iNumDocs = lstDocOt.size();
      Log.getInstance().info(CenManAccionesWfHelper2._NUM_DOCS_EXT_OT+iNumDocs);
      for(int i=0;i<iNumDocs;i++) {
        pDocExt = (CenmanEmOtDocExt)lstDocOt.get(i);
        pDocum = CenbdtDocumentos.read(object.getConnection(),pDocExt.getIdDocumento());
        Log.getInstance().info(CenManAccionesWfHelper2._LOC_TIPO_DOC_OT+pDocum.getCodTipoDocum()+CenManAccionesWfHelper2._TIPO_DOC_BUSCAR+strCodTipoDocum);
        if((pDocum.getCodTipoDocum().equals(strCodTipoDocum))&&(pDocum.getCodEstadoDocum().equals(CenBdiShared.getDocStateInEffect()))) {
         if(lIdTipoFirma>0) {
         Log.getInstance().info("Firmando documento:"+pDocum.getIdDocum()+" Tipo Firma:"+lIdTipoFirma);
         CenBdiDocSignatureHelper.signDocument(object.getConnection(),CenManAccionesWfHelper2.getErrorBundleBDI(object.getSession().getLanguage(),object.getSession().getCountry()),
                lIdTipoEntOt,String.valueOf(pOt.getIdOt()),pDocum.getIdDocum(),lIdTipoFirma,
                Long.valueOf(strCamposGuardar),object.getSession().getUser().getId(),new java.util.Date(System.currentTimeMillis()),
                object.getSession().getUser().getId());
         }
        }
      }
    }
  }
  
  /**
   * Recomputes the OT's three state indicators, each 0, 1 or 2, saves them with the request user
   * as audit user, and commits. Authorization comes from the flags of OT and task external
   * documents whose type belongs to the permit-document table. Execution comes from the OT's real
   * start and end timestamps. Compliance comes from the execution and compliance flags of all OT
   * and task external documents, whatever their type.
   */
  public static void recalcularSemaforoOt(CenmanEmOrdenTrabajo pOt,ExecuteObject object)
      throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
    long lFlagAutorOt = 0;
    long lFlagEjecOt = 0;
    long lFlagCumplimOt = 0;
    CenbdtDocumentos pDocum = null;
    boolean booDocAutorOt = true;
    boolean booDocAutorParcOt = false;
    boolean booDocAutorTar = true;
    boolean booDocAutorParcTar = false;
    boolean booDocCumpOt = true;
    boolean booDocCumpParcOt = false;
    boolean booDocCumpTar = true;
    boolean booDocCumpParcTar = false;
    // For OT documents, a record that cannot be read or whose type is outside the permit table is
    // skipped for authorization, but its flgEjec still counts toward compliance.
    List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(),CenManAccionesWfHelper2._ID_OT_EQ + pOt.getIdOt(),null);
    CenmanEmOtDocExt pDocExt = null;
    int iNumDocs = lstDocOt.size();
    for(int i=0;i<iNumDocs;i++) {
      pDocExt = (CenmanEmOtDocExt)lstDocOt.get(i);
      pDocum = CenbdtDocumentos.read(object.getConnection(),pDocExt.getIdDocumento());
      if((pDocum!=null)&&(CenManFillPdfDocumentHelper.estaTipoDocTabla(pDocum.getCodTipoDocum(), CenManAccionesWfHelper2._TIPO_ENT_DOC_PERM_PERM,object.getConnection()))) {
        if(pDocExt.getFlgAutoriz()<2) {
          booDocAutorOt = false;
        }
        if(pDocExt.getFlgAutoriz()==1) {
          booDocAutorParcOt = true;
        }
      }
      // Any 0 breaks full compliance and any 1 marks it partial; other values, such as 2, leave
      // both flags unchanged.
      if(pDocExt.getFlgEjec()==0) {
        booDocCumpOt = false;
      }
      if(pDocExt.getFlgEjec()==1) {
        booDocCumpParcOt = true;
      }
    }
    // Task ids are joined with commas into an IN list. Example: tasks 7 and 9 give ID_TAREA IN
    // (7,9).
    StringBuffer strBufIdTarea = new StringBuffer(50);
    CenmanEmOtTareas pOtTar = null;
    List lstTareas = CenmanEmOtTareas.search(object.getConnection(),CenManAccionesWfHelper2._ID_OT_EQ + pOt.getIdOt(),null);
    int iTamTar = lstTareas.size();
    for(int i=0;i<iTamTar;i++) {
      pOtTar = (CenmanEmOtTareas)lstTareas.get(i);
      if(i==0) {
        strBufIdTarea.append(pOtTar.getIdTarea());
      }else {
        strBufIdTarea.append(","+pOtTar.getIdTarea());
      }
    }
    List lstDocOtTar= new ArrayList();
    // The task-document search runs only when the OT has tasks, because an empty list would
    // produce ID_TAREA IN (). An OT without tasks keeps the task-side flags at their starting
    // values, all-true and not partial.
    if(iTamTar>0) {
      lstDocOtTar= CenmanEmOtDocExtTar.search(object.getConnection(),CenManAccionesWfHelper2._ID_TAREA + strBufIdTarea.toString()+")",null);
    }
    CenmanEmOtDocExtTar pDocExtTar = null;
    iNumDocs = lstDocOtTar.size();
    // Task documents follow the same rules as OT documents, using flgAutorizado and flgCumplim.
    for(int i=0;i<iNumDocs;i++) {
      pDocExtTar = (CenmanEmOtDocExtTar)lstDocOtTar.get(i);
      pDocum = CenbdtDocumentos.read(object.getConnection(),pDocExtTar.getIdDocum());
      if((pDocum!=null)&&(CenManFillPdfDocumentHelper.estaTipoDocTabla(pDocum.getCodTipoDocum(), CenManAccionesWfHelper2._TIPO_ENT_DOC_PERM_PERM,object.getConnection()))) {
        if(pDocExtTar.getFlgAutorizado()<2) {
          booDocAutorTar = false;
        }
        if(pDocExtTar.getFlgAutorizado()==1) {
          booDocAutorParcTar = true;
        }
      }
      if(pDocExtTar.getFlgCumplim()==0) {
        booDocCumpTar = false;
      }
      if(pDocExtTar.getFlgCumplim()==1) {
        booDocCumpParcTar = true;
      }
    }
    // Autorización is computed from two loops whose partial test runs second, so when any document
    // has flag exactly 1 the result is 1. With no documents of the permit
    // type at all, both "all authorized" flags keep their initial true and the result is 2.
    if(booDocAutorOt && booDocAutorTar) {
      lFlagAutorOt = 2;
    }
    if(booDocAutorParcOt||booDocAutorParcTar) {
      lFlagAutorOt = 1;
    }
    // Execution: started and finished gives 2, and started only gives 1. An OT that never started
    // stays 0, even if an end timestamp is present.
    if(!pOt.isNullFecRealInicioTs()&&!pOt.isNullFecRealFinalTs()) {
      lFlagEjecOt = 2;
    }
    if(!pOt.isNullFecRealInicioTs()&&pOt.isNullFecRealFinalTs()) {
      lFlagEjecOt = 1;
    }
    // Compliance uses the same precedence as authorization. Example: with no task documents, OT
    // flgEjec values 2 and 0 clear the all-done flag and set no partial, giving 0; values 2 and 1
    // give 1; values 2 and 2 give 2.
    if(booDocCumpOt && booDocCumpTar) {
      lFlagCumplimOt = 2;
    }
    if(booDocCumpParcOt||booDocCumpParcTar) {
      lFlagCumplimOt = 1;
    }
    // The three states are set on the pOt object passed in, so the caller's instance holds the new
    // values after the update and commit.
    pOt.setEstadoAutorOt(lFlagAutorOt);
    pOt.setEstadoEjecOt(lFlagEjecOt);
    pOt.setEstadoCumplimOt(lFlagCumplimOt);
    pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pOt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
    pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
    pOt.update(object.getConnection());
    object.getConnection().commit();
  }
  
  
  /**
   * Batch form of recalcularSemaforoOt, with the same computation and rules. The audit user is the
   * system user id from the properties, parsed before any work, so a non-numeric value stops the
   * recalculation before anything is read.
   */
  public static void recalcularSemaforoOt(CenmanEmOrdenTrabajo pOt,CenManBatchSessionObject object)
      throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
    Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(CenManAccionesWfHelper2._NODE_QUERY_SYSTEM,CenManAccionesWfHelper2._NODE_USER_ID));
    long lFlagAutorOt = 0;
    long lFlagEjecOt = 0;
    long lFlagCumplimOt = 0;
    CenbdtDocumentos pDocum = null;
    boolean booDocAutorOt = true;
    boolean booDocAutorParcOt = false;
    boolean booDocAutorTar = true;
    boolean booDocAutorParcTar = false;
    boolean booDocCumpOt = true;
    boolean booDocCumpParcOt = false;
    boolean booDocCumpTar = true;
    boolean booDocCumpParcTar = false;
    List lstDocOt = CenmanEmOtDocExt.search(object.getConnection(),CenManAccionesWfHelper2._ID_OT_EQ + pOt.getIdOt(),null);
    CenmanEmOtDocExt pDocExt = null;
    int iNumDocs = lstDocOt.size();
    for(int i=0;i<iNumDocs;i++) {
      pDocExt = (CenmanEmOtDocExt)lstDocOt.get(i);
      pDocum = CenbdtDocumentos.read(object.getConnection(),pDocExt.getIdDocumento());
      if((pDocum!=null)&&(CenManFillPdfDocumentHelper.estaTipoDocTabla(pDocum.getCodTipoDocum(), CenManAccionesWfHelper2._TIPO_ENT_DOC_PERM_PERM,object.getConnection()))) {
        if(pDocExt.getFlgAutoriz()<2) {
          booDocAutorOt = false;
        }
        if(pDocExt.getFlgAutoriz()==1) {
          booDocAutorParcOt = true;
        }
      }
      if(pDocExt.getFlgEjec()==0) {
        booDocCumpOt = false;
      }
      if(pDocExt.getFlgEjec()==1) {
        booDocCumpParcOt = true;
      }
    }
    StringBuffer strBufIdTarea = new StringBuffer(50);
    CenmanEmOtTareas pOtTar = null;
    List lstTareas = CenmanEmOtTareas.search(object.getConnection(),CenManAccionesWfHelper2._ID_OT_EQ + pOt.getIdOt(),null);
    int iTamTar = lstTareas.size();
    for(int i=0;i<iTamTar;i++) {
      pOtTar = (CenmanEmOtTareas)lstTareas.get(i);
      if(i==0) {
        strBufIdTarea.append(pOtTar.getIdTarea());
      }else {
        strBufIdTarea.append(","+pOtTar.getIdTarea());
      }
    }
    List lstDocOtTar= new ArrayList();
    if(iTamTar>0) {
      lstDocOtTar= CenmanEmOtDocExtTar.search(object.getConnection(),CenManAccionesWfHelper2._ID_TAREA + strBufIdTarea.toString()+")",null);
    }
    CenmanEmOtDocExtTar pDocExtTar = null;
    iNumDocs = lstDocOtTar.size();
    for(int i=0;i<iNumDocs;i++) {
      pDocExtTar = (CenmanEmOtDocExtTar)lstDocOtTar.get(i);
      pDocum = CenbdtDocumentos.read(object.getConnection(),pDocExtTar.getIdDocum());
      if((pDocum!=null)&&(CenManFillPdfDocumentHelper.estaTipoDocTabla(pDocum.getCodTipoDocum(), CenManAccionesWfHelper2._TIPO_ENT_DOC_PERM_PERM,object.getConnection()))) {
        if(pDocExtTar.getFlgAutorizado()<2) {
          booDocAutorTar = false;
        }
        if(pDocExtTar.getFlgAutorizado()==1) {
          booDocAutorParcTar = true;
        }
      }
      if(pDocExtTar.getFlgCumplim()==0) {
        booDocCumpTar = false;
      }
      if(pDocExtTar.getFlgCumplim()==1) {
        booDocCumpParcTar = true;
      }
    }
    // Same precedence as the request form: the partial test runs second, so any document with flag
    // 1 turns a full result into 1.
    if(booDocAutorOt && booDocAutorTar) {
      lFlagAutorOt = 2;
    }
    if(booDocAutorParcOt||booDocAutorParcTar) {
      lFlagAutorOt = 1;
    }
    if(!pOt.isNullFecRealInicioTs()&&!pOt.isNullFecRealFinalTs()) {
      lFlagEjecOt = 2;
    }
    if(!pOt.isNullFecRealInicioTs()&&pOt.isNullFecRealFinalTs()) {
      lFlagEjecOt = 1;
    }
    if(booDocCumpOt && booDocCumpTar) {
      lFlagCumplimOt = 2;
    }
    if(booDocCumpParcOt||booDocCumpParcTar) {
      lFlagCumplimOt = 1;
    }
    pOt.setEstadoAutorOt(lFlagAutorOt);
    pOt.setEstadoEjecOt(lFlagEjecOt);
    pOt.setEstadoCumplimOt(lFlagCumplimOt);
    pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
    pOt.setUpdateProgram(CenManAccionesWfHelper.class.getName());
    pOt.setUpdateUser(String.valueOf(lUserId));
    pOt.update(object.getConnection());
    object.getConnection().commit();
  }
  
  
  /**
   * Loads the BDI message bundle for the session's language and country; both signing branches
   * pass it to signDocument. ResourceBundle.getBundle falls back to less specific locales and
   * throws MissingResourceException when no bundle is found at all.
   */
  public static ResourceBundle getErrorBundleBDI(Language language,
      Country country) throws CenBusinessRuleException, InvalidRequest {
    ResourceBundle errorBundle = null;
    errorBundle = ResourceBundle.getBundle(CenManAccionesWfHelper2._BUNDLE_CLASS_BDI, new Locale(language
        .getLanguageCode(), country.getCountryCode()));
    return errorBundle;
  }
}
