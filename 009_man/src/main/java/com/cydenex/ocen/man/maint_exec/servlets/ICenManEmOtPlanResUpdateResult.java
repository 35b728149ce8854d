/*
 * Defines the CenManEmOtPlanResUpdate result: a root holding one PlanificationResource whose only
 * field is a Long id_ot. Callers set the id on a PlanificationResource and pass it to
 * setPlanificationResource. That method writes it as the only instance of the root's first complex
 * definition and then updates that definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOtPlanResUpdateResult extends Result, IValidable {
  public void setPlanificationResource(PlanificationResource PlanificationResource)
    throws InvalidResult;

  public static class __CenManEmOtPlanResUpdate__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenManEmOtPlanResUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new PlanificationResource()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenManEmOtPlanResUpdate__() {
      this("CenManEmOtPlanResUpdate", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setPlanificationResource(PlanificationResource PlanificationResource) throws InvalidResult {
      // The parameter shares its name with the PlanificationResource class; in this expression it
      // refers to the argument.
      complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(PlanificationResource);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }

  public static class PlanificationResource extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected PlanificationResource(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("id_ot", "ID Ot", true)
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public PlanificationResource() {
      this("PlanificationResource", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Takes a boxed Long and passes it unchanged to writeFieldValueObj, unlike setIdPeticion in
     * the NoAut result, which boxes a primitive.
     */
    public void setIdOt(Long id_ot) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_ot);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  }
}
