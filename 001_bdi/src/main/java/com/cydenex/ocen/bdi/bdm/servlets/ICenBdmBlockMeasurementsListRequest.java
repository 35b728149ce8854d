/*
 * Describes the request for listing block measurements: an optional modeMTZ number at the root and
 * an optional Global block that nests repeated Medida entries, each with a cod_medida code and
 * repeated Medicion date ranges. The handler checks presence with the exists methods before
 * reading, then walks Global, each Medida by index and each Medicion by index. Unlike the other
 * structures here, these classes extend ExchangeStructure3, use StructureArrangerNudeImpl2, and
 * pass the constructor arguments to super in their declared order. The root also carries a Session
 * object that can be swapped per request through writeSession and read back with readSession.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmBlockMeasurementsListRequest extends Request, IValidable {

    Global getGlobal() throws InvalidRequest;

    boolean existsGlobal();

    Long getModeMTZ() throws InvalidRequest;

    boolean existsModeMTZ();

    // CenBdmBlockMeasurementsList ----------------------------------------------------------------------------------------

    public static class __CenBdmBlockMeasurementsList__ extends ExchangeStructure3 {

        protected __CenBdmBlockMeasurementsList__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // modeMTZ is the single simple field, so getModeMTZ reads offset plus 0; its
            // description lists the accepted modes 0 to 3.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("modeMTZ", "Cambiar el modo MTZ por defecto en el entorno: 0, desactivado. 1, conversiones bioxo. 2, conversion por usuario. 3, conversion por medida.")};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Simple and complex definitions keep separate offsets, one per append call, and each
            // getter indexes the array that matches its kind.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Global() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdmBlockMeasurementsList__() {
            this("CenBdmBlockMeasurementsList",false,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * This field is held per instance; writeSession replaces it for this request only.
         */
        Session SESSION = new Session() {
            // The default is an anonymous Session subclass whose initialValue returns a fresh
            // Session; once writeSession runs, that default object is replaced entirely.
            protected Session initialValue() {
                return new Session();
            }
        };

        void writeSession(Session session) {
            SESSION = session;
        }

        /**
         * Returns the default object until writeSession has been called, and afterwards the last
         * session written.
         */
        Session readSession() {
            return SESSION;
        }

        public Global getGlobal() throws InvalidRequest {
            return (Global)(Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Turns a failed read into false instead of an exception, and also gives false when the
         * Global slot yields null; callers can test this before calling getGlobal.
         */
        public boolean existsGlobal() {
            try {
                return getGlobal() != null;
            } catch (InvalidRequest ivex) {
                return false;
            }
        }

        /**
         * Returned boxed so an absent mode can come back as null; existsModeMTZ treats null and
         * InvalidRequest alike as missing.
         */
        public Long getModeMTZ() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
        }

        public boolean existsModeMTZ() {
            try {
                return getModeMTZ() != null;
            } catch (InvalidRequest ivex) {
                return false;
            }
        }

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
    }

    public static class Global extends ExchangeStructure3 {

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Medida() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global",false,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getMedidaCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Medida getMedida(int index) throws InvalidRequest {
            return (Medida)(Medida)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * Presence here means at least one Medida entry; an empty list and a failed count both
         * give false.
         */
        public boolean existsMedida() {
            try {
                return getMedidaCount() > 0;
            } catch (InvalidRequest ivex) {
                return false;
            }
        }

        private int nInitialComplexDefinition;

        public static class Medida extends ExchangeStructure3 {

            protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                 ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("cod_medida", "Codigo de la medida.", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Medicion() };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Medida() {
                // Medida and Medicion both pass true for both flags in their public constructors,
                // unlike the root and Global.
                this("Medida",true,true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public int getMedicionCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Example walk: for a Global with two Medida entries, the handler calls getMedida(0)
             * and getMedida(1), and on each one loops getMedicion from 0 to getMedicionCount minus
             * 1.
             */
            public Medicion getMedicion(int index) throws InvalidRequest {
                return (Medicion)(Medicion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
            }

            public boolean existsMedicion() {
                try {
                    return getMedicionCount() > 0;
                } catch (InvalidRequest ivex) {
                    return false;
                }
            }

            /**
             * Read with the flag true and unboxed; existsCodMedida reports true whenever this
             * returns without InvalidRequest, rather than comparing the value with null.
             */
            public long getCodMedida() throws InvalidRequest {
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue();
            }

            public boolean existsCodMedida() {
                try {
                    getCodMedida();
                    return true;
                } catch (InvalidRequest ivex) {
                    return false;
                }
            }

            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            public static class Medicion extends ExchangeStructure3 {

                protected Medicion(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    // Dates arrive as strings here, not as date-time definitions, so any parsing
                    // of fecha_desde and fecha_hasta is up to the caller; positions are
                    // fecha_desde 0 and fecha_hasta 1.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_String("fecha_desde", "Fecha desde"),new ExchangeVariable_String("fecha_hasta", "Fecha hasta")};
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Medicion() {
                    this("Medicion",true,true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public java.lang.String getFechaDesde() throws InvalidRequest {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
                }

                /**
                 * Same pattern as the other exists methods: false on null and on InvalidRequest,
                 * so each end of the range can be checked on its own.
                 */
                public boolean existsFechaDesde() {
                    try {
                        return getFechaDesde() != null;
                    } catch (InvalidRequest ivex) {
                        return false;
                    }
                }

                public java.lang.String getFechaHasta() throws InvalidRequest {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
                }

                public boolean existsFechaHasta() {
                    try {
                        return getFechaHasta() != null;
                    } catch (InvalidRequest ivex) {
                        return false;
                    }
                }

                private int nInitialSimpleDefinition;
            }

        }

    }

}
