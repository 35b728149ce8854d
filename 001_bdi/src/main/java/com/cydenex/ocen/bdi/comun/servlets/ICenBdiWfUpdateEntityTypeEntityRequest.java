/*
 * Defines the request that updates the link between a workflow entity type and an entity, along
 * with its carrier structures. The outer __CenBdiWfUpdateEntityTypeEntity__ holds one nested
 * EntityTypeEntity with five fields: id_entity_type_entity, id_entity_type (a String), id_entity,
 * id_graph and OptimistLock, all Long except id_entity_type. The definitions are appended in the
 * constructors, and each getter reads at a fixed offset from the recorded start. Reads start with
 * getEntityTypeEntity and continue into its field getters, and each exists method turns null or
 * InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public interface ICenBdiWfUpdateEntityTypeEntityRequest extends Request, IValidable {
  EntityTypeEntity getEntityTypeEntity() throws InvalidRequest;
  boolean  existsEntityTypeEntity();

  public static class __CenBdiWfUpdateEntityTypeEntity__ extends ExchangeStructure3 { // DO NOT USE - This is an internal class.
    /**
     * Offset where the EntityTypeEntity definition was appended. Its getter reads at +0 from it.
     */
    private int nInitialComplexDefinition;
    /**
     * Static and shared by every instance, so a writeSession call on any instance changes the
     * session for all of them.
     */
    static Session SESSION = new Session()
      {
        protected Session initialValue()
        {
          return new Session();
        }
      };
    // DO NOT USE THIS CONSTRUCTOR - This is an internal class.
    protected __CenBdiWfUpdateEntityTypeEntity__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new EntityTypeEntity()
      } ;
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenBdiWfUpdateEntityTypeEntity__() {
      this("CenBdiWfUpdateEntityTypeEntity", false, false);
      // The arranger is attached only after the definitions have been appended by the protected
      // constructor.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session session) {
      SESSION = session;
    }
    Session readSession() {
      return SESSION;
    }
    public EntityTypeEntity getEntityTypeEntity() throws InvalidRequest {
      // Only instance 0 is read. The nested structure's public constructor passes false for
      // bRepeatable.
      return (EntityTypeEntity) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    public boolean  existsEntityTypeEntity() {
      try {
        // Never throws InvalidRequest. It returns false both for a missing structure and for an
        // invalid one.
        return (getEntityTypeEntity() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
  }

  public static class EntityTypeEntity extends ExchangeStructure3 { // DO NOT USE - This is an internal class.
    private int nInitialSimpleDefinition;
    // DO NOT USE THIS CONSTRUCTOR - This is an internal class.
    protected EntityTypeEntity(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The array order fixes the offsets: id_entity_type_entity +0, id_entity_type +1, id_entity
      // +2, id_graph +3, OptimistLock +4. This has no current_step, so OptimistLock sits at +4,
      // unlike in the entity status request.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("id_entity_type_entity"
                          , ""
                          )
        , new ExchangeVariable_String("id_entity_type"
                          , ""
                          )
        , new ExchangeVariable_Long("id_entity"
                          , ""
                          )
        , new ExchangeVariable_Long("id_graph"
                          , ""
                          )
        , new ExchangeVariable_Long("OptimistLock"
                          , ""
                          )
      } ;
      // Kept so that each getter's offset is counted from where these five definitions start.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public EntityTypeEntity() {
      this("EntityTypeEntity", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    public Long       getIdEntityTypeEntity() throws InvalidRequest {
      return (Long)      readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public boolean  existsIdEntityTypeEntity() {
      try {
        return (getIdEntityTypeEntity() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
    /**
     * The only String field. Every other getter here casts to Long.
     */
    public String     getIdEntityType() throws InvalidRequest {
      return (String)    readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    public boolean  existsIdEntityType() {
      try {
        return (getIdEntityType() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
    public Long       getIdEntity() throws InvalidRequest {
      return (Long)      readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    public boolean  existsIdEntity() {
      try {
        return (getIdEntity() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
    public Long       getIdGraph() throws InvalidRequest {
      return (Long)      readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
    public boolean  existsIdGraph() {
      try {
        return (getIdGraph() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
    public Long       getOptimistLock() throws InvalidRequest {
      return (Long)      readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
    /**
     * Catches InvalidRequest alone. Other runtime exceptions from getOptimistLock reach the
     * caller.
     */
    public boolean  existsOptimistLock() {
      try {
        return (getOptimistLock() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
  }
}
