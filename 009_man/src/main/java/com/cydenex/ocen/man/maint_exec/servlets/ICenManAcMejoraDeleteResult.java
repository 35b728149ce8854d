/*
 * Describes a deletion result that carries one Long, id_mejora, inside a Global structure under a
 * __CenManAcMejoraDelete__ root. A caller sets the id on a Global with setIdMejora and then
 * attaches that Global to the root with setGlobal. Both no-argument constructors build their node
 * and then install a StructureArrangerNudeImpl over it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public abstract interface ICenManAcMejoraDeleteResult extends Result, IValidable {

   public  abstract void setGlobal(Global Global) throws InvalidResult;

   public  static class Global extends ExchangeStructure {

      /**
       * Base index from appendSimpleDefinitions; id_mejora is the only field, at offset 0.
       */
      private int nInitialSimpleDefinition;

      protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("id_mejora", "Id accion mejora")
         };

         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Global() {
         this("Global", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdMejora(Long id_mejora) throws InvalidResult {
         // Indexes the inherited simpleDefinitions field, not the constructor's local array that
         // shares its name.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_mejora);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

   }

   public  static class __CenManAcMejoraDelete__ extends ExchangeStructure {

      /**
       * Base index of the single Global child registered in the constructor; setGlobal writes at
       * offset 0.
       */
      private int nInitialComplexDefinition;

      protected __CenManAcMejoraDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = {new Global()};

         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenManAcMejoraDelete__() {
         this("CenManAcMejoraDelete", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setGlobal(Global Global) throws InvalidResult {
         readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

   }
}
