/*
 * Declares the shape of a request carrying one GeodeInvioAnagraficaNE message of three string
 * fields and gives typed read access to them. A root wrapper holds a single GeodeInvioAnagraficaNE
 * structure: its protected constructor registers the child, and its public one names the element
 * and attaches the arranger. The inner structure registers ClassComb, CodExito and IdMsg in that
 * order and stores the start index, so each getter reads that index plus the field's position.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibGeodeInvioAnagraficaNERequest extends Request, IValidable {
	public GeodeInvioAnagraficaNE getGeodeInvioAnagraficaNE() throws InvalidRequest;
	

	public static class __CenTibGeodeInvioAnagraficaNE__ extends ExchangeStructure {

		private int nInitialComplexDefinition;
		
		protected  __CenTibGeodeInvioAnagraficaNE__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions0 = {
				new GeodeInvioAnagraficaNE()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions0);
			
		}

		public __CenTibGeodeInvioAnagraficaNE__() {
			this("CenTibGeodeInvioAnagraficaNE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public GeodeInvioAnagraficaNE getGeodeInvioAnagraficaNE() throws InvalidRequest {
			// Returns the first occurrence of the child only.
			return (GeodeInvioAnagraficaNE)(GeodeInvioAnagraficaNE)this.readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}
		
	}//static nested class

	public static class GeodeInvioAnagraficaNE extends ExchangeStructure {

		/**
		 * Start index from appendSimpleDefinitions. Getters add offsets 0, 1 and 2 in array order,
		 * so a new field has to be appended at the end, or every later offset shifted to match.
		 */
		private int nInitialSimpleDefinition;
		
		protected  GeodeInvioAnagraficaNE(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions0 = {
				new ExchangeVariable_String("ClassComb", ""),
				new ExchangeVariable_String("CodExito", ""),
				new ExchangeVariable_String("IdMsg", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions0);
			
		}

		public GeodeInvioAnagraficaNE() {
			this("GeodeInvioAnagraficaNE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getClassComb() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +0], false);
		}
		
		public String getCodExito() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +1], false);
		}
		
		public String getIdMsg() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +2], false);
		}
		
	}//static nested class

}
