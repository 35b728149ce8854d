/*
 * Describes the request read when importing equivalences, as a tree of exchange structures. The
 * outer __CenBdmImportEquivalenceRequest__ holds one equivalence_data block, and that block holds
 * a repeatable equivalence entry with the string fields cod_medida and cod_equivalence. Each
 * constructor registers its children with appendComplexDefinitions or appendSimpleDefinitions and
 * keeps the returned base index. Each getter then reads its child at that base plus the child's
 * position in the registration array. Every exists method wraps a getter and turns both a null
 * result and an InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Joins Request and IValidable with accessors for the equivalence_data block; the nested classes
 * below define the layout those accessors return.
 */
public abstract interface ICenBdmImportEquivalenceRequestRequest
        extends Request, IValidable {

    public static class __CenBdmImportEquivalenceRequest__
            extends ExchangeStructure3 {

        /**
         * Base index returned when EquivalenceData is registered; getEquivalenceData adds offset 0
         * to it.
         */
        private int nInitialComplexDefinition;

        /**
         * This field is static, so every instance of this class shares one Session, and
         * writeSession on any instance replaces it for all instances and all threads.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenBdmImportEquivalenceRequest__(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // EquivalenceData is the only complex child, so it sits at offset 0 from the index
            // that appendComplexDefinitions returns.
            ExchangeStructure[] arrNewComplexDefinitions = {
                    new EquivalenceData(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrNewComplexDefinitions);
        }

        public __CenBdmImportEquivalenceRequest__() {
            this("CenBdmImportEquivalenceRequest", false, false);
            // Only this public constructor installs the arranger; the protected constructor just
            // builds the definitions, so a subclass that calls it directly gets no arranger from
            // this class.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session newSession) {
            SESSION = newSession;
        }

        Session readSession() {
            return SESSION;
        }

        /// Datos equivalencia para añadir
        public EquivalenceData getEquivalenceData()
                throws InvalidRequest {
            // Reads only instance 0 of the equivalence_data definition, which is registered with
            // false as bRepeatable.
            return (EquivalenceData) ((EquivalenceData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /// Indica se existe o não EquivalenceData
        public boolean existsEquivalenceData() {
            try {
                return (getEquivalenceData() != null);
            } catch (InvalidRequest ir) {
                return false;
            }
        }


    }

    static public class EquivalenceData extends ExchangeStructure3 {

        public static class Equivalence extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected Equivalence(String strName, boolean bRepeatable,
                                  boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Both fields are strings here. The insert request's Equivalence declares
                // cod_medida as a Long, so reading it through this type yields a String.
                ExchangeVariable[] arrNewSimpleDefinitions = {
                        new ExchangeVariable_String("cod_medida", "", true),
                        new ExchangeVariable_String("cod_equivalence", "", true),
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(arrNewSimpleDefinitions);
            }

            public Equivalence() {
                // Passes true as bRepeatable, which is why EquivalenceData offers a count and an
                // indexed getter for this child instead of a single-instance getter.
                this("equivalence", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public String getCodMedida()
                    throws InvalidRequest {
                // Offsets follow the array order in the constructor: cod_medida is +0 and
                // cod_equivalence is +1.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodMedida() {
                try {
                    return (getCodMedida() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }

            public String getCodEquivalence()
                    throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsCodEquivalence() {
                try {
                    return (getCodEquivalence() != null);
                } catch (InvalidRequest ir) {
                    return false;
                }
            }
        }

        /**
         * Base index of the repeatable equivalence child, kept from appendComplexDefinitions in
         * the constructor.
         */
        private int nInitialComplexDefinition;

        protected EquivalenceData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] arrNewComplexDefinitions = {
                    new Equivalence(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrNewComplexDefinitions);
        }

        public EquivalenceData() {
            this("equivalence_data", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getEquivalenceCount()
                throws InvalidRequest {
            // Callers loop nIndex from 0 to this count minus 1 and pass it to getEquivalence. For
            // example, a count of 3 gives indexes 0, 1 and 2.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Equivalence getEquivalence(int nIndex)
                throws InvalidRequest {
            return (Equivalence) ((Equivalence) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
        }

        public boolean existsEquivalence() {
            try {
                // True only when there is at least one entry; an empty list and a failed read both
                // give false.
                return (getEquivalenceCount() > 0);
            } catch (InvalidRequest ir) {
                return false;
            }
        }
    }


    public EquivalenceData getEquivalenceData()
            throws InvalidRequest;

    /// Indica se existe o não EquivalenceData
    public boolean existsEquivalenceData();
}
