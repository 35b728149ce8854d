/*
 * Describes the read side of a request whose root holds one UserProfileList containing a User
 * structure and a Profile structure. Each of these carries a single string variable that is read
 * by count and by index. A handler walks down the tree: first the root's getUserProfileList, then
 * getUser or getProfile, then the count and indexed getters. Each structure records the base index
 * returned when its constructor registers child definitions, and every getter reaches its slot by
 * adding a fixed offset to that base.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request for updating user profiles. The getters read the structure tree rooted at
 * __CenMamManUpdateUserProfile__.
 */
public interface ICenMamManUpdateUserProfileRequest extends Request, IValidable {
  public UserProfileList getUserProfileList() throws InvalidRequest;

  public static class __CenMamManUpdateUserProfile__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenMamManUpdateUserProfile__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] { new UserProfileList() });
    }

    public __CenMamManUpdateUserProfile__() {
      this("CenMam_man_update_user_profile", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Returns only the first instance of the list slot, cast to UserProfileList.
     */
    public UserProfileList getUserProfileList() throws InvalidRequest {
      return (UserProfileList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
  }

  public static class UserProfileList extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected UserProfileList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Registration order sets the offsets: User gets offset 0 and Profile gets offset 1, as
      // getUser and getProfile expect. Swapping these entries would swap what those getters
      // return.
      nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] { new User(), new Profile() });
    }

    public UserProfileList() {
      this("user_profile_list", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public User getUser() throws InvalidRequest {
      return (User)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

    public Profile getProfile() throws InvalidRequest {
      return (Profile)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
    }

    public static class User extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected User(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // The single registered variable sits at offset 0, which both getters below read. The
        // local array shadows the inherited simpleDefinitions field that they use.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_user", "cod_action", true) };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public User() {
        this("user", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public int getCodUserCount() throws InvalidRequest {
        return simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
      }

      /**
       * Reads the value at index i of the same variable that getCodUserCount counts, cast to
       * String.
       */
      public String getCodUser(int i) throws InvalidRequest {
        return (String)simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(i);
      }
    }

    public static class Profile extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected Profile(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_profile", "cod_profile", true) };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Profile() {
        this("profile", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Profile mirrors User: one string variable at offset 0, read through a count getter and an
       * indexed getter.
       */
      public int getCodProfileCount() throws InvalidRequest {
        return simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
      }

      public String getCodProfile(int i) throws InvalidRequest {
        return (String)simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(i);
      }
    }
  }

}
