/*
 * Defines the result returned after applying period dates. The root CenBdiApplyPeriodDates
 * structure holds one Global, and Global carries two date-time variables, initialDate and
 * finalDate. A caller fills a Global through its setters and then passes it to setGlobal, which
 * writes it as the root's single child. Each structure registers its variables or children in its
 * constructor and keeps the start index it gets back. Setters find their slot as that index plus a
 * fixed offset.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;

import java.util.Date;

@SuppressWarnings("all")
public interface ICenBdiApplyPeriodDatesResult
  extends isf.servlets.Result, isf.servlets.IValidable
{
  void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiApplyPeriodDatesResult.Global structure) throws InvalidResult;
  public static class Global extends isf.servlets.ExchangeStructure 
  {
    /**
     * Start index of this structure's two date variables in simpleDefinitions: offset 0 is
     * initialDate and offset 1 is finalDate, following the array order below. Reordering the array
     * changes which setter writes which field.
     */
    private int nInitialSimpleDefinition;
    protected Global(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, mandatory, repeatable);
      isf.servlets.ExchangeVariable aSimpleVariables[] = new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_DateTime("initialDate", "Identificador del documento.", true) ,
        new isf.servlets.ExchangeVariable_DateTime("finalDate", "Identificador del documento.", true) ,
      };
      this.nInitialSimpleDefinition = 
      appendSimpleDefinitions(aSimpleVariables);
    }
    public Global()
    {
      this("Global", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public void setInitialDate(Date InitialDate) 
      throws InvalidResult 
    {
      // Writes the value and then calls updateSimpleStructure on the same definition; setFinalDate
      // keeps the same pairing at offset 1.
      writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], InitialDate);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }
    public void setFinalDate(Date finalDate) 
      throws InvalidResult 
    {
      writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], finalDate);
      updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
    }
  }
  public static class __CenBdiApplyPeriodDates__ extends isf.servlets.ExchangeStructure 
  {
    private int nInitialComplexDefinition;
    protected __CenBdiApplyPeriodDates__(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, mandatory, repeatable);
      isf.servlets.ExchangeStructure aComplexVariables[] = new isf.servlets.ExchangeStructure[] {
        new com.cydenex.ocen.bdi.report.servlets.ICenBdiApplyPeriodDatesResult.Global(),
      };
      this.nInitialComplexDefinition = 
      appendComplexDefinitions(aComplexVariables);
    }
    public __CenBdiApplyPeriodDates__()
    {
      this("CenBdiApplyPeriodDates", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiApplyPeriodDatesResult.Global structure) 
      throws InvalidResult 
    {
      readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(structure);
      updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
    }
  }
}
