/*
 * Declares the typed view of the analysis-grouping request and the schema behind it. The root
 * __CenLabAnalysisAgroupService__ holds one AnalysisList. That list holds repeated Analysis
 * entries, each with Long fields id_analysis and optimist_lock. Every structure registers its
 * child definitions in its constructor and keeps the returned starting offset. Each getter reads
 * at that offset plus the child's position in the registration array.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabAnalysisAgroupServiceRequest extends Request,IValidable
{
	AnalysisList getAnalysisList() throws InvalidRequest;

	public static class AnalysisList extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		/**
		 * The parameters arrive as name, repeatable, mandatory, but are handed to super as name,
		 * mandatory, repeatable.
		 */
		protected AnalysisList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure complexDefinitions[]={new Analysis()};
			// The stored offset is the base that getAnalysisCount and getAnalysis add 0 to.
			// Analysis is the only complex definition registered here.
			nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
		}

		public AnalysisList()
		{
			this("analysisList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getAnalysisCount() throws InvalidRequest
		{
			return this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Reads the same complex slot as getAnalysisCount. Pair the two calls to walk every
		 * Analysis entry of the list.
		 */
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
				// id_analysis sits at position 0 and optimist_lock at position 1, which is why
				// getIdAnalysis adds 0 and getOptimistLock adds 1. Reordering this array changes
				// which field each getter reads. The local array hides the inherited
				// simpleDefinitions field only inside this constructor.
				ExchangeVariable simpleDefinitions[]={new ExchangeVariable_Long("id_analysis","id analisis"),new ExchangeVariable_Long("optimist_lock","optimist lock")};
				nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
			}

			public Analysis()
			{
				// Gives bRepeatable false and bMandatory true, which reach super as true then
				// false.
				this("analysis",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public java.lang.Long getIdAnalysis() throws InvalidRequest
			{
				return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
			}

			public java.lang.Long getOptimistLock() throws InvalidRequest
			{
				return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
			}
		}
	}

	class __CenLabAnalysisAgroupService__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenLabAnalysisAgroupService__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure complexDefinitions[]={new ICenLabAnalysisAgroupServiceRequest.AnalysisList()};
			nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenLabAnalysisAgroupService__()
		{
			this("CenLabAnalysisAgroupService",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public com.cydenex.ocen.lab.analysis.servlets.ICenLabAnalysisAgroupServiceRequest.AnalysisList getAnalysisList() throws InvalidRequest
		{
			// The root registers a single AnalysisList, so this getter always reads instance 0 of
			// its only complex slot.
			return ((com.cydenex.ocen.lab.analysis.servlets.ICenLabAnalysisAgroupServiceRequest.AnalysisList)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0));
		}
	}

}
