/*
 * Describes the request data of the CenBdiExportFileMeasurements exchange. The root holds one
 * itemValid block, which carries an id_central number, an id_export string and a repeatable
 * measurementsList of record entries. Each structure appends its definitions in its constructor
 * and keeps the base index that comes back. Getters read fields or complex slots at that base plus
 * a fixed offset. The root keeps its session in a static field, and the exists methods return
 * false for a null value, a zero count or an InvalidRequest.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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
 * Read-side contract for the request; the root structure declares a getItemValid and
 * existsItemValid with these signatures.
 */
public interface ICenBdiExportFileMeasurementsRequest extends Request, IValidable
{
  public ItemValid getItemValid () throws InvalidRequest;
  
  public boolean existsItemValid ();
  
  static class __CenBdiExportFileMeasurements__ extends ExchangeStructure3
  {
    /**
     * Base index of the root's complex slots; itemValid sits at +0.
     */
    private int nInitialComplexDefinition;
    
    
    /**
     * Static, so one session is shared by every instance of this class, and each writeSession call
     * replaces it for all of them.
     */
    static Session SESSION = new Session () { protected Session initialValue () { return new Session (); } };
    
    
    protected __CenBdiExportFileMeasurements__ (String strName, boolean bRepeatable, boolean bMandatory)
    {
      super (strName, bRepeatable, bMandatory);
      
      
      // Local array registering the single itemValid prototype; the getter below reaches it only
      // by its position +0.
      ExchangeStructure [] complexDefinitions =
        {
           new ItemValid ()
        };
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    
    
    public __CenBdiExportFileMeasurements__ ()
    {
      this ("CenBdiExportFileMeasurements", false, false);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    
    /**
     * Writes and reads the static field, not per-instance state.
     */
    void writeSession (Session session) { SESSION = session; }
    Session readSession () { return SESSION; }
    
    
    /**
     * Reads instance 0 only and takes no index; itemValid is registered with bRepeatable false by
     * its public constructor.
     */
    public ItemValid getItemValid () throws InvalidRequest { return (ItemValid) (ItemValid) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0); }
    public boolean existsItemValid () { try { return getItemValid () != null; } catch (InvalidRequest ex) { return false; } }
    
    
    
  }
  
  
  /**
   * Block holding the two identifiers and the record list; its public constructor passes the name
   * itemValid with false for both repeatable and mandatory.
   */
  static class ItemValid extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    
    
    
    protected ItemValid (String strName, boolean bRepeatable, boolean bMandatory)
    {
      super (strName, bRepeatable, bMandatory);
      
      
      // Both identifiers are built with a third argument of true, as are the first five record
      // fields below; cod_equiv and valor leave it out.
      ExchangeVariable [] simpleDefinitions =
        {
           new ExchangeVariable_Long("id_central","identificador de la central",true)
          ,new ExchangeVariable_String("id_export","identificador del tipo de exportacion",true)
        };
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
      
      // measurementsList is the only complex child, so getMeasurementsList reads slot
      // nInitialComplexDefinition + 0.
      ExchangeStructure [] complexDefinitions =
        {
           new MeasurementsList ()
        };
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    
    
    public ItemValid ()
    {
      this ("itemValid", false, false);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    
    
    /**
     * Count of measurementsList entries; getMeasurementsList(index) returns one of them, and
     * existsMeasurementsList is true only for a count above zero.
     */
    public int getMeasurementsListCount () throws InvalidRequest { return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount (); }
    public MeasurementsList getMeasurementsList (int index) throws InvalidRequest { return (MeasurementsList) (MeasurementsList) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (index); }
    public boolean existsMeasurementsList () { try { return getMeasurementsListCount () > 0; } catch (InvalidRequest ex) { return false; } }
    
    
    /**
     * id_central sits at +0 and id_export at +1, matching the order of the constructor array.
     */
    public Long getIdCentral () throws InvalidRequest { return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false); }
    public boolean existsIdCentral () { try { return getIdCentral () != null; } catch (InvalidRequest ex) { return false; } }
    public String getIdExport () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false); }
    public boolean existsIdExport () { try { return getIdExport () != null; } catch (InvalidRequest ex) { return false; } }
    
    
    /**
     * One record of the list, made repeatable by its public constructor; it declares no complex
     * children, so it keeps only a simple-field base index.
     */
    static public class MeasurementsList extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      
      
      protected MeasurementsList (String strName, boolean bRepeatable, boolean bMandatory)
      {
        super (strName, bRepeatable, bMandatory);
        
        
        // Seven fields at offsets +0 to +6 in this order; for example, getCodMed reads +2 because
        // valid sits at +1, so inserting or removing an entry shifts the getters after it.
        ExchangeVariable [] simpleDefinitions =
          {
             new ExchangeVariable_Long("id_reg","Id del registro seleccionado",true)
            ,new ExchangeVariable_Long("valid","1 valido, caso contrario 0",true)
            ,new ExchangeVariable_Long("cod_med","codigo de la medida",true)
            ,new ExchangeVariable_String("des_med","descripcion de la medida",true)
            ,new ExchangeVariable_String("date","fecha de la medicion",true)
            ,new ExchangeVariable_String("cod_equiv","codigo de equivalencia")
            ,new ExchangeVariable_String("valor","valor de la medicion")
          };
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
      }
      
      
      public MeasurementsList ()
      {
        this ("measurementsList", true, false);
        writeArranger (new StructureArrangerNudeImpl2 (this));
      }
      
      
      public Long getIdReg () throws InvalidRequest { return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false); }
      public boolean existsIdReg () { try { return getIdReg () != null; } catch (InvalidRequest ex) { return false; } }
      /**
       * valid is a Long field, not a boolean, so callers compare the boxed value and must check
       * for null before unboxing.
       */
      public Long getValid () throws InvalidRequest { return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false); }
      public boolean existsValid () { try { return getValid () != null; } catch (InvalidRequest ex) { return false; } }
      public Long getCodMed () throws InvalidRequest { return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2], false); }
      public boolean existsCodMed () { try { return getCodMed () != null; } catch (InvalidRequest ex) { return false; } }
      public String getDesMed () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3], false); }
      public boolean existsDesMed () { try { return getDesMed () != null; } catch (InvalidRequest ex) { return false; } }
      /**
       * date is declared as a String field, not a DateTime one, so no Date conversion happens
       * here.
       */
      public String getDate () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4], false); }
      public boolean existsDate () { try { return getDate () != null; } catch (InvalidRequest ex) { return false; } }
      public String getCodEquiv () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 5], false); }
      public boolean existsCodEquiv () { try { return getCodEquiv () != null; } catch (InvalidRequest ex) { return false; } }
      /**
       * valor is the last offset, +6; like cod_equiv it is built without the extra true argument.
       */
      public String getValor () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 6], false); }
      public boolean existsValor () { try { return getValor () != null; } catch (InvalidRequest ex) { return false; } }
      
      
    }
    
    
  }
  
}
