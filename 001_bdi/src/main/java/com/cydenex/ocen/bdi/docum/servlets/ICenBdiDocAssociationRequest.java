/*
 * Declares the request contract for attaching a document to entities or detaching it, and the
 * nested structures that parse that request. __CenBdiDocAssociation__ registers four numeric
 * fields and one nested Entidades block. Entidades holds Entidad items, each with an entity id and
 * its own optimist_lock value. Every getter reads its value by the offset returned when its
 * definitions were appended, so the order of each definition array is what ties the constructors
 * to the getters.
 */
package com.cydenex.ocen.bdi.docum.servlets;

/**
 * Mantenimiento de entidades asociadas a un documento.
 * @see ICenBdiDocAssociationResult
 */
public interface ICenBdiDocAssociationRequest
    extends isf.servlets.Request,
            isf.servlets.IValidable
{
  /**
   * Entidades a las que se le asocia el documento
   * @return Estructura con las entidades
   */
  public  ICenBdiDocAssociationRequest.Entidades getEntidades()
    throws isf.servlets.InvalidRequest;

  /**
   * Identificador del documento la asociaci\u00F4n
   * @return Identificador del documento la asociaci\u00F4n
   */
  public  Long getIdDocum()
    throws isf.servlets.InvalidRequest;

  /**
   * Identificador del tipo de entidad
   * @return Identificador del tipo de entidad
   */
  public  Long getIdTipoEntidad()
    throws isf.servlets.InvalidRequest;

  /**
   * Optimist Lock de la tabla CENBDT_DOCUMENTOS
   * @return Optimist Lock de la tabla CENBDT_DOCUMENTOS
   */
  public  Long getOptimistLock()
    throws isf.servlets.InvalidRequest;

  /**
   * Acci\u00F3n a realizar 1=Insertar, 2=Borrar
   * @return Acci\u00F3n a realizar 1=Insertar, 2=Borrar
   */
  public  Long getAccion()
    throws isf.servlets.InvalidRequest;

  /**
   * Estructura con todos los miembros para recibir por parte del usuario.
   */
  public static class __CenBdiDocAssociation__
    extends isf.servlets.ExchangeStructure
  {
    /**
     * Builds the field layout without an arranger. Only the public no-argument constructor
     * installs one, so a subclass that calls this constructor directly must call writeArranger
     * itself.
     */
    protected __CenBdiDocAssociation__(
          String strName,
          boolean bRepeatable,
          boolean bMandatory
    )
    {
      // The flags are forwarded as name, mandatory, repeatable, which is the reverse of this
      // constructor's own parameter order.
      super(strName, bMandatory, bRepeatable);
      isf.servlets.ExchangeVariable[] simpleDefinitions =
      {
          new isf.servlets.ExchangeVariable_Long("id_docum", "Id del documento", true),
          new isf.servlets.ExchangeVariable_Long("id_tipo_entidad", "Id del tipo de entidad", true),
          new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_DOCUMENTOS"),
          new isf.servlets.ExchangeVariable_Long("accion", "Acci\u00F3n a realizar 1=Insertar, 2=Borrar")
      };
      // The returned offset is where these four definitions start in the inherited
      // simpleDefinitions, and the getters add 0 to 3 to it. For example, getAccion reads offset +
      // 3, the fourth entry. Inserting a definition in the middle of the array would shift every
      // later getter.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      isf.servlets.ExchangeStructure[] complexDefinitions =
      {
          new ICenBdiDocAssociationRequest.Entidades()
      };
      // Entidades is the only complex definition, so getEntidades reads slot
      // nInitialComplexDefinition + 0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiDocAssociation__()
    {
      this("CenBdiDocAssociation", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public  ICenBdiDocAssociationRequest.Entidades getEntidades()
      throws isf.servlets.InvalidRequest
    {
      // Reads only instance 0 of the Entidades slot, selected by position rather than by name.
      return (ICenBdiDocAssociationRequest.Entidades)(ICenBdiDocAssociationRequest.Entidades)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public  Long getIdDocum()
      throws isf.servlets.InvalidRequest
    {
      // Here simpleDefinitions is the inherited field, not the constructor's local array of the
      // same name, which is out of scope. Offset + 0 is id_docum.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public  Long getIdTipoEntidad()
      throws isf.servlets.InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public  Long getOptimistLock()
      throws isf.servlets.InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public  Long getAccion()
      throws isf.servlets.InvalidRequest
    {
      // Offset + 3 is accion. This method returns the value as read and does not check it against
      // the documented codes.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
  }

  /**
   * Estructura con todos los miembros para recibir por parte del usuario.
   */
  public static class Entidades
    extends isf.servlets.ExchangeStructure
  {
    protected Entidades(
          String strName,
          boolean bRepeatable,
          boolean bMandatory
    )
    {
      super(strName, bMandatory, bRepeatable);
      isf.servlets.ExchangeStructure[] complexDefinitions =
      {
          new ICenBdiDocAssociationRequest.Entidades.Entidad()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Entidades()
    {
      this("entidades", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /**
     * Number of Entidad items received. Valid indexes for getEntidad run from 0 to this count
     * minus one.
     */
    public  int getEntidadCount()
      throws isf.servlets.InvalidRequest
    {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public  ICenBdiDocAssociationRequest.Entidades.Entidad getEntidad(int nIndex)
      throws isf.servlets.InvalidRequest
    {
      // nIndex selects one Entidad instance in the single complex slot registered by the
      // constructor.
      return (ICenBdiDocAssociationRequest.Entidades.Entidad)(ICenBdiDocAssociationRequest.Entidades.Entidad)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
    }

    private int nInitialComplexDefinition;

    public static class Entidad
      extends isf.servlets.ExchangeStructure
    {
      protected Entidad(
            String strName,
            boolean bRepeatable,
            boolean bMandatory
      )
      {
        super(strName, bMandatory, bRepeatable);
        isf.servlets.ExchangeVariable[] simpleDefinitions =
        {
            new isf.servlets.ExchangeVariable_Long("id_entidad", "Id de la entidad"),
            new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_DOC_ENTIDADES_DOCUM")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Entidad()
      {
        // Going by this constructor's parameter names, the item is built with bRepeatable false
        // and bMandatory true.
        this("entidad", false, true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      public  Long getIdEntidad()
        throws isf.servlets.InvalidRequest
      {
        // Offset + 0 is id_entidad and offset + 1 is optimist_lock, matching the two-entry array
        // appended in the constructor.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public  Long getOptimistLock()
        throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      private int nInitialSimpleDefinition;
    }
  }
}
