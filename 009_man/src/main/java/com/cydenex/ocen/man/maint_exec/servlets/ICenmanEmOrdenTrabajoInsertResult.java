/*
 * Defines a result interface and the exchange structures that carry its output. The outer
 * structure holds one nested CenmanEmOrdenTrabajo with four fields: id_ot, num_ot and
 * optimist_lock as Long, and mensaje as String. A caller fills the nested structure through its
 * setters and hands it to setCenmanEmOrdenTrabajo on the outer structure. Every setter resolves
 * its definition as a base index saved at construction plus a fixed offset, writes the value, then
 * updates that definition. Only the outer structure name separates this layout from the modify
 * result's.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmOrdenTrabajoInsertResult extends Result, IValidable { 
  void setCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo cenmanemordentrabajo) throws InvalidResult;

  static class __CenmanEmOrdenTrabajoInsert__ extends ExchangeStructure { 
    private int nInitialComplexDefinition;

    protected __CenmanEmOrdenTrabajoInsert__(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure exchangestructure[] = new ExchangeStructure[1];
      exchangestructure[0] = new CenmanEmOrdenTrabajo();
      // Saves the position of the single nested definition. The setter below relies on it at
      // offset 0.
      nInitialComplexDefinition = appendComplexDefinitions(exchangestructure);

    }

    public __CenmanEmOrdenTrabajoInsert__() {
      this("cenman_EmOrdenTrabajoInsert", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo cenmanemordentrabajo) throws InvalidResult { 
      // Stores the caller's structure as the only instance of the nested definition before the
      // update call refreshes that entry.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(cenmanemordentrabajo);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }

  static class CenmanEmOrdenTrabajo extends ExchangeStructure { 
    private int nInitialSimpleDefinition;

    protected CenmanEmOrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable exchangevariable[] = new ExchangeVariable[4];
      exchangevariable[0] = new ExchangeVariable_Long("id_ot", "Identificador de la orden de trabajo generada", true);
      exchangevariable[1] = new ExchangeVariable_Long("num_ot", "Valor del campo NUM_OT tanto si es OT principal como auxiliar", true);
      // optimist_lock is registered with an empty description, unlike its neighbours.
      exchangevariable[2] = new ExchangeVariable_Long("optimist_lock", "", true);
      // mensaje is declared as a String variable and, unlike the three Long fields, without the
      // extra true argument.
      exchangevariable[3] = new ExchangeVariable_String("mensaje", "Mensaje al usuario para indicar si el equipo de la OT tiene documentos soldadura");
      // The array order fixes the setter offsets: id_ot 0, num_ot 1, optimist_lock 2, mensaje 3.
      // Reordering entries here without changing the setters would write values into the wrong
      // fields.
      nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);

    }

    public CenmanEmOrdenTrabajo() {
      this("cenman_EmOrdenTrabajo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdOt(Long id_ot) throws InvalidResult { 
      // Each setter of this class performs two steps, a write followed by an update, on the same
      // definition at its offset.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_ot);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

    public void setNumOt(Long num_ot) throws InvalidResult { 
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], num_ot);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }

    public void setOptimistLock(Long optimist_lock) throws InvalidResult { 
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
    }

    public void setMensaje(String mensaje) throws InvalidResult { 
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], mensaje);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
    }
  }
}
