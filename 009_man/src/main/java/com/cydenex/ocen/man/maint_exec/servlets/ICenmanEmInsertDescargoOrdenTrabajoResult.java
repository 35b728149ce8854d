/*
 * Builds the result returned after a Descargo insert: the root structure holds one Descargo, whose
 * two Long fields carry the Descargo id and the optimist_lock value. Each setter writes its field
 * or child at start index plus offset and then calls the matching update method. The caller fills
 * a Descargo with setIdDescargo and setOptimistLock and passes it to setDescargo.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmInsertDescargoOrdenTrabajoResult extends Result, IValidable {
   void setDescargo(Descargo value) throws InvalidResult;

   class __CenmanEmInsertDescargoOrdenTrabajo__ extends ExchangeStructure {
      private int nInitialComplexDefinition;

      protected __CenmanEmInsertDescargoOrdenTrabajo__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure []complexDefinitions = {
            new Descargo()
         };
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenmanEmInsertDescargoOrdenTrabajo__() {
         this("cenman_EmInsertDescargoOrdenTrabajo", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setDescargo(Descargo value) throws InvalidResult{
         // writeOnlyInstance keeps a single Descargo in the slot, and updateComplexStructure then
         // records the change on the parent.
         this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
         updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }
   }

   class Descargo extends ExchangeStructure {
      /**
       * Start index of the two simple fields: +0 id_descargo, +1 optimist_lock; the setters depend
       * on this order.
       */
      private int nInitialSimpleDefinition;

      protected Descargo(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeVariable []simpleDefinitions = {
            new ExchangeVariable_Long(
               "id_descargo",
               "Id del descargo de la ot"),
            new ExchangeVariable_Long(
               "optimist_lock",
               "Optimist lock")
         };
         this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      /**
       * This Descargo is a separate class from the request's Descargo of the same name, with only
       * these two fields and setters instead of getters.
       */
      public Descargo() {
         this("Descargo", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdDescargo(java.lang.Long value) throws InvalidResult {
         this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], value);
         this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setOptimistLock(java.lang.Long value) throws InvalidResult {
         this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], value);
         this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
      }
   }
}
