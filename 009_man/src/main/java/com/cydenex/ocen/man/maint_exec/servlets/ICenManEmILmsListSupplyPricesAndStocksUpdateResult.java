package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result side of the supply prices and stocks update. It holds one ListSupplies node, which holds
 * any number of Supply entries of 21 fields each.
 */
public interface ICenManEmILmsListSupplyPricesAndStocksUpdateResult extends Result, IValidable
{

    /**
     * Sets the value to the entity <code>ListSupplies</code> from the structure <code>__CenManEmILmsListSupplyPricesAndStocksUpdate__</code>.
     *
     * @param myListSupplies The entity to set.
     * @throws InvalidResult throw if an exception is thrown setting the values.
     */
    public void setListSupplies (ListSupplies myListSupplies) throws InvalidResult;

    /**
     * Result structure.
     */
    public static class __CenManEmILmsListSupplyPricesAndStocksUpdate__ extends ExchangeStructure
    {
        /** Indicates the first complex definition in the structure entities.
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
            // As in the request, mandatory is passed before repeatable.
            super (strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions =
                {
                new ListSupplies ()
                    };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

        }

            /**
         * Creator
         */
        public __CenManEmILmsListSupplyPricesAndStocksUpdate__ ()
        {
            // The root name is the same string as the request's root node.
            this ("CenMan_em_i_Lms_List_Supply_Prices_And_Stocks_Update", false, false);
            writeArranger (new StructureArrangerNudeImpl (this));
        }


