/*
 * Describes the result layout for CenManRpActSimulacion: an outer structure with one complex
 * entry, Header, which carries only the revision id. A caller fills a Header through setIdRevision
 * and hands it to the outer setHeader. Both levels find their definitions by the offset saved when
 * the constructor appended them.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Define la interface que sirve de modelo para los resultados obtenidos por el servicio
 * cuya función es <b>CenManRpActSimulacion</b>
 *
 */
public interface ICenManRpActSimulacionResult extends Result, IValidable {
	public void setHeader(Header header) throws InvalidResult;
	
	public static class Header extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected Header(String strName, boolean bRepeatable, boolean bMandatory) {
			// super receives the mandatory flag before the repeatable one, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_revision", "Id de la revision", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Header() {
			this("Header", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes the value into position 0 past the stored offset, then calls
		 * updateSimpleStructure on that same definition, in that order.
		 */
		public void setIdRevision(Long id_revision) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], id_revision);
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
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

		/**
		 * Gets the write view of the slot at the stored offset and writes the Header as its only
		 * instance. It then calls updateComplexStructure on the matching complexDefinitions entry.
		 */
		public void setHeader(Header header) throws InvalidResult {
			readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(header);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}
	}
}
