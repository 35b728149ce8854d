/*
 * Describes the request read for the VisarBill exchange as a tree of
 * isf.servlets.ExchangeStructure classes: a root structure named VisarBill holds five child
 * structures, and each child holds typed field definitions (Long, String or Date). Every
 * constructor builds its definitions in a fixed array order, registers them with the base class
 * and keeps the returned base index. Every getter then reads by that base plus a fixed offset, so
 * array order and getter offsets must change together. Root getters return instance 0 of a child
 * structure, and child getters cast the field value to the Java type of its definition. The public
 * no-argument constructors delegate to the protected ones and then attach a
 * StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

/**
 * Request contract for the single-bill exchange; each accessor returns one child structure and may
 * throw InvalidRequest, and the nested __VisarBill__ class declares accessors with the same names
 * and return types.
 */
public interface IVisarBillRequest extends isf.servlets.Request, isf.servlets.IValidable  {

    /**
     * Accessor order matches the child order registered in __VisarBill__: BillEmpresa, Bill,
     * BillUser, BillObservations, BillData.
     */
    BillEmpresa getBillEmpresa() throws isf.servlets.InvalidRequest;
    Bill getBill() throws isf.servlets.InvalidRequest;
    BillUser getBillUser() throws isf.servlets.InvalidRequest;
    BillObservations getBillObservations() throws isf.servlets.InvalidRequest;
    BillData getBillData() throws isf.servlets.InvalidRequest;


    /*==========================================
     * Request Def
     *==========================================*/

    public static class __VisarBill__ extends isf.servlets.ExchangeStructure {

        /**
         * Base index returned when the five children are appended; each root getter adds its fixed
         * offset, 0 to 4, to reach its child.
         */
        private int nInitialComplexDefinition;

        /**
         * Passes bMandatory before bRepeatable to super, the reverse of this constructor's own
         * parameter order, so positions differ between this signature and the base-class call.
         */
        protected __VisarBill__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Array position sets each child's offset: BillEmpresa 0, Bill 1, BillUser 2,
            // BillObservations 3, BillData 4; inserting or reordering an entry here shifts every
            // getter below.
            isf.servlets.ExchangeStructure[] complexDefinitions = {
                new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillEmpresa()
                , new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.Bill()
                , new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillUser()
                , new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillObservations()
                , new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillData()
            };
            // Stored here before any getter can run, because every getter derives its index from
            // this value.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Public entry point: names the root VisarBill with both flags false, then attaches the
         * arranger once the protected constructor has registered all children.
         */
        public __VisarBill__() {
            this("VisarBill", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillEmpresa getBillEmpresa() throws isf.servlets.InvalidRequest {
            // Reads the child at base + 0 and returns its first instance, index 0; for example,
            // with a base of 3 this reads child 3, and getBillData reads child 3 + 4 = 7.
            return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillEmpresa)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillEmpresa) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Offset 1 must stay aligned with Bill's position in the complexDefinitions array.
         */
        public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.Bill getBill() throws isf.servlets.InvalidRequest {
            return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.Bill)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.Bill) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillUser getBillUser() throws isf.servlets.InvalidRequest {
            return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillUser)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillUser) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

