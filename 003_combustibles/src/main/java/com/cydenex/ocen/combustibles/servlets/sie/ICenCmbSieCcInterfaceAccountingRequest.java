/*
 * Declares a request with three simple fields, nRatiosConsumo, fecha_contable and
 * retreceder_ratio_anulado, and pairs each getter with an exists method. It is built on
 * ExchangeStructure3 with a StructureArrangerNudeImpl2. Each exists method calls its getter and
 * reports whether the getter returned non-null.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenCmbSieCcInterfaceAccountingRequest 
	extends Request, IValidable
{
	public Long getNRatiosConsumo() throws InvalidRequest;
	public boolean existsNRatiosConsumo();
	
	public Date getFechaContable() throws InvalidRequest;
	public boolean existsFechaContable();

	public Long getRetrecederRatioAnulado() throws InvalidRequest;
	public boolean existsRetrecederRatioAnulado();

	static class __CenCmbSieCcInterfaceAccounting__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		protected __CenCmbSieCcInterfaceAccounting__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Simple fields
			final ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long("nRatiosConsumo", "N_RATIOS_CONSUMO", true),
					new ExchangeVariable_Date("fecha_contable", "Fecha Contable", true),
					new ExchangeVariable_Long("retreceder_ratio_anulado", "REtroceder apuntes del ratio anulado")
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbSieCcInterfaceAccounting__() {
			this("CenCmbSieCcInterfaceAccounting", false, false);

			final StructureArrangerNudeImpl2 arranger = new StructureArrangerNudeImpl2(this);
			this.writeArranger(arranger);
		}

		public Long getNRatiosConsumo() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Returns false both when the value is null and when reading it throws InvalidRequest, so
		 * callers cannot tell an absent value from one that fails to read. The other two exists
		 * methods work the same way.
		 */
		public boolean existsNRatiosConsumo() {
			try {
				return getNRatiosConsumo() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Date getFechaContable() throws InvalidRequest {
			return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public boolean existsFechaContable() {
			try {
				return getFechaContable() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Reads offset + 2, the third entry of the array above.
		 */
		public Long getRetrecederRatioAnulado() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public boolean existsRetrecederRatioAnulado() {
			try {
				return getRetrecederRatioAnulado() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}
}
