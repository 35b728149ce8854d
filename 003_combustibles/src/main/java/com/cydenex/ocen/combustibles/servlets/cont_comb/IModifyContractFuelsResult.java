/*
 * Describes the result payload of the modifyContractFuels service as a flat structure of two Long
 * variables, nContratos and optimistLock, which are written through setters. The constructor
 * appends both definitions and records the start index. Each setter writes its value at offset 0
 * or 1 from that index and then calls updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result interface for "modifyContractFuels" service.
 */
public interface IModifyContractFuelsResult extends Result, IValidable
{
  /**
   * Writes the nContratos value, offset 0 in the structure below.
   */
  public void setNContratos(java.lang.Long value)
    throws InvalidResult;
  /**
   * Writes the optimistLock value, offset 1 in the structure below.
   */
  public void setOptimistLock(java.lang.Long value)
  throws InvalidResult;
    

  /**
   * Structure modifyContractFuels, holding the simple variables nContratos
   * and optimistLock, with a setter for each one.
   */
  static class __ModifyContractFuels__ extends ExchangeStructure
  {

    /**
     * Order of the first simple definition of this structure.
     */
    private int nInitialSimpleDefinition;

    /**
     * Appends the two definitions but sets no arranger; the flags reach the superclass as
     * mandatory, then repeatable.
     */
    protected __ModifyContractFuels__(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                                 new ExchangeVariable_Long("nContratos",   "Codigo de la entrega"),
                                 new ExchangeVariable_Long ("optimistLock", "Optimist lock")
                             };
      // Both setters count their offsets from this index, so reordering the array would swap the
      // values they write.
      nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
    }

    public __ModifyContractFuels__()
    {
      this("modifyContractFuels", false, false);

      // Installs the arranger only after delegation, once the definitions exist.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setNContratos(java.lang.Long value)
      throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
      // Follows the write with updateSimpleStructure on the same definition; both setters keep
      // this write-then-update order.
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    public void setOptimistLock(java.lang.Long value)
    	throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
      // Same write-then-update pair as setNContratos, at offset 1.
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

  }
}
