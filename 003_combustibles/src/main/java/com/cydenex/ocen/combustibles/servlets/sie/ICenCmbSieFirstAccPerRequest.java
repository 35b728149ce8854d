package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request
 */
public interface ICenCmbSieFirstAccPerRequest extends Request, IValidable {



    /**
     * Getter for NRatiosConsumo
     * 
     * @return NRatiosConsumo
     */
    public Long getNRatiosConsumo() throws InvalidRequest;

    /**
     * Check if the field NRatiosConsumo exists
     * @return True if exists
     */
    public boolean existsNRatiosConsumo();

    /**
     * Set of definitions
     */
    class __CenCmbSieFirstAccPer__ extends ExchangeStructure3 {

        /**
         * Initial index
         */
        private int nInitialSimpleDefinition;

        /**
         * Protected constructor
         */
        protected __CenCmbSieFirstAccPer__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The single entry sits at offset 0, which getNRatiosConsumo reads. Adding entries
            // before it would shift that offset.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

                new ExchangeVariable_Long("n_ratios_consumo","N_RATIOS_CONSUMO"),
            
            };

            // Keeps the start position of this entry in the inherited definitions, which serves as
            // the base for offset 0.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Public constructor with default name and nude arranger
         */
        public __CenCmbSieFirstAccPer__() {
            this("CenCmbSieFirstAccPer", false, false);
            // The arranger is built only after the definition has been appended by the chained
            // constructor.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Getter for NRatiosConsumo
         * 
         * @return NRatiosConsumo
         */
        public Long getNRatiosConsumo() throws InvalidRequest {
            // The return type stays a boxed Long, so a null from readFieldValue reaches the caller
            // instead of failing on unboxing. existsNRatiosConsumo depends on that null.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }

        /**
         * Check if the field NRatiosConsumo exists
         * @return True if the field NRatiosConsumo exists
         */
        public boolean existsNRatiosConsumo() {
            // Both a null value and an InvalidRequest count as absent, so this method never
            // throws.
            try{
                return getNRatiosConsumo()!=null;
            }catch(InvalidRequest ex){
                // Because the exception is dropped, a caller cannot distinguish an invalid value
                // from a missing one.
                return false;
            }
        }


    }
        
}
