/*
 * Builds the result tree for an analysis authorization report out of ExchangeStructure nodes. The
 * tree has a root holding three list nodes, and each list holds repeatable entries that carry a
 * single string code. Every constructor registers its children with appendComplexDefinitions or
 * appendSimpleDefinitions and keeps the returned base index. Every setter, add or remove method
 * then reaches a child as that base plus a fixed offset that matches the child's position in the
 * registration array. Each mutation reads the child for writing, changes it, and then calls the
 * matching update method with the same definition. Public no-argument constructors fix the wire
 * name and install a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract whose implementations accept the three report lists; the nested classes define
 * the structures they are filled with.
 */
public interface IAnalisisAuthorizationReportResult extends Result, IValidable
{
    public static class __AnalisisAuthorizationReport__ extends ExchangeStructure
    {
        /**
         * Base index returned by appendComplexDefinitions. Offsets 0, 1 and 2 from it address the
         * deliveries contabilized, deliveries rescinded and lotes rescinded lists, in that order.
         */
        private int nInitialComplexDefinition;

        protected __AnalisisAuthorizationReport__( String name, boolean repeatable, boolean mandatory )
        {
            // The parameters arrive as name, repeatable, mandatory but are forwarded to super as
            // name, mandatory, repeatable, so a this(...) call must follow this constructor's own
            // order; the same holds in every nested structure below.
            super( name, mandatory, repeatable );

            // One prototype per child list; reordering this array changes which offset each setter
            // reaches.
            ExchangeStructure[] cx =
            {
                new DeliveriesContabilizedList(), new DeliveriesRescindedList(), new LotesRescindedList() };

            nInitialComplexDefinition = appendComplexDefinitions( cx );
        }

        public __AnalisisAuthorizationReport__()
        {
            // Root node named analisisAuthorizationReport with both flags false; the arranger is
            // installed only after the delegated constructor has registered the children.
            this( "analisisAuthorizationReport", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Setter method for field: deliveriesContabilizedList
         */

        public void setDeliveriesContabilizedList( DeliveriesContabilizedList writeOnlyValue ) throws InvalidResult
        {
            // Offset 0 is the DeliveriesContabilizedList slot; writeOnlyInstance places the value
            // in that slot rather than adding another instance as the list classes do.
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
            ds.writeOnlyInstance( writeOnlyValue );
            // Updates with the same definition index used for the read, so if an offset changes,
            // the read and the update must change together.
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }

        /**
         * Setter method for field: deliveriesRescindedList
         */

        public void setDeliveriesRescindedList( DeliveriesRescindedList writeOnlyValue ) throws InvalidResult
        {
            // Offset 1, the second entry of the registration array.
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 1 );
            ds.writeOnlyInstance( writeOnlyValue );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 1 ] );
        }

        /**
         * Setter method for field: lotesRescindedList
         */

