package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
    Output parameters of the CenBdiGetDashboard servlet, with the following variables:
    <p>
<br>ExchangeStructure:	Dashboard<br>
<br><b>List of Dashboards.</b><br>
<br>ExchangeVariable_Long:	nodo<br>
<br><b>Nodo del dashboard</b><br>
<br>ExchangeVariable_String:	desc_nodo<br>
<br><b>Descripción del nodo</b><br>
<br>ExchangeVariable_Long:	publico<br>
<br><b>0 o 1 si es privado o publico</b><br>
<br>ExchangeVariable_String:	id_dashboard<br>
<br><b>id del dashboard</b><br>
<br>ExchangeVariable_String:	name_dashboard<br>
<br><b>nombre del dashboard</b><br>
<br>ExchangeVariable_Long:	user_id<br>
<br><b>usuario que creo el dashboard</b><br>
<br>ExchangeVariable_String:	user_desc<br>
<br><b>nombre del usuario</b><br>
<br>ExchangeVariable_String:	url_edit<br>
<br><b>url de edición del dashboard</b><br>
<br>ExchangeVariable_String:	url_view<br>
<br><b>url de visualización del dashboard</b><br>
<br>ExchangeVariable_DateTime:	create_date<br>
<br><b>Fecha de creación</b><br>
<br>ExchangeVariable_DateTime:	updated_date<br>
<br><b>Fecha de actualización</b><br>
<br>ExchangeVariable_Long:	optimist_lock<br>
<br><b>optimist lock</b><br>
<br>ExchangeVariable_Boolean:	favourite<br>
<br><b>Indica si es el dashboard favorito</b><br>
<br>ExchangeVariable_String:	image<br>
<br><b>imagen del dashboard</b><br>
<br>ExchangeStructure:	SessionData<br>
<br><b>Session data returned to the client.</b><br>
<br>ExchangeVariable_String:	token<br>
<br><b>Token de acceso</b><br>
<br>ExchangeVariable_String:	refresh_token<br>
<br><b>token de refresco</b><br>
*/
public interface ICenBdiGetDashboardResult extends Result, IValidable
{
  /**
  <b>List of Dashboards.</b>
  */
  void addDashboard( Dashboard myDashboard ) throws InvalidResult;

  /**
  <b>List of Dashboards.</b>
  */
  void removeDashboard( int nInstance ) throws InvalidResult;

  /**
  <b>Session data returned to the client.</b>
  */
  void setSessionData( SessionData mySessionData ) throws InvalidResult;

  //->BEGIN INNER CLASSES
  /**
  <b>List of Dashboards.</b>
  */
  public static class Dashboard extends ExchangeStructure3
  {
    /**
     * Base index of this structure's fields in the inherited simpleDefinitions. Each setter adds
     * its field's position in the constructor's array to this base.
     */
    private int nInitialSimpleDefinition;
    /**
     * The protected form sets the name and the repeatable and mandatory flags but installs no
     * arranger. Only the public constructor calls writeArranger.
     */
    protected Dashboard( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      // The order of this array fixes each setter's offset, from nodo at +0 to image at +13.
      // Inserting or reordering an entry moves every later setter onto the wrong field. This local
      // array only feeds appendSimpleDefinitions; the setters read the inherited field of the same
      // name.
      ExchangeVariable[] simpleDefinitions = 
      {
        new ExchangeVariable_Long( "nodo", "Nodo del dashboard" ),
        new ExchangeVariable_String( "desc_nodo", "Descripción del nodo" ),
        new ExchangeVariable_Long( "publico", "0 o 1 si es privado o publico" ),
        new ExchangeVariable_String( "id_dashboard", "id del dashboard" ),
        new ExchangeVariable_String( "name_dashboard", "nombre del dashboard" ),
        new ExchangeVariable_Long( "user_id", "usuario que creo el dashboard" ),
        new ExchangeVariable_String( "user_desc", "nombre del usuario" ),
        new ExchangeVariable_String( "url_edit", "url de edición del dashboard" ),
        new ExchangeVariable_String( "url_view", "url de visualización del dashboard" ),
        new ExchangeVariable_DateTime( "create_date", "Fecha de creación" ),
        new ExchangeVariable_DateTime( "updated_date", "Fecha de actualización" ),
        new ExchangeVariable_Long( "optimist_lock", "optimist lock" ),
        new ExchangeVariable_Boolean( "favourite", "Indica si es el dashboard favorito" ),
        new ExchangeVariable_String( "image", "imagen del dashboard" )
      };
      // For example, if this returns 0, setImage writes slot 0 + 13 = 13, the fourteenth entry
      // "image".
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public Dashboard()
    {
      // Repeatable and not mandatory, so one result can carry zero, one or many Dashboard
      // instances.
      this( "Dashboard", true, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }

    /**
    <b>Nodo del dashboard</b>
    */
    public void setNodo( Long myNodo ) throws InvalidResult
    {
      // The write and the updateSimpleStructure call must use the same offset. Changing one
      // without the other updates a different field from the one written.
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], myNodo );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
    }

