package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *
 * <h2>La configuración de los nudos de la instalación para el cálculo de emisiones.</h2>
 */
public interface ICenMamConfEmissionManageRequest extends Request, IValidable {
    public Global getGlobal() throws InvalidRequest;

    /**
     * Root of the request tree. One Global holds one CenMam_Conf, which holds a list of element
     * entries.
     */
    public static class __CenMamConfEmissionManage__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        /**
         * Constructor de estructura intercambiable.
         *
         * @param strName Nombre de la estructura.
         * @param bRepeatable <code>true</code> Indica si es repetible.
         * @param bMandatory <code>true</code> Indica si es obligatorio.
         */
        protected __CenMamConfEmissionManage__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure [] complex= { new Global()};
            // The returned start index plus the position in this array gives the index that
            // getGlobal reads.
            nInitialComplexDefinition= appendComplexDefinitions( complex);
        }

        /**
         * Constructor de estructura intercambiable.
         */
        public __CenMamConfEmissionManage__() {
            this("CenMamConfEmissionManage", false, false);
            // Nude arranger by default. A DOM request wrapper would replace it through
            // writeArranger.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Obtiene el campo complejo <code>Global</code> de cardinalidad 1 del elemento
         * <code>__CenMamConfEmissionManage__</code>.
         *
         * @return '<code>Global</code>' (cardinalidad 1) de la estructura.
         */
        public Global getGlobal() throws InvalidRequest {
            // Index 0 is the only instance of this cardinality-1 structure.
            return (Global) (Global) readFinalStructureForRead( nInitialComplexDefinition + 0).readInstance( 0);
        }
    }

    public static class Global extends ExchangeStructure {

        private int nInitialComplexDefinition;

        /**
         * Constructor de estructura intercambiable.
         *
         * @param strName Nombre de la estructura.
         * @param bRepeatable <code>true</code> Indica si es repetible.
         * @param bMandatory <code>true</code> Indica si es obligatorio.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure [] complex= { new CenMamConf()};
            nInitialComplexDefinition= appendComplexDefinitions( complex);
        }

        /**
         * Constructor de estructura intercambiable.
         */
        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Obtiene el campo complejo <code>CenMam_Conf</code> de cardinalidad 1 del elemento
         * <code>Global</code>.
         *
         * @return '<code>CenMam_Conf</code>' (cardinalidad 1) de la estructura.
         */
        public CenMamConf getCenMamConf() throws InvalidRequest {
            return (CenMamConf) (CenMamConf) readFinalStructureForRead( nInitialComplexDefinition + 0).readInstance( 0);
        }

        public static class CenMamConf extends ExchangeStructure {

            private int nInitialComplexDefinition;

            /**
             * Constructor de estructura intercambiable.
             *
             * @param strName Nombre de la estructura.
             * @param bRepeatable <code>true</code> Indica si es repetible.
             * @param bMandatory <code>true</code> Indica si es obligatorio.
             */
            protected CenMamConf(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure [] complex= { new Element()};
                // Element is the sole complex definition here, so every list access uses offset 0.
                nInitialComplexDefinition= appendComplexDefinitions( complex);
            }

            /**
             * Constructor de estructura intercambiable.
             */
            public CenMamConf() {
                this("CenMam_Conf", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Obtiene el número de elementos <code>element</code> del elemento
             * <code>CenMam_Conf</code>.
             *
             * @return El número de elementos <code>element</code> de la estructura.
             */
            public int getElementCount() throws InvalidRequest {
                // Upper bound for getElement(i). It can be 0, in which case no index is valid.
                return readFinalStructureForRead( nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Obtiene el campo complejo <code>element</code> i-ésimo del elemento
             * <code>CenMam_Conf</code>.
             *
             * @param i Número del elemento a recuperar.
             * @return '<code>element</code>' i-ésimo de la estructura.
             */
            public Element getElement( int i) throws InvalidRequest {
                // Indexes start at 0, as the single-instance getters use readInstance(0). With 3
                // elements, valid values of i are 0, 1 and 2.
                return (Element) (Element) readFinalStructureForRead( nInitialComplexDefinition + 0).readInstance( i);
            }

            public static class Element extends ExchangeStructure {

                private int nInitialSimpleDefinition;

                /**
                 * Constructor de estructura intercambiable.
                 *
                 * @param strName Nombre de la estructura.
                 * @param bRepeatable <code>true</code> Indica si es repetible.
                 * @param bMandatory <code>true</code> Indica si es obligatorio.
                 */
                protected Element(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // The local array shadows the inherited simpleDefinitions that the getters
                    // index. Entries with the trailing true match the fields documented as
                    // cardinality 1.
                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long( "id_conf_pai", "ID_CONF_PAI"),
                        new ExchangeVariable_String( "id_node", "ID SECUENCIAL ELEMENTOS", true),
                        new ExchangeVariable_Long( "id_power", "ID POWER MEASURE", true),
                        new ExchangeVariable_Long( "id_min_tec", "ID MIN TECNICO MEASURE", true),
                        new ExchangeVariable_Long( "id_fuel", "ID FUEL MEASURE"),
                        new ExchangeVariable_Long( "optimist_lock", "OPTIMIST_LOCK", true),
                        new ExchangeVariable_Int( "delete_flag", "DELETE_FLAG", true)};
                    // Worked number: if this returns 2, delete_flag (position 6 in the array) is
                    // read at index 8. The offsets in the getters follow the array order.
                    nInitialSimpleDefinition= appendSimpleDefinitions( simpleDefinitions);
                }

                /**
                 * Constructor de estructura intercambiable.
                 */
                public Element() {
                    // "element" is the structure name. The two flags are passed in the order this
                    // class's own constructor declares them.
                    this("element", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Obtiene el campo '<code>id_conf_pai</code>' de cardinalidad 0..1 del elemento
                 * <code>element</code>.
                 *
                 * @return '<code>id_conf_pai</code>' (cardinalidad 0..1) de la estructura.
                 */
                public Long getIdConfPai() throws InvalidRequest {
                    // Optional, so the Long is returned as read.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Obtiene el campo '<code>id_node</code>' de cardinalidad 1 del elemento
                 * <code>element</code>.
                 *
                 * @return '<code>id_node</code>' (cardinalidad 1) de la estructura.
                 */
                public String getIdNode() throws InvalidRequest {
                    // Mandatory, but read with false and returned as a wrapper, as are all the
                    // getters in this class. A caller that unboxes the value must handle null.
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Obtiene el campo '<code>id_power</code>' de cardinalidad 1 del elemento
                 * <code>element</code>.
                 *
                 * @return '<code>id_power</code>' (cardinalidad 1) de la estructura.
                 */
                public Long getIdPower() throws InvalidRequest {
                    // id_power and id_min_tec are both mandatory Long ids. id_fuel is the only
                    // optional measure id.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                /**
                 * Obtiene el campo '<code>id_min_tec</code>' de cardinalidad 1 del elemento
                 * <code>element</code>.
                 *
                 * @return '<code>id_min_tec</code>' (cardinalidad 1) de la estructura.
                 */
                public Long getIdMinTec() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                /**
                 * Obtiene el campo '<code>id_fuel</code>' de cardinalidad 0..1 del elemento
                 * <code>element</code>.
                 *
                 * @return '<code>id_fuel</code>' (cardinalidad 0..1) de la estructura.
                 */
                public Long getIdFuel() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                /**
                 * Obtiene el campo '<code>optimist_lock</code>' de cardinalidad 1 del elemento
                 * <code>element</code>.
                 *
                 * @return '<code>optimist_lock</code>' (cardinalidad 1) de la estructura.
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    // Mandatory in this element, whereas optimist_lock is optional in the ciemat
                    // head request.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                /**
                 * Obtiene el campo '<code>delete_flag</code>' de cardinalidad 1 del elemento
                 * <code>element</code>.
                 *
                 * @return '<code>delete_flag</code>' (cardinalidad 1) de la estructura.
                 */
                public Integer getDeleteFlag() throws InvalidRequest {
                    // The only Int field in these structures, returned as an Integer wrapper that
                    // is never unboxed here.
                    return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }
            }
        }
    }
}
