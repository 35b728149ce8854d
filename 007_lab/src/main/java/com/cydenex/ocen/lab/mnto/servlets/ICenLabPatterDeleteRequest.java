/*
 * Declares the request payload for deleting a pattern. A root CenLabPatterDelete holds one
 * CenLabPatter structure with two Long fields, id_patter and optimist_lock. The payload is read by
 * calling getCenLabPatter on the root, which returns the first instance of its only complex slot,
 * and then calling the two getters on that instance. Each getter finds its field by adding a fixed
 * position to the offset recorded when the definitions were appended.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabPatterDeleteRequest extends Request, IValidable {
    public ICenLabPatterDeleteRequest.CenLabPatter getCenLabPatter() throws InvalidRequest;

    public static class __CenLabPatterDelete__ extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected __CenLabPatterDelete__(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] o_complexDefinitions = {
                 new ICenLabPatterDeleteRequest.CenLabPatter()
            };
            // Stores the offset of the CenLabPatter slot. getCenLabPatter adds 0 to it, matching
            // the single array entry above.
            nInitialComplexDefinition = appendComplexDefinitions(o_complexDefinitions);
        }

        public __CenLabPatterDelete__(
        ) {
            this("CenLabPatterDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public ICenLabPatterDeleteRequest.CenLabPatter getCenLabPatter() throws InvalidRequest {
            // This method reads instance 0 only, so it returns one pattern per request. The cast
            // relies on the slot holding the CenLabPatter appended in the constructor.
            return (ICenLabPatterDeleteRequest.CenLabPatter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    public static class CenLabPatter extends ExchangeStructure {
        private int nInitialSimpleDefinition;
        protected CenLabPatter(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] o_simpleDefinitions = {
                 new ExchangeVariable_Long("id_patter", "PATTER ID", true),
                 new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(o_simpleDefinitions);
        }

        public CenLabPatter(
        ) {
            // The wire name CenLab_patter differs from the class name, and the delete result's
            // CenLabPatter uses the same wire name.
            this("CenLab_patter", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public java.lang.Long getIdPatter() throws InvalidRequest {
            return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public java.lang.Long getOptimistLock() throws InvalidRequest {
            // Position 1 pairs with optimist_lock, the second entry of the array above. Reordering
            // that array would swap what the two getters return.
            return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

    }

}
