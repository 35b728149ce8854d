/*
 * Defines the request layout for a technical-characteristics query: a top structure with four
 * strings (CodElemento, TipoElemento, Metodo, RequestKey) and one Peticiones block that holds any
 * number of Peticion entries, each naming one characteristic. Each structure registers its
 * variables and child structures in its constructor and keeps the base index it gets back. Its
 * getters read by that base plus a fixed offset. The no-argument constructors give each structure
 * a StructureArrangerNudeImpl until a DOM arranger replaces it.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request Structure definition.
 */
public interface ICenBdiCaracTecnicasRequest extends Request, IValidable
{
	static class __CenBdiCaracTecnicas__ extends ExchangeStructure
	{

		protected  __CenBdiCaracTecnicas__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// This constructor takes repeatable before mandatory but passes them to super in the
			// opposite order, so callers must use this constructor's order.
			super(strName, bMandatory, bRepeatable) ;

			ExchangeVariable[] SimpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_String("CodElemento", "", true),
				new ExchangeVariable_String("TipoElemento", ""),
				new ExchangeVariable_String("Metodo", "", true),
				new ExchangeVariable_String("RequestKey", "", true)
			} ;

			// The returned base index plus a position in this array gives each getter its slot: 0
			// CodElemento, 1 TipoElemento, 2 Metodo, 3 RequestKey. Reordering or inserting entries
			// shifts every getter.
			nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefinitions) ;

			ExchangeStructure[] ComplexDefinitions = new ExchangeStructure[]
			{
				new Peticiones()
			} ;

			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefinitions) ;
		}

		public __CenBdiCaracTecnicas__()
		{
			this("CenBdiCaracTecnicas", false, false) ;
			writeArranger(new StructureArrangerNudeImpl(this)) ;
		}

		/**
		 * Only instance 0 of Peticiones is read, so the top level yields a single Peticiones
		 * block.
		 */
		public Peticiones getPeticiones() throws InvalidRequest { return (Peticiones)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0) ; }
		public String getCodElemento() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false) ; }
		public String getTipoElemento() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false) ; }
		public String getMetodo() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false) ; }
		public String getRequestKey() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false) ; }

		private int nInitialSimpleDefinition ;
		private int nInitialComplexDefinition ;
	}

	/**
	 * Holds the list of requested characteristics. It has no simple variables, only the Peticion
	 * child registered at complex base plus 0.
	 */
	static class Peticiones extends ExchangeStructure
	{
		protected  Peticiones(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable) ;

			ExchangeStructure[] ComplexDefinitions = new ExchangeStructure[]
			{
				new Peticion()
			} ;

			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefinitions) ;
		}

		public Peticiones()
		{
			this("Peticiones", false, false) ;
			writeArranger(new StructureArrangerNudeImpl(this)) ;
		}

		/**
		 * Callers should loop from 0 up to this count when calling getPeticion, which reads from
		 * the same child definition.
		 */
		public int getPeticionCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount() ; }
		public Peticion getPeticion(int nInstance) throws InvalidRequest { return (Peticion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance) ; }

		private int nInitialComplexDefinition ;

		public static class Peticion extends ExchangeStructure
		{
			protected  Peticion(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable) ;

				ExchangeVariable[] SimpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_String("NomCaracteristica", "Nombre de la característica solicitada", true)
				} ;

				nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefinitions) ;

			}

			public Peticion()
			{
				// With this constructor's order, false goes to bRepeatable and true to bMandatory,
				// so super receives ("Peticion", true, false).
				this("Peticion", false, true) ;
				writeArranger(new StructureArrangerNudeImpl(this)) ;
			}

			/**
			 * NomCaracteristica is the only variable here, so its offset is 0 from the base that
			 * appendSimpleDefinitions returned.
			 */
			public String getNomCaracteristica() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false) ; }

			private int nInitialSimpleDefinition ;
		}
	}

	Peticiones getPeticiones() throws InvalidRequest ;
	String getCodElemento() throws InvalidRequest ;
	String getTipoElemento() throws InvalidRequest ;
	String getMetodo() throws InvalidRequest ;
	String getRequestKey() throws InvalidRequest ;
}
