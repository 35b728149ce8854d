/*
 * Builds the reply of an SGA data update as a tree of exchange structures. A root structure named
 * CenManEmUpdateSGADataResult holds one nested "data" structure, which holds a single Long field,
 * id_rpto_almacen. A caller fills a Data with setIdRptoAlmacen and passes it to the root's
 * setData, which stores it in the root's only complex slot. Each accessor adds a fixed position to
 * the offset returned by the append call, so the order of the definition arrays fixes every index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmUpdateSGADataResultResult extends Result, IValidable {

    /**
     * Same signature as setData on the root structure below, though that class does not declare
     * that it implements this interface.
     */
    public void setData(Data data) throws InvalidResult;
    
    public static class Data extends ExchangeStructure {

        /**
         * Start of this structure's entries in the inherited simpleDefinitions array, taken from
         * appendSimpleDefinitions; setters add the field's position to it.
         */
        private int nInitialSimpleDefinition;

        protected Data(String strName,
                       boolean bRepeatable,
                       boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_rpto_almacen",
                                                                              "Id de la tabla cenman_rpto_almacen",
                                                                              true)

            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        public Data() {

            this("data",
                 false,
                 false);

            // Runs after the delegated constructor has appended the definitions, so the arranger
            // is built over a structure whose fields already exist.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdRptoAlmacen(Long id_rpto_almacen) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                               id_rpto_almacen);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

    public static class __CenManEmUpdateSGADataResult__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenManEmUpdateSGADataResult__(String strName,
                                                  boolean bRepeatable,
                                                  boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            ExchangeStructure[] complexDefinitions = {new Data()
                                                     };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }


        public __CenManEmUpdateSGADataResult__() {

            this("CenManEmUpdateSGADataResult",
                 false,
                 false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setData(Data data) throws InvalidResult {

            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(data);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

}
