/*
 * Reads a financial-year update request made of a top-level structure with a single Global entry.
 * Global carries the financial-year id, a code, a description and an optimist_lock value. The
 * outer class registers that entry once, and getGlobal returns its first instance. Global's
 * getters read each field by the base offset from its constructor plus the field's place in the
 * variable array.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManFinancialYearUpdateRequest extends Request, IValidable
{
  public Global getGlobal()throws InvalidRequest;
  static class __CenManFinancialYearUpdate__ extends ExchangeStructure
  {
    /**
     * Offset +0 from this base is the Global prototype, the only one registered.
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
    public Global getGlobal()throws InvalidRequest
    {
      // Always reads instance 0, so only the first Global in the request is returned.
      return (Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
  } //______________________ End __CenManFinancialYearUpdate__ class ______________________
  static class Global extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    protected Global(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeVariable aexchangevariable[] = 
      {
        new ExchangeVariable_Long("id_financial_year", "id del año financiero"),
        new ExchangeVariable_String("code", "código del año financiero", true),
        new ExchangeVariable_String("description", "Descripción del año financiero", true),
        new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
      };
      // Positions are 0 for id_financial_year, 1 for code, 2 for description and 3 for
      // optimist_lock. The getters hard-code these, so inserting a variable in the array shifts
      // every later getter.
      nInitialSimpleDefinition = appendSimpleDefinitions(aexchangevariable);
    }
    public Global()
    {
      // Built with both flags false.
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public java.lang.Long getIdFinancialYear()throws InvalidRequest
    {
      // id_financial_year is the only variable here declared without the third argument true.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public java.lang.String getCode()throws InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    public java.lang.String getDescription()throws InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    public java.lang.Long getOptimistLock()throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
  } //______________________ End Global class ______________________
}