        /**
         * Sets the entity <code>ListSupplies</code> of the structure <code>__CenManEmILmsListSupplyPricesAndStocksUpdate__</code>.
         *
         * @param myListSupplies entity to be set.
         * @throws InvalidResult if an exception is thrown setting the values.
         */
        public void setListSupplies (ListSupplies myListSupplies) throws InvalidResult
        {
            // ListSupplies is kept as a single entry. The update must use the same offset 0.
            readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance (myListSupplies);
            updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    public static class ListSupplies extends ExchangeStructure
    {
        /** Indicates the first complex definition in the structure entities.
         */
        private int nInitialComplexDefinition;

        /**
         * Internal Creator. Exclusive to the Class.
         * @param strName      Name of the node that represents this structure.
         * @param bRepeatable      if <code>true</code> then this Node may appear many times.
         * @param bMandatory      if <code>true</code> then this Node must appear at least once.
         */
        protected ListSupplies (String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Supply is the only nested definition, so addSupply and removeSupply both target
            // offset 0.
            super (strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions =
                {
                new Supply ()
                    };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

        }

            /**
         * Creator
         */
        public ListSupplies ()
        {
            this ("ListSupplies", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
         * Adds a <code>Supply</code> entity to the <code>ListSupplies</code> structure.
         *
         * @param Supply entity to be added.
         * @throws InvalidResult if an exception is thrown adding the entity.
         */
        public void addSupply (Supply Supply) throws InvalidResult
        {
            // Each call adds one more Supply entry. The update below uses the same offset.
            readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance (Supply);
            updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Remove the entity <code>Supply</code> of the structure <code>ListSupplies</code>.
         *
         * @param index index of the entity to remove.
         * @throws InvalidResult if an exception is thrown removing the entity.
         */
        public void removeSupply (int index) throws InvalidResult
        {
            // index refers to entries already added through addSupply.
            readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (index);
            updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * This class is separate from the request's Supplies.Supply. It is written rather than
         * read, and it carries the full spare-part record.
         */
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

                // Offsets follow this order: id_rpto 0, cod_rpto_alt 1, pto_pedido 2, stock 3,
                // num_grupos 4, grupo_repuesto 5, ubicacion 6, des_nodal 7, indisponibilidad 8,
                // instalado_planta 9, ref_fabricante 10, fabricante 11, plano_rep 12, plano_af 13,
                // modelo 14, intercambiables 15, material 16, observaciones 17, almacen 18,
                // id_nodo 19, stock_seg 20. The entries built with a third argument true are
                // id_rpto through ubicacion, id_nodo and stock_seg. Keep that flag with its field
                // when reordering.
                ExchangeVariable[] simpleDefinitions =
                    {
                    new ExchangeVariable_Long("id_rpto",
                                                    "id", true),
                    new ExchangeVariable_String("cod_rpto_alt",
                                                    "code", true),
                    new ExchangeVariable_Double("pto_pedido",
                                                    "ptp pedido", true),
                    new ExchangeVariable_Double("stock",
                                                    "stock", true),
                    new ExchangeVariable_Long("num_grupos",
                                                    "number of spare part groups", true),
                    new ExchangeVariable_String("grupo_repuesto",
                                                    "code spare part groups", true),
                    new ExchangeVariable_String("ubicacion",
                                                    "code spare part groups", true),
                    new ExchangeVariable_String("des_nodal",
                                                    "des nodal"),
                    new ExchangeVariable_String("indisponibilidad",
                                                    "des nodal"),
                    new ExchangeVariable_Long("instalado_planta",
                                                    "instalado planta"),
                    new ExchangeVariable_String("ref_fabricante",
                                                    "ref fabricante"),
                    new ExchangeVariable_String("fabricante",
                                                    "fabricante"),
                    new ExchangeVariable_String("plano_rep",
                                                    "plane rpto"),
                    new ExchangeVariable_String("plano_af",
                                                    "plane af"),
                    new ExchangeVariable_String("modelo",
                                                    "modelo"),
                    new ExchangeVariable_String("intercambiables",
                                                    "intercambiables"),
                    new ExchangeVariable_String("material",
                                                    "material"),
                    new ExchangeVariable_String("observaciones",
                                                    "observaciones"),
                    new ExchangeVariable_String("almacen",
                                                    "almacen"),
                    new ExchangeVariable_Long("id_nodo",
                                                    "id_nodo", true),
                    new ExchangeVariable_Double("stock_seg",
                                                    "stock seg", true)
                };
                // This returns where the 21 definitions start. Every setter adds its fixed offset,
                // 0 to 20, to this value.
                nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

            }

            /**
             * Creator
             */
            public Supply ()
            {
                // This node is named Supply with a capital S, while the request's node is named
                // supply.
                this ("Supply", false, true);
                writeArranger (new StructureArrangerNudeImpl (this));
            }

            /**
             * Sets the entity <code>id_rpto</code> of the structure <code>Supply</code>.
             *
             * @param id_rpto the value to set to id_rpto.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setIdRpto (Long id_rpto) throws InvalidResult
            {
                // Offset 0 is id_rpto. The write and the update must always name the same offset.
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], id_rpto);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            /**
             * Sets the entity <code>cod_rpto_alt</code> of the structure <code>Supply</code>.
             *
             * @param cod_rpto_alt the value to set to cod_rpto_alt.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setCodRptoAlt (String cod_rpto_alt) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], cod_rpto_alt);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            /**
             * Sets the entity <code>pto_pedido</code> of the structure <code>Supply</code>.
             *
             * @param pto_pedido the value to set to pto_pedido.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setPtoPedido (Double pto_pedido) throws InvalidResult
            {
                // pto_pedido (offset 2) and stock (offset 3) are Double fields, not Long.
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2], pto_pedido);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            /**
             * Sets the entity <code>stock</code> of the structure <code>Supply</code>.
             *
             * @param stock the value to set to stock.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setStock (Double stock) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 3], stock);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            /**
             * Sets the entity <code>num_grupos</code> of the structure <code>Supply</code>.
             *
             * @param num_grupos the value to set to num_grupos.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setNumGrupos (Long num_grupos) throws InvalidResult
            {
                // num_grupos is a Long at offset 4, between two String-typed neighbours' groups.
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 4], num_grupos);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            /**
             * Sets the entity <code>grupo_repuesto</code> of the structure <code>Supply</code>.
             *
             * @param grupo_repuesto the value to set to grupo_repuesto.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setGrupoRepuesto (String grupo_repuesto) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 5], grupo_repuesto);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            /**
             * Sets the entity <code>ubicacion</code> of the structure <code>Supply</code>.
             *
             * @param ubicacion the value to set to ubicacion.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setUbicacion (String ubicacion) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 6], ubicacion);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            /**
             * Sets the entity <code>des_nodal</code> of the structure <code>Supply</code>.
             *
             * @param des_nodal the value to set to des_nodal.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setDesNodal (String des_nodal) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 7], des_nodal);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            /**
             * Sets the entity <code>indisponibilidad</code> of the structure <code>Supply</code>.
             *
             * @param indisponibilidad the value to set to indisponibilidad.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setIndisponibilidad (String indisponibilidad) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 8], indisponibilidad);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 8]);
            }

            /**
             * Sets the entity <code>instalado_planta</code> of the structure <code>Supply</code>.
             *
             * @param instalado_planta the value to set to instalado_planta.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setInstaladoPlanta (Long instalado_planta) throws InvalidResult
            {
                // instalado_planta is a Long at offset 9, although the fields around it are
                // strings.
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 9], instalado_planta);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 9]);
            }

            /**
             * Sets the entity <code>ref_fabricante</code> of the structure <code>Supply</code>.
             *
             * @param ref_fabricante the value to set to ref_fabricante.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setRefFabricante (String ref_fabricante) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 10], ref_fabricante);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 10]);
            }

            /**
             * Sets the entity <code>fabricante</code> of the structure <code>Supply</code>.
             *
             * @param fabricante the value to set to fabricante.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setFabricante (String fabricante) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 11], fabricante);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 11]);
            }

            /**
             * Sets the entity <code>plano_rep</code> of the structure <code>Supply</code>.
             *
             * @param plano_rep the value to set to plano_rep.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setPlanoRep (String plano_rep) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 12], plano_rep);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 12]);
            }

            /**
             * Sets the entity <code>plano_af</code> of the structure <code>Supply</code>.
             *
             * @param plano_af the value to set to plano_af.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setPlanoAf (String plano_af) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 13], plano_af);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 13]);
            }

            /**
             * Sets the entity <code>modelo</code> of the structure <code>Supply</code>.
             *
             * @param modelo the value to set to modelo.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setModelo (String modelo) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 14], modelo);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 14]);
            }

            /**
             * Sets the entity <code>intercambiables</code> of the structure <code>Supply</code>.
             *
             * @param intercambiables the value to set to intercambiables.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setIntercambiables (String intercambiables) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 15], intercambiables);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 15]);
            }

            /**
             * Sets the entity <code>material</code> of the structure <code>Supply</code>.
             *
             * @param material the value to set to material.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setMaterial (String material) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 16], material);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 16]);
            }

            /**
             * Sets the entity <code>observaciones</code> of the structure <code>Supply</code>.
             *
             * @param observaciones the value to set to observaciones.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setObservaciones (String observaciones) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 17], observaciones);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 17]);
            }

            /**
             * Sets the entity <code>almacen</code> of the structure <code>Supply</code>.
             *
             * @param almacen the value to set to almacen.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setAlmacen (String almacen) throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 18], almacen);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 18]);
            }
            /**
             * Sets the entity <code>id_nodo</code> of the structure <code>Supply</code>.
             *
             * @param id_nodo the value to set to id_nodo.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setIdNodo (Long id_nodo) throws InvalidResult
            {
                // id_nodo sits at offset 19, after almacen. It is one of the fields built with the
                // extra true argument.
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 19], id_nodo);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 19]);
            }
            /**
             * Sets the entity <code>stock_seg</code> of the structure <code>Supply</code>.
             *
             * @param stock_seg the value to set to stock_seg.
             * @throws InvalidResult if an exception is thrown setting the values.
             */
            public void setStockSeg (Double stock_seg) throws InvalidResult
            {
                // stock_seg is the last entry, at offset 20. A field appended to the array would
                // take offset 21.
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 20], stock_seg);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 20]);
            }
        }
    }
}
