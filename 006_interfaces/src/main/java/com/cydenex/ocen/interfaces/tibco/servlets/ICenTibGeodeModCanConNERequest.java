/*
 * Describes a flat request whose root holds one GeodeModCanConNE record with three simple fields,
 * Id1, DesExito and IdMsg. Its getters add fixed offsets to the position returned by
 * appendSimpleDefinitions. It builds on ExchangeStructure with StructureArrangerNudeImpl and has
 * no nested lists, no exists methods and no session.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibGeodeModCanConNERequest extends Request,IValidable {
	public ICenTibGeodeModCanConNERequest.GeodeModCanConNE getGeodeModCanConNE() throws InvalidRequest;

	/**
	 * The only record of the request; no exists helpers wrap its getters, so callers handle
	 * InvalidRequest themselves.
	 */
	public static class GeodeModCanConNE extends ExchangeStructure  {
		private int nInitialSimpleDefinition;

		protected GeodeModCanConNE(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
		
			// Entry order fixes the offsets: Id1 is 0, DesExito 1, IdMsg 2.
			ExchangeVariable[] simpleDefinitions=new ExchangeVariable[]{
				new ExchangeVariable_Long("Id1",""),
				new ExchangeVariable_String("DesExito",""),
				new ExchangeVariable_String("IdMsg","")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}

		public GeodeModCanConNE() {
			this("GeodeModCanConNE",false,false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public Long getId1() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}

		public String getDesExito() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}

		public String getIdMsg() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}

	}
	static class __CenTibGeodeModCanConNE__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenTibGeodeModCanConNE__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
		
			final ExchangeStructure[] complexDefinitions=new ExchangeStructure[]{
				new ICenTibGeodeModCanConNERequest.GeodeModCanConNE()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public __CenTibGeodeModCanConNE__(){
			this("CenTibGeodeModCanConNE",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Returns the first instance of the single complex definition, the only one the root
		 * constructor appends.
		 */
		public ICenTibGeodeModCanConNERequest.GeodeModCanConNE getGeodeModCanConNE() throws InvalidRequest {
			return (ICenTibGeodeModCanConNERequest.GeodeModCanConNE) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		
	}
}
