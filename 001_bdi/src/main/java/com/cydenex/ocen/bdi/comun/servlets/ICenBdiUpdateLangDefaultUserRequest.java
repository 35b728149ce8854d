/*
 * Defines the read-only request of CEN_BDI_UPDATE_LANG_DEFAULT_USER as a flat structure on
 * isf.servlets.ExchangeStructure3 with two simple values: a Long user id and a String locale. Both
 * getters return the stored object without unboxing, and each exists method is true only for a
 * non-null, readable value. The structure also keeps a per-instance Session that package-private
 * accessors read and replace.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

/**
 * The Request definition for <b>CEN_BDI_UPDATE_LANG_DEFAULT_USER</b>.
 */
public abstract interface ICenBdiUpdateLangDefaultUserRequest extends isf.servlets.Request, isf.servlets.IValidable {




	/**
	 * Declared as a boxed Long, so callers must handle a null user id; existsUserId lets them
	 * check first.
	 */
	public abstract Long getUserId()
		throws isf.servlets.InvalidRequest ;
	public abstract boolean existsUserId();
	public abstract String getLanguageUsr()
		throws isf.servlets.InvalidRequest ;
	public abstract boolean existsLanguageUsr();


//****************************************************************************************
//Complex elements
//****************************************************************************************
public static class __CenBdiUpdateLangDefaultUser__ extends isf.servlets.ExchangeStructure3 {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialSimpleDefinition;
/**
 * This field is per instance, so each instance of this class holds its own Session.
 */
isf.servlets.Session SESSION = new isf.servlets.Session();


//****************************************************************************************
//Protected constructor
//****************************************************************************************


protected __CenBdiUpdateLangDefaultUser__(String strName, boolean bRepeatable, boolean bMandatory) {
	super(strName, bRepeatable, bMandatory);
	// Order fixes the offsets: 0 user_id (Long), 1 language_usr (String); the getters read by
	// these offsets.
	ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {	new ExchangeVariable_Long("user_id", "USER_ID", true),
			new ExchangeVariable_String("language_usr", "LOCALE", true)	};

	// Base index that getUserId and getLanguageUsr add their offsets to.
	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public __CenBdiUpdateLangDefaultUser__() {
	this("CenBdiUpdateLangDefaultUser", false, false);
	// Installs the Impl2 arranger used with the ExchangeStructure3 base.
	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
}

	/**
	 * Assigning the field replaces the session for this instance only.
	 */
	void writeSession(isf.servlets.Session session) {
		SESSION=session;
}

	/**
	 * Returns the current SESSION: the one created with the instance unless writeSession has
	 * replaced it.
	 */
	isf.servlets.Session readSession() {
		return SESSION;
}

//****************************************************************************************
//Initial Definition 0
//****************************************************************************************
   public Long getUserId()
     throws isf.servlets.InvalidRequest {
     // Read with false and returned as a Long, so null passes through instead of being unboxed.
     return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
   }
   public boolean existsUserId() {
      // False when the id is null or when the read throws InvalidRequest.
      try { return getUserId()!=null; } catch (isf.servlets.InvalidRequest e) { return false; }
   }

//****************************************************************************************
//Initial Definition 1
//****************************************************************************************
   public String getLanguageUsr()
     throws isf.servlets.InvalidRequest {
     return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
   }
   public boolean existsLanguageUsr() {
      // Same rule for the locale: true only for a readable, non-null String.
      try { return getLanguageUsr()!=null; } catch (isf.servlets.InvalidRequest e) { return false; }
   }
}

}
