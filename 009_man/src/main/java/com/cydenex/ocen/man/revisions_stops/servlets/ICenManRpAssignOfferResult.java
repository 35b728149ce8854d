/*
 * Builds the cenMan_rp_assignOffer result. It holds the same three fields as the request, in the
 * same order, but they are written through setters instead of read. A caller creates an
 * AssignOffer, sets its fields and passes it to the outer setAssignOffer. setAssignOffer stores it
 * as the only instance of the outer structure's single complex entry. Both levels address their
 * definitions by the offset returned when their arrays were appended.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Define la interface que sirve de modelo para los resultados obtenidos por el servicio
 * cuya función es <b>cenMan_rp_assignOffer</b>
 *
 */
public interface ICenManRpAssignOfferResult extends Result, IValidable {
	public void setAssignOffer(AssignOffer assignOffer) throws InvalidResult;
	
	public static class AssignOffer extends ExchangeStructure {
		/**
		 * Offset returned by appendSimpleDefinitions. Each setter adds its fixed position to it.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * super receives mandatory before repeatable, the reverse of the parameter order here.
		 */
		protected AssignOffer(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The order here must match the request's: id_oferta at 0, cod_contratista at 1,
			// optimist_lock at 2.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_oferta", "ID_OFERTA", true),
					new ExchangeVariable_String("cod_contratista", "COD_CONTRATISTA", true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public AssignOffer() {
			this("assignOffer", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes into position 0 past the offset, then calls updateSimpleStructure on the same
		 * definition. The other two setters follow the same write-then-update order.
		 */
		public void setIdOferta(Long id_oferta) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], id_oferta);
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
		}
		public void setCodContratista(String cod_contratista) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], cod_contratista);
			updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
		}
		/**
		 * Position 2. With an offset of 0, this writes and updates entry 2.
		 */
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[2 + nInitialSimpleDefinition], optimist_lock);
			updateSimpleStructure(simpleDefinitions[2 + nInitialSimpleDefinition]);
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
		 * Takes the write view of the slot at the stored offset, writes assignOffer as its only
		 * instance, then calls updateComplexStructure on the matching complexDefinitions entry.
		 */
		public void setAssignOffer(AssignOffer assignOffer) throws InvalidResult {
			readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(assignOffer);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}
	}
}
