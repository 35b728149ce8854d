/*
 * Models the request that carries a user id for the time zone reset: one long variable, user_id,
 * in a structure named CenBdiResetTimeZoneIn. getUserId reads it by a fixed offset from the base
 * index the constructor stores. existsUserId turns a null value or an InvalidRequest into false.
 * Each instance also carries its own Session, which can be read or replaced.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiResetTimeZoneInRequest extends Request, IValidable {

  public Long getUserId() throws InvalidRequest;
  public boolean existsUserId();

  static class __CenBdiResetTimeZoneIn__ extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected  __CenBdiResetTimeZoneIn__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] arrVariableDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("user_id", "USER_ID")
      };
      // user_id is the only definition, so getUserId reads it at this base + 0.
      nInitialSimpleDefinition = appendSimpleDefinitions(arrVariableDefinitions);
    }

    public __CenBdiResetTimeZoneIn__() {
      this("CenBdiResetTimeZoneIn", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    /**
     * Each instance of this class holds its own session.
     */
    Session SESSION = new Session();

    /**
     * Replaces the session of this instance.
     */
    void writeSession(Session session) { SESSION = session; }

    Session readSession() { return SESSION; }

    public Long getUserId() throws InvalidRequest {
      // Returns a boxed Long, so an unset value can come back as null instead of an exception.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * Returns false both for a null id and for a read that throws InvalidRequest.
     */
    public boolean existsUserId() {
      try {
        Long l = getUserId();
        return l != null;
      } catch (InvalidRequest eIr) {
        return false;
      }
    }
  }
}
