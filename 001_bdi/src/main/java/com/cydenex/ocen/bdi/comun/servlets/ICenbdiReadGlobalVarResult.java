/*
 * Builds the reply to reading a global variable: a root cenbdi_read_global_var holding one
 * cenbdi_global_var with all eight fields, the id, code and optimist lock followed by the
 * descriptive fields. Callers fill a CenbdiGlobalVar through its setters, then pass it to
 * setCenbdiGlobalVar. The field order differs from the create request, because cod_var and
 * optimist_lock come right after the id, so offsets cannot be copied from that file.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdiReadGlobalVarResult extends Result, IValidable
{
	public abstract void setCenbdiGlobalVar(CenbdiGlobalVar cenbdi_global_var)
	throws InvalidResult;

   /**
    * Has the same class name and structure name as the read request's root, yet it is a distinct
    * nested type with a setter in place of the getter.
    */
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

      public void setCenbdiGlobalVar(CenbdiGlobalVar cenbdi_global_var)
      throws InvalidResult
      {
         // The given CenbdiGlobalVar becomes the sole instance at complex offset 0, through
         // writeOnlyInstance instead of adding a list entry.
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
         // Offsets are id_global_var 0, cod_var 1, optimist_lock 2, des_var 3, mod_var 4, tip_var
         // 5, value_var 6, is_borrable_var 7. The first three carry the extra true argument.
         ExchangeVariable[] simpleDefinitions = 
         {
            (ExchangeVariable)new ExchangeVariable_Long("id_global_var", "Id de la tabla CENBDT_GLOBAL_CTE", true),
            (ExchangeVariable)new ExchangeVariable_String("cod_var", "Código de la variable", true),
            (ExchangeVariable)new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_GLOBAL_CTE", true),
            (ExchangeVariable)new ExchangeVariable_String("des_var", "Descripción de la variable"),
            (ExchangeVariable)new ExchangeVariable_String("mod_var", "Módulo al que aplica la variable"),
            (ExchangeVariable)new ExchangeVariable_String("tip_var", "Tipo de la variable"),
            (ExchangeVariable)new ExchangeVariable_String("value_var", "Tipo de la variable"),
            (ExchangeVariable)new ExchangeVariable_Long("is_borrable_var", "Permiso para poder borrar la variable")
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
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_global_var);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setCodVar(String cod_var)
      throws InvalidResult
      {
         // cod_var sits at offset 1 here, while in the create request it is at offset 0.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_var);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setOptimistLock(Long optimist_lock)
      throws InvalidResult
      {
         // Offset 2 maps to optimist_lock because that field was declared third in the array.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimist_lock);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      public void setDesVar(String des_var)
      throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], des_var);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      public void setModVar(String mod_var)
      throws InvalidResult
      {
         // Offset 4 is mod_var; the String is written as given.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], mod_var);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }

      public void setTipVar(String tip_var)
      throws InvalidResult
      {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], tip_var);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }

      public void setValueVar(String value_var)
      throws InvalidResult
      {
         // Offset 6 is value_var, which is also a String field.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value_var);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
      }

      public void setIsBorrableVar(Long is_borrable_var)
      throws InvalidResult
      {
         // Offset 7 is the last entry, is_borrable_var; adding a field before it would shift this
         // index.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], is_borrable_var);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
      }

      private int nInitialSimpleDefinition;
   }

}
