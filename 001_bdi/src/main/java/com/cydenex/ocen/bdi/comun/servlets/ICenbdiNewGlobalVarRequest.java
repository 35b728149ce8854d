/*
 * Defines the request for creating a global variable: a root cenbdi_new_global_var holding one
 * cenbdi_global_var with five String fields and one Long. Handlers fetch the nested structure with
 * getCenbdiGlobalVar and read each field at its fixed offset. Unlike the delete and read requests,
 * it has no id_global_var or optimist_lock field.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdiNewGlobalVarRequest extends Request, IValidable
{
	public abstract CenbdiGlobalVar getCenbdiGlobalVar()
	throws InvalidRequest;

   public static class __CenbdiNewGlobalVar__ extends ExchangeStructure
   {
      protected __CenbdiNewGlobalVar__ (String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = 
         {
          		new CenbdiGlobalVar()
         };
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenbdiNewGlobalVar__()
      {
         this("cenbdi_new_global_var", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public CenbdiGlobalVar getCenbdiGlobalVar()
      throws InvalidRequest
      {
         // Takes the first instance of the single complex definition. The cast relies on that
         // definition being this file's CenbdiGlobalVar.
         return (CenbdiGlobalVar)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }

      private int nInitialComplexDefinition;
   }

   public static class CenbdiGlobalVar extends ExchangeStructure
   {
      protected CenbdiGlobalVar (String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);
         // Offsets follow this order: cod_var 0, des_var 1, mod_var 2, tip_var 3, value_var 4,
         // is_borrable_var 5. Only cod_var is built with the extra true argument, and reordering
         // these entries would make each getter read a different field.
         ExchangeVariable[] simpleDefinitions = 
         {
            (ExchangeVariable)new ExchangeVariable_String("cod_var", "Código de la variable", true),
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

      public String getCodVar()
      throws InvalidRequest
      {
         // Offset 0 is cod_var, cast to String because it is declared as ExchangeVariable_String.
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public String getDesVar()
      throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public String getModVar()
      throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public String getTipVar()
      throws InvalidRequest
      {
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public String getValueVar()
      throws InvalidRequest
      {
         // Offset 4 is value_var, which is read as a String.
         return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }

      public Long getIsBorrableVar()
      throws InvalidRequest
      {
         // is_borrable_var is the only Long field here, so this getter alone casts to Long.
         return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }

      private int nInitialSimpleDefinition;
   }

}
