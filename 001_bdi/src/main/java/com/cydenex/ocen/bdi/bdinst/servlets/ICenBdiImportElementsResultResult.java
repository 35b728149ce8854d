/*
 * Builds the result of an element import: the root holds one result_load block, which collects
 * repeatable element entries, each with a numeric flag and a text result. Callers fill an Element
 * with setFlagResult and setResult, add it to a ResultLoad with addElement, and place the
 * ResultLoad on the root with setResultLoad. Each write is followed by an update call on the same
 * definition. The root keeps a session per instance, starting from one shared default.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public interface ICenBdiImportElementsResultResult extends isf.servlets.Result, isf.servlets.IValidable
{

public void setResultLoad(ResultLoad resultLoad)
 throws isf.servlets.InvalidResult ;

class __CenBdiImportElementsResult__ extends isf.servlets.ExchangeStructure3 {

 private int nInitialComplexDefinition;
 protected __CenBdiImportElementsResult__(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {new ResultLoad()};
	this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
 }
public __CenBdiImportElementsResult__() {
	this("CenBdiImportElementsResult",false,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}
/**
 * A single static default session for all instances. writeSession sets the session of this instance only.
 */
static isf.servlets.Session SESSION = new isf.servlets.Session() {
                    protected isf.servlets.Session initialValue() {
                        return new isf.servlets.Session();
                    }
                };

/**
 * Starts as the shared SESSION object, so until writeSession runs, every instance returns the same
 * Session from readSession and sees state put into it through any other such instance.
 */
private isf.servlets.Session instanceSession = SESSION;

void writeSession(isf.servlets.Session session) {
 this.instanceSession=session;
}

isf.servlets.Session readSession() {
	return this.instanceSession;
}
public void setResultLoad(ResultLoad myResultLoad)
 throws isf.servlets.InvalidResult {
	   // The result_load slot is non-repeatable, so it is written with writeOnlyInstance rather
	   // than the addInstance used for the repeatable element list.
	   this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(myResultLoad);
	   this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
			  

}




} 

 class ResultLoad extends isf.servlets.ExchangeStructure3 {

 private int nInitialComplexDefinition;
 protected ResultLoad(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {new Element()};
	this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
 }
public ResultLoad() {
	this("result_load",false,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public void addElement(Element myElement)
 throws isf.servlets.InvalidResult {
	  // Appends to the repeatable element slot and refreshes it with updateComplexStructure;
	  // removeElement makes the same refresh after removing by index.
	  this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).addInstance(myElement);
	  this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
}


public void removeElement(int index)
 throws isf.servlets.InvalidResult {
	  this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).removeInstance(index);
	  this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
}



public static class Element extends isf.servlets.ExchangeStructure3 {

 private int nInitialSimpleDefinition;
 protected Element(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	// flag_result is a Long definition at offset 0 and result a String definition at offset 1;
 	// setFlagResult and setResult depend on this order.
 	isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_Long("flag_result", "1 ok, 0 ko"),
	new isf.servlets.ExchangeVariable_String("result", "Resultado de la carga de elementos")};
	this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
 }
public Element() {
	this("element",true,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public void setFlagResult(long myFlagResult)
 throws isf.servlets.InvalidResult {
// The primitive is boxed into a Long before writing, matching the Long definition at offset 0; for
// example, setFlagResult(0) stores Long 0.
this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0],new Long(myFlagResult));
this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
 }

public void setResult(String myResult)
 throws isf.servlets.InvalidResult {
this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1],myResult);
this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
 }



} 
}
}
