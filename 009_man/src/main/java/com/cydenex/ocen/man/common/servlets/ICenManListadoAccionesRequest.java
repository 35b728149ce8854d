/*
 * Describes the input of a listing request as a flat exchange structure with six mandatory
 * variables: the int contador and five strings (empresa, usuario, lang, tip_registro, state).
 * Unlike the other request structures, there is no inner component; each getter reads its variable
 * directly at a fixed position past the stored offset. Each existsX method wraps its getter and
 * turns a failed read into false. A static Session field shared by every instance can be replaced
 * through writeSession and read through readSession.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManListadoAccionesRequest extends Request, IValidable
{
    /*++isf-code-generator++ -- NO APAGAR ESTA LINEA  */

    // BEGIN-String_CenManListadoAcciones
    public int getContador() throws InvalidRequest;

    /**
     * The interface pairs each getter with an existsX check, so callers can test for a value
     * without handling InvalidRequest.
     */
    public boolean existsContador();

    public String getEmpresa() throws InvalidRequest;

    public boolean existsEmpresa();

    public String getUsuario() throws InvalidRequest;

    public boolean existsUsuario();

    public String getLang() throws InvalidRequest;

    public boolean existsLang();

    public String getTipRegistro() throws InvalidRequest;

    public boolean existsTipRegistro();

    public String getState() throws InvalidRequest;

    public boolean existsState();
    // END-String_CenManListadoAcciones

    class __CenManListadoAcciones__ extends ExchangeStructure3 /* <String_CenManListadoAcciones> */
    {
        // BEGIN.VARIABLES-CenManListadoAcciones
        private int nInitialSimpleDefinition;

        /**
         * Static, so one Session object is shared by all instances of this class until
         * writeSession replaces it. It starts as an anonymous Session subclass.
         */
        static Session SESSION = new Session()
        {
            // This override hands back a new, plain Session rather than this anonymous one.
            protected Session initialValue()
            {
                return new Session();
            }
        };
        // END.VARIABLES-CenManListadoAcciones

        // BEGIN.CONSTRUCTORES-CenManListadoAcciones
        protected __CenManListadoAcciones__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory );
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6];

            // The label describes 0 as returning the count and 1 as returning the listing, but
            // nothing in this class checks that the value is 0 or 1.
            simpleDefinitions[0] = new ExchangeVariable_Int("contador", "Indica si se devuelve el contador 0 o el listado 1", true/* obligatorio */);
            // empresa
            simpleDefinitions[1] = new ExchangeVariable_String("empresa", "Empresa propietaria", true);
            // nombre usuario
            simpleDefinitions[2] = new ExchangeVariable_String("usuario", "Usuario que solicita los datos", true);
            // lang
            simpleDefinitions[3] = new ExchangeVariable_String("lang", "Idioma en el que se solicitan los datos", true);
            // tipo registro
            simpleDefinitions[4] = new ExchangeVariable_String("tip_registro", "Aviso de mantenimiento", true);
            // estado
            simpleDefinitions[5] = new ExchangeVariable_String("state", "Estado de la solicitud", true);
            // Positions follow the array: contador 0, empresa 1, usuario 2, lang 3, tip_registro
            // 4, state 5. If the offset were 0, getState would read index 5.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenManListadoAcciones__()
        {
            this("CenManListadoAcciones", false, false); // BEGIN/END-String_CenManListadoAcciones

            // Only the no-argument constructor installs the StructureArrangerNudeImpl2 arranger.
            writeArranger(new StructureArrangerNudeImpl2(this));

            /*++++ RELLENAR CON LOS TRATAMIENTOS ESPECIFICOS SUGERIDOS ++++*/
        }

        // SESION
        void writeSession(Session session)
        {
            // Because SESSION is static, this replaces the session that readSession returns on
            // every instance, not just on this one.
            SESSION = session;
        }

        Session readSession()
        {
            return SESSION;
        }

        public int getContador() throws InvalidRequest // BEGIN.CONTADOR.GETTER-CenManListadoAcciones
        {
            // The only getter that passes true as readFieldValue's second argument. The Integer
            // result is unboxed to int, so a null from readFieldValue would surface as
            // NullPointerException rather than InvalidRequest.
            return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
        }

        public boolean existsContador()
        {
            try
            {
                // Returns true whenever the read does not throw InvalidRequest. No null test is
                // possible here, because the getter returns a primitive int.
                getContador();
                return true;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        // END.CONTADOR.GETTER-CenManListadoAcciones

        public String getEmpresa() throws InvalidRequest // BEGIN.EMPRESA.GETTER-CenManListadoAcciones
        {
            // entrada
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsEmpresa()
        {
            try
            {
                // False both when the read throws InvalidRequest and when it yields null, so true
                // means a non-null empresa was read.
                return getEmpresa()!=null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        // END.EMPRESA.GETTER-CenManListadoAcciones

        public String getUsuario() throws InvalidRequest // BEGIN.USUARIO.GETTER-CenManListadoAcciones
        {
            // entrada
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsUsuario()
        {
            try
            {
                // Same rule as existsEmpresa, applied to usuario at position 2.
                return getUsuario()!=null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        // END.USUARIO.GETTER-CenManListadoAcciones

        public String getLang() throws InvalidRequest // BEGIN.LANG.GETTER-CenManListadoAcciones
        {
            // entrada
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsLang()
        {
            try
            {
                // Same rule as existsEmpresa, applied to lang at position 3.
                return getLang()!=null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        // END.LANG.GETTER-CenManListadoAcciones

        public String getTipRegistro() throws InvalidRequest // BEGIN.TIPREGISTRO.GETTER-CenManListadoAcciones
        {
            // entrada
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsTipRegistro()
        {
            try
            {
                // Same rule as existsEmpresa, applied to tip_registro at position 4.
                return getTipRegistro()!=null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        // END.TIPREGISTRO.GETTER-CenManListadoAcciones

        public String getState() throws InvalidRequest // BEGIN.STATE.GETTER-CenManListadoAcciones
        {
            // entrada
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public boolean existsState()
        {
            try
            {
                // Same rule as existsEmpresa, applied to state at position 5, the last registered
                // position.
                return getState()!=null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        // END.STATE.GETTER-CenManListadoAcciones

        /*++++ RELLENAR CON MÉTODOS DE PROGRAMADOR ++++*/

        /*++++ RELLENAR CON LAS CLASES DE TIPOS SUGERIDAS ++++*/
    }
}
