/*
 * Describes the input of a report-store request as a nested exchange structure. The outer
 * __CenBdiReportStore__ holds one Informe complex definition, and Informe holds twelve typed
 * simple fields, from the mode and report id through to the CO2 flag. Callers get the Informe
 * through getInforme and then read each field with its typed getter. Each getter finds its field
 * by adding a fixed offset to the start index returned from appendSimpleDefinitions. Each existsX
 * method wraps its getter and turns both a null value and an InvalidRequest into false, and the
 * outer class carries a static Session shared by every instance.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiReportStoreRequest extends Request, IValidable
{

    Informe getInforme () throws InvalidRequest;
    boolean existsInforme ();

    class __CenBdiReportStore__ extends ExchangeStructure3 
    {
        /**
         * Start index returned when the single Informe definition is appended; getInforme adds
         * offset 0 to it to reach that definition.
         */
        private int nInitialComplexDefinition;

        /* package */ static Session SESSION = new Session()
        {
            // Anonymous subclass that overrides initialValue to hand out a fresh plain Session;
            // because SESSION is static, this one object is shared by all instances of the class
            // until writeSession replaces it.
            protected Session initialValue()
            {
                return new Session();
            }
        };

        /**
         * Builds the structure without an arranger; only the public no-argument constructor calls
         * writeArranger, so any other caller of this constructor must install its own.
         */
        protected __CenBdiReportStore__ (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bRepeatable, bMandatory);
            // Informe is the only complex child; its position in this array is the offset used by
            // getInforme.
            ExchangeStructure[] complexDefinitions =
                {
                    new Informe()
                };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public __CenBdiReportStore__()
        {
            // The chained constructor runs first, so the Informe definition is already appended
            // when the arranger is written on the next line.
            this ("CenBdiReportStore", false, false);
            writeArranger(new StructureArrangerNudeImpl2 (this));
        }


        /* package */ void writeSession (Session session)
        {
            // Assigning the static field changes the session seen by every instance, not just this
            // one.
            SESSION = session;
        }

        /* package */ Session readSession ()
        {
            return SESSION;
        }

         public Informe getInforme () throws InvalidRequest
         {
            // Reads instance 0 of the Informe definition; any InvalidRequest from the read
            // propagates to the caller, and existsInforme is the variant that catches it.
            return (Informe) ((Informe) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0));
         }

        public boolean existsInforme ()
        {
            try
            {
                // False both when the read yields null and when it throws InvalidRequest, so
                // callers cannot tell an absent Informe from an unreadable one.
                return getInforme () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
    }

    class Informe extends ExchangeStructure3 
    {
        /**
         * Start index of the twelve field definitions; every getter adds its field's position in
         * the constructor's array, e.g. getOptimistLock uses offset 10 because optimist_lock is
         * the eleventh entry.
         */
        private int nInitialSimpleDefinition;

        protected Informe (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bRepeatable, bMandatory);
            // The order matters because each getter's offset is the index here, so inserting or
            // moving an entry shifts every later getter onto the wrong field. Seven entries pass a
            // third argument of true; observaciones, nombre_panel, id_informe_almacenado,
            // optimist_lock and is_co2_report do not.
            ExchangeVariable[] simpleDefinitions =
                {
                    new ExchangeVariable_Long ("modo","0 alta, 1 modificación",true),
                    new ExchangeVariable_Long ("id_informe","id del informe a almacenar",true),
                    new ExchangeVariable_String ("descripcion","descripción del informe",true),
                    new ExchangeVariable_Long ("oficial","Indica si el informe es o no oficial",true),
                    new ExchangeVariable_Date ("mes","Fecha a la que pertenece el informe",true),
                    new ExchangeVariable_String ("observaciones","Observaciones"),
                    new ExchangeVariable_DateTime ("fecha_almacen","Fecha de almacenamiento del informe",true),
                    new ExchangeVariable_Long ("secuencial","Secuencial que identifica el informe",true),
                    new ExchangeVariable_String ("nombre_panel","Nombre del panel que quiere guardar el informe"),
                    new ExchangeVariable_Long ("id_informe_almacenado","id del informe almacenado, sólo en caso de modifiación"),
                    new ExchangeVariable_Long ("optimist_lock","Secuencial de actualización"),
                    new ExchangeVariable_Long ("is_co2_report","Indica si el informe es de co2")
                };
            nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
        }

        public Informe()
        {
            this ("Informe", false, false);
            writeArranger(new StructureArrangerNudeImpl2 (this));
        }

         public Long getModo () throws InvalidRequest
         {
            // Passes false as the second argument, unlike Global.getNodoId in the validate
            // request, which passes true; the value stays boxed, so a null result reaches the
            // caller unchanged.
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false);
         }

        public boolean existsModo ()
        {
            try
            {
                // Every existsX below follows this pattern: a null value or an InvalidRequest both
                // give false.
                return getModo () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public Long getIdInforme () throws InvalidRequest
         {
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false);
         }

        public boolean existsIdInforme ()
        {
            try
            {
                return getIdInforme () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public String getDescripcion () throws InvalidRequest
         {
            return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2], false);
         }

        public boolean existsDescripcion ()
        {
            try
            {
                return getDescripcion () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public Long getOficial () throws InvalidRequest
         {
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3], false);
         }

        public boolean existsOficial ()
        {
            try
            {
                return getOficial () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public Date getMes () throws InvalidRequest
         {
            // mes is declared as an ExchangeVariable_Date while fecha_almacen at offset 6 is an
            // ExchangeVariable_DateTime, yet both getters cast to java.util.Date.
            return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4], false);
         }

        public boolean existsMes ()
        {
            try
            {
                return getMes () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public String getObservaciones () throws InvalidRequest
         {
            return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 5], false);
         }

        public boolean existsObservaciones ()
        {
            try
            {
                return getObservaciones () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public Date getFechaAlmacen () throws InvalidRequest
         {
            return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 6], false);
         }

        public boolean existsFechaAlmacen ()
        {
            try
            {
                return getFechaAlmacen () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public Long getSecuencial () throws InvalidRequest
         {
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 7], false);
         }

        public boolean existsSecuencial ()
        {
            try
            {
                return getSecuencial () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public String getNombrePanel () throws InvalidRequest
         {
            return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 8], false);
         }

        public boolean existsNombrePanel ()
        {
            try
            {
                return getNombrePanel () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         /**
          * Its description says the id applies only to modifications, and the entry passes no
          * third argument, so callers should check existsIdInformeAlmacenado before relying on it.
          */
         public Long getIdInformeAlmacenado () throws InvalidRequest
         {
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 9], false);
         }

        public boolean existsIdInformeAlmacenado ()
        {
            try
            {
                return getIdInformeAlmacenado () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public Long getOptimistLock () throws InvalidRequest
         {
            // Offset 10, the optimist_lock entry; it is only read here as a Long, and no
            // comparison against a stored value happens in this class.
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 10], false);
         }

        public boolean existsOptimistLock ()
        {
            try
            {
                return getOptimistLock () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }

         public Long getIsCo2Report () throws InvalidRequest
         {
            // Last entry, offset 11; is_co2_report is carried as a Long rather than a boolean, so
            // callers interpret the number themselves.
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 11], false);
         }

        public boolean existsIsCo2Report ()
        {
            try
            {
                return getIsCo2Report () != null;
            }
            catch (InvalidRequest ex)
            {
                return false;
            }
        }
    }
}
