/*
 * Describes a result that lists indisponibilidad records, built as a three-level tree. The
 * __CenManAcMejoraCargarIndisp__ root holds one Global, Global holds one Lista, and Lista holds
 * Indisponibilidad records. Each level's constructor registers its children or fields and keeps
 * the base index that appendComplexDefinitions or appendSimpleDefinitions returns, and accessors
 * add a fixed offset to that index. A caller fills each Indisponibilidad through its setters, adds
 * it to a Lista, places the Lista in a Global with setLista, and finally puts the Global on the
 * root with setGlobal. Each no-argument constructor ends by installing a StructureArrangerNudeImpl
 * on the new node.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public abstract interface ICenManAcMejoraCargarIndispResult extends Result, IValidable {

   public  abstract void setGlobal(Global Global) throws InvalidResult;

   public  static class Global extends ExchangeStructure {

      /**
       * Base index of Global's only complex child, the Lista; setLista writes at offset 0.
       */
      private int nInitialComplexDefinition;

      protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = {
            new Lista()};

         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public Global() {
         this("Global", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setLista(Lista Lista) throws InvalidResult {
         // The Lista is stored through writeOnlyInstance, whereas Lista fills its Indisponibilidad
         // slot through addInstance and removeInstance.
         readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(Lista);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }

      public static class Lista extends ExchangeStructure {

         /**
          * Distinct from Global's field of the same name; this one indexes the Indisponibilidad
          * slot inside Lista.
          */
         private int nInitialComplexDefinition;

         protected Lista(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {new Indisponibilidad()};

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
         }

         public Lista() {
            this("lista", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
         }

         /**
          * Called once per record; each call passes the record to addInstance on the same slot, at
          * offset 0 from the base index.
          */
         public void addIndisponibilidad(Indisponibilidad Indisponibilidad) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(Indisponibilidad);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
         }

         /**
          * nInstance is the position of the record within the slot's instances and goes to
          * removeInstance as is; no range check happens here.
          */
         public void removeIndisponibilidad(int nInstance) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nInstance);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
         }

         public static class Indisponibilidad extends ExchangeStructure {

            /**
             * Base index of the six fields; offsets 0 to 5 follow declaration order:
             * id_indisponibilidad, cod_indisponibilidad, causa, energia_perdida,
             * trabajos_asociados, optimist_lock.
             */
            private int nInitialSimpleDefinition;

            protected Indisponibilidad(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bMandatory, bRepeatable);
               ExchangeVariable[] simpleDefinitions = {
                  new ExchangeVariable_Long("id_indisponibilidad","id_indisponibilidad"),
                  new ExchangeVariable_String("cod_indisponibilidad", "Código"),
                  new ExchangeVariable_String("causa", "Causa"),
                  new ExchangeVariable_Double("energia_perdida", "Energía perdida"),
                  new ExchangeVariable_String("trabajos_asociados", "Trabajos asociados"),
                  new ExchangeVariable_Long("optimist_lock", "Optimist Lock")                  
                  };

               nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Indisponibilidad() {
               // Unlike every other no-argument constructor in this file, this one passes true as
               // the bMandatory argument.
               this("indisponibilidad", false, true);
               writeArranger(new StructureArrangerNudeImpl(this));
            }
            
            public void setIdIndisponibilidad(Long id) throws InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
                        
            public void setCodIndisponibilidad(String cod_indisponibilidad) throws InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_indisponibilidad);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            
            public void setCausa(String causa) throws InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], causa);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            
            /**
             * Offset 3 is energia_perdida, declared as ExchangeVariable_Double, so this setter
             * takes a Double rather than a Long or String.
             */
            public void setEnergiaPerdida(Double energia_perdida) throws InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], energia_perdida);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
            
            public void setTrabajosAsociados(String trabajos_asociados) throws InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], trabajos_asociados);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }
            
            /**
             * Offset 5 is the last declared field, optimist_lock.
             */
            public void setOptimistLock(Long optimist_lock) throws InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], optimist_lock);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

         }
      }
   }

   public  static class __CenManAcMejoraCargarIndisp__ extends ExchangeStructure {

      /**
       * Base index of the single Global child; setGlobal writes at offset 0.
       */
      private int nInitialComplexDefinition;

      protected __CenManAcMejoraCargarIndisp__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         ExchangeStructure[] complexDefinitions = {new Global()};

         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenManAcMejoraCargarIndisp__() {
         this("CenManAcMejoraCargarIndisp", false, false);
         writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setGlobal(Global Global) throws InvalidResult {
         readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

   }
}
