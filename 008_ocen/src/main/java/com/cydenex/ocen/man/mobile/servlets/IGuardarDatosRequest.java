/*
 * Defines the save-data request that a mobile client sends: a root exchange structure with six
 * scalar fields and twenty-five optional lists, each list wrapping one repeatable record type
 * whose getters read typed values through the inherited readFieldValue and
 * readFinalStructureForRead. Every structure's constructor appends its variable or child
 * definitions and keeps the offset that the append returns. Each getter then reads that offset
 * plus a fixed position, so the order of the definitions and the indexes in the getters have to
 * change together. The exists methods call the matching getter and turn InvalidRequest into false.
 * DateTime getters also convert the value to server time for the user of the session that
 * __GuardarDatos__ keeps per thread, so writeSession must run on the same thread, with a session
 * that has a user, before any of those getters or their exists methods are called.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import java.util.Date;

/**
 * Pairs each root field with a getter that may throw InvalidRequest and an exists method that
 * returns a plain boolean instead. Methods with these exact signatures are written out on
 * __GuardarDatos__ below. The list types named here are the nested classes further down this
 * interface, which are implicitly public and static because they are declared inside an interface.
 */
public interface IGuardarDatosRequest extends Request, IValidable {

  /**
   * Each list getter returns the single list instance, not a record. Records are reached through
   * the list's count and indexed getter, for example getListaOts().getDatosOtCount() and then
   * getDatosOt(i) for i from 0 up to that count minus one.
   */
  ListaOts getListaOts() throws InvalidRequest;
  /**
   * Reports whether the list can be read and is not null. It says nothing about how many records
   * the list holds; the list's own exists method tests for a count above zero.
   */
  boolean existsListaOts();
  ListaOtAuxiliar getListaOtAuxiliar() throws InvalidRequest;
  boolean existsListaOtAuxiliar();
  ListaInfFinal getListaInfFinal() throws InvalidRequest;
  boolean existsListaInfFinal();
  ListaOtPartes getListaOtPartes() throws InvalidRequest;
  boolean existsListaOtPartes();
  ListaOtMedidas getListaOtMedidas() throws InvalidRequest;
  boolean existsListaOtMedidas();
  ListaSolicitudes getListaSolicitudes() throws InvalidRequest;
  boolean existsListaSolicitudes();
  ListaOtsMov getListaOtsMov() throws InvalidRequest;
  boolean existsListaOtsMov();
  ListaInfFinalOtMov getListaInfFinalOtMov() throws InvalidRequest;
  boolean existsListaInfFinalOtMov();
  ListaDatosInspeccMtl getListaDatosInspeccMtl() throws InvalidRequest;
  boolean existsListaDatosInspeccMtl();
  ListaDatosTareasDocs getListaDatosTareasDocs() throws InvalidRequest;
  boolean existsListaDatosTareasDocs();
  /**
   * The workflow list comes after ListaDatosTareasDocs here and in the root's definition array, so
   * its position there is 10.
   */
  WorkFlowOts getWorkFlowOts() throws InvalidRequest;
  boolean existsWorkFlowOts();
  ListaTareas getListaTareas() throws InvalidRequest;
  boolean existsListaTareas();
  ListaDocsOt getListaDocsOt() throws InvalidRequest;
  boolean existsListaDocsOt();
  ListaOtHerramientas getListaOtHerramientas() throws InvalidRequest;
  boolean existsListaOtHerramientas();
  ListaOtPersonal getListaOtPersonal() throws InvalidRequest;
  boolean existsListaOtPersonal();
  ListaPuntosMedOt getListaPuntosMedOt() throws InvalidRequest;
  boolean existsListaPuntosMedOt();
  ListaInfTecnico getListaInfTecnico() throws InvalidRequest;
  boolean existsListaInfTecnico();
  FirmaPermRadiologicos getFirmaPermRadiologicos() throws InvalidRequest;
  boolean existsFirmaPermRadiologicos();
  EjecucionAcciones getEjecucionAcciones() throws InvalidRequest;
  boolean existsEjecucionAcciones();
  AccionesFuncionalidad getAccionesFuncionalidad() throws InvalidRequest;
  boolean existsAccionesFuncionalidad();
  ListaPCIs getListaPCIs() throws InvalidRequest;
  boolean existsListaPCIs();
  CambioPaquete getCambioPaquete() throws InvalidRequest;
  boolean existsCambioPaquete();
  ListaRondaTareasRutinas getListaRondaTareasRutinas() throws InvalidRequest;
  boolean existsListaRondaTareasRutinas();
  ListaFormularios getListaFormularios() throws InvalidRequest;
  boolean existsListaFormularios();
  ListaFormsEditados getListaFormsEditados() throws InvalidRequest;
  boolean existsListaFormsEditados();
  /**
   * The scalar accessors follow the order of the root's simple definitions: nombrePDA, codTablet,
   * idTablet, userRacf, passwordRacf and sincronizacionParcial, at positions 0 to 5 after the
   * root's offset.
   */
  String getNombrePDA() throws InvalidRequest;
  boolean existsNombrePDA();
  String getCodTablet() throws InvalidRequest;
  boolean existsCodTablet();
  String getIdTablet() throws InvalidRequest;
  boolean existsIdTablet();
  String getUserRacf() throws InvalidRequest;
  boolean existsUserRacf();
  String getPasswordRacf() throws InvalidRequest;
  boolean existsPasswordRacf();
  /**
   * Returns a boxed Boolean that can be null, and the matching exists method tests for exactly
   * that. Unboxing a null straight into a boolean throws NullPointerException, so callers should
   * check existence or compare with Boolean.TRUE first.
   */
  Boolean getSincronizacionParcial() throws InvalidRequest;
  boolean existsSincronizacionParcial();
  /**
   * Root structure of the request. Its constructors register six scalar variables and the
   * twenty-five list structures, and its getters map each name to a fixed position after the
   * stored offsets. Its thread-local session is what every DateTime getter in the nested records
   * reads. The class is nested in the same top-level interface as those records, so they may read
   * its private THREAD_SESSION field directly.
   */
  static public class __GuardarDatos__ extends ExchangeStructure3
  {  
    // Offsets of this structure's own definitions within the inherited definition lists
    private int nInitialSimpleDefinition; 
    /**
     * Start of the twenty-five list definitions in the inherited complex sequence. getListaOts
     * reads this offset plus 0, getListaPCIs plus 20 and getListaFormsEditados plus 24.
     */
    private int nInitialComplexDefinition;
  
    /**
     * One Session per thread, written by writeSession and read by the nested date getters.
     */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();
  
    /**
     * Builds the definitions only. Unlike the public constructor, it installs no arranger, so an
     * instance made through this constructor alone has none written by this class.
     */
    protected __GuardarDatos__( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );    
      // This local array hides the inherited simpleDefinitions field only inside the constructor.
      // The getters below index the inherited field, whose entries for this structure start at the
      // offset that appendSimpleDefinitions returns.
      ExchangeVariable[] simpleDefinitions= {
                  new ExchangeVariable_String("nombrePDA", "nombre usuario PDA"),
                         new ExchangeVariable_String("codTablet", "C\u00F3digo de la tablet"),
                         new ExchangeVariable_String("idTablet", "Identificador mac de tablet"),
                         new ExchangeVariable_String("userRacf", "Usuario que realiza el guardado de datos"),
                         new ExchangeVariable_String("passwordRacf", "Contrase\u00F1a del usuario que realiza el guardado de datos"),
                         new ExchangeVariable_Boolean("sincronizacionParcial", "Indicador de que no se debe cambiar el estado ni el motivo de la ot")
             };
      
      // The returned offset locates the first of these six entries. nombrePDA is read at offset +
      // 0, userRacf at offset + 3 and sincronizacionParcial at offset + 5.
      nInitialSimpleDefinition= appendSimpleDefinitions( simpleDefinitions );
      // The array order fixes each list's position: ListaOts is at +0, ListaOtsMov at +6,
      // WorkFlowOts at +10, ListaPCIs at +20 and ListaFormsEditados at +24. Inserting an entry in
      // the middle moves every later list by one, so the constant in each later getter would have
      // to move with it.
      ExchangeStructure[]   complexDefinitions= {
                  new ListaOts(),
                         new ListaOtAuxiliar(),
                         new ListaInfFinal(),
                         new ListaOtPartes(),
                         new ListaOtMedidas(),
                         new ListaSolicitudes(),
                         new ListaOtsMov(),
                         new ListaInfFinalOtMov(),
                         new ListaDatosInspeccMtl(),
                         new ListaDatosTareasDocs(),
                         new WorkFlowOts(),
                         new ListaTareas(),
                         new ListaDocsOt(),
                         new ListaOtHerramientas(),
                         new ListaOtPersonal(),
                         new ListaPuntosMedOt(),
                         new ListaInfTecnico(),
                         new FirmaPermRadiologicos(),
                         new EjecucionAcciones(),
                         new AccionesFuncionalidad(),
                         new ListaPCIs(),
                         new CambioPaquete(),
                         new ListaRondaTareasRutinas(),
                         new ListaFormularios(),
                         new ListaFormsEditados()
             };
      
      // Kept for the list getters. Indexing by position without this offset would ignore any
      // definitions already in the sequence before these twenty-five.
      nInitialComplexDefinition= appendComplexDefinitions( complexDefinitions );
    }

    /**
     * Public entry point. It names the root GuardarDatos, makes it neither repeatable nor
     * mandatory, and then installs the arranger.
     */
    public __GuardarDatos__( )
    {
      this( "GuardarDatos", false, false );
      // Runs after this(...) has returned, so all six variables and all twenty-five lists are
      // already appended when the arranger is created with this structure.
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }

    /**
     * Sets the session of the current thread only.
     */
    void writeSession( Session session )
    {
      // Nothing in this file removes the value. On a reused thread it stays until the next
      // writeSession replaces it, and a session set on one thread is never seen by getters that
      // run on another.
      THREAD_SESSION.set(session);
    }
    
    /**
     * Returns null on a thread where writeSession was never called, because the ThreadLocal is
     * created without an initial value. The nested date getters do not go through this method;
     * they read THREAD_SESSION themselves.
     */
    Session readSession()
    {
      return THREAD_SESSION.get();
    }

  
    /**
     * Reads the list at complex position 0. Instance 0 is taken because the list is built
     * non-repeatable, so at most one instance is expected. The cast relies on index 0 of the
     * constructor array being new ListaOts().
     */
    public ListaOts getListaOts( ) throws InvalidRequest
    {
      return (ListaOts) readFinalStructureForRead( nInitialComplexDefinition + 0 )
                          .readInstance( 0 );
    }

