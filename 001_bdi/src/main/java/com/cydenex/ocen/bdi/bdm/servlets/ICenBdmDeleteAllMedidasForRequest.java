/*
 * Describes the input of the request that deletes all entries tied to one medida, as an exchange
 * structure. The wrapper __CenBdmDeleteAllMedidasFor__ registers one non-repeated Medida
 * sub-structure, and Medida registers two Long fields, cod_medida and optimist_lock. Each
 * constructor appends its definitions and keeps the index it gets back. Every accessor reads at
 * that index plus a fixed offset, so offsets follow the order of the definition arrays.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmDeleteAllMedidasForRequest extends isf.servlets.Request,IValidable {

   
    public Medida getMedida() throws InvalidRequest;
    public boolean existsMedida();

    public static class __CenBdmDeleteAllMedidasFor__ extends isf.servlets.ExchangeStructure3 {

        private int nInitialComplexDefinition;


        protected __CenBdmDeleteAllMedidasFor__(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions=
                new isf.servlets.ExchangeStructure[] {
                    new Medida()
                    };
            // Keeps the index at which Medida was appended; getMedida reads slot
            // nInitialComplexDefinition+0, so adding a definition ahead of Medida in this array
            // would shift that slot.
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);

        }



    
        public Medida getMedida() throws InvalidRequest {
            // Reads instance 0 only, matching Medida being built as non-repeatable; the cast
            // throws ClassCastException if the slot holds any other structure type.
            return (Medida)((Medida)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
        }
        public boolean existsMedida() {
            // InvalidRequest is swallowed and reported as false, so a caller cannot tell an absent
            // Medida from one that failed to read.
            try {return getMedida()!=null;} catch (InvalidRequest e) {return false;}
        }


    public  __CenBdmDeleteAllMedidasFor__() {
        this("CenBdmDeleteAllMedidasFor",false,false);
        // this(...) has already appended the definitions when the arranger is installed, so the
        // arranger receives the fully defined structure.
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }


    public static class Medida extends isf.servlets.ExchangeStructure3 {

        private int nInitialSimpleDefinition;


        protected Medida(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeVariable[] simpleDefinitions=
                new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("cod_medida","",true),
                new isf.servlets.ExchangeVariable_Long("optimist_lock","Codigo de la medida de la que se van a borrar todas sus asignaciones",true)
                };
            // Offsets follow array order: cod_medida is read at nInitialSimpleDefinition+0 and
            // optimist_lock at +1.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

        }



        public Long getCodMedida() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        public boolean existsCodMedida() {
            try {return getCodMedida()!=null;} catch (InvalidRequest e) {return false;}
        }
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
        }
        public boolean existsOptimistLock() {
            try {return getOptimistLock()!=null;} catch (InvalidRequest e) {return false;}
        }


    public  Medida() {
        this("Medida",false,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }





}
