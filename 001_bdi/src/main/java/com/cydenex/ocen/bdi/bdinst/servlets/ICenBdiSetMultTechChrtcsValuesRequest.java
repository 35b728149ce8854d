/*
 * Reads a request that sets technical characteristic values for several records at once. The root
 * holds a repeatable list of MultTechCharData entries. Each entry has one mandatory header with
 * inventory, association, lock and start-date fields, plus a repeatable list of value blocks that
 * each wrap one ordered value. A caller walks the root by count and index, then the header and
 * value lists, then the field getters; each getter throws InvalidRequest on a failed read, which
 * the exists methods turn into false. getFecHorIni ties reading to the session, taking the user
 * from the session stored for the current thread.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public interface ICenBdiSetMultTechChrtcsValuesRequest extends isf.servlets.Request, isf.servlets.IValidable
{

public int getMultTechCharDataCount()
 throws isf.servlets.InvalidRequest ;

public MultTechCharData getMultTechCharData(int index)
 throws isf.servlets.InvalidRequest ;

public boolean existsMultTechCharData();

class __CenBdiSetMultTechChrtcsValues__ extends isf.servlets.ExchangeStructure3 {

 /**
  * Base index for the MultTechCharData template; the count and index getters read offset 0 from
  * it.
  */
 private int nInitialComplexDefinition;
 protected __CenBdiSetMultTechChrtcsValues__(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {new MultTechCharData()};
	this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
 }
