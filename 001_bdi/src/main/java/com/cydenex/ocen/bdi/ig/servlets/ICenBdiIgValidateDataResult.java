/*
 * Describes the result of the CenBdiIgValidateData exchange as a nested structure. The outer
 * structure registers one Global child, and Global registers three scalar fields: a Long result
 * plus the message and fechaGen strings. A caller builds a Global, fills it through its setters,
 * then attaches it with setGlobal. Each setter finds its slot by an offset from the index recorded
 * when the definitions were appended, writes the value, then refreshes the owning structure.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiIgValidateDataResult extends isf.servlets.Result, isf.servlets.IValidable {

	public void setGlobal(Global global) throws isf.servlets.InvalidResult;

/**
* __CenBdiIgValidateData__<br>
* @see Estructura CenBdiIgValidateData
*/
public class __CenBdiIgValidateData__ extends isf.servlets.ExchangeStructure {
	private int nInitialComplexDefinition;

	/**
	 * Appends the single Global definition and keeps the index it starts at, so setGlobal finds it
	 * at offset 0 even if the superclass already holds other definitions.
	 */
	protected __CenBdiIgValidateData__(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		isf.servlets.ExchangeStructure[] complexDefinitions = {
			new Global()
		};
		this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
	}

	public __CenBdiIgValidateData__(){
		this("CenBdiIgValidateData", false, false);
		// The arranger is set only by this no-argument constructor, so a subclass going through
		// the protected constructor must set its own.
		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public void setGlobal(Global Global) throws InvalidResult{
		readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance((Global) Global);
		// complexDefinitions here is not the constructor's local array, which is out of scope at
		// this point; it names the definition list visible through the superclass.
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}

}	// __CenBdiIgValidateData__ structure

/**
 * InStructure Global
 */
class Global extends isf.servlets.ExchangeStructure {
	private int nInitialSimpleDefinition;

	protected Global(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		// The offsets 0, 1 and 2 used by the setters follow the order of this array, so inserting
		// or reordering entries changes which field each setter writes.
		isf.servlets.ExchangeVariable[] simpleDefinitions = {
			new isf.servlets.ExchangeVariable_Long("result", "If validation is ok or not"),
			new isf.servlets.ExchangeVariable_String("message", "Returned Message."),
			new isf.servlets.ExchangeVariable_String("fechaGen", "String with generation date")
		};
		this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
	}

	public Global(){
		this("Global", false, false);
		writeArranger( new StructureArrangerNudeImpl(this) );
	}

	/**
	 * Writes first and updates second, so the structure refreshes from the value just stored; the
	 * other two setters keep the same order.
	 */
	public void setResult(Long result) throws InvalidResult{
		writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], result );
		updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
	}

	public void setMessage(String message) throws InvalidResult{
		writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], message );
		updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
	}

	public void setFechaGen(String fechaGen) throws InvalidResult{
		writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], fechaGen );
		updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
	}

}	// Global	

}
