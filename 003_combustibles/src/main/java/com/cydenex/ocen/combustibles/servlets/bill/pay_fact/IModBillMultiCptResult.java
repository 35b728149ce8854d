/*
 * Describes the result of modifying a multi-concept bill: a count of bills, a parent bill id and a
 * list of new bill ids. The top structure appends one Long variable and two nested structures,
 * ParentBill and BillInsMod, and keeps the start index of each group. Setters reach a member by
 * adding its position to that index. ParentBill holds one id, while BillInsMod's single variable
 * is built up value by value and trimmed by index. Every setter follows its write with an update
 * call on the same definition, and new setters should keep both calls in that order.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result de la funcion ModifyBillMultiCpt
 */
public interface IModBillMultiCptResult extends Result, IValidable {

	public void setParentBill(ParentBill parentBill) throws InvalidResult;	
	public void setBillInsMod(BillInsMod billInsMod) throws InvalidResult;	
	public void setBillsCount(Long ammountBills) throws InvalidResult;
	
	class __ModBillMultiCpt__ extends ExchangeStructure {
		protected __ModBillMultiCpt__( String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			

			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
				new ExchangeVariable_Long			("billsCount",		"Number of bills")
			};
			// Start index of the simple group; billsCount sits at offset 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);

			ExchangeStructure[] arrCpx = new ExchangeStructure[] {
				new ParentBill(),
				new BillInsMod()
			};
			// Offsets follow arrCpx order, with ParentBill at 0 and BillInsMod at 1; reordering
			// the array changes which setter writes where.
			nInitialComplexDefinition = appendComplexDefinitions(arrCpx);
			
		}
		
		public __ModBillMultiCpt__() {
			this("modBillMultiCpt",false,false);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}
		
		public void setParentBill(ParentBill parentBill) throws InvalidResult {
			// Puts the given ParentBill in as the only instance of complex slot 0, then updates
			// that definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance( parentBill );
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		public void setBillInsMod(BillInsMod billInsMod) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance( billInsMod );
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
		
		public void setBillsCount(Long ammountBills) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], ammountBills );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
	}

	/**
	 * A class declared inside an interface is implicitly public and static, so a ParentBill can be
	 * built on its own and handed to setParentBill.
	 */
	class ParentBill extends ExchangeStructure {
		protected ParentBill( String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
				new ExchangeVariable_Long			("nBillMC",		"Id of the bill")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);

		}
		
		public ParentBill() {
			this("parentBill",false,false);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}
		
		public void setNBillMC(Long nBillMC) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], nBillMC );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}

		private int nInitialSimpleDefinition;
	}

	class BillInsMod extends ExchangeStructure {
		protected BillInsMod( String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
				new ExchangeVariable_Long			("n_facturas",				"Id of the new bill")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);

		}
		
		public BillInsMod() {
			this("billInsMod",false,false);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}
		
		/**
		 * Uses the append call where every other setter uses writeFieldValueObj, so this variable
		 * accumulates values; removeNFacturas takes one out by its index.
		 */
		public void addNFacturas(Long nFacturas) throws InvalidResult {
			appendFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], nFacturas );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}
		
		public void removeNFacturas(int index) throws InvalidResult {
			removeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], index );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}


		private int nInitialSimpleDefinition;
	}
}
