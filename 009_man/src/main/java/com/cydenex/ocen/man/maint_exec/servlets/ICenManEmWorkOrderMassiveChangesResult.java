/*
 * Builds the reply to a massive work-order change as a tree: a root structure holds one
 * CenManEmWorkOrderMassiveChanges, which holds a list of CenManWorkOrder entries, each carrying
 * id_ot and processResult as Long fields. A caller fills each CenManWorkOrder through its setters
 * and adds it with addCenManWorkOrder. The caller then places the container in the root with
 * setCenManEmWorkOrderMassiveChanges. Every setter writes into a slot found by adding a fixed
 * offset to the base index that the constructor got from appendSimpleDefinitions or
 * appendComplexDefinitions. It then calls the matching update method on that same slot.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderMassiveChangesResult
   extends Result, IValidable
{
   void setCenManEmWorkOrderMassiveChanges(
      CenManEmWorkOrderMassiveChanges CenMan_em_work_order_massive_changes)
      throws InvalidResult;

   class __CenManEmWorkOrderMassiveChanges__
      extends ExchangeStructure
   {

      /**
       * The protected constructor only registers the child definition, and the public constructor
       * below also installs the StructureArrangerNudeImpl. Code that builds through the protected
       * constructor gets no arranger from it.
       */
      protected __CenManEmWorkOrderMassiveChanges__( String strName,
         boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );

         ExchangeStructure [] aesComplexDefinitions =
         {
            new CenManEmWorkOrderMassiveChanges()
         };

         nInitialComplexDefinition = appendComplexDefinitions
            ( aesComplexDefinitions );
      }

      public __CenManEmWorkOrderMassiveChanges__()
      {
         this( "CenManEmWorkOrderMassiveChanges", false, false );

         writeArranger( new StructureArrangerNudeImpl( this ) );
      }

      public void setCenManEmWorkOrderMassiveChanges(
         CenManEmWorkOrderMassiveChanges CenMan_em_work_order_massive_changes )
         throws InvalidResult
      {
         // The root's slot is set through writeOnlyInstance, while the container below uses
         // addInstance. So the root carries one container object and the container carries a list
         // of work orders.
         complexDefinitions[  nInitialComplexDefinition + 0 ]
            .writeOnlyInstance( CenMan_em_work_order_massive_changes );
         
         updateComplexStructure( complexDefinitions
            [  nInitialComplexDefinition + 0 ] );
      }

      /**
       * Holds the value appendComplexDefinitions returned, used as the base index into
       * complexDefinitions; with one definition appended, only base + 0 is ever read.
       */
      private int nInitialComplexDefinition;

   }

   class CenManEmWorkOrderMassiveChanges
      extends ExchangeStructure
   {

      protected CenManEmWorkOrderMassiveChanges( String strName,
         boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );

         ExchangeStructure [] aesComplexDefinitions =
         {
            new CenManWorkOrder()
         };

         nInitialComplexDefinition = appendComplexDefinitions
            ( aesComplexDefinitions );
      }

      public CenManEmWorkOrderMassiveChanges()
      {
         this( "CenManEmWorkOrderMassiveChanges", false, false );

         writeArranger( new StructureArrangerNudeImpl( this ) );
      }

      /**
       * Each call passes one work order to addInstance on the single list slot at base + 0, and
       * then refreshes that same slot.
       */
      public void addCenManWorkOrder(
         CenManWorkOrder CenMan_work_order )
         throws InvalidResult
      {
         complexDefinitions[  nInitialComplexDefinition + 0 ]
            .addInstance( CenMan_work_order );
         
         updateComplexStructure( complexDefinitions
            [  nInitialComplexDefinition + 0 ] );
      }

      private int nInitialComplexDefinition;

      public static class CenManWorkOrder
         extends ExchangeStructure
      {

         protected CenManWorkOrder( String strName, boolean bRepeatable,
            boolean bMandatory )
         {
            super( strName, bMandatory, bRepeatable );

            ExchangeVariable [] avSimpleDefinitions =
            {
               new ExchangeVariable_Long( "id_ot", "ID_OT", true ),
               new ExchangeVariable_Long( "processResult",
                  "PROCESS_RESULT. 0 Indica error, cualquier otro valor Exito", true )
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(
               avSimpleDefinitions );
         }

         public CenManWorkOrder()
         {
            this( "CenManWorkOrder", false, true );

            writeArranger( new StructureArrangerNudeImpl( this ) );
         }

         public void setIdOt( Long id_ot )
            throws InvalidResult
         {
            writeFieldValueObj( simpleDefinitions
               [  nInitialSimpleDefinition + 0 ], id_ot );

            updateSimpleStructure( simpleDefinitions
               [  nInitialSimpleDefinition + 0 ] );
         }

         /**
          * The processResult variable's own description reads 0 as an error and any other value as
          * success, so 0 marks a failed entry while 1 or 7 both mark success.
          */
         public void setProcessResult( Long processResult )
            throws InvalidResult
         {
            writeFieldValueObj( simpleDefinitions
               [  nInitialSimpleDefinition + 1 ], processResult );

            updateSimpleStructure( simpleDefinitions
               [  nInitialSimpleDefinition + 1 ] );
         }

         private int nInitialSimpleDefinition;

      }

   }

}
