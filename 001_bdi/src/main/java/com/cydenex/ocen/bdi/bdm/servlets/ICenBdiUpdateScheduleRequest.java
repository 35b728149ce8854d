/*
 * Reads a schedule update request whose top-level structure holds one repeatable complex
 * definition, Schedule. Callers ask for the number of Schedule instances and then fetch each one
 * by index. Schedule registers eleven simple variables: a batch id, a measure code, an active
 * flag, two date-times and six longs. It exposes a getter and an exists check for each variable,
 * addressing every variable by its registration offset. The top-level structure also carries a
 * replaceable per-instance Session reference, read through readSession.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

public interface ICenBdiUpdateScheduleRequest extends Request, IValidable {

    int getScheduleCount()
            throws InvalidRequest;

    Schedule getSchedule(int n)
            throws InvalidRequest;

    boolean existsSchedule();

    static class __CenBdiUpdateSchedule__ extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected __CenBdiUpdateSchedule__(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Only one complex definition is registered, so every read below uses the returned
            // base index plus 0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new Schedule()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiUpdateSchedule__() {
            this("CenBdiUpdateSchedule", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Held per instance, so each request keeps its own session. The anonymous subclass only
         * overrides initialValue to return a plain Session.
         */
        Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        void writeSession(Session session) {
            // Replaces this instance's field, so readSession changes for this instance only.
            SESSION = session;
        }

        /**
         * Returns the Session last stored with writeSession, or the one created with this object
         * if none was stored.
         */
        Session readSession() {
            return SESSION;
        }

        /**
         * Counts the Schedule instances present in the request. Callers loop from 0 to this count
         * minus one and pass each index to getSchedule.
         */
        public int getScheduleCount()
                throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Returns instance n of the single complex definition; n is expected to be in the range 0
         * to getScheduleCount() - 1.
         */
        public Schedule getSchedule(int n)
                throws InvalidRequest {
            return (Schedule) (Schedule) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * Returns false both when the count is zero and when reading the count throws
         * InvalidRequest, so this method cannot tell an empty request from an unreadable one.
         */
        public boolean existsSchedule() {
            try {
                return getScheduleCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

    }

    /**
     * Each Schedule is one repeated element of the request; the public constructor marks it as
     * repeatable and mandatory.
     */
    static class Schedule extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected Schedule(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Offsets follow this order: Id_Batch 0, Cod_Medida 1, F_Activo 2 and the two
            // date-times 3 and 4. Num_Periodos is 5, then Perioricidad, Optimist_Lock,
            // id_zona_horaria, hora_base_ejec and minuto_base_ejec take 6 to 10. Four entries pass
            // a third argument of true; the getters' own true/false flag is a separate argument.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("Id_Batch", "Código de planificacion"),
                    new ExchangeVariable_String("Cod_Medida", "Código de la medida a la que se va ha asignar la planificacion", true),
                    new ExchangeVariable_String("F_Activo", "Flag que indica si la planificacion esta activa o no", true),
                    new ExchangeVariable_DateTime("Despl_Fecha_Ini", "Desplazamiento Fecha Inicial"),
                    new ExchangeVariable_DateTime("Despl_Fecha_Fin", "Desplazamiento Fecha Inicial"),
                    new ExchangeVariable_Long("Num_Periodos", "Numero de periodos"),
                    new ExchangeVariable_Long("Perioricidad", "Perioricidad de la planificacion", true),
                    new ExchangeVariable_Long("Optimist_Lock", "Optimist Lock del registro", true),
                    new ExchangeVariable_Long("id_zona_horaria", "Zona horaria de la planificación a ejecutar"),
                    new ExchangeVariable_Long("hora_base_ejec", "Hora de cuando se ejecuta el proceso en la zona de referencia"),
                    new ExchangeVariable_Long("minuto_base_ejec", "Minuto de cuando se ejecuta el proceso en la zona de referencia")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Schedule() {
            this("Schedule", true, true);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Every object-typed getter here (offsets 0 to 5) passes false to readFieldValue. The
         * value is cast to String, Date or Long to match the variable type declared in the
         * constructor.
         */
        public String getIdBatch()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 0],
                    false);
        }

        /**
         * An absent value and a failed read both give false, because the check tests for a null
         * result and InvalidRequest is caught.
         */
        public boolean existsIdBatch() {
            try {
                return getIdBatch() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getCodMedida()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 1],
                    false);
        }

        public boolean existsCodMedida() {
            try {
                return getCodMedida() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getFActivo()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 2],
                    false);
        }

        public boolean existsFActivo() {
            try {
                return getFActivo() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public Date getDesplFechaIni()
                throws InvalidRequest {
            return (Date) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 3],
                    false);
        }

        public boolean existsDesplFechaIni() {
            try {
                return getDesplFechaIni() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public Date getDesplFechaFin()
                throws InvalidRequest {
            return (Date) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 4],
                    false);
        }

        public boolean existsDesplFechaFin() {
            try {
                return getDesplFechaFin() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Num_Periodos is returned as a Long, so existsNumPeriodos can test it for null.
         */
        public Long getNumPeriodos()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 5],
                    false);
        }

        public boolean existsNumPeriodos() {
            try {
                return getNumPeriodos() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offsets 6 to 10 are read with the true flag and unboxed with longValue(), so these
         * getters return a primitive long rather than a Long.
         */
        public long getPerioricidad()
                throws InvalidRequest {
            return ((Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 6],
                    true)).longValue();
        }

        /**
         * Unlike the object-typed checks, this one has no null test. It returns true whenever
         * getPerioricidad completes and false only when InvalidRequest is thrown; offsets 7 to 10
         * use the same pattern.
         */
        public boolean existsPerioricidad() {
            try {
                getPerioricidad();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public long getOptimistLock()
                throws InvalidRequest {
            return ((Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 7],
                    true)).longValue();
        }

        public boolean existsOptimistLock() {
            try {
                getOptimistLock();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public long getIdZonaHoraria()
                throws InvalidRequest {
            return ((Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 8],
                    true)).longValue();
        }

        public boolean existsIdZonaHoraria() {
            try {
                getIdZonaHoraria();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public long getHoraBaseEjec()
                throws InvalidRequest {
            return ((Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 9],
                    true)).longValue();
        }

        public boolean existsHoraBaseEjec() {
            try {
                getHoraBaseEjec();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * This is the last variable, at offset 10; a variable appended after minuto_base_ejec in
         * the Schedule array would take offset 11.
         */
        public long getMinutoBaseEjec()
                throws InvalidRequest {
            return ((Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 10],
                    true)).longValue();
        }

        public boolean existsMinutoBaseEjec() {
            try {
                getMinutoBaseEjec();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

    }

}
