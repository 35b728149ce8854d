/*
 * Defines the shape of a request made of two lists. Each newList entry carries three strings:
 * codTipoConcepto, dirCorreo and nombre. Each deleteList entry carries one long,
 * nDestCorreoTipoConcepto. Each constructor hands its child structures or variables to the
 * ExchangeStructure base and keeps the start index that comes back. Each getter then reads by that
 * start index plus a fixed offset. Because of this, the order of entries in each constructor's
 * array decides which getter sees which value. Only the public no-arg constructors install a
 * StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDestCorreoTiposConceptoRequest extends Request, IValidable
{
    /**
     * Same signature as the getter on __DestCorreoTiposConcepto__, which returns instance 0 of the
     * newList child.
     */
    NewList getNewList() throws InvalidRequest;

    DeleteList getDeleteList() throws InvalidRequest;

    class __DestCorreoTiposConcepto__ extends ExchangeStructure
    {
        /**
         * Start index returned by appendComplexDefinitions. NewList sits at offset 0 and
         * DeleteList at offset 1 from it.
         */
        private int nInitialComplexDefinition;

        protected __DestCorreoTiposConcepto__ (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bMandatory, bRepeatable);
            // Array order fixes the offsets. Swapping the two entries would give getNewList the
            // deleteList structure and make its cast fail.
            ExchangeStructure complexDefinitions[] = {new NewList(), new DeleteList()};
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public __DestCorreoTiposConcepto__()
        {
            this("destCorreoTiposConcepto", false, false);
            // The arranger is installed only here, so a subclass built through the protected
            // constructor gets none from this class.
            writeArranger (new StructureArrangerNudeImpl (this));
        }

        public NewList getNewList() throws InvalidRequest
        {
            // Reads instance 0 of the complex definition at offset 0, which is the first newList.
            return (NewList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }


        public DeleteList getDeleteList() throws InvalidRequest
        {
            return (DeleteList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }


    }

     class NewList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected NewList (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bMandatory, bRepeatable);
            // Inside NewList, the name User resolves to NewList.User, the three-string entry, not
            // DeleteList.User.
            ExchangeStructure complexDefinitions[] = {new User()};
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public NewList()
        {
            this("newList", false, false);
            writeArranger (new StructureArrangerNudeImpl (this));
        }

        public int getUserCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * nInstance is an instance index into the list, paired with getUserCount for bounds.
         */
        public User getUser(int nInstance) throws InvalidRequest
        {
            return (User) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
        }

        public static class User extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected User (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super (strName, bMandatory, bRepeatable);
                // This local array shadows the inherited simpleDefinitions field. The getters read
                // the inherited field at the start index plus an offset: codTipoConcepto is 0,
                // dirCorreo is 1 and nombre is 2.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("codTipoConcepto", "", true),
                                new ExchangeVariable_String("dirCorreo", "dirección de correo del destinatario", true),
                                new ExchangeVariable_String("nombre", "nombre del usuario de correo", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
            }

            public User()
            {
                this("user", false, true);
                writeArranger (new StructureArrangerNudeImpl (this));
            }

            public String getCodTipoConcepto() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }


            public String getDirCorreo() throws InvalidRequest
            {
                // Offset 1, the second variable registered above, dirCorreo.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

                    
            public String getNombre() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
        }
    }

    class DeleteList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bMandatory, bRepeatable);
            // Here User resolves to DeleteList.User, which holds only one Long.
            ExchangeStructure complexDefinitions[] = {new User()};
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public DeleteList()
        {
            this("deleteList", false, false);
            writeArranger (new StructureArrangerNudeImpl (this));
        }

        public int getUserCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public User getUser(int nInstance) throws InvalidRequest
        {
            return (User) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
        }

        public static class User extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;         

            protected User (String strName, boolean bRepeatable, boolean bMandatory)
            {
                super (strName, bMandatory, bRepeatable);
                // Single variable, so getNDestCorreoTipoConcepto always reads offset 0.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("nDestCorreoTipoConcepto", "", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
            }

            public User()
            {
                this("user", false, true);
                writeArranger (new StructureArrangerNudeImpl (this));
            }

            public Long getNDestCorreoTipoConcepto() throws InvalidRequest
            {
                // The cast means a non-Long value from readFieldValue raises ClassCastException
                // instead of being returned.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        }
    }
}
