/*
 * Builds the update result, which carries id_oferta and optimist_lock inside a single Datos. The
 * caller fills a Datos through its two setters and passes it to setDatos. setDatos writes it as
 * the only instance of the outer structure's complex definition at offset 0, then updates that
 * definition. Unlike the insert result's Datos, this one holds only these two values.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPAperturaOfertasUpdateResult extends Result, IValidable {

	public void setDatos(Datos Datos) throws InvalidResult;

	public static class __CenManRPAperturaOfertasUpdate__ extends ExchangeStructure {
	
		private int nInitialComplexDefinition;
	
		protected __CenManRPAperturaOfertasUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			ExchangeStructure[] complexDefinitions = {
				new Datos()
			};
	
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManRPAperturaOfertasUpdate__() { this("cenMan_RP_Apertura_Ofertas_Update", false, false); this.writeArranger(new StructureArrangerNudeImpl(this));}

		/**
		 * The index and the array element both use nInitialComplexDefinition + 0, so the written
		 * instance and the updated definition stay in the same slot.
		 */
		public void setDatos(Datos Datos) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(Datos);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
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

		public Datos() { this("Datos", false, false);this.writeArranger(new StructureArrangerNudeImpl(this)); }

		/**
		 * Each setter writes at base plus its offset and then updates that same definition: offset
		 * 0 for id_oferta and offset 1 for optimist_lock.
		 */
		public void setIdOferta(Long id_oferta) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_oferta);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
}
}
