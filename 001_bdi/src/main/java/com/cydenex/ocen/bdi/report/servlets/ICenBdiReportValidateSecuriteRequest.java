/*
 * Describes the input of the validate-securite request. The outer structure holds one Global,
 * Global holds a Long nodoId plus one nested List, and List holds a repeated Long
 * id_informe_tabla. A caller walks from getGlobal to getList and then loops over getIdInformeTabla
 * from index 0 up to getIdInformeTablaCount. The Global and List getters return primitive long by
 * unboxing the stored Long, and the outer class shares one static Session across instances.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiReportValidateSecuriteRequest extends Request, IValidable
{

    Global getGlobal () throws InvalidRequest;
    boolean existsGlobal ();

    class __CenBdiReportValidateSecurite__ extends ExchangeStructure3 
    {
        /**
         * Start index of the single Global definition, read with offset 0.
         */
        private int nInitialComplexDefinition;

        /* package */ static Session SESSION = new Session()
        {
            protected Session initialValue()
            {
                return new Session();
            }
        };

        protected __CenBdiReportValidateSecurite__ (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions =
                {
                    new Global()
                };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public __CenBdiReportValidateSecurite__()
        {
            this ("CenBdiReportValidateSecurite", false, false);
            writeArranger(new StructureArrangerNudeImpl2 (this));
        }


        /* package */ void writeSession (Session session)
        {
            SESSION = session;
        }

        /* package */ Session readSession ()
        {
            return SESSION;
        }

         public Global getGlobal () throws InvalidRequest
         {
            // Reads instance 0 of the Global definition; existsGlobal treats a null result or an
            // InvalidRequest as absent.
            return (Global) ((Global) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0));
         }

        public boolean existsGlobal ()
        {
            try
            {
                return getGlobal () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
    }

    class Global extends ExchangeStructure3 
    {
        private int nInitialSimpleDefinition;
        /**
         * Global appends simple definitions first and complex ones second, each with its own start
         * index, so getNodoId and getList count offsets from separate bases.
         */
        private int nInitialComplexDefinition;

        protected Global (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bRepeatable, bMandatory);
            // nodoId has an empty description and a third argument of true.
            ExchangeVariable[] simpleDefinitions =
                {
                    new ExchangeVariable_Long ("nodoId","",true)
                };
            nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
            ExchangeStructure[] complexDefinitions =
                {
                    new List()
                };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public Global()
        {
            // Registered under the lower-case name global, not the class name.
            this ("global", false, false);
            writeArranger(new StructureArrangerNudeImpl2 (this));
        }

         public List getList () throws InvalidRequest
         {
            return (List) ((List) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0));
         }

        public boolean existsList ()
        {
            try
            {
                return getList () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public long getNodoId () throws InvalidRequest
         {
            // Unlike the boxed getters in the report-store request, this passes true to
            // readFieldValue and unboxes the Long to a primitive long.
            return ((Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue ();
         }

        public boolean existsNodoId ()
        {
            try
            {
                // The value is discarded; the result is true whenever the read completes without
                // an InvalidRequest.
                getNodoId ();
                return true;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

        public static class List extends ExchangeStructure3 
        {
            private int nInitialSimpleDefinition;

            protected List (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super (strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_Long ("id_informe_tabla","",true)
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
            }

            public List()
            {
                this ("list", false, false);
                writeArranger(new StructureArrangerNudeImpl2 (this));
            }

             public int getIdInformeTablaCount () throws InvalidRequest
             {
                // Counts the values held by the single id_informe_tabla definition; callers use it
                // as the upper bound for getIdInformeTabla.
                return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount ();
             }

             public long getIdInformeTabla (int __indice__) throws InvalidRequest
             {
                // Reads the value at the given position and unboxes it; with a count of 3, a loop
                // reads indices 0, 1 and 2.
                return ((Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj (__indice__)).longValue ();
             }

        public boolean existsIdInformeTabla ()
        {
            try
            {
                // True only when at least one value is stored; an InvalidRequest while counting
                // also yields false.
                return getIdInformeTablaCount () > 0;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
        }
    }
}
