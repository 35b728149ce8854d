/*
 * Declares the result side of a report list exchange. The root structure CenMamReportCiematList
 * holds one CenMamDataGlobal, which in turn holds CenMamData entries that each carry a single
 * Long, id_report_ciemat_header. Each constructor appends its fields or children and stores the
 * base index it gets back, and each setter writes at that base plus the entry's position in the
 * array. A result is filled bottom-up: CenMamData items are added to a CenMamDataGlobal, which is
 * then passed to setCenMamDataGlobal.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportCiematListResult extends Result, IValidable
{
	void setCenMamDataGlobal(CenMamDataGlobal cenMamDataGlobal) throws InvalidResult;

	static class CenMamDataGlobal extends ExchangeStructure
	{
		/**
		 * Base index returned by appendComplexDefinitions; the CenMamData child sits at offset 0
		 * from it.
		 */
		private int nInitialComplexDefinition;

		public static class CenMamData extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable[] variables = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_report_ciemat_header", "ID_REPORT_PAI", true),
				};

				// setIdReportCiematHeader writes at this base plus 0, which matches the position
				// of id_report_ciemat_header in the array above; reordering or inserting entries
				// would shift that offset.
				nInitialSimpleDefinition = appendSimpleDefinitions(variables);
			}

			public CenMamData()
			{
				this("CenMamData", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdReportCiematHeader(Long id_report_ciemat_header) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_report_ciemat_header );
				// Each setter in these result types follows its write with an update on the same
				// definition, so a new field should keep the same pair of calls.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
		}

		protected CenMamDataGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] structures = new ExchangeStructure[]
			{
					new CenMamData(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public CenMamDataGlobal()
		{
			this("CenMamDataGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addCenMamData(CenMamData value) throws InvalidResult
		{
			// Goes through the child definition at offset 0, the same one removeCenMamData removes
			// from by index, and then updates that definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeCenMamData(int nIndex) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class __CenMamReportCiematList__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenMamReportCiematList__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] structures = new ExchangeStructure[]
			{
					new CenMamDataGlobal(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenMamReportCiematList__()
		{
			this("CenMamReportCiematList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenMamDataGlobal(CenMamDataGlobal cenMamDataGlobal) throws InvalidResult
		{
			// Writes through writeOnlyInstance, not the addInstance used for CenMamData entries,
			// and then updates the same definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(cenMamDataGlobal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
}
