/*
 * Describes the result of deleting an operational consumption as a single Boolean variable,
 * deleted. The nested structure registers it when built, and setDeleted fills it.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbDeleteConsumoOpeResult extends Result, IValidable {

	public void setDeleted(Boolean deleted) throws InvalidResult;

	static class __CenCmbDeleteConsumoOpe__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenCmbDeleteConsumoOpe__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeVariable _con[] = new ExchangeVariable[] {
				new ExchangeVariable_Boolean("deleted", "")
			};
			_nInitial = appendSimpleDefinitions(_con);
			nInitialSimpleDefinition = _nInitial;
		} // ____CenCmbDeleteConsumoOpe__

		public __CenCmbDeleteConsumoOpe__() {
			this("CenCmbDeleteConsumoOpe", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setDeleted(Boolean deleted) throws InvalidResult {
			// Writes the value into the definition at offset 0, then calls updateSimpleStructure
			// on that same definition. The Boolean object is forwarded as given, so a null
			// argument reaches writeFieldValueObj unchanged.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], deleted);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
