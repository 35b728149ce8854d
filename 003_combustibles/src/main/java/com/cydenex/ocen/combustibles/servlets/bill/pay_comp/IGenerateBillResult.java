package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result of the generation of a new prefactura.
 */
public interface IGenerateBillResult extends Result, IValidable
{
  void setNPrefactura(Long what) throws InvalidResult;

  /**
   * Root structure.
   */
  public class __GenerateBill__ extends ExchangeStructure
  {
    /**
     * Initial simple definition.
     */
    private int nInitialSimpleDefinition;

    /**
     * Robust constructor.
     *
     * @param strName           Name
     * @param bRepeatable       Repeatable or not
     * @param bMandatory        Mandatory or not
     */
    protected __GenerateBill__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // n_prefactura is the single field, so setNPrefactura writes offset 0. Adding a field before
      // it would move that offset.
      ExchangeVariable[] aDefinitions = {
        new ExchangeVariable_Long("n_prefactura", "Nueva prefactura combustible", true)
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(aDefinitions);
    }

    /**
     * Default constructor.
     */
    public __GenerateBill__()
    {
      this("generateBill", false, false);
      // Only the default constructor installs an arranger. The protected constructor leaves that
      // to its caller.
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * @param what the NPrefactura to set
     * @throws isf.servlets.InvalidResult
     */
    public void setNPrefactura(Long what) throws InvalidResult
    {
      // Writes the new prefactura key, then runs updateSimpleStructure on the same slot. Keep both
      // calls, in this order.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], what);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

  }
}
