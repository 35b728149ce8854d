package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CampoBinarioOracle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Helpers for rows in Cenbdt_Documentos. None of them commits, so the caller owns the transaction
 * on the connection it passes.
 */
public class CenCmbDocumentUtil {

  private static final String _FIELD_ID_DOCUMENTO = "ID_DOCUM =";
  private static final String _TABLE_NAME = "Cenbdt_Documentos";
  private static final String _FIELD_DOCUMENT = "DOC_BYTES";

  /**
   * Metodo para actualizar un documento (modificar BLOB)<br>
   * 
   * @param conn Connection
   * @param idDocum ID del documento
   * @param bytesFile fichero a actualizar en el BLOB.
   * @exception Exception
   */
  public static void updateFileDocument(Connection conn, Long idDocum, ByteArrayOutputStream bytesFile) throws Exception {
    // Builds the row filter for the BLOB write. For example, idDocum 42 gives "ID_DOCUM =42". A
    // null idDocum fails here with a NullPointerException.
    StringBuffer sbBuffer = new StringBuffer(_FIELD_ID_DOCUMENTO);
    sbBuffer.append(Long.toString(idDocum.longValue()));
    // Escribimos el fichero en el campo BLOB
    CampoBinarioOracle pCB = new CampoBinarioOracle();
    pCB.escribirCampoBinario(bytesFile, conn, _TABLE_NAME, _FIELD_DOCUMENT, sbBuffer.toString());
  }


  /**
   * 
   * Realiza la inserci&oacute;n del documento
   * 
   * @param conn Connection
   * @param userId C&oacute;digo de usuario
   * @param codDocum C&oacute;digo de Documento
   * @param titleDocum T&iacute;tulo del Documento
   * @param idNodo Id Nodo del Documento
   * @param strFileName Nombre del Fichero
   * @return n&uacute;mero Id del Documento almacenado
   * @exception SQLException
   */
  public static long newDocument(Connection conn, String userId, String codDocum, ResourceBundle erBundle, String titleDocum, long idNodo, String strFileName, String nameClass, String tipoDocum, Date datElaboracion) throws SQLException, BusinessRuleException {
    Log log = Log.getInstance();
    log.trace("Init newDocument");
    // Valores por defecto
    boolean booDogFlag = false;
    long longOptimistLock = 0;

    // Recuperacion valores globales
    String stateDocum = CenCmbShared.getGlobalCteString(conn, "DOC_state_in_effect", "DOC", erBundle);
    String realizDocum = CenCmbShared.getGlobalCteString(conn, "DOC_code_prop", "DOC", erBundle);
    String tipoAlmacenamiento = CenCmbShared.getGlobalCteString(conn, "DOC_storage_db", "DOC", erBundle);

    // Instancio el objeto
    CenbdtDocumentos pDocum = new CenbdtDocumentos();
    // Asignación el código de documento
    pDocum.setCodDocum(codDocum);
    // Asignación de tipo de documento
    pDocum.setCodTipoDocum(tipoDocum);
    // Asignación el título del documento
    pDocum.setTituloDocum(titleDocum);
    // Asignación de la versión (01)
    pDocum.setVersionDocum(1L);
    // Asignación del Nodo
    pDocum.setNodo(idNodo);
    // Estado por defecto
    pDocum.setCodEstadoDocum(stateDocum);
    // Código externo por defecto.
    pDocum.setNullCodExterno();
    // Fabricante por defecto.
    pDocum.setNullFabrDocum();
    // Realiza documento por defecto.
    pDocum.setCodRealizDocum(realizDocum);
    // Responsable documento del usuario que lo incluye.
    pDocum.setRespDocum(userId);
    // Fecha de elaboración
    pDocum.setFechaElaboracion(datElaboracion);
    pDocum.setNullFechaAprob();
    pDocum.setNullObservaciones();
    pDocum.setDocFlag(booDogFlag);
    pDocum.setNullUbicaDocum();
    // Nombre del fichero
    pDocum.setNombreFichero(strFileName);
    // No informar campo BLOB
    pDocum.setNullDocBytes();
    pDocum.setOptimistLock(longOptimistLock);
    pDocum.setCodUsuarioAct(userId);
    // The update and creation stamps use two separate clock reads, so they can differ by a few
    // milliseconds.
    pDocum.setFecHorActExtended(new Date(new java.util.Date().getTime()));
    pDocum.setFecHorCreacionExtended(new Date(new java.util.Date().getTime()));
    pDocum.setNullPathDocum();
    pDocum.setProgramaAct(nameClass);
    pDocum.setTipoAlmacenamiento(tipoAlmacenamiento);
    // The id must be assigned before the insert. It is the value returned, and updateFileDocument
    // later needs it to fill the BLOB, which is inserted empty.
    pDocum.newId(conn);
    pDocum.insert(conn);
    log.trace("End newDocument");
    return pDocum.getIdDocum();
  }


