/*
 * Describes the request read for the VisarMultipleBill exchange, which carries a list of bills
 * instead of one. The root holds one BillSelectedList child. That list has one String field,
 * type_mode, and a repeatable bill_element child whose instances each hold the same five children
 * as the single-bill request, with the Bill child extended by nine more String fields. Elements
 * are counted with getBillElementCount and fetched by index from 0 to count minus 1. As in the
 * other structures, every getter reads by the base index stored at construction plus a fixed
 * offset, so definition order and offsets must stay in step.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

/**
 * Contendrá los datos de una lista de Facturas a Procesar
*/
public interface IVisarMultipleBillRequest extends isf.servlets.Request, isf.servlets.IValidable  {

    /**
     * Single accessor for the list child; the list itself, not this interface, exposes the element
     * count and per-index access.
     */
    BillSelectedList getBillSelectedList() throws isf.servlets.InvalidRequest;


    /*==========================================
     * Request Def
     *==========================================*/

    public static class __VisarMultipleBill__ extends isf.servlets.ExchangeStructure {

        /**
         * Base index of the one complex child, BillSelectedList, which getBillSelectedList reads
         * at offset 0.
         */
        private int nInitialComplexDefinition;

        /**
         * Like the other protected constructors, passes bMandatory before bRepeatable to super,
         * the reverse of its own parameter order.
         */
        protected __VisarMultipleBill__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            isf.servlets.ExchangeStructure[] complexDefinitions = {
                new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Names the root VisarMultipleBill with both flags false and attaches the arranger after
         * the child is registered.
         */
        public __VisarMultipleBill__() {
            this("VisarMultipleBill", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Returns instance 0 of the list child; the list is read as one structure, while its
         * bill_element child holds the repeated entries.
         */
        public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList getBillSelectedList() throws isf.servlets.InvalidRequest {
            return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }


    }

    /**
     * List structure with one String field, type_mode, and one complex child, BillElement, which
     * is the repeated part.
     */
    public static class BillSelectedList extends isf.servlets.ExchangeStructure {

        /**
         * Base for this structure's field definitions; getTypeMode reads base + 0.
         */
        private int nInitialSimpleDefinition;
        /**
         * Separate base for complex children; the count and element getters both use base + 0, the
         * BillElement child.
         */
        private int nInitialComplexDefinition;

        protected BillSelectedList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // type_mode is the only field here; the nested Bill structure has its own separate
            // field named typeMode.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                new isf.servlets.ExchangeVariable_String(
                    "type_mode"
                    , "Indica si se trata del visado de Facturas 'FAC' ó de F. Multiconcepto 'FMC'"
                    , true
                )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // Fields are appended before children, and each append returns its own base, so the
            // two bases are tracked separately.
            isf.servlets.ExchangeStructure[] complexDefinitions = {
                new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public BillSelectedList() {
            this("billSelectedList", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Returns how many bill_element instances were read; valid indexes for getBillElement run
         * from 0 to this count minus 1, so a count of 3 allows 0, 1 and 2.
         */
        public int getBillElementCount() throws isf.servlets.InvalidRequest { 
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); 
        }

        /**
         * Reads instance n of the BillElement child; n comes from the caller and is handed to
         * readInstance without a range check here.
         */
        public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement getBillElement(int n) throws isf.servlets.InvalidRequest {
            return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * Reads the list-level type_mode at offset 0, a separate value from the typeMode inside
         * each element's Bill child.
         */
        public java.lang.String getTypeMode() throws isf.servlets.InvalidRequest {
            return (java.lang.String) 
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }


        /**
         * One entry of the list, holding five children in the same order as the single-bill
         * request: BillEmpresa, Bill, BillUser, BillObservations, BillData.
         */
        public static class BillElement extends isf.servlets.ExchangeStructure {

            /**
             * Base for the five children; the getters add offsets 0 to 4.
             */
            private int nInitialComplexDefinition;

            protected BillElement(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                // Array position fixes each child's offset; these nested classes are separate from
                // the same-named classes in IVisarBillRequest and are the types the getters below
                // cast to.
                isf.servlets.ExchangeStructure[] complexDefinitions = {
                    new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillEmpresa()
                    , new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.Bill()
                    , new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillUser()
                    , new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillObservations()
                    , new com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillData()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            /**
             * Unlike every other public constructor in this document, passes true for both flags,
             * so through the protected constructor super receives bMandatory true and bRepeatable
             * true.
             */
            public BillElement() {
                this("bill_element", true, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            /**
             * Returns instance 0 of the child at base + 0; each element has its own children, so
             * the BillEmpresa of element 2 is read through getBillElement(2).getBillEmpresa().
             */
            public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillEmpresa getBillEmpresa() throws isf.servlets.InvalidRequest {
                return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillEmpresa)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillEmpresa) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.Bill getBill() throws isf.servlets.InvalidRequest {
                // Offset 1 reads this element's Bill child, the extended twelve-field version.
                return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.Bill)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.Bill) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }

            public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillUser getBillUser() throws isf.servlets.InvalidRequest {
                // Offset 2 reads BillUser, whose three Long fields match the single-bill request.
                return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillUser)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillUser) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillObservations getBillObservations() throws isf.servlets.InvalidRequest {
                // Offset 3 reads BillObservations; like the other element getters it returns only
                // instance 0.
                return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillObservations)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillObservations) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
            }

            public com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillData getBillData() throws isf.servlets.InvalidRequest {
                // Offset 4 is the last child; with a base of 2, for example, this reads child 2 +
                // 4 = 6.
                return (com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillData)(com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IVisarMultipleBillRequest.BillSelectedList.BillElement.BillData) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
            }

            /**
             * Same one-field layout as the single-bill BillEmpresa: codEmpresa as a Long at offset
             * 0, built without the trailing true argument.
             */
            public static class BillEmpresa extends isf.servlets.ExchangeStructure {

                private int nInitialSimpleDefinition;
                protected BillEmpresa(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    // Only definition in this structure; getCodEmpresa reads it at base + 0.
                    isf.servlets.ExchangeVariable[] simpleDefinitions = {
                        new isf.servlets.ExchangeVariable_Long(
                            "codEmpresa"
                            , "code of the firm"
                        )
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public BillEmpresa() {
                    this("billEmpresa", false, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                }

                /**
                 * Reads the inherited simpleDefinitions member at base + 0 and casts the value to
                 * Long.
                 */
                public java.lang.Long getCodEmpresa() throws isf.servlets.InvalidRequest {
                    return (java.lang.Long) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }


            }

            /**
             * Extends the single-bill Bill layout: the first three fields keep offsets 0 to 2, and
             * nine String fields follow at offsets 3 to 11.
             */
            public static class Bill extends isf.servlets.ExchangeStructure {

                private int nInitialSimpleDefinition;
                protected Bill(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    // Offsets: typeMode 0, nBillVersion 1, otimistLock 2, empresa_sie 3, nif_terc
                    // 4, doc_terc 5, cod_factura 6, pedido 7, importe 8, moneda 9, fecha_vencim
                    // 10, ref_int1 11; the nine added fields are built without the trailing true
                    // argument.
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
                        , new isf.servlets.ExchangeVariable_String(
                            "empresa_sie"
                            , "I-EMPRESA"
                        )
                        , new isf.servlets.ExchangeVariable_String(
                            "nif_terc"
                            , "I-NIF"
                        )
                        , new isf.servlets.ExchangeVariable_String(
                            "doc_terc"
                            , "I-DOC-TERC"
                        )
                        , new isf.servlets.ExchangeVariable_String(
                            "cod_factura"
                            , "I-COD-FACTURA"
                        )
                        , new isf.servlets.ExchangeVariable_String(
                            "pedido"
                            , "I-PEDIDO"
                        )
                        , new isf.servlets.ExchangeVariable_String(
                            "importe"
                            , "I-IMPORTE"
                        )
                        , new isf.servlets.ExchangeVariable_String(
                            "moneda"
                            , "I-MONEDA"
                        )
                        , new isf.servlets.ExchangeVariable_String(
                            "fecha_vencim"
                            , "I-FECHA-VENCIM"
                        )
                        , new isf.servlets.ExchangeVariable_String(
                            "ref_int1"
                            , "I-REF-INT1"
                        )
                    };
                    // Twelve definitions are registered, so valid offsets from this base run from
                    // 0 to 11.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Bill() {
                    this("bill", false, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                }

                /**
                 * Reads the element-level typeMode at offset 0, a separate value from the
                 * list-level type_mode.
                 */
                public java.lang.String getTypeMode() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public java.lang.Long getNBillVersion() throws isf.servlets.InvalidRequest {
                    return (java.lang.Long) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Reads otimistLock at offset 2, the last field shared with the single-bill Bill.
                 */
                public java.lang.Long getOtimistLock() throws isf.servlets.InvalidRequest {
                    return (java.lang.Long) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                /**
                 * First of the added fields; offset 3 sits right after otimistLock, so inserting a
                 * definition before it shifts this and every later getter.
                 */
                public java.lang.String getEmpresaSie() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public java.lang.String getNifTerc() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public java.lang.String getDocTerc() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public java.lang.String getCodFactura() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                /**
                 * Reads pedido at offset 7; like every added field it is cast to String.
                 */
                public java.lang.String getPedido() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                /**
                 * importe is defined and returned as a String, not a numeric type.
                 */
                public java.lang.String getImporte() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public java.lang.String getMoneda() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

                /**
                 * fecha_vencim is a String definition, unlike fecha in BillData, which is read as
                 * a java.util.Date.
                 */
                public java.lang.String getFechaVencim() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
                }

                /**
                 * Offset 11 is the last definition; with a base of 0 this reads entry 11, the
                 * twelfth.
                 */
                public java.lang.String getRefInt1() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
                }


            }

            /**
             * Same layout as the single-bill BillUser: nVisado at 0, mVisado at 1, uv at 2, all
             * Long.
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

                /**
                 * Reads uv at offset 2, the last of the three Long fields.
                 */
                public java.lang.Long getUv() throws isf.servlets.InvalidRequest {
                    return (java.lang.Long) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }


            }

            /**
             * One String field, observaciones, at offset 0.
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

                /**
                 * Casts the value at base + 0 to String, matching its ExchangeVariable_String
                 * definition.
                 */
                public java.lang.String getObservaciones() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }


            }

            /**
             * Holds fecha as a Date at offset 0 and estado as a String at offset 1, as in the
             * single-bill BillData.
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
                    // The two getters add 0 and 1 to this base.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public BillData() {
                    this("billData", false, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                }

                /**
                 * The Date cast must match the ExchangeVariable_Date definition at offset 0; a
                 * mismatch throws ClassCastException for a non-null value.
                 */
                public java.util.Date getFecha() throws isf.servlets.InvalidRequest {
                    return (java.util.Date) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Reads estado at offset 1, the last definition of this structure.
                 */
                public java.lang.String getEstado() throws isf.servlets.InvalidRequest {
                    return (java.lang.String) 
                        readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }


            }

        }

    }

}
