/*
 * Describes a request that carries one offer with its documents and gives typed access to it. The
 * top structure has a single child, Oferta. Oferta holds two Long fields and a Documento child
 * with four fields. Each constructor registers its definitions and keeps the start index returned
 * by the append call. Every getter reads at that index plus a fixed offset, so the definition
 * arrays and the getter offsets must stay in the same order. Each public constructor installs a
 * StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * getOferta is the only typed entry point. Everything else is reached by navigating down from the
 * returned Oferta.
 */
public interface ICenManRPGetDocumentosOfertasAuxRequest extends Request, IValidable {

    // <Methods of Requests Structure>

    public Oferta getOferta() throws InvalidRequest;

    // </Methods of Requests Structure>

    class __CenManRPGetDocumentosOfertasAux__ extends ExchangeStructure {

        /**
         * Start index of this structure's child definitions, as returned by
         * appendComplexDefinitions. getOferta adds offset 0 to it.
         */
        private int nInitialComplexDefinition;

        protected __CenManRPGetDocumentosOfertasAux__(String strName, boolean bRepeatable,
                boolean bMandatory) {
            // The arguments reach ExchangeStructure as name, mandatory, repeatable, which is the
            // reverse of this constructor's own parameter order.
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Oferta()};

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManRPGetDocumentosOfertasAux__() {
            // Root element name. Both flags are false.
            this("cenMan_RP_Get_Documentos_Ofertas_Aux", false, false);

            // The arranger is installed only after this(...) has registered all definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /** Method of requests structure. */
        public Oferta getOferta() throws InvalidRequest {
            // Reads instance 0, the first Oferta, of child definition 0.
            return (Oferta) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    class Oferta extends ExchangeStructure {

        /**
         * Two separate start indices are kept because fields and children are added through
         * different append calls.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected Oferta(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // This local array hides the inherited simpleDefinitions field of the same name. The
            // getters below read the inherited field.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_oferta", ""),
                    new ExchangeVariable_Long("optimist_lock_oferta", "")};

            // Offsets used below: id_oferta is at +0 and optimist_lock_oferta is at +1.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Documento()};

            // Documento is child offset 0, which getDocumentoCount and getDocumento read.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Oferta() {
            this("oferta", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /** Method of structure. */
        public int getDocumentoCount() throws InvalidRequest {
            // Number of Documento instances. Use it as the bound when walking them with
            // getDocumento(n).
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /** Method of structure. */
        public Documento getDocumento(int n) throws InvalidRequest {
            return (Documento) readFinalStructureForRead(nInitialComplexDefinition + 0)
                    .readInstance(n);
        }

        /** Method of structure. */
        public Long getIdOferta() throws InvalidRequest {
            // The cast to Long matches the ExchangeVariable_Long defined at offset 0.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /** Method of structure. */
        public Long getOptimistLockOferta() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        /**
         * A nested structure of Oferta. Each instance has its own start index into the inherited
         * definition array.
         */
        public static class Documento extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Documento(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                        new ExchangeVariable_Long("id_docum", ""),
                        new ExchangeVariable_String("cod_docum", ""),
                        new ExchangeVariable_String("titulo_docum", ""),
                        new ExchangeVariable_Long("optimist_lock_documento", "")};

                // Offsets: id_docum is +0, cod_docum +1, titulo_docum +2 and
                // optimist_lock_documento +3. Each getter's cast matches the variable type at its
                // offset.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Documento() {
                // Following the parameter order above, this passes false as bRepeatable and true
                // as bMandatory, so ExchangeStructure receives ("documento", true, false).
                this("documento", false, true);

                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /** Method of structure. */
            public Long getIdDocum() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
                        false);
            }

            /** Method of structure. */
            public String getCodDocum() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
                        false);
            }

            /** Method of structure. */
            public String getTituloDocum() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],
                        false);
            }

            /** Method of structure. */
            public Long getOptimistLockDocumento() throws InvalidRequest {
                // Offset 3 is the last entry in the array. A new field must be appended after it,
                // or these offsets must be shifted.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],
                        false);
            }

        }

    }

}
