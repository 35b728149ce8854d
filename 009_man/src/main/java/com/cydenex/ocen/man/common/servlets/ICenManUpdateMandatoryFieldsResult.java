/*
 * Describes the reply to the mandatory-fields update and fills it through setters. The root
 * structure holds one CenManUpdateMandatoryFields, which holds a list of UpdatedMandatoryFields
 * entries, each with a Long id_par_nodo and a Long optimist_lock. A handler creates an entry, sets
 * both values, and adds it to the list holder. It then passes the holder to the root's
 * setCenManUpdateMandatoryFields. Setters find their slots from the base index saved in the
 * constructor plus a fixed offset.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManUpdateMandatoryFieldsResult extends Result, IValidable
{
    /**
     * Has the same signature as the root structure's setter below.
     */
    void setCenManUpdateMandatoryFields( CenManUpdateMandatoryFields CenMan_Update_Mandatory_Fields ) throws InvalidResult;

    public static class __CenManUpdateMandatoryFields__									extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected __CenManUpdateMandatoryFields__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            // As in the request file, bMandatory is passed to the superclass before bRepeatable.
            super( strName, bMandatory, bRepeatable );
            ExchangeStructure comps[] = { new CenManUpdateMandatoryFields() };
            nInitialComplexDefinition = this.appendComplexDefinitions( comps );
        }

        public __CenManUpdateMandatoryFields__()
        {
            this( "CenManUpdateMandatoryFields", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        public void setCenManUpdateMandatoryFields( final CenManUpdateMandatoryFields CenMan_Update_Mandatory_Fields ) throws InvalidResult
        {
            // Stores the holder as the single instance of child 0, then runs the update on that
            // same definition.
            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( CenMan_Update_Mandatory_Fields );
            updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
        }
    }

    public static class CenManUpdateMandatoryFields							extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected CenManUpdateMandatoryFields( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            ExchangeStructure comps[] = { new UpdatedMandatoryFields() };
            nInitialComplexDefinition = this.appendComplexDefinitions( comps );
        }

        public CenManUpdateMandatoryFields()
        {
            this( "CenMan_Update_Mandatory_Fields", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        public void addUpdatedMandatoryFields( final UpdatedMandatoryFields Updated_Mandatory_Fields ) throws InvalidResult
        {
            // Uses addInstance, whereas the root setter uses writeOnlyInstance.
            // removeUpdatedMandatoryFields takes an index into this same child.
            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( Updated_Mandatory_Fields );
            updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
        }

        public void removeUpdatedMandatoryFields( final int idx ) throws InvalidResult
        {
            // idx is passed to removeInstance unchecked here, and the update call follows the
            // removal just as it follows an add.
            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( idx );
            updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
        }

        public static class UpdatedMandatoryFields			extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected UpdatedMandatoryFields( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                // Offsets: 0 is id_par_nodo and 1 is optimist_lock. Both are Long and declared
                // with the third argument true.
                ExchangeVariable s[] =  { new ExchangeVariable_Long( "id_par_nodo", "Id_par_nodo", true ),
                                          new ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true ) };
                nInitialSimpleDefinition = this.appendSimpleDefinitions( s );
            }

            public UpdatedMandatoryFields()
            {
                // Uses the same flags as the request's entry types: bRepeatable false, bMandatory
                // true.
                this( "Updated_Mandatory_Fields", false, true );
                this.writeArranger( new StructureArrangerNudeImpl( this ) );
            }

            public void setIdParNodo( final Long id_par_nodo ) throws InvalidResult
            {
                // Writes the value and then updates the same definition; both setters in this
                // class keep that pair in this order.
                UpdatedMandatoryFields.this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], id_par_nodo );
                UpdatedMandatoryFields.this.updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
            }
		
            public void setOptimistLock( final Long optimist_lock ) throws InvalidResult
            {
                UpdatedMandatoryFields.this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock );
                UpdatedMandatoryFields.this.updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
            }
        }
    }
}
