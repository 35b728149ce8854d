/*
 * Describes the input of the request that deletes one equivalence record. The wrapper
 * __CenBdmDeleteEquivalence__ registers one non-repeated Equivalence sub-structure, and
 * Equivalence registers two Long fields, id_mea_equivalence_codes and optimist_lock. Constructors
 * append definitions and keep the returned base index, and getters read at base plus a fixed
 * offset. The exists methods turn read failures into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmDeleteEquivalenceRequest extends isf.servlets.Request,IValidable {

   
    public Equivalence getEquivalence() throws InvalidRequest;
    public boolean existsEquivalence();

    public static class __CenBdmDeleteEquivalence__ extends isf.servlets.ExchangeStructure3 {

        private int nInitialComplexDefinition;


        protected __CenBdmDeleteEquivalence__(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions=
                new isf.servlets.ExchangeStructure[] {
                    new Equivalence()
                    };
            // getEquivalence reads the slot at this base +0, so the position of Equivalence in
            // this array must stay first.
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);

        }



    
        public Equivalence getEquivalence() throws InvalidRequest {
            // Only instance 0 is read, since Equivalence is constructed non-repeatable; another
            // structure type in the slot would make the cast throw ClassCastException.
            return (Equivalence)((Equivalence)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
        }
        public boolean existsEquivalence() {
            // A missing Equivalence and an InvalidRequest both yield false here.
            try {return getEquivalence()!=null;} catch (InvalidRequest e) {return false;}
        }


    public  __CenBdmDeleteEquivalence__() {
        this("CenBdmDeleteEquivalence",false,false);
        // The arranger is set after this(...) has registered the Equivalence definition.
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }


    public static class Equivalence extends isf.servlets.ExchangeStructure3 {

        private int nInitialSimpleDefinition;


        protected Equivalence(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeVariable[] simpleDefinitions=
                new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_mea_equivalence_codes","",true),
                new isf.servlets.ExchangeVariable_Long("optimist_lock","",true)
                };
            // id_mea_equivalence_codes is read at nInitialSimpleDefinition+0 and optimist_lock at
            // +1; reordering the array would swap what the getters return.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

        }



        public Long getIdMeaEquivalenceCodes() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        public boolean existsIdMeaEquivalenceCodes() {
            // Any InvalidRequest is caught, so false covers both absence and a failed read.
            try {return getIdMeaEquivalenceCodes()!=null;} catch (InvalidRequest e) {return false;}
        }
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
        }
        public boolean existsOptimistLock() {
            try {return getOptimistLock()!=null;} catch (InvalidRequest e) {return false;}
        }


    public  Equivalence() {
        this("Equivalence",false,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }





}
