package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request with one nested structure that holds two Long fields, id_averia and optimist_lock.
 */
public interface ICenManMlDeleteFailureTypeRequest
    extends
        Request,
        IValidable
{

    /**
     * Returns an instance to access <code>CenMan_Ml_Delete_Failure_Type</code> structure.
     * @return <code>CenMan_Ml_Delete_Failure_Type</code> structure instance.
     * @exception InvalidRequest
     */
    CenManMlDeleteFailureType getCenManMlDeleteFailureType ()
            throws InvalidRequest;

    /**
     * Top-level wrapper. Its structure name has no underscores, while the nested structure is
     * named CenMan_Ml_Delete_Failure_Type; both strings stay as they are when Java members are
     * renamed.
     */
    class __CenManMlDeleteFailureType__
            extends
            ExchangeStructure
    {
        /**
         * Index of the first complex definition in the top level structure
         * (already defined in an inheritance hierarchy).
         */
        private int nInitialComplexDefinition;  
        /**
         * Constructs a new empty structure with name <code>CenManMlDeleteFailureType</code> top level scope.
         */
        protected __CenManMlDeleteFailureType__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super( strName, bMandatory, bRepeatable );
            ExchangeStructure complexDefinitions[] = {
                new com.cydenex.ocen.man.common.servlets.ICenManMlDeleteFailureTypeRequest.CenManMlDeleteFailureType()
            };
            nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
        }
        public __CenManMlDeleteFailureType__()
        {
            this( "CenManMlDeleteFailureType", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        /**
         * Returns an instance to access <code>CenMan_Ml_Delete_Failure_Type</code> structure.
         * @return <code>CenMan_Ml_Delete_Failure_Type</code> structure instance.
         * @exception InvalidRequest
         */
        public CenManMlDeleteFailureType getCenManMlDeleteFailureType ()
                throws InvalidRequest
        {
            // Reads instance 0 of the only complex definition. The nested structure is not marked
            // repeatable.
            return (CenManMlDeleteFailureType)this.readFinalStructureForRead( nInitialComplexDefinition+ 0 ).readInstance( 0 );
        }
    }

    class CenManMlDeleteFailureType
            extends
            ExchangeStructure
    {
        /**
         * Index of the first simple definition in the top level structure
         * (already defined in an inheritance hierarchy).
         */
        private int nInitialSimpleDefinition;  
        /**
         * Constructs a new empty structure with name <code>CenMan_Ml_Delete_Failure_Type</code>.
         */
        protected CenManMlDeleteFailureType(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super( strName, bMandatory, bRepeatable );
            // The getter offsets are id_averia 0 and optimist_lock 1. Both fields are Long, which
            // is why the getters cast to Long.
            ExchangeVariable   simpleDefinitions[] = {
                new ExchangeVariable_Long("id_averia", "Id_averia",true),
                new ExchangeVariable_Long("optimist_lock", "Optimist Lock",true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }
        public CenManMlDeleteFailureType()
        {
            this( "CenMan_Ml_Delete_Failure_Type", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }
        /**
         * Gets the value of the field <code>id_averia</code> found in structure <code>CenMan_Ml_Delete_Failure_Type</code>.
         * This field is of type <code>Long</code> and is described as "Id_averia".
         * @return value of the servlet field. It is a Long value
         * @exception InvalidRequest
         */
        public Long getIdAveria()
                throws InvalidRequest
        {
            // The value comes back as a boxed Long. Assigning it to a long unboxes it and throws
            // NullPointerException if it is null, so check it first when the field may be absent.
            return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+0 ], false );
        }
        /**
         * Gets the value of the field <code>optimist_lock</code> found in structure <code>CenMan_Ml_Delete_Failure_Type</code>.
         * This field is of type <code>Long</code> and is described as "Optimist Lock".
         * @return value of the servlet field. It is a Long value
         * @exception InvalidRequest
         */
        public Long getOptimistLock()
                throws InvalidRequest
        {
            // Same offset rule as above. Reordering the array swaps what the two getters return.
            return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+1 ], false );
        }
    }

}
