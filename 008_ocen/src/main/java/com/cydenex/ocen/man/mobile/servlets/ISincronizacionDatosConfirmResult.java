/*
 * Builds the result of a synchronisation confirm. __SincronizacionDatosConfirm__ holds a single
 * Global child structure, and Global carries two Long status fields, resultadoRondas and
 * resultadoOts, whose descriptions give 0 for ok and 1 for not ok. Callers fill a Global through
 * its setters and attach it with setGlobal, and each write is followed by an update call on the
 * same definition.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ISincronizacionDatosConfirmResult extends Result, IValidable {

  public void setGlobal(Global myGlobal) throws InvalidResult;

  static class __SincronizacionDatosConfirm__ extends ExchangeStructure3 {

    private int nInitialComplexDefinition;
    /**
     * Static, so the Session is shared across all instances, and writeSession replaces it for
     * every one of them.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
          return new Session();
      }
    };

    protected __SincronizacionDatosConfirm__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new Global(),

      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __SincronizacionDatosConfirm__() {
      this("SincronizacionDatosConfirm", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session) {
      SESSION = session;
    }

    Session readSession() {
      return SESSION;
    }

    /**
     * Writes myGlobal as the only instance of the Global slot, then calls updateComplexStructure
     * on that same definition; both use offset +0, so they must change together if the definitions
     * array changes.
     */
    public void setGlobal(Global myGlobal) throws InvalidResult {
      this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
      this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
    }

  } // class __SincronizacionDatosConfirm__

  static class Global extends ExchangeStructure3 {

    private int nInitialSimpleDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("resultadoRondas", "0 ok, 1 nok"),
        new ExchangeVariable_Long("resultadoOts", "0 ok, 1 nok"),

      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Global() {
      this("Global", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Offset +0 is resultadoRondas and +1 is resultadoOts, following the array order in the
     * constructor; each setter writes the value and then updates the same definition.
     */
    public void setResultadoRondas(Long myResultadoRondas) throws InvalidResult {
      this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0],
          myResultadoRondas);
      this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    public void setResultadoOts(Long myResultadoOts) throws InvalidResult {
      this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1],
          myResultadoOts);
      this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

  } // class Global

}
