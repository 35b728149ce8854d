/*
 * Describes the request tree for the 48ore report as nested exchange structures and reads its
 * fields back out. The root holds one GlobalReport, which holds one CenMamReport. That
 * CenMamReport carries a ref_date, a group list and a parameter list, and each list holds
 * repeatable entries. Each constructor registers its child definitions and simple variables in a
 * fixed order and keeps the start index that the append call returned, and every getter reads at
 * that index plus a fixed offset. writeSession must run before getRefDate, because the date is
 * converted using the user of the current session.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Implementations hand out the parsed request root, and existsGlobalReport lets callers test for
 * it without catching InvalidRequest.
 */
public interface ICenMamReportEnelMedia48oreRequest extends Request, IValidable {
   public abstract GlobalReport getGlobalReport() throws InvalidRequest;
   public abstract boolean existsGlobalReport();

   public static class __CenMamReportEnelMedia48ore__ extends ExchangeStructure3 {
      /**
       * Index of the first complex definition this structure appended. getGlobalReport reads at
       * this index plus 0, so the position of GlobalReport in the constructor array must stay in
       * step with that offset.
       */
      private int nInitialComplexDefinition;
      /**
       * This field is static and holds the session written last by any thread. writeSession also
       * keeps the session per thread, and CenMamReport.getRefDate takes its user id from that one.
       */
      static Session SESSION = new Session() {
         protected Session initialValue() {
            return new Session();
         }
      };

      /**
       * Holds the session that writeSession stored on each thread. A thread that never wrote one
       * gets null here and falls back to SESSION.
       */
      private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

      /**
       * Prefers the calling thread's own session and uses the shared static one only when there is
       * none. Example: thread A writes session SA and thread B writes nothing, so B gets whichever
       * session any thread wrote last, which is SA if A was the last writer.
       */
      private static Session currentSession() {
         Session sSession = THREAD_SESSION.get();
         return sSession != null ? sSession : __CenMamReportEnelMedia48ore__.SESSION;
      }

      /**
       * Shared by the public constructor: appendComplexDefinitions registers the single
       * GlobalReport definition and returns the index it was placed at.
       */
      protected __CenMamReportEnelMedia48ore__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);

         // //////// /// Struttura 'GlobalReport'
         ExchangeStructure[] complexDefinitions = {
            new GlobalReport()
         };
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenMamReportEnelMedia48ore__() {
         this("CenMamReportEnelMedia48ore", false, false);

         // The arranger is set only in the public no-argument constructor, after the protected
         // constructor has registered all definitions.
         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Writes both the shared static session and the thread's own copy, so readSession and
       * getRefDate on this thread keep seeing this session even if another thread writes SESSION
       * later.
       */
      void writeSession(Session sSession) {
         __CenMamReportEnelMedia48ore__.SESSION = sSession;
         THREAD_SESSION.set(sSession);
      }

      Session readSession() {
         return currentSession();
      }

      // Gestione campi GlobalReport
      public GlobalReport getGlobalReport() throws InvalidRequest {
         // GlobalReport is not repeatable, so its one instance sits at index 0, and a failed read
         // surfaces as InvalidRequest.
         return (GlobalReport) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
      }

      /**
       * A null instance and an InvalidRequest from the read both become false, so this never
       * throws that exception.
       */
      public boolean existsGlobalReport() {
         try {
            return this.getGlobalReport() != null;
         }
         catch (InvalidRequest ex) {
            return false;
         }
      }
   }

   public static class GlobalReport extends ExchangeStructure3 {
      private int nInitialComplexDefinition;

      protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);

         // //////// /// Struttura 'CenMamReport'
         ExchangeStructure[] complexDefinitions = {
            new CenMamReport()
         };
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public GlobalReport() {
         this("GlobalReport", false, false);

         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      // Gestione campi CenMamReport
      public CenMamReport getCenMamReport() throws InvalidRequest {
         return (CenMamReport) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
      }

      public boolean existsCenMamReport() {
         try {
            return this.getCenMamReport() != null;
         }
         catch (InvalidRequest ex) {
            return false;
         }
      }

      public static class CenMamReport extends ExchangeStructure3 {
         /**
          * Start index of ref_date among the simple definitions; getRefDate reads at this index
          * plus 0.
          */
         private int nInitialSimpleDefinition;

         /**
          * Start index of the complex definitions: GroupList is read at plus 0 and ParamList at
          * plus 1, matching their order in the constructor array, so swapping that order would
          * make the casts in getGroupList and getParamList fail.
          */
         private int nInitialComplexDefinition;

         protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // /// Variabile simple
            ExchangeVariable[] simpleDefinitions =
               { new ExchangeVariable_DateTime("ref_date", "Fecha de referencia para el informe", true) };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // //////// /// Strutture 'GroupList', 'ParamList'
            ExchangeStructure[] complexDefinitions = { new GroupList(), new ParamList() };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
         }

         public CenMamReport() {
            this("CenMam_Report", false, false);

            writeArranger(new StructureArrangerNudeImpl2(this));
         }

         // Gestione campi GroupList
         public GroupList getGroupList() throws InvalidRequest {
            return (GroupList) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
         }

         public boolean existsGroupList() {
            try {
               return this.getGroupList() != null;
            }
            catch (InvalidRequest ex) {
               return false;
            }
         }

         // Gestione campi ParamList
         public ParamList getParamList() throws InvalidRequest {
            return (ParamList) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
         }

         public boolean existsParamList() {
            try {
               return this.getParamList() != null;
            }
            catch (InvalidRequest ex) {
               return false;
            }
         }

         // Gestione campi ref_date
         public Date getRefDate() throws InvalidRequest {
            // ref_date is converted to server time for the user in the session written on this
            // thread, so a session with a user must be written before this is called.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
               (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false),
               __CenMamReportEnelMedia48ore__.currentSession().getUser().getId());
         }

