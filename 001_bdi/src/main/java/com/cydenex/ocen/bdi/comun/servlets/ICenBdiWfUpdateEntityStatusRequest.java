/*
 * Defines the request that updates a workflow entity status record, along with the structures that
 * carry it. The outer __CenBdiWfUpdateEntityStatus__ holds one nested EntityStatus. EntityStatus
 * holds six fields: four Longs (id_entity_status, id_entity, id_graph, OptimistLock) and two
 * Strings (id_entity_type, current_step). Each constructor appends its definitions and keeps the
 * starting offset, and each getter then reads its field at a fixed offset from that start. Callers
 * first get the EntityStatus and then read its fields, and each exists method reports false rather
 * than throwing InvalidRequest.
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

public interface ICenBdiWfUpdateEntityStatusRequest extends Request, IValidable {
  EntityStatus getEntityStatus() throws InvalidRequest;
  boolean  existsEntityStatus();

  public static class __CenBdiWfUpdateEntityStatus__ extends ExchangeStructure3 { // DO NOT USE - This is an internal class.
    /**
     * Start offset of the appended EntityStatus definition, which getEntityStatus reads at +0.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so every instance shares it, and writeSession swaps it for all instances at once.
     */
    static Session SESSION = new Session()
      {
        protected Session initialValue()
        {
          return new Session();
        }
      };
    // DO NOT USE THIS CONSTRUCTOR - This is an internal class.
    protected __CenBdiWfUpdateEntityStatus__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new EntityStatus()
      } ;
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenBdiWfUpdateEntityStatus__() {
      this("CenBdiWfUpdateEntityStatus", false, false);
      // The arranger is installed only after the protected constructor has appended the
      // EntityStatus definition.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session session) {
      SESSION = session;
    }
    Session readSession() {
      return SESSION;
    }
    public EntityStatus getEntityStatus() throws InvalidRequest {
      // Reads the first and only read instance. The EntityStatus() constructor marks the structure
      // as not repeatable.
      return (EntityStatus) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    public boolean  existsEntityStatus() {
      try {
        // A null structure and an InvalidRequest both give false, so true means only that a
        // non-null EntityStatus was read.
        return (getEntityStatus() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
  }

  public static class EntityStatus extends ExchangeStructure3 { // DO NOT USE - This is an internal class.
    private int nInitialSimpleDefinition;
    // DO NOT USE THIS CONSTRUCTOR - This is an internal class.
    protected EntityStatus(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The order of entries sets the getter offsets: id_entity_status +0, id_entity_type +1,
      // id_entity +2, id_graph +3, current_step +4, OptimistLock +5. Reordering an entry, or
      // changing it between Long and String, requires changing the matching getter's offset and
      // cast.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("id_entity_status"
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
        , new ExchangeVariable_String("current_step"
                          , ""
                          )
        , new ExchangeVariable_Long("OptimistLock"
                          , ""
                          )
      } ;
      // Stored so that the offsets above are applied relative to where these six definitions were
      // appended.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public EntityStatus() {
      this("EntityStatus", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    public Long       getIdEntityStatus() throws InvalidRequest {
      return (Long)      readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public boolean  existsIdEntityStatus() {
      try {
        return (getIdEntityStatus() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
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
    /**
     * This is one of only two String fields. The other is id_entity_type at offset 1.
     */
    public String     getCurrentStep() throws InvalidRequest {
      return (String)    readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
    public boolean  existsCurrentStep() {
      try {
        return (getCurrentStep() != null);
      } catch(InvalidRequest ex) {
        return false;
      }
    }
    public Long       getOptimistLock() throws InvalidRequest {
      return (Long)      readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }
    /**
     * Only InvalidRequest is caught. A cast failure in getOptimistLock, for example, still
     * propagates out of this method.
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
