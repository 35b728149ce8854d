package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/*
 * Nested list and item structures for equipment, equipment characteristics and
 * work orders, with their constructors and setters.
 */
public interface ISincronizacionDatosResult 
extends Result, IValidable {

  /**
   * List wrapper that holds any number of Equipo entries. Being declared inside an interface, this
   * class is implicitly static, so it needs no enclosing instance.
   */
  public class ListaEquipos extends ExchangeStructure3 {
  
    /**
     * Position of Equipo among this structure's complex definitions. The add and remove methods
     * must use this same slot when reading and when updating.
     */
    private int nInitialComplexDefinition;
    
    /**
     * This constructor does not install an arranger. A caller that uses it directly must call
     * writeArranger itself, as the public constructor does.
     */
    protected ListaEquipos(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      ExchangeStructure arrDefinitions[] = { new ListaEquipos.Equipo() };
      // The returned offset is where Equipo sits in complexDefinitions, so slot +0 below refers to
      // it even if the base class already holds other definitions.
      nInitialComplexDefinition = appendComplexDefinitions(arrDefinitions);
    }
  
    /**
     * The list is created as not repeatable and not mandatory, while each item inside it is
     * repeatable.
     */
    public ListaEquipos() {
      this("ListaEquipos", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Changes the instance set first and then updates the complex structure from the same slot.
     * Updating first would leave the structure describing the old set.
     */
    public void addEquipo(ListaEquipos.Equipo equipo) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(equipo);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * nIndex is a position in the current instance list. What happens outside that range is
     * decided by removeInstance, not here.
     */
    public void removeEquipo(int nIndex) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * One equipment row. Each setter's offset must match the position of its variable in the array
     * below.
     */
    public static class Equipo extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      protected Equipo(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // Order matters: setters address fields by position (+0 to +9), so inserting or reordering
        // an entry shifts every later setter onto the wrong field.
        ExchangeVariable arrDefinitions[] =
        {
            new ExchangeVariable_Long("id_sec_elementos","", true)
          , new ExchangeVariable_Long("id_sec_inventario","", true)
          , new ExchangeVariable_String("cod_funcional", "", true)
          , new ExchangeVariable_String("nom_funcional", "", true)
          , new ExchangeVariable_String("cod_inventario", "", true)
          , new ExchangeVariable_String("nom_inventario", "", true)
          , new ExchangeVariable_String("item_f", "", true)
          , new ExchangeVariable_String("cod_barras", "", true)
          , new ExchangeVariable_String("cod_externo", "KKS")
          , new ExchangeVariable_Long("id_agrup_carac_tec", "Valor de la caracteristica técnica de agrupación asociada al equipo")
          
        };        
        // Offset of the first field added here. Setters add their index to it rather than assuming
        // the fields start at zero.
        nInitialSimpleDefinition = appendSimpleDefinitions(arrDefinitions);
      }
    
      /**
       * Repeatable and not mandatory, so a list may hold zero or many of these.
       */
      public Equipo() {
        this("Equipo", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      
      /**
       * Each setter writes the value and then refreshes that same definition. Both calls must use
       * the same index.
       */
      public void setIdSecElementos(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }       

      public void setIdSecInventario(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }       

      public void setCodFuncional(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }       

      public void setNomFuncional(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }       

      public void setCodInventario(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }       
      
      public void setNomInventario(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }       

      public void setItemF(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
      }       

      public void setCodBarras(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
      }       
      
      public void setCodExterno(String value) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], value);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
      }       

      public void setIdAgrupCaracTec(Long value) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], value);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
        }       
        
    }     
        
  }
  
  /**
   * List wrapper for equipment characteristics. It follows the same single-slot pattern as
   * ListaEquipos.
   */
  public class ListaCaractEquipos extends ExchangeStructure3 {
    
    private int nInitialComplexDefinition;
    
    protected ListaCaractEquipos(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      ExchangeStructure arrDefinitions[] = { new CaractEquipo() };
      nInitialComplexDefinition = appendComplexDefinitions(arrDefinitions);
    }
  
    public ListaCaractEquipos() {
      this("ListaCaractEquipos", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Index +0 is the only complex definition appended in the constructor.
     */
    public void addCaractEquipo(CaractEquipo caractEquipo) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(caractEquipo);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void removeCaractEquipo(int nIndex) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * One characteristic row. It carries id_sec_elementos like Equipo, with setter offsets +0 to
     * +3 matching the array order.
     */
    public static class CaractEquipo extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      protected CaractEquipo(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // Positions 0 to 3 are fixed by the setters below. Keep this array and the setter offsets
        // in step.
        ExchangeVariable arrDefinitions[] =
        {
            new ExchangeVariable_Long("id_equipo_caract","", true)
          , new ExchangeVariable_Long("id_sec_elementos","", true)
          , new ExchangeVariable_String("des_caracteristica", "", true)
          , new ExchangeVariable_String("valor", "")
          
        };        
        nInitialSimpleDefinition = appendSimpleDefinitions(arrDefinitions);
      }
    
      public CaractEquipo() {
        this("CaractEquipo", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      
      public void setIdEquipoCaract(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }       

      public void setIdSecElementos(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }       

      public void setDesCaracteristica(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }       

      public void setValor(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }       
      
    }     
        
  }
    
 
  /**
   * List wrapper for work orders. Its add and remove methods follow the same read-then-update
   * order as the other lists.
   */
  public class ListaOts 
  extends ExchangeStructure3
  {
  
    private int nInitialComplexDefinition;
    
    protected ListaOts(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      ExchangeStructure arrDefinitions[] = { new DatosOt() };
      nInitialComplexDefinition = appendComplexDefinitions(arrDefinitions);
    }
  

    public ListaOts()
    {
      this("ListaOts", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public void addDatosOt(DatosOt datosOt) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(datosOt);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void removeDatosOt(int nIndex) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * One work order row with 27 fields. Setter offsets +0 to +26 follow the array order exactly.
     */
    public static class DatosOt 
    extends ExchangeStructure3
    {

      private int nInitialSimpleDefinition;
      
      protected DatosOt(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // Positions are load-bearing: five DateTime fields sit at 8 to 11 and 25, and their
        // setters convert the time zone before writing. Moving an entry breaks every setter after
        // it.
        ExchangeVariable arrDefinitions[] =
        {
            new ExchangeVariable_Long("id_ot", "", true)
          , new ExchangeVariable_Long("num_ot", "", true)
          , new ExchangeVariable_String("descripcion", "", true)
          , new ExchangeVariable_String("cod_serv_ejec", "", true)
          , new ExchangeVariable_String("des_serv_ejec", "", true)
          , new ExchangeVariable_Long("id_ac_mto", "")
          , new ExchangeVariable_String("cod_ac_mto", "")
          , new ExchangeVariable_Long("id_responsable", "")
          , new ExchangeVariable_DateTime("fechaPrevInicio", "")
          , new ExchangeVariable_DateTime("fechaPrevFinal", "")
          , new ExchangeVariable_DateTime("fechaRealInicio", "")
          , new ExchangeVariable_DateTime("fechaRealFinal", "")
          , new ExchangeVariable_Long("flg_medicion", "", true)            
          , new ExchangeVariable_String("informeFinal", "")            
          , new ExchangeVariable_Long("id_sec_elementos", "")            
          , new ExchangeVariable_Long("id_agrupacion", "")
          , new ExchangeVariable_Long("optimist_lock", "", true)
          , new ExchangeVariable_Long("id_pedido", "", true)
          , new ExchangeVariable_Long("perm_pers_ext", "", true)
          , new ExchangeVariable_Long("perm_uuoo", "", true)
          , new ExchangeVariable_Long("perm_ta", "", true)
          , new ExchangeVariable_String("cod_equip_tbjo", "")
          , new ExchangeVariable_String("des_equip_tbjo", "")
          , new ExchangeVariable_String("solicitante", "")
          , new ExchangeVariable_Long("flg_tipo_ronda", "")
          , new ExchangeVariable_DateTime("update_date", "", true)
          , new ExchangeVariable_Long("flg_orden_medidas", "", true)
        };        
        // Offset of id_ot. Every setter below adds its field position to this value.
        nInitialSimpleDefinition = appendSimpleDefinitions(arrDefinitions);
      }
    
      public DatosOt()
      {
        this("DatosOt", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public void setIdOt(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }       
      
      public void setNumOt(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }       

      public void setDescripcion(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }       

      public void setCodServEjec(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }       

      public void setDesServEjec(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }       

      public void setIdAcMto(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }       

      public void setCodAcMto(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
      }       

      public void setIdResponsable(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
      }
      
      /**
       * Date setters convert the value for the session user before storing it, so the stored value
       * is client-side time, not the Date passed in.
       */
      public void setFechaPrevInicio(Date myFechaPrevInicio) throws InvalidResult {
      	// Reads the user from the static session. It must be set before any date setter runs, or
      	// getUser().getId() cannot be evaluated.
      	myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevInicio, 
      								__SincronizacionDatos__.SESSION.getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myFechaPrevInicio);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
      }       

      public void setFechaPrevFinal(Date myFechaPrevFinal) throws InvalidResult {
      	myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevFinal, 
      								__SincronizacionDatos__.SESSION.getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myFechaPrevFinal);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
      }       

      public void setFechaRealInicio(Date myFechaRealInicio) throws InvalidResult {
      	myFechaRealInicio = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealInicio, 
      								__SincronizacionDatos__.SESSION.getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myFechaRealInicio);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
      }       

      public void setFechaRealFinal(Date myFechaRealFinal) throws InvalidResult {
      	myFechaRealFinal = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealFinal, 
									__SincronizacionDatos__.SESSION.getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myFechaRealFinal);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
      }       

      public void setFlgMedicion(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
      }    
      
      public void setInformeFinal(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
      }
      
      public void setIdSecElementos(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
      }
      
      public void setIdAgrupacion(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
      }
      /**
       * optimist_lock takes whatever Long the caller passes. No conversion is applied here.
       */
      public void setOptimistLock(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
      }
      

      public void setIdPedido(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
      }

      public void setPermPersExt(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
      }

      public void setPermUuoo(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
      }

      public void setPermTa(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
      }

      public void setCodEquipTbjo(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
      }

      public void setDesEquipTbjo(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
      }
      
      public void setSolicitante(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
      }
      
      public void setFlgTipoRonda(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
      }
      
      /**
       * update_date goes through the same client time-zone conversion as the other dates, at
       * position 25.
       */
      public void setUpdateDate(Date value) throws InvalidResult
      {
      	value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value, 
							__SincronizacionDatos__.SESSION.getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
      }
      
      /**
       * This is a Long flag at the last position, 26, and is stored without conversion, unlike the
       * date at 25.
       */
      public void setFlgOrdenMedidas(Long myFlgOrdenMedidas) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], myFlgOrdenMedidas);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
      }   
    }
  }
}
