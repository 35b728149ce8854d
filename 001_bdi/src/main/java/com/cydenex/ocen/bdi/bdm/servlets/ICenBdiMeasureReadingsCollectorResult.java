/*
 * Defines the result side of the readings-collector exchange: an interface with a single setter,
 * plus the two structures it fills. The outer structure holds one CollectResult sub-structure, and
 * CollectResult holds one Long field, numInserted. A caller builds a CollectResult, sets its
 * count, and then hands it to setCollectResult, which stores it and marks that part of the outer
 * structure as updated.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiMeasureReadingsCollectorResult extends Result, IValidable
{
    public void setCollectResult(CollectResult collect_Result) throws InvalidResult;
    
    public static class CollectResult extends ExchangeStructure
    {
        /**
         * Boxes the count into a Long and writes it into the structure's only field, then calls
         * updateField on that same field. Both calls address nInitialField + 0, the slot the
         * constructor reserved.
         */
        public void setNumInserted(long numInserted) throws InvalidResult
        {
            writeFieldValueObj(fields[this.nInitialField + 0], new Long(numInserted));
            updateField(fields[this.nInitialField + 0]);
        }
        
        protected CollectResult(java.lang.String strStructureName, boolean bUnbounded, boolean bOptional)
        {
            super(strStructureName, bOptional, bUnbounded);
            ExchangeVariable fields[] = new ExchangeVariable[] { new ExchangeVariable_Long("numInserted", "", true)
                                                               };
            // appendFields returns the index where these fields start, and setNumInserted adds its
            // offset to this base. Offset 0 must therefore stay in step with the position of
            // numInserted in the array.
            this.nInitialField = appendFields(fields);
        }
        
        public CollectResult()
        {
            this("Collect_Result", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        private int nInitialField;
    }
    
    public static class __CenBdiMeasureReadingsCollector__ extends ExchangeStructure
    {
        public void setCollectResult(CollectResult collect_Result) throws InvalidResult
        {
            // Writes the supplied CollectResult as the only instance of complex definition 0. It
            // then signals the change through updateComplexStructure on the same slot, so the
            // write and the update always target the same child.
            readFinalStructureForWrite(__CenBdiMeasureReadingsCollector__.this.nInitialComplexDefinition + 0).writeOnlyInstance(collect_Result);
            updateComplexStructure(__CenBdiMeasureReadingsCollector__.this.complexDefinitions[__CenBdiMeasureReadingsCollector__.this.nInitialComplexDefinition + 0]);
        }
        
        protected __CenBdiMeasureReadingsCollector__(java.lang.String strStructureName, boolean bUnbounded, boolean bOptional)
        {
            super(strStructureName, bOptional, bUnbounded);
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[] { new CollectResult()
                                                                             };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public __CenBdiMeasureReadingsCollector__()
        {
            this("CenBdiMeasureReadingsCollector", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        private int nInitialComplexDefinition;
    };
}
