package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request that carries a qs structure with one String field, method.
 */
public interface ICenManLoadCacheOracleRequest
        extends
        Request,
        IValidable
{

    /**
     * Returns an instance to access <code>Qs</code> structure.
     * @return <code>Qs</code> structure instance.
     * @exception InvalidRequest
     */
    ICenManLoadCacheOracleRequest.Qs getQs() throws InvalidRequest;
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
                    new com.cydenex.ocen.man.common.servlets.ICenManLoadCacheOracleRequest.Qs()
            };
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }
        public __CenManLoadCacheOracle__()
        {
            this( "CenMan_load_cache_oracle", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        /**
         * Returns an instance to access <code>Qs</code> structure.
         * @return <code>Qs</code> structure instance.
         * @exception InvalidRequest
         */
        public Qs getQs() throws InvalidRequest
        {
            // Only instance 0 is read. qs is not marked repeatable, so the first instance is the
            // one used.
            return (Qs)this.readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance( 0 );
        }
    }

    class Qs extends ExchangeStructure
    {

        private int nInitialSimpleDefinition;

        protected Qs( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );

            // method is the only field, at offset 0.
            ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_String( "method", "method", true)
            };

            this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }

        /**
         * Named "qs", neither repeatable nor mandatory; this constructor also installs the
         * arranger.
         */
        public Qs() { this( "qs", false, false ); this.writeArranger( new StructureArrangerNudeImpl( this ) ); }

        /**
         * Gets the value of the field <code>method</code> found in structure <code>Qs</code>.
         * This field is of type <code>String</code> and is described as "method".
         * @return value of the servlet field. It is a String value.
         * @exception InvalidRequest
         */
        public String getMethod() throws InvalidRequest { return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+0 ], false ); }
   }

}
