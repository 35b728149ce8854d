/*
 * Builds the two-field result returned after a nomination is authorized. The interface names the
 * setters a handler fills. The nested structure defines the n_peticiones_comb and optimist_lock
 * fields and writes values into them. Its no-argument constructor appends both definitions, then
 * installs a StructureArrangerNudeImpl2 over the structure. Each setter finds its field by adding
 * a fixed offset to the base index that the append returned.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Resultado de la autorizacion de una nominacion
 */
public interface IAuthorizeNominationResult extends Result, IValidable {
	
	/**
     * Numero de peticion de combustible
     */
    void setNPeticionesComb(Long n_peticiones_comb) throws InvalidResult;
	
    /**
     * Optimist Lock
     */
    void setOptimistLock(Long optimist_lock) throws InvalidResult;
    
    
    /**
     * Definicion de estructura para la codificacion de datos relacionado con la
     * variable de respuesta IAuthorizeNominationResult.
     */
    class __AuthorizeNomination__ extends ExchangeStructure2 {
        /**
         * Base index returned by appendSimpleDefinitions. Offset 0 is n_peticiones_comb and offset
         * 1 is optimist_lock, so the array order in the constructor and the offsets in the setters
         * must change together.
         */
        private int nInitialSimpleDefinition;

        protected __AuthorizeNomination__(String strName,boolean bRepeatable, boolean bMandatory) {
            super(strName,bRepeatable, bMandatory);
            ExchangeVariable aSimpleDefinitions[] = new ExchangeVariable[] {
                    new ExchangeVariable_Long("n_peticiones_comb","campo de igual nombre en la tabla CENCMB_PETICIONES_COMB",true),
                    new ExchangeVariable_Long("optimist_lock","campo de igual nombre en la tabla CENCMB_PETICIONES_COMB",true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
        }

        public __AuthorizeNomination__() {
            this("AuthorizeNomination",false,false); 
            // The arranger is created only after this(...) has appended the definitions, so it
            // receives a structure whose fields already exist.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setNPeticionesComb(Long n_peticiones_comb) throws InvalidResult {
            // Stores the value in the first appended definition, then passes that same definition
            // to updateSimpleStructure. Both calls must use the same offset, or the update would
            // act on a different field from the one written.
            writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],n_peticiones_comb);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
        }
        public void setOptimistLock(Long optimist_lock) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],optimist_lock);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
        }    
        
    }

}
