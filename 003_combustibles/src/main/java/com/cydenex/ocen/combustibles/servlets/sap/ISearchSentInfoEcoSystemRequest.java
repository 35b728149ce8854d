/*
 * Describes the incoming search request as a tree of exchange structures and declares the typed
 * getters a request implementation must offer. The nested __SearchSentInfoEcoSystem__ registers
 * four simple fields and one ArgumentList complex field. ArgumentList registers Argument children,
 * and Argument holds one string field that can carry several values. Each structure stores the
 * base index returned when it appends its definitions, and each getter reads its field at a fixed
 * offset from that base, so getters depend on the declaration order in the constructors. Values
 * are present only after an arranger has filled the structure, as
 * SearchSentInfoEcoSystemRequestDOMImpl does.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import java.util.Date;

public interface ISearchSentInfoEcoSystemRequest extends isf.servlets.Request, isf.servlets.IValidable {

    int getArgumentListCount() throws isf.servlets.InvalidRequest;
    ArgumentList getArgumentList(int nIndex) throws isf.servlets.InvalidRequest;
    String getPuntoEntrega() throws isf.servlets.InvalidRequest;
    Long getCodCentral() throws isf.servlets.InvalidRequest;
    Long getCodAlmacen() throws isf.servlets.InvalidRequest;
    Date getFecha() throws isf.servlets.InvalidRequest;

    class __SearchSentInfoEcoSystem__ extends isf.servlets.ExchangeStructure {

        /**
         * Base positions returned by appendSimpleDefinitions and appendComplexDefinitions; getters
         * add 0 to 3 to the simple base and 0 to the complex base.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        protected __SearchSentInfoEcoSystem__(String szStructName, boolean bRepeatable, boolean bMandatory) {
            // Parameters arrive as repeatable then mandatory but are forwarded mandatory first, so
            // callers must pass them in the order of this constructor's signature.
            super(szStructName, bMandatory, bRepeatable);
            // Array order fixes the offsets: punto_entrega, cod_central, cod_almacen and fecha
            // become 0, 1, 2 and 3, which the getters below hard-code. Inserting a field ahead of
            // fecha would make getFecha read a different slot.
            isf.servlets.ExchangeVariable[] newLocalSimpleDefinitions = new isf.servlets.ExchangeVariable[] {
            new isf.servlets.ExchangeVariable_String("punto_entrega", "punto de entrega [EO,IN,EO]"),
            new isf.servlets.ExchangeVariable_Long("cod_central", "Code of central"),
            new isf.servlets.ExchangeVariable_Long("cod_almacen", "Code of storage"),
            new isf.servlets.ExchangeVariable_Date("fecha", "Date of search", true)
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(newLocalSimpleDefinitions);
            isf.servlets.ExchangeStructure[] newLocalComplexDefinitions = new isf.servlets.ExchangeStructure[] {
                new ArgumentList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(newLocalComplexDefinitions);

        }

        public __SearchSentInfoEcoSystem__() {
            // Passes false for both bRepeatable and bMandatory. The nude arranger is replaced when
            // SearchSentInfoEcoSystemRequestDOMImpl writes its DOM arranger over it.
            this("SearchSentInfoEcoSystem", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
            public int getArgumentListCount() throws isf.servlets.InvalidRequest {

            // Counts the ArgumentList instances held under the single complex definition at offset
            // 0.
            isf.servlets.ExchangeStructure esComplexDefs =  
                readFinalStructureForRead(nInitialComplexDefinition + 0);
            return esComplexDefs.readInstanceCount();
            }
            public ArgumentList getArgumentList(int n) throws isf.servlets.InvalidRequest {

            // Returns instance n of that definition, so n should range from 0 to
            // getArgumentListCount() minus one.
            return (ArgumentList) 
                (ArgumentList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
            }
            public String getPuntoEntrega() throws isf.servlets.InvalidRequest {

            // The cast to String matches the ExchangeVariable_String declared at offset 0, as the
            // Long and Date casts below match their declarations.
            String szValue = 
                 (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            return szValue;
            }
            public Long getCodCentral() throws isf.servlets.InvalidRequest {

            Long szValue = 
                 (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            return szValue;
            }
            public Long getCodAlmacen() throws isf.servlets.InvalidRequest {

            Long szValue = 
                 (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            return szValue;
            }
            public Date getFecha() throws isf.servlets.InvalidRequest {

            Date szValue = 
                 (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            return szValue;
            }
    }

    /**
     * Its only child definition is Argument, and getArgumentCount and getArgument(n) walk those
     * instances the same way the top level walks ArgumentList.
     */
    class ArgumentList extends isf.servlets.ExchangeStructure {

        private int nInitialComplexDefinition;
        protected ArgumentList(String szStructName, boolean bRepeatable, boolean bMandatory) {
            super(szStructName, bMandatory, bRepeatable);
            isf.servlets.ExchangeStructure[] newLocalComplexDefinitions = new isf.servlets.ExchangeStructure[] {
                new Argument()
            };
            nInitialComplexDefinition = appendComplexDefinitions(newLocalComplexDefinitions);

        }

        public ArgumentList() {
            // Passes false as bRepeatable and true as bMandatory.
            this("ArgumentList", false, true);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
            public int getArgumentCount() throws isf.servlets.InvalidRequest {

            isf.servlets.ExchangeStructure esComplexDefs =  
                readFinalStructureForRead(nInitialComplexDefinition + 0);
            return esComplexDefs.readInstanceCount();
            }
            public Argument getArgument(int n) throws isf.servlets.InvalidRequest {

            return (Argument) 
                (Argument) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
            }

                /**
                 * Holds the single field element with possibly several values: getElementCount
                 * asks the variable for its value count and getElement(nIndex) reads one value
                 * directly, instead of going through readFieldValue as the single-valued getters
                 * do.
                 */
                public static class Argument extends isf.servlets.ExchangeStructure {

            private int nInitialSimpleDefinition;
            protected Argument(String szStructName, boolean bRepeatable, boolean bMandatory) {
                super(szStructName, bMandatory, bRepeatable);
                isf.servlets.ExchangeVariable[] newLocalSimpleDefinitions = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_String("element", "")
                };

                nInitialSimpleDefinition = appendSimpleDefinitions(newLocalSimpleDefinitions);

            }

            public Argument() {
                this("argument", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
                public int getElementCount() throws isf.servlets.InvalidRequest {

                return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
                }
                public String getElement(int nIndex) throws isf.servlets.InvalidRequest {

                return (String) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
                }
        }
    }
}
