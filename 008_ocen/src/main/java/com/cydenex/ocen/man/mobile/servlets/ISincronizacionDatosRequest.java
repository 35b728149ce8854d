/*
 * Declares the fields of a data-synchronisation request and gives typed read access to them.
 * __SincronizacionDatos__ holds the user name and password strings plus one Global structure, and
 * Global holds device fields, Long option fields, two last-synchronisation timestamps and two
 * child lists of Long ids. The session is kept per thread: writeSession stores it in a
 * ThreadLocal, and Global's date getters read it back to get the user id for converting each
 * timestamp to a server date. Every getter finds its field by a fixed offset from the index
 * returned when its definitions were appended.
 */
package com.cydenex.ocen.man.mobile.servlets;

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
 * <p>Description: This interface is used to access the request fields.</p>
 */
public interface ISincronizacionDatosRequest extends Request, IValidable {

  Global getGlobal() throws InvalidRequest;
  boolean existsGlobal();

  String getUserRacf() throws InvalidRequest;
  boolean existsUserRacf();

  String getPasswordRacf() throws InvalidRequest;
  boolean existsPasswordRacf();

  static class __SincronizacionDatos__ extends ExchangeStructure3 {

    /**
     * Start index of userRacf (+0) and passwordRacf (+1) in the inherited simple definitions.
     */
    private int nInitialSimpleDefinition;
    /**
     * Index of the Global child among the complex definitions.
     */
    private int nInitialComplexDefinition;
    /**
     * One session per thread. The Global date getters read the session written on their thread
     * for the user id of their time-zone conversion.
     */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

