/*
 * Models the result of a descargo search as a tree of exchange structures: a root structure that
 * holds a repeatable list of Descargo records, each with 25 typed fields. The root registers
 * Descargo as its only complex child definition, and callers append or remove records through it.
 * Each Descargo setter writes one field by its fixed position and then calls updateSimpleStructure
 * on that field. The two date setters first convert the date using the user of the session stored
 * for the current thread, so writeSession has to run on that thread before any record with dates
 * is filled.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Write-side contract for the search result: the only operations declared here add a Descargo or
 * remove one by position, and both report failure through InvalidResult.
 */
public interface ICenManSearchInfoDescsResult extends Result, IValidable {
    void addDescargo(Descargo myDescargo) throws InvalidResult;
    void removeDescargo(int n) throws InvalidResult;

    /**
     * Root structure of the result. It owns a single child slot whose definition is a Descargo
     * template, and every add or remove goes through that slot.
     */
    class __CenManSearchInfoDescs__ extends ExchangeStructure3 {
        /**
         * One Session is held for each thread and shared by every instance of this class on it.
         * Descargo's date setters also read the user from this field, so it must hold the intended
         * session before any of them runs.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Registers one Descargo as the template for the child slot and keeps the index that
         * appendComplexDefinitions returns. This constructor does not install an arranger, so only
         * the public constructor yields a fully set-up root.
         */
        protected __CenManSearchInfoDescs__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefs = {new Descargo()};
            // The returned value is used as the base index into complexDefinitions. Offset 0 is
            // the Descargo template because complexDefs has only that one entry.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefs);
        }

        /**
         * Fixed element name, not repeatable, not mandatory. The arranger is created only after
         * the delegated constructor has registered the Descargo definition.
         */
        public __CenManSearchInfoDescs__() {
            this("CenManSearchInfoDescs", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * This replaces the session of the current thread only.
         */
        void writeSession(Session session) {
            // Later calls on the same thread, including the Descargo date setters, see this
            // session, while other threads keep their own. Passing null makes the next get return
            // null instead of a fresh Session.
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            // On a thread that never wrote a session, the first get creates a new Session through
            // initialValue and keeps it for that thread.
            return THREAD_SESSION.get();
        }

        public void addDescargo(Descargo myDescargo) throws InvalidResult {
            // Gets the child slot's structure in write mode and appends the record to it. The next
            // line then updates the matching definition at the same index, so both calls must use
            // the same offset.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDescargo);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeDescargo(int n) throws InvalidResult {
            // n is the position of the record among the instances already added to the child slot.
            // The same structure update as in addDescargo follows the removal.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Set once in the constructor; it is the base for the only complex slot this class uses.
         */
        private int nInitialComplexDefinition;

    }


    /**
     * One repeatable record of the result. The constructor lays out 25 simple field definitions in
     * a fixed order, and every setter finds its field at base plus a fixed offset.
     */
    class Descargo extends ExchangeStructure3 {
        protected Descargo(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The order of this array fixes the offsets used by the setters: id_ot is 0, the two
            // dates are 8 and 9, and id_docum_duplicado is 24. Inserting an entry anywhere but the
            // end shifts every later field, so each setter after it would write the wrong field.
            ExchangeVariable[] simpleDefs = {
                    new ExchangeVariable_Long("id_ot", "Id de la OT"),
                    new ExchangeVariable_Long("id_descargo", "Id del descargo"),
                    new ExchangeVariable_String("cod_descargo", "C\u00c3\u00b3digo del descargo"),
                    new ExchangeVariable_String("descripcion", "Descripci\u00c3\u00b3n del descargo"),
                    new ExchangeVariable_Long("id_estado", "Id del estado del descargo"),
                    new ExchangeVariable_String("des_estado", "Descripci\u00c3\u00b3n del estado"),
                    new ExchangeVariable_String("cod_ejecutor", "C\u00c3\u00b3digo ejecutor"),
                    new ExchangeVariable_String("des_ejecutor", "Descripci\u00c3\u00b3n del c\u00c3\u00b3digo ejecutor"),
                    new ExchangeVariable_DateTime("fec_hor_solicitud", "Fecha de la solicitud"),
                    new ExchangeVariable_DateTime("fec_hor_ini", "Fecha inicial"),
                    new ExchangeVariable_Long("id_docum_vigor", "Id del documento en vigor"),
                    new ExchangeVariable_Long("flg_aceptacion", ""),
                    new ExchangeVariable_Long("flg_devolucion", ""),
                    new ExchangeVariable_Long("flg_aceptacion_devol", ""),
                    new ExchangeVariable_Long("flg_solic_pruebas", ""),
                    new ExchangeVariable_Long("flg_reglas_oro", ""),
                    new ExchangeVariable_Long("flg_sol_rt", ""),
                    new ExchangeVariable_Long("flg_sol_repo", ""),
                    new ExchangeVariable_Long("solicitante_rt", ""),
                    new ExchangeVariable_Long("flg_autorizado", ""),
                    new ExchangeVariable_Long("flg_entrega", ""),
                    new ExchangeVariable_String("tipo_almacenamiento", ""),
                    new ExchangeVariable_String("cod_externo", ""),
                    new ExchangeVariable_String("titulo_docum", ""),
                    new ExchangeVariable_Long("id_docum_duplicado", "Id documento duplicado")
            };
            // Base index for the setters. For example, with a base of 3, setFecHorIni (offset 9)
            // writes simpleDefinitions[12].
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefs);
        }

        public Descargo() {
            // Registered as repeatable, which is what lets the root hold many Descargo instances
            // through addDescargo.
            this("descargo", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setIdOt(Long myIdOt) throws InvalidResult {
            // Each setter pairs a write with an update on the same definition index. Changing the
            // offset in only one of the two calls would update a different field from the one
            // written.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setIdDescargo(Long myIdDescargo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdDescargo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setCodDescargo(String myCodDescargo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodDescargo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setDescripcion(String myDescripcion) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myDescripcion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        public void setIdEstado(Long myIdEstado) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myIdEstado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }

        public void setDesEstado(String myDesEstado) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myDesEstado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }

        public void setCodEjecutor(String myCodEjecutor) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myCodEjecutor);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
        }

        public void setDesEjecutor(String myDesEjecutor) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myDesEjecutor);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
        }

