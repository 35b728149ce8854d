package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interfaz de petici&#243;n para la <code>Request</code> <i>CenMan_em_tareasInsert</i> de la <b>Transacci&#243;n</b>: <i>CenMan_em_tareasInsert</i>.
 * La interfaz <code>ICenManEmTareasInsertRequest</code> est&#225; dise&#241;ada para:
 * <ul>
 * 	<li>Encapsular la entrada de datos de <b>Transacciones</b> a invocar desde el bus TransactionTalk&#8482;.
 * 	<li>Ser implementado por la clase que genera <b>TransactionTalk Professional Edition&#8482;</b>, <i>CenManEmTareasInsertRequest</i>.
 * </ul>
 *
 *
 */
public interface ICenManEmTareasInsertRequest extends Request, IValidable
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
  * Estructura de definici&#243;n de la <code>Request</code> de <b>TransactionTalk&#8482;.</b> <i>CenMan_em_tareasInsert</i><br>
  * <br>
  * <b>Nombre:</b><br>
  * <i>CenMan_em_tareasInsert</i><br>
  * <br>
  * <b>Descripci&#243;n:</b><br>
  * <i>Insercion de tareas sobre Tarea</i><br>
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
class __CenManEmTareasInsert__ extends ExchangeStructure3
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
      protected __CenManEmTareasInsert__( String strName , boolean bRepeatable , boolean bMandatory )
      
      {
        // Flags go to ExchangeStructure3 in the order this constructor receives them, unlike the
        // ExchangeStructure subclasses in this package, which cross them.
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
      public __CenManEmTareasInsert__()
      {
        // Root request, which is neither repeatable nor mandatory.
        this( "CenMan_em_tareasInsert" , false , false );
        // Uses StructureArrangerNudeImpl2, the arranger paired with ExchangeStructure3 in this
        // package. It is set after all definitions are appended.
        writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
        void writeSession( Session session )
        {
          // Assigns the field of this instance only. The Update request has its own separate
          // field.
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
  // Any InvalidRequest is swallowed and reported as absence, so callers cannot tell an unreadable
  // list from a missing one.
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
    * Estructura de definici&#243;n de la lista compleja <i>cenman_em_tareas</i> en la <b>Transacci&#243;n</b> <i>CenMan_em_tareasInsert</i>.<br>
    * <br>
    * <b>Variables:</b>
    *  <table border="0" width="80%">
    *  <tr><td><b>Referencias Input</b></td><td><b>COD_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>String</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>C&oacute;digo Tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>DES_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>String</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Descripci&oacute;n de la tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>ID_SECUENCIAL_ELEMENTOS</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Especificaci&oacute;n Elemento Dan&atilde;ado</b></td></tr>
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
         * Definici&oacute;n simple <i>COD_TAREA</i>.
         *
         */
        ExchangeVariable variables[] = {
          new ExchangeVariable_String( "cod_tarea" , "COD_TAREA" , true ) ,
          /*
           * Definici&oacute;n simple <i>DES_TAREA</i>.
           *
           */
          new ExchangeVariable_String( "des_tarea" , "DES_TAREA" , true ) ,
          /*
           * Definici&oacute;n simple <i>ID_SECUENCIAL_ELEMENTOS</i>.
           *
           */
          new ExchangeVariable_Long( "id_secuencial_elementos" , "ID_SECUENCIAL_ELEMENTOS" , true ) ,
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
          new ExchangeVariable_Long( "id_tipo_tarea" , "ID_TIPO_TAREA" , true ) ,
          /*
           * Definici&oacute;n simple <i>FLG_OBLIGATORIO</i>.
           *
           */
          new ExchangeVariable_Long( "flg_obligatorio" , "FLG_OBLIGATORIO" ) };

        // Offsets used by the getters are cod_tarea +0, des_tarea +1, id_secuencial_elementos +2,
        // cod_grupo_tec +3, cod_clase_tarea +4, id_tipo_tarea +5 and flg_obligatorio +6. Inserting
        // a variable into the array shifts every later offset. The trailing true appears on
        // exactly the fields the class comment marks Obligatorio: true.
        nInitialSimpleDefinition = appendSimpleDefinitions( variables );
      }
      /**
       *
       * Constructor de clase.
       *
       */
      public CenmanEmTareas()
      {
        // By this constructor's parameter order the list is repeatable and not mandatory, the
        // reverse of the Delete request's list.
        this( "cenman_em_tareas" , true , false );
        // Set after the delegated constructor has appended all seven variables.
        writeArranger( new StructureArrangerNudeImpl2( this ) );
      }
                
/**
 *
 * C&oacute;digo Tarea
 * Obliatorio: true
 *
 */
public java.lang.String getCodTarea() throws InvalidRequest
{
  // Offset +0 is the first ExchangeVariable_String, cod_tarea.
  return ( java.lang.String )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0] , false );
}
/**
 *
 * Verifica la presencia de <i>cod_tarea</i>.
 *
 */
public boolean existsCodTarea()
{
  // Each exists method returns false both for a null value and for an InvalidRequest, so the two
  // cases look the same to callers.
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
 * Obliatorio: true
 *
 */
public java.lang.String getDesTarea() throws InvalidRequest
{
  return ( java.lang.String )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1] , false );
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
 * Obliatorio: true
 *
 */
public java.lang.Long getIdSecuencialElementos() throws InvalidRequest
{
  // Offset +2 is a Long. Offset +3 holds a String, so pointing this cast there would throw
  // ClassCastException.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2] , false );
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
 * C&oacute;digo Especialidad Tarea
 * Obliatorio: false
 *
 */
public java.lang.String getCodGrupoTec() throws InvalidRequest
{
  return ( java.lang.String )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3] , false );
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
    // A null value reads as absent, for optional and mandatory fields alike.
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
  return ( java.lang.String )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4] , false );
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
 * Obliatorio: true
 *
 */
public java.lang.Long getIdTipoTarea() throws InvalidRequest
{
  // Offset +5 is id_tipo_tarea, the last mandatory field in array order.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5] , false );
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
 * Tarea Obligatoria
 * Obliatorio: false
 *
 */
public java.lang.Long getFlgObligatorio() throws InvalidRequest
{
  // Offset +6 is the last of the seven variables; +7 lies past this structure's definitions.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6] , false );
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
