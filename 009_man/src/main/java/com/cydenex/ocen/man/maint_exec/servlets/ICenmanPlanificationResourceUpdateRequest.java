/*
 * Defines typed read accessors over a nested exchange structure for a planification resource
 * update request. The root holds one UpdateGlobal block, which in turn holds thirteen scalar
 * variables and nine child structures, some of which nest one more level of repeated rows. Each
 * structure class appends its variable and child definitions in its constructor and keeps the int
 * that each append call returns. Every getter then reads the definition at that stored base plus a
 * fixed offset, so the offsets must follow the order of the definition arrays. Single children are
 * read at instance 0, while repeatable ones are exposed through a count and an indexed getter, and
 * every exists method wraps its getter and turns an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for a Request that is also IValidable, narrowed to access to its UpdateGlobal block.
 * Callers that cannot be sure the block is there should test existsUpdateGlobal first, because
 * getUpdateGlobal signals a failed read by throwing InvalidRequest rather than by returning a
 * flag.
 */
public abstract interface ICenmanPlanificationResourceUpdateRequest
  extends Request, IValidable
{
  /**
   * Returns the request's single UpdateGlobal block, or throws InvalidRequest when it cannot be
   * read.
   */
  public abstract UpdateGlobal getUpdateGlobal()
    throws InvalidRequest;
  
  /**
   * Non-throwing probe for the UpdateGlobal block. A false result covers both a block that is
   * absent and a read that failed, so it cannot tell those two cases apart.
   */
  public abstract boolean existsUpdateGlobal();
  
  /**
   * Root exchange structure named CenmanPlanificationResourceUpdate, with UpdateGlobal as its one
   * child definition. Its getUpdateGlobal and existsUpdateGlobal methods have the same signatures
   * as the two interface methods above.
   */
  static class __CenmanPlanificationResourceUpdate__
    extends ExchangeStructure3
  {
    /**
     * Position returned by appendComplexDefinitions for the first child this class appended.
     * Getters add their offset to this value instead of assuming that the child sits at index 0.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session object is shared by every instance of this class. The anonymous
     * subclass overrides initialValue to hand out a new Session, and writeSession can replace the
     * whole shared object.
     */
    static Session SESSION = new Session()
    {
      protected Session initialValue()
      {
        return new Session();
      }
    };
    
    /**
     * Appends the child definitions. The public constructor delegates here with a fixed name and
     * fixed flags.
     */
    protected __CenmanPlanificationResourceUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      // The array order fixes the offsets the getters use: UpdateGlobal is element 0, so it is
      // read as nInitialComplexDefinition+0. Putting another entry in front of it would require
      // changing that offset.
      ExchangeStructure[] complexDefinitions = { new UpdateGlobal() };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenmanPlanificationResourceUpdate__()
    {
      // Builds the root as not repeatable and not mandatory, by the flag parameter names, under
      // its fixed structure name.
      this("CenmanPlanificationResourceUpdate", false, false);
      // This runs after the delegated constructor has appended the child definition, so the
      // arranger is given a structure whose UpdateGlobal definition already exists.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    /**
     * Assigns the static field, so the new Session becomes visible to every instance and not only
     * to the one it was called on.
     */
    void writeSession(Session session)
    {
      SESSION = session;
    }
    
    /**
     * Returns the shared static Session. That is the value last stored by writeSession, or the one
     * created when the class was initialised if writeSession was never called.
     */
    Session readSession()
    {
      return SESSION;
    }
    
    public UpdateGlobal getUpdateGlobal()
      throws InvalidRequest
    {
      // Reads the child definition at base+0 and takes instance 0, because UpdateGlobal is
      // declared non-repeatable. The cast matches the UpdateGlobal object that was placed at that
      // position in the constructor.
      return (UpdateGlobal)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
    
    public boolean existsUpdateGlobal()
    {
      // An InvalidRequest from the getter is swallowed and control falls through to return false,
      // so callers can branch on presence without a try block. Every exists method below repeats
      // this pattern.
      try
      {
        return getUpdateGlobal() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
  }
  
  /**
   * Main payload block, with thirteen scalar variables (two Long values followed by eleven Boo_
   * strings) and nine child structures. Some of those children are single wrappers and some are
   * repeated directly.
   */
  public static class UpdateGlobal
    extends ExchangeStructure3
  {
    /**
     * Base index of the thirteen scalar variables this class appended. The field getters index
     * simpleDefinitions with this base plus 0 to 12.
     */
    private int nInitialSimpleDefinition;
    /**
     * Base index of the nine child structures. The child getters read readFinalStructureForRead at
     * this base plus 0 to 8.
     */
    private int nInitialComplexDefinition;
    
    protected UpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      // This order is the contract for the getters: id_accion_mto is offset 0, optimist_lock is 1,
      // Boo_Own_Per is 2, and so on up to Boo_Work_Total_Units at 12. Inserting or moving an entry
      // shifts every later offset. Only the two Long variables are given a third argument of true,
      // and the strings get an empty second argument.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_accion_mto", "ID Acción de Mantenimiento", true), 
        new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true), 
        new ExchangeVariable_String("Boo_Own_Per", ""), 
        new ExchangeVariable_String("Boo_Ext_Per", ""), 
        new ExchangeVariable_String("Boo_Ext_Per_Ta", ""), 
        new ExchangeVariable_String("Boo_Mat_Rep", ""), 
        new ExchangeVariable_String("Boo_Mat_Prop", ""), 
        new ExchangeVariable_String("Boo_Mat_Ext", ""), 
        new ExchangeVariable_String("Boo_Others_Pro", ""), 
        new ExchangeVariable_String("Boo_Others_Ext", ""), 
        new ExchangeVariable_String("Boo_Others_Trans", ""), 
        new ExchangeVariable_String("Boo_Work_Units", ""), 
        new ExchangeVariable_String("Boo_Work_Total_Units", "") };
      // Keeps the start of this batch. For example, if the append returns 0, getBooWorkTotalUnits
      // reads simpleDefinitions[0+12], the thirteenth entry above.
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // The child order fixes the offsets: Propio 0, ExternoAdmon 1, TantoAlzado 2, RepuestoSec 3,
      // MaterialPropio 4, MaterialExternoSec 5, OtrosSec 6, UnidadesObraSec 7 and
      // UnidadesObraTotal 8.
      ExchangeStructure[] complexDefinitions = { 
        new Propio(), new ExternoAdmon(), new TantoAlzado(), new RepuestoSec(), new MaterialPropio(), new MaterialExternoSec(), 
        new OtrosSec(), new UnidadesObraSec(), new UnidadesObraTotal() };      
      // The complex batch is appended after the simple one and keeps a separate base, so the two
      // sets of offsets never interfere.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public UpdateGlobal()
    {
      // Named UpdateGlobal, and passed false for both the repeatable and the mandatory flag.
      this("UpdateGlobal", false, false);
      // Attached only after both definition batches exist, in the same order the root class uses.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    public Propio getPropio()
      throws InvalidRequest
    {
      // Propio is declared non-repeatable, so its one instance is read at 0 from the definition at
      // base+0.
      return (Propio)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
    
    public boolean existsPropio()
    {
      try
      {
        return getPropio() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public ExternoAdmon getExternoAdmon()
      throws InvalidRequest
    {
      // ExternoAdmon sits at offset 1 and is also a single instance.
      return (ExternoAdmon)readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
    }
    
    public boolean existsExternoAdmon()
    {
      try
      {
        return getExternoAdmon() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    /**
     * TantoAlzado is repeatable, so it is exposed as a count plus an indexed getter rather than
     * through a single-instance getter.
     */
    public int getTantoAlzadoCount()
      throws InvalidRequest
    {
      return readFinalStructureForRead(this.nInitialComplexDefinition+2).readInstanceCount();
    }
    
    public TantoAlzado getTantoAlzado(int nLocation)
      throws InvalidRequest
    {
      // nLocation picks one repetition. Loop from 0 up to getTantoAlzadoCount() minus 1; for
      // example, a count of 3 gives locations 0, 1 and 2.
      return (TantoAlzado)readFinalStructureForRead(this.nInitialComplexDefinition+2).readInstance(nLocation);
    }
    
    public boolean existsTantoAlzado()
    {
      try
      {
        // Presence here means a count above zero, so a section with no repetitions reports false
        // even though its definition is registered.
        return getTantoAlzadoCount() > 0;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public RepuestoSec getRepuestoSec()
      throws InvalidRequest
    {
      // RepuestoSec, at offset 3, is a single wrapper whose repeated rows are the RepuestoNodo
      // entries inside it.
      return (RepuestoSec)readFinalStructureForRead(this.nInitialComplexDefinition+3).readInstance(0);
    }
    
    public boolean existsRepuestoSec()
    {
      try
      {
        return getRepuestoSec() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public int getMaterialPropioCount()
      throws InvalidRequest
    {
      // MaterialPropio, at offset 4, repeats directly under UpdateGlobal without a wrapper, unlike
      // the external material rows under MaterialExternoSec.
      return readFinalStructureForRead(this.nInitialComplexDefinition+4).readInstanceCount();
    }
    
    public MaterialPropio getMaterialPropio(int nLocation)
      throws InvalidRequest
    {
      // Same indexing rule as getTantoAlzado: valid locations run from 0 to
      // getMaterialPropioCount() minus 1.
      return (MaterialPropio)readFinalStructureForRead(this.nInitialComplexDefinition+4).readInstance(nLocation);
    }
    
    public boolean existsMaterialPropio()
    {
      try
      {
        return getMaterialPropioCount() > 0;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public MaterialExternoSec getMaterialExternoSec()
      throws InvalidRequest
    {
      // MaterialExternoSec, at offset 5, is the single wrapper around the repeatable
      // MaterialExternoNodo rows.
      return (MaterialExternoSec)readFinalStructureForRead(this.nInitialComplexDefinition+5).readInstance(0);
    }
    
    public boolean existsMaterialExternoSec()
    {
      try
      {
        return getMaterialExternoSec() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public OtrosSec getOtrosSec()
      throws InvalidRequest
    {
      // OtrosSec, at offset 6, is the single wrapper around the OtrosNodo rows.
      return (OtrosSec)readFinalStructureForRead(this.nInitialComplexDefinition+6).readInstance(0);
    }
    
    public boolean existsOtrosSec()
    {
      try
      {
        return getOtrosSec() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public UnidadesObraSec getUnidadesObraSec()
      throws InvalidRequest
    {
      // UnidadesObraSec, at offset 7, is the single wrapper around the UnidadesObraNodo rows.
      return (UnidadesObraSec)readFinalStructureForRead(this.nInitialComplexDefinition+7).readInstance(0);
    }
    
    public boolean existsUnidadesObraSec()
    {
      try
      {
        return getUnidadesObraSec() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public int getUnidadesObraTotalCount()
      throws InvalidRequest
    {
      // UnidadesObraTotal, at offset 8, is repeated directly, like TantoAlzado and MaterialPropio.
      return readFinalStructureForRead(this.nInitialComplexDefinition+8).readInstanceCount();
    }
    
    public UnidadesObraTotal getUnidadesObraTotal(int nLocation)
      throws InvalidRequest
    {
      return (UnidadesObraTotal)readFinalStructureForRead(this.nInitialComplexDefinition+8).readInstance(nLocation);
    }
    
    public boolean existsUnidadesObraTotal()
    {
      try
      {
        return getUnidadesObraTotalCount() > 0;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getIdAccionMto()
      throws InvalidRequest
    {
      // Offset 0 holds the ExchangeVariable_Long id_accion_mto, hence the Long cast. Every field
      // getter in this file passes false as the second argument of readFieldValue.
      return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
    }
    
    public boolean existsIdAccionMto()
    {
      try
      {
        return getIdAccionMto() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public Long getOptimistLock()
      throws InvalidRequest
    {
      // Offset 1 is optimist_lock, which is also declared as an ExchangeVariable_Long. Keep the
      // cast in step with that declaration.
      return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
    }
    
    public boolean existsOptimistLock()
    {
      try
      {
        return getOptimistLock() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooOwnPer()
      throws InvalidRequest
    {
      // Offset 2 is Boo_Own_Per. It is declared as an ExchangeVariable_String, so it comes back as
      // a String and callers must interpret the text themselves.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
    }
    
    public boolean existsBooOwnPer()
    {
      try
      {
        return getBooOwnPer() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooExtPer()
      throws InvalidRequest
    {
      // Offset 3 is Boo_Ext_Per.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
    }
    
    public boolean existsBooExtPer()
    {
      try
      {
        return getBooExtPer() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooExtPerTa()
      throws InvalidRequest
    {
      // Offset 4 is Boo_Ext_Per_Ta.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false);
    }
    
    public boolean existsBooExtPerTa()
    {
      try
      {
        return getBooExtPerTa() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooMatRep()
      throws InvalidRequest
    {
      // Offset 5 is Boo_Mat_Rep.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5], false);
    }
    
    public boolean existsBooMatRep()
    {
      try
      {
        return getBooMatRep() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooMatProp()
      throws InvalidRequest
    {
      // Offset 6 is Boo_Mat_Prop.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6], false);
    }
    
    public boolean existsBooMatProp()
    {
      try
      {
        return getBooMatProp() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooMatExt()
      throws InvalidRequest
    {
      // Offset 7 is Boo_Mat_Ext.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7], false);
    }
    
    public boolean existsBooMatExt()
    {
      try
      {
        return getBooMatExt() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooOthersPro()
      throws InvalidRequest
    {
      // Offset 8 is Boo_Others_Pro.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8], false);
    }
    
    public boolean existsBooOthersPro()
    {
      try
      {
        return getBooOthersPro() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooOthersExt()
      throws InvalidRequest
    {
      // Offset 9 is Boo_Others_Ext.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9], false);
    }
    
    public boolean existsBooOthersExt()
    {
      try
      {
        return getBooOthersExt() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooOthersTrans()
      throws InvalidRequest
    {
      // Offset 10 is Boo_Others_Trans.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+10], false);
    }
    
    public boolean existsBooOthersTrans()
    {
      try
      {
        return getBooOthersTrans() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooWorkUnits()
      throws InvalidRequest
    {
      // Offset 11 is Boo_Work_Units.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+11], false);
    }
    
    public boolean existsBooWorkUnits()
    {
      try
      {
        return getBooWorkUnits() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    public String getBooWorkTotalUnits()
      throws InvalidRequest
    {
      // Offset 12 is the last of the thirteen entries. A variable appended after it would need
      // offset 13 in a new getter, while one inserted earlier would shift this index to 13.
      return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+12], false);
    }
    
    public boolean existsBooWorkTotalUnits()
    {
      try
      {
        return getBooWorkTotalUnits() != null;
      }
      catch (InvalidRequest ex) {}
      return false;
    }
    
    /**
     * Single child of UpdateGlobal, created with repeatable false and mandatory true, whose only
     * content is the repeatable PropioSec rows.
     */
    public static class Propio
      extends ExchangeStructure3
    {
      /**
       * Base index of the lone PropioSec definition.
       */
      private int nInitialComplexDefinition;
      
      protected Propio(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // PropioSec is the sole child, read at base+0.
        ExchangeStructure[] complexDefinitions = { new PropioSec() };
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public Propio()
      {
        // The child is named propio and passed false for the repeatable flag and true for the
        // mandatory flag.
        this("propio", false, true);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public int getPropioSecCount()
        throws InvalidRequest
      {
        // Number of PropioSec repetitions inside this block. It bounds nLocation for getPropioSec.
        return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
      }
      
      public PropioSec getPropioSec(int nLocation)
        throws InvalidRequest
      {
        return (PropioSec)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nLocation);
      }
      
      public boolean existsPropioSec()
      {
        try
        {
          // Count above zero rather than a null check, matching the other repeatable sections.
          return getPropioSecCount() > 0;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      /**
       * One repeated row with two Strings, a Long num_personas, and the two Doubles num_horas and
       * imp_horas. The first four variables take a trailing true argument and imp_horas does not.
       */
      public static class PropioSec
        extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected PropioSec(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          // Offsets are 0 cod_categoria, 1 tipo_hora, 2 num_personas, 3 num_horas and 4 imp_horas.
          // The getter casts follow these types: String, String, Long, Double, Double.
          ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_categoria", "Codigo Categoria", true), 
            new ExchangeVariable_String("tipo_hora", "Tipo Hora", true), 
            new ExchangeVariable_Long("num_personas", "Numero de Personas", true), 
            new ExchangeVariable_Double("num_horas", "Numero de Horas", true), 
            new ExchangeVariable_Double("imp_horas", "imp_horas") };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public PropioSec()
        {
          // The row is named propio_sec, with true for the repeatable flag and false for the
          // mandatory flag.
          this("propio_sec", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public String getCodCategoria()
          throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
        
        public boolean existsCodCategoria()
        {
          try
          {
            return getCodCategoria() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public String getTipoHora()
          throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
        
        public boolean existsTipoHora()
        {
          try
          {
            return getTipoHora() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Long getNumPersonas()
          throws InvalidRequest
        {
          // Long cast because offset 2 is an ExchangeVariable_Long.
          return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
        
        public boolean existsNumPersonas()
        {
          try
          {
            return getNumPersonas() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getNumHoras()
          throws InvalidRequest
        {
          // Offset 3, num_horas, is a Double, so fractional hours pass through unchanged.
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
        }
        
        public boolean existsNumHoras()
        {
          try
          {
            return getNumHoras() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getImpHoras()
          throws InvalidRequest
        {
          // Offset 4, imp_horas, is the only variable of this row built without the trailing true
          // argument.
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false);
        }
        
        public boolean existsImpHoras()
        {
          try
          {
            return getImpHoras() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
      }
    }
    
    /**
     * Single child with one scalar, imp_total, and one ExternoAdmonSec wrapper. It appends simple
     * definitions before complex ones, and each batch keeps its own base index.
     */
    public static class ExternoAdmon
      extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;
      
      protected ExternoAdmon(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // imp_total is the only scalar here, so getImpTotal reads base+0.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Double("imp_total", "Importe Total", true) };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        
        ExchangeStructure[] complexDefinitions = { new ExternoAdmonSec() };
        // ExternoAdmonSec is the only complex child, so getExternoAdmonSec reads base+0 of this
        // separate batch.
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public ExternoAdmon()
      {
        this("externo_admon", false, true);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public ExternoAdmonSec getExternoAdmonSec()
        throws InvalidRequest
      {
        // ExternoAdmonSec is non-repeatable, so only instance 0 is read.
        return (ExternoAdmonSec)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
      }
      
      public boolean existsExternoAdmonSec()
      {
        try
        {
          return getExternoAdmonSec() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public Double getImpTotal()
        throws InvalidRequest
      {
        // Double cast matching the ExchangeVariable_Double at offset 0.
        return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
      }
      
      public boolean existsImpTotal()
      {
        try
        {
          return getImpTotal() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      /**
       * Single wrapper inside ExternoAdmon that holds the repeatable ExternoAdmonNodo rows, so
       * reaching a row takes three steps: getExternoAdmon, then getExternoAdmonSec, then
       * getExternoAdmonNodo(i).
       */
      public static class ExternoAdmonSec
        extends ExchangeStructure3
      {
        private int nInitialComplexDefinition;
        
        protected ExternoAdmonSec(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          ExchangeStructure[] complexDefinitions = { new ExternoAdmonNodo() };
          this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        
        public ExternoAdmonSec()
        {
          this("externo_admon_sec", false, true);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public int getExternoAdmonNodoCount()
          throws InvalidRequest
        {
          // Number of ExternoAdmonNodo repetitions. It bounds nLocation for getExternoAdmonNodo.
          return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
        }
        
        public ExternoAdmonNodo getExternoAdmonNodo(int nLocation)
          throws InvalidRequest
        {
          return (ExternoAdmonNodo)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nLocation);
        }
        
        public boolean existsExternoAdmonNodo()
        {
          try
          {
            return getExternoAdmonNodoCount() > 0;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        /**
         * Repeated row with the same five names, types and offsets 0 to 4 as PropioSec, but with
         * different labels. Code that reads both kinds of row can rely on the same positions.
         */
        public static class ExternoAdmonNodo
          extends ExchangeStructure3
        {
          private int nInitialSimpleDefinition;
          
          protected ExternoAdmonNodo(String strName, boolean bRepeatable, boolean bMandatory)
          {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_categoria", "Código Categoria", true), 
              new ExchangeVariable_String("tipo_hora", "Tipos de horas", true), 
              new ExchangeVariable_Long("num_personas", "Num personas", true), 
              new ExchangeVariable_Double("num_horas", "Numero horas", true), 
              new ExchangeVariable_Double("imp_horas", "Importe horas") };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
          }
          
          public ExternoAdmonNodo()
          {
            // The row is named externo_admon_nodo, with the repeatable flag true and the mandatory
            // flag false.
            this("externo_admon_nodo", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }
          
          public String getCodCategoria()
            throws InvalidRequest
          {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
          }
          
          public boolean existsCodCategoria()
          {
            try
            {
              return getCodCategoria() != null;
            }
            catch (InvalidRequest ex) {}
            return false;
          }
          
          public String getTipoHora()
            throws InvalidRequest
          {
            return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
          }
          
          public boolean existsTipoHora()
          {
            try
            {
              return getTipoHora() != null;
            }
            catch (InvalidRequest ex) {}
            return false;
          }
          
          public Long getNumPersonas()
            throws InvalidRequest
          {
            // Long cast for num_personas at offset 2, as in PropioSec.
            return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
          }
          
          public boolean existsNumPersonas()
          {
            try
            {
              return getNumPersonas() != null;
            }
            catch (InvalidRequest ex) {}
            return false;
          }
          
          public Double getNumHoras()
            throws InvalidRequest
          {
            return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
          }
          
          public boolean existsNumHoras()
          {
            try
            {
              return getNumHoras() != null;
            }
            catch (InvalidRequest ex) {}
            return false;
          }
          
          public Double getImpHoras()
            throws InvalidRequest
          {
            // Offset 4, imp_horas, is the one variable of this row built without the trailing true
            // argument.
            return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false);
          }
          
          public boolean existsImpHoras()
          {
            try
            {
              return getImpHoras() != null;
            }
            catch (InvalidRequest ex) {}
            return false;
          }
        }
      }
    }
    
    /**
     * Repeated row placed directly under UpdateGlobal, with a Double num_horas, a Long
     * num_hombres, a Long num_uuoo and a Double imp_total. num_uuoo is the one variable built
     * without the trailing true argument.
     */
    public static class TantoAlzado
      extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      protected TantoAlzado(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // Offsets are 0 num_horas, 1 num_hombres, 2 num_uuoo and 3 imp_total. The types alternate
        // Double, Long, Long, Double, and the getter casts must follow them.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Double("num_horas", "Numeros de horas", true), 
          new ExchangeVariable_Long("num_hombres", "Numeros de hombres", true), 
          new ExchangeVariable_Long("num_uuoo", "Numero unidades obras"), 
          new ExchangeVariable_Double("imp_total", "Importe Total", true) };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public TantoAlzado()
      {
        // The row is named tanto_alzado, with the repeatable flag true and the mandatory flag
        // false.
        this("tanto_alzado", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public Double getNumHoras()
        throws InvalidRequest
      {
        return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
      }
      
      public boolean existsNumHoras()
      {
        try
        {
          return getNumHoras() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public Long getNumHombres()
        throws InvalidRequest
      {
        // Long cast because num_hombres at offset 1 is an ExchangeVariable_Long.
        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
      }
      
      public boolean existsNumHombres()
      {
        try
        {
          return getNumHombres() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public Long getNumUuoo()
        throws InvalidRequest
      {
        // Offset 2, num_uuoo, is typed Long here, while the variable of the same name in
        // UnidadesObraNodo is a Double, so the two classes cast it differently.
        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
      }
      
      public boolean existsNumUuoo()
      {
        try
        {
          return getNumUuoo() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public Double getImpTotal()
        throws InvalidRequest
      {
        // Offset 3, imp_total, is the last of the four variables.
        return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
      }
      
      public boolean existsImpTotal()
      {
        try
        {
          return getImpTotal() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
    }
    
    /**
     * Single wrapper, mandatory by its flags, around the repeatable RepuestoNodo rows.
     */
    public static class RepuestoSec
      extends ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      
      protected RepuestoSec(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        ExchangeStructure[] complexDefinitions = { new RepuestoNodo() };
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public RepuestoSec()
      {
        this("repuesto_sec", false, true);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public int getRepuestoNodoCount()
        throws InvalidRequest
      {
        // Number of RepuestoNodo repetitions. It bounds nLocation for getRepuestoNodo.
        return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
      }
      
      public RepuestoNodo getRepuestoNodo(int nLocation)
        throws InvalidRequest
      {
        return (RepuestoNodo)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nLocation);
      }
      
      public boolean existsRepuestoNodo()
      {
        try
        {
          return getRepuestoNodoCount() > 0;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      /**
       * Repeated row with a Long id_rpto, the Doubles can_prevista and imp_unitario, and the
       * Strings cod_almacen and cod_centro. Only id_rpto and can_prevista take the trailing true
       * argument.
       */
      public static class RepuestoNodo
        extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected RepuestoNodo(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          // Offsets are 0 id_rpto, 1 can_prevista, 2 imp_unitario, 3 cod_almacen and 4 cod_centro.
          ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_rpto", "Id Repuesto", true), 
            new ExchangeVariable_Double("can_prevista", "Cantidad prevista", true), 
            new ExchangeVariable_Double("imp_unitario", "Importe unitario"), 
            new ExchangeVariable_String("cod_almacen", "Código de almacén"), 
            new ExchangeVariable_String("cod_centro", "Código de almacén") };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public RepuestoNodo()
        {
          // The row is named repuesto_nodo, with the repeatable flag true and the mandatory flag
          // false.
          this("repuesto_nodo", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public Long getIdRpto()
          throws InvalidRequest
        {
          // Long cast for id_rpto at offset 0.
          return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
        
        public boolean existsIdRpto()
        {
          try
          {
            return getIdRpto() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getCanPrevista()
          throws InvalidRequest
        {
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
        
        public boolean existsCanPrevista()
        {
          try
          {
            return getCanPrevista() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getImpUnitario()
          throws InvalidRequest
        {
          // Offset 2, imp_unitario, is a Double and is built without the trailing true argument.
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
        
        public boolean existsImpUnitario()
        {
          try
          {
            return getImpUnitario() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public String getCodAlmacen()
          throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
        }
        
        public boolean existsCodAlmacen()
        {
          try
          {
            return getCodAlmacen() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public String getCodCentro()
          throws InvalidRequest
        {
          // Offset 4, cod_centro, is the last entry of this row.
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false);
        }
        
        public boolean existsCodCentro()
        {
          try
          {
            return getCodCentro() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
      }
    }
    
    /**
     * Repeated row directly under UpdateGlobal, with the Strings des_material and cod_ambito and
     * the Double imp_total. Only cod_ambito takes the trailing true argument, whereas in
     * MaterialExternoNodo every variable does.
     */
    public static class MaterialPropio
      extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      protected MaterialPropio(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // Offsets are 0 des_material, 1 cod_ambito and 2 imp_total.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("des_material", "Descipción del Material"), 
          new ExchangeVariable_String("cod_ambito", "Código del ámbito", true), 
          new ExchangeVariable_Double("imp_total", "Importe general") };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public MaterialPropio()
      {
        // The row is named material_propio, with the repeatable flag true and the mandatory flag
        // false.
        this("material_propio", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public String getDesMaterial()
        throws InvalidRequest
      {
        return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
      }
      
      public boolean existsDesMaterial()
      {
        try
        {
          return getDesMaterial() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public String getCodAmbito()
        throws InvalidRequest
      {
        return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
      }
      
      public boolean existsCodAmbito()
      {
        try
        {
          return getCodAmbito() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public Double getImpTotal()
        throws InvalidRequest
      {
        // Offset 2, imp_total, is a Double.
        return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
      }
      
      public boolean existsImpTotal()
      {
        try
        {
          return getImpTotal() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
    }
    
    /**
     * Single wrapper, mandatory by its flags, around the repeatable MaterialExternoNodo rows.
     */
    public static class MaterialExternoSec
      extends ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      
      protected MaterialExternoSec(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        ExchangeStructure[] complexDefinitions = { new MaterialExternoNodo() };
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public MaterialExternoSec()
      {
        this("material_externo_sec", false, true);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public int getMaterialExternoNodoCount()
        throws InvalidRequest
      {
        // Number of MaterialExternoNodo repetitions. It bounds nLocation for
        // getMaterialExternoNodo.
        return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
      }
      
      public MaterialExternoNodo getMaterialExternoNodo(int nLocation)
        throws InvalidRequest
      {
        return (MaterialExternoNodo)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nLocation);
      }
      
      public boolean existsMaterialExternoNodo()
      {
        try
        {
          return getMaterialExternoNodoCount() > 0;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      /**
       * Repeated row with the Strings des_material and cod_ambito and the Doubles can_prevista and
       * imp_unitario. All four variables are built with the trailing true argument.
       */
      public static class MaterialExternoNodo
        extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected MaterialExternoNodo(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          // Offsets are 0 des_material, 1 cod_ambito, 2 can_prevista and 3 imp_unitario. The names
          // at offsets 0 and 1 match MaterialPropio.
          ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("des_material", "Descipción del Material", true), 
            new ExchangeVariable_String("cod_ambito", "Código del ámbito", true), 
            new ExchangeVariable_Double("can_prevista", "Cantidad Previstas", true), 
            new ExchangeVariable_Double("imp_unitario", "Importe unitario", true) };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public MaterialExternoNodo()
        {
          this("material_externo_nodo", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public String getDesMaterial()
          throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
        
        public boolean existsDesMaterial()
        {
          try
          {
            return getDesMaterial() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public String getCodAmbito()
          throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
        
        public boolean existsCodAmbito()
        {
          try
          {
            return getCodAmbito() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getCanPrevista()
          throws InvalidRequest
        {
          // Double cast for can_prevista at offset 2.
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
        
        public boolean existsCanPrevista()
        {
          try
          {
            return getCanPrevista() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getImpUnitario()
          throws InvalidRequest
        {
          // Offset 3, imp_unitario, is the last entry of this row.
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
        }
        
        public boolean existsImpUnitario()
        {
          try
          {
            return getImpUnitario() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
      }
    }
    
    /**
     * Single wrapper, mandatory by its flags, around the repeatable OtrosNodo rows.
     */
    public static class OtrosSec
      extends ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      
      protected OtrosSec(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        ExchangeStructure[] complexDefinitions = { new OtrosNodo() };
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public OtrosSec()
      {
        this("otros_sec", false, true);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public int getOtrosNodoCount()
        throws InvalidRequest
      {
        // Number of OtrosNodo repetitions. It bounds nLocation for getOtrosNodo.
        return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
      }
      
      public OtrosNodo getOtrosNodo(int nLocation)
        throws InvalidRequest
      {
        return (OtrosNodo)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nLocation);
      }
      
      public boolean existsOtrosNodo()
      {
        try
        {
          return getOtrosNodoCount() > 0;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      /**
       * Repeated row of six variables: cod_ambito, tipo_otros, can_prevista, imp_unitario,
       * Observaciones and cod_concepto. The last two are built without the trailing true argument,
       * and Observaciones keeps its capital O in the variable name.
       */
      public static class OtrosNodo
        extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected OtrosNodo(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          // Offsets run from 0 cod_ambito to 5 cod_concepto, with the two Doubles at 2 and 3 and
          // Strings everywhere else.
          ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_ambito", "Código de ámbito", true), 
            new ExchangeVariable_String("tipo_otros", "Tipo de Coste", true), 
            new ExchangeVariable_Double("can_prevista", "Cantidad previstas", true), 
            new ExchangeVariable_Double("imp_unitario", "Importe Unitario", true), 
            new ExchangeVariable_String("Observaciones", "Observaciones"), 
            new ExchangeVariable_String("cod_concepto", "concepto del gasto propio") };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public OtrosNodo()
        {
          // The row is named otros_nodo, with the repeatable flag true and the mandatory flag
          // false.
          this("otros_nodo", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public String getCodAmbito()
          throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }

        public boolean existsCodAmbito()
        {
          try
          {
            return getCodAmbito() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public String getTipoOtros()
          throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
        
        public boolean existsTipoOtros()
        {
          try
          {
            return getTipoOtros() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getCanPrevista()
          throws InvalidRequest
        {
          // Double cast for can_prevista at offset 2.
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
        
        public boolean existsCanPrevista()
        {
          try
          {
            return getCanPrevista() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getImpUnitario()
          throws InvalidRequest
        {
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
        }
        
        public boolean existsImpUnitario()
        {
          try
          {
            return getImpUnitario() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public String getObservaciones()
          throws InvalidRequest
        {
          // Offset 4, Observaciones, is a String.
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false);
        }
        
        public boolean existsObservaciones()
        {
          try
          {
            return getObservaciones() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public String getCodConcepto()
          throws InvalidRequest
        {
          // Offset 5, cod_concepto, is the last of the six variables.
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5], false);
        }
        
        public boolean existsCodConcepto()
        {
          try
          {
            return getCodConcepto() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
      }
    }
    
    /**
     * Single wrapper, mandatory by its flags, around the repeatable UnidadesObraNodo rows.
     */
    public static class UnidadesObraSec
      extends ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      
      protected UnidadesObraSec(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        ExchangeStructure[] complexDefinitions = { new UnidadesObraNodo() };
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public UnidadesObraSec()
      {
        this("unidades_obra_sec", false, true);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public int getUnidadesObraNodoCount()
        throws InvalidRequest
      {
        // Number of UnidadesObraNodo repetitions. It bounds nLocation for getUnidadesObraNodo.
        return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
      }
      
      public UnidadesObraNodo getUnidadesObraNodo(int nLocation)
        throws InvalidRequest
      {
        return (UnidadesObraNodo)readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nLocation);
      }
      
      public boolean existsUnidadesObraNodo()
      {
        try
        {
          return getUnidadesObraNodoCount() > 0;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      /**
       * Repeated row with a String cod_unidad_obra, a Double num_uuoo and a Double imp_unidad.
       * imp_unidad is the one variable built without the trailing true argument.
       */
      public static class UnidadesObraNodo
        extends ExchangeStructure3
      {
        private int nInitialSimpleDefinition;
        
        protected UnidadesObraNodo(String strName, boolean bRepeatable, boolean bMandatory)
        {
          super(strName, bRepeatable, bMandatory);
          
          ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_unidad_obra", "Código de unidad de obra", true), 
            new ExchangeVariable_Double("num_uuoo", "cantidad de unidades", true), 
            new ExchangeVariable_Double("imp_unidad", "Importe Unidad") };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public UnidadesObraNodo()
        {
          this("unidades_obra_nodo", true, false);
          // The row is named unidades_obra_nodo, with the repeatable flag true and the mandatory
          // flag false.
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public String getCodUnidadObra()
          throws InvalidRequest
        {
          return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
        
        public boolean existsCodUnidadObra()
        {
          try
          {
            return getCodUnidadObra() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getNumUuoo()
          throws InvalidRequest
        {
          // Double cast here, unlike the Long num_uuoo in TantoAlzado, because offset 1 is
          // declared as an ExchangeVariable_Double.
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
        
        public boolean existsNumUuoo()
        {
          try
          {
            return getNumUuoo() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
        
        public Double getImpUnidad()
          throws InvalidRequest
        {
          // Offset 2, imp_unidad, is the last entry of this row.
          return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
        
        public boolean existsImpUnidad()
        {
          try
          {
            return getImpUnidad() != null;
          }
          catch (InvalidRequest ex) {}
          return false;
        }
      }
    }
    
    /**
     * Repeated row directly under UpdateGlobal, with a Long num_personas, a Double num_horas and a
     * Double imp_total. Only imp_total is built with the trailing true argument.
     */
    public static class UnidadesObraTotal
      extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      protected UnidadesObraTotal(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("num_personas", "Numero de personas"), 
          new ExchangeVariable_Double("num_horas", "Numero de horas"), 
          new ExchangeVariable_Double("imp_total", "Importe Total", true) };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public UnidadesObraTotal()
      {
        // The row is named unidades_obra_total, with the repeatable flag true and the mandatory
        // flag false.
        this("unidades_obra_total", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      public Long getNumPersonas()
        throws InvalidRequest
      {
        // Long cast for num_personas at offset 0, which is declared as an ExchangeVariable_Long.
        return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
      }
      
      public boolean existsNumPersonas()
      {
        try
        {
          return getNumPersonas() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public Double getNumHoras()
        throws InvalidRequest
      {
        return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
      }
      
      public boolean existsNumHoras()
      {
        try
        {
          return getNumHoras() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
      
      public Double getImpTotal()
        throws InvalidRequest
      {
        // Offset 2, imp_total, is the last entry of the last structure.
        return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
      }
      
      public boolean existsImpTotal()
      {
        try
        {
          // Same probe as the other fields: false when the value is null or when the read throws
          // InvalidRequest.
          return getImpTotal() != null;
        }
        catch (InvalidRequest ex) {}
        return false;
      }
    }
  }
}
