/*
 * Describes the request for a laboratory parameter recalculation: a plant code and the date of the
 * recalculation. The nested class appends a Long and a Date definition. The getters cast the
 * values read at base offsets 0 and 1 to Long and java.util.Date.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/** Service for get new parametes for a Laboratory Sample. */
public interface IRecalculateParametersLabRequest extends Request, IValidable {
	/** C\u00f3digo de la central */
	public Long getCodCentral() throws InvalidRequest;
	/** fecha del rec\u00e1lculo */
	public Date getFecha() throws InvalidRequest;

	class __RecalculateParametersLab__ extends ExchangeStructure {
		protected __RecalculateParametersLab__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Neither definition passes the extra true flag that several fields in the other
			// requests carry.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("codCentral", "C\u00f3digo de la central"),
				new ExchangeVariable_Date("fecha", "fecha del rec\u00e1lculo")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __RecalculateParametersLab__() {
			this("recalculateParametersLab", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialSimpleDefinition;
		public Long getCodCentral() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Date getFecha() throws InvalidRequest {
			// Casts to java.util.Date, the type imported here, so the value stored for fecha must
			// be of that class.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}

}
