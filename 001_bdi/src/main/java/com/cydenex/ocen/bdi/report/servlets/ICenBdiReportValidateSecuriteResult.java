/*
 * Describes the reply of the validate-securite call. The outer structure holds one List, and List
 * holds repeated DatosInforme entries, each with a String codigo and a String descripcion. A
 * caller fills DatosInforme objects with setCodigo and setDescripcion, adds them with
 * addDatosInforme, and hands the finished List to setList. Every write is followed by an update
 * call on the same definition, and the outer class keeps a static Session shared by all instances.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiReportValidateSecuriteResult extends Result, IValidable
{

    void setList (List myList) throws InvalidResult;

    class __CenBdiReportValidateSecurite__ extends ExchangeStructure3 
    {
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
                    new List()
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

        public void setList (List myList)
            throws InvalidResult
        {
            // writeOnlyInstance puts the given List into the single List definition, and
            // updateComplexStructure is then called on that same definition.
            readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance (myList);
            updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    class List extends ExchangeStructure3 
    {
        private int nInitialComplexDefinition;

        protected List (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions =
                {
                    new DatosInforme()
                };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public List()
        {
            this ("list", false, false);
            writeArranger(new StructureArrangerNudeImpl2 (this));
        }

        public void addDatosInforme (DatosInforme myDatosInforme)
            throws InvalidResult
        {
            // Appends one more DatosInforme instance; DatosInforme's public constructor passes
            // true as the repeatable flag, while every other structure in these files passes
            // false.
            readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance (myDatosInforme);
            updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeDatosInforme (int index)
            throws InvalidResult
        {
            // Removes by position, then runs the same update call as addDatosInforme, keeping the
            // write and the update together.
            readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (index);
            updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public static class DatosInforme extends ExchangeStructure3 
        {
            private int nInitialSimpleDefinition;

            protected DatosInforme (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super (strName, bRepeatable, bMandatory);
                // Both fields pass a third argument of true and an empty description; setCodigo
                // uses offset 0 and setDescripcion offset 1, so the order here must match those
                // setters.
                ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_String ("codigo","",true),
                        new ExchangeVariable_String ("descripcion","",true)
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
            }

            public DatosInforme()
            {
                // The only structure in these files whose public constructor passes true for the
                // repeatable flag.
                this ("datos_informe", true, false);
                writeArranger(new StructureArrangerNudeImpl2 (this));
            }

    
            public void setCodigo (String myCodigo)
                throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myCodigo);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
    
            public void setDescripcion (String myDescripcion)
                throws InvalidResult
            {
                writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myDescripcion);
                updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
        }
    }
}
