/*
 * Declares the shape of a request carrying one GeodeInvioConsumoNE message and gives typed read
 * access to its long id, double amount and two strings. A root wrapper holds a single
 * GeodeInvioConsumoNE structure and returns its first occurrence. The inner structure registers
 * its four fields in one array and keeps the returned start index, so each getter reads that index
 * plus the field's position. Every exists method wraps its getter, treating a null value or an
 * InvalidRequest as absent.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenTibGeodeInvioConsumoNERequest extends Request, IValidable {
	public GeodeInvioConsumoNE getGeodeInvioConsumoNE() throws InvalidRequest;
	public boolean existsGeodeInvioConsumoNE();
	

	public static class __CenTibGeodeInvioConsumoNE__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;
		
		protected  __CenTibGeodeInvioConsumoNE__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeStructure[] complexDefinitions0 = {
				new GeodeInvioConsumoNE()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions0);
			
		}

		public __CenTibGeodeInvioConsumoNE__() {
			this("CenTibGeodeInvioConsumoNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public GeodeInvioConsumoNE getGeodeInvioConsumoNE() throws InvalidRequest {
			return (GeodeInvioConsumoNE)(GeodeInvioConsumoNE)this.readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}
		
		/**
		 * Reports false both when the first instance is null and when reading it throws
		 * InvalidRequest, so the two cases cannot be told apart.
		 */
		public boolean existsGeodeInvioConsumoNE() {
			try {
				return getGeodeInvioConsumoNE() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
	}//static nested class

	public static class GeodeInvioConsumoNE extends ExchangeStructure3 {

		/**
		 * Start index from appendSimpleDefinitions. Offsets 0 to 3 follow the array order Id1,
		 * AmountCoal, DesExito, IdMsg.
		 */
		private int nInitialSimpleDefinition;
		
		protected  GeodeInvioConsumoNE(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeVariable[] simpleDefinitions0 = {
				new ExchangeVariable_Long("Id1", ""),
				new ExchangeVariable_Double("AmountCoal", ""),
				new ExchangeVariable_String("DesExito", ""),
				new ExchangeVariable_String("IdMsg", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions0);
			
		}

		public GeodeInvioConsumoNE() {
			this("GeodeInvioConsumoNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * The Long cast must match the ExchangeVariable_Long at offset 0. Changing a variable's
		 * type in the array calls for the matching cast in its getter.
		 */
		public Long getId1() throws InvalidRequest {
			return (Long)(java.lang.Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +0], false);
		}
		
		public boolean existsId1() {
			try {
				return getId1() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * Returns a boxed Double. Check existsAmountCoal or test for null before unboxing it.
		 */
		public Double getAmountCoal() throws InvalidRequest {
			return (Double)(java.lang.Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +1], false);
		}
		
		public boolean existsAmountCoal() {
			try {
				return getAmountCoal() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public String getDesExito() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +2], false);
		}
		
		public boolean existsDesExito() {
			try {
				return getDesExito() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public String getIdMsg() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +3], false);
		}
		
		public boolean existsIdMsg() {
			try {
				return getIdMsg() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
	}//static nested class

}
