/*
 * Defines the request of CEN_BDI_UPDATE_GROUP_MAIL as read-only nested exchange structures built
 * on isf.servlets.ExchangeStructure3. The root __CenBdiUpdateGroupMail__ holds a list of
 * UpdateGroupMail entries. Each entry has six simple values (group id, optimistic lock number,
 * name, private flag, owner user id and an optional type) and a list of UpdateGroupMailDetail
 * entries, each carrying one mail id. Every getter reads its value by a fixed offset from a base
 * index recorded in the constructor, so the order of each definition array sets the meaning of
 * each offset. The exists methods turn read failures into false, and the root also carries a
 * per-instance Session reached through package-private accessors.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

/**
 * The Request definition for <b>CEN_BDI_UPDATE_GROUP_MAIL</b>.
 */
public abstract interface ICenBdiUpdateGroupMailRequest extends isf.servlets.Request, isf.servlets.IValidable {




	/**
	 * Count and indexed access form the read protocol: call getUpdateGroupMailCount first and keep
	 * each index below that count when calling getUpdateGroupMail.
	 */
	public abstract int getUpdateGroupMailCount()
		throws isf.servlets.InvalidRequest ;
	public abstract com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailRequest.UpdateGroupMail getUpdateGroupMail(int nIndex)
		throws isf.servlets.InvalidRequest ;
	public abstract boolean existsUpdateGroupMail();


//****************************************************************************************
//Complex elements
//****************************************************************************************
public static class __CenBdiUpdateGroupMail__ extends isf.servlets.ExchangeStructure3 {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialComplexDefinition;
/**
 * Each root starts with its own new Session; writeSession can swap it and readSession hands it
 * back, and both are package-private.
 */
private isf.servlets.Session session = new isf.servlets.Session();


//****************************************************************************************
//Protected constructor
//****************************************************************************************


protected __CenBdiUpdateGroupMail__(String strName, boolean bRepeatable, boolean bMandatory) {
	super(strName, bRepeatable, bMandatory);
	// Single complex definition, so UpdateGroupMail is reached at base offset +0 in every accessor
	// below.
	ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {	new UpdateGroupMail()
	};

	// Stored as the base offset for the complex-definition reads in getUpdateGroupMailCount and
	// getUpdateGroupMail.
	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public __CenBdiUpdateGroupMail__() {
	this("CenBdiUpdateGroupMail", false, false);
	// Request structures install StructureArrangerNudeImpl2, the variant for the
	// ExchangeStructure3 base, rather than StructureArrangerNudeImpl used by the result
	// structures.
	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
}

	/**
	 * Replaces the session of this instance only.
	 */
	void writeSession(isf.servlets.Session session) {
		this.session=session;
}

	/**
	 * Returns whichever Session is current: the one created at construction, or the last one
	 * passed to writeSession.
	 */
	isf.servlets.Session readSession() {
		return session;
}

//****************************************************************************************
//Initial Complex Definition 0
//****************************************************************************************
   public int getUpdateGroupMailCount()
     throws isf.servlets.InvalidRequest {
     // The count comes from the final structure for the UpdateGroupMail definition; it is the
     // upper bound for the index passed to getUpdateGroupMail.
     return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
   }
   public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailRequest.UpdateGroupMail getUpdateGroupMail(int nIndex)
     throws isf.servlets.InvalidRequest {
     // readInstance returns a general structure, so it is cast to the nested UpdateGroupMail type
     // that the UpdateGroupMail definition is built from.
     return (com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailRequest.UpdateGroupMail)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
   }
   public boolean existsUpdateGroupMail() {
      // Both an empty list (count 0) and an InvalidRequest from the count yield false, so callers
      // cannot tell an absent list from an unreadable one.
      try { return getUpdateGroupMailCount()>0; } catch (isf.servlets.InvalidRequest e) { return false; }
   }
}

/**
 * The <B>UpdateGroupMail</B> structure.
 */
public static class UpdateGroupMail extends isf.servlets.ExchangeStructure3 {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialSimpleDefinition;
/**
 * Simple and complex definitions are appended to separate arrays, so each kind keeps its own base
 * index.
 */
private int nInitialComplexDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


protected UpdateGroupMail(String strName, boolean bRepeatable, boolean bMandatory) {
	super(strName, bRepeatable, bMandatory);
	// The order of this array fixes the getter offsets: 0 Id_Correo_Grupo, 1 Optimist_Lock, 2
	// Nombre_Grupo, 3 Privado, 4 User_Id, 5 Tipo. Reordering or inserting entries shifts every
	// getter after the change. Tipo is the only entry built with the two-argument constructor.
	ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {	new ExchangeVariable_Long("Id_Correo_Grupo", "Contiene el Id del Grupo", true),
			new ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de actualización", true),
			new ExchangeVariable_String("Nombre_Grupo", "Contiene el Nombre del Grupo", true),
			new ExchangeVariable_String("Privado", "Indica si el Grupo es Privado", true),
			new ExchangeVariable_Long("User_Id", "Contiene el usuario dueño del grupo.", true),
			new ExchangeVariable_Long("Tipo", "Tipo de ámbito publico/privado al que pertenece el Grupo")};
	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	// Single nested complex definition, read at complex offset +0 by the detail accessors.
	ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {	new UpdateGroupMailDetail()
	};

	nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public UpdateGroupMail() {
	// Passes bRepeatable true, so the root may hold several UpdateGroupMail entries.
	this("UpdateGroupMail", true, false);
	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
}


//****************************************************************************************
//Initial Complex Definition 0
//****************************************************************************************
   public int getUpdateGroupMailDetailCount()
     throws isf.servlets.InvalidRequest {
     // Count of UpdateGroupMailDetail entries under this group entry; it bounds the index given to
     // getUpdateGroupMailDetail.
     return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
   }
   public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailRequest.UpdateGroupMail.UpdateGroupMailDetail getUpdateGroupMailDetail(int nIndex)
     throws isf.servlets.InvalidRequest {
     // Cast to the detail type nested inside UpdateGroupMail, matching the class placed in the
     // complex definition array.
     return (com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailRequest.UpdateGroupMail.UpdateGroupMailDetail)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
   }
   public boolean existsUpdateGroupMailDetail() {
      // As at the root, returns false both for zero details and when the count cannot be read.
      try { return getUpdateGroupMailDetailCount()>0; } catch (isf.servlets.InvalidRequest e) { return false; }
   }


//****************************************************************************************
//Initial Definition 0
//****************************************************************************************
   public long getIdCorreoGrupo()
     throws isf.servlets.InvalidRequest {
     // The result is cast to Long and unboxed with longValue(), so this read needs a non-null
     // value; it passes true to readFieldValue, unlike the String and Tipo getters, which pass
     // false and may return null.
     return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
   }
   public boolean existsIdCorreoGrupo() {
      // Because getIdCorreoGrupo returns a primitive, existence means only that the read finished
      // without InvalidRequest; no null check is possible here.
      try { getIdCorreoGrupo(); return true; } catch (isf.servlets.InvalidRequest e) { return false; }
   }

//****************************************************************************************
//Initial Definition 1
//****************************************************************************************
   public long getOptimistLock()
     throws isf.servlets.InvalidRequest {
     // Offset 1 is Optimist_Lock; it is read in the same non-null, unboxed way as offset 0.
     return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true)).longValue();
   }
   public boolean existsOptimistLock() {
      try { getOptimistLock(); return true; } catch (isf.servlets.InvalidRequest e) { return false; }
   }

//****************************************************************************************
//Initial Definition 2
//****************************************************************************************
   public String getNombreGrupo()
     throws isf.servlets.InvalidRequest {
     // Returns the String as stored; with false passed to readFieldValue the result may be null,
     // which existsNombreGrupo checks.
     return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
   }
   public boolean existsNombreGrupo() {
      // For nullable getters, existence means the read succeeded and returned a non-null value.
      try { return getNombreGrupo()!=null; } catch (isf.servlets.InvalidRequest e) { return false; }
   }

//****************************************************************************************
//Initial Definition 3
//****************************************************************************************
   public String getPrivado()
     throws isf.servlets.InvalidRequest {
     // Offset 3 is Privado, read as a nullable String like Nombre_Grupo.
     return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
   }
   public boolean existsPrivado() {
      try { return getPrivado()!=null; } catch (isf.servlets.InvalidRequest e) { return false; }
   }

//****************************************************************************************
//Initial Definition 4
//****************************************************************************************
   public long getUserId()
     throws isf.servlets.InvalidRequest {
     // Offset 4 is User_Id, unboxed to a primitive long like the group id.
     return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], true)).longValue();
   }
   public boolean existsUserId() {
      try { getUserId(); return true; } catch (isf.servlets.InvalidRequest e) { return false; }
   }