        /**
         * The date is converted for the user held in the thread's session before it is stored, so
         * the stored value is the converted one, not the raw argument. getUser().getId() is called
         * unconditionally, so that session must already carry a user here.
         */
        public void setFecHorSolicitud(Date myFecHorSolicitud) throws InvalidResult {
            myFecHorSolicitud = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecHorSolicitud, __CenManSearchInfoDescs__.THREAD_SESSION.get().getUser().getId());
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myFecHorSolicitud);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
        }

        /**
         * Same conversion as setFecHorSolicitud, stored at offset 9. It likewise reads the user id
         * from the current thread's session, so that session needs a user before this runs.
         */
        public void setFecHorIni(Date myFecHorIni) throws InvalidResult {
            myFecHorIni = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecHorIni, __CenManSearchInfoDescs__.THREAD_SESSION.get().getUser().getId());
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myFecHorIni);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
        }

        public void setIdDocumVigor(Long myIdDocumVigor) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myIdDocumVigor);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
        }

        public void setFlgAceptacion(Long myFlgAceptacion) throws InvalidResult {
            // The flag fields at offsets 11 to 20 are declared as Long, and the setters store the
            // argument without checking its range.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myFlgAceptacion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
        }

        public void setFlgDevolucion(Long myFlgDevolucion) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myFlgDevolucion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
        }

        public void setFlgAceptacionDevol(Long myFlgAceptacionDevol) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myFlgAceptacionDevol);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
        }

        public void setFlgSolicPruebas(Long myFlgSolicPruebas) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myFlgSolicPruebas);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
        }

        public void setFlgReglasOro(Long myFlgReglasOro) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myFlgReglasOro);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
        }

        public void setFlgSolRt(Long myFlgSolRt) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myFlgSolRt);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
        }

        public void setFlgSolRepo(Long myFlgSolRepo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myFlgSolRepo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
        }

        public void setSolicitanteRt(Long mySolicitanteRt) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], mySolicitanteRt);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
        }

        public void setFlgAutorizado(Long myFlgAutorizado) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], myFlgAutorizado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
        }

        public void setFlgEntrega(Long myFlgEntrega) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], myFlgEntrega);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
        }

        public void setTipoAlmacenamiento(String myTipoAlmacenamiento) throws InvalidResult {
            // Offsets 21 to 23 are the only String fields after the two dates.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], myTipoAlmacenamiento);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
        }

        public void setCodExterno(String myCodExterno) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], myCodExterno);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
        }

        public void setTituloDocum(String myTituloDocum) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], myTituloDocum);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
        }

        public void setIdDocumDuplicado(Long myIdDocumDuplicado) throws InvalidResult {
            // Offset 24 is the last of the 25 definitions. A new field added at the end of the
            // array would take offset 25 in its setter.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], myIdDocumDuplicado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
        }

        /**
         * Assigned once in the constructor; every setter adds its own offset to it.
         */
        private int nInitialSimpleDefinition;

    }


}
