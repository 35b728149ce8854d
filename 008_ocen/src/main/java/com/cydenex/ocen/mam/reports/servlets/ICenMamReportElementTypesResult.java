/*
 * Declares the result side of the element types exchange. The root CenMamReportElementTypes holds
 * a single CenMamData, whose only field is a Long named result. setResult writes that field at the
 * stored base index, and the root's setCenMamData places the filled CenMamData into its one child
 * slot. Each write is followed by an update call on the same definition.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportElementTypesResult extends Result, IValidable
{
	void setCenMamData(CenMamData cenMamData) throws InvalidResult;

	static class CenMamData extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] variables = new ExchangeVariable[]
			{
				new ExchangeVariable_Long  ("result"   , "return", true),
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(variables);
		}

		public CenMamData()
		{
			this("CenMamData", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Offset 0 is result, the only entry appended in the constructor.
		 */
		public void setResult(Long result) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], result );
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

	public static class __CenMamReportElementTypes__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenMamReportElementTypes__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] structures = new ExchangeStructure[]
			{
					new CenMamData(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenMamReportElementTypes__()
		{
			this("CenMamReportElementTypes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenMamData(CenMamData value) throws InvalidResult
		{
			// Offset 0 is the CenMamData child registered in the constructor. It is written with
			// writeOnlyInstance, as in the list result's setCenMamDataGlobal.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
}
