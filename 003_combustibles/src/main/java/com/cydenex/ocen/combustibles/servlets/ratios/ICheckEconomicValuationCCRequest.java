/*
 * Declares the request for an economic-valuation check, and the structure that reads its two
 * inputs, a Long central and a Date fecha, by position from the inherited definition array. Each
 * getter can throw InvalidRequest. Each exists method turns both a null value and that exception
 * into false.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICheckEconomicValuationCCRequest extends Request, IValidable{
	public Long getCentral() throws InvalidRequest;
	public boolean existsCentral();
	
	public Date getFecha() throws InvalidRequest;
	public boolean existsFecha();
	
	public static class __CheckEconomicValuationCC__ extends ExchangeStructure3{
		final private int nInitialSimpleDefinition;

		protected __CheckEconomicValuationCC__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("central", "Código de la central"),
					new ExchangeVariable_Date("fecha", "codigo de la central")
					
			};
					
			// The returned offset is where central lands and fecha follows at offset plus one, so
			// reordering the array above changes which getter reads which value.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CheckEconomicValuationCC__() {
			this("checkEconomicValuationCC", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Static, so a writeSession call replaces the session seen by every instance of this
		 * class, not only the one it is called on.
		 */
		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};		
	
		void writeSession(Session mySession) {
			SESSION = mySession;
		}
		
		Session readSession() {
			return SESSION;
		}
		
		public Long getCentral() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Returns false both when central is absent and when reading it throws, so callers cannot
		 * tell those two cases apart.
		 */
		public boolean existsCentral() {
			try {
				return getCentral() != null;
				
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		public Date getFecha() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public boolean existsFecha() {
			try {
				return getFecha() != null;
				
			} catch (InvalidRequest e) {
				return false;
			}
		}
		

	}
}
