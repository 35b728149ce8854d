/*
 * Builds the result of a code-list generation as nested exchange structures: a root structure
 * holds a repeatable list of Code entries, and each entry carries three string fields. Callers
 * create Code objects, fill them through the setters, then pass them to addCode on the root, or
 * drop one by position with removeCode. Each change is followed by an update call on the same
 * slot.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public interface ICenBdiGenerateCodeListResult extends isf.servlets.Result, isf.servlets.IValidable
{

public void addCode(Code Code)
 throws isf.servlets.InvalidResult ;

public void removeCode(int index)
 throws isf.servlets.InvalidResult ;

class __CenBdiGenerateCodeList__ extends isf.servlets.ExchangeStructure2 {

 /**
  * Base position returned by appendComplexDefinitions; the single Code slot sits at offset 0 from
  * it.
  */
 private int nInitialComplexDefinition;
 protected __CenBdiGenerateCodeList__(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {new Code()};
	this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
 }
public __CenBdiGenerateCodeList__() {
	this("CenBdiGenerateCodeList",false,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public void addCode(Code Code)
 throws isf.servlets.InvalidResult {
	  // Appends to the Code slot, then calls updateComplexStructure for that slot so the change is
	  // recorded; removeCode follows the same two steps.
	  this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).addInstance(Code);
	  this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
}


public void removeCode(int index)
 throws isf.servlets.InvalidResult {
	  this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).removeInstance(index);
	  this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
}



} 

 /**
  * Template and instance of one list entry, built repeatable and not mandatory, so the root may
  * hold zero or more of them.
  */
 class Code extends isf.servlets.ExchangeStructure2 {

 private int nInitialSimpleDefinition;
 protected Code(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	// The order here fixes the offsets the setters use: Camp at 0, Value at 1, Code at 2.
 	isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_String("Camp", "", true),
	new isf.servlets.ExchangeVariable_String("Value", "Valor del campo", true),
	new isf.servlets.ExchangeVariable_String("Code","Codigo generado", true)};
	this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
 }
public Code() {
	this("Code",true,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public void setCamp(String Camp)
 throws isf.servlets.InvalidResult {
this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0],Camp);
this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
 }

public void setValue(String Value)
 throws isf.servlets.InvalidResult {
this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1],Value);
this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
 }

public void setCode(String code)
 throws isf.servlets.InvalidResult {
this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2],code);
this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
 }



} 
}
