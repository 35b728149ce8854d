package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request that exposes two String fields, usuario and lang, each with a getter and an exists
 * check.
 */
public interface ICenManListadoTecnicosRequest
    extends Request, IValidable
{


    /**
     * Gets the value of the field <code>usuario</code> found in the top scope level.
     * This field is of type <code>String</code> and is described as "Usuario que solicita los datos".
     * @return value of the servlet field. It is a String value.
     * @exception InvalidRequest
     */
    String getUsuario() throws InvalidRequest;
    /**
     * Returns false when the value is null or cannot be read; it never throws.
     */
    boolean existsUsuario();
    /**
     * Gets the value of the field <code>lang</code> found in the top scope level.
     * This field is of type <code>String</code> and is described as "Idioma en el que se solicitan los datos".
     * @return value of the servlet field. It is a String value.
     * @exception InvalidRequest
     */
    String getLang() throws InvalidRequest;
    boolean existsLang();

    /**
     * This class is separate from the class of the same simple name in
     * ICenManListadoTecnicosResult, and each has its own static SESSION.
     */
    class __CenManListadoTecnicos__
            extends
            ExchangeStructure3
    {
        static Session SESSION =
                new Session()
                { protected Session initialValue() { return new Session(); } };

        /**
         * Index of the first simple definition in the top level structure
         * (already defined in an inheritance hierarchy).
         */
        private int nInitialSimpleDefinition;


        /**
         * Constructs a new empty structure with name <code>CenManListadoTecnicos</code> top level scope.
         */
        protected __CenManListadoTecnicos__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super( strName, bRepeatable, bMandatory );
            // The getter offsets follow this order: usuario is 0 and lang is 1.
            ExchangeVariable   simpleDefinitions[] = {
                    new ExchangeVariable_String( "usuario", "Usuario que solicita los datos", true ),
                    new ExchangeVariable_String( "lang", "Idioma en el que se solicitan los datos", true )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }


        public __CenManListadoTecnicos__()
        {
            this( "CenManListadoTecnicos", false, false );
            // Only this constructor installs the arranger.
            this.writeArranger( new StructureArrangerNudeImpl2( this ) );
        }

        void writeSession( Session sessionASP )
        {
            SESSION = sessionASP;
        }

        Session readSession()
        {
            return SESSION;
        }
        /**
         * Gets the value of the field <code>usuario</code> found in the top scope level.
         * This field is of type <code>String</code> and is described as "Usuario que solicita los datos".
         * @return value of the servlet field. It is a String value.
         * @exception InvalidRequest
         */
        public String getUsuario() throws InvalidRequest
        {
            return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+0 ], false );
        }

        public boolean existsUsuario()
        {
            // An InvalidRequest from the getter is swallowed and reported as absent. Callers
            // therefore cannot tell a missing value from an unreadable one.
            try { return getUsuario() != null; } catch( InvalidRequest ex ) { return false; }
        }
        /**
         * Gets the value of the field <code>lang</code> found in the top scope level.
         * This field is of type <code>String</code> and is described as "Idioma en el que se solicitan los datos".
         * @return value of the servlet field. It is a String value.
         * @exception InvalidRequest
         */
        public String getLang() throws InvalidRequest
        {
            return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition+1 ], false );
        }

        public boolean existsLang()
        {
            try { return getLang() != null; } catch( InvalidRequest ex ) { return false; }
        }
    }
}
