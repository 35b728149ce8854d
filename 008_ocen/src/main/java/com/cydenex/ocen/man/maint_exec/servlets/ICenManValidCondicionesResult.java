/*
 * Builds the output for a validation result: a top-level node holding one Global part, which holds
 * a repeatable list of Ot entries, each with two Long values, id_ot and resultado. Callers fill it
 * from the bottom up. They create Ot objects and set their values, add them to a Global with
 * addOt, then pass the Global to setGlobal on the top-level node. Each write or removal is
 * followed by an update call on the same definition slot, so the two calls stay paired.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManValidCondicionesResult extends Result, IValidable {

  public void setGlobal(Global myGlobal) throws InvalidResult;


  class __CenManValidCondiciones__ extends ExchangeStructure3 {

    /**
     * Offset returned by appendComplexDefinitions in the constructor; setGlobal reaches the Global
     * slot at this offset plus zero.
     */
    private int nInitialComplexDefinition;
    
    /**
     * Static, so one Session object is shared by every instance, and writeSession replaces it for
     * all of them at once.
     */
    static Session SESSION = new Session() { 
      protected Session initialValue() {
        return new Session();
      } 
    };
    
    protected __CenManValidCondiciones__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      {
        ExchangeStructure[] complexDefinitions = { new Global() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public __CenManValidCondiciones__(
    ) {
      // Delegates to the protected constructor, which registers the Global definition before the
      // arranger is attached; the node is passed as neither repeatable nor mandatory.
      this("CenManValidCondiciones", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }



    void writeSession(Session session) {
      SESSION = session;
    }
    Session readSession() {
      return (Session)SESSION;
    }

    public void setGlobal(Global myGlobal) throws InvalidResult {
      // Uses writeOnlyInstance, while Global uses addInstance for its repeatable Ot slot; this
      // slot was registered as non-repeatable.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance((Global)myGlobal);
      updateComplexStructure(
        (ExchangeStructure)complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

  class Global extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      {
        ExchangeStructure[] complexDefinitions = { new Ot() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public Global(
    ) {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Each call adds one Ot to the slot at offset plus zero; removeOt takes a position n in that
     * same slot.
     */
    public void addOt(Ot myOt) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance((Ot)myOt);
      updateComplexStructure(
        (ExchangeStructure)complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void removeOt(int n) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
      updateComplexStructure(
        (ExchangeStructure)complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public static class Ot extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        {
          ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long( "id_ot", "Id de la Ot", true),
        new ExchangeVariable_Long( "resultado", "ID_STEP_MODEL", true)
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
      }

      public Ot(
      ) {
        // Passed as repeatable, which lets one Global hold several Ot entries through addOt.
        this("Ot", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Writes simple slot zero, id_ot, while setResultado writes slot one, so these indexes must
       * follow the order of the simpleDefinitions array above.
       */
      public void setIdOt(Long myIdOt) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
        updateSimpleStructure(
          (ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setResultado(Long myResultado) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 1], myResultado);
        updateSimpleStructure(
          (ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 1]);
      }
    }
  }
}
