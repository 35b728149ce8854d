/*
 * Describes the input of the batch variant of measurement-list deletion. The wrapper has the same
 * optional modeMTZ and repeatable Measure list as the non-batch request. Each Measure here adds
 * usuario and email between calen_desp and optimist_lock. Callers iterate with getMeasureCount and
 * getMeasure(index). A static Session is shared by every instance of the wrapper class.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmDeleteMeasurementsListBatchRequest extends isf.servlets.Request,IValidable {

    
    public int getMeasureCount() throws InvalidRequest;
    public Measure getMeasure(int index) throws InvalidRequest;
    public boolean existsMeasure();
    public Long getModeMTZ() throws InvalidRequest;
    public boolean existsModeMTZ();

    public static class __CenBdmDeleteMeasurementsListBatch__ extends isf.servlets.ExchangeStructure3 {

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;


        protected __CenBdmDeleteMeasurementsListBatch__(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeVariable[] simpleDefinitions=
                new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("modeMTZ","Cambiar el modo MTZ por defecto en el entorno: 0, desactivado. 1, conversiones bioxo. 2, conversion por usuario. 3, conversion por medida.")
                };
            // modeMTZ is appended first and read at nInitialSimpleDefinition+0. The Measure list
            // then gets its own base in nInitialComplexDefinition.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            isf.servlets.ExchangeStructure[] complexDefinitions=
                new isf.servlets.ExchangeStructure[] {
                    new Measure()
                    };
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);

        }





        public int getMeasureCount() throws InvalidRequest {
            // Returns the number of Measure entries. For three entries it returns 3, and valid
            // calls are getMeasure(0) through getMeasure(2).
            return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }
        public Measure getMeasure(int index) throws InvalidRequest {
            // The index is passed straight to readInstance, and the result is cast to this file's
            // Measure class.
            return (Measure)((Measure)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
        }
        public boolean existsMeasure() {
            // An empty list reports false, the same as an InvalidRequest raised while counting.
            try {return getMeasureCount()>0;} catch (InvalidRequest e) {return false;}
        }
        public Long getModeMTZ() throws InvalidRequest {
            // Reads the single modeMTZ value at offset +0; it is built without the trailing true
            // flag.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        public boolean existsModeMTZ() {
            try {return getModeMTZ()!=null;} catch (InvalidRequest e) {return false;}
        }


            /**
             * Static and shared across all instances of this wrapper class. initialValue is
             * overridden to produce a new plain Session.
             */
            static Session SESSION=new Session() { protected Session initialValue() {return new Session();}};
            /**
             * Reassigning the static field changes the session that readSession returns for every
             * instance.
             */
            void writeSession(Session session) { SESSION=session;}
            isf.servlets.Session readSession() { return SESSION;}



    public  __CenBdmDeleteMeasurementsListBatch__() {
        this("CenBdmDeleteMeasurementsListBatch",false,false);
        // The wrapper is non-repeatable; only Measure is built repeatable.
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }


    public static class Measure extends isf.servlets.ExchangeStructure3 {

        private int nInitialSimpleDefinition;


        protected Measure(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeVariable[] simpleDefinitions=
                new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("cod_measure","Código de la medida.",true),
                new isf.servlets.ExchangeVariable_String("date_time","Fecha de la medición que hay que eliminar.",true),
                new isf.servlets.ExchangeVariable_Long("calen_desp","Desplazamiento de calendario, si la medida a la que pertenece la medición se ve afectada por la gestión de calendario."),
                new isf.servlets.ExchangeVariable_Long("usuario","Id del usuario que ha solicitado el borrado de las mediciones."),
                new isf.servlets.ExchangeVariable_String("email","Email del usuario al que notificar el proceso de borrado."),
                new isf.servlets.ExchangeVariable_Long("optimist_lock","Control de acceso a la eliminación.",true)
                };
            // Offsets run cod_measure +0, date_time +1, calen_desp +2, usuario +3, email +4,
            // optimist_lock +5. optimist_lock sits at +5 here but at +3 in the non-batch Measure,
            // so getters must not be copied between the two classes unchanged.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

        }



        public Long getCodMeasure() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        public boolean existsCodMeasure() {
            try {return getCodMeasure()!=null;} catch (InvalidRequest e) {return false;}
        }
        public String getDateTime() throws InvalidRequest {
            // date_time comes back as an unparsed String.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
        }
        public boolean existsDateTime() {
            try {return getDateTime()!=null;} catch (InvalidRequest e) {return false;}
        }
        public Long getCalenDesp() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
        }
        public boolean existsCalenDesp() {
            // calen_desp, usuario and email lack the trailing true flag. An absent value makes
            // their exists methods return false.
            try {return getCalenDesp()!=null;} catch (InvalidRequest e) {return false;}
        }
        public Long getUsuario() throws InvalidRequest {
            // usuario is read at +3; inserting a field before it would shift this and the three
            // later offsets.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
        }
        public boolean existsUsuario() {
            try {return getUsuario()!=null;} catch (InvalidRequest e) {return false;}
        }
        public String getEmail() throws InvalidRequest {
            // email is read at +4 as a String with no format check here.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
        }
        public boolean existsEmail() {
            try {return getEmail()!=null;} catch (InvalidRequest e) {return false;}
        }
        public Long getOptimistLock() throws InvalidRequest {
            // optimist_lock is the last definition, at nInitialSimpleDefinition+5.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
        }
        public boolean existsOptimistLock() {
            try {return getOptimistLock()!=null;} catch (InvalidRequest e) {return false;}
        }


    public  Measure() {
        // true for repeatable matches the wrapper's count-and-index access to Measure.
        this("Measure",true,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }





}
