/*
 * Defines the result tree returned by the SIE manual service: a root holds one Global, Global
 * holds a list of Messages, each Messages holds a list of Componentes, and each Componentes holds
 * a list of Sistemas. Each level has only String fields apart from its child list. Every
 * constructor appends its definitions and keeps the returned offsets. The setters write a field at
 * offset plus its fixed position and then pass that definition to updateSimpleStructure, and the
 * add and remove methods call updateComplexStructure in the same way. A result is built from the
 * inside out: Sistemas are added to a Componentes, Componentes to a Messages, Messages to Global,
 * and Global is set on the root.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * setGlobal below has the same signature as the method on the root structure
 * __CenEmiSIEManualService__.
 */
public interface ICenEmiSIEManualServiceResult extends Result, IValidable {

    public static class __CenEmiSIEManualService__ extends ExchangeStructure {

        /**
         * Offset of the single Global child definition within complexDefinitions.
         */
        private int nInitialComplexDefinition;

        protected __CenEmiSIEManualService__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Arguments reach super as name, mandatory, repeatable, which is reordered from this
            // constructor's parameters.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrStructures = { new ICenEmiSIEManualServiceResult.Global() };
            nInitialComplexDefinition = this.appendComplexDefinitions(arrStructures);
        }

        public __CenEmiSIEManualService__() {
            this("CenEmiSIEManualService", false, false); // NOI18N
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * writeOnlyInstance sets Global as one slot rather than appending, so the root carries at
         * most one Global through this method.
         */
        public void setGlobal(final Global idata) throws InvalidResult {
            this.readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(idata);
            this.updateComplexStructure(this.complexDefinitions[0 + nInitialComplexDefinition]);
        }

    }


    public static class Global extends ExchangeStructure {

        /**
         * Offset of the Messages child definition; addMessages and removeMessages both index it at
         * offset plus zero.
         */
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrStructures = { new ICenEmiSIEManualServiceResult.Global.Messages() };
            nInitialComplexDefinition = this.appendComplexDefinitions(arrStructures);
        }

