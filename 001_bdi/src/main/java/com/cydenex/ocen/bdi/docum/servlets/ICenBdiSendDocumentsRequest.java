/*
 * Describes an input with three simple fields (a subject, a compression flag and a user email) and
 * three lists: users with a group id and a mail, ListaDocumBd entries with Long document ids, and
 * ListaDocumDocm entries with String document ids. __CenBdiSendDocuments__ is the root; its
 * constructor appends the three simple fields first and then the three list structures, and each
 * list's constructor appends one child type. Each getter reads its value by adding a fixed
 * position to the offset the matching append call returned, so the order in each array decides
 * which getter reads which entry. These classes extend ExchangeStructure and attach a
 * StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/** main input for service cen_bdi_send_documents*/
public interface ICenBdiSendDocumentsRequest extends Request, IValidable {
    
    /** Getter for main end structure cen_bdi_send_documents*/
    public ListaUsuarios getListaUsuarios() throws InvalidRequest;
    /** Getter for main end structure cen_bdi_send_documents*/
    public ListaDocumBd getListaDocumBd() throws InvalidRequest;
    /** Getter for main end structure cen_bdi_send_documents*/
    public ListaDocumDocm getListaDocumDocm() throws InvalidRequest;
    /** Getter for main end structure cen_bdi_send_documents*/
    public String getAsunto() throws InvalidRequest;

    /** Getter for main end structure cen_bdi_send_documents*/
    public Boolean getFlagComprimido() throws InvalidRequest;
    /** Getter for main end structure cen_bdi_send_documents*/
    public String getEmailUsuario() throws InvalidRequest;

    /** main input for service cen_bdi_send_documents*/
    static class __CenBdiSendDocuments__ extends ExchangeStructure {
        /**
         * Start index of asunto, flag_comprimido and email_usuario within the inherited simple
         * definitions.
         */
        private int nInitialSimpleDefinition;
        /**
         * Start index of the three list structures within the inherited complex definitions.
         */
        private int nInitialComplexDefinition;
        
        /**This method can only be invoked internally.*/
        protected __CenBdiSendDocuments__(String strName, boolean bRepeatable, boolean bMandatory) {
            // This base class receives the flags as (mandatory, repeatable), the reverse of this
            // constructor's own parameter order.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]  {
            
             new ExchangeVariable_String("asunto", ""),
             new ExchangeVariable_Boolean("flag_comprimido", ""),
             new ExchangeVariable_String("email_usuario", "")
            };
            
            // Positions follow the array: asunto is + 0, flag_comprimido + 1 and email_usuario +
            // 2.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]  {
            
            /**@see ListaUsuarios*/
                new ListaUsuarios(),
            /**@see ListaDocumBd*/
                new ListaDocumBd(),
            /**@see ListaDocumDocm*/
                new ListaDocumDocm()
            
            };
            
