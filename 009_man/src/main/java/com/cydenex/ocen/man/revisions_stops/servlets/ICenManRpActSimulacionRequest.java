/*
 * Describes the request layout for the CenManRpActSimulacion service as two nested exchange
 * structures. The outer structure holds one complex entry, Header, and Header holds four simple
 * variables: revision id, revision code, element id and user code. Each constructor appends its
 * definition array and keeps the offset it gets back. Every getter then reads the entry at that
 * offset plus a fixed position, so the positions must follow the order of the arrays.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Define la interface que sirve de modelo para las entradas recibidas por el servicio
 * cuya función es <b>CenManRpActSimulacion</b>
 *
 */
public interface ICenManRpActSimulacionRequest extends Request, IValidable {
	public Header getHeader() throws InvalidRequest;

	public static class Header extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		/**
		 * The parameters arrive as name, repeatable, mandatory, but super receives the mandatory
		 * flag before the repeatable one.
		 */
		protected Header(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The array order sets the positions 0 to 3 that the getters add to the offset.
			// cod_revision is built with the two-argument constructor, unlike the other three
			// entries.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_revision", "Id de la revision", true),
					new ExchangeVariable_String("cod_revision", "Codigo de la revision"),
					new ExchangeVariable_Long("id_elem", "Id del elemento", true),
					new ExchangeVariable_String("cod_usuario", "Codigo del usuario", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Header() {
			this("Header", false, false);
			// Runs only after this(...) has appended the definitions, because Java requires the
			// delegating call to come first.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Long getIdRevision() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		public String getCodRevision() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		public Long getIdElem() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
		}
		/**
		 * Reads position 3. With a stored offset of 2, it would read entry 5 of the inherited
		 * simpleDefinitions array.
		 */
		public String getCodUsuario() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition], false);
		}
	}
	
	static class __CenManRpActSimulacion__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManRpActSimulacion__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new Header(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenManRpActSimulacion__() {
			this("CenManRpActSimulacion", false, false);		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Header getHeader() throws InvalidRequest {
			// Returns instance 0 of the single complex entry, cast to Header. Header is built with
			// both flags false.
			return (Header) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
		}
	}
}
