/*
 * Reads the filter for an account-movements query: an account id and a start and end date. Each
 * value has a getter that may throw InvalidRequest and an exists method that folds both a missing
 * value and a read error into false.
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

public interface ICenCmbSieCcMovementsRequest extends Request, IValidable  {

	public Long getNSieCcCuentas () throws InvalidRequest;
	public boolean existsNSieCcCuentas ();

	public Date getFechaIni () throws InvalidRequest; 
	public boolean existsFechaIni ();
	
	public Date getFechaFin () throws InvalidRequest; 
	public boolean existsFechaFin ();
	
	public static class	__CenCmbSieCcMovements__	extends ExchangeStructure3 {
		private	int nInitialSimpleDefinition;
		protected 	__CenCmbSieCcMovements__ (String strName, boolean bRepeatable, boolean bMandatory) {
			// Here super receives (name, bRepeatable, bMandatory), the reverse of the order the
			// ExchangeStructure classes in this package use.
			super (strName, bRepeatable, bMandatory);
			ExchangeVariable[] arraySimpleDefinitions = {
					new ExchangeVariable_Long("nSieCcCuentas"	, "N_SIE_CC_CUENTAS", true)
					,new ExchangeVariable_Date ("fechaIni", "fecha de inicio para el filtro", true)
					,new ExchangeVariable_Date ("fechaFin", "fecha de fin para el filtro", true)
			};
			// Offsets 0, 1 and 2 map to nSieCcCuentas, fechaIni and fechaFin in array order.
			nInitialSimpleDefinition = appendSimpleDefinitions (arraySimpleDefinitions);
		}

		public __CenCmbSieCcMovements__ () {
			this ("CenCmbSieCcMovements", false, false);
			writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public Long getNSieCcCuentas () throws InvalidRequest {								
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		/**
		 * Returns false both when the value is null and when reading throws InvalidRequest, so a
		 * caller cannot tell a missing account from an unreadable one.
		 */
		public boolean existsNSieCcCuentas () {
			try	{
				return getNSieCcCuentas () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}

		public Date getFechaIni () throws InvalidRequest {								
			return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public boolean existsFechaIni () {
			try	{
				return getFechaIni () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}

		public Date getFechaFin () throws InvalidRequest {								
			// Index 2 is fechaFin, the third array entry.
			return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		public boolean existsFechaFin () {
			try	{
				return getFechaFin () != null;
			}
			catch (InvalidRequest exception) {
				return false;
			}
		}
		
	}	

}
