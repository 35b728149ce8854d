/*
 * Describes the request for creating or modifying a user group. It holds a Data block with the
 * operation type, group id, code and description, and a user_list block of user_id entries that
 * each carry one user number. The top structure registers Data and UserList as complex definitions
 * at offsets 0 and 1 from its base. Each nested structure registers its own definitions the same
 * way and reads them back by base plus a fixed position. Only getters exist, so the request is
 * read-only from this side.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiNewModifyUserRequest extends Request, IValidable {

  public Data getData() throws InvalidRequest;

  public UserList getUserList() throws InvalidRequest;

  public static class __CenBdiNewModifyUser__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdiNewModifyUser__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      // As in the other structures, bMandatory is passed before bRepeatable; with the false, false
      // from the public constructor the order has no effect.
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = {
        new Data(), new UserList()
      };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiNewModifyUser__() {
      this("CenBdiNewModifyUser", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Data getData() throws InvalidRequest {
      // Both getters read instance 0 of their block. Data is position 0 and UserList position 1,
      // matching the order of the array in the constructor.
      return (Data)
          (Data)
              this
                  .readFinalStructureForRead(
                      this.nInitialComplexDefinition + 0)
                  .readInstance(0);
    }

    public UserList getUserList() throws InvalidRequest {
      return (UserList)
          (UserList)
              this
                  .readFinalStructureForRead(
                      this.nInitialComplexDefinition + 1)
                  .readInstance(0);
    }
  }

  public static class Data extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_String(
            "type", "Tipo de operacion Alta o Modificacion", true),
        new ExchangeVariable_Long(
            "id_group", "Id del grupo en caso de ser una modificaci\u00f3n"),
        new ExchangeVariable_String(
            "cod_group", "Codigo del grupo a modificar o crear", true),
        new ExchangeVariable_String(
            "des_group", "Descripci\u00f3n del grupo a crear o modificar", true)
      };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Data() {
      this("Data", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getType() throws InvalidRequest {
      return (String)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * Passes true instead of false and unboxes with longValue to return a primitive. If
     * readFieldValue returned null, the unboxing would throw NullPointerException.
     */
    public long getIdGroup() throws InvalidRequest {
      return ((Long)
              readFieldValue(
                  simpleDefinitions[nInitialSimpleDefinition + 1], true))
          .longValue();
    }

    public String getCodGroup() throws InvalidRequest {
      return (String)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public String getDesGroup() throws InvalidRequest {
      return (String)
          readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
  }

  public static class UserList extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected UserList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = {new UserId()};

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public UserList() {
      this("user_list", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Number of user_id instances present; pair it with getUserId to iterate n from 0 to count
     * minus 1.
     */
    public int getUserIdCount() throws InvalidRequest {
      return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0)
          .readInstanceCount();
    }

    public UserId getUserId(int n) throws InvalidRequest {
      return (UserId)
          (UserId)
              this
                  .readFinalStructureForRead(
                      this.nInitialComplexDefinition + 0)
                  .readInstance(n);
    }

    public static class UserId extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected UserId(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

        ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long(
              "user", "User_id del usuario que modificamos o a\u00f1adimos al grupo.")
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public UserId() {
        // Because of the argument order in the protected constructor, this reaches the superclass
        // as ("user_id", true, false), so the mandatory flag is the one set.
        this("user_id", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public long getUser() throws InvalidRequest {
        // Same pattern as getIdGroup: a true flag and unboxing to a primitive long.
        return ((Long)
                readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true))
            .longValue();
      }
    }
  }
}
