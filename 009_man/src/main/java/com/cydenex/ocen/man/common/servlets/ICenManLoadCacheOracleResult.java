package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result that returns a qs structure whose method field the caller sets.
 */
public interface ICenManLoadCacheOracleResult
        extends
            Result,
            IValidable
{
    void setQs(ICenManLoadCacheOracleResult.Qs qs ) throws InvalidResult;

    class __CenManLoadCacheOracle__
            extends
            ExchangeStructure
    {
        /**
         * Index of the first complex definition in the top level structure
         * (already defined in an inheritance hierarchy).
         */
        private int nInitialComplexDefinition;

        /**
         * Constructs a new empty structure with name <code>CenMan_load_cache_oracle</code> top level scope.
         */
        protected __CenManLoadCacheOracle__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super( strName, bMandatory, bRepeatable );
            ExchangeStructure complexDefinitions[] = {
                    new com.cydenex.ocen.man.common.servlets.ICenManLoadCacheOracleResult.Qs()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }

        public __CenManLoadCacheOracle__()
        {
            this( "CenMan_load_cache_oracle", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Set an instance of <code>Qs</code> structure.
         * @param qs Qs structure instance.
         * @exception InvalidResult
         */
        public void setQs( ICenManLoadCacheOracleResult.Qs qs ) throws InvalidResult
        {
            // writeOnlyInstance is followed by updateComplexStructure on the same definition. qs
            // is not repeatable, so this class offers no add or remove.
            this.complexDefinitions[ this.nInitialComplexDefinition + 0 ].writeOnlyInstance( qs );
            this.updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }

    }

    /**
     * This class is distinct from ICenManLoadCacheOracleRequest.Qs despite the same name and
     * field, and it is only written.
     */
    class Qs extends ExchangeStructure
    {
        /**
         * Index of the first simple definition in the top level structure
         * (already defined in an inheritance hierarchy).
         */
        private int nInitialSimpleDefinition;

        protected Qs( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            // Built with the two-argument constructor, unlike the request's method field. Offset 0
            // is the only one.
            ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_String( "method", "method")
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }

        public Qs()
        {
            this( "qs", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ));
        }

        /**
         * Sets the value of the field <code>method</code> found in structure <code>Qs</code>.
         * This field is of type <code>String</code> and is described as "method".
         * @param method value for the servlet field. It is a String value.
         * @exception InvalidResult
         */
        public void setMethod(String method) throws InvalidResult
        {
            // Write then update, as in the other setters. A null value is passed on unchecked.
            this.writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], method );
            this.updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ] );
        }
    }

}
