/*
 * Defines the request carrying a report's field list: a root with one Global section holding
 * idReport, idSeq, nameNode and urlDownloadLogo, plus a ListFields block of repeated DataField
 * entries, each pairing an order number with a field string. Constructors append their definitions
 * and remember the start offset, and getters read at that offset plus the position in the appended
 * array. Single sections are read as instance 0, while DataField entries are read by index within
 * their count.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReportFieldsRequest extends Request, IValidable
{
    public class __CenBdiReportFields__ extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected __CenBdiReportFields__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // Global is the only complex child, so it is read at nInitialComplexDefinition + 0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiReportFields__()
        {
            this("CenBdiReportFields", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        public Global getGlobal() throws InvalidRequest
        {
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }
    }

    public Global getGlobal() throws InvalidRequest;

    public class Global extends ExchangeStructure
    {
        /**
         * Separate start offsets for the simple-variable list and the complex-structure list,
         * since each append returns its own index.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        
        protected Global(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // Order fixes the getter offsets: idReport +0 as Long, then idSeq +1, nameNode +2 and
            // urlDownloadLogo +3 as strings; each getter's cast must match the variable type at
            // its offset.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("idReport", "", true),
                new ExchangeVariable_String("idSeq", "", true),
                new ExchangeVariable_String("nameNode", "", true),
                new ExchangeVariable_String("urlDownloadLogo", "", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListFields()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global()
        {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Reads instance 0 only, so one ListFields block is read per Global.
         */
        public ListFields getListFields() throws InvalidRequest
        {
            return (ListFields) ((ListFields) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }
        
        public Long getIdReport() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public String getIdSeq() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public String getNameNode() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public String getUrlDownloadLogo() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        
        public static class ListFields extends ExchangeStructure
        {
            private int nInitialComplexDefinition;
            
            protected ListFields(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new DataField()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ListFields()
            {
                this("ListFields", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            
            /**
             * Number of DataField entries received, used to bound the index passed to
             * getDataField.
             */
            public int getDataFieldCount() throws InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public DataField getDataField(int nIndex) throws InvalidRequest
            {
                // The cast holds because DataField is the sole complex definition, at offset +0.
                return (DataField) ((DataField) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
            }
            
            /**
             * Each entry pairs idOrderFields, a Long at +0, with dataFields, a string at +1.
             */
            public static class DataField extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;
                
                protected DataField(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);

                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                        new ExchangeVariable_Long("idOrderFields", "", true),
                        new ExchangeVariable_String("dataFields", "", true)};
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public DataField()
                {
                    // Unlike Global and ListFields this passes true as the last argument; it is
                    // also the only structure in this file read by index.
                    this("DataField", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
                
                public Long getIdOrderFields() throws InvalidRequest
                {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public String getDataFields() throws InvalidRequest
                {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
            }
        }
    }
}
