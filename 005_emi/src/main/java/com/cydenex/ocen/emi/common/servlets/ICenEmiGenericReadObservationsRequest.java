package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Interface for the Request CenEmiGenericReadObservations
 */
public interface ICenEmiGenericReadObservationsRequest
    extends Request, IValidable
{
	/**
	 * Get the instance Global
	 */
	Global getGlobal() throws InvalidRequest;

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
			// As elsewhere, mandatory and repeatable are handed to the superclass in reverse of
			// the parameter order.
			super(strName, bMandatory, bRepeatable);

			// initialize the store of complex structures
			ExchangeStructure[] cmpdefs =	{
				new Global()};
			// nInitialComplexDefinition is zero before this, so it holds the returned offset;
			// getGlobal reads offset + 0.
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
		 * Get the instance Global
		 */
		public Global getGlobal() throws InvalidRequest
		{
			return (Global)
				readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
}
	//structure declaration
	public static class Global extends ExchangeStructure
	{
		/**
		 * Constructor
		 * @param strName Name of the variable within the exchange or to find it in an XML
		 * @param bRepeatable cardinality in the exchange of this variable
		 * @param bMandatory if false can be missing on write/read
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// initialize the store of simple structures
			ExchangeVariable[] simpdefs =	{
				//[0] Comment: Filtro inicial
				new ExchangeVariable_DateTime("date_ini_ts", "Fecha inicial de filtrado", true),
				//[1] Comment: Filtro final
				new ExchangeVariable_DateTime("date_end_ts", "Fecha final de filtrado", true)};
			// Global keeps two independent offsets: simple variables via nInitialSimpleDefinition,
			// nested structures via nInitialComplexDefinition. Index 0 in each refers to a
			// different entry.
			nInitialSimpleDefinition +=
			appendSimpleDefinitions(simpdefs);
			// initialize the store of complex structures
			ExchangeStructure[] cmpdefs =	{
				new ListMeasurements()};
			// ListMeasurements is the only complex definition, so getListMeasurements reads
			// complex offset + 0, never the simple offset.
			nInitialComplexDefinition +=
			appendComplexDefinitions(cmpdefs);
		}
		/**
		 * Empty constructor to have the main object as member var
		 */
		public Global()
		{
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/** Initial position of the simple variables in the simple definitions **/
		private int nInitialSimpleDefinition;
		/** Initial position of detail structures in the complex definitions **/
		private int nInitialComplexDefinition;

		/**
		 * Get the instance ListMeasurements
		 */
		public ListMeasurements getListMeasurements() throws InvalidRequest
		{
			// Only the first ListMeasurements instance is read, even though the list itself
			// repeats measurement_info.
			return (ListMeasurements)
				readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * Comment: Filtro inicial
		 */
		public java.util.Date getDateIniTs() throws InvalidRequest
		{
			// Index 0 is date_ini_ts and index 1 date_end_ts, following the simpdefs order.
			return (java.util.Date)
				readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		/**
		 * Comment: Filtro final
		 */
		public java.util.Date getDateEndTs() throws InvalidRequest
		{
			return (java.util.Date)
				readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		//structure declaration
		/**
		 * Grupo de medidas para obtener las observaciones de cada una de ellas entre dos fechas dadas.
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
				this("ListMeasurements", false, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			/** Initial position of detail structures in the complex definitions **/
			private int nInitialComplexDefinition;

			/**
			 * Get the number of instances of MeasurementInfo
			 */
			public int getMeasurementInfoCount() throws InvalidRequest
			{
				// Use this count as the bound for getMeasurementInfo; positions run from 0 to
				// count - 1.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Get an instance of MeasurementInfo by its position
			 */
			public MeasurementInfo getMeasurementInfo(int pos) throws InvalidRequest
			{
				// pos selects among the repeated measurement_info instances, not among complex
				// definitions, which always use offset + 0 here.
				return (MeasurementInfo)
					readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pos);
			}
			//structure declaration
			/**
			 * Registro representativo de la medida para cual se solicitará la lista de obs.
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
						new ExchangeVariable_Long("cod_medida", "Cod medida en la tabla cenbdm_medida", true)};
					nInitialSimpleDefinition +=
					appendSimpleDefinitions(simpdefs);
				}
				/**
				 * Empty constructor to have the main object as member var
				 */
				public MeasurementInfo()
				{
					// Unlike the other no-argument constructors here, the third argument is true;
					// this is the element the count and position getters iterate. The XML name
					// measurement_info, not the class name, is what the exchange matches.
					this("measurement_info", false, true);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
				/** Initial position of the simple variables in the simple definitions **/
				private int nInitialSimpleDefinition;

				/**
				 * Comment: Cod medida en la tabla cenbdm_medida
				 */
				public Long getCodMedida() throws InvalidRequest
				{
					// One cod_medida per instance; the cast needs index 0 to stay an
					// ExchangeVariable_Long.
					return (Long)
						readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
				}
		}
	}

}
}
