/*
 * Defines the output shape of the time zone reset: a root CenBdiResetTimeZoneOut structure with a
 * single nested Salida, and Salida holds a single string, mensaje. Build a Salida and call
 * setMensaje on it, then pass it to setSalida. Both setters write the value and then call the
 * update method on the same definition. The root and Salida each install a
 * StructureArrangerNudeImpl after their definitions are appended.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiResetTimeZoneOutResult extends Result, IValidable {

  public void setSalida(Salida o) throws InvalidResult;

  static class __CenBdiResetTimeZoneOut__ extends ExchangeStructure {
    /**
     * Offset base into complexDefinitions; Salida sits at base + 0, which is why setSalida uses +
     * 0 for both its write and its update.
     */
    private int nInitialComplexDefinition;

    protected  __CenBdiResetTimeZoneOut__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrStructureDefs = new ExchangeStructure[] {
        new Salida()
      };
      nInitialComplexDefinition = appendComplexDefinitions(arrStructureDefs);
    }

    public __CenBdiResetTimeZoneOut__() {
      this("CenBdiResetTimeZoneOut", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setSalida(Salida o) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(o);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

  public static class Salida extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected Salida(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] arrVariableDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_String("mensaje", "message", true)
      };
      // Base for simpleDefinitions; mensaje is at base + 0, the index both lines of setMensaje
      // use.
      nInitialSimpleDefinition = appendSimpleDefinitions(arrVariableDefinitions);
    }

    public Salida() {
      this("salida", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setMensaje(String mensaje) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], mensaje);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

  }

}
