/*
 * Declares the typed view of the analysis-ungrouping request. The root
 * __CenLabAnalysisDesGroupService__ holds one AnalysisAgrupList, whose repeated AnalysisAgrup
 * entries each carry an id_analysis. Each entry also has a nested AnalysisList of repeated
 * Analysis children with id_analysis and optimist_lock. Every structure registers its definitions
 * in its constructor and keeps the returned offset. Its getters then read fixed positions from
 * that offset, so the order of each definitions array decides which getter reads which field.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabAnalysisDesGroupServiceRequest extends Request,IValidable
{
	AnalysisAgrupList getAnalysisAgrupList() throws InvalidRequest;

	/**
	 * As a class declared inside an interface it is implicitly public and static. It can refer to
	 * AnalysisAgrupList even though that type is declared further down.
	 */
	class __CenLabAnalysisDesGroupService__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenLabAnalysisDesGroupService__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure complexDefinitions[]={new ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList()};
			nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenLabAnalysisDesGroupService__()
		{
			this("CenLabAnalysisDesGroupService",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public com.cydenex.ocen.lab.analysis.servlets.ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList getAnalysisAgrupList() throws InvalidRequest
		{
			// The root registers exactly one AnalysisAgrupList, so instance 0 of its only complex
			// slot is read.
			return ((com.cydenex.ocen.lab.analysis.servlets.ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0));
		}
	}

	public static class AnalysisAgrupList extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected AnalysisAgrupList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure complexDefinitions[]={new AnalysisAgrup()};
			nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
		}

		public AnalysisAgrupList()
		{
			this("analysisAgrupList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * getAnalysisAgrupCount and getAnalysisAgrup both read complex slot offset + 0, where the
		 * repeated AnalysisAgrup definition was registered.
		 */
		public int getAnalysisAgrupCount() throws InvalidRequest
		{
			return this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public AnalysisAgrup getAnalysisAgrup(int nIndex) throws InvalidRequest
		{
			return (AnalysisAgrup)this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
		}

		public static class AnalysisAgrup extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			/**
			 * Simple and complex definitions are registered separately, each with its own offset.
			 * id_analysis becomes simple offset + 0 and the nested AnalysisList becomes complex
			 * offset + 0. getIdAnalysis and getAnalysisList therefore index different tables even
			 * though both add 0.
			 */
			protected AnalysisAgrup(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_Long("id_analysis","id analisis agrupado")};
				nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
				// Inside AnalysisAgrup, the simple name AnalysisList resolves to the nested
				// AnalysisAgrup.AnalysisList, not to the AnalysisList of the grouping request. The
				// getter below spells out the full name of the same nested type.
				ExchangeStructure complexDefinitions[]={new AnalysisList()};
				nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
			}

			public AnalysisAgrup()
			{
				// Gives bRepeatable false and bMandatory true, which the protected constructor
				// passes to super as name, true, false. The list constructors pass false, false
				// instead.
				this("analysisAgrup",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public com.cydenex.ocen.lab.analysis.servlets.ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList.AnalysisAgrup.AnalysisList getAnalysisList() throws InvalidRequest
			{
				// Each AnalysisAgrup registers one child list, so instance 0 is read.
				return ((com.cydenex.ocen.lab.analysis.servlets.ICenLabAnalysisDesGroupServiceRequest.AnalysisAgrupList.AnalysisAgrup.AnalysisList)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0));
			}

			public java.lang.Long getIdAnalysis() throws InvalidRequest
			{
				return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
			}

			public static class AnalysisList extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				protected AnalysisList(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeStructure complexDefinitions[]={new Analysis()};
					nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
				}

				public AnalysisList()
				{
					this("analysisList",false,false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Counts only the Analysis children of this one AnalysisAgrup. To visit every
				 * child in the request, loop over getAnalysisAgrupCount and then over each entry's
				 * getAnalysisCount.
				 */
				public int getAnalysisCount() throws InvalidRequest
				{
					return this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
				}

				public Analysis getAnalysis(int nIndex) throws InvalidRequest
				{
					return (Analysis)this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
				}

				public static class Analysis extends ExchangeStructure
				{
					private int nInitialSimpleDefinition;

					protected Analysis(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName,bMandatory,bRepeatable);
						// Uses the same layout as the grouping request's Analysis, with
						// id_analysis at 0 and optimist_lock at 1. Its description marks
						// id_analysis as a child of the grouped analysis, whose own id sits in the
						// enclosing AnalysisAgrup.
						ExchangeVariable simpleDefinitions[]={new ExchangeVariable_Long("id_analysis","id analisis hijos del agrupado"),new ExchangeVariable_Long("optimist_lock","optimist lock")};
						nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
					}

					public Analysis()
					{
						this("analysis",false,true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public java.lang.Long getIdAnalysis() throws InvalidRequest
					{
						return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
					}

					/**
					 * Reads position 1 of this entry's simple definitions, the optimist_lock
					 * registered second in the constructor.
					 */
					public java.lang.Long getOptimistLock() throws InvalidRequest
					{
						return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
					}
				}
			}
		}
	}

}
