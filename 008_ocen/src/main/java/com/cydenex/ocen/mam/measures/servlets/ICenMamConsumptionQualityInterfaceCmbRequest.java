/*
 * Describes the request for a combo of consumption quality data. The root holds one Global, which
 * carries four simple fields: central, grupo, fecha_desde and fecha_hasta. Each getter reads its
 * field by the offset returned from appendSimpleDefinitions plus its position in the array. Unlike
 * the recalculation request, the dates are returned exactly as read, with no session-based
 * time-zone conversion, and the session is kept in a single static field rather than per thread.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.IValidable;

import java.util.Date;

public interface ICenMamConsumptionQualityInterfaceCmbRequest extends isf.servlets.Request, IValidable
{

    public Global getGlobal()
            throws isf.servlets.InvalidRequest;

    public boolean existsGlobal();

    public static class __CenMamConsumptionQualityInterfaceCmb__ extends isf.servlets.ExchangeStructure3
    {
        private int nInitialComplexDefinition;

        /**
         * SESSION is static, so it is one value for every instance of this class.
         */
        static isf.servlets.Session SESSION = new isf.servlets.Session()
        {
            protected
            isf.servlets.Session initialValue()
            {
                return new isf.servlets.Session();
            }
        };

        protected __CenMamConsumptionQualityInterfaceCmb__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions = { new Global() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamConsumptionQualityInterfaceCmb__()
        {
            this("CenMamConsumptionQualityInterfaceCmb", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Replaces the one static session, so every instance's readSession returns the last
         * session written here, whichever instance wrote it.
         */
        void writeSession(isf.servlets.Session session)
        {
            SESSION = session;
        }

        isf.servlets.Session readSession()
        {
            return SESSION;
        }

        /**
         * Reads instance 0 of Global's definition at offset +0, the only child registered in the
         * constructor.
         */
        public Global getGlobal()
                throws isf.servlets.InvalidRequest
        {
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /**
         * Returns false both when Global is absent and when the read throws InvalidRequest.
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

    public static class Global extends isf.servlets.ExchangeStructure3
    {
        private int nInitialSimpleDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The order fixes the offsets: central 0, grupo 1, fecha_desde 2, fecha_hasta 3. These
            // variables use the two-argument constructors, unlike the three-argument ones in the
            // other requests.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                    new isf.servlets.ExchangeVariable_String("central", "Identificador de la central"),
                    new isf.servlets.ExchangeVariable_String("grupo", "Identificador del grupo"),
                    new isf.servlets.ExchangeVariable_Date("fecha_desde", "Fecha desde"),
                    new isf.servlets.ExchangeVariable_Date("fecha_hasta", "Fecha hasta"), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Global()
        {
            this("Global", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        public String getCentral()
                throws isf.servlets.InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsCentral()
        {
            try
            {
                return getCentral() != null;
            }

            catch (isf.servlets.InvalidRequest ex)
            {
            }
            return false;
        }

        public String getGrupo() throws isf.servlets.InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsGrupo()
        {
            try
            {
                return getGrupo() != null;
            }

            catch (isf.servlets.InvalidRequest ex)
            {
            }
            return false;
        }

        /**
         * Returned as a raw Date from offset 2. No server-time conversion is applied here or to
         * fecha_hasta.
         */
        public Date getFechaDesde() throws isf.servlets.InvalidRequest
        {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsFechaDesde()
        {
            try
            {
                return getFechaDesde() != null;
            }

            catch (isf.servlets.InvalidRequest ex)
            {
            }
            return false;
        }

        public Date getFechaHasta() throws isf.servlets.InvalidRequest
        {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        /**
         * Returns false both for an absent fecha_hasta and for a read that throws InvalidRequest,
         * as every exists method in this file does.
         */
        public boolean existsFechaHasta()
        {
            try
            {
                return getFechaHasta() != null;
            }

            catch (isf.servlets.InvalidRequest ex)
            {
            }
            return false;
        }
    }

}
