/*
 * Describes the request read when modifying a supply unit: a single flat structure, __ModifyUS__,
 * registers fifteen typed variables in its constructor and exposes one getter per variable. Each
 * getter reads the entry at a fixed offset from the base index saved by appendSimpleDefinitions
 * and casts the value to the Java type matching its ExchangeVariable class, so the array order and
 * the getter offsets must stay aligned.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * The getters of __ModifyUS__ mirror these declarations one for one.
 */
public interface IModifyUSRequest extends Request, IValidable {
  
  public String getIdUS()
    throws InvalidRequest;
  
  public String getOlUS()
    throws InvalidRequest;
  
  public String getNombre()
    throws InvalidRequest;
  
  public String getObservaciones()
    throws InvalidRequest;
  
  public Long getCodNavio()
    throws InvalidRequest;
  
  public Long getCodPuertoCarga()
    throws InvalidRequest;
  
  public String getDefinicionMermas()
    throws InvalidRequest;
  
  public Double getValorMaxMermas()
    throws InvalidRequest;
  
  public Long getCodMina()
    throws InvalidRequest;
  
  public Date getFechaInicio()
    throws InvalidRequest;
  
  public Date getFechaFin()
    throws InvalidRequest;
  
  public Double getCantidadVinculante()
    throws InvalidRequest;
  
  public String getTipoSalida()
    throws InvalidRequest;
  
  public Long getTipoUsTransitos()
    throws InvalidRequest;
  
  public String getTipoEntrada()
    throws InvalidRequest;
  
  
  class __ModifyUS__ extends ExchangeStructure {
    
    /**
     * Base index for the fifteen variables; getters use offsets 0 to 14.
     */
    private int nInitialSimpleDefinition;
    
    protected __ModifyUS__(
        String strName, boolean bRepeatable, boolean bMandatory) {
      
      // The three-argument constructor only registers definitions; the public constructor adds the
      // arranger afterwards.
      super(strName, bMandatory, bRepeatable); {
        
        {
          // Position fixes the offset: idUS is 0, cod_mina 8, fecha_inicio 9, tipo_entrada 14.
          // Only idUS and Nombre are built with the extra true argument, and the getters go by
          // position, not by these keys.
          ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_String(
                "idUS",
                "Id de la Unidad de suministro",
                true),
            new ExchangeVariable_String(
                "olUS", "Optimist Lock de la US"),
            new ExchangeVariable_String(
                "Nombre",
                "Nombre de la unidad de suministro",
                true),
            new ExchangeVariable_String(
                "Observaciones", "Comentarios de la US"),
            new ExchangeVariable_Long(
                "cod_navio", "c\u00f3digo del navio"),
            new ExchangeVariable_Long(
                "cod_puerto_carga", "codigo del puerto de carga"),
            new ExchangeVariable_String(
                "definicion_mermas", ""),
            new ExchangeVariable_Double(
                "valor_max_mermas", "Valor m\u00e1ximo de las mermas"),
            new ExchangeVariable_Long(
                "cod_mina", "c\u00f3digo de la mina"),
            new ExchangeVariable_Date(
                "fecha_inicio", "Fecha de inicio prevista vinculante"),
            new ExchangeVariable_Date(
                "fecha_fin", "Fecha de fin prevista vinculante"),
            new ExchangeVariable_Double(
                "cantidad_vinculante", "Cantidad prevista vinculante"),
            new ExchangeVariable_String(
                "tipo_salida", "Tipo de salida del combustible en U.S. entre almacenes"),
            new ExchangeVariable_Long(
                "tipo_us_transitos", "Transitos de la unidd de suministro"),
            new ExchangeVariable_String(
                "tipo_entrada", "Tipo de entrada del combustible en U.S. Entre Almacenes")
          };
          this.nInitialSimpleDefinition =
            appendSimpleDefinitions(simpleDefinitions);
        }
      }
    }
    
    /**
     * Public entry point: names the structure modifyUS and installs the arranger after the
     * definitions are registered.
     */
    public __ModifyUS__() {
      this("modifyUS", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public String getIdUS()
        throws InvalidRequest {
      return (String) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    
    /**
     * olUS is registered as a String variable, so this getter returns String, unlike the Long lock
     * values in the other request.
     */
    public String getOlUS()
        throws InvalidRequest {
      return (String) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    
    /**
     * Offset 2 reads the variable registered under the key Nombre, with a capital N, exactly as
     * given in the definitions array.
     */
    public String getNombre()
        throws InvalidRequest {
      return (String) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    
    public String getObservaciones()
        throws InvalidRequest {
      return (String) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
    
    public Long getCodNavio()
        throws InvalidRequest {
      return (Long) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
    
    public Long getCodPuertoCarga()
        throws InvalidRequest {
      return (Long) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }
    
    public String getDefinicionMermas()
        throws InvalidRequest {
      return (String) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }
    
    /**
     * The Double cast matches the ExchangeVariable_Double at offset 7.
     */
    public Double getValorMaxMermas()
        throws InvalidRequest {
      return (Double) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }
    
    /**
     * Offset 8, the Long cod_mina.
     */
    public Long getCodMina()
        throws InvalidRequest {
      return (Long) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }
    
    /**
     * Offset 9 is an ExchangeVariable_Date, read back as java.util.Date.
     */
    public Date getFechaInicio()
        throws InvalidRequest {
      return (Date) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 9], false);
    }
    
    public Date getFechaFin()
        throws InvalidRequest {
      return (Date) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 10], false);
    }
    
    public Double getCantidadVinculante()
        throws InvalidRequest {
      // Offset 11, cantidad_vinculante, another Double.
      return (Double) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 11], false);
    }
    
    public String getTipoSalida()
        throws InvalidRequest {
      return (String) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 12], false);
    }
    
    /**
     * tipo_us_transitos is a Long while its neighbours at 12 and 14 are Strings; a cast that did
     * not match the stored value's type would throw ClassCastException.
     */
    public Long getTipoUsTransitos()
        throws InvalidRequest {
      return (Long) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 13], false);
    }
    
    public String getTipoEntrada()
        throws InvalidRequest {
      // Last entry, offset 14; a variable appended after it would take offset 15.
      return (String) readFieldValue(
          simpleDefinitions[nInitialSimpleDefinition + 14], false);
    }
  }
}
