/*
 * Answers a request about a company entity. It returns either that entity's last rate date or
 * whether a given month is open for it. executeBusiness reads the caller's user, language and
 * country, and takes a pooled connection with auto-commit off. It reads the user's company id,
 * validates the request and resolves one entity type and id from the optional codes. The request's
 * method name then picks one CenCmbOpenMonth lookup. The filled result is stored on the
 * ExecuteObject, and getResult later hands it back. Every exception is turned into a
 * CenBusinessRuleException, and the connection is rolled back and returned to the pool on all
 * paths.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.servlets.common.GlobalFunctionsResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IGlobalFunctionsExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class implements global functions service. <P>
 */
public class CenCmbGlobalFunctionsService extends CenCmbStandardService {

  /** Returns the result of the business logic.
   *
   *  @param object ExecuteObject that stores information about the request.
   *
   *  @return the Result stored as business object
   *
   *  @exception CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

    // Holds the result only after executeBusiness has stored it; before that it returns whatever
    // business object the ExecuteObject already carries.
    return (Result)object.getBusinessObject();
   
  }

  /************************************************************************************************
  /** Implements the business logic: return the last rate date or if a month is open for an entity.
   *
   *  @param object ExecuteObject that have information about the request.
   *
   *
   *  @exception CenBusinessRuleException when there are invalid arguments or occurs any error.
   ************************************************************************************************/
  
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

      /** request */
      Request request = null;
     
      //Declaración de variables..
      Pool dbPool = null;
      // The finally block uses dbPool only when conn is non-null, which can only happen after
      // Pool.getInstance succeeded.
      Connection conn = null;
      Log log = Log.getInstance();
      log.trace("START method CenCmbGlobalFunctionsService");


      request = object.getRequest();
      
      try {
	User user = request.getUser();
        Language language = request.getLanguage();
        Country country = request.getCountry();
        ResourceBundle errorBundle = null;
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
                                               new Locale(language.getLanguageCode(), country.getCountryCode()));
        //Obtenemos la conexion
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom", getClass().getName());
        // Auto-commit is off and the finally block always rolls back, so nothing done through this
        // connection is kept.
        conn.setAutoCommit(false);

        // get company id.
        GcssUser datUser = GcssUser.read(conn, user.getId());
        // The company id comes from the stored user record rather than the request, and is passed
        // to both CenCmbOpenMonth calls.
        long lIdcompany = datUser.getCompanyId();

        IGlobalFunctionsExtendedRequest rq = (IGlobalFunctionsExtendedRequest)request;
        // Validation runs after the connection is taken; an InvalidRequest is caught below and
        // mapped to error code 1, and the connection is still released.
        rq.validateMandatoryFields();
        GlobalFunctionsResultDOMImpl rs = new GlobalFunctionsResultDOMImpl();
        /* entity = 1, codCentral = idEntity
           entity = 2, nUnidadSumin = idEntity
           entity = 3, codStore = idEntity
           entity = 4, codGroup = idEntity
        */
        int entity = 0;
        long idEntity = 0;
        long codCentral = 0;
        // Each non-null code overwrites entity and idEntity, so the last one present in the order
        // central, group, store, supply unit wins. For example, codCentral=7 with nUnidadSumin=12
        // gives entity 2 and idEntity 12. With no code, both stay 0.
        if (rq.getCodCentral() != null) {
            int iEntityType = 1;
            codCentral = rq.getCodCentral().longValue();
            idEntity = codCentral;
            entity = iEntityType;
        }
        long codGroup = 0;
        if (rq.getCodGroup() != null) {
            int iEntityType = 4;
            codGroup = rq.getCodGroup().longValue();
            idEntity = codGroup;
            entity = iEntityType;
        }
        long codStore = 0;
        if (rq.getCodStore() != null) {
            int iEntityType = 3;
            codStore = rq.getCodStore().longValue();
            idEntity = codStore;
            entity = iEntityType;
        }
        long nUnidadSumin = 0;
        if (rq.getNUnidadSumin() != null) {
            int iEntityType = 2;            
            nUnidadSumin = rq.getNUnidadSumin().longValue();
            idEntity = nUnidadSumin;
            entity = iEntityType;
        }
        
        // Only "getMaxRateDate" and "isOpenMonth" fill anything; any other method name still
        // returns an empty result.
        String strFunction = request.getMethod().getMethodName();
        log.trace("MethodName="+strFunction+" Entity="+entity+" idEntity="+idEntity);
        // last rate date for the entity.
        if ("getMaxRateDate".equals(strFunction)) {
            Date lastDateRatio = CenCmbOpenMonth.getMaxRateDate(conn,idEntity,entity, user.getId(), 
                    user.getName(),request.getProfile().getId(), language.getLanguageCode(),
                    country.getCountryCode(),lIdcompany, errorBundle);
            
            log.trace("LastDateRatio="+lastDateRatio);

            rs.setLastDateRatio(lastDateRatio);
        }
        // open month for the entity
        if ("isOpenMonth".equals(strFunction)) {
            boolean openMonth = false;
            Date dateQuery = null;
            // Without a query date the lookup is skipped and openMonth is reported as false.
            if (rq.getDateQuery() != null) {
                // Builds a java.sql.Date from the request date's millisecond value before
                // CenCmbDate.firstDay adjusts it.
                dateQuery = new Date(rq.getDateQuery().getTime());
                dateQuery = CenCmbDate.firstDay(dateQuery);
                openMonth = CenCmbOpenMonth.isOpenMonth(conn,dateQuery,idEntity,entity, user.getId(), 
                        user.getName(),request.getProfile().getId(), language.getLanguageCode(),country.getCountryCode(),lIdcompany, errorBundle);
            }
            log.trace("OpenMonth="+dateQuery+"="+openMonth);

            rs.setOpenMonth(openMonth);
        }

        // load result.
        object.setBusinessObject(rs);
        log.trace("method CenCmbGlobalFunctionsService COMMIT");
      } catch (SQLException e) {
        log.trace(e.getMessage());
        throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
      } catch (InvalidRequest e) {
        log.trace(e.getMessage());
        throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
      } catch (InvalidResult e) {
        log.trace(e.getMessage());
        throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
      } catch (Exception e) {
        e.printStackTrace();
        log.trace(e.getMessage());
        throw new CenBusinessRuleException(100, "1", e.getMessage()); 
      } finally {
        try {
          // release connection
          if (null != conn) {
            // Rolls back before freeing so the pooled connection goes back with no open
            // transaction.
            conn.rollback();
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
          }
        } catch (SQLException sqle) {
          log.trace(sqle.getMessage());
          // An exception thrown here replaces any exception already leaving the try block, because
          // a throw from finally takes precedence.
          throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());   
        }
      }

      // Reached only when neither the try block nor the release threw.
      log.trace("END method CenCmbGlobalFunctionsService");

  }

  
}
