package com.cydenex.ocen.bdi.comun.servlets;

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
 * Request for a workflow step change. Every property is read through a getter paired with an
 * exists method. The exists methods never throw: they return false when the value is null or
 * unreadable.
 */
public interface IStepManagerInputRequest extends Request, IValidable {
  // <com: getIdEntity>
  /**
   * IStepManagerInputRequest.getIdEntity
   * 
   * <p>Retrieve the content of the property IdEntity.
   * @return WorkFlow object identification
   * @exception InvalidRequest Invalid IdEntity value
   */
  public Long getIdEntity() throws InvalidRequest;
  
  /**
   * IStepManagerInputRequest.existsIdEntity
   * 
   * <p>Indicate whether the property IdEntity exists with
   * a valid value or not.
   * @return IdEntity exists flag
   */
  public boolean existsIdEntity();
  // </com: getIdEntity>
  
  // <com: getCodModule>
  /**
   * IStepManagerInputRequest.getCodModule
   * 
   * <p>Retrieve the content of the property CodModule.
   * @return WorkFlow Module Code
   * @exception InvalidRequest Invalid CodModule value
   */
  public String getCodModule() throws InvalidRequest;
  
  /**
   * IStepManagerInputRequest.existsCodModule
   * 
   * <p>Indicate whether the property CodModule exists with
   * a valid value or not.
   * @return CodModule exists flag
   */
  public boolean existsCodModule();
  // </com: getCodModule>
  
  // <com: getCodStep>
  /**
   * IStepManagerInputRequest.getCodStep
   * 
   * <p>Retrieve the content of the property CodStep.
   * @return WorkFlow object current step
   * @exception InvalidRequest Invalid CodStep value
   */
  public String getCodStep() throws InvalidRequest;
  
  /**
   * IStepManagerInputRequest.existsCodStep
   * 
   * <p>Indicate whether the property CodStep exists with
   * a valid value or not.
   * @return CodStep exists flag
   */
  public boolean existsCodStep();
  // </com: getCodStep>
  
  // <com: getCodNextStep>
  /**
   * IStepManagerInputRequest.getCodNextStep
   * 
   * <p>Retrieve the content of the property CodNextStep.
   * @return WorkFlow object next step
   * @exception InvalidRequest Invalid CodNextStep value
   */
  public String getCodNextStep() throws InvalidRequest;
  
  /**
   * IStepManagerInputRequest.existsCodNextStep
   * 
   * <p>Indicate whether the property CodNextStep exists with
   * a valid value or not.
   * @return CodNextStep exists flag
   */
  public boolean existsCodNextStep();
  // </com: getCodNextStep>
  
  // <com: getComments>
  /**
   * IStepManagerInputRequest.getComments
   * 
   * <p>Retrieve the content of the property Comments.
   * @return Change Step Comments
   * @exception InvalidRequest Invalid Comments value
   */
  public String getComments() throws InvalidRequest;
  
  /**
   * IStepManagerInputRequest.existsComments
   * 
   * <p>Indicate whether the property Comments exists with
   * a valid value or not.
   * @return Comments exists flag
   */
  public boolean existsComments();
  // </com: getComments>
  
  // <com: getIdGraph>
  /**
   * IStepManagerInputRequest.getIdGraph
   * 
   * <p>Retrieve the content of the property IdGraph.
   * @return WorkFlow graph identification
   * @exception InvalidRequest Invalid IdGraph value
   */
  public Long getIdGraph() throws InvalidRequest;
  
  /**
   * IStepManagerInputRequest.existsIdGraph
   * 
   * <p>Indicate whether the property IdGraph exists with
   * a valid value or not.
   * @return IdGraph exists flag
   */
  public boolean existsIdGraph();
  // </com: getIdGraph>
  
  // <com: getOperation>
  /**
   * IStepManagerInputRequest.getOperation
   * 
   * <p>Retrieve the content of the property Operation.
   * @return Operation type
   * @exception InvalidRequest Invalid Operation value
   */
  public String getOperation() throws InvalidRequest;
  
  /**
   * IStepManagerInputRequest.existsOperation
   * 
   * <p>Indicate whether the property Operation exists with
   * a valid value or not.
   * @return Operation exists flag
   */
  public boolean existsOperation();
  // </com: getOperation>
  
  // <exs: __StepManagerInput__>
  static class __StepManagerInput__ extends ExchangeStructure3 {
    // <exa: definition storage methods>
    private int nInitialSimpleDefinition;
    
    /**
     * No arranger is set here. Only the public constructor installs one, after all definitions are
     * appended.
     */
    protected __StepManagerInput__(String strName, boolean bRepeatable,
                                   boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      // Specific variables
      
      ExchangeVariable my_exchange_variable[] = {
        new ExchangeVariable_Long("id_entity", "WorkFlow object identification"),
        new ExchangeVariable_String("cod_module", "WorkFlow Module Code"),
        new ExchangeVariable_String("cod_step", "WorkFlow object current step"),
        new ExchangeVariable_String("cod_next_step", "WorkFlow object next step"),
        new ExchangeVariable_String("comments", "Change Step Comments"),
        new ExchangeVariable_Long("id_graph", "WorkFlow graph identification"),
        new ExchangeVariable_String("operation", "Operation type", true),
      };
      // The getters depend on this order: id_entity +0, cod_module +1, cod_step +2, cod_next_step
      // +3, comments +4, id_graph +5, operation +6. Positions +0 and +5 are cast to Long and the
      // rest to String, so moving an entry breaks both the index and the cast.
      nInitialSimpleDefinition = appendSimpleDefinitions(my_exchange_variable);
    }
    // </exa: definition storage methods>
    
