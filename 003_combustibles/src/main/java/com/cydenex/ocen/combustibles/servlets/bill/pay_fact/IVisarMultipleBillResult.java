/*
 * Defines the VisarMultipleBill result as nested exchange structures: a top-level structure
 * holding a VisarBillList and a BillNotSentConformityProcessList. VisarBillList carries VisarBill
 * entries, each with two long fields, and the other list carries a single string field. Each
 * constructor registers its children or variables with the base class and keeps the returned value
 * as a base index. Every setter addresses its child by that base plus the child's position in the
 * registration array. Each setter then calls the matching update method on that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * VisarMultipleBillResult
 */
public interface IVisarMultipleBillResult extends Result, IValidable
{
    /**
    Sets a new value for the structure 'VisarBillList'
     **/
    public void setVisarBillList(VisarBillList VisarBillList) throws InvalidResult;

    /**
    Sets a new value for the structure 'BillNotSentConformityProcessList'
     **/
    public void setBillNotSentConformityProcessList(BillNotSentConformityProcessList BillNotSentConformityProcessList) throws InvalidResult;

    /**
     * Top-level structure whose two complex children are registered as VisarBillList, then
     * BillNotSentConformityProcessList. Its setters match the ones this interface declares, but
     * the class itself extends ExchangeStructure only and does not implement the interface.
     */
    static public class __VisarMultipleBill__ extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected __VisarMultipleBill__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure aStructure[] = { 
                new VisarBillList(),
                new BillNotSentConformityProcessList(),
            };
            // The returned value becomes the base index into complexDefinitions: the setters add 0
            // for VisarBillList and 1 for BillNotSentConformityProcessList. Reordering the array
            // above therefore means changing those offsets as well.
            nInitialComplexDefinition = appendComplexDefinitions(aStructure);
        }

        public __VisarMultipleBill__()
        {
            this("VisarMultipleBill", false, false);
            // Only the named default constructors install an arranger; the protected constructor
            // leaves it unset.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setVisarBillList(VisarBillList VisarBillList) throws InvalidResult
        {
            // The write and the following update must target the same slot; both use offset 0, the
            // VisarBillList position.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(VisarBillList);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setBillNotSentConformityProcessList(BillNotSentConformityProcessList BillNotSentConformityProcessList) throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(BillNotSentConformityProcessList);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

    }

    static public class VisarBillList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected VisarBillList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure aStructure[] = { 
                new VisarBill(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(aStructure);
        }

        public VisarBillList()
        {
            this("VisarBillList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void addVisarBill(VisarBill VisarBill) throws InvalidResult
        {
            // Uses addInstance rather than writeOnlyInstance, so one list can take several
            // VisarBill entries; removeVisarBill removes them by instance position.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(VisarBill);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeVisarBill(int nInstance) throws InvalidResult
        {
            // As in addVisarBill, the update is called on the same definition right after the
            // change.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        static public class VisarBill extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected VisarBill(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable aVariable[] = { 
                    new ExchangeVariable_Long("call_updatePrevPay", "It indicates if it must call to the service to update Prev.  Payment", true),
                    new ExchangeVariable_Long("n_facturas", "n facturas"),
                };
                // Simple variables get their own base index, with call_updatePrevPay at offset 0
                // and n_facturas at offset 1.
                nInitialSimpleDefinition = appendSimpleDefinitions(aVariable);
            }

            public VisarBill()
            {
                // Of the default constructors in this file, only this one passes true for the
                // parameter named bMandatory.
                this("VisarBill", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setCallUpdatePrevPay(long call_updatePrevPay) throws InvalidResult
            {
                // The primitive long is boxed before writing, so this field cannot be given null,
                // whereas setNFacturas takes a Long and passes null straight through.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(call_updatePrevPay));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setNFacturas(Long n_facturas) throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], n_facturas);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

        }

    }

    static public class BillNotSentConformityProcessList extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected BillNotSentConformityProcessList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable aVariable[] = { 
                new ExchangeVariable_String("cod_factura", ""),
            };
            // The single variable cod_factura sits at offset 0, which is the index its setter
            // uses.
            nInitialSimpleDefinition = appendSimpleDefinitions(aVariable);
        }

        public BillNotSentConformityProcessList()
        {
            this("BillNotSentConformityProcessList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCodFactura(String cod_factura) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_factura);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

}
