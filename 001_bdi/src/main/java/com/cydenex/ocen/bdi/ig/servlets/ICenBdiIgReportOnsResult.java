/*
 * Builds the output structure for a report: a root holds one ListDocumentos, which holds Documento
 * entries of three string fields each. Each constructor registers its children through
 * appendComplexDefinitions or appendSimpleDefinitions and keeps the returned value as a base
 * index. Every mutator reaches its slot as that base plus a private offset constant. After
 * writing, it calls an update method on the same definition. The shown methods fit together as:
 * fill a Documento with its setters, add it to a ListDocumentos, then hand the list to
 * setListDocumentos on the root.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiIgReportOnsResult extends Result, IValidable
{
   void setListDocumentos(ListDocumentos myListDocumentos) throws InvalidResult;

   public static class __CenBdiIgReportOns__ extends ExchangeStructure2
   {
      /**
       * Base index of this structure's child definitions in complexDefinitions, set once in the
       * constructor; __COMPLEX_0__ is added to it to reach the ListDocumentos slot.
       */
      private int nInitialComplexDefinition;

      protected __CenBdiIgReportOns__(String strName, boolean bRepeatable,
         boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);

         ExchangeStructure aStructures[] = { new ListDocumentos() };
         nInitialComplexDefinition = appendComplexDefinitions(aStructures);
      }

      /**
       * The public constructor fixes the name and passes false for both repeatable and mandatory
       * before installing the arranger; the protected one installs no arranger.
       */
      public __CenBdiIgReportOns__()
      {
         this("CenBdiIgReportOns", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public void setListDocumentos(ListDocumentos myListDocumentos) throws
         InvalidResult
      {
         // Uses writeOnlyInstance on the slot, where ListDocumentos uses addInstance for its
         // child; the update call must use the same index as the write.
         readFinalStructureForWrite(
            nInitialComplexDefinition + __COMPLEX_0__).
            writeOnlyInstance(myListDocumentos);
         updateComplexStructure(
            complexDefinitions[nInitialComplexDefinition + __COMPLEX_0__]);
      }

      private static final int __COMPLEX_0__ = 0;
   }

   public static class ListDocumentos extends ExchangeStructure2
   {
      private int nInitialComplexDefinition;

      protected ListDocumentos(String strName, boolean bRepeatable,
         boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);

         ExchangeStructure aStructures[] = { new Documento() };
         nInitialComplexDefinition = appendComplexDefinitions(aStructures);
      }

      public ListDocumentos()
      {
         this("ListDocumentos", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public void addDocumento(Documento myDocumento) throws InvalidResult
      {
         readFinalStructureForWrite(
            nInitialComplexDefinition + __COMPLEX_0__).addInstance(
            myDocumento);
         updateComplexStructure(
            complexDefinitions[nInitialComplexDefinition + __COMPLEX_0__]);
      }

      /**
       * n goes straight to removeInstance with no range check here, so out-of-range handling is
       * left to that call.
       */
      public void removeDocumento(int n) throws InvalidResult
      {
         readFinalStructureForWrite(
            nInitialComplexDefinition + __COMPLEX_0__).removeInstance(n);
         updateComplexStructure(
            complexDefinitions[nInitialComplexDefinition + __COMPLEX_0__]);
      }

      public static class Documento extends ExchangeStructure2
      {
         private int nInitialSimpleDefinition;

         protected Documento(String strName, boolean bRepeatable,
            boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);

            // Array order fixes the offsets: idDoc 0, codDoc 1, nombreFichero 2; e.g. if
            // appendSimpleDefinitions returns 5, setCodDoc writes simpleDefinitions[6].
            ExchangeVariable aVariables[] = {
               new ExchangeVariable_String("idDoc", "Id del fichero generado"),
               new ExchangeVariable_String("codDoc", "Codigo del fichero generado"),
               new ExchangeVariable_String("nombreFichero", "Nombre del fichero generado") };
            nInitialSimpleDefinition = appendSimpleDefinitions(aVariables);
         }

         public Documento()
         {
            // Documento is the only structure here built with repeatable set to true, matching
            // addDocumento and removeDocumento on its parent.
            this("Documento", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
         }

         public void setIdDoc(String myIdDoc) throws InvalidResult
         {
            writeFieldValueObj(
               simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_0__],
               myIdDoc);
            updateSimpleStructure(
               simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_0__]);
         }

         public void setCodDoc(String myCodDoc) throws InvalidResult
         {
            writeFieldValueObj(
               simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_1__],
               myCodDoc);
            updateSimpleStructure(
               simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_1__]);
         }

         public void setNombreFichero(String myNombreFichero) throws
            InvalidResult
         {
            writeFieldValueObj(
               simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_2__],
               myNombreFichero);
            updateSimpleStructure(
               simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_2__]);
         }

         /**
          * These offsets must stay in step with the aVariables order in the constructor;
          * reordering one without the other makes a setter write the wrong field.
          */
         private static final int __SIMPLE_0__ = 0;

         private static final int __SIMPLE_1__ = 1;

         private static final int __SIMPLE_2__ = 2;
      }

      private static final int __COMPLEX_0__ = 0;
   }
}
