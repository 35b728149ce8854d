/*
 * Describes the reply sent back for a prices-table query as a nested exchange tree: a root
 * structure holding one Global, which in turn holds any number of OrderNode entries with four Long
 * fields each. A caller fills each OrderNode through its setters, adds it to a Global with
 * addOrderNode, then attaches that Global to the root with setGlobal. Every mutator writes its
 * value first and then calls an update method for the same definition. Each level finds its own
 * definitions by adding a fixed offset to the base index saved in its constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmPricesTableResult extends  Result, IValidable
{
    void setGlobal(Global myGlobal) throws InvalidResult;

    static class __CenManEmPricesTable__ extends ExchangeStructure3
    {
        /**
         * Base index returned by appendComplexDefinitions; setGlobal reads its single child
         * definition at this index plus 0, so the offset depends on the array built in the
         * constructor.
         */
        private int nInitialComplexDefinition;

        


        protected __CenManEmPricesTable__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // This local array shadows the inherited complexDefinitions name and only seeds the
            // append; methods later read the inherited array at the saved base index.
            ExchangeStructure []complexDefinitions = { new Global() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmPricesTable__()
        {
            this("cenMan_em_prices_table", false, false);
            // The arranger is set only in the no-argument constructor, so an instance built
            // through the protected constructor has none installed here.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Static, so one Session value is shared by every instance of this class, and writeSession
         * on any instance replaces it for all of them.
         */
        static Session SESSION = new Session()
        {
            protected Session initialValue()
            {
                return new Session();
            }
        };

        void writeSession(Session session)
        {
            SESSION = session;
        }

        Session readSession()
        {
            return SESSION;
        }



        public void setGlobal (Global myGlobal) throws InvalidResult
        {
            // Global is written as the only instance of its slot, unlike OrderNode, which is
            // appended; the structure is then refreshed for that same definition.
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance (myGlobal);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }




    }

    static class Global extends ExchangeStructure3
    {
        private int nInitialComplexDefinition;

        

            protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // Global's only complex child is OrderNode, reached at offset 0 by both addOrderNode
            // and removeOrderNode.
            ExchangeStructure []complexDefinitions = { new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmPricesTableResult.Global.OrderNode() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global()
        {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }



        public void addOrderNode(OrderNode myOrderNode) throws InvalidResult
        {
            // Appends rather than replaces, so calling this twice with the same node leaves two
            // entries.
            readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myOrderNode);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }




        public void removeOrderNode(int index) throws InvalidResult
        {
            // The index refers to the order nodes added so far, counted in the order they were
            // added.
            readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        public static class OrderNode extends ExchangeStructure3
    {
        private int nInitialSimpleDefinition;

        


        protected OrderNode(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The order of this array fixes each field's offset: 0 id_pedido, 1 optimist_lock, 2
            // id_cuadro, 3 id_ped_cuadro_precios; the setters below hard-code these offsets, so
            // reordering here silently redirects their writes.
            ExchangeVariable []simpleDefinitions = { new ExchangeVariable_Long("id_pedido", "ID_PEDIDO", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true), new ExchangeVariable_Long("id_cuadro", "ID_CUADRO"), new ExchangeVariable_Long("id_ped_cuadro_precios", "") };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public OrderNode()
        {
            // Passing true for bRepeatable is what allows Global to hold several OrderNode
            // instances.
            this("Order_Node", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }



            public void setIdPedido(Long myIdPedido) throws InvalidResult
            {
                // Each setter writes the value, then updates the structure for the same
                // definition; a null Long is passed through unchanged.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdPedido);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
            }

            public void setOptimistLock(Long myOptimistLock) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myOptimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
            }

            public void setIdCuadro(Long myIdCuadro) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myIdCuadro);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
            }

            public void setIdPedCuadroPrecios(Long myIdPedCuadroPrecios) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], myIdPedCuadroPrecios);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
            }


    }


    }
}
