/*
 * Updates the observations and rescission-condition fields of one contract-services record and
 * returns its new optimistic-lock value. executeBusiness opens a pooled connection with
 * auto-commit off, validates and casts the request, reads the record by its id, copies the
 * request's lock value, user id and the two text fields onto it, updates it and commits. The
 * result object is stored on the ExecuteObject, where getResult later reads it. Checked failures
 * are rethrown as CenBusinessRuleException, and whenever a connection was obtained the finally
 * block rolls back and returns it to the pool.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IObsRescContractServRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ObsRescContractServResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbObsRescContractServ extends CenCmbStandardService
{
  
  /**
   * Return Result object
   * @param ExecuteObject executeObject
   * @throws CenBusinessRuleException
   */

  protected Result getResult (ExecuteObject executeObject)
  throws CenBusinessRuleException
  {
    // Valid only after executeBusiness has stored its result on the same ExecuteObject.
    return (Result)executeObject.getBusinessObject();    
  }

  /**
   * Modifies the observations and rescission conditions of a contract.
   * @param ExecuteObject executeObject
   * @throws CenBusinessRuleException
   */
  protected void executeBusiness (ExecuteObject executeObject)
  throws CenBusinessRuleException
  {
    Request request = null;
    Pool dbPool = null;
    Connection conn = null;
    Log log = Log.getInstance();

    log.trace ("START method CenCmbObsRescContractServ");

    request = executeObject.getRequest();
    
    try
    {      
      
      Country country;
      Language language;
      language = request.getLanguage();
      country = request.getCountry();
      ResourceBundle rbFixedMessages = null;
      // Messages for the not-found errors below come from this bundle, localized to the request's
      // language and country codes.
      rbFixedMessages = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
       
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // Auto-commit off keeps the update in one transaction, so the rollback in finally can undo
      // it if any later step throws.
      conn.setAutoCommit(false);
      
      IObsRescContractServRequest rq = (IObsRescContractServRequest)request; 
      rq.validateMandatoryFields();
      ObsRescContractServResultDOMImpl rs = new ObsRescContractServResultDOMImpl();

      // A missing record id or lock value is reported with the same not-found error as a row that
      // does not exist.
      if (rq == null || rq.getNContServicios() == null || rq.getOptimistLock() == null)
      {
        throw (new BusinessRuleException (CenCmbError.getString(rbFixedMessages, "ErrorRegisterNotFoundInDatabase"), (long) 1));       		  
      }
      CencmbContServicios cmbContServicios = CencmbContServicios.read (conn, rq.getNContServicios());

      if (cmbContServicios == null)
      {
    	  throw (new BusinessRuleException (CenCmbError.getString(rbFixedMessages, "ErrorRegisterNotFoundInDatabase"), (long) 1));  
      }

      // The lock value sent by the client replaces the one just read, so update works with the
      // version the client last saw.
      cmbContServicios.setOptimistLock (rq.getOptimistLock());
      cmbContServicios.setNUsuario (rq.getUser().getId());

      // A null field in the request clears the column instead of leaving the stored value
      // unchanged; the rescission conditions below follow the same rule.
      if (rq.getObservations() == null)
      {
        cmbContServicios.setNullObservaciones();
      }
      else
      {
        cmbContServicios.setObservaciones(rq.getObservations());
      }
      if (rq.getRescission() == null)
      {
        cmbContServicios.setNullCondRescision();
      }
      else
      {
        cmbContServicios.setCondRescision(rq.getRescission());
      }
      
      cmbContServicios.update (conn);
      
      // Returns the lock value as it stands after update, which the client needs for its next
      // edit.
      rs.setOptimistLock (cmbContServicios.getOptimistLock());

      executeObject.setBusinessObject (rs);

      // Commit must come before finally, since the rollback there would otherwise discard the
      // update.
      conn.commit();
      log.trace ("End CenCmbObsRescContractServ");      
    }
    catch (SQLException e)
    {
      log.trace (e.getMessage());
      throw new CenBusinessRuleException (1, e.getMessage(), e.getMessage());
    }
    catch (InvalidRequest e)
    {
      log.trace (e.getMessage());
      throw new CenBusinessRuleException (1, e.getMessage(), e.getMessage());
    }
    catch (InvalidResult e)
    {
      log.trace (e.getMessage());
      throw new CenBusinessRuleException (1, e.getMessage(), e.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      log.trace (e.getMessage());
      // Any other exception is mapped to code 100, with the original message kept as the third
      // argument.
      throw new CenBusinessRuleException (100, "1", e.getMessage());
    }
   finally
   {
      try
      {
         if (conn != null)
         {
            // After a successful commit this rollback has nothing left to undo; after a failure it
            // discards the partial update before the connection goes back to the pool.
            conn.rollback();
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
         }
      }
      catch (SQLException sqle)
      {
        log.trace (sqle.getMessage());
        // An exception thrown here replaces any exception already propagating from the try block.
        throw new CenBusinessRuleException (1, sqle.getMessage(), sqle.getMessage());
      }
   }
   log.trace ("END method CenCmbObsRescContractServ");
  }  

}
