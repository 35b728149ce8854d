/*
 * Describes the output of the add SRF service as a single root structure with one integer field,
 * cod_res. The root registers that field in its constructor and keeps the returned base index.
 * setCodRes writes the value at base+0 and then calls updateSimpleStructure for the same
 * definition. A static Session is shared by all instances of the root class, and writeSession
 * replaces it for every one of them.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManAddSrfServiceResult extends Result, IValidable {

	public void setCodRes(Integer value) throws InvalidResult;


/*
 *	Definition of structure 'CenManAddSrfService'
 */

	public static class __CenManAddSrfService__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManAddSrfService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Int("cod_res", "", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManAddSrfService__() {
			this("CenManAddSrfService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session SESSION) {
			this.SESSION = SESSION;
		}

		Session readSession() {
			return SESSION;
		}


		public void setCodRes(Integer value) throws InvalidResult {
			// Writes first, then updates; both calls take the same definition at offset 0, the
			// only field registered.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
