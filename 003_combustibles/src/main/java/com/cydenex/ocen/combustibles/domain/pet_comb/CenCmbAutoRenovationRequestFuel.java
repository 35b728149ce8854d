/*
 * Switches automatic renewal on or off for a fuel request. execute loads an error bundle for the
 * caller's language and country, delegates to autoRenovationRequestFuel, and tags the result with
 * the request's method. That method validates the XML and reads the row on a connection from the
 * dbcencom pool with auto-commit off. It rejects the row when it is missing or its lock value
 * differs, then sets or clears the renewal fields, stamps user and time, updates and commits; any
 * exception rolls back and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.pet_comb.AutoRenovationRequestFuelRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbAutoRenovationRequestFuel implements Service {

  public Result execute(Request request) throws BusinessRuleException,
      Exception, InvalidResult, InvalidRequest {

    Result rs = new ResultDOMImpl();

    request.getLanguage();
    request.getCountry();

    Method method = request.getMethod();
    String methodName = null;
    ResourceBundle errorBundle;

    // Messages come from the shared CenComResourceBundle, chosen by the request's language code
    // and country code.
    errorBundle = ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenComResourceBundle",
        new Locale(request.getLanguage().getLanguageCode(),
                   request.getCountry().getCountryCode()));

    methodName = method.getMethodName();

    // The returned result carries no data from the update; only the method is added to it.
    rs = autoRenovationRequestFuel(request, errorBundle);

    rs.setMethod(method);
    return rs;
  }


  private ResultDOMImpl autoRenovationRequestFuel(Request request, ResourceBundle errorBundle) throws
      InvalidResult, InvalidRequest, BusinessRuleException, Exception {

    Log log = Log.getInstance();
    log.trace("BEGIN autoRenovationRequestFuel");

    boolean b_result = false;
    long n_usuario = request.getUser().getId();
    Date dat_actualTime = new Date(new java.util.Date().getTime());
    CencmbPeticionesComb tabla_persistencePeticionesComb = null;

    Pool dbPool = null;
    Connection conn = null;
    ResultDOMImpl rs = new ResultDOMImpl();
    AutoRenovationRequestFuelRequestDOMImpl rq_xml = (
        AutoRenovationRequestFuelRequestDOMImpl) request;

    // Validation runs before a connection is taken, so a malformed request never reaches the
    // database; both kinds of failure become BusinessRuleException with code 1.
    try {
      rq_xml.validateMandatoryFields();
    }
    catch (MissingMandatoryFieldException e) {
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,
          "ErrorMissingMandatoryField"), 1);
    }
    catch (InvalidValueFormatException e) {
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,
          "ErrorInvalidValueFormat"), 1);
    }

    try {

      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom",
                                  this.getClass().getName());
      // Auto-commit is off so the update becomes permanent only at the commit below, and the catch
      // block can still roll it back.
      conn.setAutoCommit(false);


      tabla_persistencePeticionesComb = new CencmbPeticionesComb();

      tabla_persistencePeticionesComb = CencmbPeticionesComb.read(conn,
          rq_xml.getNPeticionesComb());

      if (tabla_persistencePeticionesComb == null) {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,
            "ErrorRegisterNotFoundInDatabase"), 1);
      }

      // This is the optimistic lock check: with stored value 7 and request value 6 the update is
      // refused as changed by another process, and a null lock in the request throws
      // NullPointerException and rolls back.
      if (tabla_persistencePeticionesComb.getOptimistLock() != rq_xml.
          getOptimistLock().longValue()) {
        throw new BusinessRuleException(CenCmbError.getString(errorBundle,
            "ErrorRegisterModifiedByOtherProcess"), 1);
      }

      // A renewal value of 0 turns renewal off and clears every renewal field. Any other value,
      // such as 1, turns it on and copies the dates and periods from the request, where both dates
      // must be present.
      if (rq_xml.getRenovacion().longValue() == 0) {
        tabla_persistencePeticionesComb.setRenovacion(false);
        tabla_persistencePeticionesComb.setNullFecDesdeRenov();
        tabla_persistencePeticionesComb.setNullFecHastaRenov();
        tabla_persistencePeticionesComb.setNullNumPerAntGen();
        tabla_persistencePeticionesComb.setNullCodTipoPerAntGen();
        tabla_persistencePeticionesComb.setNullCodPerRenov();
        tabla_persistencePeticionesComb.setNullNumPerRenov();
      }
      else {
        tabla_persistencePeticionesComb.setRenovacion(true);
        tabla_persistencePeticionesComb.setFecDesdeRenov(new Date(rq_xml.
            getFecDesdeRenov().getTime()));
        tabla_persistencePeticionesComb.setFecHastaRenov(new Date(rq_xml.
            getFecHastaRenov().getTime()));
        tabla_persistencePeticionesComb.setNumPerAntGen(rq_xml.getNumPerAntGen());
        tabla_persistencePeticionesComb.setCodTipoPerAntGen(rq_xml.
            getCodTipoPerAntGen());
          // The renewal period code and number are optional, and each is cleared when the request
          // leaves it out, so earlier values do not remain.
          if (rq_xml.getCodPerRenov() != null) {
              tabla_persistencePeticionesComb.setCodPerRenov(rq_xml.getCodPerRenov());
          } else {
              tabla_persistencePeticionesComb.setNullCodPerRenov();
          }


          if (rq_xml.getNumPerRenov() != null) {
              tabla_persistencePeticionesComb.setNumPerRenov(rq_xml.getNumPerRenov());
          } else {
              tabla_persistencePeticionesComb.setNullNumPerRenov();
          }
      }

      // A user id of 0 keeps the stored user, and the update time is the moment this method
      // started.
      if (n_usuario != 0) tabla_persistencePeticionesComb.setNUsuario(n_usuario);
      if (dat_actualTime != null) tabla_persistencePeticionesComb.setFecHorActExtended(dat_actualTime);

      b_result = tabla_persistencePeticionesComb.update(conn);

      conn.commit();

    }
    catch (Exception e) {
      // A rollback failure is ignored so that the original exception is the one logged and
      // rethrown.
      try {
        conn.rollback();
      }
      catch (Exception e1) {
      }
      log.error(e.getMessage());
      throw (e);
    }
    finally {
      // The connection goes back to the pool under the same name it was taken with, on success and
      // on failure.
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
    }

    log.trace("END autoRenovationRequestFuel");

    return rs;
  }

}
