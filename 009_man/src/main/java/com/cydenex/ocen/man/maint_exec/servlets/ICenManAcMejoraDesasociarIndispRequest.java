/*
 * Describes an incoming request to detach an indisponibilidad, carrying three Long fields in a
 * Global structure under a __CenManAcMejoraDesasociarIndisp__ root. The fields are
 * id_accion_mejora, id_indisponibilidad and optimist_lock. A caller first gets the Global through
 * getGlobal on the root, which reads its instance 0, and then reads each field through its getter.
 * Each getter reaches its field as the base index from appendSimpleDefinitions plus an offset that
 * follows declaration order.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public abstract interface ICenManAcMejoraDesasociarIndispRequest extends Request, IValidable {

   public  abstract Global getGlobal() throws InvalidRequest;

   public  static class Global extends ExchangeStructure {

      /**
       * Offsets 0, 1 and 2 map to id_accion_mejora, id_indisponibilidad and optimist_lock
       * respectively.
       */
      private int nInitialSimpleDefinition;

      protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("id_accion_mejora", "Id acción mejora", true),
            new ExchangeVariable_Long("id_indisponibilidad", "Id acción mejora", true),                 
            new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
         };

         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Global() {
         this("Global", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Long getIdAccionMejora() throws InvalidRequest {
         return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public Long getIdIndisponibilidad() throws InvalidRequest {
         // Offset 1 is id_indisponibilidad; the cast to Long matches its ExchangeVariable_Long
         // declaration.
         return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }  

      public Long getOptimistLock() throws InvalidRequest {
         // Offset 2, optimist_lock, is read the same way and cast to Long.
         return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      
   }

   public  static class __CenManAcMejoraDesasociarIndisp__ extends ExchangeStructure {

      private int nInitialComplexDefinition;

      protected __CenManAcMejoraDesasociarIndisp__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = {
            new Global()};

         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenManAcMejoraDesasociarIndisp__() {
         this("CenManAcMejoraDesasociarIndisp", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public Global getGlobal() throws InvalidRequest {
         // Index 0 selects the first instance of the only complex child, which the constructor
         // registered as a Global.
         return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      }

   }
}