    public __StepManagerInput__() {
      this("stepManagerInput", false, false);
      
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    // <exa: object singleton methods>
    static Session SESSION = new Session() {
      // SESSION is static, so one value is shared by every instance. initialValue here returns a
      // new plain Session.
      protected Session initialValue() {
        return new Session();
      }
    };
    
    void writeSession(Session mySession) {
      // Replaces the session for all instances of this class, not just this one.
      SESSION = mySession;
    }
    
    Session readSession() {
      return SESSION;
    }
    // </exa: object singleton methods>
    // <exa: Optional property retrieve methods>
    
    // IdEntity
    
    /**
     * __StepManagerInput__.getIdEntity
     * 
     * <p>Retrieve the content of the property IdEntity.
     * @return IdEntity content
     * @exception InvalidRequest Not defined or invalid IdEntity value
     */
    public Long getIdEntity() 
      throws InvalidRequest {
      // The cast matches the ExchangeVariable_Long at +0. Changing that declaration without
      // changing this cast throws ClassCastException.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
                                   false);
    }
    
    // CodModule
    
    /**
     * __StepManagerInput__.getCodModule
     * 
     * <p>Retrieve the content of the property CodModule.
     * @return CodModule content
     * @exception InvalidRequest Not defined or invalid CodModule value
     */
    public String getCodModule() 
      throws InvalidRequest {
      // cod_module is read as String here, while ISearchModuleEntitiesResult carries codModule as
      // Long.
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
                                                 false);
    }
    
    // CodStep
    
    /**
     * __StepManagerInput__.getCodStep
     * 
     * <p>Retrieve the content of the property CodStep.
     * @return CodStep content
     * @exception InvalidRequest Not defined or invalid CodStep value
     */
    public String getCodStep() 
      throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],
                                                 false);
    }
    
    // CodNextStep
    
    /**
     * __StepManagerInput__.getCodNextStep
     * 
     * <p>Retrieve the content of the property CodNextStep.
     * @return CodNextStep content
     * @exception InvalidRequest Not defined or invalid CodNextStep value
     */
    public String getCodNextStep() 
      throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],
                                                 false);
    }
    
    // Comments
    
    /**
     * __StepManagerInput__.getComments
     * 
     * <p>Retrieve the content of the property Comments.
     * @return Comments content
     * @exception InvalidRequest Not defined or invalid Comments value
     */
    public String getComments() 
      throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],
                                                 false);
    }
    
    // IdGraph
    
    /**
     * __StepManagerInput__.getIdGraph
     * 
     * <p>Retrieve the content of the property IdGraph.
     * @return IdGraph content
     * @exception InvalidRequest Not defined or invalid IdGraph value
     */
    public Long getIdGraph() 
      throws InvalidRequest {
      // id_graph is the second Long field. It sits at +5, after the five fields declared before
      // it.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],
                                   false);
    }
    
    // Operation
    
    /**
     * __StepManagerInput__.getOperation
     * 
     * <p>Retrieve the content of the property Operation.
     * @return Operation content
     * @exception InvalidRequest Not defined or invalid Operation value
     */
    public String getOperation() 
      throws InvalidRequest {
      // operation is the last entry at +6. Appending new variables after it keeps every existing
      // offset valid.
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],
                                   false);
    }
    // </exa: Optional property retrieve methods>
    // <exa: Optional checking methods>
    /**
     * __StepManagerInput__.existsIdEntity
     * 
     * <p>Indicate whether the property IdEntity exists with a
     * valid value or not.
     * @return IdEntity exists flag
     */
    public boolean existsIdEntity() {
      // Null and InvalidRequest both give false, so a false result does not show which of the two
      // occurred.
      try { return getIdEntity() != null; }
      catch(InvalidRequest except) { return false; }
    }
    
    /**
     * __StepManagerInput__.existsCodModule
     * 
     * <p>Indicate whether the property CodModule exists with a
     * valid value or not.
     * @return CodModule exists flag
     */
    public boolean existsCodModule() {
      try { return getCodModule() != null; }
      catch(InvalidRequest except) { return false; }
    }
    
    /**
     * __StepManagerInput__.existsCodStep
     * 
     * <p>Indicate whether the property CodStep exists with a
     * valid value or not.
     * @return CodStep exists flag
     */
    public boolean existsCodStep() {
      try { return getCodStep() != null; }
      catch(InvalidRequest except) { return false; }
    }
    
    /**
     * __StepManagerInput__.existsCodNextStep
     * 
     * <p>Indicate whether the property CodNextStep exists with a
     * valid value or not.
     * @return CodNextStep exists flag
     */
    public boolean existsCodNextStep() {
      try { return getCodNextStep() != null; }
      catch(InvalidRequest except) { return false; }
    }
    
    /**
     * __StepManagerInput__.existsComments
     * 
     * <p>Indicate whether the property Comments exists with a
     * valid value or not.
     * @return Comments exists flag
     */
    public boolean existsComments() {
      try { return getComments() != null; }
      catch(InvalidRequest except) { return false; }
    }
    
    /**
     * __StepManagerInput__.existsIdGraph
     * 
     * <p>Indicate whether the property IdGraph exists with a
     * valid value or not.
     * @return IdGraph exists flag
     */
    public boolean existsIdGraph() {
      try { return getIdGraph() != null; }
      catch(InvalidRequest except) { return false; }
    }
    
    /**
     * __StepManagerInput__.existsOperation
     * 
     * <p>Indicate whether the property Operation exists with a
     * valid value or not.
     * @return Operation exists flag
     */
    public boolean existsOperation() {
      // Same check as the other properties, even though operation is declared with the extra true
      // argument.
      try { return getOperation() != null; }
      catch(InvalidRequest except) { return false; }
    }
    // </exa: Optional checking methods>
    
  }
  // </exs: __StepManagerInput__>
  
}
