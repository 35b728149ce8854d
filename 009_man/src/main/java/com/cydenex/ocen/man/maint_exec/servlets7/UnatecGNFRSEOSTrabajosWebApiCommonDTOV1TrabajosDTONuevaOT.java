/*
 * Holds the data of one work order as a Gson-mapped bean, where each field carries the JSON key it
 * is read from and written to. Swagger annotations on the getters describe each field in the API
 * model. Values arrive either through the plain setters or through the fluent methods near the
 * end, which assign the same field and return this so calls can be chained. The two list fields
 * start as empty ArrayLists and grow through the add...Item methods. equals compares every field,
 * and toString prints every field, nesting multi-line values through toIndentedString.
 */
package com.cydenex.ocen.man.maint_exec.servlets7;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * No constructor is declared, so the implicit no-arg constructor runs every field initializer:
 * scalar fields start as null and both lists start empty. When Gson builds an instance through
 * that constructor, any JSON key that is missing leaves the field at its initial value.
 */
public class UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT {
  @SerializedName("NumOT")
  private Integer numOT = null;

  @SerializedName("DescripcionOT")
  private String descripcionOT = null;

  @SerializedName("CodFuncional")
  private String codFuncional = null;

  @SerializedName("CodAgrupacion")
  private String codAgrupacion = null;

  @SerializedName("Solicitante")
  private String solicitante = null;

  @SerializedName("CodTipoTrabajo")
  private String codTipoTrabajo = null;

  @SerializedName("CodCondOperacion")
  private String codCondOperacion = null;

  @SerializedName("CodAtribuible")
  private String codAtribuible = null;

  @SerializedName("CodPrioridad")
  private String codPrioridad = null;

  @SerializedName("CodFallo")
  private String codFallo = null;

  /**
   * Because these numeric fields use the Integer wrapper rather than int, an absent value stays
   * null instead of becoming 0, so null and zero stay distinguishable for callers.
   */
  @SerializedName("NumOTTecnologo")
  private Integer numOTTecnologo = null;

  /**
   * The flag is stored as an Integer, not a boolean, and nothing here limits its range. Any
   * integer, and null, is kept exactly as given.
   */
  @SerializedName("FLGProgramado")
  private Integer fLGProgramado = null;

  /**
   * Free text with no check against a fixed set of states; whatever string is set is stored and
   * serialized unchanged.
   */
  @SerializedName("DESEstadoOT")
  private String dESEstadoOT = null;

  @SerializedName("DESMotivoOT")
  private String dESMotivoOT = null;

  /**
   * No range check is applied here, so any Integer, including a negative one or null, is accepted.
   */
  @SerializedName("YearMTOPrev")
  private Integer yearMTOPrev = null;

  /**
   * The three dates are Joda DateTime values stored as given. Nothing checks that fechaPrevInicio
   * falls before fechaPrevFinal, or that either one falls after fechaGeneracionOT.
   */
  @SerializedName("FechaGeneracionOT")
  private DateTime fechaGeneracionOT = null;

  @SerializedName("FechaPrevInicio")
  private DateTime fechaPrevInicio = null;

  @SerializedName("FechaPrevFinal")
  private DateTime fechaPrevFinal = null;

  /**
   * The contractor code and its description are independent fields; nothing keeps desContratista
   * in step with codContratista, so callers must set both.
   */
  @SerializedName("CodContratista")
  private String codContratista = null;

  @SerializedName("DesContratista")
  private String desContratista = null;

  /**
   * Like the contractor pair above, codContrato and dESContrato are set separately and are never
   * cross-checked.
   */
  @SerializedName("CodContrato")
  private String codContrato = null;

  @SerializedName("DESContrato")
  private String dESContrato = null;

  /**
   * Starts as an empty mutable ArrayList, so addListaParadasItem can append right after
   * construction without a null check, and toString prints [] rather than null.
   */
  @SerializedName("ListaParadas")
  private List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada> listaParadas = new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada>();

