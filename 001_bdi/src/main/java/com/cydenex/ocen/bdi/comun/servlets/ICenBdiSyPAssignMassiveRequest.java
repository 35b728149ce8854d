/*
 * Declares the read side of the CenBdiSyPAssignMassive request as a tree of ExchangeStructure3
 * types. Constructors register named child structures and typed fields, and getters read them back
 * by position. The root holds one assing_massive structure, which holds users, user_data,
 * nodes_by_module, user_profile_node, automatic_services and ingen_modules; nodes_by_module alone
 * holds a repeatable node structure. Each constructor keeps the start index that its append call
 * returns, and every getter adds a fixed offset to it, so the order of each definitions array must
 * match the getters. Each exists method turns both a null read and an InvalidRequest into false.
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
 * Implementations expose the single assing_massive structure of the request; the nested
 * __CenBdiSyPAssignMassive__ class declares methods with the same signatures.
 */
public interface ICenBdiSyPAssignMassiveRequest
    extends Request, IValidable {
  /**
   *  Reads the <i>assing_massive</i> field from the request.
   *  @return the "<i>assing_massive</i>" field in the request,
   *  null if it doesn't exist.
   *  @throws InvalidRequest when the assing_massive we are trying to read is invalid.
   **/
  public AssingMassive getAssingMassive()
      throws InvalidRequest;
  
  /**
   *  Verifies whether the <i>assing_massive</i> field exists in this request.
   *  @return true if the request has the <i>assing_massive</i> field,
   *  false otherwise.
   **/
  public boolean existsAssingMassive();
    
  /**
   * Root structure of the request; its sole child definition is an AssingMassive, so its only read
   * uses offset 0.
   */
  public static class __CenBdiSyPAssignMassive__
      extends ExchangeStructure3 {
    /**
     * Registers the child structure and records where it starts among this structure's complex
     * definitions; the public no-argument constructor delegates here before it attaches its
     * arranger.
     */
    protected __CenBdiSyPAssignMassive__(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      ExchangeStructure[] nestedStructuresArray = {new AssingMassive()};
      nInitialComplexDefinition = appendComplexDefinitions(nestedStructuresArray);
    }
    /**
     * Start index returned by appendComplexDefinitions; the offsets added to it follow the order
     * of nestedStructuresArray.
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
     * Passes false for both bIsRepeatable and bIsMandatory; the arranger receives this instance
     * only after the delegated constructor has registered the child.
     */
    public __CenBdiSyPAssignMassive__() {
      this("CenBdiSyPAssignMassive",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
  
    void writeSession(Session mySession) {
      SESSION = mySession;
    }
  
    Session readSession() {
      return SESSION;
    }
   
    /**
     * Reads instance 0 of the only registered child; the cast depends on that slot holding the
     * AssingMassive registered in the constructor.
     */
    public AssingMassive getAssingMassive()
        throws InvalidRequest {
      return ((AssingMassive) 
          readFinalStructureForRead(nInitialComplexDefinition + 0)
          .readInstance(0));
    }
    
    /**
     * An invalid field and an absent one both yield false, so a caller that must tell them apart
     * has to call getAssingMassive and handle InvalidRequest itself.
     */
    public boolean existsAssingMassive() {
      try {
        return (getAssingMassive() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  }
   
  /**
   * Container for the six sections of the massive assignment; each section getter reads instance 0
   * of its slot.
   */
  public static class AssingMassive
      extends ExchangeStructure3 {
    protected AssingMassive(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      // This order fixes the offsets used below: Users 0, UserData 1, NodesByModule 2,
      // UserProfileNode 3, AutomaticServices 4, IngenModules 5. Inserting an entry in the middle
      // would shift every later getter onto the wrong slot.
      ExchangeStructure[] nestedStructuresArray = {new Users(),new UserData(),new NodesByModule(),new UserProfileNode(),new AutomaticServices(),new IngenModules()};
      nInitialComplexDefinition = appendComplexDefinitions(nestedStructuresArray);
    }
    private int nInitialComplexDefinition;
    
    public AssingMassive() {
      this("assing_massive",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
    /**
     * Offset 0 matches Users, the first entry of nestedStructuresArray.
     */
    public Users getUsers()
        throws InvalidRequest {
      return ((Users) 
          readFinalStructureForRead(nInitialComplexDefinition + 0)
          .readInstance(0));
    }
    
    public boolean existsUsers() {
      try {
        return (getUsers() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    /**
     * Offset 1 matches UserData.
     */
    public UserData getUserData()
        throws InvalidRequest {
      return ((UserData) 
          readFinalStructureForRead(nInitialComplexDefinition + 1)
          .readInstance(0));
    }
    
    public boolean existsUserData() {
      try {
        return (getUserData() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    /**
     * Offset 2 matches NodesByModule, the only section whose own child is repeatable.
     */
    public NodesByModule getNodesByModule()
        throws InvalidRequest {
      return ((NodesByModule) 
          readFinalStructureForRead(nInitialComplexDefinition + 2)
          .readInstance(0));
    }
    
    public boolean existsNodesByModule() {
      try {
        return (getNodesByModule() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    /**
     * Offset 3 matches UserProfileNode.
     */
    public UserProfileNode getUserProfileNode()
        throws InvalidRequest {
      return ((UserProfileNode) 
          readFinalStructureForRead(nInitialComplexDefinition + 3)
          .readInstance(0));
    }
    
    public boolean existsUserProfileNode() {
      try {
        return (getUserProfileNode() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    /**
     * Offset 4 matches AutomaticServices.
     */
    public AutomaticServices getAutomaticServices()
        throws InvalidRequest {
      return ((AutomaticServices) 
          readFinalStructureForRead(nInitialComplexDefinition + 4)
          .readInstance(0));
    }
    
    public boolean existsAutomaticServices() {
      try {
        return (getAutomaticServices() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    /**
     * Offset 5 matches IngenModules, the last entry; a seventh section appended to the array would
     * take offset 6.
     */
    public IngenModules getIngenModules()
        throws InvalidRequest {
      return ((IngenModules) 
          readFinalStructureForRead(nInitialComplexDefinition + 5)
          .readInstance(0));
    }
    
    public boolean existsIngenModules() {
      try {
        return (getIngenModules() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
  /**
   * Holds the user_id field, which is read as a list of values through getUserIdCount and
   * getUserId(i) rather than as a single value.
   */
  public static class Users
      extends ExchangeStructure3 {
    protected Users(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      // user_id is the sole simple definition here, so every accessor uses offset 0.
      ExchangeVariable[] simpleFieldDefinitionsArray = {new ExchangeVariable_Long("user_id","USER_ID field of CENBDI_CONFIG_USU table",true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleFieldDefinitionsArray);
    }
    private int nInitialSimpleDefinition;
    
    public Users() {
      this("users",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
    public int getUserIdCount()
        throws InvalidRequest {
      // Number of values carried by user_id; existsUserId treats any count above zero as present.
      return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
    }
  
  
    /**
     * Casts the i-th value to Long, matching the ExchangeVariable_Long definition.
     */
    public Long getUserId(int i)
        throws InvalidRequest {
      return ((Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(i));
    }
    
    /**
     * Unlike the single-value exists methods, presence here means at least one value, not a
     * non-null read.
     */
    public boolean existsUserId() {
      try {
        return getUserIdCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
  }
  
  /**
   * Four Long fields, each read as a single value through readFieldValue rather than by count and
   * index.
   */
  public static class UserData
      extends ExchangeStructure3 {
    protected UserData(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      // Offsets 0 to 3 below follow this order: carga_msg_error_ini, modif_pub_group_mail,
      // modif_pub_user_mail, user_ingen_mobile.
      ExchangeVariable[] simpleFieldDefinitionsArray = {new ExchangeVariable_Long("carga_msg_error_ini","CARGA_MSG_ERROR_INI field of CENBDT_CONFIG_USU table"),new ExchangeVariable_Long("modif_pub_group_mail","MODIF_PUB_GROUP_MAIL field of CENBDT_CONFIG_USU table"),new ExchangeVariable_Long("modif_pub_user_mail","MODIF_PUB_USER_MAIL field of CENBDT_CONFIG_USU table"),new ExchangeVariable_Long("user_ingen_mobile","User Ingen Mobile")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleFieldDefinitionsArray);
    }
    private int nInitialSimpleDefinition;
    
    public UserData() {
      this("user_data",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
  
    public Long getCargaMsgErrorIni()
        throws InvalidRequest {
      // A single-value read, unlike the count-and-index access used for user_id.
      return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
    }
    
    public boolean existsCargaMsgErrorIni() {
      try {
        return (getCargaMsgErrorIni() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    public Long getModifPubGroupMail()
        throws InvalidRequest {
      return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
    }
    
    public boolean existsModifPubGroupMail() {
      try {
        return (getModifPubGroupMail() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    public Long getModifPubUserMail()
        throws InvalidRequest {
      return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
    }
    
    public boolean existsModifPubUserMail() {
      try {
        return (getModifPubUserMail() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    public Long getUserIngenMobile()
        throws InvalidRequest {
      return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
    }
    
    public boolean existsUserIngenMobile() {
      try {
        return (getUserIngenMobile() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  }
  
  /**
   * Wraps the repeatable node structure; unlike the other sections, it is read by instance count
   * and index rather than as instance 0.
   */
  public static class NodesByModule
      extends ExchangeStructure3 {
    protected NodesByModule(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      ExchangeStructure[] nestedStructuresArray = {new Node()};
      nInitialComplexDefinition = appendComplexDefinitions(nestedStructuresArray);
    }
    private int nInitialComplexDefinition;
    
    public NodesByModule() {
      this("nodes_by_module",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
  
    public int getNodeCount()
        throws InvalidRequest {
      // Counts the node instances present; a count of zero makes existsNode return false.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
  
    /**
     * i indexes the node instances counted by getNodeCount.
     */
    public Node getNode(int i)
        throws InvalidRequest {
      return ((Node) readFinalStructureForRead(nInitialComplexDefinition + 0)
          .readInstance(i));
    }
    
    public boolean existsNode() {
      try {
        return getNodeCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
    
    /**
     * One node entry; its four String fields are read as single values at offsets 0 to 3.
     */
    public static class Node
        extends ExchangeStructure3 {
    protected Node(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      // Order: modulo_bdi_ini 0, elemento_bdi_ini 1, cod_elemento_bdi_ini 2, flag_empresa 3.
      ExchangeVariable[] simpleFieldDefinitionsArray = {new ExchangeVariable_String("modulo_bdi_ini","MODULO_BDI_INI field of CENBDI_CONFIG_USU_BDI table",true),new ExchangeVariable_String("elemento_bdi_ini","ELEMENTO_BDI_INI field of CENBDI_CONFIG_USU_BDI table"),new ExchangeVariable_String("cod_elemento_bdi_ini","COD_ELEMENTO_BDI_INI field of CENBDI_CONFIG_USU_BDI table"),new ExchangeVariable_String("flag_empresa","FLAG_EMPRESA field of CENBDI_CONFIG_USU_BDI table")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleFieldDefinitionsArray);
    }
    private int nInitialSimpleDefinition;
    
    public Node() {
      // Passes true for bIsRepeatable, the only structure in this request to do so, which matches
      // the count-and-index access in NodesByModule.
      this("node",true, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
  
    public String getModuloBdiIni()
        throws InvalidRequest {
      return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
    }
    
    public boolean existsModuloBdiIni() {
      try {
        return (getModuloBdiIni() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    public String getElementoBdiIni()
        throws InvalidRequest {
      return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
    }
    
    public boolean existsElementoBdiIni() {
      try {
        return (getElementoBdiIni() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    public String getCodElementoBdiIni()
        throws InvalidRequest {
      return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
    }
    
    public boolean existsCodElementoBdiIni() {
      try {
        return (getCodElementoBdiIni() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  
    public String getFlagEmpresa()
        throws InvalidRequest {
      return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
    }
    
    public boolean existsFlagEmpresa() {
      try {
        return (getFlagEmpresa() != null);
      } catch (InvalidRequest e) {
        return false;
      }
    }
  }
  }
  
  /**
   * Holds id_perfil_node values as a list, accessed like user_id through a count and an index.
   */
  public static class UserProfileNode
      extends ExchangeStructure3 {
    protected UserProfileNode(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      ExchangeVariable[] simpleFieldDefinitionsArray = {new ExchangeVariable_Long("id_perfil_node","ID_PERFIL_NODE field of CENBDI_SYP_PERFIL_NODE_ENT table",true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleFieldDefinitionsArray);
    }
    private int nInitialSimpleDefinition;
    
    public UserProfileNode() {
      this("user_profile_node",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
    public int getIdPerfilNodeCount()
        throws InvalidRequest {
      return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
    }
  
  
    public Long getIdPerfilNode(int i)
        throws InvalidRequest {
      return ((Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(i));
    }
    
    /**
     * Present means the count is above zero; an InvalidRequest also yields false.
     */
    public boolean existsIdPerfilNode() {
      try {
        return getIdPerfilNodeCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
  }
  
  /**
   * Holds cod_servicio values as a list of Longs, using the same count-and-index pattern.
   */
  public static class AutomaticServices
      extends ExchangeStructure3 {
    protected AutomaticServices(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      ExchangeVariable[] simpleFieldDefinitionsArray = {new ExchangeVariable_Long("cod_servicio","COD_SERVICIO field of CENBDT_SERVICIOS_USU table",true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleFieldDefinitionsArray);
    }
    private int nInitialSimpleDefinition;
    
    public AutomaticServices() {
      this("automatic_services",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
    public int getCodServicioCount()
        throws InvalidRequest {
      return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
    }
  
  
    public Long getCodServicio(int i)
        throws InvalidRequest {
      return ((Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(i));
    }
    
    public boolean existsCodServicio() {
      try {
        return getCodServicioCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
  }
  
  /**
   * Same list pattern, but the values are Strings, so getCodPerfil casts to String.
   */
  public static class IngenModules
      extends ExchangeStructure3 {
    protected IngenModules(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      ExchangeVariable[] simpleFieldDefinitionsArray = {new ExchangeVariable_String("cod_perfil","COD_PERFIL field of CENBDT_SYP_MOBILE table",true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleFieldDefinitionsArray);
    }
    private int nInitialSimpleDefinition;
    
    public IngenModules() {
      this("ingen_modules",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
    public int getCodPerfilCount()
        throws InvalidRequest {
      return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
    }
  
  
    public String getCodPerfil(int i)
        throws InvalidRequest {
      return ((String) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(i));
    }
    
    /**
     * Present means at least one cod_perfil value, not a non-null single read.
     */
    public boolean existsCodPerfil() {
      try {
        return getCodPerfilCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
  }
  }
}
