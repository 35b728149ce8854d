/*
 * Describes the request for deleting a regularization consumption as one Long variable,
 * idConsumoRegul. The nested structure registers it in its constructor and keeps the start index
 * that its getter reads from.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbDeleteRegulConsumoRequest extends Request, IValidable {

	public Long getIdConsumoRegul() throws InvalidRequest;

	static class __CenCmbDeleteRegulConsumo__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenCmbDeleteRegulConsumo__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeVariable _con[] = new ExchangeVariable[] {
				new ExchangeVariable_Long("idConsumoRegul", "", true)
			};
			_nInitial = appendSimpleDefinitions(_con);
			nInitialSimpleDefinition = _nInitial;
		} // ____CenCmbDeleteRegulConsumo__

		public __CenCmbDeleteRegulConsumo__() {
			this("CenCmbDeleteRegulConsumo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdConsumoRegul() throws InvalidRequest {
			// Offset 0 is the only variable registered above. The cast to Long matches the
			// ExchangeVariable_Long used to declare it.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}
}
