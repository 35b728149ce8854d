/*
 * Describes a purchase accounting result as a tree of exchange structures: a root with one setter
 * for SUPPLYUNITLIST and one for GROUPLIST, each list carrying two row-count fields and a sequence
 * of Row entries made only of string fields. Each constructor builds its definitions as arrays,
 * registers them through appendFields or appendComplexDefinitions and keeps the returned offset.
 * Every setter reaches its entry as that offset plus a fixed position, so the order of each array
 * literal is what binds a setter to its field. Callers fill Row objects, add them to a list, set
 * the list's counts and then hand the list to the root's setter. Only setters are declared here;
 * nothing in this file reads values back.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract the servlet fills; the nested root class offers both setters with the same
 * signatures, though it does not declare that it implements this interface.
 */
public interface ICenCmbPurchaseAccountingResult extends Result, IValidable{
	
	/** SUPPLY_UNIT_LIST */
	public void setSUPPLYUNITLIST(ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST SUPPLY_UNIT_LIST) throws InvalidResult;
	/** GROUP_LIST */
	public void setGROUPLIST(ICenCmbPurchaseAccountingResult.GROUPLIST GROUP_LIST) throws InvalidResult;
	
/** Fichero */
public static class __CenCmbPurchaseAccounting__ extends ExchangeStructure{
	/** Primera posición de las listas del array */
	private int nInitialComplexDefinition;
	/** Constructor con atributos */
	protected __CenCmbPurchaseAccounting__(String strName, boolean bRepeatable, boolean bMandatory){
		// Arguments reach the base as name, bMandatory, bRepeatable, which is the reverse of this
		// constructor's own order for its last two parameters.
		super(strName, bMandatory, bRepeatable);
		// Position 0 is SUPPLYUNITLIST and position 1 is GROUPLIST; setSUPPLYUNITLIST and
		// setGROUPLIST depend on this order through their +0 and +1 offsets.
		ExchangeStructure[] complexDefinitions = {
			new ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST(), new ICenCmbPurchaseAccountingResult.GROUPLIST()
			};
		// Offset of the first of these definitions in the inherited complexDefinitions array;
		// setters add their position to it instead of assuming the lists start at zero.
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // constructor de la clase
	/** Constructor */
	public __CenCmbPurchaseAccounting__(){
		this("CenCmbPurchaseAccounting", false, false);
		// Runs only after this(...) has registered both list definitions.
		writeArranger(new StructureArrangerNudeImpl(this));
		} // constructor __CenCmbPurchaseAccounting__()
	/** SUPPLY_UNIT_LIST */
	public void setSUPPLYUNITLIST(ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST SUPPLY_UNIT_LIST) throws InvalidResult{
		// Unlike addRow in the list classes, which calls addInstance, this slot is written through
		// writeOnlyInstance with the whole list object.
		readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(SUPPLY_UNIT_LIST);
		// Each write is followed by updateComplexStructure on the same definition; every setter in
		// this file keeps that write-then-update pair.
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} // setSUPPLYUNITLIST(SUPPLYUNITLIST SUPPLY_UNIT_LIST) 
	/** GROUP_LIST */
	public void setGROUPLIST(ICenCmbPurchaseAccountingResult.GROUPLIST GROUP_LIST) throws InvalidResult{
		// GROUPLIST uses position 1, the second entry of the constructor's array.
		readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(GROUP_LIST);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		} // setGROUPLIST(GROUPLIST GROUP_LIST) 
	} // clase __CenCmbPurchaseAccounting__
	
/** SUPPLY_UNIT_LIST */
public static class SUPPLYUNITLIST extends ExchangeStructure{
	/** Primera posición de los atributos del array */
	private int nInitialField;
	/** Primera posición de las listas del array */
	private int nInitialComplexDefinition;
	/** Constructor con atributos */
	protected SUPPLYUNITLIST(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// Both row counts are string fields, so callers turn numbers into text before calling the
		// setters.
		ExchangeVariable[] fields = {
			new ExchangeVariable_String("MAX_NUM_RETURNED_ROWS", ""), new ExchangeVariable_String("NUM_RETURNED_ROWS", "")
			};
		// The returned offset locates MAX_NUM_RETURNED_ROWS at +0 and NUM_RETURNED_ROWS at +1.
		nInitialField = appendFields(fields);
		ExchangeStructure[] complexDefinitions = {
			new ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST.Row()
			};
		// The single Row definition sits at offset +0, which addRow and removeRow both use.
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // constructor de la clase
	/** Constructor */
	public SUPPLYUNITLIST(){
		// The structure name keeps the underscores that the class name drops.
		this("SUPPLY_UNIT_LIST", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
		} // constructor SUPPLYUNITLIST()
	/** MAX_NUM_RETURNED_ROWS */
	public void setMAXNUMRETURNEDROWS(String MAX_NUM_RETURNED_ROWS) throws InvalidResult{
		// fields here is the inherited array, not the constructor's local one; only the offset
		// saved from appendFields ties the two together.
		writeFieldValueObj(fields[nInitialField + 0], MAX_NUM_RETURNED_ROWS);
		updateField(fields[nInitialField + 0]);
		} // setMAXNUMRETURNEDROWS(String MAX_NUM_RETURNED_ROWS) 
	/** NUM_RETURNED_ROWS */
	public void setNUMRETURNEDROWS(String NUM_RETURNED_ROWS) throws InvalidResult{
		writeFieldValueObj(fields[nInitialField + 1], NUM_RETURNED_ROWS);
		updateField(fields[nInitialField + 1]);
		} // setNUMRETURNEDROWS(String NUM_RETURNED_ROWS) 
	/** ROW */
	public void addRow(ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST.Row Row) throws InvalidResult{
		// Nothing here checks for repeats, so passing the same Row object twice is not rejected by
		// this method.
		readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} // addRow(ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST.Row Row) 
	/**
	 * nIndex counts Row instances in this list; what happens for an index out of range is left to
	 * removeInstance.
	 */
	public void removeRow(int nIndex) throws InvalidResult{
		readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} // removeRow(int nIndex)
	/** ROW */
	public static class Row extends ExchangeStructure{
		/** Primera posición de los atributos del array */
		private int nInitialField;
		/** Constructor con atributos */
		protected Row(String strName, boolean bRepeatable, boolean bMandatory){
			// Row() passes false then true, so the base receives true as its bMandatory argument
			// and false as bRepeatable.
			super(strName, bMandatory, bRepeatable);
			// Sixteen string fields at positions 0 to 15, matching the setters below; inserting
			// one mid-list would shift every later setter onto the wrong column.
			ExchangeVariable[] fields = {
				new ExchangeVariable_String("ID", ""), new ExchangeVariable_String("OPTIMIST_LOCK", ""), new ExchangeVariable_String("ID_SUPPLY", ""), new ExchangeVariable_String("CODE", ""), new ExchangeVariable_String("NAME", ""), new ExchangeVariable_String("SUPPLIER", ""), new ExchangeVariable_String("TYPE_UNIT", ""), new ExchangeVariable_String("ESTATE", ""), new ExchangeVariable_String("TYPE", ""), new ExchangeVariable_String("SUBTYPE", ""), new ExchangeVariable_String("FUEL", ""), new ExchangeVariable_String("CONCEPT", ""), new ExchangeVariable_String("VALUE", ""), new ExchangeVariable_String("UNIT", ""), new ExchangeVariable_String("FLAG_TRANSIT", ""), new ExchangeVariable_String("FLAG_EDIT", "")
				};
			// For example, setFUEL writes offset +10, the eleventh entry of this literal.
			nInitialField = appendFields(fields);
			} // constructor de la clase
		/** Constructor */
		public Row(){
			// Both list classes name their entries "Row"; only the enclosing list definition tells
			// them apart.
			this("Row", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
			} // constructor Row()
		/** ID */
		public void setID(String ID) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 0], ID);
			updateField(fields[nInitialField + 0]);
			} // setID(String ID) 
		/** OPTIMIST_LOCK */
		public void setOPTIMISTLOCK(String OPTIMIST_LOCK) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 1], OPTIMIST_LOCK);
			updateField(fields[nInitialField + 1]);
			} // setOPTIMISTLOCK(String OPTIMIST_LOCK) 
		/** ID_SUPPLY */
		public void setIDSUPPLY(String ID_SUPPLY) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 2], ID_SUPPLY);
			updateField(fields[nInitialField + 2]);
			} // setIDSUPPLY(String ID_SUPPLY) 
		/** CODE */
		public void setCODE(String CODE) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 3], CODE);
			updateField(fields[nInitialField + 3]);
			} // setCODE(String CODE) 
		/** NAME */
		public void setNAME(String NAME) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 4], NAME);
			updateField(fields[nInitialField + 4]);
			} // setNAME(String NAME) 
		/** SUPPLIER */
		public void setSUPPLIER(String SUPPLIER) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 5], SUPPLIER);
			updateField(fields[nInitialField + 5]);
			} // setSUPPLIER(String SUPPLIER) 
		/** TYPE_UNIT */
		public void setTYPEUNIT(String TYPE_UNIT) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 6], TYPE_UNIT);
			updateField(fields[nInitialField + 6]);
			} // setTYPEUNIT(String TYPE_UNIT) 
		/** ESTATE */
		public void setESTATE(String ESTATE) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 7], ESTATE);
			updateField(fields[nInitialField + 7]);
			} // setESTATE(String ESTATE) 
		/** TYPE */
		public void setTYPE(String TYPE) throws InvalidResult{
			// TYPE is at +8 here but at +6 in GROUPLIST.Row, because the two row classes share
			// column names in different orders; indices cannot be copied from one to the other.
			writeFieldValueObj(fields[nInitialField + 8], TYPE);
			updateField(fields[nInitialField + 8]);
			} // setTYPE(String TYPE) 
		/** SUBTYPE */
		public void setSUBTYPE(String SUBTYPE) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 9], SUBTYPE);
			updateField(fields[nInitialField + 9]);
			} // setSUBTYPE(String SUBTYPE) 
		/** FUEL */
		public void setFUEL(String FUEL) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 10], FUEL);
			updateField(fields[nInitialField + 10]);
			} // setFUEL(String FUEL) 
		/** CONCEPT */
		public void setCONCEPT(String CONCEPT) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 11], CONCEPT);
			updateField(fields[nInitialField + 11]);
			} // setCONCEPT(String CONCEPT) 
		/** VALUE */
		public void setVALUE(String VALUE) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 12], VALUE);
			updateField(fields[nInitialField + 12]);
			} // setVALUE(String VALUE) 
		/** UNIT */
		public void setUNIT(String UNIT) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 13], UNIT);
			updateField(fields[nInitialField + 13]);
			} // setUNIT(String UNIT) 
		/** FLAG_TRANSIT */
		public void setFLAGTRANSIT(String FLAG_TRANSIT) throws InvalidResult{
			// FLAG_TRANSIT exists only in this row type; GROUPLIST.Row has no field at a matching
			// position.
			writeFieldValueObj(fields[nInitialField + 14], FLAG_TRANSIT);
			updateField(fields[nInitialField + 14]);
			} // setFLAGTRANSIT(String FLAG_TRANSIT) 
		/** FLAG_EDIT */
		public void setFLAGEDIT(String FLAG_EDIT) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 15], FLAG_EDIT);
			updateField(fields[nInitialField + 15]);
			} // setFLAGEDIT(String FLAG_EDIT) 
		} // clase Row
	} // clase SUPPLYUNITLIST
	
