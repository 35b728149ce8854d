package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Interface for the Result CenEmiGenericCalculateDates
 */
public interface ICenEmiGenericCalculateDatesResult
    extends Result, IValidable
{
	/**
	 * Set the instance FechaInforme
	 */
	void setFechaInforme(FechaInforme value) throws InvalidResult;

	//main structure declaration
	/**
	 * Main structure with its related instances
	 */
	public static class __CenEmiGenericCalculateDates__ extends ExchangeStructure
	{
		/**
		 * Constructor
		 * @param strName Name of the variable within the exchange or to find it in an XML
		 * @param bRepeatable cardinality in the exchange of this variable
		 * @param bMandatory if false can be missing on write/read
		 */
		protected __CenEmiGenericCalculateDates__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Flags are passed to the superclass as mandatory then repeatable, reversed from the
			// parameters.
			super(strName, bMandatory, bRepeatable);

			// initialize the store of complex structures
			ExchangeStructure[] cmpdefs =	{
				new FechaInforme()};
			nInitialComplexDefinition +=
			appendComplexDefinitions(cmpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public __CenEmiGenericCalculateDates__()
		{
			this("CenEmiGenericCalculateDates", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of detail structures in the complex definitions **/
		private int nInitialComplexDefinition;

		/**
		 * Set the instance FechaInforme
		 */
		public void setFechaInforme(FechaInforme value) throws InvalidResult
		{
			// Write and mark use the same index; change both together if cmpdefs changes.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);

			//mark writing in the complex definition
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
}
    //structure declaration
	public static class FechaInforme extends ExchangeStructure
	{
		/**
		 * Constructor
		 * @param strName Name of the variable within the exchange or to find it in an XML
		 * @param bRepeatable cardinality in the exchange of this variable
		 * @param bMandatory if false can be missing on write/read
		 */
		protected FechaInforme(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// initialize the store of simple structures
			ExchangeVariable[] simpdefs =	{
				//[0] Comment: Date From of the report
				new ExchangeVariable_DateTime("fecha_desde", "Date From of the report"),
				//[1] Comment: Date To of the report
				new ExchangeVariable_DateTime("fecha_hasta", "Date To of the report")};
			// Only two dates are declared, so fecha_desde is index 0 and fecha_hasta index 1, one
			// less than in the Request's FechaInforme, which starts with id_report.
			nInitialSimpleDefinition +=
			appendSimpleDefinitions(simpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public FechaInforme()
		{
			// The public constructor attaches a StructureArrangerNudeImpl; the protected one does
			// not call writeArranger.
			this("FechaInforme", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of the simple variables in the simple definitions **/
		private int nInitialSimpleDefinition;

		/**
		 * Comment: Date From of the report
		 */
		public void setFechaDesde(java.util.Date value) throws InvalidResult
		{
			// The value is written first, then the same definition is marked; both use index 0 and
			// must move together.
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], value);

			//mark writing in the simple definition
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
		}
		/**
		 * Comment: Date To of the report
		 */
		public void setFechaHasta(java.util.Date value) throws InvalidResult
		{
			// Index 1 is fecha_hasta; a null value is handed on to writeFieldValueObj unchanged.
			writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], value);

			//mark writing in the simple definition
			updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
		}
}

}
