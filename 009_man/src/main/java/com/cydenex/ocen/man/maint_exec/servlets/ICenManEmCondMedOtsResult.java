/*
 * Builds the result for cenMan_em_cond_med_ots, an outer structure with one Global block carrying
 * a single int, cond_med. The caller fills a Global with setCondMed and passes it to setGlobal.
 * Each of these calls writes its value and then runs the matching update on the same definition.
 * As in the other outer classes, a static Session is shared by every instance.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmCondMedOtsResult extends Result, IValidable {
	/**
	 * Puede llegar o no (Global)
	 */
	public void setGlobal(Global myGlobal) throws InvalidResult;

	/**
	 * Estructura <b>Global</b> con tamaño de 1
	 * <p>
	 * En Global puede llegar o no: <br>
	 * [] cond_med<br>
	 */
	public static class Global extends ExchangeStructure3 {
		/**
		 * Start index of cond_med within the inherited simpleDefinitions.
		 */
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The only Int variable in this document, and the only one built with two arguments
			// instead of three.
			ExchangeVariable[] simpleDefinitions = { //
			new ExchangeVariable_Int("cond_med",
					"Devuelve si tiene o no asociados condiciones y medios"), };
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("global", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Establece la informacion de condiciones y medios
		 */
		public void setCondMed(int myCondMed) throws InvalidResult {
			// The primitive int is boxed into an Integer for writeFieldValueObj, so unlike the
			// Long setters this one can never store null.
			this.writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 0],
					new Integer(myCondMed));
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

	public static class __CenManEmCondMedOts__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected __CenManEmCondMedOts__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Global(),

			};
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmCondMedOts__() {
			this("cenMan_em_cond_med_ots", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Puede llegar o no (Global)
		 */
		public void setGlobal(Global myGlobal) throws InvalidResult {
			// Stores the given Global as the only instance at offset + 0, then updates that
			// complex definition.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(myGlobal);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Static and shared across instances, so writeSession replaces the Session that every
		 * instance's readSession returns.
		 */
		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		void writeSession(Session oSession) {
			__CenManEmCondMedOts__.SESSION = oSession;
		}

		Session readSession() {
			return __CenManEmCondMedOts__.SESSION;
		}

	}

}
