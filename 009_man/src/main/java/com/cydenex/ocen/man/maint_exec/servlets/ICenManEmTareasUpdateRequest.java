package com.cydenex.ocen.man.maint_exec.servlets;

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

/**
 * Interfaz de petici&#243;n para la <code>Request</code> <i>CenMan_em_tareasUpdate</i> de la <b>Transacci&#243;n</b>: <i>CenMan_em_tareasUpdate</i>.
 * La interfaz <code>ICenManEmTareasUpdateRequest</code> est&#225; dise&#241;ada para:
 * <ul>
 * 	<li>Encapsular la entrada de datos de <b>Transacciones</b> a invocar desde el bus TransactionTalk&#8482;.
 * 	<li>Ser implementado por la clase que genera <b>TransactionTalk Professional Edition&#8482;</b>, <i>CenManEmTareasUpdateRequest</i>.
 * </ul>
 *
 *
 */
public interface ICenManEmTareasUpdateRequest extends Request, IValidable
{
/**
 *
 * Devuelve el n&#250;mero de instancias de la lista compleja declarada.
 *
 * @return Tama&#241;o de la lista compleja
 */
public abstract int getCenmanEmTareasCount() throws InvalidRequest;
/**
 *
 * Obtiene la instancia de la lista compleja situada en la <code>position</code> suministrada. Si 
 * <code>position</code> no se encuentra entre 0 y el n&#250;mero de instancias de la lista compleja 
 * se traducir&#225; en la excepci&#243;n <code>InvalidRequest</code>.
 * @param Posici&#243;n de la instancia que queremos obtener, de entre 0 y el n&#250;mero de instancias de la lista compleja.
 * @return Instancia demandada
 */
public abstract CenmanEmTareas getCenmanEmTareas(int nposition) throws InvalidRequest;
/**
 *
 * Verifica si existe el objeto.
 *
 */
public abstract boolean existsCenmanEmTareas();
/**
  * Estructura de definici&#243;n de la <code>Request</code> de <b>TransactionTalk&#8482;.</b> <i>CenMan_em_tareasUpdate</i><br>
  * <br>
  * <b>Nombre:</b><br>
  * <i>CenMan_em_tareasUpdate</i><br>
  * <br>
  * <b>Descripci&#243;n:</b><br>
  * <i>Actualizacion o creacion em_tareas</i><br>
  * <br>
  * <b>Host Address:</b><br>
  * <i>127.0.0.1</i><br>
  * <br>
  * <b>Variables:</b><br>
  * <table border="0" width="80%">
  * <tr><td><b>Nombre</b></td><td><b>Tipo</b></td></tr>
  * </table>
  * <br>
  *
  */
class __CenManEmTareasUpdate__ extends ExchangeStructure3
{
      /**
       *
       * &Iacute;ndice de la estructura compleja <i>cenman_em_tareas</i> en la estructura padre.
       *
       */
      private  int nInitialComplexDefinition;
      /**
       *
       * Sesi&oacute;n propia de cada instancia de la petici&oacute;n.
       *
       */
      Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
      /**
       *
       * Constructor de clase.
       *
       */
      protected __CenManEmTareasUpdate__( String strName , boolean bRepeatable , boolean bMandatory )
      
