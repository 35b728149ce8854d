/*
 * Builds a planification-resource result as a top-level structure with one complex child,
 * CenManPlanificationResource, which holds a single Long field id_accion_mto. The caller fills the
 * child through setIdAccionMto. It then passes the child to the parent setter, which stores it
 * with writeOnlyInstance and calls updateComplexStructure on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManPlanificationResourceResult extends Result, IValidable {

  public void setCenManPlanificationResource (CenManPlanificationResource cenManPlanificationResource) throws InvalidResult;

  /**
   * One-field structure; setIdAccionMto writes offset +0, the only definition registered in its
   * constructor.
   */
  public static class CenManPlanificationResource extends ExchangeStructure {

    private int nInitialSimpleDefinition;

    public void setIdAccionMto (Long id_accion_mto) throws InvalidResult {
      writeFieldValueObj (simpleDefinitions [nInitialSimpleDefinition + 0], id_accion_mto);
      updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 0]);
    }

    protected CenManPlanificationResource (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      ExchangeVariable [] simpleDefinitions = {new ExchangeVariable_Long ("id_accion_mto", "ID Accion Mto", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
  
    public CenManPlanificationResource () {
      this ("CenManPlanificationResource", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }

  /**
   * Its single complex child sits at offset +0, the only entry of the array in the constructor.
   */
  class __CenManPlanificationResource__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    public void setCenManPlanificationResource (CenManPlanificationResource cenManPlanificationResource) throws InvalidResult {
      // Calls writeOnlyInstance on the complexDefinitions entry itself, where
      // __CenManLaborUnitsUpdate__ reaches its children through readFinalStructureForWrite.
      complexDefinitions [nInitialComplexDefinition + 0].writeOnlyInstance (cenManPlanificationResource);
      updateComplexStructure (complexDefinitions [nInitialComplexDefinition + 0]);
    }

    protected __CenManPlanificationResource__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      ExchangeStructure [] complexDefinitions = {new CenManPlanificationResource()};
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
  
    public __CenManPlanificationResource__ () {
      // The top level and its child both register under the name CenManPlanificationResource.
      this ("CenManPlanificationResource", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }
}
