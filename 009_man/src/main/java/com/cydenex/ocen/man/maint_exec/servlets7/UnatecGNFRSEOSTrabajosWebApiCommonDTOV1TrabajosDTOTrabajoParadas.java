/*
 * Groups a job identifier with a list of answer records under the JSON keys IdTrabajo and Paradas,
 * using the same Gson field mapping and fluent-setter pattern as the answer class it holds. The
 * list starts as an empty ArrayList, so addParadasItem works on a new object without a list being
 * set first. Equality covers both fields, while the hash uses only the identifier.
 */
package com.cydenex.ocen.man.maint_exec.servlets7;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas {
  @SerializedName("IdTrabajo")
  private Integer idTrabajo = null;

  @SerializedName("Paradas")
  private List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta> paradas = new ArrayList<>();

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas idTrabajo(Integer idTrabajo) {
    this.idTrabajo = idTrabajo;
    return this;
  }

   /**
   * Get idTrabajo
   * @return idTrabajo
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getIdTrabajo() {
    return idTrabajo;
  }

  public void setIdTrabajo(Integer idTrabajo) {
    this.idTrabajo = idTrabajo;
  }

  /**
   * The object keeps the list passed in as its own list. Later changes the caller makes to that
   * list show up here, and later addParadasItem calls append to it.
   */
  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas paradas(List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta> paradas) {
    this.paradas = paradas;
    return this;
  }

  public UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas addParadasItem(UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta paradasItem) {
    this.paradas.add(paradasItem);
    return this;
  }

   /**
   * Get paradas
   * @return paradas
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta> getParadas() {
    return paradas;
  }

  public void setParadas(List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTORespuesta> paradas) {
    this.paradas = paradas;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas = (UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas) o;
    // The lists are compared with List.equals, which needs the same answers in the same order, and
    // each answer is compared through its own equals.
    return Objects.equals(this.idTrabajo, unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas.idTrabajo) &&
        this.paradas.equals(unatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas.paradas);
  }

  // Only idTrabajo takes part in the hash
  @Override
  public int hashCode() {
    // For example, idTrabajo 5 gives 31 * 1 + 5 = 36, and null gives 31. Objects with the same id
    // but different lists share a hash, which is allowed because equal objects still hash the
    // same.
    final int prime = 31;
    int result = 1;
    result = prime * result + (idTrabajo == null ? 0 : idTrabajo.hashCode());
    return result;
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTOTrabajoParadas {\n");
    
    sb.append("    idTrabajo: ").append(toIndentedString(idTrabajo)).append("\n");
    sb.append("    paradas: ").append(toIndentedString(paradas)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
