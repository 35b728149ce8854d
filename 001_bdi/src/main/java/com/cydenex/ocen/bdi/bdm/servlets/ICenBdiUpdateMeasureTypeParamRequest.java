package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Interface that wraps the request parameters of the
 * &quot;CenBdiUpdateMeasureTypeParam&quot; structure.</p>
 *
 * @see Request
 */
public interface ICenBdiUpdateMeasureTypeParamRequest extends Request, IValidable {

    /**
     * <p>field COD_TIPO_PARAM:
     * Código del tipo de parámetro.</p> 
     *
     * @exception isf.servlets.InvalidRequest
     */
    public Long getCODTIPOPARAM() throws InvalidRequest;

    /**
     * <p>field DES_TIPO_PARAM:
     * Descripción del tipo de parámetro.</p> 
     *
     * @exception isf.servlets.InvalidRequest
     */
    public String getDESTIPOPARAM() throws InvalidRequest;

    /**
     * <p>field OPTIMIST_LOCK: </p> 
     */
    public Long getOPTIMISTLOCK() throws InvalidRequest;

    /**
     * <p>field ACTION:
     * A- Alta, B- Baja, M- Modificación</p> 
     *
     * @exception isf.servlets.InvalidRequest
     */
    public String getACTION() throws InvalidRequest;

    /**
     * Four simple fields, addressed by position in aSimpleDefs from COD_TIPO_PARAM at 0 to ACTION
     * at 3. OPTIMIST_LOCK sits at 2 here, not at 3 as in the measure parameter request.
     */
    class __CenBdiUpdateMeasureTypeParam__ extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected __CenBdiUpdateMeasureTypeParam__ (String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags reach the superclass as mandatory then repeatable, reversed from the
            // parameter order. Both are false from the public constructor.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable aSimpleDefs[] = {
                new ExchangeVariable_Long("COD_TIPO_PARAM", "Código del tipo de parámetro."),
                new ExchangeVariable_String("DES_TIPO_PARAM", "Descripción del tipo de parámetro."),
                new ExchangeVariable_Long("OPTIMIST_LOCK", ""),
                new ExchangeVariable_String("ACTION", "A- Alta, B- Baja, M- Modificación")
                };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefs);
        }

        public __CenBdiUpdateMeasureTypeParam__ () {
            this("CenBdiUpdateMeasureTypeParam", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * <p>field COD_TIPO_PARAM:
         * Código del tipo de parámetro.</p> 
         *
         * @exception isf.servlets.InvalidRequest
         */
        public Long getCODTIPOPARAM() throws InvalidRequest {
            // Returned boxed, so a null from readFieldValue passes to the caller unchanged.
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }

        /**
         * <p>field DES_TIPO_PARAM:
         * Descripción del tipo de parámetro.</p> 
         *
         * @exception isf.servlets.InvalidRequest
         */
        public String getDESTIPOPARAM() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }

        /**
         * <p>field OPTIMIST_LOCK: </p> 
         */
        public Long getOPTIMISTLOCK() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }

        /**
         * <p>field ACTION:
         * A- Alta, B- Baja, M- Modificación</p> 
         *
         * @exception isf.servlets.InvalidRequest
         */
        public String getACTION() throws InvalidRequest {
            // Returned as sent, with no check against A, B or M.
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }
    }
}
