/*
 * Describes the result of detaching an indisponibilidad, carrying one Long field named resultado
 * inside a Global structure under a __CenManAcMejoraDesasociarIndisp__ root. The caller sets
 * resultado on a Global and then hands that Global to setGlobal on the root. Each no-argument
 * constructor builds its node and installs a StructureArrangerNudeImpl over it. This root class
 * shares its simple name with the request-side root, but the two are separate nested types of
 * different interfaces.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public abstract interface ICenManAcMejoraDesasociarIndispResult extends Result, IValidable {

   public  abstract void setGlobal(Global Global) throws InvalidResult;

   public  static class Global extends ExchangeStructure {

      /**
       * Base index from appendSimpleDefinitions; resultado is the single field, at offset 0.
       */
      private int nInitialSimpleDefinition;

      protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("resultado", "", true)
         };

         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Global() {
         this("Global", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setResultado(Long resultado) throws InvalidResult {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], resultado);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

   }

   public  static class __CenManAcMejoraDesasociarIndisp__ extends ExchangeStructure {

      /**
       * Base index of the one Global child; setGlobal writes at offset 0.
       */
      private int nInitialComplexDefinition;

      protected __CenManAcMejoraDesasociarIndisp__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = {new Global()};

         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenManAcMejoraDesasociarIndisp__() {
         this("CenManAcMejoraDesasociarIndisp", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setGlobal(Global Global) throws InvalidResult {
         readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

   }
}
