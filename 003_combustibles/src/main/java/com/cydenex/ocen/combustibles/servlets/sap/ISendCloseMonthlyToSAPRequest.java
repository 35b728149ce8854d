/*
 * Models the request that carries the rows of a monthly close to be sent to SAP. The top structure
 * holds one RowsSendToSAP child, which holds Row entries, each with two Double fields,
 * n_envio_sistema_econ_det and optimist_lock. Callers call getRowsSendToSAP, then getRowCount and
 * getRow(n) for n from 0 to the count minus one, then the two getters on each Row. Every getter
 * reads at a fixed offset from the base index its constructor stored, so declaration order and
 * offsets must stay in step.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

public interface ISendCloseMonthlyToSAPRequest extends isf.servlets.Request, isf.servlets.IValidable {

    RowsSendToSAP getRowsSendToSAP() throws isf.servlets.InvalidRequest;

    class __SendCloseMonthlyToSAP__ extends isf.servlets.ExchangeStructure {

        /**
         * Base index of the RowsSendToSAP definition among the complex definitions.
         */
        private int nInitialComplexDefinition;
        protected __SendCloseMonthlyToSAP__(String szStructName, boolean bRepeatable, boolean bMandatory) {
            super(szStructName, bMandatory, bRepeatable);
            isf.servlets.ExchangeStructure[] newLocalComplexDefinitions = new isf.servlets.ExchangeStructure[] {
                new RowsSendToSAP()
            };
            nInitialComplexDefinition = appendComplexDefinitions(newLocalComplexDefinitions);

        }

        public __SendCloseMonthlyToSAP__() {
            this("SendCloseMonthlyToSAP", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
            public RowsSendToSAP getRowsSendToSAP() throws isf.servlets.InvalidRequest {

            // Only instance 0 is read, so the request is handled as one RowsSendToSAP block;
            // further instances are not reachable through this getter.
            return (RowsSendToSAP) 
                (RowsSendToSAP) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }
    }

    class RowsSendToSAP extends isf.servlets.ExchangeStructure {

        private int nInitialComplexDefinition;
        protected RowsSendToSAP(String szStructName, boolean bRepeatable, boolean bMandatory) {
            super(szStructName, bMandatory, bRepeatable);
            isf.servlets.ExchangeStructure[] newLocalComplexDefinitions = new isf.servlets.ExchangeStructure[] {
                new Row()
            };
            nInitialComplexDefinition = appendComplexDefinitions(newLocalComplexDefinitions);

        }

        public RowsSendToSAP() {
            // Passes false for both bRepeatable and bMandatory.
            this("RowsSendToSAP", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
            public int getRowCount() throws isf.servlets.InvalidRequest {

            // Number of Row instances held under this block, the upper bound for getRow.
            isf.servlets.ExchangeStructure esComplexDefs =  
                readFinalStructureForRead(nInitialComplexDefinition + 0);
            return esComplexDefs.readInstanceCount();
            }
            public Row getRow(int n) throws isf.servlets.InvalidRequest {

            return (Row) 
                (Row) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
            }

                public static class Row extends isf.servlets.ExchangeStructure {

            private int nInitialSimpleDefinition;
            protected Row(String szStructName, boolean bRepeatable, boolean bMandatory) {
                super(szStructName, bMandatory, bRepeatable);
                // Both fields get true as their third constructor argument; offsets 0 and 1 map to
                // getNEnvioSistemaEconDet and getOptimistLock.
                isf.servlets.ExchangeVariable[] newLocalSimpleDefinitions = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Double("n_envio_sistema_econ_det", "Field with some name in the table CENCMB_ENVIOS_SISTEMA_ECON_DET", true),
                new isf.servlets.ExchangeVariable_Double("optimist_lock", "Field with some name in the table CENCMB_ENVIOS_SISTEMA_ECON_DET", true)
                };

                nInitialSimpleDefinition = appendSimpleDefinitions(newLocalSimpleDefinitions);

            }

            public Row() {
                // Passes false as bRepeatable and true as bMandatory.
                this("Row", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
                public Double getNEnvioSistemaEconDet() throws isf.servlets.InvalidRequest {

                Double szValue = 
                     (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                return szValue;
                }
                public Double getOptimistLock() throws isf.servlets.InvalidRequest {

                Double szValue = 
                     (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                return szValue;
                }
        }
    }
}
