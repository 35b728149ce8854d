/*
 * Defines the shape of an update-management-criteria request as a tree of exchange structures and
 * gives typed read access to it. The root structure holds one Global section. Global holds an
 * InsertUpdate section and a Delete section, and each of those holds a repeatable list of Criteria
 * records. Each getter finds its child structure or field by adding a fixed offset to the index
 * that was returned when the definitions were appended in the constructor. The exists* methods
 * wrap those getters and turn an InvalidRequest into false. The root class also keeps a static
 * Session that every instance shares.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.IValidable;
import isf.servlets.Request;
import isf.servlets.Session;

public interface ICenBdiIgUpdateManagementCriteriaRequest
  extends Request, IValidable
{
  /**
   * Gives the single Global section of the request, and throws InvalidRequest when it cannot be
   * read.
   */
  public Global getGlobal()
    throws isf.servlets.InvalidRequest;
  
  public boolean existsGlobal();
  
  
  /**
   * Root exchange structure for the request, holding exactly one child definition, Global.
   */
  public static class __CenBdiIgUpdateManagementCriteria__ extends isf.servlets.ExchangeStructure3
  {
    /**
     * Index that appendComplexDefinitions returned for the first entry of complex1; getGlobal
     * reads offset 0 from it.
     */
    private int nInitialComplexDefinition;
    
    /**
     * Registers the child definitions after the superclass has recorded the name and the
     * repeatable and mandatory flags; the public constructor calls it with fixed values.
     */
    protected __CenBdiIgUpdateManagementCriteria__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      final isf.servlets.ExchangeStructure[] complex1 = {
        new Global()};
      nInitialComplexDefinition = appendComplexDefinitions(complex1);
    }
    
    /**
     * Uses the name "CenBdiIgUpdateManagementCriteria", not repeatable and not mandatory. The
     * arranger is built only after this(...) has appended the Global definition, so the definition
     * already exists when the arranger receives the instance.
     */
    public __CenBdiIgUpdateManagementCriteria__()
    {
      this("CenBdiIgUpdateManagementCriteria", false, false);
      
      final isf.servlets.StructureArrangerNudeImpl2 arranger =
        new isf.servlets.StructureArrangerNudeImpl2(this); 
      writeArranger(arranger);
    }
    
    /**
     * Assigns the static SESSION field, so the new session applies to every instance of this
     * class, not just this one.
     */
    void writeSession(Session session)
    {
      SESSION = session; 
    }
    
    Session readSession()
    {
      return SESSION; 
    }
    
    public Global getGlobal()
      throws isf.servlets.InvalidRequest
    {
   		// Global is declared non-repeatable, so instance 0 is the one read.
   		return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    
    public boolean existsGlobal()
    {
      // Any InvalidRequest gives false, so a missing Global and an unreadable one look the same to
      // callers.
      try { return getGlobal() != null; }
      
      catch (isf.servlets.InvalidRequest ex) { return false; }
    }
    
    /**
     * Shared by all instances. It starts as an anonymous Session whose initialValue builds a new
     * Session, and it stays until writeSession replaces it.
     */
    static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
 }
  
  
  /**
   * Section under the root that groups the insert/update list and the delete list.
   */
  public static class Global extends isf.servlets.ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    
    protected Global(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      final isf.servlets.ExchangeStructure[] complex1 = {
        new InsertUpdate(),
        new Delete()};
      // The getters read InsertUpdate at offset 0 and Delete at offset 1 of this array, so a
      // reordering here must be matched in getInsertUpdate and getDelete.
      nInitialComplexDefinition = appendComplexDefinitions(complex1);
    }
    
    public Global()
    {
      this("Global", false, false);
      
      final isf.servlets.StructureArrangerNudeImpl2 arranger =
        new isf.servlets.StructureArrangerNudeImpl2(this); 
      writeArranger(arranger);
    }
    
    public InsertUpdate getInsertUpdate()
      throws isf.servlets.InvalidRequest
    {
   		return (InsertUpdate)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    
    public boolean existsInsertUpdate()
    {
      try { return getInsertUpdate() != null; }
      
      catch (isf.servlets.InvalidRequest ex) { return false; }
    }
    
    public Delete getDelete()
      throws isf.servlets.InvalidRequest
    {
   		// Offset 1 is the second entry of complex1, the Delete section.
   		return (Delete)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }
    
    public boolean existsDelete()
    {
      // Gives false when the Delete section is absent or reading it throws InvalidRequest.
      try { return getDelete() != null; }
      
      catch (isf.servlets.InvalidRequest ex) { return false; }
    }
    
        
    
  
    /**
     * Section that carries the criteria to insert or update as a repeatable list of Criteria.
     */
    public static class InsertUpdate extends isf.servlets.ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      
      protected InsertUpdate(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        final isf.servlets.ExchangeStructure[] complex1 = {
          new Criteria()};
        nInitialComplexDefinition = appendComplexDefinitions(complex1);
      }
      
      public InsertUpdate()
      {
        this("InsertUpdate", false, false);
        
        final isf.servlets.StructureArrangerNudeImpl2 arranger =
          new isf.servlets.StructureArrangerNudeImpl2(this); 
        writeArranger(arranger);
      }
      
      public int getCriteriaCount()
        throws isf.servlets.InvalidRequest
      {
        // Reports how many Criteria instances the request carries; valid indices for getCriteria
        // run from 0 to one less than this count.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      
      public Criteria getCriteria(int i)
        throws isf.servlets.InvalidRequest
      {
     		// Reads the i-th Criteria from the single definition at offset 0.
     		return (Criteria)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
      }
      
      public boolean existsCriteria()
      {
        // Example: a request with two Criteria gives count 2 and true; with none, or when counting
        // throws InvalidRequest, it gives false.
        try { return getCriteriaCount() > 0; }
        
        catch (isf.servlets.InvalidRequest ex) { return false; }
      }
      
          
      
    
      /**
       * One criteria record to insert or update, with seven typed fields.
       */
      public static class Criteria extends isf.servlets.ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected Criteria(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          // The getters read these fields by position: id_manage_criteria 0, id_criteria_type 1,
          // description 2, id_parent_manage_criteria 3, id_seq_element 4, optimist_lock 5, code 6.
          // The description text of id_manage_criteria says a negative value means insert, and
          // otherwise it holds the id to update.
          final isf.servlets.ExchangeVariable[] simple1 = {
            new isf.servlets.ExchangeVariable_Long("id_manage_criteria", "Negativo para insertar o id del management criteria de CENBDT_MANAGEMENT_CRITERIA", true),
            new isf.servlets.ExchangeVariable_Long("id_criteria_type", "id del tipo de criterio de CENBDT_CRITERIA_TYPE", true),
            new isf.servlets.ExchangeVariable_String("description", "Descripci\u00f3n del criterio", true),    
            new isf.servlets.ExchangeVariable_Long("id_parent_manage_criteria", "Id del id_manage_criteria del que cuelga este criterio"),
            new isf.servlets.ExchangeVariable_Long("id_seq_element", "secuencial de CENBDE_ELEMENTOS al que hace referencia el criterio"),
            new isf.servlets.ExchangeVariable_Long("optimist_lock", "Control de registro corrupto", true),
            new isf.servlets.ExchangeVariable_String("code", "C\u00f3digo")};
          // Base index for the offsets above; appendSimpleDefinitions returned it for simple1[0].
          nInitialSimpleDefinition = appendSimpleDefinitions(simple1);
        }
        
        public Criteria()
        {
          // Repeatable is true here, unlike the enclosing sections, which is what lets
          // InsertUpdate hold many Criteria.
          this("Criteria", true, false);
          
          final isf.servlets.StructureArrangerNudeImpl2 arranger =
            new isf.servlets.StructureArrangerNudeImpl2(this); 
          writeArranger(arranger);
        }
        
        public Long getIdManageCriteria()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 0 is id_manage_criteria. The result is a boxed Long that may be null, which
     		// is the case existsIdManageCriteria checks.
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        public boolean existsIdManageCriteria()
        {
          try { return getIdManageCriteria() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
        public Long getIdCriteriaType()
          throws isf.servlets.InvalidRequest
        {
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        
        public boolean existsIdCriteriaType()
        {
          try { return getIdCriteriaType() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
        public String getDescription()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 2 is description, declared as ExchangeVariable_String, so the cast is to
     		// String.
     		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        
        public boolean existsDescription()
        {
          try { return getDescription() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
    
              
        public Long getIdParentManageCriteria()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 3 is id_parent_manage_criteria, which by its description text refers to the
     		// id_manage_criteria of another criterion.
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        
        public boolean existsIdParentManageCriteria()
        {
          try { return getIdParentManageCriteria() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
        public Long getIdSeqElement()
          throws isf.servlets.InvalidRequest
        {
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        
        public boolean existsIdSeqElement()
        {
          try { return getIdSeqElement() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
                        
        public Long getOptimistLock()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 5 is optimist_lock, which the request carries for each record.
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
        
        public boolean existsOptimistLock()
        {
          try { return getOptimistLock() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
            
        public String getCode()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 6 is code, the last entry of simple1.
     		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }
        
        public boolean existsCode()
        {
          try { return getCode() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
      }
      
      
      
      
        
      
    }
    
    
    
    
  
    /**
     * Delete section, built the same way as InsertUpdate. Its Criteria is a separate nested class
     * that has only two fields.
     */
    public static class Delete extends isf.servlets.ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      
      protected Delete(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        final isf.servlets.ExchangeStructure[] complex1 = {
          new Criteria()};
        nInitialComplexDefinition = appendComplexDefinitions(complex1);
      }
      
      public Delete()
      {
        this("Delete", false, false);
        
        final isf.servlets.StructureArrangerNudeImpl2 arranger =
          new isf.servlets.StructureArrangerNudeImpl2(this); 
        writeArranger(arranger);
      }
      
      public int getCriteriaCount()
        throws isf.servlets.InvalidRequest
      {
        // Number of Criteria records to delete.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      
      public Criteria getCriteria(int i)
        throws isf.servlets.InvalidRequest
      {
     		return (Criteria)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
      }
      
      public boolean existsCriteria()
      {
        try { return getCriteriaCount() > 0; }
        
        catch (isf.servlets.InvalidRequest ex) { return false; }
      }
      
          
      
    
      public static class Criteria extends isf.servlets.ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected Criteria(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          // The getters read id_manage_criteria at offset 0 and optimist_lock at offset 1.
          final isf.servlets.ExchangeVariable[] simple1 = {
            new isf.servlets.ExchangeVariable_Long("id_manage_criteria", "id del criterio a eliminar de CENBDT_CRITERIA_TYPE", true),
            new isf.servlets.ExchangeVariable_Long("optimist_lock", "Control de registro corrupto", true)};
          nInitialSimpleDefinition = appendSimpleDefinitions(simple1);
        }
        
        public Criteria()
        {
          // Repeatable, so one request can delete several criteria.
          this("Criteria", true, false);
          
          final isf.servlets.StructureArrangerNudeImpl2 arranger =
            new isf.servlets.StructureArrangerNudeImpl2(this); 
          writeArranger(arranger);
        }
        
        public Long getIdManageCriteria()
          throws isf.servlets.InvalidRequest
        {
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        public boolean existsIdManageCriteria()
        {
          try { return getIdManageCriteria() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
        public Long getOptimistLock()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 1 is optimist_lock, the second and last field of this record.
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        
        public boolean existsOptimistLock()
        {
          try { return getOptimistLock() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
              }
    
        
      
    }
  
  }
  
  
}
