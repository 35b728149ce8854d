/*
 * Describes the request data of the CenBdiExecuteCalc exchange. The root structure holds an Email
 * string, a NotifNullCalc integer and a repeatable list of Execute blocks. Each Execute block
 * carries a mode, a measure code, two date-times and two option strings. Every structure appends
 * its field definitions in its constructor and keeps the base index that comes back, and each
 * getter reads the inherited definition array or complex slot at that base plus a fixed offset.
 * The public no-argument constructors then install a StructureArrangerNudeImpl2, and each exists
 * method returns false when its value is null or its read throws InvalidRequest.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Read-side contract for the request; __CenBdiExecuteCalc__ below declares methods with these same
 * signatures and answers them from its registered definitions.
 */
public interface ICenBdiExecuteCalcRequest extends Request, IValidable
{
  /**
   * existsExecute reports true only when this count is above zero.
   */
  public int getExecuteCount () throws InvalidRequest;
  
  public Execute getExecute (int index) throws InvalidRequest;
  
  public boolean existsExecute ();
  
  public String getEmail () throws InvalidRequest;
  
  public boolean existsEmail ();
  
  /**
   * Returned boxed, so a caller that unboxes it without checking existsNotifNullCalc first gets a
   * NullPointerException when the value is absent.
   */
  public Integer getNotifNullCalc () throws InvalidRequest;
  
  public boolean existsNotifNullCalc ();
  
  
  /**
   * Root structure of the request, built with the name CenBdiExecuteCalc and false for both
   * bRepeatable and bMandatory by its public constructor.
   */
  static class __CenBdiExecuteCalc__ extends ExchangeStructure3
  {
    /**
     * Base index of this structure's fields in the inherited simpleDefinitions array; Email is at
     * +0 and NotifNullCalc at +1.
     */
    private int nInitialSimpleDefinition;
    /**
     * Base index of this structure's complex slots; the Execute sub-structure is at +0.
     */
    private int nInitialComplexDefinition;
    
    
    /**
     * Held per instance, so writeSession replaces the session of this instance only.
     */
    Session SESSION = new Session () { protected Session initialValue () { return new Session (); } };
    
    
    protected __CenBdiExecuteCalc__ (String strName, boolean bRepeatable, boolean bMandatory)
    {
      super (strName, bRepeatable, bMandatory);
      
      
      // Local array that shadows the inherited simpleDefinitions field; the getters read the
      // inherited one, so the order of entries here fixes their offsets.
      ExchangeVariable [] simpleDefinitions =
        {
           new ExchangeVariable_String("Email","Email para enviar notificacion de finalizacion de calculos en caso de ejecucion batch.")
          ,new ExchangeVariable_Int("NotifNullCalc","1/0 para notificar si se han producido calculos nulos.")
        };
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
      
      // The Execute prototype registered here is read back by position, through
      // readFinalStructureForRead(nInitialComplexDefinition + 0).
      ExchangeStructure [] complexDefinitions =
        {
           new Execute ()
        };
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    
    
    /**
     * The protected constructor never calls writeArranger, so only this constructor produces a
     * structure with an arranger installed.
     */
    public __CenBdiExecuteCalc__ ()
    {
      this ("CenBdiExecuteCalc", false, false);
      // Runs after the protected constructor has appended every definition, so the arranger
      // receives a structure whose fields are already registered.
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    
    /**
     * Package-private session hooks; readSession returns the last value written, or the anonymous
     * Session assigned at construction.
     */
    void writeSession (Session session) { SESSION = session; }
    Session readSession () { return SESSION; }
    
    
    /**
     * Unlike existsExecute, this lets an InvalidRequest from the read reach the caller.
     */
    public int getExecuteCount () throws InvalidRequest { return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount (); }
    public Execute getExecute (int index) throws InvalidRequest { return (Execute) (Execute) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (index); }
    public boolean existsExecute () { try { return getExecuteCount () > 0; } catch (InvalidRequest ex) { return false; } }
    
    
    /**
     * The String cast relies on slot +0 holding the Email string definition; reordering the
     * constructor array so that another type sits there would make this cast throw.
     */
    public String getEmail () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false); }
    public boolean existsEmail () { try { return getEmail () != null; } catch (InvalidRequest ex) { return false; } }
    public Integer getNotifNullCalc () throws InvalidRequest { return (Integer) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false); }
    public boolean existsNotifNullCalc () { try { return getNotifNullCalc () != null; } catch (InvalidRequest ex) { return false; } }
    
    
    
  }
  
  
  /**
   * One repeatable block of the request; its public constructor passes true for both bRepeatable
   * and bMandatory, and the root reads its instances by index.
   */
  static class Execute extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    
    
    
    protected Execute (String strName, boolean bRepeatable, boolean bMandatory)
    {
      super (strName, bRepeatable, bMandatory);
      
      
      // Six fields in fixed order, addressed by the getters as nInitialSimpleDefinition + 0
      // through + 5; inserting an entry here shifts every later getter.
      ExchangeVariable [] simpleDefinitions =
        {
           new ExchangeVariable_String("Exec_Mode","Modo de Ejecucion 1.- Batch, 2.- On-line, 3.- On-line con Dependientes")
          ,new ExchangeVariable_Long("Cod_Measure","codigo de la medida")
          ,new ExchangeVariable_DateTime("Fecha_Ini","Fecha Inicial")
          ,new ExchangeVariable_DateTime("Fecha_Fin","Fecha Final")
          ,new ExchangeVariable_String("TodasFechas","2.- Se calculan solo los periodos con valor y se ignora el bloqueo de la medicion 3.- Se calculan todos los periodos y se ignora el bloqueo de la medicion")
          ,new ExchangeVariable_String("OverlapType","Tipo de solapamiento a utilizar al poner pendiente de calculo: 0.- Solapar, 1.- Solapar solo en caso de tener la misma fecha+PTE")
        };
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
      
      
    }
    
    
    /**
     * Like the root, this is the only constructor that installs an arranger.
     */
    public Execute ()
    {
      this ("Execute", true, true);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    
    
    public String getExecMode () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false); }
    public boolean existsExecMode () { try { return getExecMode () != null; } catch (InvalidRequest ex) { return false; } }
    /**
     * Cod_Measure is declared as ExchangeVariable_Long, hence the Long cast; a null result makes
     * existsCodMeasure false.
     */
    public Long getCodMeasure () throws InvalidRequest { return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false); }
    public boolean existsCodMeasure () { try { return getCodMeasure () != null; } catch (InvalidRequest ex) { return false; } }
    /**
     * Fecha_Ini and Fecha_Fin come from ExchangeVariable_DateTime definitions and are returned as
     * java.util.Date.
     */
    public Date getFechaIni () throws InvalidRequest { return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2], false); }
    public boolean existsFechaIni () { try { return getFechaIni () != null; } catch (InvalidRequest ex) { return false; } }
    public Date getFechaFin () throws InvalidRequest { return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3], false); }
    public boolean existsFechaFin () { try { return getFechaFin () != null; } catch (InvalidRequest ex) { return false; } }
    /**
     * TodasFechas and OverlapType are declared as string fields, so their option codes come back
     * as text, not numbers.
     */
    public String getTodasFechas () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4], false); }
    public boolean existsTodasFechas () { try { return getTodasFechas () != null; } catch (InvalidRequest ex) { return false; } }
    public String getOverlapType () throws InvalidRequest { return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 5], false); }
    public boolean existsOverlapType () { try { return getOverlapType () != null; } catch (InvalidRequest ex) { return false; } }
    
    
    
  }
  
}
