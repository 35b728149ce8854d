/*
 * Defines the reply to the shared property value code reset: a root structure holding one salida
 * structure, which carries a single String field, mensaje. The caller fills salida with setMensaje
 * and then passes it to setSalida on the root. Setters write the value first and then call the
 * matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmResetPropValCodesSharedResult extends Result, IValidable {
  void setSalida(Salida salida) throws InvalidResult;

  public static class __CenBdmResetPropValCodesShared__ extends ExchangeStructure2 {
    private int nInitialComplexDefinition;

    protected __CenBdmResetPropValCodesShared__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Salida() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdmResetPropValCodesShared__() {
      this("CenBdmResetPropValCodesShared", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Writes salida as the one instance of the only complex child at offset plus 0, then passes
     * the same definition to updateComplexStructure.
     */
    public void setSalida(Salida salida) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(salida);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }




  public static class Salida extends ExchangeStructure2 {
    private int nInitialSimpleDefinition;

    protected Salida(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("mensaje", "message", true) };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Built with false for both flags, so salida is a single non-repeatable child.
     */
    public Salida() {
      this("salida", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * mensaje is the only registered field, so it sits at offset plus 0; it is written first and
     * its definition then goes to updateSimpleStructure.
     */
    public void setMensaje(String mensaje) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], mensaje);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }




  }


}
