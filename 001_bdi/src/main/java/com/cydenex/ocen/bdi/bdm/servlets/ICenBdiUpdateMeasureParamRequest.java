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
 * &quot;CenBdiUpdateMeasureParam&quot; structure.</p>
 *
 * @see Request
 */
public interface ICenBdiUpdateMeasureParamRequest extends Request, IValidable {

    /**
     * <p>field COD_PARAM:
     * Código del parámetro.</p> 
     *
     * @exception isf.servlets.InvalidRequest
     */
    public Long getCODPARAM() throws InvalidRequest;

    /**
     * <p>field DES_PARAM:
     * Descripción del parámetro.</p> 
     *
     * @exception isf.servlets.InvalidRequest
     */
    public String getDESPARAM() throws InvalidRequest;

    /**
     * <p>field COD_TIPO_PARAM:
     * Código del tipo de parámetro.</p> 
     *
     * @exception isf.servlets.InvalidRequest
     */
    public Long getCODTIPOPARAM() throws InvalidRequest;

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
     * Flat structure of five simple fields. Getters address them by position in aSimpleDefs, from
     * COD_PARAM at offset 0 to ACTION at 4.
     */
    class __CenBdiUpdateMeasureParam__ extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected __CenBdiUpdateMeasureParam__ (String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags reach the superclass as mandatory then repeatable, the reverse of the
            // parameter order. The public constructor passes false for both.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable aSimpleDefs[] = {
                new ExchangeVariable_Long("COD_PARAM", "Código del parámetro."),
                new ExchangeVariable_String("DES_PARAM", "Descripción del parámetro."),
                new ExchangeVariable_Long("COD_TIPO_PARAM", "Código del tipo de parámetro."),
                new ExchangeVariable_Long("OPTIMIST_LOCK", ""),
                new ExchangeVariable_String("ACTION", "A- Alta, B- Baja, M- Modificación")
                };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefs);
        }

        public __CenBdiUpdateMeasureParam__ () {
            this("CenBdiUpdateMeasureParam", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * <p>field COD_PARAM:
         * Código del parámetro.</p> 
         *
         * @exception isf.servlets.InvalidRequest
         */
        public Long getCODPARAM() throws InvalidRequest {
            // Returned boxed and read with false, so whatever readFieldValue yields, null
            // included, reaches the caller. Check it before unboxing.
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }

        /**
         * <p>field DES_PARAM:
         * Descripción del parámetro.</p> 
         *
         * @exception isf.servlets.InvalidRequest
         */
        public String getDESPARAM() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }

        /**
         * <p>field COD_TIPO_PARAM:
         * Código del tipo de parámetro.</p> 
         *
         * @exception isf.servlets.InvalidRequest
         */
        public Long getCODTIPOPARAM() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }

        /**
         * <p>field OPTIMIST_LOCK: </p> 
         */
        public Long getOPTIMISTLOCK() throws InvalidRequest {
            // Read boxed like the other Long fields, even though its definition carries an empty
            // description.
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }

        /**
         * <p>field ACTION:
         * A- Alta, B- Baja, M- Modificación</p> 
         *
         * @exception isf.servlets.InvalidRequest
         */
        public String getACTION() throws InvalidRequest {
            // Returned as sent. Nothing here limits it to the codes A, B or M.
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
        }
    }
}
