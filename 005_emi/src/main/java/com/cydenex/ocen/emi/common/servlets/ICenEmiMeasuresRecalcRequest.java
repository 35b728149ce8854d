package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Interface for the Request CenEmiMeasuresRecalc
 */
public interface ICenEmiMeasuresRecalcRequest
    extends Request, IValidable
{
	/**
	 * Comment: id del filter period.
	 */
	Long getFilterPeriod() throws InvalidRequest;

	/**
	 * Comment: Type of measures to calc.
	 */
	String getCodType() throws InvalidRequest;

	/**
	 * Comment: String con la fecha de generación. Será nulo cuando se cree un nuevo informe.
	 */
	String getFechaGen() throws InvalidRequest;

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
			// Flags reach the superclass as mandatory then repeatable, reversed from the
			// parameters.
			super(strName, bMandatory, bRepeatable);

			// initialize the store of simple structures
			ExchangeVariable[] simpdefs =	{
				//[0] Comment: id del filter period.
				new ExchangeVariable_Long("filterPeriod", "id del filter period.", true),
				//[1] Comment: Type of measures to calc.
				new ExchangeVariable_String("codType", "Type of measures to calc.", true),
				//[2] Comment: String con la fecha de generación. Será nulo cuando se cree un nuevo informe.
				new ExchangeVariable_String("fechaGen", "String con la fecha de generaci\u00f3n. Ser\u00e1 nulo cuando se cree un nuevo informe.")};
			// Getter indexes follow simpdefs: filterPeriod 0, codType 1, fechaGen 2. The XML names
			// are camelCase, unlike the snake_case names in other requests.
			nInitialSimpleDefinition +=
			appendSimpleDefinitions(simpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public __CenEmiMeasuresRecalc__()
		{
			// The top-level name CenEmiMeasuresRecalc is shared with the Result structure of the
			// same name.
			this("CenEmiMeasuresRecalc", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of the simple variables in the simple definitions **/
		private int nInitialSimpleDefinition;

		/**
		 * Comment: id del filter period.
		 */
		public Long getFilterPeriod() throws InvalidRequest
		{
			// The cast holds only while index 0 is the ExchangeVariable_Long filterPeriod.
			return (Long)
				readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		/**
		 * Comment: Type of measures to calc.
		 */
		public String getCodType() throws InvalidRequest
		{
			return (String)
				readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		/**
		 * Comment: String con la fecha de generación. Será nulo cuando se cree un nuevo informe.
		 */
		public String getFechaGen() throws InvalidRequest
		{
			// Unlike filterPeriod and codType, fechaGen is built without the third argument true;
			// callers must handle a null return.
			return (String)
				readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
		}
}

}
