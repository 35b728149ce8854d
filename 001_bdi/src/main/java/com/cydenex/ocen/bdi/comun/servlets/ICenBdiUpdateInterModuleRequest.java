/*
 * Defines the read-only request of CEN_BDI_UPDATE_INTER_MODULE as a root holding two independent
 * lists. The list at complex offset 0 holds ImplModule entries with a module code, a lock number
 * and an implant flag. The list at offset 1 holds ActiveInterface entries with an interface id, a
 * lock number and an active flag. Each list has its own count and indexed getter, and the numeric
 * fields are unboxed to primitives while the flags and code come back as Strings. Unlike the
 * group-mail request, no exists helpers are declared.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

/**
 * The Request definition for <b>CEN_BDI_UPDATE_INTER_MODULE</b>.
 */
public abstract interface ICenBdiUpdateInterModuleRequest extends isf.servlets.Request, isf.servlets.IValidable {




	/**
	 * Each list is read with its own count: take getImplModuleCount as the bound for getImplModule
	 * indexes.
	 */
	public abstract int getImplModuleCount()
		throws isf.servlets.InvalidRequest ;
	public abstract com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest.ImplModule getImplModule(int nIndex)
		throws isf.servlets.InvalidRequest ;
	/**
	 * The ActiveInterface count is separate from the module count, so the two lists may differ in
	 * length.
	 */
	public abstract int getActiveInterfaceCount()
		throws isf.servlets.InvalidRequest ;
	public abstract com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest.ActiveInterface getActiveInterface(int nIndex)
		throws isf.servlets.InvalidRequest ;


//****************************************************************************************
//Complex elements
//****************************************************************************************


/**
 * The <B>__CenBdiUpdateInterModule__</B> structure.
 */
public static class __CenBdiUpdateInterModule__ extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialComplexDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected __CenBdiUpdateInterModule__(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	             // Array order fixes the complex offsets: ImplModule at +0 and ActiveInterface at
	             // +1; swapping them would make each getter read the other list.
	             ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {	new ImplModule(),
		       new ActiveInterface()	};
	
	             // Single base index for both lists; the getters add 0 or 1 to it.
	             nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public __CenBdiUpdateInterModule__() {
	       // Element name and flags for the root, followed by installing the arranger.
	       this("CenBdiUpdateInterModule", false, false);
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Complex Definition 0
//****************************************************************************************
   public int getImplModuleCount()
     throws isf.servlets.InvalidRequest {
     // Count of ImplModule entries, read from complex offset 0.
     return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
   }
   public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest.ImplModule getImplModule(int nIndex)
     throws isf.servlets.InvalidRequest {
     // Casts the stored instance at nIndex to ImplModule, matching the class at offset 0.
     return (com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest.ImplModule)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
   }

//****************************************************************************************
//Initial Complex Definition 1
//****************************************************************************************
   public int getActiveInterfaceCount()
     throws isf.servlets.InvalidRequest {
     // Offset 1 selects the ActiveInterface list rather than the module list.
     return readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount();
   }
   public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest.ActiveInterface getActiveInterface(int nIndex)
     throws isf.servlets.InvalidRequest {
     // Cast to ActiveInterface, matching the class at offset 1.
     return (com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateInterModuleRequest.ActiveInterface)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(nIndex);
   }
		}

/**
 * The <B>ImplModule</B> structure.
 */
public static class ImplModule extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialSimpleDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected ImplModule(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	              // Offsets: 0 Cod_Module (String), 1 Optimist_Lock (Long), 2 Implant_Flag
	              // (String); the getters below depend on this order.
	              ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {	new ExchangeVariable_String("Cod_Module", "", true),
		       new ExchangeVariable_Long("Optimist_Lock", "", true),
		       new ExchangeVariable_String("Implant_Flag", "", true)	};
	
	             // Base index added to the fixed offsets in getCodModule, getOptimistLock and
	             // getImplantFlag.
	             nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public ImplModule() {
	       // The element name passed here is "Impl_Module", not the class name.
	       this("Impl_Module", false, true);
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Definition 0
//****************************************************************************************
   public String getCodModule()
     throws isf.servlets.InvalidRequest {
     // String fields are read with false and returned as stored, possibly null.
     return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
   }
   public long getOptimistLock()
     throws isf.servlets.InvalidRequest {
     // The lock number is read with true and unboxed, so it needs a non-null Long.
     return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true)).longValue();
   }
   public String getImplantFlag()
     throws isf.servlets.InvalidRequest {
     return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
   }
		}

/**
 * The <B>ActiveInterface</B> structure.
 */
public static class ActiveInterface extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialSimpleDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected ActiveInterface(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	              // Offsets: 0 Id_Mod_Interface (Long), 1 Optimist_Lock (Long), 2 Active_Flag
	              // (String).
	              ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {	new ExchangeVariable_Long("Id_Mod_Interface", "", true),
		       new ExchangeVariable_Long("Optimist_Lock", "", true),
		       new ExchangeVariable_String("Active_Flag", "", true)	};
	
	             nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public ActiveInterface() {
	       // Element name "Active_Interface", with the same flag pattern as ImplModule.
	       this("Active_Interface", false, true);
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Definition 0
//****************************************************************************************
   public long getIdModInterface()
     throws isf.servlets.InvalidRequest {
     // Unboxed to a primitive long, in the same way as the lock number at offset 1.
     return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
   }
   public long getOptimistLock()
     throws isf.servlets.InvalidRequest {
     return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true)).longValue();
   }
   public String getActiveFlag()
     throws isf.servlets.InvalidRequest {
     // The active flag comes back as the stored String, possibly null.
     return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
   }
		}

}
