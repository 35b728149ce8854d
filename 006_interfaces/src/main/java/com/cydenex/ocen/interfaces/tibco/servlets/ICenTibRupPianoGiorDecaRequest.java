/*
 * Declares a request contract whose nested classes describe a five-level exchange tree: a root
 * holding one RupPianoGiorDeca, which holds a list of ListaCentrales, each holding ListaPlanFecha
 * entries, each holding DatosFechaHoraVariacion entries, each holding DatosElemProduccion entries.
 * Every class registers its typed field definitions and child structures with the
 * ExchangeStructure3 base in its constructor and keeps the start index returned by each append
 * call. Every getter then reads at that start index plus a fixed position, so the getters depend
 * on the order of the definition arrays. Each exists method wraps its getter and turns an
 * InvalidRequest into false. Every getter that returns a java.util.Date converts the raw value
 * through CenBdiTimeZoneHelper with the user id of the session held for the calling thread in the
 * root's static ThreadLocal, so the result depends on what writeSession last stored on that
 * thread.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenTibRupPianoGiorDecaRequest extends Request,
        IValidable {

    /**
     * Declared to throw InvalidRequest; the root class below answers the same signature by reading
     * instance 0 of its only complex definition.
     */
    public RupPianoGiorDeca getRupPianoGiorDeca() throws InvalidRequest;

    /**
     * A check that never throws; the root's matching method answers it by calling the getter and
     * treating an InvalidRequest or a null result as false.
     */
    public boolean existsRupPianoGiorDeca();

    /**
     * Root of the exchange tree. It carries the per-thread session that every date getter in the
     * nested structures reads to convert values to server time.
     */
    public static class __CenTibRupPianoGiorDeca__ extends ExchangeStructure3 {

        /**
         * Held per thread, not per object. Each getter that returns a java.util.Date reads the user
         * id from whatever this holds for its thread at call time.
         */
        static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
            // Runs the first time a thread calls SESSION.get() without an earlier set, so a thread
            // that never called writeSession gets its own new Session rather than null.
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Start index of this class's complex definitions in the base class's table, as returned
         * by appendComplexDefinitions; the getter adds the child's position, 0, to it.
         */
        private int nInitialComplexDefinition;

        /**
         * Takes the name and flags from the caller and registers RupPianoGiorDeca as the only
         * child definition; the public constructor below fixes the values.
         */
        protected __CenTibRupPianoGiorDeca__(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Building a RupPianoGiorDeca here builds its own child definition, which builds the
            // next one, so constructing the root builds the whole definition tree down to
            // DatosElemProduccion.
            ExchangeStructure complexDefinitions[] = {
                    new RupPianoGiorDeca()
            };
            nInitialComplexDefinition = appendComplexDefinitions(
                    complexDefinitions);
        }

        /**
         * Fixed name, with false passed for both bRepeatable and bMandatory.
         */
        public __CenTibRupPianoGiorDeca__() {
            this("CenTibRupPianoGiorDeca", false, false);
            // The arranger is attached only after the delegated constructor has appended the
            // definitions, so it is given a structure whose definition tables are already filled.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Sets the session of the calling thread. A date read after this call on that thread uses
         * the new user id.
         */
        void writeSession(Session session) {
            // The value stays on the thread until replaced; nothing here clears it, so a reused
            // thread keeps the last session set on it for later date reads.
            SESSION.set(session);
        }

        /**
         * Returns the calling thread's session, creating one through initialValue on first use;
         * the date getters read SESSION directly rather than through this method, with the same
         * result.
         */
        Session readSession() {
            return SESSION.get();
        }

        /**
         * Reads instance 0 of the single child slot; an InvalidRequest from the read passes to the
         * caller, while the exists method below turns it into false.
         */
        public RupPianoGiorDeca getRupPianoGiorDeca() throws InvalidRequest {
            return (RupPianoGiorDeca) readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * True only when the getter returns non-null without throwing; an InvalidRequest is
         * swallowed and reported as false.
         */
        public boolean existsRupPianoGiorDeca() {
            try {
                return getRupPianoGiorDeca() != null;
            } catch (InvalidRequest exception) {
                return false;
            }
        }

    }

    /**
     * Second level: two string fields, TipoConvalidacion and TipoComunicacion, then a list of
     * ListaCentrales read by count and index.
     */
    public static class RupPianoGiorDeca extends ExchangeStructure3 {
        /**
         * Offsets returned when this class's fields and children were appended to the base tables;
         * each getter adds a fixed position to one of them.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected RupPianoGiorDeca(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Positions in this array are the offsets the getters hard-code: TipoConvalidacion is
            // +0 and TipoComunicacion is +1. Inserting or reordering an entry shifts those
            // positions and makes the getters read the wrong field.
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("TipoConvalidacion", "", true),
                    new ExchangeVariable_String("TipoComunicacion", "", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(
                    simpleDefinitions);
            // Constructing ListaCentrales here also constructs its ListaPlanFecha child definition
            // and everything below it.
            ExchangeStructure complexDefinitions[] = {
                    new ListaCentrales()
            };
            nInitialComplexDefinition = appendComplexDefinitions(
                    complexDefinitions);
        }

        public RupPianoGiorDeca() {
            // Passes false for both bRepeatable and bMandatory, like the root.
            this("RupPianoGiorDeca", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }


        /**
         * Number of ListaCentrales instances in the single child slot at offset +0; it can be 0,
         * which existsListaCentrales reports as false.
         */
        public int getListaCentralesCount() throws InvalidRequest {
            return readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * index goes straight to readInstance with no range check here; valid values run from 0 to
         * getListaCentralesCount() - 1, so with a count of 3 the indexes are 0, 1 and 2.
         */
        public ListaCentrales getListaCentrales(int index) throws InvalidRequest {
            return (ListaCentrales) readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * Tests the count rather than a value, so an empty list and a read failure both give
         * false.
         */
        public boolean existsListaCentrales() {
            try {
                return getListaCentralesCount() > 0;
            } catch (InvalidRequest exception) {
                return false;
            }
        }

        /**
         * Reads the inherited simpleDefinitions table at the stored start plus 0 and casts the
         * value to String; a value of another type would raise a ClassCastException rather than an
         * InvalidRequest.
         */
        public String getTipoConvalidacion() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[
                    nInitialSimpleDefinition + 0], false);
        }

        /**
         * Only InvalidRequest is caught; a ClassCastException from the getter's cast would still
         * propagate.
         */
        public boolean existsTipoConvalidacion() {
            try {
                return getTipoConvalidacion() != null;
            } catch (InvalidRequest exception) {
                return false;
            }
        }

        public String getTipoComunicacion() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[
                    nInitialSimpleDefinition + 1], false);
        }

        public boolean existsTipoComunicacion() {
            try {
                return getTipoComunicacion() != null;
            } catch (InvalidRequest exception) {
                return false;
            }
        }

        /**
         * Third level: CodigoCentral and IdUnidadProduccion, then a list of ListaPlanFecha.
         */
        public static class ListaCentrales extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            protected ListaCentrales(
                    String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Positions used by the getters: CodigoCentral +0, IdUnidadProduccion +1.
                ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodigoCentral", "", true),
                        new ExchangeVariable_String("IdUnidadProduccion", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(
                        simpleDefinitions);
                // Constructing ListaPlanFecha here also constructs DatosFechaHoraVariacion and
                // DatosElemProduccion as definitions.
                ExchangeStructure complexDefinitions[] = {
                        new ListaPlanFecha()
                };
                nInitialComplexDefinition = appendComplexDefinitions(
                        complexDefinitions);
            }

            public ListaCentrales() {
                // Passes true for both bRepeatable and bMandatory, unlike the two levels above.
                this("ListaCentrales", true, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }


            /**
             * Counts the ListaPlanFecha instances under this ListaCentrales entry only, not across
             * the whole request.
             */
            public int getListaPlanFechaCount() throws InvalidRequest {
                return readFinalStructureForRead(
                        nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Valid indexes run from 0 to getListaPlanFechaCount() - 1; readInstance receives the
             * value unchecked.
             */
            public ListaPlanFecha getListaPlanFecha(int index) throws InvalidRequest {
                return (ListaPlanFecha) readFinalStructureForRead(
                        nInitialComplexDefinition + 0).readInstance(index);
            }

            /**
             * An empty list and a read failure both give false.
             */
            public boolean existsListaPlanFecha() {
                try {
                    return getListaPlanFechaCount() > 0;
                } catch (InvalidRequest exception) {
                    return false;
                }
            }

            /**
             * Slot +0 of this level's field table, cast to String.
             */
            public String getCodigoCentral() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[
                        nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodigoCentral() {
                try {
                    return getCodigoCentral() != null;
                } catch (InvalidRequest exception) {
                    return false;
                }
            }

            /**
             * Slot +1 of this level's field table, cast to String.
             */
            public String getIdUnidadProduccion() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[
                        nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdUnidadProduccion() {
                try {
                    return getIdUnidadProduccion() != null;
                } catch (InvalidRequest exception) {
                    return false;
                }
            }

            /**
             * Fourth level: one DateTime field, Fecha, then a list of DatosFechaHoraVariacion.
             */
            public static class ListaPlanFecha extends ExchangeStructure3 {
                private int nInitialSimpleDefinition;
                private int nInitialComplexDefinition;

                protected ListaPlanFecha(
                        String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    // Fecha is the only field, so nInitialSimpleDefinition + 0 is its slot.
                    ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_DateTime("Fecha", "", true)
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(
                            simpleDefinitions);
                    ExchangeStructure complexDefinitions[] = {
                            new DatosFechaHoraVariacion()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(
                            complexDefinitions);
                }

                public ListaPlanFecha() {
                    // Passes true for both bRepeatable and bMandatory, like ListaCentrales.
                    this("ListaPlanFecha", true, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }


                /**
                 * Counts DatosFechaHoraVariacion instances under this ListaPlanFecha entry.
                 */
                public int getDatosFechaHoraVariacionCount() throws InvalidRequest {
                    return readFinalStructureForRead(
                            nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Valid indexes run from 0 to getDatosFechaHoraVariacionCount() - 1; no range
                 * check is done here.
                 */
                public DatosFechaHoraVariacion getDatosFechaHoraVariacion(int index) throws InvalidRequest {
                    return (DatosFechaHoraVariacion) readFinalStructureForRead(
                            nInitialComplexDefinition + 0).readInstance(index);
                }

                public boolean existsDatosFechaHoraVariacion() {
                    try {
                        return getDatosFechaHoraVariacionCount() > 0;
                    } catch (InvalidRequest exception) {
                        return false;
                    }
                }

                /**
                 * The raw value is passed through CenBdiTimeZoneHelper together with the id of the
                 * user in this thread's session, not on any state of this instance.
                 */
                public java.util.Date getFecha() throws InvalidRequest {
                    // The raw Date is read first and then passed with the user id; the id is
                    // looked up on every call, so the same stored value can come back as different
                    // Dates on threads holding sessions for different users.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                            (java.util.Date) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 0], false), __CenTibRupPianoGiorDeca__.SESSION.get().getUser().getId());
                }

                /**
                 * Because getFecha converts before returning, this check also runs the session
                 * lookup and the time-zone conversion; only an InvalidRequest becomes false, and
                 * any other exception from that path propagates.
                 */
                public boolean existsFecha() {
                    try {
                        return getFecha() != null;
                    } catch (InvalidRequest exception) {
                        return false;
                    }
                }

                /**
                 * Fifth level: a timestamp, an Integer, two strings, then a list of
                 * DatosElemProduccion.
                 */
                public static class DatosFechaHoraVariacion extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;
                    private int nInitialComplexDefinition;

                    protected DatosFechaHoraVariacion(
                            String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        // Positions the getters hard-code: FechaHoraVariacion +0, DisponibilidadUp
                        // +1, IdMotivacion +2, DesMotivacion +3.
                        ExchangeVariable[] simpleDefinitions = {
                                new ExchangeVariable_DateTime("FechaHoraVariacion", "", true),
                                new ExchangeVariable_Int("DisponibilidadUp", "", true),
                                new ExchangeVariable_String("IdMotivacion", "", true),
                                new ExchangeVariable_String("DesMotivacion", "", true)
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions(
                                simpleDefinitions);
                        ExchangeStructure complexDefinitions[] = {
                                new DatosElemProduccion()
                        };
                        nInitialComplexDefinition = appendComplexDefinitions(
                                complexDefinitions);
                    }

                    public DatosFechaHoraVariacion() {
                        // Passes true for both bRepeatable and bMandatory.
                        this("DatosFechaHoraVariacion", true, true);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }


                    /**
                     * Counts DatosElemProduccion instances under this DatosFechaHoraVariacion
                     * entry.
                     */
                    public int getDatosElemProduccionCount() throws InvalidRequest {
                        return readFinalStructureForRead(
                                nInitialComplexDefinition + 0).readInstanceCount();
                    }

                    /**
                     * Valid indexes run from 0 to getDatosElemProduccionCount() - 1; readInstance
                     * receives the value unchecked.
                     */
                    public DatosElemProduccion getDatosElemProduccion(int index) throws InvalidRequest {
                        return (DatosElemProduccion) readFinalStructureForRead(
                                nInitialComplexDefinition + 0).readInstance(index);
                    }

                    public boolean existsDatosElemProduccion() {
                        try {
                            return getDatosElemProduccionCount() > 0;
                        } catch (InvalidRequest exception) {
                            return false;
                        }
                    }

                    /**
                     * Converted to server time with the thread's session user id, the same way as
                     * getFecha.
                     */
                    public java.util.Date getFechaHoraVariacion() throws InvalidRequest {
                        // Reads slot +0 and converts it with the calling thread's session user id
                        // before returning.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                                (java.util.Date) readFieldValue(simpleDefinitions[
                                        nInitialSimpleDefinition + 0], false), __CenTibRupPianoGiorDeca__.SESSION.get().getUser().getId());
                    }

                    /**
                     * Runs the conversion as well, so it needs the same session lookup as the
                     * getter; only InvalidRequest is turned into false.
                     */
                    public boolean existsFechaHoraVariacion() {
                        try {
                            return getFechaHoraVariacion() != null;
                        } catch (InvalidRequest exception) {
                            return false;
                        }
                    }

                    /**
                     * Slot +1, returned as a boxed Integer; unboxing it into an int throws if it
                     * is null, which existsDisponibilidadUp can check first.
                     */
                    public java.lang.Integer getDisponibilidadUp() throws InvalidRequest {
                        return (java.lang.Integer) readFieldValue(simpleDefinitions[
                                nInitialSimpleDefinition + 1], false);
                    }

                    public boolean existsDisponibilidadUp() {
                        try {
                            return getDisponibilidadUp() != null;
                        } catch (InvalidRequest exception) {
                            return false;
                        }
                    }

                    /**
                     * Slot +2, cast to String.
                     */
                    public String getIdMotivacion() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[
                                nInitialSimpleDefinition + 2], false);
                    }

                    public boolean existsIdMotivacion() {
                        try {
                            return getIdMotivacion() != null;
                        } catch (InvalidRequest exception) {
                            return false;
                        }
                    }

                    /**
                     * Slot +3, cast to String.
                     */
                    public String getDesMotivacion() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[
                                nInitialSimpleDefinition + 3], false);
                    }

                    public boolean existsDesMotivacion() {
                        try {
                            return getDesMotivacion() != null;
                        } catch (InvalidRequest exception) {
                            return false;
                        }
                    }

                    /**
                     * Leaf level: fifteen fields and no child structures, so it keeps only a
                     * simple-definition offset.
                     */
                    public static class DatosElemProduccion extends ExchangeStructure3 {
                        private int nInitialSimpleDefinition;

                        protected DatosElemProduccion(
                                String strName, boolean bRepeatable, boolean bMandatory) {
                            super(strName, bRepeatable, bMandatory);
                            // Getter offsets follow this order from +0 (IdAsetoRup) to +14 (Note);
                            // for example getTcaDown reads +9 because TcaDown is the tenth entry.
                            // Reordering entries here without changing the getters would pair
                            // names with the wrong values or fail a cast.
                            ExchangeVariable[] simpleDefinitions = {
                                    new ExchangeVariable_String("IdAsetoRup", ""),
                                    new ExchangeVariable_String("CodAseto", "", true),
                                    new ExchangeVariable_Int("DisponibilidadAseto", "", true),
                                    new ExchangeVariable_Double("PotMax", "", true),
                                    new ExchangeVariable_Double("PotMin", "", true),
                                    new ExchangeVariable_Double("PotBruta", "", true),
                                    new ExchangeVariable_Double("Semibanda", "", true),
                                    new ExchangeVariable_Double("GradienteDown", "", true),
                                    new ExchangeVariable_Double("GradienteUp", "", true),
                                    new ExchangeVariable_DateTime("TcaDown", "", true),
                                    new ExchangeVariable_DateTime("TcaUp", "", true),
                                    new ExchangeVariable_DateTime("TiempoArresto", "", true),
                                    new ExchangeVariable_DateTime("TiempoAviamiento", "", true),
                                    new ExchangeVariable_DateTime("FecHorAct", "", true),
                                    new ExchangeVariable_String("Note", "", true)
                            };
                            nInitialSimpleDefinition = appendSimpleDefinitions(
                                    simpleDefinitions);
                        }

                        public DatosElemProduccion() {
                            // Passes true for both bRepeatable and bMandatory.
                            this("DatosElemProduccion", true, true);
                            writeArranger(new StructureArrangerNudeImpl2(this));
                        }


                        /**
                         * Slot +0, cast to String.
                         */
                        public String getIdAsetoRup() throws InvalidRequest {
                            return (String) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 0], false);
                        }

                        public boolean existsIdAsetoRup() {
                            try {
                                return getIdAsetoRup() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        public String getCodAseto() throws InvalidRequest {
                            return (String) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 1], false);
                        }

                        public boolean existsCodAseto() {
                            try {
                                return getCodAseto() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +2, returned as a boxed Integer; unboxing a null value into an int
                         * would throw.
                         */
                        public java.lang.Integer getDisponibilidadAseto() throws InvalidRequest {
                            return (java.lang.Integer) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 2], false);
                        }

                        public boolean existsDisponibilidadAseto() {
                            try {
                                return getDisponibilidadAseto() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * The six Double fields, PotMax through GradienteUp, sit at slots +3 to +8
                         * and come back boxed; unboxing a null value into a double would throw, so
                         * check the matching exists method first.
                         */
                        public java.lang.Double getPotMax() throws InvalidRequest {
                            return (java.lang.Double) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 3], false);
                        }

                        public boolean existsPotMax() {
                            try {
                                return getPotMax() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +4.
                         */
                        public java.lang.Double getPotMin() throws InvalidRequest {
                            return (java.lang.Double) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 4], false);
                        }

                        public boolean existsPotMin() {
                            try {
                                return getPotMin() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +5.
                         */
                        public java.lang.Double getPotBruta() throws InvalidRequest {
                            return (java.lang.Double) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 5], false);
                        }

                        public boolean existsPotBruta() {
                            try {
                                return getPotBruta() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +6.
                         */
                        public java.lang.Double getSemibanda() throws InvalidRequest {
                            return (java.lang.Double) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 6], false);
                        }

                        public boolean existsSemibanda() {
                            try {
                                return getSemibanda() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +7.
                         */
                        public java.lang.Double getGradienteDown() throws InvalidRequest {
                            return (java.lang.Double) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 7], false);
                        }

                        public boolean existsGradienteDown() {
                            try {
                                return getGradienteDown() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +8.
                         */
                        public java.lang.Double getGradienteUp() throws InvalidRequest {
                            return (java.lang.Double) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 8], false);
                        }

                        public boolean existsGradienteUp() {
                            try {
                                return getGradienteUp() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * The five DateTime fields from +9 (TcaDown) to +13 (FecHorAct) each go
                         * through the same server-time conversion with the calling thread's
                         * session user id as getFecha.
                         */
                        public java.util.Date getTcaDown() throws InvalidRequest {
                            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                                    (java.util.Date) readFieldValue(simpleDefinitions[
                                            nInitialSimpleDefinition + 9], false), __CenTibRupPianoGiorDeca__.SESSION.get().getUser().getId());
                        }

                        /**
                         * Calling this runs the conversion too; only InvalidRequest is turned into
                         * false.
                         */
                        public boolean existsTcaDown() {
                            try {
                                return getTcaDown() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +10, converted like TcaDown.
                         */
                        public java.util.Date getTcaUp() throws InvalidRequest {
                            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                                    (java.util.Date) readFieldValue(simpleDefinitions[
                                            nInitialSimpleDefinition + 10], false), __CenTibRupPianoGiorDeca__.SESSION.get().getUser().getId());
                        }

                        public boolean existsTcaUp() {
                            try {
                                return getTcaUp() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +11, converted like TcaDown.
                         */
                        public java.util.Date getTiempoArresto() throws InvalidRequest {
                            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                                    (java.util.Date) readFieldValue(simpleDefinitions[
                                            nInitialSimpleDefinition + 11], false), __CenTibRupPianoGiorDeca__.SESSION.get().getUser().getId());
                        }

                        public boolean existsTiempoArresto() {
                            try {
                                return getTiempoArresto() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +12, converted like TcaDown.
                         */
                        public java.util.Date getTiempoAviamiento() throws InvalidRequest {
                            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                                    (java.util.Date) readFieldValue(simpleDefinitions[
                                            nInitialSimpleDefinition + 12], false), __CenTibRupPianoGiorDeca__.SESSION.get().getUser().getId());
                        }

                        public boolean existsTiempoAviamiento() {
                            try {
                                return getTiempoAviamiento() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Slot +13, the last DateTime slot, converted like TcaDown.
                         */
                        public java.util.Date getFecHorAct() throws InvalidRequest {
                            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                                    (java.util.Date) readFieldValue(simpleDefinitions[
                                            nInitialSimpleDefinition + 13], false), __CenTibRupPianoGiorDeca__.SESSION.get().getUser().getId());
                        }

                        public boolean existsFecHorAct() {
                            try {
                                return getFecHorAct() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }

                        /**
                         * Note is the last entry, so its offset +14 is the array length, 15, minus
                         * one.
                         */
                        public String getNote() throws InvalidRequest {
                            return (String) readFieldValue(simpleDefinitions[
                                    nInitialSimpleDefinition + 14], false);
                        }

                        public boolean existsNote() {
                            try {
                                return getNote() != null;
                            } catch (InvalidRequest exception) {
                                return false;
                            }
                        }
                    }
                }
            }
        }

    }

}
