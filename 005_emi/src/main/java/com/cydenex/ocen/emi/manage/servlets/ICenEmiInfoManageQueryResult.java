/*
 * Describes the layout of a query result as a tree of exchange structures: a root holding a date
 * set, a row set and a measure set, each holding repeated items made of typed fields. Every
 * structure's protected constructor registers its children or fields with ExchangeStructure3 and
 * keeps the base index it gets back. The public no-argument constructor supplies the name and
 * flags and then installs an arranger. The setters and add/remove methods reach a child or field
 * at that base index plus a fixed offset, write it, and then report the change through
 * updateComplexStructure or updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result contract whose three setters have the same signatures as the setters on the root
 * structure below, each able to fail with InvalidResult.
 */
public interface ICenEmiInfoManageQueryResult
		extends Result,
				IValidable {

	void setDateSet(DateSet set) throws InvalidResult;

    void setRowSet(RowSet set) throws InvalidResult;

    void setMeasureSet(MeasureSet set) throws InvalidResult;

	public static class __CenEmiInfoManageQuery__
			extends ExchangeStructure3 {

		/**
		 * Index returned by appendComplexDefinitions for the first child; the children sit at this
		 * base plus 0, 1 and 2 in the order of the array built in the constructor.
		 */
		private int nInitialComplexDefinition;

		protected __CenEmiInfoManageQuery__(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {

			super(strName,bRepeatable,bMandatory);

			// The order of this array fixes the offsets used by the setters (DateSet 0, RowSet 1,
			// MeasureSet 2), so reordering it would make each setter write into the wrong child.
			ExchangeStructure[] inss = new ExchangeStructure[] { 
				new DateSet(),
				new RowSet(),
				new MeasureSet() };

			nInitialComplexDefinition = appendComplexDefinitions(inss);

		} // Constructor

		public  __CenEmiInfoManageQuery__() {
			this("CenEmiInfoManageQuery",false,false);

			// The arranger is created only after this() has run the protected constructor, so
			// every child definition is already registered when it is attached.
			StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
			writeArranger(arr);
		}

		public void setDateSet(DateSet set)
				throws InvalidResult {
			
			// Reads the child definition at offset 0 for writing and stores the given set through
			// writeOnlyInstance, while the set classes below use addInstance and removeInstance;
			// the same offset is then passed to updateComplexStructure so the change is recorded
			// on the matching definition.
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			esChild.writeOnlyInstance(set);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		} // setDateSet

		public void setRowSet(RowSet set)
				throws InvalidResult {
			
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 1);
			esChild.writeOnlyInstance(set);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		} // setRowSet

		public void setMeasureSet(MeasureSet set)
				throws InvalidResult {
			
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 2);
			esChild.writeOnlyInstance(set);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
		} // setMeasureSet

		

	} // __CenEmiInfoManageQuery__

	/**
	 * Date section holding a single child definition, DateItem, at offset 0, which is the only
	 * offset the add and remove methods use.
	 */
	static class DateSet
			extends ExchangeStructure3 {
	
		private int nInitialComplexDefinition;

		protected DateSet(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {

			super(strName,bRepeatable,bMandatory);

			ExchangeStructure[] inss = new ExchangeStructure[] { 
				new DateItem() };

			nInitialComplexDefinition = appendComplexDefinitions(inss);

		} // Constructor

		public  DateSet() {
			this("dateSet",false,false);

			StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
			writeArranger(arr);
		}

		/**
		 * Adds one more DateItem instance to the child definition and then reports the change, so
		 * repeated calls build up the list of dates.
		 */
		public void addDateItem(DateItem item)
				throws InvalidResult {
			
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			esChild.addInstance(item);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		} // addDateItem

		public void removeDateItem(int nIndex)
				throws InvalidResult {
			
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// Removes the instance at nIndex within this child definition; what happens on an
			// index outside the current instances is left to removeInstance.
			esChild.removeInstance(nIndex);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		} // removeDateItem

		
	
		public static class DateItem 
				extends ExchangeStructure3 {
		
			/**
			 * Base index of this item's simple fields; dateInfo is registered first and so sits at
			 * offset 0.
			 */
			private int nInitialSimpleDefinition;
	
			protected DateItem(
					String strName,
					boolean bRepeatable,
					boolean bMandatory) {

				super(strName,bRepeatable,bMandatory);

				ExchangeVariable[] simps = new ExchangeVariable[] { 
					new ExchangeVariable_DateTime("dateInfo","Set of different dates from BDM measurements",true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(simps);

			}  // Constructor

	
			public  DateItem() {
				// Flags are repeatable but not mandatory, which is what lets DateSet hold any
				// number of these items.
				this("dateItem",true,false);

				StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
				writeArranger(arr);
			}
	
			public void setDateInfo(Date dateInfo)
					throws InvalidResult {
	
				// The date is written into the field definition and then reported through
				// updateSimpleStructure on that same definition, the same two-step pattern every
				// field setter in this file follows.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],dateInfo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
		} // DateItem

	} // DateSet

	static class RowSet
			extends ExchangeStructure3 {
	
		private int nInitialComplexDefinition;

		protected RowSet(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {

			super(strName,bRepeatable,bMandatory);

			ExchangeStructure[] inss = new ExchangeStructure[] { 
				new RowItem() };

			nInitialComplexDefinition = appendComplexDefinitions(inss);

		} // Constructor

		public  RowSet() {
			this("rowSet",false,false);

			StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
			writeArranger(arr);
		}

		public void addRowItem(RowItem item)
				throws InvalidResult {
			
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			esChild.addInstance(item);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		} // addRowItem

		public void removeRowItem(int nIndex)
				throws InvalidResult {
			
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			esChild.removeInstance(nIndex);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		} // removeRowItem

		
	
		public static class RowItem 
				extends ExchangeStructure3 {
		
			private int nInitialSimpleDefinition;
	
			protected RowItem(
					String strName,
					boolean bRepeatable,
					boolean bMandatory) {

				super(strName,bRepeatable,bMandatory);

				// Offsets follow this order: rowCode is at base plus 0 and rowDesc at base plus 1,
				// matching setRowCode and setRowDesc.
				ExchangeVariable[] simps = new ExchangeVariable[] { 
					new ExchangeVariable_Long("rowCode","Row Code",true),
					new ExchangeVariable_String("rowDesc","Row Description",true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(simps);

			}  // Constructor

	
			public  RowItem() {
				this("rowItem",true,false);

				StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
				writeArranger(arr);
			}
	
			public void setRowCode(Long rowCode)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],rowCode);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setRowDesc(String rowDesc)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],rowDesc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

		} // RowItem

	} // RowSet

	static class MeasureSet
			extends ExchangeStructure3 {
	
		private int nInitialComplexDefinition;

		protected MeasureSet(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {

			super(strName,bRepeatable,bMandatory);

			ExchangeStructure[] inss = new ExchangeStructure[] { 
				new Row() };

			nInitialComplexDefinition = appendComplexDefinitions(inss);

		} // Constructor

		public  MeasureSet() {
			// Unlike the date and row sets, this section is created with the mandatory flag set to
			// true.
			this("measureSet",false,true);

			StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
			writeArranger(arr);
		}

		public void addRow(Row set)
				throws InvalidResult {
			
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			esChild.addInstance(set);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		} // addRow

		public void removeRow(int nIndex)
				throws InvalidResult {
			
			ExchangeStructure esChild = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			esChild.removeInstance(nIndex);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		} // removeRow

		
	
		public static class Row
				extends ExchangeStructure3 {
		
			private int nInitialSimpleDefinition;
	
			protected Row(
					String strName,
					boolean bRepeatable,
					boolean bMandatory) {

				super(strName,bRepeatable,bMandatory);

				// Each setter below reaches its field at base plus the position in this array; for
				// example, with a base of 0, setMeasureCode writes slot 3 and setOptLock writes
				// slot 7, so inserting a field here shifts every setter after it.
				ExchangeVariable[] simps = new ExchangeVariable[] { 
					new ExchangeVariable_Long("rowId","",true),
					new ExchangeVariable_Long("colId","",true),
					new ExchangeVariable_Double("value","Obtained measurement value",true),
					new ExchangeVariable_Long("measureCode","Measure Code",true),
					new ExchangeVariable_Int("updatable","",true),
					new ExchangeVariable_String("piFlag","PI flag indicator",true),
					new ExchangeVariable_DateTime("date","Date and time for this measurement",true),
					new ExchangeVariable_Long("optLock","Optimist Lock value",true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(simps);

			}  // Constructor

	
			public  Row() {
				// Row is both repeatable and mandatory, so a measure set is built from one or more
				// rows added through addRow.
				this("row",true,true);

				StructureArrangerNudeImpl2 arr = new StructureArrangerNudeImpl2(this);
				writeArranger(arr);
			}
	
			public void setRowId(Long rowId)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],rowId);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setColId(Long colId)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],colId);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setValue(Double value)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setMeasureCode(Long measureCode)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],measureCode);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setUpdatable(int updatable)
					throws InvalidResult {
	
				// The primitive int is boxed into an Integer because writeFieldValueObj takes an
				// object, while the other setters already receive wrapper types.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],new Integer(updatable));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			public void setPiFlag(String PiFlag)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],PiFlag);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			public void setDate(Date date)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],date);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			public void setOptLock(Long optLock)
					throws InvalidResult {
	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],optLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
		} // Row

	} // MeasureSet
	
} // ICenEmiInfoManageQueryResult
