/*
 * Describes the request for importing measures and hands the fecha_ini date out converted to
 * server time. The outer __CenBdmImportMeasuresRequest__ holds two single blocks, measures_data
 * and measure_type. measures_data holds a repeatable list of measure entries with sixteen fields,
 * and measure_type holds one long flag named calculada. Getters read a child at the base index
 * from registration plus its position in the constructor's array, and every exists method turns a
 * null or an InvalidRequest into false. The session is kept per thread, and getFechaIni takes the
 * user id from that thread's session, so writeSession on a thread has to come before fecha_ini
 * reads there.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Joins Request and IValidable with accessors for the two top-level blocks defined below.
 */
public abstract interface ICenBdmImportMeasuresRequestRequest
        extends Request, IValidable {

    public static class __CenBdmImportMeasuresRequest__
            extends ExchangeStructure3 {

        /**
         * Base index from registering both blocks; getMeasuresData adds 0 and getMeasureType adds
         * 1.
         */
        private int nInitialComplexDefinition;

        /**
         * The session written on the current thread. getFechaIni reads it, so writeSession sets
         * whose user id drives the time-zone conversion for later fecha_ini reads on the same
         * thread.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
            // A thread that never calls writeSession gets a new Session from here on its first
            // read, and getFechaIni then uses that Session's user.
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenBdmImportMeasuresRequest__(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array order sets the offsets: MeasuresData is at +0 and MeasureType is at +1,
            // matching the two getters below.
            ExchangeStructure[] arrNewComplexDefinitions = {
                    new MeasuresData(),
                    new MeasureType()
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrNewComplexDefinitions);
        }

        public __CenBdmImportMeasuresRequest__() {
            this("CenBdmImportMeasuresRequest", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session newSession) {
            // Stores the session only for the calling thread. Because the ThreadLocal is static,
            // every instance used on this thread sees the same session, while other threads keep
            // their own.
            THREAD_SESSION.set(newSession);
        }

        Session readSession() {
            // Returns this thread's session; if writeSession was never called here, initialValue
            // builds a new one.
            return THREAD_SESSION.get();
        }

        /// Datae das medidas
        public MeasuresData getMeasuresData()
                throws InvalidRequest {
            // Reads only instance 0, since measures_data is registered with false as bRepeatable.
            return (MeasuresData) ((MeasuresData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /// Indica se existe o não MeasuresData
        public boolean existsMeasuresData() {
            try {
                return (getMeasuresData() != null);
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        /// tipo de medida
        public MeasureType getMeasureType()
                throws InvalidRequest {
            // Offset 1 is the second entry of the constructor's array, measure_type, and again
            // only instance 0 is read.
            return (MeasureType) ((MeasureType) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
        }

        /// Indica se existe o não MeasureType
        public boolean existsMeasureType() {
            try {
                return (getMeasureType() != null);
            } catch (InvalidRequest ir) {
                return false;
            }
        }
    }

    static public class MeasuresData extends ExchangeStructure3 {

        public static class Measure extends ExchangeStructure3 {

            /**
             * Base index of the sixteen fields below; every getter adds a fixed offset from 0 to
             * 15.
             */
            private int nInitialSimpleDefinition;

            protected Measure(String strName, boolean bRepeatable,
                              boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The fields sit at offsets 0 to 15 in this order, and each getter hard-codes its
                // offset. For example, getDesMedida uses +0, getFechaIni +10 and getFechaFormula
                // +15, so inserting a field shifts every offset after it. Only fecha_ini and
                // fecha_formula are DateTime. The contador fields are declared as strings.
                ExchangeVariable[] arrNewSimpleDefinitions = {
                        new ExchangeVariable_String("des_medida", "Descripcion de la medida", true),
                        new ExchangeVariable_String("cod_importacion", "Codigo de importacion"),
                        new ExchangeVariable_String("cod_ubicacion", "Codigo funcional de la ubicacion", true),
                        new ExchangeVariable_String("cod_tipo_medida", "Codigo del tipo de medida", true),
                        new ExchangeVariable_String("cod_param", "Codigo del tipo de parametro", true),
                        new ExchangeVariable_String("cod_tipo_valor", "Codigo del tipo de valor", true),
                        new ExchangeVariable_String("cod_unidad", "Codigo de la unidad de medida", true),
                        new ExchangeVariable_String("cod_periodo", "Codigo del periodo", true),
                        new ExchangeVariable_String("f_modificable", "Flag modificable", true),
                        new ExchangeVariable_String("f_protegida", "Flag protegida", true),
                        new ExchangeVariable_DateTime("fecha_ini", "Fecha de inicio", true),
                        new ExchangeVariable_String("contador_inicial", "Contador"),
                        new ExchangeVariable_String("contador_valor_min", "Contador Min"),
                        new ExchangeVariable_String("contador_valor_max", "Contador Max"),
                        new ExchangeVariable_String("des_formula", "Contador Max"),
                        new ExchangeVariable_DateTime("fecha_formula", "Fecha de Formula")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(arrNewSimpleDefinitions);
            }

            public Measure() {
                // Passes true as bRepeatable, so MeasuresData reaches entries through
                // getMeasureCount and getMeasure(nIndex).
                this("measure", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /// Descripcion de la medida
            public String getDesMedida()
                    throws InvalidRequest {
                // Offset 0, des_medida, returned as stored.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsDesMedida() {
                try {
                    return (getDesMedida() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// Codigo de importacion
            public String getCodImportacion()
                    throws InvalidRequest {
                // Offset 1. cod_importacion is declared without the third true argument, as are
                // the three contador fields, des_formula and fecha_formula.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsCodImportacion() {
                try {
                    return (getCodImportacion() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// Codigo Ubicacion
            public String getCodUbicacion()
                    throws InvalidRequest {
                // Offset 2, cod_ubicacion.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsCodUbicacion() {
                try {
                    return (getCodUbicacion() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// Codigo tipo de medida
            public String getCodTipoMedida()
                    throws InvalidRequest {
                // Offset 3, cod_tipo_medida.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsCodTipoMedida() {
                try {
                    return (getCodTipoMedida() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// Codigo tipo de Paramatro
            public String getCodParam()
                    throws InvalidRequest {
                // Offset 4, cod_param.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsCodParam() {
                try {
                    return (getCodParam() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// Codigo de tipo de valor
            public String getCodTipoValor()
                    throws InvalidRequest {
                // Offset 5, cod_tipo_valor.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsCodTipoValor() {
                try {
                    return (getCodTipoValor() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// Codigo de la unidad de medida
            public String getCodUnidad()
                    throws InvalidRequest {
                // Offset 6, cod_unidad.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsCodUnidad() {
                try {
                    return (getCodUnidad() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// codigo del periodo
            public String getCodPeriodo()
                    throws InvalidRequest {
                // Offset 7, cod_periodo.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsCodPeriodo() {
                try {
                    return (getCodPeriodo() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// flag modificable
            public String getFModificable()
                    throws InvalidRequest {
                // Offset 8. The flag comes back as a String, not a boolean, and the getter does no
                // parsing.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsFModificable() {
                try {
                    return (getFModificable() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// flag protegida
            public String getFProtegida()
                    throws InvalidRequest {
                // Offset 9, also a String flag with no parsing.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public boolean existsFProtegida() {
                try {
                    return (getFProtegida() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// fecha de inicio
            public Date getFechaIni()
                    throws InvalidRequest {
                // This is the only getter that converts its value. It passes the read date through
                // CenBdiTimeZoneHelper along with the id of the user in the session written by
                // the current thread.
                return CenBdiTimeZoneHelper.getInstance()
                        .convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false), __CenBdmImportMeasuresRequest__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * Goes through the conversion in getFechaIni, so this check also reads the session and is
             * not just a null test on the stored field.
             */
            public boolean existsFechaIni() {
                // Only InvalidRequest is caught. An exception raised by the session lookup or the
                // time-zone conversion reaches the caller instead of producing false.
                try {
                    return (getFechaIni() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// contador inicial
            public String getContadorInicial()
                    throws InvalidRequest {
                // Offset 11. The counter is returned as a String, so any numeric reading is up to
                // the caller.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }

            public boolean existsContadorInicial() {
                try {
                    return (getContadorInicial() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// contador valor Minimo
            public String getContadorValorMin()
                    throws InvalidRequest {
                // Offset 12, returned as a String like the other contador fields.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }

            public boolean existsContadorValorMin() {
                try {
                    return (getContadorValorMin() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// contador valor Maximo
            public String getContadorValorMax()
                    throws InvalidRequest {
                // Offset 13, returned as a String.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
            }

            public boolean existsContadorValorMax() {
                try {
                    return (getContadorValorMax() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// descripcion formula
            public String getDesFormula()
                    throws InvalidRequest {
                // Offset 14, des_formula.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
            }

            public boolean existsDesFormula() {
                try {
                    return (getDesFormula() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            /// fecha de formula
            public Date getFechaFormula()
                    throws InvalidRequest {
                // Offset 15. Unlike getFechaIni, this date is returned as stored, with no
                // time-zone conversion and no session read.
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
            }

            public boolean existsFechaFormula() {
                // Reads no session, so this check works on a thread that never called
                // writeSession.
                try {
                    return (getFechaFormula() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }


        }

        /**
         * Base index of the repeatable measure child inside measures_data.
         */
        private int nInitialComplexDefinition;

        protected MeasuresData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] arrNewComplexDefinitions = {
                    new Measure(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrNewComplexDefinitions);
        }

        public MeasuresData() {
            this("measures_data", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getMeasureCount()
                throws InvalidRequest {
            // The number of measure entries. Valid indexes for getMeasure run from 0 to this count
            // minus 1, so a count of 2 allows indexes 0 and 1.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Measure getMeasure(int nIndex)
                throws InvalidRequest {
            return (Measure) ((Measure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
        }

        public boolean existsMeasure() {
            try {
                // False for an empty list as well as for a failed read.
                return (getMeasureCount() > 0);
            } catch (InvalidRequest ir) {
                return false;
            }
        }

    }

    public static class MeasureType extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected MeasureType(String strName, boolean bRepeatable,
                              boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // calculada is a Long, not a boolean. Its description gives 0 for no and 1 for yes,
            // and the getter returns the stored value without checking that range.
            ExchangeVariable[] arrNewSimpleDefinitions = {
                    new ExchangeVariable_Long("calculada", "0/1 No/Si Indica si la medida es calculada", true),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(arrNewSimpleDefinitions);
        }

        public MeasureType() {
            // measure_type is registered with false as bRepeatable, which is why the outer getter
            // reads only instance 0.
            this("measure_type", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /// indica si es calculada o no. 1/0 Si/No
        public Long getCalculada()
                throws InvalidRequest {
            // Offset 0 is the only field of this block.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsCalculada() {
            try {
                return (getCalculada() != null);
            } catch (InvalidRequest ir) {
                return false;
            }
        }
    }


    /// Datos de las medidas a importar
    public MeasuresData getMeasuresData()
            throws InvalidRequest;

    /// Indica se existe o não MeasuresData
    public boolean existsMeasuresData();

    /// tipo de medees a importar
    public MeasureType getMeasureType()
            throws InvalidRequest;

    /// Indica se existe o não MeasureType
    public boolean existsMeasureType();
}