  /**
   * Starts empty for the same reason as listaParadas, so addListaDescargosItem works on a fresh
   * instance.
   */
  @SerializedName("ListaDescargos")
  private List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo> listaDescargos = new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo>();


/**
   * Número de OT 
   * @return numOT
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getNumOT() {
    return numOT;
  }

  public void setNumOT(Integer numOT) {
    this.numOT = numOT;
  }


/**
   * Descripción de la OT 
   * @return descripcionOT
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDescripcionOT() {
    return descripcionOT;
  }

  public void setDescripcionOT(String descripcionOT) {
    this.descripcionOT = descripcionOT;
  }


/**
   * Código funcional 
   * @return codFuncional
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodFuncional() {
    return codFuncional;
  }

  public void setCodFuncional(String codFuncional) {
    this.codFuncional = codFuncional;
  }


/**
   * Código de agrupación 
   * @return codAgrupacion
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodAgrupacion() {
    return codAgrupacion;
  }

  public void setCodAgrupacion(String codAgrupacion) {
    this.codAgrupacion = codAgrupacion;
  }


/**
   * Nombre del solicitante 
   * @return solicitante
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getSolicitante() {
    return solicitante;
  }

  public void setSolicitante(String solicitante) {
    this.solicitante = solicitante;
  }


/**
   * Código del tipo de trabajo 
   * @return codTipoTrabajo
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodTipoTrabajo() {
    return codTipoTrabajo;
  }

  public void setCodTipoTrabajo(String codTipoTrabajo) {
    this.codTipoTrabajo = codTipoTrabajo;
  }


/**
   * Código de condición de operación 
   * @return codCondOperacion
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodCondOperacion() {
    return codCondOperacion;
  }

  public void setCodCondOperacion(String codCondOperacion) {
    this.codCondOperacion = codCondOperacion;
  }


/**
   * Código del atribuible de la OT 
   * @return codAtribuible
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodAtribuible() {
    return codAtribuible;
  }

  public void setCodAtribuible(String codAtribuible) {
    this.codAtribuible = codAtribuible;
  }


/**
   * Código de prioridad de la OT 
   * @return codPrioridad
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodPrioridad() {
    return codPrioridad;
  }

  public void setCodPrioridad(String codPrioridad) {
    this.codPrioridad = codPrioridad;
  }


/**
   * Código de fallo 
   * @return codFallo
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodFallo() {
    return codFallo;
  }

  public void setCodFallo(String codFallo) {
    this.codFallo = codFallo;
  }


/**
   * Número de la OT tecnologo 
   * @return numOTTecnologo
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getNumOTTecnologo() {
    return numOTTecnologo;
  }

  public void setNumOTTecnologo(Integer numOTTecnologo) {
    this.numOTTecnologo = numOTTecnologo;
  }


/**
   * Flag que indica si es una OT programada 
   * @return fLGProgramado
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getFLGProgramado() {
    // Returns null when the flag was never set or was absent from the JSON, so callers that unbox
    // to int must check for null first.
    return fLGProgramado;
  }

  public void setFLGProgramado(Integer fLGProgramado) {
    this.fLGProgramado = fLGProgramado;
  }


/**
   * Estado de la OT 
   * @return dESEstadoOT
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDESEstadoOT() {
    return dESEstadoOT;
  }

  public void setDESEstadoOT(String dESEstadoOT) {
    this.dESEstadoOT = dESEstadoOT;
  }


/**
   * Motivo de la OT 
   * @return dESMotivoOT
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDESMotivoOT() {
    return dESMotivoOT;
  }

  public void setDESMotivoOT(String dESMotivoOT) {
    this.dESMotivoOT = dESMotivoOT;
  }


/**
   * Año del mantenimiento previsto 
   * @return yearMTOPrev
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getYearMTOPrev() {
    return yearMTOPrev;
  }

  public void setYearMTOPrev(Integer yearMTOPrev) {
    this.yearMTOPrev = yearMTOPrev;
  }


/**
   * Fecha de generación de la OT 
   * @return fechaGeneracionOT
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getFechaGeneracionOT() {
    return fechaGeneracionOT;
  }

  public void setFechaGeneracionOT(DateTime fechaGeneracionOT) {
    this.fechaGeneracionOT = fechaGeneracionOT;
  }


/**
   * Fecha de inicio prevista de la OT 
   * @return fechaPrevInicio
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getFechaPrevInicio() {
    return fechaPrevInicio;
  }

  public void setFechaPrevInicio(DateTime fechaPrevInicio) {
    this.fechaPrevInicio = fechaPrevInicio;
  }


/**
   * Fecha final prevista de la OT 
   * @return fechaPrevFinal
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getFechaPrevFinal() {
    return fechaPrevFinal;
  }

  public void setFechaPrevFinal(DateTime fechaPrevFinal) {
    this.fechaPrevFinal = fechaPrevFinal;
  }


/**
   * Código del contratista previsto 
   * @return codContratista
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodContratista() {
    return codContratista;
  }

  public void setCodContratista(String codContratista) {
    this.codContratista = codContratista;
  }


/**
   * Descripción del contratista previsto 
   * @return desContratista
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDesContratista() {
    return desContratista;
  }

  public void setDesContratista(String desContratista) {
    this.desContratista = desContratista;
  }


/**
   * Código de contrato 
   * @return codContrato
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCodContrato() {
    return codContrato;
  }

  public void setCodContrato(String codContrato) {
    this.codContrato = codContrato;
  }


/**
   * Descripción de contrato 
   * @return dESContrato
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDESContrato() {
    return dESContrato;
  }

  public void setDESContrato(String dESContrato) {
    this.dESContrato = dESContrato;
  }


/**
   * Lista de Paradas 
   * @return listaParadas
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada> getListaParadas() {
    // Returns the live list, not a copy. Adding to or removing from the returned list changes this
    // object, and therefore what equals and toString see.
    return listaParadas;
  }

  /**
   * Stores the caller's list reference itself, so later edits the caller makes to that list are
   * visible here. If null is passed, a later addListaParadasItem call throws NullPointerException.
   */
  public void setListaParadas(List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada> listaParadas) {
    this.listaParadas = listaParadas;
  }


/**
   * Lista de Descargos
   * @return listaDescargos
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo> getListaDescargos() {
    // Returns the live list, not a copy. Changes through it alter this object's state.
    return listaDescargos;
  }

  /**
   * Keeps the given reference as is. Passing null makes a later addListaDescargosItem throw
   * NullPointerException.
   */
  public void setListaDescargos(List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo> listaDescargos) {
    this.listaDescargos = listaDescargos;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut: the same instance is equal to itself without comparing the fields.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals an instance
    // of this class. This keeps the comparison symmetric in both directions.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail, because the class check above has already matched the exact runtime
    // class.
    UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT = (UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT) o;
    // Objects.equals counts two nulls as equal and never calls equals on a null. For example, two
    // fresh instances with nothing set compare equal, because every scalar is null and both lists
    // are empty. List comparison runs element by element, in order, using the equals of the stop
    // and discharge element types.
    return Objects.equals(this.numOT, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.numOT) &&
        Objects.equals(this.descripcionOT, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.descripcionOT) &&
        Objects.equals(this.codFuncional, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codFuncional) &&
        Objects.equals(this.codAgrupacion, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codAgrupacion) &&
        Objects.equals(this.solicitante, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.solicitante) &&
        Objects.equals(this.codTipoTrabajo, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codTipoTrabajo) &&
        Objects.equals(this.codCondOperacion, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codCondOperacion) &&
        Objects.equals(this.codAtribuible, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codAtribuible) &&
        Objects.equals(this.codPrioridad, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codPrioridad) &&
        Objects.equals(this.codFallo, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codFallo) &&
        Objects.equals(this.numOTTecnologo, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.numOTTecnologo) &&
        Objects.equals(this.fLGProgramado, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.fLGProgramado) &&
        Objects.equals(this.dESEstadoOT, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.dESEstadoOT) &&
        Objects.equals(this.dESMotivoOT, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.dESMotivoOT) &&
        Objects.equals(this.yearMTOPrev, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.yearMTOPrev) &&
        Objects.equals(this.fechaGeneracionOT, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.fechaGeneracionOT) &&
        Objects.equals(this.fechaPrevInicio, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.fechaPrevInicio) &&
        Objects.equals(this.fechaPrevFinal, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.fechaPrevFinal) &&
        Objects.equals(this.codContratista, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codContratista) &&
        Objects.equals(this.desContratista, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.desContratista) &&
        Objects.equals(this.codContrato, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.codContrato) &&
        Objects.equals(this.dESContrato, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.dESContrato) &&
        Objects.equals(this.listaParadas, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.listaParadas) &&
        Objects.equals(this.listaDescargos, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT.listaDescargos);
  }

