/*
 * Describes the request shape for a state change: the root CenMan_ml_change_state_reg holds one
 * state structure with id_reglamento and optimist_lock as Longs and cod_estado as a String.
 * getState on the root reads the first State instance. The State getters read each field at its
 * offset from the saved base index and cast it. Unlike the other structures here, these
 * definitions take a second argument that differs from the field name.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

public interface ICenManMlChangeStateRegRequest extends isf.servlets.Request, isf.servlets.IValidable {

  // Accessors

  public State getState()
    throws isf.servlets.InvalidRequest;

  // Definition of sub-structures within this one



// Declaration of structures which are direct children of this structure

  public static class __CenManMlChangeStateReg__ extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialComplexDefinition;

    /**
     * Registers the single State child and saves its base index for getState.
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

    public State getState()
      throws isf.servlets.InvalidRequest {
      // The cast assumes readInstance returns a State, the only structure registered at this
      // offset.
      return (State)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }
  }


  public static class State extends isf.servlets.ExchangeStructure {

    // Indices for formal parameters

    private int nInitialSimpleDefinition;

    protected State(String strStructureName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strStructureName, bIsMandatory, bIsRepeatable);
      // Getter offsets are 0 for id_reglamento, 1 for optimist_lock and 2 for cod_estado. This
      // order differs from Caract, where optimist_lock is third, so offsets do not carry over
      // between structures.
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

    public Long getIdReglamento()
      throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }

    public Long getOptimistLock()
      throws isf.servlets.InvalidRequest {
      // Reads offset 1; with base b, that is simpleDefinitions[b + 1], the optimist_lock entry.
      return (Long)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }

    public String getCodEstado()
      throws isf.servlets.InvalidRequest {
      // The String cast matches the ExchangeVariable_String definition at offset 2.
      return (String)readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }

  }

}
