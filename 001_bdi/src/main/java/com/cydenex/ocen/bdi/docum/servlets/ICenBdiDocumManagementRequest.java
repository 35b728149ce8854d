/*
 * Declares the request for maintaining documents: a root structure holding one Docum block. Docum
 * carries nineteen scalar fields and two optional repeating lists: search criterion rows with a
 * search key, and entity rows with an action, id and type. Each getter reads a value by adding a
 * fixed position to the offset returned when its definitions were appended. Each exists method
 * turns a null value or an InvalidRequest into false. The version date is the one value not
 * returned raw: it is converted using the user of a per-thread session kept by the root structure,
 * so writeSession must run on the same thread before dates are read.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import java.util.Date;

/**
 * Mantenimiento de los documentos.
 * Recibe par\u00E1metros de b\u00FAsqueda.
 */
public interface ICenBdiDocumManagementRequest
    extends isf.servlets.Request,
            isf.servlets.IValidable
{
  public  Docum getDocum()
    throws isf.servlets.InvalidRequest;

  public  boolean existsDocum();

  /**
   * Estructura con todos los miembros para recibir por parte del usuario.
   */
  public static class __CenBdiDocumManagement__
    extends isf.servlets.ExchangeStructure3
  {
    protected __CenBdiDocumManagement__(
          String strName,
          boolean bRepeatable,
          boolean bMandatory
    )
    {
      // Unlike the association request, the flags go to ExchangeStructure3 in the same order as
      // this constructor's parameters.
      super(strName, bRepeatable, bMandatory);
      isf.servlets.ExchangeStructure[] complexDefinitions =
      {
          new ICenBdiDocumManagementRequest.Docum()
      };
      // Docum is the single complex slot, read by getDocum at nInitialComplexDefinition + 0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiDocumManagement__()
    {
      this("CenBdiDocumManagement", false, false);
      // The public constructor installs StructureArrangerNudeImpl2, as every ExchangeStructure3
      // class in this file does; the protected constructor installs none.
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    /**
     * Package-private, so only code in this package can store the session. It writes the static
     * ThreadLocal shared by all instances, not a field of this object.
     */
    void writeSession(final isf.servlets.Session session)
    {
      // The session is stored for the current thread only. Docum.getDateVersion reads it, so the
      // call made on the thread reading the request decides whose user converts the dates.
      __CenBdiDocumManagement__.THREAD_SESSION.set(session);
    }

    /**
     * Returns the session stored for the calling thread. On a thread that never called
     * writeSession, it returns a new empty Session, because initialValue supplies one.
     */
    isf.servlets.Session readSession()
    {
      return __CenBdiDocumManagement__.THREAD_SESSION.get();
    }

    public  ICenBdiDocumManagementRequest.Docum getDocum()
      throws isf.servlets.InvalidRequest
    {
      // Only instance 0 of the Docum slot is read here.
      return (ICenBdiDocumManagementRequest.Docum)(ICenBdiDocumManagementRequest.Docum)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public  boolean existsDocum()
    {
      try
      {
        // A missing Docum and one that fails to read both give false, so callers cannot tell the
        // two apart through this method.
        return getDocum() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    // Sesi\u00F3n de la que se obtiene el usuario al convertir fechas
    private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>()
    {
      // Each thread first sees a fresh Session, so THREAD_SESSION.get() never returns null. A
      // value set by writeSession stays on the thread until it is set again, so a reused thread
      // keeps the earlier session until writeSession runs.
      protected isf.servlets.Session initialValue() { return new isf.servlets.Session(); }
    };
    private int nInitialComplexDefinition;
  }

  /**
   * Datos del documento.
   */
  public static class Docum
    extends isf.servlets.ExchangeStructure3
  {
    protected Docum(
          String strName,
          boolean bRepeatable,
          boolean bMandatory
    )
    {
      super(strName, bRepeatable, bMandatory);
      isf.servlets.ExchangeVariable[] simpleDefinitions =
      {
          new isf.servlets.ExchangeVariable_Long("id_docum", "Identificador del documento."),
          new isf.servlets.ExchangeVariable_String("cod_docum", "C\u00F3digo del documento."),
          new isf.servlets.ExchangeVariable_String("des_docum", "Desscripci\u00F3n del documento."),
          new isf.servlets.ExchangeVariable_String("cod_external_docum", "C\u00F3digo externo del documento."),
          new isf.servlets.ExchangeVariable_String("type_doc", "Tipo de documento."),
          new isf.servlets.ExchangeVariable_Int("version", "Versi\u00F3n del documento."),
          new isf.servlets.ExchangeVariable_DateTime("date_version", "Fecha de la versi\u00F3n."),
          new isf.servlets.ExchangeVariable_Int("generation", "Generaci\u00F3n propia o externa."),
          new isf.servlets.ExchangeVariable_String("responsible_docum", "Responsable del documento"),
          new isf.servlets.ExchangeVariable_String("path", "Path y nombre del documento."),
          new isf.servlets.ExchangeVariable_String("physical_location", "Ubicaci\u00F3n f\u00EDsica del documento"),
          new isf.servlets.ExchangeVariable_String("manufacturer_docum", "Fabricante del documento."),
          new isf.servlets.ExchangeVariable_String("observations", "Observaciones."),
          new isf.servlets.ExchangeVariable_Int("last_version", "\u00DAltima versi\u00F3n."),
          new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist lock."),
          new isf.servlets.ExchangeVariable_String("action", "A- Alta, B-Baja, M-Modificaci\u00F3n."),
          new isf.servlets.ExchangeVariable_String("mail_support", ""),
          new isf.servlets.ExchangeVariable_String("name_file", "Nombre del fichero."),
          new isf.servlets.ExchangeVariable_String("content_file", "Contenido del fichero.")
      };
      // Offsets 0 to 18 follow this array's order, from id_docum at 0 to content_file at 18.
      // getDateVersion relies on date_version staying at 6.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      isf.servlets.ExchangeStructure[] complexDefinitions =
      {
          new ICenBdiDocumManagementRequest.Docum.SearchCriterion(),
          new ICenBdiDocumManagementRequest.Docum.Entity()
      };
      // SearchCriterion takes complex slot offset + 0 and Entity takes offset + 1.
      // getSearchCriterion and getEntity depend on that order.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Docum()
    {
      this("docum", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    public  ICenBdiDocumManagementRequest.Docum.SearchCriterion getSearchCriterion()
      throws isf.servlets.InvalidRequest
    {
      // Only instance 0 of the search_criterion slot is returned; its rows are reached through
      // SearchCriterion.getRow.
      return (ICenBdiDocumManagementRequest.Docum.SearchCriterion)(ICenBdiDocumManagementRequest.Docum.SearchCriterion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public  boolean existsSearchCriterion()
    {
      try
      {
        // Returns false both when no search_criterion block is present and when reading it throws
        // InvalidRequest.
        return getSearchCriterion() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  ICenBdiDocumManagementRequest.Docum.Entity getEntity()
      throws isf.servlets.InvalidRequest
    {
      // Complex slot offset + 1 is entity, the second structure appended in the constructor.
      return (ICenBdiDocumManagementRequest.Docum.Entity)(ICenBdiDocumManagementRequest.Docum.Entity)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }

    public  boolean existsEntity()
    {
      try
      {
        // False when the entity block is absent or fails to read; its rows are not inspected.
        return getEntity() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  Long getIdDocum()
      throws isf.servlets.InvalidRequest
    {
      // Position 0 is id_docum, read as a Long. existsIdDocum treats a null result here as absent.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public  boolean existsIdDocum()
    {
      try
      {
        return getIdDocum() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getCodDocum()
      throws isf.servlets.InvalidRequest
    {
      // Position 1 is cod_docum. Positions 1 to 4 are four string fields in definition order,
      // ending with type_doc.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public  boolean existsCodDocum()
    {
      try
      {
        return getCodDocum() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getDesDocum()
      throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public  boolean existsDesDocum()
    {
      try
      {
        return getDesDocum() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getCodExternalDocum()
      throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public  boolean existsCodExternalDocum()
    {
      try
      {
        return getCodExternalDocum() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getTypeDoc()
      throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

    public  boolean existsTypeDoc()
    {
      try
      {
        return getTypeDoc() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  Integer getVersion()
      throws isf.servlets.InvalidRequest
    {
      // Position 5 is an Int definition, so its value is cast to Integer. version and
      // last_version, at position 13, are separate fields.
      return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

    public  boolean existsVersion()
    {
      try
      {
        return getVersion() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    /**
     * Unlike the other getters, this one does not return the stored value as read. The value goes
     * to convertToServerDate even when it is null, so the result in that case depends on
     * CenBdiTimeZoneHelper. The session is looked up on every call, so the same stored date read
     * on two threads can be converted for two different users.
     */
    public  Date getDateVersion()
      throws isf.servlets.InvalidRequest
    {
      // The raw value at offset 6 is passed to CenBdiTimeZoneHelper together with the id of the
      // user in the thread's session. This getter therefore depends on writeSession having stored a
      // session whose user can be read.
      return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false),__CenBdiDocumManagement__.THREAD_SESSION.get().getUser().getId());  }

    public  boolean existsDateVersion()
    {
      try
      {
        // Because it calls getDateVersion, this check also performs the time-zone conversion and
        // reads the thread's session. Any exception other than InvalidRequest from that path is
        // not caught here.
        return getDateVersion() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  Integer getGeneration()
      throws isf.servlets.InvalidRequest
    {
      // Position 7 is an Int, cast to Integer like version at 5.
      return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }

    public  boolean existsGeneration()
    {
      try
      {
        return getGeneration() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getResponsibleDocum()
      throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }

    public  boolean existsResponsibleDocum()
    {
      try
      {
        return getResponsibleDocum() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getPath()
      throws isf.servlets.InvalidRequest
    {
      // Position 9 is path, returned as the raw string with no normalisation in this method.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
    }

    public  boolean existsPath()
    {
      try
      {
        return getPath() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getPhysicalLocation()
      throws isf.servlets.InvalidRequest
    {
      // Position 10 is physical_location, kept separate from path at 9.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
    }

    public  boolean existsPhysicalLocation()
    {
      try
      {
        return getPhysicalLocation() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getManufacturerDocum()
      throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
    }

    public  boolean existsManufacturerDocum()
    {
      try
      {
        return getManufacturerDocum() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getObservations()
      throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
    }

    public  boolean existsObservations()
    {
      try
      {
        return getObservations() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  Integer getLastVersion()
      throws isf.servlets.InvalidRequest
    {
      // Position 13 is last_version, an Int like version at 5 and generation at 7.
      return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
    }

    public  boolean existsLastVersion()
    {
      try
      {
        return getLastVersion() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  Long getOptimistLock()
      throws isf.servlets.InvalidRequest
    {
      // Position 14 holds optimist_lock as a Long. It is the only Long besides id_docum at 0.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
    }

    public  boolean existsOptimistLock()
    {
      try
      {
        return getOptimistLock() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getAction()
      throws isf.servlets.InvalidRequest
    {
      // Position 15 is action, read as a free string; this method makes no check against the
      // listed codes.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
    }

    public  boolean existsAction()
    {
      try
      {
        return getAction() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getMailSupport()
      throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
    }

    public  boolean existsMailSupport()
    {
      try
      {
        return getMailSupport() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getNameFile()
      throws isf.servlets.InvalidRequest
    {
      // Positions 17 and 18 are name_file and content_file. Both come back as plain strings, and
      // content_file is returned unchanged.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
    }

    public  boolean existsNameFile()
    {
      try
      {
        return getNameFile() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public  String getContentFile()
      throws isf.servlets.InvalidRequest
    {
      // Position 18 is the last simple position, so appending a definition after content_file
      // leaves every existing offset unchanged.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
    }

    public  boolean existsContentFile()
    {
      try
      {
        return getContentFile() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    /**
     * Start of this Docum's nineteen entries in the inherited simpleDefinitions, set once by the
     * constructor.
     */
    private int nInitialSimpleDefinition;
    /**
     * Start of the two complex slots: search_criterion, then entity.
     */
    private int nInitialComplexDefinition;

    public static class SearchCriterion
      extends isf.servlets.ExchangeStructure3
    {
      protected SearchCriterion(
            String strName,
            boolean bRepeatable,
            boolean bMandatory
      )
      {
        super(strName, bRepeatable, bMandatory);
        isf.servlets.ExchangeStructure[] complexDefinitions =
        {
            new ICenBdiDocumManagementRequest.Docum.SearchCriterion.Row()
        };
        // Row is the only complex slot; rows are read by index from nInitialComplexDefinition + 0.
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public SearchCriterion()
      {
        this("search_criterion", false, false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      public  int getRowCount()
        throws isf.servlets.InvalidRequest
      {
        // Valid indexes for getRow run from 0 to this count minus one.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public  ICenBdiDocumManagementRequest.Docum.SearchCriterion.Row getRow(int nIndex)
        throws isf.servlets.InvalidRequest
      {
        return (ICenBdiDocumManagementRequest.Docum.SearchCriterion.Row)(ICenBdiDocumManagementRequest.Docum.SearchCriterion.Row)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
      }

      public  boolean existsRow()
      {
        try
        {
          // Tests the count rather than null, so an empty list and a read failure both give false.
          return getRowCount() > 0;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }

      private int nInitialComplexDefinition;

      public static class Row
        extends isf.servlets.ExchangeStructure3
      {
        protected Row(
              String strName,
              boolean bRepeatable,
              boolean bMandatory
        )
        {
          super(strName, bRepeatable, bMandatory);
          isf.servlets.ExchangeVariable[] fields =
          {
              new isf.servlets.ExchangeVariable_String("search_key", "Clave para la b\u00FAsqueda.")
          };
          // Rows use the inherited fields array and appendFields instead of simpleDefinitions, and
          // getSearchKey reads fields[nInitialField + 0].
          nInitialField = appendFields(fields);
        }

        public Row()
        {
          // Repeatable is true and mandatory false here, whereas the enclosing blocks pass false
          // for both flags.
          this("row", true, false);
          writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        public  String getSearchKey()
          throws isf.servlets.InvalidRequest
        {
          return (String)readFieldValue(fields[nInitialField + 0], false);
        }

        public  boolean existsSearchKey()
        {
          try
          {
            // False for a row whose search_key is null or fails to read.
            return getSearchKey() != null;
          }
          catch (isf.servlets.InvalidRequest ex)
          {
            return false;
          }
        }

        private int nInitialField;
      }
    }

    public static class Entity
      extends isf.servlets.ExchangeStructure3
    {
      protected Entity(
            String strName,
            boolean bRepeatable,
            boolean bMandatory
      )
      {
        super(strName, bRepeatable, bMandatory);
        isf.servlets.ExchangeStructure[] complexDefinitions =
        {
            new ICenBdiDocumManagementRequest.Docum.Entity.Row()
        };
        // As in SearchCriterion, Row is the single complex slot at offset + 0.
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public Entity()
      {
        this("entity", false, false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      public  int getRowCount()
        throws isf.servlets.InvalidRequest
      {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public  ICenBdiDocumManagementRequest.Docum.Entity.Row getRow(int nIndex)
        throws isf.servlets.InvalidRequest
      {
        // This method does not check nIndex, so keep it below getRowCount.
        return (ICenBdiDocumManagementRequest.Docum.Entity.Row)(ICenBdiDocumManagementRequest.Docum.Entity.Row)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
      }

      public  boolean existsRow()
      {
        try
        {
          // As in SearchCriterion, an empty list and a read failure both give false.
          return getRowCount() > 0;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }

      private int nInitialComplexDefinition;

      public static class Row
        extends isf.servlets.ExchangeStructure3
      {
        protected Row(
              String strName,
              boolean bRepeatable,
              boolean bMandatory
        )
        {
          super(strName, bRepeatable, bMandatory);
          isf.servlets.ExchangeVariable[] fields =
          {
              new isf.servlets.ExchangeVariable_String("action_entity", "A- Alta de entidad, B- Baja de entidad."),
              new isf.servlets.ExchangeVariable_String("id_entity", "Identificador de la entidad que se va a asociar."),
              new isf.servlets.ExchangeVariable_String("type_entity", "Tipo de la entidad que se va a asociar.")
          };
          // Positions 0 to 2 are action_entity, id_entity and type_entity. All three are strings,
          // so the entity id arrives as text, unlike the Long ids elsewhere in this request.
          nInitialField = appendFields(fields);
        }

        public Row()
        {
          // Repeatable flag true and mandatory false, as for the search rows.
          this("row", true, false);
          writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        public  String getActionEntity()
          throws isf.servlets.InvalidRequest
        {
          // Position 0 is action_entity, returned as read with no check against the listed codes.
          return (String)readFieldValue(fields[nInitialField + 0], false);
        }

        public  boolean existsActionEntity()
        {
          try
          {
            return getActionEntity() != null;
          }
          catch (isf.servlets.InvalidRequest ex)
          {
            return false;
          }
        }

        public  String getIdEntity()
          throws isf.servlets.InvalidRequest
        {
          // Position 1 is id_entity, returned as a String with no numeric conversion.
          return (String)readFieldValue(fields[nInitialField + 1], false);
        }

        public  boolean existsIdEntity()
        {
          try
          {
            return getIdEntity() != null;
          }
          catch (isf.servlets.InvalidRequest ex)
          {
            return false;
          }
        }

        public  String getTypeEntity()
          throws isf.servlets.InvalidRequest
        {
          // Position 2 is type_entity, the last of the three row fields.
          return (String)readFieldValue(fields[nInitialField + 2], false);
        }

        public  boolean existsTypeEntity()
        {
          try
          {
            // False when type_entity is null or its read throws InvalidRequest.
            return getTypeEntity() != null;
          }
          catch (isf.servlets.InvalidRequest ex)
          {
            return false;
          }
        }

        /**
         * Start of this row's three entries in the inherited fields array.
         */
        private int nInitialField;
      }
    }
  }
}
