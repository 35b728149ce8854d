/*
 * Describes the request of CenBdiExternalDocument as a tree of exchange structures and gives typed
 * read access to it. The top structure holds three complex children: documentos, clavesGlobal and
 * usuarios. Each of these wraps one repeatable child (header, clave, usuario) whose fields are
 * Long, String or Boolean variables. Every constructor registers its children or variables in a
 * fixed array order and keeps the start index that the append call returns. Every getter then
 * reads at that index plus a fixed offset, and each getter has an exists companion that answers
 * false for both null and a thrown InvalidRequest.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**   Contiene la información de entrada de CenBdiExternalDocument.
 */
public interface ICenBdiExternalDocumentRequest extends Request,IValidable {

  /**
   * Returns the single documentos instance. existsDocumentos reports false both when it is absent
   * and when reading it fails.
   */
  public Documentos getDocumentos () throws InvalidRequest;
  public boolean existsDocumentos ();

  public ClavesGlobal getClavesGlobal () throws InvalidRequest;
  public boolean existsClavesGlobal ();

  public Usuarios getUsuarios () throws InvalidRequest;
  public boolean existsUsuarios ();


  /**
   * Reads each of its three children at instance 0, because their public constructors register
   * them as not repeatable.
   */
  class __CenBdiExternalDocument__ extends ExchangeStructure3 {
    private int nInitialComplexDefinition;
        /**
         * SESSION is static, so one Session object is shared by every instance of this class, and
         * writeSession replaces it for all of them. The anonymous subclass overrides initialValue
         * to return a new Session.
         */
        static Session SESSION = new Session() {
          protected Session initialValue () {
            return new Session();
          }
        };

    protected __CenBdiExternalDocument__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure[] complexDefinitions;
      complexDefinitions = new ExchangeStructure[] {
        new Documentos(),
        new ClavesGlobal(),
        new  Usuarios()
      };
      // Offsets 0, 1 and 2 from this index select documentos, clavesGlobal and usuarios in the
      // getters below. The array order and those offsets must change together.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public  __CenBdiExternalDocument__ () {
      this("CenBdiExternalDocument",false,false);
      // The arranger is attached only after the this(...) call has registered the three children.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    void writeSession (Session session) {
      SESSION = session;
    }

    Session readSession () {
      return SESSION;
    }


