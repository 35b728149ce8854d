/*
 * Service that deletes one SIE CC account, identified by the request's account number. execute
 * casts the request and calls loadAttributes first, because every caught exception is turned into
 * a BusinessRuleException using the error bundle that method loads. It then takes a pooled
 * connection with autocommit off, validates the request, reads and deletes the row, and commits.
 * The finally block always rolls back and returns the connection to the pool. After a commit the
 * rollback finds nothing to undo, and after a failure it discards the partial work.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcCuentas;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcDeleteAccountsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcDeleteAccountsRequest;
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

/**
 * Servicio que elimina cuentas SIE CC
 */

public class CenCmbSieCcDeleteAccounts implements Service
{
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  public Result execute(Request request) throws InvalidRequest, InvalidResult, BusinessRuleException 
  {
    Result rs = new ResultDOMImpl();
    _log.trace("BEGIN CenCmbSieCcDeleteAccounts");
    Pool dbPool = null;
    Connection conn = null;
    ICenCmbSieCcDeleteAccountsRequest rq = null;
    // Casts to the concrete DOM request class, so any other Request implementation fails with a
    // ClassCastException before the try block.
    rq = (CenCmbSieCcDeleteAccountsRequestDOMImpl) request;
    loadAttributes(rq);
    
    try 
    {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      
      // With autocommit off, the delete takes effect only at the explicit commit, and the rollback
      // in finally can discard it.
      conn.setAutoCommit(false);
      
      this.deleteSieCcAccounts(conn, rq);
      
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
    catch(GcgcCorruptedRegisterException cre)
    {
      _log.error(cre.getMessage());
      throw CenCmbExceptions.getBusinessRuleException(cre, _errorBundle);
    }
    finally
    {
      if (conn != null)
      {
        // Runs on every exit path, including after a successful commit.
        rollback(conn);
        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
        conn = null;
      }
    }
    _log.trace("END CenCmbSieCcDeleteAccounts");
    return rs;
  }
  
  /**
   * Logs and swallows rollback errors, so the connection is still freed and the original exception
   * is not replaced.
   */
  private void rollback(Connection conn)
  {
    _log.trace("rollback");
    try 
    {
      conn.rollback();
    } 
    catch(SQLException e) 
    {
      _log.error(e.getMessage());
    }
  } //rollback

  /**
   * Checks the mandatory fields before any database access, then reads the account by its number
   * and deletes that same record.
   */
  private void deleteSieCcAccounts(Connection _conn, 
    ICenCmbSieCcDeleteAccountsRequest rq) 
      throws MissingMandatoryFieldException, InvalidValueFormatException,
      InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException
  {
    _log.trace("BEGIN deleteSieCcAccounts");
    
    rq.validateMandatoryFields();
    
    CencmbSieCcCuentas table = null;      
    
    table = new CencmbSieCcCuentas();
    
    table = CencmbSieCcCuentas.read(_conn, rq.getNCuentas());
    
    table.delete(_conn);
    
    _log.trace("END deleteSieCcAccounts");
  }  
  
  /**
   * Builds the error bundle's locale from the request's language and country codes.
   */
  private void loadAttributes(ICenCmbSieCcDeleteAccountsRequest rq) throws InvalidRequest
  {
    /*User attributes*/
    _userId = rq.getUser ().getId ();
    _country = rq.getCountry().getCountryCode();
    _language = rq.getLanguage().getLanguageCode();
    _errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
      new Locale(_language, _country));
  }
  
  /**
   * The user and locale fields are per-request state set in loadAttributes.
   */
  private Log _log = Log.getInstance();
  private long _userId = 0L;
  private String _country = null;
  private String _language = null;
  private ResourceBundle _errorBundle = null;

}
