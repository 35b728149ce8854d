/*
 * Defines the layout of an incoming request holding one nested Data structure with six typed
 * fields and read-only accessors for them. The root registers Data as its only complex definition,
 * and getData reads instance 0 of it. Data reads each value at the offset kept from
 * appendSimpleDefinitions plus the field's array position. A Long id and a String code come first,
 * followed by four Double quantities.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

/**
 * A single getter exposes the payload through Data, and it may throw InvalidRequest.
 */
public interface ICenManEmUpdateSGADataRequest extends isf.servlets.Request, isf.servlets.IValidable {

  // Obtencion de la estructura de datos no nula instanciada.

  // Estructura 'Data'.
  public Data getData() throws isf.servlets.InvalidRequest;

  public static class __CenManEmUpdateSGAData__ extends isf.servlets.ExchangeStructure {
    private int nInitialComplexDefinition;
    protected __CenManEmUpdateSGAData__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Data is the only nested definition, so getData uses offset +0.
      ExchangeStructure complexDefinitions[] = { new Data() };
      nInitialComplexDefinition = super.appendComplexDefinitions(complexDefinitions);
    }
    public __CenManEmUpdateSGAData__() {
      this("CenManEmUpdateSGAData", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public Data getData() throws isf.servlets.InvalidRequest {
      // Reads instance 0 of the definition and casts it to Data.
      return (Data)(Data)super.readFinalStructureForRead((nInitialComplexDefinition + 0)).readInstance(0);
    }
  }

  public static class Data extends isf.servlets.ExchangeStructure {
    private int nInitialSimpleDefinition;
    protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Six variables: Long id_rpto (+0), String cod_almacen (+1), then Doubles imp_unitario (+2),
      // stock (+3), stock_seg (+4) and cantidad_pte (+5), and these four are built without the
      // true third argument. The last three share one label, so only their names tell them apart.
      ExchangeVariable simpleDefinitions[] = { new ExchangeVariable_Long("id_rpto", "Id del repuesto asociado", true), new ExchangeVariable_String("cod_almacen", "C\u00f3digo del repuesto", true), new ExchangeVariable_Double("imp_unitario", "Importe del repuesto"), new ExchangeVariable_Double("stock", "Cantidad de repuestos"), new ExchangeVariable_Double("stock_seg", "Cantidad de repuestos"), new ExchangeVariable_Double("cantidad_pte", "Cantidad de repuestos") };
      nInitialSimpleDefinition = super.appendSimpleDefinitions(simpleDefinitions);
    }
    public Data() {
      this("data", false, false);
      super.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }
    public Long getIdRpto() throws isf.servlets.InvalidRequest {
      return (Long)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 0)], false);
    }
    public String getCodAlmacen() throws isf.servlets.InvalidRequest {
      return (String)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 1)], false);
    }
    public Double getImpUnitario() throws isf.servlets.InvalidRequest {
      // The Double cast matches the ExchangeVariable_Double at position 2, as do the casts in the
      // three getters that follow.
      return (Double)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 2)], false);
    }
    public Double getStock() throws isf.servlets.InvalidRequest {
      return (Double)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 3)], false);
    }
    public Double getStockSeg() throws isf.servlets.InvalidRequest {
      return (Double)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 4)], false);
    }
    public Double getCantidadPte() throws isf.servlets.InvalidRequest {
      // Reads position +5, the last of the six fields appended above.
      return (Double)super.readFieldValue(this.simpleDefinitions[(nInitialSimpleDefinition + 5)], false);
    }
  }

}
