/*
 * Describes a request as nested exchange structures: a root that holds one user_mod_ingen block,
 * which carries a Long user_id and one config_usu block, which in turn holds a new_config_usu and
 * a del_config_usu block, each wrapping a repeatable list of items. Each class registers its
 * fields and child structures in its protected constructor and keeps the base index returned by
 * the append call, and each getter adds a fixed offset to that base to reach its definition. The
 * public no-argument constructors supply the wire name and flags, then install a
 * StructureArrangerNudeImpl2 once the definitions exist. Single children are read at instance 0,
 * list entries by index, and the exists methods test presence without making the caller catch
 * InvalidRequest.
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

/**
 * Read-side contract for this request; the root class below declares methods with the same
 * signatures.
 */
public interface ICenBdiSyPModuleInGENUserRequest extends Request, IValidable
{
  public UserModIngen getUserModIngen() throws InvalidRequest;
  public boolean existsUserModIngen();
  /**
   * Root structure named CenBdiSyPModuleInGENUser; its only child is one UserModIngen block.
   */
  public static class __CenBdiSyPModuleInGENUser__ extends ExchangeStructure3 {
    /**
     * Base index of this class's child definitions, used by getUserModIngen as offset 0.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session is shared by every instance of this class, and writeSession replaces
     * it for all of them at once.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
    /**
     * Builds the definitions only; the public constructor adds the arranger afterwards.
     */
    protected __CenBdiSyPModuleInGENUser__(String strName, boolean bRepeatable,
                                    boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new UserModIngen()};
      // The child must be appended here, before any getter runs, because the getters index from
      // the stored base.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenBdiSyPModuleInGENUser__() {
      this("CenBdiSyPModuleInGENUser", false, false);
      // Installed after the constructor chain has appended every definition, so the arranger is
      // created over the full set.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session session) { SESSION = session; }
    Session readSession() { return SESSION; }
    /**
     * Reads the structure at base+0 and returns its instance 0, cast to UserModIngen.
     */
    public UserModIngen getUserModIngen() throws InvalidRequest {
      return (UserModIngen)readFinalStructureForRead(nInitialComplexDefinition+0)
                 .readInstance(0);
    }
    /**
     * Gives false both when the block is null and when the read throws InvalidRequest, so the two
     * cases cannot be told apart here.
     */
    public boolean existsUserModIngen() {
      try {
        return (getUserModIngen() != null);
      } catch (InvalidRequest ex) {}
      return false;
    }
  }
  /**
   * Block holding the user_id field and one config_usu child.
   */
  public static class UserModIngen extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    /**
     * Appends the simple field before the complex child; each append returns its own base, kept in
     * a separate field.
     */
    protected UserModIngen(String strName, boolean bRepeatable,
                                    boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("user_id", "USER_ID field of CENBDI_CONFIG_USU table", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new ConfigUsu()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public UserModIngen() {
      // Named user_mod_ingen, not repeatable, not mandatory.
      this("user_mod_ingen", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    public ConfigUsu getConfigUsu() throws InvalidRequest {
      return (ConfigUsu)readFinalStructureForRead(nInitialComplexDefinition+0)
                 .readInstance(0);
    }
    public boolean existsConfigUsu() {
      try {
        return (getConfigUsu() != null);
      } catch (InvalidRequest ex) {}
      return false;
    }

    /**
     * Reads simple definition base+0, the user_id Long field.
     */
    public Long getUserId() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }
    public boolean existsUserId() {
      try {
        return (getUserId() != null);
      } catch (InvalidRequest ex) {}
      return false;
    }
    /**
     * Holds two children whose positions in the array below fix their offsets: new_config_usu at
     * base+0 and del_config_usu at base+1.
     */
    public static class ConfigUsu extends ExchangeStructure3 {
      private int nInitialComplexDefinition;
      protected ConfigUsu(String strName, boolean bRepeatable,
                                      boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Reordering this array would shift the offsets, and the casts in getNewConfigUsu and
        // getDelConfigUsu would then fail.
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new NewConfigUsu(), new DelConfigUsu()};
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      public ConfigUsu() {
        this("config_usu", false, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      public NewConfigUsu getNewConfigUsu() throws InvalidRequest {
        return (NewConfigUsu)readFinalStructureForRead(nInitialComplexDefinition+0)
                   .readInstance(0);
      }
      public boolean existsNewConfigUsu() {
        try {
          return (getNewConfigUsu() != null);
        } catch (InvalidRequest ex) {}
        return false;
      }
      /**
       * Offset 1 selects DelConfigUsu, the second entry appended in the constructor.
       */
      public DelConfigUsu getDelConfigUsu() throws InvalidRequest {
        return (DelConfigUsu)readFinalStructureForRead(nInitialComplexDefinition+1)
                   .readInstance(0);
      }
      public boolean existsDelConfigUsu() {
        try {
          return (getDelConfigUsu() != null);
        } catch (InvalidRequest ex) {}
        return false;
      }
      /**
       * Wraps the repeatable new_item list.
       */
      public static class NewConfigUsu extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        protected NewConfigUsu(String strName, boolean bRepeatable,
                                        boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new NewItem()};
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public NewConfigUsu() {
          this("new_config_usu", false, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Number of new_item instances present; existsNewItem relies on it.
         */
        public int getNewItemCount() throws InvalidRequest {
          return readFinalStructureForRead(nInitialComplexDefinition+0)
                     .readInstanceCount();
        }
        /**
         * Expects an index from 0 to getNewItemCount()-1, for example 0 to 2 when three items
         * arrived; range handling is left to readInstance.
         */
        public NewItem getNewItem(int index) throws InvalidRequest {
          return (NewItem)readFinalStructureForRead(nInitialComplexDefinition+0)
                     .readInstance(index);
        }
        /**
         * An empty list and a failed read both give false.
         */
        public boolean existsNewItem() {
          try {
            return (getNewItemCount() > 0);
          } catch (InvalidRequest ex) {}
          return false;
        }
        /**
         * One entry of the new_item list, carrying a single cod_perfil string.
         */
        public static class NewItem extends ExchangeStructure3 {
          private int nInitialSimpleDefinition;
          protected NewItem(String strName, boolean bRepeatable,
                                          boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_String("cod_perfil", "ID_PERFIL_NODE field of CENBDI_SYP_PERFIL_NODE_ENT table", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
          public NewItem() {
            // Passes true for bRepeatable, which is what lets the parent hold many of these.
            this("new_item", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }

          public String getCodPerfil() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
          }
          public boolean existsCodPerfil() {
            try {
              return (getCodPerfil() != null);
            } catch (InvalidRequest ex) {}
            return false;
          }
        }
      }
      /**
       * Wraps the repeatable del_item list, read the same way as new_item.
       */
      public static class DelConfigUsu extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        protected DelConfigUsu(String strName, boolean bRepeatable,
                                        boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new DelItem()};
          nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public DelConfigUsu() {
          this("del_config_usu", false, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public int getDelItemCount() throws InvalidRequest {
          return readFinalStructureForRead(nInitialComplexDefinition+0)
                     .readInstanceCount();
        }
        /**
         * Same index range as getDelItem count: 0 to getDelItemCount()-1.
         */
        public DelItem getDelItem(int index) throws InvalidRequest {
          return (DelItem)readFinalStructureForRead(nInitialComplexDefinition+0)
                     .readInstance(index);
        }
        public boolean existsDelItem() {
          try {
            return (getDelItemCount() > 0);
          } catch (InvalidRequest ex) {}
          return false;
        }
        /**
         * One del_item entry with two fields: cod_perfil at base+0 and optimist_lock at base+1.
         */
        public static class DelItem extends ExchangeStructure3 {
          private int nInitialSimpleDefinition;
          protected DelItem(String strName, boolean bRepeatable,
                                          boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array order sets the offsets used by getCodPerfil and getOptimistLock.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_String("cod_perfil", "ID_PERFIL_NODE field of CENBDI_SYP_PERFIL_NODE_ENT table", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK field of CENBDI_SYP_PERFIL_NODE_ENT table", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
          public DelItem() {
            this("del_item", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }


          public String getCodPerfil() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
          }
          public boolean existsCodPerfil() {
            try {
              return (getCodPerfil() != null);
            } catch (InvalidRequest ex) {}
            return false;
          }
          /**
           * Reads simple definition base+1, the Long optimist_lock value.
           */
          public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
          }
          public boolean existsOptimistLock() {
            try {
              return (getOptimistLock() != null);
            } catch (InvalidRequest ex) {}
            return false;
          }
        }
      }
    }
  }
}
