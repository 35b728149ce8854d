/*
 * Describes the request message for a lab result-by-sample query: a root named CenLabResultSample
 * holds one Global, whose Detail carries six typed simple variables read through getters. Each
 * constructor registers its children and keeps the base index returned by the append call. Each
 * getter reads that base plus a fixed offset, so the getters depend on the order of the definition
 * array. Readers go from getGlobal to getDetail to the field getters, and each step may throw
 * InvalidRequest.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenLabResultSampleRequest extends Request, IValidable
{
	public Global getGlobal() throws InvalidRequest;

	public static class Global extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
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
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Global.Detail getDetail() throws InvalidRequest
		{
			// Only instance 0 is returned, even though Detail is built as repeatable.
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
							
						new ExchangeVariable_Long("id_type_sample","Tipo de Muestra",true),
						new ExchangeVariable_DateTime("date_begin","Fecha desde"),
						new ExchangeVariable_DateTime("date_end","Fecha hasta"),
						new ExchangeVariable_String("cod_sample_end","Código de Muestra definitivo"),
						new ExchangeVariable_String("cod_state_analysis","Código de estado de análisis"),
				};
				// Getter offsets follow this array: id_secuencial_elements 0, id_type_sample 1,
				// date_begin 2, date_end 3, cod_sample_end 4 and cod_state_analysis 5. Moving an
				// entry shifts every later getter and can make its cast fail.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public Detail()
			{
				// Passes repeatable true and mandatory false; the protected constructor forwards
				// them to the superclass with mandatory first.
				this("Detail",true,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}


			public Long getIdSecuencialElements() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}


			public Long getIdTypeSample() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}


			public Date getDateBegin() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}


			public Date getDateEnd() throws InvalidRequest
			{
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}


			public String getCodSampleEnd() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
			}


			/**
			 * Here cod_state_analysis is a String slot, while the analysis request declares a slot
			 * of the same name as Long, so code shared between the two must not assume one type.
			 */
			public String getCodStateAnalysis() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
			}

		}	// Detail
	}	// Global

	public static class __CenLabResultSample__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenLabResultSample__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
// --------------- Complex Variables
			ExchangeStructure aComplexDefinitions[] = {
					new ICenLabResultSampleRequest.Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public __CenLabResultSample__()
		{
			this("CenLabResultSample",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ICenLabResultSampleRequest.Global getGlobal() throws InvalidRequest
		{
			// Reads instance 0 of the one Global registered in the constructor.
			return (ICenLabResultSampleRequest.Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}	// __CenLabResultSample__
}
