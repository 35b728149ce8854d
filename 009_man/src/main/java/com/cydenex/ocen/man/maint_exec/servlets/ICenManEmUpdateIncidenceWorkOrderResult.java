/*
 * Defines the layout of an outgoing result that returns an incidence id and its optimist_lock
 * value. The root registers a single nested DataIncidence with two Long fields. A caller fills
 * that object through setIdIncidencia and setOptimistLock and then hands it to setDataIncidence.
 * Each setter writes a value and then calls an update method on the same definition, locating it
 * by the stored offset plus a fixed position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;

/**
 * This is the write side, so only a setter is declared, and it may throw InvalidResult.
 */
public interface ICenManEmUpdateIncidenceWorkOrderResult extends isf.servlets.Result, isf.servlets.IValidable {

  // Operaciones de modificación de las diferentes estructuras.

  // Estructura 'DataIncidence'.
  public void setDataIncidence(DataIncidence data_incidence) throws isf.servlets.InvalidResult;

  public static class __CenManEmUpdateIncidenceWorkOrder__ extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;
    protected __CenManEmUpdateIncidenceWorkOrder__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure complexDefinitions[] = { new DataIncidence() };
      nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
    }
    public __CenManEmUpdateIncidenceWorkOrder__() {
      this("CenMan_Em_Update_Incidence_Work_Order", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public void setDataIncidence(DataIncidence data_incidence) throws isf.servlets.InvalidResult {
      // Stores the object as the only instance of the definition at +0, then passes that same
      // definition to updateComplexStructure.
      super.complexDefinitions[(nInitialComplexDefinition + 0)].writeOnlyInstance(data_incidence);
      super.updateComplexStructure(super.complexDefinitions[(nInitialComplexDefinition + 0)]);
    }
  }

  public static class DataIncidence extends isf.servlets.ExchangeStructure {
    private int nInitialSimpleDefinition;
    protected DataIncidence(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Two Long fields, with id_incidencia at +0 and optimist_lock at +1; unlike the request
      // side, it has no string or boolean fields.
      ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_incidencia", "ID_INCIDENCIA", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) };
      nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
    }
    public DataIncidence() {
      this("data_incidence", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public void setIdIncidencia(Long id_incidencia) throws isf.servlets.InvalidResult {
      // The write and then the update target the same definition, and setOptimistLock repeats this
      // pair at +1.
      super.writeFieldValueObj(this.simpleDefinitions[(nInitialSimpleDefinition + 0)], id_incidencia);
      super.updateSimpleStructure(super.simpleDefinitions[(nInitialSimpleDefinition + 0)]);
    }
    public void setOptimistLock(Long optimist_lock) throws isf.servlets.InvalidResult {
      super.writeFieldValueObj(this.simpleDefinitions[(nInitialSimpleDefinition + 1)], optimist_lock);
      super.updateSimpleStructure(super.simpleDefinitions[(nInitialSimpleDefinition + 1)]);
    }
  }

}
