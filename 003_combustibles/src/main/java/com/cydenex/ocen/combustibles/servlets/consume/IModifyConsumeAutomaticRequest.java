/*
 * Describes the fields of a request that modifies an automatic consume. A root structure holds
 * three scalar values and one nested parameter list, and each row of that list carries a parameter
 * code and a result. Each structure class registers its field definitions in its constructor and
 * keeps the starting offset it gets back. Every getter reads by that offset plus a fixed position,
 * so the getters only line up with the order of the definition arrays. The public no-argument
 * constructors attach a structure arranger only after the definitions are in place.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyConsumeAutomaticRequest extends Request, IValidable
{
	public ParametersList getParametersList() throws InvalidRequest;
	public Long getNConsumos() throws InvalidRequest;
	public Long getOptimistLock() throws InvalidRequest;
	public Double getCantidad() throws InvalidRequest;
	
	public static class ParametersList extends ExchangeStructure
	{
		
		/**
		 * Offset of this list's first complex definition, as returned when the definitions were
		 * appended; getters add the position inside the array to it.
		 */
		private int nInitialComplexDefinition;
		
		protected ParametersList(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			// Passes the mandatory flag before the repeatable flag, so the base constructor sees
			// them in the reverse order of this constructor's own parameters.
			super(strName, bMandatory, bRepeatable);
			
			final ExchangeStructure[] complexDefinitions =
				{
					new Parameter()
				};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ParametersList()
		{
			this("parametersList", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public int getParameterCount() throws InvalidRequest
		{
			// Counts the parameter rows held under the single complex definition at position 0;
			// use indexes below this count with getParameter.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public Parameter getParameter(final int nIndex) throws InvalidRequest
		{
			return (Parameter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		
		public static class Parameter extends ExchangeStructure
		{
			
			private int nInitialSimpleDefinition;
			
			protected Parameter(final String strName, final boolean bRepeatable, final boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				final ExchangeVariable[] simpleDefinitions =
					{
						new ExchangeVariable_Long("cod_parametro", "Codigo de parametro", true),
						new ExchangeVariable_Double("resultado", "")
					};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Parameter()
			{
				// Called with repeatable false and mandatory true, so after the swap in the
				// protected constructor the base constructor receives ("parameter", true, false).
				this("parameter", false, true);
				
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public Long getCodParametro() throws InvalidRequest
			{
				// Position 0 of the definition array is cod_parametro and position 1 is resultado;
				// reordering that array without changing these offsets would read the wrong field.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public Double getResultado() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
		}
		
	}
	
	public static class __ModifyConsumeAutomatic__ extends ExchangeStructure
	{
		
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected __ModifyConsumeAutomatic__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			final ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_Long("n_consumos", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true),
					new ExchangeVariable_Double("cantidad", "")
				};
			
			// Simple definitions are appended before the complex one and keep their own offset:
			// n_consumos, optimist_lock and cantidad sit at positions 0, 1 and 2.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			final ExchangeStructure[] complexDefinitions =
				{
					new ParametersList()
				};
		
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __ModifyConsumeAutomatic__()
		{
			this("modifyConsumeAutomatic", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public ParametersList getParametersList() throws InvalidRequest
		{
			// The list holder is a single structure, so only instance 0 of the complex definition
			// is read.
			return (ParametersList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public Long getNConsumos() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public Double getCantidad() throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

	}
	
}