    public Documentos getDocumentos () throws InvalidRequest {
      // readFinalStructureForRead picks the child definition and readInstance(0) takes its only
      // instance. Both casts require the object found at offset 0 to be a Documentos.
      return (Documentos)((Documentos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
    }
    public boolean existsDocumentos () {
      try {
        // A thrown InvalidRequest and a null result both give false, so a caller that needs the
        // reason must call getDocumentos directly.
        return getDocumentos()!=null;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }

    public ClavesGlobal getClavesGlobal () throws InvalidRequest {
      return (ClavesGlobal)((ClavesGlobal)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0));
    }
    public boolean existsClavesGlobal () {
      try {
        return getClavesGlobal()!=null;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }

    public Usuarios getUsuarios () throws InvalidRequest {
      return (Usuarios)((Usuarios)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0));
    }
    public boolean existsUsuarios () {
      try {
        return getUsuarios()!=null;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }

  }

  /**
   * Container for a list of document headers. It holds no simple fields of its own, only the
   * repeatable Header definition at offset 0.
   */
  public class Documentos extends ExchangeStructure3 {
    private int nInitialComplexDefinition;


    protected Documentos (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure[] complexDefinitions;
      complexDefinitions = new ExchangeStructure[] {
        new  Documentos.Header()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Documentos () {
      this("documentos",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Returns how many header instances were received. Callers pair this count with getHeader(n)
     * to walk the list.
     */
    public int getHeaderCount () throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    public Documentos.Header getHeader (int n) throws InvalidRequest {
      return (Documentos.Header)((Documentos.Header)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
    }

    /**
     * Tests the count rather than a single value, so a present but empty list also gives false.
     */
    public boolean existsHeader () {
      try {
        return getHeaderCount()>0;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }


    /**
     * One document header with nineteen simple fields. It is constructed as repeatable, so the
     * enclosing Documentos can hold several.
     */
    public static class Header extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;


      protected Header (String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);
        ExchangeVariable[] simpleDefinitions;
        // Nineteen variables sit at offsets 0 to 18, and the getters below hard-code those
        // offsets. A variable inserted mid-array would move every later getter onto the wrong
        // field. The first eight are built with a trailing true argument and the remaining eleven
        // without it.
        simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_docum","Id del documento",true),
          new ExchangeVariable_Long("optimist_lock","Optimist lock del documento",true),
          new ExchangeVariable_String("cod_docum","Código del documento",true),
          new ExchangeVariable_String("cod_tipo_docum","Tipo del documento",true),
          new ExchangeVariable_String("titulo_docum","Título del documento",true),
          new ExchangeVariable_Long("version_docum","Número de versión del documento",true),
          new ExchangeVariable_Long("nodo","Nodo al que aplica el documento",true),
          new ExchangeVariable_String("cod_estado_docum","Estado de documento",true),
          new ExchangeVariable_String("cod_externo","Código externo asociado al documento"),
          new ExchangeVariable_String("fabr_docum","Fabricante del documento"),
          new ExchangeVariable_String("resp_docum","Responsable del documento"),
          new ExchangeVariable_String("cod_realiz_docum","Tipo de realización del documento"),
          new ExchangeVariable_String("observaciones","Observaciones"),
          new ExchangeVariable_Boolean("doc_flag","Indica si hay documento en soporte electrónico"),
          new ExchangeVariable_String("ubica_docum","Indica la ubicación del documento"),
          new ExchangeVariable_String("path_docum","Indica el path del documento en el servidor"),
          new ExchangeVariable_String("tipo_almacenamiento","Indica la forma en que se almacena el documento"),
          new ExchangeVariable_Long("id_docum_original","Si se está duplicando o realizando una nueva versión indica el documento del que hay que copiar el campo doc_bytes"),
          new ExchangeVariable_Boolean("flag_consolidado","Indica si el documento esta consolidado y no puede modificarse")
        };
        // Stores the base index that every getter adds its offset to. For example, getNodo reads
        // base+6, the seventh entry, nodo.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Header () {
        // The name header and the repeatable flag true are what let Documentos count and index
        // several headers.
        this("header",true,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public Long getIdDocum () throws InvalidRequest {
        // The cast to Long matches the ExchangeVariable_Long at offset 0. Changing that variable's
        // type in the array requires changing this cast and the return type too.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsIdDocum () {
        try {
          return getIdDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public Long getOptimistLock () throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsOptimistLock () {
        try {
          return getOptimistLock()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * cod_docum is the first String field, at offset 2, after the two Long identifiers.
       */
      public String getCodDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
      public boolean existsCodDocum () {
        try {
          return getCodDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getCodTipoDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
      }
      public boolean existsCodTipoDocum () {
        try {
          return getCodTipoDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getTituloDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
      }
      public boolean existsTituloDocum () {
        try {
          return getTituloDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * version_docum is a Long at offset 5, so a version arrives as a number, not as text.
       */
      public Long getVersionDocum () throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
      }
      public boolean existsVersionDocum () {
        try {
          return getVersionDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * nodo is read at offset 6 as a Long.
       */
      public Long getNodo () throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
      }
      public boolean existsNodo () {
        try {
          return getNodo()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getCodEstadoDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
      }
      public boolean existsCodEstadoDocum () {
        try {
          return getCodEstadoDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * cod_externo, at offset 8, is the first variable built without the trailing true argument.
       */
      public String getCodExterno () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
      }
      public boolean existsCodExterno () {
        try {
          return getCodExterno()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getFabrDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
      }
      public boolean existsFabrDocum () {
        try {
          return getFabrDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getRespDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
      }
      public boolean existsRespDocum () {
        try {
          return getRespDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getCodRealizDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
      }
      public boolean existsCodRealizDocum () {
        try {
          return getCodRealizDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getObservaciones () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
      }
      public boolean existsObservaciones () {
        try {
          return getObservaciones()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * doc_flag is a Boolean, so the caller can get true, false, or null when it is absent.
       * existsDocFlag separates null from a real false.
       */
      public Boolean getDocFlag () throws InvalidRequest {
        return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
      }
      public boolean existsDocFlag () {
        try {
          return getDocFlag()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getUbicaDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
      }
      public boolean existsUbicaDocum () {
        try {
          return getUbicaDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * path_docum at offset 15 is a String, read like the other text fields with no further
       * processing here.
       */
      public String getPathDocum () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
      }
      public boolean existsPathDocum () {
        try {
          return getPathDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public String getTipoAlmacenamiento () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
      }
      public boolean existsTipoAlmacenamiento () {
        try {
          return getTipoAlmacenamiento()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * As its variable description says, id_docum_original names the document whose doc_bytes
       * field is to be copied when duplicating or making a new version.
       */
      public Long getIdDocumOriginal () throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);
      }
      public boolean existsIdDocumOriginal () {
        try {
          return getIdDocumOriginal()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * Offset 18 is the last of the nineteen header variables, so a new field appended to the
       * array would take offset 19 and leave these getters intact.
       */
      public Boolean getFlagConsolidado () throws InvalidRequest {
        return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);
      }
      public boolean existsFlagConsolidado () {
        try {
          return getFlagConsolidado()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

    }
  }

  /**
   * Built the same way as Documentos: a single repeatable clave definition at offset 0 and no
   * simple fields.
   */
  public class ClavesGlobal extends ExchangeStructure3 {
    private int nInitialComplexDefinition;


    protected ClavesGlobal (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure[] complexDefinitions;
      complexDefinitions = new ExchangeStructure[] {
        new  ClavesGlobal.Clave()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ClavesGlobal () {
      this("clavesGlobal",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Counts the clave instances received. getClave(n) reads the entry at position n of that list.
     */
    public int getClaveCount () throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    public ClavesGlobal.Clave getClave (int n) throws InvalidRequest {
      return (ClavesGlobal.Clave)((ClavesGlobal.Clave)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
    }

    /**
     * Returns false for an empty list as well as for a read error.
     */
    public boolean existsClave () {
      try {
        return getClaveCount()>0;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }


    /**
     * One key row, holding its id, its text and its optimistic-lock value at offsets 0, 1 and 2.
     */
    public static class Clave extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;


      protected Clave (String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);
        ExchangeVariable[] simpleDefinitions;
        // None of these three variables gets the trailing true argument that the first eight
        // Header variables carry.
        simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_claves_docum","Id de la tabla CENBDT_DOC_CLAVES"),
          new ExchangeVariable_String("clave_des","Texto de la clave"),
          new ExchangeVariable_Long("optimist_lock","Optimist Lock de la tabla CENBDT_DOC_CLAVES")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Clave () {
        this("clave",true,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public Long getIdClavesDocum () throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsIdClavesDocum () {
        try {
          return getIdClavesDocum()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * clave_des at offset 1 is the only String in the clave entry.
       */
      public String getClaveDes () throws InvalidRequest {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsClaveDes () {
        try {
          return getClaveDes()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      public Long getOptimistLock () throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }
      public boolean existsOptimistLock () {
        try {
          return getOptimistLock()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

    }
  }

  /**
   * Holds a repeatable list of usuario entries at offset 0, built the same way as ClavesGlobal.
   */
  public class Usuarios extends ExchangeStructure3 {
    private int nInitialComplexDefinition;


    protected Usuarios (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName,bRepeatable,bMandatory);
      ExchangeStructure[] complexDefinitions;
      complexDefinitions = new ExchangeStructure[] {
        new  Usuarios.Usuario()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Usuarios () {
      this("usuarios",false,false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Counts the usuario instances received. With none present, existsUsuario gives false.
     */
    public int getUsuarioCount () throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    public Usuarios.Usuario getUsuario (int n) throws InvalidRequest {
      return (Usuarios.Usuario)((Usuarios.Usuario)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
    }

    public boolean existsUsuario () {
      try {
        return getUsuarioCount()>0;
      }
      catch (InvalidRequest ex) {
        return false;
      }
    }


    /**
     * One user link: id_user at offset 0 and is_group at offset 1.
     */
    public static class Usuario extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;


      protected Usuario (String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName,bRepeatable,bMandatory);
        ExchangeVariable[] simpleDefinitions;
        simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_Long("id_user","Id del usuario asociado al documento"),
          new ExchangeVariable_Long("is_group","1 is user group, 0 is user")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Usuario () {
        this("usuario",true,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * id_user is returned as a Long, and existsIdUser reports whether it was present.
       */
      public Long getIdUser () throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }
      public boolean existsIdUser () {
        try {
          return getIdUser()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

      /**
       * is_group arrives as a Long rather than a Boolean. Its variable description gives 1 for a
       * user group and 0 for a user, and this getter passes the number through unchecked.
       */
      public Long getIsGroup () throws InvalidRequest {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }
      public boolean existsIsGroup () {
        try {
          return getIsGroup()!=null;
        }
        catch (InvalidRequest ex) {
          return false;
        }
      }

    }
  }
}
