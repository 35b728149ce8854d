/*
 * Defines the request for a workflow action update, together with the exchange structures that
 * carry it. The outer __CenBdiWfUpdateAction__ holds one nested WfAction, and WfAction holds a
 * Long IdObject and a String ActionCode. Each constructor registers its child definitions and
 * keeps the offset where they start, so the getters find a definition by offset rather than by
 * name. Reads go from outer to inner: getWfAction returns the nested structure, and its getters
 * then return the field values.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfUpdateActionRequest extends Request, IValidable {
  WfAction getWfAction() throws InvalidRequest;
  boolean  existsWfAction();

  public static class __CenBdiWfUpdateAction__ extends ExchangeStructure3 { // DO NOT USE - This is an internal class.
    /**
     * Offset returned when the WfAction definition was appended. getWfAction adds 0 to it, so it
     * has to be set in the constructor before any getter runs.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so every instance of this class shares one Session, and a call to writeSession on
     * any instance replaces it for all of them.
     */
    static Session SESSION = new Session()
      {
        protected Session initialValue()
        {
          return new Session();
        }
      };
    // DO NOT USE THIS CONSTRUCTOR - This is an internal class.
    protected __CenBdiWfUpdateAction__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new WfAction()
      } ;
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenBdiWfUpdateAction__() {
      this("CenBdiWfUpdateAction", false, false);
      // The protected constructor runs first and appends the definitions, and only then is the
      // arranger installed, so the arranger receives a structure whose definitions are already
      // registered.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session session) {
      SESSION = session;
    }
    Session readSession() {
      return SESSION;
    }
    public WfAction getWfAction() throws InvalidRequest {
      // Only instance 0 is read. WfAction() passes false for bRepeatable.
      return (WfAction) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    public boolean  existsWfAction() {
      try {
        // Returns false both when WfAction is null and when reading it throws InvalidRequest, so
        // callers cannot tell an absent structure from an invalid one.
        return (getWfAction() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
  }

  public static class WfAction extends ExchangeStructure3 { // DO NOT USE - This is an internal class.
    private int nInitialSimpleDefinition;
    // DO NOT USE THIS CONSTRUCTOR - This is an internal class.
    protected WfAction(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The order of this array fixes the getter offsets, with IdObject at +0 and ActionCode at
      // +1. Inserting or reordering an entry shifts both getters to the wrong variable.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("IdObject"
                          , ""
                          )
        , new ExchangeVariable_String("ActionCode"
                          , ""
                          )
      } ;
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public WfAction() {
      this("WfAction", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    public Long       getIdObject() throws InvalidRequest {
      return (Long)      readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    /**
     * Only InvalidRequest is caught. Any other exception, such as a failed cast in getIdObject,
     * still propagates.
     */
    public boolean  existsIdObject() {
      try {
        return (getIdObject() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
    public String     getActionCode() throws InvalidRequest {
      return (String)    readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    public boolean  existsActionCode() {
      try {
        return (getActionCode() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
  }
}
