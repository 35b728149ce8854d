/*
 * Defines the result for a rule relation save: a root structure with one Reglamento child that
 * lists Relaciones entries, each echoing id_regl_relacion and optimist_lock. The caller fills each
 * Relaciones through its setters, adds it to a Reglamento with addRelaciones, and attaches that
 * Reglamento to the root with setReglamento. Every write is followed by updateSimpleStructure or
 * updateComplexStructure on the same definition.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanCfgReglaRelacionResult extends Result, IValidable
{
   void setReglamento(Reglamento reglamento) throws InvalidResult;

   static class __CenmanCfgReglaRelacion__ extends ExchangeStructure
   {
      private int nInitialComplexDefinition;

      protected __CenmanCfgReglaRelacion__(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);

         ExchangeStructure[] complexDefinitions = {
            new Reglamento() };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenmanCfgReglaRelacion__()
      {
         this("cenmanCfgReglaRelacion", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }
      //---------------------------------------------------------------------------
      public void setReglamento(Reglamento reglamento) throws InvalidResult
      {
         // Stores reglamento through writeOnlyInstance on child +0, then calls
         // updateComplexStructure for that same child.
         readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(reglamento);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }
   }

   /**
    * This Reglamento is separate from the request's class of the same name: it holds Relaciones
    * rather than Relacion and has only write methods.
    */
   static class Reglamento extends ExchangeStructure
   {
      private int nInitialComplexDefinition;

      protected Reglamento(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);

         ExchangeStructure[] complexDefinitions = {
            new Relaciones() } ;
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public Reglamento()
      {
         this("reglamento", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }
      //---------------------------------------------------------------------------
      
      public void addRelaciones(Relaciones relaciones) throws InvalidResult
      {
         // Each call adds one more Relaciones instance to child +0 and then updates that child.
         readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(relaciones);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }
      public void removeRelaciones(int n) throws InvalidResult
      {
         // n is the position, among the instances added to child +0, of the one to remove; the
         // update call follows just as in addRelaciones.
         readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }

      public static class Relaciones extends ExchangeStructure
      {
         private int nInitialSimpleDefinition;

         protected Relaciones(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = {
               new ExchangeVariable_Long("id_regl_relacion" , "id_regl_relacion", true) ,
               new ExchangeVariable_Long("optimist_lock"    , "OPTIMIST_LOCK", true)
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         }

         public Relaciones()
         {
            // Passes repeatable false and mandatory true to the protected constructor, matching
            // the request's Relacion entries.
            this("relaciones", false, true);
            this.writeArranger(new StructureArrangerNudeImpl(this));
         }
         //------------------------------------------------------------------------------------------------------------------------------
         public void setIdReglRelacion(Long id_regl_relacion) throws InvalidResult
         {
            // Takes a boxed Long, unlike the primitive long setters in the parameter result, so a
            // null argument goes straight to writeFieldValueObj.
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0], id_regl_relacion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
         }
         public void setOptimistLock(Long optimist_lock) throws InvalidResult
         {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
         }
      }
   }
}
