/*
 * Builds the result side of the delete-equivalence call with the same wrapper-plus-Equivalence
 * layout as the request, exposing setters only. A handler sets the two Long fields on an
 * Equivalence and attaches it through setEquivalence. Every setter writes first and then passes
 * the same definition to the matching update method.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmDeleteEquivalenceResult extends isf.servlets.Result,IValidable {

   
    public void setEquivalence(Equivalence value) throws InvalidResult;

    public static class __CenBdmDeleteEquivalence__ extends isf.servlets.ExchangeStructure3 {

        private int nInitialComplexDefinition;


        protected __CenBdmDeleteEquivalence__(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions=
                new isf.servlets.ExchangeStructure[] {
                    new Equivalence()
                    };
            // Base index for the single Equivalence slot used by setEquivalence.
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);

        }



    
        public void setEquivalence(Equivalence value) throws InvalidResult {
            // Writes value as the sole instance, then updates the same complex definition. Both
            // calls use offset +0 and must be kept in step.
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }


    public  __CenBdmDeleteEquivalence__() {
        this("CenBdmDeleteEquivalence",false,false);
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
            // Offsets from this base are +0 for id_mea_equivalence_codes and +1 for optimist_lock.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

        }



        public void setIdMeaEquivalenceCodes(Long value) throws InvalidResult {
            // The write is followed by updateSimpleStructure on the identical definition;
            // setOptimistLock repeats the pattern at +1.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }
        public void setOptimistLock(Long value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
        }


    public  Equivalence() {
        this("Equivalence",false,false);
        // This Equivalence is a distinct class from the request's Equivalence, so values must be
        // copied field by field between them.
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }





}
