/*
 * Builds the result message for the CenMamConfigPAIReport call. The root structure owns one
 * CenMamData child, and that child holds a single Long field named result. Each constructor
 * registers its child definitions and keeps the returned index, which later setters use as a base
 * index. To fill the result, a caller builds a CenMamData, calls setResult on it, then passes it
 * to setCenMamData.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamConfigPAIReportResult extends Result, IValidable
{
	public void setCenMamData(CenMamData xCenMamData) throws InvalidResult;

    static class __CenMamConfigPAIReport__
      extends ExchangeStructure
    {
      protected __CenMamConfigPAIReport__(String strName, boolean bRepeatable, boolean bMandatory)
      {
        // The flags go to the superclass in mandatory-then-repeatable order, the reverse of this
        // constructor's parameter order; the public constructor passes false for both.
        super(strName, bMandatory, bRepeatable);

        ExchangeStructure[] axComplexDefinitions = { new CenMamData() };
        this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
      }
      
      public __CenMamConfigPAIReport__()
      {
        this("CenMamConfigPAIReport", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void setCenMamData(CenMamData xCenMamData)
        throws InvalidResult
      {
        // Writes the given instance as the only value of the CenMamData slot, then passes that
        // same definition to updateComplexStructure; every setter here pairs the write with this
        // update.
        readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(xCenMamData);
        updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
      }

      private int nInitialComplexDefinition;
    }
    
    static class CenMamData extends ExchangeStructure
    {
        protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);
          
          ExchangeVariable[] axSimpleDefinitions = { new ExchangeVariable_Long("result", "return", true) };
          
          this.nInitialSimpleDefinition = appendSimpleDefinitions(axSimpleDefinitions);
        }
        
        public CenMamData()
        {
          this("CenMamData", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        public void setResult(Long lResult)
          throws InvalidResult
        {
          // Offset 0 is the only simple definition, the Long registered as result, so the write
          // and the update both target that one entry.
          writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], lResult);
          updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
        }
        
        private int nInitialSimpleDefinition;
      }
}
