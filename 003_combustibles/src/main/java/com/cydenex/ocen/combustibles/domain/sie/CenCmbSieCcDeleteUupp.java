/*
 * Deletes one record, chosen by the id in the request, inside a single transaction on a pooled
 * "dbcencom" connection. execute first stores the user, country, language and a locale-specific
 * error bundle through loadAttributes. It then opens the connection with autocommit off and calls
 * deleteSieCcUupp, which validates, reads and deletes the record, and then commits. Each checked
 * failure from that work is logged and rethrown as a BusinessRuleException built from the error
 * bundle. The finally block rolls back and returns the connection to the pool.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcDeleteUuppRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcDeleteUuppRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbSieCcDeleteUupp implements Service
{
  @Override
public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }
  /**
   * &nbsp;&nbsp;&nbsp;&nbsp;The request object is a
   * CenCmbSieCcDeleteUuppRequest. The mandatory data is checked and the
   * entity is deleted.<br>
   * &nbsp;&nbsp;&nbsp;&nbsp;A data base connection is retrieved from the pool
   * and used for the read and delete of the entity. An exception handler
   * catchs the exceptions and transforms them in BusinessRuleExceptions.
   * 
   * @param request
   *          Request.
   * @exception BusinessRuleException
   */
  public Result execute(Request request)
      throws InvalidRequest, InvalidResult, BusinessRuleException
  {
    Result rs= new ResultDOMImpl();
    _log.trace("BEGIN CenCmbSieCcDeleteUupp");
    Pool dbPool= null;
    java.sql.Connection conn= null;
    ICenCmbSieCcDeleteUuppRequest rq= null;
    // A request of any other class fails here with a ClassCastException, which none of the
    // handlers below catch.
    rq= (CenCmbSieCcDeleteUuppRequestDOMImpl)request;
    // This runs before the try block because the catch blocks need _errorBundle; an InvalidRequest
    // thrown here propagates unwrapped.
    loadAttributes(rq);
    try
    {
      dbPool= Pool.getInstance();
      conn=
          dbPool.getConnection("dbcencom", this.getClass()
              .getName());
      // With autocommit off, the read and the delete form one unit that only the commit below
      // makes permanent.
      conn.setAutoCommit(false);
      deleteSieCcUupp(conn, rq);
      _log.trace("commit");
      conn.commit();
    }
    catch (MissingMandatoryFieldException mmfe)
    {
      _log.error(mmfe.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
    }
    catch (InvalidValueFormatException ivfe)
    {
      _log.error(ivfe.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
    }
    catch (InvalidRequest irq)
    {
      _log.error(irq.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
    }
    catch (InvalidResult irs)
    {
      _log.error(irs.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(irs, _errorBundle);
    }
    catch (SQLException sqle)
    {
      _log.error(sqle.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle);
    }
    catch (GcgcCorruptedRegisterException cre)
    {
      _log.error(cre.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(cre, _errorBundle);
    }
    finally
    {
      // conn is null only when the pool or getConnection failed, so there is nothing to release;
      // after a successful commit the rollback has nothing to undo, and after a failure it
      // discards a partial delete.
      if (conn != null)
      {
        rollback(conn);
        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
        conn= null;
      }
    }
    _log.trace("END CenCmbSieCcDeleteUupp");
    return rs;
  }
  /**
   * Logs and swallows a rollback failure so that the connection is still freed and the exception
   * already in flight is not replaced.
   */
  private void rollback(Connection conn)
  {
    _log.trace("rollback");
    try
    {
      conn.rollback();
    }
    catch (SQLException e)
    {
      _log.error(e.getMessage());
    }
  }
  private void deleteSieCcUupp(Connection _conn,
      ICenCmbSieCcDeleteUuppRequest rq) throws MissingMandatoryFieldException,
      InvalidValueFormatException, InvalidRequest, InvalidResult, SQLException,
      GcgcCorruptedRegisterException
  {
    _log.trace("BEGIN deleteSieCcUupp");
    // Validation comes before any database access, so a request without its mandatory fields fails
    // before any read.
    rq.validateMandatoryFields();
    CencmbSieCcUupp table= null;
    // The fresh instance is discarded: read returns the entity that is then deleted.
    table= new CencmbSieCcUupp();
    // load the entity
    table= CencmbSieCcUupp.read(_conn, rq.getNSieCcUupp());
    // delete the entity if it is possible.
    table.delete(_conn);
    _log.trace("END deleteSieCcUupp");
  }
  private void loadAttributes(ICenCmbSieCcDeleteUuppRequest rq)
      throws InvalidRequest
  {
    _userId= rq.getUser().getId();
    _country= rq.getCountry().getCountryCode();
    _language= rq.getLanguage().getLanguageCode();
    // The bundle's locale comes from the request's language and country, so the error messages
    // built in execute are localised per request.
    _errorBundle=
        ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
                _language, _country));
  }
  /**
   * These fields are per-request state that loadAttributes overwrites on every execute call.
   */
  private Log _log= Log.getInstance();
  private long _userId= 0L;
  private String _country= null;
  private String _language= null;
  private ResourceBundle _errorBundle= null;
}
