package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Listado de proyecto
 */
public interface ICenManListadoProyectosResult extends Result, IValidable {

    /**
     * Adds a new Proyecto
     */
    public void addProyecto(Proyecto myProyecto)
            throws InvalidResult;

    /**
     * Removes the Proyecto at the given position
     */
    public void removeProyecto(int n)
            throws InvalidResult;

    /**
     * Sets the value of the field 'contador_acc'.
     * <div class="fieldOwnerDefinition">Contador de proyectos</div>
     */
    public void setContadorAcc(int myContadorAcc)
            throws InvalidResult;
    /**
     * Proyectos
     */
    public class Proyecto
            extends ExchangeStructure3 {
        /**
         * This is the offset of this structure's fields within simpleDefinitions. Every setter
         * adds a fixed index to it.
         */
        private int nInitialSimpleDefinition;

        /**
         * A public class nested in an interface is implicitly static, so callers can create
         * entries with new Proyecto() directly.
         */
        protected Proyecto(java.lang.String strName,
                           boolean bRepeatable,
                           boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The setter indexes follow this order: tip_registro is +0, horas_dur +11,
            // dur_prevista +12 and avance +17. Adding a field anywhere but the end shifts the
            // offsets of all later setters. Dates are carried as String. Only horas_dur,
            // dur_prevista and avance are integers.
            ExchangeVariable [] simpleDefinitions =
            {
                new ExchangeVariable_String("tip_registro",
                "Tipo de registro",
                true),

                new ExchangeVariable_String("id_entity",
                "Código de la revision",
                true),

                new ExchangeVariable_String("state",
                "Estado real del proyecto",
                true),

                new ExchangeVariable_String("emplz_padre",
                "Código Funcional del nodo de Tipo entidad",
                true),

                new ExchangeVariable_String("tip_entity",
                "Tipo Entidad del elemento al que aplica el aviso",
                true),

                new ExchangeVariable_String("cod_funcional",
                "Cod_funcional del equipo de la revision",
                true),

                new ExchangeVariable_String("descripcion",
                "Descripción de la revision",
                true),

                new ExchangeVariable_String("criticidad",
                "Prioridad  definida en la revision",
                true),

                new ExchangeVariable_String("serv_ejec",
                "Si tiene asignado un Servicio ejecutor definido en la revision",
                true),

                new ExchangeVariable_String("equip_trabajo",
                "Si tiene asignado un equipo o Técnico de Movilidad definido en la OT",
                true),

                new ExchangeVariable_String("tip_trabajo",
                "Correctivo, Preventivo, Predictivo, Prescripción . definido en la OT",
                true),

                new ExchangeVariable_Int("horas_dur",
                "Previsión de horas de duración de la tarea definido en la OT",
                true),

                new ExchangeVariable_Int("dur_prevista",
                "Previsión de horas de duración, No tiene ese campo la revisión, sólo aparece a nivel de OT",
                true),

                new ExchangeVariable_String("fec_ini_prev",
                "Fecha inicio Prevista definido en el elemento de la revision o de la OT",
                true),

                new ExchangeVariable_String("fec_fin_prev",
                "Fecha fin Prevista definido en el elemento de la revision o de la OT",
                true),

                new ExchangeVariable_String("fec_ini_real",
                "Fecha inicio Real definido en el elemento de la revision o de la OT",
                true),

                new ExchangeVariable_String("fec_fin_real",
                "Fecha fin Real definido en el elemento de la revision o de la OT",
                true),

                new ExchangeVariable_Int("avance",
                "Porcentaje de Avance  definido en el elemento de la revisión",
                true)
            };
            // This stores where the eighteen definitions above begin. The setters rely on that
            // start plus offsets 0 to 17.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Proyecto() {
            // Flagged repeatable and not mandatory, unlike the enclosing listing structure, which
            // passes false for both.
            this("proyecto", true, false);
            // Installed only after the delegated constructor has appended all eighteen
            // definitions.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Sets the value of the field 'tip_registro'.
         * <div class="fieldOwnerDefinition">Tipo de registro</div>
         */
        public void setTipRegistro(String myTipRegistro)
                throws InvalidResult
        {
            // Each setter writes the value and then calls updateSimpleStructure for the same
            // definition. Keep both calls on the same index when editing.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myTipRegistro);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        /**
         * Sets the value of the field 'id_entity'.
         * <div class="fieldOwnerDefinition">Código de la revision</div>
         */
        public void setIdEntity(String myIdEntity)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdEntity);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        /**
         * Sets the value of the field 'state'.
         * <div class="fieldOwnerDefinition">Estado real del proyecto</div>
         */
        public void setState(String myState)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myState);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
        /**
         * Sets the value of the field 'emplz_padre'.
         * <div class="fieldOwnerDefinition">Código Funcional del nodo de Tipo entidad</div>
         */
        public void setEmplzPadre(String myEmplzPadre)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myEmplzPadre);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }
        /**
         * Sets the value of the field 'tip_entity'.
         * <div class="fieldOwnerDefinition">Tipo Entidad del elemento al que aplica el aviso</div>
         */
        public void setTipEntity(String myTipEntity)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myTipEntity);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }
        /**
         * Sets the value of the field 'cod_funcional'.
         * <div class="fieldOwnerDefinition">Cod_funcional del equipo de la revision</div>
         */
        public void setCodFuncional(String myCodFuncional)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodFuncional);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }
        /**
         * Sets the value of the field 'descripcion'.
         * <div class="fieldOwnerDefinition">Descripción de la revision</div>
         */
        public void setDescripcion(String myDescripcion)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myDescripcion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
        }
        /**
         * Sets the value of the field 'criticidad'.
         * <div class="fieldOwnerDefinition">Prioridad  definida en la revision</div>
         */
        public void setCriticidad(String myCriticidad)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myCriticidad);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
        }
        /**
         * Sets the value of the field 'serv_ejec'.
         * <div class="fieldOwnerDefinition">Si tiene asignado un Servicio ejecutor definido en la revision</div>
         */
        public void setServEjec(String myServEjec)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myServEjec);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
        }
        /**
         * Sets the value of the field 'equip_trabajo'.
         * <div class="fieldOwnerDefinition">Si tiene asignado un equipo o Técnico de Movilidad definido en la OT</div>
         */
        public void setEquipTrabajo(String myEquipTrabajo)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myEquipTrabajo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
        }
        /**
         * Sets the value of the field 'tip_trabajo'.
         * <div class="fieldOwnerDefinition">Correctivo, Preventivo, Predictivo, Prescripción . definido en la OT</div>
         */
        public void setTipTrabajo(String myTipTrabajo)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myTipTrabajo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
        }
        /**
         * Sets the value of the field 'horas_dur'.
         * <div class="fieldOwnerDefinition">Previsión de horas de duración de la tarea definido en la OT</div>
         */
        public void setHorasDur(int myHorasDur)
                throws InvalidResult
        {
            // The int is boxed because writeFieldValueObj takes an object. setDurPrevista and
            // setAvance do the same.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], new Integer(myHorasDur));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
        }
        /**
         * Sets the value of the field 'dur_prevista'.
         * <div class="fieldOwnerDefinition">Previsión de horas de duración, No tiene ese campo la revisión, sólo aparece a nivel de OT</div>
         */
        public void setDurPrevista(int myDurPrevista)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], new Integer(myDurPrevista));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
        }
        /**
         * Sets the value of the field 'fec_ini_prev'.
         * <div class="fieldOwnerDefinition">Fecha inicio Prevista definido en el elemento de la revision o de la OT</div>
         */
        public void setFecIniPrev(String myFecIniPrev)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myFecIniPrev);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
        }
        /**
         * Sets the value of the field 'fec_fin_prev'.
         * <div class="fieldOwnerDefinition">Fecha fin Prevista definido en el elemento de la revision o de la OT</div>
         */
        public void setFecFinPrev(String myFecFinPrev)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myFecFinPrev);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
        }
        /**
         * Sets the value of the field 'fec_ini_real'.
         * <div class="fieldOwnerDefinition">Fecha inicio Real definido en el elemento de la revision o de la OT</div>
         */
        public void setFecIniReal(String myFecIniReal)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myFecIniReal);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
        }
        /**
         * Sets the value of the field 'fec_fin_real'.
         * <div class="fieldOwnerDefinition">Fecha fin Real definido en el elemento de la revision o de la OT</div>
         */
        public void setFecFinReal(String myFecFinReal)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myFecFinReal);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
        }
        /**
         * Sets the value of the field 'avance'.
         * <div class="fieldOwnerDefinition">Porcentaje de Avance  definido en el elemento de la revisión</div>
         */
        public void setAvance(int myAvance)
                throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], new Integer(myAvance));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
        }
    }

    /**
     * This has the same name as the request's nested class but is a separate type, with its own
     * static SESSION.
     */
    class __CenManListadoProyectos__
            extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        /**
         * Static, so it is shared by every instance of this class; writeSession swaps it for all
         * of them at once.
         */
        static Session SESSION =
                new Session()
                {
                    protected Session initialValue() {
                        return new Session();
                    }
                };

        protected __CenManListadoProyectos__(java.lang.String strName,
                                             boolean bRepeatable,
                                             boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // contador_acc is the only simple field, so setContadorAcc uses offset +0. It is built
            // with two arguments, whereas the Proyecto fields pass a third argument, true.
            ExchangeVariable [] simpleDefinitions =
            {
                new ExchangeVariable_Int("contador_acc",
                "Contador de proyectos")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Registers the proyecto block. addProyecto and removeProyecto later write entries
            // into the block at this position.
            ExchangeStructure [] complexDefinitions =
            {
                new Proyecto()
            };
            // This is where this class's blocks start in complexDefinitions. The Proyecto block
            // sits at +0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManListadoProyectos__() {
            this("CenManListadoProyectos", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        public void addProyecto(Proyecto myProyecto)
                throws InvalidResult
        {
            // Adds the entry to the block at the Proyecto position, then calls
            // updateComplexStructure for that same definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myProyecto);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeProyecto(int n)
                throws InvalidResult
        {
            // n is a position among entries already added. How an out-of-range n is handled is up
            // to removeInstance.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setContadorAcc(int myContadorAcc)
                throws InvalidResult
        {
            // Boxed because writeFieldValueObj takes an object. This is the count carried
            // alongside the proyecto entries.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(myContadorAcc));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