        public void setLotesRescindedList( LotesRescindedList writeOnlyValue ) throws InvalidResult
        {
            // Offset 2, the last entry of the registration array.
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 2 );
            ds.writeOnlyInstance( writeOnlyValue );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 2 ] );
        }
    }

    /**
     * List wrapper around one repeatable child definition, DeliveriesContabilized; its entries are
     * added and removed by position rather than set.
     */
    public static class DeliveriesContabilizedList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected DeliveriesContabilizedList( String name, boolean repeatable, boolean mandatory )
        {
            super( name, mandatory, repeatable );

            ExchangeStructure[] cx =
            {
                new DeliveriesContabilized() };

            nInitialComplexDefinition = appendComplexDefinitions( cx );
        }

        public DeliveriesContabilizedList()
        {
            this( "deliveriesContabilizedList", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Add a new instance of the repeatable DeliveriesContabilized to the current DeliveriesContabilizedList
         */

        public void addDeliveriesContabilized( DeliveriesContabilized writeOnlyValue ) throws InvalidResult
        {
            // Uses addInstance instead of writeOnlyInstance, so calling this twice leaves two
            // entries under definition base+0.
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
            ds.addInstance( writeOnlyValue );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }

        /**
         * Remove one instance of the repeatable DeliveriesContabilized from the current DeliveriesContabilizedList
         */

        public void removeDeliveriesContabilized( int nIndex ) throws InvalidResult
        {
            // nIndex selects one of the instances held under definition base+0; afterwards the
            // definition is updated exactly as in the add method.
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
            ds.removeInstance( nIndex );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }

        /**
         * Entry carrying one string variable, codAnalisis, at simple offset 0.
         */
        public static class DeliveriesContabilized extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected DeliveriesContabilized( String name, boolean repeatable, boolean mandatory )
            {
                super( name, mandatory, repeatable );

                ExchangeVariable[] sx =
                {
                    new ExchangeVariable_String( "codAnalisis", "Codigo del analisis" ) };

                // setCodAnalisis adds 0 to the base index stored here.
                nInitialSimpleDefinition = appendSimpleDefinitions( sx );
            }

            public DeliveriesContabilized()
            {
                // Wire name deliveriesContabilized; these flags reach the protected constructor as
                // repeatable false and mandatory true.
                this( "deliveriesContabilized", false, true );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }

            /**
             * Setter method for field: codAnalisis
             */

            public void setCodAnalisis( String writeOnlyValue ) throws InvalidResult
            {
                // Writes the value into the codAnalisis variable and then refreshes that same
                // simple definition.
                writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], writeOnlyValue );
                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
            }
        }
    }

    /**
     * Same add, remove and index pattern as DeliveriesContabilizedList, applied to
     * DeliveriesRescinded entries.
     */
    public static class DeliveriesRescindedList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected DeliveriesRescindedList( String name, boolean repeatable, boolean mandatory )
        {
            super( name, mandatory, repeatable );

            ExchangeStructure[] cx =
            {
                new DeliveriesRescinded() };

            nInitialComplexDefinition = appendComplexDefinitions( cx );
        }

        public DeliveriesRescindedList()
        {
            this( "deliveriesRescindedList", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Add a new instance of the repeatable DeliveriesRescinded to the current DeliveriesRescindedList
         */

        public void addDeliveriesRescinded( DeliveriesRescinded writeOnlyValue ) throws InvalidResult
        {
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
            ds.addInstance( writeOnlyValue );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }

        /**
         * Remove one instance of the repeatable DeliveriesRescinded from the current DeliveriesRescindedList
         */

        public void removeDeliveriesRescinded( int nIndex ) throws InvalidResult
        {
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
            ds.removeInstance( nIndex );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }

        /**
         * Entry with a single string variable, codContrato.
         */
        public static class DeliveriesRescinded extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected DeliveriesRescinded( String name, boolean repeatable, boolean mandatory )
            {
                super( name, mandatory, repeatable );

                ExchangeVariable[] sx =
                {
                    new ExchangeVariable_String( "codContrato", "Codigo de contrato" ) };

                nInitialSimpleDefinition = appendSimpleDefinitions( sx );
            }

            public DeliveriesRescinded()
            {
                this( "deliveriesRescinded", false, true );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }

            /**
             * Setter method for field: codContrato
             */

            public void setCodContrato( String writeOnlyValue ) throws InvalidResult
            {
                writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], writeOnlyValue );
                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
            }
        }
    }

    /**
     * The same pattern again, applied to LotesRescinded entries.
     */
    public static class LotesRescindedList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected LotesRescindedList( String name, boolean repeatable, boolean mandatory )
        {
            super( name, mandatory, repeatable );

            ExchangeStructure[] cx =
            {
                new LotesRescinded() };

            nInitialComplexDefinition = appendComplexDefinitions( cx );
        }

        public LotesRescindedList()
        {
            this( "lotesRescindedList", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Add a new instance of the repeatable LotesRescinded to the current LotesRescindedList
         */

        public void addLotesRescinded( LotesRescinded writeOnlyValue ) throws InvalidResult
        {
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
            ds.addInstance( writeOnlyValue );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }

        /**
         * Remove one instance of the repeatable LotesRescinded from the current LotesRescindedList
         */

        public void removeLotesRescinded( int nIndex ) throws InvalidResult
        {
            ExchangeStructure ds = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
            ds.removeInstance( nIndex );
            updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
        }

        /**
         * Its only field is also named codContrato, but it is a separate definition from the one
         * in DeliveriesRescinded and differs only in its description text.
         */
        public static class LotesRescinded extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected LotesRescinded( String name, boolean repeatable, boolean mandatory )
            {
                super( name, mandatory, repeatable );

                ExchangeVariable[] sx =
                {
                    new ExchangeVariable_String( "codContrato", "Codigo del contrato" ) };

                nInitialSimpleDefinition = appendSimpleDefinitions( sx );
            }

            public LotesRescinded()
            {
                this( "lotesRescinded", false, true );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }

            /**
             * Setter method for field: codContrato
             */

            public void setCodContrato( String writeOnlyValue ) throws InvalidResult
            {
                writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], writeOnlyValue );
                updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
            }
        }
    }

    /**
     * Interface-level setters with the same signatures as those on
     * __AnalisisAuthorizationReport__, one for each list.
     */
    public abstract void setDeliveriesContabilizedList( DeliveriesContabilizedList writeOnlyValue )
            throws InvalidResult;

    public abstract void setDeliveriesRescindedList( DeliveriesRescindedList writeOnlyValue ) throws InvalidResult;

    public abstract void setLotesRescindedList( LotesRescindedList writeOnlyValue ) throws InvalidResult;
}
