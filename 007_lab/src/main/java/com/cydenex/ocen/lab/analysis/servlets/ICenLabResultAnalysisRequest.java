/*
 * Describes the request message for a lab result-by-analysis query as a tree of exchange
 * structures: a root named CenLabResultAnalysis holds one Global, which holds a Detail of ten
 * typed simple variables. Each structure registers its children in its constructor and keeps the
 * index returned by the append call. Every getter then reads the slot at that index plus a fixed
 * offset, so the getters depend on the order of the definition arrays. Reads go top down, from
 * getGlobal to getDetail to the field getters, and each step can throw InvalidRequest.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenLabResultAnalysisRequest extends Request, IValidable
{
	/**
	 * Entry point for readers of the request; the nested __CenLabResultAnalysis__ root offers a
	 * getGlobal of the same shape that reads its first Global instance.
	 */
	public Global getGlobal() throws InvalidRequest;

	public static class Global extends ExchangeStructure
	{
		/**
		 * Index where Global.Detail landed among the complex definitions; getDetail adds offset 0
		 * to it.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Hands the flags to the superclass with mandatory before repeatable, the reverse of
			// this constructor's own parameter order, so callers must go by the parameter names
			// here.
			super(strName,bMandatory,bRepeatable);
// --------------- Complex Variables
			ExchangeStructure aComplexDefinitions[] = {
					new Global.Detail()
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public Global()
		{
			this("Global",false,false);
			// Only the no-argument constructor installs the nude arranger; the protected
			// constructor does not call writeArranger.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Global.Detail getDetail() throws InvalidRequest
		{
			// Returns instance 0 only; Detail is built as repeatable, so any later instances are
			// not reached through this getter.
			return (Detail) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		public static class Detail extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Detail(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
// --------------- Simple Variables
				ExchangeVariable aSimpleDefinitions[] = {
						new ExchangeVariable_Long("id_secuencial_elements","Nodo",true),
							
						new ExchangeVariable_Long("id_virtual_tree","Arbol virtual de LAB",true),
						new ExchangeVariable_String("cod_analysis_end","Identificador del aanalisis", true),
						new ExchangeVariable_Long("id_analyzer","Identificador del analizador",true),
						new ExchangeVariable_Long("id_type_sample","Tipo de Muestra"),
						new ExchangeVariable_Int("param_analyzer","Indica si vale 1 que son parametros de analizador, si es 0 son parametros de análisis",true),
						new ExchangeVariable_Long("cod_state_analyzer","Estado Resultado analizador"),
						new ExchangeVariable_Long("cod_state_analysis","Estado del análisis"),
						new ExchangeVariable_DateTime("date_begin","Fecha desde"),
						new ExchangeVariable_DateTime("date_end","Fecha hasta"),
				};
				// The getters below index simpleDefinitions from this base in array order. For
				// example, getDateBegin reads base+8, the ninth entry date_begin, so reordering
				// the array would make every later getter read the wrong slot or fail its cast.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public Detail()
			{
				this("Detail",true,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}


			public Long getIdSecuencialElements() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}


			public Long getIdVirtualTree() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}


			public String getCodAnalysisEnd() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}


			public Long getIdAnalyzer() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}


			public Long getIdTypeSample() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
			}


			/**
			 * This is the only getter here that passes true to readFieldValue and returns a
			 * primitive; the Integer read back is unboxed, so the slot must hold a value when this
			 * is called.
			 */
			public int getParamAnalyzer() throws InvalidRequest
			{
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],true)).intValue();
			}


			public Long getCodStateAnalyzer() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
			}


			public Long getCodStateAnalysis() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
			}


			public Date getDateBegin() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
			}


			public Date getDateEnd() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
			}

		}	// Detail
	}	// Global

	public static class __CenLabResultAnalysis__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenLabResultAnalysis__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
// --------------- Complex Variables
			ExchangeStructure aComplexDefinitions[] = {
					new ICenLabResultAnalysisRequest.Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public __CenLabResultAnalysis__()
		{
			this("CenLabResultAnalysis",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ICenLabResultAnalysisRequest.Global getGlobal() throws InvalidRequest
		{
			// Reads instance 0 of the single Global definition registered in the constructor.
			return (ICenLabResultAnalysisRequest.Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}	// __CenLabResultAnalysis__
}
