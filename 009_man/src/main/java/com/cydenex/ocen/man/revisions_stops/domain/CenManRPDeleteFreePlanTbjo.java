/*
 * Deletes one work plan and its dependent planning rows inside a single database transaction.
 * executeMaintenanceBusiness records the request's language, country, class name and user id in
 * instance fields and loads the error bundle. It then hands off to doMethod, which borrows a
 * pooled connection, turns off auto-commit and validates the request. doMethod removes the related
 * rows matching the plan id, then the plan row itself through DeletePlanTbjo, and commits. A
 * SQLException is logged and rolled back before being rethrown, and the finally block returns the
 * connection to the pool.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanTrabajo;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManDeletePlanTbjoRequestDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManDeletePlanTbjoRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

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
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  Delete a plan work.
 */
public class CenManRPDeleteFreePlanTbjo extends CenManTraceService {

  //-------------------private fields----------------------------------------------------

  /**  Database profile. */
  private static final String DB_PROFILE = "dbcenman";
  /** Log reference. */
  private Log _log = null;

  /**
   * These four fields are filled in by each executeMaintenanceBusiness call, so every request
   * handled by the same instance overwrites them.
   */
  private String _languageCode = "";
  private String _countryCode = "";
  private String _s_ClassName = "";
  private long _l_user_Id = 0;    

  /**
   *  In a unique transaction operation delete a free plan work
   *  Steps: 
   *   1. Delete associated objects
   *   2. Delete plan work
   *  On any other exception the connection is rolled back
   */
  public Result executeMaintenanceBusiness(Request request)
       throws  	BusinessRuleException,
                SQLException,
                InvalidRequest,
                InvalidResult,
                MissingMandatoryFieldException,
                InvalidValueFormatException,
              	DeviceException,
                Exception {
    Result rs = new ResultDOMImpl();
    // _log is assigned only here, and DeletePlanTbjo calls _log.trace, so the private methods rely
    // on this entry point having run first.
    _log = Log.getInstance();
    _log.trace("INIT CenManRPDeleteFreePlanTbjo");
    
    // Get Business Request parameters
    Language language = request.getLanguage();
    Country country = request.getCountry();
    _languageCode = language.getLanguageCode();
    _countryCode = country.getCountryCode();

    Method method = request.getMethod();    
    String methodName = null;
    _s_ClassName = getClass().getName();
    _l_user_Id = request.getUser().getId();

    //Get bundle
    ResourceBundle errorBundle = obtainBundle(request);
    methodName = method.getMethodName();
    // The result from doMethod replaces the placeholder built at the start of this method, and the
    // request's Method is then attached to it.
    rs = doMethod(request, errorBundle);
    rs.setMethod(method);
    _log.trace("END CenManRPDeleteFreePlanTbjo");    
    return rs;
  }

  //-------------------private methods---------------------------------------------------

  /**
   *  In a unique transaction operation delete a free plan work.
   */
  private Result doMethod(Request request, ResourceBundle errorBundle)
       throws BusinessRuleException,
              SQLException,
              InvalidRequest,
              InvalidResult,
              MissingMandatoryFieldException,
              InvalidValueFormatException,
              DeviceException, 
              Exception {

    Connection conn = null;
    // The cast happens before any connection is taken, so a request of another type fails with
    // ClassCastException without touching the pool.
    CenManDeletePlanTbjoRequestDOMImpl rq = (CenManDeletePlanTbjoRequestDOMImpl) request;
    Result rs = new ResultDOMImpl();
   
    CenmanRpPlanTrabajo tCenmanRpPlanTrabajo = null;
    
    conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
     try {

      // With auto-commit off, the related-row delete and the plan delete become visible together
      // at the commit below, or not at all.
      conn.setAutoCommit(false);
      // Validation runs inside the try, so a missing field still reaches the finally block that
      // rolls back and frees the connection.
      rq.validateMandatoryFields();

      ICenManDeletePlanTbjoRequest.CenManDeletePlanTbjo oPlan = null;
      long id_plan = 0;
      try {

        oPlan = rq.getCenManDeletePlanTbjo();
        id_plan = oPlan.getIdPlanTbjo();

        // Sentence Const
        Vector v_Persistence = new Vector();
        // deleteRelatedObjects receives persistence class names as strings plus a condition; for
        // plan id 42 the condition is "id_plan_tbjo=42".
        v_Persistence.addElement("com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanificacion");
        
        // Children are removed before the parent plan row in DeletePlanTbjo, both on the same
        // uncommitted connection.
        CenManMethodShared.deleteRelatedObjects(conn, v_Persistence, "id_plan_tbjo=" + id_plan);

        DeletePlanTbjo(conn, rq);

      } catch (SQLException e) {
        _log.error(e.getMessage());
        throw e;
      }
      
      // Commit
      conn.commit();
      return rs;

    } catch (SQLException sqle) {
      Log.getInstance().error(sqle.toString());
      try {
        // A failure while rolling back is only printed, so the original SQLException is the one
        // rethrown to the caller.
        conn.rollback();
      } catch (SQLException e) {
        e.printStackTrace();
      }
      throw sqle;
    }
    finally
    {
      try {
        // After a commit this rollback has nothing left to undo. For non-SQL exceptions such as a
        // missing mandatory field, this is the rollback that discards the uncommitted deletes.
        conn.rollback();
      } catch (SQLException e) {
        e.printStackTrace();
      }
      // The connection is released with the same profile and owner name it was obtained with.
      Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
    }
  }

  /**
   *  Delete plan work.
   *
   *  @param conn           db connection
   *  @param rq             CenManDeletePlanTbjoRequestDOMImpl
   */
  private void DeletePlanTbjo(Connection conn, CenManDeletePlanTbjoRequestDOMImpl rq)
      throws InvalidRequest,
             SQLException,
             Exception {

    CenmanRpPlanTrabajo tCenmanRpPlanTrabajo = null;
    _log.trace("INIT DeletePlanTbjo");

    ICenManDeletePlanTbjoRequest.CenManDeletePlanTbjo oPlan = rq.getCenManDeletePlanTbjo();
	  long id_plan = oPlan.getIdPlanTbjo();
    // The row is read by the plan id taken from the request, on the transaction's connection.
    tCenmanRpPlanTrabajo = CenmanRpPlanTrabajo.read(conn, id_plan);
    // The caller's optimistic-lock value overwrites the one just read, so the delete uses the
    // version the client supplied.
    tCenmanRpPlanTrabajo.setOptimistLock(oPlan.getOptimistLock());

    try {
		   tCenmanRpPlanTrabajo.delete(conn);
		} catch (SQLException e) {
		  _log.error(e.getMessage());
		  throw e;
		}
    _log.trace("END DeleteCenmanRpElements");
  }

// ************************************* Private Methods *************************************
  /**
   * Obtain bundle.
   *
   * @param request Request
   * @return Bundle for exception (ErrorBundle)
   * @exception DeviceException
   * @exception InvalidRequest
   */
  private ResourceBundle obtainBundle(Request request)
      throws DeviceException,
             InvalidRequest {

    String strLanguage = request.getLanguage().getLanguageCode();
    String strCountry = request.getCountry().getCountryCode();
    ResourceBundle resourceBundle = null;

    // Standard ResourceBundle lookup: for "es" and "ES" it tries the _es_ES variant, then _es,
    // then the base name. It throws MissingResourceException if none exists.
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",  new Locale(strLanguage, strCountry));
    return resourceBundle;
  }

}
