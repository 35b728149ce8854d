package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Interface for the Request CenEmiGenericCalculateDates
 */
public interface ICenEmiGenericCalculateDatesRequest
    extends Request, IValidable
{
	/**
	 * Get the instance FechaInforme
	 */
	FechaInforme getFechaInforme() throws InvalidRequest;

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
			// The flags reach the superclass as name, mandatory, repeatable, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);

			// initialize the store of complex structures
			ExchangeStructure[] cmpdefs =	{
				new FechaInforme()};
			// The field is still zero here, so it takes the returned value; getters add it to each
			// structure's index in cmpdefs.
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
		 * Get the instance FechaInforme
		 */
		public FechaInforme getFechaInforme() throws InvalidRequest
		{
			// readInstance(0) gives the single FechaInforme instance; the 0 in the offset is its
			// position in cmpdefs.
			return (FechaInforme)
				readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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
				new ExchangeVariable_Long("id_report", "", true),
				//[1] Comment: Date From of the report
				new ExchangeVariable_DateTime("fecha_desde", "Date From of the report"),
				//[2] Comment: Date To of the report
				new ExchangeVariable_DateTime("fecha_hasta", "Date To of the report")};
			// Order in simpdefs fixes the getter indexes: id_report 0, fecha_desde 1, fecha_hasta
			// 2. The Result's FechaInforme has no id_report, so there fecha_desde is 0; indexes
			// cannot be shared between them.
			nInitialSimpleDefinition +=
			appendSimpleDefinitions(simpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public FechaInforme()
		{
			this("FechaInforme", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of the simple variables in the simple definitions **/
		private int nInitialSimpleDefinition;

		public Long getIdReport() throws InvalidRequest
		{
			return (Long)
				readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		/**
		 * Comment: Date From of the report
		 */
		public java.util.Date getFechaDesde() throws InvalidRequest
		{
			return (java.util.Date)
				readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		/**
		 * Comment: Date To of the report
		 */
		public java.util.Date getFechaHasta() throws InvalidRequest
		{
			// The cast relies on the variable at offset 2 being the DateTime fecha_hasta;
			// reordering simpdefs breaks it.
			return (java.util.Date)
				readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
		}
}

}
