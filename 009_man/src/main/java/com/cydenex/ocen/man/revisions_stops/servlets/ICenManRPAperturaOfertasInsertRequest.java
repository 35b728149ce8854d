/*
 * Reads an insert request whose only content is one Datos structure holding id_oferta and
 * optimist_lock. The outer structure appends Datos as its sole complex definition, and getDatos
 * returns instance 0 of it. The Datos getters then read their two values at the base index plus 0
 * and plus 1.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPAperturaOfertasInsertRequest extends Request, IValidable {

	public Datos getDatos() throws InvalidRequest;

	public static class __CenManRPAperturaOfertasInsert__ extends ExchangeStructure {
	
		private int nInitialComplexDefinition;
	
		protected __CenManRPAperturaOfertasInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			ExchangeStructure[] complexDefinitions = {
				new Datos()
			};
	
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
	
		/**
		 * The structure name starts with a lowercase c, unlike the AdvanceDelay names, and it is
		 * the same string the insert result uses.
		 */
		public __CenManRPAperturaOfertasInsert__() { this("cenMan_RP_Apertura_Ofertas_Insert", false, false); this.writeArranger(new StructureArrangerNudeImpl(this)); }
	
		public Datos getDatos() throws InvalidRequest {
			return (Datos)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class Datos extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected Datos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = { 
				new ExchangeVariable_Long("id_oferta", "ID_OFERTA", true),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
			};

			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * Named Datos with both flags false; the arranger is attached after the two definitions
		 * are appended.
		 */
		public Datos() {this("Datos", false, false);this.writeArranger(new StructureArrangerNudeImpl(this)); }

		public Long getIdOferta() throws InvalidRequest {
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Offset 1 reads optimist_lock, and the value is returned as read, without unboxing.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}
	}
}
