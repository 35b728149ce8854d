/*
 * Defines the reply for a save-user-security service as nested exchange structures. The root
 * structure holds one Header child, and Header holds three scalar fields: a String id_usuario, a
 * Long optimist_lock and a Boolean flg_mod_cerrada. A caller builds a Header, fills it through its
 * setters, and passes it to the root's setHeader, which writes it as the only instance of that
 * child. Every accessor finds its slot from the base index saved in the constructor plus a fixed
 * offset, so the offsets must follow the order of the arrays built in the constructors.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * setHeader here has the same signature as the public method on the root structure below, and adds
 * it to the Result and IValidable contracts.
 */
public interface ICenManSaveUserSecurityServiceResult extends Result, IValidable
{
    void setHeader( Header header ) throws InvalidResult;

    public static class __CenManSaveUserSecurityService__										extends ExchangeStructure
    {
        /**
         * Base index returned by appendComplexDefinitions; Header sits at offset 0 from it.
         */
        private int nInitialComplexDefinition;

        protected __CenManSaveUserSecurityService__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            // The superclass receives bMandatory before bRepeatable, which is the reverse of this
            // constructor's parameter order.
            super( strName, bMandatory, bRepeatable );
            ExchangeStructure comps[] = { new Header() };
            nInitialComplexDefinition = this.appendComplexDefinitions( comps );
        }

        public __CenManSaveUserSecurityService__()
        {
            this( "CenManSaveUserSecurityService", false, false );
            // Only the public constructor installs the arranger, and it does so after the
            // protected constructor has registered the child definitions.
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        public void setHeader( Header Header ) throws InvalidResult
        {
            // Stores the given Header as the single instance of child 0, then runs the update on
            // that same definition, as every writer in these files does.
            __CenManSaveUserSecurityService__.this.readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( Header );
            this.updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
        }
    }

    public static class Header														extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected Header( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            // The array order fixes the setters' offsets: 0 is id_usuario, 1 is optimist_lock and
            // 2 is flg_mod_cerrada. Inserting a field here shifts every later offset.
            ExchangeVariable s[] =  { new ExchangeVariable_String( "id_usuario", "Id del usuario gestionado", true ),
                                      new ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true ),
                                      new ExchangeVariable_Boolean( "flg_mod_cerrada", "Flag Modificaci\u00f3n ots cerradas", true ) };
            nInitialSimpleDefinition = this.appendSimpleDefinitions( s );
        }

        public Header()
        {
            this( "header", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        /**
         * Each setter writes its value and then updates the same definition; a new setter should
         * keep both calls in this order.
         */
        public void setIdUsuario( String id_usuario ) throws InvalidResult
        {
            Header.this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], id_usuario );
            this.updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
        }
		
        public void setOptimistLock( Long optimist_lock ) throws InvalidResult
        {
            Header.this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock );
            this.updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
        }
		
        public void setFlgModCerrada( Boolean flg_mod_cerrada ) throws InvalidResult
        {
            Header.this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], flg_mod_cerrada );
            this.updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
        }
    }
}
