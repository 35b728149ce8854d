/*
 * Describes a result that carries two Long values, Optimist_Lock and IdIntroConcl, and a nested
 * structure class that holds them as exchange variables. The constructor registers both variables
 * in one block and keeps the index where that block starts. Each setter then writes its value at
 * that index plus a fixed offset, and calls updateSimpleStructure on the same variable.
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
 * CenMan_Rp_Intro_Concl result
*/
public interface ICenManRpIntroConclResult 
    extends Result, IValidable
{
    
    
    /**
     * sets the field value
     * @param Optimist_Lock
    */
    void setOptimistLock( Long Optimist_Lock )
        throws InvalidResult;
    
    /**
     * sets the field value
     * @param IdIntroConcl
    */
    void setIdIntroConcl( Long IdIntroConcl )
        throws InvalidResult;
    
    
    
    /**
     * CenMan_Rp_Intro_Concl structure representation
    */
    public class __CenManRpIntroConcl__
        extends ExchangeStructure
    {

        /**
         * Base index returned by appendSimpleDefinitions. The setters add 0 for Optimist_Lock and
         * 1 for IdIntroConcl, so with a base of 4, IdIntroConcl would be read and updated at
         * simpleDefinitions[5].
         */
        private int nInitialSimpleDefinition;
        
        
        
        protected __CenManRpIntroConcl__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            
            // Each entry's position in this array fixes its offset from the base index. Reordering
            // the two entries without changing the setters would send each value to the other
            // field.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
            simpleDefinitions[0] = new ExchangeVariable_Long ( "Optimist_Lock", "optimist lock", true );
            simpleDefinitions[1] = new ExchangeVariable_Long ( "IdIntroConcl", "optimist lock", true );
            
            this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
            
        }


        /**
         * A class nested in an interface is implicitly public and static, so it can be created
         * without an enclosing instance. This constructor fixes the structure name, passes false
         * for both flags, and installs a StructureArrangerNudeImpl for this instance.
         */
        public __CenManRpIntroConcl__()
        {
            this( "CenMan_Rp_Intro_Concl", false, false );
            writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        
        
        
        
        /**
         * sets the field value
         * @param Optimist_Lock
        */
        public void setOptimistLock( Long Optimist_Lock )
            throws InvalidResult
        {
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ], Optimist_Lock );
    
            // The update call names the definition that was just written. A new setter must use
            // the same offset in both calls.
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition+0 ] );

        }

        /**
         * sets the field value
         * @param IdIntroConcl
        */
        public void setIdIntroConcl( Long IdIntroConcl )
            throws InvalidResult
        {
            writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ], IdIntroConcl );
    
            updateSimpleStructure( this.simpleDefinitions[ this.nInitialSimpleDefinition+1 ] );

        }

              
        
    }
    
    
}
