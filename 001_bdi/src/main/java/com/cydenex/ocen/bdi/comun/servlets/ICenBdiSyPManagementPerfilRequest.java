/*
 * Describes the request tree for a profile-management call: one perfil record with its fields,
 * plus lists of entry ids and measure-type entity codes to add or delete. Each structure's
 * protected constructor registers its simple fields, then its child structures, in a fixed order,
 * and keeps the base index each append call returns. Every getter reads at that base plus a fixed
 * offset, so the order of the arrays and the offsets in the getters must change together. Callers
 * start from getPerfil on the interface and walk down; single children are read as instance 0, and
 * repeated ones by count and index.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Implementations hand out the parsed perfil tree through getPerfil; the nested static classes
 * define the layout that the tree is read against.
 */
public interface ICenBdiSyPManagementPerfilRequest extends Request,IValidable
{
  //complex definitions for this structure
  public static class __CenBdiSyPManagementPerfil__ extends ExchangeStructure2 
  {
    /**
     * Base index of this structure's child definitions; offset 0 is the Perfil child registered in
     * the constructor.
     */
    private int nInitialComplexDefinition;
    protected __CenBdiSyPManagementPerfil__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure[] pExchangeStructures={
            (ExchangeStructure)new Perfil()};
      // The returned base is what lets getPerfil find Perfil at offset 0, whatever definitions
      // were registered before it.
      nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
    }
    public __CenBdiSyPManagementPerfil__()
    {
      // The root's wire name is CenBdiSyPManagementPerfil, and it is neither repeatable nor
      // mandatory.
      this("CenBdiSyPManagementPerfil",false,false);
      // Only the public constructors install an arranger; the protected constructor that they
      // delegate to only registers definitions.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    public Perfil getPerfil()
        throws InvalidRequest
    {
      // Perfil is not repeatable, so its single occurrence is read as instance 0 of offset 0.
      return (Perfil)(Perfil)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
  }
  
  //complex definitions for this structure
  public static class Perfil extends ExchangeStructure2 
  {
    /**
     * Base index for the six simple fields declared in the constructor below.
     */
    private int nInitialSimpleDefinition;
    /**
     * Base index for the two child structures; Entries sits at offset 0 and Entities at offset 1.
     */
    private int nInitialComplexDefinition;
    protected Perfil(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bRepeatable,bMandatory);
      // Array order fixes the offsets used by the getters at the end of this class: id_perfil 0,
      // des_perfil 1, cod_perfil 2, id_config 3, optimist_lock 4, estado 5.
      ExchangeVariable[] pExchangeVariables=
        {
            (ExchangeVariable)new ExchangeVariable_Long("id_perfil","id_perfil field of CENBDI_SYP_PERFIL table",true),
            (ExchangeVariable)new ExchangeVariable_String("des_perfil","des_perfil field of CENBDI_SYP_PERFIL table"),
            (ExchangeVariable)new ExchangeVariable_Long("cod_perfil","cod_perfil field of CENBDI_SYP_PERFIL table"),
            (ExchangeVariable)new ExchangeVariable_Long("id_config", "id_config field of CENBDI_SYP_PERFIL table",true),
            (ExchangeVariable)new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL table",true),
            (ExchangeVariable)new ExchangeVariable_String("estado", "estado field of CENBDI_SYP_PERFIL table")
        };
      // Simple fields are appended before the child structures and get their own base, so the two
      // sets of offsets are counted separately.
      nInitialSimpleDefinition = appendSimpleDefinitions(pExchangeVariables);
      
      // Entries comes first and Entities second, which matches offsets 0 and 1 in getEntries and
      // getEntities.
      ExchangeStructure[] pExchangeStructures={
            (ExchangeStructure)new Entries(),
            (ExchangeStructure)new Entities()};
      nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
    }
    public Perfil()
    {
      this("perfil",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Groups the entry list to add and the entry list to delete under one non-repeatable "entries"
     * node.
     */
    public static class Entries extends ExchangeStructure2 

    {
      private int nInitialComplexDefinition;
      protected Entries(String strName,boolean bRepeatable,boolean bMandatory)
      {
        super(strName,bRepeatable,bMandatory);
        // NewEntries is at offset 0 and DeleteEntries at offset 1, which is what getNewEntries and
        // getDeleteEntries rely on.
        ExchangeStructure[] pExchangeStructures={
            (ExchangeStructure)new NewEntries(),
            (ExchangeStructure)new DeleteEntries()};
        nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
      }
      public Entries()
      {
        this("entries",false,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public NewEntries getNewEntries()
          throws InvalidRequest
      {
        // new_entries is not repeatable, so only instance 0 exists.
        return (NewEntries) (NewEntries) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
      }
      
      public DeleteEntries getDeleteEntries()
          throws InvalidRequest
      {
        // Offset 1 is DeleteEntries, the second element of the array in the constructor.
        return (DeleteEntries) (DeleteEntries) readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
      }
      
      /**
       * Wraps the repeated entry elements that list entries to add.
       */
      public static class NewEntries extends ExchangeStructure2 

      {
        private int nInitialComplexDefinition;
        protected NewEntries(String strName,boolean bRepeatable,boolean bMandatory)
        {
          super(strName,bRepeatable,bMandatory);
          ExchangeStructure[] pExchangeStructures={
              (ExchangeStructure)new Entry()};
          nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
        }
        public NewEntries()
        {
          this("new_entries",false,false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**
         * Entry is declared repeatable, so the list is read as this count plus indexed access
         * through getEntry.
         */
        public int getEntryCount()        
            throws InvalidRequest
        {
          return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
        }
        public Entry getEntry(int nIndex)
            throws InvalidRequest
        {
          // Reads the occurrence at nIndex of the single child definition at offset 0.
          return (Entry) (Entry) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
        }
        
        /**
         * An entry to add carries only id_entrada.
         */
        public static class Entry extends ExchangeStructure2 

        {
          private int nInitialSimpleDefinition;
          protected Entry(String strName,boolean bRepeatable,boolean bMandatory)
          {
            super(strName,bRepeatable,bMandatory);
            ExchangeVariable[] pExchangeVariables=
                {
                    (ExchangeVariable)new ExchangeVariable_Long("id_entrada","id_entrada field of CENBDI_SYP_CONFIG_ENT table",true)
                };
            nInitialSimpleDefinition = appendSimpleDefinitions(pExchangeVariables);
          }
          public Entry()
          {
            // The true argument makes entry repeatable, unlike the enclosing structures, which
            // pass false.
            this("entry",true,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }
          public Long getIdEntrada()
              throws InvalidRequest
          {
            // id_entrada is the only simple field, so it is at offset 0.
            return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
          }
        
        }
      
      }
      
      /**
       * Same shape as NewEntries, but its Entry class also carries optimist_lock.
       */
      public static class DeleteEntries extends ExchangeStructure2 

      {
        private int nInitialComplexDefinition;
        protected DeleteEntries(String strName,boolean bRepeatable,boolean bMandatory)
        {
          super(strName,bRepeatable,bMandatory);
          ExchangeStructure[] pExchangeStructures={
              (ExchangeStructure)new Entry()};
          nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
        }
        public DeleteEntries()
        {
          this("delete_entries",false,false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public int getEntryCount()        
            throws InvalidRequest
        {
          // Counts the repeated entry elements to delete; use it to bound the indexes passed to
          // getEntry.
          return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
        }
        public Entry getEntry(int nIndex)
            throws InvalidRequest
        {
          return (Entry) (Entry) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
        }
        
        /**
         * A class separate from NewEntries.Entry, although both use the wire name "entry"; this
         * one adds optimist_lock at offset 1.
         */
        public static class Entry extends ExchangeStructure2 

        {
          private int nInitialSimpleDefinition;
          protected Entry(String strName,boolean bRepeatable,boolean bMandatory)
          {
            super(strName,bRepeatable,bMandatory);
            ExchangeVariable[] pExchangeVariables=
                {
                    (ExchangeVariable)new ExchangeVariable_Long("id_entrada","id_entrada field of CENBDI_SYP_CONFIG_ENT table",true),
                    (ExchangeVariable)new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_CONFIG_ENT table",true)
                };
            nInitialSimpleDefinition = appendSimpleDefinitions(pExchangeVariables);
          }
          public Entry()
          {
            this("entry",true,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }
          public Long getIdEntrada()
              throws InvalidRequest
          {
            return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
          }
          public Long getOptimistLock()
              throws InvalidRequest
          {
              // Offset 1 is optimist_lock, the second variable in the constructor's array.
              return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
          }
        }
      }
    }
  
    /**
     * Holds the single measure_types node that lists entity codes to add or remove.
     */
    public static class Entities extends ExchangeStructure2 
    {
      private int nInitialComplexDefinition;
      protected Entities(String strName,boolean bRepeatable,boolean bMandatory)
      {
        super(strName,bRepeatable,bMandatory);
        ExchangeStructure[] pExchangeStructures={
            (ExchangeStructure)new MeasureTypes()};
        nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
      }
      public Entities()
      {
        this("entities",false,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public MeasureTypes getMeasureTypes()
          throws InvalidRequest
      {
        // measure_types is the only child, so it is read at offset 0, instance 0.
        return (MeasureTypes) (MeasureTypes) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
      }
      /**
       * Pairs the list of codes to add (offset 0) with the list to delete (offset 1).
       */
      public static class MeasureTypes extends ExchangeStructure2 

      {
        private int nInitialComplexDefinition;
        protected MeasureTypes(String strName,boolean bRepeatable,boolean bMandatory)
        {
          super(strName,bRepeatable,bMandatory);
          ExchangeStructure[] pExchangeStructures={
              (ExchangeStructure)new NewEntities(),
              (ExchangeStructure)new DeleteEntities()};
          nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
        }
        public MeasureTypes()
        {
          this("measure_types",false,false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public NewEntities getNewEntities()
            throws InvalidRequest
        {
          // Offset 0 is NewEntities, the first element of the constructor's array.
          return (NewEntities) (NewEntities) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
        }
        
        public DeleteEntities getDeleteEntities()
            throws InvalidRequest
        {
          // Offset 1 is DeleteEntities.
          return (DeleteEntities) (DeleteEntities) readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
        }
        
        /**
         * Wraps the repeated entity elements whose codes are to be added.
         */
        public static class NewEntities extends ExchangeStructure2 
        {
          private int nInitialComplexDefinition;
          protected NewEntities(String strName,boolean bRepeatable,boolean bMandatory)
          {
            super(strName,bRepeatable,bMandatory);
            ExchangeStructure[] pExchangeStructures={
                (ExchangeStructure)new Entity()};
            nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
          }
          public NewEntities()
          {
            this("new_entities",false,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }
          
          public int getEntityCount()          
              throws InvalidRequest
          {
            // Number of repeated entity occurrences; getEntity reads them by index.
            return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
          }
          public Entity getEntity(int nIndex)
              throws InvalidRequest
          {
            return (Entity) (Entity) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
          }
          
          /**
           * Each entity carries one string, cod_entity, at offset 0.
           */
          public static class Entity extends ExchangeStructure2 
          {
            private int nInitialSimpleDefinition;
            protected Entity(String strName,boolean bRepeatable,boolean bMandatory)
            {
              super(strName,bRepeatable,bMandatory);
              ExchangeVariable[] pExchangeVariables=
                  {(ExchangeVariable)new ExchangeVariable_String("cod_entity","codigo del tipo de medida")};
              nInitialSimpleDefinition = appendSimpleDefinitions(pExchangeVariables);
            }
            public Entity()
            {
              // entity is repeatable, so a single new_entities node can list many codes.
              this("entity",true,false);
              writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public String getCodEntity()
                throws InvalidRequest
            {
              return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
            }
          }
        }
        
        /**
         * Same layout as NewEntities: a repeated entity list with one cod_entity string, used for
         * codes to remove.
         */
        public static class DeleteEntities extends ExchangeStructure2 

        {
          private int nInitialComplexDefinition;
          protected DeleteEntities(String strName,boolean bRepeatable,boolean bMandatory)
          {
            super(strName,bRepeatable,bMandatory);
            ExchangeStructure[] pExchangeStructures={
                (ExchangeStructure)new Entity()};
            nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
          }
          public DeleteEntities()
          {
            this("delete_entities",false,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }
          
          public int getEntityCount()          
              throws InvalidRequest
          {
            // Counts the entity occurrences to delete.
            return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
          }
          public Entity getEntity(int nIndex)
              throws InvalidRequest
          {
            return (Entity) (Entity) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
          }
          
          public static class Entity extends ExchangeStructure2 

          {
            private int nInitialSimpleDefinition;
            protected Entity(String strName,boolean bRepeatable,boolean bMandatory)
            {
              super(strName,bRepeatable,bMandatory);
              ExchangeVariable[] pExchangeVariables=
                  {(ExchangeVariable)new ExchangeVariable_String("cod_entity","codigo del tipo de medida")};
              nInitialSimpleDefinition = appendSimpleDefinitions(pExchangeVariables);
            }
            public Entity()
            {
              // Repeatable like the entity in NewEntities, with the same wire name.
              this("entity",true,false);
              writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public String getCodEntity()
                throws InvalidRequest
            {
              return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
            }
          }
        
        }
      }
    }
      
    //struct getters
    public Entries getEntries()
        throws InvalidRequest
    {
      // Offset 0 is Entries, appended first in the Perfil constructor.
      return (Entries) (Entries) readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
    public Entities getEntities()
        throws InvalidRequest
    {
      // Offset 1 is Entities.
      return (Entities) (Entities) readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
    }
    
    //getter for simple data
    public Long getIdPerfil()
        throws InvalidRequest
    {
      // Offset 0 is id_perfil.
      return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0],false);
    }
      
    public String getDesPerfil()
        throws InvalidRequest
    {
      // Offset 1 is des_perfil, read as a String.
      return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+1],false);
    }
      
    public Long getCodPerfil()
        throws InvalidRequest
    {
      // Offset 2 is cod_perfil.
      return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+2],false);
    }
    
    public Long getIdConfig()
        throws InvalidRequest
    {
      // Offset 3 is id_config.
      return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+3],false);
    }
    
    public Long getOptimistLock()
        throws InvalidRequest
    {
      // Offset 4 is optimist_lock.
      return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+4],false);
    }
    
    public String getEstado()
        throws InvalidRequest
    {
      // Offset 5 is estado, the last simple field.
      return (String)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+5],false);
    }
  }
  
  //struct getters
  public Perfil getPerfil()
      throws InvalidRequest;
}
