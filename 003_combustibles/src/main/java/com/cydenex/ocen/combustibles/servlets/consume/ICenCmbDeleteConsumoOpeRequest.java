/*
 * Describes the request for deleting an operational consumption as a structure with two Long
 * variables, idConsumo and olConsumo. The nested structure registers both in its constructor, and
 * its getters read them back by position, offset from where that registration started.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbDeleteConsumoOpeRequest extends Request, IValidable {

	public Long getIdConsumo() throws InvalidRequest;
	public Long getOlConsumo() throws InvalidRequest;

	static class __CenCmbDeleteConsumoOpe__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenCmbDeleteConsumoOpe__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeVariable _con[] = new ExchangeVariable[] {
				new ExchangeVariable_Long("idConsumo", "", true),
				new ExchangeVariable_Long("olConsumo", "", true)
			};
			_nInitial = appendSimpleDefinitions(_con);
			// Start index returned by appendSimpleDefinitions. The getters add 0 for idConsumo and
			// 1 for olConsumo, matching the order of the array above, so reordering that array
			// means changing these offsets too.
			nInitialSimpleDefinition = _nInitial;
		} // ____CenCmbDeleteConsumoOpe__

		public __CenCmbDeleteConsumoOpe__() {
			this("CenCmbDeleteConsumoOpe", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdConsumo() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Long getOlConsumo() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}
}
