/*
 * Declares the consolidation request and the structures that describe it. consolidateInfMercados
 * holds one consConceptList, which holds repeated consConceptData entries, each with two Long
 * fields. The definitions are built in constructors, and the getters read values by their position
 * in those definition arrays. Reordering an array therefore changes what a getter returns.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Solicitar la consolidación de información de precios en el mercado
 * 
 */
public interface IConsolidateInfMercadosRequest extends Request, IValidable
{

  public ConsConceptList getConsConceptList () throws InvalidRequest;

  public static class __ConsolidateInfMercados__ extends ExchangeStructure
  {

    public __ConsolidateInfMercados__ ()
    {
      super("consolidateInfMercados", false, false);
      ExchangeStructure[] complexDefinitions = {new ConsConceptList()};
      this.complexDefinitions = complexDefinitions;
    }

    public ConsConceptList getConsConceptList ()
		throws InvalidRequest
    {
      // Index 0 is the only complex definition, consConceptList, and this returns its first
      // instance.
      return (ConsConceptList)((ConsConceptList)readFinalStructureForRead(0).readInstance(0));
    }

  }

  public static class ConsConceptList extends ExchangeStructure
  {

    public ConsConceptList ()
    {
      super("consConceptList", false, true);
      ExchangeStructure[] complexDefinitions = {new ConsConceptData()};
      this.complexDefinitions = complexDefinitions;
    }

    public int getConsConceptDataCount ()
		throws InvalidRequest
    {
      // Counts instances under the single consConceptData definition; getConsConceptData's nId
      // indexes these same instances.
      return readFinalStructureForRead(0).readInstanceCount();
    }

    public ConsConceptData getConsConceptData (int nId)
		throws InvalidRequest
    {
      return (ConsConceptData)((ConsConceptData)readFinalStructureForRead(0).readInstance(nId));
    }

    public static class ConsConceptData extends ExchangeStructure
    {

      public ConsConceptData ()
      {
        super("consConceptData", true, false);
        // The descriptions tie these values to the N_CONC_MERC_VALORES and OPTIMIST_LOCK fields
        // that the query result rows carry.
        ExchangeVariable[] simpleDefinitions =
								{
                    new ExchangeVariable_Long("idConsConceptValores", "identificador correspondiente al campo N_CONC_MERC_VALORES", true),
                    new ExchangeVariable_Long("idConsOptimistLock", "valor de OptimistLock de cada registro", true)
								};
        this.simpleDefinitions = simpleDefinitions;
      }

      public Long getIdConsConceptValores ()
			throws InvalidRequest
      {
        // Position 0 is idConsConceptValores and position 1 is idConsOptimistLock, matching the
        // array order above.
        return (Long)readFieldValue(simpleDefinitions[0], false);
      }

      public Long getIdConsOptimistLock ()
			throws InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[1], false);
      }

    }

  }

}
