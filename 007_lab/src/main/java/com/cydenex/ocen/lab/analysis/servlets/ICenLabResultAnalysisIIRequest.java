/*
 * Declares the request layout for querying laboratory analysis results: a root holding one Global,
 * which holds a Detail structure of nine filter fields. Detail covers a node identifier, an
 * analyzer id and class, a sample type, an analysis state, a date range, a final analysis code and
 * an int flag for showing analyzer results. Each constructor registers its fields with
 * appendSimpleDefinitions or appendComplexDefinitions and stores the returned start index. Every
 * getter reads the definition at that index plus the field's fixed position in the declaration
 * array. The getters return boxed Long, String and Date values, except getFlgResultAnalyzer, which
 * unboxes to int.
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

public interface ICenLabResultAnalysisIIRequest extends Request, IValidable
{
	public Global getGlobal() throws InvalidRequest;


	public static class __CenLabResultAnalysisII__ extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;

		public __CenLabResultAnalysisII__()
		{
			this("CenLabResultAnalysisII", false, false);

			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __CenLabResultAnalysisII__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { new Global() };

			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global getGlobal() throws InvalidRequest
		{
			return (Global) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

	}


	public static class Global extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;

		public Global()
		{
			this("Global", false, false);

			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { new Detail() };

			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Detail getDetail() throws InvalidRequest
		{
			// Detail is built as repeatable, yet this getter returns only instance 0, so any other
			// Detail instance cannot be reached through it.
			return (Detail) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}


		public static class Detail extends ExchangeStructure
		{
			private int	nInitialSimpleDefinition;

			public Detail()
			{
				// Passes bRepeatable true and bMandatory false, so the superclass receives
				// mandatory false and repeatable true.
				this("Detail", true, false);

				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			protected Detail(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// The array order fixes each field's offset, from id_secuencial_elements at 0 to
				// flg_result_analyzer at 8, and the getters below rely on it; inserting or
				// reordering an entry shifts every later offset.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_secuencial_elements", "Nodo", true),
						new ExchangeVariable_Long("id_analyzer", "Identificador del analizador"),
						new ExchangeVariable_String("cod_class_analyzer", "Clase del analizador"),
						new ExchangeVariable_Long("id_type_sample", "Tipo de Muestra"), new ExchangeVariable_String("cod_state_analysis", "Estado del análisis"),
						new ExchangeVariable_DateTime("date_begin", "Fecha desde"), new ExchangeVariable_DateTime("date_end", "Fecha hasta"),
						new ExchangeVariable_String("cod_analysis_end", "Código de Análisis definitivo"), new ExchangeVariable_Int("flg_result_analyzer", "ver resultados analizador") };

				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Long getIdSecuencialElements() throws InvalidRequest
			{
				return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}

			public Long getIdAnalyzer() throws InvalidRequest
			{
				return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}

			public String getCodClassAnalyzer() throws InvalidRequest
			{
				return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			}

			public Long getIdTypeSample() throws InvalidRequest
			{
				return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			}

			public String getCodStateAnalysis() throws InvalidRequest
			{
				return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
			}

			public Date getDateBegin() throws InvalidRequest
			{
				// The field is declared as a DateTime variable and read back as java.util.Date;
				// per their descriptions, date_begin and date_end give the from and to bounds of
				// the period.
				return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
			}

			public Date getDateEnd() throws InvalidRequest
			{
				return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
			}

			public String getCodAnalysisEnd() throws InvalidRequest
			{
				return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
			}

			public int getFlgResultAnalyzer() throws InvalidRequest
			{
				// Unlike the other getters, this one passes true to readFieldValue and unboxes the
				// Integer to int, so a null value would raise a NullPointerException.
				return (Integer) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], true);
			}

		}

	}

}
