/*
 * Declares the delete-accounts request contract with one Long value, nCuentas, and the nested
 * structure that defines and reads that field. The field definitions are appended once in the
 * constructor. The getter then finds its field from the base offset returned by that append.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenCmbSieCcDeleteAccountsRequest 
	extends Request, IValidable
{
	public Long getNCuentas() throws InvalidRequest;
	public boolean existsNCuentas();

	static class __CenCmbSieCcDeleteAccounts__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		protected __CenCmbSieCcDeleteAccounts__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Simple fields
			final ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long("nCuentas", "N_SIE_CC_CUENTAS", true), 
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbSieCcDeleteAccounts__() {
			this("CenCmbSieCcDeleteAccounts", false, false);

			final StructureArrangerNudeImpl2 arranger = new StructureArrangerNudeImpl2(this);
			this.writeArranger(arranger);
		}

		public Long getNCuentas() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Any InvalidRequest from the read becomes false, so a missing value and an unreadable one
		 * give the same answer.
		 */
		public boolean existsNCuentas() {
			try {
				return getNCuentas() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}
}