//****************************************************************************************
//Initial Definition 5
//****************************************************************************************
   public Long getTipo()
     throws isf.servlets.InvalidRequest {
     // Tipo is returned as a boxed Long rather than a primitive, so a missing type can come back
     // as null instead of being unboxed.
     return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
   }
   public boolean existsTipo() {
      // Gives true only for a non-null Tipo; an InvalidRequest during the read also gives false.
      try { return getTipo()!=null; } catch (isf.servlets.InvalidRequest e) { return false; }
   }

/**
 * The <B>UpdateGroupMailDetail</B> structure.
 */
public static class UpdateGroupMailDetail extends isf.servlets.ExchangeStructure3 {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialSimpleDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


protected UpdateGroupMailDetail(String strName, boolean bRepeatable, boolean bMandatory) {
	super(strName, bRepeatable, bMandatory);
	// Single simple definition, so Id_Correo_Electronico sits at offset +0; it uses the
	// two-argument constructor, like Tipo.
	ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {	new ExchangeVariable_Long("Id_Correo_Electronico", "Contiene el Id del Usuario")};
	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public UpdateGroupMailDetail() {
	// Repeatable, so each UpdateGroupMail may carry several of these detail entries.
	this("UpdateGroupMailDetail", true, false);
	writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
}


//****************************************************************************************
//Initial Definition 0
//****************************************************************************************
   public Long getIdCorreoElectronico()
     throws isf.servlets.InvalidRequest {
     // Returned as a nullable Long, and never unboxed here.
     return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
   }
   public boolean existsIdCorreoElectronico() {
      // False when the mail id is null or when reading it throws InvalidRequest.
      try { return getIdCorreoElectronico()!=null; } catch (isf.servlets.InvalidRequest e) { return false; }
   }
}
}

}
