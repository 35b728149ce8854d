/*
 * Describes the reply of the warehouse spare-part update as a flat structure named
 * CenManEmWarehouseSpareDetailUpdate. It holds two Long fields, id_rpto_almacen and optimist_lock,
 * each declared with the extra true argument. A caller sets both through the setters, which write
 * the value and then call updateSimpleStructure on the same definition. It carries back the two
 * identifiers that the request of that name reads at positions 0 and 12.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmWarehouseSpareDetailUpdateResult extends Result, IValidable {

    public void setIdRptoAlmacen(Long id_rpto_almacen) throws InvalidResult;

    public void setOptimistLock(Long optimist_lock) throws InvalidResult;

    public static class __CenManEmWarehouseSpareDetailUpdate__ extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected __CenManEmWarehouseSpareDetailUpdate__(String strName,
                                                         boolean bRepeatable,
                                                         boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            // Here id_rpto_almacen is position 0 and optimist_lock position 1, unlike position 12
            // in the request structure.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_rpto_almacen",
                                                                              "Id repuesto almacén",
                                                                              true),
                                                    new ExchangeVariable_Long("optimist_lock",
                                                                              "Optimist lock",
                                                                              true)

            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        public __CenManEmWarehouseSpareDetailUpdate__() {

            this("CenManEmWarehouseSpareDetailUpdate",
                 false,
                 false);

            // Installed after both definitions have been appended.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdRptoAlmacen(Long id_rpto_almacen) throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                               id_rpto_almacen);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult {

            // Writes at offset + 1 and updates the same definition; both index expressions have to
            // change together.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                               optimist_lock);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }

}
