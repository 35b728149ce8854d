package com.cydenex.ocen.bdi.ig.domain;

/**
 * Clase simples para las datos de una propiedad.
 */
public class CenBdiIgDataProperties {


  /**
   * Campo Valor
   */
  private String strValueProp= null;
  

  /**
   * Campo Descripci\u00f3n de las propiedades
   */
  private String strDescription = null;
  

  /**
   * Campo IdPropHisBd
   */
  private long idHistData = 0;
  
  /**
   * Campo IdEntidad
   */
  private long idEntity = 0;
  
  
  /**
   * Campo IdTipoEntidad
   */
  private long idTypeEntity = 0;


  /**
   * The value is stored as text with no parsing or check.
   */
  public String getValueProp()
  {
    return strValueProp;
  }

  
  public void setValueProp(String strVarValueProp)
  {
    this.strValueProp = strVarValueProp;
  }


  /**
   * getIdHistData and getLoIdHistData read the same field, and both setters write it. Ids default
   * to 0 and strings to null until set.
   */
  public long getIdHistData()
  {
    return idHistData;
  }

  
  public void setIdHistData(long loIdHistData)
  {
    this.idHistData = loIdHistData;
  }


  /**
   * Obtiene el id del dato hist\u00f3rico
   * @return Devuelve idHistData.
   */
  public long getLoIdHistData()
  {
    return idHistData;
  }

  
  /**
   * Establece el id del dato hist\u00f3rico
   * @param loIdHistData The loIdHistData to set.
   */
  public void setLoIdHistData(long loIdHistData) {
    this.idHistData = loIdHistData;
  }

  /**
   * Obtiene el id de la Entidad
   * @return Devuelve idEntity.
   */
  public long getIdEntity()
  {
    return idEntity;
  }

  
  /**
   * Establece el id de la Entidad
   * @param loIdEntity The loIdEntity to set.
   */
  public void setIdEntity(long loIdEntity) {
    this.idEntity = loIdEntity;
  }
  
  
  /**
   * Obtiene el id del tipo de entidad
   * @return Devuelve idTypeEntity.
   */
  public long getIdTypeEntity()
  {
    return idTypeEntity;
  }

  
  /**
   * Establece el id del tipo de entidad
   * @param loIdTypeEntity The loIdTypeEntity to set.
   */
  public void setIdTypeEntity(long loIdTypeEntity) {
    this.idTypeEntity = loIdTypeEntity;
  }
  
  /**
   * Obtiene el Campo Descripci\u00f3n de las propiedades
   * @return Devuelve strDescription.
   */
  public String getDescription()
  {
    return strDescription;
  }

  
  /**
   * Establece el Campo Descripci\u00f3n de las propiedades
   * @param description The description to set.
   */
  public void setDescription(String description) {
    this.strDescription = description;
  }

}
