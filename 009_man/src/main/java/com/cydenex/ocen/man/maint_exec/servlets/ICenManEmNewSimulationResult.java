package com.cydenex.ocen.man.maint_exec.servlets;

/**
 * Interface che modella il risultato di output<p>
 *
 */
public interface ICenManEmNewSimulationResult extends isf.servlets.Result, isf.servlets.IValidable
{

  /**
   * Metodo per l'assegnazione della struttura <em>Global</em><p>
   * 
   */
  public void setGlobal(com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewSimulationResult.Global objGlobal) throws isf.servlets.InvalidResult;
  
  /**
   * Struttura che deve apparire nel risultato per l'accesso a funzionalità di tipo complesso o semplice<p>
   * 
   */
  public static class __CenManEmNewSimulation__ extends isf.servlets.ExchangeStructure {
    /**
     * Costruttore di base<p>
     * 
     */
    protected __CenManEmNewSimulation__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are passed on as mandatory, then repeatable, the reverse of the parameter order.
      // Both are false from the public constructor.
      super(strName, bMandatory, bRepeatable);
      // definizioni complesse
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
        new Global() };
      // Global is the only complex entry. setGlobal addresses it at offset 0 from this start
      // index.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    /**
     * Costruttore<p>
     * 
     */
    public __CenManEmNewSimulation__() {
        this("cenMan_em_new_simulation", false, false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    private int nInitialComplexDefinition;

    /**
     * Metodo per l'assegnazione della struttura <em>Global</em><p>
     * 
     */
    public void setGlobal(Global objGlobal) throws isf.servlets.InvalidResult {
      // The instance is written first, then the definition at the same index goes to
      // updateComplexStructure, so both calls must use the same offset. complexDefinitions here is
      // the inherited field, not the constructor's local array.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(objGlobal);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    
  } // __CenManEmNewSimulation__

  /**
   * Struttura che deve apparire nel risultato per l'accesso a funzionalità di tipo complesso o semplice<p>
   * 
   */
  public static class Global extends isf.servlets.ExchangeStructure {
    /**
     * Costruttore di base<p>
     * 
     */
    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // definizioni semplici
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
        new isf.servlets.ExchangeVariable_Long("id_simulation", "", true),
        new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true) };
      // Two entries, both built with a third argument of true: id_simulation at offset 0 and
      // optimist_lock at offset 1. The setters below depend on this order.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    /**
     * Costruttore<p>
     * 
     */
    public Global() {
        this("Global", false, false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    private int nInitialSimpleDefinition;

    /**
     * Metodo per l'assegnazione della variabile <em>id_simulation</em><p>
     * 
     */
    public void setIdSimulation(Long id_simulation) throws isf.servlets.InvalidResult {
      // The value is written before updateSimpleStructure runs for the same definition. Both
      // indices must stay equal, here offset 0.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_simulation);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
    /**
     * Metodo per l'assegnazione della variabile <em>optimist_lock</em><p>
     * 
     */
    public void setOptimistLock(Long optimist_lock) throws isf.servlets.InvalidResult {
      // Same write-then-update order, both at offset 1, matching optimist_lock's position in the
      // list.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }
    
  } // Global

} // ICenManEmNewSimulationResult
