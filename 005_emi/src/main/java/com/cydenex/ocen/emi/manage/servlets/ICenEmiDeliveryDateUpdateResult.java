/*
 * Builds the reply of the CenEmiDeliveryDateUpdate service. The root holds one Global, and that
 * Global holds two Long fields, id_delivery_date and optimist_lock, set through setIdDeliveryDate
 * and setOptimistLock. The same two field names appear in the request's Detail. A caller builds a
 * Global, sets its fields and passes it to setGlobal.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

//Result file
//------------------------------------------------------------------------------------------------------------------------------------------------
public interface ICenEmiDeliveryDateUpdateResult extends Result, IValidable {

	/**
	 * Implemented by the root, which writes the caller's Global into the reply's single Global
	 * slot.
	 */
	public void setGlobal(Global global) throws InvalidResult;

	static class __CenEmiDeliveryDateUpdate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenEmiDeliveryDateUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenEmiDeliveryDateUpdate__() {
			this("CenEmiDeliveryDateUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes the caller's Global into complex offset 0 with writeOnlyInstance, then refreshes
		 * the stream from the definition at that same index.
		 */
		public void setGlobal(Global global) throws InvalidResult {
			// Locate structure on stream
			ExchangeStructure exchangeStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// Write global on
			exchangeStructure.writeOnlyInstance(global);
			// Update stream
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	/**
	 * Unlike the request's Global, this one has no child structure; its two Long fields sit on it
	 * directly at offsets 0 and 1.
	 */
	public static class Global extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_delivery_date",
							"Valor identificador de la tabla, puede ser -1 si se est\u00e1 insertando", true),
					new ExchangeVariable_Long("optimist_lock", "optimist_lock", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Offset 0 is id_delivery_date; its definition's label says the value may be -1 when a row
		 * is being inserted.
		 */
		public void setIdDeliveryDate(Long id_delivery_date) throws InvalidResult {
			// Do not validate, just write it
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_delivery_date);
			// Update temporary
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * Offset 1 is optimist_lock, the second and last definition.
		 */
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			// Do not validate, just write it
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			// Update temporary
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

	}
}
