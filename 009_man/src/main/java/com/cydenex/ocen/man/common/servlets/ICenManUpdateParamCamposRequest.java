/*
 * Describes a request that updates one field-parameter record and reads its values through typed
 * getters. The root structure holds a single CenManUpdateParamCampos, reached through
 * getCenManUpdateParamCampos. That record has five fields: id_campo, cod_entidad, dato, valor and
 * optimist_lock. Each getter reads the slot at the base index saved in the constructor plus a
 * fixed offset, and casts it to String or Long.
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

public interface ICenManUpdateParamCamposRequest extends Request, IValidable
{
    /**
     * Has the same signature as the root structure's getter below, which reads instance 0 of its
     * only child.
     */
    CenManUpdateParamCampos getCenManUpdateParamCampos() throws InvalidRequest;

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

        public CenManUpdateParamCampos getCenManUpdateParamCampos() throws InvalidRequest
        {
            // If the stored child has another type, the cast throws ClassCastException.
            return (CenManUpdateParamCampos)__CenManUpdateParamCampos__.this.
                readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
        }
    }

    public static class CenManUpdateParamCampos										extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected CenManUpdateParamCampos( String strName, boolean bRepeatable, boolean bMandatory )
        {
            super( strName, bMandatory, bRepeatable );
            // Offsets: 0 id_campo, 1 cod_entidad, 2 dato, 3 valor, 4 optimist_lock. cod_entidad,
            // dato and valor use the two-argument constructor, without the true that id_campo and
            // optimist_lock receive.
            ExchangeVariable s[] =  { new ExchangeVariable_Long( "id_campo", "Id_campo", true ),
                                      new ExchangeVariable_String( "cod_entidad", "Cod_entidad" ),
                                      new ExchangeVariable_String( "dato", "dato" ),
                                      new ExchangeVariable_Long( "valor", "valor" ),
                                      new ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true ) };
            nInitialSimpleDefinition = this.appendSimpleDefinitions( s );
        }

        public CenManUpdateParamCampos()
        {
            this( "CenMan_Update_Param_Campos", false, false );
            this.writeArranger( new StructureArrangerNudeImpl( this ) );
        }

        public Long getIdCampo() throws InvalidRequest
        {
            // Each getter passes false as the second argument to readFieldValue, the same as the
            // other request getters in these files.
            return (Long)CenManUpdateParamCampos.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
        }
        public String getCodEntidad() throws InvalidRequest
        {
            return (String)CenManUpdateParamCampos.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
        }
        public String getDato() throws InvalidRequest
        {
            return (String)CenManUpdateParamCampos.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
        }
        public Long getValor() throws InvalidRequest
        {
            // valor is declared as ExchangeVariable_Long, so it is cast to Long even though dato
            // beside it is a String.
            return (Long)CenManUpdateParamCampos.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
        }
	
        public Long getOptimistLock() throws InvalidRequest
        {
            // optimist_lock sits at offset 4, the last slot of the array above.
            return (Long)CenManUpdateParamCampos.this.readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
        }
    }
}
