/*
 * Plain holder for one traced measurement value. It carries measure and historical-data codes,
 * measurement and generation timestamps, the value, observations, user, order, info-management row
 * id and description, batch and modHist markers, and a properties list. It has no logic beyond
 * getters and setters.
 */
package com.cydenex.ocen.bdi.ig.domain;

import java.sql.Timestamp;
import java.util.List;

public class CenBdiIgFilterTraceData
{
   private Long codMedida            = null;
   private Long codHistData          = null;
   private Timestamp measurementDateTs = null;
   private Timestamp dateGenerationTs = null;
   private Double value              = null;
   /**
    * The String fields start as empty strings, while the numeric and timestamp fields start as
    * null.
    */
   private String observations       = "";
   private String user               = "";
   private Long order                = null;
   private String desFlagPii         = "";
   /**
    * The info-management row id is kept as a String, unlike the Long codes.
    */
   private String idInfoManagRow     = "";
   private String desInfoManagRow     = "";
   
   /**
    * These two fields have no initializer, so they start as null like the other Long fields.
    */
   private Long batch                ; // Lote
   private Long modHist              ; // Modificado Hist\u00f3rico
   /**
    * The properties list is untyped and stored by reference. setLProperties keeps the list passed
    * in and getLProperties returns that same list, so a caller's changes to it are seen here.
    */
   private List lProperties          = null;
   
   public Long getCodMedida ()
   {
      return codMedida;
   }

   public void setCodMedida (Long codMedida)
   {
      this.codMedida = codMedida;
   }

   public Long getBatch ()
   {
      return batch;
   }

   public void setBatch (Long batch)
   {
      this.batch = batch;
   }

   public Long getModHist ()
   {
      return modHist;
   }

   public void setModHist (Long modHist)
   {
      this.modHist = modHist;
   }

   public List getLProperties ()
   {
      return lProperties;
   }

   public void setLProperties (List properties)
   {
      this.lProperties = properties;
   }

   public String getObservations ()
   {
      return observations;
   }

   public void setObservations (String observations)
   {
      this.observations = observations;
   }

   public String getUser ()
   {
      return user;
   }

   public void setUser (String user)
   {
      this.user = user;
   }

   public Long getOrder ()
   {
      return order;
   }

   public void setOrder (Long order)
   {
      this.order = order;
   }

   public Timestamp getMeasurementDateTs ()
   {
      return measurementDateTs;
   }

   public void setMeasurementDateTs (Timestamp measurementDateTs)
   {
      this.measurementDateTs = measurementDateTs;
   }

   public Timestamp getDateGenerationTs ()
   {
      return dateGenerationTs;
   }

   public void setDateGenerationTs (Timestamp dateGenerationTs)
   {
      this.dateGenerationTs = dateGenerationTs;
   }

   public String getDesFlagPii ()
   {
      return desFlagPii;
   }

   public void setDesFlagPii (String desFlagPii)
   {
      this.desFlagPii = desFlagPii;
   }

   public String getIdInfoManagRow ()
   {
      return idInfoManagRow;
   }

   public void setIdInfoManagRow (String idInfoManagRow)
   {
      this.idInfoManagRow = idInfoManagRow;
   }

   public Double getValue ()
   {
      return value;
   }

   public void setValue (Double value)
   {
      this.value = value;
   }

   public String getDesInfoManagRow ()
   {
      return desInfoManagRow;
   }

   public void setDesInfoManagRow (String desInfoManagRow)
   {
      this.desInfoManagRow = desInfoManagRow;
   }

   public Long getCodHistData ()
   {
      return codHistData;
   }

   public void setCodHistData (Long codHistData)
   {
      this.codHistData = codHistData;
   }
  
}
