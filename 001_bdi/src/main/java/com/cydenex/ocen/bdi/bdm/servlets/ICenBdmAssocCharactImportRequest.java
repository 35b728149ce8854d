/*
 * Describes the request for importing characteristic associations: a General block with mail, path
 * and separador text fields, and a list_charact_assoc block holding repeated charact entries of
 * seven text fields each. The handler reads the root's single General and ListCharactAssoc
 * instances, then walks getCharactCount and getCharact(index) to visit each entry. Every field is
 * a string, including the date-like fec_hor_inicio and the numeric valor_numero, so any conversion
 * is left to the caller. Each getter picks its field by the offset stored at construction plus its
 * position in the definition array.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmAssocCharactImportRequest extends Request, IValidable {

    General getGeneral() throws InvalidRequest;

    ListCharactAssoc getListCharactAssoc() throws InvalidRequest;

    // CenBdmAssocCharactImport -----------------------------------------------------------------------------------------------------

    public static class __CenBdmAssocCharactImport__ extends ExchangeStructure {

        protected __CenBdmAssocCharactImport__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // General is appended before ListCharactAssoc, which is why getGeneral uses offset
            // plus 0 and getListCharactAssoc uses offset plus 1; reordering this array means
            // changing both getters.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new General(),new ListCharactAssoc() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdmAssocCharactImport__() {
            this("CenBdmAssocCharactImport",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 of the General slot; the root holds it as one block rather than as a
         * list.
         */
        public General getGeneral() throws InvalidRequest {
            return (General)(General)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public ListCharactAssoc getListCharactAssoc() throws InvalidRequest {
            return (ListCharactAssoc)(ListCharactAssoc)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Offset of the first of the two complex slots appended in the constructor.
         */
        private int nInitialComplexDefinition;
    }

    public static class General extends ExchangeStructure {

        protected General(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Positions follow this order: mail 0, path 1, separador 2.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("mail", "email usado"), new ExchangeVariable_String("path", "path del fichero"), new ExchangeVariable_String("separador", "Separador d\u00e9cimal del n\u00famero del sistema")};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public General() {
            this("General",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public String getMail() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
        }

        public String getPath() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
        }

        public String getSeparador() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
        }

        private int nInitialSimpleDefinition;
    }

    public static class ListCharactAssoc extends ExchangeStructure {

        protected ListCharactAssoc(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Charact() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListCharactAssoc() {
            this("list_charact_assoc",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Number of charact entries read into the list; getCharact accepts indexes from 0 up to
         * this count minus 1.
         */
        public int getCharactCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Charact getCharact(int index) throws InvalidRequest {
            return (Charact)(Charact)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        private int nInitialComplexDefinition;

        public static class Charact extends ExchangeStructure {

            protected Charact(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // The getters are bound to these positions in order, tipo_entidad 0 through
                // comentario 6, so they go by the keys; the descriptive text attached to each key
                // plays no part in which getter returns it.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("tipo_entidad", "Codigo de importacion de la medida"), new ExchangeVariable_String("id_entidad", "Valor Maximo de la medida"), new ExchangeVariable_String("nomCharact", "Valor Minimo de la medida"), new ExchangeVariable_String("modulo", "Gradiente de la medida"), new ExchangeVariable_String("fec_hor_inicio", "Valor Maximo de alarma para la medida"), new ExchangeVariable_String("valor_numero", "Valor Minimo de alarma para la medida"), new ExchangeVariable_String("comentario", "Valor desplazamiento positivo alarma medicion anterior") };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Charact() {
                // Unlike the enclosing blocks, the public constructor passes true for both flags.
                this("charact",true,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public String getTipoEntidad() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
            }

            public String getIdEntidad() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
            }

            public String getNomCharact() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
            }

            public String getModulo() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
            }

            public String getFecHorInicio() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
            }

            /**
             * Example: valor_numero is entry 5, so this reads offset plus 5 and returns the text
             * exactly as received.
             */
            public String getValorNumero() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
            }

            public String getComentario() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
            }

            /**
             * Offset returned by appendSimpleDefinitions for this entry's seven fields; set once
             * in the constructor and read by every getter.
             */
            private int nInitialSimpleDefinition;
        }

    }
}
