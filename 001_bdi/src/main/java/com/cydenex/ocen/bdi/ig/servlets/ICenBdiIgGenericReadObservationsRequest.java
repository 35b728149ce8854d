/*
 * Describes a request as a tree of nested exchange structures. A root holds one Global, which
 * holds two date fields described as filter dates and one ListMeasurements. ListMeasurements holds
 * measurement_info entries, and each entry carries a cod_medida Long. Every level registers its
 * children in its protected constructor and keeps the index returned by the append call, and each
 * accessor adds a fixed offset to that index to reach a field or child. The public constructors
 * chain to the protected ones first and install the arranger only after that, so every definition
 * is registered before the arranger is written.
 */
package com.cydenex.ocen.bdi.ig.servlets;

public interface ICenBdiIgGenericReadObservationsRequest extends
		isf.servlets.Request, isf.servlets.IValidable
{
	public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global getGlobal()
			throws isf.servlets.InvalidRequest;

	public static class __CenBdiIgGenericReadObservations__
			extends
				isf.servlets.ExchangeStructure2
	{
		/**
		 * Position of this structure's first complex definition, as returned by
		 * appendComplexDefinitions; getGlobal reads the child at this position plus 0.
		 */
		private int	nInitialComplexDefinition;

		protected __CenBdiIgGenericReadObservations__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// The order of entries in this array fixes the offsets the accessors use; the single
			// Global child sits at offset 0.
			isf.servlets.ExchangeStructure[] aux_storeCD = {new com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global()};
			nInitialComplexDefinition = appendComplexDefinitions(aux_storeCD);
		}

		public __CenBdiIgGenericReadObservations__()
		{
			// Chains to the protected constructor so the Global definition is registered before
			// writeArranger runs.
			this("CenBdiIgGenericReadObservations", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global getGlobal()
				throws isf.servlets.InvalidRequest
		{
			// Global is read only as instance 0; unlike measurement entries, this accessor takes
			// no index.
			isf.servlets.ExchangeStructure2 cstr = (isf.servlets.ExchangeStructure2) readFinalStructureForRead(nInitialComplexDefinition
					+ 0);
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global) (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global) cstr
					.readInstance(0);
		}

	}; // class __CenBdiIgGenericReadObservations__

	public static class Global extends isf.servlets.ExchangeStructure2
	{
		/**
		 * Starting positions returned by the two append calls; the date getters add 0 and 1 to the
		 * simple one, and getListMeasurements adds 0 to the complex one.
		 */
		private int	nInitialSimpleDefinition;
		private int	nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable,
				boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// getDateIniTs reads offset 0 and getDateEndTs reads offset 1, so inserting or
			// reordering entries here changes which value each getter returns.
			isf.servlets.ExchangeVariable[] aux_storeSD = {
					new isf.servlets.ExchangeVariable_DateTime(
							"date_ini_ts", "Fecha inicial de filtrado", true),
					new isf.servlets.ExchangeVariable_DateTime(
							"date_end_ts", "Fecha final de filtrado", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(aux_storeSD);

			isf.servlets.ExchangeStructure[] aux_storeCD = {new com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global.ListMeasurements()};
			nInitialComplexDefinition = appendComplexDefinitions(aux_storeCD);
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global.ListMeasurements getListMeasurements()
				throws isf.servlets.InvalidRequest
		{
			isf.servlets.ExchangeStructure2 cstr = (isf.servlets.ExchangeStructure2) readFinalStructureForRead(nInitialComplexDefinition
					+ 0);
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global.ListMeasurements) (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global.ListMeasurements) cstr
					.readInstance(0);
		}

		/**
		 * Reads the first date variable registered in the constructor and casts it to Date; the
		 * cast relies on that definition being an ExchangeVariable_DateTime.
		 */
		public java.util.Date getDateIniTs() throws isf.servlets.InvalidRequest
		{
			return (java.util.Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public java.util.Date getDateEndTs()
				throws isf.servlets.InvalidRequest
		{
			return (java.util.Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public static class ListMeasurements
				extends
					isf.servlets.ExchangeStructure2
		{
			/**
			 * Index of the measurement_info definition; both the count and the indexed getter
			 * address it at offset 0.
			 */
			private int	nInitialComplexDefinition;

			protected ListMeasurements(String strName, boolean bRepeatable,
					boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				isf.servlets.ExchangeStructure[] aux_storeCD = {new com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global.ListMeasurements.MeasurementInfo()};
				nInitialComplexDefinition = appendComplexDefinitions(aux_storeCD);
			}

			public ListMeasurements()
			{
				this("ListMeasurements", false, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(
						this));
			}

			/**
			 * Number of measurement_info instances present; callers loop with getMeasurementInfo
			 * from 0 to this count minus 1, so a count of 3 means indexes 0, 1 and 2.
			 */
			public int getMeasurementInfoCount()
					throws isf.servlets.InvalidRequest
			{
				isf.servlets.ExchangeStructure2 cstr = (isf.servlets.ExchangeStructure2) readFinalStructureForRead(nInitialComplexDefinition
						+ 0);
				return cstr.readInstanceCount();
			}

			public com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global.ListMeasurements.MeasurementInfo getMeasurementInfo(
					int index) throws isf.servlets.InvalidRequest
			{
				isf.servlets.ExchangeStructure2 cstr = (isf.servlets.ExchangeStructure2) readFinalStructureForRead(nInitialComplexDefinition
						+ 0);
				return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global.ListMeasurements.MeasurementInfo) (com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest.Global.ListMeasurements.MeasurementInfo) cstr
						.readInstance(index);
			}

			public static class MeasurementInfo
					extends
						isf.servlets.ExchangeStructure2
			{ // structure measurement_info
				private int	nInitialSimpleDefinition;

				protected MeasurementInfo(String strName,
						boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);

					isf.servlets.ExchangeVariable[] aux_storeSD = {
							new isf.servlets.ExchangeVariable_Long(
									"cod_medida",
									"Cod medida en la tabla cenbdm_medida", true)};
					nInitialSimpleDefinition = appendSimpleDefinitions(aux_storeSD);
				}

				public MeasurementInfo()
				{
					// Passes true for bRepeatable, the only level of this request to do so, which
					// matches getMeasurementInfo taking an index while the other getters read
					// instance 0.
					this("measurement_info", true, false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(
							this));
				}

				/**
				 * Returns cod_medida as a boxed Long, read from offset 0 of this entry's simple
				 * definitions.
				 */
				public java.lang.Long getCodMedida()
						throws isf.servlets.InvalidRequest
				{
					return (java.lang.Long) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

			}; // class MeasurementInfo

		}; // class ListMeasurements

	}; // class Global

}
