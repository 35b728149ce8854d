/*
 * Defines the request for a report's field content: a root holding one Informe section with nine
 * string parameters (id, cod, i, n, u, d, r, p, s) and a ListCriterios block carrying a
 * multi-valued c field. Getters read at offsets recorded when the definitions were appended. Each
 * existsX method wraps its getter so that a missing value and an InvalidRequest both yield false.
 * The root also keeps a per-thread Session that package code can set and read.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiReportFieldsContentRequest extends Request, IValidable
{
    /**
     * Built on ExchangeStructure3 with the StructureArrangerNudeImpl2 arranger, unlike the request
     * types that use ExchangeStructure.
     */
    public class __CenBdiReportFieldsContent__ extends ExchangeStructure3
    {
        private int nInitialComplexDefinition;

        protected __CenBdiReportFieldsContent__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new Informe()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiReportFieldsContent__()
        {
            this("CenBdiReportFieldsContent", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * Static, so one value per thread is shared by every instance of this class; initialValue
         * gives each thread a new Session on its first get, so readSession returns null only if
         * null was written.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
        {
            protected Session initialValue()
            {
                return new Session();
            }
        };

        /**
         * Package-private; replaces the session that readSession returns on the calling thread,
         * for all instances of this class, not just this one.
         */
        void writeSession(Session session)
        {
            THREAD_SESSION.set(session);
        }
        
        Session readSession()
        {
            return THREAD_SESSION.get();
        }

        public Informe getInforme() throws InvalidRequest
        {
            return (Informe) ((Informe) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /**
         * Returns false both when Informe is null and when reading it throws InvalidRequest, so
         * callers cannot tell the two apart; every existsX method below follows this pattern.
         */
        public boolean existsInforme()
        {
            try
            {
                return getInforme() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
    }

    public Informe getInforme() throws InvalidRequest;

    public boolean existsInforme();

    public class Informe extends ExchangeStructure3
    {
        /**
         * Two separate offsets because simple variables and complex structures are appended to
         * different lists, each returning its own start index.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        
        protected Informe(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            // Order fixes the getter offsets: id +0, cod +1, i +2, n +3, u +4, d +5, r +6, p +7, s
            // +8; inserting a variable anywhere but the end shifts every later getter.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_String("id", "Corresponde al identificador del informe en la tabla CENBDT_INFORME_PLANTILLA campo COD_INFORME_PLANTILLA."),
                new ExchangeVariable_String("cod", "Corresponde al código, que será único, del informe en la tabla CENBDT_INFORME_PLANTILLA campo CODIGO."),
                new ExchangeVariable_String("i", "id criterio seleccionado que contiene el campo lista de medidas."),
                new ExchangeVariable_String("n", "nodo seleccionado en el criterio de lista de medidas, para sacar la información de medidas."),
                new ExchangeVariable_String("u", "Correspondiente al identificador de usuario en la tabla GCSS_USER campo user_id."),
                new ExchangeVariable_String("d", "Corresponde al campo debug, si vale 1 el informe se ejecutarán sin reemplazar fórmulas."),
                new ExchangeVariable_String("r", "Parámetro que en caso de ser igual a uno, nos mostrará en formato htm/html."),
                new ExchangeVariable_String("p", "Sólo en caso de tener r=1, si se indica el parámetro p borrará de la ejecución el informe indicado en el número."),
                new ExchangeVariable_String("s", "Secuencial.")};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // Appended after the simple variables; ListCriterios is the single complex child, read
            // at nInitialComplexDefinition + 0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListCriterios()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Informe()
        {
            this("Informe", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * Reads instance 0 only, so one ListCriterios block is read per Informe.
         */
        public ListCriterios getListCriterios() throws InvalidRequest
        {
            return (ListCriterios) ((ListCriterios) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        public boolean existsListCriterios()
        {
            try
            {
                return getListCriterios() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        
        public String getId() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsId()
        {
            try
            {
                return getId() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public String getCod() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsCod()
        {
            try
            {
                return getCod() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public String getI() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsI()
        {
            try
            {
                return getI() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public String getN() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsN()
        {
            try
            {
                return getN() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public String getU() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsU()
        {
            try
            {
                return getU() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        /**
         * Returned as the raw string; the rule in d's description about the value one is not
         * checked in this class, so callers compare the text themselves.
         */
        public String getD() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public boolean existsD()
        {
            try
            {
                return getD() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public String getR() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public boolean existsR()
        {
            try
            {
                return getR() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        /**
         * The rule that p only applies when r equals one is not enforced here; p and r are read
         * independently.
         */
        public String getP() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public boolean existsP()
        {
            try
            {
                return getP() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public String getS() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public boolean existsS()
        {
            try
            {
                return getS() != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        /**
         * Holds one variable, c, which can carry several values; its accessors go straight to the
         * definition's value list rather than through readFieldValue.
         */
        public static class ListCriterios extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
            
            protected ListCriterios(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);

                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("c", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public ListCriterios()
            {
                this("ListCriterios", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            /**
             * Number of values held by c, used to bound the index given to getC.
             */
            public int getCCount() throws InvalidRequest
            {
                return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
            }

            public String getC(int nIndex) throws InvalidRequest
            {
                return (String) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
            }

            /**
             * Unlike the other existsX methods this tests the count, so a c with no values counts
             * as absent even though its definition exists.
             */
            public boolean existsC()
            {
                try
                {
                    return getCCount() > 0;
                }
                catch (InvalidRequest ex)
                {
                    return false;
                }
            }
        }
    }
}
