/*
 * Describes the request for updating criteria types and reads it back: a root holds one Global,
 * which may hold an InsertUpdate with a list of Criteria rows and a Delete with a list of ids.
 * Constructors register child structures or typed variables and keep the returned base index.
 * Getters read the slot at that base plus a fixed offset. Every getter can throw InvalidRequest.
 * Each existsX method wraps its getter and returns false on that exception as well as on an absent
 * value, so callers can probe optional parts before reading them. The root also carries its own
 * Session, reached through package-private accessors.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiIgUpdateCriteriaTypeRequest extends Request, IValidable
{
   Global getGlobal() throws InvalidRequest;

   boolean existsGlobal();

   public static class __CenBdiIgUpdateCriteriaType__ extends ExchangeStructure3
   {
      /**
       * Base index of the Global definition in complexDefinitions, set by the constructor and
       * offset by __COMPLEX_0__.
       */
      private int nInitialComplexDefinition;
      /**
       * Each instance holds its own SESSION; writeSession replaces it for this instance only. The
       * result interface declares its own separate SESSION field.
       */
      Session SESSION = new Session()
      {
         // initialValue hands back a plain Session rather than another instance of this anonymous
         // subclass.
         protected Session initialValue()
         {
            return (new Session());
         }
      };

      protected __CenBdiIgUpdateCriteriaType__(String strName,
         boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);

         ExchangeStructure aStructures[] = { new Global() };
         nInitialComplexDefinition = appendComplexDefinitions(aStructures);
      }

      public __CenBdiIgUpdateCriteriaType__()
      {
         this("CenBdiIgUpdateCriteriaType", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      void writeSession(Session session)
      {
         // This sets the Session of this instance only.
         SESSION = session;
      }

      /**
       * Package-private, as is writeSession; the getters and exists methods do not consult the
       * session.
       */
      Session readSession()
      {
         return SESSION;
      }

      /**
       * Only instance 0 is read, since Global is registered non-repeatable; the cast relies on the
       * slot holding the Global created in the constructor.
       */
      public Global getGlobal() throws InvalidRequest
      {
         return (
            (Global)readFinalStructureForRead(
               nInitialComplexDefinition + __COMPLEX_0__).readInstance(0));
      }

      /**
       * Returns false both when Global is absent and when reading it throws InvalidRequest, so
       * this method never propagates that exception.
       */
      public boolean existsGlobal()
      {
         try
         {
            return (getGlobal() != null);
         }
         catch (InvalidRequest ex)
         {
            return (false);
         }
      }

      private static final int __COMPLEX_0__ = 0;
   }

   public static class Global extends ExchangeStructure3
   {
      private int nInitialComplexDefinition;

      protected Global(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);

         // Array order gives InsertUpdate offset 0 and Delete offset 1; __COMPLEX_0__ and
         // __COMPLEX_1__ below must match it.
         ExchangeStructure aStructures[] = { new InsertUpdate(), new Delete() };
         nInitialComplexDefinition = appendComplexDefinitions(aStructures);
      }

      public Global()
      {
         this("Global", false, false);
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public InsertUpdate getInsertUpdate() throws InvalidRequest
      {
         return (
            (InsertUpdate)readFinalStructureForRead(
               nInitialComplexDefinition + __COMPLEX_0__).readInstance(0));
      }

      public boolean existsInsertUpdate()
      {
         try
         {
            return (getInsertUpdate() != null);
         }
         catch (InvalidRequest ex)
         {
            return (false);
         }
      }

      /**
       * Reads instance 0 at base plus __COMPLEX_1__; e.g. with a base of 4, InsertUpdate sits at 4
       * and Delete at 5.
       */
      public Delete getDelete() throws InvalidRequest
      {
         return (
            (Delete)readFinalStructureForRead(
               nInitialComplexDefinition + __COMPLEX_1__).readInstance(0));
      }

      public boolean existsDelete()
      {
         try
         {
            return (getDelete() != null);
         }
         catch (InvalidRequest ex)
         {
            return (false);
         }
      }

      public static class InsertUpdate extends ExchangeStructure3
      {
         private int nInitialComplexDefinition;

         protected InsertUpdate(String strName, boolean bRepeatable,
            boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure aStructures[] = { new Criteria() };
            nInitialComplexDefinition = appendComplexDefinitions(aStructures);
         }

         public InsertUpdate()
         {
            this("InsertUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
         }

         /**
          * Counts Criteria rows through readInstanceCount; existsCriteria tests this count above
          * zero instead of a null check as the single-instance parts do.
          */
         public int getCriteriaCount() throws InvalidRequest
         {
            return (
               readFinalStructureForRead(
                  nInitialComplexDefinition + __COMPLEX_0__).
               readInstanceCount());
         }

         /**
          * n goes straight to readInstance with no range check here; valid indexes run from 0 to
          * getCriteriaCount() minus one.
          */
         public Criteria getCriteria(int n) throws InvalidRequest
         {
            return (
               (Criteria)readFinalStructureForRead(
                  nInitialComplexDefinition + __COMPLEX_0__).readInstance(n));
         }

         public boolean existsCriteria()
         {
            try
            {
               return (getCriteriaCount() > 0);
            }
            catch (InvalidRequest ex)
            {
               return (false);
            }
         }

         public static class Criteria extends ExchangeStructure3
         {
            private int nInitialSimpleDefinition;

            protected Criteria(String strName, boolean bRepeatable,
               boolean bMandatory)
            {
               super(strName, bRepeatable, bMandatory);

               // Six variables in this order give offsets 0 to 5 used by the getters; e.g. with a
               // base of 3, getModule reads simpleDefinitions[7].
               ExchangeVariable aVariables[] = {
                  new ExchangeVariable_Long("id_criteria_type",
                  "Negativo para insertar o id del criterio a actualizar de CENBDT_CRITERIA_TYPE",
                  true),
                  new ExchangeVariable_String("description",
                  "Descripción del criterio", true),
                  new ExchangeVariable_Long("is_row", "Indicador de fila",
                  true),
                  new ExchangeVariable_Long("is_column",
                  "Indicador de columna", true),
                  new ExchangeVariable_String("module",
                  "Contiene el módulo al que pertenece el criterio", true),
                  new ExchangeVariable_Long("optimist_lock",
                  "Control de registro corrupto", true) };
               nInitialSimpleDefinition = appendSimpleDefinitions(aVariables);
            }

            public Criteria()
            {
               // Criteria is built with repeatable set to true, which is what lets InsertUpdate
               // count and index several rows.
               this("Criteria", true, false);
               writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * By the field's description, a negative id asks for an insert and any other value
             * names the criterion to update; the sign is not checked here.
             */
            public Long getIdCriteriaType() throws InvalidRequest
            {
               return ((Long)readFieldValue(
                  simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_0__],
                  false));
            }

            public boolean existsIdCriteriaType()
            {
               try
               {
                  return (getIdCriteriaType() != null);
               }
               catch (InvalidRequest ex)
               {
                  return (false);
               }
            }

            public String getDescription() throws InvalidRequest
            {
               return ((String)readFieldValue(
                  simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_1__],
                  false));
            }

            public boolean existsDescription()
            {
               try
               {
                  return (getDescription() != null);
               }
               catch (InvalidRequest ex)
               {
                  return (false);
               }
            }

            public Long getIsRow() throws InvalidRequest
            {
               return ((Long)readFieldValue(
                  simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_2__],
                  false));
            }

            public boolean existsIsRow()
            {
               try
               {
                  return (getIsRow() != null);
               }
               catch (InvalidRequest ex)
               {
                  return (false);
               }
            }

            public Long getIsColumn() throws InvalidRequest
            {
               return ((Long)readFieldValue(
                  simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_3__],
                  false));
            }

            public boolean existsIsColumn()
            {
               try
               {
                  return (getIsColumn() != null);
               }
               catch (InvalidRequest ex)
               {
                  return (false);
               }
            }

            public String getModule() throws InvalidRequest
            {
               return ((String)readFieldValue(
                  simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_4__],
                  false));
            }

            public boolean existsModule()
            {
               try
               {
                  return (getModule() != null);
               }
               catch (InvalidRequest ex)
               {
                  return (false);
               }
            }

            /**
             * Returned as sent in the request; nothing in this class compares it with a stored
             * value.
             */
            public Long getOptimistLock() throws InvalidRequest
            {
               return ((Long)readFieldValue(
                  simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_5__],
                  false));
            }

            public boolean existsOptimistLock()
            {
               try
               {
                  return (getOptimistLock() != null);
               }
               catch (InvalidRequest ex)
               {
                  return (false);
               }
            }

            /**
             * Offsets must match the aVariables order in the constructor; swapping any pair makes
             * two getters read each other's fields and fail the cast when their types differ.
             */
            private static final int __SIMPLE_0__ = 0;

            private static final int __SIMPLE_1__ = 1;

            private static final int __SIMPLE_2__ = 2;

            private static final int __SIMPLE_3__ = 3;

            private static final int __SIMPLE_4__ = 4;

            private static final int __SIMPLE_5__ = 5;
         }

         private static final int __COMPLEX_0__ = 0;
      }

      public static class Delete extends ExchangeStructure3
      {
         private int nInitialSimpleDefinition;

         protected Delete(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);

            // Delete registers a single variable, so offset 0 is its only slot.
            ExchangeVariable aVariables[] = {
               new ExchangeVariable_Long("id_criteria_type",
               "id del criterio a eliminar de CENBDT_CRITERIA_TYPE", true) };
            nInitialSimpleDefinition = appendSimpleDefinitions(aVariables);
         }

         public Delete()
         {
            this("Delete", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
         }

         /**
          * Unlike Criteria, Delete reads its repeated values straight from the simple definition
          * with getValueCount and getValueObj instead of readFieldValue, so one Delete carries a
          * list of ids.
          */
         public int getIdCriteriaTypeCount() throws InvalidRequest
         {
            return (simpleDefinitions[nInitialSimpleDefinition + __SIMPLE_0__].
               getValueCount());
         }

         /**
          * n indexes the values counted by getIdCriteriaTypeCount; no bounds check is made here.
          */
         public Long getIdCriteriaType(int n) throws InvalidRequest
         {
            return ((Long)simpleDefinitions[nInitialSimpleDefinition +
               __SIMPLE_0__].getValueObj(n));
         }

         /**
          * Tests the count rather than a single value, so an empty id list reports false just as
          * an exception does.
          */
         public boolean existsIdCriteriaType()
         {
            try
            {
               return (getIdCriteriaTypeCount() > 0);
            }
            catch (InvalidRequest ex)
            {
               return (false);
            }
         }

         private static final int __SIMPLE_0__ = 0;
      }

      private static final int __COMPLEX_0__ = 0;

      private static final int __COMPLEX_1__ = 1;
   }
}
