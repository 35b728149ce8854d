/*
 * Describes the request tree for the Mob30gg report and reads its fields back. The root holds one
 * GlobalReport, which holds one CenMamReport. That CenMamReport has a ref_date, an id_type_calc
 * string and a group list, whose repeatable Group entries each carry one string id. Each
 * constructor keeps the start index returned when its definitions are appended, and each getter
 * reads at that index plus a fixed offset. A session must be written on the calling thread through
 * writeSession before getRefDate runs, because the date is converted for that session's user.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Implementations hand out the parsed request root, and existsGlobalReport reports whether it can
 * be read without throwing.
 */
public interface ICenMamReportEnelMediaMob30ggRequest extends Request, IValidable {
   public abstract GlobalReport getGlobalReport() throws InvalidRequest;
   public abstract boolean existsGlobalReport();

   public static class __CenMamReportEnelMediaMob30gg__ extends ExchangeStructure3 {
      /**
       * Start index of the GlobalReport definition, read at plus 0 by getGlobalReport.
       */
      private int nInitialComplexDefinition;
      /**
       * This per-thread session is separate from the one in the 48ore request class. writeSession
       * here does not touch that one, and getRefDate below reads only the session written on its
       * thread.
       */
      private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

      protected __CenMamReportEnelMediaMob30gg__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);

         // //////// /// Struttura 'GlobalReport'
         ExchangeStructure[] complexDefinitions = {
            new GlobalReport()
         };
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenMamReportEnelMediaMob30gg__() {
         this("CenMamReportEnelMediaMob30gg", false, false);

         writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Stores the session only for the calling thread; unlike the 48ore request, there is no
       * shared static session to fall back on.
       */
      void writeSession(Session sSession) {
         THREAD_SESSION.set(sSession);
      }

      /**
       * Returns null on any thread where writeSession has not been called.
       */
      Session readSession() {
         return THREAD_SESSION.get();
      }

      // Gestione campi GlobalReport
      public GlobalReport getGlobalReport() throws InvalidRequest {
         // GlobalReport is not repeatable, so its one instance is read at index 0.
         return (GlobalReport) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
      }

      /**
       * A null instance and an InvalidRequest both give false.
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
          * Start index of the simple variables: ref_date at plus 0 and id_type_calc at plus 1, the
          * order used in the constructor array.
          */
         private int nInitialSimpleDefinition;

         /**
          * Only GroupList is registered here, so this index plus 0 is the only complex slot read.
          */
         private int nInitialComplexDefinition;

         protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // /// Variabile simple
            ExchangeVariable[] simpleDefinitions = {
               new ExchangeVariable_DateTime("ref_date", "Fecha de referencia para el informe", true),
               new ExchangeVariable_String("id_type_calc", "Tipo de cálculo: Valores absolutos o porcentajes", true),
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // //////// /// Struttura 'GroupList'
            ExchangeStructure[] complexDefinitions = { new GroupList() };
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

         // Gestione campi ref_date
         public Date getRefDate() throws InvalidRequest {
            // ref_date is converted to server time for the user in the session written on this
            // thread, so a session with a user must be written before this is called.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
               (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false),
               __CenMamReportEnelMediaMob30gg__.THREAD_SESSION.get().getUser().getId());
         }

         /**
          * Catches only InvalidRequest. If no session was written on this thread,
          * THREAD_SESSION.get() in getRefDate returns null, and the resulting NullPointerException
          * is not turned into false.
          */
         public boolean existsRefDate() {
            try {
               return this.getRefDate() != null;
            }
            catch (InvalidRequest ex) {
               return false;
            }
         }

         // Gestione campi id_type_calc
         public String getIdTypeCalc() throws InvalidRequest {
            // Returned as the raw string; the values it may hold are not checked here.
            return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
         }

         public boolean existsIdTypeCalc() {
            try {
               return this.getIdTypeCalc() != null;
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
               // Number of Group entries; pair it with getGroup over indexes 0 to the count minus
               // one.
               return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            public Group getGroup(int nIdx) throws InvalidRequest {
               return (Group) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIdx);
            }

            /**
             * Returns false for an empty list as well as for a count that cannot be read.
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
             * Repeatable entry holding only id_secuencial_elementos at offset 0; unlike the 48ore
             * Group, it has no long identifier.
             */
            public static class Group extends ExchangeStructure3 {
               private int nInitialSimpleDefinition;

               protected Group(String strName, boolean bRepeatable, boolean bMandatory) {
                  super(strName, bRepeatable, bMandatory);

                  // /// Variabile simple
                  ExchangeVariable[] simpleDefinitions = {
                     new ExchangeVariable_String("id_secuencial_elementos", "Id", true),
                  };
                  this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
               }

               public Group() {
                  // Passes bRepeatable as true, so GroupList can hold several Group entries under
                  // one definition.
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

            }
         }
      }
   }
}
