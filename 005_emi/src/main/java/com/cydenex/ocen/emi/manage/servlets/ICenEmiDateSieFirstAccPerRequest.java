/*
 * Describes the request of the CenEmiDateSieFirstAccPer service: one flat structure whose only
 * field is the string codEmpresa, read through getCodEmpresa.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

//Request file
//------------------------------------------------------------------------------------------------------------------------------------------------
public interface ICenEmiDateSieFirstAccPerRequest extends Request, IValidable {

	public String getCodEmpresa() throws InvalidRequest;

	static class __CenEmiDateSieFirstAccPer__ extends ExchangeStructure {
		/**
		 * Base index returned by appendSimpleDefinitions; codEmpresa sits at offset 0 from it.
		 */
		private int nInitialSimpleDefinition;

		protected __CenEmiDateSieFirstAccPer__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("codEmpresa", "C\u00F3digo de Empresa") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenEmiDateSieFirstAccPer__() {
			this("CenEmiDateSieFirstAccPer", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * The value read is cast to String to match its ExchangeVariable_String definition, so a
		 * change to that definition's type needs this cast changed with it.
		 */
		public String getCodEmpresa() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

	}
}
