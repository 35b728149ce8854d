/*
 * Describes a request carrying an interfase name and a repeatable list of Campos entries, each a
 * pair of strings named campo and valor. The root constructor appends the simple field and the
 * list definition, keeps each base index, and the getters read through those bases. Entries are
 * reached by index after checking getCamposCount, and each exists method turns both null and
 * InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiTemplatesRoutinesRequest extends Request, IValidable
{
  public int getCamposCount() throws InvalidRequest;
  public Campos getCampos(int index) throws InvalidRequest;
  public boolean existsCampos();
  public String getInterfase() throws InvalidRequest;
  public boolean existsInterfase();
  public static class __CenBdiTemplatesRoutines__ extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    /**
     * Static, so every instance shares this Session and writeSession replaces it for all of them.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
    protected __CenBdiTemplatesRoutines__(String strName, boolean bRepeatable,
                                    boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Simple fields and complex children are appended separately, each returning its own base
      // index.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_String("interfase", "Nombre de la interfaz", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Campos()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenBdiTemplatesRoutines__() {
      this("CenBdiTemplatesRoutines", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session session) { SESSION = session; }
    Session readSession() { return SESSION; }
    /**
     * Number of Campos entries received; zero when the list is empty.
     */
    public int getCamposCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0)
                 .readInstanceCount();
    }
    /**
     * Expects an index from 0 to getCamposCount()-1, for example 0 or 1 when two pairs arrived.
     */
    public Campos getCampos(int index) throws InvalidRequest {
      return (Campos)readFinalStructureForRead(nInitialComplexDefinition+0)
                 .readInstance(index);
    }
    /**
     * Uses the count rather than a null check, so an empty list reports false.
     */
    public boolean existsCampos() {
      try {
        return (getCamposCount() > 0);
      } catch (InvalidRequest ex) {}
      return false;
    }
    public String getInterfase() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }
    public boolean existsInterfase() {
      try {
        return (getInterfase() != null);
      } catch (InvalidRequest ex) {}
      return false;
    }
  }
  /**
   * One name and value pair, repeatable within the root.
   */
  public static class Campos extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    protected Campos(String strName, boolean bRepeatable,
                                    boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // campo sits at base+0 and valor at base+1; reordering this array would swap what getCampo
      // and getValor return.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_String("campo", "Nombre Campo", true), new ExchangeVariable_String("valor", "Valor Campo", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public Campos() {
      // Wire name is Campos, with repeatable true and mandatory false.
      this("Campos", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    /**
     * Reads simple definition base+0, the field name of the pair.
     */
    public String getCampo() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }
    public boolean existsCampo() {
      try {
        return (getCampo() != null);
      } catch (InvalidRequest ex) {}
      return false;
    }
    /**
     * Reads simple definition base+1, the value paired with getCampo.
     */
    public String getValor() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
    }
    public boolean existsValor() {
      try {
        return (getValor() != null);
      } catch (InvalidRequest ex) {}
      return false;
    }
  }
}
