package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Interface for the Result CenEmiMeasuresRecalc
 */
public interface ICenEmiMeasuresRecalcResult
    extends Result, IValidable
{
	/**
	 * Comment: 0 for success, fail otherwise
	 */
	void setResult(Long value) throws InvalidResult;

	/**
	 * Comment: Returned Message.
	 */
	void setMessage(String value) throws InvalidResult;

	/**
	 * Comment: String with generation date
	 */
	void setFechaGen(String value) throws InvalidResult;

	//main structure declaration
	/**
	 * Main structure with its related instances
	 */
	public static class __CenEmiMeasuresRecalc__ extends ExchangeStructure
	{
		/**
		 * Constructor
		 * @param strName Name of the variable within the exchange or to find it in an XML
		 * @param bRepeatable cardinality in the exchange of this variable
		 * @param bMandatory if false can be missing on write/read
		 */
		protected __CenEmiMeasuresRecalc__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Flags reach the superclass as mandatory then repeatable, the reverse of this
			// constructor's parameters.
			super(strName, bMandatory, bRepeatable);

			// initialize the store of simple structures
			ExchangeVariable[] simpdefs =	{
				//[0] Comment: 0 for success, fail otherwise
				new ExchangeVariable_Long("result", "0 for success, fail otherwise"),
				//[1] Comment: Returned Message.
				new ExchangeVariable_String("message", "Returned Message."),
				//[2] Comment: String with generation date
				new ExchangeVariable_String("fechaGen", "String with generation date")};
			// None of these three variables gets the third true argument used in the Request.
			// Indexes: result 0, message 1, fechaGen 2.
			nInitialSimpleDefinition +=
			appendSimpleDefinitions(simpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public __CenEmiMeasuresRecalc__()
		{
			this("CenEmiMeasuresRecalc", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of the simple variables in the simple definitions **/
		private int nInitialSimpleDefinition;

		/**
		 * Comment: 0 for success, fail otherwise
		 */
		public void setResult(Long value) throws InvalidResult
		{
			// Write then mark, both at index 0; the Long argument matches the
			// ExchangeVariable_Long declared there.
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], value);

			//mark writing in the simple definition
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
		}
		/**
		 * Comment: Returned Message.
		 */
		public void setMessage(String value) throws InvalidResult
		{
			// Index 1 is message; both calls must use the same index.
			writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], value);

			//mark writing in the simple definition
			updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
		}
		/**
		 * Comment: String with generation date
		 */
		public void setFechaGen(String value) throws InvalidResult
		{
			// fechaGen sits at index 2 here as in the Request, but the Request reads it while this
			// side writes it.
			writeFieldValueObj(simpleDefinitions[2 + nInitialSimpleDefinition], value);

			//mark writing in the simple definition
			updateSimpleStructure(simpleDefinitions[2 + nInitialSimpleDefinition]);
		}
}

}
