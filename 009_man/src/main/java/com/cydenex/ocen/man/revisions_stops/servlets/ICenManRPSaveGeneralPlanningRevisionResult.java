/*
 * Builds the response of the general planning revision save as one structure named
 * CenMan_RP_SaveGeneralPlanningRevision carrying a single Long field, result, whose description
 * says it returns 1 if true.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPSaveGeneralPlanningRevisionResult
  extends Result, IValidable
{
  void setResult(Long result)
    throws InvalidResult;
  
  public static class __CenManRPSaveGeneralPlanningRevision__
    extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    
    protected __CenManRPSaveGeneralPlanningRevision__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // result is the only field, so it sits at offset 0 from the start index.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("result", "return 1 if true", true) };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public __CenManRPSaveGeneralPlanningRevision__()
    {
      this("CenMan_RP_SaveGeneralPlanningRevision", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setResult(Long result)
      throws InvalidResult
    {
      // The value is written into the field first, and only then is the structure updated for that
      // same field.
      writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], result);
      updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
    }
  }
}
