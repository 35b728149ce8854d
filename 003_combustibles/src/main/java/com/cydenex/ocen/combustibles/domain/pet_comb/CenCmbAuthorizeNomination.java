/*
 * Applies an authorization decision to a fuel request. The row is read by its id and stamped with
 * the request's lock value, user and optional new state, then updated and recorded in the history
 * with type NOM before the commit. The result carries the row id and lock value back to the
 * caller. Failures become CenBusinessRuleException or are rethrown as runtime exceptions.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.pet_comb.AuthorizeNominationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.AuthorizeNominationResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;

public class CenCmbAuthorizeNomination extends CenCmbStandardService {

  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Returns the object that executeBusiness stored through setBusinessObject.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    return (Result) object.getBusinessObject();
  }

  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    AuthorizeNominationRequestDOMImpl rq = (AuthorizeNominationRequestDOMImpl)object.getRequest();
    AuthorizeNominationResultDOMImpl rs = null;

    try {
      rs = new AuthorizeNominationResultDOMImpl();

      // A missing change date fails here with NullPointerException before any database access, and
      // the last handler rethrows it unchanged.
      Date dat_cambio = new Date(rq.getFecCambio().getTime());

      CencmbPeticionesComb cencmbPet = CencmbPeticionesComb.read(object.
          getConnection(),
          rq.getNPeticionesComb());

      if (cencmbPet == null) {
        String message = String_helper.format(object.getBundleValue(
            "RegisterNotFoundOnTable"),
                                              rq.getNPeticionesComb(),
                                              "CENCMB_PETICIONES_COMB");
        throw new CenBusinessRuleException(100, "RegisterNotFoundOnTable",
                                           message);
      }
      else {
        // The request's lock value is put on the row before update, so the row carries the
        // caller's lock value into the write.
        cencmbPet.setOptimistLock(rq.getOptimistLock());
      }
      cencmbPet.setNUsuario(rq.getUser().getId());
      // A null state leaves the stored state as it is, and the history entry records whichever
      // state the row then has.
      if (rq.getCodEstado() != null)
        cencmbPet.setCodEstado(rq.getCodEstado());

      cencmbPet.update(object.getConnection());

      CenCmbSaveHistoric.saveHistoric(object.getConnection(), "NOM",
                                      cencmbPet.getCodEstado(), dat_cambio,
                                      rq.getObservaciones(),
                                      cencmbPet.getNPeticionesComb(),
                                      cencmbPet.getNUsuario());

      // The commit follows both the update and the history call.
      object.commit();

      // The lock value is read after update, so the caller gets the value the row holds once it
      // has been written.
      rs.setNPeticionesComb(new Long(cencmbPet.getNPeticionesComb()));
      rs.setOptimistLock(new Long(cencmbPet.getOptimistLock()));

      object.setBusinessObject(rs);
    }
    catch (GcgcCorruptedRegisterException exeption) {
      exeption.printStackTrace();
      throw new CenBusinessRuleException(100, "CorruptedRegister",
                                         exeption.getMessage());
    }
    catch (SQLException exeption) {
      exeption.printStackTrace();
      // Database errors become code -100, with the bundle text followed by the driver message on a
      // new line.
      throw Exception_helper.convertToCenBusinessRuleException(exeption, -100,
          "ErrorDatabase",
          object.getBundleValue("ErrorDatabase") + ":\n" + exeption.getMessage());
    }
    catch (InvalidRequest exeption) {
      exeption.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(exeption, -100,
          "InvalidXMLFormat", object.getBundleValue("InvalidXMLFormat"));
    }
    catch (Exception e) {
      e.printStackTrace();
      // A CenBusinessRuleException that reaches this handler is rethrown unchanged and keeps its
      // own code and key; other checked exceptions are wrapped in RuntimeException.
      if (e instanceof CenBusinessRuleException)
        throw (CenBusinessRuleException) e;
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new RuntimeException(e);
    }

  }

}
