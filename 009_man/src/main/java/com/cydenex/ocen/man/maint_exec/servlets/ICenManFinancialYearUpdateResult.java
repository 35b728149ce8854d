/*
 * Writes the financial-year update result as a top-level structure with a single Global slot. That
 * slot carries back the financial-year id and the optimist_lock value. The outer class registers
 * the Global prototype, and setGlobal fills the slot. Each Global setter writes one field by base
 * offset plus position and then updates that same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManFinancialYearUpdateResult extends Result, IValidable
{
  public void setGlobal(Global Global)throws InvalidResult;
  static class __CenManFinancialYearUpdate__ extends ExchangeStructure
  {
    /**
     * Base of the complex definitions; +0 is the Global slot.
     */
    private int nInitialComplexDefinition;
    protected __CenManFinancialYearUpdate__(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeStructure aexchangestructure[] = 
      {
        new Global()
      };
      nInitialComplexDefinition = appendComplexDefinitions(aexchangestructure);
    }
    public __CenManFinancialYearUpdate__()
    {
      this("CenManFinancialYearUpdate", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setGlobal(Global Global)throws InvalidResult
    {
      // Uses writeOnlyInstance rather than addInstance, in line with the request side, which reads
      // Global only at instance 0.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(Global);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  } //______________________ End __CenManFinancialYearUpdate__ class ______________________
  static class Global extends ExchangeStructure
  {
    /**
     * This Global has two variables, not the request's four: 0 is id_financial_year and 1 is
     * optimist_lock.
     */
    private int nInitialSimpleDefinition;
    protected Global(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeVariable aexchangevariable[] = 
      {
        new ExchangeVariable_Long("id_financial_year", "id del año financiero"),
        new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(aexchangevariable);
    }
    public Global()
    {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setIdFinancialYear(java.lang.Long _value)throws InvalidResult
    {
      // Writes first, then updates the same definition, as every setter in this package does.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    public void setOptimistLock(java.lang.Long _value)throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  } //______________________ End Global class ______________________
}
