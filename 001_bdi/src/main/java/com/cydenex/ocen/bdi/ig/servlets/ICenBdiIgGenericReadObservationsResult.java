/*
 * Builds a result with a root that collects ListMeasurements entries, each holding one
 * measurement_info with a Long code, a date and an observations text. Unlike the request types,
 * these classes are written to rather than read. Each mutator finds the child or field definition
 * by its stored index plus a fixed offset and writes the value. It then passes that same
 * definition to an update method. The root adds and removes ListMeasurements instances by index,
 * while each ListMeasurements carries one measurement_info that is set through writeOnlyInstance.
 */
package com.cydenex.ocen.bdi.ig.servlets;

public interface ICenBdiIgGenericReadObservationsResult extends
		isf.servlets.Result, isf.servlets.IValidable
{
	public void addListMeasurements(
			com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsResult.ListMeasurements cten)
			throws isf.servlets.InvalidResult;

	public void removeListMeasurements(int index)
			throws isf.servlets.InvalidResult;

	public static class __CenBdiIgGenericReadObservations__
			extends
				isf.servlets.ExchangeStructure2
	{
		/**
		 * Index returned when the ListMeasurements definition was appended; both add and remove
		 * address the child at this index plus 0.
		 */
		private int	nInitialComplexDefinition;

		protected __CenBdiIgGenericReadObservations__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			isf.servlets.ExchangeStructure[] aux_storeCD = {new com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsResult.ListMeasurements()};
			nInitialComplexDefinition = appendComplexDefinitions(aux_storeCD);
		}

		public __CenBdiIgGenericReadObservations__()
		{
			this("CenBdiIgGenericReadObservations", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		public void addListMeasurements(
				com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsResult.ListMeasurements cten)
				throws isf.servlets.InvalidResult
		{
			// Each change here is followed by updateComplexStructure on the same definition; any
			// new mutator should keep this write-then-update pair with matching offsets.
			isf.servlets.ExchangeStructure2 cstr = readFinalStructureForWrite(nInitialComplexDefinition
					+ 0);
			cstr.addInstance(cten);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition
					+ 0]);
		}

		public void removeListMeasurements(int index)
				throws isf.servlets.InvalidResult
		{
			isf.servlets.ExchangeStructure2 cstr = readFinalStructureForWrite(nInitialComplexDefinition
					+ 0);
			cstr.removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition
					+ 0]);
		}

	}; // class __CenBdiIgGenericReadObservations__

	public static class ListMeasurements extends isf.servlets.ExchangeStructure2
	{
		private int	nInitialComplexDefinition;

		protected ListMeasurements(String strName, boolean bRepeatable,
				boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			isf.servlets.ExchangeStructure[] aux_storeCD = {new com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsResult.ListMeasurements.MeasurementInfo()};
			nInitialComplexDefinition = appendComplexDefinitions(aux_storeCD);
		}

		public ListMeasurements()
		{
			// Registered with bRepeatable true, which matches the root adding and removing entries
			// by index; its measurement_info child is registered with false.
			this("ListMeasurements", true, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}

		public void setMeasurementInfo(
				com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsResult.ListMeasurements.MeasurementInfo cten)
				throws isf.servlets.InvalidResult
		{
			isf.servlets.ExchangeStructure2 cstr = readFinalStructureForWrite(nInitialComplexDefinition
					+ 0);
			// Uses writeOnlyInstance rather than the addInstance used at the root, in line with
			// measurement_info being registered as non-repeatable.
			cstr.writeOnlyInstance(cten);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition
					+ 0]);
		}

		public static class MeasurementInfo
				extends
					isf.servlets.ExchangeStructure2
		{ // structure measurement_info
			private int	nInitialSimpleDefinition;

			protected MeasurementInfo(String strName, boolean bRepeatable,
					boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// The setters use offsets in this array order: setCodMedida 0, setDateMeasurement
				// 1 and setObservations 2; reordering entries would make them write to different
				// variables.
				isf.servlets.ExchangeVariable[] aux_storeSD = {
						new isf.servlets.ExchangeVariable_Long(
								"cod_medida",
								"Cod medida en la tabla cenbdm_medida", true),
						new isf.servlets.ExchangeVariable_DateTime(
								"date_measurement", "Fecha de la medición", true),
						new isf.servlets.ExchangeVariable_String(
								"observations", "Observaciones del cambio de estado",
								true)};
				nInitialSimpleDefinition = appendSimpleDefinitions(aux_storeSD);
			}

			public MeasurementInfo()
			{
				this("measurement_info", false, false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}

			public void setCodMedida(java.lang.Long sval)
					throws isf.servlets.InvalidResult
			{
				// Writes the boxed value, then passes the same definition to
				// updateSimpleStructure; both calls must use the same offset.
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 0], sval);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 0]);
			}

			public void setDateMeasurement(java.util.Date sval)
					throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 1], sval);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 1]);
			}

			public void setObservations(java.lang.String sval)
					throws isf.servlets.InvalidResult
			{
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 2], sval);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 2]);
			}

		}; // class MeasurementInfo

	}; // class ListMeasurements

}
