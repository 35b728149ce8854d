/*
 * Describes a request whose root structure carries a single Long user_id field. The constructor
 * appends that field and stores its base index, getUserId reads it at offset 0, and existsUserId
 * reports presence by turning both null and InvalidRequest into false.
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

public interface ICenBdiSyPNodesProfilesRequest extends Request, IValidable
{
  public Long getUserId() throws InvalidRequest;
  public boolean existsUserId();
  public static class __CenBdiSyPNodesProfiles__ extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    /**
     * Static, so every instance shares this Session and writeSession replaces it for all of them.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
    protected __CenBdiSyPNodesProfiles__(String strName, boolean bRepeatable,
                                    boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("user_id", "USER_ID field of CENBDT_SERVICIOS_USU table", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public __CenBdiSyPNodesProfiles__() {
      this("CenBdiSyPNodesProfiles", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session session) { SESSION = session; }
    Session readSession() { return SESSION; }

    /**
     * Reads simple definition base+0, the only field appended in the constructor.
     */
    public Long getUserId() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }
    public boolean existsUserId() {
      try {
        return (getUserId() != null);
      } catch (InvalidRequest ex) {}
      return false;
    }
  }
}
