/*
 * Request description for importing a batch of measurements sent by email, built on
 * ExchangeStructure3 and StructureArrangerNudeImpl2. The root __CenBdiEmailImportMeasureBatch__
 * holds an email string and a repeatable Path structure, and each Path holds a file name string
 * and a date. Reading fecha needs the caller's session: writeSession must run on the same thread
 * before any Path.getFecha, because the date is converted to server time through
 * CenBdiTimeZoneHelper using that session's user id. The exists methods turn an InvalidRequest
 * from the matching getter into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

public interface ICenBdiEmailImportMeasureBatchRequest extends Request, IValidable {

  class Path extends ExchangeStructure3 {

      // Simple definitions
      private int nInitialSimpleDefinition;

      protected Path (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bRepeatable, bMandatory);
          ExchangeVariable[] simpleDefinitions= {

             new ExchangeVariable_String("fich","", true)
 ,new ExchangeVariable_DateTime("fecha","", true)
 
          };
          // fich is at offset+0 and fecha at offset+1; getFich and getFecha depend on that order.
          nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
      } 

      public Path() {
          this("path", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
      }

      // (fich)

      public String getFich () throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],false);
      }

      /**
       * True only when fich has a value; an InvalidRequest from the read is reported as false.
       */
      public boolean existsFich () {
          try {
              return getFich() != null;
          } catch (InvalidRequest ex) {
              return false;
          }
      }


      // (fecha)

      public Date getFecha () throws InvalidRequest {
          // fecha is converted using the user id from the session written by the current thread in
          // __CenBdiEmailImportMeasureBatch__.
          return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],false),__CenBdiEmailImportMeasureBatch__.THREAD_SESSION.get().getUser().getId());
      }

      /**
       * This goes through getFecha, so it also needs a session on this thread. Without one,
       * THREAD_SESSION.get() yields null and the resulting NullPointerException is not caught by
       * this catch.
       */
      public boolean existsFecha () {
          try {
              return getFecha() != null;
          } catch (InvalidRequest ex) {
              return false;
          }
      }


  }

  // Multiple ocurrences

  int getPathCount () throws InvalidRequest;

  Path getPath (int nIndex) throws InvalidRequest;

  boolean existsPath ();

  // (email)

  String getEmail () throws InvalidRequest;

  boolean existsEmail ();

  class __CenBdiEmailImportMeasureBatch__ extends ExchangeStructure3 {

      // Simple definitions
      private int nInitialSimpleDefinition;

      // Complex definitions
      private int nInitialComplexDefinition;

      protected __CenBdiEmailImportMeasureBatch__ (String strName, boolean bRepeatable, boolean bMandatory) {
          super (strName, bRepeatable, bMandatory);
          ExchangeVariable[] simpleDefinitions= {

             new ExchangeVariable_String("email","", true)
 
          };
          // email is registered first as a simple definition, then Path as the complex definition,
          // each with its own offset.
          nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
          ExchangeStructure[] complexDefinitions= {

             new Path()
 
          };
          nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      } 

      public __CenBdiEmailImportMeasureBatch__() {
          this("CenBdiEmailImportMeasureBatch", false, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
      }

      // INCLUSION ATTRIBUTE SESSION
      private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

      /**
       * Records the session for the calling thread, which Path.getFecha reads.
       */
      void writeSession(Session session){
          // The session is stored per thread, so a request handled on another thread sees none.
          // This class never calls remove, so the value stays until this thread overwrites it.
          THREAD_SESSION.set(session);
      }
      Session readSession(){
          // Returns null if writeSession has not run on the current thread.
          return THREAD_SESSION.get();
      }

      // Multiple ocurrences (path)

      public int getPathCount () throws InvalidRequest {
          return readFinalStructureForRead(0+nInitialComplexDefinition).readInstanceCount();
      }

      public Path getPath (int nIndex) throws InvalidRequest {
          // nIndex runs from 0 to getPathCount()-1.
          return (Path)readFinalStructureForRead(0+nInitialComplexDefinition).readInstance(nIndex);
      }

      public boolean existsPath () {
          try {
              // True when at least one path occurrence is present; an InvalidRequest counts as
              // none.
              return getPathCount() > 0;
          } catch (InvalidRequest ex) {
              return false;
          }
      }

      // (email)

      public String getEmail () throws InvalidRequest {
          return (String)readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],false);
      }

      public boolean existsEmail () {
          try {
              // A null email and an InvalidRequest both give false.
              return getEmail() != null;
          } catch (InvalidRequest ex) {
              return false;
          }
      }


  }


}
