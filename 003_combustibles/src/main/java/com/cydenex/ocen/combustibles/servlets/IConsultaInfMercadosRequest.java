/*
 * Declares the market-price query request. consultaInfMercados carries two dates, fecDesde and
 * fecHasta, plus one conceptList of repeated concept entries, each holding a Long idConcept.
 * Constructors assemble the simple and complex definition arrays, and getters fetch values by
 * array position, so the order of each array is part of the contract with its getters.
 * ConsultaInfMercadosRequestDOMImpl fills these structures from the document and delegates to
 * these getters.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

/**
 * Servicio de consulta de la información de precios del mercado
 * 
 */
public interface IConsultaInfMercadosRequest extends Request, IValidable
{

  public ConceptList getConceptList () throws InvalidRequest;

  public Date getFecDesde () throws InvalidRequest;

  public Date getFecHasta () throws InvalidRequest;

  public static class __ConsultaInfMercados__ extends ExchangeStructure
  {

    public __ConsultaInfMercados__ ()
    {
      super("consultaInfMercados", false, false);
      // Position 0 is fecDesde and 1 is fecHasta; getFecDesde and getFecHasta depend on this
      // order.
      ExchangeVariable[] simpleDefinitions =
								{
                    new ExchangeVariable_Date("fecDesde", "Parametro fecha desde del periodo de consulta", true),
                    new ExchangeVariable_Date("fecHasta", "Parametro fecha desde del periodo de consulta", true)
								};
      this.simpleDefinitions = simpleDefinitions;
      ExchangeStructure[] complexDefinitions = {new ConceptList()};
      this.complexDefinitions = complexDefinitions;
    }

    public ConceptList getConceptList ()
		throws InvalidRequest
    {
      // Reads the first instance of the only complex definition, conceptList.
      return (ConceptList)((ConceptList)readFinalStructureForRead(0).readInstance(0));
    }

    public Date getFecDesde ()
		throws InvalidRequest
    {
      return (Date)readFieldValue(simpleDefinitions[0], false);
    }

    public Date getFecHasta ()
		throws InvalidRequest
    {
      return (Date)readFieldValue(simpleDefinitions[1], false);
    }

  }

  public static class ConceptList extends ExchangeStructure
  {

    public ConceptList ()
    {
      super("conceptList", false, true);
      ExchangeStructure[] complexDefinitions = {new Concept()};
      this.complexDefinitions = complexDefinitions;
    }

    public int getConceptCount ()
		throws InvalidRequest
    {
      // Number of concept instances; getConcept takes an index into these same instances.
      return readFinalStructureForRead(0).readInstanceCount();
    }

    public Concept getConcept (int nId)
		throws InvalidRequest
    {
      return (Concept)((Concept)readFinalStructureForRead(0).readInstance(nId));
    }

    public static class Concept extends ExchangeStructure
    {

      public Concept ()
      {
        super("concept", true, false);
        ExchangeVariable[] simpleDefinitions =
								{
                    new ExchangeVariable_Long("idConcept", "Identificador del concepto", true)
								};
        this.simpleDefinitions = simpleDefinitions;
      }

      public Long getIdConcept ()
			throws InvalidRequest
      {
        // idConcept is the single simple field, so it sits at position 0.
        return (Long)readFieldValue(simpleDefinitions[0], false);
      }

    }

  }

}
