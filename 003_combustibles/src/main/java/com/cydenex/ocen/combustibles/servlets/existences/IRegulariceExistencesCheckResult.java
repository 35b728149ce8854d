/*
 * Result structure named "regulariceExistencesCheck" with one Long value, existRegul, whose
 * description says whether a regularization exists. The constructor registers it and records its
 * base index, and the setter writes and updates that slot.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRegulariceExistencesCheckResult extends Result, IValidable
{
  	public void setExistRegul(java.lang.Long exist_regul) throws InvalidResult;

	public class __RegulariceExistencesCheck__ extends ExchangeStructure
	{
	    /**
	     * Base index returned by appendSimpleDefinitions; existRegul is at offset 0.
	     */
	    private int nInitialSimpleDefinition;
	  	
		protected __RegulariceExistencesCheck__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			   // The second argument is the field's description text, not a default value.
			   ExchangeVariable aexv_definitions[] = {new ExchangeVariable_Long("existRegul", "Indica si existe regularizaci\u00f3n")};
			   nInitialSimpleDefinition = super.appendSimpleDefinitions(aexv_definitions);
		}
	
		public __RegulariceExistencesCheck__()
		{
			this("regulariceExistencesCheck", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setExistRegul(java.lang.Long exist_regul) throws InvalidResult	{
			// Writes the Long to the offset-0 definition, then calls updateSimpleStructure on the
			// same definition.
			super.writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition+0], exist_regul);
			super.updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition+0]);		}
	}
}
