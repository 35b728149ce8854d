/*
 * Describes the request for a project listing. The interface offers a getter and an exists check
 * for each of six fields, and the nested exchange structure declares those fields and reads their
 * values from the framework. Its constructor appends one integer definition and five string
 * definitions in a fixed order and keeps the base offset that the framework returns. Each getter
 * reads the definition at that base plus the field's position. Each exists method calls its getter
 * and treats an InvalidRequest as false, and all instances share one static session.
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

/**
 * Listado de proyectos
 */
public interface ICenManListadoProyectosRequest extends Request, IValidable {

    /**
     * Returns the value of the field 'contador'.
     * <div class="fieldOwnerDefinition">Indica si se devuelve el contador 0 o el listado 1</div>
     */
    public int getContador() throws InvalidRequest;

    public boolean existsContador();

    /**
     * Returns the value of the field 'empresa'.
     * <div class="fieldOwnerDefinition">Empresa propietaria</div>
     */
    public String getEmpresa() throws InvalidRequest;

    public boolean existsEmpresa();

    /**
     * Returns the value of the field 'usuario'.
     * <div class="fieldOwnerDefinition">Usuario que solicita los datos</div>
     */
    public String getUsuario() throws InvalidRequest;

    public boolean existsUsuario();

    /**
     * Returns the value of the field 'lang'.
     * <div class="fieldOwnerDefinition">Idioma en el que se solicitan los datos</div>
     */
    public String getLang() throws InvalidRequest;

    public boolean existsLang();

    /**
     * Returns the value of the field 'tip_registro'.
     * <div class="fieldOwnerDefinition">Proyectos</div>
     */
    public String getTipRegistro() throws InvalidRequest;

    public boolean existsTipRegistro();

    /**
     * Returns the value of the field 'state'.
     * <div class="fieldOwnerDefinition">Estado de la solicitud</div>
     */
    public String getState() throws InvalidRequest;

    public boolean existsState();

    class __CenManListadoProyectos__
            extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;
        /**
         * The field is static and not final, so every instance shares this Session and
         * writeSession replaces it for all of them at once. It starts as an anonymous Session
         * whose initialValue override returns a new plain Session.
         */
        static Session SESSION =
                new Session()
                {
                    protected Session initialValue() {
                        return new Session();
                    }
                };

        protected __CenManListadoProyectos__(java.lang.String strName,
                                             boolean bRepeatable,
                                             boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // This local array shadows the inherited simpleDefinitions field. The getters read the
            // inherited field, where these six entries end up once appended.
            ExchangeVariable [] simpleDefinitions =
            {
                new ExchangeVariable_Int("contador",
                "Indica si se devuelve el contador 0 o el listado 1",
                true),

                new ExchangeVariable_String("empresa",
                "Empresa propietaria",
                true),

                new ExchangeVariable_String("usuario",
                "Usuario que solicita los datos",
                true),

                new ExchangeVariable_String("lang",
                "Idioma en el que se solicitan los datos",
                true),

                new ExchangeVariable_String("tip_registro",
                "Proyectos",
                true),

                new ExchangeVariable_String("state",
                "Estado de la solicitud",
                true)
            };
            // Every getter adds its array position to this returned base. With a base of b,
            // empresa reads b + 1 and state reads b + 5, so reordering the array above would shift
            // every getter.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Names the structure CenManListadoProyectos and passes false for both repeatable and
         * mandatory. It then installs the arranger after the delegated constructor has appended
         * the fields.
         */
        public __CenManListadoProyectos__() {
            this("CenManListadoProyectos", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        public int getContador()
                throws InvalidRequest
        {
            // Unlike the string getters it passes true to readFieldValue, and it unboxes the
            // stored Integer into an int.
            return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
        }

        public boolean existsContador() {
            try {
                // The result is discarded, because only whether the read throws InvalidRequest
                // decides the answer.
                getContador();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getEmpresa()
                throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsEmpresa() {
            try {
                // A null value counts as absent, so an empty read and an InvalidRequest both give
                // false.
                return getEmpresa() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getUsuario()
                throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsUsuario() {
            try {
                return getUsuario() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getLang()
                throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsLang() {
            try {
                return getLang() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getTipRegistro()
                throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsTipRegistro() {
            try {
                return getTipRegistro() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getState()
                throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public boolean existsState() {
            try {
                return getState() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }
}
