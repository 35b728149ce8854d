/*
 * Describes the result of an insert-transaction call and gives write access to it. The root
 * __CenmanInsertTransation__ holds one Transation child whose five simple fields are filled by
 * setters. Each setter writes its value and then calls an update method on the same definition,
 * and setTransation does the same for the child structure. Both structures are built on
 * ExchangeStructure with StructureArrangerNudeImpl, not the ExchangeStructure3 and Impl2 pair used
 * on the request side.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanInsertTransationResult extends Result,IValidable {
   public void setTransation(Transation transation) throws InvalidResult;
   public static class __CenmanInsertTransation__ extends ExchangeStructure {
      /**
       * Index of the Transation child; setTransation adds 0 to it.
       */
      private int nInitialComplexDefinition;
      protected __CenmanInsertTransation__(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bMandatory,bRepeatable);
         ExchangeStructure astrComplexDefinitions[] = { 
             new Transation()
         };
         this.nInitialComplexDefinition=this.appendComplexDefinitions(astrComplexDefinitions);
      }
      public __CenmanInsertTransation__() { this("CenmanInsertTransation",false,false); writeArranger(new StructureArrangerNudeImpl(this)); }

      /**
       * Sets the given Transation as the single instance of the child, then refreshes that child
       * definition; the update runs after the write, on the same offset.
       */
      public void setTransation(Transation transation) throws InvalidResult {
         this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(transation);
         this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
      }
   };
   public static class Transation extends ExchangeStructure {
      private int nInitialSimpleDefinition;
      protected Transation(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bMandatory,bRepeatable);
         // Offsets 0 to 4 follow this order: id_trans, cod_trans, est_trans, fecha, importe_total.
         ExchangeVariable astrSimpleDefinitions[] = { 
              new ExchangeVariable_Long("id_trans","",true)
              ,new ExchangeVariable_String("cod_trans","",true)
              ,new ExchangeVariable_String("est_trans","",true)
              ,new ExchangeVariable_String("fecha","",true)
              ,new ExchangeVariable_String("importe_total","",true)
         };
         this.nInitialSimpleDefinition=this.appendSimpleDefinitions(astrSimpleDefinitions);
      }
      public Transation() { this("Transation",false,false); writeArranger(new StructureArrangerNudeImpl(this)); }

      /**
       * Every setter writes through writeFieldValueObj and then calls updateSimpleStructure on the
       * same definition. A new setter needs both calls with the same offset.
       */
      public void setIdTrans(Long id_trans) throws InvalidResult {
         this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0],id_trans);
         this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
      }
      public void setCodTrans(String cod_trans) throws InvalidResult {
         this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1],cod_trans);
         this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
      }
      public void setEstTrans(String est_trans) throws InvalidResult {
         this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+2],est_trans);
         this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+2]);
      }
      /**
       * fecha and importe_total are declared as Strings here, unlike the Date and Double fields of
       * the request, so the caller must format a date or amount before setting it.
       */
      public void setFecha(String fecha) throws InvalidResult {
         this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+3],fecha);
         this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+3]);
      }
      public void setImporteTotal(String importe_total) throws InvalidResult {
         this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+4],importe_total);
         this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+4]);
      }
   };
};
