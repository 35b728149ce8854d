/*
 * Applies a request's insert, update and delete operations to the email recipients of one mail
 * concept within a single database transaction. executeBusiness calls executeBusinessImpl, which
 * takes a pooled "dbcencom" connection with auto-commit off, loads the error bundle for the
 * request's language and country, and delegates to insertModifyDelAddressee before committing.
 * That method finds or creates the concept row for the request's type and optional code, then
 * processes each list entry as a delete, insert or update. The result returns ids and lock values
 * for inserted and updated rows. errorBundle and dbPool are static, reassigned on every call and
 * shared by all instances.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiManagementEmailAddresseeRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiManagementEmailAddresseeResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiManagementEmailAddresseeRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiManagementEmailAddresseeResult;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoConceptos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoDestinatarios;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiManagementEmailAddressee extends CenCmbStandardService {	
  /**
   * Devuelve el resultado almacenado en el objeto de ejecución.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Returns whatever executeBusiness stored at the end of a successful run; that value is set
    // only when no exception occurred.
    return (Result) object.getBusinessObject();
  }
  
  /**
   * Method toString.
   * 
   * @return String
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Ejecuta la gestión de destinatarios y guarda el resultado en el objeto de ejecución.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    Result rs = null;
    logger.trace("Inicio método 'execute'");
    try {
      rs = executeBusinessImpl(object);
      object.setBusinessObject(rs); 
     } catch (DeviceException e) {
         // Both handlers rethrow with code 100 and key "1" and keep only the message text, so
         // callers cannot tell a device error from any other failure.
         throw new CenBusinessRuleException(100,"1",e.getMessage());
     } catch (Exception e) {          
         throw new CenBusinessRuleException(100,"1",e.getMessage());
     }
    logger.trace("Fin método 'execute'");
  }
  
  /**
   * @param object
   * @return Result
   * @throws Exception
   */
  private Result executeBusinessImpl(ExecuteObject object) throws Exception {
    Connection conn = null;
    CenBdiManagementEmailAddresseeRequestDOMImpl request = null;
    ICenBdiManagementEmailAddresseeResult result = new CenBdiManagementEmailAddresseeResultDOMImpl();    
    logger.trace("Inicio método 'executeBusinessImpl'");
    dbPool = Pool.getInstance();
         conn = dbPool.getConnection("dbcencom", getClass().getName());
         try {
         conn.setAutoCommit(false);
         request = (CenBdiManagementEmailAddresseeRequestDOMImpl)object.getRequest();
         // This must run before insertModifyDelAddressee because its validation errors read their
         // messages from errorBundle. The field is static, so it holds the locale of the latest
         // request.
         errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
                
            result = insertModifyDelAddressee(conn, request);
            conn.commit();          
         } catch(Exception ex) {
            logger.error(ex.getMessage());
            throw ex;
         } finally {
            try {
               if (conn != null) {
                  try {
                     // The rollback runs in every case, including after a successful commit, when
                     // it has nothing left to undo. The inner finally returns the connection to
                     // the pool even if the rollback throws.
                     conn.rollback();
                  } finally {
                     dbPool.freeConnection("dbcencom", getClass().getName(), conn);
                     conn = null;
                  }
               }
            } catch (SQLException sqle) {
                   logger.error(sqle.getMessage());
                   // Because this is thrown from a finally block, it replaces any exception
                   // already propagating from the try block.
                   throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
            }
         }
         
    logger.trace("Fin método 'executeBusinessImpl'");
    return result;
  }
  
  /**
   * @param conn
   * @param rq
   * @return ICenBdiManagementEmailAddresseeResult
   * @throws Exception
   */
  private ICenBdiManagementEmailAddresseeResult insertModifyDelAddressee(Connection conn, CenBdiManagementEmailAddresseeRequestDOMImpl rq) throws Exception{
    logger.trace("Inicio método 'insertModifyDelAddressee'");
    ICenBdiManagementEmailAddresseeResult result = new CenBdiManagementEmailAddresseeResultDOMImpl();
    int iEmailAddresseeCount = 0;
    ICenBdiManagementEmailAddresseeRequest.EmailAddresseeList.EmailAddressee objEmailAddresseeRq = null;
    ICenBdiManagementEmailAddresseeResult.EmailAddressee objEmailAddresseeRs = null;
    CenbdtCorreoConceptos objCenbdtCorreoConceptos = null;
    CenbdtCorreoDestinatarios objCenbdtCorreoDestinatarios = null;
    Date datFechActual = null;
    long idCorreoConceptos = 0;
    String sWhere = null;
    List lisCorreoConceptos = null;

    
    try {
      // Validation runs before any database access. Its two exception types become
      // BusinessRuleException code 1 with localized messages.
      rq.validateMandatoryFields();
    } catch (MissingMandatoryFieldException e) {
      logger.error("Error capturado: " + e.toString());
      logger.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
      throw new BusinessRuleException(errorBundle.getString("MissingMandatoryFieldInRequestXML"), 1);
    } catch (InvalidValueFormatException e) {
      logger.error("Error capturado: " + e.toString());
      logger.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
      throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"), 1);
    }
    
    // One timestamp is shared by the new concept and by every recipient written in this request.
    datFechActual = new Date(new java.util.Date().getTime());
    
    // Without a concept code, only the type filters the search. The values are escaped before
    // being spliced in, so a type a'b becomes 'a''b'.
    if (rq.getCodConcepto() == null)
       sWhere = "TIPO_CONCEPTO = '" + escapeSqlLiteral(rq.getTipoConcepto()) + "'";
    else 
       sWhere = "TIPO_CONCEPTO = '" + escapeSqlLiteral(rq.getTipoConcepto()) + "' AND COD_CONCEPTO = '" + escapeSqlLiteral(rq.getCodConcepto()) + "'";;
    
    lisCorreoConceptos = CenbdtCorreoConceptos.search(conn,sWhere, null);
       
    // If no concept matches, a new one is inserted. If several match, only the first returned row
    // is used.
    if (lisCorreoConceptos.isEmpty()) {
       objCenbdtCorreoConceptos = new CenbdtCorreoConceptos();
       objCenbdtCorreoConceptos.newId(conn);
              
       if (rq.getCodConcepto() == null)
          objCenbdtCorreoConceptos.setNullCodConcepto();
       else
          objCenbdtCorreoConceptos.setCodConcepto(rq.getCodConcepto());
       
       objCenbdtCorreoConceptos.setCodUsuarioAct(Long.toString(rq.getUser().getId()));
       objCenbdtCorreoConceptos.setFecHorActExtended(datFechActual);
       // New rows start their optimistic lock at 1. Updates and deletes instead carry the lock
       // value the client sent.
       objCenbdtCorreoConceptos.setOptimistLock(1L);
       objCenbdtCorreoConceptos.setTipoConcepto(rq.getTipoConcepto());
       
       objCenbdtCorreoConceptos.insert(conn);
    } else 
       objCenbdtCorreoConceptos = (CenbdtCorreoConceptos)lisCorreoConceptos.get(0);
    
    idCorreoConceptos = objCenbdtCorreoConceptos.getIdCorreoConceptos();
    iEmailAddresseeCount = rq.getEmailAddresseeList().getEmailAddresseeCount();
    
    for (int i = 0; i < iEmailAddresseeCount; i++){
       objEmailAddresseeRq = rq.getEmailAddresseeList().getEmailAddressee(i);
       
       // A delete needs borrar equal to 1 and an existing id. borrar equal to 1 with a null id
       // falls through to the insert branch. borrar and enviar are unboxed, so they must be
       // non-null.
       if (objEmailAddresseeRq.getBorrar().longValue() == 1 && objEmailAddresseeRq.getIdCorreoDestinatarios() != null) {
          objCenbdtCorreoDestinatarios = CenbdtCorreoDestinatarios.read(conn, objEmailAddresseeRq.getIdCorreoDestinatarios());
          // The client's lock value is what delete compares against, so a stale value lets the
          // persistence layer reject the deletion.
          objCenbdtCorreoDestinatarios.setOptimistLock(objEmailAddresseeRq.getOptimistLock());
          objCenbdtCorreoDestinatarios.delete(conn);
       } else if(objEmailAddresseeRq.getIdCorreoDestinatarios() == null) {
          objCenbdtCorreoDestinatarios = new CenbdtCorreoDestinatarios();
          objCenbdtCorreoDestinatarios.newId(conn);
          objCenbdtCorreoDestinatarios.setCodUsuarioAct(Long.toString(rq.getUser().getId()));
          objCenbdtCorreoDestinatarios.setEmail(objEmailAddresseeRq.getEmail());
          // enviar is stored as true only when the request sends exactly 1. Any other number
          // stores false.
          objCenbdtCorreoDestinatarios.setEnviar(objEmailAddresseeRq.getEnviar().longValue() == 1 ? true : false);
          objCenbdtCorreoDestinatarios.setFecHorActExtended(datFechActual);
          objCenbdtCorreoDestinatarios.setIdCorreoConceptos(idCorreoConceptos);
          objCenbdtCorreoDestinatarios.setNombre(objEmailAddresseeRq.getNombre());
          objCenbdtCorreoDestinatarios.setOptimistLock(1L);
          
          objCenbdtCorreoDestinatarios.insert(conn);
          
          objEmailAddresseeRs = new ICenBdiManagementEmailAddresseeResult.EmailAddressee();
          objEmailAddresseeRs.setEmail(objCenbdtCorreoDestinatarios.getEmail());
          // The result carries the generated id and the stored lock so that the client can send
          // them back on a later update or delete.
          objEmailAddresseeRs.setIdCorreoDestinatarios(new Long(objCenbdtCorreoDestinatarios.getIdCorreoDestinatarios()));
          objEmailAddresseeRs.setOptimistLock(new Long(objCenbdtCorreoDestinatarios.getOptimistLock()));
          result.addEmailAddressee(objEmailAddresseeRs);
       } else {
          // Any entry that has an id and a borrar value other than 1 is updated. It is relinked to
          // the concept resolved above, which can move it to another concept.
          objCenbdtCorreoDestinatarios = CenbdtCorreoDestinatarios.read(conn, objEmailAddresseeRq.getIdCorreoDestinatarios());
          objCenbdtCorreoDestinatarios.setCodUsuarioAct(Long.toString(rq.getUser().getId()));
          objCenbdtCorreoDestinatarios.setEmail(objEmailAddresseeRq.getEmail());
          objCenbdtCorreoDestinatarios.setEnviar(objEmailAddresseeRq.getEnviar().longValue() == 1 ? true : false);
          objCenbdtCorreoDestinatarios.setFecHorActExtended(datFechActual);
          objCenbdtCorreoDestinatarios.setIdCorreoConceptos(idCorreoConceptos);
          objCenbdtCorreoDestinatarios.setNombre(objEmailAddresseeRq.getNombre());
          objCenbdtCorreoDestinatarios.setOptimistLock(objEmailAddresseeRq.getOptimistLock());
          objCenbdtCorreoDestinatarios.update(conn);
          
          objEmailAddresseeRs = new ICenBdiManagementEmailAddresseeResult.EmailAddressee();
          objEmailAddresseeRs.setEmail(objCenbdtCorreoDestinatarios.getEmail());
          objEmailAddresseeRs.setIdCorreoDestinatarios(new Long(objCenbdtCorreoDestinatarios.getIdCorreoDestinatarios()));
          // The lock is read after update, so the client receives the value now stored on the row.
          objEmailAddresseeRs.setOptimistLock(new Long(objCenbdtCorreoDestinatarios.getOptimistLock()));
          result.addEmailAddressee(objEmailAddresseeRs);
       }
    }
    logger.trace("Fin método 'insertModifyDelAddressee'");
    return result;
  }

  /**
   * Duplica las comillas simples para usar el valor dentro de un literal SQL.
   * Un valor nulo se convierte en "null", igual que en la concatenación.
   */
  private static String escapeSqlLiteral(Object value) {
    // Every single quote is doubled, for example a'b becomes a''b, so the value cannot close the
    // literal early.
    return String.valueOf(value).replace("'", "''");
  }
  
  private static ResourceBundle errorBundle = null;
  /**
   * Reassigned from Pool.getInstance() on every call and used to take and free the connection.
   */
  private static Pool dbPool = null;
  private static final Log logger = Log.getInstance();
}
