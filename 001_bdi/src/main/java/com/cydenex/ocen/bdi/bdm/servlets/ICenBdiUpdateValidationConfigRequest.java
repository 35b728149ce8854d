/*
 * Reads a validation-configuration update request whose top-level structure holds one Validation
 * element. Validation registers fifteen simple variables and reads each through its own getter.
 * The variables are a lock value and a code, a description, two numeric values, and then two
 * parallel groups of five prefixed Y_ and N_ with the same suffixes. Every getter reads its
 * variable by offset from the base index recorded when Validation was built.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiUpdateValidationConfigRequest extends Request, IValidable {

    Validation getValidation()
            throws InvalidRequest;

    static class __CenBdiUpdateValidationConfig__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenBdiUpdateValidationConfig__(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Validation is registered as the only complex definition, so getValidation uses the
            // base index plus 0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new Validation()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiUpdateValidationConfig__() {
            this("CenBdiUpdateValidationConfig", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 only. No count method is declared, so a caller gets the first
         * Validation element and nothing else through this interface.
         */
        public Validation getValidation()
                throws InvalidRequest {
            return (Validation) (Validation) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    /**
     * Validation is neither repeatable nor mandatory as built by its public constructor, which
     * passes false for both flags.
     */
    static class Validation extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Validation(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Offsets by position: Optimist_Lock 0, Cod_Val 1, Des_Val 2, Val_For_Mod 3, Val_For
            // 4, the Y_ group 5 to 9 and the N_ group 10 to 14. Entries 2 to 6 pass a third
            // argument of true. The rest do not, including all of the N_ group.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("Optimist_Lock", ""),
                    new ExchangeVariable_Long("Cod_Val", ""),
                    new ExchangeVariable_String("Des_Val", "", true),
                    new ExchangeVariable_Long("Val_For_Mod", "", true),
                    new ExchangeVariable_Long("Val_For", "", true),
                    new ExchangeVariable_String("Y_Val_Reject", "", true),
                    new ExchangeVariable_String("Y_Val_Flag", "", true),
                    new ExchangeVariable_String("Y_Val_Calc_Flag", ""),
                    new ExchangeVariable_Long("Y_Val_Flag_For_Mod", ""),
                    new ExchangeVariable_Long("Y_Val_Flag_For", ""),
                    new ExchangeVariable_String("N_Val_Reject", ""),
                    new ExchangeVariable_String("N_Val_Flag", ""),
                    new ExchangeVariable_String("N_Val_Calc_Flag", ""),
                    new ExchangeVariable_Long("N_Val_Flag_For_Mod", ""),
                    new ExchangeVariable_Long("N_Val_Flag_For", "")
            };
            // The returned index becomes the base for all fifteen getters. The constructor's local
            // array shadows the inherited field of the same name, which is the one the getters
            // read.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Validation() {
            this("Validation", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * All getters here pass false to readFieldValue and return boxed Long or String values, so
         * there is no unboxing step.
         */
        public Long getOptimistLock()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 0],
                    false);
        }

        public Long getCodVal()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 1],
                    false);
        }

        public String getDesVal()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 2],
                    false);
        }

        public Long getValForMod()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 3],
                    false);
        }

        public Long getValFor()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 4],
                    false);
        }

        /**
         * The Y_ getters read offsets 5 to 9, and each matching N_ getter reads exactly five
         * offsets later; for example, getYValReject reads 5 and getNValReject reads 10.
         */
        public String getYValReject()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 5],
                    false);
        }

        public String getYValFlag()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 6],
                    false);
        }

        public String getYValCalcFlag()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 7],
                    false);
        }

        /**
         * In both groups, Flag_For_Mod and Flag_For are Long variables, while Reject, Flag and
         * Calc_Flag are Strings.
         */
        public Long getYValFlagForMod()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 8],
                    false);
        }

        public Long getYValFlagFor()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 9],
                    false);
        }

        public String getNValReject()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 10],
                    false);
        }

        public String getNValFlag()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 11],
                    false);
        }

        public String getNValCalcFlag()
                throws InvalidRequest {
            return (String) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 12],
                    false);
        }

        public Long getNValFlagForMod()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 13],
                    false);
        }

        /**
         * This is the last offset, 14 (the N_ group start of 10 plus 4); a variable appended to
         * the array would take offset 15.
         */
        public Long getNValFlagFor()
                throws InvalidRequest {
            return (Long) readFieldValue(
                    simpleDefinitions[nInitialSimpleDefinition + 14],
                    false);
        }

    }

}
