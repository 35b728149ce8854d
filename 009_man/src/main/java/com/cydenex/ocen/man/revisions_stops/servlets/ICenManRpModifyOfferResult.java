/*
 * Describes the result written back by cenMan_rp_modifyOffer. It reuses the request's outer and
 * modifyOffer names but has a much smaller tree, in which ModifyOffer holds one Global with only
 * id_oferta and optimist_lock. Its classes expose only setters. Nested structures are attached
 * through readFinalStructureForWrite(...).writeOnlyInstance, followed by updateComplexStructure on
 * the same complex definition. Scalars are set through writeFieldValueObj, followed by
 * updateSimpleStructure. Each is addressed as a base index plus offset 0 or 1.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * cenMan_rp_modifyOffer result
*/
public interface ICenManRpModifyOfferResult 
    extends Result, IValidable
{
    
    
    /**
     * sets the field value
     * @param modifyOffer
    */
    void setModifyOffer( ModifyOffer modifyOffer )
        throws InvalidResult;
    
    
    
    /**
     * cenMan_rp_modifyOffer structure representation
    */
    public class __CenManRpModifyOffer__
        extends ExchangeStructure
    {

        /**
         * Base index of the one ModifyOffer definition. setModifyOffer writes at offset 0 from it.
         */
        private int nInitialComplexDefinition;
        
        
        
        protected __CenManRpModifyOffer__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
            complexDefinitions[0] = new ModifyOffer();
            
            this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
            
        }


        public __CenManRpModifyOffer__()
        {
            this( "cenMan_rp_modifyOffer", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        
        
        
        
        /**
         * sets the sugested implementation of modifyOffer structure
         * @param modifyOffer
        */
        public void setModifyOffer( ModifyOffer modifyOffer )
            throws InvalidResult
        {
            // The instance is written through the handle that readFinalStructureForWrite returns.
            // updateComplexStructure then receives the complexDefinitions entry at the same
            // offset, so both calls must use one offset.
            readFinalStructureForWrite( this.nInitialComplexDefinition+0 ).writeOnlyInstance( modifyOffer );
   
            updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition+0 ] );
            
        }

         
        
    }
    
    
    
    /**
     * modifyOffer structure representation
    */
    public class ModifyOffer
        extends ExchangeStructure
    {

        /**
         * Unlike the request's ModifyOffer, which has five children, this one registers only
         * Global, at offset 0.
         */
        private int nInitialComplexDefinition;
        
        
        
        protected ModifyOffer( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
            complexDefinitions[0] = new Global();
            
            this.nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
            
        }


        public ModifyOffer()
        {
            this( "modifyOffer", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        
        
        
        
        /**
         * sets the sugested implementation of global structure
         * @param global
        */
        public void setGlobal( Global global )
            throws InvalidResult
        {
            // Attaches global as the instance at offset 0 and then updates that same complex
            // definition, following the order used in setModifyOffer.
            readFinalStructureForWrite( this.nInitialComplexDefinition+0 ).writeOnlyInstance( global );
   
            updateComplexStructure( this.complexDefinitions[ this.nInitialComplexDefinition+0 ] );
            
        }

         
        
        
        
        /**
         * global structure representation
        */
        public static class Global
            extends ExchangeStructure
        {

            private int nInitialSimpleDefinition;
            
            
            
            protected Global( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                
                // Two Long variables, both built with the extra true argument: id_oferta at offset
                // 0 and optimist_lock at offset 1.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
                simpleDefinitions[0] = new ExchangeVariable_Long ( "id_oferta", "ID_OFERTA", true );
                simpleDefinitions[1] = new ExchangeVariable_Long ( "optimist_lock", "OPTIMIST_LOCK", true );
                
                this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
                
            }


            public Global()
            {
                this( "global", false, false );
                writeArranger( new StructureArrangerNudeImpl( this ) );
            }
            
            
            
            
            /**
             * sets the id_oferta field value
             * @param id_oferta
            */
            public void setIdOferta( Long id_oferta )
                throws InvalidResult
            {
                writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ], id_oferta );
        
                updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ] );
    
            }

            /**
             * sets the optimist_lock field value
             * @param optimist_lock
            */
            public void setOptimistLock( Long optimist_lock )
                throws InvalidResult
            {
                // With a base of 0, optimist_lock is written and then updated at
                // simpleDefinitions[1]. The same index must appear in both calls.
                writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ], optimist_lock );
        
                updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ] );
    
            }

                  
            
        }
        
        
        
    }
    
    
}
