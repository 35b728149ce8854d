/*
 * Declares the input contract for the CenManListManageOTsPlanif request and the structure classes
 * that read it. The root structure __CenManListManageOTsPlanif__ registers one complex child, the
 * repeatable Ot. Each Ot registers twenty-four scalar fields and one non-repeatable
 * ListadoDescargos child, which holds a multi-valued cod_pt field. Reads go from the root to an Ot
 * instance by index, then to a field getter or to the nested ListadoDescargos. Every getter finds
 * its definition by adding a fixed offset to the base index returned when the definitions were
 * appended, so the definition arrays and the getter offsets must stay in step.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * ICenManListManageOTsPlanifRequest
 *
 * Interfaz controladora de la peticion de entrada de CenManListManageOTsPlanif
 */
public interface ICenManListManageOTsPlanifRequest extends Request, IValidable {
    /**
     * Returns how many ot entries the request carries; the nested root class computes this from
     * the instance count of its Ot definition.
     */
    public int getOtCount() throws InvalidRequest;
    /**
     * Returns the ot entry at position n; callers bound n with getOtCount().
     */
    public Ot getOt(int n) throws InvalidRequest;
    /**
     * Reports whether at least one ot entry is present, without throwing.
     */
    public boolean existsOt();

    /**
     * Root structure named CenManListManageOTsPlanif; it offers the same three methods as the
     * interface and reads them from its single complex definition, the repeatable Ot.
     */
    public static class __CenManListManageOTsPlanif__ extends ExchangeStructure3 {
        /**
         * Static, so one Session is shared by every instance of this class; the anonymous subclass
         * overrides initialValue to hand out a fresh Session.
         */
        static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
        /**
         * Base index returned by appendComplexDefinitions; the Ot definition sits at this index
         * plus 0.
         */
        private int nInitialComplexDefinition;
        protected __CenManListManageOTsPlanif__(String strName, boolean bRepeatable, boolean bNullable) {
            super(strName, bRepeatable, bNullable);
            // Creating this Ot also runs the Ot constructor, which creates and registers a
            // ListadoDescargos, so the whole three-level tree of definitions is built here.
            ExchangeStructure[] complexDefinitions = { new Ot() };
            // The accessors below add their offset to this stored base instead of using a fixed
            // position.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        /**
         * Fixes the name and makes the root non-repeatable and non-nullable, then attaches a
         * StructureArrangerNudeImpl2 to the structure once its definitions are registered.
         */
        public __CenManListManageOTsPlanif__() {
            this("CenManListManageOTsPlanif", false, false);
            //Add the writeArranger
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Package-private; replaces the static SESSION, so the change is seen by every instance of
         * this class, not only this one.
         */
        void writeSession(Session s) { SESSION = s; }
        /**
         * Returns the shared static SESSION, whichever instance it is called on.
         */
        Session readSession() { return SESSION; }
        
        /**
         * Looks up the Ot definition at base + 0 through readFinalStructureForRead and returns its
         * instance count; with three ot entries in the request it returns 3.
         */
        public int getOtCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * The cast to Ot holds because the only definition at this index is an Ot.
         */
        public Ot getOt(int n) throws InvalidRequest {
            return (Ot)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }
        /**
         * Turns an InvalidRequest from the count into false, so callers get a plain yes or no; a
         * count of 0 also gives false.
         */
        public boolean existsOt() {
            try { return getOtCount() > 0; } catch(InvalidRequest ir) { return false; }
        }
    }
    /**
     * One repeatable ot entry: twenty-four scalar fields read through typed getters, plus one
     * nested ListadoDescargos.
     */
    public static class Ot extends ExchangeStructure3 {
        /**
         * Base index of this entry's scalar definitions; the getters add offsets 0 to 23 to it.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base index of this entry's complex definitions; ListadoDescargos is at offset 0.
         */
        private int nInitialComplexDefinition;
        protected Ot(String strName, boolean bRepeatable, boolean bNullable) {
            super(strName, bRepeatable, bNullable);
            // The position of each variable in this array is its getter offset: accion is 0,
            // fecha_inicio is 11 and agrup_trabajos is 23. The variable type also fixes the getter
            // cast: Long for entries 12 to 14, Double for 17 to 19 and String for the rest.
            // Inserting, removing or retyping an entry therefore means updating every later offset
            // and cast. The second argument is description text only; the getters do not check any
            // length or format it mentions.
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("accion", "5"),
                    new ExchangeVariable_String("numero_ot", "Orden. Alfanum\u00c3\u00a9rico de 12 posiciones CON ceros por delante."),
                    new ExchangeVariable_String("central", "Centro. Alfanum\u00c3\u00a9rico de 4 posiciones"),
                    new ExchangeVariable_String("ub_tecnica", "Ubicaci\u00c3\u00b3n T\u00c3\u00a9cnica. Alfanum\u00c3\u00a9rico de 40 posiciones."),
                    new ExchangeVariable_String("descripcion_trabajos", "Alfanum\u00c3\u00a9rico de 4000 posiciones."),
                    new ExchangeVariable_String("descripcion_trabajos_gf", "Descripci\u00c3\u00b3n avanzada"),
                    new ExchangeVariable_String("solicitante", "Autor. Alfanum\u00c3\u00a9rico de 12 posiciones"),
                    new ExchangeVariable_String("tipo_trabajo", "Clase de actividad. Alfanum\u00c3\u00a9rico de 3 posiciones."),
                    new ExchangeVariable_String("supervisor", "Puesto de trabajo responsable. Alfanum\u00c3\u00a9rico de 8 posiciones."),
                    new ExchangeVariable_String("grupo_planificador", "Grupo planificador. Alfanum\u00c3\u00a9rico de 3 posiciones."),
                    new ExchangeVariable_String("estado_ot", ""),
                    new ExchangeVariable_String("fecha_inicio", "Fecha de inicio extrema. Alfanum\u00c3\u00a9rico de 16 posiciones con formato: DD/MM/AAAA 00:00."),
                    new ExchangeVariable_Long("aplica_lista_descargo", "Alfanum\u00c3\u00a9rico de 1 posici\u00c3\u00b3n. Posibles valores: 0: no aplica descargo, 1: s\u00c3\u00ad aplica descargo y 2: Blanco."),
                    new ExchangeVariable_Long("com", "."),
                    new ExchangeVariable_Long("com_sap", "Si Permiso COM est\u00c3\u00a1 vac\u00c3\u00ado, este campo llevar\u00c3\u00a1 el valor \u00e2\u20ac\u02dc1\u00e2\u20ac\u2122y se pondr\u00c3\u00a1 tambi\u00c3\u00a9n valor \u00e2\u20ac\u02dc1\u00e2\u20ac\u2122 en permiso COM. Si no, este campo ir\u00c3\u00a1 vac\u00c3\u00ado. Alfanum\u00c3\u00a9rico de una posici\u00c3\u00b3n."),
                    new ExchangeVariable_String("cubiculo", "Emplazamiento. Alfanum\u00c3\u00a9rico de 10 posiciones."),
                    new ExchangeVariable_String("vpr_trs", "Permisos VPR y/o TRS. Alfanum\u00c3\u00a9rico de 7 posiciones. Os enviaremos 4 posibles valores: Blanco, VPR, TRS o VPR/TRS, este \u00c3\u00baltimo separado con barra oblicua sin espacios."),
                    new ExchangeVariable_Double("trabajo", "."),
                    new ExchangeVariable_Double("duracion", "."),
                    new ExchangeVariable_Double("horas_zc", "."),
                    new ExchangeVariable_String("estado_pt1", "Estado m\u00c3\u00a1s avanzado de las Listas asociadas a la orden. Alfanum\u00c3\u00a9rico de 3 posiciones."),
                    new ExchangeVariable_String("revision", "Revisi\u00c3\u00b3n de mantenimiento. Alfanum\u00c3\u00a9rico de 8 posiciones."),
                    new ExchangeVariable_String("clasificacion", "clasificaci\u00c3\u00b3n de los trabajos seg\u00c3\u00ban planificaci\u00c3\u00b3n. Alfanum\u00c3\u00a9rico de 10 posisiciones. Posibles valores: PROGRAMADA, LARGA_DURACI\u00c3\u201cN, EMERGENTE"),
                    new ExchangeVariable_String("agrup_trabajos", "Agrupaci\u00c3\u00b3n trabajos. Alfanum\u00c3\u00a9rico de 16 posiciones."),
            };
            // Scalars are appended before the complex child, and each append returns its own base
            // index, which is kept in a separate field.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // ListadoDescargos is the only complex child of an ot entry.
            ExchangeStructure[] complexDefinitions = { new ListadoDescargos() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        /**
         * Named ot and marked repeatable, matching the root's use of an instance count and indexed
         * reads for this definition.
         */
        public Ot() {
            this("ot", true, false);
            //Add the writeArranger
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Descargo list of one ot entry; non-repeatable, with a single variable cod_pt whose
         * several values are read by index straight from the variable.
         */
        public static class ListadoDescargos extends ExchangeStructure3 {
            /**
             * Base index of cod_pt among this structure's scalar definitions.
             */
            private int nInitialSimpleDefinition;
            protected ListadoDescargos(String strName, boolean bRepeatable, boolean bNullable) {
                super(strName, bRepeatable, bNullable);
                ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("cod_pt", ""),
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            /**
             * Named listado_descargos, not repeatable and not nullable; the arranger is attached
             * after registration, as in the other structures.
             */
            public ListadoDescargos() {
                this("listado_descargos", false, false);
                //Add the writeArranger
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Counts the values held by the cod_pt variable itself, unlike the Ot fields, which go
             * through readFieldValue and yield a single value.
             */
            public int getCodPtCount() throws InvalidRequest {
                return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
            }
            /**
             * Returns value n of cod_pt cast to String; callers bound n with getCodPtCount().
             */
            public String getCodPt(int n) throws InvalidRequest {
                return (String)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n);
            }
            /**
             * False when cod_pt has no values or when counting throws InvalidRequest.
             */
            public boolean existsCodPt() {
                try { return getCodPtCount() > 0; } catch(InvalidRequest ir) { return false; }
            }
        }
        /**
         * Reads only instance 0, since the definition is registered as non-repeatable; the cast
         * holds because ListadoDescargos is the only complex definition at this index.
         */
        public ListadoDescargos getListadoDescargos() throws InvalidRequest {
            return (ListadoDescargos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * True only when the read succeeds and yields a non-null list.
         */
        public boolean existsListadoDescargos() {
            try { return getListadoDescargos() != null; } catch(InvalidRequest ir) { return false; }
        }
        /**
         * Offset 0 is accion; the same pattern of base plus offset, readFieldValue and a cast to
         * the declared type repeats for all twenty-four getters.
         */
        public String getAccion() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        /**
         * Each existsX method below returns false both when the field is null and when reading
         * throws InvalidRequest, so a false result does not tell the two cases apart.
         */
        public boolean existsAccion() {
            try { return getAccion() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getNumeroOt() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public boolean existsNumeroOt() {
            try { return getNumeroOt() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getCentral() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        public boolean existsCentral() {
            try { return getCentral() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getUbTecnica() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        public boolean existsUbTecnica() {
            try { return getUbTecnica() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getDescripcionTrabajos() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        public boolean existsDescripcionTrabajos() {
            try { return getDescripcionTrabajos() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getDescripcionTrabajosGf() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
        public boolean existsDescripcionTrabajosGf() {
            try { return getDescripcionTrabajosGf() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getSolicitante() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }
        public boolean existsSolicitante() {
            try { return getSolicitante() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getTipoTrabajo() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }
        public boolean existsTipoTrabajo() {
            try { return getTipoTrabajo() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getSupervisor() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }
        public boolean existsSupervisor() {
            try { return getSupervisor() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getGrupoPlanificador() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }
        public boolean existsGrupoPlanificador() {
            try { return getGrupoPlanificador() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getEstadoOt() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }
        public boolean existsEstadoOt() {
            try { return getEstadoOt() != null; } catch(InvalidRequest ir) { return false; }
        }
        /**
         * fecha_inicio comes back as the raw String; no date parsing happens here.
         */
        public String getFechaInicio() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }
        public boolean existsFechaInicio() {
            try { return getFechaInicio() != null; } catch(InvalidRequest ir) { return false; }
        }
        /**
         * Offsets 12 to 14 are ExchangeVariable_Long, so these three getters return and cast to
         * Long.
         */
        public Long getAplicaListaDescargo() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }
        public boolean existsAplicaListaDescargo() {
            try { return getAplicaListaDescargo() != null; } catch(InvalidRequest ir) { return false; }
        }
        public Long getCom() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }
        public boolean existsCom() {
            try { return getCom() != null; } catch(InvalidRequest ir) { return false; }
        }
        public Long getComSap() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }
        public boolean existsComSap() {
            try { return getComSap() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getCubiculo() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }
        public boolean existsCubiculo() {
            try { return getCubiculo() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getVprTrs() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }
        public boolean existsVprTrs() {
            try { return getVprTrs() != null; } catch(InvalidRequest ir) { return false; }
        }
        /**
         * Offsets 17 to 19 are ExchangeVariable_Double, hence the Double return type and cast.
         */
        public Double getTrabajo() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
        }
        public boolean existsTrabajo() {
            try { return getTrabajo() != null; } catch(InvalidRequest ir) { return false; }
        }
        public Double getDuracion() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }
        public boolean existsDuracion() {
            try { return getDuracion() != null; } catch(InvalidRequest ir) { return false; }
        }
        public Double getHorasZc() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
        }
        public boolean existsHorasZc() {
            try { return getHorasZc() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getEstadoPt1() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
        }
        public boolean existsEstadoPt1() {
            try { return getEstadoPt1() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getRevision() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
        }
        public boolean existsRevision() {
            try { return getRevision() != null; } catch(InvalidRequest ir) { return false; }
        }
        public String getClasificacion() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
        }
        public boolean existsClasificacion() {
            try { return getClasificacion() != null; } catch(InvalidRequest ir) { return false; }
        }
        /**
         * Offset 23 is the last array entry; a new scalar appended at the end of the array would
         * take offset 24.
         */
        public String getAgrupTrabajos() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
        }
        public boolean existsAgrupTrabajos() {
            try { return getAgrupTrabajos() != null; } catch(InvalidRequest ir) { return false; }
        }
    }

}
