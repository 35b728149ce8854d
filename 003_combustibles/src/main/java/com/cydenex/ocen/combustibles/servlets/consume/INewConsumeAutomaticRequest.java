/*
 * Describes the request that creates automatic consumes. A root structure has ten scalar fields
 * plus two nested lists: one of consumes (quantity, unit, timestamp) and one of parameters (code,
 * unit, result, timestamp). These classes build on ExchangeStructure2 and
 * StructureArrangerNudeImpl2, and their constructors pass the repeatable and mandatory flags to
 * the base in their own order. Each class appends its definition array in the constructor, keeps
 * the returned offset and reads fields by offset plus array position, so getter positions must
 * follow array order. The interface declares the same getters as the root class
 * __NewConsumeAutomatic__.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface INewConsumeAutomaticRequest extends Request, IValidable
{
	public ConsumesList getConsumesList() throws InvalidRequest;
	public ParametersList getParametersList() throws InvalidRequest;
	public Long getCodGrupo() throws InvalidRequest;
	public Long getCodElemAlmacSimple() throws InvalidRequest;
	public Long getCodTipoCombustible() throws InvalidRequest;
	public Long getCodSubtipoCombustible() throws InvalidRequest;
	public Long getNivelAgregacion() throws InvalidRequest;
	public Long getCodEmpresa() throws InvalidRequest;
	public String getCodTermEn() throws InvalidRequest;
	public String getCriterioCalidadConsumoSimple() throws InvalidRequest;
	/**
	 * @return	0 for not automatic consume, other value or null is for automatic consume
	 */
	public Long getAutomatico() throws InvalidRequest;
	public String getCodFuncional() throws InvalidRequest;
	
	public static class ConsumesList extends ExchangeStructure2
	{
		
		/**
		 * Offset of the Consume definition among this list's complex definitions.
		 */
		private int nInitialComplexDefinition;
		
		protected ConsumesList(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			// Forwards repeatable and then mandatory unchanged, matching this constructor's own
			// parameter order.
			super(strName, bRepeatable, bMandatory);
			
			final ExchangeStructure[] complexDefinitions =
				{
					new Consume()
				};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ConsumesList()
		{
			this("consumesList", false, false);
			
			// The this(...) call runs the protected constructor first, so the arranger is attached
			// only after the Consume definition is appended.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public int getConsumeCount() throws InvalidRequest
		{
			// Number of consume entries held in the list; getConsume takes indexes below this
			// count.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public Consume getConsume(final int nIndex) throws InvalidRequest
		{
			// Casts to Consume because that is the only complex definition this list registers.
			return (Consume)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		
		public static class Consume extends ExchangeStructure2
		{
			
			private int nInitialSimpleDefinition;
			
			protected Consume(final String strName, final boolean bRepeatable, final boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
				final ExchangeVariable[] simpleDefinitions =
					{
						new ExchangeVariable_Double("cantidad", "Cantidad consumida", true),
						new ExchangeVariable_Long("cod_unidad", "Unidad de la cantidad consumida", true),
						new ExchangeVariable_Date("fec_hor_consumo_ts", "Fecha del consumo", true)
					};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Consume()
			{
				// Consume entries are declared repeatable and not mandatory, so the base
				// constructor receives ("consume", true, false).
				this("consume", true, false);
				
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			public Double getCantidad() throws InvalidRequest
			{
				// Positions 0 to 2 follow the definition array: cantidad, cod_unidad and
				// fec_hor_consumo_ts.
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public Long getCodUnidad() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public Date getFecHorConsumoTs() throws InvalidRequest
			{
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
		}
		
	}

	/**
	 * Unlike the ParametersList of the modify request, this one extends ExchangeStructure2, and
	 * each Parameter carries a unit and a timestamp besides the code and the result.
	 */
	public static class ParametersList extends ExchangeStructure2
	{
		
		private int nInitialComplexDefinition;
		
		protected ParametersList(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			final ExchangeStructure[] complexDefinitions =
				{
					new Parameter()
				};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ParametersList()
		{
			this("parametersList", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public int getParameterCount() throws InvalidRequest
		{
			// Counts the parameter rows under the single complex definition at position 0;
			// getParameter takes indexes below this count.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public Parameter getParameter(final int nIndex) throws InvalidRequest
		{
			return (Parameter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		
		public static class Parameter extends ExchangeStructure2
		{
			
			private int nInitialSimpleDefinition;
			
			protected Parameter(final String strName, final boolean bRepeatable, final boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
				final ExchangeVariable[] simpleDefinitions =
					{
						new ExchangeVariable_Long("cod_parametro", "Codigo de parametro", true),
						new ExchangeVariable_Long("cod_unidad", "Codigo de unidad del parametro", true),
						new ExchangeVariable_Double("resultado", "", true),
						new ExchangeVariable_Date("fec_hor_consumo_ts", "Fecha del consumo", true)
					};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Parameter()
			{
				// Parameter entries are repeatable and not mandatory, so the base constructor
				// receives ("parameter", true, false).
				this("parameter", true, false);
				
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			public Long getCodParametro() throws InvalidRequest
			{
				// Positions 0 to 3 map to cod_parametro, cod_unidad, resultado and
				// fec_hor_consumo_ts in that order.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public Long getCodUnidad() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public Double getResultado() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public Date getFecHorConsumoTs() throws InvalidRequest
			{
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
		}
		
	}
	
	public static class __NewConsumeAutomatic__ extends ExchangeStructure2
	{
		
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected __NewConsumeAutomatic__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			// The order of these ten definitions fixes the offsets the getters use, from cod_grupo
			// at 0 to codFuncional at 9; inserting a field in the middle shifts every later
			// getter.
			final ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_Long("cod_grupo", "Codigo de grupo", true),
					new ExchangeVariable_Long("cod_elem_almac_simple", "Elemento de almacenamiento", true),
					new ExchangeVariable_Long("cod_tipo_combustible", "Tipo de combustible", true),
					new ExchangeVariable_Long("cod_subtipo_combustible", "Subtipo de combustible", true),
					new ExchangeVariable_Long("nivel_agregacion", "Nivel de agregacion", true),
					new ExchangeVariable_Long("cod_empresa", "Codigo de la empresa", true),
					new ExchangeVariable_String("cod_term_en", "Codigo termino de energia"),
					new ExchangeVariable_String("criterioCalidadConsumoSimple", "Criterio de calidad del consumo SIMPLE"),
					new ExchangeVariable_Long("automatico", "0 for not automatic consume, other value or null is for automatic consume"),
					new ExchangeVariable_String("codFuncional", "C\u00f3digo funcional")
				};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			// ConsumesList is appended first and ParametersList second, so getConsumesList reads
			// complex position 0 and getParametersList reads position 1.
			final ExchangeStructure[] complexDefinitions =
				{
					new ConsumesList(),
					new ParametersList()
				};
		
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __NewConsumeAutomatic__()
		{
			// The root is built neither repeatable nor mandatory, and its arranger is attached
			// after both definition arrays are appended.
			this("newConsumeAutomatic", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public ConsumesList getConsumesList() throws InvalidRequest
		{
			// Only instance 0 is read, since each list holder is created as a single,
			// non-repeatable structure.
			return (ConsumesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public ParametersList getParametersList() throws InvalidRequest
		{
			return (ParametersList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		
		public Long getCodGrupo() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Long getCodElemAlmacSimple() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public Long getCodTipoCombustible() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public Long getCodSubtipoCombustible() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		public Long getNivelAgregacion() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		public Long getCodEmpresa() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		public String getCodTermEn() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public String getCriterioCalidadConsumoSimple() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		
		/**
		 * @return	0 for not automatic consume, other value or null is for automatic consume
		 */
		public Long getAutomatico() throws InvalidRequest
		{
			// Position 8, automatico; no default is applied here, so the cast returns whatever
			// readFieldValue yields, null included.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		
		public String getCodFuncional() throws InvalidRequest
		{
			// Position 9, codFuncional, is the last simple definition.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

	}
	
}
