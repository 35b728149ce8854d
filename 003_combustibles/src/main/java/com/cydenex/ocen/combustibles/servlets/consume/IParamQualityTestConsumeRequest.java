/*
 * Describes a request carrying rows of quality-test parameters for consumes. A root structure
 * holds one ParamList, and each ParamRow carries group, sample type, analysis type, sampling
 * place, test, table id, table optimist lock and a laboratory flag. Constructors register their
 * definitions and keep the returned offset, the public constructors then attach a
 * StructureArrangerNudeImpl, and getters read by offset plus array position. The numeric and
 * boolean getters return primitives by unboxing what readFieldValue gives back.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IParamQualityTestConsumeRequest extends Request, IValidable
{
	public static class ParamList extends ExchangeStructure
	{
		/**
		 * Offset of the ParamRow definition among this list's complex definitions.
		 */
		private int nInitialComplexDefinition;
		
		protected ParamList(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			// Passes mandatory before repeatable to the base constructor, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			
			final ExchangeStructure[] complexDefinitions =
				{
					new ParamRow()
				};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ParamList()
		{
			this("paramList", false, false);
			
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getParamRowCount() throws InvalidRequest
		{
			// Number of rows held in the list; getParamRow takes indexes below this count.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public ParamRow getParamRow(int nIndex) throws InvalidRequest
		{
			return (ParamRow)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public static class ParamRow extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			
			protected ParamRow(final String strName, final boolean bRepeatable, final boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				final ExchangeVariable[] simpleDefinitions =
					{
						new ExchangeVariable_Long("grupo", "group", true),
						new ExchangeVariable_String("tipoMuestra", "sample type", true),
						new ExchangeVariable_String("tipoAnalisis", "analysis type", true),
						new ExchangeVariable_String("lugarMuestreo", "sampling place", true),
						new ExchangeVariable_Long("test", "test", true),
						new ExchangeVariable_Long("idTabla", "id of the table", true),
						new ExchangeVariable_Long("olTabla", "optimist lock of the table", true),
						new ExchangeVariable_Boolean("analisisLab", "send laboratory analisys request")
					};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public ParamRow()
			{
				// Built with repeatable false and mandatory true, so after the swap the base
				// constructor receives ("paramRow", true, false).
				this("paramRow", false, true);

				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			public long getGrupo() throws InvalidRequest
			{
				// Unboxes with longValue, so a null from readFieldValue would throw
				// NullPointerException here; these primitive getters pass true as the second
				// argument, while the String getters pass false.
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
			}
			
			public String getTipoMuestra() throws InvalidRequest
			{
				// Positions 1 to 3 are tipoMuestra, tipoAnalisis and lugarMuestreo, returned as
				// stored without unboxing.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public String getTipoAnalisis() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public String getLugarMuestreo() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public long getTest() throws InvalidRequest
			{
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
			}
			
			public long getIdTabla() throws InvalidRequest
			{
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true)).longValue();
			}
			
			public long getOlTabla() throws InvalidRequest
			{
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true)).longValue();
			}
			
			public boolean getAnalisisLab() throws InvalidRequest
			{
				// Position 7, analisisLab, is read as a Boolean and unboxed to a primitive like
				// the numeric fields.
				return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true)).booleanValue();
			}
		}
	}
	
	public static class __ParamQualityTestConsume__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected __ParamQualityTestConsume__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			final ExchangeStructure[] complexDefinitions =	
				{
					new ParamList()
				};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __ParamQualityTestConsume__()
		{
			this("paramQualityTestConsume", false, false);
			
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public ParamList getParamList() throws InvalidRequest
		{
			// Reads instance 0, the single ParamList held by the root structure.
			return (ParamList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	
	/**
	 * Declared after the nested classes, with the same signature as
	 * __ParamQualityTestConsume__.getParamList.
	 */
	public ParamList getParamList() throws InvalidRequest;
}
