/*
 * Reads the request to delete a work-order incidence. A wrapper holds one nested
 * CenManEmWorkOrderIncidence whose two Long fields are the incidence id and the optimistic-lock
 * value. Callers get the child through the wrapper, which reads it as instance 0, and then call
 * its getters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManEmWorkOrderIncidenceDeleteRequest extends isf.servlets.Request, isf.servlets.IValidable
{

    public CenManEmWorkOrderIncidence getCenManEmWorkOrderIncidence() throws isf.servlets.InvalidRequest;

    public static class __CenManEmWorkOrderIncidenceDelete__ extends isf.servlets.ExchangeStructure
    {
        /**
         * Base offset returned by appendComplexDefinitions; the incidence structure is at offset
         * 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderIncidenceDelete__( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            // Flags reach the parent as mandatory then repeatable, the reverse of this
            // constructor's parameters.
            super( strName, iStrMandatory, iStrRepeatables );
            isf.servlets.ExchangeStructure[] complexDefinitions =
            {
                new CenManEmWorkOrderIncidence()
            };
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }

        public __CenManEmWorkOrderIncidenceDelete__()
        {
            this( "CenManEmWorkOrderIncidenceDelete", false, false );
            writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ) );
        }

        public CenManEmWorkOrderIncidence getCenManEmWorkOrderIncidence() throws isf.servlets.InvalidRequest
        {
            // Reads instance 0 of the child slot and casts it, so the slot must hold a
            // CenManEmWorkOrderIncidence.
            return (CenManEmWorkOrderIncidence)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
        }

    }

    public static class CenManEmWorkOrderIncidence extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected CenManEmWorkOrderIncidence( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            super( strName, iStrMandatory, iStrRepeatables );
            // Offset 0 is id_incidencia and offset 1 is optimist_lock; both are built with the
            // extra true argument.
            isf.servlets.ExchangeVariable[] simpleDefinitions =
            {
                new isf.servlets.ExchangeVariable_Long( "id_incidencia", "ID_INCIDENCIA de la tabla CENMAN_EM_OT_INCIDENCIAS", true ),
                new isf.servlets.ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }

        public CenManEmWorkOrderIncidence()
        {
            this( "CenMan_em_work_order_incidence", false, false );
            writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ) );
        }

        public java.lang.Long getIdIncidencia() throws isf.servlets.InvalidRequest
        {
            // Reads the field at the base offset plus 0 and casts it to Long; getOptimistLock does
            // the same at plus 1.
            return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
        }

        public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest
        {
            return (java.lang.Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
        }

    }
}
