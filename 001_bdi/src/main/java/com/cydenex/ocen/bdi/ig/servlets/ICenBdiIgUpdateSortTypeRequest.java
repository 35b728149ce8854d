/*
 * Defines the shape of an update-sort-type request as a tree of exchange structures and gives
 * typed read access to it. The root holds one Global section. Global holds an InsertUpdate section
 * and a Delete section, and each of those holds a repeatable list of SortType records. Getters
 * find child structures and fields by adding a fixed offset to the index returned when the
 * definitions were appended. The exists* methods turn an InvalidRequest into false. The root class
 * keeps a static Session shared by all instances.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.IValidable;
import isf.servlets.Request;
import isf.servlets.Session;

public interface ICenBdiIgUpdateSortTypeRequest
  extends Request, IValidable
{
  public Global getGlobal()
    throws isf.servlets.InvalidRequest;
  
  public boolean existsGlobal();
  
  
  /**
   * Root exchange structure for the request, with one child definition, Global.
   */
  public static class __CenBdiIgUpdateSortType__ extends isf.servlets.ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    
    protected __CenBdiIgUpdateSortType__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      final isf.servlets.ExchangeStructure[] complex1 = {
        new Global()};
      // getGlobal reads this index plus 0, the single Global entry of complex1.
      nInitialComplexDefinition = appendComplexDefinitions(complex1);
    }
    
    public __CenBdiIgUpdateSortType__()
    {
      // Uses the name "CenBdiIgUpdateSortType", not repeatable and not mandatory. The arranger is
      // attached after the Global definition has been appended.
      this("CenBdiIgUpdateSortType", false, false);
      
      final isf.servlets.StructureArrangerNudeImpl2 arranger =
        new isf.servlets.StructureArrangerNudeImpl2(this); 
      writeArranger(arranger);
    }
    
    /**
     * Replaces the static SESSION, so the change applies to every instance of this class.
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
   		// Global is non-repeatable, so instance 0 is read.
   		return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    
    public boolean existsGlobal()
    {
      // Any InvalidRequest gives false, the same result as a missing Global.
      try { return getGlobal() != null; }
      
      catch (isf.servlets.InvalidRequest ex) { return false; }
    }
    
    static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
 }
  
  
  /**
   * Section that groups the insert/update list and the delete list of sort types.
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
      // InsertUpdate sits at offset 0 and Delete at offset 1, matching the offsets used by
      // getInsertUpdate and getDelete.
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
   		// Offset 1 of complex1 is the Delete section.
   		return (Delete)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }
    
    public boolean existsDelete()
    {
      try { return getDelete() != null; }
      
      catch (isf.servlets.InvalidRequest ex) { return false; }
    }
    
        
    
  
    /**
     * Section carrying the sort types to insert or update as a repeatable list.
     */
    public static class InsertUpdate extends isf.servlets.ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      
      protected InsertUpdate(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        final isf.servlets.ExchangeStructure[] complex1 = {
          new SortType()};
        nInitialComplexDefinition = appendComplexDefinitions(complex1);
      }
      
      public InsertUpdate()
      {
        this("InsertUpdate", false, false);
        
        final isf.servlets.StructureArrangerNudeImpl2 arranger =
        new isf.servlets.StructureArrangerNudeImpl2(this); 
        writeArranger(arranger);
      }
      
      public int getSortTypeCount()
        throws isf.servlets.InvalidRequest
      {
        // Number of SortType instances; getSortType accepts indices from 0 to one less than this
        // count.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      
      public SortType getSortType(int i)
        throws isf.servlets.InvalidRequest
      {
     		return (SortType)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
      }
      
      public boolean existsSortType()
      {
        // Example: three SortType records give true; zero records, or an InvalidRequest while
        // counting, give false.
        try { return getSortTypeCount() > 0; }
        
        catch (isf.servlets.InvalidRequest ex) { return false; }
      }
        
      
    
      /**
       * One sort-type record to insert or update, with five typed fields.
       */
      public static class SortType extends isf.servlets.ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected SortType(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          // The getters read these fields by position: id_sort_type 0, id_criteria_type 1,
          // description 2, module 3, optimist_lock 4. The description text of id_sort_type says a
          // negative value means insert, and otherwise it holds the id to update.
          final isf.servlets.ExchangeVariable[] simple1 = {
            new isf.servlets.ExchangeVariable_Long("id_sort_type", "Negativo para insertar o id del criterio a actualizar de CENBDT_SORT_TYPE", true),
            new isf.servlets.ExchangeVariable_Long("id_criteria_type", "Tipo de Criterio asociado", true),
            new isf.servlets.ExchangeVariable_String("description", "Descripci\u00f3n del criterio", true),
            new isf.servlets.ExchangeVariable_String("module", "Contiene el m\u00f3dulo al que pertenece el criterio", true),
            new isf.servlets.ExchangeVariable_Long("optimist_lock", "Control de registro corrupto", true)};
          nInitialSimpleDefinition = appendSimpleDefinitions(simple1);
        }
        
        public SortType()
        {
          // Repeatable is true, which lets InsertUpdate carry many SortType records.
          this("SortType", true, false);
          
          final isf.servlets.StructureArrangerNudeImpl2 arranger =
            new isf.servlets.StructureArrangerNudeImpl2(this); 
          writeArranger(arranger);
        }
        
        public Long getIdSortType()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 0 is id_sort_type, read as a boxed Long that may be null.
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        public boolean existsIdSortType()
        {
          try { return getIdSortType() != null; }
          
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
     		// Offset 2 is description, an ExchangeVariable_String, hence the String cast.
     		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        
        public boolean existsDescription()
        {
          try { return getDescription() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
            
        public String getModule()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 3 is module, which by its description text names the module the criterion
     		// belongs to.
     		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        
        public boolean existsModule()
        {
          try { return getModule() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
            
        public Long getOptimistLock()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 4 is optimist_lock, the last of the five fields.
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        
        public boolean existsOptimistLock()
        {
          try { return getOptimistLock() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
    
      }
      
      
      
      
        
      
    }
    
    
    
    
  
    /**
     * Delete section, built like InsertUpdate. Its SortType is a separate nested class with only
     * two fields.
     */
    public static class Delete extends isf.servlets.ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      
      protected Delete(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        final isf.servlets.ExchangeStructure[] complex1 = {
          new SortType()};
        nInitialComplexDefinition = appendComplexDefinitions(complex1);
      }
      
      public Delete()
      {
        this("Delete", false, false);
        
        final isf.servlets.StructureArrangerNudeImpl2 arranger =
          new isf.servlets.StructureArrangerNudeImpl2(this); 
        writeArranger(arranger);
      }
      
      public int getSortTypeCount()
        throws isf.servlets.InvalidRequest
      {
        // Number of SortType records to delete.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      
      public SortType getSortType(int i)
        throws isf.servlets.InvalidRequest
      {
     		return (SortType)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
      }
      
      public boolean existsSortType()
      {
        try { return getSortTypeCount() > 0; }
        
        catch (isf.servlets.InvalidRequest ex) { return false; }
      }
        
      
    
      public static class SortType extends isf.servlets.ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected SortType(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          // The getters read id_sort_type at offset 0 and optimist_lock at offset 1.
          final isf.servlets.ExchangeVariable[] simple1 = {
            new isf.servlets.ExchangeVariable_Long("id_sort_type", "id del criterio a eliminar de CENBDT_SORT_TYPE", true),
            new isf.servlets.ExchangeVariable_Long("optimist_lock", "Control de registro corrupto en CENBDT_SORT_TYPE", true)};
          nInitialSimpleDefinition = appendSimpleDefinitions(simple1);
        }
        
        public SortType()
        {
          // Repeatable, so one request can delete several sort types.
          this("SortType", true, false);
          
          final isf.servlets.StructureArrangerNudeImpl2 arranger =
            new isf.servlets.StructureArrangerNudeImpl2(this); 
          writeArranger(arranger);
        }
        
        public Long getIdSortType()
          throws isf.servlets.InvalidRequest
        {
     		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        public boolean existsIdSortType()
        {
          try { return getIdSortType() != null; }
          
          catch (isf.servlets.InvalidRequest ex) { return false; }
        }
        
        public Long getOptimistLock()
          throws isf.servlets.InvalidRequest
        {
     		// Offset 1 is optimist_lock for the record being deleted.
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
