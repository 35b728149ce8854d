/*
 * Defines the result of CEN_BDI_UPDATE_GROUP_MAIL as a writable root that collects UpdateGroupMail
 * entries. Each entry carries five values: group id, optimistic lock number, group name, private
 * flag and owner user id. Callers build an UpdateGroupMail, fill it through its setters, and add
 * it to the root with addUpdateGroupMail; removeUpdateGroupMail drops one by index. Every mutator
 * writes through the isf.servlets base class and then calls the matching update method for that
 * same definition. Unlike the request, the result carries no Tipo value and no detail list.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

/**
 * The Result definition for <b>CEN_BDI_UPDATE_GROUP_MAIL</b>.
 */
public abstract interface ICenBdiUpdateGroupMailResult extends isf.servlets.Result, isf.servlets.IValidable {




	/**
	 * Same signatures as the root's addUpdateGroupMail and removeUpdateGroupMail, which append or
	 * drop entries in the single UpdateGroupMail list.
	 */
	public abstract void addUpdateGroupMail(com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateGroupMailResult.UpdateGroupMail updateGroupMail)
		throws isf.servlets.InvalidResult ;
	public abstract void removeUpdateGroupMail(int nIndex)
		throws isf.servlets.InvalidResult ;


//****************************************************************************************
//Complex elements
//****************************************************************************************


/**
 * The <B>__CenBdiUpdateGroupMail__</B> structure.
 */
public static class __CenBdiUpdateGroupMail__ extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialComplexDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected __CenBdiUpdateGroupMail__(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	             // One complex definition, so both add and remove work on offset +0 from the
	             // stored base.
	             ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {	new UpdateGroupMail()
		       };
	
	             // Base index shared by addUpdateGroupMail and removeUpdateGroupMail.
	             nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public __CenBdiUpdateGroupMail__() {
	       this("CenBdiUpdateGroupMail", false, false);
	       // Result structures use StructureArrangerNudeImpl on the ExchangeStructure base, unlike
	       // the request side's ExchangeStructure3 and Impl2 pairing.
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Complex Definition 0
//****************************************************************************************
   public void addUpdateGroupMail(UpdateGroupMail updateGroupMail)
     throws isf.servlets.InvalidResult {
     // addInstance appends, so calling it twice with two entries leaves both in the list, unlike
     // the writeOnlyInstance setters in the other result files.
     readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(updateGroupMail);
     // The update must follow every add so the change to this complex definition is applied;
     // removeUpdateGroupMail follows the same order.
     updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
   }
   public void removeUpdateGroupMail(int nIndex)
     throws isf.servlets.InvalidResult {
     // Drops the entry at nIndex in the list kept by the final structure for this definition.
     readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
     updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
   }
		}

/**
 * The <B>UpdateGroupMail</B> structure.
 */
public static class UpdateGroupMail extends isf.servlets.ExchangeStructure {


//****************************************************************************************
//Private Properties
//****************************************************************************************


private int nInitialSimpleDefinition;


//****************************************************************************************
//Protected constructor
//****************************************************************************************


 protected UpdateGroupMail(String strName, boolean bRepeatable, boolean bMandatory) {
	       super(strName, bMandatory, bRepeatable);
	              // The array order fixes the setter offsets: 0 Id_Correo_Grupo, 1 Optimist_Lock,
	              // 2 Nombre_Grupo, 3 Privado, 4 User_Id. This list matches the request's first
	              // five entries but has no Tipo.
	              ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {	new ExchangeVariable_Long("Id_Correo_Grupo", "Contiene el Id del Grupo", true),
		       new ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de actualización", true),
		       new ExchangeVariable_String("Nombre_Grupo", "Contiene el Nombre del Grupo", true),
		       new ExchangeVariable_String("Privado", "Indica si el Grupo es Privado", true),
		       new ExchangeVariable_Long("User_Id", "Contiene el usuario dueño del grupo.", true)	};
	
	             // Base index added to the fixed offsets in every setter below.
	             nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
}

//****************************************************************************************
//Public constructor
//****************************************************************************************


public UpdateGroupMail() {
	       // Unlike the request's UpdateGroupMail, this public constructor passes false for
	       // bRepeatable and true for bMandatory.
	       this("UpdateGroupMail", false, true);
	       writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
}


//****************************************************************************************
//Initial Definition 0
//****************************************************************************************
   public void setIdCorreoGrupo(long Id_Correo_Grupo)
     throws isf.servlets.InvalidResult {
     // The long is boxed before the write and the same definition is then updated; for example
     // setIdCorreoGrupo(7) stores Long 7 at offset 0.
     writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], new Long(Id_Correo_Grupo));
     updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
   }

//****************************************************************************************
//Initial Definition 1
//****************************************************************************************
   public void setOptimistLock(long Optimist_Lock)
     throws isf.servlets.InvalidResult {
     writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], new Long(Optimist_Lock));
     updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
   }

//****************************************************************************************
//Initial Definition 2
//****************************************************************************************
   public void setNombreGrupo(String Nombre_Grupo)
     throws isf.servlets.InvalidResult {
     // Strings are stored as given with no boxing, so a null argument is passed straight through
     // to writeFieldValueObj.
     writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], Nombre_Grupo);
     updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
   }

//****************************************************************************************
//Initial Definition 3
//****************************************************************************************
   public void setPrivado(String Privado)
     throws isf.servlets.InvalidResult {
     writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], Privado);
     updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
   }

//****************************************************************************************
//Initial Definition 4
//****************************************************************************************
   public void setUserId(long User_Id)
     throws isf.servlets.InvalidResult {
     // Offset 4 is User_Id, boxed and then updated in the same write-then-update order as the
     // other long setters.
     writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], new Long(User_Id));
     updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
   }
		}

}
