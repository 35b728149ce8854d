package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Interface for the Request CenEmiObtainMeasuresInSource
 */
public interface ICenEmiObtainMeasuresInSourceRequest
    extends Request, IValidable
{
	/**
	 * Get the instance Data
	 */
	Data getData() throws InvalidRequest;

	//main structure declaration
	/**
	 * Main structure with its related instances
	 */
	public static class __CenEmiObtainMeasuresInSource__ extends ExchangeStructure
	{
		/**
		 * Constructor
		 * @param strName Name of the variable within the exchange or to find it in an XML
		 * @param bRepeatable cardinality in the exchange of this variable
		 * @param bMandatory if false can be missing on write/read
		 */
		protected __CenEmiObtainMeasuresInSource__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Mandatory and repeatable are handed to the superclass in reverse of the parameter
			// order.
			super(strName, bMandatory, bRepeatable);

			// initialize the store of complex structures
			ExchangeStructure[] cmpdefs =	{
				new Data()};
			// The offset starts at zero and takes the returned value; getData reads offset + 0 and
			// instance 0.
			nInitialComplexDefinition +=
			appendComplexDefinitions(cmpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public __CenEmiObtainMeasuresInSource__()
		{
			this("CenEmiObtainMeasuresInSource", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of detail structures in the complex definitions **/
		private int nInitialComplexDefinition;

		/**
		 * Get the instance Data
		 */
		public Data getData() throws InvalidRequest
		{
			return (Data)
				readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
}
	//structure declaration
	public static class Data extends ExchangeStructure
	{
		/**
		 * Constructor
		 * @param strName Name of the variable within the exchange or to find it in an XML
		 * @param bRepeatable cardinality in the exchange of this variable
		 * @param bMandatory if false can be missing on write/read
		 */
		protected Data(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// initialize the store of simple structures
			ExchangeVariable[] simpdefs =	{
				//[0] Comment: Id for table cenemi_management_info
				new ExchangeVariable_Long("id_info_management", "Id for table cenemi_management_info", true),
				//[1] Comment: Id for table cenemi_filter_period
				new ExchangeVariable_Long("id_filter_period", "Id for table cenemi_filter_period", true),
				//[2] Comment: Date From of the report
				new ExchangeVariable_DateTime("fecha_desde", "Date From of the report"),
				//[3] Comment: Date To of the report
				new ExchangeVariable_DateTime("fecha_hasta", "Date To of the report")};
			// Indexes: id_info_management 0, id_filter_period 1, fecha_desde 2, fecha_hasta 3. The
			// two dates sit two places later than in the CalcDates Result's FechaInforme, so copy
			// no indexes between them.
			nInitialSimpleDefinition +=
			appendSimpleDefinitions(simpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public Data()
		{
			this("Data", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of the simple variables in the simple definitions **/
		private int nInitialSimpleDefinition;

		/**
		 * Comment: Id for table cenemi_management_info
		 */
		public Long getIdInfoManagement() throws InvalidRequest
		{
			// Only the two ids get the third true argument; the dates use the two-argument form.
			return (Long)
				readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		/**
		 * Comment: Id for table cenemi_filter_period
		 */
		public Long getIdFilterPeriod() throws InvalidRequest
		{
			return (Long)
				readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		/**
		 * Comment: Date From of the report
		 */
		public java.util.Date getFechaDesde() throws InvalidRequest
		{
			// The cast to Date assumes index 2 is fecha_desde; inserting a variable before it
			// shifts this and the next getter.
			return (java.util.Date)
				readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
		}
		/**
		 * Comment: Date To of the report
		 */
		public java.util.Date getFechaHasta() throws InvalidRequest
		{
			// Index 3 is the last entry; it relies on simpdefs keeping four elements in this
			// order.
			return (java.util.Date)
				readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition], false);
		}
}

}
