/*
 * Defines the request for deleting mail groups. The request holds any number of DeleteGroupMail
 * instances, each with an Id_Correo_Grupo key and an Optimist_Lock number. The outer structure
 * registers DeleteGroupMail as its only nested definition. It exposes a count and an indexed
 * getter, so callers read the count first and then fetch each instance by position. Both getters
 * on DeleteGroupMail unbox their values, and each reads by its position in the definition array.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteGroupMailRequest extends Request, IValidable
{
  int getDeleteGroupMailCount() throws InvalidRequest;
  DeleteGroupMail getDeleteGroupMail(int nInstance) throws InvalidRequest;
  public static class __CenBdiDeleteGroupMail__ extends ExchangeStructure
  { protected __CenBdiDeleteGroupMail__(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeStructure[] definiciones={ (ExchangeStructure)new DeleteGroupMail() }; nInitialComplexDefinition = appendComplexDefinitions(definiciones); }}
    public __CenBdiDeleteGroupMail__(){this("CenBdiDeleteGroupMail", false, false);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Returns how many DeleteGroupMail instances the nested definition at offset 0 holds.
       */
      public int getDeleteGroupMailCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
      /**
       * Returns the instance at position nInstance from the definition counted by
       * getDeleteGroupMailCount.
       */
      public DeleteGroupMail getDeleteGroupMail(int nInstance) throws InvalidRequest { return (DeleteGroupMail)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance); }
    private int nInitialComplexDefinition;
  }

  /**
   * Offsets follow the array: Id_Correo_Grupo is 0 and Optimist_Lock is 1.
   */
  public static class DeleteGroupMail extends ExchangeStructure
  { protected DeleteGroupMail(String strName, boolean bRepeatable, boolean bMandatory){super(strName, bMandatory, bRepeatable);{ ExchangeVariable[] definiciones={ 
(ExchangeVariable)new ExchangeVariable_Long("Id_Correo_Grupo", "Contiene el Id del Grupo", true),
(ExchangeVariable)new ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de actualizaci\u00f3n", true)
}; nInitialSimpleDefinition = appendSimpleDefinitions(definiciones); }}
    /**
     * Unlike most structures in these interfaces, this passes true for both flags, so the order
     * swap in the protected constructor makes no difference here.
     */
    public DeleteGroupMail(){this("DeleteGroupMail", true, true);writeArranger(new StructureArrangerNudeImpl(this));}
      /**
       * Reads offset 0 with true as the flag and unboxes with longValue(), which throws
       * NullPointerException if the read returns null.
       */
      public long getIdCorreoGrupo() throws InvalidRequest { return   ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue(); }
      /**
       * Reads offset 1 the same way, so Optimist_Lock is subject to the same unboxing rule as the
       * group id.
       */
      public long getOptimistLock() throws InvalidRequest { return   ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],true)).longValue(); }
    private int nInitialSimpleDefinition;
  }
}
