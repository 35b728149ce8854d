/*
 * Describes the result written back after importing measures. The outer
 * __CenBdmImportMEasuresResult__ holds one result_load block, which holds a repeatable list of
 * measure entries, each with a long flag_result and a string result. Unlike the request types,
 * every accessor here writes. A setter stores its value with writeFieldValueObj,
 * writeOnlyInstance, addInstance or removeInstance, then calls updateSimpleStructure or
 * updateComplexStructure on the same definition. Indices are the base returned at registration
 * plus the child's position, so the registration order and the setters' offsets have to match.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Joins Result and IValidable with the single setter for the result_load block.
 */
public abstract interface ICenBdmImportMEasuresResultResult
        extends Result, IValidable {

    public static class __CenBdmImportMEasuresResult__
            extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        /**
         * Static, so one Session is shared by every instance, and writeSession replaces it for all
         * of them.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenBdmImportMEasuresResult__(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // ResultLoad is the only complex child, at offset 0 from the stored base.
            ExchangeStructure[] arrNewComplexDefinitions = {
                    new ResultLoad(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrNewComplexDefinitions);
        }

        public __CenBdmImportMEasuresResult__() {
            this("CenBdmImportMEasuresResult", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session newSession) {
            SESSION = newSession;
        }

        Session readSession() {
            return SESSION;
        }

        /// Insere a estrutura ResultLoad
        public void setResultLoad(ResultLoad myResultLoad)
                throws InvalidResult {
            // Replaces any stored result_load with this one instance, then refreshes the
            // definition at the same offset. Other setters in this file use the same
            // write-then-update pair.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myResultLoad);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


    }

    static public class ResultLoad extends ExchangeStructure3 {

        public static class Measure extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected Measure(String strName, boolean bRepeatable,
                              boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // flag_result carries the description 1 ok, 0 ko. Neither field passes the third
                // true argument that most request fields use.
                ExchangeVariable[] arrNewSimpleDefinitions = {
                        new ExchangeVariable_Long("flag_result", "1 ok, 0 ko"),
                        new ExchangeVariable_String("result", "Resultado de la carga de elementos"),
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(arrNewSimpleDefinitions);
            }

            public Measure() {
                // Passes true as bRepeatable, so ResultLoad exposes add and remove for this child
                // instead of a single setter.
                this("measure", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void setFlagResult(long flagResult)
                    throws InvalidResult {
                // The primitive is boxed to Long before it is stored. For example,
                // setFlagResult(1) stores Long 1 at offset 0, then updates that same definition.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(flagResult));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setResult(String result)
                    throws InvalidResult {
                // Offset 1 is result. The argument goes to writeFieldValueObj as given, with no
                // check here.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], result);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
        }

        private int nInitialComplexDefinition;

        protected ResultLoad(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] arrNewComplexDefinitions = {
                    new Measure(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrNewComplexDefinitions);
        }

        public ResultLoad() {
            this("result_load", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void addMeasure(Measure newMeasure)
                throws InvalidResult {
            // Appends newMeasure and then refreshes the measure definition. Callers can fill a
            // Measure with setFlagResult and setResult before passing it here.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(newMeasure);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeMeasure(int nIndex)
                throws InvalidResult {
            // nIndex is a position in the measure list built by addMeasure; the definition is
            // refreshed afterwards, just as it is after an addition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }


    /// Insere a estrutura ResultLoad
    public void setResultLoad(ResultLoad myResultLoad)
            throws InvalidResult;
}