        public Global() {
            this("Global", false, false); // NOI18N
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Adds the instance to the Messages definition, then calls updateComplexStructure on that
         * same entry; errors surface as InvalidResult.
         */
        public void addMessages(final Messages idata) throws InvalidResult {
            this.readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(idata);
            this.updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
        }

        /**
         * nOffset selects a previously added Messages instance; range handling is left to
         * removeInstance.
         */
        public void removeMessages(final int nOffset) throws InvalidResult {
            this.readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(nOffset);
            this.updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
        }


        public static class Messages extends ExchangeStructure {

            /**
             * Base offsets for the five String fields and for the single Componentes child.
             */
            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            protected Messages(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Positions here are the setter indexes: id_hec_div 0, state 1, code 2, id_mensaje
                // 3, detail 4. For example, setDetail writes simpleDefinitions[4 +
                // nInitialSimpleDefinition], so reordering entries breaks every setter after the
                // change.
                ExchangeVariable[] arr_simple = {
                    new ExchangeVariable_String("id_hec_div", "id_hecho_contable"), // NOI18N
                    new ExchangeVariable_String("state", "estado"),
                    new ExchangeVariable_String("code", "Codigo-OK/ERROR"),
                    new ExchangeVariable_String("id_mensaje", "Id_Mensaje"),
                    new ExchangeVariable_String("detail", "Detalle Mensaje")
                };
                nInitialSimpleDefinition = super.appendSimpleDefinitions(arr_simple);

                ExchangeStructure[] arrStructures = { new ICenEmiSIEManualServiceResult.Global.Messages.Componentes() };
                nInitialComplexDefinition = super.appendComplexDefinitions(arrStructures);
            }

            public Messages() {
                // Passes repeatable false and mandatory true, so super receives ("messages", true,
                // false), even though Global adds Messages through a list-style addInstance.
                this("messages", false, true); // NOI18N
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Adds a Componentes instance at complex offset plus zero and updates that definition.
             */
            public void addComponentes(final Componentes idata) throws InvalidResult {
                this.readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(idata);
                this.updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
            }

            public void removeComponentes(final int nOffset) throws InvalidResult {
                this.readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(nOffset);
                this.updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
            }

            /**
             * Like the other setters, this writes first and then calls updateSimpleStructure on
             * the same definition.
             */
            public void setIdHecDiv(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[0 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[0 + nInitialSimpleDefinition]);
            }

            public void setState(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[1 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[1 + nInitialSimpleDefinition]);
            }

            public void setCode(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[2 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[2 + nInitialSimpleDefinition]);
            }

            public void setIdMensaje(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[3 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[3 + nInitialSimpleDefinition]);
            }

            public void setDetail(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[4 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[4 + nInitialSimpleDefinition]);
            }


            /**
             * A Componentes entry has two String fields and a list of Sistemas children.
             */
            public static class Componentes extends ExchangeStructure {

                private int nInitialSimpleDefinition;
                private int nInitialComplexDefinition;

                protected Componentes(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Two entries: id_comp_mensaje at position 0 and id_ref_origen at position 1.
                    // The trailing comma after the second entry is legal Java and adds no element.
                    ExchangeVariable[] arr_simple = {
                        new ExchangeVariable_String("id_comp_mensaje", "id_componente_contable"), // NOI18N 
                        new ExchangeVariable_String("id_ref_origen", "id_ref_origen"), // NOI18N
                    };
                    nInitialSimpleDefinition = super.appendSimpleDefinitions(arr_simple);

                    // Its Sistemas child definition becomes complex offset plus zero.
                    ExchangeStructure[] arrStructures = { new ICenEmiSIEManualServiceResult.Global.Messages.Componentes.Sistemas() };
                    nInitialComplexDefinition = super.appendComplexDefinitions(arrStructures);
                }

                public Componentes() {
                    // Passes repeatable false and mandatory true under the name "componentes".
                    this("componentes", false, true); // NOI18N
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Adds a Sistemas instance to the child definition at offset plus zero, then
                 * updates that same entry.
                 */
                public void addSistemas(final Sistemas idata) throws InvalidResult {
                    this.readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(idata);
                    this.updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
                }

                /**
                 * Removes the Sistemas instance at nOffset; range handling is left to
                 * removeInstance.
                 */
                public void removeSistemas(final int nOffset) throws InvalidResult {
                    this.readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(nOffset);
                    this.updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
                }

                public void setIdCompMensaje(final String value) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[0 + nInitialSimpleDefinition], value);
                    this.updateSimpleStructure(this.simpleDefinitions[0 + nInitialSimpleDefinition]);
                }

                public void setIdRefOrigen(final String value) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[1 + nInitialSimpleDefinition], value);
                    this.updateSimpleStructure(this.simpleDefinitions[1 + nInitialSimpleDefinition]);
                }


                /**
                 * Innermost level: five String fields and no child structures, so it has no
                 * complex offset.
                 */
                public static class Sistemas extends ExchangeStructure {

                    private int nInitialSimpleDefinition;

                    protected Sistemas(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // Setter indexes follow this order: system 0, id_ref_sys 1, content 2,
                        // message 3, orden_pago 4. For example, setOrdenPago writes
                        // simpleDefinitions[4 + nInitialSimpleDefinition].
                        ExchangeVariable[] arr_simple = {
                            new ExchangeVariable_String("system", "Sistema destino"), // NOI18N
                            new ExchangeVariable_String("id_ref_sys", "id hecho sistema destino"), // NOI18N
                            new ExchangeVariable_String("content", "Contenido respuesta del sistema destino"), // NOI18N
                            new ExchangeVariable_String("message", "mensaje"), // NOI18N
                            new ExchangeVariable_String("orden_pago", "orden de pago") // NOI18N
                        };
                        nInitialSimpleDefinition = super.appendSimpleDefinitions(arr_simple);
                    }

                    public Sistemas() {
                        // Passes repeatable false and mandatory true under the name "sistemas".
                        this("sistemas", false, true); // NOI18N
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public void setSystem(final String value) throws InvalidResult {
                        this.writeFieldValueObj(this.simpleDefinitions[0 + nInitialSimpleDefinition], value);
                        this.updateSimpleStructure(this.simpleDefinitions[0 + nInitialSimpleDefinition]);
                    }

                    public void setIdRefSys(final String value) throws InvalidResult {
                        this.writeFieldValueObj(this.simpleDefinitions[1 + nInitialSimpleDefinition], value);
                        this.updateSimpleStructure(this.simpleDefinitions[1 + nInitialSimpleDefinition]);
                    }

                    public void setContent(final String value) throws InvalidResult {
                        this.writeFieldValueObj(this.simpleDefinitions[2 + nInitialSimpleDefinition], value);
                        this.updateSimpleStructure(this.simpleDefinitions[2 + nInitialSimpleDefinition]);
                    }

                    public void setMessage(final String value) throws InvalidResult {
                        this.writeFieldValueObj(this.simpleDefinitions[3 + nInitialSimpleDefinition], value);
                        this.updateSimpleStructure(this.simpleDefinitions[3 + nInitialSimpleDefinition]);
                    }

                    /**
                     * Uses the last position, 4; adding a field must append after it to keep the
                     * existing indexes valid.
                     */
                    public void setOrdenPago(final String value) throws InvalidResult {
                        this.writeFieldValueObj(this.simpleDefinitions[4 + nInitialSimpleDefinition], value);
                        this.updateSimpleStructure(this.simpleDefinitions[4 + nInitialSimpleDefinition]);
                    }

                }
            }
        }
    }

    /**
     * Takes a Global already filled with its Messages, matching the root structure's setGlobal.
     */
    void setGlobal(final Global idata) throws InvalidResult;


}
