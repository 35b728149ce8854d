package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Interface for the Result CenEmiGenericReadObservations
 */
public interface ICenEmiGenericReadObservationsResult
    extends Result, IValidable
{
	/**
	 * Add a new ListMeasurements instance to the list
	 */
	void addListMeasurements(ListMeasurements value) throws InvalidResult;

	/**
	 * Remove a ListMeasurements instance from the list by its position
	 */
	void removeListMeasurements(int pos) throws InvalidResult;

	//main structure declaration
	/**
	 * Main structure with its related instances
	 */
	public static class __CenEmiGenericReadObservations__ extends ExchangeStructure
	{
		/**
		 * Constructor
		 * @param strName Name of the variable within the exchange or to find it in an XML
		 * @param bRepeatable cardinality in the exchange of this variable
		 * @param bMandatory if false can be missing on write/read
		 */
		protected __CenEmiGenericReadObservations__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Mandatory and repeatable reach the superclass in reverse of this constructor's
			// parameter order.
			super(strName, bMandatory, bRepeatable);

			// initialize the store of complex structures
			ExchangeStructure[] cmpdefs =	{
				new ListMeasurements()};
			// The offset starts at zero and takes the returned value; both list methods use offset
			// + 0.
			nInitialComplexDefinition +=
			appendComplexDefinitions(cmpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public __CenEmiGenericReadObservations__()
		{
			this("CenEmiGenericReadObservations", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of detail structures in the complex definitions **/
		private int nInitialComplexDefinition;

		/**
		 * Add a new ListMeasurements instance to the list
		 */
		public void addListMeasurements(ListMeasurements value) throws InvalidResult
		{
			// Each call appends one more ListMeasurements, then marks the definition as written;
			// the Request side reads only instance 0 of its own ListMeasurements.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
			
			//mark writing in the complex definition
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * Remove a ListMeasurements instance from the list by its position
		 */
		public void removeListMeasurements(int pos) throws InvalidResult
		{
			// pos refers to the instance list built by addListMeasurements; the definition is
			// marked written after a removal too.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(pos);
			
			//mark writing in the complex definition
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
}
    //structure declaration
	/**
	 * Grupo de medidas, envío de las observaciones para todas las medidas pedidas.
	 */
	public static class ListMeasurements extends ExchangeStructure
	{
		/**
		 * Constructor
		 * @param strName Name of the variable within the exchange or to find it in an XML
		 * @param bRepeatable cardinality in the exchange of this variable
		 * @param bMandatory if false can be missing on write/read
		 */
		protected ListMeasurements(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// initialize the store of complex structures
			ExchangeStructure[] cmpdefs =	{
				new MeasurementInfo()};
			nInitialComplexDefinition +=
			appendComplexDefinitions(cmpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public ListMeasurements()
		{
			// The third argument is true here, matching the element that add and remove treat as a
			// list; the Request's ListMeasurements passes false.
			this("ListMeasurements", false, true);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of detail structures in the complex definitions **/
		private int nInitialComplexDefinition;

		/**
		 * Set the instance MeasurementInfo
		 */
		public void setMeasurementInfo(MeasurementInfo value) throws InvalidResult
		{
			// Each ListMeasurements holds one MeasurementInfo through writeOnlyInstance, whereas
			// the Request carries many measurement_info per ListMeasurements.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);

			//mark writing in the complex definition
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		//structure declaration
		/**
		 * Registro con la lista de observaciones por cada medida
		 */
		public static class MeasurementInfo extends ExchangeStructure
		{
			/**
			 * Constructor
			 * @param strName Name of the variable within the exchange or to find it in an XML
			 * @param bRepeatable cardinality in the exchange of this variable
			 * @param bMandatory if false can be missing on write/read
			 */
			protected MeasurementInfo(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// initialize the store of simple structures
				ExchangeVariable[] simpdefs =	{
					//[0] Comment: Cod medida en la tabla cenbdm_medida
					new ExchangeVariable_Long("cod_medida", "Cod medida en la tabla cenbdm_medida", true),
					//[1] Comment: Fecha de la medición
					new ExchangeVariable_DateTime("date_measurement", "Fecha de la medici\u00f3n", true),
					//[2] Comment: Observaciones del cambio de estado
					new ExchangeVariable_String("observations", "Observaciones del cambio de estado", true)};
				// Indexes: cod_medida 0, date_measurement 1, observations 2; each setter writes
				// and marks the same index.
				nInitialSimpleDefinition +=
				appendSimpleDefinitions(simpdefs);
			}
			/**
			 * Empty constructor to have the main object as member var
			 */
			public MeasurementInfo()
			{
				// Here measurement_info passes false, while the Request's measurement_info passes
				// true; the two sides differ in which level repeats.
				this("measurement_info", false, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			/** Initial position of the simple variables in the simple definitions **/
			private int nInitialSimpleDefinition;

			/**
			 * Comment: Cod medida en la tabla cenbdm_medida
			 */
			public void setCodMedida(Long value) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], value);

				//mark writing in the simple definition
				updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
			}
			/**
			 * Comment: Fecha de la medición
			 */
			public void setDateMeasurement(java.util.Date value) throws InvalidResult
			{
				// Index 1 must stay the DateTime variable, matching the Date value passed to
				// writeFieldValueObj.
				writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], value);

				//mark writing in the simple definition
				updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
			}
			/**
			 * Comment: Observaciones del cambio de estado
			 */
			public void setObservations(String value) throws InvalidResult
			{
				// Index 2 is written and then marked; changing one index without the other marks
				// the wrong field.
				writeFieldValueObj(simpleDefinitions[2 + nInitialSimpleDefinition], value);

				//mark writing in the simple definition
				updateSimpleStructure(simpleDefinitions[2 + nInitialSimpleDefinition]);
			}
		}
	}

}