  /**
   * 
   * Actualizar el documento
   * 
   * @param conn Connection
   * @param idDocum id del documento
   * @param userId C&oacute;digo de usuario
   * @param codDocum C&oacute;digo de Documento
   * @param titleDocum T&iacute;tulo del Documento
   * @param idNodo Id Nodo del Documento
   * @return TRUE si la actualizaci&oacute;n es OK o FALSE si no existe el documento
   * @exception GcgcCorruptedRegisterException
   * @exception SQLException
   */
  public static boolean modifyDocument(Connection conn, long idDocum, String userId, String codDocum, String titleDocum, long idNodo, String strFileName, String nameClass, String tipoDocum, Date datElaboracion) throws GcgcCorruptedRegisterException, SQLException {
    Log log = Log.getInstance();
    log.trace("Init modifyDocument ID_DOCUM = " + idDocum);
    // Indica si se ha realizado la actualizaci&oacute;n.
    boolean modifyOK = true;
    // Lee los datos del documento.
    CenbdtDocumentos pDocum = CenbdtDocumentos.read(conn, idDocum);
    // A missing document is reported by returning false, and nothing is written in that case.
    if (pDocum == null) {
      modifyOK = false;
    } else {
      // Asignación el código de documento
      pDocum.setCodDocum(codDocum);
      // Asignación de tipo de documento
      pDocum.setCodTipoDocum(tipoDocum);
      // Asignación el título del documento
      pDocum.setTituloDocum(titleDocum);
      // Asignación de la versión (01)
      pDocum.setVersionDocum(1L);
      // Asignación del Nodo
      pDocum.setNodo(idNodo);
      // Código externo por defecto.
      pDocum.setNullCodExterno();
      // Fabricante por defecto.
      pDocum.setNullFabrDocum();
      // Responsable documento del usuario que lo incluye.
      pDocum.setRespDocum(userId);
      // Fecha de elaboración
      pDocum.setFechaElaboracion(datElaboracion);
      // Each modification resets the version to 1 and clears the external code, manufacturer,
      // approval date and observations. State, author code, storage type, BLOB, lock and creation
      // stamp are left as stored.
      pDocum.setNullFechaAprob();
      pDocum.setNullObservaciones();
      // Nombre del fichero
      pDocum.setNombreFichero(strFileName);
      pDocum.setCodUsuarioAct(userId);
      pDocum.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      pDocum.setProgramaAct(nameClass);
      pDocum.update(conn);
    }
    log.trace("End modifyDocument ID_DOCUM = " + idDocum);
    return modifyOK;
  }


  /**
   * 
   * Borrar el documento
   * 
   * @param conn Connection
   * @param idDocum ID del documento
   * @return TRUE si el borrado es OK o FALSE si no existe el documento
   * @exception SQLException
   * @exception GcgcCorruptedRegisterException
   */
  public static boolean deleteDocument(Connection conn, long idDocum) throws SQLException, GcgcCorruptedRegisterException {
    Log log = Log.getInstance();
    log.trace("Init deleteDocument ID_DOCUM = " + idDocum);
    // Indica si se ha realizado el borrado.
    boolean deleteOK = true;
    // Leer los datos del documento.
    CenbdtDocumentos pDocum = CenbdtDocumentos.read(conn, idDocum);
    // Returns false rather than throwing when the id does not exist.
    if (pDocum == null) {
      deleteOK = false;
    } else {
      pDocum.delete(conn);
    }
    log.trace("End deleteDocument ID_DOCUM = " + idDocum);
    return deleteOK;
  }


}
