package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz de petici&#243;n para la <code>Request</code> <i>CenMan_em_tipo_tareasDelete</i> de la <b>Transacci&#243;n</b>: <i>CenMan_em_tipo_tareasDelete</i>.
 * La interfaz <code>ICenManEmTipoTareasDeleteRequest</code> est&#225; dise&#241;ada para:
 * <ul>
 * 	<li>Encapsular la entrada de datos de <b>Transacciones</b> a invocar desde el bus TransactionTalk&#8482;.
 * 	<li>Ser implementado por la clase que genera <b>TransactionTalk Professional Edition&#8482;</b>, <i>CenManEmTipoTareasDeleteRequest</i>.
 * </ul>
 *
 *
 */
public interface ICenManEmTipoTareasDeleteRequest extends Request, IValidable
{
/**
 *
 * Obtiene la unidad de la lista compleja.
 *
 * @return La unidad de la lista compleja.
 */
public abstract CenManEmTipoTareas getCenManEmTipoTareas() throws InvalidRequest;
/**
  * Estructura de definici&#243;n de la <code>Request</code> de <b>TransactionTalk&#8482;.</b> <i>CenMan_em_tipo_tareasDelete</i><br>
  * <br>
  * <b>Nombre:</b><br>
  * <i>CenMan_em_tipo_tareasDelete</i><br>
  * <br>
  * <b>Descripci&#243;n:</b><br>
  * <i>Borrado de una o mas unidades em_tipo_tareas</i><br>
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
class __CenManEmTipoTareasDelete__ extends ExchangeStructure
{
      /**
       *
       * &Iacute;ndice de la estructura compleja <i>CenMan_em_tipo_tareas</i> en la estructura padre.
       *
       */
      private  int nInitialComplexDefinition;
      /**
       *
       * Constructor de clase.
       *
       */
      protected __CenManEmTipoTareasDelete__( String strName , boolean bRepeatable , boolean bMandatory )
      {
        // Passes the flags crossed, as name, mandatory, repeatable, like the other
        // ExchangeStructure subclasses.
        super( strName , bMandatory , bRepeatable );
        /*
         * Declaraci&oacute;n de la estructura compleja <i>CenMan_em_tipo_tareas</i> en la estructura padre.
         * Y posicionamiento de la primera ext&eacute;nsion de la lista de definiciones complejas.
         *
         */
        ExchangeStructure structures[] = {
          new CenManEmTipoTareas() };

       // Base index of the nested structure. The accessor adds offset +0.
       nInitialComplexDefinition = appendComplexDefinitions( structures );
     }
      /**
       *
       * Constructor de clase.
       *
       */
      public __CenManEmTipoTareasDelete__()
      {
        // Root request, which is neither repeatable nor mandatory.
        this( "CenMan_em_tipo_tareasDelete" , false , false );
        // Set only after the delegated constructor has appended the nested structure.
        writeArranger( new StructureArrangerNudeImpl( this ) );
      }
        
/**
 *
 * Obtiene la instancia de la lista compleja <i>CenMan_em_tipo_tareas</i>.
 *
 */
public CenManEmTipoTareas getCenManEmTipoTareas() throws InvalidRequest
{
    // Always reads position 0. The interface offers no count or index, so any further instances in
    // the list are never reached through it. What an empty list yields is left to readInstance.
    return ( CenManEmTipoTareas )readFinalStructureForRead( nInitialComplexDefinition + 0 ).
      readInstance( 0 );
}
        
   }
  /**
    * Estructura de definici&#243;n de la lista compleja <i>CenMan_em_tipo_tareas</i> en la <b>Transacci&#243;n</b> <i>CenMan_em_tipo_tareasDelete</i>.<br>
    * <br>
    * <b>Variables:</b>
    *  <table border="0" width="80%">
    *  <tr><td><b>Referencias Input</b></td><td><b>ID_TIPO_TAREA</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Tipo de Tarea</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  <tr><td></td></tr>
    *  <tr><td><b>Referencias Input</b></td><td><b>OPTIMIST_LOCK</b></td></tr>
    *  <tr><td><b>Tipo:</b></td><td>long</td></tr>
    *  <tr><td><b>Descripci&oacute;n</b></td><td><b>Control Concurrencia</b></td></tr>
    *  <tr><td><b>Obligatorio:</b></td><td>true</td></tr>
    *  </table><br>
    *
    */
   class CenManEmTipoTareas extends ExchangeStructure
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
      protected CenManEmTipoTareas( String strName , boolean bRepeatable , boolean bMandatory )
      {
        // The flags are crossed here as well.
        super( strName , bMandatory , bRepeatable );
        /*
         * Definici&oacute;n simple <i>ID_TIPO_TAREA</i>.
         *
         */
        ExchangeVariable variables[] = {
          new ExchangeVariable_Long( "id_tipo_tarea" , "ID_TIPO_TAREA" , true ) ,
          /*
           * Definici&oacute;n simple <i>OPTIMIST_LOCK</i>.
           *
           */
          new ExchangeVariable_Long( "optimist_lock" , "OPTIMIST_LOCK" , true ) };

        // id_tipo_tarea is at +0 and optimist_lock at +1, in array order. The getters below depend
        // on it.
        nInitialSimpleDefinition = appendSimpleDefinitions( variables );
      }
      /**
       *
       * Constructor de clase.
       *
       */
      public CenManEmTipoTareas()
      {
        // Both flags are false, unlike the em_tareas lists.
        this( "CenMan_em_tipo_tareas" , false , false );
        // Set after both variables are appended.
        writeArranger( new StructureArrangerNudeImpl( this ) );
      }
                
/**
 *
 * Tipo de Tarea
 * Obliatorio: true
 *
 */
public java.lang.Long getIdTipoTarea() throws InvalidRequest
{
  // Offset +0 is id_tipo_tarea, a Long.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0] , false );
}
/**
 *
 * Control Concurrencia
 * Obliatorio: true
 *
 */
public java.lang.Long getOptimistLock() throws InvalidRequest
{
  // Offset +1 is optimist_lock. Swapping the array entries would make this return id_tipo_tarea.
  return ( java.lang.Long )readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1] , false );
}

}

}
