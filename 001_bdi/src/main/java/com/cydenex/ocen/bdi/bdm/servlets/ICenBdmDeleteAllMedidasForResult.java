/*
 * Builds the result side of the delete-all-for-a-medida call with the same wrapper-plus-Medida
 * layout as the request, but with setters instead of getters. A handler fills a Medida through
 * setCodMedida and setOptimistLock and attaches it with setMedida. Each setter writes a value and
 * then passes the same definition to an update method.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmDeleteAllMedidasForResult extends isf.servlets.Result,IValidable {

   
    public void setMedida(Medida value) throws InvalidResult;

    public static class __CenBdmDeleteAllMedidasFor__ extends isf.servlets.ExchangeStructure3 {

        private int nInitialComplexDefinition;


        protected __CenBdmDeleteAllMedidasFor__(String name,boolean repeatable,boolean mandatory) {
            super(name,repeatable,mandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions=
                new isf.servlets.ExchangeStructure[] {
                    new Medida()
                    };
            // The index returned here is the base for setMedida's slot,
            // nInitialComplexDefinition+0.
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);

        }



    
        public void setMedida(Medida value) throws InvalidResult {
            // Stores value as the only instance of the Medida slot. The next line hands that same
            // definition to updateComplexStructure. Both lines use offset +0, so they must change
            // together if definitions are reordered.
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }


    public  __CenBdmDeleteAllMedidasFor__() {
        this("CenBdmDeleteAllMedidasFor",false,false);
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
            // cod_medida gets offset +0 and optimist_lock +1 from this base, in array order.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

        }



        public void setCodMedida(Long value) throws InvalidResult {
            // Each field setter writes the object and then calls updateSimpleStructure on the same
            // definition. setOptimistLock uses +1 in both calls.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }
        public void setOptimistLock(Long value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
        }


    public  Medida() {
        this("Medida",false,false);
        // The Medida used here is a separate class from the request's Medida, so a request
        // instance cannot be passed to setMedida directly.
        writeArranger(new StructureArrangerNudeImpl2(this));
    }




    }





}
