/*
 * Deletes a document register together with its loans, entity links and locations, and answers
 * with the register's id. executeBusiness takes the request from the ExecuteObject;
 * deleteRegisters performs the removals on that object's connection and commits. A result DOM
 * holding the id is then stored as the business object, which getResult returns. Failures are
 * rolled back and turned into CenBusinessRuleException with code -100 and a localized message.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMethodShared;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocRegistersDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocRegistersDeleteRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocRegistersDeleteResult;
import com.cydenex.ocen.bdi.persistence.CenbdtRegDocEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtRegDocPrestamo;
import com.cydenex.ocen.bdi.persistence.CenbdtRegDocUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtRegistroDocumental;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CenBdiRegDocRegistersDeleteService extends CenBdiStandardService
{

  /**
   * indica error en las reglas del negocio
   */
  private static final int ERROR_BUSSINES_CODE = -100;

  /**
   * indica error XML
   */

  private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";

  /**
   * Sole format argument for the InvalidXMLFormat message built in deleteRegisters.
   */
  private static final int INPUT = 0;

  private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

  private static final String DELETE = "Delete";

  private static final String CORRUPTED_REGISTER = "CorruptedRegister";

  /**
   * Inserted, together with the localized "Delete" word, into the CantMakeTheActionInTable message
   * when a SQL error occurs.
   */
  private static final String TABLE_NAME = "Cenbdt_Registro_Documental";

  public String toString ()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException
  {
    executeBusinessImpl(object);
  }

  /**
   * Deletion runs first; the result is built and stored only if it finished without throwing.
   */
  private static void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException
  {
    ICenBdiRegDocRegistersDeleteRequest request = (ICenBdiRegDocRegistersDeleteRequest) object.getRequest();
    try {
      deleteRegisters(request, object);
      ICenBdiRegDocRegistersDeleteResult result = new CenBdiRegDocRegistersDeleteResultDOMImpl();

      // The id is echoed from the request even when no register with that id existed, since
      // deleteRegisters then deletes nothing and does not fail.
      result.setIdRegDocum(request.getIdRegDocum());

      object.setBusinessObject(result);
    }
    catch(InvalidResult e)
    {
      String key = INVALID_XML_FORMAT;
      String message = object.getBundleValue(key);
      Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
    catch(InvalidRequest e)
    {
      String key = INVALID_XML_FORMAT;
      String message = object.getBundleValue(key);
      Log.getInstance().detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
  }

  private static void deleteRegisters (ICenBdiRegDocRegistersDeleteRequest rq, ExecuteObject object) throws CenBusinessRuleException
  {
    CenbdtRegistroDocumental pRegistroDocumental = null;
    Connection conn = object.getConnection();
    Vector vUbicacionesAsoc = new Vector();
    Vector vEntidadesAsoc = new Vector();
    Vector vPrestamos = new Vector();

    try {
      // Auto-commit is off so the child deletions and the parent delete are committed together at
      // the end, or rolled back in the catch blocks.
      conn.setAutoCommit(false);

      pRegistroDocumental = CenbdtRegistroDocumental.read(conn, rq.getIdRegDocum());

      // A missing register is not an error: nothing is deleted and the empty transaction is
      // committed.
      if (null != pRegistroDocumental) {
        // The request's optimistic-lock value is set on the row just read, before it is deleted.
        pRegistroDocumental.setOptimistLock(rq.getOptimistLock());
      
        // Each child table is searched by ID_REGISTRO_DOCUMENTAL and bulk-deleted through
        // CenBdiMethodShared only when rows were found; loans, entity links and locations go
        // before the parent row, so no child rows remain for a removed register.
        vPrestamos = CenbdtRegDocPrestamo.search(conn, "ID_REGISTRO_DOCUMENTAL = " + rq.getIdRegDocum(),
                                    null);
        if (!vPrestamos.isEmpty()) {
          CenBdiMethodShared.deleteObject(conn, "com.cydenex.ocen.bdi.persistence.CenbdtRegDocPrestamo",
                           "ID_REGISTRO_DOCUMENTAL = " + rq.getIdRegDocum());
        }
        vEntidadesAsoc = CenbdtRegDocEntidad.search(conn, "ID_REGISTRO_DOCUMENTAL = " + rq.getIdRegDocum(),
                            null);
        if (!vEntidadesAsoc.isEmpty()) {
          CenBdiMethodShared.deleteObject(conn, "com.cydenex.ocen.bdi.persistence.CenbdtRegDocEntidad",
                           "ID_REGISTRO_DOCUMENTAL = " + rq.getIdRegDocum());
        }
        vUbicacionesAsoc = CenbdtRegDocUbicacion.search(conn, "ID_REGISTRO_DOCUMENTAL = " + rq.getIdRegDocum(),
                              null);
        if (!vUbicacionesAsoc.isEmpty()) {
          CenBdiMethodShared.deleteObject(conn, "com.cydenex.ocen.bdi.persistence.CenbdtRegDocUbicacion",
                           "ID_REGISTRO_DOCUMENTAL = " + rq.getIdRegDocum());
       
        }
        pRegistroDocumental.delete(conn);
      }
      conn.commit();
    }
    catch(SQLException e)
    {
      // Each catch rolls back first; a failing rollback is not rethrown, so the original error is
      // still converted. Here the message is formatted with the localized "Delete" word and the
      // table name.
      String key = CANT_MAKE_ACTION_IN_TABLE;
      String message = String_helper.format(object.getBundleValue(key), object.getBundleValue(DELETE), TABLE_NAME );
      try {
        conn.rollback();
      }
      catch(SQLException eAux){
        e.printStackTrace();
      }
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
    catch(InvalidRequest e)
    {
      String key = INVALID_XML_FORMAT;
      // The message is formatted with INPUT, that is 0, as its argument.
      String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
      try {
        conn.rollback();
      }
      catch(SQLException eAux){
        e.printStackTrace();
      }
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
    catch(GcgcCorruptedRegisterException e) {
      String key = CORRUPTED_REGISTER;
      String message = object.getBundleValue(key);
      try {
        conn.rollback();
      }
      catch(SQLException eAux){
        e.printStackTrace();
      }
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
  }

  /**
   * Returns what executeBusinessImpl stored, so executeBusiness must have run on the same
   * ExecuteObject first.
   */
  protected Result getResult (ExecuteObject object) throws CenBusinessRuleException
  {
    ICenBdiRegDocRegistersDeleteResult result = (ICenBdiRegDocRegistersDeleteResult) object.getBusinessObject();

    return result;
  }
}
