/*
 * Defines the nested exchange structures for a user-profile result: a root structure named
 * CenMam_man_user_profile holds one user_profile_list, which holds repeatable user_profile entries
 * of four simple fields. Each constructor registers its children with appendComplexDefinitions or
 * appendSimpleDefinitions and keeps the returned start index. Each setter, adder or remover
 * touches the definition at that index plus a fixed offset, then calls the matching update method.
 * Public constructors fix the name and flags and install a StructureArrangerNudeImpl; protected
 * ones take name and flags from the caller.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamManUserProfileResult extends Result, IValidable {
  public void setUserProfileList(UserProfileList user_profile_list) throws InvalidResult;

  public static class __CenMamManUserProfile__ extends ExchangeStructure {
    /**
     * Start index of the complex definitions this structure appended; offsets in the setters are
     * counted from it, so offset 0 is the UserProfileList registered in the constructor.
     */
    private int nInitialComplexDefinition;

    protected __CenMamManUserProfile__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] { new UserProfileList() });
    }

    public __CenMamManUserProfile__() {
      this("CenMam_man_user_profile", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setUserProfileList(UserProfileList user_profile_list) throws InvalidResult {
      // The value is written first and the definition is refreshed afterwards, the same two-step
      // order every mutator here follows.
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(user_profile_list);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
  }

  public static class UserProfileList extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected UserProfileList(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Registers a single UserProfile definition, so offset 0 in the add and remove methods
      // always refers to it.
      nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] { new UserProfile() });
    }

    public UserProfileList() {
      this("user_profile_list", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void addUserProfile(UserProfile user_profile) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(user_profile);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

    public void removeUserProfile(int i) throws InvalidResult {
      // The argument i selects which added instance is removed.
      readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

    public static class UserProfile extends ExchangeStructure {
      private int nInitialSimpleDefinition;

      protected UserProfile(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Array order fixes the offsets used below: 0 id_user_profile, 1 cod_user, 2 cod_profile,
        // 3 optimist_lock. Reordering or inserting entries requires changing every setter offset
        // to match.
        ExchangeVariable[] simpleDefinitions = { 
            new ExchangeVariable_Long("id_user_profile", "id_user_profile"),
            new ExchangeVariable_String("cod_user", "cod_action", true),
            new ExchangeVariable_String("cod_profile", "cod_profile", true),
            new ExchangeVariable_Long("optimist_lock", "optimist_lock")
          };
        // Keeps the index where these four variables start in simpleDefinitions; each setter adds
        // its field's offset to it.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public UserProfile() {
        this("user_profile", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdUserProfile(Long id_user_profile) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_user_profile);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }

      public void setCodUser(String cod_user) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], cod_user);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }

      public void setCodProfile(String cod_profile) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], cod_profile);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
      }

      public void setOptimistLock(Long optimist_lock) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], optimist_lock);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
      }

    }

  }

}