  /**
   * Equal instances always share the same numOT, so a hash derived only from numOT stays
   * consistent with equals even though equals compares every field.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + (this.numOT == null ? 0: (int) (this.numOT ^ (this.numOT >>> 32)));
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The output starts with the class name, puts each field on its own line after four spaces and
    // a label, and ends with a closing brace.
    sb.append("class UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT {\n");
    
    sb.append("    numOT: ").append(toIndentedString(this.numOT)).append("\n");
    sb.append("    descripcionOT: ").append(toIndentedString(this.descripcionOT)).append("\n");
    sb.append("    codFuncional: ").append(toIndentedString(this.codFuncional)).append("\n");
    sb.append("    codAgrupacion: ").append(toIndentedString(this.codAgrupacion)).append("\n");
    sb.append("    solicitante: ").append(toIndentedString(this.solicitante)).append("\n");
    sb.append("    codTipoTrabajo: ").append(toIndentedString(this.codTipoTrabajo)).append("\n");
    sb.append("    codCondOperacion: ").append(toIndentedString(this.codCondOperacion)).append("\n");
    sb.append("    codAtribuible: ").append(toIndentedString(this.codAtribuible)).append("\n");
    sb.append("    codPrioridad: ").append(toIndentedString(this.codPrioridad)).append("\n");
    sb.append("    codFallo: ").append(toIndentedString(this.codFallo)).append("\n");
    sb.append("    numOTTecnologo: ").append(toIndentedString(this.numOTTecnologo)).append("\n");
    sb.append("    fLGProgramado: ").append(toIndentedString(this.fLGProgramado)).append("\n");
    sb.append("    dESEstadoOT: ").append(toIndentedString(this.dESEstadoOT)).append("\n");
    sb.append("    dESMotivoOT: ").append(toIndentedString(this.dESMotivoOT)).append("\n");
    sb.append("    yearMTOPrev: ").append(toIndentedString(this.yearMTOPrev)).append("\n");
    // DateTime values print through their own toString; a null date prints as the word null
    // through toIndentedString.
    sb.append("    fechaGeneracionOT: ").append(toIndentedString(this.fechaGeneracionOT)).append("\n");
    sb.append("    fechaPrevInicio: ").append(toIndentedString(this.fechaPrevInicio)).append("\n");
    sb.append("    fechaPrevFinal: ").append(toIndentedString(this.fechaPrevFinal)).append("\n");
    sb.append("    codContratista: ").append(toIndentedString(this.codContratista)).append("\n");
    sb.append("    desContratista: ").append(toIndentedString(this.desContratista)).append("\n");
    sb.append("    codContrato: ").append(toIndentedString(this.codContrato)).append("\n");
    sb.append("    dESContrato: ").append(toIndentedString(this.dESContrato)).append("\n");
    // Each list prints through its own toString. toIndentedString then pushes any line breaks
    // inside the element text one level deeper, so nested objects stay visually inside this one.
    sb.append("    listaParadas: ").append(toIndentedString(this.listaParadas)).append("\n");
    sb.append("    listaDescargos: ").append(toIndentedString(this.listaDescargos)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the literal text null instead of causing a NullPointerException on
    // toString.
    if (o == null) {
      return "null";
    }
    // Every newline gains four spaces after it, so "a\nb" becomes "a\n    b". The first line gets
    // no indent because the caller has already written the field label in front of it.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Set numOT
   * @param numOT
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT numOT(Integer numOT) {
    // Fluent form of setNumOT: it assigns the same field and returns this. A chain such as
    // numOT(7).codFallo("F") on a new instance therefore sets both fields on that one object.
    this.numOT = numOT;
    return this;
  }

  /**
   * Set descripcionOT
   * @param descripcionOT
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT descripcionOT(String descripcionOT) {
    // As with every fluent method here, a later call on the same field overwrites the earlier
    // value, and passing null clears the field.
    this.descripcionOT = descripcionOT;
    return this;
  }

  /**
   * Set codFuncional
   * @param codFuncional
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codFuncional(String codFuncional) {
    this.codFuncional = codFuncional;
    return this;
  }

  /**
   * Set codAgrupacion
   * @param codAgrupacion
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codAgrupacion(String codAgrupacion) {
    this.codAgrupacion = codAgrupacion;
    return this;
  }

  /**
   * Set solicitante
   * @param solicitante
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT solicitante(String solicitante) {
    this.solicitante = solicitante;
    return this;
  }

  /**
   * Set codTipoTrabajo
   * @param codTipoTrabajo
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codTipoTrabajo(String codTipoTrabajo) {
    this.codTipoTrabajo = codTipoTrabajo;
    return this;
  }

  /**
   * Set codCondOperacion
   * @param codCondOperacion
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codCondOperacion(String codCondOperacion) {
    this.codCondOperacion = codCondOperacion;
    return this;
  }

  /**
   * Set codAtribuible
   * @param codAtribuible
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codAtribuible(String codAtribuible) {
    this.codAtribuible = codAtribuible;
    return this;
  }

  /**
   * Set codPrioridad
   * @param codPrioridad
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codPrioridad(String codPrioridad) {
    // Mixing fluent and plain setters is allowed, because both write the same field; the last call
    // made wins.
    this.codPrioridad = codPrioridad;
    return this;
  }

  /**
   * Set codFallo
   * @param codFallo
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codFallo(String codFallo) {
    this.codFallo = codFallo;
    return this;
  }

  /**
   * Set numOTTecnologo
   * @param numOTTecnologo
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT numOTTecnologo(Integer numOTTecnologo) {
    this.numOTTecnologo = numOTTecnologo;
    return this;
  }

  /**
   * Set fLGProgramado
   * @param fLGProgramado
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT fLGProgramado(Integer fLGProgramado) {
    // Stores the flag exactly as given; no conversion to or from a boolean happens here.
    this.fLGProgramado = fLGProgramado;
    return this;
  }

  /**
   * Set dESEstadoOT
   * @param dESEstadoOT
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT dESEstadoOT(String dESEstadoOT) {
    this.dESEstadoOT = dESEstadoOT;
    return this;
  }

  /**
   * Set dESMotivoOT
   * @param dESMotivoOT
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT dESMotivoOT(String dESMotivoOT) {
    this.dESMotivoOT = dESMotivoOT;
    return this;
  }

  /**
   * Set yearMTOPrev
   * @param yearMTOPrev
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT yearMTOPrev(Integer yearMTOPrev) {
    this.yearMTOPrev = yearMTOPrev;
    return this;
  }

  /**
   * Set fechaGeneracionOT
   * @param fechaGeneracionOT
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT fechaGeneracionOT(DateTime fechaGeneracionOT) {
    // The DateTime reference is stored directly; no copy is made and no time zone is adjusted.
    this.fechaGeneracionOT = fechaGeneracionOT;
    return this;
  }

  /**
   * Set fechaPrevInicio
   * @param fechaPrevInicio
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT fechaPrevInicio(DateTime fechaPrevInicio) {
    this.fechaPrevInicio = fechaPrevInicio;
    return this;
  }

  /**
   * Set fechaPrevFinal
   * @param fechaPrevFinal
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT fechaPrevFinal(DateTime fechaPrevFinal) {
    // No ordering check against fechaPrevInicio is made, so an end date before the start date is
    // accepted.
    this.fechaPrevFinal = fechaPrevFinal;
    return this;
  }

  /**
   * Set codContratista
   * @param codContratista
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codContratista(String codContratista) {
    this.codContratista = codContratista;
    return this;
  }

  /**
   * Set desContratista
   * @param desContratista
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT desContratista(String desContratista) {
    this.desContratista = desContratista;
    return this;
  }

  /**
   * Set codContrato
   * @param codContrato
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT codContrato(String codContrato) {
    this.codContrato = codContrato;
    return this;
  }

  /**
   * Set dESContrato
   * @param dESContrato
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT dESContrato(String dESContrato) {
    this.dESContrato = dESContrato;
    return this;
  }

  /**
   * Set listaParadas
   * @param listaParadas
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT listaParadas(List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada> listaParadas) {
    // Replaces the whole list reference, so any items added earlier through addListaParadasItem
    // are no longer part of this object. Passing null leaves a later addListaParadasItem throwing
    // NullPointerException.
    this.listaParadas = listaParadas;
    return this;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT addListaParadasItem(UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada listaParadasItem) {
    // Appends to whatever list the field holds at that moment. On the default ArrayList,
    // duplicates and null items are both accepted. If an unmodifiable list was set earlier, such
    // as one from Collections.emptyList(), the add throws UnsupportedOperationException.
    this.listaParadas.add(listaParadasItem);
    return this;
  }

  /**
   * Set listaDescargos
   * @param listaDescargos
   * @return UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT listaDescargos(List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo> listaDescargos) {
    // Replaces the reference rather than copying the elements, so the caller and this object share
    // the same list afterwards.
    this.listaDescargos = listaDescargos;
    return this;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT addListaDescargosItem(UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo listaDescargosItem) {
    // Adds to the current list, in insertion order, which is also the order equals compares and
    // toString prints. It behaves the same as addListaParadasItem if the list was set to null or
    // to an unmodifiable list.
    this.listaDescargos.add(listaDescargosItem);
    return this;
  }

}
