/*
 * Describes the request read by cenMan_rp_requestOffer. The outer structure holds one Global, and
 * Global holds a list of requestOffer entries, each with id_ofer_contrat, e_mail and
 * optimist_lock. Unlike Global in the modifyOffer request, this Global is itself the list wrapper
 * rather than a block of scalars. Callers read getGlobal, then loop getRequestOffer from 0 while
 * below getRequestOfferCount. Every read resolves to the base index saved at construction plus a
 * fixed offset.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * cenMan_rp_requestOffer request
*/
public interface ICenManRpRequestOfferRequest 
    extends Request, IValidable
{
    
    
    /**
     * returns the sugested implementation of global structure
     * @return the sugested implementation of global structure
    */
    Global getGlobal()
        throws InvalidRequest;
    
    
    
    /**
     * cenMan_rp_requestOffer structure representation
    */
    public class __CenManRpRequestOffer__
        extends ExchangeStructure
    {

        /**
         * Base index of the single Global definition. getGlobal reads it at offset 0.
         */
        private int nInitialComplexDefinition;
        
        
        
        protected __CenManRpRequestOffer__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
            complexDefinitions[0] = new Global();
            
            this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
            
        }


        public __CenManRpRequestOffer__()
        {
            this( "cenMan_rp_requestOffer", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        
        
        
        
        /**
         * returns the sugested implementation of global structure
         * @return the sugested implementation of global structure
        */
        public Global getGlobal()
            throws InvalidRequest
        {
            // Reads instance 0 and casts it to this interface's Global. That is a different type
            // from the modifyOffer request's Global of the same name, because each is nested in
            // its own interface.
            return (Global)readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance(0);
        }

      
      
                
        
    }
    
    
    
    /**
     * global structure representation
    */
    public class Global
        extends ExchangeStructure
    {

        /**
         * Base index of the one requestOffer definition. Both list getters read at offset 0 from
         * it.
         */
        private int nInitialComplexDefinition;
        
        
        
        protected Global( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
            // Global holds one RequestOffer definition, not an array of them. The entries are
            // counted and fetched through it.
            complexDefinitions[0] = new RequestOffer();
            
            this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
            
        }


        public Global()
        {
            this( "global", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        
        
        
        
        /**
         * returns the number of requestOffer structures
         * @return the number of requestOffer structures
        */
        public int getRequestOfferCount()
            throws InvalidRequest
        {
            // Loop bound for getRequestOffer. For example, a count of 2 means indexes 0 and 1.
            return readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstanceCount();
            
        }
        
        /**
         * returns one of the sugested implementations of requestOffer structure
         * @return one of the sugested implementations of requestOffer structure
        */
        public RequestOffer getRequestOffer( int n )
            throws InvalidRequest
        {
            // Passes n unchanged to readInstance and casts the result to RequestOffer.
            return (RequestOffer)readFinalStructureForRead( this.nInitialComplexDefinition+0 ).readInstance(n);
        }
        
        
        
        
        /**
         * requestOffer structure representation
        */
        public static class RequestOffer
            extends ExchangeStructure
        {

            /**
             * Base index for id_ofer_contrat at 0, e_mail at 1 and optimist_lock at 2.
             */
            private int nInitialSimpleDefinition;
            
            
            
            protected RequestOffer( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                
                // Only e_mail lacks the extra true argument. The two Long fields sit at offsets 0
                // and 2, with the String between them.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[3];
                simpleDefinitions[0] = new ExchangeVariable_Long ( "id_ofer_contrat", "ID_OFER_CONTRAT", true );
                simpleDefinitions[1] = new ExchangeVariable_String ( "e_mail", "E_MAIL" );
                simpleDefinitions[2] = new ExchangeVariable_Long ( "optimist_lock", "OPTIMIST_LOCK", true );
                
                this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                
            }


            public RequestOffer()
            {
                // Passes true as the third argument, like the element classes in the modifyOffer
                // request, while Global passes false, false.
                this( "requestOffer", false, true );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }
            
            
            
            
            /**
             * gets the id_ofer_contrat field value
             * @return the id_ofer_contrat field value
            */
            public Long getIdOferContrat()
                throws InvalidRequest
            {
                return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ], false );
                
            }

            /**
             * gets the e_mail field value
             * @return the e_mail field value
            */
            public String getEMail()
                throws InvalidRequest
            {
                return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ], false );
                
            }

            /**
             * gets the optimist_lock field value
             * @return the optimist_lock field value
            */
            public Long getOptimistLock()
                throws InvalidRequest
            {
                // Reads offset 2, the last of the three fields. With a base of 0, this is
                // simpleDefinitions[2], cast to Long.
                return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition+2 ], false );
                
            }

                  
            
        }
        
        
        
    }
    
    
}
