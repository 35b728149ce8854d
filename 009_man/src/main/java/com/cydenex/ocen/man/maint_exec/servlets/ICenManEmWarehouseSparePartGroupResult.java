/*
 * Defines the result of a spare-part group operation as an exchange structure. An outer wrapper
 * holds one nested GrupoRpto, which carries the group id and its optimistic-lock value. A caller
 * fills a GrupoRpto through its two setters and passes it to the wrapper's setGrupoRpto. That
 * setter writes it into the child slot and then calls the update on the same slot.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenManEmWarehouseSparePartGroupResult extends isf.servlets.Result, isf.servlets.IValidable
{

    public void setGrupoRpto( GrupoRpto grupoRpto ) throws isf.servlets.InvalidResult;


    public static class __CenManEmWarehouseSparePartGroup__ extends isf.servlets.ExchangeStructure
    {
        /**
         * Index returned by appendComplexDefinitions and used as the base offset into the
         * inherited complexDefinitions array; GrupoRpto sits at offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManEmWarehouseSparePartGroup__( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            // The flags reach the parent in mandatory, repeatable order, the reverse of this
            // constructor's parameter order.
            super( strName, iStrMandatory, iStrRepeatables );
            // This local array shadows the inherited one only inside the constructor; setGrupoRpto
            // below reads the inherited field.
            isf.servlets.ExchangeStructure[] complexDefinitions =
            {
                new GrupoRpto()
            };
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }

        public __CenManEmWarehouseSparePartGroup__()
        {
            this( "CenManEmWarehouseSparePartGroup", false, false );
            // Only the no-argument constructor installs an arranger; the protected one installs
            // none.
            writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ) );
        }

        public void setGrupoRpto( GrupoRpto grupoRpto ) throws isf.servlets.InvalidResult
        {
            // The slot is fetched for writing, given the instance, and then the matching
            // complexDefinitions entry is passed to updateComplexStructure.
            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( grupoRpto );

            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
        }

    }

    public static class GrupoRpto extends isf.servlets.ExchangeStructure
    {
        /**
         * Base offset of this class's variables: +0 is id_grupo_rpto and +1 is optimist_lock,
         * following the order of the array built below.
         */
        private int nInitialSimpleDefinition;

        protected GrupoRpto( String strName, boolean iStrRepeatables, boolean iStrMandatory )
        {
            super( strName, iStrMandatory, iStrRepeatables );
            isf.servlets.ExchangeVariable[] simpleDefinitions =
            {
                new isf.servlets.ExchangeVariable_Long( "id_grupo_rpto", "Id del grupo repuesto", true ),
                new isf.servlets.ExchangeVariable_Long( "optimist_lock", "Optimist lock", true )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }

        public GrupoRpto()
        {
            this( "GrupoRpto", false, false );
            writeArranger( new isf.servlets.StructureArrangerNudeImpl( this ) );
        }

        public void setIdGrupoRpto( java.lang.Long id_grupo_rpto ) throws isf.servlets.InvalidResult
        {
            // Each setter writes the value and then calls updateSimpleStructure on the same
            // definition, so the offset in both lines must match the array order.
            writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], id_grupo_rpto );
            updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
        }

        public void setOptimistLock( java.lang.Long optimist_lock ) throws isf.servlets.InvalidResult
        {
            writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], optimist_lock );
            updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
        }

    }
}
