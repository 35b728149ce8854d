/*
 * Describes an incoming request that carries a single Long, id_accion_mejora, inside a Global
 * structure wrapped by a __CenManAcMejoraCargarIndisp__ root. Callers read it in two steps:
 * getGlobal on the root returns the first Global instance, and then getIdAccionMejora reads the
 * field from it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public abstract interface ICenManAcMejoraCargarIndispRequest extends Request, IValidable {

   public  abstract Global getGlobal() throws InvalidRequest;

   public  static class Global extends ExchangeStructure {

      /**
       * Base index from appendSimpleDefinitions; the single field sits at offset 0.
       */
      private int nInitialSimpleDefinition;

      protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("id_accion_mejora", "Id iniciativa", true)};

         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Global() {
         this("Global", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getIdAccionMejora() throws InvalidRequest {
         // The cast to Long matches the ExchangeVariable_Long declared for this field; a value of
         // another type would make it throw ClassCastException.
         return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

   }

   public  static class __CenManAcMejoraCargarIndisp__ extends ExchangeStructure {

      private int nInitialComplexDefinition;

      protected __CenManAcMejoraCargarIndisp__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = {
            new Global()};

         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenManAcMejoraCargarIndisp__() {
         this("CenManAcMejoraCargarIndisp", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Global getGlobal() throws InvalidRequest {
         // Reads instance 0 of the one complex definition, which the constructor registered as a
         // Global, so the cast matches what was declared.
         return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }

   }
}
