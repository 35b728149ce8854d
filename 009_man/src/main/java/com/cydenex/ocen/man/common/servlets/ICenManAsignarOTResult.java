package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interface que modela una salida de tipo
 * <code>CenManAsignarOT</code>.
 */
public interface ICenManAsignarOTResult extends Result, IValidable {

	/**
	 * Tipo de clase que modela los datos de salida de una petición de tipo
	 * &lt;CenManAsignarOT&gt;.
	 */
	public static class __CenManAsignarOT__ extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;
		/**
		 * Each instance keeps its own session; writeSession replaces it only for this
		 * instance.
		 */
		Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManAsignarOT__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String(
					"retorno", "OK/ NOK", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			
		}

		public __CenManAsignarOT__() {
			this("CenManAsignarOT", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Método utilizado para establecer el valor de la propiedad retorno.
		 */
		public void setRetorno(String myRetorno) throws InvalidResult {

			// Writes the value and then updates the same definition, so both calls must use the
			// same index. Index 0 is the only entry, "retorno".
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 0], myRetorno);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		

	}

	public void setRetorno(String myRetorno) throws InvalidResult;

}
