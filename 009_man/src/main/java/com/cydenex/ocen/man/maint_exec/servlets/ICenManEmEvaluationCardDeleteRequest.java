package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

// Request interface for service logicalName: CenManEmEvaluationCardDelete
/**
 * Interface that presents a Request for service logicalName CenManEmEvaluationCardDelete.
 */
public interface ICenManEmEvaluationCardDeleteRequest extends Request,IValidable {

    /**Retrieves the 'evaluation_card' field received in the request.
     *@return The expected 'evaluation_card'.
     *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
     */
    EvaluationCard getEvaluationCard() throws InvalidRequest;

    /**'CenManEmEvaluationCardDelete': 
     *Fields: 'evaluation_card'.
     */
    static class __CenManEmEvaluationCardDelete__ extends ExchangeStructure {
        
        private int nInitialComplexDefinition;
        
        /**Constructs a __CenManEmEvaluationCardDelete__.
         *@param strName Logical name this complex definition will have.
         *@param bRepeatable Tells if this definition can be repeated within its containing structure.
         *@param bMandatory Tells if this definition is mandatory or optional.
         */
        protected __CenManEmEvaluationCardDelete__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName,bMandatory,bRepeatable);
            ExchangeStructure[] adefComplexDefinitions={
                //Complex content follows...
                new EvaluationCard()
            };
            // EvaluationCard is the only complex entry, so it is read at
            // nInitialComplexDefinition+0.
            nInitialComplexDefinition=appendComplexDefinitions(adefComplexDefinitions);
        }


        /**Constructs a CenManEmEvaluationCardDelete.
         */
        public __CenManEmEvaluationCardDelete__(){
            this("CenManEmEvaluationCardDelete",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**Retrieves the 'evaluation_card' field.
        *@return The expected 'evaluation_card'.
        *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
        */
        public EvaluationCard getEvaluationCard()
        throws InvalidRequest
        {
            // Reads only instance 0. There is no exists method, so a failed read reaches the
            // caller as InvalidRequest.
            return
                (EvaluationCard)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }
    } // __CenManEmEvaluationCardDelete__    


    /**'evaluation_card': 
     *Fields:'ID_NODO_GESTION', 'OPTIMIST_LOCK'.
     */
    static class EvaluationCard extends ExchangeStructure {
        
        private int nInitialSimpleDefinition;
        
        
        /**Constructs a EvaluationCard.
         *@param strName Logical name this complex definition will have.
         *@param bRepeatable Tells if this definition can be repeated within its containing structure.
         *@param bMandatory Tells if this definition is mandatory or optional.
         */
        protected EvaluationCard(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName,bMandatory,bRepeatable);
            // Position 0 is id_ficha, labelled ID_NODO_GESTION, and position 1 is optimist_lock.
            // The getters below read by these indexes.
            ExchangeVariable[] avarSimpleDefinitions={
                //Simple content follows...
                 new ExchangeVariable_Long("id_ficha", "ID_NODO_GESTION",true),
                 new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",true)
            };
            nInitialSimpleDefinition=appendSimpleDefinitions(avarSimpleDefinitions);
        }
        
        
        /**Constructs a EvaluationCard.
         */
        public EvaluationCard(){
            // Built as neither repeatable nor mandatory.
            this("evaluation_card",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**Retrieves the 'ID_NODO_GESTION' field of type Long.
        *@return The expected 'ID_NODO_GESTION' field.
        *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
        */
        public Long getIdFicha()
            throws InvalidRequest
        {
            // The accessor name follows id_ficha, while the Javadoc quotes the label
            // ID_NODO_GESTION.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
        }
        
        /**Retrieves the 'OPTIMIST_LOCK' field of type Long.
        *@return The expected 'OPTIMIST_LOCK' field.
        *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
        */
        public Long getOptimistLock()
            throws InvalidRequest
        {
            // The Long cast matches the ExchangeVariable_Long at position 1.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
        }
    } // EvaluationCard
}// ICenManEmEvaluationCardDeleteRequest
