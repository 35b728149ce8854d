/*
 * Describes the request tree for configuring recalculation updates as nested exchange structures.
 * The root holds one Global, which holds an optional insert/update list and an optional delete
 * list, and each list holds repeatable entries. Every getter reads its definition by the offset
 * returned when the definitions were appended, plus the item's position in the constructor's
 * array. The two date getters in UpdateRecalc convert the raw value to server time using the user
 * of the session stored per thread. Because of this, writeSession must run on the reading thread
 * before those getters run.
 */
package com.cydenex.ocen.mam.measures.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.IValidable;

import java.util.Date;

public interface ICenMamConfigRecalcUpdateRequest extends isf.servlets.Request, IValidable
{

    public Global getGlobal()
            throws isf.servlets.InvalidRequest;

    public boolean existsGlobal();

    public static class __CenMamConfigRecalcUpdate__
            extends isf.servlets.ExchangeStructure3
    {
        /**
         * Offset returned by appendComplexDefinitions. getGlobal adds 0 to it, which is Global's
         * position in the constructor's array.
         */
        private int nInitialComplexDefinition;

        /**
         * The date getters in UpdateRecalc read the user id from THREAD_SESSION, the session
         * written on the current thread.
         */
        private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>()
        {
            // A thread that never called writeSession gets a new, empty Session here, created on
            // its first get and kept for that thread.
            protected isf.servlets.Session initialValue()
            {
                return new isf.servlets.Session();
            }
        };

        /**
         * Registers Global as the only child definition of the root.
         */
        protected __CenMamConfigRecalcUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions = { new Global() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamConfigRecalcUpdate__()
        {
            this("CenMamConfigRecalcUpdate", false, false);
            // The arranger is installed only after the delegated constructor has appended the
            // definitions, so it is built over the complete structure.
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Sets the session for the current thread only, replacing any session written earlier on
         * that thread. Other threads keep their own value.
         */
        void writeSession(isf.servlets.Session session)
        {
            THREAD_SESSION.set(session);
        }

        /**
         * Returns the session of the calling thread, or the one from initialValue if this thread
         * never wrote one.
         */
        isf.servlets.Session readSession()
        {
            return THREAD_SESSION.get();
        }

        /**
         * Reads instance 0, the only instance read, since Global is declared with bRepeatable
         * false.
         */
        public Global getGlobal()
                throws isf.servlets.InvalidRequest
        {
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /**
         * Returns false both when Global is absent and when reading it throws InvalidRequest, so
         * callers cannot tell those cases apart.
         */
        public boolean existsGlobal()
        {
            try
            {
                return getGlobal() != null;
            }

            catch (isf.servlets.InvalidRequest ex)
            {
            }
            return false;
        }
    }

    /**
     * Groups the two optional lists (bMandatory false). Each list is read at instance 0 of its own
     * definition.
     */
    public static class Global
            extends isf.servlets.ExchangeStructure3
    {
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The array order fixes the offsets: the insert/update list is at +0 and the delete
            // list at +1. The getters below depend on that order.
            isf.servlets.ExchangeStructure[] complexDefinitions = { new RecalcUpdateInsertList(),
                    new RecalcDeleteList() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global()
        {
            this("Global", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        public RecalcUpdateInsertList getRecalcUpdateInsertList()
                throws isf.servlets.InvalidRequest
        {
            return (RecalcUpdateInsertList) ((RecalcUpdateInsertList) readFinalStructureForRead(nInitialComplexDefinition + 0)
                    .readInstance(0));
        }

        public boolean existsRecalcUpdateInsertList()
        {
            try
            {
                return getRecalcUpdateInsertList() != null;
            }

            catch (isf.servlets.InvalidRequest ex)
            {
            }
            return false;
        }

        public RecalcDeleteList getRecalcDeleteList()
                throws isf.servlets.InvalidRequest
        {
            // Uses offset +1, the delete list's position in the constructor's array.
            return (RecalcDeleteList) ((RecalcDeleteList) readFinalStructureForRead(nInitialComplexDefinition + 1)
                    .readInstance(0));
        }

        public boolean existsRecalcDeleteList()
        {
            try
            {
                return getRecalcDeleteList() != null;
            }

            catch (isf.servlets.InvalidRequest ex)
            {
            }
            return false;
        }

        /**
         * Holds any number of UpdateRecalc entries under a single non-repeatable list node.
         */
        public static class RecalcUpdateInsertList
                extends isf.servlets.ExchangeStructure3
        {
            private int nInitialComplexDefinition;

            protected RecalcUpdateInsertList(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                isf.servlets.ExchangeStructure[] complexDefinitions = { new UpdateRecalc() };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public RecalcUpdateInsertList()
            {
                this("RecalcUpdateInsertList", false, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            /**
             * Iterate with getUpdateRecalc(n) for n from 0 to this count minus 1. For example, a
             * count of 3 means indexes 0, 1 and 2.
             */
            public int getUpdateRecalcCount()
                    throws isf.servlets.InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * n selects among the repeated instances of the one UpdateRecalc definition at offset
             * +0.
             */
            public UpdateRecalc getUpdateRecalc(int n)
                    throws isf.servlets.InvalidRequest
            {
                return (UpdateRecalc) ((UpdateRecalc) readFinalStructureForRead(nInitialComplexDefinition + 0)
                        .readInstance(n));
            }

            /**
             * Checks the count rather than null, so an empty list yields false just like a missing
             * one or a read that throws InvalidRequest.
             */
            public boolean existsUpdateRecalc()
            {
                try
                {
                    return getUpdateRecalcCount() > 0;
                }

                catch (isf.servlets.InvalidRequest ex)
                {
                }
                return false;
            }

            /**
             * One recalculation entry made of 14 simple fields, read by index from
             * simpleDefinitions.
             */
            public static class UpdateRecalc
                    extends isf.servlets.ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected UpdateRecalc(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    // The array order fixes each getter's index: id_update_recalc 0, id_measure 1,
                    // id_formula_initial 2, id_formula_end 3, periodicity_unit 4, num_periodicity
                    // 5, fec_lanzamiento 6, fec_next_generation 7, optimist_lock 8, and n_ano to
                    // n_minuto 9 to 13. Inserting or reordering a field shifts every later offset,
                    // and the getters must be changed to match.
                    isf.servlets.ExchangeVariable[] simpleDefinitions = {
                            new isf.servlets.ExchangeVariable_Long("id_update_recalc",
                                    "Es -1 si el envio es de nueva creación", true),
                            new isf.servlets.ExchangeVariable_Long("id_measure", "", true),
                            new isf.servlets.ExchangeVariable_Long("id_formula_initial", "", true),
                            new isf.servlets.ExchangeVariable_Long("id_formula_end", "", true),
                            new isf.servlets.ExchangeVariable_String("periodicity_unit", "Periodicidad", true),
                            new isf.servlets.ExchangeVariable_Int("num_periodicity", "Número de periodos", true),
                            new isf.servlets.ExchangeVariable_DateTime("fec_lanzamiento", "Fecha de lanzamiento", true),
                            new isf.servlets.ExchangeVariable_DateTime("fec_next_generation",
                                    "Fecha Próxima generación", true),
                            new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true),
                            new isf.servlets.ExchangeVariable_Int("n_ano", "", true),
                            new isf.servlets.ExchangeVariable_Int("n_mes", "", true),
                            new isf.servlets.ExchangeVariable_Int("n_dia", "", true),
                            new isf.servlets.ExchangeVariable_Int("n_hora", "", true),
                            new isf.servlets.ExchangeVariable_Int("n_minuto", "", true) };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public UpdateRecalc()
                {
                    // Declared repeatable and not mandatory, so the insert/update list may carry
                    // several entries or none.
                    this("UpdateRecalc", true, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                }

                /**
                 * Per its field description, a value of -1 marks an entry sent for new creation
                 * rather than one that already exists.
                 */
                public Long getIdUpdateRecalc()
                        throws isf.servlets.InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Like every exists method here, this returns false both when the field is null
                 * and when reading it throws InvalidRequest.
                 */
                public boolean existsIdUpdateRecalc()
                {
                    try
                    {
                        return getIdUpdateRecalc() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Long getIdMeasure()
                        throws isf.servlets.InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdMeasure()
                {
                    try
                    {
                        return getIdMeasure() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Long getIdFormulaInitial()
                        throws isf.servlets.InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsIdFormulaInitial()
                {
                    try
                    {
                        return getIdFormulaInitial() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Long getIdFormulaEnd()
                        throws isf.servlets.InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsIdFormulaEnd()
                {
                    try
                    {
                        return getIdFormulaEnd() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                /**
                 * Read from offset 4 as a raw String. It travels with num_periodicity at offset 5.
                 */
                public String getPeriodicityUnit()
                        throws isf.servlets.InvalidRequest
                {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsPeriodicityUnit()
                {
                    try
                    {
                        return getPeriodicityUnit() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                /**
                 * Offset 5, read as Integer with no conversion.
                 */
                public Integer getNumPeriodicity()
                        throws isf.servlets.InvalidRequest
                {
                    return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsNumPeriodicity()
                {
                    try
                    {
                        return getNumPeriodicity() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                /**
                 * Unlike the other getters, this returns the converter's result rather than the
                 * raw field read at offset 6.
                 */
                public Date getFecLanzamiento()
                        throws isf.servlets.InvalidRequest
                {
                    // The raw date is converted to server time using the user id of the session
                    // written on the current thread.
                    return CenBdiTimeZoneHelper.getInstance()
                            .convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false),
                                    __CenMamConfigRecalcUpdate__.THREAD_SESSION.get().getUser().getId());
                }

                public boolean existsFecLanzamiento()
                {
                    try
                    {
                        // This goes through the time-zone conversion, so it depends on the thread's
                        // session and its user just as the getter does.
                        return getFecLanzamiento() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Date getFecNextGeneration()
                        throws isf.servlets.InvalidRequest
                {
                    // This is converted the same way as fec_lanzamiento: it uses the user id of
                    // the session written on the current thread.
                    return CenBdiTimeZoneHelper.getInstance()
                            .convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false),
                                    __CenMamConfigRecalcUpdate__.THREAD_SESSION.get().getUser().getId());
                }

                /**
                 * Only InvalidRequest is caught here and in existsFecLanzamiento. Any other
                 * exception raised by the session lookup or the conversion reaches the caller
                 * instead of producing false.
                 */
                public boolean existsFecNextGeneration()
                {
                    try
                    {
                        return getFecNextGeneration() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                /**
                 * Offset 8, read as a raw Long. DeleteRecalc carries the same field name at its
                 * own offset 1.
                 */
                public Long getOptimistLock()
                        throws isf.servlets.InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public boolean existsOptimistLock()
                {
                    try
                    {
                        return getOptimistLock() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                /**
                 * n_ano through n_minuto occupy offsets 9 to 13. They are read as plain Integer
                 * values with none of the time-zone conversion applied to the two DateTime fields.
                 */
                public Integer getNAno()
                        throws isf.servlets.InvalidRequest
                {
                    return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

                public boolean existsNAno()
                {
                    try
                    {
                        return getNAno() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Integer getNMes()
                        throws isf.servlets.InvalidRequest
                {
                    return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
                }

                public boolean existsNMes()
                {
                    try
                    {
                        return getNMes() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Integer getNDia()
                        throws isf.servlets.InvalidRequest
                {
                    return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
                }

                public boolean existsNDia()
                {
                    try
                    {
                        return getNDia() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Integer getNHora()
                        throws isf.servlets.InvalidRequest
                {
                    return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
                }

                public boolean existsNHora()
                {
                    try
                    {
                        return getNHora() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Integer getNMinuto()
                        throws isf.servlets.InvalidRequest
                {
                    // Offset 13 is the last entry of the 14-field array.
                    return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
                }

                public boolean existsNMinuto()
                {
                    try
                    {
                        return getNMinuto() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }
            }
        }

        /**
         * Mirrors RecalcUpdateInsertList, but its repeated entries are DeleteRecalc.
         */
        public static class RecalcDeleteList
                extends isf.servlets.ExchangeStructure3
        {
            private int nInitialComplexDefinition;

            protected RecalcDeleteList(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                isf.servlets.ExchangeStructure[] complexDefinitions = { new DeleteRecalc() };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public RecalcDeleteList()
            {
                this("RecalcDeleteList", false, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }

            /**
             * Same counting rule as getUpdateRecalcCount: valid indexes for getDeleteRecalc run
             * from 0 to count minus 1.
             */
            public int getDeleteRecalcCount()
                    throws isf.servlets.InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public DeleteRecalc getDeleteRecalc(int n)
                    throws isf.servlets.InvalidRequest
            {
                return (DeleteRecalc) ((DeleteRecalc) readFinalStructureForRead(nInitialComplexDefinition + 0)
                        .readInstance(n));
            }

            /**
             * An empty delete list gives false, just like a missing one.
             */
            public boolean existsDeleteRecalc()
            {
                try
                {
                    return getDeleteRecalcCount() > 0;
                }

                catch (isf.servlets.InvalidRequest ex)
                {
                }
                return false;
            }

            /**
             * One deletion entry with two fields: the id of the record to delete at offset 0 and
             * optimist_lock at offset 1.
             */
            public static class DeleteRecalc
                    extends isf.servlets.ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected DeleteRecalc(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    isf.servlets.ExchangeVariable[] simpleDefinitions = {
                            new isf.servlets.ExchangeVariable_Long("id_update_recalc",
                                    "Identificador registro a borrar", true),
                            new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true) };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public DeleteRecalc()
                {
                    // Repeatable and not mandatory, so the delete list may hold several entries or
                    // none.
                    this("DeleteRecalc", true, false);
                    writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
                }

                public Long getIdUpdateRecalc()
                        throws isf.servlets.InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public boolean existsIdUpdateRecalc()
                {
                    try
                    {
                        return getIdUpdateRecalc() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }

                public Long getOptimistLock()
                        throws isf.servlets.InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsOptimistLock()
                {
                    try
                    {
                        return getOptimistLock() != null;
                    }

                    catch (isf.servlets.InvalidRequest ex)
                    {
                    }
                    return false;
                }
            }
        }
    }

}
