/*
 * Builds the result for the CenMamGestParam call. Its nesting matches the request: root, Global,
 * CenMamParams, then a list of Params. Each Params entry carries only two Long fields, id_param
 * and optimist_lock. The code builds bottom-up: fill each Params with its setters, add it through
 * addParams, then set the CenMamParams on Global and Global on the root. Each write is followed by
 * an update on the same definition entry.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamGestParamResult extends Result, IValidable
{
	public void setGlobal(Global xGlobal) throws InvalidResult;

    static class __CenMamGestParam__
      extends ExchangeStructure
    {
      protected __CenMamGestParam__(String strName, boolean bRepeatable, boolean bMandatory)
      {
        // The superclass gets the mandatory flag before the repeatable flag, opposite to this
        // constructor's parameter order.
        super(strName, bMandatory, bRepeatable);

        ExchangeStructure[] axComplexDefinitions = { new Global() };
        this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
      }
      
      public __CenMamGestParam__()
      {
        this("CenMamGestParam", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void setGlobal(Global xGlobal)
        throws InvalidResult
      {
        // Stores the given Global as the only instance of the root's single complex slot, then
        // updates that slot.
        readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(xGlobal);
        updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
      }
      
      private int nInitialComplexDefinition;
    }
    
    static class Global extends ExchangeStructure
    {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);

          ExchangeStructure[] axComplexDefinitions = { new CenMamParams() };
          this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
        }

        public Global()
        {
          this("Global", false, false);
          writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenMamParams(CenMamParams xCenMamParams)
          throws InvalidResult
        {
          // As at the root, the child is written as the only instance and not appended.
          readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(xCenMamParams);
          updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
        }

        private int nInitialComplexDefinition;
        
        static public class CenMamParams extends ExchangeStructure
        {
        	protected CenMamParams(String strName, boolean bRepeatable, boolean bMandatory)
            {
              super(strName, bMandatory, bRepeatable);

              ExchangeStructure[] axComplexDefinitions = { new Params() };
              this.nInitialComplexDefinition = appendComplexDefinitions(axComplexDefinitions);
            }

            public CenMamParams()
            {
              this("CenMam_Params", false, false);
              writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void addParams(Params xParams)
	            throws InvalidResult
	        {
	          // Appends an instance to the Params list, so repeated calls build up several
	          // entries, unlike the single-instance setters above.
	          readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(xParams);
	          updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
	        }

            public void removeParams(int n)
              throws InvalidResult
            {
              // Removes the entry at position n, which shifts later entries down; then updates the
              // same definition.
              readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(n);
              updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
            }
			      
            private int nInitialComplexDefinition;

		    static public class Params extends ExchangeStructure
		    {
		        protected Params(String strName, boolean bRepeatable, boolean bMandatory)
		        {
		        	super(strName, bMandatory, bRepeatable);
		            
		        	// Setters use offsets 0 and 1 in this order, so the array order must stay
		        	// id_param first and optimist_lock second.
		        	ExchangeVariable[] axSimpleDefinitions = {
		                    new ExchangeVariable_Long("id_param", "ID_FUEL"),
		                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true) };
		            this.nInitialSimpleDefinition = appendSimpleDefinitions(axSimpleDefinitions);
		        }
		        
		        public Params()
		        {
		          	// Passes repeatable false and mandatory true, the same values as the request's
		          	// Params.
		          	this("Params", false, true);
		            writeArranger(new StructureArrangerNudeImpl(this));
		        }

		        public void setIdParam(Long lIdParam)
			    	throws InvalidResult
				{
					writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], lIdParam);
					updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
				}
		        
		        public void setOptimistLock(Long lOptimistlock)
			    	throws InvalidResult
				{
					// Offset 1 is the second entry, optimist_lock, so this write and its update
					// both use that definition.
					writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], lOptimistlock);
					updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
				}
		        
		        private int nInitialSimpleDefinition;
		    }
        }
    }
}