      {
        // Flags are passed uncrossed, as ExchangeStructure3 takes them.
        super( strName ,  bRepeatable  , bMandatory );
        /*
         * Declaraci&oacute;n de la estructura compleja <i>cenman_em_tareas</i> en la estructura padre.
         * Y posicionamiento de la primera ext&eacute;nsion de la lista de definiciones complejas.
         *
         */
        ExchangeStructure structures[] = {
          new CenmanEmTareas() };

       // Base index of the nested list. Accessors add its position in structures[], here 0.
       nInitialComplexDefinition = appendComplexDefinitions( structures );
     }
      /**
       *
       * Constructor de clase.
       *
       */
      public __CenManEmTareasUpdate__()
      {
        // Root request, which is neither repeatable nor mandatory.
        this( "CenMan_em_tareasUpdate" , false , false );
        // Uses the arranger paired with ExchangeStructure3, set after every definition is
        // appended.
        writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
        void writeSession( Session session )
        {
          // Assigns this instance's field, so other instances keep their own session. The Insert
          // request's field is unaffected.
          SESSION = session;
        }
            
        
      Session readSession()
      {
        // Returns the session held by this instance.
        return SESSION;
      }
        
/**
 *
 * Devuelve el n&#250;mero de instancias de la lista compleja <i>cenman_em_tareas</i>.
 *
 */
public int getCenmanEmTareasCount() throws InvalidRequest
{
    // Offset +0 must match the single entry of structures[].
    return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
}
/**
 *
 * Obtiene la instancia de la lista compleja <i>cenman_em_tareas</i> situada en la <code>position</code>
 * suministrada. Si la <code>position</code> no se encuentra entre 0 y el n&#250;mero de instancias de la lista
 * se traducir&#225; en la excepci&#243;n <code>InvalidRequest</code>.
 *
 */
public CenmanEmTareas getCenmanEmTareas( int nposition ) throws InvalidRequest
{
    // The cast holds because only a CenmanEmTareas is appended at this offset.
    return ( CenmanEmTareas )readFinalStructureForRead( nInitialComplexDefinition + 0 ).
      readInstance( nposition );
}
        
/**
 *
 * Verifica la presencia del objeto <i>cenman_em_tareas</i>.
 *
 */
public boolean existsCenmanEmTareas()
{
  // Any InvalidRequest is swallowed and reported as absence, so an unreadable list looks like a
  // missing one.
  try
   {
    // An empty list, with count 0, also reports false.
    return ( getCenmanEmTareasCount() > 0 );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
   }
  /**
    * Estructura de definici&#243;n de la lista compleja <i>cenman_em_tareas</i> en la <b>Transacci&#243;n</b> <i>CenMan_em_tareasUpdate</i>.<br>
    * <br>
    * <b>Variables:</b>
    *  <table border="0" width="80%">
    *  <tr><td><b>Referencias Input</b></td><td><b>ID_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Identificador Tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>OPTIMIST_LOCK</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Control Concurrencia</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>COD_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>String</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>C&oacute;digo Tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>false</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>DES_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>String</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Descripci&oacute;n de la tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>false</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>ID_SECUENCIAL_ELEMENTOS</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Especificaci&oacute;n Elemento Dan&atilde;ado</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>false</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>ID_NODO_CONEXION</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Nodo de conexi&oacute;n</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>COD_GRUPO_TEC</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>String</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>C&oacute;digo Especialidad Tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>false</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>COD_CLASE_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>String</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Clase de Tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>false</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>ID_TIPO_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Tipo Tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>false</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>CAMBIO_VERSION__DOCUMENTO</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>boolean</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Verdadero con cambio en documento</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>FLG_OBLIGATORIO</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Tarea Obligatoria</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>false</td></tr>
    *  </table><br>
    *
    */
   class CenmanEmTareas extends ExchangeStructure3
    {
      /**
       *
       * &Iacute;ndice de las definiciones simples en la estructura.
       *
       */
      private int nInitialSimpleDefinition;
      /**
       *
       * Constructor de clase.
       *
       */
      protected CenmanEmTareas( String strName , boolean bRepeatable , boolean bMandatory )
      {
        // Flags are passed uncrossed, as ExchangeStructure3 takes them.
        super( strName ,  bRepeatable  , bMandatory );
        /*
         * Definici&oacute;n simple <i>ID_TAREA</i>.
         *
         */
        ExchangeVariable variables[] = {
          new ExchangeVariable_Long( "id_tarea" , "ID_TAREA" , true ) ,
          /*
           * Definici&oacute;n simple <i>OPTIMIST_LOCK</i>.
           *
           */
          new ExchangeVariable_Long( "optimist_lock" , "OPTIMIST_LOCK" , true ) ,
          /*
           * Definici&oacute;n simple <i>COD_TAREA</i>.
           *
           */
          new ExchangeVariable_String( "cod_tarea" , "COD_TAREA" ) ,
          /*
           * Definici&oacute;n simple <i>DES_TAREA</i>.
           *
           */
          new ExchangeVariable_String( "des_tarea" , "DES_TAREA" ) ,
          /*
           * Definici&oacute;n simple <i>ID_SECUENCIAL_ELEMENTOS</i>.
           *
           */
          new ExchangeVariable_Long( "id_secuencial_elementos" , "ID_SECUENCIAL_ELEMENTOS" ) ,
          /*
           * Definici&oacute;n simple <i>ID_NODO_CONEXION</i>.
           *
           */
          new ExchangeVariable_Long( "id_nodo_conexion" , "ID_NODO_CONEXION" , true ) ,
          /*
           * Definici&oacute;n simple <i>COD_GRUPO_TEC</i>.
           *
           */
          new ExchangeVariable_String( "cod_grupo_tec" , "COD_GRUPO_TEC" ) ,
          /*
           * Definici&oacute;n simple <i>COD_CLASE_TAREA</i>.
           *
           */
          new ExchangeVariable_String( "cod_clase_tarea" , "COD_CLASE_TAREA" ) ,
          /*
           * Definici&oacute;n simple <i>ID_TIPO_TAREA</i>.
           *
           */
          new ExchangeVariable_Long( "id_tipo_tarea" , "ID_TIPO_TAREA" ) ,
          /*
           * Definici&oacute;n simple <i>CAMBIO_VERSION__DOCUMENTO</i>.
           *
           */
          new ExchangeVariable_Boolean( "cambio_version_documento" , "CAMBIO_VERSION__DOCUMENTO" , true ) ,
          /*
           * Definici&oacute;n simple <i>FLG_OBLIGATORIO</i>.
           *
           */
          new ExchangeVariable_Long( "flg_obligatorio" , "FLG_OBLIGATORIO" ) };

        // Offsets are id_tarea +0, optimist_lock +1, cod_tarea +2, des_tarea +3,
        // id_secuencial_elementos +4, id_nodo_conexion +5, cod_grupo_tec +6, cod_clase_tarea +7,
        // id_tipo_tarea +8, cambio_version_documento +9 and flg_obligatorio +10. These differ from
        // the Insert request, where cod_tarea is +0 and id_tipo_tarea +5, so getters cannot be
        // copied across without renumbering.
        nInitialSimpleDefinition = appendSimpleDefinitions( variables );
      }
      /**
       *
       * Constructor de clase.
       *
       */
      public CenmanEmTareas()
      {
        // By this constructor's parameter order the list is repeatable and not mandatory, as in
        // the Insert request.
        this( "cenman_em_tareas" , true , false );
        // Set after all eleven variables are appended.
        writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
                
/**
 *
 * Identificador Tarea
 * Obliatorio: true
 *
 */
public java.lang.Long getIdTarea() throws InvalidRequest
{
  // Offset +0 is id_tarea, a Long.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0] , false );
}
/**
 *
 * Verifica la presencia de <i>id_tarea</i>.
 *
 */
public boolean existsIdTarea()
{
  // Each exists method returns false both for a null value and for an InvalidRequest, so the two
  // cases look the same to callers.
  try
   {
    return ( getIdTarea() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * Control Concurrencia
 * Obliatorio: true
 *
 */
public java.lang.Long getOptimistLock() throws InvalidRequest
{
  // Offset +1 is optimist_lock, a Long.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1] , false );
}
/**
 *
 * Verifica la presencia de <i>optimist_lock</i>.
 *
 */
public boolean existsOptimistLock()
{
  try
   {
    return ( getOptimistLock() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * C&oacute;digo Tarea
 * Obliatorio: false
 *
 */
public java.lang.String getCodTarea() throws InvalidRequest
{
  // Offset +2 is cod_tarea here, not +0 as in the Insert request.
  return ( java.lang.String )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2] , false );
}
/**
 *
 * Verifica la presencia de <i>cod_tarea</i>.
 *
 */
public boolean existsCodTarea()
{
  try
   {
    return ( getCodTarea() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * Descripci&oacute;n de la tarea
 * Obliatorio: false
 *
 */
public java.lang.String getDesTarea() throws InvalidRequest
{
  return ( java.lang.String )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3] , false );
}
/**
 *
 * Verifica la presencia de <i>des_tarea</i>.
 *
 */
public boolean existsDesTarea()
{
  try
   {
    return ( getDesTarea() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * Especificaci&oacute;n Elemento Dan&atilde;ado
 * Obliatorio: false
 *
 */
public java.lang.Long getIdSecuencialElementos() throws InvalidRequest
{
  // Offset +4 is id_secuencial_elementos, a Long. At +5 sits id_nodo_conexion, also a Long, so a
  // wrong offset here would not fail the cast.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4] , false );
}
/**
 *
 * Verifica la presencia de <i>id_secuencial_elementos</i>.
 *
 */
public boolean existsIdSecuencialElementos()
{
  try
   {
    return ( getIdSecuencialElementos() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * Nodo de conexi&oacute;n
 * Obliatorio: true
 *
 */
public java.lang.Long getIdNodoConexion() throws InvalidRequest
{
  // Offset +5 is id_nodo_conexion, which is mandatory here and has no counterpart in the Insert
  // request.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5] , false );
}
/**
 *
 * Verifica la presencia de <i>id_nodo_conexion</i>.
 *
 */
public boolean existsIdNodoConexion()
{
  try
   {
    return ( getIdNodoConexion() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * C&oacute;digo Especialidad Tarea
 * Obliatorio: false
 *
 */
public java.lang.String getCodGrupoTec() throws InvalidRequest
{
  // Offset +6 holds a String. Pointing this cast at +5 would throw ClassCastException.
  return ( java.lang.String )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6] , false );
}
/**
 *
 * Verifica la presencia de <i>cod_grupo_tec</i>.
 *
 */
public boolean existsCodGrupoTec()
{
  try
   {
    return ( getCodGrupoTec() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * Clase de Tarea
 * Obliatorio: false
 *
 */
public java.lang.String getCodClaseTarea() throws InvalidRequest
{
  return ( java.lang.String )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7] , false );
}
/**
 *
 * Verifica la presencia de <i>cod_clase_tarea</i>.
 *
 */
public boolean existsCodClaseTarea()
{
  try
   {
    return ( getCodClaseTarea() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * Tipo Tarea
 * Obliatorio: false
 *
 */
public java.lang.Long getIdTipoTarea() throws InvalidRequest
{
  // Offset +8 is id_tipo_tarea, optional here although mandatory in the Insert request.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8] , false );
}
/**
 *
 * Verifica la presencia de <i>id_tipo_tarea</i>.
 *
 */
public boolean existsIdTipoTarea()
{
  try
   {
    return ( getIdTipoTarea() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * Verdadero con cambio en documento
 * Obliatorio: true
 *
 */
public java.lang.Boolean getCambioVersionDocumento() throws InvalidRequest
{
  // The Boolean cast matches the only ExchangeVariable_Boolean, at +9.
  return ( java.lang.Boolean )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9] , false );
}
/**
 *
 * Verifica la presencia de <i>cambio_version_documento</i>.
 *
 */
public boolean existsCambioVersionDocumento()
{
  try
   {
    // A null value reads as absent even though this field is marked mandatory.
    return ( getCambioVersionDocumento() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}
        
/**
 *
 * Tarea Obligatoria
 * Obliatorio: false
 *
 */
public java.lang.Long getFlgObligatorio() throws InvalidRequest
{
  // Offset +10 is the last of the eleven variables.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10] , false );
}
/**
 *
 * Verifica la presencia de <i>flg_obligatorio</i>.
 *
 */
public boolean existsFlgObligatorio()
{
  try
   {
    return ( getFlgObligatorio() != null );
   }
  catch( InvalidRequest e )
   {
    return false;
   }
}

}

}