            // Positions are ListaUsuarios + 0, ListaDocumBd + 1 and ListaDocumDocm + 2; the three
            // list getters depend on this order.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        /**Instantiates its own main structure: cen_bdi_send_documents*/
        public __CenBdiSendDocuments__() {
            this("CenBdiSendDocuments", false, false);
            // The arranger is attached after both definition sets have been appended by the
            // protected constructor.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /** Getter for main end structure cen_bdi_send_documents*/
        public ListaUsuarios getListaUsuarios() throws InvalidRequest {
            // Each list is read as instance 0 of its slot, since all three lists are built with
            // repeatable set to false.
            return (ListaUsuarios) (ListaUsuarios) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        
        /** Getter for main end structure cen_bdi_send_documents*/
        public ListaDocumBd getListaDocumBd() throws InvalidRequest {
            return (ListaDocumBd) (ListaDocumBd) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
        
        /** Getter for main end structure cen_bdi_send_documents*/
        public ListaDocumDocm getListaDocumDocm() throws InvalidRequest {
            return (ListaDocumDocm) (ListaDocumDocm) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }
        
        /** Getter for main end structure cen_bdi_send_documents*/
        public String getAsunto() throws InvalidRequest {
            // The String cast matches the ExchangeVariable_String at position 0; reordering the
            // array would pair this cast with the Boolean at position 1.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        /** Getter for main end structure cen_bdi_send_documents*/
        public Boolean getFlagComprimido() throws InvalidRequest {
            // Returns the boxed Boolean, so callers must handle a null before they unbox it into a
            // boolean.
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        
        /** Getter for main end structure cen_bdi_send_documents*/
        public String getEmailUsuario() throws InvalidRequest {
            // Reads position + 2, the third simple definition, which is email_usuario.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        
        
    }
    /** ListaUsuarios Structure.*/
    static class ListaUsuarios extends ExchangeStructure {
        /** complex Definitions of listaUsuarios.*/
        private int nInitialComplexDefinition;
        
        /**This method can only be invoked internally.*/
        protected ListaUsuarios(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]  {
            
                new Usuario()
            
            };
            
            // Usuario is the only child, at complex offset + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        public ListaUsuarios() {
            // The list wrapper is neither repeatable nor mandatory; repetition is set on its
            // Usuario children.
            this("lista_usuarios", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /** Getter for listaUsuarios usuario*/
        /** usuario */
        public int getUsuarioCount() throws InvalidRequest {
            // For a list with two users this returns 2, and getUsuario then accepts the indexes 0
            // and 1.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /** usuario */
        public Usuario getUsuario(int index) throws InvalidRequest {
            return (Usuario) (Usuario) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }
        
        /** usuario*/
        static public class Usuario extends ExchangeStructure {
            /** Simples Definitions of usuario.*/
            private int nInitialSimpleDefinition;
            
            /**This method can only be invoked internally.*/
            protected Usuario(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]  {
                
             new ExchangeVariable_Long("id_grupo", ""),
             new ExchangeVariable_String("mail", "")
                };
                
                // id_grupo is read with + 0 and mail with + 1.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                
            }
            
            public Usuario() {
                // Built as repeatable and mandatory, so one lista_usuarios can carry several
                // usuario entries.
                this("usuario", true, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /** Getter for  usuario IdGrupo*/
            public Long getIdGrupo() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            /** Getter for  usuario Mail*/
            public String getMail() throws InvalidRequest {
                // Returns the mail as stored, cast to String to match the ExchangeVariable_String
                // at position 1.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            
            
        }
        
    }
    /** ListaDocumBd Structure.*/
    static class ListaDocumBd extends ExchangeStructure {
        /** complex Definitions of listaDocumBd.*/
        private int nInitialComplexDefinition;
        
        /**This method can only be invoked internally.*/
        protected ListaDocumBd(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]  {
            
                new Docum()
            
            };
            
            // The Docum defined in this class is the only child, at complex offset + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        public ListaDocumBd() {
            // Like the other two lists, lista_docum_bd is built with both flags false.
            this("lista_docum_bd", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /** Getter for listaDocumBd docum*/
        /** docum */
        public int getDocumCount() throws InvalidRequest {
            // Counts the docum entries under lista_docum_bd; pair it with getDocum for indexed
            // access.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /** docum */
        public Docum getDocum(int index) throws InvalidRequest {
            return (Docum) (Docum) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }
        
        /** docum*/
        static public class Docum extends ExchangeStructure {
            /** Simples Definitions of docum.*/
            private int nInitialSimpleDefinition;
            
            /**This method can only be invoked internally.*/
            protected Docum(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]  {
                
             new ExchangeVariable_Long("id_docum", "", true)
                };
                
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                
            }
            
            public Docum() {
                // Built with repeatable false and mandatory true, unlike Usuario, which is
                // repeatable.
                this("docum", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /** Getter for  docum IdDocum*/
            public Long getIdDocum() throws InvalidRequest {
                // Returns the id as a Long; the class of the same simple name inside
                // ListaDocumDocm returns a String.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
            
        }
        
    }
    /** ListaDocumDocm Structure.*/
    static class ListaDocumDocm extends ExchangeStructure {
        /** complex Definitions of listaDocumDocm.*/
        private int nInitialComplexDefinition;
        
        /**This method can only be invoked internally.*/
        protected ListaDocumDocm(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]  {
            
                new Docum()
            
            };
            
            // This Docum is the nested class of ListaDocumDocm, not the one inside ListaDocumBd,
            // even though both share the simple name.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            
        }
        
        public ListaDocumDocm() {
            this("lista_docum_docm", false, false);
            // The arranger is attached after the protected constructor has appended this list's
            // Docum child.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /** Getter for listaDocumDocm docum*/
        /** docum */
        public int getDocumCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /** docum */
        public Docum getDocum(int index) throws InvalidRequest {
            // The cast resolves to ListaDocumDocm.Docum, whose id is a String.
            return (Docum) (Docum) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }
        
        /** docum*/
        static public class Docum extends ExchangeStructure {
            /** Simples Definitions of docum.*/
            private int nInitialSimpleDefinition;
            
            /**This method can only be invoked internally.*/
            protected Docum(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]  {
                
             new ExchangeVariable_String("id_docum", "", true)
                };
                
                // id_docum is registered here as ExchangeVariable_String, so getIdDocum casts to
                // String.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                
            }
            
            public Docum() {
                this("docum", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /** Getter for  docum IdDocum*/
            public String getIdDocum() throws InvalidRequest {
                // Callers that handle both lists must read the Long id from one and the String id
                // from the other, because the two types differ.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
            
        }
        
    }
    
    
}
