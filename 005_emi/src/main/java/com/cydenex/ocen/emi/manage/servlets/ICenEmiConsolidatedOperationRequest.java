/*
 * Declares the typed request shape for a consolidated-operation call. The root holds one Global
 * block, Global holds a ListDeals block of Data_Deals entries, and each entry carries two long
 * fields. Each nested class registers its children with ExchangeStructure in its protected
 * constructor and keeps the offset that call returns; its getters then read each child by that
 * offset plus a fixed position. The public no-arg constructors fix every tag name and attach a
 * standalone arranger.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiConsolidatedOperationRequest extends Request, IValidable {

    /**
     * Implementations return the Global block read from the request's root element.
     */
    public Global getGlobal() throws InvalidRequest;



    static public class __CenEmiConsolidatedOperation__ extends ExchangeStructure {

        /**
         * Offset that appendComplexDefinitions returned for this class's first complex child;
         * Global lives at this offset plus 0.
         */
        private int nInitialComplexDefinition;


        protected __CenEmiConsolidatedOperation__(String strTagName, boolean bMultiple, boolean bOptional ) {
            super(strTagName, bOptional, bMultiple);

            // The order of this array fixes each child's position. Appending a child at the end
            // keeps existing getter offsets valid, while inserting one earlier would shift them.
            ExchangeStructure[] aescComplexDefinitions = {
                new Global()
            };
            nInitialComplexDefinition = super.appendComplexDefinitions(aescComplexDefinitions);
        }

        public __CenEmiConsolidatedOperation__() {
            this("CenEmiConsolidatedOperation", false, false);
            // Attaches a standalone arranger right after construction, so the tree is usable
            // before any DOM arranger replaces it.
            writeArranger(new StructureArrangerNudeImpl(__CenEmiConsolidatedOperation__.this));
        }


        public Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the Global definition, since the root carries a single Global
            // block.
            return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }


    static public class Global extends ExchangeStructure {

        private int nInitialComplexDefinition;


        protected Global(String strTagName, boolean bMultiple, boolean bOptional ) {
            super(strTagName, bOptional, bMultiple);

            ExchangeStructure[] aescComplexDefinitions = {
                new ListDeals()
            };
            // ListDeals is Global's only complex child, so it sits at offset plus 0.
            nInitialComplexDefinition = super.appendComplexDefinitions(aescComplexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(Global.this));
        }


        public ListDeals getListDeals() throws InvalidRequest {
            // Only instance 0 of ListDeals is read.
            return (ListDeals) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        static public class ListDeals extends ExchangeStructure {

            private int nInitialComplexDefinition;


            protected ListDeals(String strTagName, boolean bMultiple, boolean bOptional ) {
                super(strTagName, bOptional, bMultiple);

                ExchangeStructure[] aescComplexDefinitions = {
                    new DataDeals()
                };
                nInitialComplexDefinition = super.appendComplexDefinitions(aescComplexDefinitions);
            }

            public ListDeals() {
                this("ListDeals", true, false);
                writeArranger(new StructureArrangerNudeImpl(ListDeals.this));
            }


            public int getDataDealsCount() throws InvalidRequest {
                // Pairs with getDataDeals: a caller iterates nIndex from 0 up to this count, for
                // example 0, 1 and 2 for three Data_Deals entries.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public DataDeals getDataDeals(int nIndex) throws InvalidRequest {
                // The instance returned by readInstance is cast to DataDeals, which works because
                // DataDeals is the only definition registered at this position.
                return (DataDeals) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            static public class DataDeals extends ExchangeStructure {

                private int nInitialSimpleDefinition;


                protected DataDeals(String strTagName, boolean bMultiple, boolean bOptional ) {
                    super(strTagName, bOptional, bMultiple);

                    // The two long fields occupy simple positions 0 and 1 from
                    // nInitialSimpleDefinition, which is what getIdTradingDeal and
                    // getOptimistLockDeal index.
                    ExchangeVariable[] aSimpleDefinitions = {
                        new ExchangeVariable_Long("id_trading_deal", "Idetnficador de la entrega", true),
                        new ExchangeVariable_Long("optimist_lock_deal", "optimist lock", true)
                    };
                    nInitialSimpleDefinition = super.appendSimpleDefinitions(aSimpleDefinitions);
                }

                public DataDeals() {
                    this("Data_Deals", false, true);
                    writeArranger(new StructureArrangerNudeImpl(DataDeals.this));
                }


                public Long getIdTradingDeal() throws InvalidRequest {
                    // The read goes through the simpleDefinitions array at the stored offset, and
                    // the result is cast to Long.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public Long getOptimistLockDeal() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

            }

        }

    }

}
