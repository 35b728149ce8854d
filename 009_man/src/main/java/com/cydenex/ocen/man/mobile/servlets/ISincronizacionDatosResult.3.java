package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Nested classes declared in an interface are implicitly public and static, so each list can be
 * built without an enclosing instance.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {

    /**
     * Wrapper structure holding zero or more DatosOtMov entries. The list itself is neither
     * repeatable nor mandatory, while each DatosOtMov inside it is repeatable.
     */
    class ListaOtsMovDet extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        /**
         * This constructor only registers definitions and installs no arranger. The public
         * constructor adds the arranger after the definitions exist.
         */
        protected ListaOtsMovDet(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The single complex definition is a template instance. Items are added later through
            // addDatosOtMov, and all of them share this definition slot.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new DatosOtMov(),};
            // The returned base offset locates the DatosOtMov slot among any complex definitions
            // already present. add and remove both rely on it.
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        /**
         * The arranger is installed after this(...) has appended the definitions, so it is created
         * for a fully defined structure.
         */
        public ListaOtsMovDet() {
            this("ListaOtsMovDet", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Obtains the slot at base offset 0 for writing and appends the instance. The complex
         * structure is then updated so the change takes effect.
         */
        public void addDatosOtMov(DatosOtMov myDatosOtMov) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0)
                    .addInstance(myDatosOtMov);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the instance at position i within the DatosOtMov slot and then updates the
         * structure the same way add does. i is a position within that slot, not an id.
         */
        public void removeDatosOtMov(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0)
                    .removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * One work-order row. It is repeatable so that ListaOtsMovDet can hold many of them.
         */
        public static class DatosOtMov extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            /**
             * Same construction pattern as the lists: definitions are appended here, and the
             * arranger is set only by the public constructor.
             */
            protected DatosOtMov(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // The position of each entry in this array is its contract with the setters below.
                // Each setter addresses its field as nInitialSimpleDefinition plus a fixed number.
                // Inserting, removing or reordering an entry shifts every later field, and setters
                // would then write to the wrong variable without any error. For example,
                // setCentral uses offset 31, the thirty-second and last entry, "central". New
                // fields belong at the end, with a setter using the next number (32).
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("id_ot", "", true),
                        new ExchangeVariable_Long("num_ot", "", true),
                        new ExchangeVariable_String("descripcion", "", true),
                        new ExchangeVariable_String("cod_serv_ejec", "", true),
                        new ExchangeVariable_String("des_serv_ejec", "", true),
                        new ExchangeVariable_Long("id_ac_mto", ""),
                        new ExchangeVariable_String("cod_ac_mto", ""),
                        new ExchangeVariable_Long("id_responsable", ""),
                        new ExchangeVariable_DateTime("fechaPrevInicio", ""),
                        new ExchangeVariable_DateTime("fechaPrevFinal", ""),
                        new ExchangeVariable_DateTime("fechaRealInicio", ""),
                        new ExchangeVariable_DateTime("fechaRealFinal", ""),
                        new ExchangeVariable_String("informeFinal", ""),
                        new ExchangeVariable_Long("id_sec_elementos", ""),
                        new ExchangeVariable_Long("id_agrupacion", ""),
                        new ExchangeVariable_Long("optimist_lock", "", true),
                        new ExchangeVariable_Long("id_pedido", "", true),
                        new ExchangeVariable_Long("perm_pers_ext", "", true),
                        new ExchangeVariable_Long("perm_uuoo", "", true),
                        new ExchangeVariable_Long("perm_ta", "", true),
                        new ExchangeVariable_String("cod_equip_tbjo", ""),
                        new ExchangeVariable_String("des_equip_tbjo", ""),
                        new ExchangeVariable_Long("id_tipo_tbjo", "", true),
                        new ExchangeVariable_String("des_tipo_tbjo", "", true),
                        new ExchangeVariable_String("cod_prioridad", "", true),
                        new ExchangeVariable_String("des_prioridad", "", true),
                        new ExchangeVariable_String("cod_condic_ope", "", true),
                        new ExchangeVariable_String("des_condic_ope", "", true),
                        new ExchangeVariable_String("solicitante", ""),
                        new ExchangeVariable_String("supervisor", ""),
                        new ExchangeVariable_DateTime("update_date", "", true),
                        new ExchangeVariable_String("central", ""),};
                // The returned value is kept as the base offset for all setters. The local array
                // shadows the inherited simpleDefinitions field, and the setters read that
                // inherited field, not this local. With a base of 0, setIdOt reads index 0 and
                // setUpdateDate reads index 30.
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * The name "DatosOtMov" and repeatable=true are fixed here for every row created with
             * new DatosOtMov().
             */
            public DatosOtMov() {
                this("DatosOtMov", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Every setter follows the same two steps: write the value into the definition, then
             * call updateSimpleStructure on that same definition. Skipping the second call leaves
             * the written value unpropagated in the structure.
             */
            public void setIdOt(Long myIdOt) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                        myIdOt);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setNumOt(Long myNumOt) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                        myNumOt);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
                        myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setCodServEjec(String myCodServEjec) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
                        myCodServEjec);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public void setDesServEjec(String myDesServEjec) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],
                        myDesServEjec);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public void setIdAcMto(Long myIdAcMto) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],
                        myIdAcMto);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public void setCodAcMto(String myCodAcMto) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],
                        myCodAcMto);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            public void setIdResponsable(Long myIdResponsable) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],
                        myIdResponsable);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            /**
             * The four planned and actual dates and update_date all go through the same
             * client-date conversion. The other fields are written exactly as given.
             */
            public void setFechaPrevInicio(Date myFechaPrevInicio) throws InvalidResult {

                // The date is converted for the user of the current SESSION before it is written,
                // so the structure holds the client-side value rather than the one passed in. This
                // needs __SincronizacionDatos__.SESSION to have a user while the result is being
                // filled. The conversion happens once, here; passing an already converted date
                // would shift it again.
                myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myFechaPrevInicio, __SincronizacionDatos__.SESSION.getUser().getId());

                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8],
                        myFechaPrevInicio);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }

            public void setFechaPrevFinal(Date myFechaPrevFinal) throws InvalidResult {
                myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myFechaPrevFinal, __SincronizacionDatos__.SESSION.getUser().getId());
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9],
                        myFechaPrevFinal);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }

            public void setFechaRealInicio(Date myFechaRealInicio) throws InvalidResult {
                myFechaRealInicio = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myFechaRealInicio, __SincronizacionDatos__.SESSION.getUser().getId());
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10],
                        myFechaRealInicio);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }

            public void setFechaRealFinal(Date myFechaRealFinal) throws InvalidResult {
                myFechaRealFinal = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myFechaRealFinal, __SincronizacionDatos__.SESSION.getUser().getId());
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11],
                        myFechaRealFinal);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
            }

            public void setInformeFinal(String myInformeFinal) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12],
                        myInformeFinal);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
            }

            public void setIdSecElementos(Long myIdSecElementos) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13],
                        myIdSecElementos);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
            }

            public void setIdAgrupacion(Long myIdAgrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14],
                        myIdAgrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
            }

            public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15],
                        myOptimistLock);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
            }

            public void setIdPedido(Long myIdPedido) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16],
                        myIdPedido);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
            }

            public void setPermPersExt(Long myPermPersExt) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17],
                        myPermPersExt);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
            }

            public void setPermUuoo(Long myPermUuoo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18],
                        myPermUuoo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
            }

            public void setPermTa(Long myPermTa) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19],
                        myPermTa);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
            }

            public void setCodEquipTbjo(String myCodEquipTbjo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20],
                        myCodEquipTbjo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
            }

            public void setDesEquipTbjo(String myDesEquipTbjo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21],
                        myDesEquipTbjo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
            }

            public void setIdTipoTbjo(Long myIdTipoTbjo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22],
                        myIdTipoTbjo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
            }

            public void setDesTipoTbjo(String myDesTipoTbjo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23],
                        myDesTipoTbjo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
            }

            public void setCodPrioridad(String myCodPrioridad) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24],
                        myCodPrioridad);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
            }

            public void setDesPrioridad(String myDesPrioridad) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25],
                        myDesPrioridad);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
            }

            public void setCodCondicOpe(String myCodCondicOpe) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26],
                        myCodCondicOpe);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
            }

            public void setDesCondicOpe(String myDesCondicOpe) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27],
                        myDesCondicOpe);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);
            }

            public void setSolicitante(String mySolicitante) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28],
                        mySolicitante);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);
            }

            public void setSupervisor(String mySupervisor) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29],
                        mySupervisor);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);
            }

            /**
             * update_date is converted like the other DateTime fields, so all dates in one
             * DatosOtMov share the same reference.
             */
            public void setUpdateDate(Date myUpdateDate) throws InvalidResult {

                myUpdateDate = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myUpdateDate, __SincronizacionDatos__.SESSION.getUser().getId());

                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 30],
                        myUpdateDate);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 30]);
            }

            /**
             * The offset here is 31, the last entry of the definitions array. A setter with an
             * offset past the array length would fail with an index error at call time, not at
             * construction.
             */
            public void setCentral(String myCentral) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 31],
                        myCentral);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 31]);
            }
        }
    }

    /**
     * Same layout as ListaOtsMovDet, with Agrupacion as the only repeatable element.
     */
    class ListaAgrupaciones extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ListaAgrupaciones(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // One template Agrupacion registers the slot. Real instances are added through
            // addAgrupacion.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
                    {
                            new Agrupacion(),
                    };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaAgrupaciones() {
            this("ListaAgrupaciones", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Addresses the slot at base offset 0, like the other lists, and updates the structure
         * after appending.
         */
        public void addAgrupacion(Agrupacion myAgrupacion) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupacion);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * i is the position of the instance inside the Agrupacion slot.
         */
        public void removeAgrupacion(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Every field of this row is written as given; none is converted for the client's time
         * zone.
         */
        public static class Agrupacion extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // The offsets 0 to 3 used by the setters depend on this order: id, code,
                // description, parent element.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                        {
                                new ExchangeVariable_Long("id_agrupacion", "", true),
                                new ExchangeVariable_String("cod_agrupacion", "", true),
                                new ExchangeVariable_String("des_agrupacion", "", true),
                                new ExchangeVariable_Long("id_sec_elementos_padre", "", true)
                        };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Agrupacion() {
                this("Agrupacion", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0 must stay id_agrupacion. Changing the definitions order without updating
             * these offsets mismatches the values.
             */
            public void setIdAgrupacion(Long id_agrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_agrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setCodAgrupacion(String cod_agrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_agrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setDesAgrupacion(String des_agrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], des_agrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setIdSecElementosPadre(Long id_sec_elementos_padre) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], id_sec_elementos_padre);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
        }
    }

    /**
     * Same layout as the other lists, holding repeatable AgrupElemento entries.
     */
    class ListaAgrupElementos extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected ListaAgrupElementos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
                    {
                            new AgrupElemento(),
                    };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaAgrupElementos() {
            this("ListaAgrupElementos", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Appends to the AgrupElemento slot and updates the structure. Without the update the new
         * instance would not be reflected.
         */
        public void addAgrupElemento(AgrupElemento myAgrupElemento) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupElemento);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * i is the position within the AgrupElemento slot.
         */
        public void removeAgrupElemento(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Link row with three ids, addressed by the setters at offsets 0, 1 and 2.
         */
        public static class AgrupElemento extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected AgrupElemento(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // The trailing comma after the last entry does not add an element; the array has
                // exactly three definitions. That matches the highest setter offset, 2.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                        {
                                new ExchangeVariable_Long("id_agrup_elementos", "", true),
                                new ExchangeVariable_Long("id_agrupacion", "", true),
                                new ExchangeVariable_Long("id_secuencial_elementos", "", true),
                        };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public AgrupElemento() {
                this("AgrupElemento", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Each setter writes and then updates its own definition. All three fields are Long.
             */
            public void setIdAgrupElementos(Long id_agrup_elementos) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_agrup_elementos);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setIdAgrupacion(Long id_agrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], id_agrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setIdSecuencialElementos(Long id_secuencial_elementos) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], id_secuencial_elementos);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

        }
    }
}
