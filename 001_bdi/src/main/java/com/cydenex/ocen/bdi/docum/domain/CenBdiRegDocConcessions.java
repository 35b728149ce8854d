package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiRegDocConcessionsHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocConcessionsQueryRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * CenBdiRegDocConcessions.java
 */

public class CenBdiRegDocConcessions implements Service {

  // Bundle clas name
  private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

  // We have the most importants resource bundles properties errors values
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
  private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
  private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
  private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

  /**
   * Método que recibe la peticion del servlet y ejecuta en consecuencia el método apropiado
   * 
   * @param request Llamada a método
   * @return Resultado
   * @throws BusinessRuleException En caso de error
   */
  public Result execute(Request request) throws BusinessRuleException {

    // Resultado
    Result rs = null;
    // Parte de la peticion
    Language language = null;
    Country country = null;
    Method method = null;
    String methodName = null;
    Pool dbPool = null;
    Connection conn = null;
    String db = null;
    Log logInstance = null;
    ResourceBundle errorBundle = null;

    try {

      // Obtenemos parametros de la petición
      language = request.getLanguage(); // user language
      country = request.getCountry(); // user country
      method = request.getMethod(); // requested method
      methodName = method.getMethodName();

      // Si tenemos es captura de excepciones lanzaremos una excepcion creada por nosotros
      // que adjunte una descripcion personalizada en base al bundle definido en las propiedades
      // anteriores, para obtenerlo usaremos el siguiente bundle

      errorBundle =
          ResourceBundle.getBundle(
              _szBundleClassName,
              new Locale(language.getLanguageCode(), country.getCountryCode()));

      // Get the current system log file to write
      logInstance = Log.getInstance();

      // Obtenemos conexion
      // Get the name of the db to connect from a file.properties
      db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
      // Get the current connection db.
      dbPool = Pool.getInstance();
      // Get the connection
      conn = dbPool.getConnection(db, this.getClass().getName());
      // no autocommit
      try {

        // With autocommit off, the method's work is committed only by the explicit commit after it
        // returns. Otherwise the rollback in finally discards it.
        conn.setAutoCommit(false);

      } catch (SQLException e) {

        logInstance.error("Error: [" + e.toString() + "]");
        logInstance.error(Exception_helper.getStackTrace(e));
        // in case of database failure we string the sql exception into a CenBusinessRuleException
        throw Exception_helper.convertToCenBusinessRuleException(
            e,
            -100,
            CEN_ERR_OPERATING_DB,
            ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));

      }

      // Log de llamada al método
      Log.getInstance()
          .info(
              "["
                  + new Timestamp(System.currentTimeMillis()).toString()
                  + "]: Llamada  al  Método:["
                  + request.getMethod().getMethodName()
                  + "] Módulo:[BDI] IP:["
                  + request.getIPAddress()
                  + "] Usuario:["
                  + request.getUser().getName()
                  + "] ");

      // Only this method name is served, compared exactly and with case. Any other name is
      // rejected with UnknownMethod, which names both the method and this service.
      if (methodName.compareTo("CenBdiRegDocConcessionsQuery") == 0) {
        // CenBdiRegDocConcessionsQuery
        rs = concesionesQuery(conn, errorBundle, request);

      } else { // invalid method
        Object[] errores = {methodName, "CenBdiRegDocConcessions"};
        throw new BusinessRuleException(
            ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores), 100);
      }

      // We log the end of call
      Log.getInstance()
          .info(
              "["
                  + new Timestamp(System.currentTimeMillis()).toString()
                  + "]: Saliendo del Método:["
                  + request.getMethod().getMethodName()
                  + "] Módulo:[BDI] IP:["
                  + request.getIPAddress()
                  + "] Usuario:["
                  + request.getUser().getName()
                  + "] ");
      // Commit and return
      conn.commit();
      rs.setMethod(method);

    } catch (CenBusinessRuleException e) {

      // Caught first so that it is rethrown as is, without the logging or rewrapping done by the
      // handlers below.
      throw e;

    } catch (BusinessRuleException e) {

      logInstance.error(Exception_helper.getStackTrace(e));
      throw e;

    } catch (InvalidRequest e) {

      // Error in request XML format
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          -100,
          CEN_ERR_INVALID_REQ_XML_FORMAT,
          ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));

    } catch (InvalidResult e) {

      // Error in result XML format
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          -100,
          CEN_ERR_INVALID_REQ_XML_FORMAT,
          ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));

    } catch (SQLException e) {

      // The text of the SQL exception is passed as the message argument of the OperatingDatabase
      // entry.
      Object[] errArg = {e.toString()};
      // in case of database failure string the sql exception into a CenBusinessRuleException
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          -100,
          CEN_ERR_OPERATING_DB,
          ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));

    } catch (Exception e) {

      // Wrap in a CenBusinessRuleException.
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          -100,
          CEN_ERR_EXECUTING_METHOD,
          ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXECUTING_METHOD));

    } finally {

      // conn is still null when the failure happened before a connection was taken, and then there
      // is nothing to release.
      if (conn != null) {

        try {

          // The rollback runs on every path. After a successful commit it has nothing left to
          // undo; after a failure it discards uncommitted work before the connection returns to
          // the pool.
          conn.rollback(); // Si hay conexión, hacer rollback

        } catch (SQLException sex) {
          // trying to make rollback if it's need to clear if it's
          // in the pool
          logInstance.trace("error making rollback");
        }

        // Freed under the same profile and class name that were used in getConnection.
        dbPool.freeConnection(db, this.getClass().getName(), conn);
        conn = null;
      }
    }

    // Now return the result packed in an XML DocumentObjectModel, to be sent as a response.
    logInstance.detail("FIN FUNCION - Método llamado :[" + methodName + "]");

    // Reached only when no exception was thrown, so rs holds the query result with its method set.
    return rs;
  }

  /**
   * Obtiene las concesiones de un documento
   * 
   * @param conn Connection
   * @param bundle Error bundle
   * @param request Request
   * @return Result
   * @throws BusinessRuleException Error
   * @throws InvalidRequest Xml request mal formada
   */
  private Result concesionesQuery(Connection conn, ResourceBundle bundle, Request request)
      throws BusinessRuleException, InvalidRequest, InvalidResult {

    CenBdiRegDocConcessionsQueryRequestDOMImpl rq = null; // input request
    ResultDOMImpl result = null; // result
    CenRqHeaderData header = null;

    // We cast to the corresponding object
    rq = (CenBdiRegDocConcessionsQueryRequestDOMImpl) request;
    // The connection passed here is the one that execute later commits or rolls back.
    header = new CenRqHeaderData(request, conn);
    header.setErrBundle(bundle);

    result = new ResultDOMImpl();

    try {

      // We make the validations of required parameters
      rq.validateMandatoryFields();

    } catch (InvalidValueFormatException e) {

      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          -100,
          CEN_ERR_INVALID_REQ_XML_FORMAT,
          ((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
    } catch (MissingMandatoryFieldException e) {

      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          -100,
          CEN_ERR_MISS_MANDATORY_FIELD,
          ((CenBdiResourceBundle) bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
    }

    // Return the result
    result = CenBdiRegDocConcessionsHelper.concessionsQuery(header, rq);

    // We are done
    return result;
  }
}
