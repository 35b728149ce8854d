/*
 * Defines the request tree for annulling a distribution delivery: a root holding one ConsumesList,
 * which holds Consumes entries of four long fields. Structures register their children through
 * appendComplexDefinitions or appendSimpleDefinitions and reach each child as the returned base
 * index plus a fixed offset. Reading goes top-down: getConsumesList on the root, then
 * getConsumesCount and getConsumes(index) on the list, then the long getters on each entry. Only
 * getters are defined, so this interface reads the tree and does not build it.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IAnnulDistributionDeliveryRequest extends Request, IValidable
{
    public static class __AnnulDistributionDelivery__ extends ExchangeStructure
    {
        /**
         * Base index of the single ConsumesList definition; the getter reads offset 0 from it.
         */
        private int nInitialComplexDefinition;

        protected __AnnulDistributionDelivery__( String name, boolean repeatable, boolean mandatory )
        {
            super( name, mandatory, repeatable );

            ExchangeStructure[] cx =
            {
                new ConsumesList() };

            nInitialComplexDefinition = appendComplexDefinitions( cx );
        }

        public __AnnulDistributionDelivery__()
        {
            this( "annulDistributionDelivery", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Getter method for field: consumesList
         */

        public ConsumesList getConsumesList() throws InvalidRequest
        {
            // The list is taken as instance 0 of its definition, so each request yields one
            // ConsumesList.
            ExchangeStructure ds = readFinalStructureForRead( nInitialComplexDefinition + 0 );
            return (ConsumesList)ds.readInstance( 0 );
        }
    }

    public static class ConsumesList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected ConsumesList( String name, boolean repeatable, boolean mandatory )
        {
            super( name, mandatory, repeatable );

            ExchangeStructure[] cx =
            {
                new Consumes() };

            nInitialComplexDefinition = appendComplexDefinitions( cx );
        }

        public ConsumesList()
        {
            this( "consumesList", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Getter method for field: ConsumesCount
         */

        public int getConsumesCount() throws InvalidRequest
        {
            // Number of Consumes instances present; use it to bound the index passed to
            // getConsumes.
            ExchangeStructure ds = readFinalStructureForRead( nInitialComplexDefinition + 0 );
            return ds.readInstanceCount();
        }

        /**
         * Getter method for field: Consumes
         */

        public Consumes getConsumes( int nIndex ) throws InvalidRequest
        {
            ExchangeStructure ds = readFinalStructureForRead( nInitialComplexDefinition + 0 );
            // Reads the instance at nIndex from the same definition that getConsumesCount counts.
            return (Consumes)ds.readInstance( nIndex );
        }

        public static class Consumes extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected Consumes( String name, boolean repeatable, boolean mandatory )
            {
                super( name, mandatory, repeatable );

                // Array order fixes the getter offsets: n_entregas is 0, cod_version 1, n_consumos
                // 2 and optimist_lock 3.
                ExchangeVariable[] sx =
                {
                    new ExchangeVariable_Long( "n_entregas", "Id of the table of Entregas", true ),
                    new ExchangeVariable_Long( "cod_version", "Code of the table of Entregas", true ),
                    new ExchangeVariable_Long( "n_consumos", "Id of the table of Consumos", true ),
                    new ExchangeVariable_Long( "optimist_lock", "Optimist Lock of the table of Entregas", true ) };

                nInitialSimpleDefinition = appendSimpleDefinitions( sx );
            }

            public Consumes()
            {
                this( "consumes", false, true );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }

            /**
             * Getter method for field: NEntregas
             */

            public long getNEntregas() throws InvalidRequest
            {
                // readFieldValue returns an Object that is cast to Long and unboxed; the four
                // getters differ only in their offset.
                return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], true )).longValue();
            }

            /**
             * Getter method for field: CodVersion
             */

            public long getCodVersion() throws InvalidRequest
            {
                return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], true )).longValue();
            }

            /**
             * Getter method for field: NConsumos
             */

            public long getNConsumos() throws InvalidRequest
            {
                return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], true )).longValue();
            }

            /**
             * Getter method for field: OptimistLock
             */

            public long getOptimistLock() throws InvalidRequest
            {
                return ((Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], true )).longValue();
            }
        }
    }

    /**
     * Entry point from which callers start reading the request.
     */
    public abstract ConsumesList getConsumesList() throws InvalidRequest;
}
