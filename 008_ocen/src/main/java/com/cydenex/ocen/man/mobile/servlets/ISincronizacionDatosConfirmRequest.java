/*
 * Declares the fields of a synchronisation-confirm request and gives typed read access to them
 * through nested exchange structures. __SincronizacionDatosConfirm__ registers four string fields
 * and two child structures, ListaRondas and ListaOts, and each child holds one Long id field that
 * can carry several values. Every getter finds its field by adding a fixed offset to the index
 * returned when its definitions were appended, so the order of each definitions array is part of
 * the contract. Each exists method calls its getter and turns an InvalidRequest into false.
 */
package com.cydenex.ocen.man.mobile.servlets;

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

/**
 * <p>Description: This interface is used to access the request fields.</p>
 */
public interface ISincronizacionDatosConfirmRequest extends Request, IValidable {

  ListaRondas getListaRondas() throws InvalidRequest;
  boolean existsListaRondas();

  ListaOts getListaOts() throws InvalidRequest;
  boolean existsListaOts();

  String getUserRacf() throws InvalidRequest;
  boolean existsUserRacf();

  String getMacTablet() throws InvalidRequest;
  boolean existsMacTablet();

  String getNombrePDA() throws InvalidRequest;
  boolean existsNombrePDA();

  String getCodTablet() throws InvalidRequest;
  boolean existsCodTablet();

  static class __SincronizacionDatosConfirm__ extends ExchangeStructure3 {

    /**
     * Index of this class's first simple definition in the inherited simpleDefinitions array, as
     * returned by appendSimpleDefinitions; the getters add 0 to 3 to it.
     */
    private int nInitialSimpleDefinition;
    /**
     * Index of ListaRondas among the complex definitions; ListaOts follows at +1.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session value is shared by every instance of this class, and writeSession
     * replaces it for all of them.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
          return new Session();
      }
    };

    protected __SincronizacionDatosConfirm__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // Array order sets the getters' offsets: user_racf at +0, mac_tablet at +1, nombrePDA at +2
      // and codTablet at +3, so inserting or reordering an entry shifts every later getter.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_String("user_racf", "User Racf"),
        new ExchangeVariable_String("mac_tablet", "Mac Tablet"),
        new ExchangeVariable_String("nombrePDA", "nombre usuario PDA"),
        new ExchangeVariable_String("codTablet", "Código de la tablet"),

      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new ListaRondas(),
        new ListaOts(),

      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __SincronizacionDatosConfirm__() {
      this("SincronizacionDatosConfirm", false, false);
      // Java requires this(...) to come first, so the arranger is installed only after the
      // delegated constructor has appended all definitions.
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession(Session session) {
      SESSION = session;
    }

    Session readSession() {
      return SESSION;
    }

    /**
     * Only instance 0 of the first child structure is read.
     */
    public ListaRondas getListaRondas() throws InvalidRequest {
      return (ListaRondas)
        (ListaRondas) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    /**
     * An InvalidRequest counts the same as an absent list, so a caller cannot tell a malformed
     * list from a missing one.
     */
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

    /**
     * Offset +0 matches user_racf in the constructor's array, and the String cast matches its
     * ExchangeVariable_String type.
     */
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

    public String getMacTablet() throws InvalidRequest {
      return (String)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    public boolean existsMacTablet() {
      try {
        return getMacTablet() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getNombrePDA() throws InvalidRequest {
      return (String)
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false);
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
        this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
    public boolean existsCodTablet() {
      try {
        return getCodTablet() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  } // class __SincronizacionDatosConfirm__

  /**
   * Child structure whose single id_ronda field carries a list of Long ids.
   */
  static class ListaRondas extends ExchangeStructure3 {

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
     * Number of values held by id_ronda; a request with ids 4, 7 and 9 gives 3, and getIdRonda is
     * then read with n from 0 to 2.
     */
    public int getIdRondaCount() throws InvalidRequest {
      return this.simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
    }
    public Long getIdRonda(int n) throws InvalidRequest {
      return (Long) this.simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n);
    }
    /**
     * True only when at least one id was received; an InvalidRequest while counting counts as
     * none.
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
   * Same layout as ListaRondas, with the single Long field id_ot.
   */
  static class ListaOts extends ExchangeStructure3 {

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

}
