/*
 * Builds the result of a transport category query as three nested levels. The outer structure
 * holds a TransportList, which collects Transport entries through addInstance. Each Transport has
 * a category code, a description, a Double unit price and a unit of measure. A caller fills
 * Transport objects through their setters, adds them to a TransportList with addTransport, and
 * hands that list to setTransportList. Every level registers its children in its constructor and
 * reaches them by the offset returned at registration.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmITmsTransportCategoryQueryResult extends Result, IValidable {

	public abstract void setTransportList (TransportList TransportList) throws InvalidResult;
	
	class __CenManEmITmsTransportCategoryQuery__ extends ExchangeStructure {

		protected __CenManEmITmsTransportCategoryQuery__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[] { 
						new TransportList()
					};
						
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmITmsTransportCategoryQuery__ () {
		
			this("CenManEmITmsTransportCategoryQuery", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Stores the list with writeOnlyInstance, unlike addTransport, which uses addInstance. The
		 * Transport entries inside the list come from addTransport calls made on it.
		 */
		public void setTransportList (TransportList TransportList) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(TransportList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
	private int nInitialComplexDefinition;
}



	/**
	 * TransportList is declared directly in the interface, and Transport is nested inside
	 * TransportList, so outside code refers to it as TransportList.Transport.
	 */
	public static class TransportList extends ExchangeStructure {

		protected TransportList (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[] { 
						new Transport()
					};
						
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public TransportList () {
		
			this("TransportList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds one Transport through addInstance on the child at the base offset, then refreshes
		 * that child with updateComplexStructure. removeTransport below takes an index into the
		 * same child.
		 */
		public void addTransport (Transport Transport) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Transport);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeTransport (int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
	private int nInitialComplexDefinition;



	public static class Transport extends ExchangeStructure {

		protected Transport (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] { 
						new ExchangeVariable_String ("TransportCategory", "Transport Category Code", true ), 
						new ExchangeVariable_String ("TCDescription", "Transport Category Description", true ), 
						new ExchangeVariable_Double ("UnitPrice", "Unit Price", true ), 
						new ExchangeVariable_String ("UnitMeasure", "Unit of measure", true )
					}; 
						
			// TransportCategory is at position 0, TCDescription 1, UnitPrice 2 and UnitMeasure 3.
			// Each setter adds its position to the stored base offset.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
	
		public Transport () {
		
			this("Transport", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setTransportCategory (String TransportCategory) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], TransportCategory);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setTCDescription (String TCDescription) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], TCDescription);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		/**
		 * UnitPrice is the only non-String field and is registered as ExchangeVariable_Double, so
		 * it takes a boxed Double. A null is forwarded to writeFieldValueObj as is.
		 */
		public void setUnitPrice (java.lang.Double UnitPrice) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], UnitPrice);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setUnitMeasure (String UnitMeasure) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], UnitMeasure);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

	private int nInitialSimpleDefinition;
}
}

}
