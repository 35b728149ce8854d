/*
 * Builds the result shape for the shared reset: a root structure named cenBdi_reset_shared that
 * holds one nested Salida structure, which holds one string variable, mensaje. A caller fills a
 * Salida through setMensaje and hands it to the root's setSalida. Each setter first writes its
 * value and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiResetSharedResult extends Result, IValidable {

  public void setSalida(Salida o) throws InvalidResult;

  static class __CenBdiResetShared__ extends ExchangeStructure {
    /**
     * Base index returned by appendComplexDefinitions; the Salida slot sits at this base + 0, so
     * Salida must stay first in the array below.
     */
    private int nInitialComplexDefinition;

    protected __CenBdiResetShared__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] arrStructureDefs = new ExchangeStructure[] {
        new Salida()
      };
      nInitialComplexDefinition = appendComplexDefinitions(arrStructureDefs);
    }

    public __CenBdiResetShared__() {
      this("cenBdi_reset_shared", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setSalida(Salida o) throws InvalidResult {
      // The argument is written into the slot, while the Salida built in the constructor only
      // defines the slot's shape.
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
      // Base index for simpleDefinitions; mensaje is at base + 0, the offset setMensaje uses for
      // both the write and the update.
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
