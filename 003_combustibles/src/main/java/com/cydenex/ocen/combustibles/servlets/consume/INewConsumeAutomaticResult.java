/*
 * Describes the result sent back after automatic consumes are created. One root structure holds a
 * show flag, a message and the new consume key. Each setter writes its value into the definition
 * at its offset, then calls updateSimpleStructure for that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface INewConsumeAutomaticResult extends Result, IValidable
{
	public void setMostrar(final String strMostrar) throws InvalidResult;
	public void setMensaje(final String strMensaje) throws InvalidResult;
	public void setNConsumosAut(final long lNConsumosAut) throws InvalidResult;
	
	public static class __NewConsumeAutomatic__ extends ExchangeStructure
	{
		
		/**
		 * Base offset of mostrar, mensaje and n_consumos_aut, which sit at positions 0, 1 and 2.
		 */
		private int nInitialSimpleDefinition;
		
		protected __NewConsumeAutomatic__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			final ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_String("mostrar", "1 para mostrar el mensaje"),
					new ExchangeVariable_String("mensaje", "Mensaje con los consumos ya dados de alta"),
					new ExchangeVariable_Long("n_consumos_aut", "Clave primaria de la tabla")
				};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __NewConsumeAutomatic__()
		{
			this("newConsumeAutomatic", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setMostrar(final String strMostrar) throws InvalidResult
		{
			// The value is written before updateSimpleStructure runs for that definition, and the
			// other setters keep the same two-step order.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], strMostrar);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setMensaje(final String strMensaje) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], strMensaje);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setNConsumosAut(final long lNConsumosAut) throws InvalidResult
		{
			// The primitive key is boxed into a Long before it is written, so this setter never
			// stores null.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(lNConsumosAut));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

	}
	
}
