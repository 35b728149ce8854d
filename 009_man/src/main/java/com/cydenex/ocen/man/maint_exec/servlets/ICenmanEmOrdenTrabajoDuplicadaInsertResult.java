/*
 * Defines a result interface and the exchange structures that carry its output. The outer
 * structure holds one nested CenmanEmOrdenTrabajo with four fields: three Long fields (id_ot,
 * num_ot, optimist_lock) and one String field (mensaje). Callers fill the nested structure through
 * its setters and pass it to setCenmanEmOrdenTrabajo on the outer structure. Each setter writes
 * its value into the definition at a stored base plus a fixed offset, then calls the matching
 * update method. The layout matches the insert and modify results; only the outer structure name
 * and the id_ot description differ.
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

public interface ICenmanEmOrdenTrabajoDuplicadaInsertResult extends Result, IValidable { 
  void setCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo cenmanemordentrabajo) throws InvalidResult;

  static class __CenmanEmOrdenTrabajoDuplicadaInsert__ extends ExchangeStructure { 
    private int nInitialComplexDefinition;

    protected __CenmanEmOrdenTrabajoDuplicadaInsert__(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure exchangestructure[] = new ExchangeStructure[1];
      exchangestructure[0] = new CenmanEmOrdenTrabajo();
      // The returned base index is the only link between this definition and
      // setCenmanEmOrdenTrabajo, which writes to base+0.
      nInitialComplexDefinition = appendComplexDefinitions(exchangestructure);

    }

    public __CenmanEmOrdenTrabajoDuplicadaInsert__() {
      this("cenman_EmOrdenTrabajoDuplicadaInsert", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setCenmanEmOrdenTrabajo(CenmanEmOrdenTrabajo cenmanemordentrabajo) throws InvalidResult { 
      // Fetches the nested definition for writing and stores the argument as its only instance.
      // The update call that follows uses the same base+0 entry.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(cenmanemordentrabajo);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }

  static class CenmanEmOrdenTrabajo extends ExchangeStructure { 
    private int nInitialSimpleDefinition;

    protected CenmanEmOrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) { 
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable exchangevariable[] = new ExchangeVariable[4];
      exchangevariable[0] = new ExchangeVariable_Long("id_ot", "ID_OT", true);
      exchangevariable[1] = new ExchangeVariable_Long("num_ot", "Valor del campo NUM_OT tanto si es OT principal como auxiliar", true);
      // Unlike the other two Long fields, optimist_lock has an empty description.
      exchangevariable[2] = new ExchangeVariable_Long("optimist_lock", "", true);
      // mensaje is the only String field and the only variable built without the third true
      // argument.
      exchangevariable[3] = new ExchangeVariable_String("mensaje", "Mensaje al usuario para indicar si el equipo de la OT tiene documentos soldadura");
      // The setters use offsets that follow this array: id_ot 0, num_ot 1, optimist_lock 2,
      // mensaje 3. Inserting a variable in the middle would move every later setter onto the wrong
      // field.
      nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);

    }

    public CenmanEmOrdenTrabajo() {
      this("cenman_EmOrdenTrabajo", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdOt(Long id_ot) throws InvalidResult { 
      // Writes the value and then refreshes the structure for that same definition. The other
      // three setters repeat this pattern with offsets 1 to 3.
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