    /**
    <b>Descripción del nodo</b>
    */
    public void setDescNodo( String myDescNodo ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], myDescNodo );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
    }

    /**
    <b>0 o 1 si es privado o publico</b>
    */
    public void setPublico( Long myPublico ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], myPublico );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2 ] );
    }

    /**
    <b>id del dashboard</b>
    */
    public void setIdDashboard( String myIdDashboard ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], myIdDashboard );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3 ] );
    }

    /**
    <b>nombre del dashboard</b>
    */
    public void setNameDashboard( String myNameDashboard ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], myNameDashboard );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4 ] );
    }

    /**
    <b>usuario que creo el dashboard</b>
    */
    public void setUserId( Long myUserId ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], myUserId );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 5 ] );
    }

    /**
    <b>nombre del usuario</b>
    */
    public void setUserDesc( String myUserDesc ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], myUserDesc );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 6 ] );
    }

    /**
    <b>url de edición del dashboard</b>
    */
    public void setUrlEdit( String myUrlEdit ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 7 ], myUrlEdit );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 7 ] );
    }

    /**
    <b>url de visualización del dashboard</b>
    */
    public void setUrlView( String myUrlView ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 8 ], myUrlView );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 8 ] );
    }

    /**
    <b>Fecha de creación</b>
    */
    public void setCreateDate( Date myCreateDate ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 9 ], myCreateDate );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 9 ] );
    }

    /**
    <b>Fecha de actualización</b>
    */
    public void setUpdatedDate( Date myUpdatedDate ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 10 ], myUpdatedDate );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 10 ] );
    }

    /**
    <b>optimist lock</b>
    */
    public void setOptimistLock( Long myOptimistLock ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 11 ], myOptimistLock );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 11 ] );
    }

    /**
    <b>Indica si es el dashboard favorito</b>
    */
    public void setFavourite( Boolean myFavourite ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 12 ], myFavourite );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 12 ] );
    }

    /**
    <b>imagen del dashboard</b>
    */
    public void setImage( String myImage ) throws InvalidResult
    {
      // Offset 13 is the last entry. A new field appended to the array would take +14.
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 13 ], myImage );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 13 ] );
    }

  }

  /**
  <b>Session data returned to the client.</b>
  */
  public static class SessionData extends ExchangeStructure3
  {
    private int nInitialSimpleDefinition;
    protected SessionData( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      ExchangeVariable[] simpleDefinitions = 
      {
        new ExchangeVariable_String( "token", "Token de acceso" ),
        new ExchangeVariable_String( "refresh_token", "token de refresco" )
      };
      nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
    }
    public SessionData()
    {
      // Not repeatable, so it is stored with writeOnlyInstance rather than addInstance.
      this( "SessionData", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }

    /**
    <b>Token de acceso</b>
    */
    public void setToken( String myToken ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], myToken );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
    }

    /**
    <b>token de refresco</b>
    */
    public void setRefreshToken( String myRefreshToken ) throws InvalidResult
    {
      writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], myRefreshToken );
      updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ] );
    }

  }

  /**
   * Wrapper whose structure name is the servlet name. It holds Dashboard at complex offset 0 and
   * SessionData at offset 1, following complexDefinitions below.
   */
  public static class __CenBdiGetDashboard__ extends ExchangeStructure3
  {
    private int nInitialComplexDefinition;
    /**
     * Per instance, so each result object keeps its own value, and writeSession replaces it
     * only for that instance. The anonymous subclass's initialValue returns a new plain
     * Session.
     */
    Session SESSION = new Session(){ protected Session initialValue() { return new Session(); } };
    protected __CenBdiGetDashboard__( String strName, boolean bRepeatable, boolean bMandatory )
    {
      super( strName, bRepeatable, bMandatory );
      // This order sets the complex offsets: addDashboard and removeDashboard use +0,
      // setSessionData uses +1. Reordering swaps their targets.
      ExchangeStructure[] complexDefinitions =
      {
        new Dashboard(),
        new SessionData()
      };
      nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
    }
    public __CenBdiGetDashboard__()
    {
      this( "CenBdiGetDashboard", false, false );
      writeArranger( new StructureArrangerNudeImpl2( this ) );
    }
    void writeSession( Session session ){
      SESSION = session;
    }
    Session readSession(){
      return( SESSION );
    }

    /**
    <b>List of Dashboards.</b>
    */
    public void addDashboard( Dashboard myDashboard ) throws InvalidResult
    {
      // addInstance adds one more Dashboard to the repeatable list. updateComplexStructure must
      // follow with the same offset.
      readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( myDashboard );
      updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
    }

    /**
    <b>List of Dashboards.</b>
    */
    public void removeDashboard( int nInstance ) throws InvalidResult
    {
      // nInstance is the position among the Dashboard instances already added.
      readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nInstance );
      updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
    }


    /**
    <b>Session data returned to the client.</b>
    */
    public void setSessionData( SessionData mySessionData ) throws InvalidResult
    {
      // Uses writeOnlyInstance, not addInstance, in line with SessionData being non-repeatable.
      readFinalStructureForWrite( nInitialComplexDefinition + 1 ).writeOnlyInstance( mySessionData );
      updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 1 ] );
    }


  }
   //->END INNER CLASSES

}
