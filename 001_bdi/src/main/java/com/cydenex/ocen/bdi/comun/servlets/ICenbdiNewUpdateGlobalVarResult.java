/*
 * Builds the reply to creating or updating a global variable: a root cenbdi_new_update_global_var
 * holding one cenbdi_global_var that carries only id_global_var and optimist_lock. Code fills a
 * CenbdiGlobalVar through its two setters, then passes it to setCenbdiGlobalVar. That method
 * writes it as the only instance of the root's sole complex child. Each write is followed by an
 * update call on the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdiNewUpdateGlobalVarResult extends Result, IValidable
{
	public abstract void setCenbdiGlobalVar(CenbdiGlobalVar cenbdi_global_var)
	throws InvalidResult;

   public static class __CenbdiNewUpdateGlobalVar__ extends ExchangeStructure
   {
      protected __CenbdiNewUpdateGlobalVar__ (String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = 
         {
          		new CenbdiGlobalVar()
         };
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenbdiNewUpdateGlobalVar__()
      {
         this("cenbdi_new_update_global_var", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setCenbdiGlobalVar(CenbdiGlobalVar cenbdi_global_var)
      throws InvalidResult
      {
         // writeOnlyInstance places the single CenbdiGlobalVar at complex offset 0, and
         // updateComplexStructure follows on that same definition.
         readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(cenbdi_global_var);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      private int nInitialComplexDefinition;
   }

   public static class CenbdiGlobalVar extends ExchangeStructure
   {
      protected CenbdiGlobalVar (String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);
         // id_global_var is at offset 0 and optimist_lock at offset 1; both are Long and both are
         // built with the extra true argument.
         ExchangeVariable[] simpleDefinitions = 
         {
            (ExchangeVariable)new ExchangeVariable_Long("id_global_var", "Id de la variable global", true),
            (ExchangeVariable)new ExchangeVariable_Long("optimist_lock", "Optimist lock del documento", true)
         };
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public CenbdiGlobalVar()
      {
         this("cenbdi_global_var", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdGlobalVar(Long id_global_var)
      throws InvalidResult
      {
         // The Long is passed as given, so a null reaches writeFieldValueObj unchanged and is
         // handled there.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_global_var);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setOptimistLock(Long optimist_lock)
      throws InvalidResult
      {
         // Offset 1 is optimist_lock; the update call keeps the same offset as the write above it.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      private int nInitialSimpleDefinition;
   }

}
