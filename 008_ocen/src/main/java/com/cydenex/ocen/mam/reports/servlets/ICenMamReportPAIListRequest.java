/*
 * Describes an incoming request for a PAI report list as three nested ExchangeStructure levels.
 * CenMamReportPAIList holds one CenMamDataGlobal, which holds CenMamData entries with three Long
 * fields each. A handler calls getCenMamDataGlobal, then getCenMamDataCount and
 * getCenMamData(index) to walk the entries, then the Long getters on each one. Every level finds
 * its children by the index its append call returned plus a fixed offset.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportPAIListRequest extends Request, IValidable {

    public static class __CenMamReportPAIList__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenMamReportPAIList__(String strName,
                                          boolean bRepeatable,
                                          boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure complexDefinition[] = {
                new CenMamDataGlobal()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
        }

        public __CenMamReportPAIList__() {
            this("CenMamReportPAIList", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 of child slot 0 and casts it, so only the first instance is returned.
         */
        public CenMamDataGlobal getCenMamDataGlobal() throws InvalidRequest {

            return (CenMamDataGlobal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }

    CenMamDataGlobal getCenMamDataGlobal() throws InvalidRequest;

    public static class CenMamDataGlobal extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected CenMamDataGlobal(String strName,
            					      boolean bRepeatable,
            						  boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure complexDefinition[] = {
                    new CenMamData()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
        }

        public CenMamDataGlobal() {
            this("CenMamDataGlobal", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Number of CenMamData instances held in child slot 0; pair it with getCenMamData to loop
         * over them.
         */
        public int getCenMamDataCount() throws InvalidRequest {

            return(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
        }

        /**
         * Reads the instance at the given index from the same slot and casts it to the nested
         * CenMamData.
         */
        public CenMamData getCenMamData(int index) throws InvalidRequest {

            return((CenMamData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index));
        }

        public static class CenMamData extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected CenMamData(String strName,
            					      boolean bRepeatable,
            						  boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // Offsets are id_report_pai_header 0, optimist_lock_header 1 and optimist_lock_history
            // 2. The first two are built with an extra true argument that the third lacks.
            ExchangeVariable simpleDefinition[] = {
            	new ExchangeVariable_Long("id_report_pai_header","ID_REPORT_PAI",true),
        		new ExchangeVariable_Long("optimist_lock_header","OPTIMIST_LOCK",true),
        		new ExchangeVariable_Long("optimist_lock_history","OPTIMIST_LOCK")
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinition);
    }

    /**
     * Passes bRepeatable false and bMandatory true, whereas the two outer levels pass false for
     * both.
     */
    public CenMamData() {
        this("CenMamData", false, true);

        writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * All three getters read with the flag false and return the Long as it is, without unboxing.
     * If readFieldValue yields null, the caller gets null rather than a NullPointerException here.
     */
    public Long getIdReportPaiHeader() throws InvalidRequest {
        
        return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
    }
    
    public Long getOptimistLockHeader() throws InvalidRequest {
        
        return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
    }
    
    public Long getOptimistLockHistory() throws InvalidRequest {
        
        return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
    }

    }
    }
}
