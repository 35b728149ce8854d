/*
 * Describes the input of a request that deletes a list of measurements. The wrapper holds an
 * optional Long modeMTZ and a repeatable Measure sub-structure. Each Measure carries cod_measure,
 * date_time, calen_desp and optimist_lock. Callers read getMeasureCount and then getMeasure for
 * each index, and getModeMTZ for the mode. The wrapper also keeps a static Session that every
 * instance of the class shares.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmDeleteMeasurementListRequest extends isf.servlets.Request,IValidable {

    
    public int getMeasureCount() throws InvalidRequest;
    public Measure getMeasure(int index) throws InvalidRequest;
    public boolean existsMeasure();
    public Long getModeMTZ() throws InvalidRequest;
    public boolean existsModeMTZ();

    public static class __CenBdmDeleteMeasurementList__ extends isf.servlets.ExchangeStructure3 {

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;


        protected __CenBdmDeleteMeasurementList__(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeVariable[] simpleDefinitions=
                new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("modeMTZ","Cambiar el modo MTZ por defecto en el entorno: 0, desactivado. 1, conversiones bioxo. 2, conversion por usuario. 3, conversion por medida.")
                };
            // Simple definitions are appended before complex ones, and each append's returned
            // index is kept in its own field. modeMTZ is therefore read at
            // nInitialSimpleDefinition+0 and the Measure list at nInitialComplexDefinition+0.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
            isf.servlets.ExchangeStructure[] complexDefinitions=
                new isf.servlets.ExchangeStructure[] {
                    new Measure()
                    };
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);

        }





        public int getMeasureCount() throws InvalidRequest {
            // Counts the Measure instances received. With two measurements in the request this
            // returns 2, and getMeasure is then called with indexes 0 and 1.
            return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }
        public Measure getMeasure(int index) throws InvalidRequest {
            // Casts the instance at index to Measure; a non-Measure entry would throw
            // ClassCastException.
            return (Measure)((Measure)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
        }
        public boolean existsMeasure() {
            // Unlike the single-structure exists methods, this tests the count. An empty list and
            // a failed read both report false.
            try {return getMeasureCount()>0;} catch (InvalidRequest e) {return false;}
        }
        public Long getModeMTZ() throws InvalidRequest {
            // modeMTZ is built without the trailing true flag that the Measure fields carry.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        public boolean existsModeMTZ() {
            try {return getModeMTZ()!=null;} catch (InvalidRequest e) {return false;}
        }


            /**
             * The field is static, so one Session is shared by every instance of this class. The
             * anonymous subclass overrides initialValue to return a new plain Session.
             */
            static Session SESSION=new Session() { protected Session initialValue() {return new Session();}};
            /**
             * Assigning the static field replaces the session for all instances, not only the
             * receiver.
             */
            void writeSession(Session session) { SESSION=session;}
            isf.servlets.Session readSession() { return SESSION;}



    public  __CenBdmDeleteMeasurementList__() {
        this("CenBdmDeleteMeasurementList",false,false);
        // The wrapper itself is built non-repeatable; the repetition lives in Measure.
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
                new isf.servlets.ExchangeVariable_Long("optimist_lock","Control de acceso a la eliminación.",true)
                };
            // Offsets follow array order: cod_measure +0, date_time +1, calen_desp +2,
            // optimist_lock +3. calen_desp is the only field built without the trailing true flag.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

        }



        public Long getCodMeasure() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        public boolean existsCodMeasure() {
            try {return getCodMeasure()!=null;} catch (InvalidRequest e) {return false;}
        }
        public String getDateTime() throws InvalidRequest {
            // date_time is returned as the raw String and is not parsed here.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
        }
        public boolean existsDateTime() {
            try {return getDateTime()!=null;} catch (InvalidRequest e) {return false;}
        }
        public Long getCalenDesp() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
        }
        public boolean existsCalenDesp() {
            // calen_desp may legitimately be absent, so false here is an ordinary outcome.
            try {return getCalenDesp()!=null;} catch (InvalidRequest e) {return false;}
        }
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
        }
        public boolean existsOptimistLock() {
            try {return getOptimistLock()!=null;} catch (InvalidRequest e) {return false;}
        }


    public  Measure() {
        // Passes true for repeatable, which fits the wrapper reading Measure by count and index.
        this("Measure",true,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }





}