/** GROUP_LIST */
public static class GROUPLIST extends ExchangeStructure{
	/** Primera posición de los atributos del array */
	private int nInitialField;
	/** Primera posición de las listas del array */
	private int nInitialComplexDefinition;
	/** Constructor con atributos */
	protected GROUPLIST(String strName, boolean bRepeatable, boolean bMandatory){
		// Built the same way as SUPPLYUNITLIST: two count fields, then one Row definition.
		super(strName, bMandatory, bRepeatable);
		ExchangeVariable[] fields = {
			new ExchangeVariable_String("MAX_NUM_RETURNED_ROWS", ""), new ExchangeVariable_String("NUM_RETURNED_ROWS", "")
			};
		nInitialField = appendFields(fields);
		ExchangeStructure[] complexDefinitions = {
			new ICenCmbPurchaseAccountingResult.GROUPLIST.Row()
			};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // constructor de la clase
	/** Constructor */
	public GROUPLIST(){
		// Registered under GROUP_LIST, again with underscores kept in the structure name.
		this("GROUP_LIST", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
		} // constructor GROUPLIST()
	/** MAX_NUM_RETURNED_ROWS */
	public void setMAXNUMRETURNEDROWS(String MAX_NUM_RETURNED_ROWS) throws InvalidResult{
		writeFieldValueObj(fields[nInitialField + 0], MAX_NUM_RETURNED_ROWS);
		updateField(fields[nInitialField + 0]);
		} // setMAXNUMRETURNEDROWS(String MAX_NUM_RETURNED_ROWS) 
	/** NUM_RETURNED_ROWS */
	public void setNUMRETURNEDROWS(String NUM_RETURNED_ROWS) throws InvalidResult{
		writeFieldValueObj(fields[nInitialField + 1], NUM_RETURNED_ROWS);
		updateField(fields[nInitialField + 1]);
		} // setNUMRETURNEDROWS(String NUM_RETURNED_ROWS) 
	/** ROW */
	public void addRow(ICenCmbPurchaseAccountingResult.GROUPLIST.Row Row) throws InvalidResult{
		// Adds rows of GROUPLIST.Row only; a SUPPLYUNITLIST.Row has a different field layout and
		// type, so it cannot be passed here.
		readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} // addRow(ICenCmbPurchaseAccountingResult.GROUPLIST.Row Row) 
	/**
	 * Index counts this list's rows and goes through the same update as addRow.
	 */
	public void removeRow(int nIndex) throws InvalidResult{
		readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		} // removeRow(int nIndex)
	/** ROW */
	public static class Row extends ExchangeStructure{
		/** Primera posición de los atributos del array */
		private int nInitialField;
		/** Constructor con atributos */
		protected Row(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			// Fourteen fields: compared with SUPPLYUNITLIST.Row this adds ID_GROUP and ID_CENTRAL,
			// lacks ID_SUPPLY, TYPE_UNIT, ESTATE and FLAG_TRANSIT, and puts SUPPLIER last at +13.
			ExchangeVariable[] fields = {
				new ExchangeVariable_String("ID", ""), new ExchangeVariable_String("ID_GROUP", ""), new ExchangeVariable_String("ID_CENTRAL", ""), new ExchangeVariable_String("OPTIMIST_LOCK", ""), new ExchangeVariable_String("CODE", ""), new ExchangeVariable_String("NAME", ""), new ExchangeVariable_String("TYPE", ""), new ExchangeVariable_String("SUBTYPE", ""), new ExchangeVariable_String("FUEL", ""), new ExchangeVariable_String("CONCEPT", ""), new ExchangeVariable_String("VALUE", ""), new ExchangeVariable_String("UNIT", ""), new ExchangeVariable_String("FLAG_EDIT", ""), new ExchangeVariable_String("SUPPLIER", "")
				};
			// Offsets +0 to +13 used by the setters below are counted from this value.
			nInitialField = appendFields(fields);
			} // constructor de la clase
		/** Constructor */
		public Row(){
			this("Row", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
			} // constructor Row()
		/** ID */
		public void setID(String ID) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 0], ID);
			updateField(fields[nInitialField + 0]);
			} // setID(String ID) 
		/** ID_GROUP */
		public void setIDGROUP(String ID_GROUP) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 1], ID_GROUP);
			updateField(fields[nInitialField + 1]);
			} // setIDGROUP(String ID_GROUP) 
		/** ID_CENTRAL */
		public void setIDCENTRAL(String ID_CENTRAL) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 2], ID_CENTRAL);
			updateField(fields[nInitialField + 2]);
			} // setIDCENTRAL(String ID_CENTRAL) 
		/** OPTIMIST_LOCK */
		public void setOPTIMISTLOCK(String OPTIMIST_LOCK) throws InvalidResult{
			// OPTIMIST_LOCK sits at +3 here, after ID_GROUP and ID_CENTRAL, whereas
			// SUPPLYUNITLIST.Row keeps it at +1.
			writeFieldValueObj(fields[nInitialField + 3], OPTIMIST_LOCK);
			updateField(fields[nInitialField + 3]);
			} // setOPTIMISTLOCK(String OPTIMIST_LOCK) 
		/** CODE */
		public void setCODE(String CODE) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 4], CODE);
			updateField(fields[nInitialField + 4]);
			} // setCODE(String CODE) 
		/** NAME */
		public void setNAME(String NAME) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 5], NAME);
			updateField(fields[nInitialField + 5]);
			} // setNAME(String NAME) 
		/** TYPE */
		public void setTYPE(String TYPE) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 6], TYPE);
			updateField(fields[nInitialField + 6]);
			} // setTYPE(String TYPE) 
		/** SUBTYPE */
		public void setSUBTYPE(String SUBTYPE) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 7], SUBTYPE);
			updateField(fields[nInitialField + 7]);
			} // setSUBTYPE(String SUBTYPE) 
		/** FUEL */
		public void setFUEL(String FUEL) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 8], FUEL);
			updateField(fields[nInitialField + 8]);
			} // setFUEL(String FUEL) 
		/** CONCEPT */
		public void setCONCEPT(String CONCEPT) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 9], CONCEPT);
			updateField(fields[nInitialField + 9]);
			} // setCONCEPT(String CONCEPT) 
		/** VALUE */
		public void setVALUE(String VALUE) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 10], VALUE);
			updateField(fields[nInitialField + 10]);
			} // setVALUE(String VALUE) 
		/** UNIT */
		public void setUNIT(String UNIT) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 11], UNIT);
			updateField(fields[nInitialField + 11]);
			} // setUNIT(String UNIT) 
		/** FLAG_EDIT */
		public void setFLAGEDIT(String FLAG_EDIT) throws InvalidResult{
			writeFieldValueObj(fields[nInitialField + 12], FLAG_EDIT);
			updateField(fields[nInitialField + 12]);
			} // setFLAGEDIT(String FLAG_EDIT) 
		/** SUPPLIER */
		public void setSUPPLIER(String SUPPLIER) throws InvalidResult{
			// +13 is the last index of the fourteen-field array, so adding a field before SUPPLIER
			// would move it and break this setter.
			writeFieldValueObj(fields[nInitialField + 13], SUPPLIER);
			updateField(fields[nInitialField + 13]);
			} // setSUPPLIER(String SUPPLIER) 
		} // clase Row
	} // clase GROUPLIST
	
} // interface ICenCmbPurchaseAccountingResult
