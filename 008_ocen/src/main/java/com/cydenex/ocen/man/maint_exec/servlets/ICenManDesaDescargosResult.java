package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * This interface represents a 'Result' object with the descargos disapproval execution info.<br>
 * The XMLs managed and parsed by this interface have the following schema: 
 * 
 * 
 &lt;CenManDesaDescargos&gt;<br>
	 &lt;cod_error =  "COD_ERROR"&gt;<br>
 	 &lt;cont_borrados =  "CONTADOR"&gt;<br>
 &lt;/CenManDesaDescargos&gt;<br>

 */

public interface ICenManDesaDescargosResult extends Result, IValidable{
	
	/* Setters */
	
	void setCodError(String codError) throws InvalidResult;
	
	void setContBorrados(Long contBorrados) throws InvalidResult;

	/**
	 * Root structure
	 */
	static class __CenManDesaDescargos__ extends ExchangeStructure3 {
		/**
		 * cod_error is at offset +0 and cont_borrados at +1, following the order of the array
		 * below. The setters depend on that order.
		 */
		private int nInitialSimpleDefinition;
		
		/**
		 * Static field holding the default session. writeSession stores a session for this
		 * instance only.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		private Session session = SESSION;

		protected __CenManDesaDescargos__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] variables = {
				new ExchangeVariable_String("cod_error","ID de la OT",true),
				new ExchangeVariable_Long("cont_borrados","Contador con los paquetes borrados", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(variables);

		}
		
		public __CenManDesaDescargos__() {
			this("CenManDesaDescargos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			this.session = session;
		}

		Session readSession() {
			return this.session;
		}
		
		/* Setters */
		
		public void setCodError(String codError) throws InvalidResult {
			// Each setter writes the value and then calls updateSimpleStructure on the same
			// definition. Both calls must use the same index.
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], codError);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
		
		public void setContBorrados(Long contBorrados) throws InvalidResult {
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], contBorrados);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
		
	}
}
