/*
 * Builds the result message for the CenMamConfigXuntaReport call: a root structure with one
 * CenMamData child that carries a single Long field named result. Its layout matches the PAI
 * report result, but the two CenMamData classes are separate nested types and cannot be used in
 * place of each other. Constructors register definitions and keep the starting index; setters
 * write at that index plus an offset.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamConfigXuntaReportResult extends Result, IValidable
{
	public void setCenMamData(CenMamData xCenMamData) throws InvalidResult;

    static class __CenMamConfigXuntaReport__
      extends ExchangeStructure
    {
      protected __CenMamConfigXuntaReport__(String strName, boolean bRepeatable, boolean bMandatory)
      {
        // The superclass receives mandatory before repeatable, which swaps this constructor's
        // parameter order.
        super(strName, bMandatory, bRepeatable);

        ExchangeStructure[] axComplexDefinitions = { new CenMamData() };
        this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
      }
      
      public __CenMamConfigXuntaReport__()
      {
        this("CenMamConfigXuntaReport", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void setCenMamData(CenMamData xCenMamData)
        throws InvalidResult
      {
        // Stores the child as the slot's only instance, then updates the same complex definition
        // entry.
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
          // Offset 0 reaches the result entry because it is the only definition appended in the
          // constructor.
          writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], lResult);
          updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
        }
        
        private int nInitialSimpleDefinition;
      }
}
