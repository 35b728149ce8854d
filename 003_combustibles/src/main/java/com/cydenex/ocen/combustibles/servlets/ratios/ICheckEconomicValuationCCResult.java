/*
 * Declares the result for the economic-valuation check: a Long check value plus a nested list of
 * supply units. The top structure appends one simple definition and one complex definition, a
 * UnidadSuminList. That list in turn holds a UnidadSumin template carrying a Long id and a String
 * code. Callers fill UnidadSumin entries through their setters, add them to a list with
 * addUnidadSumin, and attach the list with setUnidadSuminList. As in the request, the top
 * structure keeps a static Session that all its instances share.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICheckEconomicValuationCCResult extends Result, IValidable {
	public void setUnidadSuminList(UnidadSuminList unidadSuminList) throws InvalidResult;
	public void setCheck(Long check) throws InvalidResult;
	
	public static class __CheckEconomicValuationCC__ extends ExchangeStructure3{
		final private int nInitialSimpleDefinition;
		final private int nInitialComplexDefinition;

		protected __CheckEconomicValuationCC__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long("check", ", el Cierre Contable de la central")
			};
					
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			// The UnidadSuminList created here is the template for the complex slot.
			// setUnidadSuminList later writes the caller's own list into that slot through
			// writeOnlyInstance.
			ExchangeStructure[] complexDefinitions = {new UnidadSuminList()};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		public __CheckEconomicValuationCC__() {
			this("checkEconomicValuationCC", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Shared by all instances, so writeSession swaps it for every one of them.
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
		
		/**
		 * Writes into the complex slot at nInitialComplexDefinition, then calls
		 * updateComplexStructure on the matching template definition, mirroring the simple-field
		 * setters.
		 */
		public void setUnidadSuminList(UnidadSuminList myUnidadSuminList) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myUnidadSuminList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		public void setCheck(Long myCheck) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCheck);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);			
		}
	}
	
	public static class UnidadSuminList extends ExchangeStructure3{
		final private int nInitialComplexDefinition;
		
		protected UnidadSuminList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeStructure[] complexDefinitions = { new UnidadSumin() };
					
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public UnidadSuminList() {
			this("unidadSuminList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Each call hands one UnidadSumin to addInstance on the single complex slot, which is why
		 * the UnidadSumin template is built as repeatable.
		 */
		public void addUnidadSumin(UnidadSumin myUnidadSumin) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myUnidadSumin);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * n is an index into the instances already added, and the slot is refreshed afterwards
		 * just as it is after an add.
		 */
		public void removeUnidadSumin(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		public static class UnidadSumin extends ExchangeStructure3{
			final private int nInitialSimpleDefinition;

			protected UnidadSumin(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = { 
						new ExchangeVariable_Long("nUnidadSumin", "Id unidad de suministro"),
						new ExchangeVariable_String("codUnidadSumin", "Código de la unidad de suministro")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public UnidadSumin() {
				// Passes true as bRepeatable. It is the only structure in this file marked
				// repeatable, because the list holds many of these.
				this("unidadSumin", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			/**
			 * Slot 0 is nUnidadSumin and slot 1 is codUnidadSumin, both shifted by
			 * nInitialSimpleDefinition. For example, with an offset of 0 the code goes to
			 * simpleDefinitions[1].
			 */
			public void setNUnidadSumin(Long myNUnidadSumin) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myNUnidadSumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
			
			public void setCodUnidadSumin(String myCodUnidadSumin) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myCodUnidadSumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
		}
	}
}
