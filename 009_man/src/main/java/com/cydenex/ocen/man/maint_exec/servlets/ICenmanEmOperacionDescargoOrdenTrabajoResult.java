/*
 * Defines a result interface and the exchange structures that carry its output. The outer
 * structure holds one nested Descargo, which holds a single Long field, resultado. A value reaches
 * the output through setResultado on a Descargo and setDescargo on the outer structure. Each
 * setter writes first and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmOperacionDescargoOrdenTrabajoResult extends Result, IValidable { 
  void setDescargo(Descargo descargo) throws InvalidResult;

  static class __CenmanEmOperacionDescargoOrdenTrabajo__ extends ExchangeStructure { 
    private int nInitialComplexDefinition;

    protected __CenmanEmOperacionDescargoOrdenTrabajo__(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure exchangestructure[] = new ExchangeStructure[1];
      exchangestructure[0] = new Descargo();
      nInitialComplexDefinition = appendComplexDefinitions(exchangestructure);

    }

    public __CenmanEmOperacionDescargoOrdenTrabajo__() {
      this("cenman_EmOperacionDescargoOrdenTrabajo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setDescargo(Descargo descargo) throws InvalidResult { 
      // Fetches the nested definition for writing and stores the given Descargo as its only
      // instance.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(descargo);
      // Refreshes the same base+0 entry of complexDefinitions that was just written to.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }

  static class Descargo extends ExchangeStructure { 
    private int nInitialSimpleDefinition;

    protected Descargo(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable exchangevariable[] = new ExchangeVariable[1];
      // The field's description text labels the value 1 as the correct outcome, and no other value
      // is described.
      exchangevariable[0] = new ExchangeVariable_Long("resultado", "1-correcto");
      nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);

    }

    public Descargo() {
      this("Descargo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setResultado(Long resultado) throws InvalidResult { 
      // Writes the Long into the definition at offset 0, which is the only variable this structure
      // appends.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], resultado);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
  }
}
