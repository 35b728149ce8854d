/*
 * Declares the shape of the query request: a top structure with a fecDesde/fecHasta date pair and
 * one concept list, whose repeated entries each carry a Long concept id.
 * ConsultaInfMercadosRequestDOMImpl implements the three top-level getters by delegating to
 * __ConsultaInfMercados__.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

public interface IConsultaInfMercadosRequest extends Request, IValidable
{
	public ConceptList getConceptList() throws InvalidRequest;
	public Date getFecDesde() throws InvalidRequest;
	public Date getFecHasta() throws InvalidRequest;

	static class __ConsultaInfMercados__ extends ExchangeStructure
	{
		public __ConsultaInfMercados__()
		{
			super("consultaInfMercados", false, false);

			// The dates sit in simpleDefinitions and the list sits in complexDefinitions, so the
			// getters reach them through different calls: readFieldValue for the dates and
			// readFinalStructureForRead for the list.
			ExchangeVariable[] acfvDefs = new ExchangeVariable[2];
			acfvDefs[0] = new ExchangeVariable_Date("fecDesde", "Parametro fecha desde del periodo de consulta", true);
			acfvDefs[1] = new ExchangeVariable_Date("fecHasta", "Parametro fecha desde del periodo de consulta", true);
			simpleDefinitions = acfvDefs;

			ExchangeStructure[] acfstrComplex = new ExchangeStructure[1];
			acfstrComplex[0] = new ConceptList();
			complexDefinitions = acfstrComplex;
		}
		public ConceptList getConceptList() throws InvalidRequest
		{
			return (ConceptList) readFinalStructureForRead(0).readInstance(0);
		}
		public Date getFecDesde() throws InvalidRequest
		{
			// Position 0 is fecDesde and position 1 is fecHasta, matching acfvDefs, and the Date
			// cast matches the ExchangeVariable_Date defined at each position.
			return (Date) readFieldValue(simpleDefinitions[0], false);
		}
		public Date getFecHasta() throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[1], false);
		}
	}

	static class ConceptList extends ExchangeStructure
	{
		public ConceptList()
		{
			super("conceptList", false, true);
			
			ExchangeStructure[] acfstrComplex = new ExchangeStructure[1];
			acfstrComplex[0] = new Concept();
			complexDefinitions = acfstrComplex;
		}
		public int getConceptCount() throws InvalidRequest
		{
			// Gives the number of Concept instances under slot 0, which is the bound for the index
			// passed to getConcept.
			return readFinalStructureForRead(0).readInstanceCount();
		}
		public Concept getConcept(int nIndex) throws InvalidRequest
		{
			return (Concept) readFinalStructureForRead(0).readInstance(nIndex);
		}
		
		public static class Concept extends ExchangeStructure
		{
			public Concept()
			{
				// Each Concept passes true, false to the superclass, while ConceptList passes
				// false, true; ConsConceptData and ConsConceptList use the same pair of patterns.
				super("concept", true, false);

				ExchangeVariable[] acfvDefs = new ExchangeVariable[1];
				acfvDefs[0] = new ExchangeVariable_Long("idConcept", "Identificador del concepto", true);

				simpleDefinitions = acfvDefs;
			}
			public Long getIdConcept() throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[0], false);
			}
		}
	}
}
