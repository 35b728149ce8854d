/*
 * Fills the AcroForm fields of PDF documents linked to a maintenance work order and stores the
 * filled PDFs back in the documents' binary column. fillDocument lists the documents linked to the
 * order and keeps those with a null signatures value whose type is configured for PDF filling. For
 * each, it loads the bytes, opens an iText stamper and applies the field-mapping rows for that
 * document type. A mapping row is either a CHECK rule, resolved through estaDocAsociadoOt, or a
 * work-order column, resolved through obtenerValorCampo. Any failure reading or writing a PDF
 * stops the whole run with a CenBusinessRuleException whose code is -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanConfigTipos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCamposTrasladForm;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.mobile.domain.CenManSincronizacionRondasHelper2;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.gcss.GcssUser;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManFillPdfDocumentHelper
{
  /**
   * Field codes from here down (except _ERROR_PDF, _TABLA_OT, _INPUT, _ERROR_BUSSINES_CODE, _CHK,
   * _TIPO_ENT_MOD_PDF and _NO) are compared with a mapping row's CampoBbdd in obtenerValorCampo.
   */
  private static final String _NUM_OT = "NUM_OT";
  private static final String _DES_TRABAJO = "DES_TRABAJO";
  private static final String _COD_EQUIP_TBJO = "COD_EQUIP_TBJO";
  /**
   * Used both as the bundle key for the user message and as the reason string of every
   * CenBusinessRuleException thrown here.
   */
  private static final String _ERROR_PDF = "ErrorCreatingPdf";
  private static final String _TABLA_OT = "CENMAN_EM_ORDEN_TRABAJO";
  private static final String _DESCARGO = "FLG_DESCARGO";
  /**
   * Passed as the single format argument, boxed as an Integer, to the bundle message.
   */
  private static final int _INPUT = 0;
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _FECHA = "FECHA";
  private static final String _HORA = "HORA";
  private static final String _FEC_HORA = "FEC_HORA";
  private static final String _UB_TECNICA = "UBICACION_TECNICA";
  private static final String _SUPERVISOR = "SUPERVISOR";
  private static final String _JEFE_TRABAJO = "JEFE_TRABAJO";
  private static final String _JEFE_TRABAJO_ALIAS = "JEFE_TRABAJO_ALIAS";
  private static final String _GRUPO_PLANIFICADOR = "GRUPO_PLANIFICADOR";
  private static final String _CONTRATA = "CONTRATA";
  private static final String _INFORME_FINAL = "INFORME_FINAL";
  private static final String _REC_PREVENTIVO = "REC_PREVENTIVO";
  private static final String _PLANTA = "PLANTA";
  private static final String _FEC_HOR_PLAN_INICIO = "FEC_HOR_PLAN_INICIO";
  private static final String _FEC_HOR_PLAN_FIN = "FEC_HOR_PLAN_FIN";
  private static final String _FEC_HOR_REAL_INICIO = "FEC_HOR_REAL_INICIO";
  private static final String _FEC_HOR_REAL_FINAL = "FEC_HOR_REAL_FINAL";
  private static final String _FECHA_GENERACION = "FECHA_GENERACION";
  /**
   * A mapping row whose TablaBbdd equals this value is a checkbox rule, not a column lookup.
   */
  private static final String _CHK = "CHECK";
  /**
   * Entity-type code matched in CENMAN_CONFIG_TIPOS to decide which document types get their forms
   * filled.
   */
  private static final String _TIPO_ENT_MOD_PDF = "TIPO_DOC_MOD_PDF";
  /**
   * Value written to a checkbox field when its verifying document type is not linked to the order.
   */
  private static final String _NO = "No";
  
  public CenManFillPdfDocumentHelper(){}

  /**
   * Takes the connection and resource bundle from the ExecuteObject and delegates to the overload
   * below.
   */
  public static void fillDocument(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws SQLException,CenBusinessRuleException
  {
    fillDocument(pOt,object.getConnection(),object.getBundle());
  }
  /**
   * Documents with no mapping rows, or whose type is not configured, are left untouched because
   * nothing sets booUpdated for them.
   */
  public static void fillDocument(CenmanEmOrdenTrabajo pOt,Connection conn,ResourceBundle bundle) throws SQLException,CenBusinessRuleException
  {
    CenbdtDocEntidadesDocum pEntDocum = null;
    CenbdtDocumentos pDocum = null;
    CenmanEmOtDocExt pDocExt = null;
    CenmanEmCamposTrasladForm pCampos = null;
    List lstCamposTrasl = null;
    int iNumCampos = 0;
    CampoBinarioOracle pCB = new CampoBinarioOracle();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream salidaPdf = new ByteArrayOutputStream();
    boolean booUpdated = false;
    PdfStamper stamper = null;
    AcroFields fields = null;
    ByteArrayOutputStream baos = null;
    PdfReader reader = null;
    // One timestamp taken before the loop, so every document updated in this call gets the same
    // update time.
    java.sql.Date dFecAct = new java.sql.Date(System.currentTimeMillis());
    long idTipoEntidad;
    // Requires at least one entity-type row for the work-order entity code; with none, get(0)
    // throws before any document is read.
    Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(conn,"COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'",null);
    idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
    // Links for this order: ID_ENTIDAD is the order id and ID_TIPO_ENTIDAD the id found above.
    List lstDocum = CenbdtDocEntidadesDocum.search(conn,"ID_ENTIDAD = " + pOt.getIdOt() + " AND ID_TIPO_ENTIDAD = " + idTipoEntidad,null);
    int iTamEntDoc = lstDocum.size();
    for(int i = 0;i < iTamEntDoc; i++)
    {
      // Reset per document so a document is only rewritten when at least one of its own fields was
      // set.
      booUpdated = false;
      pEntDocum = (CenbdtDocEntidadesDocum)lstDocum.get(i);
      pDocum = CenbdtDocumentos.read(conn,pEntDocum.getIdDocum());
      // Links pointing at a document that cannot be read are skipped.
      if(pDocum != null)
      {
        pDocExt = CenmanEmOtDocExt.read(conn,pOt.getIdOt(),pDocum.getIdDocum());
        // Only unsigned documents whose type is configured for PDF form filling
        if((pDocExt != null) && (pDocExt.isNullFirmas()) && estaTipoDocTabla(pDocum.getCodTipoDocum(),_TIPO_ENT_MOD_PDF,conn))
        {
          try
          {
            Log.getInstance().info("Tipo Docum:" + pDocum.getCodTipoDocum());
            // A new stream per document, so bytes from an earlier document never mix into this
            // one.
            out = new ByteArrayOutputStream();
            // Copies the DOC_BYTES blob of this document row into out.
            pCB.obtenerCampoBinario(out,conn,"CENBDT_DOCUMENTOS","DOC_BYTES","ID_DOCUM ='" + pDocum.getIdDocum() + "'",pDocum.getNombreFichero());
            byte[] bRes = out.toByteArray();
            out.flush();
            out.close();

            // The reader parses the stored bytes and the stamper writes a modified copy into baos,
            // so the stored blob changes only when it is written back below.
            reader = new PdfReader(bRes);
            baos = new ByteArrayOutputStream();
            stamper = new PdfStamper(reader, baos);
            fields = stamper.getAcroFields();
          }
          catch(Exception ex)
          {
            Log.getInstance().info("Error al leer PDF:" + ex.getLocalizedMessage());
            String strMessage = String_helper.format(bundle.getString(_ERROR_PDF),new Integer(_INPUT));
            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_PDF,strMessage);
            throw e;
          }
          // Mapping rows for this document type, ordered by CAMPO_FORMULARIO; an empty list leaves
          // booUpdated false and the document unchanged.
          lstCamposTrasl = CenmanEmCamposTrasladForm.search(conn,"COD_TIPO_DOCUM = '" + pDocum.getCodTipoDocum() + "'","CAMPO_FORMULARIO");
          iNumCampos = lstCamposTrasl.size();
          for(int j = 0;j < iNumCampos; j++)
          {
            pCampos = (CenmanEmCamposTrasladForm)lstCamposTrasl.get(j);
            try{
              if(pCampos.getTablaBbdd().equals(_CHK))
              {
                // With a verifying type, CampoBbdd is written only when a document of that type is
                // linked to the order, otherwise "No". For example, a row verifying type X writes
                // its CampoBbdd if any linked document has type X. Without a verifying type,
                // CampoBbdd is written as a literal value.
                if(!pCampos.isNullCodTipoDocumVerify())
                {
                  Log.getInstance().info("Buscando tipo doc asociado a ot:" + pCampos.getCodTipoDocumVerify());
                  if(estaDocAsociadoOt(pCampos.getCodTipoDocumVerify(),pOt.getIdOt(),conn))
                  {
                    Log.getInstance().info("Esta tipo doc asociado a ot:" + pCampos.getCodTipoDocumVerify() + "Seteando campo: " + pCampos.getCampoFormulario());
                    fields.setField(pCampos.getCampoFormulario(),pCampos.getCampoBbdd(),true);
                  }
                  else
                    fields.setField(pCampos.getCampoFormulario(),_NO, true);
                }
                else
                  fields.setField(pCampos.getCampoFormulario(), pCampos.getCampoBbdd(), true);
                booUpdated = true;
              }
              else
              {
                // obtenerValorCampo returns "" for any other table name or an unknown code, so the
                // field is still set (to an empty string) and the document still counts as
                // updated.
                fields.setField(pCampos.getCampoFormulario(), obtenerValorCampo(pCampos.getTablaBbdd(), pCampos.getCampoBbdd(),pOt,conn), true);
                booUpdated = true;
              }
            }
            catch(IOException ioEx)
            {
              Log.getInstance().info("[IoException] Error al escribir en PDF:" + ioEx.getLocalizedMessage());
              String strMessage = String_helper.format(bundle.getString(_ERROR_PDF),new Integer(_INPUT));
              CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_PDF,strMessage);
              throw e;
            }
            catch(DocumentException dEx)
            {
              Log.getInstance().info("[DocException] Error al escribir en PDF:" + dEx.getLocalizedMessage());
              String strMessage = String_helper.format(bundle.getString(_ERROR_PDF),new Integer(_INPUT));
              CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_PDF,strMessage);
              throw e;
            }
          }
          // Only documents that had at least one field set are written back.
          if(booUpdated)
          {
            try
            {
              salidaPdf = new ByteArrayOutputStream();
              // The stamper must be closed before baos is copied, because closing it writes out
              // the final PDF; copying earlier would store an incomplete file.
              stamper.close();
              baos.writeTo(salidaPdf);
              baos.flush();
              salidaPdf.flush();
              baos.close();
              reader.close();
              // Closing a ByteArrayOutputStream has no effect, so salidaPdf can still be read by
              // escribirCampoBinario afterwards.
              salidaPdf.close();
              pCB.escribirCampoBinario(salidaPdf,conn,"CENBDT_DOCUMENTOS","DOC_BYTES","ID_DOCUM ='" + pDocum.getIdDocum() + "'",pDocum.getNombreFichero());
              // Records the update time and this class's name as the updating program before
              // saving the document row.
              pDocum.setFecHorActExtended(dFecAct);
              pDocum.setProgramaAct(CenManFillPdfDocumentHelper.class.getName());
              pDocum.update(conn);
              Log.getInstance().info("Actualizando documento: " + pDocum.getIdDocum() + " Length: " + salidaPdf.size());
            }
            catch(Exception ex)
            {
              Log.getInstance().info("Error al escribir en PDF:" + ex.getLocalizedMessage());
              String strMessage = String_helper.format(bundle.getString(_ERROR_PDF),new Integer(_INPUT));
              CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_PDF,strMessage);
              throw e;
            }
          }
        }
      }
    }
  }

  /**
   * Computes the text for one work-order field code. Each code is tested by its own if, and the
   * last match wins, so a code that matches none, a table other than CENMAN_EM_ORDEN_TRABAJO, or a
   * null optional value all give "". Date fields use dd/MM/yyyy HH:mm in the default locale.
   */
  public static String obtenerValorCampo(String strTabla,String strCampo,CenmanEmOrdenTrabajo pOt,Connection conn) throws SQLException,CenBusinessRuleException
  {
    String strRetorno = "";
    SimpleDateFormat sdfFecha = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());
    SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm",Locale.getDefault());
    SimpleDateFormat sdfFecHora = new SimpleDateFormat("dd/MM/yyyy HH:mm",Locale.getDefault());
    CenbdeElementos pElem = null;
    CenmanPersonal pPers = null;
    GcssUser pUser = null;
    CenbdtConfigUsu pConfigUsu = null;
    CenbdtContrataEmpresa pContrata = null;
    CenmanEmOtElementos pOtElem = null;
    if(strTabla.equals(_TABLA_OT))
    {
      if(strCampo.equals(_NUM_OT))
        strRetorno = String.valueOf(pOt.getNumOt());
      if(strCampo.equals(_DES_TRABAJO))
        strRetorno = pOt.getDesTrabajo();
      if(strCampo.equals(_COD_EQUIP_TBJO))
      {
        // Description lookup for the work-equipment code through obtenerDescVista with view code
        // "M09".
        strRetorno = CenManSincronizacionRondasHelper2.obtenerDescVista(pOt.getCodEquipTbjo(), "M09", conn);
      }
      // A stored value of 1 gives "Yes", any other value "No"; a null value leaves the result
      // empty.
      if(strCampo.equals(_REC_PREVENTIVO) && !pOt.isNullRecursoPreventivo())
        strRetorno = String.valueOf((pOt.getRecursoPreventivo() == 1) ? "Yes" : "No");
      if(strCampo.equals(_DESCARGO) && !pOt.isNullFlgDescargo())
        strRetorno = String.valueOf((pOt.getFlgDescargo()) ? "Yes" : "No");
      // Combines functional code and name separated by one space; the element is read without a
      // null check.
      if(strCampo.equals(_UB_TECNICA))
      {
        pElem = CenbdeElementos.read(conn,pOt.getIdSecuencialElementos());
        strRetorno = pElem.getCodFuncional() + " " + pElem.getNomFuncional();
      }
      if(strCampo.equals(_PLANTA))
      {
        pElem = CenbdeElementos.read(conn,pOt.getIdPlanta());
        strRetorno = pElem.getNomFuncional();
      }
      if(strCampo.equals(_SUPERVISOR) && !pOt.isNullIdResponsable())
      {
        pPers = CenmanPersonal.read(conn,pOt.getIdResponsable());
        strRetorno = pPers.getNombre();
      }
      // The mobile engineer user's name is read from GcssUser.
      if(strCampo.equals(_JEFE_TRABAJO) && !pOt.isNullIdUsuarioIngenMobile())
      {
        pUser = GcssUser.read(conn,pOt.getIdUsuarioIngenMobile());
        strRetorno = pUser.getName();
      }
      // Prefers the administrative alias from the user configuration; when it is null, falls back
      // to the user's login name.
      if(strCampo.equals(_JEFE_TRABAJO_ALIAS) && !pOt.isNullIdUsuarioIngenMobile())
      {
        pConfigUsu = CenbdtConfigUsu.read(conn,pOt.getIdUsuarioIngenMobile());
        pUser = GcssUser.read(conn,pOt.getIdUsuarioIngenMobile());
        if(!pConfigUsu.isNullAliasAdm())
        {
          strRetorno = pConfigUsu.getAliasAdm();
        }
        else
        {
          strRetorno = pUser.getLoginName();
        }
      }
      // Planner-group description comes from obtenerDescVista with view code "M04".
      if(strCampo.equals(_GRUPO_PLANIFICADOR) && !pOt.isNullCodServEjec())
      {
        strRetorno = CenManSincronizacionRondasHelper2.obtenerDescVista(pOt.getCodServEjec(), "M04", conn);
      }
      if(strCampo.equals(_CONTRATA) && !pOt.isNullCodContratista())
      {
        pContrata = CenbdtContrataEmpresa.read(conn,pOt.getCodContratista());
        strRetorno = pContrata.getEmpDesContrata();
      }
      if(strCampo.equals(_FEC_HOR_PLAN_INICIO) && !pOt.isNullFecPrevInicioTs())
      {
        strRetorno = sdfFecHora.format(pOt.getFecPrevInicioTs());
      }
      if(strCampo.equals(_FEC_HOR_PLAN_FIN) && !pOt.isNullFecPrevFinalTs())
      {
        strRetorno = sdfFecHora.format(pOt.getFecPrevFinalTs());
      }
      if(strCampo.equals(_FEC_HOR_REAL_INICIO) && !pOt.isNullFecRealInicioTs())
      {
        strRetorno = sdfFecHora.format(pOt.getFecRealInicioTs());
      }
      if(strCampo.equals(_FEC_HOR_REAL_FINAL) && !pOt.isNullFecRealFinalTs())
      {
        strRetorno = sdfFecHora.format(pOt.getFecRealFinalTs());
      }
      // Uses the report of the first element row found for the order; with no rows the result
      // stays "".
      if(strCampo.equals(_INFORME_FINAL))
      {
        List lstOtElem = CenmanEmOtElementos.search(conn, "ID_OT = " + pOt.getIdOt(),null);
        if(!lstOtElem.isEmpty())
        {
          pOtElem = (CenmanEmOtElementos)lstOtElem.get(0);
          strRetorno = pOtElem.getInforme();
        }
      }
      // Unlike the other timestamps, the generation timestamp is formatted without a null check.
      if(strCampo.equals(_FECHA_GENERACION))
      {
        strRetorno = sdfFecHora.format(pOt.getFecGeneracionTs());
      }
      // FECHA, HORA and FEC_HORA format the current system time, not a value of the order.
      if(strCampo.equals(_FECHA))
      {
        strRetorno = sdfFecha.format(new java.sql.Date(System.currentTimeMillis()));
      }
      if(strCampo.equals(_HORA))
      {
        strRetorno = sdfHora.format(new java.sql.Date(System.currentTimeMillis()));
      }
      if(strCampo.equals(_FEC_HORA))
      {
        strRetorno = sdfFecHora.format(new java.sql.Date(System.currentTimeMillis()));
      }
    }
    return strRetorno;
  }

  /**
   * Returns true when at least one CENMAN_CONFIG_TIPOS row matches both the document-type code and
   * the entity-type code; both values are quoted straight into the filter text.
   */
  public static boolean estaTipoDocTabla(String strCodTipoDoc,String strCodTipoEntidad,Connection conn) throws SQLException
  {
    boolean booRetorno = false;
    List lstTipos = null;
    Log.getInstance().info("Buscando tipo de documento en tabla CENMAN_CONFIG_TIPOS, cod_tipo_doc = " + strCodTipoDoc + " cod_tipo_entidad = " + strCodTipoEntidad);
    lstTipos = CenmanConfigTipos.search(conn,"COD_TIPO = '" + strCodTipoDoc + "' AND COD_TIPO_ENTIDAD = '" + strCodTipoEntidad + "'",null);
    Log.getInstance().info("Buscando tipo de documento en tabla CENMAN_CONFIG_TIPOS, num_regs = " + lstTipos.size());
    if(!lstTipos.isEmpty())
      booRetorno = true;
    return booRetorno;
  }

  /**
   * Returns true as soon as one document linked to the order has the given type code. It repeats
   * the entity-type lookup on each call, so every CHECK row runs these queries again.
   */
  public static boolean estaDocAsociadoOt(String strCodTipoDocum,long lIdOt,Connection conn) throws SQLException,CenBusinessRuleException
  {
    boolean booRetorno = false;
    long idTipoEntidad;
    Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(conn,"COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'",null);
    idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
    List lstDocum = CenbdtDocEntidadesDocum.search(conn,"ID_ENTIDAD = " + lIdOt + " AND ID_TIPO_ENTIDAD = " + idTipoEntidad,null);
    int iTamEntDoc = lstDocum.size();
    for(int i = 0;i < iTamEntDoc; i++)
    {
      CenbdtDocEntidadesDocum pEntDocum = (CenbdtDocEntidadesDocum)lstDocum.get(i);
      CenbdtDocumentos pDocum = CenbdtDocumentos.read(conn,pEntDocum.getIdDocum());
      // Links whose document cannot be read are skipped rather than failing the search.
      if((pDocum != null) && (pDocum.getCodTipoDocum().equals(strCodTipoDocum)))
      { 
        booRetorno = true;
        break;
      }
    }
    return booRetorno;
  }
}