    protected __SincronizacionDatos__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // Array order fixes the offsets that getUserRacf and getPasswordRacf read.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_String("userRacf", "Usuario que realiza la descarga de datos"),
        new ExchangeVariable_String("passwordRacf", "Contraseña del usuario que realiza la descarga de datos"),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new Global(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __SincronizacionDatos__() {
      this("SincronizacionDatos", false, false);
      // The arranger is installed after this(...) has appended all definitions, because Java
      // requires the delegating call first.
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Stores the session for the calling thread only, and it stays there until replaced, so a
     * thread that handles a later request sees the earlier session until writeSession runs again.
     */
    void writeSession(Session session) {
      THREAD_SESSION.set(session);
    }

    /**
     * Returns null on a thread where writeSession has not run, because the ThreadLocal has no
     * initial value.
     */
    Session readSession() {
      return THREAD_SESSION.get();
    }

    /**
     * Only instance 0 of the Global slot is read.
     */
    public Global getGlobal() throws InvalidRequest {
      return (Global)
        (Global) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    /**
     * Any InvalidRequest reads as absent.
     */
    public boolean existsGlobal() {
      try {
        return getGlobal() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getUserRacf() throws InvalidRequest {
      return (String)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public boolean existsUserRacf() {
      try {
        return getUserRacf() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getPasswordRacf() throws InvalidRequest {
      return (String)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    public boolean existsPasswordRacf() {
      try {
        return getPasswordRacf() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  } // class __SincronizacionDatos__

  /**
   * Request body with device details, Long option fields, two synchronisation timestamps and two
   * id lists.
   */
  static class Global extends ExchangeStructure3 {

    /**
     * Start of Global's twelve simple definitions; the getters use offsets 0 to 11 in array order.
     */
    private int nInitialSimpleDefinition;
    /**
     * Index of ListaRondas; ListaOts is at +1.
     */
    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // Offsets follow this order: FechaUltSincronizacionBdi is the sixth entry, so its getter
      // reads offset +5, and ObtenerDatosAlmRep is the twelfth, read at +11. Adding an entry
      // anywhere but the end shifts every later getter.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_String("nombrePDA", "nombre usuario PDA"),
        new ExchangeVariable_String("codTablet", "Código de la tablet"),
        new ExchangeVariable_String("idTablet", "Identificador mac de tablet"),
        new ExchangeVariable_Long("nodoTablet", "Nodo tablet"),
        new ExchangeVariable_Long("devDatDesp", "devolver datos desplegables"),
        new ExchangeVariable_DateTime("FechaUltSincronizacionBdi", "Fecha de ultima sincronizacion del arbol de la bdi"),
        new ExchangeVariable_DateTime("FechaUltSincronizacionAlm", "Fecha de ultima sincronizacion de almacenes"),
        new ExchangeVariable_Long("obtenerListaRondas", "Devolver solo la lista de rondas del usuario"),
        new ExchangeVariable_Long("obtenerListaOts", "Devolver solo la lista de rondas del usuario"),
        new ExchangeVariable_Long("obtenerListaElemBdi", ""),
        new ExchangeVariable_Long("obtenerOts", "Indica si se devuelven solo ots"),
        new ExchangeVariable_Long("ObtenerDatosAlmRep", "Obtener datos almacenes"),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new ListaRondas(),
        new ListaOts(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Global() {
      this("Global", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Reads instance 0 of the child list structure at offset +0.
     */
    public ListaRondas getListaRondas() throws InvalidRequest {
      return (ListaRondas)
        (ListaRondas) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    public boolean existsListaRondas() {
      try {
        return getListaRondas() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public ListaOts getListaOts() throws InvalidRequest {
      return (ListaOts)
        (ListaOts) this.readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }
    public boolean existsListaOts() {
      try {
        return getListaOts() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getNombrePDA() throws InvalidRequest {
      return (String)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public boolean existsNombrePDA() {
      try {
        return getNombrePDA() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getCodTablet() throws InvalidRequest {
      return (String)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    public boolean existsCodTablet() {
      try {
        return getCodTablet() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getIdTablet() throws InvalidRequest {
      return (String)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    public boolean existsIdTablet() {
      try {
        return getIdTablet() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * nodoTablet is an ExchangeVariable_Long, so the value is cast to Long, and the cast must
     * change with the variable type.
     */
    public Long getNodoTablet() throws InvalidRequest {
      return (Long)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
    public boolean existsNodoTablet() {
      try {
        return getNodoTablet() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Long getDevDatDesp() throws InvalidRequest {
      return (Long)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
    public boolean existsDevDatDesp() {
      try {
        return getDevDatDesp() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Date getFechaUltSincronizacionBdi() throws InvalidRequest {
      // The raw value is converted using the user id from the __SincronizacionDatos__ session
      // of the current thread, so that session must hold a user before this is called.
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
              (Date) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 5], false),
              __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
    }
    /**
     * Only InvalidRequest is caught, so if the thread has no session, the getter's call on the
     * null session throws NullPointerException out of this method instead of returning false.
     */
    public boolean existsFechaUltSincronizacionBdi() {
      try {
        return getFechaUltSincronizacionBdi() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Same conversion as the Bdi date, on offset +6. It also needs a session with a user on the
     * current thread even when the field is absent, because the user id is fetched before the
     * helper is called.
     */
    public Date getFechaUltSincronizacionAlm() throws InvalidRequest {
      return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
              (Date) this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 6], false),
              __SincronizacionDatos__.THREAD_SESSION.get().getUser().getId());
    }
    public boolean existsFechaUltSincronizacionAlm() {
      try {
        return getFechaUltSincronizacionAlm() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Offsets +7 to +11 are the Long option fields, returned as read with no check on their
     * values.
     */
    public Long getObtenerListaRondas() throws InvalidRequest {
      return (Long)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }
    public boolean existsObtenerListaRondas() {
      try {
        return getObtenerListaRondas() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Long getObtenerListaOts() throws InvalidRequest {
      return (Long)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }
    public boolean existsObtenerListaOts() {
      try {
        return getObtenerListaOts() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Long getObtenerListaElemBdi() throws InvalidRequest {
      return (Long)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 9], false);
    }
    public boolean existsObtenerListaElemBdi() {
      try {
        return getObtenerListaElemBdi() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Long getObtenerOts() throws InvalidRequest {
      return (Long)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 10], false);
    }
    public boolean existsObtenerOts() {
      try {
        return getObtenerOts() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Long getObtenerDatosAlmRep() throws InvalidRequest {
      return (Long)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 11], false);
    }
    public boolean existsObtenerDatosAlmRep() {
      try {
        return getObtenerDatosAlmRep() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Holds one Long field, id_ronda, that can carry several values.
     */
    public static class ListaRondas extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected ListaRondas(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);

        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_ronda", ""),
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public ListaRondas() {
        this("ListaRondas", false, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Count of id_ronda values; two ids sent give 2, and getIdRonda is then read with n of 0 and
       * 1.
       */
      public int getIdRondaCount() throws InvalidRequest {
        return this.simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
      }
      public Long getIdRonda(int n) throws InvalidRequest {
        return (Long) this.simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n);
      }
      /**
       * False both when no id was sent and when counting throws InvalidRequest.
       */
      public boolean existsIdRonda() {
        try {
          return getIdRondaCount() > 0;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

    } // class ListaRondas

    /**
     * Same shape as ListaRondas, with the field id_ot.
     */
    public static class ListaOts extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected ListaOts(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);

        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_ot", ""),
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public ListaOts() {
        this("ListaOts", false, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Count of id_ot values; an empty list gives 0, so existsIdOt returns false.
       */
      public int getIdOtCount() throws InvalidRequest {
        return this.simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
      }
      public Long getIdOt(int n) throws InvalidRequest {
        return (Long) this.simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n);
      }
      public boolean existsIdOt() {
        try {
          return getIdOtCount() > 0;
        } catch (InvalidRequest ex) {
          return false;
        }
      }

    } // class ListaOts

  } // class Global

}
