/*
 * Defines a two-level structure. The root, modifyCorrectParameterDelivery, holds one Parameter
 * child. Parameter holds seven simple values: two Longs, n_param_correc_calidad and optimist_lock,
 * and five Doubles, K1 to K4 and H2. The root's getParameter reads instance 0 of that child.
 * setParameter writes the given object through the write-side accessor, then calls
 * updateComplexStructure for the same definition. Parameter's accessors follow the flat pattern:
 * start index plus fixed offset, with setters writing before updating.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyCorrectParameterDeliveryExtendedRequest extends Request, IValidable
{
    /**
     * Same signature as the root class's getParameter, which reads instance 0 of the Parameter
     * child.
     */
    Parameter getParameter() throws InvalidRequest;

    void setParameter(Parameter parameter) throws InvalidResult;

    Result toResult() throws InvalidResult;

    class __ModifyCorrectParameterDelivery__ extends ExchangeStructure
    {
        /**
         * Start index from appendComplexDefinitions. Parameter is at offset 0.
         */
        private int nInitialComplexDefinition;

        protected __ModifyCorrectParameterDelivery__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bMandatory, bRepeatable);
            // Only one complex child, so both getParameter and setParameter use offset 0.
            ExchangeStructure complexDefinitions[] = {new Parameter()};
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public __ModifyCorrectParameterDelivery__()
        {
            this("modifyCorrectParameterDelivery", false, false);
            writeArranger (new StructureArrangerNudeImpl (this));
        }

        public Parameter getParameter() throws InvalidRequest
        {
            // Reads instance 0 through the read-side accessor and casts it to Parameter.
            return (Parameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }


        public void setParameter(Parameter parameter) throws InvalidResult
        {
            // Writes through the write-side accessor. The update then uses complexDefinitions at
            // the same offset, so the two steps address the same child.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance (parameter);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    class Parameter extends ExchangeStructure
    {
        /**
         * Start index for Parameter's seven simple variables. Offsets 0 to 6 are added to it.
         */
        private int nInitialSimpleDefinition;

        protected Parameter(String strName, boolean bRepeatable, boolean bMandatory )
        {
            super(strName, bMandatory, bRepeatable);
            // Offsets follow this order: n_param_correc_calidad 0, optimist_lock 1, K1 2, K2 3, K3
            // 4, K4 5, H2 6. Only the two Longs pass the trailing true argument. Append new
            // variables at the end.
            ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("n_param_correc_calidad", "Id", true),
                                                       new ExchangeVariable_Long("optimist_lock", "", true),
                                                       new ExchangeVariable_Double("K1", "Parámetro K1"),
                                                       new ExchangeVariable_Double("K2", "Parámetro K2"),
                                                       new ExchangeVariable_Double("K3", "Parámetro K3"),
                                                       new ExchangeVariable_Double("K4", "Parámetro K4"),
                                                       new ExchangeVariable_Double("H2", "Parámetro H2")};
           
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Parameter()
        {
            this("parameter", false, false);
            // Registers as parameter and installs the arranger. The protected constructor installs
            // none.
            writeArranger (new StructureArrangerNudeImpl (this));
        }

        /**
         * Offset 0, n_param_correc_calidad, returned as a Long.
         */
        public Long getNParamCorrecCalidad() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public void setNParamCorrecCalidad(Long n_param_correc_calidad) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_param_correc_calidad);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        /**
         * Offset 1, optimist_lock, read the same way as the id.
         */
        public Long getOptimistLock() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public Double getK1() throws InvalidRequest
        {
            // Offset 2: start index plus 2 reaches K1, the third variable registered.
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public void setK1(Double K1) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], K1);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public Double getK2() throws InvalidRequest
        {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public void setK2(Double K2) throws InvalidResult
        {
            // Writes K2 at offset 3, then updates that same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], K2);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        public Double getK3() throws InvalidRequest
        {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public void setK3(Double K3) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], K3);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 4]);
        }

        public Double getK4() throws InvalidRequest
        {
            // Offset 5, K4, the last of the four K values.
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public void setK4(Double K4) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], K4);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 5]);
        }

        public Double getH2() throws InvalidRequest
        {
            // Offset 6, H2, the last registered variable. A new variable appended after it would
            // take offset 7.
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public void setH2(Double H2) throws InvalidResult
        {
            // Writes and updates offset 6. Both must stay in step with getH2 if the order above
            // changes.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], H2);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 6]);
        }
    }
}
