/*
 * Defines the request for reading one global variable: a root cenbdi_read_global_var wrapping one
 * cenbdi_global_var whose id_global_var and optimist_lock are read as Long. The nested class has
 * the same fields as the one in the delete request but is a separate type, so instances of the two
 * cannot be swapped.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdiReadGlobalVarRequest extends Request, IValidable
{
	public abstract CenbdiGlobalVar getCenbdiGlobalVar()
	throws InvalidRequest;

   public static class __CenbdiReadGlobalVar__ extends ExchangeStructure
   {
      protected __CenbdiReadGlobalVar__ (String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = 
         {
          		new CenbdiGlobalVar()
         };
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenbdiReadGlobalVar__()
      {
         this("cenbdi_read_global_var", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public CenbdiGlobalVar getCenbdiGlobalVar()
      throws InvalidRequest
      {
         // Returns the first instance of the only complex child, cast to this file's
         // CenbdiGlobalVar.
         return (CenbdiGlobalVar)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }

      private int nInitialComplexDefinition;
   }

   public static class CenbdiGlobalVar extends ExchangeStructure
   {
      protected CenbdiGlobalVar (String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);
         // id_global_var is offset 0 and optimist_lock offset 1; the getters below depend on this
         // order.
         ExchangeVariable[] simpleDefinitions = 
         {
            (ExchangeVariable)new ExchangeVariable_Long("id_global_var", "Id de la tabla CENBDT_GLOBAL_CTE", true),
            (ExchangeVariable)new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_GLOBAL_CTE", true)
         };
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public CenbdiGlobalVar()
      {
         this("cenbdi_global_var", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getIdGlobalVar()
      throws InvalidRequest
      {
         // Offset 0 reads id_global_var as a Long.
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public Long getOptimistLock()
      throws InvalidRequest
      {
         // Offset 1 reads optimist_lock, the second entry in the definitions array.
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      private int nInitialSimpleDefinition;
   }

}
