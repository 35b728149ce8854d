/*
 * Defines the result contract for the user synchronization exchange and the nested structures that
 * carry its data. At the top is a structure with a tablet code, a message and an error code, plus
 * three child structures: a user list whose repeatable user entries each hold a profile list, and
 * lists of new and deleted profile codes. Each structure registers its field definitions in its
 * constructor and keeps the base index that the parent class returns. Every setter then addresses
 * a field as that base plus a fixed position, writes or appends the value, and calls the matching
 * update method on the same definition. The public constructors give each structure its element
 * name and attach a StructureArrangerNudeImpl2.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Setters that a result implementation exposes, each able to throw InvalidResult. The interface
 * also takes on the Result and IValidable contracts.
 */
public interface ISincronizacionUsuariosResult extends Result, IValidable {

    public void setListaUsuarios(ListaUsuarios listaUsuarios) throws InvalidResult;

    public void setPerfilesNuevos(PerfilesNuevos perfilesNuevos) throws InvalidResult;

    public void setPerfilesBorrados(PerfilesBorrados perfilesBorrados) throws InvalidResult;

    public void setCodTablet(String codTablet) throws InvalidResult;

    public void setMessage(String message) throws InvalidResult;

    public void setErrorCode(Long errorCode) throws InvalidResult;

    /**
     * Top-level structure named SincronizacionUsuarios. Its setters have the same signatures as
     * the interface's and write into the inherited definition arrays.
     */
    public static class __SincronizacionUsuarios__ extends ExchangeStructure3 {

        /**
         * Base index returned by appendSimpleDefinitions. Following the order of the constructor
         * array, codTablet is at +0, message at +1 and errorCode at +2.
         */
        private int nInitialSimpleDefinition;

        /**
         * Base index returned by appendComplexDefinitions: ListaUsuarios is at +0, PerfilesNuevos
         * at +1 and PerfilesBorrados at +2.
         */
        private int nInitialComplexDefinition;

        /**
         * Static, so a single Session object is shared by every instance of this class. The
         * anonymous subclass overrides initialValue to return a new Session.
         */
        static Session SESSION = new Session() {

            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * The local arrays shadow the inherited simpleDefinitions and complexDefinitions fields
         * that the setters index. Reordering entries here changes which field each setter writes.
         * The protected form lets a caller choose the element name and the repeatable and
         * mandatory flags.
         */
        protected __SincronizacionUsuarios__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // errorCode is built with a third argument of true, while codTablet and message are
            // built without it.
            ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("codTablet", "Codigo de la Tablet"), new ExchangeVariable_String("message", "Mensaje de error"), new ExchangeVariable_Long("errorCode", "Codigo de Error", true) };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = { new ListaUsuarios(), new PerfilesNuevos(), new PerfilesBorrados() };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Uses the element name SincronizacionUsuarios, neither repeatable nor mandatory. The
         * arranger is attached after the definitions are appended, so it receives a structure that
         * is already fully defined.
         */
        public __SincronizacionUsuarios__() {
            this("SincronizacionUsuarios", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Assigns the static field through this. The new session therefore replaces the one seen
         * by all instances, not only this one.
         */
        void writeSession(Session SESSION) {
            this.SESSION = SESSION;
        }

        Session readSession() {
            return SESSION;
        }

        /**
         * Stores the single ListaUsuarios instance in the complex slot at base +0 through
         * writeOnlyInstance, then calls updateComplexStructure on the definition at that same
         * offset. The two offsets must stay in step.
         */
        public void setListaUsuarios(ListaUsuarios myListaUsuarios) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListaUsuarios);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Same pattern as setListaUsuarios, at complex offset +1.
         */
        public void setPerfilesNuevos(PerfilesNuevos myPerfilesNuevos) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myPerfilesNuevos);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        /**
         * Same pattern, at complex offset +2.
         */
        public void setPerfilesBorrados(PerfilesBorrados myPerfilesBorrados) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(myPerfilesBorrados);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }

