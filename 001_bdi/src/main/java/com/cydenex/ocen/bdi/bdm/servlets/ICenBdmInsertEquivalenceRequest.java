/*
 * Describes the request for inserting one equivalence. The outer __CenBdmInsertEquivalence__ holds
 * a single, non-repeatable Equivalence with a Long cod_medida and a String cod_equivalence. The
 * constructor registers the child and keeps the base index, and getters read at that base plus the
 * child's position. The exists methods turn a null value or an InvalidRequest into false. Unlike
 * the import request types, this type keeps no session field.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public abstract interface ICenBdmInsertEquivalenceRequest
        extends Request, IValidable {

    public static class __CenBdmInsertEquivalence__
            extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected __CenBdmInsertEquivalence__(
                String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Equivalence is the only complex child, at offset 0 from the stored base.
            ExchangeStructure[] arrNewComplexDefinitions = {
                    new Equivalence(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrNewComplexDefinitions);
        }

        public __CenBdmInsertEquivalence__() {
            this("CenBdmInsertEquivalence", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * A equivalencia a inserir.
         */
        public Equivalence getEquivalence()
                throws InvalidRequest {
            // Reads only instance 0, matching the false bRepeatable that the Equivalence
            // constructor passes.
            return (Equivalence) ((Equivalence) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /// Indica se existe o não Equivalence
        public boolean existsEquivalence() {
            try {
                return (getEquivalence() != null);
            } catch (InvalidRequest ir) {
                return false;
            }
        }


    }

    static public class Equivalence extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected Equivalence(String strName, boolean bRepeatable,
                              boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // cod_medida is a Long here, while the import request's Equivalence declares it as a
            // String, so moving a value between the two types needs a conversion.
            ExchangeVariable[] arrNewSimpleDefinitions = {
                    new ExchangeVariable_Long("cod_medida", "", true),
                    new ExchangeVariable_String("cod_equivalence", "", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(arrNewSimpleDefinitions);
        }

        public Equivalence() {
            // The element name here is the capitalised Equivalence, while the import request's
            // child uses the lower-case equivalence.
            this("Equivalence", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Long getCodMedida()
                throws InvalidRequest {
            // Offset 0, returned as a Long, or null when no value is stored.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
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
            // Offset 1, cod_equivalence, returned as a String.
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


    /// A equivalencia a inserir.
    public Equivalence getEquivalence()
            throws InvalidRequest;

    /// Indica se existe o não Equivalence
    public boolean existsEquivalence();
}
