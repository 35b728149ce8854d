/*
 * Handles the "relocateSearchInventory" request. It validates the inventory relocation request,
 * turns it into element search criteria, runs a visual element search, and returns the output as a
 * text/html result, or an empty DOM result when the search yields nothing. execute takes a pooled
 * connection with auto-commit off, dispatches by method name, and maps exceptions to
 * BusinessRuleException with localized messages. The connection is committed after the search and
 * always released in finally; no rollback is issued here.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiRelocateSearchInvHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.IInvRelocateRequest;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchElementsHelper;
import com.cydenex.ocen.bdi.persistence.CenBdiRelocateSearchInvData;
import com.cydenex.ocen.bdi.persistence.CenBdiSearchElementsData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import isf.servlets.gcrs.ResultHTMLStringImpl;
import isf.util.log.Log;
import isf.xml.ResultSetHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiSearchForRelocate implements Service
{
  private ArrayList varError = new ArrayList(0);
  private final String CEN_ERR_NO_DATA = "NoDataFound";
  private final String CEN_ERR_VALID_STATE = "NonValidState";
  private final String CEN_ERR_REG_EXI = "RegisterNotFound";
  private final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";
  private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
  private final String CEN_ERR_CORRUPTED = "CorruptedData";
  private final String CEN_ERR_ACTION = "CantMakeTheActionInTable";
  private final String CEN_ERR_INVALID_REQ = "InvalidRequestXMLFormat";
  private final String CEN_ERR_INTERNAL = "ServerInternalError";
  private final String CEN_ERR_MISSING = "MissingMandatoryFieldInRequestXML";
  private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

  public CenBdiSearchForRelocate()
  {
  	super();
  }

  public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
  {
    Result rs = null;
    Language language = null;
    Country country = null;
    Method method = null;
    String methodName = null;
    String db = null;
    Pool dbPool = null;
    Connection conn = null;
    Log logInstance = null;
    ResourceBundle bundle = null;

    try
    {
      // The bundle is loaded before anything else because the catch blocks below use it to build
      // localized messages.
      bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
      logInstance = Log.getInstance();
      db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection(db, this.getClass().getName());
      conn.setAutoCommit(false);
      language = request.getLanguage();
      country = request.getCountry();
      method = request.getMethod();
      methodName = method.getMethodName();
      // Start and end log lines carry a timestamp and the method name so one call can be traced
      // through the log.
      logInstance.info("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: INICIO FUNCION - Método llamado :[" + methodName + "]");
      // Only "relocateSearchInventory" is dispatched, and the name must match exactly.
      if (methodName.compareTo("relocateSearchInventory") == 0)
      {
        rs = relocateSearchInventory(conn, request);
      }

    }
    catch (SQLException e)
    {
      Object[] errDatabase =
          {
          e.getMessage()
      };
      // The database-error text is formatted with the SQL exception message as its argument, and
      // the code is 100.
      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errDatabase),
                                      100L);
    }
    catch (GcgcCorruptedRegisterException ex)
    {

      Object[] errDatabase =
          {
          ex.getMessage()
      };
      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE, errDatabase),
                                      100L);

    }
    catch (MissingMandatoryFieldException exc)
    {
      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISSING),
                                      100L);
    }
    catch (InvalidValueFormatException exce)
    {
      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ),
                                      100L);
    }
    catch (BusinessRuleException exce)
    {
      // A BusinessRuleException is passed on unchanged, so it is not wrapped again by the handlers
      // above.
      throw exce;
    }
    finally
    {
      if (conn != null)
      {
        // The connection is only released here, with no rollback, unlike the relocation service.
        dbPool.freeConnection(db, this.getClass().getName(), conn);
        conn = null;
      }
    }

    rs.setMethod(method);
    logInstance.info("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION");
    return rs;
  }

  private Result relocateSearchInventory(Connection conn, Request request) throws CenBusinessRuleException,
      InvalidResult, InvalidRequest, GcgcCorruptedRegisterException,
      SQLException, MissingMandatoryFieldException,
      InvalidValueFormatException, BusinessRuleException
  {
    Log logInstance = null;
    logInstance = Log.getInstance();
    CenRqHeaderData header = null;
    CenBdiRelocateSearchInvData relocateData = null;
    CenBdiRelocateSearchInvHelper relocateHelper = null;
    CenBdiSearchElementsHelper searchElementsHelper = null;
    Result result = null;

    IInvRelocateRequest rq = (IInvRelocateRequest) request;
    // Mandatory fields are checked before the header or search data are built, so a missing field
    // surfaces in execute as the missing-field message.
    rq.validateMandatoryFields();
    logInstance.info("hemos validado los datos del xml");
    // The header bundles the request and the connection so the helpers below can use both.
    header = new CenRqHeaderData(request, conn);
    relocateData = new CenBdiRelocateSearchInvData(rq);
    relocateHelper = new CenBdiRelocateSearchInvHelper();
    String xml = null;
    searchElementsHelper = new CenBdiSearchElementsHelper();

    ResultSetHelper rsHelper = new ResultSetHelper();

    CenBdiSearchElementsData searchData = null;
    ResourceBundle bundle = null;
    Object o;

    try
    {
      // The bundle is loaded again for the same language and country as in execute and passed to
      // the helper that builds the search criteria.
      bundle = ResourceBundle.getBundle(_bundleClassName,
                                        new Locale(request.getLanguage().getLanguageCode(),
                                                   request.getCountry().getCountryCode()));

      searchData = CenBdiRelocateSearchInvHelper.fillSearchElementData(header,
                                                                       relocateData, bundle);

      xml = searchElementsHelper.searchElementsVisual(header, searchData);
      logInstance.info("realizada la query");
      // A null search output becomes an empty DOM result. Any other output is wrapped as a string
      // result with content type text/html.
      if (xml == null)
      {
        o = new ResultDOMImpl();

      }
      else
      {
        ResultHTMLStringImpl rsQuery = new ResultHTMLStringImpl(xml, "text/html");
        o = rsQuery;

      }
      logInstance.info("rellenado el xml");

    }
    catch (BusinessRuleException exce)
    {
      throw exce;
    }
    catch (Exception e)
    {
      // Any other exception raised inside the try, including SQL or corrupted-register errors,
      // becomes a BusinessRuleException with its raw message and code -1. It therefore bypasses
      // the localized database messages in execute.
      throw new BusinessRuleException(e.getMessage(), -1);
    }

    // The commit is outside the try, so a failing commit reaches execute as an SQLException and
    // gets the localized database-error message.
    conn.commit();
    logInstance.info("COMMIT EJECUTADO");

    return (Result) o;
  }

}
