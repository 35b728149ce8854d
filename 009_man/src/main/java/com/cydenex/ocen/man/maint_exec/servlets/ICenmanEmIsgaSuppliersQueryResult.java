/*
 * Fills the result of a supplier query as a nested tree of exchange structures: a root holding one
 * ListSuppliers, which holds any number of Supplier records of eleven typed fields each. Every
 * class registers its child definitions in its constructor and keeps the base index that the
 * append call returns. Each setter reaches its definition as that base plus a fixed offset, writes
 * the value, then calls the matching update method on the same definition. The no-argument
 * constructors also attach a StructureArrangerNudeImpl to the new instance. The classes only take
 * data in, through setters, and expose no getters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenmanEmIsgaSuppliersQueryResult extends Result, IValidable {

    /**
     * Only setter the result declares; the root class below has a method with the same signature
     * that stores the list as its single child.
     */
    public void setListSuppliers(ListSuppliers x) throws InvalidResult;


    public class __CenmanEmIsgaSuppliersQuery__ extends ExchangeStructure {

        /**
         * Base index returned by appendComplexDefinitions; setters add a fixed offset to it to
         * reach this class's entries in the inherited complexDefinitions array.
         */
        private int nInitialComplexDefinition;

        protected __CenmanEmIsgaSuppliersQuery__(String strName, boolean bRepeatable, boolean
                                                 bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Local array, separate from the inherited complexDefinitions field that
            // setListSuppliers reads; its one entry becomes the ListSuppliers slot at offset 0.
            ExchangeStructure[] complexDefinitions = {
                new ListSuppliers()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmIsgaSuppliersQuery__() {
            this("cenman_em_isga_suppliers_query", false, false);
            // The arranger is attached only here, so an instance built through the protected
            // constructor gets none from this class.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setListSuppliers(ListSuppliers x) throws InvalidResult {
            // writeOnlyInstance keeps x as the slot's single instance, unlike the add and remove
            // calls on ListSuppliers; the update then runs on the same definition the write
            // targeted.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(x);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    public class ListSuppliers extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected ListSuppliers(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Supplier()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListSuppliers() {
            this("ListSuppliers", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Adds one Supplier to the repeating slot at offset 0, then updates that slot.
         */
        public void addSupplier(Supplier x) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(x);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * n is a position among the Supplier instances held in slot 0; like addSupplier, the
         * removal is followed by an update of that slot.
         */
        public void removeSupplier(int n) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        public static class Supplier extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Supplier(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Array order fixes every setter's offset: CodSupplier is 0 and LastDate is 10, so
                // setPhoSupplier uses 7 for the eighth entry. Inserting or reordering entries
                // shifts the offsets of all later setters.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("CodSupplier", "code supplier", true),
                    new ExchangeVariable_String("NomSupplier", "name supplier", true),
                    new ExchangeVariable_String("AddSupplier", "address supplier", true),
                    new ExchangeVariable_String("CitSupplier", "city supplier", true),
                    new ExchangeVariable_String("ProSupplier", "province supplier", true),
                    new ExchangeVariable_String("CouSupplier", "country supplier", true),
                    new ExchangeVariable_String("PcSupplier", "code supplier", true),
                    new ExchangeVariable_String("PhoSupplier", "phone supplier", true),
                    new ExchangeVariable_String("FaxSupplier", "fax supplier", true),
                    new ExchangeVariable_Double("LastPrice", "last price", true),
                    new ExchangeVariable_Date("LastDate", "last date")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Supplier() {
                // Unlike the other default constructors in this result, this one passes true as
                // its third argument.
                this("Supplier", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setCodSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setNomSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setAddSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setCitSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public void setProSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public void setCouSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public void setPcSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            public void setPhoSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            public void setFaxSupplier(String field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }

            /**
             * Offset 9 is the only ExchangeVariable_Double entry, so this setter takes a Double
             * where the nine before it take Strings.
             */
            public void setLastPrice(Double field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }

            /**
             * Offset 10 is the last entry, the ExchangeVariable_Date, built without the third
             * argument the other ten entries pass.
             */
            public void setLastDate(java.util.Date field) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], field);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }
        }
    }
}
