/*
 * Defines a request that carries rule relations to save and relation ids to delete. The root
 * __CenmanCfgReglaRelacion__ registers two complex children, Reglamento and DeleteList, and its
 * getters return the first instance of each. Reglamento holds Relacion entries with parent and
 * child ids and codes, and DeleteList holds Delete entries with one id each. Callers read a count
 * and then fetch entries by index from 0 to count minus 1.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanCfgReglaRelacionRequest extends Request, IValidable
{
   /**
    * Both getters read only instance 0 of their child structure.
    */
   Reglamento getReglamento() throws InvalidRequest;
   DeleteList getDeleteList() throws InvalidRequest;

   static class __CenmanCfgReglaRelacion__ extends ExchangeStructure
   {
      /**
       * Base index of this structure's complex children, as returned by appendComplexDefinitions.
       * Reglamento sits at +0 and DeleteList at +1, following array order.
       */
      private int nInitialComplexDefinition;

      protected __CenmanCfgReglaRelacion__(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);

         ExchangeStructure[] complexDefinitions = {
            new Reglamento(),
            new DeleteList() };
            // The array order here fixes the offsets used by getReglamento and getDeleteList, so
            // the two must change together.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenmanCfgReglaRelacion__()
      {
         this("cenmanCfgReglaRelacion", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }
      //---------------------------------------------------------------------------
      public Reglamento getReglamento() throws InvalidRequest
      {
         // readInstance(0) returns the first Reglamento only; no method here exposes any later
         // instance.
         return (Reglamento)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
      }
      public DeleteList getDeleteList() throws InvalidRequest
      {
         return (DeleteList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
      }
   }
   static class Reglamento extends ExchangeStructure
   {
      private int nInitialComplexDefinition;

      protected Reglamento(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);

         ExchangeStructure[] complexDefinitions = {
            new Relacion() } ;
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public Reglamento()
      {
         this("reglamento", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }
      //---------------------------------------------------------------------------
      public int getRelacionCount() throws InvalidRequest
      {
         // Number of Relacion instances, used as the exclusive upper bound for getRelacion; an
         // empty list gives 0.
         return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
      }
      public Relacion getRelacion(int n) throws InvalidRequest
      {
         // n is a zero-based index into the same child that getRelacionCount counts; with a count
         // of 3, the valid values are 0, 1 and 2.
         return (Relacion)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
      }

      public static class Relacion extends ExchangeStructure
      {
         private int nInitialSimpleDefinition;

         protected Relacion(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bMandatory, bRepeatable);

            // Offsets 0 to 5 follow getter order: id_regl_relacion, id_regl_padre, id_regl_hijo,
            // cod_regl_padre, cod_regl_hijo, optimist_lock. The last entry's second name is the
            // upper-case OPTIMIST_LOCK.
            ExchangeVariable[] simpleDefinitions = {
               new ExchangeVariable_Long("id_regl_relacion" , "id_regl_relacion"),
               new ExchangeVariable_Long("id_regl_padre"  , "id_regl_padre"),
               new ExchangeVariable_Long("id_regl_hijo"   , "id_regl_hijo"),
               new ExchangeVariable_String("cod_regl_padre"   , "cod_regl_padre"),
               new ExchangeVariable_String("cod_regl_hijo"   , "cod_regl_hijo"),
               new ExchangeVariable_Long("optimist_lock"         , "OPTIMIST_LOCK")
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         }

         public Relacion()
         {
            // Passes repeatable false and mandatory true to the protected constructor, which
            // forwards them to the superclass as true, then false.
            this("relacion", false, true);
            this.writeArranger(new StructureArrangerNudeImpl(this));
         }
         //------------------------------------------------------------------------------------------------------------------------------
         public Long getIdReglRelacion() throws InvalidRequest
         {
            return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
         }
         public Long getIdReglPadre() throws InvalidRequest
         {
            return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+1],false);
         }
         public Long getIdReglHijo() throws InvalidRequest
         {
            return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+2],false);
         }
         public String getCodReglPadre() throws InvalidRequest
         {
            return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+3],false);
         }
         public String getCodReglHijo() throws InvalidRequest
         {
            return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+4],false);
         }
         public Long getOptimistLock() throws InvalidRequest
         {
            return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 5], false);
         }
      }

   }
   static class DeleteList extends ExchangeStructure
   {
      private int nInitialComplexDefinition;

      protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bMandatory, bRepeatable);

         ExchangeStructure[] complexDefinitions = {
            new Delete() };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public DeleteList()
      {
         this("deleteList", false, false);
         this.writeArranger(new StructureArrangerNudeImpl(this));
      }
      //---------------------------------------------------------------------------
      public int getDeleteCount() throws InvalidRequest
      {
         // Number of Delete entries; callers iterate getDelete from 0 to this count minus 1.
         return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
      }
      public Delete getDelete(int n) throws InvalidRequest
      {
         return (Delete)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
      }

      public static class Delete extends ExchangeStructure
      {
         private int nInitialSimpleDefinition;

         protected Delete(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bMandatory, bRepeatable);

            // A single Long variable, so getIdReglRelacion reads offset 0.
            ExchangeVariable[] simpleDefinitions = {
               new ExchangeVariable_Long("id_regl_relacion" , "id_regl_relacion")
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
         }

         public Delete()
         {
            // Uses the same flag values as Relacion: repeatable false and mandatory true in this
            // constructor's parameter order.
            this("delete", false, true);
            this.writeArranger(new StructureArrangerNudeImpl(this));
         }
         //------------------------------------------------------------------------------------------------------------------------------
         public Long getIdReglRelacion() throws InvalidRequest
         {
            return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
         }
      }

   }
}
