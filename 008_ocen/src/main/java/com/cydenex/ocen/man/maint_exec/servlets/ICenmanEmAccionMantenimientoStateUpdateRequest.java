/*
 * Describes an incoming request that updates the state of maintenance actions. The top-level node
 * holds one cenman_EmAccionMantenimiento part, which holds a repeatable list of nodo entries, each
 * with an id_accion_mto Long, a cod_estado String and an optimist_lock Long. Readers go from the
 * top down: getCenmanEmAccionMantenimiento, then getNodoCount and getNodo(n), then the field
 * getters. Each getter reads a slot found by adding a fixed index to an offset stored at
 * construction. Each exists method calls its getter and turns an InvalidRequest into false.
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

public interface ICenmanEmAccionMantenimientoStateUpdateRequest extends Request, IValidable {

  /**
  * Datos de acciones de mantenimiento del Nodo
  */
  public CenmanEmAccionMantenimiento getCenmanEmAccionMantenimiento() throws InvalidRequest;
  public boolean existsCenmanEmAccionMantenimiento();

  class __CenmanEmAccionMantenimientoStateUpdate__ extends ExchangeStructure3 {

    /**
     * Offset returned when the CenmanEmAccionMantenimiento definition is appended; the getter
     * reads it plus zero.
     */
    private int nInitialComplexDefinition;
    
    /**
     * Static, so every instance shares this one Session, and writeSession swaps it for all of
     * them.
     */
    static Session SESSION = new Session() { 
      protected Session initialValue() {
        return new Session();
      } 
    };
    
    protected __CenmanEmAccionMantenimientoStateUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      {
        ExchangeStructure[] complexDefinitions = { new CenmanEmAccionMantenimiento() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public __CenmanEmAccionMantenimientoStateUpdate__(
    ) {
      // Delegates to the protected constructor so the child definition is registered before the
      // arranger is attached.
      this("cenman_EmAccionMantenimientoStateUpdate", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }



    void writeSession(Session session) {
      SESSION = session;
    }
    Session readSession() {
      return (Session)SESSION;
    }

    public CenmanEmAccionMantenimiento getCenmanEmAccionMantenimiento() throws InvalidRequest {
      // Reads instance zero, the only index used for this slot, which was registered as
      // non-repeatable.
      return (CenmanEmAccionMantenimiento)(CenmanEmAccionMantenimiento)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); 
    }
    public boolean existsCenmanEmAccionMantenimiento() {
      try {
        // Reports true only when the read neither throws InvalidRequest nor returns null.
        return getCenmanEmAccionMantenimiento() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }
  }

  class CenmanEmAccionMantenimiento extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    protected CenmanEmAccionMantenimiento(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      {
        ExchangeStructure[] complexDefinitions = { new Nodo() };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
    }

    public CenmanEmAccionMantenimiento(
    ) {
      this("cenman_EmAccionMantenimiento", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }


    /**
     * Size of the repeatable nodo slot; getNodo(n) takes a position n in that same slot.
     */
    public int getNodoCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    public Nodo getNodo(int n) throws InvalidRequest {
      return (Nodo)(Nodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
    }

    public boolean existsNodo() {
      try {
        // Checks for at least one entry instead of for null, so an empty list reports false.
        return getNodoCount() > 0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

    public static class Nodo extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        {
          // The array order sets the indexes the getters use: 0 for id_accion_mto, 1 for
          // cod_estado and 2 for optimist_lock. Reordering it without changing the getters would
          // make each getter read the wrong field.
          ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long( "id_accion_mto", "Id_Accion_Mto", true),
        new ExchangeVariable_String( "cod_estado", "Cod_Estado", true),
        new ExchangeVariable_Long( "optimist_lock", "Optimist_lock", true)
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
      }

      public Nodo(
      ) {
        // Marked repeatable so the parent can hold several nodo entries, read by position.
        this("nodo", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public Long getIdAccionMto() throws InvalidRequest {
        // The false flag matches the other two getters here; the Long cast must match the variable
        // type declared in slot zero.
        return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public boolean existsIdAccionMto() {
        try {
          return getIdAccionMto() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }
      public String getCodEstado() throws InvalidRequest {
        return (String)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsCodEstado() {
        try {
          return getCodEstado() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }
      public Long getOptimistLock() throws InvalidRequest {
        return (Long)readFieldValue((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      public boolean existsOptimistLock() {
        try {
          return getOptimistLock() != null;
        } catch (InvalidRequest ex) {
          return false;
        }
      }
    }
  }
}
