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

/**
 * Request contract for saving data. Every structure or field has a getter that throws
 * InvalidRequest and a matching exists check that returns a plain boolean and never throws.
 */
public interface IGuardarDatosRequest extends Request, IValidable {

  ListaOts getListaOts() throws InvalidRequest;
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
   * Returns a boxed Boolean that is null when the field is absent. Unboxing it straight into a
   * boolean would throw NullPointerException, so check existsSincronizacionParcial first.
   */
  Boolean getSincronizacionParcial() throws InvalidRequest;
  boolean existsSincronizacionParcial();
  /**
   * Exchange structure whose accessors mirror IGuardarDatosRequest. It does not declare that it
   * implements the interface, so the two stay in step only by keeping names and positions aligned.
   */
  static public class __GuardarDatos__ extends ExchangeStructure3
  {  
    // Offsets of this structure's own definitions within the inherited definition lists
    private int nInitialSimpleDefinition; 
    private int nInitialComplexDefinition;
  
    /**
     * Static, so one Session value is shared by every instance of this class. initialValue hands
     * out a new Session each time it is called.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
  
    /**
     * The definitions must be appended here, after super and before any getter runs. The getters
     * compute every index from the offsets recorded in this constructor.
     */
    protected __GuardarDatos__( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );    
      // The order of this array is part of the contract. getNombrePDA reads position 0 and
      // getSincronizacionParcial reads position 5, so inserting or reordering entries shifts every
      // getter after that point.
      ExchangeVariable[] simpleDefinitions= {
                  new ExchangeVariable_String("nombrePDA", "nombre usuario PDA"),
                         new ExchangeVariable_String("codTablet", "C\u00F3digo de la tablet"),
                         new ExchangeVariable_String("idTablet", "Identificador mac de tablet"),
                         new ExchangeVariable_String("userRacf", "Usuario que realiza el guardado de datos"),
                         new ExchangeVariable_String("passwordRacf", "Contrase\u00F1a del usuario que realiza el guardado de datos"),
                         new ExchangeVariable_Boolean("sincronizacionParcial", "Indicador de que no se debe cambiar el estado ni el motivo de la ot")
             };
      
      // Keeps the position where these six definitions start in the inherited list. Any
      // definitions already appended by a superclass come before them.
      nInitialSimpleDefinition= appendSimpleDefinitions( simpleDefinitions );
      // The position in this array fixes the index each getter adds to nInitialComplexDefinition.
      // ListaOts is +0, WorkFlowOts is +10 and ListaFormsEditados is +24. A new entry must go at
      // the end, or every later getter's index must be updated.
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
      
      // If the inherited list already held 3 complex definitions and this returned 3, getListaOts
      // would read index 3 and getListaFormsEditados index 27.
      nInitialComplexDefinition= appendComplexDefinitions( complexDefinitions );
    }

    /**
     * Top-level form: named "GuardarDatos", neither repeatable nor mandatory. The arranger is
     * written only after this(...) returns, so it sees all six simple and twenty-five complex
     * definitions.
     */
    public __GuardarDatos__( )
    {
      this( "GuardarDatos", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }

    /**
     * Assigns the static field, so the new session replaces the one seen by every instance, not
     * only this one.
     */
    void writeSession( Session session )
    {
      SESSION= session;
    }
    
    Session readSession()
    {
      return SESSION;
    }

  
    /**
     * Reads only instance 0 of the structure, even if more instances are present. The cast holds
     * only while position +0 in complexDefinitions is a ListaOts.
     */
    public ListaOts getListaOts( ) throws InvalidRequest
    {
      return (ListaOts) readFinalStructureForRead( nInitialComplexDefinition + 0 )
                          .readInstance( 0 );
    }

    /**
     * False covers both an absent structure and an InvalidRequest, so callers cannot tell the two
     * apart. Call the getter directly when the exception matters. The same holds for every exists
     * method below.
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

  
    public ListaOtAuxiliar getListaOtAuxiliar( ) throws InvalidRequest
    {
      return (ListaOtAuxiliar) readFinalStructureForRead( nInitialComplexDefinition + 1 )
                          .readInstance( 0 );
    }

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

  
    public ListaFormsEditados getListaFormsEditados( ) throws InvalidRequest
    {
      // +24 is the last of the twenty-five complex definitions. Adding a structure after
      // ListaFormsEditados needs +25 in its getter.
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

  
    public String getNombrePDA( ) throws InvalidRequest
    {
      // simpleDefinitions here is the inherited list, not the constructor's local array of the
      // same name, which is gone once construction ends. That is why the saved offset is added to
      // the position.
      return (String) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
    }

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

  
    public String getPasswordRacf( ) throws InvalidRequest
    {
      // Reads position 4 of the simple definitions, the "passwordRacf" entry. Its value comes back
      // as the raw String sent in the request.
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

  
    public Boolean getSincronizacionParcial( ) throws InvalidRequest
    {
      // Position 5 is the only ExchangeVariable_Boolean among the simple definitions. Its
      // description says that, when set, the state and reason of the ot are not to be changed.
      return (Boolean) readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
    }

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
}