        /**
         * Writes the value into the simple definition at base +0, then refreshes that definition
         * with updateSimpleStructure. setMessage and setErrorCode do the same at +1 and +2.
         */
        public void setCodTablet(String myCodTablet) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodTablet);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setMessage(String myMessage) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myMessage);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setErrorCode(Long myErrorCode) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myErrorCode);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
    }

    /**
     * Holds the user list. Its only complex child is the Usuario definition, which its public
     * constructor declares repeatable, so users are added and removed as instances rather than set
     * once.
     */
    public static class ListaUsuarios extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected ListaUsuarios(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = { new Usuario() };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaUsuarios() {
            this("listaUsuarios", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds one more Usuario instance to the slot at base +0, then updates that definition. For
         * example, two calls with two users give two entries.
         */
        public void addUsuario(Usuario myUsuario) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myUsuario);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the instance at the given position from the same slot. How an out-of-range index
         * behaves depends on removeInstance.
         */
        public void removeUsuario(int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * One user entry, with seven simple fields and one ListaPerfiles child. The public
         * constructor marks it repeatable and not mandatory.
         */
        public static class Usuario extends ExchangeStructure3 {

            /**
             * Base index for the seven simple fields, in constructor order: id_usuario +0, nombre
             * +1, login_name +2, password +3, password_tablet +4, nodo_usuario_ope +5 and
             * nodo_tablet +6.
             */
            private int nInitialSimpleDefinition;

            private int nInitialComplexDefinition;

            protected Usuario(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // id_usuario and nombre take a third argument of true. Both password entries share
                // the label Password, and both node entries share the label Nodo, so only the
                // first argument tells each pair apart.
                ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_usuario", "Id Usuario", true), new ExchangeVariable_String("nombre", "Nombre", true), new ExchangeVariable_String("login_name", "Login"), new ExchangeVariable_String("password", "Password"), new ExchangeVariable_String("password_tablet", "Password"), new ExchangeVariable_Long("nodo_usuario_ope", "Nodo"), new ExchangeVariable_Long("nodo_tablet", "Nodo") };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                ExchangeStructure[] complexDefinitions = { new ListaPerfiles() };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Usuario() {
                this("usuario", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Sets this user's single profile list at complex offset +0, using the same
             * write-then-update pair.
             */
            public void setListaPerfiles(ListaPerfiles myListaPerfiles) throws InvalidResult {
                readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListaPerfiles);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            public void setIdUsuario(Long myIdUsuario) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdUsuario);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setNombre(String myNombre) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNombre);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setLoginName(String myLoginName) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myLoginName);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            /**
             * Targets position +3, password. password_tablet is +4.
             */
            public void setPassword(String myPassword) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myPassword);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            /**
             * Targets position +4, password_tablet, not +3. The two fields share a label.
             */
            public void setPasswordTablet(String myPasswordTablet) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myPasswordTablet);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public void setNodoUsuarioOpe(Long myNodoUsuarioOpe) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myNodoUsuarioOpe);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            /**
             * Targets nodo_tablet at +6. nodo_usuario_ope is at +5.
             */
            public void setNodoTablet(Long myNodoTablet) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myNodoTablet);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            /**
             * Profile codes of one user, kept as one multi-valued simple field named codPerfil
             * rather than as child structures.
             */
            public static class ListaPerfiles extends ExchangeStructure3 {

                private int nInitialSimpleDefinition;

                protected ListaPerfiles(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("codPerfil", "Codigo del perfil") };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public ListaPerfiles() {
                    this("listaPerfiles", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * appendFieldValueObj adds a further value instead of replacing the current one.
                 * Two calls with different codes leave two codes in the field, and the update call
                 * follows each change.
                 */
                public void addCodPerfil(String myCodPerfil) throws InvalidResult {
                    appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodPerfil);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

                /**
                 * Removes the value at the given position of the codPerfil field, then updates it.
                 * Removal is by position, not by code.
                 */
                public void removeCodPerfil(int index) throws InvalidResult {
                    removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], index);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }
            }
        }
    }

    /**
     * Profile codes reported as new. The layout is the same as ListaPerfiles, but the element name
     * is perfilesNuevos.
     */
    public static class PerfilesNuevos extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected PerfilesNuevos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("codPerfil", "Codigo del perfil") };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public PerfilesNuevos() {
            this("perfilesNuevos", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Appends one code. No duplicate check is made here.
         */
        public void addCodPerfil(String myCodPerfil) throws InvalidResult {
            appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodPerfil);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void removeCodPerfil(int index) throws InvalidResult {
            removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], index);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }

    /**
     * Same single codPerfil layout again, under the element name perfilesBorrados.
     */
    public static class PerfilesBorrados extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected PerfilesBorrados(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("codPerfil", "Codigo del perfil") };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public PerfilesBorrados() {
            this("perfilesBorrados", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void addCodPerfil(String myCodPerfil) throws InvalidResult {
            appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodPerfil);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        /**
         * Removes by position, not by code value.
         */
        public void removeCodPerfil(int index) throws InvalidResult {
            removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], index);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
