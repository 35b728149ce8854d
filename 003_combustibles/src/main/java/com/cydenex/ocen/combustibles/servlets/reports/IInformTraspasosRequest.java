/*
 * Describes a request whose only input is a Long supply-unit identifier, held in a field named
 * n_unidad_sumin and read back through getNUnidadSumin.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IInformTraspasosRequest
	extends Request, IValidable
{
	Long getNUnidadSumin() throws InvalidRequest;
	
	static class __InformTraspasos__
		extends ExchangeStructure
	{
		/**
		 * Base index from appendSimpleDefinitions; the single field sits at offset 0.
		 */
		private int nInitialSimpleDefinition;
		protected
		__InformTraspasos__(
			final String strName,
			final boolean bRepeatable,
			final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			final ExchangeVariable[] simpleDefinitions
				= { new ExchangeVariable_Long("n_unidad_sumin", "ID Unidad de Suministro") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} //__InformTraspasos__
		public
		__InformTraspasos__()
		{
			this("informTraspasos", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} //__InformTraspasos__()
		
		public
		Long getNUnidadSumin()
			throws InvalidRequest
		{
			// The cast to Long relies on offset 0 being the ExchangeVariable_Long defined above; a
			// value of another type there would raise ClassCastException.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		} //getNUnidadSumin
	} //class __InformTraspasos__
} //interface IInformTraspasosRequest
