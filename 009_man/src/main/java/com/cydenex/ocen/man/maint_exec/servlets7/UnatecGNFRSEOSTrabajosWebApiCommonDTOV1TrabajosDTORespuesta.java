/*
 * Holds one answer record exchanged as JSON through Gson. Each private field is bound by
 * @SerializedName to a capitalised key, so JSON text uses those keys while Java code uses the
 * camel-case names. Values can be set through the plain setters or through the fluent methods
 * named after each field, which assign and return this so that calls chain. equals, hashCode and
 * toString all read the same eight fields, so a new field has to be added to all three to keep
 * them consistent. Every field starts as null, meaning absent rather than zero or false.
 */
package com.cydenex.ocen.man.maint_exec.servlets7;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

public class UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta {
  /**
   * Gson reads and writes the key in quotes, not the Java name. Renaming the field leaves the JSON
   * unchanged, but editing the quoted key changes the JSON form.
   */
  @SerializedName("Id")
  private Integer id = null;

  @SerializedName("IdEpigrafe")
  private Integer idEpigrafe = null;

  @SerializedName("Respuesta1")
  private String respuesta1 = null;

  @SerializedName("RespuestaHumana")
  private String respuestaHumana = null;

  @SerializedName("CodigoGrupoMultiple")
  private Integer codigoGrupoMultiple = null;

  /**
   * The field is typed as a Joda DateTime rather than java.util.Date, so its JSON form depends on
   * how the Gson instance in use handles that type.
   */
  @SerializedName("FechaRespuesta")
  private DateTime fechaRespuesta = null;

  /**
   * This is a Boolean object rather than a boolean, so null can stand for a value that was never
   * set.
   */
  @SerializedName("Preasignada")
  private Boolean preasignada = null;

  @SerializedName("VersionTerminalCreacion")
  private String versionTerminalCreacion = null;

  /**
   * Fluent form of setId: it stores the value and returns this, so a caller can write new
   * ...().id(1).idEpigrafe(2) in one expression. The other fluent methods below follow the same
   * pattern.
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta id(Integer id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta idEpigrafe(Integer idEpigrafe) {
    this.idEpigrafe = idEpigrafe;
    return this;
  }

   /**
   * Get idEpigrafe
   * @return idEpigrafe
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getIdEpigrafe() {
    return idEpigrafe;
  }

  public void setIdEpigrafe(Integer idEpigrafe) {
    this.idEpigrafe = idEpigrafe;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta respuesta1(String respuesta1) {
    this.respuesta1 = respuesta1;
    return this;
  }

   /**
   * Get respuesta1
   * @return respuesta1
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getRespuesta1() {
    return respuesta1;
  }

  public void setRespuesta1(String respuesta1) {
    this.respuesta1 = respuesta1;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta respuestaHumana(String respuestaHumana) {
    this.respuestaHumana = respuestaHumana;
    return this;
  }

   /**
   * Get respuestaHumana
   * @return respuestaHumana
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getRespuestaHumana() {
    return respuestaHumana;
  }

  public void setRespuestaHumana(String respuestaHumana) {
    this.respuestaHumana = respuestaHumana;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta codigoGrupoMultiple(Integer codigoGrupoMultiple) {
    this.codigoGrupoMultiple = codigoGrupoMultiple;
    return this;
  }

   /**
   * Get codigoGrupoMultiple
   * @return codigoGrupoMultiple
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getCodigoGrupoMultiple() {
    return codigoGrupoMultiple;
  }

  public void setCodigoGrupoMultiple(Integer codigoGrupoMultiple) {
    this.codigoGrupoMultiple = codigoGrupoMultiple;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta fechaRespuesta(DateTime fechaRespuesta) {
    this.fechaRespuesta = fechaRespuesta;
    return this;
  }

   /**
   * Get fechaRespuesta
   * @return fechaRespuesta
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getFechaRespuesta() {
    return fechaRespuesta;
  }

  public void setFechaRespuesta(DateTime fechaRespuesta) {
    this.fechaRespuesta = fechaRespuesta;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta preasignada(Boolean preasignada) {
    this.preasignada = preasignada;
    return this;
  }

   /**
   * Get preasignada
   * @return preasignada
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getPreasignada() {
    return preasignada;
  }

  public void setPreasignada(Boolean preasignada) {
    this.preasignada = preasignada;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta versionTerminalCreacion(String versionTerminalCreacion) {
    this.versionTerminalCreacion = versionTerminalCreacion;
    return this;
  }

   /**
   * Get versionTerminalCreacion
   * @return versionTerminalCreacion
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getVersionTerminalCreacion() {
    return versionTerminalCreacion;
  }

  public void setVersionTerminalCreacion(String versionTerminalCreacion) {
    this.versionTerminalCreacion = versionTerminalCreacion;
  }


  /**
   * Two instances are equal only when they have the same class and all eight fields match pairwise
   * through Objects.equals, which treats two nulls as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means a subclass instance is never equal
    // to an instance of this class, even when every field is identical.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta = (UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta) o;
    return Objects.equals(this.id, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta.id) &&
        Objects.equals(this.idEpigrafe, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta.idEpigrafe) &&
        Objects.equals(this.respuesta1, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta.respuesta1) &&
        Objects.equals(this.respuestaHumana, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta.respuestaHumana) &&
        Objects.equals(this.codigoGrupoMultiple, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta.codigoGrupoMultiple) &&
        Objects.equals(this.fechaRespuesta, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta.fechaRespuesta) &&
        Objects.equals(this.preasignada, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta.preasignada) &&
        Objects.equals(this.versionTerminalCreacion, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta.versionTerminalCreacion);
  }

  @Override
  public int hashCode() {
    // Objects.hash combines the same eight fields that equals compares, so equal objects always
    // get the same hash.
    return Objects.hash(id, idEpigrafe, respuesta1, respuestaHumana, codigoGrupoMultiple, fechaRespuesta, preasignada, versionTerminalCreacion);
  }


  /**
   * Builds a header line, then one line per field indented four spaces, then a closing brace. An
   * object with only id 7 prints id: 7 and null for every other field.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    idEpigrafe: ").append(toIndentedString(idEpigrafe)).append("\n");
    sb.append("    respuesta1: ").append(toIndentedString(respuesta1)).append("\n");
    sb.append("    respuestaHumana: ").append(toIndentedString(respuestaHumana)).append("\n");
    sb.append("    codigoGrupoMultiple: ").append(toIndentedString(codigoGrupoMultiple)).append("\n");
    sb.append("    fechaRespuesta: ").append(toIndentedString(fechaRespuesta)).append("\n");
    sb.append("    preasignada: ").append(toIndentedString(preasignada)).append("\n");
    sb.append("    versionTerminalCreacion: ").append(toIndentedString(versionTerminalCreacion)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the text null, so o.toString() is never called on it.
    if (o == null) {
      return "null";
    }
    // Each line break inside a value gets four spaces after it, so a nested object's multi-line
    // output lines up under its field name. Text without line breaks passes through unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