    /**
     * Only InvalidRequest is turned into false. A null result also gives false, and any other
     * exception from the read reaches the caller.
     */
    public boolean existsListaOts( )
    {
      try
      {
        return getListaOts() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 1, matching new ListaOtAuxiliar() as the second entry of the constructor array.
     */
    public ListaOtAuxiliar getListaOtAuxiliar( ) throws InvalidRequest
    {
      return (ListaOtAuxiliar) readFinalStructureForRead( nInitialComplexDefinition + 1 )
                          .readInstance( 0 );
    }

    /**
     * Same pattern as existsListaOts: a list that is absent or cannot be read gives false,
     * whatever number of records it would hold.
     */
    public boolean existsListaOtAuxiliar( )
    {
      try
      {
        return getListaOtAuxiliar() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 2, the list of final reports. It is distinct from ListaInfFinalOtMov at position 7,
     * whose DatosInforme record is another class with fourteen fields instead of three.
     */
    public ListaInfFinal getListaInfFinal( ) throws InvalidRequest
    {
      return (ListaInfFinal) readFinalStructureForRead( nInitialComplexDefinition + 2 )
                          .readInstance( 0 );
    }

    public boolean existsListaInfFinal( )
    {
      try
      {
        return getListaInfFinal() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 3, the parts list. Its records carry the fec_parte date, which is converted through
     * the session user.
     */
    public ListaOtPartes getListaOtPartes( ) throws InvalidRequest
    {
      return (ListaOtPartes) readFinalStructureForRead( nInitialComplexDefinition + 3 )
                          .readInstance( 0 );
    }

    public boolean existsListaOtPartes( )
    {
      try
      {
        return getListaOtPartes() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 4. The ListaOtMedidas constructor appends one repeatable Medida definition.
     */
    public ListaOtMedidas getListaOtMedidas( ) throws InvalidRequest
    {
      return (ListaOtMedidas) readFinalStructureForRead( nInitialComplexDefinition + 4 )
                          .readInstance( 0 );
    }

    public boolean existsListaOtMedidas( )
    {
      try
      {
        return getListaOtMedidas() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 5, the requests list. Two of its record fields are DateTime values and need the
     * session user.
     */
    public ListaSolicitudes getListaSolicitudes( ) throws InvalidRequest
    {
      return (ListaSolicitudes) readFinalStructureForRead( nInitialComplexDefinition + 5 )
                          .readInstance( 0 );
    }

    public boolean existsListaSolicitudes( )
    {
      try
      {
        return getListaSolicitudes() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 6, ListaOtsMov. Its record fields are filled into a fixed-size array of eighteen
     * slots.
     */
    public ListaOtsMov getListaOtsMov( ) throws InvalidRequest
    {
      return (ListaOtsMov) readFinalStructureForRead( nInitialComplexDefinition + 6 )
                          .readInstance( 0 );
    }

    public boolean existsListaOtsMov( )
    {
      try
      {
        return getListaOtsMov() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 7, ListaInfFinalOtMov, read as instance 0 like every other list.
     */
    public ListaInfFinalOtMov getListaInfFinalOtMov( ) throws InvalidRequest
    {
      return (ListaInfFinalOtMov) readFinalStructureForRead( nInitialComplexDefinition + 7 )
                          .readInstance( 0 );
    }

    public boolean existsListaInfFinalOtMov( )
    {
      try
      {
        return getListaInfFinalOtMov() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 8, the inspection results list.
     */
    public ListaDatosInspeccMtl getListaDatosInspeccMtl( ) throws InvalidRequest
    {
      return (ListaDatosInspeccMtl) readFinalStructureForRead( nInitialComplexDefinition + 8 )
                          .readInstance( 0 );
    }

    public boolean existsListaDatosInspeccMtl( )
    {
      try
      {
        return getListaDatosInspeccMtl() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 9, ListaDatosTareasDocs, whose records hold document task completion data.
     */
    public ListaDatosTareasDocs getListaDatosTareasDocs( ) throws InvalidRequest
    {
      return (ListaDatosTareasDocs) readFinalStructureForRead( nInitialComplexDefinition + 9 )
                          .readInstance( 0 );
    }

    public boolean existsListaDatosTareasDocs( )
    {
      try
      {
        return getListaDatosTareasDocs() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 10, WorkFlowOts. Its records have no DateTime fields, so reading them needs no
     * session.
     */
    public WorkFlowOts getWorkFlowOts( ) throws InvalidRequest
    {
      return (WorkFlowOts) readFinalStructureForRead( nInitialComplexDefinition + 10 )
                          .readInstance( 0 );
    }

    public boolean existsWorkFlowOts( )
    {
      try
      {
        return getWorkFlowOts() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 11, ListaTareas. Its record registers under the lowercase structure name tarea.
     */
    public ListaTareas getListaTareas( ) throws InvalidRequest
    {
      return (ListaTareas) readFinalStructureForRead( nInitialComplexDefinition + 11 )
                          .readInstance( 0 );
    }

    public boolean existsListaTareas( )
    {
      try
      {
        return getListaTareas() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 12, ListaDocsOt.
     */
    public ListaDocsOt getListaDocsOt( ) throws InvalidRequest
    {
      return (ListaDocsOt) readFinalStructureForRead( nInitialComplexDefinition + 12 )
                          .readInstance( 0 );
    }

    public boolean existsListaDocsOt( )
    {
      try
      {
        return getListaDocsOt() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 13, ListaOtHerramientas.
     */
    public ListaOtHerramientas getListaOtHerramientas( ) throws InvalidRequest
    {
      return (ListaOtHerramientas) readFinalStructureForRead( nInitialComplexDefinition + 13 )
                          .readInstance( 0 );
    }

    public boolean existsListaOtHerramientas( )
    {
      try
      {
        return getListaOtHerramientas() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 14, ListaOtPersonal. That class builds its definitions in its public constructor
     * rather than delegating to the protected one.
     */
    public ListaOtPersonal getListaOtPersonal( ) throws InvalidRequest
    {
      return (ListaOtPersonal) readFinalStructureForRead( nInitialComplexDefinition + 14 )
                          .readInstance( 0 );
    }

    public boolean existsListaOtPersonal( )
    {
      try
      {
        return getListaOtPersonal() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 15, ListaPuntosMedOt.
     */
    public ListaPuntosMedOt getListaPuntosMedOt( ) throws InvalidRequest
    {
      return (ListaPuntosMedOt) readFinalStructureForRead( nInitialComplexDefinition + 15 )
                          .readInstance( 0 );
    }

    public boolean existsListaPuntosMedOt( )
    {
      try
      {
        return getListaPuntosMedOt() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 16, ListaInfTecnico.
     */
    public ListaInfTecnico getListaInfTecnico( ) throws InvalidRequest
    {
      return (ListaInfTecnico) readFinalStructureForRead( nInitialComplexDefinition + 16 )
                          .readInstance( 0 );
    }

    public boolean existsListaInfTecnico( )
    {
      try
      {
        return getListaInfTecnico() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 17, FirmaPermRadiologicos.
     */
    public FirmaPermRadiologicos getFirmaPermRadiologicos( ) throws InvalidRequest
    {
      return (FirmaPermRadiologicos) readFinalStructureForRead( nInitialComplexDefinition + 17 )
                          .readInstance( 0 );
    }

    public boolean existsFirmaPermRadiologicos( )
    {
      try
      {
        return getFirmaPermRadiologicos() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 18, EjecucionAcciones.
     */
    public EjecucionAcciones getEjecucionAcciones( ) throws InvalidRequest
    {
      return (EjecucionAcciones) readFinalStructureForRead( nInitialComplexDefinition + 18 )
                          .readInstance( 0 );
    }

    public boolean existsEjecucionAcciones( )
    {
      try
      {
        return getEjecucionAcciones() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 19, AccionesFuncionalidad.
     */
    public AccionesFuncionalidad getAccionesFuncionalidad( ) throws InvalidRequest
    {
      return (AccionesFuncionalidad) readFinalStructureForRead( nInitialComplexDefinition + 19 )
                          .readInstance( 0 );
    }

    public boolean existsAccionesFuncionalidad( )
    {
      try
      {
        return getAccionesFuncionalidad() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 20, ListaPCIs. It is the only list whose record holds a nested structure of its
     * own, Avanzada.
     */
    public ListaPCIs getListaPCIs( ) throws InvalidRequest
    {
      return (ListaPCIs) readFinalStructureForRead( nInitialComplexDefinition + 20 )
                          .readInstance( 0 );
    }

    public boolean existsListaPCIs( )
    {
      try
      {
        return getListaPCIs() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 21, CambioPaquete, whose record holds a single id_ot.
     */
    public CambioPaquete getCambioPaquete( ) throws InvalidRequest
    {
      return (CambioPaquete) readFinalStructureForRead( nInitialComplexDefinition + 21 )
                          .readInstance( 0 );
    }

    public boolean existsCambioPaquete( )
    {
      try
      {
        return getCambioPaquete() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 22, ListaRondaTareasRutinas.
     */
    public ListaRondaTareasRutinas getListaRondaTareasRutinas( ) throws InvalidRequest
    {
      return (ListaRondaTareasRutinas) readFinalStructureForRead( nInitialComplexDefinition + 22 )
                          .readInstance( 0 );
    }

    public boolean existsListaRondaTareasRutinas( )
    {
      try
      {
        return getListaRondaTareasRutinas() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 23, ListaFormularios.
     */
    public ListaFormularios getListaFormularios( ) throws InvalidRequest
    {
      return (ListaFormularios) readFinalStructureForRead( nInitialComplexDefinition + 23 )
                          .readInstance( 0 );
    }

    public boolean existsListaFormularios( )
    {
      try
      {
        return getListaFormularios() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Position 24, the last complex definition. ListaFormsEditados has its own Formulario class,
     * which is separate from the one in ListaFormularios.
     */
    public ListaFormsEditados getListaFormsEditados( ) throws InvalidRequest
    {
      return (ListaFormsEditados) readFinalStructureForRead( nInitialComplexDefinition + 24 )
                          .readInstance( 0 );
    }

    public boolean existsListaFormsEditados( )
    {
      try
      {
        return getListaFormsEditados() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Simple position 0 after the root's simple offset. The String cast matches the
     * ExchangeVariable_String that was built first in the constructor.
     */
    public String getNombrePDA( ) throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
    }

    /**
     * False when the name cannot be read or reads as null. An empty string still counts as
     * present, because only null is tested.
     */
    public boolean existsNombrePDA( )
    {
      try
      {
        return getNombrePDA() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Simple position 1, codTablet.
     */
    public String getCodTablet( ) throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
    }

    public boolean existsCodTablet( )
    {
      try
      {
        return getCodTablet() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Simple position 2, idTablet.
     */
    public String getIdTablet( ) throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
    }

    public boolean existsIdTablet( )
    {
      try
      {
        return getIdTablet() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Simple position 3, userRacf.
     */
    public String getUserRacf( ) throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
    }

    public boolean existsUserRacf( )
    {
      try
      {
        return getUserRacf() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Simple position 4, passwordRacf. It is returned as read; this class does no checking or
     * transformation of it.
     */
    public String getPasswordRacf( ) throws InvalidRequest
    {
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
    }

    public boolean existsPasswordRacf( )
    {
      try
      {
        return getPasswordRacf() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  
    /**
     * Simple position 5, the only Boolean among the root's scalars. The cast would fail if the
     * definition at that position were changed to another type.
     */
    public Boolean getSincronizacionParcial( ) throws InvalidRequest
    {
      return (Boolean) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
    }

    /**
     * Distinguishes an unset flag from an explicit false. A value of Boolean.FALSE makes this
     * method return true.
     */
    public boolean existsSincronizacionParcial( )
    {
      try
      {
        return getSincronizacionParcial() != null;
      }
      catch ( InvalidRequest ex )
      {
        return false;
      }
    }

  }

    /**
     * Wraps any number of DatosOt records. The list itself is built non-repeatable and optional,
     * and its only complex definition is the repeatable DatosOt.
     */
    public static class ListaOts extends ExchangeStructure3
    {
        /**
         * Record of twelve scalar fields. Five of them are DateTime values, at positions 1 to 4
         * and 11, whose getters convert to server time through the session user; the others are
         * returned as read.
         */
        public static class DatosOt extends ExchangeStructure3
        {

            /**
             * Appends the twelve definitions in one array. The only state kept is the returned
             * offset, so the array order is the sole link between a field in the message and its
             * getter.
             */
            protected DatosOt(String struct, boolean repeatable, boolean mandatory)
            {
                super(struct, repeatable, mandatory);
                // Positions: id_ot 0, fechaPrevInicio 1, fechaPrevFinal 2, fechaRealInicio 3,
                // fechaRealFinal 4, flg_medicion 5, optimist_lock 6, flg_borrado 7, cod_cond_ope
                // 8, cod_estado 9, flg_marcha 10, fecCancelacion 11. Only id_ot and optimist_lock
                // are given the extra true argument.
                nInitialSimpleDefinition = appendSimpleDefinitions(new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_DateTime("fechaPrevInicio", ""), new ExchangeVariable_DateTime("fechaPrevFinal", ""), new ExchangeVariable_DateTime("fechaRealInicio", ""), new ExchangeVariable_DateTime("fechaRealFinal", ""), new ExchangeVariable_Long("flg_medicion", ""), new ExchangeVariable_Long("optimist_lock", "", true), new ExchangeVariable_String("flg_borrado", ""), new ExchangeVariable_String("cod_cond_ope", ""), new ExchangeVariable_String("cod_estado", ""), 
                    new ExchangeVariable_String("flg_marcha", ""), new ExchangeVariable_DateTime("fecCancelacion", "")
                });
            }

            /**
             * Position 0. The value is returned boxed, so it can reach the caller as null.
             */
            public Long getIdOt()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            /**
             * Wraps getIdOt and turns InvalidRequest into false.
             */
            public boolean existsIdOt()
            {
                try
                {
                    return getIdOt() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Argument order matters here. The field is read before the session user is looked up,
             * so an InvalidRequest from the read is thrown before the session is touched, while a
             * read that returns null still goes on to dereference the session.
             */
            public Date getFechaPrevInicio()
                throws InvalidRequest
            {
                // The wire value is converted to server time for the user held in
                // __GuardarDatos__.THREAD_SESSION. This getter therefore needs that session to have a
                // user when it is called. Every DateTime getter in this file follows the same
                // rule.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * Catches only InvalidRequest. A thread with no session, or a session with no user,
             * therefore makes this exists method throw NullPointerException instead of returning
             * false.
             */
            public boolean existsFechaPrevInicio()
            {
                try
                {
                    return getFechaPrevInicio() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 2, converted the same way as position 1.
             */
            public Date getFechaPrevFinal()
                throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * Same session requirement as existsFechaPrevInicio, because it calls the converting
             * getter rather than the raw read.
             */
            public boolean existsFechaPrevFinal()
            {
                try
                {
                    return getFechaPrevFinal() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 3, fechaRealInicio.
             */
            public Date getFechaRealInicio()
                throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
            }

            public boolean existsFechaRealInicio()
            {
                try
                {
                    return getFechaRealInicio() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 4, the last of the four consecutive date fields.
             */
            public Date getFechaRealFinal()
                throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
            }

            public boolean existsFechaRealFinal()
            {
                try
                {
                    return getFechaRealFinal() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 5. The value is a Long although the name reads as a flag, and whatever
             * number the message carries is returned unchanged.
             */
            public Long getFlgMedicion()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsFlgMedicion()
            {
                try
                {
                    return getFlgMedicion() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 6, optimist_lock. It is carried back as read, and this class neither
             * compares nor increments it.
             */
            public Long getOptimistLock()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsOptimistLock()
            {
                try
                {
                    return getOptimistLock() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 7, a String flag, unlike the Long flag at position 5.
             */
            public String getFlgBorrado()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsFlgBorrado()
            {
                try
                {
                    return getFlgBorrado() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 8, cod_cond_ope.
             */
            public String getCodCondOpe()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsCodCondOpe()
            {
                try
                {
                    return getCodCondOpe() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 9, cod_estado.
             */
            public String getCodEstado()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public boolean existsCodEstado()
            {
                try
                {
                    return getCodEstado() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 10, flg_marcha, also a String.
             */
            public String getFlgMarcha()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public boolean existsFlgMarcha()
            {
                try
                {
                    return getFlgMarcha() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 11, the last definition. It is converted like the other DateTime fields, so
             * it also needs the session user.
             */
            public Date getFecCancelacion()
                throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
            }

            public boolean existsFecCancelacion()
            {
                try
                {
                    return getFecCancelacion() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Public constructor used by ListaOts: repeatable true, mandatory false, then the
             * arranger once the twelve definitions exist.
             */
            public DatosOt()
            {
                this("DatosOt", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset returned when the twelve variables were appended. Every getter above adds its
             * own position to it.
             */
            private int nInitialSimpleDefinition;
        }


        /**
         * Appends the single DatosOt definition. The public constructor adds the arranger.
         */
        protected ListaOts(String struct, boolean repeatable, boolean mandatory)
        {
            super(struct, repeatable, mandatory);
            nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] {
                new DatosOt()
            });
        }

        /**
         * The index is the record number within the list, with 0 for the first. This method adds
         * no bounds check of its own, so callers keep the index below getDatosOtCount().
         */
        public DatosOt getDatosOt(int index)
            throws InvalidRequest
        {
            return (DatosOt)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * Counts DatosOt instances through the one complex definition at offset + 0.
         */
        public int getDatosOtCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * An empty list and a list that cannot be read both give false, because only a count above
         * zero returns true.
         */
        public boolean existsDatosOt()
        {
            try
            {
                return getDatosOtCount() > 0;
            }
            catch(InvalidRequest ireq)
            {
                return false;
            }
        }

        /**
         * Names the list ListaOts, not repeatable and not mandatory, then installs the arranger
         * after the definition is appended.
         */
        public ListaOts()
        {
            this("ListaOts", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Offset of the DatosOt definition in the complex sequence.
         */
        private int nInitialComplexDefinition;
    }

    /**
     * List of ListaOtAuxiliar.DatosOt records. That class is separate from ListaOts.DatosOt
     * despite the shared simple name, so code that uses both must qualify them.
     */
    public static class ListaOtAuxiliar extends ExchangeStructure3
    {
        /**
         * Five fields, all built with the extra true argument. Its date is a plain Date, not a
         * DateTime.
         */
        public static class DatosOt extends ExchangeStructure3
        {

            protected DatosOt(String struct, boolean repeatable, boolean mandatory)
            {
                super(struct, repeatable, mandatory);
                // Positions: id_ot_padre 0, descripcion 1, fecha_inicio 2, cod_serv_ejec 3,
                // cod_usuario 4.
                nInitialSimpleDefinition = appendSimpleDefinitions(new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot_padre", "", true), new ExchangeVariable_String("descripcion", "", true), new ExchangeVariable_Date("fecha_inicio", "", true), new ExchangeVariable_String("cod_serv_ejec", "", true), new ExchangeVariable_String("cod_usuario", "", true)
                });
            }

            /**
             * Position 0, the parent order id as a Long.
             */
            public Long getIdOtPadre()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOtPadre()
            {
                try
                {
                    return getIdOtPadre() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 1.
             */
            public String getDescripcion()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsDescripcion()
            {
                try
                {
                    return getDescripcion() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 2 is an ExchangeVariable_Date. Unlike the DateTime getters elsewhere, it is
             * returned without time-zone conversion, so it works on a thread that has no session.
             */
            public Date getFechaInicio()
                throws InvalidRequest
            {
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            /**
             * Because getFechaInicio never reads the session, this exists method does not depend
             * on writeSession having been called.
             */
            public boolean existsFechaInicio()
            {
                try
                {
                    return getFechaInicio() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 3.
             */
            public String getCodServEjec()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsCodServEjec()
            {
                try
                {
                    return getCodServEjec() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 4, the last field.
             */
            public String getCodUsuario()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsCodUsuario()
            {
                try
                {
                    return getCodUsuario() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Repeatable, optional record. The arranger is written after the five definitions are
             * appended.
             */
            public DatosOt()
            {
                this("DatosOt", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset of the five variables, used by every getter above.
             */
            private int nInitialSimpleDefinition;
        }


        /**
         * Registers the one repeatable DatosOt child and keeps its offset.
         */
        protected ListaOtAuxiliar(String struct, boolean repeatable, boolean mandatory)
        {
            super(struct, repeatable, mandatory);
            nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] {
                new DatosOt()
            });
        }

        /**
         * Reads record index from the child at complex offset + 0; valid indexes run from 0 to
         * getDatosOtCount() minus one.
         */
        public DatosOt getDatosOt(int index)
            throws InvalidRequest
        {
            return (DatosOt)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * Number of DatosOt instances present in this list.
         */
        public int getDatosOtCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * True only for a count of one or more, so an empty list reads as absent.
         */
        public boolean existsDatosOt()
        {
            try
            {
                return getDatosOtCount() > 0;
            }
            catch(InvalidRequest ireq)
            {
                return false;
            }
        }

        /**
         * Names the list ListaOtAuxiliar and installs the arranger.
         */
        public ListaOtAuxiliar()
        {
            this("ListaOtAuxiliar", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Offset of the DatosOt child definition.
         */
        private int nInitialComplexDefinition;
    }

    /**
     * List of the three-field DatosInforme record. A larger record with the same simple name lives
     * in ListaInfFinalOtMov.
     */
    public static class ListaInfFinal extends ExchangeStructure3
    {
        /**
         * Three fields and none of them a date, so nothing in this record needs the session.
         */
        public static class DatosInforme extends ExchangeStructure3
        {

            protected DatosInforme(String struct, boolean repeatable, boolean mandatory)
            {
                super(struct, repeatable, mandatory);
                // Positions: id_ot 0 (Long), id_secuencial_elementos 1 (String), informeFinal 2
                // (String). All three carry the extra true argument.
                nInitialSimpleDefinition = appendSimpleDefinitions(new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_String("id_secuencial_elementos", "", true), new ExchangeVariable_String("informeFinal", "", true)
                });
            }

            /**
             * Position 0.
             */
            public Long getIdOt()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            /**
             * Turns InvalidRequest into false, and a null id into false as well.
             */
            public boolean existsIdOt()
            {
                try {
                	return getIdOt() != null;
                }
                catch(InvalidRequest ireq){
                	return false;
                }
            }

            /**
             * Position 1. It is a String here, while ListaDatosInspeccMtl declares a field of the
             * same name as Long.
             */
            public String getIdSecuencialElementos()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdSecuencialElementos()
            {
                try {
                	return getIdSecuencialElementos() != null;
                }
                catch(InvalidRequest ireq){
                	return false;
                }
            }

            /**
             * Position 2, the report text, returned as read.
             */
            public String getInformeFinal()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsInformeFinal()
            {
                try{
                	return getInformeFinal() != null;
                }
                catch(InvalidRequest ireq){
                	return false;
                }
            }

            /**
             * Repeatable record named DatosInforme, then the arranger.
             */
            public DatosInforme()
            {
                this("DatosInforme", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset of the three variables.
             */
            private int nInitialSimpleDefinition;
        }


        /**
         * Appends the one DatosInforme definition.
         */
        protected ListaInfFinal(String struct, boolean repeatable, boolean mandatory)
        {
            super(struct, repeatable, mandatory);
            nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] {
                new DatosInforme()
            });
        }

        /**
         * Returns record index from the child definition; keep the index below
         * getDatosInformeCount().
         */
        public DatosInforme getDatosInforme(int index)
            throws InvalidRequest
        {
            return (DatosInforme)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * Counts the report records.
         */
        public int getDatosInformeCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * True only when at least one report record is present.
         */
        public boolean existsDatosInforme()
        {
            try{
                return getDatosInformeCount() > 0;
            }
            catch(InvalidRequest ireq){
                return false;
            }
        }

        /**
         * Names the list ListaInfFinal and installs the arranger.
         */
        public ListaInfFinal()
        {
            this("ListaInfFinal", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Offset of the DatosInforme definition.
         */
        private int nInitialComplexDefinition;
    }

    /**
     * List of OtParte records, registered with one repeatable complex definition.
     */
    public static class ListaOtPartes extends ExchangeStructure3
    {
        /**
         * Eleven fields. Only fec_parte at position 3 is converted. The four Double amounts at
         * positions 6 to 9 come back as read, and nothing here checks imp_total against the other
         * amounts.
         */
        public static class OtParte extends ExchangeStructure3
        {

            protected OtParte(String struct, boolean repeatable, boolean mandatory)
            {
                super(struct, repeatable, mandatory);
                // Positions: id_sec_elementos 0, id_sec_inventario 1, id_ot 2, fec_parte 3,
                // tipo_con 4, cod_concepto 5, unidades 6, hombres 7, imp_uni 8, imp_total 9,
                // num_parte 10. The first six carry the extra true argument.
                nInitialSimpleDefinition = appendSimpleDefinitions(new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_sec_elementos", "", true), 
                    new ExchangeVariable_Long("id_sec_inventario", "", true), 
                    new ExchangeVariable_Long("id_ot", "", true), 
                    new ExchangeVariable_DateTime("fec_parte", "", true), 
                    new ExchangeVariable_String("tipo_con", "", true), 
                    new ExchangeVariable_String("cod_concepto", "", true), 
                    new ExchangeVariable_Double("unidades", ""), 
                    new ExchangeVariable_Double("hombres", ""), 
                    new ExchangeVariable_Double("imp_uni", ""), 
                    new ExchangeVariable_Double("imp_total", ""), 
                    new ExchangeVariable_Long("num_parte", "Identificador del parte de trabajo a modificar")
                });
            }

            /**
             * Position 0, a Long here, while Medida and Solicitud read a field of the same name as
             * String.
             */
            public Long getIdSecElementos()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdSecElementos()
            {
                try
                {
                    return getIdSecElementos() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 1.
             */
            public Long getIdSecInventario()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdSecInventario()
            {
                try
                {
                    return getIdSecInventario() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 2, the order id. It sits third here, not first as in most records.
             */
            public Long getIdOt()
                throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdOt()
            {
                try
                {
                    return getIdOt() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 3, the only date in this record. Conversion uses the session user's id, so
             * the result depends on which user is set on the calling thread.
             */
            public Date getFecParte()
                throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * Needs the session like the getter it calls; only InvalidRequest is mapped to false.
             */
            public boolean existsFecParte()
            {
                try
                {
                    return getFecParte() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 4.
             */
            public String getTipoCon()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsTipoCon()
            {
                try
                {
                    return getTipoCon() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 5.
             */
            public String getCodConcepto()
                throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsCodConcepto()
            {
                try
                {
                    return getCodConcepto() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 6, a boxed Double that can be null.
             */
            public Double getUnidades()
                throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsUnidades()
            {
                try
                {
                    return getUnidades() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 7.
             */
            public Double getHombres()
                throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsHombres()
            {
                try
                {
                    return getHombres() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 8.
             */
            public Double getImpUni()
                throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsImpUni()
            {
                try
                {
                    return getImpUni() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 9, returned as sent and not recomputed from other fields.
             */
            public Double getImpTotal()
                throws InvalidRequest
            {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public boolean existsImpTotal()
            {
                try
                {
                    return getImpTotal() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }

            /**
             * Position 10, the last definition and the only one built with a description text.
             */
            public Long getNumParte()
								throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public boolean existsNumParte()
            {
                try
                {
                    return getNumParte() != null;
                }
                catch(InvalidRequest ireq)
                {
                    return false;
                }
            }
            
            /**
             * Repeatable record named OtParte, then the arranger.
             */
            public OtParte()
            {
                this("OtParte", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset of the eleven variables.
             */
            private int nInitialSimpleDefinition;
        }


        /**
         * Appends the one OtParte definition.
         */
        protected ListaOtPartes(String struct, boolean repeatable, boolean mandatory)
        {
            super(struct, repeatable, mandatory);
            nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] {
                new OtParte()
            });
        }

        /**
         * Reads part record index; valid indexes run from 0 to getOtParteCount() minus one.
         */
        public OtParte getOtParte(int index)
            throws InvalidRequest
        {
            return (OtParte)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * Number of OtParte records in the list.
         */
        public int getOtParteCount()
            throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * False for an empty list as well as for one that cannot be read.
         */
        public boolean existsOtParte()
        {
            try
            {
            	return getOtParteCount() > 0;
            }
            catch(InvalidRequest ireq)
            {
            	return false;
            }
        }

        /**
         * Names the list ListaOtPartes and installs the arranger.
         */
        public ListaOtPartes()
        {
            this("ListaOtPartes", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Offset of the OtParte definition.
         */
        private int nInitialComplexDefinition;
    }

	/*
	 * Nested structure classes for the mobile save-data request: a list of work-order
	 * measurements and a list of service requests, each with typed getters and
	 * existence checks.
	 */
	static class ListaOtMedidas
				extends ExchangeStructure3
	{
		/**
		 * Offset of the single Medida definition in the complex sequence.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends the Medida definition; the arranger is left to the public constructor.
		 */
		protected
		ListaOtMedidas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure alComplexDefinitions[] =
			{
				 new Medida()

			 };

			// Stores where Medida landed, so getMedida and getMedidaCount can add position 0 to
			// it.
			nInitialComplexDefinition = appendComplexDefinitions(alComplexDefinitions);
		}

		/**
		 * Public constructor, non-repeatable and optional, which delegates and then installs the
		 * arranger.
		 */
		public
		ListaOtMedidas()
		{
			this("ListaOtMedidas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Counts the Medida instances of this list.
		 */
		public int getMedidaCount()
				throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Reads measurement index; the repeated cast has the same effect as a single one.
		 */
		public Medida getMedida(int nIndex)
				throws InvalidRequest
		{
			return (Medida)(Medida)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		/**
		 * True when at least one measurement is present.
		 */
		public boolean existsMedida()
		{
			try
			{
				return getMedidaCount() > 0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * Twelve fields. Only fecha at position 5 is a DateTime and needs the session; the five
		 * Long flags at positions 7 to 11 are returned as sent.
		 */
		public static class Medida
					extends ExchangeStructure3
		{
			/**
			 * Offset of the twelve variables.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Appends the definitions and keeps the offset.
			 */
			protected
			Medida(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Positions: id_ot 0, cod_medida 1, des_medida 2, id_sec_elementos 3, valor_num 4,
				// fecha 5, observaciones 6, flg_cod_barras 7, flg_chip_leido 8, flg_ot_ntc_gen 9,
				// flg_ot_ntc_act 10, flg_manual 11.
				ExchangeVariable alSimpleDefinitions[] =
				{
					 new ExchangeVariable_Long("id_ot", "", true)
					,new ExchangeVariable_String("cod_medida", "", true)
					,new ExchangeVariable_String("des_medida", "", true)
					,new ExchangeVariable_String("id_sec_elementos", "", true)
					,new ExchangeVariable_Double("valor_num", "")
					,new ExchangeVariable_DateTime("fecha", "")
					,new ExchangeVariable_String("observaciones", "")
					,new ExchangeVariable_Long("flg_cod_barras", "", true)
					,new ExchangeVariable_Long("flg_chip_leido", "Indica si se ha leido el chip NFC")
				    ,new ExchangeVariable_Long("flg_ot_ntc_gen", "Desactivar generación aviso de mantenimiento si valor = 0")
        			,new ExchangeVariable_Long("flg_ot_ntc_act", "Se ha cumplido la condición de generar aviso de mantenimiento si valor = 1")
				    ,new ExchangeVariable_Long("flg_manual", "Indica si el aviso de mto se ha activado de manera manual")
				};
				// Every getter below adds its position to this value.
				nInitialSimpleDefinition = appendSimpleDefinitions(alSimpleDefinitions);
			}

			/**
			 * Repeatable record named Medida.
			 */
			public
			Medida()
			{
				this("Medida", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Position 0.
			 */
			public Long getIdOt()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 1, a String code.
			 */
			public String getCodMedida()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsCodMedida()
			{
				try
				{
					return getCodMedida() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 2.
			 */
			public String getDesMedida()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsDesMedida()
			{
				try
				{
					return getDesMedida() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 3, a String here even though OtParte reads its field of the same name as
			 * Long.
			 */
			public String getIdSecElementos()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsIdSecElementos()
			{
				try
				{
					return getIdSecElementos() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 4, the numeric reading as a boxed Double.
			 */
			public Double getValorNum()
					throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			/**
			 * False when no numeric value was sent or the read fails.
			 */
			public boolean existsValorNum()
			{
				try
				{
					return getValorNum() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public Date getFecha()
					throws InvalidRequest
			{
				// The client date is converted to server time for the current session user's id.
				// existsFecha goes through this same conversion, so it also needs
				// __GuardarDatos__.THREAD_SESSION to have a user.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
			}

			public boolean existsFecha()
			{
				try
				{
					return getFecha() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 6.
			 */
			public String getObservaciones()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsObservaciones()
			{
				try
				{
					return getObservaciones() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 7, the first of the Long flags.
			 */
			public Long getFlgCodBarras()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsFlgCodBarras()
			{
				try
				{
					return getFlgCodBarras() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 8.
			 */
			public Long getFlgChipLeido()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsFlgChipLeido()
			{
				try
				{
					return getFlgChipLeido() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}


			/**
			 * Position 9. The value is only returned here; no rule about 0 or 1 is applied in this
			 * class.
			 */
			public Long getFlgOtNtcGen()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public boolean existsFlgOtNtcGen()
			{
				try
				{
					return getFlgOtNtcGen() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			
			/**
			 * Position 10.
			 */
			public Long getFlgOtNtcAct()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public boolean existsFlgOtNtcAct()
			{
				try
				{
					return getFlgOtNtcAct() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
			/**
			 * Position 11, the last field. Adding a field after it means adding definition 12 and
			 * a getter that reads offset + 12.
			 */
			public Long getFlgManual()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public boolean existsFlgManual()
			{
				try
				{
					return getFlgManual() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
		}

	}

	/**
	 * List of Solicitud records. Like the others, it is a non-repeatable list around one
	 * repeatable child.
	 */
	static class ListaSolicitudes
				extends ExchangeStructure3
	{
		/**
		 * Offset of the Solicitud definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends the Solicitud definition.
		 */
		protected
		ListaSolicitudes(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure alComplexDefinitions[] =
			{
				 new Solicitud()

			 };

			// Stores the offset for the count and indexed getters.
			nInitialComplexDefinition = appendComplexDefinitions(alComplexDefinitions);
		}

		/**
		 * Names the list ListaSolicitudes and installs the arranger.
		 */
		public
		ListaSolicitudes()
		{
			this("ListaSolicitudes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of request records.
		 */
		public int getSolicitudCount()
				throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Reads request record nIndex, counted from 0.
		 */
		public Solicitud getSolicitud(int nIndex)
				throws InvalidRequest
		{
			return (Solicitud)(Solicitud)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		/**
		 * True only for a count above zero.
		 */
		public boolean existsSolicitud()
		{
			try
			{
				return getSolicitudCount() > 0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * Fifteen fields. fecha_deteccion at position 4 and fecha_solicitud at position 13 are
		 * converted through the session user.
		 */
		public static class Solicitud
					extends ExchangeStructure3
		{
			/**
			 * Offset of the fifteen variables.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Appends the fifteen definitions.
			 */
			protected
			Solicitud(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Positions: descripcion 0, id_sec_elementos 1, id_sec_inventario 2, cod_prioridad
				// 3, fecha_deteccion 4, cond_operacion 5, tipo_trabajo 6, contacto 7,
				// serv_ejecutor 8, telefono 9, email 10, cod_sol_mobile 11, nom_pda 12,
				// fecha_solicitud 13, crear_ot 14.
				ExchangeVariable alSimpleDefinitions[] =
				{
					 new ExchangeVariable_String("descripcion", "", true)
					,new ExchangeVariable_String("id_sec_elementos", "", true)
					,new ExchangeVariable_String("id_sec_inventario", "")
					,new ExchangeVariable_String("cod_prioridad", "", true)
					,new ExchangeVariable_DateTime("fecha_deteccion", "", true)
					,new ExchangeVariable_String("cond_operacion", "", true)
					,new ExchangeVariable_String("tipo_trabajo", "", true)
					,new ExchangeVariable_String("contacto", "")
					,new ExchangeVariable_String("serv_ejecutor", "")
					,new ExchangeVariable_String("telefono", "")
					,new ExchangeVariable_String("email", "")
					,new ExchangeVariable_String("cod_sol_mobile", "")
					,new ExchangeVariable_String("nom_pda", "")
					,new ExchangeVariable_DateTime("fecha_solicitud", "")
					,new ExchangeVariable_Long("crear_ot", "")
				};
				// Stored so that each getter can add its own position.
				nInitialSimpleDefinition = appendSimpleDefinitions(alSimpleDefinitions);
			}

			/**
			 * Repeatable record named Solicitud.
			 */
			public
			Solicitud()
			{
				this("Solicitud", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Position 0.
			 */
			public String getDescripcion()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsDescripcion()
			{
				try
				{
					return getDescripcion() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 1, a String.
			 */
			public String getIdSecElementos()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsIdSecElementos()
			{
				try
				{
					return getIdSecElementos() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 2.
			 */
			public String getIdSecInventario()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsIdSecInventario()
			{
				try
				{
					return getIdSecInventario() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 3.
			 */
			public String getCodPrioridad()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsCodPrioridad()
			{
				try
				{
					return getCodPrioridad() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 4, the detection date, converted with the session user's id.
			 */
			public Date getFechaDeteccion()
					throws InvalidRequest
			{
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
			}

			/**
			 * A missing session surfaces here as NullPointerException, not false, because only
			 * InvalidRequest is caught.
			 */
			public boolean existsFechaDeteccion()
			{
				try
				{
					return getFechaDeteccion() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 5.
			 */
			public String getCondOperacion()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsCondOperacion()
			{
				try
				{
					return getCondOperacion() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 6.
			 */
			public String getTipoTrabajo()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsTipoTrabajo()
			{
				try
				{
					return getTipoTrabajo() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 7.
			 */
			public String getContacto()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsContacto()
			{
				try
				{
					return getContacto() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 8.
			 */
			public String getServEjecutor()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsServEjecutor()
			{
				try
				{
					return getServEjecutor() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 9.
			 */
			public String getTelefono()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public boolean existsTelefono()
			{
				try
				{
					return getTelefono() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 10.
			 */
			public String getEmail()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public boolean existsEmail()
			{
				try
				{
					return getEmail() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 11.
			 */
			public String getCodSolMobile()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public boolean existsCodSolMobile()
			{
				try
				{
					return getCodSolMobile() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 12. This is a per-record value, separate from the root's nombrePDA.
			 */
			public String getNomPda()
					throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public boolean existsNomPda()
			{
				try
				{
					return getNomPda() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 13, the second converted date in this record.
			 */
			public Date getFechaSolicitud()
					throws InvalidRequest
			{
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
			}

			public boolean existsFechaSolicitud()
			{
				try
				{
					return getFechaSolicitud() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 14, the last field, a Long returned as sent; nothing here acts on it.
			 */
			public Long getCrearOt()
					throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			public boolean existsCrearOt()
			{
				try
				{
					return getCrearOt() != null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}
		}

	}

   /** Lista OTs a modificar.
    *  @isfuser
    */
   public class ListaOtsMov  extends isf.servlets.ExchangeStructure3
   {
      /**
       * Offset of the DatosOtMov definition in the complex sequence.
       */
      private int nInitialComplexDefinition;

      /**
       * Builds its one-element definition array explicitly instead of with an initializer; the
       * effect is the same.
       */
      protected ListaOtsMov(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);
         

         // The array is sized 1 for the single DatosOtMov child; a second child would need a
         // larger size.
         isf.servlets.ExchangeStructure[] aSimple = new isf.servlets.ExchangeStructure[1];
         
         aSimple[0] = new DatosOtMov();

         // Stores where DatosOtMov landed.
         nInitialComplexDefinition = appendComplexDefinitions(aSimple);
      }
      
      /**
       * Public constructor: name ListaOtsMov, not repeatable, not mandatory.
       */
      public ListaOtsMov()
      {
         this("ListaOtsMov", false, false);
         
         // Arranger written after the child definition exists.
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      
      }
      
      /**
       * Number of DatosOtMov records.
       */
      public int getDatosOtMovCount() throws isf.servlets.InvalidRequest
      {
         return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }
      /**
       * Reads record i from the child definition at offset + 0.
       */
      public DatosOtMov getDatosOtMov(int i) throws isf.servlets.InvalidRequest
      {
         return (DatosOtMov) (DatosOtMov)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
      }
	  /**
	   * False for an empty list or a read failure.
	   */
	  public boolean existsDatosOtMov()
      {
         try
         {
            return getDatosOtMovCount()>0;
  		  }
  		  catch (isf.servlets.InvalidRequest i)
  		  {
            return false;
  		  }
      }

      /** Datos para informar de la OT.
       *  @isfuser
       */
      public static class DatosOtMov  extends isf.servlets.ExchangeStructure3
      {
         /**
          * Offset of the eighteen variables.
          */
         private int nInitialSimpleDefinition;

         /**
          * Fills a fixed-size array slot by slot. A field added without enlarging the array throws
          * ArrayIndexOutOfBoundsException here, and a slot left unfilled stays null.
          */
         protected DatosOtMov(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);
            

            // 1+17 gives eighteen slots, indexes 0 to 17, which is exactly the range the
            // assignments below fill.
            isf.servlets.ExchangeVariable[] aSimple = new isf.servlets.ExchangeVariable[1+17];
            
            // Slot 0, id_ot, the only field besides optimist_lock built with the extra true
            // argument.
            aSimple[0] = new isf.servlets.ExchangeVariable_Long("id_ot", "", true);
            // Slots 1, 2, 6 and 8 are DateTime fields, and their getters convert them through the
            // session user.
            aSimple[1] = new isf.servlets.ExchangeVariable_DateTime("fechaRealInicio", "");
            aSimple[2] = new isf.servlets.ExchangeVariable_DateTime("fechaRealFinal", "");
            // Slot 3, optimist_lock.
            aSimple[3] = new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true);
            aSimple[4] = new isf.servlets.ExchangeVariable_String("flg_borrado", "");
            aSimple[5] = new isf.servlets.ExchangeVariable_String("cod_estado", "");
            aSimple[6] = new isf.servlets.ExchangeVariable_DateTime("fecCancelacion", "");
            aSimple[7] = new isf.servlets.ExchangeVariable_String("cod_motivo_cancel", "");
            // Slot 8, fecha_fallo, the fourth converted date.
            aSimple[8] = new isf.servlets.ExchangeVariable_DateTime("fecha_fallo", "");
            aSimple[9] = new isf.servlets.ExchangeVariable_Long("id_averia", "");
            aSimple[10] = new isf.servlets.ExchangeVariable_String("cod_sintoma", "");
            aSimple[11] = new isf.servlets.ExchangeVariable_String("cod_efecto", "");
            aSimple[12] = new isf.servlets.ExchangeVariable_String("cod_causa", "");
            aSimple[13] = new isf.servlets.ExchangeVariable_String("cod_accion", "");
            // Slots 14 to 17 are Long values returned as read.
            aSimple[14] = new isf.servlets.ExchangeVariable_Long("estado_ejec_ot", "");
            aSimple[15] = new isf.servlets.ExchangeVariable_Long("estado_cump_ot", "");
            aSimple[16] = new isf.servlets.ExchangeVariable_Long("estado_autor_ot", "");
            aSimple[17] = new isf.servlets.ExchangeVariable_Long("flg_ejec_mobile", "");

            // Every getter below reads this offset plus its slot number.
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
         }
         
         /**
          * Repeatable record named DatosOtMov.
          */
         public DatosOtMov()
         {
            this("DatosOtMov", true, false);
            
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         
         }
         
         /**
          * Slot 0.
          */
         public java.lang.Long getIdOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+0], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdOt()
         {
            // Returns false for InvalidRequest or a null id.
            try
            {
               return getIdOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFechaRealInicio() throws isf.servlets.InvalidRequest
         {
            // The raw DateTime value is not returned as read. It is passed through
            // convertToServerDate together with the id of the user in __GuardarDatos__.THREAD_SESSION. If
            // session or its user is null, a NullPointerException results.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+1], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFechaRealInicio()
         {
            // Only InvalidRequest is caught, so a missing session or user makes this method throw
            // instead of returning false.
            try
            {
               return getFechaRealInicio()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 2, converted like slot 1.
          */
         public java.util.Date getFechaRealFinal() throws isf.servlets.InvalidRequest
         {
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+2], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFechaRealFinal()
         {
            try
            {
               return getFechaRealFinal()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 3, returned as read.
          */
         public java.lang.Long getOptimistLock() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+3], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsOptimistLock()
         {
            try
            {
               return getOptimistLock()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 4.
          */
         public java.lang.String getFlgBorrado() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+4], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFlgBorrado()
         {
            try
            {
               return getFlgBorrado()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 5.
          */
         public java.lang.String getCodEstado() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+5], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodEstado()
         {
            try
            {
               return getCodEstado()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 6, the cancellation date, converted with the session user.
          */
         public java.util.Date getFecCancelacion() throws isf.servlets.InvalidRequest
         {
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+6], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFecCancelacion()
         {
            try
            {
               return getFecCancelacion()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 7.
          */
         public java.lang.String getCodMotivoCancel() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+7], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodMotivoCancel()
         {
            try
            {
               return getCodMotivoCancel()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 8, the failure date, converted the same way.
          */
         public java.util.Date getFechaFallo() throws isf.servlets.InvalidRequest
         {
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+8], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFechaFallo()
         {
            try
            {
               return getFechaFallo()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 9.
          */
         public java.lang.Long getIdAveria() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+9], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdAveria()
         {
            try
            {
               return getIdAveria()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 10.
          */
         public java.lang.String getCodSintoma() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+10], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodSintoma()
         {
            try
            {
               return getCodSintoma()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 11.
          */
         public java.lang.String getCodEfecto() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+11], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodEfecto()
         {
            try
            {
               return getCodEfecto()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 12.
          */
         public java.lang.String getCodCausa() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+12], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodCausa()
         {
            try
            {
               return getCodCausa()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 13.
          */
         public java.lang.String getCodAccion() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+13], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodAccion()
         {
            try
            {
               return getCodAccion()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 14.
          */
         public java.lang.Long getEstadoEjecOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+14], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsEstadoEjecOt()
         {
            try
            {
               return getEstadoEjecOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 15.
          */
         public java.lang.Long getEstadoCumpOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+15], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsEstadoCumpOt()
         {
            try
            {
               return getEstadoCumpOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 16.
          */
         public java.lang.Long getEstadoAutorOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+16], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsEstadoAutorOt()
         {
            try
            {
               return getEstadoAutorOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 17, the last slot of the eighteen.
          */
         public java.lang.Long getFlgEjecMobile() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+17], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFlgEjecMobile()
         {
            try
            {
               return getFlgEjecMobile()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
      }
      // datosOtMov

   }
//listaOtsMov


   /** Datos para informar del informe final.
    *  @isfuser
    */
   public class ListaInfFinalOtMov  extends isf.servlets.ExchangeStructure3
   {
      /**
       * Offset of this list's own DatosInforme definition.
       */
      private int nInitialComplexDefinition;

      /**
       * Appends one child, the fourteen-field DatosInforme nested in this class.
       */
      protected ListaInfFinalOtMov(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);
         

         // A one-element array for the single child.
         isf.servlets.ExchangeStructure[] aSimple = new isf.servlets.ExchangeStructure[1];
         
         // This is ListaInfFinalOtMov.DatosInforme, not the three-field class of the same simple
         // name in ListaInfFinal.
         aSimple[0] = new DatosInforme();

         nInitialComplexDefinition = appendComplexDefinitions(aSimple);
      }
      
      /**
       * Public constructor named ListaInfFinalOtMov.
       */
      public ListaInfFinalOtMov()
      {
         this("ListaInfFinalOtMov", false, false);
         
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      
      }
      
      /**
       * Number of report records.
       */
      public int getDatosInformeCount() throws isf.servlets.InvalidRequest
      {
         return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }
      /**
       * Reads report record i, counted from 0.
       */
      public DatosInforme getDatosInforme(int i) throws isf.servlets.InvalidRequest
      {
         return (DatosInforme) (DatosInforme)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
      }
	  /**
	   * True only when at least one record is present.
	   */
	  public boolean existsDatosInforme()
      {
         try
         {
            return getDatosInformeCount()>0;
  		  }
  		  catch (isf.servlets.InvalidRequest i)
  		  {
            return false;
  		  }
      }

      /**Datos para actualizar el informe final
       *  @isfuser
       */
      public static class DatosInforme  extends isf.servlets.ExchangeStructure3
      {
         /**
          * Offset of the fourteen variables.
          */
         private int nInitialSimpleDefinition;

         /**
          * Fills fourteen slots. None of them carries the extra true argument that the
          * ListaInfFinal version gives all three of its fields.
          */
         protected DatosInforme(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);
            

            // 1+13 gives fourteen slots, indexes 0 to 13.
            isf.servlets.ExchangeVariable[] aSimple = new isf.servlets.ExchangeVariable[1+13];
            
            // Slot 0, id_ot.
            aSimple[0] = new isf.servlets.ExchangeVariable_Long("id_ot", "");
            aSimple[1] = new isf.servlets.ExchangeVariable_String("id_secuencial_elementos", "");
            aSimple[2] = new isf.servlets.ExchangeVariable_String("informeFinal", "");
            // Slots 3 to 9 hold informe1 to informe7, so informeN sits at slot N + 2.
            aSimple[3] = new isf.servlets.ExchangeVariable_String("informe1", "");
            aSimple[4] = new isf.servlets.ExchangeVariable_String("informe2", "");
            aSimple[5] = new isf.servlets.ExchangeVariable_String("informe3", "");
            aSimple[6] = new isf.servlets.ExchangeVariable_String("informe4", "");
            aSimple[7] = new isf.servlets.ExchangeVariable_String("informe5", "");
            aSimple[8] = new isf.servlets.ExchangeVariable_String("informe6", "");
            aSimple[9] = new isf.servlets.ExchangeVariable_String("informe7", "");
            // Slot 10, cod_estado_ini.
            aSimple[10] = new isf.servlets.ExchangeVariable_String("cod_estado_ini", "");
            aSimple[11] = new isf.servlets.ExchangeVariable_Long("id_averia", "");
            // Slots 12 and 13 are the only DateTime fields here.
            aSimple[12] = new isf.servlets.ExchangeVariable_DateTime("fec_inidis_ini", "");
            aSimple[13] = new isf.servlets.ExchangeVariable_DateTime("fec_inidis_fin", "");

            // Each getter adds its slot to this offset.
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
         }
         
         /**
          * Repeatable record named DatosInforme.
          */
         public DatosInforme()
         {
            this("DatosInforme", true, false);
            
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         
         }
         
         /**
          * Slot 0.
          */
         public java.lang.Long getIdOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+0], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdOt()
         {
            try
            {
               return getIdOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 1, a String.
          */
         public java.lang.String getIdSecuencialElementos() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+1], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdSecuencialElementos()
         {
            try
            {
               return getIdSecuencialElementos()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 2.
          */
         public java.lang.String getInformeFinal() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+2], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInformeFinal()
         {
            try
            {
               return getInformeFinal()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 3, informe1.
          */
         public java.lang.String getInforme1() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+3], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme1()
         {
            try
            {
               return getInforme1()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 4, informe2.
          */
         public java.lang.String getInforme2() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+4], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme2()
         {
            try
            {
               return getInforme2()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 5.
          */
         public java.lang.String getInforme3() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+5], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme3()
         {
            try
            {
               return getInforme3()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 6.
          */
         public java.lang.String getInforme4() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+6], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme4()
         {
            try
            {
               return getInforme4()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 7.
          */
         public java.lang.String getInforme5() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+7], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme5()
         {
            try
            {
               return getInforme5()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 8.
          */
         public java.lang.String getInforme6() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+8], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme6()
         {
            try
            {
               return getInforme6()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 9, informe7, the last text slot.
          */
         public java.lang.String getInforme7() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+9], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsInforme7()
         {
            try
            {
               return getInforme7()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 10.
          */
         public java.lang.String getCodEstadoIni() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+10], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodEstadoIni()
         {
            try
            {
               return getCodEstadoIni()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 11.
          */
         public java.lang.Long getIdAveria() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+11], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdAveria()
         {
            try
            {
               return getIdAveria()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 12, converted with the session user's id.
          */
         public java.util.Date getFecInidisIni() throws isf.servlets.InvalidRequest
         {
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+12], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFecInidisIni()
         {
            // Throws rather than returning false when the session has no user, because only
            // InvalidRequest is caught.
            try
            {
               return getFecInidisIni()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 13, converted like slot 12.
          */
         public java.util.Date getFecInidisFin() throws isf.servlets.InvalidRequest
         {
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+13], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFecInidisFin()
         {
            try
            {
               return getFecInidisFin()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
      }
      // datosInforme

   }
//ListaInfFinalOtMov


   /** Lista resultados de la inspección.
    *  @isfuser
    */
   public class ListaDatosInspeccMtl  extends isf.servlets.ExchangeStructure3
   {
      /**
       * Offset of the DatosInspeccion definition.
       */
      private int nInitialComplexDefinition;

      /**
       * Appends one child, DatosInspeccion.
       */
      protected ListaDatosInspeccMtl(String strName, boolean bRepeatable, boolean bMandatory)
      {
         super(strName, bRepeatable, bMandatory);
         

         // A one-element array for the single child.
         isf.servlets.ExchangeStructure[] aSimple = new isf.servlets.ExchangeStructure[1];
         
         aSimple[0] = new DatosInspeccion();

         nInitialComplexDefinition = appendComplexDefinitions(aSimple);
      }
      
      /**
       * Public constructor named ListaDatosInspeccMtl.
       */
      public ListaDatosInspeccMtl()
      {
         this("ListaDatosInspeccMtl", false, false);
         
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      
      }
      
      /**
       * Number of inspection records.
       */
      public int getDatosInspeccionCount() throws isf.servlets.InvalidRequest
      {
         return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
      }
      /**
       * Reads inspection record i, counted from 0.
       */
      public DatosInspeccion getDatosInspeccion(int i) throws isf.servlets.InvalidRequest
      {
         return (DatosInspeccion) (DatosInspeccion)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(i);
      }
	  /**
	   * False for an empty list or a read failure.
	   */
	  public boolean existsDatosInspeccion()
      {
         try
         {
            return getDatosInspeccionCount()>0;
  		  }
  		  catch (isf.servlets.InvalidRequest i)
  		  {
            return false;
  		  }
      }

      /**Inspección
       *  @isfuser
       */
      public static class DatosInspeccion  extends isf.servlets.ExchangeStructure3
      {
         /**
          * Offset of the nine variables.
          */
         private int nInitialSimpleDefinition;

         /**
          * Fills nine slots; all but des_subtipo_equipo carry the extra true argument.
          */
         protected DatosInspeccion(String strName, boolean bRepeatable, boolean bMandatory)
         {
            super(strName, bRepeatable, bMandatory);
            

            // 1+8 gives nine slots, indexes 0 to 8.
            isf.servlets.ExchangeVariable[] aSimple = new isf.servlets.ExchangeVariable[1+8];
            
            aSimple[0] = new isf.servlets.ExchangeVariable_Long("id_ot", "", true);
            aSimple[1] = new isf.servlets.ExchangeVariable_Long("id_reglamento", "", true);
            // Slot 2 is a Long here, while ListaInfFinal reads a field of the same name as String.
            aSimple[2] = new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "", true);
            aSimple[3] = new isf.servlets.ExchangeVariable_Long("cod_tipo_actuacion", "", true);
            aSimple[4] = new isf.servlets.ExchangeVariable_Long("cod_tipo_equipo", "", true);
            aSimple[5] = new isf.servlets.ExchangeVariable_String("des_subtipo_equipo", "");
            aSimple[6] = new isf.servlets.ExchangeVariable_Long("resultado", "", true);
            // Slot 7, the only DateTime field, converted through the session user.
            aSimple[7] = new isf.servlets.ExchangeVariable_DateTime("fecha_inspeccion", "", true);
            aSimple[8] = new isf.servlets.ExchangeVariable_Long("flg_gen_ot_cor", "", true);

            // Stored for the getters below.
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimple);
         }
         
         /**
          * Repeatable record named DatosInspeccion.
          */
         public DatosInspeccion()
         {
            this("DatosInspeccion", true, false);
            
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         
         }
         
         /**
          * Slot 0.
          */
         public java.lang.Long getIdOt() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+0], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdOt()
         {
            try
            {
               return getIdOt()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 1.
          */
         public java.lang.Long getIdReglamento() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+1], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdReglamento()
         {
            try
            {
               return getIdReglamento()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 2.
          */
         public java.lang.Long getIdSecuencialElementos() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+2], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsIdSecuencialElementos()
         {
            try
            {
               return getIdSecuencialElementos()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 3, a Long code.
          */
         public java.lang.Long getCodTipoActuacion() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+3], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodTipoActuacion()
         {
            try
            {
               return getCodTipoActuacion()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 4.
          */
         public java.lang.Long getCodTipoEquipo() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+4], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsCodTipoEquipo()
         {
            try
            {
               return getCodTipoEquipo()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 5, the only String field.
          */
         public java.lang.String getDesSubtipoEquipo() throws isf.servlets.InvalidRequest
         {
            return (java.lang.String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+5], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsDesSubtipoEquipo()
         {
            try
            {
               return getDesSubtipoEquipo()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 6, the result as a Long.
          */
         public java.lang.Long getResultado() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+6], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsResultado()
         {
            try
            {
               return getResultado()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         public java.util.Date getFechaInspeccion() throws isf.servlets.InvalidRequest
         {
            // The date is converted with the id of the user in __GuardarDatos__.THREAD_SESSION. A missing
            // session or user raises NullPointerException, not InvalidRequest.
            return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+7], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFechaInspeccion()
         {
            // Only InvalidRequest is mapped to false here.
            try
            {
               return getFechaInspeccion()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
         /**
          * Slot 8, the last field.
          */
         public java.lang.Long getFlgGenOtCor() throws isf.servlets.InvalidRequest
         {
            return (java.lang.Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition+8], false);
         }
         //Compruebo que el campo ha sido informado
         public boolean existsFlgGenOtCor()
         {
            try
            {
               return getFlgGenOtCor()!=null;
            }
            catch (isf.servlets.InvalidRequest i)
            {
               return false;
            }
         }
      }
      // datosInspeccion

   }

	/**
	 * List of Tarea records.
	 */
	public static class ListaTareas extends ExchangeStructure3
	{
		/**
		 * Offset of the Tarea definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends the single Tarea definition.
		 */
		protected ListaTareas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new Tarea()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public constructor named ListaTareas.
		 */
		public ListaTareas()
		{
			this("ListaTareas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of task records.
		 */
		public int getTareaCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Reads task record n; the nested casts reduce to one cast to Tarea.
		 */
		public Tarea getTarea(int n) throws InvalidRequest
		{
			return((Tarea)((Tarea)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		/**
		 * False for an empty list or a read failure.
		 */
		public boolean existsTarea()
		{
			try
			{
				return getTareaCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		/**
		 * Five fields. The two DateTime values at positions 3 and 4 are converted through the
		 * session user.
		 */
		public static class Tarea extends ExchangeStructure3
		{
			/**
			 * Offset of the five variables.
			 */
			private int nInitialSimpleDefinition;

			protected Tarea(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Positions: id_ot 0, id_tarea 1, avance_tarea 2, fec_real_inicio 3,
				// fec_real_final 4. None carries the extra true argument.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot",""),
					new ExchangeVariable_Long("id_tarea",""),
					new ExchangeVariable_Long("avance_tarea",""),
					new ExchangeVariable_DateTime("fec_real_inicio",""),
					new ExchangeVariable_DateTime("fec_real_final","")
				};
				// Stored for the getters below.
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * The structure name passed here is the lowercase tarea, which differs in case from
			 * the class name.
			 */
			public Tarea()
			{
				this("tarea", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Position 0.
			 */
			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 1.
			 */
			public Long getIdTarea() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsIdTarea()
			{
				try
				{
					return getIdTarea()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 2, a Long that this class does not check against any range.
			 */
			public Long getAvanceTarea() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsAvanceTarea()
			{
				try
				{
					return getAvanceTarea()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			public java.util.Date getFecRealInicio() throws InvalidRequest
			{
				// The raw date goes through the time zone helper with the id of the user in
				// __GuardarDatos__.THREAD_SESSION. This getter therefore depends on that session holding
				// a user. existsFecRealInicio tests the converted value, not the raw one.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
			}

			public boolean existsFecRealInicio()
			{
				try
				{
					return getFecRealInicio()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 4, converted like position 3.
			 */
			public java.util.Date getFecRealFinal() throws InvalidRequest
			{
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
			}

			/**
			 * Only InvalidRequest is caught, so a missing session or user escapes this method as
			 * an exception.
			 */
			public boolean existsFecRealFinal()
			{
				try
				{
					return getFecRealFinal()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	/**
	 * List of OtHerramientas records.
	 */
	public static class ListaOtHerramientas extends ExchangeStructure3
	{
		/**
		 * Offset of the OtHerramientas definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends the one OtHerramientas definition.
		 */
		protected ListaOtHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new OtHerramientas()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public constructor named ListaOtHerramientas.
		 */
		public ListaOtHerramientas()
		{
			this("ListaOtHerramientas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of tool records.
		 */
		public int getOtHerramientasCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Reads tool record n, counted from 0.
		 */
		public OtHerramientas getOtHerramientas(int n) throws InvalidRequest
		{
			return((OtHerramientas)((OtHerramientas)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		/**
		 * True only when at least one tool record is present.
		 */
		public boolean existsOtHerramientas()
		{
			try
			{
				return getOtHerramientasCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		/**
		 * Six fields, all built with the extra true argument and none of them a date.
		 */
		public static class OtHerramientas extends ExchangeStructure3
		{
			/**
			 * Offset of the six variables.
			 */
			private int nInitialSimpleDefinition;

			protected OtHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Positions: id_ot 0, id_tarea 1, posicion 2, cantidad 3, id_secuencial_elemento
				// 4, cod_tipo_elemento 5.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot","", true),
					new ExchangeVariable_Long("id_tarea","", true),
					new ExchangeVariable_Long("posicion","", true),
					new ExchangeVariable_Double("cantidad","", true),
					new ExchangeVariable_Long("id_secuencial_elemento","", true),
					new ExchangeVariable_String("cod_tipo_elemento","", true)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Repeatable record named OtHerramientas.
			 */
			public OtHerramientas()
			{
				this("OtHerramientas", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Position 0.
			 */
			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 1.
			 */
			public Long getIdTarea() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsIdTarea()
			{
				try
				{
					return getIdTarea()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 2.
			 */
			public Long getPosicion() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsPosicion()
			{
				try
				{
					return getPosicion()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 3, the quantity as a boxed Double.
			 */
			public Double getCantidad() throws InvalidRequest
			{
				return((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public boolean existsCantidad()
			{
				try
				{
					return getCantidad()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 4.
			 */
			public Long getIdSecuencialElemento() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
			}

			public boolean existsIdSecuencialElemento()
			{
				try
				{
					return getIdSecuencialElemento()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 5, the last field.
			 */
			public String getCodTipoElemento() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false));
			}

			public boolean existsCodTipoElemento()
			{
				try
				{
					return getCodTipoElemento()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	/**
	 * List of DocOt records.
	 */
	public static class ListaDocsOt extends ExchangeStructure3
	{
		/**
		 * Offset of the DocOt definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends the one DocOt definition.
		 */
		protected ListaDocsOt(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new DocOt()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public constructor named ListaDocsOt.
		 */
		public ListaDocsOt()
		{
			this("ListaDocsOt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of document records.
		 */
		public int getDocOtCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Reads document record n.
		 */
		public DocOt getDocOt(int n) throws InvalidRequest
		{
			return((DocOt)((DocOt)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		/**
		 * False for an empty list or a read failure.
		 */
		public boolean existsDocOt()
		{
			try
			{
				return getDocOtCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		/**
		 * Three fields: two Long ids and one Boolean, all with the extra true argument.
		 */
		public static class DocOt extends ExchangeStructure3
		{
			/**
			 * Offset of the three variables.
			 */
			private int nInitialSimpleDefinition;

			protected DocOt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Positions: id_ot 0, id_docum 1, flg_cumplimentado 2.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot","Id Ot", true),
					new ExchangeVariable_Long("id_docum","Id Docum", true),
					new ExchangeVariable_Boolean("flg_cumplimentado","true cumplimentado, false no", true)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Repeatable record named DocOt.
			 */
			public DocOt()
			{
				this("DocOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Position 0.
			 */
			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 1.
			 */
			public Long getIdDocum() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsIdDocum()
			{
				try
				{
					return getIdDocum()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 2, a Boolean rather than the Long used by most flags in this file.
			 */
			public Boolean getFlgCumplimentado() throws InvalidRequest
			{
				return((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			/**
			 * A value of FALSE still counts as present; only null gives false.
			 */
			public boolean existsFlgCumplimentado()
			{
				try
				{
					return getFlgCumplimentado()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	/**
	 * List of WorkFlowOts.DatosOt records, a class separate from the two other DatosOt classes in
	 * this interface.
	 */
	public static class WorkFlowOts extends ExchangeStructure3
	{
		/**
		 * Offset of the DatosOt definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends the one DatosOt definition.
		 */
		protected WorkFlowOts(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new DatosOt()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public constructor named WorkFlowOts.
		 */
		public WorkFlowOts()
		{
			this("WorkFlowOts", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of workflow records.
		 */
		public int getDatosOtCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Reads workflow record n.
		 */
		public DatosOt getDatosOt(int n) throws InvalidRequest
		{
			return((DatosOt)((DatosOt)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		/**
		 * True only when at least one workflow record is present.
		 */
		public boolean existsDatosOt()
		{
			try
			{
				return getDatosOtCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		/**
		 * Twelve fields with no dates, so none of its getters needs the session.
		 */
		public static class DatosOt extends ExchangeStructure3
		{
			/**
			 * Offset of the twelve variables.
			 */
			private int nInitialSimpleDefinition;

			protected DatosOt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Positions: id_ot 0, id_step_model 1, cod_estado 2, cod_motivo 3, comentarios 4,
				// flg_ejec_mobile 5, cod_usuario_sap 6, password_sap 7, id_descargo 8,
				// cod_etiqueta 9, observaciones_grupo_filtro 10, telef_jefe_trab 11.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot","Id de la ot"),
					new ExchangeVariable_Long("id_step_model",""),
					new ExchangeVariable_String("cod_estado","Próximo estado de la ot"),
					new ExchangeVariable_String("cod_motivo","Próximo motivo de la ot"),
					new ExchangeVariable_String("comentarios",""),
					new ExchangeVariable_Long("flg_ejec_mobile",""),
					new ExchangeVariable_String("cod_usuario_sap",""),
					new ExchangeVariable_String("password_sap",""),
					new ExchangeVariable_Long("id_descargo","Id Descargo"),
					new ExchangeVariable_String("cod_etiqueta",""),
					new ExchangeVariable_String("observaciones_grupo_filtro","Observaciones Grupo Filtro"),
					new ExchangeVariable_String("telef_jefe_trab","Teléfono Jefe Trabajo")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Repeatable record named DatosOt.
			 */
			public DatosOt()
			{
				this("DatosOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Position 0.
			 */
			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 1.
			 */
			public Long getIdStepModel() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsIdStepModel()
			{
				try
				{
					return getIdStepModel()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 2.
			 */
			public String getCodEstado() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsCodEstado()
			{
				try
				{
					return getCodEstado()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 3.
			 */
			public String getCodMotivo() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public boolean existsCodMotivo()
			{
				try
				{
					return getCodMotivo()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 4.
			 */
			public String getComentarios() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
			}

			public boolean existsComentarios()
			{
				try
				{
					return getComentarios()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 5, a Long.
			 */
			public Long getFlgEjecMobile() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false));
			}

			public boolean existsFlgEjecMobile()
			{
				try
				{
					return getFlgEjecMobile()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 6.
			 */
			public String getCodUsuarioSap() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false));
			}

			public boolean existsCodUsuarioSap()
			{
				try
				{
					return getCodUsuarioSap()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 7, returned as read with no transformation here.
			 */
			public String getPasswordSap() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false));
			}

			public boolean existsPasswordSap()
			{
				try
				{
					return getPasswordSap()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 8.
			 */
			public Long getIdDescargo() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false));
			}

			public boolean existsIdDescargo()
			{
				try
				{
					return getIdDescargo()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 9.
			 */
			public String getCodEtiqueta() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false));
			}

			public boolean existsCodEtiqueta()
			{
				try
				{
					return getCodEtiqueta()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 10.
			 */
			public String getObservacionesGrupoFiltro() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false));
			}

			public boolean existsObservacionesGrupoFiltro()
			{
				try
				{
					return getObservacionesGrupoFiltro()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 11, the last field.
			 */
			public String getTelefJefeTrab() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false));
			}

			public boolean existsTelefJefeTrab()
			{
				try
				{
					return getTelefJefeTrab()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

	/**
	 * List of DatosTarea records.
	 */
	public static class ListaDatosTareasDocs extends ExchangeStructure3
	{
		/**
		 * Offset of the DatosTarea definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Appends the one DatosTarea definition.
		 */
		protected ListaDatosTareasDocs(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new DatosTarea()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public constructor named ListaDatosTareasDocs.
		 */
		public ListaDatosTareasDocs()
		{
			this("ListaDatosTareasDocs", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of task document records.
		 */
		public int getDatosTareaCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Reads record n.
		 */
		public DatosTarea getDatosTarea(int n) throws InvalidRequest
		{
			return((DatosTarea)((DatosTarea)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n)));
		}

		/**
		 * False for an empty list or a read failure.
		 */
		public boolean existsDatosTarea()
		{
			try
			{
				return getDatosTareaCount()>0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}


		/**
		 * Five fields. The first four carry the extra true argument; comentarios does not.
		 */
		public static class DatosTarea extends ExchangeStructure3
		{
			/**
			 * Offset of the five variables.
			 */
			private int nInitialSimpleDefinition;

			protected DatosTarea(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Positions: id_documento 0, num_tarea 1, id_ot 2, is_done 3, comentarios 4.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_documento","Id del documento", true),
					new ExchangeVariable_Long("num_tarea","Id de la tarea", true),
					new ExchangeVariable_Long("id_ot","Id de la ot", true),
					new ExchangeVariable_Boolean("is_done","true realizada, false no realizada", true),
					new ExchangeVariable_String("comentarios","Comentarios de la tarea")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Repeatable record named DatosTarea.
			 */
			public DatosTarea()
			{
				this("DatosTarea", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Position 0.
			 */
			public Long getIdDocumento() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public boolean existsIdDocumento()
			{
				try
				{
					return getIdDocumento()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 1.
			 */
			public Long getNumTarea() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public boolean existsNumTarea()
			{
				try
				{
					return getNumTarea()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 2; the order id is third in this record.
			 */
			public Long getIdOt() throws InvalidRequest
			{
				return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOt()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 3, a Boolean.
			 */
			public Boolean getIsDone() throws InvalidRequest
			{
				return((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public boolean existsIsDone()
			{
				try
				{
					return getIsDone()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

			/**
			 * Position 4, the last field.
			 */
			public String getComentarios() throws InvalidRequest
			{
				return((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
			}

			public boolean existsComentarios()
			{
				try
				{
					return getComentarios()!=null;
				}
				catch(InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

    
    /**
     * Unlike most lists here, the public constructor builds the definitions itself instead of
     * delegating to the protected one, so both constructors append the same child.
     */
    public static class ListaOtPersonal extends ExchangeStructure3 {

        /**
         * Appends the child and then installs the arranger, the same order as the delegating
         * constructors elsewhere.
         */
        public ListaOtPersonal() {
            super("ListaOtPersonal", false, false);
            // Must stay the same as the array in the protected constructor at the end of this
            // class, since both feed the same offset.
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaOtPersonal.OtPersonal()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of personnel records.
         */
        public int getOtPersonalCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads personnel record nIndex.
         */
        public IGuardarDatosRequest.ListaOtPersonal.OtPersonal getOtPersonal(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.ListaOtPersonal.OtPersonal)(IGuardarDatosRequest.ListaOtPersonal.OtPersonal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * bReturn starts true, but both branches overwrite it, so the result matches the
         * single-return form used elsewhere: a count above zero, or false on InvalidRequest.
         */
        public boolean existsOtPersonal() {
            boolean bReturn = true;
            try
            {
                bReturn = getOtPersonalCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        /**
         * Offset of the OtPersonal definition.
         */
        private int nInitialComplexDefinition;

        /**
         * Nine fields. Only fecha at position 5 needs the session user.
         */
        public static class OtPersonal extends ExchangeStructure3 {

            /**
             * Builds the definitions and the arranger. The protected constructor further down
             * repeats the same array, and the getters rely on both keeping this order.
             */
            public OtPersonal() {
                super("OtPersonal", true, false);
                // Positions: id_ot 0, id_tarea 1, id_personal 2, cod_categoria 3, horas 4, fecha
                // 5, flg_not_final 6, flg_anulacion 7, motivo_desviacion 8.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_Long("id_tarea", "", true), new ExchangeVariable_Long("id_personal", "", true), new ExchangeVariable_String("cod_categoria", "", true), new ExchangeVariable_Double("horas", ""), 
            
                    new ExchangeVariable_DateTime("fecha", ""), new ExchangeVariable_Boolean("flg_not_final", ""), new ExchangeVariable_Boolean("flg_anulacion", ""), new ExchangeVariable_String("motivo_desviacion", "")};
                // Stored before the arranger is written.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Position 0.
             */
            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            /**
             * Same effect as the single-return exists methods: true only for a non-null value.
             */
            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 1.
             */
            public Long getIdTarea() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdTarea() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdTarea() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 2.
             */
            public Long getIdPersonal() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdPersonal() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdPersonal() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 3.
             */
            public String getCodCategoria() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsCodCategoria() {
                boolean bReturn = true;
                try
                {
                    bReturn = getCodCategoria() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 4, hours as a boxed Double.
             */
            public Double getHoras() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsHoras() {
                boolean bReturn = true;
                try
                {
                    bReturn = getHoras() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Date getFecha() throws InvalidRequest {
                // Converts the value read to server time for the user of __GuardarDatos__.THREAD_SESSION.
                // The result therefore depends on which session user is set at call time, not on
                // when the request was parsed.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * Only InvalidRequest is mapped to false; a session lookup failure propagates.
             */
            public boolean existsFecha() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFecha() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 6, a Boolean.
             */
            public Boolean getFlgNotFinal() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsFlgNotFinal() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFlgNotFinal() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 7, a Boolean.
             */
            public Boolean getFlgAnulacion() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsFlgAnulacion() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFlgAnulacion() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 8, the last field.
             */
            public String getMotivoDesviacion() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsMotivoDesviacion() {
                boolean bReturn = true;
                try
                {
                    bReturn = getMotivoDesviacion() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Offset of the nine variables, set by whichever constructor ran.
             */
            private int nInitialSimpleDefinition;

            /**
             * Builds the same nine definitions without the arranger.
             */
            protected OtPersonal(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Duplicate of the public constructor's array. A field added to only one of the
                // two would give the getters different positions depending on which constructor
                // built the record.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_Long("id_tarea", "", true), new ExchangeVariable_Long("id_personal", "", true), new ExchangeVariable_String("cod_categoria", "", true), new ExchangeVariable_Double("horas", ""), 
            
                    new ExchangeVariable_DateTime("fecha", ""), new ExchangeVariable_Boolean("flg_not_final", ""), new ExchangeVariable_Boolean("flg_anulacion", ""), new ExchangeVariable_String("motivo_desviacion", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Appends the same child as the public constructor, without the arranger.
         */
        protected ListaOtPersonal(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaOtPersonal.OtPersonal()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * Built like ListaOtPersonal: the public constructor appends its own child definition and then
     * installs the arranger.
     */
    public static class ListaPuntosMedOt extends ExchangeStructure3 {

        /**
         * Names the list ListaPuntosMedOt, not repeatable and not mandatory.
         */
        public ListaPuntosMedOt() {
            super("ListaPuntosMedOt", false, false);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of measuring point records.
         */
        public int getPuntoMedCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads point record nIndex.
         */
        public IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed getPuntoMed(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed)(IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * True only for a count above zero.
         */
        public boolean existsPuntoMed() {
            boolean bReturn = true;
            try
            {
                bReturn = getPuntoMedCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        /**
         * Offset of the PuntoMed definition.
         */
        private int nInitialComplexDefinition;

        /**
         * Six fields. Only fecha_medida at position 5 is converted.
         */
        public static class PuntoMed extends ExchangeStructure3 {

            /**
             * Builds the definitions and the arranger. The protected constructor repeats the same
             * array.
             */
            public PuntoMed() {
                super("PuntoMed", true, false);
                // Positions: id_ot 0, id_punto_medida 1, flg_checked 2, valor_encontrado 3,
                // valor_dejado 4, fecha_medida 5.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", ""), new ExchangeVariable_Long("id_punto_medida", ""), new ExchangeVariable_Boolean("flg_checked", ""), new ExchangeVariable_Double("valor_encontrado", ""), new ExchangeVariable_Double("valor_dejado", ""), 
            
                    new ExchangeVariable_DateTime("fecha_medida", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Position 0.
             */
            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 1.
             */
            public Long getIdPuntoMedida() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdPuntoMedida() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdPuntoMedida() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 2, a Boolean.
             */
            public Boolean getFlgChecked() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsFlgChecked() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFlgChecked() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 3, returned as read.
             */
            public Double getValorEncontrado() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsValorEncontrado() {
                boolean bReturn = true;
                try
                {
                    bReturn = getValorEncontrado() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 4, returned as read and not compared with position 3.
             */
            public Double getValorDejado() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsValorDejado() {
                boolean bReturn = true;
                try
                {
                    bReturn = getValorDejado() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            public Date getFechaMedida() throws InvalidRequest {
                // Like getFecha, this converts to server time using the current
                // __GuardarDatos__.THREAD_SESSION user.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __GuardarDatos__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * Needs the session, because it calls the converting getter.
             */
            public boolean existsFechaMedida() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFechaMedida() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Offset of the six variables.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same six definitions as the public constructor, without the arranger.
             */
            protected PuntoMed(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", ""), new ExchangeVariable_Long("id_punto_medida", ""), new ExchangeVariable_Boolean("flg_checked", ""), new ExchangeVariable_Double("valor_encontrado", ""), new ExchangeVariable_Double("valor_dejado", ""), 
            
                    new ExchangeVariable_DateTime("fecha_medida", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Appends the PuntoMed child, without the arranger.
         */
        protected ListaPuntosMedOt(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaPuntosMedOt.PuntoMed()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * Built like ListaOtPersonal, with the definitions appended in the public constructor.
     */
    public static class ListaInfTecnico extends ExchangeStructure3 {

        /**
         * Names the list ListaInfTecnico and installs the arranger after the child is appended.
         */
        public ListaInfTecnico() {
            super("ListaInfTecnico", false, false);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of technical report records.
         */
        public int getDatosCompAccionCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads record nIndex.
         */
        public IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion getDatosCompAccion(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion)(IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * False for an empty list or a read failure.
         */
        public boolean existsDatosCompAccion() {
            boolean bReturn = true;
            try
            {
                bReturn = getDatosCompAccionCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        /**
         * Offset of the DatosCompAccion definition.
         */
        private int nInitialComplexDefinition;

        /**
         * Five fields with no dates, so no getter here needs the session.
         */
        public static class DatosCompAccion extends ExchangeStructure3 {

            /**
             * Builds the definitions and the arranger; the protected constructor repeats the
             * array.
             */
            public DatosCompAccion() {
                super("DatosCompAccion", true, false);
                // Positions: id_ot 0, id_informe_tecnico 1, valor_accion 2, comentarios 3, check
                // 4.
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", ""), new ExchangeVariable_Long("id_informe_tecnico", ""), new ExchangeVariable_String("valor_accion", ""), new ExchangeVariable_String("comentarios", ""), new ExchangeVariable_Long("check", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Position 0.
             */
            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 1.
             */
            public Long getIdInformeTecnico() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdInformeTecnico() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdInformeTecnico() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 2, a String.
             */
            public String getValorAccion() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsValorAccion() {
                boolean bReturn = true;
                try
                {
                    bReturn = getValorAccion() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 3.
             */
            public String getComentarios() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsComentarios() {
                boolean bReturn = true;
                try
                {
                    bReturn = getComentarios() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 4, a Long.
             */
            public Long getCheck() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsCheck() {
                boolean bReturn = true;
                try
                {
                    bReturn = getCheck() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Offset of the five variables.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same five definitions, without the arranger.
             */
            protected DatosCompAccion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_ot", ""), new ExchangeVariable_Long("id_informe_tecnico", ""), new ExchangeVariable_String("valor_accion", ""), new ExchangeVariable_String("comentarios", ""), new ExchangeVariable_Long("check", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Appends the DatosCompAccion child, without the arranger.
         */
        protected ListaInfTecnico(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.ListaInfTecnico.DatosCompAccion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * List of Firma records, built like ListaOtPersonal.
     */
    public static class FirmaPermRadiologicos extends ExchangeStructure3 {

        /**
         * Names the list FirmaPermRadiologicos and installs the arranger.
         */
        public FirmaPermRadiologicos() {
            super("FirmaPermRadiologicos", false, false);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.FirmaPermRadiologicos.Firma()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of signature records.
         */
        public int getFirmaCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads signature record nIndex.
         */
        public IGuardarDatosRequest.FirmaPermRadiologicos.Firma getFirma(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.FirmaPermRadiologicos.Firma)(IGuardarDatosRequest.FirmaPermRadiologicos.Firma)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * True only when at least one signature is present.
         */
        public boolean existsFirma() {
            boolean bReturn = true;
            try
            {
                bReturn = getFirmaCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        /**
         * Offset of the Firma definition.
         */
        private int nInitialComplexDefinition;

        /**
         * Two Long fields and no dates.
         */
        public static class Firma extends ExchangeStructure3 {

            /**
             * Positions: id_perm_radiolog 0, id_usuario_firma 1. The protected constructor repeats
             * the same pair.
             */
            public Firma() {
                super("Firma", true, false);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_perm_radiolog", ""), new ExchangeVariable_Long("id_usuario_firma", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Position 0.
             */
            public Long getIdPermRadiolog() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdPermRadiolog() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdPermRadiolog() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 1. This is the signer id sent in the message; it is not checked against the
             * session user here.
             */
            public Long getIdUsuarioFirma() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdUsuarioFirma() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdUsuarioFirma() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Offset of the two variables.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same two definitions, without the arranger.
             */
            protected Firma(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("id_perm_radiolog", ""), new ExchangeVariable_Long("id_usuario_firma", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Appends the Firma child, without the arranger.
         */
        protected FirmaPermRadiologicos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.FirmaPermRadiologicos.Firma()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * List of Accion records, built like ListaOtPersonal.
     */
    public static class EjecucionAcciones extends ExchangeStructure3 {

        /**
         * Names the list EjecucionAcciones and installs the arranger.
         */
        public EjecucionAcciones() {
            super("EjecucionAcciones", false, false);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.EjecucionAcciones.Accion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of action records.
         */
        public int getAccionCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads action record nIndex.
         */
        public IGuardarDatosRequest.EjecucionAcciones.Accion getAccion(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.EjecucionAcciones.Accion)(IGuardarDatosRequest.EjecucionAcciones.Accion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * False for an empty list or a read failure.
         */
        public boolean existsAccion() {
            boolean bReturn = true;
            try
            {
                bReturn = getAccionCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        /**
         * Offset of the Accion definition.
         */
        private int nInitialComplexDefinition;

        /**
         * Six fields. cod_action and id_ot carry the extra true argument.
         */
        public static class Accion extends ExchangeStructure3 {

            /**
             * Positions: cod_action 0, id_ot 1, id_descargo 2, usuario_sap 3, password_sap 4,
             * id_jefe_trabajo 5. The protected constructor repeats this array.
             */
            public Accion() {
                super("Accion", true, false);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("cod_action", "Cod Accion a ejecutar", true), new ExchangeVariable_Long("id_ot", "Id Ot", true), new ExchangeVariable_Long("id_descargo", "Id Descargo"), new ExchangeVariable_String("usuario_sap", "Usuario SAP"), new ExchangeVariable_String("password_sap", "Passwd SAP"), new ExchangeVariable_Long("id_jefe_trabajo", "Nuevo id_usuario_ingen_mobile")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Position 0, the action code, returned as sent.
             */
            public String getCodAction() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodAction() {
                boolean bReturn = true;
                try
                {
                    bReturn = getCodAction() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 1.
             */
            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 2.
             */
            public Long getIdDescargo() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdDescargo() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdDescargo() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 3.
             */
            public String getUsuarioSap() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsUsuarioSap() {
                boolean bReturn = true;
                try
                {
                    bReturn = getUsuarioSap() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 4, returned as read with no transformation.
             */
            public String getPasswordSap() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsPasswordSap() {
                boolean bReturn = true;
                try
                {
                    bReturn = getPasswordSap() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 5, the last field.
             */
            public Long getIdJefeTrabajo() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsIdJefeTrabajo() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdJefeTrabajo() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Offset of the six variables.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same six definitions, without the arranger.
             */
            protected Accion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("cod_action", "Cod Accion a ejecutar", true), new ExchangeVariable_Long("id_ot", "Id Ot", true), new ExchangeVariable_Long("id_descargo", "Id Descargo"), new ExchangeVariable_String("usuario_sap", "Usuario SAP"), new ExchangeVariable_String("password_sap", "Passwd SAP"), new ExchangeVariable_Long("id_jefe_trabajo", "Nuevo id_usuario_ingen_mobile")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Appends the Accion child, without the arranger.
         */
        protected EjecucionAcciones(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.EjecucionAcciones.Accion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

    /**
     * List of Funcionalidad records, built like ListaOtPersonal.
     */
    public static class AccionesFuncionalidad extends ExchangeStructure3 {

        /**
         * Names the list AccionesFuncionalidad and installs the arranger.
         */
        public AccionesFuncionalidad() {
            super("AccionesFuncionalidad", false, false);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of functionality records.
         */
        public int getFuncionalidadCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads record nIndex.
         */
        public IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad getFuncionalidad(int nIndex) throws InvalidRequest {
            return (IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad)(IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * True only for a count above zero.
         */
        public boolean existsFuncionalidad() {
            boolean bReturn = true;
            try
            {
                bReturn = getFuncionalidadCount() > 0;
            }
            catch(InvalidRequest ir)
            {
                bReturn = false;
            }
            return bReturn;
        }

        /**
         * Offset of the Funcionalidad definition.
         */
        private int nInitialComplexDefinition;

        /**
         * Two fields: a String funcion and a Long id_ot with the extra true argument.
         */
        public static class Funcionalidad extends ExchangeStructure3 {

            /**
             * Positions: funcion 0, id_ot 1. The protected constructor repeats the array.
             */
            public Funcionalidad() {
                super("Funcionalidad", true, false);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("funcion", "Función que realiza la tablet para ejecutar la acción"), new ExchangeVariable_Long("id_ot", "Id Ot", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Position 0.
             */
            public String getFuncion() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsFuncion() {
                boolean bReturn = true;
                try
                {
                    bReturn = getFuncion() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Position 1.
             */
            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdOt() {
                boolean bReturn = true;
                try
                {
                    bReturn = getIdOt() != null;
                }
                catch(InvalidRequest ir)
                {
                    bReturn = false;
                }
                return bReturn;
            }

            /**
             * Offset of the two variables.
             */
            private int nInitialSimpleDefinition;

            /**
             * Same two definitions, without the arranger.
             */
            protected Funcionalidad(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("funcion", "Función que realiza la tablet para ejecutar la acción"), new ExchangeVariable_Long("id_ot", "Id Ot", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        }


        /**
         * Appends the Funcionalidad child, without the arranger.
         */
        protected AccionesFuncionalidad(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {new IGuardarDatosRequest.AccionesFuncionalidad.Funcionalidad()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    }

	/**
	 * List of Pci records. Each Pci also holds one nested Avanzada structure.
	 */
	public static class ListaPCIs extends ExchangeStructure3 {
		/**
		 * Appends the one Pci definition; the arranger comes from the public constructor.
		 */
		protected ListaPCIs(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Pci() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Names the list ListaPCIs and installs the arranger.
		 */
		public ListaPCIs() {
			this("ListaPCIs", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Offset of the Pci definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Reads at the offset itself, which is the same as offset + 0 in the other lists.
		 */
		public int getPciCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
		}

		/**
		 * Reads record n.
		 */
		public Pci getPci(int n) throws InvalidRequest {
			return (Pci) (Pci) readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);
		}

		/**
		 * False for an empty list or a read failure.
		 */
		public boolean existsPci() {
			try {
				return getPciCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * The only record here with both simple and complex definitions. The simple and complex
		 * offsets are kept separately, so each getter indexes its own sequence.
		 */
		public static class Pci extends ExchangeStructure3 {
			/**
			 * Appends the nine simple fields first and then the Avanzada child, storing each
			 * returned offset in its own field.
			 */
			protected Pci(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Positions: accion 0, cod_pci 1, cod_pci_int 2, descripcion 3, fecha_fin 4,
				// fecha_inicio 5, id_docum 6, id_ot 7, cod_estado 8. The end date precedes the
				// start date here.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("accion", ""),
						new ExchangeVariable_String("cod_pci", "", true),
						new ExchangeVariable_String("cod_pci_int", ""),
						new ExchangeVariable_String("descripcion", ""), new ExchangeVariable_DateTime("fecha_fin", ""),
						new ExchangeVariable_DateTime("fecha_inicio", ""),
						new ExchangeVariable_String("id_docum", ""), new ExchangeVariable_String("id_ot", ""),
						new ExchangeVariable_String("cod_estado", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				// Avanzada is built non-repeatable, so getAvanzada reads instance 0.
				ExchangeStructure[] complexDefinitions = { new Avanzada() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Repeatable record named Pci.
			 */
			public Pci() {
				this("Pci", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset of the nine simple fields.
			 */
			private int nInitialSimpleDefinition;
			/**
			 * Offset of the Avanzada child.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Returns the single nested Avanzada instance of this record.
			 */
			public Avanzada getAvanzada() throws InvalidRequest {
				return (Avanzada) (Avanzada) readFinalStructureForRead(nInitialComplexDefinition).readInstance(0);
			}

			/**
			 * False when the nested structure cannot be read or reads as null.
			 */
			public boolean existsAvanzada() {
				try {
					return getAvanzada() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 0, read at the offset itself.
			 */
			public String getAccion() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false);
			}

			public boolean existsAccion() {
				try {
					return getAccion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 1, the only field here with the extra true argument.
			 */
			public String getCodPci() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsCodPci() {
				try {
					return getCodPci() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 2.
			 */
			public String getCodPciInt() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsCodPciInt() {
				try {
					return getCodPciInt() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 3.
			 */
			public String getDescripcion() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsDescripcion() {
				try {
					return getDescripcion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 4, fecha_fin, converted with the session user's id.
			 */
			public Date getFechaFin() throws InvalidRequest {
				return CenBdiTimeZoneHelper.getInstance()
						.convertToServerDate(
								(java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false),
								__GuardarDatos__.THREAD_SESSION.get().getUser().getId());
			}

			/**
			 * Only InvalidRequest gives false; a missing session or user propagates as an
			 * exception.
			 */
			public boolean existsFechaFin() {
				try {
					return getFechaFin() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 5, fecha_inicio, converted the same way.
			 */
			public Date getFechaInicio() throws InvalidRequest {
				return CenBdiTimeZoneHelper.getInstance()
						.convertToServerDate(
								(java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false),
								__GuardarDatos__.THREAD_SESSION.get().getUser().getId());
			}

			public boolean existsFechaInicio() {
				try {
					return getFechaInicio() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 6, a String here, while DocOt reads a field of the same name as Long.
			 */
			public String getIdDocum() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsIdDocum() {
				try {
					return getIdDocum() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 7. It returns a String, unlike the Long id_ot getters in the other records.
			 */
			public String getIdOt() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsIdOt() {
				try {
					return getIdOt() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Position 8, the last simple field.
			 */
			public String getCodEstado() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsCodEstado() {
				try {
					return getCodEstado() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Twenty-eight String or Long fields and no dates, so none of its getters needs the
			 * session.
			 */
			public static class Avanzada extends ExchangeStructure3 {
				/**
				 * Appends the twenty-eight definitions and keeps the offset.
				 */
				protected Avanzada(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Positions 0 to 5 are Strings, 6 to 11 are the Long flags flg_cortar to
					// flg_soldar, and 12 to 27 are Strings ending with supervision. edificio2,
					// elevacion2 and cubiculo2 sit at 24 to 26.
					ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_tipo_barrera", ""),
							new ExchangeVariable_String("des_trabajo", ""),
							new ExchangeVariable_String("edificio", ""),
							new ExchangeVariable_String("elevacion", ""),
							new ExchangeVariable_String("firma_responsable", ""),
							new ExchangeVariable_String("firma_solicitante", ""),
							new ExchangeVariable_Long("flg_cortar", ""), new ExchangeVariable_Long("flg_gen_gases", ""),
							new ExchangeVariable_Long("flg_gen_llama", ""),
							new ExchangeVariable_Long("flg_gen_polvo", ""),
							new ExchangeVariable_Long("flg_gen_vapores", ""),
							new ExchangeVariable_Long("flg_soldar", ""),
							new ExchangeVariable_String("formacion_proteccion", ""),
							new ExchangeVariable_String("gas_empleado", ""),
							new ExchangeVariable_String("listado_materiales", ""),
							new ExchangeVariable_String("localizacion", ""),
							new ExchangeVariable_String("mpl_barrera", ""),
							new ExchangeVariable_String("mro_tarjeta", ""),
							new ExchangeVariable_String("num_demanda", ""),
							new ExchangeVariable_String("observaciones", ""),
							new ExchangeVariable_String("tarjeta", ""),
							new ExchangeVariable_String("tel_solicitante", ""),
							new ExchangeVariable_String("tel_supervisor", ""),
							new ExchangeVariable_String("cubiculo", ""),
							new ExchangeVariable_String("edificio2", ""),
							new ExchangeVariable_String("elevacion2", ""),
							new ExchangeVariable_String("cubiculo2", ""),
							new ExchangeVariable_String("supervision", "") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * The structure name is the lowercase avanzada, and it is not repeatable, which is
				 * why getAvanzada reads instance 0.
				 */
				public Avanzada() {
					this("avanzada", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Offset of the twenty-eight variables.
				 */
				private int nInitialSimpleDefinition;

				/**
				 * Position 0, read at the offset itself.
				 */
				public String getCodTipoBarrera() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false);
				}

				public boolean existsCodTipoBarrera() {
					try {
						return getCodTipoBarrera() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 1.
				 */
				public String getDesTrabajo() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsDesTrabajo() {
					try {
						return getDesTrabajo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 2; its counterpart edificio2 is at position 24.
				 */
				public String getEdificio() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsEdificio() {
					try {
						return getEdificio() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 3; elevacion2 is at position 25.
				 */
				public String getElevacion() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsElevacion() {
					try {
						return getElevacion() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 4.
				 */
				public String getFirmaResponsable() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsFirmaResponsable() {
					try {
						return getFirmaResponsable() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 5.
				 */
				public String getFirmaSolicitante() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public boolean existsFirmaSolicitante() {
					try {
						return getFirmaSolicitante() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 6, the first Long flag.
				 */
				public Long getFlgCortar() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				public boolean existsFlgCortar() {
					try {
						return getFlgCortar() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 7.
				 */
				public Long getFlgGenGases() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				public boolean existsFlgGenGases() {
					try {
						return getFlgGenGases() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 8.
				 */
				public Long getFlgGenLlama() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				public boolean existsFlgGenLlama() {
					try {
						return getFlgGenLlama() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 9.
				 */
				public Long getFlgGenPolvo() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}

				public boolean existsFlgGenPolvo() {
					try {
						return getFlgGenPolvo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 10.
				 */
				public Long getFlgGenVapores() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}

				public boolean existsFlgGenVapores() {
					try {
						return getFlgGenVapores() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 11, the last Long flag.
				 */
				public Long getFlgSoldar() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}

				public boolean existsFlgSoldar() {
					try {
						return getFlgSoldar() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 12.
				 */
				public String getFormacionProteccion() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}

				public boolean existsFormacionProteccion() {
					try {
						return getFormacionProteccion() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 13.
				 */
				public String getGasEmpleado() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}

				public boolean existsGasEmpleado() {
					try {
						return getGasEmpleado() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 14.
				 */
				public String getListadoMateriales() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}

				public boolean existsListadoMateriales() {
					try {
						return getListadoMateriales() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 15.
				 */
				public String getLocalizacion() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}

				public boolean existsLocalizacion() {
					try {
						return getLocalizacion() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 16.
				 */
				public String getMplBarrera() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}

				public boolean existsMplBarrera() {
					try {
						return getMplBarrera() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 17.
				 */
				public String getMroTarjeta() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}

				public boolean existsMroTarjeta() {
					try {
						return getMroTarjeta() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 18, a String despite the numeric-sounding name.
				 */
				public String getNumDemanda() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
				}

				public boolean existsNumDemanda() {
					try {
						return getNumDemanda() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 19.
				 */
				public String getObservaciones() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
				}

				public boolean existsObservaciones() {
					try {
						return getObservaciones() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 20.
				 */
				public String getTarjeta() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
				}

				public boolean existsTarjeta() {
					try {
						return getTarjeta() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 21.
				 */
				public String getTelSolicitante() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
				}

				public boolean existsTelSolicitante() {
					try {
						return getTelSolicitante() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 22.
				 */
				public String getTelSupervisor() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
				}

				public boolean existsTelSupervisor() {
					try {
						return getTelSupervisor() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 23; cubiculo2 is at position 26.
				 */
				public String getCubiculo() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
				}

				public boolean existsCubiculo() {
					try {
						return getCubiculo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 24.
				 */
				public String getEdificio2() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
				}

				public boolean existsEdificio2() {
					try {
						return getEdificio2() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 25.
				 */
				public String getElevacion2() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
				}

				public boolean existsElevacion2() {
					try {
						return getElevacion2() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 26.
				 */
				public String getCubiculo2() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
				}

				public boolean existsCubiculo2() {
					try {
						return getCubiculo2() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Position 27, the last field. A new field would take position 28.
				 */
				public String getSupervision() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
				}

				public boolean existsSupervision() {
					try {
						return getSupervision() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}
			}
		}
	}

	/**
	 * List of Ot records, each holding one id_ot.
	 */
	public static class CambioPaquete extends ExchangeStructure3 {
		/**
		 * Appends the one Ot definition; the public constructor adds the arranger.
		 */
		protected CambioPaquete(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Ot() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Names the list CambioPaquete and installs the arranger.
		 */
		public CambioPaquete() {
			this("CambioPaquete", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Offset of the Ot definition.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Number of order records in this list.
		 */
		public int getOtCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
		}

		/**
		 * Reads record n at the offset itself.
		 */
		public Ot getOt(int n) throws InvalidRequest {
			return (Ot) (Ot) readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);
		}

		/**
		 * False for an empty list or a read failure.
		 */
		public boolean existsOt() {
			try {
				return getOtCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * A single Long field, id_ot.
		 */
		public static class Ot extends ExchangeStructure3 {
			/**
			 * Appends the one definition.
			 */
			protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_ot", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Repeatable record named Ot.
			 */
			public Ot() {
				this("Ot", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset of the one variable.
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Reads the only field, at the offset itself.
			 */
			public Long getIdOt() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false);
			}

			/**
			 * False when the id cannot be read or is null.
			 */
			public boolean existsIdOt() {
				try {
					return getIdOt() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}
		}
	}

  /**
   * Package-private in form, but public and static in effect because it is declared inside an
   * interface.
   */
  class ListaRondaTareasRutinas extends ExchangeStructure3 {

    /**
     * Offset of the RondaTareasRutinas definition.
     */
    private int nInitialComplexDefinition;
    /**
     * Appends the one child definition.
     */
    protected ListaRondaTareasRutinas(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
                                                                                
      ExchangeStructure [] complexDefinitions = new ExchangeStructure[] {
        new RondaTareasRutinas()  
                                                                                
      };
      // Stored for the count and indexed getters.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                                                                                
    }
    /**
     * Names the list ListaRondaTareasRutinas and installs the arranger.
     */
    public ListaRondaTareasRutinas() {
      this("ListaRondaTareasRutinas", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
                                                                                
    /**
     * Number of round task records.
     */
    public int getRondaTareasRutinasCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    /**
     * Reads record nInstance.
     */
    public RondaTareasRutinas getRondaTareasRutinas(int nInstance) throws InvalidRequest {
      return (RondaTareasRutinas) (RondaTareasRutinas) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
    }
    /**
     * True only for a count above zero.
     */
    public boolean existsRondaTareasRutinas() {
      try {
        return getRondaTareasRutinasCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
                                                                                
    /**
     * Fourteen fields. The id at position 0 is a String, and cod_unidad and cod_medida are Longs
     * here.
     */
    public static class RondaTareasRutinas extends ExchangeStructure3 {
                                                                                
      /**
       * Offset of the fourteen variables.
       */
      private int nInitialSimpleDefinition;
      /**
       * Appends the fourteen definitions.
       */
      protected RondaTareasRutinas(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Positions: id_ronda_tareas_rutinas 0, cod_tarea 1, descripcion 2, cod_tipo 3, fecha 4,
        // valor 5, comentarios 6, id_documento 7, id_tarea 8, id_ronda 9, orden 10, optimist_lock
        // 11, cod_unidad 12, cod_medida 13.
        ExchangeVariable [] simpleDefinitions = new ExchangeVariable[] {
        
new ExchangeVariable_String("id_ronda_tareas_rutinas","",true)
,new ExchangeVariable_String("cod_tarea","",true)
,new ExchangeVariable_String("descripcion","",true)
,new ExchangeVariable_String("cod_tipo","",true)
,new ExchangeVariable_DateTime("fecha","")
,new ExchangeVariable_String("valor","")
,new ExchangeVariable_String("comentarios","")
,new ExchangeVariable_Long("id_documento","")
,new ExchangeVariable_Long("id_tarea","")
,new ExchangeVariable_Long("id_ronda","",true)
,new ExchangeVariable_Long("orden","",true)
,new ExchangeVariable_Long("optimist_lock","")
,new ExchangeVariable_Long("cod_unidad","")
,new ExchangeVariable_Long("cod_medida","")
        };
        
        // Every getter below adds its position to this.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      /**
       * Repeatable record named RondaTareasRutinas.
       */
      public RondaTareasRutinas() {
        this("RondaTareasRutinas", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
                                                                                
      /**
       * Position 0, a String identifier.
       */
      public String getIdRondaTareasRutinas() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public boolean existsIdRondaTareasRutinas() {
        try {
          return getIdRondaTareasRutinas() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 1.
       */
      public String getCodTarea() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsCodTarea() {
        try {
          return getCodTarea() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 2.
       */
      public String getDescripcion() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      public boolean existsDescripcion() {
        try {
          return getDescripcion() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 3.
       */
      public String getCodTipo() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }
      public boolean existsCodTipo() {
        try {
          return getCodTipo() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * The raw date from the message goes through CenBdiTimeZoneHelper, keyed by the id of the
       * session user, before it is returned. This is the only getter that converts its value and
       * the only one that depends on __GuardarDatos__.THREAD_SESSION.
       */
      public Date getFecha() throws InvalidRequest {
        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false),__GuardarDatos__.THREAD_SESSION.get().getUser().getId());
      }
      /**
       * Needs the session, because getFecha does; only InvalidRequest gives false.
       */
      public boolean existsFecha() {
        try {
          return getFecha() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 5, the value as a String whatever kind of task it is.
       */
      public String getValor() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      public boolean existsValor() {
        try {
          return getValor() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 6.
       */
      public String getComentarios() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }
      public boolean existsComentarios() {
        try {
          return getComentarios() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 7.
       */
      public Long getIdDocumento() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }
      public boolean existsIdDocumento() {
        try {
          return getIdDocumento() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 8.
       */
      public Long getIdTarea() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }
      public boolean existsIdTarea() {
        try {
          return getIdTarea() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 9.
       */
      public Long getIdRonda() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
      }
      public boolean existsIdRonda() {
        try {
          return getIdRonda() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 10.
       */
      public Long getOrden() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
      }
      public boolean existsOrden() {
        try {
          return getOrden() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 11, returned as read.
       */
      public Long getOptimistLock() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
      }
      public boolean existsOptimistLock() {
        try {
          return getOptimistLock() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 12, a Long.
       */
      public Long getCodUnidad() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
      }
      public boolean existsCodUnidad() {
        try {
          return getCodUnidad() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 13, a Long here, while Medida reads its field of the same name as String.
       */
      public Long getCodMedida() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
      }
      public boolean existsCodMedida() {
        try {
          return getCodMedida() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
    }
  }

  /**
   * List of ListaFormularios.Formulario records, which have two fields.
   */
  class ListaFormularios extends ExchangeStructure3 {

    /**
     * Offset of the Formulario definition.
     */
    private int nInitialComplexDefinition;
    /**
     * Appends the one Formulario definition.
     */
    protected ListaFormularios(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
                                                                                
      ExchangeStructure [] complexDefinitions = new ExchangeStructure[] {
        new Formulario()  
                                                                                
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                                                                                
    }
    /**
     * Names the list ListaFormularios and installs the arranger.
     */
    public ListaFormularios() {
      this("ListaFormularios", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
                                                                                
    /**
     * Number of form records.
     */
    public int getFormularioCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    /**
     * Reads record nInstance.
     */
    public Formulario getFormulario(int nInstance) throws InvalidRequest {
      return (Formulario) (Formulario) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
    }
    /**
     * False for an empty list or a read failure.
     */
    public boolean existsFormulario() {
      try {
        return getFormularioCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
                                                                                
    /**
     * Two Long fields, separate from the ten-field Formulario class in ListaFormsEditados.
     */
    public static class Formulario extends ExchangeStructure3 {
                                                                                
      /**
       * Offset of the two variables.
       */
      private int nInitialSimpleDefinition;
      protected Formulario(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Positions: id_ot 0, id_docum_formulario 1.
        ExchangeVariable [] simpleDefinitions = new ExchangeVariable[] {
        
new ExchangeVariable_Long("id_ot","Identificador de la ot")
,new ExchangeVariable_Long("id_docum_formulario","Identificador del documento que contiene el formulario")
        };
        
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      /**
       * Repeatable record named Formulario.
       */
      public Formulario() {
        this("Formulario", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
                                                                                
      /**
       * Position 0.
       */
      public Long getIdOt() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public boolean existsIdOt() {
        try {
          return getIdOt() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 1.
       */
      public Long getIdDocumFormulario() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsIdDocumFormulario() {
        try {
          return getIdDocumFormulario() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
    }
  }

  /**
   * List of the ten-field Formulario records defined inside this class.
   */
  class ListaFormsEditados extends ExchangeStructure3 {

    /**
     * Offset of the Formulario definition.
     */
    private int nInitialComplexDefinition;
    /**
     * Appends this class's own Formulario, not the one in ListaFormularios.
     */
    protected ListaFormsEditados(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
                                                                                
      ExchangeStructure [] complexDefinitions = new ExchangeStructure[] {
        new Formulario()  
                                                                                
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                                                                                
    }
    /**
     * Names the list ListaFormsEditados and installs the arranger.
     */
    public ListaFormsEditados() {
      this("ListaFormsEditados", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
                                                                                
    /**
     * Number of edited form records.
     */
    public int getFormularioCount() throws InvalidRequest {
      return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
    /**
     * Reads record nInstance.
     */
    public Formulario getFormulario(int nInstance) throws InvalidRequest {
      return (Formulario) (Formulario) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
    }
    /**
     * True only for a count above zero.
     */
    public boolean existsFormulario() {
      try {
        return getFormularioCount() > 0;
      } catch (InvalidRequest e) {
        return false;
      }
    }
                                                                                
    /**
     * Ten fields with no dates, so none of its getters needs the session.
     */
    public static class Formulario extends ExchangeStructure3 {
                                                                                
      /**
       * Offset of the ten variables.
       */
      private int nInitialSimpleDefinition;
      protected Formulario(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Positions: cod_tipo_form 0, orden 1, id_ot 2, seccion 3, campo_1 4,
        // flg_modificado_tablet 5, id_docum 6, descripcion 7, nodo 8, borrado 9.
        ExchangeVariable [] simpleDefinitions = new ExchangeVariable[] {
        
new ExchangeVariable_String("cod_tipo_form","",true)
,new ExchangeVariable_Long("orden","",true)
,new ExchangeVariable_Long("id_ot","",true)
,new ExchangeVariable_Long("seccion","")
,new ExchangeVariable_String("campo_1","")
,new ExchangeVariable_Long("flg_modificado_tablet","",true)
,new ExchangeVariable_Long("id_docum","")
,new ExchangeVariable_String("descripcion","")
,new ExchangeVariable_Long("nodo","",true)
,new ExchangeVariable_Long("borrado","",true)
        };
        
        // Stored for the getters below.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      /**
       * Repeatable record named Formulario.
       */
      public Formulario() {
        this("Formulario", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
                                                                                
      /**
       * Position 0.
       */
      public String getCodTipoForm() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      public boolean existsCodTipoForm() {
        try {
          return getCodTipoForm() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 1.
       */
      public Long getOrden() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      public boolean existsOrden() {
        try {
          return getOrden() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 2.
       */
      public Long getIdOt() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      public boolean existsIdOt() {
        try {
          return getIdOt() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 3.
       */
      public Long getSeccion() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }
      public boolean existsSeccion() {
        try {
          return getSeccion() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 4, read from campo_1; the getter name drops the underscore.
       */
      public String getCampo1() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }
      public boolean existsCampo1() {
        try {
          return getCampo1() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 5, a Long flag returned as sent.
       */
      public Long getFlgModificadoTablet() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      public boolean existsFlgModificadoTablet() {
        try {
          return getFlgModificadoTablet() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 6.
       */
      public Long getIdDocum() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }
      public boolean existsIdDocum() {
        try {
          return getIdDocum() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 7.
       */
      public String getDescripcion() throws InvalidRequest {
        return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }
      public boolean existsDescripcion() {
        try {
          return getDescripcion() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 8.
       */
      public Long getNodo() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }
      public boolean existsNodo() {
        try {
          return getNodo() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
      /**
       * Position 9, the last field, a Long returned as sent.
       */
      public Long getBorrado() throws InvalidRequest {
        return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
      }
      public boolean existsBorrado() {
        try {
          return getBorrado() != null;
        } catch (InvalidRequest e) {
          return false;
        }
      }
    }
  }
//ListaDatosInspeccMtl

}
//IGuardarDatosRequest
