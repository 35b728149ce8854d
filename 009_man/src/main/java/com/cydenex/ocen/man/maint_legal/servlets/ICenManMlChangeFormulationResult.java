/*
 * Builds the output shape for a formulation change: the root CenMan_ml_change_formulation holds a
 * single formula structure with one Long field, id_formula. setIdFormula writes the id into a
 * Formula and updates that field's definition. The Formula is then passed to the root's
 * setFormula, which stores it through writeOnlyInstance. The structure names and field definition
 * match those of the request interface for the same operation.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

public interface ICenManMlChangeFormulationResult extends isf.servlets.Result, isf.servlets.IValidable {

  // Accessors

  public void setFormula(Formula formula)
    throws isf.servlets.InvalidResult;

  // Definition of sub-structures within this one



// Declaration of structures which are direct children of this structure

  public static class __CenManMlChangeFormulation__ extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialComplexDefinition;

    /**
     * Registers one Formula child and saves its base index for setFormula.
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

    public void setFormula(ICenManMlChangeFormulationResult.Formula formula)
      throws isf.servlets.InvalidResult {
      // writeOnlyInstance goes through readFinalStructureForWrite at the saved base, and
      // updateComplexStructure then receives the matching entry of the inherited
      // complexDefinitions array.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(formula);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }
  }


  public static class Formula extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialSimpleDefinition;

    /**
     * A single Long definition, id_formula, is appended here, and setIdFormula addresses it at
     * offset 0.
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

    public void setIdFormula(Long id_formula)
      throws isf.servlets.InvalidResult {

      // Both calls use offset 0 from the saved base; adding a field before id_formula in the
      // constructor would make them write and update that other field.
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], id_formula);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }

  }

}
