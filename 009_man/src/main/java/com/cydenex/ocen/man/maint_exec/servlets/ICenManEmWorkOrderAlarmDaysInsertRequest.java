/*
 * Reads the request to insert alarm days for a work order. The outer structure holds one nested
 * CenManEmWorkOrderAlarmDays, read back as instance 0 of its slot. That child exposes four Long
 * fields: the work-order id, its optimistic-lock value, and the day counts for the yellow and red
 * alarms. Readers call getCenManEmWorkOrderAlarmDays on the wrapper and then the child's getters,
 * each of which casts the stored field value to Long.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManEmWorkOrderAlarmDaysInsertRequest extends isf.servlets.Request, isf.servlets.IValidable
{

    public CenManEmWorkOrderAlarmDays getCenManEmWorkOrderAlarmDays() throws isf.servlets.InvalidRequest;

    public static class __CenManEmWorkOrderAlarmDaysInsert__ extends isf.servlets.ExchangeStructure
    {
        /**
         * Base offset returned by appendComplexDefinitions; the single child is at offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderAlarmDaysInsert__( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            // Flags reach the parent as mandatory then repeatable, the reverse of this
            // constructor's parameters.
            super( strName, iStrMandatory, iStrRepeatables );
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

        public CenManEmWorkOrderAlarmDays getCenManEmWorkOrderAlarmDays() throws isf.servlets.InvalidRequest
        {
            // Reads instance 0, the only one expected, since the wrapper is built with the
            // repeatable flag false. The cast assumes the slot holds a CenManEmWorkOrderAlarmDays.
            return (CenManEmWorkOrderAlarmDays)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
        }

    }

    public static class CenManEmWorkOrderAlarmDays extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected CenManEmWorkOrderAlarmDays( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            super( strName, iStrMandatory, iStrRepeatables );
            // The order here fixes the getters' offsets: 0 id_ot, 1 optimist_lock, 2 num_dias_ama,
            // 3 num_dias_roj. Only the first two are built with the extra true argument.
            isf.servlets.ExchangeVariable[] simpleDefinitions =
            {
                new isf.servlets.ExchangeVariable_Long( "id_ot", "ID_OT", true ),
                new isf.servlets.ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true ),
                new isf.servlets.ExchangeVariable_Long( "num_dias_ama", "Número de dias para la alarma amarilla" ),
                new isf.servlets.ExchangeVariable_Long( "num_dias_roj", "Número de dias para la alarma roja" )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }

        public CenManEmWorkOrderAlarmDays()
        {
            // The structure name differs from the Java class name; the result interface uses the
            // same string for its own nested class.
            this( "CenMan_em_work_order_alarm_days", false, false );
            writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ) );
        }

        public java.lang.Long getIdOt() throws isf.servlets.InvalidRequest
        {
            // Every getter indexes the inherited simpleDefinitions array at the base offset plus
            // the field's position, so reordering the array above changes what each getter
            // returns.
            return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
        }

        public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest
        {
            return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
        }

        public java.lang.Long getNumDiasAma() throws isf.servlets.InvalidRequest
        {
            return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
        }

        public java.lang.Long getNumDiasRoj() throws isf.servlets.InvalidRequest
        {
            return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
        }

    }
}
