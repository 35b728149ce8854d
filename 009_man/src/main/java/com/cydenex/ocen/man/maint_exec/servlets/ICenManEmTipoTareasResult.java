/*
 * Defines the layout of an outgoing result and write-only typed accessors for it. The root
 * __CenManEmTipoTareas__ registers a single nested CenmanEmTipoTareas that holds two Long fields.
 * A caller fills that nested object through its setters and then passes it to the root's
 * setCenmanEmTipoTareas. Every setter first writes a value and then calls an update method on the
 * same definition, and both calls locate it by the offset saved at construction plus a fixed
 * position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;

/**
 * This is the write side, so only a setter is declared, and it may throw InvalidResult.
 */
public interface ICenManEmTipoTareasResult extends isf.servlets.Result, isf.servlets.IValidable {

  // Operaciones de modificación de las diferentes estructuras.

  // Estructura 'CenmanEmTipoTareas'.
  public void setCenmanEmTipoTareas(CenmanEmTipoTareas cenman_em_tipo_tareas) throws isf.servlets.InvalidResult;

  public static class __CenManEmTipoTareas__ extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;
    protected __CenManEmTipoTareas__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // With a single nested definition, the setter below always targets offset +0.
      ExchangeStructure complexDefinitions[] = { new CenmanEmTipoTareas() };
      nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
    }
    public __CenManEmTipoTareas__() {
      this("CenMan_em_tipo_tareas", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public void setCenmanEmTipoTareas(CenmanEmTipoTareas cenman_em_tipo_tareas) throws isf.servlets.InvalidResult {
      // Stores the given object as the only instance of the definition and then passes that same
      // definition to updateComplexStructure; both calls must use the same index.
      super.complexDefinitions[(nInitialComplexDefinition + 0)].writeOnlyInstance(cenman_em_tipo_tareas);
      super.updateComplexStructure(super.complexDefinitions[(nInitialComplexDefinition + 0)]);
    }
  }

  public static class CenmanEmTipoTareas extends isf.servlets.ExchangeStructure {
    private int nInitialSimpleDefinition;
    protected CenmanEmTipoTareas(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Two Long fields, with id_tipo_tarea at +0 and optimist_lock at +1.
      ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_tipo_tarea", "ID_TIPO_TAREA", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) };
      nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
    }
    public CenmanEmTipoTareas() {
      this("cenman_em_tipo_tareas", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public void setIdTipoTarea(Long id_tipo_tarea) throws isf.servlets.InvalidResult {
      // Writes the value and then runs updateSimpleStructure on the same definition;
      // setOptimistLock repeats this pair at offset +1.
      super.writeFieldValueObj(this.simpleDefinitions[(nInitialSimpleDefinition + 0)], id_tipo_tarea);
      super.updateSimpleStructure(super.simpleDefinitions[(nInitialSimpleDefinition + 0)]);
    }
    public void setOptimistLock(Long optimist_lock) throws isf.servlets.InvalidResult {
      super.writeFieldValueObj(this.simpleDefinitions[(nInitialSimpleDefinition + 1)], optimist_lock);
      super.updateSimpleStructure(super.simpleDefinitions[(nInitialSimpleDefinition + 1)]);
    }
  }

}
