/*
 * Describes the incoming tablet-coordinates request as a tree of exchange structures: a root
 * holding one DatosCoordenadas, which holds repeatable nodo entries with tablet MAC, user id,
 * longitude, latitude and timestamp. Each getter reads a field or child at its offset from the
 * index returned when its definitions were appended. Each exists method calls that getter and
 * reports false on InvalidRequest. The root keeps the session in a thread-local that Nodo reads
 * directly when converting its timestamp, so writeSession must run on the same thread before
 * getFechaHora.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenManDatosCoordenadasTabletInRequest extends Request,
    IValidable  {
  public DatosCoordenadas getDatosCoordenadas() throws InvalidRequest;

  public boolean existsDatosCoordenadas();

  public class __CenManDatosCoordenadasTabletIn__
      extends ExchangeStructure3 {

    /**
     * Start slot returned by appendComplexDefinitions, kept so getters address the
     * DatosCoordenadas child relative to where it was appended (offset 0).
     */
    private int nInitialComplexDefinition;

    /**
     * One session per thread: writeSession replaces it for the calling thread only.
     * Nodo.getFechaHora reads the user id from the session written on its thread.
     */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
      // A thread that reads before any writeSession receives a new Session() rather than null.
      protected Session initialValue() {
        return new Session();
      }
    };

    protected __CenManDatosCoordenadasTabletIn__(String strName,
                                                 boolean bRepeatable,
                                                 boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = {new DatosCoordenadas()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenManDatosCoordenadasTabletIn__() {
      // The root is neither repeatable nor mandatory; the arranger is attached after the protected
      // constructor has appended the definitions.
      this("CenManDatosCoordenadasTabletIn", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session) {
      THREAD_SESSION.set(session);
    }

    Session readSession() {
      return THREAD_SESSION.get();
    }

    public DatosCoordenadas getDatosCoordenadas() throws InvalidRequest {
      // readInstance(0) takes the single instance, since DatosCoordenadas is declared
      // non-repeatable.
      return (DatosCoordenadas) readFinalStructureForRead(
          nInitialComplexDefinition + 0).readInstance(0);
    }

    public boolean existsDatosCoordenadas() {
      try {
        // True only when the getter returns non-null without throwing; every exists method in this
        // file follows this pattern.
        return getDatosCoordenadas() != null;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }

  }

  public class DatosCoordenadas
      extends ExchangeStructure3 {

    /**
     * Start slot of the nodo definition within this structure.
     */
    private int nInitialComplexDefinition;

    protected DatosCoordenadas(String strName, boolean bRepeatable,
                               boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = {new Nodo()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public DatosCoordenadas() {
      this("DatosCoordenadas", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Valid indexes for getNodo run from 0 to this count minus one, for example 0, 1 and 2 when
     * the count is 3.
     */
    public int getNodoCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).
          readInstanceCount();
    }

    public Nodo getNodo(int nIndex) throws InvalidRequest {
      return (Nodo) readFinalStructureForRead(nInitialComplexDefinition + 0).
          readInstance(nIndex);
    }

    public boolean existsNodo() {
      try {
        // Tests the count rather than one instance, so an empty list yields false.
        return getNodoCount() > 0;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }

    public static class Nodo
        extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Definition order fixes the getter offsets: mac_tablet 0, id_usuario 1, longitud 2,
        // latitud 3, fecha_hora 4. Inserting a field here shifts every later offset.
        ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_String("mac_tablet", "", true),
            new ExchangeVariable_Long("id_usuario", "", true),
            new ExchangeVariable_Double("longitud", "", true),
            new ExchangeVariable_Double("latitud", "", true),
            new ExchangeVariable_DateTime("fecha_hora", "", true)};
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Nodo() {
        // nodo is repeatable, which lets one DatosCoordenadas carry several entries.
        this("nodo", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public String getMacTablet() throws InvalidRequest {
        return (String) readFieldValue(simpleDefinitions[
                                       nInitialSimpleDefinition + 0], false);
      }

      public boolean existsMacTablet() {
        try {
          return getMacTablet() != null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public Long getIdUsuario() throws InvalidRequest {
        return (Long) readFieldValue(simpleDefinitions[
                                     nInitialSimpleDefinition + 1], false);
      }

      public boolean existsIdUsuario() {
        try {
          return getIdUsuario() != null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public Double getLongitud() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[
                                       nInitialSimpleDefinition + 2], false);
      }

      public boolean existsLongitud() {
        try {
          return getLongitud() != null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public Double getLatitud() throws InvalidRequest {
        return (Double) readFieldValue(simpleDefinitions[
                                       nInitialSimpleDefinition + 3], false);
      }

      public boolean existsLatitud() {
        try {
          return getLatitud() != null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * Converts the raw value to server time for the user in this thread's session. A session with a
       * user must therefore be written before this is read. existsFechaHora catches only
       * InvalidRequest, so any other failure here reaches its caller.
       */
      public Date getFechaHora() throws InvalidRequest {
        // THREAD_SESSION is private to the root class but reachable here because both classes are
        // nested in the same interface. The raw value at offset 4 is passed to the converter even
        // when absent.
        return CenBdiTimeZoneHelper.getInstance().convertToServerDate( (Date) readFieldValue(
            simpleDefinitions[
            nInitialSimpleDefinition + 4], false),
            __CenManDatosCoordenadasTabletIn__.THREAD_SESSION.get().getUser().getId());
      }

      public boolean existsFechaHora() {
        try {
          return getFechaHora() != null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

    }

  }

}
