package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request side of the supply prices and stocks update. It is a root node with id_connection_node,
 * read_lms and one supplies node that holds repeated supply entries.
 */
public interface ICenManEmILmsListSupplyPricesAndStocksUpdateRequest extends Request, IValidable
{

    /**
     * Obtains <code>supplies</code> returning the internal structure if this entity was set or creating and returning an
     * instance that contains the default value if it wasn't set.
     *
     * @return the entity requested as <code>Supplies</code>.
     * @throws isf.servlets.InvalidRequest if an exception is thrown getting the values
     */
    public Supplies getSupplies() throws InvalidRequest;
    /**
     * Obtains the entity <code>idConnectionNode</code> from the request.
     *
     * @return value of the entity requested <code>idConnectionNode</code>.
     * @throws isf.servlets.InvalidRequest if an exception is thrown getting the values
     */
    public Long getIdConnectionNode() throws InvalidRequest;
    /**
     * Obtains the value contained the entity <code>readLms</code> in the structure <code>__CenManEmILmsListSupplyPricesAndStocksUpdate__</code>.
     *
     * @return type <code>Boolean</code> with the value contained in the entity.
     * @throws isf.servlets.InvalidRequest if an exception is thrown getting the values
     */
    public Boolean getReadLms() throws InvalidRequest;

  

    public static class __CenManEmILmsListSupplyPricesAndStocksUpdate__ extends ExchangeStructure
    {
        /** Indicates the first simple definition in the structure entities.
         */
        private int nInitialSimpleDefinition;
        /** Atributo que indica donde empiezan las definiciones de estructuras compuestas.
         */
        private int nInitialComplexDefinition;

        /**
         * Internal Creator. Exclusive to the Class.
         * @param strName      Name of the node that represents this structure.
         * @param bRepeatable      if <code>true</code> then this Node may appear many times.
         * @param bMandatory      if <code>true</code> then this Node must appear at least once.
         */
        protected __CenManEmILmsListSupplyPricesAndStocksUpdate__ (String strName, boolean bRepeatable, boolean bMandatory)
        {
            // bMandatory is passed before bRepeatable, the reverse of this constructor's parameter
            // order.
            super (strName, bMandatory, bRepeatable);
            // Offsets are id_connection_node 0 and read_lms 1. The getters below depend on this
            // order.
            ExchangeVariable[] simpleDefinitions =
                {
                new ExchangeVariable_Long("id_connection_node",
                                                "connected node"),
                new ExchangeVariable_Boolean("read_lms", ""),
};
            nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
            // Simple definitions are appended before complex ones. Each append returns its own
            // start index, so the two counters are kept apart.
            ExchangeStructure[] complexDefinitions =
                {new Supplies ()
                    };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

        }

        /**
         * Creator
         */
        public __CenManEmILmsListSupplyPricesAndStocksUpdate__ ()
        {
            // The root node name is the same string the result structure uses.
            this ("CenMan_em_i_Lms_List_Supply_Prices_And_Stocks_Update", false, false);
            writeArranger (new StructureArrangerNudeImpl (this));
        }


        /**
         * Obtains the <code>Supplies</code> returning the internal structure if this entity was set or creating and
         * returning an instance that contains the default value if it wasn't set.
         *
         * @return the entity requested as <code>Supplies</code>.
         * @throws InvalidRequest to get the attributes of the structure.
         */
        public Supplies getSupplies () throws InvalidRequest
        {
            // supplies is read as a single entry at index 0.
            return (Supplies) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0);
        }

        /**
         * Obtains the entity <code>idConnectionNode</code> from the request.
         *
         * @return value of the entity requested <code>idConnectionNode</code>.
         * @throws InvalidRequest if exception is thrown getting the entity.
         */
        public Long getIdConnectionNode () throws InvalidRequest
        {
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        /**
         * Obtains the entity <code>readLms</code> from the request.
         *
         * @return value of the entity requested <code>readLms</code>.
         * @throws InvalidRequest if exception is thrown getting the entity.
         */
        public Boolean getReadLms () throws InvalidRequest
        {
            return (Boolean) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
    }

    public static class Supplies extends ExchangeStructure
    {
        /** Atributo que indica donde empiezan las definiciones de estructuras compuestas.
         */
        private int nInitialComplexDefinition;

        /**
         * Internal Creator. Exclusive to the Class.
         * @param strName      Name of the node that represents this structure.
         * @param bRepeatable      if <code>true</code> then this Node may appear many times.
         * @param bMandatory      if <code>true</code> then this Node must appear at least once.
         */
        protected Supplies (String strName, boolean bRepeatable, boolean bMandatory)
        {
            // As in the root, mandatory is passed before repeatable.
            super (strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions =
                {new Supply ()
                    };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

        }

        /**
         * Creator
         */
        public Supplies ()
        {
            this ("supplies", false, false);
            writeArranger (new StructureArrangerNudeImpl (this));
        }


        /**
         * Obtains the number of times that the <code>Supply</code> structure has been set
         *
         * @return the number of times (iterations) set
         * @throws InvalidRequest to get the attributes of the structure.
         */
        public int getSupplyCount () throws InvalidRequest
        {
            // Use this count as the upper bound when looping over getSupply.
            return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Obtains the <code>Supply</code> returning the internal structure if this entity was set or creating and
         * returning an instance that contains the default value if it wasn't set.
         *
         * @param supplyIndex   supply's index.
         * @return the entity requested as <code>Supply</code>.
         * @throws InvalidRequest to get the attributes of the structure.
         */
        public Supply getSupply (int supplyIndex) throws InvalidRequest
        {
            // Indices start at 0, matching the single supplies entry read at 0. Pass values below
            // getSupplyCount().
            return (Supply) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (supplyIndex);
        }

        public static class Supply extends ExchangeStructure
        {
            /** Indicates the first simple definition in the structure entities.
             */
            private int nInitialSimpleDefinition;

            /**
             * Internal Creator. Exclusive to the Class.
             * @param strName      Name of the node that represents this structure.
             * @param bRepeatable      if <code>true</code> then this Node may appear many times.
             * @param bMandatory      if <code>true</code> then this Node must appear at least once.
             */
            protected Supply (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super (strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions =
                    {
                    new ExchangeVariable_Long("supply_id",
                                                    "", true),

                };
                nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

            }

            /**
             * Creator
             */
            public Supply ()
            {
                // This node is named in lower case, unlike the Supply node of the result. It is
                // called with bRepeatable false and bMandatory true, and these reach the
                // superclass in swapped order, as in the protected constructor.
                this ("supply", false, true);
                writeArranger (new StructureArrangerNudeImpl (this));
            }

            /**
             * Obtains the entity <code>supply_id</code> from the request.
             *
             * @return value of the entity requested <code>supply_id</code>.
             * @throws InvalidRequest if exception is thrown getting the entity.
             */
            public Long getSupplyId () throws InvalidRequest
            {
                // supply_id is the only field, so its offset is 0.
                return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        }
    }


}
