/*
 * Describes the reply to the field-parameter update. The root holds one CenManUpdateParamCampos
 * record carrying id_campo and optimist_lock, both Long. A handler fills the record through its
 * two setters and passes it to the root's setter, which writes it as the only instance of its
 * child. The record has the same class name and wire name as the request's record but declares
 * only these two fields, so its offsets differ: optimist_lock is at 1 here and at 4 in the
 * request.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManUpdateParamCamposResult extends Result, IValidable
{
    void setCenManUpdateParamCampos( CenManUpdateParamCampos CenMan_Update_Param_Campos ) throws InvalidResult;

    public static class __CenManUpdateParamCampos__									extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected __CenManUpdateParamCampos__( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            ExchangeStructure comps[] = { new CenManUpdateParamCampos() };
            nInitialComplexDefinition = this.appendComplexDefinitions( comps );
        }

        public __CenManUpdateParamCampos__()
        {
            this( "CenManUpdateParamCampos", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        public void setCenManUpdateParamCampos( final CenManUpdateParamCampos CenMan_Update_Param_Campos ) throws InvalidResult
        {
            // Writes the record as the single instance of child 0, then updates that definition.
            readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( CenMan_Update_Param_Campos );
            updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
        }
    }

    public static class CenManUpdateParamCampos									extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected CenManUpdateParamCampos( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            // Offset 0 is id_campo and offset 1 is optimist_lock, both declared with the third
            // argument true.
            ExchangeVariable s[] =  { new ExchangeVariable_Long( "id_campo", "Id_campo", true ),
                                      new ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true ) };
            nInitialSimpleDefinition = this.appendSimpleDefinitions( s );
        }

        public CenManUpdateParamCampos()
        {
            this( "CenMan_Update_Param_Campos", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        public void setIdCampo( final Long id_campo ) throws InvalidResult
        {
            // Each setter writes and then updates the same definition, in that order.
            CenManUpdateParamCampos.this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], id_campo );
            CenManUpdateParamCampos.this.updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
        }
	
        public void setOptimistLock( final Long optimist_lock ) throws InvalidResult
        {
            CenManUpdateParamCampos.this.writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock );
            CenManUpdateParamCampos.this.updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
        }
    }
}
