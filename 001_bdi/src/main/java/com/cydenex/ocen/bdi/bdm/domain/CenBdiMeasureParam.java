/*
 * Handles a service request that creates, updates or deletes either a measure parameter or a
 * measure parameter type, picking the routine by the request's method name. execute builds an
 * error-message bundle for the request's language and country and reads the database profile name
 * through it. It then borrows a pooled connection with auto-commit off and passes it to the chosen
 * routine, returning it to the pool in finally. Each routine validates the request, reads its
 * fields, makes one helper call chosen by the action code, and then commits, rolling back if the
 * commit fails.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiUpdateMeasureParam;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiUpdateMeasureTypeParam;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiUpdateMeasureParamRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiUpdateMeasureTypeParamRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateMeasureParamRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiUpdateMeasureTypeParamRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiMeasureParam
  implements Service
{
  private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  /**
   * Action codes read from the request: each routine compares against the same literals, where A
   * leads to a create call, M to an update call and B to a delete call.
   */
  private static final String ACTION_ALTA = "A";
  private static final String ACTION_BAJA = "B";
  private static final String ACTION_MODIFICACION = "M";
  /**
   * Keys looked up in the error bundle; the methods below use the same literal strings rather than
   * these fields.
   */
  private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
  private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
  private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
  private final String CEN_ERR_REG_EXI = "RegisterNotFound";
  private final String CEN_ERR_REG_MOD = "RegisterWasModified";
  private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";

  public Result execute(Request request)
    throws BusinessRuleException, isf.servlets.InvalidResult, isf.servlets.InvalidRequest
  {
    isf.servlets.Result rs = new ResultDOMImpl();
    isf.servlets.Language language = null;
    isf.servlets.Country country = null;
    isf.servlets.Method method = null;
    String methodName = null;
    isf.db.Pool dbPool = null;
    Connection conn = null;
    String db = null;
    try {
      ResourceBundle errorBundle = null;
      // The bundle gives localized error texts and is also the source the database profile name is
      // read from on the next step.
      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

      db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

      dbPool = isf.db.Pool.getInstance();
      conn = dbPool.getConnection(db, getClass().getName());
      // With auto-commit off, the helper calls made by a routine become permanent only when that
      // routine reaches its own commit.
      conn.setAutoCommit(false);
      language = request.getLanguage();
      country = request.getCountry();
      method = request.getMethod();
      methodName = method.getMethodName();
      // Method names must match exactly, including case; any other name is rejected with the
      // localized UnknownMethod text and code -100.
      if (methodName.compareTo("CenBdmUpdateMeasureParam") == 0)
        rs = updateMeaureParam(conn, request, errorBundle);
      else if (methodName.compareTo("CenBdmUpdateMeasureTypeParam") == 0)
        rs = updateMeaureTypeParam(conn, request, errorBundle);
      else {
        throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("UnknownMethod"), -100L);
      }
    }
    catch (BusinessRuleException e) {
      // Business, result and request exceptions pass through unchanged, while SQL and all other
      // exceptions below are rewrapped with their message and code -1.
      throw e;
    } catch (isf.servlets.InvalidResult e) {
      throw e;
    } catch (isf.servlets.InvalidRequest e) {
      throw e;
    } catch (SQLException e) {
      throw new BusinessRuleException(e.getMessage(), -1L);
    } catch (Exception e) {
      throw new BusinessRuleException(e.getMessage(), -1L);
    }
    finally
    {
      // conn is still null if the bundle, profile or pool step failed, so nothing is freed; when
      // conn is set, dbPool was set first.
      if (conn != null)
      {
        dbPool.freeConnection(db, getClass().getName(), conn);
        conn = null;
      }
    }
    // Runs only when no exception escaped, stamping the result with the request's method.
    rs.setMethod(method);
    return rs;
  }

  private isf.servlets.ResultDOMImpl updateMeaureParam(Connection conn, Request request, ResourceBundle errorBundle) throws isf.servlets.InvalidResult, isf.servlets.InvalidRequest, BusinessRuleException
  {
    Long codParam = null;
    Long codTipoParam = null;
    String desParam = null;
    String desCortaParam = null;
    Long opLock = null;
    String action = null;
    boolean bDesCorta = false;
    CenBdiUpdateMeasureParam insParam = null;
    isf.util.log.Log logInstance = isf.util.log.Log.getInstance();
    ICenBdiUpdateMeasureParamRequest rq = null;
    // A request of another runtime type fails this cast, and execute reports the
    // ClassCastException with code -1.
    rq = (CenBdiUpdateMeasureParamRequestDOMImpl)request;
    ResultDOMImpl rs = new ResultDOMImpl();
    // The header is built from the request and the shared connection and is handed to every helper
    // created below.
    CenRqHeaderData header = new CenRqHeaderData(request, conn);
    try {
      // Validation failures are logged with a timestamp and rethrown as code -100, with the
      // localized text plus the original exception text.
      rq.validateMandatoryFields();
    }
    catch (InvalidValueFormatException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error" + " [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
    } catch (MissingMandatoryFieldException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error" + " [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
    }
    codParam = rq.getCODPARAM();
    codTipoParam = rq.getCODTIPOPARAM();
    desParam = rq.getDESPARAM();
    opLock = rq.getOPTIMISTLOCK();
    action = rq.getACTION();
    // A short description is derived only for a non-blank description when the shared switch is
    // on; otherwise desCortaParam stays null and its setter is never called.
    if ((desParam != null) && (!desParam.trim().equals("")) && 
      (CenBdiShared.getBdiActivateShortDesParam())) {
      bDesCorta = true;
      desCortaParam = getDesCorta(desParam);
    }

    // The three checks are independent; an ACTION outside A, M and B triggers no helper call but
    // still commits and returns an empty result, and a null ACTION throws NullPointerException,
    // reported with code -1.
    if (action.equals("A")) {
      // Creation needs no parameter code: only the description, the optional short description and
      // the type code are set.
      insParam = new CenBdiUpdateMeasureParam(header, errorBundle);
      insParam.setDesParam(desParam);
      if (bDesCorta) {
        insParam.setDesCortaParam(desCortaParam);
      }
      insParam.setCodTipoParam(codTipoParam);
      insParam.newParam();
    }
    if (action.equals("M")) {
      // Modification passes the request's optimistic lock value together with the code,
      // description and type.
      insParam = new CenBdiUpdateMeasureParam(codParam, desParam, codTipoParam, opLock, header, errorBundle);
      if (bDesCorta)
      {
        insParam.setDesCortaParam(desCortaParam);
      }
      insParam.updateParam();
    }
    if (action.equals("B")) {
      // Deletion uses only the parameter code and the lock value.
      insParam = new CenBdiUpdateMeasureParam(codParam, header, errorBundle);
      insParam.setOpLock(opLock);
      insParam.deleteParam();
    }
    try
    {
      // If the commit fails, the connection is rolled back; if the rollback also fails, its error
      // replaces the commit error in the thrown message.
      conn.commit();
    }
    catch (SQLException sqle) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error" + " [" + sqle.toString() + "]");
      try {
        conn.rollback();
      } catch (SQLException sqlex) {
        Object[] errores = { sqlex.toString() };
        throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores), -100L);
      }

      Object[] errores = { sqle.toString() };
      throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores), -100L);
    }

    // The returned result carries no data; execute sets its method afterwards.
    return rs;
  }

  // Short description: up to six characters taken from the end of the full one, last character excluded
  private String getDesCorta(String sDesc)
  {
    String sDesCorta = null;

    // Null or empty input returns null. For "ABCDEFGHIJ" (length 10), substring(3, 9) gives
    // "DEFGHI". For "ABCDEFG" (length 7), substring(0, 6) gives "ABCDEF". Input of six characters
    // or fewer is returned whole, last character included.
    if ((sDesc != null) && (!sDesc.equals("")))
      if (sDesc.length() <= 6) {
        sDesCorta = sDesc;
      }
      else
        sDesCorta = sDesc.substring(sDesc.length() - 7, sDesc.length() - 1);
    return sDesCorta;
  }

  /**
   * Follows the same validate, dispatch and commit sequence as updateMeaureParam, but for
   * parameter types, with no short-description handling.
   */
  private isf.servlets.ResultDOMImpl updateMeaureTypeParam(Connection conn, Request request, ResourceBundle errorBundle)
    throws isf.servlets.InvalidResult, isf.servlets.InvalidRequest, BusinessRuleException
  {
    CenBdiUpdateMeasureTypeParam insTipoParam = null;
    Long codTipoParam = null;
    String desTipoParam = null;
    Long opLock = null;
    String action = null;

    isf.util.log.Log logInstance = isf.util.log.Log.getInstance();
    ICenBdiUpdateMeasureTypeParamRequest rq = null;
    // A request that is not of the type-parameter DOM class fails here and surfaces from execute
    // with code -1.
    rq = (CenBdiUpdateMeasureTypeParamRequestDOMImpl)request;
    ResultDOMImpl rs = new ResultDOMImpl();
    CenRqHeaderData header = new CenRqHeaderData(request, conn);
    try {
      rq.validateMandatoryFields();
    }
    catch (InvalidValueFormatException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error" + " [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
    } catch (MissingMandatoryFieldException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error" + " [" + e.toString() + "]");
      throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
    }
    codTipoParam = rq.getCODTIPOPARAM();
    desTipoParam = rq.getDESTIPOPARAM();
    opLock = rq.getOPTIMISTLOCK();
    action = rq.getACTION();

    // As in the parameter routine, only an exact A, M or B leads to a helper call, and creation
    // takes only the description.
    if (action.equals("A")) {
      insTipoParam = new CenBdiUpdateMeasureTypeParam(header, errorBundle);
      insTipoParam.setDesTipoParam(desTipoParam);
      insTipoParam.newParamType();
    }
    if (action.equals("M")) {
      // Modification carries the type code, the new description and the optimistic lock value.
      insTipoParam = new CenBdiUpdateMeasureTypeParam(codTipoParam, desTipoParam, opLock, header, errorBundle);
      insTipoParam.updateParamType();
    }
    if (action.equals("B")) {
      insTipoParam = new CenBdiUpdateMeasureTypeParam(codTipoParam, header, errorBundle);
      insTipoParam.setOpLock(opLock);
      insTipoParam.deleteParamType();
    }

    // Commit handling matches the parameter routine: roll back on failure, and report the rollback
    // error instead if the rollback also fails.
    try
    {
      conn.commit();
    }
    catch (SQLException sqle) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error" + " [" + sqle.toString() + "]");
      try {
        conn.rollback();
      } catch (SQLException sqlex) {
        Object[] errores = { sqlex.toString() };
        throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores), -100L);
      }

      Object[] errores = { sqle.toString() };
      throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores), -100L);
    }

    return rs;
  }
}
