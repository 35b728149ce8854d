/*
 * Defines the request tree for assigning deliveries to a request. The tree is a root with a long
 * codRequest and one DeliveriesList of DeliveryRow entries, each with three long fields. Unlike
 * the append-based structures, these constructors assign simpleDefinitions and complexDefinitions
 * directly, so every getter uses absolute indexes starting at 0, and no arranger is installed.
 * Callers read top-down: the root first, then the row count and the rows from the list, then each
 * row's fields.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IAssignRequestDeliveriesRequest extends Request, IValidable
{
    public static class __AssignRequestDeliveries__ extends ExchangeStructure
    {
        public __AssignRequestDeliveries__()
        {
            // The name and two false flags go straight to super, because there is no protected
            // constructor to delegate to.
            super( "assignRequestDeliveries", false, false );

            ExchangeVariable[] sx =
            {
                new ExchangeVariable_Long( "codRequest", "Code of the request. Always its the same", true ) };

            // Assigned directly, so codRequest sits at simple index 0 with no base offset.
            simpleDefinitions = sx;

            ExchangeStructure[] cx =
            {
                new DeliveriesList() };

            complexDefinitions = cx;
        }

        /**
         * Getter method for field: deliveriesList
         */

        public DeliveriesList getDeliveriesList() throws InvalidRequest
        {
            // Complex index 0 is DeliveriesList, and its first instance is returned.
            ExchangeStructure ds = readFinalStructureForRead( 0 );
            return (DeliveriesList)ds.readInstance( 0 );
        }

        /**
         * Getter method for field: codRequest
         */

        public long getCodRequest() throws InvalidRequest
        {
            return ((Long)readFieldValue( simpleDefinitions[ 0 ], true )).longValue();
        }
    }

    public static class DeliveriesList extends ExchangeStructure
    {
        public DeliveriesList()
        {
            super( "DeliveriesList", false, false );

            ExchangeStructure[] cx =
            {
                new DeliveryRow() };

            complexDefinitions = cx;
        }

        /**
         * Getter method for field: DeliveryRowCount
         */

        public int getDeliveryRowCount() throws InvalidRequest
        {
            // Number of DeliveryRow instances; valid positions for getDeliveryRow come from this
            // count.
            ExchangeStructure ds = readFinalStructureForRead( 0 );
            return ds.readInstanceCount();
        }

        /**
         * Getter method for field: DeliveryRow
         */

        public DeliveryRow getDeliveryRow( int nIndex ) throws InvalidRequest
        {
            ExchangeStructure ds = readFinalStructureForRead( 0 );
            return (DeliveryRow)ds.readInstance( nIndex );
        }

        public static class DeliveryRow extends ExchangeStructure
        {
            public DeliveryRow()
            {
                // Unlike the other structures here, this calls super directly, passing true as its
                // second argument.
                super( "DeliveryRow", true, false );

                // Array order sets the getter indexes: idDelivery is 0, codDelivery 1 and
                // olDelivery 2.
                ExchangeVariable[] sx =
                {
                    new ExchangeVariable_Long( "idDelivery", "Id of the delivery", true ),
                    new ExchangeVariable_Long( "codDelivery",
                                               "Code of the delivery. The code with the id form the key of the table",
                                               true ), new ExchangeVariable_Long( "olDelivery",
                                                                                  "Optimist Lock of the table", true ) };

                simpleDefinitions = sx;
            }

            /**
             * Getter method for field: idDelivery
             */

            public long getIdDelivery() throws InvalidRequest
            {
                return ((Long)readFieldValue( simpleDefinitions[ 0 ], true )).longValue();
            }

            /**
             * Getter method for field: codDelivery
             */

            public long getCodDelivery() throws InvalidRequest
            {
                return ((Long)readFieldValue( simpleDefinitions[ 1 ], true )).longValue();
            }

            /**
             * Getter method for field: olDelivery
             */

            public long getOlDelivery() throws InvalidRequest
            {
                return ((Long)readFieldValue( simpleDefinitions[ 2 ], true )).longValue();
            }
        }
    }

    /**
     * Top of the read path; the rows are reached through the returned list.
     */
    public abstract DeliveriesList getDeliveriesList() throws InvalidRequest;

    /**
     * Long request code, read from the root's simple index 0.
     */
    public abstract long getCodRequest() throws InvalidRequest;
}
