/*
 * Describes the request that carries additions, changes and removals of mandatory-field settings,
 * and reads it back through typed getters. The root structure holds one
 * CenManUpdatedMandatoryFields, which holds three list containers. New entries carry entidad,
 * proceso, campo and id_nodo_gestion. Modified entries carry id_par_nodo, the same three strings,
 * id_nodo_gestion and optimist_lock. Deleted entries carry id_par_nodo and optimist_lock. A
 * handler goes from the root getter to each container, asks for its count and fetches entries by
 * index. Each getter reads the slot at the saved base index plus a fixed offset and casts the
 * result to the expected type.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManUpdateMandatoryFieldsRequest extends Request, IValidable
{
    /**
     * Has the same signature as the root structure's getter below, which returns the single
     * wrapper instance at index 0.
     */
    CenManUpdatedMandatoryFields getCenManUpdatedMandatoryFields() throws InvalidRequest;

    public static class __CenManUpdateMandatoryFields__									extends ExchangeStructure
    {
        /**
         * Base index from appendComplexDefinitions; the wrapper is at offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenManUpdateMandatoryFields__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            // bMandatory goes to the superclass before bRepeatable, reversing this constructor's
            // parameter order. Every protected constructor in this file passes them the same way.
            super( strName, bMandatory, bRepeatable );
            ExchangeStructure comps[] = { new CenManUpdatedMandatoryFields() };
            nInitialComplexDefinition = this.appendComplexDefinitions( comps );
        }

        public __CenManUpdateMandatoryFields__()
        {
            this( "CenManUpdateMandatoryFields", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        public CenManUpdatedMandatoryFields getCenManUpdatedMandatoryFields() throws InvalidRequest
        {
            // Reads instance 0 of the only child and casts it. If the stored object has another
            // type, the cast throws ClassCastException.
            return (CenManUpdatedMandatoryFields)__CenManUpdateMandatoryFields__.this.
                readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
        }
    }

    public static class CenManUpdatedMandatoryFields							extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected CenManUpdatedMandatoryFields( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            // The three containers are registered in a fixed order: offset 0 is new, 1 is modified
            // and 2 is deleted. The three getters below depend on that order.
            ExchangeStructure comps[] = { new NewMandatoryFields(), new ModifiedMandatoryFields(), new DeletedMandatoryFields() };
            nInitialComplexDefinition = this.appendComplexDefinitions( comps );
        }

        public CenManUpdatedMandatoryFields()
        {
            // This name string, with underscores, is not the root's name; each is passed to the
            // superclass exactly as written.
            this( "CenMan_Updated_Mandatory_Fields", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Each of the three getters reads instance 0 of its child, so each container is read as
         * one occurrence that itself holds the indexed entries.
         */
        public NewMandatoryFields getNewMandatoryFields() throws InvalidRequest
        {
            return (NewMandatoryFields)CenManUpdatedMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
        }
		
        public ModifiedMandatoryFields getModifiedMandatoryFields() throws InvalidRequest
        {
            return (ModifiedMandatoryFields)CenManUpdatedMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
        }
		
        public DeletedMandatoryFields getDeletedMandatoryFields() throws InvalidRequest
        {
            return (DeletedMandatoryFields) CenManUpdatedMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 2 ).readInstance( 0 );
        }
		
        public static class NewMandatoryFields					extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected NewMandatoryFields( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                ExchangeStructure comps[] = { new New() };
                nInitialComplexDefinition = this.appendComplexDefinitions( comps );
            }

            public NewMandatoryFields()
            {
                this( "New_Mandatory_Fields", false, false );
                this.writeArranger( new StructureArrangerNudeImpl( this ) );
            }

            /**
             * Number of New entries. Use it as the exclusive upper bound for getNew: for example,
             * 3 entries give valid indexes 0, 1 and 2.
             */
            public int getNewCount() throws InvalidRequest
            {
                return NewMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
            }

            public New getNew( int idx ) throws InvalidRequest
            {
                // idx is passed straight to readInstance with no check here, so callers should
                // keep it below getNewCount().
                return (New)NewMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( idx );
            }
		
            public static class New										extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected New( String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bMandatory, bRepeatable );
                    // The offsets follow this array: 0 entidad, 1 proceso, 2 campo, 3
                    // id_nodo_gestion. All four are declared with the third argument true.
                    ExchangeVariable s[] =  { new ExchangeVariable_String( "entidad", "Entidad", true ),
                                              new ExchangeVariable_String( "proceso", "Proceso", true ),
                                              new ExchangeVariable_String( "campo", "Campo", true ),
                                              new ExchangeVariable_Long( "id_nodo_gestion", "Id_nodo_gestion", true ) };
                    nInitialSimpleDefinition = this.appendSimpleDefinitions( s );
                }

                public New()
                {
                    // Passes bRepeatable false and bMandatory true, whereas the container classes
                    // pass false for both.
                    this( "New", false, true );
                    this.writeArranger( new StructureArrangerNudeImpl( this ) );
                }

                public String getEntidad() throws InvalidRequest
                {
                    // Each getter casts to the type its variable was declared with: String for the
                    // first three fields and Long for id_nodo_gestion. Changing a declared type
                    // means changing the matching cast.
                    return (String)New.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
                }

                public String getProceso() throws InvalidRequest
                {
                    return (String)New.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
                }
		
                public String getCampo() throws InvalidRequest
                {
                    return (String)New.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
                }
		
                public Long getIdNodoGestion() throws InvalidRequest
                {
                    return (Long)New.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
                }
            }        
        }
		
        public static class ModifiedMandatoryFields					extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected ModifiedMandatoryFields( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                ExchangeStructure comps[] = { new Modified() };
                nInitialComplexDefinition = this.appendComplexDefinitions( comps );
            }

            public ModifiedMandatoryFields()
            {
                this( "Modified_Mandatory_Fields", false, false );
                this.writeArranger( new StructureArrangerNudeImpl( this ) );
            }

            /**
             * Entry count for getModified, which takes indexes from 0 to this value minus one.
             */
            public int getModifiedCount() throws InvalidRequest
            {
                return ModifiedMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
            }

            public Modified getModified( int idx ) throws InvalidRequest
            {
                // The index is not checked here; the cast to Modified depends on the child
                // registered in this constructor.
                return (Modified)ModifiedMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( idx );
            }
		
            public static class Modified												extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected Modified( String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bMandatory, bRepeatable );
                    // Six fields at offsets 0 to 5: id_par_nodo, entidad, proceso, campo,
                    // id_nodo_gestion, optimist_lock. Because id_par_nodo comes first, entidad is
                    // at offset 1 here but at offset 0 in New.
                    ExchangeVariable s[] =  { new ExchangeVariable_Long( "id_par_nodo", "Id_par_nodo", true ),
                                              new ExchangeVariable_String( "entidad", "Entidad", true ),
                                              new ExchangeVariable_String( "proceso", "Proceso", true ),
                                              new ExchangeVariable_String( "campo", "Campo", true ),
                                              new ExchangeVariable_Long( "id_nodo_gestion", "Id_nodo_gestion", true ),
                                              new ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true ) };
                    nInitialSimpleDefinition = this.appendSimpleDefinitions( s );
                }

                public Modified()
                {
                    this( "Modified", false, true );
                    this.writeArranger( new StructureArrangerNudeImpl( this ) );
                }

                public Long getIdParNodo() throws InvalidRequest
                {
                    // Reads offset 0, the Long id that New entries do not have.
                    return (Long)Modified.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
		
                public String getEntidad() throws InvalidRequest
                {
                    return (String)Modified.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
                }
		
                public String getProceso() throws InvalidRequest
                {
                    return (String)Modified.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
                }
		
                public String getCampo() throws InvalidRequest
                {
                    return (String)Modified.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
                }
		
                public Long getIdNodoGestion() throws InvalidRequest
                {
                    return (Long)Modified.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
                }
		
                public Long getOptimistLock() throws InvalidRequest
                {
                    // optimist_lock is the last field, at offset 5. If the array above is
                    // reordered, this offset must move with it.
                    return (Long)Modified.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
                }
            }
        }
		
        public static class DeletedMandatoryFields				extends ExchangeStructure
        {
            private int nInitialComplexDefinition;

            protected DeletedMandatoryFields( String strName, boolean bRepeatable, boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                ExchangeStructure comps[] = { new Deleted() };
                nInitialComplexDefinition = this.appendComplexDefinitions( comps );
            }

            public DeletedMandatoryFields()
            {
                this( "Deleted_Mandatory_Fields", false, false );
                this.writeArranger( new StructureArrangerNudeImpl( this ) );
            }

            /**
             * Entry count for getDeleted, which takes indexes from 0 to this value minus one.
             */
            public int getDeletedCount() throws InvalidRequest
            {
                return DeletedMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
            }

            public Deleted getDeleted( int idx ) throws InvalidRequest
            {
                // As with the other lists, idx goes to readInstance unchecked and the result is
                // cast to Deleted.
                return (Deleted)DeletedMandatoryFields.this.readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( idx );
            }
		
            public static class Deleted									extends ExchangeStructure
            {
                private int nInitialSimpleDefinition;

                protected Deleted( String strName, boolean bRepeatable, boolean bMandatory )
                {
                    super( strName, bMandatory, bRepeatable );
                    // Only two fields, both Long: offset 0 is id_par_nodo and offset 1 is
                    // optimist_lock. Deleted carries no entidad, proceso or campo.
                    ExchangeVariable s[] =  { new ExchangeVariable_Long( "id_par_nodo", "Id_par_nodo", true ),
                                              new ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true ) };
                    nInitialSimpleDefinition = this.appendSimpleDefinitions( s );
                }

                public Deleted()
                {
                    this( "Deleted", false, true );
                    this.writeArranger( new StructureArrangerNudeImpl( this ) );
                }

                public Long getIdParNodo() throws InvalidRequest
                {
                    // Both getters here cast to Long, matching the two ExchangeVariable_Long
                    // declarations.
                    return (Long)Deleted.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
                }
		
                public Long getOptimistLock() throws InvalidRequest
                {
                    return (Long)Deleted.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
                }
            }
        }
    }
}
