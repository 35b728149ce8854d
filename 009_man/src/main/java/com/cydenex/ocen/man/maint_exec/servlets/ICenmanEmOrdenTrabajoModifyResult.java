/*
 * Defines a result interface and the exchange structures that carry its output. The outer
 * structure holds one nested CenmanEmOrdenTrabajo that carries four fields: Long values id_ot,
 * num_ot and optimist_lock, and a String mensaje. A caller fills the nested structure through its
 * setters and then passes it to setCenmanEmOrdenTrabajo. Each setter writes into the definition
 * found at a stored base plus a fixed offset and then updates it. The field layout is the same as
 * in the insert result; only the outer structure name differs.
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

public interface ICenmanEmOrdenTrabajoModifyResult extends Result, IValidable { 
  void setCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo cenmanemordentrabajo) throws InvalidResult;

  static class __CenmanEmOrdenTrabajoModify__ extends ExchangeStructure { 
    private int nInitialComplexDefinition;

    protected __CenmanEmOrdenTrabajoModify__(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure exchangestructure[] = new ExchangeStructure[1];
      exchangestructure[0] = new CenmanEmOrdenTrabajo();
      // The index returned by appendComplexDefinitions is kept as the base used by
      // setCenmanEmOrdenTrabajo at offset 0.
      nInitialComplexDefinition = appendComplexDefinitions(exchangestructure);

    }

    public __CenmanEmOrdenTrabajoModify__() {
      this("cenman_EmOrdenTrabajoModify", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo cenmanemordentrabajo) throws InvalidResult { 
      // Obtains the nested definition for writing and records the argument as its only instance.
      // The next line then updates that same entry.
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
      // Of the four fields, only optimist_lock has an empty description.
      exchangevariable[2] = new ExchangeVariable_Long("optimist_lock", "", true);
      // The only String variable, and the only one created without the third true argument.
      exchangevariable[3] = new ExchangeVariable_String("mensaje", "Mensaje al usuario para indicar si el equipo de la OT tiene documentos soldadura");
      // Setter offsets map to this array as id_ot 0, num_ot 1, optimist_lock 2 and mensaje 3. Any
      // change in order must be mirrored in the setters.
      nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);

    }

    public CenmanEmOrdenTrabajo() {
      this("cenman_EmOrdenTrabajo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdOt(Long id_ot) throws InvalidResult { 
      // Writes the value and then calls updateSimpleStructure on the same definition. The num_ot,
      // optimist_lock and mensaje setters follow the same two steps at offsets 1, 2 and 3.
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
