/*
 * Describes the request message for an hours-and-cost query as a tree of exchange structures: a
 * root structure holding one Data substructure that carries 21 typed filter fields. A caller gets
 * the Data instance through getData on the root, then calls the typed getters, each of which reads
 * one field definition at a fixed position. Each structure registers its field or child
 * definitions in its protected constructor, and its public constructor then attaches a
 * StructureArrangerNudeImpl. The getters only work while the registration order stays aligned with
 * their offsets.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *  This interface defines the "Cenman_em_query_hours_cost" structure.
 */
public interface ICenmanEmQueryHoursCostRequest extends Request, IValidable {

  /**
   * From a request it allows to reach a "Data" structure instance
   * present in that request.
   */
  Data getData() throws InvalidRequest;

  /**
   * This class defines the "Cenman_em_query_hours_cost" structure
   */
  class __CenmanEmQueryHoursCost__ extends ExchangeStructure {

    /**
     * Position returned by appendComplexDefinitions at which this structure's single child
     * definition sits; getData reads from it at offset 0.
     */
    private int nInitialComplexDefinition;

    /**
     * The superclass receives the mandatory flag before the repeatable flag, the reverse of this
     * constructor's parameter order. The child array has length 1 and is filled through an index
     * that starts at -1 and is incremented before use, so the Data definition lands in slot 0.
     */
    protected __CenmanEmQueryHoursCost__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      int nIndex;
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
      nIndex = -1;
      nIndex++; complexDefinitions[nIndex] = new Data();
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Fixes the wire name and sets both flags to false, then installs the arranger; the protected
     * constructor does not install one, so only this path yields a structure with an arranger
     * attached.
     */
    public __CenmanEmQueryHoursCost__() {
      this("Cenman_em_query_hours_cost", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Reads instance 0 of the child definition, the first Data present in the request, and casts
     * it; any InvalidRequest raised while reading propagates to the caller.
     */
    public Data getData() throws InvalidRequest {
      return (Data)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

  }

  /**
   * This class defines the "Data" structure
   */
  class Data extends ExchangeStructure {

    /**
     * Base position of the 21 field definitions within the inherited simpleDefinitions array. Each
     * getter adds its entry's index in the constructor's local array, so id_elem is read at +0 and
     * nueva_peticion at +20.
     */
    private int nInitialSimpleDefinition;

    /**
     * The getters mirror the order in which fields are registered, using fixed offsets. Inserting,
     * removing or reordering an entry shifts every later getter onto the wrong definition and
     * makes its cast fail or return the wrong field. The array length must equal the number of
     * entries, here 21.
     */
    protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      int nIndex;
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[21];
      nIndex = -1;
      // Several value fields are paired with a Long companion whose description says whether that
      // filter applies, for example fecha_ini and fecha_fin with filtro_fecha, and cod_servicio
      // with filtro_servicio.
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("id_elem", "ID NODO", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("fecha_ini", "Fecha inicio filtrado", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("fecha_fin", "Fecha fin filtrado", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("filtro_fecha", "Indica si aplica el filtro de la fecha", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("cod_servicio", "Servicio ejecutor", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("filtro_servicio", "Indica si aplica el servicio ejecutor", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("id_tipo_tbjo", "Tipo de trabajo", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("filtro_tipo_tbjo", "Indica si aplica el filtro de tipo de trabajo", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("flg_programado", "Indica si la ot es programada", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("filtro_programado", "Indica si aplica filtro programada", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("id_proyecto", "Id del proyecto en la ot", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("filtro_proyecto", "Indica si aplica el filtro del proyecto", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("grupo_tecnico", "Grupo T\u00E9cnico", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("filtro_grupo_tecnico", "Indica si aplica filtro de grupo t\u00E9cnico", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("clase_elemento", "Clase de Elemento", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Long("filtro_clase_elemento", "Indica si aplica la clase de elemento", true);
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Boolean("des_grupo_tec", "Indica si se va a desglosar por grupo t\u00E9cnico", true);
      // Entries 17 to 19 use the two-argument constructor, without the extra true argument passed
      // to the other entries.
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("cod_amb_externo", "Indica el c\u00F3digo de ambito externo");
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("cod_amb_propio", "Indica el c\u00F3digo de ambito propio");
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_String("fecha_peticion", "Fecha en la que se realiza la primera petici\u00F3n");
      nIndex++; simpleDefinitions[nIndex] = new ExchangeVariable_Boolean("nueva_peticion", "Indica si se trata de una nueva peticion", true);
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Data() {
      this("data", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Every getter casts the stored object to the Java type that matches its ExchangeVariable
     * subclass, here Long for ExchangeVariable_Long. A getter's return type must therefore change
     * together with its definition.
     */
    public Long getIdElem() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }

    public String getFechaIni() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
    }

    public String getFechaFin() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
    }

    public Long getFiltroFecha() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
    }

    public String getCodServicio() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
    }

    public Long getFiltroServicio() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
    }

    public Long getIdTipoTbjo() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
    }

    public Long getFiltroTipoTbjo() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
    }

    public Long getFlgProgramado() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
    }

    public Long getFiltroProgramado() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
    }

    public Long getIdProyecto() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
    }

    public Long getFiltroProyecto() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
    }

    public String getGrupoTecnico() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
    }

    public Long getFiltroGrupoTecnico() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
    }

    public String getClaseElemento() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
    }

    public Long getFiltroClaseElemento() throws InvalidRequest {
      return (Long)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
    }

    public Boolean getDesGrupoTec() throws InvalidRequest {
      return (Boolean)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
    }

    public String getCodAmbExterno() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
    }

    public String getCodAmbPropio() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18], false);
    }

    public String getFechaPeticion() throws InvalidRequest {
      return (String)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19], false);
    }

    /**
     * This is the only getter that passes true to readFieldValue and unboxes the result to a
     * primitive boolean. If readFieldValue returned null, this line would throw
     * NullPointerException instead of returning a value.
     */
    public boolean getNuevaPeticion() throws InvalidRequest {
      return ((Boolean)super.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20], true)).booleanValue();
    }

  }

}
