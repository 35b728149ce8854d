/*
 * Builds the output shape for a state change: the root CenMan_ml_change_state_reg holds one state
 * structure with the Long fields id_reglamento and optimist_lock and the String field cod_estado.
 * Each State setter writes its value into the definition at the saved base index plus a fixed
 * offset, then updates that same definition. The filled State is passed to the root's setState,
 * which stores it through writeOnlyInstance. Field names, labels and order are the same as in the
 * matching request interface.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

public interface ICenManMlChangeStateRegResult extends isf.servlets.Result, isf.servlets.IValidable {

  // Accessors

  public void setState(State state)
    throws isf.servlets.InvalidResult;

  // Definition of sub-structures within this one



// Declaration of structures which are direct children of this structure

  public static class __CenManMlChangeStateReg__ extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialComplexDefinition;

    /**
     * Registers one State child and keeps its base index for setState.
     */
    protected __CenManMlChangeStateReg__(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      isf.servlets.ExchangeStructure[] complexDefinitions = { new State() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManMlChangeStateReg__() {
      this("CenMan_ml_change_state_reg", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }


  // Accessors

    public void setState(ICenManMlChangeStateRegResult.State state)
      throws isf.servlets.InvalidResult {
      // The child at the saved base receives state through writeOnlyInstance, and then
      // updateComplexStructure is called with the matching inherited complexDefinitions entry.
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(state);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }
  }


  public static class State extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialSimpleDefinition;

    /**
     * The three definitions are appended as id_reglamento, optimist_lock, cod_estado. The setters
     * below depend on that order through offsets 0, 1 and 2.
     */
    protected State(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      isf.servlets.ExchangeVariable[] simpleDefinitions = {
        new isf.servlets.ExchangeVariable_Long("id_reglamento", "Ident.Reglamento", true),
        new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist lock", true),
        new isf.servlets.ExchangeVariable_String("cod_estado", "Estado Nuevo", true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public State() {
      this("state", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }


  // Accessors

    public void setIdReglamento(Long id_reglamento)
      throws isf.servlets.InvalidResult {

      // With base b, id_reglamento is written to simpleDefinitions[b]; if b were 2,
      // setOptimistLock would use index 3 and setCodEstado index 4.
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], id_reglamento);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }

    public void setOptimistLock(Long optimist_lock)
      throws isf.servlets.InvalidResult {

      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
    }

    public void setCodEstado(String cod_estado)
      throws isf.servlets.InvalidResult {

      // Offset 2 must stay the ExchangeVariable_String entry, because cod_estado is the only
      // String field in this structure.
      writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], cod_estado);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
    }

  }

}