         /**
          * Only InvalidRequest is turned into false. Any other exception from getRefDate,
          * including one from the session or time zone lookup, passes through to the caller.
          */
         public boolean existsRefDate() {
            try {
               return this.getRefDate() != null;
            }
            catch (InvalidRequest ex) {
               return false;
            }
         }

         public static class GroupList extends ExchangeStructure3 {
            private int nInitialComplexDefinition;

            protected GroupList(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bRepeatable, bMandatory);

               // //////// /// Struttura 'Group'
               ExchangeStructure[] complexDefinitions = {
                  new Group()
               };
               this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public GroupList() {
               this("group_list", false, false);

               writeArranger(new StructureArrangerNudeImpl2(this));
            }

            // Gestione campi Group
            public int getGroupCount() throws InvalidRequest {
               // Counts the instances of the repeatable Group definition; callers pair it with
               // getGroup, using indexes from 0 to the count minus one.
               return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            public Group getGroup(int nIdx) throws InvalidRequest {
               return (Group) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIdx);
            }

            /**
             * Returns false both when the list is empty and when the count cannot be read.
             */
            public boolean existsGroup() {
               try {
                  return this.getGroupCount() > 0;
               }
               catch (InvalidRequest ex) {
                  return false;
               }
            }

            /**
             * One repeatable entry of the group list, holding a string identifier at offset 0 and
             * a long identifier at offset 1.
             */
            public static class Group extends ExchangeStructure3 {
               private int nInitialSimpleDefinition;

               protected Group(String strName, boolean bRepeatable, boolean bMandatory) {
                  super(strName, bRepeatable, bMandatory);

                  // /// Variabile simple
                  ExchangeVariable[] simpleDefinitions = {
                     new ExchangeVariable_String("id_secuencial_elementos", "ID", true),
                     new ExchangeVariable_Long("id_secuencial_inventario", "ID", true)
                  };
                  this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
               }

               public Group() {
                  // Passes bRepeatable as true, matching the count and index accessors that
                  // GroupList offers for Group.
                  this("group", true, false);

                  writeArranger(new StructureArrangerNudeImpl2(this));
               }

               // Gestione campi id_secuencial_elementos
               public String getIdSecuencialElementos() throws InvalidRequest {
                  return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
               }

               public boolean existsIdSecuencialElementos() {
                  try {
                     return this.getIdSecuencialElementos() != null;
                  }
                  catch (InvalidRequest ex) {
                     return false;
                  }
               }

               // Gestione campi id_secuencial_inventario
               public long getIdSecuencialInventario() throws InvalidRequest {
                  return ((Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], true))
                     .longValue();
               }

               /**
                * A primitive long cannot be null, so existence is judged only by whether the read
                * throws InvalidRequest; the value itself is discarded.
                */
               public boolean existsIdSecuencialInventario() {
                  try {
                     this.getIdSecuencialInventario();
                     return true;
                  }
                  catch (InvalidRequest ex) {
                     return false;
                  }
               }
            }
         }

         /**
          * Same shape as GroupList, but its repeatable child is Param.
          */
         public static class ParamList extends ExchangeStructure3 {
            private int nInitialComplexDefinition;

            protected ParamList(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bRepeatable, bMandatory);

               // //////// /// Struttura 'Param'
               ExchangeStructure[] complexDefinitions = {
                  new Param()
               };
               this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ParamList() {
               this("param_list", false, false);

               writeArranger(new StructureArrangerNudeImpl2(this));
            }

            // Gestione campi Param
            public int getParamCount() throws InvalidRequest {
               return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            public Param getParam(int nIdx) throws InvalidRequest {
               return (Param) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIdx);
            }

            /**
             * Like existsGroup, this is false for an empty parameter list as well as for a failed
             * read.
             */
            public boolean existsParam() {
               try {
                  return this.getParamCount() > 0;
               }
               catch (InvalidRequest ex) {
                  return false;
               }
            }

            /**
             * One repeatable parameter entry with id_parameter at offset 0 and name_parameter at
             * offset 1; getIdParameter and getNameParameter depend on that order in the
             * constructor array.
             */
            public static class Param extends ExchangeStructure3 {
               private int nInitialSimpleDefinition;

               protected Param(String strName, boolean bRepeatable, boolean bMandatory) {
                  super(strName, bRepeatable, bMandatory);

                  // /// Variabile simple
                  ExchangeVariable[] simpleDefinitions = {
                     new ExchangeVariable_String("id_parameter", "ID_PARAMETER", true),
                     new ExchangeVariable_String("name_parameter", "Nombre del parametro", true)
                  };
                  this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
               }

               public Param() {
                  this("param", true, false);

                  writeArranger(new StructureArrangerNudeImpl2(this));
               }

               // Gestione campi id_parameter
               public String getIdParameter() throws InvalidRequest {
                  return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
               }

               public boolean existsIdParameter() {
                  try {
                     return this.getIdParameter() != null;
                  }
                  catch (InvalidRequest ex) {
                     return false;
                  }
               }

               // Gestione campi name_parameter
               public String getNameParameter() throws InvalidRequest {
                  return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
               }

               public boolean existsNameParameter() {
                  try {
                     return this.getNameParameter() != null;
                  }
                  catch (InvalidRequest ex) {
                     return false;
                  }
               }
            }
         }
      }
   }
}
