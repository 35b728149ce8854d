/*
 * Defines the request layout for the grouped-measures query: one flat structure with a group code,
 * a Long time-zone id and four date strings, two local and two UTC. The constructor registers the
 * six variables and keeps the returned base index, and each getter reads base plus its fixed
 * offset. Values come back in whatever form the document carried, since the dates are read as
 * strings.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request Structure definition.
 */
public interface ICenBdiMedidasGrupoMTZQueryRequest extends Request, IValidable
{
	static class __CenBdiMedidasGrupoMTZQuery__ extends ExchangeStructure
	{

		protected  __CenBdiMedidasGrupoMTZQuery__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Repeatable and mandatory are taken in that order but passed to super as mandatory
			// then repeatable.
			super(strName, bMandatory, bRepeatable) ;

			// Array positions are the getters' offsets: 0 CodGrupo, 1 IdZonaHoraria, 2
			// FechaInicio, 3 FechaFin, 4 FechaInicioUTC, 5 FechaFinUTC. Any change in order has to
			// be matched in the getters.
			ExchangeVariable[] SimpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_String("CodGrupo", "", true),
				new ExchangeVariable_Long("IdZonaHoraria", "Identificador de la Zona Horaria de la petición"),
				new ExchangeVariable_String("FechaInicio", "Fecha de Inicio en zona horaria local"),
				new ExchangeVariable_String("FechaFin", "Fecha de Fin en zona horaria local"),
				new ExchangeVariable_String("FechaInicioUTC", "Fecha de Inicio en UTC"),
				new ExchangeVariable_String("FechaFinUTC", "Fecha de Fin en UTC")
			} ;

			nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefinitions) ;

		}

		public __CenBdiMedidasGrupoMTZQuery__()
		{
			// With false for both flags, the top structure is passed to super as neither mandatory
			// nor repeatable.
			this("CenBdiMedidasGrupoMTZQuery", false, false) ;
			writeArranger(new StructureArrangerNudeImpl(this)) ;
		}

		public String getCodGrupo() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false) ; }
		/**
		 * This is the only getter that casts to Long, matching the ExchangeVariable_Long at offset
		 * 1. Every other offset holds a String variable.
		 */
		public Long getIdZonaHoraria() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false) ; }
		public String getFechaInicio() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false) ; }
		public String getFechaFin() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false) ; }
		public String getFechaInicioUTC() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false) ; }
		public String getFechaFinUTC() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false) ; }

		private int nInitialSimpleDefinition ;
	}

	String getCodGrupo() throws InvalidRequest ;
	Long getIdZonaHoraria() throws InvalidRequest ;
	String getFechaInicio() throws InvalidRequest ;
	String getFechaFin() throws InvalidRequest ;
	String getFechaInicioUTC() throws InvalidRequest ;
	String getFechaFinUTC() throws InvalidRequest ;
}
