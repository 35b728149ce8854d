/*
 * Builds the reply to a measure insert: a root structure holds one CenManEmWorkOrderMeasures,
 * which carries id_ot and optimist_lock as two Long fields. A caller sets both fields on a
 * CenManEmWorkOrderMeasures and then hands it to setCenManEmWorkOrderMeasures on the root.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWorkOrderMeasureDataInsertResult
   extends Result, IValidable
{
   void setCenManEmWorkOrderMeasures(
      CenManEmWorkOrderMeasures CenMan_em_work_order_measures)
      throws InvalidResult;

   class __CenManEmWorkOrderMeasureDataInsert__
      extends ExchangeStructure
   {

      protected __CenManEmWorkOrderMeasureDataInsert__( String strName,
         boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );

         ExchangeStructure [] aesComplexDefinitions =
         {
            new CenManEmWorkOrderMeasures()
         };

         nInitialComplexDefinition = appendComplexDefinitions
            ( aesComplexDefinitions );
      }

      public __CenManEmWorkOrderMeasureDataInsert__()
      {
         this( "CenManEmWorkOrderMeasureDataInsert", false, false );

         writeArranger( new StructureArrangerNudeImpl( this ) );
      }

      public void setCenManEmWorkOrderMeasures(
         CenManEmWorkOrderMeasures CenMan_em_work_order_measures )
         throws InvalidResult
      {
         // The slot is reached through readFinalStructureForWrite before writeOnlyInstance.
         // updateComplexStructure, however, is given the complexDefinitions entry at the same
         // index directly.
         readFinalStructureForWrite( nInitialComplexDefinition + 0
            ).writeOnlyInstance( CenMan_em_work_order_measures );
         
         updateComplexStructure( complexDefinitions
            [  nInitialComplexDefinition + 0 ] );
      }

      private int nInitialComplexDefinition;

   }

   class CenManEmWorkOrderMeasures
      extends ExchangeStructure
   {

      protected CenManEmWorkOrderMeasures( String strName,
         boolean bRepeatable, boolean bMandatory )
      {
         super( strName, bMandatory, bRepeatable );

         // This order fixes the offsets: id_ot is base + 0 and optimist_lock is base + 1, as
         // setIdOt and setOptimistLock use them. Reordering this array means changing those
         // offsets too.
         ExchangeVariable [] avSimpleDefinitions =
         {
            new ExchangeVariable_Long( "id_ot", "ID_OT", true ),
            new ExchangeVariable_Long( "optimist_lock",
               "Optimist Lock", true )
         };

         nInitialSimpleDefinition = appendSimpleDefinitions(
            avSimpleDefinitions );
      }

      public CenManEmWorkOrderMeasures()
      {
         this( "CenMan_em_work_order_measures", false, false );

         // Both classes here use StructureArrangerNudeImpl, as the massive-changes result does,
         // while the insert request uses StructureArrangerNudeImpl2.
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

      public void setOptimistLock( Long optimist_lock )
         throws InvalidResult
      {
         writeFieldValueObj( simpleDefinitions
            [  nInitialSimpleDefinition + 1 ], optimist_lock );

         updateSimpleStructure( simpleDefinitions
            [  nInitialSimpleDefinition + 1 ] );
      }

      /**
       * Base index returned by appendSimpleDefinitions; the two setters add 0 and 1 to it.
       */
      private int nInitialSimpleDefinition;

   }

}
