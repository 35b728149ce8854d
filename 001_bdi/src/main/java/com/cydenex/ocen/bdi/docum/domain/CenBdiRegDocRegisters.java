/*
 * Dispatches a request to one of two document-register operations, a register query or entity
 * management, inside one database transaction. execute borrows a pooled connection, turns
 * auto-commit off and routes by method name to registersQuery or entitiesManagement. It commits
 * when the operation returns, and in finally rolls back and frees the connection. Each operation
 * casts the request to its concrete DOM type, checks mandatory fields and hands a CenRqHeaderData
 * (request, connection, error bundle) to CenBdiRegDocRegistersHelper. Failures leave as
 * BusinessRuleException with messages read from the locale-specific bundle.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiRegDocRegistersHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocEntitiesManageRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocRegistersQueryRequestDOMImpl;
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

public class CenBdiRegDocRegisters implements Service
{
  /**
   * Base name of the error bundle; execute loads it for the request's language and country, and
   * every message in this class is read from it.
   */
  private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

  /**
   * Keys into that bundle; the same key is also passed to convertToCenBusinessRuleException as the
   * error key, so renaming one changes both the lookup and the reported key.
   */
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase"; 
  private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
  private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
  private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
  private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

  public Result execute (Request request)throws BusinessRuleException{
     
    // recibe el request y verifica que exista cada uno de los metodos pertenecientes al servicio
    // para ejecutar los metodos especificos.
    Result rs = null; 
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

      language = request.getLanguage();
      country = request.getCountry();
      method = request.getMethod();
      methodName = method.getMethodName();

      // The bundle is cast to CenBdiResourceBundle wherever a message is read, so this base name
      // must load as that type; the database profile name is also read through it.
      errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));
      logInstance = Log.getInstance();
      db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

      dbPool = Pool.getInstance();
      // The connection is borrowed under this class's name and must be returned with the same
      // profile and name, which the finally block does.
      conn = dbPool.getConnection(db, this.getClass().getName());
      try {
        // Auto-commit is off so that everything the chosen operation writes is committed together
        // at conn.commit or undone by the rollback in finally; a failure here is logged and
        // reported as the database error.
        conn.setAutoCommit(false);
      }
      catch(SQLException e){
        logInstance.error("Error: [" + e.toString() + "]");
        logInstance.error(Exception_helper.getStackTrace(e));
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
      }

      // Imprime en el log que se esta llamando al metodo especificado del XML 
      Log.getInstance().info("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Llamada "  + " al " + " Método:[" + request.getMethod().getMethodName() + "]" + " Módulo:[" + "BDI" + "]" + " IP:[" + request.getIPAddress() + "]" + " Usuario:[" + request.getUser().getName() + "]" + " ");

      // Dispatch is by exact, case-sensitive name: any other name, for example
      // "CenBdiRegDocregistersQuery", falls to the unknown-method error, whose message gets that
      // name and this service's name, with code 100.
      if (methodName.compareTo("CenBdiRegDocRegistersQuery") == 0) {
        rs = registersQuery (conn, errorBundle, request);
      }
      else if (methodName.compareTo("CenBdiRegDocEntity") == 0) {
        rs = entitiesManagement (conn, errorBundle, request);
      }
      else {
        Object errores[] = {methodName, "CenBdiRegDocRegisters"};
        throw new BusinessRuleException (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores), 100L);
      }

      // Imprime en el log que salio del metodo especificado en el XML 
      Log.getInstance().info("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Saliendo "  + "del " + "Método:[" + request.getMethod().getMethodName() + "]" + " Módulo:[" + "BDI" + "]" + " IP:[" + request.getIPAddress() + "]" + " Usuario:[" + request.getUser().getName() + "]" + " ");

      // Commit happens only after the operation returned without an exception; the result then
      // gets the request's Method so the reply names the method that ran.
      conn.commit();
      rs.setMethod(method);
    }
    catch(CenBusinessRuleException e){
      throw e;
    }
    catch(BusinessRuleException e)
    {
      logInstance.error(Exception_helper.getStackTrace(e));
      throw e;
    }
    catch(InvalidRequest e){
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
    }
    catch(InvalidResult e){
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
    }
    catch(SQLException e){
      Object errArg[] = {e.toString()};
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));
    }
    catch(Exception e){
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
    }
    finally{
      // Runs on every exit once a connection exists: after a commit the rollback has nothing
      // pending, after an exception it discards uncommitted changes; a failing rollback is only
      // traced, so the connection is still freed.
      if (null != conn) {
        try {
          conn.rollback();
        }
        catch(SQLException sex) {
          logInstance.trace("error making rollback");
        }
        dbPool.freeConnection(db, this.getClass().getName(), conn);
        conn = null;
      }
    }

    return rs;

  }

  /**
   * Casts the request to the query DOM type, so it may only be reached for that method name;
   * validation errors become InvalidRequestXMLFormat or MissingMandatoryFieldInRequestXML before
   * the helper runs, and the helper's result is returned unchanged.
   */
  private Result registersQuery (Connection conn, ResourceBundle bundle, Request request) throws BusinessRuleException, InvalidRequest, InvalidResult {

  CenBdiRegDocRegistersQueryRequestDOMImpl rq = null;
  ResultDOMImpl result = null;
  CenRqHeaderData header = null;

    rq = (CenBdiRegDocRegistersQueryRequestDOMImpl) request;

    // The header carries the shared connection and the bundle, so the helper's reads run inside
    // execute's transaction.
    header = new CenRqHeaderData (request, conn);
    header.setErrBundle(bundle);
    result = new ResultDOMImpl();

    // Verificar que los datos obligatorios esten presentes

    try {
      rq.validateMandatoryFields();
    } 
    catch(InvalidValueFormatException e){
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
    }      
    catch(MissingMandatoryFieldException e){
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MISS_MANDATORY_FIELD, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
    } 

    result = CenBdiRegDocRegistersHelper.registersQuery(header, rq);  

    return result;
  }

  /**
   * Same checks as registersQuery for the entity-management DOM type; the helper is called only
   * for its effect on the data, and the Result returned is the empty ResultDOMImpl created here.
   */
  private Result entitiesManagement (Connection conn, ResourceBundle bundle, Request request) throws BusinessRuleException, InvalidRequest, InvalidResult {

  CenBdiRegDocEntitiesManageRequestDOMImpl rq = null;
  ResultDOMImpl result = new ResultDOMImpl();
  CenRqHeaderData header = null;

    rq = (CenBdiRegDocEntitiesManageRequestDOMImpl) request;

    header = new CenRqHeaderData (request, conn);
    header.setErrBundle(bundle);
    result = new ResultDOMImpl();

    // Verificar que los datos obligatorios esten presentes

    try {
      rq.validateMandatoryFields();
    } 
    catch(InvalidValueFormatException e){
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
    }      
    catch(MissingMandatoryFieldException e){
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MISS_MANDATORY_FIELD, ((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
    } 

    CenBdiRegDocRegistersHelper.entitiesManagement(header, rq);  

    return result;
  }

}
