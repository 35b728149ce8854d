/*
 * Describes a result listing wastes that were not deleted and wastes that were not updated. The
 * wrapper "CenMamWasteWastesCodes" holds two child definitions: NotDeletedWasteList at complex
 * offset +0 and NotUpdateWasteList at +1, each carrying id_w_waste (Long) and description
 * (String). Callers fill items through their setters and hand them to the wrapper's add methods.
 * Each add or remove changes the child's instances through readFinalStructureForWrite and then
 * calls updateComplexStructure for the same child.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamWasteWastesCodesResult extends Result, IValidable { 
    void addNotDeletedWasteList(NotDeletedWasteList value) throws InvalidResult;
    /**
     * index counts the instances already held in that list, so 0 refers to the first of them.
     */
    void removeNotDeletedWasteList(int index) throws InvalidResult;
    
    void addNotUpdateWasteList(NotUpdateWasteList value) throws InvalidResult;
    void removeNotUpdateWasteList(int index) throws InvalidResult;
    
    /**
     * Item type for the not-deleted list, with id_w_waste at offset +0 and description at +1.
     */
    public static class NotDeletedWasteList extends ExchangeStructure {
        //Simple definitions
        private int nInitialSimpleDefinition;
    
        protected NotDeletedWasteList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("id_w_waste", "", true),
                new ExchangeVariable_String("description", "", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
    
        /**
         * Passes (false, true) and attaches the arranger; the protected constructor alone attaches
         * none.
         */
        public NotDeletedWasteList() {
            this("NotDeletedWasteList", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Writes offset +0, id_w_waste, then calls updateSimpleStructure for the same entry; both
         * calls must name the same offset.
         */
        public void setIdWWaste(Long value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        /**
         * Offset +1 is description, written and updated like id_w_waste.
         */
        public void setDescription(String value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
    
    /**
     * Same layout as NotDeletedWasteList but a distinct class, so items can only go to the list
     * whose add method takes this type.
     */
    public static class NotUpdateWasteList extends ExchangeStructure {
        //Simple definitions
        private int nInitialSimpleDefinition;
    
        protected NotUpdateWasteList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("id_w_waste", "", true),
                new ExchangeVariable_String("description", "", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
    
        public NotUpdateWasteList() {
            this("NotUpdateWasteList", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Offset +0 is id_w_waste, followed by the update of the same entry.
         */
        public void setIdWWaste(Long value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        /**
         * Offset +1 is description.
         */
        public void setDescription(String value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }

    public static class __CenMamWasteWastesCodes__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenMamWasteWastesCodes__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Array order fixes the offsets the add and remove methods use; swapping the two would
            // send additions to the wrong list.
            ExchangeStructure[] complexDefinitions = {
                new NotDeletedWasteList(),
                new NotUpdateWasteList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamWasteWastesCodes__() {
            this("CenMamWasteWastesCodes", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * complexDefinitions here is the inherited field, indexed with the same offset passed to
         * readFinalStructureForWrite so the update targets the list just changed.
         */
        public void addNotDeletedWasteList(NotDeletedWasteList value) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        /**
         * Removes by index from the not-deleted list, then updates offset +0 just as the add does.
         */
        public void removeNotDeletedWasteList(int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
        
        /**
         * Offset +1 targets the not-updated list for both the add and the update.
         */
        public void addNotUpdateWasteList(NotUpdateWasteList value) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }
        /**
         * Removes by index from the not-updated list and updates offset +1.
         */
        public void removeNotUpdateWasteList(int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }
    }
}
