/*
 * Describes the result of a project-creation operation as a tree of exchange structures. A
 * DatosProyecto node holds two simple fields, a String code and a Long id, and an
 * __AltaProyectos__ root holds one DatosProyecto as its complex child. Each constructor registers
 * its fields or children with the base class and keeps the base index returned. Every setter
 * reaches its field as that index plus a fixed offset that follows declaration order. The public
 * no-argument constructors build the node and then install a StructureArrangerNudeImpl2 over it,
 * and the root also carries a Session that package code can replace and read back.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public abstract interface IAltaProyectosResult extends Result, IValidable {

   public  abstract void setDatosProyecto(DatosProyecto myDatosProyecto) throws InvalidResult;

   public  static class DatosProyecto extends ExchangeStructure3{

      /**
       * Base index returned by appendSimpleDefinitions; offset 0 is cod_proyecto and offset 1 is
       * id_proyecto, matching the order of the array built in the constructor.
       */
      private int nInitialSimpleDefinition;

      protected DatosProyecto(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         ExchangeVariable[] simpleDefinitions= {
         new ExchangeVariable_String("cod_proyecto","",true),
         new ExchangeVariable_Long("id_proyecto","",true)
         };

         nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
      }

      public DatosProyecto() {
         this("DatosProyecto",false,false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public void setCodProyecto(String myCodProyecto) throws InvalidResult {
         // simpleDefinitions here is the inherited field, not the constructor's local array of the
         // same name, which only shadowed it inside the constructor.
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myCodProyecto);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }

      public void setIdProyecto(Long myIdProyecto) throws InvalidResult {
         writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myIdProyecto);
         updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }

   }


   public  static class __AltaProyectos__ extends ExchangeStructure3 {

      /**
       * Index of the DatosProyecto slot among the complex definitions; setDatosProyecto adds
       * offset 0 to reach it.
       */
      private int nInitialComplexDefinition;

      /**
       * Each __AltaProyectos__ instance holds its own SESSION; writeSession replaces it for
       * that instance only.
       */
      Session SESSION = new Session() {
         protected Session initialValue() {
            return new Session();
         }
      };

      protected __AltaProyectos__(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         ExchangeStructure[] complexDefinitions = {
            new DatosProyecto()
         };

         nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }

      public __AltaProyectos__() {
         this("AltaProyectos",false,false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      void writeSession(Session session) {
         SESSION=session;
      }

      /**
       * Returns whatever the last writeSession call stored, or the anonymous Session created with
       * the field if writeSession was never called.
       */
      Session readSession() {
         return SESSION;
      }

      /**
       * Has the same signature as the interface's abstract setDatosProyecto, though this class
       * does not implement the interface.
       */
      public void setDatosProyecto(DatosProyecto myDatosProyecto) throws InvalidResult {
         readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myDatosProyecto);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
      }

   }
}
