/*
 * Describes the request for a maintenance request listing. The interface offers a getter and an
 * exists check for each of six fields, and the nested exchange structure declares those fields and
 * reads their values from the framework. Its constructor appends one integer definition and five
 * string definitions in a fixed order and keeps the base offset that the framework returns. Each
 * getter reads the definition at that base plus the field's position in the array. Each exists
 * method calls its getter and turns an InvalidRequest into false, and all instances share one
 * static session.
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
 * Listado de solicitudes
 */
public interface ICenManListadoSolicitudesRequest extends Request, IValidable {

    /**
     * Returns the value of the field 'contador'.
     * <div class="fieldOwnerDefinition">Indica si se devuelve el contador 0 o el listado 1</div>
     */
    public int getContador() throws InvalidRequest;

    /**
     * The nested structure's check returns true whenever getContador completes, without looking at
     * the value it read.
     */
    public boolean existsContador();

    /**
     * Returns the value of the field 'empresa'.
     * <div class="fieldOwnerDefinition">Empresa propietaria</div>
     */
    public String getEmpresa() throws InvalidRequest;

    /**
     * For each string field, the nested structure's check is true only when the getter neither
     * throws InvalidRequest nor returns null.
     */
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
     * <div class="fieldOwnerDefinition">Aviso de mantenimiento</div>
     */
    public String getTipRegistro() throws InvalidRequest;

    public boolean existsTipRegistro();

    /**
     * Returns the value of the field 'state'.
     * <div class="fieldOwnerDefinition">Estado de la solicitud</div>
     */
    public String getState() throws InvalidRequest;

    public boolean existsState();

    class __CenManListadoSolicitudes__
            extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;
        /**
         * The field is static and not final, so every instance reads the same Session and one
         * writeSession call changes it for all of them. It starts as an anonymous Session whose
         * initialValue override returns a new plain Session.
         */
        static Session SESSION =
                new Session()
                {
                    protected Session initialValue() {
                        return new Session();
                    }
                };

        protected __CenManListadoSolicitudes__(java.lang.String strName,
                                               boolean bRepeatable,
                                               boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // This local array hides the inherited simpleDefinitions field. Once appended, these
            // six entries sit in the inherited field that the getters index.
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
                "Aviso de mantenimiento",
                true),

                new ExchangeVariable_String("state",
                "Estado de la solicitud",
                true)
            };
            // Every getter adds its array position to this returned base. With a base of b,
            // tip_registro reads b + 4 and state reads b + 5, so reordering the array above moves
            // every field.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Passes the name CenManListadoSolicitudes and false for both repeatable and mandatory.
         * The arranger is attached only after the delegated constructor has appended the fields.
         */
        public __CenManListadoSolicitudes__() {
            this("CenManListadoSolicitudes", false, false);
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
            // It passes true to readFieldValue, while every string getter passes false, and it
            // unboxes the stored Integer to an int.
            return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
        }

        public boolean existsContador() {
            try {
                // The value read here is thrown away, because only whether the read throws
                // InvalidRequest decides the result.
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
                // A null value counts as absent, so a missing value and an InvalidRequest both
                // give false.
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
