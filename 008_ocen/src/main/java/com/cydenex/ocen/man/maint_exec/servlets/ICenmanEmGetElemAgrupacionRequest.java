/*
 * Describes an incoming request for the elements of a grouping. The top-level node has three
 * simple values, cod_nodo_conexion, id_nodo_conexion and id_company, and one lista_ots part. That
 * part holds a repeatable list of ots entries, each with id_ot, num_ot and elemento. The
 * constructor appends simple and complex definitions separately, each giving its own base offset,
 * and each getter adds a fixed index to the matching offset. Readers reach the entries through
 * getListaOts, then getOtsCount and getOts(n). Each exists method wraps its getter and turns an
 * InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public interface ICenmanEmGetElemAgrupacionRequest extends Request, IValidable {

  /**
  * Lista de O.T's de elementos
  */
  public ListaOts getListaOts() throws InvalidRequest;
  public boolean existsListaOts();

  public String getCodNodoConexion() throws InvalidRequest;
  public boolean existsCodNodoConexion();

  public long getIdNodoConexion() throws InvalidRequest;
  public boolean existsIdNodoConexion();

  public Long getIdCompany() throws InvalidRequest;
  public boolean existsIdCompany();

  class __CenmanEmGetElemAgrupacion__ extends ExchangeStructure3 {

    /**
     * Base offset for the three simple values; the getters add 0, 1 or 2 to it.
     */
    private int nInitialSimpleDefinition;
    /**
     * Base offset for the lista_ots part, kept apart from the simple offset because the two kinds
     * are appended by different calls.
     */
    private int nInitialComplexDefinition;
    
    /**
     * A ThreadLocal, so each thread sees its own Session, created by initialValue on that thread's
     * first read; writeSession changes only the calling thread's value.
     */
    static ThreadLocal<Session> SESSION = new ThreadLocal<Session>() { 
      protected Session initialValue() {
        return new Session();
      } 
    };
    
    protected __CenmanEmGetElemAgrupacion__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      {
        // The order sets the slot indexes: 0 for cod_nodo_conexion, 1 for id_nodo_conexion and 2
        // for id_company. These use the two-argument variable constructors, unlike the Long values
        // in Ots.
        ExchangeVariable[] simpleDefinitions = {
      new ExchangeVariable_String( "cod_nodo_conexion", ""),
      new ExchangeVariable_Long( "id_nodo_conexion", ""),
      new ExchangeVariable_Long( "id_company", "")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      {
        ExchangeStructure[] complexDefinitions = { new ListaOts() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public __CenmanEmGetElemAgrupacion__(
    ) {
      this("CenmanEmGetElemAgrupacion", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }



    void writeSession(Session session) {
      SESSION.set(session);
    }
    Session readSession() {
      return SESSION.get();
    }

    public ListaOts getListaOts() throws InvalidRequest {
      // Reads instance zero of the lista_ots slot, which was registered as non-repeatable.
      return (ListaOts)(ListaOts)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); 
    }
    public boolean existsListaOts() {
      try {
        return getListaOts() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public String getCodNodoConexion() throws InvalidRequest {
      return (String)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public boolean existsCodNodoConexion() {
      try {
        return getCodNodoConexion() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    /**
     * Returns a primitive long, so the Long that is read gets unboxed, and it passes true to
     * readFieldValue where the other getters pass false.
     */
    public long getIdNodoConexion() throws InvalidRequest {
      return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 1], true);
    }
    public boolean existsIdNodoConexion() {
      try {
        // The value is discarded: a primitive has no null to test, so existence rests only on
        // whether the read throws InvalidRequest.
        getIdNodoConexion();
        return true;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public Long getIdCompany() throws InvalidRequest {
      // Reads slot two with the false flag and returns it as a nullable Long, which
      // existsIdCompany tests against null.
      return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    public boolean existsIdCompany() {
      try {
        return getIdCompany() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }
  }

  class ListaOts extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    protected ListaOts(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      {
        ExchangeStructure[] complexDefinitions = { new Ots() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public ListaOts(
    ) {
      this("lista_ots", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }


    /**
     * Size of the repeatable ots slot; getOts(n) takes a position n in that same slot.
     */
    public int getOtsCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Ots getOts(int n) throws InvalidRequest {
      return (Ots)(Ots)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
    }

    public boolean existsOts() {
      try {
        // An empty list reports false, just as an InvalidRequest does.
        return getOtsCount() > 0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public static class Ots extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected Ots(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        {
          // The order sets the indexes: 0 for id_ot, 1 for num_ot and 2 for elemento. Both Long
          // variables take a third true argument that elemento lacks.
          ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long( "id_ot", "", true),
        new ExchangeVariable_Long( "num_ot", "", true),
        new ExchangeVariable_String( "elemento", "")
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
      }

      public Ots(
      ) {
        // Marked repeatable, so lista_ots may hold several ots entries, read by position through
        // getOts.
        this("ots", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public Long getIdOt() throws InvalidRequest {
        return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public boolean existsIdOt() {
        try {
          return getIdOt() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }
      public Long getNumOt() throws InvalidRequest {
        return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsNumOt() {
        try {
          return getNumOt() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }
      public String getElemento() throws InvalidRequest {
        return (String)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      public boolean existsElemento() {
        try {
          return getElemento() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }
    }
  }
}