public __CenBdiSetMultTechChrtcsValues__() {
	this("CenBdiSetMultTechChrtcsValues",false,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}
/**
 * MultTechCharHeader.getFecHorIni reads the per-thread copy kept in CURRENT_SESSION. The session
 * written by the current thread therefore decides whose user id is passed to the date conversion.
 */
static isf.servlets.Session SESSION = new isf.servlets.Session() {
                    protected isf.servlets.Session initialValue() {
                        return new isf.servlets.Session();
                    }
                };

/**
 * Read by readSession and directly by MultTechCharHeader.getFecHorIni; any thread that never
 * called writeSession gets a fresh Session from initialValue on its first read.
 */
private static final ThreadLocal<isf.servlets.Session> CURRENT_SESSION = new ThreadLocal<isf.servlets.Session>() {
                    protected isf.servlets.Session initialValue() {
                        return new isf.servlets.Session();
                    }
                };

void writeSession(isf.servlets.Session session) {
 // SESSION is a single static field shared by all threads, so after concurrent calls it holds
 // whichever session was written last; readSession and getFecHorIni use the per-thread copy set on
 // the next line instead.
 SESSION=session;
 CURRENT_SESSION.set(session);
}

isf.servlets.Session readSession() {
	return CURRENT_SESSION.get();
}
public int getMultTechCharDataCount()
 throws isf.servlets.InvalidRequest {
	// Number of MultTechCharData entries; with a count of 2, getMultTechCharData accepts 0 and 1.
	return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
}

public MultTechCharData getMultTechCharData(int index)
 throws isf.servlets.InvalidRequest {
	return (MultTechCharData) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(index);
}

public boolean existsMultTechCharData() {
 try {
     // An empty list gives false, as does a read that throws InvalidRequest.
     return this.getMultTechCharDataCount() > 0;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}



} 

 /**
  * One record to update, repeatable and not mandatory. The header template is appended first and
  * the values list second, which is why the header getter uses offset 0 and the list getters use
  * offset 1; swapping the array entries would swap what they read.
  */
 class MultTechCharData extends isf.servlets.ExchangeStructure3 {

 private int nInitialComplexDefinition;
 protected MultTechCharData(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {new MultTechCharHeader(),
	new MultTechCharValuesList()};
	this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
 }
public MultTechCharData() {
	this("MultTechCharData",true,false);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public MultTechCharHeader getMultTechCharHeader()
 throws isf.servlets.InvalidRequest {
	// The header is non-repeatable, so instance 0 is the only one.
	return (MultTechCharHeader) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
}

public boolean existsMultTechCharHeader() {
 try {
     return this.getMultTechCharHeader() != null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}

public int getMultTechCharValuesListCount()
 throws isf.servlets.InvalidRequest {
	return this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstanceCount();
}

public MultTechCharValuesList getMultTechCharValuesList(int index)
 throws isf.servlets.InvalidRequest {
	return (MultTechCharValuesList) this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(index);
}

public boolean existsMultTechCharValuesList() {
 try {
     return this.getMultTechCharValuesListCount() > 0;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}



/**
 * Header of one record, built non-repeatable and mandatory; its seven definitions are read by
 * position, from InventoryCode at offset 0 to FecHorIni at offset 6.
 */
public static class MultTechCharHeader extends isf.servlets.ExchangeStructure3 {

 private int nInitialSimpleDefinition;
 protected MultTechCharHeader(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_String("InventoryCode", "Code for the inventory Charact Values belong", true),
	new isf.servlets.ExchangeVariable_Long("TechCharactValueId", "Id for the register to be modified, null if a new one"),
	new isf.servlets.ExchangeVariable_Long("InventoryId", "Id for the inventory Charact Values belong", true),
	new isf.servlets.ExchangeVariable_Long("RestTypeId", "Id for the Element Type and Tech Charact. association", true),
	new isf.servlets.ExchangeVariable_Long("OptimistLock", "0 if a new register, CENBDE_VALOR_CARACTERISTICA_TIPO.OPTIMIST_LOCK in modification case", true),
	new isf.servlets.ExchangeVariable_Long("CenCharactNumber", "CEN_NUM_CARACTERISTICA Field"),
	new isf.servlets.ExchangeVariable_DateTime("FecHorIni", "Date when indicated values are valid from", true)};
	this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
 }
public MultTechCharHeader() {
	this("MultTechCharHeader",false,true);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public String getInventoryCode()
 throws isf.servlets.InvalidRequest {
return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],false); 
 }

public boolean existsInventoryCode() {
 try {
     return this.getInventoryCode()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public Long getTechCharactValueId()
 throws isf.servlets.InvalidRequest {
// TechCharactValueId and CenCharactNumber come back as boxed Long values that may be null, so
// callers can tell an absent value apart; both read with false as the second argument.
return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false); 
 }

public boolean existsTechCharactValueId() {
 try {
     return this.getTechCharactValueId()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public long getInventoryId()
 throws isf.servlets.InvalidRequest {
// Passes true to readFieldValue and unboxes with longValue, so the getter returns a primitive;
// InventoryId, RestTypeId and OptimistLock all follow this form.
return ((Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2],true)).longValue(); 
 }

public boolean existsInventoryId() {
 try {
     // A primitive cannot be compared with null, so presence is judged only by whether the read
     // throws InvalidRequest.
     this.getInventoryId();
     return true;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public long getRestTypeId()
 throws isf.servlets.InvalidRequest {
return ((Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3],true)).longValue(); 
 }

public boolean existsRestTypeId() {
 try {
     this.getRestTypeId();
     return true;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public long getOptimistLock()
 throws isf.servlets.InvalidRequest {
return ((Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4],true)).longValue(); 
 }

public boolean existsOptimistLock() {
 try {
     this.getOptimistLock();
     return true;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public Long getCenCharactNumber()
 throws isf.servlets.InvalidRequest {
return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5],false); 
 }

public boolean existsCenCharactNumber() {
 try {
     return this.getCenCharactNumber()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


/**
 * Offset 6 is the seventh definition, the DateTime FecHorIni; with base b it reads
 * simpleDefinitions[b + 6] before the conversion.
 */
public java.util.Date getFecHorIni()
 throws isf.servlets.InvalidRequest {
// The raw date is converted to server time for the user in the session the current thread wrote.
// That session must hold a user with an id before this is called.
return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6],false),
__CenBdiSetMultTechChrtcsValues__.CURRENT_SESSION.get().getUser().getId()); 
 }

public boolean existsFecHorIni() {
 try {
     // Runs the full conversion, so it depends on the thread's session just as the getter does; it
     // gives false for a null converted date or an InvalidRequest, and lets any other exception
     // through.
     return this.getFecHorIni()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}



} 

/**
 * Repeatable and mandatory list entry, each wrapping a single TechCharValueData;
 * getTechCharValueData reads instance 0 only, since the inner structure is non-repeatable.
 */
public static class MultTechCharValuesList extends isf.servlets.ExchangeStructure3 {

 private int nInitialComplexDefinition;
 protected MultTechCharValuesList(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {new TechCharValueData()};
	this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
 }
public MultTechCharValuesList() {
	this("MultTechCharValuesList",true,true);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public TechCharValueData getTechCharValueData()
 throws isf.servlets.InvalidRequest {
	return (TechCharValueData) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
}

public boolean existsTechCharValueData() {
 try {
     return this.getTechCharValueData() != null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}



public static class TechCharValueData extends isf.servlets.ExchangeStructure3 {

 private int nInitialSimpleDefinition;
 protected TechCharValueData(String strName, boolean bRepeatable, boolean bMandatory) {
 	super(strName, bRepeatable, bMandatory);
 	// TechCharValueOrder at offset 0 is a Long read as a primitive; TechCharValue at offset 1 is a
 	// String that may be null.
 	isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_Long("TechCharValueOrder", "Value Order in the values list", true),
	new isf.servlets.ExchangeVariable_String("TechCharValue", "Value for the Tech Charact.", true)};
	this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
 }
public TechCharValueData() {
	this("TechCharValueData",false,true);
		this.writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

public long getTechCharValueOrder()
 throws isf.servlets.InvalidRequest {
return ((Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],true)).longValue(); 
 }

public boolean existsTechCharValueOrder() {
 try {
     // As with the header's long fields, only an InvalidRequest makes this false.
     this.getTechCharValueOrder();
     return true;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}


public String getTechCharValue()
 throws isf.servlets.InvalidRequest {
return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false); 
 }

public boolean existsTechCharValue() {
 try {
     return this.getTechCharValue()!=null;
 } catch (isf.servlets.InvalidRequest ex) {
     return false;
 }
}



} 

 }
}
}
