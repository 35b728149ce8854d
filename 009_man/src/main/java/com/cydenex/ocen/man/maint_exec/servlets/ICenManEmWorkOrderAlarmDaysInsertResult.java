/*
 * Builds the result of an alarm-days insert. A wrapper holds one nested CenManEmWorkOrderAlarmDays
 * that carries only the work-order id and the optimistic-lock value, not the day counts that the
 * request carries. Callers fill the child through setIdOt and setOptimistLock and hand it to the
 * wrapper's setter. That setter writes it into the child slot and then calls
 * updateComplexStructure on it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManEmWorkOrderAlarmDaysInsertResult extends isf.servlets.Result, isf.servlets.IValidable
{

    public void setCenManEmWorkOrderAlarmDays( CenManEmWorkOrderAlarmDays CenMan_em_work_order_alarm_days ) throws isf.servlets.InvalidResult;

    public static class __CenManEmWorkOrderAlarmDaysInsert__ extends isf.servlets.ExchangeStructure
    {
        /**
         * Base offset into the inherited complexDefinitions array; the single child is at offset
         * 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderAlarmDaysInsert__( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            super( strName, iStrMandatory, iStrRepeatables );
            // This local array shadows the inherited field only inside the constructor; the setter
            // below uses the inherited one.
            isf.servlets.ExchangeStructure[] complexDefinitions =
            {
                new CenManEmWorkOrderAlarmDays()
            };
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }

        public __CenManEmWorkOrderAlarmDaysInsert__()
        {
            this( "CenManEmWorkOrderAlarmDaysInsert", false, false );
            writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ) );
        }

        public void setCenManEmWorkOrderAlarmDays( CenManEmWorkOrderAlarmDays CenMan_em_work_order_alarm_days ) throws isf.servlets.InvalidResult
        {
            // Unlike the spare-part group result, which fetches the slot with
            // readFinalStructureForWrite, this writes straight through the inherited
            // complexDefinitions entry. Both then pass that entry to updateComplexStructure.
            complexDefinitions[ nInitialComplexDefinition + 0 ].writeOnlyInstance( CenMan_em_work_order_alarm_days );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
        }

    }

    public static class CenManEmWorkOrderAlarmDays extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected CenManEmWorkOrderAlarmDays( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            super( strName, iStrMandatory, iStrRepeatables );
            // Only two variables, so offsets are 0 for id_ot and 1 for optimist_lock; the setters
            // depend on this order.
            isf.servlets.ExchangeVariable[] simpleDefinitions =
            {
                new isf.servlets.ExchangeVariable_Long( "id_ot", "ID_OT", true ),
                new isf.servlets.ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }

        public CenManEmWorkOrderAlarmDays()
        {
            // Same structure name as the request's nested class, although this one defines only
            // two of its four fields.
            this( "CenMan_em_work_order_alarm_days", false, false );
            writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ) );
        }

        public void setIdOt( java.lang.Long id_ot ) throws isf.servlets.InvalidResult
        {
            // The value is written first and then updateSimpleStructure is called on the same
            // definition; setOptimistLock follows the same pattern at offset 1.
            writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], id_ot );
            updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
        }

        public void setOptimistLock( java.lang.Long optimist_lock ) throws isf.servlets.InvalidResult
        {
            writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], optimist_lock );
            updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
        }

    }
}
