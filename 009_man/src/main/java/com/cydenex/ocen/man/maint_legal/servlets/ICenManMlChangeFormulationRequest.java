/*
 * Defines the request shape for changing a formulation: a root CenMan_ml_change_formulation
 * structure holding one formula whose only field is the Long id_formula. The root's getFormula
 * returns the first instance of its single Formula child. Formula.getIdFormula reads the field at
 * offset 0 from the base index its constructor saved and casts it to Long.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

public interface ICenManMlChangeFormulationRequest extends isf.servlets.Request, isf.servlets.IValidable {

  // Accessors

  public Formula getFormula()
    throws isf.servlets.InvalidRequest;

  // Definition of sub-structures within this one



// Declaration of structures which are direct children of this structure

  public static class __CenManMlChangeFormulation__ extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialComplexDefinition;

    /**
     * Registers one Formula child and keeps the index returned, so getFormula reads at offset 0
     * from it.
     */
    protected __CenManMlChangeFormulation__(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      isf.servlets.ExchangeStructure[] complexDefinitions = { new Formula() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManMlChangeFormulation__() {
      this("CenMan_ml_change_formulation", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }


  // Accessors

    public Formula getFormula()
      throws isf.servlets.InvalidRequest {
      // Only instance 0 is read, so a request exposes a single formula through this accessor.
      return (Formula)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }
  }


  public static class Formula extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialSimpleDefinition;

    /**
     * id_formula is the only simple definition, so offset 0 in getIdFormula points at it as long
     * as this array keeps one entry in first place.
     */
    protected Formula(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      isf.servlets.ExchangeVariable[] simpleDefinitions = {
        new isf.servlets.ExchangeVariable_Long("id_formula", "id_formula", true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Formula() {
      this("formula", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }


  // Accessors

    public Long getIdFormula()
      throws isf.servlets.InvalidRequest {
      // The false argument is passed as in every getter in these interfaces, and the value is cast
      // to Long to match the ExchangeVariable_Long definition.
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }

  }

}