        public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillObservations getBillObservations() throws isf.servlets.InvalidRequest {
            return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillObservations)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillObservations) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
        }

        public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillData getBillData() throws isf.servlets.InvalidRequest {
            return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillData)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarBillRequest.BillData) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
        }


    }

    /**
     * Child structure with a single Long field, codEmpresa, the only definition in this file built
     * without the trailing true argument.
     */
    public static class BillEmpresa extends isf.servlets.ExchangeStructure {

        /**
         * Base index of this structure's own field definitions, kept per instance so getters can
         * offset from it.
         */
        private int nInitialSimpleDefinition;
        protected BillEmpresa(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                new isf.servlets.ExchangeVariable_Long(
                    "codEmpresa"
                    , "code of the firm"
                )
            };
            // Registers the one definition and keeps its base; getCodEmpresa reads base + 0.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public BillEmpresa() {
            this("billEmpresa", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Indexes the inherited simpleDefinitions member, not the constructor's local array of the
         * same name, which is out of scope here; the value is cast to Long.
         */
        public java.lang.Long getCodEmpresa() throws isf.servlets.InvalidRequest {
            return (java.lang.Long) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }


    }

    /**
     * Child structure with three fields: the String typeMode and the Longs nBillVersion and
     * otimistLock.
     */
    public static class Bill extends isf.servlets.ExchangeStructure {

        private int nInitialSimpleDefinition;
        protected Bill(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Definition order fixes getter offsets: typeMode 0, nBillVersion 1, otimistLock 2.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                new isf.servlets.ExchangeVariable_String(
                    "typeMode"
                    , "Type of the bill, FAC or CPA"
                    , true
                )
                , new isf.servlets.ExchangeVariable_Long(
                    "nBillVersion"
                    , "Id of the bill"
                    , true
                )
                , new isf.servlets.ExchangeVariable_Long(
                    "otimistLock"
                    , ""
                    , true
                )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Bill() {
            this("bill", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public java.lang.String getTypeMode() throws isf.servlets.InvalidRequest {
            return (java.lang.String) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * Reads offset 1; the cast to Long matches the ExchangeVariable_Long definition at that
         * position.
         */
        public java.lang.Long getNBillVersion() throws isf.servlets.InvalidRequest {
            return (java.lang.Long) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        /**
         * Reads offset 2; with a base of 5, for example, it reads entry 5 + 2 = 7.
         */
        public java.lang.Long getOtimistLock() throws isf.servlets.InvalidRequest {
            return (java.lang.Long) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }


    }

    /**
     * Child structure with three Long fields read in definition order: nVisado at offset 0,
     * mVisado at 1, uv at 2.
     */
    public static class BillUser extends isf.servlets.ExchangeStructure {

        private int nInitialSimpleDefinition;
        protected BillUser(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                new isf.servlets.ExchangeVariable_Long(
                    "nVisado"
                    , "secuencial of visa"
                    , true
                )
                , new isf.servlets.ExchangeVariable_Long(
                    "mVisado"
                    , "number of user of visa"
                    , true
                )
                , new isf.servlets.ExchangeVariable_Long(
                    "uv"
                    , "number of user should visa"
                    , true
                )
            };
            // The three getters add 0, 1 and 2 to this base.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public BillUser() {
            this("billUser", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public java.lang.Long getNVisado() throws isf.servlets.InvalidRequest {
            return (java.lang.Long) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public java.lang.Long getMVisado() throws isf.servlets.InvalidRequest {
            return (java.lang.Long) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public java.lang.Long getUv() throws isf.servlets.InvalidRequest {
            return (java.lang.Long) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }


    }

    /**
     * Child structure with one String field, observaciones, read at offset 0.
     */
    public static class BillObservations extends isf.servlets.ExchangeStructure {

        private int nInitialSimpleDefinition;
        protected BillObservations(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                new isf.servlets.ExchangeVariable_String(
                    "observaciones"
                    , "Observations the bill"
                    , true
                )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public BillObservations() {
            this("billObservations", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public java.lang.String getObservaciones() throws isf.servlets.InvalidRequest {
            return (java.lang.String) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }


    }

    /**
     * Child structure with a Date field, fecha, at offset 0 and a String field, estado, at offset
     * 1.
     */
    public static class BillData extends isf.servlets.ExchangeStructure {

        private int nInitialSimpleDefinition;
        protected BillData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                new isf.servlets.ExchangeVariable_Date(
                    "fecha"
                    , "Date of register a new bill"
                    , true
                )
                , new isf.servlets.ExchangeVariable_String(
                    "estado"
                    , "State of the bill"
                    , true
                )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public BillData() {
            this("billData", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * The cast to java.util.Date matches the ExchangeVariable_Date definition at offset 0;
         * changing that definition's type without changing this cast throws ClassCastException for
         * any non-null value.
         */
        public java.util.Date getFecha() throws isf.servlets.InvalidRequest {
            return (java.util.Date) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public java.lang.String getEstado() throws isf.servlets.InvalidRequest {
            return (java.lang.String) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }


    }

}
