/*
 * Builds the output message of the historical characteristic-value update: a root structure
 * holding one list, and that list holds charact entries of five fields each. A caller fills
 * Charact objects through their setters, adds them to a ListCharactValue with addCharact, and
 * places the list on the root with setListCharactValue. Each level registers its child definitions
 * in its constructor and keeps the base index that call returns. Every setter reaches its slot as
 * that base plus a fixed offset, writes the value first and then calls the update for the same
 * definition.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmEntityCharactValueStoricoUpdateOUTResult extends Result, IValidable {
    public void setListCharactValue(ListCharactValue list_charact_value) throws InvalidResult;

    static class __CenBdmEntityCharactValueStoricoUpdateOUT__ extends ExchangeStructure {

        /**
         * Base index returned by appendComplexDefinitions; offset 0 from it is the
         * ListCharactValue definition, the only complex child of the root.
         */
        private int nInitialComplexDefinition;

        protected __CenBdmEntityCharactValueStoricoUpdateOUT__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // This local array shadows the inherited complexDefinitions field, so the setter below
            // reads the inherited array at the slot recorded in nInitialComplexDefinition.
            ExchangeStructure complexDefinitions[] = {
                new ListCharactValue()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdmEntityCharactValueStoricoUpdateOUT__() {
            this("CenBdmEntityCharactValueStoricoUpdateOUT", false, false);
            // Only this public constructor fixes the root name and both flags to false and
            // installs the arranger; the protected one does neither.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setListCharactValue(ListCharactValue list_charact_value) throws InvalidResult {
            // The list goes in as the single instance of the complex slot, and the same definition
            // is then updated; a new setter should keep this write-then-update pairing.
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(list_charact_value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

    }

    static class ListCharactValue extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected ListCharactValue(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure complexDefinitions[] = {
                new ListCharactValue.Charact()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListCharactValue() {
            this("list_charact_value", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void addCharact(ListCharactValue.Charact charact) throws InvalidResult {
            // Each call adds one more Charact instance to the list's only complex slot and then
            // updates it, so one result can carry several entries.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(charact);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        public void removeCharact(int nIndex) throws InvalidResult {
            // nIndex selects among the Charact instances already added; removal uses the same slot
            // and is followed by the same update.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        static public class Charact extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Charact(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // The order of this array fixes the setter offsets: 0 id_asoc_hist, 1
                // optimist_lock, 2 iderror, 3 errormessage, 4 nom_caracteristica. Inserting an
                // entry shifts every later offset, so each setter using it must change too.
                ExchangeVariable simpleDefinitions[] = {
                    new ExchangeVariable_Long("id_asoc_hist", "", true),
                    new ExchangeVariable_Long("optimist_lock", "", true),
                    new ExchangeVariable_Long("iderror", "", true),
                    new ExchangeVariable_String("errormessage", ""),
                    new ExchangeVariable_String("nom_caracteristica", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Charact() {
                this("charact", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setIdAsocHist(java.lang.Long id_asoc_hist) throws InvalidResult {
                // With base b from appendSimpleDefinitions, offset 0 writes slot b, the
                // id_asoc_hist entry declared first above.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_asoc_hist);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
            }

            public void setOptimistLock(java.lang.Long optimist_lock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
            }

            public void setIderror(java.lang.Long iderror) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], iderror);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
            }

            public void setErrormessage(java.lang.String errormessage) throws InvalidResult {
                // Offset 3 means slot b+3, the fourth entry, errormessage; a wrong offset would
                // put the value in another field's slot.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], errormessage);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
            }

            public void setNomCaracteristica(java.lang.String nom_caracteristica) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], nom_caracteristica);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
            }

        }

    }

}
