/*
 * Describes the send request: a company code and a list of concept entries, each with a value id
 * and an optimistic-lock value. Unlike the fixed-index structures, these classes append their
 * definitions and keep the returned base position. Getters then read at that base plus a fixed
 * offset, so the lookups stay correct wherever the definitions land in the arrays. The public
 * constructors also install a StructureArrangerNudeImpl on themselves.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ISendCencorRequest extends Request, IValidable 
{
  
    public Long getCodEmpresa() throws InvalidRequest;
    public ConceptList getConceptList() throws InvalidRequest;

    static class __SendCencor__ extends ExchangeStructure
    {
        /**
         * Base position returned by appendSimpleDefinitions. codEmpresa is at this value plus 0.
         */
        private int nInitialSimpleDefinition;        
        /**
         * Base position returned by appendComplexDefinitions. ConceptList is at this value plus 0.
         */
        private int nInitialComplexDefinition;
        
        /**
         * The protected constructor appends the definitions but installs no arranger, so any code
         * using it must call writeArranger itself before the getters are used.
         */
        protected __SendCencor__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            
            ExchangeVariable[] simpleDefinitions= {new ExchangeVariable_Long("codEmpresa", "Código de la empresa", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = {new ConceptList()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }        
        

        public __SendCencor__()
        {
            this("sendCencor", false, false);
            
            // Runs after the definitions are appended by this(...), so the arranger is created
            // over a structure that already declares codEmpresa and ConceptList.
            writeArranger( new StructureArrangerNudeImpl(this));
        }
        
        public ConceptList getConceptList() throws InvalidRequest
        {
            // Reads the first ConceptList instance found at the recorded complex base position.
            return (ConceptList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        
        
        public Long getCodEmpresa() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
        }
      
    }
    
       static class ConceptList extends ExchangeStructure
    {
  
         /**
          * Base position of the ConceptData definition, set once in the protected constructor.
          */
         private int  nInitialComplexDefinition;
        
        protected ConceptList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            
            ExchangeStructure[] complexDefinitions = {new ConceptData()}; 
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }        

        public ConceptList()
        {
            this("conceptList", false, false);
            
            writeArranger( new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Number of ConceptData entries. It bounds the index passed to getConceptData.
         */
        public int getConceptDataCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }
        
        public ConceptData getConceptData(int index) throws InvalidRequest
        {
            return (ConceptData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }
        
        /**
         * One concept entry. idConceptValores is at base plus 0 and idOptimistLock at base plus 1,
         * both relative to nInitialSimpleDefinition.
         */
        public static class ConceptData extends ExchangeStructure
        {
                    private int nInitialSimpleDefinition;

         protected ConceptData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
             ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("idConceptValores", "Identificador correspondiente al campo N_MERC_VALORES_CENCOR", true),
                new ExchangeVariable_Long("idOptimistLock", "valor de OptimistLock de cada registro", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
           }

        /**
         * Passes false then true through this(...) to the protected constructor, which forwards
         * them to the superclass in its own parameter order.
         */
        public ConceptData() {
            this("conceptData", false, true);
               writeArranger( new StructureArrangerNudeImpl(this));
        }
        
               public Long getIdConceptValores() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
         public Long getIdOptimistLock() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        }
      
      
    }
    
}
