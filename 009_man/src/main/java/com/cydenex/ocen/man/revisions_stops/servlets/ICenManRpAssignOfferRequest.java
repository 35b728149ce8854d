/*
 * Reads the cenMan_rp_assignOffer request. The outer structure exposes one assignOffer entry,
 * whose getters return the offer id, the contractor code and the optimist_lock value. Each getter
 * casts to the Java type of the ExchangeVariable at its position. If a definition is retyped or
 * reordered, the matching getter's cast and position constant must change with it.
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
 * cuya función es <b>cenMan_rp_assignOffer</b>
 *
 */
public interface ICenManRpAssignOfferRequest extends Request, IValidable {
	public AssignOffer getAssignOffer() throws InvalidRequest;

	public static class AssignOffer extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		/**
		 * super receives mandatory before repeatable, the reverse of the parameter order.
		 */
		protected AssignOffer(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Position 0 is id_oferta (Long), 1 is cod_contratista (String) and 2 is optimist_lock
			// (Long). These are the constants the getters add to nInitialSimpleDefinition.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_oferta", "ID_OFERTA", true),
					new ExchangeVariable_String("cod_contratista", "COD_CONTRATISTA", true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public AssignOffer() {
			this("assignOffer", false, false);
			// Installed after this(...) has already appended the three definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Long getIdOferta() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		public String getCodContratista() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		/**
		 * Reads position 2. With a stored offset of 4, it would read entry 6 of the inherited
		 * simpleDefinitions array.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
		}
	}
	
	static class __CenManRpAssignOffer__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManRpAssignOffer__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new AssignOffer(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenManRpAssignOffer__() {
			this("cenMan_rp_assignOffer", false, false);		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads only instance 0 of the single complex entry. assignOffer is built with both flags
		 * false.
		 */
		public AssignOffer getAssignOffer() throws InvalidRequest {
			return (AssignOffer) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
		}
	}
}
