/*
 * Builds the result of deleting a work-order incidence. A wrapper holds one nested
 * CenManEmWorkOrderIncidence carrying the incidence id and the optimistic-lock value. Callers fill
 * the child through its two setters and pass it to the wrapper's setter. That setter writes it
 * into the child slot and then calls updateComplexStructure on it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManEmWorkOrderIncidenceDeleteResult extends isf.servlets.Result, isf.servlets.IValidable
{

    public void setCenManEmWorkOrderIncidence( CenManEmWorkOrderIncidence CenMan_em_work_order_incidence ) throws isf.servlets.InvalidResult;

    public static class __CenManEmWorkOrderIncidenceDelete__ extends isf.servlets.ExchangeStructure
    {
        /**
         * Base offset into the inherited complexDefinitions array; the single child sits at offset
         * 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWorkOrderIncidenceDelete__( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            super( strName, iStrMandatory, iStrRepeatables );
            // This local array shadows the inherited field only inside the constructor; the setter
            // below addresses the inherited one.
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

        public void setCenManEmWorkOrderIncidence( CenManEmWorkOrderIncidence CenMan_em_work_order_incidence ) throws isf.servlets.InvalidResult
        {
            // Writes through the inherited complexDefinitions entry directly, then passes the same
            // entry to updateComplexStructure.
            complexDefinitions[ nInitialComplexDefinition + 0 ].writeOnlyInstance( CenMan_em_work_order_incidence );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
        }

    }

    public static class CenManEmWorkOrderIncidence extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected CenManEmWorkOrderIncidence( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            super( strName, iStrMandatory, iStrRepeatables );
            // Same two variables as the delete request, in the same order: 0 id_incidencia, 1
            // optimist_lock.
            isf.servlets.ExchangeVariable[] simpleDefinitions =
            {
                new isf.servlets.ExchangeVariable_Long( "id_incidencia", "ID_INCIDENCIA de la tabla CENMAN_EM_OT_INCIDENCIAS", true ),
                new isf.servlets.ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }

        public CenManEmWorkOrderIncidence()
        {
            // Same structure name as the nested class of the delete request.
            this( "CenMan_em_work_order_incidence", false, false );
            writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ) );
        }

        public void setIdIncidencia( java.lang.Long id_incidencia ) throws isf.servlets.InvalidResult
        {
            // Each setter writes its value and then calls updateSimpleStructure on the same
            // definition, using the offsets fixed by the array order.
            writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], id_incidencia );
            updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
        }

        public void setOptimistLock( java.lang.Long optimist_lock ) throws isf.servlets.InvalidResult
        {
            writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], optimist_lock );
            updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
        }

    }
}
