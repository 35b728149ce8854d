/*
 * Defines the result shape for the emergency-management call: a root structure that holds one
 * Global entry with a Long result code and a String message. The servlet fills a Global with
 * setResult and setMessage, then attaches it with the root's setGlobal. Each write is followed at
 * once by an update call on that same definition. As in the request, fields are reached through a
 * stored base index plus fixed offsets.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmEmergencyManagementResult extends Result, IValidable {
  void setGlobal(Global myGlobal) throws InvalidResult;

  public static class __CenBdmEmergencyManagement__
      extends ExchangeStructure3 {
    private int nInitialComplexDefinition;
    /**
     * Static, so every instance of this class shares it and writeSession replaces it for all of
     * them. It is separate from the field of the same name in the request interface's root class.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };

    protected __CenBdmEmergencyManagement__(String strName,
                                            boolean bRepeatable,
                                            boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] astrArrayComplexDefinitionStatic =
          new ExchangeStructure[] {new Global()};
      nInitialComplexDefinition = appendComplexDefinitions(
          astrArrayComplexDefinitionStatic);
    }

    public __CenBdmEmergencyManagement__() {
      this("CenBdmEmergencyManagement", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /** ! Esta llamada NO es Thread Safe !. El servlet es el responsable de usarla en seguridad -textual- **/
    void writeSession(Session session) {
      SESSION = session;
    }

    /** ! Puede ser null y notNull ! **/
    Session readSession() {
      return SESSION;
    }

    /**
     * Writes myGlobal as the single instance of the Global slot. The same base index then picks
     * out the definition passed to updateComplexStructure, so both calls refer to one slot.
     */
    public void setGlobal(Global myGlobal) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition).writeOnlyInstance(
          myGlobal);
      // notificamos al result
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
    }
  }

  public static class Global
      extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Offsets used by the setters: result at +0 and message at +1. The description string says
      // that 0 in result means success and any other value means an error.
      ExchangeVariable[] aSimpleDefinitions = new ExchangeVariable[] {new
          ExchangeVariable_Long("result",
                                "0 si todo ok. Error en otro caso", true),
          new ExchangeVariable_String("message", "")};
      nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
    }

    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Boxes the primitive because the field is an ExchangeVariable_Long. It writes at offset +0
     * and reports offset +0, and both calls must use the same offset.
     */
    public void setResult(long myResult) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(myResult));
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    /**
     * Writes at offset +1 and reports that same offset. The argument goes to writeFieldValueObj
     * unchanged, with no null check here.
     */
    public void setMessage(String myMessage) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myMessage);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  }
}
