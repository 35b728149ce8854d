/*
 * Defines a result interface and the exchange structures that carry its output. The outer
 * structure holds one nested CenmanEmOrdenTrabajo with a single Long field, id_ot. A caller sets
 * id_ot on the nested structure and passes it to setCenmanEmOrdenTrabajo on the outer structure.
 * Each setter writes its value and then calls the matching update method.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmOrdenTrabajoDeleteResult extends Result, IValidable { 
  void setCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo cenmanemordentrabajo) throws InvalidResult;

  static class __CenmanEmOrdenTrabajoDelete__ extends ExchangeStructure { 
    private int nInitialComplexDefinition;

    protected __CenmanEmOrdenTrabajoDelete__(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure exchangestructure[] = new ExchangeStructure[1];
      exchangestructure[0] = new CenmanEmOrdenTrabajo();
      // The base index returned here is the entry that setCenmanEmOrdenTrabajo writes to at offset
      // 0.
      nInitialComplexDefinition = appendComplexDefinitions(exchangestructure);

    }

    public __CenmanEmOrdenTrabajoDelete__() {
      this("cenman_EmOrdenTrabajoDelete", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo cenmanemordentrabajo) throws InvalidResult { 
      // Writes directly into the complexDefinitions entry, rather than through
      // readFinalStructureForWrite as the other result structures do, and then updates that same
      // entry.
      complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(cenmanemordentrabajo);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }

  static class CenmanEmOrdenTrabajo extends ExchangeStructure { 
    private int nInitialSimpleDefinition;

    protected CenmanEmOrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable exchangevariable[] = new ExchangeVariable[1];
      // The Long variable gets a third constructor argument of true, which the request-side
      // variables do not have.
      exchangevariable[0] = new ExchangeVariable_Long("id_ot", "Identificador de la orden de trabajo generada", true);
      nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);

    }

    public CenmanEmOrdenTrabajo() {
      this("cenman_EmOrdenTrabajo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdOt(Long id_ot) throws InvalidResult { 
      // Offset 0 is the only simple definition this structure appends. The update that follows
      // targets the same definition.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ot);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
  }
}
