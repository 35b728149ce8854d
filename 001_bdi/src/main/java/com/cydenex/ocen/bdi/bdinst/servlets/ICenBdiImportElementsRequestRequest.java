/*
 * Describes and reads an element-import request: a root structure holds one elements_data block,
 * which holds a repeatable list of element entries with six string fields each. Reading goes from
 * the root to getElementsData, then to getElementCount and getElement(index), then to the field
 * getters on each element. Every getter throws InvalidRequest when the read fails. Each exists
 * method turns that exception, or a null result, into false, so callers can probe before reading.
 * The root also carries a session kept per thread through writeSession and readSession.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public interface ICenBdiImportElementsRequestRequest extends isf.servlets.Request, isf.servlets.IValidable
{

public ElementsData getElementsData()
 throws isf.servlets.InvalidRequest ;
public boolean existsElementsData();

class __CenBdiImportElementsRequest__ extends isf.servlets.ExchangeStructure3 {

 /**
  * Base index returned when the ElementsData template is appended; getElementsData reads offset 0
  * from it.
  */
 private int nInitialComplexDefinition;
 protected __CenBdiImportElementsRequest__(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {new ElementsData()};
	this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
 }
public __CenBdiImportElementsRequest__() {
	this("CenBdiImportElementsRequest",false,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}
/**
 * Each thread keeps its own session. writeSession replaces it for the calling thread only, and
 * until then that thread holds a new instance.
 */
static isf.servlets.Session SESSION = new isf.servlets.Session() {
                    protected isf.servlets.Session initialValue() {
                        return new isf.servlets.Session();
                    }
                };

/**
 * writeSession and readSession work only through this ThreadLocal; the SESSION field above is not
 * touched by them.
 */
private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>() {
                    protected isf.servlets.Session initialValue() {
                        return new isf.servlets.Session();
                    }
                };

void writeSession(isf.servlets.Session session) {
 THREAD_SESSION.set(session);
}

isf.servlets.Session readSession() {
	return THREAD_SESSION.get();
}
public ElementsData getElementsData()
 throws isf.servlets.InvalidRequest {
	// Reads instance 0 of the elements_data slot, which is the only one, since the slot is built
	// non-repeatable.
	return (ElementsData) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
}

public boolean existsElementsData() {
 try {
     return getElementsData() != null;
 } catch (isf.servlets.InvalidRequest ex) {
     // A failed read counts the same as an absent block, so this method never throws
     // InvalidRequest.
     return false;
 }
}



} 

 /**
  * The elements_data block, non-repeatable and not mandatory, holding the repeatable Element list
  * at offset 0 from its base.
  */
 class ElementsData extends isf.servlets.ExchangeStructure3 {

 private int nInitialComplexDefinition;
 protected ElementsData(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {new Element()};
	this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
 }
public ElementsData() {
	this("elements_data",false,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public int getElementCount()
 throws isf.servlets.InvalidRequest {
	// Counts the element instances in the repeatable slot; valid indexes for getElement run from 0
	// to this count minus one, so a count of 3 allows 0, 1 and 2.
	return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
}

public Element getElement(int index)
 throws isf.servlets.InvalidRequest {
	return (Element) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(index);
}

public boolean existsElement() {
 try {
     // Zero elements gives false even when the elements_data block itself exists.
     return this.getElementCount() > 0;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


/**
 * One imported element, repeatable and not mandatory; its six string fields are read by position,
 * from cod_funcional at offset 0 to nombre_inventario at offset 5.
 */
public static class Element extends isf.servlets.ExchangeStructure3 {

 private int nInitialSimpleDefinition;
 protected Element(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	// Array order is the contract with the getters: moving an entry would make a getter read
 	// another field, since each getter uses a fixed offset from nInitialSimpleDefinition.
 	isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_String("cod_funcional", "Nuevo codigo funcional", true),
	new isf.servlets.ExchangeVariable_String("cod_funcional_padre", "Codigo funcional del padre", true),
	new isf.servlets.ExchangeVariable_String("nombre_elemento", "Nombre del nuevo elemento", true),
	new isf.servlets.ExchangeVariable_String("cod_tipo_element", "Codigo del tipo de elemento", true),
	new isf.servlets.ExchangeVariable_String("cod_inventario", "Codigo del inventario", true),
	new isf.servlets.ExchangeVariable_String("nombre_inventario", "Nombre del inventario", true)};
	this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
 }
public Element() {
	this("element",true,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public String getCodFuncional()
 throws isf.servlets.InvalidRequest {
// Passes false as the second argument to readFieldValue, as every string getter in this class
// does, and returns the value as read, which may be null.
return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],false); 
 }

public boolean existsCodFuncional() {
 try {
     // A null value and a failed read both give false; the other exists methods in this class
     // follow the same pattern.
     return this.getCodFuncional()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public String getCodFuncionalPadre()
 throws isf.servlets.InvalidRequest {
return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false); 
 }

public boolean existsCodFuncionalPadre() {
 try {
     return this.getCodFuncionalPadre()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public String getNombreElemento()
 throws isf.servlets.InvalidRequest {
return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2],false); 
 }

public boolean existsNombreElemento() {
 try {
     return this.getNombreElemento()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public String getCodTipoElement()
 throws isf.servlets.InvalidRequest {
return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3],false); 
 }

public boolean existsCodTipoElement() {
 try {
     return this.getCodTipoElement()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public String getCodInventario()
 throws isf.servlets.InvalidRequest {
return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4],false); 
 }

public boolean existsCodInventario() {
 try {
     return this.getCodInventario()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public String getNombreInventario()
 throws isf.servlets.InvalidRequest {
// Offset 5 reaches the sixth and last definition, nombre_inventario.
return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5],false); 
 }

public boolean existsNombreInventario() {
 try {
     return this.getNombreInventario()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}



} 

 }
}
