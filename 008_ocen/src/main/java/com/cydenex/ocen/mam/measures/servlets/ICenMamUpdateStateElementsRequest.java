/*
 * Describes a request made of a CenMamElementList that holds a counted series of CenMamElement
 * entries, each with four Long fields: id_measure, id_alarm, id_conf_recalc and active. Reading
 * goes from the top down: getCenMamElementList on the outer structure returns the list,
 * getCenMamElementCount gives how many elements were read, and getCenMamElement fetches one by
 * position. Every getter locates its definition as a stored base offset plus a fixed position, so
 * the order of the definition arrays decides which field each getter returns.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamUpdateStateElementsRequest extends Request, IValidable
{
	CenMamElementList		getCenMamElementList() throws InvalidRequest;

	public static class __CenMamUpdateStateElements__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenMamUpdateStateElements__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefs = {new CenMamElementList()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefs);
		}

		public __CenMamUpdateStateElements__()
		{
			this("CenMamUpdateStateElements", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamElementList getCenMamElementList() throws InvalidRequest
		{
			// Only instance 0 of the list definition is read here.
			return (CenMamElementList)((CenMamElementList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
	}


	public static class CenMamElementList extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected CenMamElementList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefs = {new CenMamElement()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefs);
		}

		public CenMamElementList()
		{
			this("CenMamElementList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Use this count to bound the index passed to getCenMamElement; with a count of 3, the
		 * indexes to read are 0, 1 and 2.
		 */
		public int getCenMamElementCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public CenMamElement getCenMamElement(int nElement) throws InvalidRequest
		{
			return (CenMamElement)((CenMamElement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nElement));
		}
		
		
		public static class CenMamElement extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected CenMamElement(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// The array order fixes the getter offsets: id_measure is +0, id_alarm +1,
				// id_conf_recalc +2 and active +3. Only active passes a third constructor
				// argument, true.
				ExchangeVariable[] simpleDefs = {	new ExchangeVariable_Long("id_measure", "MEASURE ID"),
											new ExchangeVariable_Long("id_alarm", "ALARM ID"),
											new ExchangeVariable_Long("id_conf_recalc", "CONFIG RECALC MEASURE ID"),
											new ExchangeVariable_Long("active", "", true)
										};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefs);
			}

			public CenMamElement()
			{
				this("CenMamElement", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdMeasure() throws InvalidRequest
			{
				// Each getter here passes false as the second argument of readFieldValue and casts
				// the value to Long, which matches its ExchangeVariable_Long definition.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getIdAlarm() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Long getIdConfRecalc() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public Long getActive() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
		}
	}

}
