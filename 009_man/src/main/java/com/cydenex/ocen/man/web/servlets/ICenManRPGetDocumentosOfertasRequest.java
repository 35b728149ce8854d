/*
 * Defines the request for fetching an offer's documents. It is a top structure whose single child,
 * Oferta, holds one Long field, id_oferta. Constructors register the definitions and record the
 * returned start indices, and getters read at those indices plus fixed offsets. This Oferta is a
 * different type from the Oferta in the auxiliary request interface in the same package, so values
 * from one cannot be used as the other.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPGetDocumentosOfertasRequest extends Request, IValidable {

    // <Methods of Requests Structure>

    public Oferta getOferta() throws InvalidRequest;

    // </Methods of Requests Structure>

    class __CenManRPGetDocumentosOfertas__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenManRPGetDocumentosOfertas__(String strName, boolean bRepeatable,
                boolean bMandatory) {
            // Arguments reach ExchangeStructure as name, mandatory, repeatable, the reverse of
            // this constructor's parameter order.
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Oferta()};

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManRPGetDocumentosOfertas__() {
            this("cenMan_RP_Get_Documentos_Ofertas", false, false);

            // Installed only after this(...) has registered the Oferta child.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /** Method of requests structure. */
        public Oferta getOferta() throws InvalidRequest {
            // Returns instance 0 of child definition 0, the first Oferta.
            return (Oferta) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    class Oferta extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Oferta(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Unlike the auxiliary variant, this variable also takes an upper-case name and a
            // third boolean. With only one field, the getter reads offset 0.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_oferta", "ID_OFERTA", true)};

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Oferta() {
            this("oferta", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /** Method of structure. */
        public Long getIdOferta() throws InvalidRequest {
            // The name here refers to the inherited simpleDefinitions field, not the constructor's
            // local array.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

    }
}
